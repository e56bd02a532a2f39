/*
 * Customises the Cast mini controller once the framework has created its view. It inserts an extra
 * container and a receiver time-out view into the root layout, restyles the progress bar and
 * poster, and lays out the three button slots. They become rewind, play/pause and fast-forward, or
 * a single play button on play-only devices. bindCastController then hands these buttons to a
 * CastExpandedMediaController that follows the cast manager's trick-play restrictions. EventBus
 * long-pause and continue-watching events switch the time-out view, and onResume hides the
 * controller while certain popup screens are open.
 */
package com.torvatro.android.cast.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.eastlink.tivostream.R
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import com.torvatro.android.cast.CastManager
import com.torvatro.android.framework.events.EventBus
import com.torvatro.android.framework.events.InAppEvent
import com.torvatro.android.screens.AbstractNavigationActivity
import com.torvatro.android.utils.TivoLogger
import com.torvatro.util.AndroidDeviceUtils

import unnamed.CastExpandedMediaController

class TivoMiniPlayerFragment : MiniControllerFragment() {
    /**
     * Button size in pixels; it stays 0 until onViewCreated reads the dimensions, which must
     * happen before any button is laid out.
     */
    private var buttonWidth: Int = 0
    private var buttonHeight: Int = 0
    lateinit var castExpandedMediaController: CastExpandedMediaController
    lateinit var playPauseButton: ImageView
    /**
     * Assigned only by rearrangeButtons, so this property and fastForwardButton stay uninitialised
     * on play-only devices.
     */
    lateinit var rewindButton: ImageView
    lateinit var fastForwardButton: ImageView

    /**
     * Resizes an existing button, adds touch padding and places it left of the given button,
     * or at the parent's end when no button id is given.
     */
    private fun placeImageButton(buttonToPlace: ImageView, width: Int, height: Int, drawableResId: Int, nextToButtonId: Int = -1) : ImageView {
        val movingPlayPauseMargin = resources.getDimensionPixelSize(R.dimen.align_twenty_four)
        val increasedTouchAreaPadding = resources.getDimensionPixelSize(R.dimen.align_twelve)
        // The touch padding is added on both sides. Example: a 48 px button with 12 px padding
        // gets a 72 px box and keeps a 48 px icon area.
        val params = RelativeLayout.LayoutParams(width + (2 * increasedTouchAreaPadding), height + (2 * increasedTouchAreaPadding))
        // -1 marks "no neighbour". Both the absolute and the relative rule are set, so placement
        // holds for either layout direction.
        if (nextToButtonId != -1) {
            params.addRule(RelativeLayout.LEFT_OF, nextToButtonId)
            params.addRule(RelativeLayout.START_OF, nextToButtonId)
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
        }
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.setMargins(0, 0, movingPlayPauseMargin, 0)
        buttonToPlace.layoutParams = params

        buttonToPlace.setImageResource(drawableResId)
        buttonToPlace.setPadding(increasedTouchAreaPadding, increasedTouchAreaPadding,
                increasedTouchAreaPadding, increasedTouchAreaPadding)
        return buttonToPlace
    }

    /**
     * Builds a new focusable image button carrying the given id, sized and padded like
     * placeImageButton and placed left of nextToButtonId.
     */
    private fun createButtonLeftOf(width: Int, height: Int, drawableResId: Int, buttonId: Int, nextToButtonId: Int, context: Context) : ImageView {
        val imageButtonAppCompat = AppCompatImageView(context)
        val movingPlayPauseMargin = resources.getDimensionPixelSize(R.dimen.align_twenty_four)
        val increasedTouchAreaPadding = resources.getDimensionPixelSize(R.dimen.align_twelve)
        val params1 = RelativeLayout.LayoutParams(width + (2 * increasedTouchAreaPadding),
                height + (2 * increasedTouchAreaPadding))
        params1.addRule(RelativeLayout.LEFT_OF, nextToButtonId)
        params1.addRule(RelativeLayout.START_OF, nextToButtonId)
        params1.addRule(RelativeLayout.CENTER_VERTICAL)
        params1.setMargins(0, 0, movingPlayPauseMargin, 0)
        imageButtonAppCompat.layoutParams = params1

        imageButtonAppCompat.setImageResource(drawableResId)
        imageButtonAppCompat.setPadding(increasedTouchAreaPadding, increasedTouchAreaPadding,
                increasedTouchAreaPadding, increasedTouchAreaPadding)
        // The caller passes an id taken from a removed slot view, so LEFT_OF rules that name this
        // id still resolve.
        imageButtonAppCompat.id = buttonId
        imageButtonAppCompat.isFocusable = true
        return imageButtonAppCompat
    }

