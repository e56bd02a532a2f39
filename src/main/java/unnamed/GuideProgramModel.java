package unnamed;

/**
 * An offer in a channel's schedule list; the first offer of a day carries that day's date for
 * the date header above it (milliseconds).
 */
public interface GuideProgramModel extends GuideOfferModel
{
    boolean hasDisplayHeaderDate();

    double getDisplayHeaderDate();
}
