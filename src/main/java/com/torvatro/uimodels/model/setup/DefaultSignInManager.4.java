package com.torvatro.uimodels.model.setup;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.TrioError;
import com.torvatro.shared.util.DeviceSignInCallback;
import com.torvatro.shared.util.SslCertificate;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import unnamed.QueryRequest;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;

/**
 * Handles sign-in and setup for the model layer and registers as the listener for many sources.
 * Because it implements so many interfaces, the reflective dispatch below must list every method
 * that is called by name, including listener callbacks.
 */
public class DefaultSignInManager extends HxObject implements SetupCallback, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.utils.SoftwareUpdateListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider {

    // Reflective dispatch by method name; unknown names go to the superclass.
    @Override
    public Object __hx_invokeField(String fieldName, Array args) {
        // Names match exactly and are case-sensitive. Every case must end in break or return.
        // Otherwise control falls into the next case and silently runs a second, unrelated method
        // with the same argument array.
        switch(fieldName) {
            case "addConfigurationListener":
                // Arguments are read by position from the dynamic array and cast to the parameter
                // type. A wrong type throws ClassCastException here, not inside the method. A null
                // element passes the cast unchanged.
                this.addConfigurationListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "addContextListener":
                this.addContextListener();
                break;
            case "addFeatureListUpdateListener":
                this.addFeatureListUpdateListener((FeatureListUpdateListener)args.__get(0));
                break;
            case "addLicensePlateFlowListener":
                this.addLicensePlateFlowListener((LicensePlateFlowListener)args.__get(0));
                break;
            case "addListener":
                // addListener and addConfigurationListener take the same listener type but are
                // separate entries. Each name reaches only its own method, so renaming one does
                // not redirect calls made under the other name.
                this.addListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "addRenewAccessTokenListener":
                this.addRenewAccessTokenListener((RenewAccessTokenListener)args.__get(0));
                break;
            case "addSignInListener":
                this.addSignInListener((SignInListener)args.__get(0));
                break;
            case "addSoftwareUpgradeListener":
                this.addSoftwareUpgradeListener();
                break;
            case "authenticateWithSameServiceInfo":
                this.authenticateWithSameServiceInfo();
                break;
            case "cancelDeviceSignIn":
                // Booleans go through Runtime.toBool rather than a plain cast, so the dynamic
                // value is converted instead of being required to arrive as a java.lang.Boolean.
                this.cancelDeviceSignIn(Runtime.toBool(args.__get(0)));
                break;
            case "cancelSamlSignIn":
                this.cancelSamlSignIn();
                break;
            case "cancelServerSignIn":
                this.cancelServerSignIn();
                break;
            case "cancelSignIn":
                this.cancelSignIn();
                break;
            case "cancelSignInIfActive":
                this.cancelSignInIfActive();
                break;
            case "checkAndHandleCanceledSignIn":
                // Methods that produce a value return it straight out of the switch, and primitive
                // results are boxed. No break is needed after a return.
                return this.checkAndHandleCanceledSignIn();
            case "checkNetworkAndNotifyListenersIfNeeded":
                return this.checkNetworkAndNotifyListenersIfNeeded();
            case "checkSoftTsnServiceInfo":
                // Four positional arguments, in the same order as the method's parameters. The
                // response, array, string and request are cast or converted one by one, so a short
                // or reordered argument array fails only at run time.
                this.checkSoftTsnServiceInfo((BodyAuthenticateResponse)args.__get(0), (Array)args.__get(1), Runtime.toString(args.__get(2)), (QueryRequest)args.__get(3));
                break;
            case "checkSoftwareUpgradeStateIfNeeded":
                this.checkSoftwareUpgradeStateIfNeeded();
                break;
            case "clearAccountParentalControlPref":
                this.clearAccountParentalControlPref();
                break;
            case "clearConfigurationDataIfNeeded":
                this.clearConfigurationDataIfNeeded();
                break;
            case "clearDomainToken":
                this.clearDomainToken();
                break;
            case "clearSamlToken":
                this.clearSamlToken();
                break;
            case "clearSavedCredential":
                this.clearSavedCredential();
                break;
            case "clearSavedPassword":
                this.clearSavedPassword();
                break;
            case "clearUserAccountInfo":
                this.clearUserAccountInfo();
                break;
            case "cleanSlsAndExitDisconnectedStateIfNeeded":
                this.cleanSlsAndExitDisconnectedStateIfNeeded();
                break;
            case "cleanSlsBackoffModel":
                // This argument is handed over as a plain Object with no cast or conversion, so no
                // type check happens at this point.
                this.cleanSlsBackoffModel(args.__get(0));
                break;
            case "closeAndCleanConnection":
                this.closeAndCleanConnection();
                break;
            case "collectDeviceGlobalInfo":
                this.collectDeviceGlobalInfo();
                break;
            case "contentScreenGlobalInfoReady":
                this.contentScreenGlobalInfoReady();
                break;
            case "createAndSaveDrmConfigurationModel":
                // The string goes through Runtime.toString and the enum value through a cast. Both
                // must appear in this order in the argument array.
                this.createAndSaveDrmConfigurationModel(Runtime.toString(args.__get(0)), (WatchVideoDrmType)args.__get(1));
                break;
            case "createContextForServiceInfo":
                this.createContextForServiceInfo((ServiceInfo)args.__get(0));
                break;
            case "createDeviceManagementModel":
                return this.createDeviceManagementModel();
            case "createSamlContextWithHostInfo":
                // Host and port-style pair: the first element is converted with Runtime.toString
                // and the second with Runtime.toInt. Swapping them fails only at run time.
                this.createSamlContextWithHostInfo(Runtime.toString(args.__get(0)), Runtime.toInt(args.__get(1)));
                break;
            case "createSlsBackoffModel":
                return this.createSlsBackoffModel();
            case "createSlsBodyCurrentEndpointBackoffOperationModel":
                return this.createSlsBodyCurrentEndpointBackoffOperationModel();
            case "createSlsServiceEndpointSearchBackoffOperationModel":
                return this.createSlsServiceEndpointSearchBackoffOperationModel();
            case "createSlsServiceLoginEndpointSearchBackoffOperationModel":
                return this.createSlsServiceLoginEndpointSearchBackoffOperationModel();
            case "createUserAccountDevices":
                this.createUserAccountDevices((BodyAuthenticateResponse)args.__get(0));
                break;
            case "deviceChangeToLocal":
                this.deviceChangeToLocal();
                break;
            case "deviceSignInProcessBodyAuthenticateResponse":
                this.deviceSignInProcessBodyAuthenticateResponse((BodyAuthenticateResponse)args.__get(0));
                break;
            case "doCreateUserAccountDevices":
                this.doCreateUserAccountDevices((BodyAuthenticateResponse)args.__get(0), (Array)args.__get(1));
                break;
            case "doOnNetworkChanged":
                this.doOnNetworkChanged();
                break;
            case "doSignInWithDevice":
                this.doSignInWithDevice((Device)args.__get(0));
                break;
            case "doSignInWithDeviceAfterCheckingMultiFeature":
                this.doSignInWithDeviceAfterCheckingMultiFeature((DeviceSignInCallback)args.__get(0));
                break;
            case "doStartSamlSignIn":
                this.doStartSamlSignIn(Runtime.toBool(args.__get(0)));
                break;
            case "doesPartnerBodyInfoHasParentalSettings":
                return this.doesPartnerBodyInfoHasParentalSettings();
            case "encryptPassword":
                return this.encryptPassword(Runtime.toString(args.__get(0)));
            case "enterDisconnectedStateIfNeeded":
                this.enterDisconnectedStateIfNeeded();
                break;
            case "exitFromDisconnectedStateIfNeeded":
                this.exitFromDisconnectedStateIfNeeded();
                break;
            case "fireAirplaneMode":
                this.fireAirplaneMode();
                break;
            case "fireLostNetwork":
                this.fireLostNetwork();
                break;
            case "fireSignOutDone":
                this.fireSignOutDone();
                break;
            case "forceScanAndReconnecting":
                this.forceScanAndReconnecting();
                break;
            case "getAccessToken":
                return this.getAccessToken();
            case "getAccessTokenForNextGen":
                return this.getAccessTokenForNextGen();
            case "getAuthenticationConfigurationByIndex":
                // Integers go through Runtime.toInt rather than an (Integer) cast, so a numeric
                // value boxed in another form is still accepted.
                return this.getAuthenticationConfigurationByIndex(Runtime.toInt(args.__get(0)));
            case "getAuthenticationConfigurationCount":
                return this.getAuthenticationConfigurationCount();
            case "getAuthenticationConfigurationDomain":
                return this.getAuthenticationConfigurationDomain();
            case "getAuthenticationConfigurationGetRequest":
                return this.getAuthenticationConfigurationGetRequest();
            case "getAuthenticationConfigurationSearchRequest":
                return this.getAuthenticationConfigurationSearchRequest();
            case "getCaDeviceId":
                return this.getCaDeviceId();
            case "getCertificateManager":
                return this.getCertificateManager();
            case "getContextFromManager":
                return this.getContextFromManager();
            case "getCountOfRemoteMinds":
                return this.getCountOfRemoteMinds();
            case "getCurrentLocationServiceInfo":
                // Value-returning case with three arguments. The array, string and request must
                // arrive in exactly this order.
                return this.getCurrentLocationServiceInfo((Array)args.__get(0), Runtime.toString(args.__get(1)), (QueryRequest)args.__get(2));
            case "getCurrentUserAuthenticationProviderType":
                return this.getCurrentUserAuthenticationProviderType();
            case "getDbsAuthenticationConfiguration":
                return this.getDbsAuthenticationConfiguration();
            case "getDefaultConfigXml":
                return this.getDefaultConfigXml();
            case "getDefaultMindVersion":
                return this.getDefaultMindVersion();
            case "getDefaultRemoteMindId":
                return this.getDefaultRemoteMindId();
            case "getDefaultSchemaVersion":
                return this.getDefaultSchemaVersion();
            case "getDefaultServiceInfo":
                return this.getDefaultServiceInfo();
            case "getDomainToken":
                return this.getDomainToken();
            case "getEligibleAnyBodyArray":
                return this.getEligibleAnyBodyArray((BodyAuthenticateResponse)args.__get(0));
            case "getExternalSsoAuthenticationConfiguration":
                return this.getExternalSsoAuthenticationConfiguration();
            case "getFriendlyUsername":
                return this.getFriendlyUsername();
            case "getLastSelectedRemoteMind":
                return this.getLastSelectedRemoteMind();
            case "getLocalmindAuthenticationVersion":
                return this.getLocalmindAuthenticationVersion();
            case "getMiddlemindAuthenticationVersion":
                return this.getMiddlemindAuthenticationVersion();
            case "getMindVersionForBodyId":
                return this.getMindVersionForBodyId(Runtime.toString(args.__get(0)));
            case "getNetworkConnectionManager":
                return this.getNetworkConnectionManager();
            case "getNextDelay":
                // The attempt count is converted with Runtime.toInt before the delay lookup. The
                // returned delay is boxed when it comes back through this method.
                return this.getNextDelay(Runtime.toInt(args.__get(0)));
            case "getNextDelaySlsServiceEndpointSearch":
                return this.getNextDelaySlsServiceEndpointSearch(Runtime.toInt(args.__get(0)));
            case "getNextDelaySlsServiceLoginEndpointSearch":
                return this.getNextDelaySlsServiceLoginEndpointSearch(Runtime.toInt(args.__get(0)));
            case "getPartnerBodyInfoBodyId":
                return this.getPartnerBodyInfoBodyId();
            case "getPartnerBusinessRuleModel":
                return this.getPartnerBusinessRuleModel();
            case "getPassword":
                return this.getPassword();
            case "getPersistentQueryCacheManager":
                return this.getPersistentQueryCacheManager();
            case "getProviderType":
                return this.getProviderType();
            case "getRemoteMindAt":
                return this.getRemoteMindAt(Runtime.toInt(args.__get(0)));
            case "getRemoteMindPreferenceKey":
                return this.getRemoteMindPreferenceKey();
            case "getSamlToken":
                return this.getSamlToken();
            case "getServiceConnectionGatekeeper":
                return this.getServiceConnectionGatekeeper();
            case "getServiceInfoFromContext":
                return this.getServiceInfoFromContext();
            case "getServiceLoginServerRequest":
                return this.getServiceLoginServerRequest();
            case "getSignInDiagnosticLogger":
                return this.getSignInDiagnosticLogger();
            case "getSignInServerRequest":
                return this.getSignInServerRequest();
            case "getSignInWithDeviceRequest":
                return this.getSignInWithDeviceRequest();
            case "getSlsDomain":
                return this.getSlsDomain();
            case "getSoftTsn":
                return this.getSoftTsn();
            case "getTivoSerialNumberForNextGen":
                return this.getTivoSerialNumberForNextGen();
            case "getUserName":
                return this.getUserName();
            case "getUserTypeFromAuthType":
                return this.getUserTypeFromAuthType((AuthenticationType)args.__get(0));
            case "getUsernameTypeBodyAuthenticateRequest":
                return this.getUsernameTypeBodyAuthenticateRequest();
            case "globalExtraInfoReady":
                this.globalExtraInfoReady();
                break;
            case "globalInfoReady":
                this.globalInfoReady();
                break;
            case "handleBodyIdMismatch":
                return this.handleBodyIdMismatch(Runtime.toString(args.__get(0)));
            case "handleLoginFailure":
                // Six positional arguments. Elements 3 and 4 are both booleans, and elements 1 and
                // 2 are both strings. If either pair is swapped, the conversion still succeeds and
                // the method runs with the values crossed, with no error raised.
                this.handleLoginFailure((SignInResponseCode)args.__get(0), Runtime.toString(args.__get(1)), Runtime.toString(args.__get(2)), Runtime.toBool(args.__get(3)), Runtime.toBool(args.__get(4)), (SignInCustomerServiceCode)args.__get(5));
                break;
            case "hasSignInListenerAttached":
                return this.hasSignInListenerAttached();
            case "hasUiSignInListenerAttached":
                return this.hasUiSignInListenerAttached();
            case "init":
                this.init();
                break;
            case "isAuthenticationConfigurationFieldsExist":
                return this.isAuthenticationConfigurationFieldsExist((AuthenticationConfiguration)args.__get(0));
            case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED":
                return this.isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED();
            case "isIgnoreSslCertErrorFromSamlIdp":
                return this.isIgnoreSslCertErrorFromSamlIdp();
            case "isInDeviceSignInState":
                return this.isInDeviceSignInState();
            case "isInMiddleOfSignIn":
                return this.isInMiddleOfSignIn();
            case "isInSamlState":
                return this.isInSamlState();
            case "isInServerState":
                return this.isInServerState();
            case "isNetworkConnectionError":
                return this.isNetworkConnectionError((ServiceContextError)args.__get(0));
            case "isSAMLLogin":
                return this.isSAMLLogin();
            case "isTermOfUseSelected":
                return this.isTermOfUseSelected();
            case "isUserAuthenticationProviderTypeSupported":
                return this.isUserAuthenticationProviderTypeSupported((UserAuthenticationProviderType)args.__get(0));
            case "loginWithSavedSamlToken":
                this.loginWithSavedSamlToken();
                break;
            case "notifySignInInProgress":
                this.notifySignInInProgress();
                break;
            case "notifySignInListeners":
                this.notifySignInListeners((Function)args.__get(0));
                break;
            case "obtainDeviceCertOrSignInFor":
                this.obtainDeviceCertOrSignInFor((Device2)args.__get(0));
                break;
            case "obtainDeviceCertOrSignInWithDevice":
                this.obtainDeviceCertOrSignInWithDevice();
                break;
            case "onAirplaneMode":
                this.onAirplaneMode();
                break;
            case "onAppMigrationNotRequired":
                this.onAppMigrationNotRequired();
                break;
            case "onAppMigrationRequired":
                // Two strings in a fixed order. Nothing here checks which is which, so callers
                // must keep the order of the method's parameters.
                this.onAppMigrationRequired(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "onBackoffOperationCompleted":
                this.onBackoffOperationCompleted((BackoffState)args.__get(0));
                break;
            case "onContextAutoReconnectError":
                this.onContextAutoReconnectError((ServiceContextError)args.__get(0));
                break;
            case "onContextConnectionError":
                this.onContextConnectionError((ServiceContextError)args.__get(0));
                break;
            case "onContextError":
                this.onContextError((ServiceContextError)args.__get(0));
                break;
            case "onContextSetupFailure":
                this.onContextSetupFailure((ServiceContextError)args.__get(0));
                break;
            case "onContextSetupSuccess":
                this.onContextSetupSuccess();
                break;
            case "onDeviceUnavailable":
                this.onDeviceUnavailable();
                break;
            case "onForcedUpdateRequired":
                this.onForcedUpdateRequired(Runtime.toString(args.__get(0)));
                break;
            case "onGatekeeperCheckCancelled":
                this.onGatekeeperCheckCancelled();
                break;
            case "onGatekeeperDeniedImmediateServiceConnection":
                this.onGatekeeperDeniedImmediateServiceConnection();
                break;
            case "onLostInternetConnection":
                this.onLostInternetConnection();
                break;
            case "onLostServerConnectivity":
                this.onLostServerConnectivity();
                break;
            case "onMultiFeatureSearchError":
                this.onMultiFeatureSearchError(Runtime.toString(args.__get(0)));
                break;
            case "onMultiFeatureSearchResponse":
                this.onMultiFeatureSearchResponse(Runtime.toString(args.__get(0)));
                break;
            case "onNetworkChanged":
                this.onNetworkChanged();
                break;
            case "onOptionalUpdateAvailable":
                this.onOptionalUpdateAvailable(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "onRetrySlsBodyCurrentEndpointSearch":
                this.onRetrySlsBodyCurrentEndpointSearch((ModelListener2)args.__get(0));
                break;
            case "onRetrySlsServiceEndpointSearch":
                this.onRetrySlsServiceEndpointSearch((ModelListener2)args.__get(0));
                break;
            case "onRetrySlsServiceLoginEndpointSearch":
                this.onRetrySlsServiceLoginEndpointSearch((ModelListener2)args.__get(0));
                break;
            case "onSamlToken":
                this.onSamlToken(Runtime.toString(args.__get(0)));
                break;
            case "onServiceLoginError":
                this.onServiceLoginError((TrioError)args.__get(0));
                break;
            case "onSignInQueryError":
                this.onSignInQueryError((ServiceContextError)args.__get(0));
                break;
            case "onSignInQueryResponse":
                this.onSignInQueryResponse((BodyAuthenticateResponse)args.__get(0));
                break;
            case "onSlsBodyCurrentEndpointBackoffModelError":
                this.onSlsBodyCurrentEndpointBackoffModelError();
                break;
            case "onSlsEndpointFailure":
                this.onSlsEndpointFailure(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "onSlsEndpointSuccess":
                // Three arguments: two strings converted with Runtime.toString, then a request
                // cast. The same order rule applies as for the other multi-argument entries.
                this.onSlsEndpointSuccess(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)), (QueryRequest)args.__get(2));
                break;
            case "onSlsModelReady":
                this.onSlsModelReady((QueryRequest)args.__get(0));
                break;
            case "onSlsServiceEndpointSearchBackoffModelError":
                this.onSlsServiceEndpointSearchBackoffModelError();
                break;
            case "onSlsServiceLoginEndpointSearchBackoffModelError":
                this.onSlsServiceLoginEndpointSearchBackoffModelError();
                break;
            case "onSoftClientCertGetError":
                this.onSoftClientCertGetError(Runtime.toString(args.__get(0)));
                break;
            case "onSoftClientCertGetResponse":
                this.onSoftClientCertGetResponse((Device2)args.__get(0));
                break;
            case "onSoftwareIsUpToDate":
                this.onSoftwareIsUpToDate();
                break;
            case "onSoftwareUpdateCheckFailed":
                this.onSoftwareUpdateCheckFailed(Runtime.toString(args.__get(0)));
                break;
            case "onSoftwareUpdateFirstRetryStarted":
                this.onSoftwareUpdateFirstRetryStarted();
                break;
            case "onUserAccountDevicesCreated":
                this.onUserAccountDevicesCreated();
                break;
            case "parseAuthenticationConfigurationGetResponse":
                this.parseAuthenticationConfigurationGetResponse();
                break;
            case "parseAuthenticationConfigurationSearchResponse":
                this.parseAuthenticationConfigurationSearchResponse();
                break;
            case "parseServiceLoginResponse":
                this.parseServiceLoginResponse((QueryRequest)args.__get(0));
                break;
            case "reconnecting":
                this.reconnecting();
                break;
            case "removeAllConfigurationListener":
                this.removeAllConfigurationListener();
                break;
            case "removeAllFeatureListUpdateListener":
                this.removeAllFeatureListUpdateListener();
                break;
            case "removeAllSignInListener":
                this.removeAllSignInListener();
                break;
            case "removeConfigurationListener":
                this.removeConfigurationListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "removeFeatureListUpdateListener":
                this.removeFeatureListUpdateListener((FeatureListUpdateListener)args.__get(0));
                break;
            case "removeLicensePlateFlowListener":
                this.removeLicensePlateFlowListener((LicensePlateFlowListener)args.__get(0));
                break;
            case "removeListener":
                this.removeListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "removeRenewAccessTokenListener":
                this.removeRenewAccessTokenListener((RenewAccessTokenListener)args.__get(0));
                break;
            case "removeSignInListener":
                this.removeSignInListener((SignInListener)args.__get(0));
                break;
            case "removeSoftwareUpgradeListener":
                this.removeSoftwareUpgradeListener();
                break;
            case "renewAccessToken":
                this.renewAccessToken();
                break;
            case "renewAccessTokenInternal":
                this.renewAccessTokenInternal();
                break;
            case "requestClearConfigurationData":
                this.requestClearConfigurationData();
                break;
            case "requestNewSamlToken":
                this.requestNewSamlToken();
                break;
            case "resignInWithDevice":
                this.resignInWithDevice((DeviceSignInCallback)args.__get(0));
                break;
            case "sanitizeBodyId":
                return this.sanitizeBodyId((Array)args.__get(0));
            case "samlTokenLogin":
                this.samlTokenLogin();
                break;
            case "savePartnerBodyInfo":
                this.savePartnerBodyInfo((PartnerBodyInfo)args.__get(0));
                break;
            case "serverSignIn":
                // Both arguments are strings, so swapping them at the call site goes unnoticed
                // here. The method receives them exactly in array order.
                this.serverSignIn(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "serverSignInDomainToken":
                this.serverSignInDomainToken(Runtime.toString(args.__get(0)));
                break;
            case "serverSignInDone":
                this.serverSignInDone();
                break;
            case "serverSignInInternal":
                this.serverSignInInternal(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "serverSignInProcessBodyAuthenticateResponse":
                this.serverSignInProcessBodyAuthenticateResponse((BodyAuthenticateResponse)args.__get(0));
                break;
            case "setCurrentUserAuthenticationProviderType":
                this.setCurrentUserAuthenticationProviderType((UserAuthenticationProviderType)args.__get(0));
                break;
            case "setMmaContextSslCert":
                return this.setMmaContextSslCert((SslCertificate)args.__get(0));
            case "setParentalSettings":
                this.setParentalSettings((ParentalSettings)args.__get(0));
                break;
            case "setPartnerBodyInfoData":
                this.setPartnerBodyInfoData((PartnerBodyInfo)args.__get(0));
                break;
            case "setProviderType":
                this.setProviderType((UserAuthenticationProviderType)args.__get(0));
                break;
            case "setTermOfUse":
                this.setTermOfUse(Runtime.toBool(args.__get(0)));
                break;
            case "shouldIgnoreServiceLocationChange":
                return this.shouldIgnoreServiceLocationChange();
            case "shouldUseDeviceCert":
                return this.shouldUseDeviceCert((Device2)args.__get(0));
            case "shutdownContext":
                this.shutdownContext();
                break;
            case "signInWithDevice":
                this.signInWithDevice((Device)args.__get(0));
                break;
            case "signOut":
                // The boolean flag is converted, not cast, so a missing or non-boolean element is
                // handled by Runtime.toBool rather than by a ClassCastException.
                this.signOut(Runtime.toBool(args.__get(0)));
                break;
            case "signOutDevice":
                this.signOutDevice();
                break;
            case "startAuthenticationConfigurationQuery":
                this.startAuthenticationConfigurationQuery();
                break;
            case "startMultiFeatureSearchQuery":
                this.startMultiFeatureSearchQuery(Runtime.toString(args.__get(0)));
                break;
            case "startSamlSignIn":
                this.startSamlSignIn(Runtime.toBool(args.__get(0)));
                break;
            case "startSamlSignInWhenReady":
                this.startSamlSignInWhenReady();
                break;
            case "startSamlTokenLogin":
                this.startSamlTokenLogin(Runtime.toString(args.__get(0)));
                break;
            case "startServiceLogin":
                this.startServiceLogin();
                break;
            case "startSlsAndLoginFlow":
                this.startSlsAndLoginFlow();
                break;
            case "startSlsBodyCurrentEndpointSearch":
                this.startSlsBodyCurrentEndpointSearch((BodyAuthenticateResponse)args.__get(0), (Array)args.__get(1));
                break;
            case "startSlsServiceEndpointSearch":
                this.startSlsServiceEndpointSearch();
                break;
            case "startSlsServiceLoginEndpointSearch":
                this.startSlsServiceLoginEndpointSearch();
                break;
            case "startSoftClientCertGetQuery":
                this.startSoftClientCertGetQuery((Device2)args.__get(0));
                break;
            case "storeRateAppAuthenticationTime":
                this.storeRateAppAuthenticationTime();
                break;
            case "testOverrideServiceLoginResponse":
                return this.testOverrideServiceLoginResponse();
            case "toString":
                // toString is listed explicitly, so a reflective call by that name reaches this
                // class's own toString instead of being passed to the superclass.
                return this.toString();
            case "trackDomainTokenClearedEvent":
                this.trackDomainTokenClearedEvent();
                break;
            case "updateClearingConfigurationDataFlag":
                this.updateClearingConfigurationDataFlag();
                break;
            case "updateDevice":
                this.updateDevice((Device)args.__get(0));
                break;
            case "updateLoggerUserId":
                this.updateLoggerUserId(Runtime.toString(args.__get(0)));
                break;
            case "updateUserCredentials":
                this.updateUserCredentials(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "TEST_ONLYparseServiceLoginResponse":
                // Entries with the TEST_ONLY prefix are reachable by name exactly like every other
                // case. Nothing in this dispatch limits them to tests.
                this.TEST_ONLYparseServiceLoginResponse((QueryRequest)args.__get(0));
                break;
            case "TEST_ONLYserverSignInDomainToken":
                this.TEST_ONLYserverSignInDomainToken(Runtime.toString(args.__get(0)));
                break;
            case "TEST_ONLYsetIssuer":
                this.TEST_ONLYsetIssuer(Runtime.toString(args.__get(0)));
                break;
            case "TEST_ONLYsetSamlSignInWith":
                this.TEST_ONLYsetSamlSignInWith(Runtime.toInt(args.__get(0)));
                break;
            case "TEST_ONLYsetServerSignIn":
                this.TEST_ONLYsetServerSignIn();
                break;
            case "TEST_ONLYsetServerSignInDone":
                this.TEST_ONLYsetServerSignInDone();
                break;
            case "TEST_ONLYsetServerSoftTsn":
                this.TEST_ONLYsetServerSoftTsn();
                break;
            case "TEST_ONLYsetUrl":
                this.TEST_ONLYsetUrl(Runtime.toString(args.__get(0)));
                break;
            default:
                // A new public method that is meant to be callable by name needs its own case
                // above. Without one, the call falls through to the superclass lookup.
                return super.__hx_invokeField(fieldName, args);
        }

        // Methods without a result break out of the switch to here, so the caller always receives
        // null from them. A caller cannot tell a void method from one that returned null.
        return null;
    }
}
