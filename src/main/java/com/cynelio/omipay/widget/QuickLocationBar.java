/*
 * Draws the letters A to Z in equal rows down the view and maps touches to them. onTouchEvent
 * turns the touch height into a letter index, stores it in mChoose, reports it and shows it in the
 * dialog view only when it changes; lifting or cancelling clears the choice and hides the dialog.
 * onDraw reads mChoose to colour and embolden the chosen letter.
 */
package com.cynelio.omipay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cynelio.omipay.R;

/**
 * Vertical A-Z index bar. Touching or sliding over a letter reports it once per change and shows
 * it in the text dialog view until the finger lifts.
 */
public class QuickLocationBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor;
    private final int mSelectedColor;
    /**
     * Index of the touched letter, or -1 when nothing is touched.
     */
    private int mChoose = -1;
    private OnTouchLetterChangedListener mOnTouchLetterChangedListener;
    private TextView mTextDialog;

    public QuickLocationBar(Context context) {
        this(context, null);
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickLocationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextColor = context.getColor(R.color.color_999999);
        mSelectedColor = context.getColor(R.color.color_button_blue);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        mOnTouchLetterChangedListener = listener;
    }

    /**
     * The view that shows the touched letter; it is hidden while nothing is touched.
     */
    public void setTextDialog(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height inside the padding is split equally among the 26 letters.
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? mSelectedColor : mTextColor);
            mPaint.setFakeBoldText(i == mChoose);
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            // Centres each glyph vertically on its row by moving the baseline by half of ascent
            // plus descent.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a content height of 520 with no padding and a touch at y 130 gives 130 / 520 ×
        // 26 = 6.5, truncated to 6, the letter G. A touch just above the top gives a value between
        // -1 and 0, which truncates to 0 and picks A; further outside, the index falls outside 0
        // to 25 and is ignored below.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                // Down and move events share this branch; sliding within one letter's row reports
                // nothing new.
                if (index >= 0 && index < LETTERS.length && index != mChoose) {
                    mChoose = index;
                    if (mOnTouchLetterChangedListener != null) {
                        mOnTouchLetterChangedListener.touchLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event, including the down, keeps the move and up events coming to this
        // view.
        return true;
    }

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String s);
    }
}
