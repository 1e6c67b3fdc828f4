/*
 * Shows the payment instructions for an offline transfer, telling the user to send a formatted
 * amount in a given currency to a receiving account. onCreate binds the views, then initUI sets up
 * the scroll, visibility and FAQ-click behaviour. initData then reads the intent extras, chooses
 * the headline and tip texts from PaymentPlatform, NetworkID and the stored language, and starts
 * two independent network requests. One request fills mPropertyList and adds a label, value and
 * copy-icon row for each account detail; the other fills mList, which backs the FAQ list. The
 * share button reads mPropertyList at click time, so the shared text holds only the details that
 * have arrived by then.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.helper.Logger;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.QuestionAdapter;
import com.cynelio.omipay.bean.PropertyBean;
import com.cynelio.omipay.bean.QuestionBean;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.activity.send.UploadPaymentVoucherActivity;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MYListView;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 线下收款-银行转账
 **/
public class BankTransferNewActivity extends AppCompatActivity {

    @BindView(R.id.tv_bank_transfer_title)
    TextView tvBankTransferTitle;
    @BindView(R.id.tv_bank_transfer_title_top)
    TextView tvBankTransferTitleTop;
    @BindView(R.id.tv_bank_transfer_tips)
    TextView tvBankTransferTips;
    @BindView(R.id.tv_bank_transfer_tips_one)
    TextView tvBankTransferTipsOne;
    @BindView(R.id.tv_bank_transfer_tips_two)
    TextView tvBankTransferTipsTwo;
    @BindView(R.id.tv_bank_transfer_tips_three)
    TextView tvBankTransferTipsThree;
    @BindView(R.id.tv_bank_transfer_tips_four)
    TextView tvBankTransferTipsFour;
    @BindView(R.id.ll_bank_transfer_share)
    LinearLayout llBankTransferShare;
    @BindView(R.id.nsv_bank_transfer_share)
    NestedScrollView nsvBankTransferShare;
    @BindView(R.id.ll_bank_transfer_tips_four)
    LinearLayout llBankTransferTipsFour;
    @BindView(R.id.ll_bank_transfer_bottom)
    LinearLayout llBankTransferBottom;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_bank_transfer_reference_title)
    TextView tvBankTransferReferenceTitle;
    @BindView(R.id.tv_bank_transfer_reference)
    TextView tvBankTransferReference;
    @BindView(R.id.btn_bank_transfer_made)
    Button btnBankTransferMade;
    @BindView(R.id.btn_bank_transfer_pay_later)
    TextView btnBankTransferPayLater;
    @BindView(R.id.lv_bank_transfer_question)
    MYListView lvBankTransferQuestion;
    /**
     * Used both as the log tag and as the fragment tag when the usage dialog is shown.
     */
    private String TAG = "BankTransferNewActivity";
    /**
     * Taken from SendRecordBean.getMethod_id() and sent as "id" to the detail request; it is
     * distinct from mID.
     */
    private String payment_method_id;
    /**
     * Record id passed as "ID_Send" to UploadPaymentVoucherActivity; it stays empty until initData
     * reads the bean.
     */
    private String mID = "";
    /**
     * Like mPaymentPlatform and mPaymentType, defaults to -1 when the extra is missing, so a
     * missing value matches no branch in initData or getCommonQuestion.
     */
    private int mNetworkID;
    private int mPaymentPlatform;
    private int mPaymentType;
    private SendRecordBean sendRecordBean;
    private List<QuestionBean> mList = new ArrayList<>();
    private QuestionAdapter mQuestionAdapter;
    private String language;
    private int mUseSuggestionsType = 1;//1-banktransfer 2-offline_acceptor 3-banktransfer_other
    /**
     * Filled by getOfflineCollectionDetail, one entry per detail row, and read by the share action
     * to build its text.
     */
    private List<PropertyBean> mPropertyList = new ArrayList<>();
    /**
     * Boxed flag that can be null; the back handler treats null the same as false.
     */
    private Boolean isFromActivityDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_transfer);
        // Binding has to come before initUI and initData, because both touch the bound views.
        ButterKnife.bind(this);
        // initUI creates mQuestionAdapter, and getCommonQuestion's callback calls
        // notifyDataSetHasChanged on it, so initUI must run before initData starts that request.
        initUI();
        initData();
    }

    @OnClick({R.id.fl_bank_transfer_back, R.id.fl_bank_transfer_help, R.id.fl_bank_transfer_share, R.id.tv_bank_transfer_tips, R.id.btn_bank_transfer_made, R.id.btn_bank_transfer_pay_later})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_bank_transfer_back:
                // Boolean.TRUE.equals is null-safe: only an explicit true finishes this screen,
                // while false or null opens MainActivity instead.
                if (Boolean.TRUE.equals(isFromActivityDetail)) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.fl_bank_transfer_help:
                MonixUtils.startToHelp(this);
                break;
            case R.id.fl_bank_transfer_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String text = "";
                // language is set in initData; any stored value other than "简体中文" takes the
                // English branch.
                if (language.equals("简体中文")) {
                    // The trailing link label ("如何使用？" or "How to use it?") is removed from the
                    // tip text so that only the instruction itself is shared.
                    text = tvBankTransferTitle.getText().toString()
                            + "\n"
                            + tvBankTransferTips.getText().toString().replace("如何使用？", "")
                            + "\n\n";
                } else {
                    text = tvBankTransferTitle.getText().toString()
                            + "\n"
                            + tvBankTransferTips.getText().toString().replace("How to use it?", "")
                            + "\n\n";
                }
                String textBottom = "";
                // Each property adds name, newline, value and a blank line; two properties A=1 and
                // B=2 give "A\n1\n\nB\n2\n\n". An empty list shares only the header.
                for (int i = 0; i < mPropertyList.size(); i++) {
                    PropertyBean bean = mPropertyList.get(i);
                    textBottom += bean.getProperty_name() + "\n" + bean.getProperty_value() + "\n\n";
                }
                String textAll = text + textBottom;
                sendIntent.putExtra(Intent.EXTRA_TEXT, textAll);
                // Plain-text ACTION_SEND goes through a chooser with a fixed title.
                startActivity(Intent.createChooser(sendIntent, "Acme"));
                break;
            case R.id.tv_bank_transfer_tips:
                //弹窗告知如何用
                OfflinePaymentUseSuggestionsDialogFragment mDialogFragment = new OfflinePaymentUseSuggestionsDialogFragment(BankTransferNewActivity.this, mUseSuggestionsType);
                mDialogFragment.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.btn_bank_transfer_made:
                // Passes the record id so the upload screen can attach the voucher to this
                // transfer.
                Intent intent = new Intent(this, UploadPaymentVoucherActivity.class);
                intent.putExtra("ID_Send", mID);
                startActivity(intent);
                break;
            case R.id.btn_bank_transfer_pay_later:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    private void initUI() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        nsvBankTransferShare.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The 50 dp threshold is converted to pixels, so the swap happens at the same
                // physical scroll distance on every screen density.
                if (scrollY >= DisplayUtils.dip2px(BankTransferNewActivity.this, 50)) {
                    tvBankTransferTitleTop.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the large title's layout space, so the content does not jump
                    // when the compact top title appears.
                    tvBankTransferTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvBankTransferTitleTop.setVisibility(View.GONE);
                    tvBankTransferTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // For a completed record, both the "made" and "pay later" actions are hidden.
        boolean isComplete = getIntent().getBooleanExtra("IsComplete", false);
        if (isComplete) {
            btnBankTransferMade.setVisibility(View.GONE);
            btnBankTransferPayLater.setVisibility(View.GONE);
        }

        // The adapter shares mList, so items that getCommonQuestion appends show up once it calls
        // notifyDataSetHasChanged.
        mQuestionAdapter = new QuestionAdapter(BankTransferNewActivity.this, mList, R.layout.item_question_gray);
        lvBankTransferQuestion.setAdapter(mQuestionAdapter);
        lvBankTransferQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mList directly because the adapter is backed by that same
                // list; the item's title and HTML body are handed to QuestionActivity for
                // rendering.
                Intent intent = new Intent(BankTransferNewActivity.this, QuestionActivity.class);
                intent.putExtra("IsLoadHtml", true);
                //求助中心 FAQ
                intent.putExtra("Title", mList.get(i).getTitle());
                intent.putExtra("Html", mList.get(i).getContent());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // The launching intent must carry a SendRecordBean, because the calls right after this one
        // dereference it without a null check.
        sendRecordBean = (SendRecordBean) intent.getSerializableExtra("SendRecordBean");
        sendRecordBean.getSendCurrency();
        sendRecordBean.getSendAmount();
        sendRecordBean.getReference();
        payment_method_id = sendRecordBean.getMethod_id();
        mID = sendRecordBean.getId();

        // Currency, Reference and Amount come from their own extras rather than from the bean;
        // Amount defaults to 0 when absent.
        String Currency = intent.getStringExtra("Currency");
        String Reference = intent.getStringExtra("Reference");
        Double Amount = intent.getDoubleExtra("Amount", 0);

        // A reference that is empty, null or the literal text "null" hides both the reference
        // title and the reference value.
        if (TextUtils.isEmpty(Reference) || Reference.equals("null")) {
            tvBankTransferReferenceTitle.setVisibility(View.GONE);
            tvBankTransferReference.setVisibility(View.GONE);
        } else {
            tvBankTransferReference.setText(Reference);
        }
        tvBankTransferReference.setText(Reference);

        mPaymentPlatform = intent.getIntExtra("PaymentPlatform", -1);
        mPaymentType = intent.getIntExtra("PaymentType", -1);
        mNetworkID = intent.getIntExtra("NetworkID", -1);
        // Defaults to "English" when no language has been saved.
        language = (String) SPUtils.get(this, "language", "English");

        // The formatted amount is inlined into every instruction sentence below, followed by the
        // currency code.
        String totalamount = MonixUtils.getFormatMoney(Amount);

        // Platform 3 is a bank transfer. The bottom action bar is hidden here, and NetworkID then
        // picks between the PayID variant (101) and any other network.
        if (mPaymentPlatform == 3) {
            llBankTransferBottom.setVisibility(View.GONE);
            if (101 == mNetworkID) {
                // Type 1 selects the bank-transfer advice in the dialog; the fourth tip row is
                // hidden for this variant.
                mUseSuggestionsType = 1;
                llBankTransferTipsFour.setVisibility(View.GONE);
                tvBankTransferTipsTwo.setText(getString(R.string.transfers_usually_arrive_quickly_in_minutes));

                // Both title views get the same text so that the scroll-driven swap keeps showing
                // the same heading.
                tvBankTransferTitle.setText("使用PayID付款");
                tvBankTransferTitleTop.setText("使用PayID付款");

                if (language.equals("简体中文")) {

                    // mBuilderAll is mBuilder plus the five-character suffix, so the index pair
                    // mBuilder.length() to mBuilderAll.length() spans exactly the appended
                    // "如何使用？", which is passed with colorPrimary and the click flag.
                    String mBuilder = "登录网上银行，" +
                            "向您Acme的个人账户转账" + totalamount + " " + Currency + "。";
                    String mBuilderAll = mBuilder + "如何使用？";
                    MonixUtils.setDifferentStyleText(tvBankTransferTips,
                            mBuilderAll,
                            true,
                            mBuilder.length(),
                            mBuilderAll.length(),
                            getColor(R.color.colorPrimary),
                            mBuilder.length(),
                            mBuilderAll.length());
                } else {

                    String mBuilder = "Log into your online banking, use the details below to transfer " +
                            totalamount + " " + Currency + " to your Acme account.";
                    String mBuilderALL = mBuilder + "How to use it?";
                    MonixUtils.setDifferentStyleText(tvBankTransferTips,
                            mBuilderALL,
                            true,
                            mBuilder.length() - 8,
                            mBuilderALL.length() - 20,
                            getColor(R.color.colorPrimary),
                            mBuilder.length() - 8,
                            mBuilderALL.length() - 20);
                }
            } else {
                // Any network other than 101 uses type 3 advice and keeps the layout's default tip
                // texts.
                mUseSuggestionsType = 3;
                if (language.equals("简体中文")) {
                    String mBuilder = "登录网上银行或联系银行工作人员，" +
                            "向您Acme的个人账户转账" + totalamount + " " + Currency + "。";
                    String mBuilderALL = mBuilder + "如何使用？";
                    MonixUtils.setDifferentStyleText(tvBankTransferTips,
                            mBuilderALL,
                            true,
                            mBuilder.length(),
                            mBuilderALL.length(),
                            getColor(R.color.colorPrimary),
                            mBuilder.length(),
                            mBuilderALL.length());
                } else {
                    String mBuilder = "Log in to your online banking or contact your bank, use the details below to transfer " +
                            totalamount + " " + Currency + " to your Acme account.";
                    String mBuilderALL = mBuilder + "How to use it?";
                    MonixUtils.setDifferentStyleText(tvBankTransferTips,
                            mBuilderALL,
                            true,
                            mBuilder.length() - 8,
                            mBuilderALL.length() - 20,
                            getColor(R.color.colorPrimary),
                            mBuilder.length() - 8,
                            mBuilderALL.length() - 20);
                }
            }

        } else if (mPaymentPlatform == 2) {
            //offline_acceptor
            mUseSuggestionsType = 2;
            // For platform 2 (type 2), all four tip rows are replaced with the counter-payment
            // texts before the instruction sentence is built.
            tvBankTransferTipsOne.setText(getString(R.string.tips_offline_acceptor_one));
            tvBankTransferTipsTwo.setText(getString(R.string.tips_account_detail_four));
            tvBankTransferTipsThree.setText(getString(R.string.tips_offline_acceptor_three));
            tvBankTransferTipsFour.setText(getString(R.string.tips_offline_acceptor_four));

            // Same suffix arithmetic as the bank-transfer branches: the Chinese index pair covers
            // only the appended "如何使用？".
            if (language.equals("简体中文")) {
                String mBuilder = "登录网上银行或联系银行工作人员，" +
                        "向Acme的账户转账" + totalamount + " " + Currency + "。";
                String mBuilderALL = mBuilder + "如何使用？";
                MonixUtils.setDifferentStyleText(tvBankTransferTips,
                        mBuilderALL,
                        true,
                        mBuilder.length(),
                        mBuilderALL.length(),
                        getColor(R.color.colorPrimary),
                        mBuilder.length(),
                        mBuilderALL.length());
            } else {
                String mBuilder = "Log in to your online banking or contact your bank. Use the details below to transfer exactly " +
                        totalamount + " " + Currency + " to the Acme account.";
                String mBuilderALL = mBuilder + "How to use it?";
                MonixUtils.setDifferentStyleText(tvBankTransferTips,
                        mBuilderALL,
                        true,
                        mBuilder.length() - 8,
                        mBuilderALL.length() - 20,
                        getColor(R.color.colorPrimary),
                        mBuilder.length() - 8,
                        mBuilderALL.length() - 20);
            }
        }

        // The two requests run independently, and their responses can arrive in either order; each
        // one touches only its own list and views.
        getOfflineCollectionDetail();
        getCommonQuestion();

    }

    private void getOfflineCollectionDetail() {
        // Falls back to an empty token when none is stored, and the request is still sent.
        String Token = (String) SPUtils.get(this, "token", "");

        Map<String, Object> params = new HashMap<>();
        params.put("token", Token);
        params.put("id", payment_method_id);

        String json = new Gson().toJson(params);
        Logger.e(TAG, "==获取线下收款详情请求==id=" + payment_method_id);

        // The token and method id are posted as a JSON body; the outcome arrives through the
        // RawResponseHandler callbacks below.
        OkHttpUtils.get().post("https://mg.payments.example/acceptor/CollectionPaymentMethod/get_detail", json, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Logger.e(TAG, "==获取线下收款详情成功返回==" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // getBoolean throws when "success" is missing or not a boolean, which drops
                    // into the JSONException toast.
                    Boolean mSuccess = jsonObject.getBoolean("success");
                    if (mSuccess) {
                        // Each entry in "details" becomes one label, one value row and one
                        // PropertyBean, added in array order.
                        JSONArray jsonArray = jsonObject.getJSONArray("details");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PropertyBean bean = new PropertyBean();
                            JSONObject object = jsonArray.getJSONObject(i);
                            // getString throws for any missing key, so a single malformed entry
                            // stops the loop and the rows already added stay on screen.
                            String property_name_chinese = object.getString("property_name");
                            String property_name_english = object.getString("property_english_name");
                            String property_value = object.getString("property_value");
                            bean.setProperty_value(property_value);
                            String name;
                            // The language is read again from SPUtils for every entry to choose
                            // between the Chinese and English property names.
                            if (((String) SPUtils.get(BankTransferNewActivity.this, "language", "English")).equals("简体中文")) {
                                name = property_name_chinese;

                            } else {
                                name = property_name_english;
                            }

                            bean.setProperty_name(name);
                            // The bean is stored here so the share text uses the same localized
                            // name that is displayed.
                            mPropertyList.add(bean);
                            // The gray 13sp label sits 15 dp below the previous element.
                            TextView textView1 = new TextView(BankTransferNewActivity.this);
                            textView1.setText(name);
                            textView1.setTextSize(13);
                            textView1.setTextColor(getColor(R.color.color_999999));
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams1.setMargins(0, DisplayUtils.dip2px(BankTransferNewActivity.this, 15), 0, 0);
                            llBankTransfer.addView(textView1, layoutParams1);


                            // Horizontal row: the value text on the left, a flexible spacer, then
                            // the copy icon.
                            LinearLayout linearLayout = new LinearLayout(BankTransferNewActivity.this);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams layoutParamsL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            TextView textView = new TextView(BankTransferNewActivity.this);
                            textView.setText(property_value);
                            textView.setTextSize(16);
                            textView.setTextColor(getColor(R.color.color_333333));
                            LinearLayout.LayoutParams layoutParamsT = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            View view_line = new View(BankTransferNewActivity.this);
                            // Zero width, 1 px height and weight 1 let the spacer take all the
                            // leftover width, pushing the icon to the right edge whatever the
                            // length of the value.
                            LinearLayout.LayoutParams layoutParamsV = new LinearLayout.LayoutParams(0, 1, 1);
                            ImageView imageView = new ImageView(BankTransferNewActivity.this);
                            imageView.setImageResource(R.drawable.iv_copy);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copies the text of this row's own value view, which the
                                    // inner class captures per iteration, so each icon copies its
                                    // own value.
                                    MonixUtils.copyText(BankTransferNewActivity.this, textView.getText().toString());
                                }
                            });
                            LinearLayout.LayoutParams layoutParamsI = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParamsI.setMargins(0, 0, DisplayUtils.dip2px(BankTransferNewActivity.this, 10), 0);
                            linearLayout.addView(textView, layoutParamsT);
                            linearLayout.addView(view_line, layoutParamsV);
                            linearLayout.addView(imageView, layoutParamsI);

                            // Rows are appended to llBankTransfer after any views it already
                            // holds; nothing clears it first.
                            llBankTransfer.addView(linearLayout, layoutParamsL);
                        }

                    } else {
                        // When success is false, the server's "msg" is shown as a toast and no
                        // rows are added.
                        String msg = jsonObject.getString("msg");
                        MonixUtils.showToast(BankTransferNewActivity.this, msg, 2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MonixUtils.showToast(BankTransferNewActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Logger.e(TAG, "==获取线下收款详情失败==" + error_msg);
                MonixUtils.showToast(BankTransferNewActivity.this, error_msg, 2);
            }
        });

    }

    private void getCommonQuestion() {

        // This local variable shadows the field and is read through the application context.
        String language = (String) SPUtils.get(App.app, "language", "English");

        Map<String, Object> params = new HashMap<>();

        params.put("siteId", 1);

        // channelId selects the FAQ set by language and payment variant; for example, English with
        // platform 3 and network 101 gives 139. If the platform is neither 2 nor 3, no channelId
        // is sent.
        if (language.equals("简体中文")) {
            if (mPaymentPlatform == 3) {
                if (101 == mNetworkID) {
                    params.put("channelId", 138);//使用PayID付款
                } else {
                    params.put("channelId", 136);//使用线上网银
                }
            } else if (mPaymentPlatform == 2) {
                params.put("channelId", 140);//使用线下柜台
            }
        } else {
            if (mPaymentPlatform == 3) {
                if (101 == mNetworkID) {
                    params.put("channelId", 139);//使用PayID付款
                } else {
                    params.put("channelId", 137);//使用线上网银
                }
            } else if (mPaymentPlatform == 2) {
                params.put("channelId", 141);//使用线下柜台
            }
        }
        // Asks for the first page of 10 items, so at most those entries are listed.
        params.put("page", 1);
        params.put("perPage", 10);
        boolean is_checked = true;
        params.put("is_checked", is_checked);

        // The parameters are serialized once here; the interceptor below adds headers only and
        // leaves the body unchanged.
        String json = new Gson().toJson(params);
        // 1.创建OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)//设置超时
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        Logger.e(TAG, "==获取常见问题请求==" + json);

        // The interceptor reads the language at request time and maps "简体中文" to zh-CN and anything
        // else to en-US for Accept-Language.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                String values_language = (String) SPUtils.get(App.app, "language", "English");
                String language2;
                if (values_language.equals("简体中文")) {
                    language2 = "zh-CN";
                } else {
                    language2 = "en-US";
                }
                Request originalRequest = chain.request();
                // The API-key header is added to every request made by this client alongside the
                // language header.
                Request request = originalRequest.newBuilder().addHeader("Accept-Language", language2)
                        .addHeader("X-SS-API-KEY", "YOUR_SSCMS_API_KEY")
                        .build();

                return chain.proceed(request);
            }
        });

        // The JSON is posted with a UTF-8 JSON content type.
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request mRequest = new Request.Builder()
                .post(mRequestBody)
                .url("https://cms.payments.example/api/v1/contents")
                .build();
        // A fresh client with 20-second connect, write and read timeouts is built on every call,
        // separate from the OkHttpUtils client used for the detail request.
        OkHttpClient mOkHttpClient = builder.build();

        // The CustomCallback gets a Handler created here on the calling thread's looper, together
        // with the response handler.
        mOkHttpClient.newCall(mRequest).enqueue(new OkHttpUtils.CustomCallback(new Handler(), new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                Logger.e(TAG, "==获取常见问题成功返回==response==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws when "contents" is absent, and no items are then added.
                    JSONArray jsonArray = jsonObject.getJSONArray("contents");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        QuestionBean bean = new QuestionBean();
                        String title = jsonObject1.getString("title");
                        bean.setTitle(title);
                        // isNull is true for a missing key as well as for JSON null, and both
                        // cases store an empty summary.
                        Boolean is_null = jsonObject1.isNull("summary");
                        String content2 = "";
                        if (is_null) {
                            bean.setSummary(content2);
                        } else {
                            String content = jsonObject1.getString("summary");
                            bean.setSummary(content);
                        }
                        // Image sources that begin with "@" are rewritten to begin with the CMS
                        // host, so that QuestionActivity can load them as absolute URLs.
                        content2 = jsonObject1.getString("body").replaceAll("src=\"@", "src=\"https://cms.payments.example/");
                        bean.setContent(content2);
                        mList.add(bean);
                    }

                    // Called once after the loop, so the list redraws a single time for the whole
                    // page.
                    mQuestionAdapter.notifyDataSetHasChanged();

                } catch (JSONException e) {
                    Logger.e(TAG, "==获取常见问题成功返回数据解析错误==" + e.getMessage());
                    MonixUtils.showToast(BankTransferNewActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Logger.e(TAG, "获获取常见问题失败返回statusCode" + statusCode + "==error_msg==" + error_msg);
                // The raw error is passed through MonixUtils.getInternetError before it is shown.
                MonixUtils.showToast(BankTransferNewActivity.this, MonixUtils.getInternetError(BankTransferNewActivity.this, error_msg), 2);
            }
        }));
    }

    private void shareEvent() {
        // requestLayout schedules a layout pass, and the global-layout listener below captures the
        // view only after that pass, when its measured size is current.
        llBankTransferShare.requestLayout();
        ViewTreeObserver vto = llBankTransferShare.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so one call produces exactly one capture and
                // one share.
                vto.removeGlobalOnLayoutListener(this);
                // Bitmap.createBitmap throws for a zero width or height, so the capture needs the
                // share area to have been measured non-empty.
                Bitmap bm = Bitmap.createBitmap(llBankTransferShare.getMeasuredWidth(), llBankTransferShare.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas localCanvas = new Canvas(bm);
                // 要截图的控件
                llBankTransferShare.layout(llBankTransferShare.getLeft(), llBankTransferShare.getTop(), llBankTransferShare.getRight(), llBankTransferShare.getBottom());
                llBankTransferShare.draw(localCanvas);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*"); //分享图片
                // The bitmap is saved through MonixUtils.saveBitmap, and the returned path is
                // wrapped in a File.
                String saveBitmap = MonixUtils.saveBitmap(BankTransferNewActivity.this, bm); //调用保存图片到本地方法

                File file = new File(saveBitmap);
                // The content URI comes from the FileProvider whose authority is the package name
                // plus ".fileprovider", so receiving apps can read the image.
                Uri mUri = FileProvider.getUriForFile(BankTransferNewActivity.this, getPackageName() + ".fileprovider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
                // The chooser starts with request code 10000.
                startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.share_title)), 10000);
            }
        });
    }

}
