package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Id;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;
import com.torvatro.uimodels.model.scheduling.SubscribeOptionModel;

/**
 * Creates a OnePass (season pass) for the content's collection on the current device: running it
 * hands the OnePass options to the screen's scheduling flow, which shows them; committing them
 * subscribes.
 */
public class CreateOnePassAction extends ActionImpl
{
    private final AbstractContentViewModelImpl mContent;
    private final Id mCollectionId;

    public CreateOnePassAction(AbstractContentViewModelImpl content, Id collectionId)
    {
        super(ActionType.CREATE_ONEPASS, false, null, null);
        this.mContent = content;
        this.mCollectionId = collectionId;
    }

    @Override
    public void executeAction()
    {
        SchedulingModel scheduling = this.mContent.getSchedulingModel();
        String title = this.mContent.getTitle() == null ? null : this.mContent.getTitle().getTitle();
        scheduling.showOptions(new SubscribeOptionModel(this.mCollectionId, title, OnePassLookup.bodyId(), scheduling));
        super.executeAction();
    }
}
