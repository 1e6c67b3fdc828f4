/*
 * Sends RefreshTokenReceiver its action broadcast and moves the main looper's clock forward. The
 * test checks that nothing is re-sent before four minutes. Just after four minutes, the refresh
 * call's answer leads the receiver to broadcast the same action again. A token the server does not
 * know still produces that second broadcast.
 */
package com.cynelio.omipay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.ui.receiver.RefreshTokenReceiver;
import com.cynelio.omipay.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(AppRunner.class)
public class TokenKeepAliveTest {

    /** The receiver waits four minutes, posts refresh_token, and on an answer schedules itself again. */
    @Test
    public void refreshesTheTokenEveryFourMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "token", "no-such-token");
        Intent intent = new Intent(app, RefreshTokenReceiver.class).setAction("com.example.omipay");
        app.sendBroadcast(intent);
        // 239 s stops one second short of four minutes, so only the test's own broadcast is
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(239));
        assertTrue(shadowOf(app).getBroadcastIntents().size() == 1);
        // Passing the four-minute mark triggers the refresh call; its answer comes back from the
        // network, so the second broadcast is polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRunner.waitFor(() -> shadowOf(app).getBroadcastIntents().size() == 2);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.example.omipay", sent.get(1).getAction());
    }
}
