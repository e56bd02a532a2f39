/*
 * Wraps the cast overlay's content layout: poster, titles, episode and duration text, play
 * controls, volume row and stop button. bind runs fifteen findViewById lookups in a fixed order
 * over the root's subtree and passes the results to the private constructor. It stops at the first
 * one that is null. Each lookup assigns to a typed local, so a view whose class differs from the
 * declared type throws ClassCastException instead of a missing-view error. OverlayBinding calls
 * bind on its content view and keeps the result.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;

/**
 * Binds the views of layout/overlay_content.xml.
 */
public final class OverlayContentBinding {
    /**
     * The view passed to bind, cast to LinearLayout. getRoot hands it back, so in the overlay it
     * is the same object as OverlayBinding's content view.
     */
    private final LinearLayout rootView;

    public final TivoImageView posterImage;
    public final TextView routeName;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout infoGroup;
    public final LinearLayout subtitleRow;
    public final TextView episodeText;
    public final TextView durationText;
    public final TextView posterPlaceholder;
    public final LinearLayout playControls;
    public final ImageView playImage;
    public final TextView playText;
    public final LinearLayout volumeRow;
    public final SeekBar volumeBar;
    public final Button stopCastingButton;

    private OverlayContentBinding(LinearLayout rootView, TivoImageView posterImage, TextView routeName, TextView title, TextView subtitle, LinearLayout infoGroup, LinearLayout subtitleRow, TextView episodeText, TextView durationText, TextView posterPlaceholder, LinearLayout playControls, ImageView playImage, TextView playText, LinearLayout volumeRow, SeekBar volumeBar, Button stopCastingButton) {
        this.rootView = rootView;
        this.posterImage = posterImage;
        this.routeName = routeName;
        this.title = title;
        this.subtitle = subtitle;
        this.infoGroup = infoGroup;
        this.subtitleRow = subtitleRow;
        this.episodeText = episodeText;
        this.durationText = durationText;
        this.posterPlaceholder = posterPlaceholder;
        this.playControls = playControls;
        this.playImage = playImage;
        this.playText = playText;
        this.volumeRow = volumeRow;
        this.volumeBar = volumeBar;
        this.stopCastingButton = stopCastingButton;
    }

    /**
     * Returns the root exactly as bind received it, with no further lookup.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static OverlayContentBinding bind(View rootView) {
        // id tracks the lookup in progress. A null result breaks out of the labelled block with id
        // unchanged, and the code after the block turns id into the exception message.
        int id;
        missingId: {
            // The order below sets which view the exception names when several are missing. For
            // example, if castOverlayTitle and volumeBar are both absent, the poster and route
            // name are found, the title lookup breaks out, and the message names castOverlayTitle;
            // volumeBar is never checked.
            id = R.id.castOverlayPosterImage;
            TivoImageView posterImage = rootView.findViewById(id);
            if (posterImage == null) {
                break missingId;
            }

            id = R.id.castOverlayRouteName;
            TextView routeName = rootView.findViewById(id);
            if (routeName == null) {
                break missingId;
            }

            id = R.id.castOverlayTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.castOverlaySubtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.castOverlayInfoGroup;
            LinearLayout infoGroup = rootView.findViewById(id);
            if (infoGroup == null) {
                break missingId;
            }

            id = R.id.castOverlaySubtitleRow;
            LinearLayout subtitleRow = rootView.findViewById(id);
            if (subtitleRow == null) {
                break missingId;
            }

            id = R.id.castOverlayEpisodeText;
            TextView episodeText = rootView.findViewById(id);
            if (episodeText == null) {
                break missingId;
            }

            id = R.id.castOverlayDurationText;
            TextView durationText = rootView.findViewById(id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.posterPlaceholder;
            TextView posterPlaceholder = rootView.findViewById(id);
            if (posterPlaceholder == null) {
                break missingId;
            }

            id = R.id.playControls;
            LinearLayout playControls = rootView.findViewById(id);
            if (playControls == null) {
                break missingId;
            }

            id = R.id.castOverlayPlayImage;
            ImageView playImage = rootView.findViewById(id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.castOverlayPlayText;
            TextView playText = rootView.findViewById(id);
            if (playText == null) {
                break missingId;
            }

            id = R.id.volumeRow;
            LinearLayout volumeRow = rootView.findViewById(id);
            if (volumeRow == null) {
                break missingId;
            }

            id = R.id.volumeBar;
            // The volume control is a SeekBar, so its progress range and listener are set on this
            // reference by whatever uses the binding.
            SeekBar volumeBar = rootView.findViewById(id);
            if (volumeBar == null) {
                break missingId;
            }

            id = R.id.castOverlayStopCastingButton;
            Button stopCastingButton = rootView.findViewById(id);
            if (stopCastingButton == null) {
                break missingId;
            }

            // The root is cast only after all fifteen lookups succeed, so a missing view is
            // reported before a wrong root type.
            return new OverlayContentBinding((LinearLayout) rootView, posterImage, routeName, title, subtitle, infoGroup, subtitleRow, episodeText, durationText, posterPlaceholder, playControls, playImage, playText, volumeRow, volumeBar, stopCastingButton);
        }
        // getResourceName gives the package:id/entry form of the id that failed, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
