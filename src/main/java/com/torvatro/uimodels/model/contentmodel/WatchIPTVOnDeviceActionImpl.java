/*
 * Implements the "watch a live IPTV channel" action, choosing between local playback on this
 * device and casting to a connected Chromecast device. Each time the action runs it recomputes a
 * cached disable reason from cast, PPV, parental and linear-streaming rules, and that reason sets
 * the enabled flag. When the action is enabled it either starts a local streaming session or
 * builds a Chromecast session data model. When it is disabled, the reason goes to the
 * StreamingFlowListener, and for some reasons the listener gets this object as a callback. If the
 * Chromecast info model is not ready yet, this object registers as its listener and continues from
 * onModelReady or onModelError.
 */
package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel;
import com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl;
import com.torvatro.uimodels.model.chromecast.ChromecastPlayStartPosition;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl;
import com.torvatro.uimodels.model.mediaplayer.AbstractIpStreamingVideoPlayerViewModelImpl;
import com.torvatro.uimodels.stream.ParentalControlCallback;
import com.torvatro.uimodels.stream.PayPerViewCastingModel;
import com.torvatro.uimodels.stream.StreamingDisabledReasons;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingSessionManagerImpl;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.StreamingSessionTypes;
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
 * Acts as its own PPV-casting, parental-control, cellular and model-listener callback, so the
 * callbacks handed out in the error cases and the Chromecast model's readiness events all lead
 * back into this instance.
 */
public class WatchIPTVOnDeviceActionImpl extends ActionImpl implements PayPerViewCastingModel, ParentalControlCallback, ModelListener2, CellularStateModel {
   public Channel mChannel;
   public ContentViewModel mContentViewModel;
   /**
    * Null when no session is playing; createChromecastSessionDataModel uses that to choose between
    * playing from the beginning and resuming.
    */
   public StreamingSessionModel mOngoingStreamingSessionModel;
   /**
    * Cached result of getDisableReason, so it can be stale until the next refresh. It is refreshed
    * in the constructor, in executeWatchOnDeviceAction(true) on the local path, in the READY case
    * of the cast path and in onModelError. Both executeWatchOnDeviceActionForStreamErrorCases and
    * getDisabledReason read this cached value.
    */
   public StreamErrorEnum mDisabledReason;
   public ChromeCastInfoModel mChromeCastInfoModel;
   public StreamingFlowListener mStreamingFlowListener;
   /**
    * Seconds since epoch, written only on the cast path in executeWatchOnDeviceAction and then
    * copied into the Chromecast session data model; the local path never updates it.
    */
   public double watchActionInitiatedTime;
   public static String TAG = "WatchIPTVOnDeviceActionImpl";

   public WatchIPTVOnDeviceActionImpl(ActionType type, PostExecuteActionListener postExecuteListener, ContentViewModel contentViewModel, Channel channel, StreamingFlowListener streamingFlowListener, StreamingSessionModel ongoingStreamingSessionModel) {
      super(EmptyObject.EMPTY);
      __hx_ctor_com_torvatro_uimodels_model_contentmodel_WatchIPTVOnDeviceActionImpl(this, type, postExecuteListener, contentViewModel, channel, streamingFlowListener, ongoingStreamingSessionModel);
   }

