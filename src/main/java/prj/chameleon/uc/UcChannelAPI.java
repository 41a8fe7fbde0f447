/*
 * Adapts the UC game SDK to the single-SDK channel contract by translating each UC callback code
 * into the numeric results passed to IDispatcherCb.onFinished. initCfg must run first to fill mCfg
 * from the channel JSON config, because init parses its CPID and game id. login stores the UC
 * session in mUserInfo, and onLoginRsp later overwrites uid and session from the server's reply.
 * charge delegates to buy, logout drives UC's exit dialog, and onDestroy tears down the float
 * button that login creates.
 */
package prj.chameleon.uc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.Constants;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;

public class UcChannelAPI extends SingleSDKChannelAPI.SingleSDK {
    /**
     * Holds the values initCfg reads from the channel JSON config; any field stays null when
     * parsing fails before reaching it.
     */
    private static class Cfg {
        public String mApiKey;
        public String mCpid;
        public String mGameId;
        public Boolean mScreenOrientation;
    }

    /**
     * Holds the login state: login creates it with an empty uid and the UC sid, then loadFromRsp
     * overwrites both with the server's uid and token.
     */
    private static class UserInfo {
        public String session;
        public String uid;
    }

    /**
     * Gates both logging helpers; it is true here, so every JHlogd and JHloge call reaches Log.d.
     */
    private static boolean logOn = true;
    private Cfg mCfg;
    /**
     * Null until a successful login; getUid, getToken and isLogined all key off it, and nothing in
     * this class clears it.
     */
    private UserInfo mUserInfo;

    /**
     * Delegates to buy with productDescription as both name and id, a count of 1 and a price of 0,
     * so buy sets the payment amount to 0 / 100 = 0.0; productPrice, productCount, productId and
     * enableChange are not forwarded.
     */
    @Override
    public void charge(Activity activity,
                       String cardSn, 
                       String userIdInGame, 
                       String userNameInGame,
                       String serverId, 
                       String productDescription, 
                       String productId, 
                       String md5Sign, 
                       int productCount,
                       int productPrice,
                       boolean enableChange,
                       String notifyUrl, 
                       IDispatcherCb cb) {
        buy(activity, cardSn, userIdInGame, userNameInGame, serverId, productDescription, productDescription, md5Sign,
                1, 0, notifyUrl, cb);
    }

    /**
     * Builds a UC PaymentInfo and starts payment; the result reaches cb only through the SDK
     * listener or the exception path.
     */
    @Override
    public void buy(Activity activity, 
                    String cardSn,
                    String userIdInGame, 
                    String userNameInGame, 
                    String serverId, 
                    String productName, 
                    String productId,
                    String md5Sign, 
                    int productCount, 
                    int productPrice,
                    final String notifyUrl, 
                    final IDispatcherCb cb) {
        JHlogd(Constants.TAG, "uc buy");
        PaymentInfo pInfo = new PaymentInfo();
        pInfo.setRoleId(userIdInGame);
        pInfo.setRoleName(userNameInGame);
        // Divides by 100 as a float: a productPrice of 600 gives an amount of 6.0, and 1 gives
        // 0.01.
        pInfo.setAmount(((float)productPrice) / 100);
        pInfo.setNotifyUrl(notifyUrl);
        // cardSn fills both the CP transaction number and the custom info field.
        pInfo.setTransactionNumCP(cardSn);
        pInfo.setCustomInfo(cardSn);
        try {
            UCGameSDK.defaultSDK().pay(activity, pInfo, new UCCallbackListener<OrderInfo>() {

                // Maps UC code -10 to 11, 0 to 0 and -500 to 12; any other code returns without
                // calling cb, so the caller gets no result for it.
                @Override
                public void callback(int code, OrderInfo orderInfo) {
                    // -10: SDK not initialized
                    if(code == -10) {
                        JHlogd(Constants.TAG, "支付失败，没有初始化");
                        cb.onFinished(11, null);
                    }
                    if(code == 0) {
                        JHlogd(Constants.TAG, "buy success");
                        cb.onFinished(0, null);
                    }
                    // -500: user left the payment screen
                    if (code == -500) {
                        JHlogd(Constants.TAG, "pay exit");
                        cb.onFinished(12, null);
                    }
                }
            });
        }
        catch (UCCallbackListenerNullException e) {
            // Reported as 11, the same code the listener sends for an uninitialized SDK.
            e.printStackTrace();
            JHlogd(Constants.TAG, e.getMessage());
            cb.onFinished(11, null);
        }
    }

