/*
 * Shows a full-screen controller for media playing in the current Cast session: it binds the
 * playback buttons, seek bar and metadata views, and closes itself when the session ends or
 * playback goes idle. onCreate inflates the layout and wires the controls through
 * CastExpandedMediaController. It then attaches a RemoteMediaClient callback and forwards
 * trick-play restriction events from CastManager to that same controller. updateMetadataUi renders
 * the session's metadata once at startup, and again after a one-second debounce whenever a new
 * contentId arrives. Sign-in and token-renewal listeners are added in onResume, while the network
 * is up, and removed in onPause, so sign-in outcomes reach this screen only while it is in the
 * foreground.
 */
package com.torvatro.android.cast.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.eastlink.tivostream.R
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.torvatro.android.TivoApplication
import com.torvatro.android.cast.CastManager
import com.torvatro.android.framework.events.EventBus
import com.torvatro.android.framework.events.InAppEvent
import com.torvatro.android.screens.BaseActivity
import com.torvatro.android.screens.ScreenNavigator
import com.torvatro.android.utils.AccessibilityUtils
import com.torvatro.android.utils.GenreToColorMapping
import com.torvatro.android.utils.ImageLoadUtils
import com.torvatro.android.utils.StringUtils
import com.torvatro.android.utils.TivoLogger
import com.torvatro.android.widget.ProgressDialogFragment
import com.torvatro.android.widget.TivoImageView
import com.torvatro.core.ds.TimeSpan
import com.torvatro.shared.util.AppContext
import com.torvatro.uimodels.model.AppModels
import com.torvatro.uimodels.model.UiMessageType
import com.torvatro.uimodels.model.setup.RenewAccessTokenListener
import com.torvatro.uimodels.model.setup.SetupStateProvider
import com.torvatro.uimodels.model.setup.SignInListener
import com.torvatro.uimodels.model.setup.SignInResponseCode
import com.torvatro.uimodels.model.setup.SignInResult
import com.torvatro.util.EpisodeTextUtils
import com.torvatro.util.TivoDateUtils
import unnamed.ActionOverlayDialog
import unnamed.CastExpandedMediaController
import unnamed.CastExpandedBinding
import unnamed.CastStatusEvent

/**
 * Implements both listener interfaces; the token-renewal callbacks only set or clear a flag that
 * signInFailed reads.
 */
class CastExpandedControllerActivity : BaseActivity(), SignInListener, RenewAccessTokenListener {
    lateinit var binding: CastExpandedBinding
    lateinit var castExpandedMediaController: CastExpandedMediaController
    lateinit var mSignInManager: SetupStateProvider
    /**
     * Used only to debounce metadata refreshes; removeCallbacksAndMessages(null) drops every
     * runnable still pending on it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * True from onPause until the next onResume; showNetworkError reads it to decide whether to
     * flush fragment transactions.
     */
    var isPaused = false
        private set
    /**
     * Created lazily by showReconnecting and set back to null on dismissal, so each reconnect
     * episode gets a fresh dialog.
     */
    private var mReconnectingDialog: ProgressDialogFragment? = null
    /**
     * Set when a token renewal starts and cleared when a token arrives or a sign-in failure is
     * absorbed during renewal.
     */
    private var mIsAccessTokenRenewalOngoing = false

    /**
     * Last metadata accepted by onMetadataUpdated, kept only to compare contentId; the startup
     * render in initUI does not set it, so the first callback always re-renders.
     */
    var mMediaMetadata: MediaMetadata? = null

    private val reconnectionTag = "reconnection"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = CastExpandedBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        initUI()
        // Must run after initUI, because it uses castExpandedMediaController; calling it earlier
        // would throw on the uninitialised lateinit property.
        setRemoteClientCallback()
        // Observed with this activity as owner, and each event is handed straight to the media
        // controller.
        CastManager.getInstance(applicationContext).trickPlayRestrictions.observe(this) { event: CastStatusEvent ->
            this.forwardMediaEvent(
                event
            )
        }

