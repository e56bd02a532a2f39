/*
 * Runs the full-screen video player: it binds a streaming session, picked by an id from saved
 * state or the launching intent, to an ExoPlayer-based controller drawn in a player fragment, with
 * an overlay widget for the controls. Many callbacks from the controller, view model and prompts
 * are moved onto the UI thread with runOnUiThread before they touch views. The pauseReason field
 * is shared state: pausePlayback sets it, resumePlayback clears it, and handlers such as audio
 * focus, blanking and cast dismissal resume only when it still holds the reason they set. Controls
 * auto-hide through a handler timer in setControlsVisible. onResume registers receivers and starts
 * streaming, while stopPlayback, reached from onPause, from onDestroy with picture-in-picture, or
 * from onVideoPlayerStarted, releases the controller and unregisters them.
 */
package com.torvatro.android.screens.videoplayer;

import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.eastlink.tivostream.R;
import com.torvatro.android.cast.CastManager;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.android.media.ExoPlayerMediaPlayer;
import com.torvatro.android.screens.BaseScreenActivity;
import com.torvatro.android.screens.VideoPlayerStreamingSessionFlowDelegate;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.BluetoothUtils;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.utils.PlayerViewModelUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.BottomControlsEventListener;
import com.torvatro.android.widget.ChannelListOverlayFragment;
import com.torvatro.android.widget.PlayerControlsListener;
import com.torvatro.android.widget.ProgressDialogFragment;
import com.torvatro.android.widget.SoundClickListener;
import com.torvatro.android.widget.SwipeGestureListener;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.android.widget.VideoPlayerOverlayView;
import com.torvatro.android.widget.VideoQualityPopup;
import com.torvatro.android.widget.VideoQualityWidget;
import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.mediaplayer.MediaPlayerController;
import com.torvatro.uimodels.mediaplayer.MediaPlayerListener;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentAction;
import com.torvatro.uimodels.model.contentmodel.ExtendedActionConverter;
import com.torvatro.uimodels.model.contentmodel.ExtendedActionType;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModelListener;
import com.torvatro.uimodels.model.payperview.PayPerViewVideoPrompt;
import com.torvatro.uimodels.model.payperview.PayPerViewVideoPromptActionType;
import com.torvatro.uimodels.model.payperview.PayPerViewVideoPromptType;
import com.torvatro.uimodels.model.watchvideo.TrackLabels;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.net.DeviceScanListener;
import com.torvatro.uimodels.stream.AppStatus;
import com.torvatro.uimodels.stream.AudioTrackItem;
import com.torvatro.uimodels.stream.ConditionalVideoDisplayListener;
import com.torvatro.uimodels.stream.PayPerViewVideoPromptListener;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.uimodels.stream.StreamingInactivityListener;
import com.torvatro.uimodels.stream.StreamingInactivityMonitor;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.TimedMetaDataModel;
import com.torvatro.uimodels.stream.TrickplayRestrictions;
import com.torvatro.uimodels.stream.VideoDisplayConditionEnum;
import com.torvatro.uimodels.stream.analytics.PlaybackAnalytics;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.FeatureActivation;
import com.torvatro.util.FeatureActivationValue;

import kotlin.Unit;

import unnamed.ActionDialogFragment;
import unnamed.ActionOverlayDialog;
import unnamed.CastMediaRouteControllerListener;
import unnamed.CastSessionController;
import unnamed.DownloadErrorReporter;
import unnamed.GuideListModel;
import unnamed.PayPerViewOverlayFragment;
import unnamed.PhoneCallStateListener;
import unnamed.PhoneCallStateMonitor;

/**
 * Implements the listener interfaces of the player controller, view model, control overlay,
 * monitors, prompts and cast UI, so those objects call straight back into this activity; most of
 * those callbacks end in pausePlayback, resumePlayback or setControlsVisible.
 */
public class VideoPlayerActivity extends BaseScreenActivity implements MediaPlayerListener, BasePlayerFragment.Listener, VideoPlayerViewModelListener, BottomControlsEventListener, ProgressDialogFragment.BackKeyListener, DeviceScanListener, ModelListener, StreamingInactivityListener, AudioManager.OnAudioFocusChangeListener, TrickplayRestrictions, PayPerViewVideoPromptListener, ConditionalVideoDisplayListener, PlayerControlsListener, CastMediaRouteControllerListener
{
    /**
     * Key for the session id in both the saved instance state and the launch intent; onCreate
     * reads it from the bundle first and from the intent second.
     */
    public static String STREAMING_SESSION_ID_KEY = "streamingSessionId";
    protected VideoPlayerOverlayView playerWidget;
    protected FrameLayout rootLayout;
    protected BasePlayerFragment playerFragment;
    protected View playerBackground;
    protected View curtainView;
    private MediaPlayerController videoPlayerController;
    private GestureDetector gestureDetector;
    private ProgressDialogFragment networkScanFragment;
    private PayPerViewOverlayFragment payPerViewFragment;
    private Handler payPerViewHandler;
    private DialogFragment inactivityDialog;
    private StreamingInactivityMonitor userActivityMonitor;
    private VideoPlayerViewModel videoPlayerViewModel;
    private GuideListModel guideModel;
    private int lastSystemUiVisibility;
    private VideoPlayerStreamingSessionFlowDelegate streamingModel;
    /**
     * -1 marks that no session id has been read yet; onCreate consults the intent only while the
     * value is negative, and getDrmTypeForSession returns null for -1 without a lookup.
     */
    private int streamingSessionModelId = -1;
    private AudioManager audioManager;
    private PhoneCallStateMonitor phoneStateListener;
    /**
     * Set on the first key-down of a fast-forward or rewind key and cleared by a long press, so
     * onKeyUp can tell a short tap (still set, one skip) from a hold that already started
     * continuous seeking.
     */
    private boolean seekKeyTracking;
    /**
     * Set by onOfferContentRequested; the next onVideoStarted clears it and resumes playback if a
     * pause reason is still recorded.
     */
    private boolean awaitingStart;
    private ProgressBar bufferingIndicator;
    private AudioFocusRequest audioFocusRequest;
    private DialogFragment confirmDialog;
    /**
     * Why playback is paused; null means no pause is recorded. pausePlayback sets it,
     * resumePlayback and setFullscreen(false) clear it, and several handlers resume only when it
     * still holds their own reason.
     */
    private VideoPlayPauseReason pauseReason;
    /**
     * Written only by setControlsVisibility; when true, a reappearing navigation bar is not
     * counted as user activity in onSystemUiVisibilityChange.
     */
    private boolean controlsHidden;
    /**
     * Display condition applied by the previous toggleContentObscuring call, used to decide
     * whether to obscure again and which pause reason a later NOT_BLANKED may undo.
     */
    private VideoDisplayConditionEnum displayCondition;

    // Handler that posts the delayed hideControls call
    private final Handler hideHandler = new Handler();
    /**
     * Result of isPictureInPictureSupported taken in onCreate; it decides whether onPause enters
     * picture-in-picture or stops playback, and whether onDestroy has to stop it.
     */
    private boolean pipEnabled;

    /**
     * Exposes the window flag that keeps the window's content out of screenshots and non-secure
     * displays.
     */
    public static int getSecureWindowFlag() {
        return WindowManager.LayoutParams.FLAG_SECURE;
    }

    /**
     * Returns null in this class, so startStreaming skips looking up the diagnostics fragment
     * unless a subclass returns a model.
     */
    public PlaybackAnalytics getDiagnosticsModel() {
        return null;
    }

