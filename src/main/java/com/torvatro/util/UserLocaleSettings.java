package com.torvatro.util;

/**
 * Which of the user's locale settings changed: the language/region, or the date and time
 * format (12/24 hours, time zone).
 */
public enum UserLocaleSettings {
    LOCALE,
    DATE_AND_TIME
}
