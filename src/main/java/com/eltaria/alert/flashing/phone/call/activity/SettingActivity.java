package com.eltaria.alert.flashing.phone.call.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callalert.flashingphonecall.R;

import d.b.k.d_2;

public final class SettingActivity extends d_2 implements View.OnClickListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.setting_back).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else {
            finish();
        }
    }
}
