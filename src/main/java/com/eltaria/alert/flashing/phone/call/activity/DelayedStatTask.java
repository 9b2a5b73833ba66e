/*
 * Runnable that calls StatHelper.sendDelayedStat; MainActivity posts its one shared instance with
 * a delay.
 */
package com.eltaria.alert.flashing.phone.call.activity;

import app.stats.core.tracking.StatHelper;

public final class DelayedStatTask implements Runnable {
    public static final DelayedStatTask instance = new DelayedStatTask();

    @Override
    public final void run() {
        StatHelper.sendDelayedStat();
    }
}
