/*
 * Shows fee rates passed in through the intent, with nothing fetched. When "IsBranchFeeRate" is
 * false, the "FeeRateList" extra is shown as a two-column grid. When it is true, the fee type of
 * the "BranchesBean" extra chooses between a tips panel and the grid, and a toolbar action opens
 * EditFeeRateActivity with the branch and the list.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.FeeRateAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.FeeRateBean;

import java.io.Serializable;
import java.util.List;

public class FeeRateActivity extends BaseActivityThree {

    @BindView(R.id.rv_fee_rate)
    RecyclerView rvFeeRate;
    @BindView(R.id.tv_fee_rate_title)
    TextView tvFeeRateTitle;
    @BindView(R.id.tv_fee_rate_tips)
    TextView tvFeeRateTips;
    @BindView(R.id.iv_fee_rate)
    ImageView ivFeeRate;
    @BindView(R.id.ll_fee_rate_tips_container)
    LinearLayout llFeeRateTipsContainer;
    /**
     * Copied from the branch's fee type; it stays 0 when the screen is not for a branch.
     */
    private int feeRateType = 0;

    private List<FeeRateBean> feeRateBeanList;
    private BranchesBean mBranchesBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_rate;
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.fee_rate));
        SetStatusBarColor(R.color.white);
        hideLoadingView();


    }

    @Override
    public void initData() {

        // A missing extra counts as false, which gives the plain grid.
        boolean isBranchFeeRate = getIntent().getBooleanExtra("IsBranchFeeRate", false);
        feeRateBeanList = (List<FeeRateBean>) getIntent().getSerializableExtra("FeeRateList");
        if (isBranchFeeRate) {
            // The listener reads mBranchesBean only when tapped, so assigning it a few lines below
            // is in time.
            setRightTextview(getString(R.string.edit_roles), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(FeeRateActivity.this, EditFeeRateActivity.class);
                    intent.putExtra("BranchesBean", mBranchesBean);
                    // The cast selects the Serializable overload of putExtra, because the List
                    // type itself does not extend Serializable.
                    intent.putExtra("FeeRateList", (Serializable) feeRateBeanList);
                    startActivity(intent);
                }
            });
            mBranchesBean = (BranchesBean) getIntent().getSerializableExtra("BranchesBean");
            // The branch extra is required on this path, because mBranchesBean is used here
            // without a null check.
            feeRateType = mBranchesBean.getFee_type();
            // Type 1 shows the tips panel with its layout content, type 2 shows it with the float
            // image and texts, and type 3 shows the grid. Any other value shows neither.
            switch (feeRateType)
            {
                case 1:
                    llFeeRateTipsContainer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    llFeeRateTipsContainer.setVisibility(View.VISIBLE);
                    ivFeeRate.setImageResource(R.drawable.iv_fee_rate_float);
                    tvFeeRateTitle.setText(getString(R.string.rate_type_has_been_set_to_float));
                    tvFeeRateTips.setText(getString(R.string.tips_fee_rate_float));
                    break;
                case 3:
                    initRecycleView();
                    break;
            }
        } else
        {
            initRecycleView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds a vertically scrolling two-column grid over feeRateBeanList, with each item using
     * item_fee_rate.
     */
    private void initRecycleView() {

        FeeRateAdapter feeRateAdapter=new FeeRateAdapter(FeeRateActivity.this,feeRateBeanList,R.layout.item_fee_rate);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFeeRate.setLayoutManager(gridLayoutManager);
        rvFeeRate.setAdapter(feeRateAdapter);
        // Takes the list out of nested scrolling, so it does not join in a surrounding scroll
        // view's scrolling.
        rvFeeRate.setNestedScrollingEnabled(false);
        // A vertical DividerItemDecoration draws the given drawable below each item.
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this,LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider_merchant_application));
        rvFeeRate.addItemDecoration(dividerItemDecoration);
    }
}
