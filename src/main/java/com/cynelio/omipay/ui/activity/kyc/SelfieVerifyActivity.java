/*
 * Runs the selfie step of a KYC flow: the user captures a photo, which is compressed, shown and
 * uploaded, and the URL the server returns is kept for submission. Pressing next saves that URL to
 * preferences. setPersonInfo then builds a person record from beans saved by earlier steps and
 * posts it. When a business license path is stored, addBasedata follows with a company record tied
 * to the returned person_id, and a successful submission opens a face verification screen chosen
 * by the saved nationality id. The flags isSetFrontImg and isDisplayDrawable track what the image
 * view shows, clearSelfie resets them, and every request is tagged with the activity so onDestroy
 * cancels them.
 */
package com.cynelio.omipay.ui.activity.kyc;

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
import com.cynelio.omipay.bean.AddressInfoBean;
import com.cynelio.omipay.bean.CompanyAddressInfoBean;
import com.cynelio.omipay.bean.CompanyInfoBean;
import com.cynelio.omipay.bean.IdentificationBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.MerchantBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.face.FaceInputInfoActivity;
import com.cynelio.omipay.ui.activity.face.FaceVerificationActivity;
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
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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

public class SelfieVerifyActivity extends TakePhotoActivity {
    private String TAG = "SelfieVerifyActivity";
    @BindView(R.id.toolbar_selfie_verify)
    Toolbar toolbarSelfieVerify;
    @BindView(R.id.iv_selfie_verify_front)//自拍
    ImageView ivSelfieVerifyFront;
    @BindView(R.id.tv_selfie_verify_front)//自拍
    TextView tvSelfieVerifyFront;
    @BindView(R.id.iv_selfie_verify_front_delete)//自拍
    ImageView ivSelfieVerifyFrontDelete;
    @BindView(R.id.btn_selfie_verify_next)
    Button btnSelfieVerifyNext;
    /**
     * Set to the server URL after a successful upload, or to the stored photo path on
     * re-verification. This value, not the local file, is what next saves as PersonalPhoto.
     */
    private String mPhotoPath;//获取到图片的路径
    private TakePhoto takePhoto;
    /**
     * Local path of the latest compressed image, used by the preview; the re-verify load never
     * sets it.
     */
    private String currentImgPath;
    /**
     * True while the image view shows a photo. It decides whether tapping the image opens a
     * preview or the capture chooser.
     */
    private Boolean isSetFrontImg = false;
    /**
     * Set only by the re-verify Glide load and reset by clearSelfie. While it is true, the preview
     * is handed drawable_front, because no local file path exists for that photo.
     */
    private Boolean isDisplayDrawable = false;
    private Drawable drawable_front;
    /**
     * Submission dialog, shown by next and dismissed by whichever of setPersonInfo or addBasedata
     * ends the request chain.
     */
    private PictureUploadFragment fragment;
    /**
     * Dialog for the re-verify image load, dismissed in both Glide callbacks.
     */
    private PictureUploadFragment pictureLoading;
    /**
     * Upload dialog, shown just before uploadImage and dismissed first thing in both of its
     * callbacks.
     */
    private PictureUploadFragment uploadFragment;

    /**
     * Read from preferences in initData and unboxed there; when it is true, the screen starts with
     * the previously stored photo.
     */
    private Boolean isReVerify;
    /**
     * Becomes true when the saved nationality id is anything but 1. After submission it selects
     * FaceVerificationActivity with a biz token request instead of FaceInputInfoActivity.
     */
    private Boolean isNeedPassiveAuthentication = false;

