/*
 * Backs the global settings screen: it sets debug logging levels, stores and reads the streaming
 * video quality, and decides whether certain settings should be shown, mostly by asking the core
 * singleton's device manager, the sign-in manager and runtime feature flags. Its only state is the
 * streaming-quality listener: setStreamingQuality persists the choice and then notifies that
 * listener, and onStreamingQualityChanged routes back through the same path. The __hx_ methods
 * expose that field and the methods by string name to the Haxe runtime, so a new member needs a
 * matching case there to be reachable by name.
 */
package unnamed;

import com.torvatro.core.util.DebugEnv;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.setup.SetupStateProvider;
import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.VideoModeStore;
import com.torvatro.uimodels.utils.AdultContentUtils;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Implementing StreamingSessionCallbacks lets an instance be registered as another object's
 * quality listener, so it can persist a change it is told about.
 */
public class GlobalSettingsModel extends HxObject implements StreamingSessionCallbacks, GlobalSettings
{
	/**
	 * Empty constructor for the Haxe runtime; it skips the static helper and leaves the listener
	 * null.
	 */
	public GlobalSettingsModel(EmptyObject empty)
	{
	}
	
	/**
	 * The static helper it delegates to does nothing here, so a new instance starts with no
	 * listener.
	 */
	public GlobalSettingsModel()
	{
		__hx_ctor_com_torvatro_uimodels_model_globalSettings_GlobalSettingsModelImpl(this);
	}
	
	public static void __hx_ctor_com_torvatro_uimodels_model_globalSettings_GlobalSettingsModelImpl(GlobalSettingsModel self)
	{
	}

    /**
     * The args array is ignored because the only initialising constructor takes no arguments.
     */
    public static Object __hx_create(Array args)
    {
        return new GlobalSettingsModel();
    }

    public static Object __hx_createEmpty()
    {
        return new GlobalSettingsModel(EmptyObject.EMPTY);
    }

    /**
     * The listener name returns the field's current value, each method name returns a Closure
     * bound to this instance, and any other name is passed to the superclass.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "mStreamingQualityChangeListener":
                return mStreamingQualityChangeListener;
            case "setStreamingQuality":
                return new Closure(this, "setStreamingQuality");
            case "onStreamingQualityChanged":
                return new Closure(this, "onStreamingQualityChanged");
            case "setDebugLevel":
                return new Closure(this, "setDebugLevel");
            case "onSignOut":
                return new Closure(this, "onSignOut");
            case "getFriendlyUsername":
                return new Closure(this, "getFriendlyUsername");
            case "getDeviceManagementModel":
                return new Closure(this, "getDeviceManagementModel");
            case "getStreamingQuality":
                return new Closure(this, "getStreamingQuality");
            case "isHydraWTWSupported":
                return new Closure(this, "isHydraWTWSupported");
            case "setRequestResponseLogLevel":
                return new Closure(this, "setRequestResponseLogLevel");
            case "shouldShowStreamSetupSetting":
                return new Closure(this, "shouldShowStreamSetupSetting");
            case "shouldShowDeviceLevelParentalControlSettings":
                return new Closure(this, "shouldShowDeviceLevelParentalControlSettings");
            case "setStreamingQualityChangeListener":
                return new Closure(this, "setStreamingQualityChangeListener");
            case "destroy":
                return new Closure(this, "destroy");
            case "onStopProbe":
                return new Closure(this, "onStopProbe");
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Only the stored field is listed, not the methods, ahead of whatever the superclass adds.
     */
    @Override
    public void __hx_getFields(Array<String> fields)
    {
        fields.push("mStreamingQualityChangeListener");
        super.__hx_getFields(fields);
    }

    /**
     * Arguments are taken by position and converted with the runtime helpers or cast; void methods
     * answer null, and an argument of the wrong class fails its cast with ClassCastException.
     */
    @Override
    public Object __hx_invokeField(String field, Array args)
    {
        switch (field)
        {
            case "setStreamingQuality":
                setStreamingQuality((VideoModeEnum) args.__get(0), haxe.lang.Runtime.toBool(args.__get(1)));
                return null;
            case "onStreamingQualityChanged":
                onStreamingQualityChanged((VideoModeEnum) args.__get(0), haxe.lang.Runtime.toBool(args.__get(1)));
                return null;
            case "setDebugLevel":
                setDebugLevel(haxe.lang.Runtime.toString(args.__get(0)), haxe.lang.Runtime.toInt(args.__get(1)));
                return null;
            case "onSignOut":
                onSignOut();
                return null;
            case "getFriendlyUsername":
                return getFriendlyUsername();
            case "getDeviceManagementModel":
                return getDeviceManagementModel();
            case "getStreamingQuality":
                return getStreamingQuality(haxe.lang.Runtime.toBool(args.__get(0)));
            case "isHydraWTWSupported":
                return isHydraWTWSupported();
            case "setRequestResponseLogLevel":
                setRequestResponseLogLevel(haxe.lang.Runtime.toInt(args.__get(0)));
                return null;
            case "shouldShowStreamSetupSetting":
                return shouldShowStreamSetupSetting();
            case "shouldShowDeviceLevelParentalControlSettings":
                return shouldShowDeviceLevelParentalControlSettings();
            case "setStreamingQualityChangeListener":
                setStreamingQualityChangeListener((StreamingSessionCallbacks) args.__get(0));
                return null;
            case "destroy":
                destroy();
                return null;
            case "onStopProbe":
                onStopProbe();
                return null;
            default:
                break;
        }
        return super.__hx_invokeField(field, args);
    }

