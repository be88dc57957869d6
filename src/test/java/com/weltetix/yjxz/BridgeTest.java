/*
 * Drives the JS bridge end to end under Robolectric. Before building MainActivity, each test
 * stores consent so that startGame runs at once. The test then takes the SDKHandler back out of
 * the WebView's registered interfaces, feeds callFromJs with JSON and decodes the last sdkCallback
 * the WebView evaluated. Only the latest evaluation is visible, so each check sees the final event
 * of a request. WeChat answers travel through the WeChat SDK's message channel into
 * WXEntryActivity.
 */
package com.weltetix.yjxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltetix.yjxz.utils.SharedInfoService;
import com.weltetix.yjxz.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ads, face verification and WeChat login, through the game's JS bridge: the game is started
 * with consent stored, calls SDKHandler.callFromJs, and reads the answer that the WebView
 * evaluated.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private MainActivity activity;
    private SDKHandler bridge;

    @Before
    public void startGame() {
        SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocl(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the same singleton that startGame registered under the name "SDKHandler".
        bridge = (SDKHandler) shadowOf(activity.getWebView()).getJavascriptInterface("SDKHandler");
    }

    private JSONObject lastAnswer() throws JSONException {
        // Runs any work posted to the main looper, such as a runOnUiThread from another thread,
        // before reading.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(activity.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("sdkCallback(") && js.endsWith(")"));
        // Cuts the 12 characters of "sdkCallback(" and the final ")", so sdkCallback({"a":1})
        // yields {"a":1}.
        return new JSONObject(js.substring("sdkCallback(".length(), js.length() - 1));
    }

    private JSONObject call(String json) throws JSONException {
        bridge.callFromJs(json);
        return lastAnswer();
    }

    @Test
    public void rewardedVideoEndsWithOverOnBothNetworks() throws JSONException {
        JSONObject tt = call("{\"callType\":\"videoAd\",\"adPlatform\":\"tt\",\"adCode\":\"901\",\"userId\":\"u1\"}");
        assertEquals("videoAd", tt.getString("callType"));
        // "over" is the last event evaluated for the ad, after any earlier ones.
        assertEquals("over", tt.getString("adEvent"));
        JSONObject tap = call("{\"callType\":\"videoAd\",\"adPlatform\":\"tap\",\"adCode\":\"1001\",\"userId\":\"u1\"}");
        assertEquals("over", tap.getString("adEvent"));
    }

    @Test
    public void rewardedVideoWithABadCodeEndsWithError() throws JSONException {
        // An empty tt code and a zero tap code each end in an error event.
        assertEquals("error", call("{\"callType\":\"videoAd\",\"adPlatform\":\"tt\",\"adCode\":\"\",\"userId\":\"u1\"}").getString("adEvent"));
        assertEquals("error", call("{\"callType\":\"videoAd\",\"adPlatform\":\"tap\",\"adCode\":\"0\",\"userId\":\"u1\"}").getString("adEvent"));
    }

    @Test
    public void faceVerifyAnswersEachRequest() throws JSONException {
        String request = "{\"callType\":\"faceVerify\",\"faceId\":\"f1\",\"agreementNo\":\"order-1\","
                + "\"openApiUserId\":\"u1\",\"openApiNonce\":\"n1\",\"openApiSign\":\"s1\"}";
        JSONObject answer = call(request);
        assertEquals("faceVerify", answer.getString("callType"));
        assertEquals(0, answer.getInt("sdkcode"));
        assertEquals("s1", answer.getString("sign"));
        assertEquals("order-1", answer.getString("orderNo"));
        assertEquals(request, answer.getString("ext"));

        assertEquals("order-2", call(request.replace("order-1", "order-2")).getString("orderNo"));
        // An empty faceId comes back as sdkcode -1.
        assertEquals(-1, call(request.replace("\"f1\"", "\"\"")).getInt("sdkcode"));

        // A second tap before the first request has run is turned away.
        bridge.callFromJs(request);
        bridge.callFromJs(request.replace("order-1", "order-3"));
        // The latest answer still carries the order-1 request as ext, so the order-3 call
        // evaluated nothing after it.
        assertEquals(request, lastAnswer().getString("ext"));
    }

    @Test
    public void weChatLoginAnswerReachesTheGame() throws JSONException {
        // This only sends the auth request; answerFromWeChat below supplies the reply.
        bridge.callFromJs("{\"callType\":\"wxLogin\"}");

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "wx-code";
        answerFromWeChat(granted);
        JSONObject answer = lastAnswer();
        assertEquals("wxLogin", answer.getString("callType"));
        assertEquals(0, answer.getInt("sdkcode"));
        assertEquals("wx-code", answer.getString("code"));

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answerFromWeChat(cancelled);
        // A user cancel reaches the game as sdkcode -1 with no code.
        assertEquals(-1, lastAnswer().getInt("sdkcode"));
    }

    /**
     * Delivers a response the way the WeChat app does, to the WXEntryActivity it starts.
     */
    private void answerFromWeChat(SendAuth.Resp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // Serialises the response into the bundle layout the SDK's handleIntent reads back.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and the activity built by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Ensures the intent carries the token that the SDK's handleIntent checks before it reads
        // a response.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The entry activity must have closed itself after handling the response.
        assertTrue(entry.isFinishing());
    }
}
