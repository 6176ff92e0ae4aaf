/*
 * Thin wrappers that send info, debug and error messages to android.util.Log under one fixed tag.
 * toast posts a short toast to the Activity's UI thread, so it can be called from any thread.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {
    private static final String TAG = "DYBSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void toast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
