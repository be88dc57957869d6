// Stand-in for the Tencent cloud face-verify SDK's WbFaceError (the real SDK is served by no
// registry here).
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError {

    private final String mDomain;
    private final String mDesc;

    public WbFaceError(String domain, String desc) {
        mDomain = domain;
        mDesc = desc;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getDesc() {
        return mDesc;
    }
}
