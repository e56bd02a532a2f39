/*
 * Wraps an ExoPlayer instance, built through SimpleExoPlayerFactory, behind MediaPlayerController
 * and ties it to the StreamingSessionModel found by session id. Playback starts when the session
 * model reports it is ready, or when the screen comes to the foreground before any stream has
 * started. Both paths go through resolveStreamUrl to playStream, which runs the root check,
 * creates the player, builds DRM info from the session's configuration and hands the URL to the
 * factory. Track changes from the player rebuild the subtitle and audio lists that the UI reads by
 * index. A one-second heartbeat and a five-second progress timer push position and frame counts
 * into the session and diagnostics models. Errors from the factory, the root check or a missing
 * URL all end in sendStreamError, which reports to the session and releases the player.
 */
package com.torvatro.android.media

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes
import com.eastlink.tivostream.R
import com.torvatro.android.screens.videoplayer.VideoPlayerActivity
import com.torvatro.android.utils.StringUtils
import com.torvatro.android.utils.TivoCryptSsUtil
import com.torvatro.android.utils.TivoLogger
import com.torvatro.android.utils.UserAgentInfo
import com.torvatro.core.util.MediaButtons
import com.torvatro.core.util.TrackerActions
import com.torvatro.exoplayer.library.DrmInfo
import com.torvatro.exoplayer.library.GeekStatsOverlay
import com.torvatro.exoplayer.library.SimpleExoPlayerFactory
import com.torvatro.exoplayer.library.TivoCryptDrmInfo
import com.torvatro.exoplayer.library.VcasDrmInfo
import com.torvatro.exoplayer.library.WidevineDrmInfo
import com.torvatro.exoplayer.library.errorhandlers.PlayerErrorHandlerListener
import com.torvatro.exoplayer.library.metrics.ManagePlaybackMetrics
import com.torvatro.exoplayer.library.metrics.MetricsEventListener
import com.torvatro.exoplayer.library.metrics.PlaybackMetrics
import com.torvatro.exoplayer.library.metrics.PlaybackMetricsManagerApi
import com.torvatro.exoplayer.library.tracks.TrackInfo
import com.torvatro.platform.deviceimpl.DeviceAndroidJava
import com.torvatro.shim.stream.StreamErrorEnum
import com.torvatro.uimodels.mediaplayer.MediaPlayerController
import com.torvatro.uimodels.mediaplayer.MediaPlayerListener
import com.torvatro.uimodels.model.AppModels
import com.torvatro.uimodels.model.AssetSubtitleFactory
import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason
import com.torvatro.uimodels.model.watchvideo.TrackLabels
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType
import com.torvatro.uimodels.stream.AppStatus
import com.torvatro.uimodels.stream.AudioTrackList
import com.torvatro.uimodels.stream.PlaybackErrorCode
import com.torvatro.uimodels.stream.StreamingAnalyticsModel
import com.torvatro.uimodels.stream.StreamingSessionModel
import com.torvatro.uimodels.stream.StreamingSessionModelListener
import com.torvatro.uimodels.stream.TimedMetaDataModel
import com.torvatro.uimodels.stream.analytics.PlaybackAnalytics
import com.torvatro.uimodels.stream.analytics.VideoPlaybackSpeed
import com.torvatro.uimodels.stream.drm.MobileDrmConfiguration
import com.torvatro.uimodels.utils.PreferenceKeys
import com.torvatro.util.RootDetectionInfo
import com.torvatro.util.RootDetector
import unnamed.AssetTrack
import java.io.IOException
import java.net.InetAddress
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Media player controller backed by ExoPlayer.
 *
 * @param context      Context used for the player and UI thread access
 * @param view         must be a PlayerView
 * @param sessionId    Streaming session ID
 */
