/*
 * Binds each settlement record to a list row: the formatted amount, a destination label chosen by
 * settlement type, and a status badge with a date line chosen by status. Unsettled rows show the
 * creation time as the estimated settlement date. Settled rows show the actual settlement date.
 * Both dates are parsed with one full date-time pattern and reprinted in an English or a numeric
 * short form, depending on the stored language preference. Tapping the card opens a details screen
 * that carries the whole record, and tapping the disburse-amount area shows an explanatory dialog.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ClearBean;
import com.cynelio.omipay.ui.activity.home.SettlementDetailsNewActivity;
import com.cynelio.omipay.ui.activity.monix.TipsDailogAndroidXFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class SettlementAdapter extends SuperAdapter<ClearBean> {
    /**
     * Parses the full date-time strings on the record; only the date part is shown, so the time of
     * day is dropped after parsing.
     */
    DateFormat orderTimeFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * English display form with an abbreviated month and an unpadded day. Locale.ENGLISH keeps
     * month names in English whatever the device locale is, while the numeric form above serves
     * every other language setting.
     */
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    /**
     * Kept to resolve strings, start activities and reach the fragment manager from the click
     * handlers.
     */
    private Context mContext;
    private String TAG = "SettlementAdapter";

    public SettlementAdapter(Context context, List<ClearBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, final ClearBean item) {
        holder.setText(R.id.tv_item_settlement_amount, OmipayUtils.getFormatMoney(item.getClearing_amount()));
        /*结算类型：1、银行卡 2、Monix余额*/
        int settlement_type = item.getSettlement_type();
        switch(settlement_type){
            case 1:
                holder.setText(R.id.tv_item_settlement_account_name, mContext.getString(R.string.acquiring_funds_are_settled_to_bank_account));
                break;
            case 2:
                holder.setText(R.id.tv_item_settlement_account_name, mContext.getString(R.string.acquiring_funds_are_settled_to_monix_account));
                break;
        }
        /*状态：1、未结算 2、已结算*/
        int status = item.getStatus();
        switch(status){
            case 1:
                holder.setText(R.id.tv_item_settlement_status, mContext.getString(R.string.unsettlement));
                holder.setBackgroundResource(R.id.tv_item_settlement_status , R.drawable.bg_undisbursed);
                try {
                    Date createDate = orderTimeFormet.parse(item.getCreate_date_time());
                    // The language preference defaults to "English" when unset, so only a stored
                    // value other than "English" switches to the numeric year-month-day form.
                    if(((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                        holder.setText(R.id.tv_item_settlement_time,mContext.getString(R.string.estimated_settlement_date) + enDateFormat.format(createDate));
                    }else{
                        holder.setText(R.id.tv_item_settlement_time,mContext.getString(R.string.estimated_settlement_date) + zhDateFormet.format(createDate));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                holder.setText(R.id.tv_item_settlement_status, mContext.getString(R.string.settled));
                holder.setBackgroundResource(R.id.tv_item_settlement_status , R.drawable.bg_disbursed);
                try {
                    Date actualDate = orderTimeFormet.parse(item.getActual_settle_date());
                    if(((String) SPUtils.get(mContext, "language", "English")).equals("English")) {
                        holder.setText(R.id.tv_item_settlement_time, mContext.getString(R.string.actual_settlement_date) + enDateFormat.format(actualDate));
                    }else{
                        holder.setText(R.id.tv_item_settlement_time, mContext.getString(R.string.actual_settlement_date) + zhDateFormet.format(actualDate));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        //item的点击事件
        holder.setOnClickListener(R.id.cv_item_settlement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettlementDetailsNewActivity.class);
                // This putExtra overload only compiles for a Serializable or Parcelable value, so
                // the details screen receives the whole record rather than an id.
                intent.putExtra("ClearBean", item);
                mContext.startActivity(intent);
            }
        });
        //item中子云件的点击事件（disburse_amount）
        holder.setOnClickListener(R.id.ll_item_settlement_disburse_amount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDailogAndroidXFragment tipsDailogFragment = new TipsDailogAndroidXFragment(
                        mContext,mContext.getString(R.string.disburse_amount),
                        mContext.getString(R.string.translaction_disburse_amount),
                        mContext.getString(R.string.ok_tips),true);
                // The cast requires the context given to the constructor to be an
                // AppCompatActivity, and TAG becomes the dialog's fragment tag.
                tipsDailogFragment.show(((AppCompatActivity)mContext).getSupportFragmentManager(),TAG);
            }
        });
    }
}
