/*
 * Drives a Cast seek bar for media playing on a remote receiver. When a session connects it reads
 * stream type and duration metadata, then builds a timeline: a rolling time-of-day window for
 * linear streams, or a program-length timeline otherwise. Progress is mapped to stream positions
 * in both directions and bounded between a non-seekable lead-in and the end of the receiver's
 * seekable range. While the thumb moves, a time popup follows it; on release the chosen position
 * is checked against the trick play rules before a clamped seek is sent through the
 * RemoteMediaClient. A touch listener blocks drags in directions trick play does not allow, and
 * refreshSeekBar must run after metadata is read so the linear window fields are filled before the
 * position methods use them.
 */
package unnamed

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.eastlink.tivostream.R
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.torvatro.android.cast.ui.TivoCastSeekBarWidget
import com.torvatro.android.utils.TivoLogger
import com.torvatro.uimodels.model.chromecast.ChromecastStreamingType
import com.torvatro.util.TivoDateUtils
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToLong
import org.json.JSONException

// ---------------------------------------------------------------------------
//  Constructor
// ---------------------------------------------------------------------------

class SeekBarUiController(
    private val mSeekBar:              TivoCastSeekBarWidget,
    private val mSeekBarTimePopLayout: View,
    private val mSeekBarTimePop:       TextView,
    private val mVideoStartTime:       TextView,
    private val mVideoTotalTime:       TextView,
    private val trickPlayController:   PlaybackControls,
) : BaseCastController(), SeekableMediaController {

    companion object {
        private val TAG = "SeekBarUIController"
        // Passive proximity margin (pixels) used to decide whether a DOWN event
        // should be treated as a thumb grab (see thumbTouchListener).
        private val THUMB_TOUCH_PROXIMITY_MARGIN = 3f
    }

    /**
     * Hands this controller to the widget at construction, before any session exists, so the
     * widget holds it from the start.
     */
    init {
        mSeekBar.setController(this)
    }

    // -----------------------------------------------------------------------
    //  Stream-type state (parsed from media metadata)
    // -----------------------------------------------------------------------

    /** Timeline window and values read from the media metadata. */
    private var windowStart:             Long = 0
    /**
     * Absolute times in milliseconds, written only by updateTimeline for linear streams; windowEnd
     * - windowStart is the linear timeline length returned by getRequestedShowDuration.
     */
    private var windowEnd:               Long = 0
    /**
     * Null until readMediaMetadata parses it; null or any type other than IP_LINEAR makes isLinear
     * false, so every method takes its non-linear branch.
     */
    private var streamingType:           ChromecastStreamingType? = null
    private var programDuration:         Long = 0L
    /**
     * Used only when positive; otherwise getRequestedShowDuration falls back to programDuration.
     */
    private var requestedShowDuration:   Long = 0L
    /**
     * The non-linear lead-in before the seekable part; getNonSeekableStartPart reports it only
     * when positive and 0 otherwise.
     */
    private var nonSeekableStartPart:    Long = 0L
    private var nonSeekableEndPart:      Long = 0L

    // -----------------------------------------------------------------------
    //  Helpers
    // -----------------------------------------------------------------------

    private fun trimTimeText(time: CharSequence): CharSequence {
        // Drops a trailing ":00" piece for spoken labels, so "10:00" becomes "10" while "9:45" is
        // returned unchanged.
        val pieces = time.split(":")
        return if (pieces.size > 1 && pieces[pieces.size - 1].isNotEmpty()
            && pieces[pieces.size - 1] == "00"
        ) {
            pieces[0]
        } else {
            time
        }
    }

    /**
     * Returns the end of the cached media range, as an absolute time for linear content.
     */
    private fun getMediaDuration(): Long =
        if (isLinear()) {
            // Both range helpers return 0 when there is no client or no media info.
            val mediaSession = getRemoteMediaClient() ?: return 0L
            val mediaInfo = mediaSession.mediaInfo ?: return 0L
            // Linear values add startAbsoluteTime to approximateLiveSeekableRangeEnd, giving the same absolute scale as windowStart and
            // windowEnd.
            mediaInfo.startAbsoluteTime + (getRemoteMediaClient()?.approximateLiveSeekableRangeEnd ?: 0L)
        } else {
            // Non-linear content keeps the receiver's relative range end, so it shares the
            // stream's own position scale.
            getRemoteMediaClient()?.approximateLiveSeekableRangeEnd ?: 0L
        }

    /**
     * Returns the start of the cached media range, as an absolute time for linear content.
     */
    private fun getMediaStart(): Long =
        if (isLinear()) {
            val mediaSession = getRemoteMediaClient() ?: return 0L
            val mediaInfo = mediaSession.mediaInfo ?: return 0L
            mediaInfo.startAbsoluteTime + (getRemoteMediaClient()?.approximateLiveSeekableRangeStart ?: 0L)
        } else {
            getRemoteMediaClient()?.approximateLiveSeekableRangeStart ?: 0L
        }

    /**
     * Duration covered by the timeline: the live window for linear content,
     * otherwise the program duration.
     */
    private fun getTimelineDuration(): Long =
        if (isLinear()) {
            // Used only by the popup to choose between the short and long duration formats.
            windowEnd - windowStart
        } else {
            programDuration
        }

    // -----------------------------------------------------------------------
    //  SeekBar change listener
    // -----------------------------------------------------------------------

    private val seekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {

            // Length in milliseconds of the seekable part, taken from getSeekableDuration.
            private fun getSeekableSpan(): Long = getSeekableDuration()

            // Full timeline length in milliseconds; it is the denominator that turns milliseconds
            // into progress units.
            private val showDurationMillis: Long
                get() = getRequestedShowDuration().toLong()

            private val minProgress: Long
                get() {
                    val nonSeekableStart = getNonSeekableStartPart()
                    // Lowest allowed progress, the lead-in scaled to the bar; example: a 6 min
                    // lead-in on a 60 min show with max 1000 gives 100. The math is in Double, so
                    // a zero show duration gives NaN here, which toLong turns into 0.
                    return (nonSeekableStart * mSeekBar.getMax() / showDurationMillis).toLong()
                }

            private val maxProgress: Long
                get() {
                    val nonSeekableStart = getNonSeekableStartPart()
                    // Highest allowed progress, the end of the seekable part; example: (6 + 45)
                    // min * 1000 / 60 min = 850.
                    return ((nonSeekableStart + getSeekableSpan()) * mSeekBar.getMax() / showDurationMillis).toLong()
                }

            private fun isSeekBlocked(currentPos: Int, targetPos: Int): Boolean {
                // Equal positions count as neither fast forward nor rewind, so they are never
                // blocked.
                val tryingToFF = currentPos < targetPos
                val tryingToRew = currentPos > targetPos
                return (tryingToFF && !trickPlayController.isFastForwardable)
                    || (tryingToRew && !trickPlayController.isRewindable)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shows the popup on the first change, whether or not the change came from the
                // user.
                if (mSeekBarTimePopLayout.getVisibility() != View.VISIBLE) {
                    mSeekBarTimePopLayout.setVisibility(View.VISIBLE)
                }
                val min = minProgress
                val max = maxProgress
                // Keeps the thumb inside [min, max] so the lead-in and the part after the seekable
                // range cannot be selected.
                if (mSeekBar.getProgress() < min) {
                    mSeekBar.setProgress(min.toInt())
                } else if (mSeekBar.getProgress() > max) {
                    mSeekBar.setProgress(max.toInt())
                }

                if (isLinear()) {
                    // For linear streams the popup shows a time of day: the thumb's offset into
                    // the window added to windowStart.
                    val currentTime = windowStart + mSeekBar.progressToDuration(mSeekBar.getProgress())
                    mSeekBarTimePop.setText(TivoDateUtils.formatTimeOfDay(currentTime.toDouble()).toString())
                } else {
                    // Converts the thumb's offset from milliseconds to whole seconds for the
                    // duration formatters.
                    val currentTimeDisplay = mSeekBar.progressToDuration(mSeekBar.getProgress()) / 1000
                    val duration = getTimelineDuration()
                    // Timelines longer than five minutes use the long format; example: 45 min
                    // gives 2700 s, which is more than 300 s.
                    if (duration.toInt() / 1000 > 5 * 60) {
                        mSeekBarTimePop.setText(TivoDateUtils.formatLongDuration(mSeekBar.getContext(), currentTimeDisplay.toDouble()).toString())
                    } else {
                        mSeekBarTimePop.setText(TivoDateUtils.formatShortDuration(mSeekBar.getContext(), currentTimeDisplay.toDouble()).toString())
                    }
                }

                // Runs after the text is set, so the popup is centred using its width for the new
                // text.
                positionPopup()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mSeekBar.setDragging(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (isLinear()) {
                    // A zero or negative progress span skips the seek entirely, but dragging is
                    // still cleared below.
                    val progressDelta = maxProgress - minProgress
                    if (progressDelta > 0) {
                        // Converts the progress inside [min, max] back into an offset from approximateLiveSeekableRangeStart.
                        // Example: progress 475 with min 100, max 850, span 45 min gives 375 * 45
                        // / 750 = 22.5 min.
                        val timeToSeek = ((mSeekBar.getProgress() - minProgress) * getSeekableSpan() / progressDelta)
                        // The offset is added to the receiver's range start, so the seek target is
                        // a stream position rather than an absolute time.
                        val newPosition = (getRemoteMediaClient()?.approximateLiveSeekableRangeStart ?: 0L) + timeToSeek

                        // Both positions are truncated to Int before the direction check.
                        if (!isSeekBlocked(getCurrentPosition().toInt(), newPosition.toInt())) {
                            seekTo(newPosition)
                        } else {
                            trickPlayController.showRestrictions()
                        }
                    }
                } else {
                    // Removes the lead-in to turn a timeline offset into a stream position;
                    // example: a thumb at 20 min with a 6 min lead-in seeks to 14 min.
                    val newPosition = mSeekBar.progressToDuration(mSeekBar.getProgress()) - getNonSeekableStartPart().toInt()

                    // The current position also has the lead-in removed, so both sides of the
                    // check are stream positions.
                    if (!isSeekBlocked((getCurrentPosition() - getNonSeekableStartPart()).toInt(), newPosition)) {
                        seekTo(newPosition.toLong())
                    } else {
                        trickPlayController.showRestrictions()
                    }
                }

                // Cleared on every path: seek sent, blocked or skipped.
                mSeekBar.setDragging(false)
            }
        }

    // -----------------------------------------------------------------------
    //  Thumb touch listener
    // -----------------------------------------------------------------------

    /**
     * Intercepts touches on the seek bar so the thumb can't be dragged in a direction
     * that trick play doesn't allow.
     */
    private val thumbTouchListener = object : View.OnTouchListener {
        // Set once a gesture has been blocked; from then on every event up to UP or CANCEL is
        // consumed. thumbBounds is the snapshot taken on DOWN and restored when a drag is blocked.
        private var thumbDragging = false
        private var thumbBounds: Rect? = null

        /** Blocks the drag when it moves past the thumb in a direction trick play doesn't allow. */
        private fun handleThumbTouch(event: MotionEvent): Boolean {
            // Touches within half a thumb width of the centre pass; example: centre 300 and width
            // 40 allow x from 280 to 320. This relies on ACTION_DOWN having set thumbBounds.
            val halfThumbWidth = mSeekBar.getThumb().getIntrinsicWidth() / 2

            if ((event.x < thumbBounds!!.centerX() - halfThumbWidth && !trickPlayController.isRewindable)
                || (event.x > thumbBounds!!.centerX() + halfThumbWidth && !trickPlayController.isFastForwardable)) {
                trickPlayController.showRestrictions()
                thumbDragging = true
                // Puts the thumb back where it was at DOWN and redraws it, undoing any visual move
                // made by the bar.
                mSeekBar.getThumb().setBounds(thumbBounds!!)
                mSeekBar.invalidate()
                mSeekBar.setDragging(false)
                return true
            }
            return false
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                mSeekBar.setDragging(true)

                // Copies the bounds so that later changes to the thumb do not alter the snapshot.
                thumbBounds = Rect(mSeekBar.getThumb().bounds)

                // A DOWN within the proximity margin of the thumb centre, or one in a blocked
                // direction, is consumed, so the seek bar's own touch handling does not receive
                // it.
                if (abs(event.x - thumbBounds!!.centerX()) < THUMB_TOUCH_PROXIMITY_MARGIN
                    || handleThumbTouch(event)) {
                    return true
                }
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // Once a gesture is blocked, every following MOVE is consumed without checking the
                // position again.
                if (thumbDragging || handleThumbTouch(event)) {
                    return true
                }
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Only a blocked gesture consumes UP or CANCEL and resets the flag; other gestures
                // fall through to the seek bar, whose stop callback clears dragging.
                if (thumbDragging) {
                    mSeekBar.setDragging(false)
                    thumbDragging = false
                    return true
                }
            }

            // Returning false lets the seek bar handle the event normally.
            return false
        }
    }

    // -----------------------------------------------------------------------
    //  Seek
    // -----------------------------------------------------------------------

    /**
     * Does the actual seeking for the trickplay action performed.
     */
    private fun seekTo(
        sourcePosition: Long,
        resumeState: Boolean = false,
    ) {
        // Without a client nothing is sent and nothing is logged.
        val mediaSession = getRemoteMediaClient() ?: return

        TivoLogger.debug(TAG, "seekTo: current position                     ${mediaSession.approximateStreamPosition}")
        TivoLogger.debug(TAG, "seekTo: new position                         $sourcePosition")

        // don't seek before the start of the cache
        var target = sourcePosition
        // Each bound only applies when it is positive, so a zero or negative approximateLiveSeekableRangeStart or approximateLiveSeekableRangeEnd leaves the
        // target unclamped on that side.
        if (mediaSession.approximateLiveSeekableRangeStart > 0 && mediaSession.approximateLiveSeekableRangeStart > target) {
            TivoLogger.debug(TAG, "seekTo: seeking below cache start: ${mediaSession.approximateLiveSeekableRangeStart}")
            target = mediaSession.approximateLiveSeekableRangeStart
        }

        // don't seek past a known cache end
        if (mediaSession.approximateLiveSeekableRangeEnd >= 1 && mediaSession.approximateLiveSeekableRangeEnd < target) {
            TivoLogger.debug(TAG, "seekTo: seeking above cache end: ${mediaSession.approximateLiveSeekableRangeEnd}")
            target = mediaSession.approximateLiveSeekableRangeEnd
        }

        // The resumeState argument becomes the seek-to-infinite flag, while setResumeState(0)
        // keeps the receiver's play or pause state unchanged.
        val mediaSeekOptions = MediaSeekOptions.Builder()
            .setIsSeekToInfinite(resumeState)
            .setPosition(target)
            .setResumeState(0)
            .build()

        // The seek is asynchronous; the callback runs when the receiver answers.
        mediaSession.seek(mediaSeekOptions)
            .setResultCallback { result ->
                onSeekResult(mediaSession, result)
            }
    }

    /**
     * Only logs the outcome and the position after the seek; a failed seek changes no state here.
     */
    private fun onSeekResult(
        mediaSession: RemoteMediaClient,
        result: RemoteMediaClient.MediaChannelResult) {
        result.status.isSuccess
        TivoLogger.debug(TAG, "seekTo: result success " +
                result.status.isSuccess)

        TivoLogger.debug(TAG, "seekTo: after seek position " +
                mediaSession.approximateStreamPosition)
    }

    // -----------------------------------------------------------------------
    //  Timeline update
    // -----------------------------------------------------------------------

    /**
     * Update the video duration, update timeline which depends on stream type and the media
     * metadata (duration).
     */
    private fun updateTimeline() {
        if (isLinear()) {
            // Length in milliseconds of the receiver's seekable range, since both ends share the
            // same absolute offset.
            val positionInWindow = getMediaDuration() - getMediaStart()

            // Window size in whole minutes, never less than 30 minutes.
            var windowSize = maxOf(positionInWindow, 300000L)
            // Rounds to the nearest whole minute; example: 45.4 min becomes 45 min.
            windowSize = TimeUnit.MINUTES.toMillis((windowSize / 60.0 / 1000.0).roundToLong())
            windowSize = maxOf(windowSize, TimeUnit.MINUTES.toMillis(30))

            val windowBuffer = TimeUnit.MINUTES.toMillis(30)

            // The window start lands on a reference point of the 30 minute boundary.
            windowStart = ((Math.floor((getMediaDuration() / windowBuffer).toDouble()) * windowBuffer) - windowSize).toLong()
            // The window runs from windowSize before the last 30 minute boundary to 30 minutes
            // past it. Example: range end 10:47 and size 45 min give boundary 10:30, start 9:45
            // and end 11:00.
            windowEnd = windowStart + windowBuffer + windowSize

            mVideoStartTime.setVisibility(View.VISIBLE)
            // The linear labels show times of day for the window edges.
            mVideoStartTime.setText(TivoDateUtils.formatTimeOfDay(windowStart.toDouble()))
            mVideoTotalTime.setText(TivoDateUtils.formatTimeOfDay(windowEnd.toDouble()))

        } else {
            // A zero or negative duration leaves the total label with its previous text.
            var duration = getRequestedShowDuration().toInt()

            if (duration > 0) {
                // Durations under five minutes (300000 ms) use the short format, and longer ones
                // use the long format, both in seconds.
                if (duration < 300000) {
                    mVideoTotalTime.setText(TivoDateUtils.formatShortDuration(mSeekBar.getContext(), (duration / 1000).toDouble()))
                } else {
                    mVideoTotalTime.setText(TivoDateUtils.formatLongDuration(mSeekBar.getContext(), (duration / 1000).toDouble()))
                }
            }

            // Non-linear timelines start at zero, so the start label is hidden and cleared.
            mVideoStartTime.setVisibility(View.GONE)
            mVideoStartTime.setText("")
        }

        // handle accessibility
        mVideoStartTime.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The two labels are excluded so the seek bar's parent is announced as one element with
        // the combined description built below.
        mVideoTotalTime.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        (mSeekBar.getParent() as View).importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // Stays empty for stream types not matched below, which clears the parent's description.
        val labelBuilder = StringBuilder()

        // Reads the label texts set above and the popup's last text, so this must run after the
        // labels are updated.
        when (streamingType) {
            ChromecastStreamingType.IP_LINEAR, ChromecastStreamingType.SOCU ->
                labelBuilder.append(mSeekBar.getContext().getString(
                    R.string.ACCESSIBILITY_EXPAND_TIMELINE_LIVE_TV,
                    trimTimeText(mVideoStartTime.getText()),
                    trimTimeText(mVideoTotalTime.getText()),
                    trimTimeText(mSeekBarTimePop.getText()),
                ))
            ChromecastStreamingType.IP_VOD, ChromecastStreamingType.NETWORK_PVR ->
                labelBuilder.append(mSeekBar.getContext().getString(
                    R.string.ACCESSIBILITY_EXPAND_TIMELINE_STREAMING,
                    trimTimeText(mVideoTotalTime.getText()),
                    trimTimeText(mSeekBarTimePop.getText()),
                ))
            else -> { /* no label for other stream types */ }
        }

        (mSeekBar.getParent() as View).setContentDescription(labelBuilder)
        com.torvatro.android.utils.AccessibilityUtils.updateAccessibility(mSeekBar.getParent() as View)

        // The seek bar itself gets a fixed description, separate from the parent's timeline
        // summary.
        mSeekBar.setContentDescription(mSeekBar.getContext().getString(R.string.ACCESSIBILITY_PLAYER_PROGRESS))
    }

    // -----------------------------------------------------------------------
    //  Fetch media metadata
    // -----------------------------------------------------------------------

    /**
     * Fetch the media metadata and extract the ndvr metadata for non-seekable start/end playlist parts.
     */
    private fun readMediaMetadata() {
        val mediaSession = getRemoteMediaClient()
        if (mediaSession != null) {
            val mediaInfo = mediaSession.mediaInfo
            if (mediaInfo != null) {
                val metadata = mediaInfo.metadata
                if (metadata != null) {
                    // Fields absent from the metadata object are left at their previous values
                    // only when metadata is null; otherwise all four are overwritten.
                    programDuration = metadata.getTimeMillis("programDuration") * 1000L
                    requestedShowDuration = metadata.getTimeMillis("ndvrRequestedShowDuration")
                    nonSeekableStartPart = metadata.getTimeMillis("ndvrNonSeekableStartPart")
                    nonSeekableEndPart = metadata.getTimeMillis("ndvrNonSeekableEndPart")
                }
            }
        }

        // Parse streamType from custom data
        val session = getRemoteMediaClient()
        // Stream type comes from customData.session.streamingType; without a client, media info or
        // custom data, the previous value stays.
        if (session != null) {
            val mediaInfo = session.mediaInfo
            if (mediaInfo != null) {
                val customData = mediaInfo.customData
                if (customData != null) {
                    try {
                        val sessionObj = customData.getJSONObject("session")
                        val streamType = sessionObj.getString("streamingType")
                        // A missing key throws JSONException, which is logged and leaves
                        // streamingType as it was, null on first connect.
                        streamingType = ChromecastMediaInfoBuilder.INSTANCE.fromStreamingTypeName(streamType)
                        TivoLogger.debug(TAG, "StreamType: $streamingType")
                    } catch (e: JSONException) {
                        TivoLogger.error(TAG, "StreamType not found", e)
                    }
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    //  Pop-up positioning
    // -----------------------------------------------------------------------

    /**
     * Sets the x-coordinate of the pop-up to the current position of the thumb.
     */
    private fun positionPopup() {
        // Centres the popup on the thumb; example: thumb at 400 and a popup 120 wide give 340.
        val thumbPos = mSeekBar.getThumbPositionX() - mSeekBarTimePopLayout.getWidth() / 2

        val rootOffset = IntArray(2)
        // The root view's screen x is subtracted, so the popup is placed relative to the window
        // rather than to the screen.
        mSeekBar.getRootView().getLocationOnScreen(rootOffset)

        val seekBarPopupX = thumbPos - rootOffset[0]
        mSeekBarTimePopLayout.setX(seekBarPopupX.toFloat())
    }

    // -----------------------------------------------------------------------
    //  Initialization and seekbar update
    // -----------------------------------------------------------------------

    /**
     * Method to initialize and set the values to the seekbar.
     */
    fun refreshSeekBar() {
        // Without a client nothing is updated.
        if (getRemoteMediaClient() != null) {
            // A linear timeline is not recomputed until approximateLiveSeekableRangeEnd is positive, so window values stay as
            // last computed.
            if (streamingType == ChromecastStreamingType.IP_LINEAR && getRemoteMediaClient()!!.approximateLiveSeekableRangeEnd <= 0) {
                return
            }
            // updateTimeline runs first so the controller's position and range methods already use
            // the new window when updateProgress runs.
            updateTimeline()
            mSeekBar.updateProgress()
        }
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        // Metadata is read before the listeners are attached, so the first callbacks see the
        // parsed stream type and durations.
        readMediaMetadata()
        mSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        TivoLogger.debug(TAG, "onSessionConnected: ")
        // The touch listener is attached after the change listener; both stay attached after the
        // session ends.
        mSeekBar.setOnTouchListener(thumbTouchListener)
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        TivoLogger.debug(TAG, "onSessionEnded: ")
    }

    // -----------------------------------------------------------------------
    //  SeekableMediaController interface implementation
    // -----------------------------------------------------------------------

    override fun getCurrentPosition(): Long {
        // Without a client the position is 0.
        val mediaSession = getRemoteMediaClient() ?: return 0L

        // For linear streams this is the offset into the window; example: absolute 10:40 with
        // windowStart 9:45 gives 55 min.
        return if (isLinear()) {
            (mediaSession.mediaInfo!!.startAbsoluteTime + mediaSession.approximateStreamPosition) - windowStart
        } else {
            // For other streams the lead-in is added to reach the timeline scale; example: 14 min
            // + 6 min = 20 min.
            mediaSession.approximateStreamPosition + getNonSeekableStartPart().toLong()
        }
    }

    override fun getNonSeekableEndPart(): Double {
        val value: Long
        if (isLinear()) {
            // Time from the range end to the window end; example: 11:00 - 10:47 = 13 min.
            value = windowEnd - getMediaDuration()
        } else if (streamingType == ChromecastStreamingType.NETWORK_PVR) {
            if ((getRemoteMediaClient()?.approximateLiveSeekableRangeEnd ?: 0L) > 0) {
                val cacheEnd = (getRemoteMediaClient()?.approximateLiveSeekableRangeEnd?.toDouble() ?: 0.0) -
                        ((getRemoteMediaClient()?.approximateLiveSeekableRangeStart?.toDouble() ?: 0.0))
                // Whatever is left of the requested show after the lead-in and the approximateLiveSeekableRangeStart to approximateLiveSeekableRangeEnd
                // span. Example: 60 - (6 + 45) = 9 min.
                return getRequestedShowDuration() - (getNonSeekableStartPart() + cacheEnd)
            } else {
                // Without a positive range end, network PVR falls back to the metadata value.
                value = nonSeekableEndPart
            }
        } else {
            // Other types subtract the range end from the program duration, or the stream duration
            // when there is no range end; without a client the result is 0.
            return if ((getRemoteMediaClient()?.approximateLiveSeekableRangeEnd ?: 0L) > 0) {
                (programDuration.toDouble()) - getRemoteMediaClient()!!.approximateLiveSeekableRangeEnd
            } else {
                val session = getRemoteMediaClient() ?: return 0.0
                (programDuration.toDouble()) - session.streamDuration
            }
        }
        return value.toDouble()
    }

    override fun getNonSeekableStartPart(): Double {
        val startPart: Long = if (isLinear()) {
            // Distance from the window start to the range start; example: 10:02 - 9:45 = 17 min.
            getMediaStart() - windowStart
        } else {
            // Zero or negative metadata values report no lead-in.
            if (nonSeekableStartPart > 0) {
                nonSeekableStartPart
            } else {
                return 0.0
            }
        }
        return startPart.toDouble()
    }

    override fun getRequestedShowDuration(): Double {
        val duration: Long
        duration = if (isLinear()) {
            // For linear streams this is the window length; example: 9:45 to 11:00 gives 75 min.
            windowEnd - windowStart
        } else {
            if (requestedShowDuration > 0) {
                requestedShowDuration
            } else {
                programDuration
            }
        }
        return duration.toDouble()
    }

    /**
     * A null stream type counts as non-linear.
     */
    override fun isLinear(): Boolean =
        streamingType == ChromecastStreamingType.IP_LINEAR

    /**
     * Seekability comes only from the trick play rules, not from the media ranges.
     */
    override fun isSeekable(): Boolean =
        trickPlayController.isSeekable

    /**
     * Returns the duration of the seekable part.
     */
    fun getSeekableDuration(): Long {
        // The result is a length in milliseconds; the change listener uses it as the span between
        // the minimum and maximum progress.
        val duration: Long
        if (isLinear()) {
            duration = if (getRemoteMediaClient() != null) {
                // For IP Linear, use the difference between the cache end and the cache
                // start position.
                // This allows seeking from the beginning of cache to the end of cache.
                getRemoteMediaClient()!!.approximateLiveSeekableRangeEnd - getRemoteMediaClient()!!.approximateLiveSeekableRangeStart
            } else {
                0L
            }
        } else if (streamingType == ChromecastStreamingType.NETWORK_PVR) {
            // Without a positive approximateLiveSeekableRangeEnd, network PVR treats the whole requested show as seekable.
            duration = if ((getRemoteMediaClient()?.approximateLiveSeekableRangeEnd ?: 0L) > 0) {
                getRemoteMediaClient()!!.approximateLiveSeekableRangeEnd - getRemoteMediaClient()!!.approximateLiveSeekableRangeStart
            } else {
                getRequestedShowDuration().toLong()
            }
        } else {
            // Other stream types use approximateLiveSeekableRangeEnd when positive, otherwise streamDuration, and 0 without a client.
            duration = if ((getRemoteMediaClient()?.approximateLiveSeekableRangeEnd ?: 0L) > 0) {
                getRemoteMediaClient()!!.approximateLiveSeekableRangeEnd
            } else if (getRemoteMediaClient() != null) {
                getRemoteMediaClient()!!.streamDuration
            } else {
                0L
            }
        }
        return duration
    }
}
