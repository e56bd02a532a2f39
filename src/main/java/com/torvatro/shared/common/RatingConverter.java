/*
 * Converts the service's MPAA and TV rating enums to the single AllRatings scale, with one static
 * method per rating kind. Null input and any value without a case give UNKNOWN.
 */
package com.torvatro.shared.common;

import com.torvatro.core.trio.MpaaRating;
import com.torvatro.core.trio.TvRating;

/**
 * Maps the service's MPAA and TV ratings onto AllRatings (null: UNKNOWN).
 */
public final class RatingConverter {

    private RatingConverter() {
    }

    public static AllRatings mpaaToAll(MpaaRating rating) {
        if (rating == null) {
            return AllRatings.UNKNOWN;
        }
        switch (rating) {
            case G:
                return AllRatings.MPAA_G;
            case PG:
                return AllRatings.MPAA_PG;
            case PG_13:
                return AllRatings.MPAA_PG_13;
            case R:
                return AllRatings.MPAA_R;
            case NC_17:
                return AllRatings.MPAA_NC_17;
            case NR:
                return AllRatings.MPAA_NR;
            // A rating constant with no case here falls back to UNKNOWN rather than throwing.
            default:
                return AllRatings.UNKNOWN;
        }
    }

    public static AllRatings tvToAll(TvRating rating) {
        if (rating == null) {
            return AllRatings.UNKNOWN;
        }
        switch (rating) {
            case Y:
                return AllRatings.TV_Y;
            case Y_7:
                return AllRatings.TV_Y_7;
            case G:
                return AllRatings.TV_G;
            case PG:
                return AllRatings.TV_PG;
            // The service names this rating X_14, and it maps to TV_14; this is the only case
            // whose names differ.
            case X_14:
                return AllRatings.TV_14;
            case MA:
                return AllRatings.TV_MA;
            case NR:
                return AllRatings.TV_NR;
            // New TV rating constants also fall back to UNKNOWN until a case is added for them.
            default:
                return AllRatings.UNKNOWN;
        }
    }
}
