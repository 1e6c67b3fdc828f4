/*
 * Edits the filter of a list screen and hands it back. isDailySummary picks one of two modes. With
 * it, the screen shows branch and date range; without it, it shows order number, branch, channel
 * and type. initData seeds the fields from the caller's extras, fills the channel and type labels
 * from a cache and fixed strings, and then loads the branch labels from the server. Each label
 * listener keeps an id and a position in step. Confirm writes the current values back into the
 * starting intent and returns it with RESULT_OK.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.EmployeeBean;
import com.cynelio.omipay.bean.PaymentChannelBean;
import com.cynelio.omipay.constant.Urls;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.CustomDateDialogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.ClearEditText;
import com.cynelio.omipay.widget.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter of the transaction records (order number, branch, payment channel, type) and, with
 * extra "IsDailySummary", of the daily summary (branch and date range). It reads the caller's
 * current filter from its extras and returns the edited values under the same keys with
 * RESULT_OK. Branch and channel positions are list indexes (-1 = none); the type ID is the
 * turnover type sent to the server (1 collection, 2 refund; 0 = none).
 */
public class FilterActivity extends BaseActivity {

    private LinearLayout llFilterOrder;
    private ClearEditText cetFilterOrder;
    private LinearLayout llFilterDate;
    private TextView tvFilterBeginDate;
    private TextView tvFilterEndDate;
    private LabelsView labelsFilterBranch;
    private LinearLayout llFilterChannel;
    private LabelsView labelsFilterChannel;
    private LinearLayout llFilterType;
    private LabelsView labelsFilterType;

