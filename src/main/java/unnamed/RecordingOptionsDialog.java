/*
 * An action overlay dialog that lists an OptionModel's options in a vertical RecyclerView and lets
 * the user commit or cancel them. setupHeader picks both the header text and the commit-button
 * title from the model's set type. showCommitButton shows nothing unless setupHeader has already
 * stored a title. populateOptions inflates the list, fades its rows in on first draw and refreshes
 * the adapter when the model reports ready. Cancelling the dialog cancels the model, and a spinner
 * selection sets the option list's current index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.option.OptionModel;

public class RecordingOptionsDialog extends ActionOverlayDialog implements AdapterView.OnItemSelectedListener {
    private RecyclerView optionsList;
    private OptionsRecyclerAdapter optionsAdapter;
    private OptionModel optionsModel;
    /**
     * -1 means no title was chosen, and showCommitButton then does not show the commit button.
     */
    private int titleResId = -1;

    /**
     * The model is stored directly on the instance; until then optionsModel is null, and
     * setupHeader returns early in that case.
     */
    public static RecordingOptionsDialog newInstance(OptionModel optionModel) {
        RecordingOptionsDialog recordingOptionsDialog = new RecordingOptionsDialog();
        recordingOptionsDialog.optionsModel = optionModel;
        return recordingOptionsDialog;
    }

    @Override
    protected void onDialogCancel() {
        this.optionsModel.cancel();
    }

    @Override
    public void populateOptions() {
        // 0 is View.VISIBLE.
        this.overlayContainer.setVisibility(0);
        // inflate with a root attaches recording_overlay to overlayContainer and returns the
        // container, so the list is looked up inside it.
        this.optionsList = (RecyclerView) LayoutInflater.from(getActivity()).inflate(com.eastlink.tivostream.R.layout.recording_overlay, this.overlayContainer).findViewById(com.eastlink.tivostream.R.id.recordingOptionsListView);
        // Orientation 1 is vertical; false keeps the layout unreversed.
        this.optionsList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.optionsAdapter = new OptionsRecyclerAdapter(getActivity(), this.optionsModel, this);
        this.optionsList.setAdapter(this.optionsAdapter);
        // Fades the option rows in one after another on first draw.
        this.optionsList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the fade runs on the first draw only.
                RecordingOptionsDialog.this.optionsList.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < RecordingOptionsDialog.this.optionsList.getChildCount(); i++) {
                    View childAt = RecordingOptionsDialog.this.optionsList.getChildAt(i);
                    childAt.setAlpha(0.0f);
                    // Each row starts 50 ms after the one before it and fades over 300 ms. For
                    // example, row 0 starts at 0 ms and row 3 at 150 ms. Only rows present at that
                    // first draw are animated.
                    childAt.animate().alpha(1.0f).setDuration(300L).setStartDelay(i * 50).start();
                }
                // Returning true lets this draw go ahead.
                return true;
            }
        });
        // Only onModelReady acts, by redrawing the list; start and error events are ignored.
        this.optionsModel.setListener(new ModelListener2() {
            @Override
            public void onModelStarted(boolean z) {
            }

            @Override
            public void onModelReady() {
                RecordingOptionsDialog.this.optionsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onModelError(ModelError modelError) {
            }
        });
    }

    @Override
    public void showCommitButton() {
        // titleResId is set only in setupHeader, so at -1 the commit layout and button stay as
        // they were.
        if (this.titleResId > 0) {
            this.commitLayout.setVisibility(0);
            this.commitButton.setVisibility(0);
            this.commitButton.setText(this.titleResId);
            this.commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Commits the chosen options, then closes the dialog through
                    // openOptionsDismiss.
                    RecordingOptionsDialog.this.optionsModel.commitWithOptions();
                    RecordingOptionsDialog.this.openOptionsDismiss();
                }
            });
        }
    }

    @Override
    public void setupHeader() {
        OptionModel optionModel = this.optionsModel;
        if (optionModel == null) {
            return;
        }
        // i holds the header string id. It stays -1 for set types not listed, which leaves the
        // header text unchanged and titleResId at its earlier value.
        int i = -1;
        switch (optionModel.getSetType()) {
            case CREATE_ONE_PASS:
                this.titleResId = com.eastlink.tivostream.R.string.SCHEDULE_CREATE_ONEPASS;
                i = com.eastlink.tivostream.R.string.SCHEDULE_ONEPASS_OPTIONS;
                break;
            case MODIFY_ONE_PASS:
                this.titleResId = com.eastlink.tivostream.R.string.SCHEDULE_MODIFY_ONEPASS;
                i = com.eastlink.tivostream.R.string.SCHEDULE_ONEPASS_OPTIONS;
                break;
            // These three modify types share the modify-recording title and the recording-options
            // header.
            case MODIFY_REPEAT_MANUAL:
            case MODIFY_RECORDING:
            case MODIFY_KEEP_UNTIL_ONLY:
                this.titleResId = com.eastlink.tivostream.R.string.SCHEDULE_MODIFY_RECORDING_TITLE;
                i = com.eastlink.tivostream.R.string.SCHEDULE_RECORDING_OPTIONS;
                break;
            case CREATE_RECORDING:
                this.titleResId = com.eastlink.tivostream.R.string.SCHEDULE_CREATE_RECORDING;
                i = com.eastlink.tivostream.R.string.SCHEDULE_RECORDING_OPTIONS;
                break;
            default:
                break;
        }
        if (i > 0) {
            this.headerText.setText(i);
        }
    }

    /**
     * Assumes the spinner's adapter is an OptionsAdapterBase; the selected position becomes the
     * option list's current index.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        ((OptionsAdapterBase) adapterView.getAdapter()).getOptionList().setCurrentIndex(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
