/*
 * Lazily created singleton whose init asks PluginFactory for the plugin of type 5 and keeps the
 * result; before init, plugin is null.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.PluginFactory;

/**
 * SDK统计插件支持类
 */
public class EvvaVioAnalytics {

    private static EvvaVioAnalytics instance;

    private Object plugin;

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(5);
    }

    static public EvvaVioAnalytics getInstance() {
        if (instance == null) {
            instance = new EvvaVioAnalytics();
        }
        return instance;
    }
}
