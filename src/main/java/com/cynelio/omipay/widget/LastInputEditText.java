package com.cynelio.omipay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose cursor always goes back to the end of the text when the selection moves, so
 * amounts are always typed at the end.
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }
}
