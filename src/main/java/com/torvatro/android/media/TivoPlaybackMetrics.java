/*
 * Turns the superclass's per-format time maps into playback summary strings: the dominant codec
 * split into its video and audio parts, an HDR transfer label, and a list of resolution, bitrate
 * and time entries. The wrapped player is used only to choose between the audio-only map and the
 * video map for the codec lookup.
 */
package com.torvatro.android.media;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;
import com.torvatro.exoplayer.library.metrics.PlaybackMetrics;

import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TivoPlaybackMetrics extends PlaybackMetrics {

    private final ExoPlayerMediaPlayer exoPlayer;

    public TivoPlaybackMetrics(ExoPlayerMediaPlayer exoPlayerMediaPlayer) {
        Intrinsics.checkNotNullParameter(exoPlayerMediaPlayer, "exoPlayer");
        this.exoPlayer = exoPlayerMediaPlayer;
    }

    /**
     * Returns the codecs field of the format with the largest time value, or "" when the map is
     * null or empty. Because the comparison is strictly greater, the earliest of several tied
     * entries in iteration order is kept.
     */
    private String getDominantCodecs() {
        Map<Format, Long> timeInFormat =
                exoPlayer.isAudioOnly()
                        ? getTimeInAudioOnlyFormat()
                        : getTimeInVideoFormat();

        Format dominantFormat = null;
        long maxTime = Long.MIN_VALUE;
        if (timeInFormat != null && timeInFormat.size() > 0) {
            for (Map.Entry<Format, Long> entry : timeInFormat.entrySet()) {
                long value = entry.getValue();
                Format key = entry.getKey();
                if (value > maxTime) {
                    maxTime = value;
                    dominantFormat = key;
                }
            }
        }
        return dominantFormat != null ? dominantFormat.codecs : "";
    }

    public String getVideoCodec() {
        // Example: dominant codecs "avc1.64001f,mp4a.40.2" split into two entries, and only the
        // entry whose MIME type is video is kept, giving "avc1.64001f". When several video codecs
        // are listed the last one wins, and "" results when none is video.
        String[] codecs = Util.splitCodecs(getDominantCodecs());
        Intrinsics.checkNotNullExpressionValue(codecs, "splitCodecs(codecs)");
        String videoCodec = "";
        for (String codec : codecs) {
            String mimeType = MimeTypes.getMediaMimeType(codec);
            if ((mimeType != null) && MimeTypes.isVideo(mimeType)) {
                Intrinsics.checkNotNullExpressionValue(codec, "codec");
                videoCodec = codec;
            }
        }
        return videoCodec;
    }

    /**
     * Same scan as getVideoCodec but keeping the last audio codec, e.g. "mp4a.40.2" from that
     * example.
     */
    public String getAudioCodec() {
        String[] codecs = Util.splitCodecs(getDominantCodecs());
        Intrinsics.checkNotNullExpressionValue(codecs, "splitCodecs(codecs)");
        String audioCodec = "";
        for (String codec : codecs) {
            String mimeType = MimeTypes.getMediaMimeType(codec);
            if ((mimeType != null) && MimeTypes.isAudio(mimeType)) {
                Intrinsics.checkNotNullExpressionValue(codec, "codec");
                audioCodec = codec;
            }
        }
        return audioCodec;
    }

    public String getColorTransferFormat() {
        return getHdrFormat();
    }

    /**
     * Labels only the ST 2084, HLG and SDR transfers. NO_VALUE and any other transfer give null,
     * which getHdrFormat treats as no information.
     */
    private String mapColorTransfer(int colorTransfer) {
        switch (colorTransfer) {
            case Format.NO_VALUE:
                return null;
            case C.COLOR_TRANSFER_ST2084:
                return "HDR10";
            case C.COLOR_TRANSFER_HLG:
                return "HLG";
            case C.COLOR_TRANSFER_SDR:
                return "SDR";
        }
        return null;
    }

    public String getVideoFormatSummary() {
        return getResolutionBitrateSummary();
    }

    /**
     * Scans the video formats in map order. The first non-SDR label ends the scan and is returned,
     * while an SDR label is kept as a fallback. Example: SDR then HLG returns "HLG". SDR then an
     * unmapped transfer leaves hdr null, so "SDR" is returned. Formats without colorInfo leave hdr
     * unchanged.
     */
    private String getHdrFormat() {
        Map<Format, Long> timeInFormat = getTimeInVideoFormat();
        String hdr = null;
        String hdrDefaultValue = null;
        if (timeInFormat != null && timeInFormat.size() > 0) {
            for (Map.Entry<Format, Long> entry : timeInFormat.entrySet()) {
                Format key = entry.getKey();
                ColorInfo colorInfo = key.colorInfo;
                if (colorInfo != null) {
                    hdr = mapColorTransfer(colorInfo.colorTransfer);
                    if (hdr != null) {
                        if (!StringsKt.contains(hdr, "SDR", false)) {
                            // Any non-SDR transfer wins; SDR is only the fallback
                            break;
                        } else {
                            hdrDefaultValue = hdr;
                        }
                    }
                }
            }
        }
        return hdr != null ? hdr : hdrDefaultValue;
    }

    /**
     * Joins one entry per format as width x height x bitrate x pixel ratio, a colon, then the time
     * value, e.g. "1920x1080x5000000x1.0:4200,1280x720x2500000x1.0:800". The final character, the
     * trailing comma, is cut off, and a null or empty map gives "".
     */
    private String getResolutionBitrateSummary() {
        Map<Format, Long> timeInFormat = getTimeInVideoFormat();
        String str = "";
        if (timeInFormat != null && timeInFormat.size() > 0) {

            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Format, Long> entry : timeInFormat.entrySet()) {
                Format key = entry.getKey();
                Long value = entry.getValue();

                sb.append(key.width + "x" + key.height + "x" + key.bitrate + "x" +
                        key.pixelWidthHeightRatio);
                sb.append(":");
                Intrinsics.checkNotNullExpressionValue(value, "value");
                sb.append(value.longValue());
                sb.append(",");
            }

            str = sb.substring(0, sb.length() - 1);
            Intrinsics.checkNotNullExpressionValue(str, "sb.substring(0, sb.length - 1)");
        }
        return str;
    }
}
