/*
 * Wraps the TapAdSdk rewarded-video flow in a singleton and reports each stage to JavaScript
 * through SDKHandler.sendToJs. Each event map carries callType "videoAd" and an adEvent of "load",
 * "error", "show" or "over". init stores the MainActivity and configures the SDK, including a
 * custom controller that answers which device data the SDK may use. loadRewardVideoAd sends "load"
 * and requests an ad; when one arrives, showRewardVideoAd resets the reward flag, attaches the
 * interaction listener and shows the ad. "over" is sent on close only if onRewardVerify passed for
 * that ad.
 */
package com.weltetix.yjxz.ad;

import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.CustomUser;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.weltetix.yjxz.GameConfig;
import com.weltetix.yjxz.MainActivity;
import com.weltetix.yjxz.SDKHandler;

import java.util.HashMap;
import java.util.Map;

public class TapAdHandler {

    private static TapAdHandler _instance;
    /**
     * Set by init. It is used both to create the TapAdNative and to show the ad, so init must run
     * before any load.
     */
    private MainActivity mMainActivity;
    /**
     * 1 after onRewardVerify passes for the current ad, else 0. It is reset in showRewardVideoAd
     * before each show.
     */
    private int rewardVideoAdIsOver=0;

    public static TapAdHandler getInstance() {
        if (_instance == null) {
            _instance = new TapAdHandler();
        }
        return _instance;
    }

    public void init(MainActivity mainActivity){
        mMainActivity=mainActivity;

        TapAdSdk.init(mainActivity, new TapAdConfig
                .Builder()
                .withMediaId(0L)
                .withMediaName("御剑修真")
                .withMediaKey("YOUR_TAP_AD_MEDIA_KEY")
                .withMediaVersion("1")
                .withTapClientId("YOUR_TAP_CLIENT_ID")
                .withGameChannel("AppTap")
                .enableDebug(false)
                .withCustomController(new TapAdCustomController() {
                    // Location and Android ID access are granted by returning true. The overrides
                    // that call super keep the SDK's default answers.
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public TapAdLocation getTapAdLocation() {
                        return super.getTapAdLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return super.getDevImei();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return super.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }

                    @Override
                    public String getDevOaid() {
                            // Returns whatever GameConfig.Oaid holds at the moment the SDK asks
                            // for it.
                            return GameConfig.Oaid;
                    }

                    @Override
                    public boolean alist() {
                        return super.alist();
                    }

                    @Override
                    public CustomUser provideCustomUser() {
                        return super.provideCustomUser();
                    }
                })
                .build());
    }

    /**
     * userId is passed twice, as extra1 and as the request's user id.
     */
    public void loadRewardVideoAd(String spaceId,String userId){

        Map<String, Object> callbackInfo = new HashMap<>();
        callbackInfo.put("callType", "videoAd");
        callbackInfo.put("adEvent", "load");
        sendToJs(callbackInfo);

        // The loader is created from the activity itself, not from the application context.
        TapAdNative tapAdNative = TapAdManager.get().createAdNative(mMainActivity);
        // spaceId arrives as a string and is parsed here. A non-numeric value throws
        // NumberFormatException, and by then the "load" event has already gone to JS.
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(Integer.parseInt(spaceId))
                .withExtra1(userId)
                .withUserId(userId)
                .build();

        // Loading is asynchronous. onRewardVideoCached does nothing, and the ad is shown as soon
        // as onRewardVideoAdLoad delivers it.
        tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("TapAdHandler", "ErrorCode:"+code+" Msg:"+msg);

                Map<String, Object> callbackInfo = new HashMap<>();
                callbackInfo.put("callType", "videoAd");
                callbackInfo.put("adEvent", "error");
                sendToJs(callbackInfo);
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd) {
                showRewardVideoAd(rewardVideoAd);
            }
        });

    }

    private void showRewardVideoAd(TapRewardVideoAd rewardVideoAd) {
        // The flag is cleared before the listener is attached and the ad is shown, so an earlier
        // ad's reward cannot make this ad's close report "over".
        rewardVideoAdIsOver=0;
        rewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Map<String, Object> callbackInfo = new HashMap<>();
                callbackInfo.put("callType", "videoAd");
                callbackInfo.put("adEvent", "show");
                sendToJs(callbackInfo);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                // For example, if verify passed the flag is 1 and closing sends "over". If the
                // user closes before a passing verify, the flag is 0 and nothing is sent.
                if(rewardVideoAdIsOver ==1){
                    Map<String, Object> callbackInfo = new HashMap<>();
                    callbackInfo.put("callType", "videoAd");
                    callbackInfo.put("adEvent", "over");
                    sendToJs(callbackInfo);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                // This is the same "error" event a load failure sends, so JS cannot tell the two
                // apart.
                Map<String, Object> callbackInfo = new HashMap<>();
                callbackInfo.put("callType", "videoAd");
                callbackInfo.put("adEvent", "error");
                sendToJs(callbackInfo);
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                Log.d("TapAdHandler", "Valid:"+rewardVerify+" RewardAmount:"+rewardAmount+" RewardName:"+rewardName+" Code:"+code+" Msg:"+msg);
                // A failed verify leaves the flag unchanged. rewardAmount, rewardName, code and
                // msg are only logged.
                if(rewardVerify){
                    rewardVideoAdIsOver=1;
                }
            }
        });
        rewardVideoAd.showRewardVideoAd(mMainActivity);
    }

    private void sendToJs(Map<String, Object> info){
        SDKHandler.getInstance().sendToJs(info);
    }
}
