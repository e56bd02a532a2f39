package com.torvatro.uimodels.model.guide;

/**
 * The program category the guide is restricted to. ALL means no category restriction.
 */
public enum GuideCategoryFilterType {
    ALL
}
