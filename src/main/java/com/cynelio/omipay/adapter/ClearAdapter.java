/*
 * Binds each clearing-record row with its finance date, its styled clearing amount and its payment
 * count. Tapping the row content opens the clearing-record screen with that record. The date is
 * parsed from full timestamp text and shown in English month-name form or numeric form, depending
 * on the saved language.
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
 * 已清算（清算记录）
 */
public class ClearAdapter extends SuperAdapter<ClearBean> {

    /**
     * Expects finance dates in full seconds form; any other text throws at parse time.
     */
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    private Context mContext;
    /**
     * The same list that is handed to super. The click handler indexes into it rather than using
     * the bound item.
     */
    private List<ClearBean> clearBeanList;

    /**
     * @param context      The context.
     * @param clearBeanList     The items to show.
     * @param layoutId     The layout resource id of each item.
     */
    public ClearAdapter(Context context, List<ClearBean> clearBeanList, int layoutId) {
        super(context, clearBeanList, layoutId);
        this.mContext = context;
        this.clearBeanList = clearBeanList;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ClearBean item) {
        try {
            // On a parse failure the stack trace is printed and the time view is left unset, but
            // the amount, count and click handler below are still bound.
            Date date = orderTimeFormet.parse(item.getFinance_date());
            if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                holder.setText(R.id.tv_item_clear_time, mContext.getString(R.string.finance_date) + " " + enDateFormat.format(date));
            } else {
                holder.setText(R.id.tv_item_clear_time, mContext.getString(R.string.finance_date) + " " + setDateFormet.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_item_clear_amount, OmipayUtils.setAmountStyle(OmipayUtils.getFormatMoney(item.getClearing_amount())));
        holder.setText(R.id.tv_item_clear_paycounts, mContext.getString(R.string.payment_count) + item.getPay_count());
        holder.setOnClickListener(R.id.ll_item_clear_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ClearRecordActivity.class);
                // Looks the record up by the position captured at bind time. It matches the row's
                // item only while this list and its order are unchanged since binding. ClearBean
                // must be Serializable or Parcelable for this putExtra overload.
                intent.putExtra("ClearBean",clearBeanList.get(layoutPosition));
                mContext.startActivity(intent);
            }
        });
    }
}
