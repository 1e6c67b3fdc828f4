/*
 * Shows a screen for choosing which identity document to submit, and then opens
 * AuthenticationActivity for the chosen document. On start, initData reads a country type from the
 * launching intent and a saved personal-info bean from SPUtils. The nationality stored in that
 * bean decides which of two option groups is visible. A tap on any of the six option rows logs an
 * analytics event and passes the country type, a passport flag and a numeric ID to the next
 * screen.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityTwo;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SelectPaperWorkTypeActivity extends BaseActivityTwo {

    @BindView(R.id.tv_select_paper_work_type_passport)
    TextView tvSelectPaperWorkTypePassport;
    @BindView(R.id.tv_select_paper_work_type_license)
    TextView tvSelectPaperWorkTypeLicense;
    @BindView(R.id.tv_select_paper_work_type_photo)
    TextView tvSelectPaperWorkTypePhoto;
    @BindView(R.id.ll_select_paper_work_type_australia)
    LinearLayout llSelectPaperWorkTypeAustralia;
    @BindView(R.id.ll_select_paper_work_type_cny)
    LinearLayout llSelectPaperWorkTypeCny;
    /**
     * Read once in initData and passed on unchanged in every intent built by onViewClicked.
     */
    private int mCountryType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_paper_work_type;
    }

    @Override
    public void initUI() {

        App.addActivity_(this);

        initToolbar(getString(R.string.select_id_type));
        SetStatusBarColor(R.color.white);

        hideLoadingView();
    }

    @Override
    public void initData() {

        // Falls back to 1 when the launching intent carries no "CountryType" extra.
        mCountryType = getIntent().getIntExtra("CountryType", 1);

        // When no bean is stored, neither group's visibility is changed, so both keep whatever the
        // layout sets.
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SPUtils.getBean(this, "PersonalInfo");
        if (personalInfoBean != null) {
            // The nationality string is parsed, so "2" shows the Australia group and any other
            // number shows the cny group; a null or non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            if (2 == Integer.valueOf(personalInfoBean.getId_nationality())) {
                llSelectPaperWorkTypeCny.setVisibility(View.GONE);
                llSelectPaperWorkTypeAustralia.setVisibility(View.VISIBLE);
            } else {
                llSelectPaperWorkTypeCny.setVisibility(View.VISIBLE);
                llSelectPaperWorkTypeAustralia.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, and the @BindView fields stay null until it
        // completes.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_select_paper_work_type_passport, R.id.rl_select_paper_work_type_license, R.id.rl_select_paper_work_type_photo, R.id.rl_select_paper_work_type_card, R.id.rl_select_paper_work_type_passport_cny, R.id.rl_select_paper_work_type_driver_license_cny})
    public void onViewClicked(View view) {

        // A new map is built on every tap, so values from an earlier selection never carry into
        // this event.
        Map<String, Object> mDatas = new HashMap<>();
        mDatas.put("screen_name", "选择证件类型");

        Intent mIntent = new Intent(this, AuthenticationActivity.class);
        // Put before the switch so the country type reaches AuthenticationActivity whichever row
        // was tapped.
        mIntent.putExtra("CountryType", mCountryType);
        switch (view.getId()) {
            // The two license rows fall through to the same branch, so both send IsPassport false
            // and ID 6.
            case R.id.rl_select_paper_work_type_driver_license_cny:
            case R.id.rl_select_paper_work_type_license:
                mDatas.put("identity_type", "License");
                mIntent.putExtra("IsPassport", false);
                mIntent.putExtra("ID", 6);
                break;
            // This branch adds no identity_type, so its analytics event carries only screen_name.
            case R.id.rl_select_paper_work_type_photo:
                mIntent.putExtra("IsPassport", false);
                mIntent.putExtra("ID", 9);
                break;
            case R.id.rl_select_paper_work_type_passport_cny:
                mDatas.put("identity_type", "Passport");
                mIntent.putExtra("IsPassport", true);
                mIntent.putExtra("ID", 31);
                break;
            case R.id.rl_select_paper_work_type_passport:
                mDatas.put("identity_type", "Passport");
                mIntent.putExtra("IsPassport", true);
                mIntent.putExtra("ID", 3);
                break;
            case R.id.rl_select_paper_work_type_card:
                mDatas.put("identity_type", "ID Card");
                mIntent.putExtra("IsPassport", false);
                mIntent.putExtra("ID", 30);
                break;
        }
        // The event is sent before the next screen starts, with the map filled by whichever branch
        // matched.
        MobclickAgent.onEventObject(SelectPaperWorkTypeActivity.this, "Choose_identity_type", mDatas);

        startActivity(mIntent);
    }
}
