package com.cynelio.omipay.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.HomeFunctionAdapter;
import com.cynelio.omipay.adapter.HomeTopAdapter;
import com.cynelio.omipay.adapter.HomeTransactionRecordAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.CarouseBean;
import com.cynelio.omipay.bean.ClearAccountBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.bean.TurnoverAccountBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.event.FinshEvent;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.ReceiveMoneyActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.ui.activity.mine.BranchesActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantInfoActivity;
import com.cynelio.omipay.ui.activity.mine.MerchantManagementActivity;
import com.cynelio.omipay.ui.activity.mine.NotificationSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.OtherSettingsActivity;
import com.cynelio.omipay.ui.activity.mine.RateActivity;
import com.cynelio.omipay.ui.activity.mine.StoreManagementActivity;
import com.cynelio.omipay.ui.activity.mine.UserManagementActivity;
import com.cynelio.omipay.ui.fragment.KYCVerifyFragment;
import com.cynelio.omipay.ui.fragment.ReceiveMoneyGuideFragment;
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
import com.youth.banner.transformer.AccordionTransformer;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends AppCompatActivity implements OnBannerListener, SwipeRefreshLayout.OnRefreshListener {
    private Double account_balance;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_home_user_name)
    TextView tvHomeUserName;
    @BindView(R.id.tv_home_merchant_name)
    TextView tvHomeMerchantName;
    @BindView(R.id.tv_home_merchant_info)
    TextView tvHomeMerchantInfo;
    @BindView(R.id.tv_home_user_management)
    TextView tvHomeUserManagement;
    @BindView(R.id.tv_home_store_management)
    TextView tvHomeStoreManagement;
    @BindView(R.id.sv_home)
    SpringView svHome;
    @BindView(R.id.lv_home)
    ListView lvHome;
    @BindView(R.id.ll_home_top)
    LinearLayout llHomeTop;
    @BindView(R.id.rv_home_top)
    RecyclerView rvHomeTop;
    /**
     * Banner image URLs. getBannerData fills this list and carouseBeanList in the same loop, so
     * one banner position indexes both; onRefresh clears both before the chain refills them.
     */
    private List<String> imageList = new ArrayList<>();
    private Banner banner;
    /**
     * Function grid entries. initGridData replaces this reference with a role-specific list, so it
     * must run before initHorizontalRecycleView builds the adapter on it. The account balance tile
     * also passes it to AccountBalanceActivity as a Serializable extra.
     */
    private List<HomeFunctionBean> initList = new ArrayList<>();
    private HomeFunctionAdapter adapter;
    /**
     * This field and the TextViews below come from layout_home_head, which is inflated and added
     * to lvHome as a header at runtime. ButterKnife does not bind them; initListView looks them up
     * with findViewById.
     */
    private RecyclerView rvHomeHorizontal;
    @BindView(R.id.ll_nav_header_home)
    LinearLayout llNavHeaderHome;
    private TextView tvHomeMoney;
    private LoginUserBean loginUserBean;
    private TextView tvHomeAmount;
    private TextView tvHomeCounts;
    @BindView(R.id.tv_home_top_money)
    TextView tvHomeTopMoney;
    /**
     * Read in initFirstLogin with a default of true. When it is true, onCreate skips its own
     * refresh and the guide's Close callback starts the data chain instead.
     */
    private boolean isFirstLogin;
    private ReceiveMoneyGuideFragment guideFragment;
    private String TAG = "HomeActivity";
    /**
     * 1-based page number sent as page_index. loadTransactionData resets it to 1, and it goes up
     * only after a page has parsed completely, so a load-more that fails asks for the same page
     * again.
     */
    private int pageIndex = 1;
    /**
     * Rows shown by lvHome. The adapter is created on this instance, so the code clears it and
     * appends to it in place and never reassigns it.
     */
    private List<TransactionRecordBean> transactionList;
    private HomeTransactionRecordAdapter homeTransactionRecordAdapter;
    private List<CarouseBean> carouseBeanList = new ArrayList<>();
    private HomeTopAdapter homeTopAdapter;
    /**
     * Copies of the first three grid entries, shown in the horizontal row of the collapsed top
     * card (llHomeTop).
     */
    private List<HomeFunctionBean> list_iv_top = new ArrayList<>();
    /**
     * True when the merged list is empty after a successful load. It stops the "no more data"
     * snackbar from following the "no transactions" one.
     */
    private boolean isShowNull = false;
    /**
     * Gates the pay tile in the function grid. It starts true, getTransactionRecord sets it to
     * true when the employee has a branch id, and getBranchList sets it to false when the branch
     * list comes back null.
     */
    private boolean isPay = true;
    private List<BranchesBean> branchesBeanList = new ArrayList<>();
    private double input_amount;
    private double merchant_fee_amount;
    private double refund_amount;
    private double net_amount;
    private Double transaction_amount;
    private int transaction_count;
    /**
     * Set to false for the role sets [3] and [3,4] in initGridData. When false, getAccountBlance
     * shows "****" in place of the amount in both balance views.
     */
    private boolean isDisplayAccountAmount = true;
    /**
     * Staging buffer for one page of parsed transactions. It is merged into transactionList and
     * then cleared, and it is also cleared on a parse failure, so rows from a page that was only
     * partly parsed are never shown.
     */
    private List<TransactionRecordBean> list_Page_Transaction;
    private DecimalFormat df = new DecimalFormat("0.00");
    private String language;
    /**
     * Both flags start true. GetUserVerifyInfo overwrites them for statuses 0 to 4; any other
     * status leaves the earlier values, which with the initial values leads to getPersonInfo.
     */
    private Boolean isNeedVerify = true;
    private Boolean isNaturalPersonState = true;
    /**
     * Rebuilt from the employee's roles on each getTransactionRecord call. It decides whether
     * branch_id goes into the transaction-list request.
     */
    private List<Integer> roleTypeList;
    @BindView(R.id.srl_home)
    SwipeRefreshLayout srlHome;

    /**
     * Coming back to this activity from another one reloads the whole chain, so balance, totals
     * and the list reflect anything done on the other screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        OkLogger.e(TAG, "==onRestart==");
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkLogger.e(TAG, "==onCreate==");
        // The locale is applied before setContentView, so the layout and every getString call
        // below resolve in the stored language.
        changeAppLanguage();
        setContentView(R.layout.activity_home);
        //初始化UI
        initUI();
        // When the first-login guide is showing, the refresh waits for its Close callback. initUI
        // has already set the spinner running, so it keeps spinning until a request in the chain
        // answers.
        if (!isFirstLogin) {
            onRefresh();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    /**
     * Builds every view in a fixed order. ButterKnife must bind first because the later steps use
     * bound fields. initListView must come before initHorizontalRecycleView because it looks up
     * rvHomeHorizontal. initGridData must come before initHorizontalRecycleView so the adapter
     * gets the role-specific initList.
     */
    public void initUI() {
        ButterKnife.bind(this);
        // Needed for the two @Subscribe handlers (language change and FinshEvent). onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        BaseActivity.initStatusBar(this);
        initFirstLogin();
        //下拉刷新的背景色
        srlHome.setOnRefreshListener(this);
        // Shows the spinner at once. The first response in the chain, from the balance request,
        // turns it off again whether it succeeds or fails.
        srlHome.setRefreshing(true);
        srlHome.setColorSchemeResources(R.color.color_bg_btn);
        //初始化侧滑布局
        initDrawerLayout();
        //初始化springview
        initSpringView();
        //初始化ListView
        initListView();
        //初始化顶部CardView的横向recyclerView
        initTopRecycleview();
        //初始化网格
        initGridData();
        //初始化recyclerview
        initHorizontalRecycleView();

    }

    private void initFirstLogin() {
        // The value is stored as a Boolean; a missing key yields true, so a fresh install counts
        // as a first login.
        isFirstLogin = (Boolean) SPUtils.get(this, "isFirstLogin", true);
        if (isFirstLogin) {
            // The guide image is chosen by App.currentLanguage: exactly "zh" gets the Chinese
            // artwork, and any other value gets the English one.
            if (App.currentLanguage.equals("zh")) {
                guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_home_first, false);
            } else {
                guideFragment = new ReceiveMoneyGuideFragment(R.mipmap.bg_home_first_en, false);
            }
            guideFragment.show(getSupportFragmentManager(), TAG);
            // The flag is cleared as soon as the guide is shown, not when it is closed, so the
            // guide appears only once even if the guide is never closed.
            SPUtils.put(this, "isFirstLogin", false);
            // Closing the guide starts the first data load that onCreate skipped.
            guideFragment.setCloseGuideListener(new ReceiveMoneyGuideFragment.CloseGuideListener() {
                @Override
                public void Close() {
                    //请求数据
                    onRefresh();
                }
            });
        }
    }

    private void initSpringView() {
        //自定义动画
        svHome.setType(SpringView.Type.FOLLOW);
        svHome.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Loads the next page using the current pageIndex. The results are appended to the
                // list already shown.
                getTransactionRecord();
            }
        });
    }

    private void initDrawerLayout() {
        // Both beans are read from SPUtils and dereferenced without a null check, so this screen
        // expects the login flow to have stored them.
        loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        tvHomeUserName.setText(loginUserBean.getName() == null ? "" : loginUserBean.getName());
        tvHomeMerchantName.setText(merchantBean.getName() == null ? "" : merchantBean.getName());
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // While the drawer slides, srlHome is laid out by hand from the drawer header's
                // right edge across one display width, so the content is pushed sideways instead
                // of covered. Example: right edge 300 px on a 1080×1920 display gives bounds (300,
                // 0, 1380, 1920).
                WindowManager manager = (WindowManager) HomeActivity.this.getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                srlHome.layout(llNavHeaderHome.getRight(), 0, llNavHeaderHome.getRight() + display.getWidth(), display.getHeight());
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    private void initListView() {
        transactionList = new ArrayList<>();
        list_Page_Transaction = new ArrayList<>();
        // A single header view carries the balance, the function grid, today's totals and the
        // banner, so all of them scroll together with the transaction rows.
        View view = View.inflate(this, R.layout.layout_home_head, null);
        //金钱
        tvHomeMoney = (TextView) view.findViewById(R.id.tv_home_money);
        //rv
        rvHomeHorizontal = (RecyclerView) view.findViewById(R.id.rv_home_horizontal);
        //当日交易总额
        tvHomeAmount = (TextView) view.findViewById(R.id.tv_home_amount);
        tvHomeCounts = (TextView) view.findViewById(R.id.tv_home_counts);
        //banner
        banner = (Banner) view.findViewById(R.id.banner);
        //查看当日汇总
        LinearLayout ll_home_to_daily = (LinearLayout) view.findViewById(R.id.ll_home_to_daily);
        //侧滑
        FrameLayout fl_home_drawer = (FrameLayout) view.findViewById(R.id.fl_home_drawer);
        //问号，跳转到问答页面
        ImageView iv_home_head_question = (ImageView) view.findViewById(R.id.iv_home_head_question);
        iv_home_head_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, QuestionActivity.class);
                startActivity(intent);
            }
        });
        //侧滑
        fl_home_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judgeDrawer();
            }
        });
        LinearLayout ll_home_account_balance = (LinearLayout) view.findViewById(R.id.ll_home_account_balance);
        ll_home_account_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_AccountBalance = new Intent(HomeActivity.this, AccountBalanceActivity.class);
                // Passes the text already on screen, so the next screen receives "****" when the
                // balance is masked for this role.
                intent_AccountBalance.putExtra("Balance", tvHomeMoney.getText().toString());
                intent_AccountBalance.putExtra("initList", (Serializable) initList);
                startActivity(intent_AccountBalance);
            }
        });
        ll_home_to_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, DailySummaryActivity.class));
            }
        });
        // The header is added before setAdapter. Older ListView implementations accept headers
        // only in that order, and the click handler relies on this being the only header.
        lvHome.addHeaderView(view);
        homeTransactionRecordAdapter = new HomeTransactionRecordAdapter(this, transactionList, R.layout.item_home_transaction_record);
        lvHome.setAdapter(homeTransactionRecordAdapter);
        lvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            // Shows the collapsed top card (llHomeTop) once the header has scrolled more than 900
            // px upward. Example: header top at -950 gives 950 > 900, so the card is shown; at
            // -400 it is hidden.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //当listview向上滚动时，以banner图的高度为基准，来显示或隐藏顶部的cardview
                if (Math.abs(view.getTop()) > 900) {
                    llHomeTop.setVisibility(View.VISIBLE);
                } else {
                    llHomeTop.setVisibility(View.GONE);
                }
                //当滚动到顶部时,srl可用;当不在顶部时，srl不可用
                if (firstVisibleItem == 0) {
                    // When the first visible item is position 0, child 0 is the header.
                    // Pull-to-refresh is enabled only when that header's top is exactly 0, so an
                    // upward scroll in the middle of the list is not taken over by the refresh
                    // gesture.
                    View firstVisibleItemView = lvHome.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        srlHome.setEnabled(true);
                    } else {
                        srlHome.setEnabled(false);
                    }
                } else {
                    srlHome.setEnabled(false);
                }
            }
        });
        lvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                OkLogger.e(TAG, "position==" + position);
                // Clicks on the header fall into positions below the header count and are ignored.
                if (position < lvHome.getHeaderViewsCount()) {
                    return;
                }
                // Subtracting one maps the ListView position to the transactionList index, because
                // exactly one header view was added. Example: the first transaction row is
                // position 1, which becomes index 0.
                TransactionRecordBean transactionRecordBean = transactionList.get(position - 1);
                // Only pay and refund rows open a details screen. The pay screen receives the
                // whole bean, the refund screen only its source_id, and other turnover types do
                // nothing.
                switch (transactionRecordBean.getTurnover_type()) {
                    case Constants.Account_Type_Pay://交易
                        Intent intent_TransactionDetails = new Intent(HomeActivity.this, TransactionDetailsActivity.class);
                        intent_TransactionDetails.putExtra("TransactionBean", transactionRecordBean);
                        startActivity(intent_TransactionDetails);
                        break;
                    case Constants.Account_Type_Refund://退款
                        Intent intent_RefundsDetails = new Intent(HomeActivity.this, RefundsDetailsActivity.class);
                        intent_RefundsDetails.putExtra("RefundId", transactionRecordBean.getSource_id());
                        startActivity(intent_RefundsDetails);
                        break;
                }
            }
        });

    }

    /**
     * Restarts the list from page 1. The list is cleared and the adapter notified before the
     * request, so old rows disappear even if the request then fails.
     */
    private void loadTransactionData() {
        pageIndex = 1;
        transactionList.clear();
        homeTransactionRecordAdapter.notifyDataSetHasChanged();
        getTransactionRecord();
    }

    private void getCurrentDateData() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        List<RoleBean> roles = employeeBean.getRoleList();
        List<Integer> list = new ArrayList<>();
        // Collects the employee's role type numbers, which decide below whether the summary is
        // filtered to the employee's branch.
        for (int i = 0; i < roles.size(); i++) {
            RoleBean roleBean = roles.get(i);
            list.add(roleBean.getType());
        }
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            // branch_id is sent as a single value only for the role sets [3] or [3,4]. Example:
            // [3] or [4,3] send the employee's branch, while [2,3] and [1] send none and get the
            // merchant-wide summary.
            if ((list.size() == 1 && list.contains(3)) || (list.size() == 2 && list.contains(4) && list.contains(3))) {
                json.put("branch_id", employeeBean.getBranch_id());
            }

            // maskToken removes the token from a copy before the request is logged.
            OkLogger.e(TAG, "==获取当日交易汇总请求json==" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            // Any stored language other than "English" selects zh-CN, so both stored Chinese
            // variants send the same Accept-Language value.
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/reportform/today_summary_report")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取当日交易汇总onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // getDouble and getInt throw JSONException when a field is
                                    // missing or not numeric. The catch below then only prints the
                                    // trace, and the chain stops before the transaction list
                                    // loads.
                                    transaction_amount = jsonObject.getDouble("transaction_amount");
                                    transaction_count = jsonObject.getInt("transaction_count");
                                    account_balance = jsonObject.getDouble("account_balance");
                                    input_amount = jsonObject.getDouble("input_amount");
                                    merchant_fee_amount = jsonObject.getDouble("merchant_fee_amount");
                                    refund_amount = jsonObject.getDouble("refund_amount");
                                    net_amount = jsonObject.getDouble("net_amount");

                                    // Only the amount and count are shown here. The remaining
                                    // totals are kept in fields and passed on when the transaction
                                    // record tile is opened.
                                    tvHomeAmount.setText("$ " + OmipayUtils.getFormatMoney(transaction_amount));
                                    tvHomeCounts.setText(String.valueOf(transaction_count) + " ");
                                    // Next step of the refresh chain: reset and load page 1 of
                                    // today's transactions.
                                    loadTransactionData();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN means the session token is no longer accepted.
                                    // Confirming the dialog opens SplashActivity and finishes this
                                    // screen; every other failure only shows the server's msg.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_today_data_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到失效页面
                                                startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_today_data_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取当日交易汇总异常========" + onErrorBody);
                            // HTTP or transport failures go to the shared OmipayUtils error
                            // dialog, and the chain ends here.
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_today_data_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    private void getTransactionRecord() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        List<RoleBean> roles = employeeBean.getRoleList();
        // The field is reassigned on each call, so it always matches the roles stored at the time
        // of the latest request.
        roleTypeList = new ArrayList<>();
        for (int i = 0; i < roles.size(); i++) {
            RoleBean roleBean = roles.get(i);
            int type = roleBean.getType();
            roleTypeList.add(type);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            // The same role rule as the summary request, [3] or [3,4], but this endpoint takes
            // branch_id as a one-element JSON array. Example: branch "B1" is sent as ["B1"].
            if ((roleTypeList.size() == 1 && roleTypeList.contains(3)) || (roleTypeList.size() == 2 && roleTypeList.contains(3) && roleTypeList.contains(4))) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, employeeBean.getBranch_id());
                json.put("branch_id", jsonArray);//要传数组
            }
            // Begin and end are the same DateUtils.getBeforeDay(0) value, so the request covers
            // only today.
            json.put("begin_time", DateUtils.getBeforeDay(0));
            json.put("end_time", DateUtils.getBeforeDay(0));
            json.put("sort_type", 2);
            json.put("page_index", pageIndex);
            // Ten rows per page. A page that yields no rows is what triggers the "no more data"
            // snackbar below.
            json.put("page_size", 10);
            OkLogger.e(TAG, "==获取交易记录请求json==" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/reportform/transactionlist_app_report")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取交易记录onSuccessBody========" + onSuccessBody);
                            // This branch check runs before the body is parsed and whether or not
                            // success is true. A branch id equal to the text "null" starts
                            // getBranchList, which may switch pay off; any other value switches
                            // pay back on.
                            EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(HomeActivity.this, "EmployeeBean");
                            //1.先通过员工信息获取branchId，判断branch_id是否为null,再判断是否展示支付。2.然后调用获取门店列表接口，获取门店列表,并保存在merchantBean中
                            if (employeeBean.getBranch_id().equals("null")) {
                                getBranchList();
                            } else {
                                isPay = true;
                            }


                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Rows are nested as data.daily.data[].transactions[]. Entries
                                    // whose transactions value is JSON null are skipped, and each
                                    // transaction becomes one TransactionRecordBean.
                                    JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                                    JSONObject dailyJSONObject = dataJSONObject.getJSONObject("daily");
                                    JSONArray dataJSONArray = dailyJSONObject.getJSONArray("data");
                                    for (int i = 0; i < dataJSONArray.length(); i++) {
                                        JSONObject jsonObject1 = dataJSONArray.getJSONObject(i);
                                        if (!jsonObject1.isNull("transactions")) {
                                            JSONArray transactionsArray = jsonObject1.getJSONArray("transactions");
                                            for (int j = 0; j < transactionsArray.length(); j++) {
                                                TransactionRecordBean transactionRecordBean = new TransactionRecordBean();
                                                JSONObject transactionsJSONObject = transactionsArray.getJSONObject(j);
                                                String id = transactionsJSONObject.getString("transaction_id");
                                                transactionRecordBean.setTransaction_id(id);
                                                String transaction_number = transactionsJSONObject.getString("transaction_number");
                                                transactionRecordBean.setTransaction_number(transaction_number);
                                                String source_id = transactionsJSONObject.getString("source_id");
                                                transactionRecordBean.setSource_id(source_id);
                                                String branch = transactionsJSONObject.getString("branch");
                                                transactionRecordBean.setBranch_name(branch);
                                                String note = transactionsJSONObject.getString("note");
                                                transactionRecordBean.setNote(note);
                                                String currency = transactionsJSONObject.getString("currency");
                                                transactionRecordBean.setCurrency(currency);
                                                int turnover_type = transactionsJSONObject.getInt("turnover_type");
                                                transactionRecordBean.setTurnover_type(turnover_type);
                                                Double amount = transactionsJSONObject.getDouble("amount");
                                                // The amount is kept as a string by concatenation.
                                                // Example: 12.5 becomes "12.5", and formatting for
                                                // display is left to the adapter.
                                                transactionRecordBean.setAmount(amount + "");
                                                String transaction_datetime = transactionsJSONObject.getString("transaction_datetime");
                                                transactionRecordBean.setTransaction_datetime(transaction_datetime);
                                                String payment_channel = transactionsJSONObject.getString("payment_channel");
                                                transactionRecordBean.setPayment_channel(payment_channel);
                                                transactionRecordBean.setPayment_channel_id(transactionsJSONObject.getString("payment_channel_id"));
                                                // Rows are staged in the page buffer and reach the
                                                // visible list only after the whole page has parsed,
                                                // so a JSONException part way through shows none of
                                                // that page.
                                                list_Page_Transaction.add(transactionRecordBean);
                                            }

                                        }

                                    }
                                    // The page counter advances only on a fully parsed successful
                                    // page, so the next load-more asks for the following page.
                                    pageIndex++;

                                    transactionList.addAll(list_Page_Transaction);
                                    homeTransactionRecordAdapter.notifyDataSetHasChanged();
                                    // Example: first page empty gives a total of 0, so the "no
                                    // transactions" snackbar shows and isShowNull is set. A later
                                    // empty page with 10 rows already listed gives the "no more
                                    // data" snackbar instead.
                                    if (transactionList.size() == 0) {//当首页的交易记录为0时，显示无交易记录
                                        isShowNull = true;
                                        Snackbar.make(drawerLayout, R.string.home_no_tran, Snackbar.LENGTH_SHORT).show();
                                    } else {
                                        isShowNull = false;
                                    }
                                    if (list_Page_Transaction.size() == 0 && !isShowNull) {
                                        Snackbar.make(drawerLayout, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                                    }
                                    // The buffer is cleared for the next page. The SpringView load
                                    // animation is ended and pull-to-refresh is switched off; the
                                    // scroll listener turns it back on when the list is at its
                                    // top.
                                    list_Page_Transaction.clear();
                                    svHome.onFinishFreshAndLoad();
                                    srlHome.setEnabled(false);


                                    //成功交易记录后，判断是否为从登录页跳转到首页
                                    Boolean isFromLogin = (Boolean) SPUtils.get(HomeActivity.this, "IsFromLogin", false);
                                    if (isFromLogin) {
                                        SPUtils.put(HomeActivity.this, "IsFromLogin", false);
                                        //1.查看登录用户的角色，超级管理员需验证，其他角色不需要
                                        Boolean isAdministrator = false;
                                        // Only role type 1 starts the verification check. Here
                                        // roles is the list read at the start of
                                        // getTransactionRecord.
                                        for (int i = 0; i < roles.size(); i++) {
                                            RoleBean roleBean = roles.get(i);
                                            int type = roleBean.getType();
                                            if (type == 1) {
                                                isAdministrator = true;
                                            }
                                        }
                                        if (isAdministrator) {
                                            //2.获取用户身份验证状态信息(成功后再判断用户状态)
                                            GetUserVerifyInfo();
                                        }
                                    }

                                } else {
                                    svHome.onFinishFreshAndLoad();
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_tran_record_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到失效页面
                                                startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_tran_record_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // On a parse failure the staged rows are dropped and pageIndex is
                                // not advanced, so the same page can be asked for again.
                                e.printStackTrace();
                                list_Page_Transaction.clear();
                                svHome.onFinishFreshAndLoad();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            // Ends the load-more animation even on transport errors, otherwise the
                            // footer would stay in its loading state.
                            svHome.onFinishFreshAndLoad();
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取交易记录异常========" + onErrorBody);
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_tran_record_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    private void initHorizontalRecycleView() {

        // Three columns in a vertical grid: entries fill each row left to right, three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvHomeHorizontal.setLayoutManager(layoutManager);
        adapter = new HomeFunctionAdapter(this, initList, R.layout.item_home);
        // 30 px on the left, right and bottom of each tile; see SpaceItemDecoration.
        rvHomeHorizontal.addItemDecoration(new SpaceItemDecoration(30));
        rvHomeHorizontal.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Tiles are told apart by their localized title compared with getString, so a tile
                // reacts only if its title matches one of these resource strings in the current
                // locale.
                String title = initList.get(position).getTitle();
                if (title.equals(getString(R.string.pay))) {
                    // When getBranchList has found no branches for this employee, the pay tile
                    // shows a warning and does not open the receive-money screen.
                    if (!isPay) {
                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title), getString(R.string.cannot_pay_promot), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, null);
                        return;
                    }
                    Intent intent1 = new Intent(HomeActivity.this, ReceiveMoneyActivity.class);
                    startActivity(intent1);
                }
                if (title.equals(getString(R.string.daily_summary))) {
                    Intent intent2 = new Intent(HomeActivity.this, DailySummaryActivity.class);
                    startActivity(intent2);
                }
                if (title.equals(getString(R.string.reports))) {
                    Intent intent3 = new Intent(HomeActivity.this, StatisticsActivity.class);
                    startActivity(intent3);
                }
                if (title.equals(getString(R.string.disburse))) {//出金
                    Intent intent4 = new Intent(HomeActivity.this, BillingActivity.class);
                    startActivity(intent4);
                }
                if (title.equals(getString(R.string.transaction_history))) {
                    Intent intent5 = new Intent(HomeActivity.this, BusinessWaterActivity.class);
                    startActivity(intent5);
                }
                if (title.equals(getString(R.string.clearing))) {
                    Intent intent6 = new Intent(HomeActivity.this, ClearActivity.class);
                    startActivity(intent6);
                }
                if (title.equals(getString(R.string.tran_record))) {
                    Intent intent7 = new Intent(HomeActivity.this, TransactionRecordActivity.class);
                    // Passes the totals last stored by today's summary response. If that request
                    // has not succeeded yet, transaction_amount is still null and the numeric
                    // fields are still 0.
                    intent7.putExtra("transaction_amount", transaction_amount);
                    intent7.putExtra("transaction_count", transaction_count);
                    intent7.putExtra("input_amount", input_amount);
                    intent7.putExtra("merchant_fee_amount", merchant_fee_amount);
                    intent7.putExtra("refund_amount", refund_amount);
                    intent7.putExtra("net_amount", net_amount);
                    startActivity(intent7);
                }
                if (title.equals(getString(R.string.message))) {
                    Intent intent8 = new Intent(HomeActivity.this, NewsActivity.class);
                    startActivity(intent8);
                }
                if (title.equals(getString(R.string.qrcode))) {
                    // Opens the branch list with IsFromQrCode set, so that screen can act as a QR
                    // code entry point.
                    Intent intent8 = new Intent(HomeActivity.this, BranchesActivity.class);
                    intent8.putExtra("IsFromQrCode", true);
                    startActivity(intent8);
                }
            }
        });

    }

    /**
     * Adds equal spacing to the left, right and bottom of each tile. The top offset is not set, so
     * the first row gets no gap above it.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;// 列表项间距

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // mSpace is in pixels as passed in; the grid uses 30.
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
        }

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }

    /**
     * Chooses the grid contents and the drawer entries from the exact set of role types, with the
     * list size checked as well. Example: [2] hides three drawer items and uses the
     * clerk-and-admin set; [3] or [3,4] also mask the balance; [2,4] uses the finance-and-admin
     * set; anything else, such as [1] or [1,2], gets the full set.
     */
    private void initGridData() {
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        List<RoleBean> roles = employeeBean.getRoleList();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < roles.size(); i++) {
            RoleBean roleBean = roles.get(i);
            list.add(roleBean.getType());
        }
        if (list.size() == 1 && list.contains(2)) {//admin
            tvHomeMerchantInfo.setVisibility(View.GONE);
            tvHomeUserManagement.setVisibility(View.GONE);
            tvHomeStoreManagement.setVisibility(View.GONE);
            initList = OmipayUtils.getClerkAndAdminData(this);
            // Each branch also copies the first three entries of its list into the top card row,
            // which requires the chosen list to hold at least three items.
            getTopIvList(initList);
        } else if (list.size() == 1 && list.contains(3)) {//clerk
            isDisplayAccountAmount = false;
            tvHomeMerchantInfo.setVisibility(View.GONE);
            tvHomeUserManagement.setVisibility(View.GONE);
            tvHomeStoreManagement.setVisibility(View.GONE);
            initList = OmipayUtils.getClerkData(this);
            getTopIvList(initList);
        } else if (list.size() == 2 && (list.contains(4) && list.contains(3))) {//financial
            isDisplayAccountAmount = false;
            tvHomeMerchantInfo.setVisibility(View.GONE);
            tvHomeUserManagement.setVisibility(View.GONE);
            tvHomeStoreManagement.setVisibility(View.GONE);
            initList = OmipayUtils.getClerkData(this);
            getTopIvList(initList);
        } else if (list.size() == 2 && (list.contains(4) && list.contains(2))) {//combined_account
            initList = OmipayUtils.getFinanceAndAdminData(this);
            getTopIvList(initList);
        } else {
            initList = OmipayUtils.getHomeFunctionAllData(this);
            getTopIvList(initList);
        }
    }

    /**
     * Called after each successful banner request, so the carousel restarts with the current
     * imageList. Clicks come back to OnBannerClick, and slides change every 3000 ms.
     */
    private void initBanner() {
        //设置图片集合
        banner.setImages(imageList)
                //设置banner动画效果
                .setBannerAnimation(AccordionTransformer.class)
                //设置banner样式(显示圆形指示器)
                .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                //设置图片加载器
                .setImageLoader(new PicassoImageLoader())
                .setOnBannerListener(this)
                //设置轮播图片间隔时间
                .setDelayTime(3000)
                .start();

    }

    @Override
    public void onRefresh() {
        OkLogger.e(TAG, "==onRefresh==");
        // The spinner is also started for refreshes that do not come from the swipe gesture, such
        // as onRestart or the guide closing.
        if (!srlHome.isRefreshing()) {
            srlHome.setRefreshing(true);
        }
        // Both banner lists are cleared together before the chain refills them. This keeps their
        // indexes aligned and stops a refresh from doubling the slides.
        imageList.clear();
        carouseBeanList.clear();
        // First step of the refresh chain; each later step starts from the previous one's success
        // callback.
        getAccountBlance();
    }

    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "event_refresh_language":
                // Reapplies the stored locale and recreates the activity, so every view and string
                // is rebuilt in the new language.
                changeAppLanguage();
                recreate();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播banner图
        banner.stopAutoPlay();
    }

    @Override
    public void OnBannerClick(int position) {
        // The position is checked against carouseBeanList because a click can arrive while the
        // lists are being cleared and refilled during a refresh.
        if (position < 0 || position >= carouseBeanList.size()) {
            return;
        }
        // The picture's redirect URL is opened in QuestionActivity through the redirect_url extra.
        String redirect_url = carouseBeanList.get(position).getRedirect_url();
        Intent intent = new Intent(HomeActivity.this, QuestionActivity.class);
        intent.putExtra("redirect_url", redirect_url);
        startActivity(intent);
    }

    @OnClick({R.id.tv_home_notification_type, R.id.tv_home_merchant_management, R.id.tv_home_merchant_info,
            R.id.tv_home_pos_rate, R.id.tv_home_user_management, R.id.tv_home_store_management, R.id.tv_home_other_settings, R.id.iv_home_top_drawer})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            // The top card's drawer icon only toggles the drawer. The other cases call judgeDrawer
            // before starting their screen, which closes the drawer when it is open.
            case R.id.iv_home_top_drawer://判断侧滑布局的开启和关闭
                judgeDrawer();
                break;
            case R.id.tv_home_merchant_management://商户管理
                judgeDrawer();
                Intent intent_MerchantManagement = new Intent(HomeActivity.this, MerchantManagementActivity.class);
                startActivity(intent_MerchantManagement);
                break;
            case R.id.tv_home_merchant_info://商户信息
                judgeDrawer();
                Intent intent_MerchantInfo = new Intent(HomeActivity.this, MerchantInfoActivity.class);
                startActivity(intent_MerchantInfo);
                break;
            case R.id.tv_home_notification_type://通知类型
                judgeDrawer();
                Intent intent_Notification = new Intent(HomeActivity.this, NotificationSettingsActivity.class);
                startActivity(intent_Notification);
                break;
            case R.id.tv_home_store_management://门店管理
                judgeDrawer();
                Intent intent_StoreManagement = new Intent(HomeActivity.this, StoreManagementActivity.class);
                startActivity(intent_StoreManagement);
                break;
            case R.id.tv_home_user_management://用户管理
                judgeDrawer();
                Intent intent_UserManagement = new Intent(HomeActivity.this, UserManagementActivity.class);
                startActivity(intent_UserManagement);
                break;
            case R.id.tv_home_pos_rate://pos机费率
                judgeDrawer();
                Intent intent_Rate = new Intent(HomeActivity.this, RateActivity.class);
                startActivity(intent_Rate);
                break;
            case R.id.tv_home_other_settings://其他设置
                judgeDrawer();
                Intent intent_OtherSettings = new Intent(HomeActivity.this, OtherSettingsActivity.class);
                startActivity(intent_OtherSettings);
                break;
            default:
                break;
        }
    }

    private void judgeDrawer() {
        // Opens or closes the drawer by the llNavHeaderHome view. onBackPressed instead checks it
        // by Gravity.START.
        if (drawerLayout.isDrawerOpen(llNavHeaderHome)) {
            drawerLayout.closeDrawer(llNavHeaderHome);
        } else {
            drawerLayout.openDrawer(llNavHeaderHome);
        }
    }

    private void getAccountBlance() {
        String token = (String) SPUtils.get(HomeActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            // The currency id is sent as the string "1", not as a number.
            json.put("currency_id", "1");

            OkLogger.e(TAG, "===获取账面余额请求===" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            //与其他接口不一样
            OkGo.<String>post("https://gateway.example/merchant/get_account")
                    .tag(this)
                    .upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取账面余额onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // The ids of the turnover and clear accounts are saved to
                                    // SPUtils under "TurnoverAccount" and "ClearAccountBean" for
                                    // use by other screens.
                                    TurnoverAccountBean accountBean = new TurnoverAccountBean();
                                    ClearAccountBean clearAccountBean = new ClearAccountBean();
                                    JSONObject turnover_account = jsonObject.getJSONObject("turnover_account");
                                    String id = turnover_account.getString("id");
                                    accountBean.setId(id);
                                    SPUtils.putBean(HomeActivity.this, "TurnoverAccount", accountBean);
                                    JSONObject clear_account = jsonObject.getJSONObject("clear_account");
                                    String id_clear = clear_account.getString("id");
                                    clearAccountBean.setId(id_clear);
                                    SPUtils.putBean(HomeActivity.this, "ClearAccountBean", clearAccountBean);
                                    String total_amount = turnover_account.getString("total_amount");
                                    String total_amount_Clear = clear_account.getString("total_amount");
                                    // The balance shown is the sum of both accounts' total_amount
                                    // strings. Example: "120.50" and "30.25" give 150.75,
                                    // formatted by getFormatMoney. A non-numeric string throws
                                    // NumberFormatException, which the JSONException catch does
                                    // not handle.
                                    Double balance = Double.valueOf(total_amount) + Double.valueOf(total_amount_Clear);
                                    // After the balance is shown or masked, the chain moves on to
                                    // getUnReadMsgCount.
                                    if (isDisplayAccountAmount) {
                                        tvHomeMoney.setText(OmipayUtils.setTextViewDifferent(0, "$", OmipayUtils.getFormatMoney(balance), null, null));
                                        tvHomeTopMoney.setText(OmipayUtils.setTextViewDifferent(0, "$", OmipayUtils.getFormatMoney(balance), null, null));
                                    } else {
                                        tvHomeMoney.setText(OmipayUtils.setTextViewDifferent(0, "$", "****", null, null));
                                        tvHomeTopMoney.setText(OmipayUtils.setTextViewDifferent(0, "$", "****", null, null));
                                    }
                                    //获取未读消息数目
                                    getUnReadMsgCount();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OkLogger.e(TAG, "=======获取账面余额失败========" + msg);
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN sends the user back to SplashActivity. Because this
                                    // is the first step of the chain, none of the later requests
                                    // run.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_account_balance_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到失效页面
                                                startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_account_balance_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String onErrorBody = response.body();
                            OkLogger.e(TAG, "=======获取账面余额onError========" + onErrorBody);
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_account_balance_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    private void getBannerData() {
        String token = (String) SPUtils.get(HomeActivity.this, "token", "");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            // The platform value 1 is sent as given; the response lists carousel pictures for it.
            json.put("platform", 1);
            OkLogger.e(TAG, "===获取banner图数据请求===" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/system/Get_Carousel_Picture_List")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======获取banner图onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Each picture adds one entry to both carouseBeanList and
                                    // imageList, keeping them index-aligned for OnBannerClick.
                                    JSONArray carouselJSONArray = jsonObject.getJSONArray("carousel_pictures");
                                    for (int i = 0; i < carouselJSONArray.length(); i++) {
                                        JSONObject object = carouselJSONArray.getJSONObject(i);
                                        CarouseBean carouseBean = new CarouseBean();
                                        carouseBean.setUrl(object.getString("url"));
                                        carouseBean.setDescription(object.getString("description"));
                                        carouseBean.setRedirect_url(object.getString("redirect"));
                                        carouseBeanList.add(carouseBean);
                                        imageList.add(object.getString("url"));
                                    }
                                    // The carousel is rebuilt before the chain moves on to today's
                                    // summary.
                                    initBanner();
                                    getCurrentDateData();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OkLogger.e(TAG, "=======获取banner图失败========" + msg);
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_banner_data_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到失效页面
                                                startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_banner_data_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            // A banner failure stops the chain, so today's summary and the
                            // transaction list are not reloaded.
                            OkLogger.e(TAG, "=======获取banner图onError========" + response.body());
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_banner_data_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    @Subscribe
    public void onEvent(FinshEvent memberEvent) {
        // Finishes only when the event names this class by its simple name, "HomeActivity"; events
        // for other screens are ignored.
        String s = getClass().getSimpleName();
        OkLogger.i("TAGFinshEvent" + s);
        if (s.equals(memberEvent.className)) {//关闭指定页面
            finish();
        }
    }

    private void getTopIvList(List<HomeFunctionBean> list) {
        // Takes the first three entries of the given list; fewer than three throws
        // IndexOutOfBoundsException. New beans are built that copy only the title and icon, and
        // they are appended without clearing, once per initGridData call.
        for (int i = 0; i < 3; i++) {
            HomeFunctionBean bean = list.get(i);
            HomeFunctionBean newBean = new HomeFunctionBean();
            newBean.setTitle(bean.getTitle());
            newBean.setResId(bean.getResId());
            list_iv_top.add(newBean);
        }
    }

    private void initTopRecycleview() {
        // The horizontal row in the top card is built on list_iv_top, the same instance that
        // initGridData fills afterwards through getTopIvList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeTop.setLayoutManager(layoutManager);
        homeTopAdapter = new HomeTopAdapter(this, list_iv_top, R.layout.item_home_more_horizontal);
        rvHomeTop.setAdapter(homeTopAdapter);
    }


    /**
     * Time in ms of the last back press that showed the exit toast; 0 means none yet.
     */
    long firstTime = 0;//用来做返回键判断应用是否退出

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; only with the drawer closed does the
        // double-press exit apply.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10,000 ms shows the toast and stores 10,000. A second press at
            // 11,500 is 1,500 ms later, so the screen finishes; a press at 12,500 would show the
            // toast again.
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, getString(R.string.press_back), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
            } else {//两次按键小于2秒时，退出应用
                finish();
            }
        }
    }

    private void changeAppLanguage() {
        /**
         * 初始化语言配置:第一次启动时走初始化，否则根据保存在本地的语言类型显示
         * 1.第一次安装后，获取系统语言
         * 2.保存至本地，用于与选择语言的对比
         * 3.根据获取到的语言显示对应的语言
         **/
        /*获取原始资源*/
        Resources res = getResources();
        /*获取设置对象*/
        Configuration conf = res.getConfiguration();
        /*保存设置语言的类型*/
        language = (String) SPUtils.get(this, "language", "");
        OkLogger.e(TAG, "==登录后本地保存语言==" + language);
        // Maps the stored display name to a code. Empty falls back to App.currentLanguage, "简体中文"
        // gives zh, "繁体中文" gives zh_rTW, and anything else, including "English", gives en.
        if (TextUtils.isEmpty(language)) {
            language = App.currentLanguage;
        } else if (language.equals("简体中文")) {
            language = "zh";
        } else if (language.equals("繁体中文")) {
            language = "zh_rTW";
        } else {
            language = "en";
        }
        // Sets the resource locale and writes back the canonical name. Example: an
        // App.currentLanguage of "zh" stores "简体中文"; any code other than zh or zh_rTW stores
        // "English".
        if (language.equals("zh")) {
            /*应用用户选择语言*/
            conf.locale = Locale.CHINA;
            SPUtils.put(this, "language", "简体中文");
        } else if (language.equals("zh_rTW")) {
            /*应用用户选择语言*/
            conf.locale = Locale.TAIWAN;
            SPUtils.put(this, "language", "繁体中文");
        } else {
            /*应用用户选择语言*/
            conf.locale = Locale.ENGLISH;
            SPUtils.put(this, "language", "English");
        }
        // Updates the app Resources configuration, so strings resolved after this call, including
        // those used by recreate, come in the chosen locale.
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback runs against the views
        // of a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }

    private void getBranchList() {
        String token = (String) SPUtils.get(HomeActivity.this, "token", "");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            // Branches are looked up by employee id, not merchant id.
            json.put("employee_id", employeeBean.getId());

            OkLogger.e(TAG, "==获取门店列表请求json字符串==" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            //与其他接口不一样
            OkGo.<String>post("https://gateway.example/branch/get_branch_list_of_employee")
                    .tag(this)
                    .upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "====根据员工信息获取门店列表返回body=====" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // A JSON null branchs value switches pay off; the pay tile
                                    // then shows its warning until a later refresh sets isPay back
                                    // to true.
                                    if (jsonObject.isNull("branchs")) {
                                        OkLogger.e(TAG, "==branchs为空==");
                                        isPay = false;
                                    } else {
                                        JSONArray branchs = jsonObject.getJSONArray("branchs");
                                        for (int i = 0; i < branchs.length(); i++) {
                                            BranchesBean branchesBean = new BranchesBean();
                                            JSONObject jsonObject1 = branchs.getJSONObject(i);
                                            branchesBean.setName(jsonObject1.getString("name"));
                                            branchesBean.setId(jsonObject1.getString("id"));
                                            branchesBean.setNumber(jsonObject1.getString("number"));
                                            // Branches are appended to the field list, which is
                                            // never cleared here, and the list is then set on the
                                            // MerchantBean instance just read from SPUtils.
                                            branchesBeanList.add(branchesBean);
                                        }
                                        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(HomeActivity.this, "MerchantBean");
                                        merchantBean.setBranchesList(branchesBeanList);
                                    }

                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_store_info_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到失效页面
                                                startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_store_info_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "====根据员工信息获取门店列表返回onError=====" + body);
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_store_info_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    private void getPersonInfo() {
        String token = (String) SPUtils.get(HomeActivity.this, "token", "");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            OkLogger.e(TAG, "==获取自然人信息请求==" + maskToken(json));
            OkGo.getInstance();
            // This request sets no Accept-Language value here.
            OkGo.<String>post("https://gateway.example/merchantkyc/get_person_info")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==获取自然人信息成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // No person record means nothing happens; a record with any
                                    // other status than 0, 1 or 2 also falls through to the
                                    // default case.
                                    if (!jsonObject.isNull("person")) {
                                        JSONObject personJSON = jsonObject.getJSONObject("person");
                                        boolean is_delete = personJSON.getBoolean("is_delete");
                                        int verify_status = personJSON.getInt("verify_status");
                                        String remark = personJSON.getString("remark");
                                        switch (verify_status) {
                                            case 0: //审核中
                                                // Status 0 shows the non-cancelable under-review
                                                // dialog and clears KYC_Re_Verify.
                                                showVerifyIng(getString(R.string.omi_kyc_is_under), R.mipmap.iv_verifying);
                                                SPUtils.put(HomeActivity.this, "KYC_Re_Verify", false);
                                                break;
                                            case 1: //审核通过
                                                SPUtils.put(HomeActivity.this, "KYC_Re_Verify", false);
                                                break;
                                            case 2: //拒绝
                                                // A deleted submission opens the denied dialog with
                                                // re-verify false and saves nothing. A kept one
                                                // shows the server's remark and stores the person so
                                                // the KYC form can be filled again.
                                                if (is_delete){
                                                    showDenied(getString(R.string.omi_kyc_validation_failed), getString(R.string.submitted_verification_has_been_deleted), false, R.mipmap.iv_denied);
                                                }else {
                                                    // The denied dialog is shown before the record is
                                                    // parsed. If parsing then fails, the error dialog
                                                    // from the catch appears as well and no Person is
                                                    // saved.
                                                    showDenied(getString(R.string.omi_kyc_validation_failed), remark, true, R.mipmap.iv_denied);
                                                    PersonBean personBean = new PersonBean();

                                                    String id = personJSON.getString("id");
                                                    personBean.setId(id);
                                                    String first_name = personJSON.getString("first_name");
                                                    personBean.setFirst_name(first_name);
                                                    // middle_name is the only field that may be JSON
                                                    // null; it becomes "". Every other field must be
                                                    // present or getString and getInt throw.
                                                    String middle_name = personJSON.isNull("middle_name") ? "" : personJSON.getString("middle_name");
                                                    personBean.setMiddle_name(middle_name);
                                                    String last_name = personJSON.getString("last_name");
                                                    personBean.setLast_name(last_name);
                                                    String birthday = personJSON.getString("birthday");
                                                    personBean.setBirthday(birthday);
                                                    int gender = personJSON.getInt("gender");
                                                    personBean.setGender(gender);
                                                    int country_id = personJSON.getInt("country_id");
                                                    personBean.setCountry_id(country_id);
                                                    String photo_path = personJSON.getString("photo_path");
                                                    personBean.setPhoto_path(photo_path);

                                                       /*------解析联系信息------*/
                                                    JSONArray contact_infos = personJSON.getJSONArray("contact_infos");
                                                    JSONArray jsonArray1 = new JSONArray();
                                                    JSONObject json_contact = new JSONObject();
                                                    // Only the first contact is kept and re-wrapped as a
                                                    // one-element JSON array string. An empty
                                                    // contact_infos array throws JSONException.
                                                    JSONObject jsonObject1 = contact_infos.getJSONObject(0);
                                                    int type = jsonObject1.getInt("type");
                                                    json_contact.put("type", type);
                                                    String value = jsonObject1.getString("value");
                                                    json_contact.put("value", value);
                                                    jsonArray1.put(0, json_contact);
                                                    personBean.setContact_infos(jsonArray1.toString());

                                                       /*------解析证件信息------*/
                                                    JSONArray identifications = personJSON.getJSONArray("identifications");
                                                    JSONArray jsonArray2 = new JSONArray();
                                                    JSONObject json_identifications = new JSONObject();
                                                    // Keeps only the first identification, with both
                                                    // attachment paths and its value. The array must not
                                                    // be empty.
                                                    JSONObject jsonObject2 = identifications.getJSONObject(0);
                                                    String identification_type_id = jsonObject2.getString("identification_type_id");
                                                    json_identifications.put("identification_type_id", identification_type_id);
                                                    String attach_path = jsonObject2.getString("attach_path");
                                                    json_identifications.put("attach_path", attach_path);
                                                    String attach_path_1 = jsonObject2.getString("attach_path_1");
                                                    json_identifications.put("attach_path_1", attach_path_1);
                                                    String value_identifications = jsonObject2.getString("value");
                                                    json_identifications.put("value", value_identifications);
                                                    jsonArray2.put(0, json_identifications);
                                                    personBean.setIdentifications(jsonArray2.toString());



                                                      /*------解析地址信息------*/
                                                    JSONArray address_infos = personJSON.getJSONArray("address_infos");
                                                    JSONArray jsonArray3 = new JSONArray();
                                                    JSONObject json_address = new JSONObject();
                                                    // Keeps only the first address with all its id and
                                                    // name fields. Integer ids must be numeric or getInt
                                                    // throws.
                                                    JSONObject jsonObject3 = address_infos.getJSONObject(0);
                                                    int countryId = jsonObject3.getInt("country_id");
                                                    json_address.put("country_id", countryId);
                                                    String country_name = jsonObject3.getString("country_name");
                                                    json_address.put("country_name", country_name);
                                                    int province_id = jsonObject3.getInt("province_id");
                                                    json_address.put("province_id", province_id);
                                                    String province_name = jsonObject3.getString("province_name");
                                                    json_address.put("province_name", province_name);
                                                    int city_id = jsonObject3.getInt("city_id");
                                                    json_address.put("city_id", city_id);
                                                    String city_name = jsonObject3.getString("city_name");
                                                    json_address.put("city_name", city_name);
                                                    int district_id = jsonObject3.getInt("district_id");
                                                    json_address.put("district_id", district_id);
                                                    String district_name = jsonObject3.getString("district_name");
                                                    json_address.put("district_name", district_name);
                                                    String postcode = jsonObject3.getString("postcode");
                                                    json_address.put("postcode", postcode);
                                                    String street_number = jsonObject3.getString("street_number");
                                                    json_address.put("street_number", street_number);
                                                    String street_name = jsonObject3.getString("street_name");
                                                    json_address.put("street_name", street_name);
                                                    jsonArray3.put(0, json_address);
                                                    personBean.setAddress_infos(jsonArray3.toString());
                                                    // The person is stored under "Person" for the KYC
                                                    // screens opened by the denied dialog.
                                                    SPUtils.putBean(HomeActivity.this, "Person", personBean);
                                                }


                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Parse errors show their own message in an error dialog instead
                                // of failing silently like the earlier chain steps.
                                OkLogger.e(TAG, "==获取当前用户对应的自然人信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==获取当前用户对应的自然人信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_natural_info_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    private void showVerifyIng(String content, int resourceId) {
        // The dialog cannot be closed with back or by tapping outside; only confirm, which just
        // dismisses it, closes it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        sweetAlertDialog.setCancelable(false);//返回和点击区域，对话框不关闭
        sweetAlertDialog.setTitleText(getString(R.string.tips_camer_title))
                .setContentText(content)
                .setCustomImage(resourceId)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmText(getString(R.string.confirm))
                .show();
    }

    private void showDenied(String title, String content, Boolean Re_Verify, int resourceId) {
        // Also non-cancelable. Confirming stores Re_Verify as KYC_Re_Verify and opens
        // PersonalInfoActivity, so the user can only leave this dialog by going to the form.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        sweetAlertDialog.setCancelable(false);//返回和点击区域，对话框不关闭
        sweetAlertDialog.setTitleText(title)
                .setContentText(content)
                .setCustomImage(resourceId)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The flag is written on confirm, not when the dialog is built.
                        SPUtils.put(HomeActivity.this, "KYC_Re_Verify", Re_Verify);
                        startActivity(new Intent(HomeActivity.this, PersonalInfoActivity.class));
                    }
                }).setConfirmText(getString(R.string.re_verification))
                .show();
    }

    private void GetUserVerifyInfo() {
        String token = (String) SPUtils.get(HomeActivity.this, "token", "");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            OkLogger.e(TAG, "==获取用户验证状态信息请求==" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/merchantkyc/Get_User_Verify_Info")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==获取用户验证状态信息成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    int verify_status = jsonObject.getInt("verify_status");

                                    // Statuses 0 and 1 need verification, 2 does not, and none of
                                    // the three leads to the person lookup; all three clear
                                    // KYC_Re_Verify. Statuses 3 and 4 go on to getPersonInfo.
                                    // Example: 2 shows KYCVerifyFragment with isNeedVerify false.
                                    switch (verify_status) {
                                        case 0:
                                            isNeedVerify = true;
                                            isNaturalPersonState = false;
                                            SPUtils.put(HomeActivity.this, "KYC_Re_Verify", false);
                                            break;
                                        case 1:
                                            isNeedVerify = true;
                                            isNaturalPersonState = false;
                                            SPUtils.put(HomeActivity.this, "KYC_Re_Verify", false);
                                            break;
                                        case 2:
                                            isNeedVerify = false;
                                            isNaturalPersonState = false;
                                            SPUtils.put(HomeActivity.this, "KYC_Re_Verify", false);
                                            break;
                                        case 3:
                                            isNeedVerify = false;
                                            isNaturalPersonState = true;
                                            break;
                                        case 4:
                                            isNeedVerify = false;
                                            isNaturalPersonState = true;
                                            break;
                                        default:
                                            break;
                                    }
                                    // Statuses 3 and 4 check the natural-person record; the others
                                    // show the KYC fragment, passing whether verification is
                                    // required.
                                    if (isNaturalPersonState) {
                                        getPersonInfo();
                                    } else {
                                        KYCVerifyFragment kycVerifyFragment = new KYCVerifyFragment(HomeActivity.this, isNeedVerify);
                                        kycVerifyFragment.show(getSupportFragmentManager(), TAG);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_user_status_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取用户验证状态信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_user_status_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==获取用户验证状态信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_user_status_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    private void getUnReadMsgCount() {
        String token = (String) SPUtils.get(HomeActivity.this, "token", "");
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            // Unread messages are counted per login user id, not per merchant.
            json.put("user_id", loginUserBean.getId());
            OkLogger.e(TAG, "==获取未读消息数目请求==" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/system/unread_message_count")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String body = response.body();
                            OkLogger.e(TAG, "==获取未读消息数目成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    int count = jsonObject.getInt("count");
                                    // Passes the count to the grid adapter, then moves on to the
                                    // banner step of the chain.
                                    adapter.setUnReadMsgCount(count);
                                    getBannerData();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_unread_msg_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到失效页面
                                                startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_unread_msg_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取未读消息数目成功返回处理数据错误==" + e.getMessage());

                                OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_unread_msg_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==获取未读消息数目失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.get_unread_msg_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    private void agreePact() {
        String token = (String) SPUtils.get(HomeActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            // The merchant id is sent under the key "id" here, unlike merchant_id in the other
            // requests.
            json.put("id", merchantBean.getId());

            OkLogger.e(TAG, "===同意卡支付请求===" + maskToken(json));
            OkGo okGo = OkGo.getInstance();
            String currentLanguage = (String) SPUtils.get(HomeActivity.this, "language", "English");
            if (currentLanguage.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/merchant/Agree_Cardpay")
                    .tag(this)
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (srlHome.isRefreshing()) {
                                srlHome.setRefreshing(false);
                            }
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======同意卡支付onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    //同意
                                    getAccountBlance();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OkLogger.e(TAG, "=======同意卡支付失败========" + msg);
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_agree_card_pay_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                //跳转到失效页面
                                                startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(HomeActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.set_agree_card_pay_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "=======同意卡支付onError========" + response.body());
                            OmipayUtils.handleError(HomeActivity.this, response, getString(R.string.set_agree_card_pay_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    // 请求json去掉token后用于日志输出
    private String maskToken(JSONObject json) {
        // Round-trips the JSON through its string form so that removing the token touches only the
        // copy and the request body keeps it. A parse failure returns "", so nothing is logged for
        // that request.
        try {
            JSONObject copy = new JSONObject(json.toString());
            copy.remove("token");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

}
