/*
 * Wraps org.json building. JsonBuilder gathers key-value pairs into one JSONObject and renders it
 * with toString, getLoginJson returns an empty builder, and getDeviceSimpleJson delegates to
 * DeviceInfo.toJson.
 */
package com.dorrivan.integrate.util;

import com.dorrivan.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 可链式调用setValue的JSON构造器
     */
    public static class JsonBuilder {
        private JSONObject json = new JSONObject();

        public JsonBuilder setValue(String key, Object value) {
            try {
                // A failing put, such as a non-finite Double, is logged and skipped so the chain
                // keeps going. A null value removes the key.
                json.put(key, value);
            } catch (JSONException e) {
                LogUtil.e("JsonBuilder " + key + ":" + e.getMessage());
            }
            return this;
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    public static JsonBuilder getLoginJson() {
        return new JsonBuilder();
    }

    public static JSONObject getDeviceSimpleJson() {
        return new DeviceInfo().toJson();
    }
}
