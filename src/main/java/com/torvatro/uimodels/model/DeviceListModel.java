package com.torvatro.uimodels.model;

/**
 * The devices of the signed-in account.
 */
public interface DeviceListModel
{
	int getCount();

	DeviceListItem getDeviceListItem(int index);
}
