/*
 * Lists the stored merchant's disbursement records ten at a time. Each page comes from a JSON POST
 * and is shown in a RecyclerView inside a SpringView that handles pull to refresh and load more.
 * Every fetch goes through getBillingList, which reads shared fields for the page number, date
 * range, account label and sort order, then appends the parsed page to billingBeanList and
 * advances pageIndex. The sort button, the filter popup's complete and reset buttons and the
 * refresh gesture each set pageIndex to 1 and empty the list before fetching, while load more
 * keeps both. The popup's date pickers write the range into its text fields, and complete copies
 * those fields into the range that later requests send.
 */
package com.cynelio.omipay.ui.activity.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.BillingAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BillingBean;
import com.cynelio.omipay.bean.BillingDetailsBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.LabelsView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.snackbar.Snackbar;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setup is split across the overridden getLayoutId, initUI, initData and loadData hooks and
 * onCreate, and all list, paging and filter state lives in fields, so each request reads whatever
 * the last user action left there.
 */
public class BillingActivity extends BaseActivity {

    @BindView(R.id.rv_billing)
    RecyclerView rvBilling;
    @BindView(R.id.springview_billing)
    SpringView springviewBilling;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_billing)
    LinearLayout llBilling;
    @BindView(R.id.tv_billing_select)
    TextView tvBillingSelect;
    @BindView(R.id.tv_billing_sort)
    TextView tvBillingSort;
    @BindView(R.id.iv_billing_no_data)
    ImageView ivBillingNoData;

    // 请求页码，从1开始
    private int pageIndex = 1;

    /**
     * Holds only the rows parsed from the latest response; getBillingList appends them to
     * billingBeanList and then clears this list, also after a parse error, so rows from one
     * response do not carry into the next.
     */
    private List<BillingBean> list_Page_Billing;
    /**
     * Every row on screen. The adapter is built over this same list object, so clearing it or
     * adding to it followed by notifyDataSetChanged is how the screen is updated, and the item
     * click reads it by position.
     */
    private List<BillingBean> billingBeanList;
    private BillingAdapter billingAdapter;

    /**
     * Rebuilt each time the filter popup opens; the popup's buttons close it through this field.
     */
    private CustomPopWindow mCustomPopWindow;
    //    当前年月日
    private int year;
    /**
     * month comes from Calendar.MONTH and so is zero based, the same convention DatePickerDialog
     * expects for its initial month.
     */
    private int month;
    private int day;
    private EditText et_pop_input_number;
    /**
     * The number typed in the popup at the moment complete was pressed; refresh and load more send
     * it while isSure is true.
     */
    private String sureInputNumber;
    /**
     * Formats a date as year-month-day with two-digit month and day; here it only builds
     * currentTime.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    private String currentTime;
    /**
     * isSorted true maps to sort_type 1 and false to sort_type 2 in every request built below.
     */
    private boolean isSorted = false;//是否按照划账日期正序显示
    private RelativeLayout rl_pop_transaction_number;
    /**
     * True after a response left billingBeanList empty and the no-data view was shown; it keeps
     * the "no more data" snackbar from also appearing in that case.
     */
    private boolean isShowNull = false;
    private TextView tv_pop_start_time;
    private TextView tv_pop_stop_time;
    private TextView tv_pop_date;
    private TextView tv_pop_number;
    private TextView tv_pop_account;
    private LinearLayout ll_pop_time;
    /**
     * Becomes true when a filter is confirmed in the popup; refresh and load-more then send the
     * number confirmed then.
     */
    private boolean isSure = false;
    /**
     * This range is sent as begin_time and end_time, shown in the popup's date fields when it
     * opens, replaced by complete and restored by reset.
     */
    private String currentStartTime = DateUtils.getBeforeDay(-7);//从前一周开始
    private String currentStopTime = DateUtils.getBeforeDay(0);//到今天结束
    private LabelsView labelsView_pop_billing_account;
    /**
     * Text of the account label last clicked in the popup, not a code; getBillingList turns it
     * into an account_type value. An empty string means no label was chosen.
     */
    private String selectedAccount = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_billing;
    }

    /**
     * Sets up the title bar, the question icon that opens QuestionActivity and the SpringView
     * listener; the list and adapter are created later, in initData.
     */
    @Override
    public void initUI() {
        setTitle(getString(R.string.billing_record));
        SetStatusBarColor(R.color.white);
        setRightImageview(R.mipmap.iv_question, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(QuestionActivity.class);
            }
        });
        initSpringView();
    }

    @Override
    public void initData() {
        // Records an analytics event through Umeng's MobclickAgent, then fills year, month and day
        // for the date pickers and creates the lists and adapter that every later fetch and clear
        // relies on.
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "划账页面");
        MobclickAgent.onEventObject(BillingActivity.this, "disbursement", map);
        getCurrentTime();
        billingBeanList = new ArrayList<>();
        list_Page_Billing = new ArrayList<>();
        rvBilling.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to billingBeanList, which later code clears and fills in
        // place rather than replacing it.
        billingAdapter = new BillingAdapter(this, billingBeanList, R.layout.item_billing);
        rvBilling.setAdapter(billingAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // Replaces the default divider drawable of DividerItemDecoration with the app's own.
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.disburse_divider));
        rvBilling.addItemDecoration(divider);
        billingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                Intent intent = new Intent(BillingActivity.this, BillingDetailsActivity.class);
                // Hands the tapped row, including its parsed detail list, to
                // BillingDetailsActivity as a Serializable extra under the key "BillingBean".
                intent.putExtra("BillingBean", (Serializable) billingBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts over from page 1 with an empty list and asks for sort_type 2 (newest first) with
        // no disbursement number; the popup's reset also ends up here.
        pageIndex = 1;
        billingBeanList.clear();
        // Notifying right after the clear keeps the RecyclerView from holding positions that no
        // longer exist in billingBeanList.
        billingAdapter.notifyDataSetChanged();
        getBillingList(null, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects onViewClicked; code that touches those views
        // needs this binding to have run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_billing_select, R.id.tv_billing_sort})
    public void onViewClicked(View view) {

        switch (view.getId()) {

//            点击筛选
            case R.id.tv_billing_select:
                // Opening the filter clears the chosen account label, so unless one is clicked
                // again the next request sends an empty account_type.
                selectedAccount = "";
                initPopwindow();
                break;

//划账日期排序
            case R.id.tv_billing_sort:
                sortEvent();
                break;
        }
    }

    /**
     * Flips the sort order, swaps the arrow icon and reloads from page 1. When isSorted becomes
     * true the request asks for sort_type 1 (oldest first), otherwise sort_type 2; both requests
     * send no disbursement number.
     */
    private void sortEvent() {
        if (isSorted) {
            Drawable drawable = getResources().getDrawable(R.mipmap.order_asc);
            // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the
            // icon would have no size and would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBillingSort.setCompoundDrawables(null, null, drawable, null);
            isSorted = false;
            pageIndex = 1;
            billingBeanList.clear();
            billingAdapter.notifyDataSetChanged();
            // The loading view is hidden again by whichever callback of the request runs.
            showLoadingView();

            getBillingList(null, 2);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.order_desc);
//        设置右侧图标的边界
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBillingSort.setCompoundDrawables(null, null, drawable, null);
            isSorted = true;
            pageIndex = 1;
            billingBeanList.clear();
            billingAdapter.notifyDataSetChanged();
            showLoadingView();

            getBillingList(null, 1);
        }
    }

    /**
     * Both callbacks pick sort_type from isSorted and send the number confirmed in the popup only
     * while isSure is true; only refresh resets the page and the list.
     */
    private void initSpringView() {
        springviewBilling.setType(SpringView.Type.FOLLOW);//执行模式
        springviewBilling.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from page 1 and drops the loaded rows. It repeats the
                // current sort order and, once a filter has been confirmed, the number confirmed
                // then.
                pageIndex = 1;
                // onSuccess only appends, so the old rows must be removed here before the first
                // page arrives again.
                billingBeanList.clear();
                billingAdapter.notifyDataSetChanged();
                if (isSorted) {//正序排序即从旧到新
                    // isSure only becomes true through the popup's complete button, which also
                    // stores the number confirmed then; a later popup's typing is not sent.
                    if (!isSure) {
                        getBillingList(null, 1);
                    } else {
                        String inputNumber = sureInputNumber;
                        getBillingList(inputNumber, 1);
                    }
                } else {//从新到旧 倒序
                    if (!isSure) {
                        getBillingList(null, 2);
                    } else {
                        String inputNumber = sureInputNumber;
                        getBillingList(inputNumber, 2);
                    }
                }
            }

            @Override
            public void onLoadmore() {
                // Load more keeps pageIndex and the loaded rows; the last successful response
                // already advanced pageIndex, so this asks for the next page. Example: after pages
                // 1 and 2 succeeded, pageIndex is 3.
                if (isSorted) {//正序排序即从旧到新
                    if (!isSure) {
                        getBillingList(null, 1);
                    } else {
                        String inputNumber = sureInputNumber;
                        getBillingList(inputNumber, 1);
                    }
                } else {//从新到旧 倒序
                    if (!isSure) {
                        getBillingList(null, 2);
                    } else {
                        String inputNumber = sureInputNumber;
                        getBillingList(inputNumber, 2);
                    }
                }
            }
        });
    }

    /**
     * Called once from initData, so the pickers open on the date the screen was set up, not the
     * date they are tapped.
     */
    private void getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        //        获取当前年月日
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        Date date = new Date();
        currentTime = setDateFormet.format(date);
        OkLogger.e(TAG, "currentTime====" + currentTime);
    }

    // sort_type 1:正序; 2:倒序
    private void getBillingList(String settlementNumber, final int sort_type) {
        // Reads the saved token and merchant through SPUtils on each call; the merchant bean's id
        // is sent as merchant_id.
        String token = (String) SPUtils.get(BillingActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(BillingActivity.this, "MerchantBean");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("begin_time", currentStartTime);//开始查询时间
            jsonObject.put("end_time", currentStopTime);//结束查询时间
            // With Android's org.json, putting a null value removes the key, so a null number
            // sends no disbursement_number at all, while an empty string from the popup is sent as
            // "".
            jsonObject.put("disbursement_number", settlementNumber);//划账编号
            jsonObject.put("sort_type", sort_type);//排序方式

            // Maps the label text back to a code: the omipay_account string sends "4", the
            // external_account string "99", and the all string or no label sends an empty
            // account_type. A non-empty label matching neither code string adds no account_type
            // key.
            if (!TextUtils.isEmpty(selectedAccount) && !selectedAccount.equals(getString(R.string.all))) {
                if (selectedAccount.equals(getString(R.string.omipay_account))) {
                    jsonObject.put("account_type", "4");
                } else if (selectedAccount.equals(getString(R.string.external_account))) {//外部账户
                    jsonObject.put("account_type", "99");
                }
            } else {//全部 传空
                jsonObject.put("account_type", "");
            }
            // pageIndex is read when the body is built and is advanced only after a successful
            // parse.
            jsonObject.put("page_index", pageIndex);//页码
            jsonObject.put("page_size", 10);//每页数量

            // 日志中不输出 token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            // The token is removed from a copy built from the body's JSON text, so the body that
            // is sent still carries it.
            logObject.remove("token");
            OkLogger.e(TAG, "==获取划账列表json==" + logObject.toString());


            OkGo.getInstance().getCommonHeaders();
            // The saved language, defaulting to "English", picks the Accept-Language value: en-US
            // for English, zh-CN for anything else.
            if (((String) SPUtils.get(BillingActivity.this, "language", "English")).equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // The request is tagged with this activity and sends jsonObject as its JSON body; the
            // callbacks below handle the reply.
            OkGo.<String>post("https://api.payment.example/reportform/disbursement_list_report")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Both callbacks hide the loading view first, whatever the outcome.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取划账列表onSuccessBody========" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);

                                // A reply with success false skips parsing and shows an error
                                // dialog instead; a missing key throws JSONException and ends in
                                // the catch below.
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {//解析数据
                                    JSONObject jsonObject_pageData = jsonObject.getJSONObject("page_data");
                                    JSONArray jsonArray = jsonObject_pageData.getJSONArray("data");
                                    // Each element of page_data.data becomes one BillingBean with
                                    // its own list of BillingDetailsBean built from its details
                                    // array.
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject_data = jsonArray.getJSONObject(j);

                                        BillingBean billingBean = new BillingBean();
                                        List<BillingDetailsBean> billingDetailsBeanList = new ArrayList<>();

                                        billingBean.setPlan_disburse_date(jsonObject_data.getString("plan_disburse_date"));
                                        // The date is set only when the field is present and not
                                        // JSON null, so a null value leaves the bean's default in
                                        // place.
                                        if (!jsonObject_data.isNull("actual_disburse_date")) {//划账日期
                                            billingBean.setActual_disburse_date(jsonObject_data.getString("actual_disburse_date"));
                                        }
                                        // getDouble accepts either a JSON number or a numeric
                                        // string for the amount.
                                        billingBean.setAmount(jsonObject_data.getDouble("disbursement_amount"));//划账金额
                                        billingBean.setNumber(jsonObject_data.getString("disbursement_number"));//划账单号
                                        billingBean.setStatus(jsonObject_data.getInt("status"));
                                        billingBean.setType(jsonObject_data.getInt("type"));
                                        // A null account_type is treated as external (99), as are
                                        // an empty string and "99"; "4" becomes 4, and any other
                                        // value leaves the bean's account type unset.
                                        if (jsonObject_data.isNull("account_type")) {
                                            OkLogger.e(TAG, "==account_type为null==");
                                            billingBean.setAccount_type(99);
                                        } else {
                                            String account_type = jsonObject_data.getString("account_type");
                                            if (account_type.equals("4")) {
                                                billingBean.setAccount_type(4);
                                            } else if (TextUtils.isEmpty(account_type) || account_type.equals("99")) {//外部账户
                                                billingBean.setAccount_type(99);
                                            }
                                        }
//                                details	划账明细
                                        JSONArray jsonArray_details = jsonObject_data.getJSONArray("details");
                                        // Every row must carry a details array; getJSONArray
                                        // throws if it is missing, which aborts the whole
                                        // response.
                                        for (int k = 0; k < jsonArray_details.length(); k++) {
                                            JSONObject jsonObject_details = jsonArray_details.getJSONObject(k);
                                            BillingDetailsBean billingDetailsBean = new BillingDetailsBean();
//                                        source_type	来源类型
                                            billingDetailsBean.setSource_type(jsonObject_details.getInt("source_type"));
//                                        source_id	来源ID
                                            billingDetailsBean.setSource_id(jsonObject_details.getString("source_id"));
//                                        disbursement_number	划账号
                                            billingDetailsBean.setDisbursement_number(jsonObject_details.getString("disbursement_number"));
//                                        disbursement_amount	划账金额
                                            billingDetailsBean.setDisbursement_amount(jsonObject_details.getDouble("disbursement_amount"));
//                                        note	划账说明
                                            billingDetailsBean.setNote(jsonObject_details.getString("note"));
                                            //disbursement_datetime	划账时间
                                            billingDetailsBean.setDisbursement_datetime(jsonObject_details.getString("disbursement_datetime"));
                                            //transaction_created_datetime	交易时间
                                            billingDetailsBean.setTransaction_created_datetime(jsonObject_details.getString("transaction_created_datetime"));

                                            billingDetailsBeanList.add(billingDetailsBean);
                                        }
//                                保存子条目
                                        billingBean.setBeanList(billingDetailsBeanList);
                                        // Rows gather in list_Page_Billing first so that the size
                                        // of this page alone can be checked after the append.
                                        list_Page_Billing.add(billingBean);
                                    }
//                                更新页码
                                    pageIndex++;

//                                请求成功后直接将数据放入list后更新adapter
                                    billingBeanList.addAll(list_Page_Billing);
                                    // pageIndex has just been advanced and the page appended, so
                                    // the next load more asks for the page after this one.
                                    billingAdapter.notifyDataSetChanged();

//                                如果从头开始请求没有数据显示无数据
                                    if (billingBeanList.size() == 0) {//没有数据，显示空白页
                                        // The total list is checked, not this page: an empty list
                                        // shows the no-data view with the image for the saved
                                        // language and hides the SpringView.
                                        isShowNull = true;
                                        rlNoData.setVisibility(View.VISIBLE);
                                        if (((String) SPUtils.get(BillingActivity.this, "language", "English")).equals("English")) {
                                            ivBillingNoData.setImageResource(R.mipmap.iv_no_data_en);
                                        } else {
                                            ivBillingNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                        }
                                        springviewBilling.setVisibility(View.GONE);
                                    } else {//有数据
                                        isShowNull = false;
                                        rlNoData.setVisibility(View.GONE);
                                        springviewBilling.setVisibility(View.VISIBLE);
                                    }

                                    // A page with no rows while earlier rows remain means the end
                                    // was reached. Example: 20 rows loaded and page 3 returns
                                    // none, so the snackbar shows; if page 1 returns none,
                                    // isShowNull is true and the snackbar is skipped.
                                    if (list_Page_Billing.size() == 0 && !isShowNull) {
                                        Snackbar sb = Snackbar.make(llBilling, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT);
                                        sb.show();
                                    }
                                    // Cleared so the next response starts with this page buffer
                                    // empty.
                                    list_Page_Billing.clear();
//                            billingBeanList 为总数据，list_Page_Billing 存每页请求的数据
                                    springviewBilling.onFinishFreshAndLoad();

                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // A return_code of RE_LOGIN shows the token_time_out message
                                    // and, on dismiss, opens SplashActivity and finishes this
                                    // screen; any other failure shows msg and finishes on dismiss.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(BillingActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_disburse_data_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(BillingActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);

                                    } else {
                                        OmipayUtils.showCustomDialog(BillingActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_disburse_data_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                                // A malformed reply drops any rows parsed so far from this
                                // response and ends the refresh or load animation; pageIndex is
                                // not advanced, so a retry asks for the same page.
                                list_Page_Billing.clear();
                                springviewBilling.onFinishFreshAndLoad();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            // Network or HTTP failures end the SpringView animation and leave
                            // pageIndex and the loaded rows as they were; OmipayUtils.handleError
                            // shows the message, and its button only dismisses it.
                            springviewBilling.onFinishFreshAndLoad();
                            String body = response.body();
                            OkLogger.e(TAG, "=======获取划账列表onError========" + body);
                            OmipayUtils.handleError(BillingActivity.this, response, getString(R.string.get_disburse_data_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the request body throws; no request is sent then.
            e.printStackTrace();
        }

    }

    private void initPopwindow() {
        // Inflates a new popup view on every open, so its date fields show the stored range, the
        // number field starts empty, and the view fields below point at the newest popup.
        View pop_billing_screen_view = LayoutInflater.from(BillingActivity.this).inflate(R.layout.pop_billing_select, null);
//        创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(BillingActivity.this)
                .setView(pop_billing_screen_view)
                .size(App.W, App.H)//        popwindow全屏显示
                .setClippingEnable(false)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .setOutsideTouchable(false)
                .create()
                .showAsDropDown(v_base_line, 0, 0);

        // Shared by the popup's tabs and buttons; every click first clears the three tabs'
        // highlight colors and hides all three panels, so at most one of the date, number and
        // account panels is visible, the one whose tab was clicked.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTextColor();//重置文字颜色
                resetbackgroundColor();
                hideLayout();//隐藏中间布局
                switch (view.getId()) {
                    case R.id.tv_pop_billing_select://popwindow 中的“筛选”
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    case R.id.tv_pop_billing_sort://popwindow 中的排序
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        // Sorting from the popup closes it first, then runs the same toggle as the
                        // main sort button.
                        sortEvent();
                        break;
                    case R.id.v_billing_bottom://popwindow 底部的透明按钮
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    case R.id.fl_billing_back:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        // The back button closes the popup and then the whole screen.
                        finish();
                        break;
                    case R.id.fl_billing_right:
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                        StartActivity(QuestionActivity.class);
                        break;

//                    划账日期
                    case R.id.tv_pop_date:
                        // The date, number and account tabs keep the popup open and only switch
                        // which panel and tab are highlighted.
                        ll_pop_time.setVisibility(View.VISIBLE);
                        tv_pop_date.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_date.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
//                    划账编号
                    case R.id.tv_pop_number:
                        rl_pop_transaction_number.setVisibility(View.VISIBLE);
                        tv_pop_number.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_number.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;
//                    账户类型
                    case R.id.tv_pop_account:
                        labelsView_pop_billing_account.setVisibility(View.VISIBLE);
                        tv_pop_account.setTextColor(Color.parseColor("#4E8EFF"));
                        tv_pop_account.setBackgroundColor(Color.parseColor("#E8EFFF"));
                        break;

                }
            }
        };

        //处理popWindow 显示内容
        FrameLayout fl_billing_back = (FrameLayout) pop_billing_screen_view.findViewById(R.id.fl_billing_back);
        // These views live in the popup layout, so they are looked up on its inflated view rather
        // than bound by ButterKnife.
        TextView tv_pop_billing_select = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_billing_select);
        TextView tv_pop_billing_sort = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_billing_sort);
        View v_billing_bottom = pop_billing_screen_view.findViewById(R.id.v_billing_bottom);
        FrameLayout fl_billing_right = (FrameLayout) pop_billing_screen_view.findViewById(R.id.fl_billing_right);
        tv_pop_date = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_date);
        tv_pop_date.setOnClickListener(onClickListener);
        tv_pop_number = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_number);
        tv_pop_number.setOnClickListener(onClickListener);
        tv_pop_account = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_account);
        tv_pop_account.setOnClickListener(onClickListener);
        ll_pop_time = (LinearLayout) pop_billing_screen_view.findViewById(R.id.ll_pop_billing_time);
        et_pop_input_number = (EditText) pop_billing_screen_view.findViewById(R.id.et_pop_billing_number);
        rl_pop_transaction_number = (RelativeLayout) pop_billing_screen_view.findViewById(R.id.rl_pop_transaction_number);

        // The three labels use the same strings that getBillingList compares against, so their
        // text decides which account_type code is sent.
        labelsView_pop_billing_account = (LabelsView) pop_billing_screen_view.findViewById(R.id.labelsView_pop_billing_account);
        List<String> accountLabel = new ArrayList<>();
        accountLabel.add(getString(R.string.all));
        accountLabel.add(getString(R.string.omipay_account));
        accountLabel.add(getString(R.string.external_account));
        labelsView_pop_billing_account.setLabels(accountLabel);
        labelsView_pop_billing_account.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                OkLogger.e(TAG, "选中的账户类型==" + data);
                // Only the label text is kept here; nothing is requested until complete, a refresh
                // or a load more.
                selectedAccount = (String) data;
            }
        });

        fl_billing_back.setOnClickListener(onClickListener);
        tv_pop_billing_select.setOnClickListener(onClickListener);
        tv_pop_billing_sort.setOnClickListener(onClickListener);
        v_billing_bottom.setOnClickListener(onClickListener);
        fl_billing_right.setOnClickListener(onClickListener);
        tv_pop_start_time = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_start_time);

        TextView tv_pop_complete = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_complete);
        TextView tv_pop_reset = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_reset);
