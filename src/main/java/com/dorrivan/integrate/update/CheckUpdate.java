/*
 * Asks the backend whether a newer game build exists, then either shows the download dialog or
 * lets the caller continue. check stores the listener and starts checkVersion. checkVersion posts
 * device, version and channel fields plus an MD5 sign to api/versionVerify and handles the reply
 * asynchronously. Every outcome except showing the dialog calls the listener's onFinish, so the
 * caller carries on after errors, non-200 codes, or when no update is needed.
 */
package com.dorrivan.integrate.update;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckUpdate {

    /**
     * Signals that the check is over. It is not called when the download dialog is shown.
     */
    public interface OnCheckUpdateListener {
        void onFinish();
    }

    /**
     * Held between check and the asynchronous reply; a second check replaces it.
     */
    private  OnCheckUpdateListener mListener;
    /**
     * 检查更新
     */
    public  void check(final Activity activity, OnCheckUpdateListener listener){
        // Both arguments are required. If either is null, the check is skipped and the listener is
        // never called.
        if (activity == null) {
            LogUtil.e("check update activity is null");
            return ;
        }

        if (listener == null) {
            LogUtil.e("check update listener is null");
            return ;
        }
        mListener = listener;

        checkVersion(activity);
    }


    /**
     * 检测是否需要更新
     */
    private  void checkVersion(final Activity activity){
        final SDKConfigData sdkConfigData = ComponentFactory.getInstance().getSDKConfigData(activity);
        String baseUrl = HttpUrl.getInstance().getUrl();
        StringBuffer url = new StringBuffer();
        url.append(baseUrl)
                .append("api/versionVerify");

        String advChannel = sdkConfigData.getValue("advChannel");
        String logKey = sdkConfigData.getValue("logKey");
        String subChannel = sdkConfigData.getValue("subChannel");
        String appId = sdkConfigData.getValue("appId");

        String logSecret = sdkConfigData.getValue("logSecret");
        int versionCode = DeviceUtil.getVersionCode(activity);//本地版本号

        Map params = new HashMap();
        params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        params.put("gameVersion", versionCode);
        params.put("device", DeviceUtil.getDeviceId(activity));
        params.put("appKey", logKey);
        params.put("advChannel", advChannel);
        params.put("advSubChannel", subChannel);

        // The sign input is the plain concatenation versionCode+advChannel+appId+logKey+logSecret
        // in exactly this order, so changing the order or the fields changes the hash. appId and
        // logSecret go into the sign but are not sent as parameters.
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(versionCode)
                .append(advChannel)
                .append(appId)
                .append(logKey)
                .append(logSecret);
        String sign = CryptogramUtil.encryptMD5(md5Str.toString());
        params.put("sign", sign);


        HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST,
                null, new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String data, Object obj) {

                        try {
                            JSONObject json = new JSONObject(data);
                            int code = json.getInt("code");
                            // A code other than 200, or any exception while parsing, is treated
                            // the same as no update.
                            if (code == 200) {
                                boolean needUpdate = json.getJSONObject("data").optBoolean("needUpdate", false);//是否需要升级
                                long newVersion = json.getJSONObject("data").optLong("gameVersion", 0);
                                String downloadUrl = json.getJSONObject("data").optString("downloadUrl", "");
                                String content = json.getJSONObject("data").optString("content", "");

                                // An update needs both the server flag and a version strictly
                                // higher than the installed one. For example, installed 12 with
                                // gameVersion 13 shows the dialog, while gameVersion 12 finishes.
                                // A missing gameVersion defaults to 0 and never triggers an
                                // update.
                                if (needUpdate &&  newVersion > DeviceUtil.getVersionCode(activity)) {
                                    // Without a download URL the update is skipped and the flow
                                    // continues.
                                    if (TextUtils.isEmpty(downloadUrl)) {
                                        LogUtil.e("请去后台配置下载地址");
                                        mListener.onFinish();
                                    } else {
                                        showDownloadDlg(activity, content, downloadUrl);
                                    }
                                } else {
                                    LogUtil.d("不需要更新");
                                    mListener.onFinish();
                                }


                            } else {
                                mListener.onFinish();
                            }
                        } catch (Exception e) {
                            LogUtil.e("checkVersion exception:" + e.getMessage());
                            mListener.onFinish();

                        }
                    }

            @Override
            public void onFault() {
                mListener.onFinish();
            }

        });
    }

    /**
     * Posts to the UI thread, so the fragment is started there whichever thread delivered the
     * response.
     */
    private  void showDownloadDlg(final Activity activity, final String content, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateDlgFragment.startFragment(activity, url, content);
            }
        });
    }
}
