// Stand-in for the Tencent cloud face-verify SDK (the real SDK is served by no registry here; no
// camera, no server): login checks that the required inputs are given, and the verification
// then succeeds with the request's sign and its agreement number as order number.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Keeps the accepted InputData in the singleton's field mInputData: initSdk stores it only after
 * all eight string fields are non-empty (verifyMode is not checked), startWbFaceVerifySdk reads it
 * and calls onFinish at once on the caller's thread, and release clears it, so a start needs a
 * successful initSdk first and no release in between.
 */
public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private InputData mInputData;

    public static class InputData implements Serializable {
        final String faceId;
        final String agreementNo;
        final String openApiAppId;
        final String openApiAppVersion;
        final String openApiNonce;
        final String openApiUserId;
        final String openApiSign;
        final FaceVerifyStatus.Mode verifyMode;
        final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle bundle, WbCloudFaceVerifyLoginListener listener) {
        InputData in = (InputData) bundle.getSerializable("inputData");
        String[][] required = {{"faceId", in.faceId}, {"agreementNo", in.agreementNo},
                {"openApiAppId", in.openApiAppId}, {"openApiAppVersion", in.openApiAppVersion},
                {"openApiNonce", in.openApiNonce}, {"openApiUserId", in.openApiUserId},
                {"openApiSign", in.openApiSign}, {"keyLicence", in.keyLicence}};
        for (String[] field : required) {
            if (TextUtils.isEmpty(field[1])) {
                listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", field[0] + " is empty"));
                return;
            }
        }
        mInputData = in;
        listener.onLoginSuccess();
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        listener.onFinish(new WbFaceVerifyResult(true, mInputData.openApiSign, mInputData.agreementNo, null));
    }

    public void release() {
        mInputData = null;
    }
}
