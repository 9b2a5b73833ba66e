/*
 * Opens the overlay-permission page for this app, named by the package: URI, and starts the
 * permission tip screen over it via AppUtils.openWithTip.
 */
package app.flash.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class FloatPermission {
    /**
     * Opens the system page that grants this app the overlay permission.
     */
    public static void request(Activity activity) {
        AppUtils.openWithTip(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
