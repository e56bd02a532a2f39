package com.torvatro.uimodels.model.infocard;

/**
 * A list of info cards.
 */
public interface InfoCardListModel
{
}
