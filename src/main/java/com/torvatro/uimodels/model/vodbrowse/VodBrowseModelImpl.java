/*
 * Builds a video-on-demand browse model in two query steps and reports readiness or errors to a
 * ModelListener2. A UiElementList, either the live UiElementSearch reply or entry 0 of a cached
 * list, goes into onContinueHandleUiElementResponse. That handler either takes the partner-app
 * path and finishes, or takes an entry point and starts a MixSearch, which in cache-replay mode
 * reads entry 1 of the cached list instead. The MixList then goes through
 * onContinueHandleMixResponse, which builds the root VodBrowseListModel. While a
 * PersistentQueryCacheStore is set, each response is appended to mCacheResponseList and committed
 * on success. With the model-retry feature flag on, query errors start a ModelUpdater, which is
 * torn down once the model is ready.
 */
package com.torvatro.uimodels.model.vodbrowse;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Mix;
import com.torvatro.core.trio.MixEntryPointUiAction;
import com.torvatro.core.trio.MixSearch;
import com.torvatro.core.trio.PartnerAppUiNavigateAction;
import com.torvatro.core.trio.UiAction;
import com.torvatro.core.trio.UiElement;
import com.torvatro.core.trio.UiElementSearch;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.common.ModelUpdater;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.FeedItemRef;
import com.torvatro.uimodels.model.persistentquerycache.ResponseGetter;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

import unnamed.AnalyticsHelper;
import unnamed.FeatureFlags;
import unnamed.QueryRequest;

/**
 * Besides the model logic, overrides the Haxe runtime's reflective hooks so every field and method
 * below can also be read, written or invoked by name.
 */
