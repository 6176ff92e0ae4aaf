/*
 * Runs the APK download on the IntentService worker thread. The Handler overload of startService
 * stores its Handler in a static field and puts the URL in the intent. onHandleIntent downloads
 * that URL to DybDownload/temp.apk under the cache directory. It sends the Handler what 1001 with
 * the size, then the progress percentages, and finally what 1000 with the file path, which is
 * empty on failure. The static fields are shared by all starts, so the latest registered Handler
 * receives the messages of every queued download.
 */
package com.dorrivan.integrate.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorrivan.integrate.util.LogUtil;

public class UpdateApkIntentService extends IntentService {
    private static UpdateApkListener mUpdateApkListener;
    private static Handler mHandler;
    private static final String KEY = "downloadUrl";

     interface UpdateApkListener {
        void onProgress(int progress);
        void onFinish(String filePath);
    }

    public UpdateApkIntentService() {
        super("DybUpdateIntentService");
    }

    /**
     * 在活动中调用此方法启动IntentService,并且传递url
     *
     * @param context     上下文
     * @param url 下载地址
     */
    public static void startService(Context context, String url) {
        // This overload registers no Handler, so the download runs only if an earlier start left
        // mHandler set.
        Intent intent = new Intent(context, UpdateApkIntentService.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY, url);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    /**
     * 在活动中调用此方法启动IntentService,并且传递url
     *
     * @param context     上下文
     * @param url 下载地址
     */
    public static void startService(Context context, String url, Handler handler) {
        Intent intent = new Intent(context, UpdateApkIntentService.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY, url);
        intent.putExtras(bundle);
        // Replaces any Handler from an earlier start.
        mHandler = handler;
        context.startService(intent);
    }

    /**
     * 在活动中调用此方法启动IntentService,并且传递url
     *
     * @param context     上下文
     * @param url 下载地址
     */
    public static void startService(Context context, String url, UpdateApkListener listener) {
        Intent intent = new Intent(context, UpdateApkIntentService.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY, url);
        intent.putExtras(bundle);
        mUpdateApkListener = listener;
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a Handler, or with an empty URL, nothing is downloaded and no message is sent.
        if (mHandler != null) {
            String url = intent.getStringExtra(KEY);
            if (!TextUtils.isEmpty(url)) {
                HttpDownloader httpDownloader = new HttpDownloader();
                String filePath = httpDownloader.downloadFiles(url, "DybDownload",  "temp.apk", mHandler);
                Message msg = new Message();
                msg.obj = filePath;
                msg.what = 1000;
                mHandler.sendMessage(msg);
            } else {
                LogUtil.e("downloadUrl is empty");
            }
        } else {
            LogUtil.e("mUpdateApkListener is null");
        }
    }

}
