/*
 * Starts the app under Robolectric as a launcher would: the manifest's launch intent names the
 * activity class, which is built and resumed. Then the visible text of its window, and of any
 * dialog still showing, is printed and rendered to image files at paths relative to the working
 * directory.
 */
package com.eltaria.alert.flashing.phone.call;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app as the device does, prints what the screen shows and saves it as PNGs
 * under target/. Run it alone with `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Sends android.util.Log output to the console so app logs appear between the printed
        // lines.
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, and the
        // next line then throws.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate and resume and makes the activity visible.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Moves the main looper's clock 1100 ms, running every task posted with a delay up to that
        // before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        System.out.println(activity.getClass().getSimpleName() + " resumed:");
        show(activity.getWindow().getDecorView(), "target/launch-activity.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println(dialog.getClass().getSimpleName() + " over it:");
            show(dialog.getWindow().getDecorView(), "target/launch-dialog.png");
        }
    }

    private static void show(View view, String png) throws Exception {
        printTexts(view);
        // A zero width or height makes createBitmap throw, so the view must already be measured
        // and laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so text in hidden containers is skipped; buttons print
        // too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
