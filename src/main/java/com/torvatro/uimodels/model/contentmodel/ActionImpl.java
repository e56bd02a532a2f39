package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shim.stream.StreamErrorEnum;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
 * Base of the executable actions. Holds the action type, the enabled state (enabled from the
 * start unless the caller sets it itself), the listener told of execution results and the
 * listener for UI requests. Subclasses implement executeAction.
 */
public class ActionImpl extends HxObject implements ContentAction
{
    public ActionType mActionType;
    public boolean mEnabled;
    public PostExecuteActionListener mPostExecuteAction;
    public ActionListener mActionListener;

    public ActionImpl(ActionType actionType, boolean callerWillSetEnabledState, PostExecuteActionListener postExecuteAction, ActionListener actionListener)
    {
        __hx_ctor_com_torvatro_uimodels_model_contentmodel_ActionImpl(this, actionType, callerWillSetEnabledState, postExecuteAction, actionListener);
    }

    public ActionImpl(EmptyObject empty)
    {
        super(empty);
    }

    /**
     * With callerWillSetEnabledState the action starts disabled and the subclass enables it once
     * it knows; otherwise it starts enabled.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_contentmodel_ActionImpl(ActionImpl self, ActionType actionType, boolean callerWillSetEnabledState, PostExecuteActionListener postExecuteAction, ActionListener actionListener)
    {
        self.mActionType = actionType;
        self.mEnabled = !callerWillSetEnabledState;
        self.mPostExecuteAction = postExecuteAction;
        self.mActionListener = actionListener;
    }

    @Override
    public ActionType getActionType()
    {
        return this.mActionType;
    }

    @Override
    public boolean isEnabled()
    {
        return this.mEnabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.mEnabled = enabled;
    }

    /** The base action only reports that it ran. */
    @Override
    public void executeAction()
    {
        if (this.mPostExecuteAction != null)
        {
            this.mPostExecuteAction.actionStarted(this.mActionType);
            this.mPostExecuteAction.actionPassed(this.mActionType);
        }
    }

    /**
     * Plays the content on this device. The base runs executeAction when enabled (or when the
     * enabled check is skipped); watch actions replace it.
     */
    public void executeWatchOnDeviceAction(boolean checkEnabled)
    {
        if (!checkEnabled || this.mEnabled)
        {
            this.executeAction();
        }
    }

    /** Plays the content on this device now; the base runs executeAction. */
    public void executeWatchOnDeviceActionInternal()
    {
        this.executeAction();
    }

    /** Casts the content now; the base action cannot cast. */
    public void executeWatchOnChromeCastDeviceActionInternal()
    {
    }

    /** Why the action is disabled; NONE for the base action. */
    public StreamErrorEnum getDisabledReason()
    {
        return StreamErrorEnum.NONE;
    }

    @Override
    public boolean hasSubActions()
    {
        return false;
    }

    @Override
    public boolean allowedToDisplaySubActions()
    {
        return this.hasSubActions() && this.mEnabled;
    }

    @Override
    public ActionListModel getSubActionListModel()
    {
        return null;
    }

    @Override
    public boolean isExtendedAction()
    {
        return false;
    }
}
