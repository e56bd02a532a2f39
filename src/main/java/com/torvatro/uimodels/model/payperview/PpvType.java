package com.torvatro.uimodels.model.payperview;

/**
 * How a pay-per-view offer is bought: not pay-per-view, on impulse with the remote, or by calling ahead.
 */
public enum PpvType
{
	NONE,
	IMPULSE,
	CALL_AHEAD
}
