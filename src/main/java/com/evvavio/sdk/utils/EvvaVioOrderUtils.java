/*
 * Builds form parameters from a YHPayParams and the user ID, POSTs them to the order URL, and
 * turns a JSON reply with state 1 into an EvvaVioOrderBean. Every failure returns null after
 * logging, so callers need only a null check: no reply, another state, a missing data object, or a
 * parse error.
 */
package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.EvvaVioOrderBean;
import com.evvavio.sdk.bean.UConfigs;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 向渠道服务器（EVVAVIO_AUTH_URL）下单。网络请求，不要在主线程调用
 */
public class EvvaVioOrderUtils {

    public static EvvaVioOrderBean getOrder(YHPayParams data) {
        // Passes no fallback URL. If no auth URL is configured, the request URL is null, new URL
        // throws inside request, and null comes back.
        return getOrder(data, null, UConfigs.PAY_ORDERS);
    }

    /**
     * 请求EVVAVIO_AUTH_URL + path；没有配置EVVAVIO_AUTH_URL时才请求url。失败返回null
     */
    public static EvvaVioOrderBean getOrder(YHPayParams data, String url, String path) {
        String base = YHSDK.getInstance().getAuthURL();
        // The path is appended with no separator handling: a base ending in "/api" with path
        // "/order" gives ".../api/order", and a missing slash joins the two directly.
        String orderUrl = base != null ? base + path : url;
        try {
            Map<String, String> params = new HashMap<String, String>();
            // If getUToken() returns null, the NullPointerException is caught below and the order
            // returns null.
            params.put("userID", String.valueOf(YHSDK.getInstance().getUToken().getUserID()));
            params.put("productID", data.getProductId());
            params.put("productName", data.getProductName());
            params.put("productDesc", data.getProductDesc());
            params.put("price", String.valueOf(data.getPrice()));
            params.put("buyNum", String.valueOf(data.getBuyNum()));
            params.put("coinNum", String.valueOf(data.getCoinNum()));
            params.put("serverID", data.getServerId());
            params.put("serverName", data.getServerName());
            params.put("roleID", data.getRoleId());
            params.put("roleName", data.getRoleName());
            params.put("roleLevel", String.valueOf(data.getRoleLevel()));
            params.put("extension", data.getExtension());
            String result = EvvaVioHttpUtils.httpPost(orderUrl, params);
            YHLogger.getInstance().d("getOrder " + orderUrl + " result:" + result);
            if (result == null) {
                return null;
            }
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when state is missing or not a number, so such replies count as
            // failures.
            if (json.optInt("state") != 1) {
                YHLogger.getInstance().e("getOrder failed:" + json.optString("msg"));
                return null;
            }
            // getJSONObject throws if data is missing, and the catch turns that into null.
            JSONObject order = json.getJSONObject("data");
            // optString gives "" for missing keys, except for others, whose explicit null fallback
            // keeps it null when absent.
            return new EvvaVioOrderBean(order.optString("orderID"), order.optString("extension"),
                    order.optString("flag"), order.optString("checkY"), order.optString("others", null));
        } catch (Exception e) {
            YHLogger.getInstance().e("getOrder error:" + e.getMessage());
            return null;
        }
    }
}
