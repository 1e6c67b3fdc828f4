/*
 * Builds CODE_LENGTH EditText boxes in the constructor and gives each a TextWatcher and a key
 * listener. Every text change runs onBoxChanged, which spreads multi-character input over the
 * following boxes, parks each cursor at the end, focuses the first empty box and reports a
 * complete code once. A delete on an empty box clears the previous box and focuses it.
 */
package com.cynelio.personalcenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for a verification code. Typing fills the boxes left to right (a
 * pasted code is spread over them), delete steps back, and once every box holds a digit the
 * whole code goes to the OnCodeFinishListener.
 */
public class VerificationCodeView extends LinearLayout {

    /**
     * Number of digits of a code.
     */
    private static final int CODE_LENGTH = 6;

    private final EditText[] mBoxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener mOnCodeFinishListener;
    /**
     * True only while onBoxChanged rewrites boxes itself; the watchers skip those changes, so the
     * spreading loop does not re-enter itself.
     */
    private boolean mSpreading = false;
    /**
     * Last code sent to the listener; it is reset to null whenever a box empties, so completing
     * the code again reports again.
     */
    private String mReportedCode;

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
        int size = dp(44);
        int margin = dp(4);
        for (int i = 0; i < CODE_LENGTH; i++) {
            EditText box = new EditText(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setPadding(0, 0, 0, 0);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setCursorVisible(false);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke(dp(1), Color.parseColor("#999999"));
            background.setCornerRadius(dp(4));
            box.setBackground(background);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!mSpreading) {
                        onBoxChanged(index, s.toString());
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // A delete on a box that still holds a digit returns false, so the EditText
                    // removes the digit itself and its watcher then focuses the first empty box.
                    // The first box has no box before it and is left alone.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mBoxes[index].getText().length() == 0 && index > 0) {
                        mBoxes[index - 1].setText("");
                        mBoxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            mBoxes[i] = box;
            addView(box);
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        mOnCodeFinishListener = onCodeFinishListener;
    }

    /**
     * Keeps one digit per box: extra characters (typed or pasted) move on to the following boxes,
     * and focus goes to the first empty box.
     */
    private void onBoxChanged(int index, String text) {
        String digits = text.replaceAll("[^0-9]", "");
        // Spreads when more than one digit arrived or anything was stripped. Example: box 2 holds
        // "5" and the user types "7", giving "57", so box 2 becomes "5" and box 3 becomes "7".
        // Digits past the last box are dropped.
        if (digits.length() > 1 || !digits.equals(text)) {
            mSpreading = true;
            int box = index;
            for (int i = 0; i < digits.length() && box < CODE_LENGTH; i++, box++) {
                mBoxes[box].setText(String.valueOf(digits.charAt(i)));
            }
            // Input with no digits, such as "a", sets nothing in the loop above, so the box is
            // cleared here.
            if (digits.isEmpty()) {
                mBoxes[index].setText("");
            }
            mSpreading = false;
        }
        // With the cursor at the end, the next key appends after the existing digit, which is what
        // produces the two-digit case above.
        for (EditText box : mBoxes) {
            box.setSelection(box.getText().length());
        }
        String code = getCode();
        // Each box holds at most one digit after spreading, so a length below CODE_LENGTH means
        // some box is empty.
        if (code.length() < CODE_LENGTH) {
            mReportedCode = null;
            for (EditText box : mBoxes) {
                if (TextUtils.isEmpty(box.getText())) {
                    box.requestFocus();
                    break;
                }
            }
        } else if (!code.equals(mReportedCode)) {
            mReportedCode = code;
            if (mOnCodeFinishListener != null) {
                mOnCodeFinishListener.onComplete(code);
            }
        }
    }

    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            code.append(box.getText());
        }
        return code.toString();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 4 dp at density 2.625 is 10.5, which becomes 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnCodeFinishListener {
        /**
         * Called once each time the last empty box is filled, with the whole code.
         */
        void onComplete(String content);
    }
}
