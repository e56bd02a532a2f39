/*
 * Shows a read-only summary of a OnePass or wishlist subscription: title, action icon, series
 * info, source logo, one table row per subscription option and a will-record/conflict status line.
 * bindContent stores the view model and binder and fills the header views. It then calls
 * populateFromPreviewModel, which asks the view model for a SubscriptionPreviewModel and writes
 * each value through setOptionText, setRowText or setTextOrHideRow. Those helpers pair a value
 * view with its TableRow, found through rowFor for option types, and show the row only when the
 * text is non-empty. setIsWishList only has an effect if it is called before bindContent, which is
 * where the flag is read.
 */
package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.content.ContentInfoBinder;
import com.torvatro.android.utils.ErrorUtils;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.UiMessageType;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;
import com.torvatro.uimodels.model.contentmodel.ProviderListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.SubscriptionPreviewModel;
import com.torvatro.uimodels.model.option.OptionLabel;
import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionType;
import com.torvatro.uimodels.model.option.OptionValue;
import com.torvatro.uimodels.model.wishlist.WishlistPreviewModel;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.OptionFormatter;

/**
 * OnePass info pane.
 */
public class SeasonPassInfoPane extends InfoPaneBase {

    /**
     * Rows are shown or hidden as whole units. The value views further down are the text cells
     * inside them, and every reference is assigned once in bindViews.
     */
    private TableRow startFromRow;

    private TableRow rentOrBuyRow;

    private TableRow includeRow;

    private TableRow getInHdRow;

    private TableRow getInHdWishlistRow;

    private TableRow keepAtMostRow;

    private TableRow keepUntilRow;

    private TableRow recordRow;

    private TableRow startStopRow;

    private TableRow keywordRow;

    private TableRow titleKeywordRow;

    private TableRow actorsRow;

    private TableRow directorRow;

    private TableRow categoryRow;

    private TivoTextView startFromValue;

    private TivoTextView rentOrBuyValue;

    private TivoTextView getInHdValue;

    private TivoTextView includeValue;

    private TivoTextView getInHdWishlistValue;

    private TivoTextView keepAtMostValue;

    private TivoTextView keepUntilValue;

    private TivoTextView recordValue;

    private TivoTextView keywordValue;

    private TivoTextView titleKeywordValue;

    private TivoTextView actorsValue;

    private TivoTextView directorValue;

    private TivoTextView categoryValue;

    private TivoTextView startStopValue;

    private TivoTextView onePassRecordingStatus; // One pass recording status. This textView will be "X will record, Y conflicts" .

    private TivoMultiLineFadeSuffixTextView titleView;

    private TivoTextView seriesInfoView;

    private ActionIconWidget actionIcon;

    private SourceLogoWidget sourceLogo;

    /**
     * Read only in bindContent. When true, the series info view is hidden instead of bound. It
     * stays false unless setIsWishList is called.
     */
    private boolean wishList = false;

    /**
     * The layout is inflated and every view field assigned here, before any bind call can reach
     * them.
     */
    public SeasonPassInfoPane(Context context) {
        super(context);
        bindViews();
    }

    /**
     * We are getting input as
     * {@link com.torvatro.uimodels.model.option.OptionListType}
     * and return respective table view
     */
    private TableRow rowFor(OptionListType optionListType) {
        TableRow row;
        // Both START_FROM_* types share startFromRow and both START/STOP_RECORDING types share
        // startStopRow, so a write for either type of a pair shows or hides the same row. The
        // keyword, title keyword, actor, director and category rows have no option type here and
        // are reached only through setTextOrHideRow.
        switch (optionListType) {
            case START_FROM_SEASON:
            case START_FROM_YEAR:
                row = startFromRow;
                break;
            case RECORD_TYPE:
                row = recordRow;
                break;
            case KEEP_AT_MOST:
                row = keepAtMostRow;
                break;
            case KEEP_UNTIL:
                row = keepUntilRow;
                break;
            case COST:
                row = rentOrBuyRow;
                break;
            case GET_IN_HD_ONEPASS:
                row = getInHdRow;
                break;
            case GET_IN_HD_WISHLIST:
                row = getInHdWishlistRow;
                break;
            case INCLUDE:
                row = includeRow;
                break;
            case START_RECORDING:
            case STOP_RECORDING:
                row = startStopRow;
                break;
            default:
                row = null;
                // Unmapped types return null after the report. setRowText then skips the
                // visibility change but still sets non-empty text on the view.
                ErrorUtils.reportError("The textView for the OptionListType wasn't found " + optionListType);
                break;
        }
        return row;
    }

    private void bindViews() {
        // Inflating with this pane as the root attaches the layout's views directly under it,
        // which is why findViewById on this pane resolves them.
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.season_pass_info_pane_widget, this);

