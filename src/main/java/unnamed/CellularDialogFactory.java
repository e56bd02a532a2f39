package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.eastlink.tivostream.R;

/**
 * Builds the "use cellular data?" overlay shown when a download would start while downloading
 * over cellular data is off: the first listener allows it, the second declines.
 */
public final class CellularDialogFactory {

    private CellularDialogFactory() {
    }

    public static ActionOverlayDialog newAllowCellularDialog(DialogInterface.OnClickListener allowListener,
            DialogInterface.OnClickListener declineListener, Context context) {
        return ActionOverlayDialog.newInstance(new ActionOverlayDialog.DialogBuilder()
                .setTitle(R.string.DOWNLOAD_ALERT_ALLOW_CELLULAR_TITLE)
                .setMessage(context.getString(R.string.DOWNLOAD_ALERT_ALLOW_CELLULAR_BODY,
                        context.getString(R.string.app_name)))
                .setPositiveButton(context.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_BUTTON_POS), allowListener)
                .setNegativeButton(context.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_BUTTON_NEG), declineListener)
                .setCancelable(false));
    }
}
