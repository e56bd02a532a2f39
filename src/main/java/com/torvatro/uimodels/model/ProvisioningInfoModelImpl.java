/*
 * Holds one device's provisioning configuration and fetches it with a ProvisioningInfoSearch
 * query. The configuration is IP linear, IP VOD and nPVR configurations keyed by provider id
 * string, plus callback seconds per info type. The constructor first restores a list saved in
 * GlobalPreferences for the same body id. start builds the request, creates the query and attaches
 * response and error listeners, then either asks the persistent query cache (when a ResponseGetter
 * was supplied) or starts the query directly. Responses reach
 * processProvisioningInfoSearchRequestResponseInternal, which fills the maps through
 * setConfigurationFromList, persists the list and notifies listeners; failures lead to backoff
 * retries or a model updater, depending on a feature flag. mModelState records each lifecycle step
 * through updateModelStateIfNeeded, and updateDeviceIdIfNeeded uses the maps to decide whether the
 * DRM device identifier model must be refreshed.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.querypatterns.DefaultQueryHeaders;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.querypatterns.QueryStatus;
import com.torvatro.core.trio.CallbackSeconds;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.DrmType;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpLinearConfiguration;
import com.torvatro.core.trio.IpLinearConfigurationList;
import com.torvatro.core.trio.IpVodConfiguration;
import com.torvatro.core.trio.IpVodConfigurationList;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.core.trio.NpvrConfiguration;
import com.torvatro.core.trio.NpvrConfigurationList;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.ProvisioningInfo;
import com.torvatro.core.trio.ProvisioningInfoCallbackPolicy;
import com.torvatro.core.trio.ProvisioningInfoCallbackPolicyInstance;
import com.torvatro.core.trio.ProvisioningInfoList;
import com.torvatro.core.trio.ProvisioningInfoSearch;
import com.torvatro.core.trio.ProvisioningInfoType;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.TransportEncodingType;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.TrioObjectDescriptor;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.core.util.Logger;
import com.torvatro.core.util.StringUtil;
import com.torvatro.platform.logger.DiagnosticLogLevel;
import com.torvatro.platform.logger.DiagnosticLogger;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.common.ModelErrorCode;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.SchemaVersion;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.BackoffCompletionListener;
import com.torvatro.uimodels.common.BackoffOperationModel;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.common.FeatureModelContract;
import com.torvatro.uimodels.common.ModelState;
import com.torvatro.uimodels.common.ModelUpdater;
import com.torvatro.uimodels.common.ModelUpdaterImpl;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInRetryModelImpl;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore;
import com.torvatro.uimodels.model.persistentquerycache.ResponseGetter;
import com.torvatro.uimodels.utils.QueryHeaderUtils;
import com.torvatro.uimodels.utils.TimeConstants;

import unnamed.FeatureFlags;
import unnamed.GlobalPreferences;
import unnamed.QueryRequest;
import unnamed.QuerySignals;

import haxe.ds.EnumValueMap;
import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;

/**
 * The __hx_getField, __hx_setField, __hx_getFields and __hx_invokeField overrides at the end
 * expose members by name to the Haxe runtime. Closures built here with a method-name string are
 * resolved through those overrides, so renaming a method means changing its string and its switch
 * cases as well.
 */
public class ProvisioningInfoModelImpl extends HxObject implements PersistentQueryCacheListener, FeatureModelContract, ProvisioningInfoModel
{
	/**
	 * Runs no initialization, so every instance field keeps its Java default (null, false, 0).
	 * Only __hx_createEmpty uses it; such an object is unusable until its fields are set by some
	 * other route.
	 */
	public ProvisioningInfoModelImpl(EmptyObject empty)
	{
	}
	
	/**
	 * All setup is delegated to the static initializer method below, which __hx_create also
	 * reaches through this constructor.
	 */
	public ProvisioningInfoModelImpl(String bodyId, Array<DrmType> drmTypes, Array<TransportEncodingType> drmTransportTypes)
	{
		__hx_ctor_com_torvatro_uimodels_model_ProvisioningInfoModelImpl(this, bodyId, drmTypes, drmTransportTypes);
	}
	
	
	/**
	 * Reflective factory that returns an uninitialized instance built with the EmptyObject
	 * constructor.
	 */
	public static Object __hx_createEmpty()
	{
		return new ProvisioningInfoModelImpl(EmptyObject.EMPTY);
	}
	
	/**
	 * Reflective factory. arr must hold the body id at index 0 (converted to a string), the DRM
	 * type array at index 1 and the transport encoding type array at index 2, in the same order as
	 * the public constructor.
	 */
	public static Object __hx_create(Array arr)
	{
		return new ProvisioningInfoModelImpl(haxe.lang.Runtime.toString(arr.__get(0)), (Array) arr.__get(1), (Array) arr.__get(2));
	}
	
	
	/**
	 * The order of steps matters. mModelState must be UNKNOWN before
	 * restoreSavedProvisioningSettings runs, because that call compares against it and logs the
	 * UNKNOWN to CONTEXT_NOT_READY transition. The callback maps, the listener array and the DRM
	 * id model must also exist before restore can populate the configuration.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_ProvisioningInfoModelImpl(ProvisioningInfoModelImpl me, String bodyId, Array<DrmType> drmTypes, Array<TransportEncodingType> drmTransportTypes)
	{
		me.mModelState = ModelState.UNKNOWN;
		me.mQueryHeaders = null;
		me.mResponseGetter = null;
		me.mResponseSetter = null;
		// The body id is used for every search and is compared against the saved body id during
		// restore. It is also compared with the device's body id to decide whether a response
		// counts as handled.
		me.mBodyId = bodyId;
		me.mDrmTypes = drmTypes;
		me.mDrmTransportTypes = drmTransportTypes;
		// Starts empty, so getCallbackSeconds returns the default for every type until
		// setCallbackSecondsByPolicy stores a typed policy.
		me.mCallbackSecondsByPolicy = new EnumValueMap<>();
		// Eight retry delays in milliseconds, indexed by backoff iteration in getNextDelay: 10,
		// 20, 30 and 60 seconds, then 2, 5, 10 and 30 minutes. Iterations past the end fall back
		// to one hour.
		me.mProvisioningInfoSearchRetryMs = new Array<>(new Object[]{Integer.valueOf(TimeConstants.MILLIS_PER_SECOND * 10), Integer.valueOf(TimeConstants.MILLIS_PER_SECOND * 20), Integer.valueOf(TimeConstants.MILLIS_PER_SECOND * 30), Integer.valueOf(TimeConstants.MILLIS_PER_SECOND * 60), Integer.valueOf(TimeConstants.MILLIS_PER_MINUTE * 2), Integer.valueOf(TimeConstants.MILLIS_PER_MINUTE * 5), Integer.valueOf(TimeConstants.MILLIS_PER_MINUTE * 10), Integer.valueOf(TimeConstants.MILLIS_PER_MINUTE * 30)});
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Hardcoded policy for ProvisioningInfoSearch retry: " + Std.string(me.mProvisioningInfoSearchRetryMs) + " milliseconds");
		}
		
		// The default callback period is 24 times SECONDS_PER_HOUR. It is replaced when a received
		// list carries a default policy or a policy without a type.
		CallbackSeconds defaultSeconds = CallbackSeconds.create(TimeConstants.SECONDS_PER_HOUR * 24);
		me.mDefaultCallbackSeconds = defaultSeconds;
		// A six-integer array is written into field 916 of the default. As with every field write
		// in this class, the descriptor audit runs before the value goes into mFields.
		Array overrideSeconds = new Array<>(new Object[]{Integer.valueOf(60), Integer.valueOf(240), Integer.valueOf(720), Integer.valueOf(1000), Integer.valueOf(2000), Integer.valueOf(4000)});
		defaultSeconds.mDescriptor.auditSetValue(916, overrideSeconds);
		defaultSeconds.mFields.set(916, overrideSeconds);
		me.mListeners = new Array<>(new ModelListener2[0]);
		me.isReady = false;
		// Created before restore so updateDeviceIdIfNeeded and getDrmDeviceIdentifierModel have a
		// model from the start. The model is given this instance.
		me.mDrmDeviceIdModel = me.createDrmDeviceIdentifierModel();
		// Runs last, so a saved list for the same body id fills the maps and marks the model ready
		// before any query is issued.
		me.restoreSavedProvisioningSettings();
	}
	
	
	/**
	 * State code for notifyModelState that fires onModelReady. That method treats every value
	 * other than START and ERROR as ready.
	 */
	public static int MODEL_READY_STATE = 0;
	
	/**
	 * State code for notifyModelState that fires onModelStarted with the current isReady value.
	 * startProvisioningInfoSearch sends it.
	 */
	public static int MODEL_START_STATE = -1;
	
	/**
	 * State code for notifyModelState that sends onModelError, or hands the error to the model
	 * updater, depending on a feature flag.
	 */
	public static int MODEL_ERROR_STATE = 1;
	
	/**
	 * Preference key under which storeProvisioningSettings saves the list as JSON.
	 * restoreSavedProvisioningSettings reads it back.
	 */
	public static String PERSISTENT_PROV_INFO_KEY = "ProvisioningInfoResponseKey";
	
	/**
	 * Preference key for the body id that owns the saved list. Restore uses the saved list only
	 * when this value equals mBodyId.
	 */
	public static String PERSISTENT_PROV_INFO_BODY_KEY = "ProvisioningInfoBodyKey";
	
	public static String CN = "ProvisioningInfoModelImpl";
	
	/**
	 * Debug channel for this class. Every verbose print here is gated on INTERNAL_checkLevel(1),
	 * so that message text is only built when the level allows it.
	 */
	public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(CN);
	
	public static Object __meta__;
	
