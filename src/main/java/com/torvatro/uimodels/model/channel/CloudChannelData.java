/*
 * Keeps one process-wide channel data instance for a body id and holds its listener list, channel
 * array and per-station policy map. get() replaces that instance when a different non-null body id
 * is requested. It then creates OpenApiCloudChannelData or JsonChannelData, depending on a feature
 * flag and on whether the current device offers a persistent query cache manager. This base class
 * fills neither mChannels nor mPolicies, and its refresh does nothing. The report methods notify
 * the registered ModelListener2 listeners of readiness or errors.
 */
package com.torvatro.uimodels.model.channel;

import haxe.root.List;

public class CloudChannelData extends haxe.lang.HxObject
{
	public CloudChannelData(java.lang.String bodyId)
	{
		com.torvatro.uimodels.model.channel.CloudChannelData.__hx_ctor_com_torvatro_uimodels_model_channel_CloudChannelData(this, bodyId);
	}
	
	
	/**
	 * The body id is stored as given and the listener list starts empty; mChannels and mPolicies
	 * remain null.
	 */
	public static  void __hx_ctor_com_torvatro_uimodels_model_channel_CloudChannelData(com.torvatro.uimodels.model.channel.CloudChannelData channelData, java.lang.String bodyId)
	{
		channelData.mBodyId = bodyId;
		channelData.mListeners = new List<com.torvatro.uimodels.model.ModelListener2>();
	}
	
	
	/**
	 * Leaves mListeners null, so the listener and report methods need an instance built by the
	 * other constructor.
	 */
	public  CloudChannelData(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * A null bodyId never triggers replacement: it returns the existing instance, or creates one
	 * with a null body id. Example: the instance holds "A" and get("B") is called; it logs "Body
	 * ID changed: A => B", destroys the old instance and builds one for "B". A later get("B")
	 * returns that same instance.
	 */
	public static  CloudChannelData get(java.lang.String bodyId)
	{
		if ((((com.torvatro.uimodels.model.channel.CloudChannelData.gInst != null) && (bodyId != null)) && !haxe.lang.Runtime.valEq(com.torvatro.uimodels.model.channel.CloudChannelData.gInst.mBodyId, bodyId)))
		{
			{
				com.torvatro.uimodels.model.channel.CloudChannelData current = com.torvatro.uimodels.model.channel.CloudChannelData.gInst;
				java.lang.String logtag;
				if (current == null)
				{
					logtag = "null";
				}
				else
				{
					java.lang.String className = haxe.root.Type.getClassName(haxe.root.Type.getClass(current));
					// The tag is the class name after its last dot, so "x.y.JsonChannelData" gives
					// "JsonChannelData"; a name with no dot gives lastIndexOf -1 plus 1 equals 0,
					// which keeps the whole name.
					logtag = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
				}
				
				com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, logtag, "Body ID changed: " + com.torvatro.uimodels.model.channel.CloudChannelData.gInst.mBodyId + " => " + bodyId);
			}
			
			if ((com.torvatro.uimodels.model.channel.CloudChannelData.gInst != null))
			{
				// destroy only clears the old instance's listeners; they are not moved to the new
				// instance, so callers must add themselves again after a body change.
				com.torvatro.uimodels.model.channel.CloudChannelData.gInst.destroy();
				com.torvatro.uimodels.model.channel.CloudChannelData.gInst = null;
			}
			
		}
		
		if ((com.torvatro.uimodels.model.channel.CloudChannelData.gInst == null))
		{
			com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager persistentQueryCacheManager = null;
			{
				com.torvatro.uimodels.model.Device2 currentDevice = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
				// With no current device the cache manager is null, and that forces the
				// JsonChannelData branch below.
				persistentQueryCacheManager = ((currentDevice != null)) ? currentDevice.getPersistentQueryCacheManager() : null;
			}
			
			// The flag is read with null for both optional arguments; OpenApiCloudChannelData
			// needs both this flag and a cache manager.
			boolean openApiChannelsSupported = unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.OPEN_API_CHANNELS_SUPPORT_REMOVE_IN_IPTV_20767_OR_MAYBE_NOT, null, null);
			if ((openApiChannelsSupported && (persistentQueryCacheManager != null)))
			{
				com.torvatro.uimodels.model.channel.CloudChannelData.gInst = ((com.torvatro.uimodels.model.channel.CloudChannelData)(new com.torvatro.uimodels.model.channel.OpenApiCloudChannelData(bodyId, persistentQueryCacheManager)) );
			}
			else
			{
				com.torvatro.uimodels.model.channel.CloudChannelData.gInst = ((com.torvatro.uimodels.model.channel.CloudChannelData)(new com.torvatro.uimodels.model.channel.JsonChannelData(bodyId, persistentQueryCacheManager)) );
			}
			
		}
		
