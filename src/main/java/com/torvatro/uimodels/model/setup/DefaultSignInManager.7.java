package com.torvatro.uimodels.model.setup;

import com.torvatro.core.service.transport.TransportContext;
import com.torvatro.core.service.transport.TransportContextManager;
import com.torvatro.core.service.transport.TransportObserver;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.AuthenticationConfigurationGet;
import com.torvatro.core.trio.AuthenticationConfigurationSearch;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.ServiceLocationInstruction;
import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcContextParams;
import com.torvatro.core.trio.mindrpc.MindRpcContextProvider;
import com.torvatro.core.trio.mindrpc.MindRpcDeviceConfigXmlModel;
import com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.ThreadUtils;
import com.torvatro.shared.common.AccessTokenProvider;
import com.torvatro.shared.util.CertificateManager;
import com.torvatro.shared.util.CertificateManagerImpl;
import com.torvatro.shared.util.CertificateManagerProvider;
import com.torvatro.shared.util.DeviceConfigUtils;
import com.torvatro.shared.util.DomainTokenProvider;
import com.torvatro.shared.util.LoggerUtil;
import com.torvatro.shared.util.Properties;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.ModelFactory;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.RemoteMindProvider;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.model.ServiceInfoImpl;
import com.torvatro.uimodels.model.ServiceInfoProvider;
import com.torvatro.uimodels.model.SharedModels;
import com.torvatro.uimodels.model.SignInManager;
import com.torvatro.uimodels.utils.AuthenticationRequests;
import com.torvatro.uimodels.utils.EncryptionUtils;
import com.torvatro.uimodels.utils.NetworkStateListener;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.Type;
import haxe.xml.Parser;

import unnamed.QueryRequest;
import unnamed.FavoriteFilterType;
import unnamed.FeatureFlags;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;

/**
 * Holds the sign-in state, the access and domain tokens, the partner body info and the
 * authentication configuration models, and serves them through the provider interfaces it
 * implements.
 */
