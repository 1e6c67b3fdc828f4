/*
 * Shows a non-cancelable fingerprint prompt as a dialog whose width is four fifths of
 * PersonalCenterApp.W, with a single cancel text as its only control. Pressing cancel first
 * notifies the registered CancellListener if there is one. It then stops the ongoing check through
 * PersonalCenterFingerprintUtil.cancel() and closes the dialog. A listener must be set before the
 * user presses cancel to be told of it.
 */
package com.cynelio.personalcenter.ui.login;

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

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.utils.PersonalCenterFingerprintUtil;

/**
 * 自定义指纹验证弹窗
 */
public class PersonalCenterFingerprintFragment extends DialogFragment {

    private String TAG = "PersonalCenterFingerprintFragment";
    private Context mContext;

    /**
     * The stored context is what onCreateDialog builds the Dialog from.
     */
    public PersonalCenterFingerprintFragment(Context context) {
        this.mContext = context;
    }

    private CancellListener mCancellListener;

    /**
     * Optional; when no listener is set, the cancel click simply skips the notification step.
     */
    public void setmCancellListener(CancellListener cancellListener) {
        this.mCancellListener = cancellListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //控制是否可以通过点击空白区域取消弹框：false不可以
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext);
        // 去掉dialog的标题，需要在setContentView()之前
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置内容
        dialog.setContentView(R.layout.frag_pc_fingerprint);
        // 点击外部是否取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 一定要设置Background，如果不设置，window属性设置无效
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pc_color_transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer arithmetic multiplies before dividing, so a W of 1081 gives 4324 / 5 = 864,
        // rounding down; the height follows the content.
        params.width = PersonalCenterApp.W * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pc_fingerprint, container, false);
        TextView tvCancel = view.findViewById(R.id.tv_frag_pc_fingerprint_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the fingerprint check is cancelled and the dialog
                // dismissed; with no listener only those two steps run.
                if (mCancellListener != null)
                    mCancellListener.cancell();
                PersonalCenterFingerprintUtil.cancel();
                dismiss();
            }
        });
        return view;
    }

    public interface CancellListener {
        void cancell();
    }
}
