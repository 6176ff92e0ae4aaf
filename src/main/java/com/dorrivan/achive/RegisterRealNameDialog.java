/*
 * Collects a name and an ID number in two single-line fields and posts them, with the current user
 * id, to api/realName. The dialog cannot be cancelled, and the submit button's listener is
 * replaced after show, so a failed check leaves the dialog open. Only a response with code 200
 * stores realNameType in UserManager, tells SDKHelper and dismisses; every other outcome shows a
 * toast and keeps the dialog up.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实名认证对话框：姓名和身份证号提交到服务器
 */
public class RegisterRealNameDialog extends AlertDialog {

    private final Activity activity;
    private final EditText name;
    private final EditText idNumber;

    public RegisterRealNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        name = new EditText(activity);
        name.setHint("请输入真实姓名");
        name.setSingleLine(true);
        idNumber = new EditText(activity);
        idNumber.setHint("请输入身份证号");
        idNumber.setSingleLine(true);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(idNumber);
        setTitle("实名认证");
        setView(layout);
        setCancelable(false);
        // A null listener here just creates the button. show() attaches the real handler, because
        // a listener set through setButton is followed by an automatic dismiss.
        setButton(BUTTON_POSITIVE, "提交", (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    @Override
    public void show() {
        // getButton answers null until the dialog has been shown, so the handler can only be
        // installed after super.show().
        super.show();
        // 校验不通过时不关闭对话框
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so surrounding spaces neither count as input nor reach
                // the server.
                submit(name.getText().toString().trim(), idNumber.getText().toString().trim());
            }
        });
    }

    private void submit(String realName, String id) {
        if (TextUtils.isEmpty(realName)) {
            LogUtil.toast(activity, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            LogUtil.toast(activity, "请输入身份证号");
            return;
        }
        // Only the length is checked: 15 or 18 characters pass, while 17 characters shows the
        // error toast. The characters themselves are not checked.
        if (id.length() != 15 && id.length() != 18) {
            LogUtil.toast(activity, "请输入正确的身份证号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // getUserId answers an empty string when no login result exists, and the request is still
        // sent with it.
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("name", realName);
        params.put("idNumber", id);
        // Asynchronous, so submit returns at once; another tap before the answer arrives sends
        // another request.
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/realName", params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object extData) {
                LogUtil.i("realName complete:" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing code or data field, or a body that is not JSON, throws into the
                    // catch and shows the generic failure toast.
                    if (json.getInt("code") == 200) {
                        String type = json.getJSONObject("data").getString("realNameType");
                        // Stored before SDKHelper is told, so getRealNameType already answers the
                        // new type when success is reported.
                        UserManager.getInstance().setRealNameType(type);
                        SDKHelper.registerRealNameSuccess(type);
                        dismiss();
                        return;
                    }
                    // A non-200 code shows the server's error_msg, empty when absent, and leaves
                    // the dialog open for another try.
                    LogUtil.toast(activity, "认证失败:" + json.optString("error_msg"));
                } catch (Exception e) {
                    LogUtil.toast(activity, "认证失败");
                }
            }

            @Override
            public void onFault() {
                LogUtil.toast(activity, "认证失败:[ 网络异常！ ]");
            }
        });
    }
}
