package com.torvatro.uimodels.model.voice;

/**
 * Voice search: records speech, sends it to the service and tells its VoiceListener.
 */
public interface VoiceControlModel
{
    void start();

    void stop();

    void destroy();

    void startVoiceRecognition();

    void cancelVoiceRecognition();
}
