/*
 * Holds direct references to the five child views of the favorite-channels settings layout, so
 * callers avoid repeated lookups. inflate builds the layout and hands its root to bind. bind
 * resolves each view by resource ID and creates the holder only when every one is found. Fields
 * are set once in the private constructor, and the class keeps no other state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

public final class FavoriteChannelsSettingsBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final LinearLayout favoriteChannelsSettings;
    public final ListView favoriteChannelsListView;
    public final TivoTextView modelOnErrorView;
    public final TivoTextView noItemView;

    private FavoriteChannelsSettingsBinding(LinearLayout rootView,
            ProgressBar progressBar, LinearLayout favoriteChannelsSettings,
            ListView favoriteChannelsListView,
            TivoTextView modelOnErrorView, TivoTextView noItemView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.favoriteChannelsSettings = favoriteChannelsSettings;
        this.favoriteChannelsListView = favoriteChannelsListView;
        this.modelOnErrorView = modelOnErrorView;
        this.noItemView = noItemView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FavoriteChannelsSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, with parent only
        // supplying layout params, and that root is what bind needs; passing true would return
        // parent instead. Attaching is done afterwards by addView, where a null parent with
        // attachToParent true fails with NullPointerException.
        View root = inflater.inflate(R.layout.edit_favorite_channels_settings_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoriteChannelsSettingsBinding bind(View rootView) {
        // id always holds the ID currently being looked up. When a lookup returns null, the break
        // leaves the labeled block with that exact ID ready for the error message. Lookups run in
        // field order, and the first missing view ends the search.
        int id;
        missingId: {
            id = R.id.favoriteChannelsProgressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.favoriteChannelsSettings;
            LinearLayout favoriteChannelsSettings = (LinearLayout) rootView.findViewById(id);
            if (favoriteChannelsSettings == null) {
                break missingId;
            }

            id = R.id.favoriteChannelsSettingsListView;
            ListView favoriteChannelsListView = (ListView) rootView.findViewById(id);
            if (favoriteChannelsListView == null) {
                break missingId;
            }

            id = R.id.favoriteChannelsSettingsModelOnError;
            TivoTextView modelOnErrorView = (TivoTextView) rootView.findViewById(id);
            if (modelOnErrorView == null) {
                break missingId;
            }

            id = R.id.favoriteChannelsSettingsNoItemView;
            TivoTextView noItemView = (TivoTextView) rootView.findViewById(id);
            if (noItemView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every lookup has succeeded; a root
            // of another type throws ClassCastException.
            return new FavoriteChannelsSettingsBinding((LinearLayout) rootView, progressBar,
                    favoriteChannelsSettings, favoriteChannelsListView, modelOnErrorView,
                    noItemView);
        }
        // getResourceName gives the full package:type/entry name. For example, a layout lacking
        // the list view reports the favoriteChannelsSettingsListView entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
