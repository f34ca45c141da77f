/*
 * Click handler that hides the activity's pause dialog without dismissing it, so it can be shown
 * again.
 */
package cn.lorleria.breadcrush;

import android.view.View;

/** 隐藏暂停对话框. */
class PanelHideListener implements View.OnClickListener {
  final MainActivity activity;

  PanelHideListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.pauseDialog.hide();
  }
}
