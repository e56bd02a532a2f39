package com.torvatro.uimodels.model.setup;

import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.LicensePlate;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.SamlToken;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.DeviceSignInOptions;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;
import unnamed.ManagedStreamerSignInApi;
import unnamed.QueryRequest;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider {

	// Routes Haxe dynamic calls by member name; unknown names fall through to the superclass.
	@Override
	public    Object __hx_invokeField(String field, Array dynargs) {
		{
			// The flag starts true so that only a name matched by no case reaches the superclass;
			// every case clears it before calling its method.
			boolean executeDefault = true;
			// A Java String switch compares with equals, so a case only matches a name spelled
			// exactly the same, letter case included. If a method is renamed and its case string
			// is not, dynamic calls under either name go to the superclass instead of to this
			// class.
			switch (field) {
			case "checkIfSoftTsnMode": {
				executeDefault = false;
				// The argument is cast, not converted, so a value of any other type throws
				// ClassCastException here instead of reaching the method. A case that returns
				// leaves the method at once, so clearing the flag beforehand has no effect on the
				// result.
				return this.checkIfSoftTsnMode(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
			}
			
			case "getRemoteMindPreferenceKey": {
				executeDefault = false;
				return this.getRemoteMindPreferenceKey();
			}
			
			case "onServiceLoginError": {
				executeDefault = false;
				this.onServiceLoginError(((TrioError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "setSignInRetryStartingPointToAuthenticationTokenGet": {
				executeDefault = false;
				this.setSignInRetryStartingPointToAuthenticationTokenGet();
				break;
			}
			
			case "onMultiFeatureSearchError": {
				executeDefault = false;
				// String parameters go through Runtime.toString rather than a cast, so the dynamic
				// value does not have to be a Java String already.
				this.onMultiFeatureSearchError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "handleServiceLoginErrorForDeviceAssignmentIdp": {
				executeDefault = false;
				this.handleServiceLoginErrorForDeviceAssignmentIdp(((TrioError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "parseAuthenticationConfigurationSearchResponse": {
				executeDefault = false;
				this.parseAuthenticationConfigurationSearchResponse();
				break;
			}
			
			case "doOnNetworkChanged": {
				executeDefault = false;
				this.doOnNetworkChanged();
				break;
			}
			
			case "cleanupLicensePlateModels": {
				executeDefault = false;
				this.cleanupLicensePlateModels();
				break;
			}
			
			case "deviceSignInProcessBodyAuthenticateResponse": {
				executeDefault = false;
				this.deviceSignInProcessBodyAuthenticateResponse(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getAuthenticationConfigurationCount": {
				executeDefault = false;
				return this.getAuthenticationConfigurationCount();
			}
			
			case "handleLoginFailure": {
				executeDefault = false;
				// The positions in dynargs must follow the parameter order exactly: response code,
				// customer service code, two strings, a boolean, then a sixth value passed on as a
				// plain Object with no cast. Adding, removing or reordering parameters of
				// handleLoginFailure needs the same change here.
				this.handleLoginFailure(((SignInResponseCode) (dynargs.__get(0)) ), ((SignInCustomerServiceCode) (dynargs.__get(1)) ), haxe.lang.Runtime.toString(dynargs.__get(2)), haxe.lang.Runtime.toString(dynargs.__get(3)), haxe.lang.Runtime.toBool(dynargs.__get(4)), dynargs.__get(5));
				break;
			}
			
			case "storeRateAppAuthenticationTime": {
				executeDefault = false;
				this.storeRateAppAuthenticationTime();
				break;
			}
			
			case "sanitizeBodyId": {
				executeDefault = false;
				// The Haxe Array is cast without type arguments, so the element type is not
				// checked at this point.
				return this.sanitizeBodyId(((Array) (dynargs.__get(0)) ));
			}
			
			case "getNetworkConnectionManager": {
				executeDefault = false;
				return this.getNetworkConnectionManager();
			}
			
			case "createSignInRetryModel": {
				executeDefault = false;
				return this.createSignInRetryModel();
			}
			
			case "createLicensePlatePollingModel": {
				executeDefault = false;
				return this.createLicensePlatePollingModel();
			}
			
			// The case string has to match the method name character for character, as it is
			// written, for the call to be dispatched here.
			case "handleServiceLoginErrorForSamlWebProdileIdp": {
				executeDefault = false;
				this.handleServiceLoginErrorForSamlWebProdileIdp(((TrioError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "doStartSamlSignIn": {
				executeDefault = false;
				// Boolean parameters go through Runtime.toBool rather than a cast to Boolean.
				this.doStartSamlSignIn(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "serverSignInInternal": {
				executeDefault = false;
				this.serverSignInInternal(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "getCurrentSignInRetryDescription": {
				executeDefault = false;
				return this.getCurrentSignInRetryDescription();
			}
			
			case "cancelSignIn": {
				executeDefault = false;
				this.cancelSignIn();
				break;
			}
			
			case "isNetworkConnectionError": {
				executeDefault = false;
				return this.isNetworkConnectionError(((ServiceContextError) (dynargs.__get(0)) ) );
			}
			
			case "fireSignOutDone": {
				executeDefault = false;
				this.fireSignOutDone();
				break;
			}
			
			// Routing toString here means a dynamic call by that name gets this class's own
			// toString rather than the superclass's handling.
			case "toString": {
				executeDefault = false;
				return this.toString();
			}
			
			case "signInWithDevice": {
				executeDefault = false;
				this.signInWithDevice(((Device) (dynargs.__get(0)) ) );
				break;
			}
			
			case "startSignInConfigurationRequests": {
				executeDefault = false;
				this.startSignInConfigurationRequests();
				break;
			}
			
			case "isBackOffSupported": {
				executeDefault = false;
				return this.isBackOffSupported();
			}
			
			case "createDeviceManagementModel": {
				executeDefault = false;
				return this.createDeviceManagementModel();
			}
			
			case "doLicensePlatePoll": {
				executeDefault = false;
				// The listener is cast to ModelListener2, so a caller that holds only a
				// ModelListener fails here.
				this.doLicensePlatePoll(((ModelListener2) (dynargs.__get(0)) ));
				break;
			}
			
			case "setSignInRetryTargetToServiceLoginDone": {
				executeDefault = false;
				this.setSignInRetryTargetToServiceLoginDone();
				break;
			}
			
			case "onContextSetupFailure": {
				executeDefault = false;
				this.onContextSetupFailure(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getDeviceBindingRemoveRequest": {
				executeDefault = false;
				return this.getDeviceBindingRemoveRequest();
			}
			
			case "handleExplicitRequestToGetNewLicensePlateCode": {
				executeDefault = false;
				this.handleExplicitRequestToGetNewLicensePlateCode();
				break;
			}
			
			case "tryBackOffDeviceSignIn": {
				executeDefault = false;
				return this.tryBackOffDeviceSignIn(((DeviceState) (dynargs.__get(0)) ));
			}
			
			case "addSignInListener": {
				executeDefault = false;
				this.addSignInListener(((SignInListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getAccessToken": {
				executeDefault = false;
				return this.getAccessToken();
			}
			
			case "getSignInWithDeviceRequest": {
				executeDefault = false;
				return this.getSignInWithDeviceRequest();
			}
			
			case "onSignOutDone": {
				executeDefault = false;
				this.onSignOutDone();
				break;
			}
			
			case "getUserTypeFromAuthType": {
				executeDefault = false;
				return this.getUserTypeFromAuthType(((AuthenticationType) (dynargs.__get(0)) ) );
			}
			
			case "onDeviceUnavailable": {
				executeDefault = false;
				this.onDeviceUnavailable();
				break;
			}
			
			case "doSignInRetryInternal": {
				executeDefault = false;
				this.doSignInRetryInternal(((ModelListener2) (dynargs.__get(0)) ) );
				break;
			}
			
			// Methods marked TEST_ONLY are listed like any other, so they can also be reached by
			// name at runtime through this path.
			case "TEST_ONLYserverSignInDomainToken": {
				executeDefault = false;
				this.TEST_ONLYserverSignInDomainToken(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "removeAllSignInListener": {
				executeDefault = false;
				this.removeAllSignInListener();
				break;
			}
			
			case "onGatekeeperCheckCancelled": {
				executeDefault = false;
				this.onGatekeeperCheckCancelled();
				break;
			}
			
			case "checkSoftTsnServiceInfo": {
				executeDefault = false;
				// There are two positional arguments: the body at index 0 and a raw Array at index
				// 1.
				return this.checkSoftTsnServiceInfo(((AnyBody) (dynargs.__get(0)) ), ((Array) (dynargs.__get(1)) ));
			}
			
			case "removeLicensePlateFlowListener": {
				executeDefault = false;
				this.removeLicensePlateFlowListener(((LicensePlateFlowListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "updateLoggerUserId": {
				executeDefault = false;
				this.updateLoggerUserId(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "getDefaultSchemaVersion": {
				executeDefault = false;
				return this.getDefaultSchemaVersion();
			}
			
			case "getSlsDomain": {
				executeDefault = false;
				return this.getSlsDomain();
			}
			
			case "TEST_ONLYsetReconnectingSignIn": {
				executeDefault = false;
				this.TEST_ONLYsetReconnectingSignIn();
				break;
			}
			
			case "updateDevice": {
				executeDefault = false;
				this.updateDevice(((Device) (dynargs.__get(0)) ) );
				break;
			}
			
			case "startServerResignInOnForeground": {
				executeDefault = false;
				this.startServerResignInOnForeground(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "isInDeviceSignInState": {
				executeDefault = false;
				return this.isInDeviceSignInState();
			}
			
			case "getLastSelectedRemoteMind": {
				executeDefault = false;
				return this.getLastSelectedRemoteMind();
			}
			
			case "getDefaultMindVersion": {
				executeDefault = false;
				return this.getDefaultMindVersion();
			}
			
			case "getCountOfRemoteMinds": {
				executeDefault = false;
				return this.getCountOfRemoteMinds();
			}
			
			case "isSAMLLogin": {
				executeDefault = false;
				return this.isSAMLLogin();
			}
			
			case "loginWithSavedSamlToken": {
				executeDefault = false;
				this.loginWithSavedSamlToken();
				break;
			}
			
			case "serverSignInDone": {
				executeDefault = false;
				this.serverSignInDone();
				break;
			}
			
			case "onSlsModelReadyOrError": {
				executeDefault = false;
				// The boolean comes first at index 0 and the query request second; swapping them
				// would fail the cast.
				this.onSlsModelReadyOrError(haxe.lang.Runtime.toBool(dynargs.__get(0)), ((QueryRequest) (dynargs.__get(1)) ));
				break;
			}
			
			case "onSignInRetryOperationCompleted": {
				executeDefault = false;
				this.onSignInRetryOperationCompleted(((BackoffState) (dynargs.__get(0)) ));
				break;
			}
			
			case "checkSoftwareUpgradeStateIfNeeded": {
				executeDefault = false;
				this.checkSoftwareUpgradeStateIfNeeded();
				break;
			}
			
			case "getContextFromManager": {
				executeDefault = false;
				return this.getContextFromManager();
			}
			
			case "serverSignInProcessBodyAuthenticateResponse": {
				executeDefault = false;
				this.serverSignInProcessBodyAuthenticateResponse(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "testOverrideServiceLoginResponse": {
				executeDefault = false;
				return this.testOverrideServiceLoginResponse();
			}
			
			case "fireAirplaneMode": {
				executeDefault = false;
				this.fireAirplaneMode();
				break;
			}
			
			case "onContextError": {
				executeDefault = false;
				this.onContextError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "onAirplaneMode": {
				executeDefault = false;
				this.onAirplaneMode();
				break;
			}
			
			case "createAndSaveDrmConfigurationModel": {
				executeDefault = false;
				// The string is at index 0 and the DRM type at index 1.
				this.createAndSaveDrmConfigurationModel(haxe.lang.Runtime.toString(dynargs.__get(0)), ((WatchVideoDrmType) (dynargs.__get(1)) ));
				break;
			}
			
			case "getCurrentUserAuthenticationProviderType": {
				executeDefault = false;
				return this.getCurrentUserAuthenticationProviderType();
			}
			
			case "parseAuthenticationConfigurationGetResponse": {
				executeDefault = false;
				this.parseAuthenticationConfigurationGetResponse();
				break;
			}
			
			case "addLicensePlateFlowListener": {
				executeDefault = false;
				this.addLicensePlateFlowListener(((LicensePlateFlowListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "clearAccountParentalControlPref": {
				executeDefault = false;
				this.clearAccountParentalControlPref();
				break;
			}
			
			case "updateUserCredentials": {
				executeDefault = false;
				this.updateUserCredentials(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "startAuthenticationConfigurationQuery": {
				executeDefault = false;
				this.startAuthenticationConfigurationQuery();
				break;
			}
			
			case "assertInconsistentSignInRetryState": {
				executeDefault = false;
				this.assertInconsistentSignInRetryState();
				break;
			}
			
			case "setSignInRetryStartingPointToServerOrDeviceSignIn": {
				executeDefault = false;
				this.setSignInRetryStartingPointToServerOrDeviceSignIn();
				break;
			}
			
			case "TEST_ONLYsetSamlSignInWith": {
				executeDefault = false;
				// Int parameters go through Runtime.toInt rather than a cast, so the boxed value
				// does not have to be an Integer.
				this.TEST_ONLYsetSamlSignInWith(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			}
			
			case "getNextSignInRetryDelay": {
				executeDefault = false;
				// The value at index 0 is converted to int before the delay is computed, and the
				// result is returned boxed.
				return this.getNextSignInRetryDelay(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getNextGeneralBackOffDelay": {
				executeDefault = false;
				return this.getNextGeneralBackOffDelay(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getPassword": {
				executeDefault = false;
				return this.getPassword();
			}
			
			case "getSoftTsn": {
				executeDefault = false;
				return this.getSoftTsn();
			}
			
			case "renewAccessToken": {
				executeDefault = false;
				this.renewAccessToken();
				break;
			}
			
			case "TEST_ONLYsetServerSoftTsn": {
				executeDefault = false;
				this.TEST_ONLYsetServerSoftTsn();
				break;
			}
			
			case "startSamlResignInOnForeground": {
				executeDefault = false;
				this.startSamlResignInOnForeground();
				break;
			}
			
			case "onLicensePlatePollOperationCompleted": {
				executeDefault = false;
				this.onLicensePlatePollOperationCompleted(((BackoffState) (dynargs.__get(0)) ));
				break;
			}
			
			case "getCertificateManager": {
				executeDefault = false;
				return this.getCertificateManager();
			}
			
			case "createDeviceBindingRemoveQuery": {
				executeDefault = false;
				return this.createDeviceBindingRemoveQuery();
			}
			
			case "setCurrentUserAuthenticationProviderType": {
				executeDefault = false;
				this.setCurrentUserAuthenticationProviderType(((UserAuthenticationProviderType) (dynargs.__get(0)) ));
				break;
			}
			
			case "setSignInRetryTargetToServerSignInDone": {
				executeDefault = false;
				this.setSignInRetryTargetToServerSignInDone();
				break;
			}
			
			case "cancelDeviceSignIn": {
				executeDefault = false;
				this.cancelDeviceSignIn(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "testOverrideDeviceStatus": {
				executeDefault = false;
				this.testOverrideDeviceStatus();
				break;
			}
			
			case "clearSavedSignInData": {
				executeDefault = false;
				this.clearSavedSignInData();
				break;
			}
			
			case "parseAuthenticationTokenGetResponse": {
				executeDefault = false;
				this.parseAuthenticationTokenGetResponse();
				break;
			}
			
			case "setMmaContextSslCert": {
				executeDefault = false;
				// This is a setter whose result is returned, so the dynamic caller sees the
				// method's return value rather than null.
				return this.setMmaContextSslCert(((CertificateAliases) (dynargs.__get(0)) ));
			}
			
			case "addFeatureListUpdateListener": {
				executeDefault = false;
				this.addFeatureListUpdateListener(((FeatureListUpdateListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "getProvisioningDataSnapshot": {
				executeDefault = false;
				return this.getProvisioningDataSnapshot();
			}
			
			case "addConfigurationListener": {
				executeDefault = false;
				this.addConfigurationListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "setTermOfUse": {
				executeDefault = false;
				this.setTermOfUse(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "startMultiFeatureSearchQuery": {
				executeDefault = false;
				this.startMultiFeatureSearchQuery(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "removeAllConfigurationListener": {
				executeDefault = false;
				this.removeAllConfigurationListener();
				break;
			}
			
			case "getExternalSsoAuthenticationConfiguration": {
				executeDefault = false;
				return this.getExternalSsoAuthenticationConfiguration();
			}
			
			case "onSignInQueryError": {
				executeDefault = false;
				this.onSignInQueryError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getPartnerBodyInfoBodyId": {
				executeDefault = false;
				return this.getPartnerBodyInfoBodyId();
			}
			
			case "startSoftClientCertGetQuery": {
				executeDefault = false;
				this.startSoftClientCertGetQuery(((Device2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getFriendlyUsername": {
				executeDefault = false;
				return this.getFriendlyUsername();
			}
			
			case "isInServerState": {
				executeDefault = false;
				return this.isInServerState();
			}
			
			case "createSamlContextWithHostInfo": {
				executeDefault = false;
				// The host string is at index 0 and the int at index 1.
				this.createSamlContextWithHostInfo(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			}
			
			case "fireNetworkChanged": {
				executeDefault = false;
				this.fireNetworkChanged();
				break;
			}
			
			case "getAuthenticationConfigurationSearchRequest": {
				executeDefault = false;
				return this.getAuthenticationConfigurationSearchRequest();
			}
			
			case "signOutDevice": {
				executeDefault = false;
				this.signOutDevice();
				break;
			}
			
			case "getCaDeviceId": {
				executeDefault = false;
				return this.getCaDeviceId();
			}
			
			case "startResignInOnExternalSignal": {
				executeDefault = false;
				this.startResignInOnExternalSignal();
				break;
			}
			
			case "closeAndCleanConnection": {
				executeDefault = false;
				this.closeAndCleanConnection();
				break;
			}
			
			case "shutdownContext": {
				executeDefault = false;
				this.shutdownContext();
				break;
			}
			
			case "setSignInRetryTargetToAuthenticationConfigurationGetDone": {
				executeDefault = false;
				this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
				break;
			}
			
			case "getMindVersionForBodyId": {
				executeDefault = false;
				return this.getMindVersionForBodyId(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			case "getDomainToken": {
				executeDefault = false;
				return this.getDomainToken();
			}
			
			case "setSignInRetryTargetToAuthenticationTokenGetDone": {
				executeDefault = false;
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				break;
			}
			
			case "onSignInQueryResponse": {
				executeDefault = false;
				this.onSignInQueryResponse(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "removeConfigurationListener": {
				executeDefault = false;
				this.removeConfigurationListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "startAuthenticationTokenGet": {
				executeDefault = false;
				this.startAuthenticationTokenGet();
				break;
			}
			
			case "getPersistentQueryCacheManager": {
				executeDefault = false;
				return this.getPersistentQueryCacheManager();
			}
			
			case "getDefaultServiceInfo": {
				executeDefault = false;
				return this.getDefaultServiceInfo();
			}
			
			case "createLicensePlatePollingOperationModel": {
				executeDefault = false;
				return this.createLicensePlatePollingOperationModel(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			case "requestClearConfigurationData": {
				executeDefault = false;
				this.requestClearConfigurationData();
				break;
			}
			
			case "getDefaultConfigXml": {
				executeDefault = false;
				return this.getDefaultConfigXml();
			}
			
			case "TEST_ONLYsetSamlAuthConfigGet": {
				executeDefault = false;
				this.TEST_ONLYsetSamlAuthConfigGet();
				break;
			}
			
			case "doStartNextSignInAttempt": {
				executeDefault = false;
				this.doStartNextSignInAttempt();
				break;
			}
			
			case "clearSamlToken": {
				executeDefault = false;
				this.clearSamlToken();
				break;
			}
			
			case "getAuthenticationConfigurationByIndex": {
				executeDefault = false;
				// The index argument is converted to int. Whatever the method returns for an index
				// out of range is passed through unchanged.
				return this.getAuthenticationConfigurationByIndex(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "encryptPassword": {
				executeDefault = false;
				return this.encryptPassword(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			case "onMultiFeatureSearchResponse": {
				executeDefault = false;
				this.onMultiFeatureSearchResponse(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "cancelSamlSignIn": {
				executeDefault = false;
				this.cancelSamlSignIn();
				break;
			}
			
			case "startSignInRetry": {
				executeDefault = false;
				this.startSignInRetry(((BackOffType) (dynargs.__get(0)) ));
				break;
			}
			
			case "onContextAutoReconnectError": {
				executeDefault = false;
				this.onContextAutoReconnectError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "removeRenewAccessTokenListener": {
				executeDefault = false;
				this.removeRenewAccessTokenListener(((RenewAccessTokenListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "isTermOfUseSelected": {
				executeDefault = false;
				return this.isTermOfUseSelected();
			}
			
			case "onUserAccountDevicesCreated": {
				executeDefault = false;
				this.onUserAccountDevicesCreated();
				break;
			}
			
			case "removeListener": {
				executeDefault = false;
				this.removeListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "checkNetworkAndNotifyListenersIfNeeded": {
				executeDefault = false;
				// The result of the check is returned to the dynamic caller, so this case leaves
				// the method before the flag is tested.
				return this.checkNetworkAndNotifyListenersIfNeeded();
			}
			
			case "setParentalSettings": {
				executeDefault = false;
				this.setParentalSettings(((ParentalSettings) (dynargs.__get(0)) ));
				break;
			}
			
			case "resignInWithDevice": {
				executeDefault = false;
				this.resignInWithDevice(((DeviceSignInOptions) (dynargs.__get(0)) ));
				break;
			}
			
			case "onUserActivityStateChanged": {
				executeDefault = false;
				this.onUserActivityStateChanged();
				break;
			}
			
			case "doSignInWithDeviceAfterCheckingMultiFeature": {
				executeDefault = false;
				this.doSignInWithDeviceAfterCheckingMultiFeature(((DeviceSignInOptions) (dynargs.__get(0)) ));
				break;
			}
			
			case "onNetworkChanged": {
				executeDefault = false;
				this.onNetworkChanged();
				break;
			}
			
			case "createSignInRetryOperationModel": {
				executeDefault = false;
				return this.createSignInRetryOperationModel(((BackOffType) (dynargs.__get(0)) ));
			}
			
			case "getNextDailyCallBackOffDelay": {
				executeDefault = false;
				return this.getNextDailyCallBackOffDelay();
			}
			
			case "parseServiceLoginResponse": {
				executeDefault = false;
				this.parseServiceLoginResponse();
				break;
			}
			
			case "isInMiddleOfSignIn": {
				executeDefault = false;
				return this.isInMiddleOfSignIn();
			}
			
			case "reconnecting": {
				executeDefault = false;
				this.reconnecting();
				break;
			}
			
			case "forceScanAndReconnecting": {
				executeDefault = false;
				this.forceScanAndReconnecting();
				break;
			}
			
			case "isIgnoreSslCertErrorFromSamlIdp": {
				executeDefault = false;
				return this.isIgnoreSslCertErrorFromSamlIdp();
			}
			
			case "setSignInRetryStartingPointToAuthenticationConfigurationGet": {
				executeDefault = false;
				this.setSignInRetryStartingPointToAuthenticationConfigurationGet(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "parseAuthenticationTokenLicensePlate": {
				executeDefault = false;
				this.parseAuthenticationTokenLicensePlate(((LicensePlate) (dynargs.__get(0)) ) );
				break;
			}
			
			case "onFeatureAvailabilityChanged": {
				executeDefault = false;
				this.onFeatureAvailabilityChanged(((FeatureAvailability) (dynargs.__get(0)) ));
				break;
			}
			
			case "init": {
				executeDefault = false;
				this.init();
				break;
			}
			
			case "setSignInRetryTargetToDeviceSignInStart": {
				executeDefault = false;
				this.setSignInRetryTargetToDeviceSignInStart();
				break;
			}
			
			case "addRenewAccessTokenListener": {
				executeDefault = false;
				this.addRenewAccessTokenListener(((RenewAccessTokenListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "onLostInternetConnection": {
				executeDefault = false;
				this.onLostInternetConnection();
				break;
			}
			
			case "setSignInRetryStartingPointToSlsQuery": {
				executeDefault = false;
				this.setSignInRetryStartingPointToSlsQuery(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "reportSignInRetrySuccessIfNeeded": {
				executeDefault = false;
				this.reportSignInRetrySuccessIfNeeded();
				break;
			}
			
			case "onLostServerConnectivity": {
				executeDefault = false;
				this.onLostServerConnectivity();
				break;
			}
			
			case "globalInfoReady": {
				executeDefault = false;
				this.globalInfoReady();
				break;
			}
			
			case "exitFromDisconnectedStateIfNeeded": {
				executeDefault = false;
				this.exitFromDisconnectedStateIfNeeded();
				break;
			}
			
			case "shouldIgnoreServiceLocationChange": {
				executeDefault = false;
				return this.shouldIgnoreServiceLocationChange();
			}
			
			case "finishSignOut": {
				executeDefault = false;
				this.finishSignOut();
				break;
			}
			
			case "onContextConnectionError": {
				executeDefault = false;
				this.onContextConnectionError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "collectDeviceGlobalInfo": {
				executeDefault = false;
				this.collectDeviceGlobalInfo();
				break;
			}
			
			case "getUsernameTypeBodyAuthenticateRequest": {
				executeDefault = false;
				return this.getUsernameTypeBodyAuthenticateRequest();
			}
			
			case "onSignOutFailed": {
				executeDefault = false;
				this.onSignOutFailed();
				break;
			}
			
			case "serverSignInDomainToken": {
				executeDefault = false;
				this.serverSignInDomainToken(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "clearSavedCredential": {
				executeDefault = false;
				this.clearSavedCredential();
				break;
			}
			
			case "enterDisconnectedStateIfNeeded": {
				executeDefault = false;
				this.enterDisconnectedStateIfNeeded();
				break;
			}
			
			case "notifySignInListeners": {
				executeDefault = false;
				// The callback is cast to haxe.lang.Function, so a plain Java functional object of
				// another type is rejected by the cast.
				this.notifySignInListeners(((Function) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getLocalmindAuthenticationVersion": {
				executeDefault = false;
				return this.getLocalmindAuthenticationVersion();
			}
			
			case "getSignInServerRequest": {
				executeDefault = false;
				return this.getSignInServerRequest();
			}
			
			case "assertOnNoFamListening": {
				executeDefault = false;
				this.assertOnNoFamListening();
				break;
			}
			
			case "addListener": {
				executeDefault = false;
				this.addListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "doesPartnerBodyInfoHasParentalSettings": {
				executeDefault = false;
				return this.doesPartnerBodyInfoHasParentalSettings(((PartnerBodyInfo) (dynargs.__get(0)) ) );
			}
			
			case "removeAllFeatureListUpdateListener": {
				executeDefault = false;
				this.removeAllFeatureListUpdateListener();
				break;
			}
			
			case "TEST_ONLYsetServerSignInDone": {
				executeDefault = false;
				this.TEST_ONLYsetServerSignInDone();
				break;
			}
			
			case "clearConfigurationDataIfNeeded": {
				executeDefault = false;
				this.clearConfigurationDataIfNeeded();
				break;
			}
			
			case "doSignInRetry": {
				executeDefault = false;
				this.doSignInRetry(((ModelListener2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "updateClearingConfigurationDataFlag": {
				executeDefault = false;
				this.updateClearingConfigurationDataFlag();
				break;
			}
			
			case "startNextSignInAttempt": {
				executeDefault = false;
				this.startNextSignInAttempt();
				break;
			}
			
			case "parseAuthenticationTokenSamlToken": {
				executeDefault = false;
				this.parseAuthenticationTokenSamlToken(((SamlToken) (dynargs.__get(0)) ) );
				break;
			}
			
			case "setSignInRetryStartingPointToServiceLogin": {
				executeDefault = false;
				this.setSignInRetryStartingPointToServiceLogin();
				break;
			}
			
			case "getTivoSerialNumberForNextGen": {
				executeDefault = false;
				return this.getTivoSerialNumberForNextGen();
			}
			
			case "getMiddlemindAuthenticationVersion": {
				executeDefault = false;
				return this.getMiddlemindAuthenticationVersion();
			}
			
			case "deviceChangeToLocal": {
				executeDefault = false;
				this.deviceChangeToLocal();
				break;
			}
			
			case "clearSavedPassword": {
				executeDefault = false;
				this.clearSavedPassword();
				break;
			}
			
			case "doSignInWithDevice": {
				executeDefault = false;
				this.doSignInWithDevice(((Device) (dynargs.__get(0)) ) );
				break;
			}
			
			case "TEST_ONLYsetServerSignIn": {
				executeDefault = false;
				this.TEST_ONLYsetServerSignIn();
				break;
			}
			
			case "requestNewSamlToken": {
				executeDefault = false;
				this.requestNewSamlToken();
				break;
			}
			
			case "cancelForceRetryCallBack": {
				executeDefault = false;
				this.cancelForceRetryCallBack();
				break;
			}
			
			case "getAuthenticationConfigurationGetRequest": {
				executeDefault = false;
				return this.getAuthenticationConfigurationGetRequest();
			}
			
			case "getLicensePlatePollingInterval": {
				executeDefault = false;
				return this.getLicensePlatePollingInterval(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "removeFeatureListUpdateListener": {
				executeDefault = false;
				this.removeFeatureListUpdateListener(((FeatureListUpdateListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "onSlsEndpointSuccess": {
				executeDefault = false;
				// There are three positional arguments: two strings at indexes 0 and 1, then the
				// query request at index 2.
				this.onSlsEndpointSuccess(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((QueryRequest) (dynargs.__get(2)) ));
				break;
			}
			
			case "savePartnerBodyInfo": {
				executeDefault = false;
				this.savePartnerBodyInfo(((PartnerBodyInfo) (dynargs.__get(0)) ) );
				break;
			}
			
			case "obtainDeviceCertOrSignInWithDevice": {
				executeDefault = false;
				this.obtainDeviceCertOrSignInWithDevice();
				break;
			}
			
			case "onSoftClientCertGetResponse": {
				executeDefault = false;
				this.onSoftClientCertGetResponse(((Device2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getDbsAuthenticationConfiguration": {
				executeDefault = false;
				return this.getDbsAuthenticationConfiguration();
			}
			
			case "getServiceConnectionGatekeeper": {
				executeDefault = false;
				return this.getServiceConnectionGatekeeper();
			}
			
			case "removeSignInListener": {
				executeDefault = false;
				this.removeSignInListener(((SignInListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getServiceLoginServerRequest": {
				executeDefault = false;
				return this.getServiceLoginServerRequest();
			}
			
			case "onSamlToken": {
				executeDefault = false;
				this.onSamlToken(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "getSamlToken": {
				executeDefault = false;
				return this.getSamlToken();
			}
			
			case "globalExtraInfoReady": {
				executeDefault = false;
				this.globalExtraInfoReady();
				break;
			}
			
			case "requestLicensePlate": {
				executeDefault = false;
				this.requestLicensePlate();
				break;
			}
			
			case "createUserAccountDevices": {
				executeDefault = false;
				this.createUserAccountDevices(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getDefaultRemoteMindId": {
				executeDefault = false;
				return this.getDefaultRemoteMindId();
			}
			
			case "tryBackOffServerSignIn": {
				executeDefault = false;
				return this.tryBackOffServerSignIn(((ServerState) (dynargs.__get(0)) ));
			}
			
			case "startServiceLogin": {
				executeDefault = false;
				this.startServiceLogin();
				break;
			}
			
			case "contentScreenGlobalInfoReady": {
				executeDefault = false;
				this.contentScreenGlobalInfoReady();
				break;
			}
			
			case "setPartnerBodyInfoData": {
				executeDefault = false;
				this.setPartnerBodyInfoData(((PartnerBodyInfo) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getProviderType": {
				executeDefault = false;
				return this.getProviderType();
			}
			
			case "getAuthenticationTokenGetRequest": {
				executeDefault = false;
				return this.getAuthenticationTokenGetRequest();
			}
			
			case "addContextListener": {
				executeDefault = false;
				this.addContextListener();
				break;
			}
			
			case "obtainDeviceCertOrSignInFor": {
				executeDefault = false;
				this.obtainDeviceCertOrSignInFor(((Device2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "isUserAuthenticationProviderTypeSupported": {
				executeDefault = false;
				// The provider type is cast to UserAuthenticationProviderType before the check.
				// The boolean result comes back boxed to the dynamic caller.
				return this.isUserAuthenticationProviderTypeSupported(((UserAuthenticationProviderType) (dynargs.__get(0)) ) );
			}
			
			case "fireLostNetwork": {
				executeDefault = false;
				this.fireLostNetwork();
				break;
			}
			
			case "fireOnSignOutFailed": {
				executeDefault = false;
				this.fireOnSignOutFailed();
				break;
			}
			
			case "createContextForServiceInfo": {
				executeDefault = false;
				this.createContextForServiceInfo(((ServiceInfo) (dynargs.__get(0)) ) );
				break;
			}
			
			case "clearUserAccountInfo": {
				executeDefault = false;
				this.clearUserAccountInfo();
				break;
			}
			
			case "getRemoteMindAt": {
				executeDefault = false;
				// The position argument is converted to int before lookup.
				return this.getRemoteMindAt(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getAccessTokenForNextGen": {
				executeDefault = false;
				return this.getAccessTokenForNextGen();
			}
			
			case "startSlsServiceLoginEndpointSearch": {
				executeDefault = false;
				this.startSlsServiceLoginEndpointSearch();
				break;
			}
			
			case "checkAndHandleCanceledSignIn": {
				executeDefault = false;
				// The result of the check is returned to the dynamic caller, so this case leaves
				// the method before the flag is tested.
				return this.checkAndHandleCanceledSignIn();
			}
			
			case "onGatekeeperDeniedImmediateServiceConnection": {
				executeDefault = false;
				this.onGatekeeperDeniedImmediateServiceConnection();
				break;
			}
			
			case "startSamlTokenLogin": {
				executeDefault = false;
				this.startSamlTokenLogin(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "onSlsEndpointFailure": {
				executeDefault = false;
				// The two string arguments keep their order, index 0 then index 1. Both are
				// converted rather than cast.
				this.onSlsEndpointFailure(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "tryBackOffSamlSignIn": {
				executeDefault = false;
				return this.tryBackOffSamlSignIn(((SamlState) (dynargs.__get(0)) ));
			}
			
			case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED": {
				executeDefault = false;
				return this.isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED();
			}
			
			case "handleLoginFailureAndStartBackOffIfNeeded": {
				executeDefault = false;
				// There are six positional arguments: the back-off type at index 0, then response
				// code, customer service code, two strings and a boolean. Unlike
				// handleLoginFailure, no untyped trailing value is passed.
				this.handleLoginFailureAndStartBackOffIfNeeded(((BackOffType) (dynargs.__get(0)) ), ((SignInResponseCode) (dynargs.__get(1)) ), ((SignInCustomerServiceCode) (dynargs.__get(2)) ), haxe.lang.Runtime.toString(dynargs.__get(3)), haxe.lang.Runtime.toString(dynargs.__get(4)), haxe.lang.Runtime.toBool(dynargs.__get(5)));
				break;
			}
			
			case "getPartnerBusinessRuleModel": {
				executeDefault = false;
				return this.getPartnerBusinessRuleModel();
			}
			
			case "setSignInRetryTargetToDeviceSignInDone": {
				executeDefault = false;
				this.setSignInRetryTargetToDeviceSignInDone();
				break;
			}
			
			case "cleanupSignInRetryModel": {
				executeDefault = false;
				this.cleanupSignInRetryModel();
				break;
			}
			
			case "isValidSignInState": {
				executeDefault = false;
				return this.isValidSignInState();
			}
			
			case "isInSamlState": {
				executeDefault = false;
				return this.isInSamlState();
			}
			
			case "cleanupLicensePlatePollingModel": {
				executeDefault = false;
				this.cleanupLicensePlatePollingModel();
				break;
			}
			
			case "samlTokenLogin": {
				executeDefault = false;
				this.samlTokenLogin();
				break;
			}
			
			case "onContextSetupSuccess": {
				executeDefault = false;
				this.onContextSetupSuccess();
				break;
			}
			
			case "getUserName": {
				executeDefault = false;
				return this.getUserName();
			}
			
			case "getDbsDeviceStatus": {
				executeDefault = false;
				return this.getDbsDeviceStatus();
			}
			
			case "getNextLogarithmicBackOffDelay": {
				executeDefault = false;
				return this.getNextLogarithmicBackOffDelay(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getDeviceManagerInternal": {
				executeDefault = false;
				return this.getDeviceManagerInternal();
			}
			
			case "serverSignIn": {
				executeDefault = false;
				// serverSignIn and serverSignInInternal both take two string arguments in the same
				// positions, so the two cases share an argument layout.
				this.serverSignIn(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "hasUiSignInListenerAttached": {
				executeDefault = false;
				return this.hasUiSignInListenerAttached();
			}
			
			case "startDeviceBindingRemove": {
				executeDefault = false;
				// startDeviceBindingRemove returns a value, so unlike the other start methods its
				// case returns rather than breaking.
				return this.startDeviceBindingRemove();
			}
			
			case "clearDomainToken": {
				executeDefault = false;
				this.clearDomainToken();
				break;
			}
			
			case "cancelServerSignIn": {
				executeDefault = false;
				this.cancelServerSignIn();
				break;
			}
			
			case "onSoftClientCertGetError": {
				executeDefault = false;
				this.onSoftClientCertGetError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "isAuthenticationConfigurationFieldsExist": {
				executeDefault = false;
				return this.isAuthenticationConfigurationFieldsExist(((AuthenticationConfiguration) (dynargs.__get(0)) ) );
			}
			
			case "startSamlSignIn": {
				executeDefault = false;
				this.startSamlSignIn(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "signOut": {
				executeDefault = false;
				this.signOut(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "shouldUseDeviceCert": {
				executeDefault = false;
				return this.shouldUseDeviceCert(((Device2) (dynargs.__get(0)) ) );
			}
			
			case "setProviderType": {
				executeDefault = false;
				this.setProviderType(((UserAuthenticationProviderType) (dynargs.__get(0)) ));
				break;
			}
			
			case "hasSignInListenerAttached": {
				executeDefault = false;
				return this.hasSignInListenerAttached();
			}
			
			default:
			{
				// Keeping the flag true is what sends an unknown name to the superclass below.
				executeDefault = true;
			}
			}
			
			// Only the default branch leaves the flag true. Cases that return a value have already
			// left the method, and cases that break have cleared the flag.
			if (executeDefault) {
				// Names not listed above, including any handled further up the hierarchy, are
				// resolved by the superclass with the same argument array.
				return super.__hx_invokeField(field, dynargs);
			}
			else {
				// Cases for void methods break out of the switch and land here, so a dynamic
				// caller always receives null from them.
				return null;
			}
		}
		
	}

	

}