   /**
    * Leaves every field unset; only __hx_createEmpty uses this constructor, for the Haxe runtime.
    */
   public WatchIPTVOnDeviceActionImpl(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   /**
    * Runtime factory; args must hold the six constructor arguments in declaration order, each cast
    * to its parameter type.
    */
   public static Object __hx_create(Array args) {
      return new WatchIPTVOnDeviceActionImpl((ActionType) args.__get(0), (PostExecuteActionListener) args.__get(1), (ContentViewModel) args.__get(2), (Channel) args.__get(3), (StreamingFlowListener) args.__get(4), (StreamingSessionModel) args.__get(5));
   }

   public static Object __hx_createEmpty() {
      return new WatchIPTVOnDeviceActionImpl(EmptyObject.EMPTY);
   }

   /**
    * The Chromecast model must be assigned before getDisableReason runs, because that method calls
    * isChromeCastDeviceConnected on it.
    */
   public static void __hx_ctor_com_torvatro_uimodels_model_contentmodel_WatchIPTVOnDeviceActionImpl(WatchIPTVOnDeviceActionImpl action, ActionType type, PostExecuteActionListener postExecuteListener, ContentViewModel contentViewModel, Channel channel, StreamingFlowListener streamingFlowListener, StreamingSessionModel ongoingStreamingSessionModel) {
      // Gives the field a defined value before the base-class setup, before the real reason is
      // computed a few lines below.
      action.mDisabledReason = StreamErrorEnum.NONE;
      ActionImpl.__hx_ctor_com_torvatro_uimodels_model_contentmodel_ActionImpl(action, type, action.mEnabled, postExecuteListener, null);
      action.mStreamingFlowListener = streamingFlowListener;
      action.mChannel = channel;
      action.mContentViewModel = contentViewModel;
      action.mChromeCastInfoModel = ChromeCastInfoModelImpl.get();
      // Computes the initial enabled state from the channel and content at construction time;
      // executeWatchOnDeviceAction can later refresh it.
      action.mDisabledReason = action.getDisableReason();
      action.setEnabled(action.mDisabledReason == StreamErrorEnum.NONE);
      action.mOngoingStreamingSessionModel = ongoingStreamingSessionModel;
   }

   @Override
   public Object __hx_getField(String name, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      // Haxe runtime field lookup by name. Method names return a Closure bound to this object,
      // field names return the current value, and any other name falls back to ActionImpl.
      switch (name) {
         case "updateCellularToEnableState":
            return new Closure(this, "updateCellularToEnableState");
         case "executeWatchOnDeviceActionInternal":
            return new Closure(this, "executeWatchOnDeviceActionInternal");
         case "getDisableReason":
            return new Closure(this, "getDisableReason");
         case "executeWatchOnChromeCastDeviceAction":
            return new Closure(this, "executeWatchOnChromeCastDeviceAction");
         case "getCollectionId":
            return new Closure(this, "getCollectionId");
         case "isExtendedAction":
            return new Closure(this, "isExtendedAction");
         case "mChannel":
            return mChannel;
         case "isPayPerView":
            return new Closure(this, "isPayPerView");
         case "getContentId":
            return new Closure(this, "getContentId");
         case "executeWatchOnDeviceAction":
            return new Closure(this, "executeWatchOnDeviceAction");
         case "getIsPpvOfferPreviewAvailableNow":
            return new Closure(this, "getIsPpvOfferPreviewAvailableNow");
         case "onModelStarted":
            return new Closure(this, "onModelStarted");
         case "mStreamingFlowListener":
            return mStreamingFlowListener;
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
         case "playPPVInMobile":
            return new Closure(this, "playPPVInMobile");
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
         case "getInternalRatingTypeToLevelMap":
            return new Closure(this, "getInternalRatingTypeToLevelMap");
         case "watchActionInitiatedTime":
            return watchActionInitiatedTime;
         case "mOngoingStreamingSessionModel":
            return mOngoingStreamingSessionModel;
         default:
            return super.__hx_getField(name, throwErrors, isCheck, handleProperties);
      }
   }

   /**
    * Unboxed double read used by the runtime; only watchActionInitiatedTime is handled here, and
    * other names go to the superclass.
    */
   @Override
   public double __hx_getField_f(String name, boolean throwErrors, boolean handleProperties) {
      if (!"watchActionInitiatedTime".equals(name)) {
         return super.__hx_getField_f(name, throwErrors, handleProperties);
      }
      return watchActionInitiatedTime;
   }

   /**
    * Adds this class's seven instance field names, then lets ActionImpl append its own.
    */
   @Override
   public void __hx_getFields(Array<String> fields) {
      fields.push("watchActionInitiatedTime");
      fields.push("mOngoingStreamingSessionModel");
      fields.push("mChromeCastInfoModel");
      fields.push("mDisabledReason");
      fields.push("mStreamingFlowListener");
      fields.push("mContentViewModel");
      fields.push("mChannel");
      super.__hx_getFields(fields);
   }

   /**
    * Dynamic method call by name. Boolean, string and ModelError arguments are taken from args
    * index 0, void methods return null, and unknown names go to the superclass.
    */
   @Override
   public Object __hx_invokeField(String name, Array args) {
      switch (name) {
         case "updateCellularToEnableState":
            updateCellularToEnableState();
            return null;
         case "executeWatchOnDeviceActionInternal":
            executeWatchOnDeviceActionInternal();
            return null;
         case "getDisableReason":
            return getDisableReason();
         case "executeWatchOnChromeCastDeviceAction":
            executeWatchOnChromeCastDeviceAction(haxe.lang.Runtime.toBool(args.__get(0)));
            return null;
         case "getCollectionId":
            return getCollectionId();
         // These two go through the runtime's generic slow call instead of a direct Java call.
         case "isExtendedAction":
         case "executeAction":
            return haxe.lang.Runtime.slowCallField(this, name, args);
         case "isPayPerView":
            return isPayPerView();
         case "getContentId":
            return getContentId();
         case "executeWatchOnDeviceAction":
            executeWatchOnDeviceAction(haxe.lang.Runtime.toBool(args.__get(0)));
            return null;
         case "getIsPpvOfferPreviewAvailableNow":
            return getIsPpvOfferPreviewAvailableNow();
         case "onModelStarted":
            onModelStarted(haxe.lang.Runtime.toBool(args.__get(0)));
            return null;
         case "createChromecastSessionDataModel":
            return createChromecastSessionDataModel();
         case "getDisabledReason":
            return getDisabledReason();
         case "pinChallengeSucceeded":
            pinChallengeSucceeded();
            return null;
         case "playPPVInMobile":
            playPPVInMobile();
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
         case "getInternalRatingTypeToLevelMap":
            return getInternalRatingTypeToLevelMap();
         default:
            return super.__hx_invokeField(name, args);
      }
   }

   @Override
   public Object __hx_setField(String name, Object value, boolean handleProperties) {
      switch (name) {
         case "mChannel":
            mChannel = (Channel) value;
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
         case "watchActionInitiatedTime":
            watchActionInitiatedTime = haxe.lang.Runtime.toDouble(value);
            return value;
         case "mOngoingStreamingSessionModel":
            mOngoingStreamingSessionModel = (StreamingSessionModel) value;
            return value;
         default:
            return super.__hx_setField(name, value, handleProperties);
      }
   }

   /**
    * Unboxed double write path; it only handles watchActionInitiatedTime.
    */
   @Override
   public double __hx_setField_f(String name, double value, boolean handleProperties) {
      if (!"watchActionInitiatedTime".equals(name)) {
         return super.__hx_setField_f(name, value, handleProperties);
      }
      this.watchActionInitiatedTime = value;
      return value;
   }

   /**
    * Always raises an internal assertion failure, because callers must start this action through
    * executeWatchOnDeviceAction with its enable flag.
    */
   @Override
   public void executeAction() {
      Asserts.INTERNAL_fail(false, false, "false", "Must not call this method, use executeWatchOnDeviceAction",
            new DynamicObject(new String[]{"className", "fileName", "methodName"},
            new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchIPTVOnDeviceActionImpl", "WatchIPTVOnDeviceActionImpl.hx", "executeAction"},
            new String[]{"lineNumber"}, new double[]{75.0}));
   }

   @Override
   public void executeWatchOnDeviceAction(boolean enable) {
      // The route depends on whether a cast device is connected right now, not on anything cached
      // at construction. Connected means the cast path, which stamps the start time first;
      // otherwise the content plays locally.
      if (this.mChromeCastInfoModel.isChromeCastDeviceConnected()) {
         Date nowTime = TimeSource.getNowTime();
         // Fills in a missing local calendar from the UTC calendar's milliseconds before the time
         // is read. For example, 12345 ms becomes 12.345 seconds in watchActionInitiatedTime.
         if (nowTime.calendar == null) {
            nowTime.calendar = new GregorianCalendar();
            nowTime.calendar.setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
         }
         // seconds since epoch
         watchActionInitiatedTime = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) / 1000.0;
         executeWatchOnChromeCastDeviceAction(enable);
      } else {
         haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, TAG, "executeWatchOnDeviceAction " + Std.string(enable) + "; mEnable: " + Std.string(this.mEnabled)}));
         // Passing false skips the refresh and uses the enabled state already cached from
         // construction or an earlier call.
         if (enable) {
            this.mDisabledReason = this.getDisableReason();
            this.setEnabled(this.mDisabledReason == StreamErrorEnum.NONE);
         }

         this.executeWatchOnDeviceActionInternal();
      }
   }
   
   /**
    * Reports actionStarted first, even when the rest of the work is deferred. With enable true,
    * the Chromecast model's running state picks the path: READY refreshes the disable reason and
    * goes on; STARTED registers this object and waits; any other state registers this object and
    * starts the model. In both waiting cases onModelReady or onModelError continues the flow.
    */
   public void executeWatchOnChromeCastDeviceAction(boolean enable) {
	   this.mPostExecuteAction.actionStarted(this.mActionType);
	   haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, TAG, "executeWatchOnChromeCastDeviceAction " + Std.string(enable) + "; mEnable: " + Std.string(this.mEnabled)}));
	   if(enable) {
		   ModelRunningState status = mChromeCastInfoModel.getModelRunningStatus();
		   switch (status) {
		   case READY:
			   this.mDisabledReason = this.getDisableReason();
			   this.setEnabled(this.mDisabledReason == StreamErrorEnum.NONE);
			   break;
		   case STARTED:
			   haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, TAG, "executeWatchOnChromeCastDeviceAction model is starting, add listener"}));
			   mChromeCastInfoModel.addListener(this);
			   return;
		   default:
			   haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, TAG, "executeWatchOnChromeCastDeviceAction model not yet started, start model and add listener"}));
			   // The listener is added before start() so the model's readiness or error callbacks
			   // reach this action.
			   mChromeCastInfoModel.addListener(this);
			   mChromeCastInfoModel.start();
			   return;
		   }
	   }
	   executeWatchOnChromeCastDeviceActionInternal();
   }
   
   /**
    * When enabled, it logs the cast analytics event and hands a new session data model the start
    * time and channel. The model then fetches the endpoints, and the action reports actionPassed.
    * When disabled, the cached reason goes to the error handler instead, and actionPassed is not
    * reported.
    */
   public void executeWatchOnChromeCastDeviceActionInternal() {
         if(mEnabled) {
        	 this.logWatchEvent("watchOnCastDevice");
        	 ChromecastSessionDataModelImpl chromecastSessionDataModel = createChromecastSessionDataModel();
        	 chromecastSessionDataModel.setWatchActionInitiatedTime(watchActionInitiatedTime);
        	 chromecastSessionDataModel.setChannel(this.mChannel);
        	 chromecastSessionDataModel.fetchSLSEndpointsAndNotifyReadyForCast();
        	 this.mPostExecuteAction.actionPassed(this.mActionType);
         } else {
        	 this.executeWatchOnDeviceActionForStreamErrorCases();
         }
   }
   
   /**
    * Local playback: when enabled, it logs the event and asks StreamingSessionManagerImpl for a
    * session model for this channel and content. A null session means nothing further happens. The
    * flow listener is attached before createStreamingSession so the session's callbacks have
    * somewhere to go.
    */
   public void executeWatchOnDeviceActionInternal() {
      if (this.mEnabled) {
         this.logWatchEvent("watchOnDevice");
         AnalyticsHelper.getStreamingOfferInfoMap(this.mContentViewModel);
         StreamingSessionModel streamingSession = StreamingSessionManagerImpl.getStreamingSessionModel(this.mChannel, null, this.mContentViewModel, this.mStreamingFlowListener, null, null, null, null);
         if (streamingSession != null) {
            streamingSession.setStreamingFlowListener(this.mStreamingFlowListener);
            streamingSession.createStreamingSession();
         }
      } else {
         this.executeWatchOnDeviceActionForStreamErrorCases();
      }

   }

   /**
    * Turns the cached disable reason into one listener callback. The parental PIN, cellular and
    * PPV-casting cases pass this object, so the UI can call back into pinChallengeSucceeded,
    * updateCellularToEnableState or playPPVInMobile. Every other reason, including NONE, is
    * reported as a generic session flow error with code -1.
    */
   public void executeWatchOnDeviceActionForStreamErrorCases() {
      switch (this.mDisabledReason) {
         case RESTRICTED_PARENTAL_CONTROL_LIMIT:
            this.mStreamingFlowListener.onParentalControlRestrictedDueToAccount(this.mContentViewModel.getInternalRating());
            break;
         case RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL:
            this.mStreamingFlowListener.onParentalControlRestrictedDueToPIN(this.mContentViewModel.getInternalRating(), this);
            break;
         case CELLULAR_STREAMING_NOT_ALLOWED:
            this.mStreamingFlowListener.onCellularStreamingNotAllowed(this);
            break;
         case PPV_CASTING_NOT_ALLOWED:
            this.mStreamingFlowListener.onPayPerViewCastingNotAllowed(this);
            break;
         default:
            this.mStreamingFlowListener.onSessionFlowError(this.mDisabledReason, -1, "Watch IPTV on Device action disabled", null, null);
      }

   }

   /**
    * None of these three callbacks does its work on the caller's thread; each wraps this action in
    * a task and passes it to CoreThreadDispatcher.transferToCoreThread.
    */
   @Override
   public void playPPVInMobile() {
      CoreThreadDispatcher.transferToCoreThread(new PlayPPVInMobileTask(this));
   }

   @Override
   public void updateCellularToEnableState() {
      CoreThreadDispatcher.transferToCoreThread(new UpdateCellularToEnableStateTask(this));
   }

   @Override
   public void pinChallengeSucceeded() {
      CoreThreadDispatcher.transferToCoreThread(new PinChallengeSucceededTask(this));
   }

   /**
    * Reads the collection id from whichever of the two supported view model base types is present;
    * any other type triggers an internal assertion and returns null.
    */
   public String getCollectionId() {
      if(this.mContentViewModel instanceof AbstractContentViewModelImpl){
          return ((AbstractContentViewModelImpl)this.mContentViewModel).getCollectionId();
      } else if (this.mContentViewModel instanceof AbstractIpStreamingVideoPlayerViewModelImpl) {
          return ((AbstractIpStreamingVideoPlayerViewModelImpl)this.mContentViewModel).getCollectionId();
      } else {
          String message="WatchIPTVOnDeviceActionImpl: mContentViewModel is neither AbstractContentViewModelImpl nor AbstractIpStreamingVideoPlayerViewModelImpl";
          Asserts.INTERNAL_fail(false, false, "false", message,
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchIPTVOnDeviceActionImpl", "WatchIPTVOnDeviceActionImpl.hx", "getCollectionId"},
                new String[]{"lineNumber"}, new double[]{299.0}));
          return null;
      }
   }

   /**
    * Same type dispatch as getCollectionId, with null after an assertion for unsupported view
    * models.
    */
   public String getContentId() {
      if(this.mContentViewModel instanceof AbstractContentViewModelImpl){
          return ((AbstractContentViewModelImpl)this.mContentViewModel).getContentId();
      } else if (this.mContentViewModel instanceof AbstractIpStreamingVideoPlayerViewModelImpl) {
          return ((AbstractIpStreamingVideoPlayerViewModelImpl)this.mContentViewModel).getContentId();
      } else {
          String message="WatchIPTVOnDeviceActionImpl: mContentViewModel is neither AbstractContentViewModelImpl nor AbstractIpStreamingVideoPlayerViewModelImpl";
          Asserts.INTERNAL_fail(false, false, "false", message,
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchIPTVOnDeviceActionImpl", "WatchIPTVOnDeviceActionImpl.hx", "getContentId"},
                new String[]{"lineNumber"}, new double[]{320.0}));
          return null;
      }
   }

   /**
    * Checks run in a fixed order, and the first non-NONE result wins. First comes PPV content
    * while a cast device is connected. Next is the linear IP streaming check on the channel,
    * current device, rating map and movie flag. Last, for PPV content only, comes the rental and
    * preview check. For example, casting PPV content gives PPV_CASTING_NOT_ALLOWED, and the later
    * checks are skipped.
    */
   public StreamErrorEnum getDisableReason() {
      StreamErrorEnum disableReason = StreamErrorEnum.NONE;
      if(mChromeCastInfoModel.isChromeCastDeviceConnected() && isPayPerView()) {
    	  disableReason = StreamErrorEnum.PPV_CASTING_NOT_ALLOWED;
      }
      if (disableReason == StreamErrorEnum.NONE) {
         disableReason = StreamingDisabledReasons.getTivoSodiIpLinearStreamingDisabledReason(this.mChannel, CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal(), this.getInternalRatingTypeToLevelMap(), this.mContentViewModel.isMovie(), null);
      }

      if (this.mContentViewModel.isPpv() && disableReason == StreamErrorEnum.NONE) {
         disableReason = StreamingDisabledReasons.getIpPpvStreamingDisabledReason(this.mContentViewModel.getIsRented(), this.getIsPpvOfferPreviewAvailableNow());
      }

      return disableReason;
   }

   @Override
   public StreamErrorEnum getDisabledReason() {
      return this.mDisabledReason;
   }

   /**
    * Supplies the rating map used by the linear streaming check; unsupported view model types
    * assert and yield null.
    */
   public StringMap<Object> getInternalRatingTypeToLevelMap() {
      if(this.mContentViewModel instanceof AbstractContentViewModelImpl){
          return ((AbstractContentViewModelImpl)this.mContentViewModel).getInternalRatingTypeToLevelMap();
      } else if (this.mContentViewModel instanceof AbstractIpStreamingVideoPlayerViewModelImpl) {
          return ((AbstractIpStreamingVideoPlayerViewModelImpl)this.mContentViewModel).getInternalRatingTypeToLevelMap();
      } else {
          String message="WatchIPTVOnDeviceActionImpl: mContentViewModel is neither AbstractContentViewModelImpl nor AbstractIpStreamingVideoPlayerViewModelImpl";
          Asserts.INTERNAL_fail(false, false, "false", message,
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchIPTVOnDeviceActionImpl", "WatchIPTVOnDeviceActionImpl.hx", "getInternalRatingTypeToLevelMap"},
                new String[]{"lineNumber"}, new double[]{343.0}));
          return null;
      }
   }

   /**
    * Only AbstractContentViewModelImpl can answer this; any other view model asserts and counts as
    * no preview available.
    */
   public boolean getIsPpvOfferPreviewAvailableNow() {
      if (this.mContentViewModel instanceof AbstractContentViewModelImpl) {
         return ((AbstractContentViewModelImpl)this.mContentViewModel).isPpvOfferPreviewAvailableNow();
      } else {
    	 String message="WatchIPTVOnDeviceActionImpl: mContentViewModel is not AbstractContentViewModelImpl type";
         Asserts.INTERNAL_fail(false, false, "false", message,
               new DynamicObject(new String[]{"className", "fileName", "methodName"},
               new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchIPTVOnDeviceActionImpl", "WatchIPTVOnDeviceActionImpl.hx", "getIsPpvOfferPreviewAvailableNow"},
               new String[]{"lineNumber"}, new double[]{358.0}));
         return false;
      }
   }

   /**
    * After an error it stops listening, then recomputes the reason without the READY check and
    * goes straight to the internal cast step. Whether casting proceeds or an error is reported
    * depends only on the recomputed reason.
    */
   @Override
   public void onModelError(ModelError modelError) {
      haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.ERROR, TAG, "onModelError on ChromeCastInfoModelImpl, error: " + Std.string(modelError)}));
      mChromeCastInfoModel.removeListener(this);
      this.mDisabledReason = this.getDisableReason();
      this.setEnabled(this.mDisabledReason == StreamErrorEnum.NONE);
      executeWatchOnChromeCastDeviceActionInternal();
   }

   /**
    * Removes the listener before re-entering, so only this one notification triggers the retry.
    * The retry runs the whole cast path again, including another actionStarted report.
    */
   @Override
   public void onModelReady() {
	  haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, TAG, "onModelReady on ChromeCastInfoModelImpl"}));
      mChromeCastInfoModel.removeListener(this);
      executeWatchOnChromeCastDeviceAction(true);
   }

   @Override
   public void onModelStarted(boolean isLastModelInIteration) {
   }

   public boolean isPayPerView() {
      return this.mContentViewModel.isPpv();
   }

   /**
    * Builds the analytics payload in order: the IPTV source, channel item data, then content data,
    * where a missing title object is passed as a null title, and finally the originating screen.
    * The action argument becomes the event name, for example "watchOnDevice" or
    * "watchOnCastDevice".
    */
   public void logWatchEvent(String action) {
      StringMap<String> contentMetaData = new StringMap<String>();
      contentMetaData.set("source", "IPTV");
      AnalyticsHelper.createSelectedItemMetaData(this.mChannel, contentMetaData);
      if(this.mContentViewModel.getTitle() == null) {
           AnalyticsHelper.createContentMetaData(this.getCollectionId(), this.getContentId(), null, null, this.mContentViewModel.getSubTitle(), this.mContentViewModel.getSeasonNumber(), this.mContentViewModel.getEpisodeNumber(), this.mContentViewModel.getMovieYear(), contentMetaData);
      } else {
           AnalyticsHelper.createContentMetaData(this.getCollectionId(), this.getContentId(), null, this.mContentViewModel.getTitle().getTitle(), this.mContentViewModel.getSubTitle(), this.mContentViewModel.getSeasonNumber(), this.mContentViewModel.getEpisodeNumber(), this.mContentViewModel.getMovieYear(), contentMetaData);
      }

      contentMetaData.set("fromScreen", "Info Pane");
      AnalyticsHelper.logEvent(action, contentMetaData);
   }

   /**
    * The live log query id is an empty string unless the view model provides one. With no ongoing
    * session the cast plays from the beginning and gets a null session. Otherwise it resumes from
    * the current position and is given the ongoing session model.
    */
   public ChromecastSessionDataModelImpl createChromecastSessionDataModel() {
       String liveLogQueryId = this.mContentViewModel instanceof LiveLogQueryIdProvider ?
            ((LiveLogQueryIdProvider) this.mContentViewModel).getLiveLogQueryId() : "";
       return null == (mOngoingStreamingSessionModel) ?
               new ChromecastSessionDataModelImpl(StreamingSessionTypes.DEFAULT, ChromecastPlayStartPosition.PLAY_FROM_BEGINNING, mStreamingFlowListener, 
                       liveLogQueryId,null) :
              new ChromecastSessionDataModelImpl(StreamingSessionTypes.DEFAULT, ChromecastPlayStartPosition.RESUME_FROM_CURRENT_POSITION, mStreamingFlowListener, 
                       liveLogQueryId,mOngoingStreamingSessionModel);
   }

   @Override
   public boolean isExtendedAction() {
      return true;
   }

}
