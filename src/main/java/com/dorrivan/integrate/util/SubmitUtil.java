/*
 * Reports a payment conversion. submitAd fills a SubmitAdBean from the SDK config values appId and
 * logKey, the device identifiers, the display size, the carrier, the stored IP and the order. It
 * then flattens the bean's track JSON into a string map and posts it asynchronously to the
 * api/adTrack path under HttpUrl's base URL. Both outcomes are only logged, so the caller gets no
 * result, and the method returns before the request finishes.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitAdBean;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告转化上报
 */
public class SubmitUtil {

    public static void submitAd(Activity activity, PayParams params) {
        SDKConfigData config = SDKDYB.getInstance().getSDKParams();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        SubmitAdBean bean = new SubmitAdBean();
        bean.setGameId(config.getValue("appId"));
        bean.setAppKey(config.getValue("logKey"));
        bean.setPackageName(activity.getPackageName());
        bean.setDevice1(DeviceUtil.getDeviceId(activity));
        bean.setDevice2("");
        bean.setDevice3(DeviceUtil.getAndroidId(activity));
        bean.setOsVersion(Build.VERSION.RELEASE);
        // Width comes first, so a display 1080 pixels wide and 2340 high gives 1080*2340.
        bean.setResolution(metrics.widthPixels + "*" + metrics.heightPixels);
        bean.setManufacturer(Build.MANUFACTURER);
        bean.setDeviceType(Build.MODEL);
        // A missing telephony service gives an empty carrier instead of failing.
        bean.setCarrier(telephony == null ? "" : telephony.getNetworkOperatorName());
        bean.setIp(DeviceUtil.getIp());
        // Seconds since the epoch, so 1700000000123 milliseconds becomes 1700000000.
        bean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        bean.setRmb(params.getMoney());
        bean.setOrderNumber(params.getOrderId());

        Map<String, String> map = new HashMap<>();
        try {
            // optString turns every value into text, so numbers and booleans are sent as strings.
            // Malformed track data stops the report before any request is made.
            JSONObject json = new JSONObject(bean.getTrackData());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception e) {
            LogUtil.e("adTrack data error:" + e);
            return;
        }
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/adTrack", map, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object extData) {
                LogUtil.i("adTrack complete:" + data);
            }

            @Override
            public void onFault() {
                LogUtil.e("adTrack fault");
            }
        });
    }
}