    /**
     * Same as createButtonLeftOf, but pinned to the parent's end instead of to a neighbour.
     */
    private fun createEndButton(width: Int, height: Int, drawableResId: Int, buttonId: Int, context: Context) : ImageView {
        val imageButtonAppCompat = AppCompatImageView(context)
        val movingPlayPauseMargin = resources.getDimensionPixelSize(R.dimen.align_twenty_four)
        val increasedTouchAreaPadding = resources.getDimensionPixelSize(R.dimen.align_twelve)
        val params1 = RelativeLayout.LayoutParams(width + (2 * increasedTouchAreaPadding),
                height + (2 * increasedTouchAreaPadding))
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params1.addRule(RelativeLayout.ALIGN_PARENT_END)
        params1.addRule(RelativeLayout.CENTER_VERTICAL)
        params1.setMargins(0, 0, movingPlayPauseMargin, 0)
        imageButtonAppCompat.setImageResource(drawableResId)
        imageButtonAppCompat.layoutParams = params1
        imageButtonAppCompat.setPadding(increasedTouchAreaPadding, increasedTouchAreaPadding,
                increasedTouchAreaPadding, increasedTouchAreaPadding)
        imageButtonAppCompat.id = buttonId
        imageButtonAppCompat.isFocusable = true
        return imageButtonAppCompat
    }

    override fun onResume() {
        super.onResume()
        val miniController = view as View
        if (miniController.rootView != null) {
            val contentFrame = miniController.rootView.findViewById<FrameLayout?>(R.id.content_frame)
            if (contentFrame != null) {
                // The popup key is read from the activity that hosts content_frame.
                val key = (contentFrame.context as AbstractNavigationActivity).popupKey
                // These three screens hide both the mini controller and its container; other keys
                // leave the visibility unchanged.
                if ((key == getString(R.string.ANALYTICS_SCREEN_NAME_HELP_WEBVIEW) ||
                                key == getString(R.string.ANALYTICS_SCREEN_NAME_SETTING) ||
                                key == getString(R.string.ANALYTICS_SCREEN_NAME_PARENTAL_CONTROLS))) {
                    miniController.visibility = View.GONE
                    val castMiniContainer = miniController.rootView.findViewById<LinearLayout?>(R.id.cast_mini_controller_container)
                    castMiniContainer?.visibility = View.GONE
                }
            }
        }
    }

    private fun setupPlayOnlyLayout() {
        // On play-only devices, the last slot is reused as the only button and pinned to the
        // parent's end.
        val playPauseButton = getButtonImageViewAt(2)

        this.playPauseButton = placeImageButton(playPauseButton, buttonWidth, buttonHeight, R.drawable.ic_player_play)
    }

    /**
     *  Re-arrange the buttons to rewind, play then fast forward.
     */
    private fun rearrangeButtons(v: View) {
        val playPauseButtonOldId = 0
        val ffButtonId = 2

        // The ids of slots 0 and 2 are read before those views are removed, so the new buttons can
        // take them over.
        val ffId = getButtonImageViewAt(ffButtonId).id
        val rId = getButtonImageViewAt(0).id
        val viewGroup = (getButtonImageViewAt(1).parent as RelativeLayout)

        // To re-arrange views, we remove them and re-add them in the correct
        // order. The middle button is kept and reused as the play button.
        viewGroup.removeView(getButtonImageViewAt(playPauseButtonOldId))
        viewGroup.removeView(getButtonImageViewAt(ffButtonId))

        // Fast-forward is added first because the play button's LEFT_OF rule refers to its id.
        // Rewind is added last because it refers to the play button's id.
        fastForwardButton = createEndButton(buttonWidth, buttonHeight, R.drawable.ic_skip_30s_forward, ffId, v.context)
        viewGroup.addView(fastForwardButton)

        // The middle slot keeps its view and id, so the framework's own play/pause wiring stays on
        // the same view.
        playPauseButton = placeImageButton(getButtonImageViewAt(1), buttonWidth, buttonHeight, R.drawable.ic_player_play, fastForwardButton.id)

        rewindButton = createButtonLeftOf(buttonWidth, buttonHeight, R.drawable.ic_skip_10s_back, rId, playPauseButton.id, v.context)
        viewGroup.addView(rewindButton)
    }

