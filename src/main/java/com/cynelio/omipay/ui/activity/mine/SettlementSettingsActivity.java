/*
 * Shows the merchant's settlement settings as two pages in a NoScrollViewPager: page 0 is
 * MonixAccountFragment, which holds settlement type 2 (internal account), and page 1 is
 * BankAccountFragment, which holds type 1 (domestic bank). Two tab views switch between the pages.
 * On start, getSettlementType posts the stored token and merchant ID and, on success, marks the
 * page that matches the returned type as selected. Only after that succeeds does it call
 * getSettlementAccount, which passes the returned account ID to both pages. The pages keep each
 * other in step through refresh listeners: when one refreshes, the activity deselects the other. A
 * RE_LOGIN reply sends the user to SplashActivity, and other refused replies show the server
 * message and close the screen.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.BankAccountFragment;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.MonixAccountFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.NoScrollViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementSettingsActivity extends BaseActivityTwo {
    @BindView(R.id.tv_settlement_bank_account)
    TextView tvSettlementBankAccount;
    @BindView(R.id.tv_settlement_omipay_account)
    TextView tvSettlementOmipayAccount;
    @BindView(R.id.line_settlement_bank_account)
    View lineSettlementBankAccount;
    @BindView(R.id.line_settlement_omipay_account)
    View lineSettlementOmipayAccount;
    /**
     * Page indexes follow the order list_Fragment is filled in initUI: 0 is MonixAccountFragment
     * and 1 is BankAccountFragment.
     */
    @BindView(R.id.vp_settlement_setting)
    NoScrollViewPager vpSettlementSetting;


    private Boolean isSetDefault = true;
    private Boolean hasBnakAccount = false;
    private String bank_account_name = "";
    private String bank_account_no = "";
    private String bank_bsb_no = "";
    private List<Integer> list = new ArrayList<>();
    private boolean is_clear_common_account = true;
    /**
     * Reassigned in instantiateItem to whichever instance the pager actually shows; the network
     * callbacks null-check both fields before use.
     */
    private BankAccountFragment bankAccountFragment;
    private MonixAccountFragment monixAccountFragment;
    private LoadingFragment loadingFragment;
    private String country_id;
    /**
     * Backs the pager adapter: getItem reads from it, instantiateItem writes shown pages back into
     * it, and its size of two is the page count.
     */
    private List<Fragment> list_Fragment = new ArrayList<>();
    //结算类型 （结算类型。1=国内银行,2=内部账户）
    private int currentSettlementType;

    @Override
    public void initUI() {

        SetStatusBarColor(R.color.white);
        initToolbar(getString(R.string.title_settlement_ettings));
        setSecondTitle(getString(R.string.title_settlement_setting_second));

        // A refresh on the internal-account page deselects the bank page, passing type 2. The
        // listeners are final so the pager adapter below can attach them again to restored pages.
        final MonixAccountFragment.RefreshStatusListener monixRefreshListener = new MonixAccountFragment.RefreshStatusListener() {
            @Override
            public void refreshStatus() {
                bankAccountFragment.setSelected(false, 2);
            }
        };
        // The mirror case: a refresh on the bank page deselects the internal-account page, passing
        // type 1.
        final BankAccountFragment.RefreshStatusListener bankRefreshListener = new BankAccountFragment.RefreshStatusListener() {
            @Override
            public void refreshStatus() {
                monixAccountFragment.setSelected(false, 1);
            }
        };
        monixAccountFragment = new MonixAccountFragment(this);
        monixAccountFragment.setRefreshStatusListener(monixRefreshListener);
        bankAccountFragment = new BankAccountFragment(this);
        bankAccountFragment.setRefreshStatusListener(bankRefreshListener);
        // The add order fixes the page indexes that onViewClicked passes to setCurrentItem, so
        // changing it means changing those indexes too.
        list_Fragment.add(monixAccountFragment);
        list_Fragment.add(bankAccountFragment);
        vpSettlementSetting.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the instances created above; pages restored by the fragment manager
                // are picked up in instantiateItem instead.
                return list_Fragment.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The fragment manager may hand back a restored page instead of calling getItem,
                // so the fields follow whichever instance the pager actually shows.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment instanceof MonixAccountFragment) {
                    monixAccountFragment = (MonixAccountFragment) fragment;
                    monixAccountFragment.setRefreshStatusListener(monixRefreshListener);
                } else if (fragment instanceof BankAccountFragment) {
                    bankAccountFragment = (BankAccountFragment) fragment;
                    bankAccountFragment.setRefreshStatusListener(bankRefreshListener);
                }
                // Keeping the list in step means later getItem calls return the same instance that
                // the fields point to.
                list_Fragment.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return list_Fragment.size();
            }
        });
    }

    @Override
    public void initData() {

        // A single call loads both the type and the account, because the account request is
        // chained from the type request's success.
        getSettlementType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the tab and pager fields; anything that uses them before this line sees null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_settings;
    }

    @OnClick({R.id.ll_settlement_omipay_account, R.id.tv_settlement_bank_account})
    public void onViewClicked(View view) {
        // Each branch restyles the tab headers first and then moves the pager; the index must
        // match the page order in list_Fragment.
        switch (view.getId()) {
            case R.id.ll_settlement_omipay_account:
                selectOmipayAccountEvent();
                vpSettlementSetting.setCurrentItem(0);
                break;
            case R.id.tv_settlement_bank_account:
                selectBankAccountEvent();
                vpSettlementSetting.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    //点击了银行账户设置
    private void selectBankAccountEvent() {
        // The chosen tab gets color_333333 text and a visible underline, and the other tab gets
        // color_999999 with its line hidden.
        tvSettlementOmipayAccount.setTextColor(getColor(R.color.color_999999));
        tvSettlementBankAccount.setTextColor(getColor(R.color.color_333333));
        lineSettlementOmipayAccount.setVisibility(View.GONE);
        lineSettlementBankAccount.setVisibility(View.VISIBLE);
    }

    //点击了内部账户设置
    private void selectOmipayAccountEvent() {
        tvSettlementOmipayAccount.setTextColor(getColor(R.color.color_333333));
        tvSettlementBankAccount.setTextColor(getColor(R.color.color_999999));
        lineSettlementOmipayAccount.setVisibility(View.VISIBLE);
        lineSettlementBankAccount.setVisibility(View.GONE);
    }

    //获取商户结款类型
    private void getSettlementType() {
        // The token and merchant are read from SPUtils storage; a missing token is sent as an
        // empty string.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            // currency_id is sent as 1 on both settlement requests.
            jsonObject.put("currency_id", 1);

            // the token is left out of the logged request
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======获取结算类型请求json========" + logObject);
            OkGo okGo = OkGo.getInstance();
            // Falls back to "English" when no language is stored; any other stored value selects
            // the zh-CN header.
            String language = (String) SPUtils.get(SettlementSettingsActivity.this, "language", "English");
            if (language.equals("English")) {
                // The returned common headers are not used. The language is set through the static
                // HttpHeaders.setAcceptLanguage, so the value is not tied to this one request.
                okGo.getCommonHeaders();
               HttpHeaders.setAcceptLanguage("en-US");
            }
            else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // tag(this) lets OkGo cancel the request by this activity as tag, and upJson sends
            // jsonObject as the JSON body.
            OkGo.<String>post("https://mg.settlement-api.example/api/omipay/omipayaccount/Get_Settlement_Type")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();

                            OkLogger.e(TAG, "=======获取结算类型onSuccessBody========" + result);
                            try {

                                JSONObject jsonObject = new JSONObject(result);
                                // If success is missing or not a boolean, getBoolean throws
                                // JSONException and the catch below only hides the loading view.
                                boolean isSuccess = jsonObject.getBoolean("success");
                                if (isSuccess) {
                                    currentSettlementType = jsonObject.getInt("settlement_type");
                                    // Type 1 selects the bank page and deselects the
                                    // internal-account page, and type 2 does the reverse. Each
                                    // call also passes the type. Any other value changes neither
                                    // page but still goes on to fetch the account.
                                    switch (currentSettlementType) {
                                        //结算类型。1=国内银行,2=内部账户
                                        case 1:
                                            if (monixAccountFragment != null) {
                                                monixAccountFragment.setSelected(false, currentSettlementType);
                                            }
                                            if (bankAccountFragment != null) {
                                                bankAccountFragment.setSelected(true, currentSettlementType);
                                            }
                                            break;
                                        case 2:
                                            if (monixAccountFragment != null) {
                                                monixAccountFragment.setSelected(true, currentSettlementType);
                                            }
                                            if (bankAccountFragment != null) {
                                                bankAccountFragment.setSelected(false, currentSettlementType);
                                            }
                                            break;
                                    }

                                    // Chained here so the account request starts only after the
                                    // type reply succeeds; the loading view stays up until that
                                    // second reply arrives.
                                    getSettlementAccount();

                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    // Both refusal branches close this screen when the dialog
                                    // button is pressed; RE_LOGIN also opens SplashActivity first,
                                    // while other codes show the server's msg.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SettlementSettingsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_merchantinfo_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(SettlementSettingsActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(SettlementSettingsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_merchantinfo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                                hideLoadingView();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP failures only dismiss the dialog, so the user stays
                            // on this screen with neither the type nor the account applied.
                            hideLoadingView();
                            OmipayUtils.handleError(SettlementSettingsActivity.this, response, getString(R.string.get_merchantinfo_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only if building the request JSON fails, in which case no request is sent.
            hideLoadingView();
        }


    }

    //获取账户
    private void getSettlementAccount() {
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            jsonObject.put("currency_id", 1);

            // the token is left out of the logged request
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======获取结算账户请求json========" + logObject);

            // The same language rule as in getSettlementType: stored "English" or nothing gives
            // en-US, anything else gives zh-CN.
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(SettlementSettingsActivity.this, "language", "English");

            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            }
            else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            OkGo.<String>post("https://mg.settlement-api.example/api/omipay/omipayaccount/get_settlement_account")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Hidden first, so the loading view goes away whatever the reply
                            // contains.
                            hideLoadingView();
                            String result = response.body();
                            OkLogger.e(TAG, "=======获取结算账户onSuccessBody========" + result);
                            try {

                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.getBoolean("success");
                                if (isSuccess) {
                                    // Both pages get the same account ID, whichever one is
                                    // selected. If account or id is missing, a JSONException is
                                    // thrown that is only printed.
                                    JSONObject account = jsonObject.getJSONObject("account");
                                    String id = account.getString("id");
                                    if (monixAccountFragment != null) {
                                        monixAccountFragment.setAccountId(id);
                                    }
                                    if (bankAccountFragment != null) {
                                        bankAccountFragment.setAccountId(id);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    String return_code = jsonObject.getString("return_code");
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SettlementSettingsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_merchantinfo_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(SettlementSettingsActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(SettlementSettingsActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_merchantinfo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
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
                            // As with the type request, an error leaves the screen open after the
                            // dialog is dismissed.
                            hideLoadingView();
                            OmipayUtils.handleError(SettlementSettingsActivity.this, response, getString(R.string.get_merchantinfo_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
            hideLoadingView();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets FragmentActivity pass on results of requests that the fragments
        // started to those fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
