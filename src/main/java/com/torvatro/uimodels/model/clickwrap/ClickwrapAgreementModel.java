package com.torvatro.uimodels.model.clickwrap;

import com.torvatro.uimodels.model.ModelListener2;

/**
 * The contracts of a click-through agreement, fetched so that the user can accept them all.
 */
public interface ClickwrapAgreementModel
{
	void setListener(ModelListener2 listener);

	void start();

	void markAllContractsAccepted();
}
