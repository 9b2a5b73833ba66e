package app.flash.util;

import android.util.Log;

/**
 * Logger is a wrapper of {@link android.util.Log}
 */
public final class Logger {
    /**
     * One shared instance. All logs go to the "AppLog" tag at debug level.
     */
    public static final Logger INSTANCE = new Logger();

    /**
     * Send a debug log
     *
     * @param content The content you would like to record
     */
    public final void log(String content) {
        Log.d("AppLog", content);
    }

}
