package cn.lorleria.breadcrush;

import android.app.Activity;
import android.os.Bundle;

/**
 * 加载界面.
 */
public class LoadActivity extends Activity {
  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_load);

    // The splash thread opens the main screen and then finishes this activity.
    new SplashThread(this).start();
  }
}
