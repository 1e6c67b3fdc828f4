/*
 * Shows each shared dialog on a bare FragmentActivity host, taps its controls, and checks what
 * reaches its listener and that the dialog is gone afterwards. Support-library fragments are
 * settled with idle(), while those shown through the platform fragment manager need
 * executePendingTransactions() to appear at once. The photo sheet is no fragment and is found
 * through ShadowDialog. The last two tests open the legal terms and KYC web screens with their
 * extras.
 */
package com.cynelio.omipay.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.kyc.IdentityVerifyActivity;
import com.cynelio.omipay.ui.activity.kyc.KYCWebActivity;
import com.cynelio.omipay.ui.activity.kyc.LegalTermsDescriptionActivity;
import com.cynelio.omipay.ui.activity.kyc.PersonalInfoActivity;
import com.cynelio.omipay.ui.fragment.CustomDateDialogFragment;
import com.cynelio.omipay.ui.fragment.ExchangeTimeOutFragment;
import com.cynelio.omipay.ui.fragment.FieldExplanationDialog;
import com.cynelio.omipay.ui.fragment.FingerprintFragment;
import com.cynelio.omipay.ui.fragment.FingerprintLoginDialogFragment;
import com.cynelio.omipay.ui.fragment.PictureUploadFragment;
import com.cynelio.omipay.ui.fragment.PicturePreviewFragment;
import com.cynelio.omipay.ui.fragment.ReceiveMoneyGuideFragment;
import com.cynelio.omipay.ui.fragment.RefundDialogFragment;
import com.cynelio.omipay.ui.fragment.SelectPhotoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cynelio.omipay.AppRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The dialogs other screens share (date, refund code, rate time-out, fingerprint offer, guide,
 * field explanation, photo choice and preview) and the legal terms and KYC web pages.
 */
@RunWith(AppRunner.class)
public class SharedDialogsTest extends KycTestSupport {

    private FragmentActivity host() {
        // A plain FragmentActivity is enough to host every dialog, with no app screen behind it.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void endDateCannotBeBeforeTheBeginDate() {
        FragmentActivity host = host();
        List<String> picked = new ArrayList<>();
        // false with "2020-01-15" makes this the end-date dialog bounded by that begin date, so
        // the picker's minimum date must format to it.
        CustomDateDialogFragment end = new CustomDateDialogFragment(host, false, "2020-01-15");
        end.setmOnSelectedListener(picked::add);
        end.show(host.getSupportFragmentManager(), "end");
        idle();
        android.widget.DatePicker picker = end.getDialog().findViewById(R.id.dp_dialog_custom_date);
        // Locale.US keeps the formatted digits and separators fixed whatever the device locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(picker.getMinDate())), "2020-01-15");
        // DatePicker months count from 0, so month 2 is March and the listener receives
        // "2021-03-09".
        picker.updateDate(2021, 2, 9);
        click(end.getDialog().findViewById(R.id.tv_dialog_custom_date_confirm));
        idle();
        assertEquals("2021-03-09", picked.get(0));
        assertFalse(end.isAdded());
    }

