/*
 * Presents the program guide as a list model whose rows are the channels of a ChannelModel, each
 * row built as a GuideListItemModelImpl for the time window kept in a GuideTimes object.
 * Construction wires the instance to the channel model, the device's tuner-state monitor query,
 * the parental-controls settings model and the feature-availability signal, and onDestroy undoes
 * those registrations. Time changes from setters, scrolling or the options dialog update
 * guideTimes, report the new times to the time-change listener shifted by the DVR offset, and
 * mostly call start(), which clears every list listener and requests the visible windows again.
 * Channel selection is parked in mChannelToSelect until the channel model reports its data ready,
 * and the CONNECTED feature decides whether missing rows are replaced by placeholders built from
 * the channel array.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.queryminders.MonitorQueryListener;
import com.torvatro.core.trio.ChannelIdentifier;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.GridRow;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TunerStateEvent;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.GlobalMonitorQuery;
import com.torvatro.shared.util.ResponseListener;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TunerStateUtil;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.FeatureKeys;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.SharedPreferencesImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.ListModelBaseImpl;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModelInternal;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.channel.ChannelModelListener;
import com.torvatro.uimodels.model.channel.ChannelNumberSerialized;
import com.torvatro.uimodels.model.channel.ChannelViewModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelChangeListener;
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

import haxe.ds.IntMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import java.util.GregorianCalendar;

import unnamed.QueryRequest;
import unnamed.FeatureFlags;
import unnamed.GlobalMonitoringQueryModel;

/**
 * One instance serves as the list model and also as the callback target for the channel model, the
 * monitor query model, the parental-controls response model and general model-change
 * notifications, so all of those events end up in the methods below.
 */
public class GuideListModelImpl extends ListModelBaseImpl implements ParentalControlsListener, MonitorQueryListener, ResponseListener, ModelChangeListener, ChannelModelListener, GuideListModel
{
    /**
     * Metadata built in the static block; it marks the four factory methods (createGuideTimes,
     * createGuideListItemModelImpl, createOptionController, createModelError) with the key
     * test_overridable.
     */
    public static Object __meta__;

    /**
     * Log tag value; the logging calls below pass the same text as a literal rather than reading
     * this field.
     */
    public static String TAG;

    /**
     * Debug environment handle fetched once for this class name when the class loads.
     */
    public static DebugEnv gDebugEnv;

    /**
     * Set to 50 in the static block; the constructor passes the literal 50 to setMaxCacheSize, so
     * changing only this field does not change the cache size.
     */
    public static int GUIDE_MAX_CACHE_SIZE;

    public static int GUIDE_MAX_PAGE_SIZE;

    static
    {
        // Each factory's metadata is an object with one key, test_overridable, whose value is
        // null; only the presence of the key carries meaning.
        DynamicObject createGuideTimesMeta = new DynamicObject(new String[] {"test_overridable"}, new Object[] {null},
                new String[0], new double[0]);
        DynamicObject createGuideListItemModelImplMeta = new DynamicObject(new String[] {"test_overridable"},
                new Object[] {null}, new String[0], new double[0]);
        DynamicObject createOptionControllerMeta = new DynamicObject(new String[] {"test_overridable"},
                new Object[] {null}, new String[0], new double[0]);
        DynamicObject createModelErrorMeta = new DynamicObject(new String[] {"test_overridable"}, new Object[] {null},
                new String[0], new double[0]);
        // Maps each factory method name to its metadata object, so the names here have to match
        // the method names for a lookup by name to find them.
        DynamicObject fieldsMeta = new DynamicObject(new String[] {"createGuideListItemModelImpl", "createGuideTimes",
                "createModelError", "createOptionController"}, new Object[] {createGuideListItemModelImplMeta,
                createGuideTimesMeta, createModelErrorMeta, createOptionControllerMeta}, new String[0], new double[0]);
        __meta__ = new DynamicObject(new String[] {"fields"}, new Object[] {fieldsMeta}, new String[0], new double[0]);
        TAG = "GuideListModelImpl";
        gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("GuideListModelImpl");
        GUIDE_MAX_CACHE_SIZE = 50;
        GUIDE_MAX_PAGE_SIZE = 6;
    }

    /**
     * Delegates to the static initialiser so that direct construction and reflective creation
     * through __hx_create share one setup path; super receives EMPTY, so base state is set up by
     * that initialiser instead.
     */
    public GuideListModelImpl(ChannelModel channelModel, GuideListCallbacks guideModel, GuideListSettings guideTimeConstants)
    {
        super((EmptyObject.EMPTY));
        GuideListModelImpl.__hx_ctor_com_torvatro_uimodels_model_guide_GuideListModelImpl(this, channelModel, guideModel, guideTimeConstants);
    }

    /**
     * Creates an instance with no setup at all: every field keeps its Java default, so
     * mChannelIndexToSelect is 0 here rather than the -1 sentinel and no listeners are registered.
     */
    public GuideListModelImpl(EmptyObject empty)
    {
        super((EmptyObject.EMPTY));
    }

    /**
     * Performs the full setup: sentinel values, base list state, argument checks, time object,
     * channel-model listener, optional device monitoring, and the parental-controls and
     * feature-availability subscriptions, in that order.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_guide_GuideListModelImpl(GuideListModelImpl instance, ChannelModel channelModel,
            GuideListCallbacks guideModel, GuideListSettings guideTimeConstants)
    {
        // -1 means no pending index; while it holds, remapIndex returns every position unchanged.
        instance.mChannelIndexToSelect = -1;
        instance.LAST_SELECTED_CHANNEL = "LastSelectedChannel";
        // Base list-model state is set up only here, because the Java constructor handed EMPTY to
        // super.
        ListModelBaseImpl.__hx_ctor_com_torvatro_uimodels_model_ListModelBaseImpl(instance);

        // Each required argument is checked with Asserts, which records the expression text and
        // the calling method as context.
        if (channelModel == null)
        {
            Asserts.INTERNAL_fail(false, false, "channelModel != null",
                    "GuideListModelImpl constructor channelModel is null", 
                    new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                    "GuideListModelImpl.hx", "new"}, new String[] {"lineNumber"}, new double[] {94}));
        }

        if (guideModel == null)
        {
            Asserts.INTERNAL_fail(false, false, "guideModel != null",
                    "GuideListModelImpl constructor guideModel is null", 
                    new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                    "GuideListModelImpl.hx", "new"}, new String[] {"lineNumber"}, new double[] {95}));
        }

        if (guideTimeConstants == null)
        {
            Asserts.INTERNAL_fail(false, false, "guideTimeConstants != null", "UI should pass guideTimeConstants to GuideListModelImpl",
                    new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                    "GuideListModelImpl.hx", "new"}, new String[] {"lineNumber"}, new double[] {96}));
        }

        // guideTimes is derived from the settings once; every time read or write in this class
        // goes through that object.
        instance.mGuideTimeConstants = guideTimeConstants;
        instance.guideTimes = instance.createGuideTimes(instance.mGuideTimeConstants);
        instance.mGuideModel = guideModel;
        instance.mChannelModel = channelModel;
        // Registration makes the channel model deliver filter, search and readiness callbacks to
        // this instance; onDestroy removes it again.
        instance.mChannelModel.addListener(instance);
        // The value 50 matches GUIDE_MAX_CACHE_SIZE but is written as a literal.
        instance.setMaxCacheSize(50);
        DeviceManagerInternal deviceManager = CoreImpl.getInstanceInternal().getDeviceManagerInternal();

        // Without a current device, mDevice stays null, no tuner monitoring is set up, and
        // mDvrGmtOffset keeps 0, so times pass in and out unshifted.
        if (deviceManager.hasCurrentDevice())
        {
            instance.mDevice = deviceManager.getCurrentDeviceInternal();
            GlobalMonitoringQueryModel monitoringQueryModel = instance.mDevice.getGlobalMonitoringQueryModel();
            GlobalMonitorQuery tunerStateQuery = GlobalMonitorQuery.TUNER_STATE;
            // The tuner state already cached by the monitor model seeds mOldTunerStateEvent, so
            // the first later update is compared with a real baseline instead of null; any other
            // response type leaves the field null.
            ITrioObject response = monitoringQueryModel.getResponse(tunerStateQuery);

            if (response instanceof TunerStateEvent)
            {
                instance.mOldTunerStateEvent = ((TunerStateEvent) (response));
            }

            // Tuner-state updates then arrive through updateWithMonitoringQueryResponse; onDestroy
            // removes this listener when mDevice is set.
            instance.mDevice.getGlobalMonitoringQueryModel().addMonitorQueryListener(tunerStateQuery, instance);
            // The DVR offset in milliseconds is read once here; the shown code does not read it
            // again, and every conversion below uses this stored value.
            instance.mDvrGmtOffset = instance.mDevice.getDvrTimeOffsetMilliseconds();
        }

        // Lock changes from parental controls arrive through onParentalControlResponse; onDestroy
        // removes this listener.
        AppModels.createParentalControlsSettingsModel().addResponseListener(instance);
        ((Device2) AppContext.get()).getFeatureAvailabilityModel().get_featureAvailabilityChangeSignal().add(new Closure(instance,
                "onFeatureAvailabilityChanged"), 
                new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                "GuideListModelImpl.hx", "new"}, new String[] {"lineNumber"}, new double[] {129}));
    }

    /**
     * Builds an instance from an argument array, reading the channel model, callbacks and settings
     * from positions 0, 1 and 2.
     */
    public static Object __hx_create(Array args)
    {
        return new GuideListModelImpl(((ChannelModel) (args.__get(0))), ((GuideListCallbacks) (args.__get(1))), ((GuideListSettings) (args.__get(2))));
    }

