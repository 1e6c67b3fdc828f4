package com.cynelio.omipay.ui.activity.monix;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for adding a recipient account. Which field gets which input pattern depends on the
 * selected payout currency and the ids in list_BasicInfo.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private String TAG = "AddRecipientAccountNewActivity";

    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();//账户信息
    private List<CurrencyNetworkConfigBean> mCurrencyNetworkConfigList = new ArrayList<>();//币种配置
    /**
     * Default currency used when matching the server list on the account-selection path.
     */
    private String mCurrencyNumber = "AUD";
    /**
     * Compared against in selectCurrencyEvent to detect a switch away from CNY.
     */
    private String mBeforeCurrencyNumber = "USD";//前边的选择币种
    private int mRecipientType;
    private int mCountryID;
    private String province_id;
    private String city_id;
    private String mProvinceName;
    private String mCityName;
    private boolean isFromSelectAccount;//是否从选择账户过来的
    private String country_two_code;//二字码
    private String mNetworkId;//配置网络ID


    private TextView tv_currency;
    @BindView(R.id.tv_add_recipient_account_city_title)
    TextView tvAddRecipientAccountCityTitle;//城市
    @BindView(R.id.tv_add_recipient_account_city)
    TextView tvAddRecipientAccountCity;
    @BindView(R.id.tv_add_recipient_account_province_title)
    TextView tvAddRecipientAccountProvinceTitle;//州省
    @BindView(R.id.tv_add_recipient_account_province)
    TextView tvAddRecipientAccountProvince;
    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;
    @BindView(R.id.iv_add_recipient_account_country_enter)
    ImageView ivAddRecipientAccountCountryEnter;
    @BindView(R.id.rl_add_recipient_account_country)
    RelativeLayout rlAddRecipientAccountCountry;//国家
    private MyEditText[] editText;
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;
    private TextInputLayout[] textInputLayoutArray;
    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;
    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;

    /**
     * Applies the currency at position in currency_network_config. position must be a valid index,
     * and the chosen entry needs at least one network.
     */
    private void selectCurrencyEvent(int position, List<CurrencyNetworkConfigBean> currency_network_config) {
        CurrencyNetworkConfigBean currencyNetworkConfigBean = currency_network_config.get(position);
        OkLogger.e(TAG, "选中的position==" + position + "==选中的币种==" + (currencyNetworkConfigBean.getPayout_currency_number()));
        mCurrencyNumber = currencyNetworkConfigBean.getPayout_currency_number();

        if (mCurrencyNumber.equals("CNY")) {
            // Province and city are cleared only if the country was not already 2. Re-selecting
            // CNY keeps an existing province or city choice. A visible title means a value was
            // picked, so only those fields are reset to their hint text.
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

            // CNY fixes the country to 2 / "CN" and disables the country row. The row is enabled
            // again only in the non-CNY branch.
            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

            // editText and textInputLayoutArray are indexed in step with list_BasicInfo. They must
            // hold the same order and at least as many entries, or the lookups by i fail.
            for (int i = 0; i < list_BasicInfo.size(); i++) {
                String select_id = list_BasicInfo.get(i).getId();
                if (select_id.equals("1") || select_id.equals("3")) {
                    // Ids 1 and 3 always go to the two fixed name fields, not to editText[i].
                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (select_id.equals("4")) {
                    //设置姓名限制
                    MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                } else if (select_id.equals("8")) {
                    //设置地址限制
                    editText[i].setText("");
                    // Unlike the name pattern, the address pattern also accepts the digits 0-9.
                    // The field is emptied before the filter is set.
                    MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                }
                // This is a separate if, not part of the chain above, so the id 2 field is hidden
                // under CNY whatever other branch ran.
                if (select_id.equals("2")) {
                    textInputLayoutArray[i].setVisibility(View.GONE);
                }

            }
        } else {
            rlAddRecipientAccountCountry.setEnabled(true);
            ivAddRecipientAccountCountryEnter.setVisibility(View.VISIBLE);
            // The entered values are reset only when leaving CNY. Switching between two non-CNY
            // currencies keeps what the user typed, and so does CNY to CNY.
            if (mBeforeCurrencyNumber.equals("CNY")) {
                //如果之前是CNY，现在要非CNY，则需要重新让用户填写这些信息
                String language = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
                for (int i = 0; i < list_BasicInfo.size(); i++) {
                    RecipientBasicInfoBean basicinfo = list_BasicInfo.get(i);
                    //如果是非CNY则,如果上次是CNY这里需要把姓名，地址清空，如果是人民币到人民币的切换这里不清空
                    if (basicinfo.getId().equals("1") || basicinfo.getId().equals("2") || basicinfo.getId().equals("3") || basicinfo.getId().equals("4") || basicinfo.getId().equals("8")) {
                        // Both fixed name fields are cleared whenever any of ids 1, 2, 3, 4 or 8
                        // is found, so they may be emptied several times in one pass.
                        editText[i].setText("");
                        metAddRecipientAccountNameOne.setText("");
                        metAddRecipientAccountNameTwo.setText("");
                    }

                    // Only the exact stored string "简体中文" selects this branch. Any other value,
                    // including the default "English", takes the else branch.
                    if (language.equals("简体中文")) {
                        if (basicinfo.getId().equals("1")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("3")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("4")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("8")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                    } else {
                        if (basicinfo.getId().equals("1")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, basicinfo.getValidate_regex(), basicinfo.getServer_validate_url());
                        }
                        if (basicinfo.getId().equals("3")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, basicinfo.getValidate_regex(), basicinfo.getServer_validate_url());
                        }
                        if (basicinfo.getId().equals("4")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                        if (basicinfo.getId().equals("8")) {
                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], basicinfo.getValidate_regex(), basicinfo.getTool_tip());
                        }
                    }

                }
            }
        }
        // Update the previous currency only after both branches have run. The non-CNY branch
        // compares against the old value to decide whether to clear the name and address fields,
        // so moving this line earlier would stop that reset from ever firing.
        mBeforeCurrencyNumber = mCurrencyNumber;
        tv_currency.setText(currencyNetworkConfigBean.getPayout_currency_number());
        setCurrencyRes();
        // Networks come from the same position as the currency. The first one becomes the default,
        // so an empty networks list throws IndexOutOfBoundsException.
        List<CurrencyNetworkConfigBean.NetworkBean> networks = currency_network_config.get(position).getNetworks();
        mNetworkId = networks.get(0).getNetwork_id();

        //重新获取收款账户字段配置
        getRecipientChannelFieldConfig(networks, mCurrencyNumber, mNetworkId, true);
    }


    /**
     * 获取当前配置的币种
     */
    private void getRecipientCurrencyAndNetwork() {
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        String language = (String) SPUtils.get(this, "language", "English");

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("recipient_type", mRecipientType);//收款人类型
        // recipient_type is sent as a number and country_id as a string. For example, type 3 gives
        // {"token":"…","recipient_type":3,"country_id":"1"}, with key order following the HashMap.
        map.put("country_id", "1");//国家id，总是1

        Gson gson = new Gson();
        String param = gson.toJson(map);

        OkLogger.e(TAG, "==获取相关的币种与网络请求==" + param);

        OkHttpUtils.get().post("https://gateway.example/acceptor/recipient/get_currency_network_config", param, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The loading view is hidden before parsing so it cannot stay up on a bad
                // response. The catch block hides it again.
                hideLoadingView();
                OkLogger.e(TAG, "==获取相关的币种与网络成功返回==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when "success" is missing or not a boolean,
                    // which lands in the catch below.
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray currency_network_config = jsonObject.getJSONArray("currency_network_config");
                        List<CurrencyNetworkConfigBean.NetworkBean> currencyNetworkConfigBean = null;
                        for (int i = 0; i < currency_network_config.length(); i++) {
                            List<CurrencyNetworkConfigBean.NetworkBean> networkBeanList = new ArrayList<>();
                            JSONObject jsonObject_in = currency_network_config.getJSONObject(i);
                            CurrencyNetworkConfigBean currencyNetworkConfigBean_currency = new CurrencyNetworkConfigBean();
                            String currency_number = jsonObject_in.getString("payout_currency");
                            currencyNetworkConfigBean_currency.setPayout_currency_number(currency_number);
                            JSONArray networks = jsonObject_in.getJSONArray("networks");
                            for (int j = 0; j < networks.length(); j++) {
                                JSONObject jsonObject_in_in = networks.getJSONObject(j);
                                CurrencyNetworkConfigBean.NetworkBean currencyNetworkConfigBean_Networks = new CurrencyNetworkConfigBean.NetworkBean();
                                currencyNetworkConfigBean_Networks.setNetwork_id(jsonObject_in_in.getString("network_id"));
                                if (language.equals("简体中文")) {
                                    currencyNetworkConfigBean_Networks.setNetwork_alias(jsonObject_in_in.getString("network_alias"));
                                    currencyNetworkConfigBean_Networks.setNetwork_description(jsonObject_in_in.getString("network_description"));
                                } else {
                                    currencyNetworkConfigBean_Networks.setNetwork_alias(jsonObject_in_in.getString("network_english_alias"));
                                    currencyNetworkConfigBean_Networks.setNetwork_description(jsonObject_in_in.getString("network_english_description"));
                                }
                                // Network "102" is never offered. If it is a currency's only
                                // network, that list ends up empty and the later get(0) calls
                                // throw.
                                if (!currencyNetworkConfigBean_Networks.getNetwork_id().equals("102")) {
                                    networkBeanList.add(currencyNetworkConfigBean_Networks);
                                }
                            }
                            currencyNetworkConfigBean_currency.setNetworks(networkBeanList);
                            // This keeps the network list of the currency that matches
                            // mCurrencyNumber. If no currency matches, it stays null and is passed
                            // on as null below.
                            if (currency_number.equals(mCurrencyNumber)) {
                                networkBeanList.get(0).getNetwork_id();
                                currencyNetworkConfigBean = networkBeanList;
                            }
                            // Entries are only appended here. A second successful call would
                            // duplicate every currency in the list.
                            mCurrencyNetworkConfigList.add(currencyNetworkConfigBean_currency);
                        }
                        setCurrencyLinearLayout(mCurrencyNetworkConfigList);
                        // When coming from account selection, the preselected currency is kept.
                        // For CNY, mNetworkId keeps whatever value it already had.
                        if (isFromSelectAccount) {
                            //如果是从选择的账户过来的
                            if (!mCurrencyNumber.equals("CNY")) {
                                for (int i = 0; i < mCurrencyNetworkConfigList.size(); i++) {
                                    CurrencyNetworkConfigBean currencyNetworkConfigBean_i = mCurrencyNetworkConfigList.get(i);
                                    if (mCurrencyNumber.equals(currencyNetworkConfigBean_i.getPayout_currency_number())) {
                                        mNetworkId = currencyNetworkConfigBean_i.getNetworks().get(0).getNetwork_id();
                                    }
                                }
                            }
                            getRecipientChannelFieldConfig(currencyNetworkConfigBean, mCurrencyNumber, mNetworkId, true);
                        } else {
                            //如果不是从选择的账户过来的
                            CurrencyNetworkConfigBean currencyNetworkConfigBean_0 = mCurrencyNetworkConfigList.get(0);
                            List<CurrencyNetworkConfigBean.NetworkBean> networks_0 = currencyNetworkConfigBean_0.getNetworks();
                            mNetworkId = networks_0.get(0).getNetwork_id();
                            mCurrencyNumber = currencyNetworkConfigBean_0.getPayout_currency_number();
                            // Both fields start equal, so the first selectCurrencyEvent compares
                            // against this initial currency.
                            mBeforeCurrencyNumber = currencyNetworkConfigBean_0.getPayout_currency_number();//记录对照币种，初始化为第一个币种
                            setCurrencyRes();
                            getRecipientChannelFieldConfig(networks_0, currencyNetworkConfigBean_0.getPayout_currency_number(), mNetworkId, true);

                            // The id 2 field is hidden for an initial CNY, as selectCurrencyEvent
                            // does when CNY is picked.
                            if (mCurrencyNumber.equals("CNY")) {
                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    String select_id = list_BasicInfo.get(i).getId();
                                    if (select_id.equals("2")) {
                                        textInputLayoutArray[i].setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        OkLogger.e(TAG, "==当前币种是==" + mCurrencyNumber + "==当前网络ID是==" + mNetworkId);
                        //姓名与地址限制添加
                        setNameAndAdressRegexLimitEvent();
                    } else {
                        jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoadingView();
                    OkLogger.e(TAG, "==获取相关的币种与网络成功返回处理数据错误==" + e.getMessage());
                }
            }

            // A failed request is only logged and the loading view hidden. The currency list and
            // fields are left unchanged.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoadingView();
                OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
            }
        });

    }
}
