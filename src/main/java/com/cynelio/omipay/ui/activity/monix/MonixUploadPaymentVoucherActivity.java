/*
 * Lets a user attach a payment voucher image to a send record and submit it. A photo taken or
 * picked through the TakePhoto base class arrives in takeSuccess. There it is compressed, shown as
 * a preview and uploaded at once by uploadImage, which stores the returned URL in webImgPath. The
 * confirm button calls submitPaymentVoucher only when webImgPath is non-empty, and the submission
 * posts that URL with the record id read from the intent. Separately, onCreate loads a list of
 * common questions from a content service into mList, and tapping one opens QuestionActivity with
 * its HTML. Deleting the image clears both the local and remote paths, so a new image must upload
 * before submitting.
 */
package com.cynelio.omipay.ui.activity.monix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.QuestionAdapter;
import com.cynelio.omipay.bean.QuestionBean;
import com.cynelio.omipay.bean.SendRecordBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.monix.okhttp.OkHttpUtils;
import com.cynelio.omipay.ui.activity.monix.okhttp.RawResponseHandler;
import com.cynelio.omipay.ui.fragment.PicturePreviewFragment;
import com.cynelio.omipay.ui.fragment.PictureUploadFragment;
import com.cynelio.omipay.ui.fragment.SelectPhotoFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.MYListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.CompressImage;
import org.devio.takephoto.compress.CompressImageImpl;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TakePhotoActivity so capture and gallery results come back through the takeSuccess,
 * takeFail and takeCancel overrides below.
 */
