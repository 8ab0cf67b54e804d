package cn.jiguang.net;

/**
 * One HTTP request.
 */
public class HttpRequest {
}
