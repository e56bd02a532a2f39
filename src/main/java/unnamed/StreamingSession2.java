package unnamed;

import com.torvatro.uimodels.model.channel.ChannelItemModel;

import haxe.lang.ParamEnum;

/**
 * The streaming session the video player model is playing, by kind. params[0] is always the
 * session model. Live TV (0) keeps the channel in params[1]; a cloud recording (1) its recording
 * id and start position; the VOD kinds (2 SODI, 3 SeaChange, 4 Cubiware) the asset id, start
 * position in seconds and whether playback came from the "stuff" (My Shows) list; a session made
 * for a test URL (5) only the session model.
 */
public class StreamingSession2 extends ParamEnum {
    private static final String[] TAGS = {"LiveTvSession", "RecordingSession", "SodiVodSession", "SeaChangeVodSession", "CubiwareVodSession", "UrlSession"};

    private StreamingSession2(int index, Object[] params) {
        super(index, params);
    }

    public static StreamingSession2 LiveTvSession(StreamingSession session, ChannelItemModel channel) {
        return new StreamingSession2(0, new Object[]{session, channel});
    }

    public static StreamingSession2 RecordingSession(StreamingSession session, String recordingId, double startPosition) {
        return new StreamingSession2(1, new Object[]{session, recordingId, startPosition});
    }

    public static StreamingSession2 SodiVodSession(StreamingSession session, String assetId, double startPosition, boolean fromStuff) {
        return new StreamingSession2(2, new Object[]{session, assetId, startPosition, fromStuff});
    }

    public static StreamingSession2 SeaChangeVodSession(StreamingSession session, String assetId, double startPosition, boolean fromStuff) {
        return new StreamingSession2(3, new Object[]{session, assetId, startPosition, fromStuff});
    }

    public static StreamingSession2 CubiwareVodSession(StreamingSession session, String assetId, double startPosition, boolean fromStuff) {
        return new StreamingSession2(4, new Object[]{session, assetId, startPosition, fromStuff});
    }

    public static StreamingSession2 UrlSession(StreamingSession session) {
        return new StreamingSession2(5, new Object[]{session});
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}
