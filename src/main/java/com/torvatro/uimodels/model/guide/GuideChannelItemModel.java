package com.torvatro.uimodels.model.guide;

/**
 * Marks a channel item that belongs to the guide (its logo is taken from the guide data).
 */
public interface GuideChannelItemModel
{
}
