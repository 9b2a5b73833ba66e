// Stand-in for the usage-statistics service: each event is logged here instead of being sent.
package app.stats.core.tracking;

import android.app.Activity;

import app.flash.util.Logger;

public class StatHelper {
    public static void recordScreen(Activity activity, Class<?> screen) {
        Logger.INSTANCE.log("stat screen " + screen.getSimpleName());
    }

    public static void sendDelayedStat() {
        Logger.INSTANCE.log("stat delayed");
    }

    /** The caller hands the back key over, so the exit also finishes the activity. */
    public static void recordExit(Activity activity) {
        Logger.INSTANCE.log("stat exit " + activity.getClass().getSimpleName());
        activity.finish();
    }
}
