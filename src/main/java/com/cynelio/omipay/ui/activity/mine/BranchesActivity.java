/*
 * Shows the branches linked to the logged-in employee and opens one when it is tapped. initData
 * reads the IsFromQrCode extra, attaches a RecyclerView adapter over a list of branch names, then
 * calls getBranchList. getBranchList posts the stored token and employee id and parses the JSON
 * reply into BranchesBean objects. Two lists are kept in step: branchesBeanList holds the parsed
 * beans and listBranches holds only their names for the adapter, so a tapped row's position also
 * indexes its bean. A rejected reply shows an error dialog, and a RE_LOGIN code sends the user
 * back to SplashActivity.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.BranchesAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.FeeRateBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchesActivity extends BaseActivityThree {
    @BindView(R.id.rv_branches)
    RecyclerView rvBranches;
    /**
     * Shows listBranches, so it has to be notified after that list changes.
     */
    private BranchesAdapter branchesAdapter;
    /**
     * Holds names only, copied from branchesBeanList in the same order, so row i shows the name of
     * bean i.
     */
    private List<String> listBranches;
    /**
     * Parsed branches; the click handler reads from this list by row position, so it must stay
     * aligned with listBranches.
     */
    private List<BranchesBean> branchesBeanList = new ArrayList<>();
    /**
     * Reassigned for each parsed branch, so every bean gets its own currency list instead of a
     * shared one.
     */
    private List<String> currencyList;
    /**
     * True only when the caller passed IsFromQrCode; it decides which screen a tapped row opens.
     */
    private Boolean isFromQrCode;

    @Override
    public void initUI() {
        initToolbar(getString(R.string.branch_merchant_info));
        SetStatusBarColor(R.color.white);
    }

    @Override
    public void initData() {
        // A missing extra means false, so a tap then opens the details screen.
        isFromQrCode = getIntent().getBooleanExtra("IsFromQrCode", false);
        listBranches = new ArrayList<>();
//显示获取到的门号号列表
        rvBranches.setLayoutManager(new LinearLayoutManager(BranchesActivity.this));
        // Backed by listBranches, which is empty here; rows appear only after getBranchList fills
        // it and calls notifyDataSetChanged.
        branchesAdapter = new BranchesAdapter(BranchesActivity.this, listBranches, R.layout.item_branches);
        rvBranches.setAdapter(branchesAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        //设置分割线
        decoration.setDrawable(ContextCompat.getDrawable(BranchesActivity.this, R.drawable.custom_divider));
        rvBranches.addItemDecoration(decoration);

        branchesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The position indexes branchesBeanList directly, which works because listBranches
                // is built from it in order; for example, branches [A, B] give names [A, B], and
                // tapping row 1 opens bean B.
                BranchesBean branchesBean = branchesBeanList.get(position);
                // The QR path sends the name and id as separate extras as well as the full bean,
                // for StoreRecommendedActivity.
                if (isFromQrCode) {
                    Intent intent = new Intent(BranchesActivity.this, StoreRecommendedActivity.class);
                    intent.putExtra("OrganizationName", branchesBean.getName());
                    intent.putExtra("Id", branchesBean.getId());
                    intent.putExtra("BranchesBean", branchesBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BranchesActivity.this, BranchesDetailsActivity.class);
                    intent.putExtra("BranchesBean", branchesBean);
                    startActivity(intent);
                }
            }
        });
        // Started after the adapter and click listener are set, so a reply always has an adapter
        // to notify.
        getBranchList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Posts the token and employee id as a JSON body and fills both lists from the reply; it works
     * asynchronously, and results arrive in onSuccess or onError.
     */
    private void getBranchList() {
        //从SP中获取token值
        String token = (String) SPUtils.get(BranchesActivity.this, "token", "");
        //发送获取门店列表的请求
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(BranchesActivity.this, "EmployeeBean");

        try {
            JSONObject map = new JSONObject();
            map.put("token", token);
            // employeeBean must be non-null here, because its id is read without a check.
            map.put("employee_id", employeeBean.getId());  //员工表中的ID
            OkLogger.e(TAG, "==获取门店列表请求json字符串==" + "employee_id=" + employeeBean.getId());
            OkGo instance = OkGo.getInstance();
            // The stored language defaults to English; any other value selects zh-CN.
            String language = (String) SPUtils.get(BranchesActivity.this, "language", "English");
            if (language.equals("English")) {
                //Optionally set the HTTP Header OK GO comes with its own default
                HttpHeaders headers = instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                //Optionally set the HTTP Header OK GO comes with its own default
                HttpHeaders headers = instance.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            PostRequest<String> postRequest = OkGo.<String>post("https://g.payments.example/branch/get_branch_list_of_employee").tag(this);
            // The body is the JSON text built above, sent as the request's JSON payload.
            PostRequest<String> request = postRequest.upJson(map.toString());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The loading view is hidden first, both on success and on error, before any
                    // parsing.
                    hideLoadingView();
                    String body = response.body();
                    OkLogger.e(BranchesActivity.this.TAG, "====根据员工信息获取门店列表返回body=====" + body);
                    try {
                        JSONObject data = new JSONObject(body);
                        // success chooses between filling the list and showing an error dialog; a
                        // missing success key throws JSONException, which is caught below and
                        // leaves the list empty.
                        boolean success = data.getBoolean("success");
                        if (success) {
                            // A null or absent branchs entry counts as no data: nothing is added
                            // and the adapter is not notified.
                            if (!data.isNull("branchs")) {
                                JSONArray array = data.getJSONArray("branchs");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    BranchesBean branchesBean = new BranchesBean();
                                    currencyList = new ArrayList<>();
                                    // id, merchant_id, type, number, name, short_name,
                                    // mobile_phone, office_phone, fee_type and
                                    // support_currency_list_name are read with strict getters, so
                                    // one missing key throws JSONException and stops parsing of
                                    // the whole reply.
                                    branchesBean.setId(obj.getString("id"));
                                    branchesBean.setMerchant_id(obj.getString("merchant_id"));
                                    int type = obj.getInt("type");
                                    branchesBean.setType(type);
                                    branchesBean.setNumber(obj.getString("number"));
                                    branchesBean.setName(obj.getString("name"));
                                    branchesBean.setShort_name(obj.getString("short_name"));
                                    // Nullable fields, namely the logo URL, the address and both
                                    // industry names, are stored as an empty string when null or
                                    // absent, so screens can show them without a null check.
                                    if (obj.isNull("qr_logo_url") == true) {
                                        branchesBean.setQr_logo_url("");
                                    } else {
                                        branchesBean.setQr_logo_url(obj.getString("qr_logo_url"));
                                    }
                                    if (obj.isNull("address") == true) {
                                        branchesBean.setAddress("");
                                    } else {
                                        branchesBean.setAddress(obj.getString("address"));
                                    }
                                    branchesBean.setMobile_phone(obj.getString("mobile_phone"));
                                    branchesBean.setOffice_phone(obj.getString("office_phone"));
                                    if (obj.isNull("industry_name_1st")) {
                                        branchesBean.setIndustry_id1st("");
                                    } else {
                                        String e_name = obj.getString("industry_name_1st");
                                        branchesBean.setIndustry_id1st(e_name);
                                    }
                                    if (obj.isNull("industry_name_2st")) {
                                        branchesBean.setIndustry_id2st("");
                                    } else {
                                        String e_name = obj.getString("industry_name_2st");
                                        branchesBean.setIndustry_id2st(e_name);
                                    }
                                    // Each currency name is copied into this branch's new
                                    // currencyList in server order.
                                    JSONArray listSuportCurrency = obj.getJSONArray("support_currency_list_name");
                                    String currencyName;
                                    for (int j = 0; j < listSuportCurrency.length(); j++) {
                                        currencyName = listSuportCurrency.getString(j);
                                        currencyList.add(currencyName);
                                    }
                                    branchesBean.setSupport_currency_list(currencyList);
                                    int fee_type = obj.getInt("fee_type");
                                    branchesBean.setFee_type(fee_type);
                                    // rates is optional; when it is null or absent, the bean's fee
                                    // rate list is left unset.
                                    if (!obj.isNull("rates")) {
                                        FeeRateBean feeRateBean;
                                        JSONArray rateList = obj.getJSONArray("rates");
                                        List<FeeRateBean> listFeeRate = new ArrayList<>();
                                        for (int k = 0; k < rateList.length(); k++) {
                                            JSONObject jsonChannel = rateList.getJSONObject(k);
                                            String payment_channel_id = jsonChannel.getString("payment_channel_id");
                                            String payment_channel_name = jsonChannel.getString("payment_channel_name");
                                            // All four rates are read as doubles; a missing or
                                            // non-numeric rate throws and ends parsing.
                                            Double onlineRate = jsonChannel.getDouble("online_rate");
                                            Double offlineRate = jsonChannel.getDouble("offline_rate");
                                            Double b2bRate = jsonChannel.getDouble("b2b_rate");
                                            Double b2b2cRate = jsonChannel.getDouble("b2b2c_rate");
                                            feeRateBean = new FeeRateBean();
                                            feeRateBean.setPayment_channel_id(payment_channel_id);
                                            feeRateBean.setPayment_channel_name(payment_channel_name);
                                            feeRateBean.setOnline_rate(onlineRate);
                                            feeRateBean.setOffline_rate(offlineRate);
                                            feeRateBean.setB2b_rate(b2bRate);
                                            feeRateBean.setB2b2c_rate(b2b2cRate);
                                            listFeeRate.add(feeRateBean);
                                        }
                                        branchesBean.setFee_rate_list(listFeeRate);
                                    }
                                    // A bean is appended only after all of its fields have parsed,
                                    // so a failure partway through a branch adds nothing for that
                                    // branch.
                                    branchesBeanList.add(branchesBean);
                                }
                                // Names are copied only after every branch has parsed; if an
                                // exception stops the loop above, earlier beans stay in
                                // branchesBeanList but no names are added and the adapter is not
                                // notified.
                                for (int i = 0; i < branchesBeanList.size(); i++) {
                                    String branchName = branchesBeanList.get(i).getName();
                                    listBranches.add(branchName);
                                }
                                branchesAdapter.notifyDataSetChanged();
                            }
                        } else {
                            String msg = data.getString("msg");
                            String return_code = data.getString("return_code");
                            // RE_LOGIN shows a token timeout dialog whose confirm button restarts
                            // from SplashActivity and closes this screen; any other code shows the
                            // server's msg.
                            if (return_code.equals("RE_LOGIN")) {
                                OmipayUtils.showCustomDialog(BranchesActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_store_info_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        BranchesActivity.this.startActivity(new Intent(BranchesActivity.this, SplashActivity.class));
                                        BranchesActivity.this.finish();
                                    }
                                }, null);
                            } else {
                                OmipayUtils.showCustomDialog(BranchesActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_store_info_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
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
                    String body = response.body();
                    OkLogger.e(BranchesActivity.this.TAG, "====根据员工信息获取门店列表返回onError=====" + body);
                    // Network and HTTP failures go to the shared handler, with the same title used
                    // for a rejected reply.
                    OmipayUtils.handleError(BranchesActivity.this, response, getString(R.string.get_store_info_failed), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request JSON fails, and in that case no request is
            // sent.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_branches;
    }
}
