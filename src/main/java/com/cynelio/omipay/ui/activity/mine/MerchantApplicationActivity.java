/*
 * Shows the signed-in user's merchant applications in a collapsing-toolbar screen and, when the
 * user has none, lets them start identity verification from an empty-state panel. initData creates
 * the list and adapter, loadData clears them and calls GetMerchantApplicationList, and that method
 * posts a query, turns each returned record into a MerchantApplicationBean and toggles between the
 * list and the empty panel. Tapping the empty panel shows a loading dialog and calls
 * getPersonInfo, which caches the person record in SPUtils and, from its verification status,
 * opens company info, offers re-verification or starts a new verification. Both requests are
 * tagged with this activity so the toolbar's back action can cancel them.
 */
package com.cynelio.omipay.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynelio.omipay.R;
import com.cynelio.omipay.adapter.MerchantApplicationAdapter;
import com.cynelio.omipay.base.BaseActivity;
import com.cynelio.omipay.bean.LoginUserBean;
import com.cynelio.omipay.bean.MerchantApplicationBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.ui.activity.monix.MonixUtils;
import com.cynelio.omipay.ui.fragment.LoadingFragment;
import com.cynelio.omipay.ui.fragment.TipsDailogFragment;
import com.cynelio.omipay.utils.OmipayUtils;
import com.cynelio.omipay.utils.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views come from the layout returned by getLayoutId and are injected by the ButterKnife.bind call
 * in onCreate, so the bound fields stay null until that call has run.
 */
public class MerchantApplicationActivity extends BaseActivity {

    @BindView(R.id.toolbar_merchant_application)
    Toolbar toolbarMerchantApplication;
    @BindView(R.id.ctl_merchant_application)
    CollapsingToolbarLayout ctlMerchantApplication;
    @BindView(R.id.abl_merchant_application)
    AppBarLayout ablMerchantApplication;
    @BindView(R.id.rv_merchant_application)
    RecyclerView rvMerchantApplication;
    /**
     * Empty-state panel; GetMerchantApplicationList makes it visible only when the list comes back
     * empty, and a tap on it runs onViewClicked to begin the verification flow.
     */
    @BindView(R.id.ll_merchant_application_empty)
    LinearLayout llMerchantApplicationEmpty;
    /**
     * Rows shown by the RecyclerView; the same list object is passed to the adapter, and the code
     * mutates it in place and then calls notifyDataSetChanged rather than passing a new list.
     */
    private List<MerchantApplicationBean> merchantApplicationList;
    private MerchantApplicationAdapter merchantApplicationAdapter;
    /**
     * Last verification status read from the person response, or -1 when the server reports
     * return_code "0"; it is written in getPersonInfo and only read by the switch there.
     */
    private int mStatus;
    /**
     * Created fresh on each empty-panel tap and dismissed in both callbacks of getPersonInfo, so
     * getPersonInfo relies on onViewClicked having assigned it first.
     */
    private LoadingFragment loadingFragment;

    @Override
    protected void loadData() {
        // Clearing before the request matters because onSuccess only appends; without it every
        // reload would add the same applications again. initData must have run first, since the
        // list and adapter are null until then.
        merchantApplicationList.clear();
        merchantApplicationAdapter.notifyDataSetChanged();
        GetMerchantApplicationList();
    }

