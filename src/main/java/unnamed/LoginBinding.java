/*
 * Holds the views of the login screen once they have been looked up by id. inflate builds the
 * layout without attaching it, adds it to the parent only when asked, and passes the root to bind.
 * bind finds six views in a fixed order and hands the logo, splash, form and progress sub-layouts
 * to their own binders. It returns an object whose fields give direct access to those views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/login.xml.
 */
public final class LoginBinding {
    /**
     * The same view as the inflated root; bind casts it to LinearLayout, so a root of another type
     * fails there with ClassCastException.
     */
    private final LinearLayout rootView;

    public final LoginLogoBinding logoLayout;
    public final ViewFlipper viewFlipper;
    public final LoginSplashBinding splash;
    public final LoginFormBinding loginForm;
    public final LoginProgressBinding progressLayout;
    public final TivoTextView versionText;

    private LoginBinding(LinearLayout rootView, LoginLogoBinding logoLayout, ViewFlipper viewFlipper, LoginSplashBinding splash, LoginFormBinding loginForm, LoginProgressBinding progressLayout, TivoTextView versionText) {
        this.rootView = rootView;
        this.logoLayout = logoLayout;
        this.viewFlipper = viewFlipper;
        this.splash = splash;
        this.loginForm = loginForm;
        this.progressLayout = progressLayout;
        this.versionText = versionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the call returns the layout's own root, which bind
        // needs; with attachToParent true the root is added afterwards, and a null parent then
        // throws.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static LoginBinding bind(View rootView) {
        int id;
        // id always names the lookup in progress; a null lookup breaks out of this block with id
        // unchanged, so the code after it reports that view, while full success returns from
        // inside and skips the throw.
        missingId: {
            id = R.id.logoLayout;
            View logoLayoutView = rootView.findViewById(id);
            if (logoLayoutView == null) {
                break missingId;
            }
            // Binding the included layout here means a missing view inside it throws from its
            // binder before the later ids in this layout are checked.
            LoginLogoBinding logoLayout = LoginLogoBinding.bind(logoLayoutView);

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = rootView.findViewById(id);
            if (viewFlipper == null) {
                break missingId;
            }

            id = R.id.splash;
            View splashView = rootView.findViewById(id);
            if (splashView == null) {
                break missingId;
            }
            LoginSplashBinding splash = LoginSplashBinding.bind(splashView);

            id = R.id.loginForm;
            View loginFormView = rootView.findViewById(id);
            if (loginFormView == null) {
                break missingId;
            }
            LoginFormBinding loginForm = LoginFormBinding.bind(loginFormView);

            id = R.id.progressLayout;
            View progressLayoutView = rootView.findViewById(id);
            if (progressLayoutView == null) {
                break missingId;
            }
            LoginProgressBinding progressLayout = LoginProgressBinding.bind(progressLayoutView);

            id = R.id.versionText;
            TivoTextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            return new LoginBinding((LinearLayout) rootView, logoLayout, viewFlipper, splash, loginForm, progressLayout, versionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
