package com.torvatro.uimodels.model.option;

import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.guide.GuideCategoryListModel;
import com.torvatro.uimodels.model.guide.GuideListSettings;
import com.torvatro.uimodels.model.guide.GuideTimes;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Drives the guide's option dialogs (channel options, guide options). It makes the option model
 * the dialog edits; committing hands the chosen values to the complete listener given by the
 * guide list (channel options: the channel filter; guide options: the focus time, the category
 * filter, the channel filter and whether channel logos show), cancelling leaves the guide as it
 * was. Values the user did not touch are passed as "no change" (0 for the focus time, null for
 * the filters).
 */
public class OptionController
{
	public final OptionSetType mSetType;

	public final GuideListSettings mGuideListSettings;

	public final GuideTimes mGuideTimes;

	public final GuideCategoryListModel mGuideCategoryModel;

	public final Object mCompleteListener;

	public double mFocusTime;

	public Object mCategoryFilter;

	public Object mChannelFilter;

	public boolean mShowChannelLogos = true;

	private OptionModelImpl mOptionModel;

	public OptionController(OptionSetType setType, GuideListSettings guideListSettings, GuideTimes guideTimes,
			GuideCategoryListModel guideCategoryModel, Object completeListener)
	{
		this.mSetType = setType;
		this.mGuideListSettings = guideListSettings;
		this.mGuideTimes = guideTimes;
		this.mGuideCategoryModel = guideCategoryModel;
		this.mCompleteListener = completeListener;
	}

	public OptionModel getOptionModel()
	{
		if (this.mOptionModel == null)
		{
			this.mOptionModel = new OptionModelImpl();
		}
		return this.mOptionModel;
	}

	private void complete()
	{
		if (!(this.mCompleteListener instanceof Function))
		{
			return;
		}
		Function done = (Function) this.mCompleteListener;
		if (this.mSetType == OptionSetType.GUIDE_OPTIONS)
		{
			done.__hx_invokeDynamic(new Array<Object>(new Object[]{this.mFocusTime, this.mCategoryFilter, this.mChannelFilter, this.mShowChannelLogos}));
		}
		else
		{
			done.__hx_invokeDynamic(new Array<Object>(new Object[]{this.mChannelFilter}));
		}
	}

	private class OptionModelImpl implements OptionModel
	{
		private ModelListener2 mListener;

		private boolean mDone;

		@Override
		public OptionSetType getSetType()
		{
			return OptionController.this.mSetType;
		}

		@Override
		public void setListener(ModelListener2 listener)
		{
			this.mListener = listener;
			if (listener != null && !this.mDone)
			{
				listener.onModelStarted(false);
				listener.onModelReady();
			}
		}

		@Override
		public void commitWithOptions()
		{
			if (!this.mDone)
			{
				this.mDone = true;
				complete();
			}
		}

		@Override
		public void cancel()
		{
			this.mDone = true;
		}
	}
}
