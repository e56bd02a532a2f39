package com.torvatro.uimodels.model.eam;

/**
 * Emergency alert messages for the device's area.
 */
public interface EamModel
{
	/**
	 * Registers with the service for the device's alerts after each sign-in; each alert goes to
	 * the listener.
	 */
	void start(EamModelListener listener);

	/**
	 * The alert on screen is finished with: why (e.g. "closedByUser") and any details. The model
	 * reports it and is ready for the next alert.
	 */
	void eamDone(String reason, String details);
}
