/*
 * Shows one editable row per FeeRateBean with four percentage inputs (online, offline, omigo and
 * omicommerce) and writes each edit back into the bean as a fraction. Rates are held as fractions
 * and displayed multiplied by 100 with two decimals through getFormatRate. Because views are
 * recycled, onBind first detaches the TextWatcher kept in each EditText's tag, then sets the text
 * from the new item. Only after that does it attach fresh watchers bound to this item and store
 * them back in the tags. This order keeps the setText calls from reaching a watcher that still
 * writes into a previous bean. Each watcher rejects values of 100 or more and turns empty or "."
 * input into a rate of 0.
 */
package com.cynelio.omipay.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.FeeRateBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class EditFeeRateAdapter extends SuperAdapter<FeeRateBean> {

    private Context mContext;

    public EditFeeRateAdapter(Context context, List<FeeRateBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, final FeeRateBean item) {
        holder.setText(R.id.tv_item_edit_fee_rate_name, item.getPayment_channel_name());

        final TextInputEditText et_item_edit_fee_rate_online_rate = holder.findViewById(R.id.et_item_edit_fee_rate_online_rate);
        final TextInputLayout til_item_edit_fee_rate_online_rate = holder.findViewById(R.id.til_item_edit_fee_rate_online_rate);
        // Each of the four hints is set from a string resource on every bind.
        til_item_edit_fee_rate_online_rate.setHint(mContext.getString(R.string.online_rate));

        final TextInputEditText et_item_edit_fee_rate_offline_rate = holder.findViewById(R.id.et_item_edit_fee_rate_offline_rate);
        final TextInputLayout til_item_edit_fee_rate_offline_rate = holder.findViewById(R.id.til_item_edit_fee_rate_offline_rate);
        til_item_edit_fee_rate_offline_rate.setHint(mContext.getString(R.string.offline_rate));

        final TextInputEditText et_item_edit_fee_rate_omigo_rate = holder.findViewById(R.id.et_item_edit_fee_rate_omigo_rate);
        final TextInputLayout til_item_edit_fee_rate_omigo_rate = holder.findViewById(R.id.til_item_edit_fee_rate_omigo_rate);
        til_item_edit_fee_rate_omigo_rate.setHint(mContext.getString(R.string.omigo_rate));

        final TextInputEditText et_item_edit_fee_rate_omicommerce_rate = holder.findViewById(R.id.et_item_edit_fee_rate_omicommerce_rate);
        final TextInputLayout til_item_edit_fee_rate_omicommerce_rate = holder.findViewById(R.id.til_item_edit_fee_rate_omicommerce_rate);
        til_item_edit_fee_rate_omicommerce_rate.setHint(mContext.getString(R.string.omicommerce_rate));

        // Focus is dropped from all four fields before their text is replaced, so a field reused
        // from another row is not left focused while it shows this item's values.
        et_item_edit_fee_rate_online_rate.clearFocus();
        et_item_edit_fee_rate_offline_rate.clearFocus();
        et_item_edit_fee_rate_omigo_rate.clearFocus();
        et_item_edit_fee_rate_omicommerce_rate.clearFocus();


        // The tag holds the watcher attached on this view's previous bind. Removing it before the
        // setText calls below stops that watcher, which captured the old item, from receiving the
        // new text. On a first bind the tag is not a TextWatcher and nothing is removed.
        if (et_item_edit_fee_rate_online_rate.getTag() instanceof TextWatcher) {
            et_item_edit_fee_rate_online_rate.removeTextChangedListener((TextWatcher) et_item_edit_fee_rate_online_rate.getTag());
        }

        if (et_item_edit_fee_rate_offline_rate.getTag() instanceof TextWatcher) {
            et_item_edit_fee_rate_offline_rate.removeTextChangedListener((TextWatcher) et_item_edit_fee_rate_offline_rate.getTag());
        }

        if (et_item_edit_fee_rate_omigo_rate.getTag() instanceof TextWatcher) {
            et_item_edit_fee_rate_omigo_rate.removeTextChangedListener((TextWatcher) et_item_edit_fee_rate_omigo_rate.getTag());
        }

        if (et_item_edit_fee_rate_omicommerce_rate.getTag() instanceof TextWatcher) {
            et_item_edit_fee_rate_omicommerce_rate.removeTextChangedListener((TextWatcher) et_item_edit_fee_rate_omicommerce_rate.getTag());
        }


        // Stored fractions become percent strings here; for example 0.03 shows as "3.00". No
        // watcher is attached at this point, so these calls do not write back into the item.
        holder.setText(R.id.et_item_edit_fee_rate_online_rate, getFormatRate(item.getOnline_rate()));
        holder.setText(R.id.et_item_edit_fee_rate_offline_rate, getFormatRate(item.getOffline_rate()));
        holder.setText(R.id.et_item_edit_fee_rate_omigo_rate, getFormatRate(item.getB2b2c_rate()));
        holder.setText(R.id.et_item_edit_fee_rate_omicommerce_rate, getFormatRate(item.getB2b_rate()));

        // On each edit, onTextChanged runs first and may truncate an over-limit value.
        // afterTextChanged then parses the text and stores it divided by 100.
        SimpeTextWather onlineTextChangeListener = new SimpeTextWather() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared field stores a rate of 0.
                if (TextUtils.isEmpty(editable)) {
                    item.setOnline_rate(0d);
                } else {
                    // Double.valueOf cannot parse a lone ".", so it is rewritten to "0." with the
                    // cursor after it. That setText re-enters this watcher, which parses "0." as
                    // 0.
                    if (editable.toString().equals(".")) {
                        et_item_edit_fee_rate_online_rate.setText("0.");
                        et_item_edit_fee_rate_online_rate.setSelection(2);
                        item.setOnline_rate(0d);
                        return;
                    }
                    // A value of 100 or more shows a toast and returns before the item is updated,
                    // so the bean keeps its previous rate.
                    if (Double.valueOf(editable.toString()) >= 100) {
                        OmipayUtils.showToast(mContext, "不能超过100", 3);
                        return;
                    }
                    Double onlineRate = Double.valueOf(editable.toString());
                    // The input is a percentage; for example, typing "3.5" stores 0.035.
                    item.setOnline_rate(onlineRate / 100);
                }
            }

            // When the current text parses to 100 or more, it is cut to its first two characters
            // and the cursor is placed at index 2. For example, "123" becomes "12" and "100"
            // becomes "10". That setText fires this watcher again with the shorter text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String onlineRate = et_item_edit_fee_rate_online_rate.getText().toString();
                if (!TextUtils.isEmpty(onlineRate) && !onlineRate.equals(".") && Double.valueOf(onlineRate) >= 100) {
                    onlineRate = onlineRate.substring(0, 2);
                    et_item_edit_fee_rate_online_rate.setText(onlineRate);
                    et_item_edit_fee_rate_online_rate.setSelection(2);
                }
            }
        };


        // Follows the same rules as the online watcher but writes the offline rate.
        SimpeTextWather offlineTextChangeListener = new SimpeTextWather() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    item.setOffline_rate(0d);
                } else {
                    if (editable.toString().equals(".")) {
                        et_item_edit_fee_rate_offline_rate.setText("0.");
                        et_item_edit_fee_rate_offline_rate.setSelection(2);
                        item.setOffline_rate(0d);
                        return;
                    }
                    if (Double.valueOf(editable.toString()) >= 100) {
                        OmipayUtils.showToast(mContext, "不能超过100", 3);
                        return;
                    }
                    Double offlineRate = Double.valueOf(editable.toString());
                    item.setOffline_rate(offlineRate / 100);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String offlineRate = et_item_edit_fee_rate_offline_rate.getText().toString();

                if (!TextUtils.isEmpty(offlineRate) && !offlineRate.equals(".") && Double.valueOf(offlineRate) >= 100) {
                    offlineRate = offlineRate.substring(0, 2);
                    et_item_edit_fee_rate_offline_rate.setText(offlineRate);
                    et_item_edit_fee_rate_offline_rate.setSelection(2);
                }
            }
        };


        // Follows the same rules as the online watcher, and the omigo field maps to the bean's
        // b2b2c rate.
        SimpeTextWather omigoTextChangeListener = new SimpeTextWather() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    item.setB2b2c_rate(0d);
                } else {
                    if (editable.toString().equals(".")) {
                        et_item_edit_fee_rate_omigo_rate.setText("0.");
                        et_item_edit_fee_rate_omigo_rate.setSelection(2);
                        item.setB2b2c_rate(0d);
                        return;
                    }
                    if (Double.valueOf(editable.toString()) >= 100) {
                        OmipayUtils.showToast(mContext, "不能超过100", 3);
                        return;
                    }
                    Double omigoRate = Double.valueOf(editable.toString());
                    item.setB2b2c_rate(omigoRate / 100);


                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String omigoRate = et_item_edit_fee_rate_omigo_rate.getText().toString();
                if (!TextUtils.isEmpty(omigoRate) && !omigoRate.equals(".") && Double.valueOf(omigoRate) >= 100) {
                    omigoRate = omigoRate.substring(0, 2);
                    et_item_edit_fee_rate_omigo_rate.setText(omigoRate);
                    et_item_edit_fee_rate_omigo_rate.setSelection(2);
                }
            }
        };


        // Follows the same rules as the online watcher, and the omicommerce field maps to the
        // bean's b2b rate.
        SimpeTextWather omicommerceTextChangeListener = new SimpeTextWather() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    item.setB2b_rate(0d);
                } else {
                    if (editable.toString().equals(".")) {
                        et_item_edit_fee_rate_omicommerce_rate.setText("0.");
                        et_item_edit_fee_rate_omicommerce_rate.setSelection(2);
                        item.setB2b_rate(0d);

                        return;
                    }
                    if (Double.valueOf(editable.toString()) >= 100) {
                        OmipayUtils.showToast(mContext, "不能超过100", 3);
                        return;
                    }
                    Double omicommerceRate = Double.valueOf(editable.toString());
                    item.setB2b_rate(omicommerceRate / 100);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String omicommerceRate = et_item_edit_fee_rate_omicommerce_rate.getText().toString();
                if (!TextUtils.isEmpty(omicommerceRate) && !omicommerceRate.equals(".") && Double.valueOf(omicommerceRate) >= 100) {
                    omicommerceRate = omicommerceRate.substring(0, 2);
                    et_item_edit_fee_rate_omicommerce_rate.setText(omicommerceRate);
                    et_item_edit_fee_rate_omicommerce_rate.setSelection(2);
                }
            }
        };

        // Each watcher is both attached and kept in the view's tag, so the next bind of this view
        // can find it and remove it.
        et_item_edit_fee_rate_online_rate.addTextChangedListener(onlineTextChangeListener);
        et_item_edit_fee_rate_online_rate.setTag(onlineTextChangeListener);

        et_item_edit_fee_rate_offline_rate.addTextChangedListener(offlineTextChangeListener);
        et_item_edit_fee_rate_offline_rate.setTag(offlineTextChangeListener);

        et_item_edit_fee_rate_omigo_rate.addTextChangedListener(omigoTextChangeListener);
        et_item_edit_fee_rate_omigo_rate.setTag(omigoTextChangeListener);

        et_item_edit_fee_rate_omicommerce_rate.addTextChangedListener(omicommerceTextChangeListener);
        et_item_edit_fee_rate_omicommerce_rate.setTag(omicommerceTextChangeListener);
    }

    /**
     * An inner base watcher with empty beforeTextChanged and onTextChanged bodies, so each field's
     * watcher overrides only the callbacks it needs.
     */
    public abstract class SimpeTextWather implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    private void afterChangedEvent(Editable editable, FeeRateBean item, TextInputEditText editText) {

    }

    /**
     * Multiplies the fraction by 100 and formats it with two decimals using US symbols, so the
     * separator is always "." and the watchers can parse the text back with Double.valueOf. For
     * example, 0.03 gives "3.00".
     */
    private String getFormatRate(Double originalRate) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(originalRate * 100);
    }
}
