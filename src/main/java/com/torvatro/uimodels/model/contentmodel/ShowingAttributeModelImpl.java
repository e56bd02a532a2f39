package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Offer;

/**
 * Showing attributes read from an offer (and optionally a recording and channel).
 */
public class ShowingAttributeModelImpl implements ShowingAttributeModel
{
    public final Offer mOffer;
    public final Object mRecording;
    public final Object mChannel;

    public ShowingAttributeModelImpl(Offer offer, Object recording, Object channel)
    {
        this.mOffer = offer;
        this.mRecording = recording;
        this.mChannel = channel;
    }
}
