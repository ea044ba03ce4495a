/*
 * Creates a Notification.Builder bound to the given context and notification channel id.
 */
package app.util;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    public static final Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
