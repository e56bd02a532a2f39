package com.torvatro.android.screens.guide;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.torvatro.android.adapter.ListModelAdapter;
import com.torvatro.android.utils.AccessibilityUtils;
import com.torvatro.android.utils.ResolutionUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.widget.HorizontalScrollPicker;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.ScrollPickerListener;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.TivoDateUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import unnamed.ScheduleListListener;
import unnamed.ScheduleListBinding;
import unnamed.GuideOfferModel;
import unnamed.ChannelScheduleModel;

/**
 * Displays the schedule for a channel.
 */
public class ScheduleListFragment extends ListFragment implements ScheduleListListener, DatePickerDialog.OnDateSetListener {
    private OfferSelectionListener offerSelectedListener;
    private LinearLayout contentLayout;
    private ChannelScheduleModel scheduleModel;
    private String tag = ScheduleListFragment.class.getSimpleName();
    private TivoTextView dateText;
    private HorizontalScrollPicker channelPicker;
    private TivoTextView scheduleEmptyText;
    private Calendar selectedDate;

    /**
     * At most one indicator is shown. Streaming wins over not-recordable, but only in standalone
     * mode with the decoration flag on. Otherwise a channel with both decorations shows
     * not-recordable. Both are hidden in the last branch so a previous channel's indicator never
     * lingers.
     */
    private void updateStreamingDecoration(ChannelItem channel) {
        if (AndroidDeviceUtils.getDeviceMode() == AndroidDeviceUtils.DeviceMode.STANDALONE_MODE
                && getResources().getBoolean(
                        com.eastlink.tivostream.R.bool.STREAMING_INDICATOR_DECORATION_ENABLED
                )
                && channel.hasStreamingDecoration()) {
            channelPicker.setStreamingIndicatorVisibility(View.VISIBLE);
            channelPicker.setNotRecordableIndicatorVisibility(View.GONE);
        } else if (channel.hasNotRecordableDecoration()) {
            channelPicker.setNotRecordableIndicatorVisibility(View.VISIBLE);
            channelPicker.setStreamingIndicatorVisibility(View.GONE);
        } else {
            channelPicker.setNotRecordableIndicatorVisibility(View.GONE);
            channelPicker.setStreamingIndicatorVisibility(View.GONE);
        }
    }

    /**
     * Returns without touching anything while the picker does not exist yet. A null resolution
     * hides the icon instead of leaving the previous channel's icon showing.
     */
    private void updateResolution(ResolutionType resolutionType) {
        if (channelPicker == null) {
            TivoLogger.warn(tag, "Channel picker is null. Returning...");
            return;
        }

        if (resolutionType == null) {
            TivoLogger.debug(tag, "Resolution Type is null. Returning...");
            channelPicker.setResolutionVisibility(View.GONE);
            return;
        }

        Drawable image = AndroidDeviceUtils.getDrawable(getContext(),
                ResolutionUtils.getIconResId(resolutionType));
        channelPicker.setResolutionImage(image);

        String altText = ResolutionUtils.getLabel(getContext(), resolutionType);
        // An empty label clears the description, so the previous channel's spoken text is not
        // kept.
        if (StringUtils.isNotEmpty(altText)) {
            channelPicker.setResolutionContentDescription(
                    getResources().getString(com.eastlink.tivostream.R.string.ACCESSIBILITY_IN_LABEL) + " "
                            + altText);
        } else {
            channelPicker.setResolutionContentDescription("");
        }
        channelPicker.setResolutionVisibility(View.VISIBLE);
    }

    /**
     * The date is in epoch milliseconds. The short form is displayed and the long form is what
     * accessibility reads.
     */
    private void updateDate(double date) {
        dateText.setText(
                TivoDateUtils.formatDate(
                        TivoDateUtils.DateTimeFormat.EEE_MM_DD, date
                )
        );
        dateText.setContentDescription(
                TivoDateUtils
                        .formatDate(TivoDateUtils.DateTimeFormat.EEEE_MMMM_DD, date)
        );
    }

