package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RoleBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * Multi-choice role list: each row is a CheckBox showing the role's name, first checked as the
 * role's selected flag says; a tap flips the flag.
 */
public class SelectRoleAdapter extends SuperAdapter<RoleBean> {

    public SelectRoleAdapter(Context context, List<RoleBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final RoleBean item) {
        final CheckBox checkBox = (CheckBox) holder.findViewById(R.id.cb_item_select_role);
        checkBox.setText("    " + item.getName());
        checkBox.setChecked(item.isSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(checkBox.isChecked());
            }
        });
    }

    /**
     * The names of the checked roles, in list order.
     */
    public List<String> getSelectRoleNameIdList() {
        ArrayList<String> names = new ArrayList<>();
        for (RoleBean role : getData()) {
            if (role.isSelected()) {
                names.add(role.getName());
            }
        }
        return names;
    }

    /**
     * The ids (numeric strings) of the checked roles, in list order.
     */
    public List<String> getSelectRoleIdList() {
        ArrayList<String> ids = new ArrayList<>();
        for (RoleBean role : getData()) {
            if (role.isSelected()) {
                ids.add(role.getId());
            }
        }
        return ids;
    }
}
