// Stand-in for the Google Cast SDK (play-services-cast, not served here): one text, audio or
// video track of a media item.
package com.google.android.gms.cast;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Describes one track built through Builder, which fixes id and type at construction, rejects a
 * type outside TYPE_UNKNOWN to TYPE_VIDEO, and leaves the subtype SUBTYPE_NONE unless it is set.
 */
public final class MediaTrack {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    public static final int SUBTYPE_UNKNOWN = -1;
    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_SUBTITLES = 1;
    public static final int SUBTYPE_CAPTIONS = 2;
    public static final int SUBTYPE_DESCRIPTIONS = 3;
    public static final int SUBTYPE_CHAPTERS = 4;
    public static final int SUBTYPE_METADATA = 5;

    private final long id;
    private final int type;
    private final String contentId;
    private final String contentType;
    private final String name;
    private final String language;
    private final int subtype;
    private final JSONObject customData;

    private MediaTrack(Builder b) {
        this.id = b.id;
        this.type = b.type;
        this.contentId = b.contentId;
        this.contentType = b.contentType;
        this.name = b.name;
        this.language = b.language;
        this.subtype = b.subtype;
        this.customData = b.customData;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    /** The language as a Locale, or null when the track names none. */
    public Locale getLanguageLocale() {
        return language == null ? null : Locale.forLanguageTag(language);
    }

    public int getSubtype() {
        return subtype;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    @Override
    public String toString() {
        return "MediaTrack{id=" + id + ", type=" + type + ", subtype=" + subtype + ", name=" + name + ", language=" + language + "}";
    }

    public static class Builder {
        private final long id;
        private final int type;
        private String contentId;
        private String contentType;
        private String name;
        private String language;
        private int subtype = SUBTYPE_NONE;
        private JSONObject customData;

        public Builder(long trackId, int trackType) {
            if (trackType < TYPE_UNKNOWN || trackType > TYPE_VIDEO) {
                throw new IllegalArgumentException("invalid type " + trackType);
            }
            this.id = trackId;
            this.type = trackType;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /** Only text tracks carry a subtype, as in the SDK. */
        public Builder setSubtype(int subtype) {
            // A text track takes any int here, even one outside SUBTYPE_UNKNOWN to
            // SUBTYPE_METADATA, such as 99, unlike the SDK, which throws IllegalArgumentException
            // for an invalid subtype.
            if (subtype != SUBTYPE_NONE && type != TYPE_TEXT) {
                throw new IllegalArgumentException("subtypes are only valid for text tracks");
            }
            this.subtype = subtype;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaTrack build() {
            return new MediaTrack(this);
        }
    }
}
