package com.torvatro.uimodels.model.partners;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;

/**
 * Looks up video partner info.
 */
public final class PartnerInfoUtils
{
    private PartnerInfoUtils()
    {
    }

    /**
     * The partner info of the partner offering the offer (its partner id), as the current
     * device knows it. Without a device or a known partner an empty partner info is returned,
     * so callers reading a field get null.
     */
    public static TrioObject getPartnerInfoByOffer(Offer offer)
    {
        Id partnerId = (offer == null) ? null : offer.getPartnerIdOrDefault(null);
        Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
        PartnerInfoModel model = (device == null || partnerId == null) ? null : device.getPartnerInfo(partnerId, null);
        TrioObject info = (model == null) ? null : model.getPartnerInfo();
        return (info != null) ? info : new com.torvatro.core.trio.PartnerInfo();
    }
}
