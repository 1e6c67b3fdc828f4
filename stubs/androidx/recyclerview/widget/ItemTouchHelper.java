// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (androidx.recyclerview, served only by
// Google's Maven repository). Attached to a RecyclerView it watches the touches: startDrag(holder) or a
// long press (when the Callback allows it) picks an item up, the item follows the finger, and when its
// centre passes over another item the Callback's onMove is asked to move it there; a sideways drag
// past the swipe threshold ends in onSwiped. onSelectedChanged, onChildDraw and clearView are called as
// in androidx. There are no settle animations: a released item drops into place at once.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    private static final String TAG = "ItemTouchHelper";

    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    public static final int ANIMATION_TYPE_SWIPE_SUCCESS = 1 << 1;
    public static final int ANIMATION_TYPE_SWIPE_CANCEL = 1 << 2;
    public static final int ANIMATION_TYPE_DRAG = 1 << 3;

    static final int DIRECTION_FLAG_COUNT = 8;
    private static final int ACTION_MODE_IDLE_MASK = (1 << DIRECTION_FLAG_COUNT) - 1;
    static final int ACTION_MODE_SWIPE_MASK = ACTION_MODE_IDLE_MASK << DIRECTION_FLAG_COUNT;
    static final int ACTION_MODE_DRAG_MASK = ACTION_MODE_SWIPE_MASK << DIRECTION_FLAG_COUNT;

    @NonNull
    Callback mCallback;
    RecyclerView mRecyclerView;
    RecyclerView.ViewHolder mSelected;
    int mActionState = ACTION_STATE_IDLE;
    float mInitialTouchX;
    float mInitialTouchY;
    float mDx;
    float mDy;
    float mSelectedStartX;
    float mSelectedStartY;
    int mActivePointerId = -1;
    private int mSlop;
    private GestureDetector mGestureDetector;

    private final RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mActivePointerId = event.getPointerId(0);
                mInitialTouchX = event.getX();
                mInitialTouchY = event.getY();
                mDx = 0;
                mDy = 0;
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                mActivePointerId = -1;
                select(null, ACTION_STATE_IDLE);
            } else if (action == MotionEvent.ACTION_MOVE && mSelected == null) {
                checkSelectForSwipe(event);
            }
            return mSelected != null;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            if (mActivePointerId == -1) {
                return;
            }
            int index = event.findPointerIndex(mActivePointerId);
            if (index < 0) {
                return;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mSelected == null) {
                        checkSelectForSwipe(event);
                    }
                    if (mSelected != null) {
                        updateDxDy(event.getX(index), event.getY(index));
                        // Unlike androidx, which scrolls the RecyclerView while a dragged item is
                        // held near one of its edges, this stub only moves the item and never
                        // scrolls the list.
                        if (mActionState == ACTION_STATE_DRAG) {
                            moveIfNecessary(mSelected);
                        }
                        mRecyclerView.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    select(null, ACTION_STATE_IDLE);
                    mActivePointerId = -1;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept) {
                select(null, ACTION_STATE_IDLE);
            }
        }
    };

    public ItemTouchHelper(@NonNull Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
            select(null, ACTION_STATE_IDLE);
            mGestureDetector = null;
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            mSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(mOnItemTouchListener);
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (mRecyclerView == null || !mCallback.isLongPressDragEnabled()) {
                        return;
                    }
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child == null) {
                        return;
                    }
                    RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                    if (mCallback.hasDragFlag(mRecyclerView, vh) && e.getPointerId(0) == mActivePointerId) {
                        int index = e.findPointerIndex(mActivePointerId);
                        mInitialTouchX = e.getX(index);
                        mInitialTouchY = e.getY(index);
                        mDx = mDy = 0f;
                        select(vh, ACTION_STATE_DRAG);
                    }
                }
            });
        }
    }

    public void startDrag(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (!mCallback.hasDragFlag(mRecyclerView, viewHolder)) {
            Log.e(TAG, "Start drag has been called but dragging is not enabled");
            return;
        }
        if (viewHolder.itemView.getParent() != mRecyclerView) {
            Log.e(TAG, "Start drag has been called with a view holder which is not a child of "
                    + "the RecyclerView which is controlled by this ItemTouchHelper.");
            return;
        }
        mDx = mDy = 0f;
        select(viewHolder, ACTION_STATE_DRAG);
    }

    public void startSwipe(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (!mCallback.hasSwipeFlag(mRecyclerView, viewHolder)) {
            Log.e(TAG, "Start swipe has been called but swiping is not enabled");
            return;
        }
        if (viewHolder.itemView.getParent() != mRecyclerView) {
            Log.e(TAG, "Start swipe has been called with a view holder which is not a child of "
                    + "the RecyclerView controlled by this ItemTouchHelper.");
            return;
        }
        mDx = mDy = 0f;
        select(viewHolder, ACTION_STATE_SWIPE);
    }

    void select(@Nullable RecyclerView.ViewHolder selected, int actionState) {
        if (selected == mSelected && actionState == mActionState) {
            return;
        }
        int prevActionState = mActionState;
        if (mSelected != null) {
            RecyclerView.ViewHolder prev = mSelected;
            mSelected = null;
            // androidx calls onSwiped only after the swiped item has animated off screen, and it
            // holds back clearView until that holder leaves the list; this stub calls onSwiped at
            // release and clearView straight after, so the item's translation is reset at once.
            if (prevActionState == ACTION_STATE_SWIPE) {
                int direction = swipeDirection(prev);
                if (direction != 0) {
                    mCallback.onSwiped(prev, direction);
                }
            }
            mCallback.clearView(mRecyclerView, prev);
        }
        mActionState = actionState;
        if (selected != null) {
            mSelectedStartX = selected.itemView.getLeft();
            mSelectedStartY = selected.itemView.getTop();
            mSelected = selected;
            ViewParent parent = mRecyclerView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        mCallback.onSelectedChanged(mSelected, mActionState);
        mRecyclerView.invalidate();
    }

    /** The direction an item was swiped far enough to count, or 0. */
    private int swipeDirection(RecyclerView.ViewHolder vh) {
        // Only the distance past getSwipeThreshold counts here, whereas androidx also accepts a
        // fling faster than the Callback's swipe escape velocity, which this stub's Callback does
        // not have.
        int flags = mCallback.getAbsoluteMovementFlags(mRecyclerView, vh);
        int swipeFlags = (flags & ACTION_MODE_SWIPE_MASK) >> DIRECTION_FLAG_COUNT;
        float threshold = mCallback.getSwipeThreshold(vh);
        if ((swipeFlags & (LEFT | RIGHT)) != 0 && Math.abs(mDx) > Math.abs(mDy)) {
            int dir = mDx > 0 ? RIGHT : LEFT;
            if ((swipeFlags & dir) != 0 && Math.abs(mDx) > mRecyclerView.getWidth() * threshold) {
                return dir;
            }
        }
        if ((swipeFlags & (UP | DOWN)) != 0) {
            int dir = mDy > 0 ? DOWN : UP;
            if ((swipeFlags & dir) != 0 && Math.abs(mDy) > mRecyclerView.getHeight() * threshold) {
                return dir;
            }
        }
        return 0;
    }

    private void checkSelectForSwipe(MotionEvent event) {
        if (mSelected != null || !mCallback.isItemViewSwipeEnabled()
                || mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        int index = event.findPointerIndex(mActivePointerId);
        if (index < 0) {
            return;
        }
        float dx = event.getX(index) - mInitialTouchX;
        float dy = event.getY(index) - mInitialTouchY;
        if (Math.abs(dx) < mSlop && Math.abs(dy) < mSlop) {
            return;
        }
        View child = mRecyclerView.findChildViewUnder(mInitialTouchX, mInitialTouchY);
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
        int swipeFlags = (mCallback.getAbsoluteMovementFlags(mRecyclerView, vh) & ACTION_MODE_SWIPE_MASK)
                >> DIRECTION_FLAG_COUNT;
        if (swipeFlags == 0) {
            return;
        }
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        if (horizontal && (swipeFlags & (dx < 0 ? LEFT : RIGHT)) == 0) {
            return;
        }
        if (!horizontal && (swipeFlags & (dy < 0 ? UP : DOWN)) == 0) {
            return;
        }
        mDx = mDy = 0f;
        select(vh, ACTION_STATE_SWIPE);
    }

    private void updateDxDy(float x, float y) {
        mDx = x - mInitialTouchX;
        mDy = y - mInitialTouchY;
        int flags = mCallback.getAbsoluteMovementFlags(mRecyclerView, mSelected);
        int dirs = mActionState == ACTION_STATE_DRAG
                ? (flags & ACTION_MODE_DRAG_MASK) >> (2 * DIRECTION_FLAG_COUNT)
                : (flags & ACTION_MODE_SWIPE_MASK) >> DIRECTION_FLAG_COUNT;
        if ((dirs & LEFT) == 0) {
            mDx = Math.max(0, mDx);
        }
        if ((dirs & RIGHT) == 0) {
            mDx = Math.min(0, mDx);
        }
        if ((dirs & UP) == 0) {
            mDy = Math.max(0, mDy);
        }
        if ((dirs & DOWN) == 0) {
            mDy = Math.min(0, mDy);
        }
    }

    /** Asks the Callback to move the dragged item once its centre is over another item. */
    void moveIfNecessary(RecyclerView.ViewHolder viewHolder) {
        // androidx asks for a move only after the item has travelled getMoveThreshold of its size,
        // and lets the Callback's chooseDropTarget pick among the items it overlaps; this stub
        // ignores getMoveThreshold and takes the first child that holds the dragged item's centre.
        if (mRecyclerView.isLayoutRequested()) {
            return;
        }
        View itemView = viewHolder.itemView;
        float centerX = mSelectedStartX + mDx + itemView.getWidth() / 2f;
        float centerY = mSelectedStartY + mDy + itemView.getHeight() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View other = mRecyclerView.getChildAt(i);
            if (other == itemView) {
                continue;
            }
            if (centerX >= other.getLeft() && centerX < other.getRight()
                    && centerY >= other.getTop() && centerY < other.getBottom()) {
                RecyclerView.ViewHolder target = mRecyclerView.getChildViewHolder(other);
                if (!mCallback.canDropOver(mRecyclerView, viewHolder, target)) {
                    return;
                }
                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                if (mCallback.onMove(mRecyclerView, viewHolder, target)) {
                    mCallback.onMoved(mRecyclerView, viewHolder, fromPos, target, toPos,
                            (int) (mSelectedStartX + mDx), (int) (mSelectedStartY + mDy));
                }
                return;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mSelected != null) {
            float dx = mSelectedStartX + mDx - mSelected.itemView.getLeft();
            float dy = mSelectedStartY + mDy - mSelected.itemView.getTop();
            mCallback.onChildDraw(c, parent, mSelected, dx, dy, mActionState, true);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mSelected != null) {
            float dx = mSelectedStartX + mDx - mSelected.itemView.getLeft();
            float dy = mSelectedStartY + mDy - mSelected.itemView.getTop();
            mCallback.onChildDrawOver(c, parent, mSelected, dx, dy, mActionState, true);
        }
    }

    public abstract static class Callback {
        public static final int DEFAULT_DRAG_ANIMATION_DURATION = 200;
        public static final int DEFAULT_SWIPE_ANIMATION_DURATION = 250;
        private static final int RELATIVE_DIR_FLAGS = START | END
                | ((START | END) << DIRECTION_FLAG_COUNT)
                | ((START | END) << (2 * DIRECTION_FLAG_COUNT));
        private static final int ABS_HORIZONTAL_DIR_FLAGS = LEFT | RIGHT
                | ((LEFT | RIGHT) << DIRECTION_FLAG_COUNT)
                | ((LEFT | RIGHT) << (2 * DIRECTION_FLAG_COUNT));

        public static int convertToRelativeDirection(int flags, int layoutDirection) {
            int masked = flags & ABS_HORIZONTAL_DIR_FLAGS;
            if (masked == 0) {
                return flags;
            }
            flags &= ~masked;
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                flags |= masked << 2;
                return flags;
            }
            flags |= ((masked << 1) & ~ABS_HORIZONTAL_DIR_FLAGS);
            flags |= ((masked << 1) & ABS_HORIZONTAL_DIR_FLAGS) << 2;
            return flags;
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public abstract int getMovementFlags(@NonNull RecyclerView recyclerView,
                                             @NonNull RecyclerView.ViewHolder viewHolder);

        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            int masked = flags & RELATIVE_DIR_FLAGS;
            if (masked == 0) {
                return flags;
            }
            flags &= ~masked;
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                flags |= masked >> 2;
                return flags;
            }
            flags |= ((masked >> 1) & ~RELATIVE_DIR_FLAGS);
            flags |= ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
            return flags;
        }

        final int getAbsoluteMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags = getMovementFlags(recyclerView, viewHolder);
            return convertToAbsoluteDirection(flags, recyclerView.getLayoutDirection());
        }

        boolean hasDragFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags = getAbsoluteMovementFlags(recyclerView, viewHolder);
            return (flags & ACTION_MODE_DRAG_MASK) != 0;
        }

        boolean hasSwipeFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags = getAbsoluteMovementFlags(recyclerView, viewHolder);
            return (flags & ACTION_MODE_SWIPE_MASK) != 0;
        }

        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                                   @NonNull RecyclerView.ViewHolder target) {
            return true;
        }

        public abstract boolean onMove(@NonNull RecyclerView recyclerView,
                                       @NonNull RecyclerView.ViewHolder viewHolder,
                                       @NonNull RecyclerView.ViewHolder target);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public int getBoundingBoxMargin() {
            return 0;
        }

        public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public abstract void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction);

        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        }

        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // androidx's default clearView also restores the elevation that its onChildDraw raised
            // on newer platform versions, whereas this stub only resets the translation.
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            // androidx also raises the item's elevation while it is active, whereas here only the
            // translation follows the finger.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
        }

        public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType,
                                         float animateDx, float animateDy) {
            // androidx takes these durations from the RecyclerView's ItemAnimator when it has one
            // and uses the constants only when it has none; this stub always returns the constants
            // and ignores recyclerView.
            return animationType == ANIMATION_TYPE_DRAG ? DEFAULT_DRAG_ANIMATION_DURATION
                    : DEFAULT_SWIPE_ANIMATION_DURATION;
        }
    }

    public abstract static class SimpleCallback extends Callback {
        private int mDefaultSwipeDirs;
        private int mDefaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDefaultSwipeDirs = swipeDirs;
            mDefaultDragDirs = dragDirs;
        }

        public void setDefaultSwipeDirs(int defaultSwipeDirs) {
            mDefaultSwipeDirs = defaultSwipeDirs;
        }

        public void setDefaultDragDirs(int defaultDragDirs) {
            mDefaultDragDirs = defaultDragDirs;
        }

        public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return mDefaultSwipeDirs;
        }

        public int getDragDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return mDefaultDragDirs;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}
