/*
 * Lets the user shoot or pick a photo of a payment voucher, compresses it, uploads it, and then
 * submits the returned image URL for a transfer ID. The TakePhoto base class hands the picked
 * image to takeSuccess. That method compresses the image and calls uploadImage, and a successful
 * upload stores the server URL in webImgPath. The confirm click proceeds only once webImgPath is
 * set; it shows a loading dialog and calls submitPaymentVoucher, whose callbacks dismiss that
 * dialog. currentImgPath and webImgPath are shared by the upload callback and the delete click,
 * and onDestroy cancels the requests tagged with this activity.
 */
package com.cynelio.omipay.ui.activity.send;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.monix.SendRecordDetailsActivity;
import com.cynelio.omipay.ui.fragment.PicturePreviewFragment;
import com.cynelio.omipay.ui.fragment.PictureUploadFragment;
import com.cynelio.omipay.ui.fragment.SelectPhotoFragment;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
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
 * 上传付款凭证界面
 */
public class UploadPaymentVoucherActivity extends TakePhotoActivity {

    @BindView(R.id.iv_upload_payment_voucher_photo_camera)
    ImageView ivUploadPaymentVoucherPhotoCamera;
    @BindView(R.id.tv_upload_payment_voucher_photo)
    TextView tvUploadPaymentVoucherPhoto;
    @BindView(R.id.iv_upload_payment_voucher_photo)
    ImageView ivUploadPaymentVoucherPhoto;
    @BindView(R.id.tv_upload_payment_voucher_progress)
    TextView tvUploadPaymentVoucherProgress;
    @BindView(R.id.iv_upload_payment_voucher_photo_delete)
    ImageView ivUploadPaymentVoucherPhotoDelete;
    @BindView(R.id.ll_upload_payment_voucher_photo)
    LinearLayout llUploadPaymentVoucherPhoto;
    /**
     * Obtained from the base class in initUI; both the compression settings and the camera and
     * gallery picks go through it.
     */
    private TakePhoto takePhoto;

    private Drawable drawable_PaymentVoucher;
    private Boolean isDisplayDrawable = false;
    private Boolean isSetImg = false;
    /**
     * Local path of the compressed image now shown, or empty when no photo is set. The upload
     * callback compares its own path against it, and the preview is given it.
     */
    private String currentImgPath = "";
    private PictureUploadFragment loadingFragment;
    /**
     * Remote URL of the uploaded image. A non-empty value is the one condition the confirm click
     * checks before submitting.
     */
    private String webImgPath = "";
    /**
     * Taken from the launching intent's "ID_Send" extra, so it holds whatever getStringExtra
     * returns for it, null if the extra was not passed.
     */
    private String id_send = "";//支付ID

