package com.torvatro.shared.util;

/**
 * A device's model of its "spigot" (the service's feed of content to the device).
 */
public interface SpigotModel {
}
