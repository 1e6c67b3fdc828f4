/*
 * Runs a send-money calculator screen. The user types either the amount to send or the amount to
 * receive, and the other field is filled by multiplying or dividing by a rate fetched from the
 * server. Currency pickers return through onActivityResult, which fetches the rate, the send
 * limits and the arrival-time tip again for the new pair. The fields rate, marginRate, temp,
 * upper_limit and lower_limit are shared by the network callbacks, the text watchers and the
 * next-button checks, so each is only as current as the last response that set it. The next button
 * checks the amount against the limits, then fetches the user's identity-verification record and
 * routes by its status.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BankRateBean;
import com.cynelio.omipay.bean.CurrencyBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.SendArrivalBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.LoginActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SelectCurrencyActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.kyc.KYCWebActivity;
import com.cynelio.omipay.ui.activity.kyc.LegalTermsDescriptionActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.TipsDailogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.utils.SoftKeyBoardListener;
import com.cynelio.omipay.widget.BreatheView;
import com.cynelio.omipay.widget.LastInputEditText;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.superluo.textbannerlibrary.TextBannerView;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.widget.WheelView;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to focus on both amount fields. onFocusChange attaches a field's FormatNumTextWatch only
 * while that field has focus, so typing converts in one direction at a time, and the setText on
 * the other field doesn't trigger a conversion back.
 */
