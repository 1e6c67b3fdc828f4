// Stand-in for androidx.fragment.app.Fragment (androidx.fragment, served only by Google's Maven
// repository, not Maven Central). A fragment is driven through its lifecycle by the FragmentManager it
// is added to (onAttach, onCreate, onCreateView into its container, onViewCreated, onActivityCreated,
// onStart, onResume and back down to onDetach), following its host FragmentActivity. Saved-state
// restore is not done: fragments are always created fresh.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike androidx, this class implements no LifecycleOwner, ViewModelStoreOwner,
 * SavedStateRegistryOwner or ActivityResultCaller, so lifecycle-aware components and view models
 * cannot be bound to it.
 */
public class Fragment {

    // Lifecycle states, in order. A fragment moves one step at a time towards its manager's state.
    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int ACTIVITY_CREATED = 4;
    static final int STARTED = 5;
    static final int RESUMED = 6;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    int mFragmentId;
    int mContainerId;
    String mTag;
    boolean mAdded;
    boolean mRemoving;
    boolean mHidden;
    boolean mDetached;
    /** The highest state this fragment may reach (FragmentPagerAdapter's resume-only behaviour). */
    int mMaxState = RESUMED;
    Bundle mArguments;
    ViewGroup mContainer;
    View mView;
    LayoutInflater mLayoutInflater;
    boolean mUserVisibleHint = true;
    boolean mMenuVisible = true;
    boolean mHasMenu;
    private final int mContentLayoutId;

    public Fragment() {
        mContentLayoutId = 0;
    }

    /** The layout given here is inflated by the default onCreateView. */
    public Fragment(int contentLayoutId) {
        mContentLayoutId = contentLayoutId;
    }

    // ----- identity and state -----

    public void setArguments(@Nullable Bundle args) {
        if (mFragmentManager != null && mFragmentManager.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    /** This stand-in runs no fragment transitions, so there is no overlap to allow. */
    public void setAllowEnterTransitionOverlap(boolean allow) {
    }

    @Nullable
    public final Bundle getArguments() {
        return mArguments;
    }

    @NonNull
    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    public final int getId() {
        return mFragmentId;
    }

    @Nullable
    public final String getTag() {
        return mTag;
    }

    @Nullable
    public final FragmentActivity getActivity() {
        return mHost;
    }

    @NonNull
    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    @Nullable
    public Context getContext() {
        return mHost;
    }

    @NonNull
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @NonNull
    public final Resources getResources() {
        return requireContext().getResources();
    }

    @NonNull
    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    @NonNull
    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    @NonNull
    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /** @deprecated as in androidx: the manager this fragment is added to, or null. */
    @Deprecated
    @Nullable
    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    @NonNull
    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    @NonNull
    public final FragmentManager getChildFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.setHostState(Math.min(mState, RESUMED));
        }
        return mChildFragmentManager;
    }

    @Nullable
    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public final View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null
                && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final boolean isStateSaved() {
        return mFragmentManager != null && mFragmentManager.isStateSaved();
    }

    /** @deprecated as in androidx; FragmentPagerAdapter calls it for its pages. */
    @Deprecated
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This only stores the flag. In androidx, a false hint given before the fragment has
        // started also defers its start until the other fragments of its manager have started,
        // which never happens here.
        mUserVisibleHint = isVisibleToUser;
    }

    @Deprecated
    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void setMenuVisibility(boolean menuVisible) {
        mMenuVisible = menuVisible;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        // This only stores the flag, as setMenuVisibility does. androidx also asks the host to
        // invalidate its options menu when the fragment is added and not hidden, and this stub
        // never makes that call.
        mHasMenu = hasMenu;
    }

    // ----- activities and permissions -----

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivityFromFragment(this, intent, -1, options);
    }

    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivityFromFragment(this, intent, requestCode, options);
    }

    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Deprecated
    public final void requestPermissions(@NonNull String[] permissions, int requestCode) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    @Deprecated
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return mHost != null && mHost.shouldShowRequestPermissionRationale(permission);
    }

    // ----- lifecycle callbacks (overridden by apps) -----

    @CallSuper
    public void onAttach(@NonNull Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    @Deprecated
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
    }

    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mContentLayoutId != 0) {
            return inflater.inflate(mContentLayoutId, container, false);
        }
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Deprecated
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    @CallSuper
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    }

    @CallSuper
    public void onStart() {
    }

    @CallSuper
    public void onResume() {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    @CallSuper
    public void onPause() {
    }

    @CallSuper
    public void onStop() {
    }

    @CallSuper
    public void onDestroyView() {
    }

    @CallSuper
    public void onDestroy() {
    }

    @CallSuper
    public void onDetach() {
    }

    @CallSuper
    public void onLowMemory() {
    }

    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        if (mHost == null) {
            throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        }
        // This only clones the activity's inflater. androidx also installs the child manager's
        // inflater factory, so fragment tags in an inflated layout create child fragments; this
        // stub does not.
        return mHost.getLayoutInflater().cloneInContext(mHost);
    }

    @NonNull
    public final LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            return performGetLayoutInflater(null);
        }
        return mLayoutInflater;
    }

    LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        mLayoutInflater = onGetLayoutInflater(savedInstanceState);
        return mLayoutInflater;
    }

    /** Called by the manager right after onCreateView returned a view (DialogFragment puts it in its dialog). */
    void onViewReturned(View view) {
    }

    /** Resets the fragment once a manager has removed it completely, so it can be added again. */
    void initState() {
        mState = INITIALIZING;
        mHost = null;
        mFragmentManager = null;
        mChildFragmentManager = null;
        mParentFragment = null;
        mFragmentId = 0;
        mContainerId = 0;
        mTag = null;
        mAdded = false;
        mRemoving = false;
        mHidden = false;
        mDetached = false;
        mMaxState = RESUMED;
        mLayoutInflater = null;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        // androidx also prints the fragment's unique who string in parentheses after the hash;
        // this stub has no such id.
        sb.append(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append('}');
        if (mFragmentId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        }
        if (mTag != null) {
            sb.append(" tag=").append(mTag);
        }
        return sb.toString();
    }
}
