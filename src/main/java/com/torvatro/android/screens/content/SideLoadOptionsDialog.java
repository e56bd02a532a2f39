/*
 * Runs the dialog where the user picks download ("sideload") options for one item before it is
 * scheduled. newInstance builds the dialog and stores the model. onViewCreated fills the title,
 * subtitle, start-point choice, free space and quality spinner from the model, wires the buttons,
 * and only then registers the dialog as the model's listener. The quality spinner writes into the
 * model, and the model later calls back with onSpaceChanged, onSideLoadScheduled or
 * onScheduleFailed. refreshSpaceStatus compares free and required space and turns the download
 * button on or off. The attached flag and the model reference are cleared in onDestroy, which ends
 * further UI updates from callbacks.
 */
package com.torvatro.android.screens.content;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.TivoDialogFragment;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.stream.sideload.SideLoadActionFlowType;
import com.torvatro.uimodels.model.stream.sideload.SideLoadActionListener;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingOptionQualityLevel;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingOptionStartFromPoint;
import com.torvatro.uimodels.model.stream.sideload.SideLoadItem;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingOptionListener;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingOptionModel;
import com.torvatro.uimodels.stream.StreamingPolicy;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.EpisodeTextUtils;
import com.torvatro.util.TivoDateUtils;

import java.util.ArrayList;

import unnamed.DeviceCapability;

/**
 * Handles user facing model interaction and updates for UI associated with Sideloading Options dialog
 */
public class SideLoadOptionsDialog extends TivoDialogFragment implements SideLoadingOptionListener
{
    /**
     * Set by newInstance before the view exists, and cleared to null in onDestroy.
     */
    private SideLoadingOptionModel sideLoadModel;

    /**
     * Stays null when the item needs no DRM confirmation, and the download button treats null as
     * already confirmed.
     */
    private CheckBox drmCheckbox = null;
    private TivoTextView notEnoughSpaceView;
    private TivoTextView drmMessageView;
    /**
     * Set true in onAttach and false in onDestroy. Callbacks from the model check it before
     * touching views or the activity.
     */
    private boolean attached = false;
    /**
     * The same list instance backs qualityAdapter, so rebuilding it in place and notifying the
     * adapter updates the spinner.
     */
    private ArrayList<String> qualityOptions;
    private SideLoadActionListener actionListener;
    private ArrayAdapter qualityAdapter;

    /**
     * Builds the spinner labels as BASIC, MEDIUM, BEST, each with its formatted required size. On
     * a limited-quality device only MEDIUM is added, so the list has one entry at position 0.
     */
    private void populateQualityOptions()
    {
        boolean limitedQuality = DeviceCapability.isLimitedQuality();

        // Cleared first so repeated calls from refreshSpaceStatus replace the entries instead of
        // appending duplicates.
        qualityOptions.clear();
        if (!limitedQuality)
        {
            qualityOptions.add(getString(R.string.CONTENT_SIDELOAD_QUALITY_BASIC, StringUtils.formatFileSize(getActivity(), (float) sideLoadModel
                    .getRequiredSpace(SideLoadingOptionQualityLevel.BASIC))));
        }
        qualityOptions.add(getString(R.string.CONTENT_SIDELOAD_QUALITY_MEDIUM, StringUtils.formatFileSize(getActivity(), (float) sideLoadModel
                .getRequiredSpace(SideLoadingOptionQualityLevel.MEDIUM))));
        if (!limitedQuality)
        {
            qualityOptions.add(getString(R.string.CONTENT_SIDELOAD_QUALITY_BEST, StringUtils.formatFileSize(getActivity(), (float) sideLoadModel
                    .getRequiredSpace(SideLoadingOptionQualityLevel.BEST))));
        }
    }

    private void setSideLoadModel(SideLoadingOptionModel sideLoadModel)
    {
        this.sideLoadModel = sideLoadModel;
    }

    /**
     * On phones the context is cast to Activity to lock portrait, so callers on a phone must pass
     * an Activity.
     */
    public static SideLoadOptionsDialog newInstance(Context context, SideLoadingOptionModel model)
    {
        SideLoadOptionsDialog dialog = new SideLoadOptionsDialog();
        TivoDialogFragment.Builder builder = new TivoDialogFragment.Builder(context);
        builder.setLayout(R.layout.sideload_options_fragment);
        // Not cancelable, so the dialog closes only through its buttons or the schedule callbacks.
        builder.setCancelable(false);

        builder.setTitle(R.string.CONTENT_SIDELOAD_OPTIONS_TITLE);

        if (AndroidDeviceUtils.isPhone(context))
        {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            // Tablets and other non-phones get a fixed dialog size from dimension resources.
            builder.setWidth(R.dimen.sideloading_options_dialog_width);
            builder.setHeight(R.dimen.sideloading_options_dialog_height);
        }

        dialog.setBuilder(builder);
        dialog.setSideLoadModel(model);

        return dialog;
    }

