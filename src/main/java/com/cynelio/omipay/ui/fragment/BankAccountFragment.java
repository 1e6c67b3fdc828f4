/*
 * Shows the merchant's disbursement bank account in a fragment and lets the user open the bank
 * details screen or make this account the settlement account. getBankAccountInfo posts the
 * merchant id and accountId to the server, fills the account TextViews and switches between the
 * filled and empty layouts. setBankSettlement posts the values currently shown in those TextViews
 * back to the server to mark the account for settlement. setAccountId and every lazyLoad call
 * after the first trigger a fetch, and a RESULT_OK return from BankDetailsActivity triggers a
 * fetch that also shows the selected badge. Whenever the account becomes the settlement one, mType
 * is set to 1 and the optional RefreshStatusListener is notified.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseFragmentTwo;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.kyc.company.BankDetailsActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAccountFragment extends BaseFragmentTwo {
    @Override
    protected int setContentView() {
        return R.layout.frag_bank_account;
    }

    /**
     * Used for intents, dialogs, SharedPreferences reads and the AppCompatActivity casts that
     * finish the host; set by the Context constructor or, if that was not used, by onAttach.
     */
    private Context mContext;
    /**
     * Created only when the user confirms the settlement dialog, and dismissed on every outcome of
     * setBankSettlement, so it must exist before setBankSettlement runs.
     */
    private LoadingFragment loadingFragment;
    private String TAG = "BankAccountFragment";
    private LinearLayout ll_frag_bank_account, ll_frag_bank_account_empty, ll_frag_bank_account_selected;
    private TextView tv_frag_bank_account_set, tv_frag_bank_account_card_number, tv_bank_account_bsb_number,
            tv_bank_account_name, tv_bank_account_merchant_name;
    private RefreshStatusListener refreshStatusListener;
    /**
     * Sent as account_id in both requests and passed to BankDetailsActivity; stays empty until
     * setAccountId is called.
     */
    private String accountId = "";
    private Boolean isSelected = false;
    /**
     * 1 marks this account as the settlement account; setSelected shows the selected badge only
     * for type 1 together with selected true.
     */
    private int mType;
    private Boolean isFirstLoad = true;

    /**
     * A context given here takes precedence, because onAttach only fills mContext while it is
     * still null.
     */
    public BankAccountFragment(Context context) {
        this.mContext = context;
    }

    /**
     * With this constructor mContext stays null until onAttach supplies the attaching context.
     */
    public BankAccountFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * Optional; every place that notifies it checks it for null first.
     */
    public void setRefreshStatusListener(RefreshStatusListener refreshStatusListener) {
        this.refreshStatusListener = refreshStatusListener;
    }

    @Override
    protected void lazyLoad() {
        OkLogger.e(TAG, "==lazyLoad==");
        // The first lazyLoad does no fetch, so the first fetch has to come from setAccountId;
        // every later call refetches without touching the selected badge.
        if (isFirstLoad){
            isFirstLoad = false;
        }else {
            getBankAccountInfo(false);
        }

    }

    @Override
    protected void bindView() {
        ll_frag_bank_account = findViewById(R.id.ll_frag_bank_account);
        ll_frag_bank_account_empty = findViewById(R.id.ll_frag_bank_account_empty);
        ll_frag_bank_account_selected = findViewById(R.id.ll_frag_bank_account_selected);
        tv_frag_bank_account_set = findViewById(R.id.tv_frag_bank_account_set);
        tv_frag_bank_account_card_number = findViewById(R.id.tv_frag_bank_account_card_number);
        tv_bank_account_bsb_number = findViewById(R.id.tv_bank_account_bsb_number);
        tv_bank_account_name = findViewById(R.id.tv_bank_account_name);
        tv_bank_account_merchant_name = findViewById(R.id.tv_bank_account_merchant_name);
        //点击
        ll_frag_bank_account_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent_Bank(true);
            }
        });
        // Tapping an existing account opens the details screen with its current name, BSB and
        // number prefilled.
        ll_frag_bank_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent_Bank(false);
            }
        });
        //设置为结算账号
        tv_frag_bank_account_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settlement is only requested after the user confirms; cancel just closes the
                // dialog and sends nothing.
                OmipayUtils.showDialog(mContext, null, getString(R.string.whether_to_set_as_a_settlement_account), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//点击确定的回调
                                dialog.dismiss();
                                // The loading dialog is created before setBankSettlement runs
                                // because each of its callbacks, and its JSON build error path,
                                // dismiss it.
                                loadingFragment = new LoadingFragment(mContext, null);
                                loadingFragment.show(getFragmentManager(), TAG);
                                //设置账户为划账银行
                                setBankSettlement();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//点击取消的回调
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    private void Intent_Bank(boolean isEmpty) {
        Intent intent = new Intent(mContext, BankDetailsActivity.class);
        // isEmpty true means there is no account yet, and then only the id is passed, without
        // name, BSB or number.
        intent.putExtra("IsEmpty", isEmpty);
        intent.putExtra("AccountId", accountId);
        //已有账户时带上当前账户信息
        if (!isEmpty) {
            intent.putExtra("AccountName", tv_bank_account_name.getText().toString());
            intent.putExtra("BsbNumber", tv_bank_account_bsb_number.getText().toString());
            intent.putExtra("AccountNumber", tv_frag_bank_account_card_number.getText().toString());
        }
        // Request code 123 must match the check in onActivityResult, where RESULT_OK triggers a
        // refetch that marks this account as selected.
        startActivityForResult(intent, 123);
    }

    //获取结算银行账户信息
    private void getBankAccountInfo(final Boolean isNeedSetSelected) {
        // Builds a request from the stored token, the stored MerchantBean's id and accountId,
        // posts it and renders the reply; isNeedSetSelected true also marks the account as
        // settlement and notifies the listener, but only when the reply carries data.
        final String token = (String) SPUtils.get(mContext, "token", "");
        final MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            final JSONObject jsonObj = new JSONObject();
            jsonObj.put("token", token);
            jsonObj.put("merchant_id", merchantBean.getId());
            jsonObj.put("account_id", accountId);
            //okgo框架直接传入jsonObject的方式
            JSONObject logObj = new JSONObject(jsonObj.toString());
            logObj.put("token", "***");
            OkLogger.e(TAG, "=======获取澳洲划账银行账户信息请求json========" + logObj);
            //设置中英文头属性
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(mContext, "language", "English");
            // Any stored language other than exactly "English" sends zh-CN as the accepted
            // language; a missing value defaults to English and sends en-US.
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Tagging with this fragment lets OkGo cancel the request by that tag.
            OkGo.<String>post("https://mg.payments-api.example/api/omipay/omipayaccount/Get_Australia_Disbursement_Bank").tag(this).upJson(jsonObj).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取澳洲划账银行账户信息onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean success = jsonObject.getBoolean("success");
                        // A success reply can still carry null data, which means no account
                        // exists, and then the empty layout is shown instead of the account.
                        if (success) {
                            //获取的data信息
                            if (!jsonObject.isNull("data")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String account_name = data.getString("account_name");
                                String account_number = data.getString("account_number");
                                String bsb_number = data.getString("bsb_number");
                                // The merchant name comes from the stored MerchantBean, not from
                                // the reply.
                                tv_bank_account_merchant_name.setText(merchantBean.getName());
                                tv_frag_bank_account_card_number.setText(account_number);
                                tv_bank_account_bsb_number.setText(bsb_number);
                                tv_bank_account_name.setText(account_name);
                                ll_frag_bank_account_empty.setVisibility(View.GONE);
                                ll_frag_bank_account.setVisibility(View.VISIBLE);
                                //跳转页面后回显划账状态
                                if (isNeedSetSelected) {
                                    ll_frag_bank_account_selected.setVisibility(View.VISIBLE);
                                    tv_frag_bank_account_set.setVisibility(View.GONE);
                                    mType = 1;
                                    //通知刷新其他页面的状态
                                    if (refreshStatusListener != null) {
                                        refreshStatusListener.refreshStatus();
                                    }
                                }
                            } else {
                                ll_frag_bank_account_empty.setVisibility(View.VISIBLE);
                                ll_frag_bank_account.setVisibility(View.GONE);
                                // Hiding the set button here keeps the user from marking an
                                // account that does not exist.
                                tv_frag_bank_account_set.setVisibility(View.GONE);
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            // RE_LOGIN sends the user to SplashActivity and finishes the host; any
                            // other failure shows the server msg and also finishes the host, both
                            // of which require mContext to be an AppCompatActivity.
                            if (return_code.equals("RE_LOGIN")) {
                                //服务器返回需要重新登录
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        //回到登录页面
                                        Intent intent = new Intent(mContext, SplashActivity.class);
                                        startActivity(intent);
                                        ((AppCompatActivity) mContext).finish();
                                    }
                                }, null);
                            } else {
                                //获取商户信息失败
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        ((AppCompatActivity) mContext).finish();
                                    }
                                }, null);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed; the views keep whatever they showed
                        // before.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    //请求失败
                    OmipayUtils.handleError(mContext, response, getString(R.string.get_merchantinfo_failed), new SweetAlertDialog.OnSweetClickListener() {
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

    //设置Bank账户为划账银行
    private void setBankSettlement() {
        // Sends the account name, number and BSB exactly as currently shown in the TextViews, so
        // it relies on an earlier getBankAccountInfo having filled them.
        final String token = (String) SPUtils.get(mContext, "token", "");
        final MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(mContext, "MerchantBean");
        try {
            final JSONObject jsonObj = new JSONObject();
            jsonObj.put("token", token);
            jsonObj.put("merchant_id", merchantBean.getId());
            jsonObj.put("currency_id", 1);//固定传1
            jsonObj.put("account_id", accountId);
            // The three displayed values travel nested under bank_detail rather than at the top
            // level of the request.
            JSONObject bank_detail = new JSONObject();
            bank_detail.put("account_name", tv_bank_account_name.getText().toString());
            bank_detail.put("account_number", tv_frag_bank_account_card_number.getText().toString());
            bank_detail.put("bsb_number", tv_bank_account_bsb_number.getText().toString());
            jsonObj.put("bank_detail", bank_detail);
            //okgo框架直接传入jsonObject的方式
            JSONObject logObj = new JSONObject(jsonObj.toString());
            logObj.put("token", "***");
            OkLogger.e(TAG, "=======设置澳洲的划账银行信息请求json========" + logObj);
            //设置中英文头属性
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(mContext, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // Uses the same token masking, language header and tagging as the fetch, against the
            // set endpoint.
            OkGo.<String>post("https://mg.payments-api.example/api/omipay/omipayaccount/Set_Australia_Disbursement_Bank").tag(this).upJson(jsonObj).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    //隐藏加载框
                    loadingFragment.dismiss();
                    // The loading dialog is already dismissed above, so a JSON error below needs
                    // no further dismissal.
                    String body = response.body();
                    OkLogger.e(TAG, "=======设置澳洲的划账银行信息onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean success = jsonObject.getBoolean("success");
                        // On success the badge and mType change locally without a refetch, then
                        // the listener is notified.
                        if (success) {
                            OmipayUtils.showToast(mContext, getString(R.string.set_successfully), 1);
                            ll_frag_bank_account_selected.setVisibility(View.VISIBLE);
                            tv_frag_bank_account_set.setVisibility(View.GONE);
                            mType = 1;
                            //通知刷新其他页面的状态
                            if (refreshStatusListener != null) {
                                refreshStatusListener.refreshStatus();
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            String return_code = jsonObject.getString("return_code");
                            if (return_code.equals("RE_LOGIN")) {
                                //服务器返回需要重新登录
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        //回到登录页面
                                        Intent intent = new Intent(mContext, SplashActivity.class);
                                        startActivity(intent);
                                        ((AppCompatActivity) mContext).finish();
                                    }
                                }, null);
                            } else {
                                //获取商户信息失败
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_merchantinfo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // The failure path also closes the loading dialog so it does not stay on
                    // screen.
                    loadingFragment.dismiss();
                    //请求失败
                    OmipayUtils.handleError(mContext, response, getString(R.string.get_merchantinfo_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // A failure while building the request JSON also closes the loading dialog, since no
            // callback will run.
            loadingFragment.dismiss();
        }
    }

    //设置是否选中结算状态
    public void setSelected(Boolean selected, int type) {
        // Stores both values and updates the views directly, so it needs bindView to have run; the
        // badge shows only for selected true with type 1, e.g. (true, 0) shows the set button
        // instead.
        isSelected = selected;
        this.mType = type;
        if (isSelected && mType == 1) {
            ll_frag_bank_account_selected.setVisibility(View.VISIBLE);
            tv_frag_bank_account_set.setVisibility(View.GONE);
        } else {
            ll_frag_bank_account_selected.setVisibility(View.GONE);
            tv_frag_bank_account_set.setVisibility(View.VISIBLE);
        }
    }

    //设置账户Id
    public void setAccountId(String accountId) {
        // Setting the id immediately refetches the account without marking it selected; the reply
        // is written into the bound views.
        this.accountId = accountId;
        getBankAccountInfo(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 123 with RESULT_OK refetches, and with true, so returning from a saved
        // details screen shows this account as the settlement one.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            //重新获取银行信息
            getBankAccountInfo(true);
        }
    }

    // 回显该Fragment银行账户是否被选择
    public interface RefreshStatusListener {
        /**
         * Called after this account becomes the settlement account, either from the set request or
         * from the refetch after the details screen.
         */
        void refreshStatus();
    }
}
