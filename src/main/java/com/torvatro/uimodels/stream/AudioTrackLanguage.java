package com.torvatro.uimodels.stream;

/**
 * Language of an audio or text track as the app presents and stores it (the preferred language
 * settings). code is the ISO 639-2 code the service uses.
 */
public enum AudioTrackLanguage {
    UNKNOWN(null),
    ARABIC("ara"),
    BASQUE("baq"),
    CATALAN("cat"),
    CHINESE("chi"),
    DANISH("dan"),
    ENGLISH("eng"),
    ESTONIAN("est"),
    FINNISH("fin"),
    FRENCH("fre"),
    GALICIAN("glg"),
    GERMAN("ger"),
    HINDI("hin"),
    ITALIAN("ita"),
    JAPANESE("jpn"),
    KOREAN("kor"),
    MAORI("mao"),
    NORWEGIAN("nor"),
    PERSIAN("per"),
    PORTUGUESE("por"),
    RUSSIAN("rus"),
    SCOTTISH_GAELIC("gla"),
    SPANISH("spa"),
    SWEDISH("swe"),
    TURKISH("tur"),
    URDU("urd"),
    WELSH("wel");

    public final String code;

    AudioTrackLanguage(String code) {
        this.code = code;
    }
}
