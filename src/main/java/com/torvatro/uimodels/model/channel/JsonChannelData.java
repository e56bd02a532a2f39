/*
 * Loads the station-policy and channel lists for one body ID and keeps them current, reading each
 * list from a stored JSON file when it is still fresh and fetching it from the cloud otherwise.
 * The steps are strictly ordered: policies first (loadPolicies or fetchPolicyData, then
 * onPolicyConvertSuccess), then channels (loadChannels or fetchChannelData, then
 * onChannelConvertSuccess, which notifies listeners). Each stage hands off through callbacks: a
 * StoredJsonLoader or CloudJsonFetcher reports to an on*Success or on*Error method, which starts a
 * background convert task that reports back in turn. The fields mLoader, mFetcher, mSlsListener
 * and mAsyncTask hold the work in flight, and most steps destroy the earlier loader or fetcher
 * before starting the next. Fetched responses are written back to disk with an added timestamp so
 * that later loads can judge their age.
 */
package com.torvatro.uimodels.model.channel;

/**
 * Also registers itself with the persistent query cache manager so that periodic cache refreshes
 * can trigger a reload of the lists.
 */
public class JsonChannelData extends CloudChannelData implements com.torvatro.uimodels.model.persistentquerycache.PeriodicRefreshListener
{

	/**
	 * Constructor used by __hx_createEmpty; it passes the EMPTY marker up the chain, so no fields
	 * are set and loadPolicies is not called.
	 */
	public JsonChannelData(haxe.lang.EmptyObject empty) 
	{
		super( (haxe.lang.EmptyObject.EMPTY) );
	}
	
	/**
	 * Real constructor: the superclass gets the EMPTY marker, and the actual setup, including the
	 * first loadPolicies call, runs in the static __hx_ctor method.
	 */
	public JsonChannelData(String param0, com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager param1) 
	{
		super( (haxe.lang.EmptyObject.EMPTY) );
		com.torvatro.uimodels.model.channel.JsonChannelData.__hx_ctor_com_torvatro_uimodels_model_channel_JsonChannelData(this,param0,param1);
	}
	
	/**
	 * JSON key that storeData adds at the top of each stored file; the load-success handlers read
	 * it back as the cache time in milliseconds.
	 */
	public static String CACHE_TIMESTAMP_FIELD = "cacheTimestamp";
	/**
	 * Joined with mBodyId by StoredJsonLoader.getStoredJsonFilePath to name the per-body channel
	 * cache file; storeData uses the same prefix when writing.
	 */
	public static String CHANNEL_FILE_NAME_PREFIX = "channels-";
	/**
	 * Appended to mEndpointUrl in fetchChannelData to form the channel request URL.
	 */
	public static String CHANNEL_URL_PATH = "/v1/channels";
	/**
	 * Prefix for the per-body policy cache file, used by loadPolicies and by
	 * onPolicyConvertSuccess when it stores a fetched response.
	 */
	public static String POLICY_FILE_NAME_PREFIX = "stationPolicies-";
	public static String POLICY_URL_PATH = "/v1/stationPolicies";
	/**
	 * Current background convert task. convertChannelData and convertPolicyData set it, and it is
	 * cleared on convert success, convert error or cancelAsyncTask.
	 */
	public CancellableTask mAsyncTask;
	/**
	 * Version of the channel data now held, taken from the stored file or from a fetch.
	 * onChannelFetchSuccess compares the fetcher's version with it to decide whether to convert
	 * again.
	 */
	public String mChannelDataVersion;
	/**
	 * Base URL of the channel service. fetchPolicyData may fill it from the
	 * CHANNEL_SERVICE_ENDPOINT_OVERRIDE property, and fetchChannelData sets it back to null once
	 * its fetcher has started.
	 */
	public String mEndpointUrl;
	/**
	 * The one network fetcher in flight. Success handlers read the response from it before it is
	 * destroyed, and when it is non-null at convert time the converted data counts as freshly
	 * fetched and is stored.
	 */
	public com.torvatro.uimodels.common.CloudJsonFetcher mFetcher;
	/**
	 * Set when the process is on its first run after a reboot. It makes isCacheExpired return true
	 * until onChannelConvertSuccess clears it, so both lists are checked against the cloud once
	 * after boot.
	 */
	public boolean mForceFetch;
	/**
	* Loader for stored channel or policy data
	*/
	public com.torvatro.uimodels.common.StoredJsonLoader mLoader;
	/**
	 * Version of the policy data now held, compared in onPolicyFetchSuccess in the same way as
	 * mChannelDataVersion.
	 */
	public String mPolicyDataVersion;
	/**
	 * Receives the result of the endpoint query started in fetchPolicyData; it is destroyed before
	 * each new policy fetch and in destroy.
	 */
	public com.torvatro.uimodels.model.channel.SlsEndpointListener mSlsListener;
	
	/**
	 * Reflective factory: args[0] is taken as the body ID string and args[1] as the cache manager,
	 * matching the real constructor.
	 */
	public static Object __hx_create( haxe.root.Array args )
	{
		return new com.torvatro.uimodels.model.channel.JsonChannelData( haxe.lang.Runtime.toString(args.__get(0)), ( (com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager) (args.__get(1)) ));
	}
	
	public static Object __hx_createEmpty()
	{
		return new com.torvatro.uimodels.model.channel.JsonChannelData( haxe.lang.EmptyObject.EMPTY );
	}
	
