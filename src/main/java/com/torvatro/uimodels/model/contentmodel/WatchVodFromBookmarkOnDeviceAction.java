/*
 * Starts playback of a bookmarked VOD offer either on this device or on a connected Chromecast,
 * and reports why it cannot start when it is disabled. The constructor sets a first disabled
 * reason from the offer's CDN VOD check. executeAction then routes to one of three paths: a
 * preview with a backend feature flag set plays locally, a connected cast device takes the
 * Chromecast path, and anything else plays locally. Each path can recompute mDisabledReason from
 * parental control, cellular, subscription and CDN checks, then either hands the reason to a
 * listener or builds a streaming session or Chromecast session data model. The Chromecast path may
 * wait for the shared ChromeCastInfoModel to become ready by registering this action as its
 * listener. The __hx_ methods let the haxe runtime read, write and invoke members by name.
 */
package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.Asset;
import com.torvatro.core.trio.MpaaRating;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.TvRating;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.core.util.StringUtil;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.common.ModelErrorCode;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.shared.util.ChannelUtils;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel;
import com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl;
import com.torvatro.uimodels.model.chromecast.ChromecastPlayStartPosition;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl;
import com.torvatro.uimodels.model.mediaplayer.IpStreamingVideoPlayerViewModel;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.model.partners.PartnerInfoUtils;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingPolicy;
import com.torvatro.uimodels.stream.StreamingSessionManagerImpl;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.StreamingType;
import com.torvatro.uimodels.stream.StreamingUtils;
import com.torvatro.uimodels.utils.AdultContentUtils;
import com.torvatro.uimodels.utils.LiveLogProvider;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import java.util.GregorianCalendar;

import unnamed.AnalyticsHelper;
import unnamed.FeatureFlags;

/**
 * The action acts as a ParentalControlCallback so a PIN challenge can resume it, as a
 * ModelListener2 of the cast info model while waiting for readiness, and as a CellularStateModel
 * handed to the cellular-not-allowed callback.
 */
public class WatchVodFromBookmarkOnDeviceAction extends com.torvatro.uimodels.model.contentmodel.ActionImpl implements com.torvatro.uimodels.stream.ParentalControlCallback, com.torvatro.uimodels.model.ModelListener2, com.torvatro.uimodels.model.contentmodel.CellularStateModel {
	/**
	 * Used as the tag in every LogProvider call made by this class.
	 */
	public static String TAG = "WatchVodFromBookmarkOnDeviceAction";
	
