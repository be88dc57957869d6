// Stand-in for the Tap ad SDK's TapAdCustomController (the real SDK is served by no registry
// here): the app overrides what the SDK may use; these are the defaults it falls back on.
package com.tapsdk.tapad;

public abstract class TapAdCustomController {

    public boolean isCanUseLocation() {
        return false;
    }

    public TapAdLocation getTapAdLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean alist() {
        return false;
    }

    public CustomUser provideCustomUser() {
        return null;
    }
}
