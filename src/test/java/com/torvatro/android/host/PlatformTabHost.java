package com.torvatro.android.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The platform's own TabHost for every test and the start command (robolectric.properties):
 * Robolectric's stock shadow puts the tab indicators on the host instead of its TabWidget and
 * switches no tab content, which the home screen's tab host relies on.
 */
@Implements(TabHost.class)
public class PlatformTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }
}
