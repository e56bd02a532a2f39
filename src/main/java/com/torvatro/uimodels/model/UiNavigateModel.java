package com.torvatro.uimodels.model;

/**
 * Carries out the service's navigation actions (open a screen the service names).
 */
public interface UiNavigateModel
{
}
