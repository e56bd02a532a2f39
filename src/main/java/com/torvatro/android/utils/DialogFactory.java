/*
 * Turns many public alert methods into calls of one private show method, which checks that the
 * activity can still take a fragment transaction, logs the alert, dismisses a dialog already under
 * the same tag, then fills a TivoAlertDialog builder and shows the dialog through the activity's
 * support fragment manager. The public alert methods differ only in which buttons, detail line and
 * cancel options they pass on. showSignInDialog stands apart: it shows a progress dialog under a
 * fixed tag and leaves it alone when one is already there.
 */
package com.torvatro.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.ProgressDialogFragment;
import com.torvatro.android.widget.TivoAlertDialog;
import com.torvatro.uimodels.model.setup.SetupStateProvider;

/**
 * Shows the app's alert dialogs. Every method shows the alert under the tag given (replacing an
 * alert already shown under it) and returns it, or returns null when the activity is finishing or
 * has saved its state. A button's listener runs before the alert closes; a null text leaves the
 * button out. The analytics event and message name the alert in the log.
 */
public final class DialogFactory {

    /**
     * Log tag for the alert lines written by show.
     */
    private static final String TAG = "DialogFactory";
    /**
     * Fixed tag of the sign-in progress dialog; showSignInDialog looks it up to avoid showing a
     * second one.
     */
    private static final String SIGN_IN_DIALOG_TAG = "signInProgressDialog";

    /**
     * No instances: only static methods.
     */
    private DialogFactory() {
    }

    /**
     * Shared by every alert method. A null button text leaves that button out whatever listener is
     * passed; title, message and details go to the builder as they are, null included.
     */
    private static DialogFragment show(Activity activity, String tag, CharSequence title, CharSequence message,
                                       CharSequence details, CharSequence positiveText, CharSequence negativeText,
                                       CharSequence neutralText, DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener,
                                       DialogInterface.OnClickListener neutralListener, String analyticsEvent,
                                       String analyticsMessage, boolean cancelable) {
        // Only a FragmentActivity has a support fragment manager to host the DialogFragment, and a
        // finishing activity would lose the dialog at once, so both cases return null instead of
        // showing.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // After the state is saved, committing the show transaction would throw
        // IllegalStateException, so the alert is skipped and null returned; callers must be ready
        // for null.
        if (manager.isStateSaved()) {
            return null;
        }
        // Logged when either analytics string is non-empty; both are written into the line, so a
        // null one shows as the word null.
        if (!TextUtils.isEmpty(analyticsEvent) || !TextUtils.isEmpty(analyticsMessage)) {
            TivoLogger.info(TAG, "alert " + tag + ": " + analyticsEvent + " " + analyticsMessage);
        }
        // With a null tag no earlier dialog is looked up, so repeated calls stack dialogs instead
        // of replacing one.
        if (tag != null) {
            Fragment previous = manager.findFragmentByTag(tag);
            // Only a DialogFragment found under the tag is dismissed, with state loss allowed; the
            // new dialog is then shown under the same tag, so a second call with that tag replaces
            // the first alert.
            if (previous instanceof DialogFragment) {
                ((DialogFragment) previous).dismissAllowingStateLoss();
            }
        }
        TivoAlertDialog.AlertDialogBuilder builder = new TivoAlertDialog.AlertDialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setDetail(details);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        // The flag goes to the builder as given; the three-button methods that take no cancel
        // parameter pass false.
        builder.setCancelable(cancelable);
        TivoAlertDialog dialog = TivoAlertDialog.newInstance();
        dialog.setBuilder(builder);
        // The dialog is added through a transaction on the support fragment manager under the
        // given tag, the tag a later call looks up to replace it.
        dialog.show(manager, tag);
        // Returned so callers can keep or dismiss the alert; it is the TivoAlertDialog just shown.
        return dialog;
    }

    /**
     * An alert with up to two buttons.
     */
    public static DialogFragment showAlert(Activity activity, String tag, String title, String message,
                                           String positiveText, String negativeText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener,
                                           String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // No detail line and no neutral button: the details and neutral arguments of show are
        // null.
        return show(activity, tag, title, message, null, positiveText, negativeText, null, positiveListener,
                negativeListener, null, analyticsEvent, analyticsMessage, cancelable);
    }

