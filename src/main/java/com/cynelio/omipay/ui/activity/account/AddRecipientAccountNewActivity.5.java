package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a recipient account. It loads the currency/network options allowed for
 * mRecipientType, then the input fields for the selected currency and network.
 */
public class AddRecipientAccountNewActivity extends AppCompatActivity {
    private String TAG = "AddRecipientAccountNewActivity";

    @BindView(R.id.iv_add_recipient_account_country_enter)
    ImageView ivAddRecipientAccountCountryEnter;
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;
    @BindView(R.id.rl_add_recipient_account_country)
    RelativeLayout rlAddRecipientAccountCountry;
    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;
    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;
    @BindView(R.id.tv_add_recipient_account_city)
    TextView tvAddRecipientAccountCity;
    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;
    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;
    @BindView(R.id.tv_add_recipient_account_province)
    TextView tvAddRecipientAccountProvince;
    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;

    /**
     * Index k of this list must match editText[k] and textInputLayoutArray[k]. Those arrays need
     * the same order and at least the same length.
     */
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    private List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList = new ArrayList<>();

    /**
     * Both ids start equal, so the first selection of a currency other than "3" does not run the
     * restore branch.
     */
    private String mCurrencyId = "2";
    private String mBeforeCurrencyId = "2";
    private MyEditText[] editText;
    private TextInputLayout[] textInputLayoutArray;
    private TextView tv_currency;

    private int mRecipientType;

    // 轉帳人國家
    private int mCountryID;
    private String province_id;
    private String city_id;
    private String country_two_code;
    private String mNetworkId;
    private String mProvinceName;
    private String mCityName;
    private boolean isFromSelectAccount;

