/*
 * Plays level 1 through GameTestSupport: lays fixed bottom rows, swaps by touches, draws frames to
 * a chain step or until settled, and checks kinds, score, labels, sounds, moves and the stored
 * unlock. The test random hands out kinds in turn, so every refill here is the same on each run.
 */
package cn.lorleria.breadcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest extends GameTestSupport {

  /** Swapping (8,2) and (8,3) lines up three 5s in row 8. */
  private void matchInRowEight() {
    // Row 8 reads 5 5 7 5 6 6; the swap gives 5 5 5 7, one run of three from column 0.
    board("557566...");
    swap(8, 2, 8, 3);
  }

  @Test
  public void swapThatMatchesRemovesTheThreeAndUsesAMove() {
    play(1);
    matchInRowEight();
    assertTrue(played(R.raw.sfx_swap));
    assertEquals(9, view.movesLeft);
    stepTo(1);
    // Three breads at chain step 1: 3 × 60.
    assertEquals(180, view.score);
    assertTrue(played(R.raw.sfx_swap_match));
    // The breads above have fallen into the three cells of row 8, and column 3 holds the 7.
    assertEquals(2, view.kind[8][0]);
    assertEquals(1, view.kind[8][1]);
    assertEquals(3, view.kind[8][2]);
    assertEquals(7, view.kind[8][3]);
    assertEquals(1, view.labels.size());
    assertEquals(180, view.labels.get(0).score);
    settle();
    assertEquals(180, view.score);
    // Labels go once older than 40 updates, so 45 frames clear this one.
    for (int i = 0; i < 45; i++) {
      frame();
    }
    assertTrue(view.labels.isEmpty());
  }

  @Test
  public void swapWithoutMatchGoesBack() {
    play(1);
    // After the swap row 8 reads 5 7 5 4, and the pattern above has no three in any line, so
    // nothing matches.
    board("574566...");
    swap(8, 2, 8, 3);
    assertTrue(played(R.raw.sfx_swap_invalid));
    assertFalse(view.busy);
    assertEquals(4, view.kind[8][2]);
    assertEquals(5, view.kind[8][3]);
    assertEquals(10, view.movesLeft);
    assertEquals(0, view.score);
  }

  @Test
  public void pressesSelectSwapOrClear() {
    play(1);
    board();
    press(4, 4);
    assertTrue(view.cursor.visible);
    assertEquals(view.y(4), view.cursor.posY, 0);
    press(4, 4);
    assertFalse(view.cursor.visible);
    assertEquals(-1, view.selectedJ);
    press(4, 4);
    // (5,5) is diagonal to (4,4), so it becomes the new selection instead of a swap.
    press(5, 5);
    assertEquals(5, view.selectedJ);
    assertEquals(5, view.selectedK);
    assertEquals(view.cell * 5, view.cursor.posX, 0);
    int kind = view.kind[5][5];
    // A touch below row 8 hits no tile: selection and board stay.
    touch(10, view.y(9) + 5);
    assertEquals(5, view.selectedJ);
    assertEquals(kind, view.kind[5][5]);
  }

  @Test
  public void cascadeScoresAtChainStepTwo() {
    play(1);
    // Three 5s in column 0 after the swap; the 6 falling from row 5 then lines up with row 8's 6s.
    board("6........", "5........", "5........", "656......");
    swap(8, 0, 8, 1);
    stepTo(2);
    assertEquals(2, view.chain);
    // Step 1 scores 3 × 60 and step 2 scores 3 × 120.
    assertEquals(180 + 360, view.score);
    assertTrue(played(R.raw.sfx_swap_match2));
  }

  @Test
  public void wonLevelOpensTheNextOne() {
    play(1);
    // With 1400 already scored, the 180 from the match wins level 1.
    view.score = 1400;
    matchInRowEight();
    settle();
    assertTrue(played(R.raw.sfx_level_won));
    assertEquals(2, stored());
    assertFalse(view.started);
    assertTrue(activity.levelsDialog.isShowing());
    assertTrue(activity.levelButtons[1].isEnabled());
    assertEquals(activity.getDrawable(R.drawable.btn_level_current).getConstantState(),
        activity.levelButtons[1].getBackground().getConstantState());
  }

  @Test
  public void levelWithoutMovesLeftEndsAndStoresNothing() {
    play(1);
    // The match uses the last move and its 180 points do not win, so the level is lost.
    view.movesLeft = 1;
    matchInRowEight();
    settle();
    assertTrue(played(R.raw.sfx_level_fail));
    assertEquals(1, stored());
    assertFalse(view.started);
    assertTrue(activity.levelsDialog.isShowing());
  }

  @Test
  public void newBoardHoldsNoMatch() {
    play(1);
    for (int load = 0; load < 20; load++) {
      // The test random keeps counting across loads.
      activity.setupLevel();
      for (int j = 0; j < 9; j++) {
        for (int k = 0; k < 9; k++) {
          assertTrue(view.kind[j][k] >= 1 && view.kind[j][k] <= 7);
          assertFalse(k >= 2 && view.kind[j][k] == view.kind[j][k - 1]
              && view.kind[j][k] == view.kind[j][k - 2]);
          assertFalse(j >= 2 && view.kind[j][k] == view.kind[j - 1][k]
              && view.kind[j][k] == view.kind[j - 2][k]);
        }
      }
    }
  }
}
