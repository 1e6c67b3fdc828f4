/*
 * Passes its attributes straight to KeyboardView and adds nothing else; with no Context-only
 * constructor it can only be built with an AttributeSet.
 */
package com.cynelio.omipay.widget;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The view that shows CustomKeyboard's identity card keypad.
 */
public class MyKeyboardView extends KeyboardView {

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
