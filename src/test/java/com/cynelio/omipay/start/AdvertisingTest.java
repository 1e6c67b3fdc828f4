package com.cynelio.omipay.start;

import static com.cynelio.omipay.start.StartTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.AdvertisingActivity;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.SplashActivity;
import com.cynelio.omipay.ui.fragment.PrivacyPolicyDialogFragment;
import com.cynelio.omipay.utils.SPUtils;
import com.cynelio.personalcenter.bean.CurrentLoginBean;
import com.cynelio.personalcenter.ui.login.PersonalCenterLoginActivity;
import com.cynelio.personalcenter.utils.PersonalCenterSpuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The launch ad (AdvertisingActivity) as the splash screen opens it once the server's start
 * pictures are cached: the picture with its countdown, skip, and a tap on the ad.
 */
@RunWith(AppRunner.class)
public class AdvertisingTest {

    static final String FIRST_HREF = "https://www.payapp.example/app_h5/MoreServices.html";
    static final String SECOND_HREF = "https://www.payapp.example/app_h5/MoreServices.html?num=2";

    private Intent toAd;

    /** A first launch through the splash screen until it hands over to the ad. */
    @Before
    public void launchUntilTheAd() {
        server.Server.reset();
        freshPicasso();
        SplashActivity splash = launch();
        waitFor(() -> cachedPictures() == 2);
        find(splash, PrivacyPolicyDialogFragment.class).getDialog()
                .findViewById(R.id.tv_dialog_privacy_policy_agree).performClick();
        idleFor(2000);
        allowStorage(splash);
        toAd = shadowOf(splash).getNextStartedActivity();
    }

    private static String label(AdvertisingActivity ad) {
        return ((TextView) ad.findViewById(R.id.tv_advertising)).getText().toString();
    }

    /** The cached picture shows, the label counts 3, 2, 1, then the login opens. */
    @Test
    public void showsThePictureAndCountsDownToTheLogin() {
        AdvertisingActivity ad = follow(AdvertisingActivity.class, toAd);
        assertEquals("3s Skip", label(ad));
        idleFor(1000);
        assertEquals("2s Skip", label(ad));
        idleFor(1000);
        assertEquals("1s Skip", label(ad));
        assertNull(shadowOf(ad).getNextStartedActivity());
        idleFor(1000);
        Intent login = shadowOf(ad).getNextStartedActivity();
        assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("Entrance_Type", 0));
        assertTrue(ad.isFinishing());
        ImageView picture = ad.findViewById(R.id.iv_advertising);
        waitFor(() -> picture.getDrawable() != null);
        assertEquals(1, SPUtils.get(app(), "DisplayImageIndex", 0));
    }

    /** Skip goes to the login at once (logged out before: the account login), and the countdown stops. */
    @Test
    public void skipOpensTheLoginAtOnce() {
        CurrentLoginBean saved = new CurrentLoginBean();
        saved.setAccount(ALICE);
        saved.setUsePhoneLogin(true);
        PersonalCenterSpuUtils.putBean(app(), "CurrentLoginBean", saved);
        SPUtils.put(app(), "IsLogout", true);
        AdvertisingActivity ad = follow(AdvertisingActivity.class, toAd);
        ad.findViewById(R.id.tv_advertising).performClick();
        Intent login = shadowOf(ad).getNextStartedActivity();
        assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());
        idleFor(4000);
        assertNull("the countdown opens nothing more", shadowOf(ad).getNextStartedActivity());
    }

    /** Tapping an ad of type 0 opens its link; closing that page leads to the login. */
    @Test
    public void tappingTheAdOpensItsLink() {
        AdvertisingActivity ad = follow(AdvertisingActivity.class, toAd);
        ad.findViewById(R.id.iv_advertising).performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(FIRST_HREF, link.getStringExtra("redirect_url"));
        assertTrue(link.getBooleanExtra("isFromAdvertising", false));
        idleFor(4000);
        assertNull(shadowOf(ad).getNextStartedActivity());
        QuestionActivity page = follow(QuestionActivity.class, link);
        page.findViewById(R.id.tv_question_close).performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Each launch shows the next cached picture, wrapping round; a tap follows the one shown. */
    @Test
    public void eachLaunchShowsTheNextPicture() {
        String[] expected = {FIRST_HREF, SECOND_HREF, FIRST_HREF};
        for (String href : expected) {
            AdvertisingActivity ad = follow(AdvertisingActivity.class, toAd);
            ad.findViewById(R.id.iv_advertising).performClick();
            assertEquals(href, shadowOf(ad).getNextStartedActivity().getStringExtra("redirect_url"));
            idleFor(100);
        }
        assertEquals(1, SPUtils.get(app(), "DisplayImageIndex", 0));
    }
}
