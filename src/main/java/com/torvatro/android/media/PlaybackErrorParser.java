/*
 * Turns an ExoPlayer playback failure into a PlaybackError holding the player's error code, a
 * message and, for HTTP failures, a status. parse first handles a null failure and the DRM code
 * range, then dispatches on the failure type to parseSource or parseRenderer. Each of those tests
 * the cause against exception classes in a fixed order, and the first match decides the code.
 * messageOf supplies every message, and the class keeps no state.
 */
package com.torvatro.android.media;

import android.media.MediaCodec;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;

/**
 * Turns an ExoPlayer playback failure into the player's error code (what PlayerErrorHandler
 * switches on), a message and, for HTTP failures, the response status:
 * 76 HTTP download failure, 77 bad media input, 78 playlist parse error, 79 playlist stuck,
 * 80 playlist reset, 81 sample queue mapping error, 82 other source failure, 83-86 audio
 * configuration / initialisation / write / decoder failure, 87 other renderer failure,
 * 88 decoder query failure, 89 decoder initialisation failure, 90 decoder crypto failure,
 * 91 subtitle decoder failure, 92 renderer in a bad state, 93 unexpected failure,
 * 94 illegal seek position, 95 DRM failure, 15 internal error.
 */
public final class PlaybackErrorParser
{
    /** A parsed playback failure. */
    public static final class PlaybackError
    {
        public final int errorCode;
        public final String message;
        /** The HTTP response status for code 76 with a response, else -1. */
        public final int httpStatusCode;

        /**
         * Package-private, so only this parser builds instances; httpStatusCode is -1 whenever no
         * response status applies.
         */
        PlaybackError(int errorCode, String message, int httpStatusCode)
        {
            this.errorCode = errorCode;
            this.message = message;
            this.httpStatusCode = httpStatusCode;
        }
    }

    /**
     * Never instantiated; all entry points are static.
     */
    private PlaybackErrorParser()
    {
    }

    public static PlaybackError parse(ExoPlaybackException e)
    {
        if (e == null)
        {
            // A missing failure still yields a result: code 93 with a null message.
            return new PlaybackError(93, null, -1);
        }
        // This is checked before the type switch, so any code in the thousand values starting at
        // ERROR_CODE_DRM_UNSPECIFIED gives 95, whatever e.type is. For example, a renderer failure
        // carrying the base code plus 3 is reported as 95, not a renderer code.
        if (e.errorCode >= PlaybackException.ERROR_CODE_DRM_UNSPECIFIED && e.errorCode < PlaybackException.ERROR_CODE_DRM_UNSPECIFIED + 1000)
        {
            return new PlaybackError(95, messageOf(e), -1);
        }
        switch (e.type)
        {
            case ExoPlaybackException.TYPE_SOURCE:
                return parseSource(e.getSourceException());
            case ExoPlaybackException.TYPE_RENDERER:
                return parseRenderer(e.getRendererException());
            case ExoPlaybackException.TYPE_UNEXPECTED:
                RuntimeException unexpected = e.getUnexpectedException();
                // IllegalSeekPositionException is tested before IllegalStateException; whichever
                // matches first decides between 94 and 15, and anything else falls to 93.
                if (unexpected instanceof IllegalSeekPositionException)
                {
                    return new PlaybackError(94, messageOf(unexpected), -1);
                }
                if (unexpected instanceof IllegalStateException)
                {
                    return new PlaybackError(15, messageOf(unexpected), -1);
                }
                return new PlaybackError(93, messageOf(unexpected), -1);
            default:
                return new PlaybackError(93, messageOf(e), -1);
        }
    }

    private static PlaybackError parseSource(IOException cause)
    {
        String message = messageOf(cause);
        // This must stay ahead of the HttpDataSourceException test, because
        // InvalidResponseCodeException is a subclass of it and would otherwise lose its status. A
        // 404 response gives (76, message, 404), while other HTTP failures give (76, message, -1).
        if (cause instanceof HttpDataSource.InvalidResponseCodeException)
        {
            return new PlaybackError(76, message, ((HttpDataSource.InvalidResponseCodeException) cause).responseCode);
        }
        if (cause instanceof HttpDataSource.HttpDataSourceException)
        {
            return new PlaybackError(76, message, -1);
        }
        // The HLS module's exceptions are told apart by name, so this works without it.
        String name = cause == null ? "" : cause.getClass().getSimpleName();
        // When the cause is null its name is "", so none of these tests match and the result is 82
        // with a null message.
        if (name.equals("PlaylistStuckException"))
        {
            return new PlaybackError(79, message, -1);
        }
        if (name.equals("PlaylistResetException"))
        {
            return new PlaybackError(80, message, -1);
        }
        if (name.equals("SampleQueueMappingException"))
        {
            return new PlaybackError(81, message, -1);
        }
        if (cause instanceof ParserException)
        {
            // Only a manifest parse failure counts as a playlist parse error (78); a failure on
            // any other data type is bad media input (77).
            boolean manifest = ((ParserException) cause).dataType == com.google.android.exoplayer2.C.DATA_TYPE_MANIFEST;
            return new PlaybackError(manifest ? 78 : 77, message, -1);
        }
        return new PlaybackError(82, message, -1);
    }

    private static PlaybackError parseRenderer(Exception cause)
    {
        String message = messageOf(cause);
        // The tests run in order and the first match wins, so moving a broad check such as
        // DecoderException or IllegalStateException higher would take over the cases below it.
        if (cause instanceof AudioSink.ConfigurationException)
        {
            return new PlaybackError(83, message, -1);
        }
        if (cause instanceof AudioSink.InitializationException)
        {
            return new PlaybackError(84, message, -1);
        }
        if (cause instanceof AudioSink.WriteException)
        {
            return new PlaybackError(85, message, -1);
        }
        if (cause instanceof MediaCodecUtil.DecoderQueryException)
        {
            return new PlaybackError(88, message, -1);
        }
        if (cause instanceof MediaCodecRenderer.DecoderInitializationException)
        {
            return new PlaybackError(89, message, -1);
        }
        // A CryptoException is caught when it is the cause itself or its direct cause, and at no
        // deeper level.
        if (cause instanceof MediaCodec.CryptoException || (cause != null && cause.getCause() instanceof MediaCodec.CryptoException))
        {
            return new PlaybackError(90, message, -1);
        }
        if (cause instanceof SubtitleDecoderException)
        {
            return new PlaybackError(91, message, -1);
        }
        if (cause instanceof DecoderException)
        {
            return new PlaybackError(86, message, -1);
        }
        if (cause instanceof IllegalStateException)
        {
            return new PlaybackError(92, message, -1);
        }
        // Any renderer cause that matches no test above, including null, ends up as 87.
        return new PlaybackError(87, message, -1);
    }

    private static String messageOf(Throwable t)
    {
        if (t == null)
        {
            return null;
        }
        // This falls back to the simple class name, so a non-null throwable always yields a
        // non-null message.
        return t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
    }
}
