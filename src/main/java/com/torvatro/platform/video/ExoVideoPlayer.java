/*
 * Drives one ExoPlayer instance behind the platform VideoPlayer interface and mirrors its state
 * for the core. play checks the request, builds Widevine DRM info when asked, creates the player
 * on first use and stores the result callback. The listener answers that callback on the first
 * READY state or error, and turns buffering and end of content into PlayerEvents. On each track
 * change it rereads the tracks into mState. A repeating main-thread task pushes position and time
 * mapping into mTrickplay every second. Selection changes in mState flow back through
 * mSelectionListener to the factory's track selection, and stopPlaying releases the player and
 * resets the state.
 */
package com.torvatro.platform.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.MimeTypes;
import com.torvatro.exoplayer.library.DrmInfo;
import com.torvatro.exoplayer.library.SimpleExoPlayerFactory;
import com.torvatro.exoplayer.library.WidevineDrmInfo;
import com.torvatro.exoplayer.library.tracks.TrackInfo;
import com.torvatro.shared.common.VideoPlayResult;

import haxe.ds.StringMap;
import haxe.lang.Function;
import haxe.root.Array;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform VideoPlayer on ExoPlayer. play prepares the stream of a request (with Widevine DRM
 * when asked; other DRM systems are not supported here) and reports the result once the stream is
 * ready or has failed; player events, the stream's audio and text tracks and the position are
 * mirrored into the VideoPlayerState and VideoPlayerTrickplay the player model reads. Selecting
 * an audio stream or text service in the state switches the player's track. Runs on the main
 * thread. The screen attaches getExoPlayer() to its view to show the picture.
 */
public class ExoVideoPlayer implements VideoPlayer {
    /**
     * Period of the position task, in milliseconds.
     */
    private static final long POSITION_UPDATE_MS = 1000;

    private final SimpleExoPlayerFactory mFactory;
    private final VideoPlayerState mState = new VideoPlayerState();
    private final VideoPlayerTrickplay mTrickplay = new VideoPlayerTrickplay();
    private final VideoSignal mPlaybackEventListener = new VideoSignal();
    /**
     * Posts the position task to the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer mPlayer;
    private Function mPendingResult;
    private String mCurrentUrl;
    private String mLastError;
    private boolean mBuffering;
    /**
     * Index in mAudioTracks of the audio track last known to be selected, or -1 before any; it
     * lets applySelection skip the track already playing.
     */
    private int mStateSelectedAudio = -1;
    private List<TrackInfo> mAudioTracks = new java.util.ArrayList<>();
    private List<TrackInfo> mTextTracks = new java.util.ArrayList<>();

