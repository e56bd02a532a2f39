/*
 * Shows the cast route dialog. It follows the MediaRouter's selected route and, through that
 * router's media session token, a MediaControllerCompat, and it redraws whenever either one
 * reports a change. onAttach registers the router callback and connects the controller, and
 * onDetach undoes both. Every change goes to updateView, which runs once the fragment is started
 * and picks either a no-media panel or a content panel. The content panel is filled from Cast SDK
 * metadata, or from the session's metadata when the Cast SDK has none. Taps and volume drags go
 * through one shared listener that drives transport controls, route volume, the session activity
 * or route unselection.
 */
package com.torvatro.android.cast.ui

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.eastlink.tivostream.R
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.torvatro.android.cast.CastStatusHolder
import com.torvatro.android.utils.GenreToColorMapping
import com.torvatro.android.utils.ImageLoadUtils
import com.torvatro.android.utils.Analytics2
import com.torvatro.android.utils.StringUtils
import com.torvatro.android.utils.TivoLogger
import com.torvatro.android.utils.ToastUtils
import com.torvatro.android.widget.TivoImageView
import com.torvatro.util.EpisodeTextUtils
import com.torvatro.util.TivoDateUtils
import unnamed.ActionOverlayDialog
import unnamed.CastExpandedMediaController
import unnamed.CastStatusEvent
import unnamed.OverlayBinding
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * The router, the selected route and the binding are lateinit. They are set in onAttach and
 * setupCustomLayout, so code that touches them throws if those have not run.
 */
class ChromecastOverlayDialog : ActionOverlayDialog() {

    companion object {
        /**
         * Arguments key under which setSelector stores the selector bundle and from which
         * ensureSelector reads it back.
         */
        const val ARGUMENT_SELECTOR = "ARGUMENT_SELECTOR"
    }

