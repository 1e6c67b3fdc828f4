/*
 * Drives the merchant home tab. onCreateView wires the list header, grid and shortcut row, then
 * starts the first refresh through setLazyLoad. Each server step goes through post, which stops
 * both refresh indicators and checks the reply's success flag. It then hands the JSON to an OnData
 * callback that fills views or stores beans through SPUtils and calls the next step. isPrepared,
 * read by every callback, keeps replies that land after onDestroyView away from the views, and
 * pageIndex with recordGeneration keep load-more pages from mixing into a restarted record list.
 */
package com.cynelio.omipay.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.HomeFunctionAdapter;
import com.cynelio.omipay.adapter.HomeTopAdapter;
import com.cynelio.omipay.adapter.HomeTransactionRecordAdapter;
import com.cynelio.omipay.base.BaseFragment;
import com.cynelio.omipay.bean.CarouseBean;
import com.cynelio.omipay.bean.ClearAccountBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.bean.LatestTransactionBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.bean.ReserveAccountBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.bean.TurnoverAccountBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.constant.Urls;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.ReceiveMoneyActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.home.AccountBalanceActivity;
import com.cynelio.omipay.ui.activity.home.BillingActivity;
import com.cynelio.omipay.ui.activity.home.BusinessWaterActivity;
import com.cynelio.omipay.ui.activity.home.ClearActivity;
import com.cynelio.omipay.ui.activity.home.DailySummaryActivity;
import com.cynelio.omipay.ui.activity.home.NewsActivity;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.ui.activity.home.StatisticsActivity;
import com.cynelio.omipay.ui.activity.home.SuspiciousOrderActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionRecordActivity;
import com.cynelio.omipay.ui.activity.mine.BranchesActivity;
import com.cynelio.omipay.utils.DateUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.PicassoImageLoader;
import com.cynelio.omipay.utils.SPUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merchant home tab of MainActivity: the account balance, the function grid chosen by the
 * employee's roles (with a shortcut row of its first three tiles once the header scrolls away),
 * the latest pushed transaction, the carousel, today's totals and today's records (10 a page).
 *
 * <p>A refresh runs a chain, each step only after the previous one succeeded: accounts (stores
 * "TurnoverAccount", "ClearAccountBean", "ReserveAccountBean"), payment channels (stores
 * "PaymentChannelList", which the record rows read), unread messages, suspicious orders (when the
 * grid has that tile), carousel, today's totals, page 1 of today's records. It runs when the tab
 * is created, on pull-to-refresh and on the "event_refresh_merchantfragment" event; a pushed
 * transaction (RefreshLatestTransaction) shows the new card and reloads today's totals and records.
 */
public class MerchantFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnBannerListener {
    /**
     * Prefix for the log line written when a reply cannot be parsed.
     */
    private String TAG = "MerchantFragment";
    /**
     * Set from mActivity in onCreateView; every request, stored-bean read and dialog in this class
     * goes through it, so none of them may run before onCreateView.
     */
    private Context mContext;
    private SwipeRefreshLayout srlFragMerchant;
    private SpringView svFragMerchant;
    private ListView lvFragMerchant;
    private LinearLayout llFragMerchantTop;
    private TextView tvFragMerchantTopMoney;
    private TextView tvFragMerchantMoney;
    private TextView tvFragMerchantAmount;
    private TextView tvFragMerchantCounts;
    private TextView tvFragMerchantNoData;
    private LinearLayout llFragMerchantLatest;
    private TextView tvFragMerchantLatestAmount;
    private TextView tvFragMerchantLatestTime;
    private Banner bannerFragMerchant;

