// Stand-in for com.google.android.material.textfield.TextInputLayout (Material Components, served only
// by Google's Maven repository). A vertical LinearLayout that wraps its EditText child in an input
// frame, takes over the EditText's hint (shown inside the field while it is empty and unfocused, and
// as a small label above it otherwise), shows error text below the field (setError / setErrorEnabled)
// and, when asked, a Show/Hide toggle for a password. In layouts it reads android:hint.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextInputLayout extends LinearLayout {
    /**
     * Error text uses this fixed color here, while Material takes it from the theme's error text
     * appearance and also turns the field's underline or outline to the error color, which this
     * stub never does.
     */
    private static final int ERROR_COLOR = 0xFFB00020;

    private final FrameLayout mInputFrame;
    private final TextView mHintView;
    private TextView mErrorView;
    private TextView mToggleView;
    private EditText mEditText;
    private CharSequence mHint;
    private boolean mHintEnabled = true;
    private boolean mErrorEnabled;
    private CharSequence mError;
    private boolean mPasswordToggleEnabled;
    private boolean mPasswordVisible;
    private boolean mUpdatingHint;

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateHintState();
        }
    };

    public TextInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        setAddStatesFromChildren(true);

        mHintView = new TextView(context);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHintView.setVisibility(INVISIBLE);
        super.addView(mHintView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mInputFrame = new FrameLayout(context);
        mInputFrame.setAddStatesFromChildren(true);
        super.addView(mInputFrame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // Only android:hint is read here; Material also reads attributes such as
            // app:hintEnabled, app:errorEnabled and app:passwordToggleEnabled from the layout, and
            // this stub ignores them.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence hint = a.getText(0);
            a.recycle();
            if (hint != null) {
                setHint(hint);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(params);
            flp.gravity = Gravity.CENTER_VERTICAL | (flp.gravity & ~Gravity.VERTICAL_GRAVITY_MASK);
            mInputFrame.addView(child, flp);
            LayoutParams frameParams = params instanceof LinearLayout.LayoutParams
                    ? new LayoutParams((LinearLayout.LayoutParams) params)
                    : params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params)
                    : new LayoutParams(params);
            mInputFrame.setLayoutParams(frameParams);
            setEditText((EditText) child);
        } else {
            super.addView(child, index, params);
        }
    }

    private void setEditText(EditText editText) {
        if (mEditText != null) {
            throw new IllegalArgumentException("We already have an EditText, can only have one");
        }
        mEditText = editText;
        if (mHintEnabled) {
            if (TextUtils.isEmpty(mHint)) {
                mHint = editText.getHint();
            }
        }
        editText.addTextChangedListener(mTextWatcher);
        if (mPasswordToggleEnabled) {
            addPasswordToggle();
        }
        updateHintState();
    }

    @Nullable
    public EditText getEditText() {
        return mEditText;
    }

    // ----- hint -----

    public void setHint(@Nullable CharSequence hint) {
        if (!mHintEnabled) {
            return;
        }
        mHint = hint;
        updateHintState();
    }

    public void setHint(int hintResId) {
        setHint(getContext().getText(hintResId));
    }

    @Nullable
    public CharSequence getHint() {
        return mHintEnabled ? mHint : null;
    }

    public void setHintEnabled(boolean enabled) {
        if (enabled == mHintEnabled) {
            return;
        }
        mHintEnabled = enabled;
        if (!enabled) {
            if (mEditText != null && TextUtils.isEmpty(mEditText.getHint()) && !TextUtils.isEmpty(mHint)) {
                mEditText.setHint(mHint);
            }
            mHint = null;
            mHintView.setVisibility(GONE);
        } else {
            if (mEditText != null && !TextUtils.isEmpty(mEditText.getHint())) {
                mHint = mEditText.getHint();
            }
            updateHintState();
        }
    }

    public boolean isHintEnabled() {
        return mHintEnabled;
    }

    public void setHintTextAppearance(int resId) {
        mHintView.setTextAppearance(resId);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateHintState();
    }

    /** The hint sits in the field while it is empty and unfocused, and in the label above otherwise. */
    private void updateHintState() {
        if (mUpdatingHint || mHintView == null) {
            return;
        }
        mUpdatingHint = true;
        try {
            if (!mHintEnabled) {
                return;
            }
            mHintView.setText(mHint);
            if (mEditText == null) {
                mHintView.setVisibility(TextUtils.isEmpty(mHint) ? INVISIBLE : VISIBLE);
                return;
            }
            boolean collapsed = mEditText.hasFocus() || !TextUtils.isEmpty(mEditText.getText());
            if (collapsed) {
                // The label appears or disappears at once here, without the collapse animation
                // that Material plays by default between the in-field hint and the floating label.
                mHintView.setVisibility(TextUtils.isEmpty(mHint) ? INVISIBLE : VISIBLE);
                if (mEditText.getHint() != null) {
                    mEditText.setHint(null);
                }
            } else {
                mHintView.setVisibility(INVISIBLE);
                if (!TextUtils.equals(mEditText.getHint(), mHint)) {
                    // While the field is expanded, the hint is written back into the EditText's
                    // own hint here, whereas Material clears the EditText's hint and draws the
                    // hint text itself, so code that reads the EditText's hint can see different
                    // values.
                    mEditText.setHint(mHint);
                }
            }
        } finally {
            mUpdatingHint = false;
        }
    }

    // ----- error -----

    public void setErrorEnabled(boolean enabled) {
        if (mErrorEnabled == enabled) {
            return;
        }
        if (enabled) {
            mErrorView = new TextView(getContext());
            mErrorView.setTextColor(ERROR_COLOR);
            mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mErrorView.setVisibility(INVISIBLE);
            super.addView(mErrorView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mError = null;
            if (mErrorView != null) {
                removeView(mErrorView);
                mErrorView = null;
            }
        }
        mErrorEnabled = enabled;
    }

    public boolean isErrorEnabled() {
        return mErrorEnabled;
    }

    public void setError(@Nullable CharSequence errorText) {
        if (!mErrorEnabled) {
            if (TextUtils.isEmpty(errorText)) {
                return;
            }
            setErrorEnabled(true);
        }
        if (TextUtils.isEmpty(errorText)) {
            mError = null;
            mErrorView.setText(null);
            mErrorView.setVisibility(INVISIBLE);
        } else {
            mError = errorText;
            mErrorView.setText(errorText);
            mErrorView.setVisibility(VISIBLE);
        }
    }

    @Nullable
    public CharSequence getError() {
        return mErrorEnabled ? mError : null;
    }

    // ----- password toggle -----

    public void setPasswordVisibilityToggleEnabled(boolean enabled) {
        if (mPasswordToggleEnabled == enabled) {
            return;
        }
        mPasswordToggleEnabled = enabled;
        if (enabled) {
            if (mEditText != null) {
                addPasswordToggle();
            }
        } else if (mToggleView != null) {
            mInputFrame.removeView(mToggleView);
            mToggleView = null;
            if (mEditText != null && mPasswordVisible) {
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPasswordVisible = false;
            }
        }
    }

    private void addPasswordToggle() {
        if (mToggleView != null) {
            return;
        }
        mToggleView = new TextView(getContext());
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mToggleView.setTextColor(Color.GRAY);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mToggleView.setPadding(pad, pad, pad, pad);
        mPasswordVisible = !(mEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The toggle is a plain Show/Hide text label in this stub, while Material shows an eye
        // icon as the field's end icon.
        mToggleView.setText(mPasswordVisible ? "Hide" : "Show");
        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisibilityToggleRequested();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        mInputFrame.addView(mToggleView, lp);
    }

    public void passwordVisibilityToggleRequested() {
        if (mEditText == null || !mPasswordToggleEnabled) {
            return;
        }
        int selection = mEditText.getSelectionEnd();
        if (mPasswordVisible) {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordVisible = false;
        } else {
            mEditText.setTransformationMethod(null);
            mPasswordVisible = true;
        }
        mToggleView.setText(mPasswordVisible ? "Hide" : "Show");
        if (selection >= 0) {
            mEditText.setSelection(selection);
        }
    }

    public boolean isPasswordVisibilityToggleEnabled() {
        return mPasswordToggleEnabled;
    }
}
