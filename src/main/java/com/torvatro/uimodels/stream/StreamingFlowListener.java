/*
 * Declares the callbacks of a streaming session flow. Where the user must decide, the callback
 * passes an object for the answer: ParentalControlCallback, StreamingErrorHandler,
 * CellularStreamingPolicy, CleanupDialogRequest or PayPerViewCastingModel. Paired callbacks mark
 * the start and end of steps, such as session creation and content switches.
 */
package com.torvatro.uimodels.stream;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModel;
import com.torvatro.uimodels.model.contentmodel.CellularStateModel;
import com.torvatro.uimodels.model.contentmodel.ParentalControlRestrictionType;
import com.torvatro.uimodels.model.scheduling.ExecutableAction;
import com.torvatro.uimodels.model.scheduling.TunerConflictModel;

/**
 * Receives the steps and failures of a streaming session flow: session creation and restart,
 * network and cellular changes, parental control and casting prompts, tuner conflicts and
 * clean-up requests. The screen flow delegate shows them to the user; the video player model
 * forwards them to it.
 */
public interface StreamingFlowListener {
    void onAuthenticationErrorOccured();

    void onCellularStreamingNotAllowed(CellularStateModel cellularState);

    void onChannelChangeFailed(StreamErrorEnum error);

    void onCleanupRequired(String recordingId, boolean isRecordingRestrictedStream);

    /**
     * The new type is one of CHANNEL, OFFER or RECORDING.
     */
    void onContentSwitchStarted(StreamingContentType newContentType);

    void onContentSwitched(StreamingContentType newContentType);

    void onDeleteExpiredSideload(StreamErrorEnum error, int errorLevel, String streamingSessionResponseId, ExecutableAction executableAction);

    /** A deep link asked to play a stream (SeaChange URL). */
    @Deprecated
    void onHandleDeepLinkUrl(com.torvatro.uimodels.stream.seachange.SeaChangeUrlParams url);

    void onParentalControlRestrictedDueToAccount(String contentTitle);

    /**
     * Once the user's PIN challenge succeeds, the receiver calls callback.pinChallengeSucceeded so
     * the content can play.
     */
    void onParentalControlRestrictedDueToHideAdult(ParentalControlRestrictionType restrictionType, ParentalControlCallback callback);

    void onParentalControlRestrictedDueToPIN(String contentTitle, ParentalControlCallback callback);

    /**
     * The model's playPPVInMobile plays the event on this device instead of casting it.
     */
    void onPayPerViewCastingNotAllowed(PayPerViewCastingModel payPerViewModel);

    void onReadyForCasting(ChromecastSessionDataModel sessionDataModel);

    /**
     * The handler carries the user's choice: tryStreamingAgain or cancelStreamingOnError.
     */
    void onSessionFlowError(StreamErrorEnum sessionError, int errorCode, String errorDebugMessage, StreamingErrorHandler streamingErrorHandler, String streamingSessionResponseId);

    void onSessionCreateResponseReceived();

    void onSetStreamingSessionId(int id);

    /**
     * The receiver answers through the policy's allowStreamingOnCellular or
     * doNotAllowStreamingOnCellular.
     */
    void onStreamingNetworkChangedToCellular(CellularStreamingPolicy policy);

    /**
     * The status is one of the StreamNetworkStatus values, such as NETWORK_LOST or
     * IN_AIRPLANE_MODE.
     */
    void onStreamingNetworkStatusUpdate(StreamNetworkStatus networkStatus);

    void onStreamingSessionCreated();

    void onStreamingSessionCreationStarted();

    void onStreamingSessionModelCreated(boolean isRecordAndWatch);

    void onStreamingSessionModelDone();

    void onStreamingSessionReleased(String transcoderId);

    void onStreamingSessionRequired(String transcoderId);

    /**
     * The reason is one of SESSION_ENDED, NETWORK_CHANGED, QUALITY_CHANGED or AUDIO_TRACK_CHANGED.
     */
    void onStreamingSessionRestartRequired(RestartStreamSessionReason restartReason);

    void onStreamingSessionRestarted();

    void onTranscoderCellularStreamingNotAllowed();

    void onTranscoderLiveTvCellularStreamingNotAllowed();

    void onTunerConflict(TunerConflictModel tunerConflictModel);

    /**
     * The request's keepContent or deleteContent reports the user's answer; isDownloadedContent
     * tells a download from a recording.
     */
    void showCleanupDialog(CleanupDialogRequest cleanupDialog);
}
