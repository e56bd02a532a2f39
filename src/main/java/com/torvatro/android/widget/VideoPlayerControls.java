/*
 * Drives the controls drawn over the video: the title and channel strip, play/pause and skip
 * buttons, scrubber, volume and brightness sliders, quality widget, the subtitle and audio popup,
 * and a debug stats panel. The view model and the player controller are handed in through
 * setVideoPlayerViewModel and setVideoPlayerController. The view model call binds the labels,
 * enables buttons from the model's trick-play flags and, through bindViewModel and
 * showLoadingIndicator, attaches the scrubber listeners. User input goes to the controller (seek,
 * pause, resume, track selection) and to the top and bottom PlayerControlsListener instances,
 * which receive raw touch actions and higher-level requests. Audio track lists are rebuilt
 * whenever timed metadata or the view model changes and are passed to the popup.
 */
package com.torvatro.android.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.TrackListAdapter;
import com.torvatro.android.media.ExoPlayerMediaPlayer;
import com.torvatro.android.media.PlaybackEventLogger;
import com.torvatro.android.screens.videoplayer.AudioSelectionListener;
import com.torvatro.android.screens.videoplayer.SubtitleSelectionListener;
import com.torvatro.android.screens.videoplayer.VideoPlayerActivity;
import com.torvatro.android.utils.AccessibilityUtils;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.PlayerViewUtils;
import com.torvatro.android.utils.QualityUtils;
import com.torvatro.android.utils.StartOverUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.AppContextProvider;
import com.torvatro.uimodels.mediaplayer.MediaPlayerController;
import com.torvatro.uimodels.model.AssetSubtitleFactory;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentAction;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.model.watchvideo.TrackLabels;
import com.torvatro.uimodels.stream.AudioTrackItem;
import com.torvatro.uimodels.stream.AudioTrackListModel;
import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.TimedMetaDataModel;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.VideoModeStore;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.TivoDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AssetTrack;
import unnamed.VideoDebugInfoBinding;
import unnamed.VideoPlayerControlsBinding;

/**
 * Used in the video player UI with the media controller to show the show information over the
 * video.
 */