    /**
     * Filter for the router callback; it stays null until ensureSelector or setSelector runs.
     */
    private var selector: MediaRouteSelector? = null
    private lateinit var mRouter: MediaRouter
    /**
     * Taken from the router in onAttach and not reassigned anywhere else in this class; the route
     * callbacks redraw from this same object.
     */
    private lateinit var mSelectedRoute: MediaRouter.RouteInfo
    /**
     * True between onAttach and onDetach; setSelector checks it to decide whether the router
     * callback must be moved to a new selector.
     */
    private var attached = false
    /**
     * Changed only through connectMediaSession and cleared by onSessionDestroyed;
     * controllerCallback is registered on whichever instance is current.
     */
    private var mediaController: MediaControllerCompat? = null
    private lateinit var binding: OverlayBinding
    private val routerCallback = MediaRouterCallback()
    private val controllerCallback = MediaControllerCallback()
    private val clickListener = ControlsListener()
    /**
     * Pause is offered when the action bitmask holds ACTION_PAUSE or ACTION_PLAY_PAUSE. For
     * example, actions holding only ACTION_PLAY_PAUSE make both canPause and canPlay true. No
     * controller or no playback state gives false.
     */
    private fun canPause(): Boolean {
      val controller = mediaController ?: return false
      val state = controller.playbackState ?: return false
      return (state.actions and (PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0L
    }

    private fun canPlay(): Boolean {
      val controller = mediaController ?: return false
      val state = controller.playbackState ?: return false
      return (state.actions and (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE)) != 0L
    }

    /**
     * Returns without touching the views when there is no controller or no state, so the last
     * drawn control stays as it was.
     */
    private fun updatePlaybackButtons() {
      val controller = mediaController ?: return
      val state = controller.playbackState ?: return
      // Buffering counts as playing here, so a buffering session gets the pause icon and label.
      val isPlaying = state.state == PlaybackStateCompat.STATE_BUFFERING ||
        state.state == PlaybackStateCompat.STATE_PLAYING
      // Icon, label and visibility are chosen together. When the matching action is missing, for
      // example playing with neither pause action present, the controls are hidden.
      val (iconRes, labelRes, visible) = when {
        isPlaying && canPause() -> Triple(
          2131231388,
          R.string.CAST_PAUSE_BUTTON,
          true
        )
        !isPlaying && canPlay() -> Triple(
          2131231396,
          R.string.CAST_PLAY_BUTTON,
          true
        )
        else -> Triple(0, 0, false)
      }

      if (visible) {
        // While buffering, the control is drawn but disabled whatever the cast status is;
        // otherwise it is enabled and its look follows isSessionActive.
        if (state.state == PlaybackStateCompat.STATE_BUFFERING) {
          binding.content.playImage.isEnabled = false
          binding.content.playText.isEnabled = false
          CastExpandedMediaController.setControlState(
            binding.content.playImage,
            false
          )
          CastExpandedMediaController.setControlState(
            binding.content.playText,
            false
          )
        } else {
          binding.content.playImage.isEnabled = true
          binding.content.playText.isEnabled = true
          CastExpandedMediaController.setControlState(
            binding.content.playImage,
            isSessionActive()
          )
          CastExpandedMediaController.setControlState(
            binding.content.playText,
            isSessionActive()
          )
        }
        binding.content.playControls.visibility = View.VISIBLE
        binding.content.playImage.setImageResource(iconRes)
        binding.content.playText.text = requireContext().getString(labelRes)
      } else {
        binding.content.playControls.visibility = View.GONE
      }
    }

    private fun updateVolumeBar() {
        // playback type 1 is a remote route
        if (mSelectedRoute.getPlaybackType() != 1) {
            // The volume is only shown for remote playback routes
            binding.content.volumeRow.visibility = View.GONE
            return
        }
        binding.content.volumeRow.visibility = View.VISIBLE
        // The bar takes the route's own volume range, so the progress values that
        // onProgressChanged sends back are in the units requestSetVolume expects.
        binding.content.volumeBar.max = mSelectedRoute.getVolumeMax()
        binding.content.volumeBar.progress = mSelectedRoute.getVolume()
    }

    /**
     * Latest status from CastStatusHolder, written by the observer in setupCustomLayout; it stays
     * null until the first value arrives.
     */
    private var session: CastStatusEvent? = null
    private fun setSession(session: CastStatusEvent?) {
        this.session = session
    }

    /**
     * Before any status is received this returns true, so pausing is allowed by default; after
     * that it follows isPlayPauseAllowed.
     */
    fun isSessionActive(): Boolean {
        return session?.isPlayPauseAllowed ?: true
    }

    /**
     * Shows a toast whose text puts the pause restriction string inside the single-restriction
     * message.
     */
    fun showPauseRestriction() {
        ToastUtils.showToast(
            requireContext(),
            getString(
                R.string.VIDEO_PLAYER_SINGLE_RESTRICTION,
                getString(R.string.VIDEO_PLAYER_RESTRICTION_PAUSE)
            ),
            2131231507,
            0
        )
    }

    /**
     * One instance serves every clickable view and the volume bar. Clicks are dispatched by view
     * id, and any id not listed here is ignored.
     */
    private inner class ControlsListener : View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        override fun onClick(v: View) {
            when (v.id) {

                R.id.castOverlayPlayImage,
                R.id.castOverlayPlayText -> {
                    val controller = mediaController ?: return
                    val state = controller.playbackState ?: return
                    // Only STATE_PLAYING counts as playing here, unlike updatePlaybackButtons, so
                    // a tap while buffering takes the play branch when canPlay allows it.
                    val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING
                    if (isPlaying && canPause()) {
                        // Pausing is blocked when the cast status forbids it, and a toast explains
                        // why; the play branch has no such check.
                        if (isSessionActive()) {
                            controller.transportControls.pause()
                        } else {
                            showPauseRestriction()
                        }
                    } else if (!isPlaying && canPlay()) {
                        controller.transportControls.play()
                    }
                }
                R.id.castOverlayPosterImage -> {
                    val controller = mediaController ?: return
                    // The overlay closes only if the session activity is sent; a canceled
                    // PendingIntent is logged and the overlay stays open.
                    val activity = controller.sessionActivity ?: return
                    try {
                        activity.send()
                        dismissOverlay()
                    } catch (e: PendingIntent.CanceledException) {
                        TivoLogger.error(
                            "ChromecastOverlayDialog",
                            "$activity was not sent, it had been canceled.",
                            e
                        )
                    }
                }
                R.id.castOverlayStopCastingButton,
                R.id.disconnect_button -> {
                    // Disconnect from the current route.
                    if ((mSelectedRoute.getConnectionState() == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED)) {
                        Analytics2.startTimer("cast_disconnecting_time")
                        mRouter.unselect(1)
                    }
                    dismissOverlay()
                }
                R.id.ok_button -> {
                    dismissOverlay()
                }
            }
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Only respect changes initiated by the user and ignore programmatic changes.
                TivoLogger.debug(
                    "ChromecastOverlayDialog",
                    "onProgressChanged: volume changed to $progress"
                )
                // The new level goes straight to the route; when the router reports the change,
                // onRouteVolumeChanged redraws the bar.
                mSelectedRoute.requestSetVolume(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    }

    /**
     * Each route event except a volume change triggers a full updateView, which dismisses the
     * dialog once the selected route is no longer connected.
     */
    private inner class MediaRouterCallback : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            TivoLogger.debug("ChromecastOverlayDialog", "onRouteAdded: $route")
            updateView()
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            TivoLogger.debug("ChromecastOverlayDialog", "onRouteRemoved: $route")
            updateView()
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            TivoLogger.debug("ChromecastOverlayDialog", "onRouteChanged: $route")
            updateView()
        }

        override fun onRouteUnselected(router: MediaRouter?, route: MediaRouter.RouteInfo?, reason: Int) {
            TivoLogger.debug("ChromecastOverlayDialog", "onRouteUnselected: $route")
            updateView()
        }

        override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            TivoLogger.debug(
                "ChromecastOverlayDialog",
                "onRouteVolumeChanged(), route.getVolume:" + route.getVolume()
            )
            // Only the volume row is refreshed, and only once the fragment is started; events that
            // arrive while it is stopped wait until it starts again.
            lifecycleScope.launchWhenStarted { updateVolumeBar() }
        }
    }

