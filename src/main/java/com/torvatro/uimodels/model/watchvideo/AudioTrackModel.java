package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.uimodels.stream.AudioTrackLanguage;

/**
 * An audio track of the playing stream: the player's stream id and its language.
 */
public interface AudioTrackModel {
    int getId();

    AudioTrackLanguage getLanguage();
}
