package unnamed;

import com.torvatro.android.widget.BasePopupView;

/**
 * Told by the cast volume popup when the user moves its slider.
 */
public interface VolumeChangeListener extends BasePopupView.PopupStateListener {

    /**
     * @param volume the new volume, 0 to 100
     */
    void onVolumeChange(int volume);

    /**
     * Same as {@link #onVolumeChange(int)}.
     */
    default void onVolumeChanged(int volume) {
        onVolumeChange(volume);
    }
}
