package com.torvatro.uimodels.model;

/**
 * The body and customer ids under which a partner's services know this account.
 */
public interface PartnerServicesInfo
{
	String getPartnerServicesBodyId();

	String getPartnerServicesCustomerId();
}
