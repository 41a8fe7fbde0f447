package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    /**
     * The login result a channel hands to IDispatcherCb; the game reads uid, session_id and
     * channel from it.
     */
    public static JSONObject makeLoginResponse(String uid, String userName, String session, String channel,
                                               boolean isGuest, String others) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("uid", uid);
            ret.put("name", userName);
            ret.put("session_id", session);
            ret.put("channel", channel);
            ret.put("guest", isGuest);
            ret.put("others", others);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
