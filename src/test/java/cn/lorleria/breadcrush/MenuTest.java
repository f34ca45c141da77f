/*
 * Drives the menu flow under Robolectric: splash hand-off to the main activity, moving between the
 * start, level-select, level-info and pause dialogs, and which level buttons are unlocked. Each
 * test works on the shared activity field; open and play take a level number, and most tests call
 * one of them before clicking buttons and checking which dialogs show.
 */
package cn.lorleria.breadcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends GameTestSupport {

  @Test
  public void splashOpensTheGameAndFinishes() throws Exception {
    LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
    // The sleep lets time pass before the next started activity is read, so the splash has had its
    // chance to launch the main activity.
    Thread.sleep(400);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void startScreenLevelSelectAndBack() {
    // With saved progress at level 1 the start dialog shows first; back on it finishes the
    // activity.
    open(1);
    assertTrue(activity.startDialog.isShowing());
    activity.levelsButton.performClick();
    assertTrue(activity.levelsDialog.isShowing());
    assertFalse(activity.startDialog.isShowing());
    activity.levelsBackButton.performClick();
    assertTrue(activity.startDialog.isShowing());
    assertFalse(activity.levelsDialog.isShowing());
    activity.startDialog.dispatchKeyEvent(
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void levelSelectOpensLevelsUpToTheSavedOne() {
    open(1);
    assertTrue(activity.levelButtons[0].isEnabled());
    assertFalse(activity.levelButtons[1].isEnabled());
    assertBackground(R.drawable.btn_level_current, activity.levelButtons[0]);
    open(5);
    // Checks all 100 buttons: with saved level 5, indices 0 to 4 (levels 1 to 5) are enabled and
    // every later one is disabled.
    for (int i = 0; i < 100; i++) {
      assertEquals(i < 5, activity.levelButtons[i].isEnabled());
    }
    assertBackground(R.drawable.btn_level, activity.levelButtons[3]);
    assertBackground(R.drawable.btn_level_current, activity.levelButtons[4]);
    assertBackground(R.drawable.btn_level_locked, activity.levelButtons[5]);
  }

  private void assertBackground(int drawable, Button button) {
    // Compares constant states because each getDrawable call can return a fresh Drawable, while
    // loads of one resource share a constant state.
    assertSame(activity.getDrawable(drawable).getConstantState(),
        button.getBackground().getConstantState());
  }

  @Test
  public void choosingALevelShowsItsGoalAndLoadsTheBoard() {
    open(4);
    activity.levelsButton.performClick();
    // Index 3 is level 4, so the title reads "Level 4" and the board loads with 15 moves.
    activity.levelButtons[3].performClick();
    assertTrue(activity.levelInfoDialog.isShowing());
    assertFalse(activity.levelsDialog.isShowing());
    assertEquals("Level 4", activity.levelTitleText.getText().toString());
    assertEquals("破碎所有冰块!", activity.levelInfoText.getText().toString());
    assertTrue(activity.gameView.started);
    assertEquals(4, activity.gameView.level);
    assertEquals(15, activity.gameView.movesLeft);
    activity.startButton.performClick();
    assertFalse(activity.levelInfoDialog.isShowing());
  }

  @Test
  public void levelChosenBeforeTheBoardIsReadyIsIgnored() {
    // Builds the activity without open, so the board is not ready and a level tap leaves the level
    // list showing.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.levelsButton.performClick();
    activity.levelButtons[0].performClick();
    assertFalse(activity.levelInfoDialog.isShowing());
    assertTrue(activity.levelsDialog.isShowing());
  }

  @Test
  public void backDuringALevelPausesIt() {
    play(1);
    activity.onBackPressed();
    assertTrue(activity.pauseDialog.isShowing());
    activity.continueButton.performClick();
    assertFalse(activity.pauseDialog.isShowing());
    assertTrue(activity.gameView.started);
    activity.onBackPressed();
    activity.backToMenuButton.performClick();
    assertFalse(activity.pauseDialog.isShowing());
    assertFalse(activity.gameView.started);
    // After going back to the menu the board is cleared, so the sampled cell kind is 0.
    assertEquals(0, activity.gameView.kind[4][4]);
    assertTrue(activity.levelsDialog.isShowing());
  }
}
