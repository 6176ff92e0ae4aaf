/*
 * Holds permission results in a static list until noticedPermission replays each one, in arrival
 * order, to SDKDYB's activity callback and clears the list. Both methods share the class lock, so
 * a result added during a replay waits and is sent on the next replay.
 */
package com.dorrivan.integrate.util;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PermissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道的生命周期回调设置之前到达的权限结果先保存，设置后按顺序补发
 */
public class PermissionUtils {
    private static final List<PermissionBean> unnoticed = new ArrayList<>();

    public static synchronized void addUnnoticedPermission(PermissionBean bean) {
        unnoticed.add(bean);
    }

    public static synchronized void noticedPermission() {
        for (PermissionBean bean : unnoticed) {
            SDKDYB.getInstance().getActivityCallback().onRequestPermissionsResult(bean.getRequestCode(), bean.getPermissions(), bean.getGrantResults());
        }
        unnoticed.clear();
    }
}
