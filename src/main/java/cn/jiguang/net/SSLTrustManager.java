package cn.jiguang.net;

/**
 * The trust manager that report uploads use over HTTPS.
 */
public class SSLTrustManager {
}
