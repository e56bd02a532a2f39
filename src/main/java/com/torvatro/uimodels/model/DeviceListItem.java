package com.torvatro.uimodels.model;

/**
 * A device of the account as the device list shows it.
 */
public interface DeviceListItem
{
	String getFriendlyName();

	boolean isCompatible();
}
