/*
 * Bridges the game's integration layer to the YHSDK channel SDK. initSDK registers one listener
 * that turns channel callbacks for auth, real-name, logout, init and pay into SDKHelper
 * notifications, and it forwards activity lifecycle events to YHSDK. Login and real-name queries
 * share one path: login sets isLogin, a successful auth stores mToken and asks the channel for
 * real-name info, and onGetRealNameResult then either logs in through UserManager or reports a
 * real-name result, depending on isLogin. Pay and role-data calls translate PayParams and
 * SubmitExtraDataParams into the channel's own parameter objects. Every later result reaches the
 * game only through the listener set in initSDK, so initSDK must be called first.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.LogUtil;
import com.evvavio.sdk.IYHActivitySDKListener;
import com.evvavio.sdk.InitResult;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道SDK的对接类
 */
public class SDKImpl implements RealNameItf {
	/**
	 * Single shared instance; the fields below keep login state between calls.
	 */
	private static SDKImpl mInstance;

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static SDKImpl getInstance() {
		if (mInstance == null) {
			mInstance = new SDKImpl();
		}
		return mInstance;
	}
	// 代表是否手动登录，
	private boolean isLogin;
	//游戏名
	private String mGameName;
	/**
	 * Set only by a successful onAuthResult; isSupportRealName and the real-name callback read its
	 * user ID and token.
	 */
	private UToken mToken;

