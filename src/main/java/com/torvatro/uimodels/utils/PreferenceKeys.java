package com.torvatro.uimodels.utils;

/**
 * Keys of values the models keep in the shared preferences.
 */
public final class PreferenceKeys {

    /** Index of the subtitle track the user last chose. */
    public static final String PREFERENCE_SUBTITLE_SELECTION_INDEX_KEY = "subtitleSelectionIndex";
    /** Test mode: casting plays the test stream below instead of the selected content. */
    public static final String ENABLE_CHROMECAST_TEST_STREAMING_MODE = "enableChromecastTestStreamingMode";
    public static final String TEST_CHROMECAST_STREAMING_URL = "testChromecastStreamingUrl";
    public static final String TEST_CHROMECAST_KEY_STREAM_URL = "testChromecastKeyStreamUrl";
    public static final String TEST_CHROMECAST_VUID = "testChromecastVuid";

    private PreferenceKeys() {
    }

    /** Key of the flag telling that the soft TSN (client device) of this body id was activated. */
    public static String getActivatedSoftTsnKey(String bodyId) {
        return "activatedSoftTsn_" + bodyId;
    }
}
