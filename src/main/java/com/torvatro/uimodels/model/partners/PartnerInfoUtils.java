package com.torvatro.uimodels.model.partners;

/** TODO */
public class PartnerInfoUtils {
}
