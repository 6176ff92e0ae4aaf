/*
 * A non-cancellable dialog whose buttons report an outcome chosen by the type given at
 * construction. For type 5, the buttons report pay success or cancel, to the callback from
 * setPayParams when one is set and otherwise to SDKHelper. Type 8 maps to didExit and cancelExit,
 * and type 12 logs out on positive only. A button exists only when its label is non-empty, and
 * every button also dismisses the dialog.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.helper.SDKHelper;

/**
 * 模拟模式的测试对话框，按钮按类型给出结果：5 支付，8 退出，12 登出，其他类型只关闭
 */
public class SimulateDialog extends AlertDialog {

    private final int type;
    private GameNewPayCallBack payCallBack;

    public SimulateDialog(Activity activity, int type, String title, String message, String positive, String negative) {
        super(activity);
        this.type = type;
        setTitle(title);
        setMessage(message);
        setCancelable(false);
        if (!TextUtils.isEmpty(positive)) {
            setButton(BUTTON_POSITIVE, positive, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onPositive();
                }
            });
        }
        if (!TextUtils.isEmpty(negative)) {
            setButton(BUTTON_NEGATIVE, negative, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onNegative();
                }
            });
        }
    }

    public void setPayParams(PayParams params, GameNewPayCallBack callBack) {
        // Only the callback is kept; the params are not read.
        this.payCallBack = callBack;
    }

    private void onPositive() {
        // Types other than 5, 8 and 12 match no case, so the button only closes the dialog.
        switch (type) {
            case 5:
                if (payCallBack != null) {
                    payCallBack.paySuccess();
                } else {
                    SDKHelper.paySuccess(null);
                }
                break;
            case 8:
                SDKHelper.didExit();
                break;
            case 12:
                SDKHelper.onLogout();
                break;
        }
    }

    private void onNegative() {
        // Type 12 has no case here, so its negative button only closes the dialog.
        switch (type) {
            case 5:
                if (payCallBack != null) {
                    payCallBack.payCancel();
                } else {
                    SDKHelper.payCancel();
                }
                break;
            case 8:
                SDKHelper.cancelExit();
                break;
        }
    }
}
