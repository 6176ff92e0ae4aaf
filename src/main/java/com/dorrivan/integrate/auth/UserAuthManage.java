/*
 * Static helpers tied to real-name rules. getUserType returns UserManager's stored type and does
 * not use the activity. payAuth shows the server's message for order code 1025.
 * cancelTimerAndSubmit reports and restarts an online-time timer kept in the static startTime
 * field.
 */
package com.dorrivan.integrate.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证相关：用户类型、支付限制提示和在线时长上报
 */
public class UserAuthManage {

    /**
     * Epoch milliseconds when timing began, or 0 when no timer runs; shared by every caller in the
     * process.
     */
    private static long startTime;

    public static String getUserType(Activity activity) {
        return UserManager.getInstance().getRealNameType();
    }

    /**
     * 下单返回1025（需要实名）时提示服务器的信息
     */
    public static void payAuth(final Activity activity, int code, final String msg) {
        // Any other code, or a null activity, does nothing.
        if (code != 1025 || activity == null) {
            return;
        }
        // The dialog is built on the UI thread, so payAuth can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg)
                        .setPositiveButton("确定", null).show();
            }
        });
    }

    /**
     * 上报自上次计时起的在线时长(秒)
     * @param restart 是否重新计时
     */
    public static void cancelTimerAndSubmit(boolean restart) {
        String userId = UserManager.getInstance().getUserId();
        // Nothing is sent before the first start or while there is no user id, but startTime is
        // still reset below.
        if (startTime > 0 && !TextUtils.isEmpty(userId)) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            // Whole seconds, truncated: a timer started 90500 ms ago reports 90.
            params.put("onlineTime", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
            HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/onlineTime", params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
                @Override
                public void onComplete(String data, Object extData) {
                    LogUtil.i("onlineTime complete:" + data);
                }

                @Override
                public void onFault() {
                    LogUtil.e("onlineTime fault");
                }
            });
        }
        // true starts a new span from now; false stops timing, so the next call sends nothing
        // until timing is restarted.
        startTime = restart ? System.currentTimeMillis() : 0;
    }
}
