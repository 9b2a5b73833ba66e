/*
 * Static helpers that read the display size, choose which permission prompt a launch needs and
 * open system settings pages with PermissionTipActivity on top. handleLaunch shows at most one
 * dialog per call: overlay and listener access come first, and the battery exemption is checked
 * only once both are held.
 */
package app.flash.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import app.flash.permission.PhonePermissionDialog;
import app.flash.permission.WhitePermissionDialog;

import com.eltaria.alert.flashing.phone.call.CallApplication;
import com.eltaria.alert.flashing.phone.call.activity.PermissionTipActivity;

public class AppUtils {

    /**
     * The screen's width and height in pixels.
     */
    public static Point getScreenSize() {
        // Reads CallApplication's resources, so the application's onCreate must already have run.
        DisplayMetrics metrics = CallApplication.getInstance().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Asks for what is still missing: the overlay permission and notification access first, then the
     * battery-optimisation whitelist.
     */
    public static void handleLaunch(Context context) {
        boolean floatGranted = Settings.canDrawOverlays(context);
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // A plain substring match of the package name against the enabled listeners counts as
        // granted; a null value means none is enabled.
        boolean notifyGranted = listeners != null && listeners.contains(context.getPackageName());
        if (!floatGranted || !notifyGranted) {
            // Overlay held but listener missing gives TYPE_NOTIFY, the reverse gives TYPE_FLOAT,
            // and neither gives TYPE_BOTH.
            int type = floatGranted ? PhonePermissionDialog.TYPE_NOTIFY
                    : notifyGranted ? PhonePermissionDialog.TYPE_FLOAT : PhonePermissionDialog.TYPE_BOTH;
            // The cast means handleLaunch must be given an Activity whenever a dialog is needed.
            new PhonePermissionDialog((Activity) context, type).show();
        } else if (!context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName())) {
            new WhitePermissionDialog(context).show();
        }
    }

    /**
     * Opens the system page that exempts this app from battery optimisation.
     */
    public static void requestPermission() {
        Context context = CallApplication.getInstance();
        openWithTip(context, new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName())));
    }

    /**
     * Opens a settings page, then the tip screen over it.
     */
    public static void openWithTip(Context context, Intent page) {
        // NEW_TASK lets an application context start both; the tip is started second so it lands
        // above the page.
        context.startActivity(page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        context.startActivity(new Intent(context, PermissionTipActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
