package unnamed;

import com.torvatro.uimodels.model.explore.ExploreModel;

/**
 * The info screen's model: looks up the content the screen was opened for and tells the screen
 * (an InfoScreenListener) when it is ready; then its explore model gives the content's view
 * model.
 */
public interface InfoModel
{
    /** The content's explore model, null until the info is ready. */
    ExploreModel getExploreModel();

    /** Stops telling the screen. */
    void removeListener();

    void destroy();
}
