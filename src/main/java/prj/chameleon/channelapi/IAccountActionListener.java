package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Account events that the channel's own UI starts after login.
 */
public interface IAccountActionListener {
    void preAccountSwitch();

    void afterAccountSwitch(int code, JSONObject data);

    void onAccountLogout();

    void onGuestBind(JSONObject data);
}
