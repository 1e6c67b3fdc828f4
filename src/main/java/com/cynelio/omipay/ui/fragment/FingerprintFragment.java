/*
 * Displays a fingerprint prompt whose only control is a cancel view that closes it. onCreate makes
 * it ignore back and outside touches, onCreateDialog sizes the titleless, transparent window to
 * four fifths of App.W, and onCreateView binds the cancel click.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

/**
 * "Touch the fingerprint sensor" prompt, shown while FingerprintUtil waits for a finger. The
 * caller dismisses it when the check succeeds; cancel just closes it.
 */
public class FingerprintFragment extends DialogFragment {

    /**
     * Used only to build the Dialog.
     */
    private Context mContext;

    public FingerprintFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and touches outside no longer close it, so the prompt ends only through the cancel
        // view or a dismiss from the code that showed it.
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
        // Integer math: an App.W of 1080 gives 864.
        params.width = App.W * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_fingerprint, container, false);
        TextView tvCancel = view.findViewById(R.id.tv_frag_fingerprint_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only closes the prompt; no callback exists, so this class tells nobody that
                // the user cancelled.
                dismiss();
            }
        });
        return view;
    }
}
