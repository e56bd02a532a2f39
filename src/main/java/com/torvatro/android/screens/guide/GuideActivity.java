/*
 * Runs the guide screen, which shows a channel list, a schedule list and, on devices other than
 * phones, an info pane. Resource flags in onCreate choose a single-, dual- or triple-pane layout.
 * onCreate builds a guide list model and registers the activity for its filter, time and streaming
 * callbacks; the filter and time callbacks move their view work onto the UI thread with
 * runOnUiThread. The arrow buttons, swipe gestures and a date picker all change the guide time
 * through that model, and guideCalendar holds the latest guide time in UTC for those controls. On
 * single-pane layouts, moving between panes uses hide/show fragment transactions on the back
 * stack, and every back-stack change runs updateVisibility again. onResume rebuilds the channel
 * search controller and, using flags set in onCreate and onActivityResult, decides whether to
 * resume the guide and refresh the panes.
 */
package com.torvatro.android.screens.guide;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.StreamingSessionFlowDelegate;
import com.torvatro.android.screens.StreamingSetupHandler;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.GestureInterceptingLinearLayout;
import com.torvatro.android.widget.HorizontalScrollPicker;
import com.torvatro.android.widget.ScrollPickerListener;
import com.torvatro.android.widget.SwipeGestureListener;
import com.torvatro.android.widget.TivoSearchView;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.TivoDateUtils;
import com.torvatro.util.UserLocaleSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.ActionOverlayDialog;
import unnamed.ChannelFilterListener;
import unnamed.ChannelFilterSource;
import unnamed.ChannelSearchModel;
import unnamed.ChannelScheduleModel;
import unnamed.GreatNewsDialog;
import unnamed.GuideChannelSelection;
import unnamed.GuideListModel;
import unnamed.GuideOfferModel;
import unnamed.NdvrTooltipDialog;
import unnamed.TimeChangeListener;

/**
 * Registered as the listener for touch interception, offer selection, back-stack changes, guide
 * time changes, filter-model changes, date picks and action-overlay events, so the fragments, the
 * guide model and the dialogs all report back to this one object.
 */
public class GuideActivity extends AbstractNavigationActivity implements GestureInterceptingLinearLayout.OnTouchInterceptListener, OfferSelectionListener, FragmentManager.OnBackStackChangedListener, TimeChangeListener, ChannelFilterListener, DatePickerDialog.OnDateSetListener, ActionOverlayDialog.ActionOverlayListener {

    /**
     * Read from resource booleans in onCreate. When both are false the layout is single-pane, and
     * onCreate starts the schedule and info pane hidden.
     */
    protected boolean dualPane;
    protected boolean triplePane;
    private HorizontalScrollPicker timeSlotPicker;
    /**
     * Always uses the UTC zone. onTimeChanged keeps it in step with the model, and the date
     * picker, onDateSet and the picker-text refresh all read its fields.
     */
    private Calendar guideCalendar;
    /**
     * Stays null until setDateRange runs, so until then a tap on the date label does nothing.
     */
    private DatePickerDialog datePickerDialog;
    private Spinner channelFilterSpinner;
    private GuideListModel guideModel;
    private ChannelFilterSource filterModel;
    private ChannelSearchModel channelSearchModel;
    private ChannelSearchController channelSearchController;
    private GestureDetector gestureDetector;
    private ChannelFilterAdapter filterAdapter;
    /**
     * Set to true at the end of onCreate, so the onResume that directly follows creation neither
     * resumes the guide nor refreshes the panes.
     */
    private boolean skipNextResume = false;
    /**
     * Set in onActivityResult, which runs before the following onResume. That onResume passes it
     * to resumeGuide and then clears it.
     */
    private boolean returningFromPlayer = false;
    /**
     * Turned on in onUserInteraction. Nothing in this class turns it off, so filter-spinner
     * selections are ignored only until the user first touches the screen.
     */
    private boolean userInteracted = false;

    private StreamingSessionFlowDelegate streamingHelper;

    private LinearLayout searchWidgetView;

    private TivoSearchView channelSearchView;

    ChannelListFragment channelListFragment;

    ScheduleListFragment scheduleListFragment;

    /**
     * Assigned only when the device is not a phone, so on phones it stays null and every use of it
     * checks for null first.
     */
    InfoPaneFragment infoPaneFragment;

    LinearLayout guideSeparator;

    private SwipeGestureListener swipeListener;

