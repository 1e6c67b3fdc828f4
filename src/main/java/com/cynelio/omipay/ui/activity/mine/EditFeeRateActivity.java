/*
 * Lets the merchant choose how a branch is charged for payments and saves that choice to the
 * server. There are three fee types, shown with the fee_rate_type_none, fee_rate_type_float and
 * fee_rate_type_fixed strings. The branch and its current per-channel rates arrive as intent
 * extras and fill a two-column grid. The merchant's own rates are fetched separately into
 * mFeeRateBeanList and serve as the lower limit for each fixed branch rate. The type picked in a
 * bottom dialog is kept in mFeeType and switches between the rate grid and the tip views. Saving
 * posts fee_type, plus a rates array only for the fixed type, and on success returns to
 * MainActivity.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.EditFeeRateAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.FeeRateBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditFeeRateActivity extends BaseActivityThree {

    @BindView(R.id.rv_edit_fee_rate)
    RecyclerView rvEditFeeRate;
    @BindView(R.id.tv_edit_fee_rate_type)
    TextView tvEditFeeRateType;
    @BindView(R.id.tv_edit_fee_rate_tips)
    TextView tvEditFeeRateTips;
    @BindView(R.id.ll_edit_fee_rate_tips)
    LinearLayout llEditFeeRateTips;

    /**
     * 分店费率集合
     */
    private List<FeeRateBean> getFeeRateBeanList;
    /**
     * 分店信息实体类
     */
    private BranchesBean mBranchesBean;

    /**
     * Value sent as fee_type. 1 goes with the fee_rate_type_none text, 2 with fee_rate_type_float
     * and 3 with fee_rate_type_fixed. Only 3 sends per-channel rates and runs the lower-limit
     * checks. It starts at 1, and initData overwrites it from the branch when the branch type is
     * 1, 2 or 3.
     */
    private int mFeeType = 1;

    /**
     * 支持的支付方式适配器
     */
    private EditFeeRateAdapter feeRateAdapter;
    /**
     * 商户设置的支付方式商户费率集合
     */
    private List<FeeRateBean> mFeeRateBeanList = new ArrayList<>();
    /**
     * 加载动画弹框Fragment
     */
    private LoadingFragment loadingFragment;
    /**
     * 是否验证通过
     */
    private Boolean isPass = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_fee_rate;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.fee_rate));
        SetStatusBarColor(R.color.white);
        // Saving starts only from this bottom button. For the fixed type, setBranchFaaRate sends
        // nothing until every channel with a merchant match passes its check.
        setBottomButton(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置费率
                setBranchFaaRate();
            }
        });
    }

    @Override
    public void initData() {

        // The BranchesBean extra must be present, because its fee type is read in the switch
        // below. The FeeRateList extra may be absent; the adapter then starts with null, and
        // showSelectTypeDialog builds zero-rate rows when the fixed type is chosen.
        mBranchesBean = (BranchesBean) getIntent().getSerializableExtra("BranchesBean");
        getFeeRateBeanList = (List<FeeRateBean>) getIntent().getSerializableExtra("FeeRateList");

        feeRateAdapter = new EditFeeRateAdapter(this, getFeeRateBeanList, R.layout.item_edit_fee_rate);
        //创建2列布局
        GridLayoutManager gridLayoutLayoutManager = new GridLayoutManager(this, 2);
        //设置为垂直布局
        gridLayoutLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvEditFeeRate.setLayoutManager(gridLayoutLayoutManager);
        rvEditFeeRate.setAdapter(feeRateAdapter);
        //设置为不启用嵌套滚动
        rvEditFeeRate.setNestedScrollingEnabled(false);

        // Copies the branch's saved type into mFeeType and the views. Types 1 and 2 show the tip
        // block with their own text and hide the grid. Type 3 leaves the views as the layout
        // declares them. Any other value leaves mFeeType at 1 and changes no view.
        switch (mBranchesBean.getFee_type()) {
            case 1:
                mFeeType = 1;
                tvEditFeeRateType.setText(getString(R.string.fee_rate_type_none));
                llEditFeeRateTips.setVisibility(View.VISIBLE);
                rvEditFeeRate.setVisibility(View.GONE);
                tvEditFeeRateTips.setText(getString(R.string.tips_fee_rate_none));
                break;
            case 2:
                mFeeType = 2;
                tvEditFeeRateType.setText(getString(R.string.fee_rate_type_float));
                llEditFeeRateTips.setVisibility(View.VISIBLE);
                rvEditFeeRate.setVisibility(View.GONE);
                tvEditFeeRateTips.setText(getString(R.string.tips_fee_rate_float));
                break;
            case 3:
                mFeeType = 3;
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        //获取商户信息
        requestMerchantInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the four @BindView fields and the click on ll_edit_fee_rate_type through
        // EditFeeRateActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_edit_fee_rate_type)
    public void onViewClicked() {
        showSelectTypeDialog();
    }

    /**
     * 底部弹框选择类型
     */
    private void showSelectTypeDialog() {
        // The order of these strings matters. The dialog reports the position of the picked entry
        // as id, and the switch below maps 0 to type 2, 1 to type 3 and 2 to type 1. Reordering
        // the strings therefore needs the cases changed too.
        List<String> methodList = new ArrayList<>();
        methodList.add(getString(R.string.fee_rate_type_float));
        methodList.add(getString(R.string.fee_rate_type_fixed));
        methodList.add(getString(R.string.fee_rate_type_none));

        CustomBottomDialog customBottomDialog = new CustomBottomDialog(this, methodList);
        customBottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String item, int id) {
                switch (id) {
                    case 0:
                        //将费用列表隐藏
                        rvEditFeeRate.setVisibility(View.GONE);

                        //设置顶部费率类型
                        tvEditFeeRateTips.setVisibility(View.VISIBLE);
                        tvEditFeeRateTips.setText(getString(R.string.tips_fee_rate_float));
                        tvEditFeeRateType.setText(getString(R.string.fee_rate_type_float));
                        mFeeType = 2;
                        break;
                    case 1:
                        //将费用列表显示
                        rvEditFeeRate.setVisibility(View.VISIBLE);
                        tvEditFeeRateTips.setVisibility(View.GONE);

                        //设置顶部费率类型
                        tvEditFeeRateType.setText(getString(R.string.fee_rate_type_fixed));
                        // Choosing fixed makes the grid the place where per-channel rates are
                        // edited. setBranchFaaRate later reads those rows back from the adapter.
                        mFeeType = 3;
                        //如果获取不到费用设置列表，那么设置列表内费率数值为0
                        if (getFeeRateBeanList == null) {
                            getFeeRateBeanList = new ArrayList<>();
                            for (int i = 0; i < mFeeRateBeanList.size(); i++) {
                                FeeRateBean getFeeRateBean = new FeeRateBean();
                                FeeRateBean setFeeRateBean = mFeeRateBeanList.get(i);
                                getFeeRateBean.setPayment_channel_name(setFeeRateBean.getPayment_channel_name());
                                getFeeRateBean.setPayment_channel_id(setFeeRateBean.getPayment_channel_id());
                                getFeeRateBean.setOnline_rate(0.0);
                                getFeeRateBean.setOffline_rate(0.0);
                                getFeeRateBean.setB2b_rate(0.0);
                                getFeeRateBean.setB2b2c_rate(0.0);
                                getFeeRateBeanList.add(getFeeRateBean);
                            }
                            // Swaps the adapter's data for the new rows, so that getData in
                            // setBranchFaaRate returns them with the user's edits.
                            feeRateAdapter.setData(getFeeRateBeanList);
                            feeRateAdapter.notifyDataSetHasChanged();
                        }
                        break;
                    case 2:
                        //设置顶部费率类型
                        tvEditFeeRateType.setText(getString(R.string.fee_rate_type_none));
                        //将费用列表隐藏
                        rvEditFeeRate.setVisibility(View.GONE);

                        //显示提示
                        tvEditFeeRateTips.setVisibility(View.VISIBLE);
                        tvEditFeeRateTips.setText(getString(R.string.tips_fee_rate_none));

                        mFeeType = 1;
                        break;

                    default:
                        break;
                }
            }
        });
        customBottomDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 请求分店设置费率接口
     */
    private void setBranchFaaRate() {
        // The body always carries the token, the branch id and fee_type. The rates array is added
        // only for type 3.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("id", mBranchesBean.getId());
            jsonObject.put("fee_type", mFeeType);
            // For fixed rates, each adapter row is matched by payment_channel_id against the
            // merchant rates and checked before it goes into the rates array. Rows with no
            // matching merchant channel are sent unchecked, with all four of their rates.
            if (3 == mFeeType) {
                List<FeeRateBean> data = feeRateAdapter.getData();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < data.size(); i++) {
                    FeeRateBean getBean = data.get(i);

                    for (int j = 0; j < mFeeRateBeanList.size(); j++) {
                        FeeRateBean setBean = mFeeRateBeanList.get(j);
                        if (getBean.getPayment_channel_id().equals(setBean.getPayment_channel_id())) {
                            //在线费率验证
                            Double online_rate = setBean.getOnline_rate();
                            // The lowest branch rate allowed is r/(1-r), where r is the merchant
                            // rate. Example: r = 0.02 gives 0.020408.... That is not a whole
                            // number, so 0.0001 is added (0.020508...) and HALF_UP rounding to 4
                            // places yields 0.0205. A branch online rate of 0.02 is then rejected,
                            // and the toast reports 2.05%. For r = 0 the result is 0, which counts
                            // as whole, so the limit stays 0.
                            Double onlineFee = online_rate / (1 - online_rate);
                            OkLogger.e(TAG, "==公式值==" + setBean.getPayment_channel_name() + "==" + onlineFee);
                            // Only whole results skip the +0.0001 round-up. For fractional
                            // results, the added 0.0001 before HALF_UP rounding pushes the limit
                            // up, so it is never rounded below the exact quotient.
                            if (isIntegerForDouble(onlineFee)) {
                                OkLogger.e(TAG, "==是整数==");
                            } else {
                                onlineFee = onlineFee + 0.0001;
                                BigDecimal bigDecimal = new BigDecimal(onlineFee);
                                BigDecimal bigDecimal1 = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
                                //要显示的费用
                                onlineFee = bigDecimal1.doubleValue();
                                OkLogger.e(TAG, "==不是整数==" + onlineFee);
                            }
                            // The raw branch rate is compared with the rounded limit, so a rate
                            // exactly equal to the limit passes.
                            if (getBean.getOnline_rate() < onlineFee) {
                                //转换为%
                                BigDecimal bigDecimal = new BigDecimal(onlineFee * 100);
                                BigDecimal bigDecimal1 = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);

                                OmipayUtils.showToast(EditFeeRateActivity.this
                                        , getBean.getPayment_channel_name() + " " + getString(R.string.online_rate)
                                                + getString(R.string.can_not_lower_than) + bigDecimal1.doubleValue() + "%", 3);
                                // The first channel that fails ends the whole save. No loading
                                // dialog appears, no request is sent, and the remaining channels
                                // are not checked.
                                isPass = false;
                                return;
                            }
                            //线下费率验证
                            Double offline_rate = setBean.getOffline_rate();
                            // The offline limit uses the same r/(1-r), +0.0001 and HALF_UP steps
                            // as the online one, applied to the merchant's offline rate.
                            Double offlineFee = offline_rate / (1 - offline_rate);
                            OkLogger.e(TAG, "==公式值==" + offlineFee);
                            if (isIntegerForDouble(offlineFee)) {
                                OkLogger.e(TAG, "==是整数==");
                            } else {
                                offlineFee = offlineFee + 0.0001;
                                BigDecimal bigDecimal = new BigDecimal(offlineFee);
                                BigDecimal bigDecimal1 = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
                                //要显示的费用
                                offlineFee = bigDecimal1.doubleValue();
                                OkLogger.e(TAG, "==不是整数==" + offlineFee);
                            }
                            if (getBean.getOffline_rate() < offlineFee) {
                                //转换为%
                                BigDecimal bigDecimal = new BigDecimal(offlineFee * 100);
                                BigDecimal bigDecimal1 = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);

                                OmipayUtils.showToast(EditFeeRateActivity.this
                                        , setBean.getPayment_channel_name() + " " + getString(R.string.offline_rate)
                                                + getString(R.string.can_not_lower_than) + bigDecimal1.doubleValue() + "%", 3);
                                isPass = false;
                                return;
                            }
                        }
                    }
                    // Reached only when this row's matching merchant rates, if any, passed both
                    // checks.
                    isPass = true;
                    JSONObject obj = new JSONObject();
                    obj.put("payment_channel_id", getBean.getPayment_channel_id());
                    obj.put("online_rate", getBean.getOnline_rate());
                    obj.put("offline_rate", getBean.getOffline_rate());
                    // The OmiCommerce (b2b) and OmiGo (b2b2c) rates the adapter lets the user edit.
                    obj.put("b2b_rate", getBean.getB2b_rate());
                    obj.put("b2b2c_rate", getBean.getB2b2c_rate());
                    // Each object is written at index i, so the rates array keeps the adapter's
                    // row order.
                    jsonArray.put(i, obj);
                }
                jsonObject.put("rates", jsonArray);
                if (!isPass) {
                    return;
                }
                // The loading dialog is shown just before the request goes out. Both callbacks
                // dismiss it through this field.
                loadingFragment = new LoadingFragment(this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
            } else {
                loadingFragment = new LoadingFragment(this, null);
                loadingFragment.show(getSupportFragmentManager(), TAG);
            }
            // Logs a copy of the body without the token, so the token stays out of the log.
            OkLogger.e(TAG, "==设置门店费率请求==" + withoutToken(jsonObject));
            OkGo.<String>post("https://gateway.example/branch/SetRate")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //设置门店费率成功
                            loadingFragment.dismiss();
                            // A reply with success false keeps the user on this screen and shows
                            // the server's msg in an error dialog. A body that is not JSON, or
                            // lacks these keys, only prints a stack trace after the loading dialog
                            // has closed.
                            String res = response.body();
                            OkLogger.e(TAG, "==设置门店费率成功返回==" + res);
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    OmipayUtils.showToast(EditFeeRateActivity.this
                                            , getString(R.string.set_branch_fee_rate_success), 1);
                                    // After a successful save the user is taken to MainActivity
                                    // and this screen is closed.
                                    StartActivity(MainActivity.class);
                                    finish();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(EditFeeRateActivity.this,
                                            SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_set_branch_fee_rate),
                                            msg,
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            //设置门店费率失败
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==设置门店费率失败返回==" + response.getException().getMessage());
                            // Transport failures are passed to OmipayUtils.handleError together
                            // with the response and this screen's failure title. Its dialog only
                            // dismisses itself, so the user can try saving again.
                            OmipayUtils.handleError(EditFeeRateActivity.this,
                                    response, getString(R.string.failed_to_set_branch_fee_rate),
                                    new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * 请求商户信息
     */
    private void requestMerchantInfo() {
        // Needs a MerchantBean stored under "MerchantBean"; its id selects the merchant whose
        // rates become the lower limits.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("merchant_id", merchantBean.getId());
            OkLogger.e(TAG, "=======获取商户信息请求json========" + withoutToken(jsonObject));
            OkGo getInstance = OkGo.getInstance();
            //设置内容语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                HttpHeaders httpHeadersEN = getInstance.getCommonHeaders();
                httpHeadersEN.setAcceptLanguage("en-US");
            } else {
                HttpHeaders httpHeadersZH = getInstance.getCommonHeaders();
                httpHeadersZH.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/merchant/get_merchant_info")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Both callbacks clear the loading view first, whatever the outcome.
                            hideLoadingView();
                            String res = response.body();
                            OkLogger.e(TAG, "=======获取商户信息onSuccessBody========" + res);
                            try {
                                JSONObject object = new JSONObject(res);
                                boolean success = object.getBoolean("success");
                                if (success) {
                                    JSONObject merchant_object = object.getJSONObject("merchant");
                                    // Each entry of merchant.rates becomes one FeeRateBean
                                    // appended to mFeeRateBeanList. All six keys are read with
                                    // strict getters. An entry missing one throws JSONException,
                                    // which ends the loop and keeps only the entries already
                                    // added.
                                    JSONArray jsonArray = merchant_object.getJSONArray("rates");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String payment_channel_id = jsonObject1.getString("payment_channel_id");
                                        String payment_channel_name = jsonObject1.getString("payment_channel_name");
                                        Double online_rate = jsonObject1.getDouble("online_rate");
                                        Double offline_rate = jsonObject1.getDouble("offline_rate");
                                        Double b2b_rate = jsonObject1.getDouble("b2b_rate");
                                        Double b2b2c_rate = jsonObject1.getDouble("b2b2c_rate");
                                        FeeRateBean feeRateBean = new FeeRateBean();
                                        feeRateBean.setPayment_channel_id(payment_channel_id);
                                        feeRateBean.setPayment_channel_name(payment_channel_name);
                                        feeRateBean.setOnline_rate(online_rate);
                                        feeRateBean.setOffline_rate(offline_rate);
                                        feeRateBean.setB2b_rate(b2b_rate);
                                        feeRateBean.setB2b2c_rate(b2b2c_rate);
                                        mFeeRateBeanList.add(feeRateBean);
                                    }
                                } else {
                                    String msg = object.getString("msg");
                                    String return_code = object.getString("return_code");
                                    // RE_LOGIN means the token was refused; dismissing the dialog
                                    // restarts the app from SplashActivity. Any other failure
                                    // shows the server's msg and then closes this screen.
                                    if (return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(EditFeeRateActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_merchantinfo_failed),
                                                getString(R.string.token_time_out),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        startActivity(new Intent(EditFeeRateActivity.this, SplashActivity.class));
                                                        finish();
                                                    }
                                                }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(EditFeeRateActivity.this, SweetAlertDialog.ERROR_TYPE,
                                                getString(R.string.get_merchantinfo_failed),
                                                msg,
                                                new SweetAlertDialog.OnSweetClickListener() {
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
                            hideLoadingView();
                            OmipayUtils.handleError(EditFeeRateActivity.this,
                                    response, getString(R.string.get_merchantinfo_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * 日志用：去掉token后的请求内容
     */
    private String withoutToken(JSONObject object) throws JSONException {
        // Round-trips through toString to get an independent copy, so removing the token here
        // leaves the object being sent unchanged.
        JSONObject copy = new JSONObject(object.toString());
        copy.remove("token");
        return copy.toString();
    }

    /**
     * 判断一个double型数字是否为整数
     */
    private boolean isIntegerForDouble(double d){
        // Returns true when the fractional part is below 1e-10, for example for 0.0 or 2.0, and
        // false for 0.0204. A value just under a whole number, such as 1.9999999999, has a
        // fractional part near 1, so it counts as not whole.
        if(d - Math.floor(d) < 0.0000000001){
            return true;
        }else {
            return false;
        }

    }

}
