package com.torvatro.uimodels.model.setup;

import com.torvatro.core.ds.DatesPrecision;
import com.torvatro.core.trio.DeviceStatus;
import com.torvatro.core.trio.DeviceStatusUtils;
import com.torvatro.core.trio.LicensePlate;
import com.torvatro.core.trio.SamlToken;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider {
	public static com.torvatro.core.util.DebugEnv gDebugEnv;
	public LicensePlateModel mLicensePlateModel;
	public com.torvatro.uimodels.common.SignInRetryModel mLicensePlatePollingModel;
	public int mLicensePlatePollingInterval;
	public com.torvatro.uimodels.model.OperationListener mLicensePlatePollingOperationListener;
	public com.torvatro.uimodels.common.SignInState mSignInState;
	public com.torvatro.uimodels.common.SignInRetryModel mSignInRetryModel;
	public com.torvatro.uimodels.common.SignInState mSignInRetryTargetSignInState;
	public int mSamlLoginWith;
	public int mSignInRetryTargetSamlLoginWith;
	public Array<LicensePlateFlowListener> mLicensePlateFlowListeners;

	/**
	 * Handles a LicensePlate returned by authenticationTokenGet. It either refreshes the code
	 * model and (re)starts polling, or reports a login failure. Every failure path first sets the
	 * retry target to the authenticationTokenGet-done state and then reports ERROR backoff with
	 * SERVER_INTERNAL_ERROR and its own customer service code.
	 */
	public void parseAuthenticationTokenLicensePlate(LicensePlate licensePlate) {
		SignInLogger.getInstance().logParseAuthenticationTokenLicensePlate(licensePlate, this.getCaDeviceId(), this.mLicensePlatePollingModel, this.mSamlLoginWith, this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// An absent device id on the plate skips this check. Only a present, different value is a
		// failure.
		licensePlate.mHasCalled.set(81, Boolean.TRUE);
		com.torvatro.uimodels.common.BackOffType backOffType;
		SignInResponseCode responseCode;
		SignInCustomerServiceCode customerServiceCode;
		java.lang.String logMessage;
		java.lang.String error;
		if(licensePlate.mFields.get(81) != null) {
			java.lang.String caDeviceId = this.getCaDeviceId();
			licensePlate.mDescriptor.auditGetValue(81, licensePlate.mHasCalled.exists(81), licensePlate.mFields.exists(81));
			java.lang.String licensePlateCaDeviceId = haxe.lang.Runtime.toString(licensePlate.mFields.get(81));
			// A mismatch returns before any model or polling state is touched, so nothing from
			// this plate reaches listeners.
			if(!haxe.lang.Runtime.valEq(licensePlateCaDeviceId, caDeviceId)) {
				java.lang.String caDeviceIdError = "caDeviceId mismatch - device.caDeviceId: " + caDeviceId + " vs. licensePlate.caDeviceId: " + licensePlateCaDeviceId + ")";
				if(!haxe.lang.Runtime.valEq(licensePlateCaDeviceId, caDeviceId)) {
					Asserts.INTERNAL_fail(true, false, "licensePlateCaDeviceId == caDeviceId", caDeviceIdError, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4214.0}));
				}
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_ID_MISMATCH, "authenticationTokenGet returned LicensePlate with CaDeviceId mismatch", "LicensePlate CaDeviceId mismatch", true);
				return;
			}
		}
		// Same rule for the hardware serial number: absent skips the check, and a present,
		// different value fails with HSN_MISMATCH.
		licensePlate.mHasCalled.set(784, Boolean.TRUE);
		if(licensePlate.mFields.get(784) != null) {
			java.lang.String hsn = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
			licensePlate.mDescriptor.auditGetValue(784, licensePlate.mHasCalled.exists(784), licensePlate.mFields.exists(784));
			java.lang.String licensePlateHsn = haxe.lang.Runtime.toString(licensePlate.mFields.get(784));
			if(!haxe.lang.Runtime.valEq(licensePlateHsn, hsn)) {
				java.lang.String hsnError = "HSN mismatch - device.HSN: " + hsn + " vs. licensePlate.hardwareSerialNumber: " + licensePlateHsn + ")";
				if(!haxe.lang.Runtime.valEq(licensePlateHsn, hsn)) {
					Asserts.INTERNAL_fail(true, false, "licensePlateHsn == hsn", hsnError, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4238.0}));
				}
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_HSN_MISMATCH, "authenticationTokenGet returned LicensePlate with HSN mismatch", "LicensePlate HSN mismatch", true);
				return;
			}
		}
		licensePlate.mDescriptor.auditGetValue(1379, licensePlate.mHasCalled.exists(1379), licensePlate.mFields.exists(1379));
		int licensePlatePollingInterval = haxe.lang.Runtime.toInt(licensePlate.mFields.get(1379));
		licensePlate.mDescriptor.auditGetValue(1376, licensePlate.mHasCalled.exists(1376), licensePlate.mFields.exists(1376));
		// A missing expiration time is a failure. This branch only sets the failure details, which
		// are reported at the end of the method.
		if((Date) licensePlate.mFields.get(1376) == null) {
			String className = Type.getClassName(Type.getClass(this));
			String loggerId = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, loggerId, "licensePlate expiration time is absent");
			licensePlate.mDescriptor.auditGetValue(1376, licensePlate.mHasCalled.exists(1376), licensePlate.mFields.exists(1376));
			if((Date) licensePlate.mFields.get(1376) != null) {
				Asserts.INTERNAL_fail(true, false, "licensePlate.expirationTime == null", "licensePlate expiration time is absent", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4257.0}));
			}
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			backOffType = com.torvatro.uimodels.common.BackOffType.ERROR;
			responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
			customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_EXP_TIME_EMPTY;
			logMessage = "authenticationTokenGet returned empty LicensePlate expiration time";
			error = "licensePlate expiration time is absent";
		} else {
			Date currentTime = com.torvatro.core.ds.TimeSource.getNowTime();
			licensePlate.mDescriptor.auditGetValue(1376, licensePlate.mHasCalled.exists(1376), licensePlate.mFields.exists(1376));
			// The code is still valid only if it expires later than one polling interval from now.
			boolean isValidCode = com.torvatro.core.ds.TimeSource.diffInTwoDates(currentTime, (Date) licensePlate.mFields.get(1376), DatesPrecision.SECS) > licensePlatePollingInterval;
			licensePlate.mDescriptor.auditGetValue(785, licensePlate.mHasCalled.exists(785), licensePlate.mFields.exists(785));
			java.lang.String licensePlateCode = haxe.lang.Runtime.toString(licensePlate.mFields.get(785));
			// The plate gives the interval in whole seconds, and polling runs in milliseconds. The
			// check below needs more than 1000 ms, so a 1 s interval (1000 ms) is rejected and 2 s
			// (2000 ms) is the smallest accepted value.
			int pollingIntervalMilliSecs = licensePlatePollingInterval * 1000;
			// A null or empty code fails with CODE_EMPTY.
			if(licensePlateCode != null && licensePlateCode.length() != 0) {
				if(pollingIntervalMilliSecs > 1000) {
					// The first usable plate creates the code model and announces it. Later plates
					// update the same model in place, so listeners only get
					// onLicensePlateModelReady once per model.
					if(this.mLicensePlateModel == null) {
						// Rule: while no model exists, polling has no operation listener and the
						// stored interval is 0.
						if(!(this.mLicensePlatePollingOperationListener == null) || !(this.mLicensePlatePollingInterval == 0)) {
							Asserts.INTERNAL_fail(false, false, "mLicensePlatePollingOperationListener == null && mLicensePlatePollingInterval == 0", "ManagedStreamerSignInManager - parseAuthenticationTokenLicensePlate: mLicensePlateModel is null but: mLicensePlatePollingModel=" + Std.string(this.mLicensePlatePollingModel) + ", mLicensePlatePollingOperationListener=" + Std.string(this.mLicensePlatePollingOperationListener) + ", mLicensePlatePollingInterval=" + this.mLicensePlatePollingInterval, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4316.0}));
						}
						// The closure finds its target by the method-name string. Renaming
						// handleExplicitRequestToGetNewLicensePlateCode means changing this string
						// too.
						this.mLicensePlateModel = new LicensePlateCodeModel(licensePlateCode, new Closure(this, "handleExplicitRequestToGetNewLicensePlateCode"), Boolean.valueOf(isValidCode));
						// Listeners are called from a copy, so one that adds or removes a listener
						// during its callback does not disturb this loop.
						Array<LicensePlateFlowListener> listeners = this.mLicensePlateFlowListeners.copy();
						int index = 0;
						while(index < listeners.length) {
							LicensePlateFlowListener listener = listeners.__get(index);
							index++;
							listener.onLicensePlateModelReady(this.mLicensePlateModel);
						}
					} else {
						// Rule: once a model exists, the operation listener and a positive
						// interval are either both set or both cleared.
						if(!((this.mLicensePlatePollingOperationListener != null && this.mLicensePlatePollingInterval > 0) || (this.mLicensePlatePollingOperationListener == null && this.mLicensePlatePollingInterval == 0))) {
							Asserts.INTERNAL_fail(false, false, "mLicensePlatePollingOperationListener != null && mLicensePlatePollingInterval > 0 || mLicensePlatePollingOperationListener == null && mLicensePlatePollingInterval == 0", "ManagedStreamerSignInManager - parseAuthenticationTokenLicensePlate: mLicensePlateModel is NOT null but: mLicensePlatePollingOperationListener=" + Std.string(this.mLicensePlatePollingOperationListener) + ", mLicensePlatePollingInterval=" + this.mLicensePlatePollingInterval, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4338.0}));
						}
						((LicensePlateCodeUpdatableModel) this.mLicensePlateModel).updateModelData(licensePlateCode, isValidCode);
					}
					// This runs after the model update, so listeners already hold the newest code
					// even when sign-in was cancelled. Only polling is torn down.
					if(haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.CANCELLED))) {
						if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Signin has been cancelled while parsing LicensePlate so no need to start a new LicensePlate polling.");
						}
						this.cleanupLicensePlatePollingModel();
						return;
					}
					// An expired code still reaches the model (flagged invalid) but stops polling.
					// Example: a 5 s interval with expiry 4 s away counts as expired.
					if(!isValidCode) {
						if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "LicensePlate code expired.");
						}
						this.cleanupLicensePlatePollingModel();
						return;
					}
					// Stored in milliseconds, unlike the seconds read from the plate.
					this.mLicensePlatePollingInterval = pollingIntervalMilliSecs;
					// Only the first valid plate builds and starts a polling model. When one
					// already runs it is not recreated, and the current operation is reported as
					// an error with no payload.
					if(this.mLicensePlatePollingModel == null) {
						if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "parseAuthenticationTokenLicensePlate(). Create a new LicensePlatePollingModel");
						}
						this.mLicensePlatePollingModel = this.createLicensePlatePollingModel();
						// The completion callback is also bound by method name.
						this.mLicensePlatePollingModel.addBackoffListener(new com.torvatro.uimodels.common.BackoffListener(new Closure(this, "onLicensePlatePollOperationCompleted")));
						com.torvatro.uimodels.common.OperationModel operationModel = this.createLicensePlatePollingOperationModel("Sign-In Licence Plate polling: licensePlateCode=" + licensePlateCode + ", pollingIntervalMilliseconds=" + pollingIntervalMilliSecs);
						this.mLicensePlatePollingModel.setOperationModel(operationModel);
						this.mLicensePlatePollingModel.start();
					} else {
						this.mLicensePlatePollingOperationListener.onModelError(null);
					}
					return;
				}
				// Reached when the interval is 1 s or less, including 0 and negative values.
				error = "LicensePlate polling interval less than expected";
				String className = Type.getClassName(Type.getClass(this));
				String loggerId = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, loggerId, "LicensePlate polling interval less than expected");
				Asserts.INTERNAL_fail(true, false, "false", "LicensePlate polling interval less than expected", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4303.0}));
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				backOffType = com.torvatro.uimodels.common.BackOffType.ERROR;
				responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
				customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_BAD_INTERVAL;
				logMessage = "authenticationTokenGet returned bad licensePlate polling interval";
			} else {
				error = "LicensePlate Code is empty";
				String className = Type.getClassName(Type.getClass(this));
				String loggerId = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, loggerId, "LicensePlate Code is empty");
				Asserts.INTERNAL_fail(true, false, "false", "LicensePlate Code is empty", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4288.0}));
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				backOffType = com.torvatro.uimodels.common.BackOffType.ERROR;
				responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
				customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_CODE_EMPTY;
				logMessage = "authenticationTokenGet returned empty licensePlate code";
			}
		}
		// Shared failure report for the missing-expiry, bad-interval and empty-code paths. Every
		// other path has already returned.
		this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, customerServiceCode, logMessage, error, true);
	}

	/**
	 * Handles a SamlToken returned by authenticationTokenGet. A null token, or a null or empty
	 * token string, fails with SAML_TOKEN_EMPTY. Otherwise the device status and an expiration
	 * time are saved to shared preferences. Then the polling listener is told, retry success is
	 * reported and SAML login starts with the token string.
	 */
	public void parseAuthenticationTokenSamlToken(SamlToken samlToken) {
		String className = Type.getClassName(Type.getClass(this));
		java.lang.String id = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogLevel level = LogLevel.INFO;
		com.torvatro.shared.util.Logger.feedLogger(level, id, "parseAuthenticationTokenSamlToken()");
		// Null is checked first, so the field reads below never run on a null token.
		boolean samlTokenError = (samlToken == null);
		if(!samlTokenError) {
			samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
			samlTokenError = (haxe.lang.Runtime.toString(samlToken.mFields.get(1151)) == null);
			if(!samlTokenError) {
				samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
				samlTokenError = (haxe.lang.Runtime.toString(samlToken.mFields.get(1151)).length() == 0);
			}
		}
		if(samlTokenError) {
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_SAML_TOKEN_EMPTY, "authenticationTokenGet returned empty samlToken", "Error getting samlToken", true);
			return;
		}
		com.torvatro.uimodels.common.PreferencesEditor prefsEdit = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		samlToken.mDescriptor.auditGetValue(1110, samlToken.mHasCalled.exists(1110), samlToken.mFields.exists(1110));
		// The device status is stored by enum name. The enum index is mapped to its number and
		// then to its name through the status tables.
		prefsEdit.putString("DeviceBindingServiceDeviceStatus", TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((DeviceStatus) samlToken.mFields.get(1110)), DeviceStatusUtils.gNumbers), DeviceStatusUtils.gNumberToName), false);
		// A positive SAML_TOKEN_EXPIRATION_INTERVAL (seconds) overrides the token's own expiry
		// with now plus that interval. Example: 3600 stores now + 3,600,000 ms. The default 0
		// keeps the token's expiry.
		int ignoreExpirationTime = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel().getProperties().getInt("SAML_TOKEN_EXPIRATION_INTERVAL", 0);
		if(ignoreExpirationTime > 0) {
			Date nowTime = com.torvatro.core.ds.TimeSource.getNowTime();
			// The calendar field may be unset, so it is built from the UTC calendar before the
			// milliseconds are read.
			if(nowTime.calendar == null) {
				(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
			}
			prefsEdit.putFloat("samlTokenExpirationTime", haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) + ignoreExpirationTime * 1000.0);
		} else {
			String name = "samlTokenExpirationTime";
			samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
			boolean hasSamlToken = !com.torvatro.core.util.StringUtil.isEmpty(haxe.lang.Runtime.toString(samlToken.mFields.get(1151)));
			boolean hasExpirationTime = false;
			boolean isExpirationInFuture = false;
			if(hasSamlToken) {
				samlToken.mHasCalled.set(1376, Boolean.TRUE);
				hasExpirationTime = (samlToken.mFields.get(1376) != null);
				if(hasExpirationTime) {
					samlToken.mDescriptor.auditGetValue(1376, samlToken.mHasCalled.exists(1376), samlToken.mFields.exists(1376));
					Date expirationTime = (Date) samlToken.mFields.get(1376);
					if(expirationTime.calendar == null) {
						(expirationTime.calendar = new GregorianCalendar()).setTimeInMillis(expirationTime.utcCalendar.getTimeInMillis());
					}
					double expirationTimeMillisecs = haxe.lang.Runtime.toDouble(expirationTime.calendar.getTimeInMillis());
					Date currentTime = com.torvatro.core.ds.TimeSource.getNowTime();
					if(currentTime.calendar == null) {
						(currentTime.calendar = new GregorianCalendar()).setTimeInMillis(currentTime.utcCalendar.getTimeInMillis());
					}
					isExpirationInFuture = (expirationTimeMillisecs > haxe.lang.Runtime.toDouble(currentTime.calendar.getTimeInMillis()));
				}
			}
			// The token's expiry is stored only when it is present and still in the future.
			// Otherwise the key is removed, so an earlier value does not linger.
			if(hasSamlToken && hasExpirationTime && isExpirationInFuture) {
				samlToken.mDescriptor.auditGetValue(1376, samlToken.mHasCalled.exists(1376), samlToken.mFields.exists(1376));
				Date expirationTime1 = (Date) samlToken.mFields.get(1376);
				if(expirationTime1.calendar == null) {
					(expirationTime1.calendar = new GregorianCalendar()).setTimeInMillis(expirationTime1.utcCalendar.getTimeInMillis());
				}
				prefsEdit.putFloat(name, haxe.lang.Runtime.toDouble(expirationTime1.calendar.getTimeInMillis()));
				if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					samlToken.mDescriptor.auditGetValue(1376, samlToken.mHasCalled.exists(1376), samlToken.mFields.exists(1376));
					String expirationText = Std.string((Date) samlToken.mFields.get(1376));
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SAMLtoken expiration time saved successfully: " + expirationText);
				}
			} else {
				prefsEdit.removeByKey("samlTokenExpirationTime");
				if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SAMLtoken expiration time is missing or invalid");
				}
			}
		}
		// One commit covers the status and the expiry change. It happens before listeners are
		// notified and login starts.
		prefsEdit.commit();
		String className1 = Type.getClassName(Type.getClass(this));
		java.lang.String id1 = StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null);
		com.torvatro.shared.util.Logger.feedLogger(level, id1, "deviceStatus: " + Std.string(this.getDbsDeviceStatus()));
		// The field is read once into a local, so the null check and the call use the same
		// listener.
		com.torvatro.uimodels.model.OperationListener operationListener = this.mLicensePlatePollingOperationListener;
		if(operationListener != null) {
			operationListener.onModelReady();
		}
		this.testOverrideDeviceStatus();
		// Retry success is reported before SAML login starts.
		this.reportSignInRetrySuccessIfNeeded();
		samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
		this.startSamlTokenLogin(haxe.lang.Runtime.toString(samlToken.mFields.get(1151)));
	}
}
