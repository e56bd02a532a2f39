/*
 * Binds the views of the video_player_controls layout to typed, final fields, so callers reach
 * each control without their own ID lookups. inflate builds the layout from the resource and hands
 * its root to bind. bind looks up each required ID under that root in a fixed order, casts each
 * result to its field's type and, once all are found, passes them to the private constructor. Two
 * entries, videoDebugInfo and volumeLayout, are wrapped in their own binding classes through
 * a(View) before being stored. The first ID that findViewById cannot find stops the lookups and
 * raises a NullPointerException naming that resource, so a successful bind means every field is
 * non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.PlayerInfoPanel;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMediaRouteButton;
import com.torvatro.android.widget.TivoSeekBarWidget;
import com.torvatro.android.widget.TivoSingleLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.VideoQualityWidget;

/**
 * Instances come only from inflate or bind, because the constructor is private. All fields are
 * final, so a binding never switches to a different view after creation and must be rebuilt if the
 * layout is inflated again.
 */
public final class VideoPlayerControlsBinding {
  /**
   * Holds the same ConstraintLayout object as videoPlayerRootLayout, because bind passes the root
   * into both constructor parameters.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public final view reference is set once by the constructor; after bind returns, each
   * holds a non-null view found under the bound root.
   */
  public final ImageView audioAndSubtitlesButton;

  public final ImageView backButton;

  /**
   * Declared as a plain View, and bind looks it up without a cast, so the layout may use any view
   * class for this ID.
   */
  public final View bottomControlsLayoutGradient;

  public final ImageView brandingLogoImage;

  public final ImageView brightnessIcon;

  public final TivoSeekBarWidget brightnessSeekBar;

  /**
   * LinearLayoutCompat does not extend LinearLayout, so the layout must declare this ID with the
   * AppCompat class or the cast in bind throws ClassCastException.
   */
  public final LinearLayoutCompat brightnessSeekBarLayoutCompat;

  public final ImageView channelDropdownIcon;

  public final LinearLayout channelInfo;

  public final TivoImageView channelLogoImage;

  public final TivoTextView channelLogoText;

  public final TivoTextView channelNumber;

  public final ImageView channelResolutionTypeIcon;

  public final ImageView downloadIconView;

  public final LinearLayout mediaButtonLayout;

  public final TivoMediaRouteButton mediaRouteButton;

  public final ImageView pictureInPictureButton;

  public final ImageView playOnTvButton;

  public final ImageView playPauseButton;

  public final TivoTextView playerTimeText;

  public final ImageView scrubberIcon;

  public final TivoTextView seekBarTimePop;

  public final LinearLayout seekBarTimePopLayout;

  public final ImageView skipBackwardButton;

  public final ImageView skipForwardButton;

  /**
   * Typed as TextView, so the cast in bind also accepts any TextView subclass, such as Button, at
   * this ID.
   */
  public final TextView startOverButton;

  public final View topControlsLayoutGradient;

  public final View topHeaderView;

  public final ConstraintLayout trickplayControlLayout;

  public final TextView unlockButton;

  public final FrameLayout videoControlsBottomControlsFrame;

  public final ConstraintLayout videoControlsLayout;

  /**
   * This is a nested binding rather than a view: bind finds the view with ID videoDebugInfo and
   * stores what VideoDebugInfoBinding.a returns for it.
   */
  public final VideoDebugInfoBinding videoDebugInfo;

  public final ImageView videoInfoButton;

  public final ConstraintLayout videoPlayerControlLayout;

  /**
   * This field is not looked up by ID; bind casts the root it was given, so this is the binding's
   * own root.
   */
  public final ConstraintLayout videoPlayerRootLayout;

  public final ConstraintLayout videoPlayerHardwareControl;

  public final PlayerInfoPanel videoPlayerInfoWidget;

  public final TivoSeekBarWidget videoPlayerSeekBar;

  public final VideoQualityWidget videoQualityWidget;

  public final TivoTextView videoStartTime;

  public final TivoSingleLineFadeSuffixTextView videoSubtitle;

  public final TivoSingleLineFadeSuffixTextView videoTitle;

  public final TivoTextView videoTotalTime;

