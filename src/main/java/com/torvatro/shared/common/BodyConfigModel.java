package com.torvatro.shared.common;

/**
 * A device's (body's) configuration model.
 */
public interface BodyConfigModel {
}
