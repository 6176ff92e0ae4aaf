/*
 * Adapts the DYBSDK channel SDK to the U8SDK framework through one shared instance. initSDK must
 * run first: it stores the activity, reads the debug flag and registers an activity callback whose
 * onCreate starts DYBSDK initialization and forwards later lifecycle events. A state enum tracks
 * progress through init and login, and lastToken carries a token from a switch or login into the
 * next login call. Outcomes reach U8SDK as onResult codes and listener calls, and exceptions
 * caught in try blocks go to serverLogThrowable.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.CustomerServiceParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.manager.DYBCsComponent;

import org.json.JSONObject;

public class DiyiboSDK {
	
	private static DiyiboSDK instance;
	
	/**
	 * Declaration order matters: isInited and isLogined compare ordinals, so reordering or
	 * inserting constants changes both checks.
	 */
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	private SDKState state = SDKState.StateDefault;
	private Activity context;
	/**
	 * Set from the "isDebug" SDK parameter; only the exact string "1" makes Toast show on-screen
	 * messages.
	 */
	private String isDebug;
	/**
	 * Zone name saved by the latest submitExtraData call and sent as the server name by pay.
	 */
	private String serverName;
	private boolean loginAfterInit = false;		//初始化完成后，是否登录
	/**
	 * Stored on login or switch success, consumed and cleared by login, and cleared by logout and
	 * by the switch listener.
	 */
	private String lastToken = null;			//上次登录或切换账号获得的token
	
	private DiyiboSDK() {
	}
	
	/**
	 * Lazily creates the single instance; DiyiboUser and DiyiboPay both reach the same state
	 * through it.
	 */
	public static DiyiboSDK getInstance() {
		if(instance == null) {
			instance = new DiyiboSDK();
		}
		return instance;
	}
	
	private void parseSDKParams(SDKParams params) {
		isDebug = params.getString("isDebug");
	}
	
	/**
	 * Always logs msg under tag myApp; when debug is "1" it also posts a short toast on the UI
	 * thread through context, so initSDK must have set context before any debug toast.
	 */
	public void Toast(final String msg) {
		if("1".equals(isDebug)) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			});	
		}
		Log.d("myApp", msg);
	}
	
	/**
	 * didExit finishes the given activity and then ends the whole process with System.exit(0);
	 * cancelExit leaves everything running.
	 */
	public void exit(final Activity context) {
		Toast("exit调用成功！");
		DYBSDK.exit(context, new GameExitCallBack() {
			
			@Override
			public void didExit() {
				Toast("exit didExit调用成功！");
				context.finish();//Activity退出

                System.exit(0);
            }

			@Override
			public void cancelExit() {
				
			}

			
		});
	}
	
	/**
	 * Does not initialize DYBSDK directly: it records context, parses params and marks
	 * StateIniting, then registers a callback, and DYBSDK.initSDK runs only when that callback's
	 * onCreate is invoked.
	 */
	public void initSDK(Activity context) {
		this.context = context;
		parseSDKParams(U8SDK.getInstance().getSDKParams());
		this.state = SDKState.StateIniting;
		try {
			U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

				// This and the other overrides except onCreate forward the host activity event
				// unchanged to the matching DYBSDK method.
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					DYBSDK.onActivityResult(requestCode,resultCode,data);
				}

                // Starts DYBSDK init, passes it the launch intent extras and installs the switch
                // listener, which reports a logout and drops any saved token so the next login
                // asks the channel again.
                @Override
				public void onCreate() {
					//执行SDK初始化
					DYBSDK.initSDK(context, new GameInitCallBack() {
						@Override
						public void initSuccess() {
							// Only success advances the state; initFail leaves it at StateIniting
							// and reports nothing through onResult.
							state = SDKState.StateInited;
							Toast("DYBSDK 初始化成功！");
							// Reports code 1 with an empty message through U8SDK.
							U8SDK.getInstance().onResult(1, "");
						}
						
						@Override
						public void initFail() {
							Toast("DYBSDK 初始化失败，请退出重试！");
						}
					});
					DYBSDK.onCreate(context.getIntent().getExtras());
					//设置切换账号回调
	                DYBSDK.switchListener(context, new SDKSwitchCallBack() {
						@Override
						public void doSwitch() {
							Toast("DYBSDK 切换账号!");
			                U8SDK.getInstance().onLogout();
			                lastToken = null;
						}
					});
					
				}

				@Override
				public void onPause() {
					DYBSDK.onPause();
				}

				@Override
				public void onResume() {
					DYBSDK.onResume();
				}

				@Override
				public void onStop() {
					DYBSDK.onStop();
				}

				@Override
				public void onDestroy() {
					DYBSDK.onDestroy();
				}

				@Override
				public void onRestart() {
					DYBSDK.onRestart();
				}

				@Override
				public void onNewIntent(Intent intent) {
					DYBSDK.onNewIntent(intent);
				}

				@Override
				public void onStart() {
					DYBSDK.onStart();
				}

				@Override
				public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
					DYBSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			});
		} catch (Exception e) {
			// An exception while registering is logged here and the state stays StateIniting.
			U8SDK.getInstance().serverLogThrowable(e);
		}
	}
	
	/**
	 * True for StateInited, StateLogin and StateLogined, by ordinal.
	 */
	public boolean isInited() {
		return this.state.ordinal() >= SDKState.StateInited.ordinal();
	}
	
	/**
	 * True only in StateLogined, the last constant.
	 */
	public boolean isLogined() {
		return this.state.ordinal() >= SDKState.StateLogined.ordinal();
	}

	/**
	 * Answered by the customer-service component at call time; DiyiboUser uses this and
	 * isSupportService for the "svip" and "service" names.
	 */
	public boolean isSupportSVip(){
		return DYBCsComponent.getInstance().isSvip();
	}

	public boolean isSupportService(){
		return DYBCsComponent.getInstance().isSupport();
	}
	
	/**
	 * Without network it reports code 0 and leaves the state untouched. Otherwise it enters
	 * StateLogin and either asks DYBSDK to log in or, when lastToken holds a token, reports that
	 * token at once and clears it, so a saved token is used only once.
	 */
	public void login(Activity activity){
		if(!SDKTools.isNetworkAvailable(activity)){
	    	U8SDK.getInstance().onResult(0, "The network now is unavailable");
	    	return;
	    }
		// Set before the branch; both branches move on to StateLogined once a token is reported.
		this.state = SDKState.StateLogin;
	    //判断是否已经切换账号，账号还没登出，但又未退出进程。上次登录的token还被保存
	    if(this.lastToken == null){
	    	String buvid = "";
	    	DYBSDK.login(activity,buvid, new GameLoginCallBack() {
				
				@Override
				public void loginSuccess(LoginResult loginResult) {
					state = SDKState.StateLogined;
					Toast("登录账号成功！ ThirdAppId:" + loginResult.getThirdAppId()+ " ChannelName:" + loginResult.getChannelName()+ " SubChannel:" + loginResult.getAdvChannel() + " Token:" + loginResult.getToken());
                    // A non-numeric appId makes Integer.valueOf throw; the catch logs it and skips
                    // setSDKInfo, but the token is still reported below.
                    try {
                        U8SDK.getInstance().setPackageId(loginResult.getAdvChannel());
                        U8SDK.getInstance().setAppID(Integer.valueOf(loginResult.getAppId()));
                        setSDKInfo(loginResult);
                    } catch (Exception e) {
                        U8SDK.getInstance().serverLogThrowable(e);
                    }
					// Reports code 4 with "token=" plus the token, e.g. "token=abc", then
					// onLoginResult, and keeps the token so a later login call can reuse it.
					String token = loginResult.getToken();
					U8SDK.getInstance().onResult(4, "token=" + token);
			    	U8SDK.getInstance().onLoginResult(token);
					lastToken = token;
				}
				
				// Failure reports code 5 and then a logout; the state stays StateLogin.
				@Override
				public void loginFail() {
					Toast("登录账号失败！");
					U8SDK.getInstance().onResult(5, "");
					U8SDK.getInstance().onLogout();
				}
			});
	    }else{
	    	//重复利用上次换账号的tokoen
			String token = lastToken;
			// Reuse path: no channel call, but the same code 4 and onLoginResult order as a fresh
			// login.
			state = SDKState.StateLogined;
			U8SDK.getInstance().onResult(4, "token=" + token);
        	U8SDK.getInstance().onLoginResult(token);
        	lastToken = null;
	    }
	}
	
	/**
	 * Only the DYBSDK logout callback reports onLogout and clears lastToken; the state enum is not
	 * changed here.
	 */
	public void logout(final Activity activity){
		Toast("logout调用成功！");
		DYBSDK.logout(activity, new GameLogoutCallback() {
			@Override
			public void onLogout() {
				Toast("logout onLogout调用成功！");
					U8SDK.getInstance().onLogout();
					lastToken = null;
			}
		});
	}
	
	public void onBackPressed(final Activity activity){
		Toast("onBackPressed调用成功！");
		DYBSDK.onBackPressed();
	}
	
	/**
	 * 打开客户中心
	 * @param jsonParams
	 */
	public void openServicePage(JSONObject jsonParams){
		try {
            CustomerServiceParams params = new CustomerServiceParams();
            // getString throws JSONException for a missing key, so a payload lacking any key read
            // here opens nothing and the exception goes to serverLogThrowable.
            params.setRoleLevel(jsonParams.getString("roleLevel"));
            params.setRoleId(jsonParams.getString("roleId"));
            params.setRoleName(jsonParams.getString("roleName"));
            params.setRoleVipLevel(jsonParams.getString("vipLevel"));
            params.setServerName(jsonParams.getString("zoneName"));
            params.setServerId(jsonParams.getString("zoneId"));
            params.setTotalRecharg(jsonParams.getString("chargeNum"));
            // entryType maps to a position: "xuanfu" gives 1, "svip" gives 3 and any other string
            // gives 2.
            String typeCs = jsonParams.getString("entryType");
            if (typeCs.equals("xuanfu")) {
                params.setPosition(1);
            }
            else if (typeCs.equals("svip"))
            {
                params.setPosition(3);
            }
            else {
                params.setPosition(2);
            }
			// Uses the activity saved by initSDK rather than a caller-supplied one.
			DYBCsComponent.getInstance().openServicePage(context, params);
			Toast("打开客服界面  roleName:"+jsonParams.getString("roleName")+" roleLevel:"+jsonParams.getString("roleLevel")+" chargeNum: "+jsonParams.getString("chargeNum"));
		} catch (Exception e) {
			U8SDK.getInstance().serverLogThrowable(e);
		}
	}
	
	/**
	 * Builds the channel order only when isInited is true; otherwise it reports code 11 and starts
	 * nothing.
	 */
	public void pay(final Activity activity, PayParams payParams) {
		try{
			if(isInited()){
		    	com.dorrivan.integrate.bean.PayParams params=new com.dorrivan.integrate.bean.PayParams();
		    	Toast("setOrderId: "+payParams.getOrderID());
		    	params.setOrderId(payParams.getOrderID());
		    	// serverName comes from the latest submitExtraData call, not from PayParams.
		    	params.setServerName(serverName);
		    	params.setServerId(payParams.getServerId());
		    	params.setRoleId(payParams.getRoleId());
		    	// Numeric fields become strings via String.valueOf; the balance is fixed at "0"
		    	// and the product name doubles as the description.
		    	params.setRoleLevel(String.valueOf(payParams.getRoleLevel()));
		    	params.setRoleName(payParams.getRoleName());
		    	params.setExchangeRate(String.valueOf(payParams.getRatio()));
		    	params.setRoleBalance("0");
		    	params.setRoleVIPLevel(payParams.getVip());
		    	params.setRoleParty(payParams.getCorpsName());
		    	params.setMoney(String.valueOf(payParams.getPrice()));
		    	// The PayParams extension value is sent as the channel product id.
		    	params.setProductId(payParams.getExtension());
		    	params.setProductName(payParams.getProductName());
		    	params.setProductDesc(payParams.getProductName());
		    	// The pay callbacks only produce Toast output; none of them reports a result
		    	// through U8SDK.
		    	DYBSDK.startPay(activity,params, new GameNewPayCallBack() {

					@Override
					public void payTransactionId(String payOtherInfo) {
						Toast(payOtherInfo);
					}
					
					@Override
					public void paySuccess() {
						Toast("支付成功！");
					}
					
					@Override
					public void payFail() {
						Toast("支付失败！");
					}
					
					@Override
					public void payCancel() {
						Toast("取消支付！");
					}
				});
		    }else{
		    	U8SDK.getInstance().onResult(11, "");
		    }
			
		} catch (Exception e) {
			U8SDK.getInstance().serverLogThrowable(e);
		}
		
	}
	
	/*
	 * 保存登录结果等渠道信息
	 */
    public void setSDKInfo(LoginResult loginData) {
		// Copies login fields into U8SDK.channelInfo under fixed keys, plus the U8SDK version
		// code; an exception on any put is logged and the remaining puts are skipped.
		try {
			U8SDK.getInstance().channelInfo.put("thirdAppId",loginData.getThirdAppId());
	    	U8SDK.getInstance().channelInfo.put("thirdAccoutId",loginData.getThirdAccoutId());
	    	U8SDK.getInstance().channelInfo.put("subChannel",loginData.getSubChannel());
	    	U8SDK.getInstance().channelInfo.put("advChannel",loginData.getAdvChannel());
	    	U8SDK.getInstance().channelInfo.put("userId",loginData.getUserId());
	    	U8SDK.getInstance().channelInfo.put("channelName",loginData.getChannelName());
	    	U8SDK.getInstance().channelInfo.put("appId",loginData.getAppId());
            U8SDK.getInstance().channelInfo.put("SDKVersionCode",U8SDK.getInstance().getSDKVersionCode());
		} catch (Exception e) {
            U8SDK.getInstance().serverLogThrowable(e);
		}
    }
	
	/**
	 * 提交数据
	 * @param extraDataJson
	 */
	public void submitExtraData(JSONObject extraDataJson) {
		try {
	    	SubmitExtraDataParams params = new SubmitExtraDataParams();
	        // A missing key throws, is logged and skips setData; serverName changes only once the
	        // keys up to zoneName have been read.
	        params.setRoleLevel(extraDataJson.getString("roleLevel"));
	    	params.setRoleId(extraDataJson.getString("roleId"));
	    	params.setRoleName(extraDataJson.getString("roleName"));
	    	params.setRoleVIPLevel(extraDataJson.getString("vipLevel"));
	    	params.setRoleBalance(extraDataJson.getString("moneyNum"));
	        params.setServerName(extraDataJson.getString("zoneName"));
            serverName = extraDataJson.getString("zoneName");
	        params.setServerId(extraDataJson.getString("zoneId"));
	        params.setSociety(extraDataJson.getString("corpsName"));
	        params.setrExInfo(extraDataJson.getString("roleCreateTime"));
	        // type maps to a submit type: "levelUp" 3, "exit" 4, "register" 2, anything else 1;
	        // only that default also pushes chargeNum to customer service when supported, and
	        // there chargeNum is required.
	        String type = extraDataJson.getString("type");
	        if("levelUp".equals(type)){
	        	params.setSubmitType(3);
	        }else if("exit".equals(type)){
	        	params.setSubmitType(4);
	        }else if("register".equals(type)){
	        	params.setSubmitType(2);
	        }else{
	        	params.setSubmitType(1);
	        	//同步累计充值到客服工具
	        	if(isSupportService()){
	        		DYBCsComponent.getInstance().setHistoricalTotalRecharg(extraDataJson.getString("chargeNum"));
	        	}
	        }
	        // The debug line reads chargeNum with optString, so it does not fail when chargeNum is
	        // absent.
	        Toast("设置数据  zoneName:"+extraDataJson.getString("zoneName")+" corpsName:"+extraDataJson.getString("corpsName")+" chargeNum: "+extraDataJson.optString("chargeNum"));
	    	// setData success and failure are both ignored.
	    	DYBSDK.setData(context, params, new GameSetDataBack() {
				@Override
				public void setDataSuccess() {
				}

				@Override
				public void setDataFail() {
				}
			});
		} catch (Exception e) {
			U8SDK.getInstance().serverLogThrowable(e);
		}
	}

	/**
	 * On success it updates the package id and channel info but not the app id, reports code 4
	 * then onSwitchAccount, and saves the token so the next login returns it without a channel
	 * prompt. Failure only toasts, and the state is not changed here.
	 */
	public void switchLogin(Activity activity){
 	    DYBSDK.switchAccount(activity, new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult loginData) {
				Toast("切换账号成功！ ThirdAppId:" + loginData.getThirdAppId()+ " ChannelName:" + loginData.getChannelName()+ " SubChannel:" + loginData.getAdvChannel() + " Token:" + loginData.getToken());
	            //这里是跟接入游戏侧对接的接口
	            try {
	                U8SDK.getInstance().setPackageId(loginData.getAdvChannel());
	                setSDKInfo(loginData);
	            } catch (Exception e) {
                    U8SDK.getInstance().serverLogThrowable(e);
                }
	            String token = loginData.getToken();
	            U8SDK.getInstance().onResult(4, "token="+token);
	            U8SDK.getInstance().onSwitchAccount(token);
	            lastToken = token;
			}
			
			@Override
			public void loginFail() {
				Toast("切换账号失败！");
			}
		});
	}

}