    /**
     * initRoles replaces this list with a new one, so functionAdapter must be built after
     * initRoles or it would keep the first, empty list. The grid click handler and
     * getSuspiciousOrderCount read it too.
     */
    private List<HomeFunctionBean> functionList = new ArrayList<>();
    /**
     * Up to the first three tiles of functionList, copied by initRoles and shown by the horizontal
     * shortcut row.
     */
    private List<HomeFunctionBean> topList = new ArrayList<>();
    private HomeFunctionAdapter functionAdapter;
    /**
     * Today's records loaded so far. The header view sits in front of them in the ListView, so
     * list position p maps to index p - 1.
     */
    private List<TransactionRecordBean> transactionList = new ArrayList<>();
    private HomeTransactionRecordAdapter transactionAdapter;
    /**
     * carouseBeanList and imageList are filled together in the same order, so banner position n
     * indexes both.
     */
    private List<CarouseBean> carouseBeanList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    /**
     * Role sets exactly {3} or {3, 4} see "****" instead of the balance and only their branch's
     * totals and records.
     */
    private boolean isBranchOnly;
    /**
     * Next page of today's records to ask for; getTodaySummary resets it to 1, and it advances
     * after each accepted page.
     */
    private int pageIndex = 1;
    /**
     * Bumped each time today's records restart from page 1; a page reply from an older start is
     * dropped.
     */
    private int recordGeneration = 0;
    /**
     * True only between the end of onCreateView and onDestroyView. Every reply callback and
     * RefreshLatestTransaction check it, so none of them touch the views of a destroyed layout.
     */
    private boolean isPrepared = false;

