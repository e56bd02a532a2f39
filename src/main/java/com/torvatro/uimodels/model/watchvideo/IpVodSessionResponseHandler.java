package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Listens to both signals of the IP VOD asset search; the model reads the answer (or error) from the query.
 */
public class IpVodSessionResponseHandler extends Function {
    private final boolean reuse;
    private final boolean preferPrimary;
    private final String assetId;
    private final VideoPlayerModelImpl owner;

    public IpVodSessionResponseHandler(boolean reuse, boolean preferPrimary, String assetId, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.reuse = reuse;
        this.preferPrimary = preferPrimary;
        this.assetId = assetId;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.handleIpVodOfferSearchResponse(this.assetId, this.reuse, this.preferPrimary);
        return null;
    }
}
