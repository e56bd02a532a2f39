/*
 * Drives an expanded Cast playback screen. It follows the Cast session lifecycle, caches the
 * session's RemoteMediaClient, and wires caller-supplied views to click handlers and per-view
 * controllers. Session events fan out to every controller in viewControllers. Media status
 * callbacks run refreshAllUi before being passed on to an optional mediaCallback. A coroutine tied
 * to the activity's lifecycle re-evaluates button availability and refreshes the seek bar once a
 * second. Availability depends on trick-play restrictions, the streaming type read from the
 * media's custom data, and the receiver's live seekable range, and release() undoes the
 * registrations and stops the loop.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.eastlink.tivostream.R
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.internal.Preconditions
import com.torvatro.android.cast.CastManager
import com.torvatro.android.cast.ui.CastDialogPopup
import com.torvatro.android.cast.ui.CastExpandedControllerActivity
import com.torvatro.android.cast.ui.CastSubtitlesAndAudioPopup
import com.torvatro.android.cast.ui.TivoCastSeekBarWidget
import com.torvatro.android.cast.ui.VolumePopUp
import com.torvatro.android.utils.Analytics2
import com.torvatro.android.utils.TivoLogger
import com.torvatro.android.utils.ToastUtils
import com.torvatro.android.utils.ViewAccessibility
import com.torvatro.uimodels.model.chromecast.ChromecastStreamingType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * The same tag string is used in VolumeSliderListener, so logs from both files appear under one
 * tag.
 */
private const val TAG = "CastExpandMediaController"

