/*
 * Checks payment and role-data parameters. Each public method turns its bean into name-value
 * pairs, and checkout walks those pairs in order. A null bean, or the first empty value, ends the
 * check with a toast naming the field, so the user sees at most one message per call.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

/**
 * 参数检查：第一个为空的字段以toast提示并返回false
 */
public class ParamsCheckoutUtils {

    public static boolean checkoutPay(Activity activity, PayParams params) {
        if (params == null) {
            LogUtil.toast(activity, "支付参数不能为空");
            return false;
        }
        // The order of the fields decides which one is reported, so if orderId and money are both
        // empty, only orderId is named.
        return checkout(activity, "支付参数",
                "orderId", params.getOrderId(),
                "productId", params.getProductId(),
                "productName", params.getProductName(),
                "money", params.getMoney(),
                "serverId", params.getServerId(),
                "roleId", params.getRoleId(),
                "roleName", params.getRoleName(),
                "roleLevel", params.getRoleLevel());
    }

    public static boolean checkoutSetData(Activity activity, SubmitExtraDataParams params) {
        if (params == null) {
            LogUtil.toast(activity, "提交参数不能为空");
            return false;
        }
        // The title prefix tells the user which kind of parameters failed, for example the submit
        // prefix followed by serverId.
        return checkout(activity, "提交参数",
                "serverId", params.getServerId(),
                "serverName", params.getServerName(),
                "roleId", params.getRoleId(),
                "roleName", params.getRoleName(),
                "roleLevel", params.getRoleLevel());
    }

    /**
     * @param namesAndValues 字段名与值交替排列
     */
    private static boolean checkout(Activity activity, String title, String... namesAndValues) {
        // The array must have an even length, as both callers pass it. The name is read at i and
        // its value at i+1, and null values count as empty.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (TextUtils.isEmpty(namesAndValues[i + 1])) {
                LogUtil.toast(activity, title + " " + namesAndValues[i] + " 不能为空");
                return false;
            }
        }
        return true;
    }
}
