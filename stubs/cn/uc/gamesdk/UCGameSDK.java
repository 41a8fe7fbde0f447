// Stand-in for the UC game SDK, a sign-in and billing service that no registry serves and that is
// not rebuilt here. It keeps the state the game relies on (initialized, session id), answers with
// the SDK's codes, and writes one line to standard output for each call a person should see.
// Billing answers unpaid: nothing outside the tests makes it pay.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONObject;

import java.util.UUID;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * Keeps one shared instance whose initialized flag and session id carry across calls. Login
 * answers -10 until initSDK has run, and after that makes a random session id at once with no
 * sign-in screen, unlike the real UC SDK, which shows its own login UI before it calls back.
 */
public class UCGameSDK {
    private static final int NOT_INITIALIZED = -10;
    private static UCGameSDK sDefault;
    private boolean mInitialized;
    private boolean mPaid;
    private String mSid;
    private UCOrientation mOrientation;

    public static synchronized UCGameSDK defaultSDK() {
        if (sDefault == null) {
            sDefault = new UCGameSDK();
        }
        return sDefault;
    }

    public void setOrientation(UCOrientation orientation) {
        mOrientation = orientation;
    }

    public void setLoginUISwitch(UCLoginFaceType type) {
    }

    public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
                        UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        checkListener(listener);
        System.out.println("[uc] initSDK " + info + " orientation=" + mOrientation);
        mInitialized = true;
        listener.callback(0, "init ok");
    }

    public void login(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        checkListener(listener);
        if (!mInitialized) {
            listener.callback(NOT_INITIALIZED, "not initialized");
            return;
        }
        mSid = UUID.randomUUID().toString();
        System.out.println("[uc] login sid=" + mSid);
        listener.callback(0, "login ok");
    }

    public String getSid() {
        return mSid;
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener) {
        System.out.println("[uc] createFloatButton");
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible) {
        System.out.println("[uc] showFloatButton x=" + x + " y=" + y + " visible=" + visible);
    }

    public void destoryFloatButton(Activity activity) {
        System.out.println("[uc] destoryFloatButton");
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        checkListener(listener);
        System.out.println("[uc] pay " + info + (mPaid ? " -> paid" : " -> unpaid"));
        if (!mInitialized) {
            listener.callback(NOT_INITIALIZED, null);
        } else if (mPaid) {
            listener.callback(0, new OrderInfo());
        } else {
            listener.callback(-500, null);
        }
    }

    /** Asks the player whether to quit: -703 keeps playing, -702 quits. */
    public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
        System.out.println("[uc] exitSDK dialog");
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏?")
                .setCancelable(false)
                .setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-703, "继续游戏");
                    }
                })
                .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-702, "退出游戏");
                    }
                })
                .show();
    }

    public void submitExtendData(String type, JSONObject data) {
        System.out.println("[uc] submitExtendData " + type + " " + data);
    }

    private static void checkListener(Object listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }
}
