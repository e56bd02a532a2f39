/*
 * Draws a cast progress bar whose look depends on the SeekableMediaController given to
 * setController. When the content is not seekable, it draws a plain linear track. When it is
 * seekable, layer insets mark the spans at the start and end that cannot be sought. When the show
 * is longer than 900 seconds, it also draws vertical time delimiters at an interval chosen from
 * the show length. All geometry comes from the width captured in onSizeChanged and from the track
 * bounds and height read once from the first progress drawable. Drawables are built once and
 * cached, and setController clears those caches so the next draw rebuilds them. updateProgress and
 * progressToDuration convert between controller milliseconds and bar progress using getMax.
 */
package com.torvatro.android.cast.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.eastlink.tivostream.R;
import com.torvatro.core.ds.TimeSpan;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.EpisodeTextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SeekableMediaController;

public final  class TivoCastSeekBarWidget extends AppCompatSeekBar {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Cached non-seekable progress drawable; null means the non-seekable track is built again on
     * the next draw.
     */
    private Drawable linearDrawable;
    /**
     * Pixel width from onSizeChanged. It is 0 before the first layout, so every offset derived
     * from it is 0 until then.
     */
    private int width;
    private boolean dragging;
    private SeekableMediaController seekBarController;
    private Paint delimiterPaint;
    /**
     * Captured from the original progress drawable on the first draw and reused as the track
     * geometry after setProgressDrawable has replaced that drawable.
     */
    private Rect trackBounds;
    /**
     * Intrinsic height of the original progress drawable; 0 means it has not been read yet.
     */
    private int trackHeight;
    private Drawable seekableBackgroundDrawable;
    private Drawable progressDrawable;
    private int nonSeekableStartOffset;
    /**
     * Last non-seekable end part read from the controller, compared on each draw to detect a
     * change.
     */
    private double nonSeekableEndPart;
    private int nonSeekableEndOffset;
    /**
     * Running x position while delimiters are drawn; reset to 0 at the end of every onDraw.
     */
    private int delimiterOffset;
    private boolean endPartChanged;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public TivoCastSeekBarWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Falls back to 0 without a controller. The value is scaled against the total show duration,
     * so it is in the same units.
     */
    private final double getMNonSeekableStartDuration() {
        SeekableMediaController seekableMediaController = this.seekBarController;
        return seekableMediaController == null ? 0 : seekableMediaController.getNonSeekableStartPart();
    }

    private final long getMTotalShowDuration() {
        SeekableMediaController seekableMediaController = this.seekBarController;
        return seekableMediaController == null ? 0L : (long) seekableMediaController.getRequestedShowDuration();
    }

    /**
     * Picks the delimiter spacing in milliseconds from the show length in seconds: up to 900 gives
     * 0 (no delimiters), up to 10740 gives 15 minutes, up to 21600 gives 30 minutes, up to 43140
     * gives one hour, and anything longer gives two hours. For example, a 7200 s show gets 900000
     * ms spacing.
     */
    private final long getTimeDelimitersInterval() {
        long totalShowDurationInSeconds = getMTotalShowDuration() / 1000;
        return totalShowDurationInSeconds <= 900 ? 0 : totalShowDurationInSeconds <= 10740 ? 900000 : totalShowDurationInSeconds <= 21600 ? 1800000 : totalShowDurationInSeconds <= 43140 ? 3600000 : 7200000;
    }

