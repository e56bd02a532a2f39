/*
 * Builds a sub-action overlay for one info pane action: create gives it a title chosen by titleFor
 * and hands the sub-action list, provider listener and lock flag straight to the instance's
 * fields. When the view is built, populateOptions walks every ActionType, keeps those present in
 * the list, drops the ones isWatch matches while locked, and adds a button labelled by labelFor.
 * Tapping a button runs its action through run and then closes the overlay. As the fields are not
 * saved, an instance the system re-creates has no list and closes itself in onCreate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentAction;
import com.torvatro.uimodels.model.contentmodel.ExtendedActionType;
import com.torvatro.uimodels.model.contentmodel.ProviderListener;
import com.torvatro.uimodels.model.contentmodel.WatchFromProviderAction;

/**
 * Makes the overlay that offers the sub-actions of an info pane action (Get show, Modify, Delete,
 * Watch): one button per sub-action the list holds, in the order of {@link ActionType}; a button
 * runs its action and closes the overlay. While the content is locked by parental controls the
 * watch choices are left out.
 */
public final class ActionOverlayDialogFactory {

    private ActionOverlayDialogFactory() {
    }

    /**
     * The builder gets only a title resource and no button texts, so setupActions adds no buttons
     * and the overlay's only buttons are the sub-action ones added in populateOptions.
     */
    public static ActionOverlayDialog create(ActionType type, ActionListModel subActions, boolean isMovie,
                                             ProviderListener providerListener, boolean parentalControlLocked) {
        ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
        builder.setTitle(titleFor(type, isMovie));
        SubActionOverlay dialog = new SubActionOverlay();
        dialog.setBuilder(builder);
        dialog.subActions = subActions;
        dialog.providerListener = providerListener;
        dialog.parentalControlLocked = parentalControlLocked;
        return dialog;
    }

    /**
     * GET_SHOW is the only type whose title depends on isMovie; WATCH_PREVIEW and every type not
     * listed share the same watch-now title.
     */
    static int titleFor(ActionType type, boolean isMovie) {
        switch (type) {
            case GET_SHOW:
                return isMovie ? R.string.ACTION_OVERLAY_GET_MOVIE : R.string.ACTION_ICON_GET_SHOW;
            case MODIFY:
                return R.string.ACTION_ICON_MODIFY;
            case DELETE:
                return R.string.ACTION_DELETE;
            case WATCH_PREVIEW:
                return R.string.OVERLAY_ACTION_WATCH_NOW;
            default:
                return R.string.OVERLAY_ACTION_WATCH_NOW;
        }
    }

    static boolean isWatch(ActionType type) {
        // Matches by name prefix plus two named types: WATCH_FROM_BEGINNING is a watch by its
        // prefix, LIVE_TV is one though it lacks the prefix, and DELETE_RECORDING is not.
        return type.name().startsWith("WATCH_") || type == ActionType.LIVE_TV || type == ActionType.DIRECT_TUNE;
    }

    /**
     * Preview and plain on-device watches share one label, as do DOWNLOAD and DOWNLOAD_MOVIE; any
     * type not listed falls back to the generic other label.
     */
    static int labelFor(ActionType type) {
        switch (type) {
            case WATCH_PREVIEW_ON_DEVICE:
            case WATCH_ON_DEVICE:
                return R.string.ACTION_OVERLAY_WATCH_ON_DEVICE;
            case WATCH_PREVIEW_ON_TV:
                return R.string.ACTION_OVERLAY_WATCH_ON_TV;
            case WATCH_ON_CHROMECAST_DEVICE:
                return R.string.ACTION_OVERLAY_WATCH_ON_CHROMECAST;
            case WATCH_FROM_BEGINNING:
                return R.string.ACTION_OVERLAY_WATCH_FROM_BEGINNING;
            case WATCH_FROM_PAUSE_POINT:
                return R.string.ACTION_OVERLAY_RESUME;
            case DELETE_RECORDING:
                return R.string.ACTION_RECORDING_DELETE;
            case DELETE_BOOKMARK:
                return R.string.ACTION_OVERLAY_DELETE_BOOKMARK;
            case BOOKMARK_THIS_MOVIE:
                return R.string.ACTION_ICON_BOOKMARK;
            case RECORD:
                return R.string.SCHEDULE_CREATE_RECORDING;
            case CREATE_ONEPASS:
                return R.string.SCHEDULE_CREATE_ONEPASS;
            case MODIFY:
                return R.string.SCHEDULE_MODIFY_ONEPASS;
            case CANCEL_ONEPASS:
                return R.string.ACTION_ICON_CANCEL_ONEPASS;
            case DOWNLOAD:
            case DOWNLOAD_MOVIE:
                return R.string.ACTION_ICON_DOWNLOAD;
            default:
                return R.string.ACTION_OVERLAY_OTHER;
        }
    }

    /**
     * The overlay with one button per sub-action.
     */
    public static class SubActionOverlay extends ActionOverlayDialog {

        /**
         * Set by create after setBuilder and read when the view is built; they are kept only in
         * memory, so they are lost when the system re-creates the fragment.
         */
        ActionListModel subActions;
        ProviderListener providerListener;
        boolean parentalControlLocked;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system without its actions: nothing to offer.
            if (subActions == null) {
                dismissOverlay();
            }
        }

        @Override
        public void populateOptions() {
            // overlayContainer is null before onCreateView builds it and again after onDestroyView
            // clears it.
            if (subActions == null || overlayContainer == null) {
                return;
            }
            Context context = overlayContainer.getContext();
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            // Walking ActionType.values() orders the buttons by the enum's declaration order,
            // whatever order the list holds them in.
            for (ActionType subType : ActionType.values()) {
                if (!subActions.existsAction(subType)) {
                    continue;
                }
                // With parental controls locked, any sub-action isWatch matches gets no button at
                // all, rather than a disabled one.
                if (parentalControlLocked && isWatch(subType)) {
                    continue;
                }
                final ContentAction action = subActions.getAction(subType);
                // existsAction alone is not relied on: a type reported present but with no action
                // object is skipped too.
                if (action == null) {
                    continue;
                }
                Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
                button.setText(labelFor(subType));
                // Sub-actions the model reports as disabled still get a button, shown but not
                // tappable.
                button.setEnabled(action.isEnabled());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs first, then the overlay closes, so the action starts
                        // while the fragment is still attached.
                        run(action);
                        dismissOverlay();
                    }
                });
                list.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            overlayContainer.addView(list);
            // When every sub-action was skipped, the container stays hidden and the card shows
            // only the title.
            overlayContainer.setVisibility(list.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }

        private void run(ContentAction action) {
            // For extended actions, any watch-from-provider form is given the provider listener
            // first, so it is attached whichever path then runs the action.
            if (action.isExtendedAction()) {
                WatchFromProviderAction providerAction = AppModels.getExtendedActionConverter().getWatchFromProviderAction(action);
                if (providerAction != null) {
                    providerAction.setProviderListener(providerListener);
                }
                // An extended watch on this device runs through its watch-on-device entry, as the
                // player's cast action does.
                if (AppModels.getExtendedActionConverter().getExtendedType(action) == ExtendedActionType.WATCH_ON_DEVICE
                        && AppModels.getExtendedActionConverter().getWatchOnDeviceAction(action) != null) {
                    // Runs the extended watch-on-device entry with true and returns, so
                    // executeAction is not also called for it.
                    AppModels.getExtendedActionConverter().getWatchOnDeviceAction(action).executeWatchOnDeviceAction(true);
                    return;
                }
            }
            action.executeAction();
        }
    }
}