    /**
     * Reads CPID, GAME_ID, APP_KEY and LANDSCAPE from getConfigJson into a fresh Cfg, and only
     * logs the Bundle. A missing key or parse error is printed and swallowed, which leaves the
     * later fields null; init then hits those nulls in Integer.parseInt.
     */
    @Override
    public void initCfg(Bundle cfg) {
        JHlogd(Constants.TAG, "uc initCfg, cfg=" + cfg);
        try {
            mCfg = new Cfg();
            JSONObject configJson = getConfigJson();
            mCfg.mCpid = configJson.getString("CPID");
            mCfg.mGameId = configJson.getString("GAME_ID");
            mCfg.mApiKey = configJson.getString("APP_KEY");
            mCfg.mScreenOrientation = configJson.getBoolean("LANDSCAPE");
        }catch(Exception e){
            e.printStackTrace();
        }

        JHlogd(Constants.TAG, "appID: " + mCfg.mGameId);
        JHlogd(Constants.TAG, "appKey set: " + (mCfg.mApiKey != null));
        JHlogd(Constants.TAG, "cpid: " + mCfg.mCpid);
        // Logs the Bundle's landscape key, not the LANDSCAPE value stored in mCfg, so the two can
        // differ.
        JHlogd(Constants.TAG, "landscape: " + cfg.getBoolean("landscape"));
    }

