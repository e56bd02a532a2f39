package com.torvatro.uimodels;

/**
 * The language-and-country the application presents itself in to the service. UNSET until the
 * application info has derived it.
 */
public enum ApplicationLanguage {
    UNSET,
    EN_US, ES_US, EN_GB, EN_CA, FR_CA,
    ES_CO, EN_CO, ES_PA, EN_PA, ES_PR, EN_PR, ES_BO, EN_BO, ES_CL, EN_CL, ES_CR, EN_CR,
    ES_ES, EN_ES, ES_GD, EN_GD, ES_GT, EN_GT, ES_HN, EN_HN, ES_NI, EN_NI, ES_PY, EN_PY,
    SV_SE, EN_SE, ES_SV, EN_SV, ES_TT, EN_TT, EN_AN, ES_AN, EN_LC, ES_LC, EN_VC, ES_VC,
    EN_KY, ES_KY, EN_AL, ES_AL, EN_BB, ES_BB, EN_BS, ES_BS, EN_MS, ES_MS, EN_TC, ES_TC,
    EN_VG, ES_VG, EN_DM, ES_DM, EN_AG, ES_AG, EN_KN, ES_KN, EN_JM, ES_JM;

    /**
     * The constant for a language and a country code ("en", "CA" gives EN_CA), or null when the
     * pair is not one the application supports.
     */
    public static ApplicationLanguage of(String language, String country) {
        if (language == null || country == null) {
            return null;
        }
        String name = language.toUpperCase(java.util.Locale.ROOT) + "_" + country.toUpperCase(java.util.Locale.ROOT);
        for (ApplicationLanguage value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
