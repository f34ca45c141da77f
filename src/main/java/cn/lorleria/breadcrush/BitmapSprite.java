/*
 * Standalone bitmap holder, not a Sprite subclass: it sizes itself from its bitmap and draws it at
 * its position whenever visible is nonzero.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapSprite {
  GameView view;

  /** 显示界面水平坐标. */
  float posX;
  /** 显示界面垂直坐标. */
  float posY;
  /** 我该多宽? */
  float width;
  /** 我该多高? */
  float height;

  Bitmap bitmap;
  /** 可见状态. */
  int visible;

  boolean enabled;

  public BitmapSprite(GameView view, float posX, float posY, Bitmap bitmap, int visible,
      boolean enabled) {
    this.view = view;
    this.posX = posX;
    this.posY = posY;
    // Size is taken from the bitmap once, so bitmap must be non-null here, and replacing bitmap
    // later leaves width and height unchanged.
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    this.bitmap = bitmap;
    this.visible = visible;
    this.enabled = enabled;
  }

  public void draw(Canvas canvas) {
    // Any nonzero value counts as visible; enabled is not consulted when drawing.
    if (visible != 0) {
      canvas.drawBitmap(bitmap, posX, posY, null);
    }
  }

}
