/*
 * Collects the personal step of identity verification (nationality, country, first, middle and
 * last name, gender and birth date), saves it and opens the address step. initData can refill the
 * form from a cached person record, then requests the nationality list from the server. Until that
 * list arrives, the nationality row and the next button do nothing. The pickers and the country
 * screen write their choice into the text views and reveal each field's title, and nextEvent reads
 * a visible title as proof that the field was filled. nextEvent then builds a PersonalInfoBean,
 * caches it under "PersonalInfo" and passes the chosen country id to AddressInfoActivity.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.NationalityBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：填写个人信息
 **/

public class PersonalInfoActivity extends BaseActivityTwo {

    /**
     * Each selectable field has a title, a value text and an underline; the title's visibility is
     * what records whether a value has been chosen or restored.
     */
    @BindView(R.id.tv_personal_info_nationlty_title)
    TextView tvPersonalInfoNationltyTitle;
    @BindView(R.id.tv_personal_info_nationlty)
    TextView tvPersonalInfoNationlty;
    @BindView(R.id.line_personal_info_nationlty)
    View linePersonalInfoNationlty;
    @BindView(R.id.til_personal_info_first_name)
    TextInputLayout tilPersonalInfoFirstName;
    @BindView(R.id.til_personal_info_last_name)
    TextInputLayout tilPersonalInfoLastName;
    @BindView(R.id.cet_personal_info_first_name)
    EditText cetPersonalInfoFirstName;
    @BindView(R.id.cet_personal_info_last_name)
    EditText cetPersonalInfoLastName;
    @BindView(R.id.tv_personal_info_country_title)
    TextView tvPersonalInfoCountryTitle;
    @BindView(R.id.tv_personal_info_country)
    TextView tvPersonalInfoCountry;
    @BindView(R.id.line_personal_info_country)
    View linePersonalInfoCountry;
    @BindView(R.id.tv_personal_info_gender_title)
    TextView tvPersonalInfoGenderTitle;
    @BindView(R.id.tv_personal_info_gender)
    TextView tvPersonalInfoGender;
    @BindView(R.id.line_personal_info_gender)
    View linePersonalInfoGender;
    @BindView(R.id.tv_personal_info_birth_title)
    TextView tvPersonalInfoBirthTitle;
    @BindView(R.id.tv_personal_info_birth)
    TextView tvPersonalInfoBirth;
    @BindView(R.id.line_personal_info_birth)
    View linePersonalInfoBirth;

    /**
     * Root layout whose window token hideKeyBoard passes to the input manager to dismiss the soft
     * keyboard.
     */
    @BindView(R.id.ll_personal_info)
    LinearLayout llPersonalInfo;
    @BindView(R.id.til_personal_info_middle_name)
    TextInputLayout tilPersonalInfoMiddleName;
    @BindView(R.id.cet_personal_info_middle_name)
    EditText cetPersonalInfoMiddleName;

    /**
     * Date-only pattern used both to show the picked birth date and for the birthday string
     * nextEvent saves; longDateFormat parses the cached birthday, which carries a time part that
     * is dropped on display.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Country id handed to the address step; starts at 1 and is replaced by the cached person's
     * country on re-verify or by the id returned from the country screen.
     */
    private int mCountryType = 1;

    /**
     * Nationalities in server order; the picker row index maps straight into this list because
     * showNationltyDialog builds its labels in the same order.
     */
    private List<NationalityBean> list_Nationality = new ArrayList();
    /**
     * Nationality picked in the picker; stays null on a refilled form until nextEvent looks it up
     * by the displayed name.
     */
    private NationalityBean selectNationalityBean;
    /**
     * Becomes true once a server reply with a non-null data array has been parsed; it gates both
     * the nationality row and nextEvent.
     */
    private Boolean isCanClickNationality = false;

