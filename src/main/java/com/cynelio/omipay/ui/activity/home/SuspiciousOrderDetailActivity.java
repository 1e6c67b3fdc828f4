/*
 * Shows one suspicious order passed in through the intent, fetches its transaction photo, express
 * photo, logistics number, extra info and extra pictures from the server, and for status 2 lets
 * the user replace them and resubmit. Data flows from the intent bean into the header views, then
 * from the detail reply into the transaction slot, the express slot and a five-page picture
 * banner. Camera or gallery picks are compressed in takeSuccess and uploaded, and the returned
 * URLs wait in fields until submitSuspiciousOrder posts them with the banner pages' pictures. The
 * visibility of placeholders and progress texts doubles as the state the resubmit checks read, and
 * one shared countdown timer writes made-up percentages into whichever slot isSelectOrderPhoto
 * names.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.lzy.okgo.request.PostRequest;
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
 * 疑似订单详情
 * <p>
 * 包含的状态（对应的接口是GetSuspiciousOrderById）：未提交、待审核、审核拒绝、审核通过(订单关闭)
 */

public class SuspiciousOrderDetailActivity extends TakePhotoFragmentActivity {

    @BindView(R.id.toolbar_suspicious_order_detail)
    Toolbar toolbarSuspiciousOrderDetail;
    @BindView(R.id.ctl_suspicious_order_detail)
    CollapsingToolbarLayout ctlSuspiciousOrderDetail;
    @BindView(R.id.abl_suspicious_order_detail)
    AppBarLayout ablSuspiciousOrderDetail;
    @BindView(R.id.tv_suspicious_order_detail_transaction_id)
    TextView tvSuspiciousOrderDetailTransactionId;
    @BindView(R.id.tv_item_suspicious_order_detail_gross_amount)
    TextView tvItemSuspiciousOrderDetailGrossAmount;
    @BindView(R.id.tv_item_suspicious_order_detail_due_date)
    TextView tvItemSuspiciousOrderDetailDueDate;
    @BindView(R.id.tv_item_suspicious_order_detail_note)
    TextView tvItemSuspiciousOrderDetailNote;
    @BindView(R.id.tv_item_suspicious_order_detail_status)
    TextView tvItemSuspiciousOrderDetailStatus;
    @BindView(R.id.ll_suspicious_order_detail_info)
    LinearLayout llSuspiciousOrderDetailInfo;
    @BindView(R.id.iv_suspicious_upload_transaction_photo)
    ImageView ivSuspiciousUploadTransactionPhoto;
    @BindView(R.id.iv_suspicious_upload_transaction_photo_camera)
    ImageView ivSuspiciousUploadTransactionPhotoCamera;
    @BindView(R.id.tv_suspicious_upload_transaction_photo)
    TextView tvSuspiciousUploadTransactionPhoto;
    @BindView(R.id.iv_suspicious_upload_transaction_photo_delete)
    ImageView ivSuspiciousUploadTransactionPhotoDelete;
    /**
     * Shown while a load or upload for the transaction slot runs; the timer writes percentages
     * into it, and the resubmit check treats VISIBLE as an upload still running.
     */
    @BindView(R.id.tv_suspicious_upload_transaction_progress)
    TextView tvSuspiciousUploadTransactionProgress;
    /**
     * Placeholder for the transaction photo; while it is VISIBLE the slot has no picture and the
     * resubmit check refuses to submit.
     */
    @BindView(R.id.ll_suspicious_upload_transaction_photo)
    LinearLayout llSuspiciousUploadTransactionPhoto;
    @BindView(R.id.ll_suspicious_order_detail_photo)
    LinearLayout llSuspiciousOrderDetailPhoto;
    /**
     * Express counterpart of the transaction placeholder, checked by the resubmit handler only
     * when the bean asks for an express photo.
     */
    @BindView(R.id.ll_suspicious_upload_express_photo)
    LinearLayout llSuspiciousUploadExpressPhoto;
    @BindView(R.id.iv_suspicious_upload_express_photo)
    ImageView ivSuspiciousUploadExpressPhoto;
    @BindView(R.id.iv_suspicious_upload_express_photo_camera)
    ImageView ivSuspiciousUploadExpressPhotoCamera;
    @BindView(R.id.tv_suspicious_upload_express_photo)
    TextView tvSuspiciousUploadExpressPhoto;
    @BindView(R.id.iv_suspicious_upload_express_photo_delete)
    ImageView ivSuspiciousUploadExpressPhotoDelete;
    @BindView(R.id.tv_suspicious_upload_express_photo_progress)
    TextView tvSuspiciousUploadExpressPhotoProgress;
    @BindView(R.id.cet_suspicious_express_number)
    EditText cetSuspiciousExpressNumber;
    @BindView(R.id.til_suspicious_express_number)
    TextInputLayout tilSuspiciousExpressNumber;
    @BindView(R.id.cet_suspicious_additional_info)
    EditText cetSuspiciousAdditionalInfo;
    /**
     * Its ViewPager is filled by either initBanner or loadAdditionalPhoto with the pages held in
     * fragmentList.
     */
    @BindView(R.id.banner_suspicious_additional_photo)
    MZBannerView bannerSuspiciousAdditionalPhoto;
    /**
     * The five dots mirror the five banner pages: onPageSelected paints the current one blue, and
     * judgePointCount hides those past the picture count.
     */
    @BindView(R.id.iv_oval_first)
    ImageView ivOvalFirst;
    @BindView(R.id.iv_oval_second)
    ImageView ivOvalSecond;
    @BindView(R.id.iv_oval_third)
    ImageView ivOvalThird;
    @BindView(R.id.iv_oval_fourth)
    ImageView ivOvalFourth;
    @BindView(R.id.iv_oval_fifth)
    ImageView ivOvalFifth;
    @BindView(R.id.ll_suspicious_additional_photo_point)
    LinearLayout llSuspiciousAdditionalPhotoPoint;
    /**
     * Label, visibility and click handler of this button are set per status in initData.
     */
    @BindView(R.id.btn_suspicious_order_detail_submit)
    Button btnSuspiciousOrderDetailSubmit;
    @BindView(R.id.tv_suspicious_additional_info_count)
    TextView tvSuspiciousAdditionalInfoCount;
    @BindView(R.id.tv_suspicious_additional_info)
    TextView tvSuspiciousAdditionalInfo;
    /**
     * Holds the editable extra-info field; read-only mode hides it and shows
     * tvSuspiciousAdditionalInfo instead.
     */
    @BindView(R.id.ll_suspicious_additional_info)
    LinearLayout llSuspiciousAdditionalInfo;


