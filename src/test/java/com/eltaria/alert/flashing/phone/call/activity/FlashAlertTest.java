/*
 * Drives the app's screens under Robolectric: taps the pattern grid against a shadow camera torch,
 * walks the permission dialogs and tip screen in launch order, follows settings to about and back,
 * and checks stat logging, toast reuse and Logger. Where timing matters, idle moves the main
 * looper clock so delayed messages and animator frames fire in step. Robolectric only records
 * started activities, so tests build each next screen from the recorded intent.
 */
package com.eltaria.alert.flashing.phone.call.activity;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.flash.permission.PermissionDialog;
import app.flash.permission.PhonePermissionDialog;
import app.flash.permission.WhitePermissionDialog;
import app.flash.util.AppUtils;
import app.flash.util.FlashController;
import app.flash.util.Logger;
import app.flash.util.PreferenceHelper;
import app.flash.util.ToastUtil;

import com.callalert.flashingphonecall.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashAlertTest {
    /**
     * Both permissions the first launch asks for, in the order expected in its request.
     */
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String CONTACTS = "android.permission.READ_CONTACTS";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create through resume, so any dialog MainActivity shows at launch is already
     * showing.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Frame by frame, so that animators see the clock move as on a device. */
    private static void idle(long millis) {
        // Each pass idles at most 16 ms: idle(20) runs 16 then 4, total 20, and idle(500) runs 31
        // full frames then 4.
        for (long step = 0; step <= millis; step += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - step)));
        }
    }

    @Test
    public void gridPlaysPatternsOnTheTorchAndOffStopsThem() {
        // Pulses are animators: a paused choreographer runs their frames only as the clock moves.
        ShadowChoreographer.setPaused(true);
        ShadowCameraManager camera = shadowOf(app.getSystemService(CameraManager.class));
        // Camera 0 gives the torch a device; getTorchMode then reports what the app last set.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        RecyclerView grid = launch().findViewById(R.id.main_recyclerview);
        // The stub RecyclerView copies the layout manager's span count into GridLayout columns, so
        // this checks the span MainActivity chose.
        assertEquals(2, grid.getColumnCount());
        assertEquals("Blink", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("Off", ((TextView) grid.getChildAt(3)).getText().toString());

        // Blink is tapped twice; the checks at 20, 520 and 1020 ms must still see one steady 500
        // ms on/off cycle.
        grid.getChildAt(0).performClick();
        grid.getChildAt(0).performClick();
        idle(20);
        assertTrue(camera.getTorchMode("0"));
        idle(500);
        assertFalse(camera.getTorchMode("0"));
        idle(500);
        assertTrue(camera.getTorchMode("0"));

        // Off must darken the torch and leave no pending message 11, the value Blink's tap passed
        // to start, so nothing relights it later.
        grid.getChildAt(3).performClick();
        idle(20);
        assertFalse(camera.getTorchMode("0"));
        assertFalse(FlashController.getInstance().handler.hasMessages(11));

        grid.getChildAt(0).performClick();
        idle(20);
        assertTrue(camera.getTorchMode("0"));
        grid.getChildAt(1).performClick();
        idle(300);
        assertTrue(camera.getTorchMode("0"));
        idle(300);
        assertFalse(camera.getTorchMode("0"));
        // The sequence's first pulse comes on its first repeat, at 333 ms.
        grid.getChildAt(2).performClick();
        idle(300);
        assertFalse(camera.getTorchMode("0"));
        idle(300);
        assertTrue(camera.getTorchMode("0"));
        grid.getChildAt(3).performClick();
        // Two seconds after Off gives any pulse already under way time to end before the torch is
        // checked.
        idle(2000);
        assertFalse(camera.getTorchMode("0"));
    }

    @Test
    public void firstLaunchAsksForPhonePermissionsAndLaunchesAreCounted() {
        MainActivity first = launch();
        // The first launch's dialog is a PermissionDialog; confirming it closes it and makes the
        // activity request the phone permissions.
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        // Robolectric grants nothing by default, so both permissions are missing and both appear
        // in the request.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{PHONE, CONTACTS}, request.requestedPermissions);

        launch();
        // The second launch shows a PhonePermissionDialog instead of the first-launch dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePermissionDialog);
        launch();
        // START_COUNT starts from getInt's default of 0, and each of the three launches adds one.
        assertEquals(3, PreferenceHelper.Companion.getInstance().getInt("START_COUNT"));
    }

    @Test
    public void checkAndRequestPermissionsAsksOnlyForWhatIsMissing() {
        MainActivity activity = launch();
        shadowOf(app).grantPermissions(PHONE);
        activity.checkAndRequestPermissions(activity, new String[]{PHONE, CONTACTS}, 7);
        assertArrayEquals(new String[]{CONTACTS}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(CONTACTS);
        activity.checkAndRequestPermissions(activity, new String[]{PHONE, CONTACTS}, 8);
        // Both are granted now, so the call with code 8 requests nothing and the last recorded
        // request stays the one with code 7.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void laterLaunchesAskForWhatIsStillMissing() {
        // A stored count of 1 makes this a later launch, whose latest dialog is expected to be a
        // PhonePermissionDialog.
        PreferenceHelper.Companion.getInstance().putInt("START_COUNT", 1);
        MainActivity activity = launch();
        PhonePermissionDialog both = (PhonePermissionDialog) ShadowDialog.getLatestDialog();
        // With neither overlay nor listener access, handleLaunch picks TYPE_BOTH and both rows are
        // visible.
        assertEquals(View.VISIBLE, both.floatLayout.getVisibility());
        assertEquals(View.VISIBLE, both.notifyLayout.getVisibility());
        both.floatButton.performClick();
        assertFalse(both.isShowing());
        // The most recent start comes first: the tip over the overlay page.
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        // The recorded tip intent is built into a real PermissionTipActivity; tapping its access
        // row must finish it.
        PermissionTipActivity tipActivity = Robolectric.buildActivity(PermissionTipActivity.class, tip).setup().get();
        tipActivity.findViewById(R.id.access_ll).performClick();
        assertTrue(tipActivity.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        AppUtils.handleLaunch(activity);
        PhonePermissionDialog notify = (PhonePermissionDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, notify.floatLayout.getVisibility());
        assertEquals(View.VISIBLE, notify.notifyLayout.getVisibility());

        // A component name beginning with the package satisfies handleLaunch's substring check, so
        // both checks pass and the battery step comes next.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.Listener");
        AppUtils.handleLaunch(activity);
        WhitePermissionDialog white = (WhitePermissionDialog) ShadowDialog.getLatestDialog();
        // Confirm goes through openWithTip, so the tip comes out before the battery page it was
        // started after.
        white.confirmButton.performClick();
        assertEquals(PermissionTipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).getNextStartedActivity().getAction());

        // Once exempt, handleLaunch shows no dialog, so the latest one is still the same white
        // dialog.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        AppUtils.handleLaunch(activity);
        assertSame(white, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingThePhonePermissionDialogCancelsOnce() {
        final int[] cancels = {0};
        PhonePermissionDialog dialog = new PhonePermissionDialog(launch(), PhonePermissionDialog.TYPE_BOTH)
                .setCallback(new PhonePermissionDialog.Callback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void cancel() {
                        cancels[0]++;
                    }
                });
        dialog.show();
        // Exactly one cancel: a close that reported cancel twice would give 2.
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels[0]);
    }

    @Test
    public void settingsOpensAboutWithTheVersionAndBackClosesEach() {
        MainActivity main = launch();
        main.findViewById(R.id.main_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.setting_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.textView)).getText().toString());
        // Both screens use the id setting_back; finishing about must leave settings open until its
        // own back is tapped.
        about.findViewById(R.id.setting_back).performClick();
        assertTrue(about.isFinishing());
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.setting_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mainScreenStatsAreLoggedAndBackLeaves() {
        MainActivity main = launch();
        // Idling a second lets the delayed stat run before back, which the expected log order
        // below requires.
        idle(1000);
        // StatHelper.recordExit finishes the activity on back, and onKeyDown reports the key as
        // not consumed.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.isFinishing());
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            logs.append(item.msg).append('\n');
        }
        // StatHelper logs through Logger under AppLog, so the screen, delayed and exit events
        // appear here in order.
        assertEquals("stat screen MainActivity\nstat delayed\nstat exit MainActivity\n", logs.toString());
    }

    @Test
    public void toastIsReusedAndLoggerWritesDebugUnderAppLog() {
        ToastUtil.showToastRes(R.string.pattern_blink);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Blink", ShadowToast.getTextOfLatestToast());
        // The second message reuses the same Toast object and only changes its text.
        ToastUtil.showToast("Off", Toast.LENGTH_SHORT);
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("Off", ShadowToast.getTextOfLatestToast());

        Logger.INSTANCE.log("torch on");
        // get(0) expects this to be the first AppLog entry of the test; Logger writes it at DEBUG
        // level.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("AppLog").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals("torch on", item.msg);
    }
}
