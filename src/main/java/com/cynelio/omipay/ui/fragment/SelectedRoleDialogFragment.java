/*
 * Shows a caller-supplied role list as checkboxes and, when the confirm view is tapped, hands the
 * checked role ids and names to a listener. Each checkbox adds its role to roleIdList and
 * roleNameList or removes it. Those lists outlive row rebinding, and convertPosition reads them to
 * restore each checkbox. Confirming with nothing checked shows a toast and keeps the dialog open.
 * The roles come only through the two-argument constructor.
 */
package com.cynelio.omipay.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.RoleBean;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

public class SelectedRoleDialogFragment extends DialogFragment {
    private Context mContext;
    private ListView lv_select_role;
    /**
     * Set only by the two-argument constructor; it is also scanned by isNameStillSelected.
     */
    private List<RoleBean> mList;
    /**
     * Ids of the checked roles, in the order they were checked, with no duplicates. This list, not
     * the checkbox views, is the record of what is checked.
     */
    private List<String> roleIdList = new ArrayList<>();
    /**
     * Names of the checked roles, each kept once. A name leaves only when no other checked role
     * shares it, so this list can be shorter than roleIdList.
     */
    private List<String> roleNameList = new ArrayList<>();
    private OnSelectedListener onSelectedListener;

    public SelectedRoleDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectedRoleDialogFragment(Context mContext, List<RoleBean> roleBeanList) {
        this.mContext = mContext;
        this.mList = roleBeanList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is always built on the host activity, whatever mContext holds.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_role);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_white);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = App.W * 2 / 3;
        // Height wraps the role rows and the confirm view.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_role, container, false);
        lv_select_role = view.findViewById(R.id.lv_select_role);
        TextView tv_select_role_sure = view.findViewById(R.id.tv_select_role_sure);
        // The fallback must run before the adapter, which receives mContext.
        if (mContext == null) {
            mContext = getActivity();
        }
        CommonAdapter<RoleBean> adapter = new CommonAdapter<RoleBean>(mContext, mList, R.layout.item_select_role) {
            @Override
            public void convertPosition(ViewHolder holder, RoleBean roleBean, int position) {
                RoleBean bean = mList.get(position);
                // The role name is set as the checkbox's own text, indented by four spaces.
                holder.setText(R.id.cb_item_select_role, "    " + bean.getName());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_select_role);
                // The old listener is removed before setChecked, so restoring a reused checkbox
                // cannot fire it and change the lists for another row.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state is rebuilt from roleIdList each time the row binds.
                checkBox.setChecked(roleIdList.contains(bean.getId()));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            OkLogger.e(position + "被选中");
                            // The contains checks keep both lists free of duplicates if the same
                            // role is checked twice.
                            if (!roleIdList.contains(bean.getId())) {
                                roleIdList.add(bean.getId());
                            }
                            if (!roleNameList.contains(bean.getName())) {
                                roleNameList.add(bean.getName());
                            }
                        } else {
                            if (roleIdList.contains(bean.getId())) {
                                // getId() is a String, so this resolves to remove(Object) and
                                // deletes the matching value, not an index.
                                roleIdList.remove(bean.getId());
                            }
                            // The id is removed first, so isNameStillSelected sees only the other
                            // checked roles. Example: roles with ids 1 and 2 both named "Cashier";
                            // unchecking id 1 keeps "Cashier" because id 2 is still in roleIdList.
                            if (roleNameList.contains(bean.getName()) && !isNameStillSelected(bean.getName())) {
                                roleNameList.remove(bean.getName());
                            }
                        }
                    }
                });
            }
        };
        lv_select_role.setAdapter(adapter);
        tv_select_role_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection shows the please_select_role toast and leaves the dialog
                // open.
                if (roleIdList.size() == 0) {
                    Toast.makeText(mContext, getString(R.string.please_select_role), Toast.LENGTH_SHORT).show();
                } else {
                    // The fragment's own lists are passed, not copies.
                    onSelectedListener.getSelectRole(roleIdList, roleNameList);
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Scans all of mList for a role whose id is still checked and whose name equals name.
     * TextUtils.equals also treats two nulls as equal.
     */
    private boolean isNameStillSelected(String name) {
        for (RoleBean role : mList) {
            if (roleIdList.contains(role.getId()) && TextUtils.equals(name, role.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kept only in this field; set it before the confirm view is tapped.
     */
    public void setOnDialogClickListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Receives the checked ids in the order they were checked, and the distinct names of those
     * roles.
     */
    public interface OnSelectedListener {
        void getSelectRole(List<String> roleIdList, List<String> roleNameList);
    }
}
