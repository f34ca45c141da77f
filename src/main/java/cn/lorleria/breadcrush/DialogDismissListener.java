/*
 * Button click handler that dismisses the MainActivity's level information dialog, which must
 * already exist when the click arrives.
 */
package cn.lorleria.breadcrush;

import android.view.View;

/** 关闭关卡信息对话框. */
class DialogDismissListener implements View.OnClickListener {
  final MainActivity activity;

  DialogDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 隐藏对话框
    activity.levelInfoDialog.dismiss();
  }
}
