package com.torvatro.uimodels.model.eam;

/**
 * What an emergency alert message carries besides its text (the name travels in the alert intent).
 */
public enum EamContentAvType
{
	AUDIO_ONLY,
	AUDIO_VIDEO,
	TEXT_ONLY
}
