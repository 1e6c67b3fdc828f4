/*
 * Shows a bottom-anchored dialog with two account rows and marks the current choice with a check
 * image. The caller passes the starting type to the constructor and may register a
 * SelectAccountTypeListener. Tapping either row flips the check images, stores the new type,
 * reports it to the listener and closes the dialog. onCreateDialog builds the window, and
 * onCreateView inflates the content, binds the views through ButterKnife and sets the first check
 * image from mAccountType.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;

/**
 * 账户筛选
 */

public class AccountFilterFragment extends DialogFragment {
    /**
     * Check mark for the turnover row: shown when type 3 is selected and hidden when type 4 is.
     */
    @BindView(R.id.iv_frag_account_filter_turnover_selected)
    ImageView ivFragAccountFilterTurnoverSelected;
    @BindView(R.id.iv_frag_account_filter_clearing_selected)
    ImageView ivFragAccountFilterClearingSelected;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 账户类型
     */
    private int mAccountType = 1;

    /**
     * 选中后账户类型的接口
     */
    private SelectAccountTypeListener selectAccountTypeListener;

    /**
     * Stores the context used to build the dialog and the type to pre-select; the field default of
     * 1 is always overwritten here, so the argument decides the initial check marks.
     */
    public AccountFilterFragment(Context mContext, int mAccountType) {
        this.mContext = mContext;
        this.mAccountType = mAccountType;
    }

    /**
     * Optional; with no listener set, a tap still updates the check marks and dismisses the dialog
     * but reports nothing.
     */
    public void setSelectAccountTypeListener(SelectAccountTypeListener selectAccountTypeListener) {
        this.selectAccountTypeListener = selectAccountTypeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets back presses close the dialog; together with cancel-on-touch-outside below, the
        // dialog can close without any type being reported.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The CustomDatePickerDialog style supplies the theme, the transparent background lets the
        // layout's own shape show, and the window is pinned to the bottom at full width with its
        // height wrapped to content.
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_account_filter);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_filter, container, false);
        ButterKnife.bind(this, view);
        // 3: 营业额账户, 4: 清算账户
        switch (mAccountType) {
            // Any value other than 3 or 4, such as the field default 1, matches no case and leaves
            // both check marks as the layout declares them.
            case 4:
                ivFragAccountFilterTurnoverSelected.setVisibility(View.INVISIBLE);
                ivFragAccountFilterClearingSelected.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivFragAccountFilterTurnoverSelected.setVisibility(View.VISIBLE);
                ivFragAccountFilterClearingSelected.setVisibility(View.INVISIBLE);
                break;
        }
        return view;
    }

    /**
     * Both rows share this handler and the row id picks the new type; every path ends by notifying
     * and dismissing, so tapping the row that is already selected reports its type again.
     */
    @OnClick({R.id.rl_frag_account_filter_turnover, R.id.rl_frag_account_filter_clearing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_frag_account_filter_turnover:
                ivFragAccountFilterTurnoverSelected.setVisibility(View.VISIBLE);
                ivFragAccountFilterClearingSelected.setVisibility(View.INVISIBLE);
                mAccountType = 3;
                break;
            case R.id.rl_frag_account_filter_clearing:
                ivFragAccountFilterTurnoverSelected.setVisibility(View.INVISIBLE);
                ivFragAccountFilterClearingSelected.setVisibility(View.VISIBLE);
                mAccountType = 4;
                break;
            default:
                break;
        }
        // Runs after the check marks and mAccountType are updated, so the listener gets the new
        // value, e.g. 4 after a tap on the clearing row.
        if (selectAccountTypeListener != null) {
            selectAccountTypeListener.getSelectAccountType(mAccountType);
        }
        dismiss();
    }

    /**
     * 选中后账户类型的接口
     */
    public interface SelectAccountTypeListener {
        /**
         * @param accountType 账户类型
         */
        void getSelectAccountType(int accountType);
    }
}
