package com.cynelio.omipay.ui.activity.monix;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.List;

public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {
    /**
     * The same tag is used for both dialogs shown by this activity.
     */
    private String TAG = "AddRecipientAccountNewActivity";

    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;

    /**
     * This holds the basic-info entries, and editText holds their input boxes at the same indexes.
     */
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();


    private LinearLayout ll_channel1;
    private TextView textView_channel_title;
    private ImageView iv_line_channel;
    private boolean isFromSelectAccount;
    private String mNetworkId;
    /**
     * The default currency is non-null, so the equals("CNY") checks never run on null.
     */
    private String mCurrencyNumber = "AUD";
    private Boolean isCanUseFasterSend;
    private Boolean isCanUseBankSend;
    private Boolean isCanUseAlipay;

    private LinearLayout ll_network;

    private FrameLayout frameLayout_network_tips;
    private TextView textView_network_tips_tips;

    private TextView[] textViewTab;
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;

    private MyEditText[] editText;

    /**
     * This rebuilds the remittance-method block at the end of the root layout. Views from an
     * earlier call are removed first, so calling it again replaces the block instead of stacking
     * copies. It adds a title, then the clickable row, then the divider, then the tips box.
     */
    private void setNetworkLinearLayout(List<CurrencyNetworkConfigBean.NetworkBean> mList,String networkId) {
        if (frameLayout_network_tips != null) {
            llAddRecipientAccountNewRootLayout.removeView(frameLayout_network_tips);
        }

        if (textView_channel_title != null) {
            llAddRecipientAccountNewRootLayout.removeView(textView_channel_title);
        }

        if (ll_channel1 != null) {
            llAddRecipientAccountNewRootLayout.removeView(ll_channel1);
        }

        if (iv_line_channel != null) {
            llAddRecipientAccountNewRootLayout.removeView(iv_line_channel);
        }

        textView_channel_title = new TextView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_channel_title = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView_channel_title.setText(getString(R.string.method_of_remittance));
        textView_channel_title.setTextColor(getColor(R.color.color_999999));
        textView_channel_title.setTextSize(13);
        lp_channel_title.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,10));
        llAddRecipientAccountNewRootLayout.addView(textView_channel_title, lp_channel_title);

        ll_channel1 = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
        ll_channel1.setOrientation(LinearLayout.HORIZONTAL);
        ll_channel1.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp_ll_channel1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_ll_channel1.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15));

        TextView tv_channel = new TextView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_tv_channel = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_channel.setTextColor(getColor(R.color.color_333333));
        tv_channel.setTextSize(16);
        ll_channel1.addView(tv_channel, lp_tv_channel);

        View view_channel1 = new View(MonixAddRecipientAccountNewActivity.this);
        // This zero-width, weight-1 spacer takes the free width and pushes the add icon to the
        // right edge.
        LinearLayout.LayoutParams lp_view_channel1 = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        ll_channel1.addView(view_channel1, lp_view_channel1);

        ImageView iv_channel1 = new ImageView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_iv_channel1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_channel1.setImageResource(R.drawable.iv_add_blue);
        ll_channel1.addView(iv_channel1, lp_iv_channel1);

        llAddRecipientAccountNewRootLayout.addView(ll_channel1, lp_ll_channel1);

        iv_line_channel = new ImageView(MonixAddRecipientAccountNewActivity.this);
        iv_line_channel.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams lp_iv_line_channel = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,1));
        lp_iv_line_channel.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15));
        llAddRecipientAccountNewRootLayout.addView(iv_line_channel, lp_iv_line_channel);

        ll_channel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This passes the mNetworkId field as it is at click time, not the networkId
                // argument, so the dialog marks whatever network was last chosen.
                SelectNetworkChannelFragment selectNetworkChannelFragment = new SelectNetworkChannelFragment(MonixAddRecipientAccountNewActivity.this,
                        mList, mNetworkId);
                selectNetworkChannelFragment.setCanUseFasterSend(isCanUseFasterSend);
                selectNetworkChannelFragment.setCanUseAlipay(isCanUseAlipay);
                selectNetworkChannelFragment.setCanUseBankSend(isCanUseBankSend);
                selectNetworkChannelFragment.show(getSupportFragmentManager(),TAG);

                selectNetworkChannelFragment.setSelectNetworkChannelInterface(new SelectNetworkChannelFragment.SelectNetworkChannelInterface() {
                    @Override
                    public void selectNetworkChannel(int position) {
                        CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(position);
                        tv_channel.setText(networkBean.getNetwork_alias());
                        // The field is read when the callback runs, so it reaches the tips view
                        // made by the latest call to this method.
                        textView_network_tips_tips.setText(networkBean.getNetwork_description());

                        // The old id is compared before line 154 overwrites it, so names are
                        // cleared when switching either into or out of network 3. Moving the
                        // assignment up would miss the switch away from 3. mNetworkId must be
                        // non-null here for CNY.
                        if (mCurrencyNumber.equals("CNY")) {
                            //CNY，切换前或切换后的网络为3时，第一姓名和第二姓名清空
                            if (mNetworkId.equals("3") || networkBean.getNetwork_id().equals("3")) {
                                metAddRecipientAccountNameOne.setText("");
                                metAddRecipientAccountNameTwo.setText("");

                                //CNY，清空 id 为 8 的基本信息输入框
                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    if (list_BasicInfo.get(i).getId().equals("8")) {
                                        editText[i].setText("");
                                    }
                                }
                            }
                        }

                        // The new id is stored before the regex limits and field config are
                        // refreshed, so both follow the chosen network.
                        mNetworkId = networkBean.getNetwork_id();

                        //更新姓名和地址的正则限制
                        setNameAndAdressRegexLimitEvent();

                        //网络配置接口
                        getRecipientChannelFieldConfig(null,mCurrencyNumber, networkBean.getNetwork_id(),false);
                    }
                });
            }
        });

        frameLayout_network_tips = new FrameLayout(MonixAddRecipientAccountNewActivity.this);
        frameLayout_network_tips.setBackgroundResource(R.drawable.stroke_swift_tips);
        LinearLayout.LayoutParams lp_frameLayout_network_tips = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the dip2px values above, so the gap changes with
        // screen density.
        lp_frameLayout_network_tips.setMargins(0, 20, 0, 20);

        textView_network_tips_tips = new TextView(MonixAddRecipientAccountNewActivity.this);
        LinearLayout.LayoutParams lp_textView_network_tips_tips = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_textView_network_tips_tips.setMargins(30, 30, 30, 30);

        textView_network_tips_tips.setTextColor(Color.parseColor("#9E5F00"));
        textView_network_tips_tips.setTextSize(13);
        frameLayout_network_tips.addView(textView_network_tips_tips, lp_textView_network_tips_tips);
        llAddRecipientAccountNewRootLayout.addView(frameLayout_network_tips, lp_frameLayout_network_tips);

        // An empty list leaves the channel label and tips text blank.
        if (mList.size() > 0) {
            // When editing CNY, the label comes from the entry whose id equals mNetworkId. If none
            // matches, the label stays blank, and if several match, the last one wins. In every
            // other case the first entry is shown.
            if (isFromSelectAccount) {

                //编辑收款人
                if (mCurrencyNumber.equals("CNY")) {
                    for (int i = 0; i < mList.size(); i++) {
                        CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(i);
                        if (networkBean.getNetwork_id().equals(mNetworkId)) {
                            tv_channel.setText(networkBean.getNetwork_alias());
                            if (textView_network_tips_tips != null) {
                                textView_network_tips_tips.setText(networkBean.getNetwork_description());
                            }
                        }
                    }
                } else {
                    CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(0);
                    tv_channel.setText(networkBean.getNetwork_alias());
                    if (textView_network_tips_tips != null) {
                        textView_network_tips_tips.setText(networkBean.getNetwork_description());
                    }
                }

            } else {
                CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(0);
                tv_channel.setText(networkBean.getNetwork_alias());
                if (textView_network_tips_tips != null) {
                    textView_network_tips_tips.setText(networkBean.getNetwork_description());
                }
            }
        }
    }


    /**
     * This builds one equal-width tab per network, each with weight 1 and width 0. textViewTab
     * keeps mList's indexes even when a tab is not attached.
     */
    private void addNetworkLinearLayoutEvent(List<CurrencyNetworkConfigBean.NetworkBean> mList) {
        ll_network = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
        ll_network.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp_ll_network = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,36));
        lp_ll_network.setMargins(0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15),
                0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,15));
        textViewTab = new TextView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(i);
            textViewTab[i] = new TextView(MonixAddRecipientAccountNewActivity.this);
            LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            // A CNY network with id 3 gets a fixed label instead of its alias.
            if (mCurrencyNumber.equals("CNY") && networkBean.getNetwork_id().equals("3")) {
                textViewTab[i].setText(getString(R.string.tab_local_bank_transfer));
            } else {
                textViewTab[i].setText(networkBean.getNetwork_alias());
            }

            textViewTab[i].setMaxLines(1);
            textViewTab[i].setPadding(DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,10), 0,
                    DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this,10), 0);
            textViewTab[i].setEllipsize(TextUtils.TruncateAt.END);
            textViewTab[i].setTextSize(15);
            textViewTab[i].setGravity(Gravity.CENTER);

            // The first tab starts selected. With a one-item list this branch wins, so that tab
            // gets the left shape.
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.white));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left);
            } else if (i == mList.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                if (mCurrencyNumber.equals("CNY")) {
                    textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                    textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
                } else {
                    textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                    textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
                }
            }

            final int finalI = i;
            textViewTab[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unselected tabs are drawn with colorPrimary text and the selected one with
                    // white, so only an unselected tab reacts. Tapping the current tab does not
                    // reload the fields.
                    if (textViewTab[finalI].getTextColors() == ColorStateList.valueOf(getColor(R.color.colorPrimary))) {
                        OkLogger.e(TAG, "====切换到===" + networkBean.getNetwork_alias());

                        // Unlike the dialog path, switching by tab does not clear the name fields
                        // before storing the new id.
                        mNetworkId = networkBean.getNetwork_id();
                        //更新选项卡的选中状态
                        selectTabEvent(mList, finalI);

                        getRecipientChannelFieldConfig(null,mCurrencyNumber, networkBean.getNetwork_id(),false);
                    }
                }
            });

            // For CNY the network with id 97 gets a tab object but is never added to the row. Its
            // slot in textViewTab is still styled by selectTabEvent.
            if (mCurrencyNumber.equals("CNY")) {
                if (!networkBean.getNetwork_id().equals("97")) {
                    ll_network.addView(textViewTab[i], lp_tab);
                }
            } else {
                ll_network.addView(textViewTab[i], lp_tab);
            }
        }

        llAddRecipientAccountNewRootLayout.addView(ll_network, lp_ll_network);
    }

    /**
     * Every tab is first reset to its unselected shape for its position (first left, last right,
     * others center), then only finalI is painted selected. finalI must be a valid index into
     * textViewTab.
     */
    private void selectTabEvent(List<CurrencyNetworkConfigBean.NetworkBean> mList, int finalI) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left_unselect);
            } else if (i == mList.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                textViewTab[i].setTextColor(getColor(R.color.colorPrimary));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
            }
        }
        if (finalI == 0) {
            textViewTab[finalI].setTextColor(getColor(R.color.white));
            textViewTab[finalI].setBackgroundResource(R.drawable.shape_recipient_tab_left);
        } else if (finalI == mList.size() - 1) {
            textViewTab[finalI].setTextColor(getColor(R.color.white));
            textViewTab[finalI].setBackgroundResource(R.drawable.shape_recipient_tab_right);
        } else {
            textViewTab[finalI].setTextColor(getColor(R.color.white));
            textViewTab[finalI].setBackgroundResource(R.drawable.shape_recipient_tab_center);
        }
    }


    /**
     * The dialog rows are built in list order, so the picked position indexes the same list passed
     * to selectCurrencyEvent.
     */
    private void showCurrencyList(List<CurrencyNetworkConfigBean> list) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(list.get(i).getPayout_currency_number());
        }
        CustomBottomDialog fragment = new CustomBottomDialog(MonixAddRecipientAccountNewActivity.this, stringList);
        fragment.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String s, int position) {

                selectCurrencyEvent(position, list);

            }
        });
        fragment.show(getSupportFragmentManager(), TAG);
    }

}
