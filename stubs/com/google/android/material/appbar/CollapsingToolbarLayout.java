// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout (Material Components, served
// only by Google's Maven repository). A FrameLayout inside an AppBarLayout that draws its title: large
// at the bottom (expanded gravity and typeface) while the bar is expanded, moving to the Toolbar's
// place (collapsed gravity, typeface and size) as the AppBarLayout collapses; a Toolbar child stays
// pinned at the top. Without a title set, the Toolbar child's title is used.
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CollapsingToolbarLayout extends FrameLayout {
    private CharSequence mTitle;
    private boolean mTitleEnabled = true;
    private Typeface mExpandedTypeface;
    private Typeface mCollapsedTypeface;
    private int mExpandedGravity = Gravity.START | Gravity.BOTTOM;
    private int mCollapsedGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private int mExpandedColor;
    private int mCollapsedColor;
    private final float mExpandedSize;
    private final float mCollapsedSize;
    private final int mExpandedMargin;
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int mOffset;
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    public CollapsingToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes Material reads here, such as app:title, the title gravities, appearances
     * and margins, and app:contentScrim, are ignored, and no scrim is drawn. The title sizes below
     * are fixed rather than taken from text appearances.
     */
    public CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mExpandedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics());
        mCollapsedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mExpandedMargin = (int) (32 * density);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = a.getColor(0, 0xFF000000);
        a.recycle();
        mExpandedColor = color;
        mCollapsedColor = color;
    }

    public void setTitle(@Nullable CharSequence title) {
        mTitle = title;
        invalidate();
    }

    @Nullable
    public CharSequence getTitle() {
        if (mTitle != null) {
            return mTitle;
        }
        android.widget.Toolbar toolbar = findToolbar();
        return toolbar != null ? toolbar.getTitle() : null;
    }

    public void setTitleEnabled(boolean enabled) {
        mTitleEnabled = enabled;
        invalidate();
    }

    public boolean isTitleEnabled() {
        return mTitleEnabled;
    }

    public void setExpandedTitleTypeface(@Nullable Typeface typeface) {
        mExpandedTypeface = typeface;
        invalidate();
    }

    public void setCollapsedTitleTypeface(@Nullable Typeface typeface) {
        mCollapsedTypeface = typeface;
        invalidate();
    }

    public void setExpandedTitleGravity(int gravity) {
        mExpandedGravity = gravity;
        invalidate();
    }

    public int getExpandedTitleGravity() {
        return mExpandedGravity;
    }

    public void setCollapsedTitleGravity(int gravity) {
        mCollapsedGravity = gravity;
        invalidate();
    }

    public int getCollapsedTitleGravity() {
        return mCollapsedGravity;
    }

    public void setExpandedTitleColor(int color) {
        mExpandedColor = color;
        invalidate();
    }

    public void setCollapsedTitleTextColor(int color) {
        mCollapsedColor = color;
        invalidate();
    }

    @Nullable
    private android.widget.Toolbar findToolbar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only android.widget.Toolbar is found. Material also accepts the androidx.appcompat
            // Toolbar, which this stub treats as an ordinary child: it is not pinned and is not
            // used for the title or the collapsed height.
            if (child instanceof android.widget.Toolbar) {
                return (android.widget.Toolbar) child;
            }
        }
        return null;
    }

    /** The height this layout keeps when fully collapsed: its Toolbar's, or its minimum height. */
    int getCollapsedHeight() {
        android.widget.Toolbar toolbar = findToolbar();
        if (toolbar != null && toolbar.getVisibility() != GONE) {
            return toolbar.getMeasuredHeight();
        }
        return getMinimumHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (mOffsetListener == null) {
                mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        mOffset = verticalOffset;
                        android.widget.Toolbar toolbar = findToolbar();
                        // Any Toolbar child is pinned here, whatever its app:layout_collapseMode.
                        // In Material only a child with collapse mode pin stays put.
                        if (toolbar != null) {
                            // The Toolbar is pinned: it stays at the top of what is still visible.
                            toolbar.setTranslationY(-verticalOffset);
                        }
                        invalidate();
                    }
                };
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(mOffsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout && mOffsetListener != null) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(mOffsetListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        CharSequence title = getTitle();
        if (!mTitleEnabled || TextUtils.isEmpty(title)) {
            return;
        }
        int collapsedHeight = getCollapsedHeight();
        int range = Math.max(0, getHeight() - collapsedHeight);
        float fraction = range == 0 ? 0f : Math.min(1f, Math.max(0f, -mOffset / (float) range));
        // Material blends the title's position and colour smoothly with the fraction. This stub
        // blends only the size, and the typeface, colour and place jump at halfway.
        boolean collapsed = fraction >= 0.5f;
        mPaint.setTextSize(mExpandedSize + (mCollapsedSize - mExpandedSize) * fraction);
        mPaint.setTypeface(collapsed ? mCollapsedTypeface : mExpandedTypeface);
        mPaint.setColor(collapsed ? mCollapsedColor : mExpandedColor);
        int gravity = collapsed ? mCollapsedGravity : mExpandedGravity;
        String text = TextUtils.ellipsize(title, mPaint, Math.max(0, getWidth() - 2 * mExpandedMargin),
                TextUtils.TruncateAt.END).toString();
        float textWidth = mPaint.measureText(text);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        // Expanded: within the whole layout, inside the margins. Collapsed: within the pinned toolbar.
        float areaLeft = mExpandedMargin;
        float areaRight = getWidth() - mExpandedMargin;
        float areaTop = collapsed ? -mOffset : mExpandedMargin;
        float areaBottom = collapsed ? -mOffset + collapsedHeight : getHeight() - mExpandedMargin;
        if (collapsed) {
            android.widget.Toolbar toolbar = findToolbar();
            // Fixed insets of 72dp with a navigation icon and 16dp without are used instead of the
            // Toolbar's own title placement and margins, which Material follows.
            float inset = toolbar != null && toolbar.getNavigationIcon() != null ? 72 : 16;
            areaLeft = inset * getResources().getDisplayMetrics().density;
            areaRight = getWidth() - 16 * getResources().getDisplayMetrics().density;
        }
        int absGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float x;
        switch (absGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
                x = areaRight - textWidth;
                break;
            case Gravity.CENTER_HORIZONTAL:
                x = (areaLeft + areaRight - textWidth) / 2f;
                break;
            default:
                x = areaLeft;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = areaTop;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (areaTop + areaBottom - textHeight) / 2f;
                break;
            default:
                top = areaBottom - textHeight;
                break;
        }
        canvas.drawText(text, x, top - fm.ascent, mPaint);
    }
}
