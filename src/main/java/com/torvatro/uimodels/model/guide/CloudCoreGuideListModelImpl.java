/*
 * Turns the channels of a channel model into guide list rows for a time window, and sends list,
 * scroll, time and filter events to UI listeners. The constructor registers this object with the
 * channel model, the parental-controls model and the feature-availability signal, and onDestroy
 * undoes each registration. start() runs only once the channel model reports its data ready: it
 * clears the local cache and selection, tells listeners, resets the query and lets the base class
 * start the minder from onCreateMinder. A selection asked for before the data is ready is held in
 * mChannelToSelect and applied later. Guide times are stored without the DVR offset and have it
 * added back whenever they are reported.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.cloudcore.openapi.guiderows.GuideRow;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet;
import com.torvatro.core.queryminders.Minder;
import com.torvatro.uimodels.model.ad.AdMapper;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.queryminders.MonitorQueryListener;
import com.torvatro.core.trio.ChannelIdentifier;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.Logger;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.GlobalMonitorQuery;
import com.torvatro.shared.util.ResponseListener;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.FeatureKeys;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.SharedPreferencesImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.ListModelBaseImpl;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelChangeListener;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.channel.ChannelModelListener;
import com.torvatro.uimodels.model.channel.ChannelNumberSerialized;
import com.torvatro.uimodels.model.channel.ChannelViewModel;
import com.torvatro.uimodels.model.option.OptionController;
import com.torvatro.uimodels.model.option.OptionModel;
import com.torvatro.uimodels.model.option.OptionSetType;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsListener;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;
import com.torvatro.uimodels.model.persistentquerycache.CallbackGroupName;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.AppModels;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import java.util.GregorianCalendar;

import unnamed.QueryRequest;
import unnamed.FeatureFlags;

public class CloudCoreGuideListModelImpl extends ListModelBaseImpl implements ParentalControlsListener, MonitorQueryListener, ResponseListener, ModelChangeListener, ChannelModelListener, GuideListModel {
	/**
	 * Reflection metadata that tags the four factory methods
	 * createCloudCoreGuideListItemModelImpl, createGuideTimes, createModelError and
	 * createOptionController with test_overridable and a null value.
	 */
	public static Object __meta__ = new DynamicObject(new String[]{ "fields" }, new Object[]{ new DynamicObject(new String[]{ "createCloudCoreGuideListItemModelImpl", "createGuideTimes", "createModelError", "createOptionController" }, new Object[]{ new DynamicObject(new String[]{ "test_overridable" }, new Object[]{ null }, new String[0], new double[0]), new DynamicObject(new String[]{ "test_overridable" }, new Object[]{ null }, new String[0], new double[0]), new DynamicObject(new String[]{ "test_overridable" }, new Object[]{ null }, new String[0], new double[0]), new DynamicObject(new String[]{ "test_overridable" }, new Object[]{ null }, new String[0], new double[0]) }, new String[0], new double[0]) }, new String[0], new double[0]);

	/**
	 * Builds the base class with the EMPTY marker, then runs the real construction in the static
	 * constructor body so that all field setup happens in one place.
	 */
	public CloudCoreGuideListModelImpl(ChannelModel channelModel, GuideListCallbacks guideModel, GuideListSettings guideTimeConstants) {
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideListModelImpl(this, channelModel, guideModel, guideTimeConstants);
	}
	
	/**
	 * Marker constructor used by __hx_createEmpty. No field is set here, so mChannelIndexToSelect
	 * stays 0 rather than -1 and no listeners are registered.
	 */
	public CloudCoreGuideListModelImpl(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	/**
	 * Reflective factory that reads the three constructor arguments by array position: 0 is the
	 * channel model, 1 the callbacks and 2 the settings. An element of the wrong type fails the
	 * cast.
	 */
	public static Object __hx_create(Array arr) {
		return new CloudCoreGuideListModelImpl((ChannelModel) arr.__get(0), (GuideListCallbacks) arr.__get(1), (GuideListSettings) arr.__get(2));
	}
	
	public static Object __hx_createEmpty() {
		return new CloudCoreGuideListModelImpl(EmptyObject.EMPTY);
	}
	
	/**
	 * Sets mChannelIndexToSelect to -1 (nothing pending) before the base constructor body runs.
	 * Each of the three arguments is checked through Asserts before it is stored or used.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideListModelImpl(CloudCoreGuideListModelImpl self, ChannelModel channelModel, GuideListCallbacks guideModel, GuideListSettings guideTimeConstants) {
		self.mChannelIndexToSelect = -1;
		ListModelBaseImpl.__hx_ctor_com_torvatro_uimodels_model_ListModelBaseImpl(self);
		if (null == channelModel) 
		{
			Asserts.INTERNAL_fail(false, false, "channelModel != null", "CloudCoreGuideListModelImpl constructor channelModel is null", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "new" }, new String[]{ "lineNumber" }, new double[]{84.0}));
		}
		if (null == guideModel) 
		{
			Asserts.INTERNAL_fail(false, false, "guideModel != null", "CloudCoreGuideListModelImpl constructor guideModel is null", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "new" }, new String[]{ "lineNumber" }, new double[]{85.0}));
		}
		if (guideTimeConstants == null) 
		{
			Asserts.INTERNAL_fail(false, false, "guideTimeConstants != null", "UI should pass guideTimeConstants to CloudCoreGuideListModelImpl", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "new" }, new String[]{ "lineNumber" }, new double[]{86.0}));
		}
		// guideTimes is created before any listener can be attached, because setTimeChangeListener
		// and notifyTimeChangeListener read it without a null check.
		self.guideTimes = self.createGuideTimes(guideTimeConstants);
		self.mGuideModel = guideModel;
		self.mChannelModel = channelModel;
		// Registers for channel events such as onFilteredChannelsChanged and
		// onChannelSearchFailed. onDestroy removes this registration.
		self.mChannelModel.addListener(self);
		// Caps the base list cache at GUIDE_MAX_CACHE_SIZE, which is 50 items.
		self.setMaxCacheSize(CloudCoreGuideListModelImpl.GUIDE_MAX_CACHE_SIZE);
		DeviceManagerInternal deviceManager = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
		// Without a current device, mDevice stays null and mDvrGmtOffset stays 0.0, so every time
		// conversion in this class becomes an identity. refresh checks mDevice for null for this
		// reason.
		if(deviceManager.hasCurrentDevice()) {
			self.mDevice = deviceManager.getCurrentDeviceInternal();
			self.mDvrGmtOffset = self.mDevice.getDvrTimeOffsetMilliseconds();
		}
		// Subscribes to parental-control responses and feature-availability changes. onDestroy
		// removes both, using the same factory call and a Closure with the same target and method
		// name.
		AppModels.createParentalControlsSettingsModel().addResponseListener(self);
		((Device2) AppContext.get()).getFeatureAvailabilityModel().get_featureAvailabilityChangeSignal().add(new Closure(self, "onFeatureAvailabilityChanged"), new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "new" }, new String[]{ "lineNumber" }, new double[]{106.0}));
	}
	
	/**
	 * Reflective field read. Data fields return their current value, method names return a Closure
	 * bound to this object, and any other name is passed to the superclass.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "mChannelToSelect":
				return this.mChannelToSelect;
			case "setDateAndTime":
				return new Closure(this, "setDateAndTime");
			case "setCategoryFilterListener":
				return new Closure(this, "setCategoryFilterListener");
			case "setDateAndCurrentTimeSlot":
				return new Closure(this, "setDateAndCurrentTimeSlot");
			case "selectChannelNumber":
				return new Closure(this, "selectChannelNumber");
			case "mChannelModel":
				return this.mChannelModel;
			case "onModelChanged":
				return new Closure(this, "onModelChanged");
			case "getChannelOptionModel":
				return new Closure(this, "getChannelOptionModel");
			case "setSelectedIndex":
				return new Closure(this, "setSelectedIndex");
			case "mChannelFilterListener":
				return this.mChannelFilterListener;
			case "createCloudCoreGuideListItemModelImpl":
				return new Closure(this, "createCloudCoreGuideListItemModelImpl");
			case "onDestroy":
				return new Closure(this, "onDestroy");
			case "updateWithMonitoringQueryResponse":
				return new Closure(this, "updateWithMonitoringQueryResponse");
			case "onCreateListItem":
				return new Closure(this, "onCreateListItem");
			case "setAdBannerModelListener":
				return new Closure(this, "setAdBannerModelListener");
			case "onCurrentCategoryFilter":
				return new Closure(this, "onCurrentCategoryFilter");
			case "getOptionModel":
				return new Closure(this, "getOptionModel");
			case "scrollToPosition":
				return new Closure(this, "scrollToPosition");
			case "selectChannelInternal":
				return new Closure(this, "selectChannelInternal");
			case "setGuideChannelFilter":
				return new Closure(this, "setGuideChannelFilter");
			case "onChannelOptionsDone":
				return new Closure(this, "onChannelOptionsDone");
			case "createOptionController":
				return new Closure(this, "createOptionController");
			case "mGuideModel":
				return this.mGuideModel;
			case "mDvrGmtOffset":
				return this.mDvrGmtOffset;
			case "mutateRequest":
				return new Closure(this, "mutateRequest");
			case "createModelError":
				return new Closure(this, "createModelError");
			case "onChannelFilterChanged":
				return new Closure(this, "onChannelFilterChanged");
			case "getCurrentTimeSlot":
				return new Closure(this, "getCurrentTimeSlot");
			case "getChannelItemModelForCurrentFilter":
				return new Closure(this, "getChannelItemModelForCurrentFilter");
			case "getItem":
				return new Closure(this, "getItem");
			case "restartForNewTimeSlot":
				return new Closure(this, "restartForNewTimeSlot");
			case "onAllChannelsChanged":
				return new Closure(this, "onAllChannelsChanged");
			case "onFeatureAvailabilityChanged":
				return new Closure(this, "onFeatureAvailabilityChanged");
			case "mDevice":
				return this.mDevice;
			case "stop":
				return new Closure(this, "stop");
			case "guideTimes":
				return this.guideTimes;
			case "scrollLeft":
				return new Closure(this, "scrollLeft");
			case "start":
				return new Closure(this, "start");
			case "onFilteredChannelsChanged":
				return new Closure(this, "onFilteredChannelsChanged");
			case "mFallbackChannelModel":
				return this.mFallbackChannelModel;
			case "onParentalControlResponse":
				return new Closure(this, "onParentalControlResponse");
			case "guideInitialChannelNumberFromSharedPref":
				return new Closure(this, "guideInitialChannelNumberFromSharedPref");
			case "fetchItems":
				return new Closure(this, "fetchItems");
			case "getInitialSelectedChannelInternal":
				return new Closure(this, "getInitialSelectedChannelInternal");
			case "applyInitialChannelRule":
				return new Closure(this, "applyInitialChannelRule");
			case "setGuideChannelFilterInternal":
				return new Closure(this, "setGuideChannelFilterInternal");
			case "getCurrentChannelFilter":
				return new Closure(this, "getCurrentChannelFilter");
			case "onChannelToSelectDetected":
				return new Closure(this, "onChannelToSelectDetected");
			case "notifySizeChanged":
				return new Closure(this, "notifySizeChanged");
			case "notifyTimeChangeListener":
				return new Closure(this, "notifyTimeChangeListener");
			case "onConnectionRestored":
				return new Closure(this, "onConnectionRestored");
			case "mGuideTimeChangeListener":
				return this.mGuideTimeChangeListener;
			case "refresh":
				return new Closure(this, "refresh");
			case "getGuideListItemModel":
				return new Closure(this, "getGuideListItemModel");
			case "remapChannelPosition":
				return new Closure(this, "remapChannelPosition");
			case "onChannelModelReadyForSearch":
				return new Closure(this, "onChannelModelReadyForSearch");
			case "mChannelIndexToSelect":
				return this.mChannelIndexToSelect;
			case "remapIndex":
				return new Closure(this, "remapIndex");
			case "setTimeChangeListener":
				return new Closure(this, "setTimeChangeListener");
			case "selectChannel":
				return new Closure(this, "selectChannel");
			case "getInitialSelectedChannel":
				return new Closure(this, "getInitialSelectedChannel");
			case "addChannelFilterListener":
				return new Closure(this, "addChannelFilterListener");
			case "createGuideTimes":
				return new Closure(this, "createGuideTimes");
			case "onItemsReady":
				return new Closure(this, "onItemsReady");
			case "getCount":
				return new Closure(this, "getCount");
			case "removeChannelFilterListener":
				return new Closure(this, "removeChannelFilterListener");
			case "remapItemPosition":
				return new Closure(this, "remapItemPosition");
			case "scrollRight":
				return new Closure(this, "scrollRight");
			case "onChannelSearchFailed":
				return new Closure(this, "onChannelSearchFailed");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	/**
	 * Numeric fast path for reads, covering only the two numeric fields. Every other name goes to
	 * the superclass.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "mChannelIndexToSelect":
				return this.mChannelIndexToSelect;
			case "mDvrGmtOffset":
				return this.mDvrGmtOffset;
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	/**
	 * Adds the names of the ten instance fields, then lets the superclass add its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("mChannelIndexToSelect");
		baseArr.push("mChannelToSelect");
		baseArr.push("mDevice");
		baseArr.push("mChannelFilterListener");
		baseArr.push("mGuideTimeChangeListener");
		baseArr.push("mDvrGmtOffset");
		baseArr.push("mGuideModel");
		baseArr.push("mFallbackChannelModel");
		baseArr.push("mChannelModel");
		baseArr.push("guideTimes");
		super.__hx_getFields(baseArr);
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "setDateAndTime":
				this.setDateAndTime(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			case "setCategoryFilterListener":
				this.setCategoryFilterListener((CategoryFilterListener) dynargs.__get(0));
				break;
			case "setDateAndCurrentTimeSlot":
				this.setDateAndCurrentTimeSlot(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
				break;
			case "selectChannelNumber":
				this.selectChannelNumber(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			case "onModelChanged":
				this.onModelChanged();
				break;
			case "getChannelOptionModel":
				return this.getChannelOptionModel();
			// These overridden base-class methods are called through Runtime.slowCallField rather
			// than directly with unpacked arguments.
			case "refresh":
			case "onDestroy":
			case "remapIndex":
			case "onCreateListItem":
			case "notifySizeChanged":
			case "getCount":
			case "getItem":
			case "setSelectedIndex":
			case "stop":
			case "onItemsReady":
			case "fetchItems":
			case "start":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "createCloudCoreGuideListItemModelImpl":
				return this.createCloudCoreGuideListItemModelImpl((GuideListModel) dynargs.__get(0), (ChannelModel) dynargs.__get(1), (ChannelItemModel) dynargs.__get(2), (GuideRow) dynargs.__get(3), haxe.lang.Runtime.toInt(dynargs.__get(4)));
			case "updateWithMonitoringQueryResponse":
				this.updateWithMonitoringQueryResponse((GlobalMonitorQuery) dynargs.__get(0));
				break;
			case "setAdBannerModelListener":
				this.setAdBannerModelListener((AdBannerModelListener) dynargs.__get(0), haxe.lang.Runtime.toBool(dynargs.__get(1)));
				break;
			case "onCurrentCategoryFilter":
				this.onCurrentCategoryFilter((GuideCategoryFilterType) dynargs.__get(0));
				break;
			case "getOptionModel":
				return this.getOptionModel();
			case "scrollToPosition":
				this.scrollToPosition(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			case "selectChannelInternal":
				this.selectChannelInternal((ChannelItem) dynargs.__get(0));
				break;
			case "setGuideChannelFilter":
				this.setGuideChannelFilter((GuideChannelFilterType) dynargs.__get(0));
				break;
			case "onChannelOptionsDone":
				this.onChannelOptionsDone((GuideChannelFilterType) dynargs.__get(0));
				break;
			case "createOptionController":
				return this.createOptionController((OptionSetType) dynargs.__get(0), (GuideListSettings) dynargs.__get(1), (GuideTimes) dynargs.__get(2), (GuideCategoryListModel) dynargs.__get(3), dynargs.__get(4));
			case "mutateRequest":
				this.mutateRequest((QueryRequest) dynargs.__get(0), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)));
				break;
			case "createModelError":
				return this.createModelError((TrioError) dynargs.__get(0));
			case "onChannelFilterChanged":
				this.onChannelFilterChanged();
				break;
			case "getCurrentTimeSlot":
				return this.getCurrentTimeSlot();
			case "getChannelItemModelForCurrentFilter":
				return this.getChannelItemModelForCurrentFilter((ChannelItem) dynargs.__get(0));
			case "restartForNewTimeSlot":
				this.restartForNewTimeSlot();
				break;
			case "onAllChannelsChanged":
				this.onAllChannelsChanged();
				break;
			case "onFeatureAvailabilityChanged":
				this.onFeatureAvailabilityChanged((FeatureAvailability) dynargs.__get(0));
				break;
			case "scrollLeft":
				this.scrollLeft();
				break;
			case "onFilteredChannelsChanged":
				this.onFilteredChannelsChanged();
				break;
			case "onParentalControlResponse":
				this.onParentalControlResponse((ParentalControlsSettingsResponse) dynargs.__get(0));
				break;
			case "guideInitialChannelNumberFromSharedPref":
				return this.guideInitialChannelNumberFromSharedPref();
			case "getInitialSelectedChannelInternal":
				return this.getInitialSelectedChannelInternal();
			case "applyInitialChannelRule":
				this.applyInitialChannelRule();
				break;
			case "setGuideChannelFilterInternal":
				this.setGuideChannelFilterInternal((GuideChannelFilterType) dynargs.__get(0));
				break;
			case "getCurrentChannelFilter":
				return this.getCurrentChannelFilter();
			case "onChannelToSelectDetected":
				this.onChannelToSelectDetected();
				break;
			case "notifyTimeChangeListener":
				this.notifyTimeChangeListener();
				break;
			case "onConnectionRestored":
				this.onConnectionRestored();
				break;
			case "getGuideListItemModel":
				return this.getGuideListItemModel(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toBool(dynargs.__get(1)));
			case "remapChannelPosition":
				return this.remapChannelPosition(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "onChannelModelReadyForSearch":
				this.onChannelModelReadyForSearch();
				break;
			case "setTimeChangeListener":
				this.setTimeChangeListener((GuideTimeChangeListener) dynargs.__get(0));
				break;
			case "selectChannel":
				this.selectChannel((ChannelItem) dynargs.__get(0));
				break;
			case "getInitialSelectedChannel":
				return this.getInitialSelectedChannel();
			case "addChannelFilterListener":
				this.addChannelFilterListener((ChannelFilterListener) dynargs.__get(0));
				break;
			case "createGuideTimes":
				return this.createGuideTimes((GuideListSettings) dynargs.__get(0));
			case "removeChannelFilterListener":
				this.removeChannelFilterListener();
				break;
			case "remapItemPosition":
				return this.remapItemPosition(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "scrollRight":
				this.scrollRight();
				break;
			case "onChannelSearchFailed":
				this.onChannelSearchFailed((TrioError) dynargs.__get(0));
				break;
			default:
				return super.__hx_invokeField(field, dynargs);
		}
		return null;
	}
	
	/**
	 * Reflective write that casts the value to the field's type and returns the value as given,
	 * not the converted one. Unknown names go to the superclass.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "mChannelToSelect":
				this.mChannelToSelect = (ChannelItem) value;
				return value;
			case "mChannelModel":
				this.mChannelModel = (ChannelModel) value;
				return value;
			case "mChannelFilterListener":
				this.mChannelFilterListener = (ChannelFilterListener) value;
				return value;
			case "mGuideModel":
				this.mGuideModel = (GuideListCallbacks) value;
				return value;
			case "mDvrGmtOffset":
				this.mDvrGmtOffset = haxe.lang.Runtime.toDouble(value);
				return value;
			case "mDevice":
				this.mDevice = (Device2) value;
				return value;
			case "guideTimes":
				this.guideTimes = (GuideTimes) value;
				return value;
			case "mFallbackChannelModel":
				this.mFallbackChannelModel = (ChannelModel) value;
				return value;
			case "mGuideTimeChangeListener":
				this.mGuideTimeChangeListener = (GuideTimeChangeListener) value;
				return value;
			case "mChannelIndexToSelect":
				this.mChannelIndexToSelect = haxe.lang.Runtime.toInt(value);
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	/**
	 * Numeric write path. mChannelIndexToSelect takes a Java int cast, so for example 3.7 is
	 * stored as 3 while 3.7 is returned.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "mChannelIndexToSelect":
				this.mChannelIndexToSelect = (int) value;
				return value;
			case "mDvrGmtOffset":
				this.mDvrGmtOffset = value;
				return value;
			default:
				break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	/**
	 * The cast expects both cached items and FallbackGuideListItemModel instances to implement
	 * GuideListItemModel.
	 */
	@Override
	public GuideListItemModel getGuideListItemModel(int index, boolean forceLoad) {
		return ((GuideListItemModel) (this.getItem(index, forceLoad)));
	}
	
	/**
	 * Always reads the base cache without forcing a load; forceLoad only decides whether a
	 * fallback row may be built. Because getCount is -1 while channel data is not ready, no
	 * fallback is built for a non-negative index then. Example: with a count of 10, index 3,
	 * normal guide state available, forceLoad false and a cache miss, the method returns null.
	 */
	@Override
	public ListItemModel2 getItem(int index, boolean forceLoad) {
		ListItemModel2 item = super.getItem(index, false);
		// Without full guide availability, items are built from channel data alone
		if(index < this.getCount() && (forceLoad || !AppContext.get().checkFeatureRequirements(FeatureKeys.GUIDE_NORMAL_STATE)) && item == null) {
			// remapItemPosition is the identity here. A negative result skips the fallback and
			// returns the null cache result.
			int position = this.remapItemPosition(index);
			if(position >= 0) {
				ChannelItemModel channelItemModel = ((ChannelItemModel) (this.mChannelModel.getChannelItemModel(position)));
				item = new FallbackGuideListItemModel(this, channelItemModel);
			}
		}
		return item;
	}
	
	@Override
	public GuideChannelFilterType getCurrentChannelFilter() {
		return this.mChannelModel.getCurrentChannelFilter();
	}
	
	@Override
	public void setCategoryFilterListener(CategoryFilterListener listener) {
		{
		}
	}
	
	/**
	 * Notifies only when the listener actually changes, so adding the same listener twice sends
	 * one callback. A new non-null listener receives the current filter at once, and passing null
	 * just clears the field.
	 */
	@Override
	public void addChannelFilterListener(ChannelFilterListener listener) {
		if(this.mChannelFilterListener != listener) {
			this.mChannelFilterListener = listener;
			if(this.mChannelFilterListener != null) {
				this.mChannelFilterListener.onFilterChanged(this.getCurrentChannelFilter());
			}
		}
	}
	
	@Override
	public void setGuideChannelFilter(GuideChannelFilterType filter) {
		this.setGuideChannelFilterInternal(filter);
	}
	
	@Override
	public void removeChannelFilterListener() {
		this.mChannelFilterListener = null;
	}
	
	/**
	 * Logs the channel count and mDefaultCount for diagnosis, then refreshes this model and the
	 * channel model before the base class notifies listeners.
	 */
	@Override
	public void notifySizeChanged() {
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.ERROR, "CloudCoreGuideListModelImpl", "GuideListModel size is unexpectedly changed" }));
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.ERROR, "CloudCoreGuideListModelImpl", "ChannelModel has " + this.mChannelModel.getChannelCount() + " channels" }));
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.ERROR, "CloudCoreGuideListModelImpl", "mDefaultCount was set to " + this.mDefaultCount + " channels" }));
		this.refresh();
		super.notifySizeChanged();
	}
	
	/**
	 * Factory for the time window, tagged test_overridable in __meta__.
	 */
	public GuideTimes createGuideTimes(GuideListSettings guideTimeConstants) {
		return new GuideTimes(guideTimeConstants);
	}
	
	/**
	 * Sends the new listener the full current state at once. Stored times carry no DVR offset, so
	 * each is reported with the offset added back. Example: with focusableStart 1000 and an offset
	 * of 3600000, the listener receives 3601000.
	 */
	@Override
	public void setTimeChangeListener(GuideTimeChangeListener listener) {
		this.mGuideTimeChangeListener = listener;
		if(this.mGuideTimeChangeListener != null) {
			this.mGuideTimeChangeListener.onGuideTimeChanged(this.guideTimes.focusableStart + this.mDvrGmtOffset, this.guideTimes.canScrollRight(), this.guideTimes.canScrollLeft(), this.guideTimes.isGuideInPastMode());
			this.mGuideTimeChangeListener.onScrollableRangeChanged(this.guideTimes.scrollableStart + this.mDvrGmtOffset, this.guideTimes.scrollableEnd + this.mDvrGmtOffset);
		}
	}
	
	/**
	 * Reads the saved initial channel. The V2 string key is tried first; otherwise a legacy V1
	 * object entry is moved to V2. Returns null when neither key exists or the V1 entry holds
	 * nothing.
	 */
	public ChannelNumber guideInitialChannelNumberFromSharedPref() {
		PreferenceStore prefs = AppModels.getSharedPreferences();
		ChannelNumber channelNum = null;
		if(prefs.hasKey("InitialChannelPrefV2")) {
			String channelNumString = prefs.getString("InitialChannelPrefV2", null);
			if(null == channelNumString) 
			{
				Asserts.INTERNAL_fail(false, false, "channelNumber != null", "SharedPrefs.getString() - unexpected value stored for key : InitialChannelPrefV2", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "guideInitialChannelNumberFromSharedPref" }, new String[]{ "lineNumber" }, new double[]{825.0}));
			}
			// The stored string is parsed into a ChannelNumber. A null string has already been
			// reported to Asserts above.
			channelNum = ChannelNumber.parse(channelNumString);
		} else if(prefs.hasKey("InitialChannelPrefV1")) {
			// Reading a V1 entry needs the concrete SharedPreferencesImpl; the cast assumes the
			// store returned by AppModels is that class.
			SharedPreferencesImpl deprecatedPrefs = ((SharedPreferencesImpl) (prefs));
			ChannelNumberSerialized channelNumInfo = ((ChannelNumberSerialized) (deprecatedPrefs.getObjectByKey_deprecated("InitialChannelPrefV1")));
			// The V1 key is removed and committed before the null check, so an empty V1 entry is
			// dropped and the method returns null. The migration happens only once per store.
			prefs.getEditor().removeByKey("InitialChannelPrefV1").commit();
			if(channelNumInfo != null) {
				prefs.getEditor().putString("InitialChannelPrefV2", channelNumInfo.mChannelNumberString, false).commit();
				channelNum = ChannelNumber.parse(channelNumInfo.mChannelNumberString);
			}
		}
		return channelNum;
	}
	
	@Override
	public ChannelViewModel getInitialSelectedChannel() {
		ChannelItem channel = this.getInitialSelectedChannelInternal();
		return channel != null ? channel.getChannelViewModel() : null;
	}
	
	/**
	 * Chooses the initial channel in priority order. First is the DEFAULT_INITIAL_CHANNEL flag,
	 * used only when it is greater than 0. Second is the channel saved in preferences. Otherwise
	 * null. A flag channel that is missing from the model falls through to the saved preference
	 * rather than ending the search.
	 */
	public ChannelItem getInitialSelectedChannelInternal() {
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Getting initial selected channel..." }));
		ChannelItemModel channelModel = null;
		if(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_INITIAL_CHANNEL, null, null) > 0) {
			// Builds the channel number from the flag's major value with a null minor.
			ChannelNumber initialChannel = new ChannelNumber(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_INITIAL_CHANNEL, null, null), null);
			channelModel = this.mChannelModel.getChannelItemModelByChannelNumber(initialChannel);
		}
		if(channelModel != null) {
			return channelModel;
		}
		ChannelNumber channelNum = null;
		channelNum = this.guideInitialChannelNumberFromSharedPref();
		if(channelNum != null) {
			// Returns the lookup result as it is, even when that result is null; the "No channel
			// found" log is only for the case with no saved number.
			return this.mChannelModel.getChannelItemModelByChannelNumber(channelNum);
		}
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "No channel found" }));
		return null;
	}
	
	/**
	 * Clears the pending index first. selectChannelInternal only reaches setSelectedIndex, which
	 * sets mChannelIndexToSelect, when channel data is ready and the channel has a position. The
	 * scroll therefore happens only when a selection was actually made.
	 */
	@Override
	public void applyInitialChannelRule() {
		this.mChannelIndexToSelect = -1;
		this.mChannelToSelect = this.getInitialSelectedChannelInternal();
		this.selectChannelInternal(this.mChannelToSelect);
		if(this.mChannelIndexToSelect != -1) {
			this.scrollToPosition(this.mChannelIndexToSelect);
		}
	}
	
	/**
	 * While a selection is pending, every index maps to it. Example: with mChannelIndexToSelect 7,
	 * remapIndex(2) returns 7; with -1 it returns 2.
	 */
	@Override
	public int remapIndex(int index) {
		return (this.mChannelIndexToSelect == -1) ? index : this.mChannelIndexToSelect;
	}
	
	/**
	 * Identity mapping from list position to channel position. getItem uses it to look up
	 * channels.
	 */
	public int remapItemPosition(int index) {
		return index;
	}
	
	/**
	 * Identity mapping from channel position to list position. It is used before selecting or
	 * scrolling to a channel.
	 */
	public int remapChannelPosition(int index) {
		return index;
	}
	
	/**
	 * Finds the same channel number in the channel model's current filtered set. An identifier is
	 * built that carries only field 163, read as a ChannelNumber from the given channel, and the
	 * closest match is looked up. The argument must be a ChannelItemModel for the cast to succeed.
	 * A null argument is returned unchanged.
	 */
	public ChannelItem getChannelItemModelForCurrentFilter(ChannelItem channelModel) {
		if(channelModel != null) {
			ChannelIdentifier identifier = ChannelIdentifier.create();
			Object value1 = ((ChannelItemModel) (channelModel)).getChannel().mFields.get(163);
			ChannelNumber value2;
			if(value1 == null) {
				value2 = null;
			} else {
				value2 = ((ChannelNumber) (value1));
			}
			// The value goes through both the descriptor audit and the field store, and the same
			// two steps are used in selectChannelNumber.
			identifier.mDescriptor.auditSetValue(163, value2);
			identifier.mFields.set(163, value2);
			channelModel = this.mChannelModel.getClosestChannelItemModelByChannelIdentifier(identifier);
		}
		return channelModel;
	}
	
	/**
	 * Persists the chosen channel's number only when IS_RESPECT_LAST_SELECTED_CHANNEL is set. If
	 * the channel has no position in the model, the current selection is left untouched. Otherwise
	 * the selection is reset before the new index is set.
	 */
	public void selectChannel(ChannelItem channel) {
		if(!((channel instanceof ChannelItemModel))) 
		{
			Asserts.INTERNAL_fail(false, false, "Std.is(selectedChannelModel, ChannelItemModelInternal)", "Bad ChannelItemModel type", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "selectChannel" }, new String[]{ "lineNumber" }, new double[]{502.0}));
		}
		ChannelItemModel selectedChannelModel = ((ChannelItemModel) (channel));
		if(FeatureFlags.getBool(RuntimeValueEnum.IS_RESPECT_LAST_SELECTED_CHANNEL, null, null)) {
			selectedChannelModel.persistChannelNumber();
		}
		Object position = selectedChannelModel.getPosition();
		if(!haxe.lang.Runtime.eq(position, null)) {
			this.resetSelection();
			this.setSelectedIndex(this.remapChannelPosition(haxe.lang.Runtime.toInt(position)));
		}
	}
	
	/**
	 * When channel data is ready, the channel is mapped into the current filter, selected, and the
	 * pending value is cleared. start() then rebuilds the list. When the data is not ready, the
	 * channel is only stored in mChannelToSelect, and a later call such as
	 * onFilteredChannelsChanged applies it.
	 */
	public void selectChannelInternal(ChannelItem channelModel) {
		if(this.mChannelModel.isChannelDataReady()) {
			channelModel = this.getChannelItemModelForCurrentFilter(channelModel);
			this.mChannelToSelect = channelModel;
			if(this.mChannelToSelect != null) {
				this.selectChannel(this.mChannelToSelect);
				this.mChannelToSelect = null;
			}
			this.start();
		} else {
			this.mChannelToSelect = channelModel;
		}
	}
	
	/**
	 * Selects by number, for example major 5 and minor 1. If channel data is not ready or no close
	 * match exists, nothing happens and nothing is stored for later. A match is both selected and
	 * scrolled to at its remapped position.
	 */
	@Override
	public void selectChannelNumber(int major, int minor) {
		ChannelIdentifier identifier = ChannelIdentifier.create();
		ChannelNumber channelNumber = new ChannelNumber(major, minor);
		identifier.mDescriptor.auditSetValue(163, channelNumber);
		identifier.mFields.set(163, channelNumber);
		ChannelItem channel = null;
		if(this.mChannelModel.isChannelDataReady()) {
			channel = this.mChannelModel.getClosestChannelItemModelByChannelIdentifier(identifier);
		}
		if(channel != null) {
			if(!((channel instanceof ChannelItemModel))) 
			{
				Asserts.INTERNAL_fail(false, false, "Std.is(channel, ChannelItemModelInternal)", "Bad ChannelItemModel type", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "selectChannelNumber" }, new String[]{ "lineNumber" }, new double[]{534.0}));
			}
			ChannelItemModel channelItemModel = ((ChannelItemModel) (channel));
			Object channelPosition = channelItemModel.getPosition();
			if(haxe.lang.Runtime.eq(channelPosition, null)) 
			{
				Asserts.INTERNAL_fail(false, false, "channelPosition != null", "Trying to select channel not from channel model", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "selectChannelNumber" }, new String[]{ "lineNumber" }, new double[]{538.0}));
			}
			int remappedChannelIndex = this.remapChannelPosition(haxe.lang.Runtime.toInt(channelPosition));
            this.setSelectedIndex(remappedChannelIndex);
            this.scrollToPosition(remappedChannelIndex);
		}
	}
	
	/**
	 * Under the base mutex, the index is also recorded as the previous selection and as the
	 * pending index. From then on remapIndex returns this index until it is reset to -1.
	 */
	@Override
	public void setSelectedIndex(int index) {
		this.mMutex.acquire();
		super.setSelectedIndex(index);
		this.mPreviousSelectedItemIndex = index;
		this.mChannelIndexToSelect = index;
		this.mMutex.release();
	}
	
	/**
	 * The current time slot is set before the focus time, so the time listener notified from
	 * setDateAndTime sees both. Both inputs have the DVR offset removed.
	 */
	@Override
	public void setDateAndCurrentTimeSlot(double tunedTimeMillis, double tuningTimeMillis) {
		this.guideTimes.setCurrentTimeSlot(tuningTimeMillis - this.mDvrGmtOffset);
		this.setDateAndTime(tunedTimeMillis);
	}
	
	/**
	 * Removes the DVR offset and does nothing when the result already equals focusableStart, which
	 * avoids a restart. Example: with an offset of 3600000, an input of 7200000 becomes 3600000;
	 * if focusableStart is already 3600000, no notification and no restart occur.
	 */
	@Override
	public void setDateAndTime(double timeInMillis) {
		double timeInMillisWithDvrOffset = timeInMillis - this.mDvrGmtOffset;
		if(timeInMillisWithDvrOffset != this.guideTimes.focusableStart) {
			this.guideTimes.setTimes(timeInMillisWithDvrOffset);
			this.notifyTimeChangeListener();
			this.start();
		}
	}
	
	/**
	 * Adds the DVR offset back to the stored slot, the inverse of setDateAndCurrentTimeSlot.
	 */
	@Override
	public double getCurrentTimeSlot() {
		return this.guideTimes.currentTimeSlot + this.mDvrGmtOffset;
	}
	
	/**
	 * Requires setTimeChangeListener to have been called first. At the left edge of the scrollable
	 * range the call returns without any change.
	 */
	@Override
	public void scrollLeft() {
		if(this.mGuideTimeChangeListener == null) 
		{
			Asserts.INTERNAL_fail(false, false, "mGuideTimeChangeListener != null", "Must call setTimeChangeListener in GuideListModel!!!!", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "scrollLeft" }, new String[]{ "lineNumber" }, new double[]{330.0}));
		}
		if(!this.guideTimes.canScrollLeft()) {
			return;
		}
		this.guideTimes.scrollLeft();
		this.restartForNewTimeSlot();
	}
	
	/**
	 * Mirror of scrollLeft: it stops at the right edge and otherwise moves the window and restarts
	 * the query.
	 */
	@Override
	public void scrollRight() {
		if(this.mGuideTimeChangeListener == null) 
		{
			Asserts.INTERNAL_fail(false, false, "mGuideTimeChangeListener != null", "Must call setTimeChangeListener in GuideListModel!!!!", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "scrollRight" }, new String[]{ "lineNumber" }, new double[]{345.0}));
		}
		if(!this.guideTimes.canScrollRight()) {
			return;
		}
		this.guideTimes.scrollRight();
		this.restartForNewTimeSlot();
	}
	
	/**
	 * Clears the row data in every cached item by passing null to onAddData, then resets the query
	 * and reports the new focus time. The item objects themselves are kept.
	 */
	public void restartForNewTimeSlot() {
		if(this.mListItemMap != null) {
			Object iterator = this.mListItemMap.iterator();
			while(haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
				ListItemModel cloudListItem = ((ListItemModel) (haxe.lang.Runtime.callField(iterator, "next", null)));
				cloudListItem.onAddData(null);
			}
		}
		this.resetQuery();
		this.notifyTimeChangeListener();
	}
	
	/**
	 * Reports only the focus time and scroll flags. The scrollable range is sent only when a
	 * listener is attached.
	 */
	@Override
	public void notifyTimeChangeListener() {
		if(this.mGuideTimeChangeListener != null) {
			this.mGuideTimeChangeListener.onGuideTimeChanged(this.guideTimes.focusableStart + this.mDvrGmtOffset, this.guideTimes.canScrollRight(), this.guideTimes.canScrollLeft(), this.guideTimes.isGuideInPastMode());
		}
	}
	
	/**
	 * Returns -1 while a channel model exists but its data is not ready, so callers can tell
	 * "unknown" from an empty count of 0. After onDestroy clears mChannelModel, the base count is
	 * used.
	 */
	@Override
	public int getCount() {
		if(this.mChannelModel != null) {
			if(this.mChannelModel.isChannelDataReady()) {
				return this.mChannelModel.getChannelCount();
			}
			return -1;
		} else {
			return super.getCount();
		}
	}
	
	/**
	 * No action: channel-list changes are handled through onFilteredChannelsChanged.
	 */
	@Override
	public void onAllChannelsChanged() {
	}
	
	/**
	 * Logs the channel error and passes it to the primary listener as a ModelError built through
	 * the overridable factory.
	 */
	@Override
	public void onChannelSearchFailed(TrioError error) {
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.ERROR, "CloudCoreGuideListModelImpl", "Channel model returned error to Guide list model. Output: " + error.toString() }));
		if(this.get_listener() != null) {
			this.get_listener().onModelError(this.createModelError(error));
		}
	}
	
	/**
	 * No action on this channel event.
	 */
	@Override
	public void onChannelModelReadyForSearch() {
	}
	
	/**
	 * Refreshes the base list and then the channel search. When a device with a query cache
	 * manager exists, the channel-search cache group is also force-refreshed.
	 */
	@Override
	public void refresh() {
		super.refresh();
		this.mChannelModel.refreshForSearch();
		if(this.mDevice != null) {
			PersistentQueryCacheManager persistentQueryCacheManager = this.mDevice.getPersistentQueryCacheManager();
			if(null != persistentQueryCacheManager) {
				persistentQueryCacheManager.forceRefresh(CallbackGroupName.CHANNEL_SEARCH_GROUP);
			}
		}
	}
	
	/**
	 * Notifies the primary listener, then a copy of the additional listeners, so a listener that
	 * adds or removes listeners during the callback does not affect this loop.
	 */
	public void scrollToPosition(int position) {
		if(this.mListener != null) {
			this.mListener.onScrollToPosition(position);
		}
		Array<ListModelListener> listeners = this.mAdditionalListeners;
		if(listeners != null) {
			Array<ListModelListener> listeners1 = ((listeners != null) ? listeners.copy() : null);
			{
				int i = 0;
				while(i < listeners1.length) {
					ListModelListener listener = listeners1.__get(i);
					++i;
					listener.onScrollToPosition(position);
				}
			}
		}
	}
	
	@Override
	public void setAdBannerModelListener(AdBannerModelListener listener, boolean loadPersistentSelectedAds) {
	}
	
	/**
	 * Reacts only to PC_LOCK_CHANGED. Every listener is told to clean up and then that items 0 to
	 * getCount() are ready; the count is -1 if channel data is not ready.
	 */
	@Override
	public void onParentalControlResponse(ParentalControlsSettingsResponse response) {
		if(response == ParentalControlsSettingsResponse.PC_LOCK_CHANGED) {
			if(this.mListener != null) {
				this.mListener.onCleanUp();
				this.mListener.onItemsReady(0, this.getCount());
			}
			Array<ListModelListener> listeners = this.mAdditionalListeners;
			if(listeners != null) {
				Array<ListModelListener> listeners1 = ((listeners != null) ? listeners.copy() : null);
				{
					int i = 0;
					while(i < listeners1.length) {
						ListModelListener listener = listeners1.__get(i);
						++i;
						listener.onCleanUp();
						listener.onItemsReady(0, this.getCount());
					}
				}
			}
		}
	}
	
	/**
	 * Ignores a filter equal to the current one. Before switching, it remembers the selected row's
	 * channel so that the channel can be reselected in the new filter; the cast expects a
	 * GuideListItemModelImpl.
	 */
	public void setGuideChannelFilterInternal(GuideChannelFilterType filter) {
		if(filter != this.mChannelModel.getGuideChannelFilter()) {
			if(this.mSelectedItem != null) {
				GuideListItemModelImpl item = ((GuideListItemModelImpl) (this.mSelectedItem));
				this.mChannelToSelect = item.getChannelItemModel();
			}
			this.mChannelModel.setGuideChannelFilter(filter);
			this.onChannelFilterChanged();
		}
	}
	
	/**
	 * Tells the filter listener the new filter and has every list listener clean up. The re-query
	 * comes from the channel model's callbacks, not from here.
	 */
	@Override
	public void onChannelFilterChanged() {
		if(this.mChannelFilterListener != null) {
			this.mChannelFilterListener.onFilterChanged(this.mChannelModel.getGuideChannelFilter());
		}
		if(this.mListener != null) {
			this.mListener.onCleanUp();
		}
		Array<ListModelListener> listeners = this.mAdditionalListeners;
		if(listeners != null) {
			Array<ListModelListener> listeners1 = ((listeners != null) ? listeners.copy() : null);
			{
				int i = 0;
				while(i < listeners1.length) {
					ListModelListener listener = listeners1.__get(i);
					++i;
					listener.onCleanUp();
				}
			}
		}
	}
	
	@Override
	public void onCurrentCategoryFilter(GuideCategoryFilterType filter) {
	}
	
	/**
	 * Drops cached rows and stops the query. If a fallback channel model is set, it replaces the
	 * current one. The remembered channel is then reselected, which also calls start() when data
	 * is ready.
	 */
	@Override
	public void onFilteredChannelsChanged() {
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Channel model filtered channels has been changed" }));
		this.resetLocalCache();
		this.stop();
		if(null != this.mFallbackChannelModel) {
			this.mChannelModel = this.mFallbackChannelModel;
		}
		this.selectChannelInternal(this.mChannelToSelect);
	}
	
	/**
	 * A detected channel to select simply restarts the list; selection itself goes through
	 * selectChannelInternal.
	 */
	public void onChannelToSelectDetected() {
		this.start();
	}
	
	/**
	 * Any channel model change rebuilds the list through start().
	 */
	@Override
	public void onModelChanged() {
		this.start();
	}
	
	/**
	 * Does nothing when mChannelModel is null. When the data is not ready, it only asks the
	 * channel model to refresh and starts no query.
	 */
	@Override
	public void start() {
		if(this.mChannelModel != null) {
			if(this.mChannelModel.isChannelDataReady()) {
				haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Channel model is ready while trying to start Guide list model for " + Std.string(this.mChannelModel.getCurrentChannelFilter()) + " and contains channels: " + this.mChannelModel.getChannelCount() }));
				// Clears the cache and selection before the listeners are told to clean up, so no
				// stale row is read during their callbacks.
				this.resetLocalCache();
				this.stop();
				if(this.get_listener() != null) {
					this.get_listener().onCleanUp();
					this.get_listener().onSizeChanged();
					// An empty channel list is reported with onEmptyList after onSizeChanged. The
					// query still starts, but windows are not set.
					if(this.mChannelModel.getChannelCount() <= 0) {
						this.get_listener().onEmptyList();
					}
				}
				Array<ListModelListener> listeners = this.mAdditionalListeners;
				if(listeners != null) {
					Array<ListModelListener> listeners1 = ((listeners != null) ? listeners.copy() : null);
					{
						int i = 0;
						while(i < listeners1.length) {
							ListModelListener listener = listeners1.__get(i);
							++i;
							listener.onCleanUp();
							listener.onSizeChanged();
							if(this.mChannelModel.getChannelCount() <= 0) {
								listener.onEmptyList();
							}
						}
					}
				}
				this.resetQuery();
				// The base start makes the new query (the minder of onCreateMinder) and starts it.
				super.start();
				// Re-applies the current windows only when there are channels, so rows for the
				// visible range are requested again.
				if(this.mChannelModel.getChannelCount() > 0) {
					this.setCurrentWindows(this.get_currentWindows(), false);
				}
			} else {
				haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.WARNING, "CloudCoreGuideListModelImpl", "Channel model is not ready while trying to start Guide list model for " + Std.string(this.mChannelModel.getCurrentChannelFilter()) }));
				this.mChannelModel.refresh();
			}
		}
	}
	
	/**
	 * Clears the selection before the base class stops the query.
	 */
	@Override
	public void stop() {
		this.resetSelection();
		super.stop();
	}
	
	/**
	 * Unregisters in the reverse of the constructor's order after the base teardown. The channel
	 * model is nulled, so later getCount calls use the base count and start() does nothing.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		((Device2) AppContext.get()).getFeatureAvailabilityModel().get_featureAvailabilityChangeSignal().remove(new Closure(this, "onFeatureAvailabilityChanged"), new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "onDestroy" }, new String[]{ "lineNumber" }, new double[]{683.0}));
		AppModels.createParentalControlsSettingsModel().removeResponseListener(this);
		if(this.mChannelModel != null) {
			this.mChannelModel.removeListener(this);
			this.mChannelModel = null;
		}
		this.mChannelFilterListener = null;
		this.mGuideTimeChangeListener = null;
		// A fallback channel model is both unregistered and destroyed here, not just dropped.
		if(this.mFallbackChannelModel != null) {
			this.mFallbackChannelModel.removeListener(this);
			this.mFallbackChannelModel.destroy();
			this.mFallbackChannelModel = null;
		}
	}
	
	/**
	 * Fetches only when GUIDE_FETCH requirements are met. Otherwise the request is logged and
	 * dropped, and nothing here retries it.
	 */
	@Override
	public void fetchItems(int offset, int count) {
		if(AppContext.get().checkFeatureRequirements(FeatureKeys.GUIDE_FETCH)) {
			haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Fetching items with count " + count + ", offset " + offset }));
			super.fetchItems(offset, count);
		} else {
			haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Disconnected state, not fetching items with count " + count + ", offset " + offset }));
		}
	}
	
	/**
	 * Requests are not mutated here because rows come from the minder; reaching this method is
	 * reported as a failure.
	 */
	@Override
	public void mutateRequest(QueryRequest queryRequest, int offset, int count) {
		{
			Asserts.INTERNAL_fail(false, false, "false", "Shouldn't be called from base class", new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "mutateRequest" }, new String[]{ "lineNumber" }, new double[]{483.0}));
		}
	}
	
	/**
	 * Creates a row for the channel at the same position with no guide row yet (null). A
	 * non-ChannelItemModel at that position is reported before the cast.
	 */
	@Override
	public ListItemModel onCreateListItem(Object data, int position) {
		ChannelItem channelItem = this.mChannelModel.getChannelItemModel(position);
		if(!((channelItem instanceof ChannelItemModel))) {
			Asserts.INTERNAL_fail(false, false, "Std.is(channelItemModel, ChannelItemModelInternal)", "Null ChannelItemModel was returned at position " + position, new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.guide.CloudCoreGuideListModelImpl", "CloudCoreGuideListModelImpl.hx", "onCreateListItem" }, new String[]{ "lineNumber" }, new double[]{490.0}));
		}
		return this.createCloudCoreGuideListItemModelImpl(this, this.mChannelModel, (ChannelItemModel) channelItem, null, position);
	}
	
	/**
	 * Rows come from GET /v1/guideRows by the station ids of the channels of each run, for the
	 * focusable window; no ads are interleaved.
	 */
	@Override
	public Minder onCreateMinder() {
		// The minder is built with the current mChannelModel, so a swap to the fallback model
		// takes effect at the next start().
		return new GuideStationIdResolveMinder(new AdMapper(null), "CloudCoreGuideListModelImpl", this.mChannelModel, new GuideRowsWindowListener(this), new GuideRowsGet());
	}
	@Override
	public void onItemsReady(int offset, int count, Array listItems, Array results) {
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Obtained results for query with count " + count + ", offset " + offset + ", items count " + listItems.length + "}" }));
		super.onItemsReady(offset, count, listItems, results);
	}
	
	/**
	 * No action on monitoring query responses.
	 */
	public void updateWithMonitoringQueryResponse(GlobalMonitorQuery globalMonitorQuery) {
	}
	
	/**
	 * Returns an option model only when OPTION_MODEL_FOR_CHANNEL_ENABLED is set. Each call builds
	 * a new controller with only the option type and a done callback bound to
	 * onChannelOptionsDone.
	 */
	@Override
	public OptionModel getChannelOptionModel() {
		if(FeatureFlags.getBool(RuntimeValueEnum.OPTION_MODEL_FOR_CHANNEL_ENABLED, null, null)) {
			OptionController optionController = this.createOptionController(OptionSetType.CHANNEL_OPTIONS, null, null, null, new Closure(this, "onChannelOptionsDone"));
			return optionController.getOptionModel();
		}
		return null;
	}
	
	/**
	 * Applies the chosen filter first, then tells the guide callbacks only if they report a done
	 * listener.
	 */
	public void onChannelOptionsDone(GuideChannelFilterType filter) {
		this.setGuideChannelFilterInternal(filter);
		if(this.mGuideModel.hasDoneListener()) {
			this.mGuideModel.onChannelOptionsDone();
		}
	}
	
	@Override
	public OptionModel getOptionModel() {
		return null;
	}
	
	/**
	 * Back in normal state: it reselects the channel at the pending index in the channel array,
	 * then moves the guide to now.
	 */
	public void onConnectionRestored() {
		haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Guide is in normal state." }));
		this.mChannelToSelect = ((ChannelItem) (this.mChannelModel.getChannelArray().__get(this.mChannelIndexToSelect)));
		this.selectChannelInternal(this.mChannelToSelect);
		Date nowTime = TimeSource.getNowTime();
		// The local calendar is created lazily from the UTC calendar when it is missing.
		if(nowTime.calendar == null) {
			nowTime.calendar = new GregorianCalendar();
			nowTime.calendar.setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
		}
		double now = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis());
		// The DVR offset is added here because setDateAndCurrentTimeSlot subtracts it again.
		// Example: with now 1000 and an offset of 3600000, guideNow is 3601000, and 1000 is stored
		// as both the current slot and the focus time.
		double guideNow = now + this.mDvrGmtOffset;
		this.setDateAndCurrentTimeSlot(guideNow, guideNow);
	}
	
	/**
	 * Chooses between normal state, which restores the guide, and the fail-open or disconnected
	 * state, which keeps the selected channel, moves to now and reports a disconnection error.
	 */
	public void onFeatureAvailabilityChanged(FeatureAvailability globalModel) {
		if(AppContext.get().checkFeatureRequirements(FeatureKeys.GUIDE_NORMAL_STATE)) {
			this.onConnectionRestored();
		} else {
			haxe.lang.Runtime.callField(Logger.get(), "log", new Array(new Object[]{ LogLevel.INFO, "CloudCoreGuideListModelImpl", "Guide is in fail open or disconnected state." }));
			if(this.mSelectedItem != null) {
				// The selected row's channel is kept and reselected so the selection survives the
				// rebuild; the cast expects a CloudCoreGuideListItemModelImpl.
				CloudCoreGuideListItemModelImpl item = ((CloudCoreGuideListItemModelImpl) (this.mSelectedItem));
				this.mChannelToSelect = item.getChannelItemModel();
				this.selectChannelInternal(this.mChannelToSelect);
			}
			Date nowTime = TimeSource.getNowTime();
			if(nowTime.calendar == null) {
				nowTime.calendar = new GregorianCalendar();
				nowTime.calendar.setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
			}
			double now = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis());
			double guideNow = now + this.mDvrGmtOffset;
			this.setDateAndCurrentTimeSlot(guideNow, guideNow);
			String message = "Disconnected from service";
			// Listeners receive a BODY_NOT_CONNECTED model error after the time update.
			this.notifyError(ModelErrorImpl.createWithTrioErrorCode(ErrorCode.BODY_NOT_CONNECTED, message));
		}
	}
	
	/**
	 * Overridable factory that wraps a channel or query error as a ModelError.
	 */
	public ModelError createModelError(TrioError error) {
		return ModelErrorImpl.create(error);
	}
	
	/**
	 * Overridable factory for option controllers; getChannelOptionModel passes null for the
	 * settings, times and category model.
	 */
	public OptionController createOptionController(OptionSetType type, GuideListSettings guideListSettings, GuideTimes guideTimes, GuideCategoryListModel guideCategoryModel, Object completeListener) {
		return new OptionController(type, guideListSettings, guideTimes, guideCategoryModel, completeListener);
	}
	
	/**
	 * Overridable factory for rows; onCreateListItem passes a null guide row.
	 */
	public ListItemModel createCloudCoreGuideListItemModelImpl(GuideListModel model, ChannelModel channelModel, ChannelItemModel channelItemModel, GuideRow guideRow, int position) {
		return new CloudCoreGuideListItemModelImpl(model, channelModel, channelItemModel, guideRow, position);
	}
	
	/**
	 * Source of channels, counts and filters. It is replaced by mFallbackChannelModel when that is
	 * set and nulled in onDestroy.
	 */
	public ChannelModel mChannelModel;
	
	/**
	 * Callbacks checked for a done listener when channel options finish.
	 */
	public GuideListCallbacks mGuideModel;
	
	/**
	 * Single filter listener; it is replaced, not added to, by addChannelFilterListener.
	 */
	public ChannelFilterListener mChannelFilterListener;
	
	/**
	 * Window and slot times, stored without the DVR offset.
	 */
	public GuideTimes guideTimes;
	
	/**
	 * Receives the focus time and scroll flags; scrollLeft and scrollRight require it.
	 */
	public GuideTimeChangeListener mGuideTimeChangeListener;
	
	/**
	 * Index of the pending or last selected channel, or -1 when none; remapIndex redirects every
	 * index to it.
	 */
	public int mChannelIndexToSelect;
	
	/**
	 * Channel waiting to be selected until channel data is ready or the filter changes.
	 */
	public ChannelItem mChannelToSelect;
	
	/**
	 * DVR time offset in milliseconds, read from the device at construction; it stays 0 without a
	 * device.
	 */
	public double mDvrGmtOffset;
	
	/**
	 * Replacement channel model used by onFilteredChannelsChanged when set; onDestroy destroys it.
	 */
	public ChannelModel mFallbackChannelModel;
	
	/**
	 * Current device at construction, used for the query cache refresh; null when no device
	 * exists.
	 */
	public Device2 mDevice;
	
	/**
	 * Maximum number of cached list items passed to setMaxCacheSize.
	 */
	static public int GUIDE_MAX_CACHE_SIZE = 50;
	
	/**
	 * Log tag string, equal to the literal used in the log calls.
	 */
	static public String TAG = "CloudCoreGuideListModelImpl";
	
}
