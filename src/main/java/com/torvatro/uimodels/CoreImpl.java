/*
 * Serves as the process-wide core object, a lazily created singleton that builds the app's models
 * and managers, connects them to global services and drives lifecycle steps. Construction creates
 * the device, network-scan, MRPC, hospitality, streaming, messaging, push and HDMI objects through
 * overridable factory methods, and registers shared delegates with ServiceTransport and
 * SlsEndpointService. init, start, resume, suspend and shutdown do a small amount of work on the
 * calling thread and pass the rest to the core thread as task objects. Locale, sign-in
 * preparation, logging identifiers and analytics events are pushed out to logger, device and
 * registry singletons. String-keyed switches mirror the fields and methods for the Haxe runtime's
 * dynamic access.
 */
package com.torvatro.uimodels;

import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.service.transport.ContextManagerDelegate;
import com.torvatro.core.service.transport.ServiceQueryCriticality;
import com.torvatro.core.service.transport.ServiceTransport;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.StreamingDeviceTypeUtils;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.UiLaunchPoint;
import com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate;
import com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams;
import com.torvatro.core.trio.mindrpc.QueryHandlerRegistry;
import com.torvatro.core.trio.mindrpc.TrickplayRestrictions;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.core.util.PlatformLogger;
import com.torvatro.core.util.StringUtil;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.logger.EventLogger2;
import com.torvatro.platform.logger.LoggerConfig;
import com.torvatro.platform.logger.LoggerGlobals;
import com.torvatro.platform.logger.LoggingIdentifiers;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.AppEnvironment;
import com.torvatro.shared.util.Properties;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.db.SqlDataBase;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels._CoreImpl.ActiveContextState;
import com.torvatro.uimodels.common.BodyConfigModel;
import com.torvatro.uimodels.db.SqlDataBaseImpl;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceManager;
import com.torvatro.uimodels.model.DeviceManagerImpl;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.HdmiModel;
import com.torvatro.uimodels.model.HdmiModelBase;
import com.torvatro.uimodels.model.HdmiModelImpl;
import com.torvatro.uimodels.model.ModelListenerDelegate;
import com.torvatro.uimodels.model.PushNotificationModel;
import com.torvatro.uimodels.model.PushNotificationModelImpl;
import com.torvatro.uimodels.model.PushNotificationModelListener;
import com.torvatro.uimodels.model.PushNotificationModelListenerImpl;
import com.torvatro.uimodels.model.messaging.MessageListModel;
import com.torvatro.uimodels.model.messaging.MessageListModelImpl;
import com.torvatro.uimodels.model.messaging.MessageListModelInternal;
import com.torvatro.uimodels.model.setup.SetupOptions;
import com.torvatro.uimodels.net.MrpcServiceManager;
import com.torvatro.uimodels.net.MyWanIpAddressModel;
import com.torvatro.uimodels.net.MyWanIpAddressModelImpl;
import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.net.NetworkConnectionManager2;
import com.torvatro.uimodels.net.NetworkScanManager;
import com.torvatro.uimodels.net.NetworkScanManagerImpl;
import com.torvatro.uimodels.net.NetworkScanManagerInternal;
import com.torvatro.uimodels.stream.StreamingSessionManager;
import com.torvatro.uimodels.stream.StreamingSessionManagerImpl;
import com.torvatro.uimodels.stream.StreamingSessionRegistry;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.List;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.AnalyticsHelper;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContextManagerDelegate;
import unnamed.DebugFlags;
import unnamed.DeviceSettingsAnalyticsLogger;
import unnamed.FeatureFlags;
import unnamed.GlobalPreferences;
import unnamed.HospitalityModel;
import unnamed.HospitalityModelImpl;
import unnamed.InitParams;
import unnamed.PlatformShimLoader;
import unnamed.PlatformShims;
import unnamed.QueryHandlerRegistryImpl;
import unnamed.ServiceConnectionGatekeeper;
import unnamed.ServiceConnectionGatekeeperImpl;
import unnamed.SlsEndpointService;
import unnamed.SlsInstance;

/**
 * Extends CoreBase, whose constructor helper runs first in
 * __hx_ctor_com_torvatro_uimodels_CoreImpl, and implements CoreApp, the type that getInstance
 * hands out. Most collaborators are created eagerly in that helper. The application model, WAN IP
 * model and gatekeeper are instead created on first use by their getters.
 */
public class CoreImpl extends CoreBase implements CoreApp {
    /**
     * Holds the singleton that getInstance creates on first use. TESTONLY_setCoreInstance can
     * replace it with any CoreApp. getInstanceInternal casts whatever is stored here to CoreImpl,
     * so it throws ClassCastException while a CoreApp of another class is installed.
     */
    public static CoreApp gCoreApp;
    /**
     * Metadata map built in the static block. It tags the listed factory methods, plus
     * updateApplicationLocale, with test_overridable.
     */
    public static Object __meta__;
    /**
     * Tag passed with every log call this class makes through LogProvider.
     */
    public static String TAG;
    /**
     * Event name that sendApplicationStartEvent passes to EventLogger2.logEvent.
     */
    public static String APPLICATION_START;
    /**
     * Key under which sendApplicationStartEvent stores the device's elapsed time since boot.
     */
    public static String SYSTEM_UP_TIME;
    public static int mSuspendCountDownTime;
    /**
     * Per-class debug environment from the static block. getLocaleCode and getMyWanIpAddressModel
     * print their extra trace lines only when it reports level 1 as enabled.
     */
    public static DebugEnv gDebugEnv;
    /**
     * isContextActive reports true only when this holds ActiveContextState.RUNNING.
     */
    public ActiveContextState mActiveContextState;
    /**
     * Created on first call to getApplicationModel rather than in the constructor.
     * updateApplicationLocale and updateLocale read this field directly, so getApplicationModel
     * must have run first or they throw NullPointerException.
     */
    public ApplicationModel mApplicationModel;
    /**
     * Written by setIfActiveContextCanbeSuspended and exposed through the reflection switches.
     */
    public boolean mCanSuspendActiveContext;
    /**
     * Listener supplied through setCoreListener. Nothing in this class checks it for null.
     */
    public CoreListener mCoreListener;
    /**
     * Returned unchanged by get_defaultBaseImageUrl.
     */
    public String mDefaultBaseImageUrl;
    /**
     * Integer that the reflection layer exposes both as an object and, through the _f accessors,
     * as a double.
     */
    public int mDefaultInitialChannel;
    /**
     * Offset in milliseconds, going by the setDefaultTimeOffset parameter name. It is read back by
     * getDefaultTimeOffset, and the _f setter truncates doubles to fit it.
     */
    public int mDefaultTimeOffset;
    /**
     * Created in the constructor. It is returned under two getters, one typed as the public
     * DeviceManager and one as DeviceManagerInternal for updateLocale's device lookups.
     */
    public DeviceManagerInternal mDeviceManager;
    public DeviceSettingsAnalyticsLogger mDeviceSettingsAnalyticsLogger;
    /**
     * Created in the constructor. getHdmiModel returns it typed as HdmiModelBase.
     */
    public HdmiModel mHdmiModel;
    /**
     * Created in the constructor and started by doActionsWhenSharedPreferencesReady only when the
     * EnableHospitalityMode preference is true.
     */
    public HospitalityModel mHospitalityModel;
    /**
     * Created in the constructor. It is returned as the public MessageListModel by
     * getMessageListModel and as the internal type by getMessageListModelInternal.
     */
    public MessageListModelInternal mMessageListModel;
    /**
     * Built in the constructor around the same MindRpc delegate that is registered with
     * ServiceTransport. updateLocale calls updateContextLocale on it when the application locale
     * changes.
     */
    public MrpcServiceManager mMrpcServiceManager;
    /**
     * Created on first call to getMyWanIpAddressModel.
     */
    public MyWanIpAddressModel mMyWanIpAddressModel;
    /**
     * Pending-suspend flag. resumeOnNeed sets it after resuming, and suspendIfRequired consumes it
     * by triggering the suspend path and clearing it. resume clears it and logs a warning.
     */
    public boolean mNeedToSuspendActiveContext;
    /**
     * Created in the constructor and returned by both network-scan getters.
     */
    public NetworkScanManager mNetworkScanManager;
    public SqlDataBase mNewDatabaseNameHelper;
    /**
     * Haxe linked list that keeps strong references to objects registered through anchorObject.
     * anchorObject refuses duplicates, unanchorObject removes one entry and shutdown empties it.
     */
    public List mObjectAnchor;
    /**
     * Created in the constructor. It is connected to mPushNotificationModelListener and started in
     * doActionsWhenSharedPreferencesReady only when PUSH_NOTIFICATION_SUPPORTED is on.
     */
    public PushNotificationModel mPushNotificationModel;
    public PushNotificationModelListener mPushNotificationModelListener;
    /**
     * Created lazily by getServiceConnectionGatekeeper, and only while
     * ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128 is on. shutdown destroys it when non-null.
     */
    public ServiceConnectionGatekeeperImpl mServiceConnectionGatekeeper;
    /**
     * Created in the constructor and returned by getStreamingSessionManager.
     */
    public StreamingSessionManager mStreamingSessionManager;
    public Timer2 mSuspendCountdownTimer;
    /**
     * Not assigned by the constructor. getCurrentTrustedTime dereferences it through
     * getTrustedTimeManager, so it has to be set before trusted time is requested.
     */
    public TrustedTimeManager mTrustedTimeManager;