public class MonixUploadPaymentVoucherActivity extends TakePhotoActivity {
    @BindView(R.id.toolbar_upload_payment_voucher)
    Toolbar toolbarUploadPaymentVoucher;
    @BindView(R.id.iv_upload_payment_voucher_photo)
    ImageView ivUploadPaymentVoucherPhoto;
    @BindView(R.id.ll_upload_payment_voucher_photo)
    LinearLayout llUploadPaymentVoucherPhoto;
    @BindView(R.id.iv_upload_payment_voucher_photo_camera)
    ImageView ivUploadPaymentVoucherPhotoCamera;
    @BindView(R.id.tv_upload_payment_voucher_photo)
    TextView tvUploadPaymentVoucherPhoto;
    @BindView(R.id.iv_upload_payment_voucher_photo_delete)
    ImageView ivUploadPaymentVoucherPhotoDelete;
    @BindView(R.id.lv_upload_payment_voucher_question)
    MYListView lvUploadPaymentVoucherQuestion;
    @BindView(R.id.tv_upload_payment_voucher_progress)
    TextView tvUploadPaymentVoucherProgress;
    private Drawable drawable_PaymentVoucher;
    private Boolean isDisplayDrawable = false;
    private Boolean isSetImg = false;
    /**
     * Local path of the compressed image, opened by the preview dialog; it is empty when no image
     * is attached.
     */
    private String currentImgPath = "";
    /**
     * URL returned by the upload service; it stays empty until an upload reports success, and the
     * confirm button refuses to submit while it is empty.
     */
    private String webImgPath = "";
    /**
     * Record id from the ID_Send intent extra, sent as id in the submission and passed on to the
     * details screen.
     */
    private String id_send = "";
    /**
     * Created in onViewClicked just before submitPaymentVoucher runs; both submission callbacks
     * dismiss it, so it must exist before any submission starts.
     */
    private PictureUploadFragment loadingFragment;
    private QuestionAdapter mQuestionAdapter;
    private String TAG = "MonixUploadPaymentVoucherActivity";
    /**
     * Backing list shared with mQuestionAdapter; the question request appends to it and item
     * clicks index into it by position.
     */
    private List<QuestionBean> mList = new ArrayList<>();
    private TakePhoto takePhoto;
    /**
     * Latest upload percentage, written by onProgress and read by the timer and the progress
     * label; uploadImage and the delete button reset it to 0.
     */
    int percent = 0;
    /**
     * Counts down four seconds, copying percent into the progress label once per second, and does
     * nothing when it finishes.
     */
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvUploadPaymentVoucherProgress.setText(percent + "%");
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_payment_voucher);
        // Binding has to happen before initUI, which uses the bound views.
        ButterKnife.bind(this);
        App.addActivity_(this);
        // initUI runs first because the question request started by initData fills
        // mQuestionAdapter, which initUI creates.
        initUI();
        initData();
    }

    private void initUI() {
        MonixUtils.SetStatusBarColor(this, R.color.color_line);
        // Kept for showDialog, which starts capture or gallery picks, and for enabling compression
        // in takeSuccess.
        takePhoto = getTakePhoto();
        toolbarUploadPaymentVoucher.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQuestionAdapter = new QuestionAdapter(MonixUploadPaymentVoucherActivity.this, mList, R.layout.item_question);
        lvUploadPaymentVoucherQuestion.setAdapter(mQuestionAdapter);

        lvUploadPaymentVoucherQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MonixUploadPaymentVoucherActivity.this, QuestionActivity.class);
                // Passes the clicked row's title and HTML body, with IsLoadHtml set to true.
                intent.putExtra("Title", mList.get(position).getTitle());
                intent.putExtra("IsLoadHtml", true);
                intent.putExtra("Html", mList.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Read once here; later used by submitPaymentVoucher and by the details screen opened
        // after a successful submission.
        id_send = getIntent().getStringExtra("ID_Send");
        getCommonQuestion();
    }


    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();

        String originalPath = image.getOriginalPath();
        // A media-scanner broadcast for the original file makes it visible to gallery apps.
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(Uri.fromFile(new File(originalPath)));
        this.sendBroadcast(localIntent);
        // The compressor takes a list, so the single result image is wrapped in one.
        ArrayList<TImage> mImgList = new ArrayList<>();
        mImgList.add(image);
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(1920 * 1080)//1080p
                .setMaxPixel(1400)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
        // The compressed copy's path, not the original, is what gets previewed and uploaded.
        CompressImageImpl.of(this, config, mImgList, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // 压缩成功后调用，返回压缩后的图片数据
                String imgPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + imgPath);

                Glide.with(MonixUploadPaymentVoucherActivity.this).load(new File(imgPath)).into(ivUploadPaymentVoucherPhoto);
                ivUploadPaymentVoucherPhoto.setVisibility(View.VISIBLE);
                currentImgPath = imgPath;
                ivUploadPaymentVoucherPhotoDelete.setVisibility(View.VISIBLE);
                llUploadPaymentVoucherPhoto.setVisibility(View.GONE);
                isSetImg = true;
                tvUploadPaymentVoucherProgress.setVisibility(View.VISIBLE);
                // The bitmap is null, so uploadImage builds the File from this path; the upload
                // starts right away, before the user presses confirm.
                uploadImage(null, imgPath);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                // 压缩失败后调用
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

    private void getCommonQuestion() {
        String token = (String) SPUtils.get(this, "token", "");
        String language = (String) SPUtils.get(App.app, "language", "English");

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("siteId", 1);
        // Only the Simplified Chinese setting selects channel 49; every other language, including
        // the English default, uses 79.
        if (language.equals("简体中文")) {
            mMap.put("channelId", 49);
        } else {
            mMap.put("channelId", 79);
        }

        mMap.put("page", 1);
        mMap.put("perPage", 10);
        mMap.put("is_checked", true);
        String json = new Gson().toJson(mMap);
        Log.e(TAG, "==获取常见问题请求==" + json);
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        // The interceptor re-reads the language on each request and adds Accept-Language, zh-CN
        // for Simplified Chinese and en-US otherwise, plus the API key header.
        mBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String language = (String) SPUtils.get(App.app, "language", "English");
                String language_str = "en-US";
                if (language.equals("简体中文")) {
                    language_str = "zh-CN";
                }
                Request request = chain.request().newBuilder()
                        .addHeader("Accept-Language", language_str)
                        .addHeader("X-SS-API-KEY", "YOUR_CMS_API_KEY")
                        .build();
                return chain.proceed(request);
            }
        });
        final Request.Builder rBuilder = new Request.Builder();
        final RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request mRequest = rBuilder.post(rBody).url("https://cms.remitapp.example/api/v1/contents").build();
        OkHttpClient mOkHttpClient = mBuilder.build();
        // The no-argument Handler is bound to the looper of the calling thread, which is the UI
        // thread because this request starts from onCreate.
        mOkHttpClient.newCall(mRequest).enqueue(new OkHttpUtils.CustomCallback(new Handler(), new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                Log.e(TAG, "==获取常见问题成功返回==response==" + responseBody);
                JSONObject object;
                try {
                    object = new JSONObject(responseBody);
                    JSONArray mContents = object.getJSONArray("contents");
                    for (int i = 0; i < mContents.length(); i++) {
                        JSONObject mContent = mContents.getJSONObject(i);
                        QuestionBean mQuestionBean = new QuestionBean();
                        mQuestionBean.setTitle(mContent.getString("title"));
                        // A JSON null summary becomes an empty string, whereas a missing title or
                        // body throws and lands in the catch below.
                        if (mContent.isNull("summary")) {
                            mQuestionBean.setSummary("");
                        } else {
                            String summary = mContent.getString("summary");
                            mQuestionBean.setSummary(summary);
                        }
                        String body = mContent.getString("body");
                        // Image sources starting with @ are rewritten to absolute URLs on the
                        // content host, so src="@img/a.png" becomes src=" followed by the host URL
                        // and img/a.png.
                        mQuestionBean.setContent(body.replaceAll("src=\"@", "src=\"https://cms.remitapp.example/"));
                        mList.add(mQuestionBean);
                    }
                    // The adapter is notified once, after the whole array is parsed.
                    mQuestionAdapter.notifyDataSetHasChanged();
                } catch (JSONException e) {
                    Log.e(TAG, "==获取常见问题成功返回数据解析错误==" + e.getMessage());
                    MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e(TAG, "获获取常见问题失败返回statusCode" + statusCode + "==error_msg==" + error_msg);
                MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, MonixUtils.getInternetError(MonixUploadPaymentVoucherActivity.this, error_msg), 2);
            }
        }));
    }

    /**
     * 上传图片
     */
    private void uploadImage(Bitmap bitmap, String filePath) {
        File file = null;
        // takeSuccess always passes a null bitmap and so takes the path branch; a non-null bitmap
        // is first turned into a File by MonixUtils.getFile.
        if (bitmap != null) {
            file = MonixUtils.getFile(bitmap);
        } else {
            file = new File(filePath);
        }
        // Reset so the progress label and timer start from zero for this upload.
        percent = 0;
        OkLogger.e(TAG, "=======图片开始上传========");
        Map<String, File> params = new HashMap<>();
        params.put("imageFile", file);
        OkHttpUtils.get().upload("https://files.payapp.example//file/upload", params, new RawResponseHandler() {

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // The progress label is hidden so a stale percentage does not stay on screen after
                // the error.
                tvUploadPaymentVoucherProgress.setVisibility(View.GONE);
                MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, errorMsg, 2);
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                OkLogger.e(TAG, "==图片上传onSuccessBody==" + responseBody);
                JSONObject object;
                try {
                    object = new JSONObject(responseBody);
                    // getBoolean throws if "success" is missing or not a boolean. The catch below
                    // then hides the progress label and shows a toast.
                    Boolean success = object.getBoolean("success");
                    if (success) {
                        tvUploadPaymentVoucherProgress.setVisibility(View.GONE);
                        String url = object.getString("url");
                        // Once set, the confirm button can submit; when success is false this
                        // value stays unchanged and the server's msg is shown instead.
                        webImgPath = url;
                    } else {
                        String msg = object.getString("msg");
                        MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvUploadPaymentVoucherProgress.setVisibility(View.GONE);
                    MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, e.getMessage(), 2);
                }
            }

            @Override
            public void onProgress(long uploaded, long size) {
                percent = MonixUtils.getPercentValue(uploaded, size);
                OkLogger.e(TAG, "上传进度===" + percent);
                MonixUploadPaymentVoucherActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label is written before the clamp, so a final value of 100 is shown
                        // as 100%, but percent then drops to 99 and a later timer tick would show
                        // 99%.
                        tvUploadPaymentVoucherProgress.setText(percent + "%");
                        if (percent == 100) {
                            percent = 99;
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传回执
     */
    private void submitPaymentVoucher() {
        // Uses the token_MONIX preference rather than the token key; an empty string is sent when
        // it is absent.
        String token = (String) SPUtils.get(this, "token_MONIX", "");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("id", id_send);
        // Non-empty here, because the confirm button checks webImgPath before calling this method.
        mMap.put("certificate", webImgPath);
        String json = new Gson().toJson(mMap);
        OkLogger.e(TAG, "==提交付款凭证请求==id=" + id_send + "==certificate=" + webImgPath);
        OkHttpUtils.get().post("https://gateway.remitapp.example/transfer/send/Upload_Customer_Payment_Certificate", json, new RawResponseHandler() {

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Dismisses the dialog shown in onViewClicked before reporting the error.
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==提交付款凭证失败返回==" + errorMsg);
                MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, MonixUtils.getInternetError(MonixUploadPaymentVoucherActivity.this, errorMsg), 2);
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                loadingFragment.dismiss();
                OkLogger.e(TAG, "==提交付款凭证成功返回==" + responseBody);
                JSONObject object;
                try {
                    object = new JSONObject(responseBody);
                    Boolean success = object.getBoolean("success");
                    if (success) {
                        // On success the user must confirm a dialog before leaving. Confirming
                        // opens the record details with a bean that carries only the id, then
                        // finishes this screen so that going back does not return here.
                        TipsDailogAndroidFragment mDialog = new TipsDailogAndroidFragment(MonixUploadPaymentVoucherActivity.this, "",
                                getString(R.string.tips_bank_transfer_made), "", true);
                        mDialog.show(getFragmentManager(), TAG);
                        mDialog.setConfirmListener(new TipsDailogAndroidFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                Intent mIntent = new Intent(MonixUploadPaymentVoucherActivity.this, SendRecordDetailsActivity.class);
                                mIntent.putExtra("IsNeedBackHome", true);
                                SendRecordBean mSendRecordBean = new SendRecordBean();
                                mSendRecordBean.setId(id_send);
                                mIntent.putExtra("SendRecordBean", mSendRecordBean);
                                startActivity(mIntent);
                                finish();
                            }
                        });
                    } else {
                        String msg = object.getString("msg");
                        MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, e.getMessage(), 2);
                }
            }
        });
    }

    @OnClick({R.id.iv_upload_payment_voucher_photo, R.id.iv_upload_payment_voucher_photo_delete, R.id.ll_upload_payment_voucher_photo, R.id.btn_upload_payment_voucher_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_payment_voucher_photo:
                // The preview uses the local compressed path, so it works even before the upload
                // finishes.
                PicturePreviewFragment mPreViewFragment = new PicturePreviewFragment(this, currentImgPath);
                mPreViewFragment.show(getFragmentManager(), TAG);
                break;
            case R.id.iv_upload_payment_voucher_photo_delete:
                // Resets all image state, so confirm is refused until a new image has uploaded.
                ivUploadPaymentVoucherPhoto.setVisibility(View.GONE);
                ivUploadPaymentVoucherPhotoDelete.setVisibility(View.GONE);
                llUploadPaymentVoucherPhoto.setVisibility(View.VISIBLE);
                isSetImg = false;
                currentImgPath = "";
                webImgPath = "";
                percent = 0;
                break;
            case R.id.ll_upload_payment_voucher_photo:
                showDialog();
                break;
            case R.id.btn_upload_payment_voucher_confirm:
                // Until an upload succeeds webImgPath is empty, so the user gets a prompt instead
                // of a submission.
                if (TextUtils.isEmpty(webImgPath)) {
                    MonixUtils.showToast(MonixUploadPaymentVoucherActivity.this, getString(R.string.upload_the_payment_voucher), 3);
                } else {
                    // The loading dialog is created before submitPaymentVoucher because that
                    // method's callbacks dismiss it.
                    loadingFragment = new PictureUploadFragment(this, getString(R.string.submiting));
                    loadingFragment.show(getFragmentManager(), TAG);
                    submitPaymentVoucher();
                }
                break;
        }
    }

    /**
     * 弹出Dialog选择照片
     */
    private void showDialog() {
        // Each capture gets a new file under an omipay folder of external storage, named by the
        // current time in milliseconds; the folder is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/omipay/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // Final so the anonymous listener can pass it to onPickFromCapture; a gallery pick does
        // not use it.
        final Uri imageUri = Uri.fromFile(file);

        SelectPhotoFragment choosePhotoDialog = new SelectPhotoFragment(this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                //从相机获取
                takePhoto.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                //从相册获取
                takePhoto.onPickFromGallery();
            }
        });
        // Whichever option the user picks, the result comes back through takeSuccess, takeFail or
        // takeCancel.
        choosePhotoDialog.showMdialog();
    }
}
