package com.torvatro.uimodels.model.guide;

/** TODO */
public class GuideRowItemModelImpl {
}
