package com.torvatro.exoplayer.library;

import java.util.UUID;

/**
 * Verimatrix (VCAS) content: the VCAS server, this device's id and where the VCAS client keeps its
 * files. The platform DRM framework does not handle VCAS; its client library does.
 */
public class VcasDrmInfo extends DrmInfo {
    private final String mDeviceUid;
    private final String mStoragePath;

    public VcasDrmInfo(String serverUrl, String deviceUid, String storagePath, boolean multiSession) {
        super(serverUrl, null, multiSession);
        this.mDeviceUid = deviceUid;
        this.mStoragePath = storagePath;
    }

    public String getDeviceUid() {
        return this.mDeviceUid;
    }

    public String getStoragePath() {
        return this.mStoragePath;
    }

    @Override
    public UUID getSchemeUuid() {
        return null;
    }
}
