/*
 * Lets the user pick how to pay for an existing send record and then confirms that choice with the
 * server. initData reads the SendRecordBean from the intent, sets the title, binds the adapter
 * over mList and calls getPayMethod, which posts the record id with the stored token, turns each
 * "datas" entry into a PayMethodBean and refreshes the list. Tapping a row shows a LoadingFragment
 * and calls confirmPaymentMethod with mode 1, 2 or 3; on success the record's amount is updated
 * and a details, web-pay or bank-transfer screen opens. The cancel button asks for confirmation
 * and then closes the record through cancelSend, returning to MainActivity. The loadingFragment
 * field is assigned before each confirm or cancel request and dismissed by that request's
 * callbacks.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.ChosenPaymentMethodAdapter;
import com.cynelio.omipay.base.BaseToolbarActivity;
import com.cynelio.omipay.bean.PayMethodBean;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.account.BankTransferActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.activity.topup.PoliWebActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChosenPaymentMethodActivity extends BaseToolbarActivity {
    /**
     * The adapter holds this same list object, so getPayMethod adds rows to it in place and then
     * tells the adapter to refresh.
     */
    private List<PayMethodBean> mList = new ArrayList<>();
    private ChosenPaymentMethodAdapter mChosenPaymentMethodAdapter;
    @BindView(R.id.rv_choose_payment_method)
    RecyclerView rvChoosePaymentMethod;
    /**
     * Filled in initData from the SendRecordBean and handed to the adapter; mSendAmount is also
     * the threshold that decides where balance accounts are placed in the list.
     */
    private String mSendCurrency, mRecipientCurrency;
    private Double mSendAmount;
    /**
     * A new instance is created for each confirm or cancel request, and that request's callbacks
     * dismiss it. The initial fetch uses showLoadingView and hideLoadingView instead.
     */
    private LoadingFragment loadingFragment;
    private String id_send;

    //第三方： Poli
    private int network_id_poli;
    private int acceptor_id_poli;
    private String payment_method_id_poli;

    //第三方： 国际银行转账
    private int network_id_international_bank;
    private int acceptor_id_international_bank;
    private String payment_method_id_international_bank;

    //第三方： 本地银行转账
    private int network_id_local_bank;
    private int acceptor_id_local_bank;
    private String payment_method_id_local_bank;

    /**
     * Read from the intent; confirmPaymentMethod updates its send amount, reference and method id
     * before passing it on to the next screen.
     */
    private SendRecordBean sendRecordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ChosenPaymentMethodActivity_ViewBinding, which looks up the
        // RecyclerView and the cancel button in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chosen_payment_method;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);

        // Hidden again by either callback of getPayMethod's request.
        showLoadingView();
        rvChoosePaymentMethod.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_listview_divider));
        rvChoosePaymentMethod.addItemDecoration(decoration);
    }

    @Override
    public void initData() {
        // Defaults to false when the extra is absent. It picks which amount and currency appear in
        // the title and is also passed to the adapter.
        boolean IsSelectReceiveAmount = getIntent().getBooleanExtra("IsSelectReceiveAmount", false);
        // The rest of initData depends on this extra: the record id, both currencies and the send
        // amount are all read from it.
        sendRecordBean = (SendRecordBean) getIntent().getSerializableExtra("SendRecordBean");
        id_send = sendRecordBean.getId();
        mRecipientCurrency = sendRecordBean.getRecipientCurrency();
        mSendAmount = sendRecordBean.getSendAmount();
        mSendCurrency = sendRecordBean.getSendCurrency();

        // When true, the title is the recipient-collect string followed by the formatted recipient
        // amount and recipient currency; otherwise it is the how-to-send string followed by the
        // send amount and send currency.
        if (IsSelectReceiveAmount) {
            setTitle(getString(R.string.title_recipient_collect) + " " + MonixUtils.getFormatMoney(sendRecordBean.getRecipientAmount()) + " " + mRecipientCurrency);
        } else {
            setTitle(getString(R.string.title_how_to_send) + " " + MonixUtils.getFormatMoney(mSendAmount) + " " + mSendCurrency);
        }

        mChosenPaymentMethodAdapter = new ChosenPaymentMethodAdapter(this, mList, R.layout.item_chosen_payment_method, mSendCurrency, mRecipientCurrency, mSendAmount, IsSelectReceiveAmount);
        rvChoosePaymentMethod.setAdapter(mChosenPaymentMethodAdapter);

        mChosenPaymentMethodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                //请求确认付款方式
                loadingFragment = new LoadingFragment(ChosenPaymentMethodActivity.this, getString(R.string.confirming_payment_method));
                loadingFragment.show(getSupportFragmentManager(), TAG);
                // The position indexes mList in the order getPayMethod built it, not the order of
                // the server response.
                PayMethodBean payMethodBean = mList.get(position);
                // Mode mapping: a balance-account row sends mode 1. A third-party row with network
                // id 98 sends mode 2, whose success path opens PoliWebActivity. Any other network
                // id sends mode 3, which opens BankTransferActivity.
                if (payMethodBean.getIs_monix_account()) {
                    confirmPaymentMethod(1, payMethodBean);
                } else {
                    if (payMethodBean.getNetwork_id() == 98) {
                        confirmPaymentMethod(2, payMethodBean);
                    } else {
                        confirmPaymentMethod(3, payMethodBean);
                    }
                }

            }
        });

        // Called after the adapter is attached so that the refresh at the end of parsing shows the
        // new rows.
        getPayMethod();

    }

    //获取支付方式
    private void getPayMethod() {

        // Missing values default to an empty token and "English". The language only decides which
        // name field is used for third-party entries.
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        String language = (String) SPUtils.get(this, "language", "English");

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id_send);
        String jsonStr = new Gson().toJson(params);

        // the token is left out of the log
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        OkLogger.e(TAG, "==获取支付方式请求==" + new Gson().toJson(logParams));

        OkHttpUtils.get()
                .post("https://api.remit.example/transfer/send/Get_Payment_Method_Amount_Info", jsonStr, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Hidden before parsing, so the loading view also goes away when parsing
                        // throws.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取支付方式成功返回==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "success" key throws JSONException, which is handled by
                            // the catch below.
                            Boolean success = jsonObject.getBoolean("success");

                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                // getDouble throws if any of the three amount keys is missing,
                                // which stops the loop. Rows added before the bad entry stay in
                                // mList, and the catch refreshes the adapter so they still show.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    PayMethodBean payMethodBean = new PayMethodBean();
                                    JSONObject itemDatas = jsonArray.getJSONObject(i);
                                    payMethodBean.setFee_namount(itemDatas.getDouble("front_fee_amount"));
                                    payMethodBean.setSend_namount(itemDatas.getDouble("customer_payment_amount"));
                                    payMethodBean.setGet_namount(itemDatas.getDouble("remittance_amount"));

                                    // isNull is true both when the key is absent and when it is
                                    // JSON null; either case is treated as a balance-account
                                    // entry.
                                    if (itemDatas.isNull("payment_method")) {//monix 余额支付
                                        payMethodBean.setMonix_account_id(itemDatas.getString("monix_account_id"));
                                        Boolean isMonixAccount = itemDatas.getBoolean("is_monix_account");
                                        payMethodBean.setIs_monix_account(isMonixAccount);
                                        String monix_account_nickname = itemDatas.getString("monix_account_nickname");
                                        // The name and currency are set only when the server marks
                                        // the entry as a balance account; otherwise they stay
                                        // unset on the bean.
                                        if (isMonixAccount) {
                                            payMethodBean.setName(monix_account_nickname);
                                            payMethodBean.setCurrency(mSendCurrency);
                                        }
                                        Double monix_account_available_funds = itemDatas.getDouble("monix_account_available_funds");
                                        payMethodBean.setMonix_account_available_funds(monix_account_available_funds);
                                        // Entries with either of these two nicknames are dropped
                                        // entirely, whatever their funds.
                                        if (!monix_account_nickname.equals("AUD_SETTLE") && !monix_account_nickname.equals("AUD_REFUND")) {//AUD_SETTLE和AUD_REFUND余额不显示
                                            // Example with a send amount of 100: an account with
                                            // 150 available is inserted at index 0, and one with
                                            // 80 is appended at the end. Each later sufficient
                                            // account lands above the earlier ones.
                                            if (monix_account_available_funds >= mSendAmount) {
                                                mList.add(0, payMethodBean);
                                            } else {
                                                mList.add(payMethodBean);
                                            }
                                        }
                                    } else {//第三方账号
                                        JSONObject payment_method = itemDatas.getJSONObject("payment_method");
                                        payMethodBean.setId(payment_method.getString("id"));
                                        // Only this exact stored language value selects the
                                        // Chinese name; every other value uses the English name.
                                        if (language.equals("简体中文")) {
                                            payMethodBean.setName(payment_method.getString("network_collection_name"));
                                        } else {
                                            payMethodBean.setName(payment_method.getString("network_collection_english_name"));
                                        }
                                        payMethodBean.setCurrency(payment_method.getString("currency"));
                                        payMethodBean.setAcceptor_id(payment_method.getInt("acceptor_id"));
                                        payMethodBean.setNetwork_id(payment_method.getInt("network_id"));
                                        payMethodBean.setAcceptor_type(payment_method.getInt("acceptor_type"));
                                        payMethodBean.setIs_monix_account(false);
                                        // Network ids 100 and 102 are never listed. Other
                                        // third-party rows are inserted at index 0, which reverses
                                        // their response order and places each one above every row
                                        // already added.
                                        if (payMethodBean.getNetwork_id() != 100 && payMethodBean.getNetwork_id() != 102) {
                                            mList.add(0,payMethodBean);
                                        }
                                    }

                                }

                                // The adapter is refreshed once, after all entries are parsed.
                                mChosenPaymentMethodAdapter.notifyDataSetHasChanged();

                            } else {
                                // On a server-reported failure the "msg" text is shown and the
                                // list stays as it was.
                                String errorMsg = jsonObject.getString("msg");
                                MonixUtils.showToast(ChosenPaymentMethodActivity.this, errorMsg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mChosenPaymentMethodAdapter.notifyDataSetHasChanged();
                            MonixUtils.showToast(ChosenPaymentMethodActivity.this, String.valueOf(e.getMessage()), 2);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        OkLogger.e(TAG, "==获取支付方式失败返回==" + error_msg);
                        // On transport failure the list stays empty and only the error text is
                        // shown.
                        hideLoadingView();
                        MonixUtils.showToast(ChosenPaymentMethodActivity.this, error_msg, 2);
                    }
                });
    }

    @OnClick({R.id.btn_transfer_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_transfer_cancel:
                // Shown with a null title. The first listener starts the close request; the second
                // only dismisses the dialog.
                MonixUtils.showDialog(this, null, getString(R.string.confirm_close_order), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //关闭汇款单请求
                        loadingFragment = new LoadingFragment(ChosenPaymentMethodActivity.this, getString(R.string.closing));
                        loadingFragment.show(getSupportFragmentManager(), TAG);
                        cancelSend();

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                break;
        }
    }

    private void cancelSend() {
        // Sends the same token-and-id body as the fetch. Only the response is logged here, not the
        // request.
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id_send);
        String jsonStr = new Gson().toJson(params);
        OkHttpUtils.get()
                .post("https://api.remit.example/transfer/send/close", jsonStr, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int code, String response) {
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==关闭汇款单成功返回==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Posts this string event on the default EventBus so subscribers
                                // can reload send records, then opens MainActivity and finishes
                                // this screen.
                                EventBus.getDefault().post("event_refresh_send_record");
                                startActivity(new Intent(ChosenPaymentMethodActivity.this, MainActivity.class));
                                finish();
                            } else {
                                String errorMsg = jsonObject.getString("msg");
                                MonixUtils.showToast(ChosenPaymentMethodActivity.this, errorMsg, 2);
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed. The loading dialog is already
                            // dismissed and no message is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==关闭汇款单失败返回==" + error_msg);
                        MonixUtils.showToast(ChosenPaymentMethodActivity.this, error_msg, 2);
                    }
                });
    }

    /**
     * Called with mode 1, 2 or 3 from the row click handler. Mode 1 sends the balance account id.
     * Modes 2 and 3 send the mode number together with the bean's network id, id and acceptor id.
     */
    private void confirmPaymentMethod(int payment_method, PayMethodBean payMethodBean) {

        String token = (String) SPUtils.get(this, "token_MONIX", "");

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id_send);

        if (1 == payment_method) {//monix 余额
            params.put("payment_method", 1);
            params.put("monix_account_id", payMethodBean.getMonix_account_id());
        } else {//第三方账号
            params.put("payment_method", payment_method);
            params.put("payment_network_id", payMethodBean.getNetwork_id());//网络
            params.put("collection_payment_method_id", payMethodBean.getId());//付款方式
            params.put("collection_acceptor_id", payMethodBean.getAcceptor_id());//付款方式受理方
        }

        String jsonStr = new Gson().toJson(params);
        // the token is left out of the log
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        OkLogger.e(TAG, "==确认付款方式请求==" + new Gson().toJson(logParams));

        OkHttpUtils.get()
                .post("https://api.remit.example/transfer/send/Confirm_Payment_Method", jsonStr, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Dismissed first so the dialog closes whatever the outcome of parsing.
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==确认付款方式成功返回==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {

                                // All three modes need send.customer_payment_info. If a key is
                                // missing, JSONException is thrown, a toast shows its message and
                                // no screen opens.
                                JSONObject jsonObjectSend = jsonObject.getJSONObject("send");
                                JSONObject jsonObjectInfo = jsonObjectSend.getJSONObject("customer_payment_info");
                                String reference = jsonObjectInfo.getString("reference");
                                Double amount = jsonObjectInfo.getDouble("amount");
                                // The returned amount replaces the bean's send amount before the
                                // bean is passed on, so the next screen shows the final payable
                                // amount.
                                sendRecordBean.setSendAmount(amount);//用户账单最终支付的实际金额

                                switch (payment_method) {
                                    case 1://Monix账户支付直接显示汇款单详情即可，不需要弹出支付方式page
                                        // Mode 1 opens the record details screen with
                                        // IsNeedBackHome set. The bean passed along carries the
                                        // new reference and method id.
                                        Intent intent1 = new Intent(ChosenPaymentMethodActivity.this, SendRecordDetailsActivity.class);
                                        sendRecordBean.setMethod_id(payMethodBean.getId());
                                        sendRecordBean.setReference(reference);
                                        intent1.putExtra("IsNeedBackHome", true);
                                        intent1.putExtra("SendRecordBean", sendRecordBean);
                                        startActivity(intent1);
                                        break;
                                    case 2://POLI支付
                                        // Mode 2 also needs the top-level pay_info.pay_url; only
                                        // that URL is passed on, and the reference is not stored
                                        // on the bean.
                                        JSONObject jsonPoli = jsonObject.getJSONObject("pay_info");
                                        String payUrl = jsonPoli.getString("pay_url");

                                        Intent intent = new Intent(ChosenPaymentMethodActivity.this, PoliWebActivity.class);
                                        intent.putExtra("URL", payUrl);
                                        startActivity(intent);
                                        break;
                                    case 3://银行转账
                                        // Mode 3 stores the reference and method id on the bean,
                                        // then opens the transfer screen with IsFromPay set. No
                                        // mode finishes this activity, so Back returns here.
                                        Intent intent2 = new Intent(ChosenPaymentMethodActivity.this, BankTransferActivity.class);
                                        sendRecordBean.setReference(reference);
                                        sendRecordBean.setMethod_id(payMethodBean.getId());
                                        intent2.putExtra("IsFromPay", true);
                                        intent2.putExtra("SendRecordBean", sendRecordBean);
                                        startActivity(intent2);
                                        break;
                                }

                            } else {
                                String errorMsg = jsonObject.getString("msg");
                                MonixUtils.showToast(ChosenPaymentMethodActivity.this, errorMsg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MonixUtils.showToast(ChosenPaymentMethodActivity.this, String.valueOf(e.getMessage()), 2);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==确认付款方式失败返回==" + error_msg);
                        MonixUtils.showToast(ChosenPaymentMethodActivity.this, error_msg, 2);
                    }
                });
    }
}
