/*
 * Walks the company verification screens one at a time, building each activity with Robolectric
 * from the intent the previous one started and waiting on the test server with waitUntil. The main
 * test carries data forward through the CompanyInfo and CompanyAddressInfo beans and through
 * picker results handed back with receiveResult. It ends with a server check that the ABN just
 * used is no longer available. The other tests each take one branch: ABN results, a second
 * country, validation toasts, the three-level industry picker, the login after creation, the
 * licence sheet, and uploads that are deleted, replaced or fail after the screen closes.
 */
package com.cynelio.omipay.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.CompanyAddressInfoBean;
import com.cynelio.omipay.bean.CompanyInfoBean;
import com.cynelio.omipay.bean.IndustryTypeBean;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.activity.kyc.SelectProvinceOrCityActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyAddressActivity;
import com.cynelio.omipay.ui.activity.kyc.company.BusinessLicenseActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CompanyInfoActivity;
import com.cynelio.omipay.ui.activity.kyc.company.CreateMerchantResultActivity;
import com.cynelio.omipay.ui.activity.kyc.company.IndustryTypeActivity;
import com.cynelio.omipay.bean.LoginDataBean;
import com.cynelio.omipay.ui.activity.MainActivity;
import com.cynelio.omipay.ui.activity.kyc.company.SelectIndustryActivity;
import com.cynelio.omipay.ui.activity.kyc.company.UploadStorePhotoActivity;
import com.cynelio.omipay.ui.fragment.UploadStorePhotoFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.zhouwei.mzbanner.MZBannerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cynelio.omipay.AppRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Company identity verification (merchant application): ABN checked with the register, company
 * details and address, business photos, the application submitted for review.
 */
@RunWith(AppRunner.class)
public class CompanyKycTest extends KycTestSupport {

