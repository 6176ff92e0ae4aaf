/*
 * Static facade the game calls for init, account, payment, data reporting and Activity lifecycle
 * events; each call is delegated to the SDKDYB singleton. InterfaceRecordManager serves as shared
 * state: initSDK and several other calls add records, and the gated methods consult the INIT_SDK
 * record. login and startPay also each keep a 3000 ms debounce in static fields.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.achive.SimulateDialog;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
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
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.manager.DYBPyComponent;
import com.dorrivan.integrate.manager.InterfaceRecordManager;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.ParamsCheckoutUtils;

import java.util.HashMap;

/**
 * Static entry point for the game. Most calls are gated on record INIT_SDK, which only initSDK adds; when
 * it is missing they show a toast and do not proceed.
 */
public class DYBSDK {
	/**
	 * Time of the last login attempt that passed the debounce, in epoch milliseconds; the initial
	 * 0 lets the first call through.
	 */
	private static long mLastLoginTime;
	/**
	 * Same for startPay, kept separate so a login does not block a payment.
	 */
	private static long mLastPayTime;

	private DYBSDK() {
	}

	public static void initSDK(Activity mainActivity, GameInitCallBack callback){
		Log.i("DYB_SDK", "init");
		// The record is added before delegation, so the gated methods open even if SDKDYB's init
		// later fails.
		InterfaceRecordManager.addRecord(InterfaceRecordManager.INIT_SDK);
		// Delegates with an empty appId; the overload below passes the caller's appId.
		SDKDYB.getInstance().initSDK(mainActivity,"",callback);
	}

	public static void initSDK(Activity mainActivity, String appId, GameInitCallBack callback){
		Log.i("DYB_SDK", "init");
		InterfaceRecordManager.addRecord(InterfaceRecordManager.INIT_SDK);
		SDKDYB.getInstance().initSDK(mainActivity,appId,callback);
	}

	
	public static void checkWxAuth(GameCheckWxAuthCallBack callback){
		Log.i("DYB_SDK", "dyb_DybCheckWxAuthListener");
		SDKDYB.getInstance().checkWxAuth(callback);
	}

	public static void setFloatVisible(boolean visible) {
		SDKDYB.getInstance().setFloatVisible(visible);
	}

