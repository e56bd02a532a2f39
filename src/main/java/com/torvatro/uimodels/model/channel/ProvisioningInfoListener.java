package com.torvatro.uimodels.model.channel;

import com.torvatro.uimodels.model.ProvisioningInfoModel;

import haxe.lang.Function;

/**
 * Ready callback on the provisioning info model: once the provisioning data is there, the
 * station model checks its streamable stations against it and stops listening.
 */
public class ProvisioningInfoListener extends Function
{
    public ProvisioningInfoModel provInfo;
    public StationModelImpl model;

    public ProvisioningInfoListener(ProvisioningInfoModel provInfo, StationModelImpl model)
    {
        super(0, 0);
        this.provInfo = provInfo;
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.model.mProvInfoDelegate != null)
        {
            this.provInfo.removeListener(this.model.mProvInfoDelegate);
            this.model.mProvInfoDelegate = null;
        }
        this.model.validateStationProvisioning(this.provInfo);
        return null;
    }
}
