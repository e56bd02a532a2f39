package com.torvatro.android.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes part of a text view's text a link (e.g. "terms of use" in "I agree to the terms of
 * use") that reports taps to a callback.
 */
public class ClickableTextHelper {

    /**
     * Told when the link is tapped.
     */
    public interface ClickCallback {
        void onClick();
    }

    private final ClickCallback callback;
    private final boolean underline;

    /**
     * @param underline whether the link is underlined
     */
    public ClickableTextHelper(ClickCallback callback, boolean underline) {
        this.callback = callback;
        this.underline = underline;
    }

    /**
     * Turns the first occurrence of the part in the view's text into the link; the whole text when
     * the part is not found.
     *
     * @param color colour of the link
     */
    public void setClickableText(TextView textView, String clickablePart, final int color) {
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        int start = clickablePart != null ? text.toString().indexOf(clickablePart) : -1;
        int end = start >= 0 ? start + clickablePart.length() : text.length();
        if (start < 0) {
            start = 0;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }
}
