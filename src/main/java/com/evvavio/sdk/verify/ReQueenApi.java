/*
 * Sends a role's level-up to UP_SA + UP_LEVEL with the game, the channel, the channel's user ID
 * and the role's server and level, handing the form to httpPostInBackground. No reply reaches this
 * method.
 */
package com.evvavio.sdk.verify;

import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色升级时在子线程上报到UP_SA + UP_LEVEL
 */
public class ReQueenApi {

    public static void levelRequest(UserExtraData data) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(YHSDK.getInstance().getAppID()));
        params.put("channelId", String.valueOf(YHSDK.getInstance().getCurrChannel()));
        // userId here is the channel-side sdkUserID, unlike the numeric userID that
        // EvvaVioSubmitExtra sends.
        params.put("userId", YHSDK.getInstance().getUToken().getSdkUserID());
        params.put("serverID", String.valueOf(data.getServerID()));
        params.put("serverName", data.getServerName());
        params.put("roleID", data.getRoleID());
        params.put("roleName", data.getRoleName());
        params.put("roleLevel", data.getRoleLevel());
        EvvaVioHttpUtils.httpPostInBackground(UConfigs.UP_SA + UConfigs.UP_LEVEL, params);
    }
}
