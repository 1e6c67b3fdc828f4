/*
 * Shows one clearing record from the ClearBean extra: a header with its amount, settlement status
 * and settlement destination, above two pages in a NoScrollViewPager that only the two tab labels
 * switch. initData builds the pages in a fixed order, update at index 0 and details at index 1,
 * and the tab handlers pick pages by those indexes while restyling the labels. Both fragments get
 * the same ClearBean, which may be null; in that case the header keeps its layout text.
 */
package com.cynelio.omipay.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.ui.fragment.SettlementDetailsFragment;
import com.cynelio.omipay.ui.fragment.SettlementDetailsUpdateFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SettlementDetailsNewActivity extends BaseActivity {

    @BindView(R.id.toolbar_settlement_detail_new)
    Toolbar toolbarSettlementDetailNew;
    @BindView(R.id.tv_settlement_detail_new_amount)
    TextView tvSettlementDetailNewAmount;
    @BindView(R.id.iv_settlement_detail_new_status)
    ImageView ivSettlementDetailNewStatus;
    @BindView(R.id.tv_settlement_detail_new_status)
    TextView tvSettlementDetailNewStatus;
    @BindView(R.id.tv_settlement_detail_new_tips)
    TextView tvSettlementDetailNewTips;
    @BindView(R.id.tv_settlement_detail_new_tab_update)
    TextView tvSettlementDetailNewTabUpdate;
    @BindView(R.id.tv_settlement_detail_new_tab_detail)
    TextView tvSettlementDetailNewTabDetail;
    @BindView(R.id.vp_settlement_detail_new)
    NoScrollViewPager vpSettlementDetailNew;


    /**
     * Order matters here: selectUpdateEvent shows index 0 and selectDetailEvent shows index 1.
     */
    private List<Fragment> list_Fragment = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_details_new;
    }

    @Override
    public void initUI() {
        SetStatusBarColor(R.color.color_line);
        hideToolBar();
        hideLoadingView();
        // The screen's own toolbar_settlement_detail_new closes the activity from its navigation
        // icon.
        toolbarSettlementDetailNew.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        ClearBean clearBean = (ClearBean) getIntent().getSerializableExtra("ClearBean");
        SettlementDetailsUpdateFragment settlementDetailsUpdateFragment = new SettlementDetailsUpdateFragment(this, clearBean);
        SettlementDetailsFragment settlementDetailsFragment = new SettlementDetailsFragment(this, clearBean);
        list_Fragment.add(settlementDetailsUpdateFragment);
        list_Fragment.add(settlementDetailsFragment);
        // getItem hands out the fragments already built above instead of creating new ones.
        vpSettlementDetailNew.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list_Fragment.get(position);
            }

            @Override
            public int getCount() {
                return list_Fragment.size();
            }
        });
        if (clearBean != null) {
            // The text is the formatted amount, a space, then the currency number from the bean.
            tvSettlementDetailNewAmount.setText(OmipayUtils.getFormatMoney(clearBean.getClearing_amount()) + " " + clearBean.getCurrency_number());
            int status = clearBean.getStatus();
            // Status 1 shows the unsettled icon and text and 2 shows the settled ones; any other
            // value leaves the layout's defaults.
            switch (status) {
                case 1:
                    ivSettlementDetailNewStatus.setImageResource(R.drawable.iv_status_unsettlement);
                    tvSettlementDetailNewStatus.setText(getString(R.string.unsettlement));
                    break;
                case 2:
                    ivSettlementDetailNewStatus.setImageResource(R.drawable.iv_status_settlement);
                    tvSettlementDetailNewStatus.setText(getString(R.string.settled));
                    break;
            }
            int settlement_type = clearBean.getSettlement_type();
            // Type 1 picks the bank-account tip and type 2 the other account tip; any other type
            // leaves the tip text unchanged.
            switch (settlement_type) {
                case 1:
                    tvSettlementDetailNewTips.setText(getString(R.string.acquiring_funds_are_settled_to_bank_account));
                    break;
                case 2:
                    tvSettlementDetailNewTips.setText(getString(R.string.acquiring_funds_are_settled_to_monix_account));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects onViewClicked to both tab labels.
        ButterKnife.bind(this);
    }

    /**
     * Each tab click restyles both labels and switches the page. Clicking the tab already shown
     * just repeats the same steps.
     */
    @OnClick({R.id.tv_settlement_detail_new_tab_detail, R.id.tv_settlement_detail_new_tab_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_settlement_detail_new_tab_detail:
                selectDetailEvent();
                break;
            case R.id.tv_settlement_detail_new_tab_update:
                selectUpdateEvent();
                break;
        }
    }

    /**
     * The chosen tab gets the white shape and dark text, and the other gets a transparent
     * background and grey text; then page 0 is shown.
     */
    private void selectUpdateEvent() {
        tvSettlementDetailNewTabUpdate.setBackgroundResource(R.drawable.shape_white_five);
        tvSettlementDetailNewTabUpdate.setTextColor(getColor(R.color.color_333333));
        tvSettlementDetailNewTabDetail.setBackgroundColor(getColor(R.color.transparent));
        tvSettlementDetailNewTabDetail.setTextColor(getColor(R.color.color_6B7589));
        vpSettlementDetailNew.setCurrentItem(0);
    }

    /**
     * Same styling as selectUpdateEvent with the roles swapped, then page 1 is shown.
     */
    private void selectDetailEvent() {
        tvSettlementDetailNewTabDetail.setBackgroundResource(R.drawable.shape_white_five);
        tvSettlementDetailNewTabDetail.setTextColor(getColor(R.color.color_333333));
        tvSettlementDetailNewTabUpdate.setBackgroundColor(getColor(R.color.transparent));
        tvSettlementDetailNewTabUpdate.setTextColor(getColor(R.color.color_6B7589));
        vpSettlementDetailNew.setCurrentItem(1);
    }
}
