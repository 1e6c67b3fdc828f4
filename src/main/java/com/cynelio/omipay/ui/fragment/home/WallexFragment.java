/*
 * Shows the signed-in merchant's accounts as swipeable banner cards, with a list of six shortcuts
 * under them that open transfer, recipient, history, top-up and settlement screens. A refresh from
 * swipe-to-refresh, the lazy-load hook or an EventBus string posts the merchant id to the
 * account-list endpoint, rebuilds the account list from the JSON reply and hands that list to the
 * banner. The shortcuts and the banner clicks both read the same account list, so the shortcuts do
 * nothing until one reply has filled it. A second request path reads the person's KYC record,
 * saves it to shared preferences and, from its verify status, opens top-up, withdraw,
 * re-verification or legal-terms screens.
 */
package com.cynelio.omipay.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.WallexFunctionAdapter;
import com.cynelio.omipay.adapter.WallexViewpagerAdapter;
import com.cynelio.omipay.base.BaseFragment;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.WallexFunctionBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.account.OmipayAccountDetailsActivity;
import com.cynelio.omipay.ui.activity.kyc.LegalTermsDescriptionActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.ui.activity.mine.SettlementSettingsActivity;
import com.cynelio.omipay.ui.activity.monix.MonixRecipientActivity;
import com.cynelio.omipay.ui.activity.monix.MonixSendActivity;
import com.cynelio.omipay.ui.activity.monix.SendRecordActivity;
import com.cynelio.omipay.ui.activity.send.LocalTransferActivity;
import com.cynelio.omipay.ui.activity.topup.TopUpActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MYListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the swipe-to-refresh listener, so a pull gesture lands in onRefresh, the same entry
 * point that the EventBus event and setLazyLoad use.
 */
