/*
 * Holds direct references to the views of the expanded cast screen layout, so callers reach each
 * widget through a field instead of searching the tree again. Instances come only from bind, which
 * takes an already inflated view tree, looks up each child by resource id and passes them all to
 * the private constructor. The two inflate methods inflate the layout resource themselves and then
 * go through bind. Most views are required, and a missing one stops binding with an exception
 * naming its id. Four layouts are optional and are left null when absent. All fields are final and
 * set once, so a binding keeps pointing at the views that were in the tree when bind ran.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.cast.ui.ReceiverTimeOutView;
import com.torvatro.android.cast.ui.TivoCastSeekBarWidget;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;

public final class CastExpandedBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object that the container field
   * holds.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView castButtonImageView;

  @NonNull
  public final ImageView castExpandADButton;

  /**
   * Nullable because bind looks this view up without a null check, so it stays null when the bound
   * layout has no view with this id; callers must test it before use.
   */
  @Nullable
  public final LinearLayout castExpandBottomLayout;

  @NonNull
  public final TivoImageView castExpandChannelLogo;

  @NonNull
  public final ImageView castExpandCollapseArrow;

  @NonNull
  public final RelativeLayout castExpandControlsView;

  @NonNull
  public final TivoTextView castExpandDeviceName;

  @NonNull
  public final TivoTextView castExpandEpisodeName;

  @NonNull
  public final ImageView castExpandFFButton;

  /**
   * Not a lookup result: bind assigns the root view itself here, so container and getRoot return
   * the same object.
   */
  @NonNull
  public final View container;

  /**
   * May be null, like the bottom layout, because bind does not require it.
   */
  @Nullable
  public final LinearLayout castExpandMetaDataView;

  @Nullable
  public final RelativeLayout castExpandMiddleLayout;

  @NonNull
  public final View castExpandMovieDivider;

  @NonNull
  public final TivoTextView castExpandMovieDuration;

  @NonNull
  public final LinearLayout castExpandMovieInfoLayout;

  @NonNull
  public final TivoTextView castExpandMovieYear;

  @NonNull
  public final ImageView castExpandPlayPauseButton;

  @NonNull
  public final TivoImageView castExpandPosterImage;

  @NonNull
  public final TivoMultiLineFadeSuffixTextView castExpandPosterText;

  @NonNull
  public final TivoTextView castExpandProgramName;

  @NonNull
  public final ImageView castExpandRevButton;

  @NonNull
  public final TivoCastSeekBarWidget castExpandSeekBar;

  @NonNull
  public final RelativeLayout castExpandTrickPlayView;

  @NonNull
  public final ImageView castExpandVolumeButton;

  @NonNull
  public final ConstraintLayout posterLayout;

  /**
   * Unlike posterLayout just above, this one is optional and may be null.
   */
  @Nullable
  public final ConstraintLayout posterTextConstraintLayout;

  @NonNull
  public final ImageView scrubberIcon;

  @NonNull
  public final TivoTextView seekBarTimePop;

  @NonNull
  public final LinearLayout seekBarTimePopLayout;

  @NonNull
  public final ReceiverTimeOutView timeOutView;

  @NonNull
  public final TivoTextView videoStartTime;

  @NonNull
  public final TivoTextView videoTotalTime;

  /**
   * Private so that bind, after its null checks, is the only way to create an instance; each
   * argument is stored as given into the field of the same name.
   */
  private CastExpandedBinding(@NonNull View rootView, @NonNull ImageView castButtonImageView,
      @NonNull ImageView castExpandADButton, @Nullable LinearLayout castExpandBottomLayout,
      @NonNull TivoImageView castExpandChannelLogo, @NonNull ImageView castExpandCollapseArrow,
      @NonNull RelativeLayout castExpandControlsView, @NonNull TivoTextView castExpandDeviceName,
      @NonNull TivoTextView castExpandEpisodeName, @NonNull ImageView castExpandFFButton,
      @NonNull View container, @Nullable LinearLayout castExpandMetaDataView,
      @Nullable RelativeLayout castExpandMiddleLayout, @NonNull View castExpandMovieDivider,
      @NonNull TivoTextView castExpandMovieDuration,
      @NonNull LinearLayout castExpandMovieInfoLayout, @NonNull TivoTextView castExpandMovieYear,
      @NonNull ImageView castExpandPlayPauseButton, @NonNull TivoImageView castExpandPosterImage,
      @NonNull TivoMultiLineFadeSuffixTextView castExpandPosterText,
      @NonNull TivoTextView castExpandProgramName, @NonNull ImageView castExpandRevButton,
      @NonNull TivoCastSeekBarWidget castExpandSeekBar,
      @NonNull RelativeLayout castExpandTrickPlayView, @NonNull ImageView castExpandVolumeButton,
      @NonNull ConstraintLayout posterLayout, @Nullable ConstraintLayout posterTextConstraintLayout,
      @NonNull ImageView scrubberIcon, @NonNull TivoTextView seekBarTimePop,
      @NonNull LinearLayout seekBarTimePopLayout, @NonNull ReceiverTimeOutView timeOutView,
      @NonNull TivoTextView videoStartTime, @NonNull TivoTextView videoTotalTime) {
    this.rootView = rootView;
    this.castButtonImageView = castButtonImageView;
    this.castExpandADButton = castExpandADButton;
    this.castExpandBottomLayout = castExpandBottomLayout;
    this.castExpandChannelLogo = castExpandChannelLogo;
    this.castExpandCollapseArrow = castExpandCollapseArrow;
    this.castExpandControlsView = castExpandControlsView;
    this.castExpandDeviceName = castExpandDeviceName;
    this.castExpandEpisodeName = castExpandEpisodeName;
    this.castExpandFFButton = castExpandFFButton;
    this.container = container;
    this.castExpandMetaDataView = castExpandMetaDataView;
    this.castExpandMiddleLayout = castExpandMiddleLayout;
    this.castExpandMovieDivider = castExpandMovieDivider;
    this.castExpandMovieDuration = castExpandMovieDuration;
    this.castExpandMovieInfoLayout = castExpandMovieInfoLayout;
    this.castExpandMovieYear = castExpandMovieYear;
    this.castExpandPlayPauseButton = castExpandPlayPauseButton;
    this.castExpandPosterImage = castExpandPosterImage;
    this.castExpandPosterText = castExpandPosterText;
    this.castExpandProgramName = castExpandProgramName;
    this.castExpandRevButton = castExpandRevButton;
    this.castExpandSeekBar = castExpandSeekBar;
    this.castExpandTrickPlayView = castExpandTrickPlayView;
    this.castExpandVolumeButton = castExpandVolumeButton;
    this.posterLayout = posterLayout;
    this.posterTextConstraintLayout = posterTextConstraintLayout;
    this.scrubberIcon = scrubberIcon;
    this.seekBarTimePop = seekBarTimePop;
    this.seekBarTimePopLayout = seekBarTimePopLayout;
    this.timeOutView = timeOutView;
    this.videoStartTime = videoStartTime;
    this.videoTotalTime = videoTotalTime;
  }

  /**
   * Returns the view passed to bind, which for the inflate methods is the freshly inflated layout
   * root and not the parent.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The labeled block missingId lets each failed required lookup jump with break straight to the
   * error code after the block, skipping the constructor call; reaching the return means every
   * required view was found. Lookups run in a fixed order and stop at the first missing view, so
   * only that one is reported even if several are absent.
   */
  @NonNull
  public static CastExpandedBinding bind(@NonNull View rootView) {
    // Holds the id of the required view being looked up; it is assigned before each findViewById
    // so that, after a break, it names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.castButtonImageView;
      ImageView castButtonImageView = rootView.findViewById(id);
      if (castButtonImageView == null) {
        break missingId;
      }

      id = R.id.castExpandADButton;
      ImageView castExpandADButton = rootView.findViewById(id);
      if (castExpandADButton == null) {
        break missingId;
      }

      // Optional view: looked up directly by its id and never checked, so id keeps the previous
      // required id and an absent view just yields null.
      LinearLayout castExpandBottomLayout = rootView.findViewById(R.id.castExpandBottomLayout);

      id = R.id.castExpandChannelLogo;
      TivoImageView castExpandChannelLogo = rootView.findViewById(id);
      if (castExpandChannelLogo == null) {
        break missingId;
      }

      id = R.id.castExpandCollapseArrow;
      ImageView castExpandCollapseArrow = rootView.findViewById(id);
      if (castExpandCollapseArrow == null) {
        break missingId;
      }

      id = R.id.castExpandControlsView;
      RelativeLayout castExpandControlsView = rootView.findViewById(id);
      if (castExpandControlsView == null) {
        break missingId;
      }

      id = R.id.castExpandDeviceName;
      TivoTextView castExpandDeviceName = rootView.findViewById(id);
      if (castExpandDeviceName == null) {
        break missingId;
      }

      id = R.id.castExpandEpisodeName;
      TivoTextView castExpandEpisodeName = rootView.findViewById(id);
      if (castExpandEpisodeName == null) {
        break missingId;
      }

      id = R.id.castExpandFFButton;
      ImageView castExpandFFButton = rootView.findViewById(id);
      if (castExpandFFButton == null) {
        break missingId;
      }

      // Aliases the root instead of searching for it, so this entry cannot fail.
      View container = rootView;

      LinearLayout castExpandMetaDataView = rootView.findViewById(R.id.castExpandMetaDataView);

      RelativeLayout castExpandMiddleLayout = rootView.findViewById(R.id.castExpandMiddleLayout);

      id = R.id.castExpandMovieDivider;
      View castExpandMovieDivider = rootView.findViewById(id);
      if (castExpandMovieDivider == null) {
        break missingId;
      }

      id = R.id.castExpandMovieDuration;
      TivoTextView castExpandMovieDuration = rootView.findViewById(id);
      if (castExpandMovieDuration == null) {
        break missingId;
      }

      id = R.id.castExpandMovieInfoLayout;
      LinearLayout castExpandMovieInfoLayout = rootView.findViewById(id);
      if (castExpandMovieInfoLayout == null) {
        break missingId;
      }

      id = R.id.castExpandMovieYear;
      TivoTextView castExpandMovieYear = rootView.findViewById(id);
      if (castExpandMovieYear == null) {
        break missingId;
      }

      id = R.id.castExpandPlayPauseButton;
      ImageView castExpandPlayPauseButton = rootView.findViewById(id);
      if (castExpandPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.castExpandPosterImage;
      TivoImageView castExpandPosterImage = rootView.findViewById(id);
      if (castExpandPosterImage == null) {
        break missingId;
      }

      id = R.id.castExpandPosterText;
      TivoMultiLineFadeSuffixTextView castExpandPosterText = rootView.findViewById(id);
      if (castExpandPosterText == null) {
        break missingId;
      }

      id = R.id.castExpandProgramName;
      TivoTextView castExpandProgramName = rootView.findViewById(id);
      if (castExpandProgramName == null) {
        break missingId;
      }

      id = R.id.castExpandRevButton;
      ImageView castExpandRevButton = rootView.findViewById(id);
      if (castExpandRevButton == null) {
        break missingId;
      }

      id = R.id.castExpandSeekBar;
      TivoCastSeekBarWidget castExpandSeekBar = rootView.findViewById(id);
      if (castExpandSeekBar == null) {
        break missingId;
      }

      id = R.id.castExpandTrickPlayView;
      RelativeLayout castExpandTrickPlayView = rootView.findViewById(id);
      if (castExpandTrickPlayView == null) {
        break missingId;
      }

      id = R.id.castExpandVolumeButton;
      ImageView castExpandVolumeButton = rootView.findViewById(id);
      if (castExpandVolumeButton == null) {
        break missingId;
      }

      id = R.id.posterLayout;
      ConstraintLayout posterLayout = rootView.findViewById(id);
      if (posterLayout == null) {
        break missingId;
      }

      // Optional, so posterLayout being present does not guarantee this one is.
      ConstraintLayout posterTextConstraintLayout = rootView.findViewById(R.id.posterTextConstraintLayout);

      id = R.id.scrubberIcon;
      ImageView scrubberIcon = rootView.findViewById(id);
      if (scrubberIcon == null) {
        break missingId;
      }

      id = R.id.seekBarTimePop;
      TivoTextView seekBarTimePop = rootView.findViewById(id);
      if (seekBarTimePop == null) {
        break missingId;
      }

      id = R.id.seekBarTimePopLayout;
      LinearLayout seekBarTimePopLayout = rootView.findViewById(id);
      if (seekBarTimePopLayout == null) {
        break missingId;
      }

      id = R.id.timeOutView;
      ReceiverTimeOutView timeOutView = rootView.findViewById(id);
      if (timeOutView == null) {
        break missingId;
      }

      id = R.id.videoStartTime;
      TivoTextView videoStartTime = rootView.findViewById(id);
      if (videoStartTime == null) {
        break missingId;
      }

      id = R.id.videoTotalTime;
      TivoTextView videoTotalTime = rootView.findViewById(id);
      if (videoTotalTime == null) {
        break missingId;
      }

      // Only reached after all required lookups succeeded; the four optional references may still
      // be null here.
      return new CastExpandedBinding(rootView, castButtonImageView, castExpandADButton,
          castExpandBottomLayout, castExpandChannelLogo, castExpandCollapseArrow,
          castExpandControlsView, castExpandDeviceName, castExpandEpisodeName, castExpandFFButton,
          container, castExpandMetaDataView, castExpandMiddleLayout, castExpandMovieDivider,
          castExpandMovieDuration, castExpandMovieInfoLayout, castExpandMovieYear,
          castExpandPlayPauseButton, castExpandPosterImage, castExpandPosterText,
          castExpandProgramName, castExpandRevButton, castExpandSeekBar, castExpandTrickPlayView,
          castExpandVolumeButton, posterLayout, posterTextConstraintLayout, scrubberIcon,
          seekBarTimePop, seekBarTimePopLayout, timeOutView, videoStartTime, videoTotalTime);
    }
    // Turns the failing id back into its resource name for the message. For example, if
    // castExpandADButton was absent, id still holds R.id.castExpandADButton and the exception
    // names that entry. The exception is unchecked, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the layout root's layout parameters are not resolved against any
   * parent, and the result is not attached anywhere.
   */
  @NonNull
  public static CastExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so root is the
    // layout's own top view, which is what bind must search; inflating with attach true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.cast_expanded_activity, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