    /**
     * Name-based read used by the Haxe runtime. Field names return the current value, method names
     * return a Closure bound to this instance, and unmatched names fall through to CoreBase. A new
     * field or method must be added here, and to the setter and invoke switches, before dynamic
     * code can reach it.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "createTrustedTimeManager":
                return new Closure(this, "createTrustedTimeManager");
            case "mHdmiModel":
                return this.mHdmiModel;
            case "mMrpcServiceManager":
                return this.mMrpcServiceManager;
            case "getDefaultTimeOffset":
                return new Closure(this, "getDefaultTimeOffset");
            case "suspend":
                return new Closure(this, "suspend");
            case "getMrpcServiceManager":
                return new Closure(this, "getMrpcServiceManager");
            case "sendApplicationStartEvent":
                return new Closure(this, "sendApplicationStartEvent");
            case "mMessageListModel":
                return this.mMessageListModel;
            case "createApplicationModel":
                return new Closure(this, "createApplicationModel");
            case "createNetworkScanManager":
                return new Closure(this, "createNetworkScanManager");
            case "mTrustedTimeManager":
                return this.mTrustedTimeManager;
            case "getApplicationModel":
                return new Closure(this, "getApplicationModel");
            case "createApplicationInfo":
                return new Closure(this, "createApplicationInfo");
            case "getDeviceManager":
                return new Closure(this, "getDeviceManager");
            case "mHospitalityModel":
                return this.mHospitalityModel;
            case "getSls":
                return new Closure(this, "getSls");
            case "createHdmiModel":
                return new Closure(this, "createHdmiModel");
            case "mPushNotificationModelListener":
                return this.mPushNotificationModelListener;
            case "getTrustedTimeManager":
                return new Closure(this, "getTrustedTimeManager");
            case "updateLocale":
                return new Closure(this, "updateLocale");
            case "setCoreListener":
                return new Closure(this, "setCoreListener");
            case "mCoreListener":
                return this.mCoreListener;
            case "suspendIfRequired":
                return new Closure(this, "suspendIfRequired");
            case "mMyWanIpAddressModel":
                return this.mMyWanIpAddressModel;
            case "anchorObject":
                return new Closure(this, "anchorObject");
            case "mCanSuspendActiveContext":
                return this.mCanSuspendActiveContext;
            case "prepareForDeviceSignIn":
                return new Closure(this, "prepareForDeviceSignIn");
            case "createCloudCoreContextManagerDelegate":
                return new Closure(this, "createCloudCoreContextManagerDelegate");
            case "mNetworkScanManager":
                return this.mNetworkScanManager;
            case "resume":
                return new Closure(this, "resume");
            case "mNeedToSuspendActiveContext":
                return this.mNeedToSuspendActiveContext;
            case "createMyWanIpAddressModel":
                return new Closure(this, "createMyWanIpAddressModel");
            case "createQueryHandlerRegistry":
                return new Closure(this, "createQueryHandlerRegistry");
            case "mDefaultTimeOffset":
                return this.mDefaultTimeOffset;
            case "getNetworkScanManager":
                return new Closure(this, "getNetworkScanManager");
            case "doActionsWhenSharedPreferencesReady":
                return new Closure(this, "doActionsWhenSharedPreferencesReady");
            case "mPushNotificationModel":
                return this.mPushNotificationModel;
            case "createSqlDataBase":
                return new Closure(this, "createSqlDataBase");
            case "prepareForServiceSignIn":
                return new Closure(this, "prepareForServiceSignIn");
            case "createPushNotificationModel":
                return new Closure(this, "createPushNotificationModel");
            case "createDeviceSettingsAnalyticsLogger":
                return new Closure(this, "createDeviceSettingsAnalyticsLogger");
            case "shutdown":
                return new Closure(this, "shutdown");
            case "setIfActiveContextCanbeSuspended":
                return new Closure(this, "setIfActiveContextCanbeSuspended");
            case "callDeviceStartApplication":
                return new Closure(this, "callDeviceStartApplication");
            case "onSuspendTimer":
                return new Closure(this, "onSuspendTimer");
            case "get_defaultBaseImageUrl":
                return new Closure(this, "get_defaultBaseImageUrl");
            case "updateApplicationLocale":
                return new Closure(this, "updateApplicationLocale");
            case "init":
                return new Closure(this, "init");
            case "createStreamingSessionManager":
                return new Closure(this, "createStreamingSessionManager");
            case "start":
                return new Closure(this, "start");
            case "getHdmiModel":
                return new Closure(this, "getHdmiModel");
            case "mServiceConnectionGatekeeper":
                return this.mServiceConnectionGatekeeper;
            case "createServiceConnectionGatekeeper":
                return new Closure(this, "createServiceConnectionGatekeeper");
            case "addServiceTaskParamsPreprocessorRules":
                return new Closure(this, "addServiceTaskParamsPreprocessorRules");
            case "createMessageListModel":
                return new Closure(this, "createMessageListModel");
            case "getMessageListModel":
                return new Closure(this, "getMessageListModel");
            case "mApplicationModel":
                return this.mApplicationModel;
            case "getMyWanIpAddressModel":
                return new Closure(this, "getMyWanIpAddressModel");
            case "mObjectAnchor":
                return this.mObjectAnchor;
            case "setBackhaulEnabled":
                return new Closure(this, "setBackhaulEnabled");
            case "createHospitalityModel":
                return new Closure(this, "createHospitalityModel");
            case "getHospitalityModel":
                return new Closure(this, "getHospitalityModel");
            case "getServiceConnectionGatekeeper":
                return new Closure(this, "getServiceConnectionGatekeeper");
            case "mDeviceSettingsAnalyticsLogger":
                return this.mDeviceSettingsAnalyticsLogger;
            case "getLocaleCode":
                return new Closure(this, "getLocaleCode");
            case "getCurrentTrustedTime":
                return new Closure(this, "getCurrentTrustedTime");
            case "mActiveContextState":
                return this.mActiveContextState;
            case "setSageParams":
                return new Closure(this, "setSageParams");
            case "getStreamingSessionManager":
                return new Closure(this, "getStreamingSessionManager");
            case "mDeviceManager":
                return this.mDeviceManager;
            case "mDefaultBaseImageUrl":
                return this.mDefaultBaseImageUrl;
            case "createDeviceManager":
                return new Closure(this, "createDeviceManager");
            case "createMindRpcContextManagerDelegate":
                return new Closure(this, "createMindRpcContextManagerDelegate");
            case "resumeOnNeed":
                return new Closure(this, "resumeOnNeed");
            case "isContextActive":
                return new Closure(this, "isContextActive");
            case "mNewDatabaseNameHelper":
                return this.mNewDatabaseNameHelper;
            case "getNetworkScanManagerInternal":
                return new Closure(this, "getNetworkScanManagerInternal");
            case "getMessageListModelInternal":
                return new Closure(this, "getMessageListModelInternal");
            case "createMrpcServiceManager":
                return new Closure(this, "createMrpcServiceManager");
            case "setDefaultTimeOffset":
                return new Closure(this, "setDefaultTimeOffset");
            case "createPushNotificationModelListener":
                return new Closure(this, "createPushNotificationModelListener");
            case "addGlobalCaDeviceIdToLoggingIdentifiers":
                return new Closure(this, "addGlobalCaDeviceIdToLoggingIdentifiers");
            case "getDeviceManagerInternal":
                return new Closure(this, "getDeviceManagerInternal");
            case "createModelListenerDelegate":
                return new Closure(this, "createModelListenerDelegate");
            case "mDefaultInitialChannel":
                return this.mDefaultInitialChannel;
            case "unanchorObject":
                return new Closure(this, "unanchorObject");
            case "createPlatformLogger":
                return new Closure(this, "createPlatformLogger");
            case "mStreamingSessionManager":
                return this.mStreamingSessionManager;
            case "mSuspendCountdownTimer":
                return this.mSuspendCountdownTimer;
            case "createBodyConfigModel":
                return new Closure(this, "createBodyConfigModel");
            default:
                break;
        }

        // Names not handled here, including CoreBase members and statics, are resolved by the
        // superclass.
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Numeric fast path that covers only the two int fields and widens them to double. Any other
     * name, even one handled by __hx_getField, goes to CoreBase.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean isCheck) {
        switch (field) {
            case "mDefaultInitialChannel":
                return (double)this.mDefaultInitialChannel;
            case "mDefaultTimeOffset":
                return (double)this.mDefaultTimeOffset;
            default:
                break;
        }

        return super.__hx_getField_f(field, throwErrors, isCheck);
    }

    /**
     * Name-based write. Object fields take a checked cast, so a value of the wrong type throws
     * ClassCastException. Primitive and String fields go through Runtime conversions. The original
     * value is returned, not the converted one.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean throwErrors) {
        switch (field) {
            case "mHdmiModel":
                this.mHdmiModel = (HdmiModel)value;
                return value;
            case "mMrpcServiceManager":
                this.mMrpcServiceManager = (MrpcServiceManager)value;
                return value;
            case "mMessageListModel":
                this.mMessageListModel = (MessageListModelInternal)value;
                return value;
            case "mTrustedTimeManager":
                this.mTrustedTimeManager = (TrustedTimeManager)value;
                return value;
            case "mHospitalityModel":
                this.mHospitalityModel = (HospitalityModel)value;
                return value;
            case "mPushNotificationModelListener":
                this.mPushNotificationModelListener = (PushNotificationModelListener)value;
                return value;
            case "mCoreListener":
                this.mCoreListener = (CoreListener)value;
                return value;
            case "mMyWanIpAddressModel":
                this.mMyWanIpAddressModel = (MyWanIpAddressModel)value;
                return value;
            case "mCanSuspendActiveContext":
                // Runtime.toBool turns the dynamic value into a Java boolean before it is stored.
                this.mCanSuspendActiveContext = Runtime.toBool(value);
                return value;
            case "mNetworkScanManager":
                this.mNetworkScanManager = (NetworkScanManager)value;
                return value;
            case "mNeedToSuspendActiveContext":
                this.mNeedToSuspendActiveContext = Runtime.toBool(value);
                return value;
            case "mDefaultTimeOffset":
                // Runtime.toInt converts the dynamic value, for example a boxed Double from Haxe
                // code, into the int field.
                this.mDefaultTimeOffset = Runtime.toInt(value);
                return value;
            case "mPushNotificationModel":
                this.mPushNotificationModel = (PushNotificationModel)value;
                return value;
            case "mServiceConnectionGatekeeper":
                this.mServiceConnectionGatekeeper = (ServiceConnectionGatekeeperImpl)value;
                return value;
            case "mApplicationModel":
                this.mApplicationModel = (ApplicationModel)value;
                return value;
            case "mObjectAnchor":
                this.mObjectAnchor = (List)value;
                return value;
            case "mDeviceSettingsAnalyticsLogger":
                this.mDeviceSettingsAnalyticsLogger = (DeviceSettingsAnalyticsLogger)value;
                return value;
            case "mActiveContextState":
                this.mActiveContextState = (ActiveContextState)value;
                return value;
            case "mDeviceManager":
                this.mDeviceManager = (DeviceManagerInternal)value;
                return value;
            case "mDefaultBaseImageUrl":
                // Runtime.toString is applied so that a non-String dynamic value can still be
                // stored in the String field.
                this.mDefaultBaseImageUrl = Runtime.toString(value);
                return value;
            case "mNewDatabaseNameHelper":
                this.mNewDatabaseNameHelper = (SqlDataBase)value;
                return value;
            case "mDefaultInitialChannel":
                this.mDefaultInitialChannel = Runtime.toInt(value);
                return value;
            case "mStreamingSessionManager":
                this.mStreamingSessionManager = (StreamingSessionManager)value;
                return value;
            case "mSuspendCountdownTimer":
                this.mSuspendCountdownTimer = (Timer2)value;
                return value;
            default:
                break;
        }

        return super.__hx_setField(field, value, throwErrors);
    }

    /**
     * Double-typed write for the two int fields. The (int) cast truncates toward zero, so 2.9 is
     * stored as 2 and -1.5 as -1. Under Java narrowing, NaN becomes 0 and values past the int
     * range clamp to Integer.MIN_VALUE or MAX_VALUE. The double that was passed is returned
     * unchanged.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean throwErrors) {
        switch (field) {
            case "mDefaultInitialChannel":
                this.mDefaultInitialChannel = (int)value;
                return value;
            case "mDefaultTimeOffset":
                this.mDefaultTimeOffset = (int)value;
                return value;
            default:
                break;
        }

        return super.__hx_setField_f(field, value, throwErrors);
    }

    /**
     * Appends this class's instance field names and then lets CoreBase append its own. Methods and
     * static fields are not reported here.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("mCanSuspendActiveContext");
        baseArr.push("mNeedToSuspendActiveContext");
        baseArr.push("mActiveContextState");
        baseArr.push("mCoreListener");
        baseArr.push("mDefaultInitialChannel");
        baseArr.push("mObjectAnchor");
        baseArr.push("mSuspendCountdownTimer");
        baseArr.push("mDefaultBaseImageUrl");
        baseArr.push("mMyWanIpAddressModel");
        baseArr.push("mPushNotificationModelListener");
        baseArr.push("mHdmiModel");
        baseArr.push("mPushNotificationModel");
        baseArr.push("mMessageListModel");
        baseArr.push("mDeviceSettingsAnalyticsLogger");
        baseArr.push("mServiceConnectionGatekeeper");
        baseArr.push("mHospitalityModel");
        baseArr.push("mNewDatabaseNameHelper");
        baseArr.push("mStreamingSessionManager");
        baseArr.push("mTrustedTimeManager");
        baseArr.push("mApplicationModel");
        baseArr.push("mMrpcServiceManager");
        baseArr.push("mNetworkScanManager");
        baseArr.push("mDeviceManager");
        baseArr.push("mDefaultTimeOffset");
        super.__hx_getFields(baseArr);
    }

    /**
     * Name-based call. Arguments are taken positionally from dynargs and converted or cast to the
     * declared parameter types. void methods return null to the caller, and unknown names are
     * passed to CoreBase.
     */
    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        switch (field) {
            case "createTrustedTimeManager":
                return this.createTrustedTimeManager();
            case "getDefaultTimeOffset":
                return this.getDefaultTimeOffset();
            case "suspend":
                this.suspend();
                return null;
            case "getMrpcServiceManager":
                return this.getMrpcServiceManager();
            case "sendApplicationStartEvent":
                this.sendApplicationStartEvent();
                return null;
            case "createApplicationModel":
                return this.createApplicationModel();
            case "createNetworkScanManager":
                return this.createNetworkScanManager();
            case "getApplicationModel":
                return this.getApplicationModel();
            case "createApplicationInfo":
                // Arguments are read in order as description, name and integer version, matching
                // createApplicationInfo's parameters.
                return this.createApplicationInfo(Runtime.toString(dynargs.__get(0)), Runtime.toString(dynargs.__get(1)), Runtime.toInt(dynargs.__get(2)));
            case "getDeviceManager":
                return this.getDeviceManager();
            case "getSls":
                return this.getSls();
            case "createHdmiModel":
                return this.createHdmiModel();
            case "getTrustedTimeManager":
                return this.getTrustedTimeManager();
            case "updateLocale":
                return this.updateLocale(Runtime.toString(dynargs.__get(0)));
            case "setCoreListener":
                this.setCoreListener((CoreListener)dynargs.__get(0));
                return null;
            case "suspendIfRequired":
                this.suspendIfRequired();
                return null;
            case "anchorObject":
                this.anchorObject(dynargs.__get(0));
                return null;
            case "prepareForDeviceSignIn":
                this.prepareForDeviceSignIn((Device)dynargs.__get(0));
                return null;
            case "createCloudCoreContextManagerDelegate":
                return this.createCloudCoreContextManagerDelegate();
            case "resume":
                this.resume();
                return null;
            case "createMyWanIpAddressModel":
                return this.createMyWanIpAddressModel();
            case "createQueryHandlerRegistry":
                return this.createQueryHandlerRegistry(Runtime.toBool(dynargs.__get(0)));
            case "getNetworkScanManager":
                return this.getNetworkScanManager();
            case "doActionsWhenSharedPreferencesReady":
                this.doActionsWhenSharedPreferencesReady();
                return null;
            case "createSqlDataBase":
                return this.createSqlDataBase();
            case "prepareForServiceSignIn":
                this.prepareForServiceSignIn();
                return null;
            case "createPushNotificationModel":
                return this.createPushNotificationModel();
            case "createDeviceSettingsAnalyticsLogger":
                return this.createDeviceSettingsAnalyticsLogger();
            case "shutdown":
                this.shutdown();
                return null;
            case "setIfActiveContextCanbeSuspended":
                this.setIfActiveContextCanbeSuspended(Runtime.toBool(dynargs.__get(0)));
                return null;
            case "callDeviceStartApplication":
                // Five positional arguments: app id, launch point, session id, request id, then
                // the completion Function handed on to DeviceInfo.startApplication.
                this.callDeviceStartApplication(Runtime.toString(dynargs.__get(0)), (UiLaunchPoint)dynargs.__get(1), (Id)dynargs.__get(2), (Id)dynargs.__get(3), (Function)dynargs.__get(4));
                return null;
            case "onSuspendTimer":
                this.onSuspendTimer((Timer2)dynargs.__get(0));
                return null;
            case "get_defaultBaseImageUrl":
                return this.get_defaultBaseImageUrl();
            case "updateApplicationLocale":
                this.updateApplicationLocale();
                return null;
            case "init":
                // Positional arguments are init params, shim loader, version string, default
                // environment and setup options, in that order.
                this.init((InitParams)dynargs.__get(0), (PlatformShimLoader)dynargs.__get(1), Runtime.toString(dynargs.__get(2)), (AppEnvironment)dynargs.__get(3), (SetupOptions)dynargs.__get(4));
                return null;
            case "createStreamingSessionManager":
                return this.createStreamingSessionManager();
            case "start":
                this.start();
                return null;
            case "getHdmiModel":
                return this.getHdmiModel();
            case "createServiceConnectionGatekeeper":
                return this.createServiceConnectionGatekeeper();
            case "addServiceTaskParamsPreprocessorRules":
                this.addServiceTaskParamsPreprocessorRules();
                return null;
            case "createMessageListModel":
                return this.createMessageListModel();
            case "getMessageListModel":
                return this.getMessageListModel();
            case "getMyWanIpAddressModel":
                return this.getMyWanIpAddressModel();
            case "setBackhaulEnabled":
                this.setBackhaulEnabled();
                return null;
            case "createHospitalityModel":
                return this.createHospitalityModel();
            case "getHospitalityModel":
                return this.getHospitalityModel();
            case "getServiceConnectionGatekeeper":
                return this.getServiceConnectionGatekeeper();
            case "getLocaleCode":
                return this.getLocaleCode();
            case "getCurrentTrustedTime":
                return this.getCurrentTrustedTime();
            case "setSageParams":
                this.setSageParams();
                return null;
            case "getStreamingSessionManager":
                return this.getStreamingSessionManager();
            case "createDeviceManager":
                return this.createDeviceManager();
            case "createMindRpcContextManagerDelegate":
                return this.createMindRpcContextManagerDelegate();
            case "resumeOnNeed":
                this.resumeOnNeed();
                return null;
            case "isContextActive":
                return this.isContextActive();
            case "getNetworkScanManagerInternal":
                return this.getNetworkScanManagerInternal();
            case "getMessageListModelInternal":
                return this.getMessageListModelInternal();
            case "createMrpcServiceManager":
                return this.createMrpcServiceManager((MindRpcContextManagerDelegate)dynargs.__get(0));
            case "setDefaultTimeOffset":
                this.setDefaultTimeOffset(Runtime.toInt(dynargs.__get(0)));
                return null;
            case "createPushNotificationModelListener":
                return this.createPushNotificationModelListener();
            case "addGlobalCaDeviceIdToLoggingIdentifiers":
                this.addGlobalCaDeviceIdToLoggingIdentifiers();
                return null;
            case "getDeviceManagerInternal":
                return this.getDeviceManagerInternal();
            case "createModelListenerDelegate":
                return this.createModelListenerDelegate();
            case "unanchorObject":
                this.unanchorObject(dynargs.__get(0));
                return null;
            case "createPlatformLogger":
                return this.createPlatformLogger();
            case "createBodyConfigModel":
                return this.createBodyConfigModel(Runtime.toString(dynargs.__get(0)));
            default:
                break;
        }

