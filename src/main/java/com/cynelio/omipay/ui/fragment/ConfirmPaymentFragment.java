/*
 * Shows a bottom-anchored dialog that confirms a payment and lets the user pick the paying
 * channel. In POLi-only mode it shows the totals it was given, and Pay calls TopupListener.
 * Otherwise it starts from the first entry of mList and asks the server for the fee on the chosen
 * channel through getFeeAmount. In that case Pay hands the send id, method code, offline account
 * id and displayed total to SendListener. mType and offline_account_id are shared by initView, the
 * picker callback, the fee request and Pay. The setters must run before the view is created,
 * because initView and getFeeAmount read their values.
 */
package com.cynelio.omipay.ui.fragment;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentFragment extends DialogFragment {
    @BindView(R.id.tv_confirm_payment_total_amount)
    TextView tvConfirmPaymentTotalAmount;
    @BindView(R.id.tv_confirm_payment_fee_amount)
    TextView tvConfirmPaymentFeeAmount;
    @BindView(R.id.iv_confirm_payment_logo)
    ImageView ivConfirmPaymentLogo;
    @BindView(R.id.tv_confirm_payment_name)
    TextView tvConfirmPaymentName;
    @BindView(R.id.iv_confirm_payment_enter)
    ImageView ivConfirmPaymentEnter;
    @BindView(R.id.ll_confirm_payment_change_type)
    LinearLayout llConfirmPaymentChangeType;
    private Context mContext;
    /**
     * Sent as payment_method. It is 1 for the account whose offline id is "-1", 2 for POLi ("0")
     * and 3 for any other offline account, and it starts at 1.
     */
    private int mType = 1;
    /**
     * True shows the fixed totals and sends Pay to TopupListener. False enables the channel picker
     * and the server fee lookup.
     */
    private Boolean mIsOnlyPoli = true;
    /**
     * Read only when mIsOnlyPoli is false; its first entry sets the starting channel and its size
     * decides whether the picker row is enabled.
     */
    private List<OmipayAccountBean> mList;
    /**
     * Replaced by the server's amount after each successful fee lookup, and passed to the picker.
     */
    private String mTotalAmount;
    private String mTotalFee;
    /**
     * Appended after each amount the fee lookup returns. While it is still empty, those amounts
     * show with only a trailing space.
     */
    private String sendCurrencyNumber = "";
    /**
     * "-1" and "0" mark the AUD account and POLi. Any other value is sent as offline_account_id
     * when mType is 3.
     */
    private String offline_account_id = "";
    /**
     * Stays 0 until set. Any value other than 1 makes initView start with mType 3, and only 1
     * enables the balance check after a fee lookup.
     */
    private int sendCurrencyId;
    /**
     * Sent as "id" in every fee request and passed back unchanged through SendListener.
     */
    private String id_Send;

    public ConfirmPaymentFragment(Context mContext, Boolean mIsOnlyPoli, List<OmipayAccountBean> mList, String mTotalAmount, String mTotalFee) {
        this.mContext = mContext;
        this.mIsOnlyPoli = mIsOnlyPoli;
        this.mList = mList;
        this.mTotalAmount = mTotalAmount;
        this.mTotalFee = mTotalFee;
    }

    public void setSendCurrencyNumber(String sendCurrencyNumber) {
        this.sendCurrencyNumber = sendCurrencyNumber;
    }

    public void setSendCurrencyId(int sendCurrencyId) {
        this.sendCurrencyId = sendCurrencyId;
    }

    public void setId_Send(String id_Send) {
        this.id_Send = id_Send;
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    private SendListener sendListener;

    public interface SendListener {
        /**
         * totalAmount is the total text as displayed, so it carries the currency suffix, such as "
         * AUD" in POLi-only mode or sendCurrencyNumber after a fee lookup.
         */
        void send(String id_Send, int type, String offline_account_id, String totalAmount);
    }

    public void setTopupListener(TopupListener topupListener) {
        this.topupListener = topupListener;
    }

    private TopupListener topupListener;

    public interface TopupListener {
        void topup();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog non-cancelable, so the close control, Pay or an error dialog's confirm
        // is how it gets dismissed.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frag_confirm_payment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchored to the bottom at full width, with height following the content, and it slides
        // in with BottomToTopAnim.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_confirm_payment, container, false);
        // Fields must be bound before initView, which writes to them straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels any fee request still running under this fragment's tag, so its callback does
        // not write to views that are gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    private void initView() {
        if (mIsOnlyPoli) {
            // In POLi-only mode the row cannot open the picker, and the amounts are shown as given
            // with no server call.
            llConfirmPaymentChangeType.setEnabled(false);
            tvConfirmPaymentTotalAmount.setText(mTotalAmount + " AUD");
            tvConfirmPaymentFeeAmount.setText(mTotalFee + " AUD");
            tvConfirmPaymentName.setText("POLI");
        } else {
            llConfirmPaymentChangeType.setEnabled(true);
            ivConfirmPaymentEnter.setVisibility(View.VISIBLE);
            // An empty list leaves the name blank and offline_account_id empty. With a single
            // entry there is nothing to switch to, so the row is disabled and its arrow hidden.
            if (mList.size()>0) {
                OmipayAccountBean bean = mList.get(0);
                String name = bean.getName();
                offline_account_id = bean.getOffline_account_id();
                tvConfirmPaymentName.setText(name);
                if (mList.size() <= 1) {
                    llConfirmPaymentChangeType.setEnabled(false);
                    ivConfirmPaymentEnter.setVisibility(View.GONE);
                }
            }
            // Checked after the list is read. For any currency other than 1 the method becomes 3
            // with the first entry's id. For currency 1 it stays 1 whatever that first entry is.
            if (1!=sendCurrencyId) {
                mType = 3;
            }
            // The first lookup. Its response can switch the method to POLi and trigger a second
            // lookup.
            getFeeAmount();
        }
    }

    @OnClick({R.id.fl_confirm_payment_close, R.id.ll_confirm_payment_change_type, R.id.btn_confirm_payment_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_confirm_payment_close:
                dismiss();
                break;
            case R.id.ll_confirm_payment_change_type:
                // The picker receives the list, the current offline account id and the current
                // total.
                SendSelectPayTypeFragment fragment = new SendSelectPayTypeFragment(mContext, mList, offline_account_id);
                fragment.setTotalAmount(mTotalAmount);
                fragment.show(getFragmentManager(), TAG);
                fragment.setmListener(new SendSelectPayTypeFragment.PayTypeOnclickListener() {
                    @Override
                    public void getSelectedBean(OmipayAccountBean bean, int position) {
                        // The chosen entry's offline id alone decides the method. For "-1" and "0"
                        // the label is fixed text, not the entry's name.
                        if (bean.getOffline_account_id().equals("-1")) {
                            mType = 1;
                            offline_account_id = "-1";
                            tvConfirmPaymentName.setText("AUD Account");
                        } else if (bean.getOffline_account_id().equals("0")) {
                            mType = 2;
                            offline_account_id = "0";
                            tvConfirmPaymentName.setText("POLi");
                        } else {
                            mType = 3;
                            tvConfirmPaymentName.setText(bean.getName());
                            offline_account_id = bean.getOffline_account_id();
                        }
                        //重新获取金额
                        getFeeAmount();
                    }
                });
                break;
            case R.id.btn_confirm_payment_pay:
                // With no listener set, Pay does nothing and the dialog stays open. Otherwise the
                // dialog is dismissed before the callback runs.
                if (mIsOnlyPoli) {
                    if (topupListener != null) {
                        dismiss();
                        topupListener.topup();
                    }
                } else {
                    if (sendListener != null) {
                        dismiss();
                        // The total is read back from the text view, not from mTotalAmount.
                        sendListener.send(id_Send, mType, offline_account_id, tvConfirmPaymentTotalAmount.getText().toString());
                    }
                }
                break;
        }
    }

    /*
     * 获取汇款单在某通道支付所需手续费信息
     * */
    private void getFeeAmount() {
        // The token is read on every call, and an absent one is sent as an empty string.
        String token = (String) SPUtils.get(mContext, "token", "");
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("token", token);
            jsObj.put("id", id_Send);
            jsObj.put("payment_method", mType);
            // collection_channel_id 3 goes only with POLi, and offline_account_id only with method
            // 3. Method 1 sends just the token, id and method.
            if (mType == 2) {
                jsObj.put("collection_channel_id", 3);
            }
            if (mType == 3) {
                jsObj.put("offline_account_id", offline_account_id);
            }
            // the session token is left out of the log
            JSONObject logObj = new JSONObject(jsObj.toString());
            logObj.remove("token");
            OkLogger.e(TAG, "==获取汇款单在某通道支付所需手续费信息请求==" + logObj);
            // Tagging the request with this fragment lets onDestroyView cancel it.
            PostRequest<String> request = OkGo.<String>post("https://pay-service.example/send/Get_Payment_Method_Fee_Info").tag(this);
            request.upJson(jsObj).execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "==获取汇款单在某通道支付所需手续费信息成功返回==" + body);

                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            double amount = jsonObject.getDouble("amount");
                            double front_fee_amount = jsonObject.getDouble("front_fee_amount");
                            // Both figures are formatted by OmipayUtils.getFormatMoney and
                            // followed by sendCurrencyNumber.
                            tvConfirmPaymentTotalAmount.setText(OmipayUtils.getFormatMoney(amount) + " " + sendCurrencyNumber);
                            tvConfirmPaymentFeeAmount.setText(OmipayUtils.getFormatMoney(front_fee_amount) + " " + sendCurrencyNumber);
                            // String.valueOf gives "80.5" for 80.5. This string is what the picker
                            // receives later and what the balance check parses.
                            mTotalAmount = String.valueOf(amount);

                            Double totalAmountValue = 0d;
                            try {
                                // Locale.US fixes '.' as the decimal separator, so "80.5" parses
                                // as 80.5 under any device locale. If parsing fails the value
                                // stays 0, so any positive AUD balance then passes the check.
                                totalAmountValue = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US)).parse(mTotalAmount).doubleValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // When currency 1 is paid from the AUD account, a balance that is zero
                            // or below the amount switches the method to POLi and fetches again.
                            // Example: a balance of 50 against 80.5 switches. The second fetch has
                            // mType 2, so it does not loop. A list that does not start with the
                            // AUD account (offline id "-1"), or is empty, counts as no balance.
                            if (sendCurrencyId == 1 && 1 == mType) {
                                OmipayAccountBean omipayAccountBean = mList.isEmpty() ? null : mList.get(0);
                                // The empty branch keeps the AUD account selected when its
                                // available balance covers the total.
                                if (omipayAccountBean != null && "-1".equals(omipayAccountBean.getOffline_account_id()) && omipayAccountBean.getAvailable_amount() > 0 && omipayAccountBean.getAvailable_amount() >= totalAmountValue) {
                                } else {
                                    mType = 2;
                                    offline_account_id = "0";
                                    tvConfirmPaymentName.setText("POLI");
                                    getFeeAmount();
                                }
                            }

                        } else {
                            // Both msg and return_code are read before branching, so a failed
                            // response missing either one goes to the JSONException handler.
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // RE_LOGIN sends the user back to SplashActivity and finishes the
                            // host, which must be an AppCompatActivity for the cast to work.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(mContext,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_remittance_fee_info),
                                        getString(R.string.token_time_out),
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(mContext, SplashActivity.class));
                                                ((AppCompatActivity) mContext).finish();
                                            }
                                        }, null);
                            } else if (return_code.equals("RATE_TIMEOUT")) {
                                // RATE_TIMEOUT opens ExchangeTimeOutFragment instead of an error
                                // alert and leaves this dialog open.
                                ExchangeTimeOutFragment fragment = new ExchangeTimeOutFragment(mContext);
                                fragment.show(getFragmentManager(), TAG);
                                fragment.setListener(new ExchangeTimeOutFragment.RefreshExchangeRateListener() {
                                    @Override
                                    public void refreshExchangeRate() {
                                    }
                                });
                            } else {
                                // Any other code shows the server's msg. Confirming closes both
                                // the alert and this dialog.
                                OmipayUtils.showCustomDialog(mContext,
                                        SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.failed_to_get_remittance_fee_info),
                                        msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                dismiss();
                                            }
                                        }, null);
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed body or a missing field shows the exception message, and
                        // this dialog stays open.
                        e.printStackTrace();
                        OkLogger.e(TAG, "==获取汇款单在某通道支付所需手续费信息返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(mContext,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_get_remittance_fee_info),
                                e.getMessage(),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    // Network or HTTP failures go to OmipayUtils.handleError with the fee-info
                    // title. Confirming closes only the alert.
                    OkLogger.e(TAG, "==获取汇款单在某通道支付所需手续费信息失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(mContext, response,
                            getString(R.string.failed_to_get_remittance_fee_info),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request body fails, in which case no request is sent.
            e.printStackTrace();
        }
    }
}
