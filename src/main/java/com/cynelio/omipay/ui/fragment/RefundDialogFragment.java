/*
 * Collects a refund code typed by the user and passes it on. Confirm trims the text; if anything
 * is left, it dismisses the dialog and calls the OnSelectedListener's getInputCode, and if not, a
 * toast asks for the code and the dialog stays. Cancel only dismisses, and back or outside touches
 * do nothing because the fragment is not cancelable.
 */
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
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.utils.OmipayUtils;

/**
 * Asks for the verification code the server sent for a refund. Confirm with a code closes the
 * dialog and hands the code to the listener; cancel just closes it.
 */
public class RefundDialogFragment extends DialogFragment {

    private Context mContext;
    /**
     * Optional; when null, a valid code still closes the dialog but goes nowhere.
     */
    private OnSelectedListener mOnSelectedListener;

    public RefundDialogFragment(Context context) {
        this.mContext = context;
    }

    public void setOnDialogClickListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither back nor an outside touch closes it; only the two views do.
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
        // An App.W of 1080 gives a width of 864.
        params.width = App.W * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_refund, container, false);
        // Declared final so the confirm listener below can read it.
        final EditText etCode = view.findViewById(R.id.et_dialog_refund_code);
        view.findViewById(R.id.tv_dialog_refund_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_refund_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns "  12 " into "12", and a code of only spaces counts as empty.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    // The dialog stays open so the user can type again.
                    OmipayUtils.showToast(mContext, getString(R.string.please_enter_refund_code), 3);
                    return;
                }
                // Closed before the listener receives the code.
                dismiss();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.getInputCode(code);
                }
            }
        });
        return view;
    }

    /**
     * getInputCode receives the trimmed, non-empty code.
     */
    public interface OnSelectedListener {
        void getInputCode(String code);
    }
}
