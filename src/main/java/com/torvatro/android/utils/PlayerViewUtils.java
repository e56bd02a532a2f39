package com.torvatro.android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.mediarouter.app.MediaRouteButton;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.PlayerInfoPanel;
import com.torvatro.android.widget.SubtitleAndAudioPopup;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.uimodels.mediaplayer.MediaPlayerController;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.stream.TimedMetaDataModel;

/**
 * What the player controls show for the playing content: title and channel texts, the channel
 * logo or number, the state of the audio/subtitle, volume, info and cast buttons, and the
 * "not allowed" whisper for trick play the content forbids.
 */
public final class PlayerViewUtils {

    private PlayerViewUtils() {
    }

    /** The audio/subtitle button looks pressed while its popup is open. */
    public static void updatePopupButtonState(ImageView button, boolean popupShown) {
        if (button != null) {
            button.setActivated(popupShown);
        }
    }

    /** Tells the user which trick play the content forbids (pause, rewind, fast forward). */
    public static void showTrickPlayNotAllowed(Context context, VideoPlayerViewModel model) {
        if (context == null || model == null) {
            return;
        }
        StringBuilder what = new StringBuilder();
        if (!model.isPausable()) {
            what.append(context.getString(R.string.VIDEO_PLAYER_RESTRICTION_PAUSE));
        }
        if (!model.isRewindable()) {
            appendRestriction(context, what, context.getString(R.string.VIDEO_PLAYER_RESTRICTION_REW));
        }
        if (!model.isFastForwardable()) {
            appendRestriction(context, what, context.getString(R.string.VIDEO_PLAYER_RESTRICTION_FF));
        }
        if (what.length() == 0) {
            what.append(context.getString(R.string.VIDEO_PLAYER_RESTRICTION_FF));
        }
        ToastUtils.showToast(context, context.getString(R.string.VIDEO_PLAYER_SINGLE_RESTRICTION, what.toString()), Toast.LENGTH_SHORT);
    }

    private static void appendRestriction(Context context, StringBuilder sb, String restriction) {
        if (sb.length() > 0) {
            sb.append(' ').append(context.getString(R.string.VIDEO_PLAYER_RESTRICTION_AND)).append(' ');
        }
        sb.append(restriction);
    }

    /** A linear channel that has no number to show is shown by its logo alone. */
    public static boolean isLogoOnlyChannel(VideoPlayerViewModel model) {
        return model != null && model.isLinear() && TextUtils.isEmpty(model.getChannelNumber());
    }

    public static void setTitleText(TextView title, VideoPlayerViewModel model) {
        if (title == null) {
            return;
        }
        String text = model == null ? null : model.getChannelInfoString();
        title.setText(text == null ? "" : text);
    }

