package com.torvatro.uimodels.model.contentmodel;

/**
 * Opens content shared by another user (a shared link) in the app.
 */
public interface SocialShareConsumeModel
{
}
