package unnamed;

/**
 * Provides the root of a browse tree (e.g. the VOD browse root) for which the model factory
 * builds the browse list model.
 */
public interface BrowseRootProvider
{
}
