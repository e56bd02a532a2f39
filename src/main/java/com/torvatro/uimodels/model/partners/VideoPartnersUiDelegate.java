package com.torvatro.uimodels.model.partners;

/**
 * The video partners as the UI uses them; ready once the partner list has been loaded.
 */
public interface VideoPartnersUiDelegate
{
    boolean isReady();
}