    @Test
    public void merchantApplicationIsSubmitted() throws Exception {
        signInAlice();

        // 1. Company: an Australian ABN the register knows and no merchant uses yet.
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.et_company_info_business_number)).setText("33004123003");
        // btn_base submits the ABN for checking, so the wait is for the started activity rather
        // than a fixed delay.
        click(info.findViewById(R.id.btn_base));
        waitUntil("the ABN checks", () -> shadowOf(info).peekNextStartedActivity() != null);
        Intent toAddress = nextStarted(info);
        assertEquals(CompanyAddressActivity.class.getName(), toAddress.getComponent().getClassName());
        // Only the ABN was typed, so the name and state here come from the register check's
        // answer.
        CompanyInfoBean company = (CompanyInfoBean) SPUtils.getBean(context(), "CompanyInfo");
        assertEquals("HARBOUR BAKERY PTY LTD", company.getCompanyName());
        assertEquals("NSW", company.getState());

        // 2. Details and address.
        CompanyAddressActivity address = Robolectric.buildActivity(CompanyAddressActivity.class, toAddress).setup().get();
        // Lets 400 ms of delayed main-looper work run after setup before the company-type list is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // list_CompanyType is read by reflection through PersonalKycTest.field; an empty list
        // means the types have not arrived, and picking before then only warns, as a later test
        // shows.
        waitUntil("the company types", () -> !((java.util.List<?>) PersonalKycTest.field(address, "list_CompanyType")).isEmpty());
        click(address.findViewById(R.id.rl_company_address_company_type));
        pick(address, 0); // Proprietary company
        ((EditText) address.findViewById(R.id.et_company_info_business_name)).setText("Harbour Bakery Pty Ltd");
        ((EditText) address.findViewById(R.id.et_company_info_trading_name)).setText("Harbour Bakery");
        click(address.findViewById(R.id.rl_company_address_industry_type));
        // The industry row starts SelectIndustryActivity for a result; the test builds that
        // activity from the same intent and later passes its result code and intent back by hand
        // with receiveResult.
        ShadowActivity.IntentForResult industry = shadowOf(address).getNextStartedActivityForResult();
        SelectIndustryActivity industries = Robolectric.buildActivity(SelectIndustryActivity.class, industry.intent).setup().get();
        ListView list = industries.findViewById(R.id.lv_select_industry);
        waitUntil("the industries", () -> list.getAdapter().getCount() > 0);
        // Finds the row by name; if none matches, row stays -1 and the step fails.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Fast food restaurants".equals(((IndustryTypeBean) list.getAdapter().getItem(i)).getName())) {
                row = i;
            }
        }
        // A real row view is built so the listener receives a view, with position and id both
        // equal to the row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(address).receiveResult(industry.intent, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        click(address.findViewById(R.id.rl_company_address_role));
        pick(address, 0); // Director
        ((EditText) address.findViewById(R.id.et_company_address_email)).setText("hello@harbourbakery.example");
        ((EditText) address.findViewById(R.id.et_company_address_one)).setText("1 George Street");
        click(address.findViewById(R.id.rl_company_address_province));
        pickRegion(address, "New South Wales");
        click(address.findViewById(R.id.rl_company_address_city));
        pickRegion(address, "Sydney");
        ((EditText) address.findViewById(R.id.et_company_address_post_code)).setText("2000");
        click(address.findViewById(R.id.btn_base));
        Intent toPhotos = nextStarted(address);
        assertEquals(UploadStorePhotoActivity.class.getName(), toPhotos.getComponent().getClassName());
        CompanyAddressInfoBean details = (CompanyAddressInfoBean) SPUtils.getBean(context(), "CompanyAddressInfo");
        // The chosen industry is saved as its third-level id and the region picks as a city id.
        assertEquals("121", details.getIndustry_id_3st());
        assertEquals("10101", details.getCity_id());

        // 3. Business photos (the bank statement may be left out), then submit.
        UploadStorePhotoActivity photos = Robolectric.buildActivity(UploadStorePhotoActivity.class, toPhotos).setup().get();
        // The photo pages live in an MZBannerView; its inner ViewPager gives access to each page's
        // fragment.
        ViewPager pager = ((MZBannerView) photos.findViewById(R.id.banner_upload_store_photo)).getViewPager();
        // a photo deleted while it uploads is not handed on
        UploadStorePhotoFragment first = (UploadStorePhotoFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        click(first.getView().findViewById(R.id.ll_frag_upload_store_photo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_frag_select_picture));
        // The gallery request is answered with RESULT_OK and a file Uri of a JPEG written by
        // jpeg().
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg("deleted.jpg"))));
        // The delete icon appears once a photo is chosen; deleting during the upload must leave
        // getStorePhotoInfo empty once the progress view is gone.
        waitUntil("the photo", () -> first.getView().findViewById(R.id.iv_frag_upload_store_photo_delete).getVisibility() == View.VISIBLE);
        first.getView().findViewById(R.id.iv_frag_upload_store_photo_delete).performClick();
        waitUntil("its upload", () -> first.getView().findViewById(R.id.tv_frag_upload_store_progress).getVisibility() == View.GONE);
        assertEquals("", first.getStorePhotoInfo());
        // Four pages are filled in turn, page 0 again after its deletion; each page is made
        // current and idled before its tap so its view exists, and each wait ends only when that
        // fragment holds a non-empty upload result.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            idle();
            UploadStorePhotoFragment fragment = (UploadStorePhotoFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
            click(fragment.getView().findViewById(R.id.ll_frag_upload_store_photo));
            idle();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_frag_select_picture));
            idle();
            ShadowActivity.IntentForResult gallery = shadowOf(photos).getNextStartedActivityForResult();
            shadowOf(photos).receiveResult(gallery.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(jpeg("store" + page + ".jpg"))));
            waitUntil("upload of page " + page, () -> fragment.getStorePhotoInfo() != null && !fragment.getStorePhotoInfo().isEmpty());
        }
        ((EditText) photos.findViewById(R.id.cet_upload_store_photo_website)).setText("https://harbourbakery.example");
        click(photos.findViewById(R.id.btn_upload_store_photo_next));
        // The gallery picks are starts too: wait for the submission's own answer, the result screen.
        waitUntil("the application", () -> shadowOf(photos).peekNextStartedActivity() != null
                && shadowOf(photos).peekNextStartedActivity().getComponent() != null);
        Intent result = nextStarted(photos);
        assertEquals(VerifyResultActivity.class.getName(), result.getComponent().getClassName());
        // The submission reaches VerifyResultActivity with Type 2, while the ABN failures below
        // give Type 3.
        assertEquals(2, result.getIntExtra("Type", 0));

        // The ABN is now taken.
        JSONObject check = postWithToken("MerchantKYC/Verify_System_ABN", new JSONObject().put("abn_number", "33004123003"));
        // Once the application holds this ABN, Verify_System_ABN answers available false.
        assertEquals(false, check.getBoolean("available"));
    }

    /** Re-verify: a photo taken in place of the saved one is what its preview shows. */
    @Test
    public void reVerifyPreviewsTheNewPhoto() throws Exception {
        signInAlice();
        // The re-verify flag and a MerchantApplicationBean extra make the screen start from saved
        // values; the saved store photo is a local file path here.
        SPUtils.put(context(), "KYC_Company_Re_Verify", true);
        com.cynelio.omipay.bean.MerchantApplicationBean saved = new com.cynelio.omipay.bean.MerchantApplicationBean();
        saved.setWeb_site("https://harbourbakery.example");
        saved.setStore_external_url(jpeg("saved.jpg").getPath());
        UploadStorePhotoActivity photos = Robolectric.buildActivity(UploadStorePhotoActivity.class,
                new Intent(context(), UploadStorePhotoActivity.class).putExtra("MerchantApplicationBean", saved)).setup().get();
        ViewPager pager = ((MZBannerView) photos.findViewById(R.id.banner_upload_store_photo)).getViewPager();
        UploadStorePhotoFragment first = (UploadStorePhotoFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        android.widget.ImageView photo = first.getView().findViewById(R.id.iv_frag_upload_store_photo);
        waitUntil("the saved photo", () -> photo.getVisibility() == View.VISIBLE && photo.getDrawable() != null);
        // The saved photo's drawable is kept so the preview can be compared with it by identity.
        android.graphics.drawable.Drawable savedPhoto = photo.getDrawable();

        // Deletes the saved photo, then picks a new one for the same page.
        click(first.getView().findViewById(R.id.iv_frag_upload_store_photo_delete));
        click(first.getView().findViewById(R.id.ll_frag_upload_store_photo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_frag_select_picture));
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg("new.jpg"))));
        // The upload is finished when the page's stored info becomes an https address.
        waitUntil("the upload", () -> first.getStorePhotoInfo().startsWith("https://"));
        click(photo);
        // The preview is a platform DialogFragment, so it is found by tag on getFragmentManager,
        // not on the androidx fragment manager.
        android.app.DialogFragment preview = (android.app.DialogFragment) photos.getFragmentManager().findFragmentByTag("UploadStorePhotoFragment");
        android.widget.ImageView shown = preview.getDialog().findViewById(R.id.iv_dialog_picture_preview);
        waitUntil("the preview", () -> shown.getDrawable() != null);
        // assertNotSame compares identity: the preview must show a new drawable, not the saved
        // photo's.
        org.junit.Assert.assertNotSame(savedPhoto, shown.getDrawable());
    }

    /** A photo whose upload fails after the screen is closed is dropped, not reported on the gone screen. */
    @Test
    public void anUploadFailingAfterTheScreenIsClosedIsDropped() throws Exception {
        signInAlice();
        java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
        // failRequests is given the upload path and the latch, and returns a client that finally
        // reinstalls on OkGo so later tests do not inherit this setup.
        okhttp3.OkHttpClient client = AppRunner.failRequests("file/upload", closed);
        try {
            org.robolectric.android.controller.ActivityController<UploadStorePhotoActivity> screen =
                    Robolectric.buildActivity(UploadStorePhotoActivity.class).setup();
            UploadStorePhotoActivity photos = screen.get();
            ViewPager pager = ((MZBannerView) photos.findViewById(R.id.banner_upload_store_photo)).getViewPager();
            UploadStorePhotoFragment first = (UploadStorePhotoFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
            click(first.getView().findViewById(R.id.ll_frag_upload_store_photo));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_frag_select_picture));
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(jpeg("closed.jpg"))));
            // The visible progress view shows the upload began before the screen is closed.
            waitUntil("the upload", () -> first.getView().findViewById(R.id.tv_frag_upload_store_progress).getVisibility() == View.VISIBLE);
            // Runs the full pause, stop and destroy sequence, then counts the latch down.
            screen.pause().stop().destroy();
            closed.countDown();
            long gone = System.currentTimeMillis();
            // There is no assertion: the test passes if nothing fails during the second after the
            // close.
            waitUntil("a second", () -> System.currentTimeMillis() - gone > 1000);
        } finally {
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client);
        }
    }

    @Test
    public void abnOutsideTheRegisterShowsInvalid() throws Exception {
        signInAlice();
        // The register does not know this number: Type 3 with ResultType 0.
        Intent result = abnResult("12345678901");
        assertEquals(3, result.getIntExtra("Type", 0));
        assertEquals(0, result.getIntExtra("ResultType", -1));
    }

    @Test
    public void abnOfAnExistingMerchantShowsUsed() throws Exception {
        signInAlice();
        // This ABN belongs to an existing merchant: Type 3 with ResultType 1.
        Intent result = abnResult("51824753556");
        assertEquals(3, result.getIntExtra("Type", 0));
        assertEquals(1, result.getIntExtra("ResultType", -1));
    }

    @Test
    public void chineseCompanyNeedsNoAbn() throws Exception {
        signInAlice();
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        click(info.findViewById(R.id.rl_company_info_country));
        pick(info, 1); // China
        ((EditText) info.findViewById(R.id.et_company_info_business_number)).setText("91110000600001760P");
        // With the second country chosen, no ABN check runs; the next screen starts at once with
        // CountryType 2 and the number saved as typed.
        click(info.findViewById(R.id.btn_base));
        Intent next = nextStarted(info);
        assertEquals(2, next.getIntExtra("CountryType", 0));
        assertEquals("91110000600001760P", ((CompanyInfoBean) SPUtils.getBean(context(), "CompanyInfo")).getBusinessNumber());
    }

    @Test
    public void detailsNeedTheCompanyTypeFirst() throws Exception {
        signInAlice();
        CompanyAddressActivity address = Robolectric.buildActivity(CompanyAddressActivity.class,
                new Intent(context(), CompanyAddressActivity.class).putExtra("CountryType", 1)).setup().get();
        // No company type has been chosen, so submitting must only show the warning toast.
        click(address.findViewById(R.id.btn_base));
        idle();
        assertTrue(latestToast(), latestToast().contains(address.getString(R.string.Select_the_company_type_first)));
    }

    @Test
    public void companyTypeConfirmedBeforeTheTypesLoadOnlyWarns() throws Exception {
        signInAlice();
        CompanyAddressActivity address = Robolectric.buildActivity(CompanyAddressActivity.class,
                new Intent(context(), CompanyAddressActivity.class).putExtra("CountryType", 1)).setup().get();
        click(address.findViewById(R.id.rl_company_address_company_type));
        // Confirms the first entry while the type list may still be empty; the outcome must be the
        // same warning toast.
        pick(address, 0);
        click(address.findViewById(R.id.btn_base));
        assertTrue(latestToast(), latestToast().contains(address.getString(R.string.Select_the_company_type_first)));
    }

    @Test
    public void industryIsChosenOverThreeLevels() throws Exception {
        signInAlice();
        IndustryTypeActivity type = Robolectric.buildActivity(IndustryTypeActivity.class).setup().get();
        // Each level loads after the one above is chosen, so the test waits on the next list, read
        // by reflection, before opening its picker.
        waitUntil("the first level", () -> !((java.util.List<?>) PersonalKycTest.field(type, "firstIndustryList")).isEmpty());
        click(type.findViewById(R.id.rl_industry_type_primary));
        pick(type, 0); // Food and drink
        waitUntil("the second level", () -> !((java.util.List<?>) PersonalKycTest.field(type, "secondIndustryList")).isEmpty());
        click(type.findViewById(R.id.rl_industry_type_second));
        pick(type, 1); // Cafes and fast food
        waitUntil("the third level", () -> !((java.util.List<?>) PersonalKycTest.field(type, "thirdIndustryList")).isEmpty());
        // The MCC text view is looked up inside rl_personal_info_mcc, so it must belong to that
        // row.
        assertTrue(type.findViewById(R.id.rl_personal_info_mcc).findViewById(R.id.tv_industry_type_mcc) != null);
        click(type.findViewById(R.id.rl_personal_info_mcc));
        pick(type, 0);
        click(type.findViewById(R.id.btn_base));
        // btn_base finishes with RESULT_OK and returns the three level ids plus an MCC string
        // containing 5814.
        Intent chosen = shadowOf(type).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
        assertEquals("1", chosen.getStringExtra("FirstIndustryId"));
        assertEquals("12", chosen.getStringExtra("SecondIndustryId"));
        assertEquals("121", chosen.getStringExtra("ThirdIndustryId"));
        assertTrue(chosen.getStringExtra("MCC").contains("5814"));
    }

    @Test
    public void newMerchantStartsWithAFreshLogin() throws Exception {
        signInAlice();
        // An empty merchant list is stored before the result screen is built.
        SPUtils.putBean(context(), "LoginReturnMerchantList", new java.util.ArrayList<LoginDataBean>());
        Intent intent = new Intent(context(), CreateMerchantResultActivity.class)
                .putExtra("IsCreateMerchantSuccess", true).putExtra("MerchantId", "20001").putExtra("CountryId", 1);
        CreateMerchantResultActivity result = Robolectric.buildActivity(CreateMerchantResultActivity.class, intent).setup().get();
        // The token is cleared after setup, so a non-empty token later can only come from the
        // login the start button triggers.
        SPUtils.put(context(), "token", "");
        assertEquals(result.getString(R.string.title_get_started), PersonalKycTest.text(result, R.id.btn_create_merchant_result_start));
        click(result.findViewById(R.id.btn_create_merchant_result_start));
        waitUntil("the login", () -> !((String) SPUtils.get(context(), "token", "")).isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted(result).getComponent().getClassName());
    }

    @Test
    public void businessLicenceNeedsTheCamera() throws Exception {
        signInAlice();
        BusinessLicenseActivity licence = Robolectric.buildActivity(BusinessLicenseActivity.class).setup().get();
        click(licence.findViewById(R.id.iv_business_license_picture));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The licence sheet has no gallery option; after take photo with no image returned, the
        // front label is unchanged and the next button stays disabled.
        assertEquals(null, sheet.findViewById(R.id.tv_frag_select_picture));
        click(sheet.findViewById(R.id.tv_frag_business_license_take_photo));
        assertEquals(licence.getString(R.string.upload_positive_photos),
                PersonalKycTest.text(licence, R.id.tv_business_license_front));
        assertTrue(!licence.findViewById(R.id.btn_business_license_next).isEnabled());
    }

    /**
     * Types an ABN, submits, waits for the check to start a screen, asserts that screen is
     * VerifyResultActivity, and returns its intent for the Type and ResultType checks.
     */
    private Intent abnResult(String abn) {
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.et_company_info_business_number)).setText(abn);
        click(info.findViewById(R.id.btn_base));
        waitUntil("the ABN checks", () -> shadowOf(info).peekNextStartedActivity() != null);
        Intent result = nextStarted(info);
        assertEquals(VerifyResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /**
     * Takes the picker that the given activity started for a result, builds it, clicks the row
     * whose name matches, and feeds the picker's result back to that activity; idle() after each
     * step lets the click and the result handling run. Throws an AssertionError when no row
     * carries that name.
     */
    private void pickRegion(Activity from, String name) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(SelectProvinceOrCityActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectProvinceOrCityActivity picker = Robolectric.buildActivity(SelectProvinceOrCityActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_select_province_city);
        waitUntil("the regions", () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ChinaProvinceBean) list.getAdapter().getItem(i)).getName())) {
                View rowView = list.getAdapter().getView(i, null, list);
                // The click goes to the row's text view, so the row's own view is built first with
                // getView.
                click(rowView.findViewById(R.id.tv_item_pop_list));
                idle();
                shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                idle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }
}
