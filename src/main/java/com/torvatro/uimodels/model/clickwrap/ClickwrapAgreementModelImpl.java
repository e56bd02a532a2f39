package com.torvatro.uimodels.model.clickwrap;

import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.Function;

import unnamed.CallbackScheduler;

/**
 * The contracts of one click-through agreement for the user to accept. The agreement's text is
 * shown by the screen from the app's resources, so starting only reports ready; accepting all
 * contracts records the acceptance in the shared preferences, where the acceptance status model
 * reads it.
 */
public class ClickwrapAgreementModelImpl implements ClickwrapAgreementModel
{
	public final ClickwrapAgreementType mAgreementType;

	private ModelListener2 mListener;

	public ClickwrapAgreementModelImpl(ClickwrapAgreementType agreementType)
	{
		this.mAgreementType = agreementType;
	}

	@Override
	public void setListener(ModelListener2 listener)
	{
		this.mListener = listener;
	}

	@Override
	public void start()
	{
		if (this.mListener != null)
		{
			this.mListener.onModelStarted(false);
		}
		final ClickwrapAgreementModelImpl self = this;
		CallbackScheduler.callBack(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (self.mListener != null)
				{
					self.mListener.onModelReady();
				}
				return null;
			}
		}, null);
	}

	@Override
	public void markAllContractsAccepted()
	{
		PreferenceStore prefs = AppModels.getSharedPreferences();
		if (prefs != null)
		{
			prefs.getEditor().putBool(ClickwrapAcceptanceStatusModelImpl.prefKey(this.mAgreementType), true).commit();
		}
	}
}
