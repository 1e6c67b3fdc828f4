/*
 * Binds each suspicious-order record to a row. Transaction id, due date and note are copied
 * straight across, and the amount goes through the money formatter. The numeric status picks a
 * matching icon, label, text color and trailing arrow image. Statuses -1, 0, 2 and 3 are handled;
 * any other value writes none of those four status views.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SuspiciousOrderBean;
import com.cynelio.omipay.utils.OmipayUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SuspiciousOrderAdapter extends SuperAdapter<SuspiciousOrderBean> {

    /**
     * Needed only to resolve status strings and colors during binding.
     */
    private Context mContext;
    private String TAG = "SuspiciousOrderAdapter";

    public SuspiciousOrderAdapter(Context context, List<SuspiciousOrderBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
        mContext = context;
    }

    /**
     * @param holder
     * @param viewType       如果重写getItemViewType，并根据viewType进行不同的控件初始化
     * @param layoutPosition
     * @param bean
     */
    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, final SuspiciousOrderBean bean) {
        holder.setText(R.id.tv_item_suspicious_order_transaction_id, bean.getTransaction_id());
        holder.setText(R.id.tv_item_suspicious_order_gross_amount, OmipayUtils.getFormatMoney(bean.getAmount()));
        // The date string is shown as received, with no parsing or reformatting.
        holder.setText(R.id.tv_item_suspicious_order_due_date, bean.getDate());
        holder.setText(R.id.tv_item_suspicious_order_note, bean.getNote());
        /*状态: 0、待审核，2、审核被拒，3、已关闭*/
        int status = bean.getStatus();
        // Unsubmitted and pending share the same dark text color and arrow image and differ only
        // in icon and label; refused uses the button color and its own arrow, and closed uses the
        // light gray color.
        switch(status){
            /*未提交*/
            case -1:
                holder.setImageResource(R.id.iv_item_suspicious_order_status, R.drawable.susorder_unsubmit);
                holder.setText(R.id.tv_item_suspicious_order_status, mContext.getString(R.string.unsubmitted));
                // Context.getColor needs API level 23 or higher.
                holder.setTextColor(R.id.tv_item_suspicious_order_status, mContext.getColor(R.color.color_333333));
                holder.setImageResource(R.id.iv_item_suspicious_order_enter, R.drawable.susorder_pending_enter);
                break;
            /*待审核*/
            case 0:
                holder.setImageResource(R.id.iv_item_suspicious_order_status, R.drawable.susorder_pending);
                holder.setText(R.id.tv_item_suspicious_order_status, mContext.getString(R.string.pending_review));
                holder.setTextColor(R.id.tv_item_suspicious_order_status, mContext.getColor(R.color.color_333333));
                holder.setImageResource(R.id.iv_item_suspicious_order_enter, R.drawable.susorder_pending_enter);
                break;
            /*审核被拒*/
            case 2:
                holder.setImageResource(R.id.iv_item_suspicious_order_status, R.drawable.susorder_refuse);
                holder.setText(R.id.tv_item_suspicious_order_status, mContext.getString(R.string.review_refused));
                holder.setTextColor(R.id.tv_item_suspicious_order_status, mContext.getColor(R.color.color_bg_btn));
                // The refused and closed rows take their arrow images from the application
                // drawables rather than from the suspicious-order set.
                holder.setImageResource(R.id.iv_item_suspicious_order_enter, R.drawable.iv_application_refuse_enter);
                break;
            /*已关闭*/
            case 3:
                holder.setImageResource(R.id.iv_item_suspicious_order_status, R.drawable.susorder_close);
                holder.setText(R.id.tv_item_suspicious_order_status, mContext.getString(R.string.closed));
                holder.setTextColor(R.id.tv_item_suspicious_order_status, mContext.getColor(R.color.color_999999));
                holder.setImageResource(R.id.iv_item_suspicious_order_enter, R.drawable.iv_application_pending_enter);
                break;
        }
    }
}
