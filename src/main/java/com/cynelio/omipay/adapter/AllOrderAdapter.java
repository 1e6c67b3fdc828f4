/*
 * Binds AllOrderBean rows in an order list. Every row shows the time, the formatted amount with
 * its currency, and the trading object. A switch on the transaction type (top-up, withdraw, send)
 * then sets the type label, the status text and colour, and whether the to-pay button and the
 * divider show. A second switch on pay_method labels the payment-method row. The view-details
 * button opens a detail activity for result, chosen by type, and the to-pay button forwards the
 * item to a PayListener. The context must be an AppCompatActivity, and the listener must be set
 * before a to-pay button is tapped.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AllOrderBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.send.SendDetailsActivity;
import com.cynelio.omipay.ui.activity.topup.TopUpDetailsActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawDetailsActivity;
import com.cynelio.omipay.utils.OmipayUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class AllOrderAdapter extends SuperAdapter<AllOrderBean> {

    /**
     * Used for strings, colours and starting activities. The click handlers cast it to
     * AppCompatActivity.
     */
    private Context mContext;

    /**
     * Null until setPayListener is called. The to-pay click handler calls it directly.
     */
    private PayListener payListener;
    private String TAG = "AllOrderAdapter";

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * The layout id is passed to SuperAdapter, which inflates each row from it.
     */
    public AllOrderAdapter(Context context, List<AllOrderBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final AllOrderBean item) {
        holder.setText(R.id.tv_item_all_order_time, item.getCreate_time());
        // The amount is formatted by OmipayUtils.getFormatMoney, and the currency code is appended
        // after a single space.
        holder.setText(R.id.tv_item_all_order_amount, OmipayUtils.getFormatMoney(item.getAmount()) + " " + item.getCurrency());//订单金额
        holder.setText(R.id.tv_item_all_order_trading_object, item.getTran_object());
        //  1充值 2提现 4 Send&Request
        switch (item.getTran_type()) {

            // Top-up statuses: 3 shows "unpaid" in the button colour with the to-pay button and
            // divider, 4 shows completed, and 99 shows closed and also hides the payment-method
            // row. Other statuses set no status views.
            case Constants.Transfer_Type_Topup://充值
                holder.setText(R.id.tv_item_all_order_transaction_type, mContext.getString(R.string.topup));
                holder.setVisibility(R.id.ll_item_all_order_payment_method, View.VISIBLE);

                switch (item.getStatus()) {
                    case 3:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_bg_btn));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.unpaid));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.VISIBLE);
                        holder.setVisibility(R.id.line_item_all_order, View.VISIBLE);
                        break;
                    case 4:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_333333));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.status_completed));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;
                    case 99:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.closed));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        holder.setVisibility(R.id.ll_item_all_order_payment_method, View.GONE);
                        break;
                    default:
                        break;
                }
                break;

            // Withdraw rows always hide the payment-method row and never show the to-pay button.
            // Status 1 shows pending, 2 completed and 3 cancel.
            case Constants.Transfer_Type_Withdraw://提现
                holder.setVisibility(R.id.ll_item_all_order_payment_method, View.GONE);
                holder.setText(R.id.tv_item_all_order_transaction_type, mContext.getString(R.string.withdraw));

                switch (item.getStatus()) {
                    case 1:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.status_pending));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_333333));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.status_completed));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;
                    case 3:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.cancel));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;
                    default:
                        break;
                }
                break;

            // Send statuses: 10 is completed, 3 awaits payment, 99 is closed, 4, 5 and 6 all show
            // pending, and 7 shows refunded.
            case Constants.Transfer_Type_Send://Send&Request

                holder.setText(R.id.tv_item_all_order_transaction_type, mContext.getString(R.string.omi_bottombar_send));

                holder.setVisibility(R.id.ll_item_all_order_payment_method, View.VISIBLE);

                switch (item.getStatus()) {


                    case 10:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_333333));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.status_completed));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);

                        break;
                    case 3:

                        // Status 3 with pay_method 3 (labelled bank transfer below) and a
                        // user-confirmed payment shows "confirming payment" with the to-pay button
                        // hidden. Any other status-3 send is unpaid and shows the button. The
                        // divider shows in both cases.
                        if (3 ==item.getPay_method()&&item.getUser_confirm_payment()){
                            holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                            holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.confirming_payment));
                            holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        }else {
                            holder.setVisibility(R.id.tv_item_all_order_to_pay, View.VISIBLE);
                            holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.unpaid));
                            holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_bg_btn));
                        }
                        holder.setVisibility(R.id.line_item_all_order, View.VISIBLE);
                        break;
                    case 99:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.closed));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        holder.setVisibility(R.id.ll_item_all_order_payment_method, View.GONE);
                        break;
                    // Statuses 5, 4 and 6 produce identical views.
                    case 5:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.status_pending));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;
                    case 4:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.status_pending));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;
                    case 6:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.status_pending));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;
                    case 7:
                        holder.setTextColor(R.id.tv_item_all_order_status, mContext.getColor(R.color.color_999999));
                        holder.setText(R.id.tv_item_all_order_status, mContext.getString(R.string.refunded));
                        holder.setVisibility(R.id.tv_item_all_order_to_pay, View.GONE);
                        holder.setVisibility(R.id.line_item_all_order, View.GONE);
                        break;

                    default:
                        break;
                }
                break;

        }


        // Runs after the status switch, so pay_method 1 to 3 shows the payment-method row again,
        // and a closed order hides it once more below. Only 0 hides it, and other values leave it as is.
        switch (item.getPay_method()) {
            case 0:
                holder.setVisibility(R.id.ll_item_all_order_payment_method, View.GONE);
                break;
            case 1:
                holder.setVisibility(R.id.ll_item_all_order_payment_method, View.VISIBLE);
                holder.setText(R.id.tv_item_all_order_payment_method, mContext.getString(R.string.account_balance));
                break;
            case 2:
                holder.setVisibility(R.id.ll_item_all_order_payment_method, View.VISIBLE);
                // This label is a literal, not a string resource, so it is the same in every
                // language.
                holder.setText(R.id.tv_item_all_order_payment_method, "POLi");
                break;
            case 3:
                holder.setVisibility(R.id.ll_item_all_order_payment_method, View.VISIBLE);
                holder.setText(R.id.tv_item_all_order_payment_method, mContext.getString(R.string.bank_transfer));
                break;
            default:
                break;
        }
        // Withdraw is left out, so a withdraw with status 99 keeps whatever the pay_method switch
        // set.
        if (item.getStatus() == 99 && (item.getTran_type() == Constants.Transfer_Type_Topup || item.getTran_type() == Constants.Transfer_Type_Send)) {
            holder.setVisibility(R.id.ll_item_all_order_payment_method, View.GONE);
        }

        // A new listener is set on every bind, capturing the current item, so a recycled row opens
        // the order it now shows. The extra key differs by type (ID_Topup, ID_Withdraw, ID_Send),
        // but all three use request code 123. The host's result handling therefore cannot tell
        // which detail screen returned by the code alone.
        holder.setOnClickListener(R.id.tv_item_all_order_view_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //  1充值 2提现 4 Send&Request
                switch (item.getTran_type()) {

                    case Constants.Transfer_Type_Topup://充值
                        Intent intent = new Intent(mContext, TopUpDetailsActivity.class);
                        intent.putExtra("ID_Topup", item.getId());
                        ((AppCompatActivity) mContext).startActivityForResult(intent, 123);
                        break;

                    case Constants.Transfer_Type_Withdraw://提现
                        Intent intent1 = new Intent(mContext, WithdrawDetailsActivity.class);
                        intent1.putExtra("ID_Withdraw", item.getId());
                        ((AppCompatActivity) mContext).startActivityForResult(intent1, 123);
                        break;

                    case Constants.Transfer_Type_Send://Send
                        Intent intent2 = new Intent(mContext, SendDetailsActivity.class);
                        intent2.putExtra("ID_Send", item.getId());
                        ((AppCompatActivity) mContext).startActivityForResult(intent2, 123);
                        break;

                    default:
                        break;
                }


            }
        });

        // Only top-up and send rows forward to the listener. Withdraw rows do nothing here, and
        // their bind cases hide this button anyway.
        holder.setOnClickListener(R.id.tv_item_all_order_to_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //  1充值 4 Send&Request
                switch (item.getTran_type()) {

                    case Constants.Transfer_Type_Topup://充值
                        payListener.topup(item);
                        break;
                    case Constants.Transfer_Type_Send://Send
                        payListener.send(item);
                        break;
                    default:
                        break;
                }
            }
        });


    }


    /**
     * Implemented by the host screen to start payment for an unpaid order. topup receives top-up
     * rows and send receives send rows.
     */
    public interface PayListener {
        void topup(AllOrderBean item);

        void send(AllOrderBean item);
    }

}
