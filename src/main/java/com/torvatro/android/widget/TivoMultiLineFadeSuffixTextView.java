package com.torvatro.android.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A text view of several lines that shows a text followed by suffixes (e.g. a channel name after
 * a title): when everything does not fit in the lines the view has, the text is cut and the
 * suffixes stay whole.
 */
public class TivoMultiLineFadeSuffixTextView extends TivoTextView {

    private static final String SEPARATOR = " ";

    private CharSequence mainText;
    private CharSequence[] suffixes;
    /** True while the view itself sets the joined text. */
    private boolean joining;

    public TivoMultiLineFadeSuffixTextView(Context context) {
        super(context);
    }

    public TivoMultiLineFadeSuffixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoMultiLineFadeSuffixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text followed by the non-empty suffixes, each after a space.
     */
    public void setTextWithSuffixes(CharSequence text, CharSequence[] suffixes) {
        CharSequence mainText = text != null ? text : "";
        this.suffixes = suffixes;
        setJoined(join(mainText));
        this.mainText = mainText;
        requestLayout();
    }

    private CharSequence join(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (suffixes != null) {
            for (CharSequence suffix : suffixes) {
                if (!TextUtils.isEmpty(suffix)) {
                    builder.append(SEPARATOR).append(suffix);
                }
            }
        }
        return builder;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && mainText != null) {
            CharSequence full = join(mainText);
            if (!full.toString().equals(getText().toString())) {
                setJoined(full);
            }
        }
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (mainText == null || layout == null || maxLines == Integer.MAX_VALUE || layout.getLineCount() <= maxLines) {
            return;
        }
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        float suffixWidth = getPaint().measureText(join("").toString());
        float room = available * maxLines - suffixWidth - getPaint().measureText("\u2026") * 2;
        CharSequence cut = TextUtils.ellipsize(mainText, getPaint(), Math.max(0, room), TextUtils.TruncateAt.END);
        CharSequence fitted = join(cut);
        if (!fitted.toString().equals(getText().toString())) {
            setJoined(fitted);
        }
    }

    private void setJoined(CharSequence text) {
        joining = true;
        setText(text);
        joining = false;
    }

    /**
     * A text set from outside replaces the text with suffixes.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!joining) {
            mainText = null;
        }
        super.setText(text, type);
    }
}
