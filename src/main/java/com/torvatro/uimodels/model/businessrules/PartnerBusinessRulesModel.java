package com.torvatro.uimodels.model.businessrules;

/**
 * The business rules of the account's partner that decide where streaming is allowed.
 */
public interface PartnerBusinessRulesModel
{
}
