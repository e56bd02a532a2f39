/*
 * Shows a debug log text in a dialog that is half the screen wide and has a back button that
 * closes it. The text comes from the fragment arguments under "debugLog" and is set in
 * onViewCreated.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

public class ErrorLogsFragment extends BaseDialogFragment {

    protected ImageView backButton;
    protected ScrollView messageLayout;
    protected TivoTextView errorLogsTitle;
    protected TivoTextView messageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.error_logs_overlay_vertical_dialog, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        errorLogsTitle = view.findViewById(R.id.errorLogsTitle);
        messageText = view.findViewById(R.id.accountNotSetMessage);
        messageLayout = view.findViewById(R.id.overlayMessageLayout);
        backButton = view.findViewById(R.id.backButton);

        // requireArguments throws when no arguments bundle was set; a missing key yields null
        // text.
        String debugLog = requireArguments().getString("debugLog");

        // Uses the whole device screen from system metrics, not the window size.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        // the dialog takes half of the screen width
        LinearLayout errorLayout = view.findViewById(R.id.errorLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorLayout.getLayoutParams();
        // Integer division rounds down, so a width of 1081 gives 540.
        params.width = width/2;

        showMessage(debugLog);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Depends on the views bound in onViewCreated; calling it earlier hits null fields.
     */
    public void showMessage(String s) {
        messageLayout.setVisibility(View.VISIBLE);
        messageText.setText(s);
    }

}
