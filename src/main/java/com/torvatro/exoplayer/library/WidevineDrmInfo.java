package com.torvatro.exoplayer.library;

import com.google.android.exoplayer2.C;

import java.util.Map;
import java.util.UUID;

/**
 * Widevine content: the licence server and the extra headers of its requests.
 */
public class WidevineDrmInfo extends DrmInfo {
    public WidevineDrmInfo(String licenseUrl, Map<String, String> requestHeaders, boolean multiSession) {
        super(licenseUrl, requestHeaders, multiSession);
    }

    @Override
    public UUID getSchemeUuid() {
        return C.WIDEVINE_UUID;
    }
}
