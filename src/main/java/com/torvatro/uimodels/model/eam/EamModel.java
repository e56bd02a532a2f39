package com.torvatro.uimodels.model.eam;

/**
 * Emergency alert messages for the device's area.
 */
public interface EamModel
{
}
