// Stand-in for the Tap ad SDK's TapAdManager (the real SDK is served by no registry here).
package com.tapsdk.tapad;

import android.app.Activity;

public class TapAdManager {

    private static final TapAdManager INSTANCE = new TapAdManager();

    public static TapAdManager get() {
        return INSTANCE;
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative();
    }
}
