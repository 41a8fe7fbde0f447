/*
 * onCreate must run first: it parses the JSON resource, builds the named class through its
 * no-argument constructor, fills its channel and config fields, passes only the landscape flag to
 * initCfg, stores it in sChannel and then calls its onCreate. Every other method forwards its
 * arguments unchanged to that instance, so any of them called before onCreate throws
 * NullPointerException. sExtraActionListener is only stored here, never read.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The game's entry to its channel. onCreate reads channel.json, a Java resource of the app, creates
 * the SingleSDK class it names and runs its initCfg; every other call is forwarded to it.
 */
public class ChannelInterface {
    private static final String CONFIG = "channel.json";
    /**
     * Assigned only after initCfg returns, so a failed load never stores a partly configured
     * channel.
     */
    private static SingleSDKChannelAPI.SingleSDK sChannel;
    private static ExtraActionListener sExtraActionListener;

    public static void onCreate(Activity activity) {
        // The file is read through the activity's class loader, so an activity that overrides
        // getClassLoader supplies its own config; a missing resource gives null, which the Scanner
        // below rejects, landing in the catch.
        try (InputStream in = activity.getClassLoader().getResourceAsStream(CONFIG)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty file throws NoSuchElementException.
            JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            SingleSDKChannelAPI.SingleSDK channel = (SingleSDKChannelAPI.SingleSDK)
                    Class.forName(config.getString("class")).getDeclaredConstructor().newInstance();
            channel.mChannel = config.getString("channel");
            channel.mConfigJson = config.getJSONObject("config");
            Bundle cfg = new Bundle();
            cfg.putBoolean("landscape", config.getBoolean("landscape"));
            channel.initCfg(cfg);
            sChannel = channel;
        } catch (Exception e) {
            // No resource, bad JSON, a missing key, an unknown class or one that is not a
            // SingleSDK all end startup here, with the cause attached.
            throw new RuntimeException("cannot load channel from " + CONFIG, e);
        }
        // Outside the try, so exceptions from the channel's own onCreate reach the caller
        // unwrapped.
        sChannel.onCreate(activity);
    }

    public static void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        sChannel.init(activity, isDebug, cb);
    }

    public static void setExtraActionListener(ExtraActionListener listener) {
        sExtraActionListener = listener;
    }

    public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        sChannel.login(activity, cb, accountActionListener);
    }

    public static boolean onLoginRsp(String rsp) {
        return sChannel.onLoginRsp(rsp);
    }

    public static void switchAccount(Activity activity, IDispatcherCb cb) {
        sChannel.switchAccount(activity, cb);
    }

    public static void logout(Activity activity, IDispatcherCb cb) {
        sChannel.logout(activity, cb);
    }

    public static void buy(Activity activity, String cardSn, String userIdInGame, String userNameInGame,
                           String serverId, String productName, String productId, String md5Sign,
                           int productCount, int productPrice, String notifyUrl, IDispatcherCb cb) {
        sChannel.buy(activity, cardSn, userIdInGame, userNameInGame, serverId, productName, productId, md5Sign,
                productCount, productPrice, notifyUrl, cb);
    }

    public static void uploaduserdata(Activity activity, JSONObject data) {
        sChannel.uploaduserdata(activity, data);
    }

    public static void onResume(Activity activity, IDispatcherCb cb) {
        sChannel.onResume(activity, cb);
    }

    public static void onPause(Activity activity) {
        sChannel.onPause(activity);
    }

    public static void onStop(Activity activity) {
        sChannel.onStop(activity);
    }

    public static void onRestart(Activity activity) {
        sChannel.onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        sChannel.onDestroy(activity);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        sChannel.exit(activity, cb);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sChannel.onActivityResult(activity, requestCode, resultCode, data);
    }
}
