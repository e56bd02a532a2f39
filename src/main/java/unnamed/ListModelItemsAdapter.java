package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.android.adapter.ListChangeListener;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * Rows of one list model of the content screen (cast and crew, similar shows, upcoming
 * showings): a row per item, its text from the item's content title. Listens to the model and
 * redraws as its items arrive; items not fetched yet are asked for when their row is drawn.
 */
public class ListModelItemsAdapter extends RecyclerView.Adapter<ListModelItemsAdapter.Row> implements ListChangeListener {

    public interface ItemClickListener {
        void onItemClick(int position, ListItemModel2 item);
    }

    public interface CountListener {
        void onCountChanged(int count);
    }

    private ListModel model;
    private final ItemClickListener clickListener;
    private CountListener countListener;
    private int selectedPosition = -1;
    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private final java.util.Set<Integer> requested = new java.util.HashSet<>();

    public ListModelItemsAdapter(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Shows another model; the old one is let go (not stopped: its owner stops it).
     */
    public void setModel(ListModel newModel) {
        if (model == newModel) {
            return;
        }
        if (model != null) {
            model.removeListener(this);
        }
        model = newModel;
        requested.clear();
        if (model != null) {
            model.addListener(this);
            model.start();
        }
        onListChanged();
    }

    public ListModel getModel() {
        return model;
    }

    public void release() {
        if (model != null) {
            model.removeListener(this);
            model = null;
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        ListItemModel2 item = model != null ? model.getItem(position, false) : null;
        if (item == null && model != null && requested.add(position)) {
            // Asked once per position, after the layout: a fetch may report its items at once.
            final ListModel asked = model;
            main.post(() -> {
                if (model == asked && position < getItemCount()) {
                    asked.getItem(position, true);
                }
            });
        }
        row.text.setText(describe(item));
        row.text.setSelected(position == selectedPosition);
        row.itemView.setOnClickListener(v -> {
            int at = row.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION || clickListener == null || model == null) {
                return;
            }
            ListItemModel2 clicked = model.getItem(at, false);
            if (clicked != null) {
                clickListener.onItemClick(at, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return model != null ? Math.max(model.getCount(), 0) : 0;
    }

    /**
     * The text of a row: the content's title, "" while the item is not there yet.
     */
    public static String describe(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof ContentItemModel) {
            ContentViewModel content = ((ContentItemModel) item).createContentViewModel(null);
            ProgramTitle title = content != null ? content.getTitle() : null;
            if (title != null && title.getTitle() != null) {
                return title.getTitle();
            }
        }
        String text = String.valueOf(item);
        return text == null ? "" : text;
    }

    /**
     * The model made its items anew (searched again): each row asks for its item again.
     */
    @Override
    public void onSizeChanged() {
        main.post(requested::clear);
        onListChanged();
    }

    /**
     * The model's items changed. Posted, never run at once: the model also reports items fetched
     * while a row is being bound, when the list may not be changed.
     */
    public void onListChanged() {
        main.post(this::applyChange);
    }

    private void applyChange() {
        notifyDataSetChanged();
        if (countListener != null) {
            countListener.onCountChanged(getItemCount());
        }
    }
    public static final class Row extends RecyclerView.ViewHolder {
        final TextView text;

        Row(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
