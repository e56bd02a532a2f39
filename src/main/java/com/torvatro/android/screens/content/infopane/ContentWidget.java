package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.widget.LinearLayout;

import com.torvatro.android.screens.content.ContentInfoBinder;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ProviderListener;

/**
 * A view that shows one content model in the info pane. The info pane fragment binds it when the
 * model is ready, asks it to get ready while a new model loads, and clears it before it binds
 * another model.
 */
public abstract class ContentWidget extends LinearLayout {

    protected final Context context;
    protected ContentViewModel contentViewModel;
    protected ContentInfoBinder contentInfoBinder;
    protected ProviderListener providerListener;
    private boolean bound;

    protected ContentWidget(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Shows the model's data.
     *
     * @param showQuickActions true when the pane was opened from browsing and may offer the quick
     *                         actions
     */
    public void bind(ContentViewModel model, ContentInfoBinder binder, boolean showQuickActions, ProviderListener providerListener) {
        if (bound) {
            unbind();
        }
        bindContent(model, binder, showQuickActions, providerListener);
        bound = true;
    }

    /**
     * A new model is loading: the old data goes away.
     */
    public void prepareForModel() {
        clear();
    }

    /**
     * Drops the bound model and hides the widget until the next bind.
     */
    public void clear() {
        if (bound) {
            unbind();
            bound = false;
        }
        hide();
    }

    public boolean isBound() {
        return bound;
    }

    abstract void hide();

    abstract void bindContent(ContentViewModel contentViewModel, ContentInfoBinder contentInfoBinder, boolean showQuickActions, ProviderListener providerListener);

    /**
     * Releases what the last bind registered.
     */
    public abstract void unbind();
}
