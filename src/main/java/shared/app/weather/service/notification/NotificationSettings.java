/*
 * Keeps the notification switch as a stored boolean that reads as on until closeNotification
 * writes false.
 */
package shared.app.weather.service.notification;

import shared.app.base.storage.KeyValueStore;

/**
 * Whether the weather notification is wanted, kept in KeyValueStore (on by default).
 */
public class NotificationSettings {

    private static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";

    public static boolean isNotificationEnabled() {
        return KeyValueStore.getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    /**
     * These only record the choice; nothing here posts or removes a notification.
     */
    public static void openNotification() {
        KeyValueStore.putBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    public static void closeNotification() {
        KeyValueStore.putBoolean(KEY_NOTIFICATION_ENABLED, false);
    }
}
