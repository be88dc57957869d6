/*
 * Routes requests from the game's JavaScript to native SDKs and carries results back. callFromJs
 * parses the JSON and dispatches on callType to an ad handler, to face verification or to a WeChat
 * auth request. sendToJs turns a map into a call of the page's sdkCallback, and the two WeChat
 * login methods use it. init must run before either direction is used, since it sets the activity
 * used by face verification and sendToJs, and the WeChat API used by wxLogin.
 */
package com.weltetix.yjxz;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltetix.yjxz.ad.TTAdHandler;
import com.weltetix.yjxz.ad.TapAdHandler;
import com.weltetix.yjxz.utils.FaceVerifyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's JS bridge, added to the WebView as "SDKHandler": the game calls callFromJs with a
 * JSON request, and every answer reaches the game as sdkCallback(json).
 */
public class SDKHandler {

    private static final String TAG = "SDKHandler";
    private static SDKHandler _instance;
    private MainActivity mMainActivity;
    public IWXAPI wx_api;

    /**
     * Lazy singleton without locking, like the ad handlers.
     */
    public static SDKHandler getInstance() {
        if (_instance == null) {
            _instance = new SDKHandler();
        }
        return _instance;
    }

    public void init(MainActivity mainActivity) {
        mMainActivity = mainActivity;
        wx_api = WXAPIFactory.createWXAPI(mainActivity, GameConfig.WX_APP_ID, true);
        wx_api.registerApp(GameConfig.WX_APP_ID);
    }

    @JavascriptInterface
    public void callFromJs(String json) {
        Log.d(TAG, "callFromJs:" + json);
        try {
            JSONObject obj = new JSONObject(json);
            // getString throws JSONException when a key is missing, and the catch below only logs
            // it. A request without callType, or a videoAd without adCode or userId, gets no
            // answer.
            switch (obj.getString("callType")) {
                case "videoAd":
                    String adPlatform = obj.getString("adPlatform");
                    // Any adPlatform other than "tap" or "tt" falls through silently, so the game
                    // hears nothing back.
                    if ("tap".equals(adPlatform)) {
                        TapAdHandler.getInstance().loadRewardVideoAd(obj.getString("adCode"), obj.getString("userId"));
                    } else if ("tt".equals(adPlatform)) {
                        TTAdHandler.getInstance().loadRewardVideoAd(obj.getString("adCode"), obj.getString("userId"));
                    }
                    break;
                case "faceVerify":
                    // The whole raw request is handed on, and BridgeTest expects it back unchanged
                    // as the answer's ext.
                    FaceVerifyUtils.startFaceVerify(mMainActivity, json);
                    break;
                case "wxLogin":
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The login result arrives later through loginWXSuccess or loginWXFial, not
                    // from this call.
                    wx_api.sendReq(req);
                    break;
                default:
                    Log.w(TAG, "unknown callType:" + json);
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad request:" + json, e);
        }
    }

    public void sendToJs(Map<String, Object> info) {
        // For a failed login the map gives sdkCallback({"callType":"wxLogin","sdkcode":-1}). Key
        // order follows the HashMap and is not fixed.
        String js = "sdkCallback(" + new JSONObject(info) + ")";
        // JavascriptInterface methods run on a WebView background thread, while evaluateJavascript
        // must run on the UI thread, hence the hop.
        mMainActivity.runOnUiThread(() -> mMainActivity.getWebView().evaluateJavascript(js, null));
    }

    public void loginWXSuccess(String code) {
        Map<String, Object> callbackInfo = new HashMap<>();
        callbackInfo.put("callType", "wxLogin");
        // sdkcode 0 marks success here, and loginWXFial sends -1.
        callbackInfo.put("sdkcode", 0);
        callbackInfo.put("code", code);
        sendToJs(callbackInfo);
    }

    public void loginWXFial() {
        Map<String, Object> callbackInfo = new HashMap<>();
        callbackInfo.put("callType", "wxLogin");
        callbackInfo.put("sdkcode", -1);
        sendToJs(callbackInfo);
    }
}
