/*
 * Acts as the single entry point a game calls for SDK setup, login, payment, sharing, customer
 * service and activity lifecycle forwarding. initSDK stores the activity, creates a fresh
 * SDKListenerManager, loads the channel config and initialises the components. It then starts an
 * IP lookup and, after an optional permission step, runs componentInit: resolve a domain into
 * HttpUrl, start plugins, check for updates, then initialise the user component on the UI thread.
 * Most public methods store the game's callback in listenerManager and then delegate to a
 * component, which later reads that callback back through the getters here. Payment runs startPay
 * (server order), then py, which asks PyManager for pay ways, and mHandler picks the flow from the
 * reply.
 */
package com.dorrivan.integrate.api;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.achive.SimulatePyDlg;
import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.auth.UserAuthManage;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.PermissionBean;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameCheckWxAuthCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.callback.IActivityListener;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.helper.PyManager;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.helper.UploadServer;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.manager.DYBCsComponent;
import com.dorrivan.integrate.manager.DYBPyComponent;
import com.dorrivan.integrate.manager.DYBShareComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.manager.SDKListenerManager;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.permission.OnPermission;
import com.dorrivan.integrate.permission.PermissionFragment;
import com.dorrivan.integrate.plugin.PluginManager;
import com.dorrivan.integrate.update.CheckUpdate;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.EmulatorChecker;
import com.dorrivan.integrate.util.LifecycleHelper;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.PermissionUtils;
import com.dorrivan.integrate.util.SubmitUtil;
import com.dorrivan.sdk.domain.DomainOptListener;
import com.dorrivan.sdk.domain.DomainOptimizeLib;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKDYB {

    /**
     * Created on first getInstance call; every caller shares this one object and all of its
     * fields.
     */
    private static SDKDYB instance = null;
    /**
     * Channel config loaded in initSDK and null before it, which is why getCurrChannel falls back
     * to "0". Keys read here include sdkPermissions, logUrl, jinzhimoniqi, SDK_Channel, logKey,
     * logSecret, advChannel, currency and param_index.
     */
    SDKConfigData channelInfo;

    /**
     * Receiver of forwarded lifecycle calls; while it is null,
     * onCreate/onStart/onResume/onPause/onStop and permission results are queued and replayed by
     * setActivityCallback, and all other lifecycle calls are dropped.
     */
    private IActivityListener activityCallback;
    /**
     * Activity from initSDK or setContext, used by mHandler, showToast and the asynchronous
     * startPay callbacks; it stays null before either is called.
     */
    private Activity context;
    /**
     * Holds every game callback; it is null until initSDK, and a second initSDK that passes the
     * guard replaces it, discarding callbacks stored earlier.
     */
    SDKListenerManager listenerManager;
    /**
     * Base URL already carries a query string, so getCustomerServiceParams returns pieces that
     * each start with "&".
     */
    private String mCustomerServiceUrl = "https://cs.example/chat/h5/v2/index.html?sysnum=SOBOT_SYSNUM_PLACEHOLDER&channelid=9";
    /**
     * When true, login shows a toast and stops before reaching the user component.
     */
    private boolean confined = false;
    private boolean reportLog = false;
    /**
     * Starts at 1 and is only stored and returned in this class.
     */
    private int changeLogin = 1;
    private PluginManager manager;
    /**
     * Changes only through setInited; initSDK returns early when it is true and login refuses to
     * run while it is false.
     */
    private boolean isInited ;

    private LoginResult loginResult;
    private Application mApplication;
    /**
     * PayParams of the latest py call, read by mHandler when the pay-ways reply arrives; a second
     * py call before that reply replaces it.
     */
    private PayParams tempParams ;
    /**
     * Last params passed to setData; supplies server and role fields to the customer-service URL
     * and the VIP lookup.
     */
    private SubmitExtraDataParams mSubmitExtraDataParams;

    /**
     * Bound to the main looper so every branch runs on the UI thread; PyManager.getPayWays
     * receives it from py. what 2 shows a network toast, what 0 with arg1 1 parses the pay-ways
     * JSON, and what 1 or any other value pays directly through DYBPyComponent.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    showToast("请检查您的网络连接状态后重试");
                    break;
                case 0:
                    // With any arg1 other than 1 this message does nothing, so neither a payment
                    // flow nor a pay callback follows.
                    if(msg.arg1 ==1){
                        boolean confineChannelPay = false;
                        try {
                            // Expects msg.obj to be a JSONObject whose data object holds
                            // confineChannelPay and isWapPay; a missing key throws JSONException,
                            // which is only printed.
                            JSONObject json  = (JSONObject)msg.obj;
                            confineChannelPay = json.getJSONObject("data").getBoolean("confineChannelPay");
                            boolean isWapPay = json.getJSONObject("data").getBoolean("isWapPay");
                            // Decision: confineChannelPay true shows the pay-closed toast; false
                            // with isWapPay true shows SimulatePyDlg built from exInfo and submits
                            // an ad event; false with isWapPay false pays through DYBPyComponent.
                            if(!confineChannelPay){
                                if(isWapPay){
                                    String exInfo = json.getJSONObject("data").getString("exInfo");
                                    //isWapPay 模式直接弹出模拟支付框
                                    SimulatePyDlg simulatePyDlg = new SimulatePyDlg(context,exInfo);
                                    simulatePyDlg.show();
                                    //submit ad openPay
                                    SubmitUtil.submitAd(context,tempParams);
                                }else{
                                    DYBPyComponent.getInstance().py(context,tempParams);
                                }
                            }else{
                                showToast("DYBSDK:支付关闭");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Identical to the default branch: both pay through DYBPyComponent with
                // tempParams.
                case 1:
                    DYBPyComponent.getInstance().py(context,tempParams);
                    break;
                default:
                    DYBPyComponent.getInstance().py(context,tempParams);
                    break;

            }
        }
    };


    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private SDKDYB() {

    }

    /**
     * Runs after the permission step; it requires channelInfo and context from initSDK. HttpUrl is
     * set in onOptDomain before anything else, and startPay later builds its order URL from that
     * value, so ordering requests before this callback fires uses whatever HttpUrl held before.
     */
    private void componentInit() {
        String logUrl = getInstance().getSDKParams().getValue("logUrl");
        DomainOptimizeLib dol = new DomainOptimizeLib(logUrl, 2);
        dol.request(context, new DomainOptListener() {
            @Override
            public void onOptDomain(String url) {
                HttpUrl.getInstance().setUrl(url);
                pluginInit(context);
                // Update check runs after plugins start; the user component is initialised only
                // once it finishes.
                new CheckUpdate().check(context, new CheckUpdate.OnCheckUpdateListener() {
                    @Override
                    public void onFinish() {

                        if (context != null) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DYBUserComponent.getInstance().init(context);
                                }
                            });
                        }

                        // In simulate mode success is reported here, right after the update check;
                        // outside simulate mode this method reports no init result.
                        if (DYBPyComponent.getInstance().isSimulate()) {
                            SDKHelper.initSuccess();
                        }
                    }
                });
            }
        });

    }

    /**
     * Builds the customer-service query suffix. Example: with vipInfo present, isVip true and
     * level 3, the result is "&is_vip=true&vip_level=3&customer_fields=<encoded
     * JSON>&partnerid=<userId>". Without vipInfo it begins at "&customer_fields=". Any exception
     * is swallowed and the text built so far is returned, possibly "".
     */
    private String  getCustomerServiceParams(Activity activity){
        String params = "";
        try {
            JSONObject json = new JSONObject();
            json.put("customField10", DeviceUtil.getAppName(activity));
            json.put("customField8",UserManager.getInstance().getUserId());
            json.put("customField13",activity.getPackageName());
            // Role and server fields are added only after setData has stored params.
            if(mSubmitExtraDataParams!=null){
                json.put("customField4",mSubmitExtraDataParams.getServerName());
                json.put("customField2",mSubmitExtraDataParams.getRoleName());
                json.put("customField6",mSubmitExtraDataParams.getRoleId());
            }
            if(UploadServer.vipInfo!=null){
                json.put("customField15",UploadServer.vipInfo.getVipPotential());
                params = "&is_vip="+UploadServer.vipInfo.isVip();
                if(UploadServer.vipInfo.isVip()){
                    params +="&vip_level="+UploadServer.vipInfo.getVipLevel();
                }
            }
            // The custom-field JSON is URL-encoded as UTF-8 so it can sit inside the query string.
            params += "&customer_fields="+URLEncoder.encode(json.toString(), "UTF-8");
            params += "&partnerid="+UserManager.getInstance().getUserId();
        } catch (Exception e){

        }
        return params;

    }

    /**
     * Lazy creation on first call with no locking; all later calls return the same object.
     */
    public static SDKDYB getInstance() {
        if (instance == null) {
            instance = new SDKDYB();
        }
        return instance;
    }

    /**
     * 针对6.0以上版本的权限机制，先申请权限再初始化组件
     */
    private void initWithPermission() {
        // A missing or empty sdkPermissions value enables the permission step. Any other value
        // goes through Boolean.parseBoolean, so only a case-insensitive "true" enables it; for
        // example "yes" disables it.
        boolean isSdkPermissions;
        String sdkPermissions = channelInfo.getValue("sdkPermissions");
        if(TextUtils.isEmpty(sdkPermissions)){
            //默认开启sdk的权限组件
            isSdkPermissions = true;
        }else{
            isSdkPermissions = Boolean.parseBoolean(sdkPermissions);
        }
        LogUtil.i("统一申请权限="+String.valueOf(isSdkPermissions));
        if(isSdkPermissions ){
            // Runtime permissions exist from API 23 (M), so older devices and the disabled case go
            // straight to componentInit; otherwise it runs from the fragment's result callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionFragment.getInstance(context, new OnPermission() {
                    @Override
                    public void onPermissionResult() {
                        componentInit();
                    }
                }).prepare();
            } else {
                componentInit();
            }
        }else{
            componentInit();
        }

    }

    /**
     * Creates a new PluginManager on every call and replaces the previous one in the field.
     */
    private void pluginInit(Activity activity) {
        manager = new PluginManager(activity);
        Log.i("DYB_SDK", "init plugin");
        manager.init();
    }

    /**
     * Posts to the stored activity's UI thread so it can be called from HTTP callbacks; before a
     * context exists it does nothing.
     */
    private void showToast(final String msg){
        if(context!=null){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The callback is stored before the component call so the component can read it through
     * getAntiAddictionCallBack; both steps run on the UI thread.
     */
    public void antiAddiction(final Activity context, final GameAntiAddictionCallBack callBack) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setAntiAddictionCallBack(callBack);
                DYBUserComponent.getInstance().doAntiAddiction(context);
            }
        });
    }

    /**
     * 启动客服
     * @param activity
     */
    public void callCustomerService(Activity activity){

        // Starts a VIP lookup for the current role; the URL below reads UploadServer.vipInfo as it
        // stands when the runnable runs.
        if(mSubmitExtraDataParams!=null){
            UploadServer.getVipInfo(mSubmitExtraDataParams.getServerId(),mSubmitExtraDataParams.getRoleId());
        }

        if(activity!=null){
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent	intent	=	new	Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Opens the base URL plus the parameter suffix with an ACTION_VIEW intent.
                        intent.setData(Uri.parse(mCustomerServiceUrl+getCustomerServiceParams(activity)));
                        activity.startActivity(intent);
                    }
                });
            }catch (Exception e){}
        }
    }

    /**
     * 微信授权检查
     * @param gameCheckWxAuthCallBack 回调接口
     */
    public void checkWxAuth(GameCheckWxAuthCallBack gameCheckWxAuthCallBack){
        // With a null callback only an error is logged and the component is not asked to check.
        if(gameCheckWxAuthCallBack !=null){
            listenerManager.setCheckWxAuthListener(gameCheckWxAuthCallBack);
            DYBUserComponent.getInstance().checkWxAuth();
        }else{
            LogUtil.e("GameCheckWxAuthCallBack is null");
        }
    }


    /**
     * Stores the exit callback on the UI thread right before the component's exit, so the
     * component finds it when it reports back.
     */
    public void exit(final Activity context, final GameExitCallBack callBack) {
        LogUtil.i("onExit");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setExitCallBack(callBack);
                DYBUserComponent.getInstance().exit(context);
            }
        });
    }

    /**
     * 由具体实现接管的
     *
     * @param activity
     * @param extData
     */
    public void expandablePay(final Activity activity, HashMap<String, String> extData) {
        // Passes through unchanged; result handling is left to DYBPyComponent.
        DYBPyComponent.getInstance().expandablePay(activity, extData);
    }

    /**
     * @param activity
     * @param productId
     * @param extData
     */
    public void qzonePay(final Activity activity ,String productId ,String extData){
        DYBPyComponent.getInstance().qzonePay(activity,productId,extData);
    }

    public final IActivityListener getActivityCallback() {
        return activityCallback;
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return listenerManager.getAntiAddictionCallBack();
    }

    public Application getApplication() {
        return mApplication;
    }

    public GameCheckWxAuthCallBack getCheckWxAuthCallBack(){
        return listenerManager.getCheckWxAuthListener();
    }

    public final Activity getContext() {
        return context;
    }

    /**
     * Returns "0" before initSDK has loaded the config.
     */
    public String getCurrChannel() {
        if (channelInfo == null) {
            return "0";
        } else {
            return channelInfo.getValue("SDK_Channel");
        }
    }

    public GameExitCallBack getExitCallBack() {
        return listenerManager.getExitCallBack();
    }

    public GameInitCallBack getInitCallBack() {
        return listenerManager.getInitCallBack();
    }

    public GameInviteCallBack getInviteCallBack() {
        return listenerManager.getInviteCallBack();
    }

    public GameLoginCallBack getLoginCallBack() {
        return listenerManager.getLoginCallBack();
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public GameLogoutCallback getLogoutCallBack() {
        return listenerManager.getLogoutCallback();
    }

    public GamePariseCallBack getPariseCallBack() {
        return listenerManager.getPariseCallBack();
    }

    public GamePayCallBack getPayCallBack() {
        return listenerManager.getPayCallBack();
    }

    public GameRealNameCallBack getRealNameCallback() {
        return listenerManager.getRealNameCallback();
    }

    public void getRealNameInfo(Activity activity, GameRealNameInfoCallBack back) {
        // back.toString runs first, so a null back throws before anything is stored or requested.
        System.out.println("callBack"+back.toString());
        listenerManager.setRealNameInfoCallback(back);
        DYBUserComponent.getInstance().getRealNameInfo(activity);
    }

    public GameRealNameInfoCallBack getRealNameInfoCallback() {
        return listenerManager.getRealNameInfoCallback();
    }

    public final SDKConfigData getSDKParams() {
        return channelInfo;
    }

    public SDKSwitchCallBack getSDKSwitchCallBack() {
        return listenerManager.getSwitchCallBack();
    }

    public GameSetDataBack getSetDataCallBack() {
        return listenerManager.getSetDataBack();
    }

    public GameShareCallBack getShareCallBack() {
        return listenerManager.getShareCallBack();
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return listenerManager.getSubmitDataCallBack();
    }

    /**
     * Order matters: context and listenerManager first, then config, then component init, then the
     * IP request and the permission step, which reads sdkPermissions from channelInfo.
     */
    public void initSDK(Activity context, String key, GameInitCallBack initCallBack) {
        //防止重复初始化
        if(isInited){
            if(DYBPyComponent.getInstance().isSimulate()){
                showToast("检测到多次调用初始化，初始化成功后请勿再次调用，请检查代码~");
            }
            LogUtil.i("dybsdk已初始化，重复调用无效");
            return;
        }

        this.context = context;
        listenerManager = new SDKListenerManager();
        listenerManager.setInitCallBack(initCallBack);
        channelInfo = ComponentFactory.getInstance().getSDKConfigData(context);
        ComponentFactory.getInstance().init(context);
        DYBUserComponent.getInstance().init();
        DYBPyComponent.getInstance().init();
        DYBShareComponent.getInstance().init();
        DYBAdComponent.getInstance().init();
        DYBCsComponent.getInstance().init();
        LogUtil.i("init DYB_SDK_VERSION = V1.2");
        LogUtil.i("init sdk config data：\n"+channelInfo.toString());
        // Asynchronous and independent of the rest of init; its result only feeds
        // DeviceUtil.setIp.
        requestIp();
        initWithPermission();
    }

    public void invite(Activity activity, InviteParams params, GameInviteCallBack inviteCallBack) {
        listenerManager.setInviteCallBack(inviteCallBack);
        DYBShareComponent.getInstance().invite(activity, params);
    }

    public int isChangeLogin() {
        return changeLogin;
    }

    public boolean isConfined() {
        return confined;
    }

    public boolean isLoginByQQ() {
        return DYBUserComponent.getInstance().isLoginByQQ();
    }

    public boolean isReportLog() {
        return reportLog;
    }

    public boolean isSupportForum() {
        return DYBUserComponent.getInstance().isSupportForum();
    }

    public boolean isSupportRealName() {
        return DYBUserComponent.getInstance().isSupportRealName();
    }

    public void launchMarket(Activity activity) {
        DYBShareComponent.getInstance().launchMarket(activity);
    }

    /**
     * Refused with a toast until setInited(true); the rest runs on the UI thread.
     */
    public void login(final Activity activity, final String appId, final GameLoginCallBack callBack) {
        if(!isInited){
            showToast("请等待初始化完成，再登录！");
            System.out.println("调用登录失败，SDK尚未初始化");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is stored before the emulator and confined checks, and neither
                // rejection calls it; only a toast is shown.
                listenerManager.setLoginCallBack(callBack);
                // An empty value skips the emulator check; any value other than a case-insensitive
                // "true" also leaves it off.
                String jinzhimoniqi = channelInfo.getValue("jinzhimoniqi");
                if (!TextUtils.isEmpty(jinzhimoniqi)) {
                    boolean emulator = Boolean.parseBoolean(jinzhimoniqi);
                    if (emulator && EmulatorChecker.isEmulator(activity)) {
                        LogUtil.toast(activity, "检测到您当前为模拟器环境，暂时无法登陆");
                        return;
                    }
                }

                if (isConfined()) {
                    LogUtil.toast(activity, "您暂时无法登陆");
                    return;
                }

                DYBUserComponent.getInstance().login(activity,appId);
            }
        });

    }

    public void logout(final Activity context, final GameLogoutCallback logoutCallback) {
        LogUtil.i("dybSdk logout");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setLogoutCallBack(logoutCallback);
                DYBUserComponent.getInstance().logout(context);
            }
        });
    }

    /**
     * resultCode 1001 reports a pay cancel to the stored pay callback before forwarding, so a pay
     * callback must already have been stored by py; the result is forwarded either way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1001) {
            //支付取消
            listenerManager.getPayCallBack().payCancel();
        }
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Without a listener, onCreate is queued with its Bundle in LifecycleHelper and replayed by
     * setActivityCallback; onStart, onResume, onPause and onStop follow the same pattern.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        } else {
            LifecycleHelper.getInstance().addAction("onCreate", savedInstanceState);
        }
    }

    /**
     * UserAuthManage.cancelTimerAndSubmit(false) runs only when a listener is set; otherwise
     * onDestroy has no effect.
     */
    public void onDestroy() {
        if (activityCallback != null) {
            UserAuthManage.cancelTimerAndSubmit(false);
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        } else {
            LifecycleHelper.getInstance().addAction("onPause", null);
        }
    }

    /**
     * Only permissions[0] is checked: a granted READ_PHONE_STATE for PermissionFragment's request
     * code re-reads the device id. Without a listener, the result is stored in PermissionUtils and
     * replayed later.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionFragment.REQUEST_CODE && permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权后重新获取设备号
                    DeviceUtil.getDeviceId(context);
                }
            }
        }

        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            Log.i("DYB_SDK", "onRequestPermissionsResult but callback is null_" + requestCode + "_" + grantResults.length + "_" + permissions.length);
            PermissionUtils.addUnnoticedPermission(new PermissionBean(requestCode, permissions, grantResults));
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        } else {
            LifecycleHelper.getInstance().addAction("onResume", null);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        } else {
            LifecycleHelper.getInstance().addAction("onStart", null);
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        } else {
            LifecycleHelper.getInstance().addAction("onStop", null);
        }
    }

    public void openForum(final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DYBUserComponent.getInstance().openForum(activity);
                }
            });
        }
    }

    public void parise(Activity activity, PariseParams params, GamePariseCallBack back) {
        listenerManager.setPariseCallBack(back);
        DYBShareComponent.getInstance().parise(activity, params);
    }

    /**
     * Stores tempParams and the pay callback on the UI thread before asking for pay ways, because
     * mHandler reads both when the reply arrives. startPay calls this after the server order is
     * created.
     */
    public void py(final Activity activity, final PayParams param, final GamePayCallBack callBack) {
        LogUtil.i("dybSdk pay");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tempParams = param;
                listenerManager.setPayCallBack(callBack);
                PyManager.getInstance().getPayWays(mHandler,param);
            }
        });
    }

    public void registerRealName(Activity activity, GameRealNameCallBack callBack) {
        listenerManager.setRealNameCallback(callBack);
        DYBUserComponent.getInstance().registerRealName(activity);
    }

    /**
     * Null-checked, so it can be called before initSDK.
     */
    public void removeLogoutCallBack() {
        if(listenerManager!=null){
            listenerManager.setLogoutCallBack(null); 
        }
    }

    /**
     * A GET request with no parameters. Only a reply with status 1 stores the IP; other statuses,
     * parse errors and network faults leave it unset, and the last two are only logged.
     */
    public void requestIp() {
        String url = "http://sdk1.sdkhost.example/sdk.ip.php";
        Map<String, String> params = new HashMap<>();

        HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.GET, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object extData) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (status == 1) {
                        DeviceUtil.setIp(json.getString("ip"));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFault() {
                LogUtil.e("请求IP地址失败");
            }
        });
    }

    /**
     * A non-null listener first replays the stored permission results, then the queued lifecycle
     * actions, in that order. Passing null only stops forwarding.
     */
    public final void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
        if (this.activityCallback != null) {
            PermissionUtils.noticedPermission();
            LifecycleHelper.getInstance().notifyActions();
        }
    }

    public void setApplication(Application application) {
        this.mApplication = application;
    }

    public void setChangeLogin(int changeLogin) {
        this.changeLogin = changeLogin;
    }

    public void setConfined(boolean confined) {
        this.confined = confined;
    }

    /**
     * Replaces the activity used by mHandler, showToast and the startPay continuation.
     */
    public final void setContext(Activity context) {
        this.context = context;
    }

    /**
     * Besides the component call, keeps params for the customer-service URL and the VIP lookup.
     */
    public void setData(final Activity context, final SubmitExtraDataParams params, GameSetDataBack callBack) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setSetDataBack(callBack);
                mSubmitExtraDataParams = params;
                DYBUserComponent.getInstance().setData(context, params);
            }
        });
    }

    /**
     * Uses the stored context, so it needs initSDK or setContext to have run.
     */
    public void setFloatVisible(final boolean isVisible) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DYBUserComponent.getInstance().setFloatVisible(isVisible);
            }
        });
    }

    /**
     * The only writer of isInited; initSDK never sets it itself.
     */
    public void setInited(boolean inited) {
        isInited = inited;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void setReportLog(boolean reportLog) {
        this.reportLog = reportLog;
    }

    public void share(Activity activity, ShareParams params, GameShareCallBack shareCallBack) {
        listenerManager.setShareCallBack(shareCallBack);
        DYBShareComponent.getInstance().share(activity, params);
    }

    /**
     * Creates a server order, then continues into py. Synchronized on the singleton, but the HTTP
     * reply arrives later outside the lock. Sign example: userId u1, productId p1, channel c,
     * serverId s, roleId r, orderId o, money 6, key k, no currency, secret x gives MD5 of
     * "u1p1csro6kx".
     */
    public synchronized void startPay(final Activity activity,PayParams param,final GameNewPayCallBack callback) {
        try {
            final SDKConfigData params = getInstance().getSDKParams();
            String hostName = HttpUrl.getInstance().getUrl();

            StringBuffer sb = new StringBuffer(hostName);
            sb.append("api/order");

            String key = params.getValue("logKey");
            String secret = params.getValue("logSecret");
            String channel = params.getValue("advChannel");
            String currency = params.getValue("currency");
            Map<String, String> map = new HashMap<>();
            // loginResult must already have been stored through setLoginResult.
            map.put("userId", loginResult.getUserId());
            map.put("productId", param.getProductId());
            map.put("gameZoneId", param.getServerId());
            map.put("roleId", param.getRoleId());
            map.put("roleName", param.getRoleName());
            map.put("roleLevel", param.getRoleLevel());
            map.put("money", param.getMoney());
            map.put("appKey", key);
            map.put("channel", channel);
            map.put("device", DeviceUtil.getDeviceId(context));
            map.put("deviceNo", DeviceUtil.getAndroidId(context));
            map.put("gameOrderId", param.getOrderId());
            map.put("cpPrivateInfo",param.getrExInfo());
            // 实名认证相关的用户类型
            map.put("userType", UserAuthManage.getUserType(activity));


            // 配置了币种时一并上报
            if(!TextUtils.isEmpty(currency)){
                map.put("currency", currency);
            }
            JSONObject json = new JSONObject();
            // goods_price is money in whole units times 100: "6" becomes 600. A value such as
            // "6.00" throws NumberFormatException, and the outer catch reports payFail without
            // sending a request.
            json.put("goods_name", param.getProductName())
                    .put("goods_desc", param.getProductDesc())
                    .put("goods_price", Integer.parseInt(param.getMoney()) * 100)
                    .put("role_name", param.getRoleName())
                    .put("roleId", param.getRoleId())
                    .put("roleLevel",param.getRoleLevel())
                    .put("serverId", param.getServerId())
                    .put("serverName", param.getServerName())
                    .put("extension", UserManager.getInstance().getExtension());
            //vivo渠道需要额外的param_index
            if(channel.equals("900009")){
                // An empty param_index leaves index out of exInfo.
                String paramIndex = params.getValue("param_index");
                System.out.println("vivo param_index " +paramIndex );
                if(!TextUtils.isEmpty(paramIndex)){
                    json.put("index",paramIndex);
                }
            }


            // The goods and role JSON is sent as one string field, exInfo.
            map.put("exInfo", json.toString());

            // Concatenation order must match the server's: userId, productId, channel, serverId,
            // roleId, orderId, money, key, optional currency, secret. The secret is signed but
            // never sent.
            StringBuffer md5Str = new StringBuffer();
            md5Str.append(loginResult.getUserId());
            md5Str.append(param.getProductId());
            md5Str.append(channel);
            md5Str.append(param.getServerId());
            md5Str.append(param.getRoleId());
            md5Str.append(param.getOrderId());
            md5Str.append(param.getMoney());
            md5Str.append(key);
            // 配置了币种时参与签名
            if(!TextUtils.isEmpty(currency)){
                md5Str.append(currency);
            }
            md5Str.append(secret);

            String sign = CryptogramUtil.encryptMD5(md5Str.toString());
            map.put("sign", sign);

            LogUtil.i("pay getOrder sign:" + sign);
            LogUtil.i("pay getOrder url:" + sb.toString());
            LogUtil.i("pay getOrder params:" + map.toString());
            HttpConnectionUtil.asyncConnect(sb.toString(), map, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {

                @Override
                public void onFault() {
                    // Network failure reports payFail and shows a toast; py is never reached.
                    callback.payFail();
                    showToast("支付失败:[  网络异常！ ]");
                    LogUtil.i("pay getOrder fault");
                }

                @Override
                public void onComplete(String data, Object extData) {
                    LogUtil.i("pay getOrder complete:" + data);
                    // Starts at 0, so a reply that is not valid JSON reaches the catch with code 0
                    // and an empty message.
                    int code = 0;
                    String error_msg = "";
                    try {
                        JSONObject json = new JSONObject(data);
                        code = json.getInt("code");
                        error_msg = json.getString("error_msg");
                        // transactionId, oExInfo and channelProduct are read before code is
                        // checked. A reply without data therefore lands in the catch even when
                        // code is not 200; for example code 1025 without data gives no toast,
                        // payFail, then payAuth(context, 1025, msg).
                        String ourOrderId = json.getJSONObject("data").getString("transactionId");
                        String oExInfo = json.getJSONObject("data").getString("oExInfo");
                        String channelProduct = json.getJSONObject("data").getString("channelProduct");
                        String currency_money = "";
                        // Checked against the raw text, so currency_money is read only when the
                        // reply contains that word.
                        if(data.indexOf("currency_money")!=-1){
                            currency_money = json.getJSONObject("data").getString("currency_money");
                        }
                        // On 200 the server order id replaces the game's order id in param,
                        // payTransactionId is sent, and py continues with the stored context. The
                        // same callback object then receives the later pay results.
                        if (code == 200) {
                            param.setOrderId(ourOrderId);
                            param.setoExInfo(oExInfo);

                            param.setChannelProductId(channelProduct);
                            if(!TextUtils.isEmpty(currency_money)){
                                param.setChannelProductPrice(currency_money);
                            }

                            callback.payTransactionId(ourOrderId);
                            py(context,param,callback);
                        } else {
                            showToast("支付失败:[ " + code +"_"+error_msg+ " ]");
                            callback.payFail();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        if(code!=1025){
                            showToast("支付失败:[ " + code +"_"+error_msg+ " ]");
                        }
                        callback.payFail();
                        UserAuthManage.payAuth(context,code,error_msg);
                    }
                }
            });
        } catch (JSONException | NumberFormatException ex) {
            ex.printStackTrace();
            callback.payFail();
        }
    }

    public void submitExtraData(final Activity activity, SubmitExtraDataParams params) {
        // Delegates to UploadServer.enterGame and does not touch mSubmitExtraDataParams.
        UploadServer.enterGame(activity, params);
    }

    /**
     * Reuses the login callback slot, replacing the callback stored by login.
     */
    public void switchAccount(final Activity context, final GameLoginCallBack callBack) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setLoginCallBack(callBack);
                DYBUserComponent.getInstance().switchAccount(context);
            }
        });
    }

    public void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        // Only stores the callback; components read it through getSDKSwitchCallBack.
        listenerManager.setSwitchCallBack(callBack);
    }

    public void uploadUser(Activity activity, SubmitExtraDataParams param) {
        // Delegates directly to UploadServer.uploadUser with no callback.
        UploadServer.uploadUser(activity, param);
    }

}
