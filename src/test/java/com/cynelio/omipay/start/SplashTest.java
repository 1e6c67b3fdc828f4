package com.cynelio.omipay.start;

import static com.cynelio.omipay.start.StartTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.ImageBean;
import com.cynelio.omipay.ui.activity.AdvertisingActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.PrivacyPolicyDialogFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PasswordLoginActivity;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The launch gate (SplashActivity): privacy consent, the storage permission, the start pictures
 * from the server stand-in, and the screen that follows.
 */
@RunWith(AppRunner.class)
public class SplashTest {

    @Before
    public void freshStart() {
        server.Server.reset();
        freshPicasso();
    }

    @After
    public void freshServer() {
        server.Server.reset();
    }

    private static void agree(SplashActivity splash) {
        PrivacyPolicyDialogFragment privacy = find(splash, PrivacyPolicyDialogFragment.class);
        assertNotNull("the privacy dialog shows", privacy);
        privacy.getDialog().findViewById(R.id.tv_dialog_privacy_policy_agree).performClick();
    }

    /**
     * Which screen follows the gate depends on whether pictures are cached by the time the user
     * allows storage (downloads run meanwhile); with none published, it is always a login.
     */
    private static void noStartPictures() {
        putServerData("start_pictures", "[]");
    }

    /** First run: privacy dialog, agree, the storage request 2 s later, allowed: the account login. */
    @Test
    public void firstRunAsksConsentThenStorageThenOpensTheAccountLogin() {
        noStartPictures();
        SplashActivity splash = launch();
        agree(splash);
        assertEquals(false, SPUtils.get(app(), "IsDisplayPrivacyPolicyDialog", true));
        idleFor(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(100);
        allowStorage(splash);
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("Entrance_Type", 0));
        assertEquals("English", login.getStringExtra("Language"));
        assertTrue(splash.isFinishing());
        follow(PersonalCenterLoginActivity.class, login);
    }

    /** A saved login that was not logged out, consent and permission given before: the password login for that account. */
    @Test
    public void aSavedLoginOpensThePasswordLogin() {
        CurrentLoginBean saved = new CurrentLoginBean();
        saved.setAccount(ALICE);
        saved.setUsePhoneLogin(true);
        PersonalCenterSpuUtils.putBean(app(), "CurrentLoginBean", saved);
        SPUtils.put(app(), "IsLogout", false);
        SPUtils.put(app(), "IsDisplayPrivacyPolicyDialog", false);
        shadowOf(app()).grantPermissions(STORAGE);
        noStartPictures();
        SplashActivity splash = launch();
        assertNull(find(splash, PrivacyPolicyDialogFragment.class));
        idleFor(2000);
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(PasswordLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ALICE, login.getStringExtra("Account"));
        assertTrue(login.getBooleanExtra("IsPhone", false));
        assertNull("nothing to ask", shadowOf(splash).getLastRequestedPermission());
    }

    /** Disagreeing asks whether to quit; confirming closes the app without asking for anything. */
    @Test
    public void disagreeingAsksToQuitAndConfirmingCloses() {
        SplashActivity splash = launch();
        find(splash, PrivacyPolicyDialogFragment.class).getDialog()
                .findViewById(R.id.tv_dialog_privacy_policy_disagree).performClick();
        androidx.appcompat.app.AlertDialog quit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertEquals(splash.getString(R.string.quit_prompt), shadowOf(quit).getMessage().toString());
        pressPositive(quit);
        assertTrue(splash.isFinishing());
        idleFor(2000);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(true, SPUtils.get(app(), "IsDisplayPrivacyPolicyDialog", true));
    }

    /** A denied storage request is not asked again in a loop; the gate goes on to the login. */
    @Test
    public void aDeniedStorageRequestGoesOnToTheLogin() {
        noStartPictures();
        SplashActivity splash = launch();
        agree(splash);
        idleFor(2000);
        answerStorage(splash, false);
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    /** The server's start pictures are downloaded; once cached, the launch ad follows with them. */
    @Test
    public void cachedStartPicturesOpenTheLaunchAd() {
        SplashActivity splash = launch();
        waitFor(() -> cachedPictures() == 2);
        assertEquals(2, splash.getExternalCacheDir().list().length);
        agree(splash);
        idleFor(2000);
        allowStorage(splash);
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), ad.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ImageBean> pictures = (List<ImageBean>) ad.getSerializableExtra("ImageBeanList");
        assertEquals(2, pictures.size());
        assertEquals("https://www.payapp.example/app_h5/MoreServices.html", pictures.get(0).getHref());
        assertTrue(pictures.get(1).getUrl().endsWith("/static/start2.png"));
        assertEquals(SPUtils.getList(app(), "DownloadImageHrefList"),
                List.of(pictures.get(0).getHref(), pictures.get(1).getHref()));
    }

    /** When the start-picture call fails, pictures cached on an earlier launch are not shown: login follows. */
    @Test
    public void whenTheStartPictureCallFailsTheLoginFollows() {
        launch();
        waitFor(() -> cachedPictures() == 2);
        // the server breaks on its picture list (HTTP 500)
        putServerData("start_pictures", "[{\"image\":\"start1.png\",\"href\":\"x\",\"platforms\":[4]}]");
        shadowOf(app()).grantPermissions(STORAGE);
        SplashActivity again = launch();
        waitFor(() -> ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(l -> l.msg.contains("onError")));
        agree(again);
        idleFor(2000);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(PersonalCenterLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, again.getExternalCacheDir().list().length);
    }
}
