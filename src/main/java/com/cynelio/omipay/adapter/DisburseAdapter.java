/*
 * Binds each BillingBean of a disbursement list into a row: a formatted amount, account and fund
 * type labels chosen from integer codes, a status badge with its background, and a planned or
 * actual date line. Date strings arrive as "yyyy-MM-dd HH:mm:ss" and are parsed with
 * orderTimeFormet. They are then reformatted as "MMM d, yyyy" when the stored language preference
 * is "English", and as "yyyy-MM-dd" otherwise. Tapping the row card opens BillingDetailsActivity
 * with the bean passed as the "BillingBean" extra.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BillingBean;
import com.cynelio.omipay.ui.activity.home.BillingDetailsActivity;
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

public class DisburseAdapter extends SuperAdapter<BillingBean> {

    private Context mContext;
    /**
     * Parses both the plan and the actual disburse date strings. All three formatters are instance
     * fields shared by every row this adapter binds.
     */
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Locale.ENGLISH fixes the month names, so the English output does not depend on the device
     * locale. The other two formatters use the default locale.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    public DisburseAdapter(Context context, List<BillingBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, final int layoutPosition, final BillingBean item) {
        holder.setText(R.id.tv_item_report_disburse_amount, OmipayUtils.getFormatMoney(item.getAmount()));
        // Codes other than 4 and 99 set nothing, so the view keeps whatever account name text it
        // already had.
        switch (item.getAccount_type()) {
            case 4:
                holder.setText(R.id.tv_item_report_disburse_account_name, mContext.getString(R.string.omipay_account));
                break;
            case 99:
                holder.setText(R.id.tv_item_report_disburse_account_name, mContext.getString(R.string.external_account));
                break;
        }

        // Only types 1 and 2 set a label; any other value leaves the type text as it was.
        switch (item.getType()) {
            case 1:
                holder.setText(R.id.tv_item_report_disburse_type, mContext.getString(R.string.cleared_funds));
                break;
            case 2:
                holder.setText(R.id.tv_item_report_disburse_type, mContext.getString(R.string.reserve));
                break;
        }

        // Status 1 shows the undisbursed badge with the planned date, and status 2 shows the
        // disbursed badge with the actual date. Any other status changes neither the badge nor the
        // date line.
        switch (item.getStatus()) {
            case 1:
                holder.setText(R.id.tv_item_report_disburse_status, mContext.getString(R.string.undisbursed));
                holder.setBackgroundResource(R.id.tv_item_report_disburse_status, R.drawable.bg_undisbursed);
                // An empty or null plan date skips parsing and shows the plan-date label followed
                // by the unknown string.
                if (TextUtils.isEmpty(item.getPlan_disburse_date())) {
                    holder.setText(R.id.tv_item_report_disburse_time, mContext.getString(R.string.billing_plan_date) + mContext.getString(R.string.unknow));
                } else {
                    try {
                        Date planDisburseDate = orderTimeFormet.parse(item.getPlan_disburse_date());
                        // The language is read from SPUtils on every bind with "English" as the
                        // default, so an unset preference picks the English format.
                        if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                            holder.setText(R.id.tv_item_report_disburse_time, mContext.getString(R.string.billing_plan_date) + enDateFormat.format(planDisburseDate));
                        } else {
                            holder.setText(R.id.tv_item_report_disburse_time, mContext.getString(R.string.billing_plan_date) + zhDateFormet.format(planDisburseDate));
                        }
                    } catch (ParseException e) {
                        // On a parse failure the exception is only printed, and the date line
                        // keeps its previous text.
                        e.printStackTrace();
                    }

                }

                break;
            case 2:
                holder.setText(R.id.tv_item_report_disburse_status, mContext.getString(R.string.disbursed));
                holder.setBackgroundResource(R.id.tv_item_report_disburse_status, R.drawable.bg_disbursed);
                try {
                    // A null or empty actual date shows "----" with no
                    // label.
                    if (!TextUtils.isEmpty(item.getActual_disburse_date())) {
                        Date actualDisburseDate = orderTimeFormet.parse(item.getActual_disburse_date());
                        if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                            holder.setText(R.id.tv_item_report_disburse_time, mContext.getString(R.string.billing_actual_date) + enDateFormat.format(actualDisburseDate));
                        } else {
                            holder.setText(R.id.tv_item_report_disburse_time, mContext.getString(R.string.billing_actual_date) + zhDateFormet.format(actualDisburseDate));
                        }
                    } else {
                        holder.setText(R.id.tv_item_report_disburse_time, "----");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                break;
        }

        // The listener captures this bind's item, so each rebind replaces it with the bean
        // currently at that position.
        holder.setOnClickListener(R.id.cv_item_report_disburse, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BillingDetailsActivity.class);
                intent.putExtra("BillingBean", item);
                mContext.startActivity(intent);
            }
        });
    }
}
