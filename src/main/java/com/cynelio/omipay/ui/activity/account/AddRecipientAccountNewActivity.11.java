package com.cynelio.omipay.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.IdentificationTypeBean;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddRecipientAccountNewActivity extends AppCompatActivity {

    private String TAG = "AddRecipientAccountNewActivity";

    private int mRecipientType;
    private String currentyChannelId;
    private String id_type;

    private ImageView iv_id_type_enter;

    private TextView tv_id_type;

    private LinearLayout ll_id_type;
    private List<IdentificationTypeBean> mIdTypeList;

    /**
     * 获取可用的身份类型列表
     */
    private void getIdentificationList(String currencyId) {
        String token = (String) SPUtils.get(this, "token", "");

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("token", token);
        mapParams.put("channel_id", currentyChannelId);
        mapParams.put("currency_id", currencyId);
        mapParams.put("recipient_type", mRecipientType);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        // the token stays out of the log
        Map<String, Object> logParams = new HashMap<>(mapParams);
        logParams.remove("token");
        OkLogger.e(TAG, "==获取可用的身份类型列表请求==" + gson.toJson(logParams));

        String language = (String) SPUtils.get(this, "language", "English");
        OkGo instance = OkGo.getInstance();
        // This changes the common headers of the shared OkGo instance, so the language also
        // applies to every later request in the app. Any value other than "English" sends zh-CN.
        if (language.equals("English")) {
            instance.getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders().setAcceptLanguage("zh-CN");

        }
        // Tagging with the activity lets pending requests be cancelled by that tag.
        PostRequest<String> getIdentification = OkGo.<String>post("https://g.pay-service.example/recipient/Get_Identification")
                .tag(this)
                .upJson(params);

        getIdentification.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                OkLogger.e(TAG, "==获取可用的身份类型列表成功返回==" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing or non-boolean "success" throws JSONException, which shows the
                    // same error dialog as a malformed body.
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray datas = jsonObject.getJSONArray("datas");
                        // The list is cleared only after a successful reply. On a failure flag or
                        // a parse error the old entries stay. If an error occurs partway through
                        // the loop, the entries added before it remain.
                        mIdTypeList.clear();
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject idType = datas.getJSONObject(i);
                            IdentificationTypeBean newIdentification = new IdentificationTypeBean();
                            newIdentification.setCode(idType.getString("code"));
                            newIdentification.setId(idType.getString("recipient_identification_id"));
                            // Chinese descriptions are used only when the stored language is
                            // exactly "简体中文". Any other value, including one that is neither
                            // choice, gets english_description.
                            if (language.equals("简体中文")) {
                                newIdentification.setDescription(idType.getString("description"));
                            } else {
                                newIdentification.setDescription(idType.getString("english_description"));
                            }

                            mIdTypeList.add(newIdentification);
                        }

                        // The views may still be null here, so each one is checked before use.
                        if (tv_id_type != null) {
                            // An empty list leaves the label text and id_type unchanged.
                            if (mIdTypeList.size() > 0) {
                                IdentificationTypeBean defaultIdType = mIdTypeList.get(0);
                                tv_id_type.setText(defaultIdType.getDescription());
                                // id_type keeps the type's code, not its
                                // recipient_identification_id.
                                id_type = defaultIdType.getCode();
                                // With only one type there is nothing to choose, so the row is
                                // disabled. The arrow is made INVISIBLE rather than GONE, which
                                // keeps its layout space.
                                if (mIdTypeList.size() == 1) {
                                    if (ll_id_type != null) {
                                        ll_id_type.setEnabled(false);
                                    }
                                    if (iv_id_type_enter != null) {
                                        iv_id_type_enter.setVisibility(View.INVISIBLE);
                                    }

                                }
                            }

                        }
                    } else {
                        String errorMsg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_get_type_of_certificate),
                                errorMsg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    OkLogger.e(TAG, "==获取可用的身份类型列表成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_get_type_of_certificate),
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
                OkLogger.e(TAG, "==获取可用的身份类型列表失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response,
                        getString(R.string.failed_to_get_type_of_certificate),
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
