package com.torvatro.shared.common;

/**
 * A device's model of the activation of the application.
 */
public interface ApplicationActivationModel {
}
