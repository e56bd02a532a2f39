package com.torvatro.uimodels.model.ad;

/**
 * A device's manager of advertisements in playback; a device hands it out when it serves ads.
 */
public interface AdManager {
}
