/*
 * Routes account actions (login, account switch, account center, logout, exit, real-name info and
 * role data upload) to an IUser plugin from PluginFactory. When YHSDK reports an action as
 * unsupported, it falls back to local behaviour, such as a simulated login dialog or an immediate
 * result callback. One shared instance holds the plugin, which stays null until init runs, so each
 * delegating call checks it first. submitExtraData sends role data to background uploads and the
 * plugin. Entering the game starts a one-minute repeating online report, and leaving the game
 * stops it. Each report makes an HTTP GET on its own thread and may show an anti-addiction dialog
 * on the main thread.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.evvavio.sdk.IUser;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.ui.BaseFunction;
import com.evvavio.sdk.utils.WriterLogUp;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.record.RecordGameTime;
import com.evvavio.sdk.verify.ReQueenApi;
import com.evvavio.sdk.verify.EvvaVioSubmitExtra;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK用户登录支持类
 *
 */
public class EvvaVioUser {

    /**
     * Created lazily by getInstance and shared by every caller of the static accessor.
     */
    private static EvvaVioUser instance;

    /**
     * Stays null until init runs; while null, isSupport returns false and every delegating method
     * skips the plugin call.
     */
    private IUser userPlugin;
    /**
     * Interval between online reports: 60 * 1000 = 60000 ms, so one report per minute while the
     * player is in the game.
     */
    private int delayMillis = 60 * 1000; //毫秒
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this instance, which
     * is the thread making the first getInstance call, so runnable runs there.
     */
    public Handler handler = new Handler();
    /**
     * Reschedules itself after every report, so it repeats every delayMillis until submitExtraData
     * removes it for dataType 5 or replaces it on the next dataType 3.
     */
    public Runnable runnable =  new Runnable() {
        @Override
        public void run() {
            reportUserOnline();
            handler.postDelayed(this, delayMillis);
        }
    };

    /**
     * 初始化UserPlugin
     */
    public void init(){
        // Casts whatever the factory returns for type 1 to IUser; a null result leaves every
        // plugin-dependent method as a no-op.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
    }

    /**
     * 得到YinHuUser单例
     */
    static public EvvaVioUser getInstance() {
        // The first call also constructs handler and runnable, fixing which thread the online
        // reports run on.
        if (instance == null) {
            instance = new EvvaVioUser();
        }
        return instance;
    }

    /**
     * [是否支持某方法]
     * @param func 方法名字符串
     */
    public boolean isSupport(String func){
        // isUserSupport wraps this, so both answer false until init has produced a plugin.
        return (userPlugin == null) ? false : userPlugin.isSupportMethod(func);
    }

