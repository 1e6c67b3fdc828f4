package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * The branch list: one row per branch name. Row clicks go through setOnItemClickListener.
 */
public class BranchesAdapter extends SuperAdapter<String> {

    public BranchesAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        holder.setText(R.id.tv_item_branches_name, item);
    }
}
