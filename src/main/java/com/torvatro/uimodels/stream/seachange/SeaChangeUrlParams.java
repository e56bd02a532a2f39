package com.torvatro.uimodels.stream.seachange;

/**
 * The parameters of a SeaChange deep link that asks to play an asset: the asset id, the
 * provider id and where to start (seconds).
 */
public class SeaChangeUrlParams {
    public final String assetId;
    public final String providerId;
    public final double startPosition;

    public SeaChangeUrlParams(String assetId, String providerId, double startPosition) {
        this.assetId = assetId;
        this.providerId = providerId;
        this.startPosition = startPosition;
    }

    @Override
    public String toString() {
        return "SeaChangeUrlParams{asset=" + this.assetId + ", provider=" + this.providerId + ", start=" + this.startPosition + "}";
    }
}
