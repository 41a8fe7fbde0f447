/*
 * Bridges a Cocos2d-x Lua game to a channel SDK reached through ChannelInterface. Lua calls the
 * static entry points, which switch to the Android UI thread, call the SDK, and send results back
 * to Lua on the GL thread. Login, switch-account and pay answer through the single stored handle
 * _luaFunc. Other events call Lua global functions by name through javaCallLuaFunc. All state is
 * static and shared, and _gameActivity must be set by initPlatform or setCurrentActivity before
 * any other call, because every SDK call and UI thread switch uses it. The lifecycle methods
 * forward the host activity's callbacks to the SDK.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.ExtraActionListener;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

public class PlatformJunhai {
	private static final String TAG = "JNI_GameSdk";
	/**
	 * Activity passed to every SDK call and used for runOnUiThread and dialogs; it is null until
	 * initPlatform or setCurrentActivity runs, so earlier calls fail with a NullPointerException.
	 */
	private static Activity _gameActivity = null;
	/**
	 * Handle of the Lua function waiting for the next login, switch or pay result; 0 means none is
	 * held.
	 */
	private static int _luaFunc = 0;

	/**
	 * Stores the handle before the SDK call that will answer it, and frees the handle it replaces
	 * so that handle is not leaked; the release is queued on the GL thread, matching where
	 * recallLua calls and frees handles.
	 */
	public static void setLuaFunc(int luaFunc) {
		Log.e(TAG, "setLuaFunc calling..." + "luaFunc=" + luaFunc);
		final int oldFunc = _luaFunc;
		_luaFunc = luaFunc;
		// Zero marks an empty slot, so there is nothing to release on the first call or after
		// recallLua has cleared the slot.
		if (oldFunc != 0) {
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				public void run() {
					Cocos2dxLuaJavaBridge.releaseLuaFunction(oldFunc);
				}
			});
		}
	}
	
	/**
	 * 调用lua回调方法并释放
	 */
	public static void recallLua(final String data) {
		Log.e(TAG, "recallLua calling..." + "luaFunc=" + _luaFunc + ";data=" + data);
		// A Lua handler is called once and then released, on the GL thread like javaCallLuaFunc,
		// and _luaFunc is cleared until setLuaFunc stores a new one. Only one handler is held at a
		// time: a login, switch or pay started before the last one finishes replaces it, the
		// replaced handler is released unanswered, and only the newest caller is answered.
		final int luaFunc = _luaFunc;
		_luaFunc = 0;
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			}
		});
	}

	/**
	 * 调用lua方法
	 */
	public static void javaCallLuaFunc(final String luaFunctionName, final String value) {
		// Unlike recallLua, this calls a Lua global by name, so nothing is stored or released and
		// it can be called any number of times; exceptions raised by the call are logged and
		// swallowed.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "javaCallLuaFunc calling..." + ";luaFunctionName=" + luaFunctionName + ";value=" + value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	public static void changeAccountTip() {
		// Modal notice shown after the SDK reports an account switch or logout: it cannot be
		// cancelled, and its only button calls the Lua global switchAccount with an empty string,
		// leaving the re-login to the game.
		AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		ab.setMessage("请重新登录游戏！");
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				javaCallLuaFunc("switchAccount", "");
			}
		});
		ab.setCancelable(false);
		ab.show();
	}

	public static void destroyGame() {
		// Finishes the activity, then ends the whole process with exit status 0.
		_gameActivity.finish();
		System.exit(0);
	}

	public static Activity getGameActivity() {
		return _gameActivity;
	}

	public static void initPlatform(Activity gameActivity) {
		_gameActivity = gameActivity;
		
		try {
			// onCreate is forwarded before init; the init result is only logged, and an exception
			// from either call is logged and swallowed while _gameActivity stays set.
			ChannelInterface.onCreate(_gameActivity);
			ChannelInterface.init(_gameActivity, true, new IDispatcherCb() {
	            @Override
	            public void onFinished(int retCode, JSONObject jsonObject) {
	                Log.d(TAG, "init retCode:" + retCode);
	                Log.d(TAG, "init json: " + jsonObject);
	            }
	        });
			
			// The shop-open hook only logs, so a shop request from the SDK has no effect in the
			// game.
			ChannelInterface.setExtraActionListener(new ExtraActionListener() {
				
				@Override
				public void onOpenShop(Activity activity) {
					Log.d(TAG, "test call openShop");
					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 设置当前activity
	 */
	public static void setCurrentActivity(Activity gameActivity) {
		Log.e(TAG, "setCurrentActivity calling...");
		// Later SDK calls, UI thread switches and dialogs use this activity; the SDK is not
		// initialised again for it.
		_gameActivity = gameActivity;
	}

	/**
	 * 登录
	 */
	public static void login(final int luaFunc) {
		Log.e(TAG, "login calling...");
		// Runs on the UI thread; setLuaFunc comes first so the handle is already in place when the
		// login callback calls recallLua.
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					
					setLuaFunc(luaFunc);
					
					startLogin();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 切换账号
	 */
	public static void switchAccount(final int luaFunc) {
		Log.e(TAG, "switchAccount calling...");
		// Same order as login: the handle is stored before the switch starts so its callback can
		// answer it.
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "switchAccount run calling...");
					
					setLuaFunc(luaFunc);
					startSwitchAccount();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
	
	/**
	 * 将登录结果通知渠道
	 */
	public static void onLoginRsp( final String uid, final String token){
		Log.e(TAG, "onLoginRsp calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "onLoginRsp run calling...");
					// Sends the SDK a JSON string shaped like
					// {"loginInfo":{"uid":"42","token":"t"},"code":0}; code is always 0 here.
					JSONObject data = new JSONObject();
                	JSONObject loginInfo = new JSONObject();
                	loginInfo.put("uid", uid);
                	loginInfo.put("token", token);
                	
                	data.put("loginInfo", loginInfo);
                	data.put("code", 0);
                	
                	Log.e(TAG, data.toString());
                	ChannelInterface.onLoginRsp(data.toString());
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 注销
	 */
	public static void logout(final int luaFunc) {
		Log.e(TAG, "logout calling..." + "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "logout logout calling...");
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 支付
	 */
	public static void pay(final int luaFunc, final String orderId, final int money, final String productName,
			final int productCount, final String produceID, final String payInfo, final String uid, final String uname,final String serverIndex,final String payurl) {
		Log.e(TAG, "pay calling...");
		Log.e(TAG, "luaFunc=" + luaFunc + ",orderId=" + orderId + ",money=" + money + ",productName=" + productName + ",productCount="
				+ productCount + ",produceID=" + produceID + ",payInfo=" + payInfo + ",uid=" + uid
	                + ",uname=" + uname + ",serverIndex=" + serverIndex + ",payurl=" + payurl);

		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "pay run calling...");
					setLuaFunc(luaFunc);
					
					// The amount is multiplied by 100 before the SDK sees it, so money 6 is sent
					// as 600; int arithmetic overflows for money above 21474836. retCode 0 answers
					// Lua with "success", any other code with "fail".
					ChannelInterface.buy(_gameActivity, orderId, uid, uname, serverIndex, productName, produceID, payInfo, productCount, money * 100, payurl,
				                 new IDispatcherCb() {
				                     @Override
				                     public void onFinished(int retCode, JSONObject jsonObject) {
				                         Log.d(TAG, "buy return Code: " + retCode);
				                         Log.d(TAG, "buy json: " + jsonObject);
				                         
				                         if (retCode == 0) {
				                            recallLua("success");
				                         } else {
				                            recallLua("fail");
				                         }
				                     }
				                 });
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 退出游戏
	 */
	public static void exitGame(final int luaFunc) {
		Log.e(TAG, "exitGame calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);

		// luaFunc is only logged here: the exit flow never calls recallLua, and its outcome shows
		// through startExitGame's dialog or the process ending.
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					startExitGame();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 提交用户数据
	 */
	public static void submitUserLoginInfo(final String _action, final int uid, final String uname, final int ulv,
			final int serverIndex, final String serverName,final int ug,final int vip,final String clubName) {
		Log.e(TAG, "submitUserLoginInfo calling...");
		Log.e(TAG, "uid=" + uid + "uname=" + uname + "ulv=" + ulv + "serverIndex=" + serverIndex + "serverName="
				+ serverName);
		
		// Runs on the caller's thread rather than the UI thread. Integer arguments become decimal
		// strings, so uid 1001 and ulv 30 are sent as roleId "1001" and roleLevel "30"; _action
		// goes under _id and ug under balance.
		try {
			Map<String, String> datas = new HashMap<String, String>();
			datas.put("_id", _action);
			datas.put("roleId", String.valueOf(uid));
			datas.put("roleName", uname);
			datas.put("roleLevel", String.valueOf(ulv));
			datas.put("zoneId", String.valueOf(serverIndex));
			datas.put("zoneName", serverName);
			datas.put("balance", String.valueOf(ug));
			datas.put("vip", String.valueOf(vip));
			datas.put("partyName", clubName);

			final JSONObject obj = new JSONObject(datas);
			Log.d(TAG, "obj=" + obj);
			ChannelInterface.uploaduserdata(_gameActivity, obj);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public static void onResume() {
		// The resume result is ignored through an empty callback.
		ChannelInterface.onResume(_gameActivity, new IDispatcherCb() {
			@Override
			public void onFinished(int retCode, JSONObject jsonObject) {
			}
		});
	}

	public static void onPause() {
		ChannelInterface.onPause(_gameActivity);
	}

	public static void onStop() {
		ChannelInterface.onStop(_gameActivity);
	}

	public static void onDestroy() {
		// Destroy is forwarded first, then the SDK exit call is made and its result is ignored.
		ChannelInterface.onDestroy(_gameActivity);
		ChannelInterface.exit(_gameActivity, new IDispatcherCb() {
			@Override
			public void onFinished(int retCode, JSONObject jsonObject) {
			}
		});
	}

	public static void onRestart() {
		ChannelInterface.onRestart(_gameActivity);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		ChannelInterface.onActivityResult(_gameActivity, requestCode, resultCode, data);
	}

	// ===================================================私有方法==============================================//

	private static void startLogin() {
		// The first listener answers the login. The second receives account events; of these, a
		// finished switch and a logout show changeAccountTip, which reaches Lua through a global
		// function rather than the stored handle.
		ChannelInterface.login(_gameActivity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                Log.d(TAG, "login finished, retCode=" + retCode);
                Log.d(TAG, "login finished, json: " + data);
                
                try {
                    // On retCode 0 Lua gets success|uid|session_id|channel, so uid "42",
                    // session_id "s9" and channel "c1" give "success|42|s9|c1"; any other code
                    // gives "fail|", with nothing after the pipe.
                    if (retCode == 0) {
                        Log.d(TAG, "login success");
                        // A missing key throws JSONException and a non-String value throws
                        // ClassCastException; both are only logged, so recallLua is not called and
                        // the handle stays held until setLuaFunc replaces it.
                        String uid = (String)data.get("uid");
                        String session_id = (String)data.get("session_id");
                        String channel = (String)data.get("channel");
                        
                        recallLua("success|" + uid + "|" + session_id + "|" + channel);
                    } else {
                    	Log.d(TAG, "login fail");
                        recallLua("fail|");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "parse login response exception");
                } catch (Exception e) {
                	e.printStackTrace();
                	Log.e(TAG, " login  exception");
                }
            }
        }, new IAccountActionListener() {
        	@Override
            public void preAccountSwitch() {
                Log.d(TAG, "preAccountSwitch");
            }
        	@Override        	
            public void afterAccountSwitch(int i, JSONObject jsonObject) {
                Log.d(TAG, "afterAccountSwitch");
                changeAccountTip();
            }
        	@Override
            public void onAccountLogout() {
                Log.d(TAG, "onAccountLogout");
                changeAccountTip();
              
            }
        	@Override
            public void onGuestBind(JSONObject jsonObject) {
                Log.d(TAG, "onGuestBind");
            }
        });
		
	}

	private static void startSwitchAccount() {
		ChannelInterface.switchAccount(_gameActivity, new IDispatcherCb() {
			@Override
			public void onFinished(int code, JSONObject data) {
				Log.d(TAG, "code=" + code + ", json=" + data);
				try {
		            // A success answers Lua in the same success|uid|session_id|channel form as
		            // login.
		            if (code == 0) {
		                Log.d(TAG, "switch account ok");
		                String uid = (String)data.get("uid");
		                String session_id = (String)data.get("session_id");
		                String channel = (String)data.get("channel");
		                
		                recallLua("success|" + uid + "|" + session_id + "|" + channel);
		            } else {
		                Log.d(TAG, "switch account fail");
		                
		                // On failure the stored handle is left in place and a new login starts, so
		                // the login callback answers the switchAccount caller with success or
		                // fail.
		                startLogin();
		            }
		        } catch (JSONException e) {
		            e.printStackTrace();
		            Log.e(TAG, "parse switch account response exception");
		        }
			}

        });
	}

	private static void startExitGame() {
		ChannelInterface.logout(_gameActivity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject jsonObject) {
            	Log.d(TAG, "retCode: " + retCode + ", jsonData=" + jsonObject);
                // A code of -1 or a missing JSON body ends the game at once.
                if (retCode == -1 || jsonObject == null) {
                    Log.e(TAG, "internal error");
                    destroyGame();
                } else {
                    // content defaults to -1 when it is absent, so under code 30 a missing value
                    // falls to the quit branch; only 33 keeps the game running.
                    int quitFlag = jsonObject.optInt("content", -1);
                    switch (retCode) {
                        case 30:
                            if (quitFlag == 33) {//继续游戏
                                Log.d(TAG, "with ui, continue");
                            } else {//退出游戏
                                Log.d(TAG, "with ui, quit");
                                destroyGame();
                            }
                            break;
                        case 31:
                            // For code 31 the game shows its own confirmation: the positive button
                            // only closes it, and the negative one closes it and ends the process.
                            // Any other code does nothing.
                            AlertDialog.Builder builder = new AlertDialog.Builder(_gameActivity);
                            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    destroyGame();
                                }
                            }).setMessage("确定要退出游戏吗?").create().show();
                            break;
                        default:
                            break;
                    }
                }
            }

        });
	}
}
