/*
 * A read-only view over the Properties that PluginFactory loads, with typed getters. getInt turns
 * a missing key or bad text into 0, so use contains to tell an absent key from a stored 0.
 */
package com.evvavio.sdk;

import java.util.Properties;

/**
 * 渠道的开发者参数（evvavio_developer_config.properties）
 */
public class SDKParams {

    private Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * null when the key is absent.
     */
    public String getString(String key) {
        return configs.getProperty(key);
    }

    /**
     * 0 when the key is absent or not a number.
     */
    public int getInt(String key) {
        try {
            // Trimming accepts padded values, so " 42 " gives 42, while "4.2" gives 0.
            return Integer.parseInt(configs.getProperty(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * false unless the value is "true" (any case).
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(configs.getProperty(key));
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
