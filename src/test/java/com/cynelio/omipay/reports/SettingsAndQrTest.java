/*
 * Opens the settings, store QR code and QR guidelines screens without signing in and checks how
 * they are wired. It covers which settings rows are hidden, which activities the visible rows
 * start, the two-step back press that closes settings, and the guidelines URL chosen from the
 * stored language preference.
 */
package com.cynelio.omipay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.home.SettingActivity;
import com.cynelio.omipay.ui.activity.home.StoreQrCodeActivity;
import com.cynelio.omipay.ui.activity.home.StoreQrCodeGuideActivity;
import com.cynelio.omipay.ui.activity.mine.AboutActivity;
import com.cynelio.omipay.ui.activity.mine.OtherSettingsActivity;
import com.cynelio.omipay.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The reduced settings screen, the store QR code screen and the QR guidelines page.
 */
@RunWith(AppRunner.class)
public class SettingsAndQrTest extends ReportsTestSupport {

    @Test
    public void reducedSettingsOpenAboutAndOtherSettingsAndCloseOnSecondBack() {
        SettingActivity settings = open(SettingActivity.class);
        // In this reduced settings screen both the merchant application row and the quit row are
        // hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_frag_settings_merchant_application).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_frag_settings_quit).getVisibility());
        click(settings, R.id.ll_frag_settings_about);
        // Each row click is checked through the intent it started; the target activity itself is
        // not opened.
        assertEquals(AboutActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        click(settings, R.id.ll_frag_settings_other_settings);
        assertEquals(OtherSettingsActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // The first back press only shows the press-back toast and keeps the screen open; a second
        // press finishes it.
        settings.onBackPressed();
        assertFalse(settings.isFinishing());
        assertEquals(settings.getString(R.string.press_back), latestToast());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void guidelinesPageFollowsTheLanguage() {
        // The "language" preference is read when the guide opens, so each language gets a freshly
        // opened activity. English maps to the us query value and the Chinese setting to cn.
        SPUtils.put(context(), "language", "English");
        StoreQrCodeGuideActivity guide = open(StoreQrCodeGuideActivity.class);
        WebView web = guide.findViewById(R.id.webview_store_qrcode_guide);
        assertEquals("https://www.merchant-pay.example/app_h5/QR_guidelines.html?language=us", shadowOf(web).getLastLoadedUrl());

        SPUtils.put(context(), "language", "简体中文");
        StoreQrCodeGuideActivity chinese = open(StoreQrCodeGuideActivity.class);
        WebView web2 = chinese.findViewById(R.id.webview_store_qrcode_guide);
        assertEquals("https://www.merchant-pay.example/app_h5/QR_guidelines.html?language=cn", shadowOf(web2).getLastLoadedUrl());
    }

    @Test
    public void storeQrCodeScreenShowsItsTitle() {
        StoreQrCodeActivity qr = open(StoreQrCodeActivity.class);
        assertEquals(qr.getString(R.string.qrcode), text(qr, R.id.tv_base_title));
    }
}
