package com.torvatro.shared.util;

/**
 * Told about responses of the parental-controls settings model.
 */
public interface ResponseListener {
}
