/*
 * Holds the sign-in form's views: a scrolling root with hint, email, password and error text, a
 * terms check box and text, and sign-in, forgot-password and my-shows controls. bind takes the
 * root as the container and then looks up ten views by id, one after another, stopping at the
 * first that is absent. Each result goes into a typed local, so a view found under an id but of
 * another type fails with ClassCastException rather than the missing-view exception.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoTextView;
import org.droidparts.widget.ClearableEditText;

/**
 * Binds the views of layout/login_form.xml.
 */
public final class LoginFormBinding {
    /**
     * Same object as loginFormContainer; both are the root passed to bind.
     */
    private final ScrollView rootView;

    public final ScrollView loginFormContainer;
    public final RelativeLayout contentLayout;
    public final TivoTextView hintText;
    public final ClearableEditText emailEditText;
    public final EditText passwordEditText;
    public final TivoTextView errorText;
    public final CheckBox termsCheckBox;
    public final TivoTextView termsText;
    public final TivoButton buttonSignIn;
    public final TivoTextView textForgotPassword;
    public final TivoButton buttonMyShows;

    private LoginFormBinding(ScrollView rootView, ScrollView loginFormContainer, RelativeLayout contentLayout, TivoTextView hintText, ClearableEditText emailEditText, EditText passwordEditText, TivoTextView errorText, CheckBox termsCheckBox, TivoTextView termsText, TivoButton buttonSignIn, TivoTextView textForgotPassword, TivoButton buttonMyShows) {
        this.rootView = rootView;
        this.loginFormContainer = loginFormContainer;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.errorText = errorText;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.buttonSignIn = buttonSignIn;
        this.textForgotPassword = textForgotPassword;
        this.buttonMyShows = buttonMyShows;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static LoginFormBinding bind(View rootView) {
        int id;
        // A labeled block: each failed lookup breaks out with id still set to that lookup, and the
        // code after the block turns it into a resource name for the message; success returns from
        // within.
        missingId: {
            // The root is the container itself, so it needs no lookup; a root that is not a
            // ScrollView throws ClassCastException here, before any id is checked.
            ScrollView loginFormContainer = (ScrollView) rootView;
            id = R.id.contentLayout;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.hintText;
            TivoTextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            ClearableEditText emailEditText = rootView.findViewById(id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            EditText passwordEditText = rootView.findViewById(id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TivoTextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.termsCheckBox;
            CheckBox termsCheckBox = rootView.findViewById(id);
            if (termsCheckBox == null) {
                break missingId;
            }

            id = R.id.termsText;
            TivoTextView termsText = rootView.findViewById(id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.buttonSignIn;
            TivoButton buttonSignIn = rootView.findViewById(id);
            if (buttonSignIn == null) {
                break missingId;
            }

            id = R.id.textForgotPassword;
            TivoTextView textForgotPassword = rootView.findViewById(id);
            if (textForgotPassword == null) {
                break missingId;
            }

            id = R.id.buttonMyShows;
            TivoButton buttonMyShows = rootView.findViewById(id);
            if (buttonMyShows == null) {
                break missingId;
            }

            return new LoginFormBinding((ScrollView) rootView, loginFormContainer, contentLayout, hintText, emailEditText, passwordEditText, errorText, termsCheckBox, termsText, buttonSignIn, textForgotPassword, buttonMyShows);
        }
        // getResourceName yields the package:type/entry form of the id; if errorText and termsText
        // were both absent, the message names errorText, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
