package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.uimodels.model.scheduling.RecordOptionModel;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;

/**
 * Records the content's showing (its offer) on the current device: running it hands the
 * recording options to the screen's scheduling flow, which shows them; committing them records.
 */
public class RecordAction extends ActionImpl
{
    private final AbstractContentViewModelImpl mContent;

    public RecordAction(AbstractContentViewModelImpl content)
    {
        super(ActionType.RECORD, false, null, null);
        this.mContent = content;
    }

    @Override
    public void executeAction()
    {
        SchedulingModel scheduling = this.mContent.getSchedulingModel();
        scheduling.showOptions(new RecordOptionModel(this.mContent.mOffer, OnePassLookup.bodyId(), scheduling));
        super.executeAction();
    }
}
