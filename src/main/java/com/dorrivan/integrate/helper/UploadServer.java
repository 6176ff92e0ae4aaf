/*
 * Sends role data to the server and fetches VIP details. enterGame and uploadUser differ only in
 * the path given to submitRole, which posts the user, app, channel and role fields and converts
 * the answer into one GameSetDataBack call on the activity's UI thread. getVipInfo has no
 * callback; a code 200 answer only updates the three public static fields.
 */
package com.dorrivan.integrate.helper;

import android.app.Activity;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.CustomerServiceVipInfo;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 角色数据上报与vip信息查询
 */
public class UploadServer {

    /**
     * Written together by getVipInfo after a code 200 answer; a failed request keeps whatever an
     * earlier success left, and before any success they are null, false and null.
     */
    public static CustomerServiceVipInfo vipInfo;
    public static boolean isVip;
    public static String vipUrl;

    public static void enterGame(Activity activity, SubmitExtraDataParams params) {
        submitRole(activity, "api/enterGame", params);
    }

    public static void uploadUser(Activity activity, SubmitExtraDataParams params) {
        submitRole(activity, "api/uploadUser", params);
    }

    private static void submitRole(final Activity activity, final String path, SubmitExtraDataParams params) {
        SDKConfigData config = SDKDYB.getInstance().getSDKParams();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("appId", config.getValue("appId"));
        map.put("channel", config.getValue("advChannel"));
        map.put("serverId", params.getServerId());
        map.put("serverName", params.getServerName());
        map.put("roleId", params.getRoleId());
        map.put("roleName", params.getRoleName());
        map.put("roleLevel", params.getRoleLevel());
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + path, map, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object extData) {
                LogUtil.i(path + " complete:" + data);
                boolean success = false;
                try {
                    // Only the top-level code counts: {"code":200} is success, while any other
                    // code, a missing code or unparseable text is failure.
                    success = new JSONObject(data).getInt("code") == 200;
                } catch (Exception e) {
                    LogUtil.e(path + " answer error:" + e);
                }
                // The answer path and the fault path both end in setDataResult, so the game hears
                // success or failure for each upload when a callback and an activity exist.
                setDataResult(activity, success);
            }

            @Override
            public void onFault() {
                LogUtil.e(path + " fault");
                setDataResult(activity, false);
            }
        });
    }

    private static void setDataResult(Activity activity, final boolean success) {
        final GameSetDataBack callBack = SDKDYB.getInstance().getSetDataCallBack();
        // Without a callback or activity the result is dropped; the activity serves only to reach
        // its UI thread.
        if (callBack == null || activity == null) {
            return;
        }
        // Needed because the HTTP callback runs on a worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.setDataSuccess();
                } else {
                    callBack.setDataFail();
                }
            }
        });
    }

    public static void getVipInfo(String serverId, String roleId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("serverId", serverId);
        map.put("roleId", roleId);
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/vipInfo", map, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object extData) {
                LogUtil.i("vipInfo complete:" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getInt("code") == 200) {
                        // getJSONObject throws when data is missing or not an object, landing in
                        // the catch with the static fields unchanged.
                        JSONObject vip = json.getJSONObject("data");
                        CustomerServiceVipInfo info = new CustomerServiceVipInfo();
                        // Absent keys fall back to the opt defaults, so a data object {} records a
                        // non-VIP with empty level, potential and URL strings.
                        info.setVip(vip.optBoolean("isVip"));
                        info.setVipLevel(vip.optString("vipLevel"));
                        info.setVipPotential(vip.optString("vipPotential"));
                        vipInfo = info;
                        isVip = info.isVip();
                        vipUrl = vip.optString("vipUrl");
                    }
                } catch (Exception e) {
                    LogUtil.e("vipInfo answer error:" + e);
                }
            }

            @Override
            public void onFault() {
                LogUtil.e("vipInfo fault");
            }
        });
    }
}
