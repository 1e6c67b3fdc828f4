/*
 * Filters typed text for an amount field so that it holds only digits and at most one decimal
 * point, with at most two decimal places and a value no larger than a chosen maximum. filter
 * returns the accepted insertion, or "" to drop it; a deletion, where the source is empty, passes
 * through as "".
 */
package com.cynelio.omipay.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @FileName: MoneyInputFilter
 * @Describe: 金额控制 用EditText安装该过滤器，只接收数字和点，并控制点后两位。
 */
public class MoneyInputFilter implements InputFilter {

    /**
     * Upper bound on the parsed amount; the no-argument constructor leaves it at
     * Integer.MAX_VALUE.
     */
    private int MAX_VALUE = Integer.MAX_VALUE;
    private static final String POINTER = ".";//小数点
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;//小数位数

    /**
     * Matches a run of digits and dots only; it checks characters, not where the point sits.
     */
    Pattern mPattern;

    public MoneyInputFilter(int max_value) {
        MAX_VALUE = max_value;
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    public MoneyInputFilter() {
        this(Integer.MAX_VALUE);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = mPattern.matcher(source);
        // A second point is refused, and a digit is refused when two decimals are already present
        // and the cursor is after the point.
        if (destText.contains(POINTER)) {//已经存在小数点的情况下，只能输入数字
            if (!matcher.matches()) {//不是小数点也不是数字  舍弃
                return "";
            } else {
                if (POINTER.equals(source)) { //只能输入一个小数点    已经存在小数点情况下跳过
                    return "";
                }

                //验证小数位精度是否正确
                int index = destText.indexOf(POINTER);
                // Characters from the point to the end: for "12.34", index 2 gives length 3, which
                // exceeds 2 and blocks a further decimal digit, while "12.3" gives 2 and still
                // accepts one.
                int length = destText.length() - index;
                if (length > POINTER_LENGTH && index < dstart) {//超出小数位精度
                    return "";
                }
            }
        } else {//没有小数点的情况下，只能输入小数点和数字 但是首位不能输入小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source)) {
                    // A point typed into an empty field is dropped, so the amount cannot start
                    // with ".".
                    if (TextUtils.isEmpty(destText)) { //输入框为空的情况下跳过
                        return "";
                    }
                }
            }
        }

        //验证输入金额的大小
        double sumText;
        try {
            // Parses the text as it would be after the edit, with the source spliced in over
            // dstart to dend.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return "";
        }
        // With a maximum of 1000, typing 9 after "999" parses to 9999; returning the replaced
        // range leaves the old text in place.
        if (sumText > MAX_VALUE) {
            //源输入框中内容
            return dest.subSequence(dstart, dend);
        }
        //输入内容替换选中的内容
        return sourceText;
    }
}
