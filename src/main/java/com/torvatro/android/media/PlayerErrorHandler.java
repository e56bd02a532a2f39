/*
 * Routes ExoPlayer playback failures for one player wrapper into a retry, a restart or a stream
 * error sent through that player. onPlayerError first logs the video path when the failure
 * mentions cleartext. Non-renderer errors traced to WebVTT classes, and renderer errors from a
 * failing audio sink write, ask the player factory to retry. Every error not returned early is
 * parsed into a code: codes 77 and 78 are retried up to five times, and all others map to a
 * StreamErrorEnum value with a message. The retry counters and the last WebVTT error time are
 * static, so every caller of the single instance shares them until resetRetryCounters clears them.
 */
package com.torvatro.android.media;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.audio.AudioSink;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.exoplayer.library.SimpleExoPlayerFactory;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.stream.GeoFencedStream;

import java.util.Iterator;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PlayerErrorHandler {

    /**
     * The single shared object; the constructor is private, so callers always go through this
     * field.
     */
    public static final PlayerErrorHandler instance = new PlayerErrorHandler();

    /**
     * The log tag is the class's simple name, taken through Kotlin reflection.
     */
    private static final String TAG = Reflection.getOrCreateKotlinClass(PlayerErrorHandler.class).getSimpleName();

    // for retry use
    private static int retryCount = 0;
    /**
     * Counts the WebVTT errors in the current burst. It drops back to zero when more than 30
     * seconds pass between two errors, and above 3 it makes each further error skip ahead.
     */
    private static int webvttRetryCount = 0;
    /**
     * Wall-clock milliseconds of the latest WebVTT error. 0 means none since the last reset, so
     * the first gap after a reset always exceeds 30 seconds and the count restarts.
     */
    private static long lastWebvttErrorTime = 0;

    private PlayerErrorHandler() {}

    // Retries playback on a WebVTT error; repeated errors within 30 seconds also skip ahead by one second
    private void handleWebvttParseError(Context context, ExoPlayerMediaPlayer exoPlayer, ExoPlaybackException exoPlaybackException) {

        // The gap is measured from the previous error, not from the first error of the burst, so
        // errors spaced 20 seconds apart never reset the count.
        long timeDiffWithLastError = System.currentTimeMillis() - lastWebvttErrorTime;

        TivoLogger.info(TAG, "handleWebvttParseError timeDiffWithLastError: " + timeDiffWithLastError);

        // Example: errors at 0 s, 10 s and 50 s give counts 1, 2 and then 1 again, because the 40
        // 000 ms gap is over the 30 000 ms window.
        if (timeDiffWithLastError > 30000L) {
            TivoLogger.info(TAG, "handleWebvttParseError resting timeDiffWithLastError to zero");
            webvttRetryCount = 0;
        }

        // The count and the timestamp are updated before the check. With errors at 0, 5, 10 and 15
        // s, only the fourth one seeks, and every later error in the same burst seeks again.
        webvttRetryCount++;
        lastWebvttErrorTime = System.currentTimeMillis();

        if (webvttRetryCount > 3) {

            TivoLogger.info(TAG, "handleWebvttParseError seeking to currentPosition + 1000");

            // Skips 1000 ms past the current position, so playback resumes beyond the spot whose
            // captions keep failing.
            exoPlayer.seekTo(exoPlayer.getCurrentPosition() + 1000, false, false);
        }

        // The retry runs on every WebVTT error, whatever the count. When the factory is null no
        // retry starts, but the exception is still reported.
        SimpleExoPlayerFactory factory = exoPlayer.getPlayerFactory();
        if (factory != null) {
            factory.retryPlayback();
        }

        TivoLogger.reportException(TAG, "WebvttException ", exoPlaybackException, true);

    }

    /**
     * True when any frame in this throwable's own stack trace has a class name containing
     * "Webvtt", matched with case. A null throwable, or one with no such frame, gives false. Only
     * this throwable's frames are scanned, so onPlayerError calls it separately for the cause and
     * for the cause's cause.
     */
    private boolean isWebvttError(Throwable throwable) {

        StackTraceElement[] stackTrace = throwable == null ? null : throwable.getStackTrace();

        if (stackTrace != null) {
            Iterator iterator = ArrayIteratorKt.iterator(stackTrace);
            while (iterator.hasNext()) {
                StackTraceElement element = (StackTraceElement) iterator.next();
                if (element.getClassName() != null) {
                    if (StringsKt.contains(element.getClassName(), "Webvtt", false)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Entry point for each player error. The Kotlin intrinsics below throw if any of the three
     * arguments is null.
     */
    public final void onPlayerError(Context context, ExoPlaybackException exoPlaybackException, ExoPlayerMediaPlayer exoPlayer) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exoPlaybackException, "exoPlaybackException");
        Intrinsics.checkNotNullParameter(exoPlayer, "exoPlayer");

        TivoLogger.error(TAG, "onPlayerError type: " + exoPlaybackException.type + " Error: " + exoPlaybackException);
        // Only the cause of the cause is inspected, through its string form, and the match ignores
        // case. A missing link becomes the text "null", which doesn't match.
        boolean cleartext = StringsKt.contains(String.valueOf(exoPlaybackException.getCause() == null ? null : exoPlaybackException.getCause().getCause()), "cleartext", true);
        if (cleartext) {
            String uri = exoPlayer.getVideoPath();
            TivoLogger.logCleartextUrl(uri);
        }

        // For non-renderer errors, a WebVTT origin in the cause or in its cause is handled
        // entirely by the WebVTT path. That path returns before the error is parsed, so it is
        // never counted against retryCount.
        if (exoPlaybackException.type != ExoPlaybackException.TYPE_RENDERER) {
            if (isWebvttError(exoPlaybackException.getCause()) || isWebvttError(exoPlaybackException.getCause() == null ? null : exoPlaybackException.getCause().getCause())) {
                TivoLogger.info(TAG, "Retrying playback WebvttRetryCount: " + webvttRetryCount + " currentPosition: " + exoPlayer.getCurrentPosition());
                handleWebvttParseError(context, exoPlayer, exoPlaybackException);
                return;
            }
        } else {
            // Renderer errors get special handling only when they are an AudioSink.WriteException
            // with error code -6. The player is then marked as having a dead audio sink and the
            // factory is asked to retry. There is no return here, so the error still goes on to
            // parsing and the code switch below.
            Exception cause = exoPlaybackException.getRendererException();
            Intrinsics.checkNotNullExpressionValue(cause, "exoPlaybackException.rendererException");
            if (cause instanceof AudioSink.WriteException) {
                if (((AudioSink.WriteException) cause).errorCode == -6) {
                    TivoLogger.error(TAG, "Player exception indicates dead audio sink; attempting work around for PARTDEFECT-877");
                    exoPlayer.setAudioSinkDead(true);
                    SimpleExoPlayerFactory factory = exoPlayer.getPlayerFactory();
                    if (factory != null) {
                        factory.retryPlayback();
                    }
                    TivoLogger.reportException(TAG, "AudioSink.WriteException ", exoPlaybackException, true);
                }
            }
        }

        // From here each remaining error is parsed into a code, a message and an HTTP status. A
        // null message becomes an empty string for the texts built below.
        PlaybackErrorParser.PlaybackError playbackError = PlaybackErrorParser.parse(exoPlaybackException);
        TivoLogger.error(TAG, "onPlayerError message: " + playbackError.message + " code: " + playbackError.errorCode);

        String message = playbackError.message == null ? "" : playbackError.message;

        Intrinsics.checkNotNullExpressionValue(playbackError, "error");
        // Codes 77 and 78 are retried while retryCount is below 5, which allows five retries
        // (counts 0 to 4). With no reset in between, the sixth such error falls through to the
        // switch and is reported as a stream error. A null factory still uses up an attempt and
        // returns.
        if (isRetryableError(playbackError)) {
            TivoLogger.info(TAG, Intrinsics.stringPlus("onPlayerError retrying playback gRetryCount:", retryCount));
            if (retryCount < 5) {
                retryCount++;
                SimpleExoPlayerFactory factory = exoPlayer.getPlayerFactory();
                if (factory != null) {
                    factory.retryPlayback();
                }
                TivoLogger.reportException(TAG, message, exoPlaybackException, true);
                return;
            }
        }


        // Each code maps to one StreamErrorEnum value and a message prefix, sent to the player
        // together with the code.
        switch (playbackError.errorCode) {
            case 76:
                TivoLogger.error(TAG, " HTTP Download fail ");
                // Code 76 with CDN-level geo-fencing on: a 403 on a GeoFencedStream session is
                // reported as a geo-location authorisation error, and any other failure as an HTTP
                // error. With geo-fencing off, airplane mode is checked first so that it is
                // reported as the reason.
                if (TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.ENABLE_GEO_FENCING_AT_CDN_LEVEL, -1, null)) {
                    TivoLogger.error(TAG, Intrinsics.stringPlus("HTTP error reason ", message));
                    if (playbackError.httpStatusCode == 403 && exoPlayer.getStreamingSessionModel() != null && exoPlayer.getStreamingSessionModel() instanceof GeoFencedStream) {
                        TivoLogger.error(TAG, Intrinsics.stringPlus("VideoPlayer received HTTP error ", message));
                        exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_NOT_AUTHORISED_BY_GEO_LOCATION, playbackError.errorCode, Intrinsics.stringPlus("VideoPlayer received HTTP error ", message));
                    } else {
                        exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_RECEIVED_HTTP_ERROR, playbackError.errorCode, Intrinsics.stringPlus("VideoPlayer received HTTP error ", message));
                    }
                } else if (com.torvatro.net.NetworkUtils.isAirplaneModeOn(context)) {
                    exoPlayer.sendStreamError(StreamErrorEnum.AIRPLANE_MODE, playbackError.errorCode, Intrinsics.stringPlus("The device is in airplane mode ", message));
                } else {
                    exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_RECEIVED_HTTP_ERROR, playbackError.errorCode, Intrinsics.stringPlus("VideoPlayer received HTTP error ", message));
                }
                break;
            // Codes 77 and 78 reach these cases only once their five retries are used up.
            case 77:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_STREAM_BAD_INPUT, playbackError.errorCode, Intrinsics.stringPlus("VideoPlayer Bad input error ", message));
                break;
            case 81:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_STREAM_BAD_INPUT, playbackError.errorCode, Intrinsics.stringPlus("Sample queue mapping error ", message));
                break;
            case 78:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_PLAYLIST_PARSE_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Playlist parse error ", message));
                break;
            case 79:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_PLAYLIST_STUCK, playbackError.errorCode, Intrinsics.stringPlus("Playlist is stuck ", message));
                break;
            case 80:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_PLAYLIST_RESET, playbackError.errorCode, Intrinsics.stringPlus("Playlist was reset ", message));
                break;
            case 82:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_SRC_DOWNLOAD_FAILED, playbackError.errorCode, Intrinsics.stringPlus("Source exception ", message));
                break;
            case 88:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_CODEC_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Decoder query failed ", message));
                break;
            case 89:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_CODEC_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Decoder could not be initialized ", message));
                break;
            case 90:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_CODEC_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Decoder cryptographic operation failed ", message));
                break;
            case 91:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_CODEC_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Subtitle decoder failed ", message));
                break;
            case 83:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_AUDIO_FAIL, playbackError.errorCode, Intrinsics.stringPlus("Audio configuration failed ", message));
                break;
            case 84:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_AUDIO_FAIL, playbackError.errorCode, Intrinsics.stringPlus("Audio intialization failed ", message));
                break;
            case 85:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_AUDIO_FAIL, playbackError.errorCode, Intrinsics.stringPlus("Audio write failed ", message));
                break;
            case 86:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_AUDIO_FAIL, playbackError.errorCode, Intrinsics.stringPlus("Audio decoder failure ", message));
                break;
            // Codes 87 and 92 send no stream error. Instead the player restarts and the exception
            // is reported, and these restarts are not counted in retryCount.
            case 87:
            case 92:
                TivoLogger.error(TAG, "PLAYER_RENDER_FAILED : Retrying playback");
                exoPlayer.restart();
                TivoLogger.reportException(TAG, "Renderer Exception ", exoPlaybackException, true);
                break;
            case 15:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_ERROR_GENERIC, playbackError.errorCode, Intrinsics.stringPlus(" Play URL stream exception, Internal error  ", message));
                break;
            case 93:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_ERROR_GENERIC, playbackError.errorCode, Intrinsics.stringPlus("VideoPlayer received:  ", message));
                break;
            case 94:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_ERROR_GENERIC, playbackError.errorCode, Intrinsics.stringPlus("Illegal seek position state exception ", message));
                break;
            case 95:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("TivoCrypt decrypt failed ", message));
                break;
            case 96:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("TivoCrypt decrypt params error ", message));
                break;
            case 68:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Verimatrix setup failed ", message));
                break;
            case 69:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Verimatrix initialization failed ", message));
                break;
            case 70:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Verimatrix handshake failed ", message));
                break;
            case 71:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Verimatrix set unique identifier failed ", message));
                break;
            case 72:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Verimatrix set settings failed ", message));
                break;
            case 73:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Verimatrix connect and provision failed ", message));
                break;
            // Code 75 builds its text by plain concatenation and adds a second line about a device
            // limit. The other DRM codes use a single prefix.
            case 75:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, "Verimatrix decrypt failed " + message + "\n Probably MAX device limit has been reached, check SE tool!");
                break;
            case 74:
                exoPlayer.sendStreamError(StreamErrorEnum.STREAMING_DRM_ERROR, playbackError.errorCode, Intrinsics.stringPlus("Verimatrix reset stream failed ", message));
                break;
            // Any unlisted code gets the same enum value and prefix as code 93.
            default:
                exoPlayer.sendStreamError(StreamErrorEnum.PLAYER_ERROR_GENERIC, playbackError.errorCode, Intrinsics.stringPlus("VideoPlayer received:  ", message));
                break;
        }

    }


    /**
     * Called only for errors that got past the WebVTT return, so a WebVTT failure is never retried
     * through retryCount.
     */
    private boolean isRetryableError(PlaybackErrorParser.PlaybackError playbackError) {
        // Bad input and playlist parse errors are retried
        return (playbackError.errorCode == 77 || playbackError.errorCode == 78);
    }



    // Reset retry counters
    public final void resetRetryCounters() {
        // Clears both counters and the timestamp together. Because the fields are static, this is
        // the only way the five-retry budget and the WebVTT burst start over.
        retryCount = 0;
        webvttRetryCount = 0;
        lastWebvttErrorTime = 0;
    }
}
