package com.torvatro.uimodels.stream;

import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.AppModels;

import unnamed.DeviceManagementModelImpl;
import unnamed.FeatureFlags;

/**
 * Registration of this device for IP-TV streaming. The page is the registration address saved
 * from the authentication configuration ("deviceRegistrationUrl"), else the account's device
 * management page, where devices are registered too. The settings offer the registration when
 * IP-TV streaming is supported and there is a page to open.
 */
public class DeviceRegistrationModelImpl implements DeviceRegistrationModel
{
    public DeviceRegistrationModelImpl()
    {
    }

    @Override
    public boolean showStreamingDeviceRegistration()
    {
        if (!FeatureFlags.getBool(RuntimeValueEnum.IP_TV_STREAMING_SUPPORTED, null, null))
        {
            return false;
        }
        String url = this.getDeviceRegistrationUrl();
        return url != null && url.length() != 0;
    }

    @Override
    public String getDeviceRegistrationUrl()
    {
        PreferenceStore prefs = AppModels.getSharedPreferences();
        String url = prefs == null ? null : prefs.getString("deviceRegistrationUrl", null);
        if (url == null || url.length() == 0)
        {
            url = new DeviceManagementModelImpl().getDeviceManagementURL();
        }
        return url;
    }
}
