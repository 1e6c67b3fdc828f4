/*
 * Lists the branches of the MerchantBean stored through SPUtils under "MerchantBean" and reports
 * the tapped branch's name and id to a listener. onCreateView resolves a context, reads that
 * stored bean, and binds its branch list to rows that reuse the industry item layout. Any tap
 * closes the dialog. The window is two thirds of App.W wide and wraps its content.
 */
package com.cynelio.omipay.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.utils.SPUtils;

import java.util.List;

public class SelectedBranchesDialogFragment extends DialogFragment {
    /**
     * Null after re-creation through the empty constructor, until onCreateView falls back to the
     * host activity.
     */
    private Context mContext;
    private ListView lv_select_branches;
    private OnSelectedListener onSelectedListener;
    /**
     * The stored MerchantBean's own branch list; positions index it directly.
     */
    private List<BranchesBean> branchesList;

    public SelectedBranchesDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectedBranchesDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is always built on the host activity, whatever mContext holds.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_branches);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_white);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = App.W * 2 / 3;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_branches, container, false);
        lv_select_branches = view.findViewById(R.id.lv_select_branches);
        // The fallback must run before SPUtils.getBean, which needs a context to read stored data.
        if (mContext == null) {
            mContext = getActivity();
        }
        // A MerchantBean must already be stored under this key before the dialog is shown. The
        // result is cast to MerchantBean as it comes back.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        branchesList = merchantBean.getBranchesList();
        // Rows reuse the industry item layout, so the text goes into its tv_item_select_industry
        // view.
        CommonAdapter<BranchesBean> adapter = new CommonAdapter<BranchesBean>(mContext, branchesList, R.layout.item_select_industry) {
            @Override
            public void convertPosition(ViewHolder holder, BranchesBean branchesBean, int position) {
                // Four leading spaces indent each name inside the row.
                holder.setText(R.id.tv_item_select_industry, "    " + branchesBean.getName());
            }
        };
        lv_select_branches.setAdapter(adapter);
        lv_select_branches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, a tap only closes the dialog.
                BranchesBean bean = branchesList.get(position);
                if (onSelectedListener != null) {
                    // Unlike the industry dialog, the id here is a String, passed on as stored in
                    // the bean.
                    onSelectedListener.getSelectBranches(bean.getName(), bean.getId());
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * Kept only in this field, and not restored when the fragment is re-created.
     */
    public void setOnDialogClickListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Receives the tapped branch's name and String id.
     */
    public interface OnSelectedListener {
        void getSelectBranches(String branchName, String branchId);
    }
}
