/*
 * A TextView that draws a strike-through line across its text, set once when the view is
 * constructed.
 */
package com.cynelio.omipay.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawLineTextView extends TextView {

    public DrawLineTextView(Context context) {
        this(context, null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFlags replaces the paint's whole flag set, leaving only strike-through and
        // anti-aliasing on.
        Paint paint = getPaint();
        //设置抗锯齿和中间横线
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

}
