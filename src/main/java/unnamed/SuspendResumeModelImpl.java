/*
 * Tracks the app's suspend/resume lifecycle as a three-state machine (RESUMED,
 * SUSPEND_IN_PROGRESS, SUSPENDED) driven by platform app events. handleAppEvent maps Backgrounding
 * to suspend, Foregrounding to resume and Exiting to shutdown, but only after appStarted has been
 * called. suspend moves to SUSPEND_IN_PROGRESS and notifies listeners, and a later
 * acknowledgeSuspend is needed to reach SUSPENDED. resume either notifies listeners at once or,
 * when the service context is not kept alive in background, resumes the context and waits for
 * onContextSetupSuccess or onContextSetupFailure before calling notifyResume. Each transition
 * snapshots the app params into mData, which getData returns unless a one-shot fake set by the
 * DESKTOP_ONLY methods takes its place.
 */
package unnamed;

import com.torvatro.core.app._SuspendResumeModelImpl.SuspendStateEnum;
import com.torvatro.core.service.transport.ServiceContext;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.ServiceContextManager;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.mindrpc.MindRpcContextParams;
import com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.app.AppEvent;
import com.torvatro.platform.app.AppManager;
import com.torvatro.platform.app.AppParamKeys;
import com.torvatro.platform.app.NavDirection;
import com.torvatro.platform.logger.DiagnosticLogLevel;
import com.torvatro.platform.logger.DiagnosticLogger;
import com.torvatro.shared.util.RuntimeValueEnum;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

/**
 * Implementing SetupListener lets the instance register itself on a service context while a resume
 * is postponed.
 */
public class SuspendResumeModelImpl extends HxObject implements SuspendResumeModel, DebugSuspendResumeModel, SetupListener{
	/**
	 * Shared instance, created lazily by getInstance or getDebugInstance and never reset here, so
	 * through those two paths the constructor and its app event registration run once.
	 */
	public static SuspendResumeModel gInstance;
	public static Object __meta__;

	/**
	 * Starts as RESUMED in the constructor; apart from reflective writes it changes only in
	 * suspend, acknowledgeSuspend, notifyResume and shutdown.
	 */
	public SuspendStateEnum mSuspendState;
	/**
	 * Params snapshot from the last suspend, resume or shutdown; null before the first of them.
	 */
	public SuspendResumeData mData;
	/**
	 * One-shot override for getData, set by the DESKTOP_ONLY methods and cleared on its first
	 * read.
	 */
	public SuspendResumeData mFakeData;
	/**
	 * Kept free of duplicates by addListener; every notification loop walks a copy, so a listener
	 * may add or remove listeners inside its callback without shifting the loop's indexes.
	 */
	public Array<SuspendResumeListener> mListeners;
	/**
	 * Gate for handleAppEvent; until appStarted sets it, every event is logged and dropped.
	 */
	public boolean mIsAppStarted;

