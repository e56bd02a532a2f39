/*
 * Base fragment for the content screen's list sections. Subclasses supply the title and empty-text
 * resources and call setFirstModel and setSecondModel, and two ListModelItemsAdapter instances
 * show the rows. The adapters live as long as the fragment, not its view. A model set before a
 * view exists is therefore applied in onViewCreated, and the adapters are released only in
 * onDestroy. A click in either list opens the item's explore screen when the item is a content
 * item.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * Base of the content screen's list sections: a title, the rows of a list model and a text
 * shown while the list is empty; a second list below it for the combined sections.
 */
public abstract class ContentListFragmentBase extends BaseScreenFragment {

    /**
     * The method references route row clicks to onFirstItemClick and onSecondItemClick, which
     * subclasses may override.
     */
    protected final ListModelItemsAdapter firstAdapter = new ListModelItemsAdapter(this::onFirstItemClick);
    protected final ListModelItemsAdapter secondAdapter = new ListModelItemsAdapter(this::onSecondItemClick);
    protected TextView titleView;
    protected TextView emptyView;
    protected TextView secondTitleView;
    protected RecyclerView firstList;
    protected RecyclerView secondList;
    /**
     * Kept so that onViewCreated can reapply the second title when setSecondModel ran while there
     * was no view.
     */
    private int secondTitleResId;

    /** Title of the first list. */
    protected abstract int getTitleResId();

    /** Text of the empty first list. */
    protected abstract int getEmptyResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.contentListTitle);
        emptyView = view.findViewById(R.id.contentListEmpty);
        secondTitleView = view.findViewById(R.id.contentListSecondTitle);
        firstList = view.findViewById(R.id.contentList);
        secondList = view.findViewById(R.id.contentSecondList);
        titleView.setText(getTitleResId());
        emptyView.setText(getEmptyResId());
        firstList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        firstList.setAdapter(firstAdapter);
        secondList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        secondList.setAdapter(secondAdapter);
        // The listener keeps the empty text in step with the first list's row count. The direct
        // call covers rows the adapter already has, for example a model set before the view
        // existed.
        firstAdapter.setCountListener(this::showCount);
        showCount(firstAdapter.getItemCount());
        // The second section is restored only if a second model was set earlier; otherwise its
        // title and list keep the layout's own visibility.
        if (secondAdapter.getModel() != null) {
            setSecondModel(secondAdapter.getModel(), secondTitleResId);
        }
    }

    private void showCount(int count) {
        // Zero rows shows the empty text; any other count hides it.
        if (emptyView != null) {
            emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener stops count changes from reaching this view once it is gone. The
        // adapters stay for the next view.
        firstAdapter.setCountListener(null);
        firstList = null;
        secondList = null;
        secondTitleView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The adapters are released here rather than in onDestroyView because they and their
        // models outlive each view.
        firstAdapter.release();
        secondAdapter.release();
        super.onDestroy();
    }

    protected void onFirstItemClick(int position, ListItemModel2 item) {
        openContent(item);
    }

    protected void onSecondItemClick(int position, ListItemModel2 item) {
        openContent(item);
    }

    /**
     * Opens the content screen of a content item of the list.
     */
    protected void openContent(ListItemModel2 item) {
        // Items that are not content items, and clicks while the fragment has no activity, do
        // nothing.
        if (!(item instanceof ContentItemModel) || getActivity() == null) {
            return;
        }
        ContentViewModel content = ((ContentItemModel) item).createContentViewModel(null);
        // A screen opens only when the item yields a content model with an explore model;
        // otherwise the click is ignored.
        if (content != null && content.getExploreModel() != null) {
            ScreenNavigator.openExploreModel(getActivity(), content.getExploreModel(), false, false, false);
        }
    }

    /**
     * Shows the items of the list model in the first list.
     */
    protected void setFirstModel(ListModel model) {
        firstAdapter.setModel(model);
    }

    protected void setSecondModel(ListModel model, int titleResId) {
        secondAdapter.setModel(model);
        secondTitleResId = titleResId;
        // With no view, only the adapter's model and the title id are stored, and onViewCreated
        // applies them later. A null model hides both the second title and the second list.
        // setText runs either way, so titleResId must name a string resource even when model is
        // null.
        if (secondTitleView != null) {
            boolean show = model != null;
            secondTitleView.setText(titleResId);
            secondTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
            secondList.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
