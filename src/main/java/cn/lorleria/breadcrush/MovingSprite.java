/*
 * Sprite that slides vertically by velocityY times speedMultiplier on each update while moving is
 * true, and draws its bitmap on every draw call.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class MovingSprite extends Sprite {

  int ticks;
  int speedMultiplier;

  boolean moving;

  public MovingSprite(GameView view, float posX, float posY, Bitmap bitmap) {
    super(view, posX, posY, bitmap);
    ticks = 0;
    // The multiplier starts at 1, so each step equals velocityY until changed. Clearing moving
    // freezes both posY and ticks.
    speedMultiplier = 1;
    moving = true;
  }

  @Override
  protected void update() {
    if (moving) {
      ticks++;
      posY += velocityY * speedMultiplier;
    }
  }

  @Override
  protected void draw(Canvas canvas) {
    canvas.drawBitmap(bitmap, posX, posY, null);
  }

}
