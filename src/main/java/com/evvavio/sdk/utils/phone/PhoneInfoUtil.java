/*
 * Static helpers that read the device model, ANDROID_ID and the app's versionName. getIMEI and
 * getUDID return the same ANDROID_ID value, and getMAC never reads the device.
 */
package com.evvavio.sdk.utils.phone;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息；读取不到硬件标识时给出无害的替代值
 */
public class PhoneInfoUtil {

    /**
     * 应用读取不到IMEI，用ANDROID_ID代替
     */
    public static String getIMEI(Context context) {
        // Settings.Secure.getString may return null, which is passed on to the caller.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 应用读取不到MAC地址，系统对应用返回的固定值
     */
    public static String getMAC(Context context) {
        return "02:00:00:00:00:00";
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getUDID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 游戏的versionName，读取失败返回空字符串
     */
    public static String getPhoneGameVersion(Context context) {
        try {
            // A package name the package manager does not know throws NameNotFoundException, which
            // is caught and turned into "". A null versionName is returned as is.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
