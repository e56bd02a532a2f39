/*
 * Lays out the default info pane from a layout resource and fills it through a ContentInfoBinder
 * when ContentWidget.bind calls bindContent. The binder fills the title, series, airing and
 * source-logo views and the action row. The pane then inspects the row's first entry to decide
 * whether its play icon is shown, and forwards play taps to that entry. unbind drops the bound
 * model, binder and listener, and an optional height cap limits how tall the pane measures.
 */
package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.content.ContentInfoBinder;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;
import com.torvatro.uimodels.model.contentmodel.ProviderListener;

/**
 * The default info pane: title, series info, airing time and channel, play icon, action icons
 * and source logo of one content.
 */
public class InfoPaneWidget extends InfoPaneBase {

    private final TivoMultiLineFadeSuffixTextView titleView;
    private final TivoTextView seriesInfoView;
    private final TivoTextView airingInfoView;
    private final LinearLayout airingInfoLayout;
    private final ImageView playIcon;
    private final ActionIconWidget actionIcon;
    private final SourceLogoWidget sourceLogo;
    /**
     * Height cap in pixels; a value of zero or below means no cap.
     */
    private int maxHeight = -1;

    public InfoPaneWidget(Context context) {
        super(context);
        inflate(context, R.layout.info_pane_widget, this);
        titleView = findViewById(R.id.contentTitle);
        seriesInfoView = findViewById(R.id.seriesInfo);
        airingInfoView = findViewById(R.id.airingInfo);
        airingInfoLayout = findViewById(R.id.airingInfoLayout);
        playIcon = findViewById(R.id.infoPanePlayIcon);
        actionIcon = findViewById(R.id.actionIconWidget);
        sourceLogo = findViewById(R.id.sourceLogoWidget);
    }

    /**
     * @return whether deleted recordings may be recovered or deleted for good from this pane
     */
    protected boolean allowRecovery(boolean showQuickActions) {
        // The default pane never allows recovery; ManageInfoPane overrides this to return the
        // browse flag.
        return false;
    }

    @Override
    void bindContent(ContentViewModel contentViewModel, ContentInfoBinder contentInfoBinder, boolean showQuickActions, ProviderListener providerListener) {
        this.contentViewModel = contentViewModel;
        this.contentInfoBinder = contentInfoBinder;
        this.providerListener = providerListener;
        // Made visible here because clear() hides the widget through hide() before the next bind.
        setVisibility(VISIBLE);

        contentInfoBinder.bindTitle(titleView);
        contentInfoBinder.bindSeriesInfo(seriesInfoView, null);
        contentInfoBinder.bindAiringInfo(airingInfoView, airingInfoLayout);
        contentInfoBinder.bindSourceLogo(sourceLogo, false);
        // Team content gets no action row, so the check below finds no entry and the play icon
        // stays hidden too.
        if (contentViewModel.getContentViewModelType() == ContentViewModelType.TEAM) {
            actionIcon.setVisibility(GONE);
        } else {
            contentInfoBinder.bindActionIcon(actionIcon, allowRecovery(showQuickActions), false, providerListener);
        }
        // The play icon starts the first action of the row, the watch action when there is one.
        final View firstAction = actionIcon.getVisibility() == VISIBLE && actionIcon.getChildCount() > 0 ? actionIcon.getChildAt(0) : null;
        if (firstAction instanceof ActionIconView
                && ((ActionIconView) firstAction).getActionType() == com.torvatro.uimodels.model.contentmodel.ActionType.WATCH_PREVIEW) {
            playIcon.setVisibility(VISIBLE);
            // The tap is forwarded with performClick, so the play icon runs the same handler as
            // the watch entry in the row.
            playIcon.setOnClickListener(v -> firstAction.performClick());
        } else {
            playIcon.setVisibility(GONE);
            // Cleared so a previous binding's watch entry can no longer be triggered from the play
            // icon.
            playIcon.setOnClickListener(null);
        }
    }

    @Override
    void hide() {
        setVisibility(GONE);
    }

    @Override
    public void unbind() {
        // Releasing the forwarding listener drops the reference to the old row entry; visibility
        // is left to hide().
        playIcon.setOnClickListener(null);
        contentViewModel = null;
        contentInfoBinder = null;
        providerListener = null;
    }

    public View getPlayIconView() {
        return playIcon;
    }

    public View getTitleView() {
        return titleView;
    }

    /**
     * Caps the pane's height; taller content scrolls out of the pane's bottom.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Requests a new layout so the new cap applies at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's height spec with AT_MOST the cap: with a 600 px cap and a
            // parent offering exactly 900 px, the pane measures at most 600 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
