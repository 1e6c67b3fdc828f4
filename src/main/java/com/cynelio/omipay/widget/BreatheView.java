/*
 * Draws two circles centred in the view: a fixed core and a ring whose radius and transparency
 * follow a fraction from 0 to 1. onStart drives that fraction with a linear ValueAnimator that
 * lasts one interval and repeats forever, invalidating on each update. Detaching from the window
 * cancels the animator. The setters only store values and neither redraw nor request layout. A new
 * interval applies at the next onStart, colours apply at the next draw, and size changes also need
 * a new measure pass.
 */
package com.cynelio.omipay.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A dot with a "breathing" ring: a fading ring grows out of the core dot once per interval.
 * Configured with chained setters, then started with onStart().
 */
public class BreatheView extends View {

    private final Paint mCorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDiffusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults: 2000 ms per breath, a 20 px core radius, and a ring that spreads up to 30 px
     * beyond the core.
     */
    private int mInterval = 2000;
    private float mCoreRadius = 20f;
    private float mDiffusMaxWidth = 30f;
    private int mCoreColor = Color.GREEN;
    private int mDiffusColor = Color.LTGRAY;
    /**
     * Current animation progress in [0, 1]. It is written by the animator and read by onDraw.
     */
    private float mFraction;
    private ValueAnimator mAnimator;

    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreatheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCorePaint.setStyle(Paint.Style.FILL);
        mDiffusPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * One breath every interval milliseconds.
     */
    public BreatheView setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BreatheView setCoreRadius(float coreRadius) {
        mCoreRadius = coreRadius;
        return this;
    }

    /**
     * How far, in pixels, the ring spreads beyond the core.
     */
    public BreatheView setDiffusMaxWidth(float diffusMaxWidth) {
        mDiffusMaxWidth = diffusMaxWidth;
        return this;
    }

    public BreatheView setDiffusColor(int diffusColor) {
        mDiffusColor = diffusColor;
        return this;
    }

    public BreatheView setCoreColor(int coreColor) {
        mCoreColor = coreColor;
        return this;
    }

    /**
     * Starts (or restarts) breathing.
     */
    public void onStart() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The fraction restarts at 0 on every repeat, so each breath starts with the ring at the
        // core's edge and fully opaque.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mInterval);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update callbacks that would otherwise keep invalidating a view that
        // is no longer attached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requested size is the full diameter with the ring at its largest; with the defaults that
        // is 2 * (20 + 30) = 100 px. resolveSize then applies the parent's constraints.
        int size = (int) Math.ceil(2 * (mCoreRadius + mDiffusMaxWidth));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mDiffusPaint.setColor(mDiffusColor);
        // Alpha fades linearly with the fraction. An opaque ring colour (alpha 255) at fraction
        // 0.5 gives alpha 127.
        mDiffusPaint.setAlpha((int) (Color.alpha(mDiffusColor) * (1f - mFraction)));
        // The ring is drawn first so the core covers its centre. At fraction 0.5 with the
        // defaults, the ring's radius is 20 + 15 = 35 px.
        canvas.drawCircle(cx, cy, mCoreRadius + mDiffusMaxWidth * mFraction, mDiffusPaint);
        mCorePaint.setColor(mCoreColor);
        canvas.drawCircle(cx, cy, mCoreRadius, mCorePaint);
    }
}
