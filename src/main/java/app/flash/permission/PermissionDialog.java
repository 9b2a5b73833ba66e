/*
 * Shows a full-screen dialog with one confirm button; tapping it notifies an optional Listener and
 * then closes the dialog. onCreate resizes the window to the size AppUtils.getScreenSize() reports
 * and turns off closing on outside taps, so the dialog closes from the button or a back press, not
 * from a tap beside it.
 */
package app.flash.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.flash.util.AppUtils;

import com.callalert.flashingphonecall.R;

/**
 * A popup dialog that is used to request permission.
 */
public class PermissionDialog extends Dialog {

  /**
   * Null until onCreate runs on first show, like recordLayout, so callers must not touch either
   * before the dialog is shown.
   */
  public Button confirmButton;
  private Listener listener;
  public RelativeLayout recordLayout;

  public PermissionDialog(Context context) {
    super(context, R.style.dialog_screen);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.permission_dialog_layout);
    WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
    layoutParams.width = AppUtils.getScreenSize().x;
    layoutParams.height = AppUtils.getScreenSize().y;
    this.getWindow().setAttributes(layoutParams);
    this.setCanceledOnTouchOutside(false);

    this.confirmButton = findViewById(R.id.white_yes);
    this.recordLayout = findViewById(R.id.permission_record_re);
    this.recordLayout.setVisibility(View.GONE);
    // The listener is read at click time, so setListener works whether it is called before or
    // after show.
    this.confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(listener != null) {
          listener.onConfirm();
        }
        PermissionDialog.this.dismiss();
      }
    });
  }

  public interface Listener {
    void onConfirm();
  }
}
