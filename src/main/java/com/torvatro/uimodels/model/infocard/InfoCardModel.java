package com.torvatro.uimodels.model.infocard;

/**
 * The info card of some content.
 */
public interface InfoCardModel
{
}
