// Stand-in for the Tencent cloud face-verify SDK's WbFaceVerifyResult (the real SDK is served by
// no registry here).
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/**
 * Holds one verification outcome, and its toString shows only success and order number, leaving
 * out sign and error.
 */
public class WbFaceVerifyResult {

    private final boolean mSuccess;
    private final String mSign;
    private final String mOrderNo;
    private final WbFaceError mError;

    public WbFaceVerifyResult(boolean success, String sign, String orderNo, WbFaceError error) {
        mSuccess = success;
        mSign = sign;
        mOrderNo = orderNo;
        mError = error;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getSign() {
        return mSign;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public WbFaceError getError() {
        return mError;
    }

    @Override
    public String toString() {
        return "WbFaceVerifyResult{success=" + mSuccess + ", orderNo=" + mOrderNo + "}";
    }
}
