/*
 * Builds one tappable, focusable entry of the action row: a square icon above a centered label,
 * sized from a large/small flag that is converted from dp to pixels with the screen density.
 * iconFor and labelFor map an action type to drawable and string resources. The info pane later
 * reads getActionType to decide whether its separate play icon should forward taps to this entry.
 */
package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * One icon of the info pane's action row: the action's image with its name below it, in a large
 * or a small size.
 */
public class ActionIconView extends LinearLayout {

    /**
     * Icon side in dp for the large variant; at density 2.0 it becomes 96 px.
     */
    private static final int LARGE_ICON_DP = 48;
    /**
     * Icon side in dp for the small variant; at density 1.5 it becomes 54 px.
     */
    private static final int SMALL_ICON_DP = 36;

    /**
     * Kept so callers can tell which action this entry stands for after it has been added to a
     * row.
     */
    private final ActionType actionType;

    public ActionIconView(Context context, ActionType actionType, boolean large, ContentViewModel contentModel) {
        super(context);
        this.actionType = actionType;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        setFocusable(true);

        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels and rounds, e.g. a large icon at density 3.0 is 48 × 3.0 = 144 px.
        int size = Math.round((large ? LARGE_ICON_DP : SMALL_ICON_DP) * density);
        // 8 dp of padding on every side (24 px at density 3.0) enlarges the touch area around the
        // icon and label.
        int pad = Math.round(8 * density);
        setPadding(pad, pad, pad, pad);

        TivoImageView icon = new TivoImageView(context);
        // contentModel may be null; the watch action then gets the plain play icon.
        icon.setImageResource(iconFor(actionType, contentModel));
        addView(icon, new LayoutParams(size, size));

        TivoTextView label = new TivoTextView(context);
        label.setText(labelFor(actionType));
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        // The label follows the same size flag: 14 sp under a large icon, 12 sp under a small one.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 14 : 12);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The entry's accessible name is its label text, so a screen reader announces the action
        // instead of the image.
        setContentDescription(label.getText());
    }

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * Several action types share one drawable, e.g. every delete-like action uses the delete icon;
     * types not listed get the info icon.
     */
    static int iconFor(ActionType type, ContentViewModel contentModel) {
        switch (type) {
            case WATCH_PREVIEW:
                // Pay-per-view content shows the PPV icon on its watch action, other content shows
                // the play icon.
                return contentModel != null && contentModel.isPpv() ? R.drawable.ic_ppv : R.drawable.ic_play;
            case GET_SHOW:
            case BOOKMARK_THIS_MOVIE:
                return R.drawable.ic_action_record;
            case MODIFY:
                return R.drawable.ic_action_modify;
            case DELETE:
            case DELETE_DOWNLOAD:
            case PERMANENTLY_DELETE_RECORDING:
            case CANCEL_ONEPASS:
                return R.drawable.ic_action_delete;
            case RECOVER_RECORDING:
                return R.drawable.ic_action_recover;
            case DOWNLOAD:
            case DOWNLOAD_MOVIE:
                return R.drawable.ic_download;
            case UNHIDE_ADULT_CONTENT:
                return R.drawable.ic_info;
            default:
                return R.drawable.ic_info;
        }
    }

    /**
     * Returns the string resource for the label below the icon; both download types share one
     * label.
     */
    static int labelFor(ActionType type) {
        switch (type) {
            case WATCH_PREVIEW:
                return R.string.OVERLAY_ACTION_WATCH_NOW;
            case GET_SHOW:
                return R.string.ACTION_ICON_GET_SHOW;
            case BOOKMARK_THIS_MOVIE:
                return R.string.ACTION_ICON_BOOKMARK;
            case MODIFY:
                return R.string.ACTION_ICON_MODIFY;
            case DELETE:
                return R.string.ACTION_DELETE;
            case DELETE_DOWNLOAD:
                return R.string.ACTION_ICON_DELETE_DOWNLOAD;
            case PERMANENTLY_DELETE_RECORDING:
                return R.string.ACTION_ICON_DELETE_PERMANENTLY;
            case RECOVER_RECORDING:
                return R.string.ACTION_ICON_RECOVER;
            case DOWNLOAD:
            case DOWNLOAD_MOVIE:
                return R.string.ACTION_ICON_DOWNLOAD;
            case CANCEL_ONEPASS:
                return R.string.ACTION_ICON_CANCEL_ONEPASS;
            case UNHIDE_ADULT_CONTENT:
                return R.string.ACTION_ICON_UNHIDE;
            default:
                return R.string.OVERLAY_ACTION_WATCH_NOW;
        }
    }
}
