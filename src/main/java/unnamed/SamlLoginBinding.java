/*
 * Gives typed access to the views of the saml_login layout so that callers reach them without
 * their own lookups. inflate builds the view tree unattached, adds it to the parent only when
 * asked, and passes it to bind. bind finds each required child by ID in a fixed order and wraps
 * the included sub-layouts in their own binding classes. It either returns a binding with every
 * field filled or throws at the first view it cannot find, so a partly filled binding is never
 * handed out.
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
 * Binds the views of layout/saml_login.xml.
 */
public final class SamlLoginBinding {
    /**
     * Root of the inflated tree, reached through getRoot; bind casts it to LinearLayout, so the
     * layout's top element must be one.
     */
    private final LinearLayout rootView;

    /**
     * Five of these fields hold bindings of included sub-layouts, while viewFlipper and
     * versionText are plain views; splashLayout and progressLayout share a binding type but bind
     * separate sub-trees found under distinct IDs.
     */
    public final LoginLogoBinding debugLayout;
    public final ViewFlipper viewFlipper;
    public final SplashBinding splashScreen;
    public final PageContainerBinding splashLayout;
    public final PageContainerBinding progressLayout;
    public final WebViewPageBinding webViewPage;
    public final ErrorPageBinding errorPage;
    public final TivoTextView versionText;

    /**
     * Only bind calls this, and only after every argument has been found, so no public field is
     * ever null.
     */
    private SamlLoginBinding(LinearLayout rootView, LoginLogoBinding debugLayout, ViewFlipper viewFlipper, SplashBinding splashScreen, PageContainerBinding splashLayout, PageContainerBinding progressLayout, WebViewPageBinding webViewPage, ErrorPageBinding errorPage, TivoTextView versionText) {
        this.rootView = rootView;
        this.debugLayout = debugLayout;
        this.viewFlipper = viewFlipper;
        this.splashScreen = splashScreen;
        this.splashLayout = splashLayout;
        this.progressLayout = progressLayout;
        this.webViewPage = webViewPage;
        this.errorPage = errorPage;
        this.versionText = versionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false to inflate lets the parent supply layout params without attaching the view;
     * the addView below attaches it instead. When attachToParent is true, parent must be non-null.
     */
    public static SamlLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.saml_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static SamlLoginBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the ID that failed.
        int id;
        // Every break jumps past the return straight to the throw below.
        missingId: {
            id = R.id.debugLayout;
            View debugLayoutView = rootView.findViewById(id);
            if (debugLayoutView == null) {
                break missingId;
            }
            // The nested bind checks that sub-layout's own children and may throw its own
            // NullPointerException.
            LoginLogoBinding debugLayout = LoginLogoBinding.bind(debugLayoutView);

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = rootView.findViewById(id);
            if (viewFlipper == null) {
                break missingId;
            }

            id = R.id.splashScreen;
            View splashScreenView = rootView.findViewById(id);
            if (splashScreenView == null) {
                break missingId;
            }
            SplashBinding splashScreen = SplashBinding.bind(splashScreenView);

            id = R.id.splashLayout;
            View splashLayoutView = rootView.findViewById(id);
            if (splashLayoutView == null) {
                break missingId;
            }
            PageContainerBinding splashLayout = PageContainerBinding.bind(splashLayoutView);

            id = R.id.progressLayout;
            View progressLayoutView = rootView.findViewById(id);
            if (progressLayoutView == null) {
                break missingId;
            }
            PageContainerBinding progressLayout = PageContainerBinding.bind(progressLayoutView);

            id = R.id.webViewPage;
            View webViewPageView = rootView.findViewById(id);
            if (webViewPageView == null) {
                break missingId;
            }
            WebViewPageBinding webViewPage = WebViewPageBinding.bind(webViewPageView);

            id = R.id.errorPage;
            View errorPageView = rootView.findViewById(id);
            if (errorPageView == null) {
                break missingId;
            }
            ErrorPageBinding errorPage = ErrorPageBinding.bind(errorPageView);

            id = R.id.versionText;
            TivoTextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new SamlLoginBinding((LinearLayout) rootView, debugLayout, viewFlipper, splashScreen, splashLayout, progressLayout, webViewPage, errorPage, versionText);
        }
        // Turns the numeric ID into its "package:id/name" form. For example, a missing webViewPage
        // gives "Missing required view with ID: package:id/webViewPage".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
