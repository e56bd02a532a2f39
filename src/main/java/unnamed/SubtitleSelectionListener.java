package unnamed;

import com.torvatro.android.widget.BasePopupView;

/**
 * Told by the cast subtitles and audio popup when the user picks a track.
 */
public interface SubtitleSelectionListener extends BasePopupView.PopupStateListener {

    /**
     * @param trackId the picked track's id; -1 for "subtitles off"
     * @param trackType the track's MediaTrack type (text or audio)
     */
    void onItemSelected(long trackId, int trackType);
}
