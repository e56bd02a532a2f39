package com.torvatro.exoplayer.library;

import android.content.Context;

import java.util.UUID;

/**
 * Content protected by the streaming device's own encryption: the white-box key of the session
 * and this device's id. No licence server is involved.
 */
public class TivoCryptDrmInfo extends DrmInfo {
    private final Context mContext;
    private final String mWbKey;
    private final String mDeviceUid;

    public TivoCryptDrmInfo(Context context, String wbKey, String deviceUid) {
        super(null, null, false);
        this.mContext = context;
        this.mWbKey = wbKey;
        this.mDeviceUid = deviceUid;
    }

    public String getWbKey() {
        return this.mWbKey;
    }

    public String getDeviceUid() {
        return this.mDeviceUid;
    }

    public Context getContext() {
        return this.mContext;
    }

    @Override
    public UUID getSchemeUuid() {
        return null;
    }
}
