/*
 * Builds a to-do row in code: a check box before a title that fills the rest of the width. bind
 * sets both from the item each time a row is shown, so a recycled row keeps nothing from its last
 * item. setDeleteChecked and isDeleteChecked touch only the box, and the next bind resets it from
 * the model.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.todo.ToDoListItem;
import com.torvatro.uimodels.model.todo.ToDoListItemModel;
import com.torvatro.uimodels.model.todo.ToDoListItemType;

/**
 * A row of the to-do list: the recording's title, or a date header; in selection mode a check
 * box marks the rows to delete.
 */
public class ToDoListItemView extends LinearLayout {

    private final TivoTextView titleView;
    private final CheckBox deleteCheck;

    public ToDoListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twelve density-independent pixels turned into pixels for all four sides, e.g. 24 at
        // density 2.0.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        deleteCheck = new CheckBox(context);
        // The box only shows state and takes no taps or focus, so those go to the row itself.
        deleteCheck.setClickable(false);
        deleteCheck.setFocusable(false);
        addView(deleteCheck, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TivoTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the item; null while it is being fetched.
     */
    public void bind(ToDoListItem item, String title) {
        titleView.setText(title == null ? "" : title);
        ToDoListItemModel model = item != null && item.getListItemType() == ToDoListItemType.TODO_ITEM ? item.getToDoListItemModel() : null;
        boolean selecting = model != null && model.inSelectionMode();
        deleteCheck.setVisibility(selecting ? VISIBLE : GONE);
        deleteCheck.setChecked(selecting && model.isSelected());
        setEnabled(item != null);
    }

    public void setDeleteChecked(boolean checked) {
        deleteCheck.setChecked(checked);
    }

    public boolean isDeleteChecked() {
        return deleteCheck.isChecked();
    }
}
