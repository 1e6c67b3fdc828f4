/*
 * Shows a bottom-anchored dialog that collects a payment password and, once it is fully entered,
 * shows a LoadingFragment and posts either a withdrawal or an exchange order, chosen by mType. The
 * constructor decides which request can be built: the six-argument form fills the withdrawal
 * fields and the five-argument form fills the exchange fields, and the caller must also call
 * setmType before the password is completed. Each network callback first dismisses the loading
 * fragment, then opens a success screen, shows an error dialog, or on RE_LOGIN sends the user back
 * to SplashActivity and finishes the host activity. The token, merchant and employee data for
 * every request come from SPUtils, and the interface language decides the Accept-Language header.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SingleAccountBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.exchange.ExchangeSuccessActivity;
import com.cynelio.omipay.ui.activity.mine.ResetLoginPwdVerifyActivity;
import com.cynelio.omipay.ui.activity.withdraw.WithdrawSuccessActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.PayPsdInputView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A DialogFragment that builds its own Dialog in onCreateDialog and binds its views with
 * ButterKnife in onCreateView.
 */
public class PayPasswordFragment extends DialogFragment {
    /**
     * Assigned by PayPasswordFragment_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.ppiv_frag_pay_pwd)
    PayPsdInputView ppivFragPayPwd;

    //支付密码输入完成后 2 提现 3 兑换

    private int mType;

    /**
     * Optional owner callback, read only on the exchange RATE_TIMEOUT path and null-checked there.
     */
    private RefreshExchangeListener mRefreshExchangeListener;

    /**
     * Used both as the log tag and as the fragment-manager tag for the loading fragment.
     */
    private String TAG = "PayPasswordFragment";

    private boolean isFromSelectAccount = false;

    /**
     * A new loading dialog is created on every completed input, and every onSuccess and onError
     * dismisses it; the callbacks rely on it being non-null, which holds because a request is only
     * sent after it is created.
     */
    private LoadingFragment fragment;
    private String mAccountId;
    /**
     * The exchange fields (out_account_id, in_account_id, rate_id) are set only by the
     * five-argument constructor and stay null when the withdrawal constructor is used.
     */
    private String out_account_id;
    private String in_account_id;
    private String rate_id;
    /**
     * Shared by both request types and sent as the string the caller passed, without parsing.
     */
    private String mAmount;
    /**
     * The withdrawal fields (this bean, mSingleAccountBean, mMessage, mReason) are set only by the
     * six-argument constructor.
     */
    private OmipayAccountBean mOmipayAccountBean;
    /**
     * Used to build dialogs and intents and to read SPUtils; the RE_LOGIN and some failure paths
     * cast it to AppCompatActivity, so it must be one.
     */
    private Context mContext;
    private SingleAccountBean mSingleAccountBean;
    private String mMessage;
    private String mReason;

    /**
     * Withdrawal constructor: addWithdraw reads every value stored here, and calling it after the
     * other constructor would dereference a null mOmipayAccountBean.
     */
    public PayPasswordFragment(Context mContext, OmipayAccountBean mOmipayAccountBean, String mAmount, SingleAccountBean mSingleAccountBean, String mMessage, String mReason) {
        this.mContext = mContext;
        this.mOmipayAccountBean = mOmipayAccountBean;
        this.mAmount = mAmount;
        this.mSingleAccountBean = mSingleAccountBean;
        this.mMessage = mMessage;
        this.mReason = mReason;
    }

    /**
     * Exchange constructor: the three ids and the amount become the body of the exchange order
     * request.
     */
    public PayPasswordFragment(Context mContext, String out_account_id, String in_account_id, String mAmount, String rate_id) {
        this.mContext = mContext;
        this.out_account_id = out_account_id;
        this.in_account_id = in_account_id;
        this.mAmount = mAmount;
        this.rate_id = rate_id;
    }

    public void setFromSelectAccount(boolean fromSelectAccount) {
        isFromSelectAccount = fromSelectAccount;
    }

