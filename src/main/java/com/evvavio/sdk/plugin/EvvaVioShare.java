/*
 * Lazily created singleton whose init asks PluginFactory for the plugin of type 4 and keeps the
 * result; before init, plugin is null.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.PluginFactory;

/**
 * SDK分享插件支持类
 */
public class EvvaVioShare {

    private static EvvaVioShare instance;

    private Object plugin;

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(4);
    }

    static public EvvaVioShare getInstance() {
        if (instance == null) {
            instance = new EvvaVioShare();
        }
        return instance;
    }
}
