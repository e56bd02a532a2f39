package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvatro.uimodels.model.todo.ToDoListFilter;

/**
 * The to-do list's filter spinner. Row i stands for ToDoListFilter value i (the labels of
 * R.array.TODO_LIST_FILTER are in the enum's order) and carries it as its tag, which the
 * fragment reads on selection. The filter in force is shared by all instances and drawn in bold
 * in the drop-down.
 */
public class ToDoFilterSpinnerAdapter extends ArrayAdapter<CharSequence> {

    private static ToDoListFilter currentFilter = ToDoListFilter.WILL_RECORD_AND_CONFLICTS;

    public ToDoFilterSpinnerAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public static void setCurrentFilter(ToDoListFilter filter) {
        currentFilter = filter == null ? ToDoListFilter.WILL_RECORD_AND_CONFLICTS : filter;
    }

    private static ToDoListFilter filterAt(int position) {
        ToDoListFilter[] filters = ToDoListFilter.values();
        return position >= 0 && position < filters.length ? filters[position] : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setTag(filterAt(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        ToDoListFilter filter = filterAt(position);
        view.setTag(filter);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, filter == currentFilter ? Typeface.BOLD : Typeface.NORMAL);
        }
        return view;
    }
}