    /**
     * Runs from onViewCreated, after onCreateView has bound dateText and channelPicker, so both
     * are non-null here. Throws ClassCastException when getActivity() does not implement
     * OfferSelectionListener.
     */
    protected void setupListeners() {

        try {
            offerSelectedListener = (OfferSelectionListener) getActivity();
        } catch (ClassCastException e1) {
            throw new ClassCastException(
                    getActivity().toString()
                            + " must implement OnOfferSelectedListener"
            );
        }

        // Single choice lets onListItemClick keep exactly one row checked.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // only handle the date text click on tablet
        if (AndroidDeviceUtils.isTablet(getActivity())) {
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    FragmentActivity activity
                            = getActivity();

                    // The activity's own dialog is preferred. The fallback dialog is seeded from
                    // selectedDate, which onSelectedDateChanged sets, and reports back through
                    // onDateSet.
                    if (activity instanceof GuideActivity) {
                        GuideActivity guideActivity = (GuideActivity) activity;

                        if (guideActivity.getDatePickerDialog() != null) {
                            guideActivity.getDatePickerDialog().show();
                            return;
                        }
                    }

                    // Calendar.MONTH is zero-based, matching what DatePickerDialog expects.
                    Calendar initialDate = selectedDate != null
                            ? selectedDate
                            : new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                    new DatePickerDialog(
                            getActivity(), ScheduleListFragment.this,
                            initialDate.get(Calendar.YEAR),
                            initialDate.get(Calendar.MONTH),
                            initialDate.get(Calendar.DAY_OF_MONTH)
                    ).show();
                }
            });
        }

        channelPicker.setOnClickListener(new ScrollPickerListener() {
            @Override
            public void onPrevClicked() {
                // Paging is ignored while no schedule model is attached.
                if (scheduleModel != null) {
                    scheduleModel.prevChannel();
                }
            }

            @Override
            public void onNextClicked() {
                if (scheduleModel != null) {
                    scheduleModel.nextChannel();
                }
            }

            @Override
            public void onContentClicked() {
                // NO-OP
            }
        });

        channelPicker.setPrevButtonContentDescription(
            getString(
                com.eastlink.tivostream.R.string.ACCESSIBILITY_PREVIOUS_CHANNEL_BUTTON_LABEL
            )
        );
        channelPicker.setNextButtonContentDescription(
            getString(
                com.eastlink.tivostream.R.string.ACCESSIBILITY_NEXT_CHANNEL_BUTTON_LABEL
            )
        );
    }

    public void onScheduleEmpty() {
    }

    /**
     * Does nothing when no model is attached. Otherwise it destroys the model, detaches the
     * adapter, blanks the date and hides the content. onChannelChanged and onSelectedDateChanged
     * make the content visible again.
     */
    public void clearSchedule() {
        if (scheduleModel != null) {
            scheduleModel.destroy();
            scheduleModel = null;
            setListAdapter(null);
            dateText.setText("");
            dateText.setContentDescription("");
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void refreshDisplay() {

        // The cast assumes any adapter set on this list is a ListModelAdapter.
        final ListModelAdapter scheduleListAdapter =
                (ListModelAdapter) getListView().getAdapter();

        if (scheduleListAdapter != null) {
            scheduleListAdapter.notifyDataSetChanged();
        }

        // The date label is redrawn from selectedDate, not from the model.
        if (dateText != null && selectedDate != null) {
            dateText.setText(
                    TivoDateUtils
                            .formatDate(
                                    TivoDateUtils.DateTimeFormat.EEE_MM_DD,
                                    selectedDate.getTimeInMillis()
                            )
            );
            dateText.setContentDescription(
                    TivoDateUtils.formatDate(
                            TivoDateUtils.DateTimeFormat.EEEE_MMMM_DD,
                            selectedDate.getTimeInMillis()
                    )
            );
        }
    }

    public void setDate(Calendar aDate) {
        if (aDate == null) {
            // A null date falls back to the current selection, or to the current instant in UTC
            // when nothing has been selected yet.
            aDate = selectedDate != null
                    ? selectedDate
                    : new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        }

        // The label is updated even when no model is attached, so it shows the date before a
        // schedule loads.
        updateDate(aDate.getTimeInMillis());

        if (scheduleModel != null) {
            scheduleModel.setDate(aDate.getTimeInMillis());
        }
    }

    /**
     * Ignored when isAdded() is false or the activity is finishing. The old model is always destroyed
     * before replacement. Passing null only destroys it and leaves the views as they were.
     */
    public void setScheduleModel(ChannelScheduleModel scheduleModel) {

        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        if (this.scheduleModel != null) {
            this.scheduleModel.destroy();
        }

        this.scheduleModel = scheduleModel;

        if (scheduleModel != null) {

            final ListView listView = getListView();
            scheduleEmptyText.setText(
                    getString(com.eastlink.tivostream.R.string.GUIDE_SCHEDULE_NOT_AVAILABLE));
            setListAdapter(
                    new ScheduleListAdapter(
                            getActivity(), getListView(), scheduleEmptyText,
                            this.scheduleModel
                    )
            );
            // Populate views
            String channelNumber = scheduleModel.getChannelItemModel()
                    .getChannelNumberString();
            channelPicker.setText(channelNumber);
            // The number text is hidden from accessibility so the picker's combined description is
            // read once, as label, formatted number and channel name.
            channelPicker.setContentTextImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            channelPicker.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            );
            channelPicker.setContentDescription(
                    getResources().getString(
                            com.eastlink.tivostream.R.string.ACCESSIBILITY_CHANNEL_LABEL
                    ) + " "
                            + AccessibilityUtils
                            .formatChannelNumber(channelNumber) + " " +
                                scheduleModel.getChannelItemModel().getChannelName()
            );

            channelPicker.setChannelLogo(
                    scheduleModel.getChannelItemModel().getChannelLogoUrl(
                            getResources().getDimensionPixelSize(
                                    com.eastlink.tivostream.R.dimen.raw_channel_logo_width
                            ),
                            getResources().getDimensionPixelSize(
                                    com.eastlink.tivostream.R.dimen.raw_channel_logo_height
                            )
                    ), getResources().getDimensionPixelSize(
                            com.eastlink.tivostream.R.dimen.channel_logo_filter_image_width
                    ), getResources().getDimensionPixelSize(
                            com.eastlink.tivostream.R.dimen.channel_logo_filter_image_height
                    ), scheduleModel.getChannelItemModel().getChannelCallSign()
            );

            updateStreamingDecoration(scheduleModel.getChannelItemModel());

            // Tablets get a coloured list divider. Handsets switch the picker to its compact
            // layout instead.
            if (AndroidDeviceUtils.isTablet(getContext())) {
                listView.setDivider(
                        new ColorDrawable(
                                getResources().getColor(
                                        com.eastlink.tivostream.R.color.HYDRA_SECONDARY_HIGHLIGHT
                                )
                        )
                );
                listView.setDividerHeight(
                        getResources().getDimensionPixelSize(
                                com.eastlink.tivostream.R.dimen.divider_width
                        )
                );
            } else {
                channelPicker.applyHandsetLayout();
            }

            updateResolution(
                    scheduleModel.getChannelItemModel().getResolutionType()
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScheduleListBinding binding =
            ScheduleListBinding.inflate(inflater, container, false);
        contentLayout = binding.contentLayout;
        dateText = binding.dateText;
        channelPicker = binding.channelPicker;
        scheduleEmptyText = binding.emptyText;
        return binding.getRoot();
    }

    @Override
    public void onChannelChanged(final ChannelItem channelItem) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String channelNumber = channelItem.getChannelNumberString();

                channelPicker.setText(channelNumber);
                channelPicker.setChannelLogo(
                        channelItem.getChannelLogoUrl(
                                getResources().getDimensionPixelSize(
                                        com.eastlink.tivostream.R.dimen.raw_channel_logo_width),
                                getResources().getDimensionPixelSize(
                                        com.eastlink.tivostream.R.dimen.raw_channel_logo_height)
                        ), getResources().getDimensionPixelSize(
                                com.eastlink.tivostream.R.dimen.channel_logo_filter_image_width),
                        getResources().getDimensionPixelSize(
                                com.eastlink.tivostream.R.dimen.channel_logo_filter_image_height),
                        channelItem.getChannelCallSign()
                );

                channelPicker.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                );
                channelPicker.setContentDescription(
                        getResources().getString(
                                com.eastlink.tivostream.R.string.ACCESSIBILITY_CHANNEL_LABEL
                        ) + " "
                                + AccessibilityUtils
                                .formatChannelNumber(channelNumber) + " " + channelItem.getChannelName()
                );

                updateStreamingDecoration(channelItem);

                // Reverses the hiding done by clearSchedule.
                contentLayout.setVisibility(View.VISIBLE);
                updateResolution(channelItem.getResolutionType());
            }
        });
    }

    @Override
    public void onDestroyView() {

        // The adapter is destroyed before clearSchedule detaches it. After that the list no longer
        // returns it. super is called last, once the model is released.
        ListAdapter mAdapter = getListView().getAdapter();
        if (mAdapter != null) {
            ((ListModelAdapter) mAdapter).destroy();
        }
        clearSchedule();
        super.onDestroyView();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Builds midnight UTC of the picked day. Month is zero-based, so month 0 with day 15 means
        // the 15th of January.
        GregorianCalendar newDate = new GregorianCalendar(
                TimeZone.getTimeZone("UTC"));

        newDate.set(year, month, dayOfMonth, 0, 0, 0);
        newDate.set(Calendar.MILLISECOND, 0);
        setDate(newDate);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();

    }

    @Override
    public void onSelectedDateChanged(final double date) {
        // selectedDate is updated on the calling thread. Only the label change is posted to the UI
        // thread.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }

        if (selectedDate == null) {
            selectedDate = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        }

        // The double is truncated to whole milliseconds.
        selectedDate.setTimeInMillis((long) date);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentLayout.setVisibility(View.VISIBLE);
                updateDate(date);
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The sound plays before the lookup, so it plays even when the row has no offer. The row
        // is checked only when an offer exists.
        TivoMediaPlayer.getInstance().play(TivoMediaPlayer.Sound.PAGE_DOWN, getActivity());
        GuideOfferModel scheduleItemModel = (GuideOfferModel) getListView()
                .getItemAtPosition(position);

        if (scheduleItemModel != null) {
            offerSelectedListener.openContent(scheduleItemModel, null, true);
            l.setItemChecked(position, true);
        }
    }
}
