/*
 * Shows a list of strings as TextView labels that flow left to right and wrap into rows. setLabels
 * builds one child per string and tags it with its index, which onClick, setSelects and
 * setLabelSelect use to find the label's text in mLabels and its state in mSelected. Every
 * selection change, from a tap or from code, goes through setLabelSelect, the only place that
 * changes mSelected and calls the select-change listener. onMeasure and onLayout apply the same
 * wrap rule, so the rows land where the measured height expects them.
 */
package com.cynelio.omipay.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynelio.omipay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in rows that wrap at the view's width. Each label's data is its text. Taps go
 * to the OnLabelClickListener; with selectType SINGLE (the default) a tap also selects that label
 * and deselects the others, and a tap on the selected label deselects it; MULTI toggles each
 * label; NONE never selects. Selection changes go to the OnLabelSelectChangeListener.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * Compared with the int read from the selectType attribute.
     */
    private static final int SELECT_NONE = 1;
    private static final int SELECT_SINGLE = 2;
    private static final int SELECT_MULTI = 4;

    private final ColorStateList mTextColor;
    private final float mTextSize;
    private final int mBackgroundRes;
    private final int mPaddingHorizontal;
    private final int mPaddingVertical;
    private final int mLineMargin;
    private final int mWordMargin;
    private final int mSelectType;

    /**
     * Parallel to the children: index i holds the text of child i.
     */
    private final List<String> mLabels = new ArrayList<>();
    /**
     * Positions of selected labels, each at most once.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView, defStyleAttr, 0);
        ColorStateList textColor = a.getColorStateList(R.styleable.LabelsView_labelTextColor);
        // Each style value falls back to a built-in default: this colour selector, 13sp text, 12dp
        // by 6dp padding and 10dp between labels and between rows.
        mTextColor = textColor != null ? textColor : context.getColorStateList(R.color.selector_base_label_text);
        mTextSize = a.getDimension(R.styleable.LabelsView_labelTextSize, 13 * getResources().getDisplayMetrics().scaledDensity);
        mBackgroundRes = a.getResourceId(R.styleable.LabelsView_labelBackground, R.drawable.selector_base_label);
        mPaddingHorizontal = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingHorizontal, (int) (12 * density));
        mPaddingVertical = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingVertical, (int) (6 * density));
        mLineMargin = a.getDimensionPixelSize(R.styleable.LabelsView_lineMargin, (int) (10 * density));
        mWordMargin = a.getDimensionPixelSize(R.styleable.LabelsView_wordMargin, (int) (10 * density));
        mSelectType = a.getInt(R.styleable.LabelsView_selectType, SELECT_SINGLE);
        a.recycle();
    }

    /**
     * Replaces all labels; the selection is cleared without notifying.
     */
    public void setLabels(List<String> labels) {
        // Children, texts and selection are all dropped before rebuilding, so positions always
        // start again at 0; a null list leaves the view empty.
        removeAllViews();
        mLabels.clear();
        mSelected.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            String text = labels.get(i);
            mLabels.add(text);
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            label.setTextColor(mTextColor);
            Drawable background = getContext().getDrawable(mBackgroundRes);
            label.setBackground(background);
            label.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
            // The index tag is how onClick finds the label's position; labels with the same text
            // stay apart because of it.
            label.setTag(i);
            label.setOnClickListener(this);
            addView(label);
        }
    }

    /**
     * Selects the labels at positions (only the first one in SINGLE mode) and deselects the rest.
     */
    public void setSelects(int... positions) {
        if (mSelectType == SELECT_NONE || positions == null) {
            return;
        }
        // Clearing goes through setLabelSelect, so the listener hears each deselection before the
        // new selections.
        innerClearAllSelect();
        for (int position : positions) {
            // Out-of-range positions are skipped. In SINGLE mode only the first valid one is
            // selected: with five labels, setSelects(9, 2, 3) selects position 2 alone.
            if (position >= 0 && position < getChildCount()) {
                setLabelSelect(position, true);
                if (mSelectType == SELECT_SINGLE) {
                    break;
                }
            }
        }
    }

    public void clearAllSelect() {
        // Unlike setLabels, this reports each deselected label to the select-change listener.
        innerClearAllSelect();
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        mLabelClickListener = l;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        mLabelSelectChangeListener = l;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mLabelClickListener != null) {
            // The click listener hears every tap before any selection change, even in NONE mode.
            mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
        }
        if (mSelectType == SELECT_NONE) {
            return;
        }
        boolean selected = mSelected.contains(position);
        if (mSelectType == SELECT_SINGLE) {
            if (selected) {
                setLabelSelect(position, false);
            } else {
                // Switching labels in SINGLE mode reports the old label's deselection first, then
                // the new selection.
                innerClearAllSelect();
                setLabelSelect(position, true);
            }
        } else {
            setLabelSelect(position, !selected);
        }
    }

    private void innerClearAllSelect() {
        // Iterates over a copy because setLabelSelect removes entries from mSelected while the
        // loop runs.
        for (Integer position : new ArrayList<>(mSelected)) {
            setLabelSelect(position, false);
        }
    }

    private void setLabelSelect(int position, boolean select) {
        TextView label = (TextView) getChildAt(position);
        // Returns early when there is no such child or the label is already in the wanted state,
        // so the listener hears only real changes.
        if (label == null || mSelected.contains(position) == select) {
            return;
        }
        if (select) {
            mSelected.add(position);
        } else {
            // Boxed so the list removes the value, not the element at that index.
            mSelected.remove(Integer.valueOf(position));
        }
        label.setSelected(select);
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), select, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width no row ever wraps; otherwise the row limit is the width inside
        // the padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A label wraps only when its row already holds something, so a label wider than the
            // limit still goes on a row of its own. Example: limit 200, widths 80, 80 and 50,
            // margin 10: the row grows to 80, then 170; 170 + 10 + 50 = 230 > 200, so the third
            // label starts a new row and usedWidth becomes 170.
            if (lineWidth > 0 && lineWidth + mWordMargin + w > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mLineMargin;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mWordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize fits the wanted size, padding included, to the parent's limits.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Because x already includes the trailing word margin, this is the same test as in
            // onMeasure when the laid-out width equals the measured one.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnLabelClickListener {
        /**
         * data is the label's text.
         */
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        /**
         * data is the label's text; the call comes once per label whose state actually changes.
         */
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
