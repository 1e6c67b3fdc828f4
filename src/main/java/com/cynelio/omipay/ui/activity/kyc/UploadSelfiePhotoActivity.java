/*
 * Runs the selfie step of identity verification. The user captures or picks a photo, which is
 * compressed and uploaded to a file endpoint. The returned URL is then submitted to a person-info
 * endpoint, together with personal, address, ID and phone data saved in preferences by earlier
 * steps. When a re-verify flag is stored, the earlier photo is downloaded and shown, and its
 * stored URL is reused. The confirm button refuses to submit while the placeholder label is shown,
 * while the progress text is visible, or while webImgPath is null. A random-step timer animates
 * that progress text during downloads and uploads.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AddressInfoBean;
import com.cynelio.omipay.bean.IdentificationBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.fragment.PicturePreviewFragment;
import com.cynelio.omipay.ui.fragment.PictureUploadFragment;
import com.cynelio.omipay.ui.fragment.SelectPhotoFragment;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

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
 * TakePhotoActivity delivers the outcome of the capture or gallery pick started in showDialog
 * through takeSuccess, takeFail and takeCancel.
 */
public class UploadSelfiePhotoActivity extends TakePhotoActivity {

    /**
     * Used as the log tag and as the fragment tag for the preview and submit dialogs.
     */
    private String TAG = UploadSelfiePhotoActivity.class.getSimpleName();
    @BindView(R.id.abl_upload_selfie_photo)
    AppBarLayout ablUploadSelfiePhoto;
    @BindView(R.id.toolbar_upload_selfie_photo)
    Toolbar toolbarUploadSelfiePhoto;
    @BindView(R.id.ctl_upload_selfie_photo)
    CollapsingToolbarLayout ctlUploadSelfiePhoto;
    @BindView(R.id.fl_upload_selfie_photo)
    FrameLayout flUploadSelfiePhoto;
    @BindView(R.id.tv_upload_selfie_photo)
    TextView tvUploadSelfiePhoto;
    @BindView(R.id.iv_upload_selfie_photo)
    ImageView ivUploadSelfiePhoto;
    @BindView(R.id.iv_upload_selfie_photo_delete)
    ImageView ivUploadSelfiePhotoDelete;
    @BindView(R.id.tv_upload_selfie_photo_progress)
    TextView tvUploadSelfiePhotoProgress;
    /**
     * The image downloaded for re-verification, kept so the preview can show it without a local
     * file.
     */
    private Drawable drawable_Selfie;
    /**
     * True while a photo is displayed, and decides whether tapping the image opens the preview or
     * the source picker. It is set after compression succeeds or the re-verify download finishes,
     * and cleared by delete.
     */
    private Boolean isSetImg = false;
    /**
     * Set when the shown image came from the re-verify download, so the preview is handed
     * drawable_Selfie.
     */
    private Boolean isDisplayDrawable = false;
    private String currentImgPath = "";//存放当前的照片途径
    /**
     * Server URL sent as photobox on submit, where null means there is no usable upload. It is
     * cleared when an upload starts or the image is deleted. It is set from the upload response,
     * or from the stored Person on re-verify.
     */
    private String webImgPath;
    private Boolean isReVerify;
    /**
     * Submit wait dialog, created on each confirm and dismissed in both callbacks of the
     * person-info request.
     */
    private PictureUploadFragment loadingFragment;
    private TakePhoto takePhoto;
    /**
     * Fake progress value shared by the timer, uploadImage and the delete handler; the last two
     * reset it to 0.
     */
    int percent = 0;
    /**
     * Drives the progress text with random increments rather than real transfer progress. It is
     * built with 4000 and 1000 as its span and interval in milliseconds.
     */
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Random random = new Random();
            // nextInt(25) yields 0 to 24, so each tick adds 1 to 25. For example, steps 20, 25, 25
            // and 25 give 20, 45, 70 and 95; a further 25 would give 120, which is clamped to 99.
            int step = random.nextInt(25) + 1;
            percent += step;
            // Clamped at 99 so the text never reads 100%; the request callbacks hide the text
            // instead.
            if (percent >= 99) {
                percent = 99;
            }
            tvUploadSelfiePhotoProgress.setText(percent + "%");
        }

        // Nothing happens at the end, so the text keeps its last value until a callback hides it.
        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_selfie_photo);
        // Binding has to come before initUI and initData, because both touch the bound views.
        ButterKnife.bind(this);
        App.addActivity_(this);
        initUI();
        initData();

    }

    /**
     * UI初始化
     */
    private void initUI() {
        // A String argument resolves to the private setTitle(String) below, the most specific
        // overload, so the title goes to the collapsing toolbar.
        setTitle(getString(R.string.authentication));
        StatusBarCompat.setStatusBarColor(UploadSelfiePhotoActivity.this, ContextCompat.getColor(this, R.color.white));
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "上传自拍照信息");
        // Reports an analytics event that carries the screen name.
        MobclickAgent.onEventObject(UploadSelfiePhotoActivity.this, "Fill_identity_details", map);
        // showDialog and takeSuccess use this, so it must be set before the user can tap anything.
        takePhoto = getTakePhoto();
        //判断此次操作是进行KYC认证还是重新认证
        isReVerify = (Boolean) SPUtils.get(this, "KYC_Re_Verify", false);
        if (isReVerify) {
            //重新认证获取之前上传图片的网络路径
            webImgPath = ((PersonBean) SPUtils.getBean(UploadSelfiePhotoActivity.this, "Person")).getPhoto_path();
            // While the old photo downloads, the visible progress text makes confirm refuse until
            // a Glide callback hides it.
            tvUploadSelfiePhotoProgress.setVisibility(View.VISIBLE);
            timer.start();
            // Loads into a fixed 1080x596 target rather than straight into the view, so the
            // drawable can also be kept for the preview.
            Glide.with(this).load(webImgPath).into(new SimpleTarget<Drawable>(1080, 596) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    tvUploadSelfiePhotoProgress.setVisibility(View.GONE);
                    ivUploadSelfiePhoto.setImageDrawable(resource);
                    ivUploadSelfiePhotoDelete.setVisibility(View.VISIBLE);
                    tvUploadSelfiePhoto.setText("");
                    // Leaves the screen as after a fresh upload: image shown, delete visible and
                    // label cleared, so the confirm checks pass with the stored webImgPath.
                    isSetImg = true;
                    isDisplayDrawable = true;
                    drawable_Selfie = resource;

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Only the progress text is hidden; the flags and webImgPath keep their
                    // values.
                    tvUploadSelfiePhotoProgress.setVisibility(View.GONE);

                }

            });

        }

    }

    @OnClick({R.id.iv_upload_selfie_photo_delete, R.id.iv_upload_selfie_photo, R.id.btn_upload_selfie_photo_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_selfie_photo_delete:
                // The confirm handler detects "no photo" by comparing the label with this same
                // string, so the two must stay in sync.
                ivUploadSelfiePhoto.setImageResource(R.mipmap.iv_photo_front);
                tvUploadSelfiePhoto.setText(R.string.selfie_with_your_id);
                ivUploadSelfiePhotoDelete.setVisibility(View.GONE);
                isSetImg = false;
                isDisplayDrawable = false;

                isReVerify = false;//在没有提交自拍照片之前，点击删除图片后，视为不是重新认证
                // Clearing the URL makes confirm refuse until a new upload succeeds.
                webImgPath = null;
                tvUploadSelfiePhotoProgress.setVisibility(View.GONE);
                // Lets the next fake progress run start from 0.
                percent = 0;
                break;
            case R.id.iv_upload_selfie_photo:
                if (isSetImg) {
                    PicturePreviewFragment previewFragment;
                    // Both branches pass currentImgPath. The drawable branch also passes the
                    // downloaded image, because currentImgPath is still empty for a re-verify
                    // photo.
                    if (isDisplayDrawable) {
                        previewFragment = new PicturePreviewFragment(UploadSelfiePhotoActivity.this, currentImgPath);
                        previewFragment.isLoadDrawable(drawable_Selfie);
                    } else {
                        previewFragment = new PicturePreviewFragment(UploadSelfiePhotoActivity.this, currentImgPath);
                    }
                    previewFragment.show(getFragmentManager(), TAG);

                } else {
                    // With no photo shown, the tap opens the camera or gallery picker.
                    showDialog();
                }
                break;
            case R.id.btn_upload_selfie_photo_confirm:
                // The checks run in order: no photo (label still the placeholder), a download or
                // upload in progress (progress text visible), then no server URL. Each one shows a
                // toast and returns before the wait dialog opens.
                if (tvUploadSelfiePhoto.getText().toString().equals(getString(R.string.selfie_with_your_id))) {
                    OmipayUtils.showToast(UploadSelfiePhotoActivity.this, getString(R.string.upload_selfie_id), 3);
                    return;
                }
                if (tvUploadSelfiePhotoProgress.getVisibility() == View.VISIBLE) {
                    OmipayUtils.showToast(UploadSelfiePhotoActivity.this, getString(R.string.photo_is_being_uploaded), 3);
                    return;
                }
                if (webImgPath == null) {
                    OmipayUtils.showToast(UploadSelfiePhotoActivity.this, getString(R.string.upload_photo_failed), 3);
                    return;
                }
                //开始加载等待动画
                loadingFragment = new PictureUploadFragment(UploadSelfiePhotoActivity.this, getString(R.string.submiting));
                // setPersonInfo's callbacks dismiss this dialog, so the field must be assigned
                // before that call.
                loadingFragment.show(getFragmentManager(), TAG);
                //1.1将用户自然人信息提交网络(将身份证信息，地址信息等存储到服务器)
                setPersonInfo();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The single result is wrapped in a list because the compressor takes a list.
        TImage image = result.getImage();
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        String originalPath = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + originalPath);
        // The media-scanner broadcast makes the original file appear in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(originalPath));
        intent.setData(uri);
        sendBroadcast(intent);
        //图片处理：
        //1.进行图片压缩处理
        //2.进行图片上传
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(2073600)
                .setMaxPixel(1400)
                .enableReserveRaw(true)
                .create();
        // Compression uses maxSize 2073600 and maxPixel 1400 and keeps the raw file. The same
        // config is registered on takePhoto with false as the second argument, and the compression
        // below is started by hand.
        takePhoto.onEnableCompress(config, false);
        // Only onCompressSuccess leads on to an upload; the failure branch just shows a toast.
        CompressImage compressImageImpl = CompressImageImpl.of(this, config, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Reads the first entry, which is the one image put into the list above.
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + compressPath);
                Glide.with(UploadSelfiePhotoActivity.this)
                        .load(new File(compressPath))
                        .into(ivUploadSelfiePhoto);
                ivUploadSelfiePhotoDelete.setVisibility(View.VISIBLE);
                tvUploadSelfiePhoto.setText("");
                // currentImgPath points at the compressed copy, which the preview opens and which
                // is uploaded.
                currentImgPath = compressPath;
                isSetImg = true;
                // Showing the progress text before the upload starts blocks confirm until an
                // upload callback hides it.
                tvUploadSelfiePhotoProgress.setVisibility(View.VISIBLE);
                // The upload starts only after compression succeeds. If compression fails, only a
                // toast is shown and isSetImg stays false.
                uploadImage(null, compressPath);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                OkLogger.e(TAG, "==图片压缩失败==");
                // The image, the flags and webImgPath are left as they were.
                OmipayUtils.showToast(UploadSelfiePhotoActivity.this, getString(R.string.upload_photo_failed), 3);
            }
        });
        compressImageImpl.compress();
    }

    /**
     * Failure is only logged, so the user can tap the image again.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        OkLogger.e(TAG, "==takeFail==" + msg);
    }

    @Override
    public void takeCancel() {
        // Cancel is only logged and the screen state is unchanged.
        OkLogger.e(TAG, "==takeCancel==");
    }

    /**
     * Activity's own setTitle takes a CharSequence or an int, so calls with a String land here and
     * set the collapsing toolbar title, not the window title. It also makes the navigation icon
     * call finish().
     */
    private void setTitle(String title) {
        // 设置标题栏
        toolbarUploadSelfiePhoto.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // collapsingToolbarLayout设置
        ctlUploadSelfiePhoto.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);// 加粗
        ctlUploadSelfiePhoto.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        // Keeps the title left-aligned whether the bar is collapsed or expanded.
        ctlUploadSelfiePhoto.setCollapsedTitleGravity(Gravity.LEFT);// 设置收缩后标题的位置
        ctlUploadSelfiePhoto.setExpandedTitleGravity(Gravity.LEFT);// 设置展开后标题的位置
        ctlUploadSelfiePhoto.setTitle(title);
    }

    private void showDialog() {
        // The capture file goes in an omipay folder on external storage, named by the current time
        // in milliseconds so each capture gets a new name.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/omipay/" + System.currentTimeMillis() + ".jpg");
        // Creates the folder on first use so the capture has somewhere to write.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        SelectPhotoFragment fragment = new SelectPhotoFragment(UploadSelfiePhotoActivity.this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                // The capture writes to imageUri and the gallery pick does not use it; both
                // results come back through takeSuccess.
                takePhoto.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                takePhoto.onPickFromGallery();
            }
        });
        fragment.showMdialog();
    }


    /**
     * 将个人信息提交网络处理方法
     */
    private void setPersonInfo() {
        //获取个人基本信息
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SPUtils.getBean(this, "PersonalInfo");
        //获取地址信息
        AddressInfoBean addressInfoBean = (AddressInfoBean) SPUtils.getBean(this, "AddressInfo");
        //获取身份证件信息
        IdentificationBean identificationBean = (IdentificationBean) SPUtils.getBean(this, "Identification");
        // The getters below are called on these beans without null checks.
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        //获取token
        String token = (String) SPUtils.get(this, "token", "");
        // The language is set on OkGo's common headers, so it also applies to later requests from
        // that instance. The value "English" maps to en-US and anything else to zh-CN.
        OkGo okGo = OkGo.getInstance();
        String language = (String) SPUtils.get(UploadSelfiePhotoActivity.this, "language", "English");
        if (language.equals("English")) {
            okGo.getCommonHeaders().setAcceptLanguage("en-US");
        } else {
            okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
        }

        //====是否存在中间名====
        String middleName = "";
        String middle_name = personalInfoBean.getMiddle_name();
        // A middle name stored as the text "null" is treated like a missing one and sent as an
        // empty string.
        if (middle_name != null && !middle_name.equals("null")) {
            middleName = middle_name;
        }

        // The body is built by concatenation. Text fields go through jsonString for quoting and
        // escaping. gender and the id fields are inserted raw, so they must print as valid JSON
        // numbers. The contact value joins area id and mobile, so areaId 63 and mobile
        // "9171234567" give "639171234567". country_name gets a trailing space.
        String params = "{\"person\": {\"channel\": 0,\"photobox\":" + jsonString(webImgPath) +
                ",\"nationality_id\":" + jsonString(personalInfoBean.getId_nationality()) +
                ",\"first_name\":" + jsonString(personalInfoBean.getFirst_name()) +
                ",\"middle_name\":" + jsonString(middleName) +
                ",\"last_name\":" + jsonString(personalInfoBean.getLast_name()) +
                ",\"birthday\":" + jsonString(personalInfoBean.getBirthday()) +
                ",\"gender\":" + personalInfoBean.getGender() +
                ",\"country_id\":" + personalInfoBean.getCountry_id() +
                ",\"contact_infos\": [{\"type\": 1,\"value\":" + jsonString(String.valueOf(loginPhoneBean.getAreaId()) + loginPhoneBean.getMobile()) +
                "}],\"identifications\": [{\"identification_type_id\":" + identificationBean.getType_id() +
                ",\"attach_path\":" + jsonString(identificationBean.getImg_path_one()) +
                ",\"attach_path_1\":" + jsonString(identificationBean.getImg_path_two()) +
                ",\"value\": " + jsonString(identificationBean.getId_number()) +
                ",\"additional_data\": " + jsonString(identificationBean.getDriver_state())+
                ",\"additional_data1\": " + jsonString(identificationBean.getDriver_province())+
                ",\"effective_date\": " + jsonString(identificationBean.getEffective_date()) +
                ",\"issuing_country\": " + jsonString(identificationBean.getIssuing_country()) +
                ",\"issuing_country_code\": " + jsonString(identificationBean.getIssuing_country_code()) +

                "}],\"address_infos\": [" +
                "{\"country_id\":" + addressInfoBean.getCountry_id() +
                ",\"country_name\":" + jsonString(personalInfoBean.getCountry_name() + " ") + ",\"province_id\":" + addressInfoBean.getProvince_id() +
                ",\"province_name\":" + jsonString(addressInfoBean.getProvince_name()) + ",\"city_id\":" + addressInfoBean.getCity_id() +
                ",\"city_name\":" + jsonString(addressInfoBean.getCity_name()) + ",\"district_id\":" + addressInfoBean.getDistrict_id() +
                ",\"district_name\":" + jsonString(addressInfoBean.getDistrict_name()) + ",\"postcode\":" + jsonString(addressInfoBean.getPostcode()) +
                ",\"street_address_two\":" + jsonString(addressInfoBean.getAddress_two()) +
                ",\"street_address_one\":" + jsonString(addressInfoBean.getAddress_one()) +
                "}]},\"token\":" + jsonString(token) + "}";

        OkLogger.e(TAG, "==为当前用户设置自然人信息请求==");
        // Tagged with the activity so cancelTag in onDestroy can drop it.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.payment.example/kyc/set_person_info").tag(this);
        postRequest.upJson(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //关闭等待框
                loadingFragment.dismiss();
                // The body must be JSON with a boolean "success". A non-JSON body or a missing key
                // goes to the catch block, which shows the exception message.
                String body = response.body();
                OkLogger.e(TAG, "==用户设置自然人信息成功返回==" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // On success, opens the result screen with the KYC type; this activity is
                        // not finished, so going back returns here.
                        Intent intent = new Intent(UploadSelfiePhotoActivity.this, VerifyResultActivity.class);
                        intent.putExtra("Type", Constants.VerifyResult_Type_KYC);
                        startActivity(intent);
                    } else {
                        // A server-side rejection shows its "msg" in an error dialog.
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(UploadSelfiePhotoActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.submission_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OkLogger.e(TAG, "==用户设置自然人信息返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(UploadSelfiePhotoActivity.this, SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.submission_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                //关闭等待框
                loadingFragment.dismiss();
                // The exception message is only logged; handleError builds the dialog from the
                // response.
                String message = response.getException().getMessage();
                OkLogger.e(TAG, "==用户设置自然人信息失败返回==" + message);
                OmipayUtils.handleError(UploadSelfiePhotoActivity.this, response,
                        getString(R.string.submission_failed),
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
     * Turns any value into a quoted JSON string literal. Because String.valueOf turns null into
     * the text "null", a null field is sent as the quoted string "null", not as JSON null. An
     * embedded quote is escaped, so a"b becomes "a\"b".
     */
    private static String jsonString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 上传图片到网络
     */
    private void uploadImage(Bitmap bitmap, String path) {
        // A Bitmap is turned into a file through OmipayUtils.getFile, otherwise the path is used;
        // the caller in this class passes null with the compressed path.
        File file = null;
        if (bitmap != null) {
            file = OmipayUtils.getFile(bitmap);
        } else {
            file = new File(path);
        }
        // Reset before the request so that confirm sees no URL during the upload and the fake
        // progress restarts from 0.
        percent = 0;
        webImgPath = null;
        timer.start();
        OkLogger.e(TAG, "=======图片开始上传========");
        OkGo.getInstance();
        // Multipart POST that sends the file under the "imageFile" field, tagged for cancelTag in
        // onDestroy.
        PostRequest<String> post = OkGo.<String>post("https://api.payment.example//file/upload").tag(UploadSelfiePhotoActivity.this);
        post.params("imageFile", file).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hiding the text lets confirm pass its in-progress check; whether submit can go
                // ahead then depends on webImgPath.
                tvUploadSelfiePhotoProgress.setVisibility(View.GONE);
                String body = response.body();
                OkLogger.e(TAG, "=======图片上传onSuccessBody========" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        //获取当前图片上传服务器返回的地址
                        String url = jsonObject.getString("url");
                        // webImgPath is set only on a successful upload. On failure it stays null,
                        // as cleared when the upload started.
                        webImgPath = url;
                    } else {
                        // On a rejected upload, webImgPath stays null, so confirm later shows the
                        // upload-failed toast.
                        String msg = jsonObject.getString("msg");
                        OmipayUtils.showCustomDialog(UploadSelfiePhotoActivity.this, SweetAlertDialog.ERROR_TYPE,
                                getString(R.string.upload_photo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                    OmipayUtils.showCustomDialog(UploadSelfiePhotoActivity.this, SweetAlertDialog.ERROR_TYPE,
                            getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }

            }

            @Override
            public void uploadProgress(Progress progress) {
                // The real fraction is only logged; the visible percentage comes from the timer.
                OkLogger.e(TAG, "=======上传进度========" + progress.fraction);
            }

            @Override
            public void onError(Response<String> response) {
                // The text is also hidden on a network error, and webImgPath stays null.
                tvUploadSelfiePhotoProgress.setVisibility(View.GONE);
                String message = response.getException().getMessage();
                OkLogger.e(TAG, "=======图片上传onErrorBody========" + message);
                OmipayUtils.handleError(UploadSelfiePhotoActivity.this, response,
                        getString(R.string.upload_photo_failed),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The paired onResume and onPause calls let the analytics library track time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending upload or submit request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
