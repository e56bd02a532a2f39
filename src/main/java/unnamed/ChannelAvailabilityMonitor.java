package unnamed;

import com.torvatro.core.trio.TrioError;
import com.torvatro.uimodels.model.channel.ChannelModelListener;

import haxe.lang.Function;

/**
 * Watches a channel model for the player model: calls onAvailable when the channel list (or a
 * channel's status) changes or the model is ready, onUnavailable when the channel search failed.
 * Either function may be null.
 */
public class ChannelAvailabilityMonitor implements ChannelModelListener {
    private final Function mOnAvailable;
    private final Function mOnUnavailable;

    public ChannelAvailabilityMonitor(Function onAvailable, Function onUnavailable) {
        this.mOnAvailable = onAvailable;
        this.mOnUnavailable = onUnavailable;
    }

    private void available() {
        if (this.mOnAvailable != null) {
            this.mOnAvailable.__hx_invoke0_o();
        }
    }

    @Override
    public void onAllChannelsChanged() {
        this.available();
    }

    @Override
    public void onFilteredChannelsChanged() {
        this.available();
    }

    @Override
    public void onChannelModelReadyForSearch() {
        this.available();
    }

    @Override
    public void onChannelSearchFailed(TrioError error) {
        if (this.mOnUnavailable != null) {
            this.mOnUnavailable.__hx_invoke0_o();
        }
    }
}
