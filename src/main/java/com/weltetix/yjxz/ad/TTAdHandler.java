/*
 * Wraps the TTAdSdk rewarded-video flow in a process-wide singleton and reports each stage to
 * JavaScript through SDKHandler.sendToJs. init must run first, because it stores the MainActivity
 * that is later used to create the ad loader and to show ads. It also starts the SDK, and the
 * outcome of that start is only logged. loadRewardVideoAd sends "load" and requests an ad; when
 * the ad loads, it attaches the interaction listener and shows the ad at once. Every event map
 * carries callType "videoAd" and an adEvent of "load", "error", "show" or "over".
 */
package com.weltetix.yjxz.ad;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.weltetix.yjxz.MainActivity;
import com.weltetix.yjxz.SDKHandler;

import java.util.HashMap;
import java.util.Map;

public class TTAdHandler {

    private static TTAdHandler _instance;
    /**
     * Null until init runs, so loadRewardVideoAd and showRewardVideoAd both depend on init having
     * been called.
     */
    private MainActivity mMainActivity;
    /**
     * 1 after onRewardArrived fires with a valid reward for the current ad, else 0. It is reset
     * before each show, so a close reports "over" only once a valid reward has arrived.
     */
    private int rewardVideoAdIsOver=0;

    public static TTAdHandler getInstance() {
        if (_instance == null) {
            _instance = new TTAdHandler();
        }
        return _instance;
    }

    public void init(MainActivity mainActivity){
        mMainActivity=mainActivity;
        TTAdSdk.init(mainActivity, new TTAdConfig.Builder()
                .appId("YOUR_TT_AD_APP_ID")   //必填，使用自己应用的ID
                .appName("御剑修真")   //必填
                .debug(false)   //开发期间可以开启
                .supportMultiProcess(false)
                .build());
        // Neither outcome of start sends anything to JS. loadRewardVideoAd checks
        // TTAdSdk.isSdkReady itself rather than relying on this callback.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("TTAdHandler", "初始化SDK成功:"+TTAdSdk.getAdManager().getSDKVersion());
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("TTAdHandler", "初始化SDK失败");
            }
        });
    }

    /**
     * userID goes into the slot twice, as ext and as media extra. While the SDK is not ready, the
     * call returns before any event is sent, so JS sees neither "load" nor "error" for it.
     */
    public void loadRewardVideoAd(String adCode,String userID){
        //SDK未就绪时不加载
        if (!TTAdSdk.isSdkReady()){
            return;
        }

        Map<String, Object> callbackInfo = new HashMap<>();
        callbackInfo.put("callType", "videoAd");
        callbackInfo.put("adEvent", "load");
        // "load" is sent before the request is built, so JS receives it even when the request then
        // fails with "error".
        sendToJs(callbackInfo);

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mMainActivity.getApplicationContext());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExt(userID)
                .setMediaExtra(userID)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("TTAdHandler", "ErrorCode:"+i+" Msg:"+s);

                Map<String, Object> callbackInfo = new HashMap<>();
                callbackInfo.put("callType", "videoAd");
                callbackInfo.put("adEvent", "error");
                sendToJs(callbackInfo);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // The listener is attached inside the load callback and before showRewardVideoAd,
                // so it is already in place when the ad starts.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Map<String, Object> callbackInfo = new HashMap<>();
                        callbackInfo.put("callType", "videoAd");
                        callbackInfo.put("adEvent", "show");
                        sendToJs(callbackInfo);
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // For example, a valid reward sets the flag to 1 and closing then sends
                        // "over". If the user closes before any valid reward arrives, the flag is
                        // still 0 and nothing is sent.
                        if(rewardVideoAdIsOver ==1){
                            Map<String, Object> callbackInfo = new HashMap<>();
                            callbackInfo.put("callType", "videoAd");
                            callbackInfo.put("adEvent", "over");
                            sendToJs(callbackInfo);
                        }
                    }

                    @Override
                    public void onVideoComplete()  {

                    }

                    @Override
                    public void onVideoError() {
                        // This is the same "error" event a load failure sends, so JS cannot tell a
                        // playback error from a failed load.
                        Map<String, Object> callbackInfo = new HashMap<>();
                        callbackInfo.put("callType", "videoAd");
                        callbackInfo.put("adEvent", "error");
                        sendToJs(callbackInfo);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Log.d("TTAdHandler", "Valid:"+isRewardValid+" Type:"+rewardType);
                        // An invalid reward leaves the flag unchanged. Only showRewardVideoAd sets
                        // it back to 0.
                        if(isRewardValid){
                            rewardVideoAdIsOver=1;
                        }
                    }

                });
                //在获取到广告后展示
                showRewardVideoAd(rewardVideoAd);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {

            }
        });
    }

    private void showRewardVideoAd(TTRewardVideoAd rewardVideoAd) {
        // The flag is cleared before the ad is shown, so a reward from the previous ad cannot make
        // this ad's close report "over".
        rewardVideoAdIsOver=0;
        //激励视频广告展示
        rewardVideoAd.showRewardVideoAd(mMainActivity);
    }

    private void sendToJs(Map<String, Object> info){
        SDKHandler.getInstance().sendToJs(info);
    }
}
