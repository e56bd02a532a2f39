/*
 * Wraps an already-inflated web_view_page layout: bind checks in turn for the WebView and the
 * reload and SAML buttons, and returns a binding holding them with the LinearLayout root, or
 * throws naming the first one absent.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoButton;

/**
 * Binds the views of layout/web_view_page.xml.
 */
public final class WebViewPageBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final WebView webView;
    public final TivoButton buttonReload;
    public final TivoButton buttonMyShowsSaml;

    private WebViewPageBinding(LinearLayout rootView, LinearLayout container, WebView webView, TivoButton buttonReload, TivoButton buttonMyShowsSaml) {
        this.rootView = rootView;
        this.container = container;
        this.webView = webView;
        this.buttonReload = buttonReload;
        this.buttonMyShowsSaml = buttonMyShowsSaml;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static WebViewPageBinding bind(View rootView) {
        int id;
        missingId: {
            // container is the root itself, not a lookup, so it and rootView refer to one view;
            // this cast runs first, so a root that is not a LinearLayout throws ClassCastException
            // before any id is checked.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // id is reassigned before each lookup so that after a break it names the view that
            // failed; with both buttons missing, only buttonReload is reported.
            id = R.id.buttonReload;
            TivoButton buttonReload = rootView.findViewById(id);
            if (buttonReload == null) {
                break missingId;
            }

            id = R.id.buttonMyShowsSaml;
            TivoButton buttonMyShowsSaml = rootView.findViewById(id);
            if (buttonMyShowsSaml == null) {
                break missingId;
            }

            return new WebViewPageBinding((LinearLayout) rootView, container, webView, buttonReload, buttonMyShowsSaml);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
