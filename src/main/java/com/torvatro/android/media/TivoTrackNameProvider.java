/*
 * Builds display names for audio and text tracks from ExoPlayer Format fields and the app's string
 * resources. Text names come from the language, then the label, then a default, and CEA-608 or
 * CEA-708 caption tracks get a suffix naming the caption type and channel. Audio names come from
 * the label, from the language before a hyphen in it, or from an index-based fallback.
 */
package com.torvatro.android.media;

import android.content.Context;
import android.text.TextUtils;

import com.eastlink.tivostream.R;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;
import com.torvatro.android.utils.TivoLogger;

import java.util.Locale;

public class TivoTrackNameProvider {


    private enum ClosedCaptioningType {
        ANALOG, DIGITAL, UNKNOWN
    }

    private Context context;

    /**
     * The context is kept to read the string resources used for caption and default names.
     */
    TivoTrackNameProvider(Context context) {
        this.context = context;
    }

    /**
     * Digital and analog names are the resource text with the channel number appended directly.
     * UNKNOWN ignores the number and uses the default caption resource.
     */
    private String getCaptionName(final ClosedCaptioningType type, final int number) {
        TivoLogger.debug("TivoTrackNameProvider", "type = " + type + " number " + number);
        final String captionName;
        switch (type) {
            case DIGITAL:
                captionName = context.getString(R.string.VIDEO_PLAYER_DIGITAL_CC) + number;
                break;
            case ANALOG:
                captionName = context.getString(R.string.VIDEO_PLAYER_ANALOG_CC) + number;
                break;
            default:
                captionName = context.getString(R.string.VIDEO_PLAYER_DEFAULT_CC);
        }
        return captionName;
    }

    private String getLanguageDisplayName(Format format) {
        final String language = format.language;
        // An empty language or "und" gives "". Any other tag is shown in the default locale, e.g.
        // "en" becomes "English".
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            final Locale systemLocale = Locale.forLanguageTag(language);
            return systemLocale.getDisplayName();
        }
        return "";
    }

    private String appendCaptionSuffix(String trackName, Format format) {
        return isCaptionMimeType(format.sampleMimeType) ?
                trackName + " (" + getCaptionTrackName(format) + ")" : trackName;
    }

    /**
     * Highest valid channel for each caption type: 4 for analog and 6 for digital. UNKNOWN gives
     * -1, though no caller passes it.
     */
    private int getMaxCaptionChannel(final ClosedCaptioningType type) {
        switch (type) {
            case DIGITAL:
                return 6;
            case ANALOG:
                return 4;
            default:
                return -1;
        }
    }

    private String getDefaultSubtitleName(Format format) {
        final String defaultName = isCaptionMimeType(format.sampleMimeType) ?
                context.getString(R.string.VIDEO_PLAYER_SUBTITLES_AND_CC_UNKNOWN) : "Subtitle";
        return appendCaptionSuffix(defaultName, format);
    }

    private String getTrackLabel(Format format) {
        return TextUtils.isEmpty(format.label) ? "" : format.label;
    }

    /**
     * CEA-608 channels 1 to 4 become ANALOG and CEA-708 channels 1 to 6 become DIGITAL, with the
     * channel as the number. Any other MIME type, or a channel that is zero, negative or above the
     * limit, stays UNKNOWN with number 0. For example, CEA-708 on channel 7 falls back to the
     * default caption name.
     */
    private String getCaptionTrackName(Format format) {
        final String mimeType = format.sampleMimeType;
        final int accessibilityChannel = format.accessibilityChannel;
        int number = 0;
        ClosedCaptioningType type = ClosedCaptioningType.UNKNOWN;

        if (mimeType != null) {
            if (mimeType.equals(MimeTypes.APPLICATION_CEA608)) {
                if (accessibilityChannel > 0) {
                    if (accessibilityChannel <= getMaxCaptionChannel(ClosedCaptioningType.ANALOG)) {
                        type = ClosedCaptioningType.ANALOG;
                        number = accessibilityChannel;
                    }
                }
            }

            if (mimeType.equals(MimeTypes.APPLICATION_CEA708)) {
                if (accessibilityChannel > 0) {
                    if (accessibilityChannel <= getMaxCaptionChannel(ClosedCaptioningType.DIGITAL)) {
                        type = ClosedCaptioningType.DIGITAL;
                        number = accessibilityChannel;
                    }
                }
            }
        }
        return getCaptionName(type, number);
    }

    /**
     * Matches by substring, so any MIME type that contains either caption type also counts as a
     * caption.
     */
    private boolean isCaptionMimeType(final String mimeType) {
        return mimeType != null && (mimeType.contains(MimeTypes.APPLICATION_CEA608) || mimeType.contains(MimeTypes.APPLICATION_CEA708));
    }

    /**
     * Track type 1 is ExoPlayer's audio type; other types are logged and get "". An empty label
     * gives "A" plus the index, e.g. "A2". A label containing a hyphen is replaced by the display
     * language of the part before the first hyphen, e.g. "en-US" becomes "English".
     */
    public String getAudioTrackName(Format format, String index) {
        if (1 == MimeTypes.getTrackType(format.sampleMimeType)) {
            String audioName = TextUtils.isEmpty(format.label) ? "A" + index: format.label;
            if (audioName.contains("-")) {
                final String language = audioName.split("-")[0];
                final Locale systemLocale = new Locale(language);
                audioName = systemLocale.getDisplayLanguage();
            }
            return audioName;
        }
        TivoLogger.error("TivoTrackNameProvider", "getTrackNameForAudio is called with incompatible track type" + MimeTypes.getTrackType(format.sampleMimeType));
        return "";
    }

    public String getTextTrackName(Format format) {
        // Track type 3 is ExoPlayer's text type. Example: a CEA-608 track on channel 1 with
        // language "en" yields "English (" + the analog caption name + "1)". With no language or
        // label, a caption track gets the unknown-captions resource plus the same suffix, while a
        // non-caption track is named "Subtitle".
        if (3 == MimeTypes.getTrackType(format.sampleMimeType)) {
            TivoLogger.debug("TivoTrackNameProvider", " language " + format.language + " label " + format.label);
            final String languageDisplayName = getLanguageDisplayName(format);
            if (!TextUtils.isEmpty(languageDisplayName)) {
                return appendCaptionSuffix(languageDisplayName, format);
            } else {
                final String trackLabel = getTrackLabel(format);
                if (!TextUtils.isEmpty(trackLabel)) {
                    return appendCaptionSuffix(trackLabel, format);
                } else {
                    return getDefaultSubtitleName(format);
                }
            }
        }
        TivoLogger.error("TivoTrackNameProvider", "getTrackNameForText is called with incompatible track type" + MimeTypes.getTrackType(format.sampleMimeType));
        return "";
    }
}
