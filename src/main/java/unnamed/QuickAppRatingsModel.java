package unnamed;

/**
 * Decides when to ask the user for a quick app rating, as the model factory hands it out.
 */
public interface QuickAppRatingsModel
{
}