    /**
     * Builds an instance through the empty constructor, so nothing is initialised or registered.
     */
    public static Object __hx_createEmpty()
    {
        return new GuideListModelImpl(((EmptyObject) (EmptyObject.EMPTY)));
    }

    /**
     * Reads a member by name: field names return the current field value, method names return a
     * Closure bound to this instance, and any other name is passed to the superclass.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "mChannelToSelect":
                return mChannelToSelect;
            case "mChannelModel":
                return mChannelModel;
            case "mChannelFilterListener":
                return mChannelFilterListener;
            case "mCategoryFilterListener":
                return mCategoryFilterListener;
            case "mGuideModel":
                return mGuideModel;
            case "mDvrGmtOffset":
                return mDvrGmtOffset;
            case "mDevice":
                return mDevice;
            case "guideTimes":
                return guideTimes;
            case "mFallbackChannelModel":
                return mFallbackChannelModel;
            case "mGuideTimeChangeListener":
                return mGuideTimeChangeListener;
            case "mGuideTimeConstants":
                return mGuideTimeConstants;
            case "mChannelIndexToSelect":
                return mChannelIndexToSelect;
            case "mOldTunerStateEvent":
                return mOldTunerStateEvent;
            case "LAST_SELECTED_CHANNEL":
                return LAST_SELECTED_CHANNEL;
            // Each lookup of a method name creates a new Closure, so two reads of the same name
            // yield two distinct objects.
            case "setDateAndTime":
            case "setCategoryFilterListener":
            case "setDateAndCurrentTimeSlot":
            case "selectChannelNumber":
            case "onModelChanged":
            case "getChannelOptionModel":
            case "setSelectedIndex":
            case "onGuideOptionsDone":
            case "onDestroy":
            case "updateWithMonitoringQueryResponse":
            case "onCreateListItem":
            case "setAdBannerModelListener":
            case "onCurrentCategoryFilter":
            case "getOptionModel":
            case "scrollToPosition":
            case "selectChannelInternal":
            case "setGuideChannelFilter":
            case "onContinueFetchItems":
            case "onChannelOptionsDone":
            case "useMinder":
            case "createOptionController":
            case "mutateRequest":
            case "createModelError":
            case "onChannelFilterChanged":
            case "getCurrentTimeSlot":
            case "getChannelItemModelForCurrentFilter":
            case "getItem":
            case "restartForNewTimeSlot":
            case "onAllChannelsChanged":
            case "onFeatureAvailabilityChanged":
            case "stop":
            case "handleTunerStateEvent":
            case "scrollLeft":
            case "start":
            case "onFilteredChannelsChanged":
            case "onParentalControlResponse":
            case "guideInitialChannelNumberFromSharedPref":
            case "fetchItems":
            case "getInitialSelectedChannelInternal":
            case "applyInitialChannelRule":
            case "setGuideChannelFilterInternal":
            case "getCurrentChannelFilter":
            case "onChannelToSelectDetected":
            case "notifySizeChanged":
            case "notifyTimeChangeListener":
            case "onConnectionRestored":
            case "refresh":
            case "getGuideListItemModel":
            case "remapChannelPosition":
            case "onChannelModelReadyForSearch":
            case "remapIndex":
            case "createGuideListItemModelImpl":
            case "onGetCacheData":
            case "setTimeChangeListener":
            case "selectChannel":
            case "getInitialSelectedChannel":
            case "addChannelFilterListener":
            case "createGuideTimes":
            case "onItemsReady":
            case "getCount":
            case "removeChannelFilterListener":
            case "remapItemPosition":
            case "scrollRight":
            case "onChannelSearchFailed":
                return new Closure(this, field);
            default:
                break;
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Numeric read path covering only the two numeric fields; mChannelIndexToSelect is widened
     * from int to double, and other names go to the superclass.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field)
        {
            case "mChannelIndexToSelect":
                return mChannelIndexToSelect;
            case "mDvrGmtOffset":
                return mDvrGmtOffset;
            default:
                break;
        }

        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    /**
     * Appends this class's instance field names first and then lets the superclass add its own, so
     * the list covers the whole hierarchy.
     */
    @Override
    public void __hx_getFields(Array<String> fields)
    {
        fields.push("mChannelIndexToSelect");
        fields.push("mChannelToSelect");
        fields.push("mOldTunerStateEvent");
        fields.push("mGuideTimeConstants");
        fields.push("mDevice");
        fields.push("mCategoryFilterListener");
        fields.push("mChannelFilterListener");
        fields.push("mGuideTimeChangeListener");
        fields.push("mDvrGmtOffset");
        fields.push("mGuideModel");
        fields.push("mFallbackChannelModel");
        fields.push("mChannelModel");
        fields.push("guideTimes");
        fields.push("LAST_SELECTED_CHANNEL");
        super.__hx_getFields(fields);
    }

