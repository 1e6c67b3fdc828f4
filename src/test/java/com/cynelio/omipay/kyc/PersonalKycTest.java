/*
 * Drives the personal identity screens one Robolectric activity at a time. Each screen is built
 * and filled, and its Next tap yields the intent the test uses to build the following screen, so
 * the chain is joined by intents rather than a live back stack. Between steps the test reads what
 * each screen stored through SPUtils, and at the end what the test server holds. The other tests
 * check single rules: missing nationality, expired token, missing selfie, both picker modes,
 * re-verification with a saved document and a Chinese address on file. The helpers pick regions,
 * tap rows, answer the gallery and read view text or private fields by reflection.
 */
package com.cynelio.omipay.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.AddressInfoBean;
import com.cynelio.omipay.bean.AreaBean;
import com.cynelio.omipay.bean.ChinaProvinceBean;
import com.cynelio.omipay.bean.IdentificationBean;
import com.cynelio.omipay.bean.PersonBean;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.ui.activity.SelectCountryActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.activity.kyc.AddressInfoActivity;
import com.cynelio.omipay.ui.activity.kyc.AuthenticationActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.ui.activity.kyc.SelectPaperWorkTypeActivity;
import com.cynelio.omipay.ui.activity.kyc.SelectProvinceOrCityActivity;
import com.cynelio.omipay.ui.activity.kyc.UploadSelfiePhotoActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cynelio.omipay.AppRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.Server;

/**
 * Personal identity verification: personal info → address → document type → document photos →
 * selfie → submitted for review, and the rules these screens check on the way.
 */
@RunWith(AppRunner.class)
public class PersonalKycTest extends KycTestSupport {

