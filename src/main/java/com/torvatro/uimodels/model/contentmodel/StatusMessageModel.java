package com.torvatro.uimodels.model.contentmodel;

/**
 * The status line of a content (recording, scheduled, ...).
 */
public interface StatusMessageModel
{
}