    //页面统计
    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the call in onPause so the analytics SDK sees each visit start and
        // end.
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
    protected void onDestroy() {
        // Cancels the upload and both submission requests, which all carry this tag, so their
        // callbacks do not touch views or dialogs after the activity is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_verify);
        // Binding must happen before initUI, which reads the bound toolbar, caption and button.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    public void initUI() {
        setTitle(getString(R.string.authentication));
        StatusBarCompat.setStatusBarColor(SelfieVerifyActivity.this, ContextCompat.getColor(this, R.color.white));
        // Provided by the TakePhotoActivity base class; showDialog uses it to launch the camera,
        // and takeSuccess uses it to enable compression.
        takePhoto = getTakePhoto();
        // The caption doubles as the state signal for the next button: an empty caption means a
        // photo is shown. For example, a successful capture sets the text to empty, which enables
        // the button with the red shape; clearSelfie restores the prompt text, which disables it
        // with the gray shape.
        tvSelfieVerifyFront.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(tvSelfieVerifyFront.getText())) {
                    btnSelfieVerifyNext.setEnabled(true);
                    btnSelfieVerifyNext.setBackgroundResource(R.drawable.shape_kyc_red_three);
                } else {
                    btnSelfieVerifyNext.setEnabled(false);
                    btnSelfieVerifyNext.setBackgroundResource(R.drawable.shape_kyc_gray_three);
                }
            }
        });
    }

    private void initData() {
        // Defaults to false when the flag was never stored.
        isReVerify = (Boolean) SPUtils.get(this, "KYC_Re_Verify", false);
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SPUtils.getBean(this, "PersonalInfo");
        if (personalInfoBean != null) {
            // The stored nationality id is compared as an integer: "1" leaves the flag false,
            // while "2" sets it. When no PersonalInfo bean is stored, the flag stays false.
            if (1 != Integer.valueOf(personalInfoBean.getId_nationality())) {
                isNeedPassiveAuthentication = true;
            }
        }

        PersonBean personBean = (PersonBean) SPUtils.getBean(this, "Person");
        // On re-verification the stored photo path is reused as the submission value and loaded
        // into the view.
        if (isReVerify) {
            mPhotoPath = personBean.getPhoto_path();
            pictureLoading = new PictureUploadFragment(this, "loading...");
            pictureLoading.show(getFragmentManager(), TAG);
            // A custom target is used instead of loading straight into the view, so the drawable
            // can be kept and the flags set in the same callback; the load is requested at 1080 by
            // 596.
            Glide.with(this).load(mPhotoPath).into(new SimpleTarget<Drawable>(1080, 596) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    pictureLoading.dismiss();
                    ivSelfieVerifyFront.setImageDrawable(resource);
                    ivSelfieVerifyFrontDelete.setVisibility(View.VISIBLE);
                    // Clearing the caption enables the next button through the watcher.
                    tvSelfieVerifyFront.setText("");
                    isSetFrontImg = true;
                    // Kept so the preview can show this drawable; currentImgPath stays unset on
                    // this path.
                    drawable_front = resource;
                    isDisplayDrawable = true;
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure only the dialog closes: the placeholder and flags stay as they
                    // were, so a tap opens the capture chooser, while mPhotoPath still holds the
                    // stored path.
                    pictureLoading.dismiss();
                }
            });
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Called by TakePhoto after a capture; the single image is wrapped in a list because the
        // compressor takes a list.
        TImage image = result.getImage();
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        String originalPath = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + originalPath);

        //通知相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index the original file so it shows up in the gallery.
        intent.setData(Uri.fromFile(new File(originalPath)));
        sendBroadcast(intent);

        //进行压缩配置
        CompressConfig config = new CompressConfig
                .Builder()
                .setMaxSize(1024 * 1024) //1M
                .setMaxPixel(1080)//像素
                .enableReserveRaw(true)
                .create();
        //开启压缩
        takePhoto.onEnableCompress(config, false);

        // Compresses with the same config: at most 1024 * 1024 = 1048576 bytes and 1080 pixels,
        // keeping the raw file. On success the compressed image is shown, recorded and uploaded.
        // On failure only a log line is written, so the view keeps its previous state.
        CompressImageImpl.of(this, config, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Only one image was queued, so index 0 is the captured photo.
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + compressPath);
                Glide.with(SelfieVerifyActivity.this).load(new File(compressPath)).into(ivSelfieVerifyFront);
                currentImgPath = compressPath;
                ivSelfieVerifyFrontDelete.setVisibility(View.VISIBLE);
                // The caption is cleared as soon as the image is shown, so next becomes enabled
                // while the upload is still running; mPhotoPath changes only when the upload
                // reports success.
                tvSelfieVerifyFront.setText("");
                isSetFrontImg = true;
                uploadFragment = new PictureUploadFragment(SelfieVerifyActivity.this, getString(R.string.image_uploading));
                uploadFragment.show(getFragmentManager(), TAG);
                uploadImage(compressPath);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                OkLogger.e(TAG, "==图片压缩失败==");
            }
        }).compress();

    }

    /**
     * Failed and cancelled captures change nothing; the view and flags keep their previous state.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @OnClick({R.id.iv_selfie_verify_front, R.id.iv_selfie_verify_front_delete, R.id.btn_selfie_verify_next})
    public void onViewClicked(View view) {
        // All three bound views arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_selfie_verify_front:
                // With a photo shown, a tap previews it; without one, it opens the capture
                // chooser.
                if (isSetFrontImg) {
                    PicturePreviewFragment previewFragment;
                    // A re-verify photo has no local file, so its drawable is handed to the
                    // preview; otherwise the preview loads currentImgPath.
                    if (isDisplayDrawable) {
                        previewFragment = new PicturePreviewFragment(SelfieVerifyActivity.this, currentImgPath);
                        previewFragment.isLoadDrawable(drawable_front);
                    } else {
                        previewFragment = new PicturePreviewFragment(SelfieVerifyActivity.this, currentImgPath);
                    }
                    previewFragment.show(getFragmentManager(), TAG);
                } else {
                    showDialog();
                }
                break;
            case R.id.iv_selfie_verify_front_delete:
                // Delete only resets the view and flags; mPhotoPath keeps its last value.
                clearSelfie();
                break;
            case R.id.btn_selfie_verify_next:
                // Stored first because setPersonInfo reads PersonalPhoto back from preferences
                // when it builds the person record.
                SPUtils.put(this, "PersonalPhoto", mPhotoPath);
                //提交kyc信息到服务器
                fragment = new PictureUploadFragment(this, getString(R.string.submiting));
                fragment.show(getFragmentManager(), TAG);
                setPersonInfo();
                break;
        }
    }

    /**
     * Sends a multipart POST with the file under "imageFile". A JSON reply with success true
     * carries "url"; any other reply carries "msg".
     */
    private void uploadImage(String path) {
        OkGo.<String>post("https://g.payhost.example//file/upload")
                .tag(this)
                .params("imageFile", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before parsing, so the dialog closes whichever branch follows.
                        uploadFragment.dismiss();
                        String onSuccessBody = response.body();
                        OkLogger.e(TAG, "=======图片上传onSuccessBody========" + onSuccessBody);
                        try {
                            JSONObject jsonObject = new JSONObject(onSuccessBody);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                String url = jsonObject.getString("url");
                                // This URL becomes the photo_path sent when next is pressed.
                                mPhotoPath = url;

                            } else {
                                // A rejected upload resets the photo, and restoring the prompt
                                // text disables next until a new capture succeeds.
                                clearSelfie();
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(SelfieVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks "success" or "url", lands
                            // here and is treated like a rejected upload.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                            clearSelfie();
                            OmipayUtils.showCustomDialog(SelfieVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                        clearSelfie();
                        // Uses the HTTP status message when a raw response exists, and otherwise
                        // the exception text; the result is only logged.
                        String onErrorBody = response.getRawResponse() != null ? response.getRawResponse().message() : String.valueOf(response.getException());
                        OkLogger.e(TAG, "=======图片上传onErrorBody========" + onErrorBody);
                        OmipayUtils.handleError(SelfieVerifyActivity.this, response, getString(R.string.upload_photo_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);

                    }
                });
    }

    /**
     * Builds the person request from beans saved by earlier KYC steps plus the stored photo, token
     * and language, then posts it. The reply decides the next step: a face verification screen, a
     * company submission via addBasedata, or an error dialog.
     */
    private void setPersonInfo() {
        //获取kyc基本信息
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SPUtils.getBean(this, "PersonalInfo");
        AddressInfoBean addressInfoBean = (AddressInfoBean) SPUtils.getBean(this, "AddressInfo");
        IdentificationBean identificationBean = (IdentificationBean) SPUtils.getBean(this, "Identification");
        String personalPhoto = (String) SPUtils.get(this, "PersonalPhoto", "");
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");

        //token
        String token = (String) SPUtils.get(this, "token", "");
        // The language header is set on the shared OkGo instance, so it also applies to later
        // requests. Any stored value other than "English" selects zh-CN.
        OkGo instance = OkGo.getInstance();

        //设置请求头语言
        String language = (String) SPUtils.get(this, "language", "English");
        if (language.equals("English")) {
            instance.getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            instance.getCommonHeaders().setAcceptLanguage("zh-CN");
        }

        // The body is built by concatenation. String values go through jsonString and are quoted
        // and escaped, while gender, country and the address ids are inserted unquoted. The
        // contact value joins the area id and the mobile: area 61 and mobile "412345678" give
        // "61412345678". country_name is sent with a trailing space, and the token sits at the top
        // level beside "person".
        String jStr = "{\"person\": {\"name\": \"\"," +
                "\"nationality_id\":" + jsonString(personalInfoBean.getId_nationality()) + "," +
                "\"first_name\":" + jsonString(personalInfoBean.getFirst_name()) + "," +
                "\"middle_name\":" + jsonString(personalInfoBean.getMiddle_name()) + "," +
                "\"last_name\":" + jsonString(personalInfoBean.getLast_name()) + "," +
                "\"birthday\":" + jsonString(personalInfoBean.getBirthday()) + "," +
                "\"gender\":" + personalInfoBean.getGender() + "," +
                "\"country_id\":" + personalInfoBean.getCountry_id() + "," +
                "\"photo_path\":" + jsonString(personalPhoto) + "," +
                "\"contact_infos\": [" +
                "{\"type\": 1," +
                "\"value\":" + jsonString(String.valueOf(loginPhoneBean.getAreaId()) + loginPhoneBean.getMobile()) +
                "}]," +
                "\"identifications\": [" +
                "{\"identification_type_id\":" + identificationBean.getType_id() + "," +
                "\"attach_path\":" + jsonString(identificationBean.getImg_path_one()) + "," +
                "\"attach_path_1\":" + jsonString(identificationBean.getImg_path_two()) + "," +
                "\"value\": " + jsonString(identificationBean.getId_number()) +
                "}]," +
                "\"address_infos\": [" +
                "{\"country_id\":" + addressInfoBean.getCountry_id() + "," +
                "\"country_name\":" + jsonString(addressInfoBean.getCountry_name() + " ") + "," +
                "\"province_id\":" + addressInfoBean.getProvince_id() + "," +
                "\"province_name\":" + jsonString(addressInfoBean.getProvince_name()) + "," +
                "\"city_id\":" + addressInfoBean.getCity_id() + "," +
                "\"city_name\":" + jsonString(addressInfoBean.getCity_name()) + "," +
                "\"district_id\":" + addressInfoBean.getDistrict_id() + "," +
                "\"district_name\":" + jsonString(addressInfoBean.getDistrict_name()) + "," +
                "\"postcode\":" + jsonString(addressInfoBean.getPostcode()) + "," +
                "\"street_address_two\":" + jsonString(addressInfoBean.getStreet_number()) + "," +
                "\"street_address_one\":" + jsonString(addressInfoBean.getStreet_name()) + "}]}," +
                "\"token\":" + jsonString(token) + "}";

        // token is masked before logging
        OkLogger.e(TAG, "==为当前用户设置自然人信息请求==" + jStr.replace("\"token\":" + jsonString(token), "\"token\":\"***\""));

        // Posts the person body as JSON. The reply carries "success", plus "person_id" on success
        // or "msg" on failure.
        OkGo.<String>post("https://g.payhost.example/merchantkyc/set_person_info")
                .tag(this)
                .upJson(jStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "==用户设置自然人信息成功返回==" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                //是否上传了商户营业执照
                                String businessLicensePath = SPUtils.getString(SelfieVerifyActivity.this, "BusinessLicense");
                                if (TextUtils.isEmpty(businessLicensePath)) {
                                    fragment.dismiss();
                                    //需要跳转活体认证页面-需要bizToken
                                    if (isNeedPassiveAuthentication) {
                                        Intent intent = new Intent(SelfieVerifyActivity.this, FaceVerificationActivity.class);
                                        intent.putExtra("IsFromSelectMerchantActivity",false);
                                        intent.putExtra("IsNeedGetBizToken",true);
                                        startActivity(intent);
                                    } else {
                                        //跳转去p2p认证页面
                                        Intent intent = new Intent(SelfieVerifyActivity.this, FaceInputInfoActivity.class);
                                        intent.putExtra("IsFromSelectMerchantActivity",false);
                                        startActivity(intent);
                                    }

                                } else {
                                    // The person id from this reply ties the company record to
                                    // this person.
                                    String person_id = jsonObject.getString("person_id");
                                    //提交商户认证信息
                                    addBasedata(person_id);
                                }
                            } else {
                                fragment.dismiss();
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(SelfieVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fragment.dismiss();
                            OkLogger.e(TAG, "==用户设置自然人信息返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(SelfieVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network and HTTP errors end the chain here, so the submission dialog is
                        // dismissed before the error dialog appears.
                        fragment.dismiss();
                        OkLogger.e(TAG, "==用户设置自然人信息失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(SelfieVerifyActivity.this, response, getString(R.string.submission_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    /**
     * String.valueOf turns null into the text "null", so a missing value is sent as the string
     * "null". quote adds the surrounding quotes and escapes the content: a name containing a
     * double quote, such as O"Brien, is sent as "O\"Brien".
     */
    private static String jsonString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Restores the placeholder image and prompt text; the prompt disables next through the caption
     * watcher. mPhotoPath and currentImgPath are left unchanged.
     */
    private void clearSelfie() {
        ivSelfieVerifyFront.setImageResource(R.mipmap.iv_photo_selfie_front);
        tvSelfieVerifyFront.setText(R.string.upload_self_photos);
        ivSelfieVerifyFrontDelete.setVisibility(View.GONE);
        isSetFrontImg = false;
        isDisplayDrawable = false;
    }

    //打开拍照选择框
    private void showDialog() {
        //设置文件保存路径
        String mPhotoPath = Environment.getExternalStorageDirectory() + "/omipay/" + System.currentTimeMillis() + ".jpg";
        // The local mPhotoPath names the capture file in an omipay folder on external storage,
        // with the current time in milliseconds as the file name; it shadows the field and does
        // not change it.
        File file = new File(mPhotoPath);
        // The folder is created on first use so the camera can write the file.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Only the chooser's takePhoto option is handled here; it launches the camera into that
        // file, and the result comes back through takeSuccess.
        BusinessLicensePhotoFragment businessLicensePhotoFragment = new BusinessLicensePhotoFragment(SelfieVerifyActivity.this, new BusinessLicensePhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                takePhoto.onPickFromCapture(imageUri);
            }
        });
        businessLicensePhotoFragment.showMdialog();
    }

    //初始化标题
    public void setTitle(String title) {
        // Called from initUI with the authentication title; the navigation arrow finishes the
        // activity.
        toolbarSelfieVerify.setTitle(title);
        // getActionBar below relies on this toolbar having been installed as the action bar first.
        this.setActionBar(toolbarSelfieVerify);
        toolbarSelfieVerify.setTitleTextColor(getColor(R.color.color_33));
        //让左上角的箭头显示出来
        getActionBar().setDisplayHomeAsUpEnabled(true);

        //定义左上角按钮动作
        toolbarSelfieVerify.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进行的操作
                finish();
            }
        });
    }

    /**
     * Posts the company record once the person record has succeeded, then on success clears the
     * stored license path and opens the same face verification screen that setPersonInfo would. It
     * also dismisses the submission dialog that next opened.
     */
    private void addBasedata(String person_id) {
        //请求数据
        String token = (String) SPUtils.get(SelfieVerifyActivity.this, "token", "");
        MerchantBean merchantBean = (MerchantBean) SPUtils.getBean(SelfieVerifyActivity.this, "MerchantBean");
        CompanyInfoBean companyInfoBean = (CompanyInfoBean) SPUtils.getBean(SelfieVerifyActivity.this, "CompanyInfo");
        CompanyAddressInfoBean companyAddressInfoBean = (CompanyAddressInfoBean) SPUtils.getBean(SelfieVerifyActivity.this, "CompanyAddressInfo");
        String business_license_path = (String) SPUtils.get(SelfieVerifyActivity.this, "BusinessLicense", "");
        // Unlike the person body, the ids here are sent as quoted strings. Country is fixed to id
        // "1" with the name "Australia", district and remark are blank, class_number is the fixed
        // string "026", and one merchant and one person entry are included.
        String jStr = "{\"data\": {\"name\": " + jsonString(companyInfoBean.getCompanyName()) + "," +
                "\"business_license_number\":" + jsonString(companyInfoBean.getAbn()) + "," +
                "\"business_license_path\":" + jsonString(business_license_path) + "," +
                "\"street_address_one\":" + jsonString(companyAddressInfoBean.getStreet_address_one()) + "," +
                "\"street_address_two\":" + jsonString(companyAddressInfoBean.getStreet_address_two()) + "," +
                "\"country_id\":" + "\"" + 1 + "\"," +
                "\"country_name\":" + "\"Australia" + "\"," +
                "\"province_id\":" + jsonString(companyAddressInfoBean.getProvince_id()) + "," +
                "\"province_name\":" + jsonString(companyAddressInfoBean.getProvince_name()) + "," +
                "\"city_id\":" + jsonString(companyAddressInfoBean.getCity_id()) + "," +
                "\"city_name\":" + jsonString(companyAddressInfoBean.getCity_name()) + "," +
                "\"district_id\":" + "\"" + "" + "\"," +
                "\"district_name\":" + "\"" + "" + "\"," +
                "\"remark\":\"\"," +
                "\"postcode\":" + jsonString(companyAddressInfoBean.getPostcode()) + "," +
                "\"company_merchants\": [{" +
                "\"merchant_id\": " + jsonString(merchantBean.getId()) + "," +
                "\"merchant_name\":" + jsonString(merchantBean.getName()) +
                "}]," +
                "\"company_persons\": " +
                "[{\"person_id\":" + jsonString(person_id) +
                "}]}," +
                "\"token\":" + jsonString(token) + "," +
                "\"class_number\":\"026\"" +
                "}";

        // token is masked before logging
        OkLogger.e(TAG, "==新增企业kyc信息请求json==" + jStr.replace("\"token\":" + jsonString(token), "\"token\":\"***\""));

        //获取语言
        OkGo okGo = OkGo.getInstance();
        // Same header rule as setPersonInfo: only "English" gives en-US.
        String language = (String) SPUtils.get(SelfieVerifyActivity.this, "language", "English");
        if (language.equals("English")) {
            okGo.getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
        }
        OkGo.<String>post("https://g.payhost.example/Manage_Merchant/Add_Basedata")
                .tag(this)
                .upJson(jStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed first, ending the dialog opened by next whichever branch
                        // follows.
                        fragment.dismiss();
                        String onSuccessBody = response.body();
                        OkLogger.e(TAG, "=======新增企业kyc信息onSuccessBody========" + onSuccessBody);
                        try {
                            JSONObject jsonObject = new JSONObject(onSuccessBody);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Navigation happens only when "data" is present. The license path
                                // is cleared first, so a later submission from this screen takes
                                // the person-only route. A success reply with null data just
                                // closes the dialog and stays here.
                                if (!jsonObject.isNull("data")) {
                                    //提交成功，清楚营业执照路径缓存
                                    SPUtils.put(SelfieVerifyActivity.this, "BusinessLicense", "");
                                    //需要跳转活体认证页面-需要bizToken
                                    if (isNeedPassiveAuthentication) {
                                        Intent intent = new Intent(SelfieVerifyActivity.this, FaceVerificationActivity.class);
                                        intent.putExtra("IsFromSelectMerchantActivity",false);
                                        intent.putExtra("IsNeedGetBizToken",true);
                                        startActivity(intent);
                                    } else {
                                        //跳转去p2p认证页面
                                        Intent intent = new Intent(SelfieVerifyActivity.this, FaceInputInfoActivity.class);
                                        intent.putExtra("IsFromSelectMerchantActivity",false);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                OkLogger.e(TAG, "=======新增企业kyc信息失败========" + msg);
                                //重新登陆
                                if (jsonObject.getString("return_code").equals("RE_LOGIN")) {
                                    // For the RE_LOGIN return code, confirming the dialog opens
                                    // the splash screen and finishes this activity. A reply
                                    // without "return_code" falls into the JSON error branch.
                                    OmipayUtils.showCustomDialog(SelfieVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.add_business_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            startActivity(new Intent(SelfieVerifyActivity.this, SplashActivity.class));
                                            finish();
                                        }
                                    }, null);
                                } else {
                                    OmipayUtils.showCustomDialog(SelfieVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.add_business_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The submission dialog was already dismissed at the top, so this only
                            // reports the parse error.
                            OmipayUtils.showCustomDialog(SelfieVerifyActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.add_business_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        fragment.dismiss();
                        // The body is read only for the log line; handleError builds the dialog
                        // from the response itself.
                        String onErrorBody = response.body();
                        OkLogger.e(TAG, "=======新增获取企业kyc信息onError========" + onErrorBody);
                        OmipayUtils.handleError(SelfieVerifyActivity.this, response, getString(R.string.add_business_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }
}