    /** Same as {@link #showAlert}. */
    public static DialogFragment showAlertDialog(Activity activity, String tag, String title, String message,
                                                 String positiveText, String negativeText,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener,
                                                 String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // Overload without a details argument; it forwards unchanged to showAlert.
        return showAlert(activity, tag, title, message, positiveText, negativeText, positiveListener,
                negativeListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /** Same as {@link #showAlertWithDetails}. */
    public static DialogFragment showAlertDialog(Activity activity, String tag, String title, String message,
                                                 String details, String positiveText, String negativeText,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener,
                                                 String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // Overload with a details argument; it forwards unchanged to showAlertWithDetails, so the
        // two showAlertDialog methods differ only by that one String parameter, and Java picks
        // between them by argument count.
        return showAlertWithDetails(activity, tag, title, message, details, positiveText, negativeText,
                positiveListener, negativeListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /** Same as {@link #showAlert}. */
    public static DialogFragment showErrorDialog(Activity activity, String tag, String title, String message,
                                                 String positiveText, String negativeText,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener,
                                                 String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // Forwards unchanged to showAlert; the name alone does not change the alert.
        return showAlert(activity, tag, title, message, positiveText, negativeText, positiveListener,
                negativeListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /** Same as {@link #showAlert}. */
    public static DialogFragment showMessageDialog(Activity activity, String tag, String title, String message,
                                                   String positiveText, String negativeText,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener,
                                                   String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // Forwards unchanged to showAlert, like showErrorDialog and showDialog.
        return showAlert(activity, tag, title, message, positiveText, negativeText, positiveListener,
                negativeListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /** Same as {@link #showAlert}. */
    public static DialogFragment showDialog(Activity activity, String tag, String title, String message,
                                            String positiveText, String negativeText,
                                            DialogInterface.OnClickListener positiveListener,
                                            DialogInterface.OnClickListener negativeListener,
                                            String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // Eleven-argument form; the fourteen-argument showDialog below adds a neutral button and
        // the touch-outside flag.
        return showAlert(activity, tag, title, message, positiveText, negativeText, positiveListener,
                negativeListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /**
     * An alert with up to three buttons.
     *
     * @param cancelOnTouchOutside ignored when not cancelable
     */
    public static DialogFragment showDialog(Activity activity, String tag, String title, String message,
                                            String positiveText, String neutralText, String negativeText,
                                            DialogInterface.OnClickListener positiveListener,
                                            DialogInterface.OnClickListener neutralListener,
                                            DialogInterface.OnClickListener negativeListener,
                                            String analyticsEvent, String analyticsMessage, boolean cancelable,
                                            boolean cancelOnTouchOutside) {
        // This method takes positive, neutral, negative in that order, while show takes positive,
        // negative, neutral; the arguments are reordered here to match, so editing either list
        // needs care.
        DialogFragment dialog = show(activity, tag, title, message, null, positiveText, negativeText, neutralText,
                positiveListener, negativeListener, neutralListener, analyticsEvent, analyticsMessage, cancelable);
        // When show returned null (activity finishing or state saved) the instanceof test fails,
        // so nothing is called on null; the touch-outside flag is set only for a cancelable alert.
        if (dialog instanceof TivoAlertDialog && cancelable) {
            ((TivoAlertDialog) dialog).setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
        return dialog;
    }

    /**
     * An alert whose message is followed by a detail line (e.g. the playback id).
     */
    public static DialogFragment showAlertWithDetails(Activity activity, String tag, String title, String message,
                                                      String details, String positiveText, String negativeText,
                                                      DialogInterface.OnClickListener positiveListener,
                                                      DialogInterface.OnClickListener negativeListener,
                                                      String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // Like showAlert, but the detail line is passed through to the builder.
        return show(activity, tag, title, message, details, positiveText, negativeText, null, positiveListener,
                negativeListener, null, analyticsEvent, analyticsMessage, cancelable);
    }

    /**
     * An alert with a positive and a neutral button.
     */
    public static DialogFragment showNeutralAlert(Activity activity, String tag, String title, String message,
                                                  String positiveText, String neutralText,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener neutralListener,
                                                  String analyticsEvent, String analyticsMessage, boolean cancelable,
                                                  boolean cancelOnTouchOutside) {
        // Negative text and listener are passed as null, so only the positive and neutral buttons
        // can appear.
        return show(activity, tag, title, message, null, positiveText, null, neutralText, positiveListener, null,
                neutralListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /**
     * A three-button alert with a detail line; it cannot be cancelled, one of the buttons must be
     * chosen.
     */
    public static DialogFragment showThreeButtonAlertWithDetails(Activity activity, String tag, String title,
                                                                 String message, String details, String positiveText,
                                                                 String negativeText, String neutralText,
                                                                 DialogInterface.OnClickListener positiveListener,
                                                                 DialogInterface.OnClickListener negativeListener,
                                                                 DialogInterface.OnClickListener neutralListener,
                                                                 String analyticsEvent, String analyticsMessage) {
        // Cancelable is fixed at false; this method takes no cancel flag.
        return show(activity, tag, title, message, details, positiveText, negativeText, neutralText, positiveListener,
                negativeListener, neutralListener, analyticsEvent, analyticsMessage, false);
    }

    /**
     * A three-button alert with a detail line.
     */
    public static DialogFragment showThreeButtonAlertWithOptions(Activity activity, String tag, String title,
                                                                 String message, String details, String positiveText,
                                                                 String negativeText, String neutralText,
                                                                 DialogInterface.OnClickListener positiveListener,
                                                                 DialogInterface.OnClickListener negativeListener,
                                                                 DialogInterface.OnClickListener neutralListener,
                                                                 String analyticsEvent, String analyticsMessage,
                                                                 boolean cancelable, boolean cancelOnTouchOutside) {
        // Same arguments as showThreeButtonAlertWithDetails, but the caller's cancelable flag is
        // passed through.
        return show(activity, tag, title, message, details, positiveText, negativeText, neutralText, positiveListener,
                negativeListener, neutralListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /**
     * An alert offering a subscription (or another of up to three choices).
     */
    public static DialogFragment showSubscribeForCdnOffer(Activity activity, String tag, String title, String message,
                                                          String positiveText, String negativeText, String neutralText,
                                                          DialogInterface.OnClickListener positiveListener,
                                                          DialogInterface.OnClickListener negativeListener,
                                                          DialogInterface.OnClickListener neutralListener,
                                                          String analyticsEvent, String analyticsMessage,
                                                          boolean cancelable, boolean cancelOnTouchOutside) {
        // No detail line; up to three buttons, each left out when its text is null.
        return show(activity, tag, title, message, null, positiveText, negativeText, neutralText, positiveListener,
                negativeListener, neutralListener, analyticsEvent, analyticsMessage, cancelable);
    }

    /**
     * An alert with two choices and a detail line.
     */
    public static DialogFragment showTwoChoiceAlert(Activity activity, String tag, String title, String message,
                                                    String positiveText, String negativeText,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener, String details,
                                                    String neutralText, String analyticsEvent, String analyticsMessage,
                                                    boolean cancelable) {
        // The details parameter comes after the listeners in this method's list but goes fifth to
        // show; the neutral text is passed with a null neutral listener.
        return show(activity, tag, title, message, details, positiveText, negativeText, neutralText, positiveListener,
                negativeListener, null, analyticsEvent, analyticsMessage, cancelable);
    }

    /**
     * A two-button alert whose buttons take view click listeners (called with a null view).
     */
    public static DialogFragment showTwoButtonDialog(Activity activity, String tag, String title, String message,
                                                     String positiveText, String negativeText,
                                                     final View.OnClickListener positiveListener,
                                                     final View.OnClickListener negativeListener,
                                                     String analyticsEvent, String analyticsMessage, boolean cancelable) {
        // Each view listener is wrapped by toDialogListener, so a null listener stays null and a
        // button with text still shows.
        return show(activity, tag, title, message, null, positiveText, negativeText, null,
                toDialogListener(positiveListener), toDialogListener(negativeListener), null, analyticsEvent,
                analyticsMessage, cancelable);
    }

    /**
     * A three-button alert; it cannot be cancelled.
     */
    public static DialogFragment showThreeButtonDialog(Activity activity, String tag, String title, String message,
                                                       String positiveText, String negativeText, String neutralText,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener,
                                                       DialogInterface.OnClickListener neutralListener,
                                                       String analyticsEvent, String analyticsMessage) {
        // Cancelable is fixed at false; the caller chooses all three buttons' texts and listeners.
        return show(activity, tag, title, message, null, positiveText, negativeText, neutralText, positiveListener,
                negativeListener, neutralListener, analyticsEvent, analyticsMessage, false);
    }

    /**
     * Shows that the sign-in goes on in the background while the sign-in screen is stopped, so
     * the user finds it in progress on coming back. Shown once; nothing when there is no sign-in.
     */
    public static void showSignInDialog(Activity activity, SetupStateProvider signInManager) {
        // Returns early for a null sign-in manager, an activity that is not a FragmentActivity, or
        // a finishing activity.
        if (signInManager == null || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // A fragment already under the fixed tag means the progress dialog is up, so a second call
        // does nothing until that one is removed.
        if (manager.findFragmentByTag(SIGN_IN_DIALOG_TAG) != null) {
            return;
        }
        // The progress dialog is shown under the fixed tag, which is what the check above looks
        // for on the next call.
        ProgressDialogFragment.newInstance(0, R.string.LOGIN_IN_RECONNECTING, 0, false, false)
                .showProgress(manager, SIGN_IN_DIALOG_TAG);
    }

    private static DialogInterface.OnClickListener toDialogListener(final View.OnClickListener listener) {
        // A null listener maps to null, which show hands to the builder as the button's listener.
        if (listener == null) {
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The view listener gets null as its view, and the dialog and button index are
                // dropped, so the listener must not rely on its view argument.
                listener.onClick(null);
            }
        };
    }
}
