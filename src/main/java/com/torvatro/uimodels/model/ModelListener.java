package com.torvatro.uimodels.model;

/**
 * A listener of a model's data (started, ready, failed), as the channel models keep them.
 */
public interface ModelListener extends ModelListener2 {
}
