/*
 * Builds the set of tappable action icons for one content item and routes each tap to the matching
 * content action. bind stores the content model, its action list and the display flags, then
 * populateActions rebuilds the child views from a fixed, ordered candidate list. Eligible actions
 * are counted first so that addActionView can choose large or compact icons. A tap calls
 * performAction, which runs the action, runs one chosen sub-action, or opens an overlay dialog
 * listing the sub-actions. bind must run before any tap, because performAction reads the fields
 * that bind sets.
 */
package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentAction;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;
import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.model.contentmodel.ExtendedActionType;
import com.torvatro.uimodels.model.contentmodel.ProviderListener;
import com.torvatro.uimodels.model.contentmodel.WatchFromProviderAction;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.ActionTypeUtils;

import java.util.ArrayList;

import unnamed.ActionOverlayDialog;
import unnamed.ActionOverlayDialogFactory;

public class ActionIconWidget extends LinearLayout {

    /** Contains the activity that this view is attached to */
    private androidx.fragment.app.FragmentActivity activity;
    /**
     * When true, recovery actions (permanent delete and recover) join the candidate list.
     */
    private boolean allowRecovery;
    /**
     * When true, Cancel OnePass joins the candidate list, and every icon is drawn in the large
     * style.
     */
    private boolean showCancelOnePass;
    /**
     * Taken from the content model in bind; when true, the only candidate is the unhide action.
     */
    private boolean obscureAdultContent;
    private ActionListModel actionListModel;
    private ProviderListener providerListener;
    private ContentViewModel contentModel;
    /**
     * Number of candidate actions that pass the display check. bind resets it to zero before
     * populateActions counts, and addActionView uses it to pick the icon size.
     */
    private int actionCount;

