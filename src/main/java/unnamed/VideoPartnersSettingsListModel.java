package unnamed;

/**
 * The list of video partners in the settings, each of which the user may exclude.
 */
public interface VideoPartnersSettingsListModel
{
    /** The item at the position; with fetchIfMissing an item not loaded yet is asked for. */
    VideoPartnerSettingsListItem getVideoPartnersSettingsListItem(int position, boolean fetchIfMissing);
}
