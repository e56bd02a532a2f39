package com.torvatro.uimodels.model.contentmodel;

/**
 * Result of a parental-control check of a content: not restricted, unlocked by PIN, restricted
 * for the account, or restricted because the device has no parental controls set up.
 */
public enum ParentalControlRestrictionType {
    NOT_RESTRICTED,
    PIN_RESTRICTED,
    ACCOUNT_RESTRICTED,
    RESTRICTED_DUE_TO_DEVICE_PC_NOT_SET,
    DEFAULT_RESTRICTED
}
