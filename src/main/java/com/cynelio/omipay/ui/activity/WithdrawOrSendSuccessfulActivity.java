/*
 * Shows a receipt screen in a pending state after a withdrawal or a send, built entirely from
 * Intent extras. onCreate binds the views with Butter Knife. initUI makes the header react to
 * scrolling. initData reads the "Type" extra and fills either the withdrawal section or the send
 * section, hiding the top-up block. mType and order are set in initData and read again in
 * onViewClicked, which opens the notify-recipient screen or returns to MainActivity. The back
 * button returns to MainActivity in the same way.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.account.NotifyRecipientActivity;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;

import org.greenrobot.eventbus.EventBus;

public class WithdrawOrSendSuccessfulActivity extends BaseActivity {

  @BindView(R.id.rl_order_success_top)
  RelativeLayout rlOrderSuccessTop;
  @BindView(R.id.tv_order_success_title_top)
  TextView tvOrderSuccessTitleTop;
  @BindView(R.id.tv_order_success_first_title)
  TextView tvOrderSuccessFirstTitle;
  @BindView(R.id.iv_order_success_status_second)
  ImageView ivOrderSuccessStatusSecond;
  @BindView(R.id.tv_order_success_status_second)
  TextView tvOrderSuccessStatusSecond;
  @BindView(R.id.tv_order_success_status_second_time)
  TextView tvOrderSuccessStatusSecondTime;
  @BindView(R.id.tv_order_success_extra_time_name)
  TextView tvOrderSuccessExtraTimeName;
  @BindView(R.id.tv_order_success_extra_time)
  TextView tvOrderSuccessExtraTime;
  @BindView(R.id.ll_order_success_extra_time)
  LinearLayout llOrderSuccessExtraTime;
  @BindView(R.id.tv_order_success_complete)
  TextView tvOrderSuccessComplete;
  @BindView(R.id.tv_order_success_submit_time)
  TextView tvOrderSuccessSubmitTime;
  @BindView(R.id.tv_order_success_create_time)
  TextView tvOrderSuccessCreateTime;
  @BindView(R.id.tv_order_success_order_no)
  TextView tvOrderSuccessOrderNo;
  @BindView(R.id.ll_order_success_top_up)
  LinearLayout llOrderSuccessTopUp;
  @BindView(R.id.ll_order_details_withdraw)
  LinearLayout llOrderDetailsWithdraw;
  @BindView(R.id.ll_order_details_send)
  LinearLayout llOrderDetailsSend;
  @BindView(R.id.nsv_order_success)
  NestedScrollView nsvOrderSuccess;
  @BindView(R.id.tv_order_details_withdraw_recipient_name)
  TextView tvOrderDetailsWithdrawRecipientName;
  @BindView(R.id.tv_order_details_withdraw_bank_name)
  TextView tvOrderDetailsWithdrawBankName;
  @BindView(R.id.tv_order_details_withdraw_bank_account)
  TextView tvOrderDetailsWithdrawBankAccount;
  @BindView(R.id.tv_order_details_withdraw_bsb_number)
  TextView tvOrderDetailsWithdrawBsbNumber;
  @BindView(R.id.tv_order_details_withdraw_amount)
  TextView tvOrderDetailsWithdrawAmount;
  @BindView(R.id.tv_order_details_withdraw_recipient_gets)
  TextView tvOrderDetailsWithdrawRecipientGets;
  @BindView(R.id.tv_order_success_top_up_amount)
  TextView tvOrderSuccessTopUpAmount;
  @BindView(R.id.tv_order_success_top_up_account)
  TextView tvOrderSuccessTopUpAccount;
  @BindView(R.id.tv_order_success_top_up_payment_method)
  TextView tvOrderSuccessTopUpPaymentMethod;
  @BindView(R.id.tv_send_details_send_recipient_name)
  TextView tvSendDetailsSendRecipientName;
  @BindView(R.id.tv_send_details_send_bank_name)
  TextView tvSendDetailsSendBankName;
  @BindView(R.id.tv_send_details_send_bank_account_title)
  TextView tvSendDetailsSendBankAccountTitle;
  @BindView(R.id.tv_send_details_send_bank_account)
  TextView tvSendDetailsSendBankAccount;
  @BindView(R.id.tv_send_details_send_amount)
  TextView tvSendDetailsSendAmount;
  @BindView(R.id.tv_send_details_payment_method)
  TextView tvSendDetailsPaymentMethod;
  @BindView(R.id.tv_send_details_send_reason)
  TextView tvSendDetailsSendReason;
  @BindView(R.id.tv_send_details_send_reference)
  TextView tvSendDetailsSendReference;
  @BindView(R.id.tv_send_details_send_exchange_rate)
  TextView tvSendDetailsSendExchangeRate;
  @BindView(R.id.tv_order_details_withdraw_reference)
  TextView tvOrderDetailsWithdrawReference;
  @BindView(R.id.tv_order_details_withdraw_fee_amout)
  TextView tvOrderDetailsWithdrawFeeAmout;
  @BindView(R.id.tv_send_details_send_fee_amout)
  TextView tvSendDetailsSendFeeAmout;
  @BindView(R.id.tv_send_details_send_total_amout)
  TextView tvSendDetailsSendTotalAmout;
  @BindView(R.id.tv_send_details_send_recipient_gets)
  TextView tvSendDetailsSendRecipientGets;
  @BindView(R.id.ll_send_details_reference)
  LinearLayout llSendDetailsReference;
  @BindView(R.id.ll_send_details_reason)
  LinearLayout llSendDetailsReason;
  @BindView(R.id.ll_order_details_withdraw_reference)
  LinearLayout llOrderDetailsWithdrawReference;
  @BindView(R.id.tv_order_success_top_up_fee_amout)
  TextView tvOrderSuccessTopUpFeeAmout;
  @BindView(R.id.tv_order_success_top_up_total_amout)
  TextView tvOrderSuccessTopUpTotalAmout;
  @BindView(R.id.ll_send_details_send_fee_amout)
  LinearLayout llSendDetailsSendFeeAmout;
  @BindView(R.id.ll_send_details_send_total_amout)
  LinearLayout llSendDetailsSendTotalAmout;
  @BindView(R.id.ll_send_details_send_exchange_rate)
  LinearLayout llSendDetailsSendExchangeRate;


  /**
   * Transfer type taken from the "Type" extra; it selects the branch in initData and is forwarded
   * to NotifyRecipientActivity.
   */
  private int mType;
  /**
   * The order id taken from the "id" extra; it is shown as the order number and passed on as "ID".
   */
  private String order;
  private String recipient_id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding here fills every @BindView field; the other methods that touch views rely on it
    // having run.
    ButterKnife.bind(this);
  }

  @Override
  public void initUI() {
    initStatusBar(this);
    hideToolBar();
    hideLoadingView();


    // Turns the transparent header into a solid one once the content has scrolled at all, and
    // swaps the large title for the header title past a threshold.
    nsvOrderSuccess.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY is converted with DisplayUtils.px2dip before it is compared, so the thresholds 0
        // and 40 are in that converted unit, not raw pixels.
        if (DisplayUtils.px2dip(WithdrawOrSendSuccessfulActivity.this, scrollY) > 0) {
          SetStatusBarColor(R.color.color_484B5B);
          rlOrderSuccessTop.setBackgroundColor(getColor(R.color.color_484B5B));
          // At 40 or more the header title appears and the first title becomes INVISIBLE, so it
          // still keeps its space. Between 0 and 40 the header title is GONE and the first title
          // is shown again.
          if (DisplayUtils.px2dip(WithdrawOrSendSuccessfulActivity.this, scrollY) >= 40) {
            tvOrderSuccessTitleTop.setVisibility(View.VISIBLE);
            tvOrderSuccessFirstTitle.setVisibility(View.INVISIBLE);
          } else {
            tvOrderSuccessTitleTop.setVisibility(View.GONE);
            tvOrderSuccessFirstTitle.setVisibility(View.VISIBLE);
          }
        } else {
          // Back at the top, only the status bar and header background are restored; the titles
          // keep whatever the last nonzero scroll position set.
          initStatusBar(WithdrawOrSendSuccessfulActivity.this);
          rlOrderSuccessTop.setBackgroundColor(getColor(R.color.transparent));
        }

      }
    });
  }

  @Override
  public void initData() {
    // When "Type" is missing, the default makes the screen show a withdrawal.
    mType = getIntent().getIntExtra("Type", Constants.Transfer_Type_Withdraw);

    String createTime = getIntent().getStringExtra("create_date_time");
    order = getIntent().getStringExtra("id");
    recipient_id = getIntent().getStringExtra("recipient_id");
    // If mType matches neither constant, no branch runs and the views keep their layout defaults.
    switch (mType) {
      // withdraw
      case Constants.Transfer_Type_Withdraw:

        // getDoubleExtra returns 0 for a missing key; the result is boxed into Double for
        // getFormatMoney.
        Double w_amount = getIntent().getDoubleExtra("withdraw_amount", 0);
        Double w_fee_amount = getIntent().getDoubleExtra("fee_amount", 0);
        Double w_recipient_amount = getIntent().getDoubleExtra("recipient_amount", 0);
        String currency_number = getIntent().getStringExtra("currency_number");
        String recipient_name = getIntent().getStringExtra("recipient_name");
        tvOrderDetailsWithdrawRecipientName.setText(recipient_name);

        String bank_account_number = getIntent().getStringExtra("bank_account_number");
        // Needs the extra to be present. Numbers shorter than 4 characters are shown whole. Longer
        // ones show only their last four digits, so "123456789" becomes "**** **** **** 6789" and
        // "1234" becomes "**** **** **** 1234".
        if (bank_account_number.length() < 4) {
          tvOrderDetailsWithdrawBankAccount.setText(bank_account_number);
        } else {
          tvOrderDetailsWithdrawBankAccount.setText("**** **** **** " + bank_account_number.substring(bank_account_number.length() - 4, bank_account_number.length()));
        }
        // Both titles get the same pending text, so the scroll listener can swap them without the
        // wording changing.
        tvOrderSuccessFirstTitle.setText(getString(R.string.status_pending));
        tvOrderSuccessTitleTop.setText(getString(R.string.status_pending));
        ivOrderSuccessStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
        tvOrderSuccessStatusSecond.setTextColor(getColor(R.color.color_999999));
        tvOrderSuccessStatusSecond.setText(getString(R.string.withdraw_successful));
        // The second status step is drawn in gray with no time, which marks it as not yet reached.
        tvOrderSuccessStatusSecondTime.setVisibility(View.GONE);
        llOrderSuccessExtraTime.setVisibility(View.GONE);
        tvOrderSuccessSubmitTime.setText(createTime);
        tvOrderSuccessCreateTime.setText(createTime);
        tvOrderSuccessOrderNo.setText(order);
        // Only the top-up and send blocks are hidden here; the withdrawal block keeps its layout
        // visibility.
        llOrderSuccessTopUp.setVisibility(View.GONE);
        llOrderDetailsSend.setVisibility(View.GONE);

        //设置提现数据
        tvOrderDetailsWithdrawAmount.setText(OmipayUtils.getFormatMoney(w_amount) + " " + currency_number);
        // Amounts are formatted by OmipayUtils.getFormatMoney and followed by the currency code
        // after a space. All three withdrawal amounts use the same currency_number.
        tvOrderDetailsWithdrawFeeAmout.setText(OmipayUtils.getFormatMoney(w_fee_amount) + " " + currency_number);
        tvOrderDetailsWithdrawRecipientGets.setText(OmipayUtils.getFormatMoney(w_recipient_amount) + " " + currency_number);


        String Reference = getIntent().getStringExtra("Reference");
        // The reference row is made visible only for a non-null, non-empty extra; otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(Reference)) {
          llOrderDetailsWithdrawReference.setVisibility(View.VISIBLE);
          tvOrderDetailsWithdrawReference.setText(Reference);
        }

        break;
      // send
      case Constants.Transfer_Type_Send:

        // Send amount, fee and total are in the payment currency, and the recipient amount is in
        // the receiving currency, as the labels below show.
        Double s_send_amount = getIntent().getDoubleExtra("send_amount", 0);
        Double s_payment_amount = getIntent().getDoubleExtra("payment_amount", 0);
        Double s_fee_amount = getIntent().getDoubleExtra("fee_amount", 0);
        Double s_recipient_amount = getIntent().getDoubleExtra("recipient_amount", 0);
        String s_payment_currency_number = getIntent().getStringExtra("payment_currency_number");
        String s_receive_currency_number = getIntent().getStringExtra("receive_currency_number");

        //设置发送原因
        tvSendDetailsSendReason.setText(getIntent().getStringExtra("reason"));

        // Built with no spaces, so payment "AUD", rate "0.65" and receive "USD" give
        // "1AUD=0.65USD". The rate is taken as the string extra as it was sent.
        tvSendDetailsSendExchangeRate.setText("1" + s_payment_currency_number + "=" + getIntent().getStringExtra("front_exchange_rate") + s_receive_currency_number);

        tvSendDetailsSendRecipientName.setText(getIntent().getStringExtra("recipient_name"));

        String s_bank_account_number = getIntent().getStringExtra("bank_account_number");
        // Needs the receiving currency extra to be present. EUR, CHF and GBP label the account as
        // IBAN, MXN as CLABE and ARS as CBU. Any other currency keeps the title from the layout.
        if (s_receive_currency_number.equals("EUR") || s_receive_currency_number.equals("CHF") || s_receive_currency_number.equals("GBP")) {
          tvSendDetailsSendBankAccountTitle.setText("IBAN");
        } else if (s_receive_currency_number.equals("MXN")) {
          tvSendDetailsSendBankAccountTitle.setText("CLABE");
        } else if (s_receive_currency_number.equals("ARS")) {
          tvSendDetailsSendBankAccountTitle.setText("CBU");
        }

        // The same masking as for withdrawals: fewer than 4 characters are shown whole, otherwise
        // only the last four follow the stars.
        if (s_bank_account_number.length() < 4) {
          tvSendDetailsSendBankAccount.setText(s_bank_account_number);
        } else {
          tvSendDetailsSendBankAccount.setText("**** **** **** " + s_bank_account_number.substring(s_bank_account_number.length() - 4, s_bank_account_number.length()));
        }

        tvOrderSuccessFirstTitle.setText(getString(R.string.pending));
        tvOrderSuccessTitleTop.setText(getString(R.string.pending));
        ivOrderSuccessStatusSecond.setImageResource(R.mipmap.oval_order_details_gray);
        tvOrderSuccessStatusSecond.setTextColor(getColor(R.color.color_999999));
        tvOrderSuccessStatusSecond.setText(getString(R.string.remittance_successful));
        tvOrderSuccessStatusSecondTime.setVisibility(View.GONE);
        llOrderSuccessExtraTime.setVisibility(View.GONE);
        tvOrderSuccessSubmitTime.setText(createTime);
        tvOrderSuccessCreateTime.setText(createTime);
        tvOrderSuccessOrderNo.setText(order);
        llOrderSuccessTopUp.setVisibility(View.GONE);
        // Unlike the withdrawal branch, this one explicitly shows its own block as well as hiding
        // the other two.
        llOrderDetailsWithdraw.setVisibility(View.GONE);
        llOrderDetailsSend.setVisibility(View.VISIBLE);


        //设置发送数据
        tvSendDetailsSendAmount.setText(OmipayUtils.getFormatMoney(s_send_amount) + " " + s_payment_currency_number);
        tvSendDetailsSendFeeAmout.setText(OmipayUtils.getFormatMoney(s_fee_amount) + " " + s_payment_currency_number);
        tvSendDetailsSendTotalAmout.setText(OmipayUtils.getFormatMoney(s_payment_amount) + " " + s_payment_currency_number);
        tvSendDetailsSendRecipientGets.setText(OmipayUtils.getFormatMoney(s_recipient_amount) + " " + s_receive_currency_number);


        //设置支付方式
        if (1 == getIntent().getIntExtra("payment_method", 1)) {
          tvSendDetailsPaymentMethod.setText(getString(R.string.account_balance));
        } else {
          tvSendDetailsPaymentMethod.setText("POLi");
        }


        tvSendDetailsSendReason.setText(getIntent().getStringExtra("reason"));

        String Message = getIntent().getStringExtra("Message");
        // The message extra fills the reference row, which is shown only when the message is
        // non-empty.
        if (!TextUtils.isEmpty(Message)) {
          llSendDetailsReference.setVisibility(View.VISIBLE);
          tvSendDetailsSendReference.setText(Message);
        }


        break;

    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_withdraw_or_send_successful;
  }

  /**
   * 单击事件
   */
  @OnClick({R.id.btn_order_success_notify_recipient, R.id.tv_order_success_complete})
  public void onViewClicked(View view) {
    // Both ids are listed in @OnClick, so only these two cases can arrive here.
    switch (view.getId()) {
      case R.id.btn_order_success_notify_recipient:
        Intent intent = new Intent(this, NotifyRecipientActivity.class);
        // The receiving screen gets the order id as "ID" and the transfer type as "Type", both
        // taken from the fields set in initData.
        intent.putExtra("ID", order);
        intent.putExtra("Type", mType);
        startActivity(intent);
        break;
      case R.id.tv_order_success_complete:
        // Posts a plain string event on the default EventBus so that subscribers matching this
        // string can refresh, then navigates with the BaseActivity StartActivity helper.
        EventBus.getDefault().post("event_refresh_wallexfragment");
        StartActivity(MainActivity.class);
        break;
    }

  }

  @Override
  public void onBackPressed() {
    EventBus.getDefault().post("event_refresh_wallexfragment");
    StartActivity(MainActivity.class);
  }
}
