/*
 * Floating score text: each update ages it and lifts it by half a density unit, and draw prints
 * the score at its position in the view's font.
 */
package cn.lorleria.breadcrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ScoreLabel extends Sprite {

  Paint paint;
  int score;
  int age;

  public ScoreLabel(GameView view, float posX, float posY, Bitmap bitmap, int score) {
    super(view, posX, posY, bitmap);
    this.score = score;
    this.age = 0;
    paint = new Paint();
    paint.setTypeface(view.font);
    // Sizes scale with density: at density 2 the text is 44 pixels high and it rises 1 pixel per
    // update.
    paint.setTextSize(22 * view.getDensity());
    paint.setColor(Color.WHITE);
    paint.setShadowLayer(15, 3, 6, Color.BLACK);
  }

  @Override
  protected void update() {
    age++;
    posY -= 0.5 * view.getDensity();
  }

  @Override
  protected void draw(Canvas canvas) {
    // posY is the text baseline here, not the top edge as for the bitmap sprites.
    canvas.drawText(String.valueOf(score), posX, posY, paint);
  }

}
