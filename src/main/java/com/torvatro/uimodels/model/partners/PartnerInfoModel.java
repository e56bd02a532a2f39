package com.torvatro.uimodels.model.partners;

import com.torvatro.core.trio.PartnerInfo;

/**
 * A video partner (provider) of the service: its partner info object and its logo.
 */
public interface PartnerInfoModel
{
    PartnerInfo getPartnerInfo();

    /** URL of the partner's logo at the size given (pixels); dark for a dark background. */
    String getSourceLogoUrl(int width, int height, boolean dark);
}
