package com.torvatro.uimodels.model;

import com.torvatro.core.trio.Id;

/**
 * The device ids this device uses with each DRM provider (sent in the custom headers the
 * provisioning configurations ask for).
 */
public interface DrmDeviceIdentifierModel
{
	Id getDrmDeviceId(Id providerId);

	boolean isDrmDeviceMapStale();

	void setListener(ModelListener2 listener);

	void refresh();
}
