package com.torvatro.uimodels.model.clickwrap;

/**
 * The click-through agreements the user accepts: the general licence agreement and the
 * agreement for the free streaming service.
 */
public enum ClickwrapAgreementType
{
	GENERAL_EULA,
	TIVO_PLUS
}