	/**
	 * Runs the real construction: chains to the CloudChannelData setup with the body ID, applies
	 * the reboot check, and starts loading policies at once, so work begins during construction.
	 * The cache listener is registered only when a manager is passed in.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_channel_JsonChannelData( com.torvatro.uimodels.model.channel.JsonChannelData _this, String bodyId, com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager pqcm )
	{
		com.torvatro.uimodels.model.channel.CloudChannelData.__hx_ctor_com_torvatro_uimodels_model_channel_CloudChannelData(_this, bodyId);
		if (com.torvatro.shared.util.BootUtil.isFirstRunAfterReboot())
		{
			// Forcing a fetch here means that even a fresh cache file is revalidated against the
			// cloud version after a reboot.
			_this.mForceFetch = true;
			java.lang.Class tmpClazz = haxe.root.Type.getClass(_this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			// The log tag is the class name after its last ".", so
			// "com.torvatro.uimodels.model.channel.JsonChannelData" logs as "JsonChannelData".
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Started after reboot");
		}
		
		// Starting with policies is required because channel loading is chained from
		// onPolicyConvertSuccess.
		_this.loadPolicies();
		// The refresh-only delegate wraps this object for the all-channels node of the channel
		// search group; with a null manager, periodic refresh is simply not wired up.
		if (pqcm != null)
		{
			(pqcm).setCacheListener(com.torvatro.uimodels.model.persistentquerycache.CallbackGroupName.CHANNEL_SEARCH_GROUP, com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName.ALL_CHANNELS, new com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerRefreshOnlyDelegate(_this));
		}
		
	}
	
	/**
	 * Reflective field lookup by name: method names return a Closure bound to this object, field
	 * names return the current value, and any other name goes to the superclass.
	 */
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch (field)
		{
			case "onPolicyLoadError":
				return new haxe.lang.Closure(this, "onPolicyLoadError");
			case "onChannelFetchSuccess":
				return new haxe.lang.Closure(this, "onChannelFetchSuccess");
			case "mSlsListener":
				return this.mSlsListener;
			case "convertPolicyData":
				return new haxe.lang.Closure(this, "convertPolicyData");
			case "convertChannelData":
				return new haxe.lang.Closure(this, "convertChannelData");
			case "loadChannels":
				return new haxe.lang.Closure(this, "loadChannels");
			case "cancelAsyncTask":
				return new haxe.lang.Closure(this, "cancelAsyncTask");
			case "onDataConvertError":
				return new haxe.lang.Closure(this, "onDataConvertError");
			case "mForceFetch":
				return this.mForceFetch;
			case "onPolicyLoadSuccess":
				return new haxe.lang.Closure(this, "onPolicyLoadSuccess");
			case "onPolicyConvertSuccess":
				return new haxe.lang.Closure(this, "onPolicyConvertSuccess");
			case "isCacheExpired":
				return new haxe.lang.Closure(this, "isCacheExpired");
			case "mLoader":
				return this.mLoader;
			case "onPeriodicRefresh":
				return new haxe.lang.Closure(this, "onPeriodicRefresh");
			case "mAsyncTask":
				return this.mAsyncTask;
			case "onChannelConvertSuccess":
				return new haxe.lang.Closure(this, "onChannelConvertSuccess");
			case "refresh":
				return new haxe.lang.Closure(this, "refresh");
			case "mPolicyDataVersion":
				return this.mPolicyDataVersion;
			case "fetchPolicyData":
				return new haxe.lang.Closure(this, "fetchPolicyData");
			case "onChannelLoadSuccess":
				return new haxe.lang.Closure(this, "onChannelLoadSuccess");
			case "onPolicyFetchError":
				return new haxe.lang.Closure(this, "onPolicyFetchError");
			case "onPolicyFetchSuccess":
				return new haxe.lang.Closure(this, "onPolicyFetchSuccess");
			case "onChannelFetchError":
				return new haxe.lang.Closure(this, "onChannelFetchError");
			case "destroy":
				return new haxe.lang.Closure(this, "destroy");
			case "mChannelDataVersion":
				return this.mChannelDataVersion;
			case "onChannelLoadError":
				return new haxe.lang.Closure(this, "onChannelLoadError");
			case "mFetcher":
				return this.mFetcher;
			case "storeData":
				return new haxe.lang.Closure(this, "storeData");
			case "mEndpointUrl":
				return this.mEndpointUrl;
			case "loadPolicies":
				return new haxe.lang.Closure(this, "loadPolicies");
			case "fetchChannelData":
				return new haxe.lang.Closure(this, "fetchChannelData");
			default:
				break;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	/**
	 * Adds this class's eight instance field names to the list, then lets the superclass add its
	 * own.
	 */
	@Override
	public void __hx_getFields( haxe.root.Array<java.lang.String> baseArr )
	{
		baseArr.push("mForceFetch");
		baseArr.push("mEndpointUrl");
		baseArr.push("mSlsListener");
		baseArr.push("mAsyncTask");
		baseArr.push("mLoader");
		baseArr.push("mFetcher");
		baseArr.push("mChannelDataVersion");
		baseArr.push("mPolicyDataVersion");
		super.__hx_getFields(baseArr);
	}
	
	/**
	 * Reflective call by name: casts each dynamic argument to the declared parameter type and
	 * calls the method directly. Names not matched here go to the superclass.
	 */
	@Override
	public Object __hx_invokeField( String field, haxe.root.Array dynargs )
	{
		switch (field)
		{
			case "onPolicyLoadError":
				this.onPolicyLoadError(( (com.torvatro.shared.common.ModelError) (dynargs.__get(0)) ));
				return null;
			case "onChannelFetchSuccess":
				this.onChannelFetchSuccess(( (haxe.root.Array) (dynargs.__get(0)) ));
				return null;
			case "convertPolicyData":
				this.convertPolicyData(( (haxe.root.Array) (dynargs.__get(0)) ));
				return null;
			case "convertChannelData":
				this.convertChannelData(( (haxe.root.Array) (dynargs.__get(0)) ));
				return null;
			case "loadChannels":
				this.loadChannels();
				return null;
			case "cancelAsyncTask":
				this.cancelAsyncTask();
				return null;
			case "onDataConvertError":
				this.onDataConvertError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			case "onPolicyLoadSuccess":
				this.onPolicyLoadSuccess();
				return null;
			case "onPolicyConvertSuccess":
				this.onPolicyConvertSuccess(( (haxe.ds.StringMap) (dynargs.__get(0)) ));
				return null;
			case "isCacheExpired":
				return this.isCacheExpired(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			case "onPeriodicRefresh":
				this.onPeriodicRefresh(haxe.lang.Runtime.toBool(dynargs.__get(0)), ( (com.torvatro.uimodels.model.persistentquerycache.CacheRefreshDelegate) (dynargs.__get(1)) ));
				return null;
			case "onChannelConvertSuccess":
				this.onChannelConvertSuccess(( (haxe.root.Array) (dynargs.__get(0)) ));
				return null;
			case "destroy":
			// destroy and refresh are dispatched through the runtime's slower generic call instead
			// of a direct call.
			case "refresh":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "fetchPolicyData":
				this.fetchPolicyData(( (haxe.root.Array) (dynargs.__get(0)) ));
				return null;
			case "onChannelLoadSuccess":
				this.onChannelLoadSuccess();
				return null;
			case "onPolicyFetchError":
				this.onPolicyFetchError(( (haxe.root.Array) (dynargs.__get(0)) ), ( (com.torvatro.shared.common.ModelError) (dynargs.__get(1)) ));
				return null;
			case "onPolicyFetchSuccess":
				this.onPolicyFetchSuccess(( (haxe.root.Array) (dynargs.__get(0)) ));
				return null;
			case "onChannelFetchError":
				this.onChannelFetchError(( (haxe.root.Array) (dynargs.__get(0)) ), ( (com.torvatro.shared.common.ModelError) (dynargs.__get(1)) ));
				return null;
			case "onChannelLoadError":
				this.onChannelLoadError(( (com.torvatro.shared.common.ModelError) (dynargs.__get(0)) ));
				return null;
			case "storeData":
				this.storeData(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				return null;
			case "loadPolicies":
				this.loadPolicies();
				return null;
			case "fetchChannelData":
				this.fetchChannelData(( (haxe.root.Array) (dynargs.__get(0)) ));
				return null;
			default:
				break;
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		switch (field)
		{
			case "mSlsListener":
				this.mSlsListener = ( (com.torvatro.uimodels.model.channel.SlsEndpointListener) (value) );
				return value;
			case "mForceFetch":
				this.mForceFetch = haxe.lang.Runtime.toBool(value);
				return value;
			case "mLoader":
				this.mLoader = ( (com.torvatro.uimodels.common.StoredJsonLoader) (value) );
				return value;
			case "mAsyncTask":
				this.mAsyncTask = ( (CancellableTask) (value) );
				return value;
			case "mPolicyDataVersion":
				this.mPolicyDataVersion = haxe.lang.Runtime.toString(value);
				return value;
			case "mChannelDataVersion":
				this.mChannelDataVersion = haxe.lang.Runtime.toString(value);
				return value;
			case "mFetcher":
				this.mFetcher = ( (com.torvatro.uimodels.common.CloudJsonFetcher) (value) );
				return value;
			case "mEndpointUrl":
				this.mEndpointUrl = haxe.lang.Runtime.toString(value);
				return value;
			default:
				break;
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	/**
	 * Cancels the running convert task, if any, and nulls the field so that repeated calls, or a
	 * late convert callback, find nothing to cancel.
	 */
	public void cancelAsyncTask()
	{
		if (this.mAsyncTask != null)
		{
			this.mAsyncTask.cancel();
			this.mAsyncTask = null;
		}
		
	}
	
	/**
	* Responsible for converting channel data
	* 
	* @param channelDataArray Array of channel entries from the JSON data
	* 
	*/
	public void convertChannelData( haxe.root.Array<java.lang.Object> channelDataArray )
	{
		// The convert task runs on the shared TaskExecutor and reports back through closures named
		// by method, so renaming onChannelConvertSuccess or onDataConvertError breaks this wiring.
		// Unlike convertPolicyData, there is no empty check here; every caller in this class
		// checks the array first.
		this.mAsyncTask = new com.torvatro.uimodels.model.channel.ChannelDataConvertTask(channelDataArray, new haxe.lang.Closure(this, "onChannelConvertSuccess"), new haxe.lang.Closure(this, "onDataConvertError"));
		com.torvatro.shared.util.TaskExecutor.get().execute(this.mAsyncTask);
	}
	
	/**
	* Responsible for converting policy data
	* 
	* @param jsonObjArray Array of JSON objects of stationPolicies to convert into data
	* 
	*/
	public void convertPolicyData( haxe.root.Array<java.lang.Object> jsonObjArray )
	{
		// Null or empty input is reported as a convert error straight away and no task is started.
		// This covers a fetched response without a "stationPolicies" array.
		if (( jsonObjArray == null ) || (jsonObjArray.length == 0))
		{
			this.onDataConvertError("Blank policy data");
			return;
		}
		
		this.mAsyncTask = new com.torvatro.uimodels.model.channel.PolicyDataConvertTask(jsonObjArray, new haxe.lang.Closure(this, "onPolicyConvertSuccess"), new haxe.lang.Closure(this, "onDataConvertError"));
		com.torvatro.shared.util.TaskExecutor.get().execute(this.mAsyncTask);
	}
	
	/**
	 * Calls the superclass teardown first, then releases the loader, fetcher and endpoint listener
	 * and cancels any convert task, so no callback from them reaches this object afterwards.
	 */
	@Override
	public  void destroy()
	{
		super.destroy();
		if (this.mLoader != null)
		{
			this.mLoader.destroy();
			this.mLoader = null;
		}
		
		if (this.mFetcher != null)
		{
			this.mFetcher.destroy();
			this.mFetcher = null;
		}
		
		if (this.mSlsListener != null)
		{
			this.mSlsListener.destroy();
			this.mSlsListener = null;
		}
		
		this.cancelAsyncTask();
	}
	
	/**
	 * fetchedPolicyMapJson is really the channel array loaded from cache, or null. It is handed to
	 * both fetch callbacks so that onChannelFetchSuccess can reuse it when the version is
	 * unchanged, and onChannelFetchError can fall back to it.
	 */
	public void fetchChannelData( haxe.root.Array<java.lang.Object> fetchedPolicyMapJson )
	{
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Fetching channels");
		}
		
		// Any loader or older fetcher is torn down first, so only the new fetcher can deliver
		// callbacks.
		if (this.mLoader != null)
		{
			this.mLoader.destroy();
			this.mLoader = null;
		}
		
		if (this.mFetcher != null)
		{
			this.mFetcher.destroy();
			this.mFetcher = null;
		}
		
		// The last argument sends the known channel version with the request; the URL comes from
		// the endpoint that fetchPolicyData resolved.
		this.mFetcher = new com.torvatro.uimodels.common.CloudJsonFetcher(this.mBodyId, "BackgroundActivity--CloudChannelModel", (this.mEndpointUrl + com.torvatro.uimodels.model.channel.JsonChannelData.CHANNEL_URL_PATH), null, this.mChannelDataVersion);
		this.mFetcher.setListener(new com.torvatro.uimodels.model.CvmRefreshListener(null, new com.torvatro.uimodels.model.channel.ChannelFetchSuccessCallback(fetchedPolicyMapJson, this), new com.torvatro.uimodels.model.channel.ChannelFetchErrorCallback(fetchedPolicyMapJson, this)));
		this.mFetcher.start();
		// Cleared after start, so the next channel fetch depends on a new policy fetch to set the
		// endpoint again.
		this.mEndpointUrl = null;
	}
	
	/**
	* Responsible for fetching station policy data
	* @param fetchedPolicyMapJson Previously loaded policy entries, or null
	* 
	*/
	public void fetchPolicyData( haxe.root.Array<java.lang.Object> fetchedPolicyMapJson )
	{
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Fetching policies");
		}
		
		if (this.mSlsListener != null)
		{
			this.mSlsListener.destroy();
			this.mSlsListener = null;
		}
		
		if (this.mLoader != null)
		{
			this.mLoader.destroy();
			this.mLoader = null;
		}
		
		if (this.mFetcher != null)
		{
			this.mFetcher.destroy();
			this.mFetcher = null;
		}
		
		this.cancelAsyncTask();
		haxe.lang.Function slsQuerySuccessCallback = new com.torvatro.uimodels.model.channel.SlsQuerySuccessCallback(fetchedPolicyMapJson, this);
		com.torvatro.uimodels.ApplicationModel applicationModel = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getApplicationModel();
		// When no application model exists the endpoint stays at its earlier value, and it is
		// often null because fetchChannelData clears it.
		if (applicationModel != null)
		{
			this.mEndpointUrl = applicationModel.getProperties().getString("CHANNEL_SERVICE_ENDPOINT_OVERRIDE", null);
		}
		
		// Null or empty means no override, so the endpoint is looked up through an endpoint query
		// for this body ID with the channels filter type. The result comes back through the
		// handlers wrapped in mSlsListener.
		if (( this.mEndpointUrl == null ) || (this.mEndpointUrl.length() == 0))
		{
			com.torvatro.uimodels.model.channel.PolicyErrorMessageCallback slsQueryErrorCallback = new com.torvatro.uimodels.model.channel.PolicyErrorMessageCallback(fetchedPolicyMapJson, this);
			this.mSlsListener = new com.torvatro.uimodels.model.channel.SlsEndpointListener(new com.torvatro.uimodels.model.channel.SlsEndpointResultHandler(slsQuerySuccessCallback, slsQueryErrorCallback, this), new com.torvatro.uimodels.model.channel.SlsQueryFailureHandler(slsQueryErrorCallback, this));
			com.torvatro.uimodels.CoreImpl.getInstanceInternal().getSls().queryEndpoint(new haxe.root.Array<java.lang.Object>(new java.lang.String[]{ this.mBodyId}), unnamed.FavoriteFilterType.CHANNELS_IPTV, this.mSlsListener);
		}
		else
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_1 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_1, (haxe.lang.StringExt.lastIndexOf(tmpvar_1, ".", null) + 1), null), ("Endpoint URL overridden with " + this.mEndpointUrl));
			// With an override the lookup is skipped and the success callback is invoked directly
			// with no arguments.
			slsQuerySuccessCallback.__hx_invoke0_o();
		}
		
	}
	
	/**
	 * Decides whether a stored file must be revalidated. A forced fetch wins, no current device
	 * means the cache is kept, and otherwise the device's cache manager judges the stored
	 * millisecond timestamp. If there is no manager, the result is false.
	 */
	public boolean isCacheExpired( double timestamp )
	{
		if (this.mForceFetch)
		{
			return true;
		}
		
		com.torvatro.uimodels.model.Device2 currentDevice = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
		if (currentDevice == null)
		{
			return false;
		}
		
		com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager pqcManager = currentDevice.getPersistentQueryCacheManager();
		if (( pqcManager != null ) && (pqcManager.isChannelTimeStampExpired_DEPRECATED(timestamp)))
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Cache expired");
			return true;
		}
		
		return false;
	}
	
