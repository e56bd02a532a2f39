package com.torvatro.uimodels.model.eam;

/**
 * Emergency alert messages for the device's area.
 */
public interface EamModel
{
	/**
	 * The alert on screen is finished with: why (e.g. "closedByUser") and any details. The model
	 * reports it and is ready for the next alert.
	 */
	void eamDone(String reason, String details);
}
