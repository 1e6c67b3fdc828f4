/*
 * Binds each CnyNetworksBean row of a transfer-type list through the SuperAdapter base and reports
 * row taps through SelectTransferTypeClickListener. The constructor fixes the selected network id
 * and the send and recipient currencies used in every row's text. For each item, onBind builds the
 * rate and fee line and sets the name. It then applies the enabled or greyed state chosen by the
 * item id and three availability flags, and shows a check mark on the selected id. Unlike the
 * network channel fragment, a tap only calls back and does not close anything.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Context;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CnyNetworksBean;
import com.cynelio.omipay.utils.SPUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SelectTransferTypeAdapter extends SuperAdapter<CnyNetworksBean> {
    private Context mContext;
    /**
     * Compared against each item id in onBind, so it must not be null.
     */
    private String mNetworkId;
    private String mSendCurrency;
    private String mRecipientCurrency;
    private SelectTransferTypeClickListener selectTransferTypeClickListener;

    private final String language;

    /**
     * Boxed flags read on every bind: 103 goes with bank send, 100 with Alipay, and 97 with faster
     * send. A changed flag reaches a row only when that row is bound again, and a null value
     * throws on unboxing.
     */
    private Boolean isCanUseBankSend = true;
    private Boolean isCanUseFasterSend = true;
    private Boolean isCanUseAlipay = true;

    public void setCanUseBankSend(Boolean canUseBankSend) {
        isCanUseBankSend = canUseBankSend;
    }

    public void setCanUseFasterSend(Boolean canUseFasterSend) {
        isCanUseFasterSend = canUseFasterSend;
    }

    public void setCanUseAlipay(Boolean canUseAlipay) {
        isCanUseAlipay = canUseAlipay;
    }

    public void setSelectTransferTypeClickListener(SelectTransferTypeClickListener selectTransferTypeClickListener) {
        this.selectTransferTypeClickListener = selectTransferTypeClickListener;
    }

    public SelectTransferTypeAdapter(Context context, List<CnyNetworksBean> items, int layoutResId, String mNetworkId, String mSendCurrency, String mRecipientCurrency) {
        super(context, items, layoutResId);
        this.mContext = context;
        this.mNetworkId = mNetworkId;
        this.mSendCurrency = mSendCurrency;
        this.mRecipientCurrency = mRecipientCurrency;

        // Read once from SPUtils under the key language, defaulting to English when nothing is
        // stored.
        language = (String) SPUtils.get(mContext, "language", "English");
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CnyNetworksBean itemData) {
        // Example: with send currency GBP, recipient CNY, rate 9.1 and fee 2, the text is the
        // exchange_rate string, then " 1 GBP=9.1 CNY,", the fees string, " 2 GBP", a line break,
        // and the feature text.
        holder.setText(R.id.tv_item__select_transfer_type_tips, mContext.getString(R.string.exchange_rate) + " " + "1 " + mSendCurrency + "=" + itemData.getRate() + " " + mRecipientCurrency + "," + mContext.getString(R.string.fees) + " " + itemData.getFee() + " " + mSendCurrency + "\n" + itemData.getFeature());
        holder.setText(R.id.tv_item_select_transfer_type_name, itemData.getAlias());

        // Ids 103, 100 and 97 each get dark text and an enabled row when their flag is true, and
        // grey text, a disabled row and a limit tip when it is false. Ids 103 and 100 share the
        // second tip string, while 97 uses the first. Id 3 is always enabled. Any other id gets
        // none of these settings, so its row keeps the state the view already holds.
        if (itemData.getId().equals("103")) {

            if (isCanUseBankSend) {
                holder.setText(R.id.tv_item_select_transfer_type_name_exceed_tips, "");
                holder.setEnabled(R.id.ll_item_select_transfer_type_name, true);
                holder.setTextColor(R.id.tv_item_select_transfer_type_name, mContext.getColor(R.color.color_333333));
                holder.setTextColor(R.id.tv_item__select_transfer_type_tips, mContext.getColor(R.color.color_666666));
            } else {
                holder.setText(R.id.tv_item_select_transfer_type_name_exceed_tips, mContext.getString(R.string.tips_exceed_single_amount_second));
                // Disabling the row keeps its click listener from firing, since Android skips
                // click listeners on disabled views.
                holder.setEnabled(R.id.ll_item_select_transfer_type_name, false);
                holder.setTextColor(R.id.tv_item_select_transfer_type_name, mContext.getColor(R.color.color_999999));
                holder.setTextColor(R.id.tv_item__select_transfer_type_tips, mContext.getColor(R.color.color_999999));
            }
        } else if (itemData.getId().equals("100")) {

            if (isCanUseAlipay) {
                holder.setText(R.id.tv_item_select_transfer_type_name_exceed_tips, "");
                holder.setEnabled(R.id.ll_item_select_transfer_type_name, true);
                holder.setTextColor(R.id.tv_item_select_transfer_type_name, mContext.getColor(R.color.color_333333));
                holder.setTextColor(R.id.tv_item__select_transfer_type_tips, mContext.getColor(R.color.color_666666));
            } else {
                holder.setText(R.id.tv_item_select_transfer_type_name_exceed_tips, mContext.getString(R.string.tips_exceed_single_amount_second));
                holder.setEnabled(R.id.ll_item_select_transfer_type_name, false);
                holder.setTextColor(R.id.tv_item_select_transfer_type_name, mContext.getColor(R.color.color_999999));
                holder.setTextColor(R.id.tv_item__select_transfer_type_tips, mContext.getColor(R.color.color_999999));
            }
        } else if (itemData.getId().equals("97")) {

            if (isCanUseFasterSend) {
                holder.setText(R.id.tv_item_select_transfer_type_name_exceed_tips, "");
                holder.setEnabled(R.id.ll_item_select_transfer_type_name, true);
                holder.setTextColor(R.id.tv_item_select_transfer_type_name, mContext.getColor(R.color.color_333333));
                holder.setTextColor(R.id.tv_item__select_transfer_type_tips, mContext.getColor(R.color.color_666666));
            } else {
                holder.setText(R.id.tv_item_select_transfer_type_name_exceed_tips, mContext.getString(R.string.tips_exceed_single_amount));
                holder.setEnabled(R.id.ll_item_select_transfer_type_name, false);
                holder.setTextColor(R.id.tv_item_select_transfer_type_name, mContext.getColor(R.color.color_999999));
                holder.setTextColor(R.id.tv_item__select_transfer_type_tips, mContext.getColor(R.color.color_999999));
            }
        } else if (itemData.getId().equals("3")) {
            holder.setText(R.id.tv_item_select_transfer_type_name_exceed_tips, "");
            holder.setEnabled(R.id.ll_item_select_transfer_type_name, true);
            holder.setTextColor(R.id.tv_item_select_transfer_type_name, mContext.getColor(R.color.color_333333));
            holder.setTextColor(R.id.tv_item__select_transfer_type_tips, mContext.getColor(R.color.color_666666));
        }

        // The check mark is decided after the state branches and independently of them, so a
        // disabled row can still show as selected.
        if (mNetworkId.equals(itemData.getId())) {
            holder.setVisibility(R.id.iv_item_select_transfer_type_gou, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_item_select_transfer_type_gou, View.GONE);
        }

        // layoutPosition is captured when the row is bound, and the listener receives that index
        // into the adapter's items.
        holder.setOnClickListener(R.id.ll_item_select_transfer_type_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTransferTypeClickListener != null) {
                    selectTransferTypeClickListener.SelectTransferType(layoutPosition);
                }
            }
        });

    }

    /**
     * Called with the bound row position each time an enabled row is tapped. The adapter itself
     * does nothing else on a tap.
     */
    public interface SelectTransferTypeClickListener {
        void SelectTransferType(int position);
    }
}
