/*
 * Tracks whether a cast device is attached and, while one is, runs a provisioning model. That
 * model is built from the account's partner body id, a fixed Widevine DRM list and two HLS
 * encodings. One shared instance comes from get(); onCastConnected resets the listeners and calls
 * start, which registers this object with a new provisioning model. That model's ready or error
 * callback sets mModelState, unregisters this object and fans out to the listeners.
 * onCastDisconnected calls destroy; stop and destroy push their teardown onto the core thread
 * through StopProvisioningTask and DestroyTask, which change this object's public fields directly.
 */
package com.torvatro.uimodels.model.chromecast;

import com.torvatro.core.trio.SessionDeviceType;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.ProvisioningInfoModel;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

public class ChromeCastInfoModelImpl extends HxObject implements com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel
{
	/**
	 * Runs once when the class loads. It builds the __meta__ record that tags getBodyId and
	 * getChromeCastProvisioningInfo with "test_overridable" entries, and creates the debug logger
	 * shared by every instance.
	 */
	static
	{
		DynamicObject provisioningInfoMeta = new DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
		DynamicObject bodyIdMeta = new DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
		DynamicObject fieldsMeta = new DynamicObject(new java.lang.String[]{"getBodyId", "getChromeCastProvisioningInfo"}, new java.lang.Object[]{bodyIdMeta, provisioningInfoMeta}, new java.lang.String[0], new double[0]);
		ChromeCastInfoModelImpl.__meta__ = new DynamicObject(new java.lang.String[]{"fields"}, new java.lang.Object[]{fieldsMeta}, new java.lang.String[0], new double[0]);
		ChromeCastInfoModelImpl.TAG = "ChromeCastInfoModelImpl";
		ChromeCastInfoModelImpl.gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("ChromeCastInfoModelImpl");
	}


	/**
	 * Allocates without running the field setup, so the listener list stays null and the state
	 * stays unset; __hx_createEmpty uses it.
	 */
	public ChromeCastInfoModelImpl(EmptyObject empty)
	{
	}


	/**
	 * All real setup lives in the static helper below, so the EmptyObject path can skip it.
	 */
	public ChromeCastInfoModelImpl()
	{
		__hx_ctor_com_torvatro_uimodels_model_chromecast_ChromeCastInfoModelImpl(this);
	}


	/**
	 * After this, the next get() builds a fresh instance.
	 */
	public static void TESTONLY_clear()
	{
		ChromeCastInfoModelImpl.gInstance = null;
	}


	/**
	 * get() returns whatever is set here as long as it is non-null, so any ChromeCastInfoModel can
	 * replace the real one.
	 */
	public static void TESTONLY_set(com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel model)
	{
		ChromeCastInfoModelImpl.gInstance = model;
	}


