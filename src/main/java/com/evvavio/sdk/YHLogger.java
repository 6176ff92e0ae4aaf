/*
 * Lazily created logger that writes everything under one tag, with debug and info output gated on
 * the static DEBUG_MODES switch.
 */
package com.evvavio.sdk;

import android.util.Log;

/**
 * SDK日志：d和i只在DEBUG_MODES打开时输出，t、e和warn总是输出
 */
public class YHLogger {

    private static final String TAG = "YHSDK";

    /**
     * Public and mutable, and read on every d and i call, so setting it to true at any time
     * enables their output from then on.
     */
    public static boolean DEBUG_MODES = false;

    private static YHLogger instance;

    public static YHLogger getInstance() {
        // Lazy creation is unsynchronized, but the logger holds no state, so a second instance
        // from racing threads would behave the same.
        if (instance == null) {
            instance = new YHLogger();
        }
        return instance;
    }

    /**
     * CP调用和回调的跟踪日志
     */
    public void t(String msg) {
        Log.i(TAG, msg);
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d(TAG, msg);
        }
    }

    public void i(String msg) {
        if (DEBUG_MODES) {
            Log.i(TAG, msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    public void warn(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * 带编号的测试日志，priority为android.util.Log的级别
     */
    public void setTesting(int code, int priority, String msg) {
        Log.println(priority, TAG, code + ":" + msg);
    }
}
