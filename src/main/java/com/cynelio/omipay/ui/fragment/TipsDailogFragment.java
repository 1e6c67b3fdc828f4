/*
 * Shows a non-cancelable tips dialog, four fifths of the stored screen width, with an optional
 * title, a message and one confirm button whose text the caller chooses. The constructor stores
 * the strings, and onCreateView binds the three text views through ButterKnife and fills them. A
 * tap on confirm goes to the ConfirmListener if one is set. The dialog does not close itself on
 * confirm, so the listener or the caller has to dismiss it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;

/**
 * @Description: tips dialog with a title, content and a confirm button
 */
public class TipsDailogFragment extends DialogFragment {


    @BindView(R.id.tv_dialog_tips_title)
    TextView tvDialogTipsTitle;
    @BindView(R.id.tv_dialog_tips_content)
    TextView tvDialogTipsContent;
    @BindView(R.id.tv_dialog_tips_confirm)
    TextView tvDialogTipsConfirm;
    /**
     * Used as the dialog's context in onCreateDialog.
     */
    private Context mContext;
    /**
     * Empty by default; an empty or null title leaves the layout's own title text in place,
     * because onCreateView checks it with TextUtils.isEmpty.
     */
    private String mTitle = "";
    private String mTips = "";
    private String mButtonText = "";
    private ConfirmListener confirmListener;
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The title may be null or empty; the tips and button text are shown exactly as given.
     */
    public TipsDailogFragment(Context mContext, String title, String tips, String mButtonText) {
        this.mContext = mContext;
        mTitle = title;
        this.mTips = tips;
        this.mButtonText = mButtonText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialog_tips);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        // A transparent window background lets the layout's own background and shape show through.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        /*set window width*/
        params.width = App.W*4/5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dlg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tips, container, false);
        ButterKnife.bind(this, view);
        if (!TextUtils.isEmpty(mTitle)) {
            tvDialogTipsTitle.setText(mTitle);
        }
        tvDialogTipsContent.setText(mTips);
        tvDialogTipsConfirm.setText(mButtonText);
        return view;
    }

    /**
     * Does nothing when no listener is set, and leaves dismissing the dialog to the listener.
     */
    @OnClick(R.id.tv_dialog_tips_confirm)
    public void onViewClicked() {
        if (confirmListener!=null)confirmListener.
                confirm();
    }

    /**
     * Called once for each confirm tap that gets through the click debouncing, with no arguments.
     */
    public interface ConfirmListener {
        void confirm();
    }
}
