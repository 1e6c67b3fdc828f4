/*
 * Supplies rows to a wheel picker, each showing an image and a text built from a MyWheelBean.
 * bindView inflates a row only when no view is recycled and stores a ViewHolder in the view's tag.
 * Later binds reuse it and read the bean at that position from mList, which the base class holds.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.MyWheelBean;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<MyWheelBean> {

    private Context mContext;

    public MyWheelAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent, inflate returns the inflated root view itself, which is then
            // tagged with its holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pc_my_wheel, null);
            viewHolder.iv_item_whell = (ImageView) convertView.findViewById(R.id.iv_pc_item_whell);
            viewHolder.tv_item_whell_area_name = (TextView) convertView.findViewById(R.id.tv_pc_item_whell_area_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is the bean's name, two spaces, then its area id. The bean's id is used as the
        // image resource.
        viewHolder.tv_item_whell_area_name.setText(mList.get(position).getName() + "  " + mList.get(position).getAreaId());
        viewHolder.iv_item_whell.setImageResource(mList.get(position).getId());

        return convertView;
    }

    static class ViewHolder {

        ImageView iv_item_whell;

        TextView tv_item_whell_area_name;

    }
}
