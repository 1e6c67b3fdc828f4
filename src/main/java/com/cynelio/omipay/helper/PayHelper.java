/*
 * Drives two chained payment flows from an activity. Top-up fetches fee rules, shows a
 * confirmation dialog with the computed total, then requests a payment URL and opens it in
 * PoliWebActivity. Send loads the merchant's accounts, then the offline collection accounts for
 * the send currency, shows a method picker, and confirms the chosen method. Each step is an
 * asynchronous OkGo POST whose success callback starts the next, so call order comes from nesting
 * rather than from the caller. Steps share the loadingFragment field and the send currency fields,
 * and two steps change OkGo's global headers or client.
 */
package com.cynelio.omipay.helper;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.WithdrawOrSendSuccessfulActivity;
import com.cynelio.omipay.ui.activity.send.SendTipsActivity;
import com.cynelio.omipay.ui.activity.topup.PoliWebActivity;
import com.cynelio.omipay.ui.fragment.ConfirmPaymentFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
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
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-flow state lives in fields between callbacks, so one instance should run one flow at a time.
 * A second topup() or send() call replaces loadingFragment and the send currency fields while
 * callbacks from the earlier call may still read them.
 */
public class PayHelper {
    /**
     * Used both as a plain Context and, wherever a dialog is shown or the screen is finished, cast
     * to AppCompatActivity. Passing any other kind of Context throws ClassCastException at the
     * first cast in topup() or send().
     */
    private Context mContext;
    private String TAG = "PayHelper";
    /**
     * The dialog that the current network step dismisses in its callbacks. topup(), send() and the
     * two confirm listeners each create a fresh one before starting a request, and a callback
     * dismisses whatever instance the field holds when it runs.
     */
    private LoadingFragment loadingFragment;
    /**
     * Written only inside the fee callback, where it records whether any fee entry matched the
     * required channel and method; no other method reads it.
     */
    private Boolean isCanTopup = false;
    /**
     * Set by send() and read later by getOfflineCollectionAccount, which sends it as currency_id,
     * compares it with "1" to decide on the two extra picker entries, and parses it as an int for
     * the picker. It stays "" until send() runs.
     */
    private String mSendCurrencyId = "";
    /**
     * Carried unchanged to the picker and, for offline payment, to SendTipsActivity as the
     * SendCurrencyNumber extra.
     */
    private String mSendCurrencyNumber = "";

    /**
     * Only stores the context; no request starts until topup() or send() is called.
     */
    public PayHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Shows a loading dialog, then requests fee rules. The amount is not sent to the server; it is
     * used only for the local fee calculation in the callback, and id_TopUp is held for the
     * payment request after the user confirms.
     */
    public void topup(String id_TopUp, Double amount) {
        loadingFragment = new LoadingFragment(mContext, null);
        loadingFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
        getTopUpFee(id_TopUp, amount);
    }

    /**
     * The currency id and number are stored before the first request because later callbacks read
     * them from the fields, not from parameters. id_Send travels through getAccountList and the
     * picker into sendConfirm.
     */
    public void send(String id_Send, String sendCurrencyId, String sendCurrencyNumber) {
        mSendCurrencyId = sendCurrencyId;
        mSendCurrencyNumber = sendCurrencyNumber;
        loadingFragment = new LoadingFragment(mContext, null);
        loadingFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
        getAccountList(id_Send);
    }

    /**
     * 日志中隐藏token
     */
    private static String withoutToken(JSONObject jsonObject) {
        // Works on a copy parsed from the serialized text, so the object passed in keeps its token
        // for the actual request; removing the key when it is absent changes nothing.
        try {
            JSONObject copy = new JSONObject(jsonObject.toString());
            copy.remove("token");
            return copy.toString();
        } catch (JSONException e) {
            // On a copy failure the log line ends with an empty suffix instead of the original
            // JSON.
            return "";
        }
    }