        titleView = (TivoMultiLineFadeSuffixTextView) findViewById(R.id.contentTitle);
        seriesInfoView = (TivoTextView) findViewById(R.id.seriesInfo);
        actionIcon = (ActionIconWidget) findViewById(R.id.actionIconWidget);
        sourceLogo = (SourceLogoWidget) findViewById(R.id.sourceLogoWidget);

        startFromValue = (TivoTextView) findViewById(R.id.startFromValue);
        rentOrBuyValue = (TivoTextView) findViewById(R.id.rentOrBuyValue);
        getInHdValue = (TivoTextView) findViewById(R.id.getInHdValue);
        includeValue = (TivoTextView) findViewById(R.id.includeValue);
        getInHdWishlistValue = (TivoTextView) findViewById(R.id.getInHdWishlistValue);
        keepAtMostValue = (TivoTextView) findViewById(R.id.keepAtMostValue);
        keepUntilValue = (TivoTextView) findViewById(R.id.keepUntilValue);
        recordValue = (TivoTextView) findViewById(R.id.recordValue);
        keywordValue = (TivoTextView) findViewById(R.id.keywordValue);
        titleKeywordValue = (TivoTextView) findViewById(R.id.titleKeywordValue);
        actorsValue = (TivoTextView) findViewById(R.id.actorsValue);
        directorValue = (TivoTextView) findViewById(R.id.directorValue);
        categoryValue = (TivoTextView) findViewById(R.id.categoryValue);
        startStopValue = (TivoTextView) findViewById(R.id.startStopValue);
        onePassRecordingStatus = (TivoTextView) findViewById(R.id.onePassRecordingStatusTextView);

