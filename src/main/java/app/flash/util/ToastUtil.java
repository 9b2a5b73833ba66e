/*
 * Shows messages through one shared Toast, made from the application context on first use and
 * reused after that, so a new message replaces the current text.
 */
package app.flash.util;

import android.widget.Toast;

import com.eltaria.alert.flashing.phone.call.CallApplication;

public class ToastUtil {
    public static Toast toast;
    public static void showToastRes(int resId) {
        showToast(CallApplication.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * After the first call the duration argument is not applied; the reused Toast keeps the
     * duration it was created with.
     */
    public static void showToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(CallApplication.getInstance(), text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
