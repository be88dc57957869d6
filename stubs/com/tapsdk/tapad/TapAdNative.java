// Stand-in for the Tap ad SDK's TapAdNative (the real SDK is served by no registry here):
// a request whose space id is not positive answers onError, any other loads an ad that plays
// through.
package com.tapsdk.tapad;

public class TapAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached(TapRewardVideoAd ad);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        if (request.spaceId <= 0) {
            listener.onError(-1, "invalid space id " + request.spaceId);
            return;
        }
        TapRewardVideoAd ad = new TapRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
