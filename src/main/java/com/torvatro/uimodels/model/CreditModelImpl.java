package com.torvatro.uimodels.model;

import com.torvatro.core.trio.Credit;

import haxe.lang.HxObject;

/**
 * A credit of some content, made from the service's Credit object; the second argument is the
 * person model it links to, when one was looked up.
 */
public class CreditModelImpl extends HxObject implements AuthenticationConfigurationModel
{
	public Credit mCredit;

	public Object mPerson;

	public CreditModelImpl(Credit credit, Object person)
	{
		this.mCredit = credit;
		this.mPerson = person;
	}
}
