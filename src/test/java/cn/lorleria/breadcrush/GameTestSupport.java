package cn.lorleria.breadcrush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Opens the game as a player does and drives its board. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
  MainActivity activity;
  GameView view;

  /** Opens the game with levels up to unlocked open, past the game loop's 1 s start. */
  void open(int unlocked) {
    RuntimeEnvironment.getApplication()
        .getSharedPreferences("Match3Game_PREFS", Context.MODE_PRIVATE).edit()
        .putInt("HighestLevelUnlocked", unlocked).commit();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
  }

  /**
   * Chooses the level on the level select and starts it. New breads then come in turn from the
   * kinds, so that a test's board goes on the same way each run.
   */
  void play(int level) {
    open(level);
    activity.levelsButton.performClick();
    activity.levelButtons[level - 1].performClick();
    activity.startButton.performClick();
    view = activity.gameView;
    view.random = new Random() {
      int next;

      @Override
      public int nextInt(int bound) {
        return next++ % bound;
      }
    };
  }

  /**
   * Lays a board: rows 0 to 8 in a pattern of kinds 1 to 3 with no match, then the given rows as
   * the bottom ones. '1'-'7' a bread, 'c' a coin, 's' a superspecial, 'x' chocolate, '.' the
   * pattern.
   */
  void board(String... bottom) {
    for (int j = 0; j < 9; j++) {
      for (int k = 0; k < 9; k++) {
        int i = j - 9 + bottom.length;
        char c = i >= 0 ? bottom[i].charAt(k) : '.';
        view.chocolate[j][k] = null;
        if (c == 'x') {
          view.putChocolate(j, k);
        } else {
          view.put(j, k, c == '.' ? 1 + (j + 2 * k) % 3 : c == 'c' ? GameView.COIN
              : c == 's' ? GameView.SUPER : c - '0');
        }
      }
    }
  }

  void press(int j, int k) {
    touch(k * view.cell + view.cell / 2f, view.y(j) + view.cell / 2f);
  }

  void touch(float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
  }

  void swap(int j, int k, int j2, int k2) {
    press(j, k);
    press(j2, k2);
  }

  void frame() {
    view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
        Bitmap.Config.ARGB_8888)));
  }

  /** Draws frames until the running move has reached the chain step, or settled. */
  void stepTo(int chain) {
    for (int i = 0; i < 2000 && view.busy && view.chain < chain; i++) {
      frame();
    }
  }

  void settle() {
    stepTo(Integer.MAX_VALUE);
  }

  boolean played(int sound) {
    return shadowOf(activity.soundPool).wasResourcePlayed(sound);
  }

  int stored() {
    return activity.sp.getInt("HighestLevelUnlocked", 1);
  }
}
