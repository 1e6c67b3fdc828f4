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
 * Screen for adding a recipient's bank account. Each check posts one bank identifier to the
 * gateway and calls createRecipient only when the reply has both success and is_valid true. An
 * invalid number gives a toast, a server-side failure gives a dialog with its msg, and a transport
 * error goes through OmipayUtils.handleError.
 */
public class AddRecipientAccountNewActivity extends AppCompatActivity {

    private MyEditText editText_bsb_number;
    private MyEditText editText_routing_number;
    private MyEditText editText_transit_code;
    private LoadingFragment loadingFragment;

    /**
     * Currency id, default "2"; vaildIban compares it with "5" to choose its error wording.
     */
    private String mCurrencyId = "2";//币种id
    private String TAG = "AddRecipientAccountNewActivity";
    /**
     * Read by validTransitCode; must be non-null before a transit-code reply is handled.
     */
    private Boolean isNeedVerifySwiftCode;
    /**
     * These bank fields are filled from NCC, transit-code or routing-number replies just before
     * createRecipient is called.
     */
    private String bank_name;//需要获取的信息 支行名称
    private String bank_city;//需要获取的信息 支行城市
    private String bank_address;//需要获取的信息 支行地址
    private String bank_two_character_code;//国家代码
    /**
     * Sent as the "ncc" value by vaildNCC; it must be set before that method is called.
     */
    private String nccNewZealand;//new zealand ncc
    /**
     * Read by validUsRoutingNumber and reset to false on every failed check there.
     */
    private Boolean isOnlyVerifyRoutingNumber;//只验证银行代码，不获取银行信息

