/*
 * A bottom bar for picking episodes to delete. Creating the dialog begins selection on the explore
 * model's episodes for the filter. Counts the list reports update the count text and enable Delete
 * only above zero. Delete sets committed and then commits. Any other way the dialog goes away
 * aborts the selection in onDismiss, and the dismiss callback runs last.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.explore.ExploreActionsFilter;
import com.torvatro.uimodels.model.explore.ExploreModel;

/**
 * The bar shown while the user picks episodes to delete from a show's list: it starts the
 * selection on the explore model's episodes, counts the picked items as the list reports them,
 * and deletes them (commit) or gives up (abort). It stays out of the way of the list (not
 * modal) and is told of the selection through {@link EpisodeListFragment.SelectionCallbacks}.
 */
public class MultiDeleteDialog extends ActionOverlayDialog implements EpisodeListFragment.SelectionCallbacks {

    /**
     * Told when the dialog goes away, whatever the way.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    private ExploreModel exploreModel;
    private ExploreActionsFilter filter;
    private DismissCallback dismissCallback;
    private TextView countView;
    private Button deleteButton;
    /**
     * The latest count the list reported; it is kept even before the views exist, so they show it
     * once built.
     */
    private int selectedCount;
    /**
     * True once Delete was pressed; onDismiss reads it to choose between keeping and aborting the
     * selection.
     */
    private boolean committed;

    /**
     * Model and filter live only in fields, not in arguments, so a dialog re-created by the system
     * has neither; onCreate and onDismiss check for that.
     */
    public static MultiDeleteDialog newInstance(ExploreModel exploreModel, ExploreActionsFilter filter) {
        MultiDeleteDialog dialog = new MultiDeleteDialog();
        dialog.exploreModel = exploreModel;
        dialog.filter = filter;
        return dialog;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (exploreModel == null) {
            // Re-created by the system without its model: nothing to select from.
            dismissAllowingStateLoss();
            return;
        }
        // Selection begins here, before onCreateView; counts reported before the views exist are
        // shown by the updateCount call when the view is built.
        exploreModel.getEpisodesModel(filter).getSelectionDelegate().beginSelection();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        android.util.TypedValue background = new android.util.TypedValue();
        // Only a resolved theme background is applied; otherwise the bar keeps no background
        // color.
        if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)) {
            root.setBackgroundColor(background.data);
        }

        countView = new TextView(context);
        root.addView(countView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(R.string.CANCEL);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOverlay();
            }
        });
        root.addView(cancel);

        deleteButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        deleteButton.setText(R.string.ACTION_DELETE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before commitSelection and dismissOverlay, so that onDismiss skips
                // abortSelection for a selection that was just committed.
                committed = true;
                exploreModel.getEpisodesModel(filter).getSelectionDelegate().commitSelection();
                dismissOverlay();
            }
        });
        root.addView(deleteButton);
        updateCount();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            // Not dimmed and not touch modal: touches outside the bar reach the window behind, so
            // episodes can still be picked while the bar shows.
            getDialog().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    /**
     * For example, a count of 0 shows "0" with Delete disabled, and a count of 3 shows "3" with
     * Delete enabled; the null checks cover counts arriving without views.
     */
    private void updateCount() {
        if (countView != null) {
            countView.setText(String.valueOf(selectedCount));
        }
        if (deleteButton != null) {
            deleteButton.setEnabled(selectedCount > 0);
        }
    }

    @Override
    public void onSelectionStart() {
        selectedCount = 0;
        updateCount();
    }

    @Override
    public void onSelectionCount(int count) {
        selectedCount = count;
        updateCount();
    }

    @Override
    public void onSelectionEnd() {
        // A selection end may arrive when the fragment is no longer added, such as after it was
        // dismissed; dismissing then is skipped.
        if (isAdded()) {
            dismissOverlay();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Leaving without Delete undoes the selection; a re-created dialog without a model has
        // nothing to abort.
        if (!committed && exploreModel != null) {
            exploreModel.getEpisodesModel(filter).getSelectionDelegate().abortSelection();
        }
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }
}
