package com.torvatro.uimodels.model;

/**
 * Data a screen attaches to a model and gets back unchanged; the model never looks inside.
 */
public interface OpaqueData
{
}