class ExoPlayerMediaPlayer(
    context: Context,
    view: View,
    private val sessionId: Int
) : MediaPlayerController, Handler.Callback, StreamingSessionModelListener {
    /**
     * Cache of AssetTracks built by loadSubtitles. A track's position in this list equals its
     * index in the factory's text tracks. The getters reload the cache whenever it is empty.
     */
    private val subtitleTracks: MutableList<AssetTrack> = ArrayList()
    /**
     * -1 means no text track is selected. loadSubtitles sets it to the index of the last text
     * track whose TrackInfo reports isSelected.
     */
    private var selectedSubtitleIndex = -1
    /**
     * Bound to the main looper, with this instance as the callback, so the progress timer's empty
     * messages reach handleMessage on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), this)
    /**
     * When false, handleRendererError reports nothing, whatever the renderer error is.
     */
    private var handleRendererErrors = true
    /**
     * Replaced whenever the metrics manager creates or reports a metrics object. It starts as an
     * empty instance tied to this player.
     */
    private var currentMetrics: TivoPlaybackMetrics = TivoPlaybackMetrics(this)
    /**
     * Null means no stream is chosen. resolveStreamUrl fills it only while it is null, and
     * release, errors and session release clear it, so the next resolve starts again from the
     * session's first URL.
     */
    private var videoUrl: String? = null
    /**
     * Receives UI callbacks such as media loaded, position changes, track lists and timed
     * metadata. It is assigned through setPlayerListener.
     */
    private var videoPlayerController: MediaPlayerListener? = null
    /**
     * Built by each playStream and ended in releaseMediaPlayer. While it is null,
     * updateStreamingVideoQualityMetrics does nothing.
     */
    private var metricsManager: PlaybackMetricsManagerApi? = null
    /**
     * Kept here so initPlayer can hand it to each new event logger, because a new logger is
     * created with every player.
     */
    private var bitrateListener: PlaybackEventLogger.DownloadListener? = null
    /**
     * Assigned by the event listener factory while the factory creates a player, and cleared in
     * releasePlayerInstance.
     */
    private var playbackEventLogger: PlaybackEventLogger? = null
    /**
     * Created on the first matching private-frame payload and reused for later payloads.
     */
    private var transcoderTimedMetaData: TimedMetaDataModel? = null
    /**
     * Bookmark in ms, copied from the session model at each playStream. It is used as the start
     * position only when shouldSeekToBookmark allows it.
     */
    private var savedBookmarkPosition = 0
    private var mOverlay: GeekStatsOverlay? = null
    /**
     * Last reason passed to pause, cleared by resume. APP_IS_IN_BACKGROUND keeps playStream from
     * setting playWhenReady and is not reapplied by onStreamingSessionModelReady. END_OF_CONTENT
     * is cleared on a user restart request.
     */
    private var mPauseReason: VideoPlayPauseReason? = null
    /**
     * Ticks every second once started. Null when stopped, which is what startHeartbeatIfNeeded
     * tests.
     */
    private var heartbeatTimer: Timer? = null

    // Set once playback of the stream has been started
    private var streamStarted = false
    /**
     * Notified by loadSubtitles every time it rebuilds the subtitle list.
     */
    private var ccAvailabilityListener: TrackLabels? = null
    /**
     * Cancelled and set to null by cancelProgressTimer, because a cancelled java.util.Timer cannot
     * schedule again. playStream therefore creates a new one.
     */
    private var progressTimer: Timer? = null
    /**
     * Posts an empty message to handler on each run, so the frame counters are read on the main
     * thread.
     */
    private var progressTimerTask: TimerTask? = null
    /**
     * Taken from the session's video player view model on the first initAudioTrackListModel call
     * and reused afterwards. For linear content it is cleared before each refill.
     */
    private var audioTrackList: AudioTrackList? = null
    /**
     * Set when the session is looked up. If it is still null then, trackAnalyticsEvent tries to
     * fetch it again from the session.
     */
    private var streamingAnalyticsModel: StreamingAnalyticsModel? = null
    /**
     * Refreshed from the session model each time buildDrmInfo runs.
     */
    private var drmConfiguration: MobileDrmConfiguration? = null
    private var streamingSessionModel: StreamingSessionModel? = null
    /**
     * Makes initSubtitleSelection apply the saved choice once per subtitle load. loadSubtitles
     * resets it to false.
     */
    private var subtitlesLoaded = false
    /**
     * Limits renderer error reports to one until the next first rendered frame clears it.
     */
    private var rendererErrorReported = false
    /**
     * Remembered so that initPlayer can apply it again to a newly created player.
     */
    private var videoDisabled = false
    private val context: Context
    private val playerView: PlayerView
    /**
     * Builds the display names used for audio track entries and subtitle AssetTracks.
     */
    private val trackNameProvider: TivoTrackNameProvider

    /**
     * SimpleExoPlayerFactory that creates and/or stores the ExoPlayer instance.
     */
    val playerFactory: SimpleExoPlayerFactory?

    /**
     * Get the current active ExoPlayer instance. This may return null, especially after errors.
     *
     * @return ExoPlayer or null when one is not set up.
     */
    var player: SimpleExoPlayer? = null
        /**
         * Only initPlayer assigns it and only releasePlayerInstance clears it.
         */
        private set

    /**
     * This class only sets it to true, in ExoTracksListener, when audio tracks exist but no
     * video-format track matches. While it is true, that check is skipped.
     */
    var isPendingSubtitleSelection = false

    /** Set when the audio sink reported it is dead (write error -6); the playback is retried. */
    var audioSinkDead = false

    /**
     * Alias of videoUrl. resolveStreamUrl writes through it.
     */
    var videoPath: String?
        get() = videoUrl
        set(videoPath) {
            videoUrl = videoPath
        }

    /**
     * The check runs before streamingSessionModel is looked up, so this error reaches the log and
     * the timer teardown but not a session model.
     */
    init {
        if (view !is PlayerView) {
            TivoLogger.error("ExoPlayer", " view must be a PlayerView view = $view")
            sendStreamError(
                StreamErrorEnum.PLAYER_STREAMING_NO_VIDEO_CONTROLLER,
                PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE,
                "view must be a PlayerView view = $view"
            )
        }
        TivoLogger.debug(
            "ExoPlayer",
            "Created ExoPlayer which only supports showing combined subs and CC list in UI"
        )
        this.context = context
        playerView = view as PlayerView
        // Every status from the factory's own error handling is routed here. IN_PROGRESS and
        // SUCCESS are only logged.
        playerFactory = SimpleExoPlayerFactory.Builder(context)
            .setPlaybackErrorHandlerListener { e: ExoPlaybackException, status: PlayerErrorHandlerListener.HandlingStatus ->
                when (status) {
                    PlayerErrorHandlerListener.HandlingStatus.IN_PROGRESS -> TivoLogger.debug(
                        "ExoPlayer", "playerErrorProcessed() - error: "
                                + e.message + " status: " + status
                    )

                    PlayerErrorHandlerListener.HandlingStatus.SUCCESS -> TivoLogger.debug(
                        "ExoPlayer", "playerErrorProcessed() - recovered from "
                                + e.message
                    )

                    PlayerErrorHandlerListener.HandlingStatus.FAILED -> {
                        TivoLogger.debug("ExoPlayer", "playerErrorProcessed() - failed " + e.message)
                        // When the factory could not recover, the exception goes to the shared
                        // PlayerErrorHandler together with this instance.
                        PlayerErrorHandler.instance.onPlayerError(context, e, this@ExoPlayerMediaPlayer)
                    }

                    PlayerErrorHandlerListener.HandlingStatus.WARNING -> {
                        TivoLogger.debug("ExoPlayer", "playerErrorProcessed() - warning " + e.message)
                        // Warnings are treated as possible renderer format problems and go to the
                        // one-time renderer error report.
                        handleRendererError(e)
                    }

                    else -> {}
                }
            }
            .setEventListenerFactory(object : SimpleExoPlayerFactory.EventListenerFactory {
                // The factory calls this while building a player. The stored logger lets
                // initPlayer attach bitrateListener and lets releasePlayerInstance detach it.
                override fun createEventLogger(trackSelector: MappingTrackSelector): AnalyticsListener {
                    playbackEventLogger = PlaybackEventLogger(trackSelector, this@ExoPlayerMediaPlayer)
                    return playbackEventLogger!!
                }
            })
            .setUserAgentPrefix(buildUserAgent())
            .build()
        // Needed by loadSubtitles and initAudioTrackListModel, so it must be set before any track
        // callback.
        trackNameProvider = TivoTrackNameProvider(context)
        // Looks up the session and registers this instance as its listener. A negative id leaves
        // the model null; an id with no session reports FAILED_TO_CREATE_SESSION.
        initStreamingSessionModel(sessionId)
    }

    /**
     * Releases the player and restarts playback on the UI thread.
     */
    fun resetAndRestartPlayback() {
        TivoLogger.error("ExoPlayer", "resetAndRestartPlayback")
        // Release clears videoUrl, so resolveStreamUrl takes the session's first streaming URL
        // again. playStream then builds a fresh player, because release left player null.
        runOnUi(Runnable {
            releaseMediaPlayer()
            resolveStreamUrl()
        })
    }

    /**
     * Applies the subtitle index saved in preferences, once per subtitle load. Example: with a
     * saved 1 and three text tracks where track 1 is CEA-608, onSubtitleChanged(1) selects it and
     * stores 1 again. If track 1 is not a caption track, or the saved value is -1, the text
     * renderer is turned off. A saved index at or past the track count leaves the renderer as it
     * is.
     */
    fun initSubtitleSelection() {
        if (!subtitlesLoaded) {
            subtitlesLoaded = true
            val textTracks = playerFactory!!
                .availableTextTracks
            val savedIndex =
                AppModels.getSharedPreferences().getInt(PreferenceKeys.PREFERENCE_SUBTITLE_SELECTION_INDEX_KEY, -1)
            TivoLogger.info("ExoPlayer", "saved text track index $savedIndex")
            if (savedIndex >= 0) {
                if (textTracks.size > savedIndex) {
                    val savedTrack = textTracks[savedIndex]
                    if (savedTrack != null && isCaptionMimeType(savedTrack.format.sampleMimeType)) {
                        onSubtitleChanged(savedIndex)
                    } else {
                        setRendererEnabled(C.TRACK_TYPE_TEXT, shouldDisable = true)
                    }
                }
            } else {
                setRendererEnabled(C.TRACK_TYPE_TEXT, shouldDisable = true)
            }
        }
    }

    /**
     * Reports to the session model when one exists, then tears down. The heartbeat stops at once,
     * the player release is posted to the UI thread, and videoUrl is cleared before that release
     * runs.
     */
    fun sendStreamError(
        error: StreamErrorEnum, errorCode: Int,
        debugMessage: String
    ) {
        TivoLogger.error(
            "ExoPlayer",
            " ***** PLAYBACK ****  sendStreamError = " + error + " errorCode=" + errorCode + " message=" + debugMessage
        )
        val streamingSessionModel = streamingSessionModel
        streamingSessionModel?.onVideoPlayerErrorEvent(error, errorCode, debugMessage)
        stopHeartbeat()
        onStreamingStopped()
        videoUrl = null
    }

    /**
     * Sets the bitrate listener that is passed to the event logger when the player is created.
     *
     * @param listener listener for download updates
     */
    fun setBitrateListenerValue(listener: PlaybackEventLogger.DownloadListener?) {
        bitrateListener = listener
    }

    /**
     * False makes handleRendererError ignore every renderer error, including the first one.
     */
    fun setHandleRendererErrors(handleRendererErrors: Boolean) {
        this.handleRendererErrors = handleRendererErrors
    }

    /**
     * Use this listener to monitor and respond to changes in the player.
     *
     * @return MediaPlayerListener to call for UI updates
     */
    fun getPlayerListener(): MediaPlayerListener? {
        return videoPlayerController
    }

    /**
     * Sets the bitrate listener and passes it to the current event logger.
     *
     * @param bitrateListener listener for download updates
     */
    fun setBitrateListener(bitrateListener: PlaybackEventLogger.DownloadListener) {
        // Unlike setBitrateListenerValue, this also passes the listener to the logger of the
        // current player. The other method only stores it for the next player.
        this.bitrateListener = bitrateListener
        if (playbackEventLogger != null) {
            playbackEventLogger!!.setDownloadListener(bitrateListener)
        }
    }

    /**
     * Callback for when user selects an audio track in the UI.
     *
     * @param index Selected audio track index.
     * @return True if the audio track was successfully set.
     */
    override fun onAudioTrackChanged(index: Int): Boolean {
        TivoLogger.debug("ExoPlayer", "onAudioTrackChanged $index")
        // The index counts positions in filteredAudioTracks, the same list initAudioTrackListModel
        // used when it built the names shown to the user.
        return toggleAudioDescription(index)
    }

    override fun setCcAvailabilityListener(videoPlayerCCAvailbilityListener: TrackLabels) {
        this.ccAvailabilityListener = videoPlayerCCAvailbilityListener
    }

    /**
     * Binds the overlay to the player and trick-play control that exist at the time of the call,
     * so it belongs after playStream has created the player.
     */
    fun attachGeekStatsOverlay(view: View?) {
        mOverlay = GeekStatsOverlay(view, context)
        mOverlay!!.setPlayer(player, playerFactory!!.currentTrickPlayControl)
    }

    /**
     * The index counts positions in subtitleTracks. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun getSubtitleAtIndex(index: Int): AssetTrack {
        if (subtitleTracks.size == 0) {
            loadSubtitles(false)
        }
        TivoLogger.debug("ExoPlayer", "getSubtitleAtIndex at $index ${subtitleTracks[index]}")
        return subtitleTracks[index]
    }

    /**
     * Get the current StreamingSessionModel. This may return null.
     *
     * @return StreamingSessionModel or null when one is not set up.
     */
    fun getStreamingSessionModel(): StreamingSessionModel? {
        return streamingSessionModel
    }

    /**
     * Only an Activity context can post to its UI thread here. With any other context the action
     * is dropped, so release, restart, pause and resume requests that go through this method do
     * nothing.
     */
    private fun runOnUi(action: Runnable) {
        if (context is Activity) {
            (context as Activity).runOnUiThread(action)
        }
    }

    /**
     * Releases through the factory first, then drops this class's own references. Timers,
     * diagnostics and metrics sessions are stopped even when no player existed. videoUrl is
     * cleared so a later resolve picks the session's first URL again.
     */
    private fun releaseMediaPlayer() {
        if (playerFactory != null && playerFactory.currentPlayer != null) {
            playerFactory.releasePlayer()
            releasePlayerInstance()
        }
        stopHeartbeat()
        cancelProgressTimer()
        val diagnosticsModel = diagnosticsModel
        diagnosticsModel?.pause()
        videoUrl = null
        if (metricsManager != null) {
            metricsManager!!.endAllSessions()
        }
        metricsManager = null
        TivoLogger.info("ExoPlayer", " ***** PLAYBACK **** MediaPlayer is released.")
    }

    /**
     * Expects playbackEventLogger to be set whenever player is. That holds because the factory
     * creates the logger while it builds each player.
     */
    private fun releasePlayerInstance() {
        // remove analytics listeners from player
        if (player != null) {
            player!!.removeAnalyticsListener(playbackEventLogger!!)
        }
        playbackEventLogger = null
        player = null
    }

    /**
     * Picks the DRM descriptor from the session's mobile DRM configuration. The VERIMATRIX type
     * gives VcasDrmInfo with the server URL, device id and a storage path. The WIDEVINE type gives
     * WidevineDrmInfo with the server URL and, when a header name and value both exist, one custom
     * header. Any other type, and a missing configuration, give TivoCryptDrmInfo with the
     * session's wbKey. The session model must be non-null.
     */
    private fun buildDrmInfo(): DrmInfo {
        var serverUrl: String?
        drmConfiguration = streamingSessionModel!!.mobileDrmConfiguration
        if (drmConfiguration != null && drmConfiguration!!.mobileDrmServerType == WatchVideoDrmType.VERIMATRIX) {
            TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** buildDrmInfo DRM : VERIMATRIX")

            // Get the device ID of the box we are playing on
            val deviceUid = DeviceAndroidJava.getDeviceUniqueIdentifier()
            serverUrl = drmConfiguration!!.mobileDrmServerUrl

            // The storage path starts as the demoVR directory path, or null. It keeps that value
            // only if the canonical path of the VCAS directory below cannot be read.
            val debugVcasDir = context.getExternalFilesDir("/demoVR")
            var debugFolderPath: String? = null
            if (debugVcasDir != null) {
                debugFolderPath = debugVcasDir.path
            }
            var vcasStoragePath = debugFolderPath
            // getExternalFilesDir returns null when shared storage is unavailable, and the
            // non-null assertion then throws at this point.
            val vcasStorageDir = context.getExternalFilesDir("VCAS")!!
            if (!vcasStorageDir.exists()) {
                vcasStorageDir.mkdirs()
            }
            try {
                vcasStoragePath = vcasStorageDir.canonicalPath
            } catch (e: IOException) {
                TivoLogger.exception("ExoPlayer", "Failed to open VCAS storage directory.", e)
            }
            return VcasDrmInfo(serverUrl, deviceUid, vcasStoragePath, false)
        } else if (drmConfiguration != null && drmConfiguration!!.mobileDrmServerType == WatchVideoDrmType.WIDEVINE) {
            TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** buildDrmInfo DRM : WIDEVINE")
            val headerName = drmConfiguration?.mobileDrmCustomHeaderName
            // The header value is looked up using the header name, so both are null or only the
            // value is null when the configuration has no entry.
            val headerValue = drmConfiguration?.getMobileDrmCustomHeaderValue(headerName)
            return if (headerName != null && headerValue != null) {
                serverUrl = drmConfiguration?.mobileDrmServerUrl
                val headers = mapOf(headerName to headerValue)
                WidevineDrmInfo(serverUrl, headers, true)
            } else {
                serverUrl = drmConfiguration?.mobileDrmServerUrl
                val headers: Map<String, String> = emptyMap()
                WidevineDrmInfo(serverUrl, headers, true)
            }
        }
        // fall back to TivoCrypt
        TivoLogger.debug("ExoPlayer", "buildDrmInfo DRM : TIVOCRYPT")
        // The same device id call as in the VCAS branch supplies the device argument for this
        // descriptor.
        val wbKey: String? =
            streamingSessionModel!!.wbKey
        // Get the device ID of the box we are playing on
        val deviceUid = DeviceAndroidJava.getDeviceUniqueIdentifier()
        return TivoCryptDrmInfo(context, wbKey, deviceUid)
    }

    /**
     * The boolean is a disable flag: true turns off the renderer for the track type, false turns
     * it on. Nothing happens without a player, so a setting made before one exists must be applied
     * again later, as initPlayer does for video.
     */
    private fun setRendererEnabled(trackType: Int, shouldDisable: Boolean) {
        TivoLogger.debug("ExoPlayer", "trackType $trackType rendering is now ${!shouldDisable}")
        player ?: return
        playerFactory?.setRendererState(playerFactory.rendererIndexOfType(trackType), shouldDisable)
    }

    // Returns 0 to indicate success, 1 if root detection is ignored, 2 if the
    // device is rooted and the error has been sent, or 3 if the tivoCrypt
    // library could not be loaded.
    private fun checkRootedDevice(): Int {
        // A fatal result sends STREAMING_ROOTED_DEVICE with the raw result code and the device
        // info text. playStream stops on 2 or 3 and continues on 0 or 1.
        val detector = RootDetector
        if (detector.loadLibrary("tivoCrypt") { TivoCryptSsUtil.loadLibrary("tivoCrypt") }) {
            val resultCode = detector.getRootDetectionResult()
            if (TivoCryptSsUtil.isRootDeviceDetectionFatal(resultCode)) {
                val error = StreamErrorEnum.STREAMING_ROOTED_DEVICE
                val info = RootDetectionInfo.getRootDetectedDeviceInfo(resultCode)
                sendStreamError(error, resultCode, info)
                return 2
            } else if (TivoCryptSsUtil.isRootDeviceDetectionIgnored(resultCode)) {
                TivoLogger.warn("ExoPlayer", "Root detection ignored: resultCode: $resultCode")
                return 1
            }
            return 0
        } else {
            sendStreamError(
                StreamErrorEnum.VIDEO_LIB_INIT_FAILED, PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE,
                "Can't load native player library"
            )
            return 3
        }
    }

    /**
     * Available audio tracks narrowed to those the renderers support, or an empty list when there
     * is no factory or it returns null. Audio indices passed in from the UI refer to this list.
     */
    private val filteredAudioTracks: List<TrackInfo>
        get() {
            val audioRenderer = playerFactory
            val trackList = if (audioRenderer == null) null
            else audioRenderer.getTracksFilteredForRendererSupport(audioRenderer.availableAudioTracks)
            return trackList ?: ArrayList()
        }

    /**
     * Only content that is both non-linear and seekable starts at the bookmark. Linear content,
     * unseekable content and a missing view model all return false, which playStream turns into a
     * start position of -1.
     */
    private fun shouldSeekToBookmark(): Boolean {
        TivoLogger.debug("ExoPlayer", " seekToBookmarkBeforePreparingPlayer")
        var seekOnStart = false
        val videoPlayerModel = streamingSessionModel?.videoPlayerViewModel
        if (videoPlayerModel != null) {
            if (!videoPlayerModel.isLinear && videoPlayerModel.isSeekable) {
                seekOnStart = true
                TivoLogger.info(
                    "ExoPlayer",
                    " ***** PLAYBACK **** Seek to saved Pause Point $savedBookmarkPosition"
                )
            }
        }
        return seekOnStart
    }

    private val textTrackCount: Int
        get() {
            // Zero when the factory reports no text track list. loadSubtitles compares this count
            // with the cache size.
            val textTracks = playerFactory!!.availableTextTracks
            return if (textTracks == null) 0 else textTracks.size
        }

    /**
     * Keeps the tracks that isTrackFormatSupported accepts, which means formats that are video by
     * sample MIME type or by codec string.
     */
    private val matchingTrackInfos: List<TrackInfo>?
        get() = playerFactory?.getMatchingAvailableTrackInfo { format: Format? -> isTrackFormatSupported(format) }

    /**
     * For linear content, adds up the durations of all timeline windows and converts microseconds
     * to ms. Example: two windows of 1,800,000,000 µs give 3,600,000 ms. The result is 0 for
     * non-linear content, with no player, or with an empty timeline.
     */
    private val linearDuration: Long
        get() {
            var duration: Long = 0
            val streamingSessionModel = streamingSessionModel
            if (streamingSessionModel != null && streamingSessionModel.videoPlayerViewModel.isLinear) {
                val player = player
                if (player != null) {
                    val timeline = player.currentTimeline
                    if (!timeline.isEmpty) {
                        var windowDuration: Long = 0
                        val window = Timeline.Window()
                        for (i in 0 until timeline.windowCount) {
                            timeline.getWindow(i, window)
                            windowDuration += window.durationUs
                        }
                        duration = C.usToMs(windowDuration)
                    }
                }
            }
            return duration
        }

    /**
     * Gets the AssetTracks for all Closed Captions sources.
     *
     * @return a non-null but possibly empty list of AssetTracks
     */
    private val closedCaptions: List<AssetTrack>
        get() {
            val closedCaptions: MutableList<AssetTrack> = ArrayList()
            for (subtitle in subtitles) {
                if (subtitle.isClosedCaption) {
                    closedCaptions.add(subtitle)
                }
            }
            TivoLogger.debug("ExoPlayer", "getClosedCaptions = $closedCaptions")
            return closedCaptions
        }

    /**
     * An index past the end is ignored without notice. The text renderer has to be turned back on
     * first, because choosing -1 in onSubtitleChanged disables the whole renderer, not just one
     * track.
     */
    private fun selectSubtitle(index: Int) {
        TivoLogger.debug("ExoPlayer", "setSubtitles : $index")
        val textTracks = playerFactory!!.availableTextTracks
        val tracks: List<TrackInfo> = ArrayList(textTracks)
        if (index < tracks.size) {
            // Enable the text renderer before selecting the track.
            setRendererEnabled(C.TRACK_TYPE_TEXT, false)
            playerFactory.selectTrack(tracks[index])
        }
    }

    /**
     * Stops any running heartbeat first, so calling this twice never leaves two timers. Each tick,
     * starting after one second and then every second, runs on the UI thread. It reports the
     * position to the listener while playing or paused, and to the session only while playing.
     */
    private fun startHeartbeat() {
        stopHeartbeat()
        TivoLogger.debug("ExoPlayer", "startHeartBeat method - starting heartbeat...")
        heartbeatTimer = Timer()
        val heartbeatTask: TimerTask = object : TimerTask() {
            override fun run() {
                // Ensures the following code is executed on the UI thread
                runOnUi(Runnable {
                    if (isPlaying() || isPaused()) {
                        val position = getCurrentPosition()
                        updatePlayerTime()
                        val playerController = getPlayerListener()
                        playerController?.onPlaybackPositionChanged(position)
                        if (isPlaying()) {
                            val streamingModel = getStreamingSessionModel()
                            streamingModel?.onCurrentPlayTime(position, getDuration().toDouble())
                        }
                    } else {
                        TivoLogger.debug("ExoPlayer", "ignoring heartbeat because not in playing or paused state")
                    }
                })
            }
        }
        heartbeatTimer?.scheduleAtFixedRate(heartbeatTask, 1000, 1000)
    }

    /**
     * The debug buffer preferences hold seconds as text. An empty or non-numeric value raises
     * NumberFormatException and stays 0, which means the factory's own load control is used.
     * Example: max "30" and min "" give buffer durations of 30000, 30000, 2500 and 5000 ms, since
     * the max preference sets both the minimum and maximum buffer. A negative value such as "-5"
     * also falls back to the defaults.
     */
    private fun createPlayer(useExtensionRenderers: Boolean = false): SimpleExoPlayer {
        val maxBufferS =
            AppModels.getSharedPreferences().getString(context.getString(R.string.BUFFERING_MAX_DURATION_PREF_KEY), "")
        val minBufferS =
            AppModels.getSharedPreferences().getString(context.getString(R.string.BUFFERING_MIN_DURATION_TO_PLAY_PREF_KEY), "")
        var debugMaxBufferDuration = 0 //defaults to 50 seconds if not set
        var debugMinBufferToPlay = 0  // defaults to 2.5 seconds (per download path) to 5 seconds (for seeks and resume)
        try {
            debugMaxBufferDuration = Integer.valueOf(maxBufferS) * 1000
        } catch (ignored: NumberFormatException) {
        }
        try {
            debugMinBufferToPlay = Integer.valueOf(minBufferS) * 1000
        } catch (ignored: NumberFormatException) {
        }
        TivoLogger.debug("ExoPlayer", "getPlayerInstance debugMaxBufferDuration: $debugMaxBufferDuration")
        TivoLogger.debug("ExoPlayer", "getPlayerInstance debugMinBufferToPlay: $debugMinBufferToPlay")
        val returnPlayer: SimpleExoPlayer
        if (debugMaxBufferDuration > 0 || debugMinBufferToPlay > 0) {
            TivoLogger.debug("ExoPlayer", "getPlayerInstance applying buffer values")
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    if (debugMaxBufferDuration > 0) debugMaxBufferDuration else 50000,
                    // use debugMaxBufferDuration setting if present, otherwise use default
                    if (debugMaxBufferDuration > 0) debugMaxBufferDuration else 50000,
                    if (debugMinBufferToPlay > 0) debugMinBufferToPlay else 2500,
                    if (debugMinBufferToPlay > 0) debugMinBufferToPlay else 5000
                ).build()
            returnPlayer = playerFactory!!.createPlayer(useExtensionRenderers, false, loadControl)
        } else {
            returnPlayer = playerFactory!!.createPlayer(useExtensionRenderers, false)
        }
        return returnPlayer
    }

    /**
     * Cancels both the timer and its task and clears both fields. Java timers cannot be reused
     * once cancelled, so playStream always schedules on a new Timer.
     */
    private fun cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer!!.cancel()
        }
        progressTimer = null
        if (progressTimerTask != null) {
            progressTimerTask!!.cancel()
        }
        progressTimerTask = null
    }

    /*
     ** Stops the heartbeat timer.
     */
    private fun stopHeartbeat() {
        TivoLogger.debug("ExoPlayer", "stopHeartBeat - stopping heartbeat...")
        if (heartbeatTimer != null) {
            heartbeatTimer!!.cancel()
            heartbeatTimer = null
        }
    }

    /**
     * The complement of closedCaptions: subtitle tracks whose MIME type is not CEA-608 or CEA-708.
     */
    private val selectableSubtitles: List<AssetTrack>
        get() {
            val selectable: MutableList<AssetTrack> = ArrayList()
            for (subtitle in subtitles) {
                if (!subtitle.isClosedCaption) {
                    selectable.add(subtitle)
                }
            }
            TivoLogger.debug("ExoPlayer", "getSelectableSubtitles = $selectable")
            return selectable
        }

    /**
     * Records the button press for analytics only. The actual pause or resume is done separately
     * by pause or resume.
     */
    override fun onPlayPauseButton(paused: Boolean) {
        trackAnalyticsEvent(
            TrackerActions.BUTTON_CLICK,
            if (paused) MediaButtons.PAUSE_BUTTON else MediaButtons.PLAY_BUTTON
        )
    }

    /**
     * Resumes playback of the current player on the UI thread.
     */
    override fun onResumeStreaming() {
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** onResumeStreaming mPlayer = $player")
        // Resumes by setting playWhenReady only. Unlike resume, it does not clear mPauseReason or
        // notify the session or analytics.
        runOnUi(Runnable {
            if (player != null) {
                player!!.playWhenReady = true
            }
        })
    }

    /**
     * Reloads from the factory whenever the cache is empty, so a stream with no text tracks asks
     * the factory again on every call.
     */
    override fun getSubtitlesCount(): Int {
        if (subtitleTracks.size == 0) {
            loadSubtitles(false)
        }
        TivoLogger.debug("ExoPlayer", "getSubtitlesCount = ${subtitleTracks.size}")
        return subtitleTracks.size
    }

    /**
     * Maps ExoPlayer's renderer format support values to error codes.
     * @param errorCode format support value
     * @return one of the codes from PlaybackErrorCode
     */
    private fun mapFormatSupportToErrorCode(errorCode: Int): Int {
        // Format support values not listed here, including supported formats, map to
        // NO_ERROR_CODE_AVAILABLE.
        return when (errorCode) {
            RendererCapabilities.FORMAT_UNSUPPORTED_TYPE -> PlaybackErrorCode.FORMAT_UNSUPPORTED_TYPE
            RendererCapabilities.FORMAT_UNSUPPORTED_SUBTYPE -> PlaybackErrorCode.FORMAT_UNSUPPORTED_SUBTYPE
            RendererCapabilities.FORMAT_UNSUPPORTED_DRM -> PlaybackErrorCode.FORMAT_UNSUPPORTED_DRM
            RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES -> PlaybackErrorCode.FORMAT_EXCEEDS_CAPABILITIES
            else -> PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE
        }
    }

    /**
     * Gets the avilable subtitles, will load them from player if needed.
     *
     * @return a non-null but possibly empty list of AssetTracks
     */
    private val subtitles: List<AssetTrack>
        get() {
            // The same reload-on-empty rule as the other subtitle getters. The returned list is
            // the live cache, not a copy.
            if (subtitleTracks.size == 0) {
                loadSubtitles(false)
            }
            return subtitleTracks
        }

    /**
     * Only linear content is updated. The end time is windowStart − position + linearDuration, and
     * windowStartTimeMs already includes the position. Example: window start 1,000,000 ms and
     * position 5,000 give 1,005,000. The end is then 1,005,000 − 5,000 + 3,600,000 = 4,600,000 ms,
     * and cached content spans 1,000,000 to 4,600,000. Without a window start, the current
     * wall-clock time is used as the end.
     */
    private fun updatePlayerTime() {
        val videoPlayerModel = streamingSessionModel?.videoPlayerViewModel
        if (videoPlayerModel != null && videoPlayerModel.isLinear) {
            val linearDuration = linearDuration
            val relativeLiveMs = getCurrentPosition().toLong()
            val currentWindowStartMs = windowStartTimeMs
            val endTimeInMs =
                if (currentWindowStartMs > 0) currentWindowStartMs - relativeLiveMs + linearDuration else Calendar.getInstance().timeInMillis

            // seek back to the start when the position falls before it
            if (videoPlayerModel.isSeekable && !isPlaying() && relativeLiveMs < 0) {
                // Passed as neither a user action nor a scrub, so no seek event or analytics is
                // sent for this correction.
                seekTo(0, false, false)
            }
            videoPlayerModel.updateCachedContent(endTimeInMs.toDouble() - linearDuration, endTimeInMs.toDouble())
            // Player time is the model's timeline start, plus its non-seekable start part, plus
            // the position in the stream.
            val currentPlayerTimestamp: Double =
                videoPlayerModel.timelineStart + videoPlayerModel.nonSeekableStartPart + relativeLiveMs
            videoPlayerModel.updateCurrentPlayerTime(currentPlayerTimestamp)
            // Only a VideoPlayerActivity context gets the player time pushed to it directly.
            if (context is VideoPlayerActivity) {
                (context as VideoPlayerActivity).setPlayerTime(currentPlayerTimestamp.toLong())
            }
        }
    }

    /**
     * The current window's wall-clock start plus the current position. It falls back to 0 when the
     * timeline is empty or the start is C.TIME_UNSET. A player must exist; updatePlayerTime only
     * calls this from the heartbeat while playing or paused.
     */
    private val windowStartTimeMs: Long
        get() = if (player!!.currentTimeline.isEmpty) // timeline shouldn't be empty while playing live content
            0 else player!!.currentTimeline
            .getWindow(player!!.currentWindowIndex, Timeline.Window())
            .windowStartTimeMs.let { windowStartTimeMs: Long ->
                if (windowStartTimeMs == C.TIME_UNSET) null else windowStartTimeMs
            }?.plus(getCurrentPosition()) ?: 0

    /**
     * Gets or creates the current metrics from the manager and refreshes them from live stats. It
     * then copies codec, HDR, bitrate and format summary into the diagnostics model on
     * Dispatchers.Default. The content host is resolved there, because InetAddress.getByName may
     * do a network lookup.
     */
    private fun updateStreamingVideoQualityMetrics() {
        TivoLogger.debug("ExoPlayer", "updateStreamingVideoQualityMetrics")
        if (metricsManager != null) {
            val currentMetrics: PlaybackMetrics?
            currentMetrics = metricsManager!!.createOrReturnCurrent()
            if (currentMetrics != null) {
                // The cast holds because createEmptyPlaybackMetrics, set up in playStream, only
                // ever hands the manager TivoPlaybackMetrics.
                this.currentMetrics = currentMetrics as TivoPlaybackMetrics
                val currentPlayer = player
                var trackedIpAddress: String? = null
                if (currentPlayer != null) {
                    val mediaItem = currentPlayer.currentMediaItem
                    if (mediaItem != null && mediaItem.playbackProperties != null) {
                        val uri = mediaItem.playbackProperties!!.uri
                        // Only the host part of the media item's URI is kept. It is turned into an
                        // address later, off the calling thread.
                        trackedIpAddress = uri?.host
                    }
                }
                metricsManager?.updateFromCurrentStats(this.currentMetrics)
                val pm = currentMetrics
                GlobalScope.launch(Dispatchers.Default) {
                    val diagnosticsModel = diagnosticsModel
                    if (diagnosticsModel != null) {
                        diagnosticsModel.setHdrType(pm.getColorTransferFormat())
                        diagnosticsModel.setAudioCodec(pm.getAudioCodec())
                        diagnosticsModel.setVideoCodec(pm.getVideoCodec())
                        // The average is scaled by one million for the bps setter. Example: 4.5
                        // becomes 4,500,000.
                        diagnosticsModel.setConnectionSpeedBps((pm.avgNetworkBitrate * 1000 * 1000).toInt())
                        diagnosticsModel.setObservedBitrate(pm.avgVideoBitrate.toInt())
                        diagnosticsModel.setProfilePlayingTime(pm.getVideoFormatSummary())
                        diagnosticsModel.setAvgNetworkBitrate(pm.avgNetworkBitrate)
                        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
                        diagnosticsModel.setNetworkBitrate(bandwidthMeter.bitrateEstimate)
                        if (trackedIpAddress != null) {
                            try {
                                diagnosticsModel.setLastContentIp(InetAddress.getByName(trackedIpAddress).hostAddress)
                            } catch (e: Exception) {
                                TivoLogger.error("ExoPlayer", "Last Content Ip fetch failed : ${e.message}")
                            }
                        }
                        TivoLogger.info(
                            "ExoPlayer",
                            "playbackMetrics networkBitrate: " + diagnosticsModel.getNetworkBitrate() / 1000000 + " Mbps" + "avgNetworkBitrate: " + diagnosticsModel.getAvgNetworkBitrate() + " Mbps"
                        )
                    }
                }
            }
        }
    }

    private fun isCaptionMimeType(mimeType: String?): Boolean {
        // This is a substring test, so a MIME type that contains either CEA type, with extra
        // parameters, still counts as a caption.
        return mimeType != null && (mimeType.contains("application/cea-608") || mimeType.contains("application/cea-708"))
    }

    /**
     * Return true if the format is a video format.
     *
     * @param format object of data format extract
     * @return true if its video, else false.
     */
    private fun isTrackFormatSupported(format: Format?): Boolean {
        // A null format has no MIME type and no codecs, so both checks fail and the method returns
        // false.
        val type = MimeTypes.getTrackType(format?.sampleMimeType)
        val mimeType = MimeTypes.getVideoMediaMimeType(format?.codecs)
        return type == C.TRACK_TYPE_VIDEO || mimeType != null // isVideoFormat
    }

    /**
     * Pauses playback and records the reason.
     *
     * @param pauseReason Why playback is paused.
     */
    override fun pause(pauseReason: VideoPlayPauseReason) {
        // Records the reason and stops playback. It pauses diagnostics and marks the trick-play
        // speed as PAUSE, tells the session the pause position, and tracks MEDIA_PAUSE with the
        // reason.
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** MediaPlayer pause for reason $pauseReason")
        mPauseReason = pauseReason
        player?.playWhenReady = false
        val diagnosticsModel = diagnosticsModel
        diagnosticsModel?.pause()
        val diagnosticsModel1 = this.diagnosticsModel
        diagnosticsModel1?.trickplayChange(VideoPlaybackSpeed.PAUSE)
        TivoLogger.debug("ExoPlayer", "mStreamingSessionModel.pause at Position: " + getCurrentPosition())
        if (streamingSessionModel != null) {
            streamingSessionModel!!.pause(getCurrentPosition())
        }
        if (streamingAnalyticsModel != null) {
            streamingAnalyticsModel!!.trackMediaEvents(TrackerActions.MEDIA_PAUSE, pauseReason)
        }
    }

    /**
     * Only content that is not pausable has playWhenReady cleared here. Pausable content keeps its
     * state. The heartbeat stops in both cases, and MEDIA_PAUSE is tracked with the background
     * reason.
     */
    override fun onVideoScreenBackground() {
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** videoScreenBackground")
        val videoPlayerModel = streamingSessionModel?.videoPlayerViewModel
        if (videoPlayerModel != null && !videoPlayerModel.isPausable) {
            val player = player
            if (player != null) {
                player.playWhenReady = false
            }
        }
        if (streamingAnalyticsModel != null) {
            streamingAnalyticsModel!!.trackMediaEvents(TrackerActions.MEDIA_PAUSE, VideoPlayPauseReason.APP_IS_IN_BACKGROUND)
        }
        stopHeartbeat()
    }

    override fun getCurrentPosition(): Int {
        // The player position in ms, narrowed to Int. It is 0 when no player exists.
        return if (player == null) 0 else player!!.currentPosition.toInt()
    }

    /**
     * Linear content reports the summed window durations from linearDuration. Other content
     * reports the player's own duration, narrowed to Int.
     */
    override fun getDuration(): Int {
        player ?: return 0
        val videoPlayerModel = streamingSessionModel?.videoPlayerViewModel
        val duration = if (videoPlayerModel != null && videoPlayerModel.isLinear) {
            linearDuration
        } else {
            player!!.duration
        }
        return duration.toInt()
    }

    override fun getVideoPlayerAudioTrackModel(): AudioTrackList? {
        return audioTrackList
    }

    /**
     * Refreshes the quality metrics before every event. BUTTON_CLICK and MEDIA_SCRUB are sent as
     * user actions with the button. All other actions are sent as media events without a pause
     * reason.
     */
    fun trackAnalyticsEvent(mediaAction: TrackerActions, mediaButtons: MediaButtons?) {
        TivoLogger.info(
            "ExoPlayer",
            " trackAnalyticsEvent mediaAction " + mediaAction + " mediaButtons " + mediaButtons
        )
        updateStreamingVideoQualityMetrics()
        if (streamingAnalyticsModel == null) {
            streamingAnalyticsModel = if (streamingSessionModel != null) streamingSessionModel!!.streamingAnalyticsModel else null
        }
        when (mediaAction) {
            TrackerActions.BUTTON_CLICK, TrackerActions.MEDIA_SCRUB -> if (streamingAnalyticsModel != null) {
                streamingAnalyticsModel!!.trackUserActionMediaEvents(mediaAction, mediaButtons)
            }
            else -> if (streamingAnalyticsModel != null) {
                streamingAnalyticsModel!!.trackMediaEvents(mediaAction, null)
            }
        }
    }

    override fun onStreamingSessionModelReady() {
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** onStreamingSessionModelReady mPlayer = $player")
        // Starts the stream first and then applies any earlier pause again. A background pause is
        // not applied here, because playStream already left playWhenReady unset for that reason.
        runOnUi(Runnable {
            resolveStreamUrl()
            val pauseReason = mPauseReason
            if (pauseReason != null && pauseReason != VideoPlayPauseReason.APP_IS_IN_BACKGROUND) {
                TivoLogger.debug("ExoPlayer", "onStreamingSessionModelReady pause $pauseReason")
                pause(pauseReason)
            }
        })
    }

    fun trackApplicationEvent(appStatus: AppStatus) {
        TivoLogger.info("ExoPlayer", " trackApplicationEvent from ExoPlayer appStatus $appStatus")
        if (streamingAnalyticsModel != null) {
            streamingAnalyticsModel!!.trackApplicationEvent(appStatus)
        }
    }

    /**
     * Resumes content that is not pausable. If playStream has never got past its checks, it clears
     * the pause reason and tries the whole start again, so an old background pause no longer holds
     * playback.
     */
    override fun onVideoScreenForeground() {
        TivoLogger.debug(
            "ExoPlayer",
            " ***** PLAYBACK ****  videoScreenForeground mPauseReason $mPauseReason"
        )
        val videoPlayerModel = streamingSessionModel?.videoPlayerViewModel
        if (videoPlayerModel != null && !videoPlayerModel.isPausable) {
            val player = player
            if (player != null) {
                player.playWhenReady = true
            }
        }
        if (!streamStarted) {
            mPauseReason = null
            resolveStreamUrl()
        }
    }

    /**
     * Picks the session's first streaming URL only when none is set and the session has at least
     * one. A null URL reports PLAYER_ERROR_OPENING_URL. playStream still runs afterwards and
     * returns at its URL check.
     */
    private fun resolveStreamUrl() {
        val sessionModel = streamingSessionModel
        if (sessionModel != null && videoPath == null) {
            if (sessionModel.geStreamingUrlCount() > 0) {
                videoPath = sessionModel.selectStreamingUrl(0)
            }
        }
        if (videoUrl == null) {
            sendStreamError(
                StreamErrorEnum.PLAYER_ERROR_OPENING_URL,
                PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE,
                "failed to create streaming session, strVideoPath is null"
            )
        }
        TivoLogger.debug("ExoPlayer", "VideoUrlPath = $videoUrl")
        playStream()
    }

    // Reports unsupported renderer formats once, when renderer error handling is enabled
    private fun handleRendererError(e: ExoPlaybackException) {
        if (e.type == ExoPlaybackException.TYPE_RENDERER && handleRendererErrors && !rendererErrorReported) {
            val support = e.rendererFormatSupport
            // Support values not listed below leave rendererErrorReported unset, so a later
            // renderer error can still be reported.
            when (support) {
                RendererCapabilities.FORMAT_UNSUPPORTED_TYPE,
                RendererCapabilities.FORMAT_UNSUPPORTED_SUBTYPE,
                RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES -> {
                    sendStreamError(
                        StreamErrorEnum.HW_CODEC_NOT_SUPPORTED,
                        mapFormatSupportToErrorCode(support),
                        "Hardware codec is not supported."
                    )
                    rendererErrorReported = true
                }
                RendererCapabilities.FORMAT_UNSUPPORTED_DRM -> {
                    sendStreamError(
                        StreamErrorEnum.STREAMING_FORMAT_UNSUPPORTED_DRM,
                        mapFormatSupportToErrorCode(support),
                        "Unsupported DRM format"
                    )
                    rendererErrorReported = true
                }
            }
        }
    }

    /**
     * Initialize the current playing streaming session object.
     *
     * @param streamingSessionModelId Streaming session ID
     */
    private fun initStreamingSessionModel(streamingSessionModelId: Int) {
        if (streamingSessionModelId < 0) {
            TivoLogger.error("ExoPlayer", "Invalid session id: streamingSessionModelId = " + streamingSessionModelId + ". Returning...")
            return
        }
        TivoLogger.debug("ExoPlayer", "initStreamingSessionModel = $streamingSessionModelId")
        streamingSessionModel =
            AppModels.getCore().getStreamingSessionManager().getStreamingSessionModelBySessionId(streamingSessionModelId)
        if (streamingSessionModel != null) {
            streamingAnalyticsModel =
                streamingSessionModel!!.streamingAnalyticsModel
            if (streamingAnalyticsModel != null) {
                streamingAnalyticsModel!!.trackMediaEvents(TrackerActions.MEDIA_START, null)
            }
            streamingSessionModel!!.setStreamingSessionModelListener(this)
            videoUrl = null
        } else {
            sendStreamError(
                StreamErrorEnum.FAILED_TO_CREATE_SESSION,
                PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE,
                "Failed to get streaming session from session manager"
            )
        }
    }

    /**
     * Starts playback of the current video URL.
     */
    fun playStream() {
        if (!StringUtils.isValidUrl(videoUrl)) {
            //Invalid url, dont do anything
            TivoLogger.warn("ExoPlayer", " ***** PLAYBACK **** MediaPlayer url not valid=" + videoUrl)
            return
        }
        val resultCode = checkRootedDevice()
        // Codes 3 and 2 have already sent their stream error inside checkRootedDevice. Code 1,
        // root detection ignored, continues like 0.
        if (intArrayOf(3, 2).contains(resultCode)) {
            TivoLogger.error(
                "ExoPlayer",
                " ***** PLAYBACK **** checkRootedDevice returned: $resultCode"
            )
            return
        }
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** Start url = $videoUrl")
        // Set before the player exists, so onVideoScreenForeground stops retrying once this point
        // is reached, even if later steps fail.
        streamStarted = true
        savedBookmarkPosition = if (streamingSessionModel != null) streamingSessionModel!!.currentBookmarkPosition else 0
        if (player == null) {
            initPlayer()
        }

        playerView.player = player
        // -1 asks the factory for no start seek. Only bookmark-eligible content replaces it.
        var seekPosition = -1L
        if (shouldSeekToBookmark()) {
            seekPosition = savedBookmarkPosition.toLong()
        }
        val diagnosticsModel = diagnosticsModel
        diagnosticsModel?.setVideoPlayerController(this)
        val diagnosticsModel1 = this.diagnosticsModel
        diagnosticsModel1?.setVideoPath(videoUrl)
        metricsManager = ManagePlaybackMetrics.Builder(player, playerFactory?.currentTrickPlayControl)
            .setMetricsEventListener(object : MetricsEventListener {
                override fun createEmptyPlaybackMetrics(): PlaybackMetrics {
                    currentMetrics = TivoPlaybackMetrics(this@ExoPlayerMediaPlayer)
                    return currentMetrics
                }

                override fun playbackMetricsAvailable(
                    playbackMetrics: PlaybackMetrics,
                    playUrl: String
                ) {
                    currentMetrics = playbackMetrics as TivoPlaybackMetrics
                }
            })
            .build()
        trackAnalyticsEvent(TrackerActions.MEDIA_OPEN, null)
        // A background pause keeps the stream loading without starting playback.
        if (mPauseReason != VideoPlayPauseReason.APP_IS_IN_BACKGROUND) {
            player?.playWhenReady = true
        }

        // buildDrmInfo asserts streamingSessionModel is non-null, so this line needs a session.
        playerFactory?.playUrl(Uri.parse(videoUrl), buildDrmInfo(), seekPosition)
        videoPlayerController?.onMediaLoaded()
        // Every start cancels the previous timer and task and schedules new ones. The task fires
        // immediately and then every 5,000 ms.
        cancelProgressTimer()
        progressTimerTask = object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        }
        // cancelProgressTimer just set this field to null, so a new Timer is created on every
        // start.
        if (progressTimer == null) {
            progressTimer = Timer()
        }
        progressTimer!!.schedule(progressTimerTask, 0, 5000)
        // The shared error handler's retry counters start again with every successful stream
        // start.
        PlayerErrorHandler.instance.resetRetryCounters()
    }

    fun startHeartbeatIfNeeded() {
        if (heartbeatTimer == null) {
            startHeartbeat()
        }
    }

    override fun onAudioTrackSelectionChange(index: Int) {
        TivoLogger.debug("ExoPlayer", "onAudioTrackSelectionChange $index")
        val diagnosticsModel = diagnosticsModel
        diagnosticsModel?.audioTrackChanged(index)
    }

    /**
     * Releases and creates a new player but loads no URL and does not attach the player to the
     * view. videoUrl is null after the release, so a later resolveStreamUrl picks the session's
     * first URL.
     */
    override fun onUserRestartRequest() {
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** onStreamingSessionRestartRequested")
        runOnUi(Runnable {
            TivoLogger.info("ExoPlayer", " restartStreamingSession mPauseReason: $mPauseReason")
            if (mPauseReason == VideoPlayPauseReason.END_OF_CONTENT) {
                mPauseReason = null
            }
            cancelProgressTimer()
            releaseMediaPlayer()
            if (player == null) {
                initPlayer()
            }
        })
    }

    override fun onSwitchOnTvButton() {
        trackAnalyticsEvent(TrackerActions.BUTTON_CLICK, MediaButtons.SWITCH_ON_TV_BUTTON)
    }

    override fun onDownloadButton() {
        trackAnalyticsEvent(TrackerActions.BUTTON_CLICK, MediaButtons.DOWNLOAD_BUTTON)
    }

    /**
     * Stops playback of the current player on the UI thread.
     */
    override fun onPauseStreaming() {
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK ****  onPauseStreaming")
        runOnUi(Runnable {
            if (player != null) {
                player!!.playWhenReady = false
            }
        })
    }

    override fun onInfoButton() {
        trackAnalyticsEvent(TrackerActions.BUTTON_CLICK, MediaButtons.INFO_BUTTON)
    }

    override fun getSubtitleIndex(): Int {
        // Returns -1 when no text track is selected, after reloading the cache if it was empty.
        if (subtitleTracks.size == 0) {
            loadSubtitles(false)
        }
        return selectedSubtitleIndex
    }

    override fun getSubtitleOffset(): Int {
        return 0
    }

    override fun setPlayerListener(listener: MediaPlayerListener?) {
        videoPlayerController = listener
    }

    override fun onDoneButton() {
        trackAnalyticsEvent(TrackerActions.BUTTON_CLICK, MediaButtons.DONE_BUTTON)
    }

    override fun getClosedCaptionsCount(): Int {
        TivoLogger.debug("ExoPlayer", "getClosedCaptionsCount = ${closedCaptions.size}")
        return closedCaptions.size
    }

    /**
     * Called when the streaming session model is no longer available; clears the URL and stops the progress timer.
     */
    override fun onStreamingSessionReleased() {
        runOnUi(Runnable {
            TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** onStreamingSessionReleased")
            videoUrl = null
            cancelProgressTimer()
        })
    }

    /**
     * The player is released first in every case. HDMI detection is reported as a stream error, a
     * destroyed screen is dropped silently, and every other reason goes to the session.
     */
    override fun onVideoPlayerDone(doneReason: VideoPlayDoneReason) {
        TivoLogger.info("ExoPlayer", " ***** PLAYBACK ****  videoPlayerDone reason = $doneReason")
        releaseMediaPlayer()
        when (doneReason) {
            VideoPlayDoneReason.HDMI_DETECTED -> sendStreamError(
                StreamErrorEnum.STREAMING_NOT_PERMITTED_HDMI,
                PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE,
                "Secure surface not supported on this device"
            )

            VideoPlayDoneReason.PLAYER_SCREEN_DESTROY -> {
            }
            else -> streamingSessionModel?.sendVideoPlayerDoneEvent(doneReason)
        }
    }

    /**
     * Null when there is no session. It is read fresh from the session's view model each time, so
     * it follows any change there.
     */
    val diagnosticsModel: PlaybackAnalytics?
        get() {
            val videoPlayerViewModel = if (streamingSessionModel != null) streamingSessionModel!!.videoPlayerViewModel else null
            return if (videoPlayerViewModel != null) streamingSessionModel!!.videoPlayerViewModel.streamingDiagnosticsInfoModel else null
        }

    /** Set while the stream loads, until its first frame is drawn. */
    var isLoading = false

    /** The first frame of the stream was drawn: a renderer error after this is a new one. */
    fun onFirstFrameRendered() {
        rendererErrorReported = false
        startHeartbeatIfNeeded()
    }

    fun hideLoadingIndicator() {
        getPlayerListener()?.onBufferingStop()
    }

    fun onPlaybackStarted() {
        getPlayerListener()?.onVideoPlaybackStarted()
    }

    /** The stream has no video track (audio-only profile). */
    fun isAudioOnly(): Boolean {
        // False without a player, and also while formats are unknown, since an audio format must
        // already be present.
        val p = player ?: return false
        return p.videoFormat == null && p.audioFormat != null
    }

    /** A tap on the video: pauses playing content when the content may be paused, else resumes. */
    fun togglePolicyPausePlay() {
        if (isPlaying()) {
            val model = streamingSessionModel?.videoPlayerViewModel
            if (model == null || model.isPausable) {
                onPlayPauseButton(true)
                pause(VideoPlayPauseReason.PAUSED_BY_USER)
            }
        } else if (isPaused()) {
            onPlayPauseButton(false)
            resume()
        }
    }

    fun toggleStatsOverlay() {
        if (mOverlay != null) {
            mOverlay!!.toggleVisible()
        }
    }

    /**
     * Counts both ready and buffering states with playWhenReady set. Together with isPaused it
     * splits every non-idle, non-ended state by that flag.
     */
    override fun isPlaying(): Boolean {
        return player != null && player!!.playbackState != Player.STATE_ENDED && player!!.playbackState != Player.STATE_IDLE && player!!.playWhenReady
    }

    fun isPaused(): Boolean {
        return player != null && player!!.playbackState != Player.STATE_ENDED && player!!.playbackState != Player.STATE_IDLE && !player!!.playWhenReady
    }

    /**
     * Clears the stored pause reason, tells the session to play from the current position and
     * tracks MEDIA_RESUME.
     */
    override fun resume() {
        if (player != null) {
            player!!.playWhenReady = true
        }
        mPauseReason = null
        if (streamingSessionModel != null) {
            streamingSessionModel!!.play(getCurrentPosition())
        }
        trackAnalyticsEvent(TrackerActions.MEDIA_RESUME, null)
    }

    override fun onStreamingStopped() {
        TivoLogger.debug("ExoPlayer", " ***** PLAYBACK **** onStreamingStopped mPlayer  = $player")
        // The release is posted to the UI thread, so player is still set when this method returns.
        runOnUi(Runnable { releaseMediaPlayer() })
    }

    /**
     * 0 is returned both when the first track is selected and when no track is selected or the
     * list is empty.
     */
    override fun getCurrentAudioTrackIndex(): Int {
        TivoLogger.debug("ExoPlayer", "getCurrentAudioTrackIndex")
        val audioTracksList = filteredAudioTracks
        if (audioTracksList.size > 0) {
            for (index in audioTracksList.indices) {
                if (audioTracksList[index].isSelected) {
                    TivoLogger.debug("ExoPlayer", "getCurrentAudioTrackIndex index: $index")
                    return index
                }
            }
        }
        return 0
    }

    /**
     * -1 turns the text renderer off; any other index selects that track. The index, including -1
     * or one out of range, is saved for initSubtitleSelection.
     */
    override fun onSubtitleChanged(index: Int) {
        TivoLogger.debug("ExoPlayer", "onSubtitleChanged : $index")
        when (index) {
            -1 -> {
                TivoLogger.debug("ExoPlayer", "onSubtitleChanged : Turning off subtitles")
                setRendererEnabled(C.TRACK_TYPE_TEXT, true)
            }
            else -> selectSubtitle(index)
        }
        AppModels.getSharedPreferences().getEditor().putInt(PreferenceKeys.PREFERENCE_SUBTITLE_SELECTION_INDEX_KEY, index)
            .commit()
    }

    override fun onVideoScreenUIVisible() {
        // not used
    }

    /**
     * Only a seekable view model seeks, with the target clamped to the range 0 to duration.
     * Example: with a duration of 600,000, a request of 650,000 becomes 600,000 and a request of
     * -100 becomes 0. The previous position is 0 when the player is neither playing nor paused.
     */
    override fun seekTo(positionInMsec: Int, isUserAction: Boolean, isScrub: Boolean) {
        var positionInMsec = positionInMsec
        TivoLogger.debug(
            "ExoPlayer",
            " ***** PLAYBACK **** MediaPlayer SeekTo positionInMsec $positionInMsec isUserAction $isUserAction isScrub $isScrub"
        )
        val streamingSessionModel = streamingSessionModel
        if (streamingSessionModel != null) {
            val videoPlayerModel = streamingSessionModel.videoPlayerViewModel
            if (videoPlayerModel != null && videoPlayerModel.isSeekable) {
                val diagnosticsModel = diagnosticsModel
                diagnosticsModel?.pause()
                val diagnosticsModel1 = this.diagnosticsModel
                diagnosticsModel1?.trickplayChange(VideoPlaybackSpeed.SEEK)
                if (positionInMsec < 0) {
                    positionInMsec = 0
                } else if (positionInMsec > getDuration()) {
                    positionInMsec = getDuration()
                }
                val prevPositionInMsec = if (isPlaying() || isPaused()) getCurrentPosition() else 0
                TivoLogger.debug(
                    "ExoPlayer",
                    "SeekTo $positionInMsec from prevPosition $prevPositionInMsec Duration${getDuration()}"
                )
                val player = player
                player?.seekTo(positionInMsec.toLong())
                if (isUserAction) {
                    // User seeks always reach the session. For analytics, a scrub is reported as
                    // MEDIA_SCRUB; otherwise the direction picks skip back or skip forward, and an
                    // equal position sends no button event.
                    streamingSessionModel.sendSeekToEvent(prevPositionInMsec, positionInMsec)
                    when {
                        isScrub -> {
                            trackAnalyticsEvent(TrackerActions.MEDIA_SCRUB, null)
                        }
                        prevPositionInMsec > positionInMsec -> {
                            trackAnalyticsEvent(
                                TrackerActions.BUTTON_CLICK,
                                MediaButtons.SKIP_BACKWARD_BUTTON
                            )
                        }
                        prevPositionInMsec < positionInMsec -> {
                            trackAnalyticsEvent(
                                TrackerActions.BUTTON_CLICK,
                                MediaButtons.SKIP_FORWARD_BUTTON
                            )
                        }
                    }
                }
            } else if (videoPlayerModel != null) {
                TivoLogger.debug("ExoPlayer", "Seek failed because isSeekable is false for this model")
            } else {
                TivoLogger.debug("ExoPlayer", "Seek failed because getVideoPlayerViewModel is null")
            }
        }
    }

    override fun getSelectableSubtitlesCount(): Int {
        return selectableSubtitles.size
    }

    /**
     * Names are added only while the model is empty. Non-linear content therefore keeps its first
     * names, while linear content is cleared and renamed from the current tracks each time. The
     * name fallback is the track's index as text. The listener is told only when at least one
     * supported audio track exists.
     */
    fun initAudioTrackListModel() {
        TivoLogger.debug("ExoPlayer", " initAudioTrackListModel")
        if (playerFactory != null) {
            val audioTracks = filteredAudioTracks
            TivoLogger.debug("ExoPlayer", "Filtered AudioTracks() audioTracksCount = ${audioTracks.size}")
            TivoLogger.debug(
                "ExoPlayer",
                "UnFiltered list" + playerFactory.availableAudioTracks.size
            )
            if (audioTrackList == null) {
                // The !! in the next branch expects a session whenever the model already exists,
                // which holds because the model came from that session.
                audioTrackList = getStreamingSessionModel()?.videoPlayerViewModel?.videoPlayerAudioTrackModel
            } else if (getStreamingSessionModel()!!.videoPlayerViewModel.isLinear) {
                // clear audio track info
                audioTrackList!!.clearAudioTrackInfo()
            }
            if (audioTrackList != null) {
                var audioTrackCount = 0
                val audioTrackListModel = audioTrackList
                if (audioTrackListModel!!.count <= 0) {
                    for (audioTrack in audioTracks) {
                        val strDescription =
                            trackNameProvider.getAudioTrackName(audioTrack.format, audioTrackCount.toString())
                        TivoLogger.debug("ExoPlayer", "AudioDescription strDescription = $strDescription")
                        audioTrackList!!.addAudioTrackInfo(strDescription)
                        audioTrackCount++
                    }
                }
            }
            if (audioTracks.size > 0) {
                if (getPlayerListener() != null) {
                    getPlayerListener()!!.onAudioTrackListUpdated()
                }
            }
        }
    }

    /**
     * createPlayer makes the factory build the event logger, so the logger exists when
     * bitrateListener is attached. The tracks listener and the timed metadata listener are added
     * to each new player.
     */
    private fun initPlayer() {
        if (player == null) {
            player = createPlayer()
            if (playbackEventLogger != null) {
                playbackEventLogger!!.setDownloadListener(bitrateListener)
            }
            if (player != null) {
                player!!.addListener(ExoTracksListener())
            }
            if (videoDisabled) {
                // the player needs to be set before we change video disabled
                setVideoDisabled(true)
            }
            if (player != null) {
                player!!.addListener(object : Player.Listener { override fun onMetadata(metadata: Metadata) {
                    // Only the first metadata entry is checked. A non-empty payload from a private
                    // frame with the expected owner and PRIV id goes into the timed metadata
                    // model, which is passed to the session and the UI.
                    if (metadata[0] is PrivFrame) {
                        val privFrame = metadata[0] as PrivFrame
                        val owner = privFrame.owner
                        val tag = privFrame.id
                        if ("TiVo".contentEquals(owner) && "PRIV".contentEquals(tag)) {
                            val pd = privFrame.privateData
                            if (pd != null && pd.size != 0) {
                                if (transcoderTimedMetaData == null) {
                                    transcoderTimedMetaData =
                                        AppModels.createTranscoderTimedMetaData()
                                }
                                transcoderTimedMetaData?.setTimedMetaData(pd, 0)
                                if (streamingSessionModel != null) {
                                    streamingSessionModel!!.setTranscoderTimedMetaData(transcoderTimedMetaData)
                                }
                                if (videoPlayerController != null) {
                                    videoPlayerController!!.onTimedMetaDataChanged(transcoderTimedMetaData)
                                }
                            }
                        }
                        // The UI is notified again for every private frame in the first entry,
                        // whatever its owner, with the current metadata model, which may still be
                        // null.
                        if (videoPlayerController != null) {
                            videoPlayerController!!.onTimedMetaDataChanged(transcoderTimedMetaData)
                        }
                    }
                } })
            }
        }
    }

    /**
     * Reloads subtitle and audio track state when the player's tracks change.
     */
    inner class ExoTracksListener : Player.Listener {
        /**
         * Forces a subtitle reload and refreshes the audio list, then refreshes metrics. Audio
         * tracks with no video-format match set the pending subtitle flag.
         */
        override fun onTracksChanged(tracks: Tracks) {
            TivoLogger.info("ExoPlayer", "onTracksChanged mPlayer: $player")
            if (player != null) {
                loadSubtitles(true /* force load */)
                initAudioTrackListModel()
                // audio track list
                if (!isPendingSubtitleSelection) {
                    if (filteredAudioTracks.size > 0) {
                        val matchingTracks = matchingTrackInfos
                        if (matchingTracks != null && matchingTracks.size == 0) {
                            isPendingSubtitleSelection = true
                        }
                    }
                }
                updateStreamingVideoQualityMetrics()
            }
        }
    }

    /**
     * Scans through list of available captions, and converts them to AssetTracks. Should only need to call this if there was a change.
     *
     * Will notify the label if there is a change in onecc availablity.
     *
     * @param hasChanged
     */
    fun loadSubtitles(hasChanged: Boolean) {
        // Resets subtitlesLoaded so initSubtitleSelection applies the saved choice to the new
        // list. The cache is rebuilt when forced or when the counts differ; example: a cache of 2
        // and 3 text tracks triggers a rebuild. The CC listener is notified only on a rebuild.
        val textTrackCount = textTrackCount
        subtitlesLoaded = false
        if (hasChanged || textTrackCount != subtitleTracks.size) {
            subtitleTracks.clear()
            selectedSubtitleIndex = -1
            val textTracks = playerFactory!!.availableTextTracks
            if (textTracks != null) {
                for (index in 0 until textTrackCount) {
                    val info = textTracks[index]
                    val track = AssetSubtitleFactory.createVideoPlayerAssetSubtitle(
                        trackNameProvider.getTextTrackName(info.format), index,
                        isCaptionMimeType(info.format.sampleMimeType)
                    )
                    subtitleTracks.add(track)
                    if (info.isSelected) {
                        selectedSubtitleIndex = index
                    }
                }
            }
            if (ccAvailabilityListener != null) {
                ccAvailabilityListener!!.onCcAvailabilityChanged()
            }
        }
    }

    override fun setVideoDisabled(disabled: Boolean) {
        // The flag is stored even when no player exists, so that initPlayer can apply it to the
        // next player.
        setRendererEnabled(C.TRACK_TYPE_VIDEO, disabled)
        videoDisabled = disabled
    }

    /**
     * Runs on the main thread every five seconds from the progress timer. It passes dropped and
     * rendered buffer counts, 0 when there are no decoder counters, and returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        player ?: return false
        val videoDecoderCounts = player!!.videoDecoderCounters
        val currentFrames = videoDecoderCounts?.renderedOutputBufferCount ?: 0
        val missedFrames = player!!.videoDecoderCounters?.droppedBufferCount ?: 0
        val analytics = diagnosticsModel
        analytics?.setFramesRendered(missedFrames, currentFrames)
        return false
    }

    /**
     * An index at or past the end of filteredAudioTracks leaves the selection unchanged and
     * returns false. Otherwise it returns whatever the factory's selectTrack reports.
     */
    fun toggleAudioDescription(audioTrackIndex: Int): Boolean {
        var audioTrackChanged = false
        TivoLogger.debug("ExoPlayer", "toggleAudioDescription - Current audio track index =$audioTrackIndex")
        val audioTracksList = filteredAudioTracks
        if (audioTrackIndex < audioTracksList.size) {
            audioTrackChanged = playerFactory!!.selectTrack(audioTracksList[audioTrackIndex])
        }
        return audioTrackChanged
    }

    /**
     * After the fixed player token, in parentheses: device model, manufacturer, the Android
     * release, then a semicolon and the UserAgentInfo details. The factory uses the result as the
     * user agent prefix.
     */
    fun buildUserAgent(): String {
        val userAgent = "StreamPlayer/4.10.36-1471836" +
                " (" + Build.MODEL +
                " " + Build.MANUFACTURER +
                " Android " + Build.VERSION.RELEASE +
                "; " + UserAgentInfo.getDetails() +
                ")"
        return userAgent
    }

    companion object
}
