package unnamed;

import android.widget.ImageView;

import com.eastlink.tivostream.R;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Shows the cast player's state on the play/pause button: the pause icon while the receiver plays
 * (or buffers), the play icon otherwise. An optional second view (the seek bar's scrubber icon)
 * shows the playing or paused state too.
 */
public final class PlayPauseController extends BaseCastController {
    private final ImageView playPauseButton;
    private final ImageView stateIcon;

    public PlayPauseController(ImageView playPauseButton, ImageView stateIcon) {
        this.playPauseButton = playPauseButton;
        this.stateIcon = stateIcon;
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getRemoteMediaClient();
        boolean playing = client != null && client.hasMediaSession() && (client.isPlaying() || client.isBuffering());
        playPauseButton.setImageResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
        playPauseButton.setContentDescription(playPauseButton.getResources().getString(playing ? R.string.CAST_PAUSE_BUTTON : R.string.CAST_PLAY_BUTTON));
        if (stateIcon != null) {
            stateIcon.setImageResource(playing ? R.drawable.ic_player_state_playing : R.drawable.ic_player_state_paused);
        }
    }

    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
        playPauseButton.setImageResource(R.drawable.ic_player_play);
        if (stateIcon != null) {
            stateIcon.setImageResource(R.drawable.ic_player_state_paused);
        }
    }
}
