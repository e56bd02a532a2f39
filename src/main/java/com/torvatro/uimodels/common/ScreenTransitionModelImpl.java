/*
 * Tracks which screen the app is on and reports each screen enter, exit, suspend and resume to
 * analytics, to listeners, and to diagnostic logging when a flag allows it. A shared instance is
 * created lazily by getInstance. Each of those four methods turns an empty name into "unknown",
 * builds an analytics map with getExtraDetailMap, logs a view and then hands an event object to
 * notifyScreenTransitionModelListeners. Enter and resume stamp the current time for the screen
 * name in mActiveScreensMap, and exit and suspend read and delete that stamp to report time spent,
 * so that figure needs an earlier enter or resume. The __hx_ methods expose the same members by
 * name.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.core.util.MapUtils;
import com.torvatro.core.util.StringUtil;
import com.torvatro.platform.logger.AnalyticsLogger;
import com.torvatro.platform.logger.DiagnosticLogLevel;
import com.torvatro.platform.logger.DiagnosticLogger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.AppModels;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.AnalyticsHelper;
import unnamed.FeatureFlags;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public  class ScreenTransitionModelImpl extends HxObject implements ScreenTransitionModel {
	public ScreenTransitionModelImpl() {
		ScreenTransitionModelImpl.__hx_ctor_com_torvatro_uimodels_common_ScreenTransitionModelImpl(this);
	}
	
	
	// Gives every field an empty starting value: blank names, false, an empty map and an empty
	// listener list; the EmptyObject constructor skips this step.
	public static  void __hx_ctor_com_torvatro_uimodels_common_ScreenTransitionModelImpl(ScreenTransitionModelImpl self) {
		self.mParentScreenName = "";
		self.mScreenName = "";
		self.mSuspendedScreenName = "";
		self.mWasScreenSuspended = false;
		self.mActiveScreensMap = new StringMap();
		self.mScreenTransitionModelListeners = new Array();
	}
	
	
	// Builds the shared instance on the first call and returns that same object on every later
	// call.
	public static  IScreenTransitionModel getInstance() {
		if (ScreenTransitionModelImpl.gInstance == null) {
			ScreenTransitionModelImpl.gInstance = new ScreenTransitionModelImpl();
		}
		
		return ((IScreenTransitionModel) (ScreenTransitionModelImpl.gInstance) );
	}
	// Maps a screen name to the time it was entered or resumed; the entry stays until that screen
	// is exited or suspended.
	public StringMap<Date> mActiveScreensMap;
	// Set by screenSuspended and cleared by screenResumed for any screen name; it is only reported
	// for the name held in mSuspendedScreenName.
	public boolean mWasScreenSuspended;
	public String mSuspendedScreenName;
	// Set on enter and by setScreenContext and blanked on exit; resume and suspend leave it
	// unchanged.
	public String mScreenName;
	// Follows mScreenName on enter and exit, but setScreenContext does not touch it.
	public String mParentScreenName;
	// Subscribers in the order they were added; addListener keeps each one to a single entry.
	public Array<ScreenTransitionModelListener> mScreenTransitionModelListeners;

	// Ignores null and refuses a listener that indexOf already finds, logging a warning with its
	// class name instead of pushing a duplicate.
	public  void addListener(final ScreenTransitionModelListener l) {
		ScreenTransitionModelListener l1 = (( ScreenTransitionModelListener ) (l) );
		if (l1 == null) {
			return;
		}
		
		if (this.mScreenTransitionModelListeners.indexOf(l1, null) == -1) {
			this.mScreenTransitionModelListeners.push(l1);
		}
		else {
			Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.WARNING, ScreenTransitionModelImpl.TAG, (Type.getClassName(Type.getClass(l1)) + " already subscribed!")}));
		}
		
	}
	
	
	public  String getCurrentScreenName() {
		return this.mScreenName;
	}
	
	
	// Builds the analytics parameters for one event: the given key and value, plus "uri" when the
	// screen-transition URL flag is non-empty. The transition type is "WebView" when that URL is
	// non-empty and the other fixed type when it is not. The result is then merged with the global
	// analytics parameters. For example, key "screenTransition", value "enter" and no URL give
	// those two entries plus the non-WebView type.
	public  StringMap<String> getExtraDetailMap(String key, String value) {
		StringMap<String> extraMap = new StringMap();
		extraMap.set(( key ), ( value ));
		String uri = FeatureFlags.getString(RuntimeValueEnum.RESOURCE_SCREEN_TRANSITION_WEBVIEW_URL , null, null);
		String screenTransitionType = (StringUtil.isEmpty(uri) ? "Hydra" : "WebView");
		if (!StringUtil.isEmpty(uri)) {
			extraMap.set(( "uri" ), ( uri ));
		}
		
		extraMap.set(( "screenTransitionType" ), ( screenTransitionType ));
		return MapUtils.merge_String_String(extraMap, AnalyticsHelper.getGlobalParamsMap());
	}
	
	
	public  String getParentScreenName() {
		return this.mParentScreenName;
	}
	
	
	// The first launch, where the preference is missing or still true, is tagged
	// "firstTimeLaunch", and the preference is set to false and committed. Later launches
	// therefore report "none".
	public  void launchApp() {
		String firstTimeLaunch = "none";
		if (AppModels.getSharedPreferences().getBool("applicationFirstTimeLaunch", true)) {
			firstTimeLaunch = "firstTimeLaunch";
			AppModels.getSharedPreferences().getEditor().putBool("applicationFirstTimeLaunch", false).commit();
		}
		
		StringMap<String> analyticsEventMap = this.getExtraDetailMap("launchAppEvent", firstTimeLaunch);
		AnalyticsLogger.logEvent("tivoApp", analyticsEventMap);
	}
	
	
	public  void notifyScreenTransitionModelListeners(final Function callback) {
		// Iterate over a copy so listeners may unsubscribe while being notified
		Array<ScreenTransitionModelListener> listenersCopy = this.mScreenTransitionModelListeners.copy();
		int index = 0;
		while (index < listenersCopy.length) {
			ScreenTransitionModelListener listener = listenersCopy.__get(index);
			++index;
			// The event object is invoked once per listener with that listener as its only
			// argument; an exception from one call ends the loop, so later listeners are skipped.
			callback.__hx_invoke1_o(0.0, listener);
		}
		
	}
	
	
	// A listener that is not subscribed is simply not found, and nothing changes.
	public  void removeListener(final ScreenTransitionModelListener l) {
		this.mScreenTransitionModelListeners.remove(( l ));
	}
	
	
	public  void screenEntered(String screenName) {
		if (StringUtil.isEmpty(screenName)) {
			Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.WARNING, ScreenTransitionModelImpl.TAG, "ScreenTransitionModel.screenEntered called with empty screenName"}));
			screenName = "unknown";
		}
		
		// Enter makes the screen both the current and the parent screen.
		this.mScreenName = screenName;
		this.mParentScreenName = screenName;
		StringMap<String> transitionMap = this.getExtraDetailMap("screenTransition", "enter");
		AnalyticsLogger.logView(screenName, transitionMap);

		if (FeatureFlags.getBool(RuntimeValueEnum.DIAGNOSTIC_LOG_SCREEN_TRANSITION_ENABLED , null, null)) {
			DiagnosticLogger.logEvent(DiagnosticLogLevel.INFO, screenName, null);
		}
		
		Date utcDate = TimeSource.getNowTime();
		// Entering a screen that already has a stamp overwrites it, so the time spent is counted
		// from the latest enter or resume.
		this.mActiveScreensMap.set(screenName, utcDate);
		DiagnosticLogger.setGlobalData("screenName", screenName);
		DiagnosticLogger.setGlobalData("currentView", screenName);

		ScreenEnteredEvent screenEnteredEv = new ScreenEnteredEvent(screenName);
		ScreenEnteredEvent screenEnteredEvent = screenEnteredEv;
		this.notifyScreenTransitionModelListeners(screenEnteredEvent);
	}
	
	
	public  void screenExited(String screenName) {
		if (StringUtil.isEmpty(screenName)) {
			Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.WARNING, ScreenTransitionModelImpl.TAG, "ScreenTransitionModel.screenExited called with empty screenName"}));
			screenName = "unknown";
		}
		
		// Both names are blanked even when the exited screen is not the current one.
		this.mScreenName = "";
		this.mParentScreenName = "";
		StringMap<String> transitionMap = this.getExtraDetailMap("screenTransition", "exit");
		// Without a stamp (no prior enter or resume, or already exited or suspended), the view is
		// logged without timeSpentOnScreen.
		if (this.mActiveScreensMap.exists(screenName)) {
			Date exitTime = TimeSource.getNowTime();
			Date enterTime = (( Date ) (this.mActiveScreensMap.get(( screenName )) ) );
			// Milliseconds divided by 1000 give fractional seconds; entered at 10000 and exited at
			// 12500 gives 2.5.
			transitionMap.set(( "timeSpentOnScreen" ), ( Std.string(((((exitTime.getTime() )) - ((enterTime.getTime() ))) / 1000.)) ));
			this.mActiveScreensMap.remove(( screenName ));
		}
		
		AnalyticsLogger.logView(screenName, transitionMap);

		if (FeatureFlags.getBool(RuntimeValueEnum.DIAGNOSTIC_LOG_SCREEN_TRANSITION_ENABLED , null, null)) {
			DiagnosticLogger.logEvent(DiagnosticLogLevel.INFO, screenName, null);
		}
		
		ScreenExitedEvent screenExitedEv = new ScreenExitedEvent(screenName);
		ScreenExitedEvent screenExitedEvent = screenExitedEv;
		this.notifyScreenTransitionModelListeners(screenExitedEvent);
	}
	
	
	public  void screenOrientationChanged(String screenOrientation) {
		DiagnosticLogger.setGlobalData("screenOrientation", screenOrientation);
	}
	
	
	public  void screenResumed(String screenName) {
		if (StringUtil.isEmpty(screenName)) {
			Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.WARNING, ScreenTransitionModelImpl.TAG, "ScreenTransitionModel.screenResumed called with empty screenName"}));
			screenName = "unknown";
		}
		
		// Resume restarts the timer and refreshes the diagnostic screen globals, but it leaves
		// mScreenName and mParentScreenName as they were.
		StringMap<String> transitionMap = this.getExtraDetailMap("screenTransition", "resume");
		AnalyticsLogger.logView(screenName, transitionMap);

		if (FeatureFlags.getBool(RuntimeValueEnum.DIAGNOSTIC_LOG_SCREEN_TRANSITION_ENABLED , null, null)) {
			DiagnosticLogger.logEvent(DiagnosticLogLevel.INFO, screenName, null);
		}
		
		Date utcDate = TimeSource.getNowTime();
		this.mActiveScreensMap.set(screenName, utcDate);
		// Clearing the flag applies to any resumed name: suspend "A" then resume "B", and
		// wasScreenSuspended("A") becomes false.
		this.mWasScreenSuspended = false;
		DiagnosticLogger.setGlobalData("screenName", screenName);
		DiagnosticLogger.setGlobalData("currentView", screenName);

		ScreenResumedEvent screenResumedEv = new ScreenResumedEvent(screenName);
		ScreenResumedEvent screenResumedEvent = screenResumedEv;
		this.notifyScreenTransitionModelListeners(screenResumedEvent);
	}
	
	
	public  void screenSuspended(String suspendedScreenName) {
		if (StringUtil.isEmpty(suspendedScreenName)) {
			Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.WARNING, ScreenTransitionModelImpl.TAG, "ScreenTransitionModel.screenSuspended called with empty screenName"}));
			suspendedScreenName = "unknown";
		}
		
		StringMap<String> transitionMap = this.getExtraDetailMap("screenTransition", "suspend");
		// Works out time spent the same way as screenExited and removes the stamp, so a later exit
		// of this screen reports no duration until it is resumed.
		if (this.mActiveScreensMap.exists(suspendedScreenName)) {
			Date exitTime = TimeSource.getNowTime();
			Date enterTime = (( Date ) (this.mActiveScreensMap.get(( suspendedScreenName )) ) );
			transitionMap.set(( "timeSpentOnScreen" ), ( Std.string(((((exitTime.getTime() )) - ((enterTime.getTime() ))) / 1000.)) ));
			this.mActiveScreensMap.remove(( suspendedScreenName ));
		}
		
		AnalyticsLogger.logView(suspendedScreenName, transitionMap);

		if (FeatureFlags.getBool(RuntimeValueEnum.DIAGNOSTIC_LOG_SCREEN_TRANSITION_ENABLED , null, null)) {
			DiagnosticLogger.logEvent(DiagnosticLogLevel.INFO, suspendedScreenName, null);
		}
		
		// Only the most recent suspended name is remembered; suspending another screen replaces
		// it.
		this.mWasScreenSuspended = true;
		this.mSuspendedScreenName = suspendedScreenName;
		ScreenSuspendedEvent screenSuspendedEv = new ScreenSuspendedEvent(suspendedScreenName);
		ScreenSuspendedEvent screenSuspendedEvent = screenSuspendedEv;
		this.notifyScreenTransitionModelListeners(screenSuspendedEvent);
	}
	
	
	// Changes only the current name and the analytics screen context; no view is logged, no timer
	// starts and no listener is notified.
	public  void setScreenContext(String screenName) {
		this.mScreenName = screenName;
		AnalyticsLogger.setScreenContext(screenName);
	}
	
	
	// True only when the name matches the last suspended name and no resume has happened since;
	// suspend "A" and then ask about "B", and the answer is false.
	public  boolean wasScreenSuspended(String screenName) {
		if (haxe.lang.Runtime.valEq(screenName , this.mSuspendedScreenName)) {
			return this.mWasScreenSuspended;
		}
		else {
			return false;
		}
		
	}
	
	
	public static String TAG = "ScreenTransitionModelImpl";
	// Stays null until getInstance first runs.
	public static ScreenTransitionModelImpl gInstance;
	
	// Creates an instance without field setup, for __hx_createEmpty; every field stays null until
	// it is set.
	public ScreenTransitionModelImpl(EmptyObject empty) {
	}
	
	
	public static Object __hx_createEmpty() {
		return new ScreenTransitionModelImpl(EmptyObject.EMPTY);
	}
	
	
	// Ignores its arguments and runs the normal constructor, so the fields start empty.
	public static Object __hx_create(Array arr) {
		return new ScreenTransitionModelImpl();
	}
	
	
	// Calls a method by name, converting arguments from dynargs. Void methods break out and return
	// null, and unknown names go to the superclass.
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "screenExited":
			{
				this.screenExited(Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "screenResumed":
			{
				this.screenResumed(Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "screenSuspended":
			{
				this.screenSuspended(Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "wasScreenSuspended":
			{
				return this.wasScreenSuspended(Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "launchApp":
			{
				this.launchApp();
				break;
			}
			
			
			case "setScreenContext":
			{
				this.setScreenContext(Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "removeListener":
			{
				this.removeListener(((ScreenTransitionModelListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "screenEntered":
			{
				this.screenEntered(Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "notifyScreenTransitionModelListeners":
			{
				this.notifyScreenTransitionModelListeners(((Function) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "addListener":
			{
				this.addListener(((ScreenTransitionModelListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "getExtraDetailMap":
			{
				return this.getExtraDetailMap(Runtime.toString(dynargs.__get(0)), Runtime.toString(dynargs.__get(1)));
			}
			
			
			case "getParentScreenName":
			{
				return this.getParentScreenName();
			}
			
			
			case "screenOrientationChanged":
			{
				this.screenOrientationChanged(Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "getCurrentScreenName":
			{
				return this.getCurrentScreenName();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	// Assigns a field by name with the matching conversion and returns the given value as passed;
	// unknown names defer to the superclass.
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "mParentScreenName":
			{
				this.mParentScreenName = Runtime.toString(value);
				return value;
			}
			
			
			case "mScreenName":
			{
				this.mScreenName = Runtime.toString(value);
				return value;
			}
			
			
			case "mWasScreenSuspended":
			{
				this.mWasScreenSuspended = Runtime.toBool(value);
				return value;
			}
			
			
			case "mScreenTransitionModelListeners":
			{
				this.mScreenTransitionModelListeners = ((Array<ScreenTransitionModelListener>) (value) );
				return value;
			}
			
			
			case "mActiveScreensMap":
			{
				this.mActiveScreensMap = ((StringMap<Date>) (value) );
				return value;
			}
			
			
			case "mSuspendedScreenName":
			{
				this.mSuspendedScreenName = Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	// Returns a data field's value, or, for a method name, a Closure bound to this object so the
	// method can be passed around as a value.
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "screenExited":
			{
				return new Closure(this, "screenExited");
			}
			
			
			case "screenResumed":
			{
				return new Closure(this, "screenResumed");
			}
			
			
			case "mParentScreenName":
			{
				return this.mParentScreenName;
			}
			
			
			case "screenSuspended":
			{
				return new Closure(this, "screenSuspended");
			}
			
			
			case "mScreenName":
			{
				return this.mScreenName;
			}
			
			
			case "mWasScreenSuspended":
			{
				return this.mWasScreenSuspended;
			}
			
			
			case "wasScreenSuspended":
			{
				return new Closure(this, "wasScreenSuspended");
			}
			
			
			case "launchApp":
			{
				return new Closure(this, "launchApp");
			}
			
			
			case "setScreenContext":
			{
				return new Closure(this, "setScreenContext");
			}
			
			
			case "mScreenTransitionModelListeners":
			{
				return this.mScreenTransitionModelListeners;
			}
			
			
			case "removeListener":
			{
				return new Closure(this, "removeListener");
			}
			
			
			case "screenEntered":
			{
				return new Closure(this, "screenEntered");
			}
			
			
			case "notifyScreenTransitionModelListeners":
			{
				return new Closure(this, "notifyScreenTransitionModelListeners");
			}
			
			
			case "addListener":
			{
				return new Closure(this, "addListener");
			}
			
			
			case "mActiveScreensMap":
			{
				return this.mActiveScreensMap;
			}
			
			
			case "getExtraDetailMap":
			{
				return new Closure(this, "getExtraDetailMap");
			}
			
			
			case "getParentScreenName":
			{
				return new Closure(this, "getParentScreenName");
			}
			
			
			case "screenOrientationChanged":
			{
				return new Closure(this, "screenOrientationChanged");
			}
			
			
			case "mSuspendedScreenName":
			{
				return this.mSuspendedScreenName;
			}
			
			
			case "getCurrentScreenName":
			{
				return new Closure(this, "getCurrentScreenName");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	// Lists only the six data fields, not the methods, before the superclass appends its own.
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("mParentScreenName");
		baseArr.push("mScreenTransitionModelListeners");
		baseArr.push("mScreenName");
		baseArr.push("mSuspendedScreenName");
		baseArr.push("mWasScreenSuspended");
		baseArr.push("mActiveScreensMap");
		super.__hx_getFields(baseArr);
	}
	
	
}
