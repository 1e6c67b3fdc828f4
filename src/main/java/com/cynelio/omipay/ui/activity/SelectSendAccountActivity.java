/*
 * Lets the user pick a recipient account for a withdrawal (Type 1) or a transfer (Type 2), then
 * passes it to the matching confirm screen together with the values received in the launching
 * Intent. initData reads the extras and requests the recipients for one currency. initUI sets up
 * the Add action, the search field and two lists: the user's own accounts and everyone else's.
 * GetRecipientList posts the request, rebuilds both lists from the reply, optionally filters them
 * by beneficiary name, and shows or hides each section. Typing in the search field, or returning
 * from any started activity, runs the request again. The shared lists and the isSearchData flag
 * carry state between these paths.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SelectRecipientAccountAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.Bank;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SendTransactionBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.account.AddRecipientAccountActivity;
import com.cynelio.omipay.ui.activity.send.SendConfirmActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawAmountConfirmActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSendAccountActivity extends BaseActivity {
    @BindView(R.id.rv_select_recipient_account_history)
    RecyclerView rvSelectRecipientAccountHistory;
    @BindView(R.id.rv_select_recipient_account_myself)
    RecyclerView rvSelectRecipientAccountMyself;
    @BindView(R.id.rv_select_recipient_account_someoneelse)
    RecyclerView rvSelectRecipientAccountSomeoneelse;

    @BindView(R.id.ll_select_recipient_account_history)
    LinearLayout llSelectRecipientAccountHistory;
    /**
     * These are the containers of the two sections in use. GetRecipientList hides each one when
     * its list ends up empty.
     */
    @BindView(R.id.ll_select_recipient_account_myself)
    LinearLayout llSelectRecipientAccountMyself;
    @BindView(R.id.ll_select_recipient_account_someoneelse)
    LinearLayout llSelectRecipientAccountSomeoneelse;
    /**
     * This is the search box. Every text change calls getMyselfList, which reloads and filters
     * both lists.
     */
    @BindView(R.id.cet_select_send_account)
    ClearEditText cetSelectSendAccount;
    private List<SingleAccountBean> singleAccountList;
    private SendTransactionBean sendTransactionBean;
    /**
     * Flow selector read from the Type extra. With 1 a chosen account goes to the withdraw confirm
     * screen, and with 2 to the send confirm screen. Any other value loads nothing, and item
     * clicks then do nothing.
     */
    private int mType;
    private String sendAmount;//发送的个数
    private String recepientAmount;//收到的个数
    /**
     * These transfer details are read only for Type 2 and are passed on unchanged to
     * SendConfirmActivity.
     */
    private String sendCurrency;
    private String recepientCurrency;
    private String exchangeRate;
    private String mRateID;
    /**
     * Read only for Type 1 and forwarded to WithdrawAmountConfirmActivity with the chosen account.
     */
    private String mWithdrawAmount;

    /**
     * The user's own account from the Intent, forwarded to either confirm screen. For Type 1 its
     * currency id also decides which recipients are loaded.
     */
    private OmipayAccountBean omipayAccountBean;
    private OmipayAccountBean omipayAccountBean1;
    /**
     * These adapters are built over list_Myself and list_Someone. GetRecipientList refills those
     * same list objects and then calls notifyDataSetChanged on these adapters.
     */
    private SelectRecipientAccountAdapter adapter_Myself;
    private SelectRecipientAccountAdapter adapter_Someone;
    private List<SingleAccountBean> historyAccountList = new ArrayList<>();
    private List<SingleAccountBean> list_History = new ArrayList<>();
    private List<SingleAccountBean> list_Myself;
    /**
     * Scratch lists for the name filter. Matches collect here and are then copied back into
     * list_Myself or list_Someone. Every load clears them first.
     */
    private List<SingleAccountBean> list_Myself_Search = new ArrayList<>();
    private List<SingleAccountBean> list_Someone;
    private List<SingleAccountBean> list_Someone_Search = new ArrayList<>();
    /**
     * Currency whose recipients are listed, also passed to the add screen. Type 1 takes it from
     * omipayAccountBean and Type 2 from the CollectionCurrencyId extra.
     */
    private String mCurrencyId = "";
    private String mHistoryCurrencyId = "";
    private String mSendCurrencyId;
    private Boolean hasMyselfData = false;
    private Boolean hasSomeoneData = false;
    /**
     * True while the search text is non-empty, and tells GetRecipientList to keep only name
     * matches. getMyselfList sets it, while onActivityResult reuses whatever value it last had.
     */
    private Boolean isSearchData = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_send_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view. initUI and the response handlers read
        // these fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OkLogger.e(TAG, "==onActivityResult==");
        list_Myself.clear();
        list_Someone.clear();
        String keyword = cetSelectSendAccount.getText().toString();
        // The loading view shown here is hidden in both GetRecipientList callbacks, or in its
        // request-building catch.
        showLoadingView();
        switch (mType) {
            case 1:
                // Type 1 uses the account's own currency id, the same value initData stored in
                // mCurrencyId.
                GetRecipientList(keyword, omipayAccountBean.getCurrency_id());
                break;
            case 2:
                GetRecipientList(keyword, mCurrencyId);
                break;
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        mType = bundle.getInt("Type");
        switch (mType) {
            case 1:
                omipayAccountBean = (OmipayAccountBean) getIntent().getSerializableExtra("OmipayAccountBean");
                mWithdrawAmount = getIntent().getStringExtra("WithdrawAmount");
                mCurrencyId = omipayAccountBean.getCurrency_id();
                GetRecipientList("", mCurrencyId);
                break;
            case 2:
                omipayAccountBean = (OmipayAccountBean) bundle.getSerializable("OmipayAccountBean");
                // For a transfer, recipients are filtered by the collection currency. The send
                // currency id is only forwarded.
                mCurrencyId = bundle.getString("CollectionCurrencyId");
                mSendCurrencyId = bundle.getString("SendCurrencyId");
                sendAmount = bundle.getString("SendAmount");
                recepientAmount = bundle.getString("RecepientAmount");
                sendCurrency = bundle.getString("SendCurrency");
                recepientCurrency = bundle.getString("RecepientCurrency");
                exchangeRate = bundle.getString("ExchangeRate");
                mRateID = bundle.getString("RateID");
                GetRecipientList("", mCurrencyId);
                break;
        }
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.omi_send_select_account));
        SetStatusBarColor(R.color.white);
        setRightTextview(getString(R.string.omi_send_select_add), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectSendAccountActivity.this, AddRecipientAccountActivity.class);
                intent.putExtra("IsFromSelectAccount", true);
                intent.putExtra("CurrencyId", mCurrencyId);
                // Request code 521 marks this launch, but onActivityResult does not check it and
                // reloads on any return. The flag and the current currency id are passed along as
                // extras for the add screen.
                startActivityForResult(intent, 521);
            }
        });

        cetSelectSendAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                OkLogger.e(TAG, "==输入的字==" + charSequence.toString());
                getMyselfList(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initMyself();//初始化Myself
        initSomeone();//初始化Someone
    }

    //初始化Myself
    private void initMyself() {
        // Creates the list the Myself adapter shows, which GetRecipientList fills with recipients
        // of type 1. The section uses a vertical layout with a custom divider drawable.
        list_Myself = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectRecipientAccountMyself.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.select_recipient_divider));
        rvSelectRecipientAccountMyself.addItemDecoration(dividerItemDecoration);

        adapter_Myself = new SelectRecipientAccountAdapter(this, list_Myself, R.layout.item_select_recipient);
        rvSelectRecipientAccountMyself.setAdapter(adapter_Myself);

        adapter_Myself.setOnItemClickListener(new OnItemClickListener() {
            // Position i indexes list_Myself as currently shown, which holds only the filtered
            // matches during a search.
            @Override
            public void onItemClick(View view, int viewType, int i) {
                SingleAccountBean singleAccountBean = list_Myself.get(i);
                // The chosen account goes either to the withdraw confirm screen with the
                // withdrawal amount, or to the send confirm screen with every transfer extra read
                // in initData. This activity is not finished, so it stays underneath.
                switch (mType) {
                    case 1://直接提现
                        Intent intent1 = new Intent(SelectSendAccountActivity.this, WithdrawAmountConfirmActivity.class);
                        intent1.putExtra("SingleAccountBean", singleAccountBean);
                        intent1.putExtra("OmipayAccountBean", omipayAccountBean);
                        intent1.putExtra("WithdrawAmount", mWithdrawAmount);
                        startActivity(intent1);
                        break;
                    case 2://转账
                        Intent intent = new Intent(SelectSendAccountActivity.this, SendConfirmActivity.class);
                        intent.putExtra("OmipayAccountBean", omipayAccountBean);
                        intent.putExtra("SingleAccountBean", singleAccountBean);
                        intent.putExtra("SendAmount", sendAmount);
                        intent.putExtra("RecepientAmount", recepientAmount);
                        intent.putExtra("SendCurrency", sendCurrency);
                        intent.putExtra("RecepientCurrency", recepientCurrency);
                        intent.putExtra("SendCurrencyId", mSendCurrencyId);
                        intent.putExtra("CollectionCurrencyId", mCurrencyId);
                        intent.putExtra("ExchangeRate", exchangeRate);
                        intent.putExtra("RateID", mRateID);
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    //初始化Someone
    private void initSomeone() {
        // Same setup as initMyself, for recipients whose type is anything other than 1.
        list_Someone = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectRecipientAccountSomeoneelse.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.select_recipient_divider));
        rvSelectRecipientAccountSomeoneelse.addItemDecoration(dividerItemDecoration);

        adapter_Someone = new SelectRecipientAccountAdapter(this, list_Someone, R.layout.item_select_recipient);
        rvSelectRecipientAccountSomeoneelse.setAdapter(adapter_Someone);

        adapter_Someone.setOnItemClickListener(new OnItemClickListener() {
            // Identical to the Myself handler, except that the clicked account is taken from
            // list_Someone.
            @Override
            public void onItemClick(View view, int viewType, int i) {
                SingleAccountBean singleAccountBean = list_Someone.get(i);
                switch (mType) {
                    case 1://直接提现
                        Intent intent1 = new Intent(SelectSendAccountActivity.this, WithdrawAmountConfirmActivity.class);
                        intent1.putExtra("SingleAccountBean", singleAccountBean);
                        intent1.putExtra("OmipayAccountBean", omipayAccountBean);
                        intent1.putExtra("WithdrawAmount", mWithdrawAmount);
                        startActivity(intent1);
                        break;
                    case 2://转账
                        Intent intent = new Intent(SelectSendAccountActivity.this, SendConfirmActivity.class);
                        intent.putExtra("OmipayAccountBean", omipayAccountBean);
                        intent.putExtra("SingleAccountBean", singleAccountBean);
                        intent.putExtra("SendAmount", sendAmount);
                        intent.putExtra("RecepientAmount", recepientAmount);
                        intent.putExtra("SendCurrency", sendCurrency);
                        intent.putExtra("RecepientCurrency", recepientCurrency);
                        intent.putExtra("SendCurrencyId", mSendCurrencyId);
                        intent.putExtra("CollectionCurrencyId", mCurrencyId);
                        intent.putExtra("ExchangeRate", exchangeRate);
                        intent.putExtra("RateID", mRateID);
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * Posts the stored token, merchant id and currency id, then handles the reply in callbacks.
     * The keyword is never sent; it is applied locally to beneficiary names once the reply
     * arrives. Tagging the request with this activity lets getMyselfList cancel it.
     */
    private void GetRecipientList(String keyword, String currency_id) {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("merchant_id", merchantBean.getId());
            json.put("currency_id", currency_id);
            json.put("is_show_omipay_account", false);
            OkLogger.e(TAG, "==获取收款人请求==" + currency_id);
            OkGo.<String>post("https://g.remit-gateway.example/Recipient/Get_List").tag(this).upJson(json).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    hideLoadingView();
                    String msg = response.body();
                    OkLogger.e(TAG, "==获取收款人成功返回==" + msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        boolean isSuccess = jsonObject.getBoolean("success");
                        // On success every list, including the search scratch lists, is emptied
                        // first, so the reply replaces earlier content instead of adding to it.
                        if (isSuccess) {
                            list_Myself.clear();
                            list_Someone.clear();
                            list_Myself_Search.clear();
                            list_Someone_Search.clear();
                            // A null or absent recipients field leaves both lists empty, which
                            // hides both sections below.
                            if (!jsonObject.isNull("recipients")) {
                                JSONArray recipientsJSONArray = jsonObject.getJSONArray("recipients");
                                for (int i = 0; i < recipientsJSONArray.length(); i++) {
                                    JSONObject singleJSONObject = recipientsJSONArray.getJSONObject(i);
                                    SingleAccountBean singleAccountBean = new SingleAccountBean();
                                    Bank bank = new Bank();
                                    // getString throws JSONException when a key is missing, which
                                    // leaves the loop for the outer catch. Entries added before
                                    // that stay in the lists, but the adapters are not notified
                                    // and section visibility is not updated.
                                    String id = singleJSONObject.getString("id");
                                    singleAccountBean.setId(id);
                                    String name = singleJSONObject.getString("name");
                                    singleAccountBean.setBeneficiary_name(name);
                                    String phone = singleJSONObject.getString("phone");
                                    singleAccountBean.setBeneficiary_phone(phone);
                                    String email = singleJSONObject.getString("email");
                                    singleAccountBean.setBeneficiary_email(email);
                                    String currency_id = singleJSONObject.getString("currency_id");
                                    // currency_id arrives as text and is parsed into an Integer
                                    // for the bean.
                                    singleAccountBean.setCurrencyId(Integer.valueOf(currency_id));
                                    String currency_number = singleJSONObject.getString("currency_number");
                                    singleAccountBean.setCurrency_number(currency_number);
                                    String country_id = singleJSONObject.getString("country_id");
                                    singleAccountBean.setCountry_id(country_id);
                                    String province_id = singleJSONObject.getString("province_id");
                                    singleAccountBean.setProvince_id(province_id);
                                    String city_id = singleJSONObject.getString("city_id");
                                    singleAccountBean.setCity_id(city_id);
                                    String street = singleJSONObject.getString("street");
                                    singleAccountBean.setStreet(street);
                                    String post_code = singleJSONObject.getString("post_code");
                                    singleAccountBean.setPost_code(post_code);
                                    String birthday = singleJSONObject.getString("birthday");
                                    singleAccountBean.setBirth(birthday);
                                    // The bank block is optional; without it setBank is never
                                    // called. Inside it, account_name and account_number fall back
                                    // to an empty string when null, while the other bank fields
                                    // are set only when present.
                                    if (!singleJSONObject.isNull("bank")) {
                                        JSONObject bankJSONObject = singleJSONObject.getJSONObject("bank");

                                        if (!bankJSONObject.isNull("account_name")) {
                                            String account_name = bankJSONObject.getString("account_name");
                                            bank.setAccount_name(account_name);
                                        } else {
                                            bank.setAccount_name("");
                                        }
                                        if (!bankJSONObject.isNull("account_number")) {
                                            String account_number = bankJSONObject.getString("account_number");
                                            bank.setAccount_number(account_number);
                                        } else {
                                            bank.setAccount_number("");
                                        }
                                        if (!bankJSONObject.isNull("name")) {
                                            String bank_name = bankJSONObject.getString("name");
                                            bank.setName(bank_name);

                                        }
                                        if (!bankJSONObject.isNull("first_name")) {
                                            String first_name = bankJSONObject.getString("first_name");
                                            bank.setFirst_name(first_name);

                                        }
                                        if (!bankJSONObject.isNull("last_name")) {
                                            String last_name = bankJSONObject.getString("last_name");
                                            bank.setLast_name(last_name);

                                        }
                                        if (!bankJSONObject.isNull("bsb")) {
                                            String bsb = bankJSONObject.getString("bsb");
                                            bank.setBsb(bsb);

                                        }
                                        if (!bankJSONObject.isNull("routing_number")) {
                                            String routing_number = bankJSONObject.getString("routing_number");
                                            bank.setRouting_number(routing_number);

                                        }
                                        if (!bankJSONObject.isNull("bank_swift_address")) {
                                            String bank_swift_address = bankJSONObject.getString("bank_swift_address");
                                            bank.setBank_swift_address(bank_swift_address);

                                        }
                                        if (!bankJSONObject.isNull("bank_street_address")) {
                                            String bank_street_address = bankJSONObject.getString("bank_street_address");
                                            bank.setBank_street_address(bank_street_address);

                                        }
                                        if (!bankJSONObject.isNull("country_name")) {
                                            String country_name = bankJSONObject.getString("country_name");
                                            bank.setCountry_name(country_name);

                                        }
                                        if (!bankJSONObject.isNull("province_name")) {
                                            String province_name = bankJSONObject.getString("province_name");
                                            bank.setProvince_name(province_name);

                                        }
                                        if (!bankJSONObject.isNull("city_name")) {
                                            String city_name = bankJSONObject.getString("city_name");
                                            bank.setCity_name(city_name);

                                        }
                                        singleAccountBean.setBank(bank);
                                    }
                                    // A type of 1 puts the recipient in the Myself section; any
                                    // other value puts it in Someone else.
                                    int type = singleJSONObject.getInt("type");
                                    singleAccountBean.setType(type);

                                    if (1 == type) {
                                        list_Myself.add(singleAccountBean);
                                    } else {
                                        list_Someone.add(singleAccountBean);
                                    }
                                }
                            }

                            // The name filter keeps recipients whose beneficiary name contains the
                            // keyword, comparing case-sensitively. For keyword "An", "Anna" is
                            // kept and "Dan" is dropped. An empty keyword adds nothing, so with
                            // this flag set and no text, both sections would end up empty.
                            if (isSearchData) {
                                for (int i = 0; i < list_Myself.size(); i++) {
                                    SingleAccountBean singleAccountBean = list_Myself.get(i);
                                    if (singleAccountBean.getBeneficiary_name().contains(keyword)) {
                                        if (!TextUtils.isEmpty(keyword)) {
                                            list_Myself_Search.add(singleAccountBean);
                                            hasMyselfData = true;
                                        }
                                    }
                                }

                                for (int i = 0; i < list_Someone.size(); i++) {
                                    SingleAccountBean singleAccountBean = list_Someone.get(i);
                                    if (singleAccountBean.getBeneficiary_name().contains(keyword)) {
                                        if (!TextUtils.isEmpty(keyword)) {
                                            list_Someone_Search.add(singleAccountBean);
                                            hasSomeoneData = true;
                                        }
                                    }
                                }

                                // Matches are copied back into the same list objects the adapters
                                // use, rather than replacing those lists with the search lists.
                                list_Myself.clear();
                                for (int i = 0; i < list_Myself_Search.size(); i++) {
                                    SingleAccountBean singleAccountBean = list_Myself_Search.get(i);
                                    list_Myself.add(singleAccountBean);
                                }

                                list_Someone.clear();
                                for (int i = 0; i < list_Someone_Search.size(); i++) {
                                    SingleAccountBean singleAccountBean = list_Someone_Search.get(i);
                                    list_Someone.add(singleAccountBean);
                                }
                            }
                            // Both adapters are refreshed. Each section container is hidden when
                            // its list is empty and shown otherwise.
                            adapter_Myself.notifyDataSetChanged();
                            adapter_Someone.notifyDataSetChanged();
                            if (list_Myself.size() == 0) {
                                llSelectRecipientAccountMyself.setVisibility(View.GONE);
                            } else {
                                llSelectRecipientAccountMyself.setVisibility(View.VISIBLE);
                            }

                            if (list_Someone.size() == 0) {
                                llSelectRecipientAccountSomeoneelse.setVisibility(View.GONE);
                            } else {
                                llSelectRecipientAccountSomeoneelse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The server answered with success false. A RE_LOGIN code shows a
                            // token-timeout dialog whose confirm opens SplashActivity. Any other
                            // code shows the server's message. Both confirms finish this screen.
                            String message = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(SelectSendAccountActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_historical_collection_account), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        Intent intent = new Intent(SelectSendAccountActivity.this, SplashActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null);
                            } else {
                                OmipayUtils.showCustomDialog(SelectSendAccountActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_historical_collection_account), message, new SweetAlertDialog.OnSweetClickListener() {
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
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // On a request failure the dialog only dismisses, so the screen stays open
                    // with whatever lists it already held. handleError receives the response and
                    // the title.
                    hideLoadingView();
                    String error = response.getException().getMessage();
                    OkLogger.e(TAG, "==获取收款人失败返回==" + error);
                    OmipayUtils.handleError(SelectSendAccountActivity.this, response, getString(R.string.failed_get_historical_collection_account), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // Only building the request JSON can fail here. No callback will run, so the loading
            // view is hidden now.
            e.printStackTrace();
            hideLoadingView();
        }
    }

    /**
     * Restarts the load for the current search text. It first cancels pending requests tagged with
     * this activity, so a late reply for older text cannot overwrite newer results. It then clears
     * all four lists, sets isSearchData from whether input is empty, and requests the same
     * currency initData used. Empty input reloads the full, unfiltered lists.
     */
    private void getMyselfList(String input) {
        OkGo.getInstance().cancelTag(this);
        list_Myself.clear();
        list_Someone.clear();
        list_Myself_Search.clear();
        list_Someone_Search.clear();
        if (TextUtils.isEmpty(input)) {
            isSearchData = false;
            switch (mType) {
                case 1:
                    GetRecipientList("", omipayAccountBean.getCurrency_id());
                    break;
                case 2:
                    GetRecipientList("", mCurrencyId);
                    break;
            }
        } else {
            isSearchData = true;
            switch (mType) {
                case 1:
                    GetRecipientList(input, omipayAccountBean.getCurrency_id());
                    break;
                case 2:
                    GetRecipientList(input, mCurrencyId);
                    break;
            }
        }

    }
}