    @Override
    public void initUI() {
        // Hides the base toolbar so that the collapsing toolbar in this layout carries the title
        // instead.
        hideToolBar();
        initToolbar(getString(R.string.merchant_application));
        SetStatusBarColor(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_application;
    }

    @Override
    public void initData() {
        // The list is created here before the adapter so both share one instance; loadData and the
        // response handler depend on it being non-null.
        merchantApplicationList = new ArrayList<>();
        rvMerchantApplication.setLayoutManager(new LinearLayoutManager(this));
        merchantApplicationAdapter = new MerchantApplicationAdapter(this, merchantApplicationList, R.layout.item_merchant_application);
        rvMerchantApplication.setAdapter(merchantApplicationAdapter);
        // Vertical divider drawn between rows with the activity's own drawable instead of the
        // default divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(MerchantApplicationActivity.this, R.drawable.divider_merchant_application));
        rvMerchantApplication.addItemDecoration(dividerItemDecoration);
        // A tap opens MerchantProfileActivity for the tapped row; position indexes
        // merchantApplicationList directly, so the list and the adapter's rows must stay in step.
        merchantApplicationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                Intent intent = new Intent(MerchantApplicationActivity.this, MerchantProfileActivity.class);
                // The cast to Serializable lets the bean travel in the Intent under the key
                // MerchantApplicationBean; it only works if MerchantApplicationBean implements
                // Serializable, otherwise a ClassCastException is thrown at tap time.
                intent.putExtra("MerchantApplicationBean", (Serializable) merchantApplicationList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Wires the navigation icon to cancel requests and close the screen, then styles the
     * collapsing title bold and left-aligned in both its expanded and collapsed states.
     */
    private void initToolbar(String title) {
        //关闭页面
        toolbarMerchantApplication.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels every OkGo request tagged with this activity, which covers both the list
                // request and the person request, so their callbacks do not run against a finished
                // screen.
                OkGo.getInstance().cancelTag(MerchantApplicationActivity.this);
                finish();
            }
        });
        ctlMerchantApplication.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlMerchantApplication.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        ctlMerchantApplication.setCollapsedTitleGravity(Gravity.LEFT);
        ctlMerchantApplication.setExpandedTitleGravity(Gravity.LEFT);
        ctlMerchantApplication.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after super.onCreate has set up the
        // activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_merchant_application_empty)
    public void onViewClicked() {
        // A new LoadingFragment is created on every tap and kept in the field so the callbacks of
        // getPersonInfo can dismiss it.
        loadingFragment = new LoadingFragment(this, getString(R.string.loading));
        loadingFragment.show(getSupportFragmentManager(), TAG);
        getPersonInfo();
    }

    /**
     * Builds the query JSON from the stored token and user id, sets Accept-Language from the saved
     * language, posts it, and fills merchantApplicationList from the data array. Success shows
     * either the list or the empty panel, a RE_LOGIN failure sends the user back to
     * SplashActivity, and other failures show the server message.
     */
    private void GetMerchantApplicationList() {
        // An empty string is the fallback when no token is stored; the request is still sent and
        // the server's reply decides the outcome.
        String token = (String) SPUtils.get(this, "token", "");
        // The user id from the stored LoginUserBean filters the query by owner_user_id below, so
        // only this user's applications are requested.
        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(this, "LoginUserBean");
        //请求数据
        JSONObject jsonObject_Request = new JSONObject();
        try {
            jsonObject_Request.put("token", token);
            jsonObject_Request.put("class_number", "001");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("owner_user_id", loginUserBean.getId());
            jsonObject_Request.put("other_conditions", jsonObject1);
            jsonObject_Request.put("status", 0);
            // In org.json, putting a null value removes the key, so the request carries no
            // is_checked field at all.
            jsonObject_Request.put("is_checked", null);
            // Asks for the first page only, with a page size of 100; no further pages are
            // requested, so a user with more applications sees at most that first page.
            jsonObject_Request.put("page_index", 1);
            jsonObject_Request.put("page_size", 100);
            OkLogger.e(TAG, "==获取商户申请列表请求==");
            OkGo okGo = OkGo.getInstance();

            //判断语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            // tag(this) links the call to this activity so cancelTag in the toolbar handler can
            // cancel it; upJson sends the request object as a JSON body.
            OkGo.<String>post("https://api.payapp.example/Manage_Merchant/Get_Bill_List")//
                    .tag(this)//
                    .upJson(jsonObject_Request)
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Hidden before parsing so the loading state ends whether parsing then
                    // succeeds or throws.
                    hideLoadingView();
                    String body = response.body();
                    OkLogger.e(TAG, "=======获取商户申请列表onSuccessBody========" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws JSONException when success is missing or not a
                        // boolean, which jumps to the catch below and leaves the list and
                        // visibility untouched.
                        Boolean flag = jsonObject.getBoolean("success");
                        if (flag) {
                            //成功
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            OkLogger.e(TAG, "=======data数组大小========" + jsonArray.length());
                            // Each element of data becomes one bean appended to the list; if any
                            // required field is missing, getString throws and the remaining
                            // records, the refresh and the visibility toggle are all skipped,
                            // while beans already added stay in the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                MerchantApplicationBean merchantApplicationBean = new MerchantApplicationBean();
                                merchantApplicationBean.setId(object.getString("id"));
                                merchantApplicationBean.setMerchantName(object.getString("merchant_name"));
                                merchantApplicationBean.setTradingName(object.getString("au_company_trading_name"));
                                String country_id = object.getString("country_id");
                                merchantApplicationBean.setCountryId(country_id);
                                // The string country id decides which pair of fields fills the
                                // license URL and license number. For example, country_id "1"
                                // reads au_attachment_asic_extract_url and au_company_abn, while
                                // "2" or any other value reads business_certificate_url and
                                // business_license_number.
                                if (country_id.equals("1")) {
                                    merchantApplicationBean.setStore_business_license_url(object.getString("au_attachment_asic_extract_url"));
                                    merchantApplicationBean.setBusiness_license_number(object.getString("au_company_abn"));
                                } else {
                                    merchantApplicationBean.setStore_business_license_url(object.getString("business_certificate_url"));
                                    merchantApplicationBean.setBusiness_license_number(object.getString("business_license_number"));
                                }
                                merchantApplicationBean.setIndustryName(object.getString("industry_name"));
                                merchantApplicationBean.setCountryName(object.getString("country_name"));
                                merchantApplicationBean.setEmail(object.getString("email"));
                                // isNull is true for both a missing key and a JSON null, so either
                                // case stores an empty string; calling getString on a missing key
                                // would throw and abort the whole loop.
                                if (object.isNull("web_site")) {
                                    merchantApplicationBean.setWeb_site("");
                                } else {
                                    merchantApplicationBean.setWeb_site(object.getString("web_site"));
                                }
                                if (object.isNull("bank_statement")) {
                                    merchantApplicationBean.setBank_statement("");
                                } else {
                                    merchantApplicationBean.setBank_statement(object.getString("bank_statement"));
                                }
                                merchantApplicationBean.setAddress(object.getString("street_address_one"));
                                merchantApplicationBean.setProvince_name(object.getString("province_name"));
                                merchantApplicationBean.setProvince_id(object.getString("province_id"));
                                merchantApplicationBean.setCity_name(object.getString("city_name"));
                                merchantApplicationBean.setCity_id(object.getString("city_id"));
                                merchantApplicationBean.setPost_code(object.getString("post_code"));
                                merchantApplicationBean.setTime(object.getString("create_date"));
                                merchantApplicationBean.setThird_industry_id(object.getString("industry_id"));
                                // Both flags are read before the bill_entries parsing but only
                                // used afterwards to work out the status; getBoolean throws if
                                // either is absent.
                                Boolean isCheckReject = object.getBoolean("is_check_reject");
                                Boolean isChecked = object.getBoolean("is_checked");
                                merchantApplicationBean.setCompany_type_id(object.getString("company_type_id"));
                                // bill_entries is required and is expected to hold two named
                                // arrays; only the first element of each array is used.
                                JSONObject stock_object = object.getJSONObject("bill_entries");
                                // The key is written as a Unicode escape and must match the
                                // server's key exactly; getJSONArray throws if the array is
                                // missing.
                                JSONArray jsonArray_partner_list = stock_object.getJSONArray("\u80a1\u4e1c\u4fe1\u606f");
                                // When this array is empty, the role and all store fields below
                                // are left unset, because the store array is only read inside this
                                // branch.
                                if (jsonArray_partner_list.length() > 0) {
                                    JSONObject stockholder_object = jsonArray_partner_list.getJSONObject(0);
                                    merchantApplicationBean.setRole_type_id(stockholder_object.getString("position_type"));
                                    // The store array is read only when the first array had at
                                    // least one entry; its first element supplies the top and
                                    // secondary industry ids and the three store image URLs.
                                    JSONArray jsonArray_store = stock_object.getJSONArray("\u95e8\u5e97\u4fe1\u606f");
                                    if (jsonArray_store.length() > 0) {
                                        JSONObject jsonObject_store = jsonArray_store.getJSONObject(0);
                                        merchantApplicationBean.setFirst_industry_id(jsonObject_store.getString("top_industry_id"));
                                        // A missing or null secondary industry id becomes an empty
                                        // string, so records that lack it still parse.
                                        if (jsonObject_store.isNull("secondary_industry_id")) {
                                            merchantApplicationBean.setSecond_industry_id("");
                                        } else {
                                            merchantApplicationBean.setSecond_industry_id(jsonObject_store.getString("secondary_industry_id"));
                                        }
                                        merchantApplicationBean.setStore_external_url(jsonObject_store.getString("store_url"));
                                        merchantApplicationBean.setStore_internal_url(jsonObject_store.getString("store_url1"));
                                        merchantApplicationBean.setStore_internal_url2(jsonObject_store.getString("store_photo_url2"));
                                    }
                                }
                                // Rejection takes priority over approval. For example,
                                // is_check_reject true with is_checked true gives 2, false with
                                // true gives 1, and false with false gives 0.
                                if (isCheckReject) {
                                    merchantApplicationBean.setStatus(2);
                                } else {
                                    if (isChecked) {
                                        merchantApplicationBean.setStatus(1);
                                    } else {
                                        merchantApplicationBean.setStatus(0);
                                    }
                                }
                                merchantApplicationList.add(merchantApplicationBean);
                            }
                            // One refresh after the loop covers all the appended rows instead of
                            // one refresh per row.
                            merchantApplicationAdapter.notifyDataSetChanged();
                            //判断空数据模块是否显示
                            if (merchantApplicationList.size() == 0) {
                                llMerchantApplicationEmpty.setVisibility(View.VISIBLE);
                                rvMerchantApplication.setVisibility(View.GONE);
                            } else {
                                llMerchantApplicationEmpty.setVisibility(View.GONE);
                                rvMerchantApplication.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the msg and return_code fields are read; if either is
                            // missing, getString throws and no dialog is shown.
                            String msg = jsonObject.getString("msg");
                            OkLogger.e(TAG, "=======获取商户申请列表失败========" + msg);
                            //判断是否是token过期
                            String return_code = jsonObject.getString("return_code");
                            // RE_LOGIN means the session has to be restored; confirming the dialog
                            // opens SplashActivity and finishes this screen, so the user cannot
                            // come back to a list that cannot load.
                            if (return_code.equals("RE_LOGIN")) {
                                //跳转到启动页面
                                OmipayUtils.showCustomDialog(MerchantApplicationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_business_list),
                                        getString(R.string.token_time_out), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                startActivity(new Intent(MerchantApplicationActivity.this, SplashActivity.class));
                                                finish();
                                            }
                                        }, null);
                            } else {
                                // Any other failure code only shows the server's msg in an error
                                // dialog and leaves the list as it is.
                                OmipayUtils.showCustomDialog(MerchantApplicationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.failed_get_business_list), msg,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }
                    } catch (JSONException e) {
                        // Parsing errors are only printed, so the user sees no dialog and the list
                        // keeps whatever was added before the exception.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Transport or HTTP errors also end the loading state first, then
                    // OmipayUtils.handleError builds the dialog from the response under the
                    // list-failure title.
                    hideLoadingView();
                    String body = response.body();
                    OkLogger.e(TAG, "====获取商户申请列表错误返回body=====" + body);
                    OmipayUtils.handleError(MerchantApplicationActivity.this, response, getString(R.string.failed_get_business_list),
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }, null);
                }
            });
        } catch (JSONException e) {
            // Thrown only while building the request JSON; in that case no request is sent and
            // nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Posts the stored token and branches on the reply: a person record is cached and routed by
     * verify_status, return_code "0" starts verification, and any other failure shows the message.
     * onViewClicked must run first, because both callbacks dismiss loadingFragment.
     */
    private void getPersonInfo() {
        String token = (String) SPUtils.get(this, "token", "");
        JSONObject jsonObject_Request = new JSONObject();
        try {
            // Only the token is sent, so the server picks out the person from the session rather
            // than from an id.
            jsonObject_Request.put("token", token);
            OkLogger.e(TAG, "==获取自然人信息请求==");
            OkGo okGo = OkGo.getInstance();
            //判断语言
            String language = (String) SPUtils.get(this, "language", "English");
            if (language.equals("English")) {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("en-US");
            } else {
                okGo.getCommonHeaders();
                HttpHeaders.setAcceptLanguage("zh-CN");
            }
            OkGo.<String>post("https://api.payapp.example/kyc/get_person_info")
                    .tag(this)//
                    .upJson(jsonObject_Request)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before parsing so the dialog closes even when the body
                            // cannot be parsed.
                            loadingFragment.dismiss();
                            String body = response.body();
                            OkLogger.e(TAG, "==获取自然人信息成功返回==" + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Boolean flag = jsonObject.getBoolean("success");
                                if (flag) {
                                    //保存信息到本地
                                    if (!jsonObject.isNull("person")) {
                                        JSONObject jsonObject_person = jsonObject.getJSONObject("person");
                                        String id = jsonObject_person.getString("id");
                                        // The person id is stored on its own under PersonalId as
                                        // well as inside the PersonBean saved below.
                                        SPUtils.put(MerchantApplicationActivity.this, "PersonalId", id);
                                        PersonBean personBean = new PersonBean();
                                        personBean.setId(id);
                                        personBean.setId_Nationality(jsonObject_person.getString("nationality_id"));
                                        personBean.setName_Nationality(jsonObject_person.getString("nationality_name"));
                                        personBean.setFirst_name(jsonObject_person.getString("first_name"));
                                        // A missing or null middle name is stored as an empty
                                        // string so the bean is still built.
                                        if (jsonObject_person.isNull("middle_name")) {
                                            personBean.setMiddle_name("");
                                        } else {
                                            personBean.setMiddle_name(jsonObject_person.getString("middle_name"));
                                        }
                                        personBean.setLast_name(jsonObject_person.getString("last_name"));
                                        personBean.setBirthday(jsonObject_person.getString("birthday"));
                                        personBean.setGender(jsonObject_person.getInt("gender"));
                                        personBean.setCountry_id(jsonObject_person.getInt("country_id"));
                                        personBean.setPhoto_path(jsonObject_person.getString("photobox"));
                                        // contact_infos is required; only its first entry's type
                                        // and value are kept, re-wrapped as a one-element JSON
                                        // array string. When the array is empty, the bean's
                                        // contact info is never set.
                                        JSONArray jsonArray_contact_infos = jsonObject_person.getJSONArray("contact_infos");
                                        JSONArray jsonArray_contact = new JSONArray();
                                        JSONObject jsonObject_contact = new JSONObject();
                                        if (jsonArray_contact_infos.length() > 0) {
                                            JSONObject contact_info = jsonArray_contact_infos.getJSONObject(0);
                                            jsonObject_contact.put("type", contact_info.getInt("type"));
                                            jsonObject_contact.put("value", contact_info.getString("value"));
                                            jsonArray_contact.put(0, jsonObject_contact);
                                            personBean.setContact_infos(jsonArray_contact.toString());
                                        }
                                        // identifications is optional; when present and non-empty,
                                        // the first entry is copied field by field into a new
                                        // object and stored as a one-element array string.
                                        if (!jsonObject_person.isNull("identifications")) {
                                            JSONArray jsonArray_identifications = jsonObject_person.getJSONArray("identifications");
                                            if (jsonArray_identifications.length() > 0) {
                                                JSONArray jsonArray_identifications2 = new JSONArray();
                                                JSONObject jsonObject_identifications = new JSONObject();
                                                JSONObject identifications = jsonArray_identifications.getJSONObject(0);
                                                jsonObject_identifications.put("identification_type_id", identifications.getString("identification_type_id"));
                                                jsonObject_identifications.put("attach_path", identifications.getString("attach_path"));
                                                jsonObject_identifications.put("attach_path_1", identifications.getString("attach_path_1"));
                                                jsonObject_identifications.put("value", identifications.getString("value"));
                                                jsonObject_identifications.put("effective_date", identifications.getString("effective_date"));
                                                jsonObject_identifications.put("additional_data", identifications.getString("additional_data"));
                                                jsonObject_identifications.put("additional_data1", identifications.getString("additional_data1"));
                                                jsonObject_identifications.put("issuing_country", identifications.getString("issuing_country"));
                                                jsonObject_identifications.put("issuing_country_code", identifications.getString("issuing_country_code"));
                                                // The nested identification_type object is flattened
                                                // into the copy, adding its name and english_name
                                                // next to the other identification fields.
                                                JSONObject jsonObject_identification_type = identifications.getJSONObject("identification_type");
                                                jsonObject_identifications.put("name", jsonObject_identification_type.getString("name"));
                                                jsonObject_identifications.put("english_name", jsonObject_identification_type.getString("english_name"));
                                                jsonArray_identifications2.put(0, jsonObject_identifications);
                                                personBean.setIdentifications(jsonArray_identifications2.toString());
                                            }
                                        }
                                        // address_infos is handled the same way as
                                        // identifications: optional, first entry only, ids read as
                                        // ints, names and address lines read as strings, stored as
                                        // a one-element JSON array string.
                                        if (!jsonObject_person.isNull("address_infos")) {
                                            JSONArray jsonArray_address_infos = jsonObject_person.getJSONArray("address_infos");
                                            if (jsonArray_address_infos.length() > 0) {
                                                JSONArray jsonArray_address_infos2 = new JSONArray();
                                                JSONObject jsonObject_address_infos = new JSONObject();
                                                JSONObject address_infos = jsonArray_address_infos.getJSONObject(0);
                                                jsonObject_address_infos.put("country_id", address_infos.getInt("country_id"));
                                                jsonObject_address_infos.put("country_name", address_infos.getString("country_name"));
                                                jsonObject_address_infos.put("province_id", address_infos.getInt("province_id"));
                                                jsonObject_address_infos.put("province_name", address_infos.getString("province_name"));
                                                jsonObject_address_infos.put("city_id", address_infos.getInt("city_id"));
                                                jsonObject_address_infos.put("city_name", address_infos.getString("city_name"));
                                                jsonObject_address_infos.put("district_id", address_infos.getInt("district_id"));
                                                jsonObject_address_infos.put("district_name", address_infos.getString("district_name"));
                                                jsonObject_address_infos.put("postcode", address_infos.getString("postcode"));
                                                jsonObject_address_infos.put("street_address_two", address_infos.getString("street_address_two"));
                                                jsonObject_address_infos.put("street_address_one", address_infos.getString("street_address_one"));
                                                jsonArray_address_infos2.put(0, jsonObject_address_infos);
                                                personBean.setAddress_infos(jsonArray_address_infos2.toString());
                                            }
                                        }
                                        personBean.setVerify_status(jsonObject_person.getInt("verify_status"));
                                        // The bean is saved under Person before the status switch,
                                        // so the cache is updated whatever the verification status
                                        // turns out to be.
                                        SPUtils.putBean(MerchantApplicationActivity.this, "Person", personBean);
                                        //保存成功，跳转
                                        Boolean is_delete = jsonObject_person.getBoolean("is_delete");
                                        String remark = jsonObject_person.getString("remark");
                                        mStatus = jsonObject_person.getInt("verify_status");
                                        // Statuses 0 and 1 open CompanyInfoActivity with the
                                        // company re-verify flag cleared, and status 2 shows a
                                        // validation-failed dialog. Any other value caches the
                                        // person and does nothing else.
                                        switch (mStatus) {
                                            case 0:
                                            case 1:
                                                SPUtils.put(MerchantApplicationActivity.this, "KYC_Company_Re_Verify", false);
                                                startActivity(new Intent(MerchantApplicationActivity.this, CompanyInfoActivity.class));
                                                break;
                                            case 2:
                                                //审核不通过
                                                //判断是否被删除
                                                if (is_delete) {
                                                    OmipayUtils.showDialog(MerchantApplicationActivity.this, getString(R.string.omi_kyc_validation_failed),
                                                            getString(R.string.submitted_verification_has_been_deleted),
                                                            getString(R.string.re_verification), getString(R.string.cancel),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // Written before PersonalInfoActivity starts, so
                                                                    // that screen can read the flag when it opens.
                                                                    SPUtils.put(MerchantApplicationActivity.this, "KYC_Re_Verify", false);
                                                                    startActivity(new Intent(MerchantApplicationActivity.this, PersonalInfoActivity.class));
                                                                }
                                                            }, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                } else {
                                                    //审核不通过
                                                    OmipayUtils.showDialog(MerchantApplicationActivity.this, getString(R.string.omi_kyc_validation_failed),
                                                            remark,
                                                            getString(R.string.re_verification), getString(R.string.cancel),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    SPUtils.put(MerchantApplicationActivity.this, "KYC_Re_Verify", true);
                                                                    startActivity(new Intent(MerchantApplicationActivity.this, PersonalInfoActivity.class));
                                                                }
                                                            }, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                }
                                                break;
                                        }
                                    }
                                } else {
                                    // return_code is read only when success is false; if it is
                                    // missing, the JSONException handler below shows its message.
                                    String return_code = jsonObject.getString("return_code");
                                    // Code "0" is treated as the person information not being
                                    // complete yet, so verification is started instead of an error
                                    // being shown.
                                    if (return_code.equals("0")) {
                                        //自然人信息未完善
                                        mStatus = -1;
                                        //判断是否有商户，进行相应的事件
                                        List merchantBeanList = (List) SPUtils.getBean(MerchantApplicationActivity.this, "LoginReturnMerchantList");
                                        LoginUserBean loginUserBean = (LoginUserBean) SPUtils.getBean(MerchantApplicationActivity.this, "LoginUserBean");
                                        //商户列表为空且已登录时先提示完善个人认证
                                        if (merchantBeanList.size() == 0) {
                                            if (loginUserBean != null) {
                                                TipsDailogFragment tipsDailogFragment = new TipsDailogFragment(MerchantApplicationActivity.this, null,
                                                        getString(R.string.complete_personal_verify), getString(R.string.To_verify));
                                                tipsDailogFragment.show(getSupportFragmentManager(), TAG);
                                                // The listener is set after show and captures the
                                                // dialog so confirm can dismiss it before starting
                                                // KYC creation.
                                                tipsDailogFragment.setConfirmListener(new TipsDailogFragment.ConfirmListener() {
                                                    @Override
                                                    public void confirm() {
                                                        tipsDailogFragment.dismiss();
                                                        MonixUtils.createKyc(MerchantApplicationActivity.this);
                                                    }
                                                });
                                            }
                                        } else {
                                            MonixUtils.createKyc(MerchantApplicationActivity.this);
                                        }
                                    } else {
                                        // Any other failure code shows the server's msg under the
                                        // natural-info failure title.
                                        String msg = jsonObject.getString("msg");
                                        OmipayUtils.showCustomDialog(MerchantApplicationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed),
                                                msg, new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }, null);
                                    }
                                }
                            } catch (JSONException e) {
                                // Unlike the list handler, a parse failure here is shown to the
                                // user in a dialog that carries the exception message.
                                e.printStackTrace();
                                OkLogger.e(TAG, "==获取当前用户对应的自然人信息成功返回处理数据错误==" + e.getMessage());
                                OmipayUtils.showCustomDialog(MerchantApplicationActivity.this, SweetAlertDialog.ERROR_TYPE, getString(R.string.get_natural_info_failed),
                                        e.getMessage(), new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }, null);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Dismisses the loading dialog, then logs the exception message from
                            // the response and lets OmipayUtils.handleError show the failure under
                            // the natural-info title.
                            loadingFragment.dismiss();
                            OkLogger.e(TAG, "==获取当前用户对应的自然人信息失败返回==" + response.getException().getMessage());
                            OmipayUtils.handleError(MerchantApplicationActivity.this, response, getString(R.string.get_natural_info_failed),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    }, null);
                        }
                    });
        } catch (JSONException e) {
            // Only building the request JSON can throw here; no request is sent and the exception
            // message is shown as a toast.
            e.printStackTrace();
            OmipayUtils.showToast(this, e.getMessage(), 2);
        }
    }
}
