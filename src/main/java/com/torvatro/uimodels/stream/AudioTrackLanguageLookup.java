package com.torvatro.uimodels.stream;

import com.torvatro.platform.video.AudioLanguage;

/**
 * Finds the AudioTrackLanguage of a language code (ISO 639, two or three letters, either form).
 */
public final class AudioTrackLanguageLookup {
    private AudioTrackLanguageLookup() {
    }

    public static AudioTrackLanguage getAudioTrackLanguageForLangcode(String langCode) {
        return fromAudioLanguage(AudioLanguage.fromCode(langCode));
    }

    /** The app's language for a language the player reports; UNKNOWN when the app has none. */
    public static AudioTrackLanguage fromAudioLanguage(AudioLanguage language) {
        if (language == null || language.code == null) {
            return AudioTrackLanguage.UNKNOWN;
        }
        for (AudioTrackLanguage l : AudioTrackLanguage.values()) {
            if (language.code.equals(l.code)) {
                return l;
            }
        }
        return AudioTrackLanguage.UNKNOWN;
    }
}
