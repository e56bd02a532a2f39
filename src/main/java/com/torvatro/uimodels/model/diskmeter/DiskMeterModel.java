package com.torvatro.uimodels.model.diskmeter;

/**
 * How full a store of recordings is, and which store it measures.
 */
public interface DiskMeterModel
{
	DiskMeterType getDiskMeterType();
}
