package com.torvatro.uimodels.model;

/**
 * Wakes the DVR over the local network before the app talks to it.
 */
public interface WakeOnLanModel
{
}
