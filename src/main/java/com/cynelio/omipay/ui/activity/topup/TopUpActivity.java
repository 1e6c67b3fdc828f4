/*
 * Runs a top-up screen where the user types an amount, sees a fee, and sends two chained requests
 * before a payment web page opens. initData reads the account passed in the Intent and asks the
 * server for fee rules. When the rules for the targeted channel arrive, afterTextChanged reformats
 * the typed amount and computes totalFee and totalAmount. The Next button parses the amount and
 * calls createTopup, whose success opens a confirmation fragment that calls topUpPay with the new
 * top-up id. The shared loadingFragment field must be set before each request, because that
 * request's callbacks dismiss it.
 */
package com.cynelio.omipay.ui.activity.topup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.ConfirmPaymentFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.cynelio.omipay.widget.LastInputEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife binds its views in onCreate, and it is the TextWatcher of the amount field, so its
 * own afterTextChanged formats every edit.
 */
public class TopUpActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.tv_top_up_currency)
    TextView tvTopUpCurrency;
    @BindView(R.id.tv_top_up_fee)
    TextView tvTopUpFee;
    @BindView(R.id.ll_top_up)
    LinearLayout llTopUp;
    @BindView(R.id.et_top_up)
    LastInputEditText etTopUp;
    @BindView(R.id.btn_top_up_next)
    Button btnTopUpNext;
    @BindView(R.id.tv_top_up_title)
    TextView tvTopUpTitle;
    @BindView(R.id.tv_top_up_title_top)
    TextView tvTopUpTitleTop;
    @BindView(R.id.et_top_up_input_amount)
    LastInputEditText etTopUpInputAmount;
    /**
     * Account passed in the Intent under the key OmipayAccountBean. Its currency id selects the
     * fee rules, and its id is sent as account_id when the top-up is created.
     */
    private OmipayAccountBean mOmipayAccountBean;
    /**
     * Shared by the create and pay requests: a new instance is assigned before each request and
     * dismissed in that request's callbacks or its JSON catch.
     */
    private LoadingFragment loadingFragment;
    private String mCurrencySymbol = "$";
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Last comma-stripped input handed to formatCurrentNum. afterTextChanged skips any text that
     * strips to this value, which ends the re-entry its own setText causes. Clearing it forces the
     * next call to reformat.
     */
    private String temp = "";
    /**
     * Cap on integer digits: formatCurrentNum keeps only the first seven, so the largest amount
     * the field can hold is 9,999,999.99.
     */
    private int beforePot = 7;//小数点前保留位数
    /**
     * Digits kept after the decimal point; formatCurrentNum keeps afterPot + 1 characters of the
     * fraction, the point included.
     */
    private int afterPot = 2;//小数点后保留位数
    /**
     * Both are set as formatted money strings by afterTextChanged once fee rules are known, then
     * passed to the confirmation fragment; they are null until the first fee calculation.
     */
    private String totalAmount;//总金额
    private String totalFee;//总费用
    private Handler handler = new Handler();
    /**
     * Parses the current field text with a default-locale DecimalFormat and only logs the number;
     * a parse failure is printed and ignored.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            String inputAmount = etTopUp.getText().toString();
            try {
                Double amount = new DecimalFormat().parse(inputAmount).doubleValue();
                OkLogger.e(TAG,"==delayRun执行=="+amount);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Becomes true once the fee response holds an entry for the targeted channel and method;
     * nothing shown sets it back to false.
     */
    private Boolean isCanTopup = false;
    /**
     * Fee rules taken from that entry, kept boxed so that null means not yet loaded.
     * afterTextChanged computes amount * percent_rate_omipay + fixed_amount_omipay and raises the
     * result to at least min_fee_amount.
     */
    private Double percent_rate_omipay,fixed_amount_omipay,min_fee_amount;//手续费率,固定费用,保底手续费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those views are null before
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.color_F6F6F6);
        hideToolBar();
        hideLoadingView();
        //设置获取焦点,弹出键盘,键盘弹起
        showSoftInputFromWindow();

        // Registering this activity means every edit, including the formatter's own setText, runs
        // afterTextChanged.
        etTopUp.addTextChangedListener(this);
        //监听键盘的弹出收起事件
        SoftKeyBoardListener.setListener(this,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The top title replaces the main one while the keyboard is shown, and
                // keyBoardHide swaps them back.
                tvTopUpTitle.setVisibility(View.GONE);
                tvTopUpTitleTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                tvTopUpTitle.setVisibility(View.VISIBLE);
                tvTopUpTitleTop.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initData() {
        // getTopUpFee reads this bean's currency id straight away, so the Intent must carry it.
        mOmipayAccountBean = (OmipayAccountBean) getIntent().getSerializableExtra("OmipayAccountBean");
        //设置充值手续费
        getTopUpFee();
    }

    @OnClick({R.id.fl_top_up_back, R.id.btn_top_up_next, R.id.ll_top_up_input_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_top_up_back:
                finish();
                break;
            case R.id.ll_top_up_input_amount:
                showSoftInputFromWindow();
                break;
            // Next strips a trailing point, rejects empty text, parses with US symbols and rejects
            // zero or less before showing the loading dialog and creating the top-up.
            case R.id.btn_top_up_next:
                String inputAmount = etTopUp.getText().toString();
                OkLogger.e(TAG,"==输入金额=="+inputAmount);
                if (!TextUtils.isEmpty(inputAmount)){
                    String lastStr = inputAmount.substring(inputAmount.length()-1,inputAmount.length());
                    if (lastStr.equals(".")){ //避免输入"xxx."格式,引起转化为double异常
                        inputAmount = inputAmount.substring(0,inputAmount.length() - 1);
                    }
                } else {
                    OmipayUtils.showToast(TopUpActivity.this,getString(R.string.please_enter_the_amount),3);
                    return;
                }
                // Stays 0.00 when parsing fails, so unreadable text ends in the same toast as a
                // zero amount.
                Double amount = 0.00d;
                try {
                    // US symbols read the comma-grouped text afterTextChanged writes, whatever the
                    // device locale; "12,000" gives 12000.0.
                    amount = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US)).parse(inputAmount).doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (amount<=0){
                    OmipayUtils.showToast(TopUpActivity.this,getString(R.string.please_enter_the_amount),3);
                    return;
                }
                // String.valueOf sends the double's text, so 1234.5 goes out as "1234.5". With the
                // seven-digit cap the value stays below 10^7, the point where Double.toString
                // switches to exponent form.
                OkLogger.e(TAG,"==归正金额=="+amount);
                // Assigned before createTopup because its callbacks and its JSON catch dismiss
                // this instance.
                loadingFragment = new LoadingFragment(TopUpActivity.this,getString(R.string.topup_is_creating));
                loadingFragment.show(getSupportFragmentManager(),TAG);

                //创建充值单
                createTopup(String.valueOf(amount));
                break;
        }
    }

    //弹出键盘
    private void showSoftInputFromWindow() {
        //设置获取焦点,弹出键盘,键盘弹起
        etTopUp.setFocusable(true);
        etTopUp.setFocusableInTouchMode(true);
        // Focus is taken first so that the keyboard, once shown, types into this field.
        etTopUp.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // up can hide it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 创建充值单
     */
    private void createTopup(String amount){
        // Token and merchant come from SPUtils storage; the merchant bean must be stored, since
        // its id is read directly.
        String token = (String) SPUtils.get(this,"token","");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this,"MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token",token);
            json.put("merchant_id",merchantBean.getId());
            json.put("account_id",mOmipayAccountBean.getId());
            json.put("amount",amount);
            // Fixed channel and method ids; they match the fee entry getTopUpFee selects, so the
            // fee shown belongs to this kind of top-up.
            json.put("collection_channel_id",3);
            json.put("payment_method",2);
            OkLogger.e(TAG,"===创建充值单请求==="+json.toString());
            // Accept-Language is set on OkGo's shared common headers, so the choice also applies
            // to later requests through that instance. Any stored language other than English maps
            // to zh-CN.
            OkGo instance = OkGo.getInstance();
            String acceptLanguage = (String) SPUtils.get(this, "language", "English");
            if (acceptLanguage.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // Tagged with this activity so OkGo can cancel its requests by tag.
            PostRequest<String> createTopupPost = OkGo.<String>post("https://gateway.payments.example/Topup/add")//
                    .tag(this);

            createTopupPost.upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed first, so every outcome below, including a JSON error,
                            // leaves no loading dialog behind.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG,"=======创建充值单onSuccessBody========"+body);
                            try {
                                JSONObject object = new JSONObject(body);
                                if (object.getBoolean("success")){
                                    // The server's top-up id, captured by the listener below and
                                    // passed to topUpPay.
                                    String id_topup = object.getString("id");
                                    List<OmipayAccountBean> entityList;
                                    entityList = new ArrayList<>();
                                    // A single hand-built entry is the only payment choice the
                                    // confirmation fragment receives.
                                    OmipayAccountBean accountBean1 = new OmipayAccountBean();
                                    accountBean1.setName("POLi");
                                    accountBean1.setCurrency_id("4");
                                    entityList.add(accountBean1);
                                    // totalAmount and totalFee come from the last afterTextChanged
                                    // run, not from this response.
                                    ConfirmPaymentFragment confirmPaymentFragment = new ConfirmPaymentFragment(TopUpActivity.this, true, entityList, totalAmount,totalFee);
                                    confirmPaymentFragment.show(getSupportFragmentManager(), TAG);
                                    // Paying is a separate second step: only the fragment's
                                    // confirm action starts it.
                                    confirmPaymentFragment.setTopupListener(new ConfirmPaymentFragment.TopupListener() {
                                        @Override
                                        public void topup() {

                                            //充值付款
                                            loadingFragment = new LoadingFragment(TopUpActivity.this,null);
                                            // A fresh loading fragment replaces the field before
                                            // topUpPay, whose callbacks dismiss it.
                                            loadingFragment.show(getSupportFragmentManager(),TAG);
                                            topUpPay(id_topup);
                                        }
                                    });
                                } else {
                                    String msg = object.getString("msg");
                                    OkLogger.e(TAG,"=======创建充值单失败========"+msg);
                                    // RE_LOGIN sends the user to SplashActivity and closes this
                                    // screen once the dialog is confirmed. Other failures only
                                    // show the server message.
                                    if (object.getString("return_code").equals("RE_LOGIN")){
                                        OmipayUtils.showCustomDialog(TopUpActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_topup_form), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(TopUpActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(TopUpActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_topup_form), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing key ends in a toast, and the
                                // loading dialog is already gone.
                                e.printStackTrace();
                                OmipayUtils.showToast(TopUpActivity.this,getString(R.string.failed_create_topup_form),3);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // handleError receives the response and a title and shows its own
                            // dialog; this screen stays open.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG,"=======创建充值单onError========"+response.body());
                            //处理错误回调
                            OmipayUtils.handleError(TopUpActivity.this, response, getString(R.string.failed_create_topup_form), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            },null);

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only if building the JSON fails, before any request is sent.
            loadingFragment.dismiss();
        }

    }

    /**
     * 获取充值手续费
     */
    private void getTopUpFee(){
        // Called from initData. Until its response arrives the fee fields stay null, and typing
        // only reformats the amount.
        String token = (String) SPUtils.get(this,"token","");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this,"MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token",token);
            json.put("merchant_id",merchantBean.getId());
            // Fee rules are requested per currency of the passed account.
            json.put("currency_id",mOmipayAccountBean.getCurrency_id());
            OkLogger.e(TAG,"===获取充值手续费请求==="+json.toString());
            OkGo instance = OkGo.getInstance();
            String acceptLanguage = (String) SPUtils.get(this, "language", "English");
            if (acceptLanguage.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            PostRequest<String> topupFeePost = OkGo.<String>post("https://gateway.payments.example/topup/get_fee_info")//
                    .tag(this);
            topupFeePost.upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG,"=======获取充值手续费onSuccessBody========"+body);
                            try {
                                JSONObject object = new JSONObject(body);
                                if (object.getBoolean("success")){
                                    JSONArray topup_fees = object.getJSONArray("topup_fees");
                                    // Scans every fee entry; if several match the channel and
                                    // method, the values of the last one win.
                                    for (int i = 0; i < topup_fees.length(); i++) {
                                        JSONObject jsonObject = topup_fees.getJSONObject(i);
                                        String collection_channel_id = jsonObject.getString("collection_channel_id");
                                        String payment_method = jsonObject.getString("payment_method");
                                        // Ids are compared as strings, and getString turns a
                                        // numeric 3 into "3", so plain integer values still match.
                                        if (collection_channel_id.equals("3")
                                                && payment_method.equals("2")){ //POLi
                                            isCanTopup = true;
                                            percent_rate_omipay = jsonObject.getDouble("percent_rate");
                                            fixed_amount_omipay = jsonObject.getDouble("fixed_amount");
                                            min_fee_amount = jsonObject.getDouble("min_fee_amount");

                                        }
                                    }
                                    // Clearing temp makes afterTextChanged treat the current text
                                    // as new, so an amount typed before the rules arrived gets its
                                    // fee now.
                                    if (isCanTopup){
                                        temp = "";
                                        afterTextChanged(etTopUp.getText());
                                    }
                                    // Without a matching entry no fee can be priced, so confirming
                                    // the warning closes the screen.
                                    if (!isCanTopup){
                                        OmipayUtils.showCustomDialog(TopUpActivity.this,SweetAlertDialog.WARNING_TYPE,getString(R.string.tips_camer_title),getString(R.string.no_fee_was_obtained),new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }

                                } else {
                                    // A refused request shows the server message but leaves the
                                    // screen open, with the fee fields still null so no fee is
                                    // computed.
                                    String msg = object.getString("msg");
                                    OkLogger.e(TAG,"=======获取充值手续费失败========"+msg);
                                    OmipayUtils.showCustomDialog(TopUpActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_the_topup_fee),msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();

                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                // A malformed response closes the screen once the dialog is
                                // confirmed.
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(TopUpActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_the_topup_fee), getString(R.string.no_fee_was_obtained), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        finish();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            OkLogger.e(TAG,"=======获取充值手续费onError========"+response.body());
                            //处理错误回调
                            OmipayUtils.handleError(TopUpActivity.this, response, getString(R.string.failed_to_get_the_topup_fee), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();

                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 充值付款
     */
    private void topUpPay(String id) {
        // Called only from the confirmation fragment's listener, with the id createTopup received.
        String token = (String) SPUtils.get(this,"token","");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this,"MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token",token);
            json.put("merchant_id",merchantBean.getId());
            json.put("id",id);
            json.put("collection_channel_id","3");
            OkLogger.e(TAG,"===充值付款请求==="+json.toString());
            OkGo instance = OkGo.getInstance();
            String acceptLanguage = (String) SPUtils.get(this, "language", "English");
            if (acceptLanguage.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            PostRequest<String> topupPayPost = OkGo.<String>post("https://gateway.payments.example/topup/Confirm_Collection_Platform")//
                    .tag(this);
            topupPayPost.upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG,"=======充值付款onSuccessBody========"+body);
                            try {
                                JSONObject object = new JSONObject(body);
                                if (object.getBoolean("success")){
                                    // pay_url is opened in PoliWebActivity under the extra key
                                    // "URL", and this activity stays on the back stack.
                                    JSONObject pay_info = object.getJSONObject("pay_info");
                                    String url = pay_info.getString("pay_url");
                                    //跳转到POLi支付页面
                                    Intent intent = new Intent(TopUpActivity.this, PoliWebActivity.class);
                                    intent.putExtra("URL",url);
                                    startActivity(intent);
                                } else {
                                    String msg = object.getString("msg");
                                    OkLogger.e(TAG,"=======充值付款失败========"+msg);
                                    OmipayUtils.showCustomDialog(TopUpActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.top_up_failed),msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();

                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showToast(TopUpActivity.this,getString(R.string.top_up_failed),3);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG,"=======充值付款onError========"+response.body());
                            //处理错误回调
                            OmipayUtils.handleError(TopUpActivity.this, response, getString(R.string.top_up_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();

                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputAmount = s.toString();
        OkLogger.e(TAG,"==afterTextChanged=="+inputAmount);
        // Commas are stripped before comparing with temp because the formatter adds them, so
        // "1,234" and "1234" compare equal.
        String etsString = s.toString().trim().replace(",", "");
        //用来小数点后两位的数字
        if (!TextUtils.equals(temp, etsString)) {
            etsString = formatCurrentNum(etsString);
            etTopUp.setText(etsString);
            // Moves the cursor to the end, because replacing the text would otherwise reset it.
            etTopUp.setSelection(etsString.length());

            //判断转换后的金额是否超了
            String s1 = etTopUp.getText().toString();
            // Parsed from the field after formatting, so the fee uses the truncated and grouped
            // value.
            Double amount = 0.0;
            if (!TextUtils.isEmpty(s1)){
                try {
                    // Read with comma grouping and a decimal point, whatever the device locale.
                    // Example: "1,234.5" parses to 1234.5. On a parse failure amount stays 0.0.
                    amount = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US)).parse(s1).doubleValue();
                    OkLogger.e(TAG,"==纠正后的金额amount=="+amount);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (amount > 0){
                    tvTopUpFee.setVisibility(View.GONE);
                } else {
                    tvTopUpFee.setVisibility(View.GONE);
                }
            } else {
                tvTopUpFee.setVisibility(View.GONE);
            }
            //手续费尚未获取时不计算
            if (percent_rate_omipay == null || fixed_amount_omipay == null || min_fee_amount == null){
                return;
            }
            //计算手续费
            Double fee = amount * percent_rate_omipay + fixed_amount_omipay;
            Double totalFeeDouble;
            if (fee > min_fee_amount){
                totalFeeDouble = fee;
            } else {
                totalFeeDouble = min_fee_amount;
            }
            totalFee = OmipayUtils.getFormatMoney(totalFeeDouble);
            // The total is the amount plus the chosen fee, for example 100 + 1.30 = 101.30, before
            // getFormatMoney formats it.
            totalAmount = OmipayUtils.getFormatMoney(amount + totalFeeDouble);


            OkLogger.e(TAG,"==总手续费金额=="+totalFee+"==总金额=="+totalAmount);

            // The label follows the stored language. English and the two Chinese values each have
            // a text; any other value leaves the previous label unchanged.
            String acceptLanguage = (String) SPUtils.get(this, "language", "English");
            if (acceptLanguage.equals("English")){
                tvTopUpFee.setText("A fee of $"+totalFee+" is required");
            } else if (acceptLanguage.equals("简体中文")){
                tvTopUpFee.setText("需支付$"+totalFee+"手续费");
            } else if (acceptLanguage.equals("繁体中文")){
                tvTopUpFee.setText("需支付$"+totalFee+"手續費");
            }

        }
    }

    /**
     * 小数点前保留位数的处理,3位","处理
     * 小数点后的处理
     */
    private String formatCurrentNum(String etsString) {
        // The raw input is stored in temp before any change, so the next afterTextChanged compares
        // against the unformatted input.
        temp = etsString;
        boolean isNegative = false;
        String etsStringTemp = "";
        // A leading '-' is removed here and put back after grouping.
        if(etsString.startsWith("-")){
            isNegative = true;
            etsString = etsString.substring(1);
        }
        // indexOf(48) and indexOf(46) look for '0' and '.'. A leading zero not followed by a point
        // replaces the whole string with "0", so "05" and "05.5" both become "0", while "0.5" is
        // kept.
        if(etsString.indexOf(48)==0 && etsString.indexOf(46)!=1){
            etsString="0";
        }

        // Splits at the first point and keeps the fraction, point included, in etsStringTemp, so
        // the digit cap applies only to the integer part.
        if(etsString.indexOf(46)!=-1){
            etsStringTemp = etsString.substring(etsString.indexOf(46));
            etsString = etsString.substring(0,etsString.indexOf(46));
        }


        /*
         * 保留小数点前几位数
         */
        if(etsString.length()>beforePot){
            // Example: "12345678.5" keeps "1234567" and becomes "1234567.5".
            etsString = etsString.substring(0,beforePot);
        }
        etsString+=etsStringTemp;
        // A bare leading point gets a zero, so ".5" becomes "0.5".
        if(etsString.indexOf(46)==0){
            etsString="0"+etsString;
        }

        String itEtsString = null;
        // Splits again so commas go only into the integer part; itEtsString stays null when there
        // is no point.
        if(etsString.indexOf(46)!=-1){
            itEtsString = etsString.substring(etsString.indexOf(46));
            etsString = etsString.substring(0,etsString.indexOf(46));
        }

        StringBuilder n = new StringBuilder(etsString);
        // Reversing lets commas be placed every three digits counted from the right. Each insert
        // lengthens the text by one, so positions 3, 7 and 11 fall after each group: "7654321"
        // becomes "765,432,1", which reverses to "1,234,567".
        n = n.reverse();

        for (int i = 3; i < n.length(); i+=4) {
            n.insert(i, ',');
        }
        n = n.reverse();
        if(isNegative){
            n.insert(0, '-');
        }
        if (itEtsString != null) {
            // The fraction keeps afterPot digits plus the point, so ".999" becomes ".99", and a
            // lone "." is kept so the user can go on typing.
            if (itEtsString.length()>afterPot+1) {
                itEtsString= itEtsString.substring(0,afterPot+1);
            }
            n.append(itEtsString);

        }
        etsString = n.toString();
        return etsString;

    }
}