	/**
	 * Uses the channel's own exit flow when the channel supports it. Otherwise it shows a
	 * confirmation dialog on the UI thread, where confirm ends the process with System.exit(0) and
	 * cancel only closes the dialog.
	 */
	public void exit(final Activity activity) {

		if (EvvaVioUser.getInstance().isSupport("exit")) {
			YHSDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					EvvaVioUser.getInstance().exit();
				}
			});
		} else {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("您确定要退出游戏?")
							.setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					}).show();
				}
			});
		}

	}

	/**
	 * Passes needRealName as false, so this entry always ends in SDKHelper.getRealNameInfoFail()
	 * without asking the channel.
	 */
	@Override
	public void getRealNameInfo(Activity activity) {
		realNameInfoListener(activity, "", "", false);
	}

	/**
	 * 初始化SDK，包括登录、支付、登出等所有操作的监听，全部在这里
	 */
	public void initSDK(final Activity activity) {
		// All setup runs on the UI thread, and the listener is registered before YHSDK.init so
		// that results reported from init onward have a receiver.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mGameName = DeviceUtil.getAppName(activity);
				YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {

					@Override
					public void onAuthResult(UToken uToken) {
						// On success the token is stored and the channel is asked for real-name
						// info. The answer arrives in onGetRealNameResult, which finishes either
						// the login or the real-name report.
						if (uToken.isSuc()) {
							mToken = uToken;
							if (EvvaVioUser.getInstance().isSupport("getRealName")) {
								YHSDK.getInstance().runOnMainThread(new Runnable() {

									@Override
									public void run() {
										EvvaVioUser.getInstance().getRealNameInfo();
									}
								});
							} else {
								LogUtil.i("调用示例平台自己的实名认证接口");
							}
						} else {
							showToast(activity, "获取Token失败");
							LogUtil.e("获取Token失败");
							SDKHelper.loginFail();
						}
					}

					@Override
					public void onCancelQuitResult() {
					}

					@Override
					public void onGetRealNameResult(int result, String message) {
						// Maps the channel's result code to the real_name_type string passed on:
						// 0→"0", 1→"1", 3→"2", 4→"3", and both 2 and 5→"4". Any unlisted code
						// keeps "0" and still proceeds, while -1 shows the channel's message and
						// stops.
						String real_name_type = "0";
						boolean isNeedToLogin = true;
						switch (result) {
							case 0:
								real_name_type = "0";
								break;
							case 1:
								real_name_type = "1";
								break;
							case 2:
								real_name_type = "4";
								break;
							case 3:
								real_name_type = "2";
								break;
							case 4:
								real_name_type = "3";
								break;
							case 5:
								real_name_type = "4";
								break;
							case -1:
								isNeedToLogin = false;
								showToast(activity, message);
								break;
						}
						// Depends on mToken from an earlier successful onAuthResult. isLogin picks
						// the branch in registerRealNameListener. On -1, only the login flow
						// reports loginFail; a plain real-name query just gets the toast.
						if (isNeedToLogin) {
							registerRealNameListener(activity, String.valueOf(mToken.getUserID()), mToken.getToken(), real_name_type, isLogin);
						} else if (isLogin) {
							SDKHelper.loginFail();
						}
					}

					@Override
					public void onInitResult(InitResult result) {
					}

					@Override
					public void onKeyDowns(int keyCode, KeyEvent event) {
					}

					@Override
					public void onLoginResult(String message) {
					}

					@Override
					public void onLogout() {

						if (SDKDYB.getInstance().getLogoutCallBack() == null) {
							// 如果没有给登出监听，默认调用切换账号
							SDKHelper.doSwitch();
						} else {
							SDKHelper.onLogout();
						}

					}

					@Override
					public void onPayResult(YHPayResult result) {
					}

					@Override
					public void onResult(int errorCode, String errorMsg) {
						// Only codes 1, 2, 5, 10 and 11 are acted on, and every other code is
						// ignored. Pay success is reported with null, so no order data reaches
						// SDKHelper from here.
						switch (errorCode) {
							case 1:
								//初始化成功
								SDKHelper.initSuccess();
								break;
							case 2:
								//初始化失败
								SDKHelper.initFail();
								break;
							case 5:
								//登录失败
								SDKHelper.loginFail();
								break;
							case 10:
								//支付成功
								SDKHelper.paySuccess(null);
								break;
							case 11:
								//支付失败
								SDKHelper.payFail();
								break;
							default:
								break;
						}

					}

					@Override
					public void onSureQuitResult() {
					}

					@Override
					public void onSwitchAccount() {
						//切换账号
						SDKHelper.doSwitch();
					}

					@Override
					public void onSwitchAccount(String data) {
						//切换账号
						SDKHelper.doSwitch();
					}
				});
				// 初始化
				YHSDK.getInstance().init(activity);
				YHSDK.getInstance().onCreate();
				// Each lifecycle hook forwards the event to YHSDK first and then to the adapter's
				// own handling.
				SDKDYB.getInstance().setActivityCallback( new ActivityListenerAdapter(){

					public void onActivityResult(int requestCode, int resultCode,
							Intent data) {
						YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
						super.onActivityResult(requestCode, resultCode, data);
					}

					public void onConfigurationChanged(
							Configuration newConfig) {
						YHSDK.getInstance().onConfigurationChanged(newConfig);
						super.onConfigurationChanged(newConfig);
					}

					public void onDestroy() {

						YHSDK.getInstance().onDestroy();
						super.onDestroy();
					}

					public void onNewIntent(Intent intent) {
						YHSDK.getInstance().onNewIntent(intent);
						super.onNewIntent(intent);
					}

					public void onPause() {
						YHSDK.getInstance().onPause();
						super.onPause();
					}

					public void onRestart() {
						YHSDK.getInstance().onRestart();
						super.onRestart();
					}

					public void onResume() {
						YHSDK.getInstance().onResume();
						super.onResume();
					}

					public void onStart() {
						YHSDK.getInstance().onStart();
						super.onStart();
					}

					public void onStop() {
						YHSDK.getInstance().onStop();
						super.onStop();
					}});
			}
		});
	}

	/**
	 * 解析开发者自定义的对接参数
	 */
	private void parseSDKParams(SDKConfigData sdkParams) {
	}

	/**
	 * Runs parseSDKParams on the config before doing the same setup as initSDK(Activity).
	 */
	public void initSDK(Activity activity, final SDKConfigData sdkParam) {
		parseSDKParams(sdkParam);
		initSDK(activity);
	}

	/**
	 * Returns true only after a successful auth and only when the channel supports getRealName, so
	 * it is always false before login.
	 */
	@Override
	public boolean isSupportRealName() {//判断是否支持获取实名制的入口，true支持，false不支持
		if (mToken != null && mToken.isSuc()) {
			return EvvaVioUser.getInstance().isSupport("getRealName");
		} else {
			return false;
		}


	}

	/**
	 * 登录
	 */
	public void login(Activity activity) {
		// Marks a login flow, so the real-name answer that follows auth starts UserManager.login
		// instead of a real-name success report.
		isLogin = true;
		YHSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				EvvaVioUser.getInstance().login();
			}
		});
	}

	/**
	 * 登出
	 */
	public void logout(Activity activity) {
		EvvaVioUser.getInstance().logout();
	}

	/**
	 * 支付
	 */
	public void pay(Activity activity, final PayParams data) {
		// 调用渠道支付接口
		YHSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				YHPayParams params = new YHPayParams();
				params.setBuyNum(1);
				params.setCoinNum(100);
				params.setExtension(data.getOrderId());
				// The money value must be a plain integer string, because Integer.parseInt throws
				// NumberFormatException inside this Runnable for anything else.
				params.setPrice(Integer.parseInt(data.getMoney()));
				params.setProductId(data.getProductId());
				params.setProductName(data.getProductName());
				params.setProductDesc(data.getProductDesc());
				params.setRoleId(data.getRoleId());
				// A missing or non-numeric role level falls back to 0 instead of failing the
				// payment; for example, "" gives 0.
				int roleLevel = 0;
				try {
					roleLevel = Integer.parseInt(data.getRoleLevel());
				} catch (Exception e) {
					roleLevel = 0;
				}
				params.setRoleLevel(roleLevel);
				params.setRoleName(data.getRoleName());
				params.setServerId(data.getServerId());
				params.setServerName(data.getServerName());
				params.setVip(data.getRoleVIPLevel());
				EvvaVioPay.getInstance().pay(params);
			}
		});
	}

	@Override
	public void realNameInfoListener(final Activity activity, String userId, String token, boolean needRealName) {
		if (needRealName) {
			registerRealName(activity);
		} else {
			//不受实名制限制

			SDKHelper.getRealNameInfoFail();
		}
	}

	@Override
	public void registerRealName(Activity activity) {
		// Clears the login flag, so the channel's answer is reported through
		// registerRealNameSuccess and does not start a login.
		isLogin = false;

		YHSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				EvvaVioUser.getInstance().getRealNameInfo();
			}
		});
	}

	@Override
	public void registerRealNameListener(final Activity activity, String userId, String token, String real_name_type, boolean islogin) {
		// In the login flow, the uid and token go to UserManager.login as a JSON string such as
		// {"uid":"123","token":"abc"}, together with real_name_type. A JSONException is only
		// printed, so in that case neither a login nor a failure is reported.
		if (islogin) {
			// 登录流程中，拿到实名信息后在这里进行登录
			JSONObject object = new JSONObject();
			try {
				object.put("uid", userId);
				object.put("token", token);
				UserManager.getInstance().login(object.toString(), activity, real_name_type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			//如果是获取实名制信息的接口，到这里就成功了
			SDKHelper.registerRealNameSuccess(real_name_type);
		}
	}

	/**
	 * 上传角色信息
	 */
	public void setData(Activity activity, final SubmitExtraDataParams data) {
		final UserExtraData extraData = new UserExtraData();

		int submitType = data.getSubmitType();
		// Translates the game's submit type into the channel's data type: 1→3, 2→2, 3→4, 4→5. Any
		// other value leaves setDataType uncalled.
		switch (submitType) {
			case 1:
				extraData.setDataType(3);
				break;
			case 2:
				extraData.setDataType(2);
				break;
			case 3:
				extraData.setDataType(4);
				break;
			case 4:
				extraData.setDataType(5);
				break;

			default:
				break;
		}

		// 区服ID
		extraData.setServerID(Integer.parseInt(data.getServerId()));
		// 区服名称
		extraData.setServerName(data.getServerName());
		// 角色ID
		extraData.setRoleID(data.getRoleId());
		// 角色名称
		extraData.setRoleName(data.getRoleName());
		// 角色等级
		extraData.setRoleLevel(data.getRoleLevel());
		// 游戏货币数量
		extraData.setMoneyNum(0);
		// 角色工会名称
		extraData.setRoleGameName("无");


		// 玩家VIP等级
		extraData.setOthers("VIP1");

		//设置游戏名
		extraData.setGameName(mGameName);

		// The role creation time, in seconds, comes from getrExInfo when that value parses as a
		// long. Otherwise it stays at the current time; for example, "1700000000" is used as it
		// is, while "" falls back to now.
		long time =System.currentTimeMillis()/1000;
		try {
			time = Long.parseLong(data.getrExInfo());
		} catch (Exception e) {

		}
		// 角色创建时间
		extraData.setRoleCreateTime(time);

		// 角色升级时间
		extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
		EvvaVioUser.getInstance().submitExtraData(extraData);
	}

	/**
	 * 切换帐号
	 */
	public void switchAccount(Activity activity) {
		EvvaVioUser.getInstance().switchLogin();
	}

	/**
	 * Does nothing for a null activity. Otherwise it posts the toast to the UI thread, so it can
	 * be called from SDK callbacks on any thread.
	 */
	private void showToast(final Activity activity, final String msg) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
