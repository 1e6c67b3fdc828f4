/*
 * Runs the business-license step of company verification. Tapping the placeholder captures a photo
 * through TakePhoto; the capture is compressed, shown and uploaded, and the URL the upload returns
 * is kept in mPhotoPath. Next stores mPhotoPath under the "BusinessLicense" preference and then
 * takes one of two routes. It either moves straight to identity verification, or, when the stored
 * re-verify flag is set, posts a company record built from other stored beans and moves to the
 * personal-info step. In re-verify mode the saved license image is loaded on create so it can be
 * kept or replaced. The label's text drives the Next button: code that shows an image empties the
 * label, which enables Next, and clearLicense restores the hint, which disables it.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CompanyAddressInfoBean;
import com.cynelio.omipay.bean.CompanyInfoBean;
import com.cynelio.omipay.bean.CompanyKycInfoBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.kyc.IdentityVerifyActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.ui.fragment.BusinessLicensePhotoFragment;
import com.cynelio.omipay.ui.fragment.PicturePreviewFragment;
import com.cynelio.omipay.ui.fragment.PictureUploadFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.CompressImage;
import org.devio.takephoto.compress.CompressImageImpl;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 澳州业务牌照
 */

public class BusinessLicenseActivity extends TakePhotoActivity {

    /**
     * Used as the log tag and as the fragment tag for every dialog this screen shows.
     */
    private String TAG = "BusinessLicenseActivity";
    @BindView(R.id.toolbar_business_license)
    Toolbar toolbarBusinessLicense;
    @BindView(R.id.iv_business_license_delete)
    ImageView ivBusinessLicenseDelete;
    @BindView(R.id.btn_business_license_next)
    Button btnBusinessLicenseNext;
    @BindView(R.id.iv_business_license_picture)
    ImageView ivBusinessLicensePicture;
    @BindView(R.id.tv_business_license_front)
    TextView tvBusinessLicenseFront;
    /**
     * Image loaded in re-verify mode; it is passed to the preview when isDisplayDrawable is set.
     */
    private Drawable drawable_front;
    /**
     * True while an image is shown; a tap on the picture then previews it instead of capturing.
     * Set by the re-verify load and by a compressed capture, and cleared by clearLicense.
     */
    private Boolean isSetFrontImg = false;
    /**
     * Set only by the re-verify load, and tells the preview to use drawable_front.
     */
    private Boolean isDisplayDrawable = false;
    private TakePhoto takePhoto;
    /**
     * Server path or URL of the license image that Next stores. In re-verify mode it starts as the
     * saved path, and each successful upload replaces it with the returned url.
     */
    private String mPhotoPath;
    /**
     * Local path of the last compressed capture, passed to the preview.
     */
    private String currentImgPath;
    /**
     * uploadFragment covers a photo upload and dialog_edit covers the edit request; each is
     * dismissed in both callbacks of its request.
     */
    private PictureUploadFragment uploadFragment, dialog_edit;
    /**
     * Read once in initData and unboxed there and on Next, so it must not be read before initData
     * runs.
     */
    private Boolean isReVerify;
    /**
     * Shown only while the saved image loads in re-verify mode.
     */
    private PictureUploadFragment pictureLoading;


