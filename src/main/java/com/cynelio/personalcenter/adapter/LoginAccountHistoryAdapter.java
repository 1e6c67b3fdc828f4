/*
 * Supplies rows for a list of previously used login accounts. Each row shows the account text and
 * an icon picked by the entry's type. The count guards against a null list, so a missing list
 * shows no rows.
 */
package com.cynelio.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelio.personalcenter.R;
import com.cynelio.personalcenter.bean.LoginAccountHistoryBean;

import java.util.List;

public class LoginAccountHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<LoginAccountHistoryBean> mList;

    public LoginAccountHistoryAdapter(Context mContext, List<LoginAccountHistoryBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList == null? 0 : mList.size();
    }

    @Override
    public LoginAccountHistoryBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh row view is inflated on every call and the recycled convertView is not reused,
        // so each row is built from scratch.
        convertView = inflater.inflate(R.layout.item_popwindow_select_login_account,null);
        ImageView iv_account = convertView.findViewById(R.id.iv_item_pop_select_account_number);
        TextView tv_account = convertView.findViewById(R.id.tv_item_pop_select_account_number);

        tv_account.setText(mList.get(i).getAccount());
        // Type 1 gets the phone icon and type 2 the email icon; any other value leaves whatever
        // image the row layout defines.
        switch (mList.get(i).getType()){
            case 1:
                iv_account.setImageResource(R.drawable.iv_phone_select_account);
                break;
            case 2:
                iv_account.setImageResource(R.drawable.iv_email_select_account);
                break;
            default:
        }


        return convertView;
    }
}
