// Stand-in for the DroidParts library's org.droidparts.widget.ClearableEditText (not served by
// any registry here): a text field with a clear ("x") button at its end while it has text.
package org.droidparts.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Shows a clear icon at the text's end side only while the field is focused and holds text, and
 * re-checks on every focus change and text change. On a touch release, it checks only the
 * horizontal position: over the icon's width at that side (the left in right-to-left layouts), it
 * empties the text and consumes the touch.
 */
public class ClearableEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        setOnTouchListener(this);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            boolean onIcon = rtl ? event.getX() < getPaddingLeft() + end.getIntrinsicWidth()
                    : event.getX() > getWidth() - getPaddingRight() - end.getIntrinsicWidth();
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearIcon != null) {
            updateClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
