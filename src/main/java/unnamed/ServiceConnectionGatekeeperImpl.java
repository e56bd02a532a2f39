/*
 * Decides when listeners may open a service connection, holding a retry delay in a timer. start()
 * runs the connect-time check, which goes straight to response handling: a delay in seconds is
 * read from application properties and capped at MAX_INTERVAL; a positive delay starts a timer and
 * denies connection, while timer expiry, a query error or a non-positive delay permit it. A
 * NetworkStateMonitor registered in the constructor calls lostInternetConnection, which stops
 * query and timer and reports cancellation. The HxObject overrides serve reflective field reads,
 * writes and calls by name.
 */
package unnamed;

import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.common.NetworkStateMonitor;
import com.torvatro.shared.util.Properties;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.net.NetworkConnectionManager;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;

public class ServiceConnectionGatekeeperImpl extends HxObject implements ServiceConnectionGatekeeper {
    /**
     * Leaves every field at its Java default, so mListeners is null and listener calls would fail
     * until the real setup runs; __hx_createEmpty uses this form.
     */
    public ServiceConnectionGatekeeperImpl(EmptyObject empty) {
    }

    public ServiceConnectionGatekeeperImpl() {
        __hx_ctor_com_torvatro_uimodels_gatekeeper_ServiceConnectionGatekeeperImpl(this);
    }

    public static void __hx_ctor_com_torvatro_uimodels_gatekeeper_ServiceConnectionGatekeeperImpl(ServiceConnectionGatekeeperImpl serviceConnectionGatekeeperImpl) {
        // Upper bound, in seconds, on the retry delay computed in onGateKeeperConnectTimeResponse.
        serviceConnectionGatekeeperImpl.MAX_INTERVAL = 60;
        serviceConnectionGatekeeperImpl.mListeners = new Array<>(new GatekeeperCheckListener[0]);
        NetworkStateMonitor networkStateMonitor = new NetworkStateMonitor();
        serviceConnectionGatekeeperImpl.mNetworkConnectivityListenerDelegate = networkStateMonitor;
        // The Closure names lostInternetConnection as a string and is dispatched through
        // __hx_invokeField, so renaming that method means changing this string and the dispatch
        // switch.
        networkStateMonitor.lostInternetConnectionFunc = new Closure(serviceConnectionGatekeeperImpl, "lostInternetConnection");
        // The manager is assumed non-null here, unlike destroy, which checks it; destroy removes
        // this same delegate.
        serviceConnectionGatekeeperImpl.getConnectionManager().addNetworkChangeListener(serviceConnectionGatekeeperImpl.mNetworkConnectivityListenerDelegate);
    }

