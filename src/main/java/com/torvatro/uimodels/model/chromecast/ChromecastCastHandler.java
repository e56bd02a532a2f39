/*
 * Contract a casting host implements so casting code can query connection state, enablement,
 * access token, getMobileTSN value, locale and device type. It also receives cast connect and
 * disconnect notifications and the model lifecycle callbacks inherited from ModelListener2.
 */
package com.torvatro.uimodels.model.chromecast;

import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.IHxObject;

public interface ChromecastCastHandler extends IHxObject, ModelListener2 {
    public boolean isChromeCastDeviceConnected();

    public String getAccessToken();

    public String getMobileTSN();

    public String getLocale();

    public String getDeviceType();

    public boolean isChromeCastEnabled();

    public void onCastConnected();

    public void onCastDisconnected();
    
    @Override
    public void onModelStarted(boolean setCurrent);

    @Override
    public void onModelReady();
    
    @Override
    public void onModelError(ModelError error);
}
