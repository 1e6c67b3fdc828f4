/*
 * Shows one remittance order in detail. initData reads a SendRecordBean from the launching Intent,
 * and getDetails posts its id and fills the amount, rate, fee, reason and status views. On
 * success, getDetails chains getRecipientDetails, which builds mRecipientAccount and fills the
 * masked account row. The status code sets two flags, isCancelTransfer and
 * blueBtnIsRepeatTransfer, and onViewClicked reads them to decide whether the white text closes
 * the order or opens help, and whether the blue button repeats the transfer or opens help. The
 * close, nickname and receipt actions each post their own request and dismiss the shared
 * loadingFragment when the request returns.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.account.BankTransferActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_send_record_detail)
    Toolbar toolbarSendRecordDetail;
    @BindView(R.id.nsv_send_record_detail)
    NestedScrollView nsvSendRecordDetail;
    /**
     * Three-step progress tracker. It is hidden for closed (99) and refunded (6) orders and
     * otherwise styled by displayArrivalStatus.
     */
    @BindView(R.id.ll_send_record_detail_progress_all)
    LinearLayout rlSendRecordDetailProgressAll;
    /**
     * Refund box, made visible only in the status 6 branch, where its three text views are also
     * filled.
     */
    @BindView(R.id.ll_send_record_detail_refund_all)
    LinearLayout llSendRecordDetailRefundAll;
    @BindView(R.id.iv_send_record_detail_more)
    ImageView ivSendRecordDetailMore;
    @BindView(R.id.tv_send_record_detail_type)
    TextView tvSendRecordDetailType;
    @BindView(R.id.iv_send_record_detail_type)
    ImageView ivSendRecordDetailType;
    @BindView(R.id.tv_send_record_detail_amount)
    TextView tvSendRecordDetailAmount;
    @BindView(R.id.tv_send_record_detail_name)
    TextView tvSendRecordDetailName;
    @BindView(R.id.tv_send_record_detail_remittance_reason)
    TextView tvSendRecordDetailRemittanceReason;
    @BindView(R.id.tv_send_record_detail_first_time)
    TextView tvSendRecordDetailFirstTime;
    @BindView(R.id.tv_send_record_detail_progress_first)
    TextView tvSendRecordDetailProgressFirst;
    @BindView(R.id.tv_send_record_detail_progress_two)
    TextView tvSendRecordDetailProgressTwo;
    @BindView(R.id.tv_send_record_detail_progress_three)
    TextView tvSendRecordDetailProgressThree;
    @BindView(R.id.tv_send_record_detail_progress_two_time)
    TextView tvSendRecordDetailProgressTwoTime;
    @BindView(R.id.tv_send_record_detail_progress_three_time)
    TextView tvSendRecordDetailProgressThreeTime;
    @BindView(R.id.tv_send_record_detail_nick_name)
    TextView tvSendRecordDetailNickName;
    @BindView(R.id.tv_send_record_detail_bank_account_title)
    TextView tvSendRecordDetailBankAccountTitle;
    @BindView(R.id.tv_send_record_detail_bank_account)
    TextView tvSendRecordDetailBankAccount;
    /**
     * The label stays as in the layout until status 4 switches it to the repeat text. Its click
     * goes by blueBtnIsRepeatTransfer, not by the label.
     */
    @BindView(R.id.btn_send_record_detail_blue)
    Button btnSendRecordDetailBlue;
    @BindView(R.id.tv_send_record_detail_exchange_rate)
    TextView tvSendRecordDetailExchangeRate;
    @BindView(R.id.tv_send_record_detail_fee_amount)
    TextView tvSendRecordDetailFeeAmount;
    @BindView(R.id.tv_send_record_detail_send_amount)
    TextView tvSendRecordDetailSendAmount;
    @BindView(R.id.tv_send_record_detail_recipient_gets)
    TextView tvSendRecordDetailRecipientGets;
    @BindView(R.id.tv_send_record_detail_refund_fee)
    TextView tvSendRecordDetailRefundFee;
    @BindView(R.id.tv_send_record_detail_refund_amount)
    TextView tvSendRecordDetailRefundAmount;
    @BindView(R.id.tv_send_record_detail_refund_renson)
    TextView tvSendRecordDetailRefundRenson;
    /**
     * For statuses 1 and 2 this text reads as the cancel text. A click closes the order only while
     * isCancelTransfer is true and opens help otherwise.
     */
    @BindView(R.id.tv_send_record_detail_white)
    TextView tvSendRecordDetailWhite;
    /**
     * Tap target for the more menu. Status 4 is the only place in this class that makes it
     * visible.
     */
    @BindView(R.id.fl_send_record_detail_more)
    FrameLayout flSendRecordDetailMore;
    @BindView(R.id.ll_send_record_detail_fee_amount)
    LinearLayout llSendRecordDetailFeeAmount;
    @BindView(R.id.ll_send_record_detail_nick_name)
    LinearLayout llSendRecordDetailNickName;
    @BindView(R.id.ll_send_record_detail_description)
    LinearLayout llSendRecordDetailDescription;
    @BindView(R.id.tv_send_record_detail_name_top)
    TextView tvSendRecordDetailNameTop;
    @BindView(R.id.tv_send_record_detail_description)
    TextView tvSendRecordDetailDescription;
    /**
     * The scroll listener in initUI switches this bar's background between white and transparent.
     */
    @BindView(R.id.ll_send_record_toolbar)
    LinearLayout llSendRecordToolbar;
    /**
     * Collapsed-header copy of the headline amount, shown only once the page has scrolled past the
     * threshold.
     */
    @BindView(R.id.tv_send_record_detail_amount_toolbar_top)
    TextView tvSendRecordDetailAmountToolbarTop;
    @BindView(R.id.tv_send_record_detail_name_toolbar_top)
    TextView tvSendRecordDetailNameToolbarTop;
    @BindView(R.id.line_send_record_detail_toolbar_top)
    View lineSendRecordDetailToolbarTop;
    @BindView(R.id.line_send_record_detail_first)
    ImageView lineSendRecordDetailFirst;
    @BindView(R.id.line_send_record_detail_second)
    ImageView lineSendRecordDetailSecond;
    @BindView(R.id.iv_oval_first)
    ImageView ivOvalFirst;
    @BindView(R.id.iv_oval_second)
    ImageView ivOvalSecond;
    @BindView(R.id.iv_oval_three)
    ImageView ivOvalThree;
    @BindView(R.id.tv_send_record_detail_order_number)
    TextView tvSendRecordDetailOrderNumber;
    @BindView(R.id.ll_send_record_detail_reference)
    LinearLayout llSendRecordDetailReference;
    @BindView(R.id.tv_send_record_detail_reference)
    TextView tvSendRecordDetailReference;
    /**
     * Send-amount row, hidden when the server reports a send amount of zero or less.
     */
    @BindView(R.id.ll_send_record_detail_send_amount)
    LinearLayout llSendRecordDetailSendAmount;
    @BindView(R.id.tv_send_record_detail_create_time)
    TextView tvSendRecordDetailCreateTime;

    /**
     * Both formats use the same pattern, so create_date_time is parsed with the first and written
     * back with the second. A string that does not match throws ParseException and leaves the
     * create-time view unchanged.
     */
    SimpleDateFormat orginDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Order id taken from the Intent bean. getDetails, cancelSend and getPdf each send it under
     * the key "id".
     */
    private String id_send = "";
    /**
     * Built only in the success path of getRecipientDetails, so it stays null until both detail
     * requests succeed. The nickname handler checks it for null; the repeat-transfer click passes
     * it as it is.
     */
    private SingleAccountBean mRecipientAccount;
    private SendRecordBean mSendRecordBean;
    /**
     * Set true for statuses 1, 2, 3 and 7 and never reset in this class. It decides what a click
     * on the white text does.
     */
    private Boolean isCancelTransfer = false;
    private List<String> list_more = new ArrayList<>();
    /**
     * Both start empty and are overwritten only when the response carries a non-null value, so a
     * missing time shows as empty text in the progress rows.
     */
    private String payment_time = "";
    private String complete_time = "";
    /**
     * Currency and amount pairs kept after getDetails for the exchange-rate text and the
     * repeat-transfer Intent extras. The Double fields stay null until the first response is
     * parsed.
     */
    private String currency_send;
    private Double amount_send;
    private String currency_collect;
    private Double amount_collect;
    /**
     * Shared by the close, nickname and receipt flows. Each flow assigns a new fragment right
     * before posting, and its callbacks dismiss whatever the field holds at that moment.
     */
    private LoadingFragment loadingFragment;
    /**
     * Set true only for status 4. It routes the blue button to a repeat transfer instead of help.
     */
    private Boolean blueBtnIsRepeatTransfer = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record_details;
    }

    @Override
    public void initUI() {
        MonixUtils.initStatusBar(SendRecordDetailsActivity.this);
        hideToolBar();
        // Read once here and captured by the click listener below. When the launcher sets it, back
        // opens MainActivity; otherwise back just finishes this screen.
        boolean isNeedBackHome = getIntent().getBooleanExtra("IsNeedBackHome", false);
        toolbarSendRecordDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNeedBackHome is effectively final, which is what lets the anonymous listener
                // capture it.
                if (isNeedBackHome) {
                    startActivity(new Intent(SendRecordDetailsActivity.this, MainActivity.class));
                } else {
                    finish();
                }
            }
        });

        //界面滑动监听
        nsvSendRecordDetail.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is 70 dp converted to pixels, so the switch happens at the same
                // visual distance on any screen density. At or beyond it the header collapses into
                // a white toolbar with blue icons, and the amount and name appear there.
                if (scrollY >= DisplayUtils.dip2px(SendRecordDetailsActivity.this, 70)) {
                    lineSendRecordDetailToolbarTop.setVisibility(View.VISIBLE);
                    tvSendRecordDetailAmountToolbarTop.setVisibility(View.VISIBLE);
                    tvSendRecordDetailNameToolbarTop.setVisibility(View.VISIBLE);
                    toolbarSendRecordDetail.setNavigationIcon(R.drawable.iv_back_blue);
                    ivSendRecordDetailMore.setImageResource(R.drawable.iv_more_blue);
                    llSendRecordToolbar.setBackgroundColor(getColor(R.color.white));
                } else {
                    // Above the threshold the toolbar turns transparent with white icons. The
                    // toolbar copies are made INVISIBLE rather than GONE, so they keep their
                    // space.
                    lineSendRecordDetailToolbarTop.setVisibility(View.INVISIBLE);
                    tvSendRecordDetailAmountToolbarTop.setVisibility(View.INVISIBLE);
                    tvSendRecordDetailNameToolbarTop.setVisibility(View.INVISIBLE);
                    toolbarSendRecordDetail.setNavigationIcon(R.mipmap.fanhui_white);
                    ivSendRecordDetailMore.setImageResource(R.drawable.iv_more);
                    llSendRecordToolbar.setBackgroundColor(getColor(R.color.transparent));
                }
            }
        });

    }

    @Override
    public void initData() {
        // Without this extra, id_send stays empty, no request is made, and the layout's default
        // texts remain.
        mSendRecordBean = (SendRecordBean) getIntent().getSerializableExtra("SendRecordBean");
        if (mSendRecordBean != null) {
            id_send = mSendRecordBean.getId();
            //获取汇款单详情
            getDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the @OnClick handler below.
        ButterKnife.bind(this); //绑定ButterKnife
    }

    @OnClick({R.id.tv_send_record_detail_nick_name,
            R.id.tv_send_record_detail_white,
             R.id.fl_send_record_detail_more,R.id.btn_send_record_detail_blue})
    public void onViewClicked(View view) {
        // One handler serves four views. The more frame and the nickname text open dialogs; the
        // white text and blue button branch on the flags set from the status code.
        switch (view.getId()) {
            case R.id.fl_send_record_detail_more:
                // The dialog offers two actions: viewing the transfer account in
                // BankTransferActivity and fetching a PDF receipt.
                SendRecordDetailMoreDialog sendRecordDetailMoreDialog = new SendRecordDetailMoreDialog(SendRecordDetailsActivity.this);
                sendRecordDetailMoreDialog.setSendDetailMoreListener(new SendRecordDetailMoreDialog.SendDetailMoreListener() {
                    @Override
                    public void viewTransferAccount() {
                        //查看转账账户
                        Intent intent = new Intent(SendRecordDetailsActivity.this, BankTransferActivity.class);
                        // Passes the same bean this screen was opened with, plus IsComplete=true.
                        intent.putExtra("SendRecordBean",mSendRecordBean);
                        intent.putExtra("IsComplete",true);
                        startActivity(intent);
                    }

                    @Override
                    public void getPdfReceipt() {
                        // Must be assigned before getPdf runs, because getPdf's callbacks dismiss
                        // this field.
                        loadingFragment = new LoadingFragment(SendRecordDetailsActivity.this, null);
                        loadingFragment.show(getSupportFragmentManager(), TAG);
                        getPdf();
                    }
                });
                sendRecordDetailMoreDialog.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.tv_send_record_detail_nick_name:
                // The nickname request reads mRecipientAccount.getId(), so a nickname submitted
                // before the recipient response has arrived is ignored.
                AddPayAccountNicknameFragment addPayAccountNicknameFragment = new AddPayAccountNicknameFragment(this);
                addPayAccountNicknameFragment.setGetNicknameListener(new AddPayAccountNicknameFragment.GetNicknameListener() {
                    @Override
                    public void getNickname(String nickname) {
                        if (mRecipientAccount == null) {
                            return;
                        }
                        // Assigned before setNickName for the same reason: its callbacks dismiss
                        // the field.
                        loadingFragment = new LoadingFragment(SendRecordDetailsActivity.this, null);
                        loadingFragment.show(getSupportFragmentManager(), TAG);
                        setNickName(nickname);
                    }
                });
                addPayAccountNicknameFragment.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.tv_send_record_detail_white:
                // isCancelTransfer reflects the last status parsed. Before getDetails returns it
                // is false, so an early tap opens help.
                if (isCancelTransfer) {
                    //确认关闭汇款单
                    MonixUtils.showDialog(this, null, getString(R.string.confirm_close_order), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Closing runs only after the user confirms. The loading view shows
                            // the closing text until cancelSend's callback dismisses it.
                            loadingFragment = new LoadingFragment(SendRecordDetailsActivity.this, getString(R.string.closing));
                            loadingFragment.show(getSupportFragmentManager(), TAG);
                            cancelSend();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    MonixUtils.startToHelp(this);
                }
                break;
            case R.id.btn_send_record_detail_blue:
                // Before a status 4 response arrives, and for every other status, this button
                // opens help instead.
                if (blueBtnIsRepeatTransfer) {
                    //重复此笔汇款
                    Intent intent = new Intent(this, MonixSendActivity.class);
                    // These extras rebuild the send form from this order: the recipient account
                    // plus both amounts and both currencies.
                    intent.putExtra("RecipientAccount", mRecipientAccount);
                    intent.putExtra("IsRepeatSend", true);
                    // amount_send may be zero or less here if the server reported no send amount;
                    // it is forwarded as it is.
                    intent.putExtra("RepeatSendAmount", amount_send);
                    intent.putExtra("RepeatSendCurrency", currency_send);
                    intent.putExtra("RepeatGetAmount", amount_collect);
                    intent.putExtra("RepeatGetCurrency", currency_collect);
                    startActivity(intent);
                } else {
                    MonixUtils.startToHelp(this);
                }
                break;
        }
    }

    /**
     * 获取汇款单详情
     */
    private void getDetails() {
        // The request body is JSON holding the stored token and id_send. The token comes from the
        // SPUtils key token_MONIX and is empty when none is stored.
        Map<String, Object> requestMap = new HashMap<>();
        String token = (String) SPUtils.get(SendRecordDetailsActivity.this, "token_MONIX", "");
        // The default is an empty string, so unless the stored language exactly equals the
        // Simplified Chinese label, the English reason text is used.
        String language = (String) SPUtils.get(SendRecordDetailsActivity.this, "language", "");
        requestMap.put("token", token);
        requestMap.put("id", id_send);

        Gson gson = new Gson();
        String params = gson.toJson(requestMap);
        OkLogger.e(TAG, "==获取汇款单详情请求==" + id_send);
        // Details request. The success callback fills the page and chains getRecipientDetails,
        // whose callback hides the loading view on success.
        OkHttpUtils.get().post("https://gateway.example/transfer/send/get", params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                OkLogger.e(TAG, "==获取汇款单详情成功====response==" + response);
                try {
                    JSONObject object1 = new JSONObject(response);
                    // getBoolean throws JSONException when "success" is missing or not a boolean.
                    // That lands in the catch below, which only logs.
                    boolean success = object1.getBoolean("success");
                    if (success) {
                        JSONObject s_object = object1.getJSONObject("send");
                        String id = s_object.getString("id");
                        String create_date_time = s_object.getString("create_date_time");
                        // The raw create string goes to the first progress row; the formatted copy
                        // goes to the create-time row.
                        tvSendRecordDetailFirstTime.setText(create_date_time);
                        try {
                            Date olddates = orginDateFormet.parse(create_date_time);
                            String dateString = setDateFormet.format(olddates);
                            tvSendRecordDetailCreateTime.setText(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String reference;
                        // In the payment block, currency and amount are required keys, while
                        // reference and payment_time are optional and null-checked.
                        JSONObject customer_payment = s_object.getJSONObject("customer_payment_info");
                        currency_send = customer_payment.getString("currency");
                        // A null reference hides the whole reference row rather than showing empty
                        // text.
                        if (customer_payment.isNull("reference")) {
                            llSendRecordDetailReference.setVisibility(View.GONE);
                        } else {
                            reference = customer_payment.getString("reference");
                            tvSendRecordDetailReference.setText(reference);
                        }

                        // When the key is null, payment_time keeps its earlier value, which on the
                        // first load is the empty string.
                        if (!customer_payment.isNull("payment_time")) {
                            payment_time = customer_payment.getString("payment_time");
                        }

                        // getDouble accepts numeric strings as well as numbers. A missing amount
                        // throws and aborts the rest of the parse.
                        amount_send = customer_payment.getDouble("amount");


                        // The remittance block holds the recipient side: currency, name, id,
                        // amount, an optional complete_time, and the reason text in two languages.
                        JSONObject remittance_info = s_object.getJSONObject("remittance_info");
                        currency_collect = remittance_info.getString("currency");
                        String recipient_name = remittance_info.getString("recipient_name");
                        if (!remittance_info.isNull("complete_time")) {
                            complete_time = remittance_info.getString("complete_time");
                        }
                        String recipient_id = remittance_info.getString("recipient_id");
                        amount_collect = remittance_info.getDouble("amount");
                        // The local variable reference is reused here to hold the reason text. A
                        // null reason in the chosen language clears the view.
                        if (language.equals("简体中文")) {
                            if (remittance_info.isNull("reason_description")) {
                                tvSendRecordDetailRemittanceReason.setText("");
                            } else {
                                reference = remittance_info.getString("reason_description");
                                tvSendRecordDetailRemittanceReason.setText(reference);
                            }
                        } else {
                            if (remittance_info.isNull("reason_english_description")) {
                                tvSendRecordDetailRemittanceReason.setText("");
                            } else {
                                reference = remittance_info.getString("reason_english_description");
                                tvSendRecordDetailRemittanceReason.setText(reference);
                            }
                        }

                        JSONObject amount_detail = s_object.getJSONObject("amount_detail");
                        // Rate and fee are both required. getDouble throws if either is missing,
                        // which skips the rest of this parse, including the recipient request.
                        Double front_exchange_rate = amount_detail.getDouble("front_exchange_rate");
                        Double front_fee_amount = amount_detail.getDouble("front_fee_amount");
                        // A fee of exactly zero hides the fee row. For example, 2.5 with EUR shows
                        // the formatted 2.5 followed by " EUR".
                        if (front_fee_amount > 0) {
                            tvSendRecordDetailFeeAmount.setText(MonixUtils.getFormatMoney(front_fee_amount) + " " + currency_send);
                        } else {
                            llSendRecordDetailFeeAmount.setVisibility(View.GONE);
                        }

                        // Built by plain concatenation, so the rate prints as Double.toString
                        // gives it, e.g. "1 EUR=7.8 CNY". Very large or very small rates would
                        // appear in E notation.
                        tvSendRecordDetailExchangeRate.setText("1 " + currency_send + "=" + front_exchange_rate + " " + currency_collect);

                        tvSendRecordDetailOrderNumber.setText(id);
                        // A send amount of zero or less hides the send row and shows the recipient
                        // amount as the headline instead. For example, amount 0 with a collect
                        // amount of 100 CNY puts the formatted 100 CNY in both headline views.
                        if (amount_send > 0) {
                            tvSendRecordDetailAmount.setText(MonixUtils.getFormatMoney(amount_send) + " " + currency_send);
                            tvSendRecordDetailAmountToolbarTop.setText(MonixUtils.getFormatMoney(amount_send) + " " + currency_send);
                        } else {
                            llSendRecordDetailSendAmount.setVisibility(View.GONE);
                            tvSendRecordDetailAmount.setText(MonixUtils.getFormatMoney(amount_collect) + " " + currency_collect);
                            tvSendRecordDetailAmountToolbarTop.setText(MonixUtils.getFormatMoney(amount_collect) + " " + currency_collect);
                        }
                        tvSendRecordDetailName.setText(recipient_name);
                        tvSendRecordDetailNameTop.setText(getString(R.string.to_send)+" "+recipient_name);
                        // Copies the headline text, so this line must run after the branch above.
                        // In the zero case it receives the recipient amount while its row is
                        // hidden.
                        tvSendRecordDetailSendAmount.setText(tvSendRecordDetailAmount.getText().toString());
                        tvSendRecordDetailRecipientGets.setText(MonixUtils.getFormatMoney(amount_collect) + " " + currency_collect);
                        tvSendRecordDetailNameToolbarTop.setText(getString(R.string.to_send)+" "+recipient_name);

                        // The status drives the progress tracker and the two click flags. A code
                        // not listed in the switch leaves the layout defaults and both flags
                        // false.
                        int status = s_object.getInt("status");
                        switch (status) {
                            case 1://处理中
                                // Pending statuses allow closing the order through the white text.
                                // The icon is the same drawable used for completed orders.
                                isCancelTransfer = true;
                                tvSendRecordDetailType.setText(getString(R.string.pending));
                                ivSendRecordDetailType.setImageResource(R.drawable.iv_send_record_detail_complete);
                                displayArrivalStatus(1);
                                break;
                            case 2://待确认
                                isCancelTransfer = true;
                                tvSendRecordDetailType.setText(getString(R.string.to_be_confirm));
                                ivSendRecordDetailType.setImageResource(R.drawable.iv_send_record_detail_complete);
                                displayArrivalStatus(2);
                                break;
                            // Statuses 3 and 7 share one branch: the pending label and progress
                            // step 3, which shows the payment time.
                            case 3:
                            case 7:
                                isCancelTransfer = true;
                                tvSendRecordDetailType.setText(getString(R.string.pending));
                                ivSendRecordDetailType.setImageResource(R.drawable.iv_send_record_detail_complete);
                                displayArrivalStatus(3);
                                break;
                            case 4://已完成
                                // The only status that enables the repeat path. It also reveals
                                // the more frame and the white text; that text's click goes to
                                // help, because isCancelTransfer stays false here.
                                blueBtnIsRepeatTransfer = true;
                                tvSendRecordDetailType.setText(getString(R.string.status_completed));
                                ivSendRecordDetailType.setImageResource(R.drawable.iv_send_record_detail_complete);
                                flSendRecordDetailMore.setVisibility(View.VISIBLE);
                                tvSendRecordDetailWhite.setVisibility(View.VISIBLE);
                                //修改为重复接口
                                btnSendRecordDetailBlue.setText(getString(R.string.repeat_this_transfer));
                                displayArrivalStatus(4);
                                break;
                            // Closed order: the tracker is hidden and the description shown.
                            // Neither flag is set, so both buttons open help.
                            case 99://已关闭
                                tvSendRecordDetailType.setText(getString(R.string.closed));
                                ivSendRecordDetailType.setImageResource(R.drawable.iv_send_record_detail_close);
                                rlSendRecordDetailProgressAll.setVisibility(View.GONE);
                                llSendRecordDetailDescription.setVisibility(View.VISIBLE);
                                String content = getString(R.string.tips_transfer_been_close_front) + " " + recipient_name + " " + getString(R.string.tips_transfer_been_close_behind);
                                // The content is front + " " + name + " " + behind. Both index
                                // pairs run from front.length() to front.length() + name.length()
                                // + 1, covering the space plus the name. For example, front "abc"
                                // and name "Li" give "abc Li …" and the range 3 to 6, which covers
                                // " Li".
                                MonixUtils.setDifferentStyleText(tvSendRecordDetailDescription, content, true, getString(R.string.tips_transfer_been_close_front).length(), (getString(R.string.tips_transfer_been_close_front) + recipient_name).length() + 1, getColor(R.color.color_333333), getString(R.string.tips_transfer_been_close_front).length(), (getString(R.string.tips_transfer_been_close_front) + recipient_name).length() + 1);
                                break;
                            // Refund uses the same description layout as the closed case, but with
                            // the refund tail, and it also shows the refund box.
                            case 6://退款
                                tvSendRecordDetailType.setText(getString(R.string.refunded));
                                ivSendRecordDetailType.setImageResource(R.drawable.iv_send_record_detail_refund);
                                rlSendRecordDetailProgressAll.setVisibility(View.GONE);
                                llSendRecordDetailRefundAll.setVisibility(View.VISIBLE);
                                llSendRecordDetailDescription.setVisibility(View.VISIBLE);
                                String content1 = getString(R.string.tips_transfer_been_close_front) + " " + recipient_name + " " + getString(R.string.tips_transfer_been_refund_behind);
                                MonixUtils.setDifferentStyleText(tvSendRecordDetailDescription, content1, true, getString(R.string.tips_transfer_been_close_front).length(), (getString(R.string.tips_transfer_been_close_front) + recipient_name).length() + 1, getColor(R.color.color_333333), getString(R.string.tips_transfer_been_close_front).length(), (getString(R.string.tips_transfer_been_close_front) + recipient_name).length() + 1);

                                // These three keys are read only for status 6. Both amounts are
                                // shown in the send currency.
                                String refund_description = s_object.getString("refund_description"); //退款原因
                                Double refund_fee_amount = s_object.getDouble("refund_fee_amount");  //退款手续费
                                Double expected_refund_amount = s_object.getDouble("expected_refund_amount"); //退款金额
                                tvSendRecordDetailRefundRenson.setText(refund_description);
                                tvSendRecordDetailRefundAmount.setText(MonixUtils.getFormatMoney(expected_refund_amount) + " " + currency_send);
                                tvSendRecordDetailRefundFee.setText(MonixUtils.getFormatMoney(refund_fee_amount) + " " + currency_send);
                                break;
                        }

                        // Chained here so recipient data loads only after a successful details
                        // parse. A JSONException anywhere above skips it.
                        getRecipientDetails(recipient_id);
                    } else {
                        // When success is false, the loading view is hidden and the server's msg
                        // is toasted; the recipient request is not made.
                        hideLoadingView();
                        String error_msg = object1.getString("msg");
                        MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
                    }
                } catch (JSONException e) {
                    // Parse errors on this path are only logged.
                    OkLogger.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoadingView();
                OkLogger.e(TAG, "==获取汇款单详情失败====error_msg==" + error_msg);
                // The error is mapped through getInternetError before the toast. Of the other
                // requests in this class, only setNickName does the same.
                MonixUtils.showToast(SendRecordDetailsActivity.this, MonixUtils.getInternetError(SendRecordDetailsActivity.this, error_msg), 2);
            }
        });
    }

    private void getRecipientDetails(String id) {
        // The default here is "English", unlike getDetails. Either way, only an exact match with
        // the Simplified Chinese label picks the Chinese network alias.
        String language = (String) SPUtils.get(SendRecordDetailsActivity.this, "language", "English");

        Map<String, Object> requestMap = new HashMap<>();
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        requestMap.put("token", token);
        requestMap.put("id", id);
        Gson gson = new Gson();
        String params = gson.toJson(requestMap);
        OkLogger.e(TAG, "==获取收款人详情请求==" + id);
        OkHttpUtils.get().post("https://gateway.example/acceptor/recipient/get", params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Hides the loading view before parsing, so it is hidden whether or not the parse
                // succeeds.
                hideLoadingView();
                OkLogger.e(TAG, "==获取收款人详情成功====response==" + response);
                try {
                    JSONObject object1 = new JSONObject(response);
                    boolean success = object1.getBoolean("success");
                    if (success) {
                        JSONObject recipient = object1.getJSONObject("recipient");
                        // A new account object replaces any earlier one. It is assigned before the
                        // fields below are read, so a JSONException part-way through leaves a
                        // partly filled account in the field.
                        mRecipientAccount = new SingleAccountBean();
                        // A non-empty nickname is shown and the view disabled, so the nickname
                        // dialog cannot be opened again. A null or empty nickname leaves the view
                        // tappable.
                        if (!recipient.isNull("nick_name")) {
                            String nick_name = recipient.getString("nick_name");
                            if (!TextUtils.isEmpty(nick_name)) {
                                tvSendRecordDetailNickName.setText(nick_name);
                                tvSendRecordDetailNickName.setEnabled(false);
                                tvSendRecordDetailNickName.setTextColor(getColor(R.color.color_333333));
                            }
                        }

                        String id = recipient.getString("id");
                        mRecipientAccount.setId(id);

                        String name = recipient.getString("name");
                        mRecipientAccount.setName(name);
                        // The network display name comes from network_alias for the Chinese label
                        // and from network_alias_english otherwise.
                        if (language.equals("简体中文")) {
                            mRecipientAccount.setNetwork_name(recipient.getString("network_alias"));
                        } else {
                            mRecipientAccount.setNetwork_name(recipient.getString("network_alias_english"));
                        }

                        String acceptor_id = recipient.getString("acceptor_id");
                        mRecipientAccount.setAcceptor_id(acceptor_id);

                        String network_id = recipient.getString("network_id");
                        mRecipientAccount.setNetwork_id(network_id);

                        // type selects how the display name is built below: 1 from the name parts,
                        // 2 from the company name.
                        int type = recipient.getInt("type");
                        mRecipientAccount.setType(type);

                        // The "currency" value is stored as currency_number and compared below
                        // against letter codes to pick the identifier field and the title.
                        String currency_number = recipient.getString("currency");
                        mRecipientAccount.setCurrency_number(currency_number);

                        String province_name = recipient.getString("province");
                        mRecipientAccount.setProvince_name(province_name);

                        String city_name = recipient.getString("city");
                        mRecipientAccount.setCity_name(city_name);

                        // Stays empty when details is null, and the masking below then shows an
                        // empty account.
                        String bank_account_number = "";
                        if (!recipient.isNull("details")) {
                            JSONArray details = recipient.getJSONArray("details");
                            JSONArray detailsNew = new JSONArray();
                            // Rebuilds each entry with only four keys (field_id, value,
                            // field_title, field_english_title) at the same index, while routing
                            // values into the account by field_id.
                            for (int i = 0; i < details.length(); i++) {
                                JSONObject more_details = details.getJSONObject(i);
                                JSONObject more_details_new = new JSONObject();
                                String field_id = more_details.getString("field_id");
                                more_details_new.put("field_id", field_id);
                                String value = more_details.getString("value");
                                more_details_new.put("value", value);

                                // If several matching ids appear, the last one in array order
                                // wins. For example, entries 20 then 23 leave the 23 value as the
                                // displayed account number.
                                if (field_id.equals("20") || field_id.equals("23")||field_id.equals("35")||field_id.equals("38")||field_id.equals("39")) {
                                    bank_account_number = value;
                                }

                                if (field_id.equals("1")) {
                                    mRecipientAccount.setLast_name(value);
                                }

                                if (field_id.equals("2")) {
                                    mRecipientAccount.setMiddle_name(value);
                                }

                                if (field_id.equals("3")) {
                                    mRecipientAccount.setFirst_name(value);
                                }

                                if (field_id.equals("4")) {
                                    mRecipientAccount.setCompany_name(value);
                                }

                                if (field_id.equals("11")) {
                                    mRecipientAccount.setBank_name(value);
                                }

                                if (field_id.equals("20")) {
                                    mRecipientAccount.setBank_account_number(value);
                                }

                                if (currency_number.equals("EUR") && field_id.equals("23")) {
                                    mRecipientAccount.setIban(value);
                                }
                                // For GBP, an entry with field 23 sets the IBAN, and any other
                                // entry copies the bank account number into an empty IBAN. Because
                                // field 20 is stored just above, the field 20 entry itself fills
                                // the IBAN if nothing earlier did. A later 23 entry still
                                // overwrites it, but once set, non-23 entries no longer change it.
                                if (currency_number.equals("GBP") ) {
                                    if (field_id.equals("23") ){
                                        mRecipientAccount.setIban(value);
                                    } else if (TextUtils.isEmpty(mRecipientAccount.getIban())) {
                                        mRecipientAccount.setIban(mRecipientAccount.getBank_account_number());
                                    }

                                }
                                if (currency_number.equals("CHF") && field_id.equals("23")) {
                                    mRecipientAccount.setIban(value);
                                }
                                // MXN, ARS and PEN each take the IBAN slot from their own field id
                                // (35, 38, 39). These are the same ids that feed the displayed
                                // account number above.
                                if (currency_number.equals("MXN") && field_id.equals("35")) {
                                    mRecipientAccount.setIban(value);
                                }
                                if (currency_number.equals("ARS") && field_id.equals("38")) {
                                    mRecipientAccount.setIban(value);
                                }
                                if (currency_number.equals("PEN") && field_id.equals("39")) {
                                    mRecipientAccount.setIban(value);
                                }
                                // CNY keeps two separate ids, from fields 40 and 43. Field 43's
                                // value is what the account row shows when network_id is 100.
                                if (currency_number.equals("CNY") && field_id.equals("40")) {
                                    mRecipientAccount.setFastTransferId(value);
                                }
                                if (currency_number.equals("CNY") && field_id.equals("43")) {
                                    mRecipientAccount.setAlipayId(value);
                                }
                                // getString throws if either title key is missing, which aborts
                                // the whole recipient parse.
                                more_details_new.put("field_title", more_details.getString("field_title"));
                                more_details_new.put("field_english_title", more_details.getString("field_english_title"));
                                detailsNew.put(i, more_details_new);
                            }

                            // Stored as a JSON array string rather than as a list.
                            String detailsListNew = detailsNew.toString();
                            mRecipientAccount.setDetailsList(detailsListNew);
                        }


                        //Type  1是个人 2是公司
                        if (type == 1) {
                            // For example, first "Ana", an empty middle name and last "Ruiz" give
                            // "Ana Ruiz"; with middle "M" the result is "Ana M Ruiz". Types other
                            // than 1 and 2 leave the display name unset.
                            if (TextUtils.isEmpty(mRecipientAccount.getMiddle_name())) {
                                mRecipientAccount.setDisplayName(mRecipientAccount.getFirst_name() + " " + mRecipientAccount.getLast_name());
                            } else {
                                mRecipientAccount.setDisplayName(mRecipientAccount.getFirst_name() + " " + mRecipientAccount.getMiddle_name() + " " + mRecipientAccount.getLast_name());
                            }
                        } else if (type == 2) {
                            // A company recipient takes the field 4 value as its display name.
                            mRecipientAccount.setDisplayName(mRecipientAccount.getCompany_name());
                        }

                        // Only these six currencies change the title; any other currency keeps the
                        // layout's title text.
                        if (currency_number.equals("EUR")) {
                            tvSendRecordDetailBankAccountTitle.setText("IBAN");
                        }
                        if (currency_number.equals("GBP")) {
                            tvSendRecordDetailBankAccountTitle.setText("IBAN");
                        }
                        if (currency_number.equals("CHF")) {
                            tvSendRecordDetailBankAccountTitle.setText("IBAN");
                        }
                        if (currency_number.equals("MXN")) {
                            tvSendRecordDetailBankAccountTitle.setText("CLABE");
                        }
                        if (currency_number.equals("ARS")) {
                            tvSendRecordDetailBankAccountTitle.setText("CBU");
                        }
                        if (currency_number.equals("PEN")) {
                            tvSendRecordDetailBankAccountTitle.setText("CCI");
                        }

                        // Values shorter than four characters are shown whole. Longer ones show a
                        // fixed mask plus the last four, e.g. "12345678" becomes "**** **** ****
                        // 5678".
                        if (bank_account_number.length() < 4) {
                            tvSendRecordDetailBankAccount.setText(bank_account_number);
                        } else {
                            tvSendRecordDetailBankAccount.setText("**** **** **** " + bank_account_number.substring(bank_account_number.length() - 4, bank_account_number.length()));
                        }
                        // Runs after the masking, so it overrides both the title and the value
                        // with the unmasked id from field 43.
                        if (currency_number.equals("CNY") && network_id.equals("100")) {
                            //支付宝
                            tvSendRecordDetailBankAccountTitle.setText(getString(R.string.alipay_id));
                            tvSendRecordDetailBankAccount.setText(mRecipientAccount.getAlipayId());
                        }

                    } else {
                        // When success is false, mRecipientAccount is not created, so the nickname
                        // and repeat flows still see null.
                        hideLoadingView();
                        String error_msg = object1.getString("msg");
                        MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
                    }
                } catch (JSONException e) {
                    hideLoadingView();
                    OkLogger.e(TAG, "==statusCode==" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoadingView();
                OkLogger.e(TAG, "==获取收款人详情失败====error_msg==" + error_msg);
                // Unlike getDetails, this toasts the raw error text.
                MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
            }
        });
    }

    /**
     * 关闭这笔汇款
     */
    private void cancelSend() {
        // Sends the token and id_send. It relies on loadingFragment having been assigned by the
        // confirm handler.
        String token = (String) SPUtils.get(SendRecordDetailsActivity.this, "token_MONIX", "");
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", token);
        requestMap.put("id", id_send);

        Gson gson = new Gson();
        String params = gson.toJson(requestMap);
        OkHttpUtils.get().post("https://gateway.example/transfer/send/close", params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Dismissed before parsing, so the dialog closes on every success response,
                // including unparseable ones.
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==关闭汇款单成功返回==" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    Boolean success = object.getBoolean("success");
                    // On success, a plain string event is posted to the default EventBus for any
                    // subscriber that refreshes send records.
                    if (success) {
                        //刷新界面
                        EventBus.getDefault().post("event_refresh_send_record");

                        // Starts a fresh MainActivity and finishes this screen, so back does not
                        // return to the closed order.
                        startActivity(new Intent(SendRecordDetailsActivity.this, MainActivity.class));
                        finish();
                    } else {
                        String error_msg = object.getString("msg");
                        MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==关闭汇款单失败返回==" + error_msg);
                MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
            }
        });
    }

    /**
     * 设置昵称
     */
    private void setNickName(String nickName) {
        String token = (String) SPUtils.get(SendRecordDetailsActivity.this, "token_MONIX", "");
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", token);
        // The recipient id comes from the account built in getRecipientDetails, so callers must
        // ensure the account is non-null; the nickname listener returns early otherwise.
        requestMap.put("recipient_id", mRecipientAccount.getId());
        requestMap.put("nick_name", nickName);
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        Log.e(TAG, "==设置别名请求==" + mRecipientAccount.getId());
        OkHttpUtils.get().post("https://gateway.example/acceptor/recipient/set_nick_name", json, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                loadingFragment.dismiss();
                Log.e(TAG, "==设置别名成功返回==response==" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        // The view is updated only after the server confirms. It is then disabled,
                        // just like a nickname loaded from the server, so it cannot be renamed
                        // again from this screen.
                        tvSendRecordDetailNickName.setText(nickName);
                        //设置别名成功
                        MonixUtils.showToast(SendRecordDetailsActivity.this, getString(R.string.set_nick_name_successfully), 1);
                        tvSendRecordDetailNickName.setEnabled(false);
                        tvSendRecordDetailNickName.setTextColor(getColor(R.color.color_333333));
                    } else {
                        String error_msg = object.getString("msg");
                        MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
                    }
                } catch (JSONException e) {
                    // Parse errors here are toasted with the exception message; the other requests
                    // in this class only log them.
                    Log.e(TAG, "==设置别名成功返回数据解析错误==" + e.getMessage());
                    MonixUtils.showToast(SendRecordDetailsActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                loadingFragment.dismiss();
                Log.e(TAG, "设置别名失败返回statusCode" + statusCode + "==error_msg==" + error_msg);
                MonixUtils.showToast(SendRecordDetailsActivity.this, MonixUtils.getInternetError(SendRecordDetailsActivity.this, error_msg), 2);
            }
        });
    }

    /**
     * 显示汇款单状态的逻辑
     */
    private void displayArrivalStatus(int type) {
        // Only steps 1 to 4 are handled; any other value changes nothing. getDetails calls this
        // after parsing payment_time and complete_time, so the times shown are from the current
        // response.
        switch (type) {
            case 1://处理中
                // Step 1 only shows and relabels the white text; the tracker keeps its layout
                // styling.
                tvSendRecordDetailWhite.setVisibility(View.VISIBLE);
                tvSendRecordDetailWhite.setText(getString(R.string.cancel_transfer));
                break;
            case 2://待确认
                tvSendRecordDetailWhite.setVisibility(View.VISIBLE);
                tvSendRecordDetailWhite.setText(getString(R.string.cancel_transfer));
                // Step 2 shows both time rows with empty text, reserving their space before any
                // times exist.
                tvSendRecordDetailProgressTwoTime.setVisibility(View.VISIBLE);
                tvSendRecordDetailProgressTwoTime.setText("");
                tvSendRecordDetailProgressThreeTime.setVisibility(View.VISIBLE);
                tvSendRecordDetailProgressThreeTime.setText("");
                break;
            // Step 3 marks the first connector and the second label as reached and shows
            // payment_time; the third time row stays empty.
            case 3:

                lineSendRecordDetailFirst.setBackgroundColor(getColor(R.color.color_03C681));
                tvSendRecordDetailProgressTwo.setTextColor(getColor(R.color.color_27C464));
                tvSendRecordDetailProgressTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvSendRecordDetailProgressTwoTime.setVisibility(View.VISIBLE);
                tvSendRecordDetailProgressTwoTime.setText(payment_time);
                tvSendRecordDetailProgressThreeTime.setVisibility(View.VISIBLE);
                 tvSendRecordDetailProgressThreeTime.setText("");

                break;
            // Step 4 colours both connectors, swaps all three dots, greys the first two labels,
            // highlights the third, and shows payment_time and complete_time. Either time may be
            // empty if the server sent null.
            case 4://已完成
                lineSendRecordDetailFirst.setBackgroundColor(getColor(R.color.color_03C681));
                lineSendRecordDetailSecond.setBackgroundColor(getColor(R.color.color_03C681));
                ivOvalFirst.setBackgroundResource(R.drawable.oval_send_record_details);
                ivOvalSecond.setBackgroundResource(R.drawable.oval_send_record_details);
                // The third dot gets a distinct arrival drawable, while the first two share one.
                ivOvalThree.setBackgroundResource(R.drawable.oval_send_record_detail_arrival);
                tvSendRecordDetailProgressFirst.setTextColor(getColor(R.color.color_333333));
                tvSendRecordDetailProgressTwo.setTextColor(getColor(R.color.color_333333));
                tvSendRecordDetailProgressThree.setTextColor(getColor(R.color.color_27C464));
                tvSendRecordDetailProgressThree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvSendRecordDetailProgressTwoTime.setVisibility(View.VISIBLE);
                tvSendRecordDetailProgressTwoTime.setText(payment_time);
                tvSendRecordDetailProgressThreeTime.setVisibility(View.VISIBLE);
                tvSendRecordDetailProgressThreeTime.setText(complete_time);
                break;
        }
    }

    /**
     * 获取汇款单凭证
     */
    private void getPdf() {
        // Sends the token and id_send. Both callbacks dismiss the loading fragment assigned in the
        // more-dialog handler.
        String token = (String) SPUtils.get(SendRecordDetailsActivity.this, "token_MONIX", "");
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", token);
        requestMap.put("id", id_send);
        Gson gson = new Gson();
        String params = gson.toJson(requestMap);
        OkLogger.e(TAG, "==获取汇款凭证请求==" + id_send);

        OkHttpUtils.get().post("https://gateway.example/transfer/send/Export_Certificate", params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==获取汇款凭证成功返回==" + response);

                try {
                    JSONObject object = new JSONObject(response);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        // The server returns a URL for the receipt, which is handed to
                        // MonixUtils.openPDFInNative to display.
                        String url = object.getString("url");
                        MonixUtils.openPDFInNative(SendRecordDetailsActivity.this, url);
                    } else {
                        String error_msg = object.getString("msg");
                        MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==获取汇款凭证失败返回==" + error_msg);
                MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
            }
        });
    }

    /**
     * 根据收款人ID获取FastTransferId
     */
    private void getFastTransferId(String fastTransferId) {
        // Looks up the account id behind a fast-transfer recipient id and stores it in
        // mRecipientAccount, replacing the field 40 value set in getRecipientDetails.
        String token = (String) SPUtils.get(SendRecordDetailsActivity.this, "token_MONIX", "");
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", token);
        // The id is sent under fast_transfer_recipient_id, and the token comes from the same
        // stored key as the other requests.
        requestMap.put("fast_transfer_recipient_id", fastTransferId);
        Gson gson = new Gson();
        String params = gson.toJson(requestMap);
        OkLogger.e(TAG, "==根据收款人ID获取FastTransferId请求==" + fastTransferId);
        OkHttpUtils.get().post("https://gateway.example/ acceptor/recipient/get_id_by_fast_recipient", params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Both callbacks hide the loading view first. On success, mRecipientAccount must
                // already exist, because setFastTransferId is called on it.
                hideLoadingView();
                OkLogger.e(TAG, "==根据收款人ID获取FastTransferId成功返回==" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        String real_recipient_id = object.getString("real_recipient_id");
                        mRecipientAccount.setFastTransferId(real_recipient_id);
                    } else {
                        String error_msg = object.getString("msg");
                        MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoadingView();
                OkLogger.e(TAG, "==根据收款人ID获取FastTransferId失败返回==" + error_msg);
                MonixUtils.showToast(SendRecordDetailsActivity.this, error_msg, 2);
            }
        });
    }
}
