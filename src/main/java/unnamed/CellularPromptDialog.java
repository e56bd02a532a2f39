package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The one-time prompt, before the first download is scheduled, asking whether downloads may use
 * cellular data: the first listener allows it, the second goes on without it.
 */
public final class CellularPromptDialog {

    private CellularPromptDialog() {
    }

    public static ActionOverlayDialog newInstance(DialogInterface.OnClickListener allowListener,
            DialogInterface.OnClickListener declineListener, Context context) {
        return CellularDialogFactory.newAllowCellularDialog(allowListener, declineListener, context);
    }
}