    @Override
    public Object __hx_invokeField(String field, Array args)
    {
        switch (field)
        {
            case "setDateAndTime":
                setDateAndTime(Runtime.toDouble(args.__get(0)));
                return null;
            case "setCategoryFilterListener":
                setCategoryFilterListener((CategoryFilterListener) args.__get(0));
                return null;
            case "setDateAndCurrentTimeSlot":
                setDateAndCurrentTimeSlot(Runtime.toDouble(args.__get(0)), Runtime.toDouble(args.__get(1)));
                return null;
            case "selectChannelNumber":
                selectChannelNumber(Runtime.toInt(args.__get(0)), Runtime.toInt(args.__get(1)));
                return null;
            case "onModelChanged":
                onModelChanged();
                return null;
            case "getChannelOptionModel":
                return getChannelOptionModel();
            // inherited overrides are dispatched dynamically
            case "refresh":
            case "onDestroy":
            case "remapIndex":
            case "onCreateListItem":
            case "onGetCacheData":
            case "notifySizeChanged":
            case "getCount":
            case "getItem":
            case "setSelectedIndex":
            case "stop":
            case "onItemsReady":
            case "onContinueFetchItems":
            case "fetchItems":
            case "start":
                return Runtime.slowCallField(this, field, args);
            // The four arguments must arrive in the order focus time, category options, channel
            // filter type, logo flag.
            case "onGuideOptionsDone":
                onGuideOptionsDone(Runtime.toDouble(args.__get(0)), (GuideFilterOptions) args.__get(1),
                        (GuideChannelFilterType) args.__get(2), Runtime.toBool(args.__get(3)));
                return null;
            case "updateWithMonitoringQueryResponse":
                updateWithMonitoringQueryResponse((GlobalMonitorQuery) args.__get(0));
                return null;
            case "setAdBannerModelListener":
                setAdBannerModelListener((AdBannerModelListener) args.__get(0), Runtime.toBool(args.__get(1)));
                return null;
            case "onCurrentCategoryFilter":
                onCurrentCategoryFilter((GuideCategoryFilterType) args.__get(0));
                return null;
            case "getOptionModel":
                return getOptionModel();
            case "scrollToPosition":
                scrollToPosition(Runtime.toInt(args.__get(0)));
                return null;
            case "selectChannelInternal":
                selectChannelInternal((ChannelItem) args.__get(0));
                return null;
            case "setGuideChannelFilter":
                setGuideChannelFilter((GuideChannelFilterType) args.__get(0));
                return null;
            case "onChannelOptionsDone":
                onChannelOptionsDone((GuideChannelFilterType) args.__get(0));
                return null;
            case "useMinder":
                return useMinder();
            case "createOptionController":
                // The fifth argument, the done callback, is passed through without a cast because
                // the parameter is typed Object.
                return createOptionController((OptionSetType) args.__get(0), (GuideListSettings) args.__get(1),
                        (GuideTimes) args.__get(2), (GuideCategoryListModel) args.__get(3), args.__get(4));
            case "mutateRequest":
                mutateRequest((QueryRequest) args.__get(0), Runtime.toInt(args.__get(1)), Runtime.toInt(args.__get(2)));
                return null;
            case "createModelError":
                return createModelError((TrioError) args.__get(0));
            case "onChannelFilterChanged":
                onChannelFilterChanged();
                return null;
            case "getCurrentTimeSlot":
                return getCurrentTimeSlot();
            case "getChannelItemModelForCurrentFilter":
                return getChannelItemModelForCurrentFilter((ChannelItem) args.__get(0));
            case "restartForNewTimeSlot":
                restartForNewTimeSlot();
                return null;
            case "onAllChannelsChanged":
                onAllChannelsChanged();
                return null;
            case "onFeatureAvailabilityChanged":
                onFeatureAvailabilityChanged((FeatureAvailability) args.__get(0));
                return null;
            case "handleTunerStateEvent":
                handleTunerStateEvent();
                return null;
            case "scrollLeft":
                scrollLeft();
                return null;
            case "onFilteredChannelsChanged":
                onFilteredChannelsChanged();
                return null;
            case "onParentalControlResponse":
                onParentalControlResponse((ParentalControlsSettingsResponse) args.__get(0));
                return null;
            case "guideInitialChannelNumberFromSharedPref":
                return guideInitialChannelNumberFromSharedPref();
            case "getInitialSelectedChannelInternal":
                return getInitialSelectedChannelInternal();
            case "applyInitialChannelRule":
                applyInitialChannelRule();
                return null;
            case "setGuideChannelFilterInternal":
                setGuideChannelFilterInternal((GuideChannelFilterType) args.__get(0));
                return null;
            case "getCurrentChannelFilter":
                return getCurrentChannelFilter();
            case "onChannelToSelectDetected":
                onChannelToSelectDetected();
                return null;
            case "notifyTimeChangeListener":
                notifyTimeChangeListener();
                return null;
            case "onConnectionRestored":
                onConnectionRestored();
                return null;
            case "getGuideListItemModel":
                return getGuideListItemModel(Runtime.toInt(args.__get(0)), Runtime.toBool(args.__get(1)));
            case "remapChannelPosition":
                return remapChannelPosition(Runtime.toInt(args.__get(0)));
            case "onChannelModelReadyForSearch":
                onChannelModelReadyForSearch();
                return null;
            case "createGuideListItemModelImpl":
                // Six arguments in order: list model, channel model, channel item, grid row, DVR
                // offset as a double, and position as an int.
                return createGuideListItemModelImpl((GuideListModel) args.__get(0), (ChannelModel) args.__get(1),
                        (ChannelItemModelInternal) args.__get(2), (GridRow) args.__get(3),
                        Runtime.toDouble(args.__get(4)), Runtime.toInt(args.__get(5)));
            case "setTimeChangeListener":
                setTimeChangeListener((GuideTimeChangeListener) args.__get(0));
                return null;
            case "selectChannel":
                selectChannel((ChannelItem) args.__get(0));
                return null;
            case "getInitialSelectedChannel":
                return getInitialSelectedChannel();
            case "addChannelFilterListener":
                addChannelFilterListener((ChannelFilterListener) args.__get(0));
                return null;
            case "createGuideTimes":
                return createGuideTimes((GuideListSettings) args.__get(0));
            case "removeChannelFilterListener":
                removeChannelFilterListener();
                return null;
            case "remapItemPosition":
                return remapItemPosition(Runtime.toInt(args.__get(0)));
            case "scrollRight":
                scrollRight();
                return null;
            case "onChannelSearchFailed":
                onChannelSearchFailed((TrioError) args.__get(0));
                return null;
            default:
                break;
        }

        return super.__hx_invokeField(field, args);
    }

    /**
     * Writes a member by name with a cast or conversion; the returned value is the argument as
     * given, not the converted value that was stored.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "mChannelToSelect":
                mChannelToSelect = (ChannelItem) value;
                return value;
            case "mChannelModel":
                mChannelModel = (ChannelModel) value;
                return value;
            case "mChannelFilterListener":
                mChannelFilterListener = (ChannelFilterListener) value;
                return value;
            case "mCategoryFilterListener":
                mCategoryFilterListener = (CategoryFilterListener) value;
                return value;
            case "mGuideModel":
                mGuideModel = (GuideListCallbacks) value;
                return value;
            case "mDvrGmtOffset":
                mDvrGmtOffset = Runtime.toDouble(value);
                return value;
            case "mDevice":
                mDevice = (Device2) value;
                return value;
            case "guideTimes":
                guideTimes = (GuideTimes) value;
                return value;
            case "mFallbackChannelModel":
                mFallbackChannelModel = (ChannelModel) value;
                return value;
            case "mGuideTimeChangeListener":
                mGuideTimeChangeListener = (GuideTimeChangeListener) value;
                return value;
            case "mGuideTimeConstants":
                mGuideTimeConstants = (GuideListSettings) value;
                return value;
            case "mChannelIndexToSelect":
                mChannelIndexToSelect = Runtime.toInt(value);
                return value;
            case "mOldTunerStateEvent":
                mOldTunerStateEvent = (TunerStateEvent) value;
                return value;
            case "LAST_SELECTED_CHANNEL":
                LAST_SELECTED_CHANNEL = Runtime.toString(value);
                return value;
            default:
                break;
        }

        return super.__hx_setField(field, value, handleProperties);
    }

    /**
     * Numeric write path; a value such as 2.7 is truncated to 2 when stored in
     * mChannelIndexToSelect.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        switch (field)
        {
            case "mChannelIndexToSelect":
                mChannelIndexToSelect = (int) value;
                return value;
            case "mDvrGmtOffset":
                mDvrGmtOffset = value;
                return value;
            default:
                break;
        }

        return super.__hx_setField_f(field, value, handleProperties);
    }

    /**
     * Source of every row: count, channel array, item at a position, and filter state all come
     * from here. It is set to null in onDestroy, after which start does nothing and getCount falls
     * back to the superclass.
     */
    public ChannelModel mChannelModel;

    /**
     * When not null, it replaces mChannelModel on the next filtered-channel change; onDestroy
     * unregisters, destroys and clears it.
     */
    public ChannelModel mFallbackChannelModel;


    /**
     * Channel waiting to be selected; it is stored while channel data is not ready and cleared
     * once selectChannelInternal has selected it.
     */
    public ChannelItem mChannelToSelect;

    /**
     * Holds the last index given to setSelectedIndex, or -1 for none; while it is not -1,
     * remapIndex answers with it for every position.
     */
    public int mChannelIndexToSelect;

    /**
     * DVR time offset in milliseconds. guideTimes holds unshifted values: incoming times have the
     * offset subtracted and outgoing times have it added, so with an offset of 3,600,000 a call
     * setDateAndTime(T) stores T - 3,600,000 and the listener is told T again.
     */
    public double mDvrGmtOffset;

    /**
     * Current guide time window; read for focus, scroll bounds, scrollable range and current time
     * slot.
     */
    public GuideTimes guideTimes;

    /**
     * At most one category filter listener; a new one replaces the old.
     */
    public CategoryFilterListener mCategoryFilterListener;

    /**
     * At most one channel filter listener; cleared by removeChannelFilterListener and onDestroy.
     */
    public ChannelFilterListener mChannelFilterListener;

