package com.torvatro.uimodels.model.contentmodel;

/**
 * Told the result of a content's parental-control check.
 */
public interface ParentalControlCheckListener
{
    /** The content is restricted, and how. */
    void onRestricted(ParentalControlRestrictionType restrictionType);

    /** The content may be shown. */
    void onUnrestricted();

    /** The check could not be made (the message says why). */
    void onCheckFailed(String message);
}
