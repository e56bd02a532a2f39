package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * The error log overlay for tablets: the same content as ErrorLogsFragment (the "debugLog"
 * argument, a back button that dismisses), in a box two thirds of the screen wide.
 */
public class ErrorLogsOverlayDialog extends ErrorLogsFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout errorLayout = view.findViewById(R.id.errorLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorLayout.getLayoutParams();
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels * 2 / 3;
        errorLayout.setLayoutParams(params);
    }
}
