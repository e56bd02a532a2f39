package com.torvatro.uimodels.model.voice;

/** TODO */
public class VoiceListener {
}
