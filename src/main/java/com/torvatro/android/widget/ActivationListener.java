/*
 * Callback the hosting activity implements; WebViewFragment calls it once activation is confirmed.
 */
package com.torvatro.android.widget;

public interface ActivationListener {
   public void onActivated();
}
