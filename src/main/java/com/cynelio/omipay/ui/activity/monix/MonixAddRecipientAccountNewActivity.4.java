package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.cynelio.omipay.ui.activity.account.SelectRecipientCurrencyActivity;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;

    @BindView(R.id.fl_add_recipient_account_new)
    FrameLayout flAddRecipientAccountNew;

    @BindView(R.id.iv_add_recipient_account_country_enter)
    ImageView ivAddRecipientAccountCountryEnter;

    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;

    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;

    @BindView(R.id.rl_add_recipient_account_country)
    RelativeLayout rlAddRecipientAccountCountry;

    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;

    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;

    @BindView(R.id.tv_add_recipient_account_country)
    TextView tvAddRecipientAccountCountry;

    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    private TextView tv_currency;
    private ImageView iv_currency;

    private boolean isFromSelectAccount;
    private MyEditText[] editText;
    private TextInputLayout[] textInputLayoutArray;
    private String mCurrencyNumber = "AUD";
    private int mCountryID;
    private String country_two_code;
    private String mBeforeCurrencyNumber = "USD";
    private String TAG = "AddRecipientAccountNewActivity";

    /**
     * Adds a question-mark icon on the right of the field only when the bean reports an
     * explanation; tapping it opens a dialog with that bean's title and explanation. Fields
     * without one get no icon and no listener.
     */
    private void isExplainTips(MyEditText editText, RecipientBasicInfoBean recipientBasicInfoBean, String language) {
        if (recipientBasicInfoBean.getHas_explain()) {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_question_recipient);
            // setCompoundDrawables draws with the bounds already set on the drawable, so without
            // this the icon has no size. These are 45 by 45 raw pixels, not dp.
            drawable.setBounds(0, 0, 45, 45);
            editText.setCompoundDrawables(null, null, drawable, null);
            editText.setDrawableRightListener(new MyEditText.onDrawableRightListener() {
                @Override
                public void onDrawableRightClick(View view) {
                    String title;
                    String explain;
                    // Only an exact match with this literal shows the Chinese title and
                    // explanation; any other language value falls back to the English fields.
                    // language must not be null.
                    if (language.equals("\u7b80\u4f53\u4e2d\u6587")) {
                        title = recipientBasicInfoBean.getTitle();
                        explain = recipientBasicInfoBean.getExplain();
                    } else {
                        title = recipientBasicInfoBean.getEnglish_title();
                        explain = recipientBasicInfoBean.getEnglish_explain();
                    }
                    // Hide the keyboard first so it does not stay over the dialog.
                    MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    TipsDailogAndroidXFragment tipsDailogFragment = new TipsDailogAndroidXFragment(MonixAddRecipientAccountNewActivity.this, title, explain, getString(R.string.ok_tips), true);
                    tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                }
            });
        }
    }

    //设置显示汇款币种
    private void setCurrencyLinearLayout(List<CurrencyNetworkConfigBean> list) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setText(getString(R.string.recipient_bank_details));
        textView.setTextColor(getColor(R.color.color_333333));
        textView.setTextSize(16);
        layoutParams.setMargins(0, DisplayUtils.dip2px(this, 30), 0, DisplayUtils.dip2px(this, 20));
        llAddRecipientAccountNewRootLayout.addView(textView, layoutParams);

        TextView textView1 = new TextView(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setText(getString(R.string.title_currency));
        textView1.setTextColor(getColor(R.color.color_999999));
        textView1.setTextSize(13);
        layoutParams1.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 10));
        llAddRecipientAccountNewRootLayout.addView(textView1, layoutParams1);


        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));

        iv_currency = new ImageView(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 10), 0);
        tv_currency = new TextView(this);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // mCurrencyNumber starts as "AUD". A code not listed here leaves the text empty and no
        // image; DKK and CZK set the text but no image.
        if (mCurrencyNumber.equals("AUD")) {
            tv_currency.setText("AUD");
            iv_currency.setImageResource(R.mipmap.au);
        } else if (mCurrencyNumber.equals("USD")) {
            tv_currency.setText("USD");
            iv_currency.setImageResource(R.mipmap.us);
        } else if (mCurrencyNumber.equals("CNY")) {
            iv_currency.setImageResource(R.mipmap.cn);
            tv_currency.setText("CNY");
            // CNY fixes the country to ID 2 and code "CN", disables the country row, and hides its
            // arrow while keeping its space.
            mCountryID = 2;
            country_two_code = "CN";
            tvAddRecipientAccountCountry.setText(getString(R.string.china));
            rlAddRecipientAccountCountry.setEnabled(false);
            ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

            // Relies on textInputLayoutArray being built with the same order and length as
            // list_BasicInfo before this runs. Otherwise the index is wrong or out of range. A
            // null id throws here.
            for (int i = 0; i < list_BasicInfo.size(); i++) {
                if (list_BasicInfo.get(i).getId().equals("2")) {
                    textInputLayoutArray[i].setVisibility(View.GONE);
                }
            }
        } else if (mCurrencyNumber.equals("EUR")) {
            iv_currency.setImageResource(R.mipmap.eur);
            tv_currency.setText("EUR");
        } else if (mCurrencyNumber.equals("GBP")) {
            iv_currency.setImageResource(R.drawable.gbp);
            tv_currency.setText("GBP");
        } else if (mCurrencyNumber.equals("HKD")) {
            iv_currency.setImageResource(R.mipmap.hong_kong);
            tv_currency.setText("HKD");
        } else if (mCurrencyNumber.equals("TWD")) {
            iv_currency.setImageResource(R.drawable.taiwan);
            tv_currency.setText("TWD");
        } else if (mCurrencyNumber.equals("CAD")) {
            iv_currency.setImageResource(R.drawable.canadian);
            tv_currency.setText("CAD");
        } else if (mCurrencyNumber.equals("INR")) {
            iv_currency.setImageResource(R.drawable.inr);
            tv_currency.setText("INR");
        } else if (mCurrencyNumber.equals("IDR")) {
            iv_currency.setImageResource(R.drawable.idr);
            tv_currency.setText("IDR");
        } else if (mCurrencyNumber.equals("JPY")) {
            iv_currency.setImageResource(R.mipmap.japan);
            tv_currency.setText("JPY");
        } else if (mCurrencyNumber.equals("KRW")) {
            iv_currency.setImageResource(R.drawable.krw);
            tv_currency.setText("KRW");
        } else if (mCurrencyNumber.equals("MYR")) {
            iv_currency.setImageResource(R.drawable.myr);
            tv_currency.setText("MYR");
        } else if (mCurrencyNumber.equals("NZD")) {
            iv_currency.setImageResource(R.mipmap.newzealand);
            tv_currency.setText("NZD");
        } else if (mCurrencyNumber.equals("SGD")) {
            iv_currency.setImageResource(R.drawable.singapore);
            tv_currency.setText("SGD");
        } else if (mCurrencyNumber.equals("CHF")) {
            iv_currency.setImageResource(R.drawable.chf);
            tv_currency.setText("CHF");
        } else if (mCurrencyNumber.equals("THB")) {
            iv_currency.setImageResource(R.drawable.thb);
            tv_currency.setText("THB");
        } else if (mCurrencyNumber.equals("PHP")) {
            iv_currency.setImageResource(R.drawable.php);
            tv_currency.setText("PHP");
        } else if (mCurrencyNumber.equals("DKK")) {
            tv_currency.setText("DKK");
        } else if (mCurrencyNumber.equals("CZK")) {
            tv_currency.setText("CZK");
        } else if (mCurrencyNumber.equals("MXN")) {
            iv_currency.setImageResource(R.drawable.mxn);
            tv_currency.setText("MXN");
        } else if (mCurrencyNumber.equals("ZAR")) {
            iv_currency.setImageResource(R.drawable.zar);
            tv_currency.setText("ZAR");
        } else if (mCurrencyNumber.equals("BRL")) {
            iv_currency.setImageResource(R.drawable.brl);
            tv_currency.setText("BRL");
        } else if (mCurrencyNumber.equals("VND")) {
            iv_currency.setImageResource(R.drawable.vnd);
            tv_currency.setText("VND");
        } else if (mCurrencyNumber.equals("CNH")) {
            iv_currency.setImageResource(R.mipmap.cn);
            tv_currency.setText("CNH");
        } else if (mCurrencyNumber.equals("BDT")) {
            iv_currency.setImageResource(R.drawable.bdt);
            tv_currency.setText("BDT");
        } else if (mCurrencyNumber.equals("LKR")) {
            iv_currency.setImageResource(R.drawable.lkr);
            tv_currency.setText("LKR");
        } else if (mCurrencyNumber.equals("NPR")) {
            iv_currency.setImageResource(R.drawable.npr);
            tv_currency.setText("NPR");
        } else if (mCurrencyNumber.equals("ARS")) {
            iv_currency.setImageResource(R.drawable.ars);
            tv_currency.setText("ARS");
        } else if (mCurrencyNumber.equals("COP")) {
            iv_currency.setImageResource(R.drawable.cop);
            tv_currency.setText("COP");
        } else if (mCurrencyNumber.equals("PEN")) {
            iv_currency.setImageResource(R.drawable.pen);
            tv_currency.setText("PEN");
        } else if (mCurrencyNumber.equals("UYU")) {
            iv_currency.setImageResource(R.drawable.uyu);
            tv_currency.setText("UYU");
        } else if (mCurrencyNumber.equals("CLP")) {
            iv_currency.setImageResource(R.drawable.clp);
            tv_currency.setText("CLP");
        }
        tv_currency.setTextColor(getColor(R.color.color_333333));
        tv_currency.setTextSize(16);

        linearLayout.addView(iv_currency, layoutParams2);
        linearLayout.addView(tv_currency, layoutParams3);

        // When not opened from account selection, the first network config entry replaces the
        // current and previous currency. An empty list keeps the existing values. Only the text
        // changes here; the icon stays as chosen by the chain above.
        if (!isFromSelectAccount) {
            if (list.size() > 0) {
                CurrencyNetworkConfigBean currencyNetworkConfigBean = list.get(0);
                mCurrencyNumber = currencyNetworkConfigBean.getPayout_currency_number();
                mBeforeCurrencyNumber = currencyNetworkConfigBean.getPayout_currency_number();
                tv_currency.setText(mCurrencyNumber);
                if (mCurrencyNumber.equals("CNY")) {
                    tv_currency.setText("CNY");
                    mCountryID = 2;
                    country_two_code = "CN";
                    tvAddRecipientAccountCountry.setText(getString(R.string.china));
                    rlAddRecipientAccountCountry.setEnabled(false);
                    ivAddRecipientAccountCountryEnter.setVisibility(View.INVISIBLE);

                    // editText is indexed in step with list_BasicInfo, as with
                    // textInputLayoutArray above.
                    for (int i = 0; i < list_BasicInfo.size(); i++) {
                        String id = list_BasicInfo.get(i).getId();
                        // Ids 1, 2 and 3 each put the same filter on the two name fields, so
                        // repeats do not change the result. The pattern allows only characters in
                        // the CJK ideograph ranges.
                        if (id.equals("1") || id.equals("2") || id.equals("3")) {
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                            MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                        } else if (id.equals("4")) {
                            MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                        } else if (id.equals("8")) {
                            MonixUtils.setEditTextNoFocusInputFilter(null, editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                        }
                    }
                }
            }

            //添加空白View，填充中间空隙
            linearLayout.addView(new View(this), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setImageResource(R.drawable.iv_add_blue);
            linearLayout.addView(imageView, imageViewLayoutParams);
        }

        llAddRecipientAccountNewRootLayout.addView(linearLayout, linearLayoutParams);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.color.color_line);
        // Divider height is 1dp converted to pixels, so it stays thin on any screen density.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 1));
        imageLayoutParams.setMargins(0, 0, 0, DisplayUtils.dip2px(this, 15));

        llAddRecipientAccountNewRootLayout.addView(imageView, imageLayoutParams);

        // The listener is always set, but a tap does something only when not opened from account
        // selection. In that mode the row has no add icon.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFromSelectAccount) {
                    MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                    Intent intent = new Intent(MonixAddRecipientAccountNewActivity.this, SelectRecipientCurrencyActivity.class);
                    // The cast needs the runtime list to be Serializable; otherwise it throws
                    // ClassCastException. The chosen currency comes back under request code 4000.
                    intent.putExtra("CurrencyNetworkConfigList", (Serializable) list);
                    intent.putExtra("RecipientCurrencyNumber", mCurrencyNumber);
                    startActivityForResult(intent, 4000);
                }
            }
        });
    }
}
