/*
 * Shows the app's version name on the about screen and closes the screen when the back control is
 * tapped. The version comes from the package manager's record for this app's own package.
 */
package com.eltaria.alert.flashing.phone.call.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callalert.flashingphonecall.R;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        TextView textView = findViewById(R.id.textView);
        try {
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            // Flags 0 asks for the basic package record only; versionName is read from it, and a
            // failed package lookup lands in the catch below.
            textView.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            // If the lookup fails, the line is hidden rather than left blank.
            textView.setVisibility(View.GONE);
        }
        findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
    }
}
