package com.torvatro.uimodels.model.voice;

/** TODO */
public interface FeedItemList {
}
