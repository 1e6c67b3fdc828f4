/*
 * Turns an EditText into a fixed-length numeric code entry. The constructor hides the normal look
 * and limits input to maxCount digits. Each text change calls onTextChanged, which reports a full
 * entry to the listener and redraws, and onDraw paints a centred row of square boxes with a dot or
 * the digit in each filled one. The listener and the compare value must be set before typing
 * finishes for the matching callback to fire.
 */
package com.cynelio.omipay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cynelio.omipay.R;

/**
 * Code/PIN entry drawn as a row of maxCount boxes. psdType 0 (default) masks each entered digit
 * with a dot, psdType 1 shows the digits. When the last box is filled the listener hears
 * inputFinished (no compare value set), onEqual or onDifference (compared with the value given to
 * setComparePassword(String)).
 */
public class PayPsdInputView extends EditText {

    private static final int DEFAULT_MAX_COUNT = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Shared by the length filter and the box count, so setMaxCount updates both.
     */
    private int maxCount = DEFAULT_MAX_COUNT;
    private int psdType = 0;
    /**
     * When null or empty, a full entry goes to inputFinished instead of being compared.
     */
    private String comparePassword;
    private onPasswordListener mListener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // One density-independent pixel wide.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(context.getColor(R.color.color_999999));
        mContentPaint.setStyle(Paint.Style.FILL);
        mContentPaint.setColor(context.getColor(R.color.color_333333));
        mContentPaint.setTextAlign(Paint.Align.CENTER);
        // Only the boxes drawn in onDraw are visible; the cursor and long-press menu are turned
        // off, and the length filter keeps the text at most maxCount long, so a full entry is
        // exactly maxCount digits.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        invalidate();
    }

    /**
     * 0 shows dots, 1 shows the digits.
     */
    public void setPsdType(int psdType) {
        this.psdType = psdType;
        invalidate();
    }

    /**
     * Sets the listener for full entries; without one no completion callback fires.
     */
    public void setComparePassword(onPasswordListener listener) {
        this.mListener = listener;
    }

    /**
     * The next full entry is compared with comparePassword.
     */
    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    public void cleanPsd() {
        setText("");
    }

    public String getPasswordString() {
        return getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > 0 keeps deletions from reporting, but deleting one digit and typing it
        // again reports the full entry again. cleanPsd sets empty text, which never reports.
        if (mListener != null && lengthAfter > 0 && text.length() == maxCount) {
            String psd = text.toString();
            if (TextUtils.isEmpty(comparePassword)) {
                mListener.inputFinished(psd);
            } else if (TextUtils.equals(comparePassword, psd)) {
                mListener.onEqual(psd);
            } else {
                mListener.onDifference(comparePassword, psd);
            }
        }
        // Redraws the boxes for every change, since the text itself is never drawn.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The raw text is not drawn: each character goes in its own box.
        int count = Math.max(maxCount, 1);
        // Math.max keeps a maxCount of 0 from dividing by zero and still draws one box.
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each box is as wide as the row allows after 8dp gaps, capped at the height so boxes stay
        // square. Example: density 2, 6 boxes, 300 × 60 px: gap 16, (300 - 80) / 6 ≈ 36.7 px. At
        // 600 px wide, 86.7 is capped to 60, the row is 440 px and shifts right by 80 to centre.
        float cell = Math.min((width - gap * (count - 1)) / count, height);
        float totalWidth = cell * count + gap * (count - 1);
        left += (width - totalWidth) / 2f;
        top += (height - cell) / 2f;
        String text = getText() == null ? "" : getText().toString();
        mContentPaint.setTextSize(cell * 0.5f);
        for (int i = 0; i < count; i++) {
            float x = left + i * (cell + gap);
            mRect.set(x, top, x + cell, top + cell);
            canvas.drawRoundRect(mRect, 4 * density, 4 * density, mBorderPaint);
            if (i < text.length()) {
                if (psdType == 1) {
                    Paint.FontMetrics fm = mContentPaint.getFontMetrics();
                    // Moves the baseline so the glyph's vertical middle sits on the box centre.
                    float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2f;
                    canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mContentPaint);
                } else {
                    // The dot radius is 12% of the box side.
                    canvas.drawCircle(mRect.centerX(), mRect.centerY(), cell * 0.12f, mContentPaint);
                }
            }
        }
    }

    public interface onPasswordListener {
        /** A full entry differs from the compare value. */
        void onDifference(String oldPsd, String newPsd);

        /** A full entry equals the compare value. */
        void onEqual(String psd);

        /** A full entry with no compare value set. */
        void inputFinished(String inputPsd);
    }
}
