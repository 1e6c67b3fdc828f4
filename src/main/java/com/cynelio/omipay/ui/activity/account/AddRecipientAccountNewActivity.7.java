package com.cynelio.omipay.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.utils.DisplayUtils;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddRecipientAccountNewActivity extends AppCompatActivity {
    private String TAG = "AddRecipientAccountNewActivity";
    private LinearLayout ll_channel;
    private TextView textView_bank_name_title,tv_bank_name;
    private MyEditText editText_account_number;
    private int mRecipientType;

    private String bank_name;
    private String mBranchNameTitle;

    /**
     * Appends a title, a clickable row (name, spacer, arrow) and a 1dp divider to ll_channel in
     * that order. Each call adds another full set, so calling it twice duplicates the views.
     * currency_id must be non-null because equals is called on it.
     */
    private void initBankNameView(String code,String currency_id) {
        textView_bank_name_title = new TextView(this);
        LinearLayout.LayoutParams textview_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        textView_bank_name_title.setText(getString(R.string.bank_name));
        if(currency_id.equals("3")){
            textView_bank_name_title.setText(mBranchNameTitle);
        }
        textView_bank_name_title.setTextColor(getColor(R.color.color_999999));
        textView_bank_name_title.setTextSize(13);
        // INVISIBLE rather than GONE keeps the title's space reserved, so showing it later does
        // not shift the row below.
        textView_bank_name_title.setVisibility(View.INVISIBLE);
        textview_params.setMargins(0, 0, 0, DisplayUtils.dip2px(this,10));
        ll_channel.addView(textView_bank_name_title, textview_params);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currency_id.equals("3")) {
                    // This local shadows the method's code parameter, so in this branch the "Code"
                    // extra is the typed account number, not the code passed in.
                    String code = editText_account_number.getText().toString();
                    // With no account number entered, a toast is shown and the selector is not
                    // opened.
                    if(TextUtils.isEmpty(code)){
                        OmipayUtils.showToast(AddRecipientAccountNewActivity.this,getString(R.string.enter_bank_number),3);
                        return;
                    }
                    Intent intent = new Intent(AddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 2);
                    intent.putExtra("Code", code);
                    // Both branches use request code 30000, so only the "Type" extra tells the
                    // selector which mode it is in.
                    startActivityForResult(intent, 30000);
                }else {
                    Intent intent = new Intent(AddRecipientAccountNewActivity.this, SelectCountryActivity.class);
                    intent.putExtra("Type", 4);
                    // Here the "Code" extra is the code passed to initBankNameView, captured when
                    // the row was built.
                    intent.putExtra("Code", code);
                    startActivityForResult(intent, 30000);
                }

            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DisplayUtils.dip2px(this,15));
        tv_bank_name = new TextView(this);
        LinearLayout.LayoutParams textview_bank_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_bank_name.setText(getString(R.string.bank_name));
        if(currency_id.equals("3")){
            tv_bank_name.setText(mBranchNameTitle);
        }
        tv_bank_name.setTextColor(getColor(R.color.color_999999));
        tv_bank_name.setTextSize(14);
        textview_bank_params.setMargins(0, 0, 0, 0);
        layout.addView(tv_bank_name, textview_bank_params);

        // Zero width with weight 1 takes the leftover width, which pushes the arrow to the right
        // edge of the row.
        View section_view = new View(this);
        LinearLayout.LayoutParams section_view_params =
                new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layout.addView(section_view, section_view_params);

        ImageView iv_bank_arrow = new ImageView(this);
        LinearLayout.LayoutParams iv_bank_arrow_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_bank_arrow.setImageResource(R.mipmap.iv_add_blue);
        layout.addView(iv_bank_arrow, iv_bank_arrow_params);

        ll_channel.addView(layout,params);

        ImageView line_view = new ImageView(this);
        line_view.setBackgroundResource(R.color.color_line);
        LinearLayout.LayoutParams line_view_params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this,1));
        line_view_params.setMargins(0, 0, 0, DisplayUtils.dip2px(this,15));
        ll_channel.addView(line_view, line_view_params);

    }

    /**
     * 获取银行国家字段配置
     */
    private void getRecipientBankCountryFieldConfig(String payout_currency_id, String network_id, String bank_country_two_code) {
        // If no token is stored, the request still goes out with an empty token.
        String token = (String) SPUtils.get(this, "token", "");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // recipient_type is sent as a JSON number; the other fields are sent as strings.
        map.put("recipient_type", mRecipientType);
        map.put("payout_currency_id", payout_currency_id);
        map.put("network_id", network_id);
        map.put("bank_country_two_code", bank_country_two_code);
        Gson gson = new Gson();
        String objectJson = gson.toJson(map);
        OkLogger.e(TAG, "==获取银行国家字段请求==" + objectJson);
        // Tagging with this activity lets pending calls be cancelled by tag through OkGo.
        OkGo.<String>post("https://g.remit-service.example/recipient/Get_Bank_Country_Field_Config").tag(this).upJson(objectJson).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading view is hidden first on both the success and error paths, including
                // when parsing fails.
                hideLoadingView();
                String result = response.body();
                OkLogger.e(TAG, "==获取银行国家字段成功返回==" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws JSONException if "success" is missing or not a boolean,
                    // which lands in the catch below.
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray fields = jsonObject.getJSONArray("fields");
                        for (int i = 0; i < fields.length(); i++) {
                        }
                    } else {
                        // A missing "msg" also throws and is reported through the catch dialog
                        // instead.
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_get_basic_info_), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OkLogger.e(TAG, "==获取银行国家字段成功返回处理数据错误==" + e.getMessage());
                    // The dialog body is the JSON exception message rather than a server message.
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_get_basic_info_), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingView();
                OkLogger.e(TAG, "==获取银行国家字段失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_basic_info_), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, null);
            }
        });
    }
}
