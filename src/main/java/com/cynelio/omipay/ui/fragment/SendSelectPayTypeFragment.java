/*
 * Shows a bottom dialog that lists payment accounts and reports the one the user taps back through
 * PayTypeOnclickListener. Each account is a row in a ListView, and a row shows its check mark when
 * its offline account id equals the id given to the constructor. The row with id "-1" also shows
 * an available amount. That row turns grey with a tip when the amount is zero or less than the
 * total from setTotalAmount, and taps on it are then ignored. Set the listener and the total
 * before the list is shown, because onCreateView binds the views and then initView builds the
 * adapter and the click handler.
 */
package com.cynelio.omipay.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.OmipayAccountBean;
import com.cynelio.omipay.bean.SendPayTypeBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.lzy.okgo.utils.OkLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class SendSelectPayTypeFragment extends DialogFragment {

    @BindView(R.id.lv_frag_select_pay_type)
    ListView lvFragSelectPayType;
    /**
     * Built in initView from mList; each row is filled by convertPosition, and the adapter is
     * notified on each accepted tap.
     */
    private CommonAdapter<OmipayAccountBean> commonAdapter;
    private Context mContext;
    private List<OmipayAccountBean> mList;
    private List<SendPayTypeBean> list;
    private Boolean isSelected = true;
    private PayTypeOnclickListener mListener;
    private int selectIndex;
    /**
     * Offline account id of the current choice, compared with equals in every row bind, so it must
     * not be null.
     */
    private String mOfflineAccountId = "";
    /**
     * Amount to pay; while it stays 0.0 any balance above zero passes both the row check and the
     * tap check.
     */
    private Double mTotalAmount = 0.0;


    /**
     * The list backs both the adapter and the click handler, so a position from the list view
     * indexes straight into it.
     */
    public SendSelectPayTypeFragment(Context context, List<OmipayAccountBean> list,String accountId) {
        mContext = context;
        mList = list;
        mOfflineAccountId = accountId;
    }

    /**
     * Parses with a dot as decimal mark and comma as grouping, whatever the device locale, so
     * "1,234.50" gives 1234.5 and "80.5" gives 80.5.
     * A string that fails to parse keeps the previous total, which is 0.0 until set. Call this
     * before the list is drawn, because rows read the total only when bound.
     */
    public void setTotalAmount(String amount) {
        try {
            mTotalAmount = (new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).parse(amount)).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public PayTypeOnclickListener getmListener() {
        return mListener;
    }

    public void setmListener(PayTypeOnclickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable set to false the back key does not close the dialog; it closes through
        // the close view or an accepted selection.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frag_send_select_pay_type);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        // A transparent window background leaves only the layout's own drawing visible, with no
        // default dialog frame behind it.
        win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams params = win.getAttributes();
        // Bottom gravity together with full width and content height places the dialog as a sheet
        // along the bottom edge of the screen.
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        // 设置动画
        win.setWindowAnimations(R.style.RightToLeftAnim);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_send_select_pay_type, container, false);
        // Binding must run before initView, which reads lvFragSelectPayType and would otherwise
        // use a null list view.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        commonAdapter = new CommonAdapter<OmipayAccountBean>(mContext, mList, R.layout.item_frag_select_pay_type) {

            @Override
            public void convertPosition(ViewHolder holder, OmipayAccountBean model, int position) {
                // 标记当前选中的支付方式
                if (mOfflineAccountId.equals(model.getOffline_account_id())) {
                    holder.setVisibility(R.id.iv_item_select_pay_type, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_item_select_pay_type, View.GONE);
                }

                // 余额
                if (model.getOffline_account_id().equals("-1")) {

                    // The name ends with " ( " and the balance text ends with " )", so the two
                    // views read as one line with the formatted balance in brackets.
                    holder.setText(R.id.tv_item_select_pay_type_name, model.getName() + " ( ");
                    holder.setVisibility(R.id.iv_item_select_pay_type_money, View.VISIBLE);

                    holder.setVisibility(R.id.tv_item_select_pay_type_balance, View.VISIBLE);
                    // Example: a balance of 100.0 against a total of 80.5 hides the tip; 50.0
                    // against 80.5, or a balance of 0, shows the tip and draws name and balance in
                    // grey, matching the rule in onItemClick.
                    if (model.getAvailable_amount() > 0 && model.getAvailable_amount() >= mTotalAmount) {
                        holder.setVisibility(R.id.tv_item_select_pay_type_tips, View.GONE);
                        holder.setText(R.id.tv_item_select_pay_type_balance, OmipayUtils.getFormatMoney(model.getAvailable_amount()) + " )");
                    } else {
                        holder.setVisibility(R.id.tv_item_select_pay_type_tips, View.VISIBLE);
                        holder.setText(R.id.tv_item_select_pay_type_balance, OmipayUtils.getFormatMoney(model.getAvailable_amount()) + " )");
                        holder.setTextColor(R.id.tv_item_select_pay_type_balance, mContext.getColor(R.color.color_999999));
                        holder.setTextColor(R.id.tv_item_select_pay_type_name,mContext.getColor(R.color.color_999999));
                    }
                } else {
                    holder.setText(R.id.tv_item_select_pay_type_name, model.getName());
                    holder.setVisibility(R.id.tv_item_select_pay_type_balance, View.GONE);
                    holder.setVisibility(R.id.iv_item_select_pay_type_money, View.GONE);
                }
            }
        };
        lvFragSelectPayType.setAdapter(commonAdapter);

        lvFragSelectPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OkLogger.e("==onItemClick==position==" + position);
                OmipayAccountBean model = mList.get(position);
                // 余额须大于0且不小于要支付的金额才可以支付，否则不能支付
                if (model.getOffline_account_id().equals("-1")) {
                    // A rejected balance row returns before the listener call and dismiss, so
                    // nothing is reported and the dialog stays open.
                    if (model.getAvailable_amount() <= 0
                            || model.getAvailable_amount() < mTotalAmount) {
                        return;
                    }
                }
                commonAdapter.notifyDataSetChanged();
                // The listener is optional; without it an accepted tap only closes the dialog.
                if (mListener != null) {
                    mListener.getSelectedBean(mList.get(position), position);
                }

                dismiss();
            }
        });
    }

    /**
     * 点击关闭界面
     */
    @OnClick(R.id.fl_frag_select_pay_type_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Receives the tapped account and its list position, once per accepted tap, just before the
     * dialog is dismissed.
     */
    public interface PayTypeOnclickListener {
        void getSelectedBean(OmipayAccountBean bean, int position);
    }
}
