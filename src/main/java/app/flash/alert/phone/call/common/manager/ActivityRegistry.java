/*
 * Keeps one lazily created registry, reached through Companion.getInstance, whose public list
 * grows through addActivity and is open to callers for any other change.
 */
package app.flash.alert.phone.call.common.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that open.
 */
public final class ActivityRegistry {
    public static final Companion Companion = new Companion();
    private static ActivityRegistry instance;
    public final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        // Duplicates are kept: adding one activity twice stores it twice.
        activities.add(activity);
    }

    public static final class Companion {
        public ActivityRegistry getInstance() {
            if (instance == null) {
                instance = new ActivityRegistry();
            }
            return instance;
        }
    }
}
