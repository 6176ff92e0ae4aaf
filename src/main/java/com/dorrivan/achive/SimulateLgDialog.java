/*
 * Asks for an account name and logs in with it through UserManager. The typed text becomes the
 * uid, and an MD5 of the uid joined with the current time becomes the token; both are posted with
 * real-name type "0". The negative button reports a login failure, and the dialog cannot be
 * cancelled in any other way.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.LogUtil;

import org.json.JSONObject;

/**
 * 模拟模式的登录对话框：输入的账号作为渠道uid向服务器登录
 */
public class SimulateLgDialog extends AlertDialog {

    private final Activity activity;
    private final EditText account;

    public SimulateLgDialog(Activity activity, int type, String title, String positive, String negative) {
        super(activity);
        this.activity = activity;
        account = new EditText(activity);
        account.setHint("请输入账号");
        account.setSingleLine(true);
        setTitle(title);
        setView(account);
        setCancelable(false);
        // A null listener here; show() installs the click handler so that an empty account keeps
        // the dialog open.
        setButton(BUTTON_POSITIVE, positive, (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, negative, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SDKHelper.loginFail();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // 账号为空时不关闭对话框
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = account.getText().toString().trim();
                if (TextUtils.isEmpty(uid)) {
                    LogUtil.toast(activity, "请输入账号");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("uid", uid);
                    // Appending the current milliseconds makes the token differ on each attempt;
                    // for example, uid "a" at 1700000000000 hashes "a1700000000000".
                    json.put("token", CryptogramUtil.encryptMD5(uid + System.currentTimeMillis()));
                    // The request is asynchronous, so success or failure reaches SDKHelper from
                    // UserManager's callback after this dialog is already gone.
                    UserManager.getInstance().login(json.toString(), activity, "0");
                } catch (Exception e) {
                    LogUtil.e("simulate login error:" + e);
                    SDKHelper.loginFail();
                }
                // Reached after both the started request and the caught failure, so the dialog
                // closes in either case.
                dismiss();
            }
        });
    }
}
