/*
 * Wires a KeyboardView to one EditText. The constructor loads the keypad layout and installs the
 * listener. Each key press then edits the field's text directly at its selection, with no key
 * events sent to the view. showKeyboard and hideKeyboard only change the view's visibility, and
 * the done key calls hideKeyboard as well.
 */
package com.cynelio.omipay.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.MyKeyboardView;

/**
 * In-app keypad for identity card numbers (digits, X and delete), shown in a MyKeyboardView and
 * typing into one EditText at its cursor. The system keyboard is kept off that field.
 */
public class CustomKeyboard {

    private final MyKeyboardView mKeyboardView;
    private final EditText mEditText;

    public CustomKeyboard(Activity activity, MyKeyboardView keyboardView, EditText editText) {
        mKeyboardView = keyboardView;
        mEditText = editText;
        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_idcard));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setOnKeyboardActionListener(mListener);
        mEditText.setShowSoftInputOnFocus(false);
    }

    public void showKeyboard() {
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    private final KeyboardView.OnKeyboardActionListener mListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            // getSelectionStart and getSelectionEnd return -1 when the field has no selection, so
            // both are clamped to 0. A backwards selection can also leave start greater than end,
            // which is why min and max are taken below.
            int start = Math.max(mEditText.getSelectionStart(), 0);
            int end = Math.max(mEditText.getSelectionEnd(), 0);
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // A selected range is deleted as a whole. With no selection, the one character
                // before the cursor is removed, and nothing happens at position 0.
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                // Any other key code is typed as that single character and replaces the selection;
                // for example, a key with code 88 inserts 'X'.
                editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
