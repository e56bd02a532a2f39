package com.torvatro.uimodels.model.myshows;

/**
 * What a My Shows filter shows: the DVR's recordings, the cloud DVR's recordings or the
 * downloads on this device.
 */
public enum MyShowsFilterType
{
	DVR,
	CDVR,
	DOWNLOAD
}
