/*
 * Runs one face-verification session through WbCloudFaceVerifySdk and reports the outcome to
 * JavaScript via SDKHandler.sendToJs with callType "faceVerify". startFaceVerify parses a JSON
 * string carrying faceId, agreementNo, openApiUserId, openApiNonce and openApiSign, then posts
 * these values to a main-thread Handler that calls faceVerify. faceVerify builds the SDK input and
 * UI options, logs in with initSdk, and starts verification only after login succeeds. All state
 * is static and shared: the context, the raw params, and a busy flag that blocks new requests
 * until onFinish or onLoginFailed sends a result, clears the flag and releases the SDK.
 */
package com.weltetix.yjxz.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.weltetix.yjxz.SDKHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯人脸识别工具类
 */
public class FaceVerifyUtils {

    private final static String TAG = "com.weltetix.yjxz";
    /**
     * Raw JSON from the last accepted request. It is echoed back unchanged as "ext" when a
     * verification succeeds.
     */
    private static String mParams;
    /**
     * True from the moment a request is posted until onFinish or onLoginFailed clears it.
     */
    private static boolean isFaceVerifyInService;
    /**
     * Used for the toasts and SDK calls made inside the callbacks. Each accepted request
     * overwrites it.
     */
    private static Context mContext;

    /**
     * The handler is bound to the main looper, so faceVerify and the SDK calls run on the main
     * thread whichever thread called startFaceVerify.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            faceVerify(msg.getData().getString("faceId"),msg.getData().getString("agreementNo"),msg.getData().getString("openApiUserId"),msg.getData().getString("openApiNonce"),msg.getData().getString("openApiSign"));
        }
    };

    /**
     * 开始刷脸，初始化sdk
     */
    public static void startFaceVerify(Context mContext, String params) {
        // A call made while a request is busy is dropped with only a warning log, and JS receives
        // no event for it.
        if(isFaceVerifyInService){
            Log.w(TAG,"already in Service!No more clicks!");
            return;
        }
        // The class name is needed here because the parameter mContext hides the static field of
        // the same name.
        FaceVerifyUtils.mContext =mContext;
        mParams=params;
        // Empty params post nothing and leave the flag false. Null params throw
        // NullPointerException at length().
        if ( params.length() > 0) {
            try {
                // All five keys are required: getString throws JSONException for a missing one,
                // and that exception is rethrown below.
                JSONObject obj = new JSONObject(params);

                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("faceId", obj.getString("faceId"));
                data.putString("agreementNo", obj.getString("agreementNo"));
                data.putString("openApiUserId", obj.getString("openApiUserId"));
                data.putString("openApiNonce", obj.getString("openApiNonce"));
                data.putString("openApiSign", obj.getString("openApiSign"));

                msg.setData(data);
                // The flag is set only after all five keys have been read, so a parse failure
                // leaves the service free for another attempt.
                isFaceVerifyInService=true;
                // 将 Message 对象发送给 Handler
                handler.sendMessage(msg);

            } catch (JSONException e) {
                // A malformed request reaches the caller as an unchecked exception, and no event
                // is sent to JS.
                throw new RuntimeException(e);
            }
        }

        Log.d(TAG, "获取FaceId:" + params);

    }

    private static void faceVerify(String faceId,String agreementNo,String openApiUserId,String openApiNonce,String openApiSign){

        Bundle bundle = new Bundle();
        // faceId, agreementNo, nonce, user id and sign come from the request. The app id, version,
        // GRADE mode and licence are fixed here.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,
                agreementNo,
                "YOUR_FACE_APP_ID",
                "1.0.0",
                openApiNonce,
                openApiUserId,
                openApiSign,
                FaceVerifyStatus.Mode.GRADE,"YOUR_FACE_KEY_LICENCE");
        bundle.putSerializable("inputData", inputData);
        //界面样式
        bundle.putString("colorMode", "white");
        //自定义"刷脸中"页展示的对用户的提示语
        bundle.putString("customerTipsInUpload", "已提交审核，请等待结果");
        //完成页展示样式
        bundle.putInt("uiType", 1);
        //设置人脸比对的方式
        bundle.putString("compareType", "idCard");
        //不上传、不检查视频
        bundle.putBoolean("videoUpload", false);
        bundle.putBoolean("videoCheck", false);
        bundle.putBoolean("playVoice", false);
        Log.d(TAG, "initSdk:" + bundle.toString());
        isFaceVerifyInService=true;
        // initSdk logs in asynchronously. startWbFaceVerifySdk is called only from onLoginSuccess,
        // so verification never begins before login succeeds.
        WbCloudFaceVerifySdk.getInstance().initSdk(mContext, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mContext, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {

                        Map<String, Object> callbackInfo = new HashMap<>();
                        callbackInfo.put("callType", "faceVerify");

                        // A null result sends a map holding only callType, with no sdkcode.
                        if (result != null) {
                            Log.d(TAG, "刷脸完成:" + result.toString());

                            if(result.isSuccess()){
                                //本次刷脸成功
                                Toast.makeText(mContext,"刷脸成功！",Toast.LENGTH_SHORT).show();
                                // sdkcode 0 marks success. -1 is used both for a failed
                                // verification and for a failed login.
                                callbackInfo.put("sdkcode",0);
                                callbackInfo.put("sign",result.getSign());
                                callbackInfo.put("orderNo",result.getOrderNo());
                                callbackInfo.put("ext",mParams);
                            }else{
                                //本次刷脸失败
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Toast.makeText(mContext,"刷脸失败!"+error.getDesc(),Toast.LENGTH_LONG).show();
                                }
                                callbackInfo.put("sdkcode",-1);
                            }

                        }
                        // This send and the release below happen for a null, successful or failed
                        // result alike.
                        SDKHandler.getInstance().sendToJs(callbackInfo);
                        isFaceVerifyInService=false;
                        //释放资源
                        WbCloudFaceVerifySdk.getInstance().release();
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                if (error != null) {
                    // The domain "WBFaceErrorDomainParams" selects the bad-parameter toast, and
                    // any other domain gets the generic login-failure text. A null error skips the
                    // toast, but the -1 result is still sent.
                    if(error.getDomain().equals("WBFaceErrorDomainParams")){
                        Toast.makeText(mContext,"传入参数有误！"+error.getDesc(),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext,"登录刷脸sdk失败！"+error.getDesc(),Toast.LENGTH_SHORT).show();
                    }
                }

                Map<String, Object> callbackInfo = new HashMap<>();
                callbackInfo.put("callType", "faceVerify");
                callbackInfo.put("sdkcode",-1);
                SDKHandler.getInstance().sendToJs(callbackInfo);
                isFaceVerifyInService=false;
                //释放资源
                WbCloudFaceVerifySdk.getInstance().release();
            }
        });

    }
}
