package com.torvatro.uimodels.model.voice;

/**
 * Links the account with a voice assistant.
 */
public interface VoiceAssistantModel
{
}
