package com.torvatro.uimodels.model.clickwrap;

import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.Function;

import unnamed.CallbackScheduler;

/**
 * Whether the signed-in user accepted one click-through agreement. The acceptance is kept in the
 * shared preferences (one flag per agreement type), where the agreement model records it; start
 * reads it and reports ready on a scheduled callback, as after a query.
 */
public class ClickwrapAcceptanceStatusModelImpl implements ClickwrapAcceptanceStatusModel
{
	private static final String PREF_PREFIX = "clickwrapAccepted.";

	public final ClickwrapAgreementType mAgreementType;

	private ModelListener2 mListener;

	private boolean mAccepted;

	private boolean mDestroyed;

	public ClickwrapAcceptanceStatusModelImpl(ClickwrapAgreementType agreementType)
	{
		this.mAgreementType = agreementType;
	}

	static String prefKey(ClickwrapAgreementType agreementType)
	{
		return PREF_PREFIX + agreementType.name();
	}

	@Override
	public void setListener(ModelListener2 listener)
	{
		this.mListener = listener;
	}

	@Override
	public void start()
	{
		if (this.mDestroyed)
		{
			return;
		}
		if (this.mListener != null)
		{
			this.mListener.onModelStarted(false);
		}
		final ClickwrapAcceptanceStatusModelImpl self = this;
		CallbackScheduler.callBack(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (self.mDestroyed)
				{
					return null;
				}
				PreferenceStore prefs = AppModels.getSharedPreferences();
				self.mAccepted = prefs != null && prefs.getBool(prefKey(self.mAgreementType), false);
				if (self.mListener != null)
				{
					self.mListener.onModelReady();
				}
				return null;
			}
		}, null);
	}

	@Override
	public void destroy()
	{
		this.mDestroyed = true;
		this.mListener = null;
	}

	@Override
	public boolean isAccepted()
	{
		return this.mAccepted;
	}

	@Override
	public ClickwrapAgreementModel createAgreementModel()
	{
		return new ClickwrapAgreementModelImpl(this.mAgreementType);
	}
}
