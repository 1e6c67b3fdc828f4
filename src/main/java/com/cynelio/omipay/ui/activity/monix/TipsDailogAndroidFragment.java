/*
 * A confirmation dialog built on the platform DialogFragment that takes its title, message,
 * confirm-button text and a one-button flag through its constructor. onCreateView inflates
 * dialog_tips_monix, binds its views and fills them, keeping the layout's own title and button
 * text when those strings are empty. onCreateDialog supplies a styled window with no title bar,
 * sized to four fifths of App.W. The confirm button runs the optional ConfirmListener and then
 * dismisses, while cancel only dismisses.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.app.Dialog;
import android.app.DialogFragment;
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

/**
 * Description AndroidDailogFragment
 */
public class TipsDailogAndroidFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tips_monix, container, false);
        ButterKnife.bind(this, v);
        // Empty or null title keeps the layout's own title text; the message is set
        // unconditionally.
        if (!TextUtils.isEmpty(mTitle)) tvDialogTipsTitle.setText(mTitle);
        tvDialogTipsContent.setText(mTips);
        if (!TextUtils.isEmpty(mButtonText))
        tvDialogTipsConfirm.setText(mButtonText);

        // One-button mode hides both the cancel button and the lineDialogTips view.
        if (mIsOnlyOneButton) {
            tvDialogTipsCancel.setVisibility(View.GONE);
            lineDialogTips.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Context used to build the Dialog in onCreateDialog; held from construction.
     */
    private Context mContext;
    private String mTitle = "";
    private String mTips = "";
    private String mButtonText = "";
    private Boolean mIsOnlyOneButton;
    /**
     * Arguments are only stored here; they take effect when onCreateView runs.
     */
    public TipsDailogAndroidFragment(Context context, String title, String tips,
                                     String buttonText, Boolean isOnlyOneButton) {
        mContext = context;
        mTitle = title;
        mTips = tips;
        mButtonText = buttonText;
        mIsOnlyOneButton = isOnlyOneButton;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 点击窗口外部不消失
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the stored context rather than the host activity, with the
        // CustomDatePickerDialog style.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tips_monix);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();

        // Transparent window background so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Four fifths of App.W with integer division, e.g. 1080 gives 4320 / 5 = 864; the height
        // follows the content.
        lp.width = App.W * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @OnClick({R.id.tv_dialog_tips_cancel, R.id.tv_dialog_tips_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_tips_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_tips_confirm:
                // Listener is optional and runs before dismiss; with none set, confirm just closes
                // the dialog.
                if (confirmListener != null) confirmListener.confirm();
                dismiss();
                break;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Set through setConfirmListener; may stay null.
     */
    private ConfirmListener confirmListener;
    public interface ConfirmListener {
        void confirm();
    }

    @BindView(R.id.tv_dialog_tips_title)
    TextView tvDialogTipsTitle;
    @BindView(R.id.tv_dialog_tips_content)
    TextView tvDialogTipsContent;
    @BindView(R.id.tv_dialog_tips_confirm)
    TextView tvDialogTipsConfirm;
    @BindView(R.id.tv_dialog_tips_cancel)
    TextView tvDialogTipsCancel;
    @BindView(R.id.line_dialog_tips)
    View lineDialogTips;
}
