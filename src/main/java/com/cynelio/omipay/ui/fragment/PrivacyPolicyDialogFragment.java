/*
 * Shows a privacy notice with agree and disagree views whose clicks go straight to a
 * PrivacyPolicyListener without closing the dialog. onCreate and onCreateDialog block every other
 * way out, so the dialog stays until the listener's code dismisses it. The window is four fifths
 * of the display width, taken from the context's display metrics rather than App.W.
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

import com.cynelio.omipay.R;

/**
 * First-launch privacy notice with "Disagree" and "Agree". It cannot be dismissed by back or an
 * outside tap, and neither button closes it: the listener decides (agree dismisses it, disagree
 * asks whether to quit on top of it).
 */
public class PrivacyPolicyDialogFragment extends DialogFragment {

    private Context mContext;
    /**
     * Without a listener both views do nothing, and because the dialog cannot be cancelled it
     * stays on screen.
     */
    private PrivacyPolicyListener mPrivacyPolicyListener;

    public PrivacyPolicyDialogFragment(Context context) {
        this.mContext = context;
    }

    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.mPrivacyPolicyListener = privacyPolicyListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back does nothing, and with setCanceledOnTouchOutside(false) below, outside touches do
        // nothing either.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // getWindow can return null; sizing is then skipped instead of throwing.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(mContext.getColor(R.color.transparent)));
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a display 1080 pixels wide gives 4320 / 5 = 864.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
        view.findViewById(R.id.tv_dialog_privacy_policy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; agree leaves closing to the listener.
                if (mPrivacyPolicyListener != null) {
                    mPrivacyPolicyListener.agree();
                }
            }
        });
        view.findViewById(R.id.tv_dialog_privacy_policy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagree also leaves the dialog open under whatever the listener shows.
                if (mPrivacyPolicyListener != null) {
                    mPrivacyPolicyListener.disagree();
                }
            }
        });
        return view;
    }

    /**
     * Each method is called once per click of its view.
     */
    public interface PrivacyPolicyListener {
        void agree();

        void disagree();
    }
}
