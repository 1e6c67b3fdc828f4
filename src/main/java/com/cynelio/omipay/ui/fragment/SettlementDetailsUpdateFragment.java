/*
 * Shows the two-step progress of one settlement from a ClearBean. The first step always shows the
 * creation time. For status 2, bindView swaps the drawables of the two ovals, greys the first
 * label, colours the second label and shows the actual settle date beside it. Any other status
 * leaves the layout's initial drawing. A button opens SettlementDetailsActivity with the same
 * bean.
 */
package com.cynelio.omipay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.base.BaseFragmentTwo;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.ui.activity.home.SettlementDetailsActivity;

public class SettlementDetailsUpdateFragment extends BaseFragmentTwo {

    private Context mContext;
    private ClearBean mClearBean;


    /**
     * The bean must not be null, because bindView reads it without a check.
     */
    public SettlementDetailsUpdateFragment(Context context, ClearBean clearBean) {
        mContext = context;
        mClearBean = clearBean;
    }


    @Override
    protected void bindView() {
        ImageView ovalFirst = (ImageView) findViewById(R.id.iv_frag_settlement_detail_update_oval_first);
        ImageView ovalSecond = (ImageView) findViewById(R.id.iv_frag_settlement_detail_update_oval_second);

        TextView timeFirst = (TextView) findViewById(R.id.tv_frag_settlement_detail_update_progress_first_time);
        TextView updateFirst = (TextView) findViewById(R.id.tv_frag_settlement_detail_update_progress_first);

        TextView timeTwo = (TextView) findViewById(R.id.tv_frag_settlement_detail_update_progress_two_time);
        TextView updateTwo = (TextView) findViewById(R.id.tv_frag_settlement_detail_update_progress_two);


        Button viewRecord = (Button) findViewById(R.id.btn_frag_settlement_detail_update_view_record);
        viewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettlementDetailsActivity.class);
                intent.putExtra("ClearBean", mClearBean);
                mContext.startActivity(intent);
            }
        });

        // Set before the switch, so every status, including values without a case, shows the
        // creation time.
        timeFirst.setText(mClearBean.getCreate_date_time());
        // Status 1 and any value without a case keep the layout's initial progress drawing.
        switch (mClearBean.getStatus()) {
            case 1:
                break;
            case 2:// 结算成功
                // Status 2 swaps which oval gets which drawable, greys the first label, colours
                // the second, and shows the actual settle date beside the second step.
                ovalFirst.setBackgroundResource(R.drawable.oval_send_record_detail_unarrival);
                ovalSecond.setBackgroundResource(R.drawable.oval_send_record_detail_arrival);
                timeFirst.setText(mClearBean.getCreate_date_time());
                updateFirst.setTextColor(mContext.getColor(R.color.color_999999));

                updateTwo.setTextColor(mContext.getColor(R.color.color_03C681));
                timeTwo.setText(mClearBean.getActual_settle_date());

                break;

        }
    }

    /**
     * 这个方法是在 当切换到看此 fragment 中的时候才加载
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * 设置布局文件
     */
    @Override
    protected int setContentView() {
        return R.layout.frag_settlement_details_update;
    }
}
