/*
 * Asks the server whether a newer game build exists and, if so, shows an update dialog on the main
 * thread. updates() builds a GET query from device and SDK details and waits for the httpGet
 * result. It then passes the body to parseUpdateResult, which maps the JSON to a
 * PJVersionUpdateBean. A failure at any stage (gathering values, the request, or parsing) yields a
 * default-constructed bean instead of an exception. The bean is returned as soon as parsing ends;
 * the dialog and the user's choice happen later on the main thread.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.PJVersionUpdateBean;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PJVersionUpdate {

    /**
     * Created lazily on the first getInstance call, without locking.
     */
    private static PJVersionUpdate instance;
    private final String updateURL = "https://sdk.pay-service.example/api/checkGameUpdate.html";

    private PJVersionUpdate() {

    }

    public static PJVersionUpdate getInstance() {
        if (instance == null) {
            instance = new PJVersionUpdate();
        }
        return instance;
    }

    public PJVersionUpdateBean updates() {
        //请求游戏更新
        PJVersionUpdateBean bean = null;
        YHLogger.getInstance().i("---------The message updates------- ");
        YHLogger.getInstance().i("-----------游戏执行更新-----------");
        try {
            // Every value is read from YHSDK and PhoneInfoUtil at call time. An exception from any
            // of them skips the request and leads to the catch below.
            Map<String, String> params = new HashMap<String, String>();
            params.put("gameID", "" + YHSDK.getInstance().getAppID());
            params.put("imei", PhoneInfoUtil.getIMEI(YHSDK.getInstance().getContext()));
            params.put("mac", PhoneInfoUtil.getMAC(YHSDK.getInstance().getContext()));
            params.put("model", "" + PhoneInfoUtil.getPhoneModel());
            params.put("udid", PhoneInfoUtil.getUDID(YHSDK.getInstance().getContext()));
            params.put("", "" + YHSDK.getInstance().getCurrChannel());
            params.put("sdkVersion", YHSDK.getInstance().getSDKVersionCode());
            params.put("gameVersion", PhoneInfoUtil.getPhoneGameVersion(YHSDK.getInstance().getContext()));
            String updateResult = EvvaVioHttpUtils.httpGet(updateURL, params);
            bean = parseUpdateResult(updateResult);
        } catch (Exception e) {
            YHLogger.getInstance().e("error:" + e.getMessage());
            bean = new PJVersionUpdateBean();
        }
        return bean;
    }

    private static PJVersionUpdateBean parseUpdateResult(String updateResult) {
        PJVersionUpdateBean pjVersionUpdateBean;
        // A null or empty body gives a default bean without touching JSON.
        if (updateResult == null || TextUtils.isEmpty(updateResult)) {
            pjVersionUpdateBean = new PJVersionUpdateBean();
        } else {
            try {
                int state = 0;
                JSONObject jsonObj = new JSONObject(updateResult);
                // A missing or non-integer "state" throws JSONException and falls to the catch.
                // Any state other than 1 gives a default bean, with no dialog.
                state = jsonObj.getInt("state");
                if (state != 1) {
                    pjVersionUpdateBean = new PJVersionUpdateBean();
                } else {
                    JSONObject jsonData = jsonObj.getJSONObject("data");
                    YHLogger.getInstance().i("parseUpdateResult,jsonData:" + jsonData);
                    // All six data fields are required: if any is missing or has the wrong type,
                    // JSONException gives a default bean and no dialog is shown. The state passed
                    // here is always 1.
                    pjVersionUpdateBean = new PJVersionUpdateBean(
                            jsonObj.getInt("state"),
                            jsonData.getInt("isUpdate"),
                            jsonData.getString("downloadUrl"),
                            jsonData.getInt("isForce"),
                            jsonData.getString("updateLog"),
                            jsonData.getString("gameVersion"),
                            jsonData.getString("sdkVersion")
                    );
                    // Only isUpdate equal to 1 posts the dialog. The runnable captures a final
                    // copy of the bean because the local variable is reassigned.
                    if (pjVersionUpdateBean.getIsUpdate() == 1) {
                        final PJVersionUpdateBean bean = pjVersionUpdateBean;
                        YHSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                YHLogger.getInstance().i("");
                                openDialog(
                                        bean.getUpdateLog(),
                                        bean.getDownloadUrl(),
                                        bean.getIsForce());
                            }
                        });
                    } else {
                        YHLogger.getInstance().i("");
                    }
                }
            } catch (JSONException e) {
                YHLogger.getInstance().e("parseUpdateResult_error:" + e.getMessage());
                pjVersionUpdateBean = new PJVersionUpdateBean();
            }
        }
        return pjVersionUpdateBean;
    }

    //isForce:1是强制更新
    private static void openDialog(final String msg, final String downloadURL, final int isForce) {
        // getContext() must return an Activity, since the same object later calls finish() and
        // startActivity().
        AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
        builder.setMessage(msg);
        // In forced mode, the negative button finishes the activity and then ends the whole
        // process with System.exit(0). Otherwise it only closes the dialog.
        if (isForce == 1) {
            builder.setTitle("");
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    YHSDK.getInstance().getContext().finish();
                    System.exit(0);
                }
            });
        } else {
            builder.setTitle("");
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // In both modes, the positive button opens downloadURL with ACTION_VIEW, which Android
        // hands to whatever app handles that URI, such as a browser. In forced mode the game keeps
        // running after this button.
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(downloadURL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                YHSDK.getInstance().getContext().startActivity(intent);
            }
        });
        builder.create().show();
    }

}
