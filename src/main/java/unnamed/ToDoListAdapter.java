package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torvatro.android.adapter.LinearVerticalAdapterBase;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.TivoVerticalRecyclerView;
import com.torvatro.uimodels.model.todo.ToDoListItem;
import com.torvatro.uimodels.model.todo.ToDoListItemType;
import com.torvatro.uimodels.model.todo.ToDoListModel;

/**
 * The rows of the Manage screen's to-do list; remembers the row last opened so the list can
 * return to it.
 */
class ToDoListAdapter extends LinearVerticalAdapterBase<ToDoListAdapter.Row, ToDoListModel> {

    private final RecyclerViewBaseAdapter.OnItemClickListener itemClickListener;
    private int selectedPosition;
    /** Positions already asked of the model; asked again once the list changes. */
    private final java.util.Set<Integer> requested = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    ToDoListAdapter(ToDoListFragment2 fragment, TivoVerticalRecyclerView recyclerView, TivoTextView emptyView,
                    ToDoListModel model, RecyclerViewBaseAdapter.OnItemClickListener itemClickListener) {
        super(fragment.getActivity(), recyclerView, emptyView, model);
        this.itemClickListener = itemClickListener;
    }

    /**
     * @return the item at the position, or null when there is none (yet)
     */
    public ToDoListItem getListItem(int position) {
        ToDoListModel model = getModel();
        if (model == null || position < 0 || position >= getItemCount()) {
            return null;
        }
        return model.getToDoListItemModel(position, false);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The list changed (an entry cancelled, the list reloaded): rows now at a position ask for it again. */
    @Override
    public void onSizeChanged() {
        requested.clear();
        super.onSizeChanged();
    }

    @Override
    public void onItemsDeleted(int index, int count) {
        requested.clear();
        super.onItemsDeleted(index, count);
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(new ToDoListItemView(parent.getContext()), itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        ToDoListItem item = getModel().getToDoListItemModel(position, false);
        if (item == null && requested.add(position)) {
            // Fetched after the layout: a fetch may report its items at once, and the list
            // cannot change while it lays out.
            recyclerView.post(() -> {
                ToDoListModel model = getModel();
                if (model != null && position < getItemCount()) {
                    model.getToDoListItemModel(position, true);
                }
            });
        }
        String title = null;
        if (item != null && item.getListItemType() == ToDoListItemType.TODO_ITEM && item.getToDoListItemModel() != null) {
            title = ListModelItemsAdapter.describe(item.getToDoListItemModel());
        } else if (item != null) {
            title = ListModelItemsAdapter.describe(item);
        }
        ((ToDoListItemView) row.rootView).bind(item, title);
        row.rootView.setSelected(position == selectedPosition);
    }

    static final class Row extends RecyclerViewBaseAdapter.ClickableViewHolder {
        Row(ToDoListItemView view, RecyclerViewBaseAdapter.OnItemClickListener listener) {
            super(view, listener);
        }
    }
}
