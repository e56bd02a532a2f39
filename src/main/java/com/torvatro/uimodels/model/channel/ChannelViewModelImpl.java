/*
 * Wraps a ChannelItemModel as a ChannelViewModel and forwards nearly every query to it unchanged.
 * The static initializer does the only real setup. It captures the current device, reads the
 * channel's logo index, and scans the channel's network info list for the first direct-tune entry.
 * That entry's UI destination id is resolved through the device into partner info.
 * getChannelLogoUrl uses this cached state to choose among three logo sources. The __hx_ methods
 * let the Haxe runtime read, write, list and call members by name.
 */
package com.torvatro.uimodels.model.channel;

import haxe.lang.DynamicObject;
import haxe.lang.HxObject;

public class ChannelViewModelImpl extends HxObject implements com.torvatro.uimodels.model.channel.ChannelViewModel
{
	public ChannelViewModelImpl(ChannelItemModel channelItemModel) 
	{
		// Construction runs through the static initializer below, which takes the new instance as
		// its first argument; the EmptyObject constructor skips it entirely.
		com.torvatro.uimodels.model.channel.ChannelViewModelImpl.__hx_ctor_com_torvatro_uimodels_model_channel_ChannelViewModelImpl(this, channelItemModel);
	}
	
	
	/**
	 * Precondition: channelItemModel is non-null. mLogoIndex is set to the sentinel first, so it
	 * keeps that value when the channel is null or has no logo field.
	 */
	public static  void __hx_ctor_com_torvatro_uimodels_model_channel_ChannelViewModelImpl(com.torvatro.uimodels.model.channel.ChannelViewModelImpl viewModel, ChannelItemModel channelItemModel)
	{
		//start with an invalid logo index, then read the logo index and
		//the partner info from the channel's fields
		viewModel.mLogoIndex = ChannelLogoConstants.INVALID_LOGO_INDEX;
		if (channelItemModel == null)
		{
			// The assertion call carries the checked condition, a message, and the source location
			// (class, file, method and line) packed into a dynamic object.
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "channelItemModel != null", "channelItemModel should not be null!",  new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.channel.ChannelViewModelImpl", "ChannelViewModelImpl.hx", "new"}, new String[]{"lineNumber"}, new double[]{32.0}));
		}
		
		viewModel.mChannelItemModel = channelItemModel;
		// The device is captured once, here; later device changes are not seen by this instance,
		// and both the partner lookup and getChannelLogoUrl rely on this snapshot, which may be
		// null.
		viewModel.mDevice = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
		// When the channel is null, the logo index keeps the sentinel and mPartnerInfo stays null.
		com.torvatro.core.trio.TrioObject trioObject = viewModel.mChannelItemModel.getChannel();
		if (trioObject != null)
		{
			//field 155 holds the logo index, field 135 the network info list
			java.lang.Object logoIndexValue = trioObject.mFields.get( ((int)(155) ));
			// A missing field falls back to the sentinel; otherwise the boxed value is converted
			// to int, so a stored 42 gives mLogoIndex 42.
			viewModel.mLogoIndex = haxe.lang.Runtime.toInt((logoIndexValue == null) ? java.lang.Integer.valueOf(ChannelLogoConstants.INVALID_LOGO_INDEX) : logoIndexValue);
			// auditGetValue is called before every read of field 135 and is passed two flags:
			// whether that field was already accessed (mHasCalled) and whether it is set
			// (mFields).
			trioObject.mDescriptor.auditGetValue(((int)(135)), trioObject.mHasCalled.exists(((int)(135))), trioObject.mFields.exists(((int)(135))));
			boolean hasNetworkInfo = (((haxe.root.Array<java.lang.Object>)(trioObject.mFields.get( ((int)(135) ))) != null));
			// The lookup is made on mDevice, so it needs both a network info list and a device.
			boolean canLookUpPartner = (hasNetworkInfo && (viewModel.mDevice != null));
			if (hasNetworkInfo && canLookUpPartner)
			{
				trioObject.mDescriptor.auditGetValue(((int)(135)), trioObject.mHasCalled.exists(((int)(135))), trioObject.mFields.exists(((int)(135))));
				{
					int index = 0;
					// The list length is read once, before the loop starts.
					int count = ((haxe.root.Array<java.lang.Object>)(trioObject.mFields.get( ((int)(135) )))).length;
					while (( (index < count) ))
					{
						int i = index++;
						trioObject.mDescriptor.auditGetValue(((int)(135)), trioObject.mHasCalled.exists(((int)(135))), trioObject.mFields.exists(((int)(135))));
						// Each element is cast to ChannelNetworkInfo and then tested for the
						// direct-tune subtype; elements of any other kind are skipped.
						if (( ((com.torvatro.core.trio.ChannelNetworkInfo)(((haxe.root.Array<java.lang.Object>)(trioObject.mFields.get( ((int)(135) )))).__get(i))) instanceof com.torvatro.core.trio.ChannelNetworkInfoDirectTuneUiDestinationId ))
						{
							trioObject.mDescriptor.auditGetValue(((int)(135)), trioObject.mHasCalled.exists(((int)(135))), trioObject.mFields.exists(((int)(135))));
							java.lang.Object destinationIdValue = (( (com.torvatro.core.trio.ChannelNetworkInfoDirectTuneUiDestinationId)(((haxe.root.Array<java.lang.Object>)(trioObject.mFields.get( ((int)(135) )))).__get(i)) )).mFields.get( ((int)(955) ));
							// A missing field 955 yields null, and that null is still passed to
							// the partner lookup.
							com.torvatro.core.trio.Id uiDestinationId = ((destinationIdValue == null) ? null : ((com.torvatro.core.trio.Id)(destinationIdValue)));
							viewModel.mPartnerInfo = viewModel.mDevice.getPartnerInfoModelByUiDestinationId(uiDestinationId);
							// Only the first direct-tune entry counts: for a list [other, D1, D2],
							// D1's id is used and D2 is never read.
							break;
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Leaves every field at its Java default (null or 0), so none of the initializer logic runs;
	 * used by __hx_createEmpty.
	 */
	public  ChannelViewModelImpl(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new com.torvatro.uimodels.model.channel.ChannelViewModelImpl(((haxe.lang.EmptyObject)(haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// The only constructor argument, the ChannelItemModel, is taken from element 0 of the
		// argument array.
		return new com.torvatro.uimodels.model.channel.ChannelViewModelImpl(((com.torvatro.uimodels.model.channel.ChannelItemModel)(arr.__get(0)) ));
	}
	
	
	@Override public  com.torvatro.uimodels.model.contentmodel.ActionListModel getActionListModel()
	{
		return this.mChannelItemModel.getActionListModel();
	}
	
	
	public  com.torvatro.core.trio.Channel getChannel()
	{
		return this.mChannelItemModel.getChannel();
	}
	
	
	@Override public  java.lang.String getChannelAffiliate()
	{
		return this.mChannelItemModel.getChannelAffiliate();
	}
	
	
	@Override public  java.lang.String getChannelCallSign()
	{
		return this.mChannelItemModel.getChannelCallSign();
	}
	
	
	/**
	 * Sources are tried in a fixed priority order: guide items delegate to the wrapped model, then
	 * a valid logo index plus a device builds a URL from the device's base URL, then partner info
	 * supplies its source logo. Example: invalid index, a device present and partner info present
	 * takes the third branch. mLogoIndex, mDevice and mPartnerInfo are fixed after construction
	 * unless set via __hx_setField, so the same branch is taken on every call. If no branch
	 * applies, the stored value, null unless set by name, is returned.
	 */
	@Override public  java.lang.String getChannelLogoUrl(int width, int height)
	{
		if (( this.mChannelItemModel instanceof com.torvatro.uimodels.model.guide.GuideChannelItemModel ))
		{
			this.mChannelLogoUrl = this.mChannelItemModel.getChannelLogoUrl(width, height);
		}
		else if (( (this.mLogoIndex != com.torvatro.uimodels.model.channel.ChannelLogoConstants.INVALID_LOGO_INDEX) && (this.mDevice != null) ))
		{
			this.mChannelLogoUrl = com.torvatro.uimodels.utils.ChannelLogoUrlBuilder.getChannelLogoUrl(this.mDevice.getChannelLogoBaseUrl(), this.mLogoIndex, width, height);
		}
		else if ((this.mPartnerInfo != null))
		{
			this.mChannelLogoUrl = this.mPartnerInfo.getSourceLogoUrl(width, height, false);
		}
		
		return this.mChannelLogoUrl;
	}
	
	
	@Override public  java.lang.String getChannelName()
	{
		return this.mChannelItemModel.getChannelName();
	}
	
	
	/**
	 * Delegates to getChannelNumberString, so the number always comes back as a string.
	 */
	@Override public  java.lang.String getChannelNumber()
	{
		return this.mChannelItemModel.getChannelNumberString();
	}
	
	
	@Override public  com.torvatro.uimodels.model.channel.ChannelGeneralSourceType getChannelSourceType()
	{
		return this.mChannelItemModel.getChannelSourceType();
	}
	
	
	@Override public  com.torvatro.uimodels.model.contentmodel.ContentViewModel getContentViewModel()
	{
		// The wrapped model is asked for a content view model at HIGHLIGHT detail level on every
		// call.
		return this.mChannelItemModel.createContentViewModel(com.torvatro.shared.common.ContentDetailLevel.HIGHLIGHT);
	}
	
	
	@Override public  java.lang.String getDescription()
	{
		return this.mChannelItemModel.getDescription();
	}
	
	
	@Override public  com.torvatro.shared.util.ResolutionType getResolutionType()
	{
		return this.mChannelItemModel.getResolutionType();
	}
	
	
	@Override public  java.lang.String getShortDescription()
	{
		return this.mChannelItemModel.getShortDescription();
	}
	
	
	@Override public  com.torvatro.uimodels.model.ThumbsModel getThumbsModel()
	{
		return this.mChannelItemModel.getThumbsModel();
	}
	
	
	@Override public  boolean hasNotRecordableDecoration()
	{
		return this.mChannelItemModel.hasNotRecordableDecoration();
	}
	
	
	@Override public  boolean hasStreamingDecoration()
	{
		return this.mChannelItemModel.hasStreamingDecoration();
	}
	
	
	@Override public  boolean isEntitled()
	{
		return this.mChannelItemModel.isEntitled();
	}
	
	
	@Override public  boolean isFavorite()
	{
		return this.mChannelItemModel.isFavorite();
	}
	
	
	@Override public  boolean isJump()
	{
		return this.mChannelItemModel.isJump();
	}
	
	
	@Override public  boolean isReceived()
	{
		return this.mChannelItemModel.isReceived();
	}
	
	
	@Override public  boolean isRecordable()
	{
		return this.mChannelItemModel.isRecordable();
	}
	
	
	@Override public  void setActionListener(com.torvatro.uimodels.model.home.ActionListener actionListener)
	{
		this.mChannelItemModel.setActionListener(actionListener);
	}
	
	
	@Override public  void setWatchOnTvFlowListener(com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener listener)
	{
		this.mChannelItemModel.setWatchOnTvFlowListener(listener);
	}
	
	
	@Override public  java.lang.String toString()
	{
		return this.mChannelItemModel.toString();
	}
	
	
	/**
	 * Field names return the current value, and method names return a Closure bound to this
	 * instance. Any other name falls through to the superclass.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "mPartnerInfo":
			{
				return this.mPartnerInfo;
			}
			
			
			case "getActionListModel":
			{
				return new haxe.lang.Closure(this, "getActionListModel");
			}
			
			
			case "getChannelLogoUrl":
			{
				return new haxe.lang.Closure(this, "getChannelLogoUrl");
			}
			
			
			case "getChannelSourceType":
			{
				return new haxe.lang.Closure(this, "getChannelSourceType");
			}
			
			
			case "getChannelCallSign":
			{
				return new haxe.lang.Closure(this, "getChannelCallSign");
			}
			
			
			case "getChannelNumber":
			{
				return new haxe.lang.Closure(this, "getChannelNumber");
			}
			
			
			case "mDevice":
			{
				return this.mDevice;
			}
			
			
			case "getDescription":
			{
				return new haxe.lang.Closure(this, "getDescription");
			}
			
			
			case "getChannel":
			{
				return new haxe.lang.Closure(this, "getChannel");
			}
			
			
			case "getThumbsModel":
			{
				return new haxe.lang.Closure(this, "getThumbsModel");
			}
			
			
			case "toString":
			{
				return new haxe.lang.Closure(this, "toString");
			}
			
			
			case "setActionListener":
			{
				return new haxe.lang.Closure(this, "setActionListener");
			}
			
			
			case "getResolutionType":
			{
				return new haxe.lang.Closure(this, "getResolutionType");
			}
			
			
			case "isEntitled":
			{
				return new haxe.lang.Closure(this, "isEntitled");
			}
			
			
			case "hasNotRecordableDecoration":
			{
				return new haxe.lang.Closure(this, "hasNotRecordableDecoration");
			}
			
			
			case "isFavorite":
			{
				return new haxe.lang.Closure(this, "isFavorite");
			}
			
			
			case "mLogoIndex":
			{
				return this.mLogoIndex;
			}
			
			
			case "getShortDescription":
			{
				return new haxe.lang.Closure(this, "getShortDescription");
			}
			
			
			case "getChannelName":
			{
				return new haxe.lang.Closure(this, "getChannelName");
			}
			
			
			case "setWatchOnTvFlowListener":
			{
				return new haxe.lang.Closure(this, "setWatchOnTvFlowListener");
			}
			
			
			case "hasStreamingDecoration":
			{
				return new haxe.lang.Closure(this, "hasStreamingDecoration");
			}
			
			
			case "getContentViewModel":
			{
				return new haxe.lang.Closure(this, "getContentViewModel");
			}
			
			
			case "mChannelLogoUrl":
			{
				return this.mChannelLogoUrl;
			}
			
			
			case "isRecordable":
			{
				return new haxe.lang.Closure(this, "isRecordable");
			}
			
			
			case "isReceived":
			{
				return new haxe.lang.Closure(this, "isReceived");
			}
			
			
			case "getChannelAffiliate":
			{
				return new haxe.lang.Closure(this, "getChannelAffiliate");
			}
			
			
			case "mChannelItemModel":
			{
				return this.mChannelItemModel;
			}
			
			
			case "isJump":
			{
				return new haxe.lang.Closure(this, "isJump");
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * The numeric fast path covers only mLogoIndex, widened to double.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean isCheck)
	{
		switch (field)
		{
			case "mLogoIndex":
			{
				return ((double)(this.mLogoIndex) );
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, isCheck);
	}
	
	
	/**
	 * Each value is cast or converted to the field's type, mLogoIndex via Runtime.toInt and
	 * mChannelLogoUrl via Runtime.toString. The value is returned as it was passed in.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mPartnerInfo":
			{
				this.mPartnerInfo = ((com.torvatro.uimodels.model.partners.PartnerInfoModel)(value) );
				return value;
			}
			
			
			case "mChannelLogoUrl":
			{
				this.mChannelLogoUrl = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mChannelItemModel":
			{
				this.mChannelItemModel = ((com.torvatro.uimodels.model.channel.ChannelItemModel)(value) );
				return value;
			}
			
			
			case "mLogoIndex":
			{
				this.mLogoIndex = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "mDevice":
			{
				this.mDevice = ((com.torvatro.uimodels.model.Device2)(value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "mLogoIndex":
			{
				// The int cast truncates toward zero, so 3.9 stores 3.
				this.mLogoIndex = ((int)(value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	/**
	 * This class's field names are appended before the superclass adds its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("mDevice");
		baseArr.push("mPartnerInfo");
		baseArr.push("mLogoIndex");
		baseArr.push("mChannelLogoUrl");
		baseArr.push("mChannelItemModel");
		super.__hx_getFields(baseArr);
	}
	
	
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "getActionListModel":
			{
				return this.getActionListModel();
			}
			
			
			case "getChannelLogoUrl":
			{
				// Width and height come from argument positions 0 and 1, each converted with
				// Runtime.toInt.
				return this.getChannelLogoUrl(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
			}
			
			
			case "getChannelSourceType":
			{
				return this.getChannelSourceType();
			}
			
			
			case "getChannelCallSign":
			{
				return this.getChannelCallSign();
			}
			
			
			case "getChannelNumber":
			{
				return this.getChannelNumber();
			}
			
			
			case "getDescription":
			{
				return this.getDescription();
			}
			
			
			case "getChannel":
			{
				return this.getChannel();
			}
			
			
			case "getThumbsModel":
			{
				return this.getThumbsModel();
			}
			
			
			case "toString":
			{
				return this.toString();
			}
			
			
			case "setActionListener":
			{
				this.setActionListener(((com.torvatro.uimodels.model.home.ActionListener)(dynargs.__get(0)) ));
				// The void setters report null as their result to the dynamic caller.
				return null;
			}
			
			
			case "getResolutionType":
			{
				return this.getResolutionType();
			}
			
			
			case "isEntitled":
			{
				return this.isEntitled();
			}
			
			
			case "hasNotRecordableDecoration":
			{
				return this.hasNotRecordableDecoration();
			}
			
			
			case "isFavorite":
			{
				return this.isFavorite();
			}
			
			
			case "getShortDescription":
			{
				return this.getShortDescription();
			}
			
			
			case "getChannelName":
			{
				return this.getChannelName();
			}
			
			
			case "setWatchOnTvFlowListener":
			{
				this.setWatchOnTvFlowListener(((com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener)(dynargs.__get(0)) ));
				return null;
			}
			
			
			case "hasStreamingDecoration":
			{
				return this.hasStreamingDecoration();
			}
			
			
			case "getContentViewModel":
			{
				return this.getContentViewModel();
			}
			
			
			case "isRecordable":
			{
				return this.isRecordable();
			}
			
			
			case "isReceived":
			{
				return this.isReceived();
			}
			
			
			case "getChannelAffiliate":
			{
				return this.getChannelAffiliate();
			}
			
			
			case "isJump":
			{
				return this.isJump();
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Snapshot of the current device taken at construction; it may be null, which disables the
	 * logo-index branch of getChannelLogoUrl.
	 */
	public com.torvatro.uimodels.model.Device2 mDevice;
	
	/**
	 * Set only when a direct-tune entry was found and a device was present; otherwise null.
	 */
	public com.torvatro.uimodels.model.partners.PartnerInfoModel mPartnerInfo;
	
	/**
	 * Logo index read from the channel, or INVALID_LOGO_INDEX when it is absent.
	 */
	public int mLogoIndex;
	
	/**
	 * Last URL stored by getChannelLogoUrl.
	 */
	public java.lang.String mChannelLogoUrl;
	
	/**
	 * The wrapped model that receives every delegated call.
	 */
	public ChannelItemModel mChannelItemModel;
	
}
