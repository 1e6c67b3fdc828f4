/*
 * Builds the rows of a docked, expandable list of account turnover. Each group is a head bean
 * holding a time and a balance, and each child is one transaction record. Callers fill the list in
 * order: addGroup, then addChild for each of that group's records, because addChild appends to the
 * most recently added group. The group map and the child SparseArray share the integer key that
 * mCurrentGroup hands out, so groups are numbered 0, 1, 2 and so on. The view methods inflate a
 * row or reuse the given one, then format its dates, times, amounts and type labels.
 */
package com.cynelio.omipay.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.TransactionRecordBean;
import com.cynelio.omipay.bean.TurnoverAccountHeadBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TurnoverAccountDataSource implements IDockingAdapterDataSource {
    /**
     * Parses the server timestamps for both kinds of row. This format and zhDateFormet use the
     * device's default locale, while the English formats fix Locale.ENGLISH so month names and
     * am/pm markers stay in English.
     */
    SimpleDateFormat setDateFormet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat enDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    SimpleDateFormat zhDateFormet = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormet1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /**
     * Heads keyed by group index. getGroupCount relies on the keys running from 0 to size minus
     * one with no gaps, and addGroup keeps that by only ever incrementing mCurrentGroup.
     */
    private HashMap<Integer, TurnoverAccountHeadBean> mGroups = new HashMap<Integer, TurnoverAccountHeadBean>();
    private SparseArray<List<TransactionRecordBean>> mGroupData = new SparseArray<List<TransactionRecordBean>>();
    /**
     * Index of the last group added. The value -1 means no group exists yet, so an addChild call
     * at this point finds no list and drops the record.
     */
    private int mCurrentGroup = -1;
    private Context mContext;

    public TurnoverAccountDataSource(Context context){
        this.mContext=context;
    }
    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int group) {
        if (mGroupData.get(group)!=null){
            return mGroupData.get(group).size();
        }else
            return 0;
    }

    @Override
    public TurnoverAccountHeadBean getGroup(int group) {
        if (mGroups.get(group)!=null){
            return mGroups.get(group);
        }else{
            return null;
        }
    }

    @Override
    public TransactionRecordBean getChild(int group, int child) {
        if (mGroupData.get(group)!=null){
            List<TransactionRecordBean> childList=mGroupData.get(group);
            if (child>=0 && child<childList.size()){
                return childList.get(child);
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

    @Override
    public View getGroupView(int group, boolean isExpanded, View convertView, ViewGroup parent) {
        // Returns null for a negative or unknown group index. Otherwise it reuses convertView and
        // inflates the head layout only when none is given.
        if (group>=0 && mGroups.containsKey(group)){
            TurnoverAccountHeadBean groupBean=mGroups.get(group);
            if (convertView==null){
                convertView=LayoutInflater.from(mContext).inflate(R.layout.item_turnover_account_head,parent,false);
            }
            TextView head_time=(TextView)convertView.findViewById(R.id.tv_item_turnover_account_head_time);
            TextView head_balance=(TextView)convertView.findViewById(R.id.tv_item_turnover_account_head_balance);
            head_balance.setText(mContext.getString(R.string.balance_report)+ OmipayUtils.getFormatMoney(groupBean.getBalance()));
            try {
                // When the language stored under "language" equals English (the call is given
                // English as its default), the head shows an abbreviated month, the day and the
                // year. Any other value gives the numeric year-month-day form. If parsing fails
                // the time view is not set, so a recycled view keeps its earlier date.
                Date d=setDateFormet.parse(groupBean.getTime());
                if (((String) SPUtils.get(mContext, "language", "English")).equals("English")){
                    head_time.setText(enDateFormat.format(d));
                }else{
                    head_time.setText(zhDateFormet.format(d));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return convertView;
        }else{
            return null;
        }
    }

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View convertView, ViewGroup parent) {
        List<TransactionRecordBean> childList=mGroupData.get(group);
        TransactionRecordBean childBean=childList.get(child);
        if (childList!=null && child>=0 && child<=childList.size()){
            if (convertView==null){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_report_account,parent,false);
            }
            LinearLayout parentLayout=(LinearLayout)convertView.findViewById(R.id.ll_item_report_account_parent);
            ImageView imageView_item_report_account_top=(ImageView)convertView.findViewById(R.id.line_item_report_account_top);
            ImageView imageView_item_report_account_bottom=(ImageView)convertView.findViewById(R.id.line_item_report_account_bottom);
            TextView tv_item_report_account_time=(TextView)convertView.findViewById(R.id.tv_item_report_account_time);
            TextView tv_item_report_account_type_name=(TextView)convertView.findViewById(R.id.tv_item_report_account_type_name);
            TextView tv_item_report_account_amount=(TextView)convertView.findViewById(R.id.tv_item_report_account_amount);
            TextView tv_item_report_account_currency=(TextView)convertView.findViewById(R.id.tv_item_report_account_currency);
            TextView tv_item_report_account_note=(TextView)convertView.findViewById(R.id.tv_item_report_account_note);
            // The background depends on the child's position, so a group's rows read as one card.
            // In a group of three, child 0 gets the top-radius shape with its top line hidden,
            // child 1 the square shape, and child 2 the bottom-radius shape with its bottom line
            // hidden. A single child gets shape_white_ten with both lines shown.
            if (child==0){
                if (childList.size()==1){
                    parentLayout.setBackground(mContext.getDrawable(R.drawable.shape_white_ten));
                    imageView_item_report_account_top.setVisibility(View.VISIBLE);
                    imageView_item_report_account_bottom.setVisibility(View.VISIBLE);
                }else{
                    imageView_item_report_account_top.setVisibility(View.INVISIBLE);
                    imageView_item_report_account_bottom.setVisibility(View.VISIBLE);
                    parentLayout.setBackground(mContext.getDrawable(R.drawable.shape_item_report_account_top_radius));
                }
            }else if (child==childList.size()-1){
                imageView_item_report_account_top.setVisibility(View.VISIBLE);
                imageView_item_report_account_bottom.setVisibility(View.INVISIBLE);
                parentLayout.setBackground(mContext.getDrawable(R.drawable.shape_item_report_account_bottom_radius));
            }else{
                parentLayout.setBackground(mContext.getDrawable(R.drawable.shape_item_report_account_no_radius));
                imageView_item_report_account_top.setVisibility(View.VISIBLE);
                imageView_item_report_account_bottom.setVisibility(View.VISIBLE);
            }
            Date si = null;
            try {
                si=setDateFormet.parse(childBean.getTransaction_datetime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Shows the time of day in 12-hour form with lower-case markers, so 14:07:00 becomes
            // 02:07 pm.
            tv_item_report_account_time.setText(timeFormet1.format(si).replace("AM", "am").replace("PM", "pm"));
            tv_item_report_account_currency.setText(childBean.getCurrency());
            // A note that is empty or the literal text null is hidden. INVISIBLE keeps the space
            // the note takes in the layout.
            if (TextUtils.isEmpty(childBean.getNote()) || childBean.getNote().equals("null")){
                tv_item_report_account_note.setVisibility(View.INVISIBLE);
            }else{
                tv_item_report_account_note.setText(childBean.getNote());
                tv_item_report_account_note.setVisibility(View.VISIBLE);
            }
            // Only amounts above zero get a leading plus and color_333333. Zero and negative
            // amounts are shown as formatted, without a plus, in color_bg_btn. For example, 12.5
            // shows a plus before the formatted 12.5, while 0 shows no plus.
            Double data=Double.valueOf(childBean.getAmount());
            if (data>0){
                tv_item_report_account_amount.setText("+"+OmipayUtils.getFormatMoney(data));
                tv_item_report_account_amount.setTextColor(mContext.getColor(R.color.color_333333));
            }else{
                tv_item_report_account_amount.setText(OmipayUtils.getFormatMoney(data));
                tv_item_report_account_amount.setTextColor(mContext.getColor(R.color.color_bg_btn));
            }
//            1 = collection, 2 = refunds, 4 = clearing, 8 = merchant fees, 16 = disbursement, 32 = withdraw, 64 = fee refund, 128 = reserve
//            1 << 0	1	Turnover Type Pay
//            1 << 1	2	Turnover Type Refund
//            1 << 2	4	Turnover Type Clearing
//            1 << 3	8	Turnover Type Merchant Fee
//            1 << 4	16	Turnover Type Disbursement
//            1 << 5	32	Turnover Type Withdraw
//            1 << 6	64	Turnover Type Refund Fee
//            1 << 7	128	Turnover Type Reserve
//            1 << 8  256 Turnover Type Charge Back
            switch (childBean.getTurnover_type()){
                case Constants.Account_Type_Pay:
                    tv_item_report_account_type_name.setText(mContext.getString(R.string.collection));
                    break;
                case Constants.Account_Type_Refund:
                    tv_item_report_account_type_name.setText(mContext.getString(R.string.to_refunds));
                    break;
                case Constants.Account_Type_Clearing:
                    tv_item_report_account_type_name.setText(mContext.getString(R.string.pop_clearing));
                    break;
                case Constants.Account_Type_MerchantFee:
                    tv_item_report_account_type_name.setText(mContext.getString(R.string.record_merchant_fee));
                    break;
                case Constants.Account_Type_Disbursement:
                    tv_item_report_account_type_name.setText(mContext.getString(R.string.disburse));
                    break;
                case Constants.Account_Type_RefundFee:
                    tv_item_report_account_type_name.setText(mContext.getString(R.string.fee_amount_refund));
                    break;
                case Constants.Account_Type_Reserve:
                    tv_item_report_account_type_name.setText(mContext.getString(R.string.reserve));
                    break;
                // The type is matched as an exact value, so any other value, combined flags
                // included, clears the label. A recycled row then shows no previous label.
                default:
                    tv_item_report_account_type_name.setText("");
                    break;
            }
            return convertView;
        }else{
            return null;
        }
    }

    /**
     * A bean already present, judged by equals through containsValue, is skipped and mCurrentGroup
     * does not move, so later addChild calls keep filling the current group. For example,
     * addGroup(A), addChild(x), addGroup(A), addChild(y) leaves one group, 0, holding x and y.
     * Each new group gets an empty list so that addChild has a list to append to.
     */
    public TurnoverAccountDataSource addGroup(TurnoverAccountHeadBean groupData) {
        if (!mGroups.containsValue(groupData)) {
            mCurrentGroup++;
            mGroups.put(mCurrentGroup, groupData);
            mGroupData.put(mCurrentGroup, new ArrayList<TransactionRecordBean>());
        }

        return this;
    }

    /**
     * Appends only to group mCurrentGroup. When there is no current group, the record is dropped
     * without notice.
     */
    public TurnoverAccountDataSource addChild(TransactionRecordBean groupHead) {
        if (mGroupData.get(mCurrentGroup) != null) {
            mGroupData.get(mCurrentGroup).add(groupHead);
        }
        return this;
    }

    /**
     * Resets the counter so the next addGroup reuses index 0. Child lists stay in place, but
     * addGroup replaces the list at each index it hands out. Use clearChild to empty all the lists
     * outright.
     */
    public TurnoverAccountDataSource clearGroup() {
        if (mGroups != null) {
            mCurrentGroup = -1;
            mGroups.clear();
        }
        return this;
    }

    public TurnoverAccountDataSource clearChild() {
        if (mGroupData != null) {
            mGroupData.clear();
        }
        return this;
    }
}
