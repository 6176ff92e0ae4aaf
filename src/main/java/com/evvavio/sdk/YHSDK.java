/*
 * Central singleton that connects a host game to its SDK plugins. The application-level hooks
 * (SDKAppAttachBaseContext, then SDKAppCreate, then SDKAppConfigurationChangedSDK, or the shorter
 * onApp* variants) do several things: they load plugin configuration through PluginFactory, build
 * the listeners named in manifest meta-data, and forward each application callback to them.
 * init(Activity) stores the activity, starts the plugin singletons, and from then on forwards
 * activity lifecycle calls to the registered IActivityCallback objects. Result methods such as
 * onLoginResult, onAuthResult and onPayResult fan out to every IYHActivitySDKListener and then to
 * the optional verify listener. Because the getters read developInfo and context, attach must run
 * before them and init(Activity) before anything that shows UI.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.evvavio.sdk.application.in.IRemoteSpecListener;
import com.evvavio.sdk.bean.PJVersionUpdateBean;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.facilitators.ObSDKHelper;
import com.evvavio.sdk.plugin.PJVersionUpdate;
import com.evvavio.sdk.plugin.EvvaVioAnalytics;
import com.evvavio.sdk.plugin.EvvaVioDownload;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioPush;
import com.evvavio.sdk.plugin.EvvaVioShare;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.ui.GameToast;
import com.evvavio.sdk.ui.RealNameActivity;
import com.evvavio.sdk.utils.MiitHelper;
import com.evvavio.sdk.utils.WriterLogUp;
import com.evvavio.sdk.utils.record.RecordGameTime;
import com.evvavio.sdk.verify.UToken;
import com.evvavio.sdk.verify.EvvaVioVerify;
import com.evvavio.sdk.verify.interfaces.IEvvaVioVerifyListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds shared mutable state (listener lists, configuration, token, activity, status flags) that
 * every SDK entry point reads, so all callers must go through getInstance() to see the same
 * values.
 */
public class YHSDK {


    // 当前的游戏Application
    YHApplicationListener _yhAppListener;
    // 代理的列表
    List<YHApplicationListener> _listAppListener = new ArrayList<YHApplicationListener>();
    //remote代理的列表
    List<IRemoteSpecListener> _listRemoteListener = new ArrayList<IRemoteSpecListener>();

    /**
     * Serves three purposes: the prefix for meta-data class names that start with ".", the key
     * handed to YHApplicationListener calls, and the value SDKAppCreate expects back.
     */
    private static final String DEFAULT_PKG_NAME = "com.evvavio.sdk";
    /**
     * Meta-data key whose class becomes the first entry in applicationListeners.
     */
    private static final String APP_PROXY_NAME = "YH_APPLICATION_PROXY_NAME";
    /**
     * Meta-data key whose class is added after the one named by APP_PROXY_NAME.
     */
    private static final String APP_GAME_NAME = "EVVAVIO_Game_Application";

    /**
     * Stays null until an attach method loads it from PluginFactory. Each getter below checks for
     * null and the key, and falls back to a default: 0, "" or null.
     */
    private SDKParams developInfo;
    //clicent 在application标签下<meta-data></meta-data>的插件配置信息
    private Bundle metaData;

    /**
     * Created on the first getInstance() call and returned on every later call.
     */
    private static YHSDK instance;

    /**
     * A cached logic channel. 0 means unresolved, so getLogicChannel reads it again on each call
     * while it stays 0.
     */
    private int channel;
    private Application application;
    /**
     * Optional second receiver. When set, it is called after all CP listeners for init, auth and
     * pay results.
     */
    private IEvvaVioVerifyListener mIEvvaVioVerifyListener;

    private YHSDK() {

    }

    public static YHSDK getInstance() {
        if (instance == null) {
            instance = new YHSDK();
        }
        return instance;
    }

    /**
     * Replaced by AuthTask when authentication succeeds. Until then getUToken builds and caches a
     * placeholder.
     */
    private UToken tokenData = null;

    public void setIEvvaVioVerifyListener(IEvvaVioVerifyListener listener){
        mIEvvaVioVerifyListener = listener;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * Joins each encoded key to its value in urlParamsFormat.
     */
    private static final String NAME_VALUE_SEPARATOR = "=";

    /**
     * Put between pairs by urlParamsFormat, never before the first one.
     */
    private static final String PARAMETER_SEPARATOR = "&";

    /**
     * Prefix passed to SDKTools.getLogicChannel to pick out the channel string.
     */
    private static final String LOGIC_CHANNEL_PREFIX = "yinhuchannel_";

    public static boolean isLogin = false;

    /**
     * 获取游戏渠道号
     */
    public int getLogicChannel() {
        // A positive cached value is returned without reading again. For example, after a first
        // read of "12", later calls return 12 directly.
        if (channel > 0) {
            return channel;
        }

        String chStr = SDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(chStr)) {
            // Integer.valueOf throws NumberFormatException if the string is not a plain integer.
            // Nothing here catches it.
            this.channel = Integer.valueOf(chStr);
        } else {
            // An empty result stores 0, so the next call tries the lookup again.
            this.channel = 0;
        }

        YHLogger.getInstance().i(" -this.channel " + this.channel);
        return this.channel;
    }

