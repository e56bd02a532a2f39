/*
 * Decides whether a cloud recording may be streamed, and then starts playback either on this
 * device or on a connected cast device. The constructor computes a disabled reason once from
 * parental-control, partner-service, location, device-type, provisioning-configuration and
 * cellular checks, and enables the action only when that reason is NONE.
 * executeWatchOnDeviceAction chooses the path by whether mChromeCastInfoModel reports a connected
 * cast device, optionally deferring the work to the core thread. Each path either opens a
 * streaming session or reports the stored disabled reason to the streaming flow listener. The haxe
 * runtime hooks let untyped callers read, write and invoke members by name.
 */
package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.MyShowsItem;
import com.torvatro.core.trio.Recording;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.ProvisioningInfoModel;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel;
import com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl;
import com.torvatro.uimodels.model.chromecast.ChromecastPlayStartPosition;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl;
import com.torvatro.uimodels.model.mediaplayer.CloudVideoPlayerViewModelImpl;
import com.torvatro.uimodels.stream.ParentalControlCallback;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingLocation;
import com.torvatro.uimodels.stream.StreamingPolicy;
import com.torvatro.uimodels.stream.StreamingRestrictions;
import com.torvatro.uimodels.stream.StreamingSessionManagerImpl;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.utils.AdultContentUtils;
import com.torvatro.uimodels.utils.LiveLogQueryIdProvider;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import java.util.GregorianCalendar;

import unnamed.AnalyticsHelper;

/**
 * A watch action for one cloud recording; it implements the parental-control, model-listener and
 * cellular callback interfaces so it can hand itself to the streaming flow listener and the cast
 * info model and be called back later.
 */
public class WatchFromCloudOnDeviceActionImpl extends ActionImpl implements ParentalControlCallback, ModelListener2, CellularStateModel
{
    /**
     * Log tag used as the second argument of every log call in this class.
     */
    public static String TAG = "WatchFromCloudOnDeviceActionImpl";

    /**
     * Shared cast info instance taken from ChromeCastInfoModelImpl.get() at construction; its
     * connection state picks both the playback path and the provisioning source.
     */
    public ChromeCastInfoModel mChromeCastInfoModel;
    public CloudRecording mCloudRecording;
    public ContentViewModel mContentViewModel;
    /**
     * The result of the last restriction check; NONE means playback may proceed, and any other
     * value is routed to the error UI.
     */
    public StreamErrorEnum mDisabledReason;
    public MyShowsItem mMyShowsItem;
    /**
     * A streaming session already playing, if any; when non-null a cast session resumes from its
     * current position.
     */
    public StreamingSessionModel mOngoingStreamingSessionModel;
    /**
     * Set from the constructor argument, which defaults to true when that argument is null; it
     * selects the start position for both local and cast sessions.
     */
    public boolean mPlayFromBeginning;
    public Recording mRecording;
    public StreamingFlowListener mStreamingFlowListener;
    /**
     * Time the cast action was started, in seconds with a fractional part; it is set only on the
     * cast path, just before the cast session model is created.
     */
    public double watchActionInitiatedTime;

    /**
     * Builds the action and immediately evaluates its restrictions, so the action is enabled or
     * disabled as soon as it exists.
     */
    public WatchFromCloudOnDeviceActionImpl(ActionType actionType, PlaybackModelListenerImpl postActionListener, StreamingFlowListener streamingFlowListener,
                                            ContentViewModel contentViewModel, CloudRecording cloudRecording, Object playFromBeginning, MyShowsItem sourceItem,
                                            Recording recording, StreamingSessionModel ongoingStreamingSessionModel)
    {
        // The base is created empty here, and the real field setup runs in the static constructor
        // helper below.
        super(EmptyObject.EMPTY);
        __hx_ctor_com_torvatro_uimodels_model_contentmodel_WatchFromCloudOnDeviceActionImpl(this, actionType, postActionListener, streamingFlowListener,
                contentViewModel, cloudRecording, playFromBeginning, sourceItem, recording, ongoingStreamingSessionModel);
    }

