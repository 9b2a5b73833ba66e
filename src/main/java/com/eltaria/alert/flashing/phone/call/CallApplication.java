/*
 * Publishes the running application through a static field so code without a Context, such as
 * AppUtils and PreferenceHelper, can reach it.
 */
package com.eltaria.alert.flashing.phone.call;

import android.app.Application;

public class CallApplication extends Application {
    private static CallApplication instance;

    /**
     * The running application, set in onCreate.
     */
    public static CallApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
