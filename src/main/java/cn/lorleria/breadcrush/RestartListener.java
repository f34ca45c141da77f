/*
 * Restart button handler that ends the current game, hides the pause dialog and then calls
 * refresh, in that order.
 */
package cn.lorleria.breadcrush;

import android.view.View;

/** 重置游戏状态如果用户想重新开始当前的游戏. */
class RestartListener implements View.OnClickListener {
  final MainActivity activity;

  RestartListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 结束当前游戏
    activity.gameView.endGame();
    activity.pauseDialog.hide();
    activity.refresh();
  }
}
