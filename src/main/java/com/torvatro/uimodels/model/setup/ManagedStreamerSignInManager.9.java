package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.AuthenticationConfigurationGet;
import com.torvatro.core.trio.AuthenticationConfigurationSearch;
import com.torvatro.core.trio.AuthenticationTokenGet;
import com.torvatro.core.trio.DeviceBindingRemove;
import com.torvatro.core.trio.DeviceStatus;
import com.torvatro.core.trio.DeviceStatusUtils;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.SchemaConfigConstants;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.CertificateManagerImpl;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.MindVersionType;
import com.torvatro.uimodels.model.AccountInfoManager;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.Type;
import haxe.xml.Parser;

import java.util.GregorianCalendar;
import unnamed.FeatureFlags;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;
import unnamed.UserActivityFactory;
import unnamed.UserActivityModel;
import unnamed.ManagedStreamerSignInApi;

/**
 * Drives managed streamer sign-in. It builds the authentication, token and device binding
 * requests, keeps the domain token, and computes retry back-off delays.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors,
        CloudCoreContext, AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener,
        com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener,
        com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener,
        com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener,
        com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider {
    public static com.torvatro.core.util.DebugEnv gDebugEnv;
    /**
     * Preferences key holding the id of the last selected remote mind.
     */
    public String LAST_MIND_ENV_PREF_KEY;
    public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
    /**
     * In-memory copy of the "domainToken" preference, filled lazily by getDomainToken.
     */
    public String mDomainToken;
    /**
     * One-shot flag: getAuthenticationTokenGetRequest reads it and resets it to false.
     */
    public boolean mIsNewLicensePlateCodeRequested;
    public int mLicensePlatePollingInterval;
    public PartnerBodyInfo mPartnerBodyInfo;
    public int mSamlLoginWith;
    public com.torvatro.uimodels.common.SignInRetryModel mSignInRetryModel;
    public com.torvatro.uimodels.common.SignInState mSignInState;

    @Override
    public AuthenticationConfigurationModel getAuthenticationConfigurationByIndex(int index) {
        // Valid indexes are 0 to count minus one. If the assertion does not stop execution,
        // callers receive null.
        if (index >= 0 && index < getAuthenticationConfigurationCount()) {
            return mAuthenticationConfigurationModels.__get(index);
        }
        Asserts.INTERNAL_fail(false, false, "false", "Trying to get AuthenticationConfigurationModel by wrong index!",
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
                "ManagedStreamerSignInManager.hx", "getAuthenticationConfigurationByIndex"}, new String[]{"lineNumber"},
                new double[]{7240.0}));
        return null;
    }

    @Override
    public int getAuthenticationConfigurationCount() {
        return mAuthenticationConfigurationModels.length;
    }

    public AuthenticationConfigurationGet getAuthenticationConfigurationGetRequest() {
        return com.torvatro.uimodels.utils.GuideRequestFactory.getAuthenticationConfigurationGetRequest(
                com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName());
    }

    public AuthenticationConfigurationSearch getAuthenticationConfigurationSearchRequest() {
        return com.torvatro.uimodels.utils.GuideRequestFactory.getAuthenticationConfigurationSearchRequest(
                com.torvatro.shared.util.TrioErrorUtil.createDeviceConfiguration(),
                FeatureFlags.getString(RuntimeValueEnum.MSO_NAME, null, null));
    }

    public AuthenticationTokenGet getAuthenticationTokenGetRequest() {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, tag, "getAuthenticationTokenGetRequest()");
        String caDeviceId = getCaDeviceId();
        String provisioningDomainName = com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName();
        String hardwareSerialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
        StreamingDeviceType streamingDeviceTypeForUi = com.torvatro.shim.net.StreamingDeviceTypes.getStreamingDeviceTypeForUi();
        // The request for a new license plate code is consumed by this request
        boolean isNewLicensePlateCodeRequested = this.mIsNewLicensePlateCodeRequested;
        // Clearing before the request is built means a later request asks for a new code only if
        // the flag is set again.
        this.mIsNewLicensePlateCodeRequested = false;
        return com.torvatro.uimodels.utils.GuideRequestFactory.getAuthenticationTokenGetRequest(caDeviceId,
                streamingDeviceTypeForUi, provisioningDomainName, hardwareSerialNumber, isNewLicensePlateCodeRequested);
    }

    public String getCaDeviceId() {
        String caDeviceId = com.torvatro.uimodels.model.AppModels.getGlobalSettingsModel().getDeviceManagementModel()
                .getCaDeviceId();
        // Early integration builds may override the CA device id from the application properties
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_DEV_EARLY_INTEGRATION_DELETE_ME_EVENTUALLY, null, null)) {
            com.torvatro.shared.util.AppProperties properties = com.torvatro.uimodels.CoreImpl.getInstance()
                    .getApplicationModel().getProperties();
            if (properties.has("CA_DEVICE_ID_OVERIDE")) {
                caDeviceId = properties.getString("CA_DEVICE_ID_OVERIDE", caDeviceId);
            }
        }
        return caDeviceId;
    }

    public com.torvatro.shared.util.CertificateManager getCertificateManager() {
        return CertificateManagerImpl.get();
    }

    public com.torvatro.core.service.transport.ServiceContext getContextFromManager() {
        // Unless the flag disables it, a fresh context is requested with no setup listeners and
        // useCurrentMindRpcContext set. Otherwise the manager's current context is returned as is.
        if (!FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null)) {
            com.torvatro.core.trio.mindrpc.MindRpcContextParams contextParams = new MindRpcJsonContextParams(
                    new Array<com.torvatro.core.service.transport.SetupListener>(
                    new com.torvatro.core.service.transport.SetupListener[0]),
                    null, null, null, null, null, null, null, null, null);
            contextParams.useCurrentMindRpcContext = true;
            return com.torvatro.core.service.transport.ContextManager.getInternal().getContext(contextParams);
        }
        return com.torvatro.core.service.transport.ContextManager.getInternal().get_currentContext();
    }

    @Override
    public int getCountOfRemoteMinds() {
        return RemoteMindEnvironments.getCount();
    }

    public String getCurrentSignInRetryDescription() {
        // Checks the retry state before its string form is used.
        assertInconsistentSignInRetryState();
        return Std.string(mSignInRetryModel);
    }

    @Override
    public UserAuthenticationProviderType getCurrentUserAuthenticationProviderType() {
        UserAuthenticationProviderType providerType = getProviderType();
        // A missing provider type is only logged. Callers receive null.
        if (providerType == null) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, tag, "default UserAuthenticationProviderType not found");
        }
        return providerType;
    }

    @Override
    public AuthenticationConfigurationModel getDbsAuthenticationConfiguration() {
        Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels = this.mAuthenticationConfigurationModels;
        // Lazily create the shared predicate
        DbsAuthenticationConfigurationPredicate predicate = DbsAuthenticationConfigurationPredicate.instance;
        if (predicate == null) {
            predicate = new DbsAuthenticationConfigurationPredicate();
            DbsAuthenticationConfigurationPredicate.instance = predicate;
        }
        // Returns the first configuration accepted by the predicate, or null when none matches.
        return (AuthenticationConfigurationModel) Lambda.find(mAuthenticationConfigurationModels, predicate);
    }

    public DeviceStatus getDbsDeviceStatus() {
        String deviceStatusName = com.torvatro.uimodels.model.AppModels.getSharedPreferences()
                .getString("DeviceBindingServiceDeviceStatus", "");
        // A missing or empty stored name means UNPROVISIONED. A non-empty name that matches no
        // DeviceStatus goes through the TrioHelpers lookup and its error messages, not this
        // fallback.
        if (deviceStatusName != null && deviceStatusName.length() != 0) {
            return (DeviceStatus) Type.createEnumIndex(DeviceStatus.class,
                    TrioHelpers.enumIndexFromNumber(TrioHelpers.enumNumberFromName(deviceStatusName,
                    DeviceStatusUtils.gNameToNumber, "com.torvatro.core.trio.DeviceStatus.fromString() - unknown string:"),
                    DeviceStatusUtils.gNumbers, "com.torvatro.core.trio.DeviceStatus.fromString() - unknown index:"), null);
        }
        return DeviceStatus.UNPROVISIONED;
    }

    public String getDefaultConfigXml() {
        return getLastSelectedRemoteMind().getConfig();
    }

    public int getDefaultMindVersion() {
        // The last selected mind's config XML is parsed again on every call.
        return com.torvatro.core.trio.mindrpc.MindRpcXmlConfig.createFrom(Parser.parse(getDefaultConfigXml(), null))
                .get_MindVersion();
    }

    @Override
    public String getDefaultRemoteMindId() {
        return RemoteMindEnvironments.getDefaultRemoteMindEnvironment().getId();
    }

    public int getDefaultSchemaVersion() {
        return com.torvatro.core.trio.mindrpc.MindRpcXmlConfig.createFrom(Parser.parse(getDefaultConfigXml(), null))
                .get_ServiceVersion();
    }

    public com.torvatro.uimodels.model.ServiceInfo getDefaultServiceInfo() {
        RemoteMind lastSelectedRemoteMind = getLastSelectedRemoteMind();
        return new com.torvatro.uimodels.model.ServiceInfoImpl(lastSelectedRemoteMind.getHost(),
                lastSelectedRemoteMind.getPort());
    }

    public DeviceBindingRemove getDeviceBindingRemoveRequest() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "getDeviceBindingRemoveRequest()");
        }
        String caDeviceId = getCaDeviceId();
        String hardwareSerialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
        String provisioningDomainName = com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName();
        String partnerCustomerId = AccountInfoManager.getInstance().getPartnerCustomerId();
        DeviceBindingRemove remove = DeviceBindingRemove.create();
        // Each value is written twice, first to the descriptor audit and then to the field map.
        // Both writes use the same field number and must stay paired.
        remove.mDescriptor.auditSetValue(69, provisioningDomainName);
        remove.mFields.set(69, provisioningDomainName);
        remove.mDescriptor.auditSetValue(81, caDeviceId);
        remove.mFields.set(81, caDeviceId);
        remove.mDescriptor.auditSetValue(784, hardwareSerialNumber);
        remove.mFields.set(784, hardwareSerialNumber);
        remove.mDescriptor.auditSetValue(573, partnerCustomerId);
        remove.mFields.set(573, partnerCustomerId);
        // This request always forces the removal.
        Boolean forceRemove = Boolean.TRUE;
        remove.mDescriptor.auditSetValue(1109, forceRemove);
        remove.mFields.set(1109, forceRemove);
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs)
                    .__hx_invoke1_o(0.0, "Created mind request to remove device binding.");
        }
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "forceRemove: " + Std.string(forceRemove));
        }
        return remove;
    }

    public com.torvatro.uimodels.model.DeviceManagerInternal getDeviceManagerInternal() {
        return com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal();
    }

    @Override
    public String getDomainToken() {
        com.torvatro.uimodels.common.SharedPreferences sharedPreferences = com.torvatro.uimodels.model.AppModels
                .getSharedPreferences();
        double expiration = sharedPreferences.getFloat("DomainTokenExpirationKey", -1.0);
        Date nowTime = com.torvatro.core.ds.TimeSource.getNowTime();
        // The local calendar may be unset, so it is built from the UTC calendar's instant before
        // the millisecond comparison.
        if (nowTime.calendar == null) {
            (nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
        }
        // Expiration is stored as epoch milliseconds. The missing-key default of -1 is always in
        // the past, so an absent expiration reads as expired.
        if (expiration > haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis())) {
            String mDomainToken = this.mDomainToken;
            // The cached token is reloaded from preferences only when empty. An expired token is
            // not cleared from the field; this method just returns "" for it.
            if (mDomainToken == null || mDomainToken.length() == 0) {
                this.mDomainToken = sharedPreferences.getString("domainToken", "");
            }
            return this.mDomainToken;
        }
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs)
                    .__hx_invoke1_o(0.0, "DomainToken expired: " + haxe.lang.Runtime.toString(Double.valueOf(expiration)));
        }
        return "";
    }

    @Override
    public ExternalSsoAuthenticationConfiguration getExternalSsoAuthenticationConfiguration() {
        Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels = this.mAuthenticationConfigurationModels;
        // Lazily create the shared predicate
        ExternalSsoAuthenticationConfigurationPredicate predicate = ExternalSsoAuthenticationConfigurationPredicate.instance;
        if (predicate == null) {
            predicate = new ExternalSsoAuthenticationConfigurationPredicate();
            ExternalSsoAuthenticationConfigurationPredicate.instance = predicate;
        }
        AuthenticationConfigurationModel configuration = (AuthenticationConfigurationModel) Lambda
                .find(mAuthenticationConfigurationModels, predicate);
        // A match that is not an ExternalSsoAuthenticationConfiguration is treated like no match.
        if (configuration instanceof ExternalSsoAuthenticationConfiguration) {
            return (ExternalSsoAuthenticationConfiguration) configuration;
        }
        return null;
    }

    @Override
    public String getFriendlyUsername() {
        String className = Type.getClassName(Type.getClass(this));
        String noName = null;
        int lastIndexOf = StringExt.lastIndexOf(className, ".", null);
        boolean hasName = true;
        String tag = StringExt.substr(className, lastIndexOf + 1, null);
        LogLevel level = LogLevel.INFO;
        com.torvatro.shared.util.Logger.feedLogger(level, tag, "getFriendlyUsername()");
        // Once partner body info exists, its friendly name is returned even when it is null. The
        // shared preference value is used only when there is no partner body info.
        if (this.mPartnerBodyInfo != null) {
            String className1 = Type.getClassName(Type.getClass(this));
            String tag1 = StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null);
            TrioObject mPartnerBodyInfo = this.mPartnerBodyInfo;
            // The field is marked as accessed before it is read.
            mPartnerBodyInfo.mHasCalled.set(581, Boolean.TRUE);
            com.torvatro.shared.util.Logger.feedLogger(level, tag1,
                    "has partnerBodyInfo a user friendly name: "
                    + Std.string(mPartnerBodyInfo.mFields.get(581) == null ? false : hasName));
            Object friendlyName = this.mPartnerBodyInfo.mFields.get(581);
            return friendlyName != null ? haxe.lang.Runtime.toString(friendlyName) : noName;
        }
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("userFriendlyName", null);
    }

    public RemoteMind getLastSelectedRemoteMind() {
        // The stored id falls back to the default mind id. If the stored id matches no current
        // environment, the default environment is returned as well.
        String id = com.torvatro.uimodels.model.AppModels.getSharedPreferences()
                .getString(LAST_MIND_ENV_PREF_KEY, getDefaultRemoteMindId());
        int count = RemoteMindEnvironments.getCount();
        int next;
        for (int index = 0; index < count; index = next) {
            next = index + 1;
            RemoteMind remoteMind = RemoteMindEnvironments.getRemindMindEnvironmentAtIndex(index);
            if (haxe.lang.Runtime.valEq(remoteMind.getId(), id)) {
                return remoteMind;
            }
        }
        return RemoteMindEnvironments.getDefaultRemoteMindEnvironment();
    }

    public int getLicensePlatePollingInterval(int defaultValue) {
        return mLicensePlatePollingInterval;
    }

    public int getLocalmindAuthenticationVersion() {
        return 21;
    }

    public int getMiddlemindAuthenticationVersion() {
        // In soft TSN only mode the default schema mind version is used instead of 21.
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) {
            return SchemaConfigConstants.getDefaultSchemaMindVersion();
        }
        return 21;
    }

    public int getMindVersionForBodyId(String bodyId) {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, tag, "serverSignInInternal()");
        if (bodyId != null) {
            com.torvatro.uimodels.model.DeviceModel device = getDeviceManagerInternal().getDeviceBy(bodyId);
            if (device != null) {
                int mindVersion = device.getMindVersion(MindVersionType.BEST);
                // A device version is used only when it is positive and below the default schema
                // mind version. Any other case falls through to the error logs and returns 0.
                if (mindVersion > 0 && mindVersion < SchemaConfigConstants.getDefaultSchemaMindVersion()) {
                    return mindVersion;
                }
            }
        }
        String className1 = Type.getClassName(Type.getClass(this));
        String tag1 = StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null);
        LogLevel level = LogLevel.ERROR;
        com.torvatro.shared.util.Logger.feedLogger(level, tag1, "Can't determine mindVersion");
        String className2 = Type.getClassName(Type.getClass(this));
        com.torvatro.shared.util.Logger.feedLogger(level,
                StringExt.substr(className2, StringExt.lastIndexOf(className2, ".", null) + 1, null),
                "signInState: " + Std.string(mSignInState));
        String className3 = Type.getClassName(Type.getClass(this));
        com.torvatro.shared.util.Logger.feedLogger(level,
                StringExt.substr(className3, StringExt.lastIndexOf(className3, ".", null) + 1, null),
                "mSamlLoginWith: " + mSamlLoginWith);
        return 0;
    }

    public com.torvatro.uimodels.net.NetworkConnectionManager getNetworkConnectionManager() {
        return (com.torvatro.uimodels.net.NetworkConnectionManager) com.torvatro.uimodels.model.AppModels
                .getNetworkConnectionManager();
    }

    public int getNextDailyCallBackOffDelay() {
        com.torvatro.shared.util.AppProperties properties = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel()
                .getProperties();
        // With the defaults this is 16 hours plus up to 8 hours of random spreading. The result
        // falls between 16 hours and just under 24 hours.
        return properties.getInt("SIGN_IN_DAILY_CALL_BACKOFF_INTERVAL",
                com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_HOUR * 16)
                + (int) Math.floor(properties.getInt("SIGN_IN_DAILY_CALL_BACKOFF_INTERVAL_SPREADING",
                com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_HOUR * 8) * Math.random());
    }

    public int getNextGeneralBackOffDelay(int previousDelay) {
        // The retry model's iteration picks the back-off tier. previousDelay does not affect this
        // schedule.
        int iteration = mSignInRetryModel.getIteration();
        com.torvatro.shared.util.AppProperties properties = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel()
                .getProperties();
        int delay;
        // While the flag is on and the user is inactive, every iteration waits 20 to 40 minutes.
        // This replaces the iteration tiers below.
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_INCREASE_BACKOFF_INTERVALS_REMOVE_IN_IPTV_23287, null, null)
                && !((UserActivityModel) UserActivityFactory.get()).getUserActivityState()) {
            int twentyMinutes = com.torvatro.uimodels.utils.TimeConstants.TWENTY_MINUTES_IN_MILLISECONDS;
            delay = twentyMinutes + (int) Math.floor(twentyMinutes * Math.random());
            if (gDebugEnv.INTERNAL_checkLevel(1)) {
                ((Function) gDebugEnv.INTERNAL_printVarArgs)
                        .__hx_invoke1_o(0.0, "User is inactive. Next GeneralBackOffDelay: " + delay);
            }
        } else if (iteration <= 6) {
            delay = properties.getInt("SIGN_IN_GENERAL_BACKOFF_INTERVAL_1",
                    com.torvatro.uimodels.utils.TimeConstants.TEN_SECONDS_IN_MILLISECONDS);
        } else {
            int baseInterval;
            int defaultSpreading;
            String spreadingKey;
            if (iteration <= 12) {
                baseInterval = properties.getInt("SIGN_IN_GENERAL_BACKOFF_INTERVAL_2",
                        com.torvatro.uimodels.utils.TimeConstants.FIVE_MINUTES_IN_MILLISECONDS);
                defaultSpreading = com.torvatro.uimodels.utils.TimeConstants.FIVE_MINUTES_IN_MILLISECONDS;
                spreadingKey = "SIGN_IN_GENERAL_BACKOFF_INTERVAL_2_SPREADING";
            } else {
                baseInterval = properties.getInt("SIGN_IN_GENERAL_BACKOFF_INTERVAL_3",
                        com.torvatro.uimodels.utils.TimeConstants.TEN_MINUTES_IN_MILLISECONDS);
                defaultSpreading = com.torvatro.uimodels.utils.TimeConstants.FIVE_MINUTES_IN_MILLISECONDS;
                spreadingKey = "SIGN_IN_GENERAL_BACKOFF_INTERVAL_3_SPREADING";
            }
            delay = baseInterval + (int) Math.floor(properties.getInt(spreadingKey, defaultSpreading) * Math.random());
        }
        return delay;
    }

    public int getNextLogarithmicBackOffDelay(int previousDelay) {
        com.torvatro.shared.util.AppProperties properties = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel()
                .getProperties();
        int baseInterval = properties.getInt("SIGN_IN_LOGARITHMIC_BACKOFF_INTERVAL",
                com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_MINUTE);
        // The delay doubles from the previous delay, not from the configured interval. Only a
        // previousDelay of zero or less restarts from the property value.
        if (previousDelay > 0) {
            baseInterval = previousDelay * 2;
        }
        // For an inactive user the base is lifted to 20 to 40 minutes, but only while it is under
        // 40 minutes. Longer bases keep doubling unchanged. A 30 minute override base therefore
        // ends as a 30 to 60 minute delay.
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_INCREASE_BACKOFF_INTERVALS_REMOVE_IN_IPTV_23287, null, null)
                && !((UserActivityModel) UserActivityFactory.get()).getUserActivityState()
                && baseInterval < com.torvatro.uimodels.utils.TimeConstants.FORTY_MINUTES_IN_MILLISECONDS) {
            int twentyMinutes = com.torvatro.uimodels.utils.TimeConstants.TWENTY_MINUTES_IN_MILLISECONDS;
            baseInterval = (int) Math.floor(twentyMinutes * Math.random()) + twentyMinutes;
            if (gDebugEnv.INTERNAL_checkLevel(1)) {
                ((Function) gDebugEnv.INTERNAL_printVarArgs)
                        .__hx_invoke1_o(0.0, "User is inactive. Override base interval to: " + baseInterval);
            }
        }
        // The spreading defaults to the base interval itself, so the delay falls between one and
        // two base intervals. With the defaults and no previous delay, 60 s plus up to 60 s gives,
        // say, 90 s. Passing that back yields a 180 s base and a 180 to 360 s delay.
        int delay = baseInterval + (int) Math.floor(properties.getInt("SIGN_IN_LOGARITHMIC_BACKOFF_INTERVAL_SPREADING",
                baseInterval) * Math.random());
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Next LogarithmicBackOffDelay: " + delay);
        }
        return delay;
    }
}