    /**
     * 获取充值手续费
     */
    private void getTopUpFee(String id_TopUp, Double amount) {
        // Reads the stored token and merchant bean; merchant_id in the body comes from that bean,
        // so a bean must have been saved under "MerchantBean" before the flow starts.
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // The fee query always asks for currency id 1, regardless of the amount or of any
            // argument.
            jsonObject.put("currency_id", 1);
            OkLogger.e(TAG, "===获取充值手续费请求===" + withoutToken(jsonObject));

            // Accept-Language is set on OkGo's common headers, which are shared by the singleton,
            // so every later OkGo request carries it too, including the send-flow requests that
            // never set it. Only the stored value "English" maps to en-US; an unset value also
            // defaults to "English", and any other stored value maps to zh-CN.
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(mContext, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.gateway.example/topup/get_fee_info")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog is dismissed before parsing, so every later
                            // branch here shows only its own dialog and none leaves the screen
                            // blocked.
                            loadingFragment.dismiss();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "=======获取充值手续费onSuccessBody========" + responseBody);
                            try {
                                JSONObject jsonValue = new JSONObject(responseBody);
                                // getBoolean throws if success is missing or not a boolean; that
                                // exception lands in the catch below, which shows its message with
                                // the fee-failure title.
                                Boolean success = jsonValue.getBoolean("success");
                                if (success) {
                                    isCanTopup = false;
                                    // topup_fees must be present when success is true; each entry
                                    // must carry both collection_channel_id and payment_method as
                                    // readable values or the whole response goes to the catch.
                                    JSONArray jsonArray = jsonValue.getJSONArray("topup_fees");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String collection_channel_id = jsonObject.getString("collection_channel_id");
                                        String payment_method = jsonObject.getString("payment_method");
                                        //收款渠道为3且支付方式为2时
                                        if (collection_channel_id.equals("3") && payment_method.equals("2")) {
                                            isCanTopup = true;
                                            Double percent_rate = jsonObject.getDouble("percent_rate");
                                            Double fixed_amount = jsonObject.getDouble("fixed_amount");
                                            Double min_fee_amount = jsonObject.getDouble("min_fee_amount");
                                            // The fee is the fixed part plus rate times amount,
                                            // raised to the minimum if lower. Example: amount 100,
                                            // fixed_amount 0.5 and percent_rate 0.01 give 0.5 + 1
                                            // = 1.5; with min_fee_amount 2 the fee becomes 2 and
                                            // the total 102. The rate multiplies the amount
                                            // directly, so 0.01 means one percent.
                                            Double fee = fixed_amount + percent_rate * amount;
                                            if (fee <= min_fee_amount) {
                                                fee = min_fee_amount;
                                            }
                                            // The dialog receives the total and the fee as strings
                                            // formatted by OmipayUtils.getFormatMoney; the raw
                                            // doubles go no further.
                                            Double totalAmount = amount + fee;
                                            // The top-up picker holds one entry built here rather
                                            // than taken from the response, with the literal
                                            // currency id "4".
                                            List<OmipayAccountBean> mOmipayAccountList = new ArrayList<>();
                                            OmipayAccountBean omipayAccountPoliBean = new OmipayAccountBean();
                                            omipayAccountPoliBean.setName("POLi");
                                            omipayAccountPoliBean.setCurrency_id("4");
                                            mOmipayAccountList.add(omipayAccountPoliBean);

                                            // The true flag plus the two formatted strings put the
                                            // dialog in its top-up form; the send flow passes
                                            // false and two empty strings instead.
                                            ConfirmPaymentFragment confirmPaymentFragment = new ConfirmPaymentFragment(mContext, true, mOmipayAccountList,
                                                    OmipayUtils.getFormatMoney(totalAmount), OmipayUtils.getFormatMoney(fee));
                                            confirmPaymentFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                                            // Runs when the user confirms. A fresh loading dialog
                                            // is needed because the one from topup() was dismissed
                                            // at the top of this callback; the payment request
                                            // then uses the id captured from topup().
                                            confirmPaymentFragment.setTopupListener(new ConfirmPaymentFragment.TopupListener() {
                                                @Override
                                                public void topup() {
                                                    loadingFragment = new LoadingFragment(mContext, null);
                                                    loadingFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                                                    topUpPay(id_TopUp);
                                                }
                                            });
                                        }
                                    }
                                    // isCanTopup is reset above and set to true only by a matching
                                    // fee entry. While it is false the user sees this warning instead
                                    // of the confirm dialog.
                                    if (!isCanTopup) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.WARNING_TYPE, mContext.getString(R.string.tips_camer_title),
                                                mContext.getString(R.string.no_fee_was_obtained), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                } else {
                                    // When success is false the server's msg becomes the dialog
                                    // body; a missing msg throws and is handled by the catch
                                    // instead.
                                    String msg = jsonValue.getString("msg");
                                    OkLogger.e(TAG, "=======获取充值手续费失败========" + msg);
                                    OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_to_get_the_topup_fee),
                                            msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                // A malformed body is printed and shown to the user. The loading
                                // dialog is already gone.
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_to_get_the_topup_fee),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP errors go to OmipayUtils.handleError with the
                            // fee-failure title and a listener that only closes the dialog.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "=======获取充值手续费onError========" + response.body());
                            OmipayUtils.handleError(mContext,
                                    response, mContext.getString(R.string.failed_to_get_the_topup_fee),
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
     * 充值付款
     */
    private void topUpPay(String id_TopUp) {
        // Sends the stored token and merchant plus the top-up id; collection_channel_id is the
        // string "3", the same channel that the fee step required before it allowed confirmation.
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("id", id_TopUp);
            jsonObject.put("collection_channel_id", "3");
            OkLogger.e(TAG, "===充值付款请求===" + withoutToken(jsonObject));

            // Sets the same shared Accept-Language header as the fee step, so a language change
            // between the two requests is picked up here.
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(mContext, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.gateway.example/topup/Confirm_Collection_Platform")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // As in the fee step, the loading dialog opened by the confirm
                            // listener is dismissed before parsing, on every outcome.
                            loadingFragment.dismiss();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "=======充值付款onSuccessBody========" + responseBody);
                            try {
                                JSONObject jsonValue = new JSONObject(responseBody);
                                Boolean success = jsonValue.getBoolean("success");
                                if (success) {
                                    // A successful response must contain pay_info with pay_url;
                                    // the URL goes to PoliWebActivity under the URL extra, and
                                    // this helper does nothing more for the top-up after that.
                                    JSONObject pay_info = jsonValue.getJSONObject("pay_info");
                                    String pay_url = pay_info.getString("pay_url");
                                    Intent intent = new Intent(mContext, PoliWebActivity.class);
                                    intent.putExtra("URL", pay_url);
                                    mContext.startActivity(intent);
                                } else {
                                    String msg = jsonValue.getString("msg");
                                    OkLogger.e(TAG, "=======充值付款失败========" + msg);
                                    // Failure and parse errors both use the top-up-failed title;
                                    // only the body text differs, the server msg here and the
                                    // exception message below.
                                    OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.top_up_failed),
                                            msg, new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.top_up_failed),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "=======充值付款onError========" + response.body());

                            // Network or HTTP errors are reported through OmipayUtils.handleError
                            // with the top-up-failed title and a close-only listener.
                            OmipayUtils.handleError(mContext,
                                    response, mContext.getString(R.string.top_up_failed),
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
            // A failure while building the body dismisses the loading dialog from the confirm
            // listener so the screen is not left blocked; no error dialog is shown.
            loadingFragment.dismiss();
        }
    }

