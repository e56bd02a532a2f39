package unnamed;

/**
 * The guide screen as its channel panes tell it about channels: the filter model changed, a
 * chosen channel is not available, or the panes need a refresh.
 */
public interface ChannelFilterListener
{
    void onFilterModelChanged(ChannelFilterSource filterModel);

    void showChannelUnavailable();

    void onRefreshRequested();
}
