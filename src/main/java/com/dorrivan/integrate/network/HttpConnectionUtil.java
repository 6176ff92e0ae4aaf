/*
 * Performs one form-encoded HTTP request per asyncConnect call on a newly started thread: connect
 * builds the URL or body from encode's query string, checks the status and reads the body as text.
 * Any IOException, including a non-2xx status or a timeout, goes to onFault; otherwise onComplete
 * gets the body plus the caller's extData untouched. Both callbacks run on that worker thread.
 */
package com.dorrivan.integrate.network;

import com.dorrivan.integrate.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 在工作线程中发起表单请求，回调也在该工作线程执行
 */
public class HttpConnectionUtil {

    public enum HttpMethod {
        GET, POST
    }

    public interface HttpConnectionCallback {
        void onComplete(String data, Object extData);

        void onFault();
    }

    public static void asyncConnect(final String url, final Map<String, String> params, final HttpMethod method,
                                    final Object extData, final HttpConnectionCallback callback) {
        // A fresh, unpooled thread per request; nothing limits how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data;
                try {
                    data = connect(url, params, method);
                } catch (IOException e) {
                    LogUtil.e("http " + url + " fault:" + e);
                    callback.onFault();
                    // Returning here keeps onComplete from also running for a failed request.
                    return;
                }
                callback.onComplete(data, extData);
            }
        }).start();
    }

    private static String connect(String url, Map<String, String> params, HttpMethod method) throws IOException {
        String query = encode(params);
        if (method == HttpMethod.GET && query.length() > 0) {
            // E.g. a GET to base?x=1 with {a=b} goes to base?x=1&a=b; an empty map leaves the URL
            // as is, and POST sends the query as the body instead.
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Fifteen-second connect and read limits; expiry throws a SocketTimeoutException, an
            // IOException, and so reaches onFault.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            if (method == HttpMethod.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("utf-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // Any status outside 200–299 becomes a fault, so error bodies never reach onComplete.
            if (status < 200 || status >= 300) {
                throw new IOException("status " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return bytes.toString("utf-8");
        } finally {
            // Runs on success and on every exception, so each request releases its connection.
            conn.disconnect();
        }
    }

    /**
     * 参数值可能不是字符串（如CheckUpdate的版本号），按原样转为文本
     */
    private static String encode(Map<?, ?> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                // Keys and values are URL-encoded and a null value becomes an empty value, e.g. {a
                // b=x, m=null} gives a+b=x&m=; pair order follows the map's iteration.
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "utf-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "utf-8"));
            }
        }
        return sb.toString();
    }
}