    /**
     * [调用登陆方法]
     */
    public void login(){
    	YHLogger.getInstance().t("login方法被CP调用");

        // With no support reported, a dialog simulates login instead of calling the plugin.
        if(!YHSDK.getInstance().isUserSupport("login")) {

            YHLogger.getInstance().t("-----------模拟user login()-----------");
            final EditText mEditText=new EditText(YHSDK.getInstance().getContext());
    		// The pre-filled text becomes the login result unless the user edits it.
    		mEditText.setText("testToken54");
            AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
            // 设置对话框标题
            builder.setTitle("登录");
            builder.setMessage("请输入账号");

            builder.setView(mEditText);
            builder.setCancelable(true);

            builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    	// The trimmed text is passed as the login result unchecked, so even empty
                    	// input reports code 4 and sets YHSDK.isLogin.
                    	String resultInfo=mEditText.getText().toString().trim();
                    	YHSDK.getInstance().onLoginResult(resultInfo);
                    	YHSDK.getInstance().onResult(4, "模拟登录成功");
                        YHLogger.getInstance().t("模拟登录成功");
                        YHSDK.isLogin=true;
                        dialog.dismiss();

                    }
                });
            // Cancel reports code 5. Because the dialog is cancelable, a back press or outside
            // touch dismisses it without calling either listener, so no result is reported then.
            builder.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YHLogger.getInstance().t("模拟登录失败");
                        YHSDK.getInstance().onResult(5, "模拟登录失败");
                        dialog.dismiss();
                    }
                });
            builder.show();
        }
        else {
            if (null != userPlugin) {
                YHLogger.getInstance().i("-----------EvvaVioUser login()-----------");
                // Marks the player as out of the game; submitExtraData sets the flag back to true
                // when dataType 3 arrives.
                UConfigs.isInTheGame = false;
                // The plugin login and the recorded entry both happen only while isAllowAntiTips
                // is true; otherwise the call ends with no callback.
                if(UConfigs.isAllowAntiTips) {
                    userPlugin.login();
                    WriterLogUp.getInstance().recordData(3265);
                }
            }
        }
    }

    /**
     * [调用登陆方法]
     * @param customData string
     */
    public void login(String customData){

        YHLogger.getInstance().t("login(String customData)方法被CP调用");

        // Unlike login(), there is no simulated fallback: an unsupported method or a null plugin
        // leaves this call with no effect and no callback.
        if (YHSDK.getInstance().isUserSupport("login")) {
            if (null != userPlugin) {
                YHLogger.getInstance().i("-----------EvvaVioUser login()-----------");
                userPlugin.loginCustom(customData);
            }
        }

    }

    /**
     * [调用切换账号方法]
     */
    public void switchLogin() {
    	YHLogger.getInstance().t("switchLogin方法被CP调用");

        // When unsupported, the account switch is reported to YHSDK and completed at once with
        // code 8, without touching the plugin.
        if(!YHSDK.getInstance().isUserSupport("switchLogin")) {
            YHSDK.getInstance().onSwitchAccount();
            YHSDK.getInstance().onResult(8, "切换账号成功");
            return;
        }
        if (null != userPlugin) {
            YHLogger.getInstance().i("-----------EvvaVioUser switchLogin()-----------");
            userPlugin.switchLogin();
        }
    }

    /**
     * [调用用户中心方法]
     */
    public void showAccountCenter(){
    	YHLogger.getInstance().t("showAccountCenter方法被CP调用");

        // Does nothing at all when the method is unsupported or the plugin is null.
        if (YHSDK.getInstance().isUserSupport("showAccountCenter")) {
            if (null != userPlugin) {
                YHLogger.getInstance().i("-----------EvvaVioUser showAccountCenter()-----------");
                userPlugin.showAccountCenter();
            }
        }
    }

    /**
     * [调用登出方法]
     */
    public void logout() {
    	YHLogger.getInstance().t("logout方法被CP调用");

        // The fallback reports code 8, the same code switchLogin's fallback uses, and only then
        // calls onLogout.
        if(!YHSDK.getInstance().isUserSupport("logout")) {
			YHSDK.getInstance().onResult(8, "登出成功");
			YHSDK.getInstance().onLogout();
			return;
		}
        if (null != userPlugin) {
            YHLogger.getInstance().i("-----------EvvaVioUser logout()-----------");
            userPlugin.logout();
        }
    }

    /**
     * [强退方法]
     */
    public void exitGameOnExits() {
        // Two checks are made: YHSDK's support list decides whether anything happens, and the
        // plugin's own isSupportMethod decides between delegating and ending the activity
        // directly. Exceptions are logged and not rethrown.
        if (YHSDK.getInstance().isUserSupport("exitGameOnExit")) {
            YHLogger.getInstance().i("-----------EvvaVioUser exitGameOnExits()-----------");
            try {
                if (isUserSupport("exitGameOnExit")) {
                    userPlugin.exitGameOnExit();
                } else {
                    YHSDK.getInstance().onSureQuitResult();
                    YHSDK.getInstance().getContext().finish();
                }
            } catch (Exception e){
                e.printStackTrace();
                YHLogger.getInstance().e("--上报数据错误:--\n" + e.getMessage());
            }
        }
    }

    /**
     * [数据上传方法]
     * @param extraData 传入UserExtraData
     */
    public void submitExtraData(final UserExtraData extraData) {
        // extraData is dereferenced here, outside the try, so a null argument throws
        // NullPointerException to the caller.
        YHLogger.getInstance().t("submitExtraData方法被CP调用,调用时机dataType:" + extraData.getDataType());

        try {
            // dataType 4, logged as a level-up, goes only to ReQueenApi.levelRequest; every other
            // type is uploaded on a new background thread and then checked below for types 1, 2, 3
            // and 5.
            if (extraData.getDataType() != 4) {
                    //普通接口
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The upload runs concurrently with the rest of this method, so the
                            // plugin may receive the same data before this upload finishes.
                            EvvaVioSubmitExtra.submitExtraY(extraData.getDataType(), extraData);
                        }
                    }).start();

                //--判断角色信息上传情况
                if (extraData.getDataType() == 3) {
                    YHLogger.getInstance().i("UPDATE SUC .TYPE_ENTER_GAME.");
                    //游戏时长记录一下
                    if (!RecordGameTime.isLogined) {
                        RecordGameTime.openByTime();
                        RecordGameTime.selectDataByLastEnd(1);
                    }
                    //上报在线
                    UConfigs.isInTheGame = true;
                    reportUserOnline();
                    // The first report has just run synchronously above; this schedules the next
                    // one a full interval later, in place of any repeat an earlier entry started.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, delayMillis);

                } else if (extraData.getDataType() == 5) {
                    YHLogger.getInstance().i("UPDATE SUC .TYPE_EXIT_GAME.");
                    // Stops further repeats. A report thread that has already started still runs
                    // to completion.
                    handler.removeCallbacks(runnable);
                    //游戏时长记录下
                    RecordGameTime.goEnds();
                    RecordGameTime.selectDataByLastEnd(3);

                } else if (extraData.getDataType() == 1) {
                    YHLogger.getInstance().i("UPDATE SUC .TYPE_SELECT_SERVER.");
                } else if (extraData.getDataType() == 2) {
                    YHLogger.getInstance().i("UPDATE SUC .TYPE_CREATE_ROLE.");
                }

            }else {
                YHLogger.getInstance().i("UPDATE SUC .TYPE_LEVEL_UP.");
                //升级接口
                ReQueenApi.levelRequest(extraData);
            }
            //调用游戏接口。
            if (userPlugin != null) {
                // After the SDK's own handling, the plugin gets every dataType. Without a plugin,
                // printLog shows and logs the data instead.
                userPlugin.submitExtraData(extraData);
            } else {
                YHLogger.getInstance().d("母包调用数据上传接口");
                printLog(extraData);
            }

        }catch (Exception e){
            // Any exception is logged and swallowed, which also skips the remaining steps; for
            // example, a failure in levelRequest means the plugin never receives the data.
            YHLogger.getInstance().e("--上报数据错误:--\n" + e.getMessage());
        }
    }

    /**
     * 控制台输出
     */
    private void printLog(final UserExtraData extraData) {

        // Types 1 to 5 each show a long Toast with extraData.toString() and a matching label;
        // other values only log. The field dump below runs for every type.
        switch (extraData.getDataType()) {
            case 1:
                YHLogger.getInstance().t("选择服务器时上传数据");
                // The Toast is posted through runOnMainThread because submitExtraData, and
                // therefore this method, may be called from any thread.
                YHSDK.getInstance().runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(
                                                                    YHSDK.getInstance().getContext(),
                                                                    "选择服务器时提交用户信息:\n"
                                                                            + extraData.toString(),
                                                                    Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                );
                break;

            case 2:
                YHLogger.getInstance().t("创建角色时上传数据");
                YHSDK.getInstance().runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(
                                                                    YHSDK.getInstance().getContext(),
                                                                    "创建角色时提交用户信息:\n"
                                                                            + extraData.toString(),
                                                                    Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                );
                break;

            case 3:
                YHLogger.getInstance().t("进入游戏时上传数据");
                YHSDK.getInstance().runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(
                                                                    YHSDK.getInstance().getContext(),
                                                                    "进入游戏时提交用户信息:\n"
                                                                            + extraData.toString(),
                                                                    Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                );
                break;

            case 4:
                YHLogger.getInstance().t("角色升级时上传数据");
                YHSDK.getInstance().runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(
                                                                    YHSDK.getInstance().getContext(),
                                                                    "角色升级时提交用户信息:\n"
                                                                            + extraData.toString(),
                                                                    Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                );
                break;

            case 5:
                YHLogger.getInstance().t("退出游戏时上传数据");
                YHSDK.getInstance().runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(
                                                                    YHSDK.getInstance().getContext(),
                                                                    "退出游戏时提交用户信息:\n"
                                                                            + extraData.toString(),
                                                                    Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                );
                break;
            default:
                YHLogger.getInstance().t("其它情况时上传数据");
                break;

        }

        // Runs for every dataType, including those that reach the default branch.
        YHLogger.getInstance().t("****UserExtraData Print Begin****");
        YHLogger.getInstance().t("DataType="+extraData.getDataType());
        YHLogger.getInstance().t("ServerID="+extraData.getServerID());
        YHLogger.getInstance().t("ServerName="+extraData.getServerName());
        YHLogger.getInstance().t("RoleID="+extraData.getRoleID());
        YHLogger.getInstance().t("RoleName="+extraData.getRoleName());
        YHLogger.getInstance().t("RoleLevel="+extraData.getRoleLevel());
        YHLogger.getInstance().t("MoneyNum="+extraData.getMoneyNum());
        YHLogger.getInstance().t("RoleGameName="+extraData.getRoleGameName());
        YHLogger.getInstance().t("extraDate="+extraData.getExtraDate());
        YHLogger.getInstance().t("Others="+extraData.getOthers());
        YHLogger.getInstance().t("GameName="+extraData.getGameName());
        YHLogger.getInstance().t("roleCreateTime="+extraData.getRoleCreateTime());
        YHLogger.getInstance().t("roleLevelUpTime="+extraData.getRoleLevelUpTime());
        YHLogger.getInstance().t("****UserExtraData Print End****");
    }

    /**
     * [退出游戏方法]
     */
    public void exit() {
        YHLogger.getInstance().t("exit方法被CP调用");

        // A null plugin is only logged: no exit callback or fallback reaches the game.
        if (userPlugin == null) {
        	YHLogger.getInstance().d("userPlugin为空");
        }else {
            YHLogger.getInstance().i("-----------EvvaVioUser exit()-----------");
            userPlugin.exit();
        }
    }


    /// 实名制相关逻辑 ///////
    public void getRealNameInfo(){
        YHLogger.getInstance().t("getRealNameInfo方法被CP调用");

        // Unlike the other methods, there is no support check here; only a null plugin stops the
        // call.
        if (null != userPlugin) {
            YHLogger.getInstance().d("-----------RHUser getRealNameInfo()-----------");
            userPlugin.getRealNameInfo();
        }
    }

    public boolean isUserSupport(String func){
        // Goes through the singleton rather than this, so it answers for the shared plugin even if
        // called on another instance.
        return getInstance().isSupport(func);
    }

    private void reportUserOnline(){
        final String url = "https://sdk.example/userOnline/saveUserOnline.html";
        // The parameters are read on the calling thread before the worker starts. A null token
        // from getUToken() throws here, on the handler's or caller's thread.
        final Map<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(YHSDK.getInstance().getAppID()));
        params.put("channelId", String.valueOf(YHSDK.getInstance().getCurrChannel()));
        params.put("userId", YHSDK.getInstance().getUToken().getSdkUserID());
        new Thread(new Runnable() {
            @Override
            public void run() {
                YHLogger.getInstance().d("reportUserOnline params:" + params.toString());
                // The blocking GET runs on the worker thread. A null or empty response skips
                // parsing, and no dialog is shown.
                String s = EvvaVioHttpUtils.httpGet(url, params);
                YHLogger.getInstance().d("用户在线结果:" + s);
                if (!TextUtils.isEmpty(s)){
                    try {
                        JSONObject result = new JSONObject(s);
                        JSONObject data = result.optJSONObject("data");
                        if ( data != null){
                            // optInt yields 0 when "code" is absent, which matches neither dialog
                            // code, so a response without it never shows the dialog.
                            int code = data.optInt("code");

                            String msg = data.optString("msg");

                            YHLogger.getInstance().d("isAllowAntiTips:" + UConfigs.isAllowAntiTips);
                            if (UConfigs.isAllowAntiTips) {
                                // The dialog appears only for these two codes while
                                // isAllowAntiTips is true. code and msg are effectively final, so
                                // the main-thread runnable can capture them.
                                if (code == 20000 || code == 20002) {
                                    YHLogger.getInstance().d("执行防沉迷弹框");
                                    //防沉迷弹框
                                    YHSDK.getInstance().runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BaseFunction.antiAddictionDialog(code, msg);
                                        }
                                    });
                                }
                            }
                        }
                    }catch (Exception e){
                        // Parse failures are only logged. The repeat schedule lives on the
                        // handler, so it continues regardless.
                        YHLogger.getInstance().e("用户在线 Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }
}
