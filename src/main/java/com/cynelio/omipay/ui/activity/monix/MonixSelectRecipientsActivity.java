/*
 * Lets the user pick a saved payout recipient for a send whose amounts, currencies, rate and fee
 * were set on an earlier screen. initData copies those values from the launching extras into
 * fields, and loadData posts a request for recipients in the receiving currency. The response is
 * parsed into per-network group lists, which are then joined into singleAccountList, the list the
 * adapter shows. Tapping a row either returns the quote plus the chosen recipient to the caller or
 * opens the confirm screen with request code 2222, whose result is relayed upward. Adding a
 * recipient uses request code 521 and reloads the list on return.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SelectRecipientAdapter;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivityTwo, which supplies the initUI, initData, loadData and getLayoutId hooks
 * overridden here, along with the toolbar, status-bar and loading-view helpers called below.
 */
public class MonixSelectRecipientsActivity extends BaseActivityTwo {
    /**
     * Views bound by ButterKnife in onCreate; the empty-state view and the add row both lead to
     * toAdd, and llRecipientAccountYour is shown or hidden depending on whether any recipient was
     * listed.
     */
    @BindView(R.id.ll_monix_recipient_account_empty)
    LinearLayout llRecipientAccountEmpty;
    @BindView(R.id.ll_monix_recipient_account_your)
    LinearLayout llRecipientAccountYour;
    @BindView(R.id.rv_monix_recipient_account_myself)
    RecyclerView rvRecipientAccountMyself;
    @BindView(R.id.ll_monix_recipient_account_add)
    LinearLayout llRecipientAccountAdd;

    private OmipayAccountBean mOmipayAccountBean;
    //收款人列表
    private List<SingleAccountBean> recipientsList = new ArrayList<>();
    //显示的收款人列表
    private List<SingleAccountBean> singleAccountList = new ArrayList<>();

    /**
     * Groups filled while parsing a CNY response, keyed by network id: "3" goes to mAdvancedList,
     * "97" to mFastList, "100" to mAlipayList and "103" to mBankList. Parsing only appends to
     * them, so a reload must clear them first.
     */
    private List<SingleAccountBean> mFastList = new ArrayList<>();
    private List<SingleAccountBean> mAdvancedList = new ArrayList<>();
    private List<SingleAccountBean> mAlipayList = new ArrayList<>();
    private List<SingleAccountBean> mBankList = new ArrayList<>();

    /**
     * Groups for non-CNY responses: network id "1" goes to mInternationalBankList and "2" to
     * mLocakBankList, cleared together with the CNY groups before a reload.
     */
    private List<SingleAccountBean> mLocakBankList = new ArrayList<>();
    private List<SingleAccountBean> mInternationalBankList = new ArrayList<>();

    private boolean isUploadReceiveAmount;
    private Boolean isFastSend;
    private OmipayAccountBean omipayAccountBean;
    private String mNetworkId;
    private String mCurrencyId;
    private String mSendCurrencyId;

    private Double sendAmount; // 发送金额
    private Double recepientAmount; // 收取金额
    private String sendCurrency; //发送币种
    private String recepientCurrency; //收取币种
    private Double exchangeRate; //汇率
    /**
     * Fee and rate id are not used here; they are carried unchanged into the confirm screen's
     * extras.
     */
    private Double mFeeAmount;
    private String mRateID;

    private DecimalFormat decimalFormat = new DecimalFormat();
    private SelectRecipientAdapter selectRecipientAdapter;
    /**
     * Defaults of true are overwritten in initData (where the extra also defaults to true), then
     * handed to the adapter constructor and to both screens this activity opens.
     */
    private Boolean isCanUseFasterSend = true;
    private Boolean isCanUseAlipay = true;
    private Boolean isCanUseBankSend = true;

