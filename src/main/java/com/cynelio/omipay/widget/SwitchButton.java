/*
 * Draws a two-state switch that keeps only a boolean state. openSwitch and closeSwitch set the
 * state and call invalidate, and onDraw paints the track and thumb from it on the next frame,
 * fitted inside the padding.
 */
package com.cynelio.omipay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cynelio.omipay.R;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap does not toggle it: callers
 * handle the click (through setOnClickListener) and call openSwitch or closeSwitch themselves.
 */
public class SwitchButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOpenColor;
    private final int mCloseColor;
    /**
     * Starts false, so a new switch draws closed until openSwitch is called.
     */
    private boolean isOpen;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOpenColor = context.getColor(R.color.color_button_blue);
        mCloseColor = context.getColor(R.color.color_line);
        // A plain View is not clickable by default; this lets taps reach the listener set with
        // setOnClickListener.
        setClickable(true);
    }

    public void openSwitch() {
        isOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        isOpen = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return isOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 x 30 dp default unless the parent's spec requires otherwise; at
        // density 2 that is 100 x 60 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isOpen ? mOpenColor : mCloseColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Example: a 60 px tall track gives radius 30, inset 4.8 and thumb radius 25.2, which
        // leaves a 4.8 px ring of track colour around the thumb.
        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        // The thumb centre sits one track radius in from the right end when open and from the left
        // end when closed.
        float cx = isOpen ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mRect.centerY(), thumbRadius, mPaint);
    }
}