    public ActionIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cast needs the context to be an AppCompatActivity. Any other context throws
        // ClassCastException while the view is being inflated.
        activity = (androidx.appcompat.app.AppCompatActivity)context;
    }

    private void addActionView(final ActionType type) {
        // Tablets and ManageActivity use the large style only when there is at most one action;
        // other screens use it for up to three. For example, a phone with 3 actions gets large
        // icons, while a phone with 4 gets compact ones.
        boolean largeLayout = (isLargeLayout() && actionCount <= 1) ||
                (!isLargeLayout() && actionCount <= 3);
        ActionIconView aiv = new ActionIconView(activity, type, largeLayout || showCancelOnePass, contentModel);

        // The listener captures the type shown on the icon. For a walled-garden bookmark, that
        // type is BOOKMARK_THIS_MOVIE rather than GET_SHOW.
        aiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View viewIn) {
                performAction(type);
            }
        });

        addView(aiv);
    }

    /**
     * Opens a dialog for the given sub-action list. It passes the movie flag, the provider
     * listener and the parental lock state, all read from the bound content model.
     */
    private void showActionOverlay(ActionType type, ActionListModel actionModel) {
        ActionOverlayDialog d = ActionOverlayDialogFactory.create(
                type,
                actionModel,
                contentModel.isMovie(),
                providerListener,
                contentModel.getParentalControlContentLockState());

        // The listener is attached only when the host activity implements the overlay interface;
        // otherwise the dialog is shown with none.
        if (activity instanceof ActionOverlayDialog.ActionOverlayListener) {
            d.setActionOverlayListener((ActionOverlayDialog.ActionOverlayListener) activity);
        }

        // Show the action overlay.
        d.show(activity, activity.getSupportFragmentManager(), "ActionOverlayDialog");
    }

    private boolean isLargeLayout() {
        return (AndroidDeviceUtils.isTablet(getContext()) ||
                (activity instanceof ManageActivity));
    }

    private void performAction(ActionType type) {
        // Top-level lookup. BOOKMARK_THIS_MOVIE and CANCEL_ONEPASS do not use it, because their
        // icons come from the GET_SHOW and MODIFY sub-action lists.
        ContentAction action = actionListModel.getAction(type);
        ContentAction subAction;

        switch (type) {
            case DELETE_DOWNLOAD:
                action.executeAction();
                break;

            case RECOVER_RECORDING:
                action.executeAction();
                break;

            case PERMANENTLY_DELETE_RECORDING:
                action.executeAction();
                break;

            case DELETE:
                // If DELETE has no sub-actions, the tap does nothing. If its sub-actions may not
                // be displayed, DELETE_RECORDING is preferred over DELETE_BOOKMARK, and nothing
                // runs when neither exists.
                if (action.hasSubActions()) {
                    if (action.allowedToDisplaySubActions()) {
                        ActionListModel subActionListModel = action.getSubActionListModel();
                        showActionOverlay(type, subActionListModel);
                    } else {
                        // Execute the matching sub-action directly.
                        ActionListModel subActionListModel = action.getSubActionListModel();
                        if (subActionListModel.existsAction(ActionType.DELETE_RECORDING)) {
                            subAction = subActionListModel.getAction(ActionType.DELETE_RECORDING);
                        } else if (subActionListModel.existsAction(ActionType.DELETE_BOOKMARK)) {
                            subAction = subActionListModel.getAction(ActionType.DELETE_BOOKMARK);
                        } else {
                            subAction = null;
                        }

                        if (subAction != null) {
                            subAction.executeAction();
                        }
                    }
                }
                break;

            // NOTE: Intentional fall through so that both cases use the getShow/subActionListModel arrangement.
            case GET_SHOW:
            case MODIFY:
                // GET_SHOW and MODIFY always open the overlay with their sub-action list and never
                // run directly.
                ActionListModel actionModel = action.getSubActionListModel();
                showActionOverlay(type, actionModel);
                break;

            case BOOKMARK_THIS_MOVIE:
                // This icon stands in for GET_SHOW in populateActions, so the bookmark action is
                // fetched from GET_SHOW's sub-action list.
                ContentAction getShowMsgAction = actionListModel.getAction(ActionType.GET_SHOW);
                ActionListModel getShowMsgActionListModel = getShowMsgAction.getSubActionListModel();
                ContentAction subAction1 = getShowMsgActionListModel.getAction(type);

                if (subAction1 != null) {
                    subAction1.executeAction();
                }
                break;

            case WATCH_PREVIEW:
                if (action.hasSubActions()) {
                    if (action.allowedToDisplaySubActions()) {
                        ActionListModel subActionListModel = action.getSubActionListModel();
                        showActionOverlay(type, subActionListModel);
                    } else {
                        // Execute the matching sub-action directly.
                        subAction = null;

                        ActionListModel subActionListModel = action.getSubActionListModel();
                        // On-device preview is preferred over on-TV preview. Only an extended
                        // sub-action whose converted type is WATCH_PREVIEW does anything; any
                        // other sub-action is ignored or logged.
                        if (subActionListModel.existsAction(ActionType.WATCH_PREVIEW_ON_DEVICE)) {
                            subAction = subActionListModel.getAction(ActionType.WATCH_PREVIEW_ON_DEVICE);
                        } else if (subActionListModel.existsAction(ActionType.WATCH_PREVIEW_ON_TV)) {
                            subAction = subActionListModel.getAction(ActionType.WATCH_PREVIEW_ON_TV);
                        }

                        if (subAction != null) {
                            if (subAction.isExtendedAction()) {
                                ExtendedActionType eType = AppModels.getExtendedActionConverter().getExtendedType(subAction);
                                switch (eType) {
                                    case WATCH_PREVIEW: {
                                        ((AbstractNavigationActivity) activity).showInProgressDialog();
                                        WatchFromProviderAction wfpa = AppModels.getExtendedActionConverter().getWatchFromProviderAction(subAction);
                                        // The listener is set before executeAction so that it is
                                        // already in place while the provider action runs.
                                        wfpa.setProviderListener(providerListener);
                                        wfpa.executeAction();
                                        break;
                                    }
                                    default: {
                                        TivoLogger.error("ActionIconWidget", " Shouldn't be here");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case DOWNLOAD:
            case DOWNLOAD_MOVIE:
                // DOWNLOAD and DOWNLOAD_MOVIE are the only cases that check the top-level action
                // for null.
                if (action != null) {
                    action.executeAction();
                }
                break;

            case CANCEL_ONEPASS:
                // Cancel OnePass is a sub-action of MODIFY; this matches how populateActions finds
                // it when it is not a top-level action.
                ContentAction modifyMsgAction = actionListModel.getAction(ActionType.MODIFY);
                ActionListModel modifyMsgActionListModel = modifyMsgAction.getSubActionListModel();
                subAction1 = modifyMsgActionListModel.getAction(type);

                if (subAction1 != null) {
                    subAction1.executeAction();
                }
                break;
                
            case UNHIDE_ADULT_CONTENT:
                action.executeAction();
                break;
                
            default:
                TivoLogger.error("ActionIconWidget", " Shouldn't be here");
                break;
        }
    }

    private void populateActions() {
        // Clearing the children first means a repeated bind replaces the icons instead of adding
        // to them.
        removeAllViews();

        ArrayList<ActionType> actionList = new ArrayList<>();
        
        if(obscureAdultContent) {
            actionList.add(ActionType.UNHIDE_ADULT_CONTENT);
        }
        else {
            // The order of this list is the left-to-right order of the icons.
            actionList.add(ActionType.WATCH_PREVIEW);
            actionList.add(ActionType.GET_SHOW);
            actionList.add(ActionType.MODIFY);
            actionList.add(ActionType.DELETE);
            actionList.add(ActionType.DOWNLOAD);
            actionList.add(ActionType.DOWNLOAD_MOVIE);
            actionList.add(ActionType.DELETE_DOWNLOAD);

            if (allowRecovery) {
                actionList.add(ActionType.PERMANENTLY_DELETE_RECORDING);
                actionList.add(ActionType.RECOVER_RECORDING);
            }

            if (showCancelOnePass) {
                actionList.add(ActionType.CANCEL_ONEPASS);
            }
        }

        for(ActionType at : actionList) {
            // An action counts when it exists and either does not require sub-actions or has some.
            // For example, WATCH_PREVIEW with sub-actions plus DELETE without any gives a count of
            // 1. The CANCEL_ONEPASS fallback further down adds an icon without being counted here.
            if (actionListModel.existsAction(at) && (!ActionTypeUtils.requiresSubActions(at) || actionListModel.getAction(at).hasSubActions())) {
                actionCount++;
            }
        }

        ActionType actionType;

        for(ActionType at : actionList) {
            if (actionListModel.existsAction(at)) {
                if (!ActionTypeUtils.requiresSubActions(at) || actionListModel.getAction(at).hasSubActions()) {
                    actionType = at;
                    // For walled-garden VOD, when GET_SHOW may not display its sub-actions but
                    // offers a bookmark, the GET_SHOW icon becomes a bookmark icon.
                    if ((ActionType.GET_SHOW == actionType) &&
                        (contentModel != null) &&
                         (contentModel.getContentViewModelType() == ContentViewModelType.WALLED_GARDEN_VOD)) {
                        // For walled-garden VOD, show the bookmark sub-action instead of Get Show
                        // when Get Show can't display its sub-actions and offers a bookmark.
                        ContentAction action = actionListModel.getAction(ActionType.GET_SHOW);
                        if (!action.allowedToDisplaySubActions()) {
                            ActionListModel getShowMsgActionListModel = action.getSubActionListModel();
                            if (getShowMsgActionListModel.existsAction(ActionType.BOOKMARK_THIS_MOVIE)) {
                                actionType = ActionType.BOOKMARK_THIS_MOVIE;
                            }
                        }
                    }
                    addActionView(actionType);
                }
            }
            else {
                // Cancel OnePass that is absent from the top level is still shown when MODIFY has
                // sub-actions and one of them is CANCEL_ONEPASS.
                if (at == ActionType.CANCEL_ONEPASS) {
                    ContentAction modifyMsgAction = actionListModel.getAction(ActionType.MODIFY);
                    if (modifyMsgAction != null) {
                        if (modifyMsgAction.hasSubActions()) {
                            ActionListModel modifyMsgActionListModel = modifyMsgAction.getSubActionListModel();
                            if (modifyMsgActionListModel.existsAction(at)) {
                                addActionView(at);
                            }
                        }
                    }
                }
            }
        }
    }

    public void bind(final ContentViewModel contentModel, boolean allowRecovery, boolean showCancelOnepass, ProviderListener providerListener) {
        actionCount = 0;

        this.contentModel = contentModel;
        // contentModel is dereferenced right away, so a null content model throws here.
        this.actionListModel = contentModel.getActionListModel();
        this.providerListener = providerListener;
        this.allowRecovery = allowRecovery;
        this.showCancelOnePass = showCancelOnepass;
        this.obscureAdultContent = contentModel.shouldObscureAdultContent();

        populateActions();

        // If there is nothing to show, don't show anything
        if (getChildCount() <= 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