//        完成
        tv_pop_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Complete copies the two date fields into the stored range, keeps the typed
                // number in sureInputNumber and sets isSure, then reloads from page 1 in the
                // current sort order. An empty number field is sent as an empty string rather than
                // omitted.
                showLoadingView();
                isSure = true;
                mCustomPopWindow.dissmiss();
                currentStartTime = tv_pop_start_time.getText().toString();
                currentStopTime = tv_pop_stop_time.getText().toString();
                String inputNumber = et_pop_input_number.getText().toString();
                sureInputNumber = inputNumber;
                pageIndex = 1;
                billingBeanList.clear();
                billingAdapter.notifyDataSetChanged();
                if (isSorted) {
                    getBillingList(inputNumber, 1);
                } else {
                    getBillingList(inputNumber, 2);
                }
            }
        });
//        重置
        tv_pop_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset drops the number filter and the account label and restores the default
                // range from DateUtils.getBeforeDay(-7) to getBeforeDay(0).
                isSure = false;//默认搜索全部
                selectedAccount = "";
                showLoadingView();
//                重置日期选择
                currentStartTime = DateUtils.getBeforeDay(-7);
                currentStopTime = DateUtils.getBeforeDay(0);
                mCustomPopWindow.dissmiss();
                // loadData clears the list and sets pageIndex to 1 itself, and asks for sort_type
                // 2 with no number.
                loadData();
            }
        });

        tv_pop_start_time = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_start_time);
        // Shows the stored range so the pickers' checks compare against it; each field is later
        // parsed by splitting on "-".
        tv_pop_start_time.setText(currentStartTime);
        tv_pop_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 selects the start date and 1 the end date in showDatePickerDialog.
                showDatePickerDialog(0);
            }
        });
        tv_pop_stop_time = (TextView) pop_billing_screen_view.findViewById(R.id.tv_pop_stop_time);
        tv_pop_stop_time.setText(currentStopTime);
        tv_pop_stop_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(1);
            }
        });

    }

    //    重置文字颜色
    private void resetTextColor() {
        // These three helpers dereference the popup view fields, so they only work after
        // initPopwindow has assigned them.
        tv_pop_date.setTextColor(Color.parseColor("#333333"));
        tv_pop_number.setTextColor(Color.parseColor("#333333"));
        tv_pop_account.setTextColor(Color.parseColor("#333333"));
    }

    private void resetbackgroundColor() {
        tv_pop_date.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_number.setBackgroundColor(Color.parseColor("#00000000"));
        tv_pop_account.setBackgroundColor(Color.parseColor("#00000000"));
    }

    //    隐藏日期、编号和账户类型筛选布局
    private void hideLayout() {
        // Hides all three filter panels; the click listener then shows the chosen one again.
        ll_pop_time.setVisibility(View.GONE);
        rl_pop_transaction_number.setVisibility(View.GONE);
        labelsView_pop_billing_account.setVisibility(View.GONE);
    }


    // sign 0:选择开始日期 1:选择结束日期
    private void showDatePickerDialog(final int sign) {
        // The listener checks a picked date against the other end of the range before writing it;
        // a refused date leaves the field unchanged and shows a toast.
        DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int myyear, int mymonOfYear, int dayOfMonth) {
                // DatePicker months are zero based (0 is January), while the text fields and the
                // checks use 1 to 12; dayOfMonth is the day of month.
                int currentMonth = mymonOfYear + 1;

                OkLogger.e(TAG, "选择的月份==" + currentMonth + "==日期==" + dayOfMonth);
                switch (sign) {
                    case 0:
                        // The stop field must hold three integers separated by "-", year first;
                        // parseInt throws on anything else.
                        String[] str_stop = tv_pop_stop_time.getText().toString().split("-");
                        // Checks year, then month, then day, refusing a start that falls after the
                        // stop date. Example: stop Y-03-10 and a picked Y-03-12 pass the year and
                        // month checks and fail the day check.
                        if (myyear > Integer.parseInt(str_stop[0])) {//年份大于结束年份
                            showShortToast(getString(R.string.select_time_prompt));
                        } else if (myyear == Integer.parseInt(str_stop[0]) && (currentMonth) > Integer.parseInt(str_stop[1])) {//年份等于结束年份 开始日期月份大于结束日期月份
                            showShortToast(getString(R.string.select_time_prompt));
                        } else if (myyear == Integer.parseInt(str_stop[0]) && (currentMonth) == Integer.parseInt(str_stop[1]) && dayOfMonth > Integer.parseInt(str_stop[2])) {
                            showShortToast(getString(R.string.select_time_prompt));
                        } else {
                            int yearDiff = Integer.parseInt(str_stop[0]) - myyear;
//                                相差天数按每年365天、每月30天估算，不能大于一年
                            int monthDiff = Integer.parseInt(str_stop[1]) - (currentMonth);
                            int dayDiff = Integer.parseInt(str_stop[2]) - dayOfMonth;
                            // This is a rough day count, with years as 365 days and months as 30.
                            // For example, yearDiff=1, monthDiff=-2, dayDiff=5 gives 365 - 60 + 5 =
                            // 310, which is accepted; anything above 365 is refused.
                            int intervalTime = yearDiff * 365 + monthDiff * 30 + dayDiff;
                            OkLogger.e(TAG, "时间差==" + intervalTime);
                            // Only the span limit is left to check; equal start and stop give 0
                            // and are accepted.
                            if (intervalTime > 365) {
                                showShortToast(getString(R.string.time_not_exceed_one_year));
                            } else {
                                // Written back with two-digit month and day, the same shape the
                                // split above expects next time.
                                tv_pop_start_time.setText(myyear + "-" + String.format("%02d", currentMonth) + "-" + String.format("%02d", dayOfMonth));
                            }
                        }
                        break;
                    case 1:
                        // The mirror of the start case: the start field is parsed and an end date
                        // before it is refused.
                        String[] str_start = tv_pop_start_time.getText().toString().split("-");
                        if (Integer.parseInt(str_start[0]) > myyear) {//开始年份大于结束年份
                            showShortToast(getString(R.string.select_time_prompt));
                        } else if (Integer.parseInt(str_start[0]) == myyear && Integer.parseInt(str_start[1]) > (currentMonth)) {//年份相同 开始日期月份大于结束日期月份
                            showShortToast(getString(R.string.select_time_prompt));
                        } else if (Integer.parseInt(str_start[0]) == myyear && Integer.parseInt(str_start[1]) == (currentMonth) && Integer.parseInt(str_start[2]) > dayOfMonth) {
                            showShortToast(getString(R.string.select_time_prompt));
                        } else {
                            int yearDiff = myyear - Integer.parseInt(str_start[0]);//结束年份减去开始年份的差
//                                相差天数按每年365天、每月30天估算，不能大于一年
                            int monthDiff = currentMonth - Integer.parseInt(str_start[1]);
                            int dayDiff = dayOfMonth - Integer.parseInt(str_start[2]);
                            // Same rough count as for the start date. Example: start Y-11-20 and
                            // end (Y+1)-12-25 give 365 + 30 + 5 = 400, which is over 365 and
                            // refused.
                            int intervalTime = yearDiff * 365 + monthDiff * 30 + dayDiff;
                            OkLogger.e(TAG, "时间差==" + intervalTime);
                            if (intervalTime > 365) {
                                showShortToast(getString(R.string.time_not_exceed_one_year));
                            } else {
                                tv_pop_stop_time.setText(myyear + "-" + String.format("%02d", currentMonth) + "-" + String.format("%02d", dayOfMonth));
                            }
                        }

                        break;

                    default:
                        break;
                }


            }
        };

        // Opens on the date stored when the screen was set up; month is zero based, like the
        // dialog's own month argument.
        DatePickerDialog dialog = new DatePickerDialog(BillingActivity.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, myDateListener, year, month, day);
//        限制只能选择今天以前的日期
        DatePicker datePicker = dialog.getDatePicker();
        Date date = new Date();
        // setMaxDate with the current time stops the picker from offering any day after today.
        datePicker.setMaxDate(date.getTime());
        dialog.show();
    }
}
