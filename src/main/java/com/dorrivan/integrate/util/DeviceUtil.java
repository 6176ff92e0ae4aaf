/*
 * Reads the app label, version code and device identifiers, returning an empty string or 0 where a
 * lookup fails. getDeviceId falls back to getAndroidId. The ip field is one process-wide value
 * that setIp writes and getIp reads, and it is empty until set.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtil {
    /**
     * Starts empty so getIp does not return null before setIp runs, although setIp(null) can still
     * store null.
     */
    private static String ip = "";

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(context.getPackageName(), 0).loadLabel(pm).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 设备号：无READ_PHONE_STATE权限或取不到时用ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            LogUtil.d("getDeviceId:" + e.getMessage());
        }
        // Null and empty both count as missing, so an empty telephony id yields the ANDROID_ID, or
        // an empty string if that is null too.
        return TextUtils.isEmpty(id) ? getAndroidId(context) : id;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // A missing package or any other lookup error gives 0.
            return 0;
        }
    }

    public static String getIp() {
        return ip;
    }

    public static void setIp(String ip) {
        DeviceUtil.ip = ip;
    }
}
