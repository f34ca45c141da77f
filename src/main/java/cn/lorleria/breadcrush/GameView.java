/*
 * Runs a match-three game inside a custom view. loadLevel fills the 9 by 9 grids from
 * MainActivity's level fields. A pair of taps reaches press, which swaps two neighbouring pieces.
 * Each onDraw call moves the falling sprites and, while a move is busy and nothing moves, calls
 * step. step removes the runs that findRuns reports, after makeSpecials has kept and marked their
 * special cells. removeCell chains through specials, ice and chocolate, collapse refills the
 * columns, and this repeats until no run is left. Then coins leave the bottom row, chocolate may
 * grow and checkEnd decides the level.
 */
package cn.lorleria.breadcrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 游戏界面: the 9 by 9 board below a top bar. Cells are [j][k], row j from the top, column k, as
 * in MainActivity's level grids.
 */
public class GameView extends View {
  /** Piece kinds besides the breads 1 to 7; 0 is an empty cell. */
  static final int COIN = 8;
  static final int SUPER = 9;
  /** What a bread's special takes when it is removed. */
  static final int ROW = 1;
  static final int COLUMN = 2;
  static final int AREA = 3;
  /**
   * Indexed by bread kind minus one, as breads and bitmapOf use it.
   */
  static final int[] BREADS = {R.drawable.bread1, R.drawable.bread2, R.drawable.bread3,
      R.drawable.bread4, R.drawable.bread5, R.drawable.bread6, R.drawable.bread7};

  final MainActivity activity;
  Typeface font;
  boolean initialized;
  boolean started;
  Random random = new Random();

  /**
   * Side of a square cell in pixels: the view width divided by 9.
   */
  int cell;
  /**
   * Height of the top bar; row 0 starts here.
   */
  int boardTop;
  float speed;
  Bitmap[] breads = new Bitmap[7];
  /**
   * Indexed by ROW, COLUMN and AREA; slot 0 stays empty.
   */
  Bitmap[] markers = new Bitmap[4];
  Bitmap coinBitmap;
  Bitmap superBitmap;
  Bitmap iceBitmap;
  Bitmap thickIceBitmap;
  Bitmap chocolateBitmap;
  BitmapSprite topBar;
  PlayerSprite cursor;
  Paint textPaint = new Paint();
  StaticSprite[][] tiles = new StaticSprite[9][9];
  /**
   * Ice layers per cell in state, 0 for none; removeCell wears one layer for each bread removed on
   * the cell.
   */
  SwitchSprite[][] ice = new SwitchSprite[9][9];
  /**
   * Null where a cell has no chocolate; a chocolate cell holds kind 0 and no piece.
   */
  StaticSprite[][] chocolate = new StaticSprite[9][9];
  Sprite[][] pieces = new Sprite[9][9];
  /**
   * 0 empty, 1 to 7 a bread, COIN or SUPER; kind, special and pieces describe one cell together
   * and change together.
   */
  int[][] kind = new int[9][9];
  /** ROW, COLUMN or AREA for a bread; for a superspecial, the kind it takes (0: any). */
  int[][] special = new int[9][9];
  List<ScoreLabel> labels = new ArrayList<ScoreLabel>();

  int level;
  /**
   * Win rule read by checkEnd: 1 points, 2 all ice gone, 3 both, any other value coins dropped.
   */
  int modus;
  int movesLeft;
  int maxPoints;
  int breadKinds;
  int coinTarget;
  int score;
  /**
   * Coins taken out of the bottom row by step.
   */
  int coinsDropped;
  /**
   * Coins placed so far, at load or by a refill; collapse adds a coin only while this is below
   * coinTarget.
   */
  int coinsSeen;
  /**
   * -1 in both when nothing is selected.
   */
  int selectedJ = -1;
  int selectedK = -1;
  /** The two cells of the swap that started the move, until its first match is removed. */
  int[] swapped = {-1, -1, -1, -1};
  /** Chain step of the running move: 1 for the match the swap made, 2 for the first cascade. */
  int chain;
  /** True from a move until the board has settled. */
  boolean busy;
  /**
   * Set when any chocolate is removed during the current move; if it stays false, the settled
   * board grows one chocolate.
   */
  boolean chocolateRemoved;

