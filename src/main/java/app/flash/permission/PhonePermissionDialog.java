/*
 * Presents a full-screen dialog offering up to two permission requests, floating window and
 * notification, chosen by the type given to the constructor. onCreate inflates the layout, sizes
 * the window to the screen, sends both action buttons and the close icon to onClick, and shows or
 * hides each section by type. An action button starts its request through FloatPermission or
 * NotificationPermission, tells the optional Callback onConfirm, and dismisses. Closing by the
 * icon or by cancel reports cancel to the Callback instead.
 */
package app.flash.permission;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.flash.notify.NotificationPermission;
import app.flash.util.AppUtils;
import app.flash.util.FloatPermission;

import com.callalert.flashingphonecall.R;

/**
 * A popup dialog that is used to request permission.
 */
public class PhonePermissionDialog extends Dialog implements View.OnClickListener {

  /**
   * Compared against type in onCreate, setButtonEnabled and setButtonDisabled; any value other
   * than TYPE_FLOAT or TYPE_NOTIFY is handled like TYPE_BOTH.
   */
  public static int TYPE_FLOAT = 1;
  public static int TYPE_NOTIFY = 2;
  public static int TYPE_BOTH = 3;
  public int type;
  /**
   * Handed to FloatPermission.request or NotificationPermission.request when an action button is
   * tapped.
   */
  public Activity activity;

  public Callback callback;

  public ImageView closeButton;
  public TextView floatButton;
  public TextView notifyButton ;
  public LinearLayout floatLayout;
  public LinearLayout notifyLayout;

  public PhonePermissionDialog(Activity context, int type) {
    super(context, R.style.dialog_screen);
    this.activity = context;
    this.type = type;
  }

  public PhonePermissionDialog setCallback(Callback callback) {
    this.callback = callback;
    return this;
  }

  /**
   * Restores the active background and clickability; the buttons are found in onCreate, so this
   * must run after the dialog is shown. Example: setButtonEnabled(TYPE_FLOAT) touches only
   * floatButton, while 3 or any other value touches both.
   */
  public void setButtonEnabled(int type) {
    if(TYPE_FLOAT == type) {
      this.floatButton.setBackgroundResource(R.drawable.permission_tip_bt_back);
      this.floatButton.setClickable(true);
    } else if(TYPE_NOTIFY == type) {
      this.notifyButton.setBackgroundResource(R.drawable.permission_tip_bt_back);
      this.notifyButton.setClickable(true);
    } else {
      this.floatButton.setBackgroundResource(R.drawable.permission_tip_bt_back);
      this.notifyButton.setBackgroundResource(R.drawable.permission_tip_bt_back);
      this.floatButton.setClickable(true);
      this.notifyButton.setClickable(true);
    }
  }

  /**
   * Mirror of setButtonEnabled: swaps in the inactive background and blocks clicks, choosing
   * buttons by type in the same way.
   */
  public void setButtonDisabled(int type) {
    if(TYPE_FLOAT == type) {
      this.floatButton.setBackgroundResource(R.drawable.permission_tip_bt_unback);
      this.floatButton.setClickable(false);
    } else if(TYPE_NOTIFY == type) {
      this.notifyButton.setBackgroundResource(R.drawable.permission_tip_bt_unback);
      this.notifyButton.setClickable(false);
    } else {
      this.floatButton.setBackgroundResource(R.drawable.permission_tip_bt_unback);
      this.notifyButton.setBackgroundResource(R.drawable.permission_tip_bt_unback);
      this.floatButton.setClickable(false);
      this.notifyButton.setClickable(false);
    }
  }

  /**
   * Runs on back press and any other cancel; callback.cancel is called after super.cancel, so the
   * dialog has already begun closing when the callback acts.
   */
  @Override
  public void cancel() {
    super.cancel();
    if(callback != null) {
      callback.cancel();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The close icon calls dismiss, not cancel, so the cancel override above does not run and
      // the callback hears cancel exactly once.
      case R.id.permission_close:
        dismiss();
        if(callback != null) {
          callback.cancel();
        }
        break;
      case R.id.permission_float_bt:
        // The request is only started here before onConfirm and dismiss, so onConfirm means the
        // request was launched, not that it was granted.
        FloatPermission.request(activity);
        if(callback != null) {
          callback.onConfirm();
        }
        dismiss();
        break;
      case R.id.permission_notify_bt:
        NotificationPermission.request(activity);
        if(callback != null) {
          callback.onConfirm();
        }
        dismiss();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.phone_permission_dialog_layout);
    WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
    layoutParams.width = AppUtils.getScreenSize().x;
    layoutParams.height = AppUtils.getScreenSize().y;
    this.getWindow().setAttributes(layoutParams);
    this.setCanceledOnTouchOutside(false);

    this.closeButton = findViewById(R.id.permission_close);
    this.floatButton = findViewById(R.id.permission_float_bt);
    this.notifyButton = findViewById(R.id.permission_notify_bt);
    this.floatLayout = findViewById(R.id.permission_float_ll);
    this.notifyLayout = findViewById(R.id.permission_notify_ll);

    this.floatButton.setOnClickListener(this);
    this.notifyButton.setOnClickListener(this);
    this.closeButton.setOnClickListener(this);

    // Only the float-only case swaps floatLayout's background; with both sections shown, the
    // layout's own backgrounds stay.
    if(type == TYPE_FLOAT) {
      this.floatLayout.setVisibility(View.VISIBLE);
      this.floatLayout.setBackgroundResource(R.drawable.permisstion_tip_bottom);
      this.notifyLayout.setVisibility(View.GONE);
    } else if(type == TYPE_NOTIFY){
      this.floatLayout.setVisibility(View.GONE);
      this.notifyLayout.setVisibility(View.VISIBLE);
    } else {
      this.floatLayout.setVisibility(View.VISIBLE);
      this.notifyLayout.setVisibility(View.VISIBLE);
    }
  }

  public interface Callback {
    void onConfirm();
    void cancel();
  }
}
