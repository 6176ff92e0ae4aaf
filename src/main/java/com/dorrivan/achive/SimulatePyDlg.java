/*
 * A non-cancellable dialog that shows exInfo as its message. The positive button reports pay
 * success with null params to SDKHelper, the negative one reports a cancel, and either button
 * closes the dialog.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrivan.integrate.helper.SDKHelper;

/**
 * 网页支付模式的模拟支付对话框
 */
public class SimulatePyDlg extends AlertDialog {

    public SimulatePyDlg(Activity activity, String exInfo) {
        super(activity);
        setTitle("模拟支付");
        setMessage(exInfo);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "支付", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SDKHelper.paySuccess(null);
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SDKHelper.payCancel();
            }
        });
    }
}
