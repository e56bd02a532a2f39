package com.torvatro.uimodels.model.contentmodel;

/** TODO */
public class RatingUtils {
}
