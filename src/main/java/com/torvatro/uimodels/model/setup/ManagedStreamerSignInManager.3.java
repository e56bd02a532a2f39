package com.torvatro.uimodels.model.setup;

import haxe.lang.HxObject;
import haxe.root.Array;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;
import unnamed.UserActivityListener;

/*
 * Reflective field access by name and the listing of the class's field names.
 */
public class ManagedStreamerSignInManager extends HxObject implements UserActivityListener, SessionErrors, CloudCoreContext,
        AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.model.DeviceListener,
        com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel,
        com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener,
        com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider {
    public Object mForceRetryCallBackId;
    public int mLicensePlatePollingInterval;
    public double mLoginTime;
    public int mSamlLoginWith;
    public int mServiceLoginRequestCounter;
    public int mSignInRetryTargetSamlLoginWith;

    // Returns numeric fields by name; unknown names go to the superclass.
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        // Matching is exact and case-sensitive. A null field name throws NullPointerException
        // here, because a Java string switch does not accept null.
        switch(field) {
            case "mSamlLoginWith":
                return  (this.mSamlLoginWith);
            case "mLicensePlatePollingInterval":
                return  (this.mLicensePlatePollingInterval);
            case "mLoginTime":
                return  (this.mLoginTime);
            case "mForceRetryCallBackId":
                // The callback id is held as an untyped Object, so it goes through the runtime's
                // numeric conversion instead of being widened directly like the int and double
                // fields.
                return  (haxe.lang.Runtime.toDouble(this.mForceRetryCallBackId));
            case "mSignInRetryTargetSamlLoginWith":
                return  (this.mSignInRetryTargetSamlLoginWith);
            case "mServiceLoginRequestCounter":
                return  (this.mServiceLoginRequestCounter);
        }
        // Names not matched above, including this class's non-numeric fields, are passed to the
        // superclass along with the same flags.
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    /**
     * Appends this class's field names to the caller's array without clearing it. A field added or
     * renamed in the class needs its name updated here, or name-based listing will not match it.
     */
    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr) {
        baseArr.push("mServiceLoginRequestCounter");
        baseArr.push("mLastReceivedFeatureAvailability");
        baseArr.push("mAuthenticationConfigurationModels");
        baseArr.push("mSignInDiagnosticLogger");
        baseArr.push("mForceRetryCallBackId");
        baseArr.push("mSigninFailTime");
        baseArr.push("mSignInRetryTargetSamlLoginWith");
        baseArr.push("mSignInRetryTargetSignInState");
        baseArr.push("mSignInRetryOperationListener");
        baseArr.push("mSignInRetryModel");
        baseArr.push("mNeedToAdjustStreamingResource");
        baseArr.push("mShouldRetryOnNoSoftTsnFound");
        baseArr.push("mShouldRetryOnExpiredSamlToken");
        baseArr.push("mShouldRetryOnCreditialFailed");
        baseArr.push("mApplicationModelSignInListener");
        baseArr.push("mPartnerBodyInfo");
        baseArr.push("mLoginTime");
        baseArr.push("mDeviceBindingRemoveQuery");
        baseArr.push("mSoftClientCertGetQuery");
        baseArr.push("mMultiFeatureSearchQuery");
        baseArr.push("mAuthenticationTokenGetQuery");
        baseArr.push("mAuthenticationConfigurationQuery");
        baseArr.push("mServiceLoginQuery");
        baseArr.push("mSlsServiceLoginEndpointSearchQuery");
        baseArr.push("mLogoutUrl");
        baseArr.push("mIssuer");
        baseArr.push("mUrl");
        baseArr.push("mAuthenticationType");
        baseArr.push("mSamlLoginWith");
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
        baseArr.push("mGatekeeperCheckListenerDelegate");
        baseArr.push("mIsNewLicensePlateCodeRequested");
        baseArr.push("mLicensePlatePollingOperationListener");
        baseArr.push("mLicensePlatePollingInterval");
        baseArr.push("mLicensePlatePollingModel");
        baseArr.push("mLicensePlateModel");
        baseArr.push("mLicensePlateFlowListeners");
        baseArr.push("mFeatureListUpdateListener");
        baseArr.push("mSignInAuthenticationConfigurationListener");
        baseArr.push("mSignInListener");
        baseArr.push("mRuntimeValuesListenerDelegate");
        baseArr.push("LAST_MIND_ENV_PREF_KEY");
        // The superclass is called last, so this class's names come before the inherited ones in
        // the array.
        super.__hx_getFields(baseArr);
    }

}
