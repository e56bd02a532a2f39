/*
 * Represents a guide row for a time span with no program. It keeps start and end times, a position
 * offset in milliseconds and a channel, and isEmpty is always true. Construction runs the base
 * init with null as its first argument, then writes the times from the parameters.
 * createContentViewModel replaces any earlier content view model with a new EMPTY_CELL model for
 * the same span and channel. destroy tears down base state, then local data, then that model, and
 * the __hx_ methods expose these members by name for Haxe reflection.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.util.Asserts;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelImpl;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class EmptyGuideRowItemModelImpl extends GuideRowItemModelImpl
{
	/**
	 * Holds the latest model from createContentViewModel; null before the first call and after
	 * clearContentViewModel.
	 */
	public ContentViewModel mContentViewModel;

	public EmptyGuideRowItemModelImpl (double startTime, double endTime, int index, double positionOffsetInMillis, ChannelItemModel channelItemModel, GuideListModel listModel)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_uimodels_model_guide_EmptyGuideRowItemModelImpl(this, startTime, endTime, index, positionOffsetInMillis, channelItemModel, listModel);
	}

	public EmptyGuideRowItemModelImpl (EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	/**
	 * Argument order: start time, end time, index, position offset, channel, list model.
	 */
	public static Object __hx_create(Array args)
	{
		return new EmptyGuideRowItemModelImpl(haxe.lang.Runtime.toDouble(args.__get(0)), haxe.lang.Runtime.toDouble(args.__get(1)),
				haxe.lang.Runtime.toInt(args.__get(2)), haxe.lang.Runtime.toDouble(args.__get(3)),
				(ChannelItemModel) args.__get(4), (GuideListModel) args.__get(5));
	}

	public static Object __hx_createEmpty()
	{
		return new EmptyGuideRowItemModelImpl(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_guide_EmptyGuideRowItemModelImpl(EmptyGuideRowItemModelImpl self, double startTime,
			double endTime, int index, double positionOffsetInMillis, ChannelItemModel channelItemModel, GuideListModel listModel)
	{
		// positionOffsetInMillis goes to the base init unchanged; only the start and end times are
		// assigned here afterwards.
		GuideRowItemModelImpl.__hx_ctor_com_torvatro_uimodels_model_guide_GuideRowItemModelImpl(self, null, index, positionOffsetInMillis, channelItemModel, listModel);
		self.mStartTime = startTime;
		self.mEndTime = endTime;
	}

	@Override
	public Object __hx_getField(String name, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (name)
		{
			case "getProgramTitle":
				return new Closure(this, "getProgramTitle");
			case "clearData":
				return new Closure(this, "clearData");
			case "createContentViewModel":
				return new Closure(this, "createContentViewModel");
			case "clearContentViewModel":
				return new Closure(this, "clearContentViewModel");
			case "mContentViewModel":
				return mContentViewModel;
			case "destroy":
				return new Closure(this, "destroy");
			case "isEmpty":
				return new Closure(this, "isEmpty");
			default:
				break;
		}
		return super.__hx_getField(name, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> fields)
	{
		fields.push("mContentViewModel");
		super.__hx_getFields(fields);
	}

	@Override
	public Object __hx_invokeField(String name, Array args)
	{
		// Unlike EmptyCloudCoreGuideRowItemModelImpl, callSuper starts false and only the default
		// branch sets it, so the clearData and clearContentViewModel branches fall through to
		// return null.
		boolean callSuper = false;
		switch (name)
		{
			case "isEmpty":
			case "destroy":
			case "createContentViewModel":
			case "getProgramTitle":
				return haxe.lang.Runtime.slowCallField(this, name, args);
			case "clearData":
				clearData();
				break;
			case "clearContentViewModel":
				clearContentViewModel();
				break;
			default:
				callSuper = true;
				break;
		}
		if (callSuper)
		{
			return super.__hx_invokeField(name, args);
		}
		return null;
	}

	@Override
	public Object __hx_setField(String name, Object value, boolean handleProperties)
	{
		// Only mContentViewModel is assigned here; every other name, including the start and end
		// times, is set by the base class.
		if (!name.equals("mContentViewModel"))
		{
			return super.__hx_setField(name, value, handleProperties);
		}
		mContentViewModel = (ContentViewModel) value;
		return value;
	}

	public void clearData()
	{
		this.mStartTime = 0.0;
		this.mEndTime = 0.0;
		// Also zeroes the DVR GMT offset, which EmptyCloudCoreGuideRowItemModelImpl's clearData
		// does not touch.
		this.mDvrGmtOffset = 0.0;
		this.mChannelItemModel = null;
	}

	public void clearContentViewModel()
	{
		// Guarded so a second call, such as the one destroy makes, does nothing once the model is
		// gone.
		if (this.mContentViewModel != null)
		{
			this.mContentViewModel.destroy();
			this.mContentViewModel = null;
		}
	}

	@Override
	public void destroy()
	{
		super.destroy();
		this.clearData();
		this.clearContentViewModel();
	}

	@Override
	public boolean isEmpty()
	{
		return true;
	}

	@Override
	public ContentViewModel createContentViewModel (ContentDetailLevel detailLevel)
	{
		this.clearContentViewModel();
		// The type is fixed to EMPTY_CELL rather than read from a field, so every content view
		// model this item builds is an empty cell.
		this.mContentViewModel = new ContentViewModelImpl(this.mStartTime, this.mEndTime, this.mChannelItemModel, ContentViewModelType.EMPTY_CELL);
		return this.mContentViewModel;
	}

	@Override
	public ProgramTitle getProgramTitle()
	{
		// Flags an internal assertion and returns null; empty rows must show a title the UI
		// provides.
		Asserts.INTERNAL_fail (false, false, "false", "Empty model: Must use title available in UI", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.guide.EmptyGuideRowItemModelImpl", "EmptyGuideRowItemModelImpl.hx", "getProgramTitle"}, new String[]{"lineNumber"}, new double[]{37.0}));
		return null;
	}
}