  public GameView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Later steps call into the activity, so the view needs a MainActivity as its context and the
    // cast fails on any other.
    activity = (MainActivity) context;
    font = Typeface.createFromAsset(context.getAssets(), "giddl_font.ttf");
    textPaint.setTypeface(font);
    textPaint.setColor(Color.WHITE);
  }

  public float getDensity() {
    return getResources().getDisplayMetrics().density;
  }

  Bitmap load(int id, int width, int height) {
    // Decodes a drawable and scales it to exactly width by height, with filtering.
    return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), id), width,
        height, true);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Bitmaps and sprites are only made here, so the rest of the view relies on a first size
    // change; initialized records it. Example: a 1080 px wide view gives 120 px cells, a fall
    // speed of 30 px and a board 48 dp down.
    super.onSizeChanged(w, h, oldw, oldh);
    cell = w / 9;
    boardTop = (int) (48 * getDensity());
    speed = cell / 4f;
    textPaint.setTextSize(16 * getDensity());
    for (int i = 0; i < 7; i++) {
      breads[i] = load(BREADS[i], cell, cell);
    }
    markers[ROW] = load(R.drawable.marker_row, cell, cell);
    markers[COLUMN] = load(R.drawable.marker_column, cell, cell);
    markers[AREA] = load(R.drawable.marker_area, cell, cell);
    coinBitmap = load(R.drawable.coin, cell, cell);
    superBitmap = load(R.drawable.superspecial, cell, cell);
    iceBitmap = load(R.drawable.ice, cell, cell);
    thickIceBitmap = load(R.drawable.ice_thick, cell, cell);
    chocolateBitmap = load(R.drawable.chocolate, cell, cell);
    topBar = new BitmapSprite(this, 0, 0, load(R.drawable.top_bar, w, boardTop), 1, true);
    Bitmap tile = load(R.drawable.tile, cell, cell);
    for (int j = 0; j < 9; j++) {
      for (int k = 0; k < 9; k++) {
        tiles[j][k] = new StaticSprite(this, k * cell, y(j), tile);
      }
    }
    // The cursor's countdown draws frames 14 down to 0: from small to full size.
    Bitmap cursorBitmap = load(R.drawable.cursor, cell, cell);
    Bitmap[] frames = new Bitmap[15];
    for (int i = 0; i < 15; i++) {
      // Frame i is (15 - i)/15 of a cell, at least 1 px because a scaled bitmap needs a positive
      // size: with 120 px cells, frame 0 is 120 px and frame 14 is 8 px.
      int size = Math.max(1, cell * (15 - i) / 15);
      frames[i] = Bitmap.createScaledBitmap(cursorBitmap, size, size, true);
    }
    cursor = new PlayerSprite(this, 0, 0, cursorBitmap, frames, 90);
    cursor.frameSize = cell;
    cursor.visible = false;
    initialized = true;
  }

  int y(int j) {
    // Screen y of row j's top edge; row -1 lies one cell above the board.
    return boardTop + j * cell;
  }

  Bitmap bitmapOf(int what) {
    // Only for kinds 1 to 9; kind 0 would index breads at -1.
    return what == COIN ? coinBitmap : what == SUPER ? superBitmap : breads[what - 1];
  }

  /** Puts a standing piece of the given kind, or none for 0, on the cell. */
  void put(int j, int k, int what) {
    kind[j][k] = what;
    // Clearing the special means a put always gives a plain piece.
    special[j][k] = 0;
    pieces[j][k] = what == 0 ? null : new MovingSprite(this, k * cell, y(j), bitmapOf(what));
  }

  /** Puts chocolate, and no piece, on the cell. */
  void putChocolate(int j, int k) {
    // Clearing the piece first leaves kind 0, so the cell never joins a run of breads.
    put(j, k, 0);
    chocolate[j][k] = new StaticSprite(this, k * cell, y(j), chocolateBitmap);
  }

  static boolean inBoard(int j, int k) {
    return j >= 0 && j <= 8 && k >= 0 && k <= 8;
  }

  /** Starts the level whose fields MainActivity's setupLevel has just filled. */
  public void loadLevel() {
    // Clears the old board, selection and labels before the new level's values are read.
    endGame();
    level = activity.currentLevel;
    modus = activity.modus;
    movesLeft = activity.pc;
    maxPoints = activity.maxPoints;
    breadKinds = activity.pReach;
    // Ci keeps the last coin level's value in other modes.
    coinTarget = modus == 4 ? activity.Ci : 0;
    score = 0;
    coinsDropped = 0;
    coinsSeen = 0;
    for (int j = 0; j < 9; j++) {
      for (int k = 0; k < 9; k++) {
        // Every cell gets an ice sprite, even at state 0, so iceLeft and onDraw read all 81
        // without null checks.
        ice[j][k] = new SwitchSprite(this, k * cell, y(j), iceBitmap, thickIceBitmap);
        ice[j][k].state = activity.SE1[j][k];
        if (activity.SE3[j][k] == 1) {
          putChocolate(j, k);
        } else if (activity.CK1[j][k] == 1) {
          put(j, k, COIN);
          coinsSeen++;
        } else {
          int what;
          // Cells fill in row order, so the two cells to the left and the two above are already
          // set; a kind is redrawn while it would make three with either pair. Chocolate (kind 0)
          // and coins never equal a bread, so they break such lines.
          do {
            what = random.nextInt(breadKinds) + 1;
          } while (k >= 2 && kind[j][k - 1] == what && kind[j][k - 2] == what
              || j >= 2 && kind[j - 1][k] == what && kind[j - 2][k] == what);
          put(j, k, what);
        }
      }
    }
    started = true;
  }

  /** Stops the level and clears the board, the selection and the labels. */
  public void endGame() {
    // Clearing busy stops onDraw from calling step on the emptied board.
    started = false;
    busy = false;
    chain = 0;
    for (int j = 0; j < 9; j++) {
      for (int k = 0; k < 9; k++) {
        put(j, k, 0);
        chocolate[j][k] = null;
        ice[j][k] = null;
      }
    }
    select(-1, -1);
    labels.clear();
  }

  void select(int j, int k) {
    // Moves the cursor to the cell and restarts its 15-frame countdown; a j below 0 means no
    // selection and hides the cursor.
    selectedJ = j;
    selectedK = k;
    cursor.visible = j >= 0;
    cursor.posX = k * cell;
    cursor.posY = y(j);
    cursor.countdown = 15;
    cursor.idle = false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only a touch-down counts, and only while a level runs and no move is settling; every event
    // is still consumed.
    if (event.getAction() == MotionEvent.ACTION_DOWN && started && !busy) {
      for (int j = 0; j < 9; j++) {
        for (int k = 0; k < 9; k++) {
          // A touch off the board hits no tile and changes nothing.
          if (tiles[j][k].contains(event.getX(), event.getY())) {
            press(j, k);
            return true;
          }
        }
      }
    }
    return true;
  }

  void press(int j, int k) {
    int j2 = selectedJ;
    int k2 = selectedK;
    // Chocolate ignores presses. A press on the selected cell clears the selection. With nothing
    // selected, or with a cell more than one step up, down, left or right away, the new cell is
    // selected instead.
    if (chocolate[j][k] != null) {
      return;
    }
    if (j == j2 && k == k2) {
      select(-1, -1);
      return;
    }
    if (j2 < 0 || Math.abs(j - j2) + Math.abs(k - k2) != 1) {
      select(j, k);
      return;
    }
    select(-1, -1);
    swap(j, k, j2, k2);
    int a = kind[j][k];
    int b = kind[j2][k2];
    // A superspecial counts only beside a bread, kind 1 to 7; next to a coin or another
    // superspecial the swap needs a run like any other.
    boolean superSwap = a == SUPER && b <= 7 || b == SUPER && a <= 7;
    if (!superSwap && findRuns().isEmpty()) {
      // An invalid swap is taken back at once: no move is used and busy stays false.
      swap(j, k, j2, k2);
      activity.playSound(2);
      return;
    }
    // A valid swap costs a move and marks the board busy; the runs are removed by step on a later
    // frame, once nothing moves.
    movesLeft--;
    busy = true;
    chain = 0;
    chocolateRemoved = false;
    // Kept so that specialCell can place a new special on a cell the player moved.
    swapped = new int[] {j, k, j2, k2};
    if (!superSwap) {
      activity.playSound(1);
      return;
    }
    // The superspecial takes every bread of the other's kind, and itself.
    chain = 1;
    activity.playSound(17);
    // sj, sk is whichever cell now holds the superspecial; its special is set to the bread's kind
    // so removeCell takes that kind and not a random one.
    int sj = a == SUPER ? j : j2;
    int sk = a == SUPER ? k : k2;
    special[sj][sk] = a == SUPER ? b : a;
    // A one-cell run with nothing kept removes the superspecial at once, scoring at chain 1;
    // collapse starts the falls that step continues.
    removeWithLabel(new int[] {sj, sk, 1, 1}, new boolean[9][9]);
    collapse();
  }

  void swap(int j, int k, int j2, int k2) {
    // Both cells must hold a piece, since both sprites are moved to their new cells.
    int what = kind[j][k];
    kind[j][k] = kind[j2][k2];
    kind[j2][k2] = what;
    what = special[j][k];
    special[j][k] = special[j2][k2];
    special[j2][k2] = what;
    Sprite s = pieces[j][k];
    pieces[j][k] = pieces[j2][k2];
    pieces[j2][k2] = s;
    pieces[j][k].posX = k * cell;
    pieces[j][k].posY = y(j);
    s.posX = k2 * cell;
    s.posY = y(j2);
  }

  /** Runs of three or more breads of one kind, each {j, k, length, 1 for a row or 0}. */
  List<int[]> findRuns() {
    List<int[]> runs = new ArrayList<int[]>();
    // Pass h 0 walks columns (a the column, b the row) and pass 1 walks rows. A run closes when
    // the next cell differs or the line ends at b 9. Only runs of 3 or more breads 1 to 7 count,
    // so coins, superspecials and empty cells never match. Example: row 8 reading 5 5 5 7 gives
    // {8, 0, 3, 1}. A cell in both a row and a column run appears in two entries.
    for (int h = 0; h < 2; h++) {
      for (int a = 0; a < 9; a++) {
        int start = 0;
        for (int b = 1; b <= 9; b++) {
          int first = h == 1 ? kind[a][start] : kind[start][a];
          if (b < 9 && (h == 1 ? kind[a][b] : kind[b][a]) == first) {
            continue;
          }
          if (b - start >= 3 && first >= 1 && first <= 7) {
            runs.add(h == 1 ? new int[] {a, start, b - start, 1}
                : new int[] {start, a, b - start, 0});
          }
          start = b;
        }
      }
    }
    return runs;
  }

  /** The board goes one step on, once no piece is moving. */
  void step() {
    List<int[]> runs = findRuns();
    if (!runs.isEmpty()) {
      // Each round of removal raises chain, so cascades score more; the sound index rises with it
      // up to 12, chain 1 playing 3.
      chain++;
      activity.playSound(Math.min(2 + chain, 12));
      boolean[][] made = makeSpecials(runs);
      // Only the first round may place specials on the swapped cells; cascades fall back to middle
      // cells.
      swapped = new int[] {-1, -1, -1, -1};
      // A cell shared by two runs is removed once, because removeCell ignores an empty cell.
      for (int[] run : runs) {
        removeWithLabel(run, made);
      }
      // collapse starts new falls; onDraw calls step again once they have landed.
      collapse();
      return;
    }
    boolean dropped = false;
    // With no run left, coins in the bottom row are taken out and counted, and the refill may make
    // new runs.
    for (int k = 0; k < 9; k++) {
      if (kind[8][k] == COIN) {
        put(8, k, 0);
        coinsDropped++;
        activity.playSound(19);
        dropped = true;
      }
    }
    if (dropped) {
      collapse();
      return;
    }
    // Settled: touches count again, chocolate grows only after a move that removed none, then the
    // win or loss check.
    busy = false;
    if (!chocolateRemoved) {
      growChocolate();
    }
    checkEnd();
  }

  /** Turns one cell of each run of four or more, or of each T or L, into a special. */
  boolean[][] makeSpecials(List<int[]> runs) {
    boolean[][] made = new boolean[9][9];
    boolean[] used = new boolean[runs.size()];
    // Three passes in order of rank. A run of five or more makes a superspecial. Next, a crossing
    // row run and column run make an area special. Last, a run of exactly four still unused makes
    // a row or column special. A used run makes no second special, and each made cell is returned
    // as kept so the removal leaves it standing.
    for (int i = 0; i < runs.size(); i++) {
      int[] run = runs.get(i);
      if (run[2] >= 5) {
        int[] c = specialCell(run);
        kind[c[0]][c[1]] = SUPER;
        special[c[0]][c[1]] = 0;
        // Only the bitmap changes; the sprite stays where the bread was.
        pieces[c[0]][c[1]].bitmap = superBitmap;
        made[c[0]][c[1]] = used[i] = true;
        activity.playSound(14);
      }
    }
    for (int a = 0; a < runs.size(); a++) {
      for (int b = 0; b < runs.size(); b++) {
        int[] r = runs.get(a);
        int[] c = runs.get(b);
        // r is a row run and c a column run; c's column lies inside r and r's row inside c, so
        // they share cell (r's row, c's column) and thus one kind. Example: {8,0,3,1} and
        // {6,2,3,0} cross at (8,2).
        if (!used[a] && !used[b] && r[3] == 1 && c[3] == 0 && r[1] <= c[1] && c[1] < r[1] + r[2]
            && c[0] <= r[0] && r[0] < c[0] + c[2]) {
          special[r[0]][c[1]] = AREA;
          made[r[0]][c[1]] = used[a] = used[b] = true;
          activity.playSound(15);
          activity.playSound(16);
        }
      }
    }
    for (int i = 0; i < runs.size(); i++) {
      int[] run = runs.get(i);
      if (!used[i] && run[2] == 4) {
        int[] c = specialCell(run);
        // Four in a row give ROW, four in a column give COLUMN.
        special[c[0]][c[1]] = run[3] == 1 ? ROW : COLUMN;
        made[c[0]][c[1]] = true;
        activity.playSound(18);
        activity.playSound(16);
      }
    }
    return made;
  }

  /** The swapped cell if it is part of the run, else the run's middle cell. */
  int[] specialCell(int[] run) {
    // Walks the run: run[3] 1 steps k, 0 steps j. If neither swapped cell lies in it, cell
    // length/2 is used: the third of four, the middle of five.
    for (int i = 0; i < run[2]; i++) {
      int j = run[0] + i * (1 - run[3]);
      int k = run[1] + i * run[3];
      if (j == swapped[0] && k == swapped[1] || j == swapped[2] && k == swapped[3]) {
        return new int[] {j, k};
      }
    }
    int m = run[2] / 2;
    return new int[] {run[0] + m * (1 - run[3]), run[1] + m * run[3]};
  }

  /** Removes the run's cells but those kept, and shows their points at the run's place. */
  void removeWithLabel(int[] run, boolean[][] kept) {
    // Points are the score gained, including everything the cells' specials set off.
    int before = score;
    for (int i = 0; i < run[2]; i++) {
      int j = run[0] + i * (1 - run[3]);
      int k = run[1] + i * run[3];
      if (!kept[j][k]) {
        removeCell(j, k);
      }
    }
    if (score > before) {
      // Centres the label on the run: row run {8,0,3,1} with 120 px cells gives x 180 and y half a
      // cell below row 8's top.
      float x = run[1] * cell + (run[3] == 1 ? run[2] * cell / 2f : cell / 2f);
      float y = y(run[0]) + (run[3] == 1 ? cell : run[2] * cell) / 2f;
      labels.add(new ScoreLabel(this, x, y, breads[0], score - before));
    }
  }

  /**
   * Removes the piece on the cell and scores it, wears the ice under it, removes the chocolate
   * beside it and sets off its special. A chocolate cell loses its chocolate; coins stay.
   */
  void removeCell(int j, int k) {
    // Off-board cells are skipped, so area and line specials near an edge can pass them in.
    if (!inBoard(j, k)) {
      return;
    }
    if (chocolate[j][k] != null) {
      chocolate[j][k] = null;
      chocolateRemoved = true;
      activity.playSound(23);
      return;
    }
    int what = kind[j][k];
    int takes = special[j][k];
    if (what == 0 || what == COIN) {
      return;
    }
    // The cell is emptied before anything recurses, so a chain of specials that reaches it again
    // finds kind 0 and stops.
    put(j, k, 0);
    // Each bread scores 60 times the chain step: three breads give 180 at step 1 and 360 at step
    // 2.
    score += 60 * chain;
    if (ice[j][k].state > 0) {
      ice[j][k].state--;
    }
    // d -1, then 1, covers the four neighbours.
    for (int d = -1; d <= 1; d += 2) {
      if (inBoard(j + d, k) && chocolate[j + d][k] != null) {
        removeCell(j + d, k);
      }
      if (inBoard(j, k + d) && chocolate[j][k + d] != null) {
        removeCell(j, k + d);
      }
    }
    if (what == SUPER) {
      // A superspecial set off by a run or another special has special 0 and takes a random kind.
      int target = takes > 0 ? takes : random.nextInt(breadKinds) + 1;
      for (int a = 0; a < 81; a++) {
        if (kind[a / 9][a % 9] == target) {
          removeCell(a / 9, a % 9);
        }
      }
    } else if (takes == AREA) {
      for (int i = 0; i < 9; i++) {
        // i / 3 - 1 and i % 3 - 1 each run from -1 to 1, covering the 3 by 3 block around the
        // cell.
        removeCell(j + i / 3 - 1, k + i % 3 - 1);
      }
    } else if (takes == ROW || takes == COLUMN) {
      for (int i = 0; i < 9; i++) {
        removeCell(takes == ROW ? j : i, takes == ROW ? i : k);
      }
    }
  }

  /** The pieces fall into the gaps, passing over chocolate, and new ones fill from the top. */
  void collapse() {
    // At most one coin is added per collapse, and only while none is on the board.
    boolean coinOnBoard = false;
    for (int a = 0; a < 81; a++) {
      coinOnBoard |= kind[a / 9][a % 9] == COIN;
    }
    for (int k = 0; k < 9; k++) {
      // free is the lowest cell not yet filled; walking up from the bottom, each piece moves to
      // free, skipping chocolate, so pieces only fall and keep their order.
      int free = 8;
      for (int j = 8; j >= 0; j--) {
        if (chocolate[j][k] != null || kind[j][k] == 0) {
          continue;
        }
        while (chocolate[free][k] != null) {
          free--;
        }
        if (free != j) {
          // The new sprite starts at the old one's y and falls; onDraw stops it at its row.
          Sprite s = new MovingSprite(this, k * cell, pieces[j][k].posY, pieces[j][k].bitmap);
          s.velocityY = speed;
          pieces[free][k] = s;
          kind[free][k] = kind[j][k];
          special[free][k] = special[j][k];
          put(j, k, 0);
        }
        free--;
      }
      // Cells above the last piece are refilled; the n-th new piece starts n cells above the
      // board, so they arrive in order, hidden behind the top bar.
      int above = 0;
      for (int j = free; j >= 0; j--) {
        if (chocolate[j][k] == null) {
          int what = random.nextInt(breadKinds) + 1;
          // The first cell refilled in this pass becomes a coin while fewer than coinTarget coins
          // have been seen.
          if (!coinOnBoard && coinsSeen < coinTarget) {
            what = COIN;
            coinOnBoard = true;
            coinsSeen++;
          }
          kind[j][k] = what;
          DelayedSprite s = new DelayedSprite(this, k * cell, boardTop - ++above * cell,
              bitmapOf(what));
          s.velocityY = speed;
          s.speedMultiplier = 1;
          s.delay = 3;
          pieces[j][k] = s;
        }
      }
    }
  }

  /** One chocolate grows into a plain bread beside it. */
  void growChocolate() {
    // A bread beside two chocolates is listed twice and so is twice as likely to be picked;
    // specials and coins are never taken.
    List<int[]> cells = new ArrayList<int[]>();
    for (int j = 0; j < 9; j++) {
      for (int k = 0; k < 9; k++) {
        if (chocolate[j][k] == null) {
          continue;
        }
        int[][] next = {{j - 1, k}, {j + 1, k}, {j, k - 1}, {j, k + 1}};
        for (int[] c : next) {
          if (inBoard(c[0], c[1]) && kind[c[0]][c[1]] > 0 && kind[c[0]][c[1]] <= 7
              && special[c[0]][c[1]] == 0) {
            cells.add(c);
          }
        }
      }
    }
    if (!cells.isEmpty()) {
      int[] c = cells.get(random.nextInt(cells.size()));
      putChocolate(c[0], c[1]);
      activity.playSound(22);
    }
  }

  int iceLeft() {
    // Sums layers, not cells: a cell at state 2 counts 2.
    int left = 0;
    for (int a = 0; a < 81; a++) {
      left += ice[a / 9][a % 9].state;
    }
    return left;
  }

  /** Once a move has settled: a won level opens the next one, no move left ends it. */
  void checkEnd() {
    // The win is checked before the moves, so the last move can still win; with moves left and no
    // win, play goes on.
    boolean points = score >= maxPoints;
    boolean won = modus == 1 ? points : modus == 2 ? iceLeft() == 0
        : modus == 3 ? iceLeft() == 0 && points : coinsDropped >= coinTarget;
    if (won) {
      activity.playSound(20);
      // currentLevel becomes the next level before UpdateLevel runs.
      activity.currentLevel = level + 1;
      activity.UpdateLevel();
    } else if (movesLeft > 0) {
      return;
    } else {
      activity.playSound(21);
    }
    // Both win and loss clear the board and let the activity refresh its screens.
    endGame();
    activity.refresh();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(Color.rgb(60, 38, 18));
    boolean moving = false;
    // Sprites move once per drawn frame; one that reaches or passes its row's y is put on it and
    // stopped.
    for (int j = 0; j < 9 && started; j++) {
      for (int k = 0; k < 9; k++) {
        Sprite s = pieces[j][k];
        if (s != null) {
          s.update();
          if (s.posY >= y(j)) {
            s.posY = y(j);
            s.velocityY = 0;
          }
          moving |= s.velocityY != 0;
        }
      }
    }
    // step runs only when every piece has landed; it may end the game, so started is checked after
    // it.
    if (busy && !moving) {
      step();
    }
    if (!started) {
      return;
    }
    // Layers from the bottom: tiles, then each cell's piece, marker, ice and chocolate, then
    // cursor, labels and, last, the top bar, which hides pieces still above the board.
    for (int j = 0; j < 9; j++) {
      for (int k = 0; k < 9; k++) {
        tiles[j][k].draw(canvas);
      }
    }
    for (int j = 0; j < 9; j++) {
      for (int k = 0; k < 9; k++) {
        Sprite s = pieces[j][k];
        if (s != null) {
          s.draw(canvas);
          // A superspecial's special holds a bread kind rather than a marker index, so markers are
          // drawn only for breads.
          if (kind[j][k] <= 7 && special[j][k] > 0) {
            canvas.drawBitmap(markers[special[j][k]], s.posX, s.posY, null);
          }
        }
        ice[j][k].draw(canvas);
        if (chocolate[j][k] != null) {
          chocolate[j][k].draw(canvas);
        }
      }
    }
    cursor.update();
    cursor.draw(canvas);
    for (Iterator<ScoreLabel> it = labels.iterator(); it.hasNext();) {
      ScoreLabel label = it.next();
      label.update();
      // Labels live 40 updates and are dropped in place through the iterator.
      if (label.age > 40) {
        it.remove();
      } else {
        label.draw(canvas);
      }
    }
    topBar.draw(canvas);
    String goal = modus == 4 ? "金币 " + coinsDropped + "/" + coinTarget
        : modus == 2 ? "冰块 " + iceLeft() : "目标 " + score + "/" + maxPoints;
    if (modus == 3) {
      goal = "冰块 " + iceLeft() + "   " + goal;
    }
    float line = textPaint.getTextSize() * 1.2f;
    canvas.drawText("关卡 " + level + "   步数 " + movesLeft + "   分数 " + score, 8, line, textPaint);
    canvas.drawText(goal, 8, 2 * line, textPaint);
  }
}
