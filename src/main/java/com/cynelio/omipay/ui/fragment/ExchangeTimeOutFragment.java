/*
 * Shows a fixed message dialog, sized to four fifths of App.W, whose only way out is the refresh
 * view. onCreate marks the fragment non-cancelable and onCreateDialog builds the window.
 * onCreateView wires the one click, which dismisses before calling the listener.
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
 * Tells the user the quoted exchange rate has expired (server return_code RATE_TIMEOUT). Refresh
 * closes it and asks the listener, which callers set right after show(), to fetch a new rate.
 */
public class ExchangeTimeOutFragment extends DialogFragment {

    private Context mContext;
    private RefreshExchangeRateListener mListener;

    public ExchangeTimeOutFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Safe to set after show(), because the listener is read only when refresh is tapped, not when
     * the view is built.
     */
    public void setListener(RefreshExchangeRateListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so back presses and outside touches can't close the dialog; the user must tap
        // refresh, the only path that asks for a new rate.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer arithmetic: an App.W of 1080 gives 864.
        params.width = App.W * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exchange_time_out, container, false);
        TextView tvRefresh = view.findViewById(R.id.tv_dialog_exchange_time_out_refresh);
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If no listener has been set yet, refresh only closes the dialog.
                if (mListener != null) {
                    mListener.refreshExchangeRate();
                }
            }
        });
        return view;
    }

    public interface RefreshExchangeRateListener {
        void refreshExchangeRate();
    }
}
