/*
 * Shows one settlement record (ClearBean) as a page of labelled values. The page lists six
 * amounts, each with its currency number, the finance date cut down to the date, and the merchant
 * and bank account fields. bindView fills these views and then gives every row a click listener.
 * The listener opens a tip dialog that explains that field. A button opens
 * SettlementDetailsActivity with the same bean. All data comes in through the constructor, so
 * nothing is loaded when the page becomes visible.
 */
package com.cynelio.omipay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseFragmentTwo;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.ui.activity.home.SettlementDetailsActivity;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidXFragment;
import com.cynelio.omipay.utils.OmipayUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SettlementDetailsFragment extends BaseFragmentTwo {


    private Context mContext;
    /**
     * The record shown here; the view-record button also passes it on to
     * SettlementDetailsActivity.
     */
    private ClearBean mClearBean;

    // 接口返回的结算时间格式
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // 界面显示的日期格式
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * The context must be an AppCompatActivity, because displayEvent casts it to reach the
     * fragment manager; the bean may be null, in which case only the listeners are set up.
     */
    public SettlementDetailsFragment(Context context, ClearBean clearBean) {
        mContext = context;
        mClearBean = clearBean;
    }

    @Override
    protected void bindView() {

        // The value views are looked up before the null check, so the layout has to contain them
        // even when no bean is given.
        TextView grossAmount = (TextView) findViewById(R.id.tv_frag_settlement_detail_gross_amount);
        TextView refundAmount = (TextView) findViewById(R.id.tv_frag_settlement_detail_refund_amount);
        TextView merchantFee = (TextView) findViewById(R.id.tv_frag_settlement_detail_merchant_fee);
        TextView settleAmount = (TextView) findViewById(R.id.tv_frag_settlement_detail_settle_amount);
        TextView disburseFee = (TextView) findViewById(R.id.tv_frag_settlement_detail_disburse_fee);
        TextView disburseAmount = (TextView) findViewById(R.id.tv_frag_settlement_detail_disburse_amount);
        TextView transactionDate = (TextView) findViewById(R.id.tv_frag_settlement_detail_transaction_date);
        TextView institutionName = (TextView) findViewById(R.id.tv_frag_settlement_detail_institution_name);
        TextView accountName = (TextView) findViewById(R.id.tv_frag_settlement_detail_account_name);
        TextView bsbNumber = (TextView) findViewById(R.id.tv_frag_settlement_detail_bsb_number);
        TextView accountNumber = (TextView) findViewById(R.id.tv_frag_settlement_detail_account_number);

        // With a null bean every value view keeps its layout text, but the rows and the button
        // below are still wired.
        if (mClearBean != null) {
            // Each amount is formatted by OmipayUtils.getFormatMoney and followed by a space and
            // the currency number, in the same form for all six.
            grossAmount.setText(OmipayUtils.getFormatMoney(mClearBean.getPayment_gross_amount()) + " " + mClearBean.getCurrency_number());
            refundAmount.setText(OmipayUtils.getFormatMoney(mClearBean.getRefund_amount()) + " " + mClearBean.getCurrency_number());
            merchantFee.setText(OmipayUtils.getFormatMoney(mClearBean.getMerchant_fee_amount()) + " " + mClearBean.getCurrency_number());
            settleAmount.setText(OmipayUtils.getFormatMoney(mClearBean.getSettlement_amount()) + " " + mClearBean.getCurrency_number());
            disburseFee.setText(OmipayUtils.getFormatMoney(mClearBean.getDisbursement_fee_amount()) + " " + mClearBean.getCurrency_number());
            disburseAmount.setText(OmipayUtils.getFormatMoney(mClearBean.getClearing_amount()) + " " + mClearBean.getCurrency_number());

            Date orderDate = null;
            try {
                // The finance date arrives with a time of day and is shown as the date only; both
                // formats use the device's default time zone, so the day does not shift. If
                // parsing fails, the stack trace is printed and the date view keeps its layout
                // text, while the bank fields below are still filled.
                orderDate = orderTimeFormet.parse(mClearBean.getFinance_date());
                transactionDate.setText(zhDateFormet.format(orderDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            institutionName.setText(mClearBean.getMerchant_name());
            accountName.setText(mClearBean.getBank_account_name());
            bsbNumber.setText(mClearBean.getBank_bsb_number());
            accountNumber.setText(mClearBean.getBank_account_number());

        }


        // Each row below opens the same tip dialog through displayEvent with a title string and an
        // explanation string for its field; the rows differ only in which two resources they pass.
        LinearLayout llGrossAvmount = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_gross_amount);
        llGrossAvmount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.total_gross_amount), getString(R.string.translaction_total_gross_amount));
            }
        });


        LinearLayout llRefundAmount = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_refund_amount);
        llRefundAmount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.total_refund_amount), getString(R.string.translaction_total_refund_amount));
            }
        });

        LinearLayout llMerchantFee = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_merchant_fee);
        llMerchantFee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.clear_merchant_fee), getString(R.string.translaction_merchant_fee));
            }
        });

        LinearLayout llSettleAmount = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_settle_amount);
        llSettleAmount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.settle_amount), getString(R.string.translaction_settle_amount));
            }
        });

        LinearLayout llDisburseFee = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_disburse_fee);
        llDisburseFee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.disburse_fee), getString(R.string.translaction_disburse_fee));
            }
        });


        LinearLayout llDisburseAmount = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_disburse_amount);
        llDisburseAmount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.disburse_amount), getString(R.string.translaction_disburse_amount));
            }
        });


        LinearLayout lltransactionDate = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_transaction_date);
        lltransactionDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.transaction_date), getString(R.string.translaction_transaction_date));
            }
        });


        LinearLayout llInstitutionName = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_institution_name);
        llInstitutionName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.institution_name), getString(R.string.translaction_institution_name));
            }
        });


        LinearLayout llAccountName = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_account_name);
        llAccountName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.settlement_bank_account_name), getString(R.string.translaction_settlement_bank_account_name));
            }
        });

        LinearLayout llBSB = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_bsb_number);
        llBSB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.settlement_bank_bsb_code), getString(R.string.translaction_settlement_bank_bsb_code));
            }
        });

        LinearLayout llAccountNumber = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_account_number);
        llAccountNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.settlement_bank_account), getString(R.string.translaction_settlement_bank_account));
            }
        });


        // No value is filled for the remark row in this method; tapping it only shows the note
        // explanation.
        LinearLayout llRemark = (LinearLayout) findViewById(R.id.ll_frag_settlement_detail_remark);
        llRemark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayEvent(getString(R.string.note_settlement_detail), getString(R.string.translaction_note_settlement_detail));
            }
        });

        // Opens SettlementDetailsActivity from mContext with the whole bean as an extra; putExtra
        // accepts the bean only because ClearBean is Parcelable or Serializable.
        Button tvViewRecord = (Button) findViewById(R.id.btn_frag_settlement_detail_view_record);
        tvViewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettlementDetailsActivity.class);
                intent.putExtra("ClearBean", mClearBean);
                mContext.startActivity(intent);
            }
        });
    }

    private void displayEvent(String title, String content) {
        // Builds a new tip dialog on every tap from the given title and content plus the ok_tips
        // string. It shows the dialog in the activity's support fragment manager under the tag
        // "BaseFragment". A context that is not an AppCompatActivity throws ClassCastException
        // here.
        new TipsDailogAndroidXFragment(mContext, title, content, getString(R.string.ok_tips), true).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "BaseFragment");
    }


    /**
     * 这个方法是在 当切换到看此 fragment 中的时候才加载
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * 设置布局文件
     */
    @Override
    protected int setContentView() {
        // bindView looks up every id it uses in this layout.
        return R.layout.frag_settlement_details;
    }
}
