package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvatro.android.widget.TivoListAdapter;
import com.torvatro.android.widget.TivoListPreference;

/**
 * The overlay where the user picks which channels the guide lists (all, favourites, ...): the
 * channel-type preference's items, the current one checked. Picking one sets the preference's
 * value through its change listener and closes the overlay.
 */
public class ChannelFilterDialog extends ActionOverlayDialog {

    private TivoListPreference preference;

    public static ChannelFilterDialog newInstance(TivoListPreference preference) {
        ChannelFilterDialog dialog = new ChannelFilterDialog();
        DialogBuilder builder = new DialogBuilder();
        builder.setTitle(preference.getTitle());
        dialog.setBuilder(builder);
        dialog.preference = preference;
        return dialog;
    }

    @Override
    protected void setupCustomLayout() {
        if (preference == null) {
            // Re-created by the system without its preference: nothing to choose from.
            dismissAllowingStateLoss();
            return;
        }
        Context context = mCustomLayout.getContext();
        ListView list = new ListView(context);
        list.setAdapter(new TivoListAdapter(context, preference.getItems()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CharSequence[] values = preference.getEntryValues();
                if (values != null && position < values.length) {
                    String value = values[position].toString();
                    if (preference.callChangeListener(value)) {
                        preference.setValue(value);
                    }
                }
                dismissOverlay();
            }
        });
        mCustomLayout.addView(list);
        mCustomLayout.setVisibility(View.VISIBLE);
    }
}
