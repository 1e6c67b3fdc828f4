/*
 * Runs the second registration step, which collects an industry from a picker dialog plus a
 * trading name, company name and address. These are passed, together with the phone from the first
 * step, to RegisterThirdActivity. The phone arrives as the "phone" extra in initData, and the
 * industry position arrives through the picker's listener. Both are held in fields until next is
 * pressed, which checks the inputs in a fixed order and stops at the first gap with a toast.
 */
package com.cynelio.omipay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.ui.fragment.SelectIndustryDialogFragment;
import com.cynelio.omipay.widget.ClearEditText;
import com.lzy.okgo.utils.OkLogger;

/**
 * <pre>
 *      类    说明: 注册第二步
 * </pre>
 */
public class RegisterSecondActivity extends BaseActivity {
    @BindView(R.id.bt_register_select_industry)
    Button btRegisterSelectIndustry;
    @BindView(R.id.cet_register_trading)
    ClearEditText cetRegisterTrading;
    @BindView(R.id.cet_register_company)
    ClearEditText cetRegisterCompany;
    @BindView(R.id.cet_register_address)
    ClearEditText cetRegisterAddress;
    /**
     * Zero means no industry has been chosen. The field takes whatever position the picker
     * reports, so a reported position of 0 is still treated as unselected.
     */
    private int position_industry_type = 0;
    /**
     * Phone value from the first step, read in initData and forwarded unchanged. It is null if the
     * extra was absent.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_second;
    }

    @Override
    public void initUI() {
        setTitle(getString(R.string.register_title));
        SetStatusBarColor(R.color.white);
        hideLoadingView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_register_second_next, R.id.bt_register_select_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_register_second_next:
                //下一步
                String tv_trading_name = cetRegisterTrading.getText().toString();
                String tv_company = cetRegisterCompany.getText().toString();
                String tv_address = cetRegisterAddress.getText().toString();

                if (isFastClick()) {
                    return;
                }

                // Checks run in the order industry, trading name, company, address, so each tap
                // reports only the first missing item.
                if (position_industry_type == 0) {
                    showShortToast(getString(R.string.select_industry));
                    return;
                }

                // TextUtils.isEmpty only tests for zero length, so a field holding just spaces
                // passes.
                if (TextUtils.isEmpty(tv_trading_name)) {
                    showShortToast(getString(R.string.input_short_name));
                    return;
                }

                if (TextUtils.isEmpty(tv_company)) {
                    showShortToast(getString(R.string.input_company_name));
                    return;
                }
                if (TextUtils.isEmpty(tv_address)) {
                    showShortToast(getString(R.string.input_address));
                    return;
                }

                // Extras are keyed IndustryType (an int), TradingName, CompanyName, Address and
                // phone, and the next step must read these exact keys. This activity is not
                // finished, so it stays on the back stack.
                Intent intent = new Intent(RegisterSecondActivity.this, RegisterThirdActivity.class);
                intent.putExtra("IndustryType", position_industry_type);
                intent.putExtra("TradingName", tv_trading_name);
                intent.putExtra("CompanyName", tv_company);
                intent.putExtra("Address", tv_address);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;

            case R.id.bt_register_select_industry:
                //选择行业
                SelectIndustryDialogFragment fragment = new SelectIndustryDialogFragment(RegisterSecondActivity.this);
                fragment.show(getSupportFragmentManager(), "SelectIndustry");
                fragment.setOnDialogClickListener(new SelectIndustryDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectIndustry(String industry, int position) {
                        // The label and position are updated together on every choice, and
                        // choosing again overwrites both.
                        btRegisterSelectIndustry.setText(industry);//选择的行业
                        position_industry_type = position;
                        OkLogger.e(TAG, "选择的id==" + position_industry_type);
                    }
                });
                break;
        }
    }
}
