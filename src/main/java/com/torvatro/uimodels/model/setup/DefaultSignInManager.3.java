package com.torvatro.uimodels.model.setup;

import haxe.lang.HxObject;
import haxe.root.Array;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;

/**
 * A single instance is registered for every one of these listener and provider roles.
 */
public class DefaultSignInManager extends HxObject implements SetupCallback, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.utils.SoftwareUpdateListener,
        com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener,
        com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider {
    /**
     * Renaming any of these four fields means changing its case string in __hx_getField_f and its
     * entry in __hx_getFields as well.
     */
    public int mDeviceBodyAuthenticateFailureRetryCount;
    public int mLocalModeRetriveDeviceListRetries;
    public double mLoginTime;
    public int mSamlLoginWith;

    // Reads the numeric fields by name for Haxe reflection.
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean isLimited) {
        switch (field) {
            // The int fields widen to double on return; mLoginTime is the only one already stored
            // as a double.
            case "mLocalModeRetriveDeviceListRetries":
                return this.mLocalModeRetriveDeviceListRetries;

            case "mSamlLoginWith":
                return this.mSamlLoginWith;

            case "mLoginTime":
                return this.mLoginTime;

            case "mDeviceBodyAuthenticateFailureRetryCount":
                return this.mDeviceBodyAuthenticateFailureRetryCount;

            // Names not matched here fall through to the superclass, so each class answers only
            // for the fields it declares itself.
            default:
                return super.__hx_getField_f(field, throwErrors, isLimited);
        }
    }

    // Lists the field names of this class for Haxe reflection.
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // This list also names fields that __hx_getField_f does not handle; only the four numeric
        // fields are readable through that getter.
        baseArr.push("mBodyAuthResponse");
        baseArr.push("mAnyBodyList");
        baseArr.push("mSlsBackoffOperationListener");
        baseArr.push("mSlsBackoffModel");
        baseArr.push("mIsSlsServiceLoginEndpointSearchInProgress");
        baseArr.push("mAuthenticationConfigurationModels");
        baseArr.push("mDeviceBodyAuthenticateFailureRetryCount");
        baseArr.push("mLocalModeRetriveDeviceListRetries");
        baseArr.push("mLocalModeRetriveDeviceListRetryTimer");
        baseArr.push("mSignInDiagnosticLogger");
        baseArr.push("mForceReconnectAtStart");
        baseArr.push("mNeedToAdjustStreamingResource");
        baseArr.push("mShouldRetryOnNoSoftTsnFound");
        baseArr.push("mShouldRetryOnCreditialFailed");
        baseArr.push("mApplicationModelSignInListener");
        baseArr.push("mPartnerBodyInfo");
        baseArr.push("mLoginTime");
        baseArr.push("mSoftClientCertGetQuery");
        baseArr.push("mMultiFeatureSearchQuery");
        baseArr.push("mAuthenticationConfigurationQuery");
        baseArr.push("mServiceLoginQuery");
        baseArr.push("mLogoutUrl");
        baseArr.push("mIssuer");
        baseArr.push("mUrl");
        baseArr.push("mSamlLoginWith");
        baseArr.push("mGatekeeperCheckListenerDelegate");
        baseArr.push("mForcedUpdateInitiatedOnce");
        baseArr.push("mLastSamlContextServiceInfo");
        baseArr.push("mLastSignInAsLocal");
        baseArr.push("mDeviceSignInStateBeforeCollectInfo");
        baseArr.push("mSignInState");
        baseArr.push("mAccessToken");
        baseArr.push("mDomainToken");
        baseArr.push("mSAMLToken");
        baseArr.push("mPassword");
        baseArr.push("mUserName");
        baseArr.push("mDevice");
        baseArr.push("mFeatureListUpdateListener");
        baseArr.push("mSignInAuthenticationConfigurationListener");
        baseArr.push("mRenewAccessTokenListener");
        baseArr.push("mSignInListener");
        baseArr.push("mRuntimeValuesListenerDelegate");
        baseArr.push("LAST_MIND_ENV_PREF_KEY");
        // Superclass names are appended after this class's own, so the array lists the most
        // derived fields first.
        super.__hx_getFields(baseArr);
    }
}
