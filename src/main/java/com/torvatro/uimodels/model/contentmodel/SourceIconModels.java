package com.torvatro.uimodels.model.contentmodel;

/**
 * The source icons (channels, providers) a content can be watched from.
 */
public interface SourceIconModels
{
}
