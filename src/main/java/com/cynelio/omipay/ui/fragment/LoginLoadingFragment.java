/*
 * Shows a blocking spinner window that the user cannot close: back and outside touches are
 * disabled and the inflated layout has no controls, so only the code that showed it can dismiss
 * it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.R;

/**
 * "Signing in..." spinner shown while the login request runs; the login screen dismisses it
 * when the answer comes.
 */
public class LoginLoadingFragment extends DialogFragment {

    private Context mContext;

    public LoginLoadingFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Unlike the other dialogs here, no width is set, so the window keeps the Dialog's default
        // size around the layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is used as is; no views are looked up or bound.
        return inflater.inflate(R.layout.dialog_login_loading, container, false);
    }
}