    /**
     * Called back after a step of the refresh chain succeeded, with the whole reply.
     */
    private interface OnData {
        /**
         * A JSONException thrown here, for example for a missing key, is caught in post and only
         * logged, so the chain stops at this step without a dialog.
         */
        void onData(JSONObject reply) throws JSONException;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_main_merchant, container, false);
        mContext = mActivity;
        // Paired with unregister in onDestroyView, so onEvent can fire only while the view exists.
        EventBus.getDefault().register(this);
        srlFragMerchant = view.findViewById(R.id.srl_frag_merchant);
        svFragMerchant = view.findViewById(R.id.sv_frag_merchant);
        lvFragMerchant = view.findViewById(R.id.lv_frag_merchant);
        llFragMerchantTop = view.findViewById(R.id.ll_frag_merchant_top);
        tvFragMerchantTopMoney = view.findViewById(R.id.tv_frag_merchant_top_money);
        // Order matters: initRoles sets functionList, topList and isBranchOnly, which initListView
        // and initTopRecyclerView hand to their adapters.
        initRoles();
        initListView(inflater);
        initTopRecyclerView(view);
        srlFragMerchant.setOnRefreshListener(this);
        srlFragMerchant.setColorSchemeResources(R.color.color_bg_btn);
        svFragMerchant.setType(SpringView.Type.FOLLOW);
        // Only the footer load-more of this SpringView is used; the SwipeRefreshLayout handles
        // pull-to-refresh, so this onRefresh is empty.
        svFragMerchant.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Asks for the page in pageIndex under the current generation and appends it to
                // the list.
                getTransactionRecord();
            }
        });
        // Needs llFragMerchantLatest from the header, so it must follow initListView.
        showLatestTransaction();
        isPrepared = true;
        // Because isPrepared was just set, this call always reaches onRefresh, which loads the
        // whole chain when the tab is created.
        setLazyLoad();
        return view;
    }

    @Override
    protected void setLazyLoad() {
        super.setLazyLoad();
        // Without built views the chain would have nothing to write to, so the refresh waits for
        // onCreateView.
        if (isPrepared) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        EventBus.getDefault().unregister(this);
        // Cancels every request still tagged with this fragment by post; with isPrepared false,
        // any reply already on its way is ignored as well.
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Other string events posted on the bus are ignored.
        if (Constants.EVENT_REFRESH_MERCHANTFRAGMENT.equals(event)) {
            onRefresh();
        }
    }

    /**
     * A transaction was pushed and stored as "LatestTransactionBean": shows it and reloads today's
     * totals and records.
     */
    public void RefreshLatestTransaction() {
        // Does nothing before onCreateView has finished or after onDestroyView, since it writes to
        // header views.
        if (!isPrepared) {
            return;
        }
        showLatestTransaction();
        // Runs only the last two steps of the chain: the summary resets paging and then reloads
        // page 1 of the records.
        getTodaySummary();
    }

    private void showLatestTransaction() {
        LatestTransactionBean bean = (LatestTransactionBean) SPUtils.getBean(mContext, "LatestTransactionBean");
        // No stored transaction, or one flagged as coming from a logout, hides the card.
        if (bean == null || Boolean.TRUE.equals(bean.getLogout())) {
            llFragMerchantLatest.setVisibility(View.GONE);
            return;
        }
        llFragMerchantLatest.setVisibility(View.VISIBLE);
        String amount = bean.getGross_amount();
        // Text that is not a number makes Double.valueOf throw, and the pushed string is then
        // shown unformatted.
        try {
            amount = OmipayUtils.getFormatMoney(Double.valueOf(amount));
        } catch (NumberFormatException | NullPointerException e) {
            // shown as pushed
        }
        tvFragMerchantLatestAmount.setText(bean.getCurrency_number() + " " + amount);
        tvFragMerchantLatestTime.setText(bean.getPay_time());
    }

    /**
     * Picks the grid tiles by the stored employee's role types, as the old home screen did; a
     * super admin also gets the QR code, suspicious order and settlement tiles.
     */
    private void initRoles() {
        List<Integer> roles = getRoleTypes();
        // Examples: roles [3] or [3, 4], in any order, are branch-only. [3, 3] has size 2 without
        // a 4, so it is not branch-only and falls to the last branch.
        isBranchOnly = (roles.size() == 1 && roles.contains(3)) || (roles.size() == 2 && roles.contains(3) && roles.contains(4));
        // [2] alone takes the clerk-and-admin tiles and [2, 4] the finance-and-admin tiles. Any
        // other set, including the empty one when no employee is stored, takes the full set, with
        // the second set appended when role 1 is present.
        if (roles.size() == 1 && roles.contains(2)) {
            functionList = OmipayUtils.getClerkAndAdminData(mContext);
        } else if (isBranchOnly) {
            functionList = OmipayUtils.getClerkData(mContext);
        } else if (roles.size() == 2 && roles.contains(2) && roles.contains(4)) {
            functionList = OmipayUtils.getFinanceAndAdminData(mContext);
        } else {
            functionList = OmipayUtils.getHomeFunctionAllData(mContext);
            if (roles.contains(1)) {
                functionList.addAll(OmipayUtils.getHomeFunctionAllDataTwo(mContext));
            }
        }
        // Cleared first because topList lives as long as the fragment, while onCreateView, and so
        // initRoles, can run again for the same instance; fewer than three tiles are all copied.
        topList.clear();
        for (int i = 0; i < 3 && i < functionList.size(); i++) {
            topList.add(functionList.get(i));
        }
    }

    private List<Integer> getRoleTypes() {
        // Each role contributes its type, duplicates included; a missing employee or role list
        // yields an empty list.
        List<Integer> list = new ArrayList<>();
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(mContext, "EmployeeBean");
        if (employeeBean != null && employeeBean.getRoleList() != null) {
            for (RoleBean roleBean : employeeBean.getRoleList()) {
                list.add(roleBean.getType());
            }
        }
        return list;
    }

    private void initListView(LayoutInflater inflater) {
        // Inflated against the ListView so its layout params fit, but not attached; addHeaderView
        // attaches it.
        View head = inflater.inflate(R.layout.layout_frag_merchant_head, lvFragMerchant, false);
        tvFragMerchantMoney = head.findViewById(R.id.tv_frag_merchant_money);
        tvFragMerchantAmount = head.findViewById(R.id.tv_frag_merchant_amount);
        tvFragMerchantCounts = head.findViewById(R.id.tv_frag_merchant_counts);
        tvFragMerchantNoData = head.findViewById(R.id.tv_frag_merchant_no_data);
        llFragMerchantLatest = head.findViewById(R.id.ll_frag_merchant_latest);
        tvFragMerchantLatestAmount = head.findViewById(R.id.tv_frag_merchant_latest_amount);
        tvFragMerchantLatestTime = head.findViewById(R.id.tv_frag_merchant_latest_time);
        bannerFragMerchant = head.findViewById(R.id.banner_frag_merchant);
        TextView tvName = head.findViewById(R.id.tv_frag_merchant_name);
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        // A missing merchant or name shows an empty string.
        tvName.setText(merchantBean == null || merchantBean.getName() == null ? "" : merchantBean.getName());

        head.findViewById(R.id.ll_frag_merchant_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccountBalanceActivity.class);
                // Passes the balance text as displayed, so branch-only roles send the masked
                // "****" form rather than a number.
                intent.putExtra("Balance", tvFragMerchantMoney.getText().toString());
                startActivity(intent);
            }
        });
        head.findViewById(R.id.ll_frag_merchant_today).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, DailySummaryActivity.class));
            }
        });

        RecyclerView rvFunction = head.findViewById(R.id.rv_frag_merchant_function);
        // Three columns: seven tiles form rows of 3, 3 and 1.
        rvFunction.setLayoutManager(new GridLayoutManager(mContext, 3));
        functionAdapter = new HomeFunctionAdapter(mContext, functionList, R.layout.item_home);
        rvFunction.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The adapter's position indexes the same functionList object the adapter was
                // built on.
                openFunction(functionList.get(position).getTitle());
            }
        });

        // Added before setAdapter, since older platform versions reject headers added after an
        // adapter is set.
        lvFragMerchant.addHeaderView(head);
        transactionAdapter = new HomeTransactionRecordAdapter(mContext, transactionList, R.layout.item_home_transaction_record);
        // Each row shows its branch name only for roles that see more than their own branch.
        transactionAdapter.setDisplayBranchName(!isBranchOnly);
        lvFragMerchant.setAdapter(transactionAdapter);
        lvFragMerchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header.
                if (position < 1 || position > transactionList.size()) {
                    return;
                }
                // Example: the first record row has list position 1 and maps to transactionList
                // index 0.
                TransactionRecordBean bean = transactionList.get(position - 1);
                // Only pay and refund records open a screen; any other turnover type does nothing.
                // A refund opens by its source id rather than the record itself.
                switch (bean.getTurnover_type()) {
                    case Constants.Account_Type_Pay:
                        Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                        intent.putExtra("TransactionBean", bean);
                        startActivity(intent);
                        break;
                    case Constants.Account_Type_Refund:
                        Intent refund = new Intent(mContext, RefundsDetailsActivity.class);
                        refund.putExtra("RefundId", bean.getSource_id());
                        startActivity(refund);
                        break;
                }
            }
        });
        lvFragMerchant.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The shortcut row shows once the header has scrolled (mostly) away; pulling to
                // refresh works only at the very top.
                boolean headGone = firstVisibleItem > 0 || Math.abs(head.getTop()) > head.getHeight() / 2;
                // Example: with a 600 px header scrolled to top -301, 301 > 300 and the row shows;
                // at -300 it stays hidden.
                llFragMerchantTop.setVisibility(headGone ? View.VISIBLE : View.GONE);
                // The SwipeRefreshLayout is enabled only at the exact top, so a downward scroll
                // inside the list does not start a refresh.
                srlFragMerchant.setEnabled(firstVisibleItem == 0 && head.getTop() == 0);
            }
        });
    }

    private void initTopRecyclerView(View view) {
        RecyclerView rvTop = view.findViewById(R.id.rv_frag_merchant_top);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(layoutManager);
        // topList was already filled by initRoles, so no notify is needed afterwards.
        rvTop.setAdapter(new HomeTopAdapter(mContext, topList, R.layout.item_home_more_horizontal));
    }

    /**
     * Opens the screen of a grid tile, matched by its localized title.
     */
    private void openFunction(String title) {
        Class<?> target = null;
        Intent intent = null;
        // Titles are compared with the current language's strings, so a title that matches none of
        // them opens nothing.
        if (title.equals(getString(R.string.pay))) {
            target = ReceiveMoneyActivity.class;
        } else if (title.equals(getString(R.string.daily_summary))) {
            target = DailySummaryActivity.class;
        } else if (title.equals(getString(R.string.reports))) {
            target = StatisticsActivity.class;
        } else if (title.equals(getString(R.string.disburse))) {
            target = BillingActivity.class;
        } else if (title.equals(getString(R.string.transaction_history))) {
            target = BusinessWaterActivity.class;
        } else if (title.equals(getString(R.string.clearing))) {
            target = ClearActivity.class;
        } else if (title.equals(getString(R.string.tran_record))) {
            target = TransactionRecordActivity.class;
        } else if (title.equals(getString(R.string.message))) {
            target = NewsActivity.class;
        } else if (title.equals(getString(R.string.risk_order))) {
            target = SuspiciousOrderActivity.class;
        } else if (title.equals(getString(R.string.qrcode))) {
            // The QR code tile reuses the branch list screen with IsFromQrCode set instead of
            // having a screen of its own.
            intent = new Intent(mContext, BranchesActivity.class);
            intent.putExtra("IsFromQrCode", true);
        }
        if (target != null) {
            intent = new Intent(mContext, target);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // A pull gesture has already shown the spinner, and other callers such as creation or the
        // refresh event turn it on here. post turns it off at the first reply, so the later steps
        // run without it.
        if (!srlFragMerchant.isRefreshing()) {
            srlFragMerchant.setRefreshing(true);
        }
        getAccount();
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(mContext, QuestionActivity.class);
        // position indexes carouseBeanList, which is filled in the same order as the images the
        // banner shows.
        intent.putExtra("redirect_url", carouseBeanList.get(position).getRedirect_url());
        startActivity(intent);
    }

    private JSONObject tokenJson() throws JSONException {
        JSONObject json = new JSONObject();
        // A missing token is sent as an empty string.
        json.put("token", (String) SPUtils.get(mContext, "token", ""));
        return json;
    }

    private String merchantId() {
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        // Sent as an empty string when no merchant is stored; branchId does the same for the
        // employee.
        return merchantBean == null ? "" : merchantBean.getId();
    }

    private String branchId() {
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(mContext, "EmployeeBean");
        return employeeBean == null ? "" : employeeBean.getBranch_id();
    }

    /**
     * Posts one step of the chain. A failure shows a dialog titled failTitle with the server's
     * message; an expired token ("RE_LOGIN") goes back to SplashActivity.
     */
    private void post(String url, JSONObject json, final int failTitle, final OnData onData) {
        // Any stored language other than exactly "English" selects zh-CN; nothing stored counts as
        // English.
        if (((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        // Tagging with this fragment lets onDestroyView cancel all outstanding steps at once.
        OkGo.<String>post(url)
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply that arrives after onDestroyView is dropped before it touches
                        // the views.
                        if (!isPrepared) {
                            return;
                        }
                        // Both indicators stop on every reply, whichever step it belongs to, so a
                        // failing step never leaves a spinner running.
                        srlFragMerchant.setRefreshing(false);
                        svFragMerchant.onFinishFreshAndLoad();
                        try {
                            JSONObject reply = new JSONObject(response.body());
                            // getBoolean throws when success is missing, which lands in the catch
                            // below. Only a true value calls onData, and only onData starts the
                            // next step, so any failure ends the chain here.
                            if (reply.getBoolean("success")) {
                                onData.onData(reply);
                            } else if ("RE_LOGIN".equals(reply.optString("return_code"))) {
                                // The token has expired: after the user confirms, the app goes
                                // back to SplashActivity and this activity finishes.
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(failTitle), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        startActivity(new Intent(mContext, SplashActivity.class));
                                        mActivity.finish();
                                    }
                                }, null);
                            } else {
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(failTitle), reply.optString("msg"), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            // Covers both an unparsable body and a JSONException from onData;
                            // nothing is shown to the user.
                            OkLogger.e(TAG, "==" + url + " reply not understood==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Dropped after onDestroyView, like a reply.
                        if (!isPrepared) {
                            return;
                        }
                        srlFragMerchant.setRefreshing(false);
                        svFragMerchant.onFinishFreshAndLoad();
                        // handleError builds the message from the failed response; the chain stops
                        // here.
                        OmipayUtils.handleError(mContext, response, getString(failTitle), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    /**
     * merchant/get_account: stores the three accounts and shows turnover plus clearing total.
     */
    private void getAccount() {
        try {
            JSONObject json = tokenJson();
            json.put("merchant_id", merchantId());
            json.put("currency_id", "1");
            post(Urls.URL_GET_GET_BLANCE, json, R.string.get_account_balance_failed, new OnData() {
                @Override
                public void onData(JSONObject reply) throws JSONException {
                    // Both accounts are required: a missing key throws and stops the chain before
                    // anything is stored.
                    JSONObject turnover = reply.getJSONObject("turnover_account");
                    JSONObject clear = reply.getJSONObject("clear_account");
                    TurnoverAccountBean turnoverAccount = new TurnoverAccountBean();
                    turnoverAccount.setId(turnover.getString("id"));
                    turnoverAccount.setAmount(turnover.getDouble("total_amount"));
                    SPUtils.putBean(mContext, "TurnoverAccount", turnoverAccount);
                    ClearAccountBean clearAccount = new ClearAccountBean();
                    clearAccount.setId(clear.getString("id"));
                    clearAccount.setAmount(clear.getDouble("total_amount"));
                    SPUtils.putBean(mContext, "ClearAccountBean", clearAccount);
                    // The reserve account is optional; when it is absent or JSON null, any
                    // ReserveAccountBean stored earlier stays untouched.
                    if (!reply.isNull("reserve_account")) {
                        JSONObject reserve = reply.getJSONObject("reserve_account");
                        ReserveAccountBean reserveAccount = new ReserveAccountBean();
                        reserveAccount.setId(reserve.getString("id"));
                        reserveAccount.setAmount(reserve.getDouble("total_amount"));
                        SPUtils.putBean(mContext, "ReserveAccountBean", reserveAccount);
                    }
                    // Example: turnover 100.5 and clearing 20 give 120.5 for getFormatMoney, while
                    // branch-only roles see "****" in both places.
                    String money = isBranchOnly ? "****" : OmipayUtils.getFormatMoney(turnoverAccount.getAmount() + clearAccount.getAmount());
                    tvFragMerchantMoney.setText(OmipayUtils.setTextViewDifferent(0, "$", money, null, null));
                    // The same text goes to the shortcut row, so the balance stays visible after
                    // the header scrolls away.
                    tvFragMerchantTopMoney.setText(OmipayUtils.setTextViewDifferent(0, "$", money, null, null));
                    // The next step starts only after the accounts are stored.
                    getPaymentChannels();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * PaymentChannel/Get_List: stores "PaymentChannelList" for the record rows and filters.
     */
    private void getPaymentChannels() {
        try {
            post(Urls.URL_Get_Payment_Channel_List, tokenJson(), R.string.get_all_payment_channel_failed, new OnData() {
                @Override
                public void onData(JSONObject reply) throws JSONException {
                    // Each channel needs id, name, number and type. A missing one aborts the whole
                    // list and leaves the list stored earlier in place.
                    JSONArray array = reply.getJSONArray("payment_channels");
                    ArrayList<PaymentChannelBean> channels = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        PaymentChannelBean bean = new PaymentChannelBean();
                        bean.setId(object.getString("id"));
                        bean.setName(object.getString("name"));
                        bean.setNumber(object.getString("number"));
                        bean.setType(object.getInt("type"));
                        channels.add(bean);
                    }
                    // Replaces the stored list as a whole.
                    SPUtils.putList(mContext, "PaymentChannelList", channels);
                    getUnReadMsgCount();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getUnReadMsgCount() {
        try {
            JSONObject json = tokenJson();
            LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(mContext, "LoginUserBean");
            // With no stored user, an empty id is sent.
            json.put("user_id", loginUserBean == null ? "" : loginUserBean.getId());
            post(Urls.URL_GET_UNREAD_MESSAGE_COUNT, json, R.string.get_unread_msg_failed, new OnData() {
                @Override
                public void onData(JSONObject reply) throws JSONException {
                    // The count goes to the grid adapter, which shows it on its tile.
                    functionAdapter.setUnReadMsgCount(reply.getInt("count"));
                    getSuspiciousOrderCount();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * KYC/GetSuspiciousOrderCount, only when the grid has the suspicious order tile.
     */
    private void getSuspiciousOrderCount() {
        boolean hasTile = false;
        for (HomeFunctionBean bean : functionList) {
            // ORed over every tile, so a duplicate tile still counts once.
            hasTile |= bean.getTitle().equals(getString(R.string.risk_order));
        }
        // Without the tile the request is skipped, but the chain continues with the carousel.
        if (!hasTile) {
            getBannerData();
            return;
        }
        try {
            JSONObject json = tokenJson();
            json.put("merchant_id", merchantId());
            post(Urls.URL_Get_Suspicious_Order_Count, json, R.string.get_suspicious_order_count_failed, new OnData() {
                @Override
                public void onData(JSONObject reply) throws JSONException {
                    functionAdapter.setSuspiciousOrderCount(reply.getInt("count"));
                    getBannerData();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getBannerData() {
        try {
            JSONObject json = tokenJson();
            json.put("platform", 1);
            post(Urls.URL_GET_BANNER_DATA, json, R.string.get_banner_data_failed, new OnData() {
                @Override
                public void onData(JSONObject reply) throws JSONException {
                    JSONArray pictures = reply.getJSONArray("carousel_pictures");
                    // Both lists are cleared together and refilled in the same order, which keeps
                    // the position given to OnBannerClick valid.
                    carouseBeanList.clear();
                    imageList.clear();
                    for (int i = 0; i < pictures.length(); i++) {
                        JSONObject object = pictures.getJSONObject(i);
                        CarouseBean carouseBean = new CarouseBean();
                        carouseBean.setUrl(object.getString("url"));
                        carouseBean.setDescription(object.getString("description"));
                        carouseBean.setRedirect_url(object.getString("redirect"));
                        carouseBeanList.add(carouseBean);
                        imageList.add(carouseBean.getUrl());
                    }
                    // An empty list hides the banner, which is still set up with the empty images.
                    bannerFragMerchant.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
                    // The banner rotates every 3000 ms and reports clicks to OnBannerClick.
                    bannerFragMerchant.setImages(imageList)
                            .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                            .setImageLoader(new PicassoImageLoader())
                            .setOnBannerListener(MerchantFragment.this)
                            .setDelayTime(3000)
                            .start();
                    getTodaySummary();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * reportform/today_summary_report, limited to the employee's branch for role sets {3} and
     * {3, 4}; then today's records from page 1.
     */
    private void getTodaySummary() {
        try {
            JSONObject json = tokenJson();
            json.put("merchant_id", merchantId());
            if (isBranchOnly) {
                // Here branch_id is a plain string, while getTransactionRecord sends it as a
                // one-element array.
                json.put("branch_id", branchId());
            }
            post(Urls.URL_GET_TRANSACTION_STATISTICS, json, R.string.get_today_data_failed, new OnData() {
                @Override
                public void onData(JSONObject reply) throws JSONException {
                    tvFragMerchantAmount.setText("$ " + OmipayUtils.getFormatMoney(reply.getDouble("transaction_amount")));
                    tvFragMerchantCounts.setText(String.valueOf(reply.getInt("transaction_count")));
                    // Paging resets only after the totals arrive. The page goes back to 1, a new
                    // generation makes any page still in flight be dropped, and an empty list
                    // shows until page 1 comes.
                    pageIndex = 1;
                    recordGeneration++;
                    transactionList.clear();
                    transactionAdapter.notifyDataSetHasChanged();
                    getTransactionRecord();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One page (10) of today's records from reportform/transactionlist_app_report.
     */
    private void getTransactionRecord() {
        try {
            JSONObject json = tokenJson();
            json.put("merchant_id", merchantId());
            if (isBranchOnly) {
                JSONArray branch = new JSONArray();
                branch.put(branchId());
                json.put("branch_id", branch);
            }
            // Both ends use getBeforeDay(0), so the range is the single day DateUtils returns for
            // offset 0.
            json.put("begin_time", DateUtils.getBeforeDay(0));
            json.put("end_time", DateUtils.getBeforeDay(0));
            json.put("sort_type", 2);
            json.put("page_index", pageIndex);
            json.put("page_size", 10);
            // Captured at send time and compared in onData against the field, which
            // getTodaySummary may have bumped in the meantime.
            final int generation = recordGeneration;
            post(Urls.URL_Get_TRADING_Record, json, R.string.get_tran_record_failed, new OnData() {
                @Override
                public void onData(JSONObject reply) throws JSONException {
                    // Example: page 3 is in flight under generation 4 when a push runs
                    // getTodaySummary and bumps it to 5. The page-3 reply sees 4 != 5 and is
                    // dropped, so old rows never join the fresh list.
                    if (generation != recordGeneration) {
                        return;
                    }
                    JSONArray days = reply.getJSONObject("data").getJSONObject("daily").getJSONArray("data");
                    int added = 0;
                    for (int i = 0; i < days.length(); i++) {
                        JSONObject day = days.getJSONObject(i);
                        // Days whose transactions are JSON null add nothing.
                        if (day.isNull("transactions")) {
                            continue;
                        }
                        JSONArray transactions = day.getJSONArray("transactions");
                        for (int j = 0; j < transactions.length(); j++) {
                            JSONObject object = transactions.getJSONObject(j);
                            TransactionRecordBean bean = new TransactionRecordBean();
                            bean.setTransaction_id(object.getString("transaction_id"));
                            bean.setTransaction_number(object.getString("transaction_number"));
                            bean.setSource_id(object.getString("source_id"));
                            bean.setBranch_name(object.getString("branch"));
                            bean.setNote(object.getString("note"));
                            bean.setCurrency(object.getString("currency"));
                            bean.setTurnover_type(object.getInt("turnover_type"));
                            // The amount is stored as the text of a double, so 12 becomes "12.0".
                            bean.setAmount(String.valueOf(object.getDouble("amount")));
                            bean.setTransaction_datetime(object.getString("transaction_datetime"));
                            bean.setPayment_channel(object.getString("payment_channel"));
                            bean.setPayment_channel_id(object.getString("payment_channel_id"));
                            transactionList.add(bean);
                            added++;
                        }
                    }
                    // Advances after every accepted reply, even one that added no rows.
                    pageIndex++;
                    transactionAdapter.notifyDataSetHasChanged();
                    tvFragMerchantNoData.setVisibility(transactionList.isEmpty() ? View.VISIBLE : View.GONE);
                    // The toast appears only when a later page is empty; an empty first page shows
                    // the no-data view instead.
                    if (added == 0 && !transactionList.isEmpty()) {
                        OmipayUtils.showShortToast(mContext, getString(R.string.no_more_data));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
