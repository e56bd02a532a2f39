package com.torvatro.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.core.ds.TimeSpan;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ScheduleStatusIndicator;
import com.torvatro.uimodels.stream.VideoModeEnum;

import java.util.Locale;

/**
 * Texts the screens show for episodes, durations, streaming qualities and model errors.
 */
public final class EpisodeTextUtils {

    private EpisodeTextUtils() {
    }

    // region durations

    /**
     * A duration as the screens show it: "1:05:09" (or "5:09" under an hour) when short, else
     * "1 hr 5 min" ("45 min" under an hour, "1 hr" on the hour).
     */
    public static String formatDuration(TimeSpan duration, Context context, boolean shortForm) {
        long totalSeconds = duration == null ? 0 : Math.max(0, (long) (duration.getMilliSeconds() / 1000));
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (shortForm) {
            return hours > 0
                    ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                    : String.format(Locale.US, "%d:%02d", minutes, seconds);
        }
        if (hours > 0 && minutes > 0) {
            return context.getString(R.string.DURATION_HOURS_MINUTES, hours, minutes);
        } else if (hours > 0) {
            return context.getString(R.string.DURATION_HOURS, hours);
        }
        return context.getString(R.string.DURATION_MINUTES, minutes);
    }

    /** The duration text shown next to a show. */
    public static String getDurationText(TimeSpan duration, Context context, boolean shortForm) {
        return formatDuration(duration, context, shortForm);
    }

    /** The duration as spoken by the accessibility service ("1 hour 5 minutes"). */
    public static String getDurationDescription(TimeSpan duration, Context context, boolean shortForm) {
        long totalMinutes = duration == null ? 0 : Math.max(0, (long) (duration.getMilliSeconds() / 60000));
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(context.getResources().getQuantityString(R.plurals.DURATION_HOURS_SPOKEN, (int) hours, hours));
        }
        if (minutes > 0 || hours == 0) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(context.getResources().getQuantityString(R.plurals.DURATION_MINUTES_SPOKEN, (int) minutes, minutes));
        }
        return text.toString();
    }

    // endregion

    // region season and episode

    /** "S03 E07": each number padded to two digits; an empty string without an episode number. */
    public static String getSeasonEpisodeText(Context context, int seasonNumber, int episodeNumber) {
        if (episodeNumber <= 0) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (seasonNumber > 0) {
            text.append(context.getString(R.string.SEASON_ABBREVIATION_NO_NUMBER))
                    .append(String.format(Locale.US, "%02d", seasonNumber)).append(' ');
        }
        text.append(context.getString(R.string.EPISODE_ABBREVIATED_NO_NUMBER))
                .append(String.format(Locale.US, "%02d", episodeNumber));
        return text.toString();
    }

    /** "Season 3, Episode 7" as spoken. */
    public static String getSeasonEpisodeDescription(Context context, int seasonNumber, int episodeNumber) {
        return context.getString(R.string.ACCESSIBILITY_SEASON_EPISODE, seasonNumber, episodeNumber);
    }

    /**
     * Shows "S03 E07 'Subtitle'" (or the subtitle alone without an episode number) in the view,
     * with a spoken description; hides the view when there is nothing to show.
     */
    public static void setEpisodeText(Context context, TextView view, String subtitle, int seasonNumber, int episodeNumber) {
        if (view == null) {
            return;
        }
        boolean hasSubtitle = subtitle != null && !subtitle.isEmpty();
        String numbers = getSeasonEpisodeText(context, seasonNumber, episodeNumber);
        StringBuilder text = new StringBuilder(numbers);
        if (hasSubtitle) {
            if (text.length() > 0) {
                text.append(" '").append(subtitle).append('\'');
            } else {
                text.append(subtitle);
            }
        }
        if (text.length() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        if (seasonNumber > 0 && episodeNumber > 0) {
            view.setContentDescription(getSeasonEpisodeDescription(context, seasonNumber, episodeNumber)
                    + (hasSubtitle ? " . " + subtitle : ""));
        } else {
            view.setContentDescription(text);
        }
    }

    /** An episode line is set in italics when it carries only a subtitle, else in the plain face. */
    public static void setEpisodeTextStyle(Context context, TextView view, String subtitle, int seasonNumber, int episodeNumber) {
        if (view == null) {
            return;
        }
        boolean subtitleOnly = episodeNumber <= 0 && subtitle != null && !subtitle.isEmpty();
        view.setTypeface(Typeface.create(view.getTypeface(), subtitleOnly ? Typeface.ITALIC : Typeface.NORMAL));
    }

    // endregion

    /** The icon of an offer's recording state; hidden when the offer has none. */
    public static void setScheduleStatusIcon(ImageView icon, ScheduleStatusIndicator status, Context context) {
        if (icon == null) {
            return;
        }
        if (status == null) {
            icon.setVisibility(View.GONE);
            icon.setContentDescription(null);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setContentDescription(status.toString());
        }
    }

    /** The label of a streaming quality. */
    public static String getStreamingQualityText(Context context, VideoModeEnum quality) {
        if (quality == null) {
            return context.getString(R.string.VIDEO_QUALITY_AUTOMATIC);
        }
        switch (quality) {
            case GOOD:
                return context.getString(R.string.VIDEO_QUALITY_GOOD);
            case MEDIUM:
                return context.getString(R.string.VIDEO_QUALITY_MEDIUM);
            case BEST:
                return context.getString(R.string.VIDEO_QUALITY_BEST);
            case AUTOMATIC:
            default:
                return context.getString(R.string.VIDEO_QUALITY_AUTOMATIC);
        }
    }

    // region errors

    /**
     * The message for a model error: a connection message when the box or the service cannot be
     * reached, else the error's own message for the user, else a generic one.
     */
    public static String getErrorMessage(Context context, ModelError error) {
        if (error == null || error.getErrorCode() == null) {
            return context.getString(R.string.MODEL_ERROR_GENERIC);
        }
        switch (error.getErrorCode()) {
            case BODY_NOT_CONNECTED:
                return context.getString(R.string.MODEL_ERROR_BOX_NOT_CONNECTED);
            case MIND_UNAVAILABLE:
            case HOST_UNAVAILABLE:
            case MIDDLEMIND_ERROR:
            case SERVER_BUSY:
                return context.getString(R.string.MODEL_ERROR_SERVICE_UNAVAILABLE);
            default:
                String message = error.getProductionMessage();
                return message != null && !message.isEmpty() ? message : context.getString(R.string.MODEL_ERROR_GENERIC);
        }
    }

    /** Same as {@link #getErrorMessage(Context, ModelError)}. */
    public static String getModelErrorMessage(Context context, ModelError error) {
        return getErrorMessage(context, error);
    }

    /** Shows the error's message in the view. */
    public static void showModelError(ModelError error, TextView view) {
        if (view == null) {
            return;
        }
        view.setText(getErrorMessage(view.getContext(), error));
        view.setVisibility(View.VISIBLE);
    }

    // endregion
}