    private List<SingleAccountBean> mList = new ArrayList<>();
    /**
     * When true, tapping a recipient returns the selection to the caller through setResult instead
     * of opening the confirm screen.
     */
    private Boolean isChangeRecipient = false;
    private int mType;
    private String withdrawAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields, which initMyself and the
        // response handler use.
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        // The loading view stays up until one of the request callbacks in getSendRecipientsList
        // hides it.
        showLoadingView();
    }

    @Override
    public void initData() {
        initToolbar(getString(R.string.omi_send_select_account));
        Bundle bundle = getIntent().getExtras();
        // getBoolean uses the given default when a key is missing; getDouble below falls back to
        // 0.0, which is then boxed into the Double fields.
        isUploadReceiveAmount = bundle.getBoolean("IsUploadReceiveAmount",true);
        isFastSend = bundle.getBoolean("IsFastSend",false);
        omipayAccountBean = (OmipayAccountBean) bundle.getSerializable("OmipayAccountBean");

        mNetworkId = bundle.getString("NetworkId");
        mCurrencyId = bundle.getString("CollectionCurrencyId");
        mSendCurrencyId = bundle.getString("SendCurrencyId");
        sendAmount = bundle.getDouble("SendAmount");
        recepientAmount = bundle.getDouble("RecepientAmount");
        sendCurrency = bundle.getString("SendCurrency");
        recepientCurrency = bundle.getString("RecepientCurrency");
        exchangeRate = bundle.getDouble("ExchangeRate");
        mFeeAmount = bundle.getDouble("FeeAmount");
        mRateID = bundle.getString("RateID");
        isCanUseFasterSend = bundle.getBoolean("IsCanUseFasterSend",true);
        isCanUseAlipay = bundle.getBoolean("IsCanUseAlipay",true);
        isCanUseBankSend = bundle.getBoolean("IsCanUseBankSend",true);
        isChangeRecipient = bundle.getBoolean("IsChangeRecipient",false);

        // Runs after all extras are read because the adapter is built with the isCanUse flags and
        // the tap handler reads the quote fields.
        initMyself();
    }

    @Override
    protected void loadData() {

        // Starts the recipient request; its success path writes into singleAccountList and
        // notifies the adapter, so the adapter created in initMyself must already exist.
        getSendRecipientsList();
    }

    private void initMyself() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecipientAccountMyself.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_listview_divider));
        rvRecipientAccountMyself.addItemDecoration(divider);
        // The adapter is given singleAccountList itself, so that list is only changed in place
        // (addAll, clear) followed by notifyDataSetChanged; assigning a new list to the field
        // would leave the adapter showing the old one.
        selectRecipientAdapter = new SelectRecipientAdapter(this,singleAccountList,R.layout.item_frag_recipient,isCanUseFasterSend,isCanUseAlipay,isCanUseBankSend);
        rvRecipientAccountMyself.setAdapter(selectRecipientAdapter);
        // Turns off nested scrolling for this list.
        rvRecipientAccountMyself.setNestedScrollingEnabled(false);

        selectRecipientAdapter.setSelectRecipientListener(new SelectRecipientAdapter.SelectRecipientListener() {
            @Override
            public void selectRecipient(SingleAccountBean selectedItem) {
                // Every quote value received in initData is forwarded, with the tapped
                // SingleAccountBean under "RecipientAccount". NetworkId is put straight on the
                // intent, and putExtras then adds the bundle's keys next to it.
                Intent intent = new Intent(MonixSelectRecipientsActivity.this, MonixSendConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsFastSend",isFastSend);
                bundle.putSerializable("RecipientAccount",selectedItem);
                bundle.putBoolean("IsUploadReceiveAmount",true);
                bundle.putString("CollectionCurrencyId",mCurrencyId);
                bundle.putString("SendCurrencyId",mSendCurrencyId);
                bundle.putDouble("SendAmount",sendAmount);
                bundle.putDouble("RecepientAmount",recepientAmount);
                bundle.putString("SendCurrency",sendCurrency);
                bundle.putString("RecepientCurrency",recepientCurrency);
                bundle.putDouble("ExchangeRate",exchangeRate);
                bundle.putDouble("FeeAmount",mFeeAmount);
                bundle.putString("RateID",mRateID);
                intent.putExtra("NetworkId",mNetworkId);
                bundle.putBoolean("IsCanUseFasterSend",isCanUseFasterSend);
                bundle.putBoolean("IsCanUseAlipay",isCanUseAlipay);
                bundle.putBoolean("IsCanUseBankSend",isCanUseBankSend);
                intent.putExtras(bundle);

                // In change mode this intent becomes the result for the screen that opened this
                // one. Otherwise the confirm screen opens with code 2222, which onActivityResult
                // handles.
                if (isChangeRecipient) {
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    startActivityForResult(intent, 2222);
                }

            }
        });
    }

    private void getSendRecipientsList() {
        // The stored language decides below whether each recipient's network name comes from the
        // Chinese or the English alias field.
        String language = (String) SPUtils.get(this,"language","English");
        String token = (String) SPUtils.get(MonixSelectRecipientsActivity.this, "token_MONIX", "");
        // The merchant bean stored in preferences supplies the merchant id for the request, and
        // the token is read with an empty-string default.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(MonixSelectRecipientsActivity.this, "MerchantBean");

        Map<String,Object> requestParams = new HashMap<>();
        requestParams.put("token",token);
        requestParams.put("merchant_id",merchantBean.getId());
        // The currency filter is recepientCurrency, the same value that later decides between CNY
        // grouping and international grouping.
        requestParams.put("currency",recepientCurrency);

        String params = new Gson().toJson(requestParams);
        OkLogger.e(TAG,"==获取收款人请求==");

        OkHttpUtils.get().post("https://mg.remit.example/acceptor/recipient/get_list", params, new RawResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                // The loading view is hidden before parsing starts, so it is dismissed even when a
                // JSONException ends the parse early.
                hideLoadingView();
                OkLogger.e(TAG,"==获取收款人列表成功返回=="+s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // A missing or null "recipients" key skips parsing and goes straight to
                        // the join step, which then finds every group empty and hides the
                        // recipient section.
                        if (!jsonObject.isNull("recipients")) {
                            JSONArray recipients = jsonObject.getJSONArray("recipients");
                            for (int k = 0; k < recipients.length(); k++) {
                                SingleAccountBean singleAccountBean = new SingleAccountBean();

                                JSONObject jsonRecipient = recipients.getJSONObject(k);
                                singleAccountBean.setId(jsonRecipient.getString("id"));
                                singleAccountBean.setName(jsonRecipient.getString("name"));
                                singleAccountBean.setAcceptor_id(jsonRecipient.getString("acceptor_id"));
                                singleAccountBean.setNetwork_id(jsonRecipient.getString("network_id"));
                                // The language check is exact; any stored value other than this
                                // string selects network_english_alias.
                                if (language.equals("简体中文")) {
                                    singleAccountBean.setNetwork_name(jsonRecipient.getString("network_alias"));
                                }else {
                                    singleAccountBean.setNetwork_name(jsonRecipient.getString("network_english_alias"));
                                }

                                int type = jsonRecipient.getInt("type");
                                singleAccountBean.setType(type);
                                // The field mapping below uses each recipient's own currency, not
                                // recepientCurrency, so a different currency on one recipient
                                // changes which field ids fill its IBAN-type slot.
                                String currency = jsonRecipient.getString("currency");
                                singleAccountBean.setCurrency_number(currency);
                                singleAccountBean.setProvince_name(jsonRecipient.getString("province"));
                                singleAccountBean.setCity_name(jsonRecipient.getString("city"));
                                // A null nickname becomes an empty string, so the
                                // TextUtils.isEmpty check later falls through to a name built from
                                // the detail fields.
                                if (jsonRecipient.isNull("nick_name")) {
                                    singleAccountBean.setNickname("");
                                }else {
                                    singleAccountBean.setNickname(jsonRecipient.getString("nick_name"));
                                }

                                // Each detail is copied into a new object with only field_id,
                                // value, field_title and field_english_title, and the rebuilt
                                // array is stored on the bean as a JSON string. Known field ids
                                // are also copied into typed bean properties as the loop goes.
                                if (!jsonRecipient.isNull("details")) {
                                    JSONArray detailArray = jsonRecipient.getJSONArray("details");
                                    JSONArray newArr = new JSONArray();
                                    for (int j = 0; j < detailArray.length(); j++) {
                                        JSONObject detailsObject = detailArray.getJSONObject(j);
                                        JSONObject newObj = new JSONObject();
                                        String fieldId = detailsObject.getString("field_id");
                                        newObj.put("field_id",fieldId);
                                        String value = detailsObject.getString("value");
                                        newObj.put("value",value);

                                        if (fieldId.equals("1")) { //姓
                                            singleAccountBean.setLast_name(value);
                                        }
                                        if (fieldId.equals("2")) { //中间
                                            singleAccountBean.setMiddle_name(value);
                                        }
                                        if (fieldId.equals("3")) { //名
                                            singleAccountBean.setFirst_name(value);
                                        }
                                        if (fieldId.equals("4")) { //公司名
                                            singleAccountBean.setCompany_name(value);
                                        }
                                        if (fieldId.equals("11")) { //银行名
                                            singleAccountBean.setBank_name(value);
                                        }
                                        if (fieldId.equals("20")) { //银行账号
                                            singleAccountBean.setBank_account_number(value);
                                        }

                                        //eur iban
                                        if (currency.equals("EUR")) {
                                            // For EUR, only field id "23" fills the IBAN slot.
                                            if (fieldId.equals("23")) {
                                                singleAccountBean.setIban(value);
                                            }
                                        }

                                        //国际gbp
                                        if (currency.equals("GBP")) {
                                            // For GBP, the bank account number stands in for the
                                            // IBAN until field "23" arrives. Trace: details
                                            // [20:"123", 23:"GB9"] give iban "123" at j=0 (field
                                            // 20 is read just above), then "GB9" at j=1. Without
                                            // field 23 the iban stays "123". Once the iban is
                                            // non-empty, the fallback never overwrites it.
                                            if (fieldId.equals("23")) {
                                                singleAccountBean.setIban(value);
                                            }else if (TextUtils.isEmpty(singleAccountBean.getIban())) {
                                                singleAccountBean.setIban(singleAccountBean.getBank_account_number());
                                            }
                                        }

                                        //国际chf
                                        if (currency.equals("CHF")) {
                                            if (fieldId.equals("23")) {
                                                singleAccountBean.setIban(value);
                                            }
                                        }

                                        //国际cad
                                        if (currency.equals("CAD")) {
                                            // For CAD, ARS and PEN, a different field id ("35",
                                            // "38" and "39" respectively) is stored through
                                            // setIban, so the slot holds whatever that currency's
                                            // field carries.
                                            if (fieldId.equals("35")) {
                                                singleAccountBean.setIban(value);
                                            }
                                        }

                                        //国际ars
                                        if (currency.equals("ARS")) {
                                            if (fieldId.equals("38")) {
                                                singleAccountBean.setIban(value);
                                            }
                                        }

                                        //国际pen
                                        if (currency.equals("PEN")) {
                                            if (fieldId.equals("39")) {
                                                singleAccountBean.setIban(value);
                                            }
                                        }

                                        //CNY 快速
                                        if (currency.equals("CNY")) {
                                            // For CNY recipients, field "40" fills the
                                            // fast-transfer id and field "43" fills the Alipay id.
                                            // Both checks run for every detail, so either or both
                                            // may be set.
                                            if (fieldId.equals("40")) {
                                                singleAccountBean.setFastTransferId(value);
                                            }
                                        }

                                        //CNY 支付宝
                                        if (currency.equals("CNY")) {
                                            if (fieldId.equals("43")) {
                                                singleAccountBean.setAlipayId(value);
                                            }
                                        }

                                        //澳币
                                        if (currency.equals("AUD")) {
                                            // For AUD, field "44" is kept as the pay id.
                                            if (fieldId.equals("44")) {
                                                singleAccountBean.setPayId(value);
                                            }
                                        }

                                        newObj.put("field_title",detailsObject.getString("field_title"));
                                        newObj.put("field_english_title",detailsObject.getString("field_english_title"));
                                        // Putting at index j keeps each rebuilt detail in the same
                                        // position it had in the response.
                                        newArr.put(j,newObj);
                                    }
                                    singleAccountBean.setDetailsList(newArr.toString());

                                }

                                // A nickname always wins as the display name. Otherwise type 1
                                // joins first, optional middle and last names with spaces, so
                                // first "F", middle "" and last "L" give "F L", and adding middle
                                // "M" gives "F M L". Type 2 uses the company name, and any other
                                // type leaves the display name unset here.
                                if (TextUtils.isEmpty(singleAccountBean.getNickname())) {
                                    if (type == 1) { //个人
                                        if (TextUtils.isEmpty(singleAccountBean.getMiddle_name())) {
                                            singleAccountBean.setDisplayName(singleAccountBean.getFirst_name() + " " + singleAccountBean.getLast_name());
                                        }else {
                                            singleAccountBean.setDisplayName(singleAccountBean.getFirst_name() + " " + singleAccountBean.getMiddle_name() + " " + singleAccountBean.getLast_name());
                                        }
                                    }else if (type == 2) { //公司
                                        singleAccountBean.setDisplayName(singleAccountBean.getCompany_name());
                                    }
                                }else {
                                    singleAccountBean.setDisplayName(singleAccountBean.getNickname());
                                }

                                // Recipients are grouped by network id, and only the first bean
                                // added to each group gets display type true. Trace: CNY
                                // recipients on "97", "3", "97" get true, true, false. A network
                                // id matching no case is added to no group, so that recipient is
                                // not listed.
                                if (recepientCurrency.equals("CNY")) {
                                    switch (singleAccountBean.getNetwork_id()) {
                                        case "3": //高级
                                            if (mAdvancedList.size() == 0) {
                                                singleAccountBean.setDisplayType(true);
                                            }else {
                                                singleAccountBean.setDisplayType(false);
                                            }
                                            mAdvancedList.add(singleAccountBean);
                                            break;
                                        case "97":
                                            if (mFastList.size() == 0) {
                                                singleAccountBean.setDisplayType(true);
                                            }else {
                                                singleAccountBean.setDisplayType(false);
                                            }
                                            mFastList.add(singleAccountBean);
                                            break;
                                        case "100":
                                            if (mAlipayList.size() == 0) {
                                                singleAccountBean.setDisplayType(true);
                                            }else {
                                                singleAccountBean.setDisplayType(false);
                                            }
                                            mAlipayList.add(singleAccountBean);
                                            break;
                                        case "103":
                                            if (mBankList.size() == 0) {
                                                singleAccountBean.setDisplayType(true);
                                            }else {
                                                singleAccountBean.setDisplayType(false);
                                            }
                                            mBankList.add(singleAccountBean);
                                            break;
                                    }
                                }else { //国际收款人
                                    // Non-CNY recipients follow the same first-in-group rule
                                    // across the two international groups.
                                    switch (singleAccountBean.getNetwork_id()) {
                                        case "1":
                                            if (mInternationalBankList.size() == 0) {
                                                singleAccountBean.setDisplayType(true);
                                            }else {
                                                singleAccountBean.setDisplayType(false);
                                            }
                                            mInternationalBankList.add(singleAccountBean);
                                            break;
                                        case "2":
                                            if (mLocakBankList.size() == 0) {
                                                singleAccountBean.setDisplayType(true);
                                            }else {
                                                singleAccountBean.setDisplayType(false);
                                            }
                                            mLocakBankList.add(singleAccountBean);
                                            break;
                                    }
                                }

                            }
                        }

                        //排序
                        if (recepientCurrency.equals("CNY")) {
                            if (mNetworkId.equals("3")) {
                                singleAccountList.addAll(mAdvancedList);
                                singleAccountList.addAll(mFastList);
                                singleAccountList.addAll(mAlipayList);
                                singleAccountList.addAll(mBankList);
                            }else if (mNetworkId.equals("97")) {
                                singleAccountList.addAll(mFastList);
                                singleAccountList.addAll(mAdvancedList);
                                singleAccountList.addAll(mAlipayList);
                                singleAccountList.addAll(mBankList);
                            }else if (mNetworkId.equals("100")) {
                                singleAccountList.addAll(mAlipayList);
                                singleAccountList.addAll(mAdvancedList);
                                singleAccountList.addAll(mFastList);
                                singleAccountList.addAll(mBankList);
                            }else if (mNetworkId.equals("103")) {
                                singleAccountList.addAll(mBankList);
                                singleAccountList.addAll(mAdvancedList);
                                singleAccountList.addAll(mFastList);
                                singleAccountList.addAll(mAlipayList);
                            }
                        }else {
                            singleAccountList.addAll(mInternationalBankList);
                            singleAccountList.addAll(mLocakBankList);
                        }

                        // The section holding the list is hidden when nothing was joined,
                        // including when the response had no recipients.
                        if (singleAccountList.size() == 0) {
                            llRecipientAccountYour.setVisibility(View.GONE);
                        }else {
                            llRecipientAccountYour.setVisibility(View.VISIBLE);
                        }
                        // The adapter reads singleAccountList directly, so this single notify
                        // redraws everything appended above.
                        selectRecipientAdapter.notifyDataSetChanged();
                    }else {
                        // When "success" is false, the server "msg" is mapped through
                        // getInternetError and shown as a toast, and the current lists are left as
                        // they are.
                        String error_msg = jsonObject.getString("msg");
                        jsonObject.getString("return_code");
                        MonixUtils.showToast(MonixSelectRecipientsActivity.this,MonixUtils.getInternetError(MonixSelectRecipientsActivity.this,error_msg),3);
                    }
                } catch (JSONException e) {
                    // Any missing key throws and ends the parse. Beans already grouped stay in the
                    // group lists, but singleAccountList is not filled from this response.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // On a transport failure the status code and message are logged, and the message
                // is mapped through getInternetError for the toast. The list is left unchanged.
                hideLoadingView();
                OkLogger.e(TAG,"==statusCode=="+i+"==error_msg=="+s);

                MonixUtils.showToast(MonixSelectRecipientsActivity.this,MonixUtils.getInternetError(MonixSelectRecipientsActivity.this,s),3);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2222 comes back from the confirm screen and code 521 from the add-recipient screen.
        // Any other code, or a result other than RESULT_OK, does nothing.
        switch (requestCode) {
            case 2222:
                if (resultCode == RESULT_OK) {
                    // GetAmount defaults to 0.00 when absent. The launching intent returned by
                    // getIntent, with these two extras added, becomes this screen's result, so the
                    // caller receives the amount and network chosen downstream.
                    Double getAmount = data.getDoubleExtra("GetAmount",0.00);
                    String networkId = data.getStringExtra("NetworkId");
                    Intent intent = getIntent();
                    intent.putExtra("GetAmount",getAmount);
                    intent.putExtra("NetworkId",networkId);
                    setResult(RESULT_OK,intent);

                    finish();
                }
                break;
            case 521: //添加收款人返回
                if (resultCode == RESULT_OK) {
                    // Every list is cleared because parsing only appends, so without this a reload
                    // would list each recipient twice. Notifying right after clearing keeps the
                    // adapter from drawing stale rows while the new request is in flight.
                    singleAccountList.clear();
                    mAdvancedList.clear();
                    mFastList.clear();
                    mAlipayList.clear();
                    mBankList.clear();
                    mInternationalBankList.clear();
                    mLocakBankList.clear();
                    selectRecipientAdapter.notifyDataSetChanged();
                    showLoadingView();
                    getSendRecipientsList();
                }
                break;
        }
    }

    @OnClick({R.id.ll_monix_recipient_account_empty, R.id.ll_monix_recipient_account_add,
            R.id.ll_monix_add_recipient_personal, R.id.ll_monix_add_recipient_business})
    public void onViewClicked(View view) {
        // Both the empty-state view and the add row open the same add-recipient screen.
        switch (view.getId()) {
            case R.id.ll_monix_recipient_account_empty:
                toAdd();
                break;
            case R.id.ll_monix_recipient_account_add:
                toAdd();
                break;
        }
    }

    /**
     * Sends the send context (fast-send flag, network, currencies, receive amount and
     * usable-channel flags) to the add-recipient screen. A RESULT_OK under code 521 then triggers
     * the full reload in onActivityResult.
     */
    private void toAdd() {
        Map<String ,Object> data = new HashMap<>();
        data.put("screen_name","选择收款人");
        data.put("add_payee",true);

        Intent intent = new Intent(MonixSelectRecipientsActivity.this,AddRecipientActivity.class);
        intent.putExtra("IsFastSend",isFastSend); //是否是快速发
        intent.putExtra("NetworkId",mNetworkId);
        intent.putExtra("IsFromSelectAccount",true);
        intent.putExtra("SendCurrency",sendCurrency);
        intent.putExtra("RecepientCurrency",recepientCurrency);
        intent.putExtra("RecepientAmount",recepientAmount);
        intent.putExtra("IsCanUseFasterSend",isCanUseFasterSend);
        intent.putExtra("IsCanUseAlipay",isCanUseAlipay);
        intent.putExtra("IsCanUseBankSend",isCanUseBankSend);
        startActivityForResult(intent,521);
    }

    /**
     * Layout that BaseActivityTwo inflates for this screen; it must contain every view id bound or
     * clicked above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_monix_select_recipient;
    }
}