	/**
	 * Destroys any fetcher and loader, then reads the per-body channel file if it exists, or else
	 * fetches with no cached data to fall back on.
	 */
	public void loadChannels()
	{
		if (this.mFetcher != null)
		{
			this.mFetcher.destroy();
			this.mFetcher = null;
		}
		
		if (this.mLoader != null)
		{
			this.mLoader.destroy();
			this.mLoader = null;
		}
		
		java.lang.String filePath = com.torvatro.uimodels.common.StoredJsonLoader.getStoredJsonFilePath(com.torvatro.uimodels.model.channel.JsonChannelData.CHANNEL_FILE_NAME_PREFIX, this.mBodyId);
		boolean exists = false;
		// A null path counts the same as a missing file, so the code goes straight to a fetch.
		if (filePath != null)
		{
			exists = unnamed.FileUtil.exists(filePath);
		}
		
		if (exists)
		{
			this.mLoader = new com.torvatro.uimodels.common.StoredJsonLoader(haxe.lang.Runtime.toString(filePath));
			this.mLoader.setListener(new com.torvatro.uimodels.model.CvmRefreshListener(null, new haxe.lang.Closure(this, "onChannelLoadSuccess"), new haxe.lang.Closure(this, "onChannelLoadError")));
			this.mLoader.start();
		}
		else
		{
			this.fetchChannelData(null);
		}
		
	}
	
