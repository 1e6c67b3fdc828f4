package com.cynelio.omipay.ui.activity.monix;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen builds the add-recipient form from a field list the server returns for the chosen
 * recipient type. Hints, length limits and input rules depend on the language setting and on
 * whether the receiving currency is CNY.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {
    private String TAG = "AddRecipientAccountNewActivity";
    @BindView(R.id.toolbar_add_recipient_account)
    Toolbar toolbarAddRecipientAccount;
    @BindView(R.id.tv_add_recipient_account_type)
    TextView tvAddRecipientAccountType;
    @BindView(R.id.nsv_add_recipient_account_new)
    NestedScrollView nsvAddRecipientAccountNew;
    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;
    @BindView(R.id.tv_add_recipient_account_new_title_top)
    TextView tvAddRecipientAccountNewTitleTop;
    @BindView(R.id.ll_add_recipient_account_name)
    LinearLayout llAddRecipientAccountName;
    @BindView(R.id.til_add_recipient_account_name_one)
    TextInputLayout tilAddRecipientAccountNameOne;
    @BindView(R.id.met_add_recipient_account_name_one)
    MyEditText metAddRecipientAccountNameOne;
    @BindView(R.id.til_add_recipient_account_name_two)
    TextInputLayout tilAddRecipientAccountNameTwo;
    @BindView(R.id.met_add_recipient_account_name_two)
    MyEditText metAddRecipientAccountNameTwo;
    /**
     * Entries are only appended and never cleared, so each successful config response adds to what
     * is already in the list.
     */
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();
    /**
     * Parallel to list_BasicInfo; filled only after a successful config response, and null before
     * that.
     */
    private TextInputLayout[] textInputLayoutArray;
    private MyEditText[] editText;
    private int mRecipientType;
    private boolean isFromSelectAccount;
    private String mCurrencyNumber = "AUD";
    private String mNetworkId;
    private Double mReceiveAmount;
    private Boolean isCanUseFasterSend, isCanUseAlipay, isCanUseBankSend;

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.white));
        toolbarAddRecipientAccount.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 1 means a person and 2 a business or charity. Any other value leaves the type label as
        // laid out and the name row visible.
        mRecipientType = getIntent().getIntExtra("RecipientType", 1);
        switch (mRecipientType) {
            case 1:
                tvAddRecipientAccountType.setText(getString(R.string.person));
                break;
            case 2:
                tvAddRecipientAccountType.setText(getString(R.string.a_business_charity));
                // Business and charity recipients do not use the two-part name row, so it is
                // hidden here.
                llAddRecipientAccountName.setVisibility(View.GONE);
                setCursorDrawableColor(metAddRecipientAccountNameOne);
                setCursorDrawableColor(metAddRecipientAccountNameTwo);
                break;
        }

        nsvAddRecipientAccountNew.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 50dp of scroll, the title moves into the top bar. The large label becomes
                // INVISIBLE rather than GONE so it keeps its space and the content does not jump.
                if (scrollY >= DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50)) {
                    tvAddRecipientAccountNewTitleTop.setText(tvAddRecipientAccountType.getText().toString());
                    tvAddRecipientAccountNewTitleTop.setVisibility(View.VISIBLE);
                    tvAddRecipientAccountType.setVisibility(View.INVISIBLE);
                } else {
                    tvAddRecipientAccountNewTitleTop.setVisibility(View.GONE);
                    tvAddRecipientAccountType.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadData() {
        isFromSelectAccount = getIntent().getBooleanExtra("IsFromSelectAccount", false);
        if (isFromSelectAccount) {
            mNetworkId = getIntent().getStringExtra("NetworkId");
            // A caller that sets IsFromSelectAccount must also pass RecepientCurrency. The value
            // replaces the default "AUD" and is compared with equals when the fields are built, so
            // it must not be null.
            mCurrencyNumber = getIntent().getStringExtra("RecepientCurrency");
            // A missing amount reads as 0, and the three availability flags default to true.
            mReceiveAmount = getIntent().getDoubleExtra("RecepientAmount", 0);
            isCanUseFasterSend = getIntent().getBooleanExtra("IsCanUseFasterSend", true);
            isCanUseAlipay = getIntent().getBooleanExtra("IsCanUseAlipay", true);
            isCanUseBankSend = getIntent().getBooleanExtra("IsCanUseBankSend", true);
        }
        // This depends on mRecipientType already being read from the intent in initUI, and on
        // mCurrencyNumber being set above, because the response handler reads both.
        getRecipientBasicInfo();
    }

    private void setCursorDrawableColor(EditText editText) {
        try {
            // mCursorDrawableRes is a private framework field reached by reflection. If it is
            // missing or access is refused, the Throwable is swallowed and the default cursor
            // stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.shape_cursor_edittext);
        } catch (Throwable ignored) {
            // This call has no effect; the failure is deliberately ignored.
            ignored.getMessage();
        }
    }

    private void getRecipientBasicInfo() {
        // Only the exact value "简体中文" selects Chinese titles, hints and rules. Every other
        // language setting, including the default "English", uses english_title.
        String code = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
        String mToken = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "token_MONIX", "");
        Map<String, Object> map = new HashMap<>();
        map.put("token", mToken);
        map.put("recipient_type", mRecipientType);
        // The request body is a JSON object with only the token and recipient_type.
        String json = new Gson().toJson(map);
        // 日志中不输出 token
        OkLogger.e(TAG, "==获取收款人基本信息请求==" + "recipient_type=" + mRecipientType);
        OkHttpUtils.get()
                .post("https://api.payments.example/acceptor/recipient/get_basic_field_config", json, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        OkLogger.e(TAG, "==获取收款人基本信息成功返回==" + responseString);
                        try {
                            JSONObject response = new JSONObject(responseString);
                            boolean success = response.getBoolean("success");
                            if (success) {
                                // This runs as soon as success is true, before the fields are
                                // parsed. It is therefore not held back by a malformed field list.
                                getRecipientCurrencyAndNetwork();
                                JSONArray fields = response.getJSONArray("fields");
                                // Each field must carry every key read below. A missing key or
                                // wrong type throws JSONException, which skips building all the
                                // views, including fields parsed before it.
                                for (int i = 0; i < fields.length(); i++) {
                                    JSONObject field = fields.getJSONObject(i);
                                    RecipientBasicInfoBean baseInfo = new RecipientBasicInfoBean();
                                    baseInfo.setId(field.getString("id"));
                                    baseInfo.setTitle(field.getString("title"));
                                    baseInfo.setEnglish_title(field.getString("english_title"));
                                    baseInfo.setType(field.getString("type"));
                                    baseInfo.setMax_length(field.getInt("max_length"));
                                    baseInfo.setValidate_regex(field.getString("validate_regex"));
                                    baseInfo.setTool_tip(field.getString("tool_tip"));
                                    baseInfo.setServer_validate_url(field.getString("server_validate_url"));
                                    baseInfo.setHas_explain(field.getBoolean("has_explain"));
                                    baseInfo.setExplain(field.getString("explain"));
                                    baseInfo.setEnglish_explain(field.getString("english_explain"));
                                    list_BasicInfo.add(baseInfo);
                                }

                                // Both arrays are sized after parsing, so index i in editText,
                                // textInputLayoutArray and list_BasicInfo always refers to the
                                // same field.
                                editText = new MyEditText[list_BasicInfo.size()];
                                textInputLayoutArray = new TextInputLayout[list_BasicInfo.size()];

                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(i);
                                    textInputLayoutArray[i] = new TextInputLayout(MonixAddRecipientAccountNewActivity.this);
                                    textInputLayoutArray[i].setOrientation(LinearLayout.HORIZONTAL);
                                    // The bottom margin of 40 is in raw pixels. The 50 used for
                                    // the edit text height is converted from dp with dip2px, so
                                    // the two scale differently across screen densities.
                                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    llParams.setMargins(0, 0, 0, 40);

                                    editText[i] = new MyEditText(MonixAddRecipientAccountNewActivity.this);
                                    editText[i].setBackgroundResource(R.drawable.selector_edittext);
                                    editText[i].setTextSize(14f);
                                    editText[i].setTextColor(getColor(R.color.color_333333));
                                    // The height is fixed at 50dp, and weight 1 lets the edit text
                                    // fill the horizontal TextInputLayout.
                                    LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            DisplayUtils.dip2px(MonixAddRecipientAccountNewActivity.this, 50),
                                            1);
                                    textInputLayoutArray[i].addView(editText[i], etParams);
                                    isExplainTips(editText[i], recipientBasicInfoBean, code);

                                    // The hint style is set before the hint text so the hint is
                                    // drawn with it from the start.
                                    textInputLayoutArray[i].setHintTextAppearance(R.style.hintAppearance);
                                    if (code.equals("简体中文")) {
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getTitle());

                                        // In Chinese mode, field id 1 configures the first fixed
                                        // name box and id 3 the second, with the server title as
                                        // hint and max_length as the length limit.
                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }

                                        // For CNY, ids 1 to 4 accept only CJK ideographs (U+4E00
                                        // to U+9FA5 plus the compatibility block U+F900 to
                                        // U+FA2D). Id 8 also allows ASCII digits. Every other id
                                        // uses the server's validate_regex.
                                        if (mCurrencyNumber.equals("CNY")) {
                                            if (recipientBasicInfoBean.getId().equals("1")
                                                    || recipientBasicInfoBean.getId().equals("2")
                                                    || recipientBasicInfoBean.getId().equals("3")
                                                    || recipientBasicInfoBean.getId().equals("4")) {
                                                // 限制只能输入中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                            metAddRecipientAccountNameOne,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                            metAddRecipientAccountNameTwo,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                // 限制只能输入数字和中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                            } else {
                                                // 自定义
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getTool_tip());
                                            }
                                            // For CNY, field id 2 is still added to the root
                                            // layout but kept GONE. It takes no space and cannot
                                            // be filled in.
                                            if (recipientBasicInfoBean.getId().equals("2")) {
                                                textInputLayoutArray[i].setVisibility(View.GONE);
                                            }
                                        } else {
                                            // 自定义
                                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                    editText[i],
                                                    recipientBasicInfoBean.getValidate_regex(),
                                                    recipientBasicInfoBean.getTool_tip());
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                        metAddRecipientAccountNameOne,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getTool_tip());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                        metAddRecipientAccountNameTwo,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getTool_tip());
                                            }
                                        }
                                    } else {
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getEnglish_title());

                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            // In English mode the mapping is swapped compared with
                                            // the Chinese branch: field id 1 fills the second
                                            // fixed name box and id 3 fills the first. Keep this
                                            // order in step with the Chinese branch when changing
                                            // either one.
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }

                                        if (mCurrencyNumber.equals("CNY")) {
                                            if (recipientBasicInfoBean.getId().equals("1")
                                                    || recipientBasicInfoBean.getId().equals("2")
                                                    || recipientBasicInfoBean.getId().equals("3")
                                                    || recipientBasicInfoBean.getId().equals("4")) {
                                                // 限制只能输入中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                            metAddRecipientAccountNameTwo,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                            metAddRecipientAccountNameOne,
                                                            "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                            getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                // 限制只能输入数字和中文
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",
                                                        getString(R.string.only_support_chinese_input));
                                            } else {
                                                // 自定义
                                                MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                        editText[i],
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getServer_validate_url());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("2")) {
                                                textInputLayoutArray[i].setVisibility(View.GONE);
                                            }
                                        } else {
                                            // 自定义
                                            MonixUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i],
                                                    editText[i],
                                                    recipientBasicInfoBean.getValidate_regex(),
                                                    recipientBasicInfoBean.getServer_validate_url());
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo,
                                                        metAddRecipientAccountNameTwo,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getServer_validate_url());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                MonixUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne,
                                                        metAddRecipientAccountNameOne,
                                                        recipientBasicInfoBean.getValidate_regex(),
                                                        recipientBasicInfoBean.getServer_validate_url());
                                            }
                                        }
                                    }

                                    // setTextAppearance applies the style's text size, which
                                    // replaces the 14sp set when the view was created. The size is
                                    // set again right after so it stays at 14sp.
                                    editText[i].setTextAppearance(R.style.MyEditText);
                                    editText[i].setTextSize(14f);
                                    // setFilters replaces the whole filter array on this view, so
                                    // any InputFilter attached to it before this line is dropped.
                                    // Only the server's max_length limit remains.
                                    editText[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    setCursorDrawableColor(editText[i]);
                                    // Fields with id 1 and 3 are built and filtered, but their
                                    // dynamic layouts are never attached. The user types those
                                    // values into the two fixed name boxes instead. Every other
                                    // field, including a hidden id 2, is appended to the root
                                    // layout in server order.
                                    if (!recipientBasicInfoBean.getId().equals("1")
                                            && !recipientBasicInfoBean.getId().equals("3")) {
                                        llAddRecipientAccountNewRootLayout.addView(textInputLayoutArray[i], llParams);
                                    }
                                }
                            } else {
                                // Here the server answered but with success false; its msg is
                                // shown to the user and no fields are built.
                                hideLoadingView();
                                String msg = response.getString("msg");
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing errors are only logged, and the user sees no message.
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取收款人基本信息成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        // Transport failures show a network error message built from error_msg.
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }

}
