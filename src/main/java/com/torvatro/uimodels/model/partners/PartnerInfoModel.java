package com.torvatro.uimodels.model.partners;

/** TODO */
public interface PartnerInfoModel {
}
