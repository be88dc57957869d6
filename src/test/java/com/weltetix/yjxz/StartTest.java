/*
 * Checks the consent gate around MainActivity under Robolectric. A first start shows the dialog
 * and keeps the WebView empty. Agreeing stores consent, registers the bridge and loads GAME_URL,
 * and a second activity then skips the dialog. Disagreeing finishes the activity with nothing
 * stored or loaded. The last test finds the two links in the dialog text and checks that each
 * opens its detail dialog over the consent dialog and closes without closing it.
 */
package com.weltetix.yjxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.weltetix.yjxz.utils.SharedInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start behind the privacy agreement, and the agreement's links.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksForConsentThenStartsTheGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowWebView webView = shadowOf(activity.getWebView());
        assertTrue(dialog.isShowing());
        // startGame has not run yet, so neither the bridge nor the URL is set.
        assertNull(webView.getJavascriptInterface("SDKHandler"));
        assertNull(webView.getLastLoadedUrl());

        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The agree click itself stored consent, which the second activity below relies on.
        assertTrue(SharedInfoService.getInstance(activity).getIsAgreeProtocl());
        assertSame(SDKHandler.getInstance(), webView.getJavascriptInterface("SDKHandler"));
        assertEquals(GameConfig.GAME_URL, webView.getLastLoadedUrl());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest dialog is still the first one, so the second start showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(GameConfig.GAME_URL, shadowOf(again.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void disagreeClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Consent stays at its default of false, since a disagree click stores nothing.
        assertFalse(SharedInfoService.getInstance(activity).getIsAgreeProtocl());
        assertNull(shadowOf(activity.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void agreementLinksOpenTheirTexts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.center_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans returns the links matched against expected by index, so the user agreement must
        // come first.
        assertEquals(2, links.length);

        String[][] expected = {
                {"《用户协议》", activity.getString(R.string.protocol_user_title)},
                {"《隐私政策》", activity.getString(R.string.protocol_private_title)}};
        for (int i = 0; i < links.length; i++) {
            // Each link must cover exactly the bracketed title text.
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Calls the span's handler directly, as a tap on the link would.
            links[i].onClick(content);
            Dialog detail = ShadowDialog.getLatestDialog();
            assertTrue(detail.isShowing());
            assertEquals(expected[i][1], ((TextView) detail.findViewById(R.id.dialog_title)).getText().toString());

            detail.findViewById(R.id.dialog_confirm).performClick();
            assertFalse(detail.isShowing());
            // Closing the detail dialog leaves the consent dialog open beneath it.
            assertTrue(dialog.isShowing());
        }
    }
}