    /**
     * Uses notEnoughSpaceView and qualityAdapter, so it may run only after onViewCreated has set
     * them.
     */
    private void refreshSpaceStatus()
    {
        float freeSpace = (float) sideLoadModel.getAvailableSpace();
        float requiredSpace = (float) sideLoadModel.getRequiredSpace(sideLoadModel.getQuality());

        // A shortfall disables the download button. For example, 1.5 GB free and 2 GB required
        // shows a 0.5 GB shortfall. Exactly equal sizes count as enough.
        if (freeSpace < requiredSpace)
        {
            // The device name fills both the first and the third format arguments, with the
            // formatted shortfall between them.
            notEnoughSpaceView.setText(getString(R.string.CONTENT_NOT_ENOUGH_SPACE,
                      AndroidDeviceUtils.getDeviceName(getActivity()),
                      StringUtils.formatFileSize(getActivity(), requiredSpace - freeSpace),
                      AndroidDeviceUtils.getDeviceName(getActivity())));
            notEnoughSpaceView.setVisibility(View.VISIBLE);
            disablePositiveButton();
        }
        else
        {
            notEnoughSpaceView.setVisibility(View.GONE);
            enablePositiveButton();
        }

        // Labels are rebuilt because the sizes shown in them come from the model and may have
        // changed.
        populateQualityOptions();
        qualityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        attached = true;
    }

    @Override
    public void onViewCreated(View rootView)
    {
        // The list is created here, not in the constructor, and must exist before the adapter
        // below is built on it.
        qualityOptions = new ArrayList<>();
        populateQualityOptions();
        final SideLoadItem item = sideLoadModel.getItem();
        ((TivoTextView) rootView.findViewById(R.id.sideLoadItemTitle)).setText(item.getTitle());
        TivoTextView subtitle = (TivoTextView) rootView.findViewById(R.id.sideLoadItemSubtitle);
        if (item.hasSubtitle())
        {
            EpisodeTextUtils.setEpisodeText(getContext(), subtitle, StringUtils.toDisplayString(item.getSubtile()), item.getSeasonNumber(),
                    item.getEpisodeNumber());
        }
        else
        {
            subtitle.setVisibility(View.GONE);
        }

        View sideLoadFromOptions = rootView.findViewById(R.id.sideLoadFromOption);
        // The choice between beginning and pause point is offered only when the item has a
        // positive pause position.
        if (item.getPausePosition() > 0)
        {
            sideLoadFromOptions.setVisibility(View.VISIBLE);
            ((RadioButton) rootView.findViewById(R.id.sideLoadFromPausePoint))
                              .setText(getContext().getResources().getString(R.string.CONTENT_SIDELOAD_FROM_PAUSE,
                                     TivoDateUtils.formatDuration((int) item.getPausePosition())));

            ((RadioGroup) rootView.findViewById(R.id.sideLoadFromOptionRadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    // Only writes the start point when the user changes the radio selection.
                    // Otherwise the item keeps whatever start point it already had.
                    switch (checkedId)
                    {
                        case R.id.sideLoadFromBeginning:
                            item.setStartFromPoint(SideLoadingOptionStartFromPoint.BEGINNING);
                            break;
                        case R.id.sideLoadFromPausePoint:
                            item.setStartFromPoint(SideLoadingOptionStartFromPoint.PAUSE_POINT);
                            break;
                    }
                }
            });
        }
        else
        {
            sideLoadFromOptions.setVisibility(View.GONE);
        }

