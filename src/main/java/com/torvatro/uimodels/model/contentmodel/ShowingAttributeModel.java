package com.torvatro.uimodels.model.contentmodel;

/**
 * The attributes of one showing of a content (new, live, HD, ...).
 */
public interface ShowingAttributeModel
{
}
