package com.weltetix.yjxz.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetix.yjxz.R;

/**
 * A dialog with a title, a centre view that the subclass adds in addContentView, and
 * agree/disagree buttons. Either button tells the click listener and closes the dialog.
 */
public abstract class ProtocolBaseDialog extends Dialog {

    protected Context mContext;
    private String mTitle;
    private ICloseDlgListener mCloseDlgListener;
    private BaseDialogClickListener mClickListener;

    /**
     * @param closeDlgListener told when the dialog closes; may be null
     */
    public ProtocolBaseDialog(Context context, String title, ICloseDlgListener closeDlgListener) {
        super(context);
        mContext = context;
        mTitle = title;
        mCloseDlgListener = closeDlgListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_protocol_base);
        ((TextView) findViewById(R.id.dialog_title)).setText(mTitle);

        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.performConfirm(v);
            }
            dismiss();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.performCancel(v);
            }
            dismiss();
        });
        setOnDismissListener(dialog -> {
            if (mCloseDlgListener != null) {
                mCloseDlgListener.onCloseDlg();
            }
        });
        addContentView();

        // Narrower in landscape, where the screen is wide.
        int margin = (int) UiHelper.dp2px(mContext, UiHelper.isLandscape(mContext) ? 120 : 24);
        getWindow().setLayout(UiHelper.getScreenWidth(mContext) - 2 * margin, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void addContentView();

    protected void addCenterView(View view) {
        ((FrameLayout) findViewById(R.id.dialog_center)).addView(view);
    }

    public void setOnclickListener(BaseDialogClickListener listener) {
        mClickListener = listener;
    }
}
