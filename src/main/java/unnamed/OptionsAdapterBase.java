package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of one recording option (e.g. "Keep at most": 1, 2, 5 episodes...) for the spinner
 * of its row in the options overlay.
 */
public class OptionsAdapterBase extends BaseAdapter implements SpinnerAdapter {

    /**
     * One option of an option set: its name, its choices and the chosen one.
     */
    public interface OptionList {
        String getLabel();

        List<String> getChoices();

        int getCurrentIndex();

        void setCurrentIndex(int index);
    }

    /**
     * An option model that offers its option lists to the overlay.
     */
    public interface OptionListSource {
        List<OptionList> getOptionLists();
    }

    private final Context context;
    private final OptionList optionList;

    public OptionsAdapterBase(Context context, OptionList optionList) {
        this.context = context;
        this.optionList = optionList;
    }

    public OptionList getOptionList() {
        return optionList;
    }

    @Override
    public int getCount() {
        return optionList.getChoices().size();
    }

    @Override
    public String getItem(int position) {
        return optionList.getChoices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View text(int layout, int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view).setText(getItem(position));
        return view;
    }
}
