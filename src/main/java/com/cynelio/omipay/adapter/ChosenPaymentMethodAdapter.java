/*
 * Lists the payment methods for a transfer and sets each row's icon, whether the row can be
 * chosen, and a fee tip with the fee shown in green. The constructor fixes the send and recipient
 * currencies, the send amount and the receive-amount flag for the whole list. onBind combines
 * these with each item's fee, amounts and account data. A balance account is enabled only when its
 * available funds cover the send amount, while every other method is always enabled.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.PayMethodBean;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ChosenPaymentMethodAdapter extends SuperAdapter<PayMethodBean> {
    private Context mContext;
    private String mRecipientCurrency;
    private String mSendCurrency;
    /**
     * Compared with each balance account's available funds to decide whether that row can be
     * selected.
     */
    private Double mSendAmount;
    /**
     * When true, the tip states what the sender will pay in the send currency; when false, it
     * states what the recipient gets in the recipient currency.
     */
    private Boolean mIsSelectReceiveAmount;

    public ChosenPaymentMethodAdapter(Context context, List<PayMethodBean> data, int layoutId, String sendCurrency, String recipientCurrency, Double sendAmount, Boolean isSelectReceiveAmount) {
        super(context, data, layoutId);
        this.mContext = context;
        this.mRecipientCurrency = recipientCurrency;
        this.mSendAmount = sendAmount;
        this.mSendCurrency = sendCurrency;
        this.mIsSelectReceiveAmount = isSelectReceiveAmount;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PayMethodBean item) {
        // Read once per bind. Any value other than "简体中文", including the default, produces English
        // tips.
        String language = (String) SPUtils.get(mContext, "language", "English");

        holder.setText(R.id.tv_item_choose_payment_method_name, item.getName());

        //设置手续费
        String fee = MonixUtils.getFormatMoney(item.getFee_namount()) + " " + item.getCurrency();
        // The fee string built above is the formatted fee plus the item's own currency, and its
        // length sets the highlight range in every tip below.
        if (item.getIs_monix_account()) {
            holder.setImageResource(R.id.iv_item_choose_payment_method, R.drawable.iv_monix_account);
            // Equal funds count as enough: available funds of 100 against a send amount of 100
            // enables the row.
            if (item.getMonix_account_available_funds() >= mSendAmount) {
                holder.setEnabled(R.id.ll_bank_transfer_local, true);
                holder.setTextColor(R.id.tv_item_choose_payment_method_name, mContext.getColor(R.color.color_333333));
                if (mIsSelectReceiveAmount) {
                    if (language.equals("简体中文")) {
                        // The Chinese prefix "手续费 " is four characters long, so the fee starts at
                        // index 4. For an eight-character fee the highlighted range is 4 to 12.
                        String centent = "手续费 " + fee + "，您最终需要支付 " + MonixUtils.getFormatMoney(item.getSend_namount()) + " " + mSendCurrency;
                        MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 4, 4 + fee.length(), mContext.getColor(R.color.color_03C681), 4, 4 + fee.length());
                    } else {
                        String centent = fee + " in total fees, so you'll pay " + MonixUtils.getFormatMoney(item.getSend_namount()) + " " + mSendCurrency;
                        // In English the fee opens the sentence, so the range runs from 0 to the
                        // fee's length, for example 0 to 8. The same range goes in both index
                        // pairs, along with the green color.
                        MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 0, fee.length(), mContext.getColor(R.color.color_03C681), 0, fee.length());
                    }
                } else {
                    if (language.equals("简体中文")) {
                        String centent = "手续费 " + fee + "，收款人将收款 " + MonixUtils.getFormatMoney(item.getGet_namount()) + " " + mRecipientCurrency;
                        MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 4, 4 + fee.length(), mContext.getColor(R.color.color_03C681), 4, 4 + fee.length());
                    } else {
                        String centent = fee + " in total fees, so recipient gets " + MonixUtils.getFormatMoney(item.getGet_namount()) + " " + mRecipientCurrency;
                        MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 0, fee.length(), mContext.getColor(R.color.color_03C681), 0, fee.length());

                    }
                }
            } else {
                holder.setEnabled(R.id.ll_bank_transfer_local, false);
                // The tip becomes the insufficient-balance message, so this row shows no fee or
                // amount.
                holder.setText(R.id.tv_item_choose_payment_method_tips, mContext.getString(R.string.balance_insufficient));
                holder.setTextColor(R.id.tv_item_choose_payment_method_name, mContext.getColor(R.color.color_999999));
                holder.setImageResource(R.id.iv_item_choose_payment_method, R.drawable.iv_monix_account_unuse);
            }

        } else {
            // Network id 98 gets its own icon; every other network uses the generic bank icon.
            if (item.getNetwork_id() == 98) {
                holder.setImageResource(R.id.iv_item_choose_payment_method, R.drawable.iv_poli_account);
            } else {
                holder.setImageResource(R.id.iv_item_choose_payment_method, R.drawable.iv_bank);
            }
            // Non-balance methods are re-enabled with the normal name color on every bind. This
            // also resets a view that last showed an underfunded balance account.
            holder.setEnabled(R.id.ll_bank_transfer_local, true);
            holder.setTextColor(R.id.tv_item_choose_payment_method_name, mContext.getColor(R.color.color_333333));
            // The same four tip variants as in the balance-account branch, built from the same fee
            // string and range rules.
            if (mIsSelectReceiveAmount) {
                if (language.equals("简体中文")) {
                    String centent = "手续费 " + fee + "，您最终需要支付 " + MonixUtils.getFormatMoney(item.getSend_namount()) + " " + mSendCurrency;
                    MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 4, 4 + fee.length(), mContext.getColor(R.color.color_03C681), 4, 4 + fee.length());
                } else {
                    String centent = fee + " in total fees, so you'll pay " + MonixUtils.getFormatMoney(item.getSend_namount()) + " " + mSendCurrency;
                    MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 0, fee.length(), mContext.getColor(R.color.color_03C681), 0, fee.length());
                }
            } else {
                if (language.equals("简体中文")) {
                    String centent = "手续费 " + fee + "，收款人将收款 " + MonixUtils.getFormatMoney(item.getGet_namount()) + " " + mRecipientCurrency;
                    MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 4, 4 + fee.length(), mContext.getColor(R.color.color_03C681), 4, 4 + fee.length());
                } else {
                    String centent = fee + " in total fees, so recipient gets " + MonixUtils.getFormatMoney(item.getGet_namount()) + " " + mRecipientCurrency;
                    MonixUtils.setDifferentStyleText((TextView) holder.findViewById(R.id.tv_item_choose_payment_method_tips), centent, true, 0, fee.length(), mContext.getColor(R.color.color_03C681), 0, fee.length());

                }
            }
        }
    }
}
