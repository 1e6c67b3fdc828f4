// Stand-in for androidx.fragment.app.FragmentTransaction (androidx.fragment, served only by Google's
// Maven repository). It records add/replace/remove/show/hide/attach/detach operations and hands them
// to its FragmentManager on commit (run on the main thread's next turn) or commitNow (run at once).
package androidx.fragment.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class FragmentTransaction {
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;
    private static final int OP_HIDE = 4;
    private static final int OP_SHOW = 5;
    private static final int OP_DETACH = 6;
    private static final int OP_ATTACH = 7;

    private static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    @NonNull
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    @NonNull
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    @NonNull
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    @NonNull
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    @NonNull
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    @NonNull
    public FragmentTransaction remove(@NonNull Fragment fragment) {
        checkManager(fragment, "remove");
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction hide(@NonNull Fragment fragment) {
        checkManager(fragment, "hide");
        mOps.add(new Op(OP_HIDE, fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction show(@NonNull Fragment fragment) {
        checkManager(fragment, "show");
        mOps.add(new Op(OP_SHOW, fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction detach(@NonNull Fragment fragment) {
        checkManager(fragment, "detach");
        mOps.add(new Op(OP_DETACH, fragment));
        return this;
    }

    @NonNull
    public FragmentTransaction attach(@NonNull Fragment fragment) {
        checkManager(fragment, "attach");
        mOps.add(new Op(OP_ATTACH, fragment));
        return this;
    }

    /** Accepted for compatibility; operations always run in the order they were added. */
    @NonNull
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public boolean isEmpty() {
        return mOps.isEmpty();
    }

    public int commit() {
        return commitInternal(false);
    }

    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    public void commitNow() {
        markCommitted();
        mManager.execSingleAction(this, false);
    }

    public void commitNowAllowingStateLoss() {
        markCommitted();
        mManager.execSingleAction(this, true);
    }

    private int commitInternal(boolean allowStateLoss) {
        markCommitted();
        mManager.enqueueAction(this, allowStateLoss);
        return -1;
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    private void checkManager(Fragment fragment, String what) {
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != mManager) {
            throw new IllegalStateException("Cannot " + what + " Fragment attached to a different FragmentManager. Fragment "
                    + fragment + " is already attached to a FragmentManager.");
        }
    }

    private void doAddOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        Class<?> fragmentClass = fragment.getClass();
        int modifiers = fragmentClass.getModifiers();
        if (fragmentClass.isAnonymousClass() || !Modifier.isPublic(modifiers)
                || (fragmentClass.isMemberClass() && !Modifier.isStatic(modifiers))) {
            throw new IllegalStateException("Fragment " + fragmentClass.getCanonicalName()
                    + " must be a public static class to be  properly recreated from instance state.");
        }
        checkManager(fragment, "add");
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was "
                        + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (containerViewId == android.view.View.NO_ID) {
                throw new IllegalArgumentException("Can't add fragment " + fragment + " with tag " + tag
                        + " to container view with no id");
            }
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment
                        + ": was " + fragment.mFragmentId + " now " + containerViewId);
            }
            fragment.mContainerId = fragment.mFragmentId = containerViewId;
        }
        fragment.mFragmentManager = mManager;
        mOps.add(new Op(cmd, fragment));
    }

    /** Runs the operations in order; called by the manager. */
    void executeOps() {
        for (Op op : mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    mManager.addFragment(f);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            mManager.removeFragment(old);
                        }
                    }
                    if (!mManager.mAdded.contains(f)) {
                        mManager.addFragment(f);
                    }
                    break;
                case OP_REMOVE:
                    mManager.removeFragment(f);
                    break;
                case OP_HIDE:
                    mManager.hideFragment(f);
                    break;
                case OP_SHOW:
                    mManager.showFragment(f);
                    break;
                case OP_DETACH:
                    mManager.detachFragment(f);
                    break;
                case OP_ATTACH:
                    mManager.attachFragment(f);
                    break;
                default:
                    break;
            }
        }
    }
}