    // Keeps the screen on while the video plays
    private void setScreenAlwaysOn(boolean audioMode) {
        // true adds FLAG_KEEP_SCREEN_ON and false clears it; pause paths pass false so a paused
        // player lets the display sleep, and the log records the pause reason that led there.
        if (audioMode) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            TivoLogger.debug("VideoPlayerActivity", "Screen always on enabled");
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            TivoLogger.debug("VideoPlayerActivity", "Screen always on disabled. Current pause reason: " + (pauseReason == null ? "pause was not set." : pauseReason));
        }
    }

    /**
     * Repeat count of the first key-down event; onKeyDown compares event.getRepeatCount() with it
     * to arm seekKeyTracking once per press.
     */
    private final int defaultInt = 0;

    /**
     * Looks the session up through the core streaming session manager and returns the server type
     * of its mobile DRM configuration; an id of -1, an unknown session or a session without that
     * configuration yields null.
     */
    private static WatchVideoDrmType getDrmTypeForSession(int streamingSessionModelId) {
        if (streamingSessionModelId != -1) {
            StreamingSessionModel model = AppModels.getCore().getStreamingSessionManager().getStreamingSessionModelBySessionId(streamingSessionModelId);
            if (model != null && model.getMobileDrmConfiguration() != null) {
                return model.getMobileDrmConfiguration().getMobileDrmServerType();
            }
        }
        return null;
    }

    // Set while playback is stopped; control visibility changes are ignored meanwhile.
    private boolean isStopped = false;
    /**
     * Found by id in the layout only when getDiagnosticsModel is non-null; inactivityListener
     * shows it, and while it is visible setControlsVisible ignores requests.
     */
    private StreamingDiagnosticsInfoFragment diagnosticsFragment;
    /**
     * Dismissed, together with stopping the network probe, when its back key reaches
     * onBackKeyPressed.
     */
    private ProgressDialogFragment probeFragment;

    // Creates the player controller if needed and starts the view model.
    public void startStreaming() {
        TivoLogger.debug("VideoPlayerActivity", "startStreamingModels");


        // The controller is built once, on the player view of the fragment added in onCreate;
        // later calls reuse it, and onResume follows startStreaming with restart() on it.
        if (null == videoPlayerController) {
            getDrmTypeForSession(streamingSessionModelId);
            videoPlayerController = new ExoPlayerMediaPlayer(VideoPlayerActivity.this, playerFragment.getPlayerView(), streamingSessionModelId);
        }

        // Focus is requested on every start, since stopPlayback abandons it on each pause of the
        // screen.
        requestAudioFocus();
        videoPlayerController.setListener(this);
        videoPlayerViewModel = streamingModel.getVideoPlayerViewModel();
        if (null != videoPlayerViewModel) {
            videoPlayerViewModel.setVideoPlayerViewModelListener(this);
            if (videoPlayerViewModel.supportsContentSwitch()) {
                AppModels.getVideoPlayerViewModelConverter().getContentSwitchVideoPlayerViewModel(videoPlayerViewModel)
                        .addSocuAvailabilityChangeListener(this);
            }
            // The prompt and display-condition listeners are removed before being added so
            // repeated startStreaming calls from onResume do not register this activity twice.
            if (videoPlayerViewModel.supportLinearStreaming()) {
                videoPlayerViewModel.removePayPerViewVideoPromptListener(this);
                videoPlayerViewModel.addPayPerViewVideoPromptListener(this);

                videoPlayerViewModel.removeConditionalVideoDisplayListener_move_in_jira_MOBILE_14286(this);
                videoPlayerViewModel.addConditionalVideoDisplayListener_move_in_jira_MOBILE_14286(this);
            }

            // The SOCU offer is reset to unavailable on each start; onSocuOfferAvailabilityChanged
            // turns it back on when the content-switch model reports it.
            if (playerWidget != null) {
                playerWidget.setSocuOfferAvailable(false);
            }

            if (getDiagnosticsModel() != null) {
                FragmentManager fragMan = getSupportFragmentManager();
                diagnosticsFragment = (StreamingDiagnosticsInfoFragment) fragMan.findFragmentById(R.id.videoPlayerAnalyticsFragment);
                diagnosticsFragment.setDiagnosticsModel(getDiagnosticsModel());
            }
            // start() runs after the listeners above are attached, so the view model's first
            // callbacks already reach this activity.
            videoPlayerViewModel.start();
        }
    }

    /**
     * Leaves views and playback untouched on a configuration change and only writes a log line.
     */
    @Override
    protected void onScreenConfigurationChanged() {
        TivoLogger.info("VideoPlayerActivity", "VideoPlayerActivity configuration change. Doing nothing.");
    }

    /**
     * Picture-in-picture needs both the platform feature and the app's PICTURE_IN_PICTURE_MODE
     * activation; either one missing returns false.
     */
    public static boolean isPictureInPictureSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && FeatureActivation.getInstance(context).isActivated(FeatureActivationValue.PICTURE_IN_PICTURE_MODE);
    }

    @Override
    protected void onCreate(Bundle instanceState) {
        TivoLogger.info("VideoPlayerActivity", "onCreate");

        // The no-title window feature must be requested before any content is set, so it comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(instanceState);

        // When the base class has already decided to finish, setup stops here, leaving views,
        // receivers and listeners unset.
        if (isFinishing()) {
            return;
        }
        // pipEnabled is assigned inside the condition. The started event is posted before this
        // instance registers for it; player screens already registered run onVideoPlayerStarted,
        // stopping and finishing themselves, and a later player does the same to this one.
        if(pipEnabled = isPictureInPictureSupported(this)){
            EventBus.INSTANCE.post(InAppEvent.EVENT_VIDEO_PLAYER_STARTED, this);
            registerVideoStartedListener();
        }
        // Routes the hardware volume keys to the music stream, the same stream adjustVolume and
        // the audio focus request use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (AndroidDeviceUtils.isFullscreenDevice(VideoPlayerActivity.this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Keeps the screen on from creation; pause paths turn it off and resumePlayback turns it
        // on again.
        setScreenAlwaysOn(true);

        // Saved state wins over the intent: a recreated screen with id 5 in its bundle keeps 5
        // even if the intent carries another id, because the intent is read only while the id is
        // negative.
        if (instanceState != null) {
            streamingSessionModelId = instanceState.getInt(STREAMING_SESSION_ID_KEY, -1);
            TivoLogger.debug("VideoPlayerActivity", "Getting sessionID from instance state bundle. mStreamingSessionModelId=" + streamingSessionModelId);
        }

        if (streamingSessionModelId < 0 && getIntent().hasExtra(STREAMING_SESSION_ID_KEY)) {

            streamingSessionModelId = getIntent().getIntExtra(STREAMING_SESSION_ID_KEY, -1);
            TivoLogger.debug("VideoPlayerActivity", "Getting sessionID from intent. mStreamingSessionModelId=" + streamingSessionModelId);
        }

        // The views found after inflation are shared by the control, buffering and obscuring logic
        // below.
        setContentView(R.layout.video_player_activity);

        playerBackground = findViewById(R.id.playerBackground);
        curtainView = findViewById(R.id.curtainView);
        playerWidget = findViewById(R.id.videoPlayerWidget);
        rootLayout = findViewById(R.id.rootFrameLayout);
        bufferingIndicator = findViewById(R.id.buffering_indicator);

        // The fragment supplies the player view handed to ExoPlayerMediaPlayer in startStreaming,
        // which runs later from onResume.
        addPlayerFragment();

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        setupSystemUiListener();
        // Both registrations are undone in onDestroy: the cast listener is removed and the event
        // bus unregistered for this activity.
        CastManager.getInstance(getApplicationContext()).addListener(castConnectionListener);
        registerEasPopupListener();
    }

    /**
     * Forwards system UI visibility changes of the root layout to onSystemUiVisibilityChange,
     * which watches for the navigation bar coming back.
     */
    private void setupSystemUiListener() {
        if (rootLayout != null) {
            rootLayout.setOnSystemUiVisibilityChangeListener(
                    visibility -> onSystemUiVisibilityChange(visibility));
        }
    }

    /**
     * Runs on each playback start from onVideoStarted and wires the overlay to the current
     * controller; playerWidget is cast to TrackLabels, so the overlay type has to implement that
     * interface.
     */
    private void setupPlayerControls() {
        videoPlayerController.setTrackLabels((TrackLabels) playerWidget);
        playerWidget.setVideoPlayerController(videoPlayerController);
        playerWidget.setBottomControlsEventListener(this);
        playerWidget.initControls();
        // A null pause reason means playback is not paused, so the widget shows the playing state;
        // a start while paused keeps the paused look.
        if (pauseReason == null) {
            playerWidget.onPlaybackResumed();
        }

        playerWidget.onVideoStarted();
        // Controls appear when video starts: with obscured content they stay up (TIMEOUT_NEVER),
        // otherwise they hide after 7 seconds.
        setControlsVisible(true, playerWidget.isContentObscured() ? TimeOutType.TIMEOUT_NEVER :
                TimeOutType.TIMEOUT_SHORT);
        setupGestureDetector();
        if (videoPlayerController instanceof ExoPlayerMediaPlayer) {
            ((ExoPlayerMediaPlayer) videoPlayerController).attachGeekStatsOverlay(findViewById(R.id.geeks_stats_layout));
        }
    }

    private SwipeGestureListener gestureListener;

    /**
     * Pauses with INACTIVITY_TIMER before showing the dialog and keeps the fragment in
     * inactivityDialog, which onInactivityStillWatching, dismissDialogs and
     * showInactivityDialogIfNeeded read.
     */
    private DialogFragment showInactivityDialog() {
        DialogFragment dialog = null;

        pausePlayback(VideoPlayPauseReason.INACTIVITY_TIMER);
        ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
        builder.setTitle(getString(R.string.STREAMING_STILL_WATCHING_TITLE));
        builder.setMessage(getString(R.string.VIDEO_PLAYER_STILL_WATCHING));
        builder.setPositiveButton(getString(R.string.VIDEO_PLAYER_STILL_WATCHING_YES), (di, which) -> onInactivityStillWatching(di, which));
        // Back key and outside touches do not close this dialog; the Yes button does, through
        // onInactivityStillWatching.
        builder.setCancelable(false);
        dialog = inactivityDialog = ActionDialogFragment.newInstance(builder);
        dialog.show(getSupportFragmentManager(), "inactivityDialog");

        return dialog;
    }

    /**
     * Answers the still-watching prompt: resumes playback, reports user activity so the inactivity
     * monitor starts counting again, and drops the dialog reference so a later inactivity event
     * can show a new one.
     */
    private void onInactivityStillWatching(DialogInterface di, int which) {
        TivoLogger.debug("VideoPlayerActivity", " showInactivityCountDownDialog");
        resumePlayback();

        if (userActivityMonitor != null) {
            userActivityMonitor.fireUserActivity();
        }

        inactivityDialog.dismiss();
        inactivityDialog = null;
    }

    /**
     * Clears the pause reason, resumes the controller, shows the playing state and keeps the
     * screen on; with no controller yet nothing changes, the recorded reason included.
     */
    private void resumePlayback() {
        if (null != videoPlayerController) {
            pauseReason = null;
            TivoLogger.debug("VideoPlayerActivity", " resumeStreaming");
            videoPlayerController.resume();
            playerWidget.onPlaybackResumed();
            setScreenAlwaysOn(true);
        }
    }

    // Hides the controls when the timeout expires.
    Runnable hideControlsTask = () -> {
        hideControls();
    };

    /**
     * Built once and kept until onDestroy nulls both fields; the swipe listener maps fast-forward,
     * rewind, tap, debug and multi-tap gestures to the listener fields below.
     */
    private void setupGestureDetector() {
        if (gestureDetector == null) {
            if (gestureListener == null) {
                gestureListener = new SwipeGestureListener(false);
                gestureListener.setFastForwardListener(fastForwardListener);
                gestureListener.setRewindListener(rewindListener);
                gestureListener.setTapListener(tapListener);
                gestureListener.setDebugListener(debugInfoListener);
                gestureListener.setMultiTapListener(controlsListener);
            }
            gestureDetector = new GestureDetector(VideoPlayerActivity.this, gestureListener);
        }
    }

    /**
     * Swipe seeks pass false for both widget flags, whereas the media keys pass true as the second
     * argument.
     */
    private final SwipeGestureListener.Action fastForwardListener = new SwipeGestureListener.Action() {

        @Override
        public void onGesture() {
            playerWidget.fastForward(false, false);
        }
    };

    private final SwipeGestureListener.Action rewindListener = new SwipeGestureListener.Action() {
        @Override
        public void onGesture() {
            playerWidget.rewind(false, false);
        }
    };

    /**
     * Hides the controls, then passes the session's DRM server type to the diagnostics fragment
     * before showing it; without the fragment the gesture does nothing.
     */
    private final SwipeGestureListener.Action inactivityListener = new SwipeGestureListener.Action() {
        @Override
        public void onGesture() {
            if (diagnosticsFragment != null) {
                setControlsVisible(false, TimeOutType.TIMEOUT_NONE);
                diagnosticsFragment.setDrmType(getDrmTypeForSession(streamingSessionModelId));
                diagnosticsFragment.showDiagnostics();
            }
        }
    };

    /**
     * Only the ExoPlayer controller offers the policy pause toggle; other controller types ignore
     * the gesture.
     */
    private final SwipeGestureListener.Action playPauseListener = new SwipeGestureListener.Action() {
        @Override
        public void onGesture() {
            if (videoPlayerController instanceof ExoPlayerMediaPlayer) {
                ((ExoPlayerMediaPlayer) videoPlayerController).togglePolicyPausePlay();
            }
        }
    };

    /**
     * A tap cycles the overlay: with all controls shown it hides them all; obscured content pins
     * controls with no timeout; if the control widget is visible but its constraint layout is not,
     * controls are hidden; otherwise the bottom controls or the whole set appear for 7 seconds.
     */
    private final SwipeGestureListener.Action tapListener = new SwipeGestureListener.Action() {
        @Override
        public void onGesture() {
            if (playerWidget.allControlsVisible) {
                playerWidget.hideAllControls();
            } else if (playerWidget.isContentObscured()) {
                setControlsVisible(true, TimeOutType.TIMEOUT_NEVER);
            } else if (playerWidget.getVideoControlWidgetVisibility() == View.VISIBLE) {
                ViewGroup layout = playerWidget.constraintLayout;
                if (layout != null && (layout.getVisibility() != View.VISIBLE)) {
                    setControlsVisible(false, TimeOutType.TIMEOUT_NONE);
                } else {
                    playerWidget.showBottomControls();
                    setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
                }
            } else {
                setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
            }
        }
    };

    /**
     * Shows the trick-play bar only when the view model reports support for player debug info.
     */
    private SwipeGestureListener.Action debugInfoListener = new SwipeGestureListener.Action() {
        @Override
        public void onGesture() {
            if (videoPlayerViewModel != null) {
                if(videoPlayerViewModel.supportVideoPlayerDebugInfo()) {

                    playerWidget.setTrickPlayVisible(true);
                }
            }
        }
    };

    /**
     * Multi-tap gestures go to the controller's onControlsGesture when a controller exists.
     */
    private SwipeGestureListener.Action controlsListener = new SwipeGestureListener.Action() {
        @Override
        public void onGesture() {
            if (videoPlayerController != null) {
                videoPlayerController.onControlsGesture();
            }
        }
    };

    /**
     * After the base receiver handles the intent, an HDMI connection on a device that is not
     * Android TV ends playback with HDMI_DETECTED unless the user preference for streaming over
     * HDMI is on; the preference defaults to off.
     */
    private BroadcastReceiver hdmiReceiver = new HdmiPlugReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            if (isHdmiConnected() && !AndroidDeviceUtils.isAndroidTv()) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VideoPlayerActivity.this);
                final boolean streamingOverHDMIEnabled = preferences.getBoolean(getString(R.string.STREAMING_WITH_HDMI_PREF_KEY), false);

                if (!streamingOverHDMIEnabled && videoPlayerController != null) {
                    videoPlayerController.finish(VideoPlayDoneReason.HDMI_DETECTED);
                }

            }
        }
    };

    /**
     * Pauses with HEADSET_UNPLUGGED when a wired headset is unplugged (ACTION_HEADSET_PLUG with
     * state 0) or a Bluetooth headset disconnects; on Android 12 and later the Bluetooth case also
     * needs the connect permission.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean bluetoothConnected = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bluetoothConnected = BluetoothUtils.hasConnectPermission(context);
            }

            // ACTION_HEADSET_PLUG is sticky, so registering the receiver delivers the current plug
            // state at once; isInitialStickyBroadcast filters that replay so registration in
            // onResume does not pause playback.
            if (!isInitialStickyBroadcast() && (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)
                            ?
                            intent.getIntExtra("state", -1) == 0
                            : (bluetoothConnected
                            && BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())
                            && intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                            BluetoothHeadset.STATE_DISCONNECTED)
                            == BluetoothHeadset.STATE_DISCONNECTED))) {
                pausePlayback(VideoPlayPauseReason.HEADSET_UNPLUGGED);
            }
        }
    };

    /**
     * Unlike setControlsVisible, also records controlsHidden, which onSystemUiVisibilityChange
     * reads; setContentObscured and setMuted go through here.
     */
    private void setControlsVisibility(boolean visible, TimeOutType timeout) {
        controlsHidden = !visible;
        setControlsVisible(visible, timeout);
    }

    /**
     * Does nothing unless the view model exists and reports it can be paused; the reason is stored
     * first so getPlayPauseReason and the resume handlers can see why playback stopped.
     */
    private void pausePlayback(VideoPlayPauseReason reason) {
        TivoLogger.debug("VideoPlayerActivity", "will attempt to pause video for reason : " + reason);

        if (videoPlayerViewModel != null && videoPlayerViewModel.isPausable()) {
            pauseReason = reason;
            videoPlayerController.pause(reason);
            playerWidget.onPlaybackPaused();
            setScreenAlwaysOn(false);
        }
    }

    /**
     * How long shown controls stay up: LONG and SHORT start a hide timer in setControlsVisible,
     * NONE and NEVER start none; NONE is passed when hiding and NEVER when controls must stay up.
     */
    public enum TimeOutType {
        TIMEOUT_LONG, TIMEOUT_SHORT, TIMEOUT_NONE, TIMEOUT_NEVER
    }

    /***
     * @param timeout sets the auto time out for the controls. TIMEOUT_LONG hides them after
     *                20 secs, TIMEOUT_SHORT after 7 secs, the others don't hide them automatically
     */
    void setControlsVisible(boolean visible, TimeOutType timeout) {

        // Touch exploration forces visible to true and skips both the hide timer and the control
        // panel hiding below, so this method does not hide controls while it is on.
        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);

        // controls must be visible when accessibility is enabled
        boolean accessibilityEnabled = accessibilityManager.isTouchExplorationEnabled();
        if (accessibilityEnabled) {
            visible = true;
        }

        // While stopped, or while diagnosticsFragment is non-null and its isVisible() holds, every
        // request is dropped, including requests to show the controls.
        if (isStopped || (diagnosticsFragment != null && diagnosticsFragment.isVisible())) {
            TivoLogger.info("VideoPlayerActivity", "Activity is paused so not going to respect any setNavVisibility call");
            return;
        }

        // The layout flags are set on every call that gets this far, so the video keeps its
        // full-screen layout whether or not the system bars show; the hide flags are added only
        // when hiding.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        if (!visible) {
            // Only go immersive while the video is playing
            if (videoPlayerController != null && videoPlayerController.isPlaying()) {
                TivoLogger.info("VideoPlayerActivity", "hiding controls ... " + videoPlayerController.isPlaying());
                visibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
        }

        if (!accessibilityEnabled) {
            if (visible) {
                //restart the timer to hide the controls.
                hideHandler.removeCallbacks(hideControlsTask);

                // With no controller yet no timer is posted, so controls shown before playback
                // stay up; LONG posts 20 s and SHORT 7 s, while NONE and NEVER leave the
                // just-cancelled timer off. Example: a SHORT call after a LONG one leaves only the
                // 7-second hide pending.
                if (null != videoPlayerController) {
                    PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.DISPLAY_CONTROLS_FOR_DURATION_PREF_KEY), "").isEmpty();

                    if (timeout == TimeOutType.TIMEOUT_LONG) {
                        TivoLogger.info("VideoPlayerActivity", "Firing timer 20s... ");
                        hideHandler.postDelayed(hideControlsTask, 20000);
                    } else if (timeout == TimeOutType.TIMEOUT_SHORT) {
                        TivoLogger.info("VideoPlayerActivity", "Firing timer 7s... ");
                        hideHandler.postDelayed(hideControlsTask, 7000);
                    }
                }
            } else {
                // Hiding closes the control panel directly; the immersive flags set above hide the
                // system bars only while video is playing.
                playerWidget.hideControlPanel();
            }
        }

        // The background view follows control visibility: VISIBLE when shown, GONE when hidden.
        if (playerBackground != null) {
            playerBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // The system bars take the flags computed above, and the overlay's trick-play bar and
        // listeners are told the new visibility.
        rootLayout.setSystemUiVisibility(visibility);
        playerWidget.setTrickPlayControlVisibility(visible);
        playerWidget.onControlsVisibilityChanged(visible);
    }

    /**
     * Target of hideControlsTask; hides with TIMEOUT_NONE so no new timer is started.
     */
    private void hideControls() {
        TivoLogger.info("VideoPlayerActivity", "timer finished, hiding ... ");
        setControlsVisible(false, TimeOutType.TIMEOUT_NONE);
    }

    /**
     * Changes the music stream one step up, one step down or to mute with
     * FLAG_REMOVE_SOUND_AND_VIBRATE, so no system sound or vibration accompanies the change; other
     * key codes are ignored.
     */
    private void adjustVolume(int keycode) {
        if (audioManager == null) {
            return;
        }

        switch (keycode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            break;
        case KeyEvent.KEYCODE_VOLUME_MUTE: {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Media play/pause toggles the overlay; fast-forward and rewind are tracked for long presses
     * and consumed; D-pad down and up show or hide the control panel; volume keys are handled and
     * consumed here. Keys not consumed fall through to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (null != playerWidget) {
                playerWidget.togglePlayPause();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // startTracking is needed for onKeyLongPress to fire for this key; the first down
            // (repeat count 0) arms seekKeyTracking. Example: a quick tap gives a down with count
            // 0 then an up, so onKeyUp sees the flag and does one skip.
            event.startTracking();

            if (event.getRepeatCount() == defaultInt) {
                TivoLogger.debug("VideoPlayerActivity", "KEYCODE_MEDIA_FAST_FORWARD Count is " + defaultInt);
                seekKeyTracking = true;
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            event.startTracking();

            if (event.getRepeatCount() == defaultInt) {
                TivoLogger.debug("VideoPlayerActivity", "KEYCODE_MEDIA_REWIND Count is " + defaultInt);
                seekKeyTracking = true;
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            if (null != playerWidget) {
                playerWidget.showControlPanel();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

            if (null != playerWidget) {
                playerWidget.hideControlPanel();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // With the control widget up, the volume is refreshed there and controls get 7 more
            // seconds; otherwise a separate volume overlay appears and the controls are hidden.
            adjustVolume(keyCode);
            if (null != playerWidget) {
                if (playerWidget.getVideoControlWidgetVisibility() == View.VISIBLE) {
                    playerWidget.refreshVolume();
                    setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
                } else {
                    playerWidget.showVolumeOverlay(audioManager);
                    setControlsVisible(false, TimeOutType.TIMEOUT_NONE);
                }
            }
            // Returning true marks volume keys as consumed, so the framework's own volume handling
            // does not run as well.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fires when a tracked seek key is held; it clears seekKeyTracking so the coming key-up adds
     * no short skip, and starts seeking with both flags true.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            TivoLogger.debug("VideoPlayerActivity", "Long press KEYCODE_MEDIA_FAST_FORWARD");
            seekKeyTracking = false;
            if (null != playerWidget) {
                playerWidget.fastForward(true, true);
            }

            return true;
        case KeyEvent.KEYCODE_MEDIA_REWIND:
            TivoLogger.debug("VideoPlayerActivity", "Long press KEYCODE_MEDIA_REWIND");
            seekKeyTracking = false;
            if (null != playerWidget) {
                playerWidget.rewind(true, true);
            }
            return true;
        default:
            break;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * On release, a fast-forward or rewind still tracked from its first down counts as a short
     * press and seeks with the first flag false; both keys are consumed whatever the flag.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
            if (seekKeyTracking) {
                if (null != playerWidget) {
                    playerWidget.fastForward(false, true);
                }

                seekKeyTracking = false;
            }

            return true;
        }
        case KeyEvent.KEYCODE_MEDIA_REWIND: {
            if (seekKeyTracking) {
                if (null != playerWidget) {
                    playerWidget.rewind(false, true);
                }

            }
            return true;
        }
        default:
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Each resume requests audio focus, creates the streaming delegate on first use or tells the
     * existing one the screen resumed, re-registers receivers, starts streaming if the delegate is
     * not started and refreshes the overlay's bindings.
     */
    @Override
    protected void onResume() {

        super.onResume();

        requestAudioFocus();

        if (streamingModel != null) {
            streamingModel.onScreenResumed();
        } else {
            // The inactivity monitor is taken from the delegate only when the delegate is created;
            // later resumes reuse it.
            streamingModel = new VideoPlayerStreamingSessionFlowDelegate(this, streamingSessionModelId);
            userActivityMonitor = streamingModel.getInactivityMonitor();
        }

        TivoLogger.info("VideoPlayerActivity", "onResume");

        // Clears the flag set by stopPlayback so control visibility requests are honoured again.
        isStopped = false;

        // The phone-call monitor is used only below Android 12 and built once; registerReceivers
        // and unregisterReceivers handle it with the same version check.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S && phoneStateListener == null) {
            phoneStateListener = new PhoneCallStateMonitor(new PhoneCallStateListener() {
                @Override
                public void onCallActive() {
                    TivoLogger.debug("VideoPlayerActivity", "Phone call state Active, pause streaming if not already paused. Existing pause reason -> " + pauseReason);
                    if (videoPlayerController != null && videoPlayerController.isPlaying()) {
                        pausePlayback(VideoPlayPauseReason.PHONE_CALL_RECEIVED);
                    }
                }

                @Override
                public void onCallIdle() {
                    TivoLogger.debug("VideoPlayerActivity", "Phone call state Idle, resume streaming if was paused for phone call. Existing pause reason -> " + pauseReason);
                }
            });
        }

        // Receivers are registered before the invalid-session return, so they are registered
        // whichever way this method returns.
        registerReceivers();

        if (streamingModel.isSessionInvalid()) {
            // The session is invalid and an error popup is shown instead.
            TivoLogger.error("VideoPlayerActivity", "Session is invalid. Error popup to be shown. Returning... ");
            return;
        }

        // A delegate that is not started gets a full start, after which the controller is
        // restarted; this also covers a controller released by stopPlayback on an earlier pause.
        if (!streamingModel.isStarted()) {
            startStreaming();

            if (videoPlayerController != null) {
                videoPlayerController.setListener(VideoPlayerActivity.this);
                videoPlayerController.restart();
            }
        }

        // Registers this activity for inactivity callbacks and counts the resume as user activity,
        // restarting the inactivity count.
        if (null != userActivityMonitor) {
            userActivityMonitor.setStreamingInactivityListener(this);
            userActivityMonitor.fireUserActivity();
        }

        // Re-binds the volume icon, controller and top controls listener, and shows the playing
        // state if the controller is already playing.
        if (videoPlayerController != null) {
            playerWidget.setVolumeIcon(audioManager);
            playerWidget.setVideoPlayerController(videoPlayerController);
            playerWidget.setTopControlsListener(this);
            if (videoPlayerController.isPlaying()) {
                playerWidget.onPlaybackResumed();
            }
        }
    }

    /**
     * Replaces any fragment in the container with a new player view fragment; the committed
     * fragment is used later by startStreaming from onResume.
     */
    private void addPlayerFragment() {
        FragmentTransaction fragmentUIHelper = getSupportFragmentManager().beginTransaction();
        playerFragment = new PlayerViewFragment();
        fragmentUIHelper.replace(R.id.video_fragment_container, playerFragment, "PlayerViewFragment");
        fragmentUIHelper.commit();
    }

    /**
     * Switches the content-switch model to the OFFER content and sets awaitingStart so the offer's
     * first playback start resumes a paused player; ignored while finishing or without
     * content-switch support.
     */
    @Override
    public void onOfferContentRequested() {
        if (!isFinishing()) {
            if (videoPlayerViewModel != null && videoPlayerViewModel.supportsContentSwitch()) {
                AppModels.getVideoPlayerViewModelConverter().getContentSwitchVideoPlayerViewModel(videoPlayerViewModel)
                        .notifyStreamingContentChange(StreamingContentType.OFFER, null);
                awaitingStart = true;
            }
        }
    }


    /**
     * The chosen quality item is stored on the delegate as the preferred audio track.
     */
    @Override
    public void setVideoQuality(AudioTrackItem videoQuality) {
        streamingModel.setPreferredAudioTrack(videoQuality);
    }

    /**
     * headendMode is true only with a current device in local mode; without a current device it
     * stays false. The popup is shown over playerWidget.
     */
    @Override
    public void setQualityWidget(VideoQualityWidget videoQualityWidget) {
        boolean headendMode = false;

        if (AppContext.hasCurrentDevice()) {
            headendMode = AppContext.get().isLocalMode();
        }


        VideoQualityPopup maker = new VideoQualityPopup(videoQualityWidget, playerWidget, headendMode, null);
        maker.show();
    }

    /**
     * Stops playback only with picture-in-picture enabled and outside picture-in-picture mode,
     * since onPause skipped stopPlayback in that setup; then ends playback with
     * PLAYER_SCREEN_DESTROY, releases models, audio focus, dialogs, pending prompts and the cast
     * listener, and logs playback timings.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (pipEnabled) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
                stopPlayback();
            }
        }
        EventBus.INSTANCE.unregister(this);

        // finish is called while videoPlayerController is still set; releaseViewModels below nulls
        // it.
        if (videoPlayerController != null) {
            videoPlayerController.finish(VideoPlayDoneReason.PLAYER_SCREEN_DESTROY);
        }

        TivoLogger.info("VideoPlayerActivity", "onDestroy");

        releaseViewModels();

        gestureListener = null;
        gestureDetector = null;

        // abandonAudioFocus does nothing if stopPlayback already gave up focus, since that cleared
        // audioFocusRequest.
        abandonAudioFocus();

        setScreenAlwaysOn(false);

        // true is passed so the widget's popups are dismissed as for a finishing screen.
        dismissDialogs(true);

        // Drops any delayed pay-per-view overlay show still queued, then the handler itself.
        if (payPerViewHandler != null) {
            payPerViewHandler.removeCallbacksAndMessages(null);
            payPerViewHandler = null;
        }
        CastManager.getInstance(getApplicationContext()).removeListener(castConnectionListener);

        reportPlaybackTimings();

    }

    /**
     * Undoes what onResume and startStreaming set up: marks the screen stopped, gives up audio
     * focus, pauses if playing, detaches and releases the controller, stops the delegate, view
     * model and inactivity monitor, and unregisters receivers.
     */
    private void stopPlayback() {
        isStopped = true;
        abandonAudioFocus();

        if (null != videoPlayerController) {
            if (videoPlayerController.isPlaying()) {
                // The pause reason is PAUSED_BY_USER when picture-in-picture is enabled and
                // APP_IS_IN_BACKGROUND otherwise.
                pausePlayback(pipEnabled ? VideoPlayPauseReason.PAUSED_BY_USER : VideoPlayPauseReason.APP_IS_IN_BACKGROUND);
            }

            videoPlayerController.setListener(null);
            videoPlayerController.release();
        }

        if (streamingModel != null) {
            streamingModel.onScreenStopped();
        }

        if (videoPlayerViewModel != null) {
            if (videoPlayerViewModel.supportLinearStreaming()) {
                videoPlayerViewModel.removePayPerViewVideoPromptListener(this);
                videoPlayerViewModel.removeConditionalVideoDisplayListener_move_in_jira_MOBILE_14286(VideoPlayerActivity.this);
            }
            videoPlayerViewModel.stop();
        }

        if (null != userActivityMonitor) {
            userActivityMonitor.stop();
        }

        unregisterReceivers();
    }

    /**
     * While not finishing, closes the network-scan, inactivity and confirm dialogs; the widget's
     * popups are dismissed in either case, with the flag passed on. An inactivity dialog that is
     * not visible keeps its reference.
     */
    private void dismissDialogs(boolean finishing) {
        if (!isFinishing()) {
            if (null != networkScanFragment) {
                networkScanFragment.dismiss();
            }

            if (inactivityDialog != null && inactivityDialog.isVisible()) {

                inactivityDialog.dismiss();
                inactivityDialog = null;
            }

            if (confirmDialog != null) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        }

        if (playerWidget != null) {
            playerWidget.dismissPopups(finishing);
        }

    }

    /**
     * Reports a memory warning to the ExoPlayer controller; other controller types get nothing.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (videoPlayerController instanceof ExoPlayerMediaPlayer) {
            ((ExoPlayerMediaPlayer) videoPlayerController).trackApplicationEvent(AppStatus.MEMORYWARNING);
        }
    }

    /**
     * With picture-in-picture enabled the screen moves into a picture-in-picture window instead of
     * stopping, unless it is finishing or runs on API 24 or lower; without it playback is stopped
     * here. Dialogs are dismissed in both cases.
     */
    @Override
    protected void onPause() {

        super.onPause();

        TivoLogger.info("VideoPlayerActivity", "onPause");

        if (pipEnabled) {
            if (!isFinishing() && Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                enterPictureInPictureMode();
            }
        } else {
            stopPlayback();
        }

        dismissDialogs(false);
    }

    /**
     * Entering picture-in-picture only logs. On leaving it, a screen that is created but not
     * resumed is finished.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (isInPictureInPictureMode) {
            TivoLogger.debug("VideoPlayerActivity", "isInPictureInPictureMode true");
        } else {
            TivoLogger.debug("VideoPlayerActivity", "isInPictureInPictureMode false");
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) &&
                    !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                finish();
            }
        }
    }

    /**
     * Mirrors registerReceivers: the HDMI and headset receivers and, below Android 12, the
     * phone-call monitor.
     */
    private void unregisterReceivers() {
        unregisterReceiver(hdmiReceiver);
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S && phoneStateListener != null) {
            phoneStateListener.unregister(VideoPlayerActivity.this);
        }
        unregisterReceiver(headsetReceiver);
    }

    /**
     * Called from each onResume and undone by unregisterReceivers in stopPlayback, so the
     * receivers listen between resume and stop.
     */
    private void registerReceivers() {
        // Stop streaming when HDMI gets plugged in, unless streaming over HDMI is allowed
        IntentFilter hdmiFilter = new IntentFilter();

        hdmiFilter.addAction("android.intent.action.HDMI_PLUGGED");
        registerReceiver(hdmiReceiver, hdmiFilter);

        // listen to phone call state
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S && phoneStateListener != null) {
            phoneStateListener.register(VideoPlayerActivity.this);
        }

        // listen to headphone unplug
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, headsetFilter);

        // listen to network connection

        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }


    /**
     * Saves the session id so onCreate of a recreated screen reads it from the bundle before
     * looking at the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TivoLogger.debug("VideoPlayerActivity", "saving sessionID to instance state bundle. mStreamingSessionModelId=" + streamingSessionModelId);
        outState.putInt(STREAMING_SESSION_ID_KEY, streamingSessionModelId);
    }

    /**
     * Moves the display condition onto the UI thread, where toggleContentObscuring changes views
     * and playback.
     */
    @Override
    public void onVideoDisplayConditionChanged(VideoDisplayConditionEnum condition) {
        runOnUiThread(() -> onVideoDisplayConditionChanged2(condition));
    }
    private void onVideoDisplayConditionChanged2(VideoDisplayConditionEnum condition) {
        TivoLogger.debug("VideoPlayerActivity", "onVideoDisplayConditionChanged condition=" + condition);
        toggleContentObscuring(condition);
    }


    @Override
    public void onActionExecuted(ActionType actionType) {
        runOnUiThread(() -> onActionPlaying(actionType));
    }


    /**
     * Only WATCH_FROM_MYSHOWS shows a toast, and not while the screen is finishing.
     */
    private void onActionPlaying(ActionType actionType) {
        if (actionType == ActionType.WATCH_FROM_MYSHOWS && !isFinishing()) {
            Activity activity = VideoPlayerActivity.this;
            ToastUtils.show(activity, R.string.ACTION_PLAYING_ON_TV, Toast.LENGTH_SHORT);
        }

    }

    /**
     * Answers trick-play restriction queries with the controller's own decision for the given
     * speed.
     */
    @Override
    public boolean isSeekable(int playbackSpeedNumber) {
        return videoPlayerController.isSeekable(playbackSpeedNumber);
    }

    /**
     * A value of 1 shows controls with a 7-second timeout, 0 pins them with no timeout, and other
     * values leave visibility alone; in every case the skip counts as user activity.
     */
    @Override
    public void onSkip(int numberOfSecondsToSkipForward) {
        if (1 == numberOfSecondsToSkipForward) {
            setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
        } else if (0 == numberOfSecondsToSkipForward) {
            setControlsVisible(true, TimeOutType.TIMEOUT_NEVER);
        }
        if (userActivityMonitor != null) {
            userActivityMonitor.fireUserActivity();
        }
    }

    /**
     * Same mapping as onSkip: state 1 gives the 7-second timeout, state 0 keeps controls up, other
     * values only report user activity.
     */
    @Override
    public void onSeek(int state) {
        if (1 == state) {
            setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
        } else if (0 == state) {
            setControlsVisible(true, TimeOutType.TIMEOUT_NEVER);
        }
        if (userActivityMonitor != null) {
            userActivityMonitor.fireUserActivity();
        }
    }


    /**
     * Passes the view model with false to updateViewModel, then refreshes the widget from it;
     * onPlaybackWindowChanged runs it on the UI thread.
     */
    private void refreshPlayerViewModel() {
        playerWidget.updateViewModel(videoPlayerViewModel, false);
        playerWidget.refreshViewModel(videoPlayerViewModel);
    }

    @Override
    public void onPlaybackWindowChanged(double start, double end) {
        runOnUiThread(() -> refreshPlayerViewModel());
    }

    /**
     * Toggles by the widget's current visibility: a visible widget is hidden, otherwise controls
     * show for 7 seconds.
     */
    @Override
    public void onClose() {
        if (playerWidget.getVisibility() == View.VISIBLE) {
            setControlsVisible(false, TimeOutType.TIMEOUT_NONE);
        } else {
            setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
        }
    }

    /**
     * The widget shows the paused state and the screen may sleep; pauseReason is left as it is.
     */
    @Override
    public void onVideoPaused() {
        playerWidget.onPlaybackPaused();
        setScreenAlwaysOn(false);
    }

    /**
     * Every touch on the player feeds the gesture detector, once setupPlayerControls has built it,
     * and counts as user activity for the inactivity monitor.
     */
    @Override
    public void onPlayerTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (userActivityMonitor != null) {
            userActivityMonitor.fireUserActivity();
        }
    }

    /**
     * Pinned controls stay up with no timer; unpinning hides them, and on that path the timeout
     * argument has no effect.
     */
    @Override
    public void onControlsPinned(boolean pinned) {
        if (pinned) {
            setControlsVisible(true, TimeOutType.TIMEOUT_NEVER);
        } else {
            setControlsVisible(false, TimeOutType.TIMEOUT_SHORT);
        }
    }

    /**
     * The startImmediately flag is not passed on; the swap happens on the UI thread.
     */
    @Override
    public void onVideoPlayerViewModelChanged(boolean startImmediately) {
        runOnUiThread(() -> onViewModelChanged());
    }


    /**
     * Re-reads the view model from the delegate, re-attaches this listener and hands the model to
     * the widget; a null result is only logged. The first log line shows the model held before the
     * re-read.
     */
    private void onViewModelChanged() {
        TivoLogger.info("VideoPlayerActivity", "onVideoPlayerViewModelChanged viewModel= " + videoPlayerViewModel);

        if (streamingModel != null) {
            videoPlayerViewModel = streamingModel.getVideoPlayerViewModel();
        }

        if (null != videoPlayerViewModel) {
            videoPlayerViewModel.setVideoPlayerViewModelListener(this);
            playerWidget.setVideoPlayerViewModel(videoPlayerViewModel);
        } else {
            TivoLogger.error("VideoPlayerActivity", "onVideoPlayerViewModelChanged viewModel is NULL");
        }
    }

    @Override
    public void onModelStarted(boolean success) {
        TivoLogger.info("VideoPlayerActivity", "onModelStarted isReady =" + success);
    }

    @Override
    public void onModelReady() {
        runOnUiThread(() -> onViewModelReady());
    }

    /**
     * Hands the current view model to the widget once the model is ready; a null model is only
     * logged.
     */
    private void onViewModelReady() {
        if (null != videoPlayerViewModel) {
            TivoLogger.info("VideoPlayerActivity", "onVideoPlayerViewModelReady viewModel=" + videoPlayerViewModel);
            playerWidget.setVideoPlayerViewModel(videoPlayerViewModel);
        } else {
            TivoLogger.error("VideoPlayerActivity", "onVideoPlayerViewModelReady but viewModel is NULL");
        }
    }

    /**
     * Example: BLANKED_NOT_ENTITLED with no earlier condition pauses with NOT_ENTITLED and
     * obscures the video; a following BLANKED_PARENTAL_CONTROL overwrites the pause reason if the
     * view model allows pausing but does not obscure again; NOT_BLANKED then unobscures and, with
     * stored condition BLANKED_PARENTAL_CONTROL and reason PARENTAL_CONTROL_RESTRICTION, resumes.
     */
    private void toggleContentObscuring(VideoDisplayConditionEnum condition) {
        TivoLogger.info("VideoPlayerActivity", "toggleContentObscuring: condition was " + displayCondition + ", now is " + condition);
        switch (condition) {
        case NOT_BLANKED: {
            // Video is visible
            if (streamingModel != null) {
                // The delegate hears about visible video before the early return below, so it is
                // told even when nothing was obscured.
                streamingModel.onVideoVisible();
            }
            if (!playerWidget.isContentObscured()) {
                // Nothing to restore; the stored condition is left unchanged
                return;
            }
            setContentObscured(false);
            // Playback is resumed only if it is still paused for the reason this blanking set; a
            // pause with another reason, such as PAUSED_BY_USER, is kept.
            if (displayCondition != null) {
                switch (displayCondition) {
                case BLANKED_NOT_ENTITLED:
                    if (pauseReason == VideoPlayPauseReason.NOT_ENTITLED) {
                        resumePlayback();
                    }
                    break;
                case BLANKED_PARENTAL_CONTROL:
                    if (VideoPlayPauseReason.PARENTAL_CONTROL_RESTRICTION == pauseReason) {
                        resumePlayback();
                    }
                    break;
                default:
                    break;
                }
            }
            break;
        }
        case BLANKED_NOT_ENTITLED: {
            // Blanking the screen
            pausePlayback(VideoPlayPauseReason.NOT_ENTITLED);
            // The curtain goes up only on a change from an unblanked or unknown state, so moving
            // between the two blanked states does not re-run setContentObscured.
            if (displayCondition != VideoDisplayConditionEnum.BLANKED_NOT_ENTITLED && displayCondition != VideoDisplayConditionEnum.BLANKED_PARENTAL_CONTROL) {
                setContentObscured(true);
            }
            break;
        }
        case BLANKED_PARENTAL_CONTROL: {
            pausePlayback(VideoPlayPauseReason.PARENTAL_CONTROL_RESTRICTION);
            if (displayCondition != VideoDisplayConditionEnum.BLANKED_NOT_ENTITLED && displayCondition != VideoDisplayConditionEnum.BLANKED_PARENTAL_CONTROL) {
                setContentObscured(true);
            }
            break;
        }
        default: {
            // ignored
            break;
        }

        }

        // Stored after every case except the early return above, so the next call compares against
        // this one.
        displayCondition = condition;

    }

    /**
     * true records PAUSED_BY_USER, hides the buffering indicator, shows the paused state and lets
     * the screen sleep; false clears the reason, requests audio focus and shows the playing state.
     * The controller is not paused or resumed here, and controls show for 7 seconds either way.
     */
    @Override
    public void setFullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            pauseReason = VideoPlayPauseReason.PAUSED_BY_USER;
            onBufferingStop();
            if (playerWidget != null) {
                playerWidget.onPlaybackPaused();
            }
        } else {
            pauseReason = null;
            requestAudioFocus();
            if (playerWidget != null) {
                playerWidget.onPlaybackResumed();
            }
        }
        setScreenAlwaysOn(!isFullscreen);
        setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
    }

    /**
     * Applies the obscured state to the controller, the curtain view (VISIBLE or INVISIBLE) and
     * the widget, then shows controls, pinned while obscured and for 7 seconds otherwise,
     * recording controlsHidden as false.
     */
    private void setContentObscured(boolean obscured) {
        if (videoPlayerController != null) {
            videoPlayerController.setContentObscured(obscured);
        }

        if (curtainView != null) {
            curtainView.setVisibility(obscured ? View.VISIBLE : View.INVISIBLE);
        }

        if (playerWidget != null) {
            playerWidget.setContentObscured(obscured);
        }

        setControlsVisibility(true, obscured ? TimeOutType.TIMEOUT_NEVER : TimeOutType.TIMEOUT_SHORT);
    }

    /**
     * Shows whichever overlay fragment is current when the delayed post runs; a newer prompt
     * replaces the field and cancels older posts first.
     */
    private void showPayPerViewOverlay() {
        if (payPerViewFragment != null) {
            payPerViewFragment.showOverlay(this, getSupportFragmentManager(), "PpvOverlay");
        }
    }

    private void onPayPerViewPrompt(final PayPerViewVideoPrompt event) {
        final String logEntry = "onPayPerViewVideoPrompt promptType=" + event.getType();
        TivoLogger.debug("VideoPlayerActivity", logEntry);


        final PayPerViewOverlayFragment.Builder args = new PayPerViewOverlayFragment.Builder();
        args.setPrompt(event);

        // An overlay already attached is dismissed before a new one is built, so a new prompt
        // replaces the old overlay.
        if (payPerViewFragment != null && payPerViewFragment.isAdded()) {
            payPerViewFragment.dismissOverlay();
            payPerViewFragment = null;
        }

        // The handler runs on the main looper and is created on first use; for later prompts its
        // pending posts are cleared, so of two quick prompts only the second overlay is shown.
        if (payPerViewHandler == null) {
            payPerViewHandler = new Handler(Looper.getMainLooper());
        } else {
            payPerViewHandler.removeCallbacksAndMessages(null);
        }

        payPerViewFragment = PayPerViewOverlayFragment.newInstance(this, args);
        if (payPerViewFragment != null) {
            // Watchable previews wait PREVIEW_DELAY_MS before showing, other prompt types
            // DEFAULT_DELAY_MS.
            long delay = event.getType() == PayPerViewVideoPromptType.WATCHABLE_PREVIEW ? PayPerViewOverlayFragment.PREVIEW_DELAY_MS : PayPerViewOverlayFragment.DEFAULT_DELAY_MS;
            payPerViewHandler.postDelayed(() -> showPayPerViewOverlay(), delay);
        }
    }

    private void onPayPerViewActionExecuted(PayPerViewVideoPromptActionType actionType) {
        final String logEntry = "onPayPerViewVideoPromptActionExecuted actionType=" + actionType;
        TivoLogger.debug("VideoPlayerActivity", logEntry);


        switch (actionType) {
        // Retry and dismiss need nothing here; change-channel opens the channel list through
        // setMuted(true), close-player ends playback with USER_ACTION_DONE, and an unknown type is
        // reported rather than thrown.
        case PPV_VIDEO_RETRY_STREAMING_ACTION:
        case PPV_VIDEO_DISMISS_PROMPT_ACTION: {
        }
        break;
        case PPV_VIDEO_CHANGE_CHANNEL_ACTION: {
            setMuted(true);
        }
        break;
        case PPV_VIDEO_CLOSE_PLAYER_ACTION: {
            videoPlayerController.finish(VideoPlayDoneReason.USER_ACTION_DONE);
        }
        break;
        default: {
            DownloadErrorReporter.report("Unknown PayPerViewVideoPromptActionType -> " + actionType);
        }
        break;
        }
    }

    /**
     * true opens the channel list overlay and hides the controls; false closes the overlay and
     * shows them.
     */
    @Override
    public void setMuted(boolean showChannelList) {
        // Timeout: NONE whenever the list opens; when it closes, NEVER for obscured content and
        // SHORT (7 seconds) otherwise. Example: closing the list over blanked video keeps the
        // controls pinned.
        setControlsVisibility(!showChannelList, playerWidget.isContentObscured() ? (showChannelList ? TimeOutType.TIMEOUT_NONE : TimeOutType.TIMEOUT_NEVER) : (showChannelList ?
                TimeOutType.TIMEOUT_NONE :
                TimeOutType.TIMEOUT_SHORT));

        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("channelListDialogFragment");
        // An existing list is removed before a new one is shown under the same tag, so a second
        // overlay does not stack on the first.
        if (showChannelList) {
            if (prev != null) {
                fm.beginTransaction().remove(prev).addToBackStack(null).commit();
            }
            ChannelListOverlayFragment channelListOverlay = ChannelListOverlayFragment.newInstance();
            // The guide model is built once on demand and destroyed in releaseViewModels.
            if (guideModel == null) {
                guideModel = ModelFactory.createMobileGuideModel(null);
            }
            channelListOverlay.setModels(videoPlayerViewModel, guideModel, this);
            // Selecting a channel tunes to it unless the view model is preview-only.
            channelListOverlay.setTuneOnSelect(!PlayerViewModelUtils.isPreviewOnly(videoPlayerViewModel));
            channelListOverlay.show(fm.beginTransaction(), "channelListDialogFragment");
        } else {
            if (prev != null) {
                DialogFragment channelListDialog = (DialogFragment) prev;
                channelListDialog.dismiss();
            }
        }
    }

    /**
     * Drops references to the controller, view model, delegate and guide model; only the view
     * model's destruction depends on whether the screen is finishing, while a present guide model
     * is destroyed either way.
     */
    private void releaseViewModels() {
        videoPlayerController = null;

        if (null != videoPlayerViewModel) {

            // The view model is only destroyed when the screen is actually finishing.
            if (isFinishing()) {
                videoPlayerViewModel.destroy();
                TivoLogger.info("VideoPlayerActivity", "isFinishing() is true, destroying VPVM");
            } else {
                TivoLogger.info("VideoPlayerActivity", "isFinishing() is false. Anticipating same VPVM will be used again");
            }
            videoPlayerViewModel = null;
        }

        streamingModel = null;

        if (guideModel != null) {
            guideModel.destroy();
            guideModel = null;
        }
    }

    /**
     * Logs the five named playback timings through Analytics2 as the screen is destroyed.
     */
    private void reportPlaybackTimings() {
        Analytics2.logTiming("player_guide_loading_time");
        Analytics2.logTiming("player_guide_selected_channel_playing_time");
        Analytics2.logTiming("video_player_start_over_playing_time");
        Analytics2.logTiming("content_screen_playback_playing_time");
        Analytics2.logTiming("fast_tune_playing_time");
    }

    /**
     * The buffering indicator is shown on buffering start and hidden by onBufferingStop, which
     * setFullscreen(true) also calls.
     */
    @Override
    public void onBufferingStart() {
        Log.i("VideoPlayerActivity", "onBufferingStart");
        bufferingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Position updates are dropped while finishing; others reach the widget on the UI thread.
     */
    @Override
    public void onPlaybackPositionChanged(int position) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> onPlaybackProgress(position));
    }

    private void onPlaybackProgress(int position) {
        playerWidget.updateProgress(position);
    }

    @Override
    public void onBufferingStop() {
        Log.i("VideoPlayerActivity", "onBufferingStop");
        bufferingIndicator.setVisibility(View.GONE);
    }

    /**
     * Builds one AudioFocusRequest for full gain on the music stream, with this activity as the
     * change listener, and reuses it until abandonAudioFocus clears it; callers are onResume,
     * startStreaming and setFullscreen(false).
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // Request audio focus for playback

        // Use the music stream.
        if (audioFocusRequest == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(audioAttributes).setOnAudioFocusChangeListener(this).build();
        }

        audioManager.requestAudioFocus(audioFocusRequest);
    }

    /**
     * Clearing audioFocusRequest makes the next requestAudioFocus build a new request and makes
     * repeated abandon calls do nothing.
     */
    private void abandonAudioFocus() {
        if (audioManager != null && audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
            audioFocusRequest = null;
        }
    }


    /**
     * Moves the SOCU availability change onto the UI thread before the widget is updated.
     */
    @Override
    public void onSocuOfferAvailabilityChanged(final boolean isSocuAvailable) {
        runOnUiThread(()->onSocuAvailabilityChanged(isSocuAvailable));
    }

    private void onSocuAvailabilityChanged(final boolean isSocuAvailable) {
        if (playerWidget != null) {
            TivoLogger.info("VideoPlayerActivity", "onSocuAvailabilityChanged, isSocuAvailable = " + isSocuAvailable);
            playerWidget.setSocuOfferAvailable(isSocuAvailable);
        }
    }

    /**
     * Exposes the stored reason to the widget and the cast handler; null when no pause is
     * recorded.
     */
    @Override
    public VideoPlayPauseReason getPlayPauseReason() {
        return pauseReason;
    }

    @Override
    public void onPayPerViewVideoPromptActionExecuted(final PayPerViewVideoPromptActionType actionType) {
        runOnUiThread(() -> onPayPerViewActionExecuted(actionType));
    }

    @Override
    public void onVideoPlayerViewModelError(ActionsErrorType actionsErrorType) {
        TivoLogger.error("VideoPlayerActivity", "onVideoPlayerViewModelError");
    }

    @Override
    public void onControlsUpdateRequested() {
        playerWidget.refreshControls();
    }

    @Override
    public void onModelError(ModelError error) {
        TivoLogger.error("VideoPlayerActivity", "onModelError");
    }

    @Override
    public void onVideoPlaybackStarted() {
        runOnUiThread(() -> onVideoStarted());
    }

    /**
     * Each playback start re-runs the control setup, and a start awaited since
     * onOfferContentRequested resumes a paused player once.
     */
    private void onVideoStarted() {
        TivoLogger.debug("VideoPlayerActivity", "onVideoStarted");
        setupPlayerControls();
        if (awaitingStart) {
            awaitingStart = false;
            if (pauseReason != null) {
                resumePlayback();
            }
        }
    }

    @Override
    public void onPlaybackFinished(VideoPlayDoneReason reason) {
        runOnUiThread(() -> finishPlayback(reason));
    }

    /**
     * Marks the widget paused and hands the reason back to the controller's finish, on the UI
     * thread.
     */
    private void finishPlayback(VideoPlayDoneReason reason) {
        playerWidget.onPlaybackPaused();
        videoPlayerController.finish(reason);
    }

    /**
     * Ducking is ignored; permanent or transient loss pauses with AUDIO_FOCUS_LOST if playing;
     * regaining focus resumes only a pause with that reason, so a user or blanking pause stays in
     * place.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        TivoLogger.debug("VideoPlayerActivity", "onAudioFocusChange. New state = " + focusChange);
        switch (focusChange) {
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            break;
        case AudioManager.AUDIOFOCUS_LOSS:
            // fall through
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            if (videoPlayerController != null && videoPlayerController.isPlaying()) {
                TivoLogger.debug("VideoPlayerActivity", " onAudioFocusChange LOST =  " + focusChange);
                pausePlayback(VideoPlayPauseReason.AUDIO_FOCUS_LOST);
            }

            break;
        case AudioManager.AUDIOFOCUS_GAIN:
            if (pauseReason == VideoPlayPauseReason.AUDIO_FOCUS_LOST) {
                TivoLogger.debug("VideoPlayerActivity", " onAudioFocusChange GAIN");
                resumePlayback();
            }

            break;
        default:
            break;
        }
    }

    @Override
    public void onTimedMetaDataChanged(TimedMetaDataModel metaDataModel) {
        playerWidget.setTimedMetaDataModel(metaDataModel);
    }

    /**
     * The base implementation is not called, so back does not finish the activity here; playback
     * is ended through the controller with USER_ACTION_BACK_PRESSED.
     */
    @Override
    public void onBackPressed() {
        TivoLogger.info("VideoPlayerActivity", "onBackPressed");

        if (playerWidget != null) {
            playerWidget.onPlaybackPaused();
        }
        if (videoPlayerController != null) {
            videoPlayerController.finish(VideoPlayDoneReason.USER_ACTION_BACK_PRESSED);
        }
    }

    @Override
    public void onPayPerViewVideoPrompt(final PayPerViewVideoPrompt event) {
        runOnUiThread(() -> onPayPerViewPrompt(event));
    }

    /**
     * Stops a running network probe and closes its dialog, then closes the network-scan dialog,
     * clearing each reference; the fragment argument is not consulted.
     */
    @Override
    public void onBackKeyPressed(ProgressDialogFragment fragment) {

        TivoLogger.info("VideoPlayerActivity", "onBackKeyPressed");

        if (probeFragment != null) {
            AppModels.getCore().getNetworkScanManager().stopProbe();
            probeFragment.dismiss();
            probeFragment = null;

        }

        if (networkScanFragment != null) {
            networkScanFragment.dismiss();
            networkScanFragment = null;

        }

    }

    public void setPlayerTime(long millis) {
        playerWidget.setPlayerTime(millis);
    }

    /**
     * User-initiated control activity keeps the controls for 20 seconds, other activity for 7.
     */
    @Override
    public void onControlsActivity(boolean userInitiatedAction) {
        if (userInitiatedAction) {
            setControlsVisible(true, TimeOutType.TIMEOUT_LONG);
        } else {
            setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
        }
    }

    @Override
    public void onStreamingInactivity() {
        runOnUiThread(()->showInactivityDialogIfNeeded());
    }

    /**
     * A new dialog is shown when none is held or when the held one's dialog exists but is not
     * showing; a fragment whose dialog is still null counts as shown, so no second one is stacked.
     */
    private void showInactivityDialogIfNeeded() {
        if (inactivityDialog == null || (inactivityDialog.getDialog() != null && !inactivityDialog.getDialog().isShowing())) {
            showInactivityDialog();
        }

    }


    /**
     * Keeps the dialog in confirmDialog so dismissDialogs can close it; the OK choice only
     * dismisses, while the rescan choice starts a device scan through onScanDeviceConfirmed.
     */
    @Override
    public void onAwayFromHome() {
        confirmDialog = DialogFactory.showDialog(this, "awayFromHomeDialog",
                getResources().getString(R.string.AWAY_FROM_HOME_TITLE),
                getResources().getString(R.string.AWAY_FROM_HOME_MSG),
                getResources().getString(R.string.OK), null,
                getResources().getString(R.string.AWAY_FROM_HOME_RESCAN),
                new SoundClickListener(VideoPlayerActivity.this,
                        (di, which) -> di.dismiss(), TivoMediaPlayer.Sound.RAW), null,
                (di, which) -> onScanDeviceConfirmed(di, which), null, null,
                true, false);
    }

    /**
     * Starts a device scan with this activity as DeviceScanListener and false as the flag, then
     * closes the dialog.
     */
    private void onScanDeviceConfirmed(DialogInterface di, int which) {
        AppModels.getCore().getNetworkScanManager().startDeviceScan(VideoPlayerActivity.this, false);
        di.dismiss();
    }

    /**
     * A pause already recorded as PAUSED_BY_USER is kept; other states pause with
     * USER_ACTION_DOWNLOAD. Cancelling resumes by the same test, so a user pause survives the
     * dialog.
     */
    @Override
    public void onDownloadActionSelected() {
        if (pauseReason != VideoPlayPauseReason.PAUSED_BY_USER) {
            pausePlayback(VideoPlayPauseReason.USER_ACTION_DOWNLOAD);
        }
        // The controller is prepared for download before the confirmation is shown, whichever
        // answer follows.
        videoPlayerController.prepareForDownload();
        confirmDialog = DialogFactory.showDialog(this, "confirmDownloadDialog",
                getResources().getString(R.string.VIDEO_PLAYER_DOWNLOAD_ACTION_TITLE),
                getResources().getString(R.string.VIDEO_PLAYER_DOWNLOAD_ACTION_MESSAGE),
                getResources().getString(R.string.DOWNLOAD_NOW), null,
                getResources().getString(R.string.CANCEL),
                new SoundClickListener(VideoPlayerActivity.this,
                        (di, which) -> onDownloadConfirmed(di, which), TivoMediaPlayer.Sound.RAW), null,
                (di, which) -> onDownloadCancelled(di, which), null, null,
                true, false);
    }

    private void onDownloadCancelled(DialogInterface di, int which) {
        if (pauseReason != VideoPlayPauseReason.PAUSED_BY_USER) {
            TivoLogger.debug("VideoPlayerActivity", " onClickDownloadOptions");
            resumePlayback();
        }
        di.dismiss();
    }

    /**
     * Ends playback with USER_ACTION_DOWNLOAD, then runs DOWNLOAD if the action list has it, else
     * DOWNLOAD_MOVIE, else logs an error; the screen finishes in all three cases.
     */
    private void onDownloadConfirmed(DialogInterface di, int which) {
        videoPlayerController.finish(VideoPlayDoneReason.USER_ACTION_DOWNLOAD);

        if (videoPlayerViewModel.getActionListModel().existsAction(ActionType.DOWNLOAD)) {
            videoPlayerViewModel.getActionListModel().getAction(ActionType.DOWNLOAD).executeAction();
        } else if (videoPlayerViewModel.getActionListModel().existsAction(ActionType.DOWNLOAD_MOVIE)) {
            videoPlayerViewModel.getActionListModel().getAction(ActionType.DOWNLOAD_MOVIE).executeAction();
        } else {
            TivoLogger.error("VideoPlayerActivity", "Download action doesn't exist");
        }
        di.dismiss();
        finish();
    }

    /**
     * Ends playback with USER_ACTION_DONE through the controller after showing the paused state.
     */
    @Override
    public void onNext() {
        if (playerWidget != null) {
            playerWidget.onPlaybackPaused();
        }
        if (videoPlayerController != null) {
            videoPlayerController.finish(VideoPlayDoneReason.USER_ACTION_DONE);
        }
    }


    private void registerEasPopupListener() {
        EventBus.INSTANCE.register(InAppEvent.EAS_POPUP_DISMISSED_EVENT, this, (Object event) -> onEasPopupDismissed(event) );
    }

    /**
     * Returns Unit because the event bus takes a Kotlin function; resumePlayback clears whatever
     * pause reason is recorded, not only one tied to the popup.
     */
    private Unit onEasPopupDismissed(Object event) {
        TivoLogger.info("VideoPlayerActivity", "EVENT_DISMISS_EAS_POPUP has come");
        this.resumePlayback();
        return Unit.INSTANCE;
    }

    private void registerVideoStartedListener() {
        EventBus.INSTANCE.register(InAppEvent.EVENT_VIDEO_PLAYER_STARTED, this, (Object event) -> onVideoPlayerStarted(event) );
    }

    /**
     * Registered only with picture-in-picture enabled; when another player screen posts
     * EVENT_VIDEO_PLAYER_STARTED from its onCreate, this screen stops playback and finishes,
     * leaving the newer player.
     */
    private Unit onVideoPlayerStarted(Object event) {
        stopPlayback();
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.getString(R.string.ANALYTICS_SCREEN_NAME_VIDEO_PLAYER);
    }

    /**
     * Resumes only when the player is not playing, the pause came from showing the cast dialog,
     * and the cast state shows no connection was made.
     */
    @Override
    public void onCastMediaRouteControllerDismiss() {
        if (!videoPlayerController.isPlaying() && getPlayPauseReason() == VideoPlayPauseReason.CHROMECAST_DIALOG_SHOWN) {
            // resume streaming when the cast state is "not connected" (2) or "no devices available" (1)
            int castState = com.google.android.gms.cast.framework.CastContext.getSharedInstance(this).getCastState();
            TivoLogger.debug("VideoPlayerActivity", "onCastMediaRouteControllerDismiss: castState " + castState);
            if (castState == 2 || castState == 1) {
                resumePlayback();
            }
        }
    }

    /**
     * Pauses with CHROMECAST_DIALOG_SHOWN so onCastMediaRouteControllerDismiss can tell its own
     * pause from others.
     */
    @Override
    public void onCastMediaRouteControllerShown()
    {
        if (videoPlayerController.isPlaying())
        {
            pausePlayback(VideoPlayPauseReason.CHROMECAST_DIALOG_SHOWN);

        }
    }

    /**
     * Registered with CastManager in onCreate and removed in onDestroy; a new cast session hands
     * the current content to the cast device.
     */
    private final CastSessionController.ConnectionListener castConnectionListener = new CastSessionController.ConnectionListener() {
        @Override
        public void onCastDeviceConnected(com.google.android.gms.cast.framework.CastSession castSession) {
            TivoLogger.debug("VideoPlayerActivity", "onCastDeviceConnected: ");
            playOnCastDevice();
        }
    };

    /**
     * Nothing happens without a view model or without a WATCH_ON_CHROMECAST_DEVICE action in its
     * action list.
     */
    private void playOnCastDevice() {
        if (videoPlayerViewModel != null) {
            TivoLogger.debug("VideoPlayerActivity", "playOnCastDevice: ");
            ContentAction watchOnChromecastAction = videoPlayerViewModel.getActionListModel().getAction(ActionType.WATCH_ON_CHROMECAST_DEVICE);
            if (watchOnChromecastAction != null) {
                // Extended actions are routed by extended type: WATCH_ON_DEVICE runs the
                // watch-on-device action with true, WATCH_FROM_PROVIDER runs executeAction, other
                // types do nothing; plain actions run executeAction.
                if (watchOnChromecastAction.isExtendedAction()) {
                    ExtendedActionConverter extendedActionConverter = AppModels.getExtendedActionConverter();
                    ExtendedActionType extendedActionType = extendedActionConverter.getExtendedType(watchOnChromecastAction);
                    switch (extendedActionType) {
                    case WATCH_ON_DEVICE:
                        TivoLogger.debug("VideoPlayerActivity", "playOnCastDevice: watchOnDeviceAction.executeWatchOnDeviceAction");
                        extendedActionConverter.getWatchOnDeviceAction(watchOnChromecastAction).executeWatchOnDeviceAction(true);
                        break;
                    case WATCH_FROM_PROVIDER:
                        TivoLogger.debug("VideoPlayerActivity", "playOnCastDevice: watchOnChromecastAction.executeAction()");
                        watchOnChromecastAction.executeAction();
                        break;
                    default:
                        break;
                    }
                } else {
                    TivoLogger.debug("VideoPlayerActivity", "playOnCastDevice: watchOnChromecastAction.executeAction()");
                    watchOnChromecastAction.executeAction();
                }
            }
        }
    }

    private void onSystemUiVisibilityChange(int visibility) {
        // Detect when the navigation bar becomes visible
        int diff = lastSystemUiVisibility ^ visibility;
        lastSystemUiVisibility = visibility;
        // XOR of the old and new flags gives the bits that changed. Example: old flags contain
        // HIDE_NAVIGATION and new ones do not, so the bit is set in diff and clear in visibility;
        // the navigation bar has come back, and unless controlsHidden is set this counts as user
        // activity.
        if ((diff & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 && (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 &&
                !controlsHidden) {
            if (userActivityMonitor != null) {
                userActivityMonitor.fireUserActivity();
            }
        }
    }

    /** The trick bar reports its touch state (MotionEvent.ACTION_DOWN / ACTION_UP) as onSeek does. */
    @Override
    public void onSeekTo(int action) {
        onSeek(action);
    }

    /** The start-over button plays the content again from its start. */
    @Override
    public void onStartOver() {
        // Restarts through the controller when one exists, and shows controls for 7 seconds either
        // way.
        if (videoPlayerController != null) {
            videoPlayerController.onUserRestartRequest();
        }
        setControlsVisible(true, TimeOutType.TIMEOUT_SHORT);
    }

    /** The download icon of the controls. */
    @Override
    public void onReplay() {
        // Runs the same pause-and-confirm download flow as onDownloadActionSelected.
        onDownloadActionSelected();
    }

    /** The intent extra holding the streaming session id; onCreate reads it under this name. */
    public static final String EXTRA_STREAMING_SESSION_ID = STREAMING_SESSION_ID_KEY;

    /**
     * A player started from a running player (a channel change) gets extra launch flags, so the
     * new screen replaces the old one without an animation; the old one stops itself on the
     * player-started event.
     */
    public static boolean shouldAddLaunchFlags(Activity activity) {
        return activity instanceof VideoPlayerActivity;
    }

    /**
     * Flag used for launches where shouldAddLaunchFlags is true; FLAG_ACTIVITY_NO_ANIMATION
     * suppresses the transition.
     */
    public static int getLaunchFlags() {
        return Intent.FLAG_ACTIVITY_NO_ANIMATION;
    }

    /** Redraws the controls for the current view model. */
    public void refreshControls() {
        onControlsUpdateRequested();
    }
}
