/*
 * Shows a permission hint screen from the activity_permission_tip_click layout, and tapping the
 * access_ll view closes it. onCreate must set the layout before it calls initViews, because
 * initViews looks that view up by id.
 */
package com.eltaria.alert.flashing.phone.call.activity;

import android.os.Bundle;
import android.view.View;

import app.flash.alert.phone.call.common.base.BaseActivity;

import com.callalert.flashingphonecall.R;

public class PermissionTipActivity extends BaseActivity {
    public final void initViews() {
        findViewById(R.id.access_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionTipActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_tip_click);
        initViews();
    }
}
