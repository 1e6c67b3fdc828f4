/*
 * Shows a centred popup that sums up a collection. It displays the AUD-to-CNY rate text passed in,
 * and a fee rate, fee and total worked out from the amount and a RateBean read through SPUtils
 * under "Rate". onCreateDialog sizes and styles the window, onCreateView fills the layout, and the
 * close icon dismisses it.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RateBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.text.DecimalFormat;

public class CollectDetailsDialogFragment extends DialogFragment {


    /**
     * Context, amount and rate text come only from the three-argument constructor. The no-argument
     * constructor leaves them at null and 0, and nothing else sets them.
     */
    private Context mContext;
    private double mAmount;
    private String mRate;
    DecimalFormat df_AUD = new DecimalFormat("#.##");
    private DecimalFormat df = new DecimalFormat("0.00");

    public CollectDetailsDialogFragment() {
    }

    /**
     * amount is treated as AUD by the labels and used in the fee arithmetic. rate is only shown as
     * text and never parsed.
     */
    public CollectDetailsDialogFragment(Context context, double amount, String rate) {
        mContext = context;
        mAmount = amount;
        mRate = rate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_collect_details);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout shows.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is four fifths of App.W, multiplied before dividing so integer division loses at
        // most a pixel: 1080 gives 4320/5 = 864, and 1081 gives 4324/5 = 864.
        lp.width = App.W * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_collect_details, container, false);
        ImageView mIvClose = view.findViewById(R.id.iv_dialog_collect_close);
        TextView mTvExchange = view.findViewById(R.id.tv_dialog_collect_exchange);
        TextView mTvRate = view.findViewById(R.id.tv_dialog_collect_rate);
        TextView mTvFee = view.findViewById(R.id.tv_dialog_collect_fee);
        TextView mTvTotalMoney = view.findViewById(R.id.tv_dialog_collect_total_money);
        TextView mTvNotes = view.findViewById(R.id.tv_dialog_collect_notes);

        // The notes line is hidden in every case.
        mTvNotes.setVisibility(View.GONE);
        mTvExchange.setText("1 AUD=" + mRate + " CNY");
        // A bean that was never stored comes back as null and takes the else branch.
        RateBean rateBean = (RateBean) SPUtils.getBean(mContext, "Rate");
        if (rateBean != null) {
            // The stored "Rate" value is a percentage and is shown as one. For example, 1.5 shows
            // as 1.50% and becomes 0.015, so an amount of 200 gives a fee of 3 and a total of 203.
            double rate = rateBean.getValue() / 100.0;
            double fee = mAmount * rate;
            mTvRate.setText(getString(R.string.dialog_fee_rate) + OmipayUtils.getFormatMoney(rateBean.getValue()) + "%");
            mTvFee.setText(getString(R.string.dialog_fee_amount) + OmipayUtils.getFormatMoney(fee) + " AUD");
            mTvTotalMoney.setText(getString(R.string.dialog_total_amount) + OmipayUtils.getFormatMoney(mAmount + fee) + " AUD");
        } else {
            // With no stored rate the fee counts as zero, so the total equals the amount: an
            // amount of 200 shows a total of 200.
            mTvRate.setText(getString(R.string.dialog_fee_rate) + "0.00");
            mTvFee.setText(getString(R.string.dialog_fee_amount) + "0.00 AUD");
            mTvTotalMoney.setText(getString(R.string.dialog_total_amount) + OmipayUtils.getFormatMoney(mAmount) + " AUD");
        }

        // The close icon is the only control inside the dialog that dismisses it.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
