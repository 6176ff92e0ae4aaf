/*
 * Static helpers for the channel id stored in the APK, Application meta-data, string emptiness and
 * network state. getLogicChannel opens the installed APK as a zip and takes the channel from an
 * entry name. getMetaData goes through PluginFactory's meta-data Bundle and turns whatever type is
 * stored into text. isNetworkAvailable needs an active network that is connected.
 */
package com.evvavio.sdk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {

    /**
     * 从安装包META-INF下名为prefix+渠道号的文件读取渠道号，没有时返回空字符串
     */
    public static String getLogicChannel(Application application, String prefix) {
        String channel = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(application.getApplicationInfo().sourceDir);
            String start = "META-INF/" + prefix;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first matching entry in zip order wins, so prefix channel_ and entry
                // META-INF/channel_abc give abc.
                if (name.startsWith(start)) {
                    channel = name.substring(start.length());
                    break;
                }
            }
        } catch (Exception e) {
            // An unreadable APK leaves the channel as the empty string it started as, and the
            // finally block still closes the zip.
            YHLogger.getInstance().e("getLogicChannel:" + e.getMessage());
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

    /**
     * Application的meta-data中key对应的值，没有时返回null
     */
    public static String getMetaData(Application application, String key) {
        Bundle metaData = PluginFactory.getInstance().getMetaData(application);
        if (metaData != null && metaData.get(key) != null) {
            // Non-string values come back through toString, so an integer meta-data value 5
            // returns the text 5.
            return metaData.get(key).toString();
        }
        return null;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager and no active network both give false.
        return info != null && info.isConnected();
    }
}