	/**
	 * Same pattern as loadChannels for the policy file, except that any running convert task is
	 * cancelled first, because this is the entry point for a new load cycle.
	 */
	public void loadPolicies()
	{
		this.cancelAsyncTask();
		if (this.mLoader != null)
		{
			this.mLoader.destroy();
			this.mLoader = null;
		}
		
		if (this.mFetcher != null)
		{
			this.mFetcher.destroy();
			this.mFetcher = null;
		}
		
		java.lang.String filePath = com.torvatro.uimodels.common.StoredJsonLoader.getStoredJsonFilePath(com.torvatro.uimodels.model.channel.JsonChannelData.POLICY_FILE_NAME_PREFIX, this.mBodyId);
		boolean exists = false;
		if (filePath != null)
		{
			exists = unnamed.FileUtil.exists(filePath);
		}
		
		if (exists)
		{
			this.mLoader = new com.torvatro.uimodels.common.StoredJsonLoader(haxe.lang.Runtime.toString(filePath));
			this.mLoader.setListener(new com.torvatro.uimodels.model.CvmRefreshListener(null, new haxe.lang.Closure(this, "onPolicyLoadSuccess"), new haxe.lang.Closure(this, "onPolicyLoadError")));
			this.mLoader.start();
		}
		else
		{
			this.fetchPolicyData(null);
		}
		
	}
	
