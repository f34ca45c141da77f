package cn.lorleria.breadcrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start. On a phone Android starts LoadActivity; here Robolectric is the host. This does the
 * host's part: it launches LoadActivity, lets the splash hand over to MainActivity, moves the
 * clock past the game loop's 1 s start, prints the open dialog and its buttons, and writes PNGs of
 * the screen and of each open dialog under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  @Test
  public void start() throws Exception {
    LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(50);
      next = shadowOf(splash).getNextStartedActivity();
    }
    System.out.println("Splash opened " + next.getComponent().getShortClassName()
        + (splash.isFinishing() ? " and finished" : ""));
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    png(main.getWindow().getDecorView(), "target/screen.png");
    int n = 0;
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        StringBuilder shown = new StringBuilder("Open dialog:");
        print(dialog.getWindow().getDecorView(), shown);
        System.out.println(shown);
        png(dialog.getWindow().getDecorView(), "target/dialog" + ++n + ".png");
      }
    }
  }

  static void print(View view, StringBuilder out) {
    if (view instanceof TextView && view.isShown()) {
      String text = ((TextView) view).getText().toString();
      out.append(view instanceof Button ? " [" + text + "]" : " " + text);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i), out);
    }
  }

  static void png(View view, String path) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Wrote " + path);
  }
}
