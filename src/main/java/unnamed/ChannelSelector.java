/*
 * Callback contract for choosing a channel given its ChannelItem, with no result.
 */
package unnamed;

import com.torvatro.uimodels.model.channel.ChannelItem;

import haxe.lang.IHxObject;

public interface ChannelSelector extends IHxObject {
    void selectChannel(ChannelItem channelItem);
}
