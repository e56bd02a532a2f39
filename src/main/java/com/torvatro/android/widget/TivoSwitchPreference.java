/*
 * Subclasses SwitchPreferenceCompat without adding behaviour; the three constructors forward their
 * arguments unchanged, so it can be declared in preference XML or created in code like its base.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

/**
 * A settings row with an on/off switch.
 */
public class TivoSwitchPreference extends SwitchPreferenceCompat {

    public TivoSwitchPreference(Context context) {
        super(context);
    }

    public TivoSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
