/*
 * Binds each saved recipient: the group header with its network name, the display name, the
 * currency number, an initials badge and an account line built by accountLine. The three Boolean
 * flags passed to the constructor decide, through isUsable, whether a row is drawn at full opacity
 * and reacts to taps. Taps on usable rows go to the listener set by setSelectRecipientListener.
 * The row layout's send button is always hidden here.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SingleAccountBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recipients to choose from when sending, grouped by network: the first row of each group
 * (displayType true) shows the group's network name above it. A recipient of a CNY network that
 * the quoted amount cannot use (fast 97, Alipay 100, bank 103) is dimmed and cannot be chosen.
 */
public class SelectRecipientAdapter extends SuperAdapter<SingleAccountBean> {

    /**
     * Boxed flags: null counts as allowed, and only an explicit FALSE blocks the network.
     */
    private final Boolean mCanUseFasterSend;
    private final Boolean mCanUseAlipay;
    private final Boolean mCanUseBankSend;
    private SelectRecipientListener mSelectRecipientListener;

    public SelectRecipientAdapter(Context context, List<SingleAccountBean> items, int layoutResId,
                                  Boolean canUseFasterSend, Boolean canUseAlipay, Boolean canUseBankSend) {
        super(context, items, layoutResId);
        mCanUseFasterSend = canUseFasterSend;
        mCanUseAlipay = canUseAlipay;
        mCanUseBankSend = canUseBankSend;
    }

    public void setSelectRecipientListener(SelectRecipientListener listener) {
        mSelectRecipientListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final SingleAccountBean item) {
        // Boolean.TRUE.equals handles a null flag without throwing and treats it as not a header.
        boolean header = Boolean.TRUE.equals(item.getDisplayType());
        holder.setVisibility(R.id.ll_item_select_recipient_type, header ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_item_select_recipient_type, item.getNetwork_name());
        holder.setVisibility(R.id.tv_item_frag_recipient_send, View.GONE);
        holder.setText(R.id.tv_item_frag_recipient_name, item.getDisplayName());
        holder.setText(R.id.tv_item_frag_recipient_number, item.getCurrency_number());
        String shortName = "";
        // Type 2 rows get one initial from the company name. Other rows get two initials, so "ann"
        // and "lee" give "AL". If either name is empty, the badge stays blank.
        if (2 == item.getType()) {
            if (!TextUtils.isEmpty(item.getCompany_name())) {
                shortName = item.getCompany_name().substring(0, 1).toUpperCase();
            }
        } else if (!TextUtils.isEmpty(item.getFirst_name()) && !TextUtils.isEmpty(item.getLast_name())) {
            shortName = item.getFirst_name().substring(0, 1).toUpperCase() + item.getLast_name().substring(0, 1).toUpperCase();
        }
        holder.setText(R.id.tv_item_frag_recipient_short_name, shortName);
        holder.setText(R.id.tv_item_frag_recepients_bank_name, accountLine(item));

        // Worked out on every bind, so a recycled row always gets its alpha and click listener
        // reset. It is final so the listener can read it.
        final boolean usable = isUsable(item.getNetwork_id());
        holder.itemView.setAlpha(usable ? 1f : 0.4f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dimmed rows still receive the click but do nothing. Without a listener, no row
                // does anything either.
                if (usable && mSelectRecipientListener != null) {
                    mSelectRecipientListener.selectRecipient(item);
                }
            }
        });
    }

    private boolean isUsable(String networkId) {
        if ("97".equals(networkId)) {
            return !Boolean.FALSE.equals(mCanUseFasterSend);
        }
        if ("100".equals(networkId)) {
            return !Boolean.FALSE.equals(mCanUseAlipay);
        }
        if ("103".equals(networkId)) {
            return !Boolean.FALSE.equals(mCanUseBankSend);
        }
        // Networks other than 97, 100 and 103 are always usable.
        return true;
    }

    /** PayID, Alipay id, else the account number (masked to its last 4 digits), else the IBAN. */
    private static String accountLine(SingleAccountBean item) {
        if (!TextUtils.isEmpty(item.getPayId())) {
            return item.getPayId();
        }
        if (!TextUtils.isEmpty(item.getAlipayId())) {
            return item.getAlipayId();
        }
        String account = item.getBank_account_number();
        // Used only when the bank account number is empty. It reads the details JSON array of
        // field_id/value objects and takes the value of field "23"; if several rows match, the
        // last one wins. A parse error is printed and leaves the account empty, so the line shows
        // "".
        if (TextUtils.isEmpty(account) && item.getDetailsList() != null) {
            try {
                JSONArray details = new JSONArray(item.getDetailsList());
                for (int i = 0; i < details.length(); i++) {
                    JSONObject row = details.getJSONObject(i);
                    if ("23".equals(row.getString("field_id"))) {
                        account = row.getString("value");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        // For example, "123456789" becomes "**** 6789". Numbers of four characters or fewer are
        // shown in full.
        return account.length() > 4 ? "**** " + account.substring(account.length() - 4) : account;
    }

    /**
     * Receives only taps on usable rows.
     */
    public interface SelectRecipientListener {
        void selectRecipient(SingleAccountBean selectedItem);
    }
}
