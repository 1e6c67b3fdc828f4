/*
 * Turns a set of on-screen keypad buttons in the host Activity into an amount-entry keyboard that
 * edits one EditText. The constructor finds the thirteen buttons in the Activity's current layout
 * and routes all their clicks to onClick. Digit, decimal point and backspace keys rewrite the
 * EditText's text directly, keeping "0" as the empty state. The confirm key only notifies the
 * OnConfirmListener, which reads the amount itself. setAmountEditTextView must be called before
 * any digit, point or backspace key is pressed, because those handlers read mAmountEditText.
 */
package com.cynelio.omipay.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;

/**
 * 交易输入键盘
 */
public class InputKeybordUtils implements View.OnClickListener {

    /**
     * Host screen the keypad buttons are looked up in; the constructor casts the given Context to
     * it.
     */
    private Activity mActivity;
    public Button bt_consume_back;
    /**
     * Target of every key edit, supplied through setAmountEditTextView and never set in the
     * constructor.
     */
    private EditText mAmountEditText;
    //凭证号输入框
    private EditText mVoucherNumberEditText;
    /**
     * Receiver of confirm presses; the constructor stores it without a null check and onClick
     * calls it directly.
     */
    private OnConfirmListener mOnConfirmListener;

    public InputKeybordUtils(Context context, OnConfirmListener listener) {
        this.mOnConfirmListener = listener;
        mActivity = (Activity) context;
        initView();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The layout holding these button ids must already be set on the Activity, since findViewById
     * runs here at construction time.
     */
    private void initView() {
        Button bt_consume_zero = (Button) mActivity.findViewById(R.id.bt_consume_zero);
        Button bt_consume_num1 = (Button) mActivity.findViewById(R.id.bt_consume_num1);
        Button bt_consume_num2 = (Button) mActivity.findViewById(R.id.bt_consume_num2);
        Button bt_consume_num3 = (Button) mActivity.findViewById(R.id.bt_consume_num3);
        Button bt_consume_num4 = (Button) mActivity.findViewById(R.id.bt_consume_num4);
        Button bt_consume_num5 = (Button) mActivity.findViewById(R.id.bt_consume_num5);
        Button bt_consume_num6 = (Button) mActivity.findViewById(R.id.bt_consume_num6);
        Button bt_consume_num7 = (Button) mActivity.findViewById(R.id.bt_consume_num7);
        Button bt_consume_num8 = (Button) mActivity.findViewById(R.id.bt_consume_num8);
        Button bt_consume_num9 = (Button) mActivity.findViewById(R.id.bt_consume_num9);
        //退格键
        bt_consume_back = (Button) mActivity.findViewById(R.id.bt_consume_back);
        //小数点
        Button bt_consume_point = (Button) mActivity.findViewById(R.id.bt_consume_point);
        //确认按钮
        Button bt_consume_confirm = (Button) mActivity.findViewById(R.id.bt_consume_confirm);
        bt_consume_zero.setOnClickListener(this);
        bt_consume_num1.setOnClickListener(this);
        bt_consume_num2.setOnClickListener(this);
        bt_consume_num3.setOnClickListener(this);
        bt_consume_num4.setOnClickListener(this);
        bt_consume_num5.setOnClickListener(this);
        bt_consume_num6.setOnClickListener(this);
        bt_consume_num7.setOnClickListener(this);
        bt_consume_num8.setOnClickListener(this);
        bt_consume_num9.setOnClickListener(this);
        bt_consume_point.setOnClickListener(this);
        bt_consume_back.setOnClickListener(this);
        bt_consume_confirm.setOnClickListener(this);
    }

    /**
     * Can be swapped at any time; later key presses edit whichever EditText was set last.
     */
    public void setAmountEditTextView(EditText editText) {
        this.mAmountEditText = editText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_consume_zero:
                setAmount(0);
                break;
            case R.id.bt_consume_num1:
                setAmount(1);
                break;
            case R.id.bt_consume_num2:
                setAmount(2);
                break;
            case R.id.bt_consume_num3:
                setAmount(3);
                break;
            case R.id.bt_consume_num4:
                setAmount(4);
                break;
            case R.id.bt_consume_num5:
                setAmount(5);
                break;
            case R.id.bt_consume_num6:
                setAmount(6);
                break;
            case R.id.bt_consume_num7:
                setAmount(7);
                break;
            case R.id.bt_consume_num8:
                setAmount(8);
                break;
            case R.id.bt_consume_num9:
                setAmount(9);
                break;
            case R.id.bt_consume_back:
                // With a single character the text falls back to "0" rather than empty, so "7"
                // becomes "0", while "12.5" loses its last character and becomes "12.".
                int length = mAmountEditText.getText().length();
                if (length == 1) {
                    mAmountEditText.setText("0");
                } else {
                    mAmountEditText.setText(mAmountEditText.getText().toString().substring(0, length - 1));
                }
                break;
            case R.id.bt_consume_point:
                // Only one decimal point is allowed: "12" becomes "12.", and pressing the point
                // again on "12." changes nothing.
                if (!mAmountEditText.getText().toString().contains(".")) {
                    mAmountEditText.setText(mAmountEditText.getText().toString() + ".");
                }
                break;
            case R.id.bt_consume_confirm:
                // Repeated presses that isFastClick reports as too quick are dropped, so the
                // listener is not fired twice for one tap.
                if (BaseActivity.isFastClick()) {
                    return;
                }
                mOnConfirmListener.onConfirm();
                break;
        }
    }

    /**
     * Appends digit i to the amount text while preventing leading zeros.
     */
    private void setAmount(int i) {
        // Pressing 0 on "0" leaves "0", so no "00" can build up.
        if (i == 0 && mAmountEditText.getText().toString().equals("0")) {
            mAmountEditText.setText("0");
            return;
        }
        // A non-zero digit replaces a lone "0" (pressing 5 on "0" gives "5"); otherwise the digit
        // is appended, so "0." plus 5 gives "0.5" and "12" plus 3 gives "123".
        if (i != 0 && mAmountEditText.getText().toString().equals("0")) {
            mAmountEditText.setText(String.valueOf(i));
        } else {
            mAmountEditText.setText(mAmountEditText.getText().toString() + String.valueOf(i));
        }
    }
}
