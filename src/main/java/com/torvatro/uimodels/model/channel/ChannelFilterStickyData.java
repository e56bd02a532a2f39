/*
 * Holds the guide channel filter type. The main constructor starts with ALL_CHANNELS and replaces
 * it with the current device's default filter when there is a current device, so the value
 * reflects the device that was active at construction. The __hx_ methods expose
 * mGuideChannelFilterType to the Haxe runtime by name.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ChannelFilterStickyData extends HxObject
{
	public GuideChannelFilterType mGuideChannelFilterType;

	public ChannelFilterStickyData ()
	{
		__hx_ctor_com_torvatro_uimodels_model_channel_ChannelFilterStickyData(this);
	}


	public static void __hx_ctor_com_torvatro_uimodels_model_channel_ChannelFilterStickyData (ChannelFilterStickyData instance)
	{
		instance.mGuideChannelFilterType = GuideChannelFilterType.ALL_CHANNELS;
		Device2 currentDevice = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
		if (currentDevice != null)
		{
			instance.mGuideChannelFilterType = currentDevice.getDefaultGuideChannelFilterType();
		}
	}


	/**
	 * Unlike __hx_create, this skips the device lookup and leaves mGuideChannelFilterType null.
	 */
	public static Object __hx_createEmpty ()
	{
		return new ChannelFilterStickyData(EmptyObject.EMPTY);
	}


	/**
	 * Ignores the argument array and runs the full constructor, including the current-device
	 * lookup.
	 */
	public static Object __hx_create (Array arr)
	{
		return new ChannelFilterStickyData();
	}


	public ChannelFilterStickyData (EmptyObject empty)
	{
	}


	@Override
	public Object __hx_setField (String field, Object value, boolean handleProperties)
	{
		// The case constant is the String.hashCode of the name it checks. The equals call rules
		// out hash collisions, and any other name goes to the superclass.
		switch (field.hashCode())
		{
			case -689943194:
			{
				if (field.equals("mGuideChannelFilterType"))
				{
					this.mGuideChannelFilterType = ((GuideChannelFilterType) (value) );
					return value;
				}

				break;
			}


		}

		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	public Object __hx_getField (String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case -689943194:
			{
				if (field.equals("mGuideChannelFilterType"))
				{
					return this.mGuideChannelFilterType;
				}

				break;
			}


		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	public void __hx_getFields (Array<String> baseArr)
	{
		baseArr.push("mGuideChannelFilterType");
		{
			super.__hx_getFields(baseArr);
		}

	}


}