public class WallexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private String TAG = "WallexFragment";
    private View mView;
    private Context mContext;
    protected Activity mActivity;
    @BindView(R.id.banner_frag_wallex)
    MZBannerView bannerFragWallex;
    /**
     * Six shortcut entries built in bindView; their order must match the case numbers in the item
     * click switch, because a click is routed by index alone.
     */
    private List<WallexFunctionBean> beanList = new ArrayList<>();
    /**
     * Accounts shown in the banner, rebuilt on each successful reply and shared by the banner page
     * clicks, the shortcut clicks and the account-details link; it is null until bindView runs.
     */
    private List<OmipayAccountBean> mList;
    /**
     * Index into mList read by the shortcut click handler; it starts at 0, so with one loaded
     * account that account is picked.
     */
    private int mPosition = 0;
    @BindView(R.id.srl_frag_wallex)
    SwipeRefreshLayout srlFragWallex;
    @BindView(R.id.tv_banner_wallex_balance)
    TextView tvBannerWallexBalance;
    @BindView(R.id.lv_frag_wallex)
    MYListView lvFragWallex;
    private LoadingFragment loadingFragment;
    /**
     * KYC verify status read by judgeVerify: -1 means no record and does nothing, 0 pending, 1
     * verified, 2 rejected; it is taken from the person reply's verify_status.
     */
    private int mStatus = -1;
    /**
     * Both fields are filled from the person reply and read only by judgeVerify when the status is
     * 2, to pick between the deleted-submission dialog and a dialog that shows the remark text.
     */
    private boolean is_delete;
    private String remark;
    @BindView(R.id.tv_banner_wallex_available)
    TextView tvBannerWallexAvailable;
    /**
     * Set only after the views are bound in onCreateView, so a setLazyLoad call that comes earlier
     * does not touch the refresh layout before it exists.
     */
    private boolean isPrepared = false;
    private WallexViewpagerAdapter mAdapter;

    /**
     * Host callback fired at most once per install from onCreateView, guarded by a stored
     * preference flag.
     */
    private DiaplayMonixSendBgListener diaplayMonixSendBgListener;

    public interface DiaplayMonixSendBgListener {
        void diaplayMonixSendBg();
    }

    /**
     * Has to be called before onCreateView runs, because the first-open check there only fires the
     * listener if it is already set.
     */
    public void setDiaplayMonixSendBgListener(DiaplayMonixSendBgListener diaplayMonixSendBgListener) {
        this.diaplayMonixSendBgListener = diaplayMonixSendBgListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        OkLogger.e(TAG,"==onResume==");
    }

    /**
     * Keeps the host as an Activity; onCreateView later copies it into mContext, which every
     * request, dialog and Intent in this class uses.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * EventBus delivers every posted String here on the posting thread, since no thread mode is
     * given; onRefresh then moves the work to the UI thread, so a post from a background thread is
     * fine.
     */
    @Subscribe
    public void onEvent(String msg) {
        // Only this exact string triggers a reload; any other String event is ignored.
        if (msg.equals("event_refresh_wallexfragment")) {
            OkLogger.e(TAG, "==刷新数据==");
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the mView field, which stays null; the returned view is the local
        // one.
        View mView = inflater.inflate(R.layout.frag_main_wallex, container, false);
        ButterKnife.bind(this, mView);
        mContext = mActivity;
        // Registered here and unregistered in onDestroy, so events can arrive any time between
        // view creation and destruction, including while the fragment is hidden.
        EventBus.getDefault().register(this);

        // The flag defaults to true, so a fresh install sees the prompt; it is cleared only when a
        // listener was there to show it, which means a missing listener leaves the prompt for the
        // next open.
        boolean isFirstOpenMonixSend = (boolean) SPUtils.get(mContext, "isFirstOpenMonixSend", true);
        if (isFirstOpenMonixSend) {
            if (diaplayMonixSendBgListener != null) {
                diaplayMonixSendBgListener.diaplayMonixSendBg();
                SPUtils.put(mContext,"isFirstOpenMonixSend",false);
            }
        }

        // 绑定视图
        bindView();
        // Must be set before setLazyLoad below, otherwise that call would skip the first account
        // load.
        isPrepared = true;
        // First load of the account list; with isPrepared now true this calls onRefresh right
        // away.
        setLazyLoad();
        return mView;
    }


    @Override
    protected void setLazyLoad() {
        super.setLazyLoad();
        if (isPrepared) {
            OkLogger.e(TAG, "==setLazyLoad==");
            //获取最新账户信息
            onRefresh();
        }
    }

    /**
     * Fragment显示/隐藏切换时回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden only logs; showing again sets the inherited isVisible flag but does not reload
        // the accounts.
        super.onHiddenChanged(hidden);
        if (hidden) {
            OkLogger.e(TAG, "==不在最前端界面显示==");
        } else {
            OkLogger.e(TAG, "==重新显示到最前端==");
            isVisible = true;
        }
    }

    /**
     * 下拉刷新,重新获取账户列表
     */
    @Override
    public void onRefresh() {
        ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
            // Runs on the UI thread because callers such as the EventBus subscriber may be on
            // another thread, and the refresh layout must be touched from the UI thread.
            @Override
            public void run() {
                // Showing the spinner here covers refreshes that did not start from a pull
                // gesture; getAccountList's callbacks turn it off again on success, on error and
                // on a failed request build.
                if (!srlFragWallex.isRefreshing()) { //判断是否处于刷新状态
                    srlFragWallex.setRefreshing(true);
                }
                getAccountList();
            }
        });
    }

    /**
     * Must run once per view creation, before any refresh, because it creates mList, which the
     * reply handler clears and fills.
     */
    private void bindView() {
        mList = new ArrayList<>();
        //下拉刷新
        srlFragWallex.setOnRefreshListener(this);
        // Starts with the spinner off; the first refresh that onCreateView triggers right after
        // turns it back on.
        srlFragWallex.setRefreshing(false);
        srlFragWallex.setColorSchemeResources(R.color.color_button_blue);

        // Each entry pairs a string resource with an icon; adding, removing or reordering entries
        // shifts the indexes that the click switch relies on.
        WallexFunctionBean bean1 = new WallexFunctionBean();
        bean1.setName(getString(R.string.local_transfer));
        bean1.setResId(R.drawable.iv_local_transfer);
        beanList.add(bean1);

        WallexFunctionBean bean2 = new WallexFunctionBean();
        bean2.setName(getString(R.string.remittance));
        bean2.setResId(R.drawable.iv_remittance);
        beanList.add(bean2);

        WallexFunctionBean bean3 = new WallexFunctionBean();
        bean3.setName(getString(R.string.recipients));
        bean3.setResId(R.drawable.recipients_icon);
        beanList.add(bean3);

        WallexFunctionBean bean4 = new WallexFunctionBean();
        bean4.setName(getString(R.string.history_title));
        bean4.setResId(R.drawable.history_icon);
        beanList.add(bean4);

        WallexFunctionBean bean5 = new WallexFunctionBean();
        bean5.setName(getString(R.string.top_up));
        bean5.setResId(R.drawable.top_up_icon);
        beanList.add(bean5);

        WallexFunctionBean bean6 = new WallexFunctionBean();
        bean6.setName(getString(R.string.settlement_settings));
        bean6.setResId(R.drawable.iv_settlement_settings);
        beanList.add(bean6);

        // The adapter gets the same beanList instance, so list positions and beanList indexes
        // match.
        WallexFunctionAdapter adapter = new WallexFunctionAdapter(mContext, beanList, R.layout.item_frag_wallex);
        lvFragWallex.setAdapter(adapter);

        lvFragWallex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                WallexFunctionBean bean = beanList.get(i);
                OkLogger.e(TAG, "====" + bean.getName());

                // No account has been loaded yet (first reply still pending or failed), so every
                // shortcut is ignored until a reply fills mList.
                if (mList.size() == 0) {
                    return;
                }
                // Throws IndexOutOfBounds if mPosition is not below mList's size, for example if a
                // refresh leaves fewer accounts than mPosition needs.
                OmipayAccountBean omipayAccountBean = mList.get(mPosition);
                switch (i) {
                    case 0:
                        Intent intent0 = new Intent(mContext, LocalTransferActivity.class);
                        // Entries 0 and 4 both open the local transfer screen; the Type extra
                        // tells it apart, 1 for the local-transfer entry and 2 for the top-up
                        // entry.
                        intent0.putExtra("Type", 1);
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, MonixSendActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        startActivity(new Intent(mContext, MonixRecipientActivity.class));
                        break;
                    case 3:
                        Intent intent1 = new Intent(mContext, SendRecordActivity.class);
                        startActivity(intent1);
                        break;
                    case 4:
                        Intent intent2 = new Intent(mContext, LocalTransferActivity.class);
                        intent2.putExtra("Type", 2);
                        startActivity(intent2);
                        break;
                    case 5:
                        Intent tent = new Intent(mContext, SettlementSettingsActivity.class);
                        startActivity(tent);
                        break;
                }
            }
        });
    }

    /**
     * 获取 账户列表
     */
    private void getAccountList() {
        // An empty token is sent as is when none is stored; the server reply then decides the
        // outcome, for example RE_LOGIN.
        String token = (String)SPUtils.get(mContext,"token", "");
        // Reads the merchant saved in shared preferences; getId() is called on it with no null
        // check, so a merchant must be stored before a refresh runs.
        MerchantBean mMerchantBean=(MerchantBean)SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", mMerchantBean.getId());
            // Asks for the first page of at most 20 accounts; any accounts past the twentieth are
            // never requested, because no later page is fetched.
            jsonObject.put("currency_id", 1);
            jsonObject.put("page_index", 1);
            jsonObject.put("page_size", 20);
            OkLogger.e(TAG, "==获取账户列表请求==" + jsonObject);
            // Tagged with this fragment so that onDestroy's cancelTag call stops a request that is
            // still in flight.
            OkGo.<String>post("https://accounts.example/api/globalaccounts/account/Get_Account_List").tag(this)
                    .upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The spinner is stopped before the body is parsed, so a malformed reply that
                    // ends in the JSONException catch below still leaves the spinner off.
                    if (srlFragWallex.isRefreshing()) {
                        srlFragWallex.setRefreshing(false);
                    }
                    String body = response.body();
                    OkLogger.e(TAG, "==获取账户列表成功返回==" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A missing success key throws JSONException and skips both branches, so
                        // the old list and banner stay in place.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // Cleared only on success, so a failed reply keeps the accounts
                            // already on screen.
                            mList.clear();
                            JSONObject page_data = jsonObject.getJSONObject("page_data");
                            JSONArray data_arrays = page_data.getJSONArray("data");
                            for (int i = 0; i < data_arrays.length(); i++) {
                                OmipayAccountBean bean = new OmipayAccountBean();
                                JSONObject jsonObject1 = data_arrays.getJSONObject(i);
                                String id = jsonObject1.getString("id");
                                String name = jsonObject1.getString("nickname");
                                String currency_id = jsonObject1.getString("currency_id");
                                String currency_number = jsonObject1.getString("currency_number");
                                String number = jsonObject1.getString("number");
                                // getDouble also reads numeric strings; a missing or non-numeric
                                // balance throws, which aborts the whole loop, and the accounts
                                // added so far stay in mList without reaching the banner.
                                Double total_balance = jsonObject1.getDouble("total_balance");
                                Double available_funds = jsonObject1.getDouble("available_funds");
                                bean.setId(id);
                                bean.setNumber(number);
                                bean.setName(name);
                                bean.setCurrency_id(currency_id);
                                bean.setCurrency_number(currency_number);
                                bean.setAvailable_amount(available_funds);
                                bean.setTotal_amount(total_balance);
                                // Accounts with this exact nickname are left out: a reply with
                                // three accounts, one of them AUD_REFUND, gives a list and a
                                // banner of two, indexes 0 and 1.
                                if (!name.equals("AUD_REFUND"))
                                    mList.add(bean);
                            }

                            // Page positions map straight onto mList because setPages below is
                            // given the same list, filtered entries included.
                            bannerFragWallex.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                                @Override
                                public void onPageClick(View view, int position) {
                                    OmipayAccountBean bean=mList.get(position);
                                    Intent intent = new Intent(mContext, OmipayAccountDetailsActivity.class);
                                    intent.putExtra("OmipayAccountBean", bean);
                                    startActivity(intent);

                                }
                            });

                            // Passes the mList instance itself, so the banner and the click
                            // handlers index the same list; a new holder is made for each page
                            // view.
                            bannerFragWallex.setPages(mList, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                        } else {
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // A RE_LOGIN code means the session token was rejected; confirming the
                            // dialog sends the user back to the splash screen and finishes the
                            // host activity, which ends this fragment with it.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_my_account), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        startActivity(new Intent(mContext, SplashActivity.class));
                                        ((FragmentActivity) mContext).finish();
                                    }
                                }, null);
                            } else {
                                // Any other failure shows the server's msg text and leaves the
                                // current list unchanged.
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_my_account), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }
                    } catch (JSONException e) {
                        // Parsing errors are only printed; the user sees no dialog and the banner
                        // keeps its old pages.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP failure; the spinner is reset so that a later pull can start
                    // a new refresh.
                    if (srlFragWallex.isRefreshing()) {
                        srlFragWallex.setRefreshing(false);
                    }
                    OkLogger.e(TAG, "==获取账户列表失败返回==" + response.getException().getMessage());
                    // OmipayUtils.handleError builds the error dialog from the failed response,
                    // titled with the account-list failure text.
                    OmipayUtils.handleError(mContext, response, getString(R.string.failed_get_my_account), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // Only reached if the request JSON could not be built, so nothing was sent; the
            // spinner is stopped here because no callback will run to stop it.
            e.printStackTrace();
            if (srlFragWallex.isRefreshing()) {
                srlFragWallex.setRefreshing(false);
            }
        }
    }

    //获取自然人信息接口
    private void getPersonInfo(int position, OmipayAccountBean omipayAccountBean) {
        // Only the token is sent; the server finds the person from that token.
        String token = (String)SPUtils.get(mContext,"token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            OkLogger.e(TAG, "==获取自然人信息请求==" + jsonObject);
            // The language header is set on OkGo's shared common headers, so it goes out with
            // every later request through this client, not just with this one.
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(mContext, "language", "English");
            // Any stored language other than exactly English falls back to the Chinese locale
            // header.
            if (language.equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }

            OkGo.<String>post("https://gateway.example/kyc/get_person_info").tag(this)
                    .upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed first on each reply path, success or error, before the body is
                    // examined.
                    loadingFragment.dismiss();
                    String body = response.body();
                    OkLogger.e(TAG, "==获取自然人信息成功返回==" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            // A successful reply with a null person does nothing more: no status
                            // update, no navigation and no dialog.
                            if (!jsonObject.isNull("person")) {
                                JSONObject person = jsonObject.getJSONObject("person");
                                // Stored in fields because judgeVerify's rejected case reads them
                                // after this handler has called it.
                                is_delete = person.getBoolean("is_delete");
                                remark = person.getString("remark");
                                PersonBean personBean = new PersonBean();
                                personBean.setId(person.getString("id"));
                                personBean.setId_Nationality(person.getString("nationality_id"));
                                personBean.setName_Nationality(person.getString("nationality_name"));
                                personBean.setFirst_name(person.getString("first_name"));
                                // A null middle name is stored as an empty string, while the other
                                // name fields go through getString and must be present.
                                if (person.isNull("middle_name")) {
                                    personBean.setMiddle_name("");
                                } else {
                                    personBean.setMiddle_name(person.getString("middle_name"));
                                }
                                personBean.setLast_name(person.getString("last_name"));
                                personBean.setBirthday(person.getString("birthday"));
                                personBean.setGender(person.getInt("gender"));
                                personBean.setCountry_id(person.getInt("country_id"));
                                personBean.setPhoto_path(person.getString("photobox"));

                                // Only the first contact, identification and address are kept,
                                // each re-wrapped as a one-element JSON array string on the bean;
                                // with none, the bean field is left unset.
                                JSONArray contact_infos = person.getJSONArray("contact_infos");
                                JSONArray contact_info_array = new JSONArray();
                                JSONObject contact_info_sub = new JSONObject();

                                if (contact_infos.length() > 0) {
                                    JSONObject contact_info = contact_infos.getJSONObject(0);
                                    int type = contact_info.getInt("type");
                                    contact_info_sub.put("type", type);
                                    contact_info_sub.put("value", contact_info.getString("value"));
                                    contact_info_array.put(0, contact_info_sub);
                                    personBean.setContact_infos(contact_info_array.toString());
                                }

                                // Identifications and addresses may be null in the reply and are
                                // checked first; contact_infos above has no such check and must be
                                // an array.
                                if (!person.isNull("identifications")) {
                                    JSONArray identifications = person.getJSONArray("identifications");
                                    if (identifications.length() > 0) {
                                        JSONArray identifications_array = new JSONArray();
                                        JSONObject identifications_sub = new JSONObject();
                                        JSONObject identification = identifications.getJSONObject(0);
                                        String identification_type_id = identification.getString("identification_type_id");
                                        identifications_sub.put("identification_type_id", identification_type_id);
                                        identifications_sub.put("attach_path", identification.getString("attach_path"));
                                        identifications_sub.put("attach_path_1", identification.getString("attach_path_1"));
                                        identifications_sub.put("value", identification.getString("value"));
                                        identifications_sub.put("effective_date", identification.getString("effective_date"));
                                        identifications_sub.put("additional_data", identification.getString("additional_data"));
                                        identifications_sub.put("additional_data1", identification.getString("additional_data1"));
                                        identifications_sub.put("issuing_country", identification.getString("issuing_country"));
                                        identifications_sub.put("issuing_country_code", identification.getString("issuing_country_code"));
                                        JSONObject identification_type = identification.getJSONObject("identification_type");
                                        identifications_sub.put("name", identification_type.getString("name"));
                                        identifications_sub.put("english_name", identification_type.getString("english_name"));
                                        identifications_array.put(0, identifications_sub);
                                        personBean.setIdentifications(identifications_array.toString());

                                    }
                                }

                                if (!person.isNull("address_infos")) {
                                    JSONArray address_infos = person.getJSONArray("address_infos");
                                    if (address_infos.length() > 0) {
                                        JSONArray address_infos_array = new JSONArray();
                                        JSONObject address_infos_sub = new JSONObject();
                                        JSONObject address_info = address_infos.getJSONObject(0);
                                        address_infos_sub.put("country_id", address_info.getInt("country_id"));
                                        address_infos_sub.put("country_name", address_info.getString("country_name"));
                                        address_infos_sub.put("province_id", address_info.getInt("province_id"));
                                        address_infos_sub.put("province_name", address_info.getString("province_name"));
                                        int city_id = address_info.getInt("city_id");
                                        address_infos_sub.put("city_id", city_id);
                                        address_infos_sub.put("city_name", address_info.getString("city_name"));
                                        address_infos_sub.put("district_id", address_info.getInt("district_id"));
                                        address_infos_sub.put("district_name", address_info.getString("district_name"));
                                        address_infos_sub.put("postcode", address_info.getString("postcode"));
                                        address_infos_sub.put("street_address_two", address_info.getString("street_address_two"));
                                        address_infos_sub.put("street_address_one", address_info.getString("street_address_one"));
                                        address_infos_array.put(0, address_infos_sub);
                                        personBean.setAddress_infos(address_infos_array.toString());
                                    }
                                }

                                //存入SP
                                SPUtils.putBean(mContext, "Person", personBean);
                                // Saved into shared preferences before judgeVerify acts on the
                                // status, so any screen it opens can read the new person data.
                                mStatus = person.getInt("verify_status");
                                // The position and account are passed through unchanged from the
                                // caller; judgeVerify uses them to pick top-up or withdraw.
                                judgeVerify(position, omipayAccountBean);
                            }
                        } else {
                            String return_code = jsonObject.getString("return_code");
                            // A return code of 0 on failure means no person record exists, so the
                            // flow starts KYC from the legal terms screen instead of showing an
                            // error.
                            if (return_code.equals("0")) {
                                mStatus = -1;
                                // Clears the re-verify flag because this is a first verification,
                                // not a resubmission.
                                SPUtils.put(mContext, "KYC_Re_Verify", false);
                                LoginUserBean mUserBean = (LoginUserBean) SPUtils.getBean(mContext, "LoginUserBean");
                                if (mUserBean != null) {
                                    Intent intent = new Intent(mContext, LegalTermsDescriptionActivity.class);
                                    int phone_verify_status = mUserBean.getPhone_verify_status();
                                    // Phone status 0 asks the next screen to verify the phone and
                                    // 1 skips that; for any other value the extra is left out and
                                    // the Intent is still started.
                                    switch (phone_verify_status) {
                                        case 0:
                                            intent.putExtra("IsNeedVerifyPhone", true);
                                            break;
                                        case 1:
                                            intent.putExtra("IsNeedVerifyPhone", false);
                                            break;
                                    }
                                    startActivity(intent);
                                }
                            } else {
                                // Any other failure code shows the server's msg in an error
                                // dialog.
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed person reply, or a required field missing from it, is shown
                        // to the user with the parser's message instead of being dropped quietly.
                        e.printStackTrace();
                        OkLogger.e(TAG, "==获取当前用户对应的自然人信息成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP failure; handleError shows the dialog, titled with the
                    // person-info failure text.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==获取当前用户对应的自然人信息失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(mContext, response, getString(R.string.get_natural_info_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // The request was never sent, so no callback will dismiss the loader; a toast shows
            // the JSON message instead.
            loadingFragment.dismiss();
            OmipayUtils.showToast(mContext, e.getMessage(), 2);
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the register in onCreateView, so no events reach this fragment after it is
        // destroyed. Its requests are cancelled too, so no reply reaches it once it is detached.
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Opens details for the first account in mList, not the banner page the user is looking at.
     */
    @OnClick(R.id.tv_banner_wallex_account_details)
    public void onViewClicked() {
        // Null before bindView has run, and empty before the first successful reply or when every
        // account was filtered out.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        OmipayAccountBean bean=mList.get(0);
        Intent intent = new Intent(mContext, OmipayAccountDetailsActivity.class);
        intent.putExtra("OmipayAccountBean", bean);
        startActivity(intent);
    }

    /**
     * Routes by the stored verify status; position chooses the action only once the person is
     * verified.
     */
    private void judgeVerify(int position, OmipayAccountBean omipayAccountBean) {
        switch (mStatus) {
            // No KYC record: nothing happens here, because the failure branch of the person
            // request has already opened the legal terms screen.
            case -1:
                break;
            // Still under review, so only the verifying notice is shown and no screen opens.
            case 0:
                OmipayUtils.showVerifyIng(mContext, getString(R.string.wait_for_personal_info), R.mipmap.iv_verifying);
                break;
            // Verified: position 1 opens top-up and position 2 opens withdraw with the account;
            // any other position does nothing.
            case 1:
                switch (position) {
                    case 1:
                        Intent intent2 = new Intent(mContext, TopUpActivity.class);
                        intent2.putExtra("OmipayAccountBean", omipayAccountBean);
                        startActivity(intent2);
                        break;
                    case 2:
                        // An account with 0.00 available, or less, gets a toast and stays here;
                        // 0.01 or more opens withdraw.
                        if (omipayAccountBean.getAvailable_amount() <= 0) {
                            OmipayUtils.showToast(mContext, getString(R.string.exchange_insufficient_balance), 3);
                            return;
                        }
                        Intent intent3 = new Intent(mContext, WithdrawActivity.class);
                        intent3.putExtra("OmipayAccountBean", omipayAccountBean);
                        startActivity(intent3);
                        break;
                }
                break;
            // Rejected: the dialog depends on whether the server deleted the submission.
            case 2:
                // A deleted submission restarts KYC as a fresh entry, so the re-verify flag is
                // stored as false before PersonalInfoActivity opens.
                if (is_delete) {
                    OmipayUtils.showDialog(mContext,
                            getString(R.string.omi_kyc_validation_failed),
                            getString(R.string.submitted_verification_has_been_deleted),
                            getString(R.string.re_verification),
                            getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SPUtils.put(mContext, "KYC_Re_Verify", false);
                                    startActivity(new Intent(mContext, PersonalInfoActivity.class));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // A submission that was kept shows the server's remark and marks the flow as a
                    // re-verification, with the flag set to true.
                    OmipayUtils.showDialog(mContext,
                            getString(R.string.omi_kyc_validation_failed),
                            remark,
                            getString(R.string.re_verification),
                            getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SPUtils.put(mContext, "KYC_Re_Verify", true);
                                    startActivity(new Intent(mContext, PersonalInfoActivity.class));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Used by MZBannerView through the creator in getAccountList; each page gets its own holder,
     * so the text view fields belong to one page view.
     */
    private class BannerViewHolder implements MZViewHolder<OmipayAccountBean> {
            private TextView tv_banner_wallex_account_name, tv_banner_wallex_available, tv_banner_wallex_balance,tv_banner_wallex_account_number;

            @Override
            public View createView(Context context) {
                // Inflated with no parent, so the banner item's root layout params are not applied
                // from a parent here; the banner attaches the view itself.
                View view = LayoutInflater.from(context).inflate(R.layout.banner_item_wallex, null);
                tv_banner_wallex_account_name = view.findViewById(R.id.tv_banner_wallex_account_name);
                tv_banner_wallex_available = view.findViewById(R.id.tv_banner_wallex_available);
                tv_banner_wallex_balance = view.findViewById(R.id.tv_banner_wallex_balance);
                tv_banner_wallex_account_number = view.findViewById(R.id.tv_banner_wallex_account_number);
                return view;
            }

            @Override
            public void onBind(Context context, int position, OmipayAccountBean data) {
                // Fills one card from the account bean; both amounts go through
                // OmipayUtils.getFormatMoney, so the card shows the formatted value, not the raw
                // double.
                tv_banner_wallex_account_name.setText(data.getName());
                tv_banner_wallex_account_number.setText(data.getNumber());
                tv_banner_wallex_available.setText(OmipayUtils.getFormatMoney(data.getAvailable_amount()));
                tv_banner_wallex_balance.setText(OmipayUtils.getFormatMoney(data.getTotal_amount()));
            }
    }
}
