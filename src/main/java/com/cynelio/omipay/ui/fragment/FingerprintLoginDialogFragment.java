/*
 * Asks whether to turn on fingerprint login through two views bound with ButterKnife.
 * onCreateDialog builds a non-cancelable, titleless dialog four fifths of App.W wide. onCreateView
 * inflates the layout and binds the clicks, and onViewClicked closes the dialog and then tells the
 * listener set by setFingerprintLoginListener which view was pressed.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

/**
 * Offers to turn on fingerprint login: confirm asks the listener to open it, cancel tells the
 * listener the offer was declined. Either way the dialog closes.
 */
public class FingerprintLoginDialogFragment extends DialogFragment {

    private Context mContext;
    /**
     * May stay null; then both views only close the dialog.
     */
    private FingerprintLoginListener mFingerprintLoginListener;

    public FingerprintLoginDialogFragment(Context context) {
        this.mContext = context;
    }

    public void setFingerprintLoginListener(FingerprintLoginListener fingerprintLoginListener) {
        this.mFingerprintLoginListener = fingerprintLoginListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are ignored, so the answer always comes through one of the two
        // views.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = App.W * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fingerprint_login, container, false);
        // Connects both ids in the @OnClick list to onViewClicked; without it neither view would
        // respond.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_dialog_fingerprint_login_cancel, R.id.tv_dialog_fingerprint_login_confirm})
    public void onViewClicked(View view) {
        // Dismissed first, so the dialog closes even when no listener is set.
        dismiss();
        if (mFingerprintLoginListener == null) {
            return;
        }
        // Only two ids are bound, so anything but confirm is the cancel view.
        if (view.getId() == R.id.tv_dialog_fingerprint_login_confirm) {
            mFingerprintLoginListener.openFingerprintLogin();
        } else {
            mFingerprintLoginListener.cancel();
        }
    }

    /**
     * Exactly one of the two methods runs per click, after the dialog is dismissed.
     */
    public interface FingerprintLoginListener {
        void openFingerprintLogin();

        void cancel();
    }
}
