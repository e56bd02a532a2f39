package com.torvatro.uimodels.model.eam;

/**
 * Receives the emergency alerts the EAM model gets from the service, to show them to the user.
 */
public interface EamModelListener
{
	/**
	 * An alert: its text, its content type (an EamContentAvType name, or null for text only) and
	 * its media address (or null).
	 */
	void onEamReceived(String text, String contentAvType, String mediaUrl);
}
