package com.torvatro.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.interstitial.InterstitialActivity;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command's host: runs the app as Android would, under Robolectric, with the back-end
 * stand-ins started and the app's settings pointed at them (Backends). The manifest's
 * Application is created with its real onCreate by Robolectric, then the MAIN/LAUNCHER activity
 * (or the activity named by -Dactivity=, with -Dextras=key=value,...) is started and the main
 * looper idled until the screen settles. Prints the texts shown and writes a PNG screenshot to
 * -Dscreenshot= (default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Gives the device a Wi-Fi network with internet access (Robolectric's default network has no
     * capabilities, which the sign-in screens read as offline), or takes it away.
     */
    public static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (connected) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The application whose manifest providers were created (once per application). */
    private static Context providersCreatedFor;

    /**
     * Creates the content providers the manifest declares, as Android does when it starts the
     * app's process (Robolectric does not), e.g. the process lifecycle's initializer.
     */
    public static void createProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (providersCreatedFor == context) {
            return;
        }
        providersCreatedFor = context;
        // Robolectric gives each test a new Application in the same JVM where Android would start a
        // new process: the process lifecycle starts afresh, without the last application's observers.
        Object owner = ProcessLifecycleOwner.get();
        Map<String, Object> fresh = new HashMap<>();
        fresh.put("mRegistry", new LifecycleRegistry(ProcessLifecycleOwner.get()));
        fresh.put("mStartedCounter", 0);
        fresh.put("mResumedCounter", 0);
        fresh.put("mPauseSent", true);
        fresh.put("mStopSent", true);
        for (Map.Entry<String, Object> field : fresh.entrySet()) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(field.getKey());
            f.setAccessible(true);
            f.set(owner, field.getValue());
        }
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    /** The controller of an activity the host started (to pause, stop or resume it as Android would). */
    public static ActivityController<? extends Activity> controllerOf(Activity activity) {
        return controllers.get(activity);
    }

    /** Recreates an activity the host started, as Android does on a rotation: the new one, once its posted work ran. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = controllerOf(activity).recreate();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Creates, starts and resumes the activity of the controller, which controllerOf then gives. */
    public static Activity setUp(ActivityController<? extends Activity> controller) {
        controller.setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Starts an activity the way the launcher would, and lets its posted work run. */
    public static Activity launch(String activityName, String extras) throws Exception {
        Activity activity = setUp(build(activityName, extras));
        settle();
        return activity;
    }

    private static ActivityController<? extends Activity> build(String activityName, String extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        createProviders();
        online(true);
        Intent intent;
        if (activityName == null || activityName.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("The manifest has no MAIN/LAUNCHER activity");
            }
            intent = main.setComponent(new ComponentName(context, found.get(0).activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(context, activityName));
        }
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent);
    }

    /**
     * The home screen for the stand-in's account, signed in as a user signs in: the launcher with
     * the app's own settings; the SAML page, where the identity provider answers for the account;
     * the terms, accepted; the Bluetooth permission, granted; then the screen the app opens. When
     * the account is already signed in (an earlier start in this JVM), the launcher goes on by
     * itself.
     */
    public static Activity home() throws Exception {
        Backends.start();
        dropStartedScreens();
        // Signed out, the sign-in manager opens the SAML page with the authentication configuration.
        boolean[] samlPage = new boolean[1];
        SignInAuthenticationConfigurationListener opened = (url, issuer, logoutUrl, configuration, ignoreSslErrors) -> samlPage[0] = true;
        AppModels.getSignInManager().addConfigurationListener(opened);
        Activity start;
        Intent next;
        try {
            start = launch(null, null);
            next = nextStarted(start, () -> samlPage[0]);
        } finally {
            AppModels.getSignInManager().removeConfigurationListener(opened);
        }
        if (next == null) {
            identityProviderAnswers(start, String.valueOf(Backends.mind.data.account.get("samlResponse")));
            next = next(start);
        }
        return onToHome(start, next);
    }

    /** The screen a signed-in sign-in screen leads to: through the terms, accepted, when they come next. */
    public static Activity onToHome(Activity start, Intent next) throws Exception {
        if (next != null && InterstitialActivity.class.getName().equals(next.getComponent().getClassName())) {
            start = open(start, next);
            next = acceptTerms(start);
        }
        if (next == null) {
            throw new IllegalStateException("the sign-in opened no screen");
        }
        dropStartedScreens();
        Activity home = open(start, next);
        settle();
        return home;
    }

    /** Forgets the screens started so far (the system's permission dialog, earlier starts). */
    private static void dropStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * Accepts the terms on their screen as the user does, and grants the permission the app then
     * asks for (Bluetooth connect); returns the screen the terms open next, or null.
     */
    public static Intent acceptTerms(Activity terms) throws Exception {
        View accept = terms.findViewById(R.id.acceptButton);
        await(accept::isShown, 20000);
        accept.performClick();
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(terms).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(terms.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            terms.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        return next(terms);
    }

    /** The app's next screen the activity starts, waiting up to 20 s while the stand-ins answer; null when none. */
    public static Intent next(Activity activity) throws InterruptedException {
        return nextStarted(activity, () -> false);
    }

    /**
     * Opens the screen an activity started, as Android does: the activity is paused, the new
     * screen created, started and resumed, then the activity stopped (and destroyed when it
     * finished itself or the new screen clears the task).
     */
    public static Activity open(Activity from, Intent next) throws Exception {
        ActivityController<? extends Activity> previous = controllerOf(from);
        previous.pause();
        Activity opened = setUp(Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        previous.stop();
        if (from.isFinishing() || (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            previous.destroy();
        }
        return opened;
    }

    /** Goes back from a screen that finished itself to the one under it, as Android does. */
    public static void back(Activity from, Activity to) {
        controllerOf(from).pause();
        controllerOf(to).restart().resume();
        controllerOf(from).stop().destroy();
        settle();
    }

    /**
     * The screen the activity starts next, waiting while the stand-ins answer; null once stop()
     * holds and a second has passed without one, or after 20 s.
     */
    private static Intent nextStarted(Activity activity, BooleanSupplier stop) throws InterruptedException {
        Intent[] next = new Intent[1];
        long[] stopSeen = {0};
        await(() -> {
            // The app's own screens; the system's (the permission dialog) are not the app's next screen.
            while ((next[0] = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null) {
                    return true;
                }
            }
            if (stopSeen[0] == 0 && stop.getAsBoolean()) {
                stopSeen[0] = System.currentTimeMillis();
            }
            return stopSeen[0] != 0 && System.currentTimeMillis() - stopSeen[0] > 1000;
        }, 20000);
        return next[0];
    }

    /** Signs in on the SAML page with the given SAMLResponse, as the identity provider answers; returns the page's web view. */
    public static WebView signInWithSamlResponse(Activity activity, String samlResponse) throws Exception {
        int sent = Backends.mind.receivedTypes.size();
        await(() -> sentSince(sent).contains("authenticationConfigurationSearch"), 20000);
        await(() -> false, 1000);
        return identityProviderAnswers(activity, samlResponse);
    }

    /** The SAML page's form post back to the app, with the identity provider's SAMLResponse. */
    public static WebView identityProviderAnswers(Activity activity, String samlResponse) throws Exception {
        WebView webView = activity.findViewById(R.id.webView);
        ValueCallback<String> earlier = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        // The web view's loading thread meets the form post and waits for the token extraction.
        Thread loader = new Thread(() -> shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, formPost(activity.getString(R.string.ASSERTION_CONSUMER_SERVICE_URL))));
        loader.start();
        await(() -> shadowOf(webView).getLastEvaluatedJavascriptCallback() != earlier, 20000);
        ValueCallback<String> page = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        if (page == earlier) {
            throw new IllegalStateException("the form post was not intercepted");
        }
        page.onReceiveValue("\"" + samlResponse + "\"");
        loader.join(5000);
        return webView;
    }

    /** The identity provider posting the SAMLResponse form to the app's assertion consumer URL. */
    public static WebResourceRequest formPost(String url) {
        return new WebResourceRequest() {
            private final Map<String, String> headers = new HashMap<>();

            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "POST"; }
            @Override public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    /** Runs the main looper's due work while the stand-ins answer, until done() or 20 s pass. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 20000);
    }

    /** Runs the main looper's due work while the stand-ins answer, until done() or millis pass. */
    public static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The MindRpc request types the stand-in received since it had received from of them. */
    public static List<String> sentSince(int from) {
        synchronized (Backends.mind.receivedTypes) {
            return new ArrayList<>(Backends.mind.receivedTypes.subList(from, Backends.mind.receivedTypes.size()));
        }
    }

    /**
     * Taps the navigation bar's entry for the destination on a main screen, starts the screen it
     * opens as Android would and lets its posted work run.
     */
    public static Activity navigate(Activity from, Class<? extends Activity> destination) throws Exception {
        Field order = AbstractNavigationActivity.class.getDeclaredField("DESTINATIONS");
        order.setAccessible(true);
        int index = Arrays.asList((String[]) order.get(null)).indexOf(destination.getName());
        if (index < 0) {
            throw new IllegalArgumentException(destination.getName() + " is not in the navigation bar");
        }
        ViewGroup root = (ViewGroup) ((ViewGroup) from.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        bar.getChildAt(index).performClick();
        settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException("the navigation bar opened nothing for " + destination.getName());
        }
        Activity opened = setUp(Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        settle();
        return opened;
    }

    /** Runs the main looper's due and delayed work, a few seconds of it at a time, until idle. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                break;
            }
        }
    }

    /** The texts of the visible text views under root, in layout order. */
    public static StringBuilder texts(View root, StringBuilder out) {
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            CharSequence text = ((TextView) root).getText();
            CharSequence hint = ((TextView) root).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** Draws the window's decor view into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Backends.start();
        Activity activity = launch(System.getProperty("activity"), System.getProperty("extras"));
        System.out.println("== " + activity.getClass().getName() + " shows:");
        System.out.print(texts(activity.getWindow().getDecorView(), new StringBuilder()));
        File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
        screenshot(activity, file);
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
