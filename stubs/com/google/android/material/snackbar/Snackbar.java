// Stand-in for com.google.android.material.snackbar.Snackbar (Material Components, served only by
// Google's Maven repository). make() finds the parent a snackbar goes in, as Material does (the
// nearest CoordinatorLayout, else the window's content frame); show() puts a dark bar with the message
// (and an optional action button) at its bottom and takes it away again after the duration
// (LENGTH_SHORT 1.5 s, LENGTH_LONG 2.75 s, LENGTH_INDEFINITE never). A newer snackbar replaces the one
// showing. There is no slide animation.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private static Snackbar sCurrent;

    private final ViewGroup mTargetParent;
    private final Context mContext;
    private final LinearLayout mView;
    private final TextView mMessageView;
    private final Button mActionView;
    private int mDuration;
    private boolean mShown;
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /** Builds a snackbar for the parent found from {@code view}; make() is the usual way in. */
    protected Snackbar(@NonNull View view, @NonNull CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        mTargetParent = parent;
        mContext = parent.getContext();
        float density = mContext.getResources().getDisplayMetrics().density;

        mView = new LinearLayout(mContext);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        // The colours are fixed, unlike Material, which takes the bar, text and action colours
        // from the theme.
        mView.setBackgroundColor(0xFF323232);
        mView.setMinimumHeight((int) (48 * density));
        mView.setPadding((int) (16 * density), (int) (6 * density), (int) (8 * density), (int) (6 * density));
        mView.setClickable(true);

        mMessageView = new TextView(mContext);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setMaxLines(2);
        mMessageView.setText(text);
        mView.addView(mMessageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mActionView = new Button(mContext);
        mActionView.setBackground(null);
        mActionView.setTextColor(0xFF80CBC4);
        mActionView.setVisibility(View.GONE);
        mView.addView(mActionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDuration = duration;
    }

    @NonNull
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    @NonNull
    public static Snackbar make(@NonNull View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    @Nullable
    protected static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    @NonNull
    public Snackbar setText(@NonNull CharSequence message) {
        mMessageView.setText(message);
        return this;
    }

    @NonNull
    public Snackbar setText(int resId) {
        return setText(mContext.getText(resId));
    }

    @NonNull
    public Snackbar setAction(int resId, @Nullable View.OnClickListener listener) {
        return setAction(mContext.getText(resId), listener);
    }

    @NonNull
    public Snackbar setAction(@Nullable CharSequence text, @Nullable final View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            mActionView.setVisibility(View.GONE);
            mActionView.setOnClickListener(null);
        } else {
            mActionView.setVisibility(View.VISIBLE);
            mActionView.setText(text);
            mActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
        return this;
    }

    @NonNull
    public Snackbar setActionTextColor(int color) {
        mActionView.setTextColor(color);
        return this;
    }

    @NonNull
    public Snackbar setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    @NonNull
    public View getView() {
        return mView;
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    /**
     * The views are touched directly, so show() and dismiss() must be called on the main thread.
     * Material routes both through a main-thread handler and accepts any thread.
     */
    public void show() {
        if (sCurrent != null && sCurrent != this) {
            sCurrent.dismiss();
        }
        sCurrent = this;
        if (mView.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            // Plain FrameLayout params are used here. In a CoordinatorLayout, Material gives the
            // bar swipe-to-dismiss, which this stub does not.
            mTargetParent.addView(mView, lp);
        }
        mShown = true;
        mView.removeCallbacks(mTimeout);
        int ms = mDuration == LENGTH_SHORT ? SHORT_DURATION_MS
                : mDuration == LENGTH_LONG ? LONG_DURATION_MS
                : mDuration == LENGTH_INDEFINITE ? -1 : mDuration;
        if (ms > 0) {
            mView.postDelayed(mTimeout, ms);
        }
    }

    public void dismiss() {
        mView.removeCallbacks(mTimeout);
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mShown = false;
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    public boolean isShown() {
        return mShown && mView.getParent() != null;
    }
}
