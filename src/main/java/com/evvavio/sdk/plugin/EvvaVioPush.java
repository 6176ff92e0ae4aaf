/*
 * Lazily created singleton whose init asks PluginFactory for the plugin of type 3 and keeps the
 * result; before init, plugin is null.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.PluginFactory;

/**
 * SDK推送插件支持类
 */
public class EvvaVioPush {

    private static EvvaVioPush instance;

    private Object plugin;

    public void init() {
        plugin = PluginFactory.getInstance().initPlugin(3);
    }

    static public EvvaVioPush getInstance() {
        if (instance == null) {
            instance = new EvvaVioPush();
        }
        return instance;
    }
}
