/*
 * Sends requests to the auth server and parses its JSON. auth posts the channel's login result,
 * with app, channel and version, to user/verify and returns a UToken whose suc is true only when
 * the reply was fully read. new_friend posts a name/value pair and returns the flag from the
 * reply. Both block on the HTTP call.
 */
package com.evvavio.sdk.verify;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道服务器（EVVAVIO_AUTH_URL）的登录验证。网络请求，不要在主线程调用
 */
public class EvvaVioVerify {

    /**
     * 登录时传入的标记，"0"为默认；OrderTask据此选择下单方式
     */
    public static String flag = "0";

    /**
     * 把渠道的登录结果交给user/verify验证；失败时suc为false，从不返回null
     */
    public static UToken auth(String result, String flag) {
        // Recorded before the request, so the static flag changes even when verification fails.
        EvvaVioVerify.flag = flag;
        UToken token = new UToken();
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appID", String.valueOf(YHSDK.getInstance().getAppID()));
            params.put("channelID", String.valueOf(YHSDK.getInstance().getCurrChannel()));
            params.put("extension", result);
            params.put("sdkVersionCode", YHSDK.getInstance().getSDKVersionCode());
            String authResult = EvvaVioHttpUtils.httpPost(YHSDK.getInstance().getAuthURL() + "user/verify", params);
            YHLogger.getInstance().d("auth result:" + authResult);
            if (authResult == null) {
                return token;
            }
            JSONObject json = new JSONObject(authResult);
            // Success is state 1. A missing state reads as 0 through optInt and is treated as a
            // refusal.
            if (json.optInt("state") != 1) {
                YHLogger.getInstance().e("auth failed:" + json.optString("msg"));
                return token;
            }
            // getJSONObject and getInt throw when data or userID is absent, which ends in the
            // catch with suc still false. The other fields fall back to "" or 0.
            JSONObject data = json.getJSONObject("data");
            token.setUserID(data.getInt("userID"));
            token.setSdkUserID(data.optString("sdkUserID"));
            token.setUsername(data.optString("username"));
            token.setSdkUsername(data.optString("sdkUserName"));
            token.setToken(data.optString("token"));
            token.setExtension(data.optString("extension"));
            token.setRealNameAuthStatus(data.optInt("realNameAuthStatus"));
            token.setOpenRealNameAuth(data.optInt("openRealNameAuth"));
            // Set last, so it is true only when every read above succeeded.
            token.setSuc(true);
        } catch (Exception e) {
            // Fields set before a throw stay on the returned token; only suc tells the caller
            // whether to trust them.
            YHLogger.getInstance().e("auth error:" + e.getMessage());
        }
        return token;
    }

    /**
     * 把name=value交给渠道服务器，返回服务器的flag
     */
    public static String new_friend(String name, String value) throws JSONException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("value", value);
        String url = YHSDK.getInstance().getAuthURL() + UConfigs.LOG_NEW_FRIEND;
        String result = EvvaVioHttpUtils.httpPost(url, params);
        // Reporting no answer as a JSONException gives callers one exception type for both a
        // missing and a malformed reply.
        if (result == null) {
            throw new JSONException("no answer from " + url);
        }
        return new JSONObject(result).getJSONObject("data").getString("flag");
    }
}
