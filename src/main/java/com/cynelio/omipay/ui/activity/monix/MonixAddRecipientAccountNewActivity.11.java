package com.cynelio.omipay.ui.activity.monix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.IdentificationTypeBean;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add-recipient screen. Each bank lookup below calls createRecipient only when its check passes.
 * Every other outcome of the three bank checks dismisses loadingFragment, so the dialog never
 * stays up after a failed check.
 */
public class MonixAddRecipientAccountNewActivity extends AppCompatActivity {

    private String TAG = "AddRecipientAccountNewActivity";

    private LoadingFragment loadingFragment;//自定义对话框
    /**
     * Sort Code 输入框
     */
    private MyEditText editText_sort_code;
    /**
     * 身份类型显示
     */
    private TextView tv_id_type;
    /**
     * 身份类型选择栏
     */
    private LinearLayout ll_id_type;
    /**
     * 身份类型选择箭头
     */
    private ImageView iv_id_type_enter;
    /**
     * 银行代码
     */
    private String bank_code;
    /**
     * 支行代码
     */
    private String branch_code;
    /**
     * Bank Name
     */
    private String bank_name;
    /**
     * 银行所在城市
     */
    private String bank_city;
    /**
     * 银行地址
     */
    private String bank_address;
    /**
     * 银行国家代码
     */
    private String bank_two_character_code;
    /**
     * currently Channel Id
     */
    private String currentyChannelId;
    /**
     * 身份类型列表
     */
    private List<IdentificationTypeBean> mIdTypeList;
    /**
     * 身份类型
     */
    private String id_type;
    /**
     * 账户类型
     */
    private int mRecipientType;

    /**
     * Looks up a Hong Kong bank by bank_code and branch_code, then continues to createRecipient on
     * success.
     */
    private void getHongKongBankInfoByCode() {
        //封装参数
        Map<String, Object> map = new HashMap<>();
        map.put("country_code", "hk");
        map.put("bank_code", bank_code);
        map.put("branch_code", branch_code);
        // Gson leaves out map entries whose value is null by default, so a null bank_code or
        // branch_code is dropped from the request rather than sent as null.
        String contentJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取香港银行信息请求==" + contentJson);
        OkHttpUtils
                .get()
                .post("https://gateway.example/API/Verification/GetBankInfoByCode", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==获取香港银行信息成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            // getBoolean throws if "success" is missing or not a boolean. The
                            // catch below then dismisses the dialog, but no toast is shown.
                            if (Boolean.valueOf(object.getBoolean("success"))) {
                                // Country and city are fixed for this lookup and the address comes
                                // from the reply. bank_name is not set here, so it keeps whatever
                                // value it already had.
                                bank_two_character_code = "HK";
                                bank_address = object.getString("branch_address");
                                bank_city = "Hong Kong";

                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                String error_msg = object.getString("msg");
                                //展示错误信息
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取香港银行信息成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        // The dialog is dismissed before the toast, so the error message is not
                        // shown behind the loading dialog.
                        loadingFragment.dismiss();
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });


    }

