/*
 * Lets the user pick a province, then a city, and for recipient type 3 also a bank, then returns
 * those choices to the screen that opened it or forwards them to a further selection screen.
 * initData reads the launch extras and fetches the area list by POST, putting level-1 entries in
 * the province list and level-2 entries in the city list. Each row click opens a picker for a
 * result, and onActivityResult writes the choice into shared fields and labels; a province choice
 * also rebuilds the city list offered next. The bottom button checks the choices, using the
 * visibility of the title labels, before returning or forwarding them.
 */
package com.cynelio.omipay.ui.activity.account;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.BankBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.kyc.SelectProvinceOrCityActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行查询
 */
public class QueryBankActivity extends BaseActivityTwo {
    /*
    是否从绑定银行卡页面跳转过来
     */
    private boolean isFromAddAccountWebActivity;

    /*
    收款人类型
     */
    private int recipienttype;
    /**
     * Level-1 areas from getAreaInfo, passed whole to the province picker; each successful
     * response appends to it.
     */
    private List<ChinaProvinceBean> list_Province = new ArrayList<>();
    /**
     * Every level-2 area from the server; it is never offered directly, only filtered into
     * list_city_filter by parent_id.
     */
    private List<ChinaProvinceBean> list_city = new ArrayList<>();
    /**
     * Cities of the currently chosen province, rebuilt on each province result and passed to the
     * city picker; empty until a province has been picked.
     */
    private List<ChinaProvinceBean> list_city_filter = new ArrayList<>();
    /**
     * The title labels double as selection flags: an INVISIBLE title is read as nothing chosen
     * yet, and a picker result makes it VISIBLE.
     */
    @BindView(R.id.tv_query_bank_province_title)
    TextView tvQueryBankProvinceTitle;
    @BindView(R.id.tv_query_bank_province)
    TextView tvQueryBankProvince;
    @BindView(R.id.tv_query_bank_city_title)
    TextView tvQueryBankCityTitle;
    @BindView(R.id.tv_query_bank_city)
    TextView tvQueryBankCity;
    @BindView(R.id.rl_query_bank_province)
    RelativeLayout rlQueryBankProvince;
    @BindView(R.id.rl_query_bank_city)
    RelativeLayout rlQueryBankCity;
    /*
    选中的省份城市对象
     */
    private ChinaProvinceBean selectChinaProvinceBean;

    /**
     * Name of the bank chosen through request 20000, sent back on the add-account path after
     * request 30000; null until a bank result arrives.
     */
    private String mBankName;
    /**
     * Code of the chosen bank, sent as BankId; stays empty until a bank result arrives.
     */
    private String selectBankId = "";
    @BindView(R.id.tv_query_bank_name_title)
    TextView tvQueryBankNameTitle;
    @BindView(R.id.tv_query_bank_name)
    TextView tvQueryBankName;
    @BindView(R.id.ll_query_bank_name)
    LinearLayout llQueryBankName;