    /**
     * Chooses which sections are shown in initData and which keys confirm writes back.
     */
    private boolean isDailySummary;
    /**
     * Date texts as given by CustomDateDialogFragment; each one is passed to the other date's
     * dialog when that dialog opens.
     */
    private String beginDate;
    private String endDate;
    /**
     * Filled by getBranchList in the order the server sends; a branch label's position is an index
     * into this list.
     */
    private List<BranchesBean> branchList = new ArrayList<>();
    /**
     * Assigned only in record mode by initChannelLabels; a channel label's position is an index
     * into this list.
     */
    private List<PaymentChannelBean> channelList;
    /**
     * An empty id always goes with position -1 to mean no branch; every place that changes one
     * also changes the other.
     */
    private String selectedBranchId = "";
    private int selectedBranchPosition = -1;
    private String selectedChannelId = "";
    private int selectedChannelPosition = -1;
    private int selectedTypeID = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.white);
        setTitle(getString(R.string.filter));
        llFilterOrder = findViewById(R.id.ll_filter_order);
        cetFilterOrder = findViewById(R.id.cet_filter_order);
        llFilterDate = findViewById(R.id.ll_filter_date);
        tvFilterBeginDate = findViewById(R.id.tv_filter_begin_date);
        tvFilterEndDate = findViewById(R.id.tv_filter_end_date);
        labelsFilterBranch = findViewById(R.id.labels_filter_branch);
        llFilterChannel = findViewById(R.id.ll_filter_channel);
        labelsFilterChannel = findViewById(R.id.labels_filter_channel);
        llFilterType = findViewById(R.id.ll_filter_type);
        labelsFilterType = findViewById(R.id.labels_filter_type);
        hideLoadingView();

        findViewById(R.id.ll_filter_begin_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The begin dialog gets true and the current end date, and the end dialog below
                // gets false and the begin date, so each picker knows the other end.
                CustomDateDialogFragment fragment = new CustomDateDialogFragment(FilterActivity.this, true, endDate);
                fragment.setmOnSelectedListener(new CustomDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(String str) {
                        beginDate = str;
                        tvFilterBeginDate.setText(str);
                    }
                });
                fragment.show(getSupportFragmentManager(), TAG);
            }
        });
        findViewById(R.id.ll_filter_end_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDateDialogFragment fragment = new CustomDateDialogFragment(FilterActivity.this, false, beginDate);
                fragment.setmOnSelectedListener(new CustomDateDialogFragment.OnSelectedListener() {
                    @Override
                    public void getSelectDate(String str) {
                        endDate = str;
                        tvFilterEndDate.setText(str);
                    }
                });
                fragment.show(getSupportFragmentManager(), TAG);
            }
        });
        findViewById(R.id.tv_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the order, the labels and the chosen ids, but not the dates;
                // nothing reaches the caller until confirm is tapped.
                cetFilterOrder.setText(null);
                labelsFilterBranch.clearAllSelect();
                labelsFilterChannel.clearAllSelect();
                labelsFilterType.clearAllSelect();
                selectedBranchId = "";
                selectedBranchPosition = -1;
                selectedChannelId = "";
                selectedChannelPosition = -1;
                selectedTypeID = 0;
            }
        });
        findViewById(R.id.tv_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes into the activity's own starting intent, so any key not rewritten here
                // comes back as the caller sent it, such as the dates in record mode.
                Intent intent = getIntent();
                // Branch id and position are returned in both modes; the other keys depend on the
                // mode.
                intent.putExtra("SelectedBranchId", selectedBranchId);
                intent.putExtra("SelectedBranchPosition", selectedBranchPosition);
                if (isDailySummary) {
                    intent.putExtra("BeginDate", beginDate);
                    intent.putExtra("EndDate", endDate);
                } else {
                    intent.putExtra("Order", cetFilterOrder.getText().toString().trim());
                    intent.putExtra("SelectedChannelId", selectedChannelId);
                    intent.putExtra("SelectedChannelPosition", selectedChannelPosition);
                    intent.putExtra("SelectedTypeID", selectedTypeID);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isDailySummary = intent.getBooleanExtra("IsDailySummary", false);
        // A missing id becomes "", so "no branch" is always the empty string and never null.
        selectedBranchId = nonNull(intent.getStringExtra("SelectedBranchId"));
        // This position is only a first guess: getBranchList works it out again from the id once
        // the list arrives.
        selectedBranchPosition = intent.getIntExtra("SelectedBranchPosition", -1);
        if (isDailySummary) {
            beginDate = nonNull(intent.getStringExtra("BeginDate"));
            endDate = nonNull(intent.getStringExtra("EndDate"));
            tvFilterBeginDate.setText(beginDate);
            tvFilterEndDate.setText(endDate);
            llFilterOrder.setVisibility(View.GONE);
            llFilterChannel.setVisibility(View.GONE);
            llFilterType.setVisibility(View.GONE);
        } else {
            llFilterDate.setVisibility(View.GONE);
            cetFilterOrder.setText(intent.getStringExtra("Order"));
            selectedChannelId = nonNull(intent.getStringExtra("SelectedChannelId"));
            selectedChannelPosition = intent.getIntExtra("SelectedChannelPosition", -1);
            // 0 means no type, matching what initTypeLabels and its listener write.
            selectedTypeID = intent.getIntExtra("SelectedTypeID", 0);
            initChannelLabels();
            initTypeLabels();
        }
        // Deselecting clears id and position together, so "none" is sent back as "" and -1.
        labelsFilterBranch.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    selectedBranchId = branchList.get(position).getId();
                    selectedBranchPosition = position;
                } else {
                    selectedBranchId = "";
                    selectedBranchPosition = -1;
                }
            }
        });
        // Runs in both modes; the branch labels stay empty until the server answers.
        getBranchList();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Channels of the cached "PaymentChannelList", shown by name in Chinese, else by number. */
    private void initChannelLabels() {
        // A missing cache gives an empty list, so no channel labels are shown and no channel can
        // be picked.
        channelList = (List<PaymentChannelBean>) SPUtils.getBean(this, "PaymentChannelList");
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        String lang = (String) SPUtils.get(this, "language", "English");
        List<String> labels = new ArrayList<>();
        for (PaymentChannelBean channel : channelList) {
            // Only the exact saved value "简体中文" shows channel names; any other language shows
            // channel numbers.
            labels.add(lang.equals("简体中文") ? channel.getName() : channel.getNumber());
        }
        labelsFilterChannel.setLabels(labels);
        // The saved position is checked only against the list size; an out-of-range value selects
        // no label but leaves selectedChannelId as it came in.
        if (selectedChannelPosition >= 0 && selectedChannelPosition < labels.size()) {
            labelsFilterChannel.setSelects(new int[]{selectedChannelPosition});
        }
        labelsFilterChannel.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    selectedChannelId = channelList.get(position).getId();
                    selectedChannelPosition = position;
                } else {
                    selectedChannelId = "";
                    selectedChannelPosition = -1;
                }
            }
        });
    }

    /** Turnover types of the record list: 1 collection, 2 refund. */
    private void initTypeLabels() {
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.collection));
        labels.add(getString(R.string.to_refunds));
        labelsFilterType.setLabels(labels);
        // Type ID n selects label n-1: 2 (refund) selects index 1, while 0 or a value above 2
        // selects nothing.
        if (selectedTypeID > 0 && selectedTypeID <= labels.size()) {
            labelsFilterType.setSelects(new int[]{selectedTypeID - 1});
        }
        labelsFilterType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Index 0 gives 1 and index 1 gives 2; deselecting gives 0.
                selectedTypeID = isSelect ? position + 1 : 0;
            }
        });
    }

    /** The branches the logged-in employee may see, as labels; the chosen one is re-selected. */
    private void getBranchList() {
        // A missing employee bean sends an empty employee_id, and a missing token sends "".
        EmployeeBean employeeBean = (EmployeeBean) SPUtils.getBean(this, "EmployeeBean");
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("employee_id", employeeBean == null ? "" : employeeBean.getId());
            showLoadingView();
            OkGo.<String>post(Urls.URL_Get_Store_List).tag(this).upJson(json.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            hideLoadingView();
                            try {
                                JSONObject object = new JSONObject(response.body());
                                if (object.getBoolean("success")) {
                                    // Cleared on every successful answer, so a repeated call does
                                    // not add the same branches twice.
                                    branchList.clear();
                                    List<String> labels = new ArrayList<>();
                                    // A missing or null "branchs" gives an empty label list, and
                                    // then any saved branch is dropped below.
                                    if (!object.isNull("branchs")) {
                                        JSONArray branchs = object.getJSONArray("branchs");
                                        for (int i = 0; i < branchs.length(); i++) {
                                            JSONObject branch = branchs.getJSONObject(i);
                                            BranchesBean bean = new BranchesBean();
                                            // A branch without an id or a name throws into the
                                            // catch before setLabels, so that answer shows no
                                            // labels.
                                            bean.setId(branch.getString("id"));
                                            bean.setName(branch.getString("name"));
                                            branchList.add(bean);
                                            labels.add(bean.getName());
                                        }
                                    }
                                    labelsFilterBranch.setLabels(labels);
                                    // Matched by id, so a changed order of branches still finds
                                    // the chosen one.
                                    selectedBranchPosition = -1;
                                    // Example: id "7" that was saved at position 0 but now comes
                                    // third gives position 2, and label 2 is selected.
                                    for (int i = 0; i < branchList.size(); i++) {
                                        if (branchList.get(i).getId().equals(selectedBranchId)) {
                                            selectedBranchPosition = i;
                                            labelsFilterBranch.setSelects(new int[]{i});
                                        }
                                    }
                                    // An id that is no longer listed is cleared, so confirm
                                    // returns "" and -1 rather than an old id.
                                    if (selectedBranchPosition < 0) {
                                        selectedBranchId = "";
                                    }
                                } else if ("RE_LOGIN".equals(object.optString("return_code"))) {
                                    // Expired session: the dialog's button opens SplashActivity
                                    // and closes this screen without setting a result.
                                    OmipayUtils.showCustomDialog(FilterActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_store_info_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            startActivity(new Intent(FilterActivity.this, SplashActivity.class));
                                            finish();
                                        }
                                    }, null);
                                } else {
                                    // Any other failure only shows the server message as a toast;
                                    // the branch labels keep whatever they showed before.
                                    showShortToast(object.optString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that cannot be parsed is only logged; the loading view
                                // has already been hidden above.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hideLoadingView();
                            // Closing the dialog only dismisses it, so the user stays here and can
                            // still confirm the other fields.
                            OmipayUtils.handleError(FilterActivity.this, response, getString(R.string.get_store_info_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            // If building the body fails, nothing is sent and the loading view is never shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the branch request tagged with this activity, so its answer is not handled after
        // the views are gone.
        OkGo.getInstance().cancelTag(this);
    }
}
