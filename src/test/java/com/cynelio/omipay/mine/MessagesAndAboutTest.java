/*
 * Walks the message centre from its category list into one category's messages and a single
 * message, then back up through activity results. It checks that opening a message marks it read
 * on the server and lowers the unread count the centre shows. A second test opens the about screen
 * and asks the server for the latest Android version itself. It compares that version with the
 * app's versionCode to work out what the check-version label should show, then follows the privacy
 * link.
 */
package com.cynelio.omipay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.omipay.R;
import com.cynelio.omipay.bean.NotificationsListBean;
import com.cynelio.omipay.ui.activity.QuestionActivity;
import com.cynelio.omipay.ui.activity.mine.AboutActivity;
import com.cynelio.omipay.ui.activity.mine.NotificationsCenterActivity;
import com.cynelio.omipay.ui.activity.mine.NotificationsDetailActivity;
import com.cynelio.omipay.ui.activity.mine.NotificationsListActivity;
import com.cynelio.omipay.utils.OmipayUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre (categories with unread counts, a category's messages, a message that is
 * then read) and the about screen (version and update check, privacy page).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndAboutTest extends MineTestSupport {

    /**
     * Fetches the first page (ten items) of type 1 messages straight from the server with the
     * token and returns its page_data; the read-mark wait polls this to see the server's state
     * rather than the screen's.
     */
    private static JSONObject systemMessages() throws Exception {
        return postWithToken("system/messagetype_list", new JSONObject().put("type", 1)
                .put("page_index", 1).put("page_size", 10)).getJSONObject("page_data");
    }

    @Test
    public void readMessageLeavesTheUnreadCount() throws Exception {
        signInAlice();
        NotificationsCenterActivity centre = open(NotificationsCenterActivity.class);
        RecyclerView categories = centre.findViewById(R.id.rv_notifications_center);
        // Categories load asynchronously; one row is expected, and its text must hold both the
        // category name and an unread count of 2.
        waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 1);
        View system = rows(categories).get(0);
        assertTrue(textOf(system), textOf(system).contains("System notifications") && textOf(system).contains("2"));
        system.performClick();
        Intent listIntent = nextStarted(centre);

        NotificationsListActivity list = open(NotificationsListActivity.class, listIntent);
        RecyclerView messages = list.findViewById(R.id.rv_notifications_list);
        waitUntil("the messages", () -> messages.getAdapter().getItemCount() == 3);
        View newest = rows(messages).get(0);
        assertTrue(textOf(newest), textOf(newest).contains("Clearing complete"));
        newest.performClick();
        Intent detailIntent = nextStarted(list);
        NotificationsListBean message = (NotificationsListBean) detailIntent.getSerializableExtra("NotificationsListBean");
        // The message handed to the detail screen is still unread here, so the read mark checked
        // next can only come from opening the detail.
        assertFalse(message.getIs_read());

        NotificationsDetailActivity detail = open(NotificationsDetailActivity.class, detailIntent);
        // Polls until the newest message, index 0 of the first page, reports is_read true;
        // exceptions are rethrown as AssertionError because a BooleanSupplier cannot throw checked
        // exceptions.
        waitUntil("the read mark", () -> {
            try {
                return systemMessages().getJSONArray("data").getJSONObject(0).getBoolean("is_read");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Finishing the detail must leave RESULT_OK; that result is then delivered to the list by
        // hand through its shadow, the list reacts by finishing, and its own result is passed on
        // to the centre the same way.
        detail.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(list.isFinishing());
        shadowOf(centre).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // After the centre receives the result it shows a new count: one of the two unread
        // messages was read, so the row now contains 1.
        waitUntil("the new count", () -> categories.getAdapter().getItemCount() == 1
                && textOf(rows(categories).get(0)).contains("1"));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        signInAlice();
        AboutActivity about = open(AboutActivity.class);
        assertTrue(text(about, R.id.tv_about_version).startsWith("Payapp "));
        // The expected label comes from the server's latest version: if it is higher than the
        // installed versionCode, for example 12 against 10, the label reads has_new_version;
        // otherwise it stays empty.
        JSONObject latest = postWithToken("system/Get_Latest_Version_Android_App", new JSONObject().put("type", 1));
        int server = latest.getJSONObject("data").getInt("version");
        int mine = OmipayUtils.getPackageInfo(about).versionCode;
        String expected = server > mine ? about.getString(R.string.has_new_version) : "";
        long start = System.currentTimeMillis();
        // no newer version: nothing changes, so the answer is given a moment to arrive
        waitUntil("the version check", () -> expected.isEmpty() ? System.currentTimeMillis() - start > 1500
                : expected.equals(text(about, R.id.tv_about_check_version)));
        // With no newer version the wait only lets 1.5 seconds pass, so this check confirms the
        // label is still empty after that time.
        assertEquals(expected, text(about, R.id.tv_about_check_version));
        click(about, R.id.tv_about_privacy_policy);
        Intent privacy = nextStarted(about);
        assertEquals(QuestionActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy link starts QuestionActivity with the page address in redirect_url; only the
        // address's ending is checked.
        assertTrue(privacy.getStringExtra("redirect_url").endsWith("PrivacyPolic.html"));
    }
}
