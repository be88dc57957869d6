/*
 * Hosts the game in a WebView that fills the activity and holds its start behind the consent
 * dialog. onCreate always builds the view first, so getWebView is never null. It then either runs
 * the dialog callback directly, when consent is stored, or shows a ProtocolDialog wired to that
 * callback. startGame initialises SDKHandler and both ad handlers before it enables JavaScript,
 * registers the bridge and loads GAME_URL, so the page never meets a bridge that lacks its
 * activity or WeChat API.
 */
package com.weltetix.yjxz;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.weltetix.yjxz.ad.TTAdHandler;
import com.weltetix.yjxz.ad.TapAdHandler;
import com.weltetix.yjxz.utils.ProtocolDialog;
import com.weltetix.yjxz.utils.SharedInfoService;

/**
 * Shows the game's WebView. The game starts once the privacy agreement is accepted, at once when
 * it was accepted before.
 */
public class MainActivity extends Activity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);

        ProtocolDialog.ProtocalDialogCallback callback = new ProtocolDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(boolean isFromCode) {
                startGame();
            }

            @Override
            public void cancelCallback() {
                // Disagreeing closes the activity with no SDK initialised and nothing loaded.
                finish();
            }
        };
        // With consent stored, the callback runs at once with true. startGame ignores that flag,
        // so this path and an agreeing click start the game the same way.
        if (SharedInfoService.getInstance(this).getIsAgreeProtocl()) {
            callback.okCallback(true);
            return;
        }
        ProtocolDialog protocolDialog = new ProtocolDialog(this, getString(R.string.protocol_title),
                getLayoutInflater().inflate(R.layout.dialog_protocol_content, null));
        protocolDialog.setCallback(callback);
        // Back presses can't cancel the dialog, so only its two buttons decide whether the game
        // starts.
        protocolDialog.setCancelable(false);
        protocolDialog.show();
    }

    private void startGame() {
        SDKHandler.getInstance().init(this);
        TTAdHandler.getInstance().init(this);
        TapAdHandler.getInstance().init(this);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(SDKHandler.getInstance(), "SDKHandler");
        mWebView.loadUrl(GameConfig.GAME_URL);
    }

    public WebView getWebView() {
        return mWebView;
    }
}