    private fun bindCastController() {
        castExpandedMediaController = CastExpandedMediaController(requireContext() as AppCompatActivity)

        // Observed with the view lifecycle owner, so the observer is removed with this fragment's
        // view.
        CastManager.getInstance(requireActivity().applicationContext).trickPlayRestrictions.observe(viewLifecycleOwner) {
            castExpandedMediaController.setTrickPlayRestrictions(it)
        }
        castExpandedMediaController.setPlayPauseButton(playPauseButton)
        // The skip buttons are bound only when rearrangeButtons ran; otherwise reading these
        // lateinit properties would throw UninitializedPropertyAccessException.
        if(!AndroidDeviceUtils.isPlayOnlyDevice(requireContext())) {
            // The skip steps are in milliseconds: 30 s forward and 10 s back.
            castExpandedMediaController.setFastForwardButton(fastForwardButton, 30 * 1000)
            castExpandedMediaController.setRewindButton(rewindButton, 10 * 1000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inflated without a parent; it only gets layout params when it is added to the root
        // layout below.
        val miniControllerContainer = (layoutInflater.inflate(R.layout.cast_miniplayer_expand, null, false))
        val receiverTimeOutView = ReceiverTimeOutView(view.context)

        view.tag = "MINI_PLAYER"

        // The extra views are inserted only when the root is a LinearLayout; otherwise no event
        // subscriptions are made either.
        if (view.rootView is LinearLayout) {
            val rootLinearLayout = view.rootView as LinearLayout
            val castMiniPlayerPos = 0
            val containerViewPos = 1

            // Replace the mini player controller container.
            rootLinearLayout.addView(miniControllerContainer, containerViewPos)
            rootLinearLayout.addView(receiverTimeOutView)
            // The framework's original mini player at index 0 stays in the layout but is hidden.
            rootLinearLayout.getChildAt(castMiniPlayerPos).visibility = View.GONE
            EventBus.subscribe(InAppEvent.EVENT_LONG_PAUSE, this) { resumeProperties: Any? ->
                TivoLogger.info(tag, "Entering ResumePlaying in mini player fragment")
                // The event payload must be a Boolean; any other type fails the cast inside the
                // handler.
                receiverTimeOutView.setTimeOutView(ReceiverTimeOutView.TimeOutView.RESUME_PLAYING,
                        resumeProperties as Boolean)
            }
            EventBus.subscribe(InAppEvent.EVENT_CONTINUE_WATCHING, this) { resumeProperties: Any? ->
                TivoLogger.info(tag, "Entering Continue watching in mini player fragment")
                receiverTimeOutView.setTimeOutView(ReceiverTimeOutView.TimeOutView.CONTINUE_WATCHING,
                        resumeProperties as Boolean)
            }
        }

        val expand = view.findViewById<View>(R.id.expand_mini_player_button) as View
        // Tapping expand opens the full cast controller screen.
        expand.setOnClickListener { startActivity(Intent(context, CastExpandedControllerActivity::class.java)) }

        val progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
        progressBar.background = AndroidDeviceUtils.getDrawable(context, R.drawable.cast_minicontroller_progress_bar_background)
        progressBar.layoutParams.height = resources.getDimensionPixelSize(R.dimen.mini_controller_progress_bar_height)

        expand.contentDescription = resources.getString(R.string.ACCESSIBILITY_CAST_EXPAND_BUTTON)

        val posterImage = view.findViewById<ImageView?>(R.id.icon_view)
        if (posterImage != null) {
            // Resize the icon_view image so its width is 4/3 of its height.
            val posterParams = posterImage.layoutParams as RelativeLayout.LayoutParams
            // Integer arithmetic multiplies before dividing. Example: a height of 90 gives a width
            // of 120.
            val newPosterHeight = posterParams.height * 4 / 3
            posterParams.width = newPosterHeight
            posterImage.layoutParams = posterParams
        }

        // These must be read before the button layout below, which sizes every button from them.
        buttonHeight = resources.getDimensionPixelSize(R.dimen.mini_controller_button_height)
        buttonWidth = resources.getDimensionPixelSize(R.dimen.mini_controller_button_width)

        if (!AndroidDeviceUtils.isPlayOnlyDevice(requireContext())) {
            rearrangeButtons(view)
        } else {
            setupPlayOnlyLayout()
        }

        // Runs last, because it needs the play, rewind and fast-forward references that the layout
        // step assigns.
        bindCastController()
    }
}