        ((TivoTextView) rootView.findViewById(R.id.estimatedFreeSpace)).setText(getResources()
                                  .getString(R.string.CONTENT_ESTIMATED_FREE_SPACE,
                                          StringUtils.formatFileSize(getActivity(), (float) sideLoadModel.getAvailableSpace())));
        notEnoughSpaceView = (TivoTextView) rootView.findViewById(R.id.notEnoughSpace);
        Spinner qualitySpinner = (Spinner) rootView.findViewById(R.id.qualitySpinner);
        // The adapter is kept in a field so refreshSpaceStatus can notify it after the list is
        // rebuilt.
        qualitySpinner.setAdapter(qualityAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, qualityOptions));
        // A single entry means the limited-quality case, so the spinner is disabled and its
        // background set to transparent (color 0).
        if (qualityAdapter.getCount() == 1)
        {
            qualitySpinner.setEnabled(false);
            qualitySpinner.setBackgroundColor(0);
        }

        qualitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The spinner position goes straight to the model, so position 0, 1 and 2 follow
                // the BASIC, MEDIUM, BEST order of populateQualityOptions.
                sideLoadModel.setQuality(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }

        });
        // The listener is installed before this call so the model's stored choice is shown and any
        // selection the spinner reports reaches the model.
        qualitySpinner.setSelection(sideLoadModel.getQualityIndex());

        //
        // Show the DRM warning if needed
        //
        if (item.needToDeleteOriginalCopy())
        {
            ((LinearLayout) rootView.findViewById(R.id.sideLoadDrmAlert)).setVisibility(View.VISIBLE);

            // These two views are looked up only when the DRM alert is shown.
            drmCheckbox = (CheckBox) rootView.findViewById(R.id.sideLoadDrmCheckbox);
            drmMessageView = (TivoTextView) rootView.findViewById(R.id.sideLoadDrmAdditionalMsg);
        }

        // Create buttons
        buttonBar.setNegativeButton(R.string.CANCEL, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        buttonBar.setPositiveButton(R.string.CONTENT_DOWNLOAD_WITH_THESE_OPTIONS, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Goes ahead when no DRM alert exists or its box is ticked. Otherwise it only
                // reveals the extra DRM message and schedules nothing.
                if (drmCheckbox == null || drmCheckbox.isChecked())
                {
                    // Check whether streaming is allowed on cellular network
                    if (!StreamingPolicy.isStreamingAllowedOnCellularNetwork())
                    {
                        // This toast is only a warning. Scheduling below continues either way.
                        ToastUtils.show(getActivity(),
                                  getString(R.string.DOWNLOAD_WHISPER_DONT_ALLOW_CELLULAR), Toast.LENGTH_SHORT);
                    }
                    // actionListener is dereferenced without a check, so setActionListener must
                    // have been called before the user presses download.
                    actionListener.onActionFlow(SideLoadActionFlowType.SCHEDULE_SIDELOAD);
                    sideLoadModel.onStartSideloadSchedule();
                }
                else
                {
                    drmMessageView.setVisibility(View.VISIBLE);
                }
            }
        });

        refreshSpaceStatus();
        // Registered last, after the first space check, so model callbacks always find the views
        // in place.
        sideLoadModel.setSideLoadingOptionModelListener(this);
    }

    @Override
    public void onDestroy()
    {
        // Cleared first so any callback arriving during teardown skips its UI work.
        attached = false;

        if (sideLoadModel != null)
        {
            // Unhooks the dialog from the model so the model no longer calls back into a destroyed
            // fragment.
            sideLoadModel.setSideLoadingOptionModelListener(null);
            sideLoadModel = null;
            actionListener = null;
        }

        super.onDestroy();
    }

    public void setActionListener(SideLoadActionListener sideLoadActionListener)
    {
        this.actionListener = sideLoadActionListener;
    }

    @Override
    public void onSideLoadScheduled()
    {
        // Notifies the listener before dismissing, and the confirmation toast follows only if
        // still attached.
        if (actionListener != null)
        {
            actionListener.onScheduled();
        }
        dismiss();

        if (attached)
        {
            // The toast goes through the activity's UI thread and uses the application context for
            // its text and display.
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ToastUtils.show(TivoApplication.getInstance(), TivoApplication.getInstance().getString(R.string.CONTENT_DOWNLOAD_SCHEDULED), Toast.LENGTH_LONG);
                }
            });
        }
    }

    @Override
    public void onSpaceChanged()
    {
        // Ignores space changes once detached, because refreshSpaceStatus touches views and the
        // activity.
        if (attached)
        {
            refreshSpaceStatus();
        }
    }

    @Override
    public void onScheduleFailed(StreamErrorEnum error)
    {
        // The error goes to the listener before the dialog closes. No message is shown here.
        if (actionListener != null)
        {
            actionListener.onError(error);
        }
        dismiss();
    }
}
