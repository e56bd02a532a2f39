package com.torvatro.uimodels.common;

import com.torvatro.core.trio.MindAvailability;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.logger.EventLogger2;
import com.torvatro.shared.common.FeatureAvailabilityModel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.net.NetworkConnectionManager2;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.HxObject;

import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.QuerySignals;
import unnamed.ServiceConnectionGatekeeper;

/**
 * Whether the service (the "Mind") can be used from this device, and why not: the network, the
 * service connection gatekeeper, a lost service connection. Every change of the availability is
 * announced on the feature availability change signal (with the new MindAvailability).
 * Reconnect attempts are spaced by determineWhenToConnect.
 */
public class FeatureAvailabilityModelImpl extends HxObject implements FeatureAvailabilityModel
{
    public static final String TAG = "FeatureAvailabilityModel";

    /** First and longest reconnect delays (ms) while the user is active, and while not. */
    private static final int ACTIVE_FIRST_DELAY = 5000;
    private static final int ACTIVE_MAX_DELAY = 60000;
    private static final int IDLE_FIRST_DELAY = 30000;
    private static final int IDLE_MAX_DELAY = 600000;

    public MindAvailability mMindAvailability = MindAvailability.UNAVAILABLE;
    public String mMindDisconnectedReason;
    public boolean mHasThirdPartyService;
    public boolean mServiceConnectionLost;
    public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
    /** Reconnect models while the network or a third-party server is being retried. */
    public Object mNetworkReconnectModel;
    public Object mThirdPartyServerNetworkReconnectModel;
    public QuerySignals mFeatureAvailabilityChangeSignal;
    private MindAvailability mAnnouncedAvailability;

    public FeatureAvailabilityModelImpl()
    {
        this.mFeatureAvailabilityChangeSignal = new QuerySignals(this, null);
        this.mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
        this.mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new Closure(this, "notifyMindAvailable");
        this.mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new Closure(this, "onGatekeeperDeniedConnection");
        this.mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new Closure(this, "updateFeatureAvailability");
    }

    @Override
    public QuerySignals get_featureAvailabilityChangeSignal()
    {
        return this.mFeatureAvailabilityChangeSignal;
    }

    public NetworkConnectionManager2 getConnectionManager()
    {
        return AppModels.getNetworkConnectionManager();
    }

    public ServiceConnectionGatekeeper getServiceConnectionGatekeeper()
    {
        return CoreImpl.getInstanceInternal().getServiceConnectionGatekeeper();
    }

    /** The service answered (or the gatekeeper let us connect): it is available again. */
    public void notifyMindAvailable()
    {
        this.removeGatekeeperListener();
        this.mServiceConnectionLost = false;
        this.mMindDisconnectedReason = null;
        this.mMindAvailability = MindAvailability.AVAILABLE;
        this.updateFeatureAvailability();
    }

    /** The gatekeeper refused the service connection for now. */
    public void onGatekeeperDeniedConnection()
    {
        this.removeGatekeeperListener();
        this.mMindAvailability = MindAvailability.NETWORK_DISCONNECTED;
        this.mMindDisconnectedReason = "gatekeeperDeniedConnection";
        this.updateFeatureAvailability();
    }

    /**
     * Works out the availability from the network and the service connection and announces it
     * when it changed.
     */
    public void updateFeatureAvailability()
    {
        NetworkConnectionManager2 connection = this.getConnectionManager();
        if (connection != null && !connection.checkConnection())
        {
            this.mMindAvailability = MindAvailability.NETWORK_DISCONNECTED;
            this.mMindDisconnectedReason = "networkDisconnected";
        }
        else if (this.mServiceConnectionLost && this.mMindAvailability == MindAvailability.AVAILABLE)
        {
            this.mMindAvailability = MindAvailability.UNAVAILABLE;
            this.mMindDisconnectedReason = "serviceConnectionLost";
        }
        if (this.mMindAvailability != this.mAnnouncedAvailability)
        {
            this.mAnnouncedAvailability = this.mMindAvailability;
            LogProvider.get().log(LogLevel.INFO, TAG, "Mind availability " + this.mMindAvailability
                    + (this.mMindDisconnectedReason == null ? "" : " (" + this.mMindDisconnectedReason + ")"));
            this.mFeatureAvailabilityChangeSignal.dispatch(this.mMindAvailability);
        }
    }

    /** A lost service connection also ends any third-party service use. */
    public void updateThirdPartyServiceState()
    {
        if (this.mServiceConnectionLost)
        {
            this.mHasThirdPartyService = false;
        }
    }

    public void removeGatekeeperListener()
    {
        ServiceConnectionGatekeeper gatekeeper = this.getServiceConnectionGatekeeper();
        if (gatekeeper != null)
        {
            gatekeeper.removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
        }
    }

    public void destroyNetworkReconnectModel()
    {
        this.mNetworkReconnectModel = null;
    }

    public void destroyThirdPartyServerModel()
    {
        this.mThirdPartyServerNetworkReconnectModel = null;
    }

    /**
     * Delay (ms) before reconnect attempt number iteration (0 first): doubling from 5 s up to
     * 1 min while the user is active, from 30 s up to 10 min otherwise.
     */
    public int determineWhenToConnect(int iteration, boolean userActive)
    {
        int first = userActive ? ACTIVE_FIRST_DELAY : IDLE_FIRST_DELAY;
        int max = userActive ? ACTIVE_MAX_DELAY : IDLE_MAX_DELAY;
        long delay = (long) first << Math.max(0, Math.min(iteration, 20));
        return (int) Math.min(delay, max);
    }

    public void logOperationEvent(String eventName, StringMap<String> attributes)
    {
        EventLogger2.logEvent(eventName, attributes);
    }
}
