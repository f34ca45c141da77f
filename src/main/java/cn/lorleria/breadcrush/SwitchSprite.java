/*
 * Two-image sprite whose state picks what is drawn: 1 draws bitmap, 2 draws altBitmap, and 0 or
 * any other value draws nothing.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * switch关卡活动元素
 */
public class SwitchSprite extends Sprite {

  Bitmap altBitmap;
  /** 显示状态. */
  int state;

  public SwitchSprite(GameView view, float posX, float posY, Bitmap bitmap, Bitmap altBitmap) {
    super(view, posX, posY, bitmap);
    this.altBitmap = altBitmap;
    // Starting at 0 keeps the sprite invisible until state is set.
    this.state = 0;
  }

  @Override
  protected void update() {
  }

  @Override
  protected void draw(Canvas canvas) {
    if (state == 2) {
      canvas.drawBitmap(altBitmap, posX, posY, null);
    } else if (state == 1) {
      canvas.drawBitmap(bitmap, posX, posY, null);
    }
  }

}