    private String TAG = "UploadPaymentVoucherActivity";

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics library sees both ends of each visit
        // to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_payment_voucher);
        // Runs right after setContentView, because ButterKnife needs the inflated layout and every
        // later use of the bound views depends on it.
        ButterKnife.bind(this);
        App.addActivity_(this);
        initUI();
        initData();
    }

    private void initUI() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        takePhoto = getTakePhoto();

    }

    private void initData() {
        Intent intent = getIntent();
        id_send = intent.getStringExtra("ID_Send");
    }

    /**
     * ================================图片选择 需要复写返回处理函数takeSuccess()=======================================
     */

    @Override
    public void takeSuccess(TResult result) {
        //如果只是单选就用     result.getImage().getPath()

        //多选操作用 result.getImages() 返回TImage集合
        TImage image = result.getImage();
        // The compressor takes a list, so the single picked image is wrapped in a one-element
        // list.
        ArrayList<TImage> list = new ArrayList<>();
        list.add(image);

        // The original path is used for the media scan and as the compression input; the image
        // that is shown and uploaded is the compressed copy.
        String imgPath = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + imgPath);
        //刷新系统相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Broadcasting the file URI asks the media scanner to index the new image so it appears in
        // the gallery.
        Uri uri = Uri.fromFile(new File(imgPath));
        intent.setData(uri);
        sendBroadcast(intent);

        // Limits passed to compression; 1920 * 1080 evaluates to 2073600.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1920 * 1080)
                .setMaxPixel(1400)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);//压缩图片，设置是否显示进度条
        CompressImageImpl.of(this, config, list, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Only the first result is read, which matches the one-element list passed in.
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + compressPath);
                Glide.with(UploadPaymentVoucherActivity.this).load(new File(compressPath)).into(ivUploadPaymentVoucherPhoto);
                ivUploadPaymentVoucherPhoto.setVisibility(View.VISIBLE);
                // Recorded before the upload starts, so the upload callback can tell whether this
                // photo is still the current one when the reply arrives.
                currentImgPath = compressPath;
                ivUploadPaymentVoucherPhotoDelete.setVisibility(View.VISIBLE);
                llUploadPaymentVoucherPhoto.setVisibility(View.GONE);
                isSetImg = true;
                tvUploadPaymentVoucherProgress.setVisibility(View.VISIBLE);

                // A null bitmap makes uploadImage read the compressed file from this path.
                uploadImage(null, compressPath);//上传图片
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                // On failure only a log line is written; the photo stays unset and no upload
                // starts.
                OkLogger.e(TAG, "==图片压缩失败==");
            }
        }).compress();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        OkLogger.e(TAG, "==takeFail==" + msg);
    }

    @Override
    public void takeCancel() {
        OkLogger.e(TAG, "==takeCancel==");
    }

    /**
     * Fake progress value shared by the timer, uploadImage and the delete click. Each of the last
     * two resets it to 0.
     */
    int percent = 0; //用于计算百分比

    //倒计时  主要由于上传图片速度太快，计算百分比不准确，因此设控件刷新为1秒一次，百分比每次随机点加点，加点范围为 1-25
    CountDownTimer timer =new CountDownTimer(4000, 1000) {//第一个参数是总时间，第二个参数是每隔多少ms回调一次

        // Each tick adds a random step and writes the result to the progress label. For example,
        // steps of 10, 25 and 25 show 10%, 35% and 60%.
        @Override
        public void onTick(long millisUntilFinished) {
            Random random = new Random();
            // nextInt(25) returns 0 to 24, so the step is 1 to 25.
            int step = random.nextInt(25) + 1;
            percent += step;
            // Capped at 99 so the label never claims completion. The label is hidden instead when
            // the request returns.
            if (percent >= 99) {
                percent = 99;
            }
            tvUploadPaymentVoucherProgress.setText(percent + "%");
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * 上传用户拍摄的图片
     * @param mBitmap bitmap
     * @param imgPath file url
     */
    private void uploadImage(Bitmap mBitmap, String imgPath) {
        File imgFile;
        // The only caller here passes null, so the file is built from imgPath.
        if (mBitmap != null) {
            imgFile = OmipayUtils.getFile(mBitmap);
        } else {
            imgFile = new File(imgPath);
        }

        // Reset before the timer starts, so a later upload counts up from 0 and not from the last
        // value.
        percent = 0;

        //开始倒计时
        timer.start();

        OkLogger.e(TAG, "=======图片开始上传========");
        // Tagged with this activity so onDestroy can cancel it. The file is sent as the
        // "imageFile" form part.
        OkGo.<String>post("https://upload.example//file/upload")
                .tag(this)
                .params("imageFile", imgFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The progress label is hidden before parsing, whatever the reply
                        // contains.
                        tvUploadPaymentVoucherProgress.setVisibility(View.GONE);
                        String stringBody = response.body();
                        OkLogger.e(TAG, "=======图片上传onSuccessBody========" + stringBody);

                        //处理请求返回的数据
                        try {
                            JSONObject jsonObject = new JSONObject(stringBody);
                            // getBoolean throws when "success" is missing or not a boolean, which
                            // lands in the catch below.
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                String imageUrl = jsonObject.getString("url");
                                // This URL is the only value submitPaymentVoucher sends as
                                // certificate_url. It stays empty when the server reports failure,
                                // or when this photo was deleted while it was uploading.
                                if (imgPath.equals(currentImgPath)) {
                                    webImgPath = imageUrl;
                                }
                            } else {
                                // The failure dialog shows the server's own msg text, and
                                // webImgPath is not touched, so confirm is still refused.
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(UploadPaymentVoucherActivity.this, SweetAlertDialog.ERROR_TYPE,
                                        getString(R.string.upload_photo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(UploadPaymentVoucherActivity.this, SweetAlertDialog.ERROR_TYPE,
                                    getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }

                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // The real upload fraction is only logged; the label is driven by the
                        // timer.
                        OkLogger.e(TAG, "=======上传进度========" + progress.fraction);
                    }

                    @Override
                    public void onError(Response<String> response) {

                        tvUploadPaymentVoucherProgress.setVisibility(View.GONE);
                        // The exception text only goes to the log; handleError builds the dialog
                        // from the response.
                        String excMessage = response.getException().getMessage();
                        OkLogger.e(TAG, "=======图片上传onErrorBody========" + excMessage);

                        OmipayUtils.handleError(UploadPaymentVoucherActivity.this, response, getString(R.string.upload_photo_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });

    }

    /**
     * 点击确认 提交付款凭证
     */
    private void submitPaymentVoucher() {
        // Read from shared preferences under "token_MONIX". It is an empty string when nothing is
        // stored, and is sent either way.
        String token = (String) SPUtils.get(UploadPaymentVoucherActivity.this, "token_MONIX", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("id", id_send);
            jsonObject.put("certificate_url", webImgPath);

            //日志中不输出token
            JSONObject logJson = new JSONObject(jsonObject.toString());
            logJson.remove("token");
            OkLogger.e(TAG, "===提交付款凭证请求===" + logJson.toString());

            OkGo okGo = OkGo.getInstance();

            // Defaults to "English"; any other stored value selects zh-CN.
            String language = (String) SPUtils.get(UploadPaymentVoucherActivity.this, "language", "English");
            if (language.equals("English")) {
                // The header is set on the shared instance's common headers, so it also goes out
                // with later requests made through that instance.
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // Sends token, id and certificate_url as a JSON body, tagged so onDestroy can cancel
            // it.
            OkGo.<String>post("https://api.example/transfer/send/Upload_Customer_Payment_Certificate")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed first, so every branch below, including a parse failure,
                            // runs with the loading dialog gone. The confirm click creates that
                            // dialog before this method runs.
                            loadingFragment.dismiss();
                            String stringBody = response.body();
                            OkLogger.e(TAG, "=======提交付款凭证onSuccessBody========" + stringBody);
                            try {
                                JSONObject rootJson = new JSONObject(stringBody);
                                if (rootJson.getBoolean("success")) {
                                    OmipayUtils.showCustomDialog(UploadPaymentVoucherActivity.this, SweetAlertDialog.NORMAL_TYPE, getString(R.string.tips_camer_title), getString(R.string.tips_bank_transfer_made), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            Intent intent = new Intent(UploadPaymentVoucherActivity.this, SendRecordDetailsActivity.class);
                                            // Only the id is set on the record handed to the
                                            // details screen.
                                            SendRecordBean sendRecordBean = new SendRecordBean();
                                            sendRecordBean.setId(UploadPaymentVoucherActivity.this.id_send);
                                            intent.putExtra("SendRecordBean", sendRecordBean);
                                            startActivity(intent);
                                            // Closing this screen keeps the back button from
                                            // returning to a voucher that is already submitted.
                                            finish();
                                        }
                                    }, null);

                                } else {

                                    String message = rootJson.getString("msg");
                                    OkLogger.e(TAG, "=======提交付款凭证失败========" + message);
                                    // getString throws when "return_code" is absent. That
                                    // exception lands in the catch below, which shows the
                                    // failure dialog.
                                    String errCode = rootJson.getString("return_code");
                                    // RE_LOGIN means the token was refused; confirming the dialog
                                    // opens the splash screen and closes this one. Any other code
                                    // shows the server's msg.
                                    if (errCode.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(UploadPaymentVoucherActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_submit_payment_voucher), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                //token失效，跳转启动页面
                                                startActivity(new Intent(UploadPaymentVoucherActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);

                                    } else {
                                        OmipayUtils.showCustomDialog(UploadPaymentVoucherActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_submit_payment_voucher), message, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }

                                }

                            } catch (JSONException e) {
                                // A reply that cannot be parsed shows the failure dialog. The
                                // loading dialog is already gone.
                                e.printStackTrace();
                                OmipayUtils.showCustomDialog(UploadPaymentVoucherActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_submit_payment_voucher), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadingFragment.dismiss();
                            String error = response.body();
                            OkLogger.e(TAG, "=======关闭订单onError========" + error);

                            // handleError receives the whole response and builds the failure
                            // dialog from it.
                            OmipayUtils.handleError(UploadPaymentVoucherActivity.this, response, getString(R.string.failed_to_submit_payment_voucher), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            // If building the request JSON fails, the loading dialog is still dismissed, but no
            // message is shown.
            loadingFragment.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The upload, the submission and the progress timer end with the screen.
        OkGo.getInstance().cancelTag(this);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 选择系统相机或者相册
     */
    private void showDialog() {
        // A fresh file name from the current time in milliseconds, in an omipay folder on external
        // storage. Only the camera path writes to it.
        File file = new File(Environment.getExternalStorageDirectory(), "/omipay/" + System.currentTimeMillis() + ".jpg");
        // Creates the folder the first time; the result of mkdirs is not checked.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);
        SelectPhotoFragment selectPhotoFragment = new SelectPhotoFragment(UploadPaymentVoucherActivity.this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                // The camera writes its picture to imageUri, and the result comes back through
                // takeSuccess.
                takePhoto.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                takePhoto.onPickFromGallery();
            }
        });
        selectPhotoFragment.showMdialog();


    }

    @OnClick({R.id.btn_upload_payment_voucher_confirm, R.id.ll_upload_payment_voucher_photo
            , R.id.iv_upload_payment_voucher_photo_delete, R.id.iv_upload_payment_voucher_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upload_payment_voucher_photo://点击相机
                showDialog();
                break;
            case R.id.iv_upload_payment_voucher_photo_delete://清除上传图片
                // Returns to the empty state: the picker area shows again and confirm is refused
                // until a new upload succeeds.
                ivUploadPaymentVoucherPhoto.setVisibility(View.GONE);
                ivUploadPaymentVoucherPhotoDelete.setVisibility(View.GONE);
                llUploadPaymentVoucherPhoto.setVisibility(View.VISIBLE);
                isSetImg = false;
                currentImgPath = "";
                webImgPath = "";
                percent = 0;
                break;
            case R.id.btn_upload_payment_voucher_confirm://点击提交
                // Submission starts only after an upload has returned a URL for the photo now
                // shown.
                if (TextUtils.isEmpty(webImgPath)) {
                    OmipayUtils.showToast(this, getString(R.string.upload_the_payment_voucher), 3);
                } else {
                    // Created before submitPaymentVoucher is called, because its callbacks dismiss
                    // this dialog and expect it to exist.
                    loadingFragment = new PictureUploadFragment(this, getString(R.string.submiting));
                    loadingFragment.show(getFragmentManager(), TAG);
                    submitPaymentVoucher();

                }
                break;
            case R.id.iv_upload_payment_voucher_photo://预览
                // The preview reads the local compressed file, not the uploaded URL.
                new PicturePreviewFragment(UploadPaymentVoucherActivity.this, currentImgPath).show(getFragmentManager(), TAG);
                break;
        }
    }


}