    private final Runnable mPositionUpdate = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                updateTimeMapping();
                mTrickplay.updatePosition(mPlayer.getCurrentPosition() / 1000.0);
                // Reschedules itself only while a player exists, so the loop ends once the player
                // is gone.
                mHandler.postDelayed(this, POSITION_UPDATE_MS);
            }
        }
    };

    private final Player.Listener mListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // mBuffering makes START and END alternate. Repeated BUFFERING states dispatch nothing
            // more, and END is sent only after a START.
            if (state == Player.STATE_BUFFERING && !mBuffering) {
                mBuffering = true;
                mPlaybackEventListener.dispatch(PlayerEvent.simple(PlayerEvent.BUFFERING_START));
            } else if (state != Player.STATE_BUFFERING && mBuffering) {
                mBuffering = false;
                mPlaybackEventListener.dispatch(PlayerEvent.simple(PlayerEvent.BUFFERING_END));
            }
            if (state == Player.STATE_READY) {
                // Only the first READY state answers the play request; later ones find nothing
                // pending.
                reportResult(VideoPlayResult.SUCCEEDED, 0, null);
            } else if (state == Player.STATE_ENDED) {
                mPlaybackEventListener.dispatch(PlayerEvent.simple(PlayerEvent.END_OF_CONTENT));
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            mLastError = error.getErrorCodeName() + ": " + error.getMessage();
            // An error while a play request is pending fails that request. An error after it has
            // been answered becomes an ERROR event instead, never both.
            if (!reportResult(VideoPlayResult.FAILED_UNKNOWN_REASON, error.errorCode, mLastError)) {
                mPlaybackEventListener.dispatch(PlayerEvent.error(errorEventOf(error), error.errorCode, mLastError));
            }
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            readTracks();
        }
    };

    /** Applies the audio stream and text service chosen in the state to the player. */
    private final Function mSelectionListener = new Function(-1, -1) {
        @Override
        public Object __hx_invokeDynamic(Array args) {
            applySelection();
            return null;
        }
    };

    public ExoVideoPlayer(Context context) {
        this.mFactory = new SimpleExoPlayerFactory.Builder(context).build();
        // Selection changes in the state reach the player through this listener for the life of
        // the object.
        this.mState.get_stateChangeListener().add(this.mSelectionListener);
    }

    /** The player, for the view that shows the picture; null while nothing plays. */
    public SimpleExoPlayer getExoPlayer() {
        return this.mPlayer;
    }

    @Override
    public VideoPlayerPlayStatus play(VideoRequestFactory request, Function onResult) {
        // Only request variant 3 with a URL is played; anything else is refused without touching
        // the player.
        if (request == null || request.index != 3 || request.getUrl() == null) {
            return VideoPlayerPlayStatus.UNSUPPORTED_REQUEST;
        }
        // Only one play request runs at a time. A second one before the first is answered is
        // refused; stopPlaying answers a pending one as SUPERCEDED.
        if (this.mPendingResult != null) {
            return VideoPlayerPlayStatus.REQUEST_ALREADY_IN_PROGRESS;
        }
        DrmInfo drm = null;
        DrmRequestFactory drmRequest = request.getDrm();
        if (drmRequest != null) {
            // Index 0 is the Widevine variant of DrmRequestFactory; the FairPlay and Verimatrix
            // variants are refused.
            if (drmRequest.index != 0) {
                return VideoPlayerPlayStatus.UNSUPPORTED_REQUEST;
            }
            drm = new WidevineDrmInfo(drmRequest.getServerUrl(), headersOf(drmRequest.getHeaders()), true);
        }
        if (this.mPlayer == null) {
            // The player is made once and reused by later play calls until stopPlaying releases
            // it.
            this.mPlayer = this.mFactory.createPlayer(false, false);
            this.mPlayer.addListener(this.mListener);
        }
        this.mPendingResult = onResult;
        this.mLastError = null;
        this.mCurrentUrl = request.getUrl();
        Double start = request.getStartPosition();
        this.mPlayer.setPlayWhenReady(true);
        // The start position in seconds becomes milliseconds, so 12.5 gives 12500; a missing start
        // position passes -1.
        this.mFactory.playUrl(Uri.parse(this.mCurrentUrl), drm, start == null ? -1 : (long) (start * 1000));
        this.mState.updatePlayback(PlaybackState.Playing(PlaybackSource.Url(this.mCurrentUrl)));
        // Removing before posting keeps a single position loop when play is called while one is
        // already running.
        this.mHandler.removeCallbacks(this.mPositionUpdate);
        this.mHandler.post(this.mPositionUpdate);
        return VideoPlayerPlayStatus.INITIATED;
    }

    @Override
    public void stopPlaying(Function onStopped) {
        this.mHandler.removeCallbacks(this.mPositionUpdate);
        // Any pending request is answered before the player goes, so its callback is not left
        // waiting.
        this.reportResult(VideoPlayResult.SUPERCEDED, 0, null);
        if (this.mPlayer != null) {
            this.mPlayer.removeListener(this.mListener);
            this.mFactory.releasePlayer();
            this.mPlayer = null;
        }
        this.mCurrentUrl = null;
        // Clearing the streams and marking playback Stopped show the model that no tracks or URL
        // remain.
        this.mState.updateStreams(null, null);
        this.mState.updatePlayback(PlaybackState.Stopped);
        if (onStopped != null) {
            onStopped.__hx_invokeDynamic(new Array<Object>());
        }
    }

    @Override
    public VideoPlayerState get_state() {
        return this.mState;
    }

    @Override
    public VideoPlayerTrickplay get_trickplay() {
        return this.mTrickplay;
    }

    @Override
    public VideoSignal get_playbackEventListener() {
        return this.mPlaybackEventListener;
    }

    @Override
    public String getCurrentPlayResultLoggingDetails() {
        if (this.mPlayer == null) {
            return null;
        }
        // The state is ExoPlayer's numeric playback state. The error text is added only when an
        // error was seen since the last play call.
        return "state=" + this.mPlayer.getPlaybackState() + (this.mLastError != null ? " error=" + this.mLastError : "");
    }

    @Override
    public String getCurrentPlaybackEventLoggingDetails() {
        if (this.mPlayer == null) {
            return null;
        }
        Format video = this.mPlayer.getVideoFormat();
        return "position=" + this.mPlayer.getCurrentPosition() + " buffered=" + this.mPlayer.getTotalBufferedDuration()
                + (video != null ? " video=" + video.width + "x" + video.height + "@" + video.bitrate : "");
    }

    @Override
    public PlaybackMetricsSnapshot getPlaybackMetrics() {
        PlaybackMetricsSnapshot metrics = new PlaybackMetricsSnapshot();
        if (this.mPlayer != null) {
            Format video = this.mPlayer.getVideoFormat();
            if (video != null) {
                // Format.NO_VALUE (-1) for an unknown bitrate is reported as 0; width and height
                // are passed through unchanged.
                metrics.bitrate = Math.max(0, video.bitrate);
                metrics.videoWidth = video.width;
                metrics.videoHeight = video.height;
            }
            DecoderCounters counters = this.mPlayer.getVideoDecoderCounters();
            if (counters != null) {
                metrics.droppedFrames = counters.droppedBufferCount;
            }
        }
        return metrics;
    }

    /** Reports the result of the pending play request once; false when none was pending. */
    boolean reportResult(VideoPlayResult result, int subcode, String details) {
        // mPendingResult is cleared before the callback runs, so the callback may start a new play
        // request.
        Function pending = this.mPendingResult;
        if (pending == null) {
            return false;
        }
        this.mPendingResult = null;
        // Arguments are passed as an Array in the order result, subcode, details.
        pending.__hx_invokeDynamic(new Array<Object>(new Object[]{result, subcode, details}));
        return true;
    }

    static int errorEventOf(PlaybackException error) {
        int code = error.errorCode;
        // Bad HTTP status is checked first because it also lies inside the IO range below.
        if (code == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {
            return PlayerEvent.ERROR_HTTP;
        }
        // Each test below treats a block of 1000 codes, starting at the named code, as one group;
        // codes in no block map to ERROR_GENERIC.
        if (code >= PlaybackException.ERROR_CODE_IO_UNSPECIFIED && code < PlaybackException.ERROR_CODE_IO_UNSPECIFIED + 1000) {
            return PlayerEvent.ERROR_DOWNLOAD_FAILED;
        }
        if (code >= PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED && code < PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED + 1000) {
            return PlayerEvent.ERROR_PLAYLIST_PARSE;
        }
        if (code >= PlaybackException.ERROR_CODE_DECODER_INIT_FAILED && code < PlaybackException.ERROR_CODE_DECODER_INIT_FAILED + 1000) {
            return PlayerEvent.ERROR_CODEC;
        }
        if (code >= PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED && code < PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED + 1000) {
            return PlayerEvent.ERROR_AUDIO;
        }
        if (code >= PlaybackException.ERROR_CODE_DRM_UNSPECIFIED && code < PlaybackException.ERROR_CODE_DRM_UNSPECIFIED + 1000) {
            return PlayerEvent.ERROR_DRM;
        }
        return PlayerEvent.ERROR_GENERIC;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> headersOf(Object headers) {
        Map<String, String> map = new HashMap<>();
        // Accepts a Haxe StringMap or a Java Map; null or any other type gives an empty map.
        if (headers instanceof StringMap) {
            StringMap<String> sm = (StringMap<String>) headers;
            haxe.lang.Iterator<String> keys = sm.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, sm.get(key));
            }
        } else if (headers instanceof Map) {
            map.putAll((Map<String, String>) headers);
        }
        return map;
    }

    void readTracks() {
        // The track lists are kept so that the indexes used here as pids and text ids map back to
        // the same TrackInfo in applySelection.
        this.mAudioTracks = this.mFactory.getAvailableAudioTracks();
        this.mTextTracks = this.mFactory.getAvailableTextTracks();
        Array<IAudioStreamInfo> audio = new Array<>();
        for (int i = 0; i < this.mAudioTracks.size(); i++) {
            Format f = this.mAudioTracks.get(i).format;
            // Audio description is tested before commentary, so a track flagged as both is
            // reported as AUDIO_DESCRIPTION.
            boolean described = (f.roleFlags & C.ROLE_FLAG_DESCRIBES_VIDEO) != 0;
            audio.push(new AudioStream(i, AudioLanguage.fromCode(f.language), described ? AudioStreamType.AUDIO_DESCRIPTION
                    : (f.roleFlags & C.ROLE_FLAG_COMMENTARY) != 0 ? AudioStreamType.COMMENTARY : AudioStreamType.MAIN));
            // If no track is marked selected, the previous index is kept.
            if (this.mAudioTracks.get(i).isSelected) {
                this.mStateSelectedAudio = i;
            }
        }
        Array<ITextServiceInfo> text = new Array<>();
        for (int i = 0; i < this.mTextTracks.size(); i++) {
            text.push(textServiceOf(i, this.mTextTracks.get(i).format));
        }
        // The new lists replace the state's streams each time the tracks change.
        this.mState.updateStreams(audio, text);
    }

    static ITextServiceInfo textServiceOf(final int id, final Format format) {
        final String mime = format.sampleMimeType;
        // CEA-608 and CEA-708 tracks become closed-caption services; every other text track is a
        // plain ITextServiceInfo with only an id and a language.
        if (MimeTypes.APPLICATION_CEA608.equals(mime) || MimeTypes.APPLICATION_CEA708.equals(mime)) {
            final boolean digital = MimeTypes.APPLICATION_CEA708.equals(mime);
            // The service number is the accessibility channel, with NO_VALUE or anything below 1
            // reported as 1: channel 3 stays 3, and NO_VALUE gives 1.
            final int channel = Math.max(1, format.accessibilityChannel == Format.NO_VALUE ? 1 : format.accessibilityChannel);
            return new IClosedCaptionServiceInfo() {
                @Override
                public int get_serviceNumber() {
                    return channel;
                }

                @Override
                public boolean get_isDigital() {
                    return digital;
                }

                @Override
                public boolean get_isText() {
                    return false;
                }

                @Override
                public int get_id() {
                    return id;
                }

                @Override
                public String get_language() {
                    return format.language;
                }
            };
        }
        return new ITextServiceInfo() {
            @Override
            public int get_id() {
                return id;
            }

            @Override
            public String get_language() {
                return format.language;
            }
        };
    }

    void applySelection() {
        int audio = this.mState.get_audioStreamPid();
        // The audio pid is the index from readTracks; out-of-range values and the already-selected
        // index are ignored.
        if (audio >= 0 && audio < this.mAudioTracks.size() && audio != this.mStateSelectedAudio) {
            this.mStateSelectedAudio = audio;
            this.mFactory.selectTrack(this.mAudioTracks.get(audio));
        }
        int text = this.mState.get_textServiceId();
        int textRenderer = this.mFactory.rendererIndexOfType(C.TRACK_TYPE_TEXT);
        // A valid text id selects that track. A negative id, when a text renderer exists, passes
        // true to setRendererState for that renderer. A non-negative id past the end of the list
        // does nothing.
        if (text >= 0 && text < this.mTextTracks.size()) {
            this.mFactory.selectTrack(this.mTextTracks.get(text));
        } else if (text < 0 && textRenderer >= 0) {
            this.mFactory.setRendererState(textRenderer, true);
        }
    }

    void updateTimeMapping() {
        Timeline timeline = this.mPlayer.getCurrentTimeline();
        // With an empty timeline there is no window to take a real-time base from.
        if (timeline.isEmpty()) {
            this.mTrickplay.setRealTimeBaseMapping(TrickplayTimeMapping.None);
            return;
        }
        Timeline.Window window = timeline.getWindow(this.mPlayer.getCurrentMediaItemIndex(), new Timeline.Window());
        // A known window start maps the position to real time, so a start of 90000 ms gives an
        // offset of 90.0 seconds; an unset start gives None.
        if (window.windowStartTimeMs != C.TIME_UNSET) {
            this.mTrickplay.setRealTimeBaseMapping(TrickplayTimeMapping.Offset(window.windowStartTimeMs / 1000.0));
        } else {
            this.mTrickplay.setRealTimeBaseMapping(TrickplayTimeMapping.None);
        }
    }
}
