package cn.lorleria.breadcrush;

/**
 * 启动游戏循环的任务.
 */
class GameUpdateTask implements Runnable {
  final MainActivity activity;

  GameUpdateTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Lets startGameUpdates be passed wherever a Runnable is accepted.
    activity.startGameUpdates();
  }
}
