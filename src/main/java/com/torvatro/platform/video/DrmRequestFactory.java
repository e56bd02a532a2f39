package com.torvatro.platform.video;

import haxe.lang.ParamEnum;

/**
 * The DRM licence request of a play request: the DRM system with its licence server URL
 * (params[0]) and extra request headers (params[1], may be null).
 */
public class DrmRequestFactory extends ParamEnum {
    private static final String[] TAGS = {"Widevine", "FairPlay", "Verimatrix"};

    private DrmRequestFactory(int index, Object[] params) {
        super(index, params);
    }

    public static DrmRequestFactory createWidevine(String serverUrl, Object headers) {
        return new DrmRequestFactory(0, new Object[]{serverUrl, headers});
    }

    public static DrmRequestFactory createFairPlay(String serverUrl, Object headers) {
        return new DrmRequestFactory(1, new Object[]{serverUrl, headers});
    }

    public static DrmRequestFactory createVerimatrix(String serverUrl, Object headers) {
        return new DrmRequestFactory(2, new Object[]{serverUrl, headers});
    }

    public String getServerUrl() {
        return (String) this.params[0];
    }

    public Object getHeaders() {
        return this.params[1];
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}
