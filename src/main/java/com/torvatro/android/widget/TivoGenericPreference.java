package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.torvatro.android.utils.AccessibilityUtils;

/**
 * A settings row whose spoken description and action hint can be set.
 */
public class TivoGenericPreference extends Preference {

    private String contentDescription;
    private String accessibilityHint;
    private View.OnLongClickListener longClickListener;

    public TivoGenericPreference(Context context) {
        super(context);
    }

    public TivoGenericPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoGenericPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param description what a screen reader says for the row; null for its title and summary
     */
    public void setContentDescription(String description) {
        this.contentDescription = description;
        notifyChanged();
    }

    /**
     * @param hint the "double tap to ..." hint read for the row; null for none
     */
    public void setAccessibilityHint(String hint) {
        this.accessibilityHint = hint;
        notifyChanged();
    }

    /**
     * @param listener told when the row is pressed long (e.g. to copy its value); null for none
     */
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setOnLongClickListener(longClickListener);
        holder.itemView.setLongClickable(longClickListener != null);
        holder.itemView.setContentDescription(contentDescription);
        if (accessibilityHint != null) {
            AccessibilityUtils.setActionHint(holder.itemView, accessibilityHint);
        }
    }
}
