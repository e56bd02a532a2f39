package com.torvatro.shared.common;

/**
 * A device's model of the service's messages that UI caches must be refreshed.
 */
public interface UiCacheUpdateMessageModel {
}
