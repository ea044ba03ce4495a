/*
 * Creates a NotificationChannelGroup from the given id and user-visible name.
 */
package app.util;

import android.app.NotificationChannelGroup;

public abstract class NotificationChannelGroups {
    public static final NotificationChannelGroup createChannelGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
