/*
 * Collects one identity document for a KYC flow: a front photo, a back photo unless the document
 * is a passport, the document number, an expiry date, and either the issuing country (passport) or
 * a region picked from a server-loaded list. Each photo goes from the TakePhoto pick through
 * compression, and optionally a face check, into uploadImage, which stores the returned URL for
 * its side while the shared timer and percent drive a progress label. When the saved KYC_Re_Verify
 * flag is set and the saved record has the same type, initData prefills the fields and loads the
 * saved images instead. submitEvent validates the form, saves an IdentificationBean under
 * "Identification" and opens UploadSelfiePhotoActivity. onCreate must set mTypeId and takePhoto
 * before initData runs and before any pick.
 */
package com.cynelio.omipay.ui.activity.kyc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AddressInfoBean;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.AustraliaCityBean;
import com.cynelio.omipay.bean.IdentificationBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.PassivePhotoBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.activity.face.FaceVerificationActivity;
import com.cynelio.omipay.ui.activity.face.HttpRequestCallBack;
import com.cynelio.omipay.ui.activity.face.HttpRequestManager;
import com.cynelio.omipay.ui.fragment.PicturePreviewFragment;
import com.cynelio.omipay.ui.fragment.PictureUploadFragment;
import com.cynelio.omipay.ui.fragment.SelectPhotoFragment;
import com.cynelio.omipay.utils.CountDownTimer;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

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
 * The base class runs camera and gallery picks and reports each outcome through takeSuccess,
 * takeFail or takeCancel; getTakePhoto hands out its picker, which is kept in takePhoto.
 */
public class AuthenticationActivity extends TakePhotoActivity {


    @BindView(R.id.btn_authentication_next)
    Button btnAuthenticationNext;
    private static final int INTO_IDCARDSCAN_PAGE = 100;
    @BindView(R.id.tv_authentication_front_progress)
    TextView tvAuthenticationFrontProgress;
    @BindView(R.id.iv_authentication_front_delete)
    ImageView ivAuthenticationFrontDelete;
    @BindView(R.id.tv_authentication_back_progress)
    TextView tvAuthenticationBackProgress;
    @BindView(R.id.iv_authentication_back_delete)
    ImageView ivAuthenticationBackDelete;
    @BindView(R.id.tv_authentication_issuing_country_title)
    TextView tvAuthenticationIssuingCountryTitle;
    @BindView(R.id.tv_authentication_issuing_country)
    TextView tvAuthenticationIssuingCountry;
    @BindView(R.id.tv_authentication_expire_date_title)
    TextView tvAuthenticationExpireDateTitle;
    @BindView(R.id.ll_authentication_driver_license)
    LinearLayout llAuthenticationDriverLicense;
    @BindView(R.id.tv_authentication_driver_license_state_title)
    TextView tvAuthenticationDriverLicenseStateTitle;
    @BindView(R.id.tv_authentication_driver_license_state)
    TextView tvAuthenticationDriverLicenseState;
    @BindView(R.id.fl_authentication)
    FrameLayout flAuthentication;
    @BindView(R.id.abl_authentication)
    AppBarLayout ablAuthentication;
    @BindView(R.id.toolbar_authentication)
    Toolbar toolbarAuthentication;
    @BindView(R.id.ctl_authentication)
    CollapsingToolbarLayout ctlAuthentication;
    @BindView(R.id.iv_authentication_front)
    ImageView ivAuthenticationFront;
    @BindView(R.id.tv_authentication_front)
    TextView tvAuthenticationFront;
    @BindView(R.id.fl_authentication_front)
    FrameLayout flAuthenticationFront;
    @BindView(R.id.iv_authentication_back)
    ImageView ivAuthenticationBack;
    @BindView(R.id.tv_authentication_back)
    TextView tvAuthenticationBack;
    @BindView(R.id.fl_authentication_back)
    FrameLayout flAuthenticationBack;
    @BindView(R.id.til_authentication_id_number)
    TextInputLayout tilAuthenticationIdNumber;
    @BindView(R.id.cet_authentication_id_number)
    EditText cetAuthenticationIdNumber;
    @BindView(R.id.tv_authentication_expire_date)
    TextView tvAuthenticationExpireDate;
    @BindView(R.id.ll_authentication_expire_date)
    LinearLayout llAuthenticationExpireDate;
    @BindView(R.id.ll_authentication_issuing_country)
    LinearLayout llAuthenticationIssuingCountry;