	// reflection metadata: addAppEventListener and getAppParams are marked test_overridable
	static {
		DynamicObject addAppEventListenerMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject getAppParamsMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"addAppEventListener", "getAppParams"}, new Object[]{addAppEventListenerMeta, getAppParamsMeta}, new String[0], new double[0]);
		// Nesting is fields, then member name, then a tag map, so each of the two members carries
		// the test_overridable tag with a null value.
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
	}

	public static String TAG = "SuspendResumeModelImpl";
	/**
	 * Static initializers run in textual order, so TAG must stay above this line or the debug
	 * channel would be built with a null tag.
	 */
	public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(TAG);


	/**
	 * Full setup runs in the static helper; the EmptyObject constructor below skips it and leaves
	 * every field at its Java default, including a null state and a null listener list.
	 */
	public SuspendResumeModelImpl(){
		__hx_ctor_com_torvatro_core_app_SuspendResumeModelImpl(this);
	}

	public SuspendResumeModelImpl(EmptyObject empty){
	}

	/**
	 * The args array is ignored; reflective creation always goes through the full constructor.
	 */
	public static Object __hx_create(Array args){
		return new SuspendResumeModelImpl();
	}

	public static Object __hx_createEmpty(){
		return new SuspendResumeModelImpl(EmptyObject.EMPTY);
	}

	/**
	 * State and the listener list are set before the disable check, so a disabled model still
	 * answers the state getters and accepts listeners but is never registered for platform app
	 * events; the DESKTOP_ONLY methods can still drive it because they call handleAppEvent
	 * directly.
	 */
	public static void __hx_ctor_com_torvatro_core_app_SuspendResumeModelImpl(SuspendResumeModelImpl self){

		self.mSuspendState = SuspendStateEnum.RESUMED;
		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SuspendResumeModelImpl: new instance created."); 

		self.mListeners = new Array<SuspendResumeListener >();

		if (FeatureFlags.getBool(RuntimeValueEnum.DISABLE_SUSPEND_RESUME_MODEL, null, null)) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, "SuspendResumeModelImpl", "Suspend/Resume functionality is disabled."}));
			return;
		}

		// The closure refers to handleAppEvent by name and is dispatched through the matching case
		// in __hx_invokeField, so renaming the method means changing this string and that case
		// together.
		self.addAppEventListener(new Closure(self, "handleAppEvent"));
	}

	/**
	 * Returns the same lazily built instance as getInstance; the cast holds because the class
	 * implements DebugSuspendResumeModel.
	 */
	public static DebugSuspendResumeModel getDebugInstance(){
		if (gInstance == null) gInstance = new SuspendResumeModelImpl();
		return ((DebugSuspendResumeModel) (gInstance) );
	}

	public static SuspendResumeModel getInstance(){
		if (gInstance == null) gInstance = new SuspendResumeModelImpl();
		return gInstance;	
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		switch (field) {
			case "suspend":
				return new Closure(this, "suspend");
			case "onContextSetupFailure":
				return new Closure(this, "onContextSetupFailure");
			case "addAppEventListener":
				return new Closure(this, "addAppEventListener");
			case "getContextFromManager":
				return new Closure(this, "getContextFromManager");
			case "getIsSuspended":
				return new Closure(this, "getIsSuspended");
			case "resume":
				return new Closure(this, "resume");
			case "appStarted":
				return new Closure(this, "appStarted");
			case "DESKTOP_ONLY_causeResumeToScreen":
				return new Closure(this, "DESKTOP_ONLY_causeResumeToScreen");
			case "DESKTOP_ONLY_causeResume":
				return new Closure(this, "DESKTOP_ONLY_causeResume");
			case "mIsAppStarted":
				return mIsAppStarted;
			case "removeListener":
				return new Closure(this, "removeListener");
			case "shutdown":
				return new Closure(this, "shutdown");
			case "getData":
				return new Closure(this, "getData");
			case "mData":
				return mData;
			case "addListener":
				return new Closure(this, "addListener");
			case "mSuspendState":
				return mSuspendState;
			case "getIsResumed":
				return new Closure(this, "getIsResumed");
			case "getIsSuspendInProgress":
				return new Closure(this, "getIsSuspendInProgress");
			case "mListeners":
				return mListeners;
			case "DESKTOP_ONLY_causeTiVoResume":
				return new Closure(this, "DESKTOP_ONLY_causeTiVoResume");
			case "DESKTOP_ONLY_causeSuspend":
				return new Closure(this, "DESKTOP_ONLY_causeSuspend");
			case "mFakeData":
				return mFakeData;
			case "getAppParams":
				return new Closure(this, "getAppParams");
			case "notifyResume":
				return new Closure(this, "notifyResume");
			case "acknowledgeSuspend":
				return new Closure(this, "acknowledgeSuspend");
			case "onContextSetupSuccess":
				return new Closure(this, "onContextSetupSuccess");
			case "handleAppEvent":
				return new Closure(this, "handleAppEvent");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> fields){
		fields.push("mIsAppStarted");
		fields.push("mFakeData");
		fields.push("mData");
		fields.push("mSuspendState");
		fields.push("mListeners");
		super.__hx_getFields(fields);
	}

	@Override
	public Object __hx_invokeField(String field, Array args){
		int unhandled = 0;
		boolean result;
		switch (field) {
			case "suspend":
				suspend();
				break;
			case "onContextSetupFailure":
				onContextSetupFailure((ServiceContextError) args.__get(0));
				break;
			case "addAppEventListener":
				addAppEventListener((Function) args.__get(0));
				break;
			case "getContextFromManager":
				return getContextFromManager();
			case "getIsSuspended":
				result = getIsSuspended();
				return result;
			case "resume":
				resume();
				break;
			case "appStarted":
				appStarted();
				break;
			case "DESKTOP_ONLY_causeResumeToScreen":
				DESKTOP_ONLY_causeResumeToScreen(haxe.lang.Runtime.toString(args.__get(0)));
				break;
			case "DESKTOP_ONLY_causeResume":
				DESKTOP_ONLY_causeResume();
				break;
			case "removeListener":
				removeListener((SuspendResumeListener) args.__get(0));
				break;
			case "shutdown":
				shutdown();
				break;
			case "getData":
				return getData();
			case "addListener":
				addListener((SuspendResumeListener) args.__get(0));
				break;
			case "getIsResumed":
				result = getIsResumed();
				return result;
			case "getIsSuspendInProgress":
				result = getIsSuspendInProgress();
				return result;
			case "DESKTOP_ONLY_causeTiVoResume":
				DESKTOP_ONLY_causeTiVoResume();
				break;
			case "DESKTOP_ONLY_causeSuspend":
				DESKTOP_ONLY_causeSuspend();
				break;
			case "getAppParams":
				return getAppParams();
			case "notifyResume":
				notifyResume();
				break;
			case "acknowledgeSuspend":
				acknowledgeSuspend();
				break;
			case "onContextSetupSuccess":
				onContextSetupSuccess();
				break;
			case "handleAppEvent":
				handleAppEvent((AppEvent) args.__get(0));
				break;
			default:
				unhandled = 1;
				break;
		}
		if (unhandled != 0) {
			return super.__hx_invokeField(field, args);
		}
		return null;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties){
		switch (field) {
			case "mIsAppStarted":
				mIsAppStarted = haxe.lang.Runtime.toBool(value);
				return value;
			case "mData":
				mData = (SuspendResumeData) value;
				return value;
			case "mSuspendState":
				mSuspendState = (SuspendStateEnum) value;
				return value;
			case "mListeners":
				mListeners = (Array) value;
				return value;
			case "mFakeData":
				mFakeData = (SuspendResumeData) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	/**
	 * Ignored when already SUSPENDED and asserted against while a suspend is unacknowledged;
	 * otherwise it records params, moves to SUSPEND_IN_PROGRESS and notifies listeners. It never
	 * reaches SUSPENDED itself, so with no listener calling acknowledgeSuspend the state stays
	 * SUSPEND_IN_PROGRESS.
	 */
	public void suspend(){

		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "suspend is called with state:" + Std.string(this.mSuspendState)); 

		if (this.mSuspendState == SuspendStateEnum.SUSPENDED) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, "SuspendResumeModelImpl", "Try to SUSPEND while already suspended. Ignore..."}));
			return;
		}

		// A second suspend before acknowledgement is logged and asserted, and listeners are not
		// notified again.
		if (this.mSuspendState == SuspendStateEnum.SUSPEND_IN_PROGRESS) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.ERROR, "SuspendResumeModelImpl", "SUSPEND called while SUSPEND_IN_PROGRESS."}));

			Asserts.INTERNAL_fail(false, false, "false", "SUSPEND called while SUSPEND_IN_PROGRESS.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.app.SuspendResumeModelImpl", "SuspendResumeModelImpl.hx", "suspend"}, new String[]{"lineNumber"}, new double[]{122.0}));
			return;
		}

		// read app params
		mData = new SuspendResumeDataImpl(getAppParams());

		// The cast holds because mData was just built as a SuspendResumeDataImpl; if getAppParams
		// failed, that object was built from null.
		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Suspend data:" + ((SuspendResumeDataImpl) (mData) ).toString()); 

		// we need to wait for UI to perform suspend handlers 
		mSuspendState = SuspendStateEnum.SUSPEND_IN_PROGRESS;

		// State is set before the callbacks so that acknowledgeSuspend called from inside
		// onSuspend finds SUSPEND_IN_PROGRESS and completes; the copy lets listeners remove
		// themselves mid-loop.
		Array<SuspendResumeListener> listeners = mListeners.copy();
		int i = 0;
		while (i < listeners.length) {
			SuspendResumeListener listener = listeners.__get(i);
			i++;
			listener.onSuspend();
		}
	}

	/**
	 * Ignored when RESUMED and asserted against while a suspend is unacknowledged, so for a
	 * constructed instance it proceeds only from SUSPENDED.
	 */
	public void resume(){

		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "resume is called with state:" + Std.string(this.mSuspendState)); 

		if (this.mSuspendState == SuspendStateEnum.RESUMED) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, "SuspendResumeModelImpl", "Try to RESUME while already resumed. Ignore..."}));
			return;
		}

		// Resume is refused until acknowledgeSuspend has run, so if no one acknowledges, this path
		// cannot bring the model back to RESUMED.
		if (this.mSuspendState == SuspendStateEnum.SUSPEND_IN_PROGRESS) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.ERROR, "SuspendResumeModelImpl", "RESUME called while SUSPEND_IN_PROGRESS."}));

			Asserts.INTERNAL_fail(false, false, "false", "RESUME called while SUSPEND_IN_PROGRESS.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.app.SuspendResumeModelImpl", "SuspendResumeModelImpl.hx", "resume"}, new String[]{"lineNumber"}, new double[]{149.0}));
			return;
		}

		// read app params
		mData = new SuspendResumeDataImpl(getAppParams());

		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Resume data:" + ((SuspendResumeDataImpl) (mData) ).toString()); 

		// With the context kept alive through background there is nothing to restore, so listeners
		// hear at once; otherwise the state stays SUSPENDED until a setup callback calls
		// notifyResume.
		if (FeatureFlags.getBool(RuntimeValueEnum.KEEP_CONTEXT_ALIVE_DURING_BACKGROUND, null, null))
			notifyResume();
		else{
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, "SuspendResumeModelImpl", "Resume postponed. Waiting for onContextSetupSuccess signal to continue."}));

			// Add listener and wait for mind
			ServiceContext context = getContextFromManager();
			// The listener is added before context.resume so that a setup result reported during
			// or after that call reaches this object.
			if (context != null){
				context.addSetupListener(this);
				context.resume();	
			}
			else{
				// With no context nothing will call back, so after this assertion the state stays
				// SUSPENDED and listeners are not told.
				Asserts.INTERNAL_fail(false, false, "false", "Got null context on resume!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.app.SuspendResumeModelImpl", "SuspendResumeModelImpl.hx", "resume"}, new String[]{"lineNumber"}, new double[]{172.0}));
			}
		}
	}

	/**
	 * Runs from any state: records params, forces SUSPENDED with no acknowledgement step and calls
	 * onShutdown on a copy of the listeners; the service context is not touched.
	 */
	public void shutdown(){
		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "shutdown is called with state:" + Std.string(this.mSuspendState)); 

		// read app params
		mData = new SuspendResumeDataImpl(getAppParams());

		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Shutdown data:" + ((SuspendResumeDataImpl) (mData) ).toString()); 


		mSuspendState = SuspendStateEnum.SUSPENDED;
		Array<SuspendResumeListener> listeners = mListeners.copy();
		int i = 0;
		while (i < listeners.length) {
			SuspendResumeListener listener = listeners.__get(i);
			i++;
			listener.onShutdown();
		}
	}

	@Override
	public void acknowledgeSuspend(){

		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "acknowledgeSuspend called. current state:" + Std.string(this.mSuspendState)); 

		if (this.mSuspendState != SuspendStateEnum.SUSPEND_IN_PROGRESS) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.WARNING, "SuspendResumeModelImpl", "Try to acknowledgeSuspend with SuspendState " + Std.string(this.mSuspendState) + ". Ignore..."}));
			return;
		}

		if (!FeatureFlags.getBool(RuntimeValueEnum.KEEP_CONTEXT_ALIVE_DURING_BACKGROUND, null, null)){
	        ServiceContext context = getContextFromManager();
	        // A null context is skipped without a log, and the state still becomes SUSPENDED.
	        if (context != null) context.suspend();
	    }

		mSuspendState = SuspendStateEnum.SUSPENDED;
	}

	/**
	 * No state check: it sets RESUMED and calls onResume on a snapshot of the listeners, reached
	 * from resume in keep-alive mode or from either setup callback.
	 */
	public void notifyResume(){
		mSuspendState = SuspendStateEnum.RESUMED;
		Array<SuspendResumeListener> listeners = mListeners.copy();
		int i = 0;
		while (i < listeners.length) {
			SuspendResumeListener listener = listeners.__get(i);
			i++;
			listener.onResume();
		}
	}

	@Override
	public SuspendResumeData getData(){
		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "getData. Fake data is null:" + Std.string(Boolean.valueOf(this.mFakeData == null))); 

		SuspendResumeData dt = mData;
		if (mFakeData != null){
			dt = mFakeData;
			mFakeData = null;
		}
		return dt;
	}

	@Override
	public void removeListener(SuspendResumeListener listener){	

		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "removeListener: " + Type.getClassName(Type.getClass(listener))); 

		if (mListeners.indexOf(listener, null) != -1)
			mListeners.remove(listener);
		else 
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, "SuspendResumeModelImpl", "Can't remove listener which doesn't exist!"}));
	}

	@Override
	public void addListener(SuspendResumeListener listener){	

		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "addListener: " + Type.getClassName(Type.getClass(listener))); 

		if (mListeners.indexOf(listener, null) == -1)
			mListeners.push(listener);
		else 
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, "SuspendResumeModelImpl", "Listener already added!"}));
	}

	@Override
	public boolean getIsSuspendInProgress(){	
		// Once the constructor has run, exactly one of the three state getters is true; during
		// SUSPEND_IN_PROGRESS neither getIsResumed nor getIsSuspended is.
		return this.mSuspendState == SuspendStateEnum.SUSPEND_IN_PROGRESS;
	}


	@Override
	public boolean getIsResumed(){	
		return this.mSuspendState == SuspendStateEnum.RESUMED;
	}


	@Override
	public boolean getIsSuspended(){	
		return this.mSuspendState == SuspendStateEnum.SUSPENDED;
	}


	@Override
	public void DESKTOP_ONLY_causeResume(){
		StringMap<String> params = new StringMap<String>();
		params.set(AppParamKeys.NAV_DIRECTION, NavDirection.RETURN);
		mFakeData = new SuspendResumeDataImpl(params);
		handleAppEvent(AppEvent.Foregrounding);
	}

	@Override
	public void DESKTOP_ONLY_causeResumeToScreen(String screenName){
		StringMap<String> params = new StringMap<String>();
		params.set(AppParamKeys.NAV_DIRECTION, NavDirection.TRANSITION);
		params.set("screenName", screenName);
		mFakeData = new SuspendResumeDataImpl(params);
		handleAppEvent(AppEvent.Foregrounding);
	}

	@Override
	public void DESKTOP_ONLY_causeSuspend(){
		StringMap<String> params = new StringMap<String>();
		params.set(AppParamKeys.NAV_DIRECTION, NavDirection.TELEPORT);
		mFakeData = new SuspendResumeDataImpl(params);
		handleAppEvent(AppEvent.Backgrounding);
	}

	@Override
	public void DESKTOP_ONLY_causeTiVoResume(){
		StringMap<String> params = new StringMap<String>();
		params.set(AppParamKeys.NAV_DIRECTION, NavDirection.TELEPORT);
		mFakeData = new SuspendResumeDataImpl(params);
		handleAppEvent(AppEvent.Foregrounding);
	}

	/**
	 * Only Backgrounding, Foregrounding and Exiting change state; the other named events are
	 * logged as ignored and any unnamed one falls to default and is dropped without a log.
	 */
	public void handleAppEvent(AppEvent event){
		LogLevel logLevel = LogLevel.INFO;
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{logLevel, "SuspendResumeModelImpl", "handleAppEvent: " + Std.string(event)}));

		if(!mIsAppStarted){
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{logLevel, "SuspendResumeModelImpl", "App not started - ignore..."}));
			return;
		}

		switch(event){
			case Resuming:
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{logLevel, "SuspendResumeModelImpl", "Ignoring this event..."}));
				break;

			case Backgrounding:
				suspend();
				break;

			case Pausing:
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{logLevel, "SuspendResumeModelImpl", "Ignoring this event..."}));
				break;

			case Foregrounding:
				resume();
				break;

			case Exiting:
				shutdown();
				break;

			case ReturnedFromStandby:
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{logLevel, "SuspendResumeModelImpl", "Ignoring this event..."}));
				break;

			case TimezoneChangeNotification:
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{logLevel, "SuspendResumeModelImpl", "Ignoring this event..."}));
				break;

			case PlatformReceivedClearData:
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{logLevel, "SuspendResumeModelImpl", "Ignoring this event..."}));
				break;

			default:
				break;
		}
	}

	/**
	 * Nothing here sets the flag back to false except a reflective write, so once set, events are
	 * handled for the rest of the instance's life.
	 */
	public void appStarted(){
		mIsAppStarted = true;
	}

	/**
	 * Marked test_overridable in __meta__; the constructor calls it on self, so an override in a
	 * subclass takes effect for the registration.
	 */
	public void addAppEventListener(Function listener){
		AppManager.addAppEventListener(listener);
	}

	/**
	 * When that flag is on, this returns the manager's current context; otherwise it requests one
	 * with MindRpcJsonContextParams, no setup listeners and useCurrentMindRpcContext set. resume
	 * and acknowledgeSuspend check the result for null, while the two setup callbacks use it
	 * directly.
	 */
	public ServiceContext getContextFromManager(){
		if (FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null))
	        return ServiceContextManager.getInternal().get_currentContext();
	    else{
			MindRpcContextParams defaultParams = new MindRpcJsonContextParams(new Array<SetupListener>(new SetupListener[0]), null, null, null, null, null, null, null, null, null);
			defaultParams.useCurrentMindRpcContext = true;
	    	return ServiceContextManager.getInternal().getContext(defaultParams);
	    }
	}

	/* Listener */
	@Override
	public void onContextSetupSuccess(){
		// Completes a postponed resume: the flag check only asserts, then the listener is removed
		// so later setups of the context do not call back again, and notifyResume moves to
		// RESUMED.
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, "SuspendResumeModelImpl", "onContextSetupSuccess called."}));
		if (FeatureFlags.getBool(RuntimeValueEnum.KEEP_CONTEXT_ALIVE_DURING_BACKGROUND, null, null)) {
			Asserts.INTERNAL_fail(false, false, "!RuntimeValues.getBool(RuntimeValueEnum.KEEP_CONTEXT_ALIVE_DURING_BACKGROUND)", "onContextSetupSuccess shouldn't be called if KEEP_CONTEXT_ALIVE_DURING_BACKGROUND is true", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.app.SuspendResumeModelImpl", "SuspendResumeModelImpl.hx", "onContextSetupSuccess"}, new String[]{"lineNumber"}, new double[]{320.0}));
		}

		ServiceContext context = getContextFromManager();
		context.removeSetupListener(this);
		notifyResume();
	}

	@Override
	public void onContextSetupFailure( ServiceContextError error ){
		// Failure ends the same way as success: the error goes to the diagnostic log, the setup
		// listener is removed and notifyResume still moves to RESUMED, so listeners get onResume
		// either way.
		if (gDebugEnv.INTERNAL_checkLevel(1)) ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "onContextSetupFailure, error: " + Std.string(error)); 

		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.WARNING, "SuspendResumeModelImpl", "onContextSetupFailure called."}));
		if (FeatureFlags.getBool(RuntimeValueEnum.KEEP_CONTEXT_ALIVE_DURING_BACKGROUND, null, null)) {
			Asserts.INTERNAL_fail(false, false, "!RuntimeValues.getBool(RuntimeValueEnum.KEEP_CONTEXT_ALIVE_DURING_BACKGROUND)", "onContextSetupFailure shouldn't be called if KEEP_CONTEXT_ALIVE_DURING_BACKGROUND is true", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.app.SuspendResumeModelImpl", "SuspendResumeModelImpl.hx", "onContextSetupFailure"}, new String[]{"lineNumber"}, new double[]{334.0}));
		}

		DiagnosticLogger.logEvent(DiagnosticLogLevel.ERROR, Std.string(error), null);

		ServiceContext context = getContextFromManager();
		context.removeSetupListener(this);
		notifyResume();
	}

	/**
	 * Also marked test_overridable; any Throwable from AppManager is recorded with
	 * Exceptions.setException, logged and turned into null, so suspend, resume and shutdown still
	 * proceed with data built from null.
	 */
	public StringMap<String> getAppParams(){
		try {
			return AppManager.getAppParams();
		} catch (Throwable e) {
			Exceptions.setException(e);
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.ERROR, "SuspendResumeModelImpl", "Error getting app params."}));
			return null;
		}
	}
}