    /**
     * Applies a currency picked at position in the list: it adjusts country and field filters,
     * updates the label and reloads the field config for the currency's first network.
     */
    private void selectCurrencyEvent(int position, List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList) {
        CurrencyNetworkConfigBean currencyNetworkConfigBean = mCurrencyNetworkConfigList.get(position);
        OkLogger.e(TAG, "选中的position==" + position + "==选中的币种==" + currencyNetworkConfigBean.getPayout_currency_number());
        mCurrencyId = currencyNetworkConfigBean.getPayout_currency_id();

        // Currency id "3" fixes the recipient country to id 2 ("CN"), locks the country picker and
        // switches the name and other id-matched fields to the Chinese-only input pattern.
        if (mCurrencyId.equals("3")) {
            // Province and city are cleared only if the country was not already 2 and a value had
            // been picked, which is when the title is visible. A province or city picked under
            // country 2 is kept.
            if (2 != mCountryID) {
                if (tvAddRecipientAccountProvinceTitle.getVisibility() == View.VISIBLE) {
                    province_id = "";
                    tvAddRecipientAccountProvinceTitle.setVisibility(View.INVISIBLE);
                    tvAddRecipientAccountProvince.setText(getString(R.string.province_state));
                    tvAddRecipientAccountProvince.setTextColor(getColor(R.color.color_999999));
                    mProvinceName = "";
                }

                if (tvAddRecipientAccountCityTitle.getVisibility() == View.VISIBLE) {
                    city_id = "";
                    tvAddRecipientAccountCityTitle.setVisibility(View.INVISIBLE);
                    tvAddRecipientAccountCity.setText(getString(R.string.city));
                    tvAddRecipientAccountCity.setTextColor(getColor(R.color.color_999999));
                    mCityName = "";
                }
            }


            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            // 禁止掉轉帳人國家的選擇
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);


            for (int k = 0; k < list_BasicInfo.size(); k++) {
                String itemId = list_BasicInfo.get(k).getId();


                // Ids 1 and 3 filter the two fixed name fields instead of editText[k]. They are
                // applied again on every matching id.
                if (itemId.equals("1") || itemId.equals("3")) {
                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (itemId.equals("4")) {
                    OmipayUtils.setEditTextNoFocusInputFilter(null, editText[k], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (itemId.equals("8")) {
                    // The text is cleared before the digits-plus-Chinese pattern is set, so no
                    // earlier value carries over.
                    editText[k].setText("");
                    OmipayUtils.setEditTextNoFocusInputFilter(null, editText[k], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                }

                if (itemId.equals("2")){
                    textInputLayoutArray[k].setVisibility(View.GONE);
                }
            }
        } else {
            rlAddRecipientAccountCountry.setEnabled(true);
            ivAddRecipientAccountCountryEnter.setVisibility(View.VISIBLE);

            // This branch runs only when leaving currency "3". It clears the fields that were
            // constrained under "3" and puts back each field's own validate_regex.
            if (mBeforeCurrencyId.equals("3")) {
                String language = (String) SPUtils.get(this, "language", "English");

                for (int j = 0; j < list_BasicInfo.size(); j++) {
                    RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(j);
                    if (recipientBasicInfoBean.getId().equals("1") || recipientBasicInfoBean.getId().equals("2") || recipientBasicInfoBean.getId().equals("3") || recipientBasicInfoBean.getId().equals("4") || recipientBasicInfoBean.getId().equals("8")) {
                        editText[j].setText("");

                        metAddRecipientAccountNameOne.setText("");
                        metAddRecipientAccountNameTwo.setText("");
                    }

                    if (language.equals("简体中文")) {
                        OmipayUtils.setEditTextNoFocusInputFilter(null, editText[j], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                    } else {
                        OmipayUtils.setEditTextNoFocusInputFilter(null, editText[j], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getServer_validate_url());
                    }
                }
            }
        }

        // This is recorded after both branches so the next call can tell whether it is leaving
        // currency "3".
        mBeforeCurrencyId = mCurrencyId;

        tv_currency.setText(currencyNetworkConfigBean.getPayout_currency_number());
        List<CurrencyNetworkConfigBean.NetworkBean> networks = mCurrencyNetworkConfigList.get(position).getNetworks();
        // The first network of the chosen currency becomes the default. The networks list must not
        // be empty, or get(0) throws.
        mNetworkId = networks.get(0).getNetwork_id();
        getRecipientChannelFieldConfig(networks, mCurrencyId, mNetworkId, true);
    }

    /**
     * Fetches the currency and network config for this merchant and recipient type, fills
     * mCurrencyNetworkConfigList and starts loading the field config.
     */
    private void getRecipientCurrencyAndNetwork() {
        String token = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "token", "");
        // This expects a MerchantBean to be stored already. Its id is sent as merchant_id.
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(AddRecipientAccountNewActivity.this, "MerchantBean");
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("token", token);
        requestParams.put("recipient_type", mRecipientType);
        requestParams.put("merchant_id", merchantBean.getId());
        String requestData = new Gson().toJson(requestParams);

        // the token is kept out of the log
        Map<String, Object> logParams = new HashMap<>(requestParams);
        logParams.remove("token");
        OkLogger.e(TAG, "==获取相关的币种与网络请求==" + new Gson().toJson(logParams));

        // The request is tagged with this activity so pending calls can be cancelled by that tag.
        OkGo.<String>post("https://gateway.remitapp.example/recipient/Get_Currency_Network_Config").tag(this)
                .upJson(requestData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading view is hidden before parsing, so each outcome below only
                        // has to show its own dialog.
                        hideLoadingView();
                        String responseData = response.body();
                        OkLogger.e(TAG, "==获取相关的币种与网络成功返回==" + responseData);

                        try {
                            JSONObject jsonObject = new JSONObject(responseData);

                            // A missing "success" key throws JSONException and ends up in the
                            // catch below.
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray currency_network_config_array = jsonObject.getJSONArray("currency_network_config");
                                List<CurrencyNetworkConfigBean.NetworkBean> networks = null;
                                String network_id = "";

                                for (int i = 0; i < currency_network_config_array.length(); i++) {
                                    List<CurrencyNetworkConfigBean.NetworkBean> networks_list = new ArrayList<>();
                                    JSONObject jsonObjectCurrency = currency_network_config_array.getJSONObject(i);
                                    CurrencyNetworkConfigBean currencyNetworkConfigBean = new CurrencyNetworkConfigBean();
                                    String tempCurrencyId = jsonObjectCurrency.getString("payout_currency_id");
                                    currencyNetworkConfigBean.setPayout_currency_id(tempCurrencyId);
                                    String payout_currency_number = jsonObjectCurrency.getString("payout_currency_number");
                                    currencyNetworkConfigBean.setPayout_currency_number(payout_currency_number);

                                    JSONArray network_config_array = jsonObjectCurrency.getJSONArray("networks");
                                    for (int j = 0; j < network_config_array.length(); j++) {
                                        JSONObject jsonObjectNetwork = network_config_array.getJSONObject(j);
                                        CurrencyNetworkConfigBean.NetworkBean networkBean = new CurrencyNetworkConfigBean.NetworkBean();
                                        networkBean.setNetwork_id(jsonObjectNetwork.getString("network_id"));
                                        networkBean.setNetwork_alias(jsonObjectNetwork.getString("network_alias"));
                                        networks_list.add(networkBean);
                                    }
                                    currencyNetworkConfigBean.setNetworks(networks_list);

                                    // This keeps the network list of the currency already selected
                                    // in mCurrencyId. If no entry matches, networks stays null and
                                    // network_id stays empty, and those are what the
                                    // isFromSelectAccount branch passes on.
                                    if (tempCurrencyId.equals(mCurrencyId)) {
                                        networks = networks_list;
                                        network_id = networks.get(0).getNetwork_id();
                                    }

                                    // Entries are appended to the existing list, so the list is
                                    // not reset by this call.
                                    mCurrencyNetworkConfigList.add(currencyNetworkConfigBean);
                                }

                                // The currency views are built from the full list before the field
                                // config for one currency is requested.
                                setCurrencyLinearLayout(mCurrencyNetworkConfigList);

                                if (isFromSelectAccount) {
                                    mNetworkId = network_id;
                                    getRecipientChannelFieldConfig(networks, mCurrencyId, mNetworkId, true);
                                } else {
                                    // Without a preselected account, the first currency in the
                                    // response and its first network are used. The array and that
                                    // currency's networks must not be empty.
                                    CurrencyNetworkConfigBean currencyNetworkConfigBean = mCurrencyNetworkConfigList.get(0);
                                    List<CurrencyNetworkConfigBean.NetworkBean> networksTemp = currencyNetworkConfigBean.getNetworks();
                                    mNetworkId = networksTemp.get(0).getNetwork_id();
                                    getRecipientChannelFieldConfig(networksTemp, currencyNetworkConfigBean.getPayout_currency_id(), mNetworkId, true);
                                }

                            } else {
                                String errorMessage = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                        , SweetAlertDialog.ERROR_TYPE
                                        , getString(R.string.failed_to_get_basic_info_)
                                        , errorMessage
                                        , new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                // On a server-reported failure, confirming the
                                                // dialog closes the screen. A parse error below only
                                                // dismisses the dialog and leaves the screen open.
                                                finish();
                                            }
                                        }
                                        , null);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取相关的币种与网络成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this
                                    , SweetAlertDialog.ERROR_TYPE
                                    , getString(R.string.failed_to_get_basic_info_)
                                    , e.getMessage()
                                    , new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }
                                    , null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoadingView();

                        OkLogger.e(TAG, "==获取相关的币种与网络失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_basic_info_), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }
}
