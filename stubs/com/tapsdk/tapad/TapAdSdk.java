// Stand-in for the Tap ad SDK's entry point (the real SDK is served by no registry here).
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdSdk {

    public static void init(Context context, TapAdConfig config) {
    }
}
