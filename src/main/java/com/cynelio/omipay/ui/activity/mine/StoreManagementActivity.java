/*
 * Lets the user choose the current store from the branches of the merchant saved in preferences,
 * shown as a radio list. Before any tap, the checked row is the branch saved under "BranchesBean".
 * After a tap, the in-memory name in store decides which row is checked, and isSelectStore
 * switches between these two modes. Save writes the tapped branch, if there is one, back under
 * "BranchesBean", then opens MainActivity and closes this screen.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.BranchesBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MYListView;
import com.lzy.okgo.utils.OkLogger;

import java.util.List;

/**
 * 选择门店
 */
public class StoreManagementActivity extends BaseActivityThree {
    @BindView(R.id.lv_store_management)
    MYListView lvStoreManagement;

    /**
     * Taken from the MerchantBean saved in preferences. The row position given to the click
     * handler indexes straight into this list.
     */
    private List<BranchesBean> branchesBeanList;
    /**
     * Stays null until a row is tapped. Save only writes a branch when this is set.
     */
    private BranchesBean selectBranchesBean;
    private CommonAdapter<BranchesBean> commonAdapter;
    /**
     * Name of the row that should show as checked. Rows are matched by name, so two branches with
     * the same name are both checked.
     */
    private String store = "";
    /**
     * false means the rows mirror the saved branch. It turns true on the first tap and never goes
     * back to false.
     */
    private boolean isSelectStore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initUI() {
        initToolbar(getString(R.string.select_store));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(getColor(R.color.color_F5));
        hideLoadingView();
        // If no row was tapped, the branch saved earlier stays as it is. Either way, the screen
        // goes to MainActivity and finishes.
        setRightTextview(getString(R.string.save_language), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectBranchesBean != null) {
                    SPUtils.putBean(StoreManagementActivity.this, "BranchesBean", selectBranchesBean);
                    OkLogger.e(TAG, "==选择的门店名称==" + selectBranchesBean.getName() + "==选择的门店id==" + selectBranchesBean.getId());
                }
                StartActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_management;
    }

    @Override
    public void initData() {
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        branchesBeanList = merchantBean.getBranchesList();
        // With exactly one branch, that branch is saved at once, before the adapter is built. It
        // is therefore checked on the first draw, even if the user saves without tapping.
        if (branchesBeanList.size() == 1) {
            SPUtils.putBean(StoreManagementActivity.this, "BranchesBean", branchesBeanList.get(0));
        }
        commonAdapter = new CommonAdapter<BranchesBean>(this, branchesBeanList, R.layout.item_language) {
            @Override
            public void convertPosition(ViewHolder holder, BranchesBean item, int position) {
                holder.setText(R.id.tv_item_language_name, item.getName());
                RadioButton rbItemLanguage = (RadioButton) holder.getView(R.id.rb_item_language);
                // Each row is rebound on every notifyDataSetChanged, so the radio state is
                // recomputed from store or from the saved bean every time.
                if (isSelectStore) {
                    if (store.equals(item.getName())) {
                        rbItemLanguage.setChecked(true);
                    } else {
                        rbItemLanguage.setChecked(false);
                    }
                } else {
                    // This reads preferences once for each row that is bound, and it also copies
                    // the saved name into store.
                    BranchesBean branchesBean = (BranchesBean) SPUtils.getBean(StoreManagementActivity.this, "BranchesBean");
                    // When nothing is saved, the radio button is left untouched rather than
                    // unchecked.
                    if (branchesBean != null) {
                        if (item.getName().equals(branchesBean.getName())) {
                            rbItemLanguage.setChecked(true);
                            store = branchesBean.getName();
                        } else {
                            rbItemLanguage.setChecked(false);
                        }
                    }
                }
            }
        };
        lvStoreManagement.setAdapter(commonAdapter);
        lvStoreManagement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton rbItemLanguage = view.findViewById(R.id.rb_item_language);
                // The tapped row is checked at once. notifyDataSetChanged then redraws every row,
                // so only the rows whose name equals store stay checked.
                rbItemLanguage.setChecked(true);
                isSelectStore = true;
                store = branchesBeanList.get(position).getName();
                selectBranchesBean = branchesBeanList.get(position);
                commonAdapter.notifyDataSetChanged();
            }
        });
    }
}
