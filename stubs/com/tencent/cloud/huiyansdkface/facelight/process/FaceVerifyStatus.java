// Stand-in for the Tencent cloud face-verify SDK's FaceVerifyStatus (the real SDK is served by
// no registry here).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
