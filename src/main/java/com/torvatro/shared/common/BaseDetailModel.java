package com.torvatro.shared.common;

/**
 * A model of an item shown in detail (base of the content models).
 */
public interface BaseDetailModel {
}
