/*
 * Binds each clearing entry in a report list with a plainly formatted amount, a payment count and
 * a finance date. Tapping the entry's card opens the clearing-record screen for it. Unlike
 * ClearAdapter, it does not pass the amount through setAmountStyle.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.ui.activity.home.ClearRecordActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 清算适配器
 */
public class ClearingAdapter extends SuperAdapter<ClearBean> {

    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    private Context mContext;

    /**
     * @param context      The context.
     * @param data         The items to show.
     * @param layoutId     The layout resource id of each item.
     */
    public ClearingAdapter(Context context, List<ClearBean> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ClearBean item) {
        holder.setText(R.id.tv_item_report_clearing_amount, OmipayUtils.getFormatMoney(item.getClearing_amount()));
        holder.setText(R.id.tv_item_report_clearing_payment_count, mContext.getString(R.string.payment_count) + item.getPay_count());
        try {
            // Parsing requires the full seconds timestamp; on failure the trace is printed and the
            // time view is left as it was.
            Date date = orderTimeFormet.parse(item.getFinance_date());
            // Only "English", which is also the default, selects the month-name form; any other
            // saved language shows yyyy-MM-dd.
            if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                holder.setText(R.id.tv_item_report_clearing_time, mContext.getString(R.string.finance_date) + " " + enDateFormat.format(date));
            } else {
                holder.setText(R.id.tv_item_report_clearing_time, mContext.getString(R.string.finance_date) + " " + setDateFormet.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.setOnClickListener(R.id.cv_item_report_clearing, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClearRecordActivity.class);
                // The bound item itself is sent under "ClearBean", the same key ClearAdapter uses
                // to open this screen.
                intent.putExtra("ClearBean",item);
                mContext.startActivity(intent);
            }
        });

    }
}
