// Stand-in for the TT ad SDK's entry point (the real SDK is served by no registry here):
// start succeeds once init has been given a config with an app id, and the SDK is then ready.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {

    private static TTAdConfig sConfig;
    private static boolean sReady;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(Callback callback) {
        if (sConfig == null || TextUtils.isEmpty(sConfig.appId)) {
            callback.fail(4000, "init was not called with an app id");
            return;
        }
        sReady = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
