/*
 * Represents a guide list entry for a channel with no program offers. It holds one row item
 * created at construction and reports hasLocalCache as true. The init routine passes null, 0.0 and
 * -1 to the base init for the values this entry lacks, then appends the row from
 * createGuideRowItem(null, 0) to mOfferModels. __hx_getField resolves hasLocalCache to a closure
 * and sends every other name to the base class.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.channel.ChannelItemModel;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class EmptyGuideListItemModelImpl extends GuideListItemModelImpl
{
	public EmptyGuideListItemModelImpl (GuideListModel listModel, ChannelItemModel channelItemModel)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_uimodels_model_guide_EmptyGuideListItemModelImpl(this, listModel, channelItemModel);
	}

	/**
	 * Leaves the instance uninitialized for __hx_createEmpty.
	 */
	public EmptyGuideListItemModelImpl (EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array args)
	{
		return new EmptyGuideListItemModelImpl((GuideListModel) args.__get(0), (ChannelItemModel) args.__get(1));
	}

	public static Object __hx_createEmpty()
	{
		return new EmptyGuideListItemModelImpl(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_guide_EmptyGuideListItemModelImpl(EmptyGuideListItemModelImpl self, GuideListModel listModel,
			ChannelItemModel channelItemModel)
	{
		GuideListItemModelImpl.__hx_ctor_com_torvatro_uimodels_model_guide_GuideListItemModelImpl(self, listModel, null, channelItemModel, null, 0.0, -1);

		//force the creation of row item
		self.mOfferModels.push(self.createGuideRowItem(null, 0));
	}

	@Override
	public Object __hx_getField(String name, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (!name.equals("hasLocalCache"))
		{
			return super.__hx_getField(name, throwErrors, isCheck, handleProperties);
		}
		return new Closure(this, "hasLocalCache");
	}

	@Override
	public boolean hasLocalCache() {
		return true;
	}
}
