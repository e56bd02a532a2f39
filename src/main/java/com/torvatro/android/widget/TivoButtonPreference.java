package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A settings row that acts as a button (e.g. sign out): a tap is reported to the preference's
 * change listener, with no value.
 */
public class TivoButtonPreference extends TivoGenericPreference {

    public TivoButtonPreference(Context context) {
        super(context);
    }

    public TivoButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param text what a tap on the row does (e.g. "Connect"), shown under its title
     */
    public void setButtonText(String text) {
        setSummary(text);
    }

    @Override
    protected void onClick() {
        super.onClick();
        callChangeListener(null);
    }
}
