/*
 * Keeps the logged-in user's real-name type and extension in a lazily created singleton and
 * performs the server login. login builds a request from the channel's uid and token plus appId,
 * advChannel, the device id and the given real-name type, and posts it to api/login. On code 200
 * it submits the previous session's online time, stores the new values, hands a LoginResult to
 * SDKDYB and reports success through SDKHelper. The user id is not kept here; it is read from
 * SDKDYB's LoginResult on every call.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrivan.integrate.auth.UserAuthManage;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录用户：向服务器登录，保存用户的实名类型和扩展信息
 */
public class UserManager {

    /**
     * Created on the first getInstance call and then kept.
     */
    private static UserManager instance;
    /**
     * Holds "0" until a login or the real-name dialog sets it; getRealNameInfo answers with this
     * value.
     */
    private String realNameType = "0";
    private String extension = "";

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getUserId() {
        LoginResult result = SDKDYB.getInstance().getLoginResult();
        return result == null ? "" : result.getUserId();
    }

    public String getExtension() {
        return extension;
    }

    public String getRealNameType() {
        return realNameType;
    }

    public void setRealNameType(String realNameType) {
        this.realNameType = realNameType;
    }

    /**
     * @param json 渠道登录信息，含uid和token
     */
    public void login(String json, final Activity activity, final String realNameType) {
        SDKConfigData config = SDKDYB.getInstance().getSDKParams();
        Map<String, String> params = new HashMap<>();
        // A malformed json is only logged; uid and token are then left out, and the request is
        // still sent.
        try {
            JSONObject channelData = new JSONObject(json);
            params.put("uid", channelData.optString("uid"));
            params.put("token", channelData.optString("token"));
        } catch (Exception e) {
            LogUtil.e("login json error:" + json);
        }
        params.put("appId", config.getValue("appId"));
        params.put("channel", config.getValue("advChannel"));
        params.put("realNameType", realNameType);
        params.put("device", DeviceUtil.getDeviceId(activity));

        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/login", params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object extData) {
                LogUtil.i("login complete:" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getInt("code") == 200) {
                        JSONObject user = json.getJSONObject("data");
                        // 提交上一个用户的在线时长并重新计时
                        UserAuthManage.cancelTimerAndSubmit(true);
                        // The stored type comes from the caller's argument, not from the server's
                        // answer; the simulated login, for example, always stores "0".
                        UserManager.this.realNameType = realNameType;
                        extension = user.optString("extension");
                        LoginResult result = new LoginResult(user);
                        SDKDYB.getInstance().setLoginResult(result);
                        SDKHelper.loginSuccess(result);
                        return;
                    }
                    // A non-200 code shows error_msg and then falls through to loginFail. An
                    // unparseable body skips the toast but still fails, so every non-success path
                    // reports loginFail once.
                    LogUtil.toast(activity, "登录失败:" + json.optString("error_msg"));
                } catch (Exception e) {
                    LogUtil.e("login answer error:" + e);
                }
                SDKHelper.loginFail();
            }

            @Override
            public void onFault() {
                LogUtil.toast(activity, "登录失败:[ 网络异常！ ]");
                SDKHelper.loginFail();
            }
        });
    }

    /**
     * Answers from memory without a request: no user id means failure; otherwise the stored type
     * is reported.
     */
    public void getRealNameInfo(Activity activity) {
        if (TextUtils.isEmpty(getUserId())) {
            SDKHelper.getRealNameInfoFail();
        } else {
            SDKHelper.getRealNameInfoSuccess(realNameType);
        }
    }
}
