package com.cynelio.omipay.ui.activity.account;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CurrencyNetworkConfigBean;
import com.cynelio.omipay.bean.IdentificationTypeBean;
import com.cynelio.omipay.bean.LoginAreaBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.RecipientBasicInfoBean;
import com.cynelio.omipay.ui.dialog.CustomBottomDialog;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: AddRecipientAccountNewActivity
 * Description: 输入银行信息
 */
public class AddRecipientAccountNewActivity extends AppCompatActivity {
    private String TAG = "AddRecipientAccountNewActivity";
    @BindView(R.id.ll_add_recipient_account_new_rootLayout)
    LinearLayout llAddRecipientAccountNewRootLayout;
    @BindView(R.id.fl_add_recipient_account_new)
    FrameLayout flAddRecipientAccountNew;
    private LinearLayout ll_channel,ll_id_type;
    /**
     * Holds the fields from the latest successful response, in server order, and is cleared and
     * refilled each time.
     */
    private List<RecipientBasicInfoBean> list_ChannelInfo=new ArrayList<>();
    /**
     * Id types for the picker under field "32"; read only when that picker is tapped.
     */
    private List<IdentificationTypeBean> mIdTypeList;
    /**
     * Changes which inputs appear: type 2 adds the bank-name input on currency "3", and type 1
     * chooses a bank list over a typed branch name.
     */
    private int mRecipientType;
    private TextView tv_phone,tv_id_type;
    /**
     * Area labels for the phone picker, refilled on every tap. It must be created before the first
     * tap.
     */
    private List<String> list_Area;
    /**
     * Defaults to "2". Used by the tab rebuild and the bank-code check, separately from the
     * currency_id argument.
     */
    private String mCurrencyId="2";
    private ImageView iv_phone_line,iv_id_type_enter;
    private MyEditText editText_swift_code,editText_routing_number,editText_account_number,editText_bank_code,editText_iban,editText_phone,editText_bank_name,editText_branch_name,
            editText_account_name,editText_bsb_number,editText_sort_code,editText_transit_code,editText_branch_code,editText_ifsc,editText_south_africa_routing_code,editText_clabe,
            editText_relationship,editText_id_number,editText_cbu,editText_cci;
    /**
     * Boolean objects, null until the first successful field response resets them.
     */
    private Boolean isNeedVerifySwiftCode,isNeedUploadSwiftCode,isNeedVerifyRoutingNumber,isNeedVerifyHongKongRoutingNumber,isNeedVerifyBranchCode,isNeedVerifyIdentificationNumber,isNeedUploadRoutingNumber,
                    isNeedVerifyClabe,isNeedVerifyRelationship,isNeedVerifyCbu,isNeedVerifyCci,
                    isNeedVerifyAccountName,isNeedVerifyBsbNumber,isNeedVerifyAccountNumber,isNeedUploadAccountNumber,isNeedUploadAccountName,isNeedUploadBsbNumber,
                    isNeedVerifyIban,isNeedVerifySortCode,isNeedVerifyTransitCode,isNeedVerifyBankCode,isNeedVerifyIFSC,isNeedVerifyNCC,
                    isNeedVerifySouthAfricaRoutingNumber,
                    isNeedUploadIban,isNeedUploadPhone,isNeedUploadBankCode,isNeedUploadHongKongRoutingNumber,isNeedUploadSingaporeRoutingNumber,isNeedUploadSortCode,isNeedUploadTransitCode,isNeedUploadBranchName,
                    isNeedUploadIFSC,isNeedUploadSknCode,isNeedUploadSouthAfricaRoutingNumber,
                    isNeedUploadIdentificationType,isNeedUploadIdentificationNumber,
                    isNeedUploadBranchCode,isNeedUploadClabe,
                    isNeedUploadRelationship,
                     isNeedUploadCbu,isNeedUploadCci;
    /**
     * Code of the chosen id type, set only by the picker.
     */
    private String id_type;
    /**
     * Title of field "28" in the current language, kept even when no branch-name input is built.
     */
    private String mBranchNameTitle;
    /**
     * Channel id from the last successful response, kept as a string.
     */
    private String currentyChannelId;
    private String mReceiveAmount;
    /**
     * Also decides whether input_receive_amount is sent with the field request.
     */
    private boolean isFromSelectAccount;//判断是否是从选择账户过来

