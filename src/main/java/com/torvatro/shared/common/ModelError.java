package com.torvatro.shared.common;

/**
 * An error a model reports to its listeners: a code, a message fit for the user (production)
 * and one for logs (debug).
 */
public interface ModelError {

    ModelErrorCode getErrorCode();

    String getProductionMessage();

    String getDebugMessage();
}
