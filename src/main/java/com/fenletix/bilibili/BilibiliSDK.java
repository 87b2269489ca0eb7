/*
 * Singleton bridge between the host SDK (FENLETIX, GSUser) and GSCPubCommon. It turns each channel
 * callback into a FENLETIX success or failure result carrying a GSCode and method name.
 * applicationOnCreate must run first because it sets gameSdk. init then reads the channel ids from
 * packed SDK params, initializes the channel SDK and registers account and activity listeners.
 * login, logout, pay and the event methods reuse those ids. hasInitDC tracks whether initDC has
 * started the heartbeat; a logout success or an account invalidation clears it.
 */
package com.fenletix.bilibili;

import android.os.Bundle;

import com.android.data.sdk.domain.model.DataParamsModel;
import com.bsgamesdk.android.callbacklistener.AccountCallBackListener;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.ExitCallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;
import com.gs.sdk.ActivityCallbackAdapter;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.GSCode;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.params.UTResult;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.utils.LogUtils;
import com.calvalio.pub.GSCPubCommon;
import com.fenletix.core.util.dev.SDKParams;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;

public class BilibiliSDK {
	private static BilibiliSDK instance;
	/**
	 * Channel ids read in init and used by login's extension JSON, initDC, pay and eventLogin. All
	 * but app_id fall back to an empty string when absent.
	 */
	private String app_id;
	private String server_id;
	private String merchant_id;
	private String app_key;
	private static final String TAG = "BilibiliSDK";
	/**
	 * Set only by applicationOnCreate. Every other method dereferences it, so calling them earlier
	 * throws NullPointerException.
	 */
	private GSCPubCommon gameSdk;
	/**
	 * True from the first initDC until a logout succeeds or the account is invalidated, so
	 * repeated logins in one session start the heartbeat once.
	 */
	private boolean hasInitDC = false;

	private BilibiliSDK() {

	}

	public static BilibiliSDK getInstance() {
		if (instance == null) {
			instance = new BilibiliSDK();
		}
		return instance;
	}

	public void applicationOnCreate() {
		GSLogger.d(TAG, "start applicationOnCreate");
		gameSdk = GSCPubCommon.getInstance();
		GSCPubCommon.applicationAttach(FENLETIX.getInstance().getApp());
	}
	
