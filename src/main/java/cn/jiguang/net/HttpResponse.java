package cn.jiguang.net;

/**
 * One HTTP response.
 */
public class HttpResponse {
}
