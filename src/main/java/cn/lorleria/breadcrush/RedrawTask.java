package cn.lorleria.breadcrush;

class RedrawTask implements Runnable {
  final MainActivity activity;

  RedrawTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public synchronized void run() {
    // stop the auto-update
    activity.handler.removeCallbacks(activity.updateRunnable);
    // request a redraw
    activity.gameView.invalidate();
    // and start it back up!
    activity.handler.postDelayed(activity.updateRunnable, activity.updateDelay);
  }
}
