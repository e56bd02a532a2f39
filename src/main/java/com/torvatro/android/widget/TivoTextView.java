package com.torvatro.android.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.torvatro.uimodels.common.ProgramTitle;

/**
 * The app's text view. Besides a TextView it can show a title with an ending (a movie's year)
 * that stays visible when the title is cut, and tells a {@link TivoTextViewListener} once the
 * text it shows has been laid out.
 */
public class TivoTextView extends AppCompatTextView {

    private TivoTextViewListener listener;
    /** Text kept whole at the end, after the title that may be cut (e.g. " (1999)"). */
    private CharSequence endingText;
    private CharSequence fullTitle;
    /** True while the view itself replaces the text to fit the ending. */
    private boolean fitting;

    public TivoTextView(Context context) {
        super(context);
    }

    public TivoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Told after the next layout, with the text as it is shown then.
     */
    public void setListener(TivoTextViewListener listener) {
        this.listener = listener;
        if (listener != null && getLayout() != null && !isLayoutRequested()) {
            listener.onTextViewReady(this);
        }
    }

    /**
     * Sets text that is shown as it is, without fitting an ending.
     */
    public void setTextNoMeasure(CharSequence text) {
        endingText = null;
        fullTitle = null;
        setText(text);
    }

    /**
     * Shows the program's title followed by its movie year; when the line is too short the title
     * is cut, never the year.
     */
    public void setTextWithEndingText(ProgramTitle programTitle) {
        if (programTitle == null) {
            setTextNoMeasure(null);
            return;
        }
        // The year may come as a number or a text; a missing year is null, 0 or empty.
        Object year = programTitle.getMovieYear();
        String yearText = year != null ? year.toString() : null;
        setTitleAndYear(programTitle.getTitle(), "0".equals(yearText) ? null : yearText);
    }

    /**
     * Shows the title followed by the year in brackets, cutting the title rather than the year.
     */
    public void setTitleAndYear(String title, String year) {
        String fullTitle = title != null ? title : "";
        String endingText = TextUtils.isEmpty(year) ? null : " (" + year + ")";
        setText(endingText == null ? fullTitle : fullTitle + endingText);
        this.fullTitle = fullTitle;
        this.endingText = endingText;
        requestLayout();
    }

    /**
     * Same as {@link #setTitleAndYear(String, String)} for a numeric year; 0 or less means none.
     */
    public void setTitleAndYear(String title, int year) {
        setTitleAndYear(title, year > 0 ? String.valueOf(year) : null);
    }

    /**
     * Formats the text with {@link String#format(String, Object...)} and the format given.
     */
    public void setFormattedText(String text, String format) {
        setTextNoMeasure(text == null ? null : String.format(format, text));
    }

    /**
     * Applies a text appearance style.
     */
    public void setStyle(int styleResId) {
        TextViewCompat.setTextAppearance(this, styleResId);
    }

    /**
     * A text set from outside replaces a title with an ending.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!fitting) {
            endingText = null;
            fullTitle = null;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (endingText != null && fitEnding()) {
            return;
        }
        if (listener != null) {
            listener.onTextViewReady(this);
        }
    }

    /**
     * Cuts the title so the title and ending fit the lines the view has.
     *
     * @return true if the text was changed (a new layout follows)
     */
    private boolean fitEnding() {
        Layout layout = getLayout();
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (layout == null || available <= 0 || fullTitle == null) {
            return false;
        }
        int lines = Math.max(1, getMaxLines() == Integer.MAX_VALUE ? 1 : getMaxLines());
        float endingWidth = getPaint().measureText(endingText.toString());
        float titleRoom = available * lines - endingWidth;
        if (getPaint().measureText(fullTitle.toString()) <= titleRoom) {
            return false;
        }
        CharSequence cut = TextUtils.ellipsize(fullTitle, getPaint(), Math.max(0, titleRoom), TextUtils.TruncateAt.END);
        CharSequence fitted = cut.toString() + endingText;
        if (fitted.toString().equals(getText().toString())) {
            return false;
        }
        fitting = true;
        setText(fitted);
        fitting = false;
        return true;
    }
}
