package com.torvatro.uimodels.model.watchvideo;

/**
 * What trickplay a streaming session allows (from the content's streaming restrictions).
 */
public interface TrickplayRestrictions {
    boolean isPauseAllowed();

    boolean isRewindAllowed();

    boolean isFastForwardAllowed();

    boolean isSeekAllowed();
}
