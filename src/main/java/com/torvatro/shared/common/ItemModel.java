package com.torvatro.shared.common;

/**
 * A model of one item of a list.
 */
public interface ItemModel {
}