    /**
     * 获取通道字段
     * @param network_id 网络id
     * @param isUpdateTab 是否更新NetworkLinearLayout
     */
    private void getRecipientChannelFieldConfig(List<CurrencyNetworkConfigBean.NetworkBean> list_NetworkBean, final String currency_id, final String network_id, final Boolean isUpdateTab) {
        // Requests the field config for one currency and network, then rebuilds ll_channel with
        // one input per returned field. It also sets the isNeedVerify and isNeedUpload flags that
        // record which fields this channel uses. Only the exact value "简体中文" selects the Chinese
        // titles; any other value, including the default "English", uses english_title.
        final String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
        String token = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(AddRecipientAccountNewActivity.this, "MerchantBean");
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("token", token);
        // Requires a MerchantBean to be stored under "MerchantBean" before this runs.
        map.put("merchant_id", merchantBean.getId());
        map.put("recipient_type",mRecipientType);
        map.put("payout_currency_id",currency_id);
        // Sent only when arriving from account selection; otherwise the key is left out of the
        // request, not sent as null.
        if (isFromSelectAccount) {
            map.put("input_receive_amount",mReceiveAmount);
        }
        // Only the value sent to the server is forced to "1". The network_id argument itself is
        // unchanged, so the Hong Kong bank-name check and the Swift tip check below still compare
        // the argument. For example, currency "11" with network_id "3" sends "1", but the Swift
        // tip test sees "3" and shows no tip.
        if(currency_id.equals("4") || currency_id.equals("11")){//这两个币种固定使用通道1
            map.put("network_id","1");
        }else{
            map.put("network_id",network_id);
        }
        // Gson turns the map into the JSON body. mRecipientType is sent as a number and the ids
        // are sent as strings.
        String json = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取通道字段请求==" + json);
        OkGo.<String>post("https://api.remit.example/recipient/Get_Channel_Field_Config")
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Hidden before any parsing, so the loading view goes away on every
                        // outcome, including a JSON error or a success=false reply.
                        hideLoadingView();
                        String str = response.body();
                        OkLogger.e(TAG, "==获取通道字段成功返回==" + str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean. That ends in the catch below, which shows the channel
                            // failure dialog.
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Stored before the bank-name checks below read it. Channel and
                                // network ids are compared as strings, so "1" and "01" do not
                                // match.
                                currentyChannelId = jsonObject.getString("channel_id");//返回通道id
                                // Only these currency ids request identification types. The
                                // request is made whether or not the channel returns an Id Type
                                // field. The picker built for field "32" reads mIdTypeList only
                                // when it is tapped.
                                if(currency_id.equals("37")||currency_id.equals("43")||currency_id.equals("78")||currency_id.equals("124")||currency_id.equals("125")||currency_id.equals("126")){
                                    getIdentificationList(currency_id);//拉取id_type
                                }
                                // The tab list is rebuilt only when the caller asks for it, and
                                // from the field mCurrencyId rather than the currency_id argument.
                                if(isUpdateTab){
                                    setNetworkLinearLayout(list_NetworkBean,mCurrencyId);//设置网络列表
                                }
                                // getJSONArray, getString, getInt and getBoolean all throw
                                // JSONException on a missing or mistyped key. One bad field stops
                                // the rest of this block and jumps to the catch below. At that
                                // point list_ChannelInfo holds only the fields read before the bad
                                // one, and the previous ll_channel is still on screen, because it
                                // is removed only after this loop.
                                JSONArray jsonArray = jsonObject.getJSONArray("fields");
                                // Cleared rather than replaced; the same list object is reused
                                // across requests.
                                list_ChannelInfo.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    RecipientBasicInfoBean recipientBasicInfoBean=new RecipientBasicInfoBean();
                                    recipientBasicInfoBean.setId(object.getString("id"));
                                    recipientBasicInfoBean.setTitle(object.getString("title"));
                                    recipientBasicInfoBean.setEnglish_title(object.getString("english_title"));
                                    recipientBasicInfoBean.setType(object.getString("type"));
                                    recipientBasicInfoBean.setMax_length(object.getInt("max_length"));
                                    recipientBasicInfoBean.setValidate_regex(object.getString("validate_regex"));
                                    recipientBasicInfoBean.setTool_tip(object.getString("tool_tip"));
                                    recipientBasicInfoBean.setServer_validate_url(object.getString("server_validate_url"));
                                    recipientBasicInfoBean.setHas_explain(object.getBoolean("has_explain"));
                                    recipientBasicInfoBean.setExplain(object.getString("explain"));
                                    recipientBasicInfoBean.setEnglish_explain(object.getString("english_explain"));
                                    list_ChannelInfo.add(recipientBasicInfoBean);
                                }
                                //先移除旧的通道布局，再重新添加
                                if (ll_channel != null) {
                                    // Each successful response builds a fresh field group.
                                    // Removing the old one first keeps a network switch from
                                    // stacking two sets of inputs. ll_channel is null only before
                                    // the first successful response.
                                    llAddRecipientAccountNewRootLayout.removeView(ll_channel);
                                }
                                // The new group is not on screen yet; views added to it stay
                                // hidden until it is attached after the loop.
                                ll_channel = new LinearLayout(AddRecipientAccountNewActivity.this);
                                ll_channel.setOrientation(LinearLayout.VERTICAL);
                                ll_channel.setGravity(Gravity.CENTER_VERTICAL);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));

                                // Bank-name selection is added for currency "6" on channel "1", or
                                // on channel "5" only when the network is also "5". Currency "17"
                                // gets it only on channel "1". These calls run before the flag
                                // reset below, so any of those flags they set would be overwritten
                                // by it.
                                if(currency_id.equals("6")){//香港
                                    if(currentyChannelId.equals("1")){
                                        initBankNameView("HK",currency_id);
                                    }
                                    if(currentyChannelId.equals("5") && network_id.equals("5")){
                                        initBankNameView("HK",currency_id);
                                    }
                                }
                                if(currency_id.equals("17") && currentyChannelId.equals("1")){
                                    initBankNameView("SG",currency_id);
                                }
                                // Every flag listed in this block is put back to its default
                                // before the fields are read, so a flag set for the previous
                                // channel does not carry over to this one. The defaults are not
                                // all false: isNeedUploadAccountNumber and isNeedVerifyNCC start
                                // true, so account number upload and NCC verification stay on even
                                // when no returned field turns them on. The flags are Boolean
                                // objects, so each one listed here holds null until this block
                                // first runs.
                                isNeedVerifySwiftCode=false;isNeedVerifyRoutingNumber=false;isNeedVerifyHongKongRoutingNumber=false;isNeedVerifyAccountNumber=false;isNeedUploadAccountNumber=true;
                                isNeedVerifyIban=false;isNeedVerifySortCode=false;isNeedVerifyTransitCode=false;isNeedVerifyIFSC=false;isNeedVerifyCbu=false;isNeedVerifyCci=false;
                                isNeedUploadSwiftCode=false;isNeedUploadRoutingNumber=false;isNeedUploadHongKongRoutingNumber=false;isNeedUploadSingaporeRoutingNumber=false;isNeedUploadSortCode=false;isNeedUploadTransitCode=false;isNeedUploadBankCode=false;isNeedUploadBranchName=false;
                                isNeedUploadIban=false;isNeedUploadPhone=false;isNeedVerifyNCC=true;isNeedUploadAccountName=false;isNeedUploadBsbNumber=false;
                                isNeedVerifyAccountName=false;isNeedVerifyBsbNumber=false;
                                isNeedUploadIFSC=false;isNeedUploadSknCode=false;
                                isNeedUploadSouthAfricaRoutingNumber=false;isNeedVerifySouthAfricaRoutingNumber=false;
                                isNeedUploadIdentificationType=false;isNeedUploadIdentificationNumber=false;isNeedVerifyIdentificationNumber=false;
                                isNeedUploadBranchCode=false;isNeedVerifyBranchCode=false;
                                isNeedVerifyClabe=false;isNeedUploadClabe=false;
                                isNeedVerifyRelationship=false;isNeedUploadRelationship=false;
                                isNeedUploadCbu=false;isNeedUploadCci=false;
                                // Fields are handled in the order the server lists them, and that
                                // order becomes the order on screen. Each id is tested by its own
                                // if, not else-if. A repeated id builds a second input, and the
                                // matching editText field then refers to the last one built. Ids
                                // with no branch here produce no view and set no flag.
                                for(int i=0;i<list_ChannelInfo.size();i++){
                                    final RecipientBasicInfoBean recipientBasicInfoBean=list_ChannelInfo.get(i);
                                // Bank name is a typed input only for recipient type 2 on currency
                                // "3". Every other combination skips field "11".
                                if(recipientBasicInfoBean.getId().equals("11") && 2==mRecipientType && currency_id.equals("3")){//银行名称
                                    TextInputLayout text_input_bank_name=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_bank_name.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_bank_name= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes raw pixels, so this 40-pixel gap changes
                                    // with screen density, while the 50 height below goes through
                                    // dip2px. The other text inputs in this loop use the same
                                    // pairing.
                                    params_text_input_bank_name.setMargins(0, 0, 0, 40);
                                    editText_bank_name=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_bank_name=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_bank_name.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_bank_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_bank_name,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_bank_name);//光标颜色
                                    editText_bank_name.setTextAppearance(R.style.MyEditText);
                                    editText_bank_name.setTextSize(14);
                                    editText_bank_name.setTextColor(getColor(R.color.color_333333));
                                    editText_bank_name.setBackgroundResource(R.drawable.selector_edittext);
                                    // The server's max_length becomes the cap on typed and pasted
                                    // characters for this input.
                                    editText_bank_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    // Accepts only ideographs in U+4E00–U+9FA5 and U+F900–U+FA2D.
                                    // The manually entered branch name uses the same rule.
                                    OmipayUtils.setEditTextNoFocusInputFilter(null,editText_bank_name,"^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",getString(R.string.only_support_chinese_input));
                                    text_input_bank_name.addView(editText_bank_name, params_bank_name);
                                    ll_channel.addView(text_input_bank_name, params_text_input_bank_name);
                                }
                                // Field "14" always gets an input and turns verification on. It
                                // sets no upload flag.
                                if(recipientBasicInfoBean.getId().equals("14")){//Swift Code
                                    // The tip box shows only on network "1", and never for
                                    // currency "4" or "17", even though currency "4" is always
                                    // sent as network "1".
                                    if(network_id.equals("1") && !currency_id.equals("4") && !currency_id.equals("17")){
                                        FrameLayout frameLayout=new FrameLayout(AddRecipientAccountNewActivity.this);
                                        frameLayout.setBackgroundResource(R.drawable.stroke_swift_tips);
                                        LinearLayout.LayoutParams params_tv_swift_tips= new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params_tv_swift_tips.setMargins(0, 20, 0, 40);
                                        TextView tv_swift_tips = new TextView(AddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams params_swift_tips = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params_swift_tips.setMargins(30, 30, 30, 30);
                                        tv_swift_tips.setText(getString(R.string.swift_tips));
                                        tv_swift_tips.setTextColor(Color.parseColor("#9E5F00"));
                                        tv_swift_tips.setTextSize(13);
                                        frameLayout.addView(tv_swift_tips,params_swift_tips);
                                        ll_channel.addView(frameLayout, params_tv_swift_tips);
                                    }
                                    TextInputLayout text_input_swift_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_swift_code.setOrientation(LinearLayout.HORIZONTAL);
                                    text_input_swift_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_swift_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_swift_code.setMargins(0, 0, 0, 40);
                                    editText_swift_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_swift_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_swift_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_swift_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_swift_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_swift_code);//光标颜色
                                    editText_swift_code.setTextAppearance(R.style.MyEditText);
                                    editText_swift_code.setTextSize(14);
                                    editText_swift_code.setTextColor(getColor(R.color.color_333333));
                                    editText_swift_code.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_swift_code.addView(editText_swift_code, params_swift_code);
                                    ll_channel.addView(text_input_swift_code, params_text_input_swift_code);
                                    isNeedVerifySwiftCode=true;
                                }
                                // Field "16" only turns verification on; no input is built for it
                                // in this loop.
                                if(recipientBasicInfoBean.getId().equals("16")){//Hong Kong Routing Number
                                    isNeedVerifyHongKongRoutingNumber=true;
                                }
                                // Routing number turns verification on only.
                                // isNeedUploadRoutingNumber stays false from the reset.
                                if(recipientBasicInfoBean.getId().equals("18")){//Routing Number
                                    TextInputLayout text_input_routing_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_routing_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_routing_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_routing_number.setMargins(0, 0, 0, 40);
                                    editText_routing_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_routing_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_routing_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_routing_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    setCursorDrawableColor(editText_routing_number);//光标颜色
                                    editText_routing_number.setTextAppearance(R.style.MyEditText);
                                    editText_routing_number.setTextSize(14);
                                    editText_routing_number.setTextColor(getColor(R.color.color_333333));
                                    editText_routing_number.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_routing_number.addView(editText_routing_number, params_routing_number);
                                    ll_channel.addView(text_input_routing_number, params_text_input_routing_number);
                                    isNeedVerifyRoutingNumber=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("19")){//Bank Code
                                    // This compares the field mCurrencyId, not the currency_id
                                    // argument. When mCurrencyId is "6", field "19" builds no
                                    // input and sets no flag.
                                    if(!mCurrencyId.equals("6")){
                                        TextInputLayout text_input_bank_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                        text_input_bank_code.setHintTextAppearance(R.style.hintAppearance);
                                        LinearLayout.LayoutParams params_text_input_bank_code= new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params_text_input_bank_code.setMargins(0, 0, 0, 40);
                                        editText_bank_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                        LinearLayout.LayoutParams params_bank_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                        if (language.equals("简体中文")) {
                                            editText_bank_code.setHint(recipientBasicInfoBean.getTitle());
                                        } else {
                                            editText_bank_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                        }
                                        isExplainTips(editText_bank_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                        setCursorDrawableColor(editText_bank_code);//光标颜色
                                        editText_bank_code.setTextAppearance(R.style.MyEditText);
                                        editText_bank_code.setTextSize(14);
                                        editText_bank_code.setTextColor(getColor(R.color.color_333333));
                                        editText_bank_code.setBackgroundResource(R.drawable.selector_edittext);
                                        editText_bank_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                        text_input_bank_code.addView(editText_bank_code, params_bank_code);
                                        ll_channel.addView(text_input_bank_code, params_text_input_bank_code);
                                        isNeedUploadBankCode=true;
                                        isNeedVerifyBankCode=true;
                                    }
                                }
                                // Account number sets no flag itself, because upload already
                                // defaults to true in the reset.
                                if(recipientBasicInfoBean.getId().equals("20")){//Account Number
                                    TextInputLayout text_input_account_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_account_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_account_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_account_number.setMargins(0, 0, 0, 40);
                                    editText_account_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_account_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_account_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_account_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_account_number,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_account_number);//光标颜色
                                    editText_account_number.setTextAppearance(R.style.MyEditText);
                                    editText_account_number.setTextSize(14);
                                    editText_account_number.setTextColor(getColor(R.color.color_333333));
                                    editText_account_number.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_account_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_account_number.addView(editText_account_number, params_account_number);
                                    ll_channel.addView(text_input_account_number, params_text_input_account_number);
                                }
                                // Account name and BSB number set no flags, so their verify and
                                // upload flags stay false after the reset.
                                if(recipientBasicInfoBean.getId().equals("21")){//Account Name
                                    TextInputLayout text_input_account_name=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_account_name.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_account_name= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_account_name.setMargins(0, 0, 0, 40);
                                    editText_account_name=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_account_name=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_account_name.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_account_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_account_name,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_account_name);//光标颜色
                                    editText_account_name.setTextAppearance(R.style.MyEditText);
                                    editText_account_name.setTextSize(14);
                                    editText_account_name.setTextColor(getColor(R.color.color_333333));
                                    editText_account_name.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_account_name.addView(editText_account_name, params_account_name);
                                    ll_channel.addView(text_input_account_name, params_text_input_account_name);
                                }
                                if(recipientBasicInfoBean.getId().equals("22")){//Bsb Number
                                    TextInputLayout text_input_bsb_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_bsb_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_bsb_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_bsb_number.setMargins(0, 0, 0, 40);
                                    editText_bsb_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_bsb_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_bsb_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_bsb_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_bsb_number,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_bsb_number);//光标颜色
                                    editText_bsb_number.setTextAppearance(R.style.MyEditText);
                                    editText_bsb_number.setTextSize(14);
                                    editText_bsb_number.setTextColor(getColor(R.color.color_333333));
                                    editText_bsb_number.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_bsb_number.addView(editText_bsb_number, params_bsb_number);
                                    ll_channel.addView(text_input_bsb_number, params_text_input_bsb_number);
                                }
                                if(recipientBasicInfoBean.getId().equals("23")){//IBAN
                                    TextInputLayout text_input_iban=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_iban.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_iban= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_iban.setMargins(0, 0, 0, 40);
                                    editText_iban=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_iban=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_iban.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_iban.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_iban,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_iban);//光标颜色
                                    editText_iban.setTextAppearance(R.style.MyEditText);
                                    editText_iban.setTextSize(14);
                                    editText_iban.setTextColor(getColor(R.color.color_333333));
                                    editText_iban.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_iban.addView(editText_iban, params_iban);
                                    ll_channel.addView(text_input_iban, params_text_input_iban);
                                    isNeedVerifyIban=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("25")){//Phone Number
                                    LinearLayout ll_phone = new LinearLayout(AddRecipientAccountNewActivity.this);
                                    ll_phone.setOrientation(LinearLayout.HORIZONTAL);
                                    ll_phone.setGravity(Gravity.CENTER_VERTICAL);
                                    LinearLayout.LayoutParams params_ll_phone = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    LinearLayout ll_chose_area=new LinearLayout(AddRecipientAccountNewActivity.this);
                                    ll_chose_area.setOrientation(LinearLayout.HORIZONTAL);
                                    ll_chose_area.setGravity(Gravity.CENTER_VERTICAL);
                                    // list_Area is rebuilt on every tap and cleared first, so
                                    // entries do not double up. It is not created here, so it must
                                    // already exist before the first tap.
                                    ll_chose_area.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this,flAddRecipientAccountNew);
                                            list_Area.clear();
                                            final List<LoginAreaBean> areaBeanList = OmipayUtils.getAreaList();
                                            for (int i=0;i<areaBeanList.size();i++){
                                                LoginAreaBean loginAreaBean=areaBeanList.get(i);
                                                list_Area.add(loginAreaBean.getCountry()+"  "+loginAreaBean.getNumber());
                                            }
                                            CustomBottomDialog bottomDialog=new CustomBottomDialog(AddRecipientAccountNewActivity.this,list_Area);
                                            bottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
                                                @Override
                                                public void getSelectData(String currentDate, int position) {
                                                    // position indexes areaBeanList, the same list the
                                                    // dialog entries were built from, so both keep the
                                                    // same order.
                                                    LoginAreaBean loginAreaBean=areaBeanList.get(position);
                                                    tv_phone.setText(loginAreaBean.getNumber());
                                                }
                                            });
                                            bottomDialog.show(getSupportFragmentManager(),TAG);
                                        }
                                    });
                                    LinearLayout.LayoutParams params_ll_chose_area = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_ll_chose_area.setMargins(0, 0, 0, 0);
                                    tv_phone = new TextView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_tv_phone = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // "+61" is shown until the user picks an area. The number
                                    // input does not include the code.
                                    tv_phone.setText("+61");
                                    tv_phone.setTextColor(getColor(R.color.color_333333));
                                    tv_phone.setTextSize(14);
                                    params_tv_phone.setMargins(0,0,20,0);
                                    ll_chose_area.addView(tv_phone,params_tv_phone);
                                    ImageView ivArrowRight=new ImageView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_ivArrowRight = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_ivArrowRight.setMargins(0,0,60,0);
                                    ivArrowRight.setImageResource(R.mipmap.icon_spinner);
                                    ll_chose_area.addView(ivArrowRight,params_ivArrowRight);
                                    ll_phone.addView(ll_chose_area, params_ll_chose_area);
                                    View v_line=new View(AddRecipientAccountNewActivity.this);
                                    // The zero-width spacer with weight 1 takes the space left
                                    // after the area picker.
                                    ll_phone.addView(v_line,new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                                    editText_phone = new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_et_phone = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    editText_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    if (language.equals("简体中文")) {
                                        editText_phone.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_phone.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_phone,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_phone);//光标颜色
                                    editText_phone.setTextSize(14);//设置字体大小
                                    // No background, because the focus underline is drawn by
                                    // iv_phone_line instead.
                                    editText_phone.setBackground(null);//去掉背景
                                    editText_phone.setInputType(InputType.TYPE_CLASS_PHONE);//设置输入格式为电话号码
                                    editText_phone.setTextColor(getColor(R.color.color_333333));//字体颜色
                                    // iv_phone_line is assigned a few lines below, after this
                                    // listener is set. It already exists by the time focus can
                                    // change, because the group reaches the screen only at the end
                                    // of the loop. The listener reads the field, not a local, so
                                    // after a rebuild it colours the newest line.
                                    editText_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                iv_phone_line.setBackgroundResource(R.color.color_button_blue);
                                            } else {
                                                iv_phone_line.setBackgroundResource(R.color.color_line);
                                            }
                                        }
                                    });
                                    ll_phone.addView(editText_phone, params_et_phone);
                                    ll_channel.addView(ll_phone, params_ll_phone);

                                    // Added after the phone row so it sits directly under it in
                                    // ll_channel.
                                    iv_phone_line = new ImageView(AddRecipientAccountNewActivity.this);
                                    iv_phone_line.setBackgroundResource(R.color.color_line);//默认没有获取到焦点是灰色线
                                    LinearLayout.LayoutParams params_phone_line = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 1));
                                    params_phone_line.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));
                                    ll_channel.addView(iv_phone_line, params_phone_line);
                                    // Phone is the only field that sets isNeedUploadPhone. There
                                    // is no phone verify flag.
                                    isNeedUploadPhone=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("26")){//Sort Code
                                    TextInputLayout text_input_sort_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_sort_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_sort_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_sort_code.setMargins(0, 0, 0, 40);
                                    editText_sort_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_sort_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_sort_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_sort_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_sort_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_sort_code);//设置光标颜色
                                    editText_sort_code.setTextAppearance(R.style.MyEditText);
                                    editText_sort_code.setTextSize(14);
                                    editText_sort_code.setTextColor(getColor(R.color.color_333333));
                                    editText_sort_code.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_sort_code.addView(editText_sort_code, params_sort_code);
                                    ll_channel.addView(text_input_sort_code, params_text_input_sort_code);
                                    isNeedVerifySortCode=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("27")){//Transit Code
                                    TextInputLayout text_input_transit_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_transit_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_transit_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_transit_code.setMargins(0, 0, 0, 40);
                                    editText_transit_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_transit_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_transit_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_transit_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_transit_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_transit_code);//设置光标颜色
                                    editText_transit_code.setTextAppearance(R.style.MyEditText);
                                    editText_transit_code.setTextSize(14);
                                    editText_transit_code.setTextColor(getColor(R.color.color_333333));
                                    editText_transit_code.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_transit_code.addView(editText_transit_code, params_transit_code);
                                    ll_channel.addView(text_input_transit_code, params_text_input_transit_code);
                                    isNeedVerifyTransitCode=true;
                                }
                                // The upload flag and title are set for every currency, but an
                                // input is built only for currency "3".
                                if(recipientBasicInfoBean.getId().equals("28")){//Branch Name
                                    isNeedUploadBranchName=true;
                                    if (language.equals("简体中文")) {
                                        mBranchNameTitle=recipientBasicInfoBean.getTitle();
                                    }else {
                                        mBranchNameTitle=recipientBasicInfoBean.getEnglish_title();
                                    }
                                    if(currency_id.equals("3")){
                                        // Recipient type 1 picks the branch from a bank list. Any
                                        // other type enters it by hand, limited to ideographs and
                                        // to max_length characters.
                                        if(1==mRecipientType){//从银行列表选择
                                            initBankNameView("",currency_id);
                                        }else {//手动填写支行名称
                                            TextInputLayout text_input_branch_name=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                            text_input_branch_name.setHintTextAppearance(R.style.hintAppearance);
                                            LinearLayout.LayoutParams params_text_input_branch_name= new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params_text_input_branch_name.setMargins(0, 0, 0, 40);
                                            editText_branch_name=new MyEditText(AddRecipientAccountNewActivity.this);
                                            LinearLayout.LayoutParams params_branch_name=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                            if (language.equals("简体中文")) {
                                                editText_branch_name.setHint(recipientBasicInfoBean.getTitle());
                                            } else {
                                                editText_branch_name.setHint(recipientBasicInfoBean.getEnglish_title());
                                            }
                                            isExplainTips(editText_branch_name,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                            setCursorDrawableColor(editText_branch_name);//设置光标颜色
                                            editText_branch_name.setTextAppearance(R.style.MyEditText);
                                            editText_branch_name.setTextSize(14);
                                            editText_branch_name.setTextColor(getColor(R.color.color_333333));
                                            editText_branch_name.setBackgroundResource(R.drawable.selector_edittext);
                                            editText_branch_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                            OmipayUtils.setEditTextNoFocusInputFilter(null,editText_branch_name,"^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",getString(R.string.only_support_chinese_input));
                                            text_input_branch_name.addView(editText_branch_name, params_branch_name);
                                            ll_channel.addView(text_input_branch_name, params_text_input_branch_name);
                                        }
                                    }
                                }
                                if(recipientBasicInfoBean.getId().equals("29")){//IFSC
                                    TextInputLayout text_input_ifsc=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_ifsc.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_ifsc= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_ifsc.setMargins(0, 0, 0, 40);
                                    editText_ifsc=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_ifsc=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_ifsc.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_ifsc.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_ifsc,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_ifsc);//设置光标颜色
                                    editText_ifsc.setTextAppearance(R.style.MyEditText);
                                    editText_ifsc.setTextSize(14);
                                    editText_ifsc.setTextColor(getColor(R.color.color_333333));
                                    editText_ifsc.setBackgroundResource(R.drawable.selector_edittext);
                                    text_input_ifsc.addView(editText_ifsc, params_ifsc);
                                    ll_channel.addView(text_input_ifsc, params_text_input_ifsc);
                                    isNeedVerifyIFSC=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("30")){//Skn Code
                                    isNeedUploadSknCode=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("31")){//South Africa Bank Routing Code
                                    isNeedUploadSouthAfricaRoutingNumber=true;
                                    isNeedVerifySouthAfricaRoutingNumber=true;
                                    TextInputLayout text_input_south_africa_routing_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_south_africa_routing_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_south_africa_routing_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_south_africa_routing_code.setMargins(0, 0, 0, 40);
                                    editText_south_africa_routing_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_south_africa_routing_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_south_africa_routing_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_south_africa_routing_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_south_africa_routing_code);//设置光标颜色
                                    editText_south_africa_routing_code.setTextAppearance(R.style.MyEditText);
                                    editText_south_africa_routing_code.setTextSize(14);
                                    editText_south_africa_routing_code.setTextColor(getColor(R.color.color_333333));
                                    editText_south_africa_routing_code.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_south_africa_routing_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_south_africa_routing_code.addView(editText_south_africa_routing_code, params_south_africa_routing_code);
                                    ll_channel.addView(text_input_south_africa_routing_code, params_text_input_south_africa_routing_code);
                                }
                                // Id type is a picker, not a text input. The chosen code goes into
                                // id_type and the chosen description into tv_id_type.
                                if(recipientBasicInfoBean.getId().equals("32")){//Id Type
                                    TextView tvIdType=new TextView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_tvIdType = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tvIdType.setText(getString(R.string.title_id_type));
                                    tvIdType.setTextColor(getColor(R.color.color_999999));
                                    tvIdType.setTextSize(13);
                                    params_tvIdType.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 10));
                                    ll_channel.addView(tvIdType, params_tvIdType);

                                    ll_id_type=new LinearLayout(AddRecipientAccountNewActivity.this);
                                    ll_id_type.setOrientation(LinearLayout.HORIZONTAL);
                                    ll_id_type.setGravity(Gravity.CENTER_VERTICAL);
                                    LinearLayout.LayoutParams params_ll_id_type = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_ll_id_type.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));

                                    tv_id_type = new TextView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_tv_id_type = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tv_id_type.setTextColor(getColor(R.color.color_333333));
                                    tv_id_type.setTextSize(16);
                                    ll_id_type.addView(tv_id_type,params_tv_id_type);
                                    View view = new View(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_view_id_type = new LinearLayout.LayoutParams(
                                            0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
                                    ll_id_type.addView(view,params_view_id_type);
                                    iv_id_type_enter = new ImageView(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_iv_id_type_enter = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    iv_id_type_enter.setImageResource(R.mipmap.iv_add_blue);
                                    ll_id_type.addView(iv_id_type_enter,params_iv_id_type_enter);
                                    ll_channel.addView(ll_id_type, params_ll_id_type);
                                    ImageView img_line=new ImageView(AddRecipientAccountNewActivity.this);
                                    img_line.setBackgroundResource(R.color.color_line);
                                    LinearLayout.LayoutParams params_img_line = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 1));
                                    params_img_line.setMargins(0, 0, 0, DisplayUtils.dip2px(AddRecipientAccountNewActivity.this, 15));
                                    ll_channel.addView(img_line, params_img_line);
                                    ll_id_type.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            OmipayUtils.hideKeyBoard(AddRecipientAccountNewActivity.this,flAddRecipientAccountNew);
                                            //身份类型弹框
                                            List<String> list = new ArrayList<>();
                                            // mIdTypeList must be non-null when this is tapped.
                                            // The entries keep its order, so the returned position
                                            // maps back to the same item.
                                            for (int i = 0; i < mIdTypeList.size(); i++) {
                                                list.add(mIdTypeList.get(i).getDescription());
                                            }
                                            CustomBottomDialog bottomDialog = new CustomBottomDialog(AddRecipientAccountNewActivity.this, list);
                                            bottomDialog.setGetSelectDataInterface(new CustomBottomDialog.GetSelectDataInterface() {
                                                @Override
                                                public void getSelectData(String currentDate, int position) {
                                                    tv_id_type.setText(currentDate);
                                                    // id_type keeps the code, not the description shown
                                                    // to the user.
                                                    id_type=mIdTypeList.get(position).getCode();
                                                }
                                            });
                                            bottomDialog.show(getSupportFragmentManager(), TAG);
                                        }
                                    });
                                    isNeedUploadIdentificationType=true;
                                }
                                // Fields "33", "34", "35", "37", "38" and "39" each turn on both
                                // their verify and their upload flag.
                                if(recipientBasicInfoBean.getId().equals("33")){//Id Number
                                    TextInputLayout text_input_id_number=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_id_number.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_id_number= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_id_number.setMargins(0, 0, 0, 40);
                                    editText_id_number=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_id_number=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_id_number.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_id_number.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_id_number,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_id_number);//设置光标颜色
                                    editText_id_number.setTextAppearance(R.style.MyEditText);
                                    editText_id_number.setTextSize(14);
                                    editText_id_number.setTextColor(getColor(R.color.color_333333));
                                    editText_id_number.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_id_number.addView(editText_id_number, params_id_number);
                                    ll_channel.addView(text_input_id_number, params_text_input_id_number);
                                    isNeedVerifyIdentificationNumber=true;
                                    isNeedUploadIdentificationNumber=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("34")){//Branch Code
                                    TextInputLayout text_input_branch_code=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_branch_code.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_branch_code= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_branch_code.setMargins(0, 0, 0, 40);
                                    editText_branch_code=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_branch_code=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_branch_code.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_branch_code.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_branch_code,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_branch_code);//设置光标颜色
                                    editText_branch_code.setTextAppearance(R.style.MyEditText);
                                    editText_branch_code.setTextSize(14);
                                    editText_branch_code.setTextColor(getColor(R.color.color_333333));
                                    editText_branch_code.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_branch_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_branch_code.addView(editText_branch_code, params_branch_code);
                                    ll_channel.addView(text_input_branch_code, params_text_input_branch_code);
                                    isNeedVerifyBranchCode=true;
                                    isNeedUploadBranchCode=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("35")){//Clabe
                                    TextInputLayout text_input_clabe=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_clabe.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_clabe= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_clabe.setMargins(0, 0, 0, 40);
                                    editText_clabe=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_clabe=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_clabe.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_clabe.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_clabe,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_clabe);//设置光标颜色
                                    editText_clabe.setTextAppearance(R.style.MyEditText);
                                    editText_clabe.setTextSize(14);
                                    editText_clabe.setTextColor(getColor(R.color.color_333333));
                                    editText_clabe.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_clabe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_clabe.addView(editText_clabe, params_clabe);
                                    ll_channel.addView(text_input_clabe, params_text_input_clabe);
                                    isNeedVerifyClabe=true;
                                    isNeedUploadClabe=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("37")){//Relationship
                                    TextInputLayout text_input_relationship=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_relationship.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_relationship= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_relationship.setMargins(0, 0, 0, 40);
                                    editText_relationship=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_relationship=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_relationship.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_relationship.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_relationship,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_relationship);//设置光标颜色
                                    editText_relationship.setTextAppearance(R.style.MyEditText);
                                    editText_relationship.setTextSize(14);
                                    editText_relationship.setTextColor(getColor(R.color.color_333333));
                                    editText_relationship.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_relationship.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_relationship.addView(editText_relationship, params_relationship);
                                    ll_channel.addView(text_input_relationship, params_text_input_relationship);
                                    isNeedVerifyRelationship=true;
                                    isNeedUploadRelationship=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("38")){//Cbu
                                    TextInputLayout text_input_cbu=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_cbu.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_cbu= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_cbu.setMargins(0, 0, 0, 40);
                                    editText_cbu=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_cbu=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_cbu.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_cbu.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_cbu,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_cbu);//设置光标颜色
                                    editText_cbu.setTextAppearance(R.style.MyEditText);
                                    editText_cbu.setTextSize(14);
                                    editText_cbu.setTextColor(getColor(R.color.color_333333));
                                    editText_cbu.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_cbu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_cbu.addView(editText_cbu, params_cbu);
                                    ll_channel.addView(text_input_cbu, params_text_input_cbu);
                                    isNeedVerifyCbu=true;
                                    isNeedUploadCbu=true;
                                }
                                if(recipientBasicInfoBean.getId().equals("39")){//Cci
                                    TextInputLayout text_input_cci=new TextInputLayout(AddRecipientAccountNewActivity.this);
                                    text_input_cci.setHintTextAppearance(R.style.hintAppearance);
                                    LinearLayout.LayoutParams params_text_input_cci= new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params_text_input_cci.setMargins(0, 0, 0, 40);
                                    editText_cci=new MyEditText(AddRecipientAccountNewActivity.this);
                                    LinearLayout.LayoutParams params_cci=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(AddRecipientAccountNewActivity.this,50));
                                    if (language.equals("简体中文")) {
                                        editText_cci.setHint(recipientBasicInfoBean.getTitle());
                                    } else {
                                        editText_cci.setHint(recipientBasicInfoBean.getEnglish_title());
                                    }
                                    isExplainTips(editText_cci,recipientBasicInfoBean,language);//判断是否是需要显示问号及解释弹框
                                    setCursorDrawableColor(editText_cci);//设置光标颜色
                                    editText_cci.setTextAppearance(R.style.MyEditText);
                                    editText_cci.setTextSize(14);
                                    editText_cci.setTextColor(getColor(R.color.color_333333));
                                    editText_cci.setBackgroundResource(R.drawable.selector_edittext);
                                    editText_cci.setFilters(new InputFilter[]{new InputFilter.LengthFilter(recipientBasicInfoBean.getMax_length())});
                                    text_input_cci.addView(editText_cci, params_cci);
                                    ll_channel.addView(text_input_cci, params_text_input_cci);
                                    isNeedVerifyCci=true;
                                    isNeedUploadCci=true;
                                }
                                }
                                // The group is attached only after every field view exists, so
                                // nothing in it is visible while it is being built. Its bottom
                                // margin goes through dip2px, unlike the raw 40-pixel margins used
                                // on the inputs inside it.
                                llAddRecipientAccountNewRootLayout.addView(ll_channel, params);
                            } else {
                                // On success=false nothing is removed, so the field group from the
                                // last successful response stays as it was. msg must be present,
                                // or getString throws into the catch below.
                                String msg=jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1,
                                        getString(R.string.failed_to_get_channel_info), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        } catch (JSONException e) {
                            // Any JSONException ends up here, including one thrown by a missing
                            // key partway through the fields, and its message is shown in the
                            // dialog.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取通道字段成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1,
                                    getString(R.string.failed_to_get_channel_info), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // The error path also hides the loading view first, so it never stays up
                        // after a failed request.
                        hideLoadingView();
                        OkLogger.e(TAG, "==获取通道字段失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_channel_info), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);

                    }
                });
    }
}
