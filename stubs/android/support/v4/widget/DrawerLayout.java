// Stand-in for the old Android support library's android.support.v4.widget.DrawerLayout
// (com.android.support support-core-ui 28.0.0; the app's build rewrote it to androidx's DrawerLayout,
// which is served only by Google's Maven repository). The first child without a horizontal
// android:layout_gravity is the content and fills the layout; children with layout_gravity start/left
// or end/right are drawers, kept off screen until opened. openDrawer/closeDrawer move a drawer in or
// out (no slide animation), with a dim scrim over the content; a touch on the scrim closes it.
// DrawerListeners hear onDrawerSlide, onDrawerOpened, onDrawerClosed and onDrawerStateChanged.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends ViewGroup {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    private static final int MIN_DRAWER_MARGIN_DP = 64;
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        boolean isOpen;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            android.content.res.TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            this(width, height);
            this.gravity = gravity;
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            gravity = source.gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }

    private final List<DrawerListener> mListeners = new ArrayList<>();
    private final int mMinDrawerMargin;
    private int mScrimColor = DEFAULT_SCRIM_COLOR;
    private final android.graphics.Paint mScrimPaint = new android.graphics.Paint();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMinDrawerMargin = (int) (MIN_DRAWER_MARGIN_DP * getResources().getDisplayMetrics().density + 0.5f);
        setWillNotDraw(false);
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeDrawerListener(DrawerListener listener) {
        mListeners.remove(listener);
    }

    @Deprecated
    public void setDrawerListener(DrawerListener listener) {
        mListeners.clear();
        addDrawerListener(listener);
    }

    public void setScrimColor(int color) {
        mScrimColor = color;
        invalidate();
    }

    // ----- drawers -----

    private int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    boolean isDrawerView(View child) {
        int g = drawerGravity(child);
        return (g & Gravity.LEFT) != 0 || (g & Gravity.RIGHT) != 0;
    }

    private boolean isContentView(View child) {
        return !isDrawerView(child);
    }

    View findDrawerWithGravity(int gravity) {
        int absHorizGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first drawer on the requested edge wins, so two drawers with the same horizontal
            // gravity are accepted. The library's DrawerLayout throws IllegalStateException during
            // measure when a second drawer lies along an edge that already has one.
            if (isDrawerView(child) && (drawerGravity(child) & absHorizGravity) == absHorizGravity) {
                return child;
            }
        }
        return null;
    }

    public void openDrawer(View drawerView) {
        openDrawer(drawerView, true);
    }

    public void openDrawer(View drawerView, boolean animate) {
        checkDrawer(drawerView);
        setOpen(drawerView, true);
    }

    public void openDrawer(int gravity) {
        openDrawer(gravity, true);
    }

    public void openDrawer(int gravity, boolean animate) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        openDrawer(drawer, animate);
    }

    public void closeDrawer(View drawerView) {
        closeDrawer(drawerView, true);
    }

    public void closeDrawer(View drawerView, boolean animate) {
        checkDrawer(drawerView);
        setOpen(drawerView, false);
    }

    public void closeDrawer(int gravity) {
        closeDrawer(gravity, true);
    }

    public void closeDrawer(int gravity, boolean animate) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        closeDrawer(drawer, animate);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) {
                setOpen(child, false);
            }
        }
    }

    public boolean isDrawerOpen(View drawer) {
        if (!isDrawerView(drawer)) {
            throw new IllegalArgumentException("View " + drawer + " is not a drawer");
        }
        return ((LayoutParams) drawer.getLayoutParams()).isOpen;
    }

    public boolean isDrawerOpen(int drawerGravity) {
        View drawer = findDrawerWithGravity(drawerGravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    /**
     * Here this is the same as isDrawerOpen, because drawers jump between off screen and open. In
     * the library, a drawer also counts as visible while it is only partly slid in.
     */
    public boolean isDrawerVisible(View drawer) {
        return isDrawerOpen(drawer);
    }

    public boolean isDrawerVisible(int drawerGravity) {
        return isDrawerOpen(drawerGravity);
    }

    private void checkDrawer(View drawerView) {
        if (!isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a sliding drawer");
        }
    }

    private void setOpen(View drawer, boolean open) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.isOpen == open) {
            return;
        }
        lp.isOpen = open;
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerStateChanged(STATE_SETTLING);
        }
        positionDrawer(drawer);
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerSlide(drawer, open ? 1f : 0f);
        }
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            if (open) {
                l.onDrawerOpened(drawer);
            } else {
                l.onDrawerClosed(drawer);
            }
        }
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerStateChanged(STATE_IDLE);
        }
        if (open) {
            drawer.bringToFront();
        }
        invalidate();
    }

    private static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    // ----- measure and layout -----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any measure-spec mode is accepted and its size used as this layout's size. The library's
        // DrawerLayout throws IllegalArgumentException when it is not measured with
        // MeasureSpec.EXACTLY outside edit mode, so a layout that fails that check on a device can
        // still lay out here.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isContentView(child)) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
            } else {
                int wSpec = getChildMeasureSpec(widthMeasureSpec, mMinDrawerMargin + lp.leftMargin + lp.rightMargin, lp.width);
                int hSpec = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(wSpec, hSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isContentView(child)) {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + child.getMeasuredWidth(),
                        lp.topMargin + child.getMeasuredHeight());
            } else {
                positionDrawer(child);
            }
        }
    }

    private void positionDrawer(View drawer) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        int width = drawer.getMeasuredWidth();
        int height = drawer.getMeasuredHeight();
        int left;
        if ((drawerGravity(drawer) & Gravity.LEFT) == Gravity.LEFT) {
            left = lp.isOpen ? 0 : -width;
        } else {
            int parentWidth = getWidth();
            left = lp.isOpen ? parentWidth - width : parentWidth;
        }
        int top = lp.topMargin;
        drawer.layout(left, top, left + width, top + height);
        drawer.setVisibility(lp.isOpen ? VISIBLE : INVISIBLE);
    }

    private View findOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && ((LayoutParams) child.getLayoutParams()).isOpen) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View open = findOpenDrawer();
        if (open != null && isContentView(child)) {
            mScrimPaint.setColor(mScrimColor);
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mScrimPaint);
        }
        return result;
    }

    /**
     * Touches are intercepted only while a drawer is open, so a swipe from the screen edge never
     * opens a drawer here, as it can in the library when the drawer is unlocked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View open = findOpenDrawer();
        if (open != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            boolean inDrawer = x >= open.getLeft() && x < open.getRight() && y >= open.getTop() && y < open.getBottom();
            return !inDrawer;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View open = findOpenDrawer();
        if (open == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            closeDrawers();
        }
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }
        return p instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
