/*
 * Models the Trio type "partnerAppUiNavigateAction" as a subclass of UiAction, so each constructor
 * hands its argument to UiAction rather than straight to TrioObject.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "partnerAppUiNavigateAction".
 */
public class PartnerAppUiNavigateAction extends UiAction
{
	public PartnerAppUiNavigateAction(EmptyObject empty)
	{
		super(empty);
	}

	public PartnerAppUiNavigateAction()
	{
		super("partnerAppUiNavigateAction");
	}

	protected PartnerAppUiNavigateAction(String wireName)
	{
		super(wireName);
	}

	public static PartnerAppUiNavigateAction create()
	{
		return new PartnerAppUiNavigateAction();
	}
}
