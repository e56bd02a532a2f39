/*
 * Saves a canvas layer with the given bounds and alpha, choosing the saveLayerAlpha overload by
 * platform level.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasCompat {
	public static int saveLayerAlphaCompat(Canvas canvas, float left, float top,
			float right, float bottom, int alpha) {
		// Lollipop itself falls into the else branch; only strictly newer levels use the flagless
		// overload.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
		} else {
			// Older releases take explicit save flags.
			return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
		}
	}
}
