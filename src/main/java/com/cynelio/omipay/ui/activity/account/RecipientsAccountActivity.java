/*
 * Lists the user's saved recipient accounts in a RecyclerView. In select mode, it forwards the
 * tapped account, together with the transfer details from the launching intent, to a withdraw or
 * send confirmation screen. initUI reads the select flag and then builds the list, so the adapter
 * gets that flag. initData picks the mode: withdrawal and plain browsing fetch from one endpoint,
 * while sending fetches from another that also takes the payout currency and receive amount. Both
 * fetches turn each recipient into a SingleAccountBean appended to singleAccountList, which the
 * adapter shares, and then show or hide the list section. Adding a recipient opens a child screen
 * for a result, and on success the list is cleared and fetched again in the same mode.
 */
package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.ExternalAccountAdapter;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.send.SendConfirmNewActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawAmountConfirmActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipientsAccountActivity extends BaseActivityTwo {

    /**
     * Bound to the empty-state layout. Tapping it goes to toAdd, the same as the add button, and
     * this class never changes its visibility.
     */
    @BindView(R.id.ll_recipient_account_empty)
    LinearLayout llRecipientAccountEmpty;


    /**
     * Wraps the recipient list. Each successful fetch sets it to GONE when singleAccountList is
     * empty and to VISIBLE otherwise.
     */
    @BindView(R.id.ll_recipient_account_your)
    LinearLayout llRecipientAccountYour;

    /**
     * Shows singleAccountList through adapter_Myself. Nested scrolling is turned off in
     * initMyself.
     */
    @BindView(R.id.rv_recipient_account_myself)
    RecyclerView rvRecipientAccountMyself;

    /**
     * Created once in initMyself around singleAccountList itself. That is why the fetch methods
     * fill or clear that same list and then call notifyDataSetChanged instead of handing the
     * adapter a new list.
     */
    private ExternalAccountAdapter adapter_Myself;

    private List<SingleAccountBean> recipientsList = new ArrayList<>();
    private List<SingleAccountBean> list_Myself = new ArrayList<>();
    private List<SingleAccountBean> list_Company = new ArrayList<>();
    /**
     * The list the adapter reads. Each fetch appends to it and never clears it first, so
     * onActivityResult must clear it before reloading, or every recipient would show twice.
     */
    private List<SingleAccountBean> singleAccountList = new ArrayList<>();

    /**
     * Read from the intent's "OmipayAccountBean" extra in both transfer modes. It is passed on
     * unchanged to whichever confirmation screen the selected recipient opens.
     */
    private OmipayAccountBean omipayAccountBean;

    /**
     * Withdraw mode only. It is taken from the "WithdrawAmount" extra and handed back out under
     * the same key to WithdrawAmountConfirmActivity.
     */
    private String withdrawAmount;

    private OmipayAccountBean mOmipayAccountBean;
    /**
     * Collection currency for the request and for the add screen. It is fixed to "1" in withdraw
     * mode and read from "CollectionCurrencyId" in send mode. It stays null in browse mode, so
     * toAdd then passes a null "CurrencyId".
     */
    private String mCurrencyId;

    /**
     * isSelectRecepients defaults to true when the extra is absent. It decides whether taps
     * forward to a confirmation screen (through the adapter) and which fetch runs.
     * isUploadReceiveAmount is only read in send mode and passed through unchanged.
     */
    private boolean isSelectRecepients, isUploadReceiveAmount;
    /**
     * Transfer type from the "Type" extra, which defaults to Constants.Transfer_Type_Withdraw. It
     * is only assigned in select mode, so in browse mode it keeps Java's default int value. The
     * selection switch and getRecipientsList both branch on it.
     */
    private int mType;

    /**
     * Send-mode values copied from the launching bundle under matching keys, then copied back into
     * the bundle for SendConfirmNewActivity. recepientAmount is also sent as input_receive_amount
     * in getSendRecipientsList and passed to the add screen.
     */
    private String mSendCurrencyId, sendAmount, recepientAmount, sendCurrency, recepientCurrency, exchangeRate, mRateID;

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);

        // Must be read before initMyself, because the adapter takes this flag in its constructor
        // and would otherwise see the field's default of false.
        isSelectRecepients = getIntent().getBooleanExtra("IsSelectRecepients", true);

        initMyself();
    }

    @Override
    public void initData() {
        // Three cases. Select plus withdraw fetches with currency 1. Select plus send fetches the
        // send-available list. Not selecting is browse-only: it shows the "recipients" title and
        // uses the general list.
        if (isSelectRecepients) {
            mType = getIntent().getIntExtra("Type", Constants.Transfer_Type_Withdraw);
            initToolbar(getString(R.string.omi_send_select_account));
            switch (mType) {
                case Constants.Transfer_Type_Withdraw:
                    // getExtras() returns null when the intent carries no extras. This branch
                    // expects the caller to have supplied at least WithdrawAmount and
                    // OmipayAccountBean.
                    Bundle bundle_Withdraw = getIntent().getExtras();
                    withdrawAmount = bundle_Withdraw.getString("WithdrawAmount");
                    // Kept as the string "1", while getRecipientsList sends the integer 1 for
                    // withdraw. That request does not read this field.
                    mCurrencyId = "1";
                    omipayAccountBean = (OmipayAccountBean) bundle_Withdraw.getSerializable("OmipayAccountBean");
                    getRecipientsList();
                    break;
                case Constants.Transfer_Type_Send:
                    Bundle bundle = getIntent().getExtras();
                    isUploadReceiveAmount = bundle.getBoolean("IsUploadReceiveAmount", false);
                    omipayAccountBean = (OmipayAccountBean) bundle.getSerializable("OmipayAccountBean");
                    // The same CollectionCurrencyId is later sent as payout_currency_id, passed to
                    // the add screen, and forwarded to SendConfirmNewActivity.
                    mCurrencyId = bundle.getString("CollectionCurrencyId");
                    mSendCurrencyId = bundle.getString("SendCurrencyId");
                    sendAmount = bundle.getString("SendAmount");
                    recepientAmount = bundle.getString("RecepientAmount");
                    sendCurrency = bundle.getString("SendCurrency");
                    recepientCurrency = bundle.getString("RecepientCurrency");
                    exchangeRate = bundle.getString("ExchangeRate");
                    mRateID = bundle.getString("RateID");
                    // Send mode uses only this fetch, both here and in onActivityResult, never
                    // getRecipientsList.
                    getSendRecipientsList();
                    break;
            }
        } else {
            initToolbar(getString(R.string.recipients));
            getRecipientsList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout. The bound
        // views are null until this call has run.
        ButterKnife.bind(this);
    }

    /**
     * Sets up the vertical list with a custom divider drawable and hooks up the adapter. It
     * registers the listener the adapter calls with the chosen SingleAccountBean.
     */
    private void initMyself() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecipientAccountMyself.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.custom_listview_divider));
        rvRecipientAccountMyself.addItemDecoration(dividerItemDecoration);
        adapter_Myself = new ExternalAccountAdapter(this, singleAccountList, R.layout.item_new_recepients, isSelectRecepients);
        rvRecipientAccountMyself.setAdapter(adapter_Myself);
        rvRecipientAccountMyself.setNestedScrollingEnabled(false);
        adapter_Myself.setSelectRecipientListener(new ExternalAccountAdapter.SelectRecipientListener() {
            @Override
            public void selectRecipient(SingleAccountBean accountBean) {
                // Branches on mType, not on isSelectRecepients. Any value other than the two
                // transfer types matches no case, and the tap does nothing here.
                switch (mType) {
                    case Constants.Transfer_Type_Withdraw:
                        // Logs a "Choose_recipient" analytics event with add_payee set to false,
                        // so existing-recipient picks can be told apart from the add flow in
                        // toAdd, which sends true.
                        Map param = new HashMap<>();
                        param.put("screen_name", "选择收款人");
                        param.put("add_payee", false);
                        MobclickAgent.onEventObject(RecipientsAccountActivity.this, "Choose_recipient", param);
                        // The selected account goes as a direct Serializable extra. The account
                        // bean and amount go in a separate bundle merged in by putExtras; both end
                        // up in the same extras map.
                        Intent intent = new Intent(RecipientsAccountActivity.this, WithdrawAmountConfirmActivity.class);
                        intent.putExtra("SingleAccountBean", accountBean);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("OmipayAccountBean", omipayAccountBean);
                        bundle.putString("WithdrawAmount", withdrawAmount);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case Constants.Transfer_Type_Send:
                        Map params = new HashMap<>();
                        params.put("screen_name", "选择收款人");
                        params.put("add_payee", false);
                        MobclickAgent.onEventObject(RecipientsAccountActivity.this, "Choose_recipient", params);
                        // Here OmipayAccountBean is put directly on the intent, unlike in the
                        // withdraw case. The receiving screen reads the same key either way,
                        // because putExtras merges into the same extras.
                        Intent intentTwo = new Intent(RecipientsAccountActivity.this, SendConfirmNewActivity.class);
                        intentTwo.putExtra("OmipayAccountBean", omipayAccountBean);
                        intentTwo.putExtra("SingleAccountBean", accountBean);
                        Bundle bundleTwo = new Bundle();
                        bundleTwo.putBoolean("IsUploadReceiveAmount", isUploadReceiveAmount);
                        bundleTwo.putString("CollectionCurrencyId", mCurrencyId);
                        bundleTwo.putString("SendCurrencyId", mSendCurrencyId);
                        bundleTwo.putString("SendAmount", sendAmount);
                        bundleTwo.putString("RecepientAmount", recepientAmount);
                        bundleTwo.putString("SendCurrency", sendCurrency);
                        bundleTwo.putString("RecepientCurrency", recepientCurrency);
                        bundleTwo.putString("ExchangeRate", exchangeRate);
                        bundleTwo.putString("RateID", mRateID);
                        intentTwo.putExtras(bundleTwo);
                        startActivity(intentTwo);
                        break;
                }
            }
        });
    }

    /**
     * Posts token, merchant_id and currency_id to the recipient list endpoint. On success it
     * appends the parsed recipients to singleAccountList and refreshes the adapter. On a false
     * success flag it shows an error dialog, and on network or HTTP failure it delegates to
     * OmipayUtils.handleError.
     */
    private void getRecipientsList() {
        String token = (String) SPUtils.get(this, "token", "");
        // Reads the stored MerchantBean saved under "MerchantBean". Its id is needed for the
        // request, so a missing bean makes getId() fail before the try's JSONException handler can
        // help.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // currency_id is added only for the two transfer types: integer 1 for withdraw, and
            // mCurrencyId for send. If mType matches neither, the request goes out without
            // currency_id.
            if (mType == Constants.Transfer_Type_Withdraw) {
                jsonObject.put("currency_id", 1);
            } else if (mType == Constants.Transfer_Type_Send) {
                jsonObject.put("currency_id", mCurrencyId);
            }

            OkLogger.e(TAG, "==获取收款人请求==" + jsonObject);
            // tag(this) marks the request with this activity so OkGo can cancel it by tag. The
            // callback runs on the main thread, which lets it touch views directly.
            OkGo.<String>post("https://api.remit.example/Recipient/get_list")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading view is hidden first on both success and error, so it is
                            // dismissed even if parsing throws later.
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "==获取收款人列表成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getBoolean throws JSONException when "success" is missing or not
                                // boolean-like. That exception is only printed, so the list and
                                // visibility stay as they were.
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // isNull is true for both a missing key and JSON null. In
                                    // either case nothing is appended, the section is hidden if
                                    // the list is empty, and no error is shown.
                                    if (!jsonObject.isNull("recipients")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("recipients");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            SingleAccountBean bean = new SingleAccountBean();
                                            JSONObject obj = jsonArray.getJSONObject(i);
                                            String id = obj.getString("id");
                                            bean.setId(id);
                                            // getInt accepts a number or a numeric string. Turning
                                            // it into a string and parsing it back gives the same
                                            // int.
                                            String type = obj.getInt("type") + "";
                                            bean.setType(Integer.parseInt(type));
                                            //币种ID
                                            String currencyId = obj.getString("currency_id");
                                            bean.setCurrencyId(Integer.valueOf(currencyId));
                                            String currencyNumber = obj.getString("currency_number");
                                            bean.setCurrency_number(currencyNumber);
                                            //省
                                            String province = obj.getString("province");
                                            bean.setProvince_name(province);
                                            //市
                                            String city = obj.getString("city");
                                            bean.setCity_name(city);

                                            // Each detail entry is copied into a new JSONObject
                                            // with only field_id, value, field_title and
                                            // field_english_title. The copies are stored together
                                            // on the bean as one JSON string. Selected field_ids
                                            // also fill typed bean properties as they pass.
                                            if (!obj.isNull("details")) {
                                                JSONArray details = obj.getJSONArray("details");
                                                JSONArray array = new JSONArray();
                                                for (int i1 = 0; i1 < details.length(); i1++) {
                                                    JSONObject object = details.getJSONObject(i1);
                                                    JSONObject jsonObject1 = new JSONObject();
                                                    //项目ID
                                                    String field_id = object.getString("field_id");
                                                    jsonObject1.put("field_id", field_id);
                                                    //Value
                                                    String value = object.getString("value");
                                                    jsonObject1.put("value", value);

                                                    // Example: details [{field_id "3", value "A"},
                                                    // {field_id "23", value "B"}] with currency_id "4"
                                                    // set first name to "A" and iban to "B". The
                                                    // detailsList string then holds two four-key
                                                    // objects. field_ids not tested here are only kept
                                                    // in detailsList.
                                                    if (field_id.equals("1")) {
                                                        bean.setLast_name(value);
                                                    }
                                                    if (field_id.equals("2")) {
                                                        bean.setMiddle_name(value);
                                                    }
                                                    if (field_id.equals("3")) {
                                                        bean.setFirst_name(value);
                                                    }
                                                    if (field_id.equals("4")) {
                                                        bean.setCompany_name(value);
                                                    }
                                                    if (field_id.equals("20")) {
                                                        bean.setBank_account_number(value);
                                                    }
                                                    if (currencyId.equals("4")) {
                                                        if (field_id.equals("23")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    // For currency "5", every entry decides the iban.
                                                    // Field "23" sets it to its value; any other field
                                                    // copies the bank account number read so far.
                                                    // Example: details 20:"123", 23:"X", 3:"A" give iban
                                                    // "123" after the first entry, "X" after the second,
                                                    // and "123" again after the last.
                                                    if (currencyId.equals("5")) {
                                                        if (field_id.equals("23")) {
                                                            bean.setIban(value);
                                                        } else {
                                                            bean.setIban(bean.getBank_account_number());
                                                        }
                                                    }
                                                    if (currencyId.equals("18")) {
                                                        if (field_id.equals("23")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    // The field holding the iban depends on the
                                                    // currency. It is "23" for currencies "4", "5" and
                                                    // "18", "35" for "34", "38" for "43", and "39" for
                                                    // "124". Recipients in other currencies get no iban
                                                    // here.
                                                    if (currencyId.equals("34")) {
                                                        if (field_id.equals("35")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    if (currencyId.equals("43")) {
                                                        if (field_id.equals("38")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    if (currencyId.equals("124")) {
                                                        if (field_id.equals("39")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    //Field Name
                                                    String field_title = object.getString("field_title");
                                                    jsonObject1.put("field_title", field_title);
                                                    //Field English Name
                                                    String field_english_title = object.getString("field_english_title");
                                                    jsonObject1.put("field_english_title", field_english_title);
                                                    // Putting at index i1 in a loop that starts at 0 and
                                                    // steps by one keeps the copies in the same order as
                                                    // the server's details array.
                                                    array.put(i1, jsonObject1);
                                                }
                                                bean.setDetailsList(array.toString());
                                            }
                                            // A bean is added only after all its fields parse. A
                                            // JSONException part-way through a recipient stops the
                                            // whole loop, keeps the beans added so far, and skips
                                            // the visibility update and the notify call.
                                            singleAccountList.add(bean);
                                        }
                                    }
                                    if (singleAccountList.size() == 0) {
                                        llRecipientAccountYour.setVisibility(View.GONE);
                                    } else {
                                        llRecipientAccountYour.setVisibility(View.VISIBLE);
                                    }
                                    adapter_Myself.notifyDataSetChanged();
                                } else {
                                    //false
                                    String msg = jsonObject.getString("msg");
                                    String returnCode = jsonObject.getString("return_code");
                                    // RE_LOGIN gets a timeout message whose button opens
                                    // SplashActivity and finishes this screen. Any other failure
                                    // code shows the server's msg in a dialog that only dismisses.
                                    if (returnCode.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(RecipientsAccountActivity.this,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_payment_account_failed),
                                                getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(RecipientsAccountActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RecipientsAccountActivity.this,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_payment_account_failed),
                                                msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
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
                            hideLoadingView();
                            // getException() is the failure OkGo recorded for this response. The
                            // message is logged, and then handleError shows the failure dialog
                            // titled with get_payment_account_failed.
                            OkLogger.e(TAG, "==获取收款人列表失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(RecipientsAccountActivity.this, response,
                                    getString(R.string.get_payment_account_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * Send-mode fetch. It posts token, merchant_id, payout_currency_id (mCurrencyId) and
     * input_receive_amount (recepientAmount) to a different endpoint. The response is parsed
     * exactly as in getRecipientsList, so a parsing change made in one method needs the same
     * change in the other to keep beans alike in both modes.
     */
    private void getSendRecipientsList() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("payout_currency_id", mCurrencyId);
            // recepientAmount is sent exactly as it came from the intent extras. A missing value
            // is null, and JSONObject.put with a null value removes the key rather than sending
            // null.
            jsonObject.put("input_receive_amount", recepientAmount);

            OkLogger.e(TAG, "==获取收款人请求==" + jsonObject);
            OkGo.<String>post("https://api.transfer.example/Recipient/Get_Send_Available_List")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            String body = response.body();
                            OkLogger.e(TAG, "==获取收款人列表成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    if (!jsonObject.isNull("recipients")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("recipients");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            SingleAccountBean bean = new SingleAccountBean();
                                            JSONObject obj = jsonArray.getJSONObject(i);
                                            String id = obj.getString("id");
                                            bean.setId(id);
                                            String type = obj.getInt("type") + "";
                                            bean.setType(Integer.parseInt(type));
                                            //币种ID
                                            String currencyId = obj.getString("currency_id");
                                            bean.setCurrencyId(Integer.valueOf(currencyId));
                                            String currencyNumber = obj.getString("currency_number");
                                            bean.setCurrency_number(currencyNumber);
                                            //省
                                            String province = obj.getString("province");
                                            bean.setProvince_name(province);
                                            //市
                                            String city = obj.getString("city");
                                            bean.setCity_name(city);

                                            if (!obj.isNull("details")) {
                                                JSONArray details = obj.getJSONArray("details");
                                                JSONArray array = new JSONArray();
                                                for (int i1 = 0; i1 < details.length(); i1++) {
                                                    JSONObject object = details.getJSONObject(i1);
                                                    JSONObject jsonObject1 = new JSONObject();
                                                    //项目ID
                                                    String field_id = object.getString("field_id");
                                                    jsonObject1.put("field_id", field_id);
                                                    //Value
                                                    String value = object.getString("value");
                                                    jsonObject1.put("value", value);


                                                    if (field_id.equals("1")) {
                                                        bean.setLast_name(value);
                                                    }
                                                    if (field_id.equals("2")) {
                                                        bean.setMiddle_name(value);
                                                    }
                                                    if (field_id.equals("3")) {
                                                        bean.setFirst_name(value);
                                                    }
                                                    if (field_id.equals("4")) {
                                                        bean.setCompany_name(value);
                                                    }
                                                    if (field_id.equals("20")) {
                                                        bean.setBank_account_number(value);
                                                    }
                                                    if (currencyId.equals("4")) {
                                                        if (field_id.equals("23")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    if (currencyId.equals("5")) {
                                                        if (field_id.equals("23")) {
                                                            bean.setIban(value);
                                                        } else {
                                                            bean.setIban(bean.getBank_account_number());
                                                        }
                                                    }
                                                    if (currencyId.equals("18")) {
                                                        if (field_id.equals("23")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    if (currencyId.equals("34")) {
                                                        if (field_id.equals("35")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    if (currencyId.equals("43")) {
                                                        if (field_id.equals("38")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    if (currencyId.equals("124")) {
                                                        if (field_id.equals("39")) {
                                                            bean.setIban(value);
                                                        }
                                                    }
                                                    //Field Name
                                                    String field_title = object.getString("field_title");
                                                    jsonObject1.put("field_title", field_title);
                                                    //Field English Name
                                                    String field_english_title = object.getString("field_english_title");
                                                    jsonObject1.put("field_english_title", field_english_title);
                                                    array.put(i1, jsonObject1);
                                                }
                                                bean.setDetailsList(array.toString());
                                            }
                                            singleAccountList.add(bean);
                                        }
                                    }
                                    // The same show/hide rule as the other fetch: a fetch that
                                    // adds nothing to an already empty list hides the section.
                                    if (singleAccountList.size() == 0) {
                                        llRecipientAccountYour.setVisibility(View.GONE);
                                    } else {
                                        llRecipientAccountYour.setVisibility(View.VISIBLE);
                                    }
                                    adapter_Myself.notifyDataSetChanged();
                                } else {
                                    //false
                                    String msg = jsonObject.getString("msg");
                                    String returnCode = jsonObject.getString("return_code");
                                    if (returnCode.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(RecipientsAccountActivity.this,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_payment_account_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(RecipientsAccountActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(RecipientsAccountActivity.this,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_payment_account_failed),
                                                msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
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
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取收款人列表失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(RecipientsAccountActivity.this, response,
                                    getString(R.string.get_payment_account_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OkLogger.e(TAG, "==onActivityResult==");
        // Only the add-recipient screen's request code 521 is handled. Other results and cancelled
        // results leave the list untouched.
        if (521 == requestCode) {
            if (resultCode == RESULT_OK) {
                //成功
                list_Myself.clear();
                list_Company.clear();
                // Clearing before the fetch matters because both fetches only append.
                // notifyDataSetChanged right after empties the visible list at once while the new
                // request runs.
                singleAccountList.clear();
                adapter_Myself.notifyDataSetChanged();
                // Shown here, and hidden again by whichever callback of the fetch runs.
                showLoadingView();
                // Uses the same mode choice as initData, so a newly added recipient is reloaded
                // from the endpoint that built the original list.
                if (isSelectRecepients) {
                    switch (mType) {
                        case Constants.Transfer_Type_Withdraw:
                            getRecipientsList();
                            break;
                        case Constants.Transfer_Type_Send:
                            getSendRecipientsList();
                            break;
                    }
                } else {
                    getRecipientsList();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipients_account;
    }

    /**
     * The empty-state layout and the add button lead to the same add flow.
     */
    @OnClick({R.id.ll_recipient_account_empty, R.id.ll_recipient_account_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recipient_account_empty:
            case R.id.ll_recipient_account_add:
                toAdd();
                break;
        }
    }

    /**
     * Logs "Choose_recipient" with add_payee true, then opens AddRecipientAccountActivity with the
     * select flag and currency id. RecepientAmount is added only in select mode. In browse mode it
     * is left off and CurrencyId may be null.
     */
    private void toAdd() {
        Map param = new HashMap<>();
        param.put("screen_name", "选择收款人");
        param.put("add_payee", true);
        MobclickAgent.onEventObject(RecipientsAccountActivity.this, "Choose_recipient", param);
        Intent intent = new Intent(RecipientsAccountActivity.this, AddRecipientAccountActivity.class);
        intent.putExtra("IsFromSelectAccount", isSelectRecepients);
        intent.putExtra("CurrencyId", mCurrencyId);
        if (isSelectRecepients) {
            intent.putExtra("RecepientAmount", recepientAmount);
        }
        //521: request code checked in onActivityResult to reload the list
        startActivityForResult(intent, 521);
    }
}
