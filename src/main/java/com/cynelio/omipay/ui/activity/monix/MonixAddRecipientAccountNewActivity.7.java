package com.cynelio.omipay.ui.activity.monix;

import android.text.InputFilter;
import android.text.InputType;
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
import com.cynelio.omipay.bean.IdentificationTypeBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that builds the add-recipient-account form at run time. The server returns a field
 * config, and one input row is built for each field id the code recognises. The isNeed* flags are
 * filled in from that same config. Only the rows live inside ll_channel; the bound layouts are
 * permanent.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {
    /**
     * flAddRecipientAccountNew is the view handed to MonixUtils.hideKeyBoard before a picker
     * opens.
     */
    @BindView(R.id.fl_add_recipient_account_new)
    FrameLayout flAddRecipientAccountNew;
    /**
     * The generated field block is added to and removed from this layout on every successful
     * config response.
     */
    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;

    private MyEditText editText_bank_name;
    private MyEditText editText_branch_name;
    private MyEditText editText_swift_code;
    private MyEditText editText_routing_number;
    private MyEditText editText_bank_code;
    private MyEditText editText_branch_code;
    private MyEditText editText_account_number;
    private MyEditText editText_account_name;
    private MyEditText editText_id_number;
    private MyEditText editText_bsb_number;
    private MyEditText editText_iban;
    private MyEditText editText_sort_code;
    private MyEditText editText_transit_code;
    private MyEditText editText_ifsc;
    private MyEditText editText_clabe;
    private MyEditText editText_relationship;
    private MyEditText editText_cbu;
    private MyEditText editText_cci;
    private MyEditText editText_alipay;
    private MyEditText editText_south_africa_routing_code;
    private MyEditText editText_idCardNumber;
    private MyEditText editText_phone;
    private TextView tv_phone;
    private ImageView iv_phone_line;
    private LinearLayout ll_phone;


    private int mRecipientType;
    /**
     * TAG is used both for log lines and as the fragment tag for the area and id type pickers.
     */
    private String TAG = "AddRecipientAccountNewActivity";
    private LinearLayout ll_channel;
    /**
     * This list is refilled from each successful field-config response and holds that response's
     * fields in server order.
     */
    private List<RecipientBasicInfoBean> list_ChannelInfo = new ArrayList<>();
    /**
     * "AUD" is only the starting value. Every currency check in the config callback reads this
     * field.
     */
    private String mCurrencyNumber = "AUD";
    /**
     * These are Boolean objects, not primitives. They hold null until the first successful
     * field-config response assigns them, apart from isNeedVerifyBankCode,
     * isNeedVerifyRelationship and others set only inside the loop.
     */
    private Boolean isNeedVerifySwiftCode;
    private Boolean isNeedUploadSwiftCode;
    private Boolean isNeedVerifyRoutingNumber;
    private Boolean isNeedVerifyHongKongRoutingNumber;
    private Boolean isNeedVerifyBranchCode;
    private Boolean isNeedVerifyIdentificationNumber;
    private Boolean isNeedUploadRoutingNumber;
    private Boolean isNeedVerifyClabe;
    private Boolean isNeedVerifyRelationship;
    private Boolean isNeedVerifyCbu;
    private Boolean isNeedVerifyCci;
    private Boolean isNeedVerifyAccountName;
    private Boolean isNeedVerifyBsbNumber;
    private Boolean isNeedVerifyAccountNumber;
    private Boolean isNeedUploadAccountNumber;
    private Boolean isNeedUploadAccountName;
    private Boolean isNeedUploadBsbNumber;
    private Boolean isNeedVerifyIban;
    private Boolean isNeedVerifySortCode;
    private Boolean isNeedVerifyTransitCode;
    private Boolean isNeedVerifyBankCode;
    private Boolean isNeedVerifyIFSC;
    private Boolean isNeedVerifyNCC;
    private Boolean isNeedVerifySouthAfricaRoutingNumber;
    private Boolean isNeedUploadIban;
    private Boolean isNeedUploadPhone;
    private Boolean isNeedUploadBankCode;
    private Boolean isNeedUploadHongKongRoutingNumber;
    private Boolean isNeedUploadSingaporeRoutingNumber;
    private Boolean isNeedUploadSortCode;
    private Boolean isNeedUploadTransitCode;
    private Boolean isNeedUploadBranchName;
    private Boolean isNeedUploadIFSC;
    private Boolean isNeedUploadSknCode;
    private Boolean isNeedUploadIdentificationType;
    private Boolean isNeedUploadIdentificationNumber;
    private Boolean isNeedUploadBranchCode;
    private Boolean isNeedUploadClabe;
    private Boolean isNeedUploadRelationship;
    private Boolean isNeedUploadCbu;
    private Boolean isNeedUploadCci;
    private Boolean isNeedUploadRecipientID;
    private Boolean isNeedUploadAlipay;
    /**
     * This holds the acceptor_id of the latest successful field-config response, as a string.
     */
    private String currentyChannelId;
    private Boolean isNeedUploadSouthAfricaRoutingNumber;
    private Boolean isNeedUploadIDCardNumber;
    /**
     * This list is filled through getIdentificationList, and the id type picker reads it at tap
     * time.
     */
    private List<IdentificationTypeBean> mIdTypeList;
    private String mBranchNameTitle;
    /**
     * This holds the code, not the description, of the last identification type picked.
     */
    private String id_type;
    private TextView tv_id_type;
    private ImageView iv_id_type_enter;
    private LinearLayout ll_id_type;
    private boolean isFromSelectAccount;
    /**
     * This is sent as input_receive_amount only when isFromSelectAccount is true.
     */
    private Double mReceiveAmount;


    /**
     * 获取通道字段配置
     *
     * @param mNetworkList    网络列表
     * @param currency_number 币种
     * @param network_id      网络id
     * @param needShowTypeUi  是否刷新网络选项
     */
    private void getRecipientChannelFieldConfig(List<CurrencyNetworkConfigBean.NetworkBean> mNetworkList, String currency_number, String network_id, Boolean needShowTypeUi) {
        // The stored language decides between title and english_title for every row. The token is
        // read once per call, and an empty default is sent if none is stored.
        String language = (String) SPUtils.get(this, "language", "English");
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        Map<String, Object> param = new HashMap<>();
        param.put("token", token);
        // country_id is always sent as the string "1". recipient_type is sent as the number held
        // in mRecipientType.
        param.put("country_id", "1");
        param.put("recipient_type", mRecipientType);
        param.put("payout_currency", currency_number);
        // The receive amount goes into the request only when the screen was opened from account
        // selection. Otherwise the key is left out.
        if (isFromSelectAccount) {
            param.put("input_receive_amount", mReceiveAmount);
        }
        // network_id is sent as given, and it is compared as a string against "5" in the HKD check
        // below.
        param.put("network_id", network_id);


        // The body must be serialized before logParam is built. Serializing after a change to
        // param instead of the copy would send "***" as the token.
        final String json = new Gson().toJson(param);
        // 日志中隐藏token
        Map<String, Object> logParam = new HashMap<>(param);
        // The token is masked in a copy of the map, so only the log is affected. The request body
        // was already serialized from the original param map, so it still carries the real token.
        logParam.put("token", "***");
        OkLogger.e(TAG, "==获取通道字段请求==" + new Gson().toJson(logParam));

        OkHttpUtils.get()
                .post("https://api.remit.example/acceptor/recipient/get_acceptor_field_config", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // The loading view is hidden before parsing, so it goes away even when the
                        // response cannot be parsed or reports failure.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取通道字段成功返回==" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a true "success" leads to a rebuild. On false, the current
                            // layout, flags and list_ChannelInfo stay as they were.
                            if (Boolean.valueOf(object.getBoolean("success"))) {
                                // currentyChannelId is stored before the layout is built because
                                // the HKD and SGD checks below compare it.
                                currentyChannelId = object.getString("acceptor_id");

                                // Layout decisions in this callback read the field
                                // mCurrencyNumber, while the request and getIdentificationList use
                                // the currency_number argument. The two agree only if the caller
                                // keeps them in step. The identification type list is requested
                                // only for these six currencies.
                                if (mCurrencyNumber.equals("BRL") || mCurrencyNumber.equals("ARS") || mCurrencyNumber.equals("COP")
                                        || mCurrencyNumber.equals("PEN") || mCurrencyNumber.equals("UYU") || mCurrencyNumber.equals("CLP")) {
                                    getIdentificationList(currency_number);
                                }

                                // The network options are rebuilt only when the caller asks for
                                // it. This lets a network switch refresh the fields without
                                // redrawing the network choices.
                                if (needShowTypeUi) {
                                    setNetworkLinearLayout(mNetworkList, mCurrencyNumber);
                                }

                                // Every key read below must be present in each field object,
                                // because getString, getInt and getBoolean throw JSONException
                                // when a key is missing. When that happens, list_ChannelInfo keeps
                                // only the fields parsed so far. The old ll_channel is still on
                                // screen, because removal comes after this loop. currentyChannelId
                                // already holds the new response's value.
                                JSONArray fields = object.getJSONArray("fields");
                                // The list is cleared so it describes only this response. Repeated
                                // calls for another network or currency must not pile up fields
                                // from earlier configs.
                                list_ChannelInfo.clear();
                                for (int i = 0; i < fields.length(); i++) {
                                    JSONObject fieldsItem = fields.getJSONObject(i);
                                    RecipientBasicInfoBean RecipientBasicInfoBean = new RecipientBasicInfoBean();
                                    RecipientBasicInfoBean.setId(fieldsItem.getString("id"));
                                    RecipientBasicInfoBean.setTitle(fieldsItem.getString("title"));
                                    RecipientBasicInfoBean.setEnglish_title(fieldsItem.getString("english_title"));
                                    RecipientBasicInfoBean.setType(fieldsItem.getString("type"));
                                    RecipientBasicInfoBean.setMax_length(fieldsItem.getInt("max_length"));
                                    RecipientBasicInfoBean.setValidate_regex(fieldsItem.getString("validate_regex"));
                                    RecipientBasicInfoBean.setTool_tip(fieldsItem.getString("tool_tip"));
                                    RecipientBasicInfoBean.setServer_validate_url(fieldsItem.getString("server_validate_url"));
                                    RecipientBasicInfoBean.setHas_explain(fieldsItem.getBoolean("has_explain"));
                                    RecipientBasicInfoBean.setExplain(fieldsItem.getString("explain"));
                                    RecipientBasicInfoBean.setEnglish_explain(fieldsItem.getString("english_explain"));
                                    list_ChannelInfo.add(RecipientBasicInfoBean);
                                }

                                // Each successful response rebuilds the whole field block. The
                                // previous ll_channel is taken out first so two blocks are never
                                // shown at once. The editText_* fields are not cleared here. A
                                // field missing from the new config keeps its reference to a view
                                // from the removed block.
                                if (ll_channel != null) {
                                    llAddRecipientAccountNewRootLayout.removeView(ll_channel);
                                }

                                ll_channel = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                ll_channel.setOrientation(LinearLayout.VERTICAL);
                                ll_channel.setGravity(Gravity.CENTER_VERTICAL);
                                LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // This margin separates the whole field block from whatever
                                // follows it in the root layout. It is set once per rebuild.
                                llp2.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));

                                // For HKD, the bank name view is set up when the channel id is
                                // "1", or when both the channel id and the requested network_id
                                // are "5". Both are compared as strings.
                                if (mCurrencyNumber.equals("HKD")) {
                                    if (currentyChannelId.equals("1")) {
                                        initBankNameView("HK", mCurrencyNumber);
                                    }
                                    if (currentyChannelId.equals("5") && network_id.equals("5")) {
                                        initBankNameView("HK", mCurrencyNumber);
                                    }
                                }

                                // SGD gets the bank name view only on channel id "1". Other
                                // currencies get no call here, though CNY may get one from the id
                                // "28" branch.
                                if (mCurrencyNumber.equals("SGD") && currentyChannelId.equals("1")) {
                                    initBankNameView("SG", mCurrencyNumber);
                                }

                                //初始化数据
                                isNeedVerifySwiftCode = false;
                                // All flags are set back here before the loop, so a field missing
                                // from this response cannot keep a flag set by an earlier network
                                // or currency. Only isNeedUploadAccountNumber and isNeedVerifyNCC
                                // start as true. The loop below only ever sets flags to true.
                                isNeedVerifyRoutingNumber = false;
                                isNeedVerifyHongKongRoutingNumber = false;
                                isNeedVerifyAccountNumber = false;
                                isNeedUploadAccountNumber = true;
                                isNeedVerifyIban = false;
                                isNeedVerifySortCode = false;
                                isNeedVerifyTransitCode = false;
                                isNeedVerifyIFSC = false;
                                isNeedVerifyCbu = false;
                                isNeedVerifyCci = false;
                                isNeedUploadSwiftCode = false;
                                isNeedUploadRoutingNumber = false;
                                isNeedUploadHongKongRoutingNumber = false;
                                isNeedUploadSingaporeRoutingNumber = false;
                                isNeedUploadSortCode = false;
                                isNeedUploadTransitCode = false;
                                isNeedUploadBankCode = false;
                                isNeedUploadBranchName = false;
                                isNeedUploadIban = false;
                                isNeedUploadPhone = false;
                                isNeedVerifyNCC = true;
                                isNeedUploadAccountName = false;
                                isNeedUploadBsbNumber = false;
                                isNeedVerifyAccountName = false;
                                isNeedVerifyBsbNumber = false;
                                isNeedUploadIFSC = false;
                                isNeedUploadSknCode = false;
                                isNeedUploadSouthAfricaRoutingNumber = false;
                                isNeedVerifySouthAfricaRoutingNumber = false;
                                isNeedUploadIdentificationType = false;
                                isNeedUploadIdentificationNumber = false;
                                isNeedVerifyIdentificationNumber = false;
                                isNeedUploadBranchCode = false;
                                isNeedVerifyBranchCode = false;
                                isNeedVerifyClabe = false;
                                isNeedUploadClabe = false;
                                isNeedVerifyRelationship = false;
                                isNeedUploadRelationship = false;
                                isNeedUploadCbu = false;
                                isNeedUploadCci = false;
                                isNeedUploadAlipay = false;
                                isNeedUploadRecipientID = false;
                                isNeedUploadIDCardNumber = false;


                                // isNeedVerifyBankCode, isNeedVerifyAccountName aside, is absent
                                // from the reset list above. isNeedVerifyBankCode keeps whatever
                                // an earlier response set, and it stays null until some response
                                // contains id "19" for a currency other than HKD.
                                for (int i = 0; i < list_ChannelInfo.size(); i++) {
                                    RecipientBasicInfoBean recipientBasicInfoBean = list_ChannelInfo.get(i);

                                    // Id "11" creates an input only for recipient type 2 with CNY,
                                    // and it sets no flag. For any other combination, the field is
                                    // silently skipped and editText_bank_name is not reassigned.
                                    if (recipientBasicInfoBean.getId().equals("11")) {
                                        if (2== mRecipientType&&mCurrencyNumber.equals("CNY")) {
                                            TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                            tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                            LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // This bottom margin of 40 is passed straight as
                                            // pixels. The 15 on llp2 and the row heights of 50 go
                                            // through DisplayUtils.dip2px, so the gaps between
                                            // rows do not scale the same way across screen
                                            // densities.
                                            profileLParams.setMargins(0, 0, 0, 40);

                                            editText_bank_name = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                            if (language.equals("简体中文")) {
                                                editText_bank_name.setHint(recipientBasicInfoBean.getTitle());
                                            } else {
                                                editText_bank_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                            }
                                            isExplainTips(editText_bank_name, recipientBasicInfoBean, language);
                                            setCursorDrawableColor(editText_bank_name);
                                            editText_bank_name.setTextAppearance(R.style.MyEditText);
                                            editText_bank_name.setTextSize(14);
                                            editText_bank_name.setTextColor(getColor(R.color.color_333333));
                                            editText_bank_name.setBackgroundResource(R.drawable.selector_edittext);
                                            editText_bank_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                            // The bank name accepts one or more characters from
                                            // the two Unicode ranges in the pattern, with the
                                            // only_support_chinese_input message as feedback. This
                                            // uses the same pattern as the CNY branch name input.
                                            MonixUtils.setEditTextNoFocusInputFilter(null, editText_bank_name, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));

                                            tilPhoneNumber.addView(editText_bank_name, llp);
                                            ll_channel.addView(tilPhoneNumber, profileLParams);
                                        }
                                    }

                                    if (recipientBasicInfoBean.getId().equals("14")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        // This row alone sets horizontal orientation on its
                                        // TextInputLayout. The other rows keep the default.
                                        tilPhoneNumber.setOrientation(LinearLayout.HORIZONTAL);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_swift_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_swift_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_swift_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_swift_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_swift_code);
                                        editText_swift_code.setTextAppearance(R.style.MyEditText);
                                        editText_swift_code.setTextSize(14);
                                        editText_swift_code.setTextColor(getColor(R.color.color_333333));
                                        // No LengthFilter is applied to this row, so max_length
                                        // from the config is not enforced while typing.
                                        editText_swift_code.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_swift_code, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifySwiftCode = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("16")) {
                                        // Id "16" only sets a verify flag and adds no input row.
                                        isNeedVerifyHongKongRoutingNumber = true;
                                    }


                                    if (recipientBasicInfoBean.getId().equals("18")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_routing_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_routing_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_routing_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        // Unlike most rows, the routing number row has no explain
                                        // tip and no LengthFilter. The config's max_length is not
                                        // enforced while typing here.
                                        setCursorDrawableColor(editText_routing_number);
                                        editText_routing_number.setTextAppearance(R.style.MyEditText);
                                        editText_routing_number.setTextSize(14);
                                        editText_routing_number.setTextColor(getColor(R.color.color_333333));
                                        editText_routing_number.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_routing_number, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyRoutingNumber = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("19")) {
                                        // HKD never gets a bank code input. Both bank code flags
                                        // keep their earlier values: upload is reset to false
                                        // above, verify is not.
                                        if (!mCurrencyNumber.equals("HKD")) {
                                            TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                            tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                            LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            profileLParams.setMargins(0, 0, 0, 40);

                                            editText_bank_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                            if (language.equals("简体中文")) {
                                                editText_bank_code.setHint(recipientBasicInfoBean.getTitle());
                                            } else {
                                                editText_bank_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                            }
                                            isExplainTips(editText_bank_code, recipientBasicInfoBean, language);
                                            setCursorDrawableColor(editText_bank_code);
                                            editText_bank_code.setTextAppearance(R.style.MyEditText);
                                            editText_bank_code.setTextSize(14);
                                            editText_bank_code.setTextColor(getColor(R.color.color_333333));
                                            editText_bank_code.setBackgroundResource(R.drawable.selector_edittext);
                                            editText_bank_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                            tilPhoneNumber.addView(editText_bank_code, llp);
                                            ll_channel.addView(tilPhoneNumber, profileLParams);
                                            isNeedUploadBankCode = true;
                                            isNeedVerifyBankCode = true;
                                        }
                                    }

                                    if (recipientBasicInfoBean.getId().equals("20")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_account_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_account_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_account_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_account_number, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_account_number);
                                        editText_account_number.setTextAppearance(R.style.MyEditText);
                                        editText_account_number.setTextSize(14);
                                        editText_account_number.setTextColor(getColor(R.color.color_333333));
                                        editText_account_number.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_account_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_account_number, llp);
                                        // The account number row sets no flag.
                                        // isNeedUploadAccountNumber is already true from the
                                        // reset, whether or not this field is present.
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                    }

                                    if (recipientBasicInfoBean.getId().equals("21")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_account_name = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_account_name.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_account_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_account_name, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_account_name);
                                        editText_account_name.setTextAppearance(R.style.MyEditText);
                                        editText_account_name.setTextSize(14);
                                        editText_account_name.setTextColor(getColor(R.color.color_333333));
                                        // The account name row sets no LengthFilter and no upload
                                        // or verify flag.
                                        editText_account_name.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_account_name, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                    }

                                    if (recipientBasicInfoBean.getId().equals("22")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_bsb_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_bsb_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_bsb_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_bsb_number, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_bsb_number);
                                        editText_bsb_number.setTextAppearance(R.style.MyEditText);
                                        editText_bsb_number.setTextSize(14);
                                        editText_bsb_number.setTextColor(getColor(R.color.color_333333));
                                        // The BSB row sets no LengthFilter and no flag.
                                        // isNeedVerifyBsbNumber and isNeedUploadBsbNumber stay
                                        // false from the reset.
                                        editText_bsb_number.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_bsb_number, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                    }

                                    if (recipientBasicInfoBean.getId().equals("23")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_iban = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_iban.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_iban.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_iban, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_iban);
                                        editText_iban.setTextAppearance(R.style.MyEditText);
                                        editText_iban.setTextSize(14);
                                        editText_iban.setTextColor(getColor(R.color.color_333333));
                                        editText_iban.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_iban, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyIban = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("25")) {
                                        LinearLayout ll_phone_container = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                        ll_phone_container.setOrientation(LinearLayout.HORIZONTAL);
                                        ll_phone_container.setGravity(Gravity.CENTER_VERTICAL);
                                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                        ll_phone = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                        ll_phone.setOrientation(LinearLayout.HORIZONTAL);
                                        ll_phone.setGravity(Gravity.CENTER_VERTICAL);
                                        ll_phone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The keyboard is hidden before the picker opens, so
                                                // the bottom sheet is not covered.
                                                MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);
                                                SelectAreaFragment fragment = new SelectAreaFragment(MonixAddRecipientAccountNewActivity.this);
                                                fragment.setGetSelectDataInterface(new SelectAreaFragment.GetSelectDataInterface() {
                                                    @Override
                                                    public void getSelectData(int position, String data) {
                                                        // The area picker writes the chosen entry straight
                                                        // into tv_phone. The position it passes is not used.
                                                        tv_phone.setText(data);
                                                    }
                                                });
                                                fragment.show(getSupportFragmentManager(), TAG);
                                            }
                                        });
                                        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams7.setMargins(0, 0, 0, 0);

                                        tv_phone = new TextView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // "+61" is the starting prefix each time the phone row is
                                        // rebuilt. Only the area picker or the id "47" branch
                                        // changes it.
                                        tv_phone.setText("+61");
                                        tv_phone.setTextColor(getColor(R.color.color_333333));
                                        tv_phone.setTextSize(14);
                                        layoutParams5.setMargins(0, 0, 20, 0);
                                        ll_phone.addView(tv_phone, layoutParams5);

                                        ImageView imageView = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams4.setMargins(0, 0, 60, 0);
                                        imageView.setImageResource(R.drawable.icon_spinner);
                                        ll_phone.addView(imageView, layoutParams4);

                                        ll_phone_container.addView(ll_phone, layoutParams7);

                                        View view2 = new View(MonixAddRecipientAccountNewActivity.this);
                                        // A zero-width view with weight 1 takes the free space
                                        // between the prefix picker and the phone input.
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                        ll_phone_container.addView(view2, param);

                                        editText_phone = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        // The length limit comes from the config's max_length for
                                        // this field. The phone input is the only row whose filter
                                        // is set before its hint.
                                        editText_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        if (language.equals("简体中文")) {
                                            editText_phone.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_phone.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_phone, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_phone);
                                        editText_phone.setTextSize(14);
                                        // The edit text's own background is removed. The
                                        // 1-pixel-high iv_phone_line added below the container
                                        // acts as its underline and changes colour with focus.
                                        editText_phone.setBackground(null);
                                        // TYPE_CLASS_PHONE brings up the phone keypad. The prefix
                                        // in tv_phone is held separately and is not part of this
                                        // text.
                                        editText_phone.setInputType(InputType.TYPE_CLASS_PHONE);
                                        editText_phone.setTextColor(getColor(R.color.color_333333));
                                        // The listener reads iv_phone_line when focus changes, not
                                        // when the listener is attached. That is why the line can
                                        // be created further down, after this listener is set. By
                                        // the time the user can focus the field, the line holds
                                        // the view created in this same branch.
                                        editText_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (hasFocus) {
                                                    iv_phone_line.setBackgroundResource(R.color.colorPrimary);
                                                } else {
                                                    iv_phone_line.setBackgroundResource(R.color.color_line);
                                                }
                                            }
                                        });

                                        ll_phone_container.addView(editText_phone, llp);
                                        ll_channel.addView(ll_phone_container, layoutParams3);

