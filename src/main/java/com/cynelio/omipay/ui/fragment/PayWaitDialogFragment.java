/*
 * Shows a waiting dialog that the back key or an outside tap cannot dismiss; the only way out is
 * its cancel text, which dismisses the dialog and then calls the owner's OnCancelWaitListener. The
 * listener must be set through setOnDialogClickListener before that tap.
 */
package com.cynelio.omipay.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.R;

public class PayWaitDialogFragment extends DialogFragment {
    private Context mContext;
    private OnCancelWaitListener onCancelListener;

    /**
     * The no-argument constructor lets the framework recreate the fragment; mContext is then null,
     * though no code in this class reads it.
     */
    public PayWaitDialogFragment() {

    }

    public PayWaitDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置DialogFragment 不可以退出
        setCancelable(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wait_pay, container, false);
        TextView tv_wait_pay_cancel = view.findViewById(R.id.tv_wait_pay_cancel);
        tv_wait_pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // onCancelListener is not null-checked, so tapping cancel before
                // setOnDialogClickListener has been called throws.
                onCancelListener.cancelWait();
            }
        });
        return view;
    }


    public void setOnDialogClickListener(OnCancelWaitListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Implemented by the owner to stop whatever it was waiting on once the user cancels.
     */
    public interface OnCancelWaitListener {
        void cancelWait();
    }
}