    /**
     * 获取账户列表
     */
    private void getAccountList(String id_send) {
        // Created per call and captured by the callback, which fills it; the list never outlives
        // this request chain.
        List<OmipayAccountBean> mOmipayAccountList = new ArrayList<>();
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // No Accept-Language is set here, so this request uses whatever OkGo's shared common
            // headers already hold.
            OkLogger.e(TAG, "==获取账户列表请求==" + withoutToken(jsonObject));
            OkGo.<String>post("https://api.gateway.example/account/get_list")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "==获取账户列表成功返回==" + responseBody);
                            try {
                                JSONObject jsonValue = new JSONObject(responseBody);
                                Boolean success = jsonValue.getBoolean("success");
                                if (success) {
                                        // A null or absent accounts field ends the flow after the
                                        // loading dialog is gone, with no further dialog; an empty
                                        // array does the same, because the next step runs only
                                        // when at least one account was parsed.
                                        if (!jsonValue.isNull("accounts")) {
                                            mOmipayAccountList.clear();
                                            JSONArray jsonArray = jsonValue.getJSONArray("accounts");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                OmipayAccountBean omipayAccountBean = new OmipayAccountBean();
                                                String id = jsonObject.getString("id");
                                                String name = jsonObject.getString("name");
                                                String currency_id = jsonObject.getString("currency_id");
                                                String currency_number = jsonObject.getString("currency_number");
                                                String currency_symbol = jsonObject.getString("currency_symbol");

                                                // active_amount is required and becomes the
                                                // available amount; total_amount may be absent or
                                                // null, and then 0 is stored.
                                                Double active_amount = jsonObject.getDouble("active_amount");
                                                if (!jsonObject.isNull("total_amount")) {
                                                    Double total_amount = jsonObject.getDouble("total_amount");
                                                    omipayAccountBean.setTotal_amount(total_amount);
                                                } else {
                                                    omipayAccountBean.setTotal_amount(0d);
                                                }
                                                omipayAccountBean.setId(id);
                                                omipayAccountBean.setName(name);
                                                omipayAccountBean.setCurrency_id(currency_id);
                                                omipayAccountBean.setCurrency_number(currency_number);
                                                omipayAccountBean.setCurrency_symbol(currency_symbol);
                                                omipayAccountBean.setAvailable_amount(active_amount);
                                                mOmipayAccountList.add(omipayAccountBean);
                                            }
                                            // Only the first account in response order is passed
                                            // on; when the send currency id is "1" it becomes the
                                            // first entry of the picker.
                                            if (!mOmipayAccountList.isEmpty()) {
                                                getOfflineCollectionAccount(id_send, mOmipayAccountList.get(0));
                                            }
                                        }
                                } else {
                                    String msg = jsonValue.getString("msg");
                                    // msg and return_code are both read on failure, so either one
                                    // missing throws into the catch. RE_LOGIN replaces the server
                                    // text with the token-timeout message, and confirming opens
                                    // SplashActivity and finishes the current activity.
                                    if (jsonValue.getString("return_code").equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_get_my_account),
                                                mContext.getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        mContext.startActivity(new Intent(mContext, SplashActivity.class));
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_get_my_account),
                                                msg, new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_get_my_account),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取账户列表失败返回==" + response.getException().getMessage());

                            // Network or HTTP errors are reported through OmipayUtils.handleError
                            // with the account-list failure title and a close-only listener.
                            OmipayUtils.handleError(mContext,
                                    response, mContext.getString(R.string.failed_get_my_account),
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
     * 确认支付通道 付款
     */
    private void sendConfirm(String id_Send, int payment_method, String offline_account_id, String totalAmount) {
        // Reads its token from the token_MONIX key, unlike the other requests that use token, and
        // sends no merchant_id.
        String token = (String) SPUtils.get(mContext, "token_MONIX", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("id", id_Send);
            // Extra fields depend on the method: 2 adds collection_channel_id 3, 3 adds
            // offline_account_id, and any other value sends only token, id and payment_method.
            jsonObject.put("payment_method", payment_method);
            if (payment_method == 2) {
                jsonObject.put("collection_channel_id", 3);
            }
            if (payment_method == 3) {
                jsonObject.put("offline_account_id", offline_account_id);
            }
            OkLogger.e(TAG, "==确认通道付款请求==" + withoutToken(jsonObject));
            OkGo okGo = OkGo.getInstance();
            // Replaces OkGo's shared OkHttpClient with one built from a fresh builder with
            // 40-second connect, read and write timeouts. The replacement stays in effect for
            // every later OkGo request in the process, and settings of the earlier client are not
            // carried over.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(40000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(40000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(40000, TimeUnit.MILLISECONDS);
            okGo.setOkHttpClient(builder.build());

            OkGo.<String>post("https://api.transfer.example/transfer/send/Confirm_Payment_Method")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "==确认通道付款成功返回==" + responseBody);
                            try {
                                // This jsonObject is the parsed response and hides the request
                                // body of the same name from the enclosing method.
                                JSONObject jsonObject = new JSONObject(responseBody);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // Every send field is read before branching, so any missing
                                    // one sends the whole response to the catch, even when the
                                    // branch taken would not use it.
                                    JSONObject sendJSONObject = jsonObject.getJSONObject("send");
                                    String id = sendJSONObject.getString("id");
                                    String recipient_name = sendJSONObject.getString("recipient_name");
                                    String recipient_id = sendJSONObject.getString("recipient_id");
                                    String create_date_time = sendJSONObject.getString("create_date_time");
                                    String complete_time = sendJSONObject.getString("complete_time");
                                    String expected_refund_accounting_date = sendJSONObject.getString("expected_refund_accounting_date");
                                    String payment_currency_number = sendJSONObject.getString("payment_currency_number");
                                    String remittance_currency_number = sendJSONObject.getString("remittance_currency_number");
                                    double input_amount = sendJSONObject.getDouble("input_amount");
                                    double payment_amount = sendJSONObject.getDouble("payment_amount");
                                    double input_receive_amount = sendJSONObject.getDouble("input_receive_amount");
                                    double front_fee_amount = sendJSONObject.getDouble("front_fee_amount");
                                    double front_exchange_rate = sendJSONObject.getDouble("front_exchange_rate");
                                    int status = sendJSONObject.getInt("status");
                                    // This payment_method comes from the response and shadows the
                                    // method parameter, so the branches below follow what the
                                    // server reports rather than what the user picked.
                                    int payment_method = sendJSONObject.getInt("payment_method");
                                    boolean is_refund = sendJSONObject.getBoolean("is_refund");
                                    String reason = sendJSONObject.getString("reason");
                                    String message = sendJSONObject.getString("message");
                                    JSONObject recipientJSONObject = jsonObject.getJSONObject("recipient");
                                    //收款人账号
                                    JSONArray jsonArray = recipientJSONObject.getJSONArray("details");
                                    // Stays empty if no detail matches; when several details
                                    // match, the last one in array order wins.
                                    String bank_account_number = "";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String field_id = jsonObject1.getString("field_id");
                                        if (field_id.equals("20")
                                                || field_id.equals("23")
                                                || field_id.equals("35")
                                                || field_id.equals("38")
                                                || field_id.equals("39")
                                        ) {
                                            bank_account_number = jsonObject1.getString("value");
                                        }
                                    }
                                    // Method 2 opens the returned pay_url in PoliWebActivity, as
                                    // the top-up flow does; pay_info is read from the top level of
                                    // the response, not from send.
                                    if (2 == payment_method) {
                                        JSONObject pay_info = jsonObject.getJSONObject("pay_info");
                                        String pay_url = pay_info.getString("pay_url");
                                        Intent intent = new Intent(mContext, PoliWebActivity.class);
                                        intent.putExtra("URL", pay_url);
                                        mContext.startActivity(intent);
                                    } else if (3 == payment_method) {
                                        // Method 3 opens SendTipsActivity. reference is read only
                                        // in this branch, while the offline account id and total
                                        // come from the picker arguments, not from the response.
                                        String reference = sendJSONObject.getString("reference");
                                        Intent intent = new Intent(mContext, SendTipsActivity.class);
                                        intent.putExtra("ID_Send", id_Send);
                                        intent.putExtra("offline_collection_account_id", offline_account_id);
                                        intent.putExtra("SendCurrencyNumber", mSendCurrencyNumber);
                                        intent.putExtra("TotalAmount", totalAmount);
                                        intent.putExtra("Reference", reference);
                                        mContext.startActivity(intent);
                                    } else {
                                        // Any other method is treated as finished: an analytics
                                        // event is recorded through MobclickAgent and the success
                                        // screen receives the send and recipient details.
                                        Map<String, Object> pageValue = new HashMap<String, Object>();
                                        pageValue.put("screen_name", "汇款完成支付");
                                        MobclickAgent.onEventObject(mContext, "Complete_payment", pageValue);

                                        Intent intent = new Intent(mContext, WithdrawOrSendSuccessfulActivity.class);
                                        intent.putExtra("Type", Constants.Transfer_Type_Send);
                                        intent.putExtra("id", id);
                                        intent.putExtra("create_date_time", create_date_time);
                                        intent.putExtra("complete_time", complete_time);
                                        intent.putExtra("expected_refund_accounting_date", expected_refund_accounting_date);
                                        intent.putExtra("payment_currency_number", payment_currency_number);
                                        intent.putExtra("receive_currency_number", remittance_currency_number);
                                        intent.putExtra("send_amount", input_amount);
                                        intent.putExtra("payment_amount", payment_amount);
                                        intent.putExtra("recipient_id", recipient_id);
                                        intent.putExtra("recipient_name", recipient_name);
                                        intent.putExtra("bank_account_number", bank_account_number);
                                        intent.putExtra("recipient_amount", input_receive_amount);
                                        intent.putExtra("fee_amount", front_fee_amount);
                                        // Unlike the other amounts, passed as double extras, the
                                        // exchange rate is passed as a string built from the
                                        // double, so 1.5 arrives as "1.5".
                                        intent.putExtra("front_exchange_rate", "" + front_exchange_rate);
                                        intent.putExtra("status", status);
                                        intent.putExtra("payment_method", payment_method);
                                        intent.putExtra("is_refund", is_refund);
                                        intent.putExtra("reason", reason);
                                        intent.putExtra("Message", message);
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    // Same failure handling as the account list, but with the
                                    // send-failed title: RE_LOGIN leads to SplashActivity and
                                    // finishes the screen, anything else shows msg.
                                    if (jsonObject.getString("return_code").equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.send_failed),
                                                mContext.getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        mContext.startActivity(new Intent(mContext, SplashActivity.class));
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.send_failed),
                                                msg, new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==确认通道付款返回处理数据错误==" + e.getMessage());

                                // Parse failures show the exception message with the send-failed
                                // title; the loading dialog is already gone at this point.
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.send_failed),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==确认通道付款失败返回==" + response.getException().getMessage());

                            // Network or HTTP errors are reported through OmipayUtils.handleError
                            // with the send-failed title and a close-only listener.
                            OmipayUtils.handleError(mContext,
                                    response, mContext.getString(R.string.send_failed),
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
            // A failure while building the body dismisses the loading dialog opened by the picker
            // listener; no error dialog is shown.
            loadingFragment.dismiss();
        }
    }

    /**
     * 获取线下收款账户
     */
    private void getOfflineCollectionAccount(String id_send, OmipayAccountBean mOmipayAccountBean) {
        // Called from the account-list callback with the first account; asks for offline
        // collection accounts of the currency stored by send().
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("currency_id", mSendCurrencyId);
            jsonObject.put("merchant_id", merchantBean.getId());
            OkLogger.e(TAG, "==获取线下收款账户请求==" + withoutToken(jsonObject));
            OkGo.<String>post("https://api.gateway.example/OfflineCollectionAccount/get_list")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String responseBody = response.body();
                            OkLogger.e(TAG, "==获取线下收款账户成功返回==" + responseBody);
                            try {
                                JSONObject jsonValue = new JSONObject(responseBody);
                                Boolean success = jsonValue.getBoolean("success");
                                if (success) {
                                    // datas must be present when success is true but may be empty;
                                    // the picker is still shown then, holding only the local
                                    // entries if any.
                                    JSONArray jsonArray = jsonValue.getJSONArray("datas");
                                    List<OmipayAccountBean> mOmipayAccountList = new ArrayList<>();

                                    // For send currency id "1" the picker starts with two local
                                    // entries: the account from getAccountList, changed in place
                                    // to carry offline id "-1", and a new entry with offline id
                                    // "0" and currency id "1". Other currencies show only the
                                    // server's offline accounts.
                                    if (mSendCurrencyId.equals("1")) {
                                        mOmipayAccountBean.setOffline_account_id("-1");
                                        mOmipayAccountList.add(mOmipayAccountBean);

                                        OmipayAccountBean omipayAccountPoliBean = new OmipayAccountBean();
                                        omipayAccountPoliBean.setOffline_account_id("0");
                                        omipayAccountPoliBean.setName("POLi");
                                        omipayAccountPoliBean.setCurrency_id("1");
                                        mOmipayAccountList.add(omipayAccountPoliBean);
                                    }

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        OmipayAccountBean omipayAccountBean = new OmipayAccountBean();
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String id = jsonObject.getString("id");
                                        String currency_id = jsonObject.getString("currency_id");
                                        jsonObject.getString("currency_number");
                                        String collection_english_name = jsonObject.getString("collection_english_name");
                                        String collection_name = jsonObject.getString("collection_name");

                                        omipayAccountBean.setOffline_account_id(id);
                                        // Only the stored value 简体中文 keeps collection_name; every
                                        // other value, including the default English, switches to
                                        // collection_english_name. The stored language is read
                                        // again for each entry.
                                        String language = (String) SPUtils.get(mContext, "language", "English");
                                        if (!language.equals("简体中文")) {
                                            collection_name = collection_english_name;
                                        }
                                        omipayAccountBean.setName(collection_name);
                                        omipayAccountBean.setCurrency_id(currency_id);
                                        mOmipayAccountList.add(omipayAccountBean);
                                    }

                                    // The false flag and the empty total and fee strings put the
                                    // dialog in its send form; the id and currency values are set
                                    // on it after show().
                                    ConfirmPaymentFragment confirmPaymentFragment = new ConfirmPaymentFragment(mContext, false, mOmipayAccountList, "", "");
                                    confirmPaymentFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);

                                    confirmPaymentFragment.setId_Send(id_send);
                                    // mSendCurrencyId must be a decimal integer string here;
                                    // parseInt otherwise throws NumberFormatException, which the
                                    // JSONException catch does not handle.
                                    confirmPaymentFragment.setSendCurrencyId(Integer.parseInt(mSendCurrencyId));
                                    confirmPaymentFragment.setSendCurrencyNumber(mSendCurrencyNumber);

                                    // Receives the chosen method, offline account id and total
                                    // from the picker, opens a fresh loading dialog, and hands
                                    // them to sendConfirm.
                                    confirmPaymentFragment.setSendListener(new ConfirmPaymentFragment.SendListener() {
                                        @Override
                                        public void send(String id_Send, int payment_method, String offline_account_id, String totalAmount) {
                                            loadingFragment = new LoadingFragment(mContext, null);
                                            loadingFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG);
                                            sendConfirm(id_Send, payment_method, offline_account_id, totalAmount);
                                        }
                                    });
                                } else {
                                    String msg = jsonValue.getString("msg");
                                    if (jsonValue.getString("return_code").equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_to_get_offline_collection_account),
                                                mContext.getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        mContext.startActivity(new Intent(mContext, SplashActivity.class));
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                }, null);
                                    } else {
                                        // For failures other than RE_LOGIN, confirming this dialog
                                        // also finishes the current activity, so the user leaves
                                        // the screen that started the send.
                                        OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_to_get_offline_collection_account),
                                                msg, new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        ((AppCompatActivity) mContext).finish();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取线下收款账户返回处理数据错误==" + e.getMessage());

                                // Parse failures show the exception message with the
                                // offline-account failure title and leave the current activity
                                // open.
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, mContext.getString(R.string.failed_to_get_offline_collection_account),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取线下收款账户失败返回==" + response.getException().getMessage());

                            // Network or HTTP errors are reported through OmipayUtils.handleError
                            // with the offline-account failure title and a close-only listener.
                            OmipayUtils.handleError(mContext,
                                    response, mContext.getString(R.string.failed_to_get_offline_collection_account),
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
            // A failure while building the body dismisses the current loading dialog; no error
            // dialog is shown.
            loadingFragment.dismiss();
        }
    }


}
