// Stand-in for the JPush SDK (push service; not rebuilt): nothing is sent anywhere.
package cn.jpush.android.api;

/** A notification; {@code notificationExtras} is its extras as a JSON object string. */
public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
