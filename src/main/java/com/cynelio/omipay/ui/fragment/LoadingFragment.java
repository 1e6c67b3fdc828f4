package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cynelio.omipay.R;

/**
 * Modal spinner shown while a request runs, with an optional message under it. It cannot be
 * cancelled by the user; the request's callbacks dismiss it.
 */
public class LoadingFragment extends DialogFragment {

    private Context mContext;
    private String mMessage;
    /**
     * True between show and dismiss. Callbacks may dismiss a spinner that was never shown, or
     * dismiss twice; those calls do nothing.
     */
    private boolean isShowing;

    /**
     * message may be null for a spinner without text.
     */
    public LoadingFragment(Context context, String message) {
        this.mContext = context;
        this.mMessage = message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(mContext.getColor(R.color.transparent)));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_loading_message);
        if (TextUtils.isEmpty(mMessage)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(mMessage);
        }
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        isShowing = true;
        super.show(manager, tag);
    }

    /**
     * Also safe after the screen has saved its state (a late callback).
     */
    @Override
    public void dismiss() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        dismissAllowingStateLoss();
    }
}