  public final ViewSwitcher viewSwitcherChannelIcon;

  /**
   * Like videoDebugInfo, this is built by VolumeLayoutBinding.a from the view with ID
   * volumeLayout, not stored as the raw view.
   */
  public final VolumeLayoutBinding volumeLayout;

  /**
   * Stores each argument as given, without null checks. bind is the only caller shown, and it
   * reaches this constructor only after every lookup has returned a view, so the non-null rule on
   * the fields depends on bind.
   */
  private VideoPlayerControlsBinding(ConstraintLayout rootView,
      ImageView audioAndSubtitlesButton, ImageView backButton,
      View bottomControlsLayoutGradient, ImageView brandingLogoImage,
      ImageView brightnessIcon, TivoSeekBarWidget brightnessSeekBar,
      LinearLayoutCompat brightnessSeekBarLayoutCompat,
      ImageView channelDropdownIcon, LinearLayout channelInfo,
      TivoImageView channelLogoImage, TivoTextView channelLogoText,
      TivoTextView channelNumber, ImageView channelResolutionTypeIcon,
      ImageView downloadIconView, LinearLayout mediaButtonLayout,
      TivoMediaRouteButton mediaRouteButton, ImageView pictureInPictureButton,
      ImageView playOnTvButton, ImageView playPauseButton,
      TivoTextView playerTimeText, ImageView scrubberIcon,
      TivoTextView seekBarTimePop, LinearLayout seekBarTimePopLayout,
      ImageView skipBackwardButton, ImageView skipForwardButton,
      TextView startOverButton, View topControlsLayoutGradient,
      View topHeaderView, ConstraintLayout trickplayControlLayout,
      TextView unlockButton, FrameLayout videoControlsBottomControlsFrame,
      ConstraintLayout videoControlsLayout, VideoDebugInfoBinding videoDebugInfo,
      ImageView videoInfoButton, ConstraintLayout videoPlayerControlLayout,
      ConstraintLayout videoPlayerRootLayout,
      ConstraintLayout videoPlayerHardwareControl,
      PlayerInfoPanel videoPlayerInfoWidget,
      TivoSeekBarWidget videoPlayerSeekBar, VideoQualityWidget videoQualityWidget,
      TivoTextView videoStartTime,
      TivoSingleLineFadeSuffixTextView videoSubtitle,
      TivoSingleLineFadeSuffixTextView videoTitle,
      TivoTextView videoTotalTime, ViewSwitcher viewSwitcherChannelIcon,
      VolumeLayoutBinding volumeLayout) {
    this.rootView = rootView;
    this.audioAndSubtitlesButton = audioAndSubtitlesButton;
    this.backButton = backButton;
    this.bottomControlsLayoutGradient = bottomControlsLayoutGradient;
    this.brandingLogoImage = brandingLogoImage;
    this.brightnessIcon = brightnessIcon;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessSeekBarLayoutCompat = brightnessSeekBarLayoutCompat;
    this.channelDropdownIcon = channelDropdownIcon;
    this.channelInfo = channelInfo;
    this.channelLogoImage = channelLogoImage;
    this.channelLogoText = channelLogoText;
    this.channelNumber = channelNumber;
    this.channelResolutionTypeIcon = channelResolutionTypeIcon;
    this.downloadIconView = downloadIconView;
    this.mediaButtonLayout = mediaButtonLayout;
    this.mediaRouteButton = mediaRouteButton;
    this.pictureInPictureButton = pictureInPictureButton;
    this.playOnTvButton = playOnTvButton;
    this.playPauseButton = playPauseButton;
    this.playerTimeText = playerTimeText;
    this.scrubberIcon = scrubberIcon;
    this.seekBarTimePop = seekBarTimePop;
    this.seekBarTimePopLayout = seekBarTimePopLayout;
    this.skipBackwardButton = skipBackwardButton;
    this.skipForwardButton = skipForwardButton;
    this.startOverButton = startOverButton;
    this.topControlsLayoutGradient = topControlsLayoutGradient;
    this.topHeaderView = topHeaderView;
    this.trickplayControlLayout = trickplayControlLayout;
    this.unlockButton = unlockButton;
    this.videoControlsBottomControlsFrame = videoControlsBottomControlsFrame;
    this.videoControlsLayout = videoControlsLayout;
    this.videoDebugInfo = videoDebugInfo;
    this.videoInfoButton = videoInfoButton;
    this.videoPlayerControlLayout = videoPlayerControlLayout;
    this.videoPlayerRootLayout = videoPlayerRootLayout;
    this.videoPlayerHardwareControl = videoPlayerHardwareControl;
    this.videoPlayerInfoWidget = videoPlayerInfoWidget;
    this.videoPlayerSeekBar = videoPlayerSeekBar;
    this.videoQualityWidget = videoQualityWidget;
    this.videoStartTime = videoStartTime;
    this.videoSubtitle = videoSubtitle;
    this.videoTitle = videoTitle;
    this.videoTotalTime = videoTotalTime;
    this.viewSwitcherChannelIcon = viewSwitcherChannelIcon;
    this.volumeLayout = volumeLayout;
  }

