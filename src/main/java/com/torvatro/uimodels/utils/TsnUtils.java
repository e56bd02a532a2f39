package com.torvatro.uimodels.utils;

/**
 * Service numbers (TSN) of devices: body ids are "tsn:" followed by the number.
 */
public final class TsnUtils {

    private static final String TSN_PREFIX = "tsn:";

    private TsnUtils() {
    }

    /** The number without the "tsn:" prefix; null stays null. */
    public static String getTsnFromBodyId(String bodyId) {
        if (bodyId == null) {
            return null;
        }
        return bodyId.regionMatches(true, 0, TSN_PREFIX, 0, TSN_PREFIX.length()) ? bodyId.substring(TSN_PREFIX.length()) : bodyId;
    }

    /**
     * The number as users read it: a 15-character number in groups 3-4-4-4
     * ("ABC-DEFG-HIJK-LMNO"), upper case; other lengths are returned without the prefix.
     */
    public static String getFormattedTsn(String bodyIdOrTsn) {
        String tsn = getTsnFromBodyId(bodyIdOrTsn);
        if (tsn == null) {
            return "";
        }
        tsn = tsn.trim().toUpperCase(java.util.Locale.ROOT);
        if (tsn.length() != 15 || tsn.indexOf('-') >= 0) {
            return tsn;
        }
        return tsn.substring(0, 3) + "-" + tsn.substring(3, 7) + "-" + tsn.substring(7, 11) + "-" + tsn.substring(11);
    }
}