	public void init() {
		GSLogger.d(TAG, "start init");
		SDKParams sdkParams = PackUtils.getInstance().getSDKParams();
		// Only app_id is required: a missing key fails init at once, while the other three ids
		// fall back to empty strings.
		if (!sdkParams.contains("gs_bilibili_app_id")) {
			GSLogger.d(TAG, "gs_bilibili_app_id not found");
			FENLETIX.getInstance()
					.onFailListenerResult(GSCode.INIT_FAILED, "method_init", "初始化失败:参数缺失");
			return;
		}
		merchant_id = sdkParams.getString("gs_bilibili_merchant_id","");
		app_id = sdkParams.getString("gs_bilibili_app_id","");
		server_id = sdkParams.getString("gs_bilibili_server_id","");
		app_key = sdkParams.getString("gs_bilibili_app_key","");
		LogUtils.d(merchant_id,app_id,server_id);
		// sdk初始化
		try {
			// If this call throws, init reports failure and returns before the account and
			// activity listeners below are registered.
			gameSdk.init(FENLETIX.getInstance().getContext(),
					merchant_id,app_id,server_id,app_key,
					new InitCallbackListener() {
						@Override
						public void onSuccess() {
							GSLogger.d(TAG, " init onSuccess");
							FENLETIX.getInstance().onSuccessListenerResult(
											GSCode.INIT_SUCCESS,
											"method_init", "初始化成功");
						}
	
						@Override
						public void onFailed() {
							GSLogger.d(TAG, " init onFailed");
							FENLETIX.getInstance().onFailListenerResult(
											GSCode.INIT_FAILED, "method_init",
											"初始化失败");
						}
					},
					new ExitCallbackListener() {
						@Override
						public void onExit() {
							GSLogger.d(TAG, " onExit ");
							gameSdk.stopHeart(FENLETIX.getInstance().getContext());
							// Runs from init's exit listener after the heartbeat stops.
							// System.exit(0) ends the process immediately, so nothing after this
							// callback runs.
							System.exit(0);
						}
					});
		} catch (Exception e) {
			LogUtils.d("init  end： "+ e.getMessage());
			FENLETIX.getInstance().onFailListenerResult(GSCode.INIT_FAILED, "method_init", "初始化失败");
			return;
		}
		
		//注销监听
		gameSdk.setAccountListener(new AccountCallBackListener() {
			@Override
			public void onAccountInvalid() {
				GSLogger.d(TAG, " 账号已登出 ");
				// An invalidation by the channel reaches the host as a successful logout. Clearing
				// hasInitDC lets the next login's initDC restart the heartbeat.
				FENLETIX.getInstance().onSuccessListenerResult(GSCode.LOGOUT_SUCCESS, "method_logout", "账号已登出");
				gameSdk.stopHeart(FENLETIX.getInstance().getContext());
				hasInitDC = false;
			}
		});
		
		//appOnline
		FENLETIX.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onResume() {
				// Lifecycle mapping: resume marks the app online and stop marks it offline;
				// destroy marks it destroyed and also stops the heartbeat.
				gameSdk.appOnline(FENLETIX.getInstance().getContext());
			}

			@Override
			public void onStop() {
				gameSdk.appOffline(FENLETIX.getInstance().getContext());
			}

			@Override
			public void onDestroy() {
				gameSdk.appDestroy(FENLETIX.getInstance().getContext());
				gameSdk.stopHeart(FENLETIX.getInstance().getContext());
			}
		});

		GSUser.getInstance().setChannelName("bilibili");
		GSUser.getInstance().setChannelVersion("5.9.0");
	}

	public void login() {
		GSLogger.d(TAG, " start login ");
		gameSdk.login(new CallbackListener() {
			@Override
			public void onError(BSGameSdkError error) {
				GSLogger.d(TAG, 
						"login  onErrorErrorCode : " + error.getErrorCode() + "ErrorMessage : " + error.getErrorMessage());
				// onError and onFailed are handled the same way: both report LOGIN_FAILED with the
				// channel's message.
				FENLETIX.getInstance().onFailListenerResult(GSCode.LOGIN_FAILED, "method_login", error.getErrorMessage());
			}

			@Override
			public void onFailed(BSGameSdkError error) {
				GSLogger.d(TAG, 
						"login  onFailedErrorCode : " + error.getErrorCode() + "ErrorMessage : " + error.getErrorMessage());
				FENLETIX.getInstance().onFailListenerResult(GSCode.LOGIN_FAILED, "method_login", error.getErrorMessage());
			}

			@Override
			public void onSuccess(Bundle data) {
				try {
					GSLogger.d(TAG, "login  onSuccess");
					// The channel's access_token is passed on as access_key, together with uid and
					// the merchant and server ids from init.
					String access_key = data.getString("access_token");
					String uid = data.getString("uid");
					final JSONObject extensionJson = new JSONObject();
					extensionJson.put("access_key", access_key);
					extensionJson.put("uid", uid);
					extensionJson.put("merchant_id", merchant_id);
					extensionJson.put("server_id", server_id);
					//初始化数据中心
					initDC(uid);
					// initDC has already run before this query, so the heartbeat is started
					// however the query ends.
					GSCPubCommon.getInstance().isRealNameAuth(new CallbackListener() {
						@Override
						public void onSuccess(Bundle data) {
							boolean isRealNameAuth = data.getBoolean("isRealNameAuth"); 
							// Worked values: isRealNameAuth true gives realNameStatus "1", isAdult
							// "1" and userAge "20"; false gives "0" for all three. All values are
							// strings.
							extensionJson.put("realNameStatus",isRealNameAuth ? String.valueOf(1) : String.valueOf(0));
							extensionJson.put("isAdult",isRealNameAuth ? String.valueOf(1) : String.valueOf(0));
							extensionJson.put("userAge",isRealNameAuth ? String.valueOf(20) : String.valueOf(0));
							// Success is reported under method_auth_user with the JSON text as the
							// message. Failures in this block use method_login instead.
							FENLETIX.getInstance().onSuccessListenerResult(GSCode.LOGIN_SUCCESS, "method_auth_user",
									extensionJson.toString());
						}
						@Override
						public void onError(BSGameSdkError error) {
							FENLETIX.getInstance().onFailListenerResult(GSCode.LOGIN_FAILED, "method_login", error.getErrorMessage());
						}

						@Override
						public void onFailed(BSGameSdkError error) {
							FENLETIX.getInstance().onFailListenerResult(GSCode.LOGIN_FAILED, "method_login", error.getErrorMessage());
						}

					});
				} catch (Throwable th) {
					// Any exception thrown while building the JSON or starting the query becomes
					// LOGIN_FAILED with its message.
					LogUtils.e(th);
					FENLETIX.getInstance().onFailListenerResult(GSCode.LOGIN_FAILED, "method_login", th.getMessage());
				}
			}
		});
	}

	public void initDC(String uid) {
		// Runs at most once per session. The flag is set before startHeart, so later calls return
		// here even if that call throws.
		if (hasInitDC) return;
		hasInitDC = true;
		//初始化DC
		DataParamsModel params = new DataParamsModel();
		params.setMerchant_id(merchant_id);
		params.setApp_id(app_id);
		params.setServer_id(server_id);
		params.setUid(uid);
		gameSdk.startHeart(FENLETIX.getInstance().getContext());
	}

	public void logout() {
		GSLogger.d(TAG, " start logout ");
		gameSdk.logout(new CallbackListener() {
			@Override
			public void onError(BSGameSdkError error) {
				GSLogger.d(TAG, 
						"logout  onErrorErrorCode : " + error.getErrorCode() + "ErrorMessage : " + error.getErrorMessage());
				FENLETIX.getInstance().onFailListenerResult(GSCode.LOGOUT_FAILED, "method_logout", error.getErrorMessage());
			}

			@Override
			public void onFailed(BSGameSdkError error) {
				GSLogger.d(TAG, 
						"logout  onFailedErrorCode : " + error.getErrorCode() + "ErrorMessage : " + error.getErrorMessage());
				FENLETIX.getInstance().onFailListenerResult(GSCode.LOGOUT_FAILED, "method_logout", error.getErrorMessage());
			}

			@Override
			public void onSuccess(Bundle data) {
				GSLogger.d(TAG, " logout onSuccess");
				FENLETIX.getInstance().onSuccessListenerResult(GSCode.LOGOUT_SUCCESS, "method_logout", "登出成功");
				gameSdk.stopHeart(FENLETIX.getInstance().getContext());
				// Only a successful logout stops the heartbeat and clears hasInitDC; errors leave
				// both unchanged.
				hasInitDC = false;
			}
		});
	}
	
	public void pay(PayParams payParams, String ordersign) {
		GSLogger.d(TAG, "start  pay" + payParams.toString());
		UTResult utResult = FENLETIX.getInstance().getUtResult();
		String userName= utResult.getSdkUserName();
		String uid = utResult.getSdkUserID();
		String roleName = payParams.getRoleName();
		// The host user id must be a decimal string that fits in a long. Otherwise Long.parseLong
		// throws NumberFormatException before the channel pay call is made.
		long uidParams = Long.parseLong(uid);
		String orderId = payParams.getOrderId();
		String notifyUrl = payParams.getPayNotifyUrl();
		// Used only for the log line below; the same values go to gameSdk.pay.
		String payInfo = "uid: "+uidParams+",userName: "+userName+",nickname: "+roleName+",server_id: "+server_id+
				",price: "+payParams.getPrice()+",gameMoney: "+1+",out_trade_number:"+orderId+",pruductName: "+
				payParams.getProductName()+", productDesc: " + payParams.getProductDesc()+", extension: "+payParams.getExtension()+
				",notify_url: "+notifyUrl+",order_sign: "+ordersign;
		GSLogger.d(TAG, "start  pay： "+payInfo);
		// Argument order matters: uid, user name, role name, server id, price, game money fixed at
		// 1, order id, product name, description, extension, notify URL, order sign, then the
		// callback.
		gameSdk.pay(
				uidParams,
				userName,
				roleName,
				server_id,
				payParams.getPrice(),
				1,
				orderId,
				payParams.getProductName(),
				payParams.getProductDesc(),
				payParams.getExtension(),
				notifyUrl,
				ordersign,
				new OrderCallbackListener() {
					@Override
					public void onError(String orderNo, BSGameSdkError error) {
						// Channel errors and failures are both reported as PAY_FAILED. On success,
						// the channel's result string is forwarded unchanged.
						GSLogger.d(TAG, 
								"start  pay onFailed" + orderNo + "|ErrorCode : " + error.getErrorCode() + "ErrorMessage : "
										+ error.getErrorMessage());
						FENLETIX.getInstance()
								.onFailListenerResult(GSCode.PAY_FAILED, "method_pay", error.getErrorMessage());
					}
					@Override
					public void onFailed(String orderNo, BSGameSdkError error) {
						GSLogger.d(TAG, 
								"start  pay onFailed" + orderNo + "|ErrorCode : " + error.getErrorCode() + "ErrorMessage : "
										+ error.getErrorMessage());
						FENLETIX.getInstance()
								.onFailListenerResult(GSCode.PAY_FAILED, "method_pay", error.getErrorMessage());
					}

					@Override
					public void onSuccess(String orderNo, String result) {
						GSLogger.d(TAG, "start  pay onSuccess" + orderNo + "|" + result);
						FENLETIX.getInstance()
								.onSuccessListenerResult(GSCode.PAY_SUCCESS, "method_pay", result);
					}
				});
	}

	public String sign(String data, String key) {
		return MD5.sign(data, key);
	}
	
	/**
	 * Set by the first eventLogin and reset nowhere in this class. notifyZone therefore runs at
	 * most once for the singleton's lifetime, even across logouts.
	 */
	boolean hasNotifiedZone = false;

	public void eventLogin(RoleParams params) {
		if (!hasNotifiedZone) {
			hasNotifiedZone = true;
			GSLogger.d(TAG, "start eventLogin notifyZone: " + params.getRoleID()+"---"+params.getRoleName());
			// Passes the server id from init, a fixed zone label, then the role id and name.
			gameSdk.notifyZone(server_id, "bilibili区", params.getRoleID(), params.getRoleName());
		}
	}

	public void eventCreateRole(RoleParams params) {
		GSLogger.d(TAG, "start eventCreateRole notifyZone: "+ params.getRoleID()+"---" +params.getRoleName());
		// createRole takes the role name first and the id second, the reverse of the order logged
		// above.
		gameSdk.createRole(params.getRoleName(), params.getRoleID());
	}
	
	public void exit() {
		GSLogger.d(TAG, "start exit ");
		gameSdk.exit(new ExitCallbackListener() {
			@Override
			public void onExit() {
				// Unlike the exit listener given to init, this one does not end the process. It
				// stops the heartbeat and reports EXIT_SUCCESS, leaving hasInitDC unchanged.
				gameSdk.stopHeart(FENLETIX.getInstance().getContext());
				FENLETIX.getInstance().onSuccessListenerResult(GSCode.EXIT_SUCCESS, "method_exit",
						"退出成功");
				LogUtils.d("exit stop");
			}
		});
	}

	public void authSuccess(){
		// Sets userAge on the host's stored result to 20, the same value login reports for a
		// real-name-authenticated user. The result is then handed back through updateUtResult.
		UTResult utResult = FENLETIX.getInstance().getUtResult();
		utResult.setUserAge(20);
		FENLETIX.getInstance().updateUtResult(utResult);
	}
}
