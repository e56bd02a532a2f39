package com.torvatro.uimodels.model.channel;

import java.io.Serializable;

/**
 * A channel number as the first versions stored it in the preferences (key
 * "InitialChannelPrefV1"): a serialised object holding the number as text. Read only to migrate
 * it to the newer string preference.
 */
public class ChannelNumberSerialized implements Serializable {

    private static final long serialVersionUID = 1L;

    public String mChannelNumberString;

    public ChannelNumberSerialized(String channelNumberString) {
        this.mChannelNumberString = channelNumberString;
    }
}
