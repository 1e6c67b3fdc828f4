/*
 * Runs the transfer-amount screen: the user picks a send and a receive currency, types an amount
 * on either side, and the server supplies the rate, limits and fee. Requests run as a chain:
 * getSendExchangeRate stores rate and rate_id, getCurrencyLimit stores the bounds, and getCharge
 * fills the other amount and checks the limits; for AUD senders, getBankExchangeRate then computes
 * the saving against bank rates. For a CNY receive currency, getRemittanceMethods first picks a
 * network and then starts that chain. FormatNumTextWatch reformats typed amounts and restarts the
 * chain one second after the last edit.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.helper.Logger;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BankRateBean;
import com.cynelio.omipay.bean.CnyNetworksBean;
import com.cynelio.omipay.bean.CurrencyBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.SendArrivalBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.SelectCurrencyActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.LastInputEditText;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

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
 * 填写汇款金额
 */
public class MonixSendActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Each view below is injected by ButterKnife.bind in onCreate, matched by its id in
     * R.layout.activity_monix_send. These fields stay null until that call has run, so nothing may
     * touch them earlier in the lifecycle.
     */
    @BindView(R.id.toolbar_send)
    Toolbar toolbarSend;
    @BindView(R.id.iv_send_currency_send)
    ImageView ivSendCurrencySend;
    @BindView(R.id.tv_send_currency_send)
    TextView tvSendCurrencySend;
    @BindView(R.id.iv_send_currency_get_xiala)
    ImageView ivSendCurrencyGetXiala;
    @BindView(R.id.iv_frag_international_fee_amount_and_exchange_rate)
    ImageView ivFragInternationalFeeAmountAndExchangeRate;
    @BindView(R.id.tv_send_exchange)
    TextView tvSendExchange;
    @BindView(R.id.tv_send_fee_amount)
    TextView tvSendFeeAmount;
    @BindView(R.id.iv_send_currency_get)
    ImageView ivSendCurrencyGet;
    @BindView(R.id.tv_send_currency_get)
    TextView tvSendCurrencyGet;
    @BindView(R.id.tv_send_arrival_time)
    TextView tvSendArrivalTime;
    @BindView(R.id.tv_send_compared_amount)
    TextView tvSendComparedAmount;
    /**
     * The send and receive amount boxes. showGuideEvent highlights both of them on the first page
     * of the guide overlay, so renaming or removing these ids also changes that page.
     */
    @BindView(R.id.ll_frag_international_send)
    LinearLayout llFragInternationalSend;
    @BindView(R.id.ll_frag_international_get)
    LinearLayout llFragInternationalGet;
    /**
     * The fee and rate row, highlighted on the second guide page. While that page is showing, its
     * arrow icon ivFragInternationalFeeAmountAndExchangeRate is made invisible, and the next
     * button of that page shows it again.
     */
    @BindView(R.id.ll_frag_international_fee_amount_and_exchange_rate)
    LinearLayout llFragInternationalFeeAmountAndExchangeRate;
    @BindView(R.id.ll_send_currency_get)
    LinearLayout llSendCurrencyGet;
    @BindView(R.id.ll_send_currency_send)
    LinearLayout llSendCurrencySend;
    @BindView(R.id.tv_send_amount_title)
    TextView tvSendAmountTitle;
    @BindView(R.id.tv_send_help)
    TextView tvSendHelp;
    @BindView(R.id.btn_send_continue)
    Button btnSendContinue;
    /**
     * Banner that showExcessAmountTipsEvent shows when a CNY receive amount is too large for the
     * chosen network. The tips text and close label are set there, and delayRun_tips hides the
     * banner again after five seconds.
     */
    @BindView(R.id.ll_international_or_local_excess_amount_tips)
    LinearLayout llInternationalOrLocalExcessAmountTips;
    @BindView(R.id.tv_international_or_local_excess_amount_tips)
    TextView tvInternationalOrLocalExcessAmountTips;
    @BindView(R.id.tv_international_or_local_excess_amount_tips_close)
    TextView tvInternationalOrLocalExcessAmountTipsClose;
    /**
     * Row that opens the network picker. It is made visible only after a CNY network list has
     * loaded, is hidden for other receive currencies, and is disabled with its arrow removed when
     * a recipient account fixes the network.
     */
    @BindView(R.id.ll_send_change_transfer_type)
    LinearLayout llSendChangeTransferType;
    @BindView(R.id.tv_send_change_transfer_type)
    TextView tvSendChangeTransferType;
    @BindView(R.id.iv_send_change_transfer_type)
    ImageView ivSendChangeTransferType;
    @BindView(R.id.tv_send_fee_amount_suffix)
    TextView tvSendFeeAmountSuffix;
    @BindView(R.id.tv_send_compared_amount_title)
    TextView tvSendComparedAmountTitle;
    /**
     * Receive-side amount field. textWatch2 is attached to it only while it has focus, so text
     * that getCharge writes into it does not start a new refresh.
     */
    @BindView(R.id.et_get_amount)
    LastInputEditText etGetAmount;
    /**
     * Send-side amount field, preset by initEditText to 1,000 or to the repeat amount. textWatch1
     * is attached only while this field has focus, for the same reason as the receive field.
     */
    @BindView(R.id.et_send_amount)
    LastInputEditText etSendAmount;

    /**
     * Parses the arrival times from the server and formats the pay_time sent to it; both use
     * yyyy-MM-dd HH:mm:ss in the device's default time zone, so a server time in another zone is
     * read as local.
     */
    DateFormat originalTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Day-only format. judgeArrivalTime formats the arrival date and today's date with it and
     * compares the strings to decide whether the arrival falls on the current day.
     */
    DateFormat setTimeFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Arrival entries, one per currency_number, filled by getSendArrival and searched by
     * judgeArrivalTime whenever the receive currency or the network changes.
     */
    private List<SendArrivalBean> arrivalTimeList = new ArrayList<>();
    /**
     * One day and one hour in milliseconds (86,400,000 and 3,600,000), used to split the time left
     * until arrival into whole hours.
     */
    private long millisPerDay = 24 * 60 * 60 * 1000;
    private long millisPerHour = 60 * 60 * 1000;

    /**
     * Current send and receive currency codes. They go into the rate, limit and charge requests
     * and into every label, and the screen starts as AUD to CNY unless the intent says otherwise.
     */
    private String currentySendCurrency = "AUD";//初始时默认
    private String currentyGetCurrency = "CNY";//初始时默认
    /**
     * Currency ids exchanged with SelectCurrencyActivity and forwarded by continueEvent.
     * onActivityResult replaces them with the id from the returned CurrencyBean for the side that
     * was picked.
     */
    private String mCurrencyId = "1";//初始时默认
    private String mCollectionCurrencyId = "3";//初始时默认
    private final int beforePot = 12, afterPot = 2;
    /**
     * Zero value that serves as the starting value of currentGetAmount and minBankRate.
     */
    private Double marginRate = 0.00;
    /**
     * Tells onActivityResult which side a 1111 result belongs to. It is set just before the
     * currency picker is opened, and a later tap on the other picker overwrites it.
     */
    private Boolean isSelectSendCurrency = false;
    /**
     * Send-amount bounds for currentySendCurrency, filled by getCurrencyLimit. Both are 0 until
     * that response arrives, so before then the watcher's lower-limit check passes for any amount.
     */
    private double upper_limit = 0.00, lower_limit = 0.00;//上下限
    /**
     * Which field drives the calculation. When isSelectSendAmount is true, the send amount is sent
     * and the receive amount comes back; otherwise it is the reverse. Focus changes, the watcher
     * and result code 2222 set these flags.
     */
    private Boolean isSelectSendAmount = true;
    private Boolean isSelectReceiveAmount = false;
    /**
     * Selected network id, sent as network_id or remittance_network_id for CNY. The code treats 97
     * as fast transfer, 100 as the isAlipay network, 103 as bank send and 3 as advanced transfer,
     * and the flags and labels follow from that.
     */
    private String mNetworkId = "97";//默认使用加急汇款
    /**
     * Network id as of the previous judgeAmountIsBeyondLimit run. When the current id differs from
     * it, the rate is fetched again for the new network.
     */
    private String mBeforeNetworkId = mNetworkId;//用于切换线路时,暂存上一次线路,用于对比,是否2次相同;
    /**
     * Bank rates from the last getBankExchangeRate response, handed to the price comparison
     * screen.
     */
    private List<BankRateBean> bankRateList = new ArrayList<>();
    /**
     * Flags for the chosen network. setCNYArriveTimeTips shows the instant-arrival text when any
     * of the first three is true. isCNY marks a CNY receive currency; it adds the network id to
     * requests and switches on network selection.
     */
    private Boolean isFastTransfer = true, isAlipay = false, isBankSend = false, isCNY = false;
    /**
     * Networks offered in the transfer-type picker. The picker's callback returns a position into
     * this list, so the list must not change while the picker is open.
     */
    private List<CnyNetworksBean> mCnyNetworksList = new ArrayList<>();
    /**
     * Numeric amounts used in requests. The watcher refreshes both from the fields on every edit,
     * and the send amount starts at 1000 to match the preset 1,000 text.
     */
    private Double currentSendAmount = 1000.00, currentGetAmount = marginRate;//默认汇款金额1000
    /**
     * Main-thread handler for the debounced rate refresh and the banner hide; onDestroy clears
     * everything posted on it.
     */
    private Handler handler = new Handler();
    /**
     * Whether the fast and isAlipay networks are still allowed for the current receive amount.
     * judgeAmountIsBeyondLimit updates them, and they are passed to the picker and to the next
     * screen.
     */
    private Boolean isCanUseFasterSend = true, isCanUseAlipay = true;
    /**
     * mSaveMoney is the formatted saving passed to the comparison screen. temp holds the last
     * string formatCurrentNum received, which lets the watcher recognise the text it wrote itself
     * and stop there.
     */
    private String mSaveMoney = "", temp = "";
    private Boolean hasAlipay = false;
    /**
     * Ids of every network returned, including those kept out of mCnyNetworksList; hasAlipay is
     * derived from it.
     */
    private List<String> id_list = new ArrayList<>();
    /**
     * Default-locale formatter used only to print upper_limit in the over-limit title, e.g.
     * 50000.0 as 50,000 in a locale that groups with commas.
     */
    private DecimalFormat decimalFormat = new DecimalFormat();
    private DecimalFormat amountFormat = new DecimalFormat("0.###");// amounts sent to the server, without grouping
    /**
     * Fee from the last charge response. It is used in the saving formula and forwarded to the
     * comparison screen and the next screen.
     */
    private Double getFee = 0.0;
    /**
     * Recipient account from the intent. When present, it fixes the receive currency and, for CNY,
     * the network.
     */
    private SingleAccountBean mSingleAccountBean;
    /**
     * Set when a recipient-bound isAlipay or bank send network goes over the CNY amount cap;
     * continueEvent then shows a dialog instead of moving on.
     */
    private Boolean isExceedAlipaySingleLimit = false, isExceedBankSendSingleLimit = false;
    /**
     * Debounced refresh. The watcher removes any pending copy and posts it one second after an
     * edit, so only the last edit in a burst starts the rate chain.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            getSendExchangeRate();
        }
    };
    /**
     * Rate id from Get_Rate. getCharge sends it so that the fee matches that rate, and
     * continueEvent forwards it to the next screen.
     */
    private String rate_id;
    private double rate;
    /**
     * Lowest bank rate from getBankExchangeRate. It stays 0.00 until that response arrives, and in
     * that state the watcher's saving equals the whole receive amount.
     */
    private Double minBankRate = marginRate;
    /**
     * True when the screen was opened from a recipient or for a repeat send. It locks the receive
     * currency and network, makes the banner's close button finish the screen, and sends continue
     * straight to the confirm screen.
     */
    private Boolean isFromRecepient = false;
    private FormatNumTextWatch textWatch1;//发送金额输入监听
    private FormatNumTextWatch textWatch2;//汇款金额输入监听
    /**
     * Repeat-send mode, in which the currencies and the send amount come from intent extras.
     */
    private boolean isRepeatSend;
    /**
     * Whether the bank send network is allowed for the current amount; the picker and the next
     * screen receive this value.
     */
    private Boolean isCanUseBankSend = true;

    /**
     * 是否可以用银行转账
     */
    public void setCanUseBankSend(Boolean canUseBankSend) {
        // Lets code outside this class set the bank send permission that is later passed to the
        // picker and the next screen; judgeAmountIsBeyondLimit can overwrite it.
        isCanUseBankSend = canUseBankSend;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monix_send;
    }

    @Override
    public void initUI() {
        // The screen draws its own toolbarSend, so the base class's toolbar and loading view are
        // hidden.
        hideToolBar();//隐藏基类工具栏
        hideLoadingView();
        MonixUtils.initStatusBar(this);

        // The back arrow on the custom toolbar closes the screen without returning a result.
        toolbarSend.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //需要帮助？(带下划线字体)
        SpannableString string = new SpannableString(getString(R.string.need_help));
        // The span only colors and underlines the help text. The tap itself is handled by
        // onViewClicked through the tv_send_help id, which opens help through MonixUtils.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.color_666666));    //设置文件颜色
                textPaint.setUnderlineText(true);      //设置下划线
            }
        };
        // The span covers the whole help string, from index 0 to its length.
        string.setSpan(clickableSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSendHelp.setText(string);

        // The guide overlay is set up once the views exist. NewbieGuide keeps it from showing more
        // than the configured number of times for this label.
        showGuideEvent();
    }

    @Override
    public void initData() {
        // Missing extras give false and null, which is the plain flow: both currencies can be
        // chosen freely and continue leads to recipient selection.
        isFromRecepient = getIntent().getBooleanExtra("IsFromRecepient", false);//是否从收款人传过来的(快捷转账按钮)
        isRepeatSend = getIntent().getBooleanExtra("IsRepeatSend", false);//是否是重新转此前交易汇款(再次汇款按钮)
        mSingleAccountBean = (SingleAccountBean) getIntent().getSerializableExtra("RecipientAccount");

        // The order here matters. isRepeatSend must be read before initEditText and
        // initCurrencyEvent, and initCurrencyEvent must run before the isCNY test below, because
        // the receive currency it applies is what sets isCNY.
        initEditText();
        // Continue stays disabled until a charge response arrives and enables it.
        setBtnCannotUse();
        initCurrencyEvent();
        // CNY receivers first load the network list, and its callback starts the rate chain. Other
        // currencies clear isFastTransfer, hide the network row and start the chain directly.
        if (isCNY) {//本期的收款币种是否为人民币
            getRemittanceMethods();
        } else {
            isFastTransfer = false;
            llSendChangeTransferType.setVisibility(View.GONE);//选择汇款方式的LinearLayout
            getSendExchangeRate();
        }
        // Arrival times load alongside the rate chain; their callback applies the text for
        // whichever receive currency is current by then.
        getSendArrival();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayRun and delayRun_tips callbacks so that neither touches views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.ll_send_currency_send, R.id.ll_send_currency_get, R.id.ll_send_compared, R.id.btn_send_continue,
            R.id.ll_send_change_transfer_type, R.id.tv_international_or_local_excess_amount_tips_close, R.id.tv_send_help})
    public void onViewClicked(View view) {
        // Handles every id listed in the annotation. The two currency pickers share request code
        // 1111, and isSelectSendCurrency tells their results apart.
        switch (view.getId()) {
            case R.id.tv_send_help:
                MonixUtils.startToHelp(this);
                break;
            case R.id.ll_send_currency_send://选择发送币种
                // Set before the picker starts, so that onActivityResult applies the result to the
                // send side.
                isSelectSendCurrency = true;
                hideSoftInput();
                Intent intent_send = new Intent(this, SelectCurrencyActivity.class);
                intent_send.putExtra("IsSend", true);
                intent_send.putExtra("CollectionCurrencyId", mCollectionCurrencyId);
                intent_send.putExtra("IsSelectSendCurrency", isSelectSendCurrency);
                if (isSelectSendCurrency) {
                    intent_send.putExtra("SendCurrencyId", mCurrencyId);
                }
                startActivityForResult(intent_send, 1111);
                overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottom_silent);
                break;
            case R.id.ll_send_currency_get://选择汇款币种
                // False routes the 1111 result to the receive side; the picker is told both
                // current currency ids.
                isSelectSendCurrency = false;
                hideSoftInput();
                Intent intent_get = new Intent(this, SelectCurrencyActivity.class);
                intent_get.putExtra("IsSend", true);
                intent_get.putExtra("CollectionCurrencyId", mCollectionCurrencyId);
                intent_get.putExtra("SendCurrencyId", mCurrencyId);
                startActivityForResult(intent_get, 1111);
                overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottom_silent);
                break;
            case R.id.ll_send_change_transfer_type://选择汇款方式
                // The picker gets the network list, the current id and the allowed flags last
                // computed by judgeAmountIsBeyondLimit, plus both currency codes.
                SelectTransferTypeFragment selectTransferTypeFragment = new SelectTransferTypeFragment(this, mCnyNetworksList, mNetworkId);
                selectTransferTypeFragment.setCanUseFasterSend(isCanUseFasterSend);
                selectTransferTypeFragment.setCanUseAlipay(isCanUseAlipay);
                selectTransferTypeFragment.setCanUseBankSend(isCanUseBankSend);
                selectTransferTypeFragment.getCurrency(currentySendCurrency, currentyGetCurrency);
                selectTransferTypeFragment.setSelectTransferTypeInterface(new SelectTransferTypeFragment.SelectTransferTypeInterface() {
                    @Override
                    public void selectTransferType(int position) {
                        // position indexes mCnyNetworksList, the same list the fragment was given.
                        CnyNetworksBean bean = mCnyNetworksList.get(position);
                        if (bean != null) {
                            // Id 97 sets isFastTransfer. Otherwise isFastTransfer is cleared; 100
                            // sets isAlipay, 103 sets isBankSend, and any other id clears both.
                            // These flags drive the arrival text and the over-cap checks.
                            mNetworkId = bean.getId();
                            if (mNetworkId.equals("97")) {
                                isFastTransfer = true;
                            } else {
                                isFastTransfer = false;
                                if (mNetworkId.equals("100")) {
                                    isAlipay = true;
                                } else if (mNetworkId.equals("103")) {
                                    isBankSend = true;
                                } else {
                                    isAlipay = false;
                                    isBankSend = false;
                                }
                            }
                            tvSendChangeTransferType.setText(bean.getAlias());
                            // The arrival text and the rate chain are refreshed, because for CNY
                            // the rate and charge requests carry mNetworkId.
                            judgeArrivalTime(currentyGetCurrency);
                            getSendExchangeRate();
                        }
                    }
                });
                selectTransferTypeFragment.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.ll_send_compared://比较价格
                // The comparison screen gets the bank rates and the amounts as currently parsed
                // from the fields, together with the fee, rate and saving held at this moment.
                Intent intent = new Intent(this, MonixPriceComparisonActivity.class);
                intent.putExtra("BankRateList", (Serializable) bankRateList);
                intent.putExtra("SendCurrency", currentySendCurrency);
                intent.putExtra("CollectionCurrency", currentyGetCurrency);
                intent.putExtra("SendAmount", getActuallyAmount(etSendAmount));//发送金额
                intent.putExtra("CollectionAmount", getActuallyAmount(etGetAmount));//汇款金额(收款人实际收到)
                intent.putExtra("FeeAmount", getFee);//手续费
                intent.putExtra("CurrentExchangeRate", rate);//本次汇率
                intent.putExtra("SaveMoney", mSaveMoney);//本次节省的钱
                startActivity(intent);
                overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottom_silent);
                break;
            case R.id.btn_send_continue://继续
                continueEvent();
                break;
            case R.id.tv_international_or_local_excess_amount_tips_close://关闭(切换成高级汇款)
                // In recipient flow, closing the over-amount banner leaves the screen; otherwise
                // it only hides the banner.
                if (isFromRecepient) {
                    finish();
                } else {
                    llInternationalOrLocalExcessAmountTips.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 汇款界面的新手引导蒙层
     */
    private void showGuideEvent() {
        // Builds a three-page overlay: the two amount boxes, then the fee and rate row, then the
        // continue button. setShowCounts(1) with this label limits how often NewbieGuide shows it.
        // With everywhere-cancel off, pages advance only through their own buttons.
        NewbieGuide.with(this)
                .setLabel(this.TAG)//设置引导层标示，用于区分不同引导层，必传！否则报错
                .setShowCounts(1)//设置可显示次数，默认只显示一次
                .anchor(this.getWindow().getDecorView())
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(llFragInternationalSend, HighLight.Shape.ROUND_RECTANGLE, DisplayUtils.dip2px(this, 5), 0,
                                new RelativeGuide(R.layout.layout_guide_send_highlight_one, Gravity.BOTTOM))
                        .addHighLight(llFragInternationalGet, HighLight.Shape.ROUND_RECTANGLE, DisplayUtils.dip2px(this, 5), 0,
                                new RelativeGuide(R.layout.layout_guide_send_highlight_two, Gravity.BOTTOM))
                        .setEverywhereCancelable(false) //是否点击任意区域都可以跳转下一页，默认是true
                        .setLayoutRes(R.layout.layout_guide_send_one)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // On the first page, skip removes the whole guide and next moves
                                // to page index 1.
                                TextView tv_guide_one_skip = (TextView) view.findViewById(R.id.tv_guide_one_skip);//跳过
                                tv_guide_one_skip.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.remove();
                                    }
                                });

                                TextView tv_guide_one_next_step = (TextView) view.findViewById(R.id.tv_guide_one_next_step);
                                tv_guide_one_next_step.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.showPage(1);
                                        // The arrow icon is hidden while the fee row is
                                        // highlighted; the second page's button makes it visible
                                        // again.
                                        ivFragInternationalFeeAmountAndExchangeRate.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(llFragInternationalFeeAmountAndExchangeRate, HighLight.Shape.ROUND_RECTANGLE, DisplayUtils.dip2px(this, 5), 0,
                                new RelativeGuide(R.layout.layout_guide_send_highlight_fee_amount, Gravity.BOTTOM))
                        .setEverywhereCancelable(false) //是否点击任意区域都可以跳转下一页，默认是true
                        .setLayoutRes(R.layout.layout_guide_send_two)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView tv_guide_two_next_step = (TextView) view.findViewById(R.id.tv_guide_two_next_step);
                                tv_guide_two_next_step.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Moves to page index 2, the last page, and restores the
                                        // arrow icon.
                                        controller.showPage(2);
                                        ivFragInternationalFeeAmountAndExchangeRate.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(btnSendContinue, HighLight.Shape.ROUND_RECTANGLE, DisplayUtils.dip2px(this, 3), 0,
                                new RelativeGuide(R.layout.layout_guide_send_highlight_three, Gravity.TOP))
                        .setEverywhereCancelable(false) //是否点击任意区域都可以跳转下一页，默认是true
                        .setLayoutRes(R.layout.layout_guide_send_three)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // Tapping anywhere on the last page's layout ends the guide.
                                LinearLayout ll_layout_guide_send_three = (LinearLayout) view.findViewById(R.id.ll_layout_guide_send_three);
                                ll_layout_guide_send_three.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.remove();
                                    }
                                });
                            }
                        }))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // Only logs when the guide is shown or removed.
                        Logger.e(TAG, "==onShowed==");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Logger.e(TAG, "==onRemoved==");
                    }
                })
                .show();

    }

    /**
     * 初始化币种运行的操作事件
     */
    private void initCurrencyEvent() {
        // A repeat send takes both currencies from the extras and switches on recipient mode, so
        // the receive currency cannot be changed. Otherwise a recipient account, when present,
        // sets only the receive currency.
        if (isRepeatSend) {//切换成重新汇款这笔交易
            isFromRecepient = true;//货币显示不可编辑
            String repeatSendCurrency = getIntent().getStringExtra("RepeatSendCurrency");
            String repeatGetCurrency = getIntent().getStringExtra("RepeatGetCurrency");
            currentySendCurrency = repeatSendCurrency;
            currentyGetCurrency = repeatGetCurrency;
        } else {//切换成从单个收款人再次汇款的
            if (mSingleAccountBean != null) {
                currentyGetCurrency = mSingleAccountBean.getCurrency_number();//收款人的银行账号币种
            }
        }
        if (isFromRecepient) {//从收款人传过来的(重复交易也是传过来的)
            // In recipient mode, the receive picker's arrow is hidden and its row disabled.
            ivSendCurrencyGetXiala.setVisibility(View.INVISIBLE);//选择币种下拉icon
            llSendCurrencyGet.setEnabled(false);//收款选择币种按钮
            if (mSingleAccountBean != null) {
                // An account on network 100 keeps the current mNetworkId; any other account
                // network resets it to 97, until getRemittanceMethods applies the account's own
                // network.
                if (!mSingleAccountBean.getNetwork_id().equals("100")) {
                    mNetworkId = "97";
                }
            }
        }
        //设置收款币种，以及汇率
        switch (currentyGetCurrency) {
            // Sets the receive label, rate text and flag icon. rate is still 0.0 here, so the text
            // reads like 1.00 AUD=0.0CNY until getSendExchangeRate rewrites it. Only the CNY case
            // sets isCNY; an unlisted code leaves the views and the flag unchanged.
            case "USD":
                tvSendCurrencyGet.setText("USD");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "USD");
                ivSendCurrencyGet.setImageResource(R.mipmap.us);
                break;
            case "CNY":
                // isCNY decides in initData whether the network list is loaded before the rate.
                isCNY = true;
                tvSendCurrencyGet.setText("CNY");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "CNY");
                ivSendCurrencyGet.setImageResource(R.mipmap.cn);
                break;
            case "CNH":
                tvSendCurrencyGet.setText("CNH");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "CNH");
                ivSendCurrencyGet.setImageResource(R.mipmap.cn);
                break;
            case "EUR":
                tvSendCurrencyGet.setText("EUR");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "EUR");
                ivSendCurrencyGet.setImageResource(R.mipmap.eur);
                break;
            case "GBP":
                tvSendCurrencyGet.setText("GBP");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "GBP");
                ivSendCurrencyGet.setImageResource(R.drawable.gbp);
                break;
            case "HKD":
                tvSendCurrencyGet.setText("HKD");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "HKD");
                ivSendCurrencyGet.setImageResource(R.mipmap.hong_kong);
                break;
            case "TWD":
                tvSendCurrencyGet.setText("TWD");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "TWD");
                ivSendCurrencyGet.setImageResource(R.drawable.taiwan);
                break;
            case "CAD":
                tvSendCurrencyGet.setText("CAD");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "CAD");
                ivSendCurrencyGet.setImageResource(R.drawable.canadian);
                break;
            case "INR":
                tvSendCurrencyGet.setText("INR");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "INR");
                ivSendCurrencyGet.setImageResource(R.drawable.inr);
                break;
            case "IDR":
                tvSendCurrencyGet.setText("IDR");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "IDR");
                ivSendCurrencyGet.setImageResource(R.drawable.idr);
                break;
            case "JPY":
                tvSendCurrencyGet.setText("JPY");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "JPY");
                ivSendCurrencyGet.setImageResource(R.mipmap.japan);
                break;
            case "KRW":
                tvSendCurrencyGet.setText("KRW");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "KRW");
                ivSendCurrencyGet.setImageResource(R.drawable.krw);
                break;
            case "MYR":
                tvSendCurrencyGet.setText("MYR");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "MYR");
                ivSendCurrencyGet.setImageResource(R.drawable.myr);
                break;
            case "NZD":
                tvSendCurrencyGet.setText("NZD");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "NZD");
                ivSendCurrencyGet.setImageResource(R.mipmap.newzealand);
                break;
            case "SGD":
                tvSendCurrencyGet.setText("SGD");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "SGD");
                ivSendCurrencyGet.setImageResource(R.drawable.singapore);
                break;
            case "CHF":
                tvSendCurrencyGet.setText("CHF");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "CHF");
                ivSendCurrencyGet.setImageResource(R.drawable.chf);
                break;
            case "THB":
                tvSendCurrencyGet.setText("THB");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "THB");
                ivSendCurrencyGet.setImageResource(R.drawable.thb);
                break;
            case "PHP":
                tvSendCurrencyGet.setText("PHP");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "PHP");
                ivSendCurrencyGet.setImageResource(R.drawable.php);
                break;
            case "MXN":
                tvSendCurrencyGet.setText("MXN");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "MXN");
                ivSendCurrencyGet.setImageResource(R.drawable.mxn);
                break;
            case "ZAR":
                tvSendCurrencyGet.setText("ZAR");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "ZAR");
                ivSendCurrencyGet.setImageResource(R.drawable.zar);
                break;
            case "BRL":
                tvSendCurrencyGet.setText("BRL");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "BRL");
                ivSendCurrencyGet.setImageResource(R.drawable.brl);
                break;
            case "VND":
                tvSendCurrencyGet.setText("VND");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "VND");
                ivSendCurrencyGet.setImageResource(R.drawable.vnd);
                break;
            case "BDT":
                tvSendCurrencyGet.setText("BDT");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "BDT");
                ivSendCurrencyGet.setImageResource(R.drawable.bdt);
                break;
            case "LKR":
                tvSendCurrencyGet.setText("LKR");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "LKR");
                ivSendCurrencyGet.setImageResource(R.drawable.lkr);
                break;
            case "NPR":
                tvSendCurrencyGet.setText("NPR");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "NPR");
                ivSendCurrencyGet.setImageResource(R.drawable.npr);
                break;
            case "ARS":
                tvSendCurrencyGet.setText("ARS");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "ARS");
                ivSendCurrencyGet.setImageResource(R.drawable.ars);
                break;
            case "COP":
                tvSendCurrencyGet.setText("COP");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "COP");
                ivSendCurrencyGet.setImageResource(R.drawable.cop);
                break;
            case "PEN":
                tvSendCurrencyGet.setText("PEN");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + "PEN");
                ivSendCurrencyGet.setImageResource(R.drawable.pen);
                break;
            case "UYU":
                tvSendCurrencyGet.setText("UYU");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " UYU");
                ivSendCurrencyGet.setImageResource(R.drawable.uyu);
                break;
            case "CLP":
                tvSendCurrencyGet.setText("CLP");
                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " CLP");
                ivSendCurrencyGet.setImageResource(R.drawable.clp);
                break;
            default:
                break;
        }
    }

    /**
     * 获取汇出方式
     */
    private void getRemittanceMethods() {
        // The language is stored in SPUtils and defaults to English; only 简体中文 selects the Chinese
        // alias, collection name and feature for each network.
        String language = (String) SPUtils.get(MonixSendActivity.this, "language", "English");
        MerchantBean bean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        Map<String, Object> map = new HashMap<>();
        // Without a stored merchant, merchant_id is sent as an empty string.
        map.put("merchant_id", bean == null ? "" : bean.getId());
        map.put("remittance_currency", currentyGetCurrency);//汇出币种(国家)
        map.put("customer_payment_currency", currentySendCurrency);//发送币种
        // Only the driving side's amount is sent, formatted by amountFormat without grouping, e.g.
        // 1000.0 as 1000.
        if (isSelectSendAmount) {
            map.put("customer_payment_amount", amountFormat.format(currentSendAmount));//汇款方输入币种金额
        } else {
            map.put("remittance_amount", amountFormat.format(currentGetAmount));//汇入方币种金额
        }
        String json = new Gson().toJson(map);
        OkLogger.e(this.TAG, "==获取汇出方式请求==" + json);
        OkHttpUtils.get()
                .post("https://gw.remitapp.example/send/get_remittance_methods", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取汇出方式成功返回====response==" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray remittance_networks = jsonObject.getJSONArray("remittance_networks");
                                // Both lists are rebuilt from scratch on each success, so a new
                                // currency or amount does not keep networks from an earlier
                                // response.
                                mCnyNetworksList.clear();
                                id_list.clear();
                                for (int i = 0; i < remittance_networks.length(); i++) {
                                    JSONObject mNetworkObject = remittance_networks.getJSONObject(i);
                                    CnyNetworksBean bean = new CnyNetworksBean();

                                    JSONObject network = mNetworkObject.getJSONObject("network");
                                    String id = network.getString("id");
                                    id_list.add(id);
                                    bean.setId(id);
                                    String alias = network.getString("alias");
                                    String alias_english = network.getString("alias_english");
                                    String collection_name = network.getString("collection_name");
                                    String collection_english_name = network.getString("collection_english_name");
                                    String feature = network.getString("feature");
                                    String english_feature = network.getString("english_feature");
                                    if (language.equals("简体中文")) {
                                        bean.setAlias(alias);
                                        bean.setCollection_name(collection_name);
                                        bean.setFeature(feature);
                                    } else {
                                        bean.setAlias(alias_english);
                                        bean.setCollection_name(collection_english_name);
                                        bean.setFeature(english_feature);
                                    }
                                    double fee = mNetworkObject.getDouble("fee");
                                    bean.setFee(fee);
                                    double rate = mNetworkObject.getDouble("rate");
                                    bean.setRate(rate);
                                    // Network 102 is recorded in id_list but kept out of the
                                    // picker list.
                                    if (!id.equals("102")) {//不添加到列表中
                                        mCnyNetworksList.add(bean);
                                    }
                                }

                                // The first listed network becomes the default and the baseline
                                // for change detection. A non-97 id clears isFastTransfer and sets
                                // isAlipay for 100 or isBankSend for 103. An empty list leaves the
                                // previous network in place.
                                if (mCnyNetworksList.size() > 0) {//集合大于0，默认选中第一个
                                    CnyNetworksBean bean = mCnyNetworksList.get(0);
                                    mNetworkId = bean.getId();//选择第一个(默认)
                                    mBeforeNetworkId = bean.getId();
                                    tvSendChangeTransferType.setText(bean.getAlias());
                                    //获取网络,判断是否是加急汇款,如果不是,汇款预计时间刷新
                                    if (!mNetworkId.equals("97")) {
                                        isFastTransfer = false;
                                        if (mNetworkId.equals("100")) {
                                            isAlipay = true;
                                        }
                                        if (mNetworkId.equals("103")) {
                                            isBankSend = true;
                                        }
                                    }
                                }
                                // The rate request is built at this point, so it carries the
                                // network chosen above. The recipient override further down
                                // changes mNetworkId only for requests built later, such as
                                // getCharge.
                                getSendExchangeRate();//获取汇率

                                // hasAlipay turns true when any returned id is 100, including ids
                                // kept out of the picker.
                                for (int i = 0; i < id_list.size(); i++) {//判断是否已绑定支付宝
                                    if (id_list.contains("100")) {
                                        hasAlipay = true;
                                    }
                                }
                                llSendChangeTransferType.setVisibility(View.VISIBLE);//选择汇款方式的LinearLayout

                                // A recipient account fixes the network. The label shows the
                                // matching alias, the picker row is disabled, and the flags follow
                                // the account; type 2 forces network 3 before any network-id
                                // check.
                                if (isFromRecepient && mSingleAccountBean != null) {
                                    //设置汇款方式为收款人的汇款方式
                                    for (int i = 0; i < mCnyNetworksList.size(); i++) {
                                        CnyNetworksBean singleNetworkBean = mCnyNetworksList.get(i);
                                        if (singleNetworkBean.getId().equals(mSingleAccountBean.getNetwork_id())) {
                                            tvSendChangeTransferType.setText(singleNetworkBean.getAlias());
                                        }
                                    }
                                    ivSendChangeTransferType.setVisibility(View.GONE);
                                    llSendChangeTransferType.setEnabled(false);
                                    if (mSingleAccountBean.getType() == 2) {//高汇
                                        isFastTransfer = false;
                                        mNetworkId = "3";
                                    } else if (mSingleAccountBean.getNetwork_id().equals("100")) {//支付宝
                                        isAlipay = true;
                                        isFastTransfer = false;
                                        isFastTransfer = false;
                                        mNetworkId = "100";
                                    } else if (mSingleAccountBean.getNetwork_id().equals("103")) {//银行转账
                                        isAlipay = false;
                                        isBankSend = true;
                                        isFastTransfer = false;
                                        mNetworkId = "103";
                                    } else if (mSingleAccountBean.getNetwork_id().equals("3")) {//高汇
                                        isAlipay = false;
                                        isBankSend = false;
                                        isFastTransfer = false;
                                        mNetworkId = "3";
                                        isCanUseFasterSend = true;
                                        isCanUseAlipay = true;
                                        isCanUseBankSend = true;
                                    } else if (mSingleAccountBean.getNetwork_id().equals("97")) {//加急
                                        isFastTransfer = true;
                                        isAlipay = false;
                                        isBankSend = false;
                                        isCanUseFasterSend = true;
                                        isCanUseAlipay = true;
                                        isCanUseBankSend = true;
                                        mNetworkId = "97";
                                    }
                                }
                                // The CNY arrival text depends on the flags just set, so it is
                                // written again after them.
                                if (currentyGetCurrency.equals("CNY")) {
                                    setCNYArriveTimeTips();
                                }
                            } else {
                                // When success is false, the server's msg is shown as a toast and
                                // nothing else changes.
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(MonixSendActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==获取汇出方式列表失败====error_msg==" + error_msg);
                        // A network failure shows a message that MonixUtils builds from error_msg.
                        MonixUtils.showToast(MonixSendActivity.this, MonixUtils.getInternetError(MonixSendActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 继续
     */
    private void continueEvent() {
        // The over-cap flags block moving on with a dialog. judgeAmountIsBeyondLimit sets them
        // only for recipient-bound isAlipay or bank send networks.
        if (isExceedAlipaySingleLimit) {
            TipsDailogAndroidXFragment fragment = new TipsDailogAndroidXFragment(MonixSendActivity.this, "", getString(R.string.tips_alipay_exceed_single_limit), getString(R.string.ok_tips), true);
            fragment.show(getSupportFragmentManager(), TAG);
        } else if (isExceedBankSendSingleLimit) {
            TipsDailogAndroidXFragment fragment = new TipsDailogAndroidXFragment(MonixSendActivity.this, "", getString(R.string.tips_bank_send_exceed_single_limit), getString(R.string.ok_tips), true);
            fragment.show(getSupportFragmentManager(), TAG);
        } else {
            NumberFormat.getInstance().setGroupingUsed(false);
            // Amounts are parsed from the field text, so they match what the user sees.
            Double sendAmount = getActuallyAmount(etSendAmount);
            Double getAmount = getActuallyAmount(etGetAmount);
            Intent intent;
            // With neither a recipient nor a repeat send, the next screen picks a recipient;
            // otherwise it goes straight to confirmation.
            if (!isFromRecepient && !isRepeatSend) {
                intent = new Intent(MonixSendActivity.this, MonixSelectRecipientsActivity.class);
            } else {
                intent = new Intent(MonixSendActivity.this, MonixSendConfirmActivity.class);
            }
            // The bundle carries what the next screen uses: network and flags, both amounts, both
            // currency codes and ids, rate, rate_id, fee, the recipient account and the allowed
            // networks.
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsFastSend", isFastTransfer);
            bundle.putString("NetworkId", mNetworkId);
            bundle.putSerializable("RecipientAccount", mSingleAccountBean);
            bundle.putBoolean("IsUploadReceiveAmount", true);
            bundle.putString("CollectionCurrencyId", mCollectionCurrencyId);
            bundle.putString("SendCurrencyId", mCurrencyId);
            bundle.putDouble("SendAmount", sendAmount);
            bundle.putDouble("RecepientAmount", getAmount);
            bundle.putString("SendCurrency", currentySendCurrency);
            bundle.putString("RecepientCurrency", currentyGetCurrency);
            bundle.putDouble("ExchangeRate", rate);
            bundle.putDouble("FeeAmount", getFee);
            bundle.putString("RateID", rate_id);
            bundle.putBoolean("IsFromRecepient", isFromRecepient);
            bundle.putBoolean("IsCanUseFasterSend", isCanUseFasterSend);
            bundle.putBoolean("IsCanUseAlipay", isCanUseAlipay);
            //银行转账
            bundle.putBoolean("IsCanUseBankSend", isCanUseBankSend);
            intent.putExtras(bundle);
            count(bundle, sendAmount);
            // Request code 2222 lets the next screen return a receive amount and network, which
            // onActivityResult applies.
            startActivityForResult(intent, 2222);
        }
    }

    /**
     * 组装汇率计算器统计参数
     */
    private void count(Bundle bundle, Double sendAmount) {
        String sendCurrency = bundle.getString("SendCurrency");
        String recepientCurrency = bundle.getString("RecepientCurrency");

        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "汇率计算器");
        map.put("amount_send", sendAmount);
        map.put("send_currency", sendCurrency);
        map.put("payment_currency", recepientCurrency);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        ((InputMethodManager) MonixSendActivity.this.getSystemService(MonixSendActivity.this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSendAmount.getWindowToken(), 0);
    }

    /**
     * 获取汇款大概到账时间
     */
    private void getSendArrival() {
        // Sends the device time zone and the current time; the server replies with an arrival time
        // per currency.
        Map<String, Object> map = new HashMap<>();
        map.put("timezone", MonixUtils.getTimeZone());//时区
        map.put("pay_time", originalTimeFormet.format(new Date()));//当前时间,格式:yyyy-MM-dd HH:mm:ss

        String json = new Gson().toJson(map);
        OkHttpUtils.get()
                .post("https://g.payapp.example/verification/VerifyArriveTime", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取汇款到账时间成功返回==" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                // Entries are appended without clearing, so each call adds one
                                // batch; initData calls this once.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject timeObject = data.getJSONObject(i);
                                    SendArrivalBean bean = new SendArrivalBean();
                                    bean.setArrive_time(timeObject.getString("arrive_time"));
                                    bean.setCurrency_number(timeObject.getString("currency_number"));
                                    arrivalTimeList.add(bean);
                                }
                                // The text is applied for the receive currency that is current
                                // when the response arrives.
                                judgeArrivalTime(currentyGetCurrency);
                            } else {
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(MonixSendActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        MonixUtils.showToast(MonixSendActivity.this, MonixUtils.getInternetError(MonixSendActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 初始化输入框状态
     */
    private void initEditText() {
        // A repeat send shows the earlier amount, defaulting to 100.00 when the extra is missing.
        // Otherwise the field shows 1,000, matching currentSendAmount.
        if (isRepeatSend) {//再次转账加载(此前交易的再次转账)
            Double repeatSendAmount = getIntent().getDoubleExtra("RepeatSendAmount", 100.00);
            currentSendAmount = repeatSendAmount;//获取此前交易的发送金额
            etSendAmount.setText(MonixUtils.getFormatMoney(repeatSendAmount));//展示发送金额
        } else {
            etSendAmount.setText("1,000");//1000元默认为发送金额
        }

        // The text is set before any watcher is attached, so the preset amount is neither
        // reformatted nor able to start a refresh.
        etSendAmount.setOnFocusChangeListener(this);
        etGetAmount.setOnFocusChangeListener(this);
        // Each watcher formats its own field and clears the other one when its own becomes empty.
        // onFocusChange attaches a watcher only while its field has focus, so text that getCharge
        // writes into the other field does not echo back.
        textWatch1 = new FormatNumTextWatch(etSendAmount, etGetAmount, true);//汇款发送金额
        textWatch2 = new FormatNumTextWatch(etGetAmount, etSendAmount, false);//汇款收款金额
    }

    /**
     * 判断展示的汇款到账时间
     */
    private void judgeArrivalTime(String getCurrency) {
        // Checks every entry for the receive currency and writes an arrival text for each match.
        // With no match, the text stays as it was.
        for (int i = 0; i < arrivalTimeList.size(); i++) {
            SendArrivalBean arrivalBean = arrivalTimeList.get(i);
            if (arrivalBean.getCurrency_number().equals(getCurrency)) {
                tvSendArrivalTime.setVisibility(View.VISIBLE);
                String arrival_time = arrivalBean.getArrive_time();
                Date arrivalDate;
                try {
                    // If parsing fails, this entry is skipped and the text it would have written
                    // is not changed.
                    arrivalDate = originalTimeFormet.parse(arrival_time);
                    String arrivalyyyy_MM_dd_date = setTimeFormet.format(arrivalDate);//到账日期yyyy-MM-dd
                    String currentyyyy_MM_dd_date = setTimeFormet.format(new Date());//当前日期yyyy-MM-dd
                    // On the same calendar day, the text shows the whole hours left, rounding any
                    // remainder up. Example: arrival at 18:30 with the time now 15:00 gives 3 full
                    // hours plus 30 minutes, so 4.
                    if (arrivalyyyy_MM_dd_date.compareTo(currentyyyy_MM_dd_date) == 0) {//当前天内
                        long diff = arrivalDate.getTime() - new Date().getTime();//到账时间与当前时间的差值
                        long hours = (diff % millisPerDay / millisPerHour);
                        // 不足一小时的部分按一小时计
                        try {
                            if ((diff % millisPerDay % millisPerHour) > 0) {
                                ++hours;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setArriveTimeTips(1, 0, 0, (int) hours);
                    } else {//明天或以后的日期
                        Calendar arrivalDateCalendar = Calendar.getInstance();
                        arrivalDateCalendar.setTime(arrivalDate);
                        int arrivalMonth = arrivalDateCalendar.get(Calendar.MONTH) + 1;//从0开始计数
                        int arrivalDay = arrivalDateCalendar.get(Calendar.DAY_OF_MONTH);
                        setArriveTimeTips(2, arrivalMonth, arrivalDay, 0);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // For CNY, the network-based text overrides whatever the loop wrote.
        if (getCurrency.equals("CNY")) {//CNY优先判断
            setCNYArriveTimeTips();
        }
    }

    /**
     * 汇款币种是否为CNY时
     */
    private void setCNYArriveTimeTips() {
        // Only the stored value English gives English text; any other language, Chinese included,
        // gets the Chinese text.
        String language = (String) SPUtils.get(this, "language", "English");
        if (language.equals("English")) {
            // Fast, isAlipay and bank send networks get the instant text, and the others get the
            // hours text. The spans color the key word #333333: indices 17 to 24 cover seconds, 17
            // to 22 cover hours.
            if (isFastTransfer || isAlipay || isBankSend/*加急汇款或者支付宝转账或者银行转账*/) {//立即到账
                SpannableString ss = new SpannableString("should arrive in seconds");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                ss.setSpan(span, 17, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSendArrivalTime.setText(ss);
            } else {//X小时内到账
                SpannableString ss = new SpannableString("should arrive in hours");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                ss.setSpan(span, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSendArrivalTime.setText(ss);
            }
        } else {//其他任意，包括中文显示
            if (isFastTransfer || isAlipay || isBankSend/*加急汇款或者支付宝转账或者银行转账*/) {//立即到账
                // Indices 2 to 6 cover the four characters after the two-character prefix.
                SpannableString ss = new SpannableString("预计立即到账");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                ss.setSpan(span, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSendArrivalTime.setText(ss);
            } else {//X小时内到账
                SpannableString ss = new SpannableString("预计数小时内到账");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                ss.setSpan(span, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSendArrivalTime.setText(ss);
            }
        }
    }

    /**
     * 汇款时间提示
     *
     * @param type 1==今天内  2==今天外
     */
    private void setArriveTimeTips(int type, int arrivalMonth, int arrivalDay, int arrivalHours) {
        // type 1 shows the hours left within today, type 2 shows a later date, and type 0 or any
        // other value changes nothing.
        String language = (String) SPUtils.get(MonixSendActivity.this, "language", "English");
        switch (type) {
            case 0:

                break;
            case 1:
                if (language.equals("English")) {
                    // The span runs from 17, the length of the Should arrive in prefix, to six
                    // characters before the end, which leaves out the trailing word hours and its
                    // space. Example: 4 gives Should arrive in 4 hours, with only the 4 colored.
                    String arriveTimeTips = "Should arrive in " + arrivalHours + " hours";
                    SpannableString ss = new SpannableString(arriveTimeTips);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));//预计到账 XX,小时内到账
                    ss.setSpan(span, 17, ss.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(ss);
                } else {
                    // The span skips the three-character prefix and the last three characters, so
                    // the number and the character after it are colored.
                    String arriveTimeTips = "预计在" + arrivalHours + "小时内到账";
                    SpannableString ss = new SpannableString(arriveTimeTips);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));//预计到账 XX,小时内到账
                    ss.setSpan(span, 3, ss.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(ss);
                }
                break;
            case 2:
                if (language.equals("English")) {
                    // Everything from index 17 to the end is colored, e.g. the Mar 5 in Should
                    // arrive in Mar 5.
                    String arriveTimeTips = "Should arrive in " + getMonthShorthand(arrivalMonth) + " " + arrivalDay;
                    SpannableString ss = new SpannableString(arriveTimeTips);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));//高亮到账日期
                    ss.setSpan(span, 17, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(ss);
                } else {
                    // The colored part starts after the three-character prefix and stops before
                    // the last two characters.
                    String arriveTimeTips = "预计在" + arrivalMonth + "月" + arrivalDay + "日到账";
                    SpannableString ss = new SpannableString(arriveTimeTips);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));//高亮到账日期
                    ss.setSpan(span, 3, ss.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSendArrivalTime.setText(ss);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus on a field sets which side drives the calculation and attaches that field's
        // watcher; losing focus detaches it. The flags follow the field named in the event,
        // whether it gained or lost focus.
        switch (view.getId()) {
            case R.id.et_send_amount://发送金额
                isSelectSendAmount = true;
                isSelectReceiveAmount = false;
                if (hasFocus) {
                    etSendAmount.addTextChangedListener(textWatch1);//汇款方输入
                } else {
                    etSendAmount.removeTextChangedListener(textWatch1);
                }
                break;
            case R.id.et_get_amount:
                isSelectSendAmount = false;
                isSelectReceiveAmount = true;
                if (hasFocus) {
                    etGetAmount.addTextChangedListener(textWatch2);//汇入方输入
                } else {
                    etGetAmount.removeTextChangedListener(textWatch2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 格式化当前显示数字
     */
    private String formatCurrentNum(String number) {
        // Keeps the comma-free input in temp, so that the watcher can recognise the text it writes
        // itself.
        temp = number;
        boolean negative = false;
        if (number.startsWith("-")) {// 负数
            number = number.substring(1);
            negative = true;
        }

        // A leading zero collapses the whole number to 0 unless a point follows it: 0123 becomes
        // 0, while 0.5 stays.
        if (number.indexOf('0') == 0) {// 第一个数是0的时候，除非是小数，否则置为0
            if (number.indexOf('.') == 1) {
            } else {
                number = "0";
            }
        }
        // 以"."分开，整数和小数
        String number_beforeDot;
        // number_afterDot includes the point itself, which is why the limit below is afterPoint +
        // 1 characters.
        String number_afterDot = "";
        if (number.indexOf('.') != -1) {
            number_beforeDot = number.substring(0, number.indexOf('.'));
            number_afterDot = number.substring(number.indexOf('.'));
        } else {
            number_beforeDot = number;
        }

        // 最大为beforePoint位整数+afterPoint位小数
        int beforePoint = 12;
        if (number_beforeDot.length() > beforePoint) {
            number_beforeDot = number_beforeDot.substring(0, beforePoint);
        }
        int afterPoint = 2;
        if (number_afterDot.length() > (afterPoint + 1)) {
            number_afterDot = number_afterDot.substring(0, afterPoint + 1);
        }
        number = number_beforeDot + number_afterDot;

        // A bare leading point gets a zero in front, so .5 becomes 0.5.
        if (number.indexOf('.') == 0) {// 第一个数是.， 在前面加一个0
            number = "0" + number;
        }
        // 重新以“.”分开，整数和小数
        String begin = null;
        String end;
        if (number.indexOf('.') != -1) {
            end = number.substring(number.indexOf('.'));
            begin = number.substring(0, number.indexOf('.'));
        } else {
            begin = number;
            end = null;
        }


        // Groups the integer part in threes by reversing it, inserting a comma after every three
        // digits and reversing back. Example: 1234567 reverses to 7654321, becomes 765,432,1, and
        // reads 1,234,567.
        StringBuilder stringBuffer = new StringBuilder(begin);

        stringBuffer.reverse();
        // The step of 4 moves past the comma that was just inserted.
        for (int i = 3; i < stringBuffer.length(); i = i + 3 + 1) {
            stringBuffer.insert(i, ',');
        }
        stringBuffer.reverse();

        // The sign is put back after grouping, so it is never counted as a digit.
        if (negative) {
            stringBuffer.insert(0, '-');
        }
        // An empty input returns an empty string; a lone point yields 0.
        if (end != null) {
            if (end.length() > 3) {
                end = end.substring(0, 3);
            }
            stringBuffer.append(end);
        }
        return stringBuffer.toString();
    }

    /**
     * 获取此EditText中输入的实际金额
     */
    private Double getActuallyAmount(EditText editText) {
        // Parses with a default-locale DecimalFormat, which accepts grouping separators: in a
        // comma-grouping locale, 1,234.5 gives 1234.5. Empty text, or text that fails to parse,
        // gives 0.0.
        String amount_string = editText.getText().toString();
        DecimalFormat df;
        Double amount = 0.00;
        if (!TextUtils.isEmpty(amount_string)) {
            try {
                df = new DecimalFormat();
                Number number = df.parse(amount_string);
                amount = number.doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return amount;
    }

    /**
     * 格式化当前间隔数字
     */
    private String formatChangeNum(Double number) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.##");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(number);
    }

    /**
     * 获取手续费
     */
    private void getCharge() {
        Map<String, Object> map = new HashMap<>();
        // Sends only the driving side's amount; the server returns the other side and the fee for
        // rate_id.
        if (isSelectSendAmount) {
            map.put("uninclude_fee_customer_payment_amount", amountFormat.format(currentSendAmount));
        } else {
            map.put("remittance_amount", amountFormat.format(currentGetAmount));
        }
        map.put("remittance_currency", currentyGetCurrency);
        // network_id is added only for CNY, matching the rate request.
        if (isCNY) {
            map.put("remittance_network_id", mNetworkId);
        }
        map.put("uninclude_fee_customer_payment_currency", currentySendCurrency);
        map.put("rate_id", rate_id);

        String json = new Gson().toJson(map);
        OkLogger.e(this.TAG, "==获取手续费请求==" + json);
        OkHttpUtils.get()
                .post("https://gw.remitapp.example/transfer/send/Get_UnInclude_Fee_Charge", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取手续费成功返回====response==" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Any successful response enables continue;
                                // judgeAmountIsBeyondLimit below may disable it again.
                                setBtnCanUse();
                                getFee = jsonObject.getDouble("fee");

                                // A zero or negative fee hides the suffix and shows the no-fee
                                // text; otherwise the fee is shown with the send currency.
                                if (getFee <= 0) {
                                    tvSendFeeAmountSuffix.setVisibility(View.GONE);
                                    tvSendFeeAmount.setText(getString(R.string.no_additional_fees));
                                } else {
                                    tvSendFeeAmountSuffix.setVisibility(View.VISIBLE);
                                    tvSendFeeAmount.setText(getFee + " " + currentySendCurrency);
                                }
                                Double fee_customer_payment_amount = jsonObject.getDouble("uninclude_fee_customer_payment_amount");
                                Double remittanceAmount = jsonObject.getDouble("remittance_amount");
                                // If the server returns no positive receive amount, the send
                                // amount is reset to the lower limit and a new charge request is
                                // sent for it. The rest of this response is skipped; the new one
                                // fills in the receive amount.
                                if (remittanceAmount <= 0) {//收款金额不大于0时,将发送金额设置为最小限额
                                    currentSendAmount = lower_limit;
                                    isSelectSendAmount = true;
                                    etSendAmount.setText(MonixUtils.getFormatMoney(currentSendAmount));
                                    getCharge();
                                    return;
                                }
                                // Only the opposite field is written. Because watchers are
                                // attached only on focus, this normally does not start another
                                // refresh.
                                if (isSelectSendAmount) {
                                    etGetAmount.setText(MonixUtils.getFormatMoney(remittanceAmount));//收款金额
                                } else {
                                    etSendAmount.setText(MonixUtils.getFormatMoney(fee_customer_payment_amount));//汇款金额
                                }
                                // Limit checks and network switching run on the amounts just
                                // displayed.
                                judgeAmountIsBeyondLimit();
                                // The bank comparison exists only for AUD senders; for other send
                                // currencies the comparison row is hidden.
                                if (currentySendCurrency.equals("AUD")) {
                                    getBankExchangeRate();
                                } else {
                                    tvSendComparedAmountTitle.setVisibility(View.GONE);
                                    tvSendComparedAmount.setVisibility(View.GONE);
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(MonixSendActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        MonixUtils.showToast(MonixSendActivity.this, MonixUtils.getInternetError(MonixSendActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 获取汇款币种为CNY时的网络列表
     */
    private void getSendCnyNetworkList() {
        String language = (String) SPUtils.get(MonixSendActivity.this, "language", "English");
        HashMap<String, Object> map = new HashMap<>();

        String json = new Gson().toJson(map);
        OkLogger.e(this.TAG, "==获取汇款币种为CNY时的网络列表请求==" + json);
        OkHttpUtils.get()
                .post("https://gw.remitapp.example/transfer/send/Get_Remittance_Is_Cny_Network_List", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取汇款币种为CNY时的网络列表成功返回====response==" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray networks = jsonObject.getJSONArray("networks");
                                mCnyNetworksList.clear();
                                id_list.clear();
                                for (int i = 0; i < networks.length(); i++) {
                                    JSONObject mNetworkObject = networks.getJSONObject(i);
                                    CnyNetworksBean bean = new CnyNetworksBean();
                                    String id = mNetworkObject.getString("id");
                                    id_list.add(id);
                                    bean.setId(id);
                                    String name = mNetworkObject.getString("name");
                                    bean.setName(name);
                                    String alias_english = mNetworkObject.getString("alias_english");
                                    String collection_name = mNetworkObject.getString("collection_name");
                                    String collection_english_name = mNetworkObject.getString("collection_english_name");
                                    if (language.equals("简体中文")) {
                                        bean.setAlias(name);
                                        bean.setCollection_name(collection_name);
                                    } else {
                                        bean.setAlias(alias_english);
                                        bean.setCollection_name(collection_english_name);
                                    }
                                    mCnyNetworksList.add(bean);
                                }
                                if (mCnyNetworksList.size() > 0) {//集合大于0，默认选中第一个
                                    CnyNetworksBean bean = mCnyNetworksList.get(0);
                                    mNetworkId = bean.getId();//选择第一个(默认)
                                    mBeforeNetworkId = bean.getId();
                                    tvSendChangeTransferType.setText(bean.getAlias());
                                    //获取网络,判断是否是加急汇款,如果不是,汇款预计时间刷新
                                    if (!mNetworkId.equals("97")) {
                                        isFastTransfer = false;
                                        if (mNetworkId.equals("100")) {
                                            isAlipay = true;
                                        }
                                        if (mNetworkId.equals("103")) {
                                            isBankSend = true;
                                        }
                                    }
                                }
                                getSendExchangeRate();//获取汇率
                                for (int i = 0; i < id_list.size(); i++) {//判断是否已绑定支付宝
                                    if (id_list.contains("100")) {
                                        hasAlipay = true;
                                    }
                                }
                                llSendChangeTransferType.setVisibility(View.VISIBLE);//选择汇款方式的LinearLayout
                                if (isFromRecepient && mSingleAccountBean != null) {//设置汇款方式为收款人的汇款方式

                                    if (mSingleAccountBean.getType() == 2) {//高汇
                                        llSendChangeTransferType.setEnabled(false);
                                        ivSendChangeTransferType.setVisibility(View.GONE);
                                        tvSendChangeTransferType.setText(getString(R.string.advanced_transfer));
                                        isFastTransfer = false;
                                        mNetworkId = "3";
                                    } else if (mSingleAccountBean.getNetwork_id().equals("100")) {//支付宝
                                        isAlipay = true;
                                        llSendChangeTransferType.setEnabled(false);
                                        ivSendChangeTransferType.setVisibility(View.GONE);
                                        tvSendChangeTransferType.setText(getString(R.string.fee_alipay));
                                        isFastTransfer = false;
                                        mNetworkId = "100";
                                    } else if (mSingleAccountBean.getNetwork_id().equals("103")) {//银行转账
                                        isAlipay = false;
                                        isBankSend = true;
                                        llSendChangeTransferType.setEnabled(false);
                                        ivSendChangeTransferType.setVisibility(View.GONE);
                                        tvSendChangeTransferType.setText(getString(R.string.type_bank_transfer));
                                        isFastTransfer = false;
                                        mNetworkId = "103";
                                    } else {//其他网络
                                        isAlipay = false;
                                        isBankSend = false;
                                        isCanUseAlipay = false;
                                    }
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(MonixSendActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==获取汇款币种为CNY时的网络列表失败====error_msg==" + error_msg);
                        MonixUtils.showToast(MonixSendActivity.this, MonixUtils.getInternetError(MonixSendActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 获取汇率
     */
    private void getSendExchangeRate() {
        // First link of the chain. On success it stores rate and rate_id, rewrites the rate text,
        // and calls getCurrencyLimit.
        Map<String, Object> map = new HashMap<>();
        map.put("remittance_currency", currentyGetCurrency);
        map.put("customer_payment_currency", currentySendCurrency);
        if (isCNY) {
            // network_id is sent only for a CNY receive currency, so only there does the rate
            // depend on the chosen network.
            map.put("network_id", mNetworkId);
        }
        map.put("is_lock", true);//true：预锁定 false：不锁定

        String json = new Gson().toJson(map);
        OkLogger.e(this.TAG, "==获取汇款汇率请求==" + json);
        OkHttpUtils.get()
                .post("https://gw.remitapp.example/transfer/send/Get_Rate", json, new RawResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取汇款汇率成功返回====response==" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // rate_id ties the later charge request and the next screen to
                                // this rate.
                                rate_id = jsonObject.getString("rate_id");
                                rate = jsonObject.getDouble("rate");

                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + currentyGetCurrency);

                                getCurrencyLimit();//获取上下限
                            } else {
                                String return_code = jsonObject.getString("return_code");
                                if (return_code.equals("RE_LOGIN")) {//需要重新登录

                                } else {
                                    String msg = jsonObject.getString("msg");
                                    MonixUtils.showToast(MonixSendActivity.this, msg, 2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        MonixUtils.showToast(MonixSendActivity.this, MonixUtils.getInternetError(MonixSendActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 获取某币种的上下限
     */
    private void getCurrencyLimit() {
        Map<String, Object> map = new HashMap<>();
        // Limits depend only on the send currency. Both bounds are stored before getCharge runs,
        // because it needs them for its checks and its zero-amount fallback.
        map.put("currency", currentySendCurrency);

        String json = new Gson().toJson(map);
        OkLogger.e(this.TAG, "==获取某币种的上下限请求==" + json);
        OkHttpUtils.get()
                .post("https://gw.remitapp.example/transfer/send/get_currency_limit", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取某币种的上下限成功返回==" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {

                                JSONObject currency_limit = jsonObject.getJSONObject("currency_limit");
                                upper_limit = currency_limit.getDouble("limit_upper");
                                lower_limit = currency_limit.getDouble("limit_lower");
                                getCharge();
                            } else {
                                String msg = jsonObject.getString("msg");
                                MonixUtils.showToast(MonixSendActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==获取某币种的上下限失败返回==" + error_msg);
                        MonixUtils.showToast(MonixSendActivity.this, MonixUtils.getInternetError(MonixSendActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 获取银行比价
     */
    private void getBankExchangeRate() {
        Map<String, Object> map = new HashMap<>();
        // Compares against bank rates for AUD into the receive currency; getCharge calls this only
        // when the send currency is AUD.
        map.put("collection_currency", "AUD");//映射货币,outPut币种,AUD：澳币
        map.put("payout_currency", currentyGetCurrency);//汇款币种,payout比如CNY

        String json = new Gson().toJson(map);
        OkLogger.e(this.TAG, "==获取银行比价请求==" + json);
        OkHttpUtils.get()
                .post("https://webapi.payapp.example/Exchange/get_au_bank_exchange_rate", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        OkLogger.e(TAG, "==获取银行比价成功返回==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean is_success = jsonObject.getBoolean("is_success");
                            if (is_success) {
                                JSONArray rateData = jsonObject.getJSONArray("RateData");
                                // bankRateList is replaced on each success, never merged.
                                bankRateList.clear();
                                List<Double> rateList = new ArrayList<>();
                                for (int i = 0; i < rateData.length(); i++) {
                                    JSONObject object = rateData.getJSONObject(i);
                                    BankRateBean bean = new BankRateBean();
                                    bean.setBank_code(object.getString("bank_code"));
                                    bean.setExchange_rate(object.getDouble("exchange_rate"));
                                    rateList.add(object.getDouble("exchange_rate"));
                                    bankRateList.add(bean);
                                }
                                Double sendAmount = getActuallyAmount(etSendAmount);
                                Double getAmount = getActuallyAmount(etGetAmount);
                                if (rateList.size() != 0) {
                                    tvSendComparedAmount.setVisibility(View.VISIBLE);
                                    tvSendComparedAmountTitle.setVisibility(View.VISIBLE);
                                    // The lowest rate in the list is the comparison point, and it
                                    // is kept in minBankRate for later edits in the text watcher.
                                    minBankRate = Collections.min(rateList);//获取最小值
                                    // The saving is the receive amount minus what the bank would
                                    // give for the send amount less the fee. Example: send 1000,
                                    // fee 10, receive 4800 and lowest bank rate 4.70 give 4800 -
                                    // 990 × 4.70 = 147.
                                    Double saveMoney = getAmount - ((sendAmount - getFee) * minBankRate);//手续费计算的钱
                                    mSaveMoney = MonixUtils.getFormatMoney(saveMoney);
                                    tvSendComparedAmount.setText(MonixUtils.getFormatMoney(saveMoney) + " " + currentyGetCurrency);
                                    setCompareAmountStyle();
                                } else {
                                    // An empty rate list hides the comparison row.
                                    tvSendComparedAmount.setVisibility(View.GONE);
                                    tvSendComparedAmountTitle.setVisibility(View.GONE);
                                }
                            } else {
                                String error_code = jsonObject.getString("error_code");
                                // PAYOUT_CURRENCY_ERROR hides the comparison row; any other error
                                // leaves the row as it was.
                                if (error_code.equals("PAYOUT_CURRENCY_ERROR")) {
                                    tvSendComparedAmount.setVisibility(View.GONE);
                                    tvSendComparedAmountTitle.setVisibility(View.GONE);
                                } else {
                                    jsonObject.getString("error_message");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取银行比价成功返回处理数据错误==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        MonixUtils.showToast(MonixSendActivity.this, MonixUtils.getInternetError(MonixSendActivity.this, error_msg), 2);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111://国家币种返回
                    // Result from SelectCurrencyActivity; isSelectSendCurrency, set when the
                    // picker was opened, decides which side it applies to.
                    CurrencyBean currencyBean = (CurrencyBean) data.getSerializableExtra("CurrencyBean");
                    // On the send side, the currency id and flag icon come from the bean, and the
                    // switch sets the code and label. The rate text keeps the old rate until the
                    // new request returns. Only the CNY case recomputes isCNY, from the receive
                    // currency.
                    if (isSelectSendCurrency) {//选中发送的币种
                        mCurrencyId = String.valueOf(currencyBean.getCurrencyId());
                        ivSendCurrencySend.setImageResource(currencyBean.getResId());
                        switch (currencyBean.getShortName()) {
                            case "AUD":
                                currentySendCurrency = "AUD";
                                tvSendCurrencySend.setText("AUD");
                                tvSendExchange.setText("1.00 " + "AUD" + "=" + rate + currentyGetCurrency);
                                break;
                            case "USD":
                                currentySendCurrency = "USD";
                                tvSendCurrencySend.setText("USD");
                                tvSendExchange.setText("1.00 " + "USD" + "=" + rate + currentyGetCurrency);
                                break;
                            case "CNY":
                                isCNY = "CNY".equals(currentyGetCurrency);
                                currentySendCurrency = "CNY";
                                tvSendCurrencySend.setText("CNY");
                                tvSendExchange.setText("1.00 " + "CNY" + "=" + rate + currentyGetCurrency);
                                break;
                            case "EUR":
                                currentySendCurrency = "EUR";
                                tvSendCurrencySend.setText("EUR");
                                tvSendExchange.setText("1.00 " + "EUR" + "=" + rate + currentyGetCurrency);
                                break;
                            case "GBP":
                                currentySendCurrency = "GBP";
                                tvSendCurrencySend.setText("GBP");
                                tvSendExchange.setText("1.00 " + "GBP" + "=" + rate + currentyGetCurrency);
                                break;
                            case "HKD":
                                currentySendCurrency = "HKD";
                                tvSendCurrencySend.setText("HKD");
                                tvSendExchange.setText("1.00 " + "HKD" + "=" + rate + currentyGetCurrency);
                                break;
                            case "TWD":
                                currentySendCurrency = "TWD";
                                tvSendCurrencySend.setText("TWD");
                                tvSendExchange.setText("1.00 " + "TWD" + "=" + rate + currentyGetCurrency);
                                break;
                            case "CAD":
                                currentySendCurrency = "CAD";
                                tvSendCurrencySend.setText("CAD");
                                tvSendExchange.setText("1.00 " + "CAD" + "=" + rate + currentyGetCurrency);
                                break;
                            case "INR":
                                currentySendCurrency = "INR";
                                tvSendCurrencySend.setText("INR");
                                tvSendExchange.setText("1.00 " + "INR" + "=" + rate + currentyGetCurrency);
                                break;
                            case "IDR":
                                currentySendCurrency = "IDR";
                                tvSendCurrencySend.setText("IDR");
                                tvSendExchange.setText("1.00 " + "IDR" + "=" + rate + currentyGetCurrency);
                                break;
                            case "JPY":
                                currentySendCurrency = "JPY";
                                tvSendCurrencySend.setText("JPY");
                                tvSendExchange.setText("1.00 " + "JPY" + "=" + rate + currentyGetCurrency);
                                break;
                            case "KRW":
                                currentySendCurrency = "KRW";
                                tvSendCurrencySend.setText("KRW");
                                tvSendExchange.setText("1.00 " + "KRW" + "=" + rate + currentyGetCurrency);
                                break;
                            case "MYR":
                                currentySendCurrency = "MYR";
                                tvSendCurrencySend.setText("MYR");
                                tvSendExchange.setText("1.00 " + "MYR" + "=" + rate + currentyGetCurrency);
                                break;
                            case "NZD":
                                currentySendCurrency = "NZD";
                                tvSendCurrencySend.setText("NZD");
                                tvSendExchange.setText("1.00 " + "NZD" + "=" + rate + currentyGetCurrency);
                                break;
                            case "SGD":
                                currentySendCurrency = "SGD";
                                tvSendCurrencySend.setText("SGD");
                                tvSendExchange.setText("1.00 " + "SGD" + "=" + rate + currentyGetCurrency);
                                break;
                            case "CHF":
                                currentySendCurrency = "CHF";
                                tvSendCurrencySend.setText("CHF");
                                tvSendExchange.setText("1.00 " + "CHF" + "=" + rate + currentyGetCurrency);
                                break;
                            case "THB":
                                currentySendCurrency = "THB";
                                tvSendCurrencySend.setText("THB");
                                tvSendExchange.setText("1.00 " + "THB" + "=" + rate + currentyGetCurrency);
                                break;
                            case "PHP":
                                currentySendCurrency = "PHP";
                                tvSendCurrencySend.setText("PHP");
                                tvSendExchange.setText("1.00 " + "PHP" + "=" + rate + currentyGetCurrency);
                                break;
                            case "MXN":
                                currentySendCurrency = "MXN";
                                tvSendCurrencySend.setText("MXN");
                                tvSendExchange.setText("1.00 " + "MXN" + "=" + rate + currentyGetCurrency);
                                break;
                            case "ZAR":
                                currentySendCurrency = "ZAR";
                                tvSendCurrencySend.setText("ZAR");
                                tvSendExchange.setText("1.00 " + "ZAR" + "=" + rate + currentyGetCurrency);
                                break;
                            case "BRL":
                                currentySendCurrency = "BRL";
                                tvSendCurrencySend.setText("BRL");
                                tvSendExchange.setText("1.00 " + "BRL" + "=" + rate + currentyGetCurrency);
                                break;
                            case "VND":
                                currentySendCurrency = "VND";
                                tvSendCurrencySend.setText("VND");
                                tvSendExchange.setText("1.00 " + "VND" + "=" + rate + currentyGetCurrency);
                                break;
                            case "CNH":
                                currentySendCurrency = "CNH";
                                tvSendCurrencySend.setText("CNH");
                                tvSendExchange.setText("1.00 " + "CNH" + "=" + rate + currentyGetCurrency);
                                break;
                            case "BDT":
                                currentySendCurrency = "BDT";
                                tvSendCurrencySend.setText("BDT");
                                tvSendExchange.setText("1.00 " + "BDT" + "=" + rate + currentyGetCurrency);
                                break;
                            case "LKR":
                                currentySendCurrency = "LKR";
                                tvSendCurrencySend.setText("LKR");
                                tvSendExchange.setText("1.00 " + "LKR" + "=" + rate + currentyGetCurrency);
                                break;
                            case "NPR":
                                currentySendCurrency = "NPR";
                                tvSendCurrencySend.setText("NPR");
                                tvSendExchange.setText("1.00 " + "NPR" + "=" + rate + currentyGetCurrency);
                                break;
                            case "ARS":
                                currentySendCurrency = "ARS";
                                tvSendCurrencySend.setText("ARS");
                                tvSendExchange.setText("1.00 " + "ARS" + "=" + rate + currentyGetCurrency);
                                break;
                            case "COP":
                                currentySendCurrency = "COP";
                                tvSendCurrencySend.setText("COP");
                                tvSendExchange.setText("1.00 " + "COP" + "=" + rate + currentyGetCurrency);
                                break;
                            case "PEN":
                                currentySendCurrency = "PEN";
                                tvSendCurrencySend.setText("PEN");
                                tvSendExchange.setText("1.00 " + "PEN" + "=" + rate + currentyGetCurrency);
                                break;
                            case "UYU":
                                currentySendCurrency = "UYU";
                                tvSendCurrencySend.setText("UYU");
                                tvSendExchange.setText("1.00 " + "UYU" + "=" + rate + currentyGetCurrency);
                                break;
                            case "CLP":
                                currentySendCurrency = "CLP";
                                tvSendCurrencySend.setText("CLP");
                                tvSendExchange.setText("1.00 " + "CLP" + "=" + rate + currentyGetCurrency);
                                break;
                            default:
                                break;
                        }
                    } else {//选中收款币种
                        // The receive side first clears isCNY and isFastTransfer. Only CNY sets
                        // both true, so its networks get loaded and fast transfer is the starting
                        // choice.
                        mCollectionCurrencyId = String.valueOf(currencyBean.getCurrencyId());
                        ivSendCurrencyGet.setImageResource(currencyBean.getResId());
                        tvSendCurrencyGet.setText(currencyBean.getShortName());
                        isCNY = false;
                        isFastTransfer = false;
                        switch (currencyBean.getShortName()) {
                            case "AUD":
                                currentyGetCurrency = "AUD";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "AUD");
                                break;
                            case "USD":
                                currentyGetCurrency = "USD";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "USD");
                                break;
                            case "CNY":
                                isCNY = true;
                                isFastTransfer = true;
                                currentyGetCurrency = "CNY";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "CNY");
                                break;
                            case "EUR":
                                currentyGetCurrency = "EUR";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "EUR");
                                break;
                            case "GBP":
                                currentyGetCurrency = "GBP";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "GBP");
                                break;
                            case "HKD":
                                currentyGetCurrency = "HKD";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "HKD");
                                break;
                            case "TWD":
                                currentyGetCurrency = "TWD";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "TWD");
                                break;
                            case "CAD":
                                currentyGetCurrency = "CAD";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "CAD");
                                break;
                            case "INR":
                                currentyGetCurrency = "INR";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "INR");
                                break;
                            case "IDR":
                                currentyGetCurrency = "IDR";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "IDR");
                                break;
                            case "JPY":
                                currentyGetCurrency = "JPY";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "JPY");
                                break;
                            case "KRW":
                                currentyGetCurrency = "KRW";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "KRW");
                                break;
                            case "MYR":
                                currentyGetCurrency = "MYR";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "MYR");
                                break;
                            case "NZD":
                                currentyGetCurrency = "NZD";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "NZD");
                                break;
                            case "SGD":
                                currentyGetCurrency = "SGD";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "SGD");
                                break;
                            case "CHF":
                                currentyGetCurrency = "CHF";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "CHF");
                                break;
                            case "THB":
                                currentyGetCurrency = "THB";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "THB");
                                break;
                            case "PHP":
                                currentyGetCurrency = "PHP";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "PHP");
                                break;
                            case "MXN":
                                currentyGetCurrency = "MXN";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "MXN");
                                break;
                            case "ZAR":
                                currentyGetCurrency = "ZAR";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "ZAR");
                                break;
                            case "BRL":
                                currentyGetCurrency = "BRL";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "BRL");
                                break;
                            case "VND":
                                currentyGetCurrency = "VND";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "VND");
                                break;
                            case "CNH":
                                currentyGetCurrency = "CNH";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "CNH");
                                break;
                            case "BDT":
                                currentyGetCurrency = "BDT";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "BDT");
                                break;
                            case "LKR":
                                currentyGetCurrency = "LKR";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "LKR");
                                break;
                            case "NPR":
                                currentyGetCurrency = "NPR";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "NPR");
                                break;
                            case "ARS":
                                currentyGetCurrency = "ARS";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "ARS");
                                break;
                            case "COP":
                                currentyGetCurrency = "COP";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "COP");
                                break;
                            case "PEN":
                                currentyGetCurrency = "PEN";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "PEN");
                                break;
                            case "UYU":
                                currentyGetCurrency = "UYU";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "UYU");
                                break;
                            case "CLP":
                                currentyGetCurrency = "CLP";
                                tvSendExchange.setText("1.00 " + currentySendCurrency + "=" + rate + " " + "CLP");
                                break;
                            default:
                                break;
                        }
                    }
                    // Refreshes the arrival text, then either loads the network list for CNY or
                    // requests the rate directly; both paths end in a new charge request.
                    judgeArrivalTime(currentyGetCurrency);//汇款到账时
                    if (isCNY) {//币种为人民币
                        getRemittanceMethods();
                    } else {//币种为其他
                        llSendChangeTransferType.setVisibility(View.GONE);//选择汇款方式的LinearLayout
                        getSendExchangeRate();
                    }
                    break;
                case 2222:
                    // Back from the next screen with a receive amount and a network. The receive
                    // side now drives, and the rate chain reruns for that amount. Ids other than
                    // 97, 3 and 100 leave the label and flags unchanged.
                    isSelectSendAmount = false;
                    currentGetAmount = data.getDoubleExtra("GetAmount", 0.00);//获取收款金额
                    mNetworkId = data.getStringExtra("NetworkId");
                    if (mNetworkId.equals("97")) {
                        tvSendChangeTransferType.setText(getString(R.string.fast_transfer));
                        isFastTransfer = true;
                    } else if (mNetworkId.equals("3")) {
                        tvSendChangeTransferType.setText(getString(R.string.advanced_transfer));
                        isFastTransfer = false;
                    } else if (mNetworkId.equals("100")) {
                        isAlipay = true;
                        tvSendChangeTransferType.setText(getString(R.string.fee_alipay));
                    }

                    getSendExchangeRate();
                    break;
            }
        }
    }

    /**
     * 对比显示金额设置样式(比较金额样式)
     */
    private void setCompareAmountStyle() {
        // Styles the last three characters as the currency label and everything before them as
        // digits, so the text must end with a three-letter code. Example: 147 CNY gets digit style
        // on 147 and label style on CNY.
        SpannableString ss = new SpannableString(tvSendComparedAmount.getText().toString());
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.TextViewDigitStyle);
        ss.setSpan(textAppearanceSpan, 0, tvSendComparedAmount.getText().toString().length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textAppearanceSpan = new TextAppearanceSpan(this, R.style.TextViewLabelLetterStyle);
        ss.setSpan(textAppearanceSpan, tvSendComparedAmount.getText().toString().length() - 3, tvSendComparedAmount.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSendComparedAmount.setText(ss);
    }

    private void setBtnCannotUse() {
        // The gray background marks the disabled state; the limit checks and the watcher also set
        // the state and the background together.
        btnSendContinue.setEnabled(false);
        btnSendContinue.setBackgroundResource(R.drawable.shape_gray_three);
    }

    private void setBtnCanUse() {
        btnSendContinue.setEnabled(true);
        btnSendContinue.setBackgroundResource(R.drawable.shape_kyc_blue_three);
    }

    /**
     * 判断金额是否在上下限之间
     */
    private void judgeAmountIsBeyondLimit() {
        // Checks the send field against the bounds. Above upper_limit or below lower_limit, a
        // warning title is set and continue is disabled; inside both bounds the normal title
        // returns and continue is enabled. Example: with limits 10 and 50000, an amount of 60000
        // shows the cannot_exceed text with 50,000.
        Double sendAmount = getActuallyAmount(etSendAmount);//获取汇款金额
        if (sendAmount > upper_limit) {
            tvSendAmountTitle.setText(getString(R.string.cannot_exceed) + decimalFormat.format(upper_limit) + currentySendCurrency);
            tvSendAmountTitle.setTextColor(getColor(R.color.color_bg_btn));
            btnSendContinue.setEnabled(false);
            btnSendContinue.setBackgroundResource(R.drawable.shape_gray_three);
        }
        if (sendAmount < lower_limit) {
            tvSendAmountTitle.setText(getString(R.string.need_more_than) + lower_limit + currentySendCurrency);
            tvSendAmountTitle.setTextColor(getColor(R.color.color_bg_btn));
            btnSendContinue.setEnabled(false);
            btnSendContinue.setBackgroundResource(R.drawable.shape_gray_three);
        }
        if (lower_limit <= sendAmount && sendAmount <= upper_limit) {
            tvSendAmountTitle.setText(getString(R.string.send_amount));
            tvSendAmountTitle.setTextColor(getColor(R.color.color_999999));
            btnSendContinue.setEnabled(true);
            btnSendContinue.setBackgroundResource(R.drawable.shape_kyc_blue_three);
        }

        //收款币种为CNY时,收款金额大于35000则加急、支付宝和银行转账均不可用,大于30000则支付宝和银行转账不可用,不可用时切换成高汇
        if (isCNY) {
            // The CNY caps use the receive field: above 35000 no basic network is allowed, above
            // 30000 only fast transfer is, and otherwise all three are.
            Double getAmount = getActuallyAmount(etGetAmount);//获取收款人输入金额
            if (getAmount > 35000) {
                isCanUseFasterSend = false;
                isCanUseAlipay = false;
                isCanUseBankSend = false;
                // The recipient flow keeps its network and sets the over-cap flag for bank send or
                // isAlipay, so continueEvent blocks. Other flows switch to network 3 and show the
                // banner, unless the network is already 3.
                if (isFromRecepient) {//收款人界面
                    if (mNetworkId.equals("103")) {//银行转账
                        isExceedBankSendSingleLimit = true;
                    }
                    if (mNetworkId.equals("100")) {//支付宝
                        isExceedAlipaySingleLimit = true;
                    }
                } else {
                    if (!mNetworkId.equals("3")) {
                        // The banner is shown before mNetworkId changes, so its text names the
                        // network being left.
                        showExcessAmountTipsEvent();//基本网络超量的提示
                    }
                    tvSendChangeTransferType.setText(getString(R.string.advanced_transfer));
                    isFastTransfer = false;
                    mNetworkId = "3";
                }
            } else if (getAmount > 30000) {//只有加急汇款可以使用
                isCanUseFasterSend = true;
                isCanUseAlipay = false;
                isCanUseBankSend = false;
                if (isFromRecepient) {
                    if (mNetworkId.equals("103")) {//银行转账
                        isExceedBankSendSingleLimit = true;
                    }
                    if (mNetworkId.equals("100")) {//支付宝
                        isExceedAlipaySingleLimit = true;
                    }
                } else {
                    if (mNetworkId.equals("100") || mNetworkId.equals("103")) {//当前为支付宝或银行转账时
                        showExcessAmountTipsEvent();//基本网络超量的提示
                        tvSendChangeTransferType.setText(getString(R.string.advanced_transfer));
                        isFastTransfer = false;
                        mNetworkId = "3";
                    }
                }
            } else {
                // At 30000 or less, the over-cap flags clear and the banner hides. The recipient
                // flow reapplies its bank send or isAlipay label and flags; other flows allow all
                // three networks again.
                if (isFromRecepient) {
                    if (mNetworkId.equals("103")) {
                        isBankSend = true;
                        tvSendChangeTransferType.setText(getString(R.string.type_bank_transfer));
                        isFastTransfer = false;
                        mNetworkId = "103";
                    }
                    if (mNetworkId.equals("100")) {
                        isAlipay = true;
                        tvSendChangeTransferType.setText(getString(R.string.fee_alipay));
                        isFastTransfer = false;
                        mNetworkId = "100";
                    }
                } else {
                    isCanUseFasterSend = true;
                    isCanUseAlipay = true;
                    isCanUseBankSend = true;
                }
                isExceedBankSendSingleLimit = false;
                isExceedAlipaySingleLimit = false;
                llInternationalOrLocalExcessAmountTips.setVisibility(View.GONE);//超出基本网络限额切换到高级汇款弹框
            }
            //如果金额发现突破限额,网络切换成高级汇款,需要重新获取汇率
            if (!mNetworkId.equals(mBeforeNetworkId)) {
                getSendExchangeRate();
            }
            mBeforeNetworkId = mNetworkId;
        }
    }

    /**
     * 基本网络超量的提示
     */
    private void showExcessAmountTipsEvent() {
        // Each call restarts the five-second hide timer, so repeated calls keep the banner up
        // until five seconds after the last one.
        llInternationalOrLocalExcessAmountTips.setVisibility(View.VISIBLE);//超出基本网络限额切换到高级汇款弹框
        if (delayRun_tips != null) {
            handler.removeCallbacks(delayRun_tips);
        }
        handler.postDelayed(delayRun_tips, 5000);//5秒后隐藏
        // The close label and message depend on the flow and on mNetworkId at call time; with
        // network 3, the message text is left unchanged.
        if (isFromRecepient) {//从收款人入口跳转过来的,直接进入下一步的提示
            tvInternationalOrLocalExcessAmountTipsClose.setText(getString(R.string.switch_network));
            if (mNetworkId.equals("103")) {//银行转账
                tvInternationalOrLocalExcessAmountTips.setText(getString(R.string.tips_bank_account_suggest_switch_to_advance_recipients));
            } else if (mNetworkId.equals("100")) {//支付宝
                tvInternationalOrLocalExcessAmountTips.setText(getString(R.string.tips_alipay_suggest_switch_to_advance_recipients));
            } else if (mNetworkId.equals("97")) {//加急汇款
                tvInternationalOrLocalExcessAmountTips.setText(getString(R.string.tips_fast_send_suggest_switch_to_advance_recipients));
            }
        } else {
            if (mNetworkId.equals("103")) {//银行转账
                tvInternationalOrLocalExcessAmountTips.setText(getString(R.string.tips_bank_send_exceed_switch_to_advance));
            } else if (mNetworkId.equals("100")) {//支付宝
                tvInternationalOrLocalExcessAmountTips.setText(getString(R.string.tips_alipay_exceed_switch_to_advance));
            } else if (mNetworkId.equals("97")) {//加急汇款
                tvInternationalOrLocalExcessAmountTips.setText(getString(R.string.tips_fast_transfer_exceed_switch_to_advance));
            }
        }
    }

    /**
     * Hides the banner. showExcessAmountTipsEvent posts it, and onDestroy removes it.
     */
    private Runnable delayRun_tips = new Runnable() {

        @Override
        public void run() {
            llInternationalOrLocalExcessAmountTips.setVisibility(View.GONE);//超出基本网络限额切换到高级汇款弹框
        }
    };

    /**
     * 获取月份简写
     */
    private String getMonthShorthand(int month) {
        // Maps 1 to 12 to English month abbreviations, using four letters for September; any other
        // value gives an empty string.
        String monthString = "";
        switch (month) {
            case 1:
                monthString = "Jan";
                break;
            case 2:
                monthString = "Feb";
                break;
            case 3:
                monthString = "Mar";
                break;
            case 4:
                monthString = "Apr";
                break;
            case 5:
                monthString = "May";
                break;
            case 6:
                monthString = "Jun";
                break;
            case 7:
                monthString = "Jul";
                break;
            case 8:
                monthString = "Aug";
                break;
            case 9:
                monthString = "Sept";
                break;
            case 10:
                monthString = "Oct";
                break;
            case 11:
                monthString = "Nov";
                break;
            case 12:
                monthString = "Dec";
                break;
            default:
                break;
        }
        return monthString;
    }

    /**
     * 金额输入格式化TextWatcher
     */
    public class FormatNumTextWatch implements TextWatcher {

        /**
         * currentEt is the field this watcher formats; changeEt is the field it clears when
         * currentEt becomes empty.
         */
        private EditText currentEt;
        private EditText changeEt;
        /**
         * Copied into isSelectSendAmount on every edit, so the side being typed in drives the next
         * request.
         */
        private boolean isSendAmount;

        /**
         * @param changeEt     需要转换的输入框，即另外一个输入框EditText
         * @param currentEt    当前输入框EditText
         * @param isSendAmount 是否为发送金额输入框
         */
        public FormatNumTextWatch(EditText currentEt, EditText changeEt, boolean isSendAmount) {
            this.currentEt = currentEt;
            this.changeEt = changeEt;
            this.isSendAmount = isSendAmount;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs after the text has changed, so the edited field is read with its new text and
            // the other field with its current text.
            isSelectSendAmount = isSendAmount;
            currentSendAmount = getActuallyAmount(etSendAmount);
            currentGetAmount = getActuallyAmount(etGetAmount);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cancels any pending refresh, so only the last edit in a burst schedules one.
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }
            // Commas are removed before comparing with temp. After formatCurrentNum's result is
            // written back with setText, the nested call sees text equal to temp and stops.
            // Example: typing 12345 stores temp 12345 and writes 12,345; the nested call reads
            // 12345, equal to temp.
            String s_final = s.toString().trim().replace(",", "");
            if (!TextUtils.equals(temp, s_final)) {
                String formattedStr = formatCurrentNum(s_final);
                String currentStr = formattedStr.replace(",", "");
                currentEt.setText(formattedStr);
                // Puts the cursor at the end after the text is replaced.
                currentEt.setSelection(formattedStr.length());

                // An empty input clears the other field, shows a zero saving and disables
                // continue, without sending any request.
                if (TextUtils.isEmpty(currentStr) || TextUtils.equals("", currentStr)) {
                    changeEt.setText("");
                    tvSendComparedAmount.setText("0" + "  " + currentyGetCurrency);
                    setCompareAmountStyle();
                    btnSendContinue.setEnabled(false);
                    btnSendContinue.setBackgroundResource(R.drawable.shape_gray_three);
                } else {

                    // This is the same saving formula as in getBankExchangeRate. Until bank rates
                    // arrive, minBankRate is 0.00, so the saving shown equals the receive amount.
                    Double saveMoney = currentGetAmount - ((currentSendAmount - getFee) * minBankRate);//手续费计算的钱
                    mSaveMoney = MonixUtils.getFormatMoney(saveMoney);
                    tvSendComparedAmount.setText(MonixUtils.getFormatMoney(saveMoney) + " " + currentyGetCurrency);
                    setCompareAmountStyle();
                    // At or above lower_limit, or when the receive field drives, a refresh is
                    // scheduled for one second later. A send amount below the limit instead shows
                    // the need_more_than title and disables continue. Example: with lower_limit 10
                    // and AUD, typing 5 gives a title ending in 10.0AUD.
                    if (currentSendAmount >= lower_limit) {//发送金额>=最小下限获取手续费等
                        handler.postDelayed(delayRun, 1000);//是1秒
                    } else {//发送金额<最小下限
                        if (isSelectReceiveAmount) {//如果选择的是汇款金额,则获取手续费等
                            handler.postDelayed(delayRun, 1000);//是1秒
                        } else {
                            tvSendAmountTitle.setText(getString(R.string.need_more_than) + lower_limit + currentySendCurrency);
                            tvSendAmountTitle.setTextColor(getColor(R.color.color_bg_btn));
                            btnSendContinue.setEnabled(false);
                            btnSendContinue.setBackgroundResource(R.drawable.shape_gray_three);
                        }
                    }
                }
            }
        }
    }
}