    /**
     * 平台渠道
     */
    public int getCurrChannel() {
        int channel = 0;
        // Returns 0 when developInfo has not been loaded or has no EVVAVIO_Channel entry.
        if(developInfo != null && developInfo.contains("EVVAVIO_Channel")) {
            YHLogger.getInstance().i("EVVAVIO_Channel: " + developInfo.getInt("EVVAVIO_Channel"));
            channel = developInfo.getInt("EVVAVIO_Channel");
            return channel;
        }

        return channel;
    }

    /**
     * 获取平台游戏AppID
     *
     * @return int 无值返回0
     */
    public int getAppID() {
        int appID = 0;
        // Returns 0 when the parameters are missing or the key is absent. The value is read as an
        // int even though it is logged as a string.
        if(developInfo != null && developInfo.contains("EVVAVIO_APPID")) {
            YHLogger.getInstance().i("EVVAVIO_APPID: " + developInfo.getString("EVVAVIO_APPID"));
            appID = developInfo.getInt("EVVAVIO_APPID");
            return appID;
        }

        return appID;
    }

    /**
     * 获取平台游戏AppKey值
     *
     * @return String 无值返回空
     */
    public String getAppKey() {
        // Returns an empty string rather than null when no key is configured.
        String appKey = "";
        if(developInfo != null && developInfo.contains("EVVAVIO_APPKEY")) {
            YHLogger.getInstance().i("EVVAVIO_APPKEY: " + developInfo.getString("EVVAVIO_APPKEY"));
            appKey = developInfo.getString("EVVAVIO_APPKEY");
            return appKey;
        }

        return appKey;
    }

    /**
     * 是否需要验证，判断条件为配置文件中是否配置了远程站点地址
     *
     * @return
     */
    public boolean isAuth() {
        // 是否需要验证，判断条件为配置文件中是否配置了远程站点地址
        return getAuthURL() == null ? false : true;
    }

    /**
     * 远程验证站点地址
     *
     * @return
     */
    public String getAuthURL() {
        // Returns null when nothing is configured. isAuth() tests this, so a missing key turns off
        // the server-verification branch of onLoginResult.
        String url = null;
        if(developInfo != null && developInfo.contains("EVVAVIO_AUTH_URL")) {
            url = developInfo.getString("EVVAVIO_AUTH_URL");
            YHLogger.getInstance().e("---getAuthURL()：" + url);
            return url;
        }
        return url;
    }

    /**
     * 获取SDK版本号
     */
    public String getSDKVersionCode() {
        // Defaults to an empty string when the parameters or the key are missing.
        String versionCode = "";
        if(developInfo != null && developInfo.contains("EVVAVIO_SDK_VERSION_CODE")) {
            YHLogger.getInstance().i("EVVAVIO_SDK_VERSION_CODE:" + developInfo.getString("EVVAVIO_SDK_VERSION_CODE"));
            versionCode = developInfo.getString("EVVAVIO_SDK_VERSION_CODE");
            return versionCode;
        }
        return versionCode;
    }

    /**
     * CP listeners in registration order. Every result method goes through all of them, so a
     * listener added after an event has fired does not receive it.
     */
    private List<IYHActivitySDKListener> listeners = new ArrayList<IYHActivitySDKListener>();
    /**
     * Receives the forwarded activity lifecycle calls. init(Activity) may add a callback that does
     * nothing.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);

    /**
     * Rebuilt from meta-data each time an attach method runs. It holds at most two entries.
     */
    private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>(2);

    /**
     * 设置SDK的Listener
     *
     * @param listener
     */
    public void setSDKListener(IYHActivitySDKListener listener) {
        // The duplicate check uses equals. A null listener passes that check but is never added.
        if (!listeners.contains(listener)) {
            if (listener != null) {
                YHLogger.getInstance().t("setSDKListener方法被CP调用");
                listeners.add(listener);
            }
        }
    }

    /**
     * 设置SDK的Activity Callback的回调
     *
     * @param callback
     */
    public void setActivityCallback(IActivityCallback callback) {
        // Same rule as setSDKListener: duplicates and null are ignored.
        if (!activityCallbacks.contains(callback)) {
            if (callback != null) {
                activityCallbacks.add(callback);
            }
        }
    }

    /**
     * Set by init(Activity). getContext, realNameAuth, the init dialog and getApplicationName all
     * dereference it, so they need init to have run first.
     */
    private Activity context;

    /**
     * 获取Application的上下文
     */
    public Application getApplication() {
        // Returns null, after logging, until one of the attach or create methods has stored the
        // Application.
        if (application != null) {
            return application;
        } else {
            YHLogger.getInstance().e("getApplication NULL");
            return null;
        }
    }

    /**
     * 获取token
     */
    public UToken getUToken() {
        // Before any successful authentication this builds a token with user ID 0 and extra data
        // "VIP1" and caches it, so later calls return the same object until AuthTask replaces it.
        if (tokenData == null) {
            YHLogger.getInstance().e("error : request getUToken is NULL");
            tokenData = new UToken();
            tokenData.setUserID(0);
            tokenData.setOthers("VIP1");
            return tokenData;
        }
        return tokenData;
    }


