// Stand-in for com.jyn.vcview (VerificationCodeView, not served by Maven Central): a row of one-digit
// boxes; typing fills them left to right, delete steps back, and the full code goes to the
// listener. The number of boxes is the layout attribute vcv_et_number (4 when absent).
package com.jyn.vcview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Verification code input of one box per digit.
 */
public class VerificationCodeView extends LinearLayout {

    /**
     * Told the code when the last box is filled.
     */
    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    private static final int DEFAULT_NUMBER = 4;

    private final EditText[] mBoxes;
    private OnCodeFinishListener mOnCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mBoxes = new EditText[boxCount(attrs)];
        // Box size, margin, text size, colours and background are fixed here, and no layout
        // attribute other than vcv_et_number is read, unlike the library, which styles its boxes
        // from its vcv_et_* attributes.
        int size = dp(44);
        int margin = dp(5);
        for (int i = 0; i < mBoxes.length; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setPadding(0, 0, 0, 0);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke(dp(1), Color.GRAY);
            box.setBackground(background);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1) {
                        onBoxFilled(index);
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && mBoxes[index].length() == 0 && index > 0) {
                    mBoxes[index - 1].setText("");
                    mBoxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            mBoxes[i] = box;
        }
    }

    private static int boxCount(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("vcv_et_number".equals(attrs.getAttributeName(i))) {
                    int number = attrs.getAttributeIntValue(i, DEFAULT_NUMBER);
                    return number > 0 ? number : DEFAULT_NUMBER;
                }
            }
        }
        return DEFAULT_NUMBER;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mOnCodeFinishListener = listener;
    }

    private void onBoxFilled(int index) {
        if (index + 1 < mBoxes.length) {
            mBoxes[index + 1].requestFocus();
            return;
        }
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            code.append(box.getText());
        }
        if (code.length() == mBoxes.length && mOnCodeFinishListener != null) {
            mOnCodeFinishListener.onComplete(code.toString());
        }
    }
}
