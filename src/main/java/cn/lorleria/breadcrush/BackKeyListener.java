/*
 * Dialog key listener that closes the owning MainActivity when the hardware back key reaches the
 * dialog, consuming that key and passing every other key on.
 */
package cn.lorleria.breadcrush;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 实现OnKeyListener接口，以确保硬件后备键关闭游戏.
 * 
 * @see cn.lorleria.breadcrush.MainActivity
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
  final MainActivity activity;

  BackKeyListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      activity.finish();
      return true;
    }
    // Returning false lets the dialog handle any other key normally.
    return false;
  }
}