	/**
	 * Final step of a cycle: keeps the converted channels, clears the forced-fetch flag, stores
	 * the raw response if it came from a fetch, and notifies every listener.
	 */
	public void onChannelConvertSuccess( haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2> channels )
	{
		this.mAsyncTask = null;
		this.mChannels = channels;
		this.mForceFetch = false;
		java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
		String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), ("Received " + this.mChannels.length + " channels"));
		// mFetcher is null after a file load or an unchanged-version fetch, because
		// onChannelFetchSuccess destroys it before reusing the cached array. In those cases the
		// file is not rewritten.
		if (this.mFetcher != null)
		{
			this.storeData(com.torvatro.uimodels.model.channel.JsonChannelData.CHANNEL_FILE_NAME_PREFIX, this.mFetcher.getResponseContent());
			if (this.mFetcher != null)
			{
				this.mFetcher.destroy();
				this.mFetcher = null;
			}
			
		}
		
		// mListeners.h is a linked list in which each node is a two-element array [listener, next
		// node]; the loop walks it until next is null, calling onModelReady on each listener.
		haxe.root.Array l = this.mListeners.h;
		while (l != null)
		{
			java.lang.Object listener = l.__get(0);
			l = ((haxe.root.Array) (l.__get(1)) );
			(( (com.torvatro.uimodels.model.ModelListener2) (listener) )).onModelReady();
		}
		
	}
	
	/**
	 * Starts the fetcher's retries, then falls back to converting the cached channels when there
	 * are any. Only with no cache is the error reported to the model.
	 */
	public void onChannelFetchError( haxe.root.Array<java.lang.Object> channelDataArray, com.torvatro.shared.common.ModelError cvmModelError )
	{
		java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
		String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Channel data fetch failed: " + haxe.root.Std.string(cvmModelError));
		this.mFetcher.startRetries();
		
		if (( channelDataArray == null ) || (channelDataArray.length == 0))
		{
			this.reportModelError(cvmModelError);
			return;
		}
		
		this.convertChannelData(channelDataArray);
	}
	
	/**
	* Called on channel data fetch success; channelDataArray holds previously loaded channels, if any
	*/
	public void onChannelFetchSuccess( haxe.root.Array<java.lang.Object> channelDataArray )
	{
		// A null version, or one differing from mChannelDataVersion, counts as new data. For
		// example, cached "v1" against fetched "v1" takes the unchanged branch, while fetched "v2"
		// or null converts the response.
		java.lang.String dataVersion = this.mFetcher.getDataVersion();
		if (( dataVersion == null ) || (!haxe.lang.Runtime.valEq(dataVersion, this.mChannelDataVersion)))
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), ("New channel data version " + dataVersion));
			haxe.root.Array channels = ((haxe.root.Array) (haxe.lang.Runtime.getField(this.mFetcher.getResponseData(), "channels", false)) );
			// A response without channels is handled as a fetch error, which still lets the cached
			// array be used.
			if (( channels == null ) || (channels.length == 0))
			{
				this.onChannelFetchError(channelDataArray, this.createModelError("Blank channel data"));
				return;
			}
			
			java.lang.Class tmpClazz2 = haxe.root.Type.getClass(this);
			String tmpvar_1 = haxe.root.Type.getClassName(tmpClazz2);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_1, (haxe.lang.StringExt.lastIndexOf(tmpvar_1, ".", null) + 1), null), ("Fetched channel count: " + channels.length));
			// The version is recorded before conversion, so a later fetch with this version is
			// treated as unchanged even if this conversion fails.
			this.mChannelDataVersion = dataVersion;
			this.convertChannelData(channels);
		}
		else
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_2 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_2, (haxe.lang.StringExt.lastIndexOf(tmpvar_2, ".", null) + 1), null), ("Channel data version unchanged: " + dataVersion));
			// The fetcher is dropped before conversion so that onChannelConvertSuccess does not
			// store the same data again. With no cached array nothing is converted, and listeners
			// are not notified.
			if (this.mFetcher != null)
			{
				this.mFetcher.destroy();
				this.mFetcher = null;
			}
			
			if (( channelDataArray != null ) && (channelDataArray.length != 0))
			{
				this.convertChannelData(channelDataArray);
			}
			
		}
		
	}
	
	/**
	 * An unreadable channel file is not fatal; it is replaced by a fetch with no cached fallback.
	 */
	public void onChannelLoadError( com.torvatro.shared.common.ModelError cvmModelError )
	{
		java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
		String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Channel data load failed: " + haxe.root.Std.string(cvmModelError));
		this.fetchChannelData(null);
	}
	
	/**
	* Called on channel data from file load success.
	*/
	public void onChannelLoadSuccess()
	{
		// Reads the "channels" array from the loaded JSON. A missing or empty array leads to a
		// fresh fetch, just as a missing file does.
		haxe.root.Array channels = ((haxe.root.Array) (haxe.lang.Runtime.getField(this.mLoader.getLoadedData(), "channels", false)) );
		if (( channels == null ) || (channels.length == 0))
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "No channels loaded");
			this.fetchChannelData(null);
			return;
		}
		
		// The timestamp was written as a string by storeData and is converted back to milliseconds
		// here for the expiry check and the log line.
		double cacheStoredTimestamp = haxe.lang.Runtime.toDouble(haxe.lang.Runtime.getField(this.mLoader.getLoadedData(), com.torvatro.uimodels.model.channel.JsonChannelData.CACHE_TIMESTAMP_FIELD, false));
		this.mChannelDataVersion = this.mLoader.getDataVersion();
		java.lang.Class tmpClazz2 = haxe.root.Type.getClass(this);
		String tmpvar_1 = haxe.root.Type.getClassName(tmpClazz2);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_1, (haxe.lang.StringExt.lastIndexOf(tmpvar_1, ".", null) + 1), null), (((((("Loaded " + channels.length) + " channels of version ") + this.mChannelDataVersion) + " / ") + haxe.root.Std.string(haxe.root.Date.fromTime(cacheStoredTimestamp))) + ""));
		// A fresh cache is converted directly. An expired one is passed to fetchChannelData so
		// that the cloud version can be compared and the cached array reused or used as a
		// fallback.
		if (!this.isCacheExpired(cacheStoredTimestamp))
		{
			this.convertChannelData(channels);
		}
		else
		{
			java.lang.Class tmpClazz3 = haxe.root.Type.getClass(this);
			String tmpvar_2 = haxe.root.Type.getClassName(tmpClazz3);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_2, (haxe.lang.StringExt.lastIndexOf(tmpvar_2, ".", null) + 1), null), "Validate channel data version");
			this.fetchChannelData(channels);
		}
		
	}
	
	/**
	* Called on data convert error
	*/
	public void onDataConvertError( java.lang.String errorMessage )
	{
		java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
		String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Data convert failed");
		this.mAsyncTask = null;
		if (this.mFetcher != null)
		{
			this.mFetcher.startRetries();
		}
		
		this.reportError(errorMessage);
	}
	
	/**
	 * A refresh is started only when the active flag is false. In both cases the delegate is told
	 * at once that the refresh is done, with FALSE, without waiting for the reload.
	 */
	@Override
	public  void onPeriodicRefresh( boolean active, com.torvatro.uimodels.model.persistentquerycache.CacheRefreshDelegate cacheRefreshDelegate )
	{
		if (!active)
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Refresh by PQCM");
			this.refresh();
		}
		
		cacheRefreshDelegate.refreshDone(java.lang.Boolean.FALSE);
	}
	
	/**
	* Called on policy data convert success
	*/
	public void onPolicyConvertSuccess( haxe.ds.StringMap<com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy> policyMap )
	{
		this.mAsyncTask = null;
		this.mPolicies = policyMap;
		if (this.mFetcher != null)
		{
			this.storeData(com.torvatro.uimodels.model.channel.JsonChannelData.POLICY_FILE_NAME_PREFIX, this.mFetcher.getResponseContent());
			if (this.mFetcher != null)
			{
				this.mFetcher.destroy();
				this.mFetcher = null;
			}
			
		}
		
		// If channels are already held, as on a refresh, they are fetched directly. On the first
		// cycle loadChannels tries the stored file first.
		if (( this.mChannels != null ) && (this.mChannels.length != 0))
		{
			this.fetchChannelData(null);
		}
		else
		{
			this.loadChannels();
		}
		
	}
	
	/**
	 * Mirrors onChannelFetchError: retries are started, cached policies are converted if present,
	 * and otherwise the error goes to the model.
	 */
	public void onPolicyFetchError( haxe.root.Array<java.lang.Object> fetchedPolicyMapJson, com.torvatro.shared.common.ModelError cvmModelError )
	{
		java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
		String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Policy data fetch failed: " + haxe.root.Std.string(cvmModelError));
		this.mFetcher.startRetries();
		
		if (( fetchedPolicyMapJson == null ) || (fetchedPolicyMapJson.length == 0))
		{
			this.reportModelError(cvmModelError);
			return;
		}
		
		this.convertPolicyData(fetchedPolicyMapJson);
	}
	
	/**
	 * Version handling matches onChannelFetchSuccess. A changed or null version converts the
	 * response's "stationPolicies" array.
	 */
	public void onPolicyFetchSuccess( haxe.root.Array<java.lang.Object> fetchedPolicyMapJson )
	{
		java.lang.String dataVersion = this.mFetcher.getDataVersion();
		if (( dataVersion == null ) || (!haxe.lang.Runtime.valEq(dataVersion, this.mPolicyDataVersion)))
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), ("New policy data version " + dataVersion));
			this.mPolicyDataVersion = dataVersion;
			this.convertPolicyData(((haxe.root.Array) (haxe.lang.Runtime.getField(this.mFetcher.getResponseData(), "stationPolicies", false)) ));
		}
		else
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_1 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_1, (haxe.lang.StringExt.lastIndexOf(tmpvar_1, ".", null) + 1), null), ("Policy data version unchanged: " + dataVersion));
			if (this.mFetcher != null)
			{
				this.mFetcher.destroy();
				this.mFetcher = null;
			}
			
			// With the version unchanged and no cached policies, conversion is skipped and the
			// chain moves straight on to channels, so onPolicyConvertSuccess does not run and
			// mPolicies keeps its value.
			if (( fetchedPolicyMapJson != null ) && (fetchedPolicyMapJson.length != 0))
			{
				this.convertPolicyData(fetchedPolicyMapJson);
			}
			else
			{
				this.fetchChannelData(null);
			}
			
		}
		
	}
	
	/**
	 * A failed policy file read is replaced by a fetch with no cached policies.
	 */
	public void onPolicyLoadError( com.torvatro.shared.common.ModelError cvmModelError )
	{
		java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
		String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Policy data load failed: " + haxe.root.Std.string(cvmModelError));
		this.fetchPolicyData(null);
	}
	
	/**
	 * Reads the "stationPolicies" array from the loaded JSON, falling back to a fetch when it is
	 * missing or empty.
	 */
	public void onPolicyLoadSuccess()
	{
		haxe.root.Array policiesJson = ((haxe.root.Array) (haxe.lang.Runtime.getField(this.mLoader.getLoadedData(), "stationPolicies", false)) );
		if (( policiesJson == null ) || (policiesJson.length == 0))
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "No policies loaded");
			this.fetchPolicyData(null);
			return;
		}
		
		double cacheStoredTimestamp = haxe.lang.Runtime.toDouble(haxe.lang.Runtime.getField(this.mLoader.getLoadedData(), com.torvatro.uimodels.model.channel.JsonChannelData.CACHE_TIMESTAMP_FIELD, false));
		// The version and timestamp are read before the loader is destroyed, because both come
		// from it.
		this.mPolicyDataVersion = this.mLoader.getDataVersion();
		if (this.mLoader != null)
		{
			this.mLoader.destroy();
			this.mLoader = null;
		}
		
		java.lang.Class tmpClazz2 = haxe.root.Type.getClass(this);
		String tmpvar_1 = haxe.root.Type.getClassName(tmpClazz2);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_1, (haxe.lang.StringExt.lastIndexOf(tmpvar_1, ".", null) + 1), null), (((((("Loaded " + policiesJson.length) + " policies of version ") + this.mPolicyDataVersion) + " / ") + haxe.root.Std.string(haxe.root.Date.fromTime(cacheStoredTimestamp))) + ""));
		// A fresh cache is converted directly. An expired one triggers a fetch that carries the
		// cached policies for version reuse or fallback.
		if (!this.isCacheExpired(cacheStoredTimestamp))
		{
			this.convertPolicyData(policiesJson);
		}
		else
		{
			java.lang.Class tmpClazz3 = haxe.root.Type.getClass(this);
			String tmpvar_2 = haxe.root.Type.getClassName(tmpClazz3);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_2, (haxe.lang.StringExt.lastIndexOf(tmpvar_2, ".", null) + 1), null), "Validate policy data version");
			if (this.mFetcher != null)
			{
				this.mFetcher.destroy();
				this.mFetcher = null;
			}
			
			this.fetchPolicyData(policiesJson);
		}
		
	}
	
	/**
	* Refresh fetches station policy data first; channel data is fetched after the policies are converted.
	*/
	@Override
	 public void refresh()
	{
		// A new cycle starts only when no fetcher is alive or the live one is retrying. A fetcher
		// mid-request means a cycle is already running, and the call only logs.
		if ((this.mFetcher == null) || this.mFetcher.isRetrying())
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), "Refreshing ...");
			// Every refresh restarts from policies; channels follow from onPolicyConvertSuccess.
			this.fetchPolicyData(null);
		}
		else
		{
			java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
			String tmpvar_1 = haxe.root.Type.getClassName(tmpClazz);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_1, (haxe.lang.StringExt.lastIndexOf(tmpvar_1, ".", null) + 1), null), "Fetch in progress");
		}
		
	}
	
	/**
	* Stores the given fetched JSON data to file
	* @param storeType File name prefix for channel or policy data
	* @param fetchedStationJsonData Json string of fetched data
	* 
	*/
	public void storeData( java.lang.String storeType, java.lang.String fetchedStationJsonData )
	{
		// Empty or null content is not written, and neither is anything when no file path can be
		// built for this prefix and body ID.
		if (( fetchedStationJsonData != null ) && (fetchedStationJsonData.length() != 0))
		{
			java.lang.String filePath = com.torvatro.uimodels.common.StoredJsonLoader.getStoredJsonFilePath(storeType, this.mBodyId);
			if (( filePath != null ) && (filePath.length() != 0))
			{
				java.lang.Class tmpClazz = haxe.root.Type.getClass(this);
				String tmpvar_0 = haxe.root.Type.getClassName(tmpClazz);
				com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, haxe.lang.StringExt.substr(tmpvar_0, (haxe.lang.StringExt.lastIndexOf(tmpvar_0, ".", null) + 1), null), ("Storing data to " + filePath));
				haxe.root.Date dateNow = com.torvatro.core.ds.TimeSource.getNowTime();
				// add a field to the JSON output:
				// just open the top level object {" and put in a name-value pair
				if (dateNow.calendar == null)
				{
					dateNow.calendar = new java.util.GregorianCalendar();
					dateNow.calendar.setTimeInMillis(dateNow.utcCalendar.getTimeInMillis());
				}
				
				// The local calendar is built from the UTC one when missing, so the stored
				// timestamp is epoch milliseconds.
				double nowMs = haxe.lang.Runtime.toDouble(dateNow.calendar.getTimeInMillis());
				// Written as two pieces: the text {"cacheTimestamp":"<ms>", followed by the
				// fetched text after its first "{". For example, {"channels":[...]} is stored as
				// {"cacheTimestamp":"<ms>","channels":[...]}. If the content has no "{", indexOf
				// gives -1, so the whole string is appended unchanged.
				haxe.root.Array data = new haxe.root.Array<java.lang.String>(new java.lang.String[]{ ((((("{\"" + com.torvatro.uimodels.model.channel.JsonChannelData.CACHE_TIMESTAMP_FIELD) + "\":\"") + haxe.lang.Runtime.toString(java.lang.Double.valueOf(nowMs))) + "\",")),  haxe.lang.StringExt.substr(fetchedStationJsonData, haxe.lang.StringExt.indexOf(fetchedStationJsonData, "{", null) + 1, null)});
				// The write runs on the task executor; failures go to FailedStoreLogger, and no
				// success callback is given.
				com.torvatro.shared.util.StoreDataTask storeDataTask = new com.torvatro.shared.util.StoreDataTask(filePath, data, null, new com.torvatro.uimodels.model.channel.FailedStoreLogger(this));
				com.torvatro.shared.util.TaskExecutor.get().execute(storeDataTask);
			}
			
		}
		
	}
	
	
}
