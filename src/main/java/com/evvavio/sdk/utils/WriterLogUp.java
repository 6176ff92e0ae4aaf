/*
 * Gathers event codes in one static buffer shared by all callers and uploads a snapshot of it with
 * the game and channel IDs. Every access to the buffer is synchronized on it, so entries from
 * several threads never interleave. Uploading does not clear the buffer; only restartSBulder does.
 */
package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录SDK的事件编号，在onStop/onDestroy时上报到UP_SA + UP_RELOG
 */
public class WriterLogUp {

    private static WriterLogUp instance;
    private static final StringBuilder sBuilder = new StringBuilder();

    public static WriterLogUp getInstance() {
        if (instance == null) {
            instance = new WriterLogUp();
        }
        return instance;
    }

    /**
     * 记下事件编号和时间，格式 code:毫秒;
     */
    public void recordData(int code) {
        synchronized (sBuilder) {
            // Each entry is code, colon, millis and a semicolon; code 12 at time 1000 appends
            // "12:1000;".
            sBuilder.append(code).append(':').append(System.currentTimeMillis()).append(';');
        }
    }

    /**
     * 在子线程上报记录的内容
     */
    public void uploadLog(String tag) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(YHSDK.getInstance().getAppID()));
        params.put("channelId", String.valueOf(YHSDK.getInstance().getCurrChannel()));
        params.put("tag", tag);
        synchronized (sBuilder) {
            // The snapshot is taken under the lock, so entries added during the background upload
            // stay in the buffer.
            params.put("log", sBuilder.toString());
        }
        EvvaVioHttpUtils.httpPostInBackground(UConfigs.UP_SA + UConfigs.UP_RELOG, params);
    }

    /**
     * 清空记录
     */
    public static void restartSBulder() {
        synchronized (sBuilder) {
            sBuilder.setLength(0);
        }
    }
}
