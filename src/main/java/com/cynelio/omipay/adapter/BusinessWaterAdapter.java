package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.bean.TransactionBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 交易明细适配器
 */
public class BusinessWaterAdapter extends SuperAdapter<TransactionBean> {
    private List<TransactionBean> mLsit;
    private Context mContext;
    /**
     * The quoted 'T' matches a literal T between date and time, as in "2020-01-05T14:30:00".
     * setDateFormet writes the same moment as "2020-01-05 14:30:00".
     */
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * @param context  The context.
     * @param data     The items to show.
     * @param layoutId The layout resource id of each item.
     */
    public BusinessWaterAdapter(Context context, List<TransactionBean> data, int layoutId) {
        super(context, data, layoutId);
        this.mLsit = data;
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TransactionBean item) {


    }
}
