/*
 * Binds area entries to the rows of a wheel picker, reading the list held by BaseWheelAdapter.
 * Each row shows the area name and area id joined by two spaces. The row icon is looked up from
 * the area's short name through PersonalCenterUtils.getAreaImgId.
 */
package com.cynelio.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.bean.MyWheelBean;
import com.cynelio.personalcenter.utils.PersonalCenterUtils;
import com.cynelio.personalcenter.widget.WheelViewWidget.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<MyWheelBean> {

    private Context mContext;

    public MyWheelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Holder pattern: a newly inflated row caches its two views in its tag, so a recycled row
        // skips findViewById and only rebinds text and image.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pc_my_wheel, null);
            viewHolder.iv_item_whell = (ImageView) convertView.findViewById(R.id.iv_pc_item_whell);
            viewHolder.tv_item_whell_area_name = (TextView) convertView.findViewById(R.id.tv_pc_item_whell_area_name);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For an entry with name "A" and areaId "1", the text becomes "A  1".
        viewHolder.tv_item_whell_area_name.setText(mList.get(position).getName()+"  "+mList.get(position).getAreaId());
        viewHolder.iv_item_whell.setImageResource(PersonalCenterUtils.getAreaImgId(mList.get(position).getShortName()));

        return convertView;
    }

    static class ViewHolder {
        ImageView iv_item_whell;
        TextView tv_item_whell_area_name;
    }
}
