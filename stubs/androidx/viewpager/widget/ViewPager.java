// Stand-in for androidx.viewpager.widget.ViewPager (androidx.viewpager, served only by Google's Maven
// repository). Pages from the PagerAdapter are laid side by side, one pager width (plus the page
// margin) apart, and the pager scrolls to the current one. Pages within the offscreen limit of the
// current item are kept, the rest are destroyed. setCurrentItem and a horizontal swipe (a drag of a
// third of the width, or a fling) change the page; OnPageChangeListeners and the PageTransformer
// are told. Scrolls are not animated.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, in mItems, the adapter pages whose positions lie within the offscreen limit of the
 * current item, lays each at its position times the page step, and scrolls to the current page.
 * setCurrentItem, adapter changes and the end of a swipe all go through populate, which destroys
 * and instantiates pages, and then through scrollToItem, which also runs the transformer. Unlike
 * androidx, no instance state is saved, so the current item is not restored when the view is
 * recreated.
 */
public class ViewPager extends ViewGroup {
    private static final String TAG = "ViewPager";
    private static final int DEFAULT_OFFSCREEN_PAGES = 1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(@NonNull View page, float position);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                              @Nullable PagerAdapter newAdapter);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        public int gravity;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    static class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = DEFAULT_OFFSCREEN_PAGES;
    private int mPageMargin;
    private PageTransformer mPageTransformer;
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;
    private List<OnAdapterChangeListener> mAdapterChangeListeners;
    private PagerObserver mObserver;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mPopulating;

    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private boolean mIsBeingDragged;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private VelocityTracker mVelocityTracker;

    public ViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledPagingTouchSlop();
        // This is four times the system minimum fling velocity, whereas androidx uses its own
        // fixed density-scaled threshold.
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        setWillNotDraw(true);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    // ----- adapter -----

    public void setAdapter(@Nullable PagerAdapter adapter) {
        PagerAdapter oldAdapter = mAdapter;
        if (mAdapter != null) {
            mAdapter.setViewPagerObserver(null);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeNonDecorViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            if (mObserver == null) {
                mObserver = new PagerObserver();
            }
            mAdapter.setViewPagerObserver(mObserver);
            populate(mCurItem);
        }
        if (mAdapterChangeListeners != null) {
            for (OnAdapterChangeListener l : new ArrayList<>(mAdapterChangeListeners)) {
                l.onAdapterChanged(this, oldAdapter, adapter);
            }
        }
        requestLayout();
    }

    @Nullable
    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        if (mAdapterChangeListeners == null) {
            mAdapterChangeListeners = new ArrayList<>();
        }
        mAdapterChangeListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        if (mAdapterChangeListeners != null) {
            mAdapterChangeListeners.remove(listener);
        }
    }

    private void removeNonDecorViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof LayoutParams) || !((LayoutParams) lp).isDecor) {
                removeViewAt(i);
            }
        }
    }

    // ----- current item -----

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /**
     * androidx returns early when the item is unchanged and pages exist. This always repopulates
     * and calls onPageScrolled, and a smooth change reports SETTLING and then IDLE at once.
     */
    private void setCurrentItemInternal(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= mAdapter.getCount()) {
            item = mAdapter.getCount() - 1;
        }
        boolean changed = mCurItem != item;
        if (smoothScroll && changed) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        mCurItem = item;
        populate(item);
        scrollToItem(item);
        if (changed) {
            dispatchOnPageSelected(item);
        }
        dispatchOnPageScrolled(item, 0f, 0);
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void scrollToItem(int item) {
        int width = getClientWidth();
        scrollTo(item * (width + mPageMargin), 0);
        transformPages();
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < DEFAULT_OFFSCREEN_PAGES) {
            Log.w(TAG, "Requested offscreen page limit " + limit + " too small; defaulting to "
                    + DEFAULT_OFFSCREEN_PAGES);
            limit = DEFAULT_OFFSCREEN_PAGES;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate(mCurItem);
        }
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    public int getPageMargin() {
        return mPageMargin;
    }

    /**
     * reverseDrawingOrder is ignored, so children keep their add order; androidx draws pages
     * sorted by position, and in reverse when the flag is true.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, @Nullable PageTransformer transformer) {
        mPageTransformer = transformer;
        transformPages();
    }

    /**
     * pageLayerType is ignored; androidx applies it as the layer type of the pages while they
     * scroll.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, @Nullable PageTransformer transformer,
                                   int pageLayerType) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    // ----- listeners -----

    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        mOnPageChangeListeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        mOnPageChangeListeners.clear();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mOnPageChangeListeners);
        if (mOnPageChangeListener != null) {
            all.add(0, mOnPageChangeListener);
        }
        return all;
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageSelected(position);
        }
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int newState) {
        if (mScrollState == newState) {
            return;
        }
        mScrollState = newState;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(newState);
        }
    }

    // ----- pages -----

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        if (mAdapter == null) {
            return null;
        }
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    void populate(int newCurrentItem) {
        if (mAdapter == null || mPopulating) {
            return;
        }
        mPopulating = true;
        try {
            mAdapter.startUpdate(this);
            int count = mAdapter.getCount();
            mCurItem = count == 0 ? 0 : Math.max(0, Math.min(newCurrentItem, count - 1));
            int start = Math.max(0, mCurItem - mOffscreenPageLimit);
            int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
            for (int i = mItems.size() - 1; i >= 0; i--) {
                ItemInfo ii = mItems.get(i);
                if (ii.position < start || ii.position > end) {
                    mItems.remove(i);
                    mAdapter.destroyItem(this, ii.position, ii.object);
                }
            }
            for (int pos = start; pos <= end; pos++) {
                if (infoForPosition(pos) == null) {
                    ItemInfo ii = new ItemInfo();
                    ii.position = pos;
                    ii.object = mAdapter.instantiateItem(this, pos);
                    mItems.add(ii);
                }
            }
            ItemInfo cur = infoForPosition(mCurItem);
            if (cur != null) {
                mAdapter.setPrimaryItem(this, mCurItem, cur.object);
            }
            mAdapter.finishUpdate(this);
        } finally {
            mPopulating = false;
        }
        requestLayout();
    }

    void dataSetChanged() {
        int count = mAdapter.getCount();
        int newCurrItem = mCurItem;
        boolean needPopulate = false;
        boolean isUpdating = false;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                if (!isUpdating) {
                    mAdapter.startUpdate(this);
                    isUpdating = true;
                }
                mAdapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;
                if (mCurItem == ii.position) {
                    newCurrItem = Math.max(0, Math.min(mCurItem, count - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == mCurItem) {
                    newCurrItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (isUpdating) {
            mAdapter.finishUpdate(this);
        }
        if (count > 0 && mCurItem >= count) {
            newCurrItem = count - 1;
            needPopulate = true;
        }
        if (mItems.size() < Math.min(count, 2 * mOffscreenPageLimit + 1)) {
            needPopulate = true;
        }
        boolean changed = newCurrItem != mCurItem;
        if (needPopulate || changed) {
            populate(newCurrItem);
            scrollToItem(mCurItem);
            if (changed) {
                dispatchOnPageSelected(mCurItem);
            }
        }
        requestLayout();
    }

    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    // ----- views -----

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        super.addView(child, index, params);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int wSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(wSpec, hSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            scrollToItem(mCurItem);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = infoForChild(child);
            int left;
            if (ii != null) {
                // Every page is one client width wide because the adapter's getPageWidth is never
                // consulted, unlike androidx. Decor views are not placed along edges by gravity
                // but go off screen like any other non-page view.
                left = getPaddingLeft() + ii.position * (width + mPageMargin);
            } else {
                // A view that is not (yet) one of the adapter's pages is kept out of sight.
                left = getPaddingLeft() - (width + mPageMargin);
            }
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + Math.min(child.getMeasuredHeight(), height));
        }
        if (!mIsBeingDragged) {
            scrollToItem(mCurItem);
        }
    }

    private void transformPages() {
        if (mPageTransformer == null) {
            return;
        }
        int scrollX = getScrollX();
        int pageWidth = getClientWidth();
        if (pageWidth <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (infoForChild(child) == null) {
                continue;
            }
            float position = (child.getLeft() - getPaddingLeft() - scrollX) / (float) (pageWidth + mPageMargin);
            mPageTransformer.transformPage(child, position);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformPages();
    }

    // ----- swiping -----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            resetTouch();
            return false;
        }
        // Unlike androidx, the swipe is taken even when a child under the finger can itself scroll
        // horizontally in that direction.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = ev.getX();
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitialX;
                float dy = ev.getY() - mInitialY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) * 0.5f > Math.abs(dy)) {
                    startDrag(ev.getX());
                }
                break;
            default:
                break;
        }
        trackVelocity(ev);
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = ev.getX();
                mInitialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(ev.getX() - mInitialX) > mTouchSlop) {
                    startDrag(ev.getX());
                }
                if (mIsBeingDragged) {
                    float x = ev.getX();
                    int pageWidth = getClientWidth() + mPageMargin;
                    int maxScroll = Math.max(0, (mAdapter.getCount() - 1) * pageWidth);
                    int newScroll = (int) Math.max(0, Math.min(maxScroll, getScrollX() + (mLastX - x)));
                    mLastX = x;
                    scrollTo(newScroll, 0);
                    if (pageWidth > 0) {
                        int position = newScroll / pageWidth;
                        int offsetPixels = newScroll - position * pageWidth;
                        dispatchOnPageScrolled(position, offsetPixels / (float) pageWidth, offsetPixels);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    int width = getClientWidth();
                    float totalDx = ev.getX() - mInitialX;
                    float velocity = 0;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.computeCurrentVelocity(1000);
                        velocity = mVelocityTracker.getXVelocity();
                    }
                    // This moves one page past a third of the width or on a fast enough fling.
                    // androidx instead rounds the scroll position towards a page and counts a
                    // fling only past a minimum distance as well as speed.
                    int target = mCurItem;
                    if (totalDx < -width / 3f || (velocity < -mMinimumVelocity && totalDx < 0)) {
                        target = mCurItem + 1;
                    } else if (totalDx > width / 3f || (velocity > mMinimumVelocity && totalDx > 0)) {
                        target = mCurItem - 1;
                    }
                    mIsBeingDragged = false;
                    setScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItemInternal(target, true);
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    setCurrentItemInternal(mCurItem, true);
                }
                resetTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(float x) {
        mIsBeingDragged = true;
        mLastX = x;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) {
            return false;
        }
        if (direction < 0) {
            return mCurItem > 0;
        }
        return mCurItem < mAdapter.getCount() - 1;
    }
}
