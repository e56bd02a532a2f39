package com.torvatro.shared.common;

/**
 * Something that holds resources until it is destroyed.
 */
public interface Disposable {
}
