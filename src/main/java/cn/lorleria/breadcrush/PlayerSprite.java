/*
 * Cursor sprite moved by a single key character and drawn in one of several modes chosen by type
 * and its flags. update shifts posX or posY by velocityX or velocityY for 'a', 'd', 'w' or 's' and
 * ignores any other key, such as the initial 'x'. draw paints the plain bitmap when frozen. For
 * type 11 it plays the frames array forward while animating. For type 90 it counts down through
 * frames while idle is false. Other types draw the bitmap only when visible.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PlayerSprite extends Sprite {

  /** 游标的图片. */
  Bitmap[] frames;
  /**
   * Side of the square that frames are centered in. The constructor does not set it, so it is 0
   * until assigned.
   */
  int frameSize;
  int frameIndex;
  /** 操作. */
  char moveKey;
  boolean animating;
  int type;
  boolean visible;
  boolean locked;
  int tick;
  boolean ready;
  boolean done;
  int phase;
  int timer;
  boolean active;
  boolean idle;
  int countdown;
  boolean frozen;
  Paint paint;

  public PlayerSprite(GameView view, float posX, float posY, Bitmap bitmap, Bitmap[] frames,
      int type) {
    super(view, posX, posY, bitmap);
    this.frames = frames;
    this.type = type;
    this.animating = false;
    this.visible = true;
    this.locked = false;
    this.moveKey = 'x';
    this.frozen = false;
    this.frameIndex = 0;
    this.tick = 0;
    this.ready = false;
    this.done = false;
    this.phase = 0;
    this.timer = 0;
    this.active = true;
    this.idle = true;
    // Type 11 reaches frames[15], so frames needs at least 16 entries for that type.
    this.countdown = 15;
    paint = new Paint();
    paint.setAntiAlias(false);
  }

  @Override
  protected void update() {
    // 根据moveKey移动位置.
    if (moveKey == 'a') {
      posX -= velocityX;
    } else if (moveKey == 'd') {
      posX += velocityX;
    } else if (moveKey == 'w') {
      posY -= velocityY;
    } else if (moveKey == 's') {
      posY += velocityY;
    }
  }

  @Override
  protected void draw(Canvas canvas) {
    // 在屏幕上绘制游标.
    if (!frozen) {
      if (type != 11) {
        if (visible) {
          if (type == 90) {
            if (!idle) {
              // 显示下一帧
              if (countdown >= 3) {
                countdown--;
              } else {
                countdown = 0;
                idle = true;
              }
              // 居中游标位图
              float offsetX = posX;
              float offsetY = posY;

              // Integer division centers the frame: with frameSize 64 and a 40-pixel-wide frame,
              // the offset is 12.
              float bitmapOffsetX = (frameSize - frames[countdown].getWidth()) / 2;
              float bitmapOffsetY = (frameSize - frames[countdown].getHeight()) / 2;
              offsetX += bitmapOffsetX;
              offsetY += bitmapOffsetY;
              canvas.drawBitmap(frames[countdown], offsetX, offsetY, paint);
            } else {
              canvas.drawBitmap(bitmap, posX, posY, paint);
            }
          } else {
            canvas.drawBitmap(bitmap, posX, posY, paint);
          }
        }
      } else {
        if (animating) {
          // frameIndex is raised before drawing, so frames[0] is never shown; once it reaches 15,
          // that last frame repeats.
          if (frameIndex < 15) {
            frameIndex++;
          }
          // 居中游标位图
          float offsetX = posX;
          float offsetY = posY;
          float bitmapOffsetX = (frameSize - frames[frameIndex].getWidth()) / 2;
          float bitmapOffsetY = (frameSize - frames[frameIndex].getHeight()) / 2;
          offsetX += bitmapOffsetX;
          offsetY += bitmapOffsetY;
          canvas.drawBitmap(frames[frameIndex], offsetX, offsetY, paint);
        }
      }
    } else {
      // A frozen cursor draws the plain bitmap whatever its type, visible or animating values.
      canvas.drawBitmap(bitmap, posX, posY, paint);
    }
  }

}
