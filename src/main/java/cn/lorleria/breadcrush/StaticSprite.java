/*
 * Sprite that never moves: it keeps the inherited empty update and draws its bitmap at a position
 * given as integer coordinates.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 静态的活动元素.
 * 
 * @see cn.lorleria.breadcrush.Sprite
 */
public class StaticSprite extends Sprite {

  public StaticSprite(GameView view, int posX, int posY, Bitmap bitmap) {
    super(view, posX, posY, bitmap);
  }

  @Override
  protected void draw(Canvas canvas) {
    canvas.drawBitmap(bitmap, posX, posY, null);
  }

}
