/*
 * Binds each disbursement-detail row with a title taken from the source type, then the number,
 * date, formatted amount and note, each under a fixed English label. Tapping the number opens the
 * record behind the disbursement. Depending on the same source type, it passes the source id to
 * either a clearing-record screen or a refund-details screen.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BillingDetailsBean;
import com.cynelio.omipay.ui.activity.home.ClearRecordActivity;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.utils.OmipayUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 交易明细适配器
 */
public class BillingDetailsAdapter extends SuperAdapter<BillingDetailsBean> {
    private Context mContext;

    /**
     * @param context  The context.
     * @param data     The items to show.
     * @param layoutId The layout resource id of each item.
     */
    public BillingDetailsAdapter(Context context, List<BillingDetailsBean> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BillingDetailsBean item) {
        // Types 1 and 3 both show "Clearing" and type 2 shows "Refund"; any other type leaves the
        // title unset.
        switch (item.getSource_type()) {
            case 1:
                holder.setText(R.id.tv_billing_details_title, "Clearing");

                break;
            case 2:
                holder.setText(R.id.tv_billing_details_title, "Refund");

                break;
            case 3:
                holder.setText(R.id.tv_billing_details_title, "Clearing");
                break;
        }
        // These labels end with a full-width colon, not an ASCII one.
        holder.setText(R.id.tv_billing_details_order, "Number：" + item.getDisbursement_number());
        holder.setText(R.id.tv_billing_details_time, "Date：" + item.getDisbursement_datetime());
        holder.setText(R.id.tv_billing_details_amount, "Amount：" + OmipayUtils.getFormatMoney(item.getDisbursement_amount()));
        holder.setText(R.id.tv_billing_details_note, "Notes：" + item.getNote());
        holder.setOnClickListener(R.id.tv_billing_details_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read at tap time from the captured item. Type 3 has a title but no
                // case here, so tapping its number opens nothing.
                switch (item.getSource_type()) {
                    case 1:
                        Intent intent = new Intent(mContext, ClearRecordActivity.class);
                        // The source id is sent under "ClearId" for clearing records and under
                        // "RefundId" for refunds.
                        intent.putExtra("ClearId", item.getSource_id());
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent(mContext, RefundsDetailsActivity.class);
                        intent1.putExtra("RefundId", item.getSource_id());
                        mContext.startActivity(intent1);
                        break;
                }
            }
        });
    }
}
