// Stand-in for the JPush SDK (push service; not rebuilt): nothing is sent anywhere.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives pushes through overridable callbacks. With no push service, a push is delivered by
 * broadcasting (to this receiver, registered for {@link #ACTION_RECEIVE_MESSAGE}) an Intent with
 * the action {@code "cn.jpush.android.intent.RECEIVE_MESSAGE"} and the extras:
 * <ul>
 * <li>{@code "cn.jpush.android.MESSAGE_TYPE"}: {@code "custom"} calls onMessage,
 * {@code "notification_opened"} calls onNotifyMessageOpened;</li>
 * <li>{@code "cn.jpush.android.EXTRA"}: the message's extras, a JSON object string (CustomMessage.extra
 * or NotificationMessage.notificationExtras).</li>
 * </ul>
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_MESSAGE_TYPE = "cn.jpush.android.MESSAGE_TYPE";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
        String extras = intent.getStringExtra(EXTRA_EXTRA);
        if ("custom".equals(type)) {
            CustomMessage message = new CustomMessage();
            message.extra = extras;
            onMessage(context, message);
        } else if ("notification_opened".equals(type)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = extras;
            onNotifyMessageOpened(context, message);
        } else {
            Log.w(TAG, "Unknown message type " + type);
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
