package com.torvatro.uimodels.model.voice;

/**
 * A device's configuration for linking the account with the Google Assistant (cloud to cloud).
 */
public interface GoogleAssistantCloud2CloudConfigModel {
}
