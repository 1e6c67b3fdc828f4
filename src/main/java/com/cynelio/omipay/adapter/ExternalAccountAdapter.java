/*
 * Binds each SingleAccountBean as a recipient row showing a name and initials, a currency label,
 * and an account detail taken from the bean's JSON details list and chosen by currency id. The
 * isSelectRecepients flag passed to the constructor sets the mode. In select mode the row shows an
 * enter arrow, and a tap hands the bean to the registered SelectRecipientListener. Otherwise a tap
 * opens RecipientsDetailsWebActivity for a result with request code 521, which requires the
 * context to be an AppCompatActivity.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.account.RecipientsDetailsWebActivity;
import com.lzy.okgo.utils.OkLogger;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExternalAccountAdapter extends SuperAdapter<SingleAccountBean> {

    private Context mContext;
    private Boolean isExpand = false;
    private List<SingleAccountBean> subFrontList;
    private List<SingleAccountBean> mList;
    private List<OmipayAccountBean> mOmipayAccountList;
    private OmipayAccountBean mOmipayAccountBean;
    private String TAG = "ExternalAccountAdapter";
    private SelectRecipientListener selectRecipientListener;
    private SingleAccountBean mSingleAccountBean;
    /**
     * This boxed Boolean is unboxed both in onBind and in the click handler, so it must not be
     * null.
     */
    private Boolean isSelectRecepients;
    private int mCheckPosition = -1;

    public ExternalAccountAdapter(Context context, List<SingleAccountBean> items, int layoutResId, Boolean isSelectRecepients) {
        super(context, items, layoutResId);
        this.mContext = context;
        this.mList = items;
        this.isSelectRecepients = isSelectRecepients;
    }

    public void setSelectRecipientListener(SelectRecipientListener selectRecipientListener) {
        this.selectRecipientListener = selectRecipientListener;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, final SingleAccountBean item) {

        if (isSelectRecepients) {
            holder.setVisibility(R.id.iv_item_new_recepients_enter, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_item_new_recepients_enter, View.GONE);
        }
        holder.setText(R.id.tv_item_new_recepients_number, item.getCurrency_number() + " account");

        // Type 2 rows show the company name and its upper-cased first letter. All other types show
        // the first name, an optional middle name and the last name, with initials from the first
        // and last names; for example, "ann lee" gives "AL".
        if (2 == item.getType()) {
            holder.setText(R.id.tv_item_new_recepients_name, item.getCompany_name());
            holder.setText(R.id.tv_item_new_recepients_short_name, item.getCompany_name().substring(0, 1).toUpperCase());
        } else {
            holder.setText(R.id.tv_item_new_recepients_name, item.getFirst_name() + (TextUtils.isEmpty(item.getMiddle_name()) ? "" : " " + item.getMiddle_name()) + " " + item.getLast_name());
            holder.setText(R.id.tv_item_new_recepients_short_name, item.getFirst_name().substring(0, 1).toUpperCase() + item.getLast_name().substring(0, 1).toUpperCase());
        }


        // Each value defaults to an empty string, so a field id missing from the list leaves its
        // code blank.
        String codeInUSD = "";
        String codeInHKD = "";
        String codeInCNY = "";

        try {
            JSONArray jsonArray = null;
            // getDetailsList is parsed as a JSON array of objects, each with "field_id" and
            // "value". A later entry with the same field_id overwrites an earlier one.
            jsonArray = new JSONArray(item.getDetailsList());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String field_id = jsonObject.getString("field_id");

                if (field_id.equals("11")) {
                    codeInCNY = jsonObject.getString("value");
                }

                if (field_id.equals("20")) {
                    codeInUSD = jsonObject.getString("value");
                }

                if (field_id.equals("21")) {

                    codeInHKD = jsonObject.getString("value");
                }
            }
            // Currency id 1 shows the value of field "21", and id 3 shows a form of field "20".
            // Any other id shows the value of field "11".
            switch (item.getCurrencyId()) {
                case 1:
                    holder.setText(R.id.tv_item_new_recepients_bank_name, codeInHKD);
                    break;
                case 3:
                    // The branch depends on the length of bank_account_number. Under 4 characters,
                    // codeInUSD is shown as is; otherwise a fixed mask is followed by its last
                    // four characters, so "123456789" becomes "**** **** **** 6789". An empty
                    // account number sets nothing.
                    if (!TextUtils.isEmpty(item.getBank_account_number())) {
                        if (item.getBank_account_number().length() < 4) {
                            holder.setText(R.id.tv_item_new_recepients_bank_name, codeInUSD);
                        } else {
                            holder.setText(R.id.tv_item_new_recepients_bank_name, "**** **** **** " + codeInUSD.substring(codeInUSD.length() - 4, codeInUSD.length()));
                        }
                    }
                    break;
                default:
                    holder.setText(R.id.tv_item_new_recepients_bank_name, codeInCNY);
                    break;
            }

        } catch (JSONException e) {
            // A JSON error is only printed. The name and initials are already bound, and the bank
            // line keeps its previous text.
            e.printStackTrace();
        }


        holder.setOnClickListener(R.id.rl_item_new_recepients, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkLogger.e(TAG, "==layoutPosition==" + layoutPosition);

                if (isSelectRecepients) {
                    // In select mode, a tap does nothing if no listener has been registered.
                    if (selectRecipientListener !=null){
                        selectRecipientListener.selectRecipient(item);
                    }
                } else {
                    Intent intent = new Intent(mContext, RecipientsDetailsWebActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("SingleAccountBean", item);
                    ((AppCompatActivity) mContext).startActivityForResult(intent, 521);
                }


            }


        });


    }

    public SingleAccountBean getSelectRecipient() {
        return mSingleAccountBean;
    }


    /**
     * In select mode, receives the bean of the tapped row.
     */
    public interface SelectRecipientListener {
        void selectRecipient(SingleAccountBean itemBean);
    }

}
