package com.torvatro.uimodels.model;

/**
 * The subscription-management data of some content: where the user manages the subscription
 * that gives access to it (made for a content view model).
 */
public interface ExternalSsoAuthenticationConfiguration
{
}
