/*
 * Forwards each click to the handler's onImageClicked; attached to a view that is not an
 * ImageView, the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

final class ImageClickListener implements View.OnClickListener {
    final ImageClickHandler host;

    ImageClickListener(ImageClickHandler imageClickHandler) {
        this.host = imageClickHandler;
    }

    @Override
    public final void onClick(View view) {
        this.host.onImageClicked((ImageView) view);
    }
}
