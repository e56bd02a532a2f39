/*
 * Keeps the guide's station list for one body id. start() sends a station search; when a cache
 * getter is set, it asks the getter for a cached copy first and runs the query only once
 * onRefreshCache is called. parseStationResponseInternal rebuilds a station-id map and two lists
 * of streamable ids, one for in-home use and one for out-of-home (OOH) use, by checking each
 * station against the current device and feature flags. Provisioning checks then record
 * per-station problems that isStationStreamingValid reads back. Listeners get onModelReady when
 * the map holds any station and onModelError otherwise. Failures are retried either through a
 * core-thread retry timer or, under a feature flag, through a ModelUpdater that lasts until the
 * next successful parse.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.trio.DrmType;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpLinearConfiguration;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StationList;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TransportEncodingType;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.logger.DiagnosticLogLevel;
import com.torvatro.platform.logger.DiagnosticLogger;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.SchemaVersion;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.ModelState;
import com.torvatro.uimodels.common.FeatureModelContract;
import com.torvatro.uimodels.common.ModelUpdater;
import com.torvatro.uimodels.common.ModelUpdaterImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ProvisioningInfoModel;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore;
import com.torvatro.uimodels.model.persistentquerycache.ResponseGetter;
import com.torvatro.uimodels.stream.StreamingUtils;
import com.torvatro.uimodels.utils.GuideRequestFactory;
import com.torvatro.uimodels.utils.LocationUtils;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.QueryRequest;
import unnamed.FeatureFlags;

public class StationModelImpl extends HxObject implements PersistentQueryCacheListener, FeatureModelContract, StationChannelModel
{
	/**
	 * Reflection metadata set in the static block below: it tags createModelUpdater,
	 * validateProvisioning and validateStationProvisioning as test_overridable.
	 */
	static public Object __meta__;
	static public String TAG = "StationModel";
	/**
	 * Debug channel keyed by TAG. onContinueStart and parseStationResponseInternal print trace
	 * lines through it only when level 1 is enabled.
	 */
	static public DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(com.torvatro.uimodels.model.channel.StationModelImpl.TAG);
	static public int STATION_SEARCH_RETRY_PERIOD_MIN = 5;
	/**
	 * Set true by notifyModelReady. Cleared when start() begins a new query and when the model is
	 * destroyed. isModelReady returns it.
	 */
	public boolean isReady;
	/**
	 * Maps a station id string to the reason that station cannot stream. A missing key means
	 * PLAYABLE. Each parse replaces the map, and both the parse loop and
	 * validateStationProvisioning fill it.
	 */
	public StringMap<StreamChannelPlayability> mBadLinearConfigs;
	public String mBodyId;
	/**
	 * Supported transport encodings. They are copied into the station search request only when the
	 * request's schema version allows that field and the array is non-null.
	 */
	public Array<TransportEncodingType> mDrmTransportTypes;
	public Array<DrmType> mDrmTypes;
	/**
	 * Set when start() finds station search disabled on the platform. While true,
	 * isStationStreamingValid reports every station as PLAYABLE.
	 */
	public boolean mIsEmptyForDVR;
	/**
	 * Listeners notified by notifyModelReady and notifyModelError. destroy() swaps in an empty
	 * array rather than null, so a later notification reaches no one.
	 */
	public Array<ModelListener2> mListeners;
	public ModelState mModelState;
	public ModelUpdater mModelUpdater;
	public IQueryQuestionAnswer mStationSearchQuery;
	/**
	 * Incremented each time the retry timer fires and reset to 0 once a parse yields stations.
	 */
	public int mStationSearchRetryCounter;
	/**
	 * Timer owned by this model. stopStationSearchRetryTimer stops it, hands it back to
	 * TimerService and clears the reference.
	 */
	public Timer2 mStationSearchRetryTimer;

	static
	{
		com.torvatro.uimodels.model.channel.StationModelImpl.__meta__ = new DynamicObject(new String[]{ "fields" }, new Object[]{ new DynamicObject(new String[]{ "createModelUpdater", "validateProvisioning", "validateStationProvisioning" }, new Object[]{ new DynamicObject(new String[]{ "test_overridable" }, new Object[]{ null }, new String[]{  }, new double[]{  }), new DynamicObject(new String[]{ "test_overridable" }, new Object[]{ null }, new String[]{  }, new double[]{  }), new DynamicObject(new String[]{ "test_overridable" }, new Object[]{ null }, new String[]{  }, new double[]{  }) }, new String[]{  }, new double[]{  }) }, new String[]{  }, new double[]{  });
	}

	/**
	 * Provisioning listener registered by validateProvisioning when provisioning data has not
	 * arrived yet. Stations are validated after that data arrives.
	 */
	public CvmRefreshListener mProvInfoDelegate;
	/**
	 * Headers for forwarding the query to a remote mind. Set in start() only when a soft TSN
	 * exists, otherwise null. onContinueStart passes them to the query.
	 */
	public QueryPattern mQueryHeaders;
	/**
	 * Cache reader passed in through onInitialize. When set, start() asks it for a cached response
	 * before querying.
	 */
	public ResponseGetter mResponseGetter;
	/**
	 * Cache writer passed in through onRefreshCache. It stores each StationList response and is
	 * told when an update fails.
	 */
	public PersistentQueryCacheStore mResponseSetter;
	/**
	 * Station lookup keyed by Id.toString(). getStation and updateStationUri must use the same key
	 * form.
	 */
	public StringMap<Station> mStationIdToStationMap;
	/**
	 * Ids streamable in the home. validateStationProvisioning checks only this list, not the OOH
	 * one.
	 */
	public Array<Id> mStreamableStationIds;

	/**
	 * Bare instance for reflective creation. No field is initialised, so the lists and maps stay
	 * null until assigned.
	 */
	public StationModelImpl(EmptyObject empty) {
	}

	public StationModelImpl(String bodyId, ModelListener2 listener, Array<DrmType> drmTypes, Array<TransportEncodingType> drmTransportTypes) {
		com.torvatro.uimodels.model.channel.StationModelImpl.__hx_ctor_com_torvatro_uimodels_model_channel_StationModelImpl(this, bodyId, listener, drmTypes, drmTransportTypes);
	}

	/**
	 * Sets defaults, then stores the DRM capabilities and adds the optional first listener. The
	 * OOH list is created here only when the streaming flag is on. Every successful parse
	 * recreates it anyway.
	 */
	static public void __hx_ctor_com_torvatro_uimodels_model_channel_StationModelImpl(com.torvatro.uimodels.model.channel.StationModelImpl _hx_this, String bodyId, ModelListener2 listener, Array<DrmType> drmTypes, Array<TransportEncodingType> drmTransportTypes) {
		_hx_this.mModelState = ModelState.UNKNOWN;
		_hx_this.mQueryHeaders = null;
		_hx_this.mResponseGetter = null;
		_hx_this.mResponseSetter = null;
		_hx_this.mIsEmptyForDVR = false;
		_hx_this.mBadLinearConfigs = null;
		_hx_this.mStationSearchRetryCounter = 0;
		_hx_this.mBodyId = bodyId;
		_hx_this.mDrmTypes = drmTypes;
		_hx_this.mDrmTransportTypes = drmTransportTypes;
		_hx_this.mListeners = new Array<ModelListener2>(new ModelListener2[]{});
		// A null listener is skipped, so the model can start with no listeners.
		if ((listener != null)) {
			_hx_this.mListeners.push(listener);
		}
		
		_hx_this.mStationIdToStationMap = new StringMap<Station>();
		_hx_this.mStreamableStationIds = new Array<Id>();
		_hx_this.mBadLinearConfigs = new StringMap<StreamChannelPlayability>();
		if (FeatureFlags.getBool(RuntimeValueEnum.SILVER_STREAK_STREAMING_ENABLED, null, null)) {
			_hx_this.mOOHStreamableStationIds = new Array<Id>();
		}
		
	}

	static public Object __hx_createEmpty() {
		return new com.torvatro.uimodels.model.channel.StationModelImpl(haxe.lang.EmptyObject.EMPTY);
	}

	/**
	 * Reflective factory. It expects the four constructor arguments in order: body id, listener,
	 * DRM types, transport encodings.
	 */
	static public Object __hx_create(Array arr) {
		return new com.torvatro.uimodels.model.channel.StationModelImpl(Runtime.toString(arr.__get(0)), ( (ModelListener2) (arr.__get(1)) ), ( (Array<DrmType>) (arr.__get(2)) ), ( (Array<TransportEncodingType>) (arr.__get(3)) ));
	}

	/**
	 * Ids streamable out of home. Every entry is also in mStreamableStationIds, because each push
	 * here is paired with a push there.
	 */
	public Array<Id> mOOHStreamableStationIds;

	/**
	 * Reflective read by member name. Field names return the current value, method names return a
	 * Closure bound to this instance, and unknown names fall through to HxObject.
	 */
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
		case "mModelUpdater":
			return this.mModelUpdater;
		
		case "onCacheModelStartOrRefresh":
			return new Closure(this, "onCacheModelStartOrRefresh");
		
		case "startUpdate":
			return new Closure(this, "startUpdate");
		
		case "handleStationErrorResponse":
			return new Closure(this, "handleStationErrorResponse");
		
		case "isStationStreamingValid":
			return new Closure(this, "isStationStreamingValid");
		
		case "mStationSearchQuery":
			return this.mStationSearchQuery;
		
		case "updateModelStateIfNeeded":
			return new Closure(this, "updateModelStateIfNeeded");
		
		case "updateStationUri":
			return new Closure(this, "updateStationUri");
		
		case "mProvInfoDelegate":
			return this.mProvInfoDelegate;
		
		case "onContinueStart":
			return new Closure(this, "onContinueStart");
		
		case "setListener":
			return new Closure(this, "setListener");
		
		case "onCachedData":
			return new Closure(this, "onCachedData");
		
		case "mStationSearchRetryCounter":
			return this.mStationSearchRetryCounter;
		
		case "getStation":
			return new Closure(this, "getStation");
		
		case "noTuningUris":
			return new Closure(this, "noTuningUris");
		
		case "parseStationResponseInternal":
			return new Closure(this, "parseStationResponseInternal");
		
		case "mStationIdToStationMap":
			return this.mStationIdToStationMap;
		
		case "removeListener":
			return new Closure(this, "removeListener");
		
		case "mOOHStreamableStationIds":
			return this.mOOHStreamableStationIds;
		
		case "mResponseGetter":
			return this.mResponseGetter;
		
		case "destroyModelUpdater":
			return new Closure(this, "destroyModelUpdater");
		
		case "onInitialize":
			return new Closure(this, "onInitialize");
		
		case "mBodyId":
			return this.mBodyId;
		
		case "isModelReady":
			return new Closure(this, "isModelReady");
		
		case "stop":
			return new Closure(this, "stop");
		
		case "parseStationResponse":
			return new Closure(this, "parseStationResponse");
		
		case "mDrmTypes":
			return this.mDrmTypes;
		
		case "start":
			return new Closure(this, "start");
		
		case "mDrmTransportTypes":
			return this.mDrmTransportTypes;
		
		case "mResponseSetter":
			return this.mResponseSetter;
		
		case "mStreamableStationIds":
			return this.mStreamableStationIds;
		
		case "addListener":
			return new Closure(this, "addListener");
		
		case "mQueryHeaders":
			return this.mQueryHeaders;
		
		case "mBadLinearConfigs":
			return this.mBadLinearConfigs;
		
		case "validateStationProvisioning":
			return new Closure(this, "validateStationProvisioning");
		
		case "stopStationSearchRetryTimer":
			return new Closure(this, "stopStationSearchRetryTimer");
		
		case "mListeners":
			return this.mListeners;
		
		case "mIsEmptyForDVR":
			return this.mIsEmptyForDVR;
		
		case "mStationSearchRetryTimer":
			return this.mStationSearchRetryTimer;
		
		case "getStreamableStationIds":
			return new Closure(this, "getStreamableStationIds");
		
		case "mModelState":
			return this.mModelState;
		
		case "destroy":
			return new Closure(this, "destroy");
		
		case "createModelUpdater":
			return new Closure(this, "createModelUpdater");
		
		case "validateProvisioning":
			return new Closure(this, "validateProvisioning");
		
		case "addTranscoderStreamableStationId":
			return new Closure(this, "addTranscoderStreamableStationId");
		
		case "onStationSearchRetryTimerFired":
			return new Closure(this, "onStationSearchRetryTimerFired");
		
		case "getModelState":
			return new Closure(this, "getModelState");
		
		case "onRefreshCache":
			return new Closure(this, "onRefreshCache");
		
		case "notifyModelError":
			return new Closure(this, "notifyModelError");
		
		case "notifyModelReady":
			return new Closure(this, "notifyModelReady");
		
		case "isReady":
			return this.isReady;
		
		case "startStationSearchTimer":
			return new Closure(this, "startStationSearchTimer");
		
		default:
			break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Numeric reflective read. Only the retry counter is a numeric field, returned as a double.
	 */
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
		case "mStationSearchRetryCounter":
			return ((double) (this.mStationSearchRetryCounter) );
		
		default:
			break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * Adds this class's field names to baseArr before the superclass adds its own.
	 */
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("mModelState");
		baseArr.push("mQueryHeaders");
		baseArr.push("mResponseGetter");
		baseArr.push("mResponseSetter");
		baseArr.push("mIsEmptyForDVR");
		baseArr.push("mBadLinearConfigs");
		baseArr.push("mProvInfoDelegate");
		baseArr.push("mModelUpdater");
		baseArr.push("mDrmTransportTypes");
		baseArr.push("mDrmTypes");
		baseArr.push("mStationSearchRetryCounter");
		baseArr.push("mStationSearchRetryTimer");
		baseArr.push("isReady");
		baseArr.push("mListeners");
		baseArr.push("mBodyId");
		baseArr.push("mStationSearchQuery");
		baseArr.push("mOOHStreamableStationIds");
		baseArr.push("mStreamableStationIds");
		baseArr.push("mStationIdToStationMap");
		super.__hx_getFields(baseArr);
	}

	/**
	 * Reflective call by method name. Each argument in dynargs is cast to the parameter type. Void
	 * methods return null, and unknown names go to the superclass.
	 */
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
		case "onCacheModelStartOrRefresh":
			this.onCacheModelStartOrRefresh(Runtime.toBool(dynargs.__get(0)));
			return null;
		
		case "startUpdate":
			this.startUpdate();
			return null;
		
		case "handleStationErrorResponse":
			this.handleStationErrorResponse(dynargs.__get(0));
			return null;
		
		case "isStationStreamingValid":
			return this.isStationStreamingValid(( (Id) (dynargs.__get(0)) ));
		
		case "updateModelStateIfNeeded":
			this.updateModelStateIfNeeded(( (ModelState) (dynargs.__get(0)) ));
			return null;
		
		case "updateStationUri":
			this.updateStationUri(( (Id) (dynargs.__get(0)) ), ( (StreamingDeviceType) (dynargs.__get(1)) ), Runtime.toString(dynargs.__get(2)), Runtime.toString(dynargs.__get(3)));
			return null;
		
		case "onContinueStart":
			this.onContinueStart();
			return null;
		
		case "setListener":
			this.setListener(( (ModelListener2) (dynargs.__get(0)) ));
			return null;
		
		case "onCachedData":
			this.onCachedData(( (Array<QueryRequest>) (dynargs.__get(0)) ));
			return null;
		
		case "getStation":
			return this.getStation(( (Id) (dynargs.__get(0)) ));
		
		case "noTuningUris":
			return this.noTuningUris(( (Array<String>) (dynargs.__get(0)) ));
		
		case "parseStationResponseInternal":
			this.parseStationResponseInternal(( (QueryRequest) (dynargs.__get(0)) ));
			return null;
		
		case "removeListener":
			this.removeListener(( (ModelListener2) (dynargs.__get(0)) ));
			return null;
		
		case "destroyModelUpdater":
			this.destroyModelUpdater();
			return null;
		
		case "onInitialize":
			this.onInitialize(( (ResponseGetter) (dynargs.__get(0)) ));
			return null;
		
		case "isModelReady":
			return this.isModelReady();
		
		case "stop":
			this.stop();
			return null;
		
		case "parseStationResponse":
			this.parseStationResponse(dynargs.__get(0));
			return null;
		
		case "start":
			this.start();
			return null;
		
		case "addListener":
			this.addListener(( (ModelListener2) (dynargs.__get(0)) ));
			return null;
		
		case "validateStationProvisioning":
			this.validateStationProvisioning(( (ProvisioningInfoModel) (dynargs.__get(0)) ));
			return null;
		
		case "stopStationSearchRetryTimer":
			this.stopStationSearchRetryTimer();
			return null;
		
		case "getStreamableStationIds":
			return this.getStreamableStationIds();
		
		case "destroy":
			this.destroy();
			return null;
		
		case "createModelUpdater":
			return this.createModelUpdater();
		
		case "validateProvisioning":
			this.validateProvisioning();
			return null;
		
		case "addTranscoderStreamableStationId":
			this.addTranscoderStreamableStationId(( (Station) (dynargs.__get(0)) ));
			return null;
		
		case "onStationSearchRetryTimerFired":
			this.onStationSearchRetryTimerFired(( (Timer2) (dynargs.__get(0)) ));
			return null;
		
		case "getModelState":
			return this.getModelState();
		
		case "onRefreshCache":
			this.onRefreshCache(( (PersistentQueryCacheStore) (dynargs.__get(0)) ), Runtime.toString(dynargs.__get(1)));
			return null;
		
		case "notifyModelError":
			this.notifyModelError(( (ModelError) (dynargs.__get(0)) ));
			return null;
		
		case "notifyModelReady":
			this.notifyModelReady();
			return null;
		
		case "startStationSearchTimer":
			this.startStationSearchTimer();
			return null;
		
		default:
			break;
		}
		return super.__hx_invokeField(field, dynargs);
	}

	/**
	 * Reflective write by field name. It casts or converts the value to the field's type and
	 * returns the value as given.
	 */
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
		case "mModelUpdater":
			this.mModelUpdater = ( (ModelUpdater) (value) );
			return value;
		
		case "mStationSearchQuery":
			this.mStationSearchQuery = ( (IQueryQuestionAnswer) (value) );
			return value;
		
		case "mProvInfoDelegate":
			this.mProvInfoDelegate = ( (CvmRefreshListener) (value) );
			return value;
		
		case "mStationSearchRetryCounter":
			this.mStationSearchRetryCounter = Runtime.toInt(value);
			return value;
		
		case "mStationIdToStationMap":
			this.mStationIdToStationMap = ( (StringMap<Station>) (value) );
			return value;
		
		case "mOOHStreamableStationIds":
			this.mOOHStreamableStationIds = ( (Array<Id>) (value) );
			return value;
		
		case "mResponseGetter":
			this.mResponseGetter = ( (ResponseGetter) (value) );
			return value;
		
		case "mBodyId":
			this.mBodyId = Runtime.toString(value);
			return value;
		
		case "mDrmTypes":
			this.mDrmTypes = ( (Array<DrmType>) (value) );
			return value;
		
		case "mDrmTransportTypes":
			this.mDrmTransportTypes = ( (Array<TransportEncodingType>) (value) );
			return value;
		
		case "mResponseSetter":
			this.mResponseSetter = ( (PersistentQueryCacheStore) (value) );
			return value;
		
		case "mStreamableStationIds":
			this.mStreamableStationIds = ( (Array<Id>) (value) );
			return value;
		
		case "mQueryHeaders":
			this.mQueryHeaders = ( (QueryPattern) (value) );
			return value;
		
		case "mBadLinearConfigs":
			this.mBadLinearConfigs = ( (StringMap<StreamChannelPlayability>) (value) );
			return value;
		
		case "mListeners":
			this.mListeners = ( (Array<ModelListener2>) (value) );
			return value;
		
		case "mIsEmptyForDVR":
			this.mIsEmptyForDVR = Runtime.toBool(value);
			return value;
		
		case "mStationSearchRetryTimer":
			this.mStationSearchRetryTimer = ( (Timer2) (value) );
			return value;
		
		case "mModelState":
			this.mModelState = ( (ModelState) (value) );
			return value;
		
		case "isReady":
			this.isReady = Runtime.toBool(value);
			return value;
		
		default:
			break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	/**
	 * Numeric reflective write. The double is truncated to int for the retry counter.
	 */
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
		case "mStationSearchRetryCounter":
			this.mStationSearchRetryCounter = ( (int) (value) );
			return value;
		
		default:
			break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	/**
	 * Ignores null and listeners already present, so adding the same listener twice still gives
	 * one notification per event.
	 */
	public void addListener(ModelListener2 listener) {
		if (((listener != null) && (this.mListeners.indexOf(listener, null) == -1))) {
			this.mListeners.push(listener);
		}
		
	}

	/**
	 * Transcoder path: a station restricted for the device type is skipped entirely. An
	 * unrestricted one joins the in-home list and, if it is also not restricted out of home, the
	 * OOH list. The id comes from field 166 after the descriptor audits the read.
	 */
	public void addTranscoderStreamableStationId(Station station) {
		if ( ! (com.torvatro.uimodels.stream.StbStreamingRestrictions.isStbStreamingRestrictedforStationByDeviceType(station))) {
			station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
			Id id = ( (Id) (station.mFields.get(166)) );
			this.mStreamableStationIds.push(id);
			if ( ! (com.torvatro.uimodels.stream.StbStreamingRestrictions.isStbStreamingRestrictedforStationOOH(station))) {
				station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
				Id id1 = ( (Id) (station.mFields.get(166)) );
				this.mOOHStreamableStationIds.push(id1);
			}
			
		}
		
	}

	/**
	 * Builds the retry driver used when the model-retry flag is on. It is passed this model as its
	 * owner.
	 */
	public ModelUpdater createModelUpdater() {
		return new ModelUpdaterImpl(this, null);
	}

	/**
	 * Stops the retry timer before dropping the query, so a pending retry cannot start a new
	 * search on a torn-down model.
	 */
	public void destroy() {
		this.stopStationSearchRetryTimer();
		if ((this.mStationSearchQuery != null)) {
			this.mStationSearchQuery.destroy();
		}
		
		this.mListeners = new Array<ModelListener2>(new ModelListener2[]{});
		this.mStationIdToStationMap = null;
		this.mStreamableStationIds = null;
		this.mOOHStreamableStationIds = null;
		this.destroyModelUpdater();
		this.isReady = false;
	}

	/**
	 * A second call does nothing, because the reference is cleared after destroy().
	 */
	public void destroyModelUpdater() {
		if ((this.mModelUpdater != null)) {
			this.mModelUpdater.destroy();
			this.mModelUpdater = null;
		}
		
	}

	public ModelState getModelState() {
		return this.mModelState;
	}

	/**
	 * Looks up by the id's string form. It returns null for an unknown id or before any parse.
	 */
	public Station getStation(Id stationId) {
		String key = stationId.toString();
		return ( (Station) (this.mStationIdToStationMap.get(key)) );
	}

	/**
	 * Returns null when there is no current device. A device with watch-on-TV actions that is not
	 * in local mode gets the OOH list. Every other device gets the in-home list.
	 */
	public Array<Id> getStreamableStationIds() {
		Array<Id> streamableStationIds = null;
		if (CoreImpl.getInstanceInternal().getDeviceManagerInternal().hasCurrentDevice()) {
			Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
			if (( device.supportsWatchOnTvActions() && ! (device.isLocalMode()) )) {
				streamableStationIds = this.mOOHStreamableStationIds;
			}
			else {
				streamableStationIds = this.mStreamableStationIds;
			}
			
		}
		
		return streamableStationIds;
	}

	/**
	 * Reached from parseStationResponseInternal with null, and possibly from handlers with a flag.
	 * A non-null argument is converted to bool, where true marks an empty list. The query must
	 * exist, because its response is read here.
	 */
	public void handleStationErrorResponse(Object responseArg) {
		boolean response = false;
		if ( ! (Runtime.eq(responseArg, null)) ) {
			response = Runtime.toBool(responseArg);
		}
		
		Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.ERROR, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, " handleStationErrorResponse"}));
		TrioError error;
		ModelError modelError;
		ModelState modelState;
		// Chooses the error. A TrioError reply wins and gives ERROR_RESPONSE. Otherwise a true
		// flag gives EMPTY_RESPONSE, and anything else gives ERROR_RESPONSE. For example, a null
		// argument with a StationList reply takes the last branch.
		if ( ((this.mStationSearchQuery.get_response() instanceof TrioError)) ) {
			error = ( (TrioError) (this.mStationSearchQuery.get_response()) );
			modelError = ModelErrorImpl.create(error);
			modelState = ModelState.ERROR_RESPONSE;
		}
		else if (response) {
			error = TrioError.create(ErrorCode.INTERNAL_ERROR, "StationList is Empty.");
			modelError = ModelErrorImpl.create(error);
			modelState = ModelState.EMPTY_RESPONSE;
		}
		else {
			error = TrioError.create(ErrorCode.INTERNAL_ERROR, "Response is not StationList");
			modelError = ModelErrorImpl.create(error);
			modelState = ModelState.ERROR_RESPONSE;
		}
		
		this.updateModelStateIfNeeded(modelState);
		// Flag on: the first failure notifies listeners and creates and starts a ModelUpdater.
		// Later failures only report to that updater, so listeners do not hear them again from
		// here.
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null)) {
			if ((this.mModelUpdater == null)) {
				this.notifyModelError(modelError);
				this.mModelUpdater = this.createModelUpdater();
				this.mModelUpdater.start();
			}
			else {
				this.mModelUpdater.onModelError(null);
			}
			
		}
		else {
			// Flag off: the state moves to its retry form. For example, EMPTY_RESPONSE becomes
			// EMPTY_RESPONSE_RETRY. A retry is then scheduled on the core thread, and listeners
			// hear the error each time.
			this.updateModelStateIfNeeded((((this.mModelState == ModelState.EMPTY_RESPONSE)) ? ModelState.EMPTY_RESPONSE_RETRY : ModelState.ERROR_RESPONSE_RETRY));
			this.startStationSearchTimer();
			this.notifyModelError(modelError);
		}
		
		// Tells the cache store the refresh failed, so the cached entry is not replaced by this
		// failure.
		if ((this.mResponseSetter != null)) {
			this.mResponseSetter.failedToUpdate(true);
		}
		
	}

	public boolean isModelReady() {
		return this.isReady;
	}

	/**
	 * Stations are PLAYABLE unless their id string has an entry in mBadLinearConfigs. A null id is
	 * PLAYABLE too. DVR mode skips the lookup altogether.
	 */
	public StreamChannelPlayability isStationStreamingValid(Id id) {
		if (this.mIsEmptyForDVR) {
			return StreamChannelPlayability.PLAYABLE;
		}
		
		boolean hasValidId = false;
		if ((id != null)) {
			hasValidId = true;
		}
		
		boolean isPresent = false;
		if (hasValidId) {
			String key = id.toString();
			isPresent = this.mBadLinearConfigs.exists(key);
		}
		
		if ((hasValidId && isPresent)) {
			String key1 = id.toString();
			return ( (StreamChannelPlayability) (this.mBadLinearConfigs.get(key1)) );
		}
		else {
			return StreamChannelPlayability.PLAYABLE;
		}
		
	}

	/**
	 * Returns false as soon as any entry is non-empty. An empty array, or one holding only empty
	 * strings, gives true.
	 */
	public boolean noTuningUris(Array<String> uris) {
		{
			int i = 0;
			while ((i < uris.length)) {
				String uri = uris.__get(i);
				++i;
				if (  !(com.torvatro.core.util.StringUtil.isEmpty(uri)) ) {
					return false;
				}
				
			}
			
		}
		return true;
	}

	public void notifyModelError(ModelError error) {
		// Iterates a copy, so a listener that adds or removes listeners during the callback does
		// not change who is called in this round.
		Array<ModelListener2> listeners = this.mListeners.copy();
		{
			int i = 0;
			while ((i < listeners.length)) {
				ModelListener2 listener = listeners.__get(i);
				++i;
				listener.onModelError(error);
			}
			
		}
		
	}

	public void notifyModelReady() {
		// Set before notifying, so listeners that call isModelReady from onModelReady already see
		// true.
		this.isReady = true;
		Array<ModelListener2> listeners = this.mListeners.copy();
		{
			int i = 0;
			while ((i < listeners.length)) {
				ModelListener2 listener = listeners.__get(i);
				++i;
				listener.onModelReady();
			}
			
		}
		
	}

	/**
	 * Same sequence as startUpdate. The REFRESH_QUERY_INPROGRESS state set here survives start(),
	 * because start() does not overwrite in-progress refresh or retry states.
	 */
	public void onCacheModelStartOrRefresh(boolean canUseCache) {
		this.stop();
		this.updateModelStateIfNeeded(ModelState.REFRESH_QUERY_INPROGRESS);
		Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, " refresh query inprogress"}));
		this.start();
	}

	/**
	 * Cache callback. It asserts that exactly one cached object is passed and that it is a trio
	 * object, then parses it like a live reply. It is not written back to the cache.
	 */
	public void onCachedData(Array<QueryRequest> objects) {
		{
			boolean condition = ((objects != null) && (objects.length == 1));
			if ( ! (condition) ) {
				Asserts.INTERNAL_fail(false, false, "objects != null && objects.length == 1", "Should be exactly one object", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.channel.StationModelImpl", "StationModelImpl.hx", "onCachedData" }, new String[]{ "lineNumber" }, new double[]{ 249 }));
			}
			
		}
		
		{
			boolean condition1 = (objects.__get(0) instanceof ITrioObject);
			if ( ! (condition1) ) {
				Asserts.INTERNAL_fail(false, false, "Std.is(objects[0], ITrioObject)", null, new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.channel.StationModelImpl", "StationModelImpl.hx", "onCachedData" }, new String[]{ "lineNumber" }, new double[]{ 252 }));
			}
			
		}
		
		ITrioObject cachedObject = ( (ITrioObject) (objects.__get(0)) );
		this.parseStationResponseInternal(cachedObject);
	}

	public void onContinueStart() {
		if (com.torvatro.uimodels.model.channel.StationModelImpl.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) (com.torvatro.uimodels.model.channel.StationModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(0.0, " onContinueStart");
		}
		
		// Sends the query built by start(). The forwarding headers must already be stored, which
		// start() does before calling this.
		this.mStationSearchQuery.start(this.mQueryHeaders, null);
	}

	public void onInitialize(ResponseGetter getter) {
		this.mResponseGetter = getter;
	}

	/**
	 * Keeps the store so later replies can be written to the cache, then sends the live query.
	 */
	public void onRefreshCache(PersistentQueryCacheStore setter, String cacheName) {
		this.mResponseSetter = setter;
		this.onContinueStart();
	}

	/**
	 * The timer callback only counts the attempt. The retry work is handed to the core thread
	 * through StationSearchRetryRunnable.
	 */
	public void onStationSearchRetryTimerFired(Timer2 timer) {
		++this.mStationSearchRetryCounter;
		CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.channel.StationSearchRetryRunnable(this));
	}

	/**
	 * Parses first. The reply is cached only when it is a StationList and a cache store is
	 * present, so error replies never replace the cached copy.
	 */
	public void parseStationResponse(Object _response) {
		QueryRequest request = ( (QueryRequest) (_response) );
		this.parseStationResponseInternal(request);
		if (((this.mResponseSetter != null) && ( (_response instanceof StationList) ))) {
			this.mResponseSetter.setObject(request, null);
		}
		
	}

	public void parseStationResponseInternal(QueryRequest response) {
		if (com.torvatro.uimodels.model.channel.StationModelImpl.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) (com.torvatro.uimodels.model.channel.StationModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(0.0, " parseStationResponseInternal");
		}
		
		// Bad configs are cleared before every parse, even a failed one, so stale problems from an
		// earlier list do not carry over.
		this.mBadLinearConfigs = new StringMap<StreamChannelPlayability>();
		StationList stationList = null;
		if (( (response instanceof StationList) )) {
			stationList = ( (StationList) (response) );
		}
		
		if ((stationList != null)) {
			// Rebuilt only for a StationList. A failed reply leaves the earlier map and lists
			// untouched.
			this.mStationIdToStationMap = new StringMap<Station>();
			this.mStreamableStationIds = new Array<Id>();
			this.mOOHStreamableStationIds = new Array<Id>();
			stationList.mDescriptor.auditGetValue(2024, stationList.mHasCalled.exists(2024), stationList.mFields.exists(2024));
			Array<Station> stations = ( (Array<Station>) (stationList.mFields.get(2024)) );
			Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, (" retrieved " + stations.length + " stations")}));
			{
				int i = 0;
				while ((i < stations.length)) {
					Station station = stations.__get(i);
					++i;
					// Skips null stations and stations without an id in field 166. Those never
					// enter the map or either streamable list.
					boolean valid = false;
					if ((station != null)) {
						valid = true;
					}
					
					boolean idValid = false;
					if (valid) {
						station.mHasCalled.set(166, Boolean.TRUE);
						idValid = (station.mFields.get(166) != null);
					}
					
					if ((valid && idValid)) {
						station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
						String stationIdStr = ( (Id) (station.mFields.get(166)) ).toString();
						this.mStationIdToStationMap.set(stationIdStr, station);
						// Without a current device, the partner CDN flag takes priority. When it
						// is on, the transcoder path is never tried, even if the streaming flag is
						// also on.
						if ( ! (CoreImpl.getInstanceInternal().getDeviceManagerInternal().hasCurrentDevice()) ) {
							if (FeatureFlags.getBool(RuntimeValueEnum.PARTNER_CDN_LINEAR_STREAMING, null, null)) {
								// A CDN-streamable station goes into both lists.
								if (StreamingUtils.isStationCDNLinearStreamable(station)) {
									station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
									Id id = ( (Id) (station.mFields.get(166)) );
									this.mStreamableStationIds.push(id);
									station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
									Id id1 = ( (Id) (station.mFields.get(166)) );
									this.mOOHStreamableStationIds.push(id1);
								}
								
							}
							else if (FeatureFlags.getBool(RuntimeValueEnum.SILVER_STREAK_STREAMING_ENABLED, null, null)) {
								this.addTranscoderStreamableStationId(station);
							}
							
						}
						else {
							// A current device that is null, despite the check above, classifies
							// nothing. The station stays in the map only.
							Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
							if ((device != null)) {
								boolean isIpLinearStreamable = false;
								if (device.supportsIpLinearStreaming()) {
									// An IP-linear streamable station goes into both lists. It is
									// also marked handled, so it skips the transcoder path.
									if (StreamingUtils.isStationIpLinearStreamable(station)) {
										station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
										Id id2 = ( (Id) (station.mFields.get(166)) );
										this.mStreamableStationIds.push(id2);
										station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
										Id id3 = ( (Id) (station.mFields.get(166)) );
										this.mOOHStreamableStationIds.push(id3);
										isIpLinearStreamable = true;
									}
									else {
										station.mDescriptor.auditGetValue(2023, station.mHasCalled.exists(2023), station.mFields.exists(2023));
										// A station that is not IP-linear streamable and has no
										// usable tuning URI is marked UNPLAYABLE_NO_TUNING_URIS.
										// It is also treated as handled, so the transcoder path
										// cannot add it to the lists.
										if (this.noTuningUris(( (Array<String>) (station.mFields.get(2023)) ))) {
											station.mDescriptor.auditGetValue(166, station.mHasCalled.exists(166), station.mFields.exists(166));
											String key = ( (Id) (station.mFields.get(166)) ).toString();
											this.mBadLinearConfigs.set(key, StreamChannelPlayability.UNPLAYABLE_NO_TUNING_URIS);
											isIpLinearStreamable = true;
										}
										
									}
									
								}
								
								// Transcoder streaming only applies to devices with watch-on-TV actions
								if ((isIpLinearStreamable || ! (device.supportsWatchOnTvActions()))) {
									continue;
								}
								
								this.addTranscoderStreamableStationId(station);
							}
							
						}
						
					}
					
				}
				
			}
			
			// Runs once per StationList, after both lists are complete, so provisioning checks see
			// every streamable id.
			this.validateProvisioning();
		}
		else {
			Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.ERROR, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, (" request failed: " + Std.string(this.mStationSearchQuery.get_response()))}));
			// Logs the query's current response rather than the argument, since the argument may
			// be a cached object.
			this.updateModelStateIfNeeded(ModelState.ERROR_RESPONSE);
		}
		
		// Readiness depends on whether the map holds any station, not on this reply. A failed
		// reply after an earlier success keeps the old map, so the model is reported READY again
		// with the earlier stations.
		if (Runtime.toBool(Runtime.callField(this.mStationIdToStationMap.keys(), "hasNext", null))) {
			this.updateModelStateIfNeeded(ModelState.READY);
			this.notifyModelReady();
			// A successful parse ends any retry cycle: the timer is dropped and the attempt count
			// returns to 0.
			this.stopStationSearchRetryTimer();
			this.mStationSearchRetryCounter = 0;
			// Under the model-retry flag, the updater is told of success and then discarded. The
			// next failure creates a new one.
			if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null)) {
				if ((this.mModelUpdater != null)) {
					this.mModelUpdater.onModelReady();
					this.destroyModelUpdater();
				}
				
			}
			
		}
		else {
			// Passing null means the empty-list flag is not set. An empty StationList therefore
			// ends in ERROR_RESPONSE unless the query's response is a TrioError.
			this.handleStationErrorResponse(null);
		}
		
	}

	/**
	 * Removes the first matching entry, if any. An absent listener is ignored.
	 */
	public void removeListener(ModelListener2 listener) {
		this.mListeners.remove(listener);
	}

	/**
	 * Adds rather than replaces, so existing listeners keep getting events.
	 */
	public void setListener(ModelListener2 listener) {
		this.addListener(listener);
	}

	/**
	* we query for all stations
	*/
	public void start() {
		// Station search runs only with remote mind connections enabled or on mobile devices.
		// Otherwise the model becomes ready at once in DVR mode, with no stations, and every
		// station is PLAYABLE.
		if (( FeatureFlags.getBool(RuntimeValueEnum.REMOTE_CONNECTION_TO_MIND_ENABLED, null, null) || com.torvatro.shim.net.StreamingDeviceTypes.isMobileDevice() )) {
			// Any earlier query is destroyed, and pending retries are stopped, before a new one is
			// built, so two searches never run side by side.
			if ((this.mStationSearchQuery != null)) {
				this.mStationSearchQuery.destroy();
			}
			
			this.isReady = false;
			this.stopStationSearchRetryTimer();
			if (AppContext.hasCurrentDevice()) {
				Device appContextInner = AppContext.get();
				String bodyId = this.mBodyId;
				QueryPattern queryPatternForForwardingToRemoteMind = null;
				// With a soft TSN, the search is sent under that id. Forwarding headers built from
				// the original body id carry that id as the fallback.
				if ( ! (com.torvatro.core.util.StringUtil.isEmpty(com.torvatro.uimodels.model.AccountInfoManager.getInstance().getSoftTsn())) ) {
					String previousBodyId = bodyId;
					bodyId = com.torvatro.uimodels.model.AccountInfoManager.getInstance().getSoftTsn();
					queryPatternForForwardingToRemoteMind = LocationUtils.getQueryHeadersForForwardingToRemoteMind(previousBodyId, appContextInner, appContextInner.isLocalMode());
					queryPatternForForwardingToRemoteMind.useServiceVersion();
					queryPatternForForwardingToRemoteMind.setFallbackBodyId(previousBodyId);
				}
				
				// Keeps refresh and retry in-progress states so callers can still tell why this
				// query runs. Any other state becomes QUERY_INPROGRESS.
				if ((  ( this.mModelState != ModelState.EMPTY_RESPONSE_RETRY_QUERY_INPROGRESS ) && ( this.mModelState != ModelState.ERROR_RESPONSE_RETRY_QUERY_INPROGRESS ) ) && ( this.mModelState != ModelState.REFRESH_QUERY_INPROGRESS ) ) {
					this.updateModelStateIfNeeded(ModelState.QUERY_INPROGRESS);
				}
				
				TrioObject stationSearch = GuideRequestFactory.getStationSearch(bodyId, FeatureFlags.getString(RuntimeValueEnum.STATION_SEARCH_NAMESPACE, null, null));
				String mediaCapabilities = "";
				// Each capability is attached only when the request's schema version supports its
				// field and the value is non-null. The text being built records what was added,
				// for the log line below.
				if ( stationSearch.checkFieldVersion(631, SchemaVersion.getVersion(null, null)) && !(null == this.mDrmTypes)) {
					stationSearch.mDescriptor.auditSetValue(631, this.mDrmTypes);
					stationSearch.mFields.set(631, this.mDrmTypes);
					mediaCapabilities = (mediaCapabilities + " supportedDrmType=" + this.mDrmTypes.toString() + " ");
				}
				if ( stationSearch.checkFieldVersion(632, SchemaVersion.getVersion(null, null)) && !(null == this.mDrmTransportTypes)) {
					stationSearch.mDescriptor.auditSetValue(632, this.mDrmTransportTypes);
					stationSearch.mFields.set(632, this.mDrmTransportTypes);
					mediaCapabilities = (mediaCapabilities + " supportedTransportEncodingType=" + this.mDrmTransportTypes.toString() + " ");					
				}
				
				if (!(com.torvatro.core.util.StringUtil.isEmpty(mediaCapabilities))) {
					Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, ("StationSearch query created with " + mediaCapabilities)}));
				}
				
				// The query uses a remotable MindRpc channel with a medium-long timeout. Replies
				// and errors reach this model through StationSearchResponseHandler and
				// StationSearchErrorHandler.
				this.mStationSearchQuery = QueryFactory.get_factory().createQuestionAnswer(stationSearch, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, null, new MindRpcChannel(MindRpcChannel.defaultQueryProperty.get_canBeRemote(), 0, QueryTimeoutValue.MEDIUM_LONG, null, null));
				this.mStationSearchQuery.get_responseSignal().add(new com.torvatro.uimodels.model.channel.StationSearchResponseHandler(this), new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.channel.StationModelImpl", "StationModelImpl.hx", "start" }, new String[]{ "lineNumber" }, new double[]{ 202 }));
				this.mStationSearchQuery.get_errorSignal().add(new com.torvatro.uimodels.model.channel.StationSearchErrorHandler(this), new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.channel.StationModelImpl", "StationModelImpl.hx", "start" }, new String[]{ "lineNumber" }, new double[]{ 205 }));
				this.mQueryHeaders = queryPatternForForwardingToRemoteMind;
				// With a cache getter, the request's JSON text is the cache key, and the live
				// query waits for onRefreshCache. Without one, the query is sent now.
				if ((this.mResponseGetter != null)) {
					this.mResponseGetter.fetchCacheIfExists(stationSearch.toJsonString(null));
				}
				else {
					this.onContinueStart();
				}
				
			}
			else {
				// With no current device, the model stays CONTEXT_NOT_READY and schedules a retry
				// instead of querying.
				Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.ERROR, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, " cannot start while no device"}));
				this.updateModelStateIfNeeded(ModelState.CONTEXT_NOT_READY);
				this.startStationSearchTimer();
			}
			
		}
		else {
			Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, " StationSearch disabled on the platform"}));
			this.mIsEmptyForDVR = true;
			this.notifyModelReady();
		}
		
	}

	public void startStationSearchTimer() {
		// The scheduling itself runs on the core thread through StationSearchRetryScheduler.
		CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.channel.StationSearchRetryScheduler(this));
	}

	/**
	 * Public refresh entry point. stop() runs first, then start() rebuilds the query with the
	 * refresh state kept.
	 */
	public void startUpdate() {
		this.stop();
		this.updateModelStateIfNeeded(ModelState.REFRESH_QUERY_INPROGRESS);
		this.start();
	}

	public void stop() {
	}

	public void stopStationSearchRetryTimer() {
		if ((this.mStationSearchRetryTimer != null)) {
			this.mStationSearchRetryTimer.stop();
			TimerService.get().destroyTimer(this.mStationSearchRetryTimer);
			this.mStationSearchRetryTimer = null;
		}
		
	}

	/**
	 * Logs a diagnostic event with the old and new state only when the state actually changes.
	 * Setting the same state twice logs once.
	 */
	public void updateModelStateIfNeeded(ModelState newModelState) {
		if (( newModelState != this.mModelState )) {
			StringMap<String> stateChangeString = new StringMap<String>();
			stateChangeString.set("oldState", Std.string(this.mModelState));
			stateChangeString.set("newState", Std.string(newModelState));
			stateChangeString.set("model", "StationModel");
			DiagnosticLogger.logEvent(DiagnosticLogLevel.INFO, "ModelStateChange", stateChangeString);
			this.mModelState = newModelState;
		}
		
	}

	/**
	 * Rewrites a station's tuning URIs. Every URI containing prefix keeps its text before the
	 * streaming marker and takes the marker and tail from postfix. For example, with marker M,
	 * postfix "xM/b" gives address "M/b", and a URI "aM/old" containing prefix becomes "aM/b".
	 */
	public void updateStationUri(Id stationId, StreamingDeviceType streamingDeviceType, String prefix, String postfix) {
		Station station = this.getStation(stationId);
		int startIndex = -1;
		if ((postfix != null)) {
			startIndex = StringExt.indexOf(postfix, com.torvatro.uimodels.stream.StreamingUtils.STREAMING_URL_PREFIX, null);
		}
		
		// Nothing changes for an unknown station, a null postfix, or a postfix without the
		// streaming marker.
		if (((station != null) && (startIndex >= 0))) {
			// A null prefix, or one equal to postfix, also leaves the station untouched.
			if (((prefix != null) && ! (Runtime.valEq(prefix,postfix) ))) {
				Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, (((("updating URL " + prefix + " with ") + postfix + " for stationId ") + Std.string(stationId)))}));
				Array<String> newUris = new Array<String>(new String[]{});
				String address = StringExt.substr(postfix, startIndex, null);
				station.mDescriptor.auditGetValue(2023, station.mHasCalled.exists(2023), station.mFields.exists(2023));
				Array<String> unauditedUris = ( (Array<String>) (station.mFields.get(2023)) );
				boolean replaceAddressSuccess = false;
				{
					int i = 0;
					while ((i < unauditedUris.length)) {
						String uri = unauditedUris.__get(i);
						++i;
						// URIs that do not contain prefix, or that lack the marker, are copied
						// unchanged, so the array keeps its length and order.
						if ((StringExt.indexOf(uri, prefix, null) >= 0)) {
							int uriAddressIndex = StringExt.indexOf(uri, com.torvatro.uimodels.stream.StreamingUtils.STREAMING_URL_PREFIX, null);
							if ((uriAddressIndex >= 0)) {
								uri = (StringExt.substr(uri, 0, uriAddressIndex) + address);
								Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, ("updating uri " + uri)}));
								replaceAddressSuccess = true;
							}
							
						}
						
						newUris.push(uri);
					}
					
				}
				
				// Stored only if at least one URI changed. The same station object is then put
				// back under its id string.
				if (replaceAddressSuccess) {
					station.mDescriptor.auditSetValue(2023, newUris);
					station.mFields.set(2023, newUris);
					String key = stationId.toString();
					this.mStationIdToStationMap.remove(key);
					String key1 = stationId.toString();
					this.mStationIdToStationMap.set(key1, station);
					Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, com.torvatro.uimodels.model.channel.StationModelImpl.TAG, (("station " + Std.string(stationId) + " has been updated with ") + address)}));
				}
				
			}
			
		}
		
	}

	/**
	 * Validates now if provisioning data has arrived. Otherwise it registers a listener that
	 * validates once the data arrives. With no device or no provisioning model, nothing is
	 * checked.
	 */
	public void validateProvisioning() {
		Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
		ProvisioningInfoModel provInfo = null;
		if ((device != null)) {
			provInfo = device.getProvisioningInfo();
		}
		
		if ((provInfo != null)) {
			if (provInfo.hasReceivedData()) {
				this.validateStationProvisioning(provInfo);
			}
			else {
				this.mProvInfoDelegate = new CvmRefreshListener(null, new com.torvatro.uimodels.model.channel.ProvisioningInfoListener(provInfo, this), null);
				provInfo.addListener(this.mProvInfoDelegate);
			}
			
		}
		
	}

	public void validateStationProvisioning(ProvisioningInfoModel provisioningInfo) {
		// Runs only when there are in-home streamable ids. Without IP linear instructions it logs
		// one error and marks nothing.
		if ((  ( this.mStreamableStationIds != null ) && ( this.mStreamableStationIds.length > 0 ) )) {
			if (provisioningInfo.hasIPLinearInstructions()) {
				Array<Id> emptyStationIds = new Array<Id>(new Id[]{});
				Array<Id> badStationIds = new Array<Id>(new Id[]{});
				{
					Array<Id> streamableStationIds = this.mStreamableStationIds;
					int i = 0;
					while ((i < streamableStationIds.length)) {
						Id stationId = streamableStationIds.__get(i);
						++i;
						Station station = this.getStation(stationId);
						if ((station != null)) {
							IpLinearConfiguration config = provisioningInfo.getIpLinearConfiguration(station);
							station.mDescriptor.auditGetValue(2023, station.mHasCalled.exists(2023), station.mFields.exists(2023));
							// A missing or empty URI array marks the station
							// UNPLAYABLE_NO_TUNING_URIS. The checks below may overwrite that mark.
							boolean hasNoUris = true;
							if (((station.mFields.get(2023)) != null)) {
								station.mDescriptor.auditGetValue(2023, station.mHasCalled.exists(2023), station.mFields.exists(2023));
								hasNoUris = ( ( ( (Array<String>) (station.mFields.get(2023)) ).length ) == 0 );
							}
							
							if ((hasNoUris == true)) {
								String key1 = stationId.toString();
								this.mBadLinearConfigs.set(key1, StreamChannelPlayability.UNPLAYABLE_NO_TUNING_URIS);
							}
							
							boolean hasDrmServerField = false;
							boolean drmServerEmpty = false;
							// Marks the field as read, then treats a present but empty DRM server
							// value as a distinct failure.
							if ((config != null)) {
								config.mHasCalled.set(1332, Boolean.TRUE);
								hasDrmServerField = config.mFields.get(1332) != null;
								if ((hasDrmServerField == true)) {
									Object drmServer = config.mFields.get(1332);
									drmServerEmpty = com.torvatro.core.util.StringUtil.isEmpty(((drmServer == null) ? null : Runtime.toString(drmServer)));
								}
								
							}
							
							// Only the first matching reason is recorded, in this order: empty DRM
							// server, missing or empty config, no streaming URL for the UI's
							// device type. For example, a station with no URIs and a null config
							// ends as UNPLAYABLE_NO_CONFIG.
							if (((config != null) && hasDrmServerField && drmServerEmpty)) {
								String key2 = stationId.toString();
								this.mBadLinearConfigs.set(key2, StreamChannelPlayability.UNPLAYABLE_NO_DRM_SERVER);
							}
							else if (((config == null) || com.torvatro.uimodels.stream.StreamingUtils.isEmptyConfiguration(config))) {
								String key3 = stationId.toString();
								this.mBadLinearConfigs.set(key3, StreamChannelPlayability.UNPLAYABLE_NO_CONFIG);
							}
							else if (com.torvatro.core.util.StringUtil.isEmpty(com.torvatro.uimodels.stream.StreamingUtils.getLinearStreamingUrl(station, StreamingDeviceTypes.getStreamingDeviceTypeForUi()))) {
								String key4 = stationId.toString();
								this.mBadLinearConfigs.set(key4, StreamChannelPlayability.UNPLAYABLE_NO_MATCH);
							}
							
						}
						else {
							// An id in the streamable list with no map entry is logged under the
							// short class name and otherwise skipped.
							String errorMsg = "Streamable station ID has no station??";
							String className = Type.getClassName(Type.getClass(this));
							String className2 = StringExt.substr(className, ( StringExt.lastIndexOf(className, ".", null) ) + 1, null);
							Logger.feedLogger(LogLevel.ERROR, className2, errorMsg);
						}
						
					}
					
				}
				
				{
					// Logs every bad entry, including those recorded during parsing.
					Object keys = this.mBadLinearConfigs.keys();
					while (Runtime.toBool(Runtime.callField(keys, "hasNext", null))) {
						String key5 = Runtime.toString(Runtime.callField(keys, "next", null));
						String errorMsg1 = ("Streaming station " + key5 + " not streamable: " + Std.string(( (StreamChannelPlayability) (this.mBadLinearConfigs.get(key5)) )));
						String className3 = Type.getClassName(Type.getClass(this));
						String className21 = StringExt.substr(className3, ( StringExt.lastIndexOf(className3, ".", null) ) + 1, null);
						Logger.feedLogger(LogLevel.ERROR, className21, errorMsg1);
					}
					
				}
				
			}
			else {
				String errorMsg2 = "Streamable stations exist, but no IP Linear Instructions exist";
				String className4 = Type.getClassName(Type.getClass(this));
				String className22 = StringExt.substr(className4, ( StringExt.lastIndexOf(className4, ".", null) ) + 1, null);
				Logger.feedLogger(LogLevel.ERROR, className22, errorMsg2);
			}
			
		}
		
	}

}
