/*
 * Collects five document photos for a company KYC application in a swiping pager, then submits
 * them with company, address and phone data saved on earlier screens. initUI builds one
 * UploadStorePhotoFragment per photo slot, each with a type code (1, 2, 3, 5 or 6). The slot's
 * dialog listener passes that code back to ShowDialog, which sends the camera or gallery request
 * to the matching fragment. On Next, onViewClicked reads each fragment's stored photo value,
 * checks the required ones, shows a loading dialog, and calls editMerchant when the saved
 * re-verify flag is set or createMerchant otherwise. Both build the same nested JSON body, POST
 * it, and open the result screen on success; isReVerify, mCountryType and loadingFragment are
 * shared across these steps.
 */
package com.cynelio.omipay.ui.activity.kyc.company;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.App;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.CompanyAddressInfoBean;
import com.cynelio.omipay.bean.CompanyInfoBean;
import com.cynelio.omipay.bean.LoginPhoneBean;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantApplicationBean;
import com.cynelio.omipay.constant.Constants;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.SelectPhotoFragment;
import com.cynelio.omipay.ui.fragment.UploadStorePhotoFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.omipay.widget.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Extends the TakePhoto library's fragment activity, so capture results arrive in takeSuccess,
 * takeFail and takeCancel, and getTakePhoto() from that base supplies the instance kept in
 * takePhoto.
 */
public class UploadStorePhotoActivity extends TakePhotoFragmentActivity {
    /**
     * Pager host; initUI uses only its inner ViewPager, giving it the fragment adapter and the
     * page listener.
     */
    @BindView(R.id.banner_upload_store_photo)
    MZBannerView bannerUploadStorePhoto;
    /**
     * One of five page dots; onPageSelected turns the dot for the current page blue and every
     * other dot gray.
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
    /**
     * Hint text swapped by onPageSelected: the store-photo hint on pages 0 and 1, the licence hint
     * on pages 2 to 4.
     */
    @BindView(R.id.tv_upload_store_photo_tips)
    TextView tvUploadStorePhotoTips;
    /**
     * Website field; its text is sent as web_site, as an empty string when left blank, and it is
     * prefilled from the saved application in re-verify mode.
     */
    @BindView(R.id.cet_upload_store_photo_website)
    EditText cetUploadStorePhotoWebsite;

    /**
     * takeSuccess loads the compressed image into this view, then shows it and the delete button
     * and hides the placeholder layout.
     */
    public ImageView iv_item_upload_store_photo;
    public ImageView iv_item_upload_store_photo_delete;
    public LinearLayout ll_item_upload_store_photo;

    /**
     * Assigned from getTakePhoto() in initUI; takeSuccess calls onEnableCompress on it, so it has
     * to be set before any capture result arrives.
     */
    private TakePhoto takePhoto;
    /**
     * Path of the last compressed image, written by takeSuccess on a successful compression.
     */
    private String currentImgPath;
    private Boolean isSetInternalImg = false;
    /**
     * Set to true in takeSuccess once a compressed image has been loaded into the item view.
     */
    private Boolean isSetExternalImg = false;
    private Boolean isDisplayDrawable = false;
    private Drawable drawable_front;
    private String TAG = "UploadStorePhotoActivity";
    /**
     * A new dialog is created on each valid Next tap and dismissed in both request callbacks; the
     * callbacks read this field, so it must hold the dialog shown for the request in flight.
     */
    private LoadingFragment loadingFragment;

    private int mType = 1;

