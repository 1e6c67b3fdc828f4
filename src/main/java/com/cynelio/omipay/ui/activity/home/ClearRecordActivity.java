/*
 * Shows the transactions that make up one clearing, fetched page by page from the clearing_detail
 * endpoint. initData reads either a full ClearBean, which fills a summary header, or only a
 * ClearId, which hides the header. It also sets up the list adapter and item clicks. loadData and
 * pull-to-refresh reset to page 1 and clear the list, while load-more asks for the current
 * pageIndex. getClearRecord posts the token, clearing id and page, and its callback parses each
 * page into a buffer. The callback then appends the buffer to the shared transactionList, advances
 * pageIndex and switches between the list and the empty view.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.HomeTransactionRecordAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.bean.ClearRecordBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClearRecordActivity extends BaseActivity {
    @BindView(R.id.tv_clear_record_date)
    TextView tvClearRecordDate;
    @BindView(R.id.tv_clear_record_order)
    TextView tvClearRecordOrder;
    @BindView(R.id.tv_clear_record_payment_count)
    TextView tvClearRecordPaymentCount;
    @BindView(R.id.tv_clear_record_gross_amount)
    TextView tvClearRecordGrossAmount;
    @BindView(R.id.tv_clear_record_refund_count)
    TextView tvClearRecordRefundCount;
    @BindView(R.id.tv_clear_record_refund_amount)
    TextView tvClearRecordRefundAmount;
    @BindView(R.id.tv_clear_record_merchant_fee)
    TextView tvClearRecordMerchantFee;
    @BindView(R.id.tv_clear_record_clear_amount)
    TextView tvClearRecordClearAmount;
    @BindView(R.id.rv_clear_record)
    RecyclerView rvClearRecord;
    @BindView(R.id.spv_clear_record)
    SpringView spvClearRecord;
    @BindView(R.id.rl_clear_record_no_data)
    RelativeLayout rlClearRecordNoData;
    @BindView(R.id.iv_clear_record_no_data)
    ImageView ivClearRecordNoData;
    @BindView(R.id.ll_clear_record_head)
    LinearLayout llClearRecordHead;

    private ClearBean clearBean;
    private List<ClearRecordBean> clearRecordList;
    private String clearing_id;
    /**
     * All rows loaded so far across pages; the adapter and the item click handler both index into
     * this same list, so a tapped position maps straight to its row.
     */
    private List<TransactionRecordBean> transactionList;
    private HomeTransactionRecordAdapter homeTransactionRecordAdapter;
    /**
     * Holds only the page being parsed; it is appended to transactionList and then emptied, so it
     * must be empty again before the next response is parsed.
     */
    private List<TransactionRecordBean> list_Page_Transaction;
    //定义当前第几页
    private int pageIndex=1;
    //是否正在显示无数据页面
    private boolean isShowNull=false;

    /**
     * Parses finance_date from the server, which must be in this date-and-time form; a value that
     * doesn't match is logged and the date label is left unset.
     */
    DateFormat orderTimeFormet = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss"); // 订单数据时间格式
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Used when the stored language is English; any other setting uses zhDateFormet, which prints
     * the year-month-day form.
     */
    SimpleDateFormat enDateFormat=new SimpleDateFormat("MMM d, yyyy",Locale.ENGLISH);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_record;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.clear_record_title));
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
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "清算账户页面");
        // Records an analytics event for opening this screen, with the screen name as its only
        // attribute.
        MobclickAgent.onEventObject(this, "Clearing_account", map);
        clearRecordList=new ArrayList<>();
        transactionList=new ArrayList<>();
        list_Page_Transaction=new ArrayList<>();
        //有清算详情时显示详情头部，否则只有清算ID
        if (getIntent().getSerializableExtra("ClearBean")!=null){
            // The clearing id used for every page request comes from the bean here and from the
            // ClearId extra otherwise.
            clearBean= (ClearBean) getIntent().getSerializableExtra("ClearBean");
            clearing_id = clearBean.getClearing_id();
            try {
                Date parse = orderTimeFormet.parse(clearBean.getFinance_date());
                // The language preference defaults to English when nothing is stored, and any
                // other stored value selects the Chinese format.
                String language = (String) SPUtils.get(this, "language", "English");
                if (language.equals("English")){
                    tvClearRecordDate.setText(enDateFormat.format(parse));
                }else {
                    tvClearRecordDate.setText(zhDateFormet.format(parse));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvClearRecordOrder.setText(clearBean.getClearing_id());
            // Counts are shown as given, while the four amounts go through
            // OmipayUtils.getFormatMoney.
            tvClearRecordPaymentCount.setText(clearBean.getPay_count());
            tvClearRecordGrossAmount.setText(OmipayUtils.getFormatMoney(clearBean.getPayment_gross_amount()));
            tvClearRecordRefundCount.setText(clearBean.getRefund_count());
            tvClearRecordRefundAmount.setText(OmipayUtils.getFormatMoney(clearBean.getRefund_amount()));
            tvClearRecordMerchantFee.setText(OmipayUtils.getFormatMoney(clearBean.getMerchant_fee_amount()));
            tvClearRecordClearAmount.setText(OmipayUtils.getFormatMoney(clearBean.getClearing_amount()));
        }else {
            clearing_id = getIntent().getStringExtra("ClearId");
            // Without a bean there are no summary figures to show, so the whole header is removed
            // from the layout.
            llClearRecordHead.setVisibility(View.GONE);
        }
        // The adapter reads transactionList directly, so every change to that list below is
        // followed by notifyDataSetChanged.
        homeTransactionRecordAdapter=new HomeTransactionRecordAdapter(this,transactionList,R.layout.item_home_transaction_record);
        homeTransactionRecordAdapter.setDisplayBranchName(false);
        rvClearRecord.setLayoutManager(new LinearLayoutManager(this));
        rvClearRecord.setAdapter(homeTransactionRecordAdapter);

        // 交易记录条目点击监听
        homeTransactionRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {

                // 获取当前点击的交易实体对象
                TransactionRecordBean transaction = transactionList
                        .get(position);
                // Only payment and refund entries open a detail screen; a tap on any other
                // turnover type does nothing.
                switch (transaction.getTurnover_type()) {
                    // 订单交易
                    case Constants.Account_Type_Pay:
                        Intent intent = new Intent(ClearRecordActivity.this,
                                TransactionDetailsActivity.class);
                        // 传递当前点击对象
                        intent.putExtra("TransactionBean", transaction);
                        intent.putExtra("NotRefund",true);
                        startActivity(intent);
                        break;

                    // 退款单
                    case Constants.Account_Type_Refund:
                        // Refund entries pass only source_id as RefundId, so the refund screen
                        // works from that id rather than from the tapped row's data.
                        Intent intent1 = new Intent(ClearRecordActivity.this,
                                RefundsDetailsActivity.class);
                        // 传递当前点击退款单的ID
                            intent1.putExtra("RefundId", transaction.getSource_id());
                        startActivity(intent1);
                        break;

                    default:
                        break;
                }

            }
        });
    }

    /**
     * Resets paging so the next request fetches page 1, and empties the list first so the reloaded
     * page does not land after the old rows.
     */
    @Override
    protected void loadData() {
        //默认获取第一页数据
        pageIndex = 1;
        //清空列表
        transactionList.clear();
        //刷新列表
        homeTransactionRecordAdapter.notifyDataSetChanged();
        //清算记录
        getClearRecord();
    }

    private void initSpringView() {
        spvClearRecord.setType(SpringView.Type.FOLLOW);
        // Refresh shows the loading view and restarts from page 1, as loadData does. Load-more
        // keeps the current pageIndex, which the last successful response already moved forward:
        // after pages 1 and 2 have loaded, pageIndex is 3, so load-more asks for page 3.
        spvClearRecord.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //显示全局的LoadingDialog
                showLoadingView();
                //刷新默认获取第一页数据
                pageIndex = 1;
                transactionList.clear();
                homeTransactionRecordAdapter.notifyDataSetChanged();
                getClearRecord();
            }

            @Override
            public void onLoadmore() {
                //清算记录
                getClearRecord();
            }
        });
    }

    /**
     * 清算记录列表的获取
     */
    private void getClearRecord(){
        //获取存入到SP中的token
        String token= (String) SPUtils.get(this,"token","");
        try {
            JSONObject param=new JSONObject();
            // The token saved under the token key is sent inside the JSON body rather than as a
            // header.
            param.put("token",token);
            //清算ID
            param.put("clearing_id",clearing_id);
            param.put("sort_type",2);
            //pageIndex当前的页数，默认为1
            param.put("page_index",pageIndex);
            //每页10条数据
            param.put("page_size",10);
            // Logs only the clearing id and page number, not the token.
            OkLogger.e(TAG,"=======获取清算记录json========"+"clearing_id="+clearing_id+", page_index="+pageIndex);
            OkGo instance = OkGo.getInstance();
            // The Accept-Language header follows the same stored language flag: English sends
            // en-US and anything else sends zh-CN.
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")){
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            }else {
                instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Sends param as the JSON body and tags the request with this activity. onSuccess
            // receives every response body, including replies whose success flag is false, and
            // onError handles failures reported by OkGo.
            OkGo.<String>post("https://g.payhost.example/reportform/clearing_detail")
                    .tag(this)
                    .upJson(param)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //关闭全局的LoadingDialog
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG,"=======获取清算记录onSuccessBody========"+body);
                            try {
                                JSONObject result=new JSONObject(body);
                                // getBoolean throws if success is missing, which lands in the
                                // catch below like any other malformed body.
                                boolean resultSuccess = result.getBoolean("success");
                                if (resultSuccess){
                                    // The rows sit under page_data.data; an empty array still
                                    // counts as success and goes through the same bookkeeping
                                    // below.
                                    JSONObject page_data = result.getJSONObject("page_data");
                                    //清算记录列表
                                    JSONArray data = page_data.getJSONArray("data");
                                    // Every field is read with a strict getter, so one missing or
                                    // mistyped field in any row throws, and the catch discards the
                                    // rows parsed so far.
                                    for (int i = 0; i < data.length(); i++) {
                                        TransactionRecordBean transactionRecordBean = new TransactionRecordBean();
                                        JSONObject dataObject = data.getJSONObject(i);
                                        transactionRecordBean.setTransaction_id(dataObject.getString("transaction_id"));
                                        transactionRecordBean.setSource_id(dataObject.getString("source_id"));
                                        transactionRecordBean.setTurnover_type(dataObject.getInt("turnover_type"));
                                        // amount arrives as a number and is stored as the text of
                                        // a double, so 12.5 stays 12.5 and 20 becomes 20.0.
                                        transactionRecordBean.setAmount(dataObject.getDouble("amount")+"");
                                        transactionRecordBean.setTransaction_datetime(dataObject.getString("transaction_time"));
                                        transactionRecordBean.setPayment_channel(dataObject.getString("payment_channel"));
                                        transactionRecordBean.setPayment_channel_id(dataObject.getString("payment_channel_id"));
                                        transactionRecordBean.setCurrency(dataObject.getString("currency"));
                                        transactionRecordBean.setNote(dataObject.getString("note"));
                                        list_Page_Transaction.add(transactionRecordBean);
                                    }
                                    //每执行一次，页面数加1
                                    pageIndex++;
                                    // pageIndex has advanced only after the whole page parsed, so
                                    // a malformed or failed response leaves load-more asking for
                                    // the same page again.
                                    transactionList.addAll(list_Page_Transaction);
                                    homeTransactionRecordAdapter.notifyDataSetChanged();
                                    // The empty view depends on the total list, not on this page:
                                    // it appears only when nothing has loaded at all, and its
                                    // image follows the language setting.
                                    if (transactionList.size()==0){
                                        isShowNull =true;
                                        rlClearRecordNoData.setVisibility(View.VISIBLE);
                                        String language = (String) SPUtils.get(ClearRecordActivity.this, "language", "English");
                                        if (language.equals("English")){
                                            ivClearRecordNoData.setImageResource(R.mipmap.iv_no_data_en);
                                        }else {
                                            ivClearRecordNoData.setImageResource(R.mipmap.iv_no_data_zh);
                                        }
                                        // Hiding the SpringView in the empty state also removes
                                        // its pull gestures while it is gone.
                                        spvClearRecord.setVisibility(View.GONE);
                                    }else {
                                        isShowNull =false;
                                        rlClearRecordNoData.setVisibility(View.GONE);
                                        spvClearRecord.setVisibility(View.VISIBLE);
                                    }
                                    // isShowNull keeps the no-more-data toast off the empty view.
                                    // If page 3 comes back empty after 20 rows, the list stays
                                    // visible and the toast shows; if the first page is empty, the
                                    // empty view shows and no toast appears.
                                    if (list_Page_Transaction.size()==0&&!isShowNull){
                                        showShortToast(getString(R.string.no_more_data));
                                    }
                                    // Emptying the buffer after it was copied keeps its rows from
                                    // being added a second time along with the next page.
                                    list_Page_Transaction.clear();
                                    // Stops the refresh or load-more animation.
                                    spvClearRecord.onFinishFreshAndLoad();
                                }else {
                                    //获取失败
                                    String msg = result.getString("msg");
                                    // msg and return_code are read with getString, so a failure
                                    // reply missing either one goes to the catch instead of
                                    // showing a dialog.
                                    String returnCode = result.getString("return_code");
                                    //token失效判定
                                    if (returnCode.equals("RE_LOGIN")) {//token失效
                                        //弹出Dialog提示用户重新登录
                                        OmipayUtils.showCustomDialog(ClearRecordActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clearing_data_failed),
                                                getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        // An expired token sends the user back to the splash
                                                        // screen and closes this one; any other failure
                                                        // reply closes this screen after its dialog is
                                                        // confirmed.
                                                        startActivity(new Intent(ClearRecordActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {//token有效
                                        //请求失败提示的Dialog
                                        OmipayUtils.showCustomDialog(ClearRecordActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_clearing_data_failed),
                                                msg, new SweetAlertDialog.OnSweetClickListener() {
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
                                // A malformed body leaves transactionList and pageIndex as they
                                // were; only the partial page is dropped and the refresh animation
                                // stopped.
                                list_Page_Transaction.clear();
                                spvClearRecord.onFinishFreshAndLoad();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            //关闭全局的LoadingDialog
                            hideLoadingView();
                            // Network and HTTP errors stop the animation and leave pageIndex
                            // unchanged, so the next load-more retries the same page. The dialog
                            // here only dismisses itself and keeps the screen open.
                            spvClearRecord.onFinishFreshAndLoad();
                            String body = response.body();
                            OkLogger.e(TAG,"=======获取清算记录onError========"+body);
                            //统一的错误处理
                            OmipayUtils.handleError(ClearRecordActivity.this, response, getString(R.string.get_clearing_data_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);

                        }
                    });
        } catch (JSONException e) {
            // Only building param can throw here, and in that case the request is not sent.
            e.printStackTrace();
        }

    }
}