    /**
     * Metadata and playback state changes both go through updateView, which decides between the
     * content panel and the no-media panel.
     */
    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            TivoLogger.debug("ChromecastOverlayDialog", "onMetadataChanged: $metadata")
            updateView()
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            TivoLogger.debug("ChromecastOverlayDialog", "onPlaybackStateChanged: ${state?.state}")
            updateView()
        }

        /**
         * Dropping the dead controller means later redraws find no playback state and show the
         * no-media panel.
         */
        override fun onSessionDestroyed() {
            TivoLogger.debug("ChromecastOverlayDialog", "onSessionDestroyed: ")
            if (mediaController != null) {
                mediaController!!.unregisterCallback(controllerCallback)
                mediaController = null
            }
            updateView()
        }
    }

    /**
     * mSelectedRoute is read before the callback is registered, so no route callback can run while
     * that field is still uninitialized.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        ensureSelector()
        mRouter = MediaRouter.getInstance(context)
        mSelectedRoute = mRouter.getSelectedRoute()
        // The selector must exist here, which ensureSelector above guarantees.
        mRouter.addCallback(selector!!, routerCallback, 1)

        // Binds to the session the router currently exposes. A null token leaves no controller,
        // and a connected route then shows the no-media panel.
        connectMediaSession(mRouter.getMediaSessionToken())
    }

    /**
     * Reverses onAttach. connectMediaSession(null) returns before it calls requireContext, so no
     * context is needed while detaching.
     */
    override fun onDetach() {
        super.onDetach()
        attached = false
        mRouter.removeCallback(routerCallback)
        mediaController?.unregisterCallback(controllerCallback)
        connectMediaSession(null)
    }

    /**
     * Releases the previous controller before creating a new one, so at most one controller holds
     * controllerCallback.
     */
    private fun connectMediaSession(token: MediaSessionCompat.Token?) {
        mediaController?.unregisterCallback(controllerCallback)
        mediaController = null

        if (token == null) {
            return
        }
        mediaController =
            MediaControllerCompat(requireContext(), token).also { controller ->
                controller.registerCallback(controllerCallback)
            }
    }

    /**
     * Defers dismissal until the fragment is started; updateView calls the base version directly
     * because it already runs inside a started block.
     */
    override fun dismissOverlay() {
        lifecycleScope.launchWhenStarted { super.dismissOverlay() }
    }


    /**
     * Loads the appropriate artwork for the metadata display UI
     */
    private fun loadPoster(posterUrl: String, genreName: String?, isMovie: Boolean) {
        // return early if we're already loaded with this image
        if (binding.content.posterImage.getTag() == posterUrl) {
            return
        }

        // The tag is set before loading starts, so a repeat call with the same URL returns early,
        // whether the first load is still running or has failed.
        binding.content.posterImage.setTag(posterUrl as Any)
        binding.content.posterPlaceholder.visibility = View.GONE

        ImageLoadUtils.loadImageWithSize(posterUrl, binding.content.posterImage, 0,
            object : TivoImageView.LoadListener {
            override fun onLoadFailed() {
                binding.content.posterPlaceholder.visibility = View.VISIBLE
                // Without a genre, the fallback is a fixed movie or TV drawable chosen by isMovie;
                // with a genre, GenreToColorMapping picks the drawable.
                var placeholder: Int = if (genreName.isNullOrEmpty()) {
                    if (isMovie) R.drawable.ic_default_2x3_movie_6 else R.drawable.ic_default_4x3_tv_6
                } else {
                    GenreToColorMapping.getGenrePlaceholder(requireContext(), genreName, isMovie)
                }
                binding.content.posterImage.setImageResource(placeholder)
            }
        })

    }


    private fun setTitle(title: String?) {
        binding.content.posterPlaceholder.text = title
    }

    /**
     * Picks one of two fixed widths from resources, content or ready. Assigning layoutParams back
     * makes the card lay itself out again.
     */
    private fun applyDialogWidth(hasContent: Boolean) {
        val layoutParams = mOverlayCardView.layoutParams
        val width = if (hasContent) {
            resources.getDimension(R.dimen.cast_content_overlay_dialog_width).toInt()
        } else {
            resources.getDimension(R.dimen.cast_ready_overlay_dialog_width).toInt()
        }
        TivoLogger.debug(
            "ChromecastOverlayDialog",
            "set width: $width"
        )
        layoutParams.width = width
        mOverlayCardView.layoutParams = layoutParams
    }

    /**
     * Route name, volume and play controls are refreshed on every call. The text fields then come
     * from the Cast SDK's current media metadata when there is some.
     */
    private fun showContent() {

        with (binding) {
            TivoLogger.debug("ChromecastOverlayDialog", "showContent: ")
            noMediaView.visibility = View.GONE
            content.root.visibility = View.VISIBLE
            headerView.visibility = View.GONE
            content.routeName.text = mSelectedRoute.getName()
            updateVolumeBar()
            updatePlaybackButtons()

            // Any step of this Cast SDK chain may be null; any null leaves mediaMetadata null and
            // sends the method to the media session fallback below.
            val castContext = CastContext.getSharedInstance()
            val sessionManager = castContext?.sessionManager
            val castSession = sessionManager?.currentCastSession
            val remoteClient = castSession?.remoteMediaClient
            val mediaInfo = remoteClient?.mediaInfo

            val mediaMetadata = mediaInfo?.metadata

            // without cast metadata, fall back to the media session's metadata
            var showDefaultMetadata = false

            if (mediaMetadata != null) {
                TivoLogger.debug("ChromecastOverlayDialog", "showContent: show metadata")
                val subtitle = mediaMetadata.getString(MediaMetadata.KEY_SUBTITLE)
                val title = mediaMetadata.getString(MediaMetadata.KEY_TITLE)
                var seasonNumber = 0
                var episodeNumber = 0
                // If getInt throws IllegalArgumentException, the number stays 0, which the checks
                // below read as no season or no episode.
                try {
                    seasonNumber = mediaMetadata.getInt("seasonNumber")
                } catch (e: IllegalArgumentException) {
                }
                try {
                    episodeNumber = mediaMetadata.getInt("episodeNumber")
                } catch (e: IllegalArgumentException) {
                }

                val genreName = mediaMetadata.getString("genre")
                val yearAired = mediaMetadata.getString("year")
                val duration = mediaMetadata.getInt("programDuration")
                val thumbnailurl = mediaMetadata.getString("thumbnailUrl")
                // A zero or negative duration gives an empty string, which in the movie branch can
                // hide the info row or group.
                val durationString = if (duration > 0) {
                    TivoDateUtils.getDurationString(requireContext(), duration.toDouble())
                } else {
                    ""
                }

                val isMovie = mediaMetadata.getBoolean("isMovie")

                loadPoster(thumbnailurl ?: "", genreName, isMovie)

                if (title != null) {
                    content.title.text = title
                }

                var labelText = ""

                if (isMovie) {
                    content.subtitle.visibility = View.GONE
                    if (yearAired != null) {
                        // Only digits are kept; for example "(2019)" becomes "2019".
                        content.episodeText.text = yearAired.filter { it.isDigit() }
                    }
                    content.durationText.text = durationString

                    // Both texts empty hides the whole info group. Only one filled hides
                    // subtitleRow but keeps the group. Both filled shows both.
                    if (content.episodeText.getText().isNullOrEmpty() && content.durationText.getText()
                            .isNullOrEmpty()
                    ) {
                        content.infoGroup.visibility = View.GONE
                    } else {
                        if (content.episodeText.getText()
                                .isNullOrEmpty() || content.durationText.getText().isNullOrEmpty()
                        ) {
                            content.subtitleRow.visibility = View.GONE
                        } else {
                            content.subtitleRow.visibility = View.VISIBLE
                        }
                        content.infoGroup.visibility = View.VISIBLE
                    }

                    setTitle(title)

                    // The content descriptions put labels before the year and a spoken duration.
                    // The duration is treated as seconds and multiplied by 1000 for TimeSpan.
                    val firstAiredLabel = StringBuilder( resources.getString(R.string.CONTENT_FIRST_AIRED) ).append(yearAired ?: "")
                    val durationLabel = StringBuilder( resources.getString(R.string.ACCESSIBILITY_AIRING_INFO_LABEL_DURATION)).append(
          EpisodeTextUtils.getDurationDescription(
              com.torvatro.core.ds.TimeSpan.createFromMilliSeconds(
                  duration.toDouble() * 1000
              ), requireContext(), false
          ))

                    content.episodeText.setContentDescription(firstAiredLabel)
                    content.durationText.setContentDescription(durationLabel)
                } else {
                    // With an episode number, the label pads season and episode to two digits. For
                    // example, season 3, episode 7 and subtitle Pilot give the season
                    // abbreviation, 03, a space, the episode abbreviation, 07, then Pilot in
                    // single quotes. A missing season shows as 00.
                    if (episodeNumber > 0) {
                        labelText =
                            resources.getString(R.string.SEASON_ABBREVIATION_NO_NUMBER) +
                                    seasonNumber.toString().padStart(2, '0') + " " +
                                    resources.getString(R.string.EPISODE_ABBREVIATED_NO_NUMBER) +
                                    episodeNumber.toString().padStart(2, '0') +
                                    (if (subtitle.isNullOrEmpty()) "" else " '" + subtitle + "'")
                    } else if (subtitle != null && subtitle.isNotEmpty()) {
                        labelText = subtitle
                    }
                    content.subtitleRow.visibility = View.GONE
                    content.subtitle.visibility = View.VISIBLE
                    content.subtitle.text = labelText

                    // The placeholder text prefers the episode label over the plain title.
                    if (labelText.isNotEmpty()) {
                        setTitle(labelText)
                    } else {
                        setTitle(title)
                    }

                    // Build content description for accessibility (only the subtitle has the content description)
                    val seasonAndEpisodeDesc = StringBuilder()
                    // The season and episode phrase is added only when both numbers are positive,
                    // then the subtitle is appended. An empty builder leaves any earlier content
                    // description in place.
                    if (seasonNumber > 0 && episodeNumber > 0) {
                        seasonAndEpisodeDesc.append(
                            EpisodeTextUtils.getSeasonEpisodeDescription(
                                requireContext(),
                                seasonNumber,
                                episodeNumber
                            )
                        ).append(" . ")
                    }
                    if (StringUtils.isNotEmpty(subtitle)) {
                        seasonAndEpisodeDesc.append(subtitle)
                    }

                    if (seasonAndEpisodeDesc.isNotEmpty()) {
                        content.subtitle.setContentDescription(seasonAndEpisodeDesc)
                    }
                }

            } else showDefaultMetadata = true



            if (showDefaultMetadata) {

                // When the Cast SDK has no metadata, only the session description's title,
                // subtitle and icon are used, and the info group is hidden.
                val mediaMetadataCompat = mediaController?.metadata

                // metadata might be null here
                val description = mediaMetadataCompat?.description
                if (description != null) {

                    content.title.text = description.title
                    content.subtitle.text = description.subtitle

                    content.infoGroup.visibility = View.GONE


                    // A null title gives empty placeholder text rather than the text "null".
                    var labelText =
                        if (description.title == null) "" else description.title.toString()

                    setTitle(labelText)

                    val artUri = description.iconUri
                    if (artUri != null) {
                        // Because isMovie is true and there is no genre, a failed load shows the
                        // movie drawable.
                        loadPoster(artUri.toString(), null, true)
                    }
                }
            }
        }
    }

    /**
     * Updates the ui
     */
    private fun updateView() {
        lifecycleScope.launchWhenStarted {

            TivoLogger.debug("ChromecastOverlayDialog", "updateView: ")
            // Any state other than connected dismisses the dialog, so no panel is drawn for a
            // connecting or disconnected route.
            if (!(mSelectedRoute.getConnectionState() == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED)) {
                super.dismissOverlay()
                return@launchWhenStarted
            }

            // Determine if we want to show just the "connected" UI versus the player UI
            val playbackState = mediaController?.playbackState
            val metadata = mediaController?.metadata
            val p = metadata?.description?.title

            // Content is shown only when there is a playback state other than STATE_NONE and a
            // non-empty title. For example, a paused session with a title shows content, while a
            // playing one with a blank title shows the no-media panel.
            val title = if (null == playbackState ||
                playbackState.state == PlaybackStateCompat.STATE_NONE ||
                p?.isEmpty() != false
            ) {
                ""
            } else {
                p.toString()
            }

            val showContent = !TextUtils.isEmpty(title)

            // The width follows the same decision as the panel choice just below.
            applyDialogWidth(showContent)

            if (showContent) {
                showContent()
            } else {
                TivoLogger.debug("ChromecastOverlayDialog", "updateView: show no media connected dialog")
                binding.noMediaView.visibility = View.VISIBLE
                binding.content.root.visibility = View.GONE
                binding.noMediaRouteName.text = mSelectedRoute.getName()
                // The header is shown only with the no-media panel; showContent hides it.
                headerView.visibility = View.VISIBLE
                headerView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.CAST_DIALOG_HEADER
                    )
                )
                headerView.setText(R.string.CAST_DIALOG_TITLE)

            }
        }
    }

    /**
     * Afterwards the selector is never null. It comes from the arguments bundle, or
     * MediaRouteSelector.EMPTY when absent.
     */
    private fun ensureSelector() {
        if (selector == null) {
            arguments?.let {
                selector = MediaRouteSelector.fromBundle(it.getBundle(ARGUMENT_SELECTOR))
            }
            if (selector == null) {
                selector = MediaRouteSelector.EMPTY
            }
        }
    }

    override fun setupCustomLayout() {
        // The observer only stores the status and does not redraw, so the play control's look
        // changes on the next updateView.
        CastStatusHolder.getInstance(requireContext().applicationContext).castStatus.observe(
            this
    ) { status ->
        setSession(status)
    }

        mCustomLayout.visibility = View.VISIBLE
        // binding is assigned here, before any listener or updateView uses it.
        binding = OverlayBinding.inflate(layoutInflater, mCustomLayout, true)
        mCustomLayout.setPadding(0, 0, 0, 0)
        mOverlayCardView.setContentPadding(0, 0, 0, 0)

        binding.okButton.setOnClickListener(clickListener)
        binding.disconnectButton.setOnClickListener(clickListener)
        binding.content.stopCastingButton.setOnClickListener(clickListener)
        binding.content.posterImage.setOnClickListener(clickListener)
        binding.content.playText.setOnClickListener(clickListener)
        binding.content.playImage.setOnClickListener(clickListener)
        binding.content.volumeBar.setOnSeekBarChangeListener(clickListener)

        // First draw; like every updateView call, it runs only once the fragment is started.
        updateView()
    }

    /**
     * An equal selector changes nothing. A new one is stored in the arguments bundle so
     * ensureSelector can restore it, and the router callback moves to it while attached.
     */
    fun setSelector(selector: MediaRouteSelector) {
        // Runs first so the comparison sees the value backed by the arguments rather than null.
        ensureSelector()
        if (this.selector != selector) {
            this.selector = selector

            val args = arguments ?: Bundle()
            args.putBundle(ARGUMENT_SELECTOR, selector.asBundle())
            arguments = args

            if (attached) {
                mRouter.removeCallback(routerCallback)
                mRouter.addCallback(selector, routerCallback, 1)
            }
        }
    }
}
