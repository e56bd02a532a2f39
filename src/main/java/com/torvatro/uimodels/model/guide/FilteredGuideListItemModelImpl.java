/*
 * Models one program row of a filtered guide list, built from a single offer, and decides whether
 * that row shows a date header. Construction resets the header state, builds a channel item model
 * from the offer's channel field, runs the base row init, stores the list model and then calls
 * processHeader. processHeader compares this row's display start time with its neighbours that the
 * list model already holds. It then flags a header on this row or the next, and tells the list
 * when the next row changes. getDisplayHeaderDate turns the start time into DVR local time when a
 * device is available.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.util.Asserts;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.channel.ChannelItemModelImpl;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class FilteredGuideListItemModelImpl extends GuideRowItemModelImpl implements FilteredGuideListItemModel
{
	/**
	 * Becomes true through setHasHeader, called either from this row's processHeader or from the
	 * processHeader of the row at mIndex - 1.
	 */
	public boolean mHasHeaderDate;
	/**
	 * Kept apart from the base list model, which receives null, because header processing needs
	 * the GuideListModel3 lookup by index.
	 */
	public GuideListModel3 mListModel;

	public FilteredGuideListItemModelImpl (GuideListModel3 listModel, Offer offer, int index, double positionOffset)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_uimodels_model_guide_FilteredGuideListItemModelImpl(this, listModel, offer, index, positionOffset);
	}

	public FilteredGuideListItemModelImpl (EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array args)
	{
		return new FilteredGuideListItemModelImpl((GuideListModel3) args.__get(0), (Offer) args.__get(1), haxe.lang.Runtime.toInt(args.__get(2)),
				haxe.lang.Runtime.toDouble(args.__get(3)));
	}

	public static Object __hx_createEmpty()
	{
		return new FilteredGuideListItemModelImpl(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_guide_FilteredGuideListItemModelImpl(FilteredGuideListItemModelImpl self, GuideListModel3 listModel,
			Offer offer, int index, double positionOffset)
	{
		// Both fields are reset before the base init; mListModel stays null until the base init
		// returns.
		self.mListModel = null;
		self.mHasHeaderDate = false;
		// field 196 of the offer holds its channel
		Object channelField = offer.mFields.get(196);
		Channel channel = null;
		// An offer without this field gives a null channel, which is still wrapped into a
		// ChannelItemModelImpl.
		if (channelField != null)
		{
			channel = (Channel) channelField;
		}
		// The base init gets null for the list model; the GuideListModel3 is stored on the next
		// line instead.
		GuideRowItemModelImpl.__hx_ctor_com_torvatro_uimodels_model_guide_GuideRowItemModelImpl(self, offer, index, positionOffset,
				self.createChannelItemModel(channel), null);
		self.mListModel = listModel;
		// Must run after mListModel is assigned, because processHeader reads the neighbouring rows
		// through it.
		self.processHeader();
	}

	@Override
	public Object __hx_getField(String name, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (name)
		{
			case "createChannelItemModel":
				return new Closure(this, "createChannelItemModel");
			case "isUpNext":
				return new Closure(this, "isUpNext");
			case "mHasHeaderDate":
				return mHasHeaderDate;
			case "mListModel":
				return mListModel;
			case "setHasHeader":
				return new Closure(this, "setHasHeader");
			case "processHeader":
				return new Closure(this, "processHeader");
			case "hasDisplayHeaderDate":
				return new Closure(this, "hasDisplayHeaderDate");
			case "getDisplayHeaderDate":
				return new Closure(this, "getDisplayHeaderDate");
			default:
				break;
		}
		return super.__hx_getField(name, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> fields)
	{
		fields.push("mListModel");
		fields.push("mHasHeaderDate");
		super.__hx_getFields(fields);
	}

	@Override
	public Object __hx_invokeField(String name, Array args)
	{
		boolean callSuper = false;
		switch (name)
		{
			case "createChannelItemModel":
				return createChannelItemModel((Channel) args.__get(0));
			case "isUpNext":
				return isUpNext();
			case "setHasHeader":
				setHasHeader();
				break;
			case "processHeader":
				processHeader();
				break;
			case "hasDisplayHeaderDate":
				return hasDisplayHeaderDate();
			case "getDisplayHeaderDate":
				return getDisplayHeaderDate();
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
		switch (name)
		{
			case "mListModel":
				mListModel = (GuideListModel3) value;
				return value;
			case "mHasHeaderDate":
				mHasHeaderDate = haxe.lang.Runtime.toBool(value);
				return value;
			default:
				break;
		}
		return super.__hx_setField(name, value, handleProperties);
	}

	/**
	 * Wraps the channel with null as the second argument; it is called during construction before
	 * the base init runs.
	 */
	public ChannelItemModelImpl createChannelItemModel(Channel channel)
	{
		return new ChannelItemModelImpl(channel, null);
	}

	@Override
	public boolean hasDisplayHeaderDate()
	{
		return this.mHasHeaderDate;
	}

	@Override
	public boolean isUpNext(){
		return false;
	}

	@Override
	public double getDisplayHeaderDate()
	{
		// Without a current device, the raw start time is returned unconverted.
		if (AppContext.hasCurrentDevice())
		{
			return AppContext.get().getDvrLocalTime(this.mStartTime);
		}
		return this.mStartTime;
	}

	public void processHeader()
	{
		if (this.mListModel == null)
		{
			Asserts.INTERNAL_fail (false, false, "mListModel != null", "Can't process header without list model.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.guide.FilteredGuideListItemModelImpl", "FilteredGuideListItemModelImpl.hx", "processHeader"}, new String[]{"lineNumber"}, new double[]{62.0}));
		}
		// Looks up the row just above; the cast expects the list model to return items of this
		// class.
		FilteredGuideListItemModelImpl previousItem = (FilteredGuideListItemModelImpl) this.mListModel.getFilteredGuideListItemModel(this.mIndex - 1, false);
		if (previousItem != null)
		{
			// Example: the previous row starts at display time 1000 and this one at 2000, so the
			// times differ and this row gets a header; equal times leave it without one.
			if (previousItem.getDisplayProgramStartTime() != this.getDisplayProgramStartTime())
			{
				this.setHasHeader();
			}
		}
		else
		{
			// For the first item, show the date if the lowest known index matches this item's index.
			if (this.mListModel.getLowestKnownIndex() == this.mIndex)
			{
				// Example: with lowest known index 0 and mIndex 0, the top row gets a header; if
				// the lookup for mIndex - 1 returns null while the lowest known index is smaller,
				// no header is set here.
				this.setHasHeader();
			}
		}
		// The row below is checked too, so a header it needs can be set from this row's
		// processing.
		FilteredGuideListItemModelImpl nextItem = (FilteredGuideListItemModelImpl) this.mListModel.getFilteredGuideListItemModel(this.mIndex + 1, false);
		if (nextItem != null)
		{
			// Only set the header for the next item if it hasn't had it set already
			if (!nextItem.hasDisplayHeaderDate())
			{
				// Set the header for the next item and tell list listener that next item data is ready
				if ((nextItem.getDisplayProgramStartTime() != this.getDisplayProgramStartTime()))
				{
					nextItem.setHasHeader();
					// Notifying index mIndex + 1 lets the list listener know that the row below
					// now has header data.
					this.mListModel.onListItemDataReady(this.mIndex + 1);
				}
			}
		}
	}

	public void setHasHeader()
	{
		// Only the init routine and __hx_setField can set the flag back to false.
		this.mHasHeaderDate = true;
	}
}
