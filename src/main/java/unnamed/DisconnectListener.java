package unnamed;

import android.view.View;

import com.torvatro.android.widget.BasePopupView;

/**
 * Told by the cast disconnect popup (CastDialogPopup) when the user asks to stop casting.
 */
public interface DisconnectListener extends BasePopupView.PopupStateListener {

    /**
     * @param view the popup's anchor
     */
    void onDisconnectClick(View view);
}
