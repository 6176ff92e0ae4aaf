/*
 * Process-wide holder, created lazily under a lock, for the base URL that request code prefixes to
 * paths like "api/payWays"; getUrl returns null until setUrl runs.
 */
package com.dorrivan.integrate.network;

/**
 * 服务器基础地址（以"/"结尾），由域名优选结果设置
 */
public class HttpUrl {
    private static HttpUrl instance;
    private String url;

    private HttpUrl() {
    }

    public static synchronized HttpUrl getInstance() {
        if (instance == null) {
            instance = new HttpUrl();
        }
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
