/*
 * Binds a list of HomeFunctionBean items to clickable images: each item supplies an icon resource
 * and a title, and tapping the icon starts the activity whose title it matches. Routing happens at
 * tap time by comparing the item's title with localized string resources. Item titles must
 * therefore be built from those same resources in the current locale for a tap to do anything.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.HomeFunctionBean;
import com.cynelio.omipay.ui.activity.ReceiveMoneyActivity;
import com.cynelio.omipay.ui.activity.home.BillingActivity;
import com.cynelio.omipay.ui.activity.home.BusinessWaterActivity;
import com.cynelio.omipay.ui.activity.home.ClearActivity;
import com.cynelio.omipay.ui.activity.home.DailySummaryActivity;
import com.cynelio.omipay.ui.activity.home.NewsActivity;
import com.cynelio.omipay.ui.activity.home.StatisticsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionRecordActivity;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HomeTopAdapter extends SuperAdapter<HomeFunctionBean> {

    /**
     * Kept separately from the base adapter so the click handler can resolve strings and start
     * activities; it is the context passed to the constructor.
     */
    private Context mContext;

    public HomeTopAdapter(Context context, List<HomeFunctionBean> items, @LayoutRes int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    /**
     * Runs for each bound row and sets both the image and a new click listener, replacing any
     * earlier one, so a recycled holder routes by the item it now shows.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomeFunctionBean item) {
        holder.setImageResource(R.id.iv_item_home_more_horizontal, item.getResId());
        holder.setOnClickListener(R.id.iv_item_home_more_horizontal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title must be non-null, since equals is called on it. The eight checks are
                // independent ifs rather than else-ifs, and a title that matches none of them does
                // nothing.
                String title = item.getTitle();
                if (title.equals(mContext.getString(R.string.pay))) {
                    Intent intent = new Intent(mContext, ReceiveMoneyActivity.class);
                    mContext.startActivity(intent);
                }
                if (title.equals(mContext.getString(R.string.daily_summary))){
                    Intent intent = new Intent(mContext, DailySummaryActivity.class);
                    mContext.startActivity(intent);
                }
                if (title.equals(mContext.getString(R.string.reports))){
                    Intent intent = new Intent(mContext, StatisticsActivity.class);
                    mContext.startActivity(intent);
                }
                if (title.equals(mContext.getString(R.string.disburse))){
                    Intent intent = new Intent(mContext, BillingActivity.class);
                    mContext.startActivity(intent);
                }
                if (title.equals(mContext.getString(R.string.tran_record))){
                    Intent intent = new Intent(mContext, TransactionRecordActivity.class);
                    mContext.startActivity(intent);
                }
                if (title.equals(mContext.getString(R.string.transaction_history))){
                    Intent intent = new Intent(mContext, BusinessWaterActivity.class);
                    mContext.startActivity(intent);
                }
                if (title.equals(mContext.getString(R.string.clearing))){
                    Intent intent = new Intent(mContext, ClearActivity.class);
                    mContext.startActivity(intent);
                }
                if (title.equals(mContext.getString(R.string.message))){
                    Intent intent = new Intent(mContext, NewsActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

    }
}