class CastExpandedMediaController(private val activity: AppCompatActivity) :
    RemoteMediaClient.Callback(), SessionManagerListener<CastSession>, PlaybackControls {
    private val sessionManager: SessionManager
    private var subtitlePopup: CastSubtitlesAndAudioPopup? = null
    private var volumePopup: VolumePopUp? = null
    private var disconnectPopup: CastDialogPopup? = null
    private var remoteMediaClient: RemoteMediaClient? = null
    /**
     * Optional listener for the forwarded RemoteMediaClient callbacks, called after this class
     * refreshes its own UI; onAdBreakStatusUpdated and onQueueStatusUpdated are forwarded without
     * a refresh.
     */
    private var mediaCallback: RemoteMediaClient.Callback? = null
    /**
     * When null, no restriction applies and availability depends only on the stream. When set, a
     * disallowed action makes canPlayPause, isFastForwardable or isRewindable return false before
     * any stream check.
     */
    private var trickPlayRestrictions: CastStatusEvent? = null
    /**
     * Set by updateStreamingType from the media's custom data. Only IP_LINEAR changes the seek
     * math, and null is treated like any non-linear type.
     */
    private var streamingType:ChromecastStreamingType? = null
    private var seekBarWidget: SeekBarUiController? = null
    /**
     * Kept so updateControlStates can restyle and relabel these buttons on each tick; they stay
     * null until their setter runs, which makes that styling a no-op.
     */
    private var playPauseButton: ImageView? = null
    private var rewindButton: ImageView? = null
    private var fastForwardButton: ImageView? = null
    /**
     * Keyed by view. bindViewController keeps the first controller stored for a view, and every
     * stored entry receives session connect and disconnect events and refresh calls.
     */
    private val viewControllers = mutableMapOf<View, BaseCastController>()
    private val job: Job
    /**
     * Margin for IP_LINEAR streams: fast forward and rewind are offered only when more than 12000
     * ms lie between the position and the seekable range edge in that direction.
     */
    private val seekStepMs: Long = 12000L

    companion object ControlStyler {
        /**
         * Dims a control to 0.3 alpha when either the requested state or the view's own isEnabled
         * flag is false. It also writes the content description plus an enabled or disabled suffix
         * into the view tag. Example: isEnabled true on a view whose isEnabled is false still gets
         * 0.3, but its tag says enabled, because the suffix follows only the argument.
         */
        fun setControlState(view: View?, isEnabled: Boolean) {
            view?.let {
                val alpha = if (isEnabled && it.isEnabled) 1.0f else 0.3f
                it.alpha = alpha
                it.tag = "${it.contentDescription} ${if (isEnabled) it.context.resources.getString(R.string.ACCESSIBILITY_PLAYER_CONTROL_ENABLED) else it.context.resources.getString(R.string.ACCESSIBILITY_PLAYER_CONTROL_DISABLED)}"
            }
        }
    }

    /**
     * Registers for session events first, then adopts a session that is already connected. If that
     * happens here, no views are bound yet, so each later setter passes the live session to its
     * controller through bindViewController.
     */
    init {
        val castContext = CastContext.getSharedInstance(activity)
        this.sessionManager = castContext.sessionManager
        sessionManager.addSessionManagerListener(this, CastSession::class.java)
        val castSession = sessionManager.currentCastSession
        if (castSession != null && castSession.isConnected) {
            TivoLogger.debug(TAG, "INIT castsession connected")
            onSessionConnected(castSession)
        }

        // Runs on lifecycleScope, ticking once a second until release() cancels it or the
        // activity's lifecycle ends, so availability follows the advancing stream position that
        // the checks below depend on.
        job = activity.lifecycleScope.launch {
            while (isActive) {
                updateControlStates()
                seekBarWidget?.refreshSeekBar()
                delay(1000L)
            }
        }
    }


    /**
     * Reads each availability value once per tick, so styling and description use the same answer.
     * Descriptions for fast forward and rewind are rewritten only when isButtonStateMatching
     * reports that the current text disagrees with the new state, not on every tick.
     */
    private fun updateControlStates() {
        val isFFavailable = isFastForwardable
        val isRewindAvailable = isRewindable

        ControlStyler.setControlState(playPauseButton, canPlayPause())
        ControlStyler.setControlState(fastForwardButton, isFFavailable)
        ControlStyler.setControlState(rewindButton, isRewindAvailable)

        if (isButtonStateMatching(fastForwardButton, isFFavailable)) {
            setButtonDescription(
                fastForwardButton,
                activity.resources.getString(R.string.ACCESSIBILITY_CAST_FAST_FORWARD_BUTTON),
                isFFavailable
            )
        }

        if (isButtonStateMatching(rewindButton, isRewindAvailable)) {
            setButtonDescription(
                rewindButton,
                activity.resources.getString(R.string.ACCESSIBILITY_CAST_REWIND_BUTTON),
                isRewindAvailable
            )
        }
    }

    /**
     * Builds the description from the base text. When the control is disabled, it appends " . ",
     * the button label, " . " and the disabled label, and marks the view disabled for
     * accessibility. That appended disabled label is the text isButtonStateMatching searches for
     * on the next tick.
     */
    private fun setButtonDescription(
        button: ImageView?,
        baseDescription: String,
        isEnabled: Boolean
    ) {
        var newDescription = baseDescription
        button?.let {
            if (!isEnabled) {
                ViewAccessibility.markDisabled(it)
                newDescription += " . " + activity.resources.getString(R.string.ACCESSIBILITY_BUTTON_LABEL) + " . " + activity.resources.getString(
                    R.string.ACCESSIBILITY_CONTROL_DISABLED
                )
            } else {
                ViewAccessibility.markEnabled(it)
            }
            it.contentDescription = newDescription
        }
    }

    /**
     * A null view is ignored before the main-thread check. Clicks act only while a client is
     * cached, and when there is no current session, showDisconnectPopup builds no new popup.
     */
    fun setCastButton(castImageView: ImageView?) {
        if (castImageView == null) {
            return
        }
        Preconditions.checkMainThread("Must be called from the main thread.")
        castImageView.setOnClickListener {
            if (isMediaSessionActive) {
                showDisconnectPopup(castImageView)
                disconnectPopup?.show()
            }
        }
        bindViewController(castImageView, CastButtonController())
    }

    /**
     * Seeks forward by durationMillis from the estimated position and keeps the play or pause
     * state. It does so only when the target lies before a limit: the live seekable range end when
     * that is positive, else streamDuration. Example: position 60000, step 30000, limit 120000
     * gives a seek to 90000; with limit 80000 nothing happens, because the target is not clamped.
     */
    fun setFastForwardButton(view: ImageView, durationMillis: Int) {
        Preconditions.checkMainThread("Must be called from the main thread.")
        fastForwardButton = view
        view.setOnClickListener {
            if (isMediaSessionActive) {
                if (!isFastForwardable) {
                    showRestrictions()
                    return@setOnClickListener
                }
                remoteMediaClient?.run {
                    if (hasMediaSession()) {
                        val seekPosition = approximateStreamPosition + durationMillis
                        TivoLogger.info(
                            TAG,
                            "isLiveStream: ${isLiveStream} seekPosition: $seekPosition approximateStreamPosition: $approximateStreamPosition approximateLiveSeekableRangeEnd: ${approximateLiveSeekableRangeEnd}streamDuration: $streamDuration"
                        )
                        if (seekPosition < if (approximateLiveSeekableRangeEnd > 0L) approximateLiveSeekableRangeEnd else streamDuration) {
                            seek(MediaSeekOptions.Builder().setIsSeekToInfinite(false)
                                .setPosition(seekPosition).setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build())
                        }
                    }
                }
            }
        }
    }

    /**
     * pauseButton is only handed to the PlayPauseController. Clicks toggle playback through the
     * cached client when canPlayPause allows it; otherwise the restriction toast is shown.
     */
    fun setPlayPauseButton(view: ImageView, pauseButton: ImageView? = null) {
        Preconditions.checkMainThread("Must be called from the main thread.")
        playPauseButton = view
        view.setOnClickListener {
            TivoLogger.debug(TAG, "togglePlayback isAlive : $isMediaSessionActive")
            if (isMediaSessionActive) {
                if (!canPlayPause()) {
                    showRestrictions()
                    return@setOnClickListener
                }
                remoteMediaClient?.togglePlayback()
            }
        }
        bindViewController(view, PlayPauseController(view, pauseButton))
    }

    /**
     * Mirrors fast forward. The target must be strictly above the live seekable range start for
     * live streams, or above 0 otherwise. Example: position 20000 and step 30000 give a target of
     * -10000, which is not above 0, so no seek happens rather than a seek to the start.
     */
    fun setRewindButton(view: ImageView, durationMillis: Int) {
        Preconditions.checkMainThread("Must be called from the main thread.")
        rewindButton = view
        view.setOnClickListener {
            if (isMediaSessionActive) {
                if (!isRewindable) {
                    showRestrictions()
                    return@setOnClickListener
                }
                remoteMediaClient?.run {
                    if (hasMediaSession()) {
                        val seekPosition = approximateStreamPosition - durationMillis
                        TivoLogger.info(
                            TAG,
                            "isLiveStream: ${isLiveStream} seekPosition: $seekPosition approximateStreamPosition: $approximateStreamPosition approximateLiveSeekableRangeStart: $approximateLiveSeekableRangeStart"
                        )
                        if (seekPosition > if (isLiveStream) approximateLiveSeekableRangeStart else 0L) {
                            seek(MediaSeekOptions.Builder().setIsSeekToInfinite(false)
                                .setPosition(seekPosition).setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build())
                        }
                    }
                }
            }
        }
    }

    /**
     * Each click rebuilds the subtitle and audio popup from the current session and active tracks
     * before showing it.
     */
    fun setSubtitleButton(view: ImageView) {
        Preconditions.checkMainThread("Must be called from the main thread.")
        view.setOnClickListener {
            if (isMediaSessionActive) {
                showSubtitlePopup(view)
                subtitlePopup?.show()
            }
        }
        bindViewController(view, CastSubtitleAdButton(view))
    }

    /**
     * Each click rebuilds the volume popup so it opens at the session's current volume.
     */
    fun setVolumeButton(view: ImageView) {
        Preconditions.checkMainThread("Must be called from the main thread.")
        view.setOnClickListener {
            if (isMediaSessionActive) {
                showVolumePopup(view)
                volumePopup?.show()
            }
        }
        bindViewController(view, VolumeButtonController())
    }

    /**
     * The controller receives this object and is also stored, so the polling loop can call
     * refreshSeekBar each second.
     */
    fun setupSeekBar(
        seekBar: TivoCastSeekBarWidget,
        seekBarTimePopLayout: View,
        seekBarTimePop: TextView,
        videoStartTime: TextView,
        videoTotalTime: TextView
    ) {
        Preconditions.checkMainThread("Must be called from the main thread.")
        val controller = SeekBarUiController(
            seekBar,
            seekBarTimePopLayout,
            seekBarTimePop,
            videoStartTime,
            videoTotalTime,
            this
        )
        this.seekBarWidget = controller
        bindViewController(seekBar, controller)
    }

    /**
     * Order matters here. The client is unregistered and cleared so isMediaSessionActive is
     * already false when controllers hear onSessionDisconnected; then the map is emptied and the
     * loop cancelled. Afterwards no session events arrive, so the cached client stays null and the
     * click handlers set here do nothing.
     */
    fun release() {
        sessionManager.removeSessionManagerListener(this, CastSession::class.java)
        remoteMediaClient?.unregisterCallback(this)
        remoteMediaClient = null
        viewControllers.forEach { (_, controller) -> controller.onSessionDisconnected() }
        mediaCallback = null
        viewControllers.clear()
        job.cancel()
    }

    /**
     * If the view is already in the map, the new controller is not stored, yet it still receives
     * onSessionConnected below when a client is cached. The session it gets is whatever the
     * manager reports as current.
     */
    private fun bindViewController(view: View, controller: BaseCastController) {
        if (!viewControllers.containsKey(view)) {
            viewControllers[view] = controller
        }
        TivoLogger.debug(TAG,"bindViewToUIController : $isMediaSessionActive")
        if (isMediaSessionActive) {
            sessionManager.currentCastSession?.let {
                controller.onSessionConnected(it)
            }
        }
    }

    /**
     * Asks the manager's current session rather than the cached client, so the result reflects the
     * session at call time. Returns null when there is no client or no media session; otherwise it
     * returns the status's active track ids, which may themselves be null.
     */
    private fun getActiveTrackIds(): LongArray? {
        TivoLogger.debug(TAG,"fetching Active Media Track IDs if any")
        val castSession = sessionManager.currentCastSession
        val trackReqClient = castSession?.remoteMediaClient

        if (trackReqClient == null || !trackReqClient.hasMediaSession()) {
            TivoLogger.debug(TAG,"Unable to fetch Active Media Track IDs.")
            return null
        }
        return trackReqClient?.mediaStatus?.activeTrackIds
            .apply {
                TivoLogger.debug(TAG,"returning active track ids: ${this?.joinToString(":")}")
                return trackReqClient?.mediaStatus?.activeTrackIds
            }
    }

    /**
     * Returns -1 when nothing matches. Otherwise it returns the id of a track of the given type
     * that is also active, and if several match, the last one in mediaTracks order wins. Example:
     * text tracks 3 and 5 with active ids [1, 5] give 5.
     */
    private fun findTrackIdByType(type: Int): Long {
        val activeIds = getActiveTrackIds()
        val castSession = sessionManager.currentCastSession
        val trackRequestClient = castSession?.remoteMediaClient
        var trackId: Long = -1

        trackRequestClient?.let { mediaClient ->
            if (mediaClient.hasMediaSession()) {
                val mediaInfo: MediaInfo? = mediaClient.mediaInfo
                val trackItems = mediaInfo?.mediaTracks
                trackItems?.filter { it.type == type }?.forEach {
                    activeIds?.let { trackIds ->
                        if (trackIds.contains(it.id)) {
                            trackId = it.id
                        }
                    }
                }
            }
        }

        return trackId
    }

    /**
     * Returns true when the control's description disagrees with isEnabled, judged by whether it
     * contains the disabled label, and also when there is no description yet. Example: a
     * description without the label and isEnabled false give !false != false, which is true, so
     * the caller rewrites the description.
     */
    private fun isButtonStateMatching(button: ImageView?, isEnabled: Boolean): Boolean {
        return if (button?.contentDescription != null) {
            val state = button.contentDescription.contains(
                activity.resources.getString(
                    R.string.ACCESSIBILITY_CONTROL_DISABLED
                )
            )
            !state != isEnabled
        } else {
            true
        }
    }

    /**
     * Hides any previous popup, then builds a new one only when a current session exists, using
     * the device's friendly name or an empty string. The caller shows it.
     */
    private fun showDisconnectPopup(castImageView: ImageView) {
        disconnectPopup?.setShowing(false)

        sessionManager.currentCastSession?.let {
            val disconnectListener = object : DisconnectListener {
                override fun onPopupShown() {
                    TivoLogger.info(TAG,"onPopupShown")
                }

                // Hides and drops the popup before asking the shared cast manager, if one exists,
                // to end the session. This object learns of the end only through its session
                // listener callbacks.
                override fun onDisconnectClick(view: View) {
                    TivoLogger.info(TAG,"onDisconnectClick")
                    disconnectPopup?.setShowing(false)
                    disconnectPopup = null
                    val castManager = CastManager.getInstanceOrNull()
                    Analytics2.recordEvent("cast_disconnecting_time")
                    castManager?.endCurrentCastSession()
                }

                override fun onPopupDismissed(fromTaskBarChange: Boolean) {
                    TivoLogger.info(TAG,"onPopupDismissed")
                }
            }

            disconnectPopup = CastDialogPopup(
                castImageView,
                disconnectListener,
                it.castDevice?.friendlyName ?: ""
            )
        }
    }


    private fun showSubtitlePopup(chromecastSubtitleButton: ImageView) {
        subtitlePopup?.setShowing(false)

        val subtitleListener = object : SubtitleSelectionListener {
            override fun onPopupShown() {
                TivoLogger.info(TAG,"onPopupShown")
            }

            // i is the chosen track id and type is its MediaTrack type; the id -1 clears every
            // active track instead. Example: choosing audio 2 while text 7 is active sends [2, 7],
            // while choosing text 7 sends just [7].
            override fun onItemSelected(i: Long, type:Int) {
                var tracks = mutableListOf(i)

                // Selecting an audio track keeps the active text track
                if(type == MediaTrack.TYPE_AUDIO) {
                    val textTrack = findTrackIdByType(MediaTrack.TYPE_TEXT)
                    if(textTrack >= 0)
                        tracks.add(textTrack)
                }

                TivoLogger.info(TAG,"onItemSelected ${tracks.toLongArray().joinToString { ":" }}")

                if (i == -1L) {
                    TivoLogger.info(TAG,"removing all subtitles")
                    updateTrackSelection(longArrayOf())
                } else {
                    updateTrackSelection(tracks.toLongArray())
                }
                // Closes the popup after a selection; the instance remains in subtitlePopup.
                if (subtitlePopup?.isShowing == true) {
                    subtitlePopup!!.setShowing(false)
                }
            }

            override fun onPopupDismissed(fromTaskBarChange: Boolean) {
                TivoLogger.info(TAG,"onPopupDismissed")
            }
        }

        // The session may be null here. The popup is then seeded with the ids from
        // getActiveTrackIds, which are null when no media session is loaded.
        subtitlePopup = CastSubtitlesAndAudioPopup(
            chromecastSubtitleButton,
            subtitleListener,
            activity,
            sessionManager.currentCastSession  // Pass the CastSession object
        )
        subtitlePopup!!.setActiveTracks(getActiveTrackIds())
    }

    /**
     * Session volume is a 0.0 to 1.0 fraction, scaled here to a whole percent by truncation, so
     * 0.456 opens the slider at 45.
     */
    private fun showVolumePopup(chromecastVolumeButton: ImageView) {
        volumePopup?.setShowing(false)

        val castSession = sessionManager.currentCastSession
        castSession?.let {
            val volumeListener = VolumeSliderListener(it)

            val deviceName = it.castDevice?.friendlyName ?: ""
            val initialVolume = (it.volume * 100).toInt()

            volumePopup = VolumePopUp(
                chromecastVolumeButton,
                volumeListener,
                deviceName,
                initialVolume
            )
        }
    }

    /**
     * True once a client is cached, even if no media is loaded on it. Click handlers use it as
     * their gate, and the seek handlers check hasMediaSession separately.
     */
    private val isMediaSessionActive: Boolean
        get() = remoteMediaClient != null

    /**
     * The guard makes repeated calls harmless: the init path and the started or resumed callbacks
     * can both arrive for one session, and only the first caches the client, registers this
     * callback and notifies controllers. A different session arriving while a client is cached is
     * ignored until onSessionDisconnected clears it.
     */
    private fun onSessionConnected(castSession: CastSession) {
        TivoLogger.debug(TAG,"onApplicationConnected 1: ${sessionManager.currentCastSession?.remoteMediaClient}")

        if (!isMediaSessionActive && castSession.isConnected) {

            remoteMediaClient = castSession.remoteMediaClient
            remoteMediaClient?.registerCallback(this)

            viewControllers.forEach { (_, controller) ->
                controller.onSessionConnected(castSession)
            }
            TivoLogger.debug(TAG,"onApplicationConnected 2: $remoteMediaClient")

            updateStreamingType()

        }
    }

    /**
     * Clears the client so every gate turns false, tells each controller, and lets a hosting
     * expanded controller activity react. streamingType and trickPlayRestrictions keep their
     * values.
     */
    private fun onSessionDisconnected() {
        TivoLogger.debug(TAG,"onApplicationDisconnected ")
        remoteMediaClient?.unregisterCallback(this)
        remoteMediaClient = null
        viewControllers.forEach { (_, controller) ->
            controller.onSessionDisconnected()
        }
        if (activity is CastExpandedControllerActivity) {
            activity.onApplicationDisconnected()
        }
    }

    /**
     * The streaming type is re-read first, because controllers and the availability checks in
     * updateControlStates depend on it.
     */
    private fun refreshAllUi() {
        updateStreamingType()
        viewControllers.forEach { (_, controller) ->
            controller.refresh()
        }
        updateControlStates()
    }

    // RemoteMediaClient.Callback
        override fun onStatusUpdated() {
            TivoLogger.debug(TAG,"onStatusUpdated ")

            // Own UI is refreshed before the external callback sees the update.
            refreshAllUi()
            mediaCallback?.onStatusUpdated()
        }

    /**
     * Forwarded only; ad break changes cause no UI refresh here.
     */
    override fun onAdBreakStatusUpdated() {
        TivoLogger.debug(TAG,"onAdBreakStatusUpdated ")
        mediaCallback?.onAdBreakStatusUpdated()
    }

    override fun onMetadataUpdated() {
        TivoLogger.debug(TAG,"onMetadataUpdated ")

        refreshAllUi()
        mediaCallback?.onMetadataUpdated()
    }

    override fun onPreloadStatusUpdated() {
        TivoLogger.debug(TAG,"onPreloadStatusUpdated ")

        refreshAllUi()
        mediaCallback?.onPreloadStatusUpdated()
    }

    override fun onQueueStatusUpdated() {
        TivoLogger.debug(TAG,"onQueueStatusUpdated ")

        mediaCallback?.onQueueStatusUpdated()
    }

    /**
     * Refreshes before each outgoing request as well as on status answers.
     */
    override fun onSendingRemoteMediaRequest() {
        TivoLogger.debug(TAG,"onSendingRemoteMediaRequest ")

        refreshAllUi()
        mediaCallback?.onSendingRemoteMediaRequest()
    }

    override fun onMediaError(error: MediaError) {
        TivoLogger.debug(TAG,"onMediaError :  $error")

        // Errors also trigger a refresh, so controls reflect the state after the failure.
        refreshAllUi()
        mediaCallback?.onMediaError(error)
    }

    // SessionManagerListener
    override fun onSessionEnding(session: CastSession) {
        TivoLogger.debug(TAG,"onSessionEnding $session")
    }

    /**
     * Treated like an end: the client is cleared and the controllers and activity are told.
     */
    override fun onSessionResumeFailed(session: CastSession, i: Int) {
        TivoLogger.debug(TAG,"onSessionResumeFailed session: ${session.sessionId}error: $i")
        onSessionDisconnected()
    }

    /**
     * Started and resumed sessions both go through the guarded connect path.
     */
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        TivoLogger.debug(TAG,"onSessionStarted $sessionId")
        onSessionConnected(session)
    }

    override fun onSessionStarting(session: CastSession) {
        TivoLogger.debug(TAG,"onSessionStarting $session")
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        TivoLogger.debug(TAG,"onSessionResumed $session")
        onSessionConnected(session)
    }

    override fun onSessionEnded(session: CastSession, i: Int) {
        TivoLogger.debug(TAG,"onSessionEnded session: ${session.sessionId}error: $i")
        onSessionDisconnected()
    }

    /**
     * Only logged. The cached client stays set, so controls remain usable while suspended until a
     * resume or end arrives.
     */
    override fun onSessionSuspended(session: CastSession, i: Int) {
        TivoLogger.debug(TAG,"onSessionSuspended $session")
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        TivoLogger.debug(TAG,"onSessionResuming $session")
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        TivoLogger.debug(TAG,"onSessionResumeFailed session: ${session.sessionId}error: $error")
        onSessionDisconnected()
    }

    /**
     * Set a callback to Media Status updates from the receiver
     *
     * @param callback is the listener that will receive the [RemoteMediaClient.Callback] so that the app
     * gets updates from the receiver
     */
    fun setMediaCallback(callback: RemoteMediaClient.Callback) {
        // Only one callback is held: a new one replaces the old, and release() clears it.
        Preconditions.checkMainThread("Must be called from the main thread.")
        mediaCallback = callback
    }

    /**
     * Uses the current session's client and does nothing when there is none. The array replaces
     * the active track set on the receiver, so an empty array turns all tracks off; failures are
     * only logged by onTrackUpdateResult.
     */
    fun updateTrackSelection(trackIDs: LongArray) {
        TivoLogger.debug(TAG,"updating media track..${trackIDs.joinToString(":")}")
        val castSession = sessionManager.currentCastSession
        val trackRequestClient = castSession?.remoteMediaClient

        trackRequestClient?.setActiveMediaTracks(trackIDs)?.setResultCallback { mediaChannelResult ->
            onTrackUpdateResult(mediaChannelResult)
        }
    }

    private fun onTrackUpdateResult(mediaChannelResult: RemoteMediaClient.MediaChannelResult) {
        if (!mediaChannelResult.status.isSuccess) {
            TivoLogger.warn(TAG, "Updating track failed with status code:${mediaChannelResult.status.statusCode}")
        }
    }

    /**
     * Not applied at once; the next one-second tick or status update restyles the buttons with it.
     */
    fun setTrickPlayRestrictions(trickPlayRestrictions: CastStatusEvent) {
        this.trickPlayRestrictions = trickPlayRestrictions
    }

    /**
     * Builds one toast from every current restriction and shows nothing when there are none. A
     * single entry uses the single-restriction template; several entries use the
     * multiple-restrictions template.
     */
    override fun showRestrictions() {
        val listOfRestrictions = arrayListOf<String>()
        if (!isFastForwardable) {
            listOfRestrictions.add(activity.getString(R.string.VIDEO_PLAYER_RESTRICTION_FF))
        }
        if (!isRewindable) {
            listOfRestrictions.add(activity.getString(R.string.VIDEO_PLAYER_RESTRICTION_REW))
        }
        if (!canPlayPause()) {
            listOfRestrictions.add(activity.getString(R.string.VIDEO_PLAYER_RESTRICTION_PAUSE))
        }
        if (listOfRestrictions.size > 0) {
            var nestedRestriction = ""
            // Joins with ", " except before the last item, which gets the "and" text. Example with
            // three entries: i=0 adds ", ", i=1 adds " and ", i=2 adds nothing, giving "A, B and
            // C".
            for (i in 0 until listOfRestrictions.size) {
                nestedRestriction += listOfRestrictions[i]
                if (listOfRestrictions.size > 1) {
                    if (i == listOfRestrictions.size - 2) {
                        nestedRestriction += " " + activity.getString(R.string.VIDEO_PLAYER_RESTRICTION_AND) + " "
                    } else if (i < listOfRestrictions.size - 1) {
                        nestedRestriction += ", "
                    }
                }
            }
            ToastUtils.showToast(
                activity,
                activity.getString(if (listOfRestrictions.size > 1) R.string.VIDEO_PLAYER_MULTIPLE_RESTRICTIONS else R.string.VIDEO_PLAYER_SINGLE_RESTRICTION, nestedRestriction),
                R.drawable.ic_dialog_alert,
                0
            )
        }
    }

    /**
     * Restrictions are checked first. Then the stream must be seekable and report a position above
     * 0, so play/pause stays disabled before playback has advanced.
     */
    override fun canPlayPause(): Boolean {

        trickPlayRestrictions?.run{
            if (!isPlayPauseAllowed) {
                return false
            }
        }

        return if (isSeekable) {
            (remoteMediaClient?.approximateStreamPosition ?: 0L) > 0L
        } else {
            false
        }
    }

    /**
     * Example for IP_LINEAR: range end 600000 and position 590000 leave 10000, which is not above
     * seekStepMs, so the result is false; at position 580000, 20000 remain and it is true. Other
     * types need only a position above 0.
     */
    override val isFastForwardable: Boolean
        get() {
            trickPlayRestrictions?.run{
                if (!isFastForwardAllowed) {
                    return false
                }
            }

            return if (isSeekable) {
                remoteMediaClient?.run{
                    if (approximateStreamPosition > 0L) {
                        if (streamingType == ChromecastStreamingType.IP_LINEAR) {
                            return (remoteMediaClient?.approximateLiveSeekableRangeEnd  ?: 0L)- (remoteMediaClient?.approximateStreamPosition ?: 0L) > seekStepMs
                        }
                        return true
                    }
                }
                false
            } else {
                false
            }
        }

    /**
     * Example for IP_LINEAR: range start 100000 and position 110000 give 10000, so the result is
     * false; position 120000 gives 20000, so it is true. Other types need only a position above 0.
     */
    override val isRewindable: Boolean
        get() {
            trickPlayRestrictions?.run{
                if (!isRewindAllowed) {
                    return false
                }
            }

            return if (isSeekable) {
                remoteMediaClient?.run{
                    if (approximateStreamPosition > 0L) {
                        if (streamingType == ChromecastStreamingType.IP_LINEAR) {
                            return remoteMediaClient?.approximateStreamPosition!! - (remoteMediaClient?.approximateLiveSeekableRangeStart ?: 0L) > seekStepMs
                        }
                        return true
                    }
                }
                false
            } else {
                false
            }
        }

    /**
     * Needs a cached client. For IP_LINEAR, the live seekable window must span at least 300000 ms,
     * and a missing range counts as 0, giving false. Other types, including a null type, are
     * seekable.
     */
    override val isSeekable: Boolean
        get() {
            remoteMediaClient?.run{
                if (streamingType == ChromecastStreamingType.IP_LINEAR) {
                    // 5 minutes
                    return  (remoteMediaClient?.approximateLiveSeekableRangeEnd  ?: 0L) -
                            (remoteMediaClient?.approximateLiveSeekableRangeStart ?: 0L) >= 300000L
                }
                return true
            }

            return false
        }


    /**
     * Expects custom data shaped like {"session": {"streamingType": name}} and maps the name
     * through the media info builder. A missing key is logged and leaves the previous type;
     * missing media info or custom data also leaves it unchanged.
     */
    private fun updateStreamingType()
    {
        remoteMediaClient?.run{

            mediaInfo?.run{
                customData?.run{
                    try {
                        val json = getJSONObject("session")
                        val streamTypeName = json.getString("streamingType")
                        streamingType =  ChromecastMediaInfoBuilder.INSTANCE.fromStreamingTypeName(streamTypeName)
                    } catch (je: JSONException) {
                        TivoLogger.error(TAG, "StreamType not found in session: $this", je)
                    }
                }
            }
        }

    }

}
