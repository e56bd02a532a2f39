package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eastlink.tivostream.R;

/**
 * The player's stream-quality indicator: three rising bars, as many lit as the quality level
 * (1 good, 2 medium, 3 best), and a dot under them while the quality is chosen automatically.
 * Tapping it opens a {@link VideoQualityPopup}; while that popup shows, live quality changes
 * move the bars.
 */
public class VideoQualityWidget extends View {

    private static final int LEVELS = 3;

    private final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int quality = 1;
    private boolean automaticEnabled = true;
    private boolean popupShowing;
    private boolean popupTriggered;

    public VideoQualityWidget(Context context) {
        this(context, null);
    }

    public VideoQualityWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        litPaint.setColor(Color.WHITE);
        dimPaint.setColor(Color.argb(0x60, 0xFF, 0xFF, 0xFF));
        setClickable(true);
        setFocusable(true);
        updateDescription();
    }

    /** Sets the shown level, clamped to 1..3. */
    public void setQuality(int quality) {
        int level = Math.max(1, Math.min(LEVELS, quality));
        if (level != this.quality) {
            this.quality = level;
            updateDescription();
            invalidate();
        }
    }

    public int getQuality() {
        return quality;
    }

    public void setAutomaticEnabled(boolean enabled) {
        automaticEnabled = enabled;
        updateDescription();
        invalidate();
    }

    public boolean isAutomaticEnabled() {
        return automaticEnabled;
    }

    /** Set by the controls when a tap asks for the popup; cleared when the popup closes. */
    public void setIsPopupTriggered(boolean triggered) {
        popupTriggered = triggered;
    }

    public boolean isPopupTriggered() {
        return popupTriggered;
    }

    public void setPopupShowing(boolean showing) {
        popupShowing = showing;
        if (!showing) {
            popupTriggered = false;
        }
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    private void updateDescription() {
        setContentDescription(getResources().getString(automaticEnabled
                ? R.string.VIDEO_QUALITY_WIDGET_DESCRIPTION_AUTO
                : R.string.VIDEO_QUALITY_WIDGET_DESCRIPTION, quality));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The lowest fifth is kept for the automatic dot.
        float barsHeight = height * 4 / 5;
        float slot = width / LEVELS;
        float gap = slot / 4;
        for (int i = 0; i < LEVELS; i++) {
            float barTop = top + barsHeight * (LEVELS - 1 - i) / LEVELS;
            canvas.drawRect(left + i * slot + gap / 2, barTop, left + (i + 1) * slot - gap / 2,
                    top + barsHeight, i < quality ? litPaint : dimPaint);
        }
        if (automaticEnabled) {
            float radius = Math.min(slot, height - barsHeight) / 4;
            canvas.drawCircle(left + width / 2, top + barsHeight + (height - barsHeight) / 2,
                    radius, litPaint);
        }
    }
}
