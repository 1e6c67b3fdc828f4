/*
 * Shows a branch list with a check mark on the single selected branch, matched by name. Selection
 * state lives in two adapter fields: the selected name and a flag set by the first tap.
 * setSelectBranchesName presets the name from outside. A row tap updates that state, rebinds every
 * row and reports the name and id to an optional listener.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BranchesBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SelectBranchAdapter extends SuperAdapter<BranchesBean> {
    private Context mContext;
    /**
     * Compared against item names, so two branches with the same name would both show as checked.
     */
    private String mSelectBranchesName = "";
    /**
     * False until the user taps a row; it only changes which side of equals is called in onBind.
     */
    private boolean isSelectBranch = false;

    /**
     * Optional; set through setOnSelectedListener.
     */
    private OnSelectedListener onSelectedListener;

    public interface OnSelectedListener {
        void getSelectBranches(String branchesName, String branchesId);
    }

    public SelectBranchAdapter(Context context, List<BranchesBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final BranchesBean item) {
        holder.setText(R.id.tv_item_select_branch_name, item.getName());
        final ImageView iv_item_select_branch_selected = (ImageView) holder.findViewById(R.id.iv_item_select_branch_selected);
        // Both branches test the same names. Before a tap the item name is the receiver, so a null
        // preset name matches nothing instead of being dereferenced.
        if (isSelectBranch) {
            if (mSelectBranchesName.equals(item.getName())) {
                iv_item_select_branch_selected.setVisibility(View.VISIBLE);
            } else {
                iv_item_select_branch_selected.setVisibility(View.GONE);
            }
        } else {
            if (item.getName().equals(mSelectBranchesName)) {
                iv_item_select_branch_selected.setVisibility(View.VISIBLE);
            } else {
                iv_item_select_branch_selected.setVisibility(View.GONE);
            }
        }

        holder.setOnClickListener(R.id.rl_item_select_branch_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the check at once; the notify below rebinds all rows so the old check is
                // hidden.
                iv_item_select_branch_selected.setVisibility(View.VISIBLE);
                isSelectBranch = true;
                mSelectBranchesName = item.getName();
                // SuperAdapter's refresh call, which runs onBind again for the visible rows with
                // the new name.
                notifyDataSetHasChanged();
                if (onSelectedListener != null) {
                    onSelectedListener.getSelectBranches(item.getName(), item.getId());
                }
            }
        });
    }

    /**
     * Presets the selection without setting isSelectBranch, and redraws the list.
     */
    public void setSelectBranchesName(String selectBranchesName) {
        this.mSelectBranchesName = selectBranchesName;
        notifyDataSetHasChanged();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

}
