/*
 * Lists notification types as text rows, each with a checkbox that is shown or hidden for the
 * whole list at once. Each change to the checkbox in row 0, 1 or 2 toggles the code "2", "4" or
 * "8" in typeList. isShowCheckBox(false) hides the boxes and returns the collected codes as a
 * JSONArray, and isShowCheckBox(true) shows them and returns an empty array. typeList is never
 * cleared, so codes carry over between rounds of showing and hiding.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cynelio.omipay.R;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.json.JSONArray;
import org.json.JSONException;

public class NotificationSettingsAdapter extends SuperAdapter<String> {

    private List<String> mList;

    public NotificationSettingsAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);

        this.mList = items;

    }

    private boolean isSelected = false;

    private boolean isShowCheckBox = false;

    /**
     * Holds each code at most once, because judgeValue removes a code that is present and adds one
     * that is missing. For example, checking and then unchecking row 1 adds "4" and then removes
     * it.
     */
    private List<String> typeList = new ArrayList<>();

    private NotificationSettingsAdapter.TotalTypeListener listener;

    private int totalValue = 0;

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, String item) {

        holder.setText(R.id.tv_item_notification_type, item);

        if (isShowCheckBox) {
            holder.setVisibility(R.id.cb_item_notification_type, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.cb_item_notification_type, View.GONE);
        }

        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.cb_item_notification_type);

        // Any change of checked state flips the row's code, whatever the new value b is. Rows past
        // the third change nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                switch (layoutPosition) {
                    case 0:
                        judgeValue("2");
                        OkLogger.e(layoutPosition + "==是否选中==" + b);
                        break;
                    case 1:
                        judgeValue("4");
                        OkLogger.e(layoutPosition + "==是否选中==" + b);
                        break;
                    case 2:
                        judgeValue("8");
                        OkLogger.e(layoutPosition + "==是否选中==" + b);
                        break;
                    default:
                        break;
                }

            }
        });

    }


    //重复的删除   不重复的添加
    private void judgeValue(String s) {

        if (typeList.contains(s)) {
            typeList.remove(s);
        } else {
            typeList.add(s);
        }
    }


    //显示或隐藏 CheckBox，隐藏时返回已选类型
    public JSONArray isShowCheckBox(boolean isShow) {

        JSONArray array = new JSONArray();

        isShowCheckBox = isShow;

        // Only marks the rows for rebinding; the visibility change shows up when each row is bound
        // again.
        notifyDataSetChanged();

        if (!isShow) {
            OkLogger.e("==确定了==");

            for (int i = 0; i < typeList.size(); i++) {
                String type = typeList.get(i);
                try {
                    // put(i, type) writes at index i, so the array keeps the order in which codes
                    // were added to typeList.
                    array.put(i, type);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            OkLogger.e("==重新选择==");
        }


        return array;
    }


    public interface TotalTypeListener {
        void totalType(String type);
    }

    public void setTotalTypeListener(NotificationSettingsAdapter.TotalTypeListener l) {

        listener = l;
    }

}
