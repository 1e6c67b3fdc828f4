// Stand-in for androidx.core.app.NotificationCompat (androidx.core, served only by Google's Maven
// repository): the Builder fills a platform Notification.Builder (API 35, so with the channel id).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each Builder setter passes its value to one platform Notification.Builder made in the
 * constructor and returns the same Builder for chaining. build() returns that platform builder's
 * Notification. The DEFAULT_ constants are the platform's own values, and the priorities run from
 * -2 to 2.
 */
public class NotificationCompat {
    public static final int DEFAULT_SOUND = Notification.DEFAULT_SOUND;
    public static final int DEFAULT_VIBRATE = Notification.DEFAULT_VIBRATE;
    public static final int DEFAULT_LIGHTS = Notification.DEFAULT_LIGHTS;
    public static final int DEFAULT_ALL = Notification.DEFAULT_ALL;
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_LOW = -1;
    public static final int PRIORITY_MIN = -2;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_MAX = 2;

    public static class Builder {
        private final Notification.Builder mBuilder;

        public Builder(@NonNull Context context, @NonNull String channelId) {
            mBuilder = new Notification.Builder(context, channelId);
        }

        @Deprecated
        public Builder(@NonNull Context context) {
            mBuilder = new Notification.Builder(context);
        }

        @NonNull
        public Builder setContentTitle(@Nullable CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        @NonNull
        public Builder setContentText(@Nullable CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        @NonNull
        public Builder setTicker(@Nullable CharSequence tickerText) {
            mBuilder.setTicker(tickerText);
            return this;
        }

        @NonNull
        public Builder setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        @NonNull
        public Builder setLargeIcon(@Nullable Bitmap icon) {
            mBuilder.setLargeIcon(icon);
            return this;
        }

        @NonNull
        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) {
            mBuilder.setDefaults(defaults);
            return this;
        }

        @NonNull
        @SuppressWarnings("deprecation")
        public Builder setPriority(int pri) {
            mBuilder.setPriority(pri);
            return this;
        }

        @NonNull
        public Builder setAutoCancel(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        @NonNull
        public Builder setOngoing(boolean ongoing) {
            mBuilder.setOngoing(ongoing);
            return this;
        }

        @NonNull
        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            mBuilder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        @NonNull
        public Builder setProgress(int max, int progress, boolean indeterminate) {
            mBuilder.setProgress(max, progress, indeterminate);
            return this;
        }

        @NonNull
        public Builder setContentIntent(@Nullable PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        @NonNull
        public Builder setWhen(long when) {
            mBuilder.setWhen(when);
            return this;
        }

        @NonNull
        public Builder setChannelId(@NonNull String channelId) {
            mBuilder.setChannelId(channelId);
            return this;
        }

        @NonNull
        public Notification build() {
            return mBuilder.build();
        }
    }
}
