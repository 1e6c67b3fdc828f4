// Stand-in for androidx.fragment.app.FragmentManager (androidx.fragment, served only by Google's Maven
// repository). It keeps the fragments of one FragmentActivity (or of one parent fragment), runs the
// transactions committed to it (commit() runs them on the main thread's next turn, commitNow() at
// once), puts fragment views into their container views, shows and hides them, and moves every
// fragment through its lifecycle along with its host. There is no back stack and no saved-state
// restore (the app's callers use neither).
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private static final String TAG = "FragmentManager";

    final FragmentActivity mHost;
    final Fragment mParent;
    /** The state the host allows its fragments to reach. */
    int mCurState = Fragment.INITIALIZING;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mExecScheduled;
    private boolean mExecutingActions;
    boolean mStateSaved;
    boolean mStopped;
    boolean mDestroyed;

    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            mExecScheduled = false;
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    @NonNull
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    @Nullable
    public Fragment findFragmentByTag(@Nullable String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    @Nullable
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        return null;
    }

    @NonNull
    public List<Fragment> getFragments() {
        if (mAdded.isEmpty()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(mAdded);
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public boolean isStateSaved() {
        return mStateSaved || mStopped;
    }

    // ----- transactions -----

    void enqueueAction(FragmentTransaction tx, boolean allowStateLoss) {
        // After dispatchDestroy, a commit that allows state loss is still queued here, while
        // androidx drops it silently once the host is gone.
        if (!allowStateLoss) {
            if (mDestroyed) {
                throw new IllegalStateException("FragmentManager has been destroyed");
            }
            checkStateLoss();
        }
        synchronized (mPending) {
            mPending.add(tx);
        }
        if (!mExecScheduled) {
            mExecScheduled = true;
            mHandler.post(mExecCommit);
        }
    }

    void execSingleAction(FragmentTransaction tx, boolean allowStateLoss) {
        // Unlike androidx, which throws when commitNow or executePendingTransactions is called off
        // the host's main thread, this stub makes no thread check, here or in execPendingActions.
        if (mExecutingActions) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        if (!allowStateLoss) {
            checkStateLoss();
        }
        mExecutingActions = true;
        try {
            tx.executeOps();
        } finally {
            mExecutingActions = false;
        }
    }

    private void checkStateLoss() {
        if (isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
    }

    /** Runs every committed transaction; returns whether there were any. */
    boolean execPendingActions() {
        if (mExecutingActions) {
            return false;
        }
        boolean didSomething = false;
        mExecutingActions = true;
        try {
            while (true) {
                ArrayList<FragmentTransaction> batch;
                synchronized (mPending) {
                    if (mPending.isEmpty()) {
                        break;
                    }
                    batch = new ArrayList<>(mPending);
                    mPending.clear();
                }
                for (FragmentTransaction tx : batch) {
                    tx.executeOps();
                }
                didSomething = true;
            }
        } finally {
            mExecutingActions = false;
        }
        if (mChildManagersHaveWork()) {
            didSomething = true;
        }
        return didSomething;
    }

    private boolean mChildManagersHaveWork() {
        boolean did = false;
        for (Fragment f : new ArrayList<>(mActive)) {
            if (f.mChildFragmentManager != null) {
                did |= f.mChildFragmentManager.execPendingActions();
            }
        }
        return did;
    }

    // ----- operations, run by FragmentTransaction.executeOps -----

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        if (!f.mDetached) {
            mAdded.add(f);
            f.mAdded = true;
        }
        f.mRemoving = false;
        moveToState(f);
    }

    void removeFragment(Fragment f) {
        if (f.mFragmentManager != this) {
            return;
        }
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        moveToState(f);
    }

    void hideFragment(Fragment f) {
        if (!f.mHidden) {
            f.mHidden = true;
            if (f.mView != null) {
                // Here the view is hidden and onHiddenChanged is called at once, inside the
                // operation. androidx applies the show or hide, with any animation, and calls
                // onHiddenChanged only after all of the transaction's operations have run.
                f.mView.setVisibility(View.GONE);
            }
            f.onHiddenChanged(true);
        }
    }

    void showFragment(Fragment f) {
        if (f.mHidden) {
            f.mHidden = false;
            if (f.mView != null) {
                f.mView.setVisibility(View.VISIBLE);
            }
            f.onHiddenChanged(false);
        }
    }

    void detachFragment(Fragment f) {
        if (!f.mDetached) {
            f.mDetached = true;
            if (f.mAdded) {
                mAdded.remove(f);
                f.mAdded = false;
            }
            moveToState(f);
        }
    }

    void attachFragment(Fragment f) {
        if (f.mDetached) {
            f.mDetached = false;
            if (!f.mAdded) {
                if (mAdded.contains(f)) {
                    throw new IllegalStateException("Fragment already added: " + f);
                }
                mAdded.add(f);
                f.mAdded = true;
            }
            moveToState(f);
        }
    }

    // ----- host lifecycle -----

    void dispatchCreate() {
        mStateSaved = false;
        mStopped = false;
        setHostState(Fragment.CREATED);
    }

    void dispatchActivityCreated() {
        mStateSaved = false;
        mStopped = false;
        setHostState(Fragment.ACTIVITY_CREATED);
    }

    void dispatchStart() {
        mStateSaved = false;
        mStopped = false;
        setHostState(Fragment.STARTED);
    }

    void dispatchResume() {
        mStateSaved = false;
        mStopped = false;
        setHostState(Fragment.RESUMED);
    }

    void dispatchPause() {
        setHostState(Fragment.STARTED);
    }

    void dispatchStop() {
        mStopped = true;
        setHostState(Fragment.ACTIVITY_CREATED);
    }

    void dispatchDestroy() {
        mDestroyed = true;
        execPendingActions();
        setHostState(Fragment.INITIALIZING);
        mHandler.removeCallbacks(mExecCommit);
    }

    void noteStateNotSaved() {
        mStateSaved = false;
        mStopped = false;
        for (Fragment f : new ArrayList<>(mActive)) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.noteStateNotSaved();
            }
        }
    }

    void noteStateSaved() {
        mStateSaved = true;
        for (Fragment f : new ArrayList<>(mActive)) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.noteStateSaved();
            }
        }
    }

    void setHostState(int state) {
        mCurState = state;
        // androidx walks the added fragments first, in the order they were added, and then the
        // other active ones, in that same order whether the state goes up or down. This stub walks
        // every active fragment in activation order and reverses that order on the way down.
        ArrayList<Fragment> fragments = new ArrayList<>(mActive);
        if (state < Fragment.RESUMED) {
            // Going down, the last added fragment is paused, stopped and destroyed first.
            Collections.reverse(fragments);
        }
        for (Fragment f : fragments) {
            moveToState(f);
        }
    }

    // ----- the fragment lifecycle -----

    private int targetState(Fragment f) {
        if (f.mFragmentManager != this) {
            return Fragment.INITIALIZING;
        }
        int target = Math.min(mCurState, f.mMaxState);
        if (f.mRemoving && !f.mAdded) {
            return Fragment.INITIALIZING;
        }
        if (f.mDetached) {
            target = Math.min(target, Fragment.CREATED);
        }
        return target;
    }

    void moveToState(Fragment f) {
        int target = targetState(f);
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    // After onAttach, androidx also notifies the host activity's onAttachFragment
                    // and any FragmentOnAttachListener registered on the manager; this stub tells
                    // nobody.
                    f.onAttach((android.content.Context) mHost);
                    f.mState = Fragment.ATTACHED;
                    break;
                case Fragment.ATTACHED:
                    f.onCreate(null);
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    createView(f);
                    f.mState = Fragment.VIEW_CREATED;
                    break;
                case Fragment.VIEW_CREATED:
                    f.onActivityCreated(null);
                    f.onViewStateRestored(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.mState = Fragment.RESUMED;
                    break;
                default:
                    return;
            }
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.setHostState(f.mState);
            }
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.setHostState(f.mState - 1);
            }
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mState = Fragment.VIEW_CREATED;
                    break;
                case Fragment.VIEW_CREATED:
                    destroyView(f);
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.mState = Fragment.ATTACHED;
                    break;
                case Fragment.ATTACHED:
                    f.onDetach();
                    f.mState = Fragment.INITIALIZING;
                    f.mHost = null;
                    if (f.mRemoving && !f.mAdded) {
                        mActive.remove(f);
                        f.initState();
                    }
                    break;
                default:
                    return;
            }
        }
        if (f.mState == Fragment.INITIALIZING && f.mRemoving && !f.mAdded && mActive.remove(f)) {
            // Added and removed again before it was ever attached.
            f.initState();
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            container = findContainer(f.mContainerId);
            if (container == null) {
                String name;
                try {
                    name = f.getResources().getResourceName(f.mContainerId);
                } catch (RuntimeException e) {
                    name = "unknown";
                }
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(f.mContainerId) + " (" + name + ") for fragment " + f);
            }
        }
        f.mContainer = container;
        LayoutInflater inflater = f.performGetLayoutInflater(null);
        View view = f.onCreateView(inflater, container, null);
        f.mView = view;
        if (view != null) {
            f.onViewReturned(view);
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            if (f.mHidden) {
                view.setVisibility(View.GONE);
            }
            f.onViewCreated(view, null);
        }
    }

    private void destroyView(Fragment f) {
        f.onDestroyView();
        View view = f.mView;
        if (view != null && f.mContainer != null && view.getParent() == f.mContainer) {
            f.mContainer.removeView(view);
        }
        f.mView = null;
        f.mContainer = null;
        f.mLayoutInflater = null;
    }

    private ViewGroup findContainer(int id) {
        View v;
        if (mParent != null) {
            v = mParent.mView != null ? mParent.mView.findViewById(id) : null;
        } else {
            v = mHost.findViewById(id);
        }
        if (v instanceof ViewGroup) {
            return (ViewGroup) v;
        }
        if (v != null) {
            Log.w(TAG, "Fragment container " + v + " is not a ViewGroup");
        }
        return null;
    }

    /** Finds the fragment that started an activity for a result or asked for permissions. */
    Fragment findFragmentByWho(Fragment who) {
        if (mActive.contains(who)) {
            return who;
        }
        for (Fragment f : mActive) {
            if (f.mChildFragmentManager != null) {
                Fragment found = f.mChildFragmentManager.findFragmentByWho(who);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "FragmentManager{" + Integer.toHexString(System.identityHashCode(this)) + " in "
                + (mParent != null ? mParent : mHost) + "}";
    }
}