    /**
     * Used as the log tag and as the tag when showing the loading dialog and previews.
     */
    private  String TAG="SuspiciousOrderDetailActivity";
    /**
     * Order read from the intent; its id keys the detail and submit requests, and its status picks
     * the screen's mode.
     */
    private SuspiciousOrderBean mSuspiciousOrderBean;
    /**
     * Fetched from the base activity in initUI; showDialog routes camera and gallery picks through
     * it, and its results come back through takeSuccess, takeFail or takeCancel.
     */
    private TakePhoto takePhoto;
    /**
     * One flag serves both slots. true sends simulated progress text and compressed picks to the
     * transaction slot; false sends them to the express slot. Whichever load or pick set it last
     * wins. An upload keeps the slot it started for.
     */
    private Boolean isSelectOrderPhoto=false;//选择的是否是交易记录图片
    /**
     * Decides whether a tap on the transaction placeholder previews the picture or opens the
     * picker.
     */
    private Boolean isSetOrderPhotoImg=false;//是否已选择了交易记录图片
    private Boolean isSetExpressPhotoImg=false;//是否已选择了快递图片
    /**
     * Server path of the transaction photo, first from the detail reply and later from a
     * successful upload; submitSuspiciousOrder sends it as transaction_photo, and the delete icon
     * sets it to null.
     */
    private String currentImgPath_OrderPhoto;//请求从服务器获取的交易记录的图片路径
    private String currentImgPath_ExpressPhoto;//请求从服务器获取的快递的图片路径
    /**
     * Set only in takeSuccess, to the compressed file; the preview taps hand it to
     * PicturePreviewFragment.
     */
    private String currentOrderPhotoImgPath;//选择的交易记录图片在本地的路径
    private String currentExpressPhotoImgPath;//选择的快递图片在本地的路径
    /**
     * Becomes true when either slot's server picture loads, and makes previews also receive the
     * stored drawable; one flag covers both slots, and the transaction delete sets it back to
     * false.
     */
    private Boolean isDisplayDrawable=false;
    /**
     * True only for status 2; it shows delete icons, empty placeholders and page close buttons,
     * and leaves the express number and extra info editable.
     */
    private Boolean isCanEdit=false;
    /**
     * Drawables delivered by the server loads, kept so previews can show them when no local file
     * exists.
     */
    private Drawable drawable_OrderPhoto,drawable_ExpressPhoto;
    /**
     * Created on each resubmit tap that passes the checks; every outcome of submitSuspiciousOrder
     * dismisses it.
     */
    private LoadingFragment loadingFragment;
    /**
     * Pages behind the extra-picture banner; the pager adapter reads this same list object, and
     * submitSuspiciousOrder collects each page's picture from it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//用于资料上传

    /**
     * Layout, then binding, then UI, then data: initUI and initData read bound views, so the bind
     * call has to come first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspicious_order_detail);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    /**
     * Colors the status bar white, sets the collapsing title and fetches the TakePhoto instance
     * that showDialog and takeSuccess rely on.
     */
    private void initUI() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        setTitle(getString(R.string.order_details));
        takePhoto = getTakePhoto();//创建takePhoto的实例
    }

    /**
     * A private overload taking a String, so calls with a String resolve here; the toolbar's back
     * arrow finishes the screen, and the title is bold and left-aligned both expanded and
     * collapsed.
     */
    private void setTitle(String title) {
        toolbarSuspiciousOrderDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ctlSuspiciousOrderDetail.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlSuspiciousOrderDetail.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlSuspiciousOrderDetail.setCollapsedTitleGravity(Gravity.LEFT);
        ctlSuspiciousOrderDetail.setExpandedTitleGravity(Gravity.LEFT);
        ctlSuspiciousOrderDetail.setTitle(title);
    }

    /**
     * Fills the header from the intent bean and configures the button per status, then requests
     * details only if the photo section is still showing.
     */
    private void initData() {
        // The extra must be a Serializable SuspiciousOrderBean under this key; with no extra,
        // header and button keep what the layout sets.
        mSuspiciousOrderBean= (SuspiciousOrderBean) getIntent().getSerializableExtra("SuspiciousOrderBean");
        if (mSuspiciousOrderBean!=null){
            tvSuspiciousOrderDetailTransactionId.setText(mSuspiciousOrderBean.getTransaction_id());
            // The amount passes through OmipayUtils.getFormatMoney before it is shown.
            tvItemSuspiciousOrderDetailGrossAmount.setText(OmipayUtils.getFormatMoney(mSuspiciousOrderBean.getAmount()));
            tvItemSuspiciousOrderDetailDueDate.setText(mSuspiciousOrderBean.getDate());
            tvItemSuspiciousOrderDetailNote.setText(mSuspiciousOrderBean.getNote());
            // Statuses other than -1, 0, 2 and 3 match no case and leave the label and button as
            // in the layout, with isCanEdit still false.
            switch (mSuspiciousOrderBean.getStatus()){
                case -1:
                    tvItemSuspiciousOrderDetailStatus.setText(getString(R.string.unsubmitted));
                    btnSuspiciousOrderDetailSubmit.setText(getString(R.string.submit));
                    btnSuspiciousOrderDetailSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(SuspiciousOrderDetailActivity.this,SubmitProfileActivity.class);
                            intent.putExtra("SuspiciousOrderBean",mSuspiciousOrderBean);
                            // Request code 100 is the one onActivityResult watches; a RESULT_OK
                            // from that screen finishes this one with RESULT_OK too.
                            startActivityForResult(intent,100);
                        }
                    });
                    // Hiding this section is what stops the detail request at the end of initData
                    // for this status.
                    llSuspiciousOrderDetailPhoto.setVisibility(View.GONE);
                    break;
                // Status 0 only hides the button; isCanEdit stays false, so the fetched detail is
                // shown read-only.
                case 0:
                    tvItemSuspiciousOrderDetailStatus.setText(getString(R.string.pending_review));
                    btnSuspiciousOrderDetailSubmit.setVisibility(View.GONE);
                    break;
                case 2:
                    // Status 2 is the only editable mode: it turns on deleting and re-picking
                    // photos, editing the extra info, and the resubmit checks below.
                    isCanEdit=true;
                    tvItemSuspiciousOrderDetailStatus.setText(getString(R.string.review_refused));
                    btnSuspiciousOrderDetailSubmit.setText(getString(R.string.resubmit));
                    btnSuspiciousOrderDetailSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks run in order and stop at the first problem: a visible
                            // transaction placeholder means no picture, and visible transaction
                            // progress means a load or upload is still running; the express checks
                            // follow only when the bean asks for an express photo.
                            if (llSuspiciousUploadTransactionPhoto.getVisibility()==View.VISIBLE){//未上传完成
                                OmipayUtils.showToast(SuspiciousOrderDetailActivity.this,getString(R.string.please_upload_order_photo),3);
                            }else if (tvSuspiciousUploadTransactionProgress.getVisibility()==View.VISIBLE){
                                OmipayUtils.showToast(SuspiciousOrderDetailActivity.this,getString(R.string.photo_is_being_uploaded),3);
                            }else {
                                if (mSuspiciousOrderBean.getNeedExpressPhoto()){//需要快递单
                                    if (llSuspiciousUploadExpressPhoto.getVisibility()==View.VISIBLE){
                                        OmipayUtils.showToast(SuspiciousOrderDetailActivity.this,getString(R.string.tips_upload_express_photo),3);
                                        return;
                                    }
                                    if (tvSuspiciousUploadExpressPhotoProgress.getVisibility()==View.VISIBLE){
                                        OmipayUtils.showToast(SuspiciousOrderDetailActivity.this,getString(R.string.photo_is_being_uploaded),3);
                                        return;
                                    }
                                    // TextUtils.isEmpty treats only null or zero-length text as
                                    // empty, so a number made of spaces passes.
                                    if (TextUtils.isEmpty(cetSuspiciousExpressNumber.getText().toString())){
                                        OmipayUtils.showToast(SuspiciousOrderDetailActivity.this,getString(R.string.please_enter_the_logistics_order_number),3);
                                        return;
                                    }

                                }

                                        // The dialog goes up before the request starts, and
                                        // submitSuspiciousOrder dismisses it on success, error and
                                        // JSON failure alike.
                                        loadingFragment = new LoadingFragment(SuspiciousOrderDetailActivity.this, getString(R.string.submiting));
                                        loadingFragment.show(getSupportFragmentManager(), TAG);
                                        submitSuspiciousOrder();
                            }

                        }
                    });

                    // Caps the extra-info text at limit characters and keeps the counter, such as
                    // 120/500, in step with each edit.
                    cetSuspiciousAdditionalInfo.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                            // Remembers where the change began; afterTextChanged needs it to find
                            // the inserted text.
                            cursor = start;
                            tvSuspiciousAdditionalInfoCount.setText(s.length() + "/" + limit);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                            // Length before the edit; afterTextChanged subtracts it from the new
                            // length to learn how many characters came in.
                            before_length = s.length();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            int length = s.length();
                            if (length > limit) {
                                // Example with limit 500: text of 498 with five characters pasted
                                // at cursor 10 gives length 503, over_count 3, input_count 5 and
                                // cursor_position 12, so delete(12, 15) drops the last three
                                // pasted characters and leaves 500.
                                int over_count = length - limit;
                                int input_count = length - before_length;
                                int cursor_position = cursor + (input_count - over_count);
                                Editable contents_limit = s.delete(cursor_position, cursor + input_count);

                                // setText runs the watcher again, now at or under limit, so no
                                // second cut happens; setSelection then puts the cursor right
                                // after the kept input.
                                cetSuspiciousAdditionalInfo.setText(contents_limit.toString());
                                cetSuspiciousAdditionalInfo.setSelection(cursor_position);

                                return;
                            }
                        }
                    });
                    break;
                // Status 3 is read-only like status 0, with the button hidden and the label set to
                // the closed string.
                case 3:
                    tvItemSuspiciousOrderDetailStatus.setText(getString(R.string.closed));
                    btnSuspiciousOrderDetailSubmit.setVisibility(View.GONE);
                    break;
            }
        }

        // Status -1 hid this section above, so only the other statuses reach the detail request.
        if (llSuspiciousOrderDetailPhoto.getVisibility()!=View.GONE){

            getSuspiciousOrderDetail();
        }
    }

    /**
     * Posts the token and order id as JSON and, on a successful reply, fills both photo slots, the
     * logistics number, the extra info and the banner; isCanEdit decides whether empty parts
     * become upload placeholders or are hidden.
     */
    private void getSuspiciousOrderDetail() {
        // Read with an empty-string default, so a missing token is still sent, as an empty string.
        String token= (String) SPUtils.get(this,"token","");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            //上个页面传过来的id
            jsonObject.put("id",mSuspiciousOrderBean.getId());
            //日志中不输出token
            JSONObject logJson = new JSONObject(jsonObject.toString());
            // Only the logged copy loses the token; the request body still carries it.
            logJson.remove("token");
            OkLogger.e(TAG,"=======获取可疑订单详情json========" + logJson.toString());
            // A stored language of exactly English sets en-US and any other value sets zh-CN;
            // setAcceptLanguage is called statically on HttpHeaders, not on this request.
            OkGo okGo=OkGo.getInstance();
            //添加当前频道语言
            if (((String)SPUtils.get(this,"language","English")).equals("English")){

                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            }else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }


            //请求获取可疑订单详情
            OkGo.<String>post("https://pay-gateway.example/kyc/GetSuspiciousOrderById")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        // Runs for any HTTP success; the success flag in the JSON then separates
                        // filling the screen from error handling.
                        @Override
                        public void onSuccess(Response<String> response) {

                            String body = response.body();
                            OkLogger.e(TAG,"=======获取可疑订单详情onSuccessBody========" + body);
                            try {
                                JSONObject result = new JSONObject(body);
                                boolean success = result.getBoolean("success");
                                if (success) {
                                    JSONObject suspicious_order = result.getJSONObject("suspicious_order");
                                    // getString throws when transaction_photo is absent, which
                                    // skips the rest of the filling and lands in the printed
                                    // JSONException.
                                    currentImgPath_OrderPhoto = suspicious_order.getString("transaction_photo");
                                    // Starts the transaction load, which sets isSelectOrderPhoto
                                    // to true; the express load below, when it runs, sets it back
                                    // to false.
                                    loadTransactionOrderPhoto(currentImgPath_OrderPhoto);
                                    //logistics_number 需判空
                                    if (suspicious_order.isNull("logistics_number")){
                                        // A null logistics number puts a single space in the field
                                        // instead of a value.
                                        cetSuspiciousExpressNumber.setText(" ");
                                    }else {
                                        String logistics_number = suspicious_order.getString("logistics_number");
                                        cetSuspiciousExpressNumber.setText(logistics_number);
                                    }
                                    //logistics_photo_path需判空
                                    if (suspicious_order.isNull("logistics_photo_path")){
                                        // With no express photo on file, editable mode offers the
                                        // empty placeholder and read-only mode hides it.
                                        if (isCanEdit){
                                            llSuspiciousUploadExpressPhoto.setVisibility(View.VISIBLE);
                                        }else {
                                            llSuspiciousUploadExpressPhoto.setVisibility(View.GONE);
                                        }
                                    }else {
                                        currentImgPath_ExpressPhoto = suspicious_order.getString("logistics_photo_path");
                                        loadExpressOrderPhoto(currentImgPath_ExpressPhoto);
                                    }

                                    // additional_info and Annexs are read with throwing getters,
                                    // so if either is missing the filling stops here.
                                    String additional_info = suspicious_order.getString("additional_info");
                                    JSONArray annexs = suspicious_order.getJSONArray("Annexs");
                                    List<String> list=new ArrayList<>();//用于根据长度判断轮播点
                                    // Each annex adds its path in reply order; loadAdditionalPhoto
                                    // uses at most the first five.
                                    if (annexs.length()>0){
                                        for (int i=0;i<annexs.length();i++){
                                            JSONObject jsonObject1 = annexs.getJSONObject(i);
                                            String path = jsonObject1.getString("path");
                                            list.add(path);
                                        }
                                        loadAdditionalPhoto(list);
                                    }else {
                                        // No annexes: editable mode gets five empty upload pages,
                                        // while read-only mode hides the banner and makes the dots
                                        // invisible, still taking up their space.
                                        if (isCanEdit){
                                            initBanner();
                                        }else {
                                            bannerSuspiciousAdditionalPhoto.setVisibility(View.GONE);
                                            llSuspiciousAdditionalPhotoPoint.setVisibility(View.INVISIBLE);
                                        }
                                    }



                                    // Read-only mode disables the number field, swaps the info
                                    // editor for a plain text view and trims the dots to the
                                    // picture count.
                                    if (!isCanEdit){
                                        cetSuspiciousExpressNumber.setEnabled(false);
                                        llSuspiciousAdditionalInfo.setVisibility(View.GONE);
                                        tvSuspiciousAdditionalInfo.setVisibility(View.VISIBLE);
                                        tvSuspiciousAdditionalInfo.setText(additional_info);
                                        judgePointCount(list);
                                    }else {
                                        // Editable mode puts the saved info into the editor, which
                                        // runs the length watcher on it.
                                        cetSuspiciousAdditionalInfo.setText(additional_info);
                                        bannerSuspiciousAdditionalPhoto.setVisibility(View.VISIBLE);
                                        llSuspiciousAdditionalPhotoPoint.setVisibility(View.VISIBLE);

                                    }
                                } else {
                                    String msg = result.getString("msg");
                                    String err_return_code = result.getString("return_code");
                                    // RE_LOGIN sends the user to SplashActivity on confirm; any
                                    // other failure shows msg and closes this screen on confirm.
                                    if (err_return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SuspiciousOrderDetailActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_order_detail), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(SuspiciousOrderDetailActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(SuspiciousOrderDetailActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_get_order_detail), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        }, null);
                                    }

                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed; the screen stays as far as it
                                // was filled, with no message.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or HTTP errors go to OmipayUtils.handleError, and the screen
                            // stays open after the dialog.
                            OkLogger.e(TAG, "=======获取可疑订单详情onError========" + response.body());
                            OmipayUtils.handleError(SuspiciousOrderDetailActivity.this, response, getString(R.string.failed_to_get_order_detail), new SweetAlertDialog.OnSweetClickListener() {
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
     * Hides the dots past the picture count: three paths keep the first three, four keep four.
     * Zero or five and more hide none, and zero only arrives after the dot row was made invisible.
     */
    private void judgePointCount(List<String> path) {
        if (path.size()==1){
            ivOvalSecond.setVisibility(View.GONE);
            ivOvalThird.setVisibility(View.GONE);
            ivOvalFourth.setVisibility(View.GONE);
            ivOvalFifth.setVisibility(View.GONE);
        }else if (path.size()==2){
            ivOvalThird.setVisibility(View.GONE);
            ivOvalFourth.setVisibility(View.GONE);
            ivOvalFifth.setVisibility(View.GONE);
        }else if (path.size()==3){
            ivOvalFourth.setVisibility(View.GONE);
            ivOvalFifth.setVisibility(View.GONE);
        }else if (path.size()==4){
            ivOvalFifth.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // Builds five empty upload pages with a 100-pixel gap between them; each page's picker
        // request opens ShowFragmentDialog for that same page.
        final ViewPager viewPager = bannerSuspiciousAdditionalPhoto.getViewPager();
        viewPager.setPageMargin(100);
        // Pages are appended to fragmentList, which is filled only once, since initBanner and
        // loadAdditionalPhoto sit on exclusive branches of the detail reply.
        for (int j = 0; j < 5; j++) {

            UploadStorePhotoFragment fragment = new UploadStorePhotoFragment(SuspiciousOrderDetailActivity.this, 4, false, null, null, null,
                    null, null);
            fragmentList.add(fragment);

            fragment.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
                @Override
                public void showTakePhotoDialog() {
                    // The anonymous listener captures this iteration's fragment, so each page
                    // opens the dialog for itself.
                    ShowFragmentDialog(fragment);
                }
            });
        }

        // The adapter keeps this same list, so submitSuspiciousOrder later reads the pages the
        // user filled.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));
        bannerSuspiciousAdditionalPhoto.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // All five dots go gray first, then only the dot for the selected page turns blue.
                ivOvalFirst.setImageResource(R.mipmap.oval_gray);
                ivOvalSecond.setImageResource(R.mipmap.oval_gray);
                ivOvalThird.setImageResource(R.mipmap.oval_gray);
                ivOvalFourth.setImageResource(R.mipmap.oval_gray);
                ivOvalFifth.setImageResource(R.mipmap.oval_gray);
                switch (position) {
                    case 0:
                        ivOvalFirst.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 1:
                        ivOvalSecond.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 2:
                        ivOvalThird.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 3:
                        ivOvalFourth.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 4:
                        ivOvalFifth.setImageResource(R.mipmap.oval_blue);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Handles a pick from this activity's TakePhoto: the original is handed to the media scanner,
     * then compressed, and on success shown and uploaded in the slot isSelectOrderPhoto names.
     */
    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        // The compressor takes a list, so the single image is wrapped in one.
        ArrayList<TImage> imgs = new ArrayList<>();
        imgs.add(image);
        String originalPath = image.getOriginalPath();
        OkLogger.e(TAG,"==takeSuccess=="+originalPath);

        //通知系统刷新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast lets gallery apps see the new picture file.
        Uri uri = Uri.fromFile(new File(originalPath));
        intent.setData(uri);
        sendBroadcast(intent);

        //压缩图片
        CompressConfig config = new CompressConfig.Builder().setMaxSize(2*1080*960).setMaxPixel(1400).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config,false);
        CompressImageImpl.of(this, config, imgs, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Only the first compressed image is read, matching the one image passed in.
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG,"==图片压缩成功=="+compressPath);

                if (isSelectOrderPhoto){
                    Glide.with(SuspiciousOrderDetailActivity.this)
                            .load(new File(compressPath))
                            .into(ivSuspiciousUploadTransactionPhoto);
                    // Shows the compressed file at once, hides the placeholder, and shows the
                    // progress text so the resubmit check waits for the upload.
                    llSuspiciousUploadTransactionPhoto.setVisibility(View.GONE);
                    ivSuspiciousUploadTransactionPhoto.setVisibility(View.VISIBLE);
                    ivSuspiciousUploadTransactionPhotoDelete.setVisibility(View.VISIBLE);
                    // The local path is used by the preview taps; the server URL arrives later in
                    // uploadImage.
                    currentOrderPhotoImgPath=compressPath;
                    isSetOrderPhotoImg=true;

                    tvSuspiciousUploadTransactionProgress.setVisibility(View.VISIBLE);
                    uploadImage(null,compressPath);
                }else {
                    Glide.with(SuspiciousOrderDetailActivity.this)
                            .load(new File(compressPath))
                            .into(ivSuspiciousUploadExpressPhoto);
                    llSuspiciousUploadExpressPhoto.setVisibility(View.GONE);
                    ivSuspiciousUploadExpressPhoto.setVisibility(View.VISIBLE);
                    ivSuspiciousUploadExpressPhotoDelete.setVisibility(View.VISIBLE);
                    currentExpressPhotoImgPath=compressPath;
                    isSetExpressPhotoImg=true;
                    tvSuspiciousUploadExpressPhotoProgress.setVisibility(View.VISIBLE);
                    uploadImage(null,compressPath);
                }
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                // A failed compression is only logged, so the slot stays as it was.
                OkLogger.e(TAG,"==图片压缩失败==");
            }
        }).compress();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failed and cancelled picks are logged only, with no change to either slot.
        OkLogger.e(TAG,"==takeFail=="+msg);
    }

    @Override
    public void takeCancel() {
        OkLogger.e(TAG,"==takeCancel==");
    }


    /**
     * 加载交易记录照片
     * @param currentImgPath
     */
    private void loadTransactionOrderPhoto(String currentImgPath) {
        // Progress text stays up while Glide fetches the picture, and the shared timer writes
        // made-up percentages into it meanwhile.
        tvSuspiciousUploadTransactionProgress.setVisibility(View.VISIBLE);
        timer.start();
        isSelectOrderPhoto=true;
        // A SimpleTarget of 1080 by 596 receives the drawable itself, so it can be kept for
        // previews as well as set on the view.
        Glide.with(this).load(currentImgPath).into(new SimpleTarget<Drawable>(1080,596) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                tvSuspiciousUploadTransactionProgress.setVisibility(View.GONE);
                llSuspiciousUploadTransactionPhoto.setVisibility(View.GONE);
                ivSuspiciousUploadTransactionPhoto.setVisibility(View.VISIBLE);
                // Only editable mode gets a delete icon on a loaded picture.
                if (isCanEdit){
                    ivSuspiciousUploadTransactionPhotoDelete.setVisibility(View.VISIBLE);
                }else {
                    ivSuspiciousUploadTransactionPhotoDelete.setVisibility(View.GONE);
                }
                ivSuspiciousUploadTransactionPhoto.setImageDrawable(resource);
                isSetOrderPhotoImg=true;
                isDisplayDrawable=true;
                drawable_OrderPhoto=resource;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the placeholder comes back only in editable mode; read-only mode
                // keeps it hidden.
                tvSuspiciousUploadTransactionProgress.setVisibility(View.GONE);
                if (isCanEdit){
                    llSuspiciousUploadTransactionPhoto.setVisibility(View.VISIBLE);
                }else {
                    llSuspiciousUploadTransactionPhoto.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * 加载快递单号照片
     * @param currentImgPath_expressPhoto
     */
    private void loadExpressOrderPhoto(String currentImgPath_expressPhoto) {
        // Marks the express slot as the timer's target before starting the timer.
        isSelectOrderPhoto=false;
        tvSuspiciousUploadExpressPhotoProgress.setVisibility(View.VISIBLE);
        timer.start();
        Glide.with(this).load(currentImgPath_expressPhoto).into(new SimpleTarget<Drawable>(1080,596) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                tvSuspiciousUploadExpressPhotoProgress.setVisibility(View.GONE);
                llSuspiciousUploadExpressPhoto.setVisibility(View.GONE);
                ivSuspiciousUploadExpressPhoto.setVisibility(View.VISIBLE);
                if (isCanEdit){
                    ivSuspiciousUploadExpressPhotoDelete.setVisibility(View.VISIBLE);
                }else {
                    ivSuspiciousUploadExpressPhotoDelete.setVisibility(View.GONE);
                }
                ivSuspiciousUploadExpressPhoto.setImageDrawable(resource);
                // isSetExpressPhotoImg makes a tap on the placeholder preview the picture instead
                // of opening the picker.
                isSetExpressPhotoImg=true;
                isDisplayDrawable=true;
                drawable_ExpressPhoto=resource;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                tvSuspiciousUploadExpressPhotoProgress.setVisibility(View.GONE);
                if (isCanEdit){
                    llSuspiciousUploadExpressPhoto.setVisibility(View.VISIBLE);
                }else {
                    llSuspiciousUploadExpressPhoto.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 加载补充照片
     * 最多5张
     * @param path
     */
    private void loadAdditionalPhoto(List<String> path) {
        // Unlike initBanner, pages here get true as the third constructor argument and receive
        // URLs from the reply.
        final ViewPager viewPager = bannerSuspiciousAdditionalPhoto.getViewPager();
        viewPager.setPageMargin(100);
        // Editable mode always adds five pages, with an empty URL for unused ones and close
        // buttons shown; read-only mode adds one page per path, so two paths give two pages. Paths
        // past the fifth are dropped.
        for (int j = 0; j < 5; j++) {

            UploadStorePhotoFragment fragment = new UploadStorePhotoFragment(SuspiciousOrderDetailActivity.this, 4, true, null, null, null,
                    null, null);

            if (isCanEdit){
                fragment.setmIsShowClose(true);
                if (j<path.size()){
                    fragment.setmAdditionalUrl(path.get(j));
                }else {
                    fragment.setmAdditionalUrl("");
                }
                fragmentList.add(fragment);
            }else {
                if (j<path.size()){
                    fragment.setmAdditionalUrl(path.get(j));
                    fragmentList.add(fragment);
                }
                fragment.setmIsShowClose(false);
            }
            fragment.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
                @Override
                public void showTakePhotoDialog() {
                    // The picker opens only in editable mode, so read-only pages ignore the
                    // request.
                    if (isCanEdit){
                        ShowFragmentDialog(fragment);
                    }
                }
            });
        }

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));
        bannerSuspiciousAdditionalPhoto.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                ivOvalFirst.setImageResource(R.mipmap.oval_gray);
                ivOvalSecond.setImageResource(R.mipmap.oval_gray);
                ivOvalThird.setImageResource(R.mipmap.oval_gray);
                ivOvalFourth.setImageResource(R.mipmap.oval_gray);
                ivOvalFifth.setImageResource(R.mipmap.oval_gray);
                switch (position) {
                    case 0:
                        ivOvalFirst.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 1:
                        ivOvalSecond.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 2:
                        ivOvalThird.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 3:
                        ivOvalFourth.setImageResource(R.mipmap.oval_blue);
                        break;
                    case 4:
                        ivOvalFifth.setImageResource(R.mipmap.oval_blue);
                        break;

                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 弹出选择对话框
     */
    private void ShowFragmentDialog(final UploadStorePhotoFragment fragment) {

        // Names the target file by the current millisecond under an omipay folder in external
        // storage, creating only the folder; the Uri is fixed before the user chooses.
        File file = new File(Environment.getExternalStorageDirectory(), "/omipay/"
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri imageUri = Uri.fromFile(file);
        SelectPhotoFragment mPhotoFragment = new SelectPhotoFragment(SuspiciousOrderDetailActivity.this, new SelectPhotoFragment.SelectListener() {

            @Override
            public void takePhoto() {
                // Capture and gallery go to the banner page's own methods, not to this activity's
                // TakePhoto instance.
                fragment.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                fragment.onPickFromGallery();
            }
        });
        mPhotoFragment.showMdialog();
    }

    /**
     * Handles taps on both slots' pictures, delete icons and placeholders, plus the copy control
     * for the transaction id.
     */
    @OnClick({R.id.iv_suspicious_upload_express_photo, R.id.iv_suspicious_upload_express_photo_delete,
            R.id.iv_suspicious_upload_transaction_photo, R.id.iv_suspicious_upload_transaction_photo_delete,
            R.id.ll_suspicious_upload_express_photo, R.id.ll_suspicious_upload_transaction_photo,
            R.id.tv_suspicious_order_detail_transaction_id_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_suspicious_upload_express_photo:
                // Previews the local compressed path, and also hands over the server drawable when
                // isDisplayDrawable is set.
                PicturePreviewFragment mPicturePreviewFragment=null;
                if (isDisplayDrawable){
                    mPicturePreviewFragment=new PicturePreviewFragment(this,currentExpressPhotoImgPath);
                    mPicturePreviewFragment.isLoadDrawable(drawable_ExpressPhoto);
                }else {
                    mPicturePreviewFragment=new PicturePreviewFragment(this,currentExpressPhotoImgPath);
                }
                mPicturePreviewFragment.show(getFragmentManager(),TAG);
                break;
            case R.id.iv_suspicious_upload_express_photo_delete:
                // Returns the express slot to its placeholder, drops the server path so submit has
                // no express path to send, hides the progress text and resets percent.
                llSuspiciousUploadExpressPhoto.setVisibility(View.VISIBLE);
                ivSuspiciousUploadExpressPhoto.setVisibility(View.GONE);
                ivSuspiciousUploadExpressPhotoDelete.setVisibility(View.GONE);
                isSetExpressPhotoImg=false;
                currentImgPath_ExpressPhoto=null;
                tvSuspiciousUploadExpressPhotoProgress.setVisibility(View.GONE);
                percent=0;
                break;
            case R.id.iv_suspicious_upload_transaction_photo:
                PicturePreviewFragment mPicturePreviewFragment1=null;
                if (isDisplayDrawable){
                    mPicturePreviewFragment1=new PicturePreviewFragment(this,currentOrderPhotoImgPath);
                    mPicturePreviewFragment1.isLoadDrawable(drawable_OrderPhoto);
                }else {
                    mPicturePreviewFragment1=new PicturePreviewFragment(this,currentOrderPhotoImgPath);
                }
                mPicturePreviewFragment1.show(getFragmentManager(),TAG);
                break;
            case R.id.iv_suspicious_upload_transaction_photo_delete:
                // Same reset for the transaction slot, which also clears isDisplayDrawable.
                llSuspiciousUploadTransactionPhoto.setVisibility(View.VISIBLE);
                ivSuspiciousUploadTransactionPhoto.setVisibility(View.GONE);
                ivSuspiciousUploadTransactionPhotoDelete.setVisibility(View.GONE);
                isSetOrderPhotoImg=false;
                isDisplayDrawable=false;
                currentImgPath_OrderPhoto=null;
                tvSuspiciousUploadTransactionProgress.setVisibility(View.GONE);
                percent=0;
                break;
            case R.id.ll_suspicious_upload_express_photo:
                PicturePreviewFragment mPicturePreviewFragment2=null;
                // A picture marked as set is previewed; otherwise the picker is aimed at the
                // express slot before it opens.
                if (isSetExpressPhotoImg){

                    if (isDisplayDrawable){
                        mPicturePreviewFragment2=new PicturePreviewFragment(this,currentExpressPhotoImgPath);
                        mPicturePreviewFragment2.isLoadDrawable(drawable_ExpressPhoto);
                    }else {
                        mPicturePreviewFragment2=new PicturePreviewFragment(this,currentExpressPhotoImgPath);
                    }
                    mPicturePreviewFragment2.show(getFragmentManager(),TAG);
                }else {
                    isSelectOrderPhoto=false;
                    showDialog();
                }
                break;
            case R.id.ll_suspicious_upload_transaction_photo:
                PicturePreviewFragment mPicturePreviewFragment3=null;
                if (isSetOrderPhotoImg){

                    if (isDisplayDrawable){
                        mPicturePreviewFragment3=new PicturePreviewFragment(this,currentOrderPhotoImgPath);
                        mPicturePreviewFragment3.isLoadDrawable(drawable_OrderPhoto);
                    }else {
                        mPicturePreviewFragment3=new PicturePreviewFragment(this,currentOrderPhotoImgPath);
                    }
                    mPicturePreviewFragment3.show(getFragmentManager(),TAG);

                }else {
                    // The flag has to be set before showDialog, so that takeSuccess puts the pick
                    // into the transaction slot.
                    isSelectOrderPhoto=true;
                    showDialog();
                }
                break;
            case R.id.tv_suspicious_order_detail_transaction_id_copy:
                // Copies the shown transaction id text through OmipayUtils.copyStr.
                OmipayUtils.copyStr(this,tvSuspiciousOrderDetailTransactionId.getText().toString());
                break;
        }
    }

    /**
     * Same file and dialog setup as ShowFragmentDialog, but picks go through this activity's
     * TakePhoto, whose results arrive in takeSuccess.
     */
    private void showDialog() {
        File file = new File(Environment.getExternalStorageDirectory(), "/omipay/"
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri imageUri = Uri.fromFile(file);
        SelectPhotoFragment mPhotoFragment = new SelectPhotoFragment(SuspiciousOrderDetailActivity.this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                takePhoto.onPickFromCapture(imageUri);
            }

            @Override
            public void selectPicture() {
                takePhoto.onPickFromGallery();
            }
        });
        mPhotoFragment.showMdialog();
    }

    /**
     * 上传图片
     *
     * @param localPath
     */
    private void uploadImage(final Bitmap bitmap, String localPath) {
        // Both calls in takeSuccess pass a null bitmap, so the file comes from localPath; a bitmap
        // would go through OmipayUtils.getFile instead.
        File file;
        if (bitmap != null) {
            file = OmipayUtils.getFile(bitmap);
        }else {
            file=new File(localPath);
        }
        // The file is sent as a multipart field under this key.
        String key = "imageFile";
        // percent restarts at zero and the timer ticks made-up progress; the real progress is only
        // logged in uploadProgress.
        percent=0;
        timer.start();

        OkLogger.e(TAG, "=======图片开始上传========");
        OkGo.getInstance();
        // The slot is fixed when the upload starts, since a later pick for the other slot changes
        // isSelectOrderPhoto before this reply comes back.
        final boolean isOrderPhoto = isSelectOrderPhoto;


        //请求上传图片
        OkGo.<String>post("https://pay-gateway.example//file/upload")
                .tag(this)
                .params(key,file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        OkLogger.e(TAG,"=======图片上传onSuccessBody========" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            Boolean success = jsonObject.getBoolean("success");
                            // The returned URL replaces the slot's server path that submit sends,
                            // and hiding the progress text lets the resubmit checks pass.
                            if (success) {
                                String url = jsonObject.getString("url");
                                if (isOrderPhoto){
                                    tvSuspiciousUploadTransactionProgress.setVisibility(View.GONE);
                                    currentImgPath_OrderPhoto=url;
                                }else {
                                    tvSuspiciousUploadExpressPhotoProgress.setVisibility(View.GONE);
                                    currentImgPath_ExpressPhoto=url;
                                }
                            } else {
                                // A false success flag shows msg in a dialog and keeps the
                                // previous server path.
                                String msg = jsonObject.getString("msg");
                                OmipayUtils.showCustomDialog(SuspiciousOrderDetailActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }, null);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON or lacks a field shows the parse
                            // message in a dialog.
                            e.printStackTrace();
                            OkLogger.e(TAG, "==图片上传成功返回处理数据错误==" + e.getMessage());
                            OmipayUtils.showCustomDialog(SuspiciousOrderDetailActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_photo_failed), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Hides the progress text of this upload's slot, so the submit checks no
                        // longer see an upload running.
                        if (isOrderPhoto){
                            tvSuspiciousUploadTransactionProgress.setVisibility(View.GONE);
                        }else {
                            tvSuspiciousUploadExpressPhotoProgress.setVisibility(View.GONE);
                        }
                        String msg = response.getException().getMessage();
                        OkLogger.e(TAG, "=======图片上传onErrorBody========" + msg);
                        // handleError receives the whole response and shows its dialog under the
                        // upload failure title.
                        OmipayUtils.handleError(SuspiciousOrderDetailActivity.this, response, getString(R.string.upload_photo_failed), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);

                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // The real fraction only goes to the log; the percent on screen comes from
                        // the timer.
                        OkLogger.e(TAG, "=======上传进度========" + progress.fraction);
                    }
                });

    }

    /**
     * 提交可疑订单
     */
    private void submitSuspiciousOrder() {

        // Sends the token, id, both server photo paths, the logistics number, the extra info and
        // the banner pictures, then opens the result screen on success.
        String token= (String) SPUtils.get(this,"token","");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            //上个页面传过来的id
            jsonObject.put("id",mSuspiciousOrderBean.getId());

            // A null server path makes put drop the key, so a cleared slot is left out of the
            // body.
            jsonObject.put("transaction_photo",currentImgPath_OrderPhoto);
            jsonObject.put("logistics_number",cetSuspiciousExpressNumber.getText().toString());
            jsonObject.put("logistics_photo_path",currentImgPath_ExpressPhoto);
            jsonObject.put("additional_info",cetSuspiciousAdditionalInfo.getText().toString());
            //多张图片
            JSONArray array=new JSONArray();
            int count=0;
            // Pages without a picture are skipped and kept ones are renumbered: pictures on pages
            // 0 and 3 become entries 0 and 1, named with counts 1 and 2.
            for (int i=0;i<fragmentList.size();i++){
                // The cast holds because both banner builders add only UploadStorePhotoFragment
                // pages.
                UploadStorePhotoFragment fragment = (UploadStorePhotoFragment) fragmentList.get(i);

                if (!TextUtils.isEmpty(fragment.getStorePhotoInfo())){
                    JSONObject json=new JSONObject();
                    json.put("name","补充图片"+(count+1));
                    json.put("path",fragment.getStorePhotoInfo());
                    array.put(count,json);
                    ++count;
                }

            }
            jsonObject.put("annexs",array);

            //日志中不输出token
            JSONObject logJson = new JSONObject(jsonObject.toString());
            logJson.remove("token");
            OkLogger.e(TAG,"=======提交可疑订单详情json========" + logJson.toString());
            OkGo okGo=OkGo.getInstance();
            //添加当前频道语言
            if (((String)SPUtils.get(this,"language","English")).equals("English")){

                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            }else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }


            //请求提交可疑订单
            OkGo.<String>post("https://pay-gateway.example/kyc/SubmitSuspiciousOrder")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed first, so every parsed reply, good or bad, removes the
                            // loading dialog.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG,"=======提交可疑订单onSuccessBody========" + body);
                            try {
                                JSONObject result = new JSONObject(body);
                                boolean success = result.getBoolean("success");
                                if (success) {

                                    // Success opens VerifyResultActivity with the KYC type and the
                                    // IsFromSuspiciousOrder flag under request code 100; its
                                    // RESULT_OK finishes this screen as well.
                                    Intent intent=new Intent(SuspiciousOrderDetailActivity.this, VerifyResultActivity.class);
                                    intent.putExtra("Type", Constants.VerifyResult_Type_KYC);
                                    intent.putExtra("IsFromSuspiciousOrder",true);
                                    startActivityForResult(intent,100);

                                } else {
                                    String msg = result.getString("msg");
                                    String err_return_code = result.getString("return_code");
                                    // RE_LOGIN leads to SplashActivity; other failures show msg
                                    // and keep the screen open for another try.
                                    if (err_return_code.equals("RE_LOGIN")) {
                                        OmipayUtils.showCustomDialog(SuspiciousOrderDetailActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(SuspiciousOrderDetailActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                                    } else {
                                        OmipayUtils.showCustomDialog(SuspiciousOrderDetailActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.submission_failed), msg, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, with the dialog already gone.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Errors also dismiss the dialog before handleError shows the failure.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "=======提交可疑订单onError========" + response.body());
                            OmipayUtils.handleError(SuspiciousOrderDetailActivity.this, response, getString(R.string.submission_failed), new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }


                    });
        } catch (JSONException e) {
            // No request was sent, so the dialog is dismissed here and the message appears as a
            // toast.
            e.printStackTrace();
            loadingFragment.dismiss();
            OmipayUtils.showToast(this,e.getMessage(),3);
        }


    }

    /**
     * Both the watcher's cut and the counter text read this cap.
     */
    int limit = 500;      //edittext的字符数限制

    int cursor;  //光标位置

    int before_length;  //字符改变之前的字符串长度

    /**
     * Shared made-up progress for both slots; uploads and deletes reset it and the timer raises
     * it.
     */
    int percent=0;

    //进度模拟器
    CountDownTimer timer=new CountDownTimer(4000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick adds a random 1 to 25, since nextInt(25) gives 0 to 24, and caps at 99 so
            // the text never reads 100: 90 plus 12 shows 99.
            Random rand=new Random();
            int rand_percent = rand.nextInt(25)+1;
            percent+=rand_percent;
            if (percent>=99){
                percent=99;
            }
            // The text goes to whichever slot isSelectOrderPhoto names at tick time.
            if (isSelectOrderPhoto){

                tvSuspiciousUploadTransactionProgress.setText(percent+"%");
            }else {
                tvSuspiciousUploadExpressPhotoProgress.setText(percent+"%");
            }

        }

        // Nothing happens at the end; the text keeps its last value until a load or upload result
        // hides it.
        @Override
        public void onFinish() {

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so camera and gallery picks reach it before the
        // request-code check.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK, from either SubmitProfileActivity or
        // VerifyResultActivity, passes RESULT_OK up and closes this screen.
        if (requestCode==100&&resultCode==RESULT_OK){
            // The intent this screen was started with goes back as the result data, extras
            // included.
            setResult(RESULT_OK,getIntent());
            finish();
        }

    }
    /**
     * Pages over the given fragment list, keeping a reference to it, so the count is the list size
     * whenever the pager asks.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mfragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mfragmentList) {
            super(fm);
            this.mfragmentList = mfragmentList;
        }
        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and stay below getCount.
            return mfragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }
}
