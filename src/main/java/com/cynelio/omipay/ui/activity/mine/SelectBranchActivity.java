/*
 * Lets the user pick one branch of the current merchant and returns the choice to the caller as an
 * activity result. initData loads the merchant stored under "MerchantBean" through SPUtils, lists
 * its branches in a SelectBranchAdapter, and hands the caller's "SelectBranchName" extra to the
 * adapter as the starting choice. The adapter's selection callback writes into mSelectBranchName
 * and mSelectBranchID. The toolbar's Save action reads those two fields and will not finish while
 * the name is empty. The result uses the same "SelectBranchName" key as the incoming extra, so a
 * caller can pass the returned name back in on the next launch.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SelectBranchAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.lzy.okgo.utils.OkLogger;

import java.util.List;

//选择分支机构
public class SelectBranchActivity extends BaseActivityThree {

    @BindView(R.id.rv_select_branch)
    RecyclerView rvSelectBranch;
    /**
     * Filled only by the adapter's selection callback in initData; while it stays empty, Save
     * treats the screen as having no choice.
     */
    private String mSelectBranchName = "";
    private String mSelectBranchID = "";
    private SelectBranchAdapter mSelectBranchAdapter;

    @Override
    public void initUI() {
        initToolbar(getString(R.string.select_branch));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(getColor(R.color.color_F5));
        hideLoadingView();
        setRightTextview(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is checked, so a non-empty name with an empty ID still passes.
                if (TextUtils.isEmpty(mSelectBranchName)) {
                    OmipayUtils.showToast(SelectBranchActivity.this, getString(R.string.please_select_branches), 3);
                    return;
                }
                // The launching intent is reused as the result, so its original extras go back
                // too, with the two selection extras overwritten.
                Intent intent = getIntent();
                intent.putExtra("SelectBranchName", mSelectBranchName);
                intent.putExtra("SelectBranchID", mSelectBranchID);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        // The adapter gets this list as read from the stored merchant, so the rows match what was
        // saved before this screen opened.
        List<BranchesBean> allBranchesList = merchantBean.getBranchesList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mSelectBranchAdapter = new SelectBranchAdapter(this, allBranchesList, R.layout.item_select_branch);
        rvSelectBranch.setLayoutManager(layoutManager);
        rvSelectBranch.setAdapter(mSelectBranchAdapter);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scroll container.
        rvSelectBranch.setNestedScrollingEnabled(false);

        // The decoration's default divider is replaced by the app's drawable before it is
        // attached.
        RecyclerView.ItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.custom_listview_divider);
        ((DividerItemDecoration) divider).setDrawable(drawable);
        rvSelectBranch.addItemDecoration(divider);

        mSelectBranchAdapter.setOnSelectedListener(new SelectBranchAdapter.OnSelectedListener() {
            @Override
            public void getSelectBranches(String str_data, String str_id) {
                OkLogger.e(TAG, "==分支名称==" + str_data + "==分支id==" + str_id);
                mSelectBranchName = str_data;
                mSelectBranchID = str_id;
            }
        });
        Intent intent = getIntent();
        String defaultValue = intent.getStringExtra("SelectBranchName");
        // The preselected name only reaches the adapter here; it is not copied into
        // mSelectBranchName, so Save still asks for a choice unless the adapter's callback fires.
        mSelectBranchAdapter.setSelectBranchesName(defaultValue);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_branch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills rvSelectBranch; any use of that field before this line sees null.
        ButterKnife.bind(this);
    }
}