    public void setmRefreshExchangeListener(RefreshExchangeListener mRefreshExchangeListener) {
        this.mRefreshExchangeListener = mRefreshExchangeListener;
    }

    public int getmType() {
        return mType;
    }

    /**
     * Only Constants.Transfer_Type_Withdraw and Constants.Transfer_Type_Exchange start a request
     * in inputFinished, so set one of them before the dialog is shown.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cancelable lets the back key dismiss the dialog, and together with
        // setCanceledOnTouchOutside below a tap outside dismisses it too.
        super.onCreate(savedInstanceState);
        //设置DialogFragment 可以退出
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built on mContext with a custom style instead of the default
        // DialogFragment dialog, so the window settings below take effect.
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        // 设置Content前设定
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay_pwd);
        dialog.setCanceledOnTouchOutside(true);

        // Window attributes are changed after the content is set, then written back with
        // setAttributes; editing lp alone would not resize the window.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width panel on the lower edge, sized to its layout.
        lp.gravity = Gravity.BOTTOM;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        dialogWindow.setAttributes(lp);

        // The animation style makes the panel slide in from the bottom.
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is what ButterKnife binds, so ppivFragPayPwd and the click targets
        // exist only after this method has run.
        View view = inflater.inflate(R.layout.fragment_pay_pwd, container, false);
        ButterKnife.bind(this, view);
        // getDialog() is already available here because DialogFragment creates the dialog before
        // onCreateView, and the keyboard is forced open so digits can be typed at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The input view is limited to four characters, and inputFinished is the hook that acts on
        // the completed entry.
        ppivFragPayPwd.setMaxCount(4);
        // Only inputFinished does work; the compare callbacks are left empty.
        ppivFragPayPwd.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String psd) {
                OkLogger.e(TAG, "==输入的支付密码==");
                fragment = new LoadingFragment(mContext, null);
                // The loading fragment goes onto the host fragment manager under TAG, so it sits
                // outside this dialog.
                fragment.show(getFragmentManager(), TAG);
                switch (mType) {
                    case Constants.Transfer_Type_Withdraw:
                        //提现
                        addWithdraw(psd);
                        break;
                    case Constants.Transfer_Type_Exchange:
                        //兑换
                        addExchange(psd);
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Wired through the binding class; the back button closes the dialog, and the forget link
     * opens ResetLoginPwdVerifyActivity with IsResetLoginPwd false while this dialog stays open.
     */
    @OnClick({R.id.fl_frag_back, R.id.tv_frag_pay_pwd_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_frag_back:
                dismiss();
                break;
            case R.id.tv_frag_pay_pwd_forget:
                //跳转到重置支付密码界面
                Intent intent = new Intent(mContext, ResetLoginPwdVerifyActivity.class);
                intent.putExtra("IsResetLoginPwd", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * 日志用: 去掉令牌和支付密码后的请求json
     */
    private static String withoutSecrets(JSONObject jsonObject) {
        try {
            // Copying through toString is required because removing the keys from the original
            // object would strip them from the request that is still to be sent.
            JSONObject copy = new JSONObject(jsonObject.toString());
            copy.remove("token");
            copy.remove("pay_password");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 验证支付密码
     *
     * @param psd 支付密码
     */
    private void validatePaymentPassword(String psd) {
        String token = (String) SPUtils.get(mContext, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("pay_password", psd);
            OkLogger.e(TAG, "==验证支付密码请求==" + withoutSecrets(jsonObject));
            OkGo.<String>post("https://api.gateway.example//system/Validate_PayPassword")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog is dismissed before the body is parsed, so it
                            // goes away even when parsing fails.
                            fragment.dismiss();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "==验证支付密码成功返回==" + onSuccessBody);
                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                // getBoolean throws when the key is missing or not boolean, which
                                // lands in the JSONException catch below.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Boolean is_pass = jsonObject.getBoolean("is_pass");
                                    if (is_pass) {
                                        //验证通过
                                        dismiss();
                                    } else {
                                        //密码错误 请重新输入
                                        OmipayUtils.showCustomDialog(mContext,
                                                SweetAlertDialog.WARNING_TYPE,
                                                getString(R.string.tips_camer_title),
                                                getString(R.string.wrong_pwd),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                },
                                                null);

                                    }

                                } else {
                                    // On a server-side failure the entered digits are cleared, so
                                    // a new attempt starts from an empty field.
                                    ppivFragPayPwd.cleanPsd();
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // RE_LOGIN means the stored token has expired; confirming the
                                    // dialog opens SplashActivity and finishes the host activity.
                                    if (return_code.equals("RE_LOGIN")) {
                                        //令牌过期
                                        OmipayUtils.showCustomDialog(mContext,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.verify_payment_password_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        //重新登录
                                                        Intent intent = new Intent(mContext, SplashActivity.class);
                                                        startActivity(intent);
                                                        ((AppCompatActivity) (mContext)).finish();
                                                    }
                                                },
                                                null);

                                    } else {
                                        // Any other failure code shows the server's msg, and
                                        // confirming it finishes the host activity.
                                        OmipayUtils.showCustomDialog(mContext,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.verify_payment_password_failed),
                                                msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        ((AppCompatActivity) (mContext)).finish();
                                                    }
                                                },
                                                null);
                                    }

                                }
                            } catch (JSONException e) {
                                // A malformed or incomplete body shows the parser's message in an
                                // error dialog, and the password dialog stays open.
                                e.printStackTrace();
                                OkLogger.e(TAG, "==验证支付密码成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(mContext,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.verify_payment_password_failed),
                                        e.getMessage(),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        },
                                        null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Transport or HTTP failures are handed to OmipayUtils.handleError,
                            // which receives the title and the confirm listener.
                            fragment.dismiss();
                            OkLogger.e(TAG, "==验证支付密码失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(mContext,
                                    response,
                                    getString(R.string.verify_payment_password_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    },
                                    null);
                        }
                    });
        } catch (JSONException e) {
            // Only the put calls can throw here, so this catch covers building the request, not
            // its result.
            e.printStackTrace();
        }
    }


    /**
     * Lets the owner reload the exchange rate when the server rejects an order because the quoted
     * rate has expired.
     */
    public interface RefreshExchangeListener {
        void refreshExchange();
    }

    /**
     * 创建兑换单
     *
     * @param psd 支付密码
     */
    private void addExchange(String psd) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // Both beans must already be stored, because the catch below handles only JSONException
        // and a null bean would fail at getId.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(mContext, "EmployeeBean");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("out_account_id", out_account_id);
            jsonObject.put("in_account_id", in_account_id);
            jsonObject.put("amount", mAmount);
            jsonObject.put("rate_id", rate_id);
            jsonObject.put("user_id", employeeBean.getUser_id());
            jsonObject.put("pay_password", psd);

            // Logs the request through withoutSecrets so the token and password do not reach the
            // log.
            OkLogger.e(TAG, "=======创建兑换单请求json========" + withoutSecrets(jsonObject));

            //设置语言
            OkGo.getInstance().getCommonHeaders();
            // A missing language setting counts as English; any stored value other than English
            // selects zh-CN, for example a Chinese setting gives zh-CN.
            String language = (String) SPUtils.get(mContext, "language", "English");
            if (language.equals("English")) {
                // setAcceptLanguage is a static setter on the library's HttpHeaders, so the chosen
                // language also applies to later requests, not only this one.
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // The request is tagged with this fragment, so requests can be cancelled by that tag.
            OkGo.<String>post("https://api.gateway.example/Exchange/add")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //关闭加载提示框
                            fragment.dismiss();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======创建兑换单onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                //返回值
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // isNull is true both for a missing key and for a JSON null;
                                    // in that case success produces no screen change and only the
                                    // loading dialog closes.
                                    if (!jsonObject.isNull("exchange")) {
                                        //创建成功 得到创建返回的兑换单
                                        JSONObject exchange = jsonObject.getJSONObject("exchange");
                                        String out_currency_number = exchange.getString("out_currency_number");
                                        String in_currency_number = exchange.getString("in_currency_number");
                                        String create_date_time = exchange.getString("create_date_time");
                                        // getDouble also accepts numeric strings. A missing or
                                        // non-numeric field throws and ends in the catch below,
                                        // which shows the parse error.
                                        double TransferOutAmount = exchange.getDouble("out_amount");
                                        double TransferInAmount = exchange.getDouble("in_amount");
                                        double rate = exchange.getDouble("rate");
                                        //跳转创建兑换成功界面
                                        Intent intent = new Intent(mContext, ExchangeSuccessActivity.class);
                                        intent.putExtra("TransferOutCurrency", out_currency_number);//转出币种
                                        intent.putExtra("TransferOutAmount", TransferOutAmount);//转出金额
                                        intent.putExtra("TransferInCurrency", in_currency_number);//转入
                                        intent.putExtra("TransferInAmount", TransferInAmount);//转入金额
                                        intent.putExtra("CreateDateTime", create_date_time);//兑换成功的时间
                                        intent.putExtra("ExchangeRate", rate);//汇率
                                        // The password dialog is not dismissed on this path; the
                                        // success activity simply opens over it.
                                        startActivity(intent);
                                    }
                                } else {
                                    //创建失败
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // An expired token leads back to SplashActivity and finishes
                                    // the host activity once the dialog is confirmed.
                                    if (return_code.equals("RE_LOGIN")) {
                                        //令牌过期
                                        OmipayUtils.showCustomDialog(mContext,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.add_redemption_order),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        //重新登录
                                                        Intent intent = new Intent(mContext, SplashActivity.class);
                                                        startActivity(intent);
                                                        ((AppCompatActivity) (mContext)).finish();
                                                    }
                                                },
                                                null);
                                    } else if (return_code.equals("RATE_TIMEOUT")) {
                                        //汇率已经发生改变
                                        if (mRefreshExchangeListener != null) {
                                            // The owner is told to reload the rate before the
                                            // dialog closes, and no message is shown to the user
                                            // on this code.
                                            mRefreshExchangeListener.refreshExchange();
                                        }
                                        dismiss();
                                    } else {
                                        // Other failure codes show the server's msg, and
                                        // confirming it also closes the password dialog, so a new
                                        // order needs a fresh password entry.
                                        OmipayUtils.showCustomDialog(mContext,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.add_redemption_order),
                                                msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        //隐藏支付密码界面
                                                        dismiss();
                                                    }
                                                },
                                                null);
                                    }

                                }
                            } catch (JSONException e) {
                                // A parse error, including a missing success key or field in the
                                // exchange object, is shown with the parser's message and leaves
                                // the dialog open.
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(mContext,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.add_redemption_order),
                                        e.getMessage(),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        },
                                        null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On an HTTP or transport error the response body is logged, and
                            // confirming the error dialog also closes the password dialog.
                            fragment.dismiss();
                            OkLogger.e(TAG, "=======创建兑换单onError========" + response.body());
                            OmipayUtils.handleError(mContext, response, getString(R.string.add_redemption_order), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            dismiss();
                                        }
                                    },
                                    null);
                        }
                    });

        } catch (JSONException e) {
            // Dismissing here keeps the loading dialog from staying on screen when the request
            // body could not be built.
            e.printStackTrace();
            fragment.dismiss();
        }
    }

    /**
     * 创建提现单
     *
     * @param psd 支付密码
     */
    private void addWithdraw(String psd) {
        String token = (String) SPUtils.get(mContext, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(mContext, "EmployeeBean");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // mOmipayAccountBean and mSingleAccountBean are set only by the withdrawal
            // constructor, so this method needs that constructor.
            jsonObject.put("account_id", mOmipayAccountBean.getId());
            jsonObject.put("amount", mAmount);
            jsonObject.put("recipient_id", mSingleAccountBean.getId());
            jsonObject.put("message", mMessage);
            jsonObject.put("user_id", employeeBean.getUser_id());
            jsonObject.put("pay_password", psd);
            jsonObject.put("reason", mReason);
            // Logged without the token and password through withoutSecrets.
            OkLogger.e(TAG, "=======创建提现单json========" + withoutSecrets(jsonObject));

            //设置语言
            OkGo.getInstance().getCommonHeaders();
            String language = (String) SPUtils.get(mContext, "language", "English");
            if (language.equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            OkGo.<String>post("https://api.gateway.example/Withdraw/add")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //关闭加载提示框
                            fragment.dismiss();
                            String onSuccessBody = response.body();
                            OkLogger.e(TAG, "=======创建提现单onSuccessBody========" + onSuccessBody);
                            try {
                                JSONObject jsonObject = new JSONObject(onSuccessBody);
                                //返回值
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // As with exchange, success without a withdraw object changes
                                    // nothing on screen apart from closing the loading dialog.
                                    if (!jsonObject.isNull("withdraw")) {
                                        //创建提现单成功
                                        JSONObject withdraw = jsonObject.getJSONObject("withdraw");
                                        String create_date_time = withdraw.getString("create_date_time");
                                        String message = withdraw.getString("message");
                                        double recipient_amount = withdraw.getDouble("recipient_amount");
                                        double fee_amount = withdraw.getDouble("fee_amount");
                                        // The three amounts are read as returned by the server and
                                        // passed on unchanged; nothing here computes fee or net
                                        // values.
                                        double amount = withdraw.getDouble("amount");
                                        //跳转提现成功界面
                                        Intent intent = new Intent(mContext, WithdrawSuccessActivity.class);
                                        // Putting whole beans as extras compiles only because
                                        // these bean types are Serializable or Parcelable, and
                                        // WithdrawSuccessActivity reads them back under these
                                        // keys.
                                        intent.putExtra("SingleAccountBean", mSingleAccountBean);
                                        intent.putExtra("OmipayAccountBean", mOmipayAccountBean);
                                        intent.putExtra("create_date_time", create_date_time);//申请提现时间
                                        intent.putExtra("message", message);//消息
                                        intent.putExtra("withdraw_amount", amount);//提现金额
                                        intent.putExtra("recipient_amount", recipient_amount);//收款金额
                                        intent.putExtra("fee_amount", fee_amount);//手续费
                                        startActivity(intent);

                                    }
                                } else {
                                    //创建失败
                                    String msg = jsonObject.getString("msg");
                                    // Withdrawal has no RATE_TIMEOUT branch, so any code other
                                    // than RE_LOGIN ends in the generic error dialog.
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        //令牌过期
                                        OmipayUtils.showCustomDialog(mContext,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_witndraw_details_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        //重新登录
                                                        Intent intent = new Intent(mContext, SplashActivity.class);
                                                        startActivity(intent);
                                                        ((AppCompatActivity) (mContext)).finish();
                                                    }
                                                },
                                                null);
                                    } else {
                                        // Unlike the exchange path, confirming this error leaves
                                        // the password dialog open and does not clear the entered
                                        // digits.
                                        OmipayUtils.showCustomDialog(mContext,
                                                SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_witndraw_details_failed),
                                                msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                },
                                                null);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(mContext,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.get_witndraw_details_failed),
                                        e.getMessage(),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        },
                                        null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Errors here leave the password dialog open after the error dialog is
                            // confirmed, unlike the exchange onError.
                            fragment.dismiss();
                            OkLogger.e(TAG, "=======创建提现单onError========" + response.body());
                            OmipayUtils.handleError(mContext, response, getString(R.string.get_witndraw_details_failed), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    },
                                    null);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            // Without this dismissal the loading dialog would stay up when the request body cannot
            // be built.
            fragment.dismiss();
        }
    }


}
