/*
 * Lets the user enter an amount to send and shows the server's exchange rate and converted amount
 * for the receiving currency of the account passed in the intent, then hands that quote to
 * SendConfirmActivity. initData picks the currency pair from the SingleAccountBean's currency id,
 * prefills 100 and asks for a first quote. After that, every non-empty edit of the amount field
 * calls getSendExchangeRate again. Replies arrive asynchronously, so mRateRequestSeq numbers each
 * request, and only the newest reply may update the labels, store rate_id and switch the next
 * button through judgeCollectionAamount. A wheel popup can change the sending currency, which also
 * asks for a new quote.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.LastInputEditText;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignationSendActivity extends BaseActivity {
    @BindView(R.id.tv_designation_send_payment)
    TextView    tvDesignationSendPayment;
    @BindView(R.id.tv_designation_send_fee)
    TextView    tvDesignationSendFee;
    @BindView(R.id.ll_designation_send_retange)
    LinearLayout llDesignationSendRetange;
    @BindView(R.id.tv_designation_send_top_up_currency) TextView     tvDesignationSendTopUpCurrency;
    @BindView(R.id.tv_designation_send_payment_currency) TextView     tvDesignationSendPaymentCurrency;
    @BindView(R.id.iv_designation_send_payment)         ImageView     ivDesignationSendPayment;
    @BindView(R.id.iv_designation_send_top_up)          ImageView     ivDesignationSendTopUp;
    @BindView(R.id.ll_designation_send_amount_info)     LinearLayout  llDesignationSendAmountInfo;
    @BindView(R.id.btn_designation_send_next)           Button        btnDesignationSendNext;
    @BindView(R.id.ll_designation_send_top_up)          LinearLayout  llDesignationSendTopUp;
    @BindView(R.id.ll_designation_send_payment)         LinearLayout  llDesignationSendPayment;
    @BindView(R.id.tv_designation_send_exchange_rate)   TextView      tvDesignationSendExchangeRate;
    @BindView(R.id.tv_designation_send_currency_symbol) TextView      tvDesignationSendCurrencySymbol;
    @BindView(R.id.et_designation_send_top_up)          LastInputEditText etDesignationSendTopUp;
    @BindView(R.id.tv_designation_send_exchange_first_currency) TextView tvDesignationSendExchangeFirstCurrency;
    @BindView(R.id.tv_designation_send_amount_count)            TextView tvDesignationSendAmountCount;
    @BindView(R.id.tv_designation_send_exchange_second_currency) TextView tvDesignationSendExchangeSecondCurrency;
    @BindView(R.id.iv_designation_send_top_up_spinner)          ImageView ivDesignationSendTopUpSpinner;
    @BindView(R.id.iv_designation_send_payment_spinner)         ImageView ivDesignationSendPaymentSpinner;
    @BindView(R.id.tv_designation_send_top_up_currency_symbol)  TextView tvDesignationSendTopUpCurrencySymbol;
    /**
     * Account list taken from the intent; the currency branches read indexes 0, 1 and 2 directly,
     * and get throws if the list is shorter than the index asked for.
     */
    private List<OmipayAccountBean> mList;
    /**
     * Popup and wheel of the most recent currency picker; the confirm listener reads whichever
     * wheel was assigned last.
     */
    private CustomPopWindow popWindow;
    private WheelView       wv_pop_add_bank_account;
    private SingleAccountBean     singleAccountBean;
    private OmipayAccountBean     omipayAccountBean;
    /**
     * Quote id from the latest accepted rate reply, forwarded as RateID; it stays null until a
     * successful reply arrives.
     */
    private String                rate_id;
    /**
     * Sequence number of the newest rate request; a reply is applied only while its own number
     * still equals this value.
     */
    private int                   mRateRequestSeq;
    private Double                mFee;
    private String                mSendCurrency = "AUD";//发送币种
    private String                mRecepientCurrency = "CNY";//收款币种
    /**
     * Sending and receiving currency ids sent to the rate endpoint; onViewClicked maps 1, 2 and 4
     * to AUD, USD and EUR.
     */
    private String                mCurrencyId = "1";//发送方货币ID
    private String                mCollectionCurrencyId = "3";//收款方货币ID
    private String                action_id;
    private double rollin_amount;
    private double fee_rate;
    private double fee_fixed_amount;
    private double show_exchange_rate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_designation_send ;
    }

    @Override
    public void initUI() {
        // Opens the keyboard on the amount field as soon as the screen is set up.
        hideToolBar();
        hideLoadingView();
        SetStatusBarColor(R.color.white);
        showSoftInputFromWindow();
    }

    @Override
    public void initData() {
        // Both extras are cast without null checks, so a missing SingleAccountBean makes the
        // getCurrencyId call below throw.
        singleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("SingleAccountBean");
        mList = (List<OmipayAccountBean>) getIntent().getSerializableExtra("OmipayAccountList");
        // This text is set before the watcher below is attached, so it sends no request; the
        // explicit getSendExchangeRate("100") call provides the first quote.
        etDesignationSendTopUp.setText("100");
        tvDesignationSendExchangeFirstCurrency.setText("AUD=");
        // Currency id 1 (an AUD account) turns the pair into USD to AUD, with sending id 2 and
        // receiving id 1. Any id other than 1, 2 or 4 keeps the defaults AUD to CNY (ids 1 and 3)
        // and leaves omipayAccountBean null.
        if (singleAccountBean.getCurrencyId()==1){
            if (mList.size()>0){
                omipayAccountBean = mList.get(0);
            }
            mCollectionCurrencyId = "1";
            mRecepientCurrency = "AUD";
            tvDesignationSendTopUpCurrency.setText("USD");
            tvDesignationSendExchangeFirstCurrency.setText("USD=");
            ivDesignationSendTopUp.setImageResource(R.mipmap.us);
            tvDesignationSendExchangeSecondCurrency.setText(mRecepientCurrency);
            tvDesignationSendCurrencySymbol.setText("$");
            ivDesignationSendPayment.setImageResource(R.mipmap.au);
            mCurrencyId = "2";
        }else if (singleAccountBean.getCurrencyId()==2){
            omipayAccountBean = mList.get(0);
            mCollectionCurrencyId = "2";
            mRecepientCurrency = "USD";
            tvDesignationSendCurrencySymbol.setText("$");
            ivDesignationSendPayment.setImageResource(R.mipmap.us);
        }else if (singleAccountBean.getCurrencyId()==4){
            omipayAccountBean = mList.get(0);
            mCollectionCurrencyId = "4";
            mRecepientCurrency = "EUR";
            tvDesignationSendCurrencySymbol.setText("€");
            ivDesignationSendPayment.setImageResource(R.mipmap.eur);
        }
        // Both receiving-currency labels are written after the branches, so they show the value
        // the matching branch chose.
        tvDesignationSendPaymentCurrency.setText(mRecepientCurrency);
        tvDesignationSendExchangeSecondCurrency.setText(mRecepientCurrency);
        getSendExchangeRate("100");
        etDesignationSendTopUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field raises the counter, so any quote still in flight is dropped
                // when it arrives. It then zeroes the shown amount and disables next until a later
                // quote enables it again.
                String amount = charSequence.toString();
                if (TextUtils.isEmpty(amount)){
                    mRateRequestSeq++;
                    tvDesignationSendPayment.setText("0");
                    btnDesignationSendNext.setEnabled(false);
                    btnDesignationSendNext.setBackgroundResource(R.color.color_unclick);
                }else {
                    // Each keystroke sends its own request. Typing "25" sends "2" as sequence 1
                    // and "25" as sequence 2; if the "2" reply arrives last, 1 no longer equals 2
                    // and it is ignored.
                    getSendExchangeRate(amount);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after the base class has created the
        // activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_designation_send_next,R.id.fl_designation_send_back,R.id.tv_include_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_designation_send_back:
                finish();
                break;
            case R.id.btn_designation_send_next:
                // The send amount is passed as the raw field text, without parsing.
                String sendAmount = etDesignationSendTopUp.getText().toString();
                // The shown amount has grouping commas; SendConfirmActivity parses it as a number.
                String recepientAmount = tvDesignationSendPayment.getText().toString().replace(",", "");
                Intent intent = new Intent(this, SendConfirmActivity.class);
                intent.putExtra("OmipayAccountBean",omipayAccountBean);
                intent.putExtra("SingleAccountBean",singleAccountBean);
                intent.putExtra("SendAmount",sendAmount);
                intent.putExtra("RecepientAmount",recepientAmount);
                // Ids become codes (1 AUD, 2 USD, 4 EUR); any other id, such as the default
                // collection id 3, adds no currency extra for that side.
                switch (Integer.valueOf(mCurrencyId)){
                    case 1:
                        intent.putExtra("SendCurrency","AUD");
                        break;
                    case 2:
                        intent.putExtra("SendCurrency","USD");
                        break;
                    case 4:
                        intent.putExtra("SendCurrency","EUR");
                        break;
                }
                switch (Integer.valueOf(mCollectionCurrencyId)){
                    case 1:
                        intent.putExtra("RecepientCurrency","AUD");
                        break;
                    case 2:
                        intent.putExtra("RecepientCurrency","USD");
                        break;
                    case 4:
                        intent.putExtra("RecepientCurrency","EUR");
                        break;
                }

                intent.putExtra("SendCurrencyId",mCurrencyId);
                // After a too-small reply this label reads "--", but that path also disables next.
                intent.putExtra("ExchangeRate", tvDesignationSendExchangeRate.getText().toString());
                intent.putExtra("RateID",rate_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        // Hides the keyboard using the amount field's window token.
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etDesignationSendTopUp.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    private void showSoftInputFromWindow() {
        // Focus is requested first so the toggled keyboard targets the amount field.
        etDesignationSendTopUp.setFocusable(true);
        etDesignationSendTopUp.setFocusableInTouchMode(true);
        etDesignationSendTopUp.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)this.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state instead of forcing it open.
        inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 展示下拉列表
     */
    private void showPopListView() {
        // The wheel leaves out the currency shown as receiving, and the popup is anchored just
        // below the top-up row with a small offset.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_bank_account, null);
        //处理popWindow 显示内容
        handleView(contentView,tvDesignationSendPaymentCurrency.getText().toString());
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llDesignationSendTopUp,-10,-20);
    }


    /**
     * 弹框点击事件
     * @param contentView
     * @param strCurrency
     */
    private void handleView(View contentView, String strCurrency) {
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Both buttons close the popup and toggle the keyboard before the switch runs;
                // cancel does nothing more.
                if (null != popWindow){
                    popWindow.dissmiss();
                    showSoftInputFromWindow();
                }
                switch (view.getId()){
                    case R.id.tv_pop_add_bank_cancel:
                        break;
                    case R.id.tv_pop_add_bank_confirm:
                        // The cast holds because initWhellView fills the wheel with a
                        // List<String>.
                        String strSelection = (String) wv_pop_add_bank_account.getSelectionItem();
                        int currentPosition = wv_pop_add_bank_account.getCurrentPosition();
                        OkLogger.e(TAG,"==currentPosition=="+currentPosition);
                        mSendCurrency = strSelection;
                        // AUD selects account index 1 and id 1, and USD selects index 2 and id 2.
                        // CNY selects index 0 but leaves mCurrencyId unchanged, so the request
                        // still carries the previous sending id.
                        if (strSelection.equals("AUD")){
                            omipayAccountBean = mList.get(1);
                            mCurrencyId = "1";
                            ivDesignationSendTopUp.setImageResource(R.mipmap.au);
                            tvDesignationSendTopUpCurrency.setText(strSelection);
                            tvDesignationSendTopUpCurrencySymbol.setText("$");
                        }else if (strSelection.equals("USD")){
                            omipayAccountBean = mList.get(2);
                            mCurrencyId = "2";
                            ivDesignationSendTopUp.setImageResource(R.mipmap.us);
                            tvDesignationSendTopUpCurrency.setText(strSelection);
                            tvDesignationSendTopUpCurrencySymbol.setText("$");
                        }else if (strSelection.equals("CNY")){
                            omipayAccountBean = mList.get(0);
                            ivDesignationSendTopUp.setImageResource(R.mipmap.cn);
                            tvDesignationSendTopUpCurrency.setText(strSelection);
                            tvDesignationSendTopUpCurrencySymbol.setText("¥");
                        }
                        // Asks for a new quote with the current field text; an empty field still
                        // sends a request with an empty amount.
                        getSendExchangeRate(etDesignationSendTopUp.getText().toString());
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_pop_add_bank_cancel).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_pop_add_bank_confirm).setOnClickListener(listener);
        // The wheel is assigned here, before initWhellView fills it, because initWhellView works
        // on this field.
        wv_pop_add_bank_account = (WheelView) contentView.findViewById(R.id.wv_pop_add_bank_account);
        initWhellView(strCurrency);
    }



    /**
     * 初始化多项选择
     */
    private void initWhellView(String recepientCurrency) {
        wv_pop_add_bank_account.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        wv_pop_add_bank_account.setSkin(WheelView.Skin.Holo); // Holo皮肤
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getColor(R.color.color_99);
        style.textSize = 15;
        style.selectedTextColor = getColor(R.color.color_33);
        style.selectedTextSize = 30;
        style.holoBorderColor = getColor(R.color.color_line);
        wv_pop_add_bank_account.setStyle(style);
        // 设置数组
        List<String> data = new ArrayList<>();
        // Only the currency passed in is left out: "USD" gives [AUD, CNY], while a code not listed
        // here, such as "EUR", gives all three.
        if (!recepientCurrency.equals("AUD")){
            data.add("AUD");
        }
        if (!recepientCurrency.equals("USD")){
            data.add("USD");
        }
        if (!recepientCurrency.equals("CNY")){
            data.add("CNY");
        }
        wv_pop_add_bank_account.setWheelData(data);
        // Index 1 is the second entry, which is CNY for [AUD, CNY] and USD for the three-item
        // list.
        wv_pop_add_bank_account.setSelection(1);
    }

    //获取汇款汇率
    private void getSendExchangeRate(String amount) {
        // Pre-increment makes this request's number equal the counter right now; later requests or
        // an emptied field raise the counter past it.
        final int requestSeq = ++mRateRequestSeq;
        // The token defaults to an empty string, and the MerchantBean read from SPUtils is
        // dereferenced without a null check.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this,"MerchantBean");
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("amount", amount);
            jsonObject.put("currency_id", mCurrencyId);
            jsonObject.put("collection_currency_id", mCollectionCurrencyId);
            jsonObject.put("is_lock", true);
            // 日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG,"==获取汇款汇率请求=="+logObject);
            // tag(this) files the request under this activity, so OkGo can cancel it by tag.
            OkGo.<String>post("https://gateway.example/send/Get_rate").tag(this).upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG,"==获取汇款汇率成功返回=="+body);
                    // Only the response to the latest request updates the screen.
                    if (requestSeq != mRateRequestSeq) {
                        return;
                    }
                    try {
                        JSONObject responseJson = new JSONObject(body);
                        // A failed reply without return_code or msg throws JSONException, which is
                        // caught below and leaves the screen as it was.
                        if (responseJson.getBoolean("success")) {
                            rate_id = responseJson.getString("rate_id");
                            double rate = responseJson.getDouble("rate");
                            tvDesignationSendExchangeRate.setText(rate+"");
                            // The rate reads as "1 sending = rate receiving", so the count label
                            // is fixed at 1.
                            tvDesignationSendAmountCount.setText("1");
                            double collection_amount = responseJson.getDouble("collection_amount");
                            tvDesignationSendPayment.setText(OmipayUtils.getFormatMoney(collection_amount));
                            // Next is enabled only for a positive converted amount; for example,
                            // 0.0 disables it and resets the label to "0".
                            judgeCollectionAamount(collection_amount);
                        } else if (responseJson.getString("return_code").equals("RE_LOGIN")){
                            OmipayUtils.showCustomDialog(DesignationSendActivity.this,SweetAlertDialog.ERROR_TYPE,getString(R.string.get_fee_rate_failed),getString(R.string.token_time_out),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            startActivity(new Intent(DesignationSendActivity.this,SplashActivity.class));
                                            finish();
                                        }
                                    },null);
                        }else {
                            String msg = responseJson.getString("msg");
                            // Only this exact server message resets the labels to placeholders and
                            // keeps the user on the screen. Any other message closes the activity
                            // once its dialog is dismissed.
                            if (msg.equals("汇款金额过小")){
                                tvDesignationSendAmountCount.setText("--");
                                tvDesignationSendExchangeRate.setText("--");
                                tvDesignationSendPayment.setText("0");
                                showShortToast(msg);
                                judgeCollectionAamount(0);
                            }else {
                                OmipayUtils.showCustomDialog(DesignationSendActivity.this,SweetAlertDialog.ERROR_TYPE,getString(R.string.get_fee_rate_failed),msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        finish();
                                    }
                                },null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    OkLogger.e(TAG,"==获取汇款汇率失败返回=="+response.getException().getMessage());
                    OmipayUtils.handleError(DesignationSendActivity.this,response,getString(R.string.get_fee_rate_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    },null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the next button from the converted amount: a positive value enables it, while zero or a
     * negative value disables it and writes "0" to the amount label.
     */
    private void judgeCollectionAamount(double collection_amount) {
        OkLogger.e(TAG,"==收款金额为=="+collection_amount);
        if (collection_amount > 0){
            btnDesignationSendNext.setEnabled(true);
            btnDesignationSendNext.setBackgroundResource(R.color.color_bg_btn);
        }else {
            tvDesignationSendPayment.setText("0");
            btnDesignationSendNext.setEnabled(false);
            btnDesignationSendNext.setBackgroundResource(R.color.color_unclick);
        }
    }

}
