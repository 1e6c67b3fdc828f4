package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.ui.fragment.TipsDailogFragment;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddRecipientAccountNewActivity extends AppCompatActivity {
    private String TAG = "AddRecipientAccountNewActivity";

    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;

    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;

    @BindView(R.id.rl_add_recipient_account_country)
    RelativeLayout rlAddRecipientAccountCountry;
    @BindView(R.id.iv_add_recipient_account_country_enter)
    ImageView ivAddRecipientAccountCountryEnter;
    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;

    @BindView(R.id.fl_add_recipient_account_new)
    FrameLayout flAddRecipientAccountNew;

    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();

    private String mCurrencyId = "2", mBeforeCurrencyId = "2", mNetworkId;
    private int mCountryID;
    private String country_two_code;
    private boolean isFromSelectAccount;
    private TextInputLayout[] textInputLayoutArray;
    private MyEditText[] editText;
    private String currentyChannelId;
    private TextView tv_currency;

    /**
     * Adds a tap-to-explain icon to the field only when the info item reports an explanation;
     * fields without one are left untouched.
     */
    private void isExplainTips(MyEditText editText, RecipientBasicInfoBean info, String language) {
        if (info.getHas_explain()) {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_question_recipient);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first. 45 is in raw pixels, not dp, so the icon's apparent size changes with screen
            // density.
            drawable.setBounds(0, 0, 45, 45);
            editText.setCompoundDrawables(null, null, drawable, null);
            editText.setDrawableRightListener(new MyEditText.onDrawableRightListener() {
                @Override
                public void onDrawableRightClick(View target) {
                    String title_tips;
                    String explain;
                    // Only an exact match with this language label picks the Chinese title and
                    // text; any other value, including other Chinese labels, falls back to the
                    // English fields.
                    if (language.equals("简体中文")){
                        title_tips = info.getTitle();
                        explain = info.getExplain();
                    } else {
                        title_tips = info.getEnglish_title();
                        explain = info.getEnglish_explain();
                    }
                    OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    TipsDailogFragment tipsDailogFragment = new TipsDailogFragment(AddRecipientAccountNewActivity.this,
                            title_tips, explain,
                            getString(R.string.ok_tips));
                    tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                    tipsDailogFragment.setConfirmListener(new TipsDailogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            tipsDailogFragment.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Appends to the root layout, in this order: the section heading, the currency caption, the
     * currency row and a divider line. Calling it again appends a second set.
     */
    private void setCurrencyLinearLayout(List<CurrencyNetworkConfigBean> list) {
        TextView tv_recipient_details = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_recipient_details.setText(getString(R.string.recipient_bank_details));
        tv_recipient_details.setTextColor(getColor(R.color.color_333333));
        tv_recipient_details.setTextSize(16);
        layoutParams.setMargins(0, DisplayUtils.dip2px(this, 30), 0, DisplayUtils.dip2px(this, 20));
        llAddRecipientAccountNewRootLayout.addView(tv_recipient_details, layoutParams);

        TextView tv_currency_recipient = new TextView(this);
        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_currency_recipient.setText(getString(R.string.title_currency));
        tv_currency_recipient.setTextColor(getColor(R.color.color_999999));
        tv_currency_recipient.setTextSize(13);
        layoutParamsText.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 10));
        llAddRecipientAccountNewRootLayout.addView(tv_currency_recipient, layoutParamsText);

        LinearLayout currentLinearlayou = new LinearLayout(this);
        currentLinearlayou.setOrientation(LinearLayout.HORIZONTAL);
        currentLinearlayou.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParamslayou = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamslayou.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));

        //tv_currency
        tv_currency = new TextView(this);
        LinearLayout.LayoutParams layoutParamsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Maps the numeric currency id to its code. An id not listed here leaves the label empty
        // unless the config list below sets it.
        if (mCurrencyId.equals("1")) {
            tv_currency.setText("AUD");
        } else if (mCurrencyId.equals("2")) {
            tv_currency.setText("USD");
        } else if (mCurrencyId.equals("3")) {
            tv_currency.setText("CNY");
            // CNY pins the recipient country to country id 2 with code "CN", disables the country
            // row and hides its arrow, so the user cannot change it.
            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);
            // textInputLayoutArray is indexed in step with list_BasicInfo. Both must have the same
            // order and length, or this hides the wrong field or goes out of bounds.
            for (int i = 0; i < list_BasicInfo.size(); i++) {
                if (list_BasicInfo.get(i).getId().equals("2")) {
                    textInputLayoutArray[i].setVisibility(View.GONE);
                }
            }
        } else if (mCurrencyId.equals("4")) {
            tv_currency.setText("EUR");
        } else if (mCurrencyId.equals("5")) {
            tv_currency.setText("GBP");
        } else if (mCurrencyId.equals("6")) {
            tv_currency.setText("HKD");
        } else if (mCurrencyId.equals("7")) {
            tv_currency.setText("TWD");
        } else if (mCurrencyId.equals("8")) {
            tv_currency.setText("CAD");
        } else if (mCurrencyId.equals("9")) {
            tv_currency.setText("INR");
        } else if (mCurrencyId.equals("10")) {
            tv_currency.setText("IDR");
        } else if (mCurrencyId.equals("11")) {
            tv_currency.setText("JPY");
        } else if (mCurrencyId.equals("12")) {
            tv_currency.setText("KRW");
        } else if (mCurrencyId.equals("14")) {
            tv_currency.setText("MYR");
        } else if (mCurrencyId.equals("15")) {
            tv_currency.setText("NZD");
        } else if (mCurrencyId.equals("17")) {
            tv_currency.setText("SGD");
        } else if (mCurrencyId.equals("18")) {
            tv_currency.setText("CHF");
        } else if (mCurrencyId.equals("19")) {
            tv_currency.setText("THB");
        } else if (mCurrencyId.equals("20")) {
            tv_currency.setText("PHP");
        } else if (mCurrencyId.equals("27")) {
            tv_currency.setText("DKK");
        } else if (mCurrencyId.equals("33")) {
            tv_currency.setText("CZK");
        } else if (mCurrencyId.equals("34")) {
            tv_currency.setText("MXN");
        } else if (mCurrencyId.equals("36")) {
            tv_currency.setText("ZAR");
        } else if (mCurrencyId.equals("37")) {
            tv_currency.setText("BRL");
        } else if (mCurrencyId.equals("38")) {
            tv_currency.setText("VND");
        } else if (mCurrencyId.equals("39")) {
            tv_currency.setText("CNH");
        } else if (mCurrencyId.equals("40")) {
            tv_currency.setText("BDT");
        } else if (mCurrencyId.equals("41")) {
            tv_currency.setText("LKR");
        } else if (mCurrencyId.equals("42")) {
            tv_currency.setText("NPR");
        } else if (mCurrencyId.equals("43")) {
            tv_currency.setText("ARS");
        } else if (mCurrencyId.equals("78")) {
            tv_currency.setText("COP");
        } else if (mCurrencyId.equals("124")) {
            tv_currency.setText("PEN");
        } else if (mCurrencyId.equals("125")) {
            tv_currency.setText("UYU");
        } else if (mCurrencyId.equals("126")) {
            tv_currency.setText("CLP");
        }
        tv_currency.setTextColor(getColor(R.color.color_333333));
        tv_currency.setTextSize(16);
        currentLinearlayou.addView(tv_currency, layoutParamsTv);

        // When opened from account selection, the currency is fixed. No default is taken from the
        // config, no arrow is shown, and taps on the row are ignored.
        if (!isFromSelectAccount) {
            // The first config entry becomes the default currency. It overwrites both the current
            // and the previous currency id, and its code replaces the label set above. An empty
            // list keeps the label from the id mapping.
            if (list.size() > 0) {
                CurrencyNetworkConfigBean bean = list.get(0);
                String payout_currency_number = bean.getPayout_currency_number();
                mCurrencyId = bean.getPayout_currency_id();
                mBeforeCurrencyId = bean.getPayout_currency_id();

                tv_currency.setText(payout_currency_number);
                if (payout_currency_number.equals("CNY")){
                    tv_currency.setText("CNY");
                    mCountryID = 2;
                    country_two_code = "CN";
                    tvAddRecipientAccountCountry.setText(getString(R.string.china));
                    rlAddRecipientAccountCountry.setEnabled(false);
                    ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

                    // A match on any of ids 1, 2 or 3 puts the filter on both fixed name fields,
                    // whatever i is. The dynamic fields at editText[i] are indexed in step with
                    // list_BasicInfo.
                    for (int i = 0; i < list_BasicInfo.size(); i++){
                        String id = list_BasicInfo.get(i).getId();
                        if(id.equals("1") || id.equals("2") || id.equals("3")){
                            // Restricts input to the CJK Unified Ideographs and CJK Compatibility
                            // Ideographs ranges.
                            OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                    metAddRecipientAccountNameOne,
                                    "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                            OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                    metAddRecipientAccountNameTwo,
                                    "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                        } else if(id.equals("4")){
                            // Dynamic fields have no layout to pass, so null is given in its
                            // place.
                            OmipayUtils.setEditTextNoFocusInputFilter(null,
                                    editText[i],
                                    "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                        } else if (id.equals("8")) {
                            // Id 8 also accepts the digits 0-9 besides the ideographs.
                            OmipayUtils.setEditTextNoFocusInputFilter(null,
                                    editText[i],
                                    "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                    getString(R.string.only_support_chinese_input));
                        }
                    }
                }
            }

            View surplusView = new View(this);
            // A zero-width view with weight 1 takes the free space, which pushes the add icon to
            // the right edge of the row.
            LinearLayout.LayoutParams surplusParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            currentLinearlayou.addView(surplusView, surplusParams);

            //imageview
            ImageView ivCurrency = new ImageView(this);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ivCurrency.setImageResource(R.mipmap.iv_add_blue);
            currentLinearlayou.addView(ivCurrency, imageParams);
        }
        llAddRecipientAccountNewRootLayout.addView(currentLinearlayou, layoutParamslayou);

        ImageView view = new ImageView(this);
        view.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams layoutParams_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 1));
        layoutParams_view.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));
        llAddRecipientAccountNewRootLayout.addView(view, layoutParams_view);

        // The listener is attached in both modes. The isFromSelectAccount check inside is what
        // keeps the row inert when the currency is fixed.
        currentLinearlayou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFromSelectAccount) {
                    OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    Intent intent = new Intent(AddRecipientAccountNewActivity.this, SelectRecipientCurrencyActivity.class);
                    // The cast throws ClassCastException when the row is tapped if the list passed
                    // in does not implement Serializable.
                    intent.putExtra("CurrencyNetworkConfigList", (Serializable) list);
                    intent.putExtra("RecipientCurrencyId", mCurrencyId);
                    // Request code 4000 marks the result coming back from the currency picker.
                    startActivityForResult(intent, 4000);
                }
            }
        });
    }

    private LinearLayout ll_network;
    private TextView[] textViewTab;

    /**
     * Removes the previous tab row first so that switching currency replaces the row instead of
     * stacking it. Tabs appear only when there are two or more networks and the currency is 2, 5
     * or 9, or 8 or 15 with channel "1". For 8 and 15, currentyChannelId must be non-null. The
     * parameter hides the field of the same name.
     */
    private void setNetworkLinearLayout(List<CurrencyNetworkConfigBean.NetworkBean> list, String mCurrencyId) {
        if (ll_network != null) {
            llAddRecipientAccountNewRootLayout.removeView(ll_network);
        }
        if (list != null && list.size() >= 2) {
            if (mCurrencyId.equals("2")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("5")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("8") && currentyChannelId.equals("1")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("9")) {
                addNetworkLinearLayoutEvent(list);
            }
            if (mCurrencyId.equals("15") && currentyChannelId.equals("1")) {
                addNetworkLinearLayoutEvent(list);
            }
        }
    }

    /**
     * Builds one equal-width tab per network, 36dp high. Only the first tab starts highlighted,
     * and this sets no network id. mNetworkId is set only when a tab is tapped.
     */
    private void addNetworkLinearLayoutEvent(List<CurrencyNetworkConfigBean.NetworkBean> mList) {
        ll_network = new LinearLayout(this);
        ll_network.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams classify_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 36));
        classify_params.setMargins(0, DisplayUtils.dip2px(this, 15), 0, DisplayUtils.dip2px(this, 15));

        // The tab array is replaced on every call, so selectTabEvent must receive the same list
        // that built it.
        textViewTab = new TextView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            CurrencyNetworkConfigBean.NetworkBean networkBean = mList.get(i);
            textViewTab[i] = new TextView(this);
            LinearLayout.LayoutParams classify_params_tv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            textViewTab[i].setText(networkBean.getNetwork_alias());
            textViewTab[i].setMaxLines(1);
            textViewTab[i].setPadding(DisplayUtils.dip2px(this, 10), 0, DisplayUtils.dip2px(this, 10), 0);
            textViewTab[i].setEllipsize(TextUtils.TruncateAt.END);
            textViewTab[i].setTextSize(15);
            textViewTab[i].setGravity(Gravity.CENTER);
            // Background shapes depend on position: left for the first tab, right for the last and
            // center for the rest. With a single network only the left shape is used.
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.white));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left);
            } else if (i == mList.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
            }

            // A copy of the index is taken because the anonymous listener can only capture an
            // effectively final value.
            int finalI = i;
            textViewTab[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Proceeds only when this tab's text colours are the same object as
                    // ColorStateList.valueOf returns for the unselected colour. Selected tabs
                    // carry white.
                    if (textViewTab[finalI].getTextColors() == ColorStateList.valueOf(getColor(R.color.color_bg_btn))) {
                        OkLogger.e(TAG, "====切换到===" + networkBean.getNetwork_alias());
                        mNetworkId = networkBean.getNetwork_id();
                        // The highlight is updated before the field config for the chosen network
                        // is requested.
                        selectTabEvent(mList, finalI);
                        getRecipientChannelFieldConfig(null, mCurrencyId, networkBean.getNetwork_id(), false);
                    }
                }
            });
            ll_network.addView(textViewTab[i], classify_params_tv);
        }
        llAddRecipientAccountNewRootLayout.addView(ll_network, classify_params);
    }

    /**
     * First resets every tab to its unselected shape and colour, then highlights finalI with the
     * selected shape for its position. finalI must be below both list.size() and
     * textViewTab.length.
     */
    private void selectTabEvent(List<CurrencyNetworkConfigBean.NetworkBean> list, int finalI) {
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_left_unselect);
            } else if (i == list.size() - 1) {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_right_unselect);
            } else {
                textViewTab[i].setTextColor(getColor(R.color.color_bg_btn));
                textViewTab[i].setBackgroundResource(R.drawable.shape_recipient_tab_center_unselect);
            }
        }

        if (finalI == 0) {
            textViewTab[finalI].setTextColor(getColor(R.color.white));
            textViewTab[finalI].setBackgroundResource(R.drawable.shape_recipient_tab_left);
        } else if (finalI == list.size() - 1) {
            textViewTab[finalI].setTextColor(getColor(R.color.white));
            textViewTab[finalI].setBackgroundResource(R.drawable.shape_recipient_tab_right);
        } else {
            textViewTab[finalI].setTextColor(getColor(R.color.white));
            textViewTab[finalI].setBackgroundResource(R.drawable.shape_recipient_tab_center);
        }
    }

    /**
     * The dialog lists currency codes in the same order as the list, so the position it returns
     * indexes straight back into the list.
     */
    private void showCurrencyList(List<CurrencyNetworkConfigBean> list) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).getPayout_currency_number());
        }

        CustomBottomDialog customBottomDialog = new CustomBottomDialog(this, data);
        customBottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
            @Override
            public void getSelectData(String mData, int mPosition) {
                selectCurrencyEvent(mPosition, list);
            }
        });
        customBottomDialog.show(getSupportFragmentManager(), TAG);
    }

}
