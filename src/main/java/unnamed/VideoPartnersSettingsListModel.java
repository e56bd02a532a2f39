package unnamed;

import com.torvatro.uimodels.model.ListModel;

/**
 * The list of video partners in the settings, each of which the user may exclude.
 */
public interface VideoPartnersSettingsListModel extends ListModel
{
    /** The item at the position; with fetchIfMissing an item not loaded yet is asked for. */
    VideoPartnerSettingsListItem getVideoPartnersSettingsListItem(int position, boolean fetchIfMissing);
}
