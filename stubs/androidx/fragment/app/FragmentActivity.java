// Stand-in for androidx.fragment.app.FragmentActivity (androidx.fragment, served only by Google's Maven
// repository). A platform Activity whose lifecycle drives its FragmentManager: fragments are created
// with the activity, get their views when it starts, are resumed when it resumes and are torn down
// with it. Results and permission answers asked for by a fragment are routed back to that fragment
// (request codes carry the fragment in their upper 16 bits, as in androidx).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class FragmentActivity extends Activity {

    private final FragmentManager mFragments = new FragmentManager(this, null);
    /** Fragments waiting for an activity result or permission answer; index + 1 is sent in the request code. */
    private final ArrayList<Fragment> mPendingRequests = new ArrayList<>();
    private boolean mCreated;

    public FragmentActivity() {
    }

    @NonNull
    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchCreate();
    }

    @Override
    protected void onStart() {
        mFragments.noteStateNotSaved();
        super.onStart();
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchActivityCreated();
        }
        mFragments.execPendingActions();
        mFragments.dispatchStart();
    }

    @Override
    protected void onResume() {
        mFragments.noteStateNotSaved();
        super.onResume();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.execPendingActions();
        // androidx resumes fragments through the overridable onResumeFragments, which it calls
        // from here. This stub dispatches directly, so a subclass cannot hook that step.
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.noteStateSaved();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the added top-level fragments get this call here; androidx also passes it down
        // through every child fragment manager.
        for (Fragment f : mFragments.getFragments()) {
            f.onLowMemory();
        }
    }

    // ----- requests made by fragments -----

    public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode) {
        startActivityFromFragment(fragment, intent, requestCode, null);
    }

    public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode,
                                          @Nullable Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        checkForValidRequestCode(requestCode);
        int index = allocRequestIndex(fragment);
        startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff), options);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (requestCode == -1) {
            requestPermissions(permissions, requestCode);
            return;
        }
        checkForValidRequestCode(requestCode);
        int index = allocRequestIndex(fragment);
        requestPermissions(permissions, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    private static void checkForValidRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    /**
     * A fragment with a request still pending gets its old slot back, unlike androidx, which gives
     * each request its own index. Two requests from one fragment therefore share slot 0: the first
     * answer clears it, and the second answer is dropped.
     */
    private int allocRequestIndex(Fragment fragment) {
        int index = mPendingRequests.indexOf(fragment);
        if (index >= 0) {
            return index;
        }
        index = mPendingRequests.indexOf(null);
        if (index >= 0) {
            mPendingRequests.set(index, fragment);
            return index;
        }
        mPendingRequests.add(fragment);
        return mPendingRequests.size() - 1;
    }

    private Fragment takeRequestFragment(int requestIndex) {
        if (requestIndex < 0 || requestIndex >= mPendingRequests.size()) {
            return null;
        }
        Fragment f = mPendingRequests.get(requestIndex);
        mPendingRequests.set(requestIndex, null);
        return f != null ? mFragments.findFragmentByWho(f) : null;
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mFragments.noteStateNotSaved();
        int requestIndex = requestCode >> 16;
        if (requestIndex != 0) {
            Fragment fragment = takeRequestFragment(requestIndex - 1);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        int requestIndex = (requestCode >> 16) & 0xffff;
        if (requestIndex != 0) {
            Fragment fragment = takeRequestFragment(requestIndex - 1);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
