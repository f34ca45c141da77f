/*
 * Click handler shared by the level-selection buttons. It maps the clicked view's id to a level
 * number and stores it in activity.currentLevel. It then asks the activity to set up that level
 * and hides the selection dialog. Clicks are ignored until the game view reports initialized, so
 * no level is set up before the view is ready. The level number has to be stored before setupLevel
 * runs, because the number is handed over only through the activity field.
 */
package cn.lorleria.breadcrush;

import android.view.View;

/**
 * 选择要开始的关卡 .
 */
class LevelSelectListener implements View.OnClickListener {
  /**
   * The activity owns all the state this listener reads and writes: gameView, currentLevel and
   * levelsDialog.
   */
  final MainActivity activity;

  /**
   * One listener instance can be attached to every level button, since the level comes from the
   * clicked view's id rather than from the listener.
   */
  LevelSelectListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // While gameView is not initialized the click does nothing at all: currentLevel is unchanged,
    // no level is loaded and the selection dialog stays open.
    if (activity.gameView.initialized) {
      // Each button id maps to the number in its name, from button1 to level 1 up to button100 to
      // level 100. Example: a tap on R.id.button37 sets currentLevel to 37. An id not in this list
      // matches no case, so currentLevel keeps its previous value, and setupLevel is still called
      // with that value in place.
      switch (v.getId()) {
        // Numbering starts at 1, not 0, so this listener never sets currentLevel to 0.
        case R.id.button1:
          activity.currentLevel = 1;
          break;
        case R.id.button2:
          activity.currentLevel = 2;
          break;
        case R.id.button3:
          activity.currentLevel = 3;
          break;
        case R.id.button4:
          activity.currentLevel = 4;
          break;
        case R.id.button5:
          activity.currentLevel = 5;
          break;
        case R.id.button6:
          activity.currentLevel = 6;
          break;
        case R.id.button7:
          activity.currentLevel = 7;
          break;
        case R.id.button8:
          activity.currentLevel = 8;
          break;
        case R.id.button9:
          activity.currentLevel = 9;
          break;
        case R.id.button10:
          activity.currentLevel = 10;
          break;
        case R.id.button11:
          activity.currentLevel = 11;
          break;
        case R.id.button12:
          activity.currentLevel = 12;
          break;
        case R.id.button13:
          activity.currentLevel = 13;
          break;
        case R.id.button14:
          activity.currentLevel = 14;
          break;
        case R.id.button15:
          activity.currentLevel = 15;
          break;
        case R.id.button16:
          activity.currentLevel = 16;
          break;
        case R.id.button17:
          activity.currentLevel = 17;
          break;
        case R.id.button18:
          activity.currentLevel = 18;
          break;
        case R.id.button19:
          activity.currentLevel = 19;
          break;
        case R.id.button20:
          activity.currentLevel = 20;
          break;
        case R.id.button21:
          activity.currentLevel = 21;
          break;
        case R.id.button22:
          activity.currentLevel = 22;
          break;
        case R.id.button23:
          activity.currentLevel = 23;
          break;
        case R.id.button24:
          activity.currentLevel = 24;
          break;
        case R.id.button25:
          activity.currentLevel = 25;
          break;
        case R.id.button26:
          activity.currentLevel = 26;
          break;
        case R.id.button27:
          activity.currentLevel = 27;
          break;
        case R.id.button28:
          activity.currentLevel = 28;
          break;
        case R.id.button29:
          activity.currentLevel = 29;
          break;
        case R.id.button30:
          activity.currentLevel = 30;
          break;
        case R.id.button31:
          activity.currentLevel = 31;
          break;
        case R.id.button32:
          activity.currentLevel = 32;
          break;
        case R.id.button33:
          activity.currentLevel = 33;
          break;
        case R.id.button34:
          activity.currentLevel = 34;
          break;
        case R.id.button35:
          activity.currentLevel = 35;
          break;
        case R.id.button36:
          activity.currentLevel = 36;
          break;
        case R.id.button37:
          activity.currentLevel = 37;
          break;
        case R.id.button38:
          activity.currentLevel = 38;
          break;
        case R.id.button39:
          activity.currentLevel = 39;
          break;
        case R.id.button40:
          activity.currentLevel = 40;
          break;
        case R.id.button41:
          activity.currentLevel = 41;
          break;
        case R.id.button42:
          activity.currentLevel = 42;
          break;
        case R.id.button43:
          activity.currentLevel = 43;
          break;
        case R.id.button44:
          activity.currentLevel = 44;
          break;
        case R.id.button45:
          activity.currentLevel = 45;
          break;
        case R.id.button46:
          activity.currentLevel = 46;
          break;
        case R.id.button47:
          activity.currentLevel = 47;
          break;
        case R.id.button48:
          activity.currentLevel = 48;
          break;
        case R.id.button49:
          activity.currentLevel = 49;
          break;
        case R.id.button50:
          activity.currentLevel = 50;
          break;
        case R.id.button51:
          activity.currentLevel = 51;
          break;
        case R.id.button52:
          activity.currentLevel = 52;
          break;
        case R.id.button53:
          activity.currentLevel = 53;
          break;
        case R.id.button54:
          activity.currentLevel = 54;
          break;
        case R.id.button55:
          activity.currentLevel = 55;
          break;
        case R.id.button56:
          activity.currentLevel = 56;
          break;
        case R.id.button57:
          activity.currentLevel = 57;
          break;
        case R.id.button58:
          activity.currentLevel = 58;
          break;
        case R.id.button59:
          activity.currentLevel = 59;
          break;
        case R.id.button60:
          activity.currentLevel = 60;
          break;
        case R.id.button61:
          activity.currentLevel = 61;
          break;
        case R.id.button62:
          activity.currentLevel = 62;
          break;
        case R.id.button63:
          activity.currentLevel = 63;
          break;
        case R.id.button64:
          activity.currentLevel = 64;
          break;
        case R.id.button65:
          activity.currentLevel = 65;
          break;
        case R.id.button66:
          activity.currentLevel = 66;
          break;
        case R.id.button67:
          activity.currentLevel = 67;
          break;
        case R.id.button68:
          activity.currentLevel = 68;
          break;
        case R.id.button69:
          activity.currentLevel = 69;
          break;
        case R.id.button70:
          activity.currentLevel = 70;
          break;
        case R.id.button71:
          activity.currentLevel = 71;
          break;
        case R.id.button72:
          activity.currentLevel = 72;
          break;
        case R.id.button73:
          activity.currentLevel = 73;
          break;
        case R.id.button74:
          activity.currentLevel = 74;
          break;
        case R.id.button75:
          activity.currentLevel = 75;
          break;
        case R.id.button76:
          activity.currentLevel = 76;
          break;
        case R.id.button77:
          activity.currentLevel = 77;
          break;
        case R.id.button78:
          activity.currentLevel = 78;
          break;
        case R.id.button79:
          activity.currentLevel = 79;
          break;
        case R.id.button80:
          activity.currentLevel = 80;
          break;
        case R.id.button81:
          activity.currentLevel = 81;
          break;
        case R.id.button82:
          activity.currentLevel = 82;
          break;
        case R.id.button83:
          activity.currentLevel = 83;
          break;
        case R.id.button84:
          activity.currentLevel = 84;
          break;
        case R.id.button85:
          activity.currentLevel = 85;
          break;
        case R.id.button86:
          activity.currentLevel = 86;
          break;
        case R.id.button87:
          activity.currentLevel = 87;
          break;
        case R.id.button88:
          activity.currentLevel = 88;
          break;
        case R.id.button89:
          activity.currentLevel = 89;
          break;
        case R.id.button90:
          activity.currentLevel = 90;
          break;
        case R.id.button91:
          activity.currentLevel = 91;
          break;
        case R.id.button92:
          activity.currentLevel = 92;
          break;
        case R.id.button93:
          activity.currentLevel = 93;
          break;
        case R.id.button94:
          activity.currentLevel = 94;
          break;
        case R.id.button95:
          activity.currentLevel = 95;
          break;
        case R.id.button96:
          activity.currentLevel = 96;
          break;
        case R.id.button97:
          activity.currentLevel = 97;
          break;
        case R.id.button98:
          activity.currentLevel = 98;
          break;
        case R.id.button99:
          activity.currentLevel = 99;
          break;
        // This is the highest level reachable here. Adding a level needs a new button id in the
        // layout resources and a matching case in this switch.
        case R.id.button100:
          activity.currentLevel = 100;
          // After the switch, setupLevel runs first, and only then is the picker hidden. Hiding
          // rather than dismissing keeps the dialog object, so it can be shown again without being
          // rebuilt.
          break;
      }
      // 加载选定的关卡
      activity.setupLevel();
      // 隐藏关卡选择对话框
      activity.levelsDialog.hide();
    }
  }
}