    @Override
    public void onResume() {
        // MobclickAgent.onResume here and onPause below form a pair that brackets the session for
        // analytics.
        super.onResume();
        MobclickAgent.onResume(this);
        OkLogger.e("======当前类为======" + TAG + "======执行了onResum方法e======");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        OkLogger.e("======当前类为======" + TAG + "======执行了onPause方法e======");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initUI and initData, because both touch the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        setTitle(getString(R.string.authentication));
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // The TakePhoto instance comes from TakePhotoActivity; capture results come back through
        // takeSuccess.
        takePhoto = getTakePhoto();
        tvBusinessLicenseFront.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label is read directly after each change. For example, setText("") after an
                // image loads enables Next with the red background, while clearLicense's hint text
                // disables it with the gray one.
                if (TextUtils.isEmpty(tvBusinessLicenseFront.getText())) {
                    btnBusinessLicenseNext.setEnabled(true);
                    btnBusinessLicenseNext.setBackgroundResource(R.drawable.shape_kyc_red_three);
                } else {
                    btnBusinessLicenseNext.setEnabled(false);
                    btnBusinessLicenseNext.setBackgroundResource(R.drawable.shape_kyc_gray_three);
                }
            }
        });
    }

    private void initData() {
        // SPUtils.get returns the stored flag or the default false.
        isReVerify = (Boolean) SPUtils.get(this, "KYC_Company_Re_Verify", false);

        if (isReVerify) {
            // If the saved company record is missing, nothing is preloaded and mPhotoPath stays
            // unset until an upload succeeds.
            CompanyKycInfoBean companyKycInfoBean = (CompanyKycInfoBean) SPUtils.getBean(this, "Company");
            if (companyKycInfoBean != null) {
                // Set before the load so Next resends the saved path even when the image is not
                // replaced or fails to load.
                mPhotoPath = companyKycInfoBean.getBusiness_license_path();
                pictureLoading = new PictureUploadFragment(this, "loading...");
                pictureLoading.show(getFragmentManager(), TAG);
                // Glide loads the image at the requested size of 1080 by 596. When it is ready,
                // the code makes the same state changes as a new capture, but also sets
                // isDisplayDrawable and leaves currentImgPath untouched. On failure only the
                // loading dialog is dismissed, and the placeholder stays.
                Glide.with(BusinessLicenseActivity.this)
                        .load(companyKycInfoBean.getBusiness_license_path())
                        .into(new SimpleTarget<Drawable>(1080, 596) {
                                  @Override
                                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                      pictureLoading.dismiss();
                                      ivBusinessLicensePicture.setImageDrawable(resource);
                                      ivBusinessLicenseDelete.setVisibility(View.VISIBLE);
                                      tvBusinessLicenseFront.setText("");
                                      isSetFrontImg = true;
                                      isDisplayDrawable = true;
                                      drawable_front = resource;
                                  }

                                  @Override
                                  public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                      pictureLoading.dismiss();
                                  }
                              }
                        );
            }
        }
    }

    private void setTitle(String title) {
        toolbarBusinessLicense.setTitle(title);
        // setActionBar takes the platform Toolbar, which is why that Toolbar class is imported;
        // after this call getActionBar returns it. The navigation arrow closes the screen.
        setActionBar(toolbarBusinessLicense);
        toolbarBusinessLicense.setTitleTextColor(getColor(R.color.color_33));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarBusinessLicense.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // TakePhotoActivity calls this after a capture. The single image is wrapped in a list
        // because the compressor works on lists.
        TImage image = result.getImage();
        ArrayList<TImage> list = new ArrayList<>();
        list.add(image);
        String originalPath = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + originalPath);
        //保持拍摄的照片加入到手机本地相册中
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(originalPath));
        intent.setData(uri);
        sendBroadcast(intent);
        // Caps the compressed image at a size of 1024 * 1024 = 1,048,576 and a pixel limit of
        // 1080. enableReserveRaw keeps the original file beside the compressed one.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024 * 1024)
                .setMaxPixel(1080)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
        // The list holds one image, so the success callback reads index 0.
        CompressImageImpl.of(this, config, list, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + compressPath);
                Glide.with(BusinessLicenseActivity.this)
                        .load(new File(compressPath))
                        .into(ivBusinessLicensePicture);
                // The image is shown and the flags are set before the upload finishes. Each
                // failure path of the upload calls clearLicense to undo them.
                currentImgPath = compressPath;
                ivBusinessLicenseDelete.setVisibility(View.VISIBLE);
                tvBusinessLicenseFront.setText("");
                isSetFrontImg = true;
                uploadFragment = new PictureUploadFragment(BusinessLicenseActivity.this, getString(R.string.image_uploading));
                uploadFragment.show(getFragmentManager(), TAG);
                uploadImage(compressPath);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                OkLogger.e(TAG, "==图片压缩失败==");
            }
        }).compress();
    }

    //上传图片
    private void uploadImage(String compressPath) {
        // Multipart post with the file in the imageFile field. The reply is expected to be JSON
        // with success, plus url on success or msg on failure. tag(this) marks the request with
        // this activity so OkGo can cancel it by tag.
        OkGo.<String>post("https://api.merchant-gateway.example//file/upload")
                .tag(this)
                .params("imageFile", new File(compressPath))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadFragment.dismiss();
                        String onSuccessBody = response.body();
                        OkLogger.e(TAG, "=======图片上传onSuccessBody========" + onSuccessBody);
                        try {
                            JSONObject jsonObject = new JSONObject(onSuccessBody);
                            // A body without success, or a successful one without url, throws
                            // JSONException. That lands in the catch below, which also clears the
                            // picture.
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                String url = jsonObject.getString("url");
                                mPhotoPath = url;
                            } else {
                                // On a failure body mPhotoPath keeps its previous value and the
                                // picture is cleared, so Next can't send that value for it.
                                clearLicense();
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(BusinessLicenseActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                            clearLicense();
                            OmipayUtils.showCustomDialog(BusinessLicenseActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        uploadFragment.dismiss();
                        clearLicense();
                        // Uses the HTTP status message when a raw response exists, and the
                        // exception's text otherwise, such as when no connection was made.
                        String onErrorBody = response.getRawResponse() != null ? response.getRawResponse().message() : String.valueOf(response.getException());
                        OkLogger.e(TAG, "=======图片上传onErrorBody========" + onErrorBody);
                        OmipayUtils.handleError(BusinessLicenseActivity.this, response, getString(R.string.upload_photo_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    /**
     * Returns the screen to its empty state, and the restored hint text disables Next through the
     * watcher. Clearing both flags makes the next tap on the picture start a capture. mPhotoPath
     * and currentImgPath are not reset.
     */
    private void clearLicense() {
        ivBusinessLicensePicture.setImageResource(R.mipmap.business_license);
        tvBusinessLicenseFront.setText(R.string.upload_self_photos);
        ivBusinessLicenseDelete.setVisibility(View.GONE);
        isSetFrontImg = false;
        isDisplayDrawable = false;
    }

    /**
     * 弹出Dialog进行拍照
     */
    private void showDialog() {
        // A timestamped .jpg name in a fixed folder under external storage, so each capture gets a
        // new file. mkdirs creates the folder the first time.
        File file = new File(Environment.getExternalStorageDirectory(), "/omipay/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri imageUri = Uri.fromFile(file);
        // The camera writes to imageUri, and TakePhoto then delivers the result to takeSuccess.
        BusinessLicensePhotoFragment photoFragment = new BusinessLicensePhotoFragment(this, new BusinessLicensePhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                takePhoto.onPickFromCapture(imageUri);
            }
        });
        photoFragment.showMdialog();
    }

    @OnClick({R.id.iv_business_license_delete, R.id.btn_business_license_next, R.id.iv_business_license_picture})
    public void onViewClicked(View view) {
        // A tap on the picture previews the current image or opens the capture dialog, depending
        // on isSetFrontImg. A tap on the delete icon clears it, and Next submits.
        switch (view.getId()) {
            case R.id.iv_business_license_picture:
                if (isSetFrontImg) {
                    PicturePreviewFragment picturePreviewFragment;
                    // Both branches build the preview from currentImgPath; only the re-verify
                    // branch also passes the loaded drawable.
                    if (isDisplayDrawable) {
                        picturePreviewFragment = new PicturePreviewFragment(this, currentImgPath);
                        picturePreviewFragment.isLoadDrawable(drawable_front);
                    } else {
                        picturePreviewFragment = new PicturePreviewFragment(this, currentImgPath);
                    }

                    picturePreviewFragment.show(getFragmentManager(), TAG);
                } else {
                    showDialog();
                }
                break;
            case R.id.iv_business_license_delete:
                clearLicense();
                break;
            case R.id.btn_business_license_next:
                // Stored before branching, because editBasedata reads the path back from
                // preferences rather than from the field.
                SPUtils.put(this, "BusinessLicense", mPhotoPath);
                // The non-re-verify route makes no request here and moves straight on.
                if (isReVerify) {
                    dialog_edit = new PictureUploadFragment(this, "loading...");
                    dialog_edit.show(getFragmentManager(), TAG);
                    editBasedata();
                } else {
                    startActivity(new Intent(this, IdentityVerifyActivity.class));
                }
                break;
        }
    }

    // 转义JSON字符串值中的特殊字符
    private static String escapeJson(Object value) {
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
        // in quotes. substring then drops the first and last character. For example, He said "hi"
        // becomes "He said \"hi\"", and the method returns He said \"hi\". A null value becomes
        // the text null through String.valueOf.
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    private void editBasedata() {
        // companyInfoBean, companyAddressInfoBean and merchantBean are dereferenced below without
        // a null check, so they must already be stored. Only the Company record may be absent.
        String token = (String) SPUtils.get(this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(this, "MerchantBean");
        CompanyInfoBean companyInfoBean = (CompanyInfoBean) SPUtils.getBean(this, "CompanyInfo");
        CompanyAddressInfoBean companyAddressInfoBean = (CompanyAddressInfoBean) SPUtils.getBean(this, "CompanyAddressInfo");
        String business_license_path = (String) SPUtils.get(this, "BusinessLicense", "");
        CompanyKycInfoBean companyKycInfoBean = (CompanyKycInfoBean) SPUtils.getBean(this, "Company");
        // id and person_id stay empty strings when no Company record is stored.
        String id = "", person_id = "";
        if (companyKycInfoBean != null) {
            id = companyKycInfoBean.getId();
            person_id = companyKycInfoBean.getPerson_id();
        }
        // The body is built by concatenation. Every stored value passes through escapeJson so a
        // quote or backslash in it keeps the JSON valid. Country, district, remark and
        // class_number are written as fixed strings.
        String jStr = "{" +
                "\"data\": {" +
                "\"id\": \"" + escapeJson(id) + "\"," +
                "\"name\": \"" + escapeJson(companyInfoBean.getCompanyName()) + "\"," +
                "\"business_license_number\":\"" + escapeJson(companyInfoBean.getAbn()) + "\"," +
                "\"business_license_path\":\"" + escapeJson(business_license_path) + "\"," +
                "\"street_address_one\":\"" + escapeJson(companyAddressInfoBean.getStreet_address_one()) + "\"," +
                "\"street_address_two\":\"" + escapeJson(companyAddressInfoBean.getStreet_address_two()) + "\"," +
                "\"country_id\":\"" + 1 + "\"," +
                "\"country_name\":\"" + "Australia" + "\"," +
                "\"province_id\":\"" + escapeJson(companyAddressInfoBean.getProvince_id()) + "\"," +
                "\"province_name\":\"" + escapeJson(companyAddressInfoBean.getProvince_name()) + "\"," +
                "\"city_id\":\"" + escapeJson(companyAddressInfoBean.getCity_id()) + "\"," +
                "\"city_name\":\"" + escapeJson(companyAddressInfoBean.getCity_name()) + "\"," +
                "\"district_id\":\"" + "" + "\"," +
                "\"district_name\":\"" + "" + "\"," +
                "\"remark\":\"" + "" + "\"," +
                "\"postcode\":\"" + escapeJson(companyAddressInfoBean.getPostcode()) + "\"," +
                "\"company_merchants\": [" +
                "{" +
                "\"merchant_id\": \"" + escapeJson(merchantBean.getId()) + "\"," +
                "\"merchant_name\":\"" + escapeJson(merchantBean.getName()) + "\"" +
                "}]," +
                "\"company_persons\": [" +
                "{" +
                "\"person_id\":\"" + escapeJson(person_id) + "\"" +
                "}]" +
                "}," +
                "\"token\":\"" + escapeJson(token) + "\"," +
                "\"class_number\":\"" + "026" + "\"" +
                "}";
        // Before logging, the exact escaped token text is replaced with *** so the token does not
        // appear in the log.
        OkLogger.e(TAG, "==编辑企业kyc信息请求json==" + jStr.replace("\"token\":\"" + escapeJson(token) + "\"", "\"token\":\"***\""));
        // Accept-Language is set on OkGo's shared common headers, so it also applies to later
        // requests. It is "en-US" when the stored language is "English", which is also the default
        // when none is stored, and "zh-CN" otherwise.
        if (((String) SPUtils.get(this, "language", "English")).equals("English")) {
            OkGo.getInstance().getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            OkGo.getInstance().getCommonHeaders().setAcceptLanguage("zh-CN");
        }
        OkGo.<String>post("https://api.merchant-gateway.example/Manage_Merchant/Edit_Basedata")
                .tag(this)
                .upJson(jStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog_edit.dismiss();
                        String onSuccessBody = response.body();
                        OkLogger.e(TAG, "=======编辑企业kyc信息onSuccessBody========" + onSuccessBody);
                        try {
                            JSONObject jsonObject = new JSONObject(onSuccessBody);
                            // On success the flow continues to personal info. A RE_LOGIN
                            // return_code shows a dialog that opens the splash screen and finishes
                            // this one, and any other failure shows the server's msg.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Intent intent = new Intent(BusinessLicenseActivity.this, PersonalInfoActivity.class);
                                startActivity(intent);
                            } else {
                                String msg = jsonObject.getString("msg");
                                OkLogger.e(TAG, "=======编辑企业kyc信息失败========" + msg);
                                if (jsonObject.getString("return_code").equals("RE_LOGIN")) {                                        //如果token 失效跳轉到重新登錄界面
                                    OmipayUtils.showCustomDialog(BusinessLicenseActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_business_information_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            startActivity(new Intent(BusinessLicenseActivity.this, SplashActivity.class));
                                            finish();
                                        }
                                    }, null);
                                } else {
                                    OmipayUtils.showCustomDialog(BusinessLicenseActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_business_information_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            }
                        } catch (JSONException e) {
                            // A body missing success, msg or return_code ends here, and the code
                            // only prints the stack trace.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Covers transport and HTTP failures; handleError shows the edit-failed
                        // dialog built from the response.
                        dialog_edit.dismiss();
                        String onErrorBody = response.body();
                        OkLogger.e(TAG, "=======编辑企业kyc信息onError========" + onErrorBody);
                        OmipayUtils.handleError(BusinessLicenseActivity.this, response, getString(R.string.edit_business_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }
}