    @Test
    public void refundCodeIsHandedBackAndEmptyCodeWarns() {
        FragmentActivity host = host();
        List<String> codes = new ArrayList<>();
        RefundDialogFragment dialog = new RefundDialogFragment(host);
        dialog.show(host.getSupportFragmentManager(), "Refund");
        dialog.setOnDialogClickListener(codes::add);
        idle();
        Dialog d = dialog.getDialog();
        // Confirming with an empty code only warns: the listener gets nothing and the dialog
        // stays.
        click(d.findViewById(R.id.tv_dialog_refund_confirm));
        idle();
        assertTrue(codes.isEmpty());
        assertTrue(latestToast().contains(host.getString(R.string.please_enter_refund_code)));
        ((EditText) d.findViewById(R.id.et_dialog_refund_code)).setText("482913");
        click(d.findViewById(R.id.tv_dialog_refund_confirm));
        idle();
        assertEquals("482913", codes.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void expiredRateAsksForANewOne() {
        FragmentActivity host = host();
        // A one-element array lets the lambda count calls.
        int[] refreshed = {0};
        ExchangeTimeOutFragment dialog = new ExchangeTimeOutFragment(host);
        dialog.show(host.getSupportFragmentManager(), "rate");
        dialog.setListener(() -> refreshed[0]++);
        idle();
        click(dialog.getDialog().findViewById(R.id.tv_dialog_exchange_time_out_refresh));
        idle();
        assertEquals(1, refreshed[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void fingerprintOfferTellsTheChoice() {
        FragmentActivity host = host();
        List<String> said = new ArrayList<>();
        FingerprintLoginDialogFragment offer = new FingerprintLoginDialogFragment(host);
        offer.setFingerprintLoginListener(new FingerprintLoginDialogFragment.FingerprintLoginListener() {
            @Override
            public void openFingerprintLogin() {
                said.add("open");
            }

            @Override
            public void cancel() {
                said.add("cancel");
            }
        });
        offer.show(host.getSupportFragmentManager(), "offer");
        idle();
        // The confirm entry reports "open" and closes the offer.
        click(offer.getDialog().findViewById(R.id.tv_dialog_fingerprint_login_confirm));
        idle();
        assertEquals("open", said.get(0));
        assertFalse(offer.isAdded());
    }

    @Test
    public void fingerprintPromptClosesOnCancel() {
        FragmentActivity host = host();
        FingerprintFragment prompt = new FingerprintFragment(host);
        prompt.show(host.getSupportFragmentManager(), "finger");
        idle();
        assertTrue(prompt.getDialog().isShowing());
        prompt.getDialog().findViewById(R.id.tv_frag_fingerprint_cancel).performClick();
        idle();
        assertFalse(prompt.isAdded());
    }

    @Test
    public void uploadProgressShowsItsMessageUntilDismissed() {
        FragmentActivity host = host();
        PictureUploadFragment progress = new PictureUploadFragment(host, "Uploading picture...");
        // Shown through the platform fragment manager, so executePendingTransactions() is needed
        // before the dialog can be read.
        progress.show(host.getFragmentManager(), "upload");
        host.getFragmentManager().executePendingTransactions();
        assertTrue(alertText(progress.getDialog()).contains("Uploading picture..."));
        // The progress dialog cannot be cancelled by the user; only dismiss() closes it.
        assertFalse(progress.isCancelable());
        progress.dismiss();
        host.getFragmentManager().executePendingTransactions();
        assertFalse(progress.isAdded());
    }

    @Test
    public void guideClosesOnTapAndTellsTheHost() {
        FragmentActivity host = host();
        int[] closed = {0};
        // A guide built from an image resource and false must not be cancellable, so only a tap on
        // its image closes it.
        ReceiveMoneyGuideFragment guide = new ReceiveMoneyGuideFragment(R.mipmap.iv_photo_front, false);
        guide.show(host.getSupportFragmentManager(), "guide");
        guide.setCloseGuideListener(() -> closed[0]++);
        idle();
        assertFalse(guide.isCancelable());
        click(guide.getDialog().findViewById(R.id.iv_frag_receive_money_guide));
        idle();
        assertEquals(1, closed[0]);
        assertFalse(guide.isAdded());
    }

    @Test
    public void fieldExplanationShowsItsText() {
        FragmentActivity host = host();
        FieldExplanationDialog dialog = new FieldExplanationDialog(host, "Type", "Payments and refunds of the account.");
        dialog.show(host.getSupportFragmentManager(), "why");
        idle();
        String shown = alertText(dialog.getDialog());
        assertTrue(shown.contains("Type"));
        assertTrue(shown.contains("Payments and refunds of the account."));
    }

    @Test
    public void photoSheetOffersCameraAndGallery() {
        FragmentActivity host = host();
        List<String> chosen = new ArrayList<>();
        new SelectPhotoFragment(host, new SelectPhotoFragment.SelectListener() {
            @Override
            public void takePhoto() {
                chosen.add("camera");
            }

            @Override
            public void selectPicture() {
                chosen.add("gallery");
            }
        }).showMdialog();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_frag_select_picture));
        idle();
        assertEquals("gallery", chosen.get(0));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void previewShowsTheGivenPicture() {
        FragmentActivity host = host();
        // ColorDrawable does not override equals, so the assertion below checks that the ImageView
        // holds this very object given through isLoadDrawable before show.
        ColorDrawable picture = new ColorDrawable(0xFF336699);
        PicturePreviewFragment preview = new PicturePreviewFragment(host, null);
        preview.isLoadDrawable(picture);
        preview.show(host.getFragmentManager(), "preview");
        host.getFragmentManager().executePendingTransactions();
        idle();
        ImageView image = preview.getDialog().findViewById(R.id.iv_dialog_picture_preview);
        assertEquals(picture, image.getDrawable());
        // Tapping the picture closes the preview.
        image.performClick();
        idle();
        assertFalse(preview.isAdded());
    }

    @Test
    public void legalTermsLeadToThePhoneCheckWhenNeeded() {
        Intent intent = new Intent(context(), LegalTermsDescriptionActivity.class).putExtra("IsNeedVerifyPhone", true);
        LegalTermsDescriptionActivity terms = Robolectric.buildActivity(LegalTermsDescriptionActivity.class, intent).setup().get();
        Button next = terms.findViewById(R.id.btn_legal_terms_next);
        // Next stays disabled until the agree box is checked.
        assertFalse(next.isEnabled());
        ((CheckBox) terms.findViewById(R.id.cb_legal_terms_agree)).setChecked(true);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(IdentityVerifyActivity.class.getName(), nextStarted(terms).getComponent().getClassName());

        // With IsNeedVerifyPhone false the phone check is skipped and Next leads straight to
        // PersonalInfoActivity.
        LegalTermsDescriptionActivity verified = Robolectric.buildActivity(LegalTermsDescriptionActivity.class,
                new Intent(context(), LegalTermsDescriptionActivity.class).putExtra("IsNeedVerifyPhone", false)).setup().get();
        ((CheckBox) verified.findViewById(R.id.cb_legal_terms_agree)).setChecked(true);
        click(verified.findViewById(R.id.btn_legal_terms_next));
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(verified).getComponent().getClassName());
    }

    @Test
    public void kycWebPageOpensTheGivenAddress() {
        // The redirect_url extra must be loaded exactly as given, query string included.
        String url = "https://dashboard.payapp.example/onestepsignup/#/start?region=%2B61&phone=412345678&lang=en";
        KYCWebActivity web = Robolectric.buildActivity(KYCWebActivity.class,
                new Intent(context(), KYCWebActivity.class).putExtra("redirect_url", url)).setup().get();
        WebView view = web.findViewById(R.id.webview_kyc_web);
        assertNotNull(view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}
