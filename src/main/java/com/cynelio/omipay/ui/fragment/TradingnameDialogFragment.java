/*
 * Shows a dialog sized to its content, with no title bar and a transparent window background. Its
 * only wired control is a close icon that dismisses it. onCreateDialog sets the window style and
 * size, and onCreateView inflates the same layout and binds the close click through ButterKnife.
 * Unlike ShareFragment and TipsDailogFragment, it does not call setCancelable(false), so the
 * fragment keeps the default cancelable setting.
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

import com.cynelio.omipay.R;

/**
 * @Description: Trading name interpretation
 */
public class TradingnameDialogFragment extends DialogFragment {


    /**
     * Used only as the context of the dialog.
     */
    private Context mContext;

    public TradingnameDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialog_tradingname);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        /*set window width*/
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dlg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tradingname, container, false);
        // Binding connects the close icon's click to onViewClicked; no view fields are bound.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * DialogFragment.dismiss closes the dialog and also removes the fragment.
     */
    @OnClick(R.id.iv_dialog_tradingname_close)
    public void onViewClicked() {
        dismiss();
    }
}
