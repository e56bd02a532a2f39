package com.torvatro.uimodels.model.infocard;

/**
 * Told about the info cards of a list.
 */
public interface InfoCardListListener
{
}
