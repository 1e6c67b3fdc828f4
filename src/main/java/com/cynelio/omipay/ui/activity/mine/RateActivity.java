/*
 * Lets the user turn a POS rate on or off and enter its value, and stores the result as a RateBean
 * under the "Rate" key through SPUtils. initUI reads the stored bean and sets the switch, the
 * input row and the toolbar save button to match it, and each tap on the switch flips all three.
 * Turning the switch off saves a closed bean with value 0.0 at once. Turning it on only shows the
 * row and the save button, and nothing is stored until a save parses the input as a double, stores
 * the bean and opens MainActivity. rateSwitch mirrors the switch and is what the save handler
 * writes as the open flag.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.RateBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.SwitchButton;

public class RateActivity extends BaseActivityThree {

    @BindView(R.id.et_rate_input_rate)
    EditText etRateInputRate;
    @BindView(R.id.mcb_rate)
    SwitchButton mcbRate;
    @BindView(R.id.rl_rate)
    RelativeLayout rlRate;
    /**
     * Set in initUI and in onViewClicked before any save handler can run, so the handler always
     * reads a value that matches the switch.
     */
    private Boolean rateSwitch;
    /**
     * Loaded once in initUI and only used to prefill the input. It is not updated when the switch
     * is turned off, so turning it back on shows the value read at start rather than 0.0.
     */
    private RateBean rateBean;

    @Override
    public void initUI() {
        initToolbar(getString(R.string.set_pos_rate));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(getColor(R.color.color_F5));
        hideLoadingView();
        rateBean = (RateBean) SPUtils.getBean(this, "Rate");
        // The rate counts as on only when a stored bean exists and its open flag is true. With no
        // stored bean, or a closed one, the screen starts switched off.
        if (rateBean != null && rateBean.getOpen()) {
            mcbRate.openSwitch();
            rateSwitch = true;
            setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String rate = etRateInputRate.getText().toString();
                    // Empty input is rejected with a toast and nothing is saved.
                    if (TextUtils.isEmpty(rate)) {
                        showShortToast(getString(R.string.input_rate));
                    } else {
                        RateBean bean=new RateBean();
                        bean.setOpen(rateSwitch);
                        // Double.valueOf accepts text such as "2.5". Text like "." throws, so the
                        // toast shows and the return leaves the stored bean unchanged.
                        try {
                            bean.setValue(Double.valueOf(rate));
                        } catch (NumberFormatException e) {
                            showShortToast(getString(R.string.input_rate));
                            return;
                        }
                        SPUtils.putBean(RateActivity.this, "Rate", bean);
                        // Saving leaves this screen: MainActivity is started and this activity is
                        // finished.
                        StartActivity(MainActivity.class);
                        finish();
                    }
                }
            });
            rlRate.setVisibility(View.VISIBLE);
            // Concatenating with "" writes the double in Java's default format, so a stored 2
            // appears as "2.0".
            etRateInputRate.setText(rateBean.getValue()+"");
        } else {
            mcbRate.closeSwitch();
            rateSwitch = false;
            hideRightTextview();
            rlRate.setVisibility(View.GONE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes switch taps to onViewClicked, both through
        // RateActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mcb_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mcb_rate:
                // The switch does not toggle itself here, so its current state is read first and
                // the opposite state is applied by hand.
                if (mcbRate.isSwitchOpen()) {
                    mcbRate.closeSwitch();
                    rateSwitch = false;
                    rlRate.setVisibility(View.GONE);
                    hideRightTextview();
                    RateBean bean=new RateBean();
                    bean.setOpen(rateSwitch);
                    // Turning the rate off saves a closed bean with value 0.0 straight away, with
                    // no save tap and no screen change, and this replaces any stored rate.
                    bean.setValue(0.0);
                    SPUtils.putBean(RateActivity.this, "Rate",bean);

                } else {
                    mcbRate.openSwitch();
                    rateSwitch = true;
                    // Same save logic as in initUI, so turning the switch on here gives the same
                    // save button as a screen that started switched on.
                    setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String rate = etRateInputRate.getText().toString();
                            if (TextUtils.isEmpty(rate)) {
                                showShortToast(getString(R.string.input_rate));
                            } else {
                                RateBean bean=new RateBean();
                                bean.setOpen(rateSwitch);
                                try {
                                    bean.setValue(Double.valueOf(rate));
                                } catch (NumberFormatException e) {
                                    showShortToast(getString(R.string.input_rate));
                                    return;
                                }
                                SPUtils.putBean(RateActivity.this, "Rate", bean);
                                StartActivity(MainActivity.class);
                                finish();
                            }
                        }
                    });
                    rlRate.setVisibility(View.VISIBLE);
                    // When nothing was stored at start, the input keeps whatever text it already
                    // has.
                    if (rateBean!=null){
                        etRateInputRate.setText(rateBean.getValue()+"");
                    }
                }
                break;
        }
    }
}