    /**
     * Requires that initCfg has run, because mCfg is read here with no null check. Sets the
     * orientation and the widget login face, then initializes UC at WARN log level with the debug
     * flag false.
     */
    @Override
    public void init(final Activity activity, boolean isDebug, final IDispatcherCb cb) {
        JHlogd(Constants.TAG, "uc init");
        GameParamInfo gpi = new GameParamInfo();
        // Integer.parseInt runs outside the try, so a null or non-numeric CPID or GAME_ID throws
        // NumberFormatException straight to the caller and never reaches cb.
        gpi.setCpId(Integer.parseInt(mCfg.mCpid));
        gpi.setGameId(Integer.parseInt(mCfg.mGameId));
        try {
            // Read from the parsed LANDSCAPE flag. True selects landscape, and anything else, a
            // missing flag included, selects portrait.
            if (Boolean.TRUE.equals(mCfg.mScreenOrientation)) {
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
            }
            else {
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
            }
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
            // 初始化UC
            UCGameSDK.defaultSDK()
                    .initSDK(activity, UCLogLevel.WARN, false, gpi, new UCCallbackListener<String>() {
                        @Override
                        public void callback(int code, String msg) {

                            JHlogd(Constants.TAG, "uc init info" + msg);

                            // Only 0 reports success; -100 and every other code are reported as 4,
                            // the same code the catch below uses.
                            switch (code) {
                                case 0:
                                    cb.onFinished(0, null);

                                    break;
                                case -100:
                                    cb.onFinished(4, null);

                                    break;
                                default:
                                    cb.onFinished(4, null);
                                    break;
                            }
                        }
                    });
        }
        catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
            JHlogd(Constants.TAG, e.getMessage());
            cb.onFinished(4, null);
        }
    }

    /**
     * Starts UC login. cb hears only about codes 0 and -10; -600 shows the float button without
     * calling cb, and any other code produces no callback.
     */
    @Override
    public void login(final Activity activity, final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        JHlogd(Constants.TAG, "uc login");
        try {
            UCGameSDK.defaultSDK().login(activity, new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    JHlogd(Constants.TAG, "uc login msg" + msg);
                    if (code == 0) {
                        // Replaces any previous UserInfo; uid stays empty until onLoginRsp fills
                        // it from the server reply, and the UC sid serves as the session.
                        mUserInfo = new UserInfo();
                        mUserInfo.uid = "";
                        mUserInfo.session = UCGameSDK.defaultSDK().getSid();
                        JSONObject retJo = JsonMaker.makeLoginResponse(mUserInfo.uid,
                                "",
                                mUserInfo.session,
                                mChannel,
                                false,
                                msg);
                        cb.onFinished(0, retJo);
                    }
                    // -600: login screen closed, show the floating button
                    else if (code == -600) {
                        Log.d(Constants.TAG, "登录界面关闭");
                        try {
                            UCGameSDK.defaultSDK().createFloatButton(activity, new UCCallbackListener<String>() {
                                @Override
                                public void callback(int code, String msg) {
                                    UcChannelAPI.JHlogd("", "createFloatButton ---->i=" + code + "      data=" + msg);
                                }
                            });
                            // Shows the button at coordinates 100.0, 50.0 with the flag true; any
                            // failure here is printed and otherwise ignored.
                            UCGameSDK.defaultSDK().showFloatButton(activity, 100.0, 50.0, true);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if (code == -10) {
                        JHlogd(Constants.TAG, "没有初始化就进行登录调用，需要游戏调用SDK初始化方法");
                        cb.onFinished(4, null);
                    }
                }
            });
        }
        catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
            cb.onFinished(4, null);
        }
    }

    /**
     * Applies the server's login reply to mUserInfo and returns whether that reply held code 0.
     */
    @Override
    public boolean onLoginRsp(String onLoginRspJsonObject) {
        Log.d(Constants.TAG, "uc onLoginRsp call");
        return loadFromRsp(onLoginRspJsonObject);
    }

    /**
     * Opens UC's exit dialog. Status -703 and -702 each reply with result 30, with content 33 and
     * 32 respectively, while other status codes send nothing. The toast with UC's data shows even
     * when building the JSON failed.
     */
    @Override
    public void logout(final Activity activity, final IDispatcherCb cb) {
        JHlogd(Constants.TAG, "uc exit sdk");
        UCGameSDK.defaultSDK().exitSDK(activity, new UCCallbackListener<String>() {
            @Override
            public void callback(int statuscode, String data) {
                // -703: user chose to keep playing
                if (-703 == statuscode) {
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("msg", "继续游戏");
                        jo.put("content", 33);
                        jo.put("extra", data);
                        cb.onFinished(30, jo);
                    }
                    catch (JSONException e) {
                        JHloge(Constants.TAG, "uc logout error  " + e.getMessage());
                        cb.onFinished(-1, null);
                    }
                    Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
                }
                // -702: user chose to quit the game
                else if (-702 == statuscode) {
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("msg", "退出游戏");
                        jo.put("content", 32);
                        jo.put("extra", data);
                        cb.onFinished(30, jo);
                    }
                    catch (JSONException e) {
                        JHloge(Constants.TAG, "uc logout error  " + e.getMessage());
                        cb.onFinished(-1, null);
                    }
                    Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void antiAddiction(final Activity activity, final IDispatcherCb cb) {
        // Posts to the UI thread and answers success with flag 2; the catch sends -1 if building
        // the reply throws.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("flag", 2);
                    cb.onFinished(0, ret);
                }
                catch (Exception e) {
                    cb.onFinished(-1, null);
                }
            }
        });
    }

    @Override
    public String getUid() {
        JHlogd(Constants.TAG, "uc getUid");
        // Returns an empty string before login; after login but before onLoginRsp it is still the
        // empty uid set in login.
        return mUserInfo == null ? "" : mUserInfo.uid;
    }

    @Override
    public String getToken() {
        JHlogd(Constants.TAG, "uc getToken");
        // Before onLoginRsp this is the UC sid from login; afterwards it is the server's token.
        return mUserInfo == null ? "" : mUserInfo.session;
    }

    @Override
    public boolean isLogined() {
        // True from the first successful login callback on, since mUserInfo is never cleared here.
        return mUserInfo != null;
    }

    /**
     * Only logs; cb is never called, so callers waiting on it get no result.
     */
    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        JHlogd(Constants.TAG, "uc exit");
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        JHlogd(Constants.TAG, "uc onResume");
        cb.onFinished(0, null);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * Forwards the whole JSON to UC as loginGameRole only when _id is enterServer; a missing _id
     * throws JSONException, which is printed and ignored.
     */
    @Override
    public void uploaduserdata(Activity context, JSONObject data) {
        try {
			Log.d(Constants.TAG, "uploaduserdata :" + data.toString());
			if (data.getString("_id").equals("enterServer")) {
                UCGameSDK.defaultSDK().submitExtendData("loginGameRole", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        JHlogd(Constants.TAG, "uc onPause");
    }

    @Override
    public void onDestroy(Activity activity) {
        // Removes the float button that login's -600 path created.
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
    }

    /**
     * Ignores the tag argument and logs at debug level under Constants.TAG with a uc prefix, only
     * while logOn is true.
     */
    public static void JHlogd(String tag, String log) {
        if (logOn) {
            Log.d(Constants.TAG, "uc " + log);
        }
    }

    private void JHloge(String tag, String log) {
        if(logOn) {
            Log.d(Constants.TAG, "uc " + log);
        }
    }

    /**
     * Requires mUserInfo to exist, which a successful login ensures; only JSONException is caught.
     * For {"code":0,"loginInfo":{"uid":"42","token":"t"}} it sets uid to 42 and session to t and
     * returns true. A nonzero code returns false and leaves mUserInfo as it was.
     */
    private boolean loadFromRsp(String rsp) {
        try {
            JSONObject obj = new JSONObject(rsp);
            int code = obj.getInt("code");
            Log.e(Constants.TAG, "userInformation response code: " + code);
            if (code == 0) {
                JSONObject loginInfo = obj.getJSONObject("loginInfo");
                mUserInfo.uid = loginInfo.getString("uid");
                mUserInfo.session = loginInfo.getString("token");
                
                return true;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            Log.e(Constants.TAG, "Fail to parse login json", e);
        }
        return false;
    }
}
