/*
 * Gives activities a helper that filters a permission list down to those not yet granted and
 * requests only that remainder under the caller's request code.
 */
package app.flash.alert.phone.call.common.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Asks the system only for the permissions not granted yet, and asks nothing when all are.
     */
    public void checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all are granted no request is sent, so no onRequestPermissionsResult arrives for
        // that code.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }
}
