/*
 * Calls the push receivers directly with hand-made JPush messages and intents, then checks what
 * they store through SPUtils, what they post on EventBus, and which activity they start. The test
 * instance subscribes to the default bus only inside the one test that counts events and
 * unsubscribes in finally, so posts made elsewhere are not recorded.
 */
package com.cynelio.omipay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.bean.LatestTransactionBean;
import com.cynelio.omipay.ui.activity.home.RefundsDetailsActivity;
import com.cynelio.omipay.ui.activity.home.TransactionDetailsActivity;
import com.cynelio.omipay.ui.receiver.JpushReceiver;
import com.cynelio.omipay.ui.receiver.PushMessageReceiver;
import com.cynelio.omipay.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/** The push receivers: a completed transaction is stored and announced; an opened notification opens its details. */
@RunWith(AppRunner.class)
public class PushTest extends HomeTestSupport {

    /**
     * Collects, in arrival order, every String event the bus delivers while this instance is
     * registered.
     */
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void aCompletedTransactionIsStoredAndAnnounced() {
        // Registering before the receiver runs makes sure the announcement is caught;
        // unregistering in finally keeps a failed assertion from leaving this object subscribed.
        EventBus.getDefault().register(this);
        try {
            CustomMessage message = new CustomMessage();
            // A transaction_completed status carrying amount, currency and pay time is stored as a
            // LatestTransactionBean.
            message.extra = "{\"status\":\"transaction_completed\",\"gross_amount\":\"18.00\",\"currency_number\":\"AUD\",\"pay_time\":\"2024-05-02 09:00:00\"}";
            new PushMessageReceiver().onMessage(app(), message);
            LatestTransactionBean bean = (LatestTransactionBean) SPUtils.getBean(app(), "LatestTransactionBean");
            assertEquals("18.00", bean.getGross_amount());
            // A freshly stored transaction is not marked as logged out.
            assertFalse(bean.getLogout());
            assertEquals("event_push_latest_transaction", events.get(0));
            // another status is ignored
            message.extra = "{\"status\":\"refund_completed\",\"gross_amount\":\"5\",\"currency_number\":\"AUD\",\"pay_time\":\"x\"}";
            new PushMessageReceiver().onMessage(app(), message);
            // The count stays at one, so the refund status posted no event.
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anOpenedNotificationOpensTheTransactionOrTheRefund() {
        // The notification-opened action carries its payload in the JPush EXTRA string; a
        // transaction status opens TransactionDetailsActivity with that string passed on
        // unchanged.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"status\":\"transaction\",\"tid\":\"70009\"}");
        new JpushReceiver().onReceive(app(), opened);
        Intent details = nextStarted();
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("{\"status\":\"transaction\",\"tid\":\"70009\"}", details.getStringExtra("cn.jpush.android.EXTRA"));

        NotificationMessage notification = new NotificationMessage();
        notification.notificationExtras = "{\"status\":\"refund\",\"refundId\":\"71002\"}";
        // The other receiver reads notificationExtras instead, and a refund status opens
        // RefundsDetailsActivity.
        new PushMessageReceiver().onNotifyMessageOpened(app(), notification);
        assertEquals(RefundsDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPushWithoutItsFieldsStoresNothing() {
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // The payload has no currency_number or pay_time, so nothing is stored even though the
        // status is transaction_completed.
        push.putExtra("cn.jpush.android.EXTRA", "{\"status\":\"transaction_completed\",\"gross_amount\":\"1\"}");
        new JpushReceiver().onReceive(app(), push);
        assertNull(SPUtils.getBean(app(), "LatestTransactionBean"));
    }
}