	/**
	 * Attaches test_overridable metadata to the three factory methods createBackoffModel,
	 * createModelUpdater and createQuery.
	 */
	static
	{
		DynamicObject createQueryMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject createBackoffModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject createModelUpdaterMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"createBackoffModel", "createModelUpdater", "createQuery"}, new Object[]{createBackoffModelMeta, createModelUpdaterMeta, createQueryMeta}, new String[0], new double[0]);
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
	}
	
	/**
	 * Per-info-type callback seconds. setCallbackSecondsByPolicy fills it for policies that carry
	 * a type, and a later policy with the same type overwrites an earlier one.
	 */
	public EnumValueMap<ProvisioningInfoType, CallbackSeconds> mCallbackSecondsByPolicy;
	
	/**
	 * Fallback returned by getCallbackSeconds for a null type or an unmapped type.
	 */
	public CallbackSeconds mDefaultCallbackSeconds;
	
	/**
	 * The current search query. It is null before the first start and after destroyQuery or stop.
	 * Both the response path and startUpdate check it for null to decide what to do.
	 */
	public IQueryQuestionAnswer mProvisioningInfoSearchQuery;
	
	/**
	 * Headers for the next query start, built in startProvisioningInfoSearch and used by
	 * onContinueStartrovisioningInfoSearch.
	 */
	public QueryPattern mQueryHeaders;
	
	/**
	 * Persistent cache reader, set by onInitialize. When present, a search first asks it for a
	 * cached response instead of starting the query.
	 */
	public ResponseGetter mResponseGetter;
	
	/**
	 * Persistent cache writer, set by onRefreshCache. A successful list is written to it, and a
	 * failure is reported to it through failedToUpdate.
	 */
	public PersistentQueryCacheStore mResponseSetter;
	
	/**
	 * True only after a live response for a device whose body id equals mBodyId. A restore sets it
	 * to false. setConfigurationFromList persists the list only while it is true.
	 */
	public boolean mHaveHandledResponse;
	
	/**
	 * Retry driver, created on the first error response when the retry feature flag is off. It is
	 * torn down on SUCCESS or by stop.
	 */
	public SignInRetryModel mBackoffModel;
	
	/**
	 * Listener passed in by the backoff model for the retry in progress. It is told the outcome of
	 * that retry and is cleared when the backoff completes successfully.
	 */
	public ModelListener2 mBackoffModelListener;
	
	public ModelState mModelState;
	
	/**
	 * True once configuration is available, from a restore or a successful response. It is reset
	 * to false when a search starts and on an error response.
	 */
	public boolean isReady;
	
	public String mBodyId;
	
	public Array<DrmType> mDrmTypes;
	
	public Array<TransportEncodingType> mDrmTransportTypes;
	
	/**
	 * The nPVR configurations keyed by the string form of field 206. It is null until the first
	 * nPVR list arrives, and each new list replaces the whole map.
	 */
	public StringMap<NpvrConfiguration> mDeviceNpvrConfigMap;
	
	/**
	 * The IP linear configurations keyed by the string form of field 1333. It is null until the
	 * first list arrives, and each new list replaces it.
	 */
	public StringMap<IpLinearConfiguration> mDeviceIpLinearConfigMap;
	
	/**
	 * The IP VOD configurations keyed by the string form of field 469. It is null until the first
	 * list arrives, and each new list replaces it.
	 */
	public StringMap<IpVodConfiguration> mDeviceIpVodConfigMap;
	
	/**
	 * Listener registry with no duplicates or nulls. notifyModelState iterates over a copy of it,
	 * and destroy sets it to null.
	 */
	public Array<ModelListener2> mListeners;
	
	/**
	 * Only exists while a model updater is handling errors, which happens when the retry feature
	 * flag is on. It is destroyed when the model becomes ready, or by stop.
	 */
	public ModelUpdater mModelUpdater;
	
	public DrmDeviceIdentifierModel mDrmDeviceIdModel;
	
	public Array<Object> mProvisioningInfoSearchRetryMs;
	
	/**
	 * Registers a listener for start, ready and error notifications.
	 */
	@Override
	public void addListener(ModelListener2 listener)
	{
		// A null listener, or one that indexOf already finds in the array, is ignored, so adding
		// the same listener twice still yields one notification per event.
		if (listener != null && mListeners.indexOf(listener, null) < 0)
		{
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "adding listener " + (mListeners.length + 1) + ": " + Std.string(listener));
			}
			
			mListeners.push(listener);
		}
		
	}
	
	
	/**
	 * Builds the search request for bodyId from the UI streaming device type. Info types and DRM
	 * capabilities are added only for fields that the current schema version supports.
	 */
	public ProvisioningInfoSearch constructProvisioningInfoSearchRequest(String bodyId)
	{
		ProvisioningInfoSearch search = ProvisioningInfoSearch.create(new Id(haxe.lang.Runtime.toString(bodyId)), StreamingDeviceTypes.getStreamingDeviceTypeForUi());
		// Field 1785 only takes info types when the schema version check passes. Otherwise no info
		// types are requested, whatever the feature flags say.
		boolean supportsInfoTypes = search.checkFieldVersion(1785, SchemaVersion.getVersion(null, null));
		String requestDescription = "";
		if (supportsInfoTypes)
		{
			if (FeatureFlags.getBool(RuntimeValueEnum.USE_IP_LINEAR_CONFIG_INSTRUCTIONS, null, null))
			{
				// This relies on create having put an array into field 1785, because the result of
				// get is pushed into directly. Each enabled flag appends one ProvisioningInfoType,
				// so with all three flags on the array receives linear, VOD and nPVR, in that
				// order.
				search.mDescriptor.auditGetValue(1785, search.mHasCalled.exists(1785), search.mFields.exists(1785));
				((Array) search.mFields.get(1785)).push(ProvisioningInfoType.IP_LINEAR_CONFIGURATION_LIST);
				requestDescription = requestDescription + " ipLinearConfigList ";
			}
			
			if (FeatureFlags.getBool(RuntimeValueEnum.USE_IP_VOD_CONFIG_INSTRUCTIONS, null, null))
			{
				search.mDescriptor.auditGetValue(1785, search.mHasCalled.exists(1785), search.mFields.exists(1785));
				((Array) search.mFields.get(1785)).push(ProvisioningInfoType.IP_VOD_CONFIGURATION_LIST);
				requestDescription = requestDescription + " vodConfigList ";
			}
			
			if (FeatureFlags.getBool(RuntimeValueEnum.USE_NPVR_CONFIG_INSTRUCTIONS, null, null))
			{
				search.mDescriptor.auditGetValue(1785, search.mHasCalled.exists(1785), search.mFields.exists(1785));
				((Array) search.mFields.get(1785)).push(ProvisioningInfoType.NPVR_CONFIGURATION_LIST);
				requestDescription = requestDescription + " npvrConfigList ";
			}
			
		}
		
		// The DRM type list goes into field 631 only if the schema supports that field and the
		// constructor was given a non-null array. Otherwise the field stays unset.
		if (search.checkFieldVersion(631, SchemaVersion.getVersion(null, null)))
		{
			Array<DrmType> drmTypes = this.mDrmTypes;
			if (drmTypes != null)
			{
				search.mDescriptor.auditSetValue(631, drmTypes);
				search.mFields.set(631, drmTypes);
				requestDescription = requestDescription + " supportedDrmType=" + this.mDrmTypes.toString() + " ";
			}
			
		}
		
		// The same rule applies to the transport encoding types in field 632.
		if (search.checkFieldVersion(632, SchemaVersion.getVersion(null, null)))
		{
			Array<TransportEncodingType> drmTransportTypes = this.mDrmTransportTypes;
			if (drmTransportTypes != null)
			{
				search.mDescriptor.auditSetValue(632, drmTransportTypes);
				search.mFields.set(632, drmTransportTypes);
				requestDescription = requestDescription + " supportedTransportEncodingType=" + this.mDrmTransportTypes.toString() + " ";
			}
			
		}
		
		// requestDescription is only used for this log line. If nothing optional was added it
		// stays empty and nothing is printed.
		if (!StringUtil.isEmpty(requestDescription) && gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "ProvisioningInfoSearch query created with " + requestDescription);
		}
		
		return search;
	}
	
	
	/**
	 * Creates and starts the retry driver. The operation it repeats is
	 * onRetryProvisioningInfoSearch, each delay comes from getNextDelay, and its completion is
	 * reported to onOperationCompleted.
	 */
	public void createAndInitBackoffModel()
	{
		this.mBackoffModel = this.createBackoffModel();
		// The three closures refer to methods by name and are dispatched through __hx_invokeField.
		// Each name must match both a method and a case in that switch.
		this.mBackoffModel.setOperationModel(new BackoffOperationModel(new Closure(this, "onRetryProvisioningInfoSearch"), new Closure(this, "getNextDelay"), "ProvisioningInfoSearch", null));
		this.mBackoffModel.addBackoffListener(new BackoffCompletionListener(new Closure(this, "onOperationCompleted")));
		this.mBackoffModel.start();
	}
	
	
	/**
	 * The updater is started immediately. notifyModelState later forwards ready or error to it and
	 * destroys it once the model is ready.
	 */
	public void createAndInitModelUpdater()
	{
		this.mModelUpdater = this.createModelUpdater();
		this.mModelUpdater.start();
	}
	
	
	/**
	 * Factory seam marked test_overridable in __meta__, so another implementation can replace the
	 * retry model.
	 */
	public SignInRetryModel createBackoffModel()
	{
		return new SignInRetryModelImpl();
	}
	
	
	/**
	 * Factory seam for the DRM device identifier model. The model receives this instance.
	 */
	public DrmDeviceIdentifierModel createDrmDeviceIdentifierModel()
	{
		return new DrmDeviceIdentifierModelImpl(this);
	}
	
	
	/**
	 * Factory seam marked test_overridable. The updater is given this model as its target.
	 */
	public ModelUpdater createModelUpdater()
	{
		return new ModelUpdaterImpl(this, null);
	}
	
	
	/**
	 * Factory seam marked test_overridable. It creates a question/answer query for the request on
	 * the standard remote query channel, tagged with this class name.
	 */
	public IQueryQuestionAnswer createQuery(ProvisioningInfoSearch requestQuestion)
	{
		return QueryFactory.get_factory().createQuestionAnswer(requestQuestion, "ProvisioningInfoModelImpl", null, MindRpcChannel.STANDARD_REMOTE_QUERY);
	}
	
	
	/**
	 * Stops all activity, then drops the listener array, so no notification can reach former
	 * listeners.
	 */
	@Override
	public void destroy()
	{
		this.stop();
		this.mListeners = null;
	}
	
	
	/**
	 * Destroys the updater if there is one and nulls the field, so a second call does nothing.
	 */
	public void destroyModelUpdaterIfNeeded()
	{
		if (this.mModelUpdater != null)
		{
			this.mModelUpdater.destroy();
			this.mModelUpdater = null;
		}
		
	}
	
	
	/**
	 * Destroys the current query and nulls it. Its response and error listeners were attached to
	 * that query.
	 */
	public void destroyQuery()
	{
		if (this.mProvisioningInfoSearchQuery != null)
		{
			this.mProvisioningInfoSearchQuery.destroy();
			this.mProvisioningInfoSearchQuery = null;
		}
		
	}
	
	
	/**
	 * Returns the callback seconds stored for infoType, or the default. For example, after a
	 * policy for IP_VOD_CONFIGURATION_LIST is set, that type gets its own value while a null type
	 * or any unmapped type gets mDefaultCallbackSeconds.
	 */
	@Override
	public CallbackSeconds getCallbackSeconds(ProvisioningInfoType infoType)
	{
		// The map is read twice, once to test for null and once to return, so a null entry falls
		// back to the default just as an absent key does.
		if (infoType != null && (CallbackSeconds) this.mCallbackSecondsByPolicy.get(infoType) != null)
		{
			return (CallbackSeconds) this.mCallbackSecondsByPolicy.get(infoType);
		}
		else
		{
			return this.mDefaultCallbackSeconds;
		}
		
	}
	
	
	@Override
	public CallbackSeconds getDefaultCallbackSecond()
	{
		return this.mDefaultCallbackSeconds;
	}
	
	
	@Override
	public DrmDeviceIdentifierModel getDrmDeviceIdentifierModel()
	{
		return this.mDrmDeviceIdModel;
	}
	
	
	/**
	 * Finds the IP linear configuration for a station through the station's field 1333. Null is
	 * returned for a null station, for a station without that id, or when no map or entry exists.
	 */
	@Override
	public IpLinearConfiguration getIpLinearConfiguration(Station station)
	{
		boolean hasStation = station != null;
		boolean hasStationId;
		if (hasStation)
		{
			// Marking field 1333 as accessed before the presence test keeps access tracking in
			// step with the read.
			station.mHasCalled.set(1333, Boolean.TRUE);
			hasStationId = station.mFields.get(1333) != null;
		}
		else
		{
			hasStationId = false;
		}
		
		if (hasStation && hasStationId)
		{
			station.mDescriptor.auditGetValue(1333, station.mHasCalled.exists(1333), station.mFields.exists(1333));
			return this.getIpLinearInstructionsById((Id) station.mFields.get(1333));
		}
		
		return null;
	}
	
	
	/**
	 * The key is providerId.toString(), the same form setIpLinearConfiguration used when it filled
	 * the map. Ids with different string forms never match.
	 */
	@Override
	public IpLinearConfiguration getIpLinearInstructionsById(Id providerId)
	{
		if (this.mDeviceIpLinearConfigMap != null && providerId != null)
		{
			String key = providerId.toString();
			return (IpLinearConfiguration) this.mDeviceIpLinearConfigMap.get(key);
		}
		
		return null;
	}
	
	
	/**
	 * Finds the IP VOD configuration for an offer by the Id in the offer's field 39. That id is
	 * looked up in a map whose keys come from each configuration's field 469.
	 */
	@Override
	public IpVodConfiguration getIpVodConfiguration(Offer offer)
	{
		boolean hasOffer = offer != null;
		boolean hasVodId;
		if (hasOffer)
		{
			offer.mHasCalled.set(39, Boolean.TRUE);
			hasVodId = offer.mFields.get(39) != null;
		}
		else
		{
			hasVodId = false;
		}
		
		if (hasOffer && hasVodId)
		{
			offer.mDescriptor.auditGetValue(39, offer.mHasCalled.exists(39), offer.mFields.exists(39));
			return this.getIpVodConfigurationById((Id) offer.mFields.get(39));
		}
		
		return null;
	}
	
	
	@Override
	public IpVodConfiguration getIpVodConfigurationById(Id providerId)
	{
		if (this.mDeviceIpVodConfigMap != null && providerId != null)
		{
			String key = providerId.toString();
			IpVodConfiguration ipVodConfiguration = (IpVodConfiguration) this.mDeviceIpVodConfigMap.get(key);
			// A miss is logged together with the whole map. This is only for diagnosis; the caller
			// still receives null.
			if (ipVodConfiguration == null && gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "ipVodConfiguration for " + Std.string(providerId) + " not found in: " + this.mDeviceIpVodConfigMap.toString());
			}
			
			return ipVodConfiguration;
		}
		
		return null;
	}
	
	
	/**
	 * Scans every VOD configuration and returns the first whose field 1336 equals
	 * sessionManagerType. If several match, which one is returned depends on the StringMap's
	 * iteration order. A null map returns null.
	 */
	@Override
	public IpVodConfiguration getIpVodConfigurationBySessionManagerType(IpVodSessionManagerType sessionManagerType)
	{
		if (this.mDeviceIpVodConfigMap == null)
		{
			return null;
		}
		
		Object iterator = this.mDeviceIpVodConfigMap.iterator();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null)))
		{
			IpVodConfiguration configuration = (IpVodConfiguration) haxe.lang.Runtime.callField(iterator, "next", null);
			configuration.mDescriptor.auditGetValue(1336, configuration.mHasCalled.exists(1336), configuration.mFields.exists(1336));
			if ((IpVodSessionManagerType) configuration.mFields.get(1336) == sessionManagerType)
			{
				return configuration;
			}
			
		}
		
		return null;
	}
	
	
	@Override
	public ModelState getModelState()
	{
		return this.mModelState;
	}
	
	
	/**
	 * Delay for the next retry, taken from mProvisioningInfoSearchRetryMs at the backoff model's
	 * iteration minus one. For example, iteration 1 gives index 0 and ten seconds, iteration 8
	 * gives index 7 and thirty minutes, and iteration 9 is past the eight entries, so
	 * MILLIS_PER_HOUR is returned.
	 */
	public int getNextDelay(int nextIteration)
	{
		int defaultDelay = TimeConstants.MILLIS_PER_HOUR;
		// mBackoffModel must be non-null here. This is only called by the backoff model set up in
		// createAndInitBackoffModel.
		int currentIteration = this.mBackoffModel.getIteration() - 1;
		Array<Object> delayTime = this.mProvisioningInfoSearchRetryMs;
		return delayTime != null && delayTime.length > currentIteration ? haxe.lang.Runtime.toInt(delayTime.__get(currentIteration)) : defaultDelay;
	}
	
	
	/**
	 * Finds the nPVR configuration for a recording by the Id in its field 206. The map keys use
	 * the same field number on each configuration. A null recording or a missing id gives null.
	 */
	@Override
	public NpvrConfiguration getNpvrConfiguration(CloudRecording cloudRecording)
	{
		boolean isValidRecording = cloudRecording != null;
		boolean hasRecordingId;
		if (isValidRecording)
		{
			cloudRecording.mHasCalled.set(206, Boolean.TRUE);
			hasRecordingId = cloudRecording.mFields.get(206) != null;
		}
		else
		{
			hasRecordingId = false;
		}
		
		if (isValidRecording && hasRecordingId)
		{
			cloudRecording.mDescriptor.auditGetValue(206, cloudRecording.mHasCalled.exists(206), cloudRecording.mFields.exists(206));
			return this.getNpvrConfigurationById((Id) cloudRecording.mFields.get(206));
		}
		
		return null;
	}
	
	
	/**
	 * Keyed by providerId.toString(), matching how setNpvrConfiguration filled the map.
	 */
	@Override
	public NpvrConfiguration getNpvrConfigurationById(Id providerId)
	{
		if (this.mDeviceNpvrConfigMap != null && providerId != null)
		{
			String key = providerId.toString();
			return (NpvrConfiguration) this.mDeviceNpvrConfigMap.get(key);
		}
		
		return null;
	}
	
	
	/**
	 * Returns the provisioning model that the device itself holds. This may be a different
	 * instance from this one, and processProvisioningInfoList logs whether it is.
	 */
	public ProvisioningInfoModel getProvInfoModel(Device2 device)
	{
		if (device != null)
		{
			return device.getProvisioningInfo();
		}
		
		return null;
	}
	
	
	/**
	 * True if any configuration in any of the three maps passes its custom-header filter. The maps
	 * are checked in the order linear, VOD, nPVR, and later maps are skipped once one matches.
	 * Null maps count as no match.
	 */
	@Override
	public boolean hasDrmCustomHeaders()
	{
		boolean hasCustomHeader;
		StringMap<IpLinearConfiguration> ipLinearConfigMap = this.mDeviceIpLinearConfigMap;
		if (ipLinearConfigMap != null)
		{
			// Predicate instances are created lazily and shared
			IpLinearCustomHeaderFilter predicate = IpLinearCustomHeaderFilter.instance;
			if (predicate == null)
			{
				predicate = new IpLinearCustomHeaderFilter();
				IpLinearCustomHeaderFilter.instance = predicate;
			}
			
			hasCustomHeader = haxe.lang.Runtime.toBool(Lambda.exists(ipLinearConfigMap, predicate));
		}
		else
		{
			hasCustomHeader = false;
		}
		
		if (!hasCustomHeader)
		{
			StringMap<IpVodConfiguration> ipVodConfigMap = this.mDeviceIpVodConfigMap;
			if (ipVodConfigMap != null)
			{
				IpVodCustomHeaderFilter predicate = IpVodCustomHeaderFilter.instance;
				if (predicate == null)
				{
					predicate = new IpVodCustomHeaderFilter();
					IpVodCustomHeaderFilter.instance = predicate;
				}
				
				hasCustomHeader = haxe.lang.Runtime.toBool(Lambda.exists(ipVodConfigMap, predicate));
			}
			
		}
		
		if (!hasCustomHeader)
		{
			StringMap<NpvrConfiguration> npvrConfigMap = this.mDeviceNpvrConfigMap;
			if (npvrConfigMap != null)
			{
				NpvrCustomHeaderFilter predicate = NpvrCustomHeaderFilter.instance;
				if (predicate == null)
				{
					predicate = new NpvrCustomHeaderFilter();
					NpvrCustomHeaderFilter.instance = predicate;
				}
				
				hasCustomHeader = haxe.lang.Runtime.toBool(Lambda.exists(npvrConfigMap, predicate));
			}
			
		}
		
		return hasCustomHeader;
	}
	
	
	/**
	 * True when the linear map exists and has at least one key. A list with no entries produces an
	 * empty map, so the result is false.
	 */
	@Override
	public boolean hasIPLinearInstructions()
	{
		return this.mDeviceIpLinearConfigMap != null && haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(this.mDeviceIpLinearConfigMap.keys(), "hasNext", null));
	}
	
	
	/**
	 * Reports only live responses for this body id. A configuration restored from preferences
	 * leaves this false even though isReady is true.
	 */
	@Override
	public boolean hasReceivedData()
	{
		return this.mHaveHandledResponse;
	}
	
	
	/**
	 * Same test as hasIPLinearInstructions, applied to the VOD map.
	 */
	@Override
	public boolean isVodIpConfigNotEmpty()
	{
		return this.mDeviceIpVodConfigMap != null && haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(this.mDeviceIpVodConfigMap.keys(), "hasNext", null));
	}
	
	
	/**
	 * Sends the lifecycle event for state to every listener. The MODEL_* constants are the codes,
	 * and any value other than START and ERROR means ready.
	 */
	public void notifyModelState(int state, ModelError errorThrown)
	{
		// Iterating over a copy allows listeners to add or remove themselves during a callback
		// without upsetting the loop index.
		Array<ModelListener2> listenerArray = this.mListeners.copy();
		int index = 0;
		if (state != MODEL_START_STATE)
		{
			if (state != MODEL_ERROR_STATE)
			{
				while (index < listenerArray.length)
				{
					ModelListener2 listener = listenerArray.__get(index);
					index++;
					listener.onModelReady();
				}
				
				// After listeners hear ready, an active updater is told as well and then
				// destroyed, so the error-handling cycle ends on success.
				if (this.mModelUpdater != null)
				{
					this.mModelUpdater.onModelReady();
					this.destroyModelUpdaterIfNeeded();
				}
				
			}
			else if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null))
			{
				// With the retry flag on, only the first error reaches listeners, and that error
				// creates the updater. Later errors while the updater exists go to the updater
				// alone, with a null error, so listeners are not told again.
				if (this.mModelUpdater == null)
				{
					while (index < listenerArray.length)
					{
						ModelListener2 listener = listenerArray.__get(index);
						index++;
						listener.onModelError(errorThrown);
					}
					
					this.createAndInitModelUpdater();
				}
				else
				{
					this.mModelUpdater.onModelError(null);
				}
				
			}
			else
			{
				// With the retry flag off, every error goes straight to all listeners. Retries are
				// then handled by the backoff model in the response handler.
				while (index < listenerArray.length)
				{
					ModelListener2 listener = listenerArray.__get(index);
					index++;
					listener.onModelError(errorThrown);
				}
				
			}
			
		}
		else
		{
			// The start event passes the current isReady value. It is false whenever
			// startProvisioningInfoSearch sends it, since that method resets isReady first.
			while (index < listenerArray.length)
			{
				ModelListener2 listener = listenerArray.__get(index);
				index++;
				listener.onModelStarted(this.isReady);
			}
			
		}
		
	}
	
	
	/**
	 * Persistent cache callback asking for a start or refresh.
	 */
	@Override
	public void onCacheModelStartOrRefresh(boolean backoffRetry)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "onCacheModelStartOrRefresh");
		}
		
		// While the current query is still unstarted or in progress, the cache is told the update
		// is declined, so two searches never run at once.
		if (this.mProvisioningInfoSearchQuery != null && (this.mProvisioningInfoSearchQuery.get_status() == QueryStatus.UNSTARTED || this.mProvisioningInfoSearchQuery.get_status() == QueryStatus.IN_PROGRESS))
		{
			if (this.mResponseGetter != null)
			{
				this.mResponseGetter.declineToUpdate(false);
			}
			
		}
		else
		{
			// Otherwise everything is torn down first, including the backoff model and the
			// updater, and a new search starts in state REFRESH_QUERY_INPROGRESS.
			this.stop();
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "PQCM callback policy refresh initiated ProvisioningInfoSearch update"}));
			this.updateModelStateIfNeeded(ModelState.REFRESH_QUERY_INPROGRESS);
			this.startProvisioningInfoSearch(this.mBodyId);
		}
		
	}
	
	
	/**
	 * Persistent cache callback carrying the cached response for this search. The cached object
	 * then follows the same processing path as a live response.
	 */
	@Override
	public void onCachedData(Array<QueryRequest> objects)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "onCachedData");
		}
		
		// Exactly one cached object is expected. The assertion call reports the condition, and the
		// code then reads index 0 regardless.
		if (objects == null || objects.length != 1)
		{
			Asserts.INTERNAL_fail(false, false, "objects != null && objects.length == 1", "Should be exactly one object", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.ProvisioningInfoModelImpl", "ProvisioningInfoModelImpl.hx", "onCachedData"}, new String[]{"lineNumber"}, new double[]{1083.0}));
		}
		
		if (!(objects.__get(0) instanceof ITrioObject))
		{
			Asserts.INTERNAL_fail(false, false, "Std.is(objects[0], ITrioObject)", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.ProvisioningInfoModelImpl", "ProvisioningInfoModelImpl.hx", "onCachedData"}, new String[]{"lineNumber"}, new double[]{1086.0}));
		}
		
		// The cached object goes through the live-response path with mBodyId. That path only
		// accepts it while mProvisioningInfoSearchQuery is non-null, which
		// startProvisioningInfoSearch guarantees before asking the cache.
		this.processProvisioningInfoSearchRequestResponseInternal(objects.__get(0), this.mBodyId);
	}
	
	
	/**
	 * Starts the already-created query with the headers built in startProvisioningInfoSearch. The
	 * query and the headers must both exist before this call.
	 */
	public void onContinueStartrovisioningInfoSearch()
	{
		this.mProvisioningInfoSearchQuery.start(this.mQueryHeaders, null);
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Started provisioningInfoSearch");
		}
		
	}
	
	
	/**
	 * Stores the cache reader. Searches started after this point consult the cache before
	 * querying.
	 */
	@Override
	public void onInitialize(ResponseGetter responseGetter)
	{
		this.mResponseGetter = responseGetter;
	}
	
	
	/**
	 * Only SUCCESS tears down the retry machinery, and it also clears the retry listener. Other
	 * states leave the backoff model running.
	 */
	public void onOperationCompleted(BackoffState state)
	{
		if (state == BackoffState.SUCCESS)
		{
			if (this.mBackoffModel != null)
			{
				this.mBackoffModel.stop();
				this.mBackoffModel.destroy();
				this.mBackoffModelListener = null;
				this.mBackoffModel = null;
			}
			
		}
		
	}
	
	
	/**
	 * Persistent cache callback asking for fresh data. infoPolicyItems is not used here.
	 */
	@Override
	public void onRefreshCache(PersistentQueryCacheStore responseSetter, String infoPolicyItems)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "onRefreshCache");
		}
		
		// The writer is kept so that a successful response can be saved back through setObject, or
		// a failure reported through failedToUpdate.
		this.mResponseSetter = responseSetter;
		this.onContinueStartrovisioningInfoSearch();
	}
	
	
	/**
	 * Called by the backoff model for each retry. The listener is kept so the response handler can
	 * report onModelReady or onModelError for this attempt.
	 */
	public void onRetryProvisioningInfoSearch(ModelListener2 listener)
	{
		this.mBackoffModelListener = listener;
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "Error response retry query inprogress"}));
		// The retry only restarts the search if a query still exists. After stop or destroyQuery,
		// nothing is restarted and the retry listener is never told of a result.
		if (this.mProvisioningInfoSearchQuery != null)
		{
			this.mProvisioningInfoSearchQuery.destroy();
			this.mProvisioningInfoSearchQuery = null;
			this.updateModelStateIfNeeded(ModelState.ERROR_RESPONSE_RETRY_QUERY_INPROGRESS);
			this.startProvisioningInfoSearch(this.mBodyId);
		}
		
	}
	
	
	/**
	 * Applies a received list to the device registered under bodyId.
	 */
	public void processProvisioningInfoList(String bodyId, ProvisioningInfoList infoList)
	{
		Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getDeviceBy(bodyId);
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "else bodyId=" + bodyId + ", device null=" + Std.string(Boolean.valueOf(device == null)) + ", mBodyId=" + this.mBodyId);
		}
		
		if (device != null)
		{
			// The response counts as handled only when the device's body id equals mBodyId. This
			// has to be set before setConfigurationFromList, because that flag decides whether the
			// list is persisted.
			this.mHaveHandledResponse = haxe.lang.Runtime.valEq(this.mBodyId, device.getBodyId());
		}
		else
		{
			this.mHaveHandledResponse = false;
		}
		
		ProvisioningInfoModel provInfoModel = this.getProvInfoModel(device);
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "provInfoModel obtained from device == this ? " + Std.string(Boolean.valueOf(provInfoModel == this)));
		}
		
		boolean vodConfigsAvailable = false;
		if (device != null)
		{
			// Configuration goes into the model the device holds, not necessarily into this one.
			vodConfigsAvailable = this.setConfigurationFromList(provInfoModel, device.getBodyId(), infoList);
			if (vodConfigsAvailable)
			{
				// The device's provisioning call is made only when the list contained an IP VOD
				// configuration list. With no device there is only a log line.
				this.provisionDeviceWithCubiware(device);
			}
			
		}
		else
		{
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "No device " + bodyId + " for provisioning data"}));
		}
		
	}
	
	
	/**
	 * Processes the live response of the current query. mProvisioningInfoSearchQuery must be
	 * non-null, since get_response is called on it before the null guard in the internal method.
	 */
	public void processProvisioningInfoSearchRequestResponse(String bodyId)
	{
		this.processProvisioningInfoSearchRequestResponseInternal(this.mProvisioningInfoSearchQuery.get_response(), bodyId);
	}
	
	
	/**
	 * Shared handler for live and cached responses. It branches on the response type: a
	 * ProvisioningInfoList means success, a TrioError or any other object means an error.
	 */
	public void processProvisioningInfoSearchRequestResponseInternal(QueryRequest response, String bodyId)
	{
		// Without a current query the response is ignored. The cache is told the update is
		// declined, and the state becomes INVALID_QUERY.
		if (this.mProvisioningInfoSearchQuery != null)
		{
			String errStr;
			if (response instanceof ProvisioningInfoList)
			{
				if (gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "ProvisioningInfoSearchRequestResponse : success");
				}
				
				ProvisioningInfoList provisioningInfoList = (ProvisioningInfoList) response;
				// On success the list is first written to the cache, if a writer is set, and then
				// applied.
				if (this.mResponseSetter != null)
				{
					this.mResponseSetter.setObject(provisioningInfoList, null);
				}
				
				this.processProvisioningInfoList(bodyId, provisioningInfoList);
				// The retry listener, if any, hears of the success before the regular listeners
				// are notified.
				if (this.mBackoffModelListener != null)
				{
					this.mBackoffModelListener.onModelReady();
				}
				
				// isReady is set before notifyModelState, so listeners reacting to onModelReady
				// already see it as true.
				this.isReady = true;
				this.notifyModelState(MODEL_READY_STATE, null);
				this.updateModelStateIfNeeded(ModelState.READY);
				return;
			}
			
			// Every non-list response clears isReady before listeners are told of the error.
			this.isReady = false;
			if (response instanceof TrioError)
			{
				TrioError error = (TrioError) response;
				// errStr becomes the string form of the ErrorCode in field 948, then " - ", then
				// field 949. The TrioError itself is wrapped with ModelErrorImpl.create for
				// listeners.
				error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
				String errorCode = Std.string((ErrorCode) error.mFields.get(948));
				error.mDescriptor.auditGetValue(949, error.mHasCalled.exists(949), error.mFields.exists(949));
				errStr = errorCode + " - " + haxe.lang.Runtime.toString(error.mFields.get(949));
				this.notifyModelState(MODEL_ERROR_STATE, ModelErrorImpl.create(error));
			}
			else
			{
				// A response that is neither a list nor a TrioError is reported as INTERNAL_ERROR.
				this.notifyModelState(MODEL_ERROR_STATE, new ModelErrorImpl(ModelErrorCode.INTERNAL_ERROR, "Response type is unexpected", "Something went wrong"));
				errStr = "error occurred, but not trio error";
			}
			
			this.updateModelStateIfNeeded(ModelState.ERROR_RESPONSE);
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.ERROR, "ProvisioningInfoModelImpl", "ProvisioningInfoSearchRequestResponse : " + errStr}));
			// With the retry flag off, the state moves on to ERROR_RESPONSE_RETRY. A backoff model
			// is created on the first error only, and a retry in progress is told of its failure
			// with a null error.
			if (!FeatureFlags.getBool(RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null))
			{
				this.updateModelStateIfNeeded(ModelState.ERROR_RESPONSE_RETRY);
				if (this.mBackoffModel == null)
				{
					this.createAndInitBackoffModel();
				}
				
				if (this.mBackoffModelListener != null)
				{
					this.mBackoffModelListener.onModelError(null);
				}
				
			}
			
			// A cache writer from onRefreshCache is told the update failed, whichever retry path
			// was taken.
			if (this.mResponseSetter != null)
			{
				this.mResponseSetter.failedToUpdate(false);
			}
			
		}
		else
		{
			if (this.mResponseGetter != null)
			{
				this.mResponseGetter.declineToUpdate(false);
			}
			
			this.updateModelStateIfNeeded(ModelState.INVALID_QUERY);
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.ERROR, "ProvisioningInfoModelImpl", " ProvisioningInfoSearchQuery is null."}));
		}
		
	}
	
	
	/**
	 * Delegates the device's provisioning step to the device.
	 */
	public void provisionDeviceWithCubiware(Device2 d)
	{
		d.provisionDeviceWithCubiware();
	}
	
	
	/**
	 * Removes the listener. Null is ignored, and removing a listener that is not registered leaves
	 * the array unchanged.
	 */
	@Override
	public void removeListener(ModelListener2 listener)
	{
		if (listener != null)
		{
			this.mListeners.remove(listener);
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "remove " + Std.string(listener) + ", new #listeners=" + this.mListeners.length);
			}
			
		}
		
	}
	
	
	/**
	 * Loads the list saved by storeProvisioningSettings into this model, but only if both
	 * preference values exist and the saved body id equals mBodyId.
	 */
	public void restoreSavedProvisioningSettings()
	{
		String infoStr = GlobalPreferences.getString(PERSISTENT_PROV_INFO_KEY, null);
		String bodyIdStr = GlobalPreferences.getString(PERSISTENT_PROV_INFO_BODY_KEY, null);
		ProvisioningInfoList list = null;
		// The state is set to CONTEXT_NOT_READY whether or not anything is restored.
		this.updateModelStateIfNeeded(ModelState.CONTEXT_NOT_READY);
		if (infoStr != null && bodyIdStr != null && haxe.lang.Runtime.valEq(bodyIdStr, this.mBodyId))
		{
			try
			{
				// Any failure, whether in parsing or in the cast to ProvisioningInfoList, is
				// caught. It is logged at info level and leaves list null, so nothing is restored.
				list = (ProvisioningInfoList) TrioObject.fromJsonString(infoStr, null);
			}
			catch (Throwable e)
			{
				Exceptions.setException(e);
				if (e instanceof HaxeException)
				{
					HaxeException haxeException = (HaxeException) e;
				}
				
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "Failed to deserialize provisioningInfoList"}));
			}
			
			if (list != null)
			{
				if (gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Loading persistent provisioningInfo for " + this.mBodyId);
				}
				
				// mHaveHandledResponse is still false at this point, so setConfigurationFromList
				// does not write the same list back to preferences.
				this.setConfigurationFromList(this, this.mBodyId, list);
				// A restored list keeps hasReceivedData false but marks the model ready, in state
				// READY_RESTORED, until a live response arrives.
				this.mHaveHandledResponse = false;
				this.isReady = true;
				this.updateModelStateIfNeeded(ModelState.READY_RESTORED);
			}
			
		}
		else
		{
			// This log shows both body ids and whether a saved list existed, which helps explain a
			// skipped restore.
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "Persistent provInfo not loaded." + this.mBodyId + "=?" + bodyIdStr + ", list:" + Std.string(Boolean.valueOf(infoStr != null))}));
		}
		
	}
	
	
	/**
	 * Applies one callback policy. Only a policy whose field 914 holds a CallbackSeconds has any
	 * effect; a null policy, or one holding another kind of instance, is ignored.
	 */
	@Override
	public void setCallbackSecondsByPolicy(ProvisioningInfoCallbackPolicy policy)
	{
		boolean hasPolicy = policy != null;
		boolean hasCallbackSeconds;
		if (hasPolicy)
		{
			policy.mDescriptor.auditGetValue(914, policy.mHasCalled.exists(914), policy.mFields.exists(914));
			hasCallbackSeconds = (ProvisioningInfoCallbackPolicyInstance) policy.mFields.get(914) instanceof CallbackSeconds;
		}
		else
		{
			hasCallbackSeconds = false;
		}
		
		if (hasPolicy && hasCallbackSeconds)
		{
			policy.mDescriptor.auditGetValue(914, policy.mHasCalled.exists(914), policy.mFields.exists(914));
			CallbackSeconds filteredSeconds = (CallbackSeconds) (ProvisioningInfoCallbackPolicyInstance) policy.mFields.get(914);
			policy.mHasCalled.set(1781, Boolean.TRUE);
			boolean hasType = policy.mFields.get(1781) != null;
			// A policy with a type in field 1781 sets that type's entry. Without a type, its
			// seconds replace the default, so a typeless policy changes the value for every
			// unmapped type.
			if (hasType)
			{
				if (gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Setting callbackSeconds by policy.");
				}
				
				policy.mDescriptor.auditGetValue(1781, policy.mHasCalled.exists(1781), policy.mFields.exists(1781));
				ProvisioningInfoType infoType = (ProvisioningInfoType) policy.mFields.get(1781);
				this.mCallbackSecondsByPolicy.set(infoType, filteredSeconds);
			}
			else
			{
				if (gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Setting default callbackSeconds for missing type.");
				}
				
				this.setDefaultCallbackSeconds(filteredSeconds);
			}
			
		}
		
	}
	
	
	/**
	 * Applies a list to provisioningInfoModel and returns true only if the list contained an
	 * IpVodConfigurationList. The steps are callback policies, then the default policy, then each
	 * info entry, then persistence.
	 */
	public boolean setConfigurationFromList(ProvisioningInfoModel provisioningInfoModel, String bodyId, ProvisioningInfoList provisioningInfoList)
	{
		boolean hasOffers = false;
		// The parameter already has this type, so this test fails only for null, which is logged
		// as unprocessable and returns false.
		if (provisioningInfoModel instanceof ProvisioningInfoModel)
		{
			provisioningInfoList.mDescriptor.auditGetValue(1783, provisioningInfoList.mHasCalled.exists(1783), provisioningInfoList.mFields.exists(1783));
			boolean hasPolicyList = (Array) provisioningInfoList.mFields.get(1783) != null;
			boolean hasPolicies;
			if (hasPolicyList)
			{
				provisioningInfoList.mDescriptor.auditGetValue(1783, provisioningInfoList.mHasCalled.exists(1783), provisioningInfoList.mFields.exists(1783));
				hasPolicies = ((Array) provisioningInfoList.mFields.get(1783)).length > 0;
			}
			else
			{
				hasPolicies = false;
			}
			
			// Policies are applied in array order, so of two policies with the same type the later
			// wins. A typeless policy here sets the default, which a default policy later in this
			// method can overwrite.
			if (hasPolicyList && hasPolicies)
			{
				provisioningInfoList.mDescriptor.auditGetValue(1783, provisioningInfoList.mHasCalled.exists(1783), provisioningInfoList.mFields.exists(1783));
				Array callbackPolicyArray = (Array) provisioningInfoList.mFields.get(1783);
				int policyIndex = 0;
				while (policyIndex < callbackPolicyArray.length)
				{
					ProvisioningInfoCallbackPolicy callbackPolicy = (ProvisioningInfoCallbackPolicy) callbackPolicyArray.__get(policyIndex);
					policyIndex++;
					provisioningInfoModel.setCallbackSecondsByPolicy(callbackPolicy);
				}
				
			}
			
			provisioningInfoList.mHasCalled.set(1782, Boolean.TRUE);
			boolean hasDefaultCallbackPolicy = provisioningInfoList.mFields.get(1782) != null;
			boolean hasSeconds;
			if (hasDefaultCallbackPolicy)
			{
				provisioningInfoList.mDescriptor.auditGetValue(1782, provisioningInfoList.mHasCalled.exists(1782), provisioningInfoList.mFields.exists(1782));
				TrioObject defaultPolicy = (ProvisioningInfoCallbackPolicy) provisioningInfoList.mFields.get(1782);
				defaultPolicy.mDescriptor.auditGetValue(914, defaultPolicy.mHasCalled.exists(914), defaultPolicy.mFields.exists(914));
				hasSeconds = (ProvisioningInfoCallbackPolicyInstance) defaultPolicy.mFields.get(914) instanceof CallbackSeconds;
			}
			else
			{
				hasSeconds = false;
			}
			
			// Applied after the policy array. For example, a typeless policy of 60 followed by a
			// default policy of 120 leaves the default at 120.
			if (hasDefaultCallbackPolicy && hasSeconds)
			{
				if (gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Setting default callbackSeconds.");
				}
				
				provisioningInfoList.mDescriptor.auditGetValue(1782, provisioningInfoList.mHasCalled.exists(1782), provisioningInfoList.mFields.exists(1782));
				TrioObject defaultPolicy = (ProvisioningInfoCallbackPolicy) provisioningInfoList.mFields.get(1782);
				defaultPolicy.mDescriptor.auditGetValue(914, defaultPolicy.mHasCalled.exists(914), defaultPolicy.mFields.exists(914));
				provisioningInfoModel.setDefaultCallbackSeconds((CallbackSeconds) (ProvisioningInfoCallbackPolicyInstance) defaultPolicy.mFields.get(914));
			}
			
			provisioningInfoList.mDescriptor.auditGetValue(1784, provisioningInfoList.mHasCalled.exists(1784), provisioningInfoList.mFields.exists(1784));
			// Each entry is checked against all three list types, and the matching setter replaces
			// that model's whole map. If two lists of the same type appear, the later one wins.
			if ((Array) provisioningInfoList.mFields.get(1784) != null)
			{
				provisioningInfoList.mDescriptor.auditGetValue(1784, provisioningInfoList.mHasCalled.exists(1784), provisioningInfoList.mFields.exists(1784));
				Array infoArray = (Array) provisioningInfoList.mFields.get(1784);
				int infoIndex = 0;
				while (infoIndex < infoArray.length)
				{
					ProvisioningInfo provInfo = (ProvisioningInfo) infoArray.__get(infoIndex);
					infoIndex++;
					if (provInfo instanceof IpLinearConfigurationList)
					{
						IpLinearConfigurationList ipLinearConfigurationList = (IpLinearConfigurationList) provInfo;
						provisioningInfoModel.setIpLinearConfiguration(ipLinearConfigurationList);
						haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "ProvisioningInfoSearch returned IpLinearConfig : " + ipLinearConfigurationList.toString()}));
					}
					
					if (provInfo instanceof IpVodConfigurationList)
					{
						IpVodConfigurationList ipVodConfigurationList = (IpVodConfigurationList) provInfo;
						provisioningInfoModel.setIpVodConfiguration(ipVodConfigurationList);
						haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "ProvisioningInfoSearch returned IpVodConfig : " + ipVodConfigurationList.toString()}));
						// Only a VOD list sets the return value, which drives the device
						// provisioning call in processProvisioningInfoList.
						hasOffers = true;
					}
					
					if (provInfo instanceof NpvrConfigurationList)
					{
						NpvrConfigurationList npvrConfigurationList = (NpvrConfigurationList) provInfo;
						provisioningInfoModel.setNpvrConfiguration(npvrConfigurationList);
						haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "ProvisioningInfoSearch returned NpvrConfig : " + npvrConfigurationList.toString()}));
					}
					
				}
				
			}
			
			// The list is persisted under bodyId only when it came from a handled live response.
			// Restores and responses for other body ids are not written.
			if (this.mHaveHandledResponse)
			{
				this.storeProvisioningSettings(bodyId, provisioningInfoList);
			}
			
		}
		else
		{
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "ProvisioningInfoModelImpl", "can't process provisioningInfo"}));
		}
		
		return hasOffers;
	}
	
	
	/**
	 * Replaces the fallback used by getCallbackSeconds. The value is stored as given, null
	 * included.
	 */
	@Override
	public void setDefaultCallbackSeconds(CallbackSeconds defaultCallbackSecond)
	{
		this.mDefaultCallbackSeconds = defaultCallbackSecond;
	}
	
	
	/**
	 * Rebuilds the linear map from field 1338 of the list, keying each configuration by the string
	 * form of its field 1333. Duplicate ids keep the last configuration.
	 */
	@Override
	public void setIpLinearConfiguration(IpLinearConfigurationList ipLinearConfigList)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			ipLinearConfigList.mDescriptor.auditGetValue(1338, ipLinearConfigList.mHasCalled.exists(1338), ipLinearConfigList.mFields.exists(1338));
			Array configs = (Array) ipLinearConfigList.mFields.get(1338);
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "setIpLinearConfigurationList, count:", configs.length, haxe.lang.Runtime.undefined);
		}
		
		// Any earlier linear configurations are discarded. An empty list leaves an empty, non-null
		// map.
		this.mDeviceIpLinearConfigMap = new StringMap<>();
		int index = 0;
		ipLinearConfigList.mDescriptor.auditGetValue(1338, ipLinearConfigList.mHasCalled.exists(1338), ipLinearConfigList.mFields.exists(1338));
		Array configs = (Array) ipLinearConfigList.mFields.get(1338);
		while (index < configs.length)
		{
			TrioObject config = (IpLinearConfiguration) configs.__get(index);
			index++;
			config.mDescriptor.auditGetValue(1333, config.mHasCalled.exists(1333), config.mFields.exists(1333));
			String key = ((Id) config.mFields.get(1333)).toString();
			((StringMap) this.mDeviceIpLinearConfigMap).set(key, (Object) config);
		}
		
	}
	
	
	/**
	 * Rebuilds the VOD map from field 1351 of the list, keyed by the string form of each
	 * configuration's field 469. Duplicates keep the last entry.
	 */
	@Override
	public void setIpVodConfiguration(IpVodConfigurationList ipVodConfigList)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			ipVodConfigList.mDescriptor.auditGetValue(1351, ipVodConfigList.mHasCalled.exists(1351), ipVodConfigList.mFields.exists(1351));
			Array configs = (Array) ipVodConfigList.mFields.get(1351);
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "setIpVodConfigurationList, count:", configs.length, haxe.lang.Runtime.undefined);
		}
		
		// Any earlier VOD configurations are discarded before the new ones are added.
		this.mDeviceIpVodConfigMap = new StringMap<>();
		int index = 0;
		ipVodConfigList.mDescriptor.auditGetValue(1351, ipVodConfigList.mHasCalled.exists(1351), ipVodConfigList.mFields.exists(1351));
		Array configs = (Array) ipVodConfigList.mFields.get(1351);
		while (index < configs.length)
		{
			TrioObject config = (IpVodConfiguration) configs.__get(index);
			index++;
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				config.mDescriptor.auditGetValue(469, config.mHasCalled.exists(469), config.mFields.exists(469));
				Id vodId = (Id) config.mFields.get(469);
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "add ipVodConfiguration for: ", 0.0, vodId.toString());
			}
			
			config.mDescriptor.auditGetValue(469, config.mHasCalled.exists(469), config.mFields.exists(469));
			String key = ((Id) config.mFields.get(469)).toString();
			((StringMap) this.mDeviceIpVodConfigMap).set(key, (Object) config);
		}
		
	}
	
	
	/**
	 * This model supports only the multi-listener API, so every call fails the assertion and
	 * registers nothing.
	 */
	@Override
	public void setListener(ModelListener2 listener)
	{
		Asserts.INTERNAL_fail(false, false, "false", "Please use addListener and removeListener for ProvisioningInfoModel", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.ProvisioningInfoModelImpl", "ProvisioningInfoModelImpl.hx", "setListener"}, new String[]{"lineNumber"}, new double[]{184.0}));
	}
	
	
	/**
	 * Rebuilds the nPVR map from field 1606 of the list, keyed by the string form of each
	 * configuration's field 206. Duplicates keep the last entry.
	 */
	@Override
	public void setNpvrConfiguration(NpvrConfigurationList npvrConfigList)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			npvrConfigList.mDescriptor.auditGetValue(1606, npvrConfigList.mHasCalled.exists(1606), npvrConfigList.mFields.exists(1606));
			Array configs = (Array) npvrConfigList.mFields.get(1606);
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "setNpvrConfigurationList, count:", configs.length, haxe.lang.Runtime.undefined);
		}
		
		// Any earlier nPVR configurations are discarded before the new ones are added.
		this.mDeviceNpvrConfigMap = new StringMap<>();
		int index = 0;
		npvrConfigList.mDescriptor.auditGetValue(1606, npvrConfigList.mHasCalled.exists(1606), npvrConfigList.mFields.exists(1606));
		Array configs = (Array) npvrConfigList.mFields.get(1606);
		while (index < configs.length)
		{
			TrioObject config = (NpvrConfiguration) configs.__get(index);
			index++;
			config.mDescriptor.auditGetValue(206, config.mHasCalled.exists(206), config.mFields.exists(206));
			String key = ((Id) config.mFields.get(206)).toString();
			((StringMap) this.mDeviceNpvrConfigMap).set(key, (Object) config);
		}
		
	}
	
	
	/**
	 * Sets QUERY_INPROGRESS and starts the first search for mBodyId. It does not destroy an
	 * existing query.
	 */
	@Override
	public void start()
	{
		this.updateModelStateIfNeeded(ModelState.QUERY_INPROGRESS);
		this.startProvisioningInfoSearch(this.mBodyId);
	}
	
	
	/**
	 * Creates a new query for bodyId and starts it, either directly or after first asking the
	 * cache. The query is replaced without destroying the previous one, so callers that may hold a
	 * query call destroyQuery or stop first.
	 */
	public void startProvisioningInfoSearch(String bodyId)
	{
		// isReady is cleared so the start event and later readers see the model as not ready until
		// this search succeeds.
		this.isReady = false;
		ProvisioningInfoSearch infoSearch = this.constructProvisioningInfoSearchRequest(bodyId);
		this.mProvisioningInfoSearchQuery = this.createQuery(infoSearch);
		QuerySignals responseSignal = this.mProvisioningInfoSearchQuery.get_responseSignal();
		// The response and error listeners receive bodyId and this model. They are attached before
		// the query can start, so no answer is missed.
		responseSignal.add(new ProvisioningSearchListener(bodyId, this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.ProvisioningInfoModelImpl", "ProvisioningInfoModelImpl.hx", "startProvisioningInfoSearch"}, new String[]{"lineNumber"}, new double[]{394.0}));
		this.mProvisioningInfoSearchQuery.get_errorSignal().add(new ProvisioningSearchErrorListener(bodyId, this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.ProvisioningInfoModelImpl", "ProvisioningInfoModelImpl.hx", "startProvisioningInfoSearch"}, new String[]{"lineNumber"}, new double[]{396.0}));
		// Headers for forwarding to the remote device need the registered device. Without one,
		// default headers carrying only the body id are used and a warning is logged.
		Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getDeviceBy(bodyId);
		if (device != null)
		{
			this.mQueryHeaders = QueryHeaderUtils.getQueryHeadersForForwardingToRemoteMind(bodyId, device, Boolean.TRUE);
		}
		else
		{
			this.mQueryHeaders = new DefaultQueryHeaders(haxe.lang.Runtime.toString(null));
			this.mQueryHeaders.setBodyId(bodyId);
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.WARNING, "ProvisioningInfoModelImpl", "Device is null for " + bodyId}));
		}
		
		// Listeners hear onModelStarted before the query or the cache lookup begins.
		this.notifyModelState(MODEL_START_STATE, null);
		// With a cache reader, the request's JSON is the cache key, and the query is not started
		// here. Otherwise the query starts immediately.
		if (this.mResponseGetter != null)
		{
			this.mResponseGetter.fetchCacheIfExists(infoSearch.toJsonString(null));
		}
		else
		{
			this.onContinueStartrovisioningInfoSearch();
		}
		
	}
	
	
	/**
	 * Restarts the search only if a query exists, so this does nothing before start or after stop.
	 * The old query is destroyed first and the state becomes REFRESH_QUERY_INPROGRESS.
	 */
	@Override
	public void startUpdate()
	{
		if (this.mProvisioningInfoSearchQuery != null)
		{
			this.destroyQuery();
			this.updateModelStateIfNeeded(ModelState.REFRESH_QUERY_INPROGRESS);
			this.startProvisioningInfoSearch(this.mBodyId);
		}
		
	}
	
	
	/**
	 * Tears down the query, the backoff model and the updater. The configuration maps, the
	 * listeners, isReady and the model state are kept.
	 */
	@Override
	public void stop()
	{
		this.destroyQuery();
		if (this.mBackoffModel != null)
		{
			this.mBackoffModel.destroy();
			this.mBackoffModel = null;
		}
		
		this.destroyModelUpdaterIfNeeded();
	}
	
	
	/**
	 * Saves the list as JSON together with its body id and commits.
	 * restoreSavedProvisioningSettings needs both keys, so they are written together.
	 */
	public void storeProvisioningSettings(String bodyId, ProvisioningInfoList infoList)
	{
		GlobalPreferences.storeString(PERSISTENT_PROV_INFO_KEY, infoList.toJsonString(null));
		GlobalPreferences.storeString(PERSISTENT_PROV_INFO_BODY_KEY, bodyId);
		GlobalPreferences.commit();
	}
	
	
	/**
	 * Chooses one content item in priority order (station, then recording, then VOD offer) and
	 * finds its configuration. If that configuration has field 273 set, it looks up the DRM device
	 * id for the configuration's provider id. The DRM model is refreshed when the id is missing or
	 * the model's map is stale; otherwise listener.onModelReady is called at once.
	 */
	@Override
	public void updateDeviceIdIfNeeded(Station station, CloudRecording cloudRecording, Offer vodOffer, ModelListener2 listener)
	{
		boolean foundConfig = false;
		// listener is required, because both the refresh path and the immediate path call it.
		if (listener == null)
		{
			Asserts.INTERNAL_fail(false, false, "listener != null", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.ProvisioningInfoModelImpl", "ProvisioningInfoModelImpl.hx", "updateDeviceIdIfNeeded"}, new String[]{"lineNumber"}, new double[]{220.0}));
		}
		
		DrmDeviceIdentifierModel drmDeviceIdModel = this.mDrmDeviceIdModel;
		Id deviceId;
		// Each branch either leaves the block early with no id, or records which configuration and
		// id field the shared lookup at the end reads: 1333 for linear, 206 for nPVR, 469 for VOD.
		lookup:
		{
			TrioObject configuration;
			TrioObjectDescriptor descriptor;
			IntMap<Object> hasCalled;
			int idField;
			// Only the first non-null item is considered. For example, with both a station and an
			// offer given, a station whose configuration lacks field 273 ends the lookup without
			// trying the offer.
			if (drmDeviceIdModel != null && station != null)
			{
				configuration = this.getIpLinearConfiguration(station);
				boolean hasConfiguration = configuration != null;
				boolean hasCustomHeader;
				if (hasConfiguration)
				{
					configuration.mHasCalled.set(273, Boolean.TRUE);
					hasCustomHeader = configuration.mFields.get(273) != null;
				}
				else
				{
					hasCustomHeader = false;
				}
				
				if (!(hasConfiguration && hasCustomHeader))
				{
					deviceId = null;
					break lookup;
				}
				
				descriptor = configuration.mDescriptor;
				hasCalled = configuration.mHasCalled;
				idField = 1333;
			}
			else if (drmDeviceIdModel != null && cloudRecording != null)
			{
				configuration = this.getNpvrConfiguration(cloudRecording);
				boolean hasConfiguration = configuration != null;
				boolean hasCustomHeader;
				if (hasConfiguration)
				{
					configuration.mHasCalled.set(273, Boolean.TRUE);
					hasCustomHeader = configuration.mFields.get(273) != null;
				}
				else
				{
					hasCustomHeader = false;
				}
				
				if (!(hasConfiguration && hasCustomHeader))
				{
					deviceId = null;
					break lookup;
				}
				
				descriptor = configuration.mDescriptor;
				hasCalled = configuration.mHasCalled;
				idField = 206;
			}
			else
			{
				// With no DRM model, or no item at all, there is nothing to look up, so the
				// listener is told ready without a refresh.
				if (drmDeviceIdModel == null || vodOffer == null)
				{
					deviceId = null;
					break lookup;
				}
				
				configuration = this.getIpVodConfiguration(vodOffer);
				boolean hasConfiguration = configuration != null;
				boolean hasCustomHeader;
				if (hasConfiguration)
				{
					configuration.mHasCalled.set(273, Boolean.TRUE);
					hasCustomHeader = configuration.mFields.get(273) != null;
				}
				else
				{
					hasCustomHeader = false;
				}
				
				if (!(hasConfiguration && hasCustomHeader))
				{
					deviceId = null;
					break lookup;
				}
				
				descriptor = configuration.mDescriptor;
				hasCalled = configuration.mHasCalled;
				idField = 469;
			}
			
			// The id field read here is the same one used as the map key when the configuration
			// was stored.
			descriptor.auditGetValue(idField, hasCalled.exists(idField), configuration.mFields.exists(idField));
			Id providerId = (Id) configuration.mFields.get(idField);
			deviceId = this.mDrmDeviceIdModel.getDrmDeviceId(providerId);
			foundConfig = true;
		}
		
		// A refresh happens only when a configuration was found. If no configuration has field
		// 273, the listener is simply told ready.
		if (foundConfig && (deviceId == null || this.mDrmDeviceIdModel.isDrmDeviceMapStale()))
		{
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "refreshing DrmDeviceId model");
			}
			
			// The refresh result reaches the caller's listener through the success and error
			// wrappers, which are set on the DRM model just before refresh.
			CvmRefreshListener refreshListener = new CvmRefreshListener(null, new DrmRefreshSuccessListener(listener, this), new DrmRefreshErrorListener(listener, this));
			this.mDrmDeviceIdModel.setListener(refreshListener);
			this.mDrmDeviceIdModel.refresh();
		}
		else
		{
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "not refreshing DrmDeviceId model");
			}
			
			listener.onModelReady();
		}
		
	}
	
	
	/**
	 * Records a state change in the diagnostic log with old state, new state and model name.
	 * Setting the current state again does nothing and logs nothing.
	 */
	public void updateModelStateIfNeeded(ModelState newState)
	{
		if (newState != this.mModelState)
		{
			StringMap<String> data = new StringMap<>();
			data.set("oldState", Std.string(this.mModelState));
			data.set("newState", Std.string(newState));
			data.set("model", "ProvisioningInfoModel");
			DiagnosticLogger.logEvent(DiagnosticLogLevel.INFO, "ModelStateChange", data);
			this.mModelState = newState;
		}
		
	}
	
	
	/**
	 * Starts at true and becomes false when any configuration in the VOD, linear or nPVR maps has
	 * field 273 set and the string form of its id field (469, 1333 or 206) is found in deviceIds;
	 * each such configuration is logged as a warning. Null maps are skipped, and a null deviceIds
	 * fails the assertion.
	 */
	@Override
	public boolean verifyDrmDeviceIds(Array<String> deviceIds)
	{
		if (deviceIds == null)
		{
			Asserts.INTERNAL_fail(false, false, "deviceIds != null", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.ProvisioningInfoModelImpl", "ProvisioningInfoModelImpl.hx", "verifyDrmDeviceIds"}, new String[]{"lineNumber"}, new double[]{1026.0}));
		}
		
		boolean isDeviceIdListSubsetOfCustomHeader = true;
		if (this.mDeviceIpVodConfigMap != null)
		{
			Object iterator = this.mDeviceIpVodConfigMap.iterator();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null)))
			{
				TrioObject ipVodConfiguration = (IpVodConfiguration) haxe.lang.Runtime.callField(iterator, "next", null);
				ipVodConfiguration.mHasCalled.set(273, Boolean.TRUE);
				boolean hasCustomHeader = ipVodConfiguration.mFields.get(273) != null;
				boolean isPresentInDrmMap;
				if (hasCustomHeader)
				{
					ipVodConfiguration.mDescriptor.auditGetValue(469, ipVodConfiguration.mHasCalled.exists(469), ipVodConfiguration.mFields.exists(469));
					isPresentInDrmMap = deviceIds.indexOf(((Id) ipVodConfiguration.mFields.get(469)).toString(), null) >= 0;
				}
				else
				{
					isPresentInDrmMap = false;
				}
				
				if (hasCustomHeader && isPresentInDrmMap)
				{
					Logger logger = LogProvider.get();
					ipVodConfiguration.mDescriptor.auditGetValue(469, ipVodConfiguration.mHasCalled.exists(469), ipVodConfiguration.mFields.exists(469));
					String configId = ((Id) ipVodConfiguration.mFields.get(469)).toString();
					haxe.lang.Runtime.callField(logger, "log", new Array(new Object[]{LogLevel.WARNING, "ProvisioningInfoModelImpl", "mDeviceIpVodConfigMap " + configId + " has a custom header, not present in mMultiDrmDeviceIdMap"}));
					isDeviceIdListSubsetOfCustomHeader = false;
				}
				
			}
			
		}
		
		if (this.mDeviceIpLinearConfigMap != null)
		{
			Object iterator = this.mDeviceIpLinearConfigMap.iterator();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null)))
			{
				TrioObject ipLinearConfiguration = (IpLinearConfiguration) haxe.lang.Runtime.callField(iterator, "next", null);
				ipLinearConfiguration.mHasCalled.set(273, Boolean.TRUE);
				boolean hasCustomHeader = ipLinearConfiguration.mFields.get(273) != null;
				boolean isPresentInDrmMap;
				if (hasCustomHeader)
				{
					ipLinearConfiguration.mDescriptor.auditGetValue(1333, ipLinearConfiguration.mHasCalled.exists(1333), ipLinearConfiguration.mFields.exists(1333));
					isPresentInDrmMap = deviceIds.indexOf(((Id) ipLinearConfiguration.mFields.get(1333)).toString(), null) >= 0;
				}
				else
				{
					isPresentInDrmMap = false;
				}
				
				if (hasCustomHeader && isPresentInDrmMap)
				{
					Logger logger = LogProvider.get();
					ipLinearConfiguration.mDescriptor.auditGetValue(1333, ipLinearConfiguration.mHasCalled.exists(1333), ipLinearConfiguration.mFields.exists(1333));
					String configId = ((Id) ipLinearConfiguration.mFields.get(1333)).toString();
					haxe.lang.Runtime.callField(logger, "log", new Array(new Object[]{LogLevel.WARNING, "ProvisioningInfoModelImpl", "mDeviceIpLinearConfigMap " + configId + " has a custom header, not present in mMultiDrmDeviceIdMap"}));
					isDeviceIdListSubsetOfCustomHeader = false;
				}
				
			}
			
		}
		
		if (this.mDeviceNpvrConfigMap != null)
		{
			Object iterator = this.mDeviceNpvrConfigMap.iterator();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null)))
			{
				TrioObject npvrConfiguration = (NpvrConfiguration) haxe.lang.Runtime.callField(iterator, "next", null);
				npvrConfiguration.mHasCalled.set(273, Boolean.TRUE);
				boolean hasCustomHeader = npvrConfiguration.mFields.get(273) != null;
				boolean isPresentInDrmMap;
				if (hasCustomHeader)
				{
					npvrConfiguration.mDescriptor.auditGetValue(206, npvrConfiguration.mHasCalled.exists(206), npvrConfiguration.mFields.exists(206));
					isPresentInDrmMap = deviceIds.indexOf(((Id) npvrConfiguration.mFields.get(206)).toString(), null) >= 0;
				}
				else
				{
					isPresentInDrmMap = false;
				}
				
				if (hasCustomHeader && isPresentInDrmMap)
				{
					Logger logger = LogProvider.get();
					npvrConfiguration.mDescriptor.auditGetValue(206, npvrConfiguration.mHasCalled.exists(206), npvrConfiguration.mFields.exists(206));
					String configId = ((Id) npvrConfiguration.mFields.get(206)).toString();
					haxe.lang.Runtime.callField(logger, "log", new Array(new Object[]{LogLevel.WARNING, "ProvisioningInfoModelImpl", "mDeviceNpvrConfigMap " + configId + " has a custom header, not present in mMultiDrmDeviceIdMap"}));
					isDeviceIdListSubsetOfCustomHeader = false;
				}
				
			}
			
		}
		
		return isDeviceIdListSubsetOfCustomHeader;
	}
	
	
	/**
	 * Reflective read by name. Methods come back as new Closure objects bound to this instance,
	 * fields come back as their current values, and unknown names go to the superclass.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "processProvisioningInfoSearchRequestResponse":
				return new Closure(this, "processProvisioningInfoSearchRequestResponse");
			case "mModelUpdater":
				return this.mModelUpdater;
			case "mHaveHandledResponse":
				return this.mHaveHandledResponse;
			case "getDrmDeviceIdentifierModel":
				return new Closure(this, "getDrmDeviceIdentifierModel");
			case "setDefaultCallbackSeconds":
				return new Closure(this, "setDefaultCallbackSeconds");
			case "onCacheModelStartOrRefresh":
				return new Closure(this, "onCacheModelStartOrRefresh");
			case "startUpdate":
				return new Closure(this, "startUpdate");
			case "mCallbackSecondsByPolicy":
				return this.mCallbackSecondsByPolicy;
			case "getIpVodConfiguration":
				return new Closure(this, "getIpVodConfiguration");
			case "mProvisioningInfoSearchRetryMs":
				return this.mProvisioningInfoSearchRetryMs;
			case "getDefaultCallbackSecond":
				return new Closure(this, "getDefaultCallbackSecond");
			case "setConfigurationFromList":
				return new Closure(this, "setConfigurationFromList");
			case "updateModelStateIfNeeded":
				return new Closure(this, "updateModelStateIfNeeded");
			case "destroyQuery":
				return new Closure(this, "destroyQuery");
			case "mDefaultCallbackSeconds":
				return this.mDefaultCallbackSeconds;
			case "mDrmDeviceIdModel":
				return this.mDrmDeviceIdModel;
			case "setListener":
				return new Closure(this, "setListener");
			case "onCachedData":
				return new Closure(this, "onCachedData");
			case "restoreSavedProvisioningSettings":
				return new Closure(this, "restoreSavedProvisioningSettings");
			case "mBackoffModelListener":
				return this.mBackoffModelListener;
			case "getIpVodConfigurationById":
				return new Closure(this, "getIpVodConfigurationById");
			case "processProvisioningInfoSearchRequestResponseInternal":
				return new Closure(this, "processProvisioningInfoSearchRequestResponseInternal");
			case "createQuery":
				return new Closure(this, "createQuery");
			case "hasIPLinearInstructions":
				return new Closure(this, "hasIPLinearInstructions");
			case "mProvisioningInfoSearchQuery":
				return this.mProvisioningInfoSearchQuery;
			case "removeListener":
				return new Closure(this, "removeListener");
			case "setIpLinearConfiguration":
				return new Closure(this, "setIpLinearConfiguration");
			case "mResponseGetter":
				return this.mResponseGetter;
			case "hasDrmCustomHeaders":
				return new Closure(this, "hasDrmCustomHeaders");
			case "onInitialize":
				return new Closure(this, "onInitialize");
			case "mDeviceIpLinearConfigMap":
				return this.mDeviceIpLinearConfigMap;
			case "mBodyId":
				return this.mBodyId;
			case "stop":
				return new Closure(this, "stop");
			case "constructProvisioningInfoSearchRequest":
				return new Closure(this, "constructProvisioningInfoSearchRequest");
			case "mDeviceIpVodConfigMap":
				return this.mDeviceIpVodConfigMap;
			case "mDrmTypes":
				return this.mDrmTypes;
			case "start":
				return new Closure(this, "start");
			case "mDrmTransportTypes":
				return this.mDrmTransportTypes;
			case "mResponseSetter":
				return this.mResponseSetter;
			case "isVodIpConfigNotEmpty":
				return new Closure(this, "isVodIpConfigNotEmpty");
			case "createBackoffModel":
				return new Closure(this, "createBackoffModel");
			case "addListener":
				return new Closure(this, "addListener");
			case "getIpLinearInstructionsById":
				return new Closure(this, "getIpLinearInstructionsById");
			case "hasReceivedData":
				return new Closure(this, "hasReceivedData");
			case "startProvisioningInfoSearch":
				return new Closure(this, "startProvisioningInfoSearch");
			case "mDeviceNpvrConfigMap":
				return this.mDeviceNpvrConfigMap;
			case "mQueryHeaders":
				return this.mQueryHeaders;
			case "getNpvrConfigurationById":
				return new Closure(this, "getNpvrConfigurationById");
			case "updateDeviceIdIfNeeded":
				return new Closure(this, "updateDeviceIdIfNeeded");
			case "getIpLinearConfiguration":
				return new Closure(this, "getIpLinearConfiguration");
			case "setNpvrConfiguration":
				return new Closure(this, "setNpvrConfiguration");
			case "provisionDeviceWithCubiware":
				return new Closure(this, "provisionDeviceWithCubiware");
			case "createAndInitBackoffModel":
				return new Closure(this, "createAndInitBackoffModel");
			case "setIpVodConfiguration":
				return new Closure(this, "setIpVodConfiguration");
			case "mListeners":
				return this.mListeners;
			case "mBackoffModel":
				return this.mBackoffModel;
			case "createDrmDeviceIdentifierModel":
				return new Closure(this, "createDrmDeviceIdentifierModel");
			case "onOperationCompleted":
				return new Closure(this, "onOperationCompleted");
			case "onRetryProvisioningInfoSearch":
				return new Closure(this, "onRetryProvisioningInfoSearch");
			case "getCallbackSeconds":
				return new Closure(this, "getCallbackSeconds");
			case "getNextDelay":
				return new Closure(this, "getNextDelay");
			case "storeProvisioningSettings":
				return new Closure(this, "storeProvisioningSettings");
			case "verifyDrmDeviceIds":
				return new Closure(this, "verifyDrmDeviceIds");
			case "getNpvrConfiguration":
				return new Closure(this, "getNpvrConfiguration");
			case "mModelState":
				return this.mModelState;
			case "destroy":
				return new Closure(this, "destroy");
			case "createModelUpdater":
				return new Closure(this, "createModelUpdater");
			case "onContinueStartrovisioningInfoSearch":
				return new Closure(this, "onContinueStartrovisioningInfoSearch");
			case "getIpVodConfigurationBySessionManagerType":
				return new Closure(this, "getIpVodConfigurationBySessionManagerType");
			case "processProvisioningInfoList":
				return new Closure(this, "processProvisioningInfoList");
			case "getModelState":
				return new Closure(this, "getModelState");
			case "getProvInfoModel":
				return new Closure(this, "getProvInfoModel");
			case "onRefreshCache":
				return new Closure(this, "onRefreshCache");
			case "notifyModelState":
				return new Closure(this, "notifyModelState");
			case "setCallbackSecondsByPolicy":
				return new Closure(this, "setCallbackSecondsByPolicy");
			case "createAndInitModelUpdater":
				return new Closure(this, "createAndInitModelUpdater");
			case "destroyModelUpdaterIfNeeded":
				return new Closure(this, "destroyModelUpdaterIfNeeded");
			case "isReady":
				return this.isReady;
			default:
				break;
		}
		
		// Names not handled above, including the static members, are resolved by HxObject.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Reflective write by name for the instance fields. The value is returned unchanged, and
	 * unknown names go to the superclass.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mModelUpdater":
				this.mModelUpdater = (ModelUpdater) value;
				return value;
			case "mHaveHandledResponse":
				// Boolean and string fields are converted through the runtime helpers. The other
				// fields are cast directly, so a value of the wrong type fails with a class cast
				// error.
				this.mHaveHandledResponse = haxe.lang.Runtime.toBool(value);
				return value;
			case "mCallbackSecondsByPolicy":
				this.mCallbackSecondsByPolicy = (EnumValueMap) value;
				return value;
			case "mProvisioningInfoSearchRetryMs":
				this.mProvisioningInfoSearchRetryMs = (Array) value;
				return value;
			case "mDefaultCallbackSeconds":
				this.mDefaultCallbackSeconds = (CallbackSeconds) value;
				return value;
			case "mDrmDeviceIdModel":
				this.mDrmDeviceIdModel = (DrmDeviceIdentifierModel) value;
				return value;
			case "mBackoffModelListener":
				this.mBackoffModelListener = (ModelListener2) value;
				return value;
			case "mProvisioningInfoSearchQuery":
				this.mProvisioningInfoSearchQuery = (IQueryQuestionAnswer) value;
				return value;
			case "mResponseGetter":
				this.mResponseGetter = (ResponseGetter) value;
				return value;
			case "mDeviceIpLinearConfigMap":
				this.mDeviceIpLinearConfigMap = (StringMap) value;
				return value;
			case "mBodyId":
				this.mBodyId = haxe.lang.Runtime.toString(value);
				return value;
			case "mDeviceIpVodConfigMap":
				this.mDeviceIpVodConfigMap = (StringMap) value;
				return value;
			case "mDrmTypes":
				this.mDrmTypes = (Array) value;
				return value;
			case "mDrmTransportTypes":
				this.mDrmTransportTypes = (Array) value;
				return value;
			case "mResponseSetter":
				this.mResponseSetter = (PersistentQueryCacheStore) value;
				return value;
			case "mDeviceNpvrConfigMap":
				this.mDeviceNpvrConfigMap = (StringMap) value;
				return value;
			case "mQueryHeaders":
				this.mQueryHeaders = (QueryPattern) value;
				return value;
			case "mListeners":
				this.mListeners = (Array) value;
				return value;
			case "mBackoffModel":
				this.mBackoffModel = (SignInRetryModel) value;
				return value;
			case "mModelState":
				this.mModelState = (ModelState) value;
				return value;
			case "isReady":
				this.isReady = haxe.lang.Runtime.toBool(value);
				return value;
			default:
				break;
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Adds this class's instance field names for reflection, then lets the superclass add its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("mModelState");
		baseArr.push("mModelUpdater");
		baseArr.push("isReady");
		baseArr.push("mHaveHandledResponse");
		baseArr.push("mDrmDeviceIdModel");
		baseArr.push("mBackoffModelListener");
		baseArr.push("mBackoffModel");
		baseArr.push("mProvisioningInfoSearchRetryMs");
		baseArr.push("mListeners");
		baseArr.push("mDrmTransportTypes");
		baseArr.push("mDrmTypes");
		baseArr.push("mCallbackSecondsByPolicy");
		baseArr.push("mQueryHeaders");
		baseArr.push("mResponseGetter");
		baseArr.push("mResponseSetter");
		baseArr.push("mProvisioningInfoSearchQuery");
		baseArr.push("mBodyId");
		baseArr.push("mDefaultCallbackSeconds");
		baseArr.push("mDeviceNpvrConfigMap");
		baseArr.push("mDeviceIpLinearConfigMap");
		baseArr.push("mDeviceIpVodConfigMap");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Reflective call by name with arguments taken positionally from dynargs. Methods with a
	 * result return it directly; void methods clear callSuper and produce null.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// callSuper stays 1 only for names not matched here, which are then passed to HxObject.
		int callSuper = 1;
		switch (field)
		{
			case "processProvisioningInfoSearchRequestResponse":
				this.processProvisioningInfoSearchRequestResponse(haxe.lang.Runtime.toString(dynargs.__get(0)));
				callSuper = 0;
				break;
			case "getDrmDeviceIdentifierModel":
				return this.getDrmDeviceIdentifierModel();
			case "setDefaultCallbackSeconds":
				this.setDefaultCallbackSeconds((CallbackSeconds) dynargs.__get(0));
				callSuper = 0;
				break;
			case "onCacheModelStartOrRefresh":
				this.onCacheModelStartOrRefresh(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				callSuper = 0;
				break;
			case "startUpdate":
				this.startUpdate();
				callSuper = 0;
				break;
			case "getIpVodConfiguration":
				return this.getIpVodConfiguration((Offer) dynargs.__get(0));
			case "getDefaultCallbackSecond":
				return this.getDefaultCallbackSecond();
			case "setConfigurationFromList":
				return this.setConfigurationFromList((ProvisioningInfoModel) dynargs.__get(0), haxe.lang.Runtime.toString(dynargs.__get(1)), (ProvisioningInfoList) dynargs.__get(2));
			case "updateModelStateIfNeeded":
				this.updateModelStateIfNeeded((ModelState) dynargs.__get(0));
				callSuper = 0;
				break;
			case "destroyQuery":
				this.destroyQuery();
				callSuper = 0;
				break;
			case "setListener":
				this.setListener((ModelListener2) dynargs.__get(0));
				callSuper = 0;
				break;
			case "onCachedData":
				this.onCachedData((Array) dynargs.__get(0));
				callSuper = 0;
				break;
			case "restoreSavedProvisioningSettings":
				this.restoreSavedProvisioningSettings();
				callSuper = 0;
				break;
			case "getIpVodConfigurationById":
				return this.getIpVodConfigurationById((Id) dynargs.__get(0));
			case "processProvisioningInfoSearchRequestResponseInternal":
				this.processProvisioningInfoSearchRequestResponseInternal((QueryRequest) dynargs.__get(0), haxe.lang.Runtime.toString(dynargs.__get(1)));
				callSuper = 0;
				break;
			case "createQuery":
				return this.createQuery((ProvisioningInfoSearch) dynargs.__get(0));
			case "hasIPLinearInstructions":
				return this.hasIPLinearInstructions();
			case "removeListener":
				this.removeListener((ModelListener2) dynargs.__get(0));
				callSuper = 0;
				break;
			case "setIpLinearConfiguration":
				this.setIpLinearConfiguration((IpLinearConfigurationList) dynargs.__get(0));
				callSuper = 0;
				break;
			case "hasDrmCustomHeaders":
				return this.hasDrmCustomHeaders();
			case "onInitialize":
				this.onInitialize((ResponseGetter) dynargs.__get(0));
				callSuper = 0;
				break;
			case "stop":
				this.stop();
				callSuper = 0;
				break;
			case "constructProvisioningInfoSearchRequest":
				return this.constructProvisioningInfoSearchRequest(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "start":
				this.start();
				callSuper = 0;
				break;
			case "isVodIpConfigNotEmpty":
				return this.isVodIpConfigNotEmpty();
			case "createBackoffModel":
				return this.createBackoffModel();
			case "addListener":
				this.addListener((ModelListener2) dynargs.__get(0));
				callSuper = 0;
				break;
			case "getIpLinearInstructionsById":
				return this.getIpLinearInstructionsById((Id) dynargs.__get(0));
			case "hasReceivedData":
				return this.hasReceivedData();
			case "startProvisioningInfoSearch":
				this.startProvisioningInfoSearch(haxe.lang.Runtime.toString(dynargs.__get(0)));
				callSuper = 0;
				break;
			case "getNpvrConfigurationById":
				return this.getNpvrConfigurationById((Id) dynargs.__get(0));
			case "updateDeviceIdIfNeeded":
				this.updateDeviceIdIfNeeded((Station) dynargs.__get(0), (CloudRecording) dynargs.__get(1), (Offer) dynargs.__get(2), (ModelListener2) dynargs.__get(3));
				callSuper = 0;
				break;
			case "getIpLinearConfiguration":
				return this.getIpLinearConfiguration((Station) dynargs.__get(0));
			case "setNpvrConfiguration":
				this.setNpvrConfiguration((NpvrConfigurationList) dynargs.__get(0));
				callSuper = 0;
				break;
			case "provisionDeviceWithCubiware":
				this.provisionDeviceWithCubiware((Device2) dynargs.__get(0));
				callSuper = 0;
				break;
			case "createAndInitBackoffModel":
				this.createAndInitBackoffModel();
				callSuper = 0;
				break;
			case "setIpVodConfiguration":
				this.setIpVodConfiguration((IpVodConfigurationList) dynargs.__get(0));
				callSuper = 0;
				break;
			case "createDrmDeviceIdentifierModel":
				return this.createDrmDeviceIdentifierModel();
			case "onOperationCompleted":
				this.onOperationCompleted((BackoffState) dynargs.__get(0));
				callSuper = 0;
				break;
			case "onRetryProvisioningInfoSearch":
				this.onRetryProvisioningInfoSearch((ModelListener2) dynargs.__get(0));
				callSuper = 0;
				break;
			case "getCallbackSeconds":
				return this.getCallbackSeconds((ProvisioningInfoType) dynargs.__get(0));
			case "getNextDelay":
				return this.getNextDelay(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "storeProvisioningSettings":
				this.storeProvisioningSettings(haxe.lang.Runtime.toString(dynargs.__get(0)), (ProvisioningInfoList) dynargs.__get(1));
				callSuper = 0;
				break;
			case "verifyDrmDeviceIds":
				return this.verifyDrmDeviceIds((Array) dynargs.__get(0));
			case "getNpvrConfiguration":
				return this.getNpvrConfiguration((CloudRecording) dynargs.__get(0));
			case "destroy":
				this.destroy();
				callSuper = 0;
				break;
			case "createModelUpdater":
				return this.createModelUpdater();
			case "onContinueStartrovisioningInfoSearch":
				this.onContinueStartrovisioningInfoSearch();
				callSuper = 0;
				break;
			case "getIpVodConfigurationBySessionManagerType":
				return this.getIpVodConfigurationBySessionManagerType((IpVodSessionManagerType) dynargs.__get(0));
			case "processProvisioningInfoList":
				this.processProvisioningInfoList(haxe.lang.Runtime.toString(dynargs.__get(0)), (ProvisioningInfoList) dynargs.__get(1));
				callSuper = 0;
				break;
			case "getModelState":
				return this.getModelState();
			case "getProvInfoModel":
				return this.getProvInfoModel((Device2) dynargs.__get(0));
			case "onRefreshCache":
				this.onRefreshCache((PersistentQueryCacheStore) dynargs.__get(0), haxe.lang.Runtime.toString(dynargs.__get(1)));
				callSuper = 0;
				break;
			case "notifyModelState":
				this.notifyModelState(haxe.lang.Runtime.toInt(dynargs.__get(0)), (ModelError) dynargs.__get(1));
				callSuper = 0;
				break;
			case "setCallbackSecondsByPolicy":
				this.setCallbackSecondsByPolicy((ProvisioningInfoCallbackPolicy) dynargs.__get(0));
				callSuper = 0;
				break;
			case "createAndInitModelUpdater":
				this.createAndInitModelUpdater();
				callSuper = 0;
				break;
			case "destroyModelUpdaterIfNeeded":
				this.destroyModelUpdaterIfNeeded();
				callSuper = 0;
				break;
			default:
				break;
		}
		
		// The superclass is consulted only for names this switch does not know.
		if (callSuper != 0)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		
		return null;
	}
}
