/*
 * Posts one role-data report to the auth server's user/submitExtra path as form fields, tagged
 * with the caller's data type and the verified user's numeric ID, and only logs the reply.
 */
package com.evvavio.sdk.verify;

import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 把角色数据提交到渠道服务器（EVVAVIO_AUTH_URL + user/submitExtra）。网络请求，不要在主线程调用
 */
public class EvvaVioSubmitExtra {

    public static void submitExtraY(int type, UserExtraData data) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", String.valueOf(YHSDK.getInstance().getUToken().getUserID()));
        params.put("dataType", String.valueOf(type));
        params.put("roleID", data.getRoleID());
        params.put("roleName", data.getRoleName());
        params.put("roleLevel", data.getRoleLevel());
        params.put("serverID", String.valueOf(data.getServerID()));
        params.put("serverName", data.getServerName());
        params.put("moneyNum", String.valueOf(data.getMoneyNum()));
        // Blocks until the reply arrives. The reply is never parsed, so a refused submit shows up
        // only in the debug log.
        String result = EvvaVioHttpUtils.httpPost(YHSDK.getInstance().getAuthURL() + "user/submitExtra", params);
        YHLogger.getInstance().d("submitExtraY result:" + result);
    }
}