		return com.torvatro.uimodels.model.channel.CloudChannelData.gInst;
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new com.torvatro.uimodels.model.channel.CloudChannelData(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new com.torvatro.uimodels.model.channel.CloudChannelData(((haxe.lang.EmptyObject)(haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public  void addListener(com.torvatro.uimodels.model.ModelListener2 listener)
	{
		// Null listeners and duplicates (checked with Lambda.has) are ignored, so each listener
		// appears at most once.
		if (((listener != null) && !haxe.lang.Runtime.toBool(haxe.root.Lambda.has(this.mListeners, listener))))
		{
			this.mListeners.add(listener);
		}
		
	}
	
	
	public  com.torvatro.shared.common.ModelError createModelError(java.lang.String msg)
	{
		// The message is used as both message strings of a RESOURCE_UNAVAILABLE error.
		return new com.torvatro.shared.common.ModelErrorImpl(com.torvatro.shared.common.ModelErrorCode.RESOURCE_UNAVAILABLE, msg, msg);
	}
	
	
	public  void destroy()
	{
		this.mListeners.clear();
	}
	
	
	public  haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2> getChannels()
	{
		return this.mChannels;
	}
	
	
	public  com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy getPolicy(java.lang.String stationId)
	{
		// Returns null both before a policy map exists and when the station id has no entry.
		return ((this.mPolicies != null)) ? ((com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy)(this.mPolicies.get(stationId)) ) : null;
	}
	
	
	public  void refresh()
	{
	}
	
	
	public  void removeListener(com.torvatro.uimodels.model.ModelListener2 listener)
	{
		// Because addListener prevents duplicates, this removes at most one entry.
		this.mListeners.remove(listener);
	}
	
	
	public  void reportError(java.lang.String errorMsg)
	{
		java.lang.String msg = errorMsg;
		java.lang.String className = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
		java.lang.String logtag = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
		// The log line is always written, even when reportModelError below suppresses the
		// notification.
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, logtag, msg);
		this.reportModelError(this.createModelError(msg));
	}
	
	
	public  void reportModelError(com.torvatro.shared.common.ModelError error)
	{
		//errors are only reported while no channels are available
		if (((this.mChannels != null) && (this.mChannels.length != 0)))
		{
			// Example: with three channels loaded, listeners hear nothing; with mChannels null or
			// empty, every listener gets onModelError.
			return;
		}
		
		//each list node is an array of [item, next node]
		haxe.root.Array node = this.mListeners.h;
		while ((node != null))
		{
			java.lang.Object mListener = node.__get(0);
			node = ((haxe.root.Array)(node.__get(1)) );
			((com.torvatro.uimodels.model.ModelListener2)(mListener) ).onModelError(error);
		}
		
	}
	
	
	/**
	 * Notifies every listener unconditionally, in the order they were added.
	 */
	public  void reportModelReady()
	{
		//each list node is an array of [item, next node]
		haxe.root.Array node = this.mListeners.h;
		while ((node != null))
		{
			java.lang.Object mListener = node.__get(0);
			node = ((haxe.root.Array)(node.__get(1)) );
			((com.torvatro.uimodels.model.ModelListener2)(mListener) ).onModelReady();
		}
		
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "reportError":
			{
				return new haxe.lang.Closure(this, "reportError");
			}
			
			
			case "getChannels":
			{
				return new haxe.lang.Closure(this, "getChannels");
			}
			
			
			case "getPolicy":
			{
				return new haxe.lang.Closure(this, "getPolicy");
			}
			
			
			case "mBodyId":
			{
				return this.mBodyId;
			}
			
			
			case "reportModelReady":
			{
				return new haxe.lang.Closure(this, "reportModelReady");
			}
			
			
			case "reportModelError":
			{
				return new haxe.lang.Closure(this, "reportModelError");
			}
			
			
			case "destroy":
			{
				return new haxe.lang.Closure(this, "destroy");
			}
			
			
			case "removeListener":
			{
				return new haxe.lang.Closure(this, "removeListener");
			}
			
			
			case "mPolicies":
			{
				return this.mPolicies;
			}
			
			
			case "addListener":
			{
				return new haxe.lang.Closure(this, "addListener");
			}
			
			
			case "mChannels":
			{
				return this.mChannels;
			}
			
			
			case "mListeners":
			{
				return this.mListeners;
			}
			
			
			case "createModelError":
			{
				return new haxe.lang.Closure(this, "createModelError");
			}
			
			
			case "refresh":
			{
				return new haxe.lang.Closure(this, "refresh");
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mBodyId":
			{
				this.mBodyId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mPolicies":
			{
				this.mPolicies = ((haxe.ds.StringMap<com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy>)(value) );
				return value;
			}
			
			
			case "mChannels":
			{
				this.mChannels = ((haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2>)(value) );
				return value;
			}
			
			
			case "mListeners":
			{
				this.mListeners = ((List<com.torvatro.uimodels.model.ModelListener2>)(value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("mListeners");
		baseArr.push("mChannels");
		baseArr.push("mPolicies");
		baseArr.push("mBodyId");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Void methods break out and return null; unknown names are handled in the default case by the
	 * superclass.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "reportError":
			{
				this.reportError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "getChannels":
			{
				return this.getChannels();
			}
			
			
			case "getPolicy":
			{
				return this.getPolicy(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "reportModelReady":
			{
				this.reportModelReady();
				break;
			}
			
			
			case "reportModelError":
			{
				this.reportModelError(((com.torvatro.shared.common.ModelError)(dynargs.__get(0)) ));
				break;
			}
			
			
			case "destroy":
			{
				this.destroy();
				break;
			}
			
			
			case "removeListener":
			{
				this.removeListener(((com.torvatro.uimodels.model.ModelListener2)(dynargs.__get(0)) ));
				break;
			}
			
			
			case "addListener":
			{
				this.addListener(((com.torvatro.uimodels.model.ModelListener2)(dynargs.__get(0)) ));
				break;
			}
			
			
			case "createModelError":
			{
				return this.createModelError(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "refresh":
			{
				this.refresh();
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * The shared instance; only get() replaces it.
	 */
	public static com.torvatro.uimodels.model.channel.CloudChannelData gInst;
	
	/**
	 * Body id this data belongs to, compared by value in get().
	 */
	public java.lang.String mBodyId;
	
	/**
	 * Null until a subclass fills it; a non-empty array also suppresses reportModelError.
	 */
	public haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2> mChannels;
	
	public List<com.torvatro.uimodels.model.ModelListener2> mListeners;
	
	/**
	 * Station policies keyed by station id, read by getPolicy.
	 */
	public haxe.ds.StringMap<com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy> mPolicies;
	
}