    /**
     * Builds an instance with no fields set, for use through __hx_createEmpty; none of the
     * restriction checks run.
     */
    public WatchFromCloudOnDeviceActionImpl(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    /**
     * Creates an instance from a positional argument array, using the same argument order as the
     * main constructor; index 5 stays untyped so that a null can become the default
     * play-from-beginning value.
     */
    public static Object __hx_create(Array args)
    {
        return new WatchFromCloudOnDeviceActionImpl((ActionType) args.__get(0), (PlaybackModelListenerImpl) args.__get(1),
                (StreamingFlowListener) args.__get(2), (ContentViewModel) args.__get(3), (CloudRecording) args.__get(4), args.__get(5),
                (MyShowsItem) args.__get(6), (Recording) args.__get(7), (StreamingSessionModel) args.__get(8));
    }

    /**
     * Creates an uninitialised instance through the empty constructor.
     */
    public static Object __hx_createEmpty()
    {
        return new WatchFromCloudOnDeviceActionImpl(EmptyObject.EMPTY);
    }

    /**
     * Does the real construction work: it runs the base ActionImpl setup, stores the inputs, then
     * computes and applies the disabled state.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_contentmodel_WatchFromCloudOnDeviceActionImpl(WatchFromCloudOnDeviceActionImpl self,
            ActionType actionType, PlaybackModelListenerImpl postActionListener, StreamingFlowListener streamingFlowListener,
            ContentViewModel contentViewModel, CloudRecording cloudRecording, Object playFromBeginning, MyShowsItem sourceItem,
            Recording recording, StreamingSessionModel ongoingStreamingSessionModel)
    {
        // Holds NONE until the computed reason replaces it further down.
        self.mDisabledReason = StreamErrorEnum.NONE;
        // A missing playFromBeginning argument means play from the beginning.
        boolean playFromBeginningBool = haxe.lang.Runtime.eq(playFromBeginning, null) ? true : haxe.lang.Runtime.toBool(playFromBeginning);
        self.mStreamingFlowListener = streamingFlowListener;
        // A null listener is only reported through Asserts here; nothing in this method returns
        // early, and every error path later calls into this listener.
        if (streamingFlowListener == null)
        {
            Asserts.INTERNAL_fail(false, false, "mStreamingFlowListener != null",
                    "StreamingFlowListener must be called in ContentViewModel!!!",
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchFromCloudOnDeviceActionImpl",
                    "WatchFromCloudOnDeviceActionImpl.hx", "new"}, new String[]{"lineNumber"}, new double[]{75.0}));
        }
        // The base setup runs before the fields that belong to this class are assigned.
        ActionImpl.__hx_ctor_com_torvatro_uimodels_model_contentmodel_ActionImpl(self, actionType, true, postActionListener, null);
        self.mContentViewModel = contentViewModel;
        // The content model, the cast info model and the recording must be assigned before the
        // restriction check runs: that check reads all three, and the cast model also decides
        // which provisioning info is used.
        self.mChromeCastInfoModel = ChromeCastInfoModelImpl.get();
        self.mCloudRecording = cloudRecording;
        self.mRecording = recording;
        // For example, an account-restricted rating gives RESTRICTED_PARENTAL_CONTROL_LIMIT, so
        // setEnabled(false) is called and the action stays disabled until the reason is computed
        // again in onModelError.
        self.mDisabledReason = self.getCloudStreamingDisabledReason();
        boolean isEnabled = (self.mDisabledReason == StreamErrorEnum.NONE);
        self.setEnabled(isEnabled);
        self.mPlayFromBeginning = playFromBeginningBool;
        self.mMyShowsItem = sourceItem;
        self.mOngoingStreamingSessionModel = ongoingStreamingSessionModel;
    }

    /**
     * Looks up a member by name for dynamic access. Fields return their current value, methods
     * return a Closure bound to this instance, and unknown names fall through to ActionImpl.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "mCloudRecording":
                return mCloudRecording;
            case "updateCellularToEnableState":
                return new Closure(this, "updateCellularToEnableState");
            case "executeWatchOnDeviceActionInternal":
                return new Closure(this, "executeWatchOnDeviceActionInternal");
            case "mMyShowsItem":
                return mMyShowsItem;
            case "executeWatchOnChromeCastDeviceAction":
                return new Closure(this, "executeWatchOnChromeCastDeviceAction");
            case "executeWatchFromCloudOnDeviceAction":
                return new Closure(this, "executeWatchFromCloudOnDeviceAction");
            case "mRecording":
                return mRecording;
            case "isExtendedAction":
                return new Closure(this, "isExtendedAction");
            case "executeWatchOnDeviceAction":
                return new Closure(this, "executeWatchOnDeviceAction");
            case "onModelStarted":
                return new Closure(this, "onModelStarted");
            case "mStreamingFlowListener":
                return mStreamingFlowListener;
            case "getCloudStreamingDisabledReason":
                return new Closure(this, "getCloudStreamingDisabledReason");
            case "createChromecastSessionDataModel":
                return new Closure(this, "createChromecastSessionDataModel");
            case "mChromeCastInfoModel":
                return mChromeCastInfoModel;
            case "executeAction":
                return new Closure(this, "executeAction");
            case "getDisabledReason":
                return new Closure(this, "getDisabledReason");
            case "pinChallengeSucceeded":
                return new Closure(this, "pinChallengeSucceeded");
            case "executeWatchOnChromeCastDeviceActionInternal":
                return new Closure(this, "executeWatchOnChromeCastDeviceActionInternal");
            case "mDisabledReason":
                return mDisabledReason;
            case "onModelError":
                return new Closure(this, "onModelError");
            case "onModelReady":
                return new Closure(this, "onModelReady");
            case "mContentViewModel":
                return mContentViewModel;
            case "executeWatchOnDeviceActionForStreamErrorCases":
                return new Closure(this, "executeWatchOnDeviceActionForStreamErrorCases");
            case "logWatchEvent":
                return new Closure(this, "logWatchEvent");
            case "mPlayFromBeginning":
                return mPlayFromBeginning;
            case "getProvisioningInfoModel":
                return new Closure(this, "getProvisioningInfoModel");
            case "getInternalRatingTypeToLevelMap":
                return new Closure(this, "getInternalRatingTypeToLevelMap");
            case "watchActionInitiatedTime":
                return watchActionInitiatedTime;
            case "mOngoingStreamingSessionModel":
                return mOngoingStreamingSessionModel;
            default:
                break;
        }
        // Names that this class does not handle are resolved by the superclass, which includes
        // base members such as mActionType.
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Fast path for reading a double field by name; only watchActionInitiatedTime is a double
     * here, and every other name is passed to the superclass.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        if (!field.equals("watchActionInitiatedTime"))
        {
            return super.__hx_getField_f(field, throwErrors, handleProperties);
        }
        return watchActionInitiatedTime;
    }

    /**
     * Appends the names of this class's own fields first and then lets the superclass add its own
     * to the same array.
     */
    @Override
    public void __hx_getFields(Array<String> fields)
    {
        fields.push("watchActionInitiatedTime");
        fields.push("mOngoingStreamingSessionModel");
        fields.push("mChromeCastInfoModel");
        fields.push("mMyShowsItem");
        fields.push("mPlayFromBeginning");
        fields.push("mRecording");
        fields.push("mCloudRecording");
        fields.push("mContentViewModel");
        fields.push("mDisabledReason");
        fields.push("mStreamingFlowListener");
        super.__hx_getFields(fields);
    }

    /**
     * Invokes a method by name with positional arguments. Boolean and string arguments are
     * converted through the haxe runtime, and void methods return null.
     */
    @Override
    public Object __hx_invokeField(String field, Array args)
    {
        switch (field)
        {
            case "updateCellularToEnableState":
                updateCellularToEnableState();
                return null;
            case "executeWatchOnDeviceActionInternal":
                executeWatchOnDeviceActionInternal();
                return null;
            case "executeWatchOnChromeCastDeviceAction":
                executeWatchOnChromeCastDeviceAction(haxe.lang.Runtime.toBool(args.__get(0)));
                return null;
            case "executeWatchFromCloudOnDeviceAction":
                executeWatchFromCloudOnDeviceAction();
                return null;
            case "isExtendedAction":
            case "executeAction":
                // These two names are sent through the runtime's generic slow call rather than a
                // direct call.
                return haxe.lang.Runtime.slowCallField(this, field, args);
            case "executeWatchOnDeviceAction":
                executeWatchOnDeviceAction(haxe.lang.Runtime.toBool(args.__get(0)));
                return null;
            case "onModelStarted":
                onModelStarted(haxe.lang.Runtime.toBool(args.__get(0)));
                return null;
            case "getCloudStreamingDisabledReason":
                return getCloudStreamingDisabledReason();
            case "createChromecastSessionDataModel":
                return createChromecastSessionDataModel();
            case "getDisabledReason":
                return getDisabledReason();
            case "pinChallengeSucceeded":
                pinChallengeSucceeded();
                return null;
            case "executeWatchOnChromeCastDeviceActionInternal":
                executeWatchOnChromeCastDeviceActionInternal();
                return null;
            case "onModelError":
                onModelError((ModelError) args.__get(0));
                return null;
            case "onModelReady":
                onModelReady();
                return null;
            case "executeWatchOnDeviceActionForStreamErrorCases":
                executeWatchOnDeviceActionForStreamErrorCases();
                return null;
            case "logWatchEvent":
                logWatchEvent(haxe.lang.Runtime.toString(args.__get(0)));
                return null;
            case "getProvisioningInfoModel":
                return getProvisioningInfoModel();
            case "getInternalRatingTypeToLevelMap":
                return getInternalRatingTypeToLevelMap();
            default:
                return super.__hx_invokeField(field, args);
        }
    }

    /**
     * Assigns a field by name, casting the value to the field's type. The original value, not the
     * converted one, is returned, and unknown names go to the superclass.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "mCloudRecording":
                mCloudRecording = (CloudRecording) value;
                return value;
            case "mMyShowsItem":
                mMyShowsItem = (MyShowsItem) value;
                return value;
            case "mRecording":
                mRecording = (Recording) value;
                return value;
            case "mStreamingFlowListener":
                mStreamingFlowListener = (StreamingFlowListener) value;
                return value;
            case "mChromeCastInfoModel":
                mChromeCastInfoModel = (ChromeCastInfoModel) value;
                return value;
            case "mDisabledReason":
                mDisabledReason = (StreamErrorEnum) value;
                return value;
            case "mContentViewModel":
                mContentViewModel = (ContentViewModel) value;
                return value;
            case "mPlayFromBeginning":
                // Converts the untyped value to a boolean, while the value returned to the caller
                // is the original one.
                mPlayFromBeginning = haxe.lang.Runtime.toBool(value);
                return value;
            case "watchActionInitiatedTime":
                watchActionInitiatedTime = haxe.lang.Runtime.toDouble(value);
                return value;
            case "mOngoingStreamingSessionModel":
                mOngoingStreamingSessionModel = (StreamingSessionModel) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    /**
     * Fast path for writing a double field; only watchActionInitiatedTime is handled here, and
     * every other name goes to the superclass.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        if (!field.equals("watchActionInitiatedTime"))
        {
            return super.__hx_setField_f(field, value, handleProperties);
        }
        this.watchActionInitiatedTime = value;
        return value;
    }

    /**
     * Computes the first restriction that blocks streaming, or NONE. The parental-control checks
     * come first; the later checks run in order, and each runs only while the reason so far is
     * still NONE. For example, if the location check fails, its error is returned and the
     * device-type, provisioning and cellular checks are skipped.
     */
    public StreamErrorEnum getCloudStreamingDisabledReason()
    {
        // The rating map comes from the content model, and the movie flag comes from
        // mContentViewModel, so that field must be set before this method runs.
        ParentalControlRestrictionType type =
            AdultContentUtils.getParentalControlRestrictionType(getInternalRatingTypeToLevelMap(), mContentViewModel.isMovie(), null);

        StreamErrorEnum disabledReason;
        // A parental-control restriction ends the method at once; none of the streaming checks in
        // the else branch run.
        if (type == ParentalControlRestrictionType.ACCOUNT_RESTRICTED)
            disabledReason = StreamErrorEnum.RESTRICTED_PARENTAL_CONTROL_LIMIT;
        else if (type == ParentalControlRestrictionType.PIN_RESTRICTED)
            disabledReason = StreamErrorEnum.RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL;
        else
        {
            // The partner-service check runs first; the recording's own restrictions are then
            // fetched for the location and device-type checks.
            disabledReason = StreamingRestrictions.checkStreamingRestrictedByMissingPartnerServiceInfo();
            StreamingRestrictionsInternal streamingRestrictions = StreamingRestrictions.getNpvrStreamingRestrictions(mCloudRecording);

            if (disabledReason == StreamErrorEnum.NONE)
                disabledReason = StreamingRestrictions.checkStreamingRestrictedByLocation(streamingRestrictions, StreamingLocation.DEFAULT);
            if (disabledReason == StreamErrorEnum.NONE)
                disabledReason = StreamingRestrictions.checkStreamingRestrictedByDeviceType(streamingRestrictions, StreamingDeviceTypes.getStreamingDeviceTypeForUi());
            if (disabledReason == StreamErrorEnum.NONE)
            {
                // If there is no provisioning info (no cast device connected and no current
                // device), the configuration check is skipped and the reason stays NONE.
                ProvisioningInfoModel provisioningInfoModel = getProvisioningInfoModel();
                if (provisioningInfoModel != null)
                {
                    // The configuration is looked up for this recording from whichever
                    // provisioning source getProvisioningInfoModel picked.
                    TrioObject npvrInstructions = provisioningInfoModel.getNpvrConfiguration(mCloudRecording);
                    // The configuration must be present and carry both trio fields 1331 and 1332.
                    boolean instructionsMissing = (npvrInstructions == null);
                    // Each field is marked in mHasCalled before mFields is read; the second field
                    // is checked only when the first one is present.
                    if (!instructionsMissing)
                    {
                        npvrInstructions.mHasCalled.set(1331, Boolean.TRUE);
                        instructionsMissing = (npvrInstructions.mFields.get(1331) == null);
                    }
                    if (!instructionsMissing)
                    {
                        npvrInstructions.mHasCalled.set(1332, Boolean.TRUE);
                        instructionsMissing = (npvrInstructions.mFields.get(1332) == null);
                    }

                    if (instructionsMissing)
                        disabledReason = StreamErrorEnum.NPVR_CONFIG_INSTRUCTIONS_NOT_FOUND;
                }
            }
            // The cellular check runs last, so CELLULAR_STREAMING_NOT_ALLOWED appears only when
            // every earlier check has passed.
            if (disabledReason == StreamErrorEnum.NONE && !StreamingPolicy.isStreamingAllowedOnCellularNetwork())
            {
                disabledReason = StreamErrorEnum.CELLULAR_STREAMING_NOT_ALLOWED;
            }
        }
        return disabledReason;
    }

    /**
     * Returns the stored reason from the last computation; it does not run the checks again.
     */
    @Override
    public StreamErrorEnum getDisabledReason()
    {
        return mDisabledReason;
    }

    @Override
    public boolean isExtendedAction()
    {
       return true;
    }

    /**
     * Callers must use executeWatchOnDeviceAction; this method only raises an assertion and starts
     * no playback.
     */
    @Override
    public void executeAction()
    {
        Asserts.INTERNAL_fail(false, false, "false", "Must not call this method, use executeWatchOnDeviceAction",
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchFromCloudOnDeviceActionImpl",
                "WatchFromCloudOnDeviceActionImpl.hx", "executeAction"}, new String[]{"lineNumber"}, new double[]{91.0}));
    }

    /**
     * Selects the cast or the local path each time it is called, using the cast connection state
     * at that moment. When postAction is true the work is queued on the core thread; otherwise it
     * runs in the current call.
     */
    @Override
    public void executeWatchOnDeviceAction(boolean postAction)
    {
        if (mChromeCastInfoModel.isChromeCastDeviceConnected())
        {
            // Takes the current time from TimeSource so that the recorded start time follows that
            // source's clock.
            Date nowTime = TimeSource.getNowTime();
            // The local calendar of the date is filled in lazily.
            if (nowTime.calendar == null)
            {
                nowTime.calendar = new GregorianCalendar();
                nowTime.calendar.setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
            }
            // Milliseconds are divided by 1000 to give seconds; for example, 12345678 ms is stored
            // as 12345.678.
            watchActionInitiatedTime = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) / 1000.0;
            executeWatchOnChromeCastDeviceAction(postAction);
        }
        else
        {
            haxe.lang.Runtime.callField(LogProvider.get(), "log",
                    new Array(new Object[]{LogLevel.INFO, TAG, "executeWatchOnDeviceAction"}));
            // The queued task is given this action, so it works with the fields as they are when
            // the task runs.
            if (postAction)
            {
                CoreThreadDispatcher.transferToCoreThread(new ExecuteWatchOnDeviceTask(this));
            }
            else
            {
                executeWatchOnDeviceActionInternal();
            }
        }
    }

    /**
     * Reports the start to mPostExecuteAction before branching, so the start is reported even when
     * the real work is queued for later.
     */
    public void executeWatchOnChromeCastDeviceAction(boolean postAction)
    {
        mPostExecuteAction.actionStarted(mActionType);
        haxe.lang.Runtime.callField(LogProvider.get(), "log",
                new Array(new Object[]{LogLevel.INFO, TAG, "executeWatchOnChromeCastDeviceAction"}));
        if (postAction)
        {
            CoreThreadDispatcher.transferToCoreThread(new ExecuteWatchOnChromeCastDeviceTask(this));
        }
        else
        {
            executeWatchOnChromeCastDeviceActionInternal();
        }
    }

    /**
     * Starts casting when the stored reason is NONE and reports actionPassed only in that case;
     * otherwise it shows the matching error UI and does not report a pass.
     */
    public void executeWatchOnChromeCastDeviceActionInternal()
    {
        if (mDisabledReason == StreamErrorEnum.NONE)
        {
            logWatchEvent("watchOnCastDevice");
            ChromecastSessionDataModelImpl chromecastSessionDataModel = createChromecastSessionDataModel();
            // The start time and the recordings are set on the session model before the endpoint
            // fetch begins.
            chromecastSessionDataModel.setWatchActionInitiatedTime(watchActionInitiatedTime);
            chromecastSessionDataModel.setRecording(mRecording, mCloudRecording);
            chromecastSessionDataModel.fetchSLSEndpointsAndNotifyReadyForCast();

            mPostExecuteAction.actionPassed(mActionType);
        }
        else
        {
            executeWatchOnDeviceActionForStreamErrorCases();
        }
    }

    /**
     * Logs the event, then asks StreamingSessionManagerImpl for a session model built from the
     * recording, the content model, the listener and the start flag; a session is created only if
     * a model is returned.
     */
    public void executeWatchFromCloudOnDeviceAction()
    {
        logWatchEvent("watchOnDevice");

        AnalyticsHelper.getStreamingOfferInfoMap((AbstractContentViewModelImpl) mContentViewModel);
        if (mContentViewModel instanceof LiveLogQueryIdProvider)
            ((LiveLogQueryIdProvider)mContentViewModel).getLiveLogQueryId();
        StreamingSessionModel model = StreamingSessionManagerImpl.getStreamingSessionModel(mCloudRecording, null, mContentViewModel, mStreamingFlowListener, Boolean.FALSE, mPlayFromBeginning, null, null);
        if (model != null)
        {
            // The flow listener is assigned to the returned model again before
            // createStreamingSession is called.
            model.setStreamingFlowListener(mStreamingFlowListener);
            model.createStreamingSession();
        }
    }

    /**
     * Returns the provisioning info from the cast model when a cast device is connected, or else
     * from the current device; it returns null if there is no current device.
     */
    public ProvisioningInfoModel getProvisioningInfoModel()
    {
        ProvisioningInfoModel provisioningInfoModel = null;

        if (mChromeCastInfoModel.isChromeCastDeviceConnected())
        {
            provisioningInfoModel = mChromeCastInfoModel.getChromecastProvisionInfoModel();
        }
        else
        {
            Device2 currentDevice = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
            if (currentDevice != null)
            {
                provisioningInfoModel = currentDevice.getProvisioningInfo();
            }
        }
        return provisioningInfoModel;
    }

    /**
     * Builds a cast session model. An ongoing session resumes from its current position and is
     * passed along; without one, mPlayFromBeginning chooses between starting over and resuming
     * from the last pause position.
     */
    public ChromecastSessionDataModelImpl createChromecastSessionDataModel()
    {
        ChromecastSessionDataModelImpl chromecastSessionDataModel;
        // Stays an empty string when the content model does not provide a live log query id.
        String liveLogQueryId = "";
        if (mContentViewModel instanceof LiveLogQueryIdProvider)
            liveLogQueryId = ((LiveLogQueryIdProvider)mContentViewModel).getLiveLogQueryId();
        if (mOngoingStreamingSessionModel == null)
        {
            if (mPlayFromBeginning)
            {
                chromecastSessionDataModel = new ChromecastSessionDataModelImpl(StreamingLocation.DEFAULT, ChromecastPlayStartPosition.PLAY_FROM_BEGINNING, mStreamingFlowListener, liveLogQueryId, null);
            }
            else
            {
                chromecastSessionDataModel = new ChromecastSessionDataModelImpl(StreamingLocation.DEFAULT, ChromecastPlayStartPosition.RESUME_FROM_PREVIOUS_PAUSE_POSITION, mStreamingFlowListener, liveLogQueryId, null);
            }
        }
        else
        {
            // Only this branch passes the ongoing session to the new model; the other two branches
            // pass null.
            chromecastSessionDataModel = new ChromecastSessionDataModelImpl(StreamingLocation.DEFAULT, ChromecastPlayStartPosition.RESUME_FROM_CURRENT_POSITION, mStreamingFlowListener, liveLogQueryId, mOngoingStreamingSessionModel);
        }
        return chromecastSessionDataModel;
    }

    /**
     * Based on the disabled reason, show the UI for the error.
     */
    public void executeWatchOnDeviceActionForStreamErrorCases()
    {
        // The PIN and cellular cases pass this action to the listener, so the listener can later
        // call pinChallengeSucceeded or updateCellularToEnableState on it.
        switch(mDisabledReason)
        {
            case RESTRICTED_PARENTAL_CONTROL_LIMIT:
                mStreamingFlowListener.onParentalControlRestrictedDueToAccount(mContentViewModel.getInternalRating());
                break;
            case RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL:
                mStreamingFlowListener.onParentalControlRestrictedDueToPIN(mContentViewModel.getInternalRating(), this);
                break;
            case CELLULAR_STREAMING_NOT_ALLOWED:
                mStreamingFlowListener.onCellularStreamingNotAllowed(this);
                break;
            case TRANSCODER_CELLULAR_STREAMING_NOT_ALLOWED_FOR_IOS:
                mStreamingFlowListener.onTranscoderCellularStreamingNotAllowed();
                break;
            default:
                // Any other reason, including ones from the partner, location, device-type or
                // configuration checks, is reported as a generic session error with code -1.
                mStreamingFlowListener.onSessionFlowError(mDisabledReason, -1, "Watch from cloud Action disabled", null, null);
                break;
        }
    }

    /**
     * Starts local playback when the stored reason is NONE; otherwise it shows the error UI for
     * that reason. It does not run the checks again.
     */
    public void executeWatchOnDeviceActionInternal()
    {
        if (mDisabledReason == StreamErrorEnum.NONE)
        {
            executeWatchFromCloudOnDeviceAction();
        }
        else
        {
           executeWatchOnDeviceActionForStreamErrorCases();
        }
    }

    /**
     * Gets the rating map from one of the two content model types it supports; any other type
     * raises an assertion, and the restriction check then receives null.
     */
    public StringMap<Object> getInternalRatingTypeToLevelMap()
    {
        if (mContentViewModel instanceof AbstractContentViewModelImpl)
        {
            return ((AbstractContentViewModelImpl) mContentViewModel).getInternalRatingTypeToLevelMap();
        }
        else if (mContentViewModel instanceof CloudVideoPlayerViewModelImpl)
        {
            return ((CloudVideoPlayerViewModelImpl) mContentViewModel).getInternalRatingTypeToLevelMap();
        }
        else
        {
            Asserts.INTERNAL_fail(false, false, "false",
                "WatchFromCloudOnDeviceActionImpl: mContentViewModel is neither AbstractContentViewModelImpl nor CloudVideoPlayerViewModelImpl",
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchFromCloudOnDeviceActionImpl",
                "WatchFromCloudOnDeviceActionImpl.hx", "getInternalRatingTypeToLevelMap"},
                new String[]{"lineNumber"}, new double[]{331.0}));
            return null;
        }
    }

    /**
     * Logs an analytics event whose parameters always include source set to cloudRecording, along
     * with item details taken from mMyShowsItem.
     */
    public void logWatchEvent(String eventType)
    {
        StringMap<String> params = new StringMap<>();
        params.set("source", "cloudRecording");
        // Item details are added to the same map, alongside the source entry.
        AnalyticsHelper.createSelectedItemMetaData(mMyShowsItem, params);
        AnalyticsHelper.logEvent(eventType, params);
    }

    /**
     * Handles a failure of the cast info model by recomputing the restrictions, since the
     * provisioning source may have changed, and then running the cast path directly.
     */
    @Override
    public void onModelError(ModelError error)
    {
        haxe.lang.Runtime.callField(LogProvider.get(), "log",
                new Array(new Object[]{LogLevel.ERROR, TAG,
                "onModelError on ChromeCastInfoModelImpl, error: " + Std.string(error)}));
        // Unregisters first, so this action stops listening to the cast model before it acts on
        // the error.
        mChromeCastInfoModel.removeListener(this);
        // The recomputed reason also updates the enabled state, so the UI reflects the new result.
        mDisabledReason = getCloudStreamingDisabledReason();
        boolean isEnabled = (mDisabledReason == StreamErrorEnum.NONE);
        this.setEnabled(isEnabled);
        // Calls the internal method directly, so actionStarted is not reported again here and the
        // work is not queued.
        executeWatchOnChromeCastDeviceActionInternal();
    }

    /**
     * Handles the cast model becoming ready by unregistering and then running the full cast action
     * with postAction true.
     */
    @Override
    public void onModelReady()
    {
        haxe.lang.Runtime.callField(LogProvider.get(), "log",
                new Array(new Object[]{LogLevel.INFO, TAG, "onModelReady on ChromeCastInfoModelImpl"}));
        mChromeCastInfoModel.removeListener(this);
        // Passing true reports actionStarted and queues the cast work on the core thread.
        executeWatchOnChromeCastDeviceAction(true);
    }

    /**
     * A model start needs no action here; only ready and error events are handled.
     */
    @Override
    public void onModelStarted(boolean b)
    {
    }

    /**
     * Continues after a successful PIN check by queuing a task that holds this action onto the
     * core thread.
     */
    @Override
    public void pinChallengeSucceeded()
    {
        CoreThreadDispatcher.transferToCoreThread(new PinChallengeSucceededTask(this));
    }

    /**
     * Called back after the error UI for the cellular case; the update is queued on the core
     * thread as a task that holds this action.
     */
    @Override
    public void updateCellularToEnableState()
    {
        CoreThreadDispatcher.transferToCoreThread(new UpdateCellularToEnableStateTask(this));
    }
}
