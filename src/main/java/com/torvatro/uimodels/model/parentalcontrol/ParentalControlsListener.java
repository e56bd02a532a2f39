package com.torvatro.uimodels.model.parentalcontrol;

/**
 * A model that follows parental controls (the guide lists, which re-filter their rows when the
 * lock changes).
 */
public interface ParentalControlsListener extends ParentalControlsResponseListener
{
}
