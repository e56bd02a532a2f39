package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Id;
import com.torvatro.uimodels.model.Device2;

/**
 * Provider of a content by partner id, on the given device.
 */
public class ProviderInfoModelImpl implements ProviderInfoModel
{
    public final Id mPartnerId;
    public final Object mOffer;
    public final Device2 mDevice;

    public ProviderInfoModelImpl(Id partnerId, Object offer, Device2 device)
    {
        this.mPartnerId = partnerId;
        this.mOffer = offer;
        this.mDevice = device;
    }
}
