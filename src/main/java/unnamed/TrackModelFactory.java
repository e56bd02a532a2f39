package unnamed;

import com.torvatro.platform.video.IAudioStreamInfo;
import com.torvatro.uimodels.model.watchvideo.AudioTrackModel;
import com.torvatro.uimodels.stream.AudioTrackLanguage;
import com.torvatro.uimodels.stream.AudioTrackLanguageLookup;

/**
 * Makes the track models the player model hands out from the player's stream information.
 */
public final class TrackModelFactory {
    private TrackModelFactory() {
    }

    /** The audio track of a player audio stream; null for null. */
    public static AudioTrackModel fromAudioStreamInfo(IAudioStreamInfo info) {
        if (info == null) {
            return null;
        }
        final int id = info.get_pid();
        final AudioTrackLanguage language = AudioTrackLanguageLookup.fromAudioLanguage(info.get_language());
        return new AudioTrackModel() {
            @Override
            public int getId() {
                return id;
            }

            @Override
            public AudioTrackLanguage getLanguage() {
                return language;
            }

            @Override
            public String toString() {
                return "AudioTrack{" + id + "/" + language + "}";
            }
        };
    }
}