    /**
     * At most one time listener; scrollLeft and scrollRight assert that it has been set.
     */
    public GuideTimeChangeListener mGuideTimeChangeListener;

    public GuideListSettings mGuideTimeConstants;

    /**
     * Key string assigned during construction; no shown method reads it.
     */
    public String LAST_SELECTED_CHANNEL;

    /**
     * Device current at construction, or null if there was none; it gates tuner handling, cache
     * refresh and listener removal.
     */
    public Device2 mDevice;

    /**
     * Tuner state from the previous check, compared with the next one to decide whether recordings
     * changed.
     */
    public TunerStateEvent mOldTunerStateEvent;

    /**
     * Callbacks to the owning guide for filter changes, logo visibility and done notifications.
     */
    public GuideListCallbacks mGuideModel;

    /**
     * Returns false here, so every branch guarded by it is skipped: position remapping, stop and
     * resetQuery in start, the base fetch in onContinueFetchItems and the item reset in
     * restartForNewTimeSlot. Overriding it to return true switches those paths on.
     */
    public boolean useMinder()
    {
        return false;
    }

    @Override
    public void removeChannelFilterListener()
    {
        mChannelFilterListener = null;
    }

    /**
     * Applies the options dialog result: focus time, logo visibility, then category and channel
     * filter, and finally tells the guide the dialog is done when it has a done listener.
     */
    public void onGuideOptionsDone(double focusTime, GuideFilterOptions categoryFilter, GuideChannelFilterType channelFilterType, boolean showChannelLogos)
    {
        boolean restartNeeded = false;
        // A focus time of 0 means leave the time unchanged; a nonzero time equal to the current
        // focus start also changes nothing.
        if (focusTime != 0)
        {
            if (focusTime != guideTimes.focusableStart)
            {
                guideTimes.setTimes(focusTime);
                notifyTimeChangeListener();
                restartNeeded = true;
            }
        }

        // The stored flag defaults to true when the key is absent, so turning logos off writes the
        // key and notifies the guide, while turning them on with no key stored does nothing.
        if (showChannelLogos != AppModels.getSharedPreferences().getBool("ShowChannelLogos", true))
        {
            AppModels.getSharedPreferences().getEditor().putBool("ShowChannelLogos", showChannelLogos).commit();
            mGuideModel.onChannelLogoVisibilityChange();
        }

        // A true result means the filter changed; the channel of the selected row is remembered so
        // onFilteredChannelsChanged can select it again after the change.
        if (mGuideModel.setGuideCategoryAndChannelFilter(categoryFilter, channelFilterType))
        {
            if (mSelectedItem != null)
            {
                // The cast requires the selected item to be a GuideListItemModelImpl.
                mChannelToSelect = (((GuideListItemModelImpl) (mSelectedItem)).getChannelItemModel());
            }

            // only a time change without a filter change restarts the list here
            restartNeeded = false;
        }

        if (restartNeeded)
        {
            start();
        }

        // The done callback runs whatever else happened, as long as the guide has a done listener.
        if (mGuideModel.hasDoneListener())
        {
            mGuideModel.onGuideOptionsDone();
        }
    }

    /**
     * Selects and scrolls to the channel closest to major.minor, for example 7 and 1. Nothing
     * happens when channel data is not ready or no close channel is found.
     */
    @Override
    public void selectChannelNumber(int majorNumber, int minorNumber)
    {
        ChannelIdentifier identifier = ChannelIdentifier.create();
        Integer minor = Integer.valueOf(minorNumber);
        ChannelNumber channelNumber = new ChannelNumber(majorNumber, minor);
        // The number is written both through the descriptor's audit hook and straight into the
        // field map at slot 163, the same slot getChannelItemModelForCurrentFilter reads a channel
        // number from.
        identifier.mDescriptor.auditSetValue(163, channelNumber);
        identifier.mFields.set(163, channelNumber);
        ChannelItem channel = null;

        if (mChannelModel.isChannelDataReady()) {
            channel = mChannelModel.getClosestChannelItemModelByChannelIdentifier(identifier);
        }

        if (channel != null) {
            if (!(channel instanceof ChannelItemModelInternal))
            {
                Asserts.INTERNAL_fail(false, false, "Std.is(channel, ChannelItemModelInternal)",
                        "Bad ChannelItemModel type",
                        new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                        "GuideListModelImpl.hx", "selectChannelNumber"}, new String[] {"lineNumber"}, new double[] {626}));
            }

            // Position of the channel inside the channel model; a channel from elsewhere has no
            // position and triggers the assertion below.
            Object position = ((ChannelItemModelInternal) (channel)).getPosition();