    @Test
    public void personalKycIsSubmittedForReview() throws Exception {
        // Alice's session is needed because the screens and the closing kyc/get_person_info check
        // both reach the server as her.
        signInAlice();

        // 1. Personal information.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The test waits for the private isCanClickNationality field, read by reflection, to turn
        // true before tapping the row, so the pick below runs against a loaded list.
        waitUntil("the nationalities", () -> flag(info, "isCanClickNationality"));
        click(info.findViewById(R.id.rl_personal_info_nationlty));
        pick(info, 1); // China, Australia, ... (basedata 035)
        assertEquals("Australia", text(info, R.id.tv_personal_info_nationlty));
        click(info.findViewById(R.id.rl_personal_info_country));
        // Country of residence is not a pop list but a separate screen started for result; the
        // test checks its target and answers it directly with an AreaBean under the "AreaBean"
        // extra instead of building SelectCountryActivity.
        ShadowActivity.IntentForResult country = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), country.intent.getComponent().getClassName());
        AreaBean australia = new AreaBean();
        australia.setId("1");
        australia.setCountry("Australia");
        shadowOf(info).receiveResult(country.intent, Activity.RESULT_OK, new Intent().putExtra("AreaBean", australia));
        ((EditText) info.findViewById(R.id.cet_personal_info_first_name)).setText("Grace");
        ((EditText) info.findViewById(R.id.cet_personal_info_middle_name)).setText("Mary");
        ((EditText) info.findViewById(R.id.cet_personal_info_last_name)).setText("Hopper");
        click(info.findViewById(R.id.rl_personal_info_gender));
        pick(info, 1); // Female
        click(info.findViewById(R.id.rl_personal_info_birth));
        // Index 0 is simply the first value the birth date picker offers; the test does not depend
        // on which date that is.
        pick(info, 0);
        // Next saves the form and starts the address screen; nextStarted yields that intent, which
        // becomes the launch intent of the next screen.
        click(info.findViewById(R.id.btn_base));
        Intent toAddress = nextStarted(info);
        assertEquals(AddressInfoActivity.class.getName(), toAddress.getComponent().getClassName());
        // CountryType 1 marks the Australian address form here, whereas the Chinese address test
        // launches the same screen with 2.
        assertEquals(1, toAddress.getIntExtra("CountryType", 0));
        PersonalInfoBean personal = (PersonalInfoBean) SPUtils.getBean(context(), "PersonalInfo");
        // Stored codes are not row positions: the nationality picked at index 1 is stored as id
        // "2", and Female at index 1 is stored as gender 2.
        assertEquals("2", personal.getId_nationality());
        assertEquals("Grace", personal.getFirst_name());
        assertEquals(2, personal.getGender());

        // 2. Address: state and city come from the province/city picker.
        AddressInfoActivity address = Robolectric.buildActivity(AddressInfoActivity.class, toAddress).setup().get();
        ((EditText) address.findViewById(R.id.cet_address_info_street_first)).setText("7 Ocean Road");
        // Each region row starts SelectProvinceOrCityActivity for result, and pickRegion runs that
        // picker and hands its answer back to the address screen, state first, then city.
        click(address.findViewById(R.id.rl_personal_info_state_province));
        pickRegion(address, "New South Wales");
        click(address.findViewById(R.id.rl_personal_info_city));
        pickRegion(address, "Newcastle");
        ((EditText) address.findViewById(R.id.cet_address_info_post_code)).setText("2300");
        click(address.findViewById(R.id.btn_address_info_next));
        Intent toType = nextStarted(address);
        assertEquals(SelectPaperWorkTypeActivity.class.getName(), toType.getComponent().getClassName());
        AddressInfoBean addressBean = (AddressInfoBean) SPUtils.getBean(context(), "AddressInfo");
        // The picker offers names, but the stored bean holds numeric ids (101 for the state, 10102
        // for the city) and the state as the short code "NSW".
        assertEquals(101, addressBean.getProvince_id());
        assertEquals(10102, addressBean.getCity_id());
        assertEquals("NSW", addressBean.getState());

        // 3. Document type: an Australian shows the Australian documents; the licence is 6.
        SelectPaperWorkTypeActivity type = Robolectric.buildActivity(SelectPaperWorkTypeActivity.class, toType).setup().get();
        // With the intent built in the Australian flow, the Australian document block must be
        // visible.
        assertEquals(View.VISIBLE, type.findViewById(R.id.ll_select_paper_work_type_australia).getVisibility());
        click(type.findViewById(R.id.rl_select_paper_work_type_license));
        Intent toDocument = nextStarted(type);
        // ID 6 is the licence type; IsPassport is read with default true, so assertFalse proves
        // the screen put an explicit false.
        assertEquals(6, toDocument.getIntExtra("ID", 0));
        assertFalse(toDocument.getBooleanExtra("IsPassport", true));

        // 4. The licence: both sides picked from the gallery and uploaded, state, number, expiry.
        AuthenticationActivity doc = Robolectric.buildActivity(AuthenticationActivity.class, toDocument).setup().get();
        // Each side goes through pickPicture, then the test waits until the side's label is empty
        // and its progress view is no longer visible, taken here as the sign that the upload
        // finished.
        pickPicture(doc, R.id.iv_authentication_front, "licence_front.jpg");
        waitUntil("the front upload", () -> text(doc, R.id.tv_authentication_front).isEmpty()
                && doc.findViewById(R.id.tv_authentication_front_progress).getVisibility() != View.VISIBLE);
        pickPicture(doc, R.id.iv_authentication_back, "licence_back.jpg");
        waitUntil("the back upload", () -> text(doc, R.id.tv_authentication_back).isEmpty()
                && doc.findViewById(R.id.tv_authentication_back_progress).getVisibility() != View.VISIBLE);
        // The state pop list is opened only after the private list_Australia field, read by
        // reflection, holds entries.
        waitUntil("the states", () -> !((java.util.List<?>) field(doc, "list_Australia")).isEmpty());
        click(doc.findViewById(R.id.rl_authentication_driver_license_state));
        pick(doc, 0); // New South Wales
        ((EditText) doc.findViewById(R.id.cet_authentication_id_number)).setText("12345678");
        click(doc.findViewById(R.id.ll_authentication_expire_date));
        pick(doc, 0);
        // Next stores the document as an "Identification" bean and moves on to the selfie screen.
        click(doc.findViewById(R.id.btn_authentication_next));
        Intent toSelfie = nextStarted(doc);
        assertEquals(UploadSelfiePhotoActivity.class.getName(), toSelfie.getComponent().getClassName());
        IdentificationBean id = (IdentificationBean) SPUtils.getBean(context(), "Identification");
        assertEquals(6, id.getType_id());
        assertEquals("NSW", id.getDriver_state());
        // Both image paths contain "/static/upload_", so the bean holds paths the server gave back
        // for the uploads rather than the local file names.
        assertTrue(id.getImg_path_one().contains("/static/upload_"));
        assertTrue(id.getImg_path_two().contains("/static/upload_"));

        // 5. Selfie, then submit.
        UploadSelfiePhotoActivity selfie = Robolectric.buildActivity(UploadSelfiePhotoActivity.class, toSelfie).setup().get();
        pickPicture(selfie, R.id.iv_upload_selfie_photo, "selfie.jpg");
        waitUntil("the selfie upload", () -> text(selfie, R.id.tv_upload_selfie_photo).isEmpty()
                && selfie.findViewById(R.id.tv_upload_selfie_photo_progress).getVisibility() != View.VISIBLE);
        click(selfie.findViewById(R.id.btn_upload_selfie_photo_confirm));
        // Submitting goes through the server, so the test waits until a started activity is queued
        // before taking it.
        waitUntil("the submission", () -> shadowOf(selfie).peekNextStartedActivity() != null);
        Intent result = nextStarted(selfie);
        assertEquals(VerifyResultActivity.class.getName(), result.getComponent().getClassName());
        // Type 2 is the extra the selfie screen passes to the result screen after this submission.
        assertEquals(2, result.getIntExtra("Type", 0));

        // The server now holds the person, in review, as Alice's.
        JSONObject answer = postWithToken("kyc/get_person_info", new JSONObject());
        assertTrue(answer.toString(), answer.getBoolean("success"));
        JSONObject person = answer.getJSONObject("person");
        assertEquals("Grace", person.getString("first_name"));
        assertEquals(0, person.getInt("verify_status"));
        assertEquals("Newcastle", person.getJSONArray("address_infos").getJSONObject(0).getString("city_name"));
        assertEquals("12345678", person.getJSONArray("identifications").getJSONObject(0).getString("value"));
    }

    @Test
    public void nextWithoutNationalityOnlyWarns() throws Exception {
        signInAlice();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Waiting for the nationalities means the warning can only come from the missing choice,
        // not from a list still loading.
        waitUntil("the nationalities", () -> flag(info, "isCanClickNationality"));
        click(info.findViewById(R.id.btn_base));
        idle();
        assertTrue(latestToast().contains(info.getString(R.string.please_select_nationality)));
        // Null shows the tap did not start the address screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void expiredTokenSendsBackToTheStart() throws Exception {
        signInAlice();
        // Tokens are expired after sign-in, so the screen meets the time-out as soon as it opens
        // and talks to the server.
        Server.expireTokens();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        SweetAlertDialog alert = waitForAlert("the token dialog");
        assertTrue(alertText(alert).contains(info.getString(R.string.token_time_out)));
        confirmAlert(alert);
        // Confirming the dialog starts SplashActivity and finishes the screen; the settlement bank
        // screen goes to LoginActivity in the same case.
        assertEquals(SplashActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void selfieIsRequiredBeforeSubmitting() throws Exception {
        signInAlice();
        // Built without launch extras, so the screen starts with no photo.
        UploadSelfiePhotoActivity selfie = Robolectric.buildActivity(UploadSelfiePhotoActivity.class).setup().get();
        click(selfie.findViewById(R.id.btn_upload_selfie_photo_confirm));
        idle();
        assertTrue(latestToast().contains(selfie.getString(R.string.upload_selfie_id)));
        // A photo deleted again must be taken again too.
        click(selfie.findViewById(R.id.iv_upload_selfie_photo_delete));
        click(selfie.findViewById(R.id.btn_upload_selfie_photo_confirm));
        idle();
        assertTrue(latestToast().contains(selfie.getString(R.string.upload_selfie_id)));
        assertNull(shadowOf(selfie).getNextStartedActivity());
    }

    @Test
    public void provincePickerReturnsTheChosenRegion() throws Exception {
        signInAlice();
        // CountryType 2, Type 2 and a province id ask for that province's cities; the server
        // offers 2, and typing "shen" filters them to 1.
        Intent intent = new Intent(context(), SelectProvinceOrCityActivity.class)
                .putExtra("CountryType", 2).putExtra("Type", 2).putExtra("SelectProvinceId", "440000");
        SelectProvinceOrCityActivity picker = Robolectric.buildActivity(SelectProvinceOrCityActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_select_province_city);
        waitUntil("the cities", () -> list.getAdapter().getCount() == 2);
        ((EditText) picker.findViewById(R.id.cet_select_province_city)).setText("shen");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        clickRow(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen row comes back as a serialized ChinaProvinceBean under "Data", with id
        // "440300" and name "Shenzhen".
        ChinaProvinceBean chosen = (ChinaProvinceBean) shadowOf(picker).getResultIntent().getSerializableExtra("Data");
        assertEquals("440300", chosen.getId());
        assertEquals("Shenzhen", chosen.getName());
        // The Type extra of the request is sent back in the result.
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("Type", 0));
    }

    @Test
    public void bankSearchProvinceIsReturned() throws Exception {
        // In bank-search mode the provinces come in the "Province" extra, so this test needs no
        // sign-in and no server list.
        ChinaProvinceBean beijing = new ChinaProvinceBean();
        beijing.setId("110000");
        beijing.setName("Beijing");
        java.util.ArrayList<ChinaProvinceBean> provinces = new java.util.ArrayList<>();
        provinces.add(beijing);
        Intent intent = new Intent(context(), SelectProvinceOrCityActivity.class)
                .putExtra("IsSearchBank", true).putExtra("Type", 1).putExtra("Province", provinces);
        SelectProvinceOrCityActivity picker = Robolectric.buildActivity(SelectProvinceOrCityActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_select_province_city);
        ((EditText) picker.findViewById(R.id.cet_select_province_city)).setText("bei");
        idle();
        clickRow(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("110000", ((ChinaProvinceBean) shadowOf(picker).getResultIntent().getSerializableExtra("Data")).getId());
    }

    @Test
    public void reVerifyKeepsTheSavedBackWhenTheFrontIsReplaced() throws Exception {
        signInAlice();
        // Alice's account already holds an identification on the server; its first entry becomes
        // the "Person" bean's identifications JSON, and KYC_Re_Verify true makes the screen
        // prefill from it.
        JSONObject saved = postWithToken("kyc/get_person_info", new JSONObject()).getJSONObject("person")
                .getJSONArray("identifications").getJSONObject(0);
        PersonBean person = new PersonBean();
        person.setIdentifications(new JSONArray().put(saved).toString());
        SPUtils.putBean(context(), "Person", person);
        SPUtils.put(context(), "KYC_Re_Verify", true);
        AuthenticationActivity doc = Robolectric.buildActivity(AuthenticationActivity.class,
                new Intent(context(), AuthenticationActivity.class).putExtra("ID", 6)).setup().get();
        // Waiting on the back side ensures the saved pictures are shown before the front is
        // replaced.
        waitUntil("the saved pictures", () -> text(doc, R.id.tv_authentication_back).isEmpty()
                && doc.findViewById(R.id.tv_authentication_back_progress).getVisibility() != View.VISIBLE);
        // Only the front is deleted and picked again; the back stays as loaded from the saved
        // record.
        click(doc.findViewById(R.id.iv_authentication_front_delete));
        pickPicture(doc, R.id.iv_authentication_front, "new_front.jpg");
        waitUntil("the front upload", () -> text(doc, R.id.tv_authentication_front).isEmpty()
                && doc.findViewById(R.id.tv_authentication_front_progress).getVisibility() != View.VISIBLE);
        click(doc.findViewById(R.id.btn_authentication_next));
        assertEquals(UploadSelfiePhotoActivity.class.getName(), nextStarted(doc).getComponent().getClassName());
        IdentificationBean id = (IdentificationBean) SPUtils.getBean(context(), "Identification");
        assertTrue(id.getImg_path_one().contains("/static/upload_"));
        // The back path must equal the saved record's attach_path_1 unchanged, while the front,
        // checked above, is a fresh upload.
        assertEquals(saved.getString("attach_path_1"), id.getImg_path_two());
    }

    @Test
    public void chineseAddressOnFileGoesOnWithItsIds() throws Exception {
        signInAlice();
        // As the home screen stores a refused person: the address without its street line.
        JSONObject onFile = new JSONObject().put("country_id", 2).put("country_name", "China")
                .put("province_id", 110000).put("province_name", "北京市").put("city_id", 110100)
                .put("city_name", "北京市").put("district_id", 0).put("district_name", "朝阳区")
                .put("postcode", "100020").put("street_number", "2").put("street_name", "Jianguomen North Street");
        // Province and city arrive with ids in the record while district_id is 0; the test types
        // only street and postcode.
        PersonBean person = new PersonBean();
        person.setCountry_id(2);
        person.setAddress_infos(new JSONArray().put(onFile).toString());
        SPUtils.putBean(context(), "Person", person);
        SPUtils.put(context(), "KYC_Re_Verify", true);
        AddressInfoActivity address = Robolectric.buildActivity(AddressInfoActivity.class,
                new Intent(context(), AddressInfoActivity.class).putExtra("CountryType", 2)).setup().get();
        ((EditText) address.findViewById(R.id.cet_address_info_street_address)).setText("2 Jianguomen North Street");
        ((EditText) address.findViewById(R.id.cet_address_info_post_code_cny)).setText("100020");
        click(address.findViewById(R.id.btn_address_info_next));
        assertEquals(SelectPaperWorkTypeActivity.class.getName(), nextStarted(address).getComponent().getClassName());
        AddressInfoBean bean = (AddressInfoBean) SPUtils.getBean(context(), "AddressInfo");
        // Both ids (110000 and 110100) come from the record on file, since the test never opens a
        // picker.
        assertEquals(110000, bean.getProvince_id());
        assertEquals(110100, bean.getCity_id());
    }

    // ------------------------------------------------------------------------------ helpers

    /** Opens the province/city picker the screen started, picks the named row, returns it. */
    private void pickRegion(Activity from, String name) {
        // Takes the picker intent the caller started for result; the assertion fails if the caller
        // started anything else.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(SelectProvinceOrCityActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker is built from the caller's own intent, so it sees the caller's extras.
        SelectProvinceOrCityActivity picker = Robolectric.buildActivity(SelectProvinceOrCityActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_select_province_city);
        waitUntil("the regions", () -> list.getAdapter().getCount() > 0);
        // Rows are matched by exact name, and every adapter item is cast to ChinaProvinceBean,
        // Australian regions included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ChinaProvinceBean) list.getAdapter().getItem(i)).getName())) {
                clickRow(list, i);
                // The picker's result code and intent are fed back with the original request, as a
                // return from the picker would be; idle() then lets the caller handle it.
                shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                idle();
                return;
            }
        }
        // Reached only when no row carries the name.
        throw new AssertionError(name + " is not offered");
    }

    private static void clickRow(ListView list, int position) {
        // The row is built anew by getView with no recycled view, so the tap reaches the screen
        // only through a listener that getView itself sets on tv_item_pop_list.
        View row = list.getAdapter().getView(position, null, list);
        click(row.findViewById(R.id.tv_item_pop_list));
        idle();
    }

    /** Taps a photo, chooses "from the gallery" and answers the gallery with a picture. */
    static void pickPicture(Activity activity, int imageId, String fileName) throws Exception {
        click(activity.findViewById(imageId));
        idle();
        // The photo choice sheet is found as the latest dialog shown, and its gallery entry is
        // tapped.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_frag_select_picture));
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Only a gallery request is accepted here; a camera intent would fail this check.
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picture = jpeg(fileName);
        // The gallery answer carries a file Uri to the JPEG that jpeg(fileName) supplies.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean flag(Object target, String name) {
        Object v = field(target, name);
        // Only a Boolean true counts; null or a non-Boolean value gives false, while a missing
        // field fails inside field().
        return v instanceof Boolean && (Boolean) v;
    }

    static Object field(Object target, String name) {
        // Walks from the runtime class up to Object, so a private field declared in any superclass
        // is found; if two classes declare the name, the most derived one wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                // Turned into a test failure rather than a checked exception.
                throw new AssertionError(e);
            }
        }
        // No class in the chain declares the field.
        throw new AssertionError("no field " + name);
    }
}