    /**
     * Checks the UK sort code on the server. An invalid code shows a prompt, and a valid one fills
     * in the bank details.
     */
    private void vaildSortCode() {
        Map<String, String> map = new HashMap<>();
        // The sort code is sent exactly as typed, without trimming or removing separators.
        map.put("sort_code", editText_sort_code.getText().toString());
        String contentJson = new Gson().toJson(map);
        OkHttpUtils
                .get()
                .post("https://gateway.example/API/Verification/ValidSortCode", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==验证英国SortCode成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            if (Boolean.valueOf(object.getBoolean("success"))) {

                                Boolean is_valid = Boolean.valueOf(object.getBoolean("is_valid"));
                                if (is_valid) {
                                    // These fields are filled from the reply before
                                    // createRecipient is called. They are only written when
                                    // is_valid is true, so a rejected sort code leaves the earlier
                                    // values in place.
                                    bank_two_character_code = "GB";
                                    bank_name = object.getString("bank_name");
                                    bank_city = object.getString("branch_city");
                                    bank_address = object.getString("branch_address");
                                    createRecipient();
                                } else {
                                    loadingFragment.dismiss();
                                    //请输入正确的Sort Code
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_sort_code), 3);
                                }

                            } else {
                                loadingFragment.dismiss();
                                object.getString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==验证英国SortCode成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        loadingFragment.dismiss();
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });


    }

    /**
     * 验证银行卡信息
     */
    private void vaildBankCard(String name, String cardNo) {
        // The name and card number are sent together so the server checks them as a pair.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("card_no", cardNo);

        String contentJson = new Gson().toJson(map);
        OkHttpUtils
                .get()
                .post("https://gateway.example/Verification/ValidBankCardNumber", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==银行卡验证成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            if (Boolean.valueOf(object.getBoolean("success"))) {
                                String return_code = object.getString("return_code");
                                String resultStr = object.getString("result");//验证结果, 01为验证通过

                                // Both values must match exactly, return_code "200000" and result
                                // "01". Any other pair, including a passing result with a
                                // different code, shows the mismatch message and does not call
                                // createRecipient.
                                if (return_code.equals("200000") && resultStr.equals("01")) {
                                    createRecipient();
                                } else {
                                    loadingFragment.dismiss();
                                    String error_msg = "验证信息不一致";
                                    MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                                }

                            } else {
                                loadingFragment.dismiss();
                                String error_msg = object.getString("msg");
                                //展示错误信息
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==银行卡验证成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        loadingFragment.dismiss();
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }

    /**
     * 获取可用的身份类型列表
     */
    private void getIdentificationList(String currency) {
        // The token defaults to an empty string when none is stored, and the request is still
        // sent. This lookup never touches loadingFragment, so it neither shows nor dismisses the
        // dialog.
        String token = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "token", "");
        String language = (String) SPUtils.get(MonixAddRecipientAccountNewActivity.this, "language", "English");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("acceptor_id", currentyChannelId);
        map.put("currency", currency);
        // mRecipientType is an int, so it is serialised as a JSON number, not a string.
        map.put("recipient_type", mRecipientType);

        String contentJson = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取可用的身份类型列表请求==" + currency);
        OkHttpUtils
                .get()
                .post("https://gateway.example/recipient/Get_Identification", contentJson, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        OkLogger.e(TAG, "==获取可用的身份类型列表成功返回==" + content);
                        try {

                            JSONObject object = new JSONObject(content);
                            if (Boolean.valueOf(object.getBoolean("success"))) {
                                //返回成功
                                JSONArray datas = object.getJSONArray("datas");

                                // The list is cleared before refilling, so it holds only the
                                // latest reply. mIdTypeList must be non-null before this call.
                                mIdTypeList.clear();
                                for (int i = 0; i < datas.length(); i++) {
                                    JSONObject json_type = datas.getJSONObject(i);
                                    IdentificationTypeBean bean = new IdentificationTypeBean();

                                    bean.setCode(json_type.getString("code"));
                                    bean.setId(json_type.getString("recipient_identification_id"));
                                    // Only the exact stored value "简体中文" picks the Chinese
                                    // description. Any other language, including the "English"
                                    // default, gets english_description.
                                    if (language.equals("简体中文")) {
                                        bean.setDescription(json_type.getString("description"));
                                    } else {
                                        bean.setDescription(json_type.getString("english_description"));
                                    }
                                    mIdTypeList.add(bean);
                                }
                                // The first entry is preselected and its code becomes id_type. An
                                // empty list leaves both the label and id_type unchanged.
                                if (tv_id_type != null && mIdTypeList.size() > 0) {
                                    IdentificationTypeBean bean = mIdTypeList.get(0);
                                    tv_id_type.setText(bean.getDescription());
                                    id_type = bean.getCode();

                                    // With only one choice the selector is disabled and its arrow
                                    // is hidden. INVISIBLE keeps the arrow's space so the row
                                    // layout does not shift.
                                    if (mIdTypeList.size() == 1) {
                                        if (ll_id_type != null)
                                            ll_id_type.setEnabled(false);
                                        if (iv_id_type_enter != null)
                                            iv_id_type_enter.setVisibility(View.INVISIBLE);
                                    }
                                }

                            } else {
                                // The failure path here only shows the message and leaves the
                                // current selection untouched.
                                String error_msg = object.getString("msg");
                                //展示错误信息
                                MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, error_msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==获取可用的身份类型列表成功返回处理数据错误==" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        OkLogger.e(TAG, "==statusCode==" + statusCode + "==error_msg==" + error_msg);
                        //展示错误信息
                        MonixUtils.showToast(MonixAddRecipientAccountNewActivity.this, MonixUtils.getInternetError(MonixAddRecipientAccountNewActivity.this, error_msg), 2);
                    }
                });
    }
}
