/*
 * Shows and hides one progress dialog per instance, and shows anti-addiction notices through a
 * single dialog stored in UConfigs.antiDialog.
 */
package com.evvavio.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;

public class BaseFunction {

    private ProgressDialog progressDialog;

    public void showProgressDialog(Activity activity, String msg) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog(Activity activity) {
        // Calling hide twice, or before any show, does nothing, because the field is null then.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 防沉迷弹框: the server's message; a dialog still showing is replaced.
     */
    public static void antiAddictionDialog(int code, String msg) {
        YHLogger.getInstance().d("antiAddictionDialog code:" + code + ",msg:" + msg);
        if (UConfigs.antiDialog != null && UConfigs.antiDialog.isShowing()) {
            UConfigs.antiDialog.dismiss();
        }
        // Stored in UConfigs so the next call can find and dismiss it; the null listener only
        // closes the dialog. This needs an Activity context and the UI thread.
        UConfigs.antiDialog = new AlertDialog.Builder(YHSDK.getInstance().getContext())
                .setTitle("防沉迷提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