    /**
     * Separator visibility is tied to isHidden() only on single-pane layouts. The time picker and the
     * search widget follow the same check on every layout.
     */
    private void updateVisibility() {
        if (!dualPane && !triplePane) {
            guideSeparator.setVisibility(channelListFragment.isHidden() ? View.GONE : View.VISIBLE);
        }
        timeSlotPicker.setVisibility(channelListFragment.isHidden() ? View.GONE : View.VISIBLE);
        searchWidgetView.setVisibility(channelListFragment.isHidden() ? View.GONE : View.VISIBLE);
    }

    private DatePickerDialog createDatePickerDialog(final long timeInMillis) {
        // A UTC calendar makes the picker's starting year, month and day the UTC fields of the
        // given instant, which matches the zone that guideCalendar uses.
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(timeInMillis);
        // The activity is passed as the OnDateSetListener, so a confirmed pick comes back to
        // onDateSet.
        return new DatePickerDialog(this, R.style.DialogTheme, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private ChannelFilterAdapter createFilterAdapter(ChannelFilterSource filterModel, int selectedViewResId) {
        List<ChannelFilterItem> filtersList = new ArrayList<>();
        // A null model produces an adapter with no entries. Otherwise there is one item per index
        // from 0 to getCount() - 1, in the model's order.
        if (filterModel != null) {
            for (int i = 0; i < filterModel.getCount(); i++) {
                filtersList.add(new ChannelFilterItem(filterModel.getChannelFilterType(i)));
            }
        }
        return new ChannelFilterAdapter(this, selectedViewResId, R.layout.spinner_item_with_image, R.id.spinnerText, filtersList);
    }
    
    private void refreshOnDateTimeChange() {
        // Only the panes that pass isVisible() are refreshed, so hidden single-pane fragments do
        // no work here.
        if (channelListFragment.isVisible()) {
            channelListFragment.refreshAdapter();
        }
        if (scheduleListFragment.isVisible()) {
            scheduleListFragment.refreshDisplay();
        }
        if (infoPaneFragment != null && infoPaneFragment.isVisible()) {
            infoPaneFragment.onTimeUpdate();
        }
        // The picker text is rebuilt from guideCalendar so that a changed date/time format shows
        // at once, without waiting for the next onTimeChanged.
        timeSlotPicker.setText(TivoDateUtils.formatForDisplay(TivoDateUtils.formatDate(TivoDateUtils.DateTimeFormat.EEE_MM_DD_TIME, guideCalendar.getTimeInMillis())));
    }

    private void refreshOnLocaleChange() {
        // The schedule reloads only when the channel list fails isVisible() or there is no guide model.
        // The info pane refreshes whenever it passes isVisible().
        if (!channelListFragment.isVisible() || guideModel == null) {
            if (scheduleListFragment.isVisible()) {
                scheduleListFragment.refreshDisplay();
            }
        }
        if (infoPaneFragment != null && infoPaneFragment.isVisible()) {
            infoPaneFragment.refresh();
        }
        timeSlotPicker.setText(TivoDateUtils.formatForDisplay(TivoDateUtils.formatDate(TivoDateUtils.DateTimeFormat.EEE_MM_DD_TIME, guideCalendar.getTimeInMillis())));
    }

    private void initGestureDetector() {
        // The detector and its listener are each created once. The two callbacks are attached
        // again on every call, which makes repeat calls harmless.
        if (gestureDetector == null) {
            if (swipeListener == null) {
                swipeListener = new SwipeGestureListener(true);
            }
            gestureDetector = new GestureDetector(this, swipeListener);
        }
        // A swipe maps to the previous time slot through this callback and to the next one through
        // the one below.
        swipeListener.setPreviousCallback(previousDateListener);
        swipeListener.setNextCallback(nextDateListener);
    }

    /**
     * On the isVisible() branch the content is set in place. Single-pane layouts, or a null channel, stop
     * there. Otherwise the schedule model's selection resets to 0 unless the cast toast is
     * showing.
     */
    private void showContent(final GuideOfferModel offer, final GuideChannelSelection channel, final boolean isCastToastShowing) {
        if (infoPaneFragment != null && infoPaneFragment.isVisible()) {
            infoPaneFragment.setModel(offer.createContentViewModel(), false, false, false, null);
            if (channel == null || !(dualPane || triplePane)) {
                return;
            }
            // Reached only on dual- or triple-pane layouts with a channel. The channel builds its
            // schedule model with the schedule fragment passed in, and that model is then handed
            // to the same fragment.
            ChannelScheduleModel schedulesModel = channel.getGuideScheduleListModel(scheduleListFragment);
            if (!isCastToastShowing) {
                schedulesModel.setSelectedIndex(0);
            }
            scheduleListFragment.setScheduleModel(schedulesModel);
        } else {
            // This branch runs when the info pane is absent or hidden. The list that gets hidden
            // depends on the channel: with a channel the channel list is hidden, and without one
            // (a pick made from the schedule) the schedule list is hidden.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.slide_in_right, 0);
            if (channel != null) {
                transaction.hide(channelListFragment);
            } else {
                transaction.hide(scheduleListFragment);
            }
            if (infoPaneFragment != null) {
                // The placeholder is shown before the pane becomes visible, so old details are not
                // displayed before setModel supplies the new offer.
                infoPaneFragment.showPlaceholder();
                transaction.show(infoPaneFragment);
            }
            // The back-stack entry lets Back undo the hide/show. onBackStackChanged then brings
            // the picker, separator and search widget back.
            transaction.addToBackStack("showContent");
            transaction.commit();
            if (infoPaneFragment != null) {
                infoPaneFragment.setModel(offer.createContentViewModel(), false, false, false, null);
            }
        }
    }

    private void showTooltipIfNeeded() {
        // All five conditions must hold: standalone mode, a current device that supports IP linear
        // streaming, the decoration flag, and the tooltip not yet shown.
        if (AndroidDeviceUtils.getDeviceMode() == AndroidDeviceUtils.DeviceMode.STANDALONE_MODE
                && AppModels.getCore().getDeviceManager().hasCurrentDevice()
                && AppModels.getCore().getDeviceManager().getCurrentDevice().supportsIpLinearStreaming()
                && getResources().getBoolean(R.bool.STREAMING_INDICATOR_DECORATION_ENABLED)
                && !AppModels.getSharedPreferences().getBool("StreamingChannelsFilterTooltipShown", false)) {
            GreatNewsDialog.create(2131231504,
                    getResources().getString(R.string.GREAT_NEWS_POPUP_TITLE),
                    getResources().getString(R.string.GREAT_NEWS_POPUP_TEXT)).showDialog(
                    this, getSupportFragmentManager(), "streamingChannelsTooltipsDialogTag");

            // The flag is saved right after the dialog is shown, so later calls skip this branch
            // and go on to the later ones.
            AppModels.getSharedPreferences().getEditor().putBool("StreamingChannelsFilterTooltipShown", true).commit();
        } else if (AppModels.getChromeCastInfoModel().isChromeCastEnabled()
                && !AppModels.getSharedPreferences().getBool("CastTooltipShown", false)
                && AppModels.getSharedPreferences().getBool("CastDeviceDiscovered", false)) {
            showCastTooltip();

            // NDVR popup
        } else if (AppModels.getCore().getDeviceManager().hasCurrentDevice()
                && AppModels.getCore().getDeviceManager().getCurrentDevice().hasCloudScheduler()
                && !AppModels.getSharedPreferences().getBool("NDVRTooltipsShown", false)) {

            NdvrTooltipDialog.create(2131231502,
                    getResources().getString(R.string.GLOBAL_TOOLTIP_NDVR_TITLE),
                    getResources().getString(R.string.GLOBAL_TOOLTIP_NDVR_BODY)).showDialog(
                            this, getSupportFragmentManager(), "ndvrTooltipsDialogTag");

            AppModels.getSharedPreferences().getEditor().putBool("NDVRTooltipsShown", true).commit();
        }
    }

    private void selectFilter(GuideChannelFilterType currentFilter) {
        // filterAdapter is null until updateFilterSpinner has run with a non-null model. Until
        // then there is nothing to select.
        if (filterAdapter != null) {
            ChannelFilterItem filterItem = new ChannelFilterItem(currentFilter);
            int pos = filterAdapter.getPosition(filterItem);
            // Passing false to Spinner.setSelection turns off the selection animation.
            channelFilterSpinner.setSelection(pos, false);
        }
    }

    private SwipeGestureListener.Callback previousDateListener = new SwipeGestureListener.Callback() {
        @Override
        public void onSwipe() {
            if (channelListFragment != null) {
                GuideListAdapter adapter = (GuideListAdapter) channelListFragment.getListAdapter();
                if (adapter != null) {
                    // The slide animation is set on the adapter before the model scrolls, so the
                    // refreshItems call that follows can use it.
                    adapter.setAnimation(AnimationUtils.loadAnimation(GuideActivity.this, R.anim.anim_slide_in_left));
                }
                // This moves the guide one time slot earlier. nextDateListener does the same with
                // scrollRight and a slide in from the right.
                guideModel.scrollLeft();
                if (adapter != null) {
                    adapter.refreshItems();
                }
            }
        }
    };

    private SwipeGestureListener.Callback nextDateListener = new SwipeGestureListener.Callback() {
        @Override
        public void onSwipe() {
            if (channelListFragment != null) {
                GuideListAdapter adapter = (GuideListAdapter) channelListFragment.getListAdapter();
                if (adapter != null) {
                    adapter.setAnimation(AnimationUtils.loadAnimation(GuideActivity.this, R.anim.anim_slide_in_right));
                }
                guideModel.scrollRight();
                if (adapter != null) {
                    adapter.refreshItems();
                }
            }
        }
    };

    @Override
    protected void refreshContent() {
        // The work goes to the UI thread because it touches views and fragments. If the caller is
        // already on the UI thread, runOnUiThread runs it at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the channel list is visible, the search model and controller are rebuilt
                // from the guide model. Otherwise the info pane is refreshed when visible, and the
                // schedule is refreshed only when the info pane is not.
                if (channelListFragment.isVisible() && guideModel != null) {
                        channelSearchModel = guideModel.getChannelSearchModel();
                        channelSearchController = new ChannelSearchController(GuideActivity.this, searchWidgetView, channelSearchModel);
                    if (filterModel != null) {
                        selectFilter(filterModel.getCurrentFilter());
                    }
                    updateVisibility();
                } else {
                    if (infoPaneFragment != null && infoPaneFragment.isVisible()) {
                        infoPaneFragment.refresh();
                    } else if (scheduleListFragment.isVisible()) {
                        scheduleListFragment.refreshDisplay();
                    }
                }
            }
        });
    }

    @Override
    public String getPopupKey() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_GUIDE);
    }

    @Override
    public void onFilterModelChanged(ChannelFilterSource filterModel) {
        // The field is set on the calling thread, but the spinner is rebuilt on the UI thread
        // because it is a view.
        this.filterModel = filterModel;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFilterSpinner();
            }
        });
    }


    @Override
    protected void clearSearch() {
        super.clearSearch();
        // The view is collapsed only while it is expanded. An iconified view is left alone.
        if (channelSearchView != null && !channelSearchView.isIconified()) {
            AndroidDeviceUtils.collapseSearchView(channelSearchView);
        }
    }


    @Override
    protected void onLocaleSettingChanged(final UserLocaleSettings localeSettings) {
        super.onLocaleSettingChanged(localeSettings);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only LOCALE and DATE_AND_TIME cause a refresh. Any other setting reaches the
                // empty default case.
                switch (localeSettings) {
                    case LOCALE:
                        refreshOnLocaleChange();
                        break;

                    case DATE_AND_TIME:
                        refreshOnDateTimeChange();
                        break;

                    default:
                }
            }
        });

    }


    @Override
    protected int getContentLayoutResId() {
        return R.layout.guide_activity;
    }

    /**
     * Returns null until setDateRange has built the dialog.
     */
    public DatePickerDialog getDatePickerDialog() {
        return datePickerDialog;
    }

    public void showTooltips() {
        showTooltipIfNeeded();
    }

    @Override
    public void showChannelUnavailable() {
        ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.GUIDE_CHANNEL_NOT_AVAILABLE), Toast.LENGTH_SHORT);
    }

    @Override
    public void onRefreshRequested() {
        refreshPanes();
    }

    public void showScheduleForChannel(final GuideChannelSelection channel, int position) {
        if (channel != null) {
            // The channel is saved before the schedule is built. The adapter is also flagged as
            // selection-pending before the row is checked, the same order used in
            // onBackStackChanged.
            channel.saveChannel();
        }

        if (channelListFragment != null) {
            GuideListAdapter adapter = (GuideListAdapter) channelListFragment.getListAdapter();
            if (adapter != null) {
                adapter.selectionPending = true;
            }
            if (channelListFragment.getListView() != null) {
                channelListFragment.getListView().setItemChecked(position, true);
            }
        }

        ChannelScheduleModel schedulesModel = channel.getGuideScheduleListModel(scheduleListFragment);

        // On triple pane, or when the schedule passes isVisible(), the offer opens directly. Otherwise a
        // non-null schedule model is needed first.
        if (triplePane || scheduleListFragment.isVisible()) {
            openContent(channel.getOfferModel(), channel, false);
        } else {
            // When no schedule model is available, nothing further changes on screen.
            if (schedulesModel != null) {
                scheduleListFragment.setScheduleModel(schedulesModel);
                if (dualPane) {
                    // On dual pane, one back-stack entry (for example one added by showContent) is
                    // popped before the offer is opened, so the pane stack does not grow with each
                    // channel tap.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                    openContent(channel.getOfferModel(), channel, false);
                } else {
                    // The single-pane path hides the channel list, shows the schedule if it is
                    // hidden, and records a "showSchedule" entry that Back will reverse.
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.slide_in_right, 0);
                    transaction.hide(channelListFragment);
                    if (scheduleListFragment.isHidden()) {
                        transaction.show(scheduleListFragment);
                    }
                    transaction.addToBackStack("showSchedule");
                    transaction.commit();
                }
            }
        }
    }

    @Override
    public void setDateRange(final double minDate, final double maxDate) {
        // Once the screen is closed, the dialog is not built.
        if (isScreenClosed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built for every range update, starting on the guide's current
                // UTC day. Any earlier dialog reference is replaced.
                datePickerDialog = createDatePickerDialog(guideCalendar.getTimeInMillis());

                datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal refreshes the visible panes, whether or not a date was
                        // picked.
                        refreshPanes();
                    }
                });

                // Both bounds are moved earlier by the default zone's raw offset, which leaves
                // daylight saving out. In a zone at UTC+2, 7,200,000 ms is subtracted from each
                // bound.
                datePickerDialog.getDatePicker().setMaxDate((long) maxDate - TimeZone.getDefault().getRawOffset());
                datePickerDialog.getDatePicker().setMinDate((long) minDate - TimeZone.getDefault().getRawOffset());
            }
        });
    }

    public void updateEmptyState() {
        // On devices other than phones, the schedule is cleared and the info pane falls back to
        // its placeholder, so no details stay on screen for a list with no entry selected.
        if (!AndroidDeviceUtils.isPhone(this)) {
            if (scheduleListFragment.isVisible()) {
                scheduleListFragment.clearSchedule();
            }

            if (infoPaneFragment != null && infoPaneFragment.isVisible()) {
                infoPaneFragment.showPlaceholder();
            }
        }
        // The in-home streaming message is used only when the streamable filter is active and the
        // model found in-home streamable channels. Every other case gets the generic no-channels
        // text.
        if (filterModel.getCurrentFilter() == GuideChannelFilterType.STREAMABLE_CHANNELS
                && guideModel.foundIHStreamableChannels()) {
            channelListFragment.setEmptyMessage(getResources().getString(R.string.GUIDE_IH_STREAMABLE_CHANNELS));
        } else {
            channelListFragment.setEmptyMessage(getResources().getString(R.string.GUIDE_NO_CHANNELS));
        }
    }

    public void fastTuneToChannel(final GuideChannelSelection channel, int position) {
        // The trace starts on every call, even when channel is null and no tune happens.
        Analytics2.startTrace("fast_tune_playing_time");
        if (channel != null) {
            channel.fastTuneToChannel();
        }

        if (channelListFragment != null) {
            GuideListAdapter adapter = (GuideListAdapter) channelListFragment.getListAdapter();
            if (adapter != null) {
                // Only the adapter is flagged here. Unlike showScheduleForChannel, no row is
                // checked and no pane changes.
                adapter.selectionPending = true;
            }
        }
    }

    public void refreshPanes() {
        if (channelListFragment.isVisible()) {
            channelListFragment.refreshAdapter();
        }
        if (scheduleListFragment.isVisible()) {
            scheduleListFragment.refreshDisplay();
        }
        if (infoPaneFragment != null && infoPaneFragment.isVisible()) {
            infoPaneFragment.refresh();
        }
    }

    @Override
    public void openContent(final GuideOfferModel offer, final GuideChannelSelection channel, final boolean isCastToastShowing) {
        // On phones the details open as a separate screen. The content model is placed in
        // ObjectRegistry, and the value that addObject returns is what the next screen receives.
        if (AndroidDeviceUtils.isPhone(this)) {
            if (offer.isToBeAnnounced()) {
                ScreenNavigator.openToBeAnnouncedContent(this, ObjectRegistry.addObject(offer.createContentViewModel()));
            } else {
                ScreenNavigator.openContentDetails(this, ObjectRegistry.addObject(offer.createContentViewModel()));
            }
        } else {
            showContent(offer, channel, isCastToastShowing);
        }
    }

    public void onSwitchToAllChannels() {
        // The toast is shown even when filterModel is null. Only the spinner selection depends on
        // the model.
        ToastUtils.showToast(this, getResources().getText(R.string.GUIDE_SWITCH_TO_ALL_CHANNELS),
                Toast.LENGTH_LONG);
        if (filterModel != null) {
            selectFilter(GuideChannelFilterType.ALL_CHANNELS);
        }
    }

    /** An action overlay opened from the info pane was cancelled: the guide stays as it was. */
    @Override
    public void onCancelled() {
    }

    public void setSelectedChannel(ChannelItem channelItem) {
        if (guideModel != null) {
            guideModel.setSelectedChannel(channelItem);
        }
    }

    public void updateFilterSpinner() {
        if (filterModel != null) {
            filterAdapter = createFilterAdapter(filterModel, R.layout.spinner_item_only_image);
            filterAdapter.setDropDownViewResource(R.layout.spinner_item_with_image);
            channelFilterSpinner.setAdapter(filterAdapter);

            ChannelFilterItem filterItem = new ChannelFilterItem(filterModel.getCurrentFilter());
            int pos = filterAdapter.getPosition(filterItem);
            channelFilterSpinner.setSelection(pos, false);
            filterAdapter.setCurrentPosition(pos);

            channelFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    // onItemSelected can also fire for selections made in code. Gating on
                    // userInteracted means a choice changes the model only after the user has
                    // touched the screen.
                    if (userInteracted) {
                        // The order is: store the new filter in the model, record the adapter
                        // position, refresh the channel list, then clear the schedule, which may
                        // belong to a channel that the new filter leaves out.
                        filterModel.setCurrentFilter(filterAdapter.getItem(position).getFilterType());
                        filterAdapter.setCurrentPosition(position);
                        channelListFragment.refreshAdapter();
                        scheduleListFragment.clearSchedule();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    public void onUserTouch(MotionEvent e) {
        // Swipes reach the detector only while the time picker is shown. updateVisibility hides
        // the picker whenever the channel list is hidden, so swipes do not change the time while
        // the schedule or details fill a single-pane screen.
        if (timeSlotPicker.getVisibility() == View.VISIBLE) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1000, the "NetworkLostOnVideoPlayer" extra sends the app to
        // network-lost handling. Any other result, including null data, marks a return from the
        // player.
        if (requestCode == 1000) {
            if (data != null && data.hasExtra("NetworkLostOnVideoPlayer")) {
                ScreenNavigator.handleNetworkLost(this, true);
            } else {
                returningFromPlayer = true;
            }
        } else if (requestCode == 1001) {
            if (data != null && data.hasExtra("VideoPlayerRecentlyClosed")) {
                final boolean videoPlayerRecentlyClosed = data.getBooleanExtra("VideoPlayerRecentlyClosed", false);
                returningFromPlayer = videoPlayerRecentlyClosed;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When in the search mode, back button acts as the press on the back arrow on the search view (i.e. turns off search mode)
        if (channelSearchController != null && channelSearchController.isSearchModeActive()) {
            channelSearchController.exitSearchMode();
        } else {
            // Captured before super.onBackPressed(), which may change what getSupportFragmentManager().getBackStackEntryCount() reports.
            // Panes are refreshed only when this was true beforehand.
            boolean wasShowingDetails = AndroidDeviceUtils.isPhone(this) && getSupportFragmentManager().getBackStackEntryCount() > 0;
            super.onBackPressed();
            if (wasShowingDetails) {
                refreshPanes();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has already started finishing, the rest of setup is skipped.
        if (isFinishing()) {
            return;
        }

        Analytics2.startTrace("guide_loading_time");
        Analytics2.putTraceAttribute("guide_loading_time", getResources().getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_IS_LOCAL_MODE), String.valueOf(AndroidDeviceUtils.isLocalMode()));

        // The fragments come from the inflated layout. The info pane is looked up only off phones,
        // which is why it can be null everywhere else.
        channelListFragment = (ChannelListFragment) getSupportFragmentManager().findFragmentById(R.id.channelList);
        scheduleListFragment = (ScheduleListFragment) getSupportFragmentManager().findFragmentById(R.id.scheduleList);
        if (!AndroidDeviceUtils.isPhone(this)) {
            infoPaneFragment = (InfoPaneFragment) getSupportFragmentManager().findFragmentById(R.id.contentDetails);
        }
        guideSeparator = findViewById(R.id.guideSeparator);

        dualPane = getResources().getBoolean(R.bool.guide_dual_pane);
        triplePane = getResources().getBoolean(R.bool.guide_triple_pane);

        initGestureDetector();
        channelFilterSpinner = findViewById(R.id.channelFilter);

        // Single-pane layouts start with the schedule and the info pane passed through hide(), the
        // same call showContent uses on the list it leaves.
        if (!dualPane && !triplePane) {
            // This runs before executePendingTransactions below, so by the time later calls read
            // isHidden(), the schedule and info pane already report hidden.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(scheduleListFragment);
            if (infoPaneFragment != null) {
                transaction.hide(infoPaneFragment);
            }
            transaction.commit();
        }

        // executePendingTransactions applies the committed hide at once instead of waiting for a
        // later frame.
        getSupportFragmentManager().executePendingTransactions();
        // UTC is used to match createDatePickerDialog and onDateSet, which also work in UTC.
        guideCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

        timeSlotPicker = findViewById(R.id.timeSlotPicker);
        timeSlotPicker.setTextColor(R.color.HYDRA_BUTTON_NORMAL);


        // The filter, streaming and time listeners are registered before showChannels hands the
        // model to the list fragment.
        guideModel = ModelFactory.createMobileGuideModel(null);
        guideModel.addChannelFilterListener(this);
        streamingHelper = new StreamingSetupHandler(this);
        // The cast is valid because streamingHelper was created as a StreamingSetupHandler on the
        // line above.
        guideModel.setStreamingSetupListener((StreamingSetupHandler) streamingHelper);
        guideModel.setTimeChangeListener(this);

        channelListFragment.showChannels(guideModel);

        timeSlotPicker.setOnClickListener(new ScrollPickerListener() {

            @Override
            public void onPreviousClicked() {
                // The arrows scroll the model the same way the swipe callbacks do, but without
                // setting a slide animation.
                guideModel.scrollLeft();
                GuideListAdapter adapter = (GuideListAdapter) channelListFragment.getListAdapter();
                if (adapter != null) {
                    adapter.refreshItems();
                }
            }

            @Override
            public void onNextClicked() {
                guideModel.scrollRight();
                GuideListAdapter adapter = (GuideListAdapter) channelListFragment.getListAdapter();
                if (adapter != null) {
                    adapter.refreshItems();
                }
            }

            @Override
            public void onDateClicked() {
                if (datePickerDialog != null) {
                    // The dialog is reset to guideCalendar's UTC date before it is shown, so it
                    // opens on the guide's current day rather than the last date picked.
                    datePickerDialog.updateDate(guideCalendar.get(Calendar.YEAR), guideCalendar.get(Calendar.MONTH), guideCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            }
        });

        timeSlotPicker.setPrevButtonContentDescription(getString(R.string.ACCESSIBILITY_GUIDE_DATE_TIME_PICKER_LEFT_ARROW));
        timeSlotPicker.setNextButtonContentDescription(getString(R.string.ACCESSIBILITY_GUIDE_DATE_TIME_PICKER_RIGHT_ARROW));

        // Every later back-stack change calls onBackStackChanged, which restores list selections
        // and visibility.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        if (getIntent().hasExtra("initialChannel")) {
            // An "initialChannel" extra preselects that channel in the model before the first
            // resume.
            setSelectedChannel(AppModels.createChannelItemModel(getIntent().getStringExtra("initialChannel")));
        }

        if (!AndroidDeviceUtils.isPhone(getApplicationContext())) {
            // On devices other than phones, the window pans instead of resizing when the soft
            // keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // The first onResume after creation does not resume the guide
        skipNextResume = true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Build a UTC date from the picked day, keeping the guide's current time of day
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Example: with the guide at 14:30:00 UTC and the user picking a day, the new instant is
        // that day at 14:30:00 UTC.
        c.set(year, monthOfYear, dayOfMonth, guideCalendar.get(Calendar.HOUR_OF_DAY), guideCalendar.get(Calendar.MINUTE), guideCalendar.get(Calendar.SECOND));
        // The model gets the new time in milliseconds. The schedule date is set only when the
        // schedule fragment exists and is visible.
        guideModel.setDateAndTime(c.getTimeInMillis());

        if (scheduleListFragment != null && scheduleListFragment.isVisible()) {
            scheduleListFragment.setDate(c);
        }
    }

    @Override
    protected void onDestroy() {
        // The loading and app-start traces are stopped before the model is destroyed and before
        // the base class tears down.
        Analytics2.stopTrace("guide_loading_time");
        Analytics2.putTraceAttribute("app_start_to_root_screen", getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME), getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_GUIDE));
        Analytics2.stopTrace("app_start_to_root_screen");

        if (guideModel != null) {
            guideModel.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The streaming helper is told about the pause, and search mode is left, so the activity
        // does not resume with search still active.
        if (streamingHelper != null) {
            streamingHelper.onActivityPaused();
        }

        if (channelSearchController != null && channelSearchController.isSearchModeActive()) {
            channelSearchController.exitSearchMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The search views are looked up on every resume, and a new controller is built around the
        // model's current search model.
        searchWidgetView = findViewById(R.id.searchWidgetView);
        channelSearchView = searchWidgetView.findViewById(R.id.channelSearchItem);
        channelSearchModel = guideModel.getChannelSearchModel();
        channelSearchController = new ChannelSearchController(this, searchWidgetView, channelSearchModel);

        if (filterModel != null) {
            // The spinner is re-synced to the model's current filter. This selection is made in
            // code and does not use the animation.
            selectFilter(filterModel.getCurrentFilter());
        }

        updateVisibility();

        if (streamingHelper != null) {
            streamingHelper.onActivityResumed();
        }

        // The first resume after onCreate only clears the flag. Each later resume calls
        // resumeGuide with the player flag.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            guideModel.resumeGuide(returningFromPlayer);
            // After the player returns, the visible schedule has its date reset with null instead
            // of a full refreshPanes.
            if (returningFromPlayer) {
                if (scheduleListFragment != null && scheduleListFragment.isVisible()) {
                    scheduleListFragment.setDate(null);
                }
            } else {
                refreshPanes();
            }
        }

        // The flag is cleared on every path, so it affects only one resume.
        returningFromPlayer = false;
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // After this, filter-spinner selections are allowed to change the model.
        userInteracted = true;
    }

    @Override
    public void onBackStackChanged() {
        // With both lists isVisible(), the channel row stays checked and the schedule selection is
        // cleared. The guide adapter is marked selection-pending first.
        if (channelListFragment.isVisible() && scheduleListFragment.isVisible()) {
            // When both lists are visible, the channel row that was checked is checked again with
            // the adapter flagged as selection-pending, and every schedule choice is cleared.
            int pos = channelListFragment.getListView().getCheckedItemPosition();
            ((GuideListAdapter) channelListFragment.getListAdapter()).selectionPending = true;
            channelListFragment.getListView().setItemChecked(pos, true);
            int schedulePos = scheduleListFragment.getListView().getCheckedItemPosition();
            scheduleListFragment.getListView().setItemChecked(schedulePos, false);
            scheduleListFragment.getListView().clearChoices();
        }

        // Runs after every back-stack change, so the separator, picker and search widget follow
        // whether the channel list is hidden.
        updateVisibility();
    }

    @Override
    public void onTimeChanged(final double time, final boolean hasPrevious, final boolean hasNext) {
        // Callbacks that arrive after the screen has closed are dropped.
        if (isScreenClosed()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeSlotPicker.setText(TivoDateUtils.formatForDisplay(TivoDateUtils.formatDate(TivoDateUtils.DateTimeFormat.EEE_MM_DD_TIME, time)));
                // The spoken description joins a long date, a localized time label and the
                // formatted time, separated by spaces.
                timeSlotPicker.setContentTextContentDescription(TivoDateUtils.formatDate(TivoDateUtils.DateTimeFormat.EEEE_MMMM_DD, time) + " " + timeSlotPicker.getContext().getString(R.string.ACCESSIBILITY_AIRING_INFO_LABEL_TIME) + " " + TivoDateUtils.formatTime(time));
                // The model reports time as a double. It is cast to long milliseconds so the date
                // picker and onDateSet see the same instant.
                guideCalendar.setTimeInMillis((long) time);
                // The first matching branch wins. Example: with hasPrevious true and hasNext
                // false, next is disabled and previous is enabled. With both true, both arrows are
                // enabled.
                if (!hasPrevious) {
                    timeSlotPicker.disablePrevButton();
                    timeSlotPicker.enableNextButton();
                } else if (!hasNext) {
                    timeSlotPicker.disableNextButton();
                    timeSlotPicker.enablePrevButton();
                } else {
                    timeSlotPicker.enablePrevButton();
                    timeSlotPicker.enableNextButton();
                }

                // Off phones, the guide adapter is flagged so that an offer selection is pending
                // for the new time.
                if (!AndroidDeviceUtils.isPhone(GuideActivity.this)) {
                    GuideListAdapter adapter = (GuideListAdapter) channelListFragment.getListAdapter();
                    if (adapter != null) {
                        adapter.setOfferSelectionPending(true);
                    }
                }
            }
        });
    }
}
