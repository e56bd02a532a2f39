/*
 * Reports a view to screen readers as enabled or disabled by installing an accessibility delegate,
 * leaving the view's real enabled state and its focus untouched.
 */
package com.torvatro.android.utils;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Tells screen readers whether a control can be used, while it stays focusable either way.
 */
public final class ViewAccessibility {

    private ViewAccessibility() {
    }

    public static void markDisabled(View view) {
        setEnabledForAccessibility(view, false);
    }

    public static void markEnabled(View view) {
        setEnabledForAccessibility(view, true);
    }

    private static void setEnabledForAccessibility(View view, final boolean enabled) {
        if (view == null) {
            return;
        }
        // Each call replaces whatever delegate the view had, so the latest mark wins and any
        // earlier delegate's behaviour is lost.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // This runs after super fills the node from the view, so the reported enabled
                // state overrides the view's own.
                info.setEnabled(enabled);
            }
        });
    }
}
