/*
 * Runs a 100-level game screen on Android. The activity builds the start, level-select, level-info
 * and pause dialogs, loads the sound samples, and keeps the player's unlock progress in shared
 * preferences. setupLevel takes currentLevel and writes that level's targets and its SE1, CK1 and
 * SE3 grids into fields, shows the info dialog, and then calls gameView.loadLevel. playSound maps
 * numeric event codes to loaded samples, and startGameUpdates schedules the redraw task on the
 * shared handler. UpdateLevel stores the highest unlocked level and SetupLevelselect redraws the
 * level buttons from it. onCreate must keep its order, because initializeButtons needs the
 * preferences and the levels dialog to be ready.
 */
package cn.lorleria.breadcrush;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * One activity owns all the dialogs, sample IDs, level fields and preference access. Its
 * synchronized methods lock this instance, so no two of them run at the same time on different
 * threads.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * onCreate first assigns a GameView built in code, and every call to startGameUpdates replaces
	 * it with the view whose id is canvas. onBackPressed and setupLevel read whichever view is
	 * current.
	 */
	GameView	gameView;
	Dialog		startDialog; //Dialog Startscreen
	Dialog		levelsDialog; //Dialog Levels
	Dialog		levelInfoDialog; //Dialog Levelinformation
	TextView	levelTitleText; //dialog_levelinfo Title
	TextView	levelInfoText; //dialog_levelinfo Information
	TextView	levelInfoText2; //dialog_levelinfo Information2
	Button		startButton; //Startbutton
	Dialog		pauseDialog; //Pausedialog
	Button		continueButton; //Pausedialog Button "continue"
	Button		backToMenuButton; //Pausedialog Button "back to menu"
	Button		levelsButton;  //Button um das Levelselect Fenster zu öffnen.
	TextView	levelsTitleText; //Text im Levels_dlg
	Button		levelsBackButton; //Button um vom Levels_dlg zurück in den Anfangsdialog zu wechseln

	/**
	 * Created in onCreate and released in onDestroy. The int fields below hold the sample IDs that
	 * its load calls return, and playSound passes them back to play.
	 */
	SoundPool soundPool;
	int soundSwap;
	int soundSwapInvalid;
	int soundMatch1;
	int soundMatch2;
	int soundMatch3;
	int soundMatch4;
	int soundMatch5;
	int soundMatch6;
	int soundMatch7;
	int soundMatch8;
	int soundMatch9;
	int soundMatch10;
	int soundLevelWon;
	int soundLevelFail;
	int soundCoin;
	int soundSuperspecialDestroy; // Special Destroy
	int soundSuperspecialCreate; // Special Create
	int soundFourMatch;
	int soundSpecialCreate; // Special Create
	int soundTAndLShape; // T & L Shape
	int soundChocolateGrow; // Chokolate grow
	int soundChocolateRemove; // Chokolate remove
	/**
	 * Count of unlocked levels, starting at 1. SetupLevelselect enables button index j only when j
	 * is below this value, so a value of 3 unlocks buttons 0, 1 and 2 and marks button 2 as
	 * current.
	 */
	int highestLevelUnlocked;

	/**
	 * Opened in onCreate. editor is taken from it once and reused by UpdateLevel for every write.
	 */
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	/**
	 * Created while the activity is constructed, so it posts to that thread's looper.
	 * startGameUpdates posts updateRunnable here and onDestroy clears it.
	 */
	Handler handler = new Handler();

	final int updateDelay = 25; // Update 0.025s

	/**
	 * initializeButtons fills only indices 0..99, and every loop over the array stops at 100, so
	 * slots 100..159 stay null.
	 */
	Button []levelButtons = new Button[160]; // Für bis zu 160 Buttons im Levelselectscreen

	// Level mode: 1 = reach points, 2 = break all ice, 3 = ice and points, 4 = drop all coins
	int modus = 0;
	/**
	 * The switch in setupLevel has cases for 1..100. UpdateLevel stores this value as the new
	 * unlock count when it is higher than the stored one.
	 */
	int currentLevel = 0; //Aktuelles Level
	/**
	 * startAmountLevel, pc, maxPoints and pReach are written for each level in setupLevel.
	 * maxPoints is also shown in the info text for modus 1 and 3.
	 */
	int startAmountLevel = 0;
	int pc = 0;
	int maxPoints = 0;
	int pReach = 0;
	/**
	 * Three 9 by 9 grids indexed [j][k], each index 0..8. setupLevel zeroes them, then sets cells
	 * to 1 or 2 in SE1 and to 1 in CK1 and SE3 for the chosen level.
	 */
	int[][] SE1 = new int[9][9];
	int[][] CK1 = new int[9][9];
	int[][] SE3 = new int[9][9];
	/**
	 * Only the modus 4 levels assign Ci in setupLevel, with values from 1 to 5. Every other level
	 * leaves it as it was.
	 */
	int Ci = 0;
	String gameName = "Match3Game";
	/**
	 * Each is built once with a reference to this activity. startGameUpdates posts updateRunnable,
	 * and initializeButtons attaches levelClickListener to every level button.
	 */
	Runnable updateRunnable = new RedrawTask(this);
	View.OnClickListener levelClickListener = new LevelSelectListener(this);

	/**
	 * Looks up the canvas view again, then removes any pending post of updateRunnable before
	 * posting it 25 ms ahead. Repeated calls therefore leave at most one pending run instead of
	 * stacking several.
	 */
	public synchronized void startGameUpdates() {
		gameView = findViewById(R.id.canvas);
		handler.removeCallbacks(updateRunnable);
		handler.postDelayed(updateRunnable, updateDelay);
	}

	/**
	 * Plays the sample for an event code on both channels at the music stream's relative volume,
	 * with priority 1, no loop and normal rate. Codes 3 to 12 pick the ten match samples in order.
	 * Code 13, and any code outside 1..23, matches no branch and plays nothing.
	 */
	public synchronized void playSound(final int index) {

		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// The cast to float comes before the division. Without it, int division would give 0 for
		// every volume below the maximum. For example, volume 6 of a maximum of 15 gives 0.4.
		float sound = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// The codes are tested one by one without else, but each branch checks a different value,
		// so at most one sample plays per call.
		if (index == 1 ) soundPool.play(soundSwap, sound, sound, 1, 0, 1.0f);
		if (index == 2 ) soundPool.play(soundSwapInvalid, sound, sound, 1, 0, 1.0f);
		if (index == 3 ) soundPool.play(soundMatch1, sound, sound, 1, 0, 1.0f);
		if (index == 4 ) soundPool.play(soundMatch2, sound, sound, 1, 0, 1.0f);
		if (index == 5 ) soundPool.play(soundMatch3, sound, sound, 1, 0, 1.0f);
		if (index == 6 ) soundPool.play(soundMatch4, sound, sound, 1, 0, 1.0f);
		if (index == 7 ) soundPool.play(soundMatch5, sound, sound, 1, 0, 1.0f);
		if (index == 8 ) soundPool.play(soundMatch6, sound, sound, 1, 0, 1.0f);
		if (index == 9 ) soundPool.play(soundMatch7, sound, sound, 1, 0, 1.0f);
		if (index == 10 ) soundPool.play(soundMatch8, sound, sound, 1, 0, 1.0f);
		if (index == 11 ) soundPool.play(soundMatch9, sound, sound, 1, 0, 1.0f);
		if (index == 12 ) soundPool.play(soundMatch10, sound, sound, 1, 0, 1.0f);
		if (index == 14 ) soundPool.play(soundSuperspecialCreate, sound, sound, 1, 0, 1.0f);
		if (index == 15 ) soundPool.play(soundTAndLShape, sound, sound, 1, 0, 1.0f);
		if (index == 16 ) soundPool.play(soundSpecialCreate, sound, sound, 1, 0, 1.0f);
		if (index == 17 ) soundPool.play(soundSuperspecialDestroy, sound, sound, 1, 0, 1.0f);
		if (index == 18 ) soundPool.play(soundFourMatch, sound, sound, 1, 0, 1.0f);
		if (index == 19 ) soundPool.play(soundCoin, sound, sound, 1, 0, 1.0f);
		if (index == 20 ) soundPool.play(soundLevelWon, sound, sound, 1, 0, 1.0f);
		if (index == 21 ) soundPool.play(soundLevelFail, sound, sound, 1, 0, 1.0f);
		if (index == 22 ) soundPool.play(soundChocolateGrow, sound, sound, 1, 0, 1.0f);
		if (index == 23 ) soundPool.play(soundChocolateRemove, sound, sound, 1, 0, 1.0f);
	}

	/**
	 * Brings the player back to the level select, with its locks read again from the preferences.
	 */
	public synchronized void refresh() {
		// SetupLevelselect runs before show, so the dialog opens with its buttons already matching
		// the stored count.
		SetupLevelselect();
		levelsDialog.show();
	}

	public synchronized void selectBoardMode() {
		int boardMode = currentLevel % 2;
	}

	/**
	 * Loads the settings for currentLevel into fields, fills and shows the info dialog, then hands
	 * over to gameView.loadLevel. For a value outside 1..100 only the grids are cleared; modus,
	 * maxPoints and the other scalars keep the values from the previous call.
	 */
	public synchronized void setupLevel(){

		// All three grids must be zeroed first, because each case below writes only its nonzero
		// cells. Without this loop, cells from the previous level would carry over into this one.
		for (int j = 0; j<9; j++){
			for (int k = 0; k<9; k++){
				SE1[j][k] = 0;
				CK1[j][k] = 0;
				SE3[j][k] = 0;
			}
		}

		//Switch zum Laden einzelner Level
		switch(currentLevel){
			// Every case sets startAmountLevel, pReach, maxPoints, pc and modus. Grid cells are
			// written only where a level needs a layout.
			case 1:
				startAmountLevel = 0;
				pReach = 7;
				maxPoints = 1500;
				pc = 10;
				modus = 1;
				break;
			case 2:
				startAmountLevel = 2;
				pReach = 6;
				maxPoints = 3500;
				pc = 15;
				modus = 1;
				break;
			case 3:
				startAmountLevel = 3;
				pReach = 7;
				maxPoints = 4500;
				pc = 20;
				modus = 1;
				break;
			case 4:
				startAmountLevel = 0;
				pReach = 6;
				maxPoints = 1000;
				pc = 15;
				modus = 2;
				// Sets the centre 3 by 3 block, with j and k from 3 to 5: nine cells at 1.
				SE1[3][3] = 1;
				SE1[3][4] = 1;
				SE1[3][5] = 1;
				SE1[4][3] = 1;
				SE1[4][4] = 1;
				SE1[4][5] = 1;
				SE1[5][3] = 1;
				SE1[5][4] = 1;
				SE1[5][5] = 1;
				break;
			case 5:
				startAmountLevel = 4;
				pReach = 6;
				maxPoints = 6500;
				pc = 15;
				modus = 1;
				break;
			case 6:
				startAmountLevel = 3;
				pReach = 6;
				maxPoints = 7500;
				pc = 15;
				modus = 3;
				SE1[3][3] = 1;
				SE1[3][4] = 1;
				SE1[3][5] = 1;
				SE1[4][3] = 1;
				SE1[4][4] = 1;
				SE1[4][5] = 1;
				SE1[5][3] = 1;
				SE1[5][4] = 1;
				SE1[5][5] = 1;
				break;
			case 7:
				startAmountLevel = 5;
				pReach = 7;
				maxPoints = 9500;
				pc = 20;
				modus = 1;
				break;
			case 8:
				startAmountLevel = 6;
				pReach = 6;
				maxPoints = 1000;
				pc = 25;
				modus = 4;
				Ci = 1;
				// Level 8 sets a single CK1 cell. Levels 38, 48, 58 and 68 also use modus 4 but
				// set no CK1 cell, so their CK1 stays all zero.
				CK1[4][3] = 1;
				break;
			case 9:
				startAmountLevel = 7;
				pReach = 7;
				maxPoints = 12500;
				pc = 28;
				modus = 1;
				break;
			case 10:
				startAmountLevel = 8;
				pReach = 6;
				maxPoints = 15000;
				pc = 25;
				modus = 1;
				break;
			case 11:
				startAmountLevel = 9;
				pReach = 5;
				maxPoints = 16500;
				pc = 25;
				modus = 1;
				// Marks SE3 in row j = 4 at k = 1, 3, 5 and 7, leaving a gap between each pair.
				SE3[4][1] = 1;
				SE3[4][3] = 1;
				SE3[4][5] = 1;
				SE3[4][7] = 1;
				break;
			case 12:
				startAmountLevel = 10;
				pReach = 6;
				maxPoints = 17500;
				pc = 30;
				modus = 1;
				break;
			case 13:
				startAmountLevel = 11;
				pReach = 5;
				maxPoints = 18000;
				pc = 35;
				modus = 1;
				break;
			case 14:
				startAmountLevel = 12;
				pReach = 6;
				maxPoints = 2000;
				pc = 35;
				modus = 2;
				// Fills rows j = 3..5 with k from 1 to 7: 21 cells at 2, while k = 0 and k = 8
				// stay 0.
				for (int j = 0; j<9; j++){
					for (int k = 0; k<9; k++){
						if ((j == 3 || j == 4 || j == 5) && k > 0 && k < 8){
							SE1[j][k] = 2;
						}
					}
				}
				break;
			case 15:
				startAmountLevel = 13;
				pReach = 5;
				maxPoints = 19000;
				pc = 30;
				modus = 1;
				break;
			case 16:
				startAmountLevel = 14;
				pReach = 6;
				maxPoints = 20000;
				pc = 25;
				modus = 3;
				SE1[3][1] = 2;
				SE1[4][1] = 2;
				SE1[5][1] = 2;
				SE1[3][2] = 2;
				SE1[3][3] = 2;
				SE1[3][4] = 2;
				SE1[3][5] = 2;
				SE1[4][2] = 2;
				SE1[4][3] = 2;
				SE1[4][4] = 2;
				SE1[4][5] = 2;
				SE1[5][2] = 2;
				SE1[5][3] = 2;
				SE1[5][4] = 2;
				SE1[5][5] = 2;
				SE1[3][6] = 2;
				SE1[4][6] = 2;
				SE1[5][6] = 2;
				break;
			case 17:
				startAmountLevel = 15;
				pReach = 5;
				maxPoints = 20500;
				pc = 35;
				modus = 1;
				break;
			case 18:
				startAmountLevel = 16;
				pReach = 5;
				maxPoints = 1000;
				pc = 30;
				modus = 4;
				Ci = 2;
				CK1[4][2] = 1;
				break;
			case 19:
				startAmountLevel = 17;
				pReach = 6;
				maxPoints = 21000;
				pc = 30;
				modus = 1;
				break;
			case 20:
				startAmountLevel = 18;
				pReach = 6;
				maxPoints = 25000;
				pc = 30;
				modus = 1;
				break;
			case 21:
				startAmountLevel = 19;
				pReach = 6;
				maxPoints = 26000;
				pc = 35;
				modus = 1;
				SE3[3][3] = 1;
				SE3[4][2] = 1;
				SE3[4][3] = 1;
				SE3[4][4] = 1;
				SE3[5][3] = 1;
				break;
			case 22:
				startAmountLevel = 20;
				pReach = 7;
				maxPoints = 27000;
				pc = 45;
				modus = 1;
				break;
			case 23:
				startAmountLevel = 21;
				pReach = 6;
				maxPoints = 28000;
				pc = 35;
				modus = 1;
				break;
			case 24:
				startAmountLevel = 22;
				pReach = 6;
				maxPoints = 2000;
				pc = 45;
				modus = 2;
				// Every cell starts at 2. The outer border and the four cells diagonally inside
				// the corners are then reset, leaving 81 - 32 - 4 = 45 cells at 2.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 2;
						if (j == 0 || j == 8 || k == 0 || k == 8 ||
								(j == 1 && k == 1) || (j == 7 && k == 1) ||
								(j == 1 && k == 7) || (j == 7 && k == 7)){ // Ecken
							SE1[j][k] = 0;
						}
					}
				}
				break;
			case 25:
				startAmountLevel = 23;
				pReach = 6;
				maxPoints = 30000;
				pc = 40;
				modus = 1;
				break;
			case 26:
				startAmountLevel = 24;
				pReach = 6;
				maxPoints = 31000;
				pc = 45;
				modus = 3;
				// The interior 7 by 7 ends at 1 (49 cells). Resetting the twelve listed cells near
				// its corners leaves 37 cells at 1.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 1;
						if (j == 0 || j == 8 || k == 0 || k == 8 ){ // Außenränder
							SE1[j][k] = 0;
						}
						if ((j == 1 && k == 1) || (j == 1 && k == 2) || (j == 2 && k == 1) ||
								(j == 6 && k == 1) || (j == 7 && k == 1) || (j == 7 && k == 2) ||
								(j == 1 && k == 6) || (j == 1 && k == 7) || (j == 2 && k == 7) ||
								(j == 6 && k == 7) || (j == 7 && k == 7) || (j == 7 && k == 6)){
							SE1[j][k] = 0;
						}
					}
				}
				break;
			case 27:
				startAmountLevel = 25;
				pReach = 6;
				maxPoints = 32000;
				pc = 55;
				modus = 1;
				break;
			case 28:
				startAmountLevel = 26;
				pReach = 6;
				maxPoints = 1000;
				pc = 30;
				modus = 4;
				Ci = 3;
				CK1[4][1] = 1;
				break;
			case 29:
				startAmountLevel = 27;
				pReach = 7;
				maxPoints = 33000;
				pc = 40;
				modus = 1;
				break;
			case 30:
				startAmountLevel = 28;
				pReach = 6;
				maxPoints = 38000;
				pc = 35;
				modus = 1;
				break;
			case 31:
				startAmountLevel = 29;
				pReach = 6;
				maxPoints = 39000;
				pc = 35;
				modus = 1;
				SE3[3][8] = 1;
				SE3[4][8] = 1;
				SE3[5][8] = 1;
				SE3[6][8] = 1;
				SE3[7][8] = 1;
				SE3[1][0] = 1;
				SE3[2][0] = 1;
				SE3[3][0] = 1;
				SE3[4][0] = 1;
				SE3[5][0] = 1;
				SE3[6][0] = 1;
				break;
			case 32:
				startAmountLevel = 30;
				pReach = 5;
				maxPoints = 40000;
				pc = 28;
				modus = 1;
				break;
			case 33:
				startAmountLevel = 31;
				pReach = 5;
				maxPoints = 41000;
				pc = 25;
				modus = 1;
				break;
			case 34:
				startAmountLevel = 32;
				pReach = 6;
				maxPoints = 1000;
				pc = 35;
				modus = 2;
				// Starts all 81 cells at 1 and resets the 30 listed edge cells, leaving 51.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 1;
						if ((j == 1 && k == 0) || (j == 1 && k == 1) ||
								(j == 3 && k == 0) || (j == 3 && k == 1) ||
								(j == 5 && k == 0) || (j == 5 && k == 1) ||
								(j == 7 && k == 0) || (j == 7 && k == 1) ||
								(j == 0 && k == 7) || (j == 0 && k == 8) ||
								(j == 1 && k == 8) || (j == 2 && k == 8) ||
								(j == 8 && k == 8) || (j == 8 && k == 7) ||
								(j == 7 && k == 8) || (j == 6 && k == 8) ||
								(j == 0 && k == 0) || (j == 2 && k == 0) ||
								(j == 4 && k == 0) || (j == 6 && k == 0) ||
								(j == 8 && k == 0) ||
								(j == 0 && k == 6) ||
								(j == 1 && k == 7) ||
								(j == 2 && k == 7) ||
								(j == 3 && k == 8) ||
								(j == 4 && k == 8) ||
								(j == 5 && k == 8) ||
								(j == 6 && k == 7) ||
								(j == 7 && k == 7) ||
								(j == 8 && k == 6))
						{
							SE1[j][k] = 0;
						}
					}
				}
				break;
			case 35:
				startAmountLevel = 0;
				pReach = 5;
				maxPoints = 42000;
				pc = 35;
				modus = 1;
				break;
			case 36:
				startAmountLevel = 2;
				pReach = 6;
				maxPoints = 43000;
				pc = 50;
				modus = 3;
				SE1[1][2] = 2;
				SE1[2][2] = 2;
				SE1[6][2] = 2;
				SE1[7][2] = 2;
				// Rows 3..5 with k from 1 to 7 add 21 cells to the 8 set around them, giving 29
				// cells at 2.
				for(int j = 3; j <6; j++){
					for(int k = 1; k<8; k++){
						SE1[j][k] = 2;
					}
				}
				SE1[1][6] = 2;
				SE1[2][6] = 2;
				SE1[6][6] = 2;
				SE1[7][6] = 2;
				break;
			case 37:
				startAmountLevel = 3;
				pReach = 6;
				maxPoints = 44000;
				pc = 35;
				modus = 1;
				// Marks every cell whose j or k is 1 or 7 (32 cells). The eight assignments after
				// the loop clear the cells where those lines meet the outer edge, leaving 24.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						if(j ==1 || j==7 || k == 1 || k ==7){
							SE3[j][k] = 1;
						}
					}
				}
				SE3[1][0] = 0;
				SE3[0][1] = 0;
				SE3[7][0] = 0;
				SE3[8][1] = 0;
				SE3[0][7] = 0;
				SE3[1][8] = 0;
				SE3[8][7] = 0;
				SE3[7][8] = 0;
				break;
			case 38:
				startAmountLevel = 4;
				pReach = 5;
				maxPoints = 1000;
				pc = 30;
				modus = 4;
				Ci = 4;
				break;
			case 39:
				startAmountLevel = 5;
				pReach = 6;
				maxPoints = 45000;
				pc = 55;
				modus = 1;
				SE3[3][3] = 1;
				SE3[4][3] = 1;
				SE3[5][3] = 1;
				SE3[3][4] = 1;
				SE3[4][4] = 1;
				SE3[5][4] = 1;
				SE3[3][5] = 1;
				SE3[4][5] = 1;
				SE3[5][5] = 1;
				break;
			case 40:
				startAmountLevel = 6;
				pReach = 5;
				maxPoints = 50000;
				pc = 35;
				modus = 1;
				break;
			case 41:
				startAmountLevel = 7;
				pReach = 6;
				maxPoints = 51000;
				pc = 45;
				modus = 1;
				SE3[0][0] = 1;
				SE3[0][1] = 1;
				SE3[0][2] = 1;
				SE3[0][3] = 1;
				SE3[0][4] = 1;
				SE3[0][5] = 1;
				SE3[0][6] = 1;
				SE3[8][0] = 1;
				SE3[8][1] = 1;
				SE3[8][2] = 1;
				SE3[8][3] = 1;
				SE3[8][4] = 1;
				SE3[8][5] = 1;
				SE3[8][6] = 1;
				break;
			case 42:
				startAmountLevel = 8;
				pReach = 6;
				maxPoints = 52000;
				pc = 60;
				modus = 1;
				SE3[0][6] = 1;
				SE3[1][7] = 1;
				SE3[2][7] = 1;
				SE3[2][6] = 1;
				SE3[2][5] = 1;
				SE3[2][5] = 1;
				SE3[3][5] = 1;
				SE3[4][5] = 1;
				SE3[5][5] = 1;
				SE3[6][5] = 1;
				SE3[6][6] = 1;
				SE3[8][6] = 1;
				SE3[7][7] = 1;
				SE3[6][7] = 1;
				break;
			case 43:
				startAmountLevel = 9;
				pReach = 5;
				maxPoints = 53000;
				pc = 40;
				modus = 1;
				SE3[0][0] = 1;
				SE3[1][0] = 1;
				SE3[2][0] = 1;
				SE3[6][0] = 1;
				SE3[7][0] = 1;
				SE3[8][0] = 1;
				SE3[0][8] = 1;
				SE3[1][8] = 1;
				SE3[2][8] = 1;
				SE3[6][8] = 1;
				SE3[7][8] = 1;
				SE3[8][8] = 1;
				break;
			case 44:
				startAmountLevel = 10;
				pReach = 6;
				maxPoints = 2000;
				pc = 40;
				modus = 2;
				// Begins with every cell at 1. It then clears six cells of column k = 0 and the
				// two 3 by 5 blocks at rows 0..2 and 6..8 with k from 4 to 8, 36 cells in all,
				// leaving 45.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 1;
						if ((j == 0 && k == 0) || (j == 1 && k == 0) || (j == 2 && k == 0) ||
								(j == 6 && k == 0) || (j == 7 && k == 0) || (j == 8 && k == 0) ||
								(j == 0 && k == 4) || (j == 1 && k == 4) || (j == 2 && k == 4) ||
								(j == 0 && k == 5) || (j == 1 && k == 5) || (j == 2 && k == 5) ||
								(j == 0 && k == 6) || (j == 1 && k == 6) || (j == 2 && k == 6) ||
								(j == 0 && k == 7) || (j == 1 && k == 7) || (j == 2 && k == 7) ||
								(j == 0 && k == 8) || (j == 1 && k == 8) || (j == 2 && k == 8) ||
								(j == 6 && k == 4) || (j == 7 && k == 4) || (j == 8 && k == 4) ||
								(j == 6 && k == 5) || (j == 7 && k == 5) || (j == 8 && k == 5) ||
								(j == 6 && k == 6) || (j == 7 && k == 6) || (j == 8 && k == 6) ||
								(j == 6 && k == 7) || (j == 7 && k == 7) || (j == 8 && k == 7) ||
								(j == 6 && k == 8) || (j == 7 && k == 8) || (j == 8 && k == 8))
						{	SE1[j][k] = 0;
						}
					}
				}
				break;
			case 45:
				startAmountLevel = 11;
				pReach = 6;
				maxPoints = 54000;
				pc = 60;
				modus = 1;
				SE3[5][4] = 1;
				SE3[4][3] = 1;
				SE3[4][4] = 1;
				SE3[4][5] = 1;
				SE3[3][4] = 1;
				break;
			case 46:
				startAmountLevel = 12;
				pReach = 6;
				maxPoints = 55000;
				pc = 50;
				modus = 3;
				for(int j = 3; j <6; j++){
					for(int k = 1; k<7; k++){
						SE1[j][k] = 2;
					}
				}
				break;
			case 47:
				startAmountLevel = 13;
				pReach = 6;
				maxPoints = 56000;
				pc = 60;
				modus = 1;
				break;
			case 48:
				startAmountLevel = 14;
				pReach = 6;
				maxPoints = 1000;
				pc = 55;
				modus = 4;
				Ci = 4;
				break;
			case 49:
				startAmountLevel = 15;
				pReach = 5;
				maxPoints = 57000;
				pc = 45;
				modus = 1;
				break;
			case 50:
				startAmountLevel = 16;
				pReach = 6;
				maxPoints = 60000;
				pc = 60;
				modus = 1;
				SE3[0][3] = 1;
				SE3[1][3] = 1;
				SE3[1][4] = 1;
				SE3[1][5] = 1;
				SE3[8][3] = 1;
				SE3[7][3] = 1;
				SE3[7][4] = 1;
				SE3[7][5] = 1;
				break;
			case 51:
				startAmountLevel = 17;
				pReach = 6;
				maxPoints = 61000;
				pc = 50;
				modus = 1;
				SE3[0][8] = 1;
				SE3[0][7] = 1;
				SE3[0][6] = 1;
				SE3[0][5] = 1;
				SE3[0][4] = 1;
				SE3[0][3] = 1;
				// The loop marks every cell of rows j = 0, 1, 7 and 8 (36 cells), and the two
				// resets after it leave 34.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						if (j == 0 || j == 8 || j == 1 || j == 7){
							SE3[j][k] = 1;
						}
					}
				}
				SE3[1][8] = 0;
				SE3[7][8] = 0;
				break;
			case 52:
				startAmountLevel = 18;
				pReach = 5;
				maxPoints = 62000;
				pc = 45;
				modus = 1;
				break;
			case 53:
				startAmountLevel = 19;
				pReach = 6;
				maxPoints = 63000;
				pc = 45;
				modus = 1;
				break;
			case 54:
				startAmountLevel = 20;
				pReach = 6;
				maxPoints = 2000;
				pc = 40;
				modus = 2;
				SE1[4][1] = 2;
				SE1[3][2] = 2;
				SE1[5][2] = 2;
				SE1[2][3] = 2;
				SE1[6][3] = 2;
				SE1[1][4] = 2;
				SE1[1][4] = 2;
				SE1[2][5] = 2;
				SE1[6][5] = 2;
				SE1[3][6] = 2;
				SE1[5][6] = 2;
				SE1[4][7] = 2;
				SE1[4][3] = 2;
				SE1[3][4] = 2;
				SE1[4][4] = 2;
				SE1[5][4] = 2;
				SE1[4][5] = 2;
				SE1[7][4] = 2;
				break;
			case 55:
				startAmountLevel = 21;
				pReach = 5;
				maxPoints = 64000;
				pc = 45;
				modus = 1;
				break;
			case 56:
				startAmountLevel = 22;
				pReach = 6;
				maxPoints = 65000;
				pc = 45;
				modus = 3;
				// One loop draws the four sides of the square with corners (2,2) and (6,6). Each
				// corner is written twice, so there are 16 distinct cells, and the centre cell
				// makes 17.
				for(int j = 2; j <7; j++){
					SE1[j][2] = 2;
					SE1[j][6] = 2;
					SE1[2][j] = 2;
					SE1[6][j] = 2;
				}
				SE1[4][4] = 2;
				break;
			case 57:
				startAmountLevel = 23;
				pReach = 5;
				maxPoints = 66000;
				pc = 45;
				modus = 1;
				break;
			case 58:
				startAmountLevel = 24;
				pReach = 6;
				maxPoints = 1000;
				pc = 55;
				modus = 4;
				Ci = 4;
				break;
			case 59:
				startAmountLevel = 25;
				pReach = 6;
				maxPoints = 67000;
				pc = 55;
				modus = 1;
				break;
			case 60:
				startAmountLevel = 26;
				pReach = 5;
				maxPoints = 70000;
				pc = 45;
				modus = 1;
				break;
			case 61:
				startAmountLevel = 27;
				pReach = 6;
				maxPoints = 71000;
				pc = 55;
				modus = 1;
				SE3[0][1] = 1;
				SE3[1][1] = 1;
				SE3[2][0] = 1;
				SE3[2][1] = 1;
				SE3[1][0] = 1;
				SE3[3][0] = 1;
				SE3[4][0] = 1;
				SE3[5][0] = 1;
				SE3[3][1] = 1;
				SE3[4][1] = 1;
				SE3[5][1] = 1;
				SE3[7][0] = 1;
				SE3[8][1] = 1;
				SE3[7][1] = 1;
				SE3[6][0] = 1;
				SE3[6][1] = 1;
				break;
			case 62:
				startAmountLevel = 28;
				pReach = 6;
				maxPoints = 72000;
				pc = 65;
				modus = 1;
				break;
			case 63:
				startAmountLevel = 29;
				pReach = 6;
				maxPoints = 73000;
				pc = 60;
				modus = 1;
				break;
			case 64:
				startAmountLevel = 30;
				pReach = 6;
				maxPoints = 2000;
				pc = 40;
				modus = 2;
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 2;
						// && binds tighter than ||, so each j == a && k == b pair is tested as one
						// unit. Columns k = 0 and 6..8 are cleared (36 cells), plus six more near
						// k = 4 and 5, leaving 39 cells at 2.
						if (k == 0 || k > 5 ||
								j == 0 && k == 4 || j == 0 && k == 5 ||
								j == 1 && k == 5 ||
								j == 8 && k == 4 || j == 7 && k == 5 ||
								j == 8 && k == 5){
							SE1[j][k] = 0;
						}
					}
				}
				break;
			case 65:
				startAmountLevel = 31;
				pReach = 6;
				maxPoints = 74000;
				pc = 60;
				modus = 1;
				break;
			case 66:
				startAmountLevel = 32;
				pReach = 6;
				maxPoints = 75000;
				pc = 65;
				modus = 3;
				SE1[4][1] = 2;
				SE1[3][2] = 2;
				SE1[5][2] = 2;
				SE1[2][3] = 2;
				SE1[6][3] = 2;
				SE1[1][4] = 2;
				SE1[1][4] = 2;
				SE1[2][5] = 2;
				SE1[6][5] = 2;
				SE1[3][6] = 2;
				SE1[5][6] = 2;
				SE1[4][7] = 2;

				SE1[4][2] = 2;
				SE1[3][3] = 2;
				SE1[5][3] = 2;
				SE1[2][4] = 2;
				SE1[6][4] = 2;
				SE1[3][5] = 2;
				SE1[5][5] = 2;
				SE1[4][6] = 2;

				SE1[4][3] = 2;
				SE1[3][4] = 2;
				SE1[4][4] = 2;
				SE1[5][4] = 2;
				SE1[4][5] = 2;
				SE1[7][4] = 2;
				break;
			case 67:
				startAmountLevel = 0;
				pReach = 6;
				maxPoints = 76000;
				pc = 60;
				modus = 1;
				break;
			case 68:
				startAmountLevel = 2;
				pReach = 6;
				maxPoints = 1000;
				pc = 55;
				modus = 4;
				Ci = 2;
				break;
			case 69:
				startAmountLevel = 3;
				pReach = 6;
				maxPoints = 77000;
				pc = 70;
				modus = 1;
				break;
			case 70:
				startAmountLevel = 4;
				pReach = 6;
				maxPoints = 80000;
				pc = 65;
				modus = 1;
				SE3[3][2] = 1;
				SE3[4][2] = 1;
				SE3[5][2] = 1;
				SE3[3][3] = 1;
				SE3[4][3] = 1;
				SE3[5][3] = 1;
				SE3[3][4] = 1;
				SE3[4][4] = 1;
				SE3[5][4] = 1;
				SE3[3][5] = 1;
				SE3[4][5] = 1;
				SE3[5][5] = 1;
				SE3[3][6] = 1;
				SE3[4][6] = 1;
				SE3[5][6] = 1;
				break;
			case 71:
				startAmountLevel = 5;
				pReach = 6;
				maxPoints = 81000;
				pc = 80;
				modus = 1;
				break;
			case 72:
				startAmountLevel = 6;
				pReach = 6;
				maxPoints = 82000;
				pc = 85;
				modus = 1;
				break;
			case 73:
				startAmountLevel = 7;
				pReach = 5;
				maxPoints = 83000;
				pc = 65;
				modus = 1;
				break;
			case 74:
				startAmountLevel = 8;
				pReach = 6;
				maxPoints = 2000;
				pc = 50;
				modus = 2;
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 1;
						// Relies on the same precedence as level 64. Column k = 8 and eight other
						// cells are cleared, 17 in all, leaving 64 cells at 1.
						if (j == 0 && k == 7 ||
								j == 8 && k == 7 || k == 8 ||
								j == 3 && k == 6 || j == 4 && k == 6 || j == 5 && k == 6 ||
								j == 3 && k == 7 || j == 4 && k == 7 || j == 5 && k == 7){
							SE1[j][k] = 0;
						}
					}
				}
				break;
			case 75:
				startAmountLevel = 9;
				pReach = 6;
				maxPoints = 84000;
				pc = 75;
				modus = 1;
				break;
			case 76:
				startAmountLevel = 10;
				pReach = 6;
				maxPoints = 85000;
				pc = 90;
				modus = 3;
				// Uses the same cell list as level 44, so 45 cells remain at 1.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 1;
						if ((j == 0 && k == 0) || (j == 1 && k == 0) || (j == 2 && k == 0) ||
								(j == 6 && k == 0) || (j == 7 && k == 0) || (j == 8 && k == 0) ||
								(j == 0 && k == 4) || (j == 1 && k == 4) || (j == 2 && k == 4) ||
								(j == 0 && k == 5) || (j == 1 && k == 5) || (j == 2 && k == 5) ||
								(j == 0 && k == 6) || (j == 1 && k == 6) || (j == 2 && k == 6) ||
								(j == 0 && k == 7) || (j == 1 && k == 7) || (j == 2 && k == 7) ||
								(j == 0 && k == 8) || (j == 1 && k == 8) || (j == 2 && k == 8) ||
								(j == 6 && k == 4) || (j == 7 && k == 4) || (j == 8 && k == 4) ||
								(j == 6 && k == 5) || (j == 7 && k == 5) || (j == 8 && k == 5) ||
								(j == 6 && k == 6) || (j == 7 && k == 6) || (j == 8 && k == 6) ||
								(j == 6 && k == 7) || (j == 7 && k == 7) || (j == 8 && k == 7) ||
								(j == 6 && k == 8) || (j == 7 && k == 8) || (j == 8 && k == 8))
						{
							SE1[j][k] = 0;
						}
					}
				}
				break;
			case 77:
				startAmountLevel = 11;
				pReach = 6;
				maxPoints = 86000;
				pc = 85;
				modus = 1;
				break;
			case 78:
				startAmountLevel = 12;
				pReach = 5;
				maxPoints = 1000;
				pc = 55;
				modus = 4;
				CK1[4][1] = 1;
				Ci = 5;
				break;
			case 79:
				startAmountLevel = 13;
				pReach = 5;
				maxPoints = 87000;
				pc = 65;
				modus = 1;
				SE3[0][8] = 1;
				SE3[1][8] = 1;
				SE3[2][8] = 1;
				SE3[0][7] = 1;
				SE3[1][7] = 1;
				SE3[2][7] = 1;
				SE3[6][8] = 1;
				SE3[7][8] = 1;
				SE3[8][8] = 1;
				SE3[6][7] = 1;
				SE3[7][7] = 1;
				SE3[8][7] = 1;
				break;
			case 80:
				startAmountLevel = 14;
				pReach = 6;
				maxPoints = 90000;
				pc = 95;
				modus = 1;
				break;
			case 81:
				startAmountLevel = 15;
				pReach = 6;
				maxPoints = 91000;
				pc = 95;
				modus = 1;
				break;
			case 82:
				startAmountLevel = 16;
				pReach = 6;
				maxPoints = 92000;
				pc = 105;
				modus = 1;
				break;
			case 83:
				startAmountLevel = 17;
				pReach = 6;
				maxPoints = 93000;
				pc = 105;
				modus = 1;
				break;
			case 84:
				startAmountLevel = 5;
				pReach = 5;
				maxPoints = 2000;
				pc = 50;
				modus = 2;
				// The loop clears column k = 0, and 13 more cells are cleared after it, leaving 81
				// - 9 - 13 = 59 cells at 2.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 2;
						if (k == 0){
							SE1[j][k] = 0;
						}
					}
				}
				SE1[3][4] = 0;
				SE1[4][4] = 0;
				SE1[5][4] = 0;
				SE1[0][7] = 0;
				SE1[0][8] = 0;
				SE1[1][8] = 0;
				SE1[3][8] = 0;
				SE1[4][7] = 0;
				SE1[4][8] = 0;
				SE1[5][8] = 0;
				SE1[7][8] = 0;
				SE1[8][7] = 0;
				SE1[8][8] = 0;
				break;
			case 85:
				startAmountLevel = 18;
				pReach = 6;
				maxPoints = 94000;
				pc = 105;
				modus = 1;
				SE3[0][7] = 1;
				SE3[1][5] = 1;
				SE3[1][6] = 1;
				SE3[2][5] = 1;

				SE3[8][7] = 1;
				SE3[7][6] = 1;
				SE3[7][5] = 1;
				SE3[6][5] = 1;

				SE3[3][4] = 1;
				SE3[4][4] = 1;
				SE3[5][4] = 1;
				break;
			case 86:
				startAmountLevel = 5;
				pReach = 5;
				maxPoints = 95000;
				pc = 95;
				modus = 3;
				// Rows 2..6 with k from 1 to 8 make 40 cells at 2, and the seven resets after the
				// loop leave 33.
				for(int j = 2; j <7; j++){
					for(int k = 1; k<9; k++){
						SE1[j][k] = 2;
					}
				}
				SE1[3][4] = 0;
				SE1[4][4] = 0;
				SE1[5][4] = 0;
				SE1[4][7] = 0;
				SE1[4][8] = 0;
				SE1[3][8] = 0;
				SE1[5][8] = 0;
				break;
			case 87:
				startAmountLevel = 19;
				pReach = 6;
				maxPoints = 96000;
				pc = 105;
				modus = 1;
				break;
			case 88:
				startAmountLevel = 20;
				pReach = 5;
				maxPoints = 1000;
				pc = 55;
				modus = 4;
				// Levels 88 and 98 are the only levels that set three CK1 cells. Every other CK1
				// level sets one.
				CK1[3][1] = 1;
				CK1[4][1] = 1;
				CK1[5][1] = 1;
				Ci = 3;
				break;
			case 89:
				startAmountLevel = 21;
				pReach = 6;
				maxPoints = 97000;
				pc = 110;
				modus = 1;
				break;
			case 90:
				startAmountLevel = 22;
				pReach = 6;
				maxPoints = 100000;
				pc = 100;
				modus = 1;
				break;
			case 91:
				startAmountLevel = 23;
				pReach = 6;
				maxPoints = 101000;
				pc = 115;
				modus = 1;
				break;
			case 92:
				startAmountLevel = 24;
				pReach = 6;
				maxPoints = 102000;
				pc = 115;
				modus = 1;
				break;
			case 93:
				startAmountLevel = 25;
				pReach = 6;
				maxPoints = 103000;
				pc = 110;
				modus = 1;
				break;
			case 94:
				startAmountLevel = 6;
				pReach = 5;
				maxPoints = 2000;
				pc = 75;
				modus = 2;
				// The loop clears rows 0 and 8 (18 cells) and fourteen more cells are cleared
				// after it, leaving 49 cells at 2.
				for(int j = 0; j <9; j++){
					for(int k = 0; k<9; k++){
						SE1[j][k] = 2;
						if (j == 0 || j == 8){
							SE1[j][k] = 0;
						}
					}
				}
				SE1[1][0] = 0;
				SE1[1][6] = 0;
				SE1[1][7] = 0;
				SE1[1][8] = 0;
				SE1[2][7] = 0;
				SE1[2][8] = 0;
				SE1[3][8] = 0;
				SE1[7][0] = 0;
				SE1[7][6] = 0;
				SE1[7][7] = 0;
				SE1[7][8] = 0;
				SE1[6][7] = 0;
				SE1[6][8] = 0;
				SE1[5][8] = 0;
				break;
			case 95:
				startAmountLevel = 26;
				pReach = 6;
				maxPoints = 104000;
				pc = 115;
				modus = 1;
				break;
			case 96:
				startAmountLevel = 2;
				pReach = 6;
				maxPoints = 105000;
				pc = 115;
				modus = 3;
				SE1[2][0] = 2;
				SE1[3][0] = 2;
				SE1[4][0] = 2;
				SE1[5][0] = 2;
				SE1[6][0] = 2;
				SE1[2][8] = 2;
				SE1[3][8] = 2;
				SE1[4][8] = 2;
				SE1[5][8] = 2;
				SE1[6][8] = 2;
				SE1[0][1] = 2;
				SE1[0][2] = 2;
				SE1[0][3] = 2;
				SE1[1][1] = 2;
				SE1[1][2] = 2;
				SE1[1][3] = 2;
				SE1[0][5] = 2;
				SE1[0][6] = 2;
				SE1[0][7] = 2;
				SE1[1][5] = 2;
				SE1[1][6] = 2;
				SE1[1][7] = 2;
				SE1[7][1] = 2;
				SE1[7][2] = 2;
				SE1[7][3] = 2;
				SE1[8][1] = 2;
				SE1[8][2] = 2;
				SE1[8][3] = 2;
				SE1[7][5] = 2;
				SE1[7][6] = 2;
				SE1[7][7] = 2;
				SE1[8][5] = 2;
				SE1[8][6] = 2;
				SE1[8][7] = 2;
				// Fills j 2..6 with k from 1 to 7 with 1 (35 cells). The 34 cells set to 2 above
				// all lie outside this block, at k = 0 or 8 or in rows 0, 1, 7 and 8, so none of
				// them is overwritten.
				for(int j = 2; j <7; j++){
					for(int k = 1; k<8; k++){
						SE1[j][k] = 1;
					}
				}
				break;
			case 97:
				startAmountLevel = 27;
				pReach = 6;
				maxPoints = 106000;
				pc = 115;
				modus = 1;
				break;
			case 98:
				startAmountLevel = 28;
				pReach = 5;
				maxPoints = 1000;
				pc = 55;
				modus = 4;
				CK1[3][2] = 1;
				CK1[4][4] = 1;
				CK1[5][2] = 1;
				Ci = 5;
				break;
			case 99:
				startAmountLevel = 29;
				pReach = 6;
				maxPoints = 107000;
				pc = 105;
				modus = 1;
				break;
			case 100:
				startAmountLevel = 30;
				pReach = 6;
				maxPoints = 110000;
				pc = 115;
				modus = 1;
				break;
			default:
				break;
		}

		// The texts are set after the switch, so they show the chosen level's values. Both info
		// lines are blanked first because the second line is filled only for modus 3.
		levelTitleText.setText("Level " + String.valueOf(currentLevel)); //Titel Text
		levelInfoText.setText("");
		levelInfoText2.setText("");
		// For modus 1 and 3 the text includes maxPoints. A modus outside 1..4 leaves both lines
		// empty.
		if (modus == 1) levelInfoText.setText("\u76ee\u6807\u4e3a\u83b7\u5f97 " + String.valueOf(maxPoints) + "\u5206!");
		if (modus == 2) levelInfoText.setText("\u7834\u788e\u6240\u6709\u51b0\u5757!");
		if (modus == 3) {
			levelInfoText.setText("\u7834\u788e\u6240\u6709\u51b0\u5757!\n");
			levelInfoText2.setText("\u76ee\u6807\u4e3a\u83b7\u5f97 " + String.valueOf(maxPoints) + "\u5206!");
		}
		if (modus == 4) levelInfoText.setText("\u4f7f\u6240\u6709\u91d1\u5e01\u4e0b\u843d!\n");

		// Dialog.show does not block, so loadLevel runs at once while the info dialog is on
		// screen.
		levelInfoDialog.show(); //Öffnen des Dialogs mit den Level Informationen

		selectBoardMode();
		// Called last, only after every level field and grid above has been written.
		gameView.loadLevel();
	}

	/**
	 * Binds the 100 level buttons from the levels dialog, gives each the shared level listener,
	 * then draws their lock state. levelsDialog must already have its content view and sp must be
	 * open, because the lookups and SetupLevelselect use both. onCreate calls this method after
	 * setting up each of them.
	 */
	public void initializeButtons()
	{
		// Array index j holds the button with id button(j+1), so index 0 is level 1.
		// SetupLevelselect depends on this offset of one.
		levelButtons[0] = levelsDialog.findViewById(R.id.button1);
		levelButtons[1] = levelsDialog.findViewById(R.id.button2);
		levelButtons[2] = levelsDialog.findViewById(R.id.button3);
		levelButtons[3] = levelsDialog.findViewById(R.id.button4);
		levelButtons[4] = levelsDialog.findViewById(R.id.button5);
		levelButtons[5] = levelsDialog.findViewById(R.id.button6);
		levelButtons[6] = levelsDialog.findViewById(R.id.button7);
		levelButtons[7] = levelsDialog.findViewById(R.id.button8);
		levelButtons[8] = levelsDialog.findViewById(R.id.button9);
		levelButtons[9] = levelsDialog.findViewById(R.id.button10);
		levelButtons[10] = levelsDialog.findViewById(R.id.button11);
		levelButtons[11] = levelsDialog.findViewById(R.id.button12);
		levelButtons[12] = levelsDialog.findViewById(R.id.button13);
		levelButtons[13] = levelsDialog.findViewById(R.id.button14);
		levelButtons[14] = levelsDialog.findViewById(R.id.button15);
		levelButtons[15] = levelsDialog.findViewById(R.id.button16);
		levelButtons[16] = levelsDialog.findViewById(R.id.button17);
		levelButtons[17] = levelsDialog.findViewById(R.id.button18);
		levelButtons[18] = levelsDialog.findViewById(R.id.button19);
		levelButtons[19] = levelsDialog.findViewById(R.id.button20);
		levelButtons[20] = levelsDialog.findViewById(R.id.button21);
		levelButtons[21] = levelsDialog.findViewById(R.id.button22);
		levelButtons[22] = levelsDialog.findViewById(R.id.button23);
		levelButtons[23] = levelsDialog.findViewById(R.id.button24);
		levelButtons[24] = levelsDialog.findViewById(R.id.button25);
		levelButtons[25] = levelsDialog.findViewById(R.id.button26);
		levelButtons[26] = levelsDialog.findViewById(R.id.button27);
		levelButtons[27] = levelsDialog.findViewById(R.id.button28);
		levelButtons[28] = levelsDialog.findViewById(R.id.button29);
		levelButtons[29] = levelsDialog.findViewById(R.id.button30);
		levelButtons[30] = levelsDialog.findViewById(R.id.button31);
		levelButtons[31] = levelsDialog.findViewById(R.id.button32);
		levelButtons[32] = levelsDialog.findViewById(R.id.button33);
		levelButtons[33] = levelsDialog.findViewById(R.id.button34);
		levelButtons[34] = levelsDialog.findViewById(R.id.button35);
		levelButtons[35] = levelsDialog.findViewById(R.id.button36);
		levelButtons[36] = levelsDialog.findViewById(R.id.button37);
		levelButtons[37] = levelsDialog.findViewById(R.id.button38);
		levelButtons[38] = levelsDialog.findViewById(R.id.button39);
		levelButtons[39] = levelsDialog.findViewById(R.id.button40);
		levelButtons[40] = levelsDialog.findViewById(R.id.button41);
		levelButtons[41] = levelsDialog.findViewById(R.id.button42);
		levelButtons[42] = levelsDialog.findViewById(R.id.button43);
		levelButtons[43] = levelsDialog.findViewById(R.id.button44);
		levelButtons[44] = levelsDialog.findViewById(R.id.button45);
		levelButtons[45] = levelsDialog.findViewById(R.id.button46);
		levelButtons[46] = levelsDialog.findViewById(R.id.button47);
		levelButtons[47] = levelsDialog.findViewById(R.id.button48);
		levelButtons[48] = levelsDialog.findViewById(R.id.button49);
		levelButtons[49] = levelsDialog.findViewById(R.id.button50);
		levelButtons[50] = levelsDialog.findViewById(R.id.button51);
		levelButtons[51] = levelsDialog.findViewById(R.id.button52);
		levelButtons[52] = levelsDialog.findViewById(R.id.button53);
		levelButtons[53] = levelsDialog.findViewById(R.id.button54);
		levelButtons[54] = levelsDialog.findViewById(R.id.button55);
		levelButtons[55] = levelsDialog.findViewById(R.id.button56);
		levelButtons[56] = levelsDialog.findViewById(R.id.button57);
		levelButtons[57] = levelsDialog.findViewById(R.id.button58);
		levelButtons[58] = levelsDialog.findViewById(R.id.button59);
		levelButtons[59] = levelsDialog.findViewById(R.id.button60);
		levelButtons[60] = levelsDialog.findViewById(R.id.button61);
		levelButtons[61] = levelsDialog.findViewById(R.id.button62);
		levelButtons[62] = levelsDialog.findViewById(R.id.button63);
		levelButtons[63] = levelsDialog.findViewById(R.id.button64);
		levelButtons[64] = levelsDialog.findViewById(R.id.button65);
		levelButtons[65] = levelsDialog.findViewById(R.id.button66);
		levelButtons[66] = levelsDialog.findViewById(R.id.button67);
		levelButtons[67] = levelsDialog.findViewById(R.id.button68);
		levelButtons[68] = levelsDialog.findViewById(R.id.button69);
		levelButtons[69] = levelsDialog.findViewById(R.id.button70);
		levelButtons[70] = levelsDialog.findViewById(R.id.button71);
		levelButtons[71] = levelsDialog.findViewById(R.id.button72);
		levelButtons[72] = levelsDialog.findViewById(R.id.button73);
		levelButtons[73] = levelsDialog.findViewById(R.id.button74);
		levelButtons[74] = levelsDialog.findViewById(R.id.button75);
		levelButtons[75] = levelsDialog.findViewById(R.id.button76);
		levelButtons[76] = levelsDialog.findViewById(R.id.button77);
		levelButtons[77] = levelsDialog.findViewById(R.id.button78);
		levelButtons[78] = levelsDialog.findViewById(R.id.button79);
		levelButtons[79] = levelsDialog.findViewById(R.id.button80);
		levelButtons[80] = levelsDialog.findViewById(R.id.button81);
		levelButtons[81] = levelsDialog.findViewById(R.id.button82);
		levelButtons[82] = levelsDialog.findViewById(R.id.button83);
		levelButtons[83] = levelsDialog.findViewById(R.id.button84);
		levelButtons[84] = levelsDialog.findViewById(R.id.button85);
		levelButtons[85] = levelsDialog.findViewById(R.id.button86);
		levelButtons[86] = levelsDialog.findViewById(R.id.button87);
		levelButtons[87] = levelsDialog.findViewById(R.id.button88);
		levelButtons[88] = levelsDialog.findViewById(R.id.button89);
		levelButtons[89] = levelsDialog.findViewById(R.id.button90);
		levelButtons[90] = levelsDialog.findViewById(R.id.button91);
		levelButtons[91] = levelsDialog.findViewById(R.id.button92);
		levelButtons[92] = levelsDialog.findViewById(R.id.button93);
		levelButtons[93] = levelsDialog.findViewById(R.id.button94);
		levelButtons[94] = levelsDialog.findViewById(R.id.button95);
		levelButtons[95] = levelsDialog.findViewById(R.id.button96);
		levelButtons[96] = levelsDialog.findViewById(R.id.button97);
		levelButtons[97] = levelsDialog.findViewById(R.id.button98);
		levelButtons[98] = levelsDialog.findViewById(R.id.button99);
		levelButtons[99] = levelsDialog.findViewById(R.id.button100);

		// Stops at 100 because only indices 0..99 were filled above.
		for (int j = 0; j<100; j++)
		{
			levelButtons[j].setOnClickListener(levelClickListener); //Zuweisen des OnClick Listener
		}

		if (highestLevelUnlocked >= 100)
			highestLevelUnlocked = 100;
		SetupLevelselect(); //Level sichtbarkeit erstellen
	}

	/**
	 * Re-reads the unlock count from preferences, using 1 when the key is missing. It enables
	 * buttons below that count with the normal background, disables the rest with the locked one,
	 * and gives the last unlocked button the current background. For example, a stored 4 enables
	 * indices 0..3 and draws index 3 as current. The default of 1 and the cap of 100 in
	 * UpdateLevel keep highestLevelUnlocked - 1 within 0..99 for the values this class writes.
	 */
	public synchronized void SetupLevelselect()
	{
		highestLevelUnlocked = sp.getInt("HighestLevelUnlocked", 1);

		for (int j = 0; j<100; j++)
		{
			if (j < highestLevelUnlocked)
			{
				levelButtons[j].setBackgroundResource(R.drawable.btn_level);
				levelButtons[j].setEnabled(true);
			}
			else
			{
				levelButtons[j].setBackgroundResource(R.drawable.btn_level_locked);
				levelButtons[j].setEnabled(false);
			}
		}

		// Runs after the loop, so this background replaces the plain one the loop just set on the
		// same button.
		levelButtons[highestLevelUnlocked-1].setBackgroundResource(R.drawable.btn_level_current); //Das aktuelle Level im Dialog Levels
	}

	/**
	 * Stores currentLevel as the new unlock count only when it is above the count loaded last and
	 * at most 100. For example, with 5 stored, currentLevel 6 writes 6, while currentLevel 5
	 * writes nothing. The field itself is not updated here; the level select shows the change once
	 * SetupLevelselect reads it back, as refresh does.
	 */
	public synchronized void UpdateLevel()
	{
		//Wenn besiegtes level größer als highestlevel
		if (currentLevel > highestLevelUnlocked && currentLevel <= 100)
		{
			editor.putInt("HighestLevelUnlocked", currentLevel);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so the next getInt already returns the new value.
			editor.apply();
		}
	}

	@Override
	public void onBackPressed(){
		// Back shows the pause dialog only while gameView.started is true. In every other case the
		// press does nothing, because super.onBackPressed is never called and back does not finish
		// the activity.
		if (gameView.started){
			pauseDialog.show();
		}
	}

	@Override
	public void onClick(View view)
	{
		// onCreate registers this activity on only the two navigation buttons. In both cases the
		// target dialog is shown before the current one is hidden, and any other id falls to
		// default.
		switch(view.getId())
		{
		case R.id.buttonLevel_dlg_Back: // Zurück Button im Levels dialog
			startDialog.show();
			levelsDialog.hide();
			break;
		case R.id.buttonLevels_dlg: //Levels Button im Anfangs screen für den Levels dialog
			levelsDialog.show();
			startDialog.hide();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the screen in a fixed order: sound samples, preferences, the game view and a delayed
	 * GameUpdateTask, the font, the four dialogs with their buttons, the level buttons, the dialog
	 * animations, and finally the start dialog. initializeButtons must come after sp and
	 * levelsDialog exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		app.tracking.lifecycle.hooks.LifecycleTracker.onActivityCreated(this);

		// Requests hardware acceleration for the window, which matches the hardware layer set on
		// gameView below.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		setContentView(R.layout.activity_game);

		getIntent().getExtras();

		// Allows up to 10 streams at once, on the music stream whose volume playSound reads.
		// Loading is asynchronous, so a sample played before its load finishes stays silent.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// Each load returns an ID that playSound hands to play. A new sample needs a field, a load
		// call here and a code branch in playSound.
		soundSwap = soundPool.load(this, R.raw.sfx_swap, 1);
		soundSwapInvalid = soundPool.load(this, R.raw.sfx_swap_invalid, 1);
		soundMatch1 = soundPool.load(this, R.raw.sfx_swap_match, 1);
		soundMatch2 = soundPool.load(this, R.raw.sfx_swap_match2, 1);
		soundMatch3 = soundPool.load(this, R.raw.sfx_swap_match3, 1);
		soundMatch4 = soundPool.load(this, R.raw.sfx_swap_match4, 1);
		soundMatch5 = soundPool.load(this, R.raw.sfx_swap_match5, 1);
		soundMatch6 = soundPool.load(this, R.raw.sfx_swap_match6, 1);
		soundMatch7 = soundPool.load(this, R.raw.sfx_swap_match7, 1);
		soundMatch8 = soundPool.load(this, R.raw.sfx_swap_match8, 1);
		soundMatch9 = soundPool.load(this, R.raw.sfx_swap_match9, 1);
		soundMatch10 = soundPool.load(this, R.raw.sfx_swap_match10, 1);
		soundLevelWon = soundPool.load(this, R.raw.sfx_level_won, 1);
		soundLevelFail = soundPool.load(this, R.raw.sfx_level_fail, 1);
		soundCoin = soundPool.load(this, R.raw.sfx_coin, 1);
		soundSuperspecialDestroy = soundPool.load(this, R.raw.sfx_superspecial_destroy, 1);
		soundSuperspecialCreate = soundPool.load(this, R.raw.sfx_superspecial_create, 1);
		soundFourMatch = soundPool.load(this, R.raw.sfx_4_match, 1);
		soundTAndLShape = soundPool.load(this, R.raw.sfx_t_and_l_shape, 1);
		soundSpecialCreate = soundPool.load(this, R.raw.sfx_special_create, 1);
		soundChocolateRemove = soundPool.load(this, R.raw.sfx_chokolate_remove, 1);
		soundChocolateGrow = soundPool.load(this, R.raw.sfx_chokolate_grow, 1);

		// The key HighestLevelUnlocked must match in onCreate, SetupLevelselect and UpdateLevel.
		sp = getSharedPreferences("Match3Game_PREFS", MODE_PRIVATE);
		editor = sp.edit();

		// Read here so the field holds the stored count before any dialog is built.
		// SetupLevelselect reads it again later.
		highestLevelUnlocked = sp.getInt("HighestLevelUnlocked", 1);

		// No parent is given to this view here. startGameUpdates later replaces the field with the
		// view whose id is canvas.
		gameView = new GameView(this, null);
		gameView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// GameUpdateTask runs once, about one second later, on a Handler created here for the
		// current thread.
		new Handler().postDelayed(new GameUpdateTask(this), 1000);

		// The asset font is loaded once and applied below to the levels title, the level title and
		// both info texts. createFromAsset throws if the file cannot be read.
		Typeface Chequera = Typeface.createFromAsset(getAssets(), "giddl_font.ttf");

		//Anfangsbildschirm
		startDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		startDialog.setContentView(R.layout.dialog_startscreen);
		// Not cancelable, so back and outside touches do not close the start dialog. Key presses
		// go to BackKeyListener instead.
		startDialog.setCancelable(false);
		startDialog.setOnKeyListener(new BackKeyListener(this));

		//Levelauswahl
		levelsDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		levelsDialog.setContentView(R.layout.dialog_levels);
		// Also not cancelable, so the only way out of the level list is a level button or
		// levelsBackButton.
		levelsDialog.setCancelable(false);

		levelsBackButton = levelsDialog.findViewById(R.id.buttonLevel_dlg_Back);
		levelsBackButton.setOnClickListener(this);
		levelsTitleText = levelsDialog.findViewById(R.id.tvLevels_dlg);
		levelsTitleText.setTypeface(Chequera);
		levelsTitleText.setShadowLayer(15f, 3f, 6f, Color.BLACK);
		// levelsButton lives in the start dialog's layout, so it is looked up in startDialog and
		// not in levelsDialog.
		levelsButton = startDialog.findViewById(R.id.buttonLevels_dlg);
		levelsButton.setOnClickListener(this);

		//Level Information
		levelInfoDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		levelInfoDialog.setContentView(R.layout.dialog_levelinfo);
		levelTitleText = levelInfoDialog.findViewById(R.id.textViewDIALOG_LEVELSTART_TITLE);
		levelInfoText = levelInfoDialog.findViewById(R.id.textViewDIALOG_LEVELSTART_Information);
		levelInfoText2 = levelInfoDialog.findViewById(R.id.textViewDIALOG_LEVELSTART_Information2);
		startButton = levelInfoDialog.findViewById(R.id.buttonDIALOG_LEVELSTART_START);
		startButton.setOnClickListener(new DialogDismissListener(this));

		levelTitleText.setTypeface(Chequera);
		levelTitleText.setShadowLayer(15f, 3f, 6f, Color.BLACK);
		levelInfoText.setTypeface(Chequera);
		levelInfoText.setShadowLayer(15f, 3f, 6f, Color.BLACK);
		levelInfoText2.setTypeface(Chequera);
		levelInfoText2.setShadowLayer(15f, 3f, 6f, Color.BLACK);

		//Pause Dialog
		pauseDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Unlike the start and levels dialogs, pauseDialog keeps the default cancelable setting,
		// so back closes it.
		pauseDialog.setContentView(R.layout.dialog_pausescreen);

		continueButton = pauseDialog.findViewById(R.id.buttonPause_dlg_continue);
		continueButton.setOnClickListener(new PanelHideListener(this));

		backToMenuButton = pauseDialog.findViewById(R.id.buttonPause_dlg_backtomenue);
		backToMenuButton.setOnClickListener(new RestartListener(this));

		// Runs only after levelsDialog has its content and sp is open, which the button lookups
		// and SetupLevelselect both need.
		initializeButtons();

		//Animation für die Dialoge
		startDialog.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation;
		levelsDialog.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation;
		levelInfoDialog.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation2;
		pauseDialog.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation2;

		// Shown last, so every dialog, listener and level button is ready before the player can
		// press anything.
		startDialog.show();
	}

	@Override
	protected void onDestroy()
	{
		// Pending redraw posts on handler are dropped first, then the sound pool is released.
		// After the release, the sample IDs held in the fields no longer play.
		handler.removeCallbacks(updateRunnable);
		soundPool.release();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		app.tracking.lifecycle.hooks.LifecycleTracker.onActivityResumed(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		app.tracking.lifecycle.hooks.LifecycleTracker.onActivityStopped(this);
	}
}
