/*
 * Hands the caller a JSON string of device identifiers through AppIdsUpdater, synchronously on the
 * calling thread.
 */
package com.evvavio.sdk.utils;

import android.app.Application;
import android.provider.Settings;
import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备标识：手机的标识服务（OAID）在这里没有，以ANDROID_ID作为OAID交给回调
 */
public class MiitHelper {

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }

    private AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 回调得到{"OAID":ANDROID_ID}
     */
    public void getDeviceIds(Application application) throws JSONException {
        JSONObject ids = new JSONObject();
        // If the system returns null, JSONObject.put with a null value removes the key, so the
        // callback receives "{}".
        ids.put("OAID", Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
        // With a null updater the ids are built and then discarded.
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid(ids.toString());
        }
    }
}
