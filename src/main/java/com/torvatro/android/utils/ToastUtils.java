package com.torvatro.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short messages ("whispers") as toasts. Every method may be called from any thread; the
 * toast is posted to the main thread. A new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static void showToast(final Context context, final CharSequence text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(appContext, text, duration);
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void show(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void show(Context context, int textResId, int duration) {
        showToastRes(context, textResId, duration);
    }

    public static void showToastRes(Context context, int textResId, int duration) {
        if (context == null) {
            return;
        }
        showToast(context, context.getText(textResId), duration);
    }

    public static void showToastResource(Context context, int textResId, int duration) {
        showToastRes(context, textResId, duration);
    }

    /**
     * A toast confirming an action the user took (a recording scheduled, a download started).
     */
    public static void showConfirmationToast(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    /**
     * A whisper with an icon: the drawable iconResId is shown at the start of the text.
     */
    public static void showToast(final Context context, final CharSequence text, final int iconResId, final int duration) {
        if (context == null || text == null || iconResId == 0) {
            showToast(context, text, duration);
            return;
        }
        android.text.SpannableStringBuilder sb = new android.text.SpannableStringBuilder("  ").append(text);
        android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, iconResId);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            sb.setSpan(new android.text.style.ImageSpan(icon), 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        showToast(context, sb, duration);
    }
}
