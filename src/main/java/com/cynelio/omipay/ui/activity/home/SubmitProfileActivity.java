/*
 * Collects the evidence for a flagged order and submits it. The evidence is a transaction photo,
 * an optional express photo with a tracking number, up to five extra photos in a pager, and free
 * text capped at 500 characters. A photo picked from the camera or gallery for one of the two main
 * slots comes back through takeSuccess. There it is compressed, shown in its slot and uploaded at
 * once, and the url the server returns is kept for the final request while a timer shows a
 * simulated percentage. The submit button reads the slots' visibility to tell whether photos are
 * present and finished uploading. It then posts one JSON body and, on success, opens a result
 * screen whose RESULT_OK answer closes this screen too.
 */
package com.cynelio.omipay.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.SuspiciousOrderBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.PicturePreviewFragment;
import com.cynelio.omipay.ui.fragment.SelectPhotoFragment;
import com.cynelio.omipay.ui.fragment.UploadStorePhotoFragment;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragmentActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.CompressImage;
import org.devio.takephoto.compress.CompressImageImpl;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交可疑订单页面
 */
public class SubmitProfileActivity extends TakePhotoFragmentActivity {

    /**
     * ButterKnife fills all of these views in the bind call in onCreate. The five oval images are
     * the page dots for the five extra-photo pages.
     */
    @BindView(R.id.iv_submit_profile_oval_first)
    ImageView ivSubmitProfileOvalFirst;
    @BindView(R.id.iv_submit_profile_oval_second)
    ImageView ivSubmitProfileOvalSecond;
    @BindView(R.id.iv_submit_profile_oval_third)
    ImageView ivSubmitProfileOvalThird;
    @BindView(R.id.iv_submit_profile_oval_fourth)
    ImageView ivSubmitProfileOvalFourth;
    @BindView(R.id.iv_submit_profile_oval_fifth)
    ImageView ivSubmitProfileOvalFifth;
    /**
     * Banner whose inner ViewPager holds the five UploadStorePhotoFragment pages built in initUI.
     */
    @BindView(R.id.banner_submit_profile_additional_photo)
    MZBannerView bannerSubmitProfileAdditionalPhoto;
    @BindView(R.id.tv_submit_profile_additional_info_count)
    TextView tvSubmitProfileAdditionalInfoCount;
    @BindView(R.id.cet_submit_profile_additional_info)
    EditText cetSubmitProfileAdditionalInfo;
    @BindView(R.id.iv_submit_profile_transaction_photo)
    ImageView ivSubmitProfileTransactionPhoto;
    @BindView(R.id.iv_submit_profile_transaction_photo_camera)
    ImageView ivSubmitProfileTransactionPhotoCamera;
    @BindView(R.id.tv_submit_profile_transaction_photo)
    TextView tvSubmitProfileTransactionPhoto;
    @BindView(R.id.iv_submit_profile_transaction_photo_delete)
    ImageView ivSubmitProfileTransactionPhotoDelete;
    @BindView(R.id.ll_submit_profile_transaction_photo)
    LinearLayout llSubmitProfileTransactionPhoto;
    @BindView(R.id.iv_submit_profile_express_photo)
    ImageView ivSubmitProfileExpressPhoto;
    @BindView(R.id.iv_submit_profile_express_photo_camera)
    ImageView ivSubmitProfileExpressPhotoCamera;
    @BindView(R.id.tv_submit_profile_express_photo)
    TextView tvSubmitProfileExpressPhoto;
    @BindView(R.id.iv_submit_profile_express_photo_delete)
    ImageView ivSubmitProfileExpressPhotoDelete;
    @BindView(R.id.ll_submit_profile_express_photo)
    LinearLayout llSubmitProfileExpressPhoto;
    @BindView(R.id.cet_submit_profile_express_number)
    EditText cetSubmitProfileExpressNumber;
    @BindView(R.id.til_submit_profile_express_number)
    TextInputLayout tilSubmitProfileExpressNumber;
    @BindView(R.id.toolbar_submit_profile)
    Toolbar toolbarSubmitProfile;
    @BindView(R.id.ctl_submit_profile)
    CollapsingToolbarLayout ctlSubmitProfile;
    @BindView(R.id.abl_submit_profile)
    AppBarLayout ablSubmitProfile;
    @BindView(R.id.fl_submit_profile)
    FrameLayout flSubmitProfile;
    @BindView(R.id.tv_submit_profile_transaction_progress)
    TextView tvSubmitProfileTransactionProgress;
    @BindView(R.id.tv_submit_profile_express_photo_progress)
    TextView tvSubmitProfileExpressPhotoProgress;
    /**
     * Taken from getTakePhoto in initUI and used by showDialog to start a capture or gallery pick;
     * the chosen image arrives in takeSuccess.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the url the upload response returned, not a local path. It stays null until an upload
     * succeeds, is cleared again by the delete handler, and is sent as transaction_photo.
     */
    private String currentImgPath_OrderPhoto;//当前图片的Path
    private String currentImgPath_ExpressPhoto;//当前图片的Path
    /**
     * Local paths of the compressed files, shown by the preview dialogs; the delete handlers leave
     * them set.
     */
    private String currentOrderPhotoImgPath, currentExpressPhotoImgPath;//当前图片的自己定义路径
    private String TAG = "SubmitProfileActivity";
    /**
     * Read by the preview branches only when isDisplayDrawable is true.
     */
    private Drawable drawable_OrderPhoto, drawable_ExpressPhoto;
    /**
     * isSelectOrderPhoto picks the slot for the next picked photo, true for transaction and false
     * for express. The isSet flags turn true once a compressed photo is shown in that slot.
     */
    private Boolean isSelectOrderPhoto = false, isSetOrderPhotoImg = false, isSetExpressPhotoImg = false, isDisplayDrawable = false;
    private SuspiciousOrderBean suspiciousOrderBean;
    private LoadingFragment loadingFragment;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * before_length and cursor are written by the first two TextWatcher callbacks so
     * afterTextChanged can work out which inserted characters to drop.
     */
    int before_length;
    int cursor = 0;
    /**
     * Maximum length of the additional-info text, also shown in the counter as length/500.
     */
    int limit = 500;
    /**
     * Simulated upload percentage, reset to 0 when an upload starts and by either delete handler.
     */
    int percent = 0;
    /**
     * Built with 4 * 1000 and 1000; only onTick does anything, advancing the shown percentage
     * while an upload is running.
     */
    CountDownTimer timer = new CountDownTimer(4 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // nextInt(25) + 1 gives a step from 1 to 25, so the steps 10, 20, 5 produce 10, 30,
            // 35.
            Random rand = new Random();
            int increPercent = rand.nextInt(25) + 1;
            percent += increPercent;
            // The cap keeps the label at 99% at most; the label is hidden rather than set to 100
            // when the upload succeeds.
            if (percent >= 99)
                percent = 99;
            // The same flag picks the slot in takeSuccess and when an upload starts. A single
            // timer and a single percent field are shared by both photo slots.
            if (isSelectOrderPhoto) {
                tvSubmitProfileTransactionProgress.setText(percent + "%");
            } else
                tvSubmitProfileExpressPhotoProgress.setText(percent + "%");

        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initUI, because initUI touches them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_profile);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        setTitle(getString(R.string.title_submit_profile));
        takePhoto = getTakePhoto();
        // submitEvent reads getNeedExpressPhoto from this bean and the submit request reads getId,
        // so the launching intent has to carry it under this key.
        suspiciousOrderBean = (SuspiciousOrderBean) getIntent().getSerializableExtra("SuspiciousOrderBean");
        cetSubmitProfileAdditionalInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Length of the text without the span about to be replaced; the growth measured
                // later against it counts only the newly inserted characters.
                before_length = s.length() - count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Start of the changed span, which is where afterTextChanged begins counting.
                cursor = start;
                // The counter may show more than 500 for a moment; the trim below runs setText,
                // which fires this again with the trimmed length.
                tvSubmitProfileAdditionalInfoCount.setText(s.length() + "/" + limit);

            }

            @Override
            public void afterTextChanged(Editable s) {
                int after_length = s.length();
                // Worked case: the text holds 498 characters and 5 are pasted at position 10. That
                // gives before_length 498, after_length 503, extra 3, preChange 5 and
                // preUserDelete 2. The delete range is then 12 to 15, so the first 2 pasted
                // characters are kept and the text ends at exactly 500.
                if (after_length > limit) {
                    int extra = after_length - limit;
                    int preChange = after_length - before_length;//本次被更改的字符数量
                    int preUserDelete = (preChange - extra);
                    int insertPoistion = cursor + preUserDelete;
                    int deletePoistion = cursor + preChange;
                    s = s.delete(insertPoistion, deletePoistion);
                    // After trimming the length is 500, so the watcher calls that setText fires do
                    // not reach this branch again.
                    cetSubmitProfileAdditionalInfo.setText(s.toString());
                    // Puts the caret right after the last kept character, 12 in the worked case.
                    cetSubmitProfileAdditionalInfo.setSelection(insertPoistion);

                }
            }
        });
        //额外图片上传
        ViewPager viewPager = bannerSubmitProfileAdditionalPhoto.getViewPager();
        // Gap of 100 pixels between neighbouring pages.
        viewPager.setPageMargin(100);
        // Five pages, one for each dot image, which is why onPageSelected handles positions 0 to
        // 4.
        int maxLimit = 5;
        for (int i = 0; i < maxLimit; i++) {
            final UploadStorePhotoFragment fragment = new UploadStorePhotoFragment(this, 4, false, null, null, null, null, null);
            fragmentList.add(fragment);
            // Each page's picker dialog is aimed at that fragment's own pick methods, so extra
            // photos do not go through this activity's takePhoto or takeSuccess.
            fragment.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
                @Override
                public void showTakePhotoDialog() {
                    ShowFragmentDialog(fragment);
                }
            });

        }
        // The adapter keeps this same list, and submitSuspiciousOrder later reads each fragment's
        // stored path from it.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        bannerSubmitProfileAdditionalPhoto.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//给ViewPager设置滑动监听器
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot turns blue, the one at the selected position; the other four
                // turn gray.
                switch (position) {
                    case 0:
                        ivSubmitProfileOvalFirst.setImageResource(R.mipmap.oval_blue);
                        ivSubmitProfileOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFifth.setImageResource(R.mipmap.oval_gray);
                        break;
                    case 1:
                        ivSubmitProfileOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalSecond.setImageResource(R.mipmap.oval_blue);
                        ivSubmitProfileOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFifth.setImageResource(R.mipmap.oval_gray);
                        break;
                    case 2:
                        ivSubmitProfileOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalThird.setImageResource(R.mipmap.oval_blue);
                        ivSubmitProfileOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFifth.setImageResource(R.mipmap.oval_gray);
                        break;

                    case 3:
                        ivSubmitProfileOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFourth.setImageResource(R.mipmap.oval_blue);
                        ivSubmitProfileOvalFifth.setImageResource(R.mipmap.oval_gray);
                        break;
                    case 4:
                        ivSubmitProfileOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivSubmitProfileOvalFifth.setImageResource(R.mipmap.oval_blue);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    @Override
    public void takeSuccess(final TResult result) {
        // The single picked image is wrapped in a list because the compressor works on lists.
        TImage image = result.getImage();
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        String path = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + path);
        //刷新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        //启动压缩
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1920 * 1080).setMaxPixel(1400)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
        // Compression reports back asynchronously, and only the success callback changes the UI
        // and starts the upload.
        CompressImageImpl.of(this, config, images, new CompressImage.CompressListener() {
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Index 0 is the only image, the one added above.
                String path = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + path);
                // uploadImage keeps the slot named by isSelectOrderPhoto when it starts, so the
                // upload callbacks use that slot when the server answers.
                if (isSelectOrderPhoto) {
                    Glide.with(SubmitProfileActivity.this).load(new File(path)).into(ivSubmitProfileTransactionPhoto);
                    llSubmitProfileTransactionPhoto.setVisibility(View.GONE);
                    ivSubmitProfileTransactionPhoto.setVisibility(View.VISIBLE);
                    ivSubmitProfileTransactionPhotoDelete.setVisibility(View.VISIBLE);
                    // The local path is kept for the preview dialog; the server url is stored
                    // separately once the upload succeeds.
                    currentOrderPhotoImgPath = path;
                    isSetOrderPhotoImg = true;
                    // While this label is visible, submitEvent refuses to submit, because the slot
                    // has no url yet.
                    tvSubmitProfileTransactionProgress.setVisibility(View.VISIBLE);
                    uploadImage(null, path);
                } else {
                    Glide.with(SubmitProfileActivity.this).load(new File(path)).into(ivSubmitProfileExpressPhoto);
                    llSubmitProfileExpressPhoto.setVisibility(View.GONE);
                    ivSubmitProfileExpressPhoto.setVisibility(View.VISIBLE);
                    ivSubmitProfileExpressPhotoDelete.setVisibility(View.VISIBLE);
                    currentExpressPhotoImgPath = path;
                    isSetExpressPhotoImg = true;
                    tvSubmitProfileExpressPhotoProgress.setVisibility(View.VISIBLE);
                    uploadImage(null, path);
                }
            }

            // A failed compression only logs. The slot keeps its earlier state and nothing is
            // uploaded.
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                OkLogger.e(TAG, "==图片压缩失败==");
            }
        }).compress();
    }

    /**
     * A failed or cancelled pick only logs; isSelectOrderPhoto keeps the value set for it.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        OkLogger.e(TAG, "==takeFail==" + msg);
    }

    @Override
    public void takeCancel() {
        OkLogger.e(TAG, "==takeCancel==");
    }

    /**
     * Private String overload that wires the toolbar's back arrow to finish and shows the title in
     * bold at the left in both the expanded and collapsed states.
     */
    private void setTitle(String title) {
        toolbarSubmitProfile.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ctlSubmitProfile.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlSubmitProfile.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlSubmitProfile.setCollapsedTitleGravity(Gravity.LEFT);
        ctlSubmitProfile.setExpandedTitleGravity(Gravity.LEFT);
        ctlSubmitProfile.setTitle(title);
    }

    /**
     * Sends a bitmap if one is given, otherwise the file at path. Both callers in this class pass
     * a null bitmap and the compressed path.
     */
    private void uploadImage(Bitmap bitmap, String path) {
        File file = null;
        if (bitmap != null) {
            file = OmipayUtils.getFile(bitmap);
        } else
            file = new File(path);
        // Resets and restarts the shared simulated progress for this upload.
        percent = 0;
        timer.start();
        OkLogger.e(TAG, "=======图片开始上传========");
        final boolean isOrderPhoto = isSelectOrderPhoto;
        // Multipart POST with the file in the imageFile part. Tagging with this activity groups
        // the request under that tag.
        OkGo.<String>post("https://g.paygate.example/" + "/file/upload")//
                .tag(this).params("imageFile", file)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "=======图片上传onSuccessBody========" + body);
                        try {
                            JSONObject bodyJson = new JSONObject(body);
                            // getBoolean throws JSONException when the key is missing or not a
                            // boolean, and that lands in the catch below, which also resets the
                            // slot.
                            Boolean success = bodyJson.getBoolean("success");
                            if (success) {
                                // This url, not the local file, is what submitSuspiciousOrder
                                // sends for the slot.
                                String url = bodyJson.getString("url");
                                if (isOrderPhoto) {
                                    tvSubmitProfileTransactionProgress.setVisibility(View.GONE);
                                    currentImgPath_OrderPhoto = url;
                                } else {
                                    tvSubmitProfileExpressPhotoProgress.setVisibility(View.GONE);
                                    currentImgPath_ExpressPhoto = url;
                                }

                            } else {
                                // msg is read before the slot is reset. If msg is missing, the
                                // JSONException path resets the slot and shows the parse error
                                // instead.
                                String error_msg = bodyJson.getString("msg");
                                onUploadFailed(isOrderPhoto);
                                //请求错误对话框
                                OmipayUtils.showCustomDialog(SubmitProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), error_msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                            onUploadFailed(isOrderPhoto);
                            OmipayUtils.showCustomDialog(SubmitProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }

                    }

                    // Only logs the real fraction. The percentage the user sees comes from the
                    // timer, not from here.
                    @Override
                    public void uploadProgress(Progress progress) {
                        OkLogger.e(TAG, "=======上传进度========" + progress.fraction);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The slot goes back to its placeholder on error too, so submitEvent asks
                        // for a new photo instead of sending a null url.
                        onUploadFailed(isOrderPhoto);
                        // The exception's message is logged; handleError receives the whole
                        // response to build the dialog.
                        String body = response.getException().getMessage();
                        OkLogger.e(TAG, "=======图片上传onErrorBody========" + body);
                        OmipayUtils.handleError(SubmitProfileActivity.this, response, getString(R.string.upload_photo_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }, null);
                    }

                });
    }

    /**
     * Reuses the delete click handling, which brings the placeholder back, clears the stored url,
     * hides the progress label and zeroes percent.
     */
    private void onUploadFailed(boolean isOrderPhoto) {
        if (isOrderPhoto)
            onViewClicked(ivSubmitProfileTransactionPhotoDelete);
        else
            onViewClicked(ivSubmitProfileExpressPhotoDelete);
    }

    /**
     * Binds one click handler to seven views: submit, two shown photos, two delete icons and two
     * placeholders.
     */
    @OnClick({R.id.iv_submit_profile_transaction_photo, R.id.iv_submit_profile_express_photo_delete, R.id.iv_submit_profile_transaction_photo_delete, R.id.ll_submit_profile_transaction_photo, R.id.ll_submit_profile_express_photo, R.id.iv_submit_profile_express_photo, R.id.btn_submit_profile_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_profile_submit:
                submitEvent();
                break;
            // Tapping the shown transaction photo previews the local compressed file, not the
            // uploaded url.
            case R.id.iv_submit_profile_transaction_photo:
                PicturePreviewFragment picturePreviewFragment;
                if (isDisplayDrawable)
                    (picturePreviewFragment = new PicturePreviewFragment(this, currentOrderPhotoImgPath)).isLoadDrawable(drawable_OrderPhoto);
                else
                    picturePreviewFragment = new PicturePreviewFragment(this, currentOrderPhotoImgPath);
                picturePreviewFragment.show(getFragmentManager(), TAG);
                break;
            case R.id.iv_submit_profile_transaction_photo_delete:
                // submitEvent checks this placeholder's visibility, so making it visible is what
                // marks the slot as empty again.
                llSubmitProfileTransactionPhoto.setVisibility(View.VISIBLE);
                ivSubmitProfileTransactionPhoto.setVisibility(View.GONE);
                ivSubmitProfileTransactionPhotoDelete.setVisibility(View.GONE);
                isSetOrderPhotoImg = false;
                // Clearing the url means a late submit cannot send the removed photo; the local
                // path stays but is only used after a new pick.
                currentImgPath_OrderPhoto = null;
                tvSubmitProfileTransactionProgress.setVisibility(View.GONE);
                percent = 0;
                break;
            case R.id.ll_submit_profile_transaction_photo:
                // When a photo is already set this previews it; otherwise it marks the transaction
                // slot and opens the picker.
                if (isSetOrderPhotoImg) {
                    PicturePreviewFragment picturePreviewFragment1;
                    if (isDisplayDrawable)
                        (picturePreviewFragment1 = new PicturePreviewFragment(this, currentOrderPhotoImgPath)).isLoadDrawable(drawable_OrderPhoto);
                    else
                        picturePreviewFragment1 = new PicturePreviewFragment(this, currentOrderPhotoImgPath);
                    picturePreviewFragment1.show(getFragmentManager(), TAG);
                } else {
                    // Must be set before the dialog so takeSuccess and the upload route the result
                    // to the transaction slot.
                    isSelectOrderPhoto = true;
                    showDialog();
                }
                break;
            case R.id.ll_submit_profile_express_photo:
                if (isSetExpressPhotoImg) {
                    PicturePreviewFragment picturePreviewFragment2;
                    if (isDisplayDrawable)
                        (picturePreviewFragment2 = new PicturePreviewFragment(this, currentExpressPhotoImgPath)).isLoadDrawable(drawable_ExpressPhoto);
                    else
                        picturePreviewFragment2 = new PicturePreviewFragment(this, currentExpressPhotoImgPath);
                    picturePreviewFragment2.show(getFragmentManager(), TAG);
                } else {
                    // Routes the next picked photo to the express slot.
                    isSelectOrderPhoto = false;
                    showDialog();
                }
                break;
            case R.id.iv_submit_profile_express_photo:
                PicturePreviewFragment picturePreviewFragment3;
                if (isDisplayDrawable)
                    (picturePreviewFragment3 = new PicturePreviewFragment(this, currentExpressPhotoImgPath)).isLoadDrawable(drawable_ExpressPhoto);
                else
                    picturePreviewFragment3 = new PicturePreviewFragment(this, currentExpressPhotoImgPath);
                picturePreviewFragment3.show(getFragmentManager(), TAG);
                break;
            case R.id.iv_submit_profile_express_photo_delete:
                // Same reset as the transaction delete, applied to the express slot's views, flag
                // and url.
                llSubmitProfileExpressPhoto.setVisibility(View.VISIBLE);
                ivSubmitProfileExpressPhoto.setVisibility(View.GONE);
                ivSubmitProfileExpressPhotoDelete.setVisibility(View.GONE);
                isSetExpressPhotoImg = false;
                currentImgPath_ExpressPhoto = null;
                tvSubmitProfileExpressPhotoProgress.setVisibility(View.GONE);
                percent = 0;
                break;

        }
    }

    /**
     * Checks run in order and each failure shows a toast and returns before anything is sent.
     * First comes the transaction photo present, then not uploading. Only if the bean needs an
     * express photo does it then check that photo present, not uploading, and a non-empty tracking
     * number. When the express photo is not needed, those fields are sent as they stand, possibly
     * null or empty.
     */
    private void submitEvent() {
        if (llSubmitProfileTransactionPhoto.getVisibility() == View.VISIBLE) {
            OmipayUtils.showToast(SubmitProfileActivity.this, getString(R.string.please_upload_order_photo), 3);
            return;
        }
        if (tvSubmitProfileTransactionProgress.getVisibility() == View.VISIBLE) {
            OmipayUtils.showToast(SubmitProfileActivity.this, getString(R.string.photo_is_being_uploaded), 3);
            return;
        }

        if (suspiciousOrderBean.getNeedExpressPhoto()) {
            if (llSubmitProfileExpressPhoto.getVisibility() == View.VISIBLE) {
                OmipayUtils.showToast(SubmitProfileActivity.this, getString(R.string.tips_upload_express_photo), 3);
                return;
            }
            if (tvSubmitProfileExpressPhotoProgress.getVisibility() == View.VISIBLE) {
                OmipayUtils.showToast(SubmitProfileActivity.this, getString(R.string.photo_is_being_uploaded), 3);
                return;
            }
            if (TextUtils.isEmpty(cetSubmitProfileExpressNumber.getText().toString())) {
                OmipayUtils.showToast(SubmitProfileActivity.this, getString(R.string.please_enter_the_logistics_order_number), 3);
                return;
            }
        }
        // Kept in a field because the request callbacks and the JSON-error path dismiss it.
        loadingFragment = new LoadingFragment(this, getString(R.string.submiting));
        loadingFragment.show(getSupportFragmentManager(), TAG);
        submitSuspiciousOrder();

    }

    /**
     * Builds a timestamp-named .jpg path in a folder on external storage and creates the folder if
     * needed. The camera writes there, while the gallery choice ignores this uri.
     */
    private void showDialog() {

        final File file = new File(Environment.getExternalStorageDirectory(),
                "/omipay/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);
        SelectPhotoFragment selectPhotoFragment = new SelectPhotoFragment(this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                takePhoto.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                takePhoto.onPickFromGallery();
            }
        });
        selectPhotoFragment.showMdialog();
    }

    /**
     * Same picker as showDialog, but both choices go to the given page fragment's own pick
     * methods.
     */
    private void ShowFragmentDialog(final UploadStorePhotoFragment fragment) {

        final File file = new File(Environment.getExternalStorageDirectory(),
                "/omipay/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);
        SelectPhotoFragment selectPhotoFragment = new SelectPhotoFragment(this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                fragment.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                fragment.onPickFromGallery();
            }
        });
        selectPhotoFragment.showMdialog();
    }

    /**
     * Serves pages straight from the list it was given, so the pager shows the same fragment
     * instances that submitSuspiciousOrder reads.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mfragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mfragmentList) {
            super(fm);
            this.mfragmentList = mfragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mfragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }

    private void submitSuspiciousOrder() {
        // Token saved in shared preferences, with an empty string if none is stored.
        String token = (String) SPUtils.get(this, "token", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("id", suspiciousOrderBean.getId());
            // Holds the url from the upload response, or null if that slot never finished
            // uploading.
            jsonObject.put("transaction_photo", currentImgPath_OrderPhoto);
            jsonObject.put("logistics_number", cetSubmitProfileExpressNumber.getText().toString());
            jsonObject.put("logistics_photo_path", currentImgPath_ExpressPhoto);
            jsonObject.put("additional_info", cetSubmitProfileAdditionalInfo.getText().toString());
            JSONArray annexs = new JSONArray();
            int annexs_index = 0;
            // Pages with an empty path are skipped and the array index only advances for kept
            // ones. If pages 0 and 3 hold paths, the array gets two entries named with suffix 1
            // and 2, in that order.
            for (int i = 0; i < fragmentList.size(); i++) {
                UploadStorePhotoFragment fragment = (UploadStorePhotoFragment) fragmentList.get(i);
                String path = fragment.getStorePhotoInfo();
                if (!TextUtils.isEmpty(path)) {
                    JSONObject annex = new JSONObject();
                    annex.put("name", "补充图片" + (annexs_index + 1));
                    annex.put("path", fragment.getStorePhotoInfo());
                    annexs.put(annexs_index, annex);
                    annexs_index++;
                }
            }
            jsonObject.put("annexs", annexs);
            // the session token is left out of the log
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            OkLogger.e(TAG, "=======提交可疑订单详情json========" + logObject.toString());
            //提交信息
            OkGo okGo = OkGo.getInstance();
            // The stored language, default English, sets Accept-Language to en-US or zh-CN. The
            // value is set on the shared OkGo instance's common headers, so later requests through
            // it keep it.
            if (((String) SPUtils.get(this, "language", "English")).equals("English"))
                okGo.getCommonHeaders().setAcceptLanguage("en-US");
            else
                okGo.getCommonHeaders().setAcceptLanguage("zh-CN");
            OkGo.<String>post("https://g.paygate.example/" + "kyc/SubmitSuspiciousOrder")//
                    .tag(this)//
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog is closed before parsing, so it goes away on
                            // every outcome of a successful HTTP response.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======提交可疑订单onSuccessBody========" + body);
                            try {
                                JSONObject bodyJson = new JSONObject(body);
                                Boolean success = bodyJson.getBoolean("success");
                                if (success) {
                                    Intent intent = new Intent(SubmitProfileActivity.this, VerifyResultActivity.class);
                                    intent.putExtra("Type", Constants.VerifyResult_Type_KYC);
                                    intent.putExtra("IsFromSuspiciousOrder", true);
                                    // Request code 100 is matched in onActivityResult to close
                                    // this screen when the result screen returns RESULT_OK.
                                    startActivityForResult(intent, 100);
                                } else {
                                    String error_msg = bodyJson.getString("msg");
                                    String error_type = bodyJson.getString("return_code");
                                    // A RE_LOGIN return code shows a timeout message and, on
                                    // confirm, opens the splash screen and closes this one; any
                                    // other code shows the server's msg.
                                    if (error_type.equals("RE_LOGIN")) {  //重新登录
                                        //请求错误对话框
                                        OmipayUtils.showCustomDialog(SubmitProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                startActivity(new Intent(SubmitProfileActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        //请求错误对话框
                                        OmipayUtils.showCustomDialog(SubmitProfileActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), error_msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OmipayUtils.showToast(SubmitProfileActivity.this, e.getMessage(), 3);
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Closes the dialog that submitEvent opened, then lets handleError
                            // build the failure dialog from the response.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "=======提交可疑订单onError========" + body);
                            OmipayUtils.handleError(SubmitProfileActivity.this, response, getString(R.string.submission_failed), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }, null);
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // Building the body failed before any request went out, so the dialog opened by
            // submitEvent is closed here.
            loadingFragment.dismiss();
            OmipayUtils.showToast(this, e.getMessage(), 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are forwarded to TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Hands this screen's own intent back as RESULT_OK to whatever opened it, then closes.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

}
