/*
 * Shows a non-cancelable confirmation dialog with a title, a message and one or two buttons, as a
 * DialogFragment. The constructor stores the texts and the one-button flag. onCreateDialog builds
 * a borderless, transparent window four fifths of the screen wide. onCreateView inflates the
 * layout, fills in the texts and wires the buttons. The click handlers read the listener fields
 * only when tapped, so listeners set any time before a tap take effect.
 */
package com.cynelio.personalcenter.ui.login;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;

public class TipsAndroidXDailog extends DialogFragment {

    /**
     * The Dialog is built with this caller-supplied context, not the fragment's own host, and it
     * also supplies the screen width.
     */
    private Context mContext;
    private String mTitle = "";
    private String mTips = "";
    private String mButtonText = "";
    /**
     * When true, the cancel button and its divider are hidden, so only the confirm button shows.
     */
    private Boolean mIsOnlyOneButton;

    private CancellListener cancellListener;
    private ConfirmListener confirmListener;

    public TipsAndroidXDailog(Context context, String title, String tips, String buttonText, Boolean isOnlyOneButton) {
        this.mContext = context;
        this.mTitle = title;
        this.mTips = tips;
        this.mButtonText = buttonText;
        this.mIsOnlyOneButton = isOnlyOneButton;
    }

    /**
     * 设置取消按钮回调
     * */
    public void setCancellListener(CancellListener cancellListener) {
        this.cancellListener = cancellListener;
    }

    /**
     * 设置确定按钮回调
     * */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment passes this flag on to the dialog it creates, so the back key does not
        // cancel it.
        this.setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pc_tips);

        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        w.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pc_color_transparent)));

        WindowManager.LayoutParams lp = w.getAttributes();
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为屏幕宽度的4/5
        lp.width = PersonalCenterUtils.getScreenW(mContext) * 4 / 5;
        w.setAttributes(lp);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment sets the view returned here as the dialog's content, replacing the layout
        // set in onCreateDialog, so these are the views the user sees.
        View view = inflater.inflate(R.layout.dialog_pc_tips, container, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_pc_dialog_tips_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_pc_dialog_tips_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_pc_dialog_tips_cancel);
        View line = view.findViewById(R.id.line_pc_dialog_tips);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_pc_dialog_tips_confirm);

        // An empty or null title or button text keeps the layout's default text, while the message
        // is always set, even when empty.
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        tv_content.setText(mTips);
        if (!TextUtils.isEmpty(mButtonText)) {
            tv_confirm.setText(mButtonText);
        }
        if (mIsOnlyOneButton) {
            tv_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // With a cancel listener set, only the listener runs and the dialog stays open, so the
        // listener must dismiss it itself; without one, the tap just dismisses.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancellListener != null) {
                    cancellListener.cancell();
                } else {
                    dismiss();
                }
            }
        });
        // Confirm always dismisses after the optional listener call, so the listener cannot keep
        // the dialog open.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.confirm();
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * 按钮回调接口
     * */
    public interface CancellListener {
        void cancell();
    }
    public interface ConfirmListener {
        void confirm();
    }
}
