package com.torvatro.uimodels.model.contentmodel;

/**
 * "Modify": the menu of the changes to a content's OnePass (its options, cancelling it).
 */
public class ModifyAction extends MenuAction
{
    public ModifyAction(final AbstractContentViewModelImpl content, final OnePassLookup onePass)
    {
        super(ActionType.MODIFY);
        // The OnePass's options, shown for the user to change and commit.
        this.mSubActions.addAction(ActionType.MODIFY, new ActionImpl(ActionType.MODIFY, false, null, null)
        {
            @Override
            public void executeAction()
            {
                content.getSchedulingModel().showOptions(onePass.createOptionModel(content.getSchedulingModel()));
                super.executeAction();
            }
        });
        this.mSubActions.addAction(ActionType.CANCEL_ONEPASS, new ActionImpl(ActionType.CANCEL_ONEPASS, false, null, null)
        {
            @Override
            public void executeAction()
            {
                onePass.cancel(content.getSchedulingModel());
                super.executeAction();
            }
        });
    }
}
