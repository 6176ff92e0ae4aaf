/*
 * Connects the host SDK (YHSDK) to the HMS game, account, in-app purchase and app update services
 * through one shared instance. initSDK reads the parameters and starts an update check. It then
 * creates the floating buoy, replays owned purchases and starts the asynchronous game-service
 * init, and finally registers an activity callback that routes sign-in and checkout results back
 * into this class. A shared state field goes to StateInited when init succeeds, to StateLogin
 * while the sign-in screen runs and to StateLogined once the player is fetched. login and pay
 * compare its enum order. Verified purchases are posted to the payment server on a background
 * thread, and outcomes reach YHSDK as numeric result codes.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.evvavio.sdk.ui.GameExitDialog;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HMSSDK {

    /**
     * Address that deliverProduct posts each verified, purchased order to.
     */
    private static final String payCallback = "https://sdk.vendor.example/pay/yhhw_v5/payCallback.html";
    /**
     * Created in initSDK; the activity callback shows its floating window on resume and hides it
     * on pause.
     */
    private BuoyClient buoyClient;
    /**
     * Set when the current player is fetched after sign-in and copied into the player info that
     * submitExtraData saves, so it is null until a sign-in in this process succeeds.
     */
    private String playerId;
    /**
     * Public key read from the SDK parameters; deliverProduct checks every purchase signature
     * against it before posting anything.
     */
    private String payPublicKey;

    public HMSSDK() {
    }

    /**
     * Host activity, assigned only in initSDK; every HMS client, dialog and activity launch in
     * this class uses it.
     */
    private Activity mContext;
    /**
     * Lifecycle stage. login and pay compare ordinals, so the constants must keep their declared
     * order.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * Set by login when it is called before init has succeeded; the init success listener clears
     * it and calls login once.
     */
    private boolean loginAfterInit = false;

    /**
     * Holder idiom: the JVM creates INSTANCE on first use of this nested class, so getInstance
     * yields one HMSSDK, built lazily and thread-safely.
     */
    public static class InstanceHolder {
        private static final HMSSDK INSTANCE = new HMSSDK();
    }

    public static HMSSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Ordered stages: login needs at least StateInited, and pay needs StateLogined.
     */
    enum SDKState {
        StateDefault,
        StateInited,
        StateLogin,
        StateLogined
    }

    /**
     * Read from the parameters; initSDK copies it into the global YHLogger switch.
     */
    private boolean DEBUG_MODES = false;

    /**
     * Must run before the private initSDK, which reads DEBUG_MODES; deliverProduct later needs
     * payPublicKey.
     */
    public void parseSDKParams(SDKParams sdkparams) {
        DEBUG_MODES = sdkparams.getBoolean("HuaWei_DEBUG_MODES");
        payPublicKey = sdkparams.getString("HuaWei_payPublicKey");
    }

    public void initSDK(SDKParams sdkparams) {
        parseSDKParams(sdkparams);
        initSDK();
    }

    private void initSDK() {

        // Writes the global logger flag in both directions, so it overrides any value set earlier.
        if (DEBUG_MODES) {
            YHLogger.DEBUG_MODES = true;
        } else {
            YHLogger.DEBUG_MODES = false;
        }

        // Resets the stage so that login is queued and pay is refused until the asynchronous init
        // reports success again.
        state = SDKState.StateDefault;
        try {
            // mContext has to be assigned first, because every following call builds its client
            // from it.
            mContext = YHSDK.getInstance().getContext();
            checkUpdate();
            buoyClient = Games.getBuoyClient(mContext);
            // A null token asks for the first page of owned consumables. Orders that were paid in
            // an earlier session but never delivered are verified and posted again here.
            queryPurchases(null);

            // Asynchronous; state becomes StateInited only inside its success listener.
            initHWSdk();

            // Registered last, so if any step above throws, the catch runs instead and no sign-in
            // or checkout result is routed here.
            YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

                @Override
                public void onCreate() {

                }

                @Override
                public void onResume() {
                    if (buoyClient != null) {
                        buoyClient.showFloatWindow();
                    }
                }

                @Override
                public void onPause() {
                    if (buoyClient != null) {
                        buoyClient.hideFloatWindow();
                    }
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    YHLogger.getInstance().e("onActivityResult requestCode:" + requestCode);
                    switch (requestCode) {
                        // Result of the sign-in screen that login started. Success goes on to
                        // fetch the player. Failure sends code 5 and drops back to StateInited, so
                        // login can be called again.
                        case REQUEST_SIGN_IN_LOGIN:
                            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
                            if (authHuaweiIdTask.isSuccessful()) {
                                currentPlayerInfo();
                            } else {
                                YHLogger.getInstance().e("sign in failed : " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
                                state = SDKState.StateInited;
                                YHSDK.getInstance().onResult(5, "Login onFailure...");
                            }
                            break;
                        // Result of the checkout screen that hmsPay started.
                        case REQ_CODE_BUY:
                            // Without an intent there is nothing to parse, and nothing is reported
                            // to YHSDK.
                            if (data == null) {
                                YHLogger.getInstance().e("data is null");
                                return;
                            }

                            IapClient mClient = Iap.getIapClient(mContext);
                            PurchaseResultInfo purchaseResultInfo = mClient.parsePurchaseResultInfoFromIntent(data);
                            // Only return codes 60000, 60051, -1 and 0 are acted on; any other
                            // code is dropped without a report. Code 60000 is only logged.
                            switch (purchaseResultInfo.getReturnCode()) {
                                case 60000:
                                    // 取消支付
                                    YHLogger.getInstance().d("---订单取消---");
                                    break;
                                // Falls through to the -1 case: code 11 is sent and owned
                                // purchases are queried again, so an already owned consumable goes
                                // through deliverProduct.
                                case 60051:
                                    // 重复购买,已拥有商品
                                case -1:
                                    YHLogger.getInstance().d("---ORDER_PRODUCT_OWNED---");
                                    YHSDK.getInstance().onResult(11, "ORDER_PRODUCT_OWNED");

                                    //重新处理未支付订单
                                    queryPurchases(null);
                                    break;
                                // Code 10 is sent before verification, so the host is told of
                                // success even when deliverProduct's signature check later fails.
                                case 0:
                                    YHLogger.getInstance().i("========支付成功=========");
                                    YHSDK.getInstance().onResult(10, "pay success");
                                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Other request codes are ignored.
                        default: {
                        }
                    }
                }

            });

        } catch (Exception e) {
            // Any exception during setup sends code 2 and leaves state at StateDefault.
            e.printStackTrace();
            YHLogger.getInstance().e("============初始化异常" + e.toString());
            YHSDK.getInstance().onResult(2, "初始化异常");
            YHLogger.getInstance().setTesting(4086, Log.INFO, "初始化异常=>" + e.getMessage());
        }
    }

    /**
     * Links the sign-in screen launched by login to its case in onActivityResult.
     */
    public static final int REQUEST_SIGN_IN_LOGIN = 1002;
    /**
     * Created in login and used by logout; it is null before the first login.
     */
    private HuaweiIdAuthService authService;

    /**
     * Starts the game-service init with the game account defaults and returns before it finishes.
     * Success marks StateInited, sends code 1 and runs a queued login. Failure sends code 2. The
     * anti-addiction callback reports a confirmed quit, then finishes the activity and ends the
     * process.
     */
    private void initHWSdk() {
        AccountAuthParams mParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(mContext);
        appsClient.init(new AppParams(mParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {//防沉迷回调
                // 此处apk关闭，且请不要做其它退出指令处理
                YHLogger.getInstance().d("防沉迷回调");
                YHSDK.getInstance().onSureQuitResult();
                mContext.finish();
                System.exit(0);
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                // 接口调用成功
                state = SDKState.StateInited;
                YHLogger.getInstance().d("============初始化成功");
                YHSDK.getInstance().onResult(1, "初始化成功");
                // The flag is cleared before calling login, so the queued login runs once. login
                // now sees StateInited and opens sign-in instead of starting init again.
                if (loginAfterInit) {
                    loginAfterInit = false;
                    login();
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    // 接口调用异常
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    YHLogger.getInstance().d("初始化失败statusCode:" + statusCode);
                    // For this one status code init is started again at once, and code 2 is still
                    // sent for the attempt that failed.
                    if (statusCode == 907135003) {
                        initHWSdk();
                    }
                    YHSDK.getInstance().onResult(2, "初始化失败statusCode:" + statusCode);
                } else {
                    YHSDK.getInstance().onResult(2, "初始化失败getMessage:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the signed-in player. Success stores playerId and sets StateLogined, then passes
     * JSON with display name, sign, id, level and sign timestamp to onLoginResult, followed by
     * code 4. Failure drops back to StateInited and sends code 5.
     */
    private void currentPlayerInfo() {
        PlayersClient playersClient = Games.getPlayersClient(mContext);
        Task<Player> playerTask = playersClient.getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                playerId = player.getPlayerId();

                JSONObject jsonObj = new JSONObject();
                try {
                    // The stage changes before the JSON is built, so it stays StateLogined even
                    // when a put throws and no login result is sent.
                    state = SDKState.StateLogined;

                    jsonObj.put("displayname", player.getDisplayName()); //昵称
                    jsonObj.put("playerSSign", player.getPlayerSign()); //玩家签名
                    jsonObj.put("playerId", playerId); //玩家ID
                    jsonObj.put("playerLevel", player.getLevel()); //玩家等级
                    jsonObj.put("ts", player.getSignTs()); //登录签名时间戳
                    YHSDK.getInstance().onLoginResult(jsonObj.toString());
                    YHSDK.getInstance().onResult(4, "登录成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                    YHLogger.getInstance().e("登录JSONException" + e.getMessage());
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    YHLogger.getInstance().e("getPlayerInfo failed, status: " + apiException.getStatusCode());
                }
                state = SDKState.StateInited;
                YHSDK.getInstance().onResult(5, "getPlayerInfo onFailure...");
            }
        });
    }

    /**
     * Asks HMS for an app update. If the reply intent carries an ApkUpgradeInfo under that key,
     * the update dialog is shown. Store errors and market install info are ignored.
     */
    public void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(mContext);
        client.checkAppUpdate(mContext, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // A default of -1 marks a missing extra in the log line.
                    int status = intent.getIntExtra("status", -1);
                    int rtnCode = intent.getIntExtra("failcause", -1);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    if (info instanceof ApkUpgradeInfo) {
                        client.showUpdateDialog(mContext, (ApkUpgradeInfo) info, false);
                    }
                    YHLogger.getInstance().d("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int responseCode) {

            }

            @Override
            public void onUpdateStoreError(int responseCode) {

            }
        });
    }

    /**
     * Signs in only after init; before that it queues the login and runs the game service's init
     * again, which signs in when it succeeds.
     */
    public void login() {
        // Only StateDefault is below StateInited. A login during StateLogin or StateLogined
        // therefore starts another sign-in.
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            initHWSdk();
        } else {
            try {
                // Set before the sign-in screen is launched; the catch below puts it back to
                // StateInited and sends code 5.
                state = SDKState.StateLogin;
                // Default account params plus an ID token request.
                HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().createParams();
                authService = HuaweiIdAuthManager.getService(mContext, authParams);
                // The outcome comes back through onActivityResult under REQUEST_SIGN_IN_LOGIN.
                mContext.startActivityForResult(authService.getSignInIntent(), REQUEST_SIGN_IN_LOGIN);
            } catch (Exception e) {
                e.printStackTrace();
                state = SDKState.StateInited;
                YHSDK.getInstance().onResult(5, e.getMessage() + "Login onError...");
            }
        }
    }

    /**
     * Signs out through the service created by login. Success calls onLogout; failure is only
     * logged. Anything thrown, including when no login has created the service, is printed and
     * nothing is reported.
     */
    public void logout() {
        try {
            Task<Void> signOutTask = authService.signOut();
            signOutTask.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    YHLogger.getInstance().d("signOut Success");
                    YHSDK.getInstance().onLogout();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    YHLogger.getInstance().d("signOut fail");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only signs out; a new sign-in is left to a later login call.
     */
    public void switchLogin() {
        logout();
    }

    /**
     * Links the checkout screen launched by hmsPay to its case in onActivityResult.
     */
    public static final int REQ_CODE_BUY = 4002;

    /**
     * Needs StateLogined and a network connection, otherwise it sends code 2 or code 0. It logs
     * the order fields, then checks the purchase environment and calls hmsPay only if that check
     * succeeds. A failed check sends nothing to YHSDK; only status 60054 also shows a toast.
     */
    public void pay(final YHPayParams params) {

        // Every stage before StateLogined is refused, including StateInited, even though the
        // message only says the SDK is not inited.
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            YHSDK.getInstance().onResult(2, "The sdk is not inited.");
            return;
        }

        if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
            YHSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }

        try {

            YHLogger.getInstance().e("OrderId=" + params.getOrderID());
            YHLogger.getInstance().e("Extension=" + params.getExtension());
            YHLogger.getInstance().e("Price=" + params.getPrice());
            YHLogger.getInstance().e("ProductName=" + params.getProductName());
            YHLogger.getInstance().e("ProductDesc=" + params.getProductDesc());
            YHLogger.getInstance().e("ServerId=" + params.getServerId());
            YHLogger.getInstance().e("ServerName=" + params.getServerName());
            YHLogger.getInstance().e("RoleId=" + params.getRoleId());
            YHLogger.getInstance().e("RoleName=" + params.getRoleName());
            YHLogger.getInstance().e("getProductId=" + params.getProductId());

            // Asynchronous: hmsPay runs from the success listener and not inline.
            Task<IsEnvReadyResult> task = Iap.getIapClient(mContext).isEnvReady();
            task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
                @Override
                public void onSuccess(IsEnvReadyResult result) {
                    hmsPay(params);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    YHLogger.getInstance().e("isEnvReady Exception:" + e.getMessage());
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        Status status = apiException.getStatus();
                        if (status.getStatusCode() == 60054) {
                            // Order account area not supported error.
                            Toast.makeText(mContext, "Order account area not supported error!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while the request is being set up land here and send code 11;
            // failures of the async check go to the listener above.
            e.printStackTrace();
            YHSDK.getInstance().onResult(11, e.getMessage() + "--pay error");
        }


    }

    /**
     * Requests a consumable purchase of the product id. The game's order id goes in as developer
     * payload, so it comes back inside the purchase data that deliverProduct posts. When the
     * result has a resolution, checkout opens with REQ_CODE_BUY. Failures are only logged.
     */
    private void hmsPay(final YHPayParams params) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(params.getProductId()); // 填写商品Id，商品Id需与AppGallery Connect中设置的商品Id保持一致。
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE); // 商品类型：消耗型
        req.setDeveloperPayload(params.getOrderID());
        Task<PurchaseIntentResult> task = Iap.getIapClient(mContext).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // Without a resolution no checkout is shown and nothing is reported.
                if (status.hasResolution()) {
                    try {
                        // 拉起收银台页面获取支付结果。
                        status.startResolutionForResult(
                                mContext,   // APP上下文Activity对象。
                                REQ_CODE_BUY);   // 支付请求码。
                    } catch (IntentSender.SendIntentException exp) {
                        // 支付收银台页面拉起失败
                        YHLogger.getInstance().e("支付SendIntentException:" + exp.getMessage());
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    YHLogger.getInstance().d("status:" + status.getErrorString() + ",returnCode:" + returnCode);
                }
            }
        });
    }


    /**
     * Saves the server name, role level, role name and stored playerId to the game service. Null
     * data is ignored, and failures are only logged.
     */
    public void submitExtraData(UserExtraData data) {
        if (null != data) {
            try {
                PlayersClient client = Games.getPlayersClient(mContext);
                AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
                appPlayerInfo.area = data.getServerName();
                appPlayerInfo.rank = data.getRoleLevel();
                appPlayerInfo.role = data.getRoleGameName();
                // Always sent as an empty string.
                appPlayerInfo.sociaty = "";
                // Null if no player has been fetched in this process.
                appPlayerInfo.playerId = playerId;
                Task<Void> task = client.savePlayerInfo(appPlayerInfo);
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        YHLogger.getInstance().d("save player info successfully ");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String result = "保存角色信息失败 rtnCode:" + apiException.getStatusCode();
                            YHLogger.getInstance().d(result);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                YHLogger.getInstance().e("扩展参数提交失败" + e.getMessage());
            }
        }
    }

    /**
     * Shows the exit confirmation: confirming kills the process, cancelling or any exception
     * reports a cancelled quit.
     */
    public void exitSDK() {
        try {
            // Both listeners capture this dialog, so each button can dismiss it before acting.
            GameExitDialog mGameExitDialog = new GameExitDialog(mContext);
            mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGameExitDialog.dismiss();
                    YHSDK.getInstance().onSureQuitResult();
                    // Finishes YHSDK's activity before the process is ended.
                    YHSDK.getInstance().getContext().finish();
                    System.exit(0);
                }
            });
            mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGameExitDialog.dismiss();
                    YHSDK.getInstance().onCancelQuitResult();
                }
            });
            mGameExitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            YHSDK.getInstance().onCancelQuitResult();
        }
    }

    // 调用obtainOwnedPurchases查询当前应用拥有的消耗型商品，对未发货的订单进行补发。
    private void queryPurchases(String continuationToken) {
        // Reads owned consumables one page at a time. Each purchase string is paired by index with
        // its signature and passed to deliverProduct. A non-empty continuation token starts the
        // next page request. Failures are only logged.
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE); // 请求的产品类型：消耗型
        req.setContinuationToken(continuationToken);  // 填写上次续传的Token。
        IapClient mClient = Iap.getIapClient(mContext);
        Task<OwnedPurchasesResult> task = mClient.obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {

                //进行必要的参数判空等处理
                // 查询成功后，进行商品发货或者商品权益的下发等操作
                YHLogger.getInstance().i("obtainOwnedPurchases, success:" + result);
                if (result != null) {
                    if (result.getInAppPurchaseDataList() != null) {

                        List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                        List<String> inAppSignature = result.getInAppSignature();

                        // The i-th signature belongs to the i-th purchase, so both lists are read
                        // at the same index.
                        for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                            String inAppPurchaseData = inAppPurchaseDataList.get(i);
                            String inAppPurchaseDataSignature = inAppSignature.get(i);
                            deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature);
                        }
                    }
                    // For example, a first page with a token asks for page two, and so on, until a
                    // page comes back with a null or empty token.
                    if (!TextUtils.isEmpty(result.getContinuationToken())) {
                        // 如果该字段非空，则说明还有商品信息，需要传入此ContinuationToken并重新调用obtainOwnedPurchases接口。
                        queryPurchases(result.getContinuationToken());
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                YHLogger.getInstance().e("obtainOwnedPurchases, fail:" + e.getMessage());
            }
        });
    }

    // 发货
    private void deliverProduct(String inAppPurchaseData, String inAppPurchaseDataSignature) {
        //先进行订单签名验证，签名校验通过后，再将已支付的订单上报服务器发货
        boolean success = CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, payPublicKey);
        // Continues only if the signature matches payPublicKey. A parse error is logged, and
        // purchase states other than PURCHASED are skipped without a report.
        if (success) {
            YHLogger.getInstance().d("inAppPurchaseData:" + inAppPurchaseData);
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                if (purchaseState == InAppPurchaseData.PurchaseState.PURCHASED) {
                    Map<String, String> params = new HashMap<>();
                    params.put("inAppPurchaseData", inAppPurchaseData);
                    // The post runs on a new thread, so the network request never blocks the
                    // caller; for checkout results that caller is the main thread, where Android
                    // forbids network access.
                    new Thread(new Runnable() {
                        public void run() {
                            EvvaVioHttpUtils.httpPost(payCallback, params);
                        }
                    }).start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                YHLogger.getInstance().e("支付成功后上传参数:" + e.getMessage());
            }
        } else {
            // On a failed check only a toast is shown; nothing goes to the server or to YHSDK.
            Toast.makeText(mContext, "支付成功，验签失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Maps the player's extra info to ongetRealNameResult codes. Verified adult gives 1, verified
     * minor 2, unverified 0, and a null result or a failure gives -1.
     */
    public void getRealNameInfo() {
        PlayersClient client = Games.getPlayersClient(mContext);
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(null);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo extra) {
                if (extra != null) {
                    YHLogger.getInstance().d("IsRealName: " + extra.getIsRealName() + ", IsAdult: " +
                            extra.getIsAdult() + ", PlayerId: " + extra.getPlayerId() + ", PlayerDuration: " +
                            extra.getPlayerDuration());
                    if (extra.getIsRealName()) {
                        if (extra.getIsAdult()) {
                            YHSDK.getInstance().ongetRealNameResult(1, "实名认证成年人");
                        } else {
                            YHSDK.getInstance().ongetRealNameResult(2, "实名认证未成年人");
                        }
                    } else {
                        YHSDK.getInstance().ongetRealNameResult(0, "未实名认证");
                    }
                } else {
                    // 接口调用错误。返回空，则表示接口错误，请重试
                    YHSDK.getInstance().ongetRealNameResult(-1, "接口错误");
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    YHLogger.getInstance().e("getPlayerExtraInfo onFailure " + result);
                }
                YHSDK.getInstance().ongetRealNameResult(-1, "接口错误");
            }
        });
    }

}