    /**
     * Pager pages in display order; this list order, not the type codes, decides which fragment
     * sits at which page index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One fragment per photo slot. Type codes given to their constructors: external 1, internal 2,
     * business document 3, internal2 5, bank statement 6.
     */
    private UploadStorePhotoFragment fragment_external, fragment_internal, fragment_internal2, fragment_business_license, fragment_bank_statement;
    private int mCountryType = 1;//澳洲 1 中国 2
    /**
     * Read from the saved KYC_Company_Re_Verify flag in initUI; it picks editMerchant over
     * createMerchant and decides whether fragments are seeded with saved URLs.
     */
    private Boolean isReVerify = false;
    /**
     * Loaded only when isReVerify is true; editMerchant reads its id, and editMerchant is reached
     * only under that same flag.
     */
    private MerchantApplicationBean merchantApplicationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_store_photo);
        // Must run after setContentView and before initUI, which reads the bound banner, dots,
        // hint and website field.
        ButterKnife.bind(this);
        App.addActivity_(this);
        initUI();
    }

    /**
     * Handles one image from the TakePhoto library. It asks the media scanner to index the
     * original file, compresses it with a fixed config, then shows the compressed file in the item
     * views and remembers its path.
     */
    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        // The image is wrapped in a one-element list because the compressor takes a list; the
        // success callback reads element 0 of the list it gets back.
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);

        String originalPath = image.getOriginalPath();
        OkLogger.e(TAG, "==takeSuccess==" + originalPath);

        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the system to index the original
        // picture, so gallery apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(originalPath));
        intent.setData(uri);
        sendBroadcast(intent);
        /**
         * 设置压缩规则
         */
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(2073600)
                .setMaxPixel(1400)
                .enableReserveRaw(true)
                .create();
        // The caps are passed as-is: maximum size 2073600 and maximum pixel side 1400, with the
        // raw image kept. The same config is also registered with the TakePhoto instance before
        // the direct compression below.
        takePhoto.onEnableCompress(config, false);
        // Compression runs through CompressImageImpl on the single image; results come back only
        // through this listener, not as a return value.
        CompressImageImpl.of(this, config, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                String compressPath = images.get(0).getCompressPath();
                OkLogger.e(TAG, "==图片压缩成功==" + compressPath);

                // Loads the compressed file, not the original, into the item image view.
                Glide.with(UploadStorePhotoActivity.this).load(new File(compressPath)).into(iv_item_upload_store_photo);

                // After the load, the image and delete button are shown and the placeholder is
                // hidden, so the slot reads as filled.
                currentImgPath = compressPath;
                iv_item_upload_store_photo.setVisibility(View.VISIBLE);
                iv_item_upload_store_photo_delete.setVisibility(View.VISIBLE);
                ll_item_upload_store_photo.setVisibility(View.GONE);
                isSetExternalImg = true;
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                // On failure only a log line is written; the views, currentImgPath and
                // isSetExternalImg keep their previous values.
                OkLogger.e(TAG, "==图片压缩失败==");
            }
        }).compress();
    }

    /**
     * Failed captures from the TakePhoto library are ignored; no view or field changes.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    /**
     * A cancelled capture also leaves the screen as it was.
     */
    @Override
    public void takeCancel() {
    }

    /**
     * Back closes the screen; Next validates the photo slots and submits the application.
     */
    @OnClick({R.id.fl_upload_store_photo_back, R.id.btn_upload_store_photo_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_upload_store_photo_back:
                finish();
                break;
            case R.id.btn_upload_store_photo_next:
                // Each fragment reports its stored photo value; TextUtils.isEmpty treats both null
                // and an empty string as a missing photo.
                String externalStorePhoto = fragment_external.getStorePhotoInfo();
                String internalStorePhoto = fragment_internal.getStorePhotoInfo();
                String companyStorePhoto = fragment_business_license.getStorePhotoInfo();
                String internalStorePhoto2 = fragment_internal2.getStorePhotoInfo();
                String bankStatement = fragment_bank_statement.getStorePhotoInfo();
                // Checks run in a fixed order and stop at the first missing photo: external,
                // internal, internal2, then business document. The bank statement is optional and
                // never blocks. Example: external set, internal empty and licence empty gives only
                // the internal-photo toast.
                if (TextUtils.isEmpty(externalStorePhoto)) {
                    OmipayUtils.showToast(this, getString(R.string.please_upload_external_photo), 3);
                } else if (TextUtils.isEmpty(internalStorePhoto)) {
                    OmipayUtils.showToast(this, getString(R.string.please_upload_internal_photo), 3);
                } else if (TextUtils.isEmpty(internalStorePhoto2)) {
                    OmipayUtils.showToast(this, getString(R.string.please_upload_internal_photo), 3);
                } else if (TextUtils.isEmpty(companyStorePhoto)) {
                    // Country 1 (Australia) asks for the ASIC extract; any other country code asks
                    // for a business licence photo.
                    if(1==mCountryType){
                        OmipayUtils.showToast(this, getString(R.string.please_upload_asic_extract_photo), 3);
                    }else{
                        OmipayUtils.showToast(this, getString(R.string.please_upload_business_license_photo), 3);
                    }

                } else {
                    // The dialog stays up until one of the request callbacks dismisses it.
                    loadingFragment = new LoadingFragment(this, getString(R.string.submiting));
                    loadingFragment.show(getSupportFragmentManager(), TAG);
                    // Re-verify edits the existing application by its saved id; otherwise a new
                    // one is created. Both receive the same five photo values in the same order.
                    if (isReVerify) {
                        editMerchant(externalStorePhoto, internalStorePhoto, companyStorePhoto, internalStorePhoto2, bankStatement);
                    } else {
                        createMerchant(externalStorePhoto, internalStorePhoto, companyStorePhoto, internalStorePhoto2, bankStatement);
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the full application for the saved merchant record and posts it to the edit
     * endpoint. It differs from createMerchant only in the id and is_check_reject fields and in
     * its log and error strings. Every other input comes from beans and values saved in
     * SharedPreferences by earlier KYC screens.
     */
    private void editMerchant(String externalStorePhoto, String internalStorePhoto, String companyStorePhoto, String internalStorePhoto2, String bankStatement) {
        // The token goes at the top level of the body, next to class_number; PersonalId becomes
        // the shareholder's person_id below.
        String token = (String) SPUtils.get(this, "token", "");
        String personId = (String) SPUtils.get(this, "PersonalId", "");
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        CompanyInfoBean companyInfoBean = (CompanyInfoBean) SPUtils.getBean(this, "CompanyInfo");
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        CompanyAddressInfoBean companyAddressInfoBean = (CompanyAddressInfoBean) SPUtils.getBean(this, "CompanyAddressInfo");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("class_number", "001");

            JSONObject dataObject = new JSONObject();
            // merchantApplicationBean is set only in re-verify mode, the only path into this
            // method.
            dataObject.put("id", merchantApplicationBean.getId());
            dataObject.put("is_check_reject", false);
            dataObject.put("merchant_name", companyAddressInfoBean.getCompany_name());
            // country_id sends the same code that drives the country switch below.
            dataObject.put("country_id", mCountryType);
            dataObject.put("province_id", companyAddressInfoBean.getProvince_id());
            dataObject.put("city_id", companyAddressInfoBean.getCity_id());
            dataObject.put("street_address_one", companyAddressInfoBean.getStreet_address_one());
            dataObject.put("post_code", companyAddressInfoBean.getPostcode());
            dataObject.put("email", companyAddressInfoBean.getEmail());
            // Sent even when empty; the field has no required check.
            dataObject.put("web_site", cetUploadStorePhotoWebsite.getText().toString());

            // The bank_statement key is left out entirely when that slot is empty, unlike the
            // other photo values, which are always sent.
            if (!TextUtils.isEmpty(bankStatement)) {
                dataObject.put("bank_statement", bankStatement);
            }

            // industry_id takes the third-level industry; the store entry below also sends the
            // first and second levels.
            dataObject.put("industry_id", companyAddressInfoBean.getIndustry_id_3st());
            dataObject.put("mobile_phone", loginPhoneBean.getMobile());
            dataObject.put("mobile_phone_region", loginPhoneBean.getAreaId());
            // The settlement, manager and flag values from here down to is_clear_common_account
            // are fixed constants, identical in createMerchant; change both methods together.
            dataObject.put("settle_period", 2);
            dataObject.put("account_manager_id", "99");
            dataObject.put("is_show_branch_shortname", true);
            dataObject.put("is_auto_disburse", true);
            dataObject.put("au_company_trading_name", companyAddressInfoBean.getShort_name());
            dataObject.put("owner_user_id", loginUserBean.getId());
            dataObject.put("company_type_id", companyAddressInfoBean.getCompany_type_id());
            dataObject.put("is_clear_common_account", true);

            // Country 1 sends the ABN, an empty licence number and the document photo as the ASIC
            // extract. Country 2 sends an empty ABN, the business number and the photo as the
            // certificate. Any other code adds none of these keys.
            switch (mCountryType) {
                case 1://澳洲
                    dataObject.put("au_company_abn", companyInfoBean.getAbn());
                    dataObject.put("business_license_number", "");
                    dataObject.put("au_attachment_asic_extract_url", companyStorePhoto);
                    break;
                case 2://中国
                    dataObject.put("au_company_abn", "");
                    dataObject.put("business_license_number", companyInfoBean.getBusinessNumber());
                    dataObject.put("business_certificate_url", companyStorePhoto);
                    break;
            }

            /***************账单分录**************/
            JSONObject billEntriesObject = new JSONObject();

            // bill_entries holds three one-element arrays, keyed in Chinese as payment channel,
            // shareholder and store info. The payment channel entry is all fixed values, with
            // quoted ones sent as JSON strings.
            JSONArray paymentChannelInfoArray = new JSONArray();
            JSONObject paymentChannelInfoObject = new JSONObject();
            paymentChannelInfoObject.put("index", 3);
            paymentChannelInfoObject.put("work_calendar_id", 3);
            paymentChannelInfoObject.put("payment_channel_id", "5");
            paymentChannelInfoObject.put("settlement_currency_id", "1");
            paymentChannelInfoObject.put("online_fee_rate", "0.01800");
            paymentChannelInfoObject.put("offline_fee_rate", "0.01800");
            paymentChannelInfoObject.put("online_transaction_fee_rate", "0.02000");
            paymentChannelInfoObject.put("offline_transaction_fee_rate", "0.02000");
            paymentChannelInfoObject.put("b2b_rate", "0.02000");
            paymentChannelInfoObject.put("b2b2c_rate", "0.02000");
            paymentChannelInfoObject.put("disburse_period", "3");
            // put(0, ...) on an empty JSONArray stores the single element at index 0, the same
            // result as appending it.
            paymentChannelInfoArray.put(0, paymentChannelInfoObject);
            billEntriesObject.put("支付渠道信息", paymentChannelInfoArray);

            JSONArray shareholderInfoArray = new JSONArray();
            JSONObject shareholderInfoObject = new JSONObject();
            // The one shareholder is the saved position type paired with the PersonalId read
            // above.
            shareholderInfoObject.put("position_type", companyAddressInfoBean.getPosition_type());
            shareholderInfoObject.put("person_id", personId);
            shareholderInfoArray.put(0, shareholderInfoObject);
            billEntriesObject.put("股东信息", shareholderInfoArray);

            JSONArray storesArray = new JSONArray();
            JSONObject storesObject = new JSONObject();
            // The store entry reuses the company name, short name, three industry levels, street
            // address and login phone from the saved beans.
            storesObject.put("type", 1);
            storesObject.put("name", companyAddressInfoBean.getCompany_name());
            storesObject.put("short_name", companyAddressInfoBean.getShort_name());
            storesObject.put("top_industry_id", companyAddressInfoBean.getIndustry_id_1st());
            storesObject.put("secondary_industry_id", companyAddressInfoBean.getIndustry_id_2st());
            storesObject.put("three_industry_id", companyAddressInfoBean.getIndustry_id_3st());
            storesObject.put("address", companyAddressInfoBean.getStreet_address_one());
            storesObject.put("mobile_region", loginPhoneBean.getAreaId());
            storesObject.put("mobile_phone", loginPhoneBean.getMobile());
            // In org.json, put with a null value removes the key, so office_region and
            // office_phone do not appear in the sent JSON.
            storesObject.put("office_region", null);
            storesObject.put("office_phone", null);
            storesObject.put("fee_type", "2");
            JSONArray currencyArray = new JSONArray();
            // The pay currency list always holds only AUD, whatever the country code.
            currencyArray.put("AUD");
            storesObject.put("pay_currency_list", currencyArray);
            storesObject.put("rates", new JSONArray());
            storesObject.put("require_message_type", 0);
            storesObject.put("is_show_amount_detail", true);
            storesObject.put("is_get_user_info", false);
            // Photo mapping: external goes to store_url, internal to store_url1 and internal2 to
            // store_photo_url2; the business document photo was placed in dataObject above.
            storesObject.put("store_url", externalStorePhoto);
            storesObject.put("store_url1", internalStorePhoto);
            storesObject.put("store_photo_url2", internalStorePhoto2);

            storesArray.put(0, storesObject);
            billEntriesObject.put("门店信息", storesArray);

            dataObject.put("bill_entries", billEntriesObject);

            // The finished nesting is {token, class_number, data:{..., bill_entries:{...}}}.
            jsonObject.put("data", dataObject);

            OkLogger.e(TAG, "==编辑商户进件单请求==" + jsonObject);
            // Accept-Language is set on OkGo's shared common headers, so it also applies to every
            // later request made through this instance. A saved language of English, or no saved
            // value, gives en-US; any other value gives zh-CN.
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            // Tagging with the activity lets OkGo cancel this request by that tag.
            PostRequest<String> postRequest = OkGo.<String>post("https://gateway.example/Manage_Merchant/Edit_Bill").tag(this);
            postRequest.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Dismissed first, so the spinner closes whatever the body holds.
                    loadingFragment.dismiss();
                    String result = response.body();
                    OkLogger.e(TAG, "==编辑商户进件单成功返回==" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A body without success, or one that is not JSON, throws JSONException
                        // and lands in the catch below, which shows the exception message instead.
                        Boolean success = jsonObject.getBoolean("success");
                        // success true opens the result screen with the KYC type; this activity
                        // stays in the back stack because finish is not called.
                        if (success) {
                            Intent intent = new Intent(UploadStorePhotoActivity.this, VerifyResultActivity.class);
                            intent.putExtra("Type", Constants.VerifyResult_Type_KYC);
                            startActivity(intent);
                        } else {
                            // The server's msg is shown in an error dialog; the user stays on this
                            // screen and can submit again.
                            String errorString = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(UploadStorePhotoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_edit_merchant_application_info), errorString, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==编辑商户进件单成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(UploadStorePhotoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_to_edit_merchant_application_info), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Transport or HTTP failures also dismiss the spinner first;
                    // OmipayUtils.handleError then builds the message from the response.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==编辑商户进件单失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(UploadStorePhotoActivity.this, response, getString(R.string.failed_to_edit_merchant_application_info), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // A failure while building the JSON is only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Opens the photo source chooser for one slot, identified by its type code. Each call builds a
     * new target path under external storage from the current time in milliseconds and creates its
     * folder if absent; only the path is made here, not the file. A camera choice passes that URI
     * to the slot's fragment, and a gallery choice ignores it. Codes other than 1, 2, 3, 5 and 6
     * do nothing.
     */
    private void ShowDialog(int type) {
        // Example: a call at time 12345 ms targets /omipay/12345.jpg under the external storage
        // root.
        File outputImg = new File(Environment.getExternalStorageDirectory(), "/omipay/" + System.currentTimeMillis() + ".jpg");
        if (!outputImg.getParentFile().exists()) {
            // mkdirs creates any missing parent folders; its boolean result is not checked.
            outputImg.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(outputImg);
        // Both callbacks capture type, so the chooser always routes back to the slot that opened
        // it.
        SelectPhotoFragment selectPhotoFragment = new SelectPhotoFragment(UploadStorePhotoActivity.this, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                switch (type) {
                    case 1:
                        fragment_external.onPickFromCapture(imageUri);
                        break;
                    case 2:
                        fragment_internal.onPickFromCapture(imageUri);
                        break;
                    case 3:
                        fragment_business_license.onPickFromCapture(imageUri);
                        break;
                    case 5:
                        fragment_internal2.onPickFromCapture(imageUri);
                        break;
                    case 6:
                        fragment_bank_statement.onPickFromCapture(imageUri);
                        break;
                }
            }

            @Override
            public void selectPicture() {
                switch (type) {
                    case 1:
                        fragment_external.onPickFromGallery();
                        break;
                    case 2:
                        fragment_internal.onPickFromGallery();
                        break;
                    case 3:
                        fragment_business_license.onPickFromGallery();
                        break;
                    case 5:
                        fragment_internal2.onPickFromGallery();
                        break;
                    case 6:
                        fragment_bank_statement.onPickFromGallery();
                        break;
                }
            }
        });
        selectPhotoFragment.showMdialog();
    }

    /**
     * Sets up analytics, the status bar, TakePhoto and the pager, then builds the five slot
     * fragments and wires their dialogs and the dot indicator. Mode and country are read before
     * the fragments are built because construction and setAustralia depend on them.
     */
    private void initUI() {
        Map<String, Object> map = new HashMap<>();
        map.put("screen_name", "上传门店信息");
        // Reports a Fill_branch_details analytics event carrying the screen name.
        MobclickAgent.onEventObject(this, "Fill_branch_details", map);

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Must run before any capture result, since takeSuccess calls onEnableCompress on this
        // instance.
        takePhoto = getTakePhoto();
        ViewPager viewPager = bannerUploadStorePhoto.getViewPager();
        // Leaves a 100 px gap between neighbouring pages.
        viewPager.setPageMargin(100);

        isReVerify = (Boolean) SPUtils.get(this, "KYC_Company_Re_Verify", false);
        // A missing CountryType extra defaults to 1, the Australian path.
        mCountryType = getIntent().getIntExtra("CountryType", 1);
        if (isReVerify) {
            // Re-verify mode reads the saved application from a Serializable extra, and its
            // website prefills the field.
            merchantApplicationBean = (MerchantApplicationBean) getIntent().getSerializableExtra("MerchantApplicationBean");
            cetUploadStorePhotoWebsite.setText(merchantApplicationBean.getWeb_site());

            // Every fragment receives the same five saved URLs; only the type code tells them
            // apart.
            fragment_external = new UploadStorePhotoFragment(this, 1, isReVerify, merchantApplicationBean.getStore_external_url(), merchantApplicationBean.getStore_internal_url(),
                    merchantApplicationBean.getStore_business_license_url(), merchantApplicationBean.getStore_internal_url2(), merchantApplicationBean.getBank_statement());
            fragment_internal = new UploadStorePhotoFragment(this, 2, isReVerify, merchantApplicationBean.getStore_external_url(), merchantApplicationBean.getStore_internal_url(),
                    merchantApplicationBean.getStore_business_license_url(), merchantApplicationBean.getStore_internal_url2(), merchantApplicationBean.getBank_statement());
            fragment_business_license = new UploadStorePhotoFragment(this, 3, isReVerify, merchantApplicationBean.getStore_external_url(), merchantApplicationBean.getStore_internal_url(),
                    merchantApplicationBean.getStore_business_license_url(), merchantApplicationBean.getStore_internal_url2(), merchantApplicationBean.getBank_statement());
            fragment_internal2 = new UploadStorePhotoFragment(this, 5, isReVerify, merchantApplicationBean.getStore_external_url(), merchantApplicationBean.getStore_internal_url(),
                    merchantApplicationBean.getStore_business_license_url(), merchantApplicationBean.getStore_internal_url2(), merchantApplicationBean.getBank_statement());
            fragment_bank_statement = new UploadStorePhotoFragment(this, 6, isReVerify, merchantApplicationBean.getStore_external_url(), merchantApplicationBean.getStore_internal_url(),
                    merchantApplicationBean.getStore_business_license_url(), merchantApplicationBean.getStore_internal_url2(), merchantApplicationBean.getBank_statement());
        } else {
            // New applications pass null for every saved URL.
            fragment_external = new UploadStorePhotoFragment(this, 1, isReVerify, null, null, null, null, null);
            fragment_internal = new UploadStorePhotoFragment(this, 2, isReVerify, null, null, null, null, null);
            fragment_business_license = new UploadStorePhotoFragment(this, 3, isReVerify, null, null, null, null, null);
            fragment_internal2 = new UploadStorePhotoFragment(this, 5, isReVerify, null, null, null, null, null);
            fragment_bank_statement = new UploadStorePhotoFragment(this, 6, isReVerify, null, null, null, null, null);
        }
        // Only the business document fragment is told the country: code 1 means Australia, and any
        // other code is treated as non-Australian.
        if (1 == mCountryType) {
            fragment_business_license.setAustralia(true);
        } else {
            fragment_business_license.setAustralia(false);
        }

        // Each listener forwards to ShowDialog with the same code its fragment was built with;
        // keep the two in step when adding or moving a slot.
        fragment_external.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
            @Override
            public void showTakePhotoDialog() {
                ShowDialog(1);
            }
        });

        fragment_internal.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
            @Override
            public void showTakePhotoDialog() {
                ShowDialog(2);
            }
        });

        fragment_business_license.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
            @Override
            public void showTakePhotoDialog() {
                ShowDialog(3);
            }
        });

        fragment_internal2.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
            @Override
            public void showTakePhotoDialog() {
                ShowDialog(5);
            }
        });

        fragment_bank_statement.setShowDialogListener(new UploadStorePhotoFragment.ShowDialogListener() {
            @Override
            public void showTakePhotoDialog() {
                ShowDialog(6);
            }
        });

        // Page order: 0 external, 1 internal, 2 internal2, 3 business document, 4 bank statement.
        // Example: page 3 shows the fragment built with type 3, while page 2 holds type 5.
        fragmentList.add(fragment_external);
        fragmentList.add(fragment_internal);
        fragmentList.add(fragment_internal2);
        fragmentList.add(fragment_business_license);
        fragmentList.add(fragment_bank_statement);

        // The adapter goes on the banner's inner ViewPager, the same one the page listener is
        // added to below.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));

        bannerUploadStorePhoto.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indices follow the fragmentList order; page 0 lights the first dot and page 4
                // the fifth. Any index outside 0 to 4 changes nothing.
                switch (i) {
                    case 0:
                        ivOvalFirst.setImageResource(R.mipmap.oval_blue);
                        ivOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivOvalFifth.setImageResource(R.mipmap.oval_gray);
                        tvUploadStorePhotoTips.setText(getString(R.string.upload_some_store_photo));
                        break;
                    case 1:
                        ivOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivOvalSecond.setImageResource(R.mipmap.oval_blue);
                        ivOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivOvalFifth.setImageResource(R.mipmap.oval_gray);
                        tvUploadStorePhotoTips.setText(getString(R.string.upload_some_store_photo));
                        break;
                    case 2:
                        ivOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivOvalThird.setImageResource(R.mipmap.oval_blue);
                        ivOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivOvalFifth.setImageResource(R.mipmap.oval_gray);
                        // Pages 2, 3 and 4 all show the same licence hint.
                        tvUploadStorePhotoTips.setText(getString(R.string.upload_business_license_itps));
                        break;
                    case 3:
                        ivOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivOvalFourth.setImageResource(R.mipmap.oval_blue);
                        ivOvalFifth.setImageResource(R.mipmap.oval_gray);
                        tvUploadStorePhotoTips.setText(getString(R.string.upload_business_license_itps));
                        break;
                    case 4:
                        ivOvalFirst.setImageResource(R.mipmap.oval_gray);
                        ivOvalSecond.setImageResource(R.mipmap.oval_gray);
                        ivOvalThird.setImageResource(R.mipmap.oval_gray);
                        ivOvalFourth.setImageResource(R.mipmap.oval_gray);
                        ivOvalFifth.setImageResource(R.mipmap.oval_blue);
                        tvUploadStorePhotoTips.setText(getString(R.string.upload_business_license_itps));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Serves pages straight from the list it is given, which it keeps by reference rather than
     * copying, so getCount follows later changes to fragmentList.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mfragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mfragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            // Throws IndexOutOfBoundsException for an index outside the list; the pager asks only
            // for 0 to getCount() - 1.
            return mfragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }

    /**
     * Builds and posts a new merchant application to the add endpoint, with the same body as
     * editMerchant minus the id and is_check_reject fields. Success opens the KYC result screen;
     * failure shows a dialog titled with the create-failure string.
     */
    private void createMerchant(String externalStorePhoto, String internalStorePhoto, String companyStorePhoto, String internalStorePhoto2, String bankStatement) {
        // Reads the same saved token, PersonalId and beans as editMerchant; both methods depend on
        // the earlier KYC screens having stored them.
        String token = (String) SPUtils.get(this, "token", "");
        String personId = (String) SPUtils.get(this, "PersonalId", "");
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        CompanyInfoBean companyInfoBean = (CompanyInfoBean) SPUtils.getBean(this, "CompanyInfo");
        LoginPhoneBean loginPhoneBean = (LoginPhoneBean) SPUtils.getBean(this, "LoginPhoneBean");
        CompanyAddressInfoBean companyAddressInfoBean = (CompanyAddressInfoBean) SPUtils.getBean(this, "CompanyAddressInfo");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("class_number", "001");

            JSONObject dataObject = new JSONObject();
            dataObject.put("merchant_name", companyAddressInfoBean.getCompany_name());
            dataObject.put("country_id", mCountryType);
            dataObject.put("province_id", companyAddressInfoBean.getProvince_id());
            dataObject.put("city_id", companyAddressInfoBean.getCity_id());
            dataObject.put("street_address_one", companyAddressInfoBean.getStreet_address_one());
            dataObject.put("post_code", companyAddressInfoBean.getPostcode());
            dataObject.put("email", companyAddressInfoBean.getEmail());
            // Sent even when empty; the website has no required check.
            dataObject.put("web_site", cetUploadStorePhotoWebsite.getText().toString());

            // As in editMerchant, bank_statement is left out of the body when that slot is empty.
            if (!TextUtils.isEmpty(bankStatement)) {
                dataObject.put("bank_statement", bankStatement);
            }

            dataObject.put("industry_id", companyAddressInfoBean.getIndustry_id_3st());
            dataObject.put("mobile_phone", loginPhoneBean.getMobile());
            dataObject.put("mobile_phone_region", loginPhoneBean.getAreaId());
            // These fixed settlement, manager and flag constants match editMerchant and must be
            // kept identical there.
            dataObject.put("settle_period", 2);
            dataObject.put("account_manager_id", "99");
            dataObject.put("is_show_branch_shortname", true);
            dataObject.put("is_auto_disburse", true);
            dataObject.put("au_company_trading_name", companyAddressInfoBean.getShort_name());
            dataObject.put("owner_user_id", loginUserBean.getId());
            dataObject.put("company_type_id", companyAddressInfoBean.getCompany_type_id());
            dataObject.put("is_clear_common_account", true);

            // Country 1 sends the ABN and the photo as the ASIC extract, country 2 sends the
            // business number and the photo as the certificate, and any other code adds none of
            // these keys.
            switch (mCountryType) {
                case 1://澳洲
                    dataObject.put("au_company_abn", companyInfoBean.getAbn());
                    dataObject.put("business_license_number", "");
                    dataObject.put("au_attachment_asic_extract_url", companyStorePhoto);
                    break;
                case 2://中国
                    dataObject.put("au_company_abn", "");
                    dataObject.put("business_license_number", companyInfoBean.getBusinessNumber());
                    dataObject.put("business_certificate_url", companyStorePhoto);
                    break;
            }

            /***************账单分录**************/
            JSONObject billEntriesObject = new JSONObject();

            // The single payment channel entry holds the same fixed identifiers and rates as in
            // editMerchant.
            JSONArray paymentChannelInfoArray = new JSONArray();
            JSONObject paymentChannelInfoObject = new JSONObject();
            paymentChannelInfoObject.put("index", 3);
            paymentChannelInfoObject.put("work_calendar_id", 3);
            paymentChannelInfoObject.put("payment_channel_id", "5");
            paymentChannelInfoObject.put("settlement_currency_id", "1");
            paymentChannelInfoObject.put("online_fee_rate", "0.01800");
            paymentChannelInfoObject.put("offline_fee_rate", "0.01800");
            paymentChannelInfoObject.put("online_transaction_fee_rate", "0.02000");
            paymentChannelInfoObject.put("offline_transaction_fee_rate", "0.02000");
            paymentChannelInfoObject.put("b2b_rate", "0.02000");
            paymentChannelInfoObject.put("b2b2c_rate", "0.02000");
            paymentChannelInfoObject.put("disburse_period", "3");
            paymentChannelInfoArray.put(0, paymentChannelInfoObject);
            billEntriesObject.put("支付渠道信息", paymentChannelInfoArray);

            JSONArray shareholderInfoArray = new JSONArray();
            JSONObject shareholderInfoObject = new JSONObject();
            shareholderInfoObject.put("position_type", companyAddressInfoBean.getPosition_type());
            shareholderInfoObject.put("person_id", personId);
            shareholderInfoArray.put(0, shareholderInfoObject);
            billEntriesObject.put("股东信息", shareholderInfoArray);

            JSONArray storesArray = new JSONArray();
            JSONObject storesObject = new JSONObject();
            storesObject.put("type", 1);
            storesObject.put("name", companyAddressInfoBean.getCompany_name());
            storesObject.put("short_name", companyAddressInfoBean.getShort_name());
            storesObject.put("top_industry_id", companyAddressInfoBean.getIndustry_id_1st());
            storesObject.put("secondary_industry_id", companyAddressInfoBean.getIndustry_id_2st());
            storesObject.put("three_industry_id", companyAddressInfoBean.getIndustry_id_3st());
            storesObject.put("address", companyAddressInfoBean.getStreet_address_one());
            storesObject.put("mobile_region", loginPhoneBean.getAreaId());
            storesObject.put("mobile_phone", loginPhoneBean.getMobile());
            // put with null removes these keys, so neither office field appears in the body.
            storesObject.put("office_region", null);
            storesObject.put("office_phone", null);
            storesObject.put("fee_type", "2");
            JSONArray currencyArray = new JSONArray();
            // AUD is the only pay currency, whatever the country code.
            currencyArray.put("AUD");
            storesObject.put("pay_currency_list", currencyArray);
            storesObject.put("rates", new JSONArray());
            storesObject.put("require_message_type", 0);
            storesObject.put("is_show_amount_detail", true);
            storesObject.put("is_get_user_info", false);
            // Same photo mapping as editMerchant: external to store_url, internal to store_url1,
            // internal2 to store_photo_url2.
            storesObject.put("store_url", externalStorePhoto);
            storesObject.put("store_url1", internalStorePhoto);
            storesObject.put("store_photo_url2", internalStorePhoto2);

            storesArray.put(0, storesObject);
            billEntriesObject.put("门店信息", storesArray);

            dataObject.put("bill_entries", billEntriesObject);

            jsonObject.put("data", dataObject);

            OkLogger.e(TAG, "==创建商户请求==" + jsonObject);
            // Also sets Accept-Language on OkGo's shared common headers, so the choice carries
            // over to every later request.
            OkGo instance = OkGo.getInstance();
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                instance.getCommonHeaders().setAcceptLanguage("en-US");
            } else {
                instance.getCommonHeaders().setAcceptLanguage("zh-CN");
            }
            PostRequest<String> postRequest = OkGo.<String>post("https://gateway.example/Manage_Merchant/Add_Bill").tag(this);
            postRequest.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The spinner is dismissed before the body is parsed, so it closes even when
                    // parsing fails.
                    loadingFragment.dismiss();
                    String result = response.body();
                    OkLogger.e(TAG, "==创建商户成功返回==" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing success key or a malformed body throws JSONException, which is
                        // handled by the catch block below.
                        Boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Intent intent = new Intent(UploadStorePhotoActivity.this, VerifyResultActivity.class);
                            intent.putExtra("Type", Constants.VerifyResult_Type_KYC);
                            // On success the result screen opens with the KYC type, and this
                            // activity stays in the back stack.
                            startActivity(intent);
                        } else {
                            // The server's msg is shown under the create-failure title; the user
                            // can correct the data and submit again.
                            String errorString = jsonObject.getString("msg");
                            OmipayUtils.showCustomDialog(UploadStorePhotoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_merchant), errorString, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        OkLogger.e(TAG, "==创建商户成功返回处理数据错误==" + e.getMessage());
                        OmipayUtils.showCustomDialog(UploadStorePhotoActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_create_merchant), e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or HTTP errors dismiss the spinner, then OmipayUtils.handleError
                    // builds the message from the response.
                    loadingFragment.dismiss();
                    OkLogger.e(TAG, "==创建商户失败返回==" + response.getException().getMessage());
                    OmipayUtils.handleError(UploadStorePhotoActivity.this, response, getString(R.string.failed_create_merchant), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null);
                }
            });
        } catch (JSONException e) {
            // A failure while building the JSON is only printed, and no request is sent.
            e.printStackTrace();
        }
    }
}
