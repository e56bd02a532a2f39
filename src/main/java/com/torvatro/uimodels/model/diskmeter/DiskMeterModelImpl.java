package com.torvatro.uimodels.model.diskmeter;

/**
 * A disk meter of one store of recordings (this device's downloads, the DVR, the cloud DVR).
 */
public class DiskMeterModelImpl implements DiskMeterModel
{
	public final DiskMeterType mType;

	public DiskMeterModelImpl(DiskMeterType type)
	{
		this.mType = type;
	}

	@Override
	public DiskMeterType getDiskMeterType()
	{
		return this.mType;
	}
}
