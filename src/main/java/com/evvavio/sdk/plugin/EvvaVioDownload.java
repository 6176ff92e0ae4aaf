/*
 * Lazily created singleton whose init asks PluginFactory for the plugin of type 6 and keeps the
 * result; before init, plugin is null.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.PluginFactory;

/**
 * SDK下载插件支持类
 */
public class EvvaVioDownload {

    private static EvvaVioDownload instance;

    private Object plugin;

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(6);
    }

    static public EvvaVioDownload getInstance() {
        if (instance == null) {
            instance = new EvvaVioDownload();
        }
        return instance;
    }
}
