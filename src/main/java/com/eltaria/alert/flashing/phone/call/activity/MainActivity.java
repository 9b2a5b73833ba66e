/*
 * Builds the main screen: a two-column grid list fed by an ItemAdapter, plus a settings button
 * that opens SettingActivity. onCreate registers the activity, sets up the views, then uses a
 * stored launch count to choose between the first-launch permission dialog and
 * AppUtils.handleLaunch, and writes the count back one higher. A stats call is posted for one
 * second later and the screen is recorded, while the back key records an exit.
 */
package com.eltaria.alert.flashing.phone.call.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.flash.alert.phone.call.common.adapter.ItemAdapter;
import app.flash.alert.phone.call.common.base.BaseActivity;
import app.flash.permission.PermissionDialog;
import app.flash.alert.phone.call.common.manager.ActivityRegistry;
import app.flash.util.AppUtils;
import app.flash.util.PreferenceHelper;
import app.stats.core.tracking.StatHelper;

import com.eltaria.alert.flashing.phone.call.view.NewGridManager;
import com.callalert.flashingphonecall.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity implements View.OnClickListener {
    public ItemAdapter adapter;
    public RecyclerView recyclerView;
    public int requestCode = 1;
    public ImageView settingButton;

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only the settings button gets this activity as its listener in initViews, so clicks from
        // any other id do nothing here.
        if (view.getId() == R.id.main_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    public final void initViews() {
        this.settingButton = findViewById(R.id.main_setting);
        Intrinsics.checkExpressionValueIsNotNull(this.settingButton, "findViewById(R.id.main_setting)");
        this.recyclerView = findViewById(R.id.main_recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(this.recyclerView, "findViewById(R.id.main_recyclerview)");
        if (this.recyclerView != null) {
            // A span of 2 lays the items out two per row, and the layout manager is set before the
            // adapter is attached.
            this.recyclerView.setLayoutManager(new NewGridManager(this, 2));
            this.adapter = new ItemAdapter(this);
            if (this.recyclerView != null) {
                if (this.adapter != null) {
                    this.recyclerView.setAdapter(this.adapter);
                    if (this.settingButton != null) {
                        this.settingButton.setOnClickListener(this);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("main_setting");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("main_recyclerview");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("main_recyclerview");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ActivityRegistry.Companion.getInstance().addActivity(this);
        initViews();
        // The count drives the branch below: 0 shows the permission dialog, 1 or more calls
        // handleLaunch, and a negative value does neither.
        int startCount = PreferenceHelper.Companion.getInstance().getInt("START_COUNT");
        // First launch asks for permissions through a dialog; later launches go the usual way.
        if (startCount == 0) {
            PermissionDialog permissionDialog = new PermissionDialog(this);
            permissionDialog.setListener(new PermissionDialog.Listener() {
                @Override
                public void onConfirm() {
                    MainActivity activity = MainActivity.this;
                    activity.checkAndRequestPermissions(activity,
                            new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS"},
                            activity.requestCode);
                }
            });
            permissionDialog.show();
        } else if (startCount >= 1) {
            AppUtils.handleLaunch(this);
        }
        // The count is written after the branch, so this launch still acts on the old value; for
        // example, a first launch reads 0, shows the dialog and stores 1, so the next launch takes
        // handleLaunch.
        PreferenceHelper.Companion.getInstance().putInt("START_COUNT", startCount + 1);
        // The Handler is created in onCreate, so it posts to the main thread's looper, and the
        // shared DelayedStatTask runs about 1000 ms later.
        new Handler().postDelayed(DelayedStatTask.instance, 1000);
        StatHelper.recordScreen(this, MainActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is handed over and not passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press records an exit.
            StatHelper.recordExit(this);
            return false;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