    /**
     * Used both as the log tag and as the fragment tag for every dialog fragment shown from this
     * activity.
     */
    private String TAG = "AuthenticationActivity";
    private TakePhoto takePhoto;
    /**
     * Picks the side (front or back) for the current pick, compression, upload and progress tick.
     * The compression callback and the tick read it when they run, so they use whichever side was
     * tapped last; an upload keeps the side it started with.
     */
    private Boolean isSelectFront = false;
    /**
     * Whether the front slot holds an image: when true a tap opens the preview instead of the
     * picker. It is set after a compressed pick is shown or the saved front image loads, and
     * cleared by the front delete button.
     */
    private Boolean isSetFrontImg = false;
    /**
     * Back-slot counterpart of isSetFrontImg. On re-verify it becomes true only after the front
     * image and then the back image have both loaded.
     */
    private Boolean isSetBackImg = false;
    /**
     * Server URL of the front image, set by uploadImage. submitEvent sends it only once isReVerify
     * is false; while that flag holds, the saved attach_path goes out instead. The front delete
     * button resets it to null.
     */
    private String currentImgPath_front;
    /**
     * Server URL from uploadImage, or the saved URL once the re-verify back image loads. It is
     * null until one of those is set and is reset to null by the delete button.
     */
    private String currentImgPath_back;
    private PictureUploadFragment dialog;
    /**
     * Path handed to the front preview: the saved attach_path on re-verify, or the local
     * compressed file after a new pick.
     */
    private String currentFrontImgPath;
    /**
     * Local compressed file of the back image, set after a back pick and handed to the back
     * preview. The re-verify load does not set it, so in that case the preview depends on
     * drawable_back.
     */
    private String currentBackImgPath;
    /**
     * Set only by the re-verify loads, and nothing in this class sets it back, so later previews
     * also receive any stored drawable that is still kept.
     */
    private Boolean isDisplayDrawable = false;
    /**
     * Drawables kept from the re-verify loads so the preview can show them without loading again;
     * the matching delete button sets each back to null.
     */
    private Drawable drawable_front;
    private Drawable drawable_back;
    private PictureUploadFragment loadingFragment;
    /**
     * Filled only by ocrIdCard after a passing result; otherwise it stays empty, and submitEvent
     * stores whatever it holds as the id name.
     */
    private String idName = "";
    /**
     * When true for a front pick, takeSuccess uses the smaller compression settings and routes the
     * image through checkHasHumanFace before it is shown or uploaded.
     */
    private Boolean isNeedPassiveAuthentication = false;
    private PictureUploadFragment pictureLoading;
    /**
     * Regions in the order the server returned them; the region picker builds its names in this
     * same order, so a picker index maps straight back to an entry here.
     */
    private List<AustraliaCityBean> list_Australia = new ArrayList<>();//澳大利亚所有地区信息集合
    private AustraliaCityBean selectAustraliaCityBean;
    private PictureUploadFragment uploadFragment;
    /**
     * longDateFormat parses the saved effective_date and formatter writes the shortened date shown
     * and sent, so "2030-05-01 00:00:00" becomes "2030-05-01". The date picker uses formatter as
     * well.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * From the IsPassport extra. A passport hides the back slot and the region row and shows the
     * issuing country row, and submitEvent then skips the back-photo checks and requires a
     * country.
     */
    private boolean isPassport;
    private String mDriverState = "";//选中州的代码
    private String mDriverProvince = "";//澳大利亚地区
    /**
     * Document type from the ID extra, 0 when absent. Outside the passport branch, 30 selects the
     * ID card layout and any other value, 0 included, the driver-licence layout with the region
     * row; 6 also makes submitEvent require a region.
     */
    private int mTypeId;
    /**
     * Read from the first entry of the saved identifications array during re-verify. submitEvent
     * sends identification_type_id, attach_path and attach_path_1 for as long as isReVerify stays
     * true.
     */
    private int identification_type_id;
    private String attach_path;
    private String idNumber;
    private String attach_path_1;
    /**
     * Code of the issuing country, set by the re-verify prefill or by the country picker result,
     * and sent together with the displayed country name for passports.
     */
    private String issuingCountryNumber;
    /**
     * True only while the form still stands for the saved record: it starts from the KYC_Re_Verify
     * preference and is cleared when the saved type differs from mTypeId or when either delete
     * button is pressed. submitEvent uses it to pick between saved and freshly uploaded values.
     */
    private Boolean isReVerify;//重新验证
    /**
     * From the CountryType extra, 1 when absent. verifyPersonKYC sends a fixed state value instead
     * of the saved one when it equals 2.
     */
    private int mCountryType;//选定的国家类型



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟统计SDK
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟统计SDK
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the inflated layout, so it has to follow
        // setContentView.
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        App.addActivity_(this);
        initUI();
        // Records the screen-view analytics event once per creation of this activity.
        Map<String, Object> params = new HashMap<>();
        params.put("screen_name","上传证件信息");
        MobclickAgent.onEventObject(this,"Fill_identity_details",params);//友盟统计，事件统计
        // mTypeId is read after initUI but before initData, because initData picks the layout and
        // checks the re-verify match against it.
        mTypeId = getIntent().getIntExtra("ID",0);
        // takePhoto has to be assigned before the user can tap a slot, because the picker
        // callbacks in showDialog call it.
        takePhoto = getTakePhoto();
        initData();
    }

    /**
     * Sets the collapsing-toolbar title through the private setTitle below, which also wires the
     * back arrow, and paints the status bar white.
     */
    public void initUI() {
        setTitle(getString(R.string.authentication));
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));//设置状态栏的颜色
    }

    /**
     * Reads the extras and the saved re-verify flag, switches the layout to the passport, ID card
     * or driver-licence form, and when re-verifying with a matching saved type fills the fields
     * and starts loading the saved images.
     */
    public void initData() {

        mCountryType = getIntent().getIntExtra("CountryType",1);//国家类型
        isPassport = getIntent().getBooleanExtra("IsPassport",false);
        // The preference comes back as an Object and is cast; a missing key yields false.
        isReVerify = (Boolean) SPUtils.get(this,"KYC_Re_Verify",false);
        // The saved person record is read only inside the re-verify branches below.
        PersonBean personBean = (PersonBean) SPUtils.getBean(this, "Person");

        if (isPassport){
            ivAuthenticationFront.setImageResource(R.mipmap.iv_passport);
            // Passport form: one front slot, the issuing country row, and the number field hinted
            // as a passport number.
            llAuthenticationIssuingCountry.setVisibility(View.VISIBLE);
            flAuthenticationBack.setVisibility(View.GONE);
            llAuthenticationDriverLicense.setVisibility(View.GONE);
            tilAuthenticationIdNumber.setHint(getString(R.string.passport_number));
            //显示原证件信息
            if(isReVerify){
                try {
                    // Only the first saved identification is used. A missing entry or key throws
                    // JSONException, the catch below only logs it, and every later prefill step is
                    // skipped.
                    JSONArray jsonArray_identifications = new JSONArray(personBean.getIdentifications());
                    JSONObject jsonObject_identifications = jsonArray_identifications.getJSONObject(0);

                    identification_type_id = jsonObject_identifications.getInt("identification_type_id");
                    attach_path = jsonObject_identifications.getString("attach_path");
                    // The saved URL doubles as the front preview path until a new pick replaces
                    // it.
                    currentFrontImgPath = attach_path;
                    idNumber = jsonObject_identifications.getString("value");
                    // Only a saved record of the same type prefills the form; otherwise isReVerify
                    // is cleared so submitEvent sends mTypeId and newly uploaded images.
                    if (mTypeId == identification_type_id){
                        cetAuthenticationIdNumber.setText(idNumber);

                        String effectiveDate = jsonObject_identifications.getString("effective_date");//有效期
                        try {
                            // If parsing fails the date text is left as it was, yet the colour and
                            // title below still change, and that visible title is what submitEvent
                            // accepts as a chosen date.
                            Date date = longDateFormat.parse(effectiveDate);
                            tvAuthenticationExpireDate.setText(formatter.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvAuthenticationExpireDate.setTextColor(getColor(R.color.color_333333));
                        tvAuthenticationExpireDateTitle.setVisibility(View.VISIBLE);

                        String issuingCountry = jsonObject_identifications.getString("issuing_country");//签发国家
                        tvAuthenticationIssuingCountry.setText(issuingCountry);
                        tvAuthenticationIssuingCountry.setTextColor(getColor(R.color.color_333333));
                        tvAuthenticationIssuingCountryTitle.setVisibility(View.VISIBLE);
                        issuingCountryNumber = jsonObject_identifications.getString("issuing_country_code");//签发国家编号

                        // The front progress label stays visible while the saved image loads, and
                        // submitEvent refuses to continue while it is shown; the timer writes
                        // percentages into it.
                        tvAuthenticationFrontProgress.setVisibility(View.VISIBLE);
                        timer.start();
                        // Loads the saved front image at a 1080 by 596 target. On success the slot
                        // acts as if the user had picked it and the drawable is kept for the
                        // preview; on failure only the label is hidden and isSetFrontImg stays
                        // false, so a tap opens the picker.
                        Glide.with(this).load(attach_path).into(new SimpleTarget<Drawable>(1080, 596) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                tvAuthenticationFrontProgress.setVisibility(View.GONE);
                                ivAuthenticationFront.setImageDrawable(resource);
                                ivAuthenticationFrontDelete.setVisibility(View.VISIBLE);
                                tvAuthenticationFront.setText("");
                                isSetFrontImg = true;
                                isDisplayDrawable = true;
                                drawable_front = resource;
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                tvAuthenticationFrontProgress.setVisibility(View.GONE);
                            }
                        });
                    }else {
                        // A different saved type means nothing was prefilled, so the saved paths
                        // must not be sent.
                        isReVerify = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }else {
            // Non-passport forms always show the back slot. Type 30 gets the ID card placeholder
            // and hint; every other type starts loading the region list because its form has the
            // region row.
            if (mTypeId == 30){
                ivAuthenticationFront.setImageResource(R.mipmap.iv_photo_front);
                flAuthenticationBack.setVisibility(View.VISIBLE);
                llAuthenticationDriverLicense.setVisibility(View.GONE);
                tilAuthenticationIdNumber.setHint(getString(R.string.id_card));
            }else {
                ivAuthenticationFront.setImageResource(R.mipmap.iv_driver_license);
                flAuthenticationBack.setVisibility(View.VISIBLE);
                llAuthenticationDriverLicense.setVisibility(View.VISIBLE);
                tilAuthenticationIdNumber.setHint(getString(R.string.driver_license_number));
                getAustraliaInfo();//获取所有澳洲地区信息
            }
            // Same prefill as the passport branch, plus the saved back image and, for type 6, the
            // saved region.
            if (isReVerify){
                try {
                    JSONArray jsonArray_identifications = new JSONArray(personBean.getIdentifications());
                    JSONObject jsonObject_identifications = jsonArray_identifications.getJSONObject(0);

                    identification_type_id = jsonObject_identifications.getInt("identification_type_id");
                    attach_path = jsonObject_identifications.getString("attach_path");
                    currentFrontImgPath = attach_path;
                    // attach_path_1 holds the saved back image URL, sent as the second image path
                    // while isReVerify holds.
                    attach_path_1 = jsonObject_identifications.getString("attach_path_1");
                    if (mTypeId == identification_type_id){

                        // For type 6 the saved region code and name are restored, and showing the
                        // title satisfies the region check in submitEvent without opening the
                        // picker.
                        if (mTypeId == 6){//如果类型是驾驶证，就要显示出原选择的州
                            mDriverState =jsonObject_identifications.getString("additional_data");
                            mDriverProvince = jsonObject_identifications.getString("additional_data1");//地区
                            tvAuthenticationDriverLicenseStateTitle.setVisibility(View.VISIBLE);
                            tvAuthenticationDriverLicenseState.setText(mDriverProvince);
                            tvAuthenticationDriverLicenseState.setTextColor(getColor(R.color.color_333333));
                        }

                        idNumber = jsonObject_identifications.getString("value");
                        cetAuthenticationIdNumber.setText(idNumber);

                        String effectiveDate = jsonObject_identifications.getString("effective_date");//有效期
                        try {
                            Date date = longDateFormat.parse(effectiveDate);
                            tvAuthenticationExpireDate.setText(formatter.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvAuthenticationExpireDate.setTextColor(getColor(R.color.color_333333));
                        tvAuthenticationExpireDateTitle.setVisibility(View.VISIBLE);

                        tvAuthenticationFrontProgress.setVisibility(View.VISIBLE);
                        timer.start();
                        // The back image is requested only from inside the front success callback,
                        // so the two load one after the other; if the front load fails, the back
                        // is never requested and isSetBackImg stays false.
                        Glide.with(this).load(attach_path).into(new SimpleTarget<Drawable>(1080, 596) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                tvAuthenticationFrontProgress.setVisibility(View.GONE);
                                ivAuthenticationFront.setImageDrawable(resource);
                                ivAuthenticationFrontDelete.setVisibility(View.VISIBLE);
                                tvAuthenticationFront.setText("");
                                isSetFrontImg = true;
                                isDisplayDrawable = true;
                                drawable_front = resource;
                                tvAuthenticationBackProgress.setVisibility(View.VISIBLE);
                                // percent is reset so the back label counts up from zero rather
                                // than continuing from the front load.
                                percent = 0;
                                timer.start();
                                Glide.with(AuthenticationActivity.this).load(attach_path_1).into(new SimpleTarget<Drawable>(1080, 596) {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        tvAuthenticationBackProgress.setVisibility(View.GONE);
                                        ivAuthenticationBack.setImageDrawable(resource);
                                        ivAuthenticationBackDelete.setVisibility(View.VISIBLE);
                                        tvAuthenticationBack.setText("");
                                        isSetBackImg = true;
                                        isDisplayDrawable = true;
                                        drawable_back = resource;
                                        currentImgPath_back = attach_path_1;
                                    }
                                });
                            }
                        });
                    }else {
                        // A different saved type leaves the form empty and clears the flag so
                        // fresh uploads are sent.
                        isReVerify = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared by every progress display; each upload and the back load reset it to 0 before
     * starting timer, and the delete buttons reset it as well.
     */
    int percent = 0;
    /**
     * The timer only writes label text; hiding a label happens in the load or upload callbacks,
     * and onFinish does nothing.
     */
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick adds a random step from 1 to 25 and holds at 99, so the label never
            // reaches 100 by itself. Example: 0 +20 = 20, +25 = 45, +25 = 70, +24 = 94, then +10
            // gives 104, which is clamped to 99.
            int step = new Random().nextInt(25) + 1;
            percent += step;//自增
            if (percent >= 99) {//如果百分比大于等于99
                percent = 99;//设置为99
            }
            // The label is chosen at tick time from isSelectFront, or the front one while the back
            // label is hidden, not from the side that started the timer.
            if (isSelectFront || tvAuthenticationBackProgress.getVisibility() != View.VISIBLE){
                tvAuthenticationFrontProgress.setText(percent + "%");
            }else {
                tvAuthenticationBackProgress.setText(percent + "%");
            }

        }

        @Override
        public void onFinish() {

        }
    };

    @OnClick({R.id.iv_authentication_front, R.id.iv_authentication_front_delete, R.id.iv_authentication_back, R.id.iv_authentication_back_delete, R.id.rl_authentication_driver_license_state, R.id.ll_authentication_issuing_country, R.id.ll_authentication_expire_date, R.id.btn_authentication_next})
    public void onViewClicked(View view) {
        // One handler serves every clickable id bound in the annotation above.
        switch (view.getId()) {
            case R.id.iv_authentication_front://正面
                // A filled front slot opens the preview; both branches build the same fragment and
                // differ only in whether the kept drawable is passed to it.
                if (isSetFrontImg) {
                    PicturePreviewFragment previewFragment = null;
                    if (isDisplayDrawable && drawable_front != null) {
                        previewFragment = new PicturePreviewFragment(AuthenticationActivity.this, currentFrontImgPath);
                        previewFragment.isLoadDrawable(drawable_front);
                    } else {
                        previewFragment = new PicturePreviewFragment(AuthenticationActivity.this, currentFrontImgPath);
                    }
                    previewFragment.show(getFragmentManager(), TAG);//Fragment管理器，Fragment标志
                } else {
                    // isSelectFront has to be set before the picker opens, because takeSuccess and
                    // its compression callback read it later to decide which slot receives the
                    // result.
                    isSelectFront = true;
                    showDialog();//选择照片
                }
                break;
            case R.id.iv_authentication_front_delete:
                // Restoring the placeholder text matters because submitEvent compares the label
                // against that exact string to detect a missing front photo; clearing isReVerify
                // stops the saved paths being sent for either side.
                ivAuthenticationFront.setImageResource(R.mipmap.iv_photo_front);
                tvAuthenticationFront.setText(R.string.upload_positive_photos);
                ivAuthenticationFrontDelete.setVisibility(View.GONE);
                isSetFrontImg = false;
                isReVerify = false;
                currentImgPath_front = null;
                drawable_front = null;
                tvAuthenticationFrontProgress.setVisibility(View.GONE);
                percent = 0;//刷新百分比
                break;
            case R.id.iv_authentication_back://反面
                // Same preview-or-pick choice as the front slot, using the back drawable and path.
                if (isSetBackImg) {
                    PicturePreviewFragment previewFragment = null;
                    if (isDisplayDrawable && drawable_back != null) {
                        previewFragment = new PicturePreviewFragment(AuthenticationActivity.this, currentBackImgPath);
                        previewFragment.isLoadDrawable(drawable_back);
                    } else {
                        previewFragment = new PicturePreviewFragment(AuthenticationActivity.this, currentBackImgPath);
                    }
                    previewFragment.show(getFragmentManager(), TAG);
                } else {
                    // Marks the coming pick as the back side before the picker opens.
                    isSelectFront = false;
                    showDialog();//选择照片
                }
                break;
            case R.id.iv_authentication_back_delete:
                // Mirrors the front delete: the placeholder text brings back submitEvent's
                // missing-photo check and the saved paths stop being used.
                ivAuthenticationBack.setImageResource(R.mipmap.iv_photo_back);
                tvAuthenticationBack.setText(R.string.upload_negative_photos);
                ivAuthenticationBackDelete.setVisibility(View.GONE);
                isSetBackImg = false;
                isReVerify = false;
                currentImgPath_back = null;
                drawable_back = null;
                tvAuthenticationBackProgress.setVisibility(View.GONE);
                percent = 0;//刷新百分比
                break;
            case R.id.ll_authentication_issuing_country://签发国家
                // Request code 10000 is matched in onActivityResult, which fills in the issuing
                // country from the result.
                Intent issueCountry_Intent = new Intent(this,SelectCountryActivity.class);
                issueCountry_Intent.putExtra("Type",1);
                startActivityForResult(issueCountry_Intent,10000);
                break;
            case R.id.rl_authentication_driver_license_state://州
                // The picker lists whatever getAustraliaInfo has loaded so far; if nothing has
                // arrived yet it opens empty.
                showAustraliaCountryDialog();
                break;
            case R.id.ll_authentication_expire_date://有效期
                OmipayUtils.hideKeyBoard(this,flAuthentication);//隐藏键盘
                showTimeDialog();
                break;
            case R.id.btn_authentication_next://下一步
                submitEvent();
                break;
        }
    }

    /**
     * Shows a year-month-day picker starting at today with no upper bound, and writes the chosen
     * date as yyyy-MM-dd. Showing the title afterwards is what submitEvent checks, and taps
     * outside do not close the picker.
     */
    private void showTimeDialog() {
        //时间选择器
        TimePickerView pickerView = new TimePickerBuilder(AuthenticationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = formatter.format(date);
                tvAuthenticationExpireDate.setText(format);
                tvAuthenticationExpireDate.setTextColor(getColor(R.color.color_333333));
                tvAuthenticationExpireDateTitle.setVisibility(View.VISIBLE);
            }
        }).setOutSideCancelable(false)//点击屏幕空白处不消失
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setTextXOffset(-90, 0, 90, 0, 0, 0)
                .setGravity(Gravity.CENTER)//居中
                .setRangDate(Calendar.getInstance(), null)//起始日期为当前时间
                .build();
        // The picker was built just above, so this check only guards the show call.
        if (!pickerView.isShowing()){
            pickerView.show(true);
        }
    }

    /**
     * The checks run in a fixed order and the first failure shows one toast and returns, so the
     * user only ever sees the first missing item. Photos count as present when their slot label no
     * longer shows the placeholder text; the date, country and region count as chosen when their
     * titles are visible.
     */
    private void submitEvent() {
        IdentificationBean identificationBean = new IdentificationBean();
        String idNumber = cetAuthenticationIdNumber.getText().toString();//证件号
        String frontPhoto = tvAuthenticationFront.getText().toString();//正面照
        String backPhoto = tvAuthenticationBack.getText().toString();//背面照
        String expireDate = tvAuthenticationExpireDate.getText().toString();//有效期
        String issuingCountry = tvAuthenticationIssuingCountry.getText().toString();
        OkLogger.e(TAG, "==mTypeId==" + mTypeId);
        // The front label keeps the placeholder string until a pick or a saved image clears it to
        // "".
        if (frontPhoto.equals(getString(R.string.upload_positive_photos))) {
            OmipayUtils.showToast(this, getString(R.string.upload_positive_photos), 3);
            return;
        }

        if (!isPassport){
            if (backPhoto.equals(getString(R.string.upload_negative_photos))) {
                OmipayUtils.showToast(this, getString(R.string.upload_negative_photos), 3);
                return;
            }
            // A visible back progress label means that upload has not yet returned a URL.
            if (tvAuthenticationBackProgress.getVisibility() == View.VISIBLE) {//如果进度条显示
                OmipayUtils.showToast(this, getString(R.string.photo_is_being_uploaded), 3);
                return;
            }
        }else {
            // The issuing country title becomes visible only once a country has been chosen or
            // restored, so INVISIBLE means none has been picked yet.
            if (tvAuthenticationIssuingCountryTitle.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.please_select_issuing_country), 3);
                return;
            }else {
                identificationBean.setIssuing_country(issuingCountry);//签发国家
                identificationBean.setIssuing_country_code(issuingCountryNumber);//签发国家编号
            }
        }

        // Only type 6 requires a region; other driver-licence types show the row but skip this
        // check.
        if (6 == mTypeId){//驾驶证,必须选择州
            if (tvAuthenticationDriverLicenseStateTitle.getVisibility() == View.INVISIBLE) {
                OmipayUtils.showToast(this, getString(R.string.select_driver_license_state), 3);
                return;
            }else {
                identificationBean.setDriver_state(mDriverState);
                identificationBean.setDriver_province(mDriverProvince);
            }
        }

        if (TextUtils.isEmpty(idNumber)) {
            OmipayUtils.showToast(this, getString(R.string.input_id_number), 3);
            return;
        }

        // The expiry title is shown only after a date has been picked or restored.
        if (tvAuthenticationExpireDateTitle.getVisibility() == View.INVISIBLE) {
            OmipayUtils.showToast(this, getString(R.string.select_the_document_expiration_time), 3);
            return;
        }
        // The front upload has to finish before its URL can be saved below.
        if (tvAuthenticationFrontProgress.getVisibility() == View.VISIBLE) {//如果进度条显示
            OmipayUtils.showToast(this, getString(R.string.photo_is_being_uploaded), 3);
            return;
        }

        // isReVerify survives only when initData matched the saved type to mTypeId and no delete
        // followed, so the saved type id and saved image paths go out together.
        if (isReVerify){
            identificationBean.setType_id(identification_type_id);//证件类型Id
        }else {
            identificationBean.setType_id(mTypeId);//证件类型Id
        }
        identificationBean.setId_number(idNumber);//证件Id_Number
        identificationBean.setEffective_date(expireDate);//证件有效期
        // A hidden back slot means a passport, which sends an empty second path.
        if (flAuthenticationBack.getVisibility() == View.GONE) {//如果证件背面照不显示
            if (isReVerify){
                identificationBean.setImg_path_one(attach_path);//正面照
                identificationBean.setImg_path_two("");//背面照
            }else {
                identificationBean.setImg_path_one(currentImgPath_front);//正面照
                identificationBean.setImg_path_two("");//背面照
            }

        } else {
            if (isReVerify){
                identificationBean.setImg_path_one(attach_path);//正面照
                identificationBean.setImg_path_two(attach_path_1);//背面照
            }else {
                identificationBean.setImg_path_one(currentImgPath_front);//正面照
                identificationBean.setImg_path_two(currentImgPath_back);//背面照
            }
        }

        // idName is empty unless ocrIdCard filled it.
        identificationBean.setId_name(idName);//姓名
        // Saved for later steps; setPersonInfo reads this bean back to build its identifications
        // entry.
        SPUtils.putBean(this,"Identification",identificationBean);//保存证件信息

        // Continues to the selfie step; this activity is not finished, so it stays on the back
        // stack.
        Intent intent = new Intent(this, UploadSelfiePhotoActivity.class);
        startActivity(intent);
    }

    //授权
    private void authorization(){
        dialog = new PictureUploadFragment(AuthenticationActivity.this, "身份证联网授权中...");
        dialog.show(getFragmentManager(), TAG);//Fragment管理器，Fragment标志

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long auth;
                Manager manager = new Manager(AuthenticationActivity.this);
                final IDCardQualityLicenseManager idcardLic = new IDCardQualityLicenseManager(AuthenticationActivity.this);
                manager.registerLicenseManager(idcardLic);
                // The licence is fetched over the network on this worker thread using the device
                // UUID from OmipayUtils, and checkCachedLicense is read right after; only a value
                // above 0 counts as success.
                manager.takeLicenseFromNetwork(OmipayUtils.getUUIDString(AuthenticationActivity.this));
                auth = idcardLic.checkCachedLicense();
                if (auth > 0) {
                    OkLogger.e(TAG, "授权成功");
                    dialog.dismiss();
                    AuthenticationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reruns initData, which reads the extras and the saved record again
                            // and resets the form's layout from them.
                            initData();//成功后重新初始化数据
                        }
                    });
                } else {
                    OkLogger.e(TAG, "授权失败");
                    // Dialogs are made and closed on the main thread.
                    AuthenticationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // Confirming the warning closes this activity, since the form cannot
                            // go on without the licence.
                            OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.WARNING_TYPE, getString(R.string.tips_camer_title), "身份证联网授权失败", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    AuthenticationActivity.this.finish();
                                }
                            }, null);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Prepares a timestamped file under external storage for a camera shot and lets
     * SelectPhotoFragment choose between camera and gallery; either choice reports back through
     * takeSuccess.
     */
    private void showDialog() {
        File file = new File(Environment.getExternalStorageDirectory(), "/omipay/" + System.currentTimeMillis() + ".jpg");
        // The folder is created on first use so the camera has somewhere to write; the millisecond
        // timestamp gives each capture its own file name.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        SelectPhotoFragment fragment = new SelectPhotoFragment(AuthenticationActivity.this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                // Only the camera writes to imageUri; the gallery pick does not use it.
                takePhoto.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                takePhoto.onPickFromGallery();
            }
        });
        fragment.showMdialog();
    }

    @Override
    public void takeSuccess(TResult result) {
        // TakePhoto returns a single image here, and it is wrapped in a list because the
        // compressor takes a list.
        TImage image = result.getImage();
        ArrayList<TImage> originalImages = new ArrayList<>();
        originalImages.add(image);
        String originalpath = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + originalpath);
        //通知相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(originalpath)));
        sendBroadcast(intent);
        //压缩配置
        CompressConfig config = null;
        // Front picks needing the face check get 2250 × 1000 = 2,250,000 bytes and a 1080-pixel
        // longest edge; every other pick gets 2025 × 1024 = 2,073,600 bytes and 1400 pixels.
        if (isNeedPassiveAuthentication && isSelectFront) {//如果需要主动活体检测，并且是正面
            config = new CompressConfig.Builder()
                    .setMaxSize(2250 * 1000)//图片大小上限
                    .setMaxPixel(1080)//设定能容的最大边
                    .enableReserveRaw(true)//是否保留原始图片路径
                    .create();
        } else {
            config = new CompressConfig.Builder()
                    .setMaxSize(2025 * 1024)
                    .setMaxPixel(1400)
                    .enableReserveRaw(true)//是否保留原始图片路径
                    .create();
        }
        // Also applies the chosen config to the TakePhoto instance; this pick itself is compressed
        // by the explicit call below.
        takePhoto.onEnableCompress(config, false);
        //图片压缩
        CompressImageImpl.of(this, config, originalImages, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Only the first result is read, since originalImages holds exactly one image.
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + compressPath);
                if (isSelectFront) {
                    if (isNeedPassiveAuthentication) {//如果需要主动活体检测
                        // With the face check, the compressed file is decoded to bytes for
                        // checkHasHumanFace, and uploadFragment stays up until that request
                        // answers and dismisses it; the image is shown and uploaded only if a face
                        // is found.
                        Bitmap loadBitmap = BitmapFactory.decodeFile(compressPath);
                        byte[] byteArrayFromBitmap = OmipayUtils.bmp2byteArr(loadBitmap);
                        uploadFragment = new PictureUploadFragment(AuthenticationActivity.this, "loading...");
                        uploadFragment.show(getFragmentManager(), TAG);//Fragment管理器，Fragment标志
                        checkHasHumanFace(byteArrayFromBitmap, compressPath);
                    } else {//如果不需要主动活体
                        // Without the face check the compressed file is shown at once, the label
                        // is cleared, which satisfies submitEvent's photo check, and the upload
                        // starts with its progress label visible, which blocks submitEvent until
                        // uploadImage hides it.
                        Glide.with(AuthenticationActivity.this).load(new File(compressPath)).into(ivAuthenticationFront);
                        ivAuthenticationFrontDelete.setVisibility(View.VISIBLE);
                        tvAuthenticationFront.setText("");
                        currentFrontImgPath = compressPath;
                        isSetFrontImg = true;


                        tvAuthenticationFrontProgress.setVisibility(View.VISIBLE);
                        uploadImage(null,compressPath);
                    }
                } else {
                    // The back side always skips the face check and is shown, marked and uploaded
                    // straight away.
                    Glide.with(AuthenticationActivity.this).load(new File(compressPath)).into(ivAuthenticationBack);
                    ivAuthenticationBackDelete.setVisibility(View.VISIBLE);
                    tvAuthenticationBack.setText("");
                    currentBackImgPath = compressPath;
                    isSetBackImg = true;

                    tvAuthenticationBackProgress.setVisibility(View.VISIBLE);
                    uploadImage(null,compressPath);
                }
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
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

    //上传证件照，并保存在后台
    private void uploadImage(Bitmap bitmap, final String picPath) {
        File file = null;
        if (null != bitmap) {
            file = OmipayUtils.getFile(bitmap);
        } else {
            file = new File(picPath);
        }


        // Resetting percent before timer starts makes each upload's label count up from zero.
        percent = 0;//刷新百分比
        final boolean isFront = isSelectFront;
        timer.start();

        OkLogger.e(TAG,"=======图片开始上传========");
        OkGo.<String>post("https://api.example//file/upload")//
                .tag(this)//
                .params("imageFile", file)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body must be JSON with a boolean success, and with a url when
                        // success is true; anything else lands in the catch below.
                        String body = response.body();
                        OkLogger.e(TAG, "=======图片上传onSuccessBody========" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            Boolean success = jsonObject.getBoolean("success");
                            // On success=false the dialog shows the server msg while the progress
                            // label stays visible, so submitEvent keeps refusing with the
                            // uploading message until the user deletes that side and picks again.
                            if (success) {
                                String url = jsonObject.getString("url");
                                // The side is the one isSelectFront named when this upload
                                // started, and the URL is stored for that side.
                                if (isFront) {
                                    tvAuthenticationFrontProgress.setVisibility(View.GONE);//隐藏进度条
                                    currentImgPath_front = url;
                                } else {
                                    tvAuthenticationBackProgress.setVisibility(View.GONE);//隐藏进度条
                                    currentImgPath_back = url;
                                }

                            } else {//图片上传失败
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key gets the same error dialog, using
                            // the exception message, and the progress label likewise stays
                            // visible.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // Real progress is only logged; the label shows the timer's estimate, not
                        // progress.fraction.
                        OkLogger.e(TAG,"=======上传进度========"+progress.fraction);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        //隐藏等待进度条
                        if (isFront) {
                            tvAuthenticationFrontProgress.setVisibility(View.GONE);//隐藏进度条
                        } else {
                            tvAuthenticationBackProgress.setVisibility(View.GONE);//隐藏进度条
                        }
                        String body = response.getException().getMessage();
                        OkLogger.e(TAG, "=======图片上传onErrorBody========" + body);
                        OmipayUtils.handleError(AuthenticationActivity.this,response, getString(R.string.upload_photo_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    //设置title名称
    private void setTitle(String title) {
        toolbarAuthentication.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//结束当前页面
            }
        });
        ctlAuthentication.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);//设置缩小状态下获取标题的字体样式
        ctlAuthentication.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);//设置展开状态下获取标题的字体样式
        ctlAuthentication.setCollapsedTitleGravity(Gravity.LEFT);//设置缩小状态下获取标题的布局方向
        ctlAuthentication.setExpandedTitleGravity(Gravity.LEFT);//设置展开状态下获取标题的布局方向
        ctlAuthentication.setTitle(title);
    }


    //获取结果返回

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OkLogger.e(TAG, "==onActivityResult==");
        if (requestCode == 10000) {//如果请求码是10000，选择国家
            if (resultCode == RESULT_OK) {//如果结果码是ok
                AreaBean bean = (AreaBean) data.getSerializableExtra("AreaBean");
                issuingCountryNumber = bean.getNumber();//签发国家编号
                tvAuthenticationIssuingCountry.setText(bean.getCountry());
                tvAuthenticationIssuingCountry.setTextColor(getColor(R.color.color_333333));
                // Showing the title is what submitEvent accepts as a chosen country.
                tvAuthenticationIssuingCountryTitle.setVisibility(View.VISIBLE);
            }
        }

    }

    //识别身份证
    private void ocrIdCard(byte[] imageByteArray) {
        HttpRequestManager.getInstance().ocrIdCard(this, "https://api.megvii.com/faceid/v3/ocridcard", imageByteArray, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                OkLogger.e(TAG, "==身份证识别成功result==" + responseInfo);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    // A response without result, or with another code but no ERROR field, falls
                    // through and changes nothing.
                    if (!jsonObject.isNull("result")) {
                        int result_code = jsonObject.getInt("result");
                        OkLogger.e(TAG, "==result_code==" + result_code);
                        if (result_code == 1001) {//成功
                            JSONObject jb_legality = jsonObject.getJSONObject("legality");
                            double mID_Photo = jb_legality.getDouble("ID_Photo");//身份证照片
                            double mID_Photo_Threshold = jb_legality.getDouble("ID_Photo_Threshold");//身份证照片门槛
                            // Example: a score of 0.9 against a threshold of 0.8 passes and fills
                            // the form; 0.7 against 0.8 shows the photo-illegal dialog.
                            if (mID_Photo >= mID_Photo_Threshold) {//如果达到门槛
                                JSONObject jb_name = jsonObject.getJSONObject("name");
                                //姓名
                                idName = jb_name.getString("result");

                                JSONObject jb_idcard_number = jsonObject.getJSONObject("idcard_number");
                                //身份证号码
                                String idcard_number = jb_idcard_number.getString("result");


                                cetAuthenticationIdNumber.setText(idcard_number);

                            } else {
                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, "身份证照片识别失败", getString(R.string.photo_illegal), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        AuthenticationActivity.this.finish();
                                    }
                                }, null);
                            }
                        } else {//失败
                            if (!jsonObject.isNull("ERROR")) {//如果存在报错信息
                                String ERROR = jsonObject.getString("ERROR");
                                OkLogger.e(TAG, "==身份证识别失败原因==" + ERROR);
                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, "身份证照片识别失败", ERROR, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        AuthenticationActivity.this.finish();
                                    }
                                }, null);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody) {
                // The failure body bytes are turned into text with the platform default charset,
                // both for the log and for the dialog.
                OkLogger.e(TAG, "==身份证识别失败原因==" + new String(responseBody));
                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, "身份证照片识别失败", new String(responseBody), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        AuthenticationActivity.this.finish();
                    }
                }, null);
            }
        });
    }

    //检测人脸
    private void checkHasHumanFace(byte[] byteArrayFromBitmap, String compressPath) {
        HttpRequestManager.getInstance().checkHasHumanFace(this, "https://api.faceid.com/faceid/v1/detect", byteArrayFromBitmap, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                // Both callbacks dismiss uploadFragment first, which takeSuccess showed just
                // before calling this method.
                uploadFragment.dismiss();
                OkLogger.e(TAG, "==检测人脸成功result==" + responseInfo);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    // A reply without a faces array is treated as an error and shown to the user
                    // as it came back.
                    if (!jsonObject.isNull("faces")) {//如果不存在,就是报错信息
                        JSONArray faces = jsonObject.getJSONArray("faces");
                        int length = faces.length();
                        // Any count from 1 up is accepted, so a photo with two faces passes the
                        // same way as one with a single face.
                        if (length > 0) {
                            Glide.with(AuthenticationActivity.this).load(new File(compressPath)).into(ivAuthenticationFront);
                            ivAuthenticationFrontDelete.setVisibility(View.VISIBLE);
                            tvAuthenticationFront.setText("");
                            currentFrontImgPath = compressPath;
                            isSetFrontImg = true;

                            tvAuthenticationFrontProgress.setVisibility(View.VISIBLE);
                            uploadImage(null,compressPath);
                        } else {
                            Toast.makeText(AuthenticationActivity.this, getString(R.string.no_face_detected), Toast.LENGTH_LONG).show();
                        }


                    } else {
                        OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, "检测人脸失败", responseInfo, new SweetAlertDialog.OnSweetClickListener() {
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
            public void onFailure(int statusCode, byte[] responseBody) {
                // A transport failure also leaves the front slot empty, so the user can pick
                // again.
                uploadFragment.dismiss();
                OkLogger.e(TAG, "==检测人脸失败原因==" + new String(responseBody));
                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, "检测人脸失败", new String(responseBody), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, null);
            }
        });
    }

    //**********************************获取澳大利亚的州、地区信息*****************************************//
    private void getAustraliaInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parent_id", "1");


            OkLogger.e(TAG, "==获取澳大利亚省市区信息请求==" + jsonObject);
            OkGo okGo = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");//得到当前应用使用的语言
            //设置全局的请求头
            if (language.equals("English")) {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("zh-CN");
            }
            //发起请求的方法
            OkGo.<String>post("https://api.example//region/Get_Region_List_By_Parent")//
                    .tag(this)//
                    .upJson(jsonObject)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            OkLogger.e(TAG, "==获取澳大利亚省市区信息成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    JSONArray json_regions = jsonObject.getJSONArray("regions");
                                    int length = json_regions.length();
                                    // The list is appended to, never cleared, so each call adds
                                    // its regions after any already present.
                                    for (int i = 0; i < length; i++) {
                                        JSONObject json_region = json_regions.getJSONObject(i);
                                        String id = json_region.getString("id");
                                        String name = json_region.getString("name");
                                        String parent_id = json_region.getString("parent_id");

                                        String code = json_region.getString("code");

                                        AustraliaCityBean australiaCityBean = new AustraliaCityBean();
                                        australiaCityBean.setId(id);
                                        australiaCityBean.setName(name);
                                        australiaCityBean.setParent_id(parent_id);

                                        australiaCityBean.setCode(code);
                                        list_Australia.add(australiaCityBean);
                                    }
                                } else {//请求错误
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_au_area_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取澳大利亚省市区信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_au_area_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            OkLogger.e(TAG, "==获取澳大利亚省市区信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AuthenticationActivity.this,response, getString(R.string.get_au_area_failed), new SweetAlertDialog.OnSweetClickListener() {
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
     * 显示选择澳大利亚州、地区信息
     */
    private void showAustraliaCountryDialog() {
        final List<String> australiaCityName = new ArrayList<>();//保存澳洲州名字
        for (int i = 0; i < list_Australia.size(); i++) {
            australiaCityName.add(list_Australia.get(i).getName());//取出澳洲州名字
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AuthenticationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With no regions loaded there is nothing to pick, so confirming returns without
                // changing anything.
                if (australiaCityName.isEmpty()) {
                    return;
                }
                // options1 indexes australiaCityName, which was built in list_Australia's order,
                // so the same index gives the bean; picking the third name gives options1 = 2 and
                // list_Australia.get(2).
                selectAustraliaCityBean = list_Australia.get(options1);
                mDriverProvince = selectAustraliaCityBean.getName();
                mDriverState = selectAustraliaCityBean.getCode();
                OkLogger.e(TAG, "选中的position==" + options1 + "==选中的澳洲城市==" + australiaCityName.get(options1));
                tvAuthenticationDriverLicenseState.setText(australiaCityName.get(options1));
                tvAuthenticationDriverLicenseState.setTextColor(getColor(R.color.color_333333));
                // Showing the title is what submitEvent accepts as a chosen region for type 6.
                tvAuthenticationDriverLicenseStateTitle.setVisibility(View.VISIBLE);
            }
        }).setSubmitText(getString(R.string.pay_complete))//确定按钮文字
                .setCancelText(getString(R.string.prompt_cancel))//取消按钮文字
                .setTitleText(getString(R.string.state_of_driver_license))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getColor(R.color.color_button_blue))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.color_button_blue))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextXOffset(20, 20, 20)//设置X轴倾斜角度[ -90 , 90°]
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部不消失
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .build();
        pvOptions.setPicker(australiaCityName, null, null);
        pvOptions.show();
    }

    //***********************无源********************//

    private void verifyPersonKYC() {
        String Token = (String) SPUtils.get(this, "token", "");//用户身份验证
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SPUtils.getBean(this, "PersonalInfo");
        AddressInfoBean addressInfoBean = (AddressInfoBean) SPUtils.getBean(this, "AddressInfo");

        //用户个人信息请求
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", Token);
            jsonObject.put("first_name", personalInfoBean.getFirst_name());//姓
            jsonObject.put("last_name", personalInfoBean.getLast_name());//名
            jsonObject.put("date_of_birth", personalInfoBean.getBirthday());//出生日期
            jsonObject.put("gender", "" + personalInfoBean.getGender_name());//性别

            JSONObject jsonObject_address_detail = new JSONObject();//地址信息
            jsonObject_address_detail.put("postcode", addressInfoBean.getPostcode());//邮编
            // With country type 2 the address state is a fixed value instead of the saved one.
            if (2 == mCountryType){
                jsonObject_address_detail.put("state","OS");
            }else {
                jsonObject_address_detail.put("state", addressInfoBean.getState());
            }
            jsonObject_address_detail.put("unformatted_address", addressInfoBean.getAddress_one()); //地址
            jsonObject.put("address_detail", jsonObject_address_detail);

            JSONObject jsonObject_passport_detail = new JSONObject();//护照信息
            JSONObject jsonObject_driver_detail = new JSONObject();//驾驶证信息
            // Only one of passport_detail and driver_detail receives fields; both are always sent,
            // the other as an empty object. The driver branch reads selectAustraliaCityBean, which
            // only the region picker sets.
            if (isPassport){
                jsonObject_passport_detail.put("number",cetAuthenticationIdNumber.getText().toString());//护照号
            }else {
                jsonObject_driver_detail.put("number",cetAuthenticationIdNumber.getText().toString());//证件号
                jsonObject_driver_detail.put("state",selectAustraliaCityBean.getCode());//州
            }
            jsonObject.put("passport_detail",jsonObject_passport_detail);//护照信息
            jsonObject.put("driver_detail",jsonObject_driver_detail);//驾驶证信息

            OkLogger.e(TAG, "==验证无源信息请求==");
            //发起请求的方法
            OkGo okGo = OkGo.getInstance();
            // A new client with 60-second read, write and connect timeouts replaces OkGo's shared
            // client, so these timeouts also apply to every later OkGo request in the app.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(60000, TimeUnit.MILLISECONDS); //设置读取超时时间
            builder.writeTimeout(60000, TimeUnit.MILLISECONDS); //设置写入超时时间
            builder.connectTimeout(60000, TimeUnit.MILLISECONDS); //设置连接超时时间

            okGo.setOkHttpClient(builder.build()); //必需设置OkHttpClient
            String language = (String) SPUtils.get(this, "language", "English");//得到当前应用使用的语言
            //设置全局的请求头
            if (language.equals("English")) {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.example/KYC/Verify_Person_KYC_Info")//
                    .tag(this)//
                    .upJson(jsonObject)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==验证无源信息成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Boolean pass = jsonObject.getBoolean("pass");
                                    if (pass){
                                        //**********保存被动活体中被动活体成功的正面照*****************//
                                        PassivePhotoBean passivePhotoBean = new PassivePhotoBean();
                                        // The saved bean carries the front image path and the
                                        // re-verify flag on to the face verification step, which
                                        // opens next.
                                        passivePhotoBean.setReVerify(isReVerify);
                                        passivePhotoBean.setUrl(currentFrontImgPath);
                                        SPUtils.putBean(AuthenticationActivity.this,"KYC_PassivePhotoBean",passivePhotoBean);
                                        //验证通过，进入人脸验证
                                        Intent intent = new Intent(AuthenticationActivity.this, FaceVerificationActivity.class);
                                        // The extras tell FaceVerificationActivity that it was not
                                        // opened from the merchant screen and that it must fetch a
                                        // BizToken itself.
                                        intent.putExtra("IsFromSelectMerchantActivity",false);
                                        intent.putExtra("IsNeedGetBizToken",true);//是否需要获取BizToken
                                        startActivity(intent);
                                    }else {//验证未通过
                                        String msg = jsonObject.getString("msg");
                                        // org.json's getString returns the text "null" for a JSON
                                        // null, and that text is replaced with the localized
                                        // invalid-number message.
                                        if (msg.equals("null")){
                                            msg = getString(R.string.id_number_is_invalid);
                                        }

                                        OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_data), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                } else {
                                    // A success=false reply uses the same msg handling as a failed
                                    // pass, including the "null" replacement.
                                    String msg = jsonObject.getString("msg");
                                    if (msg.equals("null")){
                                        msg = getString(R.string.id_number_is_invalid);
                                    }
                                    OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_data), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==验证无源信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_data), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==验证无源信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AuthenticationActivity.this,response, getString(R.string.failed_to_verify_data), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    //***********************人工********************//
    private void setPersonInfo() {
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) SPUtils.getBean(this, "PersonalInfo");
        AddressInfoBean addressInfoBean = (AddressInfoBean) SPUtils.getBean(this, "AddressInfo");
        IdentificationBean identificationBean = (IdentificationBean) SPUtils.getBean(this, "Identification");
        String photoPath = (String) SPUtils.get(this, "PersonalPhoto", "");
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        String token = (String) SPUtils.get(this, "token", "");

        OkGo okGo = OkGo.getInstance();

        String language = (String) SPUtils.get(this, "language", "English");//得到当前应用使用的语言
        //设置全局的请求头
        if (language.equals("English")) {
            HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
            headers.setAcceptLanguage("en-US");
        } else {
            HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
            headers.setAcceptLanguage("zh-CN");
        }

        // Values are inserted as is, string fields between quotes and ids and gender bare; the
        // contact value joins area id and mobile with no separator. The identifications entry
        // takes its type, both image URLs, the number and the region code from the saved
        // IdentificationBean.
        String personInfoJson = "{\"person\": {" +
                "\"channel\": 0," +
                "\"nationality_id\":\"" + personalInfoBean.getId_nationality() + "\"," +
                "\"first_name\":\"" + personalInfoBean.getFirst_name() + "\"," +
                "\"middle_name\":\"" + personalInfoBean.getMiddle_name() + "\"," +
                "\"last_name\":\"" + personalInfoBean.getLast_name() + "\"," +
                "\"birthday\":\"" + personalInfoBean.getBirthday() + "\"," +
                "\"gender\":" + personalInfoBean.getGender() + "," +
                "\"country_id\":" + personalInfoBean.getCountry_id() + "," +
                "\"photo_path\":\"" + photoPath + "\"," +

                "\"contact_infos\": [" +
                "{\"type\": 1," +
                "\"value\":\"" + loginPhoneBean.getAreaId() + loginPhoneBean.getMobile() + "\"}" +
                "]," +

                "\"identifications\": [" +
                "{\"identification_type_id\":" + identificationBean.getType_id() + "," +//类型id
                "\"attach_path\":\"" + identificationBean.getImg_path_one() + "\"," +//图片url
                "\"attach_path_1\":\"" + identificationBean.getImg_path_two() + "\"," +//图片url
                "\"value\": \"" + identificationBean.getId_number() + "\"," +
                "\"additional_data\": \"" + identificationBean.getDriver_state() + "\"" +
                "}]," +

                "\"address_infos\": [" +
                "{\"country_id\":" + addressInfoBean.getCountry_id() + "," +
                "\"country_name\":\"" + personalInfoBean.getCountry_name() + " \"," +

                "\"province_id\":" + addressInfoBean.getProvince_id() + "," +
                "\"province_name\":\"" + addressInfoBean.getProvince_name() + "\"," +

                "\"city_id\":" + addressInfoBean.getCity_id() + "," +
                "\"city_name\":\"" + addressInfoBean.getCity_name() + "\"," +

                "\"district_id\":" + addressInfoBean.getDistrict_id() + "," +
                "\"district_name\":\"" + addressInfoBean.getDistrict_name() + "\"," +

                "\"postcode\":\"" + addressInfoBean.getPostcode() + "\"," +
                "\"street_address_two\":\"" + addressInfoBean.getAddress_two() + "\"," +
                "\"street_address_one\":\"" + addressInfoBean.getAddress_one() + "\"" +
                "}]" +
                "}," +
                "\"token\":\"" + token + "\"" +
                "}";
        OkLogger.e(TAG, "==为当前用户设置自然人信息请求==");
        //发起请求的方法
        OkGo.<String>post("https://api.example/kyc/set_person_info")//
                .tag(this)//
                .upJson(personInfoJson)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // loadingFragment is dismissed in every callback, so it has to be showing
                        // before this request is made.
                        loadingFragment.dismiss();
                        String body = response.body();
                        OkLogger.e(TAG, "==用户设置自然人信息成功返回==" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Only success=true moves on to the result screen; this activity
                                // stays on the back stack.
                                Intent intent = new Intent(AuthenticationActivity.this, VerifyResultActivity.class);
                                intent.putExtra("Type", Constants.VerifyResult_Type_FACE);
                                intent.putExtra("ResultType", 1);
                                startActivity(intent);

                            } else {
                                String msg = jsonObject.getString("msg");

                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            OkLogger.e(TAG, "==用户设置自然人信息返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                        OkLogger.e(TAG, "==用户设置自然人信息失败返回==" + response.getException().getMessage());
                        OmipayUtils.handleError(AuthenticationActivity.this,response, getString(R.string.submission_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                });
    }

    /**
     * Posts an image path with side 2, using the same shared 60-second client and language header
     * setup as verifyPersonKYC. Only a failed reply leads to anything further, an error dialog; a
     * successful reply just closes loadingFragment.
     */
    private void getIdCardInfoByImage(String path) {
        try {
            JSONObject jsonObject = new JSONObject();//存放证件信息
            jsonObject.put("image_path", path);//图片路径
            jsonObject.put("side", 2);

            OkLogger.e(TAG, "==获取身份证信息请求==" + jsonObject);
            //发起请求的方法
            OkGo okGo = OkGo.getInstance();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(60000, TimeUnit.MILLISECONDS); //设置读取超时时间
            builder.writeTimeout(60000, TimeUnit.MILLISECONDS); //设置写入超时时间
            builder.connectTimeout(60000, TimeUnit.MILLISECONDS); //设置连接超时时间

            okGo.setOkHttpClient(builder.build()); //必需设置OkHttpClient
            String language = (String) SPUtils.get(this, "language", "English");//得到当前应用使用的语言
            //设置全局的请求头
            if (language.equals("English")) {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("zh-CN");
            }
            //发起请求的方法
            OkGo.<String>post("https://api.example/Verification/GetIdCardInfoByImage")//
                    .tag(this)//
                    .upJson(jsonObject)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==获取身份证信息成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                // On success the reply is only logged; no field on screen is
                                // filled from it.
                                if (!success) {
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_data), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取身份证信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_data), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==获取身份证信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AuthenticationActivity.this,response, getString(R.string.failed_to_verify_data), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }

    /**
     * Posts an image path for the real-name check and, when success is true, writes data.idCard
     * into the number field; failures show the server message or the error. Like the other
     * requests it replaces the shared client and header, and it closes loadingFragment on every
     * outcome.
     */
    private void validIdCardByImage(String file_path) {
        try {
            JSONObject jsonObject = new JSONObject();//存放证件信息
            jsonObject.put("image_path", file_path);

            OkLogger.e(TAG, "==实名认证请求==" + jsonObject);
            //发起请求的方法
            OkGo okGo = OkGo.getInstance();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(60000, TimeUnit.MILLISECONDS); //设置读取超时时间
            builder.writeTimeout(60000, TimeUnit.MILLISECONDS); //设置写入超时时间
            builder.connectTimeout(60000, TimeUnit.MILLISECONDS); //设置连接超时时间

            okGo.setOkHttpClient(builder.build()); //必需设置OkHttpClient
            String language = (String) SPUtils.get(this, "language", "English");//得到当前应用使用的语言
            //设置全局的请求头
            if (language.equals("English")) {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("en-US");
            } else {
                HttpHeaders headers = okGo.getCommonHeaders();//得到全局的请求头
                headers.setAcceptLanguage("zh-CN");
            }
            //发起请求的方法
            OkGo.<String>post("https://api.example/Verification/ValidIdCardByImage")//
                    .tag(this)//
                    .upJson(jsonObject)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==实名认证成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Boolean auth_success = jsonObject.getBoolean("auth_success");
                                    // A missing data object or idCard value throws JSONException,
                                    // which the catch below turns into an error dialog.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String idCard = data.getString("idCard");
                                    String name = data.getString("name");
                                    cetAuthenticationIdNumber.setText(idCard);

                                } else {
                                    String msg = jsonObject.getString("msg");
                                    OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_data), msg, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                OkLogger.e(TAG, "==实名认证成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(AuthenticationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_verify_data), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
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
                            OkLogger.e(TAG, "==实名认证失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(AuthenticationActivity.this,response, getString(R.string.failed_to_verify_data), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingFragment.dismiss();
        }
    }
}
