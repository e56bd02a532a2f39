package com.torvatro.android.utils;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Helpers for what screen readers announce.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * Makes a screen reader announce "double tap to &lt;label&gt;" for the view's click.
     */
    public static void setClickActionLabel(View view, final CharSequence label) {
        if (view == null) {
            return;
        }
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                label, null);
    }

    /**
     * Same as {@link #setClickActionLabel(View, CharSequence)}: the hint read after the view's
     * description.
     */
    public static void setActionHint(View view, CharSequence hint) {
        setClickActionLabel(view, hint);
    }

    /**
     * Keeps a screen reader from announcing the view as clickable.
     */
    public static void markAsNonClickable(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.setClickable(false);
            }
        });
    }

    /**
     * Makes the view focusable by a screen reader.
     */
    public static void makeAccessible(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Tells a screen reader that the view's content description changed.
     */
    public static void updateAccessibility(View view) {
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    /**
     * Spaces out the characters of a code (a serial number, an id) so a screen reader spells it
     * instead of reading it as a word or number.
     */
    public static String toAccessibleText(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }

    /**
     * A channel number as spoken: the major and minor parts of "5-1" or "5.1" are read as two
     * numbers, "5 1".
     */
    public static String formatNumberForSpeech(String number) {
        if (number == null) {
            return "";
        }
        return number.replace('-', ' ').replace('.', ' ').trim();
    }

    /**
     * Same as {@link #formatNumberForSpeech(String)}.
     */
    public static String getChannelNumberDescription(String channelNumber) {
        return formatNumberForSpeech(channelNumber);
    }

    /**
     * Same as {@link #formatNumberForSpeech(String)}.
     */
    public static String formatChannelNumber(String channelNumber) {
        return formatNumberForSpeech(channelNumber);
    }
}
