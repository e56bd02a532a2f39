package unnamed;

import android.widget.ImageView;

/**
 * Told by ImageClickListener when the image view it is attached to is clicked.
 */
interface ImageClickHandler {

    void onImageClicked(ImageView imageView);
}
