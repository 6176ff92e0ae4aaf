/*
 * Captures device identifiers once at construction and serialises them, with the Build model,
 * brand and OS release, into a JSONObject. The no-argument constructor delegates with SDKDYB's
 * context; a null context skips DeviceUtil entirely and leaves both ids as empty strings.
 */
package com.dorrivan.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，无参构造时取SDK的上下文
 */
public class DeviceInfo {
    private String deviceId = "";
    private String androidId = "";
    private String model = Build.MODEL;
    private String brand = Build.BRAND;
    private String osVersion = Build.VERSION.RELEASE;

    public DeviceInfo() {
        this(SDKDYB.getInstance().getContext());
    }

    public DeviceInfo(Context context) {
        if (context != null) {
            deviceId = DeviceUtil.getDeviceId(context);
            androidId = DeviceUtil.getAndroidId(context);
        }
    }

    /**
     * Builds a new object on every call from the values stored at construction; later device
     * changes are not reflected.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", deviceId)
                    .put("androidId", androidId)
                    .put("model", model)
                    .put("brand", brand)
                    .put("osVersion", osVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
