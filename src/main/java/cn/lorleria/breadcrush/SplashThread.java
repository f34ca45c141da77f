/*
 * Background thread that waits 200 ms, opens MainActivity from the load screen and then closes the
 * load screen.
 */
package cn.lorleria.breadcrush;

import android.content.Intent;

/**
 * 加载启动线程.
 * 
 * @see cn.lorleria.breadcrush.LoadActivity
 */
class SplashThread extends Thread {
  final LoadActivity activity;

  SplashThread(LoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      // 显示启动界面
      sleep(200L);

      Intent i = new Intent(activity, MainActivity.class);
      activity.startActivity(i);
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    } finally {
      // The finally block closes the load screen even when the sleep is interrupted; in that case
      // MainActivity is not started.
      activity.finish();
    }

  }
}