    /**
     * Checks the BSB typed into editText_bsb_number and goes on to createRecipient if the gateway
     * reports it valid.
     */
    private void vaildBsbNumber() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bsb_number", editText_bsb_number.getText().toString());
            OkLogger.e(TAG, "=======验证澳洲银行BSB请求json========" + jsonObject);
            //添加通用信息
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
            if (language.equals("English")) {//英文
                okGo.getCommonHeaders();
                // HttpHeaders.setAcceptLanguage is static, so the language chosen here stays in
                // effect for later requests. That includes the routing-number and transit-code
                // checks, which never set it themselves. Any stored value other than "English",
                // including a Chinese setting, selects zh-CN.
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            // tag(this) ties the request to this activity, so OkGo can cancel it by tag.
            PostRequest<String> request = OkGo.<String>post("https://gateway.example/API/Verification/VaildBSBNumber")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======验证澳洲银行BSB账号onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Boolean is_valid = jsonObject.getBoolean("is_valid");
                            // is_valid is read only when success is true. A false success gets an
                            // error dialog carrying the server's msg, while a false is_valid gets
                            // a short toast.
                            if (is_valid) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                        getString(R.string.bsb_number_is_wrong),
                                        3);
                            }
                        } else {
                            loadingFragment.dismiss();
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_vaild_bsb),
                                    msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "=======验证澳洲银行BSBonErrorBody========" + body);
                    loadingFragment.dismiss();
                    OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                            response,
                            getString(R.string.failed_to_vaild_bsb),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the given IBAN, or account number for currency "5", and goes on to createRecipient if
     * it is valid. No bank details are taken from the reply.
     */
    private void vaildIban(String iban) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("iban", iban);
            OkLogger.e(TAG, "==验证欧洲银行Iban请求==" + jsonObject);
            //添加通用信息
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
            if (language.equals("English")) {//英文
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest<String> request = OkGo.<String>post("https://gateway.example/api/Verification/ValidIBAN")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "==验证欧洲银行Iban成功返回==" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A missing or non-boolean success or is_valid raises JSONException, which
                        // lands in the catch below; it dismisses the loading fragment and shows
                        // the parser message in a dialog.
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Boolean is_valid = jsonObject.getBoolean("is_valid");
                            if (is_valid) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                // A currency id of "5" only changes the wording of the toast to
                                // ask for an account number instead of an IBAN; the request and
                                // endpoint are the same.
                                if (mCurrencyId.equals("5")) {
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                            getString(R.string.enter_the_correct_acount_number),
                                            3);
                                } else {
                                    OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                            getString(R.string.iban_is_wrong),
                                            3);
                                }
                            }
                        } else {
                            loadingFragment.dismiss();
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_verify_iban),
                                    msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==验证欧洲银行Iban成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_iban),
                                e.getMessage(),
                                new SweetAlertDialog.OnSweetClickListener() {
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
                    // getException() is read here for the log only; the dialog content comes from
                    // handleError.
                    OkLogger.e(TAG, "==验证欧洲银行Iban失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                            response,
                            getString(R.string.failed_to_verify_iban),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks nccNewZealand and, when valid, copies country code, bank, city and address from the
     * reply before creating the recipient.
     */
    private void vaildNCC() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ncc", nccNewZealand);
            OkLogger.e(TAG, "==验证新西兰NCC请求==" + jsonObject);
            //添加通用信息
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(AddRecipientAccountNewActivity.this, "language", "English");
            if (language.equals("English")) {//英文
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }

            PostRequest<String> request = OkGo.<String>post("https://gateway.example/API/Verification/VaildNCC")//
                    .tag(this)//
                    .upJson(jsonObject);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    OkLogger.e(TAG, "==验证新西兰NCC成功返回==" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Boolean is_valid = jsonObject.getBoolean("is_valid");
                            if (is_valid) {
                                // Only this NCC path and the transit-code path fill
                                // bank_two_character_code; the BSB and IBAN checks leave every
                                // bank field untouched. The fields are set before createRecipient
                                // so it runs with the looked-up values. If any of the four keys is
                                // missing, getString throws, the catch below runs and no recipient
                                // is created.
                                bank_two_character_code = jsonObject.getString("countrycode");
                                bank_name = jsonObject.getString("bank");
                                bank_city = jsonObject.getString("city");
                                bank_address = jsonObject.getString("address");

                                //创建收款人账户
                                createRecipient();
                            } else {
                                loadingFragment.dismiss();
                                OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                        getString(R.string.enter_the_correct_acount_number),
                                        3);
                            }
                        } else {
                            loadingFragment.dismiss();
                            String msg = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                    SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.failed_to_verify_ncc),
                                    msg,
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingFragment.dismiss();
                        OkLogger.e(TAG, "==验证新西兰NCC成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_ncc),
                                e.getMessage(),
                                new SweetAlertDialog.OnSweetClickListener() {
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
                    OkLogger.e(TAG, "==验证新西兰NCC失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                            response,
                            getString(R.string.failed_to_verify_ncc),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the US routing number typed into editText_routing_number. The body is built with Gson
     * rather than JSONObject, so no JSONException can come from building it.
     */
    private void validUsRoutingNumber() {

        Map<String, String> params = new HashMap<>();
        params.put("routing_number", editText_routing_number.getText().toString());
        Gson gson = new Gson();
        // Gson turns the single-entry map into a JSON object. For example, an entry of 021000021
        // gives {"routing_number":"021000021"}.
        String s = gson.toJson(params);
        OkLogger.e(TAG, "==验证美国RoutingNumber请求==" + s);
        OkGo.getInstance();
        PostRequest<String> request = OkGo.<String>post("https://gateway.example/Verification/ValidUSRoutingNumber")
                .tag(this)
                .upJson(s);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                OkLogger.e(TAG, "==验证美国RoutingNumber成功返回==" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        // isOnlyVerifyRoutingNumber is a Boolean that the branch below unboxes, so
                        // it must be set before this response arrives or a NullPointerException is
                        // thrown. When it is true, bank_name, bank_city and bank_address keep
                        // whatever they already held.
                        if (is_valid) {
                            //只是验证美国編号的不需要获取银行名称
                            if (isOnlyVerifyRoutingNumber) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                bank_name = jsonObject.getString("bank_name");
                                bank_city = jsonObject.getString("city");
                                bank_address = jsonObject.getString("address");

                                //创建收款人账户
                                createRecipient();
                            }
                        } else {
                            // Every failure branch resets isOnlyVerifyRoutingNumber to false, so a
                            // retry also fetches bank name, city and address unless the caller
                            // sets the flag again. The valid path leaves the flag as it is.
                            isOnlyVerifyRoutingNumber = false;
                            loadingFragment.dismiss();
                            OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                    getString(R.string.enter_the_correct_routing_number),
                                    3);
                        }
                    } else {
                        isOnlyVerifyRoutingNumber = false;
                        loadingFragment.dismiss();
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_routing_number),
                                msg,
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isOnlyVerifyRoutingNumber = false;
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==验证美国RoutingNumber成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                            SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_verify_routing_number),
                            e.getMessage(),
                            new SweetAlertDialog.OnSweetClickListener() {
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
                OkLogger.e(TAG, "==验证美国RoutingNumber失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                        response,
                        getString(R.string.failed_to_verify_routing_number),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
            }
        });
    }


    /**
     * Checks the transit code and, unless a SWIFT check is pending, takes country code and bank
     * details from the reply.
     */
    private void validTransitCode() {

        Map<String, String> params = new HashMap<>();
        // The transit code is sent under the same routing_number key as the US check; only the
        // endpoint differs.
        params.put("routing_number", editText_transit_code.getText().toString());
        Gson gson = new Gson();
        String s = gson.toJson(params);
        OkLogger.e(TAG, "==验证Transit Code请求==" + s);
        OkGo.getInstance();
        PostRequest<String> request = OkGo.<String>post("https://gateway.example/Verification/ValidCanadaRoutingNumber")
                .tag(this)
                .upJson(s);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                OkLogger.e(TAG, "==验证Transit Code成功返回==" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Boolean is_valid = jsonObject.getBoolean("is_valid");
                        // isNeedVerifySwiftCode is unboxed by the branch below and must be
                        // non-null before this response arrives. When it is true, all four bank
                        // fields, including bank_two_character_code, stay unchanged here.
                        if (is_valid) {
                            //需要验证swift code时不从此处获取银行信息
                            if (isNeedVerifySwiftCode) {
                                //创建收款人账户
                                createRecipient();
                            } else {
                                bank_two_character_code = jsonObject.getString("countrycode");
                                bank_name = jsonObject.getString("bank_name");
                                bank_city = jsonObject.getString("city");
                                bank_address = jsonObject.getString("address");
                                //创建收款人账户
                                createRecipient();
                            }
                        } else {
                            loadingFragment.dismiss();
                            OmipayUtils.showToast(AddRecipientAccountNewActivity.this,
                                    getString(R.string.enter_the_correct_transit_code),
                                    3);
                        }
                    } else {
                        loadingFragment.dismiss();
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                                SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.failed_to_verify_transit_code),
                                msg,
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==验证Transit Code成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(AddRecipientAccountNewActivity.this,
                            SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.failed_to_verify_transit_code),
                            e.getMessage(),
                            new SweetAlertDialog.OnSweetClickListener() {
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
                OkLogger.e(TAG, "==验证Transit Code失败返回==" + response.getException().getMessage());
                OmipayUtils.handleError(AddRecipientAccountNewActivity.this,
                        response,
                        getString(R.string.failed_to_verify_transit_code),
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
