package com.torvatro.uimodels.model.businessrules;

public interface PartnerBusinessRulesModel {
}
