package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shim.stream.StreamErrorEnum;

import haxe.lang.Function;

/**
 * Core-thread task run when the cellular streaming setting changed: the watch action is enabled
 * again exactly when it has no reason to be disabled any more.
 */
public class UpdateCellularToEnableStateTask extends Function
{
    public ActionImpl action;

    public UpdateCellularToEnableStateTask(ActionImpl action)
    {
        super(0, 0);
        this.action = action;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        this.action.setEnabled(this.action.getDisabledReason() == StreamErrorEnum.NONE);
        return null;
    }
}
