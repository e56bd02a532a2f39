package com.torvatro.android.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The steps the screen tests share: waiting while the main looper runs and the stand-ins answer,
 * finding views, and tapping a dialog's button.
 */
public final class Views {

    private Views() {
    }

    /** Idles the main looper until value gives non-null (15 s at most). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        T v = value.get();
        while (v == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            v = value.get();
        }
        assertNotNull(v);
        return v;
    }

    /** Idles the main looper until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        waitFor(condition, () -> "");
    }

    /** Idles the main looper until the condition holds (15 s at most); a time-out says diag. */
    public static void waitFor(BooleanSupplier condition, Supplier<String> diag) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= deadline) {
                fail("timed out " + diag.get());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
    }

    /** The first view of the type under view (itself included). */
    public static <T> T find(View view, Class<T> type) {
        return find(view, type, (List<T>) null);
    }

    /** With all null, the first view of the type under view; else every one, added to all (and null). */
    public static <T> T find(View view, Class<T> type, List<T> all) {
        if (type.isInstance(view)) {
            if (all == null) {
                return type.cast(view);
            }
            all.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, all);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (in layout order) of the type that is visible and whose check passes, or null. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> check) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE && check.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, check);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible text view under view that shows the text. */
    public static View findText(View view, String text) {
        return find(view, TextView.class, t -> text.contentEquals(t.getText()));
    }

    /** The row of the list (a child of it) with a line of text that reads text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (("\n" + AppHost.texts(list.getChildAt(i), new StringBuilder())).contains("\n" + text + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in " + AppHost.texts(list, new StringBuilder()));
    }

    /** The texts shown under root once they hold every text, or after 15 seconds. */
    public static String waitForTexts(View root, String... texts) throws InterruptedException {
        String shown = "";
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            shown = AppHost.texts(root, new StringBuilder()).toString();
            if (Arrays.stream(texts).allMatch(shown::contains)) {
                break;
            }
        }
        return shown;
    }

    /** The activity's fragment of the type, or null. */
    public static <T> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The first fragment that matches, in the manager or in an added fragment's own manager (as the Manage pages keep theirs), or null. */
    public static Fragment findFragment(FragmentManager manager, Predicate<Fragment> match) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = match.test(f) ? f : f.isAdded() ? findFragment(f.getChildFragmentManager(), match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text in the dialog fragment of the tag, once it shows (a button before a title of the same text). */
    public static void click(FragmentActivity activity, String tag, String text) throws Exception {
        final View[] button = new View[1];
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) findFragment(activity.getSupportFragmentManager(), f -> tag.equals(f.getTag()));
            if (dialog == null || dialog.getView() == null) {
                return false;
            }
            List<Button> buttons = new ArrayList<>();
            find(dialog.getView(), Button.class, buttons);
            for (Button b : buttons) {
                if (b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) {
                    button[0] = b;
                }
            }
            if (button[0] == null) {
                button[0] = findText(dialog.getView(), text);
            }
            return button[0] != null;
        });
        button[0].performClick();
        AppHost.settle();
    }
}
