package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Receives the result of a channel call: retCode 0 for success, and the channel's payload, which
 * may be null.
 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