	/**
	 * Passes EmptyObject.EMPTY to the superclass so no base setup runs there; the static
	 * initializer below runs ActionImpl's initializer and then assigns this class's fields.
	 */
	public WatchVodFromBookmarkOnDeviceAction(ActionType actionType, boolean callerWillSetEnabledState, PostExecuteActionListener postExecuteActionListener, Offer offer, ContentViewModel contentViewModel, boolean isPreview, WatchFromFlowListener watchFromFlowListener, ProgramTitle titleModel, Function errorHandler, ActionListener actionListener, StreamingSessionModel ongoingStreamingSession) {
		super(EmptyObject.EMPTY);
		WatchVodFromBookmarkOnDeviceAction.__hx_ctor_com_torvatro_uimodels_model_contentmodel_WatchVodFromBookmarkOnDeviceAction(this, actionType, callerWillSetEnabledState, postExecuteActionListener, offer, contentViewModel, isPreview, watchFromFlowListener, titleModel, errorHandler, actionListener, ongoingStreamingSession);
	}
	
	
	/**
	 * Leaves every field at its Java default and skips ActionImpl initialization; __hx_createEmpty
	 * uses this constructor.
	 */
	public WatchVodFromBookmarkOnDeviceAction(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Expects 11 arguments in constructor order; the values at indexes 1 and 5 go through
	 * Runtime.toBool because they arrive untyped.
	 */
	public static Object __hx_create(Array args) {
		return new WatchVodFromBookmarkOnDeviceAction((ActionType) args.__get(0), haxe.lang.Runtime.toBool(args.__get(1)), (PostExecuteActionListener) args.__get(2), (Offer) args.__get(3), (ContentViewModel) args.__get(4), haxe.lang.Runtime.toBool(args.__get(5)), (WatchFromFlowListener) args.__get(6), (ProgramTitle) args.__get(7), (Function) args.__get(8), (ActionListener) args.__get(9), (StreamingSessionModel) args.__get(10));
	}
	
	
	public static Object __hx_createEmpty() {
		return new WatchVodFromBookmarkOnDeviceAction(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Fields are reset before the ActionImpl initializer runs, and the offer and models are
	 * assigned after it, so the CDN check below reads the mOffer passed in here.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_contentmodel_WatchVodFromBookmarkOnDeviceAction(WatchVodFromBookmarkOnDeviceAction __hx_this, ActionType actionType, boolean callerWillSetEnabledState, PostExecuteActionListener postExecuteActionListener, Offer offer, ContentViewModel contentViewModel, boolean isPreview, WatchFromFlowListener watchFromFlowListener, ProgramTitle titleModel, Function errorHandler, ActionListener actionListener, StreamingSessionModel ongoingStreamingSession) {
		__hx_this.mStreamingSessionModel = null;
		__hx_this.mDisabledReason = StreamErrorEnum.NONE;
		__hx_this.mErrorHandler = null;
		__hx_this.mContentViewModel = null;
		com.torvatro.uimodels.model.contentmodel.ActionImpl.__hx_ctor_com_torvatro_uimodels_model_contentmodel_ActionImpl(__hx_this, actionType, callerWillSetEnabledState, postExecuteActionListener, actionListener);
		__hx_this.mOffer = offer;
		__hx_this.mContentViewModel = contentViewModel;
		// Every instance shares the object returned by ChromeCastInfoModelImpl.get(), so listeners
		// added by this action are registered on that shared model.
		__hx_this.mChromeCastInfoModel = ChromeCastInfoModelImpl.get();
		__hx_this.mIsPreview = isPreview;
		__hx_this.mWatchFromFlowListener = watchFromFlowListener;
		__hx_this.mTitleModel = titleModel;
		__hx_this.mErrorHandler = errorHandler;
		// At construction only the CDN VOD check runs; the parental, cellular and subscription
		// checks are left for getStreamingDisabledReason when an execute call passes checkEnable.
		StreamErrorEnum tmp = StreamingUtils.hasCdnVodStreamingError(__hx_this.mOffer);
		__hx_this.mDisabledReason = tmp;
		// The action is enabled exactly when the reason is NONE; the same rule is applied each
		// time the reason is recomputed.
		__hx_this.setEnabled((__hx_this.mDisabledReason == StreamErrorEnum.NONE));
		// A non-null ongoing session makes createChromecastSessionDataModel resume from the
		// current position instead of using the action type.
		__hx_this.mOngoingStreamingSessionModel = ongoingStreamingSession;
	}
	
	
	/**
	 * Seconds since the epoch as a double. It is set only on the Chromecast branch of
	 * executeWatchOnDeviceAction and stays 0.0 until then; for example, 5,250 ms becomes 5.25.
	 */
	public double watchActionInitiatedTime;
	
	/**
	 * Passed as-is to the Chromecast session data model; when it is non-null, the action type no
	 * longer picks the start position.
	 */
	public StreamingSessionModel mOngoingStreamingSessionModel;
	
	public ChromeCastInfoModel mChromeCastInfoModel;
	
	/**
	 * Filled in by executeWatchOnDeviceActionInternal; a null value there sends an INTERNAL_ERROR
	 * to mErrorHandler instead of starting a session.
	 */
	public StreamingSessionModel mStreamingSessionModel;
	
	/**
	 * NONE means playable. The preview paths still proceed for any reason other than
	 * cellular-not-allowed or the two parental-control values.
	 */
	public StreamErrorEnum mDisabledReason;
	
	public Function mErrorHandler;
	
	public ProgramTitle mTitleModel;
	
	public WatchFromFlowListener mWatchFromFlowListener;
	
	public boolean mIsPreview;
	
	public ContentViewModel mContentViewModel;
	
	public Offer mOffer;
	
	/**
	 * The ongoing session takes priority: when it is set, the result resumes from the current
	 * position whatever the action type is.
	 */
	public ChromecastSessionDataModelImpl createChromecastSessionDataModel() {
		ContentViewModel contentViewModel = this.mContentViewModel;
		// Content view models that are not LiveLogProvider give an empty query id.
		String liveLogQueryId = contentViewModel instanceof LiveLogProvider ? ((LiveLogProvider) contentViewModel).getLiveLogQueryId() : "";
		ChromecastSessionDataModelImpl chromcastSessionDataModel;
		if (( this.mOngoingStreamingSessionModel == null )) {
			// Only WATCH_FROM_BEGINNING and WATCH_FROM_PAUSE_POINT map to a start position; any
			// other type fails the assertion and the method returns null.
			if ((this.mActionType == ActionType.WATCH_FROM_BEGINNING)) {
				chromcastSessionDataModel = new ChromecastSessionDataModelImpl(this.getStreamingType(), ChromecastPlayStartPosition.PLAY_FROM_BEGINNING, this.getStreamingFlowlListener(), liveLogQueryId, null);
			}
			else if ((this.mActionType == ActionType.WATCH_FROM_PAUSE_POINT)) {
				chromcastSessionDataModel = new ChromecastSessionDataModelImpl(this.getStreamingType(), ChromecastPlayStartPosition.RESUME_FROM_PREVIOUS_PAUSE_POSITION, this.getStreamingFlowlListener(), liveLogQueryId, null);
			}
			else {
				Asserts.INTERNAL_fail(false, false, "false", "WatchVodFromBookmarkOnDeviceAction: ActionType is neither WATCH_FROM_BEGINNING nor WATCH_FROM_PAUSE_POINT", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchVodFromBookmarkOnDeviceAction", "WatchVodFromBookmarkOnDeviceAction.hx", "createChromecastSessionDataModel"}, new String[]{"lineNumber"}, new double[]{472.0}));
				chromcastSessionDataModel = null;
			}
		}
		else {
			StreamingType mStreamingType1 = this.getStreamingType();
			ChromecastPlayStartPosition mChromecastPlayStartPosition = ChromecastPlayStartPosition.RESUME_FROM_CURRENT_POSITION;
			StreamingFlowListener mStreamingFlowlListener1 = this.getStreamingFlowlListener();
			chromcastSessionDataModel = new ChromecastSessionDataModelImpl(mStreamingType1, mChromecastPlayStartPosition, mStreamingFlowlListener1, liveLogQueryId, this.mOngoingStreamingSessionModel);
		}
		
		return chromcastSessionDataModel;
	}
	
	
	/**
	 * Always recomputes the enabled state, because checkEnable is true here.
	 */
	@Override public void executeAction() {
		this.executeWatchOnDeviceAction(true);
	}
	
	
	/**
	 * With checkEnable, the cast model's state decides the next step: READY recomputes the reason
	 * and proceeds, STARTED only registers for a callback, and any other state registers and then
	 * starts the model. In both waiting cases the method returns, and onModelReady or onModelError
	 * continues the flow.
	 */
	public void executeWatchOnChromeCastDeviceAction(boolean checkEnable) {
		// actionStarted fires on every entry, including the re-entry made from onModelReady, so a
		// deferred start reports it twice.
		if (( this.mPostExecuteAction != null )) {
			this.mPostExecuteAction.actionStarted(this.mActionType);
		}
		
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, TAG, "executeWatchOnChromeCastDeviceAction"}));
		// When checkEnable is false, readiness is not checked and the stored mDisabledReason is
		// used as it stands.
		if (checkEnable) {
			ModelRunningState modelRunningStatus = this.mChromeCastInfoModel.getModelRunningStatus();
			switch (modelRunningStatus) {
				case READY:
				{
					this.mDisabledReason = this.getStreamingDisabledReason();
					this.setEnabled((this.mDisabledReason == StreamErrorEnum.NONE));
					break;
				}
				
				case STARTED:
				{
					haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, TAG, "executeWatchOnChromeCastDeviceAction model is starting, add listener"}));
					this.mChromeCastInfoModel.addListener(this);
					return;
				}
				
				default:
				{
					haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, TAG, "executeWatchOnChromeCastDeviceAction model not yet started, start model and add listener"}));
					// The listener is added before start() is called, so any notification that
					// start() raises reaches this action.
					this.mChromeCastInfoModel.addListener(this);
					this.mChromeCastInfoModel.start();
					return;
				}
			}
		}
		
		this.executeWatchOnChromeCastDeviceActionInternal();
	}
	
	
	/**
	 * Casts the preview offer when mIsPreview holds and the reason is none of the three blocking
	 * values. For example, a preview whose reason is CHANNEL_UNSUBSCRIBED still casts. Otherwise
	 * any reason other than NONE goes to the error-case handler, and NONE casts the main offer.
	 */
	public void executeWatchOnChromeCastDeviceActionInternal() {
		// Computed once before branching because both cast branches pass it to the session data
		// model.
		String vodAssetType = AnalyticsHelper.getVodTypeBasedOnEntitlement(this.mContentViewModel.getEntitlementStatusData());
		if (( this.mIsPreview && ( this.mDisabledReason != StreamErrorEnum.CELLULAR_STREAMING_NOT_ALLOWED ) && ( this.mDisabledReason != StreamErrorEnum.RESTRICTED_PARENTAL_CONTROL_LIMIT ) && ( this.mDisabledReason != StreamErrorEnum.RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL ) )) {
			this.logWatchEvent("watchOnCastDevice");
			// Copy the bookmarked offer's metadata onto its preview offer
			Object rawPreviewOffer = this.mOffer.mFields.get(417);
			// The preview offer is read from the main offer's field store, and the values below
			// are written into it in place, so each call rewrites that shared preview offer.
			Offer dstObj = rawPreviewOffer == null ? null : (Offer) rawPreviewOffer;
			Object rawString = this.mOffer.mFields.get(227);
			String b = rawString == null ? null : haxe.lang.Runtime.toString(rawString);
			// Each copied value goes through the preview descriptor's auditSetValue before it is
			// stored with mFields.set.
			dstObj.mDescriptor.auditSetValue(227, b);
			dstObj.mFields.set(227, b);
			// The two array-valued fields are read after an explicit auditGetValue on the source,
			// which gets flags for whether the field was accessed before and whether it exists.
			this.mOffer.mDescriptor.auditGetValue(225, this.mOffer.mHasCalled.exists(225), this.mOffer.mFields.exists(225));
			Array value = (Array) this.mOffer.mFields.get(225);
			dstObj.mDescriptor.auditSetValue(225, value);
			dstObj.mFields.set(225, value);
			Object rawTvRating = this.mOffer.mFields.get(248);
			TvRating value1 = rawTvRating == null ? null : (TvRating) rawTvRating;
			dstObj.mDescriptor.auditSetValue(248, value1);
			dstObj.mFields.set(248, value1);
			Object rawMpaaRating = this.mOffer.mFields.get(294);
			MpaaRating value2 = rawMpaaRating == null ? null : (MpaaRating) rawMpaaRating;
			dstObj.mDescriptor.auditSetValue(294, value2);
			dstObj.mFields.set(294, value2);
			this.mOffer.mDescriptor.auditGetValue(222, this.mOffer.mHasCalled.exists(222), this.mOffer.mFields.exists(222));
			Array value3 = (Array) this.mOffer.mFields.get(222);
			dstObj.mDescriptor.auditSetValue(222, value3);
			dstObj.mFields.set(222, value3);
			Object rawFirstDate = this.mOffer.mFields.get(209);
			Date value4 = rawFirstDate == null ? null : (Date) rawFirstDate;
			dstObj.mDescriptor.auditSetValue(209, value4);
			dstObj.mFields.set(209, value4);
			Object rawSecondDate = this.mOffer.mFields.get(295);
			Date value5 = rawSecondDate == null ? null : (Date) rawSecondDate;
			dstObj.mDescriptor.auditSetValue(295, value5);
			dstObj.mFields.set(295, value5);
			// The start position comes from createChromecastSessionDataModel, so an ongoing
			// session also applies to the preview cast.
			ChromecastSessionDataModelImpl chromecastSessionDataModel = this.createChromecastSessionDataModel();
			chromecastSessionDataModel.setWatchActionInitiatedTime(this.watchActionInitiatedTime);
			// Both the preview offer and the main offer are handed over, unlike the non-preview
			// branch, which sets only mOffer.
			chromecastSessionDataModel.setPreviewOffer(dstObj, this.mOffer);
			chromecastSessionDataModel.setVodAssetType(vodAssetType);
			// Called after all the setters above, so the model already holds the time, offers and
			// asset type when this call runs.
			chromecastSessionDataModel.fetchSLSEndpointsAndNotifyReadyForCast();
			if (( this.mPostExecuteAction == null )) {
				return;
			}
			
			this.mPostExecuteAction.actionPassed(this.mActionType);
		}
		else {
			// No analytics event is logged and no cast model is built for a disabled action; the
			// reason is routed to a listener instead.
			if ((this.mDisabledReason != StreamErrorEnum.NONE)) {
				this.executeWatchOnDeviceActionForStreamErrorCases();
				return;
			}
			
			this.logWatchEvent("watchOnCastDevice");
			ChromecastSessionDataModelImpl createChromecastSessionDataModel = this.createChromecastSessionDataModel();
			createChromecastSessionDataModel.setWatchActionInitiatedTime(this.watchActionInitiatedTime);
			createChromecastSessionDataModel.setOffer(this.mOffer);
			createChromecastSessionDataModel.setVodAssetType(vodAssetType);
			createChromecastSessionDataModel.fetchSLSEndpointsAndNotifyReadyForCast();
			if (( this.mPostExecuteAction == null )) {
				return;
			}
			
			this.mPostExecuteAction.actionPassed(this.mActionType);
		}
		
	}
	
	
	/**
	 * Only the preview-with-flag branch and the plain local branch fall through to the local
	 * session below; the Chromecast branch returns after handing off.
	 */
	@Override public void executeWatchOnDeviceAction(boolean checkEnable) {
		// The feature flag is read only for previews, because of the short-circuit; a preview with
		// the flag set plays locally even when a cast device is connected.
		if (( this.mIsPreview && FeatureFlags.getBool(RuntimeValueEnum.MSO_SUPPORTED_BACKEND_VECIMA, null, null) )) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, TAG, "executeWatchOnDeviceAction for preview"}));
			if (checkEnable) {
				this.mDisabledReason = this.getStreamingDisabledReason();
				this.setEnabled((this.mDisabledReason == StreamErrorEnum.NONE));
			}
			
		}
		else if (this.mChromeCastInfoModel.isChromeCastDeviceConnected()) {
			Date nowTime = TimeSource.getNowTime();
			// The local calendar of a Haxe date is built lazily from its UTC one
			if (nowTime.calendar == null) {
				(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
			}
			// Converts milliseconds to seconds; for example, 90,500 ms gives 90.5.
			this.watchActionInitiatedTime = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) / 1000.0;
			this.executeWatchOnChromeCastDeviceAction(checkEnable);
			return;
		}
		else {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, TAG, "executeWatchOnDeviceAction"}));
			if (checkEnable) {
				this.mDisabledReason = this.getStreamingDisabledReason();
				this.setEnabled((this.mDisabledReason == StreamErrorEnum.NONE));
			}
			
		}
		
		this.executeWatchOnDeviceActionInternal();
	}
	
	
	/**
	 * Picks who is told about mDisabledReason. Cellular and missing-config reasons always go to
	 * the streaming flow listener. Otherwise a watch-from listener, when present, gets a specific
	 * callback. Without one, the streaming flow listener gets a session-flow error. A missing
	 * required listener only fails an assertion, and nothing else is notified.
	 */
	public void executeWatchOnDeviceActionForStreamErrorCases() {
		if ((this.mDisabledReason == StreamErrorEnum.CELLULAR_STREAMING_NOT_ALLOWED)) {
			if (( this.getStreamingFlowlListener() != null )) {
				// Passes this action as the CellularStateModel so the listener can later call
				// updateCellularToEnableState.
				this.getStreamingFlowlListener().onCellularStreamingNotAllowed(this);
			}
			else {
				Asserts.INTERNAL_fail(false, false, "false", "streamingFlowlListener shouldn't be null for CELLULAR_STREAMING_NOT_ALLOWED stream error enum", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchVodFromBookmarkOnDeviceAction", "WatchVodFromBookmarkOnDeviceAction.hx", "executeWatchOnDeviceActionForStreamErrorCases"}, new String[]{"lineNumber"}, new double[]{223.0}));
			}
			
		}
		else if ((this.mDisabledReason == StreamErrorEnum.IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND)) {
			if (( this.getStreamingFlowlListener() != null )) {
				this.getStreamingFlowlListener().onSessionFlowError(this.mDisabledReason, -1, "Watch VOD From Bookmark on Device action disabled", null, null);
			}
			else {
				Asserts.INTERNAL_fail(false, false, "false", "streamingFlowlListener shouldn't be null for IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND stream error enum", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchVodFromBookmarkOnDeviceAction", "WatchVodFromBookmarkOnDeviceAction.hx", "executeWatchOnDeviceActionForStreamErrorCases"}, new String[]{"lineNumber"}, new double[]{234.0}));
			}
			
		}
		else if (( this.mWatchFromFlowListener != null )) {
			if ((this.mDisabledReason == StreamErrorEnum.RESTRICTED_PARENTAL_CONTROL_LIMIT)) {
				// An account-level restriction reports only the content's internal rating; no way
				// to continue is offered.
				this.mWatchFromFlowListener.onParentalControlRestrictedDueToAccount(this.mContentViewModel.getInternalRating());
			}
			else if ((this.mDisabledReason == StreamErrorEnum.RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL)) {
				// A device restriction also passes this action, so a successful PIN challenge
				// comes back through pinChallengeSucceeded.
				this.mWatchFromFlowListener.onParentalControlRestrictedDueToPIN(this.mContentViewModel.getInternalRating(), this);
			}
			else if ((this.mDisabledReason == StreamErrorEnum.NO_SUBSCRIPTION)) {
				String title = this.mTitleModel.getTitle();
				// The partner name is looked up from the offer's partner info and is null when
				// that field is unset.
				Object rawPartnerName = PartnerInfoUtils.getPartnerInfoByOffer(this.mOffer).mFields.get(700);
				String partnerName = rawPartnerName == null ? null : haxe.lang.Runtime.toString(rawPartnerName);
				this.mWatchFromFlowListener.onNoSubscription(title, partnerName);
			}
			else {
				// Any other reason, such as CHANNEL_UNSUBSCRIBED or a CDN error, goes to the
				// generic disabled callback.
				this.mWatchFromFlowListener.onActionDisabled(this.mDisabledReason);
			}
			
		}
		else {
			if (( this.getStreamingFlowlListener() != null )) {
				this.getStreamingFlowlListener().onSessionFlowError(this.mDisabledReason, -1, "Watch VOD From Bookmark on Device action disabled", null, null);
			}
			else {
				Asserts.INTERNAL_fail(false, false, "false", "Both streamingFlowlListener && mWatchFromFlowListener should not be null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchVodFromBookmarkOnDeviceAction", "WatchVodFromBookmarkOnDeviceAction.hx", "executeWatchOnDeviceActionForStreamErrorCases"}, new String[]{"lineNumber"}, new double[]{262.0}));
			}
			
		}
		
	}
	
	
	/**
	 * Chooses the inputs for StreamingSessionManagerImpl: the preview path passes the preview
	 * offer, the main offer's stored asset, true and the main offer itself, while the normal path
	 * passes mOffer, the first transport's asset, false and null. In both, the sixth argument is
	 * true only for WATCH_FROM_BEGINNING, so WATCH_FROM_PAUSE_POINT passes false.
	 */
	public void executeWatchOnDeviceActionInternal() {
		StreamingSessionModel streamingSessionModel;
		if (( this.mIsPreview && ( this.mDisabledReason != StreamErrorEnum.CELLULAR_STREAMING_NOT_ALLOWED ) && ( this.mDisabledReason != StreamErrorEnum.RESTRICTED_PARENTAL_CONTROL_LIMIT ) && ( this.mDisabledReason != StreamErrorEnum.RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL ) )) {
			// Copy the bookmarked offer's metadata onto its preview offer
			Object rawPreviewOffer = this.mOffer.mFields.get(417);
			Offer dstObj = rawPreviewOffer == null ? null : (Offer) rawPreviewOffer;
			Object rawString = this.mOffer.mFields.get(227);
			String b = rawString == null ? null : haxe.lang.Runtime.toString(rawString);
			dstObj.mDescriptor.auditSetValue(227, b);
			dstObj.mFields.set(227, b);
			this.mOffer.mDescriptor.auditGetValue(225, this.mOffer.mHasCalled.exists(225), this.mOffer.mFields.exists(225));
			Array value = (Array) this.mOffer.mFields.get(225);
			dstObj.mDescriptor.auditSetValue(225, value);
			dstObj.mFields.set(225, value);
			Object rawTvRating = this.mOffer.mFields.get(248);
			TvRating value1 = rawTvRating == null ? null : (TvRating) rawTvRating;
			dstObj.mDescriptor.auditSetValue(248, value1);
			dstObj.mFields.set(248, value1);
			Object rawMpaaRating = this.mOffer.mFields.get(294);
			MpaaRating value2 = rawMpaaRating == null ? null : (MpaaRating) rawMpaaRating;
			dstObj.mDescriptor.auditSetValue(294, value2);
			dstObj.mFields.set(294, value2);
			this.mOffer.mDescriptor.auditGetValue(222, this.mOffer.mHasCalled.exists(222), this.mOffer.mFields.exists(222));
			Array value3 = (Array) this.mOffer.mFields.get(222);
			dstObj.mDescriptor.auditSetValue(222, value3);
			dstObj.mFields.set(222, value3);
			Object rawFirstDate = this.mOffer.mFields.get(209);
			Date value4 = rawFirstDate == null ? null : (Date) rawFirstDate;
			dstObj.mDescriptor.auditSetValue(209, value4);
			dstObj.mFields.set(209, value4);
			Object rawSecondDate = this.mOffer.mFields.get(295);
			Date value5 = rawSecondDate == null ? null : (Date) rawSecondDate;
			dstObj.mDescriptor.auditSetValue(295, value5);
			dstObj.mFields.set(295, value5);
			Object rawAsset = this.mOffer.mFields.get(500);
			streamingSessionModel = StreamingSessionManagerImpl.getStreamingSessionModel(dstObj, rawAsset != null ? (Asset) rawAsset : null, this.mContentViewModel, null, Boolean.TRUE, ( this.mActionType == ActionType.WATCH_FROM_BEGINNING ), null, this.mOffer);
		}
		else {
			// A disabled non-preview action creates no session, and mStreamingSessionModel keeps
			// its previous value.
			if ((this.mDisabledReason != StreamErrorEnum.NONE)) {
				this.executeWatchOnDeviceActionForStreamErrorCases();
				return;
			}
			
			Asset channelAsset = null;
			// When mOffer is null, no asset lookup happens and a null channel asset is passed on.
			if (( this.mOffer != null )) {
				channelAsset = ChannelUtils.getAssetFromFirstTransport(this.mOffer);
			}
			
			streamingSessionModel = StreamingSessionManagerImpl.getStreamingSessionModel(this.mOffer, channelAsset, this.mContentViewModel, null, Boolean.FALSE, ( this.mActionType == ActionType.WATCH_FROM_BEGINNING ), null, null);
		}
		
		// Stored before the session is started so get_TESTONLY_streamingSessionModel and later
		// calls see the model that was used.
		this.mStreamingSessionModel = streamingSessionModel;
		this.executeWatchVodFromBookmarkOnDeviceAction();
	}
	
	
	/**
	 * The watchOnDevice analytics event is logged only when a session model exists. The flow
	 * listener is attached before createStreamingSession, so callbacks raised while the session is
	 * created reach it.
	 */
	public void executeWatchVodFromBookmarkOnDeviceAction() {
		if (( this.mStreamingSessionModel != null )) {
			this.logWatchEvent("watchOnDevice");
			this.mStreamingSessionModel.setStreamingFlowListener(this.getStreamingFlowlListener());
			this.mStreamingSessionModel.createStreamingSession();
		}
		else {
			// A null session model is reported through the error handler as an INTERNAL_ERROR with
			// a detail message and a user-facing message.
			this.mErrorHandler.__hx_invoke1_o(0.0, new ModelErrorImpl(ModelErrorCode.INTERNAL_ERROR, "Could not executeWatchVodFromProvider for the provided session manager type", "Could not create streaming session"));
		}
		
	}
	
	
	/**
	 * Returns the cached reason without re-running any check; it is as current as the last
	 * recomputation.
	 */
	@Override public StreamErrorEnum getDisabledReason() {
		return this.mDisabledReason;
	}
	
	
	/**
	 * Only ContentViewModelInternal and IpStreamingVideoPlayerViewModel can supply the map; any
	 * other content view model fails the assertion and the method returns null.
	 */
	public StringMap<Object> getInternalRatingTypeToLevelMap() {
		StringMap<Object> res;
		if (this.mContentViewModel instanceof ContentViewModelInternal) {
			ContentViewModelInternal tswc = ((ContentViewModelInternal) (this.mContentViewModel) );
			res = tswc.getInternalRatingTypeToLevelMap();
		}
		else if (this.mContentViewModel instanceof IpStreamingVideoPlayerViewModel) {
			IpStreamingVideoPlayerViewModel aipsvpvmi = ((IpStreamingVideoPlayerViewModel) (this.mContentViewModel) );
			res = aipsvpvmi.getInternalRatingTypeToLevelMap();
		}
		else {
			Asserts.INTERNAL_fail(false, false, "false", "WatchVodFromBookmarkOnDeviceAction: mContentViewModel is neither ContentViewModelInternal nor AbstractIpStreamingVideoPlayerViewModelImpl", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchVodFromBookmarkOnDeviceAction", "WatchVodFromBookmarkOnDeviceAction.hx", "getInternalRatingTypeToLevelMap"}, new String[]{"lineNumber"}, new double[]{402.0}));
			res = null;
		}
		
		return res;
	}
	
	
	/**
	 * Checks run in a fixed order, and the first match wins: parental restriction, then cellular
	 * policy, then channel subscription, then the CDN check (non-previews only). For example, an
	 * unsubscribed channel on a cellular link where cellular streaming is disallowed yields
	 * CELLULAR_STREAMING_NOT_ALLOWED. A subscribed preview on Wi-Fi yields NONE even if the offer
	 * has a CDN error.
	 */
	public StreamErrorEnum getStreamingDisabledReason() {
		StreamErrorEnum disabledReason = StreamErrorEnum.NONE;
		// Connectivity is read on every call, so a network change between two executes is picked
		// up.
		boolean isCellular = CoreImpl.getInstance().get_shimLoader().getConnectivityShim().isCellularConnection();
		ParentalControlRestrictionType parentalControlRestricitonType = ParentalControlRestrictionType.NOT_RESTRICTED;
		// Without a content view model, the parental check is skipped and the restriction stays
		// NOT_RESTRICTED.
		if (( this.mContentViewModel != null )) {
			parentalControlRestricitonType = AdultContentUtils.getParentalControlRestrictionType(this.getInternalRatingTypeToLevelMap(), this.mContentViewModel.isMovie(), null);
		}
		
		if ((parentalControlRestricitonType != ParentalControlRestrictionType.NOT_RESTRICTED)) {
			// Any restriction other than ACCOUNT_RESTRICTED is treated as a device restriction.
			disabledReason = ( ( parentalControlRestricitonType == ParentalControlRestrictionType.ACCOUNT_RESTRICTED ) ? StreamErrorEnum.RESTRICTED_PARENTAL_CONTROL_LIMIT : StreamErrorEnum.RESTRICTED_DUE_TO_DEVICE_PARENTAL_CONTROL );
		}
		else if (( isCellular && ! (StreamingPolicy.isStreamingAllowedOnCellularNetwork()) )) {
			disabledReason = StreamErrorEnum.CELLULAR_STREAMING_NOT_ALLOWED;
		}
		else if (( ! (this.mContentViewModel.isChannelSubscribed()) )) {
			disabledReason = StreamErrorEnum.CHANNEL_UNSUBSCRIBED;
		}
		else if (( ! (this.mIsPreview) )) {
			disabledReason = StreamingUtils.hasCdnVodStreamingError(this.mOffer);
		}
		
		return disabledReason;
	}
	
	
	/**
	 * Uses the same type dispatch as getInternalRatingTypeToLevelMap but accepts
	 * VideoPlayerViewModel; other types fail the assertion and get null, which the callers above
	 * check for.
	 */
	public StreamingFlowListener getStreamingFlowlListener() {
		StreamingFlowListener streamingFlowListener;
		if (this.mContentViewModel instanceof ContentViewModelInternal) {
			ContentViewModelInternal tswc = ((ContentViewModelInternal) (this.mContentViewModel) );
			streamingFlowListener = tswc.getStreamingFlowlListener();
		}
		else if (this.mContentViewModel instanceof VideoPlayerViewModel) {
			VideoPlayerViewModel avpvmi = ((VideoPlayerViewModel) (this.mContentViewModel) );
			streamingFlowListener = avpvmi.getStreamingFlowlListener();
		}
		else {
			Asserts.INTERNAL_fail(false, false, "false", "WatchVodFromBookmarkOnDeviceAction: mContentViewModel is neither ContentViewModelInternal nor AbstractVideoPlayerViewModelImpl", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.contentmodel.WatchVodFromBookmarkOnDeviceAction", "WatchVodFromBookmarkOnDeviceAction.hx", "getStreamingFlowlListener"}, new String[]{"lineNumber"}, new double[]{283.0}));
			streamingFlowListener = null;
		}
		
		return streamingFlowListener;
	}
	
	
	/**
	 * Only when both flags are false is the stream VOD; either startover or catchup being true
	 * selects STARTOVER_OR_CATCHUP with a null argument.
	 */
	public StreamingType getStreamingType() {
		if (( ! (this.mContentViewModel.isStartover()) && ! (this.mContentViewModel.isCatchup()) )) {
			return StreamingType.VOD;
		}
		
		return StreamingType.STARTOVER_OR_CATCHUP(null);
	}
	
	
	/**
	 * Exposes the session model picked by the last local execution, for test code.
	 */
	public StreamingSessionModel get_TESTONLY_streamingSessionModel() {
		return this.mStreamingSessionModel;
	}
	
	
	/**
	 * The event info holds the offer's selected-item metadata, source VOD, the asset type only
	 * when it is non-empty, the video resolution, and a starting-point flag that is true only for
	 * WATCH_FROM_BEGINNING.
	 */
	public void logWatchEvent(String eventName) {
		StringMap<String> eventInfo = new StringMap<>();
		AnalyticsHelper.createSelectedItemMetaData(this.mOffer, eventInfo);
		eventInfo.set("source", "VOD");
		String vodAssetType = AnalyticsHelper.getVodTypeBasedOnEntitlement(this.mContentViewModel.getEntitlementStatusData());
		if (( ! (StringUtil.isEmpty(vodAssetType)) )) {
			eventInfo.set("vodAssetType", vodAssetType);
		}
		
		AnalyticsHelper.addVideoResolutionField(eventInfo, this.mOffer);
		AnalyticsHelper.addWatchStartingPointField(eventInfo, ( this.mActionType == ActionType.WATCH_FROM_BEGINNING ));
		AnalyticsHelper.logEvent(eventName, eventInfo);
	}
	
	
	/**
	 * On a cast model error, the action stops listening, recomputes the reason and goes straight
	 * to the internal cast step without another readiness check. A non-NONE reason then ends in
	 * the error-case handler.
	 */
	@Override public void onModelError(ModelError error) {
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.ERROR, TAG, ("onModelError on ChromeCastInfoModelImpl, error: " + Std.string(error))}));
		this.mChromeCastInfoModel.removeListener(this);
		this.mDisabledReason = this.getStreamingDisabledReason();
		this.setEnabled((this.mDisabledReason == StreamErrorEnum.NONE));
		this.executeWatchOnChromeCastDeviceActionInternal();
	}
	
	
	/**
	 * The listener is removed before re-entering with checkEnable true, so the READY branch
	 * recomputes the reason and this action gets no further notifications from the shared model.
	 */
	@Override public void onModelReady() {
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, TAG, "onModelReady on ChromeCastInfoModelImpl"}));
		this.mChromeCastInfoModel.removeListener(this);
		this.executeWatchOnChromeCastDeviceAction(true);
	}
	
	
	/**
	 * Does nothing; the waiting cast flow continues only through onModelReady or onModelError.
	 */
	@Override public void onModelStarted(boolean success) {
		
	}
	
	
	/**
	 * The follow-up work is moved to the core thread through a task that holds this action.
	 */
	@Override public void pinChallengeSucceeded() {
		CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.contentmodel.PinChallengeSucceededTask(this));
	}
	
	
	/**
	 * Like pinChallengeSucceeded, this defers the work to the core thread through a task holding
	 * this action.
	 */
	@Override public void updateCellularToEnableState() {
		CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.contentmodel.UpdateCellularToEnableStateTask(this));
	}
	
	
	/**
	 * Methods come back as Closures bound to this instance, and fields come back as their current
	 * values; names not listed are passed to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "updateCellularToEnableState":
				return new Closure(this, "updateCellularToEnableState");
			case "executeWatchOnDeviceActionInternal":
				return new Closure(this, "executeWatchOnDeviceActionInternal");
			case "mWatchFromFlowListener":
				return this.mWatchFromFlowListener;
			case "executeWatchVodFromBookmarkOnDeviceAction":
				return new Closure(this, "executeWatchVodFromBookmarkOnDeviceAction");
			case "executeWatchOnChromeCastDeviceAction":
				return new Closure(this, "executeWatchOnChromeCastDeviceAction");
			case "mOffer":
				return this.mOffer;
			case "mStreamingSessionModel":
				return this.mStreamingSessionModel;
			case "mErrorHandler":
				return this.mErrorHandler;
			case "getStreamingDisabledReason":
				return new Closure(this, "getStreamingDisabledReason");
			case "getStreamingType":
				return new Closure(this, "getStreamingType");
			case "executeWatchOnDeviceAction":
				return new Closure(this, "executeWatchOnDeviceAction");
			case "onModelStarted":
				return new Closure(this, "onModelStarted");
			case "createChromecastSessionDataModel":
				return new Closure(this, "createChromecastSessionDataModel");
			case "mChromeCastInfoModel":
				return this.mChromeCastInfoModel;
			case "executeAction":
				return new Closure(this, "executeAction");
			case "getStreamingFlowlListener":
				return new Closure(this, "getStreamingFlowlListener");
			case "getDisabledReason":
				return new Closure(this, "getDisabledReason");
			case "pinChallengeSucceeded":
				return new Closure(this, "pinChallengeSucceeded");
			case "executeWatchOnChromeCastDeviceActionInternal":
				return new Closure(this, "executeWatchOnChromeCastDeviceActionInternal");
			case "mDisabledReason":
				return this.mDisabledReason;
			case "onModelError":
				return new Closure(this, "onModelError");
			case "onModelReady":
				return new Closure(this, "onModelReady");
			case "mIsPreview":
				return this.mIsPreview;
			case "mContentViewModel":
				return this.mContentViewModel;
			case "executeWatchOnDeviceActionForStreamErrorCases":
				return new Closure(this, "executeWatchOnDeviceActionForStreamErrorCases");
			case "logWatchEvent":
				return new Closure(this, "logWatchEvent");
			case "getInternalRatingTypeToLevelMap":
				return new Closure(this, "getInternalRatingTypeToLevelMap");
			case "watchActionInitiatedTime":
				return this.watchActionInitiatedTime;
			case "get_TESTONLY_streamingSessionModel":
				return new Closure(this, "get_TESTONLY_streamingSessionModel");
			case "mTitleModel":
				return this.mTitleModel;
			case "mOngoingStreamingSessionModel":
				return this.mOngoingStreamingSessionModel;
			default:
				break;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		// The hash is compared first as a cheap reject before the string comparison; any other
		// name goes to the superclass.
		if (field.hashCode() != 1819012723 || !field.equals("watchActionInitiatedTime")) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		
		return this.watchActionInitiatedTime;
	}
	
	
	/**
	 * Values are cast to the field types, and mIsPreview and the time go through runtime
	 * conversions. The argument is returned unchanged, not the converted value.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "mWatchFromFlowListener":
				this.mWatchFromFlowListener = ((WatchFromFlowListener) (value) );
				return value;
			case "mOffer":
				this.mOffer = ((Offer) (value) );
				return value;
			case "mStreamingSessionModel":
				this.mStreamingSessionModel = ((StreamingSessionModel) (value) );
				return value;
			case "mErrorHandler":
				this.mErrorHandler = ((Function) (value) );
				return value;
			case "mChromeCastInfoModel":
				this.mChromeCastInfoModel = ((ChromeCastInfoModel) (value) );
				return value;
			case "mDisabledReason":
				this.mDisabledReason = ((StreamErrorEnum) (value) );
				return value;
			case "mIsPreview":
				this.mIsPreview = haxe.lang.Runtime.toBool(value);
				return value;
			case "mContentViewModel":
				this.mContentViewModel = ((ContentViewModel) (value) );
				return value;
			case "watchActionInitiatedTime":
				this.watchActionInitiatedTime = haxe.lang.Runtime.toDouble(value);
				return value;
			case "mTitleModel":
				this.mTitleModel = ((ProgramTitle) (value) );
				return value;
			case "mOngoingStreamingSessionModel":
				this.mOngoingStreamingSessionModel = ((StreamingSessionModel) (value) );
				return value;
			default:
				break;
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// Uses the same hash-then-equals test as __hx_getField_f, so only watchActionInitiatedTime
		// is stored here.
		if (field.hashCode() != 1819012723 || !field.equals("watchActionInitiatedTime")) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		this.watchActionInitiatedTime = value;
		return value;
	}
	
	
	/**
	 * This class's field names are pushed before the superclass adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("watchActionInitiatedTime");
		baseArr.push("mOngoingStreamingSessionModel");
		baseArr.push("mChromeCastInfoModel");
		baseArr.push("mStreamingSessionModel");
		baseArr.push("mDisabledReason");
		baseArr.push("mErrorHandler");
		baseArr.push("mTitleModel");
		baseArr.push("mWatchFromFlowListener");
		baseArr.push("mIsPreview");
		baseArr.push("mContentViewModel");
		baseArr.push("mOffer");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Methods that return a value hand it back directly, void methods fall through to return null,
	 * and executeAction goes through Runtime.slowCallField. Unknown names set notHandled and are
	 * passed to the superclass.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		boolean notHandled = false;
		switch (field) {
			case "updateCellularToEnableState":
				this.updateCellularToEnableState();
				break;
			case "executeWatchOnDeviceActionInternal":
				this.executeWatchOnDeviceActionInternal();
				break;
			case "executeWatchVodFromBookmarkOnDeviceAction":
				this.executeWatchVodFromBookmarkOnDeviceAction();
				break;
			case "executeWatchOnChromeCastDeviceAction":
				this.executeWatchOnChromeCastDeviceAction(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "getStreamingDisabledReason":
				return this.getStreamingDisabledReason();
			case "getStreamingType":
				return this.getStreamingType();
			case "executeWatchOnDeviceAction":
				this.executeWatchOnDeviceAction(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "onModelStarted":
				this.onModelStarted(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "createChromecastSessionDataModel":
				return this.createChromecastSessionDataModel();
			case "executeAction":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "getStreamingFlowlListener":
				return this.getStreamingFlowlListener();
			case "getDisabledReason":
				return this.getDisabledReason();
			case "pinChallengeSucceeded":
				this.pinChallengeSucceeded();
				break;
			case "executeWatchOnChromeCastDeviceActionInternal":
				this.executeWatchOnChromeCastDeviceActionInternal();
				break;
			case "onModelError":
				this.onModelError((ModelError) dynargs.__get(0));
				break;
			case "onModelReady":
				this.onModelReady();
				break;
			case "executeWatchOnDeviceActionForStreamErrorCases":
				this.executeWatchOnDeviceActionForStreamErrorCases();
				break;
			case "logWatchEvent":
				this.logWatchEvent(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			case "getInternalRatingTypeToLevelMap":
				return this.getInternalRatingTypeToLevelMap();
			case "get_TESTONLY_streamingSessionModel":
				return this.get_TESTONLY_streamingSessionModel();
			default:
				notHandled = true;
				break;
		}
		
		if (notHandled) {
			return super.__hx_invokeField(field, dynargs);
		}
		
		return null;
	}
	
	
}
