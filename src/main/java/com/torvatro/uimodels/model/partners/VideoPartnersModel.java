package com.torvatro.uimodels.model.partners;

/**
 * The video partners of the current device.
 */
public interface VideoPartnersModel extends VideoPartnersUiDelegate
{
}