    /**
     * 初始化界面
     */
    @Override
    public void initUI() {

        App.addActivity_(PersonalInfoActivity.this);
        //初始化Toolbar
        initToolbar(getString(R.string.omi_kyc_Personal_Information));

        //副标题
        setSecondTitle(getString(R.string.second_title_about_you));

        SetStatusBarColor(R.color.white);

        //设置下一个按钮的文字和其监听事件
        setBottomButton(getString(R.string.next_step),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nextEvent();
                    }
                });

        // Hints are set for all three name fields at start; the middle-name field is later hidden
        // or shown again depending on the chosen nationality.
        tilPersonalInfoFirstName.setHint(getString(R.string.First_Name));

        tilPersonalInfoMiddleName.setHint(getString(R.string.Middle_Name));

        tilPersonalInfoLastName.setHint(getString(R.string.Last_Name));

    }

    /**
     * 初始化Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * 加载布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        //统计页面事件
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "填写个人信息");
        MobclickAgent.onEventObject(PersonalInfoActivity.this, "Fill_personal_basic_information", map);

        //重新认证时用缓存的个人信息回填界面
        Boolean isReverify = (Boolean) SPUtils.get(this, "KYC_Re_Verify", false);
        if (isReverify) {

            // If no cached person is found the form stays empty and only the nationality request
            // runs.
            PersonBean mPersonBean = (PersonBean) SPUtils.getBean(this, "Person");

            if (mPersonBean != null) {

                tvPersonalInfoNationlty.setText(mPersonBean.getName_Nationality());
                // Nationality id 1 uses a two-name layout, and the stored names are shown swapped
                // here while nextEvent swaps them back when saving, so a save followed by a refill
                // puts each name in the field the user typed it in.
                if (1 == Integer.valueOf(mPersonBean.getId_Nationality()).intValue()) {
                    tilPersonalInfoFirstName.setHint(getString(R.string.First_Name));
                    tilPersonalInfoMiddleName.setVisibility(View.GONE);
                    tilPersonalInfoLastName.setHint(getString(R.string.Last_Name));

                    // 国籍id为1时姓和名字段对调显示
                    cetPersonalInfoFirstName.setText(mPersonBean.getLast_name());
                    cetPersonalInfoLastName.setText(mPersonBean.getFirst_name());

                } else {
                    cetPersonalInfoFirstName.setText(mPersonBean.getFirst_name());
                    // A middle name stored as the literal text "null" is shown as an empty field
                    // instead.
                    if (mPersonBean.getMiddle_name()==null || mPersonBean.getMiddle_name().equals("null")){
                        cetPersonalInfoMiddleName.setText("");
                    }else {
                        cetPersonalInfoMiddleName.setText(mPersonBean.getMiddle_name());
                    }

                    cetPersonalInfoLastName.setText(mPersonBean.getLast_name());
                }

                mCountryType = mPersonBean.getCountry_id();

                try {
                    // Country is taken from the first entry of the cached address JSON array; if
                    // parsing fails the country text and title are left as they were.
                    JSONArray mJSONArray = new JSONArray(mPersonBean.getAddress_infos());

                    JSONObject mJSONObject = mJSONArray.getJSONObject(0);

                    String country = mJSONObject.getString("country_name");

                    tvPersonalInfoCountry.setText(country);
                    tvPersonalInfoCountryTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoCountry.setTextColor(getColor(R.color.color_333333));

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // Code 1 is shown as male and 2 as female, the same codes nextEvent writes when
                // saving.
                switch (mPersonBean.getGender()) {
                    case 1:
                        tvPersonalInfoGender.setText(R.string.omi_kyc_Male);
                        break;
                    case 2:
                        tvPersonalInfoGender.setText(R.string.omi_kyc_Female);
                        break;
                }
                tvPersonalInfoGenderTitle.setVisibility(View.VISIBLE);
                tvPersonalInfoGender.setTextColor(getColor(R.color.color_333333));

                try {
                    // The cached birthday is reparsed with the long pattern and shown date-only;
                    // on a parse error the birth title is not revealed.
                    Date dt2 = longDateFormat.parse(mPersonBean.getBirthday());
                    tvPersonalInfoBirth.setText(formatter.format(dt2));
                    tvPersonalInfoBirthTitle.setVisibility(View.VISIBLE);
                    tvPersonalInfoBirth.setTextColor(getColor(R.color.color_333333));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // The nationality list is requested after any refill, so a refilled nationality name only
        // gets its id later, when nextEvent matches it against the loaded list.
        GetNationlty();
    }

    @OnClick({R.id.rl_personal_info_nationlty, R.id.rl_personal_info_country, R.id.rl_personal_info_gender, R.id.rl_personal_info_birth})
    public void onViewClicked(View view) {
        Intent jumpIntent;
        switch (view.getId()) {
            case R.id.rl_personal_info_nationlty:
                // Taps are ignored until the nationality list has loaded, so the picker does not
                // open before the list is filled.
                if (isCanClickNationality) {
                    hideKeyBoard();
                    showNationltyDialog();
                }
                break;
            case R.id.rl_personal_info_country:
                // The keyboard is hidden before each picker or screen change so it does not stay
                // open over it.
                hideKeyBoard();
                jumpIntent = new Intent(this, SelectCountryActivity.class);
                jumpIntent.putExtra("Type", 1);
                // Request code 10000 is matched in onActivityResult to read back the chosen
                // AreaBean.
                startActivityForResult(jumpIntent, 10000);
                break;
            case R.id.rl_personal_info_gender:
                hideKeyBoard();
                showGenderDialog();
                break;
            case R.id.rl_personal_info_birth:
                hideKeyBoard();
                showTimeDialog();
                break;
        }
    }

    /**
     * 下一步：校验输入，保存个人信息并进入地址信息界面
     */
    private void nextEvent() {

        // All values are read back from the views, so the displayed text is what gets validated
        // and saved.
        String mSelectNationlty = tvPersonalInfoNationlty.getText().toString();
        String mFirstName = cetPersonalInfoFirstName.getText().toString();
        String mMiddleName = cetPersonalInfoMiddleName.getText().toString();
        String mLastName = cetPersonalInfoLastName.getText().toString();

        // 验证有效性-----start-----
        String mGender = tvPersonalInfoGender.getText().toString();
        String mBirthDate = tvPersonalInfoBirth.getText().toString();
        String mCountry = tvPersonalInfoCountry.getText().toString();

        if (TextUtils.isEmpty(mSelectNationlty)) {
            OmipayUtils.showToast(this, getString(R.string.please_select_nationality), 3);
            return;
        }

        // Country, gender and birth are checked through their titles, which the pickers, the
        // country result and the refill make visible once a value is set.
        if (tvPersonalInfoCountryTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.please_select_country), 3);
            return;
        }

        if (TextUtils.isEmpty(mFirstName)) {
            OmipayUtils.showToast(this, getString(R.string.enter_first_name), 3);
            return;
        }

        if (TextUtils.isEmpty(mLastName)) {
            OmipayUtils.showToast(this, getString(R.string.enter_last_name), 3);
            return;
        }

        if (tvPersonalInfoGenderTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.select_gender), 3);
            return;
        }

        if (tvPersonalInfoBirthTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.select_date_of_birth), 3);
            return;
        }

        // Without the loaded nationality list no name can be mapped to an id, so the step stops
        // without a message.
        if (!isCanClickNationality) {
            return;
        }

        // 验证有效性-----end-----

        // 处理个人信息数据bean

        PersonalInfoBean mPersonalInfoBean = new PersonalInfoBean();

        // On a refilled form there is no picker selection, so the displayed name is matched
        // against the loaded list; with duplicate names the last match wins, and an unmatched name
        // is rejected just below.
        if (selectNationalityBean == null) {
            for (int i = 0; i < list_Nationality.size(); i++) {

                NationalityBean nationalityBean = list_Nationality.get(i);
                if (mSelectNationlty.equals(nationalityBean.getName())) {
                    selectNationalityBean = nationalityBean;
                }

            }
        }

        if (selectNationalityBean == null) {
            OmipayUtils.showToast(this, getString(R.string.please_select_nationality), 3);
            return;
        }

        mPersonalInfoBean.setId_nationality(selectNationalityBean.getId());
        // For nationality id 1 the two visible name fields are saved swapped and no middle name is
        // set; e.g. fields holding A (first) and B (last) save first_name B and last_name A.
        if (1 == Integer.valueOf(selectNationalityBean.getId()).intValue()) {
            mPersonalInfoBean.setFirst_name(mLastName);
            mPersonalInfoBean.setLast_name(mFirstName);
        } else {
            mPersonalInfoBean.setFirst_name(mFirstName);
            mPersonalInfoBean.setMiddle_name(mMiddleName);
            mPersonalInfoBean.setLast_name(mLastName);
        }

        mPersonalInfoBean.setBirthday(mBirthDate);

        // Any gender text other than the localized male label is saved as code 2, female; the
        // title check above has already required a choice.
        if (mGender.equals(getString(R.string.omi_kyc_Male))) {
            mPersonalInfoBean.setGender(1);
            mPersonalInfoBean.setGender_name("male");
        } else {
            mPersonalInfoBean.setGender(2);
            mPersonalInfoBean.setGender_name("female");
        }

        mPersonalInfoBean.setCountry_id(mCountryType);
        mPersonalInfoBean.setCountry_name(mCountry);

        // The bean is cached rather than sent; the address step receives only the country id
        // through the intent.
        SPUtils.putBean(this, "PersonalInfo", mPersonalInfoBean);

        Intent intent = new Intent(this, AddressInfoActivity.class);
        intent.putExtra("CountryType", mCountryType);
        startActivity(intent);

    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Using the root layout's token dismisses the keyboard whichever name field currently has
        // focus.
        mInputManager.hideSoftInputFromWindow(llPersonalInfo.getWindowToken(), 0);
    }

    /**
     * 弹出设置性别对话框
     */
    private void showGenderDialog() {

        // Index 0 is male and 1 is female; the listener reads the chosen label back from this same
        // list.
        List<String> list = new ArrayList();
        list.add(getString(R.string.omi_kyc_Male));
        list.add(getString(R.string.omi_kyc_Female));

        OptionsPickerView pvOptions = new OptionsPickerBuilder(PersonalInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                OkLogger.e(TAG, "选中的性别==" + list.get(options1));
                tvPersonalInfoGender.setText(list.get(options1));
                tvPersonalInfoGender.setTextColor(getColor(R.color.color_333333));
                tvPersonalInfoGenderTitle.setVisibility(View.VISIBLE);

            }
        })

                .setSubmitText(getString(R.string.confirm))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.select_sex))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小

                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环滚动

                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式

                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();
        // Only the first wheel is populated, so options1 is the only index the listener uses.
        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }

    /**
     * 选择日期的对话框
     */
    private void showTimeDialog() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The chosen date is formatted with the same date-only pattern that nextEvent
                // saves.
                String time = formatter.format(date);

                tvPersonalInfoBirth.setText(time);
                tvPersonalInfoBirth.setTextColor(getColor(R.color.color_333333));
                tvPersonalInfoBirthTitle.setVisibility(View.VISIBLE);
            }
        })
                .setSubCalSize(14)    //确定和取消文字大小
                .setOutSideCancelable(false)    // 点击外部dismiss default true
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextXOffset(-90, 0, 90, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .build();

        if (!timePickerView.isShowing()) {
            timePickerView.show(true);
        }
    }

    /**
     * 获取国籍
     *
     */
    private void GetNationlty() {
        // The stored token, empty when none is saved, travels in the JSON body together with a
        // fixed class number and empty conditions.
        String token = (String) SPUtils.get(this, "token", "");

        try {
            JSONObject mRequestJsonObject = new JSONObject();
            mRequestJsonObject.put("token", token);
            mRequestJsonObject.put("class_number", "035");
            mRequestJsonObject.put("conditions", new JSONObject());

            // 日志中不输出token
            OkLogger.e(TAG, "==获取国籍请求==" + mRequestJsonObject.optString("class_number"));

            OkGo mOkgo = OkGo.getInstance();
            // Accept-Language follows the stored language setting, defaulting to English; any
            // other stored value selects Chinese.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                mOkgo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                mOkgo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // The request is tagged with this activity, the key OkGo uses to group requests for
            // cancellation.
            PostRequest r = OkGo.<String>post("https://merchant-api.example/Manage_Merchant/Get_Basedata_List").tag(this);
            r.upJson(mRequestJsonObject);
            r.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    hideLoadingView();
                    String responseString = response.body();
                    OkLogger.e(TAG,"==获取国籍成功返回=="+responseString);
                    try {
                        JSONObject mJSONObject = new JSONObject(responseString);

                        // A true success flag with a non-null data array fills list_Nationality
                        // with id and name pairs and unlocks the picker; a null data value leaves
                        // it locked.
                        if (mJSONObject.getBoolean("success")) {

                            if (!mJSONObject.isNull("data")) {
                                JSONArray mJSONArray = mJSONObject.getJSONArray("data");

                                for (int i = 0; i < mJSONArray.length(); i++) {

                                    JSONObject object = mJSONArray.getJSONObject(i);

                                    String name = object.getString("name");
                                    String id = object.getString("id");

                                    NationalityBean mNationalityBean = new NationalityBean();
                                    mNationalityBean.setId(id);
                                    mNationalityBean.setName(name);

                                    list_Nationality.add(mNationalityBean);
                                }

                                isCanClickNationality = true;
                            }

                        } else {
                            String msg = mJSONObject.getString("msg");
                            // RE_LOGIN means the session has expired: confirming the dialog
                            // restarts from SplashActivity and finishes this screen, while other
                            // failures only show the server's msg.
                            if (mJSONObject.getString("return_code").equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(PersonalInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_nationalty_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        startActivity(new Intent(PersonalInfoActivity.this, SplashActivity.class));
                                        finish();
                                    }
                                }, null);
                            } else {
                                OmipayUtils.showCustomDialog(PersonalInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_nationalty_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG,"==获取国籍成功返回处理数据错误=="+e.getMessage());
                        // A malformed reply, such as one missing the success, msg or return_code
                        // key, shows the parse error text, and the picker stays locked if parsing
                        // stopped before the list was complete.
                        OmipayUtils.showCustomDialog(PersonalInfoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_nationalty_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hideLoadingView();
                    OkLogger.e(TAG,"==获取国籍失败返回=="+response.getException().getMessage());
                    // Network or HTTP failures are turned into a dialog by
                    // OmipayUtils.handleError; the nationality picker stays locked.
                    OmipayUtils.handleError(PersonalInfoActivity.this, response, getString(R.string.get_nationalty_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // Building the request JSON failed, so nothing was sent and the list stays empty.
            e.printStackTrace();
            hideLoadingView();
        }

    }

    //显示选择国籍列表
    private void showNationltyDialog() {

        List<String> list = new ArrayList();
        // Labels are built in list order so the picker's options1 selects the matching bean from
        // list_Nationality.
        for (int i = 0; i < list_Nationality.size(); i++) {
            list.add(list_Nationality.get(i).getName());
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(PersonalInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectNationalityBean = PersonalInfoActivity.this.list_Nationality.get(options1);
                OkLogger.e(TAG, "选中的position==" + options1 + "==选中的国籍==" + list.get(options1));
                tvPersonalInfoNationlty.setText(list.get(options1));

                // Id "1" switches to the two-name layout by hiding the middle-name field; any
                // other id makes it visible again, so changing nationality back restores it.
                if (selectNationalityBean.getId().equals("1")) {
                    tilPersonalInfoFirstName.setHint(getString(R.string.First_Name));
                    tilPersonalInfoMiddleName.setVisibility(View.GONE);
                    tilPersonalInfoLastName.setHint(getString(R.string.Last_Name));
                } else {
                    tilPersonalInfoFirstName.setHint(getString(R.string.First_Name));
                    tilPersonalInfoMiddleName.setHint(getString(R.string.Middle_Name));
                    tilPersonalInfoLastName.setHint(getString(R.string.Last_Name));
                    tilPersonalInfoMiddleName.setVisibility(View.VISIBLE);
                }

            }
        })

                .setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.nationlty))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20, 20, 20)
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环滚动

                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式

                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();
        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the previously shown country and mCountryType
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    AreaBean mAreaBean = (AreaBean) data.getSerializableExtra("AreaBean");
                    // The area id is parsed to an int and becomes the country id that nextEvent
                    // saves and passes to the address step.
                    mCountryType = Integer.valueOf(mAreaBean.getId());
                    tvPersonalInfoCountry.setText(mAreaBean.getCountry());
                    tvPersonalInfoCountry.setTextColor(getColor(R.color.color_333333));
                    tvPersonalInfoCountryTitle.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
