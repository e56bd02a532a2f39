/*
 * Settings list of video partners backed by a VideoPartnersModelImpl. Starting it loads the
 * partners and exclusions first, and only then runs the base list start with the partner count.
 * Each row wraps the partner at its position and reads and writes that partner's exclusion through
 * the shared model.
 */
package com.torvatro.uimodels.model.partners;

import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.ListModelBaseImpl;

import unnamed.VideoPartnerSettingsListItem;
import unnamed.VideoPartnersSettingsListModel;

/**
 * The settings' list of the device's video partners (VideoPartnersModelImpl), each of which the
 * user may leave out; starting the list loads the partners from the service.
 */
public class VideoPartnersSettingsListModelImpl extends ListModelBaseImpl implements VideoPartnersSettingsListModel
{
    /**
     * Field read as each row's display name.
     */
    private static final int FIELD_NAME = 156;

    private final VideoPartnersModelImpl mPartners;

    public VideoPartnersSettingsListModelImpl(VideoPartnersModelImpl partners)
    {
        super();
        this.mPartners = partners;
    }

    @Override
    public void start()
    {
        // super.start() waits until both service answers are in, and mDefaultCount is set from the
        // loaded partner count before it runs.
        this.mPartners.load(() -> {
            this.mDefaultCount = this.mPartners.getCount();
            super.start();
        });
    }

    @Override
    public VideoPartnerSettingsListItem getVideoPartnersSettingsListItem(int position, boolean fetchIfMissing)
    {
        // A position outside the loaded list gives no item.
        final TrioObject partner = this.mPartners.getPartner(position);
        if (partner == null)
        {
            return null;
        }
        return new VideoPartnerSettingsListItem()
        {
            @Override
            public String getDisplayName()
            {
                // String.valueOf turns a missing name into the text "null".
                return String.valueOf(partner.getField(FIELD_NAME));
            }

            @Override
            public boolean isPartnerUserExcluded()
            {
                // Asked of the model on each call, so a change made through setPartnerExclusion
                // shows at once.
                return mPartners.isExcluded(partner);
            }

            @Override
            public void setPartnerExclusion(boolean excluded)
            {
                mPartners.setExcluded(partner, excluded);
            }
        };
    }
}