public class SendActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.ll_send_top_info)//交易汇率信息
    LinearLayout llSendTopInfo;
    @BindView(R.id.ll_send_amount_info)
    LinearLayout llSendAmountInfo;
    @BindView(R.id.iv_send_back)
    ImageView ivSendBack;
    @BindView(R.id.tv_send_amount_count)
    TextView tvSendAmountCount;
    @BindView(R.id.ll_send_top_up)
    LinearLayout llSendTopUp;
    @BindView(R.id.rl_send_top_up)
    RelativeLayout rlSendTopUp;
    @BindView(R.id.ll_send_payment)
    LinearLayout llSendPayment;
    @BindView(R.id.rl_send_payment)
    RelativeLayout rlSendPayment;
    @BindView(R.id.tv_send_exchange_first_currency)
    TextView tvSendExchangeFirstCurrency;
    @BindView(R.id.tv_send_exchange_rate)
    TextView tvSendExchangeRate;
    @BindView(R.id.tv_send_exchange_second_currency)
    TextView tvSendExchangeSecondCurrency;
    @BindView(R.id.btn_send_next)
    Button btnSendNext;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    /**
     * The two amount fields drive each other: textWatch1 reads this one and writes
     * etReceiveAmount, and textWatch2 does the reverse. Both hold grouped text such as "1,000", so
     * every reader strips or parses the commas before using the number.
     */
    @BindView(R.id.et_send_top_up)
    LastInputEditText etSendTopUp;
    @BindView(R.id.et_receive_amount)
    LastInputEditText etReceiveAmount;
    /**
     * Filled by judgeArrivalTime through setArriveTimeTips or setCNYArriveTimeTips; this class
     * makes it visible only when a server arrival entry matches the receive currency.
     */
    @BindView(R.id.tv_send_arrival_time)
    TextView tvSendArrivalTime;
    @BindView(R.id.tv_send_payment_more)
    TextView tvSendPaymentMore;
    @BindView(R.id.tv_send_top_up_currency)
    TextView tvSendTopUpCurrency;
    @BindView(R.id.tv_send_payment_currency)
    TextView tvSendPaymentCurrency;
    @BindView(R.id.iv_send_top_up_spinner)
    ImageView ivSendTopUpSpinner;
    @BindView(R.id.iv_send_payment_spinner)
    ImageView ivSendPaymentSpinner;
    @BindView(R.id.iv_send_top_up)
    ImageView ivSendTopUp;
    @BindView(R.id.iv_send_payment)
    ImageView ivSendPayment;

    @BindView(R.id.tbv_send_push)
    TextBannerView tbvSendPush;

    @BindView(R.id.bv_send)
    BreatheView bvSend;
    /**
     * Shown only after a bank comparison returns at least one rate. It is hidden when the send
     * currency id isn't "1", when the list is empty, or on PAYOUT_CURRENCY_ERROR.
     */
    @BindView(R.id.ll_send_comparse_price)
    LinearLayout llSendComparsePrice;
    /**
     * Shows the send amount times marginRate, followed by the receive currency code. Both
     * getBankExchangeRate and each watcher run rewrite it.
     */
    @BindView(R.id.tv_send_margin)
    TextView tvSendMargin;
    @BindView(R.id.TextView1)
    TextView TextView1;
    @BindView(R.id.TextView2)
    TextView TextView2;

    private String mSendCurrency = "AUD";//汇款币种
    private String mRecepientCurrency = "CNY";//收款币种

    private Boolean is_out_account = true;//选择哪个币种时的标记
    /**
     * Sent as currency_id with the rate and limit requests, and replaced from the picker's
     * CurrencyBean. Its value also chooses branches: "3" sends the next button to
     * SendRequirementActivity, and only "1" triggers the bank comparison after a rate arrives.
     */
    private String mCurrencyId = "1";//汇款币种的id
    /**
     * Sent as collection_currency_id with the rate request; replaced when the receive-side picker
     * returns.
     */
    private String mCollectionCurrencyId = "3";//收款币种的id
    private String mInAccountId = "";
    private String mOutAccountId = "";
    /**
     * Set only by a successful rate response, and 0 before that. The send watcher multiplies by it
     * and the receive watcher divides by it. While it is still 0, a typed receive amount gives
     * Infinity, because double division doesn't throw.
     */
    private double rate;//汇率
    private double collection_amount;//收款金额
    private String action_id;
    private double rollin_amount;
    private CustomPopWindow popWindow;
    private OmipayAccountBean rollOutAccountBean;
    private LoadingFragment loadingFragment;
    /**
     * Loading dialog for the next-button flow. It is shown just before getPersonInfo and dismissed
     * in that request's success path, its error path, or its body-building failure path.
     */
    private LoadingFragment loadingFragment1;
    private List<OmipayAccountBean> mList;

    private double show_exchange_rate;
    private double mExchangeRate;
    private Double mFee;

    private boolean isFromRecipientsDetails;//是否从收款人详情进来的

    private WheelView wv_pop_add_bank_account;
    private OmipayAccountBean mOutOmipayAccountBean;
    private double fee_rate;
    private double fee_fixed_amount;
    private String rate_id;
    /**
     * Created once in initEditText. Each watcher is attached to its field only while that field
     * has focus (see onFocusChange).
     */
    private FormatNumTextWatch textWatch1;
    private FormatNumTextWatch textWatch2;

    /**
     * Limits applied by formatCurrentNum: integer digits beyond beforePot are cut off, and at most
     * afterPot digits are kept after the point.
     */
    private final int beforePot = 12; //小数点前的位数
    private final int afterPot = 2; //小数点后的位数
    /**
     * Boxed flags read from the intent in initData. They stay null until then, and the click and
     * request code unboxes them, so initData must run before any of that code.
     */
    private Boolean isFromLogin;//是否从登陆界面过来发送
    private Boolean isFromAdvertising;//是否从广告进来的
    private SingleAccountBean mSingleAccountBean;
    private OmipayAccountBean omipayAccountBean;
    /**
     * Must be assigned before each startActivityForResult to SelectCurrencyActivity. A stale value
     * would apply the picked currency to the wrong side in onActivityResult.
     */
    private Boolean isSelectSendCurrency = false;//是否在选择汇款币种

    @Override
    public int getLayoutId() { return R.layout.activity_send; }

    @Override
    public void initUI() {
        hideToolBar();

        SetStatusBarColor(R.color.white);

        // Creates the two watchers without attaching them. Attachment waits for focus, so text set
        // before a field gains focus is not converted by a watcher.
        initEditText();
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up, GONE frees the rate panel's space for the inputs. When
                // the keyboard hides, VISIBLE gives the space back and shows the panel again.
                llSendTopInfo.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                llSendTopInfo.setVisibility(View.VISIBLE);
            }
        });

        // Sets the underline flag on the view's paint itself, so all of the margin text is
        // underlined whatever spans it carries.
        tvSendMargin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvSendMargin.getPaint().setAntiAlias(true);//抗锯齿

        SpannableString spannableString = new SpannableString(getString(R.string.i_need_help));
        OkLogger.e(TAG, "==spannableString==" + spannableString.length());
        int underlineStart;
        // The start offset of the styled tail depends on the stored language: 9 for "简体中文", and 26
        // for anything else. This includes the case where nothing is stored and the "English"
        // fallback is used. The span always runs to the end of the string.
        underlineStart = SPUtils.get(this, "language", "English").equals("简体中文") ? 9 : 26;//中英文文案长度不同，下划线的起始位置不同
        // Guards setSpan, which throws IndexOutOfBoundsException when the start lies past the
        // text. With a translation shorter than the offset, the text is shown without styling.
        if (underlineStart < spannableString.length()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //只用于显示样式，点击由整个文本处理
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // super sets the link color first. Setting the color again here replaces it on
                    // every draw, while the underline is kept.
                    ds.setColor(getResources().getColor(R.color.color_666666));//设置文字颜色
                    ds.setUnderlineText(true);
                }
            }, underlineStart, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSendPaymentMore.setText(spannableString);

        bvSend.setInterval(2000)//呼吸间隔,单位毫秒
                .setCoreRadius(20f)//设置呼吸核心球半径
                .setDiffusMaxWidth(30f)//设置呼吸波扩散最大范围
                .setDiffusColor(Color.parseColor("#CFF2DC"))//设置呼吸波颜色
                .setCoreColor(Color.parseColor("#27C464"))//设置呼吸中间点颜色
                .onStart();
    }

    @Override
    public void initData() {
        // Each getBooleanExtra falls back to false when the launching intent lacks the key, so a
        // plain launch takes the non-login, non-advertising branches everywhere.
        isFromRecipientsDetails = getIntent().getBooleanExtra("IsFromRecipientsDetails", false);//是否从收款人详情进来的
        isFromLogin = getIntent().getBooleanExtra("IsFromLogin", false);//是否从登陆界面过来发送
        isFromAdvertising = getIntent().getBooleanExtra("IsFromAdvertising", false);//是否从广告进来的
        // Both beans are null when the caller didn't pass them.
        omipayAccountBean = (OmipayAccountBean) getIntent().getSerializableExtra("OmipayAccountBean");
        mSingleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("SingleAccountBean");

        //默认展示1000
        etSendTopUp.setText("1,000");
        // The default send text set above is converted by the rate response (amount × rate), not
        // by a watcher, because watchers are attached only on focus.
        tvSendExchangeFirstCurrency.setText("AUD=");
        // The three requests run independently and may complete in any order. The limits stay 0
        // until getCurrencyLimit succeeds, and the arrival tip appears only after getSendArrival
        // fills arrivalTimeList.
        getSendExchangeRate();//获取发送币种和收款币种的汇率
        getCurrencyLimit();//获取当前汇款币种的上下限
        getSendArrival();
    }

    /**
     * ButterKnife routes these six view ids here.
     */
    @OnClick({R.id.fl_activity_send_back, R.id.ll_send_comparse_price, R.id.rl_send_top_up, R.id.rl_send_payment, R.id.btn_send_next, R.id.tv_send_payment_more})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.fl_activity_send_back:
                // A launch from an advertisement goes to the login screen on back. Other launches
                // hand the original intent back with RESULT_OK.
                if (isFromAdvertising) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;
            case R.id.btn_send_next:
                OkLogger.e(TAG, "==isSelectSendAmount==" + isSelectSendAmount + "==isSelectReceiveAmount==" + isSelectReceiveAmount);
                // Next-button routing, in order: a launch from login just closes, and a launch
                // from advertising goes to login. Send currency id "3" opens
                // SendRequirementActivity without any amount checks. Only the remaining case
                // checks the amounts and fetches the person record.
                if (isFromLogin) {
                    finish();
                } else {
                    if (isFromAdvertising) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    } else {
                        if(mCurrencyId.equals("3")){
                            //该汇款币种跳转到单独的页面处理
                            startActivity(new Intent(this, SendRequirementActivity.class));

                        }else {

                        // The receive text carries grouping commas, so it is parsed with a default
                        // DecimalFormat. In a locale that uses the comma for grouping, this reads
                        // "4,800" as 4800. Empty text, or text that raises ParseException, leaves
                        // 0, and the check below then rejects the click.
                        final String rollin_amount = etReceiveAmount.getText().toString();
                        double doubleRollin_amount = 0;
                        DecimalFormat df;
                        if (!TextUtils.isEmpty(rollin_amount)) {
                            try {
                                df = new DecimalFormat();
                                doubleRollin_amount = df.parse(rollin_amount).doubleValue();
                                OkLogger.e(TAG, "==点击开始汇款的收款金额==" + doubleRollin_amount);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        if (doubleRollin_amount <= 0) {
                            OmipayUtils.showToast(this, getString(R.string.please_enter_the_amount), 3);
                            return;
                        }

                        // The send amount is parsed the same way. It falls back to 0 when empty or
                        // unparseable, and the lower-limit check then catches that unless
                        // lower_limit is 0 too.
                        final String send_amount = etSendTopUp.getText().toString();
                        double doubleSend_amount = 0;//汇款金额
                        if (!TextUtils.isEmpty(send_amount)) {
                            try {
                                df = new DecimalFormat();
                                doubleSend_amount = df.parse(send_amount).doubleValue();
                                OkLogger.e(TAG, "==点击开始汇款的输入金额==" + doubleSend_amount);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                        //将当前输入金额与当前币种的限制比较
                        if (doubleSend_amount < lower_limit) {
                            OmipayUtils.showToast(this, getString(R.string.tips_send_amount_lower_limit)+" "+ OmipayUtils.getFormatMoney(lower_limit), 3);
                            return;
                        }

                        // Both limits are 0.0 until getCurrencyLimit succeeds. Before then, any
                        // positive send amount takes this branch and is rejected with an upper
                        // limit of 0.
                        if (doubleSend_amount > upper_limit) {

                            OmipayUtils.showToast(this, getString(R.string.tips_send_amount_upper_limit)+" "+ OmipayUtils.getFormatMoney(upper_limit), 3);
                            return;
                        }

                        // Shown before the person request; getPersonInfo dismisses it in each of
                        // its outcome paths.
                        loadingFragment1 = new LoadingFragment(this, null);
                        loadingFragment1.show(getSupportFragmentManager(), TAG);

                        getPersonInfo();
                        }
                    }

                }
                break;
            case R.id.ll_send_comparse_price:
                // Passes three things to the comparison screen. The send amount goes as a parsed
                // double, 0 when empty or unparseable. The receive amount goes as the raw
                // formatted text. The bank list and the current rate go as well.
                double sendAmount = 0;
                DecimalFormat df;
                if (!TextUtils.isEmpty(etSendTopUp.getText().toString())){
                    try {
                        df = new DecimalFormat();
                        sendAmount = df.parse(etSendTopUp.getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                Intent intent = new Intent(this, ComparsePriceActivity.class);
                intent.putExtra("CollectionCurrency",tvSendPaymentCurrency.getText().toString());
                intent.putExtra("SendAmount",sendAmount);
                intent.putExtra("CollectionAmount",etReceiveAmount.getText().toString());
                intent.putExtra("ComparsePriceList",(Serializable)bankRateList);
                intent.putExtra("CurrentExchangeRate",rate);

                startActivity(intent);
                break;
            case R.id.rl_send_payment:
                //点击收款额
                isSelectSendCurrency = false;
                hideSoftInput();
                Intent collectionIntent = new Intent(this,SelectCurrencyActivity.class);
                collectionIntent.putExtra("IsFromLogin",isFromLogin);
                collectionIntent.putExtra("IsSend",true);
                //传递收款币种id即发送币种id
                collectionIntent.putExtra("CollectionCurrencyId",mCollectionCurrencyId);
                collectionIntent.putExtra("SendCurrencyId",mCurrencyId);
                // Both currency pickers use request code 1111. onActivityResult tells them apart
                // by isSelectSendCurrency, and refreshes the arrival time, the rate and the limits
                // in both cases.
                startActivityForResult(collectionIntent, 1111);
                break;
            case R.id.rl_send_top_up:
                // Send-side picker: with the flag set, onActivityResult writes the chosen currency
                // into mCurrencyId, which also changes the next limits request.
                isSelectSendCurrency = true;
                hideSoftInput();
                Intent sendIntent = new Intent(this,SelectCurrencyActivity.class);
                sendIntent.putExtra("IsFromLogin",isFromLogin);
                sendIntent.putExtra("IsSend",true);
                sendIntent.putExtra("CollectionCurrencyId",mCollectionCurrencyId);
                sendIntent.putExtra("IsSelectSendCurrency",isSelectSendCurrency);
                //传递收款币种id即发送币种id
                if(isSelectSendCurrency){
                    sendIntent.putExtra("SendCurrencyId",mCurrencyId);
                }
                startActivityForResult(sendIntent, 1111);
                break;
            case R.id.tv_send_payment_more:
                String url;
                // Only the stored value "简体中文" selects the Chinese help page. Every other value,
                // including "繁体中文", gets the English one.
                if (((String) SPUtils.get(this, "language", "English")).equals("简体中文")) {
                    url = "https://www.payapp.example/app_h5/customer_service.html?language=CN&brand=payapp";
                } else {
                    url = "https://www.payapp.example/app_h5/customer_service.html?language=EN&brand=payapp";
                }
                Intent intentWebView = new Intent(this, QuestionActivity.class);
                intentWebView.putExtra("redirect_url", url);
                startActivity(intentWebView);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化EditText
     */
    private void initEditText() {
        // Both fields report focus changes to this activity, so onFocusChange can swap the
        // watchers and highlights.
        etSendTopUp.setOnFocusChangeListener(this);
        etReceiveAmount.setOnFocusChangeListener(this);
        //转成和另一个相反的币种进行运算————作为第一个参数

        textWatch1 = new FormatNumTextWatch(etSendTopUp, etReceiveAmount, true);
        // The two watchers are mirror images: the send watcher writes into the receive field, and
        // the receive watcher writes back into the send field.
        textWatch2 = new FormatNumTextWatch(etReceiveAmount, etSendTopUp, false);

    }

    /**
     * 收起键盘
     */
    private void hideSoftInput() {
        // Uses the send field's window token. Both fields live in the same window, so this hides
        // the keyboard whichever one is focused.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSendTopUp.getWindowToken(), 0);
    }

    /**
     * Called with 0 from the too-small-amount path of the rate response. A non-positive amount
     * resets the send text to "0" and disables the next button with the grey background. A
     * positive amount enables the button again.
     */
    private void judgeCollectionAamount(double collection_amount) {
        OkLogger.e(TAG, "==收款金额为==" + collection_amount);
        if (collection_amount > 0) {
            btnSendNext.setEnabled(true);
            btnSendNext.setBackgroundResource(R.color.color_bg_btn);
        } else {
            etSendTopUp.setText("0");
            btnSendNext.setEnabled(false);
            btnSendNext.setBackgroundResource(R.color.color_unclick);
        }
    }


    //获取汇款汇率
    private void getSendExchangeRate() {
        // Builds the rate request. The merchant id is the fixed default for login or advertising
        // launches and for logged-in users. Otherwise the stored MerchantBean id is used, or the
        // default when none is stored. The currency ids come from the current picker state, so
        // callers must update them first.
        final String token = (String) SPUtils.get(this, "token", "");
        final MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        Boolean isLogin = (Boolean) SPUtils.get(this, "isUserLogin", false);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            if (isFromLogin||isFromAdvertising) {
                jsonObject.put("merchant_id", "3510823723391254529");//默认商户
            } else {
                if (isLogin) {
                    jsonObject.put("merchant_id", "3510823723391254529");//默认商户
                } else {
                    if (merchantBean == null) {
                        jsonObject.put("merchant_id", "3510823723391254529");//默认商户
                    } else {
                        jsonObject.put("merchant_id", merchantBean.getId());
                    }
                }
            }

            jsonObject.put("currency_id", mCurrencyId);
            jsonObject.put("collection_currency_id", mCollectionCurrencyId);
            jsonObject.put("is_lock", true);
            //日志中不输出token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "==获取汇款汇率请求==" + logObject);
            OkGo.<String>post("https://gateway.example/send/Get_rate")
                    .tag(this)//
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();

                            String json = response.body();
                            OkLogger.e(TAG, "==获取汇款汇率成功返回==" + json);
                            try {
                                JSONObject jsonObject1 = new JSONObject(json);
                                Boolean success = jsonObject1.getBoolean("success");
                                // On success the next button is enabled again, which undoes the
                                // disabling from any earlier failure, and rate and rate_id are
                                // overwritten.
                                if (success) {
                                    btnSendNext.setEnabled(true);
                                    btnSendNext.setBackgroundResource(R.color.color_bg_btn);

                                    rate_id = jsonObject1.getString("rate_id");
                                    rate = jsonObject1.getDouble("rate");

                                    // The bank comparison is requested only after rate is stored,
                                    // because its margin is computed as rate minus the lowest bank
                                    // rate.
                                    if(mCurrencyId.equals("1")){
                                        //只有当发送币种是澳币的时候才会获取银行比价
                                        getBankExchangeRate();
                                    }else {
                                        //当切换其他币种时，该条目默认隐藏
                                        llSendComparsePrice.setVisibility(View.GONE);
                                    }

                                    tvSendExchangeRate.setText(rate + "");

                                    // Computes the receive field again from the send field with
                                    // the new rate. For example, send text "1,000" and rate 4.8
                                    // give 4800, which getFormatMoney then formats. The 1000
                                    // default applies only when the send text is empty or its
                                    // parse throws.
                                    double amount = 1000;
                                    DecimalFormat df;
                                    String send_amount = etSendTopUp.getText().toString();//发送金额
                                    if (!TextUtils.isEmpty(send_amount)) {
                                        try {
                                            df = new DecimalFormat();
                                            amount = df.parse(send_amount).doubleValue();
                                            OkLogger.e(TAG, "==纠正后的金额amount==" + amount);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    double changeData = amount * rate;
                                    // If the receive field has focus at this moment, its watcher
                                    // fires on this setText and writes receive ÷ rate back into
                                    // the send field.
                                    etReceiveAmount.setText(OmipayUtils.getFormatMoney(changeData));

                                } else {
                                    // Any unsuccessful response zeroes the rate and receive
                                    // displays and disables the next button before the return code
                                    // is checked. The stored rate field keeps its previous value.
                                    tvSendExchangeRate.setText("0.00");
                                    etReceiveAmount.setText("0.00");
                                    btnSendNext.setEnabled(false);
                                    btnSendNext.setBackgroundResource(R.color.color_unclick);

                                    String return_code = jsonObject1.getString("return_code");
                                    // RE_LOGIN sends the user to SplashActivity once the dialog is
                                    // confirmed, and closes this screen.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SendActivity.this,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_fee_rate_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(SendActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        String msg = jsonObject1.getString("msg");
                                        // Matches one exact server message text. Only that text
                                        // takes the inline path (dashes, send "0", a toast); any
                                        // other message is shown in an error dialog.
                                        if(msg.equals("汇款金额过小")){
                                            tvSendAmountCount.setText("--");
                                            tvSendExchangeRate.setText("--");
                                            etSendTopUp.setText("0");
                                            showShortToast(msg);
                                            judgeCollectionAamount(0.00);
                                        }else {
                                            OmipayUtils.showCustomDialog(SendActivity.this,
                                                    SweetAlertDialog.ERROR_TYPE,
                                                    getString(R.string.get_fee_rate_failed),
                                                    msg,
                                                    new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            sweetAlertDialog.dismissWithAnimation();
                                                        }
                                                    }, null);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed body is only printed. The views keep whatever the
                                // branches above had set before the exception.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On a request failure the rate, the receive text and the button state
                            // are left as they were, and only the error dialog is added.
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取汇款汇率失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SendActivity.this, response, getString(R.string.get_fee_rate_failed), new SweetAlertDialog.OnSweetClickListener() {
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
     * Looks up the arrival entry whose currency_number equals the given code and writes a tip. It
     * shows the hours remaining when the arrival falls on today's date, and the month and day
     * otherwise. Every matching entry is processed, so with duplicates the last one wins. With no
     * match, or before arrivalTimeList is filled, the tip view is untouched unless the code is
     * CNY.
     */
    private void judgeArrivalTime(String currencyNumber) {
        String arrive_time ="";//送达时间
        SendArrivalBean sendArrivalBean;
        for (int i = 0; i < arrivalTimeList.size(); i++) {
            sendArrivalBean = arrivalTimeList.get(i);
            if (sendArrivalBean.getCurrency_number().equals(currencyNumber)) {
                tvSendArrivalTime.setVisibility(View.VISIBLE);

                arrive_time = sendArrivalBean.getArrive_time();//当前币种的送达信息

                try {
                    // Parsed in the device's default time zone, the same zone used to format
                    // pay_time in getSendArrival. An arrive_time in another layout throws
                    // ParseException, and that entry is skipped.
                    Date afterDate = originalTimeFormet.parse(arrive_time);//日期对象
                    //判断是当天内还是几月几号到账
                    String afterDateStr = setTimeFormet.format(afterDate);
                    String currentDateStr = setTimeFormet.format(new Date());

                    // Both dates are rendered as yyyy-MM-dd strings, so equality means the same
                    // calendar day, and the time of day is ignored.
                    if (afterDateStr.compareTo(currentDateStr) == 0) {
                        //当日到账，计算相差几个小时
                        long diff = afterDate.getTime() - new Date().getTime();
                        // Rounds the remaining time up to whole hours. For example, an arrival
                        // 2h30m from now gives a diff of 9,000,000 ms. 9,000,000 / 3,600,000 is 2
                        // with 1,800,000 left over, so hour becomes 3. An exact 2h leaves nothing
                        // over and stays 2. diff % nd is always under 86,400,000 in magnitude, so
                        // it fits in an int.
                        int hour = (int) (diff % nd / nh);//小时
                        //不足一小时的部分按一小时计
                        try {
                            int remainderMillis = (int) (diff % nd);
                            int hourMillis = (int) nh;
                            int leftoverMillis = remainderMillis % hourMillis;
                            int hours = remainderMillis / hourMillis;//相隔小时
                            if (leftoverMillis > 0) {
                                hour = hours + 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        OkLogger.e(TAG, "相差==" + hour + "==小时");
                        setArriveTimeTips(1, 0, 0, hour);
                    } else {
                        //几月几号到账
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(afterDate);

                        int month = cal.get(Calendar.MONTH) + 1;//从0开始，需要加一
                        int day = cal.get(Calendar.DATE);//当月第几号
                        OkLogger.e(TAG, "" + month + "月" + day + "日");

                        setArriveTimeTips(2, month, day, 0);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // For CNY this fixed tip replaces whatever the loop wrote. This branch doesn't change
        // visibility, so the text shows only if a matching entry made the view visible or it
        // already was.
        if (currencyNumber.equals("CNY")) {//Renminbi
            setCNYArriveTimeTips();
        }
    }

    /**
     * currentCase 1 formats hours and currentCase 2 formats a date; any other value writes
     * nothing. Only the exact stored value "English" gets English text. Any other language,
     * including "繁体中文", gets the simplified Chinese wording.
     */
    private void setArriveTimeTips(int currentCase, int month, int day, int hour) {
        String caseLanguage = (String) SPUtils.get(this, "language", "English");

        switch (currentCase) {
            case 1:
                if (caseLanguage.equals("English")) {
                    // The colored span starts at 17, the length of "Should arrive in ", and ends 6
                    // before the end so " hours" stays plain. For example, hour 3 gives "Should
                    // arrive in 3 hours" (24 characters) and a span of 17..18 covering "3".
                    String mCalculatorTips = "Should arrive in " + hour + " hours";
                    SpannableString mCalculatorTipsSpannableSring = new SpannableString(mCalculatorTips);
                    //设置颜色
                    mCalculatorTipsSpannableSring.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),
                            17,
                            mCalculatorTipsSpannableSring.length() - 6,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(mCalculatorTipsSpannableSring);
                } else {
                    // The span 3..length-3 skips "预计在" and leaves the last three characters plain.
                    // For hour 3, the text "预计在3小时内到账" (9 characters) has positions 3..6 colored:
                    // the hour plus "小时".
                    String mCalculatorTips = "预计在" + hour + "小时内到账";
                    SpannableString mCalculatorTipsSpannableSring = new SpannableString(mCalculatorTips);
                    //设置颜色
                    mCalculatorTipsSpannableSring.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),
                            3,
                            mCalculatorTipsSpannableSring.length() - 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(mCalculatorTipsSpannableSring);
                }
                break;
            case 2:
                if (caseLanguage.equals("English")) {
                    // Colors from offset 17 to the end, which is the month abbreviation and the
                    // day. "Sept" has four letters, so the tip's length varies by month, and the
                    // span end is taken from the actual length.
                    String mCalculatorTips = "Should arrive in " + getMonthShorthand(month) + " " + day;
                    SpannableString mCalculatorTipsSpannableSring = new SpannableString(mCalculatorTips);
                    //设置颜色
                    mCalculatorTipsSpannableSring.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),
                            17,
                            mCalculatorTipsSpannableSring.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(mCalculatorTipsSpannableSring);
                } else {
                    // Leaves the trailing "到账" uncolored. For March 5 the text is "预计在3月5日到账", and
                    // the span covers "3月5日".
                    String mCalculatorTips = "预计在" + month + "月" + day + "日" + "到账";
                    SpannableString mCalculatorTipsSpannableSring = new SpannableString(mCalculatorTips);
                    //设置颜色
                    mCalculatorTipsSpannableSring.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),
                            3,
                            mCalculatorTipsSpannableSring.length() - 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(mCalculatorTipsSpannableSring);
                }
                break;
        }
    }

    /**
     * Both offsets are fixed against the literal texts. 17..22 covers "hours" in the 22-character
     * English text, and 2..6 covers the middle four characters of the 8-character Chinese text.
     * Editing either literal needs matching offsets, because setSpan throws when an end exceeds
     * the length.
     */
    private void setCNYArriveTimeTips() {
        String caseLanguage = (String) SPUtils.get(this, "language", "English");
        if (caseLanguage.equals("English")) {
            String mCalculatorTips = "should arrive in hours";
            SpannableString mCalculatorTipsSpannableSring = new SpannableString(mCalculatorTips);
            //设置颜色
            mCalculatorTipsSpannableSring.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),
                    17,
                    22,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSendArrivalTime.setText(mCalculatorTipsSpannableSring);
        } else {
            String mCalculatorTips = "预计数小时内到账";
            SpannableString mCalculatorTipsSpannableSring = new SpannableString(mCalculatorTips);
            //设置颜色
            mCalculatorTipsSpannableSring.setSpan(new ForegroundColorSpan(Color.parseColor("#00CD80")),
                    2,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSendArrivalTime.setText(mCalculatorTipsSpannableSring);
        }
    }

    /**
     * Send-amount bounds from getCurrencyLimit, compared with the parsed send amount when the next
     * button is pressed. They are 0.0 until the first successful response and are kept unchanged
     * when a later request fails.
     */
    private double upper_limit;
    private double lower_limit;
    private Boolean isSelectSendAmount = false;
    private Boolean isSelectReceiveAmount = false;
    /**
     * Holds the raw input of the last formatCurrentNum call. afterTextChanged compares the
     * comma-free text with it to ignore the callback raised by its own setText. For example,
     * typing 12345 formats to "12,345" and stores "12345". The setText then re-enters, strips back
     * to "12345", matches, and returns. Sharing one value works because only the focused field has
     * a watcher.
     */
    private String temp = "";//上一次格式化的输入，两个输入框共用

    /**
     * A field's branch runs on both its focus-gain and focus-loss events. The watcher is attached
     * or detached according to hasFocus, but the flags and the border highlight are set on either
     * event.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_send_top_up:
                isSelectSendAmount = true;
                isSelectReceiveAmount = false;
                if (hasFocus) {
                    etSendTopUp.addTextChangedListener(textWatch1);
                } else {
                    etSendTopUp.removeTextChangedListener(textWatch1);
                }
                llSendTopUp.setBackgroundResource(R.drawable.stroke_send_selected);
                llSendPayment.setBackgroundResource(R.drawable.stroke_send_unselected);
                break;
            case R.id.et_receive_amount:
                isSelectSendAmount = false;
                isSelectReceiveAmount = true;
                if (hasFocus) {
                    etReceiveAmount.addTextChangedListener(textWatch2);
                } else {
                    etReceiveAmount.removeTextChangedListener(textWatch2);
                }
                llSendTopUp.setBackgroundResource(R.drawable.stroke_send_unselected);
                llSendPayment.setBackgroundResource(R.drawable.stroke_send_selected);
                break;
        }
    }

    /**
     * 格式化成金额输入模式
     *
     * @param inputNum 输入的字符串
     * @return 带千分位、最多两位小数的字符串
     */
    private String formatCurrentNum(String inputNum) {
        // Normalizes one raw comma-free input in these steps: it strips and remembers a leading
        // minus, collapses a leading zero that isn't followed by a point to "0", cuts the integer
        // part to beforePot digits, and adds "0" in front of a leading point. It then groups the
        // integer part with commas and keeps at most afterPot decimals. For example, "1234567.891"
        // becomes "1,234,567.89" and ".5" becomes "0.5". temp receives the input before any
        // truncation.
        temp = inputNum;
        boolean isMinus = false;//判断是否是负数

        if (inputNum.startsWith("-")){
            inputNum = inputNum.substring(1);
            isMinus = true;
        }

        // This runs only for a zero at position 0 without a point at position 1. So "0.5" stays,
        // while "05" and "007" become "0". Any fraction after such a prefix, as in "00.5", is
        // dropped with it.
        if (inputNum.indexOf('0') == 0 && inputNum.indexOf('.') != 1) {
            inputNum = '0' + "";//以0开头且不是0.的情况统一当作0处理
        }

        String inputBeforePot;//小数点前面部分，默认所有都是小数点前面
        String inputAfterPot = ""  ;//小数点后面部分
        if (inputNum.indexOf('.') != -1) {
            //含有小数点的数字
            //取小数点前面的部分
            String integerPart = inputNum.substring(0, inputNum.indexOf('.'));
            //取小数点后面的部分
            String fractionPart = inputNum.substring(inputNum.indexOf('.'));
            inputBeforePot = integerPart;
            inputAfterPot = fractionPart;
        } else {
            inputBeforePot = inputNum;
        }
        //当整数部分的数字过大时，自动舍去超出限值的部分
        if (inputBeforePot.length() > beforePot) {
            inputBeforePot = inputBeforePot.substring(0, beforePot);
        }
        inputNum = inputBeforePot + inputAfterPot;
        if (inputNum.indexOf('.') == 0) {//起始字符是小数点时，前补0
            inputNum = "0" + inputNum;
        }
        // The split is done again because the "0" added in front of a leading point moved the
        // point's position.
        if (inputNum.indexOf('.') != -1) {
            //含有小数点的数字
            //重新取小数点前面的部分
            inputBeforePot = inputNum.substring(0, inputNum.indexOf('.'));
            //取小数点后面的部分
            inputAfterPot = inputNum.substring(inputNum.indexOf('.'));
        } else {
            inputBeforePot = inputNum;
        }
        StringBuilder stringBuilder = new StringBuilder(inputBeforePot);
        stringBuilder.reverse();//反转字符串
        // Commas go into the reversed digits every three characters. The step is 4 because each
        // inserted comma adds one character. For example, "7654321" becomes "765,4321" and then
        // "765,432,1", which reverses to "1,234,567".
        for (int i = 3; i < stringBuilder.length(); i += 4) {
            stringBuilder.insert(i, ',');
        }


        stringBuilder.reverse();
        if (isMinus){
            stringBuilder.insert(0,'-');
        }

        // The fraction part keeps its point, so afterPot + 1 characters allow ".89" but cut
        // ".891". A bare "." stays, so the user can keep typing decimals.
        if (inputAfterPot != null) {
            //当小数点后面的部分过大时，自动舍去超出的部分
            if (inputAfterPot.length() > afterPot + 1) {
                inputAfterPot = inputAfterPot.substring(0, afterPot + 1);
            }
            stringBuilder.append(inputAfterPot);
        }
        return stringBuilder.toString();
    }


    /**
     * 格式数字
     *
     * @param num 需要格式化的数字
     * @return 带千分位、四舍五入到两位小数的字符串
     */
    private String formatChangeNum(Double num) {
        // Rounds half up to at most two decimals, drops trailing zeros and groups thousands. For
        // example, 4800.0 gives "4,800", 1234.567 gives "1,234.57", and 4800.5 gives "4,800.5".
        DecimalFormat nf = new DecimalFormat("#,##0.##");
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(num);
    }


    /**
     * One instance per amount field. After each edit it reformats the edited field in place,
     * writes the converted amount into the other field, and updates the margin line from the send
     * field.
     */
    public class FormatNumTextWatch implements TextWatcher {

        private EditText currentEt;//EditText输入框
        private EditText changeEt;//显示转换结果的输入框
        private boolean isSendAmount;//true:输入值乘以汇率,false:输入值除以汇率

        public FormatNumTextWatch(EditText currentEt, EditText changeEt, boolean isSendAmount) {
            this.currentEt = currentEt;
            this.changeEt = changeEt;
            this.isSendAmount = isSendAmount;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //不做处理
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //不做处理
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Removes grouping commas and surrounding spaces, so the input can be compared with
            // temp and formatted again.
            String inputstring = editable.toString().trim().replace(",", "");
            if (TextUtils.equals(temp, inputstring)) {
                // 防止重复发生EditText afterTextChanged监听
                return;
            } else {
                String str = formatCurrentNum(inputstring);
                String replace = str.replace(",", "");
                // This setText triggers afterTextChanged again, and the temp check stops that
                // second pass. The cursor is then moved to the end, so an edit in the middle of
                // the number leaves the cursor at the end.
                currentEt.setText(str);
                currentEt.setSelection(str.length());
                if (!TextUtils.isEmpty(replace)&&!TextUtils.equals("",replace)) {
                    // Double.valueOf can read this text because the commas were removed above.
                    double inputAmount = Double.valueOf(replace);

                    double collection;
                    // With isSendAmount true the typed value is the send amount and is multiplied
                    // by the rate. With isSendAmount false it is the receive amount and is divided
                    // by the rate. Example with rate 4.8: typing 1000 in the send field shows
                    // "4,800" in the receive field, and typing 4800 in the receive field shows
                    // "1,000" in the send field.
                    collection = isSendAmount ? inputAmount * rate :  inputAmount/rate;

                    // changeEt has no watcher attached while currentEt has focus, so this write
                    // doesn't convert back.
                    changeEt.setText(formatChangeNum(collection));
                    // The margin always uses the send field, whichever field was edited, and
                    // marginRate is 0 until a bank comparison succeeds. For example, send 1,000
                    // with rate 4.8 and lowest bank rate 4.6 gives a marginRate of about 0.2, and
                    // a margin near 200 in the receive currency.
                    double amount = 0;
                    DecimalFormat df;
                    String send_amount = etSendTopUp.getText().toString();//发送金额
                    if (!TextUtils.isEmpty(send_amount)) {
                        try {
                            df = new DecimalFormat();
                            amount = df.parse(send_amount).doubleValue();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    double margin = amount * marginRate;
                    tvSendMargin.setText(OmipayUtils.getFormatMoney(margin)+" "+tvSendPaymentCurrency.getText().toString());
                } else {
                    // Clearing the field also clears the converted field and shows a zero margin
                    // with the receive currency.
                    changeEt.setText("");
                    tvSendMargin.setText("0 "+tvSendPaymentCurrency.getText().toString());
                }
            }
        }

    }

    //获取自然人信息
    private void getPersonInfo() {
        // Fetches the user's identity record with only the token in the body, then branches on
        // success, verify_status and return_code.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            //请求中只有token，日志中不输出
            OkLogger.e(TAG, "==获取自然人信息请求==");
            OkGo okGo = OkGo.getInstance();
            String lang;
            // Only the exact value "English" gives en-US and "en"; anything else gives zh-CN and
            // "zh". The Accept-Language value is set through the static setter of the library's
            // HttpHeaders, and lang is later put into the KYC web link.
            if (SPUtils.get(this, "language", "English").equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
                lang = "en";
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
                lang = "zh";
            }
            OkGo.<String>post("https://gateway.example/kyc/get_person_info")
                    .tag(this)//
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing, so the loading view closes on every
                            // response, including those that later throw JSONException.
                            loadingFragment1.dismiss();
                            String json = response.body();
                            OkLogger.e(TAG, "==获取自然人信息成功返回==" + json);
                            try {
                                JSONObject jsonObject1 = new JSONObject(json);
                                Boolean success = jsonObject1.getBoolean("success");
                                if (success) {
                                    // A successful response whose person is null does nothing
                                    // further: there is no dialog and no navigation.
                                    if (!jsonObject1.isNull("person")) {
                                        JSONObject person = jsonObject1.getJSONObject("person");

                                        //是否被删除的 true 删除的 false 未删除
                                        boolean is_delete = person.getBoolean("is_delete");
                                        //当验证失败时，需要在remark字段中提取出具体的失败原因
                                        String mRemark = person.getString("remark");
                                        // Copies the fields into a PersonBean. getString and
                                        // getInt throw JSONException on a missing key; the catch
                                        // below handles it and shows its message. Of these fields,
                                        // only middle_name is checked for null.
                                        PersonBean personBean = new PersonBean();
                                        personBean.setId(person.getString("id"));
                                        personBean.setId_Nationality(person.getString("nationality_id"));
                                        personBean.setName_Nationality(person.getString("nationality_name"));
                                        personBean.setFirst_name(person.getString("first_name"));

                                        //middle name 中间名非必需项，为null时需要处理
                                        if(person.isNull("middle_name")){
                                            personBean.setMiddle_name("");
                                        }else {
                                            personBean.setMiddle_name(person.getString("middle_name"));
                                        }


                                        personBean.setLast_name(person.getString("last_name"));
                                        personBean.setBirthday(person.getString("birthday"));
                                        personBean.setGender(person.getInt("gender"));
                                        personBean.setCountry_id(person.getInt("country_id"));

                                        personBean.setPhoto_path(person.getString("photobox"));

                                        // Only the first entry of each list is kept. It is rebuilt
                                        // into a one-element array and stored on the bean as a
                                        // JSON string. An empty list leaves that bean field unset.
                                        JSONArray contact_infos = person.getJSONArray("contact_infos");
                                        JSONArray phones = new JSONArray();//重新设置contact_infos

                                        JSONObject phone = new JSONObject();
                                        if (contact_infos.length() > 0) {
                                            JSONObject phoneInfo = contact_infos.getJSONObject(0);
                                            phone.put("type", phoneInfo.getInt("type"));
                                            phone.put("value", phoneInfo.getString("value"));
                                            phones.put(0, phone);
                                            personBean.setContact_infos(phones.toString());
                                        }

                                        JSONArray identifications = person.getJSONArray("identifications");
                                        if (identifications.length() > 0) {
                                            JSONArray identify = new JSONArray();
                                            JSONObject identityInfo = new JSONObject();
                                            JSONObject identityInfoReturn = identifications.getJSONObject(0);
                                            identityInfo.put("identification_type_id", identityInfoReturn.getString("identification_type_id"));
                                            identityInfo.put("attach_path", identityInfoReturn.getString("attach_path"));
                                            identityInfo.put("attach_path_1",identityInfoReturn.getString("attach_path_1"));
                                            identityInfo.put("value", identityInfoReturn.getString("value"));
                                            identityInfo.put("effective_date", identityInfoReturn.getString("effective_date"));
                                            identityInfo.put("additional_data", identityInfoReturn.getString("additional_data"));
                                            identityInfo.put("additional_data1", identityInfoReturn.getString("additional_data1"));
                                            identityInfo.put("issuing_country", identityInfoReturn.getString("issuing_country"));
                                            identityInfo.put("issuing_country_code", identityInfoReturn.getString("issuing_country_code"));

                                            JSONObject identification_type = identityInfoReturn.getJSONObject("identification_type");
                                            identityInfo.put("name", identification_type.getString("name"));
                                            identityInfo.put("english_name", identification_type.getString("english_name"));
                                            identify.put(0, identityInfo);
                                            personBean.setIdentifications(identify.toString());
                                        }

                                        JSONArray address_infos = person.getJSONArray("address_infos");
                                        if (address_infos.length() > 0) {
                                            JSONArray address = new JSONArray();
                                            JSONObject addressInfo = new JSONObject();
                                            JSONObject addressInfoReturn = address_infos.getJSONObject(0);
                                            addressInfo.put("country_id", addressInfoReturn.getInt("country_id"));
                                            addressInfo.put("country_name", addressInfoReturn.getString("country_name"));
                                            addressInfo.put("province_id", addressInfoReturn.getInt("province_id"));
                                            addressInfo.put("province_name", addressInfoReturn.getString("province_name"));
                                            addressInfo.put("city_id", addressInfoReturn.getInt("city_id"));
                                            addressInfo.put("city_name", addressInfoReturn.getString("city_name"));
                                            addressInfo.put("district_id", addressInfoReturn.getInt("district_id"));
                                            addressInfo.put("district_name", addressInfoReturn.getString("district_name"));
                                            addressInfo.put("postcode", addressInfoReturn.getString("postcode"));
                                            addressInfo.put("street_address_two", addressInfoReturn.getString("street_address_two"));
                                            addressInfo.put("street_address_one", addressInfoReturn.getString("street_address_one"));
                                            address.put(0, addressInfo);
                                            personBean.setAddress_infos(address.toString());
                                        }

                                        // Saved under "Person" before the status branch, so the
                                        // stored record is updated whatever the status.
                                        SPUtils.putBean(SendActivity.this, "Person", personBean);

                                        //审核状态  0 待验证(verifying) 1 审核通过(verify_success) 2 审核失败(verify_fail)
                                        int verify_status = person.getInt("verify_status");
                                        // 0 shows a waiting notice, 1 continues the flow, and 2
                                        // offers verification again; any other value falls through
                                        // without any action.
                                        switch (verify_status) {
                                            case 0:
                                                OmipayUtils.showVerifyIng(SendActivity.this, getString(R.string.wait_for_personal_info), R.mipmap.iv_verifying);
                                                break;
                                            case 1:
                                                // For an approved record, KYC_Re_Verify is set true.
                                                // An empty stored merchant list sends the user on to
                                                // company details with KYC_Company_Re_Verify false;
                                                // otherwise verifySuccessEvent runs.
                                                SPUtils.put(SendActivity.this, "KYC_Re_Verify", true);
                                                List<?> LoginReturnMerchantList = (List<?>) SPUtils.getBean(SendActivity.this, "LoginReturnMerchantList");
                                                if (LoginReturnMerchantList.size() == 0) {
                                                    SPUtils.put(SendActivity.this, "KYC_Company_Re_Verify", false);
                                                    StartActivity(CompanyInfoActivity.class);
                                                } else {
                                                    verifySuccessEvent();
                                                }
                                                break;
                                            case 2:
                                                // A deleted failed record restarts personal
                                                // verification with KYC_Re_Verify false. A failed
                                                // record that was kept shows the server's remark and
                                                // restarts verification with the flag true.
                                                if (is_delete) {
                                                    //弹窗提示是否重新认证
                                                    OmipayUtils.showDialog(SendActivity.this, getString(R.string.omi_kyc_validation_failed), getString(R.string.submitted_verification_has_been_deleted), getString(R.string.re_verification), getString(R.string.cancel),  new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                            SPUtils.put(SendActivity.this, "KYC_Re_Verify", false);
                                                            startActivity(new Intent(SendActivity.this, PersonalInfoActivity.class));
                                                        }
                                                    }, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                } else {
                                                    OmipayUtils.showDialog(SendActivity.this,getString(R.string.omi_kyc_validation_failed),mRemark, getString(R.string.re_verification), getString(R.string.cancel),  new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                            SPUtils.put(SendActivity.this, "KYC_Re_Verify", true);
                                                            startActivity(new Intent(SendActivity.this, PersonalInfoActivity.class));
                                                        }
                                                    }, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                                break;
                                        }
                                    }
                                } else {
                                    // return_code "0" leads into the sign-up routes. With no
                                    // stored merchants, a logged-in user is offered the web flow.
                                    // Otherwise the legal terms screen opens, with
                                    // IsNeedVerifyPhone chosen from the phone verification status.
                                    String return_code = jsonObject1.getString("return_code");
                                    if(return_code.equals("0")){
                                        List<?> LoginReturnMerchantList = (List<?>) SPUtils.getBean(SendActivity.this, "LoginReturnMerchantList");
                                        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(SendActivity.this, "LoginUserBean");
                                        if(LoginReturnMerchantList.size() == 0){
                                            if(loginUserBean!=null){
                                                TipsDailogFragment tipsDailogFragment = new TipsDailogFragment(SendActivity.this, null, getString(R.string.complete_personal_verify), getString(R.string.To_verify));
                                                tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                                                tipsDailogFragment.setConfirmListener(new TipsDailogFragment.ConfirmListener() {
                                                    @Override
                                                    public void confirm() {
                                                        tipsDailogFragment.dismiss();
                                                        Intent intent = new Intent(SendActivity.this, KYCWebActivity.class);
                                                        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(SendActivity.this, "LoginPhoneBean");
                                                        // The web link carries the phone area and number,
                                                        // lang, token, user id and phone verification status
                                                        // as query parameters. loginPhoneBean is read only
                                                        // when the user confirms.
                                                        intent.putExtra("redirect_url", "https://dashboard.payapp.example/onestepsignup/#/start?region=%2B" + loginPhoneBean.getAreaId() + "&phone=" + loginPhoneBean.getMobile() + "&lang=" + lang + "&token=" + token + "&userId=" + loginUserBean.getId() + "&hasverification=" + loginUserBean.getPhone_verify_status());
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }else {
                                            SPUtils.put(SendActivity.this, "KYC_Re_Verify", false);
                                            if (loginUserBean != null) {
                                                Intent intent = new Intent(SendActivity.this, LegalTermsDescriptionActivity.class);
                                                int mVerify_Status = loginUserBean.getPhone_verify_status();
                                                // Only statuses 0 and 1 set IsNeedVerifyPhone. Any
                                                // other status sends no such extra, leaving the
                                                // receiver's default.
                                                switch (mVerify_Status) {
                                                    case 0:
                                                        //手机认证（审核状态  0 待验证(verifying) 1 审核通过(verify_success) 2 审核失败(verify_fail)）
                                                        intent.putExtra("IsNeedVerifyPhone", true);
                                                        break;
                                                    case 1:
                                                        intent.putExtra("IsNeedVerifyPhone", false);
                                                        break;
                                                }
                                                startActivity(intent);
                                            }
                                        }
                                    }else {
                                        // Any other return code shows the server's msg in an error
                                        // dialog.
                                        String msg = jsonObject1.getString("msg");
                                        OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取当前用户对应的自然人信息成功返回处理数据错误==" + e.getMessage());
                                // A parse failure shows the JSONException message, for example for
                                // a key missing from the person record.
                                OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A request failure dismisses the loading view before the error
                            // dialog, as onSuccess does.
                            loadingFragment1.dismiss();
                            OkLogger.e(TAG, "==获取当前用户对应的自然人信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(SendActivity.this, response, getString(R.string.get_natural_info_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Building the body failed before any request went out, so the loading view is
            // dismissed here instead of in a callback.
            e.printStackTrace();
            loadingFragment1.dismiss();
            OmipayUtils.showToast(SendActivity.this, e.getMessage(), 2);
        }
    }

    /**
     * Parses the send and receive fields with a default DecimalFormat, falling back to 0.00 for
     * empty or unparseable text, in the same way as the next-button check.
     */
    private void verifySuccessEvent() {
        Double amount = 0.00;
        DecimalFormat df;
        String send_amount = etSendTopUp.getText().toString();//发送金额
        if (!TextUtils.isEmpty(send_amount)) {
            try {
                df = new DecimalFormat();
                amount = df.parse(send_amount).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        Double collectAmount = 0.00;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        String collection_amount = etReceiveAmount.getText().toString();//收款金额
        if (!TextUtils.isEmpty(collection_amount)) {
            try {
                df = new DecimalFormat();
                collectAmount = df.parse(collection_amount).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the two currency codes from params, null when absent. It sends them, with
     * mAmountReceive under amount_send, as a "Fill_send_amount" analytics event.
     */
    private void count(Bundle params, Double mAmountReceive) {
        String SendCurrency = params.getString("SendCurrency");
        String RecepientCurrency = params.getString("RecepientCurrency");

        Map<String, Object> eventValue0 = new HashMap<>();
        eventValue0.put("screen_name", "汇率计算器");
        eventValue0.put("amount_send", mAmountReceive);
        eventValue0.put("send_currency", SendCurrency);
        eventValue0.put("payment_currency", RecepientCurrency);
        MobclickAgent.onEventObject(this, "Fill_send_amount", eventValue0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind wires the @BindView fields and the @OnClick handler, so code that
        // touches views must run after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and other request codes change nothing. A returned result is expected
        // to carry a CurrencyBean extra.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            CurrencyBean currencyBean = (CurrencyBean) data.getSerializableExtra("CurrencyBean");
            if (isSelectSendCurrency) {
                mCurrencyId = String.valueOf(currencyBean.getCurrencyId());
                tvSendTopUpCurrency.setText(currencyBean.getShortName());
                ivSendTopUp.setImageResource(currencyBean.getResId());
                tvSendExchangeFirstCurrency.setText(currencyBean.getShortName() + "=");
            } else {
                mCollectionCurrencyId = String.valueOf(currencyBean.getCurrencyId());
                tvSendPaymentCurrency.setText(currencyBean.getShortName());
                ivSendPayment.setImageResource(currencyBean.getResId());
                tvSendExchangeSecondCurrency.setText(currencyBean.getShortName());
            }
            // After either side changes, the tip, rate and limits are refreshed. judgeArrivalTime
            // uses the receive code shown in the rate line and the entries already fetched. The
            // limits request depends only on mCurrencyId, so a receive-side change fetches the
            // same limits again.
            judgeArrivalTime(tvSendExchangeSecondCurrency.getText().toString());
            getSendExchangeRate();
            getCurrencyLimit();
        }
    }

    /**
     * getSendArrival appends to this list and nothing clears it. initData is the only caller of
     * getSendArrival in this class, so the list is normally filled once per screen.
     */
    List<SendArrivalBean> arrivalTimeList = new ArrayList<>();

    /**
     * Both formats use the device's default time zone. originalTimeFormet formats pay_time for the
     * arrival request and parses arrive_time from its response.
     */
    DateFormat originalTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    DateFormat setTimeFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 86,400,000 and 3,600,000 ms. Both products are computed in int arithmetic and fit before
     * being stored as long.
     */
    private long nd = 24 * 60 * 60 * 1000;//一天的毫秒数
    private long nh = 60 * 60 * 1000;//一小时的毫秒数

    /**
     * Fills the banner with two lines built from user_count and send_count in the stored language.
     * A language other than the three checked gives an empty list.
     */
    private void getPushInfo() {
        OkGo.getInstance();
        OkGo.<String>post("https://gateway.example/UserSendCardinality/GetUserSendCount")
                .tag(this)//
                .upJson("{}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        OkLogger.e(TAG, "==获取汇款轮播信息成功返回==" + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                int user_count = jsonObject.getInt("user_count");//已有{user_count}名用户选择进行汇款
                                int send_count = jsonObject.getInt("send_count");//累计已完成{send_count}笔汇款
                                List<String> datas = new ArrayList<>();

                                String caseLanguage = (String) SPUtils.get(SendActivity.this, "language", "English");

                                if (caseLanguage.equals("English")) {
                                    datas.add(user_count + " clients have chosen PayApp to send money");
                                    datas.add("PayApp has completed " + send_count + " remittances");
                                } else if (caseLanguage.equals("简体中文")) {
                                    datas.add("已有" + user_count + "名用户选择PayApp进行汇款");
                                    datas.add("PayApp累计已完成" + send_count + "笔汇款");
                                } else if (caseLanguage.equals("繁体中文")) {
                                    datas.add("已有" + user_count + "名用戶選擇PayApp進行彙款");
                                    datas.add("PayApp累計已完成" + send_count + "筆彙款");
                                }
                                tbvSendPush.setDatas(datas);
                            } else {
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_send_data), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取汇款轮播信息成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_send_data), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取汇款轮播信息失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(SendActivity.this, response, getString(R.string.failed_to_get_send_data), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    /**
     * Sends the device time zone and the current local time. On success it appends one entry per
     * data item, then draws the tip for the current receive currency.
     */
    private void getSendArrival() {
        String timezone = OmipayUtils.getTimeZone();
        String pay_time = originalTimeFormet.format(new Date());

        Map<String, String> map = new HashMap<>();
        map.put("timezone", timezone);
        map.put("pay_time", pay_time);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        OkLogger.e(TAG, "==获取汇款到账时间请求==" + toJson);

        OkGo.getInstance();
        OkGo.<String>post("https://gateway.example/verification/VerifyArriveTime")
                .tag(this)//
                .upJson(toJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        OkLogger.e(TAG, "==获取汇款到账时间成功返回==" + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    SendArrivalBean sendArrivalBean = new SendArrivalBean();
                                    sendArrivalBean.setArrive_time(object.getString("arrive_time"));
                                    sendArrivalBean.setCurrency_number(object.getString("currency_number"));
                                    arrivalTimeList.add(sendArrivalBean);
                                }
                                judgeArrivalTime(tvSendExchangeSecondCurrency.getText().toString());
                            } else {
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_send_time), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取汇款到账时间成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_send_time), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取汇款到账时间失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(SendActivity.this, response, getString(R.string.failed_to_get_send_time), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    //银行的比较集合
    private List<BankRateBean> bankRateList = new ArrayList<>();
    /**
     * Rate gap between this screen's rate and the lowest bank rate. The watchers multiply the send
     * amount by it, so the margin reads 0 until a comparison succeeds.
     */
    private Double marginRate = 0D;
    /**
     * Requests bank rates for the fixed "AUD" side and the receive code currently shown. It runs
     * only from the rate response, so rate is current when the margin is computed.
     */
    private void getBankExchangeRate(){
        Map<String, String> map = new HashMap<>();
        map.put("collection_currency", "AUD");
        map.put("payout_currency",tvSendPaymentCurrency.getText().toString());
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        OkLogger.e(TAG, "==获取银行比价请求==" + toJson);

        OkGo.getInstance();
        OkGo.<String>post("https://webapi.example/Exchange/get_au_bank_exchange_rate")
                .tag(this)//
                .upJson(toJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        OkLogger.e(TAG, "==获取银行比价成功返回==" + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Boolean success = jsonObject.getBoolean("is_success");
                            if (success) {
                                JSONArray rateData = jsonObject.getJSONArray("RateData");
                                // The list is cleared only after a successful response, so a
                                // failed request leaves the previous comparison data for
                                // ComparsePriceActivity.
                                bankRateList.clear();
                                JSONObject bank;
                                List<Double> rateList = new ArrayList<>();
                                for (int i = 0; i < rateData.length(); i++) {
                                    bank = rateData.getJSONObject(i);
                                    BankRateBean bankRateBean = new BankRateBean();
                                    bankRateBean.setBank_code(bank.getString("bank_code"));
                                    bankRateBean.setExchange_rate(bank.getDouble("exchange_rate"));
                                    rateList.add(bank.getDouble("exchange_rate"));
                                    bankRateList.add(bankRateBean);
                                }
                                double amount = 0;
                                DecimalFormat df;
                                if (!TextUtils.isEmpty(etSendTopUp.getText().toString())){
                                    try {
                                        df = new DecimalFormat();
                                        amount = df.parse(etSendTopUp.getText().toString()).doubleValue();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // For example, rate 4.8 with bank rates 4.65 and 4.6 gives a
                                // minimum of 4.6 and a marginRate of about 0.2. A send amount of
                                // 1,000 then shows a margin near 200. An empty list hides the row
                                // and leaves marginRate unchanged.
                                if(rateList.size()!=0){
                                    llSendComparsePrice.setVisibility(View.VISIBLE);
                                    double minExchangeRate  = Collections.min(rateList);
                                    OkLogger.e(TAG, "==汇率最小值==" + minExchangeRate);
                                    marginRate = rate - minExchangeRate;
                                    double margin = amount * marginRate;
                                    tvSendMargin.setText(OmipayUtils.getFormatMoney(margin)+" "+tvSendPaymentCurrency.getText().toString());
                                }else {
                                    llSendComparsePrice.setVisibility(View.GONE);
                                }
                            } else {
                                String error_code = jsonObject.getString("error_code");
                                // PAYOUT_CURRENCY_ERROR hides the row without a message. Every
                                // other error code shows error_message in a dialog.
                                if(error_code.equals("PAYOUT_CURRENCY_ERROR")){
                                    llSendComparsePrice.setVisibility(View.GONE);
                                }else {
                                    String msg = jsonObject.getString("error_message");
                                    OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_exchange_rate), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取银行比价成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_exchange_rate), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        OkLogger.e(TAG, "==获取银行比价失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(SendActivity.this, response, getString(R.string.failed_to_get_bank_exchange_rate), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });


    }

    //获取发送币种的上下限
    private void getCurrencyLimit(){
        // Fetches the send-currency bounds for mCurrencyId. Success overwrites both limits. A
        // failure or malformed body shows a dialog with an empty title and keeps the old values.
        Map<String, String> map = new HashMap<>();
        map.put("currency_id", mCurrencyId);
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        OkLogger.e(TAG, "==获取某币种的上下限请求==" + toJson);

        OkGo.getInstance();
        OkGo.<String>post("https://gateway.example/send/Get_Currency_Limit")
                .tag(this)//
                .upJson(toJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        OkLogger.e(TAG, "==获取某币种的上下限成功返回==" + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject currency = jsonObject.getJSONObject("currency");
                                upper_limit = currency.getDouble("upper_limit");
                                lower_limit = currency.getDouble("lower_limit");

                            } else {
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, "", msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取某币种的上下限成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(SendActivity.this, SweetAlertDialog.ERROR_TYPE, "", e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        OkLogger.e(TAG, "==获取某币种的上下限失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(SendActivity.this, response, "", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });

    }

    @Override
    public void onBackPressed() {
        OkLogger.e(TAG, "==onBackPressed==");
        setResult(RESULT_OK, getIntent());
        finish();
    }


    //获取月份缩写
    private String getMonthShorthand(int month) {
        // Maps 1–12 to English abbreviations for the date tip, with September as "Sept". Any other
        // number gives an empty string.
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sept";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        return monthName;
    }
}
