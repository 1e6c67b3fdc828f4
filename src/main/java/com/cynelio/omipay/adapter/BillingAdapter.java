/*
 * Fills each billing row of a list with the formatted amount, labels chosen from the item's
 * account-type, fund-type and status codes, and a planned or actual disbursement date.
 * SuperAdapter calls onBind for each bound row. Each call reads the saved "language" preference to
 * choose between an English month-name date and a numeric date. The three shared formatters turn
 * the server's timestamp text into the display text.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.BillingBean;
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

public class BillingAdapter extends SuperAdapter<BillingBean> {
    private List<BillingBean> mLsit;
    private Context mContext;
    /**
     * Parses server timestamps in full seconds form. Plan and actual dates must match this
     * pattern, or parse throws and the time view is not set for that row.
     */
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Fixed to Locale.ENGLISH so month names stay English whatever the device locale; "MMM d,
     * yyyy" gives an abbreviated month, an unpadded day and a four-digit year.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    /**
     * @param context  The context.
     * @param data     The items to show.
     * @param layoutId The layout resource id of each item.
     */
    public BillingAdapter(Context context, List<BillingBean> data, int layoutId) {
        super(context, data, layoutId);
        this.mLsit = data;
        this.mContext = context;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BillingBean item) {
        // The amount is first formatted as money and then passed through setAmountStyle before it
        // is set on the view.
        holder.setText(R.id.tv_item_billing_amount, OmipayUtils.setAmountStyle(OmipayUtils.getFormatMoney(item.getAmount())));
        // Only codes 4 and 99 set the account label; any other code leaves the view's text as it
        // was.
        switch (item.getAccount_type()) {
            case 4:
                holder.setText(R.id.tv_item_billing_account_type, mContext.getString(R.string.omipay_account));
                break;
            case 99:
                holder.setText(R.id.tv_item_billing_account_type, mContext.getString(R.string.external_account));
                break;
        }
        // Types 1 and 2 write a dash-prefixed fund label; any other type writes nothing.
        switch (item.getType()) {
            case 1:
                holder.setText(R.id.tv_item_billing_type, "—" + mContext.getString(R.string.cleared_funds));
                break;
            case 2:
                holder.setText(R.id.tv_item_billing_type, "—" + mContext.getString(R.string.reserve));
                break;
        }

        // Status picks both the label color and which date is shown: 1 shows the planned date and
        // 2 the actual one. Any other status sets neither.
        switch (item.getStatus()) {
            case 1:
                holder.setText(R.id.tv_item_billing_status, mContext.getString(R.string.undisbursed));
                holder.setTextColor(R.id.tv_item_billing_status, mContext.getColor(R.color.color_no_billing));
                // A null or empty plan date shows the plan label followed by the unknown string
                // and is not parsed.
                if (TextUtils.isEmpty(item.getPlan_disburse_date())) {
                    holder.setText(R.id.tv_item_billing_time, mContext.getString(R.string.billing_plan_date) + mContext.getString(R.string.unknow));
                } else {
                    try {
                        Date date = orderTimeFormet.parse(item.getPlan_disburse_date());
                        // Only the exact stored value "English", which is also the default when
                        // nothing is saved, picks the month-name form; every other value gets
                        // yyyy-MM-dd.
                        if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                            holder.setText(R.id.tv_item_billing_time, mContext.getString(R.string.billing_plan_date) + enDateFormat.format(date));
                        } else {
                            holder.setText(R.id.tv_item_billing_time, mContext.getString(R.string.billing_plan_date) + zhDateFormet.format(date));
                        }
                    } catch (ParseException e) {
                        // A failed parse only prints the stack trace, so the time view keeps
                        // whatever text it had.
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                holder.setText(R.id.tv_item_billing_status, mContext.getString(R.string.disbursed));
                holder.setTextColor(R.id.tv_item_billing_status, mContext.getColor(R.color.color_has_billing));
                try {
                    // TextUtils.isEmpty covers both null and "", so neither reaches the parser.
                    // Both show "----" instead.
                    if (!TextUtils.isEmpty(item.getActual_disburse_date())) {
                        Date date = orderTimeFormet.parse(item.getActual_disburse_date());
                        if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                            holder.setText(R.id.tv_item_billing_time, mContext.getString(R.string.billing_actual_date) + enDateFormat.format(date));
                        } else {
                            holder.setText(R.id.tv_item_billing_time, mContext.getString(R.string.billing_actual_date) + zhDateFormet.format(date));
                        }
                    }else {
                        holder.setText(R.id.tv_item_billing_time, "----");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
