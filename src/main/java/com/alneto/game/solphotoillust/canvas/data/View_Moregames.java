/*
 * Shows a scrollable list of the listed games whose packages are not installed, and a second tap
 * on an entry opens its store page. init builds notInstallList and enters STATE_START, which loads
 * the sprite sheet and slides the panel in over 15 ticks. STATE_RUN registers touches through
 * Applet.TouchSetting. STATE_END slides the panel out over 15 ticks, then frees the image and
 * makes Update return 1. The list holds indices into MOREGAMES_PACKNAME, and Paint uses the same
 * index as the sprite frame.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.myImage;

import java.util.ArrayList;

public class View_Moregames
{
  /**
   * Centre y of the first entry and spacing between entries, shared by TouchSetting, TouchClick
   * and Paint.
   */
  public static final int MENU_Y_START = 150;
  public static final int MENU_Y_HEIGHT = 270;

  public static String[] MOREGAMES_PACKNAME =
    { "com.cho2lww.pht.wgirlsol"
    , "com.cfunstud.game.girlfsol"
    , "com.aifungame.game.aiphtsol"
    , "com.lwwstudio.game.illjobsol"
    , "com.lww2fun.game.sssol"
    , "com.lfgames.illust.animcostsol"
    , "com.alneto.game.solphotoillust"
    , };

  /**
   * Indices into MOREGAMES_PACKNAME in list order, refilled by CheckNotInstall.
   */
  ArrayList<Integer> notInstallList = new ArrayList<Integer>();

  public void CheckNotInstall()
  {
    notInstallList.clear();

    for(int i=0; i<MOREGAMES_PACKNAME.length; i++)
    {
      if(!Applet.mainApp.IsPackageInstall(MOREGAMES_PACKNAME[i]))
        notInstallList.add(i);
    }
  }

  /**
   * Queries the installs again instead of reading notInstallList, so its count can differ from the
   * list if installs changed since init.
   */
  public int GetNotInstallCount()
  {
    int count = 0;
    for(int i=0; i<MOREGAMES_PACKNAME.length; i++)
    {
      if(!Applet.mainApp.IsPackageInstall(MOREGAMES_PACKNAME[i]))
        count++;
    }

    return count;
  }

  public static final int STATE_START = 0;
  public static final int STATE_RUN = 1;
  public static final int STATE_END = 2;

  public int state;
  public int tick;
  /**
   * -1 until an entry is tapped, and after that a position in notInstallList.
   */
  public int selectIndex;

  public myImage imgGames;

  public void init()
  {
    selectIndex = -1;
    CheckNotInstall();
    ChangeState(STATE_START);
  }

  public void Load()
  {
    if(imgGames == null)
    {
      imgGames = ClbLoader.CreateImage(0x1083, 0xFFFF, 0);
      ClbUtil.SystemGC();
    }
  }

  public void Free()
  {
    cons.SAFE_DELETE_IMAGE(imgGames);
    imgGames = null;
    ClbUtil.SystemGC();
  }

  /**
   * Touch area 1 covers the whole screen for dragging. With more than 4 entries, scrolling runs
   * from 0 down to -(n - 3) * 270, so six entries allow -810. With 4 or fewer entries the scroll
   * limits are left unchanged.
   */
  public void TouchSetting(int x, int y)
  {
    TouchScreen.initTouch();

    TouchScreen.mButton[TouchScreen.button_count++].SetButton(17
      , Graph.lcd_w - 50, Graph.lcd_h - 60
      , 80, 80
      , 1, 1
      , 0
      , 0);

    TouchScreen.mTouchArea[1].SetTouchDragArea(1, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
    TouchScreen.dragTime = 50;
    TouchScreen.touchArea_count = 2;

    if(notInstallList.size() > 4)
    {
      TouchScreen.mTouchArea[1].minmax_height.x = -((notInstallList.size() - 3) * MENU_Y_HEIGHT);
      if(TouchScreen.mTouchArea[1].minmax_height.x > 0) TouchScreen.mTouchArea[1].minmax_height.x = 0;
      TouchScreen.mTouchArea[1].minmax_height.y = 0;
    }
  }

  public boolean TouchClick(int x, int y)
  {
    if(state != STATE_RUN) return (false);

    if(TouchScreen.touchArea_value == 1)
    {
      // 첫 항목의 위쪽 끝
      int menuStartY = MENU_Y_START - MENU_Y_HEIGHT / 2;
      // menuStartY is 150 - 135 = 15. Integer division truncates toward zero, so a tap up to one
      // row above the list top still gives 0, and the ±130 check below rejects it. With no drag, y
      // = 400 gives (400 - 15)/270 = 1, then 400 - 270 - 150 = -20, which is inside the row.
      int indexY = y - (menuStartY + TouchScreen.mTouchArea[1].curDrag.y);
      indexY = indexY/MENU_Y_HEIGHT;
      if(indexY >= 0 && indexY < notInstallList.size()
        && x > Graph.lcd_cw - 310 && x < Graph.lcd_cw + 230
        )
      {
        y -= indexY * MENU_Y_HEIGHT;
        y -= (TouchScreen.mTouchArea[1].curDrag.y + MENU_Y_START);
        if(y > -130 && y < 130)
        {
          Applet.ChangeMoveTick(-5, 16, indexY);
          // The first tap selects an entry, and a second tap on the same entry opens its store
          // page.
          if(selectIndex == indexY)
          {
            Applet.mainApp.MoveAppstorePage(MOREGAMES_PACKNAME[notInstallList.get(indexY)]);
          }
          else
          {
            selectIndex = indexY;
          }

          Applet.KeyPressReset();
          return (true);
        }
      }
    }

    return (false);
   }

  public void InputKey(int key)
  {
    if(key == 0) return;

    if(state != STATE_RUN) return;

    if(Applet.KeyPressCheck(17))
    {
      Applet.ChangeMoveTick(-5, 17);

      ChangeState(STATE_END);
    }

    Applet.KeyPressReset();
  }

  /**
   * Returns 1 once, when the end slide finishes and the image is freed; otherwise it returns 0.
   */
  public int Update()
  {
    tick++;

    switch(state)
    {
    case STATE_START:
    {
      if(tick > 15)
      {
        ChangeState(STATE_RUN);
      }
    }
    break;
    case STATE_END:
    {
      if(tick > 15)
      {
        // 해당 화면 종료되었다고 알림
        Free();

        return (1);
      }
    }
    break;
    }

    return 0;
  }

  /**
   * Resets tick so the 15-tick timing of each state starts from zero.
   */
  public void ChangeState(int newState)
  {
    state = newState;
    tick = 0;

    switch(state)
    {
    case STATE_START:
    {
      Load();
    }
    break;
    case STATE_RUN:
    {
      Applet.TouchSetting(0, 0);
    }
    break;
    }
  }

  public void Paint()
  {
    int edx = Graph.lcd_cw - 40;
    int edy = Graph.lcd_h;
    Applet.getActiveCanvasId();

    // slide comes from PopupMoveTick over 15 ticks, mode 1 when entering and 2 when leaving; in
    // STATE_RUN it stays 0.
    int slide = 0;
    switch(state)
    {
    case STATE_START:
    {
      slide = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 1);
    }
    break;
    case STATE_END:
    {
      slide = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 2);
    }
    break;
    }
    edx += slide;

    edx += 40;

    Graph.SetColor(0xFF002248);
    Graph.FillRect(edx, Graph.lcd_ch, Graph.lcd_w, edy, 1, 1);

    Graph.SetColor(0xFF184272);
    Graph.FillRect(edx - 360, Graph.lcd_ch, 30, edy, 0, 1);
    Graph.FillRect(edx + 360, Graph.lcd_ch, 110, edy, 2, 1);
    Graph.SetColor(0xFF2B6FBB);
    Graph.FillRect(edx - 335, Graph.lcd_ch, 5, edy, 0, 1);
    Graph.FillRect(edx + 330, Graph.lcd_ch, 5, edy, 0, 1);

    int pos_x = edx - 40;
    int pos_y = MENU_Y_START;

    // Entries scroll with touchDragMove.y of touch area 1.
    pos_y += TouchScreen.mTouchArea[1].touchDragMove.y;
    for(int i = 0; i < notInstallList.size(); i++)
    {
      int move = 0;

      // The selected entry gets a highlight bar and an arrow, and it is shifted 10 to the right.
      if(selectIndex == i)
      {
        Graph.SetColor(0xFF2B6FBB);
        Graph.FillRect(pos_x, pos_y, 580, MENU_Y_HEIGHT, 1, 1);

        Applet.DrawMoveArrow(3, pos_x + 40 - 345, pos_y, 1);

        move += 10;
      }

      // While the move tick is negative, the tapped row is pushed right by -move_tick * 2.
      if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i)
        move -= Applet.move_tick * 2;

      Graph.DrawImage(imgGames, pos_x + move, pos_y
        , 0x00
        , notInstallList.get(i), 0
        , 1, 1
        , 0, null);

      pos_y += MENU_Y_HEIGHT;
    }

    Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, pos_x + 350, Graph.lcd_h - 60, 0x00, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
  }
}
