package com.torvatro.shared.common;

/**
 * A device's model of the video partners shown in the UI.
 */
public interface UiVideoPartnersModel {
}