	/**
	 * FEATURE_NAME and ATTRIBUTE_NAME are the keys that isChromeCastEnabled looks up. The model
	 * starts in NEW, disconnected, with an empty listener list.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_chromecast_ChromeCastInfoModelImpl(com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl instance)
	{
		instance.ATTRIBUTE_NAME = "chromecastStreamingEnabled";
		instance.FEATURE_NAME = "chromecast";
		instance.isCastDeviceConnected = false;
		instance.mModelState = com.torvatro.uimodels.model.ModelRunningState.NEW;
		if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_checkLevel(1))
		{
			((haxe.lang.Function) (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(((double) (0.0) ), ((java.lang.Object) ("Chromecast new function called") ));
		}

		instance.mListeners = new Array<com.torvatro.uimodels.model.ModelListener2>(new com.torvatro.uimodels.model.ModelListener2[]{});
	}


	public static java.lang.Object __hx_createEmpty()
	{
		return new com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl(haxe.lang.EmptyObject.EMPTY);
	}


	public static java.lang.Object __hx_create(Array arr)
	{
		return new com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl();
	}


	/**
	 * Builds the instance lazily. The first call, or the first call after TESTONLY_clear, creates
	 * it, and later calls return the same object.
	 */
	public static com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel get()
	{
		if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_checkLevel(1))
		{
			((haxe.lang.Function) (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(((double) (0.0) ), ((java.lang.Object) ("Get function called to create object") ));
		}

		if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gInstance == null)
		{
			if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_checkLevel(1))
			{
				((haxe.lang.Function) (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(((double) (0.0) ), ((java.lang.Object) ("Chromecast Object created") ));
			}

			com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gInstance = new com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl();
		}

		return com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gInstance;
	}


	/**
	 * Resolves a member by name. Method names give a Closure bound to this instance, data fields
	 * give their current value, and any other name goes to the superclass.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "notifyOnModelError":
				return new Closure(this, "notifyOnModelError");
			case "notifyOnModelReady":
				return new Closure(this, "notifyOnModelReady");
			case "isChromeCastDeviceConnected":
				return new Closure(this, "isChromeCastDeviceConnected");
			case "getAccessToken":
				return new Closure(this, "getAccessToken");
			case "getSessionDeviceTypeAsString":
				return new Closure(this, "getSessionDeviceTypeAsString");
			case "getModelRunningStatus":
				return new Closure(this, "getModelRunningStatus");
			case "setListener":
				return new Closure(this, "setListener");
			case "getChromeCastProvisioningInfo":
				return new Closure(this, "getChromeCastProvisioningInfo");
			case "FEATURE_NAME":
				return this.FEATURE_NAME;
			case "removeListener":
				return new Closure(this, "removeListener");
			case "onModelStarted":
				return new Closure(this, "onModelStarted");
			case "stop":
				return new Closure(this, "stop");
			case "start":
				return new Closure(this, "start");
			case "ATTRIBUTE_NAME":
				return this.ATTRIBUTE_NAME;
			case "getBodyId":
				return new Closure(this, "getBodyId");
			case "addListener":
				return new Closure(this, "addListener");
			case "getDeviceType":
				return new Closure(this, "getDeviceType");
			case "getLocale":
				return new Closure(this, "getLocale");
			case "getMobileTSN":
				return new Closure(this, "getMobileTSN");
			case "getSupportedTransportEncodingTypes":
				return new Closure(this, "getSupportedTransportEncodingTypes");
			case "isChromeCastEnabled":
				return new Closure(this, "isChromeCastEnabled");
			case "mListeners":
				return this.mListeners;
			case "onCastDisconnected":
				return new Closure(this, "onCastDisconnected");
			case "getChromecastProvisionInfoModel":
				return new Closure(this, "getChromecastProvisionInfoModel");
			case "onCastConnected":
				return new Closure(this, "onCastConnected");
			case "onModelError":
				return new Closure(this, "onModelError");
			case "onModelReady":
				return new Closure(this, "onModelReady");
			case "getSupportedDrmTypes":
				return new Closure(this, "getSupportedDrmTypes");
			case "mProvisioningInfo":
				return this.mProvisioningInfo;
			case "isCastDeviceConnected":
				return this.isCastDeviceConnected;
			case "mModelState":
				return this.mModelState;
			case "destroy":
				return new Closure(this, "destroy");
			default:
				break;
		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	/**
	 * Appends only the six instance data fields, not the methods, before the superclass adds its
	 * own.
	 */
	@Override public  void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("ATTRIBUTE_NAME");
		baseArr.push("FEATURE_NAME");
		baseArr.push("mListeners");
		baseArr.push("mProvisioningInfo");
		baseArr.push("isCastDeviceConnected");
		baseArr.push("mModelState");
		super.__hx_getFields(baseArr);
	}


