/*
 * Direct-tune action that switches the device to a channel backed by a partner app. On a managed
 * Android TV whose current channel model is a CloudChannelModelImpl, it starts the partner channel
 * change service and, when the channel is in that model's list, tunes to it by its channel change
 * id. In every other case it reads the channel's partner app data, then either installs a missing
 * app or builds a platform-specific JSON launch request and starts the app. The post-execute
 * action and the listener are each cleared after their first report. The __hx_ methods give the
 * Haxe runtime access to fields and methods by name.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.UiLaunchPoint;
import com.torvatro.core.trio.UiLaunchPointUtils;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.shared.util.Logger;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AssetSubtitleFactory;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.contentmodel.ActionImpl;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.DirectTuneActionListener;
import com.torvatro.uimodels.model.contentmodel.ExecutableAction;
import com.torvatro.uimodels.model.watchvideo.VideoPlaybackModel;
import com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl;
import com.torvatro.uimodels.utils.AppInstallChecker;

import haxe.format.JsonPrinter;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.ChannelTuner2;

public class AppLinearChannelTuneAction extends ActionImpl implements ExecutableAction
{
	/**
	 * Channel to tune; executeAction dereferences it without a null check.
	 */
	public CloudChannelItemModelImpl mChannel;
	/**
	 * Parsed from setUiLaunchPoint's numeric string and set back to null after an app launch.
	 */
	public UiLaunchPoint mLaunchPoint;
	/**
	 * Called only on failure, from dispatchError; reportActionSuccess drops it without calling it.
	 */
	public DirectTuneActionListener mListener;

	/**
	 * Construction has two steps: the superclass is entered through its EmptyObject constructor,
	 * then the static __hx_ctor method sets the fields.
	 */
	public AppLinearChannelTuneAction (CloudChannelItemModelImpl channel)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_uimodels_model_channel_AppLinearChannelTuneAction(this, channel);
	}


	public static void __hx_ctor_com_torvatro_uimodels_model_channel_AppLinearChannelTuneAction (AppLinearChannelTuneAction instance, CloudChannelItemModelImpl channel)
	{
		// The ActionImpl part is set up as a DIRECT_TUNE action before the channel is stored.
		ActionImpl.__hx_ctor_com_torvatro_uimodels_model_contentmodel_ActionImpl(instance, ActionType.DIRECT_TUNE, true, null, null);
		instance.mChannel = channel;
	}


	/**
	 * Skips the static setup, so mChannel and the ActionImpl setup are left unset.
	 */
	public static Object __hx_createEmpty ()
	{
		return new AppLinearChannelTuneAction(EmptyObject.EMPTY);
	}


	/**
	 * Reflective creation takes the channel from the first array element; a value of another type
	 * fails the cast with ClassCastException.
	 */
	public static Object __hx_create (Array arr)
	{
		return new AppLinearChannelTuneAction(( (CloudChannelItemModelImpl) (arr.__get(0)) ));
	}


	public AppLinearChannelTuneAction (EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}


	@Override
	public Object __hx_setField (String field, Object value, boolean handleProperties)
	{
		// Each case constant is the String.hashCode of the name it checks. The equals call rules
		// out other names with the same hash, and any unmatched name falls through to the
		// superclass.
		switch (field.hashCode())
		{
			case -1686066448:
			{
				if (field.equals("mLaunchPoint"))
				{
					this.mLaunchPoint = ((UiLaunchPoint) (value) );
					return value;
				}

				break;
			}


			case -903598122:
			{
				if (field.equals("mChannel"))
				{
					this.mChannel = ((CloudChannelItemModelImpl) (value) );
					return value;
				}

				break;
			}


			case 1966763073:
			{
				if (field.equals("mListener"))
				{
					this.mListener = ((DirectTuneActionListener) (value) );
					return value;
				}

				break;
			}


		}

		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	public Object __hx_getField (String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Method names return a Closure bound to this instance, and field names return the field's
		// value; matching works as in __hx_setField.
		switch (field.hashCode())
		{
			case -2141038162:
			{
				if (field.equals("dispatchError"))
				{
					return new Closure(this, "dispatchError");
				}

				break;
			}


			case -1686066448:
			{
				if (field.equals("mLaunchPoint"))
				{
					return this.mLaunchPoint;
				}

				break;
			}


			case -1421475815:
			{
				if (field.equals("reportActionSuccess"))
				{
					return new Closure(this, "reportActionSuccess");
				}

				break;
			}


			case -1158317872:
			{
				if (field.equals("getJsonDataForAndroidTv"))
				{
					return new Closure(this, "getJsonDataForAndroidTv");
				}

				break;
			}


			case -825085657:
			{
				if (field.equals("setUiLaunchPoint"))
				{
					return new Closure(this, "setUiLaunchPoint");
				}

				break;
			}


			case -903598122:
			{
				if (field.equals("mChannel"))
				{
					return this.mChannel;
				}

				break;
			}


			case -640880224:
			{
				if (field.equals("reportActionFailure"))
				{
					return new Closure(this, "reportActionFailure");
				}

				break;
			}


			case -263779653:
			{
				if (field.equals("getJsonDataForAppleTv"))
				{
					return new Closure(this, "getJsonDataForAppleTv");
				}

				break;
			}


			case 340866571:
			{
				if (field.equals("executeAction"))
				{
					return new Closure(this, "executeAction");
				}

				break;
			}


			case 987428205:
			{
				if (field.equals("setDirectTuneActionListener"))
				{
					return new Closure(this, "setDirectTuneActionListener");
				}

				break;
			}


			case 1966763073:
			{
				if (field.equals("mListener"))
				{
					return this.mListener;
				}

				break;
			}


			case 2105594551:
			{
				if (field.equals("isEnabled"))
				{
					return new Closure(this, "isEnabled");
				}

				break;
			}


		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	public void __hx_getFields (Array<String> baseArr)
	{
		// This class's field names are added before the superclass appends its own.
		baseArr.push("mLaunchPoint");
		baseArr.push("mListener");
		baseArr.push("mChannel");
		{
			super.__hx_getFields(baseArr);
		}

	}


	@Override
	public Object __hx_invokeField (String field, Array dynargs)
	{
		// Void methods are called directly and return null; executeAction and isEnabled go through
		// Runtime.slowCallField.
		switch (field.hashCode())
		{
			case -2141038162:
			{
				if (field.equals("dispatchError"))
				{
					this.dispatchError(Runtime.toString(dynargs.__get(0)));
					return null;
				}

				break;
			}


			case -1421475815:
			{
				if (field.equals("reportActionSuccess"))
				{
					this.reportActionSuccess();
					return null;
				}

				break;
			}


			case 340866571:
			{
				if (field.equals("executeAction"))
				{
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}


			case 2105594551:
			{
				if (field.equals("isEnabled"))
				{
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}


			case -640880224:
			{
				if (field.equals("reportActionFailure"))
				{
					this.reportActionFailure();
					return null;
				}

				break;
			}


			case -825085657:
			{
				if (field.equals("setUiLaunchPoint"))
				{
					this.setUiLaunchPoint(Runtime.toString(dynargs.__get(0)));
					return null;
				}

				break;
			}


			case 987428205:
			{
				if (field.equals("setDirectTuneActionListener"))
				{
					this.setDirectTuneActionListener(( (DirectTuneActionListener) (dynargs.__get(0)) ));
					return null;
				}

				break;
			}


			case -1158317872:
			{
				if (field.equals("getJsonDataForAndroidTv"))
				{
					return this.getJsonDataForAndroidTv(dynargs.__get(0));
				}

				break;
			}


			case -263779653:
			{
				if (field.equals("getJsonDataForAppleTv"))
				{
					return this.getJsonDataForAppleTv(dynargs.__get(0));
				}

				break;
			}


		}

		return super.__hx_invokeField(field, dynargs);
	}


	@Override public void executeAction (){
		// The channel-change path is tried only on a managed Android TV. If no
		// CloudChannelModelImpl is found, or the channel is not in its list, control falls through
		// to the app launch below.
		if (StreamingDeviceTypes.getStreamingDeviceTypeForUi() == StreamingDeviceType.MANAGED_ANDROID_TV)
		{
			Device2 currDevice = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
			CloudChannelModelImpl channelModel = null;
			if (currDevice != null)
			{
				ChannelModel channelModel1 = currDevice.getChannelModelInternal();
				if (channelModel1 instanceof CloudChannelModelImpl)
					channelModel = (CloudChannelModelImpl) channelModel1;
			}
			if (channelModel != null)
			{
				// If the service fails to start, the action ends with the default error message
				// and no app launch is attempted.
				if (!channelModel.startPartnerChannelChangeService())
				{
					this.dispatchError(null);
					return;
				}
				// Lambda.has checks membership in the channel array; a channel that is not listed
				// is launched as an app instead.
				if (Runtime.toBool(Lambda.has(channelModel.getChannelArray(), this.mChannel)))
				{
					if (ChannelTuner2.tuneToChannel(this.mChannel.getPartnerChannelParam().channelChangeId))
					{
						this.reportActionSuccess();
					}
					else
					{
						this.dispatchError(null);
					}
					return;
				}
			}
		}

		// The app-launch path needs appUri; without it the action fails with a message that names
		// the channel.
		Object data = this.mChannel.getAppLinearChannelData();
		if ((data != null) && (Runtime.toString(Runtime.getField(data, "appUri", true)) != null))
		{
			// The playback model is told about the partner channel change only when it is the
			// concrete VideoPlaybackModelImpl; otherwise this step is skipped.
			VideoPlaybackModel fullScreenModel = AssetSubtitleFactory.getVideoPlaybackModel();
			VideoPlaybackModelImpl videoPlaybackModel = null;
			if (fullScreenModel instanceof VideoPlaybackModelImpl)
				videoPlaybackModel = (VideoPlaybackModelImpl) fullScreenModel;
			if (videoPlaybackModel != null)
				videoPlaybackModel.handlePartnerChannelChange(null, this.mChannel);

			// When a package name is given and the app is not installed, the install is started
			// and the action counts as passed without launching. A null packageName skips this
			// check and goes straight to the launch.
			if ((Runtime.toString(Runtime.getField(data, "packageName", true)) != null) && !AppInstallChecker.isApplicationInstalled(Runtime.toString(Runtime.getField(data, "packageName", true)), Runtime.toString(Runtime.getField(data, "appUri", true))))
			{
				DeviceInfo.installApplication(Runtime.toString(Runtime.getField(data, "packageName", true)));
				this.reportActionSuccess();
				return;
			}
			// Apple TV gets the flat uri string; every other device type gets the Android-style
			// intent object.
			String jsonData = (StreamingDeviceTypes.getStreamingDeviceTypeForUi() == StreamingDeviceType.APPLE_TV) ? this.getJsonDataForAppleTv(data) : this.getJsonDataForAndroidTv(data);
			// The log tag is the simple class name, meaning the text after the last dot of the
			// full class name.
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), ("Launching " + Runtime.toString(Runtime.getField(data, "appUri", true))));
			DeviceInfo.startApplication(jsonData, new PlayableEpisodeState(this));
			// Success is not reported at this point, unlike the tune and install paths.
			this.mLaunchPoint = null;
		}
		else
		{
			this.dispatchError(("No partner app data for " + Std.string(this.mChannel)));
		}
	}

	public String getJsonDataForAppleTv (Object data)
	{
		String uri = Runtime.toString(Runtime.getField(data, "appUri", true));
		String rawPackageName = Runtime.toString(Runtime.getField(data, "packageName", true));
		String packageName = (rawPackageName == null) ? "" : rawPackageName;
		String jsonData = JsonPrinter.print(new DynamicObject(new String[]{"additionalParams", "packageName", "uri"}, new Object[]{"", packageName, uri}, new String[]{}, new double[]{}), null, null);
		return jsonData;
	}
	/**
	 * Builds an intent-like object under uri. Its data field always holds appUri. Flags is added
	 * only when it is non-null, and action, package and class are added only when they are
	 * non-empty strings.
	 */
	public String getJsonDataForAndroidTv (Object data)
	{
		String uri = Runtime.toString(Runtime.getField(data, "appUri", true));
		Object uriObj = new DynamicObject(new String[]{"data"}, new Object[]{uri}, new String[]{}, new double[]{});
		if (!Runtime.eq(Runtime.getField(data, "flags", true), null))
			Runtime.setField(uriObj, "flags", Runtime.getField(data, "flags", true));
		if (Runtime.toString(Runtime.getField(data, "action", true)) != null && Runtime.toString(Runtime.getField(data, "action", true)).length() != 0)
			Runtime.setField(uriObj, "action", Runtime.toString(Runtime.getField(data, "action", true)));
		if (Runtime.toString(Runtime.getField(data, "packageName", true)) != null && Runtime.toString(Runtime.getField(data, "packageName", true)).length() != 0)
			Runtime.setField(uriObj, "package", Runtime.toString(Runtime.getField(data, "packageName", true)));
		if (Runtime.toString(Runtime.getField(data, "className", true)) != null && Runtime.toString(Runtime.getField(data, "className", true)).length() != 0)
			Runtime.setField(uriObj, "class", Runtime.toString(Runtime.getField(data, "className", true)));
		// Each extra becomes a string-typed entry. For example, extra [{key:"k", value:"1"}]
		// becomes extras [{name:"k", type:"string", value:"1"}].
		if (Runtime.getField(data, "extra", true) != null && ((Array) Runtime.getField(data, "extra", true)).length != 0)
		{
			Array extras = new Array();
			Array extra = (Array) Runtime.getField(data, "extra", true);
			int index = 0;
			while (index < extra.length)
			{
				Object p = extra.__get(index);
				++index;
				String key = Runtime.toString(Runtime.getField(p, "key", true));
				String value = Runtime.toString(Runtime.getField(p, "value", true));
				String type = "string";
				extras.push(new DynamicObject(new String[]{"name", "type", "value"}, new Object[]{key, type, value}, new String[]{}, new double[]{}));
			}
			if (((int) (extras.length) ) > 0)
				Runtime.setField(uriObj, "extras", extras);
		}
		String rawPackageName = Runtime.toString(Runtime.getField(data, "packageName", true));
		String packageName = (rawPackageName == null) ? "" : rawPackageName;
		// Unlike the Apple TV form, uri here holds the nested object rather than the plain appUri
		// string.
		String jsonData = JsonPrinter.print(new DynamicObject(new String[]{"additionalParams", "packageName", "uri"}, new Object[]{"", packageName, uriObj}, new String[]{}, new double[]{}), null, null);
		return jsonData;
	}

	/**
	 * Always enabled; no device or channel condition is checked.
	 */
	@Override public boolean isEnabled (){
		return true;
	}

	/**
	 * mPostExecuteAction is set to null after the call, so a second report does nothing.
	 */
	public void reportActionFailure (){
		if (this.mPostExecuteAction != null)
		{
			this.mPostExecuteAction.actionFailed(this.mActionType);
			this.mPostExecuteAction = null;
		}
	}

	/**
	 * Success also drops the listener without calling it, so a later dispatchError will not notify
	 * it.
	 */
	public void reportActionSuccess (){
		if (this.mPostExecuteAction != null)
		{
			this.mPostExecuteAction.actionPassed(this.mActionType);
			this.mPostExecuteAction = null;
		}
		this.mListener = null;
	}

	@Override public void setDirectTuneActionListener (DirectTuneActionListener listener){
		this.mListener = listener;
	}

	/**
	 * The string is parsed as an integer and mapped to a UiLaunchPoint index through
	 * UiLaunchPointUtils.gNumbers; the message prefix is passed for numbers that are not in that
	 * table. A null argument clears the launch point.
	 */
	@Override public void setUiLaunchPoint (String launchPoint){
		if (launchPoint != null)
		{
			String value = launchPoint;
			int idx = TrioHelpers.enumIndexFromNumber(Runtime.toInt(Std.parseInt(value)), UiLaunchPointUtils.gNumbers, "com.torvatro.core.trio.UiLaunchPoint.fromNumber() - unknown number: ");
			this.mLaunchPoint = ( (UiLaunchPoint) (Type.createEnumIndex(UiLaunchPoint.class, idx, null)) );
		}
		else
		{
			this.mLaunchPoint = null;
		}
	}

	/**
	 * Logs msg, or "App launch failed" when msg is null, then reports failure. The listener is
	 * told the channel name and the channel's error reason and is then cleared, so it is called at
	 * most once.
	 */
	public void dispatchError (String msg){
		String className = Type.getClassName(Type.getClass(this));
		int classNameStartIdx = (StringExt.lastIndexOf(className, ".", null) + 1);
		Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className, classNameStartIdx, null), ((msg != null) ? msg : "App launch failed"));
		this.reportActionFailure();
		if (this.mListener != null)
		{
			this.mListener.onDirectTuneFailed(this.mChannel.getChannelName(), this.mChannel.getDirectTuneErrorReason());
			this.mListener = null;
		}
	}


}
