/*
 * Loads two asset files into a lazily created singleton: an XML list that maps integer plugin
 * types to class names, and a properties file wrapped as SDKParams. initPlugin later looks a type
 * up in that map and creates the class reflectively with YHSDK's current context. loadPluginInfo,
 * called directly or through getSDKParams, must therefore run before any plugin is created, and
 * YHSDK must already hold an Activity or creation returns null. getMetaData reads the
 * Application's manifest meta-data without using either file.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 读取assets中渠道的插件配置和开发者参数，并按类型创建插件
 */
public class PluginFactory {

    private static final String PLUGIN_CONFIG = "evvavio_plugin_config.xml";
    private static final String DEVELOPER_CONFIG = "evvavio_developer_config.properties";

    private static PluginFactory instance;

    /**
     * 插件类型 -> 插件类名
     */
    private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();
    /**
     * Null until loadPluginInfo runs and non-null afterwards, because it is assigned even when the
     * properties file fails to load, which leaves an empty SDKParams.
     */
    private SDKParams sdkParams;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 读取插件配置（plugin的name和type）和开发者参数；缺少的文件只记日志
     */
    public void loadPluginInfo(Context context) {
        supportedPlugins.clear();
        InputStream in = null;
        try {
            in = context.getAssets().open(PLUGIN_CONFIG);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Visits every start tag in the document, so plugin elements are found at any nesting
            // depth.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    // A missing or non-numeric type attribute throws here and ends parsing, so if
                    // the third tag is bad, the first two stay in the map.
                    int type = Integer.parseInt(parser.getAttributeValue(null, "type"));
                    supportedPlugins.put(type, name);
                    YHLogger.getInstance().i("plugin config:" + type + "=" + name);
                }
            }
        } catch (Exception e) {
            YHLogger.getInstance().e("load " + PLUGIN_CONFIG + " failed:" + e.getMessage());
        } finally {
            close(in);
        }

        Properties properties = new Properties();
        in = null;
        try {
            in = context.getAssets().open(DEVELOPER_CONFIG);
            properties.load(in);
        } catch (Exception e) {
            YHLogger.getInstance().e("load " + DEVELOPER_CONFIG + " failed:" + e.getMessage());
        } finally {
            close(in);
        }
        // Always replaces the previous params, so a reload drops the earlier values even when the
        // file now fails to open.
        sdkParams = new SDKParams(properties);
    }

    /**
     * Loads on first use. Later calls return the cached params without rereading the assets,
     * whatever context is passed.
     */
    public SDKParams getSDKParams(Context context) {
        if (sdkParams == null) {
            loadPluginInfo(context);
        }
        return sdkParams;
    }

    /**
     * Application的meta-data，读取失败时为null
     */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            YHLogger.getInstance().e("getMetaData:" + e.getMessage());
        }
        return null;
    }

    /**
     * 用YHSDK当前的Activity创建该类型的插件；没有配置或创建失败时返回null
     */
    public Object initPlugin(int type) {
        // A type missing from the XML, or a lookup before any load, returns null without any
        // reflection.
        String name = supportedPlugins.get(type);
        if (name == null) {
            YHLogger.getInstance().i("no plugin of type " + type);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(name);
            // The class must declare a constructor that takes exactly one Activity, as HMSPay
            // does. A missing class, a missing or inaccessible constructor, or an exception inside
            // the constructor lands in the catch and yields null.
            return clazz.getDeclaredConstructor(Activity.class).newInstance(YHSDK.getInstance().getContext());
        } catch (Exception e) {
            YHLogger.getInstance().e("initPlugin " + name + " failed:" + e);
        }
        return null;
    }

    /**
     * Errors while closing are printed and ignored, so they cannot override the load result.
     */
    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
