/*
 * Draws a pulsing filled circle centred in a RelativeLayout. The constructor reads a colour, an
 * inner and an outer radius and three timings from XML attributes, then adds a CircleView sized to
 * the outer diameter. start plays one pulse (scale up, then fade out), and the end listener
 * restarts it for as long as the animating flag stays set. stop clears the flag, detaches the
 * listener, ends the set and hides the circle. CircleView hides itself when attached, so nothing
 * shows before the first start.
 */
package com.torvatro.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvatro.android.StyleableIds;

import java.util.ArrayList;

public class VoiceAnimatingView extends RelativeLayout {
    private int scaleDuration;
    private int alphaStartDelay;
    private int alphaDuration;
    private CircleView circleView;
    private boolean animating = false;
    private AnimatorSet animatorSet;

    public VoiceAnimatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void addCircleView(int color, int innerRadius, int radius) {
        // The child is exactly twice the outer radius on each side, which is what onDraw relies on
        // when it centres both circles at (radius, radius).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(2 * radius, 2 * radius);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        circleView = new CircleView(getContext(), color, innerRadius, radius);
        addView(circleView, params);
    }

    /**
     * Reads the six required custom attributes and builds the circle. Each size and duration
     * defaults to -1, so a missing one fails the range check below; the colour must be present.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (attrs == null) {
            throw new IllegalArgumentException("Attribute set is null");
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.VoiceAnimatingView);
        // The indexes follow the StyleableIds.VoiceAnimatingView array: 0 colour, 1 alpha
        // duration, 2 alpha start delay, 3 inner radius, 4 radius, 5 scale duration. The colour's
        // presence is checked with hasValue because any int, including -1, is a valid colour.
        boolean hasColor = attributes.hasValue(0);
        int color = attributes.getColor(0, -1);
        int innerRadius = attributes.getDimensionPixelSize(3, -1);
        int radius = attributes.getDimensionPixelSize(4, -1);
        scaleDuration = attributes.getInteger(5, -1);
        alphaStartDelay = attributes.getInteger(2, -1);
        alphaDuration = attributes.getInteger(1, -1);
        // The TypedArray is recycled before validation, so it is returned even when the check
        // below throws.
        attributes.recycle();
        if (!hasColor || innerRadius < 0 || radius < 0 || scaleDuration < 0 || alphaStartDelay < 0 || alphaDuration < 0) {
            throw new IllegalArgumentException("Custom attributes are required for VoiceAnimatingView");
        }
        addCircleView(color, innerRadius, radius);
    }

    /**
     * Builds a float animator on one view property, for example SCALE_X going from 0 to 1 over
     * duration milliseconds.
     */
    private Animator createAnimator(CircleView targetView, Property<View, Float> property, int duration, float... values) {
        Animator animator = ObjectAnimator.ofFloat(targetView, property, values);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Builds a fresh set on each start: X and Y scale from 0 to 1 together over scaleDuration,
     * then alpha from 1 to 0 over alphaDuration after alphaStartDelay. With scaleDuration 300,
     * delay 100 and alphaDuration 500, one pulse lasts 900 ms.
     */
    private void playPulse() {
        animatorSet = new AnimatorSet();
        circleView.setVisibility(VISIBLE);
        ArrayList<Animator> scaleAnimators = new ArrayList<>();
        scaleAnimators.add(createAnimator(circleView, SCALE_X, scaleDuration, 0f, 1f));
        scaleAnimators.add(createAnimator(circleView, SCALE_Y, scaleDuration, 0f, 1f));
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(scaleAnimators);
        Animator alphaAnimator = createAnimator(circleView, ALPHA, alphaDuration, 1f, 0f);
        alphaAnimator.setStartDelay(alphaStartDelay);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is reset to 1 because the previous pulse left the circle fully
                // transparent.
                circleView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Looping is done by restarting the same set on end, not by a repeat count; the
                // flag check ends the loop once stop has run.
                if (animating) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.playSequentially(animatorSet1, alphaAnimator);
        animatorSet.start();
    }

    public void start() {
        if (!animating) {
            animating = true;
            playPulse();
        }
    }

    public void stop() {
        if (animating) {
            animating = false;
            // Listeners are removed before end so that the end callback cannot restart the set.
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet = null;
            circleView.setVisibility(GONE);
        }
    }

    private class CircleView extends View {
        private final float innerRadius, radius;
        private Paint paint = new Paint();

        public CircleView(Context context, int color, float innerRadius, float radius) {
            super(context);
            setupPaint(context, color);
            this.innerRadius = innerRadius;
            this.radius = radius;
        }

        private void setupPaint(Context context, int color) {
            if (context == null) {
                throw new IllegalArgumentException("Context is null");
            }
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The circle starts hidden; playPulse makes it visible and stop hides it again.
            setVisibility(View.GONE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Both circles are centred in the view, which is twice the outer radius wide.
            canvas.drawCircle(radius, radius, innerRadius, paint);
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