        val signInManager = AppModels.getSignInManager()
        // Assigned at the end of onCreate; onResume and onPause rely on it, and both run only
        // after onCreate has returned.
        this.mSignInManager = signInManager
    }

    private fun initUI() {
        TivoLogger.debug(TAG, "initUI")
        this.castExpandedMediaController = CastExpandedMediaController(this)

        castExpandedMediaController.setPlayPauseButton(this.binding.castExpandPlayPauseButton, this.binding.scrubberIcon)
        // Passes 30000 as the fast-forward step and 10000 as the rewind step.
        castExpandedMediaController.setFastForwardButton(this.binding.castExpandFFButton, 30000)
        castExpandedMediaController.setRewindButton(this.binding.castExpandRevButton, 10000)
        castExpandedMediaController.setSubtitleButton(this.binding.castExpandADButton)
        castExpandedMediaController.setVolumeButton(this.binding.castExpandVolumeButton)
        castExpandedMediaController.setCastButton(this.binding.castButtonImageView)
        this.binding.castExpandADButton.contentDescription =
            resources.getString(R.string.ACCESSIBILITY_EXPAND_CAPTIONS_AND_AUDIO_BUTTON)
        this.binding.castExpandVolumeButton.contentDescription =
            resources.getString(R.string.ACCESSIBILITY_PLAYER_VOLUME)
        this.binding.castButtonImageView.contentDescription =
            resources.getString(R.string.ACCESSIBILITY_PLAYER_CHROMECAST)
        this.binding.castExpandCollapseArrow.contentDescription =
            resources.getString(R.string.ACCESSIBILITY_EXPAND_COLLAPSE_BUTTON)
        binding.castExpandCollapseArrow.setOnClickListener { v: View? -> this.onCloseClicked(v) }

        val views = binding
        castExpandedMediaController.setupSeekBar(
            views.castExpandSeekBar,
            views.seekBarTimePopLayout,
            views.seekBarTimePop,
            views.videoStartTime,
            views.videoTotalTime
        )

        // Fills the device name and metadata from a session that already exists; if there is no
        // session, the views keep their layout defaults until the callbacks fire.
        val currentSession = CastContext.getSharedInstance(this).sessionManager.currentCastSession
        if (currentSession != null) {
            val device = currentSession.castDevice
            if (device != null) {
                this.binding.castExpandDeviceName.text = TivoApplication.getInstance()
                    .getString(R.string.CASTING_TO, device.friendlyName)
            }

            val mediaInfo = currentSession?.remoteMediaClient?.mediaInfo
            if (mediaInfo != null) {
                val mediaMetadata = mediaInfo.metadata
                if (mediaMetadata != null) {
                    updateMetadataUi(mediaMetadata)
                }
            }
        }

        // The event payload is cast to Boolean, so a publisher sending any other type would cause
        // a ClassCastException here.
        EventBus.subscribe(InAppEvent.EVENT_LONG_PAUSE, this) { any ->
            TivoLogger.info("ResumePlaying", "Entering ResumePlaying")
            binding.timeOutView.setTimeOutView(
                ReceiverTimeOutView.TimeOutView.RESUME_PLAYING, any as Boolean
            )
        }
        EventBus.subscribe(InAppEvent.EVENT_CONTINUE_WATCHING, this) { any ->
            TivoLogger.info("ResumePlaying", "Entering Continue watching")
            binding.timeOutView.setTimeOutView(
                ReceiverTimeOutView.TimeOutView.CONTINUE_WATCHING, any as Boolean
            )
        }
    }

    private fun setRemoteClientCallback() {
        TivoLogger.debug(TAG, "setRemoteClientCallback")
        this.castExpandedMediaController.setMediaCallback(object : RemoteMediaClient.Callback() {
            override fun onMetadataUpdated() {
                val currentSession = CastContext.getSharedInstance(this@CastExpandedControllerActivity).sessionManager.currentCastSession
                val remoteMediaClient = currentSession?.remoteMediaClient
                val mediaInfo = remoteMediaClient?.mediaInfo
                val mediaMetadata = mediaInfo?.metadata
                if (mediaMetadata != null) {
                    val previousMetadata = mMediaMetadata
                    // Repeated callbacks for the same contentId are ignored, for example a status
                    // change on the item already shown; only a new contentId restarts the
                    // debounce.
                    if (previousMetadata != null && previousMetadata.getString("contentId") == mediaMetadata.getString("contentId")
                    ) {
                        return
                    }
                    // Debounce so that only the latest metadata change updates the view
                    mMediaMetadata = mediaMetadata
                    // Cancelling the pending update before posting means a burst of changes within
                    // one second renders only the last metadata.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        // The delayed runnable can fire after the user closed the screen, so views
                        // are touched only while the activity is still alive.
                        if (!isFinishing && !isDestroyed) this@CastExpandedControllerActivity.updateMetadataUi(
                            mediaMetadata
                        )
                    }, 1000L)
                }
            }

            override fun onStatusUpdated() {
                val currentSession = CastContext.getSharedInstance(this@CastExpandedControllerActivity).sessionManager.currentCastSession
                val playerState = currentSession?.remoteMediaClient?.playerState
                TivoLogger.debug(TAG, "onStatusUpdated play status: $playerState")
                // Playback going idle closes the screen; a missing session yields a null state and
                // does not finish the activity here.
                if ((playerState != null) && (playerState == MediaStatus.PLAYER_STATE_IDLE)) {
                    finish()
                }
            }
        })
    }

    private fun forwardMediaEvent(event: CastStatusEvent) {
        castExpandedMediaController.setTrickPlayRestrictions(event)
    }

    private fun finishIfNoSession() {
        val session = CastContext.getSharedInstance(this).sessionManager.currentCastSession
        // Finishes when there is no session, or when both isConnecting and isConnected are false.
        if (session == null || (!session.isConnecting && !session.isConnected)) {
            TivoLogger.info(TAG, "Finishing activity")
            finish()
        }
    }

    override fun onSignInAttemptStarted() {
        TivoLogger.info(TAG, "onSignInAttemptStarted")
    }

    override fun onSignInCanceled() {
        TivoLogger.info(TAG, "onSignInCanceled")
    }

    override fun signInFailed(result: SignInResult?) {
        TivoLogger.info(
            TAG,
            "signInFailed with responseCode: " + result!!.responseCode + " mIsAccessTokenRenewalOngoing: " + this.mIsAccessTokenRenewalOngoing
        )
        // A failure reported while a token renewal is underway is absorbed: the flag is cleared
        // and no error is shown.
        if (this.mIsAccessTokenRenewalOngoing) {
            this.mIsAccessTokenRenewalOngoing = false
            return
        }

        // With a network, a MIND timeout shows the timeout dialog and any other code shows the
        // sign-in error; without a network, the no-network screen is shown.
        if (this.isNetworkConnected()) {
            if (result.responseCode === SignInResponseCode.MIND_TIMEOUT_ERROR) {
                runOnUiThread { this.retryAfterTimeout() }
            } else {
                ScreenNavigator.showSignInError(this, true, false)
            }
        } else {
            ScreenNavigator.showNoNetwork(this, true)
        }
    }

    private fun retryAfterTimeout() {
        showNetworkError()
    }

    fun showNetworkError() {
        val builder = ActionOverlayDialog.DialogBuilder()
        builder.setTitle(getString(R.string.DVR_SETUP_NETWORK_CONNECTION_ERROR_TITLE))
        // Devices whose message type is NON_TIVO get the standalone-disconnected text; all other
        // cases, including no current device, get the server-timeout text.
        if (AppContext.hasCurrentDevice() && AppContext.get<com.torvatro.uimodels.model.Device>().getUiMessageType() === UiMessageType.NON_TIVO) {
            builder.setMessage(getString(R.string.STANDALONE_MODE_DISCONNECTED_ERROR))
        } else {
            builder.setMessage(getString(R.string.SERVER_TIMEOUT_ERROR))
        }
        builder.setPositiveButton(
            getString(R.string.OK)
        ) { di: DialogInterface?, i: Int -> this.onErrorDialogOk(di, i) }
        val dialog = ActionOverlayDialog.getInstance(builder)
        dialog.showDialog(this, supportFragmentManager, "alertDialog")
        // Flushing pending transactions makes the dialog attach immediately; this is skipped while
        // paused, when fragment state may already be saved.
        if (!this.isPaused) {
            supportFragmentManager.executePendingTransactions()
        }
    }

    private fun onErrorDialogOk(di: DialogInterface?, i: Int) {
        // Pressing OK on the timeout dialog leads on to the same sign-in error screen as a
        // non-timeout failure.
        ScreenNavigator.showSignInError(this, true, false)
    }

    override fun noDvrFound() {
        TivoLogger.info(TAG, "noDvrFound")
    }

    override fun onSignInBackOffAttemptStarted() {
        TivoLogger.info(TAG, "onSignInBackOffAttemptStarted")
    }

    override fun onSignInBackOffFailed(result: SignInResult?) {
        TivoLogger.info(TAG, "onSignInBackOffFailed")
    }

    override fun signInLanSuccessful(result: SignInResult?) {
        runOnUiThread { this.handleLanSignInSuccess() }
    }

    private fun handleLanSignInSuccess() {
        TivoLogger.info(TAG, "signInLanSuccessful")
        ScreenNavigator.onLanSignIn(this, false)
    }

    override fun signInWanSuccessful(result: SignInResult?) {
        runOnUiThread { this.handleWanSignInSuccess() }
    }

    private fun handleWanSignInSuccess() {
        TivoLogger.info(TAG, "signInWanSuccessful")
        ScreenNavigator.onWanSignIn(this, false)
    }

    override fun signInServerSuccessful(result: SignInResult?) {
        TivoLogger.info(TAG, "signInServerSuccessful")
    }

    override fun signOutDone() {
        TivoLogger.info(TAG, "signOutDone")
        // The cast session is ended only when Chromecast is enabled in the app model.
        if (AppModels.getChromeCastInfoModel().isChromeCastEnabled()) {
            CastManager.getInstance(this).endCurrentCastSession()
        }
    }

    override fun onSignOutFailed() {
        TivoLogger.info(TAG, "onSignOutFailed")
    }

    private fun onCloseClicked(v: View?) {
        this.finish()
    }

    override fun onResume() {
        super.onResume()
        this.isPaused = false
        // When offline, the session check and listener registration are skipped entirely, though
        // onPause still removes the listeners.
        if (!this.isNetworkConnected()) {
            ScreenNavigator.showNoNetwork(this, true)
        } else {
            // Dismissing here clears any reconnecting dialog left over from before the pause.
            dismissReconnecting()
            finishIfNoSession()
            this.mSignInManager.addSignInListener(this)
            this.mSignInManager.addRenewAccessTokenListener(this)
        }
    }

    override fun getAnalyticsScreenName(): String {
        return getString(R.string.ANALYTICS_SCREEN_NAME_EXPANDED_CONTROLLER)
    }

    override fun onPause() {
        super.onPause()
        this.isPaused = true
        this.mSignInManager.removeSignInListener(this)
        this.mSignInManager.removeRenewAccessTokenListener(this)
    }

    override fun onAirplaneMode() {
        TivoLogger.debug(TAG, "onAirplaneMode")
        ScreenNavigator.showNoNetwork(this, true)
    }

    override fun onAccessTokenRenewalStarted() {
        TivoLogger.debug(TAG, "onAccessTokenRenewalStarted")
        this.mIsAccessTokenRenewalOngoing = true
    }

    protected override fun onDestroy() {
        super.onDestroy()
        TivoLogger.debug(TAG, "onDestroy")
        // Releases the media controller created in initUI; the EventBus subscriptions and LiveData
        // observer are tied to this activity instance.
        castExpandedMediaController.release()
    }


    override fun onAccessTokenAvailable() {
        TivoLogger.debug(TAG, "onAccessTokenAvailable")
        this.mIsAccessTokenRenewalOngoing = false
    }

    /**
     * Season and episode default to 0 when missing, and 0 means "not set" for every check further
     * down.
     */
    private fun updateMetadataUi(mediaMetadata: MediaMetadata) {
        val episodeName = mediaMetadata.getString(MediaMetadata.KEY_SUBTITLE)
        val collectionName = mediaMetadata.getString(MediaMetadata.KEY_TITLE)

        var episodeSeasonNumber = 0
        try {
            episodeSeasonNumber = mediaMetadata.getInt("seasonNumber")
        } catch (e: IllegalArgumentException) {
            // Currently IllegalArgumentException is being thrown by getInt()
        }

        var episodeNumber = 0
        try {
            episodeNumber = mediaMetadata.getInt("episodeNumber")
        } catch (e: IllegalArgumentException) {
            // Currently IllegalArgumentException is being thrown by getInt()
        }

        val logoUrl = mediaMetadata.getString("logoUrl")
        val genre = mediaMetadata.getString("genre")
        val year = mediaMetadata.getString("year")

        // Used as seconds: formatDuration receives it directly, and the accessibility text
        // multiplies it by 1000 for milliseconds, so 5400 becomes 5,400,000 ms.
        val programDuration = mediaMetadata.getInt("programDuration")
        val duration =
            if (programDuration > 0) TivoDateUtils.formatDuration(applicationContext, programDuration.toDouble()) else ""

        val posterUrl = mediaMetadata.getString("thumbnailUrl")

        val isMovie = mediaMetadata.getBoolean("isMovie")
        var posterImageSource = posterUrl ?: ""

        // Only movies widen the poster text view, to the movie poster width.
        if (isMovie) {
            val params = binding.castExpandPosterText.layoutParams
            params.width =
                resources.getDimensionPixelSize(R.dimen.expanded_controller_poster_movie_width)
            binding.castExpandPosterText.layoutParams = params
        }

        loadPoster(posterImageSource, genre, isMovie)
        if (collectionName != null) {
            this.binding.castExpandProgramName.text = collectionName
        }
        if (isMovie) {
            if (year != null) {
                // Keeps digits only, so a year such as "(2019)" becomes "2019".
                val firstAiredStr = year.filter { it.isDigit() }
                binding.castExpandMovieYear.text = firstAiredStr
            }
            binding.castExpandMovieDuration.text = duration

            // If both year and duration are empty, the whole info row is hidden; if only one is
            // present, the divider between them is hidden.
            if (binding.castExpandMovieYear.text.isNullOrEmpty() && binding.castExpandMovieDuration.text.isNullOrEmpty()) {
                binding.castExpandMovieInfoLayout.visibility = View.GONE
            } else {
                // Hide the divider when only one of year and duration is set
                if (binding.castExpandMovieYear.text.isNullOrEmpty() || binding.castExpandMovieDuration.text.isNullOrEmpty()) {
                    binding.castExpandMovieDivider.visibility = View.GONE
                } else {
                    binding.castExpandMovieDivider.visibility = View.VISIBLE
                }
                binding.castExpandMovieInfoLayout.visibility = View.VISIBLE
            }

            setTitleText(collectionName)
            val airedDate = StringBuilder()
            airedDate.append(resources.getString(R.string.CONTENT_FIRST_AIRED)).append(year ?: "")
            val duration = StringBuilder()
            duration.append(resources.getString(R.string.ACCESSIBILITY_AIRING_INFO_LABEL_DURATION))
                .append(
                    EpisodeTextUtils.getDurationText(
                        TimeSpan.createFromMilliSeconds(programDuration * 1000.0),
                        applicationContext,
                        false
                    )
                )
            binding.castExpandMovieYear.contentDescription = airedDate
            binding.castExpandMovieDuration.contentDescription = duration
        } else {
            var episodeName_Number: String? = ""
            if (episodeNumber > 0) {

                // Zero-pads both numbers to two digits, so season 3, episode 7, name "Pilot" gives
                // the season abbreviation plus 03, a space, the episode abbreviation plus 07, then
                // ' Pilot' in quotes. A season of 0 still prints as 00.
                episodeName_Number =
                    "${resources.getString(R.string.SEASON_ABBREVIATION_NO_NUMBER)}${
                        episodeSeasonNumber.toString().padStart(2, '0')
                    } ${resources.getString(R.string.EPISODE_ABBREVIATED_NO_NUMBER)}${
                        episodeNumber.toString().padStart(2, '0')
                    }${if (episodeName.isNullOrEmpty()) "" else " '$episodeName'"}"
            } else if (!episodeName.isNullOrEmpty()) {
                // Without an episode number, the plain episode name is used, or "" if the name is
                // empty too.
                episodeName_Number = episodeName
            }

            binding.castExpandEpisodeName.visibility = View.VISIBLE
            binding.castExpandEpisodeName.text = episodeName_Number


            // The poster text prefers the episode label and falls back to the series title when
            // the label is empty.
            if (!episodeName_Number.isNullOrEmpty()) {
                setTitleText(episodeName_Number)
            } else {
                setTitleText(collectionName)
            }
            val contentDescription = StringBuilder()
            // The spoken season and episode text is added only when both numbers are positive; the
            // visible label needs only the episode number.
            if (episodeSeasonNumber > 0 && episodeNumber > 0) {
                contentDescription.append(
                    EpisodeTextUtils.getSeasonEpisodeText(this, episodeSeasonNumber, episodeNumber)
                )
                    .append(" . ")
            }
            if (StringUtils.isNotEmpty(episodeName)) {
                contentDescription.append(episodeName)
            }
            // If nothing was appended, the view keeps its previous content description.
            if (contentDescription.isNotEmpty()) {
                binding.castExpandEpisodeName.contentDescription = contentDescription
            }
        }

        TivoLogger.debug(TAG, "Logo Url: $logoUrl")
        // A null or empty logo URL leaves whatever logo was loaded before.
        if (logoUrl != null && logoUrl.isNotEmpty()) {
            loadLogo(logoUrl)
        }

        val channelCallSign = mediaMetadata.getString("channelName")
        AccessibilityUtils.makeAccessible(this.binding.castExpandChannelLogo)
        this.binding.castExpandChannelLogo.contentDescription =
            resources.getString(R.string.ACCESSIBILITY_PLAYING_ON, channelCallSign)
    }

    private fun isNetworkConnected(): Boolean {
        return AppModels.getNetworkConnectionManager().checkConnection()
    }

    fun loadLogo(logoImageUrl: String) {
        ImageLoadUtils.loadImageWithTransforms(
            logoImageUrl, this.binding.castExpandChannelLogo,
            0, null, ""
        )
    }

    private fun loadPoster(posterImageUrl: String, genre: String?, isMovie: Boolean) {
        // The title text is hidden until the image load fails; on failure it is shown over a
        // default drawable.
        this.binding.castExpandPosterText.visibility = View.GONE
        ImageLoadUtils.loadImageWithSize(
            posterImageUrl, this.binding.castExpandPosterImage, 0,
            object : TivoImageView.LoadListener {
                override fun onLoadFailed() {
                    binding.castExpandPosterText.visibility = View.VISIBLE

                    var defaultImageId: Int

                    // With a genre, the drawable comes from GenreToColorMapping; without one, a
                    // fixed movie or TV default is chosen by isMovie.
                    if (!genre.isNullOrEmpty()) {
                        defaultImageId = GenreToColorMapping.getDefaultImageResource(applicationContext, genre, isMovie)
                    } else {
                        defaultImageId = if (isMovie) {
                            R.drawable.ic_default_2x3_movie_6
                        } else {
                            R.drawable.ic_default_4x3_tv_6
                        }
                    }
                    binding.castExpandPosterImage.setImageResource(defaultImageId)
                }
            }
        )
    }

    private fun setTitleText(text: String?) {
        this.binding.castExpandPosterText.text = text
    }

    fun onApplicationDisconnected() {
        TivoLogger.debug(TAG, "onApplicationDisconnected")
        // Shares the session check with onResume, so a session that is still connecting does not
        // close the screen.
        finishIfNoSession()
    }

    override fun onGetIsUiListener(): Boolean {
        TivoLogger.info(TAG, "onGetIsUiListener")
        return true
    }

    override fun onNetworkChanged() {
        runOnUiThread { this.handleNetworkChanged() }
    }

    override fun onLostNetwork() {
        TivoLogger.debug(TAG, "onLostNetwork")
        ScreenNavigator.showNoNetwork(this, true)
    }

    /**
     * The Boolean argument is ignored; any call dismisses the reconnecting dialog.
     */
    override fun onReconnectingSuccessful(successfulOrWeDontDoAnything: Boolean) {
        TivoLogger.debug(TAG, "onReconnectingSuccessful")
        dismissReconnecting()
    }

    /**
     * Called on the UI thread through onNetworkChanged, because showing a dialog fragment must
     * happen there.
     */
    private fun handleNetworkChanged() {
        TivoLogger.debug(TAG, "onNetworkChanged")
        showReconnecting()
    }

    private fun showReconnecting() {
        if (this.mReconnectingDialog == null) {
            this.mReconnectingDialog =
                ProgressDialogFragment.newInstance(0, R.string.LOGIN_IN_RECONNECTING, 0, false, false)
        }
        val dialog = this.mReconnectingDialog
        // The isAdded check stops repeated network changes from showing the same dialog twice
        // under the reconnection tag.
        if (dialog != null && !dialog.isAdded) {
            dialog.show(supportFragmentManager, reconnectionTag)
        }
    }

    /**
     * Safe to call when no dialog exists; clearing the reference lets the next showReconnecting
     * build a new instance.
     */
    private fun dismissReconnecting() {
        val dialog = this.mReconnectingDialog
        dialog?.dismiss()
        this.mReconnectingDialog = null
    }

    companion object {
        private const val TAG = "CastExpandedControllerActivity"
    }
}
