package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.uimodels.stream.AudioTrackLanguage;
import com.torvatro.uimodels.stream.TextTrackClosedCaptioningService;

/**
 * A text track (subtitles or closed captions) of the playing stream: the player's service id, its
 * language and, for closed captions, the caption service (null for subtitles).
 */
public interface TextTrack {
    int getId();

    AudioTrackLanguage getLanguage();

    TextTrackClosedCaptioningService getClosedCaptionService();
}