    @Override
    public void initUI() {
        //设置状态栏颜色
        SetStatusBarColor(R.color.white);
        //设置标题栏
        initToolbar(getString(R.string.title_not_find_bank));
        setSecondTitle(getString(R.string.title_not_find_bank_second));
        //底部按钮
        setBottomButton(getString(R.string.search), new View.OnClickListener() {
            // Checks stop at the first gap, so only one message is shown: bank (type 3 only), then
            // province, then city.
            @Override
            public void onClick(View v) {
                //收款人类型为3时才校验银行
                if (3 == recipienttype && tvQueryBankNameTitle.getVisibility() == View.INVISIBLE) {
                    //没有选择银行
                    OmipayUtils.showToast(QueryBankActivity.this, getString(R.string.Please_select_the_bank), 3);
                    return;
                }
                if (tvQueryBankProvinceTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(QueryBankActivity.this, getString(R.string.choose_province_first), 3);
                    return;
                }
                if (tvQueryBankCityTitle.getVisibility() == View.INVISIBLE) {
                    OmipayUtils.showToast(QueryBankActivity.this, getString(R.string.choose_city_first), 3);
                    return;
                }
                // Reaching here needs a visible city title, which only a city result sets and a
                // later province result clears, so selectChinaProvinceBean holds the chosen city
                // and CityId is the city's id, not the province's.
                if (isFromAddAccountWebActivity) {
                    // From the add-account flow the choice goes on to SelectCountryActivity with
                    // Type 2; its answer comes back as request 30000 and is relayed from
                    // onActivityResult.
                    Intent intent = new Intent(QueryBankActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 2);
                    intent.putExtra("IsFromAddAccountWebActivity", true);
                    intent.putExtra("CityId", selectChinaProvinceBean.getCity_id());
                    intent.putExtra("BankId", selectBankId);
                    startActivityForResult(intent, 30000);

                } else {
                    // Otherwise the launching intent is reused as the result, so its original
                    // extras go back along with Type 3, CityId and BankId.
                    Intent intent = getIntent();
                    intent.putExtra("Type", 3);
                    intent.putExtra("CityId", selectChinaProvinceBean.getCity_id());
                    intent.putExtra("BankId", selectBankId);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }

    @Override
    public void initData() {
        // A missing extra means type 1; only type 3 shows the bank row and requires a bank on
        // search.
        recipienttype = getIntent().getIntExtra("RecipientType", 1);
        isFromAddAccountWebActivity = getIntent().getBooleanExtra("IsFromAddAccountWebActivity", false);

        if (3 == recipienttype) {
            //展示银行选择控件
            llQueryBankName.setVisibility(View.VISIBLE);
        }
        // The lists fill asynchronously, so a province picker opened before the response arrives
        // receives an empty list.
        getAreaInfo();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base onCreate; the view fields are null until this
        // call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_query_bank_province, R.id.rl_query_bank_city, R.id.rl_query_bank_name})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_query_bank_province:
                /*
                选择省份
                 */
                intent = new Intent(QueryBankActivity.this, SelectProvinceOrCityActivity.class);
                // Type 1 asks the picker for provinces. Both picker calls share request code
                // 10000, and the Type the picker returns tells onActivityResult which level came
                // back.
                intent.putExtra("IsSearchBank", true);
                intent.putExtra("Type", 1);
                intent.putExtra("Province", (Serializable) list_Province);
                // Animates the tapped row into the picker as a shared element named shareNames.
                startActivityForResult(intent, 10000, ActivityOptions.makeSceneTransitionAnimation(this, rlQueryBankProvince, "shareNames").toBundle());
                break;
            case R.id.rl_query_bank_city:
                /*
                选择城市
                 */
                if (tvQueryBankProvinceTitle.getVisibility() == View.INVISIBLE) {
                    //没有选中省份
                    OmipayUtils.showToast(QueryBankActivity.this, getString(R.string.choose_province_first), 3);
                    return;
                }
                intent = new Intent(QueryBankActivity.this, SelectProvinceOrCityActivity.class);
                intent.putExtra("IsSearchBank", true);
                intent.putExtra("Type", 2);
                // Only cities of the chosen province are passed; a province with no level-2
                // children gives an empty list.
                intent.putExtra("City", (Serializable) list_city_filter);
                startActivityForResult(intent, 10000, ActivityOptions.makeSceneTransitionAnimation(this, rlQueryBankCity, "shareNames").toBundle());
                break;
            case R.id.rl_query_bank_name:
                /*
                选择银行
                 */
                intent = new Intent(this, SelectCountryActivity.class);
                // Type 3 opens SelectCountryActivity as a bank search, answered as request 20000.
                intent.putExtra("Type", 3);

                startActivityForResult(intent, 20000);
                break;
            default:
                break;
        }
    }


    /**
     * 获取省
     * 市
     * 信息
     */

    private void getAreaInfo() {
        OkGo okGo = OkGo.getInstance();
        // The language preference defaults to English; any other stored value selects zh-CN here
        // and the Chinese area names below.
        String language = (String) SPUtils.get(QueryBankActivity.this, "language", "English");
        if (language.equals("English")) {
            okGo.getCommonHeaders();
            // Sets the Accept-Language that OkGo sends with requests.
            HttpHeaders.setAcceptLanguage("en-US");
        } else {
            okGo.getCommonHeaders();
            HttpHeaders.setAcceptLanguage("zh-CN");
        }
        // The request body is an empty JSON object.
        JSONObject paramsObject = new JSONObject();
        OkGo.<String>post("https://api.example/Verification/GetArea")
                .tag(this)
                .upJson(paramsObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoadingView();
                        final String jsonString = response.body();
                        OkLogger.e(TAG, "==获取省市成功返回==" + jsonString);

                        try {
                            JSONObject resultObject = new JSONObject(jsonString);
                            // A missing success key throws JSONException, which reaches the catch
                            // below and shows its message in an error dialog.
                            Boolean check = resultObject.getBoolean("success");
                            if (check) {
                                JSONArray areasArray = resultObject.getJSONArray("areas");
                                // Each area needs all five keys; a missing or mistyped one throws
                                // and ends the loop, and the areas added before it stay in the
                                // lists.
                                for (int i = 0; i < areasArray.length(); i++) {
                                    ChinaProvinceBean areasBean = new ChinaProvinceBean();
                                    JSONObject itemObject = areasArray.getJSONObject(i);
                                    String name = itemObject.getString("name");
                                    String english_name = itemObject.getString("english_name");
                                    int city_id = itemObject.getInt("city_id");
                                    int parent_id = itemObject.getInt("parent_id");
                                    int level = itemObject.getInt("level");

                                    // Only the name for the current language is kept in the bean.
                                    if (language.equals("English")) {

                                        areasBean.setName(english_name);
                                    } else {

                                        areasBean.setName(name);
                                    }
                                    areasBean.setLevel(level);
                                    areasBean.setCity_id(city_id);
                                    areasBean.setParent_id(parent_id);
                                    // Example: an item with level 1 and city_id 44 goes to
                                    // list_Province, and one with level 2 and parent_id 44 goes to
                                    // list_city and is later offered under that province. Areas of
                                    // any other level are dropped.
                                    if (1 == level) {
                                        /*
                                        省份
                                         */
                                        list_Province.add(areasBean);
                                    } else if (2 == level) {
                                        /*
                                        市、州
                                         */
                                        list_city.add(areasBean);
                                    }

                                }

                            } else {

                                // When success is false, the server's msg is shown in an error
                                // dialog; a missing msg throws and goes to the catch instead.
                                String errsg = resultObject.getString("msg");


                                OmipayUtils.showCustomDialog(QueryBankActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch), errsg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        //点击按钮
                                        sweetAlertDialog.dismissWithAnimation();

                                    }
                                }, null);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing errors are logged and shown with the exception message under
                            // the same title used for server failures.
                            OkLogger.e(TAG, "==获取省市信息成功返回处理数据错误==" + e.getMessage());

                            OmipayUtils.showCustomDialog(QueryBankActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_bank_branch), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    //点击按钮
                                    sweetAlertDialog.dismissWithAnimation();

                                }
                            }, null);
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoadingView();
                        // Network or HTTP failures hide the loading view and pass the response to
                        // OmipayUtils.handleError with a dismiss-only button.
                        OkLogger.e(TAG, "==获取省市信息失败返回==" + response.getException().getMessage());

                        OmipayUtils.handleError(QueryBankActivity.this, response, getString(R.string.failed_to_get_bank_branch), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                //点击按钮
                                sweetAlertDialog.dismissWithAnimation();

                            }
                        }, null);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; data is read without a null check, so every OK result
        // must carry its extras.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10000:
                    // The picked area replaces selectChinaProvinceBean whether it is a province or
                    // a city.
                    selectChinaProvinceBean = (ChinaProvinceBean) data.getSerializableExtra("Data");
                    // A result without Type is treated as a province.
                    int type = data.getIntExtra("Type", 1);
                    if (1 == type) {
                        //省份
                        tvQueryBankProvince.setText(selectChinaProvinceBean.getName());
                        tvQueryBankProvinceTitle.setVisibility(View.VISIBLE);
                        tvQueryBankProvince.setTextColor(getColor(R.color.color_333333));
                        // A new province clears the earlier city: its title is hidden and its text
                        // emptied, so both the city check and search block until a city is picked
                        // again.
                        tvQueryBankCityTitle.setVisibility(View.INVISIBLE);
                        tvQueryBankCity.setText("");
                        //刷新市、州集合
                        list_city_filter.clear();
                        for (int i = 0; i < list_city.size(); i++) {
                            ChinaProvinceBean chinaProvinceBean = list_city.get(i);
                            if (selectChinaProvinceBean.getCity_id() == chinaProvinceBean.getParent_id()) {
                                //添加进集合
                            list_city_filter.add(chinaProvinceBean);
                            }
                        }
                    } else {
                        //市、州
                        tvQueryBankCity.setText(selectChinaProvinceBean.getName());
                        // A city result marks the city as chosen and leaves the province label as
                        // it was.
                        tvQueryBankCityTitle.setVisibility(View.VISIBLE);

                        tvQueryBankCity.setTextColor(getColor(R.color.color_333333));
                    }
                    break;
                case 20000:
                    //搜索银行回来
                    BankBean bankBean = (BankBean) data.getSerializableExtra("BankBean");
                    // The bank code is what search later sends as BankId.
                    selectBankId = bankBean.getCode();
                    mBankName = bankBean.getName();
                    //选择了银行
                    tvQueryBankNameTitle.setVisibility(View.VISIBLE);
                    tvQueryBankName.setText(bankBean.getName());
                    tvQueryBankName.setTextColor(getColor(R.color.color_333333));
                    break;
                case 30000:
                    //绑定银行卡回来
                    BankBean bankBeanTwo = (BankBean) data.getSerializableExtra("BankBean");
                    data.getStringExtra("BankName");
                    // Relays the bank returned by SelectCountryActivity to this screen's caller
                    // with Type 1, paired with mBankName from this screen's own bank choice.
                    Intent intent = getIntent();
                    intent.putExtra("BankBean", bankBeanTwo);
                    intent.putExtra("BankName", mBankName);
                    intent.putExtra("Type", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the view bindings look up.
        return R.layout.activity_query_bank;
    }



}
