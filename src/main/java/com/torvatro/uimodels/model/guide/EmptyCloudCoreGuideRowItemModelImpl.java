/*
 * Represents a guide row cell with no program behind it. It holds only a start time, an end time,
 * a channel and a content view model type, and isEmpty is always true. The public constructor runs
 * the shared init routine, which calls the base init with null as its first argument and then
 * stores the times and type directly. createContentViewModel destroys any earlier content view
 * model and builds a new one through createEmptyContentViewModel. destroy releases base state,
 * then the stored data, then the content view model, and the __hx_ methods map string names onto
 * these members for Haxe dynamic access.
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

public class EmptyCloudCoreGuideRowItemModelImpl extends CloudCoreGuideRowItemModelImpl
{
	public static Object __meta__;
	/**
	 * Passed unchanged to createEmptyContentViewModel on every createContentViewModel call;
	 * clearData leaves it set.
	 */
	public ContentViewModelType mContentViewModelType;
	/**
	 * Holds the latest model built by createContentViewModel, or null before the first call and
	 * after clearContentViewModel.
	 */
	public ContentViewModel mContentViewModel;

	// Haxe field metadata: createEmptyContentViewModel is marked overridable for tests
	static
	{
		// The metadata nests as fields, then createEmptyContentViewModel, then test_overridable
		// with a null value.
		DynamicObject overridableMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject fieldMeta = new DynamicObject(new String[]{"createEmptyContentViewModel"}, new Object[]{overridableMeta}, new String[0], new double[0]);
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldMeta}, new String[0], new double[0]);
	}

	public EmptyCloudCoreGuideRowItemModelImpl (double startTime, double endTime, int index, ChannelItemModel channelItemModel, GuideListModel listModel, ContentViewModelType contentViewModelType)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_uimodels_model_guide_EmptyCloudCoreGuideRowItemModelImpl(this, startTime, endTime, index, channelItemModel, listModel, contentViewModelType);
	}

	/**
	 * Skips all initialization so __hx_createEmpty can allocate an instance whose fields keep Java
	 * defaults (null, 0.0) until they are set by reflection.
	 */
	public EmptyCloudCoreGuideRowItemModelImpl (EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array args)
	{
		return new EmptyCloudCoreGuideRowItemModelImpl(haxe.lang.Runtime.toDouble(args.__get(0)), haxe.lang.Runtime.toDouble(args.__get(1)),
				haxe.lang.Runtime.toInt(args.__get(2)), (ChannelItemModel) args.__get(3),
				(GuideListModel) args.__get(4), (ContentViewModelType) args.__get(5));
	}

	public static Object __hx_createEmpty()
	{
		return new EmptyCloudCoreGuideRowItemModelImpl(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_guide_EmptyCloudCoreGuideRowItemModelImpl(EmptyCloudCoreGuideRowItemModelImpl self,
			double startTime, double endTime, int index, ChannelItemModel channelItemModel, GuideListModel listModel,
			ContentViewModelType contentViewModelType)
	{
		// The base init receives null as its first argument, so the start and end times are
		// written afterwards, straight from the parameters.
		CloudCoreGuideRowItemModelImpl.__hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideRowItemModelImpl(self, null, index, channelItemModel, listModel);
		self.mStartTime = startTime;
		self.mEndTime = endTime;
		self.mContentViewModelType = contentViewModelType;
	}

	@Override
	public Object __hx_getField(String name, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Names owned by this class resolve here. Methods come back as Closure objects bound to
		// this instance, and any other name falls through to the base class.
		switch (name)
		{
			case "getProgramTitle":
				return new Closure(this, "getProgramTitle");
			case "mContentViewModelType":
				return mContentViewModelType;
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
			case "createEmptyContentViewModel":
				return new Closure(this, "createEmptyContentViewModel");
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
		fields.push("mContentViewModelType");
		fields.push("mContentViewModel");
		super.__hx_getFields(fields);
	}

	@Override
	public Object __hx_invokeField(String name, Array args)
	{
		// callSuper starts true and is cleared only by the two void methods handled inline, so
		// unknown names reach the base class while those two calls return null.
		boolean callSuper = true;
		switch (name)
		{
			case "isEmpty":
			case "destroy":
			case "createContentViewModel":
			case "getProgramTitle":
				// These four names go through the runtime's slow dynamic call path instead of a
				// direct Java call.
				return haxe.lang.Runtime.slowCallField(this, name, args);
			case "clearData":
				clearData();
				callSuper = false;
				break;
			case "clearContentViewModel":
				clearContentViewModel();
				callSuper = false;
				break;
			case "createEmptyContentViewModel":
				// Expects four arguments in order: start time, end time, channel, content view
				// model type.
				return createEmptyContentViewModel(haxe.lang.Runtime.toDouble(args.__get(0)),
						haxe.lang.Runtime.toDouble(args.__get(1)),
						(ChannelItemModel) args.__get(2), (ContentViewModelType) args.__get(3));
			default:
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
		switch (name)
		{
			case "mContentViewModel":
				mContentViewModel = (ContentViewModel) value;
				return value;
			case "mContentViewModelType":
				mContentViewModelType = (ContentViewModelType) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField(name, value, handleProperties);
	}

	/**
	 * Resets both times to 0.0 and drops the channel; the content view model and its type are left
	 * to clearContentViewModel.
	 */
	public void clearData()
	{
		this.mStartTime = 0.0;
		this.mEndTime = 0.0;
		this.mChannelItemModel = null;
	}

	public void clearContentViewModel()
	{
		// The null check makes repeated calls harmless: destroy after an explicit
		// clearContentViewModel destroys the model only once.
		if (this.mContentViewModel != null)
		{
			this.mContentViewModel.destroy();
			this.mContentViewModel = null;
		}
	}

	@Override
	public void destroy()
	{
		// Base cleanup runs first, then local data is cleared, then the content view model is
		// destroyed and released.
		super.destroy();
		this.clearData();
		this.clearContentViewModel();
	}

	@Override
	public boolean isEmpty()
	{
		// Constant true: this item never carries program data.
		return true;
	}

	@Override
	public ContentViewModel createContentViewModel (ContentDetailLevel detailLevel)
	{
		// Clearing first destroys the previous model, so each item keeps at most one live content
		// view model.
		this.clearContentViewModel();
		this.mContentViewModel = this.createEmptyContentViewModel(this.mStartTime, this.mEndTime, this.mChannelItemModel, this.mContentViewModelType);
		return this.mContentViewModel;
	}

	@Override
	public ProgramTitle getProgramTitle()
	{
		// Reports an internal assertion failure and returns null, since an empty item has no
		// title; the UI must supply the title it already holds.
		Asserts.INTERNAL_fail (false, false, "false", "Empty model: Must use title available in UI", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.guide.EmptyCloudCoreGuideRowItemModelImpl", "EmptyCloudCoreGuideRowItemModelImpl.hx", "getProgramTitle"}, new String[]{"lineNumber"}, new double[]{39.0}));
		return null;
	}

	/**
	 * Kept apart from createContentViewModel so the model it builds can be substituted; the
	 * metadata above marks it test_overridable.
	 */
	public ContentViewModel createEmptyContentViewModel (double startTime, double endTime, ChannelItemModel channelItemModel, ContentViewModelType contentViewModelType)
	{
		return new ContentViewModelImpl(startTime, endTime, channelItemModel, contentViewModelType);
	}
}
