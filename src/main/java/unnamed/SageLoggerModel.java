package unnamed;

/**
 * The analytics (Sage) event logger model, as the model factory hands it out.
 */
public interface SageLoggerModel
{
}
