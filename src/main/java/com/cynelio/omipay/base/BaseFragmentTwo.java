package com.cynelio.omipay.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Lazily loading page fragment: it inflates setContentView(), calls bindView() once, and then
 * lazyLoad() each time the page becomes the visible one in its pager (stopLoad() once when it
 * stops being visible after a load).
 */
public abstract class BaseFragmentTwo extends Fragment {

    private View mRootView;
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    /**
     * Layout resource of the page.
     */
    protected abstract int setContentView();

    /**
     * Finds the page's views; called once after inflation.
     */
    protected abstract void bindView();

    /**
     * Loads data; called whenever the page becomes visible.
     */
    protected abstract void lazyLoad();

    /**
     * The page is no longer visible; override to stop loading.
     */
    protected void stopLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setContentView(), container, false);
        isViewCreated = true;
        bindView();
        checkLoad();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    private void checkLoad() {
        if (!isViewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoaded = true;
        } else if (isLoaded) {
            isLoaded = false;
            stopLoad();
        }
    }

    /**
     * Finds a view in the page's layout.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }
}