    /**
     * 把Application的onCreate传递给各种代理
     *
     * @param application
     */
    public void onAppCreate(Application application) {
        // Simpler create path. It reaches only applicationListeners, not the remote listeners, and
        // does not set flagOKCREATE.
        this.application = application;
        Log.d("YHJUHE", "onAppCreate");
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyCreate();
        }
    }

    /**
     * 把Application的attachBaseContext传递给各种代理
     *
     * @param application
     */
    public void onAppAttachBaseContext(Application application, Context context) {
        // Clearing first means a repeated attach replaces the listeners instead of adding
        // duplicates.
        applicationListeners.clear();
        this.application = application;
        Log.d("YHJUHE", "onAppAttachBaseContext() - ");
        // Plugin info has to load before the next two reads, because both take their data from
        // what PluginFactory just parsed.
        PluginFactory.getInstance().loadPluginInfo(context);
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData = PluginFactory.getInstance().getMetaData(context);
        // The instance named by APP_PROXY_NAME goes into the list first, so it gets each callback
        // before the other one.
        IApplicationListener gameApp = newApplicationInstance(application, APP_PROXY_NAME);
        IApplicationListener proxyApp = newApplicationInstance(application, APP_GAME_NAME);
        if (gameApp != null) {
            applicationListeners.add(gameApp);
        }
        if (proxyApp != null) {
            applicationListeners.add(proxyApp);
        }
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyAttachBaseContext(context);
        }
    }

    /**
     * 把Application的onConfigurationChanged传递给各种代理
     *
     * @param application
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        // Forwards the change in list order. The application argument is not used here.
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Returns null when the meta-data entry is missing or empty, or when the class cannot be
     * loaded or built. A name starting with "." is taken as relative to com.evvavio.sdk, so ".Foo"
     * becomes "com.evvavio.sdk.Foo". The class needs a public no-arg constructor. A class that does
     * not implement IApplicationListener makes the cast throw, and that exception is not caught
     * here.
     */
    private IApplicationListener newApplicationInstance(Application application, String metaName) {
        Log.d("YHJUHE", "--------------------newApplicationInstance() metaName:" + metaName);
        String proxyAppName = SDKTools.getMetaData(application, metaName);
        Log.d("YHJUHE", "--------------------newApplicationInstance() proxyAppName:" + proxyAppName);
        if (proxyAppName != null && !SDKTools.isNullOrEmpty(proxyAppName)) {
            if (proxyAppName.startsWith(".")) {
                proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
            }
            try {
                // Class.forName uses this class's loader, so the named class must be in the app's
                // own code.
                Class<?> clazz = Class.forName(proxyAppName);
                return (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                Log.e("YHJUHE", "ClassNotFoundException" + e.getMessage());
            } catch (InstantiationException e) {
                Log.e("YHJUHE", "InstantiationException" + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e("YHJUHE", "IllegalAccessException" + e.getMessage());
            }
        }
        return null;
    }


    /**
     * 初始化SDK，CP需要在Activity启动的时候调用
     *
     * @param context
     */

    public void init(Activity context) {
        // Stored first because the version task, the plugin inits and the toast below all reach
        // the activity through getContext().
        this.context = context;
        YHLogger.getInstance().t("init方法被CP调用，context：" + context);
        //在子线程中检查版本更新
        new AuthVersionTast().execute(1000);
        // The plugin singletons start before the isUserSupport check below, which asks EvvaVioUser
        // about its supported methods.
        EvvaVioUser.getInstance().init();
        EvvaVioPay.getInstance().init();
        EvvaVioPush.getInstance().init();
        EvvaVioShare.getInstance().init();
        EvvaVioAnalytics.getInstance().init();
        EvvaVioDownload.getInstance().init();
        new ObSDKHelper().init();

        //预加载验证
        if (YHSDK.getInstance().isUserSupport("login") == false) {
            try {
                YHLogger.getInstance().t("模拟初始化成功");
                Toast.makeText(YHSDK.getInstance().getContext(), "模拟初始化成功", Toast.LENGTH_SHORT).show();
                YHSDK.getInstance().onResult(1, "模拟初始化成功");
                // Each call to init registers a new empty callback here. Equality checks treat
                // separate anonymous instances as different, so calling init twice registers two.
                YHSDK.getInstance().setActivityCallback(new IActivityCallback() {
                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onNewIntent(Intent newIntent) {

                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {

                    }

                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {

                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onRestart() {

                    }

                    @Override
                    public void onBackPressed() {

                    }

                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        return false;
                    }

                    @Override
                    public void onCreate() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSaveInstanceState(Bundle outState) {

                    }
                });
                //判断是否使用YHApplication
                try {
                    String name = getApplicationName();
                    YHLogger.getInstance().i("applicationName result: " + name);
                    // The class name is only logged. A mismatch does not stop initialization.
                    if ("com.evvavio.sdk.YHApplication".equals(getApplicationName())) {
                        YHLogger.getInstance().t("android name is YHApplication.");
                    } else
                        YHLogger.getInstance().t("error:android application name is not YHApplication.");
                } catch (Exception e) {
                    YHLogger.getInstance().t("init failed.android application name is error");
                }
            } catch (Exception e) {
                YHLogger.getInstance().t("application android:name is error." + e.getMessage());
            } finally {
                // Placing these in finally makes the statistic and the URL check run even if the
                // toast or the callback registration throws. The return below keeps them from
                // running twice.
                WriterLogUp.getInstance().recordData(3279);
                init();
            }
            return;
        }
        // Path where login is supported: the same statistic and URL check run, without the toast,
        // onResult or no-op callback.
        WriterLogUp.getInstance().recordData(3279);
        init();
    }
    /**
     * Reads EVVAVIO_AUTH_URL and shows a dialog when the address lacks the expected prefix. If
     * developInfo is null or the key is missing, the exception is caught and only logged. When
     * both checks match, the message holds both lines.
     */
    private void init(){
        try {
            String url = developInfo.getString("EVVAVIO_AUTH_URL");
            StringBuilder stringBuilder = new StringBuilder();
            if (url.contains("testsdk")) {
                stringBuilder.append("* URL is test \n");
                YHLogger.getInstance().e(stringBuilder.toString());
            }
            if (url.contains("https://sdk.example/") == false) {
                stringBuilder.append("* URL is different ");
                YHLogger.getInstance().e(stringBuilder.toString());
                new GameToast(YHSDK.getInstance().getContext())
                        .setPositiveButtons(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The click listener captures the builder and clears it once the
                                // dialog is dismissed.
                                stringBuilder.setLength(0);
                                dialogInterface.dismiss();
                            }
                        }).setMsg(stringBuilder.toString())
                        .shows();
            }
        } catch (Exception e) {
            YHLogger.getInstance().i("Init URL is exception." + e.getMessage());
        }
    }

    /**
     * Bound to the main looper when the singleton is built, so posted runnables run on the UI
     * thread even when they are posted from worker threads such as AsyncTask.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程中运行runnable内容
     *
     * @param runnable
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            // The handler is set at construction, so this branch is the one taken and the activity
            // fallback is not reached.
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    /**
     * 在主线程中运行runnable内容，延迟delayMills毫秒之后再执行
     *
     * @param runnable
     */
    public void runOnMainThread(Runnable runnable, int delayMillis) {
        if (mainThreadHandler != null) {
            // Runs the runnable after delayMillis milliseconds on the main thread. The fallback
            // branch ignores the delay.
            mainThreadHandler.postDelayed(runnable, delayMillis);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    public Activity getContext() {
        return context;
    }

    /**
     * 获取SDK的父Context
     *
     * @return
     */
    public Activity getContextParent() {
        // Throws NullPointerException if init(Activity) has not run. Activity.getParent returns
        // null for an activity that is not embedded in another.
        return context.getParent();
    }

    public void onResult(int code, String msg) {
        // Logs and calls each listener in turn. An exception from one listener stops the rest.
        for (IYHActivitySDKListener listener : listeners) {
            YHLogger.getInstance().t("onResult回调CP，code:" + code + ",msg:" + msg);
            listener.onResult(code, msg);
        }
    }

    /**
     * CP listeners get the InitResult first, then the verify listener if one is set.
     */
    public void onInitResults(InitResult result) {

        for (IYHActivitySDKListener listener : listeners) {
            listener.onInitResult(result);
        }
        if(mIEvvaVioVerifyListener != null){
            mIEvvaVioVerifyListener.onInitResultResult(result);
        }
    }


    /**
     * Listeners always receive the raw login string first. If login is supported but no auth URL
     * is configured, neither branch runs and onAuthResult is never called.
     */
    public void onLoginResult(String result) {
        YHLogger.getInstance().t("开始登陆验证....");
        for (IYHActivitySDKListener listener : listeners) {
            listener.onLoginResult(result);
        }
        //预加载验证...
        if (YHSDK.getInstance().isUserSupport("login") == false) {
            YHLogger.getInstance().i("通过验证");
            // Builds a fixed local token with user ID 54 and the login string as SDK username,
            // then dispatches it synchronously on the caller's thread.
            UToken token = new UToken();
            token.setSuc(true);
            token.setUserID(54);
            token.setUsername("testToken" + 54);
            token.setSdkUserID(String.valueOf(54));

            token.setSdkUsername(result);
            token.setToken("ceURRZ6Uww52WQQHvwNeSWS1mqYcWHfM");
            token.setOthers("others");
            token.setExtension("extension");
            onAuthResult(token);
            return;
        } else if (isAuth()) {
            YHLogger.getInstance().i("-----------------login is ok--------------");
            // A new AuthTask is needed on every call because an AsyncTask instance can execute
            // only once. This one keeps the default flag.
            AuthTask authTask = new AuthTask();
            authTask.execute(result);
        }
    }


    /**
     * Same flow as onLoginResult(String). The only difference is that the flag reaches
     * EvvaVioVerify.auth through AuthTask.
     */
    public void onLoginResult(String result, String flag) {
        // 返回结果给各个游戏中心的sdk中
        for (IYHActivitySDKListener listener : listeners) {
            listener.onLoginResult(result);
        }
        YHLogger.getInstance().i("经过验证SDK方法：onLoginResult(string result)");
        // In this local-token branch the flag is not used.
        if (YHSDK.getInstance().isUserSupport("login") == false) {

            YHLogger.getInstance().i("通过验证");
            UToken token = new UToken();
            token.setSuc(true);
            token.setUserID(54);
            token.setUsername("testToken" + 54);
            token.setSdkUserID(String.valueOf(54));

            token.setSdkUsername(result);
            token.setToken("ceURRZ6Uww52WQQHvwNeSWS1mqYcWHfM");
            token.setOthers("others");
            token.setExtension("extension");
            onAuthResult(token);
            return;
        } else if (isAuth()) {
            YHLogger.getInstance().i("-----------------login is ok--------------");
            // The flag is passed to EvvaVioVerify.auth. The one-argument form uses "0".
            AuthTask authTask = new AuthTask(flag);
            authTask.execute(result);
        }
    }

    public void onSwitchAccount() {
        for (IYHActivitySDKListener listener : listeners) {
            listener.onSwitchAccount();
        }
        // After listeners are told, EvvaVioUser's pending runnable is removed so it does not fire
        // for the old account.
        EvvaVioUser.getInstance().handler.removeCallbacks(EvvaVioUser.getInstance().runnable);
    }


    /**
     * Same pending-runnable removal as onSwitchAccount(), after each listener gets the result
     * string.
     */
    public void onSwitchAccount(String result) {

        for (IYHActivitySDKListener listener : listeners) {
            listener.onSwitchAccount(result);
        }
        EvvaVioUser.getInstance().handler.removeCallbacks(EvvaVioUser.getInstance().runnable);
    }

    public void onLogout() {
        for (IYHActivitySDKListener listener : listeners) {
            listener.onLogout();
        }
        // Removes the pending runnable only after every listener has handled logout.
        EvvaVioUser.getInstance().handler.removeCallbacks(EvvaVioUser.getInstance().runnable);
    }

    public void onRegisterSDK() {
        // Only records a statistic. No listener is notified.
        WriterLogUp.getInstance().recordData(52466);
    }

    /**
     * The log lines are wrapped so that a null token cannot stop the dispatch. The statistic is
     * recorded once per listener, so none is recorded when no listener is set. The verify listener
     * runs after all CP listeners.
     */
    public void onAuthResult(UToken token) {

        try {
            YHLogger.getInstance().i("get evvavioSDK token result is------->" + token.getToken() + "");
            YHLogger.getInstance().i("get evvavioSDK token UserID is ------->" + token.getUserID() + "");

        } catch (Exception e) {

            YHLogger.getInstance().e("error:" + e.getMessage());
        }

        for (IYHActivitySDKListener listener : listeners) {

            YHLogger.getInstance().t("登录验证成功，返回玩家数据给CP，看游戏内是否能正常拉取游戏服务器列表");
            listener.onAuthResult(token);
            WriterLogUp.getInstance().recordData(52467);
        }
        if(mIEvvaVioVerifyListener != null){
            mIEvvaVioVerifyListener.onVerifyAthResult(token);
        }
    }

    /**
     * Listeners first, then the verify listener, with the same YHPayResult object.
     */
    public void onPayResult(YHPayResult result) {

        for (IYHActivitySDKListener listener : listeners) {
            listener.onPayResult(result);
        }
        if(mIEvvaVioVerifyListener != null){
            mIEvvaVioVerifyListener.onPayResult(result);
        }
    }

    public void onSureQuitResult() {
        for (IYHActivitySDKListener listener : listeners) {
            // The statistic is recorded before each listener call, so the number of records equals
            // the number of registered listeners.
            WriterLogUp.getInstance().recordData(52468);
            listener.onSureQuitResult();
        }
        // Clears EvvaVioUser's pending runnable after quit is confirmed, the same as logout and
        // account switch.
        EvvaVioUser.getInstance().handler.removeCallbacks(EvvaVioUser.getInstance().runnable);
    }

    public void onCancelQuitResult() {

        for (IYHActivitySDKListener listener : listeners) {
            listener.onCancelQuitResult();
        }
    }

    /**
     * Receives the real-name status and message from AuthTask unchanged and passes them to each
     * listener.
     */
    public void ongetRealNameResult(int status,String msg){
        for (IYHActivitySDKListener listener : listeners) {
            listener.onGetRealNameResult(status,msg);
        }
    }
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        if (activityCallbacks != null) {

            for (IActivityCallback callback : activityCallbacks) {

                YHLogger.getInstance().t("onActivityResult");
                // Passes the request and result codes through unchanged to each callback, in
                // registration order.
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        YHLogger.getInstance().i("onBackPressed()");
        if (activityCallbacks != null) {

            for (IActivityCallback callback : activityCallbacks) {

                YHLogger.getInstance().t("onBackPressed");
                // Only forwards the back event. No default back handling happens here.
                callback.onBackPressed();
            }
        }
    }

    public void onCreate() {
        YHLogger.getInstance().d("onCreate被调用");
        if (activityCallbacks != null) {
            YHLogger.getInstance().t("onCreate");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            YHLogger.getInstance().t("onStart");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onPause() {
        if (activityCallbacks != null) {

            YHLogger.getInstance().t("onPause");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void onResume() {
        // Play-time bookkeeping and the log-builder restart run before the callbacks, so a
        // callback that throws does not skip them.
        RecordGameTime.applySaveTimeByNow();
        RecordGameTime.selectDataByLastEnd(2);
        WriterLogUp.restartSBulder();
        if (activityCallbacks != null) {

            YHLogger.getInstance().t("onResume");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onNewIntent(Intent newIntent) {

        if (activityCallbacks != null) {
            YHLogger.getInstance().t("onNewIntent");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(newIntent);
            }
        }
    }

    public void onStop() {
        // Saves the end time, records the statistic and uploads the log tagged "onStop" before
        // forwarding to the callbacks.
        RecordGameTime.applySaveTimeByEnd();
        RecordGameTime.selectDataByLastEnd(3);
        WriterLogUp.getInstance().recordData(52469);
        WriterLogUp.getInstance().uploadLog("onStop");
        if (activityCallbacks != null) {

            YHLogger.getInstance().t("onStop");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    public void onDestroy() {
        // Finishes the time record and uploads the log tagged "onDestroy", then forwards to the
        // callbacks.
        RecordGameTime.goEnds();
        WriterLogUp.getInstance().recordData(52468);
        WriterLogUp.getInstance().uploadLog("onDestroy");
        if (activityCallbacks != null) {

            YHLogger.getInstance().t("onDestroy");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    public void onRestart() {
        // Forwards onRestart to each registered callback in order.
        if (activityCallbacks != null) {

            YHLogger.getInstance().t("onRestart");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {

        // Forwards the new Configuration to each callback.
        if (activityCallbacks != null) {
            YHLogger.getInstance().t("onConfigurationChanged");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {

        // Each callback writes into the same outState Bundle.
        if (activityCallbacks != null) {
            YHLogger.getInstance().t("onSaveInstanceState");
            for (IActivityCallback callback : activityCallbacks) {
                callback.onSaveInstanceState(outState);
            }
        }
    }


    /**
     * Calls EvvaVioVerify.auth off the main thread. onPostExecute then runs on the UI thread to
     * store the token and dispatch the results.
     */
    class AuthTask extends AsyncTask<String, Void, UToken> {

        /**
         * Defaults to "0" when the no-argument constructor is used.
         */
        String flag = "0";
        Context context;

        public AuthTask() {
        }

        public AuthTask(String flag) {
            this.flag = flag;
        }

        @Override
        protected UToken doInBackground(String... params) {
            // Only the first argument is used. Both callers in this class pass exactly one login
            // string.
            String result = params[0];
            UToken utoken = null;
            utoken = EvvaVioVerify.auth(result, flag);
            YHLogger.getInstance().d("UToken:" + utoken);
            return utoken;
        }

        @Override
        protected void onPostExecute(UToken result) {
            // A token that is not successful leaves tokenData unchanged and sends nothing to the
            // listeners.
            if (result.isSuc()) {
                YHLogger.getInstance().d("登录验证成功,将用户信息回调给CP");
                // Stored before dispatch so that getUToken and createUrl, which reads the SDK user
                // ID, see the new token.
                tokenData = result;
                // Real-name handling runs here only when the user plugin does not support
                // "getRealName". Otherwise the token goes straight to onAuthResult.
                if(!EvvaVioUser.getInstance().isUserSupport("getRealName")){
                    int code = result.getRealNameAuthStatus();
                    YHLogger.getInstance().d("当前实名认证状态是:" + code);
                    // For example, openRealNameAuth 1 with status 0 opens the real-name page and
                    // does not call onAuthResult here. With openRealNameAuth 0 and status 0, case
                    // 0 below reports both results.
                    if (result.getOpenRealNameAuth() != 0 && code==0) {
                        YHLogger.getInstance().d("通过后台控制强制开启实名认证窗口");
                        YHSDK.getInstance().realNameAuth();
                    }else {
                        // Every case calls onAuthResult first and then the real-name result.
                        // Statuses outside -1..5, such as 7, are reported as -1.
                        switch (code) {
                            case -1:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(-1, "接口错误");
                                break;
                            case 0:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(0, "未实名认证");
                                break;
                            case 1:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(1, "实名认证成年人");
                                break;
                            case 2:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(2, "实名认证未成年人");
                                break;
                            case 3:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(3, "实名认证8岁以下未成年人");
                                break;
                            case 4:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(4, "实名认证8-16岁未成年人");
                                break;
                            case 5:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(5, "实名认证16岁以上未成年人");
                                break;
                            default:
                                YHSDK.getInstance().onAuthResult(result);
                                YHSDK.getInstance().ongetRealNameResult(-1, "接口错误:其它情况");
                                break;
                        }
                    }
                }else
                    onAuthResult(result);
            }
        }
    }
    /**
     * 检查游戏版本信息
     */
    class AuthVersionTast extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... params) {
            PJVersionUpdate.getInstance().updates();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    public boolean isUserSupport(String methodName){
        // Looks up support for the named method in the EvvaVioUser plugin and logs the answer.
        boolean flag = EvvaVioUser.getInstance().isSupport(methodName);
        YHLogger.getInstance().i("-----------isUserSupport flag-----------"+methodName+"--->"+flag);
        return flag;
    }

    public boolean isPaySupport(String methodName){
        // Same kind of lookup as isUserSupport, but against the EvvaVioPay plugin.
        boolean flag = EvvaVioPay.getInstance().isSupport(methodName);
        YHLogger.getInstance().i("-----------isPaySupport flag()-----------"+methodName+"--->"+flag);
        return flag;
    }

    public String getApplicationName() {
        String applicationName = null;
        try {
            // Throws inside the try if init(Activity) has not run. The exception is printed and
            // null is returned.
            PackageManager packageManager = YHSDK.getInstance().getContext().getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(YHSDK.getInstance().getContext().getPackageName(), 0);
            ApplicationInfo app = pi.applicationInfo;
            // className is the android:name of the manifest's application element, or null when
            // none is declared.
            applicationName = app.className;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationName;
    }

    /**
     * 设置Application的监听
     * @param yApplicationListener
     */
    public void setYHApplicationListener(YHApplicationListener yApplicationListener) {
        // Only SDKAppCreate and SDKAppAttachBaseContext use this listener, and only when it is not
        // null.
        _yhAppListener = yApplicationListener;
    }

    /**
     * Each flag is set by one SDKApp* method. getJuHeSDKResult is true only after all three have
     * completed.
     */
    private boolean flagOKBase = false;
    private boolean flagOKCREATE = false;
    private boolean flagOKCONFIG = false;
    /**
     * 把Application的onCreate传递给各种代理
     *
     * @param application
     */
    public void SDKAppCreate(Application application) {
        Log.d("YHJUHE", "SDKApplicationListener YHApplicationListener 执行 SDKAppCreate() - ");
        // Must be assigned before initMSASDK, which reaches the Application through
        // getApplication().
        this.application = application;
        //加载MSA SDK，获取OAID
        initMSASDK();
        try {
            // Application listeners run before remote listeners. The first exception skips every
            // later step, including flagOKCREATE.
            for (IApplicationListener lis : applicationListeners) {
                YHLogger.getInstance().i("onProxyCreate");

                lis.onProxyCreate();
            }
            for (IRemoteSpecListener remote : _listRemoteListener) {
                Log.d("YHJUHE","onProxyCreate(application)");
                remote.onProxyCreate(application);
            }
            if (_yhAppListener != null) {
                String keys = DEFAULT_PKG_NAME;
                String index = _yhAppListener.toObjectListeners(keys).toString();
                // The value returned by toObjectListeners is only compared and logged. It does not
                // change the flow.
                if (index.equals(DEFAULT_PKG_NAME)) {
                    Log.d("YHJUHE", "SDKApplicationListener YHApplicationListener -> SDKAppCreate() ->OK");
                } else {
                    Log.w("YHJUHE", "SDKApplicationListener YHApplicationListener -> SDKAppCreate() ->Index is NULL ");
                }
            }
            // Set only when every listener returned without throwing.
            flagOKCREATE = true;


        } catch (Exception e) {
            Log.e("YHJUHE", " "+e.getMessage()+" -2");
        }
    }

    private static void initMSASDK() {
        Log.d("YHJUHE", "initMSASDK");
        // Device IDs are requested only on Android 8.0 (API 26) and above. On older versions
        // UConfigs.MSA_IMEI is not set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(@NonNull String ids) {
                        try {
                            JSONObject jsonObject = new JSONObject(ids);
                            // Copies the "OAID" field into UConfigs.MSA_IMEI. Malformed JSON or a
                            // missing field is printed and leaves the value unchanged.
                            UConfigs.MSA_IMEI = jsonObject.getString("OAID");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                miitHelper.getDeviceIds(YHSDK.getInstance().getApplication());
            } catch (Exception e) {
                Log.e("YHJUHE", "initMSASDK,errorMsg:" + e.getStackTrace());
            }
        }
    }

    /**
     * 把Application的attachBaseContext传递给各种代理
     *
     * @param application
     */
    public void SDKAppAttachBaseContext(Application application, Context context) {
        applicationListeners.clear();
        this.application = application;
        YHLogger.getInstance().i("attachBaseContext(Context base) is OK.");
        PluginFactory.getInstance().loadPluginInfo(context);
        developInfo = PluginFactory.getInstance().getSDKParams(context);

        metaData = PluginFactory.getInstance().getMetaData(context);

        IApplicationListener gameApp = newApplicationInstance(application, APP_PROXY_NAME);
        IApplicationListener proxyApp = newApplicationInstance(application, APP_GAME_NAME);

        YHLogger.getInstance().i("SDKAppAttachBaseContext() - > %=");
        YHLogger.getInstance().i("developInfo:" + developInfo);
        YHLogger.getInstance().i("metaData:" + metaData);
        YHLogger.getInstance().i("APP_PROXY_NAME:" + APP_PROXY_NAME);
        YHLogger.getInstance().i("APP_GAME_NAME:" + APP_GAME_NAME);
        YHLogger.getInstance().i("SDKAppAttachBaseContext() - > =%");
        // When no parameters were loaded, a warning from a new PJVersionUpdateBean is logged.
        // Attach continues anyway.
        if(developInfo==null||developInfo.toString()==""){
            PJVersionUpdateBean mode = new PJVersionUpdateBean();
            YHLogger.getInstance().warn(mode.getDescript());
        }

        try {
            // The listener named by YH_APPLICATION_PROXY_NAME is added first, so it receives each
            // callback before the one from EVVAVIO_Game_Application.
            if (gameApp != null) {
                applicationListeners.add(gameApp);
            }
            if (proxyApp != null) {
                applicationListeners.add(proxyApp);
            }

            // Application listeners receive the base context before the remote listeners. The
            // catch below stops both loops at the first failure.
            for (IApplicationListener lis : applicationListeners) {
                lis.onProxyAttachBaseContext(context);
            }
            for (IRemoteSpecListener remote : _listRemoteListener) {
                remote.onProxyAttachBaseContext(context,application);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("YHJUHE", "attachBaseContext(Context base) is NO." + e.getMessage());
        }
        // Set outside the try, so it is true even when a listener threw during attach.
        flagOKBase = true;
        try {
            //获取执行YinHuApplication 返回值状态.
            if (_yhAppListener != null) {
                String value = "#djy_sdk";
                String _starts_Key = DEFAULT_PKG_NAME + ".YHApplication";
                String _waitTime = DEFAULT_PKG_NAME;
                String tipValue = _yhAppListener.loadSDKTipListeners(_starts_Key, _waitTime, value).toString();
                String loadValue = _yhAppListener.loadSDK();
                boolean flagV= false;
                // The load check only affects the log line.
                if(tipValue.equals(loadValue))
                    flagV = true;
                Log.d("YHJUHE", "SDKApplicationListener YHApplicationListener 执行 loadSDK() result is ：" + flagV);

                // The value from waitTime is trimmed and parsed as milliseconds for wait(). A
                // non-numeric value ends in the NumberFormatException handler below.
                Object waitValue= _yhAppListener.waitTime("0");
                if(waitValue!=null){
                    _yhAppListener.wait(Integer.parseInt(waitValue.toString().trim()));
                    Log.d("YHJUHE", "SDKApplicationListener YHApplicationListener 执行 waitTime()完成");
                }
            }

        } catch (NumberFormatException e) {
            Log.e("YHJUHE", "SDKApplicationListener NumberFormatException 执行 waitTime()Error:" + e.getMessage());
            e.printStackTrace();
        } catch (InterruptedException e) {
            Log.e("YHJUHE", "SDKApplicationListener InterruptedException 执行 waitTime() Error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 把Application的onConfigurationChanged传递给各种代理
     *
     * @param application
     */
    public void SDKAppConfigurationChangedSDK(Application application, Configuration newConfig) {
        // Expected as the last of the three application steps. The finally block logs whether all
        // three completed.
        Log.d("YHJUHE", "onConfigurationChanged(Configuration newConfig) is OK.");
        try {
            for (IApplicationListener lis : applicationListeners) {
                lis.onProxyConfigurationChanged(newConfig);
            }
            for (IRemoteSpecListener remote : _listRemoteListener) {
                remote.onProxyConfigurationChanged(newConfig,application);
            }

            if (_yhAppListener != null) {
                Log.d("YHJUHE", " SDKApplicationListener YHApplicationListener 执行 onAppConfigurationChangedSDK() - ");
            }
            // Set only when both loops finish. An exception leaves it false, and the check in the
            // finally block then logs failure.
            flagOKCONFIG = true;
        } catch (Exception e) {
            YHLogger.getInstance().e(" "+e.getMessage());
        } finally {
            if (getJuHeSDKResult()) {
                Log.e("YHJUHE", "YHApplicationListener -> application配置完成， 请联系技术大大");
            } else {
                Log.e("YHJUHE", "YHApplicationListener -> application配置失败，请参考demo完成配置");
            }
        }
    }

    public boolean getJuHeSDKResult() {

        YHLogger.getInstance().i("-->"+flagOKBase+" "+flagOKCONFIG+" "+flagOKCREATE);
        // All three flags must be true. For example, base and create done without a configuration
        // change gives false.
        if (flagOKBase == true && flagOKCONFIG == true && flagOKCREATE == true) {
            YHLogger.getInstance().i("--------------JuHe application is OK.--------------");
            return true;
        }
        return false;
    }
	
	public void realNameAuth() {
        // FLAG_ACTIVITY_NEW_TASK is set so the launch works from the stored context. The page
        // address travels in the "url" extra.
        Intent intent = new Intent(YHSDK.getInstance().getContext(), RealNameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String url = createUrl();
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
            YHSDK.getInstance().getContext().startActivity(intent);
        }else {
            try{
                // The toast is posted to the UI thread because realNameAuth can be called from
                // other threads. An exception, for example when there is no activity, is
                // swallowed.
                YHSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(YHSDK.getInstance().getApplication(), "获取实名认证链接失败", Toast.LENGTH_LONG).show();
                    }
                });
            }catch (Exception e){
            }
        }
    }

    private String createUrl() {
        String fullUrl = "";
        String params = "";
        Map<String, String> paramMap = new HashMap<>();
        // The channel and app ID come from developInfo. The uid requires a non-null tokenData, so
        // this works only after AuthTask has stored a token.
        paramMap.put("cid", String.valueOf(YHSDK.getInstance().getCurrChannel()));
        paramMap.put("gameId", String.valueOf(YHSDK.getInstance().getAppID()));
        paramMap.put("uid", tokenData.getSdkUserID());

        try {
            // Encoding failures only print a stack trace and leave params empty, so the address
            // then ends in "?".
            if (paramMap != null)
                params = urlParamsFormat(paramMap, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        fullUrl = "https://sdkapi.example//idcard/tobind.do" + "?" + params;
        YHLogger.getInstance().d("实名认证fullUrl:" + fullUrl);
        return fullUrl;
    }

    /**
     * Skips empty keys, URL-encodes each key and value, and puts "&" only between pairs. HashMap
     * order decides the order of the pairs. For example, cid 3, gameId 1001 and uid "a b" give
     * pairs like "cid=3", "gameId=1001" and "uid=a+b".
     */
    private static String urlParamsFormat(Map<String, String> paramsMap, String encoding) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String key : paramsMap.keySet()) {
            String val = paramsMap.get(key);
            if (TextUtils.isEmpty(key))
                continue;
            String encodedName = URLEncoder.encode(key, encoding);
            // A null value makes URLEncoder.encode throw NullPointerException, which is not caught
            // here.
            String encodedValue = URLEncoder.encode(val, encoding);
            if (sb.length() > 0) {
                sb.append(PARAMETER_SEPARATOR);
            }
            sb.append(encodedName).append(NAME_VALUE_SEPARATOR).append(encodedValue);
        }
        return sb.toString();
    }
}
