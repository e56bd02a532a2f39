package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.eastlink.tivostream.R;

/**
 * Overlays asked by several screens.
 */
public final class DialogOverlays {

    private DialogOverlays() {
    }

    /**
     * Asks whether downloads may use the cellular network: the allow button runs allowListener,
     * the other one dontAllowListener.
     */
    public static ActionOverlayDialog createDialog(DialogInterface.OnClickListener allowListener,
                                                   DialogInterface.OnClickListener dontAllowListener, Context context) {
        ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
        builder.setTitle(R.string.DOWNLOAD_ALERT_ALLOW_CELLULAR_TITLE);
        builder.setMessage(R.string.DOWNLOAD_ALERT_ALLOW_CELLULAR_BODY);
        builder.setPositiveButton(context.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_BUTTON_POS), allowListener);
        builder.setNegativeButton(context.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_BUTTON_NEG), dontAllowListener);
        return ActionOverlayDialog.newInstance(builder);
    }
}