public class VodBrowseModelImpl extends HxObject implements VodBrowseModel{
	static {
		// createModelUpdater is marked as overridable for tests
		DynamicObject overridableMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"createModelUpdater"}, new Object[]{overridableMeta}, new String[0], new double[0]);
		// The result is a fields object holding createModelUpdater, which holds test_overridable,
		// and each leaf value is null.
		VodBrowseModelImpl.__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
		// TAG is both the log tag and the source name handed to QueryFactory when queries are
		// created.
		VodBrowseModelImpl.TAG = "VodBrowseModelImpl";
	}
	
	
	/**
	 * Delegates to the static initializer so the EmptyObject constructor can skip all setup.
	 */
	public    VodBrowseModelImpl(ModelListener2 listener) {
		VodBrowseModelImpl.__hx_ctor_com_torvatro_uimodels_model_vodbrowse_VodBrowseModelImpl(this, listener);
	}
	
	
	/**
	 * Leaves every field at its Java default, so mLastSelectedIndex is 0 here rather than -1 and
	 * mBodyId and gDebugEnv are null until fields are set by other means.
	 */
	public    VodBrowseModelImpl(EmptyObject empty) {
	}
	
	
	/**
	 * Resets the state, resolves the current device body id and stores the listener, which may be
	 * null; every notification below checks mListener for null.
	 */
	public static   void __hx_ctor_com_torvatro_uimodels_model_vodbrowse_VodBrowseModelImpl(VodBrowseModelImpl instance, ModelListener2 listener) {
		instance.mCacheResponseList = null;
		instance.mResponseGetter = null;
		instance.mResponseSetter = null;
		instance.mModelUpdater = null;
		// The value -1 means nothing is selected yet, and getLastSelectedIndex only applies its
		// fallback while the field still holds -1.
		instance.mLastSelectedIndex = -1;
		instance.mParentMixId = null;
		instance.mEntryPoint = null;
		instance.mPartnerId = null;
		instance.mBodyId = null;
		// The debug environment gates the level-5 trace messages about the retry flow.
		instance.gDebugEnv = com.torvatro.core.util.DebugEnv.INTERNAL_getDebugEnv("VodBrowseModelImpl");
		java.lang.String bodyId = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceBodyId();
		// With no current device body id, mBodyId stays null and is passed as null to
		// fetchCacheIfExists and buildVodMixSearch.
		if (bodyId != null) {
			instance.mBodyId = new com.torvatro.core.trio.Id(haxe.lang.Runtime.toString(bodyId));
		}
		
		instance.mListener = listener;
	}
	
	
	public static   java.lang.Object __hx_createEmpty() {
		return new VodBrowseModelImpl(EmptyObject.EMPTY);
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr) {
		// Element 0 of the argument array is taken as the listener, matching the one-argument
		// constructor.
		return new VodBrowseModelImpl(((com.torvatro.uimodels.model.ModelListener2) (arr.__get(0)) ));
	}
	
	
	public static  java.lang.Object __meta__;
	public static   java.lang.String TAG;
	
	/**
	 * Ordered responses of one run: index 0 must be the UiElementList and index 1 the MixList, as
	 * onCachedData and startMixSearchByEntryPoint assert. The list is null until onRefreshCache or
	 * onCachedData sets it.
	 */
	public  haxe.root.Array<QueryRequest> mCacheResponseList;
	
	/**
	 * Set by onInitialize. When this is non-null and mResponseSetter is null, the model replays
	 * cached responses instead of querying.
	 */
	public  com.torvatro.uimodels.model.persistentquerycache.ResponseGetter mResponseGetter;
	
	/**
	 * Set by onRefreshCache. While it is set, responses are collected, committed on success, and
	 * failedToUpdate is reported on any query error.
	 */
	public  com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore mResponseSetter;
	
	/**
	 * Created only by onQueryError when the retry flag is on. It is destroyed after a successful
	 * response or in destroy.
	 */
	public  com.torvatro.uimodels.common.ModelUpdater mModelUpdater;
	
	/**
	 * Set only when the first UiElement carries a PartnerAppUiNavigateAction.
	 */
	public  com.torvatro.uimodels.model.FeedItemRef mUiActionModel;
	
	/**
	 * The first Mix of the last non-empty MixList handled.
	 */
	public  com.torvatro.core.trio.Mix mMix;
	
	/**
	 * Rebuilt from mMix by onContinueHandleMixResponse and again by each
	 * getVodBrowseListModelForRootFolder call while mMix is set.
	 */
	public  com.torvatro.uimodels.model.vodbrowse.VodBrowseListModel mRootVodBrowseListModel;
	
	/**
	 * Once a scan finds a match or a fallback, later scans only overwrite this on a new match,
	 * because the fallback applies only while it is -1.
	 */
	public  int mLastSelectedIndex;
	
	public  com.torvatro.core.trio.Id mParentMixId;
	
	public  ModelListener2 mListener;
	
	public  com.torvatro.core.querypatterns.IQueryQuestionAnswer mMixSearchQuery;
	
	public  com.torvatro.core.querypatterns.IQueryQuestionAnswer mUiElementSearchQuery;
	
	public  java.lang.String mEntryPoint;
	
	/**
	 * A cached copy of the sticky filter. It is refreshed by getDeviceFilter and compared against
	 * in setDeviceFilter.
	 */
	public  VodBrowseDeviceFilter mCurrentDeviceTypeFilter;
	
	/**
	 * Taken from the entry-point action and may be null when the action has no value for it.
	 */
	public  com.torvatro.core.trio.Id mPartnerId;
	
	public  com.torvatro.core.trio.Id mBodyId;
	
	public  com.torvatro.core.util.DebugEnv gDebugEnv;
	
	/**
	 * Fields return their current value and methods return a Closure bound to this instance. Names
	 * not listed fall through to the superclass lookup.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "mModelUpdater":
				return this.mModelUpdater;
			case "isDeviceFilterSupported":
				return new Closure(this, "isDeviceFilterSupported");
			case "getIpVodPartnerId":
				return new Closure(this, "getIpVodPartnerId");
			case "onCacheModelStartOrRefresh":
				return new Closure(this, "onCacheModelStartOrRefresh");
			case "startUpdate":
				return new Closure(this, "startUpdate");
			case "getUiActionModel":
				return new Closure(this, "getUiActionModel");
			case "onContinueHandleMixResponse":
				return new Closure(this, "onContinueHandleMixResponse");
			case "onQueryError":
				return new Closure(this, "onQueryError");
			case "createMixSearch":
				return new Closure(this, "createMixSearch");
			case "setListener":
				return new Closure(this, "setListener");
			case "onCachedData":
				return new Closure(this, "onCachedData");
			case "gDebugEnv":
				return this.gDebugEnv;
			case "mMixSearchQuery":
				return this.mMixSearchQuery;
			case "mParentMixId":
				return this.mParentMixId;
			case "trackDeviceFilterChangedEvent":
				return new Closure(this, "trackDeviceFilterChangedEvent");
			case "createUiElementSearchQuery":
				return new Closure(this, "createUiElementSearchQuery");
			case "onContinueHandleUiElementResponse":
				return new Closure(this, "onContinueHandleUiElementResponse");
			case "getVodBrowseListModelForRootFolder":
				return new Closure(this, "getVodBrowseListModelForRootFolder");
			case "mResponseGetter":
				return this.mResponseGetter;
			case "onInitialize":
				return new Closure(this, "onInitialize");
			case "mBodyId":
				return this.mBodyId;
			case "mMix":
				return this.mMix;
			case "stop":
				return new Closure(this, "stop");
			case "commitCacheMaybe":
				return new Closure(this, "commitCacheMaybe");
			case "addCacheResponseMaybe":
				return new Closure(this, "addCacheResponseMaybe");
			case "start":
				return new Closure(this, "start");
			case "mResponseSetter":
				return this.mResponseSetter;
			case "startMixSearchByEntryPoint":
				return new Closure(this, "startMixSearchByEntryPoint");
			case "getLastSelectedIndex":
				return new Closure(this, "getLastSelectedIndex");
			case "mPartnerId":
				return this.mPartnerId;
			case "getDeviceFilter":
				return new Closure(this, "getDeviceFilter");
			case "mRootVodBrowseListModel":
				return this.mRootVodBrowseListModel;
			case "getDevice":
				return new Closure(this, "getDevice");
			case "handleMixResponse":
				return new Closure(this, "handleMixResponse");
			case "mCurrentDeviceTypeFilter":
				return this.mCurrentDeviceTypeFilter;
			case "mUiElementSearchQuery":
				return this.mUiElementSearchQuery;
			case "mCacheResponseList":
				return this.mCacheResponseList;
			case "mUiActionModel":
				return this.mUiActionModel;
			case "setDeviceFilter":
				return new Closure(this, "setDeviceFilter");
			case "handleUiElementResponse":
				return new Closure(this, "handleUiElementResponse");
			case "mLastSelectedIndex":
				return this.mLastSelectedIndex;
			case "handleUiElementErrorResponse":
				return new Closure(this, "handleUiElementErrorResponse");
			case "destroy":
				return new Closure(this, "destroy");
			case "createModelUpdater":
				return new Closure(this, "createModelUpdater");
			case "mEntryPoint":
				return this.mEntryPoint;
			case "onRefreshCache":
				return new Closure(this, "onRefreshCache");
			case "mListener":
				return this.mListener;
			case "destroyModelUpdaterIfNeeded":
				return new Closure(this, "destroyModelUpdaterIfNeeded");
			default:
				break;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * mLastSelectedIndex is the only numeric field, so it is the only name answered here without
	 * delegating.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		if (!field.equals("mLastSelectedIndex")) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		
		return this.mLastSelectedIndex;
	}
	
	
	/**
	 * Appends the instance field names before the superclass adds its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> fields) {
		fields.push("mCacheResponseList");
		fields.push("mResponseGetter");
		fields.push("mResponseSetter");
		fields.push("mModelUpdater");
		fields.push("mUiActionModel");
		fields.push("mMix");
		fields.push("mRootVodBrowseListModel");
		fields.push("mLastSelectedIndex");
		fields.push("mParentMixId");
		fields.push("mEntryPoint");
		fields.push("mPartnerId");
		fields.push("mCurrentDeviceTypeFilter");
		fields.push("mListener");
		fields.push("mBodyId");
		fields.push("mMixSearchQuery");
		fields.push("mUiElementSearchQuery");
		fields.push("gDebugEnv");
		super.__hx_getFields(fields);
	}
	
	
	/**
	 * Arguments are unpacked by position and cast to each method's parameter types. Void methods
	 * answer null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array args) {
		switch (field) {
			case "isDeviceFilterSupported":
				return this.isDeviceFilterSupported();
			case "getIpVodPartnerId":
				return this.getIpVodPartnerId();
			case "onCacheModelStartOrRefresh":
				this.onCacheModelStartOrRefresh(haxe.lang.Runtime.toBool(args.__get(0)));
				return null;
			case "startUpdate":
				this.startUpdate();
				return null;
			case "getUiActionModel":
				return this.getUiActionModel();
			case "onContinueHandleMixResponse":
				this.onContinueHandleMixResponse((QueryRequest) args.__get(0));
				return null;
			case "onQueryError":
				this.onQueryError((ErrorCode) args.__get(0), haxe.lang.Runtime.toString(args.__get(1)));
				return null;
			case "createMixSearch":
				return this.createMixSearch((MixSearch) args.__get(0));
			case "setListener":
				this.setListener((ModelListener2) args.__get(0));
				return null;
			case "onCachedData":
				this.onCachedData((Array) args.__get(0));
				return null;
			case "trackDeviceFilterChangedEvent":
				this.trackDeviceFilterChangedEvent();
				return null;
			case "createUiElementSearchQuery":
				return this.createUiElementSearchQuery((UiElementSearch) args.__get(0));
			case "onContinueHandleUiElementResponse":
				this.onContinueHandleUiElementResponse((QueryRequest) args.__get(0));
				return null;
			case "getVodBrowseListModelForRootFolder":
				return this.getVodBrowseListModelForRootFolder();
			case "onInitialize":
				this.onInitialize((ResponseGetter) args.__get(0));
				return null;
			case "stop":
				this.stop();
				return null;
			case "commitCacheMaybe":
				this.commitCacheMaybe();
				return null;
			case "addCacheResponseMaybe":
				this.addCacheResponseMaybe((QueryRequest) args.__get(0));
				return null;
			case "start":
				this.start();
				return null;
			case "startMixSearchByEntryPoint":
				this.startMixSearchByEntryPoint(haxe.lang.Runtime.toString(args.__get(0)), (Id) args.__get(1));
				return null;
			case "getLastSelectedIndex":
				return this.getLastSelectedIndex();
			case "getDeviceFilter":
				return this.getDeviceFilter();
			case "getDevice":
				return this.getDevice();
			case "handleMixResponse":
				this.handleMixResponse();
				return null;
			case "setDeviceFilter":
				this.setDeviceFilter((VodBrowseDeviceFilter) args.__get(0));
				return null;
			case "handleUiElementResponse":
				this.handleUiElementResponse();
				return null;
			case "handleUiElementErrorResponse":
				this.handleUiElementErrorResponse();
				return null;
			case "destroy":
				this.destroy();
				return null;
			case "createModelUpdater":
				return this.createModelUpdater();
			case "onRefreshCache":
				this.onRefreshCache((PersistentQueryCacheStore) args.__get(0), haxe.lang.Runtime.toString(args.__get(1)));
				return null;
			case "destroyModelUpdaterIfNeeded":
				this.destroyModelUpdaterIfNeeded();
				return null;
			default:
				break;
		}
		
		return super.__hx_invokeField(field, args);
	}
	
	
	/**
	 * Values are cast to the field's type, so a value of the wrong type throws ClassCastException.
	 * Numbers and strings are converted through the runtime helpers.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field) {
			case "mModelUpdater":
				this.mModelUpdater = (ModelUpdater) value;
				return value;
			case "gDebugEnv":
				this.gDebugEnv = (DebugEnv) value;
				return value;
			case "mMixSearchQuery":
				this.mMixSearchQuery = (IQueryQuestionAnswer) value;
				return value;
			case "mParentMixId":
				this.mParentMixId = (Id) value;
				return value;
			case "mResponseGetter":
				this.mResponseGetter = (ResponseGetter) value;
				return value;
			case "mBodyId":
				this.mBodyId = (Id) value;
				return value;
			case "mMix":
				this.mMix = (Mix) value;
				return value;
			case "mResponseSetter":
				this.mResponseSetter = (PersistentQueryCacheStore) value;
				return value;
			case "mPartnerId":
				this.mPartnerId = (Id) value;
				return value;
			case "mRootVodBrowseListModel":
				this.mRootVodBrowseListModel = (VodBrowseListModel) value;
				return value;
			case "mCurrentDeviceTypeFilter":
				this.mCurrentDeviceTypeFilter = (VodBrowseDeviceFilter) value;
				return value;
			case "mUiElementSearchQuery":
				this.mUiElementSearchQuery = (IQueryQuestionAnswer) value;
				return value;
			case "mCacheResponseList":
				this.mCacheResponseList = (Array) value;
				return value;
			case "mUiActionModel":
				this.mUiActionModel = (FeedItemRef) value;
				return value;
			case "mLastSelectedIndex":
				this.mLastSelectedIndex = haxe.lang.Runtime.toInt(value);
				return value;
			case "mEntryPoint":
				this.mEntryPoint = haxe.lang.Runtime.toString(value);
				return value;
			case "mListener":
				this.mListener = (ModelListener2) value;
				return value;
			default:
				break;
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		if (!field.equals("mLastSelectedIndex")) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		// The cast truncates toward zero, so 2.9 is stored as 2 and -0.5 as 0.
		this.mLastSelectedIndex = (int) value;
		return value;
	}
	
	
	/**
	 * Appends only while refreshing the cache, when both the setter and the list exist. Call order
	 * fixes each response's index, so the UiElementList reply must be added before the MixList
	 * reply. In replay mode the setter is null and nothing is appended.
	 */
	public  void addCacheResponseMaybe(QueryRequest response) {
		if (((this.mResponseSetter != null) && (this.mCacheResponseList != null))) {
			this.mCacheResponseList.push(response);
		}
		
	}
	
	
	/**
	 * Hands the whole collected list to the store. It is called only from the two success paths,
	 * so a run that fails commits nothing.
	 */
	public  void commitCacheMaybe() {
		if (this.mResponseSetter != null) {
			this.mResponseSetter.setObjects(this.mCacheResponseList, null);
		}
		
	}
	
	
	/**
	 * MixSearch queries use the standard long remote-query channel, unlike the custom channel
	 * built for the UiElementSearch.
	 */
	public  com.torvatro.core.querypatterns.IQueryQuestionAnswer createMixSearch(com.torvatro.core.trio.MixSearch query) {
		return com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(query, VodBrowseModelImpl.TAG, null, com.torvatro.core.trio.mindrpc.MindRpcChannel.STANDARD_LONG_REMOTE_QUERY);
	}
	
	
	/**
	 * Passes this model to the updater. Tests may replace this factory, as the class metadata
	 * marks it overridable.
	 */
	public  com.torvatro.uimodels.common.ModelUpdater createModelUpdater() {
		return new com.torvatro.uimodels.common.ModelUpdaterImpl(this, null);
	}
	
	
	public  com.torvatro.core.querypatterns.IQueryQuestionAnswer createUiElementSearchQuery(com.torvatro.core.trio.UiElementSearch query) {
		// Same factory call as createMixSearch, but with a MindRpcChannel built from explicit
		// arguments in place of a shared constant.
		return com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(query, VodBrowseModelImpl.TAG, null, new com.torvatro.core.trio.mindrpc.MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), com.torvatro.core.trio.mindrpc.QueryTimeoutValue.STANDARD, null, null));
	}
	
	
	/**
	 * Stops first, then drops the references. Because mListener becomes null, any later success or
	 * error path skips listener notification. The updater is destroyed last.
	 */
	@Override public  void destroy() {
		this.stop();
		this.mMix = null;
		this.mUiActionModel = null;
		this.mListener = null;
		this.mRootVodBrowseListModel = null;
		this.destroyModelUpdaterIfNeeded();
	}
	
	
	public  void destroyModelUpdaterIfNeeded() {
		if (( this.mModelUpdater != null )) {
			// The updater is destroyed before its reference is cleared, so a second call is a
			// no-op.
			this.mModelUpdater.destroy();
			this.mModelUpdater = null;
		}
		
	}
	
	
	public  Device2 getDevice() {
		// May return null. isDeviceFilterSupported checks for that, but
		// getVodBrowseListModelForRootFolder calls methods on the result directly.
		return com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
	}
	
	
	@Override public  VodBrowseDeviceFilter getDeviceFilter() {
		// When filtering is supported, each call re-reads the sticky filter into
		// mCurrentDeviceTypeFilter. Otherwise it answers CURRENT_DEVICE and leaves the field
		// untouched.
		if (this.isDeviceFilterSupported()) {
			this.mCurrentDeviceTypeFilter = VodBrowseStickyData.getInstance().getLastSelectedFilter();
			return this.mCurrentDeviceTypeFilter;
		}
		else {
			return VodBrowseDeviceFilter.CURRENT_DEVICE;
		}
		
	}
	
	
	@Override public  com.torvatro.core.trio.Id getIpVodPartnerId() {
		// A null id is logged as an error but still returned, so callers must handle null.
		if (this.mPartnerId == null) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new java.lang.Object[]{LogLevel.ERROR, VodBrowseModelImpl.TAG, "getIpVodPartnerId() called with null mPartnerId!"}));
		}
		
		return this.mPartnerId;
	}
	
	
	/**
	 * Needs mRootVodBrowseListModel and the sticky item id to be non-null. For items [current
	 * rentals "A", "B", "C"] with sticky id "c", the result is 2. With sticky id "z" and the field
	 * still -1, the result is 1, the first non-rentals item. If every item is current rentals, the
	 * result is -1.
	 */
	@Override public  int getLastSelectedIndex() {
		java.lang.String lastSelectedItemId = VodBrowseStickyData.getInstance().getLastSelectedItemId();
		int firstItemIndex = -1;
		{
			int index = 0;
			int count = this.mRootVodBrowseListModel.getCount();
			while (( index < count )) {
				int i = index++;
				// Null items are skipped, so they can be neither matched nor chosen as the
				// fallback.
				com.torvatro.uimodels.model.vodbrowse.VodBrowseListItemModel item = this.mRootVodBrowseListModel.getVodBrowseListItemModel(i, false);
				if (item != null) {
					// Ids are compared case-insensitively, and a later duplicate match overwrites
					// an earlier one, so the last matching index wins.
					if (haxe.lang.Runtime.valEq(( item.getId().toLowerCase() ), lastSelectedItemId.toLowerCase())) {
						this.mLastSelectedIndex = i;
					}
					
					// fall back to the first item that is not the current rentals list
					if (( ( item.getVodBrowseScreenType() != com.torvatro.uimodels.model.vodbrowse.VodBrowseScreenType.TEXT_CURRENT_RENTALS ) && ( firstItemIndex == -1 ) )) {
						firstItemIndex = i;
					}
					
				}
				
			}
			
		}
		
		// The fallback is used only when no scan has ever recorded a match.
		if (( this.mLastSelectedIndex == -1 )) {
			this.mLastSelectedIndex = firstItemIndex;
		}
		
		return this.mLastSelectedIndex;
	}
	
	
	@Override public  com.torvatro.uimodels.model.FeedItemRef getUiActionModel() {
		// A null model is logged as an error and still returned.
		if (this.mUiActionModel == null) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new java.lang.Object[]{LogLevel.ERROR, VodBrowseModelImpl.TAG, "getUiActionModel() called with null mUiActionModel!"}));
		}
		
		return this.mUiActionModel;
	}
	
	
	@Override public  com.torvatro.uimodels.model.vodbrowse.VodBrowseListModel getVodBrowseListModelForRootFolder() {
		// Each call builds a fresh list model from mMix and replaces mRootVodBrowseListModel. If
		// mMix is null, it returns the previous root model, which may itself be null.
		if (( this.mMix != null )) {
			// The audit call receives the key, whether it was read before and whether it is set,
			// just before the direct mFields read. The same pattern precedes the audited reads
			// below.
			this.mMix.mDescriptor.auditGetValue(39, this.mMix.mHasCalled.exists(39), this.mMix.mFields.exists(39));
			com.torvatro.core.trio.Id partnerId = ((com.torvatro.core.trio.Id) (this.mMix.mFields.get(39)) );
			// A missing UI destination for the Mix's partner Id only triggers a partner refresh
			// and an error log, and the list model is still built.
			if (( this.getDevice().getUiDestinationInstanceByPartnerId(partnerId, false) == null )) {
				this.getDevice().refreshVideoPartners();
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new java.lang.Object[]{LogLevel.ERROR, VodBrowseModelImpl.TAG, "Missing uiDestinationInstance. Refresh the VideoPartnersModel"}));
			}
			
			this.mRootVodBrowseListModel = new com.torvatro.uimodels.model.vodbrowse.VodBrowseListModelImpl(this.mMix, null, this, null);
		}
		else {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new java.lang.Object[]{LogLevel.ERROR, VodBrowseModelImpl.TAG, "getVodBrowseListModelForRootFolder() called with null mMix!"}));
		}
		
		return this.mRootVodBrowseListModel;
	}
	
	
	public  void handleMixResponse() {
		// The response is cached before it is processed, so the commit in the success path already
		// includes it.
		this.addCacheResponseMaybe(this.mMixSearchQuery.get_response());
		this.onContinueHandleMixResponse(this.mMixSearchQuery.get_response());
	}
	
	
	public  void handleUiElementErrorResponse() {
		// Routes through the same error path as a bad UiElementSearch reply, with a fixed
		// description.
		this.onQueryError(com.torvatro.core.trio.ErrorCode.VOD_ERROR, "Unexpected response for Vod Browse UiElementSearch to get entryPoint!");
	}
	
	
	public  void handleUiElementResponse() {
		// Same caching order as handleMixResponse: append first, then continue.
		this.addCacheResponseMaybe(this.mUiElementSearchQuery.get_response());
		this.onContinueHandleUiElementResponse(this.mUiElementSearchQuery.get_response());
	}
	
	
	@Override public  boolean isDeviceFilterSupported() {
		// Without a current device, filtering counts as unsupported, and getDeviceFilter then
		// answers CURRENT_DEVICE.
		Device2 currentDevice = this.getDevice();
		if (currentDevice != null) {
			return currentDevice.supportsDeviceFilterInVodBrowse();
		}
		
		return false;
	}
	
	
	@Override public  void onCacheModelStartOrRefresh(boolean protobuf) {
		// The protobuf flag is not consulted. mResponseGetter must already be set by onInitialize,
		// or this dereferences null.
		this.mResponseGetter.fetchCacheIfExists(this.mBodyId);
	}
	
	
	@Override public  void onCachedData(haxe.root.Array<QueryRequest> cachedGroupPages) {
		// The cached list is kept because startMixSearchByEntryPoint later replays entry 1 from it
		// while in replay mode.
		this.mCacheResponseList = cachedGroupPages;
		if (( this.mCacheResponseList.length < 1 )) {
			Asserts.INTERNAL_fail(false, false, "mCacheResponseList.length >= 1", "Must have at least 1 item!", new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.vodbrowse.VodBrowseModelImpl", "VodBrowseModelImpl.hx", "onCachedData"}, new java.lang.String[]{"lineNumber"}, new double[]{142.0}));
		}
		
		if (!( this.mCacheResponseList.__get(0) instanceof com.torvatro.core.trio.UiElementList )) {
			Asserts.INTERNAL_fail(false, false, "Std.is(mCacheResponseList[0], UiElementList)", "Must be UiElementList", new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.vodbrowse.VodBrowseModelImpl", "VodBrowseModelImpl.hx", "onCachedData"}, new java.lang.String[]{"lineNumber"}, new double[]{143.0}));
		}
		
		// Entry 0 is replayed as if it were a live UiElementSearch reply. An entry-point action
		// then leads to replaying entry 1 as the MixList.
		this.onContinueHandleUiElementResponse(this.mCacheResponseList.__get(0));
	}
	
	
	public  void onContinueHandleMixResponse(QueryRequest response) {
		// Any non-MixList response, including null, ends in a VOD_ERROR through onQueryError.
		if ( ( response instanceof com.torvatro.core.trio.MixList ) ) {
			com.torvatro.core.trio.MixList mixList = ((com.torvatro.core.trio.MixList) (response) );
			mixList.mDescriptor.auditGetValue(1441, mixList.mHasCalled.exists(1441), mixList.mFields.exists(1441));
			// An empty MixList is treated as an error, not as an empty model.
			if (( ((Array) (mixList.mFields.get(1441))).length > 0 )) {
				mixList.mDescriptor.auditGetValue(1441, mixList.mHasCalled.exists(1441), mixList.mFields.exists(1441));
				this.mMix = ((Mix) (((Array) (mixList.mFields.get(1441))).__get(0)) );
				// The root list model and mParentMixId are set before onModelReady, so a listener
				// can read them during the callback.
				this.mRootVodBrowseListModel = new com.torvatro.uimodels.model.vodbrowse.VodBrowseListModelImpl(this.mMix, null, this, null);
				this.mMix.mDescriptor.auditGetValue(448, this.mMix.mHasCalled.exists(448), this.mMix.mFields.exists(448));
				this.mParentMixId = ((Id) (this.mMix.mFields.get(448)) );
				if (( this.mListener != null )) {
					this.mListener.onModelReady();
				}
				
				// This runs only while a retry updater exists. The updater is told the model is
				// ready and then destroyed, so later errors start a new one.
				if (( FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null) && (( this.mModelUpdater != null )) )) {
					if (this.gDebugEnv.INTERNAL_checkLevel(5)) {
						haxe.lang.Function func = ((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) );
						func.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) ("VodBrowseModelImpl.handleMixResponse(). Model is ready. About to stop ModelUpdater.") ));
					}
					
					this.mModelUpdater.onModelReady();
					this.destroyModelUpdaterIfNeeded();
				}
				
				// Committed only after the listener and updater are told, and only on this success
				// path.
				this.commitCacheMaybe();
			}
			else {
				this.onQueryError(com.torvatro.core.trio.ErrorCode.VOD_ERROR, "Empty response for MixSearch!");
			}
			
		}
		else {
			this.onQueryError(com.torvatro.core.trio.ErrorCode.VOD_ERROR, "Unexpected response for MixSearch!");
		}
		
	}
	
	
	/**
	 * Only the first UiElement is examined. A MixEntryPointUiAction with an entry point continues
	 * to the MixSearch, a PartnerAppUiNavigateAction completes the model directly, and every other
	 * shape ends in one onQueryError call at the end with a case-specific description.
	 */
	public  void onContinueHandleUiElementResponse(QueryRequest response) {
		com.torvatro.core.trio.ErrorCode errorCode;
		java.lang.String errorDesc;
		if ( ( response instanceof com.torvatro.core.trio.UiElementList ) ) {
			com.torvatro.core.trio.UiElementList uiElementList = ((com.torvatro.core.trio.UiElementList) (response) );
			boolean hasElements = false;
			if (uiElementList != null) {
				uiElementList.mDescriptor.auditGetValue(2314, uiElementList.mHasCalled.exists(2314), uiElementList.mFields.exists(2314));
				if (( ((Array) (uiElementList.mFields.get(2314))).length > 0 )) {
					hasElements = true;
				}
				
			}
			
			if (( ( uiElementList != null ) && hasElements )) {
				uiElementList.mDescriptor.auditGetValue(2314, uiElementList.mHasCalled.exists(2314), uiElementList.mFields.exists(2314));
				UiElement uiElement = ((UiElement) (((Array) (uiElementList.mFields.get(2314))).__get(0)) );
				uiElement.mDescriptor.auditGetValue(694, uiElement.mHasCalled.exists(694), uiElement.mFields.exists(694));
				boolean hasUiAction = ((UiAction) (uiElement.mFields.get(694)) ) != null;
				boolean isMixEntryPoint = false;
				if (hasUiAction) {
					uiElement.mDescriptor.auditGetValue(694, uiElement.mHasCalled.exists(694), uiElement.mFields.exists(694));
					isMixEntryPoint = ((UiAction) (uiElement.mFields.get(694)) ) instanceof MixEntryPointUiAction;
				}
				
				if (( hasUiAction && isMixEntryPoint )) {
					uiElement.mDescriptor.auditGetValue(694, uiElement.mHasCalled.exists(694), uiElement.mFields.exists(694));
					MixEntryPointUiAction mixEntryPointAction = ((MixEntryPointUiAction) ((UiAction) (uiElement.mFields.get(694)) ) );
					mixEntryPointAction.mDescriptor.auditGetValue(437, mixEntryPointAction.mHasCalled.exists(437), mixEntryPointAction.mFields.exists(437));
					// A present entry-point action without an entry-point string is an error
					// rather than a search with a null entry point.
					if (( haxe.lang.Runtime.toString(mixEntryPointAction.mFields.get(437)) != null )) {
						mixEntryPointAction.mDescriptor.auditGetValue(437, mixEntryPointAction.mHasCalled.exists(437), mixEntryPointAction.mFields.exists(437));
						this.mEntryPoint = haxe.lang.Runtime.toString(mixEntryPointAction.mFields.get(437));
						// the partner id is optional and read without auditing
						Id partnerId = null;
						java.lang.Object partnerIdValue = mixEntryPointAction.mFields.get(39);
						if (partnerIdValue != null) {
							partnerId = ((Id) (partnerIdValue) );
						}
						
						// Stored even when null, so getIpVodPartnerId then logs an error.
						this.mPartnerId = partnerId;
						this.startMixSearchByEntryPoint(this.mEntryPoint, partnerId);
						// Returning skips the shared error call. Readiness is reported later by
						// the MixList handling.
						return;
					}
					else {
						errorCode = com.torvatro.core.trio.ErrorCode.VOD_ERROR;
						errorDesc = "Unexpected response. No entryPoint is available in Vod Browse uiAction!";
					}
					
				}
				else {
					uiElement.mDescriptor.auditGetValue(694, uiElement.mHasCalled.exists(694), uiElement.mFields.exists(694));
					boolean hasAction = ((UiAction) (uiElement.mFields.get(694)) ) != null;
					boolean isPartnerAppAction = false;
					if (hasAction) {
						uiElement.mDescriptor.auditGetValue(694, uiElement.mHasCalled.exists(694), uiElement.mFields.exists(694));
						isPartnerAppAction = ((UiAction) (uiElement.mFields.get(694)) ) instanceof PartnerAppUiNavigateAction;
					}
					
					if (( hasAction && isPartnerAppAction )) {
						uiElement.mDescriptor.auditGetValue(694, uiElement.mHasCalled.exists(694), uiElement.mFields.exists(694));
						com.torvatro.core.trio.UiAction uiAction = ((UiAction) (uiElement.mFields.get(694)) );
						// The wrapped action is what getUiActionModel returns, and mMix stays
						// untouched on this path.
						this.mUiActionModel = new com.torvatro.uimodels.model.PartnerAppUiActionModel(uiAction, null, null);
						if (( this.mListener != null )) {
							this.mListener.onModelReady();
						}
						
						if (( FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null) && (( this.mModelUpdater != null )) )) {
							if (this.gDebugEnv.INTERNAL_checkLevel(5)) {
								haxe.lang.Function func = ((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) );
								func.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) ("VodBrowseModelImpl.handleUiElementResponse(). Model is ready. About to stop ModelUpdater.") ));
							}
							
							this.mModelUpdater.onModelReady();
							this.destroyModelUpdaterIfNeeded();
						}
						
						// Only the UiElementList response has been collected on this path, so a
						// one-entry list is committed.
						this.commitCacheMaybe();
						return;
					}
					else {
						errorCode = com.torvatro.core.trio.ErrorCode.VOD_ERROR;
						errorDesc = "Unexpected response. No entryPoint is available in Vod Browse uiElement!";
					}
					
				}
				
			}
			else {
				errorCode = com.torvatro.core.trio.ErrorCode.VOD_ERROR;
				errorDesc = "Unexpected response. Got an empty uiElementList for Vod Browse uiElementSearch";
			}
			
		}
		else {
			errorCode = com.torvatro.core.trio.ErrorCode.VOD_ERROR;
			errorDesc = "Unexpected response for Vod Browse UiElementSearch to get entryPoint!";
		}
		
		// Every failure branch above sets both locals and reaches this single call.
		this.onQueryError(errorCode, errorDesc);
	}
	
	
	@Override public  void onInitialize(com.torvatro.uimodels.model.persistentquerycache.ResponseGetter responseGetter) {
		// Storing the getter with no setter puts startMixSearchByEntryPoint into cache-replay
		// mode.
		this.mResponseGetter = responseGetter;
	}
	
	
	/**
	 * With the retry flag off, only the listener is notified. With it on and no updater yet, the
	 * listener is notified once and an updater is created and started. While that updater exists,
	 * further errors go only to the updater, not to the listener.
	 */
	public  void onQueryError(com.torvatro.core.trio.ErrorCode errorCode, java.lang.String errorDesc) {
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new java.lang.Object[]{LogLevel.ERROR, VodBrowseModelImpl.TAG, ( "onQueryError(" + Std.string(errorCode) ) + ( ", " + errorDesc ) + ")"}));
		com.torvatro.shared.common.ModelError error = com.torvatro.shared.common.ModelErrorImpl.create(com.torvatro.core.trio.TrioError.create(errorCode, errorDesc));
		if (this.mResponseSetter != null) {
			// The cache store is told about the failure before any listener or updater sees the
			// error.
			this.mResponseSetter.failedToUpdate(false);
		}
		
		if (!FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null)) {
			if (this.gDebugEnv.INTERNAL_checkLevel(5)) {
				haxe.lang.Function func = ((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) );
				func.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) ("VodBrowseModelImpl.onQueryError(). Model Retry feature is OFF. Just notify ModelListener.") ));
			}
			
			if (( this.mListener != null )) {
				this.mListener.onModelError(error);
			}
			
		}
		else if (( this.mModelUpdater == null )) {
			if (this.gDebugEnv.INTERNAL_checkLevel(5)) {
				haxe.lang.Function func1 = ((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) );
				func1.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) ("VodBrowseModelImpl.onQueryError(). Model Retry feature is ON. Notify ModelListener and start ModelUpdater") ));
			}
			
			if (( this.mListener != null )) {
				this.mListener.onModelError(error);
			}
			
			this.mModelUpdater = this.createModelUpdater();
			this.mModelUpdater.start();
		}
		else {
			if (this.gDebugEnv.INTERNAL_checkLevel(5)) {
				haxe.lang.Function func2 = ((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) );
				func2.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) ("VodBrowseModelImpl.onQueryError(). Model Retry feature is ON. Just notify ModelUpdater.") ));
			}
			
			this.mModelUpdater.onModelError(error);
		}
		
	}
	
	
	/**
	 * A fresh empty list is set before start, so the new run's responses are collected from index
	 * 0 and a committed list never mixes runs.
	 */
	@Override public  void onRefreshCache(com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore responseSetter, java.lang.String cacheKey) {
		this.mResponseSetter = responseSetter;
		this.mCacheResponseList = new haxe.root.Array<QueryRequest>();
		this.start();
	}
	
	
	@Override public  void setDeviceFilter(VodBrowseDeviceFilter deviceTypeFilter) {
		// Nothing happens when filtering is unsupported or the filter is unchanged, so no save and
		// no analytics event occur.
		if (this.isDeviceFilterSupported()) {
			if (( this.mCurrentDeviceTypeFilter != deviceTypeFilter )) {
				this.mCurrentDeviceTypeFilter = deviceTypeFilter;
				// The sticky data is updated and saved before tracking, so the getDeviceFilter
				// call inside the tracker reads the new filter.
				VodBrowseStickyData.getInstance().setLastSelectedFilter(this.mCurrentDeviceTypeFilter);
				VodBrowseStickyData.saveToSharedPreferences();
				// Tracking calls getLastSelectedIndex, which needs a built root list model.
				this.trackDeviceFilterChangedEvent();
			}
			
		}
		
	}
	
	
	@Override public  void setListener(ModelListener2 listener) {
		this.mListener = listener;
	}
	
	
	@Override public  void start() {
		// A stop task is handed to the core thread before the start task, so any earlier run is
		// asked to stop before the new one starts.
		this.stop();
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new VodBrowseStartTask(this));
	}
	
	
	public  void startMixSearchByEntryPoint(java.lang.String entryPoint, com.torvatro.core.trio.Id partnerId) {
		// replay the cached MixList instead of querying when reading from the cache
		if (( ( this.mResponseGetter != null ) && ( this.mResponseSetter == null ) )) {
			if (( this.mCacheResponseList.length < 2 )) {
				Asserts.INTERNAL_fail(false, false, "mCacheResponseList.length >= 2", "Must have at least 2 items!", new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.vodbrowse.VodBrowseModelImpl", "VodBrowseModelImpl.hx", "startMixSearchByEntryPoint"}, new java.lang.String[]{"lineNumber"}, new double[]{265.0}));
			}
			
			if (!( this.mCacheResponseList.__get(1) instanceof com.torvatro.core.trio.MixList )) {
				Asserts.INTERNAL_fail(false, false, "Std.is(mCacheResponseList[1], MixList)", "Must be MixList", new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.vodbrowse.VodBrowseModelImpl", "VodBrowseModelImpl.hx", "startMixSearchByEntryPoint"}, new java.lang.String[]{"lineNumber"}, new double[]{266.0}));
			}
			
			// Entry 1 is handled exactly like a live MixList reply.
			this.onContinueHandleMixResponse(this.mCacheResponseList.__get(1));
		}
		else {
			// The body id, entry point and partner Id, each of which may be null, go into the
			// request built by GuideRequestFactory.
			this.mMixSearchQuery = this.createMixSearch(com.torvatro.uimodels.utils.GuideRequestFactory.buildVodMixSearch(this.mBodyId, entryPoint, partnerId));
			{
				haxe.lang.Function closure = new haxe.lang.Closure(this, "handleMixResponse");
				// Listeners are attached before start so the reply cannot arrive unobserved.
				this.mMixSearchQuery.get_responseSignal().add(closure, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.vodbrowse.VodBrowseModelImpl", "VodBrowseModelImpl.hx", "startMixSearchByEntryPoint"}, new java.lang.String[]{"lineNumber"}, new double[]{259.0}));
			}
			
			{
				haxe.lang.Function closure1 = new haxe.lang.Closure(this, "handleMixResponse");
				this.mMixSearchQuery.get_errorSignal().add(closure1, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.vodbrowse.VodBrowseModelImpl", "VodBrowseModelImpl.hx", "startMixSearchByEntryPoint"}, new java.lang.String[]{"lineNumber"}, new double[]{260.0}));
			}
			
			// handleMixResponse reads mMixSearchQuery again, so this field must keep pointing at
			// the running query.
			this.mMixSearchQuery.start(null, null);
		}
		
	}
	
	
	/**
	 * With the retry flag on, this restarts the model, and while refreshing the cache it empties
	 * the collected responses so the new run collects them from empty. With the flag off, it only
	 * declines the update through the getter, if any.
	 */
	@Override public  void startUpdate() {
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_MODEL_RETRY_REMOVE_IN_IPTV_15374, null, null)) {
			if (this.gDebugEnv.INTERNAL_checkLevel(5)) {
				haxe.lang.Function func = ((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) );
				func.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) ("VodBrowseModelImpl.startUpdate(). Model Retry feature is ON. Restarting the Model.") ));
			}
			
			this.start();
			if (this.mResponseSetter != null) {
				this.mCacheResponseList = new haxe.root.Array<QueryRequest>();
			}
			
		}
		else if (this.mResponseGetter != null) {
			this.mResponseGetter.declineToUpdate(false);
		}
		
	}
	
	
	@Override public  void stop() {
		// Only hands a VodBrowseStopTask for this model to the core thread and does no work on the
		// caller's thread.
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new VodBrowseStopTask(this));
	}
	
	
	public  void trackDeviceFilterChangedEvent() {
		// Event fields are keyed by name. Item name and id are added only for a valid selected
		// index, and the title only when the item has one.
		haxe.ds.StringMap<java.lang.String> pairs = new haxe.ds.StringMap<java.lang.String>();
		int selectedItemIndex = this.getLastSelectedIndex();
		// The bounds check also rejects -1, which getLastSelectedIndex answers when no non-rentals
		// item exists.
		if (( ( selectedItemIndex > -1 ) && ( selectedItemIndex < this.mRootVodBrowseListModel.getCount() ) )) {
			com.torvatro.uimodels.model.vodbrowse.VodBrowseListItemModel selectedItemModel = this.mRootVodBrowseListModel.getVodBrowseListItemModel(selectedItemIndex, false);
			if (( selectedItemModel.getTitle() != null )) {
				pairs.set("rootVodBrowseItemName", selectedItemModel.getTitle().getTitle());
			}
			
			pairs.set("rootVodBrowseItemId", selectedItemModel.getId());
		}
		
		// getDeviceFilter is called here, so the event carries the sticky filter just saved by
		// setDeviceFilter.
		AnalyticsHelper.addVodDeviceFilterField(pairs, this.getDeviceFilter());
		AnalyticsHelper.logEvent("vodFilterChangedEvent", pairs);
	}
	
	
}
