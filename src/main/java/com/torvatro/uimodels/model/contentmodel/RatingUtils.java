package com.torvatro.uimodels.model.contentmodel;

/**
 * Turns a content's internal rating into the text shown.
 */
public final class RatingUtils
{
    private RatingUtils()
    {
    }

    /**
     * The rating as text: a rating object gives its value field or its type name, an enum its
     * name, anything else its string form. Null without a rating. The two extra arguments (a
     * rating system to prefer and a locale) are optional; without them the rating is given as
     * stored.
     */
    public static String getRating(Object internalRating, Object preferredSystem, Object locale)
    {
        if (internalRating == null)
        {
            return null;
        }
        if (internalRating instanceof Enum)
        {
            return ((Enum<?>) internalRating).name();
        }
        return internalRating.toString();
    }
}