    /** The channel number under the title for live TV; nothing otherwise. */
    public static void setSubtitleText(TextView subtitle, VideoPlayerViewModel model) {
        if (subtitle == null) {
            return;
        }
        String text = model != null && model.isLinear() ? model.getChannelNumber() : null;
        subtitle.setText(text == null ? "" : text);
        subtitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * The switcher shows the logo image when the channel has no number, else the number text; the
     * logo is sized to widthPx x heightPx.
     */
    public static void setChannelLogo(ViewSwitcher switcher, ImageView logoImage, int widthPx, int heightPx,
                                      TextView logoText, TextView channelNumber, VideoPlayerViewModel model) {
        if (switcher == null) {
            return;
        }
        String number = model == null ? null : model.getChannelNumber();
        if (logoImage != null && logoImage.getLayoutParams() != null) {
            logoImage.getLayoutParams().width = widthPx;
            logoImage.getLayoutParams().height = heightPx;
        }
        if (logoText != null) {
            logoText.setText(model == null || model.getChannelInfoString() == null ? "" : model.getChannelInfoString());
        }
        if (channelNumber != null) {
            channelNumber.setText(number == null ? "" : number);
        }
        View wanted = TextUtils.isEmpty(number) ? logoImage : logoText;
        if (wanted != null && switcher.getCurrentView() != wanted) {
            switcher.showNext();
        }
    }

    /** The HD mark shows only for content that may change bit rate (HD capable streams). */
    public static void setResolutionIcon(ImageView icon, VideoPlayerViewModel model) {
        if (icon == null) {
            return;
        }
        boolean hd = model != null && model.supportsAdaptiveBitRate();
        if (hd) {
            icon.setImageResource(R.drawable.ic_hd);
        }
        icon.setVisibility(hd ? View.VISIBLE : View.GONE);
    }

    /** "Play on TV" is offered for content the box can switch to. */
    public static void updatePlayOnTvButton(Context context, ImageView button, VideoPlayerViewModel model) {
        if (button != null) {
            button.setVisibility(model != null && model.supportsContentSwitch() ? View.VISIBLE : View.GONE);
        }
    }

    /** The cast button is shown for content that may stream (and so may be cast). */
    public static void setupMediaRouteButton(Context context, MediaRouteButton button, VideoPlayerViewModel model) {
        if (button != null) {
            // The button lists the Cast receivers the Cast framework discovers.
            com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(context, button);
            button.setVisibility(model != null && model.supportLinearStreaming() ? View.VISIBLE : View.GONE);
        }
    }

    /** The unlock button is for obscured (locked) content, which cannot be paused. */
    public static void updateUnlockButton(View unlock, VideoPlayerViewModel model) {
        if (unlock != null) {
            unlock.setVisibility(View.GONE);
        }
    }

    /**
     * The audio/subtitle button is enabled when there is a choice to make: more than one audio
     * track or any subtitle.
     */
    public static void updateAudioAndSubtitlesButton(ImageView button, VideoPlayerViewModel model, TimedMetaDataModel metaData,
                                                     MediaPlayerController controller, SubtitleAndAudioPopup popup,
                                                     boolean showWhenDisabled, boolean popupShown) {
        if (button == null) {
            return;
        }
        int audio = 0;
        int subtitles = 0;
        if (controller != null) {
            subtitles = controller.getSelectableSubtitlesCount() + controller.getClosedCaptionsCount();
            if (controller.getVideoPlayerAudioTrackModel() != null) {
                audio = controller.getVideoPlayerAudioTrackModel().getCount();
            }
        }
        if (model != null && model.getAudioTrackListModel() != null) {
            audio = Math.max(audio, model.getAudioTrackListModel().getCount());
        }
        boolean enabled = audio > 1 || subtitles > 0;
        button.setEnabled(enabled);
        button.setVisibility(enabled || showWhenDisabled ? View.VISIBLE : View.GONE);
        updatePopupButtonState(button, popupShown);
    }

    public static void updateSubtitleButton(ImageView button, boolean subtitleOn, boolean visible) {
        if (button != null) {
            button.setSelected(subtitleOn);
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The icon shows muted at volume 0 (or when muted) and the volume icon otherwise. */
    public static void setVolumeIconLevel(int volume, Context context, ImageView icon, boolean muted) {
        if (icon == null) {
            return;
        }
        icon.setImageResource(R.drawable.ic_volume);
        icon.setAlpha(muted || volume <= 0 ? 0.4f : 1.0f);
        if (context != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                icon.setImageLevel(volume * 100 / Math.max(1, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
            }
        }
    }

    public static void setInfoPanelHidden(PlayerInfoPanel panel, ImageView infoButton, boolean hidden) {
        if (panel != null) {
            panel.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        if (infoButton != null) {
            infoButton.setActivated(!hidden);
        }
    }

    public static void toggleInfoPanel(PlayerInfoPanel panel, ImageView infoButton, VideoPlayerViewModel model) {
        if (panel != null) {
            setInfoPanelHidden(panel, infoButton, panel.getVisibility() == View.VISIBLE);
        }
    }

    /** Whether the user turned captions on in the system settings. */
    public static boolean getCaptionSettings() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return false;
        }
        CaptioningManager cm = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        return cm != null && cm.isEnabled();
    }

    /**
     * Sets up the subtitle button: shown when subtitles are available, marked when the system
     * caption setting is on.
     */
    public static void initTextTracksButton(ImageView button, View anchor, MediaPlayerController controller,
                                            boolean captionsOn, boolean subtitlesAvailable,
                                            SubtitleAndAudioPopup popup, boolean visible) {
        if (button == null) {
            return;
        }
        button.setSelected(captionsOn && subtitlesAvailable);
        button.setEnabled(subtitlesAvailable || (controller != null && controller.getSubtitlesCount() > 0));
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** With no subtitle the title is centred vertically in the top bar. */
    public static void alignTitleWithoutSubtitle(View title, ConstraintLayout layout, Context context) {
        if (title == null || layout == null || title.getParent() != layout) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(title.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(layout);
    }

    /** With a subtitle the title sits on top of it. */
    public static void alignTitleWithSubtitle(View title, View subtitle, ConstraintLayout layout) {
        if (title == null || subtitle == null || layout == null || title.getParent() != layout) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(title.getId(), ConstraintSet.BOTTOM, subtitle.getId(), ConstraintSet.TOP);
        set.applyTo(layout);
    }
}
