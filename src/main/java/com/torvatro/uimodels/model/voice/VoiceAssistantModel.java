package com.torvatro.uimodels.model.voice;

/** TODO */
public interface VoiceAssistantModel {
}
