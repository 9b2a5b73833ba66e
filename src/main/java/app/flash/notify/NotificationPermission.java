/*
 * Opens the system's notification-listener access list and starts the permission tip screen over
 * it, both through AppUtils.openWithTip.
 */
package app.flash.notify;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import app.flash.util.AppUtils;

public class NotificationPermission {
    /**
     * Opens the notification-access settings page.
     */
    public static void request(Activity activity) {
        AppUtils.openWithTip(activity, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