            if (Runtime.eq(position, null))
            {
                Asserts.INTERNAL_fail(false, false, "channelPosition != null",
                        "Trying to select channel not from channel model", 
                        new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                        "GuideListModelImpl.hx", "selectChannelNumber"}, new String[] {"lineNumber"}, new double[] {630}));
            }

            if (useMinder())
            {
                position = (remapChannelPosition(Runtime.toInt(position)));
            }

            // Selection is set before scrolling, so listeners scrolling to the row find it already
            // selected.
            setSelectedIndex(Runtime.toInt(position));
            scrollToPosition(Runtime.toInt(position));
        }
    }

    /**
     * Passing the current listener again is a no-op; a new listener is told the current channel
     * filter at once, and passing null just clears it without a call.
     */
    @Override
    public void addChannelFilterListener(ChannelFilterListener mChannelFilterListener)
    {
        if (this.mChannelFilterListener != mChannelFilterListener)
        {
            this.mChannelFilterListener = mChannelFilterListener;
            if (mChannelFilterListener != null)
            {
                mChannelFilterListener.onFilterChanged(getCurrentChannelFilter());
            }
        }
    }

    /**
     * On a change, the guide's current category filter is pushed straight away; with a null
     * listener that push does nothing.
     */
    @Override
    public void setCategoryFilterListener(CategoryFilterListener mCategoryFilterListener)
    {
        if (this.mCategoryFilterListener != mCategoryFilterListener)
        {
            this.mCategoryFilterListener = mCategoryFilterListener;
            onCurrentCategoryFilter(mGuideModel.getCurrentCategoryFilterType());
        }
    }

    @Override
    public void onCurrentCategoryFilter(GuideCategoryFilterType categoryFilterType)
    {
        if (mCategoryFilterListener != null)
        {
            mCategoryFilterListener.onCurrentCategoryFilter(categoryFilterType);
        }
    }

    /**
     * Reports the channel model's current filter and then makes the main listener and every
     * additional listener drop their displayed items.
     */
    @Override
    public void onChannelFilterChanged()
    {
        if (mChannelFilterListener != null)
        {
            mChannelFilterListener.onFilterChanged(mChannelModel.getGuideChannelFilter());
        }

        if (mListener != null)
        {
            mListener.onCleanUp();
        }

        if (mAdditionalListeners != null)
        {
            // Iterating over a copy keeps the loop intact if a listener adds or removes listeners
            // from inside its callback.
            Array<ListModelListener> listeners = mAdditionalListeners.copy();
            int index = 0;

            while (index < listeners.length)
            {
                ListModelListener listener = listeners.__get(index);
                ++index;
                listener.onCleanUp();
            }
        }
    }

    /**
     * Ad banners are not supported by this list; both arguments are ignored.
     */
    @Override
    public void setAdBannerModelListener(AdBannerModelListener adBannerModelListener, boolean enabled)
    {
    }

    /**
     * Reports the focus start shifted by the DVR offset, together with the scroll-right,
     * scroll-left and past-mode flags; does nothing when no listener is set.
     */
    @Override
    public void notifyTimeChangeListener()
    {
        if (mGuideTimeChangeListener != null)
        {
            GuideTimes times = guideTimes;
            mGuideTimeChangeListener.onTimeChanged((times.focusableStart) + mDvrGmtOffset,
                    guideTimes.canScrollRight(), guideTimes.canScrollLeft(), guideTimes.isGuideInPastMode());
        }
    }

    /**
     * A newly set listener is given the current state at once, including the scrollable range
     * shifted by the offset; this is the only place in the class that sends
     * onScrollableRangeChanged. Passing null only clears the field.
     */
    @Override
    public void setTimeChangeListener(final GuideTimeChangeListener guideTimeChangeListener)
    {
        mGuideTimeChangeListener = guideTimeChangeListener;
        if (guideTimeChangeListener != null)
        {
            GuideTimes times = guideTimes;
            mGuideTimeChangeListener.onTimeChanged(times.focusableStart + mDvrGmtOffset, guideTimes.canScrollRight(), guideTimes.canScrollLeft(), guideTimes.isGuideInPastMode());

            GuideTimes scrollTimes = guideTimes;
            guideTimeChangeListener.onScrollableRangeChanged(scrollTimes.scrollableStart + mDvrGmtOffset, scrollTimes.scrollableEnd + mDvrGmtOffset);
        }
    }

    /**
     * Maps a channel onto the current filter by taking its channel number from slot 163 and asking
     * the channel model for the closest match. A null channel gives null, and a channel without a
     * number sends a null number to the lookup.
     */
    public ChannelItem getChannelItemModelForCurrentFilter(ChannelItem channel)
    {
        ChannelItem closestChannelItem = null;
        if (channel != null) {
            ChannelIdentifier identifier = ChannelIdentifier.create();
            ChannelItemModelInternal channelItemModel = ((ChannelItemModelInternal) (channel));
            Object rawChannelNumber = channelItemModel.getChannel().mFields.get(163);
            ChannelNumber channelNumber = rawChannelNumber == null ? null : (ChannelNumber) rawChannelNumber;
            identifier.mDescriptor.auditSetValue(163, channelNumber);
            identifier.mFields.set(163, channelNumber);
            closestChannelItem = mChannelModel.getClosestChannelItemModelByChannelIdentifier(identifier);
        }

        return closestChannelItem;
    }

    /**
     * Restarts the list only if the model is READY and the tuner recordings differ between the
     * stored and the new state. The new state is stored whenever the check runs, but while the
     * model is not READY the stored state is left as it was.
     */
    public void handleTunerStateEvent()
    {
        if (mRunningState == ModelRunningState.READY)
        {
            if (mDevice != null)
            {
                TunerStateEvent tunerStateEvent = ((TunerStateEvent)(mDevice.getGlobalMonitoringQueryModel().getResponse(GlobalMonitorQuery.TUNER_STATE)));
                boolean isTunerRecordingChanged = TunerStateUtil.tunerRecordingsAreChanged(mOldTunerStateEvent, tunerStateEvent);
                if (isTunerRecordingChanged)
                {
                    start();
                }

                mOldTunerStateEvent = tunerStateEvent;
            }
        }
    }

    /**
     * Factory marked test_overridable in the metadata, so time handling can be replaced without
     * changing the constructor.
     */
    public GuideTimes createGuideTimes(GuideListSettings guideListSettings)
    {
        return new GuideTimes(guideListSettings);
    }

    /**
     * The query path is not used by this class; any call is reported through Asserts as a call
     * that should not happen.
     */
    @Override
    public void mutateRequest(QueryRequest request, int offset, int count)
    {
        Asserts.INTERNAL_fail(false, false, "false", "Shouldn't be called from base class", 
                new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                "GuideListModelImpl.hx", "mutateRequest"}, new String[] {"lineNumber"}, new double[] {571}));
    }

    /**
     * Factory for row models, marked test_overridable; onCreateListItem passes a null grid row.
     */
    public GuideListItemModelImpl createGuideListItemModelImpl(GuideListModel guideListModel,
            ChannelModel channelModel, ChannelItemModelInternal channelItemModel, GridRow gridRow, double dvrGmtOffset, int position)
    {
        return new GuideListItemModelImpl(guideListModel, channelModel, channelItemModel, gridRow, dvrGmtOffset, position);
    }

    /**
     * Fetching goes ahead only when the FETCH_ITEMS feature requirement holds; otherwise the
     * request is only logged, and getItem can fall back to placeholders for missing rows.
     */
    @Override
    public void fetchItems(int offset, int count)
    {
        if (AppContext.get().checkFeatureRequirements(FeatureKeys.FETCH_ITEMS))
        {
            haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                    (new Array(new Object[] {LogLevel.INFO, "GuideListModelImpl", (("GuideListModel fetching items with count " + count) + ", offset " + offset)})));
            super.fetchItems(offset, count);
        }
        else
        {
            haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                    (new Array(new Object[] {LogLevel.INFO, "GuideListModelImpl", (("GuideListModel Disconnected state, not fetching items with count " + count) + ", offset " + offset)})));
        }
    }

    /**
     * No per-position cache data is supplied, so every row is built from the channel model in
     * onCreateListItem.
     */
    @Override
    public Object onGetCacheData(int position)
    {
        return null;
    }

    /**
     * With useMinder false, rows come straight from the channel array instead of a query: offset
     * 10 with count 5 reads entries 10 to 14 and hands their channel objects to onItemsReady.
     */
    @Override
    public void onContinueFetchItems(int offset, int count)
    {
        if (useMinder())
        {
            super.onContinueFetchItems(offset, count);
        }
        else
        {
            // A range reaching past the channel array, for example offset 48 with count 5 over 50
            // channels, is reported before the loop reads entries.
            if (mChannelModel.getChannelArray().length < (offset + count))
            {
                Asserts.INTERNAL_fail(false, false, "mChannelModel.getChannelArray().length >= (offset + count)",
                        "Trying to fetch more items, than ChannelModel contains",
                        new DynamicObject(new String[] {"className", "fileName", "methodName"},
                        new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl", "GuideListModelImpl.hx", "onContinueFetchItems"},
                        new String[] {"lineNumber"}, new double[] {302}));
            }

            Array items = new Array<>(new Object[] {});
            Array<ChannelItem> channelArray = mChannelModel.getChannelArray();
            int index = 0;

            while ((index < count))
            {
                items.push(((ChannelItemModelInternal) (channelArray.__get((index + offset)))).getChannel());
                ++index;
            }

            // No per-item data is passed; each row is built from its position in onCreateListItem.
            onItemsReady(offset, count, items, null);
        }
    }

    /**
     * Logs the offset, count and number of returned items before the base class stores them.
     */
    @Override
    public void onItemsReady(int offset, int count, Array items, Array itemsData)
    {
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {LogLevel.INFO, "GuideListModelImpl",
                "GuideListModel obtained results for query with count " + count + ", offset " + offset + ", items count "
                + items.length + "}"})));
        super.onItemsReady(offset, count, items, itemsData);
    }

    /**
     * The time slot is converted and stored before setDateAndTime runs, so any restart it triggers
     * already sees the new slot.
     */
    @Override
    public void setDateAndCurrentTimeSlot(double dateTime, double currentTimeSlot)
    {
        guideTimes.setCurrentTimeSlot((currentTimeSlot - mDvrGmtOffset));
        setDateAndTime(dateTime);
    }

    /**
     * Converts the incoming time to local guide time and acts only if it differs from the focus
     * start; for example, with offset 1000 and input 5000 the focus becomes 4000, the listener is
     * told 5000, and the list restarts.
     */
    @Override
    public void setDateAndTime(double dateTime)
    {
        double localTime = dateTime - mDvrGmtOffset;

        GuideTimes times = guideTimes;
        if (localTime != times.focusableStart)
        {
            guideTimes.setTimes(localTime);
            notifyTimeChangeListener();
            start();
        }
    }

    /**
     * Moves the window one step earlier if guideTimes allows it. It goes through
     * restartForNewTimeSlot, which with useMinder false only informs the time listener and does
     * not rebuild rows.
     */
    @Override
    public void scrollLeft()
    {
        if (mGuideTimeChangeListener == null)
        {
            Asserts.INTERNAL_fail(false, false, "mGuideTimeChangeListener != null",
                    "Must call setTimeChangeListener in GuideListModel!!!!", 
                    new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                    "GuideListModelImpl.hx", "scrollLeft"}, new String[] {"lineNumber"}, new double[] {399}));
        }

        if (!guideTimes.canScrollLeft())
        {
            return;
        }

        guideTimes.scrollLeft();
        restartForNewTimeSlot();
    }

    /**
     * Mirror of scrollLeft for the later direction, with the same listener assertion and bound
     * check.
     */
    @Override
    public void scrollRight()
    {
        if (mGuideTimeChangeListener == null)
        {
            Asserts.INTERNAL_fail(false, false, "mGuideTimeChangeListener != null",
                    "Must call setTimeChangeListener in GuideListModel!!!!", 
                    new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                    "GuideListModelImpl.hx", "scrollRight"}, new String[] {"lineNumber"}, new double[] {414}));
        }

        if (!guideTimes.canScrollRight())
        {
            return;
        }

        guideTimes.scrollRight();
        restartForNewTimeSlot();
    }

    /**
     * Any model change rebuilds the list through start.
     */
    @Override
    public void onModelChanged()
    {
        start();
    }

    /**
     * Base teardown runs first; then every registration made in the constructor is removed and the
     * references are cleared, so later calls to start do nothing and getCount falls back to the
     * superclass.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mDevice != null)
        {
            mDevice.getGlobalMonitoringQueryModel().removeMonitorQueryListener(GlobalMonitorQuery.TUNER_STATE, this);
        }
        ((Device2) AppContext.get()).getFeatureAvailabilityModel().get_featureAvailabilityChangeSignal().remove(new Closure(this,
                "onFeatureAvailabilityChanged"), new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                "GuideListModelImpl.hx", "onDestroy"}, new String[] {"lineNumber"}, new double[] {787}));

        AppModels.createParentalControlsSettingsModel().removeResponseListener(this);
        if (mChannelModel != null)
        {
            mChannelModel.removeListener(this);
            mChannelModel = null;
        }

        mChannelFilterListener = null;
        mGuideTimeChangeListener = null;

        // The fallback model belongs to this instance, so it is destroyed here and not only
        // unregistered.
        if (mFallbackChannelModel != null)
        {
            mFallbackChannelModel.removeListener(this);
            mFallbackChannelModel.destroy();
            mFallbackChannelModel = null;
        }
    }

    /**
     * Only the tuner-state query is handled; updates for any other query are ignored.
     */
    @Override
    public void updateWithMonitoringQueryResponse(GlobalMonitorQuery globalMonitorQuery)
    {
        if (globalMonitorQuery == GlobalMonitorQuery.TUNER_STATE)
        {
            handleTunerStateEvent();
        }
    }

    /**
     * On a lock change, each listener drops its items and is told that positions 0 to getCount are
     * ready, so rows are rebuilt with the new lock state; other responses are ignored.
     */
    @Override
    public void onParentalControlResponse(ParentalControlsSettingsResponse parentalControlsSettingsResponse)
    {
        if (parentalControlsSettingsResponse == ParentalControlsSettingsResponse.PC_LOCK_CHANGED)
        {
            if (mListener != null)
            {
                mListener.onCleanUp();
                mListener.onItemsReady(0, getCount());
            }

            if (mAdditionalListeners != null)
            {
                Array<ListModelListener> listeners = mAdditionalListeners.copy();
                int index = 0;

                while (index < listeners.length)
                {
                    ListModelListener listener = listeners.__get(index);
                    ++index;
                    listener.onCleanUp();
                    listener.onItemsReady(0, getCount());
                }
            }
        }
    }

    /**
     * The base selection, the previous-selection index and the pending index are updated together
     * under the mutex, so other code holding the mutex never sees them out of step.
     */
    @Override
    public void setSelectedIndex(int index)
    {
        mMutex.acquire();
        super.setSelectedIndex(index);
        mPreviousSelectedItemIndex = index;
        mChannelIndexToSelect = index;
        mMutex.release();
    }

    /**
     * After the base refresh, the channel model is refreshed for search and, when the device has a
     * cache manager, the channel search group of the persistent query cache is forced to refresh.
     */
    @Override
    public void refresh()
    {
        super.refresh();
        mChannelModel.refreshForSearch();
        if (mDevice != null)
        {
            PersistentQueryCacheManager cacheManager = mDevice.getPersistentQueryCacheManager();
            if (cacheManager != null)
            {
                cacheManager.forceRefresh(CallbackGroupName.CHANNEL_SEARCH_GROUP);
            }
        }
    }

    /**
     * Selects a channel by its position in the channel model. With the last-selected-channel flag
     * on, its number is saved first; a channel without a position is ignored apart from that save.
     */
    public void selectChannel(ChannelItem mChannelItemModel)
    {
        if (!(mChannelItemModel instanceof ChannelItemModelInternal))
        {
            Asserts.INTERNAL_fail(false, false, "Std.is(selectedChannelModel, ChannelItemModelInternal)",
                    "Bad ChannelItemModel type", 
                    new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                    "GuideListModelImpl.hx", "selectChannel"}, new String[] {"lineNumber"}, new double[] {591}));
        }

        ChannelItemModelInternal channelItemModel = ((ChannelItemModelInternal)(mChannelItemModel));
        if (FeatureFlags.getBool(RuntimeValueEnum.IS_RESPECT_LAST_SELECTED_CHANNEL, null, null))
        {
            channelItemModel.persistChannelNumber();
        }

        Object position = channelItemModel.getPosition();

        if (!Runtime.eq(position, null)) {
            // The old selection is reset before the new index is set.
            resetSelection();
            setSelectedIndex(Runtime.toInt((useMinder() ? (Object) Integer.valueOf(remapChannelPosition(Runtime.toInt(position))) : position)));
        }
    }

    /**
     * Rebuilds the list when channel data is ready: clears cached items, makes each listener clear
     * and resize (and report an empty list when there are no channels), then requests the current
     * windows again. When data is not ready it asks the channel model to refresh instead, and with
     * no channel model it does nothing.
     */
    @Override
    public void start()
    {
        if (mChannelModel != null)
        {
            if (mChannelModel.isChannelDataReady())
            {
                haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                        (new Array(new Object[] {LogLevel.INFO, "GuideListModelImpl",
                        "Channel model is ready while trying to start Guide list model for "
                        + Std.string(mChannelModel.getCurrentChannelFilter()) + " and contains channels: "
                        + mChannelModel.getChannelCount()})));

                // The debug setting is only logged here; nothing else in this method depends on
                // it.
                if (DebugEnv.INTERNAL_isExisting("Guide_makeNotRecordableChannels"))
                {
                    haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                            (new Array(new Object[] {LogLevel.WARNING, "GuideListModelImpl",
                            "debug env MAKE_NOT_RECORDABLE_CHANNELS is enabled."})));
                }

                // Dropping cached items first ensures rows are rebuilt from the current channel
                // model and time window.
                resetLocalCache();
                if (useMinder())
                {
                    stop();
                }

                if (get_listener() != null)
                {
                    get_listener().onCleanUp();
                    get_listener().onSizeChanged();
                    if (mChannelModel.getChannelCount() <= 0)
                    {
                        get_listener().onEmptyList();
                    }
                }

                if (mAdditionalListeners != null)
                {
                    Array<ListModelListener> listeners = mAdditionalListeners.copy();
                    int index = 0;

                    while (index < listeners.length)
                    {
                        ListModelListener listener = listeners.__get(index);
                        ++index;
                        listener.onCleanUp();
                        listener.onSizeChanged();
                        if (mChannelModel.getChannelCount() <= 0)
                        {
                            listener.onEmptyList();
                        }
                    }
                }

                if (useMinder())
                {
                    resetQuery();
                }

                // Windows are requested again only when there is at least one channel, since an
                // empty model has nothing to fetch.
                if (mChannelModel.getChannelCount() > 0)
                {
                    setCurrentWindows(get_currentWindows(), false);
                }
            }
            else
            {
                haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                        (new Array(new Object[] {LogLevel.WARNING, "GuideListModelImpl",
                        "Channel model is not ready while trying to start Guide list model for "
                        + Std.string(mChannelModel.getCurrentChannelFilter())})));
                mChannelModel.refresh();
            }
        }
    }

    /**
     * The selection is reset before the base class stops the list.
     */
    @Override
    public void stop()
    {
        resetSelection();
        super.stop();
    }

    /**
     * Returns -1 while channel data is not ready, so index checks against the count fail; with no
     * channel model, as after onDestroy, the base count is used.
     */
    @Override
    public int getCount()
    {
        if (mChannelModel != null)
        {
            if (mChannelModel.isChannelDataReady())
            {
                return mChannelModel.getChannelCount();
            }

            return -1;
        }

        return super.getCount();
    }

    @Override
    public GuideChannelFilterType getCurrentChannelFilter()
    {
        return  mChannelModel.getCurrentChannelFilter();
    }

    /**
     * An unexpected size change is logged with both counts, then refresh runs before the base
     * class announces the new size.
     */
    @Override
    public void notifySizeChanged()
    {
        LogLevel level = LogLevel.ERROR;
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {level, "GuideListModelImpl", "GuideListModel size is unexpectedly changed"})));
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {level, "GuideListModelImpl",
                "ChannelModel has " + mChannelModel.getChannelCount() + " channels"})));
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {level, "GuideListModelImpl",
                "mDefaultCount was set to " + mDefaultCount + " channels"})));
        refresh();
        super.notifySizeChanged();
    }

    /**
     * Drops cached rows, stops the list, switches to the fallback model if one is set, and then
     * selects the remembered channel again; selectChannelInternal restarts the list when data is
     * ready.
     */
    @Override
    public void onFilteredChannelsChanged()
    {
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {
                    LogLevel.INFO, "GuideListModelImpl", "Channel model filtered channels has been changed"
                })));

        resetLocalCache();
        stop();

        if (mFallbackChannelModel != null)
        {
            mChannelModel = mFallbackChannelModel;
        }

        selectChannelInternal(mChannelToSelect);
    }

    /**
     * The data argument is ignored; each row is built from the channel at the same position, with
     * no grid row and the current DVR offset.
     */
    @Override
    public ListItemModel onCreateListItem(Object data, int position)
    {
        ChannelItem channelItem = mChannelModel.getChannelItemModel(position);

        if (!(channelItem instanceof ChannelItemModelInternal))
        {
            Asserts.INTERNAL_fail(false, false, "Std.is(channelItemModel, ChannelItemModelInternal)",
                    (("Null ChannelItemModel was returned at position " + position)), 
                    new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                    "GuideListModelImpl.hx", "onCreateListItem"}, new String[] {"lineNumber"}, new double[] {578}));
        }

        return createGuideListItemModelImpl(this, mChannelModel, ((ChannelItemModelInternal) (channelItem)), null, mDvrGmtOffset, position);
    }

    /**
     * Identity mapping; used only when useMinder returns true.
     */
    public int remapChannelPosition(int pos)
    {
        return pos;
    }

    /**
     * Identity mapping from list index to channel position, used by getItem before building a
     * placeholder.
     */
    public int remapItemPosition(int pos)
    {
        return pos;
    }

    /**
     * While a selection index is stored, every position maps to it: with mChannelIndexToSelect at
     * 4, a request for 10 returns 4; at -1, 10 returns 10.
     */
    @Override
    public int remapIndex(int pos)
    {
        return (mChannelIndexToSelect == -1) ? pos : mChannelIndexToSelect;
    }

    /**
     * Factory marked test_overridable; wraps a service error for listeners.
     */
    public ModelError createModelError(TrioError e)
    {
        return ModelErrorImpl.create(e);
    }

    /**
     * Returns the view model of the initial channel chosen by the rule below, or null if none is
     * found.
     */
    @Override
    public ChannelViewModel getInitialSelectedChannel()
    {
        ChannelItem initialChannel = getInitialSelectedChannelInternal();
        if (initialChannel != null)
        {
            return initialChannel.getChannelViewModel();
        }

        return null;
    }

    /**
     * Detecting a channel to select restarts the list.
     */
    public void onChannelToSelectDetected()
    {
        start();
    }

    /**
     * Resets the pending index and selects the initial channel. A successful selection goes
     * through setSelectedIndex, which sets mChannelIndexToSelect, so a value other than -1
     * afterwards means a channel was selected and it is scrolled into view.
     */
    @Override
    public void applyInitialChannelRule()
    {
        mChannelIndexToSelect = -1;
        ChannelItem initialChannel = getInitialSelectedChannelInternal();
        mChannelToSelect = initialChannel;
        selectChannelInternal(mChannelToSelect);

        if (mChannelIndexToSelect != -1)
        {
            scrollToPosition(mChannelIndexToSelect);
        }
    }

    /**
     * With channel data ready, the channel is mapped onto the current filter, selected, cleared
     * from the pending field, and the list restarts even if no match was found; otherwise the
     * channel is kept in mChannelToSelect until the data is ready.
     */
    public void selectChannelInternal(ChannelItem channel)
    {
        if (mChannelModel.isChannelDataReady())
        {
            ChannelItem channelForFilter = getChannelItemModelForCurrentFilter(channel);
            mChannelToSelect = channelForFilter;
            if (mChannelToSelect != null)
            {
                selectChannel(mChannelToSelect);
                mChannelToSelect = null;
            }

            start();
        }
        else
        {
            mChannelToSelect = channel;
        }
    }

    /**
     * When the connection returns, the channel at the last selected index is selected again and
     * the guide jumps to the current time.
     */
    public void onConnectionRestored()
    {
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {
                    LogLevel.INFO, "GuideListModelImpl", "Guide is in normal state."
                })));

        ChannelItem channel = ((ChannelItem) (mChannelModel.getChannelArray().__get(mChannelIndexToSelect)));
        mChannelToSelect = channel;
        selectChannelInternal(mChannelToSelect);

        // The local calendar is filled from the UTC calendar the first time it is needed, so later
        // reads reuse it.
        Date now = TimeSource.getNowTime();
        if (now.calendar == null)
        {
            java.util.GregorianCalendar calendar = new GregorianCalendar();
            now.calendar = calendar;
            calendar.setTimeInMillis(now.utcCalendar.getTimeInMillis());
        }
        // The offset is added because setDateAndCurrentTimeSlot subtracts it again, so guideTimes
        // receives the unshifted current time.
        double timeSlot = Runtime.toDouble(now.calendar.getTimeInMillis()) + mDvrGmtOffset;
        setDateAndCurrentTimeSlot(timeSlot, timeSlot);
    }

    /**
     * Reacts to any feature change by checking the CONNECTED requirement: when connected it
     * restores normal state; otherwise it selects the current row's channel again, moves to the
     * current time and reports a not-connected error to listeners.
     */
    public void onFeatureAvailabilityChanged(FeatureAvailability change)
    {
        if (AppContext.get().checkFeatureRequirements(FeatureKeys.CONNECTED))
        {
            onConnectionRestored();
        }
        else
        {
            haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                    (new Array(new Object[] {
                        LogLevel.INFO, "GuideListModelImpl", "Guide is in fail open or disconnected state."
                    })));

            if (mSelectedItem != null)
            {
                mChannelToSelect = ((GuideListItemModelImpl) (mSelectedItem)).getChannelItemModel();
                selectChannelInternal(mChannelToSelect);
            }

            Date now = TimeSource.getNowTime();
            if (now.calendar == null)
            {
                java.util.GregorianCalendar calendar = new GregorianCalendar();
                now.calendar = calendar;
                calendar.setTimeInMillis(now.utcCalendar.getTimeInMillis());
            }
            double timeSlot = Runtime.toDouble(now.calendar.getTimeInMillis()) + mDvrGmtOffset;
            setDateAndCurrentTimeSlot(timeSlot, timeSlot);
            notifyError(ModelErrorImpl.createWithTrioErrorCode(ErrorCode.BODY_NOT_CONNECTED,
                    "Disconnected from service"));
        }
    }

    /**
     * Asks the main listener and a copy of the additional listeners to scroll to the given
     * position.
     */
    public void scrollToPosition(int pos)
    {
        if (mListener != null)
        {
            mListener.onScrollToPosition(pos);
        }

        if (mAdditionalListeners != null)
        {
            Array<ListModelListener> listeners = mAdditionalListeners.copy();
            int index = 0;

            while ((index < listeners.length))
            {
                ListModelListener listener = listeners.__get(index);
                ++index;
                listener.onScrollToPosition(pos);
            }
        }
    }

    /**
     * With useMinder true, each built item has its data cleared and the query restarts; in every
     * case the time listener is told the new window.
     */
    public void restartForNewTimeSlot()
    {
        if (useMinder())
        {
            IntMap<ListItemModel> listItemMap = mListItemMap;
            if (listItemMap != null)
            {
                Object iterator = listItemMap.iterator();

                while (Runtime.toBool(Runtime.callField(iterator, "hasNext", null)))
                {
                    ListItemModel item = ((ListItemModel) (Runtime.callField(iterator, "next", null)));
                    item.onAddData(null);
                }
            }

            resetQuery();
        }

        notifyTimeChangeListener();
    }

    /**
     * Logs the channel model error and passes it to the main listener as a model error; additional
     * listeners are not told.
     */
    @Override
    public void onChannelSearchFailed(TrioError channelModelError)
    {
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {LogLevel.ERROR, "GuideListModelImpl", (("Channel model returned error to Guide list model. Output: " + (channelModelError.toString())))})));

        if (get_listener() != null)
        {
            get_listener().onModelError(createModelError(channelModelError));
        }
    }

    /**
     * Changes to the full channel list need no action here; filtered changes are handled in
     * onFilteredChannelsChanged.
     */
    @Override
    public void onAllChannelsChanged()
    {
    }

    /**
     * Returns channel options only when the feature flag is on, otherwise null; each call creates
     * a new controller whose done callback is onChannelOptionsDone.
     */
    @Override
    public OptionModel getChannelOptionModel()
    {
        if (FeatureFlags.getBool(RuntimeValueEnum.OPTION_MODEL_FOR_CHANNEL_ENABLED, null, null))
        {
            return createOptionController(OptionSetType.CHANNEL_OPTIONS, null, null, null, new Closure(this, "onChannelOptionsDone")).getOptionModel();
        }

        return null;
    }

    /**
     * Each call creates a new controller with the current settings, times and category list; its
     * done callback is onGuideOptionsDone.
     */
    @Override
    public OptionModel getOptionModel()
    {
        return createOptionController(OptionSetType.GUIDE_OPTIONS, mGuideTimeConstants, guideTimes, mGuideModel.getCategoryListModel(), new Closure(this, "onGuideOptionsDone")).getOptionModel();
    }

    /**
     * Factory marked test_overridable, so the options controller can be replaced.
     */
    public OptionController createOptionController(OptionSetType optionSetType,
            GuideListSettings guideListSettings,
            GuideTimes guideTimes,
            GuideCategoryListModel guideCategoryListModel,
            Object doneCallback)
    {
        return new OptionController(optionSetType, guideListSettings, guideTimes, guideCategoryListModel, doneCallback);
    }

    /**
     * Applies the chosen channel filter, then tells the guide if it has a done listener.
     */
    public void onChannelOptionsDone(GuideChannelFilterType channelFilterType)
    {
        setGuideChannelFilterInternal(channelFilterType);
        if (mGuideModel.hasDoneListener())
        {
            mGuideModel.onChannelOptionsDone();
        }
    }

    @Override
    public void setGuideChannelFilter(GuideChannelFilterType channelFilterType)
    {
        setGuideChannelFilterInternal(channelFilterType);
    }

    /**
     * Setting the filter the channel model already has does nothing. Otherwise the selected row's
     * channel is kept for reselection, the filter is applied, and listeners are told to clear
     * their items.
     */
    public void setGuideChannelFilterInternal(GuideChannelFilterType channelFilterType)
    {
        GuideChannelFilterType newFilter = channelFilterType;
        if (newFilter != mChannelModel.getGuideChannelFilter())
        {
            if (mSelectedItem != null)
            {
                mChannelToSelect = (((GuideListItemModelImpl) (mSelectedItem)).getChannelItemModel());
            }

            mChannelModel.setGuideChannelFilter(channelFilterType);

            onChannelFilterChanged();
        }
    }

    /**
     * The cast requires the item returned by getItem to be a GuideListItemModelImpl.
     */
    @Override
    public GuideListItemModel getGuideListItemModel(int index, boolean createPlaceholder)
    {
        return (GuideListItemModelImpl) getItem(index, createPlaceholder);
    }

    /**
     * Asks the base class for an existing item without a placeholder; if none exists, the index is
     * below the count, and a placeholder was requested or the device is disconnected, a
     * placeholder is built from the channel at the mapped position. While data is not ready the
     * count is -1, so no placeholder is made.
     */
    @Override
    public ListItemModel2 getItem(int index, boolean createPlaceholder)
    {
        ListItemModel2 item = super.getItem(index, false);
        // without a connection, items that are not loaded yet are built straight from the channel list
        if (index < getCount() && (createPlaceholder || !AppContext.get().checkFeatureRequirements(FeatureKeys.CONNECTED)) && item == null)
        {
            int itemPosition = remapItemPosition(index);
            if (itemPosition >= 0)
            {
                ChannelItemModelInternal channelItemModel = (ChannelItemModelInternal) mChannelModel.getChannelItemModel(itemPosition);
                item = new GuideListItemPlaceholder(this, channelItemModel);
            }
        }

        return item;
    }

    /**
     * The channel number from the feature flag wins when it is positive and found in the model;
     * otherwise the number saved in preferences is used, and that lookup can still return null.
     */
    public ChannelItem getInitialSelectedChannelInternal()
    {
        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {
                    LogLevel.INFO, "GuideListModelImpl", "Getting initial selected channel..."
                })));

        ChannelItem defaultChannel = null;
        RuntimeValueEnum defaultInitialChannel = RuntimeValueEnum.DEFAULT_INITIAL_CHANNEL;
        if (FeatureFlags.getInt(defaultInitialChannel, null, null) > 0)
        {
            // The flag gives only a major number; the minor part is left null.
            ChannelNumber channelNumber = new ChannelNumber(FeatureFlags.getInt(defaultInitialChannel, null, null), null);
            defaultChannel = mChannelModel.getChannelItemModelByChannelNumber(channelNumber);
        }

        if (defaultChannel != null)
        {
            return defaultChannel;
        }

        ChannelNumber savedChannel = guideInitialChannelNumberFromSharedPref();
        if (savedChannel != null)
        {
            return mChannelModel.getChannelItemModelByChannelNumber(savedChannel);
        }

        haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log",
                (new Array(new Object[] {
                    LogLevel.INFO, "GuideListModelImpl", "No channel found"
                })));

        return null;
    }

    /**
     * The V2 string key takes priority. A V1 entry is migrated: it is read as a serialized object,
     * deleted, and, if it could be read, its channel number string is written under V2 and parsed.
     */
    public ChannelNumber guideInitialChannelNumberFromSharedPref()
    {
        ChannelNumber savedChannel = null;

        PreferenceStore preferences = AppModels.getSharedPreferences();

        if (preferences.hasKey("InitialChannelPrefV2"))
        {
            String channelNumberString = preferences.getString("InitialChannelPrefV2", null);
            if (channelNumberString == null)
            {
                // A V2 key that exists but yields a null string is reported, and the null is still
                // passed to ChannelNumber.parse.
                Asserts.INTERNAL_fail(false, false, "channelNumber != null",
                        "SharedPrefs.getString() - unexpected value stored for key : InitialChannelPrefV2", 
                        new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.guide.GuideListModelImpl",
                        "GuideListModelImpl.hx", "guideInitialChannelNumberFromSharedPref"}, new String[] {"lineNumber"},
                        new double[] {997}));
            }

            savedChannel =  ChannelNumber.parse(channelNumberString);
        }
        else if (preferences.hasKey("InitialChannelPrefV1"))
        {
            ChannelNumberSerialized legacyChannel = ((ChannelNumberSerialized) (((SharedPreferencesImpl) (preferences)).getObjectByKey_deprecated("InitialChannelPrefV1")));

            // The V1 entry is removed before the null check, so an entry that cannot be read is
            // still deleted and no V2 value is written for it.
            preferences.getEditor().removeByKey("InitialChannelPrefV1").commit();
            if (legacyChannel != null)
            {
                preferences.getEditor().putString("InitialChannelPrefV2", legacyChannel.mChannelNumberString, false).commit();
                ChannelNumber parsedChannel = ChannelNumber.parse(legacyChannel.mChannelNumberString);
                savedChannel = parsedChannel;
            }
        }


        return savedChannel;
    }

    /**
     * Search readiness needs no action in this list.
     */
    @Override
    public void onChannelModelReadyForSearch()
    {
    }

    /**
     * Returns the current time slot shifted back by the DVR offset, the same shift
     * setDateAndCurrentTimeSlot removed on input.
     */
    @Override
    public double getCurrentTimeSlot()
    {
        return guideTimes.currentTimeSlot + mDvrGmtOffset;
    }
}
