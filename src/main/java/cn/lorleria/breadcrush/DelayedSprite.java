/*
 * Falling sprite that moves down by velocityY times speedMultiplier on each update but starts
 * drawing only after delay draw calls have passed.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DelayedSprite extends Sprite {

  int ticks;
  /**
   * Not set by the constructor, so it stays 0 until assigned, and update then leaves posY
   * unchanged.
   */
  int speedMultiplier;
  boolean shown;
  int waited;
  int delay;

  public DelayedSprite(GameView view, float posX, float posY, Bitmap bitmap) {
    super(view, posX, posY, bitmap);
    ticks = 0;
    shown = false;
    waited = 0;
    delay = 0;
  }

  @Override
  protected void update() {
    ticks++;
    posY += velocityY * speedMultiplier;
  }

  @Override
  protected void draw(Canvas canvas) {
    // The wait counts draw calls, not updates: with delay 3 the sprite first appears on the third
    // draw, with delay 0 on the first, and it keeps moving while hidden.
    if (!shown) {
      waited++;
      if (waited >= delay) {
        shown = true;
      }
    }
    if (shown) {
      canvas.drawBitmap(bitmap, posX, posY, null);
    }
  }

}
