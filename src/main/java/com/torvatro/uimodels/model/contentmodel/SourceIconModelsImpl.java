package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;

import haxe.root.Array;

/**
 * Source icons of a content: whether it is on linear channels and on demand, the HD and SD
 * offers with the station of each.
 */
public class SourceIconModelsImpl implements SourceIconModels
{
    public final boolean mHasLinear;
    public final boolean mHasOnDemand;
    public final Object mPartners;
    public final Array<Offer> mHdOffers;
    public final Id mHdStationId;
    public final Array<Offer> mSdOffers;
    public final Id mSdStationId;

    public SourceIconModelsImpl(boolean hasLinear, boolean hasOnDemand, Object partners, Array<Offer> hdOffers, Id hdStationId, Array<Offer> sdOffers, Id sdStationId)
    {
        this.mHasLinear = hasLinear;
        this.mHasOnDemand = hasOnDemand;
        this.mPartners = partners;
        this.mHdOffers = hdOffers;
        this.mHdStationId = hdStationId;
        this.mSdOffers = sdOffers;
        this.mSdStationId = sdStationId;
    }
}
