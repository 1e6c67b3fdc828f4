/*
 * Shows the payment instructions for a remittance that the user pays by offline bank transfer. It
 * reads the remittance from the launching intent, shows the amount, currency and reference, and
 * then sends two independent requests: an OkGo POST that fetches the payee account fields and
 * builds one copyable row per field, and a plain OkHttp POST to a content API that fills the FAQ
 * list. The detail rows are also kept in mPropertyList so that the share action can turn them into
 * text. The buttons leave for the main screen, open the payment-voucher upload screen, copy the
 * reference or share the instructions.
 */
package com.cynelio.omipay.ui.activity.account;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.helper.Logger;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.QuestionAdapter;
import com.cynelio.omipay.bean.PropertyBean;
import com.cynelio.omipay.bean.QuestionBean;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUploadPaymentVoucherActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.activity.monix.OfflinePaymentUseSuggestionsDialogFragment;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.ShareFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MYListView;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankTransferActivity extends AppCompatActivity {
    @BindView(R.id.ll_bank_transfer_share)
    LinearLayout llBankTransferShare;
    @BindView(R.id.tv_bank_transfer_title)
    TextView tvBankTransferTitle;
    @BindView(R.id.tv_bank_transfer_tips)
    TextView tvBankTransferTips;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_bank_transfer_reference_title)
    TextView tvBankTransferReferenceTitle;
    @BindView(R.id.tv_bank_transfer_reference)
    TextView tvBankTransferReference;
    @BindView(R.id.rl_bank_transfer_reference)
    RelativeLayout rlBankTransferReference;
    @BindView(R.id.btn_bank_transfer_pay_later)
    TextView btnBankTransferPayLater;
    @BindView(R.id.btn_bank_transfer_made)
    Button btnBankTransferMade;
    @BindView(R.id.lv_bank_transfer_question)
    MYListView lvBankTransferQuestion;
    @BindView(R.id.ll_bank_transfer_tips_four)
    LinearLayout llBankTransferTipsFour;
    @BindView(R.id.nsv_bank_transfer_share)
    NestedScrollView nsvBankTransferShare;
    @BindView(R.id.tv_bank_transfer_title_top)
    TextView tvBankTransferTitleTop;
    @BindView(R.id.ll_bank_transfer_bottom)
    LinearLayout llBankTransferBottom;
    @BindView(R.id.tv_bank_transfer_tips_one)
    TextView tvBankTransferTipsOne;
    @BindView(R.id.tv_bank_transfer_tips_two)
    TextView tvBankTransferTipsTwo;
    @BindView(R.id.tv_bank_transfer_tips_three)
    TextView tvBankTransferTipsThree;
    @BindView(R.id.tv_bank_transfer_tips_four)
    TextView tvBankTransferTipsFour;
    /**
     * Log tag, also used as the fragment tag for the suggestions dialog.
     */
    private String TAG = "BankTransferActivity";
    private ShareFragment photoFragment;
    /**
     * Remittance id taken from SendRecordBean in initData and forwarded as the "ID_Send" extra to
     * the voucher upload screen; it stays empty until initData runs.
     */
    private String id_send = "";
    /**
     * One entry per payee field, in the order the server returned them. The share case reads this
     * list, so sharing before the detail response arrives produces only the title and tips.
     */
    private List<PropertyBean> mPropertyList = new ArrayList<>();
    /**
     * Payment method id from the remittance, sent as "id" in the detail request body.
     */
    private String payment_method_id;
    private SendRecordBean sendRecordBean;
    /**
     * Chooses what the back button does: true sends the user to the main screen, false just closes
     * this screen.
     */
    private boolean isFromPay;
    /**
     * Saved language setting, read in initData and used later by the share case to strip the
     * matching link text.
     */
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind must run before initUI touches the views, and initUI must create
        // mQuestionAdapter before initData starts the FAQ request whose callback notifies that
        // adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_transfer);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Swaps titles as the page scrolls. Past 50dp, converted to pixels for the device density,
        // the compact top title appears. The large title becomes INVISIBLE rather than GONE so
        // that it keeps its space and the content below does not jump.
        nsvBankTransferShare.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= DisplayUtils.dip2px(BankTransferActivity.this, 50)) {
                    tvBankTransferTitleTop.setVisibility(View.VISIBLE);
                    tvBankTransferTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvBankTransferTitleTop.setVisibility(View.GONE);
                    tvBankTransferTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // A missing extra reads as false, so by default back simply finishes the activity.
        isFromPay = getIntent().getBooleanExtra("IsFromPay", false);
        //已完成的单据不显示操作按钮
        boolean isComplete = getIntent().getBooleanExtra("IsComplete", false);
        // The extra also defaults to false, so both action buttons stay visible unless the caller
        // sets it explicitly.
        if (isComplete) {
            btnBankTransferMade.setVisibility(View.GONE);
            btnBankTransferPayLater.setVisibility(View.GONE);
        }

        // The adapter wraps mList itself, so getCommonQuestion only has to append to mList and
        // notify; it never creates a new adapter.
        mQuestionAdapter = new QuestionAdapter(this, mList, R.layout.item_question_gray);
        lvBankTransferQuestion.setAdapter(mQuestionAdapter);
        // Opens the tapped FAQ entry as HTML. The position indexes mList directly, which holds
        // because the adapter shows exactly that list in the same order.
        lvBankTransferQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BankTransferActivity.this, QuestionActivity.class);
                intent.putExtra("IsLoadHtml", true);
                intent.putExtra("Title", mList.get(position).getTitle());
                intent.putExtra("Html", mList.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        language = (String) SPUtils.get(BankTransferActivity.this, "language", "English");
        // The caller must pass a SendRecordBean extra; its getters are called without a null
        // check, so a launch without it fails here.
        sendRecordBean = (SendRecordBean) getIntent().getSerializableExtra("SendRecordBean");
        id_send = sendRecordBean.getId();
        String sendCurrency = sendRecordBean.getSendCurrency();
        Double sendAmount = sendRecordBean.getSendAmount();
        String reference = sendRecordBean.getReference();
        payment_method_id = sendRecordBean.getMethod_id();
        // A reference counts as absent both when it is empty and when it is the literal text
        // "null", which is what a stringified null looks like. In that case its title and its copy
        // row are hidden together.
        if (TextUtils.isEmpty(reference) || reference.equals("null")) {
            tvBankTransferReferenceTitle.setVisibility(View.GONE);
            rlBankTransferReference.setVisibility(View.GONE);
        } else {
            tvBankTransferReference.setText(reference);
        }
        String language = (String) SPUtils.get(BankTransferActivity.this, "language", "English");
        String money = MonixUtils.getFormatMoney(sendAmount);
        if (language.equals("简体中文")) {
            String format = "登录网上银行或联系银行工作人员，向您云汇的个人账户转账" + money + " " + sendCurrency + "。";
            final String format1 = format + "如何使用？";
            // The sentence and the link text are joined into one string, and the suffix range is
            // passed for styling. For example, if format has 120 characters, then appending "How
            // to use it?" (14 characters) styles positions 120 to 134 in the primary colour. The
            // share case later removes this same suffix by text.
            MonixUtils.setDifferentStyleText(tvBankTransferTips, format1, true, format.length(), format1.length(), getColor(R.color.colorPrimary), format.length(), format1.length());
        } else {
            String format = "Log in to your online banking or contact your bank, use the details below to transfer " + money + " " + sendCurrency + " to your Monix account.";
            final String format1 = format + "How to use it?";
            MonixUtils.setDifferentStyleText(tvBankTransferTips, format1, true, format.length(), format1.length(), getColor(R.color.colorPrimary), format.length(), format1.length());
        }

        // The two requests run in parallel and do not depend on each other; either one can fail
        // while the other still fills its part of the page.
        getOfflineCollectionDetail();
        getCommonQuestion();
    }

    private void getOfflineCollectionDetail() {
        // If no saved token exists the default is an empty string, which is still sent, and the
        // server's reply then decides what happens.
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        JSONObject mJSONObject_body = null;
        try {
            mJSONObject_body = new JSONObject();
            mJSONObject_body.put("token", token);
            mJSONObject_body.put("id", payment_method_id);
            OkLogger.e(TAG, "==获取线下收款详情请求==id=" + payment_method_id);
            // The request is tagged with this activity, which lets OkGo requests be cancelled by
            // tag; the JSON body carries the token and the payment method id.
            PostRequest postRequest = OkGo.<String>post("https://mg.payments.example/acceptor/CollectionPaymentMethod/get_detail")
                    .tag(this)
                    .upJson(mJSONObject_body);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    OkLogger.e(TAG, "==获取线下收款详情成功返回==" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a true "success" flag leads to reading "details". Each element must
                        // have property_name, property_english_name and property_value, because
                        // getString throws if any of them is missing, and that lands in the catch
                        // below.
                        if (jsonObject.getBoolean("success")) {
                            //请求成功
                            JSONArray jsonArray = jsonObject.getJSONArray("details");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PropertyBean mPropertyBean = new PropertyBean();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String property_name = jsonObject1.getString("property_name");
                                String property_english_name = jsonObject1.getString("property_english_name");
                                String value = jsonObject1.getString("property_value");
                                mPropertyBean.setProperty_value(value);
                                // The language is read again for every row, so the label language
                                // follows the current setting at response time.
                                String language = (String) SPUtils.get(BankTransferActivity.this, "language", "English");
                                if (language.equals("简体中文")) {
                                    mPropertyBean.setProperty_name(property_name);
                                } else {
                                    mPropertyBean.setProperty_name(property_english_name);
                                }
                                mPropertyList.add(mPropertyBean);
                                // Each field becomes two views in llBankTransfer: a grey 13sp
                                // label with a 15dp top margin, then a horizontal row holding the
                                // value and a copy icon.
                                TextView tv = new TextView(BankTransferActivity.this);
                                tv.setText(mPropertyBean.getProperty_name());
                                tv.setTextSize(13);
                                tv.setTextColor(getColor(R.color.color_999999));
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, DisplayUtils.dip2px(BankTransferActivity.this, 15), 0, 0);
                                llBankTransfer.addView(tv, layoutParams);

                                LinearLayout ll = new LinearLayout(BankTransferActivity.this);
                                ll.setOrientation(LinearLayout.HORIZONTAL);
                                ll.setGravity(Gravity.CENTER_VERTICAL);
                                LinearLayout.LayoutParams llParmas = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                TextView tv_one = new TextView(BankTransferActivity.this);
                                tv_one.setText(value);
                                tv_one.setTextSize(16);
                                tv_one.setTextColor(getColor(R.color.color_333333));
                                // The weight of 1 lets the value take all the width the row has
                                // left, which pushes the copy icon to the right edge.
                                LinearLayout.LayoutParams layoutParams_one = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

                                ImageView imageView = new ImageView(BankTransferActivity.this);
                                imageView.setImageResource(R.drawable.iv_copy);
                                // Each icon captures its own row's value view, so tapping it
                                // copies only that row's value.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MonixUtils.copyText(BankTransferActivity.this, tv_one.getText().toString());
                                    }
                                });
                                LinearLayout.LayoutParams layoutParams_iv = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                ll.addView(tv_one, layoutParams_one);
                                ll.addView(imageView, layoutParams_iv);

                                llBankTransfer.addView(ll, llParmas);

                            }
                        } else {
                            //失败
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // RE_LOGIN means the saved token is no longer accepted. Confirming
                            // that dialog restarts the app from SplashActivity and closes this
                            // screen, while any other server failure shows the server's msg and
                            // just closes this screen.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(BankTransferActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_create_remittance_slip),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(BankTransferActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else {
                                OmipayUtils.showCustomDialog(BankTransferActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_create_remittance_slip),
                                        msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==获取线下收款详情返回处理数据错误==" + e.getMessage());
                        // Unlike server failures, this dialog leaves the screen open. Any rows
                        // added before the bad element remain both in llBankTransfer and in
                        // mPropertyList, so sharing would include them.
                        OmipayUtils.showCustomDialog(BankTransferActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_create_remittance_slip),
                                e.getMessage(),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Transport and HTTP errors go to OmipayUtils.handleError with the same dialog
                    // title; the only confirm action is to dismiss, so the screen stays open.
                    OkLogger.e(TAG, "==获取线下收款详情失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(BankTransferActivity.this, response, getString(R.string.failed_create_remittance_slip), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // This catch is reached only if building the body fails. Because execute comes after
            // the puts, no request is sent in that case and nothing is shown to the user.
            e.printStackTrace();
        }

    }

    /**
     * Set up in initUI and notified from the FAQ callback.
     */
    private QuestionAdapter mQuestionAdapter;
    /**
     * FAQ entries shown by the list. They are only appended, so one call to getCommonQuestion adds
     * up to perPage (10) entries.
     */
    private List<QuestionBean> mList = new ArrayList<>();

    private void getCommonQuestion() {
        String language = (String) SPUtils.get(App.app, "language", "English");
        //参数列表 siteId   站点id，填1
        //           page    当前页数
        //           perPage 每页条数
        //           channelId 频道id（查询下面频道列表相关的文章）
        //           is_checked 是否审核，传true
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", 1);
        // The channel is chosen by the saved language: 140 for the Simplified Chinese setting and
        // 141 for anything else.
        if (language.equals("简体中文")) {
            params.put("channelId", 140);
        } else {
            params.put("channelId", 141);
        }
        params.put("page", 1);
        params.put("perPage", 10);
        params.put("is_checked", true);
        // Gson turns the map into the JSON request body, for example
        // {"siteId":1,"channelId":141,"page":1,"perPage":10,"is_checked":true}, although the key
        // order depends on the HashMap.
        Gson gson = new Gson();
        String body = gson.toJson(params);
        Logger.e(TAG, "==获取常见问题请求==" + body);

        // This request uses its own OkHttpClient with 20-second connect, write and read timeouts,
        // so OkGo's client settings and tags do not apply to it.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS) // 设置连接超时为 20 秒
                .writeTimeout(20, TimeUnit.SECONDS)   // 设置写入超时为 20 秒
                .readTimeout(20, TimeUnit.SECONDS);   // 设置处理超时为 20 秒
        // The interceptor reads the language when the request is sent. It maps the Simplified
        // Chinese setting to "zh-CN" and every other value to "en-US", then adds that header and
        // the API key header to the request.
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                String language = (String) SPUtils.get(App.app, "language", "English");
                String language_pinjie = "";
                if (language.equals("简体中文")) {
                    language_pinjie = "zh-CN";
                } else {
                    language_pinjie = "en-US";
                }
                Request originalRequest = chain.request();
                // 在请求中添加请求头
                Request requestWithHeaders = originalRequest.newBuilder()
                        .addHeader("Accept-Language", language_pinjie)
                        .addHeader("X-SS-API-KEY", "YOUR_CMS_API_KEY")
                        .build();

                return chain.proceed(requestWithHeaders);
            }
        });
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, body);
        Request request = new Request.Builder()
                .post(requestBody)
                .url("https://cms.content.example/api/v1/contents")
                .build();

        OkHttpClient client = clientBuilder.build();
        Call call = client.newCall(request);

        // The raw response handler gets the body text on success, or a code and message on
        // failure; both paths only update this screen's list or show a toast.
        call.enqueue(new OkHttpUtils.CustomCallback(new Handler(), new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                Logger.e(TAG, "==获取常见问题成功返回==response==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "contents" must be present, or the whole batch is rejected in the catch.
                    // Each item also needs "title" and "body", while "summary" is optional.
                    JSONArray jsonArray = jsonObject.getJSONArray("contents");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        QuestionBean mQuestionBean = new QuestionBean();
                        mQuestionBean.setTitle(jsonObject1.getString("title"));
                        // isNull is true both for a missing key and for a JSON null, and either
                        // case stores an empty summary instead of failing.
                        if (jsonObject1.isNull("summary")) {
                            mQuestionBean.setSummary("");
                        } else {
                            mQuestionBean.setSummary(jsonObject1.getString("summary"));
                        }
                        String body = jsonObject1.getString("body");
                        // Image sources that start with "@" are rewritten to absolute addresses on
                        // the content host so that QuestionActivity can load them. For example,
                        // src="@upload/a.png" becomes src=" followed by the host base and then
                        // upload/a.png. The pattern contains no regex metacharacters, so
                        // replaceAll matches it literally.
                        String replace = body.replaceAll("src=\"@", "src=\"https://cms.content.example/");
                        mQuestionBean.setContent(replace);
                        mList.add(mQuestionBean);
                    }
                    // The adapter is notified once, after the loop. If parsing fails partway, the
                    // entries already added sit in mList without a notify until something else
                    // refreshes the list.
                    mQuestionAdapter.notifyDataSetHasChanged();
                } catch (JSONException e) {
                    Logger.e(TAG, "==获取常见问题成功返回数据解析错误==" + e.getMessage());
                    MonixUtils.showToast(BankTransferActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int code, String error_msg) {
                Logger.e(TAG, "获获取常见问题失败返回statusCode" + code + "==error_msg==" + error_msg);
                // Failures only show a toast, with the message mapped through getInternetError;
                // the FAQ list simply stays empty.
                MonixUtils.showToast(BankTransferActivity.this, MonixUtils.getInternetError(BankTransferActivity.this, error_msg), 2);
            }
        }));
    }

    @OnClick({R.id.fl_bank_transfer_back, R.id.fl_bank_transfer_share, R.id.fl_bank_transfer_help
            , R.id.btn_bank_transfer_pay_later, R.id.btn_bank_transfer_made, R.id.iv_bank_transfer_reference_copy, R.id.tv_bank_transfer_tips})
    public void onViewClicked(View view) {
        // One handler serves all seven bound click targets; it branches on the id of the clicked
        // view.
        switch (view.getId()) {
            default:
                break;
            case R.id.fl_bank_transfer_back:
                // Coming from the payment flow, back posts the refresh event and opens
                // MainActivity without finishing this activity. Otherwise it only finishes this
                // screen.
                if (isFromPay) {
                    //发送eventBus事件刷新首页账户列表
                    EventBus.getDefault().post("event_refresh_merchantfragment");
                    //都跳首页
                    Intent intent3 = new Intent(this, MainActivity.class);
                    startActivity(intent3);
                } else {
                    finish();
                }
                break;
            case R.id.fl_bank_transfer_share:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String text = "";
                // The tips text loses its trailing link words so that only the instruction
                // sentence is shared. This relies on the language field matching the language that
                // was used to build the text in initData.
                if (language.equals("简体中文")) {
                    text = tvBankTransferTitle.getText().toString() + "\n" + tvBankTransferTips.getText().toString().replace("如何使用？", "") + "\n\n";
                } else {
                    text = tvBankTransferTitle.getText().toString() + "\n" + tvBankTransferTips.getText().toString().replace("How to use it?", "") + "\n\n";
                }
                String text2 = "";
                // Each payee field adds its name and value on separate lines followed by a blank
                // line. For example, name "Account name" with value "A" adds "Account
                // name\nA\n\n".
                for (int i = 0; i < mPropertyList.size(); i++) {
                    PropertyBean mPropertyBean = mPropertyList.get(i);
                    text2 = text2 + mPropertyBean.getProperty_name() + "\n" + mPropertyBean.getProperty_value() + "\n\n";
                }
                intent.putExtra(Intent.EXTRA_TEXT, text + text2);
                startActivity(Intent.createChooser(intent, "Monix"));
                break;
            case R.id.fl_bank_transfer_help:
                MonixUtils.startToHelp(this);
                break;
            // Opens MainActivity but leaves this activity on the back stack.
            case R.id.btn_bank_transfer_pay_later:
                //稍后支付
                Intent intent2 = new Intent(this, MainActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_bank_transfer_made:
                //已完成转账，上传支付凭证
                Intent intent1 = new Intent(this, MonixUploadPaymentVoucherActivity.class);
                intent1.putExtra("ID_Send", id_send);
                startActivity(intent1);
                break;
            case R.id.iv_bank_transfer_reference_copy:
                MonixUtils.copyText(this, tvBankTransferReference.getText().toString());
                break;
            // The tips text as a whole, including its styled "how to use" suffix, is the tap
            // target that opens the suggestions dialog.
            case R.id.tv_bank_transfer_tips:
                new OfflinePaymentUseSuggestionsDialogFragment(BankTransferActivity.this, 2).show(getSupportFragmentManager(), TAG);
                break;
        }
    }

    /**
     * Shares the content area as an image. It asks for a layout pass, waits for the next global
     * layout, draws llBankTransferShare into an ARGB_8888 bitmap of its measured size, saves that
     * bitmap through OmipayUtils.saveBitmap and sends it through the share chooser using a
     * FileProvider URI. Bitmap.createBitmap throws if the measured width or height is zero, so the
     * view must have been measured by then.
     */
    private void shareEvent() {
        llBankTransferShare.requestLayout();
        final ViewTreeObserver vto = llBankTransferShare.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除布局变化监听器，防止多次调用
                vto.removeGlobalOnLayoutListener(this);

                // 创建 Bitmap 对象
                Bitmap bitmap = Bitmap.createBitmap(llBankTransferShare.getMeasuredWidth(), llBankTransferShare.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                // The view is laid out again at its current bounds before drawing. draw() paints
                // in the view's own coordinates, so the content starts at the bitmap's top-left
                // corner whatever the view's position in its parent.
                llBankTransferShare.layout(llBankTransferShare.getLeft(), llBankTransferShare.getTop(), llBankTransferShare.getRight(), llBankTransferShare.getBottom());
                llBankTransferShare.draw(canvas);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // saveBitmap returns a file path, and the File built from it must lie under a path
                // that the FileProvider exposes for getUriForFile to succeed.
                File savedBitmap = new File(OmipayUtils.saveBitmap(BankTransferActivity.this, bitmap));
                // 获取到文件的Uri，注意这里的authority要和你在Manifest文件中配置的authorities一致
                Uri imageUri = FileProvider.getUriForFile(BankTransferActivity.this, getPackageName() + ".fileprovider", savedBitmap);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                //选择器返回后会以 requestCode 10000 回调到 onActivityResult
                startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.share_title)), 10000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including the one for the share chooser's request code 10000, is passed
        // only to the superclass and is not acted on here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
