package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvatro.android.adapter.LinearVerticalAdapterBase;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.TivoVerticalRecyclerView;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;

import android.app.Activity;

/**
 * The rows of a Manage tab list (OnePasses, recording history, cloud to-do): one title per item;
 * remembers the row last opened.
 */
class ManageListAdapter extends LinearVerticalAdapterBase<ManageListAdapter.Row, ListModel> {

    private final RecyclerViewBaseAdapter.OnItemClickListener itemClickListener;
    private int selectedPosition;
    /** Positions already asked of the model; asked again once the list changes. */
    private final java.util.Set<Integer> requested = new java.util.HashSet<>();

    ManageListAdapter(Activity activity, TivoVerticalRecyclerView recyclerView, TivoTextView emptyView, ListModel model,
                      RecyclerViewBaseAdapter.OnItemClickListener itemClickListener) {
        super(activity, recyclerView, emptyView, model);
        this.itemClickListener = itemClickListener;
    }

    ListItemModel2 getListItem(int position) {
        ListModel model = getModel();
        if (model == null || position < 0 || position >= getItemCount()) {
            return null;
        }
        return model.getItem(position, false);
    }

    void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    /** The list changed (searched again, an item cancelled): rows now at a position ask for it again. */
    @Override
    public void onSizeChanged() {
        requested.clear();
        super.onSizeChanged();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TivoTextView text = new TivoTextView(parent.getContext());
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(text, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        ListItemModel2 item = getModel().getItem(position, false);
        if (item == null && requested.add(position)) {
            fetchLater(position);
        }
        ((TextView) row.rootView).setText(ListModelItemsAdapter.describe(item));
        row.rootView.setSelected(position == selectedPosition);
    }

    /**
     * Asks the model for an item after the list's layout: a fetch may report its items at once,
     * and the list cannot change while it lays out.
     */
    private void fetchLater(final int position) {
        recyclerView.post(() -> {
            ListModel model = getModel();
            if (model != null && position < getItemCount()) {
                model.getItem(position, true);
            }
        });
    }

    static final class Row extends RecyclerViewBaseAdapter.ClickableViewHolder {
        Row(TextView view, RecyclerViewBaseAdapter.OnItemClickListener listener) {
            super(view, listener);
        }
    }
}