  /**
   * Inflates with attach set to false and then adds the root itself, so the returned binding
   * always wraps the layout's own root; LayoutInflater.inflate with attach set to true returns the
   * parent instead, which bind could not use. Passing parent still lets the inflater build the
   * root's layout params for the parent's type. When attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  public static VideoPlayerControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_controls, parent, false);
    if (attachToParent) {
      // Adding happens before bind runs, so if bind then fails on a missing ID, the root is
      // already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a video_player_controls layout: it is cast to ConstraintLayout at
   * the root step, and each child ID is searched with findViewById anywhere beneath it. A view
   * found with the wrong class throws ClassCastException at its cast, not the missing-ID
   * exception. If an ID appears more than once in the tree, the field gets whichever match
   * findViewById returns.
   */
  public static VideoPlayerControlsBinding bind(View rootView) {
    // Set just before each lookup so that after a break it still holds the ID that failed, and the
    // message can name it.
    int id;
    // Any lookup that yields null breaks out of this labeled block, skipping the constructor call
    // at its end; control then falls through to the throw below. For example, if backButton is
    // absent, the first lookup succeeds, the second breaks with id equal to R.id.backButton, and
    // no later ID is tried.
    missingId: {
      id = R.id.audioAndSubtitlesButton;
      ImageView audioAndSubtitlesButton = (ImageView) rootView.findViewById(id);
      if (audioAndSubtitlesButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomControlsLayoutGradient;
      // No cast here, matching the plain View field type, so only presence is checked for this ID.
      View bottomControlsLayoutGradient = rootView.findViewById(id);
      if (bottomControlsLayoutGradient == null) {
        break missingId;
      }

      id = R.id.brandingLogoImage;
      ImageView brandingLogoImage = (ImageView) rootView.findViewById(id);
      if (brandingLogoImage == null) {
        break missingId;
      }

      id = R.id.brightnessIcon;
      ImageView brightnessIcon = (ImageView) rootView.findViewById(id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightnessSeekBar;
      TivoSeekBarWidget brightnessSeekBar = (TivoSeekBarWidget) rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightnessSeekBarLayoutCompat;
      LinearLayoutCompat brightnessSeekBarLayoutCompat = (LinearLayoutCompat) rootView.findViewById(id);
      if (brightnessSeekBarLayoutCompat == null) {
        break missingId;
      }

      id = R.id.channelDropdownIcon;
      ImageView channelDropdownIcon = (ImageView) rootView.findViewById(id);
      if (channelDropdownIcon == null) {
        break missingId;
      }

      id = R.id.channelInfo;
      LinearLayout channelInfo = (LinearLayout) rootView.findViewById(id);
      if (channelInfo == null) {
        break missingId;
      }

      id = R.id.channelLogoImage;
      TivoImageView channelLogoImage = (TivoImageView) rootView.findViewById(id);
      if (channelLogoImage == null) {
        break missingId;
      }

      id = R.id.channelLogoText;
      TivoTextView channelLogoText = (TivoTextView) rootView.findViewById(id);
      if (channelLogoText == null) {
        break missingId;
      }

      id = R.id.channelNumber;
      TivoTextView channelNumber = (TivoTextView) rootView.findViewById(id);
      if (channelNumber == null) {
        break missingId;
      }

      id = R.id.channelResolutionTypeIcon;
      ImageView channelResolutionTypeIcon = (ImageView) rootView.findViewById(id);
      if (channelResolutionTypeIcon == null) {
        break missingId;
      }

      id = R.id.downloadIconView;
      ImageView downloadIconView = (ImageView) rootView.findViewById(id);
      if (downloadIconView == null) {
        break missingId;
      }

      id = R.id.mediaButtonLayout;
      LinearLayout mediaButtonLayout = (LinearLayout) rootView.findViewById(id);
      if (mediaButtonLayout == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      TivoMediaRouteButton mediaRouteButton = (TivoMediaRouteButton) rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.pictureInPictureButton;
      ImageView pictureInPictureButton = (ImageView) rootView.findViewById(id);
      if (pictureInPictureButton == null) {
        break missingId;
      }

      id = R.id.playOnTvButton;
      ImageView playOnTvButton = (ImageView) rootView.findViewById(id);
      if (playOnTvButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = (ImageView) rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playerTimeText;
      TivoTextView playerTimeText = (TivoTextView) rootView.findViewById(id);
      if (playerTimeText == null) {
        break missingId;
      }

      id = R.id.scrubberIcon;
      ImageView scrubberIcon = (ImageView) rootView.findViewById(id);
      if (scrubberIcon == null) {
        break missingId;
      }

      id = R.id.seekBarTimePop;
      TivoTextView seekBarTimePop = (TivoTextView) rootView.findViewById(id);
      if (seekBarTimePop == null) {
        break missingId;
      }

      id = R.id.seekBarTimePopLayout;
      LinearLayout seekBarTimePopLayout = (LinearLayout) rootView.findViewById(id);
      if (seekBarTimePopLayout == null) {
        break missingId;
      }

      id = R.id.skipBackwardButton;
      ImageView skipBackwardButton = (ImageView) rootView.findViewById(id);
      if (skipBackwardButton == null) {
        break missingId;
      }

      id = R.id.skipForwardButton;
      ImageView skipForwardButton = (ImageView) rootView.findViewById(id);
      if (skipForwardButton == null) {
        break missingId;
      }

      id = R.id.startOverButton;
      TextView startOverButton = (TextView) rootView.findViewById(id);
      if (startOverButton == null) {
        break missingId;
      }

      id = R.id.topControlsLayoutGradient;
      View topControlsLayoutGradient = rootView.findViewById(id);
      if (topControlsLayoutGradient == null) {
        break missingId;
      }

      id = R.id.topHeaderView;
      View topHeaderView = rootView.findViewById(id);
      if (topHeaderView == null) {
        break missingId;
      }

      // The XML ID is snake_case while the field is camelCase, so renaming the ID in the layout
      // needs a matching edit here; video_player_info_widget follows the same pattern.
      id = R.id.trickplay_control_layout;
      ConstraintLayout trickplayControlLayout = (ConstraintLayout) rootView.findViewById(id);
      if (trickplayControlLayout == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      TextView unlockButton = (TextView) rootView.findViewById(id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.videoControlsBottomControlsFrame;
      FrameLayout videoControlsBottomControlsFrame = (FrameLayout) rootView.findViewById(id);
      if (videoControlsBottomControlsFrame == null) {
        break missingId;
      }

      id = R.id.videoControlsLayout;
      ConstraintLayout videoControlsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (videoControlsLayout == null) {
        break missingId;
      }

      id = R.id.videoDebugInfo;
      // Only this view's presence is checked here; the raw view is then handed to
      // VideoDebugInfoBinding.a, and only the returned binding is kept.
      View videoDebugInfo = rootView.findViewById(id);
      if (videoDebugInfo == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so it happens only after every earlier ID has been
      // found, and before videoInfoButton is looked up.
      VideoDebugInfoBinding binding_videoDebugInfo = VideoDebugInfoBinding.a(videoDebugInfo);

      id = R.id.videoInfoButton;
      ImageView videoInfoButton = (ImageView) rootView.findViewById(id);
      if (videoInfoButton == null) {
        break missingId;
      }

      id = R.id.videoPlayerControlLayout;
      ConstraintLayout videoPlayerControlLayout = (ConstraintLayout) rootView.findViewById(id);
      if (videoPlayerControlLayout == null) {
        break missingId;
      }

      // The root is taken directly instead of by ID, with no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, even though the earlier lookups have
      // already succeeded.
      ConstraintLayout videoPlayerRootLayout = (ConstraintLayout) rootView;

      id = R.id.videoPlayerHardwareControl;
      ConstraintLayout videoPlayerHardwareControl = (ConstraintLayout) rootView.findViewById(id);
      if (videoPlayerHardwareControl == null) {
        break missingId;
      }

      // The snake_case resource ID differs from the camelCase field name, as with
      // trickplay_control_layout.
      id = R.id.video_player_info_widget;
      PlayerInfoPanel videoPlayerInfoWidget = (PlayerInfoPanel) rootView.findViewById(id);
      if (videoPlayerInfoWidget == null) {
        break missingId;
      }

      id = R.id.videoPlayerSeekBar;
      TivoSeekBarWidget videoPlayerSeekBar = (TivoSeekBarWidget) rootView.findViewById(id);
      if (videoPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.videoQualityWidget;
      VideoQualityWidget videoQualityWidget = (VideoQualityWidget) rootView.findViewById(id);
      if (videoQualityWidget == null) {
        break missingId;
      }

      id = R.id.videoStartTime;
      TivoTextView videoStartTime = (TivoTextView) rootView.findViewById(id);
      if (videoStartTime == null) {
        break missingId;
      }

      id = R.id.videoSubtitle;
      TivoSingleLineFadeSuffixTextView videoSubtitle = (TivoSingleLineFadeSuffixTextView) rootView.findViewById(id);
      if (videoSubtitle == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TivoSingleLineFadeSuffixTextView videoTitle = (TivoSingleLineFadeSuffixTextView) rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.videoTotalTime;
      TivoTextView videoTotalTime = (TivoTextView) rootView.findViewById(id);
      if (videoTotalTime == null) {
        break missingId;
      }

      id = R.id.viewSwitcherChannelIcon;
      ViewSwitcher viewSwitcherChannelIcon = (ViewSwitcher) rootView.findViewById(id);
      if (viewSwitcherChannelIcon == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      // This is the last lookup, so a missing volumeLayout is reported only after every other ID
      // has been found.
      View volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what goes to the constructor, matching the field
      // type VolumeLayoutBinding.
      VolumeLayoutBinding binding_volumeLayout = VolumeLayoutBinding.a(volumeLayout);

      // Arguments are positional and many share a type, such as the ImageView buttons, so swapping
      // two would still compile but wire the wrong views; the order must follow the constructor's
      // parameter list. videoPlayerRootLayout appears twice, once as rootView and once as its own
      // field.
      return new VideoPlayerControlsBinding(videoPlayerRootLayout, audioAndSubtitlesButton,
          backButton, bottomControlsLayoutGradient, brandingLogoImage, brightnessIcon,
          brightnessSeekBar, brightnessSeekBarLayoutCompat, channelDropdownIcon, channelInfo,
          channelLogoImage, channelLogoText, channelNumber, channelResolutionTypeIcon,
          downloadIconView, mediaButtonLayout, mediaRouteButton, pictureInPictureButton,
          playOnTvButton, playPauseButton, playerTimeText, scrubberIcon, seekBarTimePop,
          seekBarTimePopLayout, skipBackwardButton, skipForwardButton, startOverButton,
          topControlsLayoutGradient, topHeaderView, trickplayControlLayout, unlockButton,
          videoControlsBottomControlsFrame, videoControlsLayout, binding_videoDebugInfo,
          videoInfoButton, videoPlayerControlLayout, videoPlayerRootLayout, videoPlayerHardwareControl,
          videoPlayerInfoWidget, videoPlayerSeekBar, videoQualityWidget, videoStartTime,
          videoSubtitle, videoTitle, videoTotalTime, viewSwitcherChannelIcon, binding_volumeLayout);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // turns it into the full package:type/entry name, and itself throws
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name in its message, at
    // bind time rather than at the first use of the missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
