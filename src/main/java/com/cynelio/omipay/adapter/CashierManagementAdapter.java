/*
 * Binds each employee row. A null name or phone shows as empty text. The role column joins the
 * labels of the user's role types with "/" and leaves out unknown types. Labels come from string
 * resources through the context kept at construction.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RoleBean;
import com.cynelio.omipay.bean.UserBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * The merchant's employees: name, phone and the role labels of each. Row clicks go through
 * setOnItemClickListener.
 */
public class CashierManagementAdapter extends SuperAdapter<UserBean> {

    /**
     * Kept for the resource lookups in roleName.
     */
    private Context mContext;

    public CashierManagementAdapter(Context context, List<UserBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, UserBean item) {
        holder.setText(R.id.tv_item_cashier_management_name, item.getUsername() == null ? "" : item.getUsername());
        holder.setText(R.id.tv_item_cashier_management_phone, item.getPhone() == null ? "" : item.getPhone());
        StringBuilder roles = new StringBuilder();
        List<RoleBean> roleList = item.getRoleBeanList();
        if (roleList != null) {
            for (RoleBean role : roleList) {
                String name = roleName(role.getType());
                // Types outside 1 to 5 give an empty label and are dropped before any separator is
                // added. For example, types [1, 9, 3] show the labels of 1 and 3 joined by a
                // single slash.
                if (name.isEmpty()) {
                    continue;
                }
                // The slash goes only between labels, so the text never starts or ends with one.
                if (roles.length() > 0) {
                    roles.append("/");
                }
                roles.append(name);
            }
        }
        holder.setText(R.id.tv_item_cashier_management_role, roles.toString());
    }

    /**
     * Maps a role type code to its label. Any other code gives "", which onBind treats as no role.
     */
    private String roleName(int type) {
        switch (type) {
            case 1:
                return mContext.getString(R.string.super_admin);
            case 2:
                return mContext.getString(R.string.merchant_finance);
            case 3:
                return mContext.getString(R.string.merchant_clerk);
            case 4:
                return mContext.getString(R.string.merchant_admin);
            case 5:
                return mContext.getString(R.string.exchange_operator);
            default:
                return "";
        }
    }
}
