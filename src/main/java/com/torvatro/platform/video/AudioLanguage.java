package com.torvatro.platform.video;

/**
 * Language of an audio stream as the player reports it (ISO 639-2 codes: "eng", "spa", ...).
 * QAA and QAB are the codes reserved for original-language and audio-description tracks, NAR a
 * narration track, MULTIPLE a stream carrying several languages; UNKNOWN for any other code.
 */
public enum AudioLanguage {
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
    MULTIPLE("mul"),
    NAR("nar"),
    NORWEGIAN("nor"),
    PERSIAN("per"),
    PORTUGUESE("por"),
    QAA("qaa"),
    QAB("qab"),
    RUSSIAN("rus"),
    SCOTTISH_GAELIC("gla"),
    SPANISH("spa"),
    SWEDISH("swe"),
    TURKISH("tur"),
    URDU("urd"),
    WELSH("wel");

    public final String code;

    AudioLanguage(String code) {
        this.code = code;
    }

    /** The language of an ISO 639 code (two or three letters, either bibliographic or terminology form). */
    public static AudioLanguage fromCode(String code) {
        if (code == null) {
            return UNKNOWN;
        }
        String c = code.trim().toLowerCase(java.util.Locale.ROOT);
        if (c.length() == 2) {
            try {
                c = new java.util.Locale(c).getISO3Language();
            } catch (java.util.MissingResourceException e) {
                return UNKNOWN;
            }
        }
        switch (c) {
            case "zho": c = "chi"; break;
            case "eus": c = "baq"; break;
            case "fra": c = "fre"; break;
            case "deu": c = "ger"; break;
            case "mri": c = "mao"; break;
            case "fas": c = "per"; break;
            case "cym": c = "wel"; break;
            case "nob": case "nno": c = "nor"; break;
            default: break;
        }
        for (AudioLanguage l : values()) {
            if (c.equals(l.code)) {
                return l;
            }
        }
        return UNKNOWN;
    }
}
