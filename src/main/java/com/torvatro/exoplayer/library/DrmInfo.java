package com.torvatro.exoplayer.library;

import com.google.android.exoplayer2.MediaItem;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * How the content to play is protected: the DRM scheme, its licence server and the headers of
 * licence requests. applyTo puts the DRM configuration on the media item (nothing for schemes the
 * platform's DRM framework does not handle).
 */
public abstract class DrmInfo {
    protected final String mLicenseUrl;
    protected final Map<String, String> mRequestHeaders;
    protected final boolean mMultiSession;

    protected DrmInfo(String licenseUrl, Map<String, String> requestHeaders, boolean multiSession) {
        this.mLicenseUrl = licenseUrl;
        this.mRequestHeaders = requestHeaders == null ? Collections.<String, String>emptyMap() : requestHeaders;
        this.mMultiSession = multiSession;
    }

    /** The scheme's UUID for the platform DRM framework, or null when the framework does not handle it. */
    public abstract UUID getSchemeUuid();

    public String getLicenseUrl() {
        return this.mLicenseUrl;
    }

    public Map<String, String> getRequestHeaders() {
        return this.mRequestHeaders;
    }

    public boolean isMultiSession() {
        return this.mMultiSession;
    }

    public MediaItem.Builder applyTo(MediaItem.Builder builder) {
        UUID scheme = this.getSchemeUuid();
        if (scheme != null) {
            builder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(scheme)
                    .setLicenseUri(this.mLicenseUrl)
                    .setLicenseRequestHeaders(this.mRequestHeaders)
                    .setMultiSession(this.mMultiSession)
                    .build());
        }
        return builder;
    }
}
