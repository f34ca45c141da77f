/*
 * Base type for the game's moving and static elements. It stores position, size, velocity and
 * bitmap, and subclasses override the update and draw methods, which are both empty here.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 活动元素的模板类.
 * <p>
 * 有些参数可能不使用在子类
 * 
 */
public class Sprite {
  GameView view;
  /** 我放在哪里? */
  float posX;
  float posY;
  /** 我该多宽? */
  float width;
  float height;

  float velocityX;
  float velocityY;

  Bitmap bitmap;

  public Sprite(GameView view, float posX, float posY, Bitmap bitmap) {
    this.view = view;
    this.posX = posX;
    this.posY = posY;
    // Width and height are read from the bitmap, so construction fails on a null bitmap.
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    this.bitmap = bitmap;
  }

  protected void update() {

  }

  protected void draw(Canvas canvas) {

  }

  /** 判断点是否在活动元素的范围内.*/
  protected boolean contains(float x, float y) {
    // Edges are inclusive: a sprite at (10, 20) sized 30 by 40 contains (40, 60) but not (40.5,
    // 60).
    return x >= posX && x <= posX + width && y >= posY && y <= posY + height;
  }

}
