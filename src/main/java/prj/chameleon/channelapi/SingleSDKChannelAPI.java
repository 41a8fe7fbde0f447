package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Channels that wrap a single SDK extend SingleSDK; ChannelInterface creates the one named in its
 * config and forwards every call to it.
 */
public class SingleSDKChannelAPI {
    public abstract static class SingleSDK {
        /** The channel's name, e.g. "uc"; set before initCfg. */
        protected String mChannel;
        JSONObject mConfigJson;

        /** The channel's own keys from the config file. */
        protected JSONObject getConfigJson() {
            return mConfigJson;
        }

        public abstract void initCfg(Bundle cfg);

        public abstract void onCreate(Activity activity);

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        public abstract void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener);

        public abstract boolean onLoginRsp(String onLoginRspJsonObject);

        /** A channel with no switch of its own answers non-zero, so the game logs in again. */
        public void switchAccount(Activity activity, IDispatcherCb cb) {
            cb.onFinished(1, null);
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String cardSn, String userIdInGame, String userNameInGame,
                                    String serverId, String productDescription, String productId, String md5Sign,
                                    int productCount, int productPrice, boolean enableChange, String notifyUrl,
                                    IDispatcherCb cb);

        public abstract void buy(Activity activity, String cardSn, String userIdInGame, String userNameInGame,
                                 String serverId, String productName, String productId, String md5Sign,
                                 int productCount, int productPrice, String notifyUrl, IDispatcherCb cb);

        public abstract void antiAddiction(Activity activity, IDispatcherCb cb);

        public abstract void uploaduserdata(Activity context, JSONObject data);

        public abstract String getUid();

        public abstract String getToken();

        public abstract boolean isLogined();

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public abstract void onResume(Activity activity, IDispatcherCb cb);

        public abstract void onPause(Activity activity);

        public void onStop(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public abstract void onDestroy(Activity activity);

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