public class DefaultSignInManager extends HxObject implements AppMigrationListener, SetupObserver, CloudCoreContext,
        AuthDataProvider, SetupHandler, SignInManager, NetworkStateListener,
        ServiceInfoProvider, CertificateManagerProvider, RemoteMindProvider, AccessTokenProvider,
        DomainTokenProvider, TransportObserver, MindRpcContextProvider, SetupStateProvider {
    public static DebugEnv gDebugEnv;
    public String mAccessToken;
    public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
    public String mDomainToken;
    public PartnerBodyInfo mPartnerBodyInfo;
    public SignInState mSignInState;

    /**
     * True when the partner body info carries parental settings (field 570) that either have
     * field 363 set or a non-empty list in field 1672.
     */
    public boolean doesPartnerBodyInfoHasParentalSettings() {
        TrioObject partnerBodyInfo = this.mPartnerBodyInfo;
        // The field is marked as read before the null test, so the read is recorded even when the
        // field is absent.
        partnerBodyInfo.mHasCalled.set(570, Boolean.TRUE);
        if (partnerBodyInfo.mFields.get(570) == null) {
            return false;
        }
        partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570),
                partnerBodyInfo.mFields.exists(570));
        TrioObject parentalSettings = (ParentalSettings) partnerBodyInfo.mFields.get(570);
        parentalSettings.mHasCalled.set(363, Boolean.TRUE);
        if (parentalSettings.mFields.get(363) != null) {
            return true;
        }
        // Each access goes back through the partner body info with an audit call rather than
        // reusing the earlier cast.
        partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570),
                partnerBodyInfo.mFields.exists(570));
        parentalSettings = (ParentalSettings) partnerBodyInfo.mFields.get(570);
        parentalSettings.mDescriptor.auditGetValue(1672, parentalSettings.mHasCalled.exists(1672),
                parentalSettings.mFields.exists(1672));
        // A missing list gives false, and so does an empty one: 0 entries fails the length > 0
        // test below, 1 entry passes.
        if ((Array) parentalSettings.mFields.get(1672) == null) {
            return false;
        }
        partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570),
                partnerBodyInfo.mFields.exists(570));
        parentalSettings = (ParentalSettings) partnerBodyInfo.mFields.get(570);
        parentalSettings.mDescriptor.auditGetValue(1672, parentalSettings.mHasCalled.exists(1672),
                parentalSettings.mFields.exists(1672));
        return ((Array) parentalSettings.mFields.get(1672)).length > 0;
    }

    public String encryptPassword(String password) {
        // For SAML logins the password is only base64 encoded, which can be reversed; other logins
        // go through encryptString.
        if (this.isSAMLLogin()) {
            return EncryptionUtils.base64encodeString(password);
        } else {
            return EncryptionUtils.encryptString(password);
        }
    }

    /**
     * Runs the disconnected-state check on the core thread.
     */
    public void enterDisconnectedStateIfNeeded() {
        // The check itself runs on the core thread, not on the calling one.
        ThreadUtils.transferToCoreThread(new EnterDisconnectedStateTask(this));
    }

    public void exitFromDisconnectedStateIfNeeded() {
        // check software upgrade state while we are here
        this.checkSoftwareUpgradeStateIfNeeded();
        SignInState signInState = this.mSignInState;
        // index 5 is the DISCONNECTED state, which carries the state it was entered from
        if (signInState.index == 5) {
            // The saved state is read before the network check so the DISCONNECTED parameter is
            // still at hand when the state is restored afterwards.
            SignInState oldState = (SignInState) signInState.params[0];
            // When the network check returns false, the state stays DISCONNECTED and nothing is
            // logged.
            if (!this.checkNetworkAndNotifyListenersIfNeeded()) {
                return;
            }
            // mSignInState is read again after the network check, so NO_NETWORK found here is kept
            // instead of the saved state.
            if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NO_NETWORK))) {
                this.mSignInState = oldState;
            }
            String className = Type.getClassName(Type.getClass(this));
            // The tag is the simple class name, e.g.
            // "com.torvatro.uimodels.model.setup.DefaultSignInManager" gives "DefaultSignInManager";
            // with no dot, lastIndexOf gives -1 and the whole name is used.
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            LoggerUtil.feedLogger(LogLevel.INFO, tag,
                    "DefaultSignInManager: going from SignInState.DISCONNECTED(" + Std.string(oldState) + ") to "
                    + Std.string(this.mSignInState));
        }
    }

    public void fireAirplaneMode() {
        // The event is created once and stored in a static, so listeners get the same instance on
        // every call.
        AirplaneModeEvent event = AirplaneModeEvent.instance;
        if (event == null) {
            event = new AirplaneModeEvent();
            AirplaneModeEvent.instance = event;
        }
        this.notifySignInListeners(event);
    }

    public void fireLostNetwork() {
        LostNetworkEvent event = LostNetworkEvent.instance;
        if (event == null) {
            event = new LostNetworkEvent();
            LostNetworkEvent.instance = event;
        }
        this.notifySignInListeners(event);
    }

    public void fireSignOutDone() {
        SignOutDoneEvent event = SignOutDoneEvent.instance;
        if (event == null) {
            event = new SignOutDoneEvent();
            SignOutDoneEvent.instance = event;
        }
        this.notifySignInListeners(event);
    }

    @Override
    public void forceScanAndReconnecting() {
        this.cleanSlsAndExitDisconnectedStateIfNeeded();
        ModelFactory.getInstanceInternal().getNetworkScanManagerInternal().startDeviceScan(null, false);

        // The device scan starts in every state, but nothing reconnects while NOT_SIGNED_IN. A
        // pending client config clear replaces the reconnect with a fresh SAML sign-in.
        if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NOT_SIGNED_IN))) {
            if (SharedModels.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
                this.doStartSamlSignIn(false);
            } else {
                this.reconnecting();
            }
        }
    }

    @Override
    public String getAccessToken() {
        return this.mAccessToken;
    }

    @Override
    public String getAccessTokenForNextGen() {
        return this.getAccessToken();
    }

    @Override
    public AuthenticationConfigurationModel getAuthenticationConfigurationByIndex(int index) {
        // Valid indexes run from 0 to count - 1. Any other index fails the assertion, and null is
        // returned if execution continues.
        if (index >= 0 && index < this.getAuthenticationConfigurationCount()) {
            return this.mAuthenticationConfigurationModels.__get(index);
        }

        Asserts.INTERNAL_fail(false, false, "false", "Trying to get AuthenticationConfigurationModel by wrong index!",
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                "getAuthenticationConfigurationByIndex"}, new String[]{"lineNumber"}, new double[]{5492.0}));

        return null;
    }

    @Override
    public int getAuthenticationConfigurationCount() {
        return this.mAuthenticationConfigurationModels.length;
    }

    public String getAuthenticationConfigurationDomain() {
        // A non-empty feature flag value wins; a null or empty one falls back to the provisioning
        // domain.
        String domain = FeatureFlags.getString(RuntimeValueEnum.AUTH_GET_DOMAIN, null, null);
        if (domain == null || domain.length() <= 0) {
            domain = DeviceConfigUtils.getProvisioningDomainName();
        }
        return domain;
    }

    public AuthenticationConfigurationGet getAuthenticationConfigurationGetRequest() {
        String domainName = this.getAuthenticationConfigurationDomain();

        return AuthenticationRequests.getAuthenticationConfigurationGetRequest(domainName);
    }

    public AuthenticationConfigurationSearch getAuthenticationConfigurationSearchRequest() {
        return AuthenticationRequests.getAuthenticationConfigurationSearchRequest(DeviceConfigUtils.createDeviceConfiguration(),
                FeatureFlags.getString(RuntimeValueEnum.MSO_NAME, null, null));
    }

    public String getCaDeviceId() {
        String id = SharedModels.getGlobalSettingsModel().getDeviceManagementModel().getCaDeviceId();

        // The property override applies only when this flag is on and the property exists; its
        // value defaults to the device id.
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_DEV_EARLY_INTEGRATION_DELETE_ME_EVENTUALLY, null, null)) {
            // allow the application properties to override the id
            Properties properties = ModelFactory.getInstance().getApplicationModel().getProperties();
            if (properties.has("CA_DEVICE_ID_OVERIDE")) {
                id = properties.getString("CA_DEVICE_ID_OVERIDE", id);
            }
        }

        return id;
    }

    public CertificateManager getCertificateManager() {
        return CertificateManagerImpl.get();
    }

    public TransportContext getContextFromManager() {
        // With the flag off, the current MindRpc context is requested through params. With it on,
        // the manager's current context is returned directly.
        if (!FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null)) {
            // request the current context through the context params
            MindRpcContextParams params = new MindRpcJsonContextParams(new Array<TransportObserver>(new TransportObserver[0]),
                    null, null, null, null, null, null, null, null, null);
            // Set after construction because the constructor takes no such argument.
            params.useCurrentMindRpcContext = true;
            return TransportContextManager.getInternal().getContext(params);
        } else {
            return TransportContextManager.getInternal().get_currentContext();
        }
    }

    @Override
    public int getCountOfRemoteMinds() {
        return RemoteMindEnvironments.getCount();
    }

    /**
     * Uses the SLS endpoint when that search is enabled and an endpoint is given; otherwise uses the
     * service location of the first body when its id matches bodyId.
     */
    public ServiceInfo getCurrentLocationServiceInfo(Array<AnyBody> anybodyList, String bodyId, QueryRequest SLSBodyCurrentEndpoint) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    "getCurrentLocationServiceInfo(). anybodyList=" + anybodyList.toString() + ", bodyId=" + bodyId
                    + ", SLSBodyCurrentEndpoint=" + Std.string(SLSBodyCurrentEndpoint));
        }
        ServiceInfoImpl currentLocationServiceInfo = null;

        // An SLS endpoint takes priority over the body list whenever the flag is on and one is
        // given.
        if (FeatureFlags.getBool(RuntimeValueEnum.SLS_BODY_CURRENT_ENDPOINT_SEARCH_ENABLED, null, null)
                && SLSBodyCurrentEndpoint != null) {
            // Anything other than an SlsEndpoint fails the assertion; the cast below still runs on
            // it.
            if (!(SLSBodyCurrentEndpoint instanceof SlsEndpoint)) {
                Asserts.INTERNAL_fail(false, false, "Std.is(slsBodyCurrentEndpoint, SlsEndpoint)",
                        "Endpoint for " + FavoriteFilterType.MRPC_SECURE + ", bodyId: " + bodyId + " is not SlsEndpoint",
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                        "getCurrentLocationServiceInfo"}, new String[]{"lineNumber"}, new double[]{5848.0}));
            }
            TrioObject slsEndpoint = (SlsEndpoint) SLSBodyCurrentEndpoint;
            if (gDebugEnv.INTERNAL_checkLevel(1)) {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "getCurrentLocationServiceInfo(). setting currentLocationServiceInfo from SLS enpoint");
            }
            slsEndpoint.mDescriptor.auditGetValue(1976, slsEndpoint.mHasCalled.exists(1976), slsEndpoint.mFields.exists(1976));
            String host = haxe.lang.Runtime.toString(slsEndpoint.mFields.get(1976));
            slsEndpoint.mDescriptor.auditGetValue(1295, slsEndpoint.mHasCalled.exists(1295), slsEndpoint.mFields.exists(1295));
            int port = haxe.lang.Runtime.toInt(slsEndpoint.mFields.get(1295));
            currentLocationServiceInfo = new ServiceInfoImpl(host, port);
        } else if (anybodyList.length > 0 && anybodyList.__get(0) != null) {
            TrioObject anyBody = anybodyList.__get(0);
            anyBody.mHasCalled.set(754, Boolean.TRUE);
            String anyBodyId;
            if (anyBody.mFields.get(754) != null) {
                anyBody.mDescriptor.auditGetValue(754, anyBody.mHasCalled.exists(754), anyBody.mFields.exists(754));
                anyBodyId = ((Id) anyBody.mFields.get(754)).toString();
            } else {
                // A body with no id field is compared as an empty string.
                anyBodyId = "";
            }
            boolean sameBody = haxe.lang.Runtime.valEq(bodyId, anyBodyId);
            boolean hasServiceLocationInstruction = false;
            // Field 755 is checked only when the ids match, so another body's service location is
            // never used.
            if (sameBody) {
                anyBody.mHasCalled.set(755, Boolean.TRUE);
                hasServiceLocationInstruction = anyBody.mFields.get(755) != null;
            }
            if (sameBody && hasServiceLocationInstruction) {
                if (gDebugEnv.INTERNAL_checkLevel(1)) {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                            "getCurrentLocationServiceInfo(). setting currentLocationServiceInfo from anybody[0]");
                }
                anyBody.mDescriptor.auditGetValue(755, anyBody.mHasCalled.exists(755), anyBody.mFields.exists(755));
                TrioObject instruction = (ServiceLocationInstruction) anyBody.mFields.get(755);
                instruction.mDescriptor.auditGetValue(1933, instruction.mHasCalled.exists(1933), instruction.mFields.exists(1933));
                String host = haxe.lang.Runtime.toString(instruction.mFields.get(1933));
                anyBody.mDescriptor.auditGetValue(755, anyBody.mHasCalled.exists(755), anyBody.mFields.exists(755));
                instruction = (ServiceLocationInstruction) anyBody.mFields.get(755);
                instruction.mDescriptor.auditGetValue(1295, instruction.mHasCalled.exists(1295), instruction.mFields.exists(1295));
                int port = haxe.lang.Runtime.toInt(instruction.mFields.get(1295));
                currentLocationServiceInfo = new ServiceInfoImpl(host, port);
            }
        }

        // Null when neither the SLS endpoint nor a matching first body gave a host and port.
        return currentLocationServiceInfo;
    }

    @Override
    public UserAuthenticationProviderType getCurrentUserAuthenticationProviderType() {
        UserAuthenticationProviderType userAuthenticationProviderType = this.getProviderType();
        // A missing provider type is only logged. Null is still returned, so callers must handle
        // it.
        if (userAuthenticationProviderType == null) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            LoggerUtil.feedLogger(LogLevel.INFO, tag,
                    "getCurrentUserAuthenticationProviderType: the default UserAuthenticationProviderType not found.");
        }
        return userAuthenticationProviderType;
    }

    @Override
    public AuthenticationConfigurationModel getDbsAuthenticationConfiguration() {
        // Lambda.find returns the first model the predicate accepts, or null when none does.
        DefaultAuthenticationConfigurationPredicate predicate = DefaultAuthenticationConfigurationPredicate.instance;
        if (predicate == null) {
            predicate = new DefaultAuthenticationConfigurationPredicate();
            DefaultAuthenticationConfigurationPredicate.instance = predicate;
        }
        return (AuthenticationConfigurationModel) Lambda.find(this.mAuthenticationConfigurationModels, predicate);
    }

    public String getDefaultConfigXml() {
        return this.getLastSelectedRemoteMind().getConfig();
    }

    public int getDefaultMindVersion() {
        // The config XML of the last selected remote mind is parsed again on every call.
        return MindRpcDeviceConfigXmlModel.createFrom(Parser.parse(this.getDefaultConfigXml(), null)).get_MindVersion();
    }

    @Override
    public String getDefaultRemoteMindId() {
        return RemoteMindEnvironments.getDefaultRemoteMindEnvironment().getId();
    }

    public int getDefaultSchemaVersion() {
        return MindRpcDeviceConfigXmlModel.createFrom(Parser.parse(this.getDefaultConfigXml(), null)).get_ServiceVersion();
    }

    public ServiceInfo getDefaultServiceInfo() {
        RemoteMind defaultRemoteMind = this.getLastSelectedRemoteMind();
        return new ServiceInfoImpl(defaultRemoteMind.getHost(), defaultRemoteMind.getPort());
    }

    @Override
    public String getDomainToken() {
        // A null or empty cached token is reloaded from shared preferences. Because "" is the
        // default there, the lookup repeats on every call until a token is stored.
        if (this.mDomainToken == null || this.mDomainToken.length() == 0) {
            this.mDomainToken = SharedModels.getSharedPreferences().getString("domainToken", "");
        }
        return this.mDomainToken;
    }
}
