package com.torvatro.android.screens;

import androidx.fragment.app.FragmentActivity;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.stream.AudioTrackItem;
import com.torvatro.uimodels.stream.PlaybackErrorCode;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.stream.StreamingInactivityMonitor;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.UserActivityHandler;

/**
 * VideoPlayerStreamingSessionFlowDelegate
 */
public class VideoPlayerStreamingSessionFlowDelegate extends StreamingSessionFlowDelegate
{
	/**
	 * Id of {@link com.torvatro.uimodels.stream.StreamingSessionModel} to use in delegate.
	 */
	private int streamingSessionId2;

	/**
	 * Constructor.
	 */
	public VideoPlayerStreamingSessionFlowDelegate(FragmentActivity activity, int streamingSessionModelId)
	{
		super(activity);

		// Store the id of the streaming session model we'll be needing.
		streamingSessionId2 = streamingSessionModelId;

		// Attempt to restore the streaming session from the session manager
		ensureSessionModel();
	}

	/**
	 * Ensures the streaming session exists.
	 */
	private void ensureSessionModel()
	{
		// If this is our first time asking, try to get it from the streaming session manager
		if (streamingSession == null) {
			// Looked up only when no session is held yet, so a session that is already set is
			// kept.
			streamingSession = AppModels.getCore().getStreamingSessionManager().getStreamingSessionModelBySessionId(streamingSessionId2);
		}

		// A negative id counts as invalid even if the manager returned a model. An invalid session
		// reports FAILED_TO_CREATE_SESSION, and this delegate is not registered as the flow
		// listener.
		if (isSessionInvalid()) {
			// If the streaming session is invalid, something has gone terribly gone wrong
			TivoLogger.error("VideoPlayerStreamingSessionFlowDelegate", "Invalid session: showing session flow error. mStreamingSessionId=" + streamingSessionId2 + " mStreamingSessionModel=" + streamingSession);

			// Show the user an error
			onSessionFlowError(StreamErrorEnum.FAILED_TO_CREATE_SESSION, PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE, "Failed to get streaming session from session manager", null, null);
		}
		else {
			// Otherwise set the streaming flow listener
			streamingSession.setStreamingFlowListener(this);
		}
	}

	/**
	 * Get the current {@link UserActivityHandler}.
	 */
	public UserActivityHandler getUserActivityHandler()
	{
		// Returns null while no session model has been found.
		return (streamingSession != null) ? streamingSession.getUserActivityHandler() : null;
	}

	/**
	 * Is the session model invalid (no valid id or no streaming session found).
	 */
	public boolean isSessionInvalid()
	{
		// Ids below zero mean there is no session.
		return streamingSessionId2 < 0 || streamingSession == null;
	}

	/**
	 * Set the preferred audio track for the streaming session.
	 */
	public void setPreferredAudioTrack(AudioTrackItem audioTrack)
	{
		// Does nothing once the activity is finishing, so a session that is shutting down gets no
		// audio preference.
		if (activity.isFinishing()) {
			return;
		}

		// Try to set the preferred audio track
		// Does nothing if the streaming session is still null
		if (streamingSession != null) {
			streamingSession.setPreferredAudioTrack(audioTrack);
		}
	}

	/**
	 * Called to notify the listener that a flow has been dismissed.
	 */
	@Override
	public void onFlowDismissed()
	{
		// Finish the activity
		if (activity != null && !activity.isFinishing()) {
			// The guard stops finish() being called twice or on a null activity.
			activity.finish();
		}
	}

	// Set once the screen took the session's view model to play it; cleared when the screen stops.
	private boolean started;

	public VideoPlayerViewModel getVideoPlayerViewModel()
	{
		if (streamingSession == null) {
			return null;
		}
		started = true;
		return streamingSession.getVideoPlayerViewModel();
	}

	public boolean isStarted()
	{
		return started;
	}

	public void onScreenResumed()
	{
		if (streamingSession != null) {
			streamingSession.onScreenInForegroud();
		}
	}

	public void onScreenStopped()
	{
		started = false;
		if (streamingSession != null) {
			streamingSession.onScreenInBackground();
		}
	}

	/** The inactivity monitor of the session, when its user activity handler is one. */
	public StreamingInactivityMonitor getInactivityMonitor()
	{
		UserActivityHandler handler = getUserActivityHandler();
		return handler instanceof StreamingInactivityMonitor ? (StreamingInactivityMonitor) handler : null;
	}

	/** The video shows again after being blanked; that counts as user activity. */
	public void onVideoVisible()
	{
		UserActivityHandler handler = getUserActivityHandler();
		if (handler != null) {
			handler.onUserActivity();
		}
	}
}
