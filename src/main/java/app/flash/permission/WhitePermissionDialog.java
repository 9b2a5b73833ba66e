/*
 * Shows a full-screen dialog whose single confirm button calls AppUtils.requestPermission() and
 * then closes it. It has no listener, so callers learn nothing of the tap. The window is sized in
 * onCreate from AppUtils.getScreenSize(), and taps outside it do not close it.
 */
package app.flash.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.flash.util.AppUtils;

import com.callalert.flashingphonecall.R;

/**
 * A popup dialog that is used to request permission.
 */
public class WhitePermissionDialog extends Dialog {

  public Button confirmButton;

  public WhitePermissionDialog(Context context) {
    super(context, R.style.dialog_screen);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.white_dialog_layout);
    WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
    layoutParams.width = AppUtils.getScreenSize().x;
    layoutParams.height = AppUtils.getScreenSize().y;
    this.getWindow().setAttributes(layoutParams);
    this.setCanceledOnTouchOutside(false);

    // Set only once onCreate has run on first show.
    this.confirmButton = findViewById(R.id.white_yes);
    this.confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppUtils.requestPermission();
        WhitePermissionDialog.this.dismiss();
      }
    });
  }

}
