/*
 * Lets the user choose staff roles from a fixed list of five and returns the chosen role names and
 * IDs to the caller. initData builds RoleBeans with IDs "1" to "5" and marks those whose ID equals
 * the type of any RoleBean in the incoming "SelectRoleList" extra. It then hands the list to a
 * SelectRoleAdapter, which tracks later taps. The toolbar's Save action reads the selected names
 * and IDs from the adapter and returns them under "RoleNameIdList" and "RoleIdList", refusing
 * while no ID is selected.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.SelectRoleAdapter;
import com.cynelio.omipay.base.BaseActivityThree;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.utils.OmipayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//选择角色
public class SelectRoleActivity extends BaseActivityThree {
    @BindView(R.id.rv_select_role)
    RecyclerView rvSelectRole;
    /**
     * Holds the five built-in roles in display order; the adapter receives this same list, so the
     * flags set in initData are what it first shows.
     */
    private List<RoleBean> roleList = new ArrayList<>();
    private SelectRoleAdapter mAdapter;

    @Override
    public void initUI() {
        initToolbar(getString(R.string.select_role));
        SetStatusBarColor(R.color.white);
        setbackgroundColor(getColor(R.color.color_F5));
        hideLoadingView();
        setRightTextview(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both lists come from the adapter's current selection; only the ID list is
                // checked for emptiness.
                List<String> roleName_list = mAdapter.getSelectRoleNameIdList();
                List<String> roleId_list = mAdapter.getSelectRoleIdList();
                if (roleId_list.size() == 0) {
                    OmipayUtils.showToast(SelectRoleActivity.this, getString(R.string.please_select_role), 3);
                    return;
                }
                // Reusing the launching intent means its original extras, including
                // SelectRoleList, also travel back with the result.
                Intent intent = getIntent();
                // These casts compile for any List but throw ClassCastException at runtime if the
                // adapter returns a list type that is not Serializable.
                intent.putExtra("RoleNameIdList", (Serializable) roleName_list);
                intent.putExtra("RoleIdList", (Serializable) roleId_list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Unchecked cast; when the extra is missing this is null and the preselection loop below
        // is skipped.
        List<RoleBean> mSelectRoleBean = ((List<RoleBean>) intent.getSerializableExtra("SelectRoleList"));

        // Every role starts unselected and is switched on only by a match in the loop below.
        RoleBean roleBean1 = new RoleBean();
        roleBean1.setId("1");
        roleBean1.setName(getString(R.string.super_admin));
        roleBean1.setSelected(false);
        roleList.add(roleBean1);

        RoleBean roleBean2 = new RoleBean();
        roleBean2.setId("2");
        roleBean2.setName(getString(R.string.merchant_finance));
        roleBean2.setSelected(false);
        roleList.add(roleBean2);

        RoleBean roleBean3 = new RoleBean();
        roleBean3.setId("3");
        roleBean3.setName(getString(R.string.merchant_clerk));
        roleBean3.setSelected(false);
        roleList.add(roleBean3);

        RoleBean roleBean4 = new RoleBean();
        roleBean4.setId("4");
        roleBean4.setName(getString(R.string.merchant_admin));
        roleBean4.setSelected(false);
        roleList.add(roleBean4);

        RoleBean roleBean5 = new RoleBean();
        roleBean5.setId("5");
        roleBean5.setName(getString(R.string.exchange_operator));
        roleBean5.setSelected(false);
        roleList.add(roleBean5);
        if (mSelectRoleBean != null) {
            for (int i = 0; i < mSelectRoleBean.size(); i++) {
                RoleBean select_role = mSelectRoleBean.get(i);
                for (int k = 0; k < roleList.size(); k++) {
                    RoleBean role = roleList.get(k);
                    // The built-in ID string is parsed to an int and compared with the incoming
                    // role's type; for example, an incoming role of type 3 marks the third entry.
                    // Types outside 1 to 5 match nothing, and duplicates just set the same flag
                    // again.
                    if (select_role.getType() == Integer.valueOf(role.getId()).intValue()) {
                        role.setSelected(true);
                    }
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mAdapter = new SelectRoleAdapter(this, roleList, R.layout.item_select_role);
        rvSelectRole.setLayoutManager(layoutManager);
        rvSelectRole.setAdapter(mAdapter);
        rvSelectRole.setNestedScrollingEnabled(false);

        RecyclerView.ItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.custom_listview_divider);
        ((DividerItemDecoration) divider).setDrawable(drawable);
        rvSelectRole.addItemDecoration(divider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_role;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills rvSelectRole; initData needs this field to be bound before it sets the adapter.
        ButterKnife.bind(this);
    }
}
