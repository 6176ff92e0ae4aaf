/*
 * Holds shared SDK constants and mutable static state in one place. The string constants are
 * server endpoints: some are relative paths, others are full URLs. The static fields at the bottom
 * are read and written by other classes at runtime. For example, OrderTask replaces FLAG before
 * each order request.
 */
package com.evvavio.sdk.bean;

import android.app.AlertDialog;

public class UConfigs {
    /**
     * Relative paths such as this one and the pay paths below have no host, so callers must join
     * them to a base address. Entries that start with http or https are complete URLs.
     */
    public static final String LOG_NEW_FRIEND = "/api/info.do";
    public static final String UPDATE_VERSION = "api/checkGameUpdate.html";
    public static final String URL_KEY = "";
    public static final String URL_CONNECTION = "";
    public static final String REALNAME_AUTH = "https://sdkapi.game-portal.example//idcard/tobind.do";
    public static final String UP_RELOG = "reportLog";
    public static final String UP_LEVEL = "reportLevel";
    public static final String UP_TIMES = "reportDuration";
    public static final String UP_SA = "https://report.game-portal.example/";
    public static final String LEVELFLOW_LOG = "log/levelFlow.html";

    public static final String PAY_ORDERS = "pay/getOrderID.html";
    public static final String PAY_STATE = "https://sdk.pay-service.example//pay/status.html";
    public static final String PAY_MSDK_ORDER_URL = "pay/getOrderUrlApps.html";
    public static final String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html";
    public static final String USER_ONLINE = "http://sdk.pay-service.example/userOnline/saveUserOnline.html";
    public static final String TYPE_SYSTEM = "0";

    /**
     * These statics live for the whole process and are shared by every caller. FLAG starts empty
     * and is replaced whenever OrderTask runs.
     */
    public static AlertDialog antiDialog;
    public static boolean isAllowAntiTips = true;
    public static boolean isInTheGame = false;
    public static String FLAG = "";
    public static String MSA_IMEI = "";
}