    /**
     * Only the listener can be set by name; the value is cast, so an object that is not a
     * StreamingSessionCallbacks throws, and the value is returned as the result of the assignment.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "mStreamingQualityChangeListener":
                mStreamingQualityChangeListener = (StreamingSessionCallbacks) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }
	
	/**
	 * Receives every quality change made through setStreamingQuality; while null, nobody is
	 * notified.
	 */
	public StreamingSessionCallbacks mStreamingQualityChangeListener;

    /**
     * Applies one level to both logger categories named by the static fields at the bottom, so
     * after this call the two share the same level.
     */
    @Override
    public void setRequestResponseLogLevel(int level)
    {
        DebugEnv.INTERNAL_getDebugEnv(RPC_REQUEST_LOGGER).INTERNAL_setLevel(level);
        DebugEnv.INTERNAL_getDebugEnv(RPC_RESPONSE_LOGGER).INTERNAL_setLevel(level);
    }

    @Override
    public boolean isHydraWTWSupported()
    {
        boolean isSupported = false;
        // The device manager and its current device are looked up fresh on each check; if either
        // is null the result stays false instead of throwing.
        if (CoreImpl.getInstanceInternal().getDeviceManagerInternal() != null && CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDevice() != null)
        {
            isSupported = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDevice().isFeedItemFindSupported();
        }
        return isSupported;
    }

    @Override
    public String getFriendlyUsername()
    {
        SetupStateProvider sp = AppModels.getSignInManager();
        // With the SAML_LOGIN_ENABLED runtime flag on, the sign-in manager's friendly name is
        // returned; otherwise its plain user name is.
        if (FeatureFlags.getBool(RuntimeValueEnum.SAML_LOGIN_ENABLED, null, null))
        {
            return sp.getFriendlyUsername();
        }
        else
        {
            return sp.getUserName();
        }
    }
    
    /**
     * A new DeviceManagementModelImpl is built on every call; nothing is cached, so two calls give
     * two separate instances.
     */
    @Override
    public DeviceManagementModel getDeviceManagementModel() {
        return new DeviceManagementModelImpl();
    }
    
    @Override
    public void onSignOut() {
    	SetupStateProvider sp = AppModels.getSignInManager();
    	sp.signOut(true);
    }

    /**
     * Account-based parental control wins: device-level settings are shown only when it is off and
     * device-based control is on.
     */
    @Override
    public boolean shouldShowDeviceLevelParentalControlSettings()
    {
        if (AdultContentUtils.isAccountBasedParentalControlEnabled())
        {
            return false;
        }
        else
        {
            return AdultContentUtils.isDeviceBasedParentalControlEnabled();
        }
    }

    /**
     * Sets the level of any debug category by name, using the same DebugEnv lookup as
     * setRequestResponseLogLevel.
     */
    @Override
    public void setDebugLevel(String debugCategoryName, int debugLevel)
    {
        DebugEnv.INTERNAL_getDebugEnv(debugCategoryName).INTERNAL_setLevel(debugLevel);
    }

    /**
     * The quality is persisted before the listener is told, and the listener gets the same quality
     * and reload flag.
     */
    @Override
    public void setStreamingQuality(VideoModeEnum streamingQuality, boolean reload)
    {
        VideoModeStore.saveToSharedPref(streamingQuality, reload);

        if (mStreamingQualityChangeListener != null)
        {
    		mStreamingQualityChangeListener.onStreamingQualityChanged(streamingQuality, reload);
        }
    }

    @Override
    public VideoModeEnum getStreamingQuality(boolean refresh) {
        return VideoModeStore.readFromSharedPref(refresh);
    }

    @Override
    public void setStreamingQualityChangeListener(StreamingSessionCallbacks listener) {
        this.mStreamingQualityChangeListener = listener;
    }

    /**
     * Treats waitForNewSegments as the reload flag and goes through setStreamingQuality, so the
     * change is stored and then passed on to this object's own listener.
     */
    @Override
    public void onStreamingQualityChanged(VideoModeEnum newVideoQuality,
    		boolean waitForNewSegments) {
        setStreamingQuality(newVideoQuality, waitForNewSegments);
    }
    
    /**
     * Releases nothing; the listener reference stays until setStreamingQualityChangeListener
     * replaces it.
     */
    @Override
    public void destroy() {
    }

    /**
     * Uses getInstance rather than getInstanceInternal, unlike the other core lookups in this
     * class.
     */
    @Override
    public void onStopProbe() {
		CoreImpl.getInstance().getNetworkScanManager().stopProbe();
    }
    
	/**
	 * True only when a current device exists, the SILVER_STREAK_STREAMING_ENABLED flag is on,
	 * every device check in the condition passes (including that its local mind host is not
	 * remote), and either the device transcodes or the device manager reports an external
	 * transcoder.
	 */
	@Override
    public boolean shouldShowStreamSetupSetting()
    {
    	DeviceManagerInternal dmi = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
    	// A null device manager gives a null device, and device is tested first, so dmi cannot be
    	// null when hasExternalTranscoder is reached.
    	Device2 device = dmi != null ? dmi.getCurrentDeviceInternal() : null;
        if(device != null &&
            	FeatureFlags.getBool(RuntimeValueEnum.SILVER_STREAK_STREAMING_ENABLED, null, null) &&
        		device.hasLocalmind() &&
        		device.isTivoHH() &&
        		device.canRecord() &&
        		!device.isLocalMindHostRemote() &&
        		(device.supportsTranscoding() ||
        			dmi.hasExternalTranscoder())
        		) {
        	return true;
        }
        return false;
    }
    
    /**
     * Category names used by setRequestResponseLogLevel; they are public and not final, so
     * reassigning them changes which categories that method sets.
     */
    public static String RPC_REQUEST_LOGGER = "PrintRequestJson";
    public static String RPC_RESPONSE_LOGGER = "PrintResponseJson";
}
