/*
 * Binds each transfer record. The date header shows only when the record is flagged and has a
 * time. Amounts go through MonixUtils.getFormatMoney, and the numeric status picks both the icon
 * and the label. The date is reformatted only when the saved language setting is English, using
 * the two formatter fields kept per adapter.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * The transfer history rows: a day header above the first transfer of each day (displayDate),
 * then recipient, amount paid, amount the recipient gets and the status with its icon.
 */
public class SendRecordAdapter extends SuperAdapter<SendRecordBean> {

    private final Context mContext;
    /**
     * Parses the stored day. item.getTime() must start with this pattern for the English reformat
     * to apply.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Locale.ENGLISH fixes the month abbreviation, such as "Mar", whatever the device locale.
     */
    private final SimpleDateFormat enDayFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    public SendRecordAdapter(Context context, List<SendRecordBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SendRecordBean item) {
        // Both conditions are needed: a flagged record without a time gets no header instead of a
        // null date.
        boolean header = Boolean.TRUE.equals(item.getDisplayDate()) && item.getTime() != null;
        holder.setVisibility(R.id.tv_item_send_record_date, header ? View.VISIBLE : View.GONE);
        if (header) {
            holder.setText(R.id.tv_item_send_record_date, day(item.getTime()));
        }
        holder.setText(R.id.tv_item_send_record_name, item.getRecipientName());
        holder.setText(R.id.tv_item_send_record_pay_amount, MonixUtils.getFormatMoney(item.getSendAmount()));
        holder.setText(R.id.tv_item_send_record_pay_currency, item.getSendCurrency());
        holder.setText(R.id.tv_item_send_record_gets_amount, MonixUtils.getFormatMoney(item.getRecipientAmount()) + " " + item.getRecipientCurrency());
        int icon;
        int text;
        // Statuses 1 and 2 share the unpaid icon, and 3 and 4 share the complete icon. Status 5
        // and any unlisted code fall to the closed label and cancel icon.
        switch (item.getStatus()) {
            case 1:
                icon = R.drawable.iv_send_record_unpaid;
                text = R.string.unpaid;
                break;
            case 2:
                icon = R.drawable.iv_send_record_unpaid;
                text = R.string.to_be_confirm;
                break;
            case 3:
                icon = R.drawable.iv_send_record_complete;
                text = R.string.pending;
                break;
            case 4:
                icon = R.drawable.iv_send_record_complete;
                text = R.string.status_completed;
                break;
            case 6:
                icon = R.drawable.iv_send_record_refund;
                text = R.string.refunded;
                break;
            default:
                icon = R.drawable.iv_send_record_cancel;
                text = R.string.closed;
                break;
        }
        holder.setImageResource(R.id.iv_item_send_record_status, icon);
        holder.setText(R.id.tv_item_send_record_status, mContext.getString(text));
    }

    /** yyyy-MM-dd as "Mar 5, 2024" in English, else as it is. */
    private String day(String time) {
        // SPUtils.get falls back to "English", so when no language is saved the English format is
        // used.
        if (!"English".equals(SPUtils.get(mContext, "language", "English"))) {
            return time;
        }
        try {
            // For example, "2024-03-05" becomes "Mar 5, 2024". DateFormat.parse ignores text after
            // the date, so a full timestamp also shrinks to its day. Text that does not parse is
            // returned unchanged.
            return enDayFormat.format(dayFormat.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
