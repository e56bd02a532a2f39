package com.torvatro.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.hydrawtw.HydraWTWActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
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

    /** Starts an activity the way the launcher would, and lets its posted work run. */
    public static Activity launch(String activityName, String extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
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
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        settle();
        return controller.get();
    }

    /**
     * The home screen for the stand-in's account, signed in: the account's service context and
     * current device as the sign-in leaves them, then the home screen the sign-in opens.
     */
    public static Activity home() throws Exception {
        Backends.start();
        settle();
        Backends.openAccountContext();
        Backends.selectAccountDevice();
        return launch(HydraWTWActivity.class.getName(), null);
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
        Activity opened = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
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
