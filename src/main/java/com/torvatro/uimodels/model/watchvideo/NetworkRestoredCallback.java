package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Starts live TV again once the network is back, with the arguments of the request that found no
 * network (the channel number and guide service id in the holders that request filled in).
 */
public class NetworkRestoredCallback extends Function {
    private final String stbChannelIdString;
    private final String[] guideServiceId;
    private final com.torvatro.uimodels.net.NetworkConnectionManager networkManager;
    private final String[] channelNumber;
    private final VideoPlayerModelImpl owner;

    public NetworkRestoredCallback(String stbChannelIdString, String[] guideServiceId, com.torvatro.uimodels.net.NetworkConnectionManager networkManager, String[] channelNumber, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.stbChannelIdString = stbChannelIdString;
        this.guideServiceId = guideServiceId;
        this.networkManager = networkManager;
        this.channelNumber = channelNumber;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        if (this.networkManager == null || this.networkManager.checkConnection()) {
            this.owner.removeNetworkStateMonitor();
            this.owner.playLiveTvInternal(this.owner.mPlayResultListener, this.channelNumber[0], this.guideServiceId[0], this.stbChannelIdString);
        }
        return null;
    }
}