    public static Object __hx_createEmpty() {
        return new ServiceConnectionGatekeeperImpl(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array array) {
        return new ServiceConnectionGatekeeperImpl();
    }

    /**
     * Log tag for the info messages written through LogProvider.
     */
    public static String TAG = "ServiceConnectionGatekeeperImpl";
    /**
     * Debug printing in this class runs only when this env passes level 1.
     */
    public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("ServiceConnectionGatekeeperImpl");
    public NetworkStateMonitor mNetworkConnectivityListenerDelegate;
    public int MAX_INTERVAL;
    public Array<GatekeeperCheckListener> mListeners;
    /**
     * Set while a bridge-keeper query is outstanding; start() will not begin a new check while it
     * is non-null.
     */
    public IQueryQuestionAnswer mBridgeKeeperQuery;
    /**
     * Retry timer; non-null from scheduling until a later response, internet loss or destroy
     * releases it.
     */
    public Timer2 mGateKeeperConnectTimeTimer;

    /**
     * Null is ignored and a listener already present is not added twice. If the retry timer is
     * running, the new listener is told at once that connection is denied, so a late subscriber
     * still learns the current state; no permitted state is replayed.
     */
    @Override
    public void addGatekeeperCheckListener(GatekeeperCheckListener gatekeeperCheckListener) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "addGatekeeperCheckListener, listener: " + Std.string(gatekeeperCheckListener));
        }
        if (gatekeeperCheckListener == null) {
            return;
        }
        if (this.mListeners.indexOf(gatekeeperCheckListener, null) < 0) {
            this.mListeners.push(gatekeeperCheckListener);
        }
        if (isGatekeeperTimerRunning()) {
            gatekeeperCheckListener.onGatekeeperDeniedImmediateServiceConnection();
        }
    }

    /**
     * Cancellation is sent before mListeners is nulled because notify copies that array;
     * afterwards add, remove and notify would dereference null, so the object must not be reused.
     */
    public void destroy() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "destroy()");
        }
        notifyGatekeeperCheckCancelled();
        this.mListeners = null;
        // Unregisters only when both manager and delegate exist; nulling the delegate makes a
        // repeated destroy skip this step.
        if (!(getConnectionManager() == null || this.mNetworkConnectivityListenerDelegate == null)) {
            getConnectionManager().removeNetworkChangeListener(this.mNetworkConnectivityListenerDelegate);
            this.mNetworkConnectivityListenerDelegate = null;
        }
        destroyBridgeKeeperQuery();
        // Stopping and releasing the timer, then clearing the field, makes
        // isGatekeeperTimerRunning return false.
        Timer2 timer2 = this.mGateKeeperConnectTimeTimer;
        if (timer2 != null && timer2 != null) {
            timer2.stop();
            TimerService.get().destroyTimer(this.mGateKeeperConnectTimeTimer);
            this.mGateKeeperConnectTimeTimer = null;
        }
    }

    /**
     * Detaches this object's response and error handlers before destroying the query; each remove
     * passes a new Closure naming the handler plus a source-position record. A null query makes
     * this a no-op, so repeated calls do nothing further.
     */
    public void destroyBridgeKeeperQuery() {
        IQueryQuestionAnswer iQueryQuestionAnswer = this.mBridgeKeeperQuery;
        if (iQueryQuestionAnswer != null) {
            iQueryQuestionAnswer.get_responseSignal().remove(new Closure(this, "onGateKeeperConnectTimeResponse"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.gatekeeper.ServiceConnectionGatekeeperImpl", "ServiceConnectionGatekeeperImpl.hx", "destroyBridgeKeeperQuery"}, new String[]{"lineNumber"}, new double[]{173.0d}));
            this.mBridgeKeeperQuery.get_errorSignal().remove(new Closure(this, "onGateKeeperConnectTimeError"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.gatekeeper.ServiceConnectionGatekeeperImpl", "ServiceConnectionGatekeeperImpl.hx", "destroyBridgeKeeperQuery"}, new String[]{"lineNumber"}, new double[]{174.0d}));
            this.mBridgeKeeperQuery.destroy();
            this.mBridgeKeeperQuery = null;
        }
    }

    /**
     * Timer expiry permits connection; the field still holds the finished timer, so
     * isGatekeeperTimerRunning then depends on get_running.
     */
    public void gatewayTimerCallback(Timer2 timer2) {
        Runtime.callField(LogProvider.get(), "log", new Array<>(new Object[]{LogLevel.INFO, TAG, "The gatekeeper timer is completed, calling bridge-keeper API again."}));
        notifyGatekeeperPermittedServiceConnection();
    }

    /**
     * Casts whatever AppModels returns; destroy tolerates a null result.
     */
    public NetworkConnectionManager getConnectionManager() {
        return (NetworkConnectionManager) AppModels.getNetworkConnectionManager();
    }

    /**
     * False with no timer or with a timer that is not running.
     */
    public boolean isGatekeeperTimerRunning() {
        Timer2 timer2 = this.mGateKeeperConnectTimeTimer;
        return timer2 != null && timer2.get_running();
    }

    /**
     * Unlike destroy, listeners and the network registration stay in place, so a later start() can
     * run the check again after connectivity returns.
     */
    public void lostInternetConnection() {
        Runtime.callField(LogProvider.get(), "log", new Array<>(new Object[]{LogLevel.INFO, TAG, "Internet connectivity is lost, stopping the Gatekeeper."}));
        destroyBridgeKeeperQuery();
        Timer2 timer2 = this.mGateKeeperConnectTimeTimer;
        if (timer2 != null && timer2 != null) {
            timer2.stop();
            TimerService.get().destroyTimer(this.mGateKeeperConnectTimeTimer);
            this.mGateKeeperConnectTimeTimer = null;
        }
        notifyGatekeeperCheckCancelled();
    }

    public void notifyGatekeeperCheckCancelled() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "notifyGatekeeperCheckCancelled()");
        }
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without disturbing the loop; one removed mid-loop still gets this round.
        Array<GatekeeperCheckListener> copy = this.mListeners.copy();
        int i = 0;
        while (i < copy.length) {
            copy.__get(i).onGatekeeperCheckCancelled();
            i++;
        }
    }

    public void notifyGatekeeperDeniedImmediateServiceConnection() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "notifyGatekeeperDeniedImmediateServiceConnection()");
        }
        // Same copy-then-iterate pattern as the cancellation notice.
        Array<GatekeeperCheckListener> copy = this.mListeners.copy();
        int i = 0;
        while (i < copy.length) {
            copy.__get(i).onGatekeeperDeniedImmediateServiceConnection();
            i++;
        }
    }

    public void notifyGatekeeperPermittedServiceConnection() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "notifyGatekeeperPermittedServiceConnection()");
        }
        Array<GatekeeperCheckListener> copy = this.mListeners.copy();
        int i = 0;
        while (i < copy.length) {
            copy.__get(i).onGatekeeperPermittedServiceConnection();
            i++;
        }
    }

    /**
     * A failed query still permits connection; any running timer is left untouched.
     */
    public void onGateKeeperConnectTimeError() {
        Runtime.callField(LogProvider.get(), "log", new Array<>(new Object[]{LogLevel.INFO, TAG, "The bridge-keeper API returned error, allowing service connection."}));
        destroyBridgeKeeperQuery();
        notifyGatekeeperPermittedServiceConnection();
    }

    public void onGateKeeperConnectTimeResponse() {
        int i;
        // An earlier timer is stopped and released first, so at most one retry timer is held at a
        // time.
        destroyBridgeKeeperQuery();
        Timer2 timer2 = this.mGateKeeperConnectTimeTimer;
        if (timer2 != null) {
            timer2.stop();
            TimerService.get().destroyTimer(this.mGateKeeperConnectTimeTimer);
            this.mGateKeeperConnectTimeTimer = null;
        }
        // The delay falls back to 20 seconds when properties are missing, and 20 is also passed as
        // the fallback to getInt.
        Properties properties = CoreImpl.getInstance().getApplicationModel().getProperties();
        if (properties != null) {
            i = properties.getInt("GATEKEEPER_CHECK_MIND_AVAILABILITY_CALLBACK_INTERVAL", 20);
        } else {
            i = 20;
        }
        // Caps the delay: a property of 90 becomes 60 with MAX_INTERVAL at 60, while 20 stays 20.
        int i2 = this.MAX_INTERVAL;
        if (i > i2) {
            i = i2;
        }
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "Gatekeeper will check mind availability again in " + i + " seconds");
        }
        // For 20 seconds the timer is created with 20 * 1000 = 20000 milliseconds; zero or
        // negative skips to permitted.
        if (i > 0) {
            Runtime.callField(LogProvider.get(), "log", new Array<>(new Object[]{LogLevel.INFO, TAG, "Gatekeeper will check mind availability again in " + i + " seconds."}));
            // The timer is stored before listeners hear the denial, so a listener added during
            // that callback sees a running timer and is denied too.
            this.mGateKeeperConnectTimeTimer = TimerService.get().createRunningTimer(TimerScopeEnum.APP, new Closure(this, "gatewayTimerCallback"), false, "checkMindAvailability callback Timer", i * 1000, 1);
            notifyGatekeeperDeniedImmediateServiceConnection();
            return;
        }
        Runtime.callField(LogProvider.get(), "log", new Array<>(new Object[]{LogLevel.INFO, TAG, "The gatekeeper returned with timestamp <= 0, allowing service connection."}));
        notifyGatekeeperPermittedServiceConnection();
    }

    /**
     * Removing a listener that is not present leaves the array unchanged.
     */
    @Override
    public void removeGatekeeperCheckListener(GatekeeperCheckListener gatekeeperCheckListener) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "removeGatekeeperCheckListener, listener: " + Std.string(gatekeeperCheckListener));
        }
        this.mListeners.remove(gatekeeperCheckListener);
    }

    /**
     * No-op while a query is outstanding or the retry timer runs, so repeated starts do not stack
     * timers.
     */
    @Override
    public void start() {
        if (this.mBridgeKeeperQuery == null && !isGatekeeperTimerRunning()) {
            startGatekeeperConnectTimeRequest();
        }
    }

    // Goes straight to the response handling without issuing a query.
    public void startGatekeeperConnectTimeRequest() {
        onGateKeeperConnectTimeResponse();
    }

    /**
     * Numeric read path: only MAX_INTERVAL is served here, with a hash comparison as a quick
     * filter before equals; other names go to super.
     */
    @Override // haxe.lang.HxObject
    public double __hx_getField_f(String field, boolean throwErrors, boolean isCheck) {
        if (field.hashCode() == 1841957216 && field.equals("MAX_INTERVAL")) {
            return (double) this.MAX_INTERVAL;
        }
        return super.__hx_getField_f(field, throwErrors, isCheck);
    }

    /**
     * Method names return a new Closure bound to this object, field names return the current value
     * with MAX_INTERVAL boxed as Integer, and unknown names fall through to super.
     */
    @Override // haxe.lang.HxObject
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "MAX_INTERVAL":
                return Integer.valueOf(this.MAX_INTERVAL);
            case "addGatekeeperCheckListener":
                return new Closure(this, "addGatekeeperCheckListener");
            case "destroy":
                return new Closure(this, "destroy");
            case "destroyBridgeKeeperQuery":
                return new Closure(this, "destroyBridgeKeeperQuery");
            case "gatewayTimerCallback":
                return new Closure(this, "gatewayTimerCallback");
            case "getConnectionManager":
                return new Closure(this, "getConnectionManager");
            case "isGatekeeperTimerRunning":
                return new Closure(this, "isGatekeeperTimerRunning");
            case "lostInternetConnection":
                return new Closure(this, "lostInternetConnection");
            case "mBridgeKeeperQuery":
                return this.mBridgeKeeperQuery;
            case "mGateKeeperConnectTimeTimer":
                return this.mGateKeeperConnectTimeTimer;
            case "mListeners":
                return this.mListeners;
            case "mNetworkConnectivityListenerDelegate":
                return this.mNetworkConnectivityListenerDelegate;
            case "notifyGatekeeperCheckCancelled":
                return new Closure(this, "notifyGatekeeperCheckCancelled");
            case "notifyGatekeeperDeniedImmediateServiceConnection":
                return new Closure(this, "notifyGatekeeperDeniedImmediateServiceConnection");
            case "notifyGatekeeperPermittedServiceConnection":
                return new Closure(this, "notifyGatekeeperPermittedServiceConnection");
            case "onGateKeeperConnectTimeError":
                return new Closure(this, "onGateKeeperConnectTimeError");
            case "onGateKeeperConnectTimeResponse":
                return new Closure(this, "onGateKeeperConnectTimeResponse");
            case "removeGatekeeperCheckListener":
                return new Closure(this, "removeGatekeeperCheckListener");
            case "start":
                return new Closure(this, "start");
            case "startGatekeeperConnectTimeRequest":
                return new Closure(this, "startGatekeeperConnectTimeRequest");
            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
    }

    /**
     * Values are cast to the field's type, so a wrong type throws ClassCastException; MAX_INTERVAL
     * goes through Runtime.toInt and changes the cap for the next response.
     */
    @Override // haxe.lang.HxObject
    public Object __hx_setField(String field, Object obj, boolean throwErrors) {
        switch (field) {
            case "MAX_INTERVAL":
                this.MAX_INTERVAL = Runtime.toInt(obj);
                return obj;
            case "mBridgeKeeperQuery":
                this.mBridgeKeeperQuery = (IQueryQuestionAnswer) obj;
                return obj;
            case "mGateKeeperConnectTimeTimer":
                this.mGateKeeperConnectTimeTimer = (Timer2) obj;
                return obj;
            case "mListeners":
                this.mListeners = (Array) obj;
                return obj;
            case "mNetworkConnectivityListenerDelegate":
                this.mNetworkConnectivityListenerDelegate = (NetworkStateMonitor) obj;
                return obj;
            default:
                return super.__hx_setField(field, obj, throwErrors);
        }
    }

    /**
     * The (int) cast truncates toward zero, so 59.9 stores 59.
     */
    @Override // haxe.lang.HxObject
    public double __hx_setField_f(String field, double obj, boolean throwErrors) {
        if (field.hashCode() == 1841957216 && field.equals("MAX_INTERVAL")) {
            this.MAX_INTERVAL = (int) obj;
            return obj;
        }
        return super.__hx_setField_f(field, obj, throwErrors);
    }

    /**
     * Arguments are read by position from dynamicArgs; void methods answer null, while
     * getConnectionManager and isGatekeeperTimerRunning return their result, the boolean boxed.
     * Named closures built in this class are dispatched here.
     */
    @Override // haxe.lang.HxObject
    public Object __hx_invokeField(String field, Array dynamicArgs) {
        String str = field;
        Array array = dynamicArgs;
        switch (str) {
            case "addGatekeeperCheckListener":
                addGatekeeperCheckListener((GatekeeperCheckListener) array.__get(0));
                break;
            case "destroy":
                destroy();
                break;
            case "destroyBridgeKeeperQuery":
                destroyBridgeKeeperQuery();
                break;
            case "gatewayTimerCallback":
                gatewayTimerCallback((Timer2) array.__get(0));
                break;
            case "getConnectionManager":
                return getConnectionManager();
            case "isGatekeeperTimerRunning":
                return Boolean.valueOf(isGatekeeperTimerRunning());
            case "lostInternetConnection":
                lostInternetConnection();
                break;
            case "notifyGatekeeperCheckCancelled":
                notifyGatekeeperCheckCancelled();
                break;
            case "notifyGatekeeperDeniedImmediateServiceConnection":
                notifyGatekeeperDeniedImmediateServiceConnection();
                break;
            case "notifyGatekeeperPermittedServiceConnection":
                notifyGatekeeperPermittedServiceConnection();
                break;
            case "onGateKeeperConnectTimeError":
                onGateKeeperConnectTimeError();
                break;
            case "onGateKeeperConnectTimeResponse":
                onGateKeeperConnectTimeResponse();
                break;
            case "removeGatekeeperCheckListener":
                removeGatekeeperCheckListener((GatekeeperCheckListener) array.__get(0));
                break;
            case "start":
                start();
                break;
            case "startGatekeeperConnectTimeRequest":
                startGatekeeperConnectTimeRequest();
                break;
            default:
                return super.__hx_invokeField(field, dynamicArgs);
        }
        return null;
    }

    /**
     * Lists the five instance fields, not methods or static fields, then lets super append its
     * own.
     */
    @Override // haxe.lang.HxObject
    public void __hx_getFields(Array<String> array) {
        array.push("mBridgeKeeperQuery");
        array.push("mNetworkConnectivityListenerDelegate");
        array.push("mGateKeeperConnectTimeTimer");
        array.push("MAX_INTERVAL");
        array.push("mListeners");
        super.__hx_getFields(array);
    }
}
