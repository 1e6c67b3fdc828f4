/*
 * Binds each function entry to a cell by setting its icon and name, with no click handling of its
 * own.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.WallexFunctionBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class WallexFunctionAdapter extends SuperAdapter<WallexFunctionBean> {

    private Context mContext;

    public WallexFunctionAdapter(Context context, List<WallexFunctionBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, final WallexFunctionBean wallexFunctionBean) {
        // getResId must return a drawable resource id, since the image is set straight from it.
        superViewHolder.setImageResource(R.id.iv_item_wallex, wallexFunctionBean.getResId());
        superViewHolder.setText(R.id.tv_item_wallex, wallexFunctionBean.getName());
    }
}
