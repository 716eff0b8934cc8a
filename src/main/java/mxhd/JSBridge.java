package mxhd;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import game.GameJS;

/**
 * The bridge to the game's JS side. Each call builds one JSON message and hands it to JS.
 */
public class JSBridge {

    private static final String TAG = "JSBridge";

    public static Activity mMainActivity;

    /**
     * Answers the JS call identified by sign. A null data is left out.
     */
    public static void jsCallback(String method, String result, JSONObject data, String sign) {
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("result", result);
            message.put("data", data);
            message.put("sign", sign);
        } catch (JSONException e) {
            Log.e(TAG, "jsCallback", e);
        }
        GameJS.receive(message.toString());
    }

    /**
     * Sends an event that JS did not ask for. A null data is left out.
     */
    public static void sendEvent(String event, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("event", event);
            message.put("data", data);
        } catch (JSONException e) {
            Log.e(TAG, "sendEvent", e);
        }
        GameJS.receive(message.toString());
    }
}
