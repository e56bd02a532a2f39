/*
 * An InfoDialogBase dialog whose create factory hands its number and two strings to initArguments.
 * Its header gets the dark accent background, centered text, no side padding and the great-news
 * header string.
 */
package unnamed;

import androidx.core.content.ContextCompat;

public class GreatNewsDialog extends InfoDialogBase {
    public static GreatNewsDialog create(int value, String first, String second) {
        GreatNewsDialog greatNewsDialog = new GreatNewsDialog();
        InfoDialogBase.initArguments(value, first, second, greatNewsDialog);
        return greatNewsDialog;
    }

    @Override
    public void setupHeader() {
        this.headerText.setBackgroundColor(ContextCompat.getColor(getActivity(), com.eastlink.tivostream.R.color.ACCENT_DARK));
        // 17 is Gravity.CENTER, the horizontal and vertical center flags combined.
        this.headerText.setGravity(17);
        // Keeps the existing top and bottom padding and zeroes left and right.
        this.headerText.setPadding(0, this.headerText.getPaddingTop(), 0, this.headerText.getPaddingBottom());
        this.headerText.setText(com.eastlink.tivostream.R.string.GREAT_NEWS_POPUP_HEADER);
    }
}
