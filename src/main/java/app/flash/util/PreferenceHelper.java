/*
 * Wraps the private preferences file named app behind a lazily created instance reached through
 * Companion.getInstance. Each call fetches the SharedPreferences from CallApplication again, so
 * nothing here may run before the application's onCreate.
 */
package app.flash.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltaria.alert.flashing.phone.call.CallApplication;

public final class PreferenceHelper {
    public static final Companion Companion = new Companion();
    private static PreferenceHelper instance;

    private SharedPreferences preferences() {
        return CallApplication.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * 0 when the key was never set.
     */
    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply saves on a background thread, but getInt sees the new value at once.
        preferences().edit().putInt(key, value).apply();
    }

    public static final class Companion {
        public PreferenceHelper getInstance() {
            if (instance == null) {
                instance = new PreferenceHelper();
            }
            return instance;
        }
    }
}
