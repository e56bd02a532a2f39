package com.torvatro.uimodels.model.diskmeter;

/**
 * Whose storage a disk meter measures: this device's downloads, the DVR's disk or the cloud
 * recording space.
 */
public enum DiskMeterType
{
	DEVICE,
	DVR,
	CLOUD
}