        // Names unmatched by this switch are invoked on CoreBase.
        return super.__hx_invokeField(field, dynargs);
    }

    /**
     * Publishes the CA device id from the global settings device-management model to
     * LoggingIdentifiers. Under the early-integration flag, a CA_DEVICE_ID_OVERIDE property can
     * replace it. Because the application model is reached through getApplicationModel, this call
     * also creates that model if it does not exist yet.
     */
    public void addGlobalCaDeviceIdToLoggingIdentifiers() {
        String caDeviceId = AppModels.getGlobalSettingsModel().getDeviceManagementModel().getCaDeviceId();

        // The property override is consulted only while this runtime flag is on. Otherwise the
        // settings value is used as is.
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_DEV_EARLY_INTEGRATION_DELETE_ME_EVENTUALLY, null, null)) {
            Properties properties = this.getApplicationModel().getProperties();
            // The override is read only when the key exists, and the settings value is passed as
            // the getString fallback. That value is therefore kept whenever getString falls back.
            if (properties.has("CA_DEVICE_ID_OVERIDE")) {
                caDeviceId = properties.getString("CA_DEVICE_ID_OVERIDE", caDeviceId);
            }
        }

        LoggingIdentifiers.setCADeviceId(caDeviceId);
    }

    /**
     * Registers a LOW criticality rule for OfferSearch queries in the shared service-task params
     * preprocessor owned by the query factory.
     */
    public void addServiceTaskParamsPreprocessorRules() {
        QueryFactory.get_factory().getServiceTaskParamsPreprocessor().addRuleForCriticality(OfferSearch.class, ServiceQueryCriticality.LOW);
    }

    /**
     * Keeps a strong reference to ob in mObjectAnchor. The whole list is scanned first, so the
     * cost grows with the number of anchored objects. A match under Runtime.eq raises an internal
     * assertion and returns without appending, which keeps each anchored object in the list at
     * most once.
     */
    public void anchorObject(Object ob) {
        // Walk the list's linked nodes; each node is [item, next]
        Array node = this.mObjectAnchor.h;
        while (node != null) {
            Object curObj = node.__get(0);
            // The cursor moves to the next node before the comparison, so the loop ends once the
            // last node's null link is reached.
            node = (Array) node.__get(1);
            if (Runtime.eq(curObj, ob)) {
                Asserts.INTERNAL_fail(false, false, "false", "Object already anchored!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.CoreImpl", "CoreImpl.hx", "anchorObject"}, new String[]{"lineNumber"}, new double[]{884.0}));
                return;
            }
        }

        // Reached only when no existing entry compared equal, and the object goes to the end of
        // the list.
        this.mObjectAnchor.add(ob);
    }

    /**
     * Launches a third-party app. A deep-link launch event is sent first only when the live-log
     * flag is on. The analytics launch event is logged in both cases, before
     * DeviceInfo.startApplication is asked to start appId and report through callback.
     */
    public void callDeviceStartApplication(String appId, UiLaunchPoint launchPoint, Id sessionId, Id requestId, Function callback) {
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_LIVE_LOG_FOR_THIRD_PARTY_APP_LIFECYCLE, null, null)) {
            DeepLinkEvents.createAndSendAppLaunchEvent(appId, sessionId, requestId);
        }

        AnalyticsHelper.logAppLaunchEvent(appId, launchPoint, null);
        DeviceInfo.startApplication(appId, callback);
    }

    /**
     * Factory methods like this one are tagged test_overridable in __meta__. The constructor
     * helper calls several of them on the instance, so a subclass override runs during
     * construction, before the subclass's own field initializers.
     */
    public ApplicationInfo createApplicationInfo(String applicationDescription, String applicationName, int applicationVersion) {
        return new ApplicationInfoImpl(applicationDescription, applicationName, applicationVersion);
    }

    public ApplicationModel createApplicationModel() {
        return new ApplicationModelImpl();
    }

    /**
     * Only the retailer id is supplied. The other three BodyConfigModel constructor arguments are
     * passed as null.
     */
    public BodyConfigModel createBodyConfigModel(String retailerId) {
        return new BodyConfigModel(retailerId, null, null, null);
    }

    /**
     * Obtains the sign-in manager as an AuthDataProvider. A manager of another type makes the cast
     * throw ClassCastException, which is caught and leaves the provider null. A null manager also
     * casts to null. In either case the internal assertion below reports it before the delegate is
     * constructed.
     */
    public ContextManagerDelegate createCloudCoreContextManagerDelegate() {
        AuthDataProvider cloudCoreAuthDataProvider = null;

        try {
            cloudCoreAuthDataProvider = (AuthDataProvider)AppModels.getSignInManager();
        } catch (Throwable e) {
            // Records the caught throwable with the Haxe runtime's exception tracking before the
            // null check below handles the outcome.
            Exceptions.setException(e);
            if (e instanceof HaxeException) {
                HaxeException ex = (HaxeException) e;
            }
        }

        if (cloudCoreAuthDataProvider == null) {
            Asserts.INTERNAL_fail(false, false, "cloudCoreAuthDataProvider != null", "Sign-in manager is not CloudCoreAuthDataProvider", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.CoreImpl", "CoreImpl.hx", "createCloudCoreContextManagerDelegate"}, new String[]{"lineNumber"}, new double[]{274.0}));
        }

        return new CloudCoreContextManagerDelegate(cloudCoreAuthDataProvider);
    }

    public DeviceManagerInternal createDeviceManager() {
        return new DeviceManagerImpl();
    }

    public DeviceSettingsAnalyticsLogger createDeviceSettingsAnalyticsLogger() {
        return new DeviceSettingsAnalyticsLogger();
    }

    public HdmiModel createHdmiModel() {
        return new HdmiModelImpl();
    }

    public HospitalityModel createHospitalityModel() {
        return new HospitalityModelImpl();
    }

    public MessageListModelInternal createMessageListModel() {
        return new MessageListModelImpl();
    }

    public MindRpcContextManagerDelegate createMindRpcContextManagerDelegate() {
        return new MindRpcContextManagerDelegate();
    }

    /**
     * Constructs the delegate with all three constructor arguments null.
     */
    public ModelListenerDelegate createModelListenerDelegate() {
        return new ModelListenerDelegate(null, null, null);
    }

    /**
     * The delegate is shared: the constructor helper registers the same instance with
     * ServiceTransport before passing it here.
     */
    public MrpcServiceManager createMrpcServiceManager(MindRpcContextManagerDelegate mindRpcContextManagerDelegate) {
        return new MrpcServiceManager(mindRpcContextManagerDelegate);
    }

    public MyWanIpAddressModel createMyWanIpAddressModel() {
        return new MyWanIpAddressModelImpl();
    }

    public NetworkScanManager createNetworkScanManager() {
        return new NetworkScanManagerImpl();
    }

    public PlatformLogger createPlatformLogger() {
        return new PlatformLogger();
    }

    public PushNotificationModel createPushNotificationModel() {
        return new PushNotificationModelImpl();
    }

    public PushNotificationModelListener createPushNotificationModelListener() {
        return new PushNotificationModelListenerImpl();
    }

    /**
     * enableInterceptors decides whether the registry runs its query interceptors.
     * prepareForDeviceSignIn passes true when the device lacks a local mind, and
     * prepareForServiceSignIn passes the soft-TSN flag.
     */
    public QueryHandlerRegistry createQueryHandlerRegistry(boolean enableInterceptors) {
        return new QueryHandlerRegistryImpl(enableInterceptors);
    }

    public ServiceConnectionGatekeeperImpl createServiceConnectionGatekeeper() {
        return new ServiceConnectionGatekeeperImpl();
    }

    public SqlDataBase createSqlDataBase() {
        return new SqlDataBaseImpl();
    }

    public StreamingSessionManager createStreamingSessionManager() {
        return new StreamingSessionManagerImpl();
    }

    public TrustedTimeManager createTrustedTimeManager() {
        return new TrustedTimeManagerImpl();
    }

    /**
     * Work that needs shared preferences to be loaded. First the CA device id is published to
     * logging, then the hospitality model is started when the preference allows it, then the
     * backhaul setting is applied. Last, the push model is connected to its listener and started,
     * but only under the push feature flag.
     */
    public void doActionsWhenSharedPreferencesReady() {
        this.addGlobalCaDeviceIdToLoggingIdentifiers();
        // The preference defaults to false, so a missing key leaves the hospitality model
        // unstarted.
        boolean hospitalityModeSupported = AppModels.getSharedPreferences().getBool("EnableHospitalityMode", false);
        if (hospitalityModeSupported) {
            this.mHospitalityModel.start();
        }

        this.setBackhaulEnabled();
        if (FeatureFlags.getBool(RuntimeValueEnum.PUSH_NOTIFICATION_SUPPORTED, null, null)) {
            // Both objects were created in the constructor. Here they are only connected, and the
            // feature flag alone decides whether push notifications run.
            this.mPushNotificationModel.setPushNotificationModelListener(this.mPushNotificationModelListener);
            this.mPushNotificationModel.start();
        }

    }

    /**
     * First call creates the model through the overridable factory and stores it. Later calls
     * return the same instance.
     */
    @Override
    public ApplicationModel getApplicationModel() {
        if (this.mApplicationModel == null) {
            this.mApplicationModel = this.createApplicationModel();
        }

        return this.mApplicationModel;
    }

    /**
     * Delegates to the trusted-time manager's secure time. It throws NullPointerException if
     * mTrustedTimeManager has not been assigned.
     */
    @Override
    public double getCurrentTrustedTime() {
        return this.getTrustedTimeManager().getSecureTrustedTime();
    }

    @Override
    public int getDefaultTimeOffset() {
        return this.mDefaultTimeOffset;
    }

    @Override
    public DeviceManager getDeviceManager() {
        return this.mDeviceManager;
    }

    public DeviceManagerInternal getDeviceManagerInternal() {
        return this.mDeviceManager;
    }

    @Override
    public HdmiModelBase getHdmiModel() {
        return this.mHdmiModel;
    }

    public HospitalityModel getHospitalityModel() {
        return this.mHospitalityModel;
    }

    /**
     * Builds a tag as lowercase language, a hyphen, then uppercase country. For example, language
     * "EN" with country "us" gives "en-US". Case conversion uses Java's default-locale String
     * methods.
     */
    public String getLocaleCode() {
        String retVal = DeviceInfo.getDeviceLanguageCode().toLowerCase() + "-" + DeviceInfo.getDeviceCountryCode().toUpperCase();
        // The trace line is printed only when the class debug environment has level 1 enabled.
        if (CoreImpl.gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) CoreImpl.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "getLocaleCode(): user selected locale: " + retVal);
        }

        return retVal;
    }

    @Override
    public MessageListModel getMessageListModel() {
        return this.mMessageListModel;
    }

    public MessageListModelInternal getMessageListModelInternal() {
        return this.mMessageListModel;
    }

    public MrpcServiceManager getMrpcServiceManager() {
        return this.mMrpcServiceManager;
    }

    /**
     * Returns the WAN IP model and creates it on first call. An internal assertion fires while the
     * flag disabling this API is on. The model is still created and returned after that assertion
     * returns.
     */
    public MyWanIpAddressModel getMyWanIpAddressModel() {
        if (CoreImpl.gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) CoreImpl.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "getMyWanIpAddressModel()");
        }

        if (FeatureFlags.getBool(RuntimeValueEnum.DISABLE_MY_WAN_IP_ADDRESS_GET_USING_CLOUD_CORE_REMOVE_IN_MOBILE_20170, null, null)) {
            Asserts.INTERNAL_fail(false, false, "!RuntimeValues.getBool(RuntimeValueEnum.DISABLE_MY_WAN_IP_ADDRESS_GET_USING_CLOUD_CORE_REMOVE_IN_MOBILE_20170)", "OpenApi MyWanIpAddressGet is disabled!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.CoreImpl", "CoreImpl.hx", "getMyWanIpAddressModel"}, new String[]{"lineNumber"}, new double[]{178.0}));
        }

        if (this.mMyWanIpAddressModel == null) {
            this.mMyWanIpAddressModel = this.createMyWanIpAddressModel();
        }

        return this.mMyWanIpAddressModel;
    }

    @Override
    public NetworkScanManagerInternal getNetworkScanManager() {
        return this.mNetworkScanManager;
    }

    public NetworkScanManager getNetworkScanManagerInternal() {
        return this.mNetworkScanManager;
    }

    /**
     * Creates the gatekeeper on first call, but only while the gatekeeper flag is on, and logs
     * each call made under the flag. With the flag off, the stored field is returned unchanged,
     * which is null unless it was created earlier or set through reflection.
     */
    public ServiceConnectionGatekeeper getServiceConnectionGatekeeper() {
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
            Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, CoreImpl.TAG, "Create Gatekeeper Model"}));
            if (this.mServiceConnectionGatekeeper == null) {
                this.mServiceConnectionGatekeeper = this.createServiceConnectionGatekeeper();
            }
        }

        return this.mServiceConnectionGatekeeper;
    }

    /**
     * Returns the instance registered with SlsEndpointService. The constructor helper installs a
     * DebugFlags object there.
     */
    public SlsInstance getSls() {
        return SlsEndpointService.get();
    }

    @Override
    public StreamingSessionManager getStreamingSessionManager() {
        return this.mStreamingSessionManager;
    }

    public TrustedTimeManager getTrustedTimeManager() {
        return this.mTrustedTimeManager;
    }

    public String get_defaultBaseImageUrl() {
        return this.mDefaultBaseImageUrl;
    }

    /**
     * Runs the base init with initParams, then installs the platform logger so that later steps
     * can log through LogProvider. Next it registers the shim loader, and last it hands
     * environment, setup options and version to a CoreInitTask on the core thread.
     */
    @Override
    public void init(InitParams initParams, PlatformShimLoader platformShimLoader, String applicationVersion, AppEnvironment appDefaultEnv, SetupOptions setupOpt) {
        super.baseInit(initParams);
        LogProvider.set(this.createPlatformLogger());
        PlatformShims.setPlatformShimLoader(platformShimLoader);
        CoreThreadDispatcher.transferToCoreThread(new CoreInitTask(appDefaultEnv, setupOpt, applicationVersion, this));
    }

    /**
     * True only for RUNNING. Any other state, including null, counts as inactive.
     */
    public boolean isContextActive() {
        return this.mActiveContextState == ActiveContextState.RUNNING;
    }

    /**
     * The timer argument is not used, which is why suspendIfRequired can pass null. The
     * suspend-timer work is queued onto the core thread as a SuspendTimerTask.
     */
    public void onSuspendTimer(Timer2 timer) {
        CoreThreadDispatcher.transferToCoreThread(new SuspendTimerTask(this));
    }

    /**
     * Chooses whether query interceptors run for the coming sign-in. With a null argument, the
     * current AppContext device is used if it is a Device2. A Device2 argument is used directly. A
     * device of another type leaves dev2 null, which turns interceptors on.
     */
    public void prepareForDeviceSignIn(Device deviceToSignIn) {
        Device2 dev2 = null;
        if (deviceToSignIn == null) {
            if (AppContext.hasCurrentDevice() && AppContext.get() instanceof Device2) {
                deviceToSignIn = AppContext.get();
                dev2 = (Device2) deviceToSignIn;
            }
        } else if (deviceToSignIn instanceof Device2) {
            dev2 = (Device2) deviceToSignIn;
        }

        // True when no Device2 was found or the device reports no local mind. For example, a
        // Device2 whose hasLocalmind() is true gives false, so the registry is built with
        // interceptors off.
        boolean doesNotHaveLocalMind = dev2 == null || !dev2.hasLocalmind();
        String tag = "CoreImpl.prepareForDeviceSignIn " + (doesNotHaveLocalMind ? "is" : "is NOT") + " bringing up query interceptors.";
        Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, CoreImpl.TAG, tag}));
        // Replaces the registry that TrickplayRestrictions uses with a new one built for this
        // sign-in.
        TrickplayRestrictions.setRegistry(this.createQueryHandlerRegistry(doesNotHaveLocalMind));
    }

    /**
     * Same as the device path, except that the STREAMERS_SOFT_TSN_ONLY_MODE flag alone decides
     * whether the new registry enables its interceptors.
     */
    public void prepareForServiceSignIn() {
        boolean streamersSoftTSNMode = FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null);
        String tag = "CoreImpl.prepareForServiceSignIn " + (streamersSoftTSNMode ? "is" : "is NOT") + " bringing up query interceptors.";
        Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, CoreImpl.TAG, tag}));
        TrickplayRestrictions.setRegistry(this.createQueryHandlerRegistry(streamersSoftTSNMode));
    }

    /**
     * A pending suspend set by resumeOnNeed is cancelled here and logged as a warning. The
     * ResumeTask is queued on the core thread in both cases.
     */
    public void resume() {
        if (this.mNeedToSuspendActiveContext) {
            this.mNeedToSuspendActiveContext = false;
            Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.WARNING, CoreImpl.TAG, "CoreImpl.resume invoked, but it is already in resumed state"}));
        }

        CoreThreadDispatcher.transferToCoreThread(new ResumeTask(this));
    }

    /**
     * The flag must be set after resume(), because resume() clears it. Tracing from false: resume
     * queues a ResumeTask, the flag becomes true, and the next suspendIfRequired triggers the
     * suspend path and resets it to false.
     */
    public void resumeOnNeed() {
        this.resume();
        this.mNeedToSuspendActiveContext = true;
    }

    /**
     * Logs the application-start event. Its map holds the uptime since boot as a string under
     * systemUptime, and the LAN IP under localIP only when the network manager implements
     * NetworkConnectionManager. For other manager types the event is sent without an IP.
     */
    public void sendApplicationStartEvent() {
        String systemUpTime = Std.string(DeviceInfo.elapsedTimeIncludingSleepSinceBoot());
        StringMap<String> eventValues = new StringMap<>();
        eventValues.set(CoreImpl.SYSTEM_UP_TIME, systemUpTime);

        NetworkConnectionManager2 connectionManger2 = AppModels.getNetworkConnectionManager();
        NetworkConnectionManager connectionManager = null;
        if (connectionManger2 instanceof NetworkConnectionManager) {
            connectionManager = (NetworkConnectionManager)connectionManger2;
        }

        if (connectionManager != null) {
            eventValues.set("localIP", connectionManager.getLanIpAddress());
        }

        EventLogger2.logEvent(CoreImpl.APPLICATION_START, eventValues);
    }

    /**
     * Backhaul is enabled only when the forceBackhaulEnabled preference is exactly "true". "TRUE",
     * "1" or a missing key, which defaults to "false", all disable it.
     */
    public void setBackhaulEnabled() {
        LoggerConfig.setBackhaulEnabled(Runtime.valEq(GlobalPreferences.getString("forceBackhaulEnabled", "false"), "true"), null);
    }

    @Override
    public void setCoreListener(CoreListener cl) {
        this.mCoreListener = cl;
    }

    public void setDefaultTimeOffset(int timeOffsetMillis) {
        this.mDefaultTimeOffset = timeOffsetMillis;
    }

    public void setIfActiveContextCanbeSuspended(boolean suspendFlag) {
        this.mCanSuspendActiveContext = suspendFlag;
    }

    /**
     * Copies branch, version name and package id into LoggerConfig. The logger global named locale
     * receives the device country code only, not the combined language-country tag from
     * getLocaleCode.
     */
    public void setSageParams() {
        String branch = FeatureFlags.getString(RuntimeValueEnum.APPLICATION_BRANCH_STRING, null, null);
        LoggerConfig.setAppBranchName(branch);
        String version = StreamingDeviceTypes.getApplicationVersionName();
        LoggerConfig.setAppVersionName(version);
        String packageName = AppInfo.getAppIdName();
        LoggerConfig.setAppPackageName(packageName);
        LoggerGlobals.setGlobalData("locale", DeviceInfo.getDeviceCountryCode());
    }

    /**
     * Runs its steps in order: the anchor list is emptied, pending log data is flushed and the
     * streaming session registry is shut down. The analytics logger and gatekeeper are destroyed
     * only if they exist, since the gatekeeper is created lazily and the logger may be unset. The
     * ShutdownTask is then queued on the core thread.
     */
    @Override
    public void shutdown() {
        this.mObjectAnchor.clear();
        LoggerGlobals.flush();
        StreamingSessionRegistry.getInstance().shutdown();
        if (this.mDeviceSettingsAnalyticsLogger != null) {
            this.mDeviceSettingsAnalyticsLogger.destroy();
        }

        if (this.mServiceConnectionGatekeeper != null) {
            this.mServiceConnectionGatekeeper.destroy();
        }

        CoreThreadDispatcher.transferToCoreThread(new ShutdownTask(this));
    }

    /**
     * The start work runs inside a StartTask on the core thread, not on the caller's thread.
     */
    @Override
    public void start() {
        CoreThreadDispatcher.transferToCoreThread(new StartTask(this));
    }

    /**
     * Queues the SuspendTask first and then flushes log data on the calling thread right away,
     * without waiting for the task.
     */
    public void suspend() {
        CoreThreadDispatcher.transferToCoreThread(new SuspendTask(this));
        LoggerGlobals.flush();
    }

    /**
     * Acts only when resumeOnNeed left the flag set. It then triggers the suspend-timer path with
     * no timer and clears the flag so that a second call does nothing.
     */
    public void suspendIfRequired() {
        if (this.mNeedToSuspendActiveContext) {
            this.onSuspendTimer(null);
            this.mNeedToSuspendActiveContext = false;
        }

    }

    /**
     * Removes the first entry that Haxe List.remove matches. An object that was never anchored is
     * left out with no error.
     */
    public void unanchorObject(Object ob) {
        this.mObjectAnchor.remove(ob);
    }

    /**
     * Requires getApplicationModel to have run and its ApplicationInfo to implement
     * ApplicationInfoInternal. Otherwise the field access or the cast throws.
     */
    public void updateApplicationLocale() {
        ApplicationInfoInternal info = (ApplicationInfoInternal)this.mApplicationModel.getApplicationInfo();
        info.updateApplicationLocale();
    }

    /**
     * Recomputes the application locale, maps it to a language-REGION string and pushes it out. It
     * returns false without updating anything when the new locale is null, UNSET or not in the
     * mapping. For example, a change from EN_US to FR_CA yields "fr-CA", refreshes the MRPC
     * context locale and updates the device's TSN locale if it differs.
     */
    public boolean updateLocale(String retailerId) {
        boolean doMrpcLocaleUpdate = false;
        ApplicationInfoInternal info = (ApplicationInfoInternal)this.mApplicationModel.getApplicationInfo();
        ApplicationLanguage prevApplicationLocale = info.getApplicationLocale();
        this.updateApplicationLocale();
        ApplicationLanguage newApplicationLocale = info.getApplicationLocale();
        String newApplicationLocaleString = "";
        // null and UNSET both go to the else branch, which asserts, logs an error and returns
        // false.
        if (newApplicationLocale != null && newApplicationLocale != ApplicationLanguage.UNSET) {
            // Each listed enum constant maps to its own language-REGION string, with an uppercase
            // region part.
            switch (newApplicationLocale) {
                case ES_US:
                    newApplicationLocaleString = "es-US";
                    break;
                case EN_US:
                    newApplicationLocaleString = "en-US";
                    break;
                case EN_GB:
                    newApplicationLocaleString = "en-GB";
                    break;
                case EN_CA:
                    newApplicationLocaleString = "en-CA";
                    break;
                case FR_CA:
                    newApplicationLocaleString = "fr-CA";
                    break;
                case ES_CO:
                    newApplicationLocaleString = "es-CO";
                    break;
                case EN_CO:
                    newApplicationLocaleString = "en-CO";
                    break;
                case ES_PA:
                    newApplicationLocaleString = "es-PA";
                    break;
                case EN_PA:
                    newApplicationLocaleString = "en-PA";
                    break;
                case ES_PR:
                    newApplicationLocaleString = "es-PR";
                    break;
                case EN_PR:
                    newApplicationLocaleString = "en-PR";
                    break;
                case ES_BO:
                    newApplicationLocaleString = "es-BO";
                    break;
                case EN_BO:
                    newApplicationLocaleString = "en-BO";
                    break;
                case ES_CL:
                    newApplicationLocaleString = "es-CL";
                    break;
                case EN_CL:
                    newApplicationLocaleString = "en-CL";
                    break;
                case ES_CR:
                    newApplicationLocaleString = "es-CR";
                    break;
                case EN_CR:
                    newApplicationLocaleString = "en-CR";
                    break;
                case ES_ES:
                    newApplicationLocaleString = "es-ES";
                    break;
                case EN_ES:
                    newApplicationLocaleString = "en-ES";
                    break;
                case ES_GD:
                    newApplicationLocaleString = "es-GD";
                    break;
                case EN_GD:
                    newApplicationLocaleString = "en-GD";
                    break;
                case ES_GT:
                    newApplicationLocaleString = "es-GT";
                    break;
                case EN_GT:
                    newApplicationLocaleString = "en-GT";
                    break;
                case ES_HN:
                    newApplicationLocaleString = "es-HN";
                    break;
                case EN_HN:
                    newApplicationLocaleString = "en-HN";
                    break;
                case ES_NI:
                    newApplicationLocaleString = "es-NI";
                    break;
                case EN_NI:
                    newApplicationLocaleString = "en-NI";
                    break;
                case ES_PY:
                    newApplicationLocaleString = "es-PY";
                    break;
                case EN_PY:
                    newApplicationLocaleString = "en-PY";
                    break;
                case SV_SE:
                    newApplicationLocaleString = "sv-SE";
                    break;
                case EN_SE:
                    newApplicationLocaleString = "en-SE";
                    break;
                case ES_SV:
                    newApplicationLocaleString = "es-SV";
                    break;
                case EN_SV:
                    newApplicationLocaleString = "en-SV";
                    break;
                case ES_TT:
                    newApplicationLocaleString = "es-TT";
                    break;
                case EN_TT:
                    newApplicationLocaleString = "en-TT";
                    break;
                case EN_AN:
                    newApplicationLocaleString = "en-AN";
                    break;
                case ES_AN:
                    newApplicationLocaleString = "es-AN";
                    break;
                case EN_LC:
                    newApplicationLocaleString = "en-LC";
                    break;
                case ES_LC:
                    newApplicationLocaleString = "es-LC";
                    break;
                case EN_VC:
                    newApplicationLocaleString = "en-VC";
                    break;
                case ES_VC:
                    newApplicationLocaleString = "es-VC";
                    break;
                case EN_KY:
                    newApplicationLocaleString = "en-KY";
                    break;
                case ES_KY:
                    newApplicationLocaleString = "es-KY";
                    break;
                case EN_AL:
                    newApplicationLocaleString = "en-AL";
                    break;
                case ES_AL:
                    newApplicationLocaleString = "es-AL";
                    break;
                case EN_BB:
                    newApplicationLocaleString = "en-BB";
                    break;
                case ES_BB:
                    newApplicationLocaleString = "es-BB";
                    break;
                case EN_BS:
                    newApplicationLocaleString = "en-BS";
                    break;
                case ES_BS:
                    newApplicationLocaleString = "es-BS";
                    break;
                case EN_MS:
                    newApplicationLocaleString = "en-MS";
                    break;
                case ES_MS:
                    newApplicationLocaleString = "es-MS";
                    break;
                case EN_TC:
                    newApplicationLocaleString = "en-TC";
                    break;
                case ES_TC:
                    newApplicationLocaleString = "es-TC";
                    break;
                case EN_VG:
                    newApplicationLocaleString = "en-VG";
                    break;
                case ES_VG:
                    newApplicationLocaleString = "es-VG";
                    break;
                case EN_DM:
                    newApplicationLocaleString = "en-DM";
                    break;
                case ES_DM:
                    newApplicationLocaleString = "es-DM";
                    break;
                case EN_AG:
                    newApplicationLocaleString = "en-AG";
                    break;
                case ES_AG:
                    newApplicationLocaleString = "es-AG";
                    break;
                case EN_KN:
                    newApplicationLocaleString = "en-KN";
                    break;
                case ES_KN:
                    newApplicationLocaleString = "es-KN";
                    break;
                case EN_JM:
                    newApplicationLocaleString = "en-JM";
                    break;
                case ES_JM:
                    newApplicationLocaleString = "es-JM";
                    break;
                // Any constant not listed leaves the string empty, and the isEmpty check below
                // turns that into a false return.
                default:
                    newApplicationLocaleString = "";
            }

            if (StringUtil.isEmpty(newApplicationLocaleString)) {
                Asserts.INTERNAL_fail(false, false, "false", "CoreImpl : updateLocale() newApplicationLocaleString is empty for newApplicationLocale " + Std.string(newApplicationLocale), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.CoreImpl", "CoreImpl.hx", "updateLocale"}, new String[]{"lineNumber"}, new double[]{817.0}));
                Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.ERROR, CoreImpl.TAG, "updateLocale() newApplicationLocaleString is empty for newApplicationLocale: " + Std.string(newApplicationLocale)}));
                return false;
            }
        } else {
            Asserts.INTERNAL_fail(false, false, "false", "CoreImpl : updateLocale() newApplicationLocale is not a valid value : " + Std.string(newApplicationLocale), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.CoreImpl", "CoreImpl.hx", "updateLocale"}, new String[]{"lineNumber"}, new double[]{808.0}));
            Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.ERROR, CoreImpl.TAG, "updateLocale() newApplicationLocale is not a valid value : " + Std.string(newApplicationLocale)}));
            return false;
        }

        Device2 dev2;
        // A non-empty retailerId selects that device. null or "" falls back to the current device.
        // Either lookup may return null, which skips the TSN step.
        if (retailerId != null && retailerId.length() > 0) {
            dev2 = this.getDeviceManagerInternal().getDeviceBy(retailerId);
        } else {
            dev2 = this.getDeviceManagerInternal().getCurrentDeviceInternal();
        }

        // The MRPC context locale is refreshed only when the locale constant actually changed.
        // Re-applying the same locale leaves it alone.
        if (prevApplicationLocale != newApplicationLocale) {
            doMrpcLocaleUpdate = true;
        }

        if (doMrpcLocaleUpdate) {
            Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, CoreImpl.TAG, "updateLocale(): updating service Mrpc Header Locale"}));
            this.mMrpcServiceManager.updateContextLocale();
        }

        if (dev2 != null) {
            // Updates when the device has no TSN locale or its value differs from the new string.
            // For example, stored "en-US" with new "en-US" is skipped, but stored "en-US" with new
            // "es-US" is updated. The update does not depend on whether the MRPC step ran.
            String tsnLocaleId = dev2.hasTsnLocale() ? dev2.getTsnLocale() : null;
            if (!dev2.hasTsnLocale() || !Runtime.valEq(tsnLocaleId, newApplicationLocaleString)) {
                Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, CoreImpl.TAG, "updating service BodyConfig Locale."}));
                dev2.updateTsnLocale(newApplicationLocaleString);
            }
        }

        return true;
    }

    /**
     * The no-argument constructor runs the full setup in __hx_ctor_com_torvatro_uimodels_CoreImpl.
     * The EmptyObject constructor below skips it and leaves every field at its default.
     */
    public CoreImpl() {
        super(EmptyObject.EMPTY);
        CoreImpl.__hx_ctor_com_torvatro_uimodels_CoreImpl(this);
    }

    /**
     * Used by __hx_createEmpty so the Haxe runtime can make an instance with no collaborators
     * created.
     */
    public CoreImpl(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    /**
     * Runs the CoreBase setup first, then creates collaborators. The MindRpc delegate is
     * registered with ServiceTransport for MindRpcJsonContextParams before the MRPC manager is
     * built around that same delegate. The anchor list is created between the factory calls. The
     * last step installs a DebugFlags object, named after the UI streaming device type, as the SLS
     * instance.
     */
    public static void __hx_ctor_com_torvatro_uimodels_CoreImpl(CoreImpl instance) {
        CoreBase.__hx_ctor_com_torvatro_uimodels_CoreBase(instance);
        instance.mDeviceManager = instance.createDeviceManager();
        instance.mNetworkScanManager = instance.createNetworkScanManager();
        MindRpcContextManagerDelegate mindRpcContextManagerDelegate = instance.createMindRpcContextManagerDelegate();
        // From here on, ServiceTransport routes MindRpcJsonContextParams through this delegate,
        // and constructing the core a second time registers another delegate.
        ServiceTransport.getInternal().registerDelegate(MindRpcJsonContextParams.class, mindRpcContextManagerDelegate);
        instance.mMrpcServiceManager = instance.createMrpcServiceManager(mindRpcContextManagerDelegate);
        instance.mHospitalityModel = instance.createHospitalityModel();
        instance.mStreamingSessionManager = instance.createStreamingSessionManager();
        instance.mObjectAnchor = new List<>();
        instance.mMessageListModel = instance.createMessageListModel();
        instance.mPushNotificationModel = instance.createPushNotificationModel();
        instance.mHdmiModel = instance.createHdmiModel();
        instance.mPushNotificationModelListener = instance.createPushNotificationModelListener();
        // Converts the UI streaming device type to a name in two steps: the enum index becomes a
        // number through gNumbers, and that number becomes a name through gNumberToName.
        String typeName = TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex(StreamingDeviceTypes.getStreamingDeviceTypeForUi()), StreamingDeviceTypeUtils.gNumbers), StreamingDeviceTypeUtils.gNumberToName);
        SlsEndpointService.set(new DebugFlags(Runtime.toString(typeName)));
    }

    public static Object __hx_createEmpty() {
        return new CoreImpl(EmptyObject.EMPTY);
    }

    /**
     * The argument array is ignored, and the full no-argument constructor runs.
     */
    public static Object __hx_create(Array arr) {
        return new CoreImpl();
    }

    static {
        // Marks which factory methods are test_overridable. The names listed here cover most of
        // the create methods, but not all of them.
        CoreImpl.__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{new DynamicObject(new String[]{"createApplicationInfo", "createApplicationModel", "createBodyConfigModel", "createDeviceManager", "createHdmiModel", "createHospitalityModel", "createMessageListModel", "createModelListenerDelegate", "createMrpcServiceManager", "createMyWanIpAddressModel", "createNetworkScanManager", "createPlatformLogger", "createPushNotificationModel", "createQueryHandlerRegistry", "createSqlDataBase", "createStreamingSessionManager", "createTrustedTimeManager", "updateApplicationLocale"}, new Object[]{new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0])}, new String[0], new double[0])}, new String[0], new double[0]);
        // Tag value used by every LogProvider call in this class.
        CoreImpl.TAG = "CoreImpl";
        CoreImpl.APPLICATION_START = "applicationStart";
        CoreImpl.SYSTEM_UP_TIME = "systemUptime";
        CoreImpl.mSuspendCountDownTime = 120000;
        // Debug environment registered under this class's name, checked before the verbose trace
        // prints.
        CoreImpl.gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("CoreImpl");
    }

    /**
     * Replaces the singleton that getInstance returns. A mock that is not a CoreImpl makes
     * getInstanceInternal fail its cast.
     */
    public static void TESTONLY_setCoreInstance(CoreApp mockCore) {
        CoreImpl.gCoreApp = mockCore;
    }

    /**
     * Creates the core on first call, which runs the full constructor setup including the global
     * ServiceTransport and SLS registrations. Later calls return the stored instance. The check
     * and assignment are not synchronized.
     */
    public static CoreApp getInstance() {
        if (CoreImpl.gCoreApp == null) {
            CoreImpl.gCoreApp = new CoreImpl();
        }

        return CoreImpl.gCoreApp;
    }

    /**
     * Casts the singleton to CoreImpl for callers that need members outside CoreApp. This throws
     * ClassCastException when a non-CoreImpl test instance has been installed.
     */
    public static CoreImpl getInstanceInternal() {
        CoreApp core = getInstance();
        return (CoreImpl)core;
    }
}
