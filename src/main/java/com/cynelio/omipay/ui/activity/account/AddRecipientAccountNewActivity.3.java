package com.cynelio.omipay.ui.activity.account;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.wang.avi.AVLoadingIndicatorView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Sets up the recipient account form: binding views, reading the intent extras, and loading the
// basic field configuration from the server to build the input rows.
public class AddRecipientAccountNewActivity extends AppCompatActivity {

    @BindView(R.id.rl_add_recipient_account_new_loadingview)
    RelativeLayout rlAddRecipientAccountNewLoadingview;
    @BindView(R.id.loadingview_add_recipient_account_new)
    AVLoadingIndicatorView loadingviewAddRecipientAccountNew;
    @BindView(R.id.nsv_add_recipient_account_new)
    NestedScrollView nsvAddRecipientAccountNew;
    @BindView(R.id.tv_add_recipient_account_type)
    TextView tvAddRecipientAccountType;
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
    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;
    private String TAG = "AddRecipientAccountNewActivity";
    private int mRecipientType;//收款人类型（1-个人；2-企业）
    private List<RecipientBasicInfoBean> list_BasicInfo = new ArrayList<>();

    private MyEditText[] editText;
    private TextInputLayout[] textInputLayoutArray;
    private String mCurrencyId = "2";//币种Id
    private boolean isFromSelectAccount;//是否来自选择收款人账户页面
    private String mReceiveAmount;//收款人账户（选择）页面传递到本页面的收款金额

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.white));//白色状态栏
        // Defaults to 1 when the extra is missing. Any value other than 1 or 2 leaves the type
        // label with its layout text, though the name row stays visible.
        mRecipientType = getIntent().getIntExtra("RecipientType", 1);
        switch (mRecipientType) {
            case 1:
                tvAddRecipientAccountType.setText(getString(R.string.person));
                break;
            case 2:
                tvAddRecipientAccountType.setText(getString(R.string.a_business_charity));
                // For type 2 the whole name row is hidden, but the two fixed name inputs are still
                // configured by the field loop below.
                llAddRecipientAccountName.setVisibility(View.GONE);
                setCursorDrawableColor(metAddRecipientAccountNameOne);
                setCursorDrawableColor(metAddRecipientAccountNameTwo);
                break;
        }

        nsvAddRecipientAccountNew.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is 50dp converted to pixels, so it scales with screen density.
                // Past it, the large type label is hidden and its text is copied into the top
                // title on every scroll event.
                if (scrollY >= DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 50)) {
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
        // Only when this flag is set are the currency and amount taken from the intent; otherwise
        // mCurrencyId keeps its default "2".
        isFromSelectAccount = getIntent().getBooleanExtra("IsFromSelectAccount", false);
        if (isFromSelectAccount) {
            // getStringExtra returns null when the key is absent. mCurrencyId is later
            // dereferenced with equals() outside the JSONException catch, so callers setting the
            // flag must pass CurrencyId.
            mCurrencyId = getIntent().getStringExtra("CurrencyId");
            // The key is spelled "RecepientAmount" and must match the sender exactly.
            mReceiveAmount = getIntent().getStringExtra("RecepientAmount");
        }

        getRecipientBasicInfo();
    }

    private void setCursorDrawableColor(EditText editText) {
        try {
            // Writes the private TextView field mCursorDrawableRes by reflection. If the field
            // does not exist or access is refused, the Throwable is swallowed and the default
            // cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.shape_cursor_edittext);
        } catch (Throwable t) {
            t.getMessage();
        }
    }


    private void hideLoadingView() {
        rlAddRecipientAccountNewLoadingview.setVisibility(View.GONE);
        loadingviewAddRecipientAccountNew.smoothToHide();
    }

    /**
     * 获取收款人基本信息
     */
    private void getRecipientBasicInfo() {
        // Only the exact stored value "简体中文" selects Chinese titles and Chinese-specific rules;
        // any other value, including the "English" default, takes the english_title branch. A
        // missing token is sent as "".
        String language = (String) SPUtils.get(this, "language", "English");
        String token = (String) SPUtils.get(this, "token", "");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("recipient_type", mRecipientType);
        // Body example: {"token":"…","recipient_type":1}, with recipient_type serialised by Gson
        // as a number.
        String jsonStr = new Gson().toJson(paramsMap);
        OkLogger.e(TAG, "==获取收款人基本信息请求==" + mRecipientType);
        // Tagged with the activity so that pending OkGo calls can be cancelled by this tag.
        OkGo.<String>post("https://gateway.example/recipient/Get_Basic_Field_Config").tag(this)
                .upJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String get_basicInfoStr = response.body();
                        OkLogger.e(TAG, "==获取收款人基本信息成功返回==" + get_basicInfoStr);
                        try {
                            JSONObject root = new JSONObject(get_basicInfoStr);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean, which lands in the catch below.
                            Boolean success = root.getBoolean("success");
                            if (success) {
                                // This request is started before the fields are parsed, so it has
                                // already gone out even if parsing below fails.
                                getRecipientCurrencyAndNetwork();
                                JSONArray fields = root.getJSONArray("fields");
                                for (int i = 0; i < fields.length(); i++) {
                                    // Every key read here is required. One missing key throws and
                                    // abandons the loop, but beans added before it stay in
                                    // list_BasicInfo. A JSON null read with getString becomes the
                                    // text "null".
                                    JSONObject eachBasicInfo = fields.getJSONObject(i);
                                    RecipientBasicInfoBean recipientBasicInfoBean = new RecipientBasicInfoBean();
                                    recipientBasicInfoBean.setId(eachBasicInfo.getString("id"));
                                    recipientBasicInfoBean.setTitle(eachBasicInfo.getString("title"));
                                    recipientBasicInfoBean.setEnglish_title(eachBasicInfo.getString("english_title"));
                                    recipientBasicInfoBean.setType(eachBasicInfo.getString("type"));
                                    recipientBasicInfoBean.setMax_length(eachBasicInfo.getInt("max_length"));
                                    recipientBasicInfoBean.setValidate_regex(eachBasicInfo.getString("validate_regex"));
                                    recipientBasicInfoBean.setTool_tip(eachBasicInfo.getString("tool_tip"));
                                    recipientBasicInfoBean.setServer_validate_url(eachBasicInfo.getString("server_validate_url"));
                                    recipientBasicInfoBean.setHas_explain(eachBasicInfo.getBoolean("has_explain"));
                                    recipientBasicInfoBean.setExplain(eachBasicInfo.getString("explain"));
                                    recipientBasicInfoBean.setEnglish_explain(eachBasicInfo.getString("english_explain"));
                                    list_BasicInfo.add(recipientBasicInfoBean);
                                }
                                // Both arrays are sized from list_BasicInfo, which is only
                                // appended to, so index i of each array lines up with bean i.
                                editText = new MyEditText[list_BasicInfo.size()];
                                textInputLayoutArray = new TextInputLayout[list_BasicInfo.size()];
                                for (int i = 0; i < list_BasicInfo.size(); i++) {
                                    RecipientBasicInfoBean recipientBasicInfoBean = list_BasicInfo.get(i);
                                    textInputLayoutArray[i] = new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    textInputLayoutArray[i].setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams tempMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes raw pixels, so this 40 is not
                                    // density-scaled, unlike the 50dp edit height.
                                    tempMarginParams.setMargins(0, 0, 0, 40);
                                    editText[i] = new MyEditText(AddRecipientAccountNewActivity.this);
                                    editText[i].setBackgroundResource(R.drawable.selector_edittext);
                                    editText[i].setTextSize(14);
                                    editText[i].setTextColor(getColor(R.color.color_333333));
                                    // The weight of 1 lets the edit text take the remaining width
                                    // inside the horizontal TextInputLayout.
                                    ViewGroup.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 50), 1);
                                    textInputLayoutArray[i].addView(editText[i], editParams);
                                    isExplainTips(editText[i], recipientBasicInfoBean, language);
                                    textInputLayoutArray[i].setHintTextAppearance(R.style.hintAppearance);
                                    if (language.equals("简体中文")) {
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getTitle());
                                        // In Chinese, field id 1 drives the first fixed name input
                                        // and id 3 drives the second.
                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getTitle());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        // With mCurrencyId "3", ids 1–4 accept only CJK Unified
                                        // (U+4E00–U+9FA5) and Compatibility (U+F900–U+FA2D)
                                        // ideographs, and the server regex is ignored. Id 8
                                        // additionally allows ASCII digits but shows the same
                                        // Chinese-only tip.
                                        if (mCurrencyId.equals("3")) {
                                            if (recipientBasicInfoBean.getId().equals("1") || recipientBasicInfoBean.getId().equals("2") || recipientBasicInfoBean.getId().equals("3") || recipientBasicInfoBean.getId().equals("4")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                            } else {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        } else {
                                            OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        }
                                    } else {
                                        textInputLayoutArray[i].setHint(recipientBasicInfoBean.getEnglish_title());
                                        // Outside Chinese the mapping is reversed: id 1 drives the
                                        // second fixed name input and id 3 the first, for both the
                                        // hint and the length limit.
                                        if (recipientBasicInfoBean.getId().equals("1")) {
                                            tilAddRecipientAccountNameTwo.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        if (recipientBasicInfoBean.getId().equals("3")) {
                                            tilAddRecipientAccountNameOne.setHint(recipientBasicInfoBean.getEnglish_title());
                                            metAddRecipientAccountNameOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        }
                                        // Same currency "3" rules as the Chinese branch, applied
                                        // through the reversed fixed-input mapping.
                                        if (mCurrencyId.equals("3")) {
                                            if (recipientBasicInfoBean.getId().equals("1") || recipientBasicInfoBean.getId().equals("2") || recipientBasicInfoBean.getId().equals("3") || recipientBasicInfoBean.getId().equals("4")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                if (recipientBasicInfoBean.getId().equals("1")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                                if (recipientBasicInfoBean.getId().equals("3")) {
                                                    OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                                }
                                            } else if (recipientBasicInfoBean.getId().equals("8")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], "^[0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", getString(R.string.only_support_chinese_input));
                                            } else {
                                                OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        } else {
                                            OmipayUtils.setEditTextNoFocusInputFilter(textInputLayoutArray[i], editText[i], recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            if (recipientBasicInfoBean.getId().equals("1")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameTwo, metAddRecipientAccountNameTwo, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                            if (recipientBasicInfoBean.getId().equals("3")) {
                                                OmipayUtils.setEditTextNoFocusInputFilter(tilAddRecipientAccountNameOne, metAddRecipientAccountNameOne, recipientBasicInfoBean.getValidate_regex(), recipientBasicInfoBean.getTool_tip());
                                            }
                                        }
                                    }
                                    // setTextAppearance applies the style's text attributes, which
                                    // can replace the size and colour set earlier. The size is set
                                    // again afterwards so that 14sp wins.
                                    editText[i].setTextAppearance(R.style.MyEditText);
                                    editText[i].setTextSize(14);
                                    // setFilters replaces the view's whole filter array. A
                                    // max_length of 0 here blocks all typing in the row.
                                    editText[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    setCursorDrawableColor(editText[i]);

                                    // Fields 1 and 3 go into the fixed name inputs instead of the generated rows
                                    if (!recipientBasicInfoBean.getId().equals("1") && !recipientBasicInfoBean.getId().equals("3")) {
                                        llAddRecipientAccountNewRootLayout.addView(textInputLayoutArray[i], tempMarginParams);
                                    }
                                }
                            } else {
                                // When "success" is false, the server "msg" is shown and
                                // confirming the dialog closes the activity. If "msg" is missing,
                                // getString throws and the catch dialog appears instead, which
                                // does not close it.
                                hideLoadingView();
                                String message = root.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_basic_info_),
                                        message, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                            }
                        } catch (JSONException e) {
                            // Parse failures leave the activity open. Rows are only built after
                            // the whole list parses, so a failure in the field loop adds no rows.
                            e.printStackTrace();
                            hideLoadingView();
                            OkLogger.e(TAG, "==获取收款人基本信息成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_basic_info_),
                                    e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();

                                        }
                                    }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors also leave the activity open after the dialog is
                        // dismissed, with no rows added.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取收款人基本信息失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_basic_info_),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                    }
                                }, null);
                    }
                });
    }

}
