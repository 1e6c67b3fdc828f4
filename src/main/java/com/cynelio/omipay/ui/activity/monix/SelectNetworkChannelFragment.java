/*
 * Shows a bottom-anchored dialog that lists network channels from mList and reports the tapped
 * row's position through SelectNetworkChannelInterface. The caller supplies the list and the
 * currently selected network id in the constructor. It can also switch off three channels through
 * the setters, which are read each time a row is bound. Each row shows the alias and description,
 * plus a check mark when its id equals the selected id. For certain ids the row shows either
 * normal colors or grey text with a limit tip and a disabled state. Tapping an enabled row calls
 * back and then dismisses.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.CommonAdapter;
import com.cynelio.omipay.adapter.ViewHolder;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;

import java.util.List;

public class SelectNetworkChannelFragment extends DialogFragment {

    @BindView(R.id.lv_frag_select_network_channel)
    ListView lvFragSelectNetworkChannel;

    private Context mContext;
    private List<CurrencyNetworkConfigBean.NetworkBean> mList;
    /**
     * Id of the channel already chosen. Each row's network id is compared against it, so it must
     * not be null.
     */
    private String mNetworkId;
    private SelectNetworkChannelInterface selectNetworkChannelInterface;

    /**
     * Each flag gates one channel id in the row binding: bank send with 103, faster send with 97,
     * and Alipay with 100. All start true, so a channel stays selectable unless its setter passes
     * false. The flags are boxed, so passing null makes row binding throw when it unboxes the
     * flag.
     */
    private Boolean isCanUseBankSend = true;
    private Boolean isCanUseFasterSend = true;
    private Boolean isCanUseAlipay = true;

    public void setCanUseBankSend(Boolean canUseBankSend) {
        isCanUseBankSend = canUseBankSend;
    }

    public void setCanUseFasterSend(Boolean canUseFasterSend) {
        isCanUseFasterSend = canUseFasterSend;
    }

    public void setCanUseAlipay(Boolean canUseAlipay) {
        isCanUseAlipay = canUseAlipay;
    }

    /**
     * The list is stored as given. The position reported on a click is an index into it.
     */
    public SelectNetworkChannelFragment(Context mContext, List<CurrencyNetworkConfigBean.NetworkBean> mList, String networkId) {
        this.mContext = mContext;
        this.mNetworkId = networkId;
        this.mList = mList;
    }

    public void setSelectNetworkChannelInterface(SelectNetworkChannelInterface networkChannelInterface) {
        this.selectNetworkChannelInterface = networkChannelInterface;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(mContext, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_select_network_channel);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // A transparent background combined with bottom gravity, full width and wrap-content
        // height anchors the sheet to the screen's bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_select_network_channel, container, false);
        ButterKnife.bind(this, view);
        // Plays the slide-up animation on the newly inflated view before the list adapter is
        // attached.
        MonixUtils.slideToUp(view);
        initListview();
        return view;
    }

    private void initListview() {
        // convertPosition runs once per row being bound. Each id branch below sets all four of tip
        // text, enabled state and both text colors.
        CommonAdapter mAdapter = new CommonAdapter<CurrencyNetworkConfigBean.NetworkBean>(mContext, mList, R.layout.item_select_network_channel) {
            @Override
            public void convertPosition(ViewHolder viewHolder, CurrencyNetworkConfigBean.NetworkBean itemData, int position) {
                LinearLayout ll_item = (LinearLayout) viewHolder.getView(R.id.ll_item_select_network_channel);
                viewHolder.setText(R.id.tv_item_select_network_channel_name, itemData.getNetwork_alias());
                viewHolder.setText(R.id.tv_item_select_network_channel_feature, itemData.getNetwork_description());

                // Only the row whose id equals mNetworkId shows the check mark. All others use
                // GONE, so the mark takes no space.
                if (mNetworkId.equals(itemData.getNetwork_id())) {
                    viewHolder.setVisibility(R.id.iv_item_select_network_channel_gou, View.VISIBLE);
                } else {
                    viewHolder.setVisibility(R.id.iv_item_select_network_channel_gou, View.GONE);
                }

                // Ids 103, 100 and 97 are each tied to one flag; when that flag is false, the row
                // is greyed, disabled and shows a limit tip. Ids 103 and 100 use the second tip
                // string, while 97 uses the first. Id 3 is always enabled. Any other id skips all
                // four settings and keeps what the row view already has.
                if (itemData.getNetwork_id().equals("103")) {
                    if (isCanUseBankSend) {
                        viewHolder.setText(R.id.tv_item_select_network_channel_exceed_tips, "");
                        ll_item.setEnabled(true);
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_name, mContext.getColor(R.color.color_333333));
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_feature, mContext.getColor(R.color.color_666666));

                    } else {
                        viewHolder.setText(R.id.tv_item_select_network_channel_exceed_tips, mContext.getString(R.string.tips_exceed_single_amount_second));
                        // The click listener below is still attached, but Android does not call
                        // click listeners on disabled views, so this row cannot be picked.
                        ll_item.setEnabled(false);
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_name, mContext.getColor(R.color.color_999999));
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_feature, mContext.getColor(R.color.color_999999));
                    }
                } else if (itemData.getNetwork_id().equals("100")) {
                    if (isCanUseAlipay) {
                        viewHolder.setText(R.id.tv_item_select_network_channel_exceed_tips, "");
                        ll_item.setEnabled(true);
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_name, mContext.getColor(R.color.color_333333));
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_feature, mContext.getColor(R.color.color_666666));

                    } else {
                        viewHolder.setText(R.id.tv_item_select_network_channel_exceed_tips, mContext.getString(R.string.tips_exceed_single_amount_second));
                        ll_item.setEnabled(false);
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_name, mContext.getColor(R.color.color_999999));
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_feature, mContext.getColor(R.color.color_999999));
                    }
                } else if (itemData.getNetwork_id().equals("97")) {
                    if (isCanUseFasterSend) {
                        viewHolder.setText(R.id.tv_item_select_network_channel_exceed_tips, "");
                        ll_item.setEnabled(true);
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_name, mContext.getColor(R.color.color_333333));
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_feature, mContext.getColor(R.color.color_666666));
                    } else {
                        viewHolder.setText(R.id.tv_item_select_network_channel_exceed_tips, mContext.getString(R.string.tips_exceed_single_amount));
                        ll_item.setEnabled(false);
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_name, mContext.getColor(R.color.color_999999));
                        viewHolder.setTextColor(R.id.tv_item_select_network_channel_feature, mContext.getColor(R.color.color_999999));
                    }
                } else if (itemData.getNetwork_id().equals("3")) {
                    viewHolder.setText(R.id.tv_item_select_network_channel_exceed_tips, "");
                    ll_item.setEnabled(true);
                    viewHolder.setTextColor(R.id.tv_item_select_network_channel_name, mContext.getColor(R.color.color_333333));
                    viewHolder.setTextColor(R.id.tv_item_select_network_channel_feature, mContext.getColor(R.color.color_666666));
                }

                // position is the adapter row index, which is also the index into mList. Dismiss
                // runs even when no listener is set, so a tap on an enabled row always closes the
                // dialog.
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectNetworkChannelInterface != null) {
                            selectNetworkChannelInterface.selectNetworkChannel(position);
                        }
                        dismiss();
                    }
                });
            }
        };
        lvFragSelectNetworkChannel.setAdapter(mAdapter);
    }


    /**
     * Receives the index, within the constructor's list, of the tapped enabled row.
     */
    public interface SelectNetworkChannelInterface {
        void selectNetworkChannel(int positon);
    }
}
