/*
 * Shows a full-width dialog anchored to the bottom of the screen that lets the user pick how to
 * send money. The list rows come from mCnyNetworksList: tapping one records that row's id in
 * mNetworkId, reports its position through SelectTransferTypeInterface and closes the dialog.
 * Three fixed rows (fast, advanced and Alipay) report through SelectTransferInterface instead, and
 * also close the dialog. The list is built only once, in onCreateView, so the capability setters
 * and getCurrency must be called before the fragment is shown, or the adapter gets their default
 * values.
 */
package com.cynelio.omipay.ui.activity.monix;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CnyNetworksBean;

import java.util.List;

public class SelectTransferTypeFragment extends DialogFragment {


    @BindView(R.id.tv_frag_fast_transfer)
    TextView tvFragFastTransfer;
    @BindView(R.id.iv_frag_fast_transfer_gou)
    ImageView ivFragFastTransferGou;
    @BindView(R.id.tv_frag_advanced_transfer)
    TextView tvFragAdvancedTransfer;
    @BindView(R.id.iv_frag_advanced_transfer_gou)
    ImageView ivFragAdvancedTransferGou;
    @BindView(R.id.ll_frag_fast_transfer)
    LinearLayout llFragFastTransfer;
    @BindView(R.id.tv_frag_fast_transfer_tips)
    TextView tvFragFastTransferTips;
    @BindView(R.id.iv_frag_alipay_gou)
    ImageView ivFragAlipayGou;
    @BindView(R.id.ll_frag_alipay)
    LinearLayout llFragAlipay;
    @BindView(R.id.tv_frag_alipay)
    TextView tvFragAlipay;
    @BindView(R.id.tv_frag_alipay_tips)
    TextView tvFragAlipayTips;
    @BindView(R.id.lv_frag_select_transfer_type)
    ListView lvFragSelectTransferType;
    private Boolean isFastTransfer; //是否选择了快速转账
    private Boolean isAlipay = false;
    private Boolean hasAlipay; //是否绑定了支付宝
    private Boolean isCanUseAlipay; //是否可以使用支付宝转账
    /**
     * Defaults to true. The other two capability flags stay null until their setters run, and all
     * three go to the adapter unchanged.
     */
    private Boolean isCanUseBankSend = true; //是否可以使用银行转账
    private Boolean isCanUseFasterSend; //是否可以使用快捷转账
    private Context mContext;
    /**
     * Passed to the adapter when the list is built. After a row is tapped it holds that row's id.
     */
    private String mNetworkId;
    private List<CnyNetworksBean> mCnyNetworksList;
    private SelectTransferTypeInterface selectTransferTypeInterface;

    public void setSelectTransferTypeInterface(SelectTransferTypeInterface selectTransferTypeInterface) {
        this.selectTransferTypeInterface = selectTransferTypeInterface;
    }

    public void setHasAlipay(Boolean hasAlipay) {
        this.hasAlipay = hasAlipay;
    }

    public void setCanUseAlipay(Boolean canUseAlipay) {
        isCanUseAlipay = canUseAlipay;
    }

    public void setCanUseBankSend(Boolean canUseBankSend) {
        isCanUseBankSend = canUseBankSend;
    }

    public Boolean getCanUseFasterSend() {
        return isCanUseFasterSend;
    }

    public void setCanUseFasterSend(Boolean canUseFasterSend) {
        isCanUseFasterSend = canUseFasterSend;
    }

    /**
     * Used when the dialog should list networks. The list and the network id are kept by reference
     * and read in initListview.
     */
    public  SelectTransferTypeFragment(Context context, List<CnyNetworksBean> cnyNetworksBeans, String networkId) {
        this.mContext = context;
        this.mCnyNetworksList = cnyNetworksBeans;
        this.mNetworkId = networkId;
    }

    public void setmSelectTransferInterface(SelectTransferInterface mSelectTransferInterface) {
        this.mSelectTransferInterface = mSelectTransferInterface;
    }

    /**
     * Receives the taps on the fast, advanced and Alipay rows. While it is null, those taps only
     * close the dialog.
     */
    private SelectTransferInterface mSelectTransferInterface;


