/*
 * Stand-in for the activity lifecycle tracking library that MainActivity calls. The library itself
 * can't be had here; this plain replacement keeps only the three calls the app makes and logs each
 * event with android.util.Log.
 */
package app.tracking.lifecycle.hooks;

import android.app.Activity;
import android.util.Log;

public final class LifecycleTracker {
  private static final String TAG = "LifecycleTracker";

  private LifecycleTracker() {
  }

  public static void onActivityCreated(Activity activity) {
    Log.i(TAG, "created " + activity.getClass().getSimpleName());
  }

  public static void onActivityResumed(Activity activity) {
    Log.i(TAG, "resumed " + activity.getClass().getSimpleName());
  }

  public static void onActivityStopped(Activity activity) {
    Log.i(TAG, "stopped " + activity.getClass().getSimpleName());
  }
}
