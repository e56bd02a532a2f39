/*
 * Shows a prompt with two buttons when a receiver timeout is reported, asking either to resume
 * playing or to continue watching, and passes the user's answer to the CastManager singleton.
 * setTimeOutView must be called before either button is tapped. It records which kind of prompt
 * this is, sets the message text, and shows or hides the view. Each button first hides the view.
 * Then, only when the constructor's context is a FragmentActivity, it sets the CastManager flag
 * that matches the recorded kind: confirm passes true and dismiss passes false.
 */
package com.torvatro.android.cast.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.cast.CastManager;
import com.torvatro.android.utils.TivoLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TimeoutViewBinding;

public final  class ReceiverTimeOutView extends LinearLayout {
    private final TimeoutViewBinding binding;
    private final String tag;
    /**
     * Set only by setTimeOutView. If a button is clicked before then and the context is a
     * FragmentActivity, the handler throws UninitializedPropertyAccessException for this property.
     */
    private TimeOutView timeOutView;

    public ReceiverTimeOutView(Context context, AttributeSet attr, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the given attribute set is ignored and null is passed, as a
        // default argument would do.
        this(context, (mask & 2) != 0 ? null : attr);
    }

    public ReceiverTimeOutView(Context context) {
        this(context, null);
    }

    public final String getTAG() {
        return this.tag;
    }

    public ReceiverTimeOutView(Context context, AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.tag = "TimeoutView";
        // Inflated with the application context and attached to this view (attachToRoot is true),
        // so the binding's views become this layout's children.
        TimeoutViewBinding inflate = TimeoutViewBinding.inflate(LayoutInflater.from(context.getApplicationContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…tionContext), this, true)");
        this.binding = inflate;
        // The lambdas capture the constructor's context rather than getContext(). The
        // FragmentActivity check in the handlers therefore depends on the context the caller
        // passed in.
        this.binding.confirmButton.setOnClickListener(view -> onConfirmClicked(this, context, view));

        this.binding.dismissButton.setOnClickListener(view -> onDismissClicked(this, context, view));
    }

    /**
     * Hides the view before anything else, so a tap always hides it even when the context is not a
     * FragmentActivity and no flag is set. RESUME_PLAYING leads to setResumePlaying(true), and
     * CONTINUE_WATCHING leads to setCastSessionAction(true). The manager is looked up with the
     * activity's application context.
     */
    private static final void onConfirmClicked(ReceiverTimeOutView this$0, Context context, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        this$0.setVisibility(View.GONE);
        if (context instanceof FragmentActivity) {
            TimeOutView timeoutView = this$0.timeOutView;
            TimeOutView timeOutView = null;
            if (timeoutView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeOutView");
                timeoutView = null;
            }
            if (timeoutView == TimeOutView.RESUME_PLAYING) {
                TivoLogger.info(this$0.tag, "ResumePlaying is true");
                Context applicationContext = ((FragmentActivity) context).getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                CastManager.Companion.getInstance(applicationContext).setResumePlaying(true);
            } else {
                TimeOutView timeoutView2 = this$0.timeOutView;
                if (timeoutView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeOutView");
                } else timeOutView = timeoutView2;
                if (timeOutView == TimeOutView.CONTINUE_WATCHING) {
                    TivoLogger.info(this$0.tag, "ContinueWatching is true");
                    Context applicationContext = ((FragmentActivity) context).getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    CastManager.Companion.getInstance(applicationContext).setCastSessionAction(true);
                }
            }
        }
    }

    /**
     * Mirrors onConfirmClicked but passes false to the same CastManager setter. Dismissing
     * therefore records a declined answer for whichever kind of prompt was shown.
     */
    private static final void onDismissClicked(ReceiverTimeOutView this$0, Context context, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        this$0.setVisibility(View.GONE);
        if (context instanceof FragmentActivity) {
            TimeOutView timeoutView = this$0.timeOutView;
            TimeOutView timeOutView = null;
            if (timeoutView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeOutView");
                timeoutView = null;
            }
            if (timeoutView == TimeOutView.RESUME_PLAYING) {
                TivoLogger.info(this$0.tag, "ResumePlaying is true");
                Context applicationContext = ((FragmentActivity) context).getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                CastManager.Companion.getInstance(applicationContext).setResumePlaying(false);
            } else {
                TimeOutView timeoutView2 = this$0.timeOutView;
                if (timeoutView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeOutView");
                } else timeOutView = timeoutView2;
                if (timeOutView == TimeOutView.CONTINUE_WATCHING) {
                    TivoLogger.info(this$0.tag, "ContinueWatching is true");
                    Context applicationContext = ((FragmentActivity) context).getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    CastManager.Companion.getInstance(applicationContext).setCastSessionAction(false);
                }
            }
        }
    }

    /**
     * Stores the kind first so later button taps act on it, then picks the message for that kind.
     * For example, (CONTINUE_WATCHING, false) stores the kind and sets the continue-watching text
     * but leaves everything hidden, and a later call with true shows it.
     */
    public final void setTimeOutView(TimeOutView timeoutView, boolean isTimedout) {
        Intrinsics.checkNotNullParameter(timeoutView, "timeOutView");
        this.timeOutView = timeoutView;
        if (timeoutView == TimeOutView.RESUME_PLAYING) {
            this.binding.messageText.setText((CharSequence) getResources().getString(R.string.RESUME_PLAYING));
        } else if (timeoutView == TimeOutView.CONTINUE_WATCHING) {
            this.binding.messageText.setText((CharSequence) getResources().getString(R.string.CONTINUE_WATCHING));
        }
        if (isTimedout) {
            TivoLogger.info(this.tag, "Timeout view show");
            setVisibility(View.VISIBLE);
            // The click handlers hide only this outer view, so the inner container's visibility is
            // set again on every call to keep it matching.
            this.binding.container.setVisibility(View.VISIBLE);
            return;
        }
        TivoLogger.info(this.tag, "Timeout view hide");
        setVisibility(View.GONE);
        this.binding.container.setVisibility(View.GONE);
    }

    public enum TimeOutView {
        RESUME_PLAYING,
        CONTINUE_WATCHING
    }
}
