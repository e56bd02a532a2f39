package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Offer;
import com.torvatro.uimodels.model.ModelChangeListener;
import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * Content view model of a guide program at full detail (the info pane). When given a change
 * listener (the row item), it is told whenever this model changes.
 */
public class FullContentViewModel extends AbstractContentViewModelImpl
{
    public ModelChangeListener mChangeListener;

    public FullContentViewModel(Offer offer, ChannelItem channel, ModelChangeListener changeListener)
    {
        super(offer, channel, ContentViewModelType.CONTENT);
        this.mChangeListener = changeListener;
    }

    /**
     * A series collection (not a movie) can be got as a OnePass: Get show offers Create OnePass
     * once the offer names its collection.
     */
    @Override
    public ActionListModel getActionListModel()
    {
        Object collectionId = this.mOffer == null ? null
                : this.mOffer.mFields.get(com.torvatro.core.trio.TrioSchema.get().fieldForName("collectionId").id);
        if (collectionId != null && !isMovie() && !this.mActionListModel.existsAction(ActionType.GET_SHOW))
        {
            GetShowAction getShow = new GetShowAction();
            getShow.mSubActions.addAction(ActionType.CREATE_ONEPASS, new CreateOnePassAction(this, new com.torvatro.core.trio.Id(String.valueOf(collectionId))));
            this.mActionListModel.addAction(ActionType.GET_SHOW, getShow);
        }
        return this.mActionListModel;
    }

    @Override
    public void refresh()
    {
        super.refresh();
        if (this.mChangeListener != null)
        {
            this.mChangeListener.onModelChanged();
        }
    }

    @Override
    public void destroy()
    {
        super.destroy();
        this.mChangeListener = null;
    }
}
