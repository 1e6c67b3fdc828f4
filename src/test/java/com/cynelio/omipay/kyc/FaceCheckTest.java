/*
 * Drives the identity screens under Robolectric, each test first signing in the seed merchant user
 * through KycTestSupport, whose per-test server reset keeps runs independent. The face-check tests
 * type or store a person, trigger the screen, wait on the main looper for the server's answer, and
 * check that the refusal is shown and no further screen opens, or that the result screen receives
 * it. The licence test calls a private method by reflection, and the selfie test checks that a
 * camera-only sheet leaves Next disabled.
 */
package com.cynelio.omipay.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.PersonalInfoBean;
import com.cynelio.omipay.ui.activity.VerifyResultActivity;
import com.cynelio.omipay.ui.activity.face.FaceInputInfoActivity;
import com.cynelio.omipay.ui.activity.face.FaceVerificationActivity;
import com.cynelio.omipay.ui.activity.kyc.AuthenticationActivity;
import com.cynelio.omipay.ui.activity.kyc.SelfieVerifyActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cynelio.omipay.AppRunner;

import java.lang.reflect.Method;

import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The face check and the ID-card licence: the FaceID service and the Megvii licence manager know
 * no key or licence of this app, so each job ends on the app's own refusal path.
 */
@RunWith(AppRunner.class)
public class FaceCheckTest extends KycTestSupport {

    @Test
    public void chineseIdFaceCheckIsRefusedByTheService() throws Exception {
        signInAlice();
        // The extra is set to false explicitly, unlike the next test, which starts the screen
        // without it.
        Intent intent = new Intent(context(), FaceInputInfoActivity.class).putExtra("IsFromSelectMerchantActivity", false);
        FaceInputInfoActivity input = Robolectric.buildActivity(FaceInputInfoActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.cet_face_input_name)).setText("Li Ming");
        ((EditText) input.findViewById(R.id.cet_face_input_idcard)).setText("11010519491231002X");
        click(input.findViewById(R.id.btn_face_input_next_two));
        // waitForAlert keeps idling the main looper for up to 20 seconds until a SweetAlertDialog
        // is showing.
        SweetAlertDialog refused = waitForAlert("the service's answer");
        // The alert text doubles as the assertion message, so a failure shows what the service
        // actually answered.
        assertTrue(alertText(refused), alertText(refused).contains("AUTHENTICATION_ERROR"));
        // A refusal must not move on: no screen was started from the input screen.
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void wrongIdNumberIsNotSent() throws Exception {
        signInAlice();
        FaceInputInfoActivity input = Robolectric.buildActivity(FaceInputInfoActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.cet_face_input_name)).setText("Li Ming");
        ((EditText) input.findViewById(R.id.cet_face_input_idcard)).setText("110105194912310021");
        click(input.findViewById(R.id.btn_face_input_next_two));
        // Idling posts the toast before latestToast reads it.
        idle();
        assertTrue(latestToast().contains(input.getString(R.string.please_check_your_name_and_id_number)));
    }

    @Test
    public void faceVerificationShowsTheFailedResult() throws Exception {
        signInAlice();
        PersonalInfoBean me = new PersonalInfoBean();
        me.setFirst_name("Grace");
        me.setLast_name("Hopper");
        me.setId_nationality("2");
        // The verification screen reads the stored PersonalInfo bean, so it must be saved before
        // the activity is built.
        SPUtils.putBean(context(), "PersonalInfo", me);
        Intent intent = new Intent(context(), FaceVerificationActivity.class)
                .putExtra("IsFromSelectMerchantActivity", false).putExtra("IsNeedGetBizToken", true);
        FaceVerificationActivity face = Robolectric.buildActivity(FaceVerificationActivity.class, intent).setup().get();
        // The displayed name is first and last name joined by a space.
        assertEquals("Grace Hopper", PersonalKycTest.text(face, R.id.tv_face_verify_name));
        // The screen finishes itself once the verdict arrives, so finishing marks that the answer
        // was handled.
        waitUntil("the verdict", face::isFinishing);
        Intent result = nextStarted(face);
        assertEquals(VerifyResultActivity.class.getName(), result.getComponent().getClassName());
        // The test expects Type 1, and a ResultType of 0 rather than the -1 default.
        assertEquals(1, result.getIntExtra("Type", 0));
        assertEquals(0, result.getIntExtra("ResultType", -1));
        assertTrue(result.getStringExtra("ResultMessage").contains("AUTHENTICATION_ERROR"));
    }

    @Test
    public void idCardLicenceIsRefusedAndTheScreenCloses() throws Exception {
        signInAlice();
        Intent intent = new Intent(context(), AuthenticationActivity.class)
                .putExtra("CountryType", 2).putExtra("IsPassport", false).putExtra("ID", 30);
        AuthenticationActivity doc = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // Nothing in the app calls the licence check; it runs as written.
        Method authorization = AuthenticationActivity.class.getDeclaredMethod("authorization");
        authorization.setAccessible(true);
        authorization.invoke(doc);
        SweetAlertDialog refused = waitForAlert("the licence answer");
        assertTrue(alertText(refused).contains("身份证联网授权失败"));
        // Confirming the refusal is what closes the screen, which the next line checks.
        confirmAlert(refused);
        assertTrue(doc.isFinishing());
    }

    @Test
    public void selfieForTheFaceCheckNeedsTheCamera() throws Exception {
        signInAlice();
        SelfieVerifyActivity selfie = Robolectric.buildActivity(SelfieVerifyActivity.class).setup().get();
        // Next stays disabled until a selfie has been taken.
        assertTrue(!selfie.findViewById(R.id.btn_selfie_verify_next).isEnabled());
        click(selfie.findViewById(R.id.iv_selfie_verify_front));
        // The tap on the front image opened this sheet, so it is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Camera only: the sheet offers no gallery.
        assertNull(sheet.findViewById(R.id.tv_frag_select_picture));
        // Robolectric provides no camera app, so this request returns no picture.
        click(sheet.findViewById(R.id.tv_frag_business_license_take_photo));
        // No camera on this device: no picture, Next stays off.
        assertEquals(selfie.getString(R.string.upload_self_photos), PersonalKycTest.text(selfie, R.id.tv_selfie_verify_front));
        assertTrue(!selfie.findViewById(R.id.btn_selfie_verify_next).isEnabled());
    }
}
