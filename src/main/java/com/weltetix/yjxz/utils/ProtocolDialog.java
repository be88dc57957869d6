/*
 * Shows an agreement dialog around a caller-supplied view, filling its center_content TextView
 * with the protocol_content string rendered as HTML. onCreate then swaps each link for a
 * MyURLSpan, so tapping a link opens a ProtocolDetailDialog through showProtocol. Confirm stores
 * the agreement through SharedInfoService and calls okCallback(false). Cancel calls
 * cancelCallback. A callback that is still null when a button is pressed is skipped.
 */
package com.weltetix.yjxz.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.weltetix.yjxz.R;

public class ProtocolDialog extends ProtocolBaseDialog {

    private ProtocalDialogCallback mCallback;
    private View contentView;
    private Activity activity;

    /**
     * The Activity is kept apart from the base dialog's context because MyURLSpan uses it to load
     * strings and open detail dialogs. The view v must contain a TextView with id center_content,
     * which onCreate looks up and writes to.
     */
    public ProtocolDialog(final Activity context, String title, View  v) {
        super(context, title, null);
        this.activity = context;
        this.contentView = v;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void addContentView() {
        addCenterView(contentView);
    }

    /**
     * 展示协议内容
     */
    public static void showProtocol(Activity activity, String title, String content) {
        // Each call builds a new detail dialog, and an outside tap leaves it open.
        final ProtocolDetailDialog protocolDetailDialog = new ProtocolDetailDialog(activity, title, content);
        protocolDetailDialog.setCanceledOnTouchOutside(false);
        protocolDetailDialog.show();
    }

    public void setCallback(ProtocalDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView centerTv = contentView.findViewById(R.id.center_content);
        centerTv.setHighlightColor(Color.TRANSPARENT);

        // Newlines in the resource become <br/> so the line breaks survive HTML parsing, which
        // would otherwise collapse them. Anchor tags in the string become URLSpans.
        centerTv.setText(Html.fromHtml(mContext.getString(R.string.protocol_content).replace("\n", "<br/>")));

        centerTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        centerTv.setMovementMethod(LinkMovementMethod.getInstance());

        // 将链接替换为自定义的可点击样式
        CharSequence text =centerTv.getText();
        // Link positions are read from the original text, then a copy with every span cleared gets
        // one MyURLSpan at each URLSpan's start and end. This replaces the default link handling,
        // but clearSpans also drops any other HTML styling such as bold.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spP = (Spannable) centerTv.getText();
            URLSpan[] urls = spP.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
            stylesBuilder.clearSpans();

            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), activity);
                stylesBuilder.setSpan(myURLSpan, spP.getSpanStart(url),
                        spP.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            centerTv.setText(stylesBuilder);
        }


        setOnclickListener(new BaseDialogClickListener() {
            @Override
            public void performConfirm(View view) {
                // The agreement is stored before the callback runs, and this button path passes
                // false for isFromCode.
                SharedInfoService.getInstance(mContext).setIsAgreeProtocl(true);
                if (mCallback != null) {
                    mCallback.okCallback(false);
                }
            }

            @Override
            public void performCancel(View v) {
                if (mCallback != null) {
                    mCallback.cancelCallback();
                }
            }
        });
    }

    /**
     * Routes a tap by the anchor's href instead of opening a URL. Only yhxy and ysxy open a detail
     * dialog with the matching title and content strings, and any other href does nothing when
     * tapped.
     */
    private static class MyURLSpan extends ClickableSpan {

        private String mUrl;
        private Activity activity;

        MyURLSpan(String url, Activity ac) {
            mUrl = url;
            this.activity = ac;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws links in blue without an underline, overriding the link color and underline
            // that super applies.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if(mUrl.equals("yhxy")){
                showProtocol(activity, activity.getString(R.string.protocol_user_title), activity.getString(R.string.protocol_user_content));
            }else if(mUrl.equals("ysxy")){
                showProtocol(activity, activity.getString(R.string.protocol_private_title), activity.getString(R.string.protocol_private_content));
            }

        }
    }


    public interface ProtocalDialogCallback {
        void okCallback(boolean isFromCode);
        void cancelCallback();
    }
}
