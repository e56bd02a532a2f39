package com.torvatro.uimodels.model;

/**
 * Which wording the UI uses for a device's messages: a device of the service (SERVICE_DEVICE) or
 * a standalone client with no such device (NON_TIVO).
 */
public enum UiMessageType {
    SERVICE_DEVICE,
    NON_TIVO
}
