/*
 * Receives the WeChat login result sent back through the Open SDK. onCreate hands the launching
 * intent to the shared SDKHandler's wx_api, which dispatches to onResp. onResp reports success
 * with the auth code, or failure on denial or cancel, to SDKHandler and then closes the activity.
 */
package com.weltetix.yjxz.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.weltetix.yjxz.SDKHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wx_api must be initialized on the SDKHandler singleton before WeChat launches this
        // activity.
        SDKHandler.getInstance().wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only an auth response is acted on, so any other successful response goes
                // straight to finish without a callback.
                if(resp instanceof SendAuth.Resp){
                    //授权成功，获取相应code
                    SendAuth.Resp newResp = (SendAuth.Resp) resp;
                    //获取微信传的code
                    String code = newResp.code;

                    SDKHandler.getInstance().loginWXSuccess(code);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  //用户拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL:  //用户取消操
                // Denied and cancelled logins report the same failure.
                SDKHandler.getInstance().loginWXFial();
                break;
            default:
                // Other error codes are only logged, so SDKHandler is told neither success nor
                // failure.
                Log.i("WX", "onResp default errCode " + resp.errCode);
                break;
        }
        // Every branch reaches this, so the activity closes once the response is handled.
        this.finish();
    }

}
