/*
 * Fills the base dialog's centre with a scrollable copy of an agreement text and reduces the
 * button pair to one close button. The base class's confirm handler still dismisses it.
 */
package com.weltetix.yjxz.utils;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltetix.yjxz.R;

/**
 * Shows the whole text of the user agreement or the privacy policy, scrollable, with one button
 * that closes it.
 */
public class ProtocolDetailDialog extends ProtocolBaseDialog {

    private String mContent;

    public ProtocolDetailDialog(Activity activity, String title, String content) {
        // No close listener, so nothing is told when this dialog goes away.
        super(activity, title, null);
        mContent = content;
    }

    @Override
    protected void addContentView() {
        // The cast needs the root of that layout to be a TextView, as it is when MainActivity's
        // consent dialog uses the same layout.
        TextView contentTv = (TextView) getLayoutInflater().inflate(R.layout.dialog_protocol_content, null);
        contentTv.setText(mContent);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        addCenterView(contentTv);

        // Runs after the base class wired both buttons, so hiding cancel leaves confirm as the
        // only way out.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        ((Button) findViewById(R.id.dialog_confirm)).setText(R.string.dialog_close);
    }
}