//初始化横线，用于焦点改变进行色变
                                        iv_phone_line = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        iv_phone_line.setBackgroundResource(R.color.color_line);
                                        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 1));
                                        layoutParams6.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));
                                        ll_channel.addView(iv_phone_line, layoutParams6);
                                        isNeedUploadPhone = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("26")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_sort_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_sort_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_sort_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_sort_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_sort_code);
                                        editText_sort_code.setTextAppearance(R.style.MyEditText);
                                        editText_sort_code.setTextSize(14);
                                        editText_sort_code.setTextColor(getColor(R.color.color_333333));
                                        editText_sort_code.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_sort_code, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifySortCode = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("27")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_transit_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_transit_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_transit_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_transit_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_transit_code);
                                        editText_transit_code.setTextAppearance(R.style.MyEditText);
                                        editText_transit_code.setTextSize(14);
                                        editText_transit_code.setTextColor(getColor(R.color.color_333333));
                                        editText_transit_code.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_transit_code, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyTransitCode = true;
                                    }

                                    // The upload flag and mBranchNameTitle are set for any
                                    // currency, even when no branch name row is added below.
                                    if (recipientBasicInfoBean.getId().equals("28")) {
                                        isNeedUploadBranchName = true;
                                        if (language.equals("简体中文")) {
                                            // The title follows the stored language. Only the
                                            // exact value "简体中文" picks the Chinese title; every
                                            // other value, including the "English" default, picks
                                            // english_title.
                                            mBranchNameTitle = recipientBasicInfoBean.getTitle();
                                        } else {
                                            mBranchNameTitle = recipientBasicInfoBean.getEnglish_title();
                                        }

                                        // For CNY, recipient type 1 uses initBankNameView with an
                                        // empty region instead of a text input. Every other
                                        // recipient type gets a typed branch name limited to the
                                        // same character ranges as the bank name. For other
                                        // currencies, id "28" adds no row and only sets the flag
                                        // and title.
                                        if (mCurrencyNumber.equals("CNY")) {
                                            if (1 == mRecipientType) {
                                                initBankNameView("", mCurrencyNumber);
                                            } else {
                                                TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                                tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                                LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                profileLParams.setMargins(0, 0, 0, 40);

                                                editText_branch_name = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                                if (language.equals("简体中文")) {
                                                    editText_branch_name.setHint(recipientBasicInfoBean.getTitle());
                                                } else {
                                                    editText_branch_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                                }
                                                isExplainTips(editText_branch_name, recipientBasicInfoBean, language);
                                                setCursorDrawableColor(editText_branch_name);
                                                editText_branch_name.setTextAppearance(R.style.MyEditText);
                                                editText_branch_name.setTextSize(14);
                                                editText_branch_name.setTextColor(getColor(R.color.color_333333));
                                                editText_branch_name.setBackgroundResource(R.drawable.selector_edittext);
                                                editText_branch_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                                MonixUtils.setEditTextNoFocusInputFilter(null, editText_branch_name, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));

                                                tilPhoneNumber.addView(editText_branch_name, llp);
                                                ll_channel.addView(tilPhoneNumber, profileLParams);
                                            }
                                        }
                                    }

                                    if (recipientBasicInfoBean.getId().equals("29")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_ifsc = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_ifsc.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_ifsc.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_ifsc, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_ifsc);
                                        editText_ifsc.setTextAppearance(R.style.MyEditText);
                                        editText_ifsc.setTextSize(14);
                                        editText_ifsc.setTextColor(getColor(R.color.color_333333));
                                        editText_ifsc.setBackgroundResource(R.drawable.selector_edittext);

                                        tilPhoneNumber.addView(editText_ifsc, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyIFSC = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("30")) {
                                        // Id "30" only sets an upload flag and adds no input row.
                                        isNeedUploadSknCode = true;
                                    }

                                    // Both South Africa routing flags are set before the views are
                                    // built. If building the row throws, the flags still say the
                                    // field is needed.
                                    if (recipientBasicInfoBean.getId().equals("31")) {
                                        isNeedUploadSouthAfricaRoutingNumber = true;
                                        isNeedVerifySouthAfricaRoutingNumber = true;

                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_south_africa_routing_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_south_africa_routing_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_south_africa_routing_code);
                                        editText_south_africa_routing_code.setTextAppearance(R.style.MyEditText);
                                        editText_south_africa_routing_code.setTextSize(14);
                                        editText_south_africa_routing_code.setTextColor(getColor(R.color.color_333333));
                                        editText_south_africa_routing_code.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_south_africa_routing_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_south_africa_routing_code, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                    }

                                    if (recipientBasicInfoBean.getId().equals("32")) {
                                        TextView textView = new TextView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // The label text comes from a string resource, not from
                                        // the config's title or english_title, and isExplainTips
                                        // is not applied to this row.
                                        textView.setText(getString(R.string.title_id_type));
                                        textView.setTextColor(getColor(R.color.color_999999));
                                        textView.setTextSize(13);
                                        llp.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 10));
                                        ll_channel.addView(textView, llp);

                                        ll_id_type = new LinearLayout(MonixAddRecipientAccountNewActivity.this);
                                        ll_id_type.setOrientation(LinearLayout.HORIZONTAL);
                                        ll_id_type.setGravity(Gravity.CENTER_VERTICAL);
                                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams3.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));

                                        tv_id_type = new TextView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        tv_id_type.setTextColor(getColor(R.color.color_333333));
                                        tv_id_type.setTextSize(16);
                                        ll_id_type.addView(tv_id_type, layoutParams);

                                        View view2 = new View(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                        ll_id_type.addView(view2, param);

                                        iv_id_type_enter = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        iv_id_type_enter.setImageResource(R.drawable.iv_add_blue);
                                        ll_id_type.addView(iv_id_type_enter, layoutParams2);
                                        // The id type row gets a 15 bottom margin through dip2px,
                                        // followed by its own 1-high divider line. It does not use
                                        // the 40-pixel margin of the text rows.
                                        ll_channel.addView(ll_id_type, layoutParams3);

                                        ImageView iv_line = new ImageView(MonixAddRecipientAccountNewActivity.this);
                                        iv_line.setBackgroundResource(R.color.color_line);
                                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 1));
                                        layoutParams4.setMargins(0, 0, 0, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 15));
                                        ll_channel.addView(iv_line, layoutParams4);


                                        ll_id_type.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                MonixUtils.hideKeyBoard(MonixAddRecipientAccountNewActivity.this, flAddRecipientAccountNew);

                                                List<String> data = new ArrayList<>();
                                                // mIdTypeList is read when the row is tapped, not
                                                // when it is built. A list that arrives from
                                                // getIdentificationList after the layout is built is
                                                // still shown. This relies on getIdentificationList
                                                // having been requested for the current currency in
                                                // the check above.
                                                for (int i = 0; i < mIdTypeList.size(); i++) {
                                                    data.add(mIdTypeList.get(i).getDescription());
                                                }
                                                CustomBottomDialog fragment = new CustomBottomDialog(MonixAddRecipientAccountNewActivity.this, data);
                                                fragment.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
                                                    @Override
                                                    public void getSelectData(String data, int position) {
                                                        tv_id_type.setText(data);
                                                        id_type = mIdTypeList.get(position).getCode();
                                                    }
                                                });
                                                fragment.show(getSupportFragmentManager(), TAG);
                                            }
                                        });

                                        // id_type is not cleared when this row is rebuilt. It can
                                        // still hold a code chosen under an earlier layout, while
                                        // the new tv_id_type starts with no text.
                                        isNeedUploadIdentificationType = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("33")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_id_number = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_id_number.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_id_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_id_number, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_id_number);
                                        editText_id_number.setTextAppearance(R.style.MyEditText);
                                        editText_id_number.setTextSize(14);
                                        editText_id_number.setTextColor(getColor(R.color.color_333333));
                                        editText_id_number.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_id_number, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyIdentificationNumber = true;
                                        // Id "33" is the only branch that sets both the verify and
                                        // the upload flag for the identification number.
                                        isNeedUploadIdentificationNumber = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("34")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_branch_code = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_branch_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_branch_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_branch_code, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_branch_code);
                                        editText_branch_code.setTextAppearance(R.style.MyEditText);
                                        editText_branch_code.setTextSize(14);
                                        editText_branch_code.setTextColor(getColor(R.color.color_333333));
                                        editText_branch_code.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_branch_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_branch_code, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyBranchCode = true;
                                        isNeedUploadBranchCode = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("35")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_clabe = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_clabe.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_clabe.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_clabe, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_clabe);
                                        editText_clabe.setTextAppearance(R.style.MyEditText);
                                        editText_clabe.setTextSize(14);
                                        editText_clabe.setTextColor(getColor(R.color.color_333333));
                                        editText_clabe.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_clabe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_clabe, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyClabe = true;
                                        isNeedUploadClabe = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("37")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_relationship = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_relationship.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_relationship.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_relationship, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_relationship);
                                        editText_relationship.setTextAppearance(R.style.MyEditText);
                                        editText_relationship.setTextSize(14);
                                        editText_relationship.setTextColor(getColor(R.color.color_333333));
                                        editText_relationship.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_relationship.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_relationship, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyRelationship = true;
                                        isNeedUploadRelationship = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("38")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_cbu = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_cbu.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_cbu.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_cbu, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_cbu);
                                        editText_cbu.setTextAppearance(R.style.MyEditText);
                                        editText_cbu.setTextSize(14);
                                        editText_cbu.setTextColor(getColor(R.color.color_333333));
                                        editText_cbu.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_cbu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_cbu, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyCbu = true;
                                        isNeedUploadCbu = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("39")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_cci = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_cci.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_cci.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_cci, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_cci);
                                        editText_cci.setTextAppearance(R.style.MyEditText);
                                        editText_cci.setTextSize(14);
                                        editText_cci.setTextColor(getColor(R.color.color_333333));
                                        editText_cci.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_cci.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_cci, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        isNeedVerifyCci = true;
                                        isNeedUploadCci = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("40")) {
                                        // Id "40" only sets an upload flag and adds no input row.
                                        isNeedUploadRecipientID = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("43")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_alipay = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_alipay.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_alipay.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_alipay, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_alipay);
                                        editText_alipay.setTextAppearance(R.style.MyEditText);
                                        editText_alipay.setTextSize(14);
                                        editText_alipay.setTextColor(getColor(R.color.color_333333));
                                        editText_alipay.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_alipay.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_alipay, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        // The alipay row sets only the upload flag. It has no
                                        // verify counterpart among the fields.
                                        isNeedUploadAlipay = true;
                                    }

                                    if (recipientBasicInfoBean.getId().equals("47")) {
                                        TextInputLayout tilPhoneNumber = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                        tilPhoneNumber.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams profileLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        profileLParams.setMargins(0, 0, 0, 40);

                                        editText_idCardNumber = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50));
                                        if (language.equals("简体中文")) {
                                            editText_idCardNumber.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_idCardNumber.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_idCardNumber, recipientBasicInfoBean, language);
                                        setCursorDrawableColor(editText_idCardNumber);
                                        editText_idCardNumber.setTextAppearance(R.style.MyEditText);
                                        editText_idCardNumber.setTextSize(14);
                                        editText_idCardNumber.setTextColor(getColor(R.color.color_333333));
                                        editText_idCardNumber.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_idCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});

                                        tilPhoneNumber.addView(editText_idCardNumber, llp);
                                        ll_channel.addView(tilPhoneNumber, profileLParams);
                                        // The ID card number row sets only an upload flag. No
                                        // verify flag exists for it.
                                        isNeedUploadIDCardNumber = true;

                                        // This needs ll_phone and tv_phone to exist already, and
                                        // only the "25" branch creates them, in this response or
                                        // an earlier one. The server's field order therefore
                                        // matters. If "25" comes after "47" in the list, "25"
                                        // rebuilds the phone row and the prefix goes back to "+61"
                                        // with the picker enabled again.
                                        ll_phone.setEnabled(false);
                                        // A disabled ll_phone no longer runs its click listener,
                                        // so the area picker cannot replace this fixed "+86"
                                        // prefix.
                                        tv_phone.setText("+86");
                                    }
                                }

                                // The new block is attached only once every row is built, and as
                                // the last step, so all of a response's rows appear together.
                                llAddRecipientAccountNewRootLayout.addView(ll_channel, llp2);
                            } else {
                                object.getString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取通道字段成功返回处理数据错误==" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed request leaves the previous field block, flags and list on
                        // screen. Only a toast is shown.
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        // The toast text comes from MonixUtils.getInternetError with the raw error
                        // message, shown with level 2.
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }


}