	/**
	 * Calls a method by name, taking any single argument from index 0 of dynargs and casting it to
	 * the parameter type. Methods that return a value return it here; void methods fall through to
	 * return null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		int notHandled = 0;
		switch (field)
		{
			case "notifyOnModelError":
				this.notifyOnModelError((ModelError) dynargs.__get(0));
				break;
			case "notifyOnModelReady":
				this.notifyOnModelReady();
				break;
			case "isChromeCastDeviceConnected":
				return this.isChromeCastDeviceConnected();
			case "getAccessToken":
				return this.getAccessToken();
			case "getSessionDeviceTypeAsString":
				return this.getSessionDeviceTypeAsString((SessionDeviceType) dynargs.__get(0));
			case "getModelRunningStatus":
				return this.getModelRunningStatus();
			case "setListener":
				this.setListener((ModelListener2) dynargs.__get(0));
				break;
			case "getChromeCastProvisioningInfo":
				return this.getChromeCastProvisioningInfo();
			case "removeListener":
				this.removeListener((ModelListener2) dynargs.__get(0));
				break;
			case "onModelStarted":
				this.onModelStarted(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "stop":
				this.stop();
				break;
			case "start":
				this.start();
				break;
			case "getBodyId":
				return this.getBodyId();
			case "addListener":
				this.addListener((ModelListener2) dynargs.__get(0));
				break;
			case "getDeviceType":
				return this.getDeviceType();
			case "getLocale":
				return this.getLocale();
			case "getMobileTSN":
				return this.getMobileTSN();
			case "getSupportedTransportEncodingTypes":
				return this.getSupportedTransportEncodingTypes();
			case "isChromeCastEnabled":
				return this.isChromeCastEnabled();
			case "onCastDisconnected":
				this.onCastDisconnected();
				break;
			case "getChromecastProvisionInfoModel":
				return this.getChromecastProvisionInfoModel();
			case "onCastConnected":
				this.onCastConnected();
				break;
			case "onModelError":
				this.onModelError((ModelError) dynargs.__get(0));
				break;
			case "onModelReady":
				this.onModelReady();
				break;
			case "getSupportedDrmTypes":
				return this.getSupportedDrmTypes();
			case "destroy":
				this.destroy();
				break;
			default:
				notHandled = 1;
				break;
		}

		// The flag marks names no case matched, so unknown methods reach the superclass and are
		// not silently ignored.
		if (notHandled != 0)
		{
			return super.__hx_invokeField(field, dynargs);
		}

		return null;
	}


	/**
	 * String and boolean fields are converted through Runtime.toString and Runtime.toBool, while
	 * the other fields are cast directly. The value passed in is returned unchanged.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "FEATURE_NAME":
				this.FEATURE_NAME = haxe.lang.Runtime.toString(value);
				return value;
			case "ATTRIBUTE_NAME":
				this.ATTRIBUTE_NAME = haxe.lang.Runtime.toString(value);
				return value;
			case "mListeners":
				this.mListeners = (Array<ModelListener2>) value;
				return value;
			case "mProvisioningInfo":
				this.mProvisioningInfo = (ProvisioningInfoModel) value;
				return value;
			case "isCastDeviceConnected":
				this.isCastDeviceConnected = haxe.lang.Runtime.toBool(value);
				return value;
			case "mModelState":
				this.mModelState = (ModelRunningState) value;
				return value;
			default:
				break;
		}

		return super.__hx_setField(field, value, handleProperties);
	}


	/**
	 * Skips null and any listener already present (indexOf returns -1 only when it is absent).
	 * This keeps each listener in the list at most once, so removeListener's single removal is
	 * enough.
	 */
	public  void addListener(com.torvatro.uimodels.model.ModelListener2 listener)
	{
		if (( listener != null ) && ( ( this.mListeners.indexOf(listener, null) ) < 0 ))
		{
			if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_checkLevel(1))
			{
				((haxe.lang.Function) (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(((double) (0.0) ), ((java.lang.Object) ((("adding listener " + ( (( this.mListeners.length + 1 )) )) + ": ") + Std.string(listener)) ));
			}

			this.mListeners.push(listener);
		}

	}


	/**
	 * Logs at once, but the teardown itself runs later on the core thread. The log category is the
	 * simple class name; for example, "com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl"
	 * gives "ChromeCastInfoModelImpl".
	 */
	public  void destroy()
	{
		java.lang.String v = ( Type.getClassName(Type.getClass(this)) );
		// When the name has no dot, lastIndexOf gives -1, and adding 1 starts the substring at 0,
		// so the whole name is kept.
		java.lang.String catName = ( haxe.lang.StringExt.substr(v, ( haxe.lang.StringExt.lastIndexOf(v, ".", null) + 1 ), null) );
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, catName, "destroyed");
		// DestroyTask keeps a reference to this model and changes its fields when the core thread
		// runs it, so the state read right after destroy returns is still the old one.
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.chromecast.DestroyTask(this));
	}


	/**
	 * Returns null when the sign-in manager cannot be read as an AuthDataProvider. This also
	 * covers a failing cast or lookup, because every Throwable is caught.
	 */
	public  java.lang.String getAccessToken()
	{
		unnamed.AuthDataProvider provider = null;
		try
		{
			provider = ((unnamed.AuthDataProvider) (com.torvatro.uimodels.model.AppModels.getSignInManager()) );
		}
		catch (java.lang.Throwable e)
		{
			// Records the caught exception with the Haxe runtime before swallowing it.
			haxe.lang.Exceptions.setException(e);
			if (( e instanceof haxe.lang.HaxeException ))
			{
				haxe.lang.HaxeException emsg = ( (( (haxe.lang.HaxeException) (e) )) );
			}

			provider = null;
		}

		java.lang.String s = null;
		// A null provider yields a null token rather than an exception.
		java.lang.String accesToken = ( ( ( provider != null ) ) ? ( provider.getAccessToken() ) : (s) );
		return accesToken;
	}


	/**
	 * Null until start() has run, and set back to null once DestroyTask runs.
	 */
	public  com.torvatro.uimodels.model.ProvisioningInfoModel getChromecastProvisionInfoModel()
	{
		return this.mProvisioningInfo;
	}


	/**
	 * The session device type comes from the streaming shim and is mapped to its camel-case name,
	 * with "" for any type the switch does not list.
	 */
	public  java.lang.String getDeviceType()
	{
		java.lang.String deviceTypeName = ( this.getSessionDeviceTypeAsString(com.torvatro.shim.net.StreamingDeviceTypes.geSessionDeviceType()) );
		return deviceTypeName;
	}


	/**
	 * Builds a language-region tag from the application's language, then appends "-" and the MSO
	 * partner id when a current device exists and that id is non-empty. For example, EN_US with
	 * partner id "7" gives "en-US-7", and EN_US with no partner id gives "en-US".
	 */
	public  java.lang.String getLocale()
	{
		com.torvatro.uimodels.ApplicationLanguage language = ( com.torvatro.uimodels.ApplicationLanguage.UNSET );
		// getApplicationLocale is read from the concrete ApplicationInfoModelImpl, so the
		// application info must be of that class.
		com.torvatro.uimodels.ApplicationInfoModelImpl cast = ( ((com.torvatro.uimodels.ApplicationInfoModelImpl) (com.torvatro.uimodels.model.AppModels.getCore().getApplicationModel().getApplicationInfo()) ) );
		com.torvatro.uimodels.ApplicationLanguage tmp = ( cast.getApplicationLocale() );
		java.lang.String tmp1 = null;
		switch (tmp)
		{
			case EN_US:
			{
				tmp1 = "en-US";
				break;
			}


			case ES_US:
			{
				tmp1 = "es-US";
				break;
			}


			case EN_GB:
			{
				tmp1 = "en-GB";
				break;
			}


			case EN_CA:
			{
				tmp1 = "en-CA";
				break;
			}


			case FR_CA:
			{
				tmp1 = "fr-CA";
				break;
			}


			case ES_CO:
			{
				tmp1 = "es-CO";
				break;
			}


			case EN_CO:
			{
				tmp1 = "en-CO";
				break;
			}


			case ES_PA:
			{
				tmp1 = "es-PA";
				break;
			}


			case EN_PA:
			{
				tmp1 = "en-PA";
				break;
			}


			case ES_PR:
			{
				tmp1 = "es-PR";
				break;
			}


			case EN_PR:
			{
				tmp1 = "en-PR";
				break;
			}


			case ES_BO:
			{
				tmp1 = "es-BO";
				break;
			}


			case EN_BO:
			{
				tmp1 = "en-BO";
				break;
			}


			case ES_CL:
			{
				tmp1 = "es-CL";
				break;
			}


			case EN_CL:
			{
				tmp1 = "en-CL";
				break;
			}


			case ES_CR:
			{
				tmp1 = "es-CR";
				break;
			}


			case EN_CR:
			{
				tmp1 = "en-CR";
				break;
			}


			case ES_ES:
			{
				tmp1 = "es-ES";
				break;
			}


			case EN_ES:
			{
				tmp1 = "en-ES";
				break;
			}


			case ES_GD:
			{
				tmp1 = "es-GD";
				break;
			}


			case EN_GD:
			{
				tmp1 = "en-GD";
				break;
			}


			case ES_GT:
			{
				tmp1 = "es-GT";
				break;
			}


			case EN_GT:
			{
				tmp1 = "en-GT";
				break;
			}


			case ES_HN:
			{
				tmp1 = "es-HN";
				break;
			}


			case EN_HN:
			{
				tmp1 = "en-HN";
				break;
			}


			case ES_NI:
			{
				tmp1 = "es-NI";
				break;
			}


			case EN_NI:
			{
				tmp1 = "en-NI";
				break;
			}


			case ES_PY:
			{
				tmp1 = "es-PY";
				break;
			}


			case EN_PY:
			{
				tmp1 = "en-PY";
				break;
			}


			case SV_SE:
			{
				tmp1 = "sv-SE";
				break;
			}


			case EN_SE:
			{
				tmp1 = "en-SE";
				break;
			}


			case ES_SV:
			{
				tmp1 = "es-SV";
				break;
			}


			case EN_SV:
			{
				tmp1 = "en-SV";
				break;
			}


			case ES_TT:
			{
				tmp1 = "es-TT";
				break;
			}


			case EN_TT:
			{
				tmp1 = "en-TT";
				break;
			}


			case EN_AN:
			{
				tmp1 = "en-AN";
				break;
			}


			case ES_AN:
			{
				tmp1 = "es-AN";
				break;
			}


			case EN_LC:
			{
				tmp1 = "en-LC";
				break;
			}


			case ES_LC:
			{
				tmp1 = "es-LC";
				break;
			}


			case EN_VC:
			{
				tmp1 = "en-VC";
				break;
			}


			case ES_VC:
			{
				tmp1 = "es-VC";
				break;
			}


			case EN_KY:
			{
				tmp1 = "en-KY";
				break;
			}


			case ES_KY:
			{
				tmp1 = "es-KY";
				break;
			}


			case EN_AL:
			{
				tmp1 = "en-AL";
				break;
			}


			case ES_AL:
			{
				tmp1 = "es-AL";
				break;
			}


			case EN_BB:
			{
				tmp1 = "en-BB";
				break;
			}


			case ES_BB:
			{
				tmp1 = "es-BB";
				break;
			}


			case EN_BS:
			{
				tmp1 = "en-BS";
				break;
			}


			case ES_BS:
			{
				tmp1 = "es-BS";
				break;
			}


			case EN_MS:
			{
				tmp1 = "en-MS";
				break;
			}


			case ES_MS:
			{
				tmp1 = "es-MS";
				break;
			}


			case EN_TC:
			{
				tmp1 = "en-TC";
				break;
			}


			case ES_TC:
			{
				tmp1 = "es-TC";
				break;
			}


			case EN_VG:
			{
				tmp1 = "en-VG";
				break;
			}


			case ES_VG:
			{
				tmp1 = "es-VG";
				break;
			}


			case EN_DM:
			{
				tmp1 = "en-DM";
				break;
			}


			case ES_DM:
			{
				tmp1 = "es-DM";
				break;
			}


			case EN_AG:
			{
				tmp1 = "en-AG";
				break;
			}


			case ES_AG:
			{
				tmp1 = "es-AG";
				break;
			}


			case EN_KN:
			{
				tmp1 = "en-KN";
				break;
			}


			case ES_KN:
			{
				tmp1 = "es-KN";
				break;
			}


			case EN_JM:
			{
				tmp1 = "en-JM";
				break;
			}


			case ES_JM:
			{
				tmp1 = "es-JM";
				break;
			}


			// Covers every language not listed above, such as UNSET.
			default:
			{
				tmp1 = "";
			}

		}

		language = tmp;
		java.lang.String result = tmp1;
		java.lang.String mso = null;
		// The partner id is read only when a current device exists; otherwise mso stays null and
		// nothing is appended.
		if (com.torvatro.shared.util.AppContext.hasCurrentDevice())
		{
			mso = com.torvatro.shared.util.AppContext.get().getMsoPartnerInfoId();
		}

		if (( mso != null ) && ( mso.length() > 0 ))
		{
			result = ( ( result + "-" ) + mso );
		}

		java.lang.String locale = ( result );
		return locale;
	}


	/**
	 * Returns the same partner body id as getBodyId.
	 */
	public  java.lang.String getMobileTSN()
	{
		java.lang.String bodyId = ( com.torvatro.uimodels.model.AccountInfoManager.getInstance().getPartnerBodyInfoBodyId() );
		return bodyId;
	}


	public  com.torvatro.uimodels.model.ModelRunningState getModelRunningStatus()
	{
		return this.mModelState;
	}


	/**
	 * Reports the flag that onCastConnected sets and onCastDisconnected clears.
	 */
	public  boolean isChromeCastDeviceConnected()
	{
		return this.isCastDeviceConnected;
	}


	/**
	 * Returns true only when a current device exists and its feature attribute under FEATURE_NAME
	 * and ATTRIBUTE_NAME compares equal to the string "true" through Runtime.valEq. A missing
	 * device or any other value gives false.
	 */
	public  boolean isChromeCastEnabled()
	{
		if (com.torvatro.shared.util.AppContext.hasCurrentDevice())
		{
			if (haxe.lang.Runtime.valEq(com.torvatro.shared.util.AppContext.get().getFeatureAttributeValue(this.FEATURE_NAME, this.ATTRIBUTE_NAME), "true"))
			{
				return true;
			}

			return false;
		}

		return false;
	}


	/**
	 * Loops over a copy of the list, so a listener that adds or removes listeners during its
	 * callback does not shift the loop. Every listener present at the start is called, even one
	 * removed mid-loop.
	 */
	public  void notifyOnModelError(com.torvatro.shared.common.ModelError err)
	{
		Array<com.torvatro.uimodels.model.ModelListener2> array = this.mListeners.copy();
		{
			int i = 0;
			while (( i < array.length ))
			{
				com.torvatro.uimodels.model.ModelListener2 listener = array.__get(i);
				// The index moves on before the callback, so each entry is visited once.
				i = ( i + 1 );
				listener.onModelError(err);
			}

		}

	}


	/**
	 * Uses the same copy-then-iterate pattern as notifyOnModelError, for the same reason.
	 */
	public  void notifyOnModelReady()
	{
		Array<com.torvatro.uimodels.model.ModelListener2> array = this.mListeners.copy();
		{
			int i = 0;
			while (( i < array.length ))
			{
				com.torvatro.uimodels.model.ModelListener2 listener = array.__get(i);
				i = ( i + 1 );
				listener.onModelReady();
			}

		}

	}


	/**
	 * A fresh list is needed because DestroyTask sets mListeners to null after a disconnect;
	 * without it, addListener would fail on the null list. It also drops any listeners registered
	 * before the connection.
	 */
	public  void onCastConnected()
	{
		this.mListeners = new Array<com.torvatro.uimodels.model.ModelListener2>(new com.torvatro.uimodels.model.ModelListener2[]{});
		this.isCastDeviceConnected = true;
		// start() must come after the list is reset, so listeners added in response to the new
		// session are kept.
		this.start();
	}


	/**
	 * The flag check makes repeated disconnect calls queue the teardown only once per connection.
	 */
	public  void onCastDisconnected()
	{
		if (this.isCastDeviceConnected)
		{
			this.isCastDeviceConnected = false;
			this.destroy();
		}

	}


	/**
	 * Called by the provisioning model that start() registered with. The state is set before
	 * listeners hear of it, so a listener that calls getModelRunningStatus sees ERROR.
	 */
	public  void onModelError(com.torvatro.shared.common.ModelError err)
	{
		this.mModelState = com.torvatro.uimodels.model.ModelRunningState.ERROR;
		if (this.mProvisioningInfo != null)
		{
			// Unregisters from the provisioning model after the first result.
			this.mProvisioningInfo.removeListener(this);
		}

		this.notifyOnModelError(err);
	}


	/**
	 * Mirrors onModelError: the state becomes READY, this object unregisters from the provisioning
	 * model, and then listeners are told.
	 */
	public  void onModelReady()
	{
		this.mModelState = com.torvatro.uimodels.model.ModelRunningState.READY;
		if (this.mProvisioningInfo != null)
		{
			this.mProvisioningInfo.removeListener(this);
		}

		this.notifyOnModelReady();
	}


	/**
	 * Only logs; mModelState is not changed here.
	 */
	public  void onModelStarted(boolean autoStarted)
	{
		if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_checkLevel(1))
		{
			((haxe.lang.Function) (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(((double) (0.0) ), ((java.lang.Object) ("onModelStarted on ChromeCastInfoModelImpl") ));
		}

	}


	/**
	 * Null is ignored. Array.remove drops one matching entry, and addListener never stores
	 * duplicates.
	 */
	public  void removeListener(com.torvatro.uimodels.model.ModelListener2 listener)
	{
		if (listener != null)
		{
			this.mListeners.remove(listener);
			if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_checkLevel(1))
			{
				((haxe.lang.Function) (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(((double) (0.0) ), ((java.lang.Object) (((("remove " + Std.string(listener)) + ", new #listeners=") + ( (( this.mListeners.length )) ))) ));
			}

		}

	}


	/**
	 * Registers nothing and reports an assertion failure through Asserts on every call; listeners
	 * must go through addListener and removeListener.
	 */
	public  void setListener(com.torvatro.uimodels.model.ModelListener2 listener)
	{
		com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Use addListener()/removeListener() instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl", "ChromeCastInfoModelImpl.hx", "setListener"}, new java.lang.String[]{"lineNumber"}, new double[]{95.0}));
	}


	/**
	 * Creates a new provisioning model on each call and keeps it in mProvisioningInfo.
	 */
	public  void start()
	{
		this.mModelState = com.torvatro.uimodels.model.ModelRunningState.STARTED;
		if (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_checkLevel(1))
		{
			((haxe.lang.Function) (com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(((double) (0.0) ), ((java.lang.Object) ("Chromecast start function called") ));
		}

		com.torvatro.uimodels.model.ProvisioningInfoModel provInfoModel = ( this.getChromeCastProvisioningInfo() );
		this.mProvisioningInfo = provInfoModel;
		// Registering before calling start() on the provisioning model lets a ready or error
		// result raised during that start reach onModelReady or onModelError.
		provInfoModel.addListener(this);
		this.mProvisioningInfo.start();
	}


	/**
	 * The provisioning model is unregistered and stopped later on the core thread, but mModelState
	 * reads STOPPED as soon as this method returns.
	 */
	public  void stop()
	{
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.chromecast.StopProvisioningTask(this));
		java.lang.String v = ( Type.getClassName(Type.getClass(this)) );
		java.lang.String catName = ( haxe.lang.StringExt.substr(v, ( haxe.lang.StringExt.lastIndexOf(v, ".", null) + 1 ), null) );
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, catName, "stopped");
		this.mModelState = com.torvatro.uimodels.model.ModelRunningState.STOPPED;
	}


	/**
	 * Maps each listed device type to its camel-case name, e.g. ROKU_TV to "rokuTv", and any other
	 * value to "".
	 */
	public  java.lang.String getSessionDeviceTypeAsString(com.torvatro.core.trio.SessionDeviceType deviceType)
	{
		java.lang.String typeName = null;
		switch (deviceType)
		{
			case ANDROID_PHONE:
			{
				typeName = "androidPhone";
				break;
			}


			case ANDROID_TABLET:
			{
				typeName = "androidTablet";
				break;
			}


			case ANDROID_TV:
			{
				typeName = "androidTv";
				break;
			}


			case ANDROID_TV_SONY:
			{
				typeName = "androidTvSony";
				break;
			}


			case APPLE_TV:
			{
				typeName = "appleTv";
				break;
			}


			case FIRE_TV:
			{
				typeName = "fireTv";
				break;
			}


			case I_PAD:
			{
				typeName = "iPad";
				break;
			}


			case I_PHONE:
			{
				typeName = "iPhone";
				break;
			}


			case ROKU:
			{
				typeName = "roku";
				break;
			}


			case ROKU_TV:
			{
				typeName = "rokuTv";
				break;
			}


			case STB:
			{
				typeName = "stb";
				break;
			}


			case WEB_PLAYER:
			{
				typeName = "webPlayer";
				break;
			}


			case MANAGED_ANDROID_TV:
			{
				typeName = "managedAndroidTv";
				break;
			}


			default:
			{
				typeName = "";
			}

		}

		java.lang.String deviceTypeAsString = typeName;
		return deviceTypeAsString;
	}


	/**
	 * Builds a new one-element list holding Widevine on each call.
	 */
	public  Array<com.torvatro.core.trio.DrmType> getSupportedDrmTypes()
	{
		return new Array<com.torvatro.core.trio.DrmType>(new com.torvatro.core.trio.DrmType[]{com.torvatro.core.trio.DrmType.WIDEVINE});
	}


	/**
	 * Returns null only when getSupportedDrmTypes returns null. Otherwise it returns a new list
	 * with HLS fMP4 first and HLS transport stream second.
	 */
	public  Array<com.torvatro.core.trio.TransportEncodingType> getSupportedTransportEncodingTypes()
	{
		java.lang.Object noTypes = null;
		if (( this.getSupportedDrmTypes() == null ))
		{
			return ((Array<com.torvatro.core.trio.TransportEncodingType>) (noTypes) );
		}

		java.lang.Object args = new Array<com.torvatro.core.trio.TransportEncodingType>(new com.torvatro.core.trio.TransportEncodingType[]{com.torvatro.core.trio.TransportEncodingType.HLS_FMP_4_TRANSPORT_STREAM, com.torvatro.core.trio.TransportEncodingType.HLS_TRANSPORT_STREAM});
		return ((Array<com.torvatro.core.trio.TransportEncodingType>) (args) );
	}


	/**
	 * Called from start(). It builds a fresh ProvisioningInfoModelImpl from the body id and the
	 * DRM and encoding lists.
	 */
	public  com.torvatro.uimodels.model.ProvisioningInfoModel getChromeCastProvisioningInfo()
	{
		java.lang.Object args = new com.torvatro.uimodels.model.ProvisioningInfoModelImpl(this.getBodyId(), this.getSupportedDrmTypes(), this.getSupportedTransportEncodingTypes());
		return ((com.torvatro.uimodels.model.ProvisioningInfoModel) (args) );
	}


	public  java.lang.String getBodyId()
	{
		java.lang.String bodyId = ( com.torvatro.uimodels.model.AccountInfoManager.getInstance().getPartnerBodyInfoBodyId() );
		java.lang.String partnerBodyId = ( bodyId );
		return partnerBodyId;
	}


	/**
	 * Shared instance handed out by get() and replaced by the TESTONLY hooks.
	 */
	public static com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel gInstance;
	public static java.lang.Object __meta__;
	public static java.lang.String TAG;
	public static com.torvatro.core.util.DebugEnv gDebugEnv;
	public java.lang.String ATTRIBUTE_NAME;
	public java.lang.String FEATURE_NAME;
	/**
	 * Set by onCastConnected and cleared by onCastDisconnected; it gates whether a disconnect
	 * queues destroy.
	 */
	public boolean isCastDeviceConnected;
	/**
	 * Replaced by onCastConnected and set to null by DestroyTask, so listener calls between
	 * teardown and the next connection find no list.
	 */
	public Array<com.torvatro.uimodels.model.ModelListener2> mListeners;
	/**
	 * Moves through NEW, STARTED, then READY or ERROR; stop sets STOPPED and DestroyTask sets
	 * DESTROYED.
	 */
	public com.torvatro.uimodels.model.ModelRunningState mModelState;
	public com.torvatro.uimodels.model.ProvisioningInfoModel mProvisioningInfo;
}
