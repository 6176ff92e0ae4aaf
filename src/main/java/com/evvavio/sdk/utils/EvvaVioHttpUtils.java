/*
 * Sends form-encoded GET and POST requests over HttpURLConnection and returns the body as UTF-8
 * text. Both public calls share request, which applies one timeout to connecting and reading.
 * request treats any non-2xx status or exception as failure, returns null, and always disconnects.
 * httpPostInBackground runs a POST on a new thread and only logs what comes back.
 */
package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 同步的HTTP请求，参数以表单编码；返回应答文本，任何失败返回null。不要在主线程调用
 */
public class EvvaVioHttpUtils {

    /**
     * Milliseconds, used as both the connect and the read timeout, so each phase may wait up to 10
     * s.
     */
    private static final int TIMEOUT = 10000;

    public static String httpGet(String url, Map<String, String> params) {
        String query = encode(params);
        // The query is joined with "&" if the URL already has a "?", else with "?". For example,
        // "path?a=1" with b=2 becomes "path?a=1&b=2". Empty params leave the URL untouched.
        return request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, "GET", null);
    }

    public static String httpPost(String url, Map<String, String> params) {
        // Always passes a body, an empty string when params is null or empty, so a POST always
        // turns on output.
        return request(url, "POST", encode(params));
    }

    /**
     * 在子线程POST，只记录应答
     */
    public static void httpPostInBackground(final String url, final Map<String, String> params) {
        // A new thread for each call; the result is logged only at debug level, so a failure shows
        // only through the error log in request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                YHLogger.getInstance().d(url + " result:" + httpPost(url, params));
            }
        }).start();
    }

    private static String request(String url, String method, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Only POST passes a body; GET leaves output off.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // Any status outside 200–299, such as 404, returns null without reading the error
            // stream.
            if (code < 200 || code >= 300) {
                YHLogger.getInstance().e(method + " " + url + " -> HTTP " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server declares.
            return result.toString("UTF-8");
        } catch (Exception e) {
            YHLogger.getInstance().e(method + " " + url + " failed:" + e);
            return null;
        } finally {
            // Runs on success and failure alike, so the connection is always released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * name=value&...，null值当作空字符串
     */
    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    // Null values become empty strings. A null key makes URLEncoder throw, and the
                    // catch then returns the pairs encoded so far.
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    // URLEncoder uses form encoding, so a space becomes "+": "a b" is sent as
                    // "a+b".
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            } catch (Exception e) {
                YHLogger.getInstance().e("encode params failed:" + e.getMessage());
            }
        }
        return sb.toString();
    }
}