public class VideoPlayerControls extends VideoPlayerOverlayView implements StreamingSessionCallbacks,
                                                                            SubtitleSelectionListener,
                                                                            TrackLabels,
                                                                            AudioSelectionListener,
                                                                            VideoPlayerCallbacks,
                                                                            PlaybackEventLogger.DownloadListener,
                                                                            View.OnClickListener {

    private static final String TAG = "VideoPlayerControls";

    /**
     * Preference key for the last brightness slider progress, a value from 0 to 255, kept in the
     * default shared preferences.
     */
    private static final String BRIGHTNESS_SEEKBAR_PROGRESS_KEY = "BrightnessSeekBarProgressKey";

    // Member variables
    private Context m_context;

    /**
     * Set in setupControls only when a current device exists; while it stays null,
     * showLoadingIndicator hides the quality widget unless the quality popup is showing.
     */
    private AppContext appContext = null;


    private View topControlsLayoutGradient;
    private LinearLayout channelInfoLayout;
    private ImageView channelLogo;

    /**
     * Info panel whose visibility decides the height of the top gradient and, on phones, whether
     * the trickplay row may be shown.
     */
    private PlayerInfoPanel videoPlayerInfoWidget;

    /**
     * Row of play/pause and skip buttons; setupControls places it vertically around the middle of
     * the screen.
     */
    private ConstraintLayout trickplayControlLayout;

    private TivoTextView playerTimeText;
    private TextView startOverButton;
    private ImageView backButton;

    private View unlockButton;
    private TivoSingleLineFadeSuffixTextView channelName;

    private TivoSingleLineFadeSuffixTextView subtitleText;
    private TivoTextView channelNumberTextView;

    private ImageView channelResolutionIcon;
    private ImageView downloadIconView;
    private ViewSwitcher channelIconSwitcher;
    private TivoImageView channelLogoImage;
    private TivoTextView channelLogoText;

    private ImageView pictureInPictureButton;
    private VideoQualityWidget videoQualityWidget;

    private ImageView volumeIcon;
    private ImageView closedCaptionsButton;
    /**
     * Subtitle and audio popup anchored to closedCaptionsButton; ensureTrickPlayHelper creates it
     * from setupControls during construction, so later code can use it without a null check.
     */
    private SubtitleAndAudioPopup trickPlayHelper;

    /**
     * Recomputed in hideTopControls as whether the controller reports a selected subtitle track
     * other than -1.
     */
    private boolean m_subtitlesAvailable = false;
    /**
     * True from the moment the subtitle and audio popup is shown until it is dismissed, whether or
     * not playback was paused; it only drives the button's pressed look.
     */
    private boolean m_pausedForPopup = false;
    // Set only while playback is paused by the popup itself, not by the user
    private boolean m_playbackPausedForPopup = false;
    /**
     * Last non-empty ID3 or search track list that was wrapped into videoPlayerAudioTrackAdapter;
     * refreshAudioTracks compares new lists against it with isEqual so an unchanged list does not
     * rebuild the adapter.
     */
    private AudioTrackListModel m_audioAdapter = null;
    private ImageView brandingLogo;
    /**
     * Latest timed metadata; it feeds the stats panel, the quality widget and, for ID3 content,
     * the audio track list.
     */
    private TimedMetaDataModel timedMetaDataModel2;

    /**
     * Volume popup opened from the volume icon by hideSubtitleControlsAction; it is a different
     * instance from bottomControlsView, which setAudioManager opens.
     */
    private VolumeControlPopup m_volumeHelper;
    /**
     * Gates setPlayerTime; setVideoPlayerViewModel resets it to false for each new view model.
     */
    private boolean m_playerTimeVisible = false;
    /**
     * Set by setHideLocked; while true, the hide timer leaves the volume widget and its popup on
     * screen.
     */
    private boolean m_keepVolumeVisible = false;
    /**
     * Bound to the looper of the thread that constructs this view; it carries the delayed
     * hideControlsRunnable.
     */
    private Handler m_hideHandler = new Handler();

    MediaPlayerController m_videoPlayerController = null;


    private ConstraintLayout controlsLayout;
    private TivoTextView endTimeText;
    private TivoTextView startTimeText;
    private ImageView playPauseButton;
    private ImageView skipBackwardButton;
    private ImageView skipForwardButton;

    private ImageView playPauseIcon;
    private SeekBar brightnessSeekBar;
    private ImageView brightnessIcon;
    private LinearLayoutCompat brightnessPanel;
    /**
     * Last position passed to onSeekProgress; the scrubber touch listener feeds it back to
     * onSeekProgress to put the thumb back after a blocked drag.
     */
    public int currentPosition;
    private ImageView playOnTvButton;
    private ImageView videoInfoButton;

    private TivoSeekBarWidget seekBarWidget;
    private TivoTextView scrubTimeText;
    private LinearLayout scrubPreviewLayout;
    private TivoTextView videoBitrateText;
    private TivoTextView videoResolutionText;
    private TivoTextView transcoderFeedRateText;
    private TivoTextView programBitrateText;
    private TivoTextView dvrBitrateText;
    private TivoTextView videoHealthText;
    private LinearLayout streamStatsLayout;
    /**
     * Receives seek gesture actions through onSeekTo, the paused-for-popup state, quality widget
     * clicks, audio track requests and the download icon's onReplay.
     */
    private PlayerControlsListener bottomControlsListener;
    /**
     * Adapter over the controller's own audio tracks, built only when the content supports neither
     * ID3 nor search track lists.
     */
    private AudioTrackAdapter audioTrackAdapter;
    /**
     * Whichever adapter was last handed to the subtitle and audio popup.
     */
    private TrackListAdapter currentAudioAdapter;
    private androidx.mediarouter.app.MediaRouteButton mediaRouteButton;
    /**
     * Adapter over an ID3 or search track list; when non-null it takes precedence over
     * audioTrackAdapter for both display and selection.
     */
    private VideoPlayerAudioTrackAdapter videoPlayerAudioTrackAdapter;

    /**
     * Pauses playback while the subtitle and audio popup is open and resumes it when the popup
     * closes, but only when the popup itself caused the pause.
     */
    private final SubtitleAudioListener popupListener = new SubtitleAudioListener() {
        @Override
        public void onPopupShown() {
            m_pausedForPopup = true;
            PlayerViewUtils.updatePopupButtonState(closedCaptionsButton, m_pausedForPopup);
            // Content that cannot be paused, or is not playing, is left alone;
            // m_playbackPausedForPopup then stays false, so dismissal resumes nothing.
            if (videoPlayerViewModel == null || !videoPlayerViewModel.isPausable()) {
                return;
            }
            if (m_videoPlayerController == null || !m_videoPlayerController.isPlaying()) {
                return;
            }
            bottomControlsListener.setPausedForPopup(true);
            m_playbackPausedForPopup = true;
            // The pause is recorded as PAUSED_BY_USER, and onPopupDismissed checks for that reason
            // through topControlsListener before resuming.
            m_videoPlayerController.pause(VideoPlayPauseReason.PAUSED_BY_USER);

            if (topControlsListener != null) {
                topControlsListener.setFullscreen(true);
            }
        }

        @Override
        public void onPopupDismissed(boolean shouldShow) {
            // Visibility is forwarded first, so hidden controls end any pending gesture with
            // ACTION_UP before the popup state is reset.
            onControlsVisibilityChanged(shouldShow);

            m_pausedForPopup = false;
            PlayerViewUtils.updatePopupButtonState(closedCaptionsButton, m_pausedForPopup);
            // The flag is copied and cleared before the listener check, so an early return cannot
            // carry it over to the next popup.
            boolean pausedByPopup = m_playbackPausedForPopup;
            m_playbackPausedForPopup = false;
            if (topControlsListener == null) {
                return;
            }
            // Playback resumes only when the popup paused it and the recorded pause reason is
            // still PAUSED_BY_USER. A pause the user made before opening the popup, or any other
            // reason, leaves it paused and the layout unchanged.
            if (!pausedByPopup || topControlsListener.getPlayPauseReason() != VideoPlayPauseReason.PAUSED_BY_USER) {
                return;
            }
            bottomControlsListener.setPausedForPopup(false);
            m_videoPlayerController.resume();
            topControlsListener.setFullscreen(false);
        }
    };

    /**
     * Only dismissal matters for the volume popup: it forwards whether the controls should stay
     * visible, which ends any gesture when they hide.
     */
    private final BasePopupView.PopupStateListener volumeListener = new BasePopupView.PopupStateListener() {
        @Override
        public void onPopupShown() {

        }

        @Override
        public void onPopupDismissed(boolean showControls) {
            VideoPlayerControls.this.onControlsVisibilityChanged(showControls);
        }
    };

    /**
     * Converts between seek bar progress and playback time. Live content maps progress against the
     * requested show duration and clamps it to the span that has been played; other content
     * formats elapsed seconds and seeks directly.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        private long getRequestedShowDuration() {
            return (long) videoPlayerViewModel.getRequestedShowDuration();
        }

        private int getVideoLength() {
            return m_videoPlayerController.getDuration();
        }

        // Progress value at the end of what the player holds. With a max of 1000, a requested
        // duration of 3,600,000, a non-seekable start of 600,000 and a player duration of
        // 1,800,000, this gives 2,400,000 × 1000 / 3,600,000 = 666.
        private int getVideoLengthEndProgress() {
            if (videoPlayerViewModel != null) {
                return (int) ((videoPlayerViewModel.getNonSeekableStartPart() + getVideoLength())
                        * seekBarWidget.getMax() / getRequestedShowDuration());
            }

            return 0;
        }

        // Progress value where the seekable part starts; with the numbers above, 600,000 × 1000 /
        // 3,600,000 = 166.
        private int getVideoLengthStartProgress() {
            if (videoPlayerViewModel != null) {
                return (int) ((videoPlayerViewModel.getNonSeekableStartPart())
                        * seekBarWidget.getMax() / getRequestedShowDuration());
            }

            return 0;
        }

        // True when moving from the current position to the new one needs a trick play the model forbids
        private boolean isSeekBlocked(int currentPosition, int newPosition, VideoPlayerViewModel model) {
            // Equal positions are never blocked; only a move forward on content that cannot
            // fast-forward, or a move back on content that cannot rewind, is blocked.
            boolean isRewind = currentPosition > newPosition;
            return currentPosition < newPosition && !model.isFastForwardable() || isRewind && !model.isRewindable();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // With no view model bound, neither the progress nor the label changes.
            if (videoPlayerViewModel != null) {
                if (videoPlayerViewModel.isLinear()) {
                    int startPosition = getVideoLengthStartProgress();
                    int endPosition = getVideoLengthEndProgress();
                    // Progress outside the played span is pulled back to its edge; setProgress
                    // raises onProgressChanged again with the clamped value, and that second call
                    // writes the label.
                    if (seekBarWidget.getProgress() < startPosition) {
                        seekBarWidget.setProgress(startPosition);
                        return;
                    } else if (seekBarWidget.getProgress() > endPosition) {
                        seekBarWidget.setProgress(endPosition);
                        return;
                    } else {
                        // The label shows a wall-clock time: the device-local start of the
                        // timeline plus the position that the current progress maps to.
                        scrubTimeText.setText(
                                String.valueOf(TivoDateUtils.formatTime((long) videoPlayerViewModel.getDeviceLocalTimelineStart() +
                                                                       seekBarWidget.progressToPosition(
                                                                               seekBarWidget.getProgress()))));
                    }
                } else {
                    // Converts to whole seconds including the non-seekable start. For example, a
                    // mapped position of 90,000 with a start part of 0 gives 90 seconds.
                    progress = (seekBarWidget.progressToPosition(progress) + (int) videoPlayerViewModel
                            .getNonSeekableStartPart()) / 1000;
                    // The requested duration is in milliseconds, so dividing by 1000 and comparing
                    // to 300 selects the long format for shows over five minutes.
                    int duration = (int) videoPlayerViewModel.getRequestedShowDuration() / 1000;
                    // longer than 5 minutes
                    if (duration > 300) {
                        scrubTimeText
                                .setText(String.valueOf(TivoDateUtils.formatLongDuration(m_context, progress)));
                    } else {
                        scrubTimeText
                                .setText(String.valueOf(TivoDateUtils.formatShortDuration(m_context, progress)));
                    }
                }

                // Alignment is posted so the preview is moved after the new text has been set.
                postAlignScrubPreview();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Marks the bar as dragging and reports ACTION_DOWN to the bottom controls listener,
            // which pairs with the ACTION_UP sent in onStopTrackingTouch.
            seekBarWidget.setDragging(true);
            dispatchBottomControlsEvent(MotionEvent.ACTION_DOWN);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (m_videoPlayerController != null && videoPlayerViewModel != null) {
                // For non-live content the progress maps straight to a player position; a blocked
                // direction shows the trick-play message instead of seeking.
                if (!videoPlayerViewModel.isLinear()) {
                    if (!isSeekBlocked(
                            m_videoPlayerController.getCurrentPosition(),
                            seekBarWidget.progressToPosition(seekBarWidget.getProgress()),
                            videoPlayerViewModel)) {
                        m_videoPlayerController.seekTo(
                                seekBarWidget.progressToPosition(seekBarWidget.getProgress()), true, true);
                    } else {
                        PlayerViewUtils.showTrickPlayNotAllowed(m_context, videoPlayerViewModel);
                    }
                } else {
                    // For live content the thumb's offset inside the played span is scaled to
                    // player time. With start 166, end 666 and length 1,800,000, playLength is
                    // 500, the scale is 3600 per step, and progress 416 seeks to 250 × 3600 =
                    // 900,000.
                    int startPosition = getVideoLengthStartProgress();
                    int playLength = getVideoLengthEndProgress() - getVideoLengthStartProgress();
                    // An empty or inverted span skips the seek, which also avoids dividing by
                    // zero.
                    if (playLength > 0) {
                        int videoBardProgress = seekBarWidget.getProgress() - startPosition;
                        int mediaPlayerTime = videoBardProgress * (getVideoLength() / playLength);

                        if (!isSeekBlocked(m_videoPlayerController.getCurrentPosition(), mediaPlayerTime, videoPlayerViewModel)) {
                            m_videoPlayerController.seekTo(mediaPlayerTime, true, true);
                        } else {
                            PlayerViewUtils.showTrickPlayNotAllowed(m_context, videoPlayerViewModel);
                        }
                    }

                }
            }
            // The dragging flag and the ACTION_UP event are sent whether or not a seek happened,
            // so the listener always sees the gesture end.
            seekBarWidget.setDragging(false);
            dispatchBottomControlsEvent(MotionEvent.ACTION_UP);
        }
    };

    /**
     * Stops the scrubber thumb from moving in a direction the content forbids, by consuming touch
     * events before the seek bar sees them.
     */
    View.OnTouchListener seekBarTouchListener = new View.OnTouchListener() {

        // True while a blocked drag is in progress; later MOVE events are consumed until UP or
        // CANCEL clears it.
        private boolean m_isDragging = false;
        // Thumb bounds captured at ACTION_DOWN; they serve as the reference for direction checks
        // and as the position restored after a blocked drag.
        private Rect m_touchRect;

        private boolean handleDrag(MotionEvent event) {
            // Half the thumb width acts as a dead zone around the thumb centre, so a touch within
            // it counts as neither forward nor back.
            int thumbHalf = seekBarWidget.getThumb().getIntrinsicWidth() / 2;

            if (videoPlayerViewModel != null) {
                if ((event.getX() < m_touchRect.centerX() - thumbHalf &&
                        !videoPlayerViewModel.isRewindable()) ||
                        (event.getX() > m_touchRect.centerX() + thumbHalf &&
                                !videoPlayerViewModel.isFastForwardable())) {
                    PlayerViewUtils.showTrickPlayNotAllowed(getContext(), videoPlayerViewModel);
                    m_isDragging = true;
                    // reset the bounds to our original position
                    seekBarWidget.getThumb().setBounds(m_touchRect);
                    seekBarWidget.invalidate();
                    seekBarWidget.setDragging(false);

                    // the drag was not allowed, restore the last position
                    onSeekProgress(currentPosition);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Blocks dragging the scrubber in a direction the current content does not allow.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dispatchBottomControlsEvent(MotionEvent.ACTION_DOWN);
                seekBarWidget.setDragging(true);

                m_touchRect = new Rect(seekBarWidget.getThumb().getBounds());

                // consume touches right on the thumb or in a blocked direction
                if (Math.abs(event.getX() - m_touchRect.centerX()) < 3 || handleDrag(event)) {
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (m_isDragging || handleDrag(event)) {
                    // we won't move the scrubber, so eat the event
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Only a gesture that was blocked is closed here; an allowed gesture returns false
                // so the seek bar finishes it and calls onStopTrackingTouch.
                if (m_isDragging) {
                    dispatchBottomControlsEvent(MotionEvent.ACTION_UP);
                    seekBarWidget.setDragging(false);
                    m_isDragging = false;
                    return true;
                }
            }


            return false;
        }
    };
    /**
     * Created in initViews before setupControls attaches it to the buttons and sliders.
     */
    private View.OnTouchListener topBarTouchListener;
    private TivoMediaPlayer mediaPlayerSound;

    /**
     * Used for inflation from XML; all views are bound and wired in initViews before the
     * constructor returns.
     */
    public VideoPlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Inserts an "off" entry with index -1 at the top of the subtitle list; onSubtitleSelected
     * treats -1 as no subtitles.
     */
    private void addSubtitleOffItem(List<AssetTrack> list) {
        AssetTrack assetTrack = AssetSubtitleFactory.createVideoPlayerAssetSubtitle(getContext().getString(
                R.string.STREAMING_VIDEO_SUBTITLE_OFF), -1, false);
        list.add(0, assetTrack);
    }

    /**
     * Run by scheduleHideControls after HIDE_DELAY_MS.
     */
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Wires touch and click listeners, marks the main buttons enabled and places the trickplay
     * row. It depends on initViews having bound every view and created topBarTouchListener first.
     */
    private void setupControls() {

        playOnTvButton.setOnTouchListener(topBarTouchListener);
        videoInfoButton.setOnTouchListener(topBarTouchListener);
        playPauseButton.setOnTouchListener(topBarTouchListener);
        skipBackwardButton.setOnTouchListener(topBarTouchListener);
        skipForwardButton.setOnTouchListener(topBarTouchListener);
        startOverButton.setOnTouchListener(topBarTouchListener);
        backButton.setOnTouchListener(topBarTouchListener);
        brightnessSeekBar.setOnTouchListener(topBarTouchListener);
        // Touches on the top gradient go to onBottomControlsTouch, which reports them as skip
        // actions and consumes them.
        topControlsLayoutGradient.setOnTouchListener((v, event) -> onBottomControlsTouch(v, event));
        videoQualityWidget.setOnClickListener(this);
        startOverButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        channelInfoLayout.setOnClickListener(this);
        videoInfoButton.setOnClickListener(this);
        playOnTvButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        closedCaptionsButton.setOnClickListener(this);
        pictureInPictureButton.setOnClickListener(this);
        skipBackwardButton.setOnClickListener(this);
        skipForwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        // setControlEnabled only changes alpha and the accessibility tag, so these calls set the
        // starting look; clicks work either way.
        setControlEnabled(startOverButton, true);
        setControlEnabled(skipBackwardButton, true);
        setControlEnabled(skipForwardButton, true);
        setControlEnabled(playPauseButton, true);

        // A null argument asks StartOverUtils for its name without a specific offer.
        startOverButton.setText(StartOverUtils.getStartOverName(null));
        startOverButton.setContentDescription(StartOverUtils.getStartOverName(null));

        // Centres the row on the screen's midpoint and lifts it by align_sixteen. For a 1920-pixel
        // screen, a 200-pixel row and a 16-pixel margin, y = 960 − 100 − 16 = 844.
        float height = AndroidDeviceUtils.getDimension(getContext(),
                R.dimen.video_player_trickplay_height);
        float screenHeight = AndroidDeviceUtils.getScreenHeight(getContext()) / 2.0f;
        float y = screenHeight - height / 2.0f - AndroidDeviceUtils.getDimension(getContext(), R.dimen.align_sixteen);
        trickplayControlLayout.setY(y);

        downloadIconView.setOnTouchListener(topBarTouchListener);
        closedCaptionsButton.setOnTouchListener(topBarTouchListener);
        volumeWidget.setOnTouchListener(topBarTouchListener);
        // Created here so the popup exists before any view model or metadata arrives.
        ensureTrickPlayHelper();
        if (AppContextProvider.hasCurrentDevice()) {
            appContext = AppContextProvider.get();
        }
        // The picture-in-picture button is only made visible here; this method never hides it.
        if (VideoPlayerActivity.isPictureInPictureSupported(getContext())) {
            pictureInPictureButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Static, so the value is shared by every instance; -1 until restoreBrightness or the slider
     * sets it.
     */
    private static int lastBrightness = -1;

    /**
     * Picks one of three icons: values 0 to 126, values 127 to 254, and exactly 255. A value
     * outside 0 to 255 leaves the icon unchanged.
     */
    private void setBrightnessIcon(int value) {
        if (value >= 0 && value < 127) {
            brightnessIcon.setBackgroundResource(2131231107);
        } else if (value >= 127 && value < 255) {
            brightnessIcon.setBackgroundResource(2131231108);
        } else if (value == 255) {
            brightnessIcon.setBackgroundResource(2131231106);
        }
    }

    /**
     * Forwards top-controls visibility to the subtitle and audio popup, and does nothing before
     * the popup exists.
     */
    private void setControllerEnabled(boolean enabled) {
        if (trickPlayHelper != null) {
            trickPlayHelper.setPopupShown(enabled);
        }
    }

    /**
     * Sends raw motion actions to the bottom listener's onSeekTo; without a listener the action is
     * dropped.
     */
    private void dispatchBottomControlsEvent(int action) {
        if (bottomControlsListener != null) {
            bottomControlsListener.onSeekTo(action);
        }
    }

    /**
     * Sends raw motion actions to the top listener's onSkip; without a listener the action is
     * dropped.
     */
    private void dispatchTopControlsEvent(int action) {
        if (topControlsListener != null) {
            topControlsListener.onSkip(action);
        }
    }

    /**
     * Unless setHideLocked pinned it, hides the volume widget and passes true to setPopupShown on
     * bottomControlsView if that popup is showing.
     */
    private void hideVolumeWidgetIfNeeded() {
        if (!m_keepVolumeVisible) {
            volumeWidget.setVisibility(View.GONE);
        }
        if (bottomControlsView != null &&
                bottomControlsView.isShowing() &&
                !m_keepVolumeVisible) {
            bottomControlsView.setPopupShown(true);
        }
    }

    /**
     * Inflates the layout into this view, keeps references to its children and the shared sound
     * player, then wires them through setupControls.
     */
    private void initViews(Context context) {
        m_context = context;
        mediaPlayerSound = TivoMediaPlayer.getInstance();
        VideoPlayerControlsBinding view = VideoPlayerControlsBinding.inflate(
                LayoutInflater.from(context), this, true);

        channelInfoLayout = view.channelInfo;
        channelLogo = view.channelDropdownIcon;

        backButton = view.backButton;
        brandingLogo = view.brandingLogoImage;
        channelName = view.videoTitle;
        subtitleText = view.videoSubtitle;
        channelNumberTextView = view.channelNumber;
        channelResolutionIcon = view.channelResolutionTypeIcon;
        channelIconSwitcher = view.viewSwitcherChannelIcon;
        channelLogoImage = view.channelLogoImage;
        channelLogoText = view.channelLogoText;
        playerTimeText = view.playerTimeText;
        playOnTvButton = view.playOnTvButton;
        videoInfoButton = view.videoInfoButton;
        videoPlayerInfoWidget = view.videoPlayerInfoWidget;
        playPauseButton = view.playPauseButton;
        skipBackwardButton = view.skipBackwardButton;
        skipForwardButton = view.skipForwardButton;
        startOverButton = view.startOverButton;
        unlockButton = view.unlockButton;
        trickplayControlLayout = view.trickplayControlLayout;
        topControlsLayoutGradient = view.topControlsLayoutGradient;
        endTimeText = view.videoTotalTime;
        startTimeText = view.videoStartTime;
        seekBarWidget = view.videoPlayerSeekBar;
        scrubPreviewLayout = view.seekBarTimePopLayout;
        scrubTimeText = view.seekBarTimePop;
        // The debug stats views come from a nested binding; the stats panel is filled only by
        // updateStreamStats.
        VideoDebugInfoBinding videoDebugInfoBinding = view.videoDebugInfo;
        streamStatsLayout = videoDebugInfoBinding.streamStatsLayout;
        videoBitrateText = videoDebugInfoBinding.videoBitrateText;
        videoResolutionText = videoDebugInfoBinding.videoResolutionText;
        transcoderFeedRateText = videoDebugInfoBinding.transcoderFeedRateText;
        programBitrateText = videoDebugInfoBinding.programBitrateText;
        dvrBitrateText = videoDebugInfoBinding.dvrBitrateText;
        videoHealthText = videoDebugInfoBinding.videoHealthText;
        downloadIconView = view.downloadIconView;
        pictureInPictureButton = view.pictureInPictureButton;
        videoQualityWidget = view.videoQualityWidget;
        volumeIcon = view.volumeLayout.volumeIcon;
        closedCaptionsButton = view.audioAndSubtitlesButton;
        controlsLayout = view.videoPlayerControlLayout;
        volumeWidget = view.videoPlayerHardwareControl;
        playPauseIcon = view.scrubberIcon;
        brightnessSeekBar = view.brightnessSeekBar;
        brightnessIcon = view.brightnessIcon;
        brightnessPanel = view.brightnessSeekBarLayoutCompat;
        mediaRouteButton = view.mediaRouteButton;

        topBarTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // any touch on the controls dismisses the volume popup
                hideSubtitleControls();

                // forward everything except ACTION_UP to the top controls listener
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    dispatchTopControlsEvent(event.getAction());
                }
                // Returning false lets the touched view keep handling the event, so its click
                // listener still fires.
                return false;
            }
        };

        // Must run last: setupControls attaches topBarTouchListener and the views bound above, and
        // would attach nulls if called earlier.
        setupControls();
    }

    /**
     * Sizes the brightness slider, restores the saved level and attaches a listener that applies
     * and saves each change. It runs on every view model update and requires the context to be a
     * VideoPlayerActivity.
     */
    private void initBrightnessSlider() {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(m_context);
        // A single editor is captured by the listener below and reused for every save.
        final SharedPreferences.Editor editor = prefs.edit();
        sizeBrightnessSlider();
        restoreBrightness(prefs);

        brightnessSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    // Apply the selected brightness level to the window
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The static lastBrightness follows the slider so it stays in step with
                        // the window.
                        lastBrightness = progress;
                        setBrightnessIcon(progress);
                        WindowManager.LayoutParams lp = ((VideoPlayerActivity) getContext()).getWindow()
                                .getAttributes();
                        // Window brightness is a fraction from 0 to 1; progress 128 gives 128 /
                        // 255 ≈ 0.502.
                        lp.screenBrightness = progress / 255f;
                        ((VideoPlayerActivity) getContext()).getWindow().setAttributes(lp);

                        // save the progress of the brightness seekbar in sharedprefrences
                        editor.putInt(BRIGHTNESS_SEEKBAR_PROGRESS_KEY,
                                      brightnessSeekBar.getProgress());
                        // apply writes asynchronously, so saving on every progress step does not
                        // block the UI thread.
                        editor.apply();
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    /**
     * Sets the slider's width to one third of the display height and shifts the panel down by half
     * that. For a 1080-pixel-tall display the width is 360 and the shift is 180.
     */
    private void sizeBrightnessSlider() {
        Display display = ((VideoPlayerActivity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int height = outMetrics.heightPixels / 3;
        brightnessSeekBar.getLayoutParams().width = height;
        float half = (height / 2.0f);
        brightnessPanel.setTranslationY(half);
    }

    /**
     * Sets the slider range to 0–255, loads the saved level or, if none is saved, the system
     * brightness setting, and applies it to both the slider and the window.
     */
    private void restoreBrightness(SharedPreferences prefs) {
        ContentResolver cResolver;
        try {
            cResolver = m_context.getContentResolver();
            brightnessSeekBar.setMax(255);
            brightnessSeekBar.setKeyProgressIncrement(1);
            // The same value goes into the static lastBrightness so the window brightness set
            // below matches the slider.
            int value = lastBrightness = prefs.getInt(BRIGHTNESS_SEEKBAR_PROGRESS_KEY,
                    Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS));
            brightnessSeekBar.setProgress(value);
            // set current brightness value to screen
            WindowManager.LayoutParams lp = ((VideoPlayerActivity) getContext()).getWindow().getAttributes();
            lp.screenBrightness = lastBrightness / 255f;
            ((VideoPlayerActivity) getContext()).getWindow().setAttributes(lp);
        } catch (Settings.SettingNotFoundException e) {
            // If the system brightness setting cannot be read, the error is logged and the slider
            // and window are left as they were.
            TivoLogger.error(TAG, e.getMessage());
        }
    }

    /**
     * Reports each touch on the top gradient to the top listener and consumes it, so the views
     * underneath do not receive it.
     */
    private boolean onBottomControlsTouch(View v, MotionEvent event) {
        dispatchTopControlsEvent(event.getAction());
        // always consume the touch
        return true;
    }

    /**
     * Run by the hide timer; the only effect is hiding the volume widget when it is not locked.
     */
    private void hideControls() {
        hideVolumeWidgetIfNeeded();
    }

    /**
     * Centres the preview bubble over the thumb, converting by this view's left edge on screen.
     * For thumb x 500, bubble width 120 and view x 40, the bubble moves to 500 − 60 − 40 = 400.
     */
    private void alignScrubPreview() {
        int offset = seekBarWidget.getThumbPositionX() - scrubPreviewLayout.getWidth() / 2;
        int[] offsets = new int[2];
        getLocationOnScreen(offsets);
        int realOffset = offset - offsets[0];
        scrubPreviewLayout.setX(realOffset);
    }

    /**
     * Hiding the controls ends any gesture the bottom listener is tracking by sending ACTION_UP;
     * showing them sends nothing.
     */
    public void onControlsVisibilityChanged(boolean isVisible) {
        if (!isVisible) {
            dispatchBottomControlsEvent(MotionEvent.ACTION_UP);
        }
    }

    /**
     * Shows the channel number and the change-channel arrow only when the model allows it, and
     * builds an accessibility label from the channel info string. Logo-only channels without a
     * number keep the layout but hide the number, and channels with neither are hidden entirely.
     */
    private void updateChannelInfo() {
        if (videoPlayerViewModel == null || channelNumberTextView == null ||
                channelInfoLayout == null) {
            return;
        } else {
            // The dropdown arrow and the tappable background appear only when channel changing is
            // supported; otherwise the background is cleared.
            channelLogo.setVisibility(videoPlayerViewModel.supportChannelChange() ?
                    View.VISIBLE :
                    View.INVISIBLE);
            if (!videoPlayerViewModel.supportChannelChange()) {
                channelInfoLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        if (videoPlayerViewModel.getChannelNumber() != null) {
            if (!PlayerViewUtils.isLogoOnlyChannel(videoPlayerViewModel)) {
                channelInfoLayout.setVisibility(View.VISIBLE);
                channelNumberTextView.setVisibility(View.VISIBLE);
                String channelInfo = videoPlayerViewModel.getChannelInfoString();
                if (!TextUtils.isEmpty(channelInfo)) {
                    // The first token is read as the channel number and the second as the name.
                    // For "702 NEWS" the description becomes the channel label, the spoken form of
                    // 702, then "NEWS"; tokens after the second are ignored.
                    String[] tokens = channelInfo.split(" ");
                    if (tokens.length > 1) {
                        channelInfoLayout.setContentDescription(
                                getResources().getString(R.string.ACCESSIBILITY_CHANNEL_LABEL) +
                                        " " +
                                        AccessibilityUtils.getChannelNumberDescription(tokens[0]) +
                                        " " +
                                        tokens[1]);
                    }
                    if (videoPlayerViewModel == null || !videoPlayerViewModel.supportChannelChange()) {
                        AccessibilityUtils.markAsNonClickable(channelInfoLayout);
                    }
                }
            }
        } else if (PlayerViewUtils.isLogoOnlyChannel(videoPlayerViewModel)) {
            // Logo-only channels with no number keep the strip visible for the logo but hide the
            // number text.
            channelInfoLayout.setVisibility(View.VISIBLE);
            channelNumberTextView.setVisibility(View.GONE);
        } else {
            channelInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks a control as enabled (alpha 0.7) or disabled (alpha 0.3) and stores its content
     * description plus the matching state word as the tag. The view's enabled flag is not changed,
     * so click handlers still run and do their own capability checks.
     */
    private void setControlEnabled(View view, boolean isEnabled) {
        float alpha = isEnabled ? 0.7f : 0.3f;
        if (view != null) {
            view.setAlpha(alpha);
            view.setTag(view.getContentDescription() + " " +
                                (isEnabled ? view.getContext().getResources()
                                        .getString(R.string.ACCESSIBILITY_PLAYER_CONTROL_ENABLED) :
                                        view.getContext().getResources().getString(
                                                R.string.ACCESSIBILITY_PLAYER_CONTROL_DISABLED)));
        }
    }

    /**
     * Creates the popup once and reuses it; later calls keep the existing instance and its lists.
     */
    private void ensureTrickPlayHelper() {
        if (trickPlayHelper == null) {
            trickPlayHelper = new SubtitleAndAudioPopup(closedCaptionsButton, popupListener);
        }
    }

    /**
     * Refreshes everything derived from the newly bound view model: branding on tablets, the
     * channel strip, the brightness slider, title, subtitle, logo, resolution icon, the cast and
     * unlock buttons, and the info panel.
     */
    private void updateViewsForViewModel() {
        if (!AndroidDeviceUtils.isPhone(m_context)) {
            brandingLogo.setVisibility(View.VISIBLE);
        }
        setVisibility(getVisibility());
        updateChannelInfo();
        initBrightnessSlider();
        PlayerViewUtils.setTitleText(channelName, videoPlayerViewModel);

        PlayerViewUtils.setSubtitleText(subtitleText, videoPlayerViewModel);

        int iconWidthPixels = (int) getContext().getResources()
                .getDimension(R.dimen.raw_channel_logo_width);
        int iconHeightPixels = (int) getContext().getResources()
                .getDimension(R.dimen.raw_channel_logo_height);

        PlayerViewUtils
                .setChannelLogo(channelIconSwitcher, channelLogoImage, iconWidthPixels, iconHeightPixels,
                   channelLogoText, channelNumberTextView, videoPlayerViewModel);

        PlayerViewUtils
                .setResolutionIcon(channelResolutionIcon, videoPlayerViewModel);
        PlayerViewUtils.updatePlayOnTvButton(getContext(), playOnTvButton, videoPlayerViewModel);
        PlayerViewUtils.setupMediaRouteButton(
                m_context,
                mediaRouteButton,
                videoPlayerViewModel);
        PlayerViewUtils.updateUnlockButton(unlockButton, videoPlayerViewModel);
        videoPlayerInfoWidget.setVideoPlayerViewModel(videoPlayerViewModel);
    }


    private void setStartOverVisibility(boolean isVisible) {
        if (startOverButton != null) {
            startOverButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Manual modes map to fixed quality levels 1 to 3 with automatic selection off; any other mode
     * turns automatic selection on and shows the level for 63 percent, which setQualityForPercent
     * turns into level 1.
     */
    private void setupStreamingQualityWidget(VideoModeEnum mode) {

        if (videoQualityWidget != null) {
            switch (mode) {
                case GOOD:
                    videoQualityWidget.setQuality(1);
                    videoQualityWidget.setAutomaticEnabled(false);
                    break;
                case MEDIUM:
                    videoQualityWidget.setQuality(2);
                    videoQualityWidget.setAutomaticEnabled(false);
                    break;
                case BEST:
                    videoQualityWidget.setQuality(3);
                    videoQualityWidget.setAutomaticEnabled(false);
                    break;
                default:
                    videoQualityWidget.setAutomaticEnabled(true);
                    setQualityForPercent(63);
                    break;
            }
        }
    }

    /**
     * Copies the latest timed metadata into the debug panel; resolution is shown as width "X"
     * height, for example 1280X720. Without metadata the panel keeps its old values.
     */
    private void updateStreamStats() {
        if (timedMetaDataModel2 != null) {
            videoBitrateText.setText(String.valueOf(timedMetaDataModel2.getVideoBitrate()));
            videoResolutionText.setText(
                    String.valueOf(timedMetaDataModel2.getVideoWidth()) + "X" + String.valueOf(timedMetaDataModel2.getVideoHeight()));
            transcoderFeedRateText.setText(String.valueOf(timedMetaDataModel2.getTranscoderFeedRate()));
            programBitrateText.setText(String.valueOf(timedMetaDataModel2.getVideoProgramBitrate()));
            dvrBitrateText.setText(String.valueOf(timedMetaDataModel2.getVideoDVRBitrate()));
            videoHealthText.setText(String.valueOf(timedMetaDataModel2.getVideoHealth()));
        }
    }

    /**
     * Chooses the audio track source by what the content supports: ID3 metadata first, then the
     * view model's search list, then the controller's own tracks. It hands the resulting adapter
     * to the popup with this view as the selection listener.
     */
    private void refreshAudioTracks() {
        AudioTrackListModel adapter = null;
        if (videoPlayerViewModel != null) {
            // The ID3 source is used only once timed metadata has arrived; before that, this
            // branch yields no adapter and the current one is kept.
            if (videoPlayerViewModel.supportsAudioTracksUsingId3() && this.timedMetaDataModel2 != null) {
                adapter = timedMetaDataModel2.getAudioTrackListModel();
            } else if (videoPlayerViewModel.supportsAudioTracksUsingWhatsOnSearch()) {
                adapter = videoPlayerViewModel.getAudioTrackListModel();
            } else if (videoPlayerViewModel.supportsVideoPlayerAudioTracks()) {
                // This content has no ID3 or search list, so one kept from earlier content is
                // dropped.
                m_audioAdapter = null;
                videoPlayerAudioTrackAdapter = null;
                // Without a controller or its track model, no new player-track adapter is built
                // and any previous one remains.
                if (m_videoPlayerController != null && m_videoPlayerController.getVideoPlayerAudioTrackModel() != null) {
                    audioTrackAdapter = new AudioTrackAdapter(getContext(),
                            m_videoPlayerController.getVideoPlayerAudioTrackModel(), true);
                    audioTrackAdapter.setSelectedPosition(m_videoPlayerController.getSelectedAudioIndex());
                }
            }
        }
        // Only a non-empty list that differs from the kept one replaces the adapter; an empty or
        // identical list leaves the current adapter in place.
        if (adapter != null && adapter.getCount() > 0 && !adapter.isEqual(m_audioAdapter)) {
            m_audioAdapter = adapter;
            videoPlayerAudioTrackAdapter = new VideoPlayerAudioTrackAdapter(getContext(), m_audioAdapter, true);
        }
        // An ID3 or search adapter of the current content wins over the player-track adapter.
        currentAudioAdapter = null != videoPlayerAudioTrackAdapter ? videoPlayerAudioTrackAdapter : audioTrackAdapter;
        if (trickPlayHelper != null) {
            trickPlayHelper.setAudioAdapter(currentAudioAdapter, this);
        }
    }

    /**
     * Posts to the current thread's looper so the alignment runs after the caller has finished
     * updating the label.
     */
    private void postAlignScrubPreview() {
        new Handler().post(() -> alignScrubPreview());
    }

    /**
     * Maps a quality percentage to three levels: up to 70 gives 1, 71 to 90 gives 2, above 90
     * gives 3. For example 63 gives 1 and 85 gives 2.
     */
    private void setQualityForPercent(int percent) {
        if (percent <= 70) {
            videoQualityWidget.setQuality(1);
        } else if (percent <= 90) {
            videoQualityWidget.setQuality(2);
        } else {
            videoQualityWidget.setQuality(3);
        }
    }

    /**
     * Reloads audio tracks while either adapter is still missing, then refreshes the audio and
     * subtitle button once both the controller and view model exist.
     */
    @Override
    public void hideAllControls() {
        if (videoPlayerAudioTrackAdapter == null || audioTrackAdapter == null) {
            refreshAudioTracks();
        }

        if (m_videoPlayerController != null && videoPlayerViewModel != null) {
            PlayerViewUtils.updateAudioAndSubtitlesButton(closedCaptionsButton, videoPlayerViewModel, timedMetaDataModel2, m_videoPlayerController, trickPlayHelper, true, m_pausedForPopup);
        }
    }

    /**
     * Non-seekable content dims the rewind, pause and forward buttons together; otherwise each
     * follows its own capability.
     */
    @Override
    public void onViewModelChanged(VideoPlayerViewModel model) {
        if (!model.isSeekable()) {
            setControlEnabled(skipForwardButton, false);
            setControlEnabled(skipBackwardButton, false);
            setControlEnabled(playPauseButton, false);

        } else {
            setControlEnabled(skipBackwardButton, model.isRewindable());
            setControlEnabled(playPauseButton, model.isPausable());
            setControlEnabled(skipForwardButton, model.isFastForwardable());
        }
    }

    /**
     * Updates the widget only while its popup is open; quality changes at other times are not
     * shown.
     */
    @Override
    public void onVideoQualityChanged(final int totalPercent) {
        if (videoQualityWidget.isPopupShowing()) {
            videoQualityWidget.setQuality(QualityUtils.percentToQuality(totalPercent));
        }
    }

    /**
     * Removing the pending runnable first restarts the countdown, so repeated calls keep only one
     * hide scheduled.
     */
    public void scheduleHideControls() {
        m_hideHandler.removeCallbacks(hideControlsRunnable);
        m_hideHandler.postDelayed(hideControlsRunnable, HIDE_DELAY_MS);
    }

    /**
     * Index -1 is the "off" item added by addSubtitleOffItem, so the button shows subtitles as
     * off.
     */
    @Override
    public void onSubtitleSelected(int index) {
        PlayerViewUtils.updateSubtitleButton(closedCaptionsButton, (index != -1), true);
        if (m_videoPlayerController != null) {
            m_videoPlayerController.setSubtitleTrack(index);
        }
    }

    /**
     * The ID3 or search adapter, when present, takes priority over the player-track adapter for
     * deciding what to do with the selection.
     */
    @Override
    public void onAudioSelected(int index) {
        int audioIndex = index;
        if (videoPlayerAudioTrackAdapter != null) {
            AudioTrackItem audioTrackItem = videoPlayerAudioTrackAdapter.getItem(index);
            if (audioTrackItem != null) {
                // For ID3 or search lists the chosen item goes to the bottom listener as a quality
                // request.
                bottomControlsListener.setVideoQuality(audioTrackItem);
            }
        } else if (audioTrackAdapter != null) {
            // For player tracks the highlighted row moves only if the bottom listener accepts the
            // index.
            if (bottomControlsListener.canSelectAudioTrack(index)) {
                audioTrackAdapter.setSelectedPosition(index);
            }
        }
        // The controller is asked to select the index in every case, including when the listener
        // refused it above.
        m_videoPlayerController.selectAudioTrack(audioIndex);
    }

    /**
     * Clears the volume popup flag, so the next tap on the volume icon opens the popup again, and
     * redraws the icon from the music stream level.
     */
    @Override
    public void updateVolumeIcon() {
        volumePopupShown = false;
        if (audioManager != null) {
            PlayerViewUtils.setVolumeIconLevel(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                    m_context, volumeIcon, false);
        }
    }

    /**
     * Locking keeps the volume widget up; unlocking restarts the hide countdown.
     */
    @Override
    public void setHideLocked(boolean hideLocked) {
        m_keepVolumeVisible = hideLocked;
        if (!hideLocked) {
            scheduleHideControls();
        }
    }

    /**
     * Only unmuting refreshes the icon inside the volume widget; muting changes nothing here.
     */
    @Override
    public void setMuted(boolean shouldMute) {
        if (!shouldMute && audioManager != null) {
            PlayerViewUtils.setVolumeIconLevel(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                    m_context, (ImageView) volumeWidget.findViewById(R.id.volumeIcon), false);
        }
    }

    /**
     * Rebuilds the captions button and subtitle list through hideTopControls.
     */
    @Override
    public void onClosedCaptionsAvailabilityChanged() {
        TivoLogger.debug(TAG, "onClosedCaptionsAvailabilityChanged");
        hideTopControls();
    }

    /**
     * When hiding, an open subtitle and audio popup keeps the controls visible, and otherwise an
     * open volume popup is passed true to setPopupShown and its flag is cleared.
     */
    @Override
    public void setControlsVisible(boolean shouldShow) {
        controlsLayout.setVisibility(shouldShow ? VISIBLE : INVISIBLE);
        // keep the controls visible while the subtitle and audio popup is open
        if (null != trickPlayHelper && trickPlayHelper.isShowing() && !shouldShow) {
            controlsLayout.setVisibility(VISIBLE);
        } else if (null != m_volumeHelper && m_volumeHelper.isShowing() && !shouldShow) {
            m_volumeHelper.setPopupShown(true);
            volumePopupShown = false;
        }
    }

    @Override
    public int getVideoControlWidgetVisibility() {
        return controlsLayout.getVisibility();
    }

    /**
     * Passes the visibility to the subtitle and audio popup via setControllerEnabled.
     */
    @Override
    public void setTopControlsVisible(boolean isVisible) {
        setControllerEnabled(isVisible);
    }

    /**
     * Hides the info panel and shrinks the top gradient back to its base height.
     */
    @Override
    public void showTopControls() {
        PlayerViewUtils.setInfoPanelHidden(videoPlayerInfoWidget, videoInfoButton, true);
        updateInfoPanelLayout(false);
    }

    // Stretches the top gradient so it also covers the info panel while that is shown.
    private void updateInfoPanelLayout(boolean isVisible) {
        if (isVisible) {
            // A height of zero means the panel has not been laid out yet, so the resize waits for
            // the next pre-draw pass.
            if (videoPlayerInfoWidget.getHeight() == 0) {
                videoPlayerInfoWidget.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself, so the resize happens once per
                                // call.
                                videoPlayerInfoWidget.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);

                                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                                        videoPlayerInfoWidget.getHeight() +
                                                (int) getResources().getDimension(
                                                        R.dimen.align_hundred));


                                topControlsLayoutGradient.setLayoutParams(layoutParams);

                                return true;
                            }
                        });
            } else {
                // Gradient height is the panel height plus align_hundred; a 240-pixel panel with a
                // 100-pixel margin gives 340.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        videoPlayerInfoWidget.getHeight() +
                                (int) getResources().getDimension(
                                        R.dimen.align_hundred));
                topControlsLayoutGradient.setLayoutParams(layoutParams);
            }
        } else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.align_hundred));

            topControlsLayoutGradient.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds the captions button and the popup's subtitle list from the controller's current
     * tracks. Nothing happens to the list without a controller.
     */
    @Override
    public void hideTopControls() {
        TivoLogger.debug(TAG, "initTextTracksButton , mVideoPlayerController = " + m_videoPlayerController);
        if (m_videoPlayerController != null) {
            // Subtitles count as available when the controller reports a selected subtitle index
            // other than -1.
            m_subtitlesAvailable = m_videoPlayerController.getSelectedSubtitleIndex() != -1;
            PlayerViewUtils.initTextTracksButton(closedCaptionsButton, closedCaptionsButton, m_videoPlayerController, PlayerViewUtils.getCaptionSettings(), m_subtitlesAvailable, trickPlayHelper, true);
        } else {
            TivoLogger.error(TAG, "could not init text tracks butston");
        }

        if (m_videoPlayerController != null) {
            List<AssetTrack> subtitleList = new ArrayList<>();
            for (int i = 0; i < m_videoPlayerController.getSubtitleTrackCount(); i++) {
                subtitleList.add(m_videoPlayerController.getSubtitleTrack(i));
            }

            // The "off" item is added only when at least one track exists, so content without
            // subtitles gets an empty list.
            if (subtitleList.size() > 0) {
                addSubtitleOffItem(subtitleList);
            }

            // The popup receives the controller's selected index alongside the list.
            trickPlayHelper.setSubtitleList(subtitleList, this, m_videoPlayerController.getSelectedSubtitleIndex());
        }
    }

    /**
     * Moves the scrubber to the player's position and updates the time bubble, with one path each
     * for live, non-seekable and seekable content. The position is also kept in currentPosition
     * for the touch listener.
     */
    @Override
    public void onSeekProgress(int position) {
        currentPosition = position;
        if (videoPlayerViewModel != null) {
            int nonSeekStartPart = videoPlayerViewModel == null ? 0 : (int) videoPlayerViewModel
                    .getNonSeekableStartPart();
            // Live content places the thumb at the player position plus the non-seekable start and
            // shows the matching wall-clock time.
            if (videoPlayerViewModel.isLinear()) {
                scrubPreviewLayout.setVisibility(View.VISIBLE);
                seekBarWidget.setPlaybackPosition(position + nonSeekStartPart);
                scrubTimeText.setText(
                        TivoDateUtils.formatTime((long) videoPlayerViewModel.getDeviceLocalTimelineStart() +
                                               (position + nonSeekStartPart)));
                postAlignScrubPreview();
            } else if (!videoPlayerViewModel.isSeekable()) {
                scrubPreviewLayout.setVisibility(View.VISIBLE);
                seekBarWidget.setPlaybackPosition(nonSeekStartPart);
                nonSeekStartPart /= 1000;
                // The short seconds format is used while the position is at most 60, and the long
                // format after that.
                if (position <= 60) {
                    scrubTimeText.setText(
                            String.valueOf(TivoDateUtils.formatShortSeconds(m_context, nonSeekStartPart)));
                } else {
                    scrubTimeText.setText(
                            String.valueOf(TivoDateUtils.formatLongSeconds(m_context, nonSeekStartPart)));
                }
                postAlignScrubPreview();
            } else {
                nonSeekStartPart = seekBarWidget.progressToPosition(seekBarWidget.getProgress() / 1000) + nonSeekStartPart / 1000;
                // For seekable content only the thumb is moved on each update.
                seekBarWidget.setPlaybackPosition(position);
                // The label is written only when the bubble is first made visible; later text
                // changes come from onProgressChanged.
                if (scrubPreviewLayout.getVisibility() == View.GONE) {
                    scrubPreviewLayout.setVisibility(View.VISIBLE);
                    int duration = (int) videoPlayerViewModel.getRequestedShowDuration() / 1000;
                    // longer than 5 minutes
                    if (duration > 300) {
                        scrubTimeText
                                .setText(String.valueOf(TivoDateUtils.formatLongDuration(m_context, nonSeekStartPart)));
                    } else {
                        scrubTimeText
                                .setText(String.valueOf(TivoDateUtils.formatShortDuration(m_context, nonSeekStartPart)));
                    }
                }
                postAlignScrubPreview();
            }
        }

    }

    @Override
    public void showBottomControls() {
        hideVolumeWidgetIfNeeded();
    }

    /**
     * Enters picture-in-picture only on API levels above 24; below that the button does nothing.
     * The context must be an Activity.
     */
    protected void enterPictureInPicture() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            ((Activity) getContext()).enterPictureInPictureMode();
        }
    }

    /**
     * Toggles playback for the play/pause button. A playing stream is paused as user-initiated and
     * goes fullscreen, showing the play icon; a paused one resumes, leaves fullscreen and shows
     * the pause icon. Non-pausable content only shows the trick-play message.
     */
    @Override
    public void hideBottomControls() {
        if (videoPlayerViewModel != null) {
            if (videoPlayerViewModel.isPausable()) {
                if (m_videoPlayerController != null && m_videoPlayerController.isPlaying()) {
                    TivoLogger.debug(TAG, " onPlayPauseButton pause");
                    m_videoPlayerController.pause(VideoPlayPauseReason.PAUSED_BY_USER);
                    m_videoPlayerController.setPausedByUser(true);
                    if (topControlsListener != null) {
                        topControlsListener.setFullscreen(true);
                    }
                    hideTrickPlayControls();
                } else if (m_videoPlayerController != null) {
                    TivoLogger.debug(TAG, " onPlayPauseButton resume");
                    m_videoPlayerController.resume();
                    m_videoPlayerController.setPausedByUser(false);
                    if (topControlsListener != null) {
                        topControlsListener.setFullscreen(false);
                    }
                    resetHideTimer();
                }
            } else {
                PlayerViewUtils.showTrickPlayNotAllowed(getContext(), videoPlayerViewModel);
            }
        }
    }

    /**
     * Routes every control click; the skip buttons call the rewind and forward handlers with their
     * short jump and the DVR flag set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skipBackwardButton:
                updateControlsState(false, true);
                break;
            case R.id.skipForwardButton:
                updateButtonsState(false, true);
                break;
            case R.id.playPauseButton:
                hideBottomControls();
                break;
            // volumePopupShown toggles between opening the volume popup and closing it.
            case R.id.volumeIcon:
                if (!volumePopupShown) {
                    volumePopupShown = true;
                    hideSubtitleControlsAction();
                } else {
                    hideSubtitleControls();
                }
                break;
            // The top listener is told first, then playback is stopped.
            case R.id.backButton:
                if (topControlsListener != null) {
                    topControlsListener.onNext();
                }
                if (m_videoPlayerController != null) {
                    m_videoPlayerController.stopPlayback();
                }
                break;
            case R.id.startOverButton:
                if (topControlsListener != null) {
                    topControlsListener.onStartOver();
                    Analytics2.startTimer("video_player_start_over_playing_time");
                }
                break;
            case R.id.videoQualityWidget:
                videoQualityWidget.setIsPopupTriggered(true);
                bottomControlsListener.setQualityWidget(videoQualityWidget);
                break;
            // Taps on the channel strip count only when channel change is supported; the top
            // listener's setMuted is called with true, and a visible info panel is hidden for
            // logo-only channels.
            case R.id.channelInfo:
                if ((videoPlayerViewModel != null) && videoPlayerViewModel.supportChannelChange()) {
                    if (topControlsListener != null) {
                        topControlsListener.setMuted(true);
                    }
                    if (PlayerViewUtils.isLogoOnlyChannel(videoPlayerViewModel)) {
                        if (videoPlayerInfoWidget != null && videoPlayerInfoWidget.getVisibility() == View.VISIBLE) {
                            videoPlayerInfoWidget.setVisibility(View.GONE);
                        }
                    }
                    Analytics2.startTimer("player_guide_loading_time");
                }
                break;
            case R.id.audioAndSubtitlesButton:
                trickPlayHelper.showPopup();
                break;
            case R.id.unlockButton:
                // Unlocks only when the view model offers an UNLOCK_CONTENT action; otherwise the
                // tap is ignored.
                if ((videoPlayerViewModel != null) && videoPlayerViewModel
                        .getActionListModel() != null &&
                        videoPlayerViewModel.getActionListModel()
                                .existsAction(ActionType.UNLOCK_CONTENT)) {
                    videoPlayerViewModel.getActionListModel().getAction(
                            ActionType.UNLOCK_CONTENT).executeAction();
                }
                break;
            case R.id.pictureInPictureButton:
                enterPictureInPicture();
                break;
            // Prepares the player for remote play, then runs the WATCH_FROM_MYSHOWS action if
            // enabled, or calls onPrevious if it is disabled. ACTION_UP is sent to the top
            // listener whenever a model and controller exist.
            case R.id.playOnTvButton:
                if ((videoPlayerViewModel != null) && m_videoPlayerController != null) {
                    m_videoPlayerController.prepareForRemote();
                    ContentAction action = videoPlayerViewModel.getActionListModel()
                            .getAction(ActionType.WATCH_FROM_MYSHOWS);
                    if (action != null) {
                        if (action.isEnabled()) {
                            action.executeAction();
                        } else if (topControlsListener != null) {
                            topControlsListener.onPrevious();
                        }
                    }
                    dispatchTopControlsEvent(MotionEvent.ACTION_UP);
                }
                break;
            // Toggles the info panel; the top listener's setPlaying gets the new visibility, the
            // controller toggles its info state, and the gradient is resized to match.
            case R.id.videoInfoButton:
                PlayerViewUtils.toggleInfoPanel(videoPlayerInfoWidget, videoInfoButton, videoPlayerViewModel);
                videoPlayerInfoWidget.updateContent();
                if (topControlsListener != null) {
                    topControlsListener.setPlaying(videoPlayerInfoWidget.getVisibility() == View.VISIBLE);
                }

                if (m_videoPlayerController != null) {
                    m_videoPlayerController.toggleInfo();
                }
                updateInfoPanelLayout(videoPlayerInfoWidget.getVisibility() == View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * The view model must be bound; it is notified before the widget shows the new mode.
     */
    @Override
    public void onStreamingQualityChanged(VideoModeEnum mode, boolean manual) {
        videoPlayerViewModel.notifyStreamingQualityChange(mode, manual);
        setupStreamingQualityWidget(mode);
    }

    /**
     * Closes the volume popup opened from the icon and clears its flag.
     */
    @Override
    public void hideSubtitleControls() {
        if (m_volumeHelper != null) {
            m_volumeHelper.setPopupShown(false);
        }
        volumePopupShown = false;
    }

    /**
     * Shows the play icon and label, which is the state used while playback is paused.
     */
    @Override
    public void hideTrickPlayControls() {
        playPauseButton.setImageResource(R.drawable.ic_player_play);
        playPauseButton.setContentDescription(getContext().getResources().getString(R.string.ACCESSIBILITY_PLAYER_PLAY));
        playPauseIcon.setImageResource(2131231444);
    }

    /**
     * Shows the pause icon and label, which is the state used while playback runs.
     */
    @Override
    public void resetHideTimer() {
        playPauseButton.setImageResource(R.drawable.ic_player_pause);
        playPauseButton.setContentDescription(getContext().getResources().getString(R.string.ACCESSIBILITY_PLAYER_PAUSE));
        playPauseIcon.setImageResource(2131231445);
    }

    /**
     * Fills the start and end labels and the seek bar from the model. A forced bind also rebuilds
     * the popup, audio tracks and download icon, and every non-null bind attaches the scrubber
     * listeners through showLoadingIndicator. A null model changes nothing after the superclass
     * call.
     */
    @Override
    public void bindViewModel(VideoPlayerViewModel currentViewModel, boolean forceBinding) {
        super.bindViewModel(currentViewModel, forceBinding);
        if (currentViewModel != null) {
            videoPlayerViewModel = currentViewModel;
            if (videoPlayerViewModel.isLinear()) {
                startTimeText.setVisibility(VISIBLE);
                // Live content shows both ends of the timeline as wall-clock times.
                startTimeText.setText(TivoDateUtils.formatTime(videoPlayerViewModel.getDeviceLocalTimelineStart()));
                endTimeText.setText(TivoDateUtils.formatTime(videoPlayerViewModel.getDeviceLocalTimelineEnd()));
            } else {
                int showDuration = (int) videoPlayerViewModel.getRequestedShowDuration();
                // A duration of -1 leaves the end label as it was.
                if (showDuration != -1) {
                    // At 300,000 milliseconds (five minutes) or more, the long format is used; for
                    // example 2,700,000 is shown from 2700 seconds.
                    if (showDuration >= 300000) {
                        endTimeText.setText(
                                TivoDateUtils.formatLongDuration(m_context, showDuration / 1000));
                    } else {
                        endTimeText.setText(
                                TivoDateUtils.formatShortDuration(m_context, showDuration / 1000));
                    }
                }
                startTimeText.setVisibility(View.GONE);
                startTimeText.setText("");
            }

            if (seekBarWidget != null) {
                seekBarWidget.setVideoPlayerViewModel(videoPlayerViewModel);
            }
            // Only a forced bind rebuilds the popup, audio tracks, button state and download icon.
            if (forceBinding) {
                ensureTrickPlayHelper();
                refreshAudioTracks();
                PlayerViewUtils.updateAudioAndSubtitlesButton(closedCaptionsButton, videoPlayerViewModel, timedMetaDataModel2, m_videoPlayerController, trickPlayHelper, true, m_pausedForPopup);

                if (videoPlayerViewModel.showDownloadOptions()) {
                    downloadIconView.setVisibility(VISIBLE);
                    // A fresh click listener is set on each forced bind, replacing the previous
                    // one, and forwards taps to the bottom listener's onReplay.
                    downloadIconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomControlsListener != null) {
                                bottomControlsListener.onReplay();
                            }
                        }
                    });
                } else {
                    downloadIconView.setVisibility(GONE);
                }

            }
            // Also attaches the scrubber listeners, so seeking by touch works only after a model
            // has been bound.
            showLoadingIndicator();
        }
    }

    @Override
    public void setBottomControlsEventListener(PlayerControlsListener listener) {
        bottomControlsListener = listener;
    }

    /**
     * The start-over button appears only when an offer exists, the content is not obscured and the
     * channel is not logo-only.
     */
    @Override
    public void setContentObscured(boolean contentObscured) {
        super.setContentObscured(contentObscured);
        setStartOverVisibility(
                isSocuOfferAvailable() && !contentObscured && !PlayerViewUtils.isLogoOnlyChannel(videoPlayerViewModel));
    }

    /**
     * The time is written only while m_playerTimeVisible is set; otherwise the text is left
     * unchanged.
     */
    @Override
    public void setPlayerTime(long time) {
        if (playerTimeText != null) {
            if (m_playerTimeVisible) {
                playerTimeText.setText(new Date(time).toString());
            }
        }
    }

    /**
     * This path checks the offer and obscured state but not the logo-only rule applied in
     * setContentObscured.
     */
    @Override
    public void setSocuOfferAvailable(boolean socuOfferAvailable) {
        super.setSocuOfferAvailable(socuOfferAvailable);
        setStartOverVisibility(socuOfferAvailable && !isContentObscured());
    }

    /**
     * Stores the metadata, then updates the quality widget, the stats panel, the audio and
     * subtitle button and the audio tracks from it. A null model still refreshes the button and
     * tracks.
     */
    @Override
    public void setTimedMetaDataModel(TimedMetaDataModel model) {
        super.setTimedMetaDataModel(model);

        this.timedMetaDataModel2 = model;

        if (timedMetaDataModel2 != null) {
            if (videoQualityWidget != null && videoQualityWidget.isPopupShowing()) {
                setQualityForPercent(this.timedMetaDataModel2.getVideoQuality());
            }

            // update stream stats if visible
            if (streamStatsLayout.getVisibility() == View.VISIBLE) {
                // Passing false while the panel is visible makes setStatsVisible refresh the
                // numbers and keep the panel shown.
                setStatsVisible(false);
            }
        }

        // The controller is passed as null to this button update.
        PlayerViewUtils.updateAudioAndSubtitlesButton(closedCaptionsButton, videoPlayerViewModel, timedMetaDataModel2, null, trickPlayHelper, true, m_pausedForPopup);
        ensureTrickPlayHelper();
        refreshAudioTracks();
    }

    @Override
    public void setTopControlsListener(PlayerControlsListener listener) {
        // The info panel gets the same listener.
        topControlsListener = listener;
        videoPlayerInfoWidget.setTopControlsListener(listener);
    }

    /**
     * Showing the trickplay row hides it on phones while the info panel is open. Hiding it only
     * hides the info panel and leaves the row's visibility unchanged.
     */
    @Override
    public void setTrickPlayControlVisibility(boolean isVisible) {
        if (isVisible) {
            if (AndroidDeviceUtils.isPhone(getContext())) {
                if (videoPlayerInfoWidget != null && videoPlayerInfoWidget.getVisibility() == View.VISIBLE) {
                    trickplayControlLayout.setVisibility(GONE);
                } else {
                    trickplayControlLayout.setVisibility(VISIBLE);
                }
            } else {
                trickplayControlLayout.setVisibility(VISIBLE);
            }
        } else {
            if (videoPlayerInfoWidget != null) {
                videoPlayerInfoWidget.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setVideoControlWidgetVisibility(int hide) {
        controlsLayout.setVisibility(hide);
    }

    /**
     * The seek bar gets the same controller. Only an ExoPlayerMediaPlayer receives this view as
     * its bitrate listener; any other controller type is just logged.
     */
    @Override
    public void setVideoPlayerController(MediaPlayerController videoPlayerController) {
        m_videoPlayerController = videoPlayerController;
        if (seekBarWidget != null) {
            seekBarWidget.setVideoPlayerController(videoPlayerController);
        }
        if (m_videoPlayerController instanceof ExoPlayerMediaPlayer) {
            ((ExoPlayerMediaPlayer) m_videoPlayerController).setBitrateListener(this);
        } else {
            TivoLogger.error(TAG, "VisualOn is not supported with new player UI");
        }
    }

    /**
     * Binds a new model: refreshes the views and button states, hides the player time, aligns the
     * title for whether a subtitle is shown, then runs a forced bindViewModel. A null model is
     * logged and stops after the superclass call.
     */
    @Override
    public void setVideoPlayerViewModel(VideoPlayerViewModel viewModel) {
        super.setVideoPlayerViewModel(viewModel);
        if (viewModel == null) {
            TivoLogger.error(TAG, " Failed to setVideoPlayerViewModel viewModel is null");
            return;
        }
        TivoLogger.info(TAG, "setVideoPlayerViewModel" + viewModel.getChannelNumber());
        updateViewsForViewModel();
        onViewModelChanged(viewModel);
        m_playerTimeVisible = false;
        if (playerTimeText != null) {
            // The title alignment depends on the subtitle's visibility, which
            // updateViewsForViewModel has just set.
            if (subtitleText.getVisibility() != View.VISIBLE) {
                PlayerViewUtils.alignTitleWithoutSubtitle(channelName, controlsLayout, m_context);
            } else {
                PlayerViewUtils.alignTitleWithSubtitle(channelName, subtitleText, controlsLayout);
            }

            playerTimeText.setVisibility(View.GONE);
        }
        bindViewModel(viewModel, true);
    }

    /**
     * The audio manager must be non-null; its music stream volume sets the icon level.
     */
    @Override
    public void setVolumeIcon(AudioManager audioManager) {
        super.setVolumeIcon(audioManager);
        PlayerViewUtils.setVolumeIconLevel(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), m_context, volumeIcon, false);
    }

    /**
     * Shows the quality widget only for adaptive bitrate content, then attaches the scrubber
     * listeners. The listeners replace any attached earlier, so repeated calls do not stack them.
     */
    @Override
    public void showLoadingIndicator() {
        TivoLogger.info(TAG, "show video quality widget");
        if (videoPlayerViewModel != null && videoPlayerViewModel.supportsAdaptiveBitRate()) {
            videoQualityWidget.setVisibility(VISIBLE);
            if (videoQualityWidget.isPopupShowing()) {
                // With the popup open the widget shows the level for 63 percent, which is level 1.
                setQualityForPercent(63);
            } else if (appContext != null) {
                // Otherwise the stored mode for the current local or remote setting decides the
                // widget state.
                setupStreamingQualityWidget(VideoModeStore.readFromSharedPref(appContext.isLocalMode()));
            } else {
                videoQualityWidget.setVisibility(GONE);
            }
        } else {
            videoQualityWidget.setVisibility(GONE);
        }

        seekBarWidget.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBarWidget.setOnTouchListener(seekBarTouchListener);
    }

    /**
     * Shows the volume widget, opens or refreshes the volume popup and restarts the hide
     * countdown. The popup is created on first use and reused afterwards.
     */
    @Override
    public void setAudioManager(AudioManager audioManager) {
        if (volumeWidget.getVisibility() != View.VISIBLE) {
            volumeWidget.setVisibility(View.VISIBLE);
        }
        if (bottomControlsView == null) {
            (bottomControlsView = new VolumeControlPopup(volumeIcon, volumeListener, this)).show();
        } else if (bottomControlsView.isShowing()) {
            bottomControlsView.refresh();
        } else {
            bottomControlsView.show();
            bottomControlsView.refresh();
        }
        scheduleHideControls();
    }

    /**
     * Shows the info panel and stretches the top gradient to cover it.
     */
    @Override
    public void showSubtitleControls() {
        PlayerViewUtils.setInfoPanelHidden(videoPlayerInfoWidget, videoInfoButton, false);
        updateInfoPanelLayout(true);
    }

    /**
     * Opens the volume popup from the icon, creating it once; if it is already showing, it is only
     * refreshed.
     */
    @Override
    public void hideSubtitleControlsAction() {
        if (m_volumeHelper == null) {
            m_volumeHelper = new VolumeControlPopup(volumeIcon, volumeListener, this);
            m_volumeHelper.showFromIcon();
        } else if (m_volumeHelper.isShowing()) {
            m_volumeHelper.refresh();
        } else {
            m_volumeHelper.showFromIcon();
        }
    }

    /**
     * Hidden and asked to show: fill and show. Visible and asked to hide: refresh and keep shown.
     * Visible and asked to show: hide. Hidden and asked to hide: nothing.
     */
    @Override
    public void setStatsVisible(boolean isVisible) {
        if ( (isVisible && streamStatsLayout.getVisibility() != View.VISIBLE) ||
                (!isVisible && streamStatsLayout.getVisibility() == View.VISIBLE)) {
            updateStreamStats();
            streamStatsLayout.setVisibility(View.VISIBLE);
        } else if (isVisible){
            streamStatsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rewinds relative to the player position when the content allows it, with a click sound.
     * Otherwise it shows the trick-play message and hides the controls five seconds later.
     */
    @Override
    public void updateControlsState(boolean enableSkipForward, boolean isDvrSkip) {
        if (videoPlayerViewModel != null) {
            if (videoPlayerViewModel.isRewindable()) {
                if (m_videoPlayerController != null) {

                    // The flag selects a 300,000 ms (five minute) jump; otherwise the jump is 8000
                    // ms, so a position of 20,000 seeks to 12,000.
                    int skipCount = enableSkipForward ? 300000 : 8000;

                    mediaPlayerSound.playSound(TivoMediaPlayer.Sound.SELECT, getContext());

                    m_videoPlayerController
                            .seekTo(m_videoPlayerController.getCurrentPosition() - skipCount, true, false);
                    // A DVR skip also ends the gesture for the top listener with ACTION_UP.
                    if (isDvrSkip) {
                        dispatchTopControlsEvent(MotionEvent.ACTION_UP);
                    }
                }
            } else {
                PlayerViewUtils.showTrickPlayNotAllowed(getContext(), videoPlayerViewModel);
                controlsLayout.postDelayed(new Runnable() {
                    public void run() {
                        controlsLayout.setVisibility(INVISIBLE);
                    }
                }, 5000);
            }
        }
    }

    /**
     * Jumps forward relative to the player position when the content allows fast-forward, with a
     * click sound. Otherwise it shows the trick-play message and hides the controls five seconds
     * later.
     */
    @Override
    public void updateButtonsState(boolean enableFastForward, boolean isDvrForward) {
        if (videoPlayerViewModel != null) {
            if (videoPlayerViewModel.isFastForwardable()) {
                if (m_videoPlayerController != null) {

                    // The flag selects a 300,000 ms jump; otherwise the jump is 30,000 ms, so a
                    // position of 20,000 seeks to 50,000.
                    int skipCount = enableFastForward ? 300000 : 30000;

                    mediaPlayerSound.playSound(TivoMediaPlayer.Sound.SELECT, getContext());
                    m_videoPlayerController
                            .seekTo(m_videoPlayerController.getCurrentPosition() + skipCount, true, false);
                    if (isDvrForward) {
                        dispatchTopControlsEvent(MotionEvent.ACTION_UP);
                    }
                }
            } else {
                PlayerViewUtils.showTrickPlayNotAllowed(getContext(), videoPlayerViewModel);
                controlsLayout.postDelayed(new Runnable() {
                    public void run() {
                        controlsLayout.setVisibility(INVISIBLE);
                    }
                }, 5000);
            }
        }
    }
}