	public static void login(Activity activity, String appId, GameLoginCallBack callback) {
		// ignore repeated login calls within 3 seconds
		if(System.currentTimeMillis()-mLastLoginTime<3000){
			return;
		}
		// The time is stored before the init check, so a call rejected for missing init still
		// blocks login for 3 seconds: a call at t=0 without init and a retry at t=2000 after init
		// both fail, the second silently.
		mLastLoginTime = System.currentTimeMillis();
		Log.i("DYB_SDK", "login");
		// Login is gated on record INIT_SDK. Record LOGIN is added only after that check passes.
		if (!InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK)) {
			LogUtil.toast(activity, "SDK尚未初始化！");
			return;
		}
		// LOGIN is recorded before SDKDYB.login runs, so it marks the attempt, not a completed
		// login.
		InterfaceRecordManager.addRecord(InterfaceRecordManager.LOGIN);
		SDKDYB.getInstance().login(activity, appId, callback);
	}

	public static void switchAccount(Activity activity, GameLoginCallBack callback) {
		Log.i("DYB_SDK", "switch");
		if (!InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK)) {
			LogUtil.toast(activity, "SDK尚未初始化！");
			return;
		}
		// Unlike login, no record is added and no debounce applies.
		SDKDYB.getInstance().switchAccount(activity, callback);
	}

	public static void logout(Activity activity, GameLogoutCallback callback) {
		Log.i("DYB_SDK", "logout");
		if (!InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK)) {
			LogUtil.toast(activity, "SDK尚未初始化！");
			return;
		}
		SDKDYB.getInstance().logout(activity, callback);
	}

	public static void switchListener(Activity activity, SDKSwitchCallBack listener) {
		if (!InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK)) {
			LogUtil.toast(activity, "SDK尚未初始化！");
			return;
		}
		// SWITCH is recorded only once the init gate passes.
		InterfaceRecordManager.addRecord(InterfaceRecordManager.SWITCH);
		SDKDYB.getInstance().switchListener(activity, listener);
	}

	public static void exit(Activity activity, GameExitCallBack callback) {
		if (!InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK)) {
			LogUtil.toast(activity, "SDK尚未初始化！");
			return;
		}
		InterfaceRecordManager.addRecord(InterfaceRecordManager.EXIT);
		SDKDYB.getInstance().exit(activity, callback);
	}
	
	public static void invite(Activity activity, InviteParams params, GameInviteCallBack callback){
		// Not gated on INIT_SDK, like share, parise, callCustomerService and expandablePay.
		SDKDYB.getInstance().invite(activity,params,callback);
	}

	public static void share(Activity activity, ShareParams params, GameShareCallBack callback){
		SDKDYB.getInstance().share(activity,params,callback);
	}
	
	public static void parise(Activity activity, PariseParams params, GamePariseCallBack callback){
		SDKDYB.getInstance().parise(activity,params,callback);
	}

	public static void callCustomerService(Activity activity){
		SDKDYB.getInstance().callCustomerService(activity);
	}

	public static void expandablePay(Activity activity, HashMap<String,String> params){
		SDKDYB.getInstance().expandablePay(activity,params);
	}

	public static void startPay(Activity activity, PayParams payParams,GameNewPayCallBack callback) {
		long currentTimeMillis = System.currentTimeMillis();
		// A second call within 3000 ms shows a toast and returns; calls at t=0 and t=2500 let only
		// the first through, while one at t=3000 passes since 3000 is not below 3000.
		if (currentTimeMillis - mLastPayTime < 3000) {
			Toast.makeText(activity, "请求频繁，请稍后重试~", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stored before the init and params checks, so a rejected call still starts the 3-second
		// window.
		mLastPayTime = currentTimeMillis;
	
		if (!InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK)) {
			LogUtil.toast(activity, "SDK尚未初始化！");
			return;
		}
		// Invalid params end the call before record PAY is added.
		if (!ParamsCheckoutUtils.checkoutPay(activity, payParams)) {
			return;

		}
		// PAY is recorded in simulate mode too, before the dialog replaces the real payment.
		InterfaceRecordManager.addRecord(InterfaceRecordManager.PAY);
		if (DYBPyComponent.getInstance().isSimulate()) {
			// In simulate mode the dialog receives the params and callback, and the method returns
			// without the confinement check or SDKDYB.startPay.
			SimulateDialog dialog = new SimulateDialog(activity, 5, "支付接口测试", "以下是传入的支付参数：\n\n" + payParams.toString(), "支付", "取消");
			dialog.setPayParams(payParams, callback);
			dialog.show();
			return;
		} else {
			//由sdk内部限制
			if(SDKDYB.getInstance().isConfined()){
				LogUtil.toast(activity, "您暂时无法支付");
				return;
			}
		}
		SDKDYB.getInstance().startPay(activity, payParams,callback);
	}
	
	public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callback){
		if (!InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK)) {
			LogUtil.toast(activity, "SDK尚未初始化！");
			return;
		}
		
		// Parameters are validated only in simulate mode; outside it only the null check below
		// guards the call.
		if (DYBPyComponent.getInstance().isSimulate()) {
			if(!ParamsCheckoutUtils.checkoutSetData(activity, params)) {
				return;
			}
		}
		
		// A null params object ends the call without a message or callback.
		if(params==null){
			return;
		}
		LogUtil.i("setData: "+params.toString());
		
		// SDKDYB.setData runs for every non-null params before the type-specific submit or upload.
		SDKDYB.getInstance().setData(activity, params, callback);
		
		// The submit type itself is stored as a record id, so its values share the id space of the
		// InterfaceRecordManager constants.
		InterfaceRecordManager.addRecord(params.getSubmitType());
		
		// Type 1 goes to submitExtraData; any value other than 1 and 2, zero and negatives
		// included, goes to uploadUser.
		if(params.getSubmitType() == 1){
			SDKDYB.getInstance().submitExtraData(activity, params);
		}else if(params.getSubmitType() == 2){
			// type 2 is neither submitted nor uploaded
		}else{
			SDKDYB.getInstance().uploadUser(activity, params);
		}
	}
	
	public static void antiAddiction(Activity activity,GameAntiAddictionCallBack callback){
		SDKDYB.getInstance().antiAddiction(activity, callback);
	}
	
	public static void registerRealName(Activity activity,GameRealNameCallBack callBack){
		SDKDYB.getInstance().registerRealName(activity, callBack);
	}
	
	public static void getRealNameInfo(Activity activity,GameRealNameInfoCallBack callBack){
		SDKDYB.getInstance().getRealNameInfo(activity, callBack);
	}
	
	public static void launchMarket(Activity activity){
		SDKDYB.getInstance().launchMarket(activity);
	}
	
	public static boolean isSupportForum(){
		return SDKDYB.getInstance().isSupportForum();
	}
	
	public static void openForum(Activity activity){
		// Does nothing when SDKDYB reports no forum support.
		if(isSupportForum()){
			SDKDYB.getInstance().openForum(activity);
		}
	}
	
	public static boolean isSupportRealName(){
		return SDKDYB.getInstance().isSupportRealName();
	}
	
	public static boolean isLoginByQQ(){
		return SDKDYB.getInstance().isLoginByQQ();
	}
	

	@Deprecated
	public static void qzonePay(final Activity activity, String gameInfo, String extraData) {
		SDKDYB.getInstance().qzonePay(activity, gameInfo, extraData);
	}

	/**
	 * 回调接口 方法 生命周期
	 * 
	 */
	public static void onStart() {
		// onStart, onResume, onPause, onStop, onRestart and onCreate add a lifecycle record before
		// delegating; onDestroy and the remaining callbacks only log and delegate.
		Log.i("DYB_SDK", "dyb_onStart");
		InterfaceRecordManager.addRecord(InterfaceRecordManager.ON_START);
		SDKDYB.getInstance().onStart();
	}

	public static void onResume() {
		Log.i("DYB_SDK", "dyb_onResume");
		InterfaceRecordManager.addRecord(InterfaceRecordManager.ON_RUSUME);
		SDKDYB.getInstance().onResume();
	}

	public static void onPause() {
		Log.i("DYB_SDK", "dyb_onPause");
		InterfaceRecordManager.addRecord(InterfaceRecordManager.ON_PAUSE);
		SDKDYB.getInstance().onPause();
	}
	

	public static void onStop() {
		Log.i("DYB_SDK", "dyb_onStop");
		InterfaceRecordManager.addRecord(InterfaceRecordManager.ON_STOP);
		SDKDYB.getInstance().onStop();
	}
	

	public static void onRestart() {
		Log.i("DYB_SDK", "dyb_onRestart");
		InterfaceRecordManager.addRecord(InterfaceRecordManager.ON_RESTART);
		SDKDYB.getInstance().onRestart();
	}

	public static void onDestroy() {
		Log.i("DYB_SDK", "dyb_onDestroy");
		SDKDYB.getInstance().onDestroy();

	}

	public static void onConfigurationChanged(Configuration newConfig) {
		Log.i("DYB_SDK", "dyb_onConfigurationChanged");
		SDKDYB.getInstance().onConfigurationChanged(newConfig);
	}

	public static void onCreate(Bundle savedInstanceState) {
		Log.i("DYB_SDK", "dyb_onCreate");
		InterfaceRecordManager.addRecord(InterfaceRecordManager.ON_CREATE);
		SDKDYB.getInstance().onCreate(savedInstanceState);

	}

	public static void onNewIntent(Intent intent) {
		Log.i("DYB_SDK", "dyb_onNewIntent");
		SDKDYB.getInstance().onNewIntent(intent);

	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i("DYB_SDK", "dyb_onRequestPermissionsResult_" + requestCode);
		SDKDYB.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("DYB_SDK", "dyb_onActivityResult");
		SDKDYB.getInstance().onActivityResult(requestCode, resultCode, data);

	}

	public static void onBackPressed() {
		Log.i("DYB_SDK", "dyb_onBackPressed");
		SDKDYB.getInstance().onBackPressed();
	}

	public static void onSaveInstanceState(Bundle outState) {
		Log.i("DYB_SDK", "dyb_onSaveInstanceState");
		SDKDYB.getInstance().onSaveInstanceState(outState);

	}

}
