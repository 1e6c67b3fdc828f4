/*
 * Binds saved-recipient rows for SingleAccountBean: display name, currency, an initials badge, and
 * one line of account detail. That detail line is the payId when present; otherwise it comes from
 * a JSON details list chosen by currency code. A tap on the send button opens MonixSendActivity
 * carrying the whole recipient.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;
import com.cynelio.omipay.utils.OmipayUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipientAdapter extends SuperAdapter<SingleAccountBean> {

    private Context mContext;

    public RecipientAdapter(Context context, List<SingleAccountBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final SingleAccountBean item) {
        // The type row in this shared layout is always hidden here.
        holder.setVisibility(R.id.ll_item_select_recipient_type,View.GONE);
        holder.setText(R.id.tv_item_frag_recipient_name, item.getDisplayName());
        holder.setText(R.id.tv_item_frag_recipient_number,  item.getCurrency_number());
        // Type 2 uses the company name's first letter. Every other type uses first plus last
        // initials, so "jane" and "doe" give "JD". If a needed name is empty, the badge text isn't
        // set and a recycled row keeps its old initials.
        if (2 == item.getType()) {
            if (!TextUtils.isEmpty(item.getCompany_name())) {
                holder.setText(R.id.tv_item_frag_recipient_short_name,  item.getCompany_name().substring(0, 1).toUpperCase());
            }
        } else {
            if (!TextUtils.isEmpty(item.getFirst_name()) && !TextUtils.isEmpty(item.getLast_name())) {
                holder.setText(R.id.tv_item_frag_recipient_short_name, item.getFirst_name().substring(0, 1).toUpperCase()
                        + item.getLast_name().substring(0, 1).toUpperCase());
            }
        }
        // A non-empty payId wins and the JSON details are not read.
        if (!TextUtils.isEmpty(item.getPayId())){
            holder.setText(R.id.tv_item_frag_recepients_bank_name,item.getPayId());
        }else{
            // Stay empty if the details list has no matching field id.
            String type = "";
            String bsb = "";
            String account = "";
            try {
                // getDetailsList() must be a JSON array of objects with field_id and value. Values
                // are picked by field id, and a repeated id keeps the last one. A malformed entry
                // aborts the whole block and clears the account line.
                JSONArray detailsList = new JSONArray(item.getDetailsList());
                for (int i = 0; i < detailsList.length(); i++) {
                    JSONObject details = detailsList.getJSONObject(i);
                    String field_id = details.getString("field_id");
                    if (field_id.equals("11")) {
                        bsb = details.getString("value");
                    }
                    if (field_id.equals("20")) {
                        account = details.getString("value");
                    }
                    if (field_id.equals("21")) {
                        type = details.getString("value");
                    }
                }
                // The row's currency string picks the detail: AUD shows type, CNY shows the
                // account or Alipay line, and any other currency shows bsb.
                if (item.getCurrency_number().equals("AUD")) {
                    holder.setText(R.id.tv_item_frag_recepients_bank_name,type);
                } else if (item.getCurrency_number().equals("CNY")) {
                    // The length of getBank_account_number() decides whether account is shown as
                    // is or spaced by addSpaceByCredit.
                    if (!TextUtils.isEmpty(item.getBank_account_number())) {
                        if (item.getBank_account_number().length() < 4) {
                            holder.setText(R.id.tv_item_frag_recepients_bank_name,account);
                        } else {
                            holder.setText(R.id.tv_item_frag_recepients_bank_name,OmipayUtils.addSpaceByCredit(account));
                        }
                    }

                    // Runs after the account branch, so a non-empty alipayId replaces that text
                    // with a masked prefix and the id.
                    if (!TextUtils.isEmpty(item.getAlipayId())) {
                        holder.setText(R.id.tv_item_frag_recepients_bank_name,"**** **** **** "+item.getAlipayId());
                    }
                } else {
                    holder.setText(R.id.tv_item_frag_recepients_bank_name,bsb);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                holder.setText(R.id.tv_item_frag_recepients_bank_name, "");
            }
        }
        // The listener captures this row's final item, so each button sends its own recipient.
        // putExtra with the bean needs SingleAccountBean to be Serializable or Parcelable.
        holder.setOnClickListener(R.id.tv_item_frag_recipient_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MonixSendActivity.class);
                intent.putExtra("RecipientAccount", item);
                intent.putExtra("IsFromRecepient",true);
                mContext.startActivity(intent);
            }
        });
    }
}
