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
