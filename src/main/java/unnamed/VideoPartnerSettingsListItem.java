package unnamed;

/**
 * One video partner in the settings list: its name and whether the user excluded it.
 */
public interface VideoPartnerSettingsListItem
{
    String getDisplayName();

    boolean isPartnerUserExcluded();

    void setPartnerExclusion(boolean excluded);
}
