/*
 * Builds immutable text tracks for the player model from the platform's text service info.
 * fromITextServiceInfo takes the service id as it is and turns the language code into an
 * AudioTrackLanguage through the lookup. For a closed caption service it maps the service number
 * and the digital and text flags to a caption service with toCaptionService; other services keep a
 * null service. The getters return the stored values, and toString joins them for logs.
 */
package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.platform.video.IClosedCaptionServiceInfo;
import com.torvatro.platform.video.ITextServiceInfo;
import com.torvatro.uimodels.stream.AudioTrackLanguage;
import com.torvatro.uimodels.stream.AudioTrackLanguageLookup;
import com.torvatro.uimodels.stream.TextTrackClosedCaptioningService;

/**
 * A text track made from the player's text service information.
 */
public class TextTrackModelImpl implements TextTrackModel {
    private final int id;
    private final AudioTrackLanguage language;
    private final TextTrackClosedCaptioningService closedCaptionService;

    public TextTrackModelImpl(int id, AudioTrackLanguage language, TextTrackClosedCaptioningService closedCaptionService) {
        this.id = id;
        this.language = language;
        this.closedCaptionService = closedCaptionService;
    }

    /** The track of a text service; null for null. */
    public static TextTrackModelImpl fromITextServiceInfo(ITextServiceInfo info) {
        if (info == null) {
            return null;
        }
        TextTrackClosedCaptioningService service = null;
        // Only closed-caption infos get a service; any other text service is treated as subtitles
        // and keeps null.
        if (info instanceof IClosedCaptionServiceInfo) {
            service = toCaptionService((IClosedCaptionServiceInfo) info);
        }
        // The id is the player's own service id, passed through unchanged, so it can be handed
        // back to the player to select this track.
        return new TextTrackModelImpl(info.get_id(), AudioTrackLanguageLookup.getAudioTrackLanguageForLangcode(info.get_language()), service);
    }

    /**
     * Analog line-21 captions: CC1-4 and TEXT1-4 (service numbers 1 to 4), XDS otherwise; digital
     * (CEA-708) services 1 to 6.
     */
    static TextTrackClosedCaptioningService toCaptionService(IClosedCaptionServiceInfo cc) {
        int n = cc.get_serviceNumber();
        // Digital numbers 1 to 5 map one to one, and every other number falls to service 6,
        // including 0, negatives and values above 6; for example, 9 gives DIGITAL_DTVCC_6.
        if (cc.get_isDigital()) {
            switch (n) {
                case 1: return TextTrackClosedCaptioningService.DIGITAL_DTVCC_1;
                case 2: return TextTrackClosedCaptioningService.DIGITAL_DTVCC_2;
                case 3: return TextTrackClosedCaptioningService.DIGITAL_DTVCC_3;
                case 4: return TextTrackClosedCaptioningService.DIGITAL_DTVCC_4;
                case 5: return TextTrackClosedCaptioningService.DIGITAL_DTVCC_5;
                default: return TextTrackClosedCaptioningService.DIGITAL_DTVCC_6;
            }
        }
        // isText is read only for analog services, where it picks the TEXT variant over the CC
        // variant of the same number; for example, number 2 with isText true gives ANALOG_TEXT_2.
        boolean text = cc.get_isText();
        switch (n) {
            case 1: return text ? TextTrackClosedCaptioningService.ANALOG_TEXT_1 : TextTrackClosedCaptioningService.ANALOG_CC_1;
            case 2: return text ? TextTrackClosedCaptioningService.ANALOG_TEXT_2 : TextTrackClosedCaptioningService.ANALOG_CC_2;
            case 3: return text ? TextTrackClosedCaptioningService.ANALOG_TEXT_3 : TextTrackClosedCaptioningService.ANALOG_CC_3;
            case 4: return text ? TextTrackClosedCaptioningService.ANALOG_TEXT_4 : TextTrackClosedCaptioningService.ANALOG_CC_4;
            // Any analog number outside 1 to 4 gives XDS, whatever isText says.
            default: return TextTrackClosedCaptioningService.ANALOG_XDS;
        }
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public AudioTrackLanguage getLanguage() {
        return this.language;
    }

    @Override
    public TextTrackClosedCaptioningService getClosedCaptionService() {
        return this.closedCaptionService;
    }

    @Override
    public String toString() {
        // For example, id 3 with caption service ANALOG_CC_1 prints as
        // TextTrack{3/<language>/ANALOG_CC_1}; without a service the last segment and its slash
        // are left out.
        return "TextTrack{" + this.id + "/" + this.language + (this.closedCaptionService != null ? "/" + this.closedCaptionService : "") + "}";
    }
}
