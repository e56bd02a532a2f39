package com.torvatro.uimodels.model.contentmodel;

/**
 * A video provider (partner) of a content.
 */
public interface ProviderInfoModel
{
}
