package com.torvatro.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.stream.AudioTrack;

/**
 * One row of the audio track list: the track's name, and a checkmark on the selected track when
 * the list shows checkmarks. The selected row uses the primary text style, the others the
 * secondary one.
 */
public class AudioTrackView extends FrameLayout {

    /** What a row asks its adapter. */
    public interface ItemCallback {
        /** The width every row takes, so the column lines up; 0 for none. */
        int getMaxItemWidth();
    }

    private final boolean showCheckmark;
    private final ItemCallback itemCallback;
    private final ConstraintLayout rootContainer;
    private final TextView nameText;
    private final ImageView selectedImage;

    public AudioTrackView(Context context, boolean showCheckmark, ItemCallback itemCallback) {
        super(context);
        this.showCheckmark = showCheckmark;
        this.itemCallback = itemCallback;
        LayoutInflater.from(context).inflate(R.layout.subtitle_and_audio_item, this, true);
        rootContainer = findViewById(R.id.subtitleAudioRootCont);
        nameText = findViewById(R.id.nameText);
        selectedImage = findViewById(R.id.selectedImage);
    }

    public void bind(AudioTrack track, boolean selected) {
        nameText.setText(track == null ? null : track.getDisplayName());
        boolean checked = showCheckmark && selected;
        selectedImage.setVisibility(checked ? View.VISIBLE : (showCheckmark ? View.INVISIBLE : View.GONE));
        nameText.setTextAppearance(selected ? R.style.Body2_Primary : R.style.Body2_Secondary);
        int width = itemCallback == null ? 0 : itemCallback.getMaxItemWidth();
        if (width > 0) {
            rootContainer.setMinWidth(width);
        }
        setSelected(selected);
    }
}
