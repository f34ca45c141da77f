/*
 * Checks ice, chocolate, coins and specials on levels that contain them. Each test first asserts
 * what the level loaded, then lays fixed rows and plays swaps through GameTestSupport's frames.
 */
package cn.lorleria.breadcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeatureTest extends GameTestSupport {

  private int count(int what) {
    int n = 0;
    for (int a = 0; a < 81; a++) {
      n += view.kind[a / 9][a % 9] == what ? 1 : 0;
    }
    return n;
  }

  private int chocolates() {
    int n = 0;
    for (int a = 0; a < 81; a++) {
      n += view.chocolate[a / 9][a % 9] != null ? 1 : 0;
    }
    return n;
  }

  @Test
  public void iceLosesALayerPerRemovedBreadAndModeTwoIsWonWithoutIce() {
    play(4);
    assertEquals(9, view.iceLeft());
    for (int a = 0; a < 81; a++) {
      view.ice[a / 9][a % 9].state = 0;
    }
    // Only these two cells keep ice, at 2 and 1 layers, both under the run the swap makes.
    view.ice[8][0].state = 2;
    view.ice[8][1].state = 1;
    board("557566...");
    swap(8, 2, 8, 3);
    settle();
    // Each removed bread wears one layer.
    assertEquals(1, view.ice[8][0].state);
    assertEquals(0, view.ice[8][1].state);
    assertTrue(view.started);
    // The same match again clears the last layer; level 4 is then won and 5 is stored.
    board("557566...");
    swap(8, 2, 8, 3);
    settle();
    assertFalse(view.started);
    assertEquals(5, stored());
  }

  @Test
  public void chocolateIsRemovedBesideAMatchAndGrowsAfterAMoveThatRemovesNone() {
    play(11);
    assertEquals(4, chocolates());
    // Row 7's chocolate at column 1 sits beside the run's cell (8,1), so it is removed and no
    // chocolate grows after this move.
    board(".x.x.x.x.", "557566...");
    swap(8, 2, 8, 3);
    settle();
    assertNull(view.chocolate[7][1]);
    assertTrue(played(R.raw.sfx_chokolate_remove));
    assertFalse(played(R.raw.sfx_chokolate_grow));

    // Column 1 below the chocolate matches: the breads above pass over it.
    board(".x.x.x.x.", ".........", ".5.......", ".5.......", ".45......");
    swap(8, 1, 8, 2);
    stepTo(1);
    assertNotNull(view.chocolate[4][1]);
    // Row 5's pattern bread, a 2, fell to row 8, and row 3's, a 3, passed the chocolate in row 4
    // to reach row 7.
    assertEquals(2, view.kind[8][1]);
    assertEquals(3, view.kind[7][1]);
    settle();
    assertTrue(played(R.raw.sfx_chokolate_grow));
    // This move removed no chocolate, so one grew: the four laid plus one.
    assertEquals(5, chocolates());
  }

  @Test
  public void coinDropsOutAtTheBottomAndModeFourIsWon() {
    play(8);
    assertEquals(1, count(GameView.COIN));
    // The swap makes 5 5 5 in columns 1 to 3; the coin above column 3 falls into row 8 and leaves
    // at the bottom.
    board("...c.....", ".55756...");
    swap(8, 3, 8, 4);
    settle();
    assertTrue(played(R.raw.sfx_coin));
    assertEquals(1, view.coinsDropped);
    assertFalse(view.started);
    assertEquals(9, stored());
  }

  @Test
  public void refillBringsACoinWhileTooFewHaveBeenOnTheBoard() {
    play(38);
    assertEquals(0, count(GameView.COIN));
    board("557566...");
    swap(8, 2, 8, 3);
    stepTo(1);
    // The refill after the first match placed a coin, as none was on the board.
    assertEquals(1, count(GameView.COIN));
    settle();
    board("557566...");
    swap(8, 2, 8, 3);
    stepTo(1);
    // board replaced that coin, so the next refill adds another and coinsSeen reaches 2.
    assertEquals(2, view.coinsSeen);
  }

  @Test
  public void specialsAreMadeByTheirShapes() {
    play(5);
    board("..5......", "5575.....");
    // The swap gives row 8 four 5s; the swapped cell (8,2) becomes the row special.
    swap(8, 2, 7, 2);
    stepTo(1);
    assertEquals(GameView.ROW, view.special[8][2]);
    assertEquals(5, view.kind[8][2]);
    assertTrue(played(R.raw.sfx_4_match) && played(R.raw.sfx_special_create));
    settle();

    board("5........", "5........", "65.......", "5........");
    // Column 0 becomes four 5s; the special made at the swapped cell (7,0) stays and falls with
    // its piece to row 8.
    swap(7, 0, 7, 1);
    stepTo(1);
    assertEquals(GameView.COLUMN, view.special[8][0]);
    settle();

    board("..5......", "..5......", "5575.....");
    // Row 8 gets 5 5 5 and column 2 gets 5 5 5; the two runs cross at (8,2).
    swap(8, 2, 8, 3);
    stepTo(1);
    assertEquals(GameView.AREA, view.special[8][2]);
    assertTrue(played(R.raw.sfx_t_and_l_shape));
    settle();

    board("..5......", "55755....");
    // Row 8 becomes five 5s, which makes a superspecial at the swapped cell.
    swap(8, 2, 7, 2);
    stepTo(1);
    assertEquals(GameView.SUPER, view.kind[8][2]);
    assertTrue(played(R.raw.sfx_superspecial_create));
  }

  @Test
  public void specialsGoOff() {
    play(5);
    // A row special takes row 8, and with it the column special of column 5, its ice and the
    // chocolate in it: 16 breads.
    board(".....x...", ".........", ".........", ".........", "557566...");
    view.special[8][0] = GameView.ROW;
    view.special[8][5] = GameView.COLUMN;
    view.ice[0][5].state = 1;
    swap(8, 2, 8, 3);
    stepTo(1);
    // Row 8's nine breads plus column 5's seven other breads, as row 4 holds chocolate: 16 × 60.
    assertEquals(16 * 60, view.score);
    assertEquals(0, view.ice[0][5].state);
    assertNull(view.chocolate[4][5]);
    settle();

    int before = view.score;
    board("557566...");
    view.special[8][0] = GameView.AREA;
    swap(8, 2, 8, 3);
    stepTo(1);
    // The area special at (8,0) adds (7,0) and (7,1) to the three: 5 × 60.
    assertEquals(before + 5 * 60, view.score);
    settle();

    // A superspecial swapped with a 5 takes both 5s and itself, and uses a move.
    before = view.score;
    int moves = view.movesLeft;
    board("5........", "s5.......");
    swap(8, 0, 8, 1);
    assertTrue(played(R.raw.sfx_superspecial_destroy));
    assertEquals(moves - 1, view.movesLeft);
    // Scored at once, with no frame drawn: the superspecial and the two 5s at chain 1.
    assertEquals(before + 3 * 60, view.score);
    assertEquals(0, count(GameView.SUPER));
  }
}
