package com.torvatro.uimodels.model.businessrules;

/**
 * Told when the business rules that gate streaming change: the location of the device (from its
 * WAN IP address), or the in-home grace period.
 */
public interface BusinessRuleHandler {
    void onLocationInfoChanged(WanIpLocation previousWanIpLocation, WanIpLocation currentWanIpLocation, WanIpLocation newWanIpLocation);

    void onInHomeGracePeriodInfoChanged(WanIpLocationGracePeriodState state, WanIpLocation wanIpLocation);
}
