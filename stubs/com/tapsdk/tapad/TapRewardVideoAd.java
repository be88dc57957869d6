// Stand-in for the Tap ad SDK's TapRewardVideoAd (the real SDK is served by no registry here):
// showing it plays through at once: shown, video complete, reward verified, closed.
package com.tapsdk.tapad;

import android.app.Activity;

public class TapRewardVideoAd {

    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        mListener.onAdShow();
        mListener.onVideoComplete();
        mListener.onRewardVerify(true, 1, "", 0, "");
        mListener.onAdClose();
    }
}
