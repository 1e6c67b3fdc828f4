/*
 * Lets a merchant supply one verification image, with a type code from 1 to 6 choosing the label
 * and, when re-verifying, which server image is preloaded. The host opens its own picker dialog
 * through ShowDialogListener and then calls onPickFromCapture or onPickFromGallery. The TakePhoto
 * base reports the pick to takeSuccess, which compresses the file, shows it and hands it to
 * uploadImage. A shared countdown timer shows a rising percentage while an image loads or uploads.
 * The host reads the result through getStorePhotoInfo.
 */
package com.cynelio.omipay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.compress.CompressImage;
import org.devio.takephoto.compress.CompressImageImpl;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadStorePhotoFragment extends TakePhotoFragment {

    /**
     * Used both as the log tag and as the tag under which preview dialogs are shown.
     */
    private String TAG = "UploadStorePhotoFragment";
    /**
     * initUI handles only values 1 to 6, each picking a label string and, when re-verifying, a
     * source URL. Type 4 takes its URL from setmAdditionalUrl instead of the constructor. Any
     * other value leaves the label unset and loads nothing.
     */
    private int mType = 1;//1 外部照片  2 内部照片
    /**
     * Used for the media broadcast, Glide, compression and dialogs. It is cast to FragmentActivity
     * whenever a preview opens, so it must be one.
     */
    private Context mContext;
    private ShowDialogListener showDialogListener;
    @BindView(R.id.iv_frag_upload_store_photo)
    ImageView ivFragUploadStorePhoto;
    @BindView(R.id.iv_frag_upload_store_photo_delete)
    ImageView ivFragUploadStorePhotoDelete;
    @BindView(R.id.iv_frag_upload_store_photo_camera)
    ImageView ivFragUploadStorePhotoCamera;
    @BindView(R.id.ll_frag_upload_store_photo)
    LinearLayout llFragUploadStorePhoto;
    @BindView(R.id.tv_frag_upload_store_photo)
    TextView tvFragUploadStorePhoto;
    /**
     * isSetStorePhoto is true while a photo is shown and decides whether a tap previews it or asks
     * for a new one. isDisplayDrawable is true while a loaded server image is shown, and it makes
     * previews use drawable_front. A new photo clears it.
     */
    private Boolean isSetStorePhoto = false, isDisplayDrawable = false;
    /**
     * currentUploadImgPath is the value handed to the host. It starts empty, takes the preloaded
     * URL in initUI, later takes the url from an upload reply with success true, and goes back to
     * empty on delete. The other strings are the stored server URLs for each type.
     */
    private String mStoreUrl, mBusinessLicenseUrl, mStoreInternalUrl, mStoreInternalUrl2, mBankStatement, mAdditionalUrl, currentUploadImgPath = "";
    /**
     * mIsReVerify is unboxed in initUI, so it must not be null by the time the view is created.
     * mIsShowClose only affects type 4, where false hides the delete button on a preloaded image.
     */
    private Boolean mIsReVerify, mIsShowClose = true;
    /**
     * Read only by type 3 to choose between two label strings.
     */
    private Boolean isAustralia = true;
    /**
     * Local path of the last compressed photo. uploadImage compares it with the path it sent, so
     * it can drop replies for a photo no longer shown. It stays empty for a preloaded server image
     * and is cleared on delete.
     */
    private String currentImgPath = "";
    /**
     * Drawable that Glide delivered for the preloaded server image. It is passed to the preview
     * while isDisplayDrawable is true.
     */
    private Drawable drawable_front;
    /**
     * Taken from the base class in initUI. Both pick methods call through it, so they throw a
     * NullPointerException if the host calls them before the view exists.
     */
    private TakePhoto takePhoto;

    @BindView(R.id.tv_frag_upload_store_progress)
    TextView tvFragUploadStoreProgress;

    /**
     * Read only by the type 4 load callback in initUI, so this has to be called before the view is
     * created.
     */
    public void setmIsShowClose(Boolean isShowClose) {
        this.mIsShowClose = isShowClose;
    }

    /**
     * Type 4 loads this URL. Because it is not a constructor argument, set it before onCreateView.
     */
    public void setmAdditionalUrl(String AdditionalUrl) {
        this.mAdditionalUrl = AdditionalUrl;
    }

    public void setAustralia(Boolean australia) {
        this.isAustralia = australia;
    }

    /**
     * Only stores the arguments, and nothing loads until the view is created. Each URL is used
     * only when isReVerify is true and the type matches: storeUrl for 1, storeInternalUrl for 2,
     * businessLicenseUrl for 3, storeInternalUrl2 for 5 and bankStatement for 6.
     */
    public UploadStorePhotoFragment(Context context, int type, Boolean isReVerify, String storeUrl, String storeInternalUrl, String businessLicenseUrl, String storeInternalUrl2, String bankStatement) {
        mContext = context;
        mType = type;
        mIsReVerify = isReVerify;
        mStoreUrl = storeUrl;
        mStoreInternalUrl = storeInternalUrl;
        mBusinessLicenseUrl = businessLicenseUrl;
        mStoreInternalUrl2 = storeInternalUrl2;
        mBankStatement = bankStatement;
    }

    public void setShowDialogListener(ShowDialogListener showDialogListener) {
        this.showDialogListener = showDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view gets no layout parameters from the container.
        View v = inflater.inflate(R.layout.frag_upload_store_photo, null);
        OkLogger.e(TAG, "==onCreateView==");
        // Binding must happen before initUI, which writes to the bound views.
        ButterKnife.bind(this, v);
        initUI();
        return v;
    }

    @Override
    public void onDestroy() {
        // The upload is cancelled with the fragment, so its reply never reaches it once detached.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Each case follows the same steps: set the label and, when re-verifying, copy the stored URL
     * into currentUploadImgPath, show the progress text, start the timer and ask Glide for a 1080
     * by 596 target. On success the image replaces the placeholder and the flags mark it as a
     * displayed server image. On failure only the progress text is hidden, and the placeholder
     * stays visible.
     */
    private void initUI () {
        takePhoto = getTakePhoto();
        switch (mType) {
            case 1://1 外部照片  2 内部照片
                tvFragUploadStorePhoto.setText(getString(R.string.external_store_photo));
                if (mIsReVerify) {
                    // Set before the load finishes, so the stored URL is reported to the host even
                    // if Glide fails to load it.
                    currentUploadImgPath = mStoreUrl;
                    tvFragUploadStoreProgress.setVisibility(View.VISIBLE);
                    // percent is not reset here; on the first load it is still 0 from its field
                    // default.
                    timer.start();
                    Glide.with(this).load(mStoreUrl).into(new SimpleTarget<Drawable>(1080, 596) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                            ivFragUploadStorePhoto.setImageDrawable(resource);
                            ivFragUploadStorePhoto.setVisibility(View.VISIBLE);
                            ivFragUploadStorePhotoDelete.setVisibility(View.VISIBLE);
                            llFragUploadStorePhoto.setVisibility(View.GONE);
                            isSetStorePhoto = true;
                            isDisplayDrawable = true;
                            drawable_front = resource;
                        }
                    });
                }
                break;
            case 2:
                tvFragUploadStorePhoto.setText(getString(R.string.internal_store_photo));
                if (mIsReVerify) {
                    currentUploadImgPath = mStoreInternalUrl;
                    tvFragUploadStoreProgress.setVisibility(View.VISIBLE);
                    timer.start();
                    Glide.with(this).load(mStoreInternalUrl).into(new SimpleTarget<Drawable>(1080, 596) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                            ivFragUploadStorePhoto.setImageDrawable(resource);
                            ivFragUploadStorePhoto.setVisibility(View.VISIBLE);
                            ivFragUploadStorePhotoDelete.setVisibility(View.VISIBLE);
                            llFragUploadStorePhoto.setVisibility(View.GONE);
                            isSetStorePhoto = true;
                            isDisplayDrawable = true;
                            drawable_front = resource;
                        }
                    });
                }
                break;
            case 3:
                if (isAustralia) {
                    tvFragUploadStorePhoto.setText(getString(R.string.asic_extract_photo));
                } else {
                    tvFragUploadStorePhoto.setText(getString(R.string.business_license_store_photo));
                }
                if (mIsReVerify) {
                    currentUploadImgPath = mBusinessLicenseUrl;
                    tvFragUploadStoreProgress.setVisibility(View.VISIBLE);
                    timer.start();
                    Glide.with(this).load(mBusinessLicenseUrl).into(new SimpleTarget<Drawable>(1080, 596) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                            ivFragUploadStorePhoto.setImageDrawable(resource);
                            ivFragUploadStorePhoto.setVisibility(View.VISIBLE);
                            ivFragUploadStorePhotoDelete.setVisibility(View.VISIBLE);
                            llFragUploadStorePhoto.setVisibility(View.GONE);
                            isSetStorePhoto = true;
                            isDisplayDrawable = true;
                            drawable_front = resource;
                        }
                    });
                }
                break;
            case 4:
                tvFragUploadStorePhoto.setText(getString(R.string.tips_additional_photo_five));
                if (mIsReVerify) {
                    currentUploadImgPath = mAdditionalUrl;
                    tvFragUploadStoreProgress.setVisibility(View.VISIBLE);
                    timer.start();
                    // Loads through currentUploadImgPath, which was just set to mAdditionalUrl, so
                    // both name the same value.
                    Glide.with(this).load(currentUploadImgPath).into(new SimpleTarget<Drawable>(1080, 596) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                            ivFragUploadStorePhoto.setImageDrawable(resource);
                            ivFragUploadStorePhoto.setVisibility(View.VISIBLE);
                            // Only type 4 lets the host hide the delete button for a preloaded
                            // image.
                            if (mIsShowClose) {
                                ivFragUploadStorePhotoDelete.setVisibility(View.VISIBLE);
                            } else {
                                ivFragUploadStorePhotoDelete.setVisibility(View.GONE);
                            }
                            llFragUploadStorePhoto.setVisibility(View.GONE);
                            isSetStorePhoto = true;
                            isDisplayDrawable = true;
                            drawable_front = resource;
                        }
                    });
                }
                break;
            case 5:
                tvFragUploadStorePhoto.setText(getString(R.string.internal_store_photo2));
                if (mIsReVerify) {
                    currentUploadImgPath = mStoreInternalUrl2;
                    tvFragUploadStoreProgress.setVisibility(View.VISIBLE);
                    timer.start();
                    Glide.with(this).load(mStoreInternalUrl2).into(new SimpleTarget<Drawable>(1080, 596) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                            ivFragUploadStorePhoto.setImageDrawable(resource);
                            ivFragUploadStorePhoto.setVisibility(View.VISIBLE);
                            ivFragUploadStorePhotoDelete.setVisibility(View.VISIBLE);
                            llFragUploadStorePhoto.setVisibility(View.GONE);
                            isSetStorePhoto = true;
                            isDisplayDrawable = true;
                            drawable_front = resource;
                        }
                    });
                }
                break;
            case 6:
                tvFragUploadStorePhoto.setText(getString(R.string.bank_statement));
                if (mIsReVerify) {
                    currentUploadImgPath = mBankStatement;
                    tvFragUploadStoreProgress.setVisibility(View.VISIBLE);
                    timer.start();
                    Glide.with(this).load(mBankStatement).into(new SimpleTarget<Drawable>(1080, 596) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            tvFragUploadStoreProgress.setVisibility(View.GONE);
                            ivFragUploadStorePhoto.setImageDrawable(resource);
                            ivFragUploadStorePhoto.setVisibility(View.VISIBLE);
                            ivFragUploadStorePhotoDelete.setVisibility(View.VISIBLE);
                            llFragUploadStorePhoto.setVisibility(View.GONE);
                            isSetStorePhoto = true;
                            isDisplayDrawable = true;
                            drawable_front = resource;
                        }
                    });
                }
                break;
        }
    }

    /**
     * takeCancel and takeFail only defer to the base class, so a cancelled or failed pick leaves
     * the current photo and upload value untouched.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the single image from the result is used. It is wrapped in a list because the
        // compressor takes a list.
        TImage image = result.getImage();
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        String imgPath = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + imgPath);
        // 通知图库更新
        Intent intent4 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent4.setData(Uri.fromFile(new File(imgPath)));
        mContext.sendBroadcast(intent4);

        // Bounds the compressed output with maxSize 1920 * 1080 = 2,073,600 and maxPixel 1400.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1920* 1080)
                .setMaxPixel(1400)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
        CompressImageImpl.of(mContext, config, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // The list holds the one image passed in, so index 0 is that image. Its compressed
                // path, not the original, is the one displayed and uploaded.
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + compressPath);
                Glide.with(mContext).load(new File(compressPath)).into(ivFragUploadStorePhoto);
                // Recorded before the upload starts so that the upload reply can check the photo
                // is still the one shown.
                currentImgPath = compressPath;
                // The new local photo replaces any preloaded server image, so previews now go by
                // path instead of drawable_front.
                isDisplayDrawable = false;
                ivFragUploadStorePhoto.setVisibility(View.VISIBLE);
                ivFragUploadStorePhotoDelete.setVisibility(View.VISIBLE);
                llFragUploadStorePhoto.setVisibility(View.GONE);
                isSetStorePhoto = true;
                tvFragUploadStoreProgress.setVisibility(View.VISIBLE);
                // Passes no bitmap, so uploadImage reads the compressed file from disk. Until a
                // reply with success true arrives, currentUploadImgPath keeps its previous value.
                uploadImage(null, compressPath);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                // On failure nothing is shown or uploaded, and the previous photo state stays as
                // it was.
                OkLogger.e(TAG, "==图片压缩失败==");
            }
        }).compress();
    }

    /**
     * One handler serves three views: the thumbnail, its delete button and the placeholder layout.
     */
    @OnClick({R.id.iv_frag_upload_store_photo_delete, R.id.iv_frag_upload_store_photo, R.id.ll_frag_upload_store_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_frag_upload_store_photo:
                // Both branches pass currentImgPath. The drawable branch also passes the Glide
                // drawable, since currentImgPath is empty for a preloaded server image.
                PicturePreviewFragment picFm;
                if (isDisplayDrawable) {
                    picFm = new PicturePreviewFragment(mContext, currentImgPath);
                    picFm.isLoadDrawable(drawable_front);
                } else {
                    picFm = new PicturePreviewFragment(mContext, currentImgPath);
                }
                // The cast requires mContext to be a FragmentActivity, and the preview is shown
                // through its platform fragment manager under TAG.
                picFm.show(((FragmentActivity) mContext).getFragmentManager(), TAG);
                break;
            case R.id.iv_frag_upload_store_photo_delete:
                // Resets only the views, the flag and the two paths. An upload still in flight is
                // not cancelled, but the path check in uploadImage keeps its url from being
                // stored, because currentImgPath is now empty.
                ivFragUploadStorePhoto.setVisibility(View.GONE);
                ivFragUploadStorePhotoDelete.setVisibility(View.GONE);
                llFragUploadStorePhoto.setVisibility(View.VISIBLE);
                isSetStorePhoto = false;
                currentUploadImgPath = "";
                currentImgPath = "";
                break;
            case R.id.ll_frag_upload_store_photo:
                // With a photo set, the placeholder opens a preview. Otherwise it asks the host to
                // open its picker dialog, and does nothing if no listener was set.
                if (isSetStorePhoto) {
                    PicturePreviewFragment picFm2;
                    if (isDisplayDrawable) {
                        picFm2 = new PicturePreviewFragment(mContext, currentImgPath);
                        picFm2.isLoadDrawable(drawable_front);
                    } else {
                        picFm2 = new PicturePreviewFragment(mContext, currentImgPath);
                    }
                    picFm2.show(((FragmentActivity) mContext).getFragmentManager(), TAG);
                } else {
                    if (showDialogListener != null) {
                        showDialogListener.showTakePhotoDialog();
                    }
                }
                break;
        }
    }

    /**
     * Shared by the timer and uploadImage, and reset to 0 only when an upload starts.
     */
    int percent;
    /**
     * Shows a made-up percentage rather than real progress; uploadProgress only logs the real
     * fraction.
     */
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // 乱序产生
            int max = 25;
            int min = 1;
            Random ran2 = new Random();
            // nextInt(25) gives 0 to 24, so each tick adds 1 to 25. For example, steps of 18, 25,
            // 24 and 20 reach 87, and a further 15 would give 102, which is clamped to 99. The
            // label therefore never shows 100%.
            int s = ran2.nextInt(max) + min;
            percent += s;
            if (percent >= 99) {
                percent = 99;
            }
            tvFragUploadStoreProgress.setText(percent + "%");
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Takes either a bitmap, which OmipayUtils.getFile turns into a file, or the path of an
     * existing file; the only caller passes a null bitmap. The request is tagged with this
     * fragment so that onDestroy can cancel it.
     */
    private void uploadImage(Bitmap bitmap, String imagePath) {
        File file;
        if (bitmap != null) {
            file = OmipayUtils.getFile(bitmap);
        } else {
            file = new File(imagePath);
        }
        // Each upload restarts the fake percentage from 0 and restarts the timer.
        percent = 0;
        timer.start();
        OkLogger.e(TAG, "=======图片开始上传========");
        // OkGo sends the file as a multipart field named imageFile. The reply is parsed as a JSON
        // object with a success flag plus either url or msg.
        OkGo.<String>post("https://upload-host.example//file/upload").tag(this)
                .params("imageFile", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG, "=======图片上传onSuccessBody========" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean, which sends control to the catch below and its error
                            // dialog.
                            Boolean isSuccessUpload = jsonObject.getBoolean("success");
                            if (isSuccessUpload) {
                                // getString throws when url is missing, so a success reply without
                                // it is handled as a parse error.
                                String url = jsonObject.getString("url");
                                tvFragUploadStoreProgress.setVisibility(View.GONE);
                                // Only a reply with success true changes the value the host reads,
                                // and only while its photo is still the one shown.
                                if (imagePath.equals(currentImgPath)) {
                                    currentUploadImgPath = url;
                                }
                            } else {
                                // A reply with success false shows the server's msg in an error
                                // dialog and leaves currentUploadImgPath unchanged.
                                String error = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), error, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            // Reached both for a body that is not JSON and for a reply missing a
                            // required key.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(mContext, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // Only logs the real fraction; the label follows the timer, not this
                        // value.
                        OkLogger.e(TAG, "=======上传进度========" + progress.fraction);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // For a network or HTTP failure, the progress label is hidden and
                        // reporting is left to OmipayUtils.handleError. currentUploadImgPath is
                        // not changed.
                        tvFragUploadStoreProgress.setVisibility(View.GONE);
                        String errorMessage = response.getException().getMessage();
                        OkLogger.e(TAG, "=======图片上传onErrorBody========" + errorMessage);
                        OmipayUtils.handleError(mContext, response, getString(R.string.upload_photo_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    /**
     * Hands the capture to the TakePhoto instance. The outcome arrives later at takeSuccess,
     * takeFail or takeCancel.
     */
    public void onPickFromCapture(Uri imageUri) {
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * Same flow as capture, with the image picked from the gallery.
     */
    public void onPickFromGallery() {
        takePhoto.onPickFromGallery();
    }

    /**
     * The host implements this to show its own camera or gallery choice, which then calls
     * onPickFromCapture or onPickFromGallery.
     */
    public interface ShowDialogListener {
        void showTakePhotoDialog();
    }

    /**
     * Returns the preloaded URL, the url from the last upload whose photo was still shown when its
     * reply arrived, or an empty string after delete. It is null when re-verifying with a null
     * stored URL for this type.
     */
    public String getStorePhotoInfo() {
        return currentUploadImgPath;
    }
}
