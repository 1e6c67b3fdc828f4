package com.cynelio.omipay.ui.activity.account;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MyEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the recipient's bank details through one of several verification calls. Each success path
 * sets the bank_* fields it knows and then calls createRecipient(). Every failure inside a
 * callback dismisses loadingFragment and shows a toast or dialog instead.
 */
public class AddRecipientAccountNewActivity extends AppCompatActivity {
    private String TAG = "AddRecipientAccountNewActivity";
    /**
     * This stays null until an IFSC is verified as valid, and nothing here resets it. Unboxing it
     * before then throws NullPointerException.
     */
    private Boolean isNeedUploadIFSC;
    private String bank_two_character_code;
    private String bank_name;
    private String bank_city;
    private String bank_address;
    private String bank_code;
    private String branch_code;
    private LoadingFragment loadingFragment;

    private MyEditText editText_ifsc;
    private MyEditText editText_sort_code;

    // 验证印度银行IFSC
    private void validIFSC(final Boolean isReplace) {
        Map<String, String> map = new HashMap<>();
        map.put("ifsc", editText_ifsc.getText().toString());
        // A single entry serialises to one JSON object, e.g. {"ifsc":"ABCD0123456"}.
        String uploadString = new Gson().toJson(map);
        OkLogger.e(TAG, "==验证印度银行IFSC请求==" + uploadString);
        // tag(this) groups the request under this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post("https://gateway.example/Verification/ValidIFSC")
                .tag(this)
                .upJson(uploadString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        OkLogger.e(TAG, "==验证印度银行IFSC成功返回==" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // is_valid is read only after success is true. A missing or
                                // non-boolean value throws JSONException, and the catch below
                                // dismisses loading and shows the message.
                                Boolean is_valid = jsonObject.getBoolean("is_valid");
                                if (is_valid) {
                                    // This is set even when isReplace is false, so a valid IFSC
                                    // always marks it for upload.
                                    isNeedUploadIFSC = true;
                                    if (isReplace) {
                                        bank_two_character_code = "IN";
                                        bank_name = jsonObject.getString("bank");
                                        bank_city = jsonObject.getString("city");
                                        bank_address = jsonObject.getString("address");
                                    }
                                    // This runs after the fields are updated, so createRecipient()
                                    // sees the new values.
                                    createRecipient();
                                } else {
                                    // In this callback every path that does not reach
                                    // createRecipient() dismisses the loading view before showing
                                    // feedback.
                                    loadingFragment.dismiss();
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_ifsc), 3);
                                }
                            } else {
                                loadingFragment.dismiss();
                                // msg is read only when success is false. If it is absent, the
                                // JSONException goes to the catch below, which shows the exception
                                // text instead.
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_verify_ifsc), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==验证印度银行IFSC成功返回处理数据错误==" + jsonException.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_verify_ifsc), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==验证印度银行IFSC失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_verify_ifsc), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    // 获取香港银行信息
    private void getHongKongBankInfoByCode() {
        // Gson leaves out null map values by default, so an unset bank_code or branch_code is sent
        // as a missing key, not as null. HashMap order is not fixed, e.g.
        // {"branch_code":"123","country_code":"hk","bank_code":"004"}.
        Map<String, String> map = new HashMap<>();
        map.put("country_code", "hk");
        map.put("bank_code", bank_code);
        map.put("branch_code", branch_code);
        String uploadString = new Gson().toJson(map);
        OkLogger.e(TAG, "==获取香港银行信息请求==" + uploadString);
        OkGo.<String>post("https://gateway.example/API/Verification/GetBankInfoByCode")
                .tag(this)
                .upJson(uploadString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        OkLogger.e(TAG, "==获取香港银行信息成功返回==" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Only the country code, address and city are replaced here.
                                // bank_name keeps whatever value it held before this call.
                                bank_two_character_code = "HK";
                                bank_address = jsonObject.getString("branch_address");
                                // The response is not read for a city, so a fixed value is used.
                                bank_city = "Hong Kong";
                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                // A missing msg here also falls through to the catch, which
                                // dismisses loading again before showing the dialog.
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_get_bank), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取香港银行信息成功返回处理数据错误==" + jsonException.getMessage());
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_get_bank), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==获取香港银行信息失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_get_bank), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    // 验证英国sort_code
    private void vaildSortCode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sort_code", editText_sort_code.getText().toString());
            OkLogger.e(TAG, "==验证英国SortCode请求==" + jsonObject);
            HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
            // Any stored language other than exactly "English" selects zh-CN, and a missing
            // preference falls back to "English". setAcceptLanguage is called on the class, so it
            // changes a shared default rather than a header object of this request.
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/API/Verification/ValidSortCode")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            OkLogger.e(TAG, "==验证英国SortCode成功返回==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Boolean is_valid = jsonObject.getBoolean("is_valid");
                                    if (is_valid) {
                                        // Unlike the Hong Kong path, this path sets all four
                                        // fields, including bank_name, from the response.
                                        bank_two_character_code = "GB";
                                        bank_name = jsonObject.getString("bank_name");
                                        bank_city = jsonObject.getString("branch_city");
                                        bank_address = jsonObject.getString("branch_address");
                                        createRecipient();
                                    } else {
                                        loadingFragment.dismiss();
                                        // An invalid sort code gives a short toast rather than a
                                        // dialog; a dialog is kept for server or parsing failures.
                                        OmipayUtils.showToast(AddRecipientAccountNewActivity.this, getString(R.string.enter_the_correct_sort_code), 3);
                                    }
                                } else {
                                    loadingFragment.dismiss();
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_verify_sort_code), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==验证英国SortCode成功返回处理数据错误==" + jsonException.getMessage());
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_verify_sort_code), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==验证英国SortCode失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_verify_sort_code), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }


    // 验证银行卡
    private void vaildBankCard(String name, String cardNo) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Both values are sent as given; a null name or cardNo removes that key from the
            // object instead of sending null.
            jsonObject.put("name", name);
            jsonObject.put("card_no", cardNo);
            OkLogger.e(TAG, "==银行卡验证请求==" + jsonObject);
            HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
            if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://gateway.example/Verification/ValidBankCardNumber")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            OkLogger.e(TAG, "==银行卡验证成功返回==" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    String return_code = jsonObject.getString("return_code");
                                    String resultData = jsonObject.getString("result");
                                    // Both values must match as strings. Any other pair, including
                                    // the expected return_code with a different result, is
                                    // reported as a wrong name or card number.
                                    if (return_code.equals("200000") && resultData.equals("01")) {
                                        // No bank_* field is set on this path, so
                                        // createRecipient() sees whatever earlier calls left.
                                        createRecipient();
                                    } else {
                                        loadingFragment.dismiss();
                                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_verify_bank_card), getString(R.string.the_name_or_card_number_is_incorrect), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                } else {
                                    loadingFragment.dismiss();
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_verify_bank_card), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                                loadingFragment.dismiss();
                                OkLogger.e(TAG, "==银行卡验证成功返回处理数据错误==" + jsonException.getMessage());
                                OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this, 1, getString(R.string.failed_to_verify_bank_card), jsonException.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==银行卡验证失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AddRecipientAccountNewActivity.this, response, getString(R.string.failed_to_verify_bank_card), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

}
