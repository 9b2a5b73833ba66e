/*
 * Shows the settings screen with one click listener for both buttons: the about button starts
 * AboutActivity over this one, and any other registered view, only the back button here, finishes
 * the activity.
 */
package com.eltaria.alert.flashing.phone.call.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callalert.flashingphonecall.R;

public final class SettingActivity extends AppCompatActivity implements View.OnClickListener {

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