        startFromRow = (TableRow) findViewById(R.id.startFromRow);
        rentOrBuyRow = (TableRow) findViewById(R.id.rentOrBuyRow);
        includeRow = (TableRow) findViewById(R.id.includeRow);
        getInHdRow = (TableRow) findViewById(R.id.getInHdRow);
        getInHdWishlistRow = (TableRow) findViewById(R.id.getInHdWishlistRow);
        keepAtMostRow = (TableRow) findViewById(R.id.keepAtMostRow);
        keepUntilRow = (TableRow) findViewById(R.id.keepUntilRow);
        recordRow = (TableRow) findViewById(R.id.recordRow);
        keywordRow = (TableRow) findViewById(R.id.keywordRow);
        titleKeywordRow = (TableRow) findViewById(R.id.titleKeywordRow);
        actorsRow = (TableRow) findViewById(R.id.actorsRow);
        directorRow = (TableRow) findViewById(R.id.directorRow);
        categoryRow = (TableRow) findViewById(R.id.categoryRow);
        startStopRow = (TableRow) findViewById(R.id.startStopRow);
    }

    /**
     * Rebuilds the option rows from a fresh preview model on each bind. The pane is made visible
     * even when the model is null, and in that case no row or status view is changed. Start-from
     * and cost are written before the streaming-only check, so those two rows still follow their
     * values when every other row is hidden.
     */
    private void populateFromPreviewModel() {
        setVisibility(VISIBLE);
        SubscriptionPreviewModel previewModel = contentViewModel.createSubscriptionPreviewModel();
        if (previewModel != null) {
            onePassRecordingStatus.setVisibility(GONE);
            // START_FROM_YEAR is used when present. Otherwise the season option is used, and if
            // that is also null, the shared startFromRow is hidden.
            if (previewModel.getOptionByOptionListType(OptionListType.START_FROM_YEAR) != null) {
                setOptionText(startFromValue, OptionListType.START_FROM_YEAR, previewModel.getOptionByOptionListType(OptionListType.START_FROM_YEAR));
            } else {
                setOptionText(startFromValue, OptionListType.START_FROM_SEASON, previewModel.getOptionByOptionListType(OptionListType.START_FROM_SEASON));
            }
            setOptionText(rentOrBuyValue, OptionListType.COST, previewModel.getOptionByOptionListType(OptionListType.COST));
            OptionValue includeOptionValue = previewModel.getOptionByOptionListType(OptionListType.INCLUDE);

            // Only a LABLE_VALUE option whose label is INCLUDE_STREAMING_ONLY takes this early
            // return. The status view stays hidden because it was set GONE just above.
            if (includeOptionValue != null && includeOptionValue.getOptionType() == OptionType.LABLE_VALUE
                    && includeOptionValue.getLabelValue() == OptionLabel.INCLUDE_STREAMING_ONLY) {
                // if streaming only, hide all the other rows.
                includeRow.setVisibility(GONE);
                getInHdRow.setVisibility(GONE);
                getInHdWishlistRow.setVisibility(GONE);
                keepAtMostRow.setVisibility(GONE);
                keepUntilRow.setVisibility(GONE);
                recordRow.setVisibility(GONE);
                keywordRow.setVisibility(GONE);
                titleKeywordRow.setVisibility(GONE);
                actorsRow.setVisibility(GONE);
                directorRow.setVisibility(GONE);
                categoryRow.setVisibility(GONE);
                startStopRow.setVisibility(GONE);
                return;
            }

            setOptionText(includeValue, OptionListType.INCLUDE, previewModel.getOptionByOptionListType(OptionListType.INCLUDE));
            setOptionText(getInHdValue, OptionListType.GET_IN_HD_ONEPASS, previewModel.getOptionByOptionListType(OptionListType.GET_IN_HD_ONEPASS));
            setOptionText(getInHdWishlistValue, OptionListType.GET_IN_HD_WISHLIST, previewModel.getOptionByOptionListType(OptionListType.GET_IN_HD_WISHLIST));
            setOptionText(keepAtMostValue, OptionListType.KEEP_AT_MOST, previewModel.getOptionByOptionListType(OptionListType.KEEP_AT_MOST));
            setOptionText(keepUntilValue, OptionListType.KEEP_UNTIL, previewModel.getOptionByOptionListType(OptionListType.KEEP_UNTIL));
            setOptionText(recordValue, OptionListType.RECORD_TYPE, previewModel.getOptionByOptionListType(OptionListType.RECORD_TYPE));

            // These five rows are written only for wishlist previews. For any other model they
            // keep whatever visibility they already had.
            if (previewModel instanceof WishlistPreviewModel) {
                setTextOrHideRow(keywordValue, keywordRow, ((WishlistPreviewModel) previewModel).getWishlistKeywoardsAsString());
                setTextOrHideRow(titleKeywordValue, titleKeywordRow, ((WishlistPreviewModel) previewModel).getWishlistTitleKeywoardsAsString());
                setTextOrHideRow(actorsValue, actorsRow, ((WishlistPreviewModel) previewModel).getWishlistActorsAsString());
                setTextOrHideRow(directorValue, directorRow, ((WishlistPreviewModel) previewModel).getWishlistDirectorsAsString());
                setTextOrHideRow(categoryValue, categoryRow, ((WishlistPreviewModel) previewModel).getWishlistCategoriesAsString());
            }
            // The combined start/stop text is built only when both options exist. If either is
            // missing, startStopRow is not touched. The same two formatted strings feed both the
            // visible format and the spoken format.
            if (previewModel.getOptionByOptionListType(OptionListType.START_RECORDING) != null &&
                    previewModel.getOptionByOptionListType(OptionListType.STOP_RECORDING) != null) {
                String start = OptionFormatter.format(getContext(), OptionListType.START_RECORDING,
                        previewModel.getOptionByOptionListType(OptionListType.START_RECORDING));
                String stop = OptionFormatter.format(getContext(), OptionListType.STOP_RECORDING,
                        previewModel.getOptionByOptionListType(OptionListType.STOP_RECORDING));
                String startStopValueText = String.format(getResources().getString(R.string.MANAGE_ONEPASS_CDW_START_STOP_VALUE_FORMAT), start, stop);
                String startStopAccessText = String.format(getResources().getString
                        (R.string.ACCESSIBILITY_MANAGE_ONEPASS_CDW_START_STOP_VALUE_FORMAT), start, stop);
                // START_RECORDING is passed only so that rowFor picks startStopRow.
                setRowText(startStopValue, OptionListType.START_RECORDING, startStopValueText);
                startStopValue.setContentDescription(startStopAccessText);
            }
            // if no device is selected or it is not a TiVo device, the will-record and conflict counts are not shown.
            if (!(AppContext.hasCurrentDevice()) || AppContext.get().getUiMessageType() == UiMessageType.NON_TIVO) {
                return;
            }
            // The counts are read only after the device check, so without a current TiVo device
            // the status line stays hidden. For example, a will-record count of -1 and a conflict
            // count of 2 are shown as 0 and 2.
            int willRecordCount = previewModel.getOptionByOptionListType(OptionListType.WILL_RECORD_COUNT).getIntValue();
            int conflictCount = previewModel.getOptionByOptionListType(OptionListType.CONFLICT_COUNT).getIntValue();
            // negative counts are shown as 0.
            willRecordCount = (willRecordCount < 0) ? 0 : willRecordCount;
            conflictCount = (conflictCount < 0) ? 0 : conflictCount;
            String onePassRecordingStatusText = String.format(getResources().getString(R.string.MANAGE_ONEPASS_CDW_STATUS_FORMAT),
                    willRecordCount, conflictCount);
            String accessibilityOnePassCdwStatusText = String.format(getResources().getString
                    (R.string.ACCESSIBILITY_MANAGE_ONEPASS_CDW_STATUS_FORMAT), willRecordCount, conflictCount);
            onePassRecordingStatus.setText(onePassRecordingStatusText);
            onePassRecordingStatus.setContentDescription(accessibilityOnePassCdwStatusText);
            // The status view is hidden at the start of each populate with a preview model and shown again only here.
            onePassRecordingStatus.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the row and sets the value when the string is non-empty. For null or empty input the
     * row is hidden and the view's previous text is left in place. A null row means only the text
     * is set.
     */
    private void setTextOrHideRow(TivoTextView tivoTextView, TableRow tableRow, String value) {
        if (!TextUtils.isEmpty(value)) {
            tivoTextView.setText(value);
            if (tableRow != null) {
                tableRow.setVisibility(VISIBLE);
            }
        } else {
            if (tableRow != null) {
                tableRow.setVisibility(GONE);
            }
        }
    }

    /**
     * A null option becomes empty text, so setRowText hides the matching row. OptionFormatter is
     * called only for non-null values.
     */
    private void setOptionText(TivoTextView tivoTextView, OptionListType type, OptionValue value) {
        if (value != null) {
            String text = OptionFormatter.format(getContext(), type, value);
            setRowText(tivoTextView, type, text);
        } else {
            setRowText(tivoTextView, type, "");
        }
    }

    /**
     * Follows the same show/hide rule as setTextOrHideRow, but the row comes from the option type.
     * The text view and the type passed in must therefore belong to the same row.
     */
    private void setRowText(TivoTextView tivoTextView, OptionListType optionListType, String text) {
        // Get the row related to the text value.
        TableRow row = rowFor(optionListType);
        // If we have the row and the text isn't null or empty then set the row to visible and the text for the value.
        if (!TextUtils.isEmpty(text)) {
            tivoTextView.setText(text);
            if (row != null) {
                row.setVisibility(VISIBLE);
            }
        } else {
            // If the text isn't set hide the row.
            if (row != null) {
                row.setVisibility(GONE);
            }
        }
    }

    @Override
    void hide() {
        setVisibility(GONE);
    }

    /**
     * Reads getLayoutParams at the end to set margins, so it relies on the pane already having
     * layout parameters from its parent.
     */
    @Override
    void bindContent(final ContentViewModel contentViewModel, ContentInfoBinder contentInfoBinder, boolean showQuickActions, final ProviderListener providerListener) {

        // These are stored first because populateFromPreviewModel reads contentViewModel from the
        // field, not from the parameter.
        this.providerListener = providerListener;
        this.contentViewModel = contentViewModel;
        this.contentInfoBinder = contentInfoBinder;

        // Obscured adult content always gets the placeholder title. Otherwise the title is set
        // only when both the title object and its string are non-null; if not, the view keeps its
        // previous text.
        if (!contentViewModel.shouldObscureAdultContent()) {
            if (contentViewModel.getTitle() != null  && contentViewModel.getTitle().getTitle() != null) {
                titleView.setText(contentViewModel.getTitle().getTitle());
            }
        } else {

            titleView.setText(getContext().getString(R.string.CONTENT_OBSCURED_TITLE));
        }

        // TEAM content hides both the action icon and the series info. For other types, series
        // info is bound only when the pane is not a wishlist.
        if (contentViewModel.getContentViewModelType() == ContentViewModelType.TEAM) {
            actionIcon.setVisibility(GONE);
            seriesInfoView.setVisibility(GONE);
        } else {
            this.contentInfoBinder.bindActionIcon(actionIcon, false, true, this.providerListener);
            if (!this.wishList) {
                this.contentInfoBinder.bindSeriesInfo(seriesInfoView, null);
            } else {
                seriesInfoView.setVisibility(GONE);
            }
        }
        this.contentInfoBinder.bindSourceLogo(sourceLogo, false);
        populateFromPreviewModel();

        LayoutParams p = (LayoutParams) getLayoutParams();
        // The top margin is a percentage of screen height: 50% on tablets, 40% otherwise. For a
        // 2000 px tall phone screen that gives 2000 * 40 / 100 = 800 px. Multiplying before
        // dividing keeps integer precision.
        int totalMargin = AndroidDeviceUtils.isTablet(this.getContext()) ? 50 : 40;
        p.setMargins(AndroidDeviceUtils.getDimenPixels(this.context, R.dimen.season_info_pane_side_margin),
                (AndroidDeviceUtils.getScreenHeight(this.getContext()) * totalMargin) / 100,
                0,
                AndroidDeviceUtils.getDimenPixels(this.context, R.dimen.season_info_pane_bottom_margin));
        setLayoutParams(p);
    }

    @Override
    public void unbind() {
    }

    /**
     * Marks whether this info pane shows a wishlist.
     */
    public void setIsWishList(boolean wishList) {
        this.wishList = wishList;
    }
}
