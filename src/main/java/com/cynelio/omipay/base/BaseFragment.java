package com.cynelio.omipay.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's tab fragments. Subclasses build their own views in onCreateView; the
 * base keeps the host activity and tells them, through setLazyLoad, when a pager makes them
 * visible or hidden (isVisible says which).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected Activity mActivity;

    /**
     * Whether the fragment is the one shown to the user.
     */
    protected boolean isVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            setLazyLoad();
        }
    }

    /**
     * Called when the fragment becomes visible; subclasses load their data here once their views
     * exist.
     */
    protected void setLazyLoad() {
    }
}
