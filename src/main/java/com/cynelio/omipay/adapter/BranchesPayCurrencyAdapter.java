package com.cynelio.omipay.adapter;

import android.content.Context;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * The currencies a branch accepts, one name per row (item layouts holding android.R.id.text1).
 * BranchesDetailsActivity declares one but shows the currencies as joined text instead.
 */
public class BranchesPayCurrencyAdapter extends SuperAdapter<String> {

    public BranchesPayCurrencyAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        holder.setText(android.R.id.text1, item);
    }
}
