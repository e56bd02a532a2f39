package unnamed;

/**
 * Told how a channel search goes: the results changed, the search completed, or it failed.
 */
public interface ChannelSearchModelListener
{
    void onDataChanged();

    void onSearchCompleted();

    void onChannelSearchError();
}