    /**
     * Only non-linear content gets a spoken "position of duration" description. For linear content
     * the existing description is left as it is.
     */
    private final void setContentDescription(SeekableMediaController controller) {
        if (!controller.isLinear()) {
            TimeSpan createFromMilliSeconds = TimeSpan.createFromMilliSeconds(progressToDuration(getProgress()));
            Intrinsics.checkNotNullExpressionValue(createFromMilliSeconds, "createFromMilliSeconds(g…ion(progress).toDouble())");
            TimeSpan createFromMilliSeconds2 = TimeSpan.createFromMilliSeconds(getMTotalShowDuration());
            Intrinsics.checkNotNullExpressionValue(createFromMilliSeconds2, "createFromMilliSeconds(m…lShowDuration.toDouble())");
            setContentDescription(getResources().getString(R.string.ACCESSIBILITY_TRICKBAR_TIME_FOR_NON_LINEAR_CONTENT, new Object[]{EpisodeTextUtils.formatDuration(createFromMilliSeconds, getContext(), false), EpisodeTextUtils.formatDuration(createFromMilliSeconds2, getContext(), false)}));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean endPart;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        SeekableMediaController controller = this.seekBarController;
        // With no controller the bar is disabled, and only the default seek bar drawing done by
        // super is shown.
        if (controller == null) {
            setEnabled(false);
            return;
        }
        SeekableMediaController seekableMediaController = null;
        double previousEndPart = this.nonSeekableEndPart;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarController");
            controller = null;
        }
        double currentEndPart = controller.getNonSeekableEndPart();
        // An exact double comparison. Any difference stores the new end part and marks it as
        // changed.
        if (previousEndPart == currentEndPart) {
            endPart = true;
        } else {
            endPart = false;
        }
        if (!endPart) {
            this.nonSeekableEndPart = currentEndPart;
            this.endPartChanged = true;
        }
        // Read only once, so later drawables placed by setProgressDrawable do not alter the
        // geometry.
        if (this.trackBounds == null) {
            this.trackBounds = getProgressDrawable().getBounds();
        }
        if (this.trackHeight == 0) {
            this.trackHeight = getProgressDrawable().getIntrinsicHeight();
        }
        Rect rect = this.trackBounds;
        Intrinsics.checkNotNull(rect);
        // Distance from the top of the bounds down to the start of the track. For example, a
        // bottom of 40 and a track height of 4 give 36. This value is the bottom inset for every
        // layer and the base line for the delimiters.
        int insetBottom = rect.bottom - this.trackHeight;
        // Padding is cleared on every draw so the track spans the full width the offsets are
        // computed from.
        setPadding(0, 0, 0, 0);
        SeekableMediaController controller3 = this.seekBarController;
        if (controller3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarController");
            controller3 = null;
        }
        if (!controller3.isSeekable()) {
            // Built only once per controller; linearDrawable stays non-null afterwards, so this
            // block is skipped until setController clears it.
            if (this.linearDrawable == null) {
                Drawable[] drawableArr = {AndroidDeviceUtils.getDrawable(getContext(), R.drawable.player_seekbar_linear)};
                Drawable drawable = drawableArr[0];
                this.linearDrawable = drawable;
                LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
                Rect rect2 = this.trackBounds;
                Intrinsics.checkNotNull(rect2);
                layerDrawable.setLayerInset(0, 0, rect2.top, 0, insetBottom);
                setProgressDrawable(layerDrawable);
                SeekableMediaController controller4 = this.seekBarController;
                if (controller4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarController");
                    controller4 = null;
                }
                // For non-linear content, the thumb is shifted right by width × start / total. For
                // example, width 1000, start 600000 and total 3600000 give 166 px.
                if (!controller4.isLinear()) {
                    Rect bounds = getThumb().getBounds();
                    Intrinsics.checkNotNullExpressionValue(bounds, "thumb.bounds");
                    int thumbOffset = (int) ((((double) this.width) * getMNonSeekableStartDuration()) / ((double) getMTotalShowDuration()));
                    getThumb().setBounds(bounds.left + thumbOffset, bounds.top, bounds.right + thumbOffset, bounds.bottom);
                }
                setEnabled(false);
                // For a non-seekable bar, the start offset becomes half the thumb width rather
                // than a time-derived value.
                this.nonSeekableStartOffset = getThumb().getIntrinsicWidth() / 2;
            }
        } else {
            // Built once per controller. Layer 0 is the full background and layer 1 is the
            // missed-part overlay, whose right inset limits it to the start span.
            if (this.seekableBackgroundDrawable == null) {
                this.seekableBackgroundDrawable = AndroidDeviceUtils.getDrawable(getContext(), R.drawable.player_seekbar_background);
                Drawable missedPartDrawable = AndroidDeviceUtils.getDrawable(getContext(), R.drawable.player_seekbar_missed_part);
                Intrinsics.checkNotNullExpressionValue(missedPartDrawable, "getDrawable(context, R.d…ayer_seekbar_missed_part)");
                LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{AndroidDeviceUtils.getDrawable(getContext(), R.drawable.player_seekbar_progress)});
                Rect rect3 = this.trackBounds;
                Intrinsics.checkNotNull(rect3);
                layerDrawable2.setLayerInset(0, 0, rect3.top, 0, insetBottom);
                setProgressDrawable((Drawable) layerDrawable2);
                Drawable[] drawableArr2 = {this.seekableBackgroundDrawable, missedPartDrawable};
                LayerDrawable layerDrawable3 = new LayerDrawable(drawableArr2);
                Rect backgroundBounds = this.trackBounds;
                Intrinsics.checkNotNull(backgroundBounds);
                layerDrawable3.setLayerInset(0, 0, backgroundBounds.top, 0, insetBottom);
                // Guards the division; when the total is 0, the offsets keep their previous
                // values.
                if (getMTotalShowDuration() != 0) {
                    this.nonSeekableStartOffset = (int) ((((double) this.width) * getMNonSeekableStartDuration()) / ((double) getMTotalShowDuration()));
                    this.nonSeekableEndOffset = (int) ((((double) this.width) * this.nonSeekableEndPart) / ((double) getMTotalShowDuration()));
                }
                // With no end offset, the missed part covers about startOffset + 10 px from the
                // left. For example, width 1000 and start offset 200 give a right inset of 790, so
                // it spans 210 px. Once the end offset is positive, it spans the full width.
                int missedPartInset = this.width - this.nonSeekableStartOffset - 10;
                int rightInset = this.nonSeekableEndOffset > 0 ? 0 : missedPartInset;
                Rect rect4 = this.trackBounds;
                Intrinsics.checkNotNull(rect4);
                layerDrawable3.setLayerInset(1, 0, rect4.top, rightInset, insetBottom);
                setEnabled(true);
                setBackground(layerDrawable3);
                setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.video_player_seek_bar_height));
            }
            SeekableMediaController controller5 = this.seekBarController;
            if (controller5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBarController");
                controller5 = null;
            }
            // Repeats this branch's condition, read again from the controller before the progress
            // layer is rebuilt.
            if (controller5.isSeekable()) {
                this.endPartChanged = false;
                if (this.progressDrawable == null) {
                    this.progressDrawable = AndroidDeviceUtils.getDrawable(getContext(), R.drawable.player_seekbar_progress);
                    setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.video_player_seek_bar_height));
                }
                // Rebuilt on every draw, so the progress fills only the seekable window. For
                // example, width 1000, total 3600000, start 360000 and end part 720000 give a left
                // inset of 100 and a right inset of 200.
                this.nonSeekableStartOffset = (int) ((((double) this.width) * getMNonSeekableStartDuration()) / ((double) getMTotalShowDuration()));
                SeekableMediaController controller6 = this.seekBarController;
                if (controller6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarController");
                } else {
                    seekableMediaController = controller6;
                }
                double latestEndPart = seekableMediaController.getNonSeekableEndPart();
                this.nonSeekableEndPart = latestEndPart;
                this.nonSeekableEndOffset = (int) ((((double) this.width) * latestEndPart) / ((double) getMTotalShowDuration()));
                Drawable[] drawableArr3 = {this.progressDrawable};
                LayerDrawable layerDrawable4 = new LayerDrawable(drawableArr3);
                int startOffset = this.nonSeekableStartOffset;
                int endOffset = this.nonSeekableEndOffset;
                Rect rect5 = this.trackBounds;
                Intrinsics.checkNotNull(rect5);
                layerDrawable4.setLayerInset(0, startOffset, rect5.top, endOffset, insetBottom);
                setEnabled(true);
                setProgressDrawable(layerDrawable4);
            }
        }
        long timeDelimitersInterval = getTimeDelimitersInterval();
        if (timeDelimitersInterval > 0) {
            long delimiterTime = timeDelimitersInterval;
            // Draws one line per interval strictly before the total. For example, a total of
            // 7200000 with spacing 900000 at width 1000 gives 7 lines at 125, 250, … 875 px; the
            // last interval is excluded because 7200000 is not less than itself.
            while (delimiterTime < getMTotalShowDuration()) {
                if (getMTotalShowDuration() != 0) {
                    this.delimiterOffset += (int) (this.width * timeDelimitersInterval / getMTotalShowDuration());
                }
                Paint paint = this.delimiterPaint;
                if (paint != null) {
                    int offset = this.delimiterOffset;
                    int barHeight = this.trackHeight;
                    // Each line runs from two track heights above insetBottom to three track
                    // heights below it.
                    canvas.drawLine((float) offset, (float) (insetBottom - (barHeight * 2)), (float) offset, (float) ((barHeight * 3) + insetBottom), paint);
                }
                delimiterTime += timeDelimitersInterval;
            }
            // The fixed edge lines at x = 2 and near the right edge mark the start and end of the
            // bar, alongside the interior lines.
            Paint paint2 = this.delimiterPaint;
            if (paint2 != null) {
                int barHeight = this.trackHeight;
                canvas.drawLine(2.0f, (float) (insetBottom - (barHeight * 2)), 2.0f, (float) ((barHeight * 3) + insetBottom), paint2);
            }
            // Phones draw the last line one pixel further right than tablets: width 1000 gives 998
            // on a tablet and 999 otherwise.
            float lastDelimiterX = AndroidDeviceUtils.isTablet(getContext()) ? this.width - 2.0f : this.width - 2.0f + 1;
            Paint paint3 = this.delimiterPaint;
            if (paint3 != null) {
                int barHeight = this.trackHeight;
                canvas.drawLine(lastDelimiterX, (float) (insetBottom - (barHeight * 2)), lastDelimiterX, (float) (insetBottom + (barHeight * 3)), paint3);
            }
        }
        // Reset so that the next draw's delimiters start again from x = 0.
        this.delimiterOffset = 0;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Only the stored width changes here. The cached linear and background layers keep their
        // old offsets until setController clears them; the progress layer is recomputed on every
        // draw.
        this.width = width;
    }

    /**
     * Must be called before updateProgress, which throws without a controller. It creates the
     * delimiter paint, clears all three cached drawables so the next draw rebuilds them for this
     * controller, and invalidates the view.
     */
    public final void setController(SeekableMediaController seekBarController) {
        Intrinsics.checkNotNullParameter(seekBarController, "seekBarController");
        this.seekBarController = seekBarController;
        Paint paint = new Paint();
        this.delimiterPaint = paint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.TIME_DELIMETER_COLOR));
        Paint paint2 = this.delimiterPaint;
        Intrinsics.checkNotNull(paint2);
        paint2.setStrokeWidth((float) getContext().getResources().getDimensionPixelSize(R.dimen.video_player_delimiter_width));
        this.linearDrawable = null;
        this.seekableBackgroundDrawable = null;
        this.progressDrawable = null;
        if (seekBarController.isLinear()) {
            setPadding(0, 0, 0, 0);
        }
        invalidate();
    }

    /**
     * Scales progress to milliseconds as progress × total / max, using long arithmetic. For
     * example, max 1000, total 3600000 and progress 250 give 900000.
     */
    public final int progressToDuration(int progress) {
        return (int) ((((long) progress) * getMTotalShowDuration()) / ((long) getMax()));
    }

    public final void setDragging(boolean isDragging) {
        this.dragging = isDragging;
    }

    /**
     * Inverse of progressToDuration: position × max / total. For example, position 900000, max
     * 1000 and total 3600000 give progress 250.
     */
    public final void updateProgress() {
        SeekableMediaController controller = this.seekBarController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarController");
            controller = null;
        }
        // The receiver reports no duration until it knows the stream's length: the bar stays at 0.
        long total = getMTotalShowDuration();
        setProgress(total > 0 ? (int) ((controller.getCurrentPosition() * ((long) getMax())) / total) : 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Screen x of the thumb's centre: the view's left edge on screen plus the thumb bounds' left
     * plus half the thumb's intrinsic width.
     */
    public final int getThumbPositionX() {
        int[] iArr = new int[2];
        Rect bounds = getThumb().getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "thumb.bounds");
        getLocationOnScreen(iArr);
        return iArr[0] + bounds.left + (getThumb().getIntrinsicWidth() / 2);
    }
}
