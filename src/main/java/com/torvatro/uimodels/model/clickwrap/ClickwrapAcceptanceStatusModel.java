package com.torvatro.uimodels.model.clickwrap;

import com.torvatro.uimodels.model.ModelListener2;

/**
 * Whether the user accepted a click-through agreement; makes the agreement model for accepting it.
 */
public interface ClickwrapAcceptanceStatusModel
{
	void setListener(ModelListener2 listener);

	void start();

	void destroy();

	boolean isAccepted();

	ClickwrapAgreementModel createAgreementModel();
}