    /**
     * Sets only the context and the two flags, so mCnyNetworksList and mNetworkId stay null and
     * initListview passes null to the adapter.
     */
    public  SelectTransferTypeFragment(Context context, Boolean isFastTransfer, Boolean isAlipay) {
        this.mContext = context;
        this.isFastTransfer = isFastTransfer;
        this.isAlipay = isAlipay;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built on the stored context, not the host activity, with a custom theme
        // and no title. Tapping outside it cancels it.
        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_select_transfer_type);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // 去掉Dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        // 设置显示位置
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity together with the MATCH_PARENT width below makes the dialog a full-width
        // sheet along the screen's lower edge.
        params.gravity = Gravity.BOTTOM;
        // 设置宽度为屏宽、位置靠近屏幕底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 高度自适应内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed params must be written back to the window to take effect.
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_transfer_type, container, false);
        // Binding must come before initListview, because that method uses the bound ListView.
        // Binding also attaches the click listeners for the three fixed rows.
        ButterKnife.bind(this, view);
        MonixUtils.slideToUp(view);

        // 初始化列表
        initListview();

        return view;
    }

    /**
     * Advanced sends isFastTransfer(false), fast sends isFastTransfer(true), and Alipay sends
     * selectAlipay().
     */
    @OnClick({R.id.ll_frag_advanced_transfer, R.id.ll_frag_fast_transfer, R.id.ll_frag_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_frag_advanced_transfer:
                if (mSelectTransferInterface != null) {
                    mSelectTransferInterface.isFastTransfer(false);
                }
                break;
            case R.id.ll_frag_fast_transfer:
                if (mSelectTransferInterface != null) {
                    mSelectTransferInterface.isFastTransfer(true);
                }
                break;
            case R.id.ll_frag_alipay:
                if (mSelectTransferInterface != null) {
                    mSelectTransferInterface.selectAlipay();
                }
                break;
        }
        // Runs for every branch, so the dialog closes even when no listener is set.
        dismiss();
    }

    private void initListview() {
        // The currencies come from getCurrency. If it has not been called by now, the adapter gets
        // null for both.
        final SelectTransferTypeAdapter adapter = new SelectTransferTypeAdapter(mContext, mCnyNetworksList, R.layout.item_select_transfer_type,mNetworkId,mSendCurrency,mRecipientCurrency);
        adapter.setCanUseFasterSend(isCanUseFasterSend);
        adapter.setCanUseAlipay(isCanUseAlipay);
        adapter.setCanUseBankSend(isCanUseBankSend);
        lvFragSelectTransferType.setAdapter(adapter);

        adapter.setSelectTransferTypeClickListener(new SelectTransferTypeAdapter.SelectTransferTypeClickListener() {
            @Override
            public void SelectTransferType(int position) {
                // The adapter position indexes mCnyNetworksList directly, so the adapter's rows
                // must follow the list's order. For example, position 2 reads element 2.
                CnyNetworksBean cnyNetworksBean = mCnyNetworksList.get(position);
                if (cnyNetworksBean != null) {
                    // A null element leaves the previous id in place, but the position is still
                    // reported below.
                    mNetworkId = cnyNetworksBean.getId();
                }
                if (selectTransferTypeInterface != null) {
                    selectTransferTypeInterface.selectTransferType(position);
                }
                dismiss();
            }
        });
    }


    private String mSendCurrency;
    private String mRecipientCurrency;


    /**
     * Stores the values rather than returning them. It must run before the view is created,
     * because initListview reads both values only once.
     */
    public void getCurrency(String sendCurrency, String recipientCurrency){
        mSendCurrency = sendCurrency;
        mRecipientCurrency = recipientCurrency;
    }

    /**
     * Gets one call per tap on a fixed row. The argument is true for fast and false for advanced.
     */
    public interface SelectTransferInterface {
        void isFastTransfer(Boolean isFastTransfer);
        void selectAlipay();
    }

    /**
     * Gets the tapped list position, which is an index into the list given to the constructor.
     */
    public interface SelectTransferTypeInterface{
        void selectTransferType(int position);
    }

}
