/*
 * Binds FAQ rows with a title and a summary clipped to a short preview.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.QuestionBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class QuestionAdapter extends SuperAdapter<QuestionBean> {

    private Context mContext;

    public QuestionAdapter(Context context, List<QuestionBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, QuestionBean item) {
        holder.setText(R.id.tv_item_question_title,item.getTitle());

        // A summary longer than 20 characters is cut to its first 20 plus "..." (a 25-character
        // summary shows 20 characters). Shorter summaries still get "..." appended.
        if(item.getSummary().length()>20){
            holder.setText(R.id.tv_item_question_summary, item.getSummary().substring(0,20)+"...");
        }else{
            holder.setText(R.id.tv_item_question_summary, item.getSummary()+"...");
        }

    }
}
