/*
 * Reacts to reconnect state changes for FeatureAvailabilityModelImpl. On CONNECTED it tears down
 * the third-party server and reconnect models, then either runs the service connection gatekeeper
 * check or directly notifies that the Mind is available, depending on a runtime feature flag. Any
 * other state refreshes feature availability unless a third-party server reconnect model is still
 * present.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.net.NetworkReconnectState;

import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Std;

import unnamed.FeatureFlags;

public class NetworkReconnectStateHandler extends Function
{
    public NetworkReconnectStateHandler(FeatureAvailabilityModelImpl featureAvailabilityModel)
    {
        super(1, 0);

        this.featureAvailabilityModel = featureAvailabilityModel;
    }

    @Override
    public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object state)
    {
        // The state is read from the double slot when the Object slot is Runtime.undefined.
        NetworkReconnectState networkReconnectState = (state == haxe.lang.Runtime.undefined) ? (NetworkReconnectState) (java.lang.Object)__fn_float1 : (NetworkReconnectState) state;

        haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new java.lang.Object[]{LogLevel.INFO, "FeatureAvailabilityModel", "received Mind reconnect model state: " + Std.string(networkReconnectState)}));

        if (networkReconnectState == NetworkReconnectState.CONNECTED)
        {
            // Both reconnect-related models are destroyed before either the gatekeeper or the
            // availability notification runs.
            this.featureAvailabilityModel.destroyThirdPartyServerModel();
            this.featureAvailabilityModel.destroyNetworkReconnectModel();

            if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null))
            {
                // The stored listener delegate is registered before start(), so it is attached by
                // the time the gatekeeper check begins.
                this.featureAvailabilityModel.getServiceConnectionGatekeeper().addGatekeeperCheckListener(this.featureAvailabilityModel.mGatekeeperCheckListenerDelegate);
                this.featureAvailabilityModel.getServiceConnectionGatekeeper().start();
            }
            else
            {
                this.featureAvailabilityModel.notifyMindAvailable();
            }
        }
        else
        {
            // While a third-party server reconnect model exists, non-connected states return early
            // without recomputing feature availability.
            if (this.featureAvailabilityModel.mThirdPartyServerNetworkReconnectModel != null)
            {
                return null;
            }

            this.featureAvailabilityModel.updateFeatureAvailability();
        }

        return null;
    }

    public FeatureAvailabilityModelImpl featureAvailabilityModel;
}
