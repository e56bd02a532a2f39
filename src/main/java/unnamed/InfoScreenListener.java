package unnamed;

/**
 * The info screen as its model tells it how the content lookup ended: found and ready, not
 * found, or no info available.
 */
public interface InfoScreenListener
{
    void onInfoReady();

    void onContentNotFound();

    void onInfoNotAvailable();
}
