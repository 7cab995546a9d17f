/*
 * Runs the photo theme's stage-select screen: five stage buttons per page over a per-page
 * character background, left and right page arrows, a back button, a bonus gauge and a progress
 * readout. Start, optionally through init, picks the selected stage and page from the theme
 * manager and loads the images. TouchSetting registers button ids 16, 14, 15 and 17, and InputKey
 * then reads those ids as key presses. Update advances tick, the background slide in charMove and
 * the page bonus animation in charBonusTick, and Paint draws from that same state. The selection
 * and the page are kept packed with Applet.cipherKey, so they are only read and written through
 * their getters and setters.
 */
package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.ThemaManager_Photo;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.game.puzzle.GameMain;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.myImage;

public class View_MainMenuManager_Photo {
  /**
   * Horizontal offsets from the screen centre of the six bottom buttons that TouchSetting
   * registers under id 13, with params 0 to 5.
   */
  public static final int bottomBtnPos[] =
      {-292,
      -172,
      -59,
      56,
      171,
      287};

  public int tick;
  /**
   * Held in packed form and read or written only through GetCurSelect and SetCurSelect; it holds a
   * stage index, not a slot on the page.
   */
  private int curSelect;
  /**
   * Packed page index; page p shows stages p*5 to p*5+4.
   */
  private int curPage;
  /**
   * Set to 1 by init and to 0 by Update once tick passes 5; TouchClick only reports a click in
   * state 0.
   */
  public int runState;
  /**
   * Frames left in the background slide that starts when a new stage is selected; InputKey sets it
   * to 15 and Update counts it down.
   */
  public int charMove;
  /**
   * 0 when idle; CheckCharBonus sets it to 1, and Update counts it up through the page bonus
   * animation, which blocks input until Update resets it.
   */
  public int charBonusTick;

  public myImage imgBoard;
  public myImage imgNumberStage;
  public myImage imgBtnStage;
  public myImage imgStageArrow;
  public myImage imgStageGage;
  public myImage imgCharBack;

  public int list_start_y;
  public int list_contents_height;

  public int GetCurSelect()
  {
    return (ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curSelect));
  }

  public void SetCurSelect(int value)
  {
    curSelect = ClbUtil.PackValueCipher(Applet.cipherKey, value);
  }

  public int GetCurPage()
  {
    return (ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curPage));
  }

  public void SetCurPage(int value)
  {
    curPage = ClbUtil.PackValueCipher(Applet.cipherKey, value);
  }

  /**
   * Goes through the getter and setter because curPage holds the packed form.
   */
  public void AddCurPage(int value)
  {
    SetCurPage(GetCurPage() + value);
  }

  /**
   * A current stage outside 1 to ThemaStageMax-1 falls back to the highest unlocked stage,
   * GetData(thema, 0). If the current stage sits just below that stage and that stage has no stars
   * yet, the current stage moves up to it. For example, with 7 unlocked and a current stage of 6
   * where stage 7 has no stars, stage 7 is selected on page 7/5 = 1. In every other case the
   * current stage stays selected.
   */
  public void init(boolean isMainMenu)
  {
    tick = 0;
    runState = 1;

    int thema = Applet.themaManager.thema_photo.GetCurThema();
    int selectStage = 0;
    if(Applet.themaManager.thema_photo.GetCurStage() <= 0 || Applet.themaManager.thema_photo.GetCurStage() >= ThemaManager_Photo.ThemaStageMax[thema])
    {
      selectStage = Applet.themaManager.thema_photo.GetData(thema, 0);
    }
    else
    {
      // 잠겨 있는 스테이지가 아닌 경우 화살표가 있어야함.
      if(Applet.themaManager.thema_photo.GetCurStage() == Applet.themaManager.thema_photo.GetData(thema, 0) - 1)
      {
        if(Applet.themaManager.thema_photo.GetStageStar(Applet.themaManager.thema_photo.GetData(thema, 0)) == 0)
        {
          Applet.themaManager.thema_photo.SetCurStage(Applet.themaManager.thema_photo.GetData(thema, 0));
          selectStage = Applet.themaManager.thema_photo.GetData(thema, 0);
        }
        else
          selectStage = Applet.themaManager.thema_photo.GetCurStage();
      }
      else
        selectStage = Applet.themaManager.thema_photo.GetCurStage();
    }

    SetCurSelect(selectStage);
    SetCurPage(selectStage/5);
  }

  /**
   * With reset false the previous selection is kept unless it is negative; in that case the stage
   * from GetData(0) and its page are selected. The bonus check runs for the page that ends up
   * shown, before the images load.
   */
  public void Start(boolean reset)
  {
    if(reset)
    {
      init(reset);
    }

    if(GetCurSelect() < 0)
    {
      int stage = Applet.themaManager.thema_photo.GetData(0);
      SetCurSelect(stage);
      SetCurPage(stage/5);
    }

    charBonusTick = 0;
    CheckCharBonus(GetCurPage());

    Load();
  }

  /**
   * imgBoard serves as the loaded flag for the whole set, so the images load once until Free nulls
   * them.
   */
  public void Load()
  {
    if(imgBoard == null)
    {
      imgBoard = ClbLoader.CreateImage(26, 0x00, 0);
      imgNumberStage = ClbLoader.CreateImage(28, 0x00, 0);
      imgBtnStage = ClbLoader.CreateImage(27, 15, 0);
      imgStageArrow = ClbLoader.CreateImage(29, 15, 0);
      imgStageGage = ClbLoader.CreateImage(35, 15, 0);

      LoadCharacterBack();

      ClbUtil.SystemGC();
    }
  }

  /**
   * Nulls each field after deleting it so the next Load call reloads everything.
   */
  public void Free()
  {
    cons.SAFE_DELETE_IMAGE(imgBoard);
    imgBoard = null;

    cons.SAFE_DELETE_IMAGE(imgNumberStage);
    imgNumberStage = null;
    cons.SAFE_DELETE_IMAGE(imgBtnStage);
    imgBtnStage = null;
    cons.SAFE_DELETE_IMAGE(imgStageArrow);
    imgStageArrow = null;
    cons.SAFE_DELETE_IMAGE(imgStageGage);
    imgStageGage = null;
    cons.SAFE_DELETE_IMAGE(imgCharBack);
    imgCharBack = null;

    ClbUtil.SystemGC();
  }

  /**
   * The background resource id comes from the theme and the current page, so InputKey calls this
   * again after each page change and each new selection. It always returns true.
   */
  public boolean LoadCharacterBack()
  {
    int thema = Applet.themaManager.thema_photo.GetCurThema();
    int page = GetCurPage();

    imgCharBack = ClbLoader.CreateImage(Applet.themaManager.thema_photo.GetRidByPos(thema, page), 0, 0);

    return (true);
  }

  /**
   * The button ids registered here are the key codes InputKey checks: 16 for the five stage slots,
   * with param set to the slot 0 to 4, 14 and 15 for the page arrows, and 17 for back. The stage
   * slots and the arrows sit at the same offsets Paint draws them at, lcd_ch + 290 and lcd_ch +
   * 415.
   */
  public void TouchSetting(int x, int y)
  {
    TouchScreen.initTouch();
    Applet.SetTouchMenuPay(0);

    int pos_y = 0;

    // 선택
    for(int i=0; i<6; i++)
    {
      TouchScreen.mButton[TouchScreen.button_count++].SetButton(13
        , Graph.lcd_cw + bottomBtnPos[i], Graph.lcd_h - 60
        , 110, 120
        , 1, 1
        , 0
        , i);
    }
    TouchScreen.mButton[TouchScreen.button_count++].SetButton(17
      , Graph.lcd_w - 60, 40
      , 70, 70
      , 1, 1
      , 0
      , 0);

    pos_y = Graph.lcd_ch + 290;
    for(int i=0; i<5; i++)
    {
      TouchScreen.mButton[TouchScreen.button_count++].SetButton(16
        , Graph.lcd_cw - 260 + (i * 130), pos_y
        , 100, 100
        , 1, 1
        , 0
        , i);
    }

    pos_y = Graph.lcd_ch + 415;
    TouchScreen.mButton[TouchScreen.button_count++].SetButton(14
      , Graph.lcd_cw - 290, pos_y
      , 70, 70
      , 1, 1
      , 0
      , 0);
    TouchScreen.mButton[TouchScreen.button_count++].SetButton(15
      , Graph.lcd_cw + 290, pos_y
      , 70, 70
      , 1, 1
      , 0
      , 0);
  }
  /**
   * Reports a click as handled only once runState has dropped to 0.
   */
  public boolean TouchClick(int x, int y)
  {
    if(runState == 0)
    {
      return (true);
    }

    return false;
   }

  public boolean TouchDrag(int x, int y)
  {
    return true;
  }

  public boolean TouchRelease(int x, int y)
  {
    return true;
  }

  /**
   * Ignores input for the first 5 ticks and while the bonus animation runs.
   */
  public int InputKey(int key)
  {
    if(key == 0)
      return (0);

    if(tick < 5)
      return (0);

    if(charBonusTick > 0)
      return (0);

    if(Applet.KeyPressCheck(16))
    {
      int thema = Applet.themaManager.thema_photo.GetCurThema();
      // paramStore holds the param of the pressed stage button, which is its slot 0 to 4; on page
      // 2, slot 3 gives stage 13.
      int stage = GetCurPage() * 5 + TouchScreen.paramStore;
      int maxStage = Applet.themaManager.thema_photo.GetData(thema, 0); // 해금된 스테이지 값 확인

      Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore, false);

      // Any stage up to and including the highest unlocked one can be chosen; a higher one only
      // plays a sound.
      if(stage <= maxStage)
      {
        // A second press on the stage that is already selected enters it, while a first press only
        // selects it.
        if(GetCurSelect() == stage)
        {
          Applet.themaManager.thema_photo.SetCurStage(stage);

          if(stage == Applet.themaManager.thema_photo.GetData(0))
            Applet.playMode = 0;
          else                    // 일반 플레이
            Applet.playMode = 1;

          Applet.changeNextScreenPush(50, 0, 1, 0);
        }
        else
        {
          // Reloads the background and starts the 15-frame slide that Paint reads from charMove.
          SetCurSelect(stage);
          LoadCharacterBack();

          charMove = 15;

          Sound.SetEf(5);
        }
      }
      else
      {
        Sound.SetEf(28);
      }
    }
    else if(Applet.KeyPressCheck(14)) // 좌
    {
      // Turning the page also reruns the bonus check, so reaching a page with a full gauge starts
      // its reward.
      if(GetCurPage() > 0)
      {
        Applet.ChangeMoveTick(-5, 14);
        AddCurPage(-1);

        LoadCharacterBack();
        CheckCharBonus(GetCurPage());
      }
    }
    else if(Applet.KeyPressCheck(15)) // 우
    {
      // The right arrow works while the page is at most lastPage, so the page can reach
      // lastPage+1 (with GetData(0)=12, lastPage is 2 and page 3 can be shown), but never past the
      // theme's last page.
      int lastPage = Applet.themaManager.thema_photo.GetData(0)/5;
      if(GetCurPage() <= lastPage && GetCurPage() + 1 < ThemaManager_Photo.ThemaStageMax[Applet.themaManager.thema_photo.GetCurThema()] / 5)
      {
        Applet.ChangeMoveTick(-5, 15);
        AddCurPage(1);

        LoadCharacterBack();
        CheckCharBonus(GetCurPage());
      }
    }
    else if(Applet.KeyPressCheck(17))
    {
      Applet.ChangeMoveTick(-5, 17);

      Applet.postScreenPush(4, 0, 1, 0);
    }

    // Reached on every path after the early returns, including when no handled key matched.
    Applet.KeyPressReset();
    return (0);
  }

  public int Update()
  {
    // tick only grows, and Paint uses it modulo 20 for the bounces.
    tick++;

    if(charMove > 0) charMove--;

    // While the bonus runs, the move effect is updated every frame. At tick 5 the page's check
    // value is set to 0 and saved, so CheckCharBonus no longer sees 100 for this page. One effect
    // is then launched from the reward icon Paint draws at lcd_cw + 137, lcd_ch + 410 to the dia
    // UI position.
    if(charBonusTick > 0)
    {
      GameMain.moveApplyEffect.UpdateMoveApplyEffect();

      charBonusTick++;
      if(charBonusTick == 5)
      {
        int thema = Applet.themaManager.thema_photo.GetCurThema();
        // 만복 방지
        Applet.themaManager.thema_photo.SetCheckCharBonus(thema, GetCurPage(), (byte)0);
        Applet.SaveFile(13, thema, 0);

        GameMain.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw + 137, Graph.lcd_ch + 410
          , Applet.GetUiPosX_Dia(), Applet.GetUiPosY_Dia()
          , 6
          , 0, 0
          , 5
          , 0
          , 0);
      }
      else if(charBonusTick > 50)
      {
        // After tick 50 the animation ends only once the effect list is empty, and TouchSetting
        // then rebuilds the buttons.
        if(GameMain.moveApplyEffect.listCnt <= 0)
        {
          charBonusTick = 0;
          Applet.TouchSetting(0, 0);
        }
      }
    }

    if(runState == 1 && tick > 5)
    {
      runState = 0;
    }

    return (0);
  }

  /**
   * Pages outside 0 to ThemaStageMax/5 - 1 are ignored; with 30 stages that range is 0 to 5. The
   * reward starts only when the page gauge is full at 15 stars and its check value is still 100.
   */
  public void CheckCharBonus(int page)
  {
    int thema = Applet.themaManager.thema_photo.GetCurThema();
    if(page >= 0 && page < ThemaManager_Photo.ThemaStageMax[thema] / 5)
    {
      if(Applet.themaManager.thema_photo.GetCharBonusStar(page) == 15
        && Applet.themaManager.thema_photo.GetCheckCharBonus(page) == 100)
      {
        // 보상 지급
        charBonusTick = 1;
        Sound.SetEf(29);
      }
    }
  }

  public void Paint(int offset_x)
  {
    // 포토는 이걸로 사용
    Paint_Photo(offset_x);
  }

  /**
   * offset_x shifts everything except the full-screen background horizontally.
   */
  public void Paint_Photo(int offset_x)
  {
    int midW = Graph.lcd_cw;
    int midH = Graph.lcd_ch;

    int baseX, bounce;

    int thema = Applet.themaManager.thema_photo.GetCurThema();
    int maxStage = Applet.themaManager.thema_photo.GetData(thema, 0);
    int maxPage = maxStage/5;
    int myStage = GetCurSelect();

    int backMoveY = 0;
    if(charMove > 0)
    {
      // The progress 15 - charMove runs from 0 to 14 as charMove counts down, which slides the
      // background vertically.
      backMoveY = Applet.PopupMoveTick(3, 15, 15-charMove, 1);
    }

    Applet.DrawPictureFull(imgCharBack, midW, midH + backMoveY, 1, 1, null);

    baseX = midW + offset_x;

    // 보드
    Graph.DrawImage(imgBoard, baseX, midH + 280, 0x00, 0, 0, 1, 1, 0, null);

    // 스테이지 그리기
    for(int i=0; i<5; i++)
    {
      int x_pos = baseX -260 + (i * 130);
      int y_pos = midH + 290;

      // Slot i shows stage page*5 + i and draws the number stageNum+1, so stage 0 is labelled 1.
      int stageNum = GetCurPage() * 5 + i;

      int move = 0;
      // The pressed stage button is offset by move_tick * 2 while the move tick started by
      // InputKey is negative.
      if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i)
        move = Applet.move_tick * 2;

      if(stageNum == myStage)
      {
        // bounce runs from -10 to 9, so the added offset is 0 to 5 minus 8, giving -8 to -3; at
        // tick 23 it is 7/2 - 8 = -5.
        bounce = ((tick % 20) - 10);
        move += (cons.ABS(bounce)/2) - 8;

        Graph.DrawImage(Applet.imgArrowHorz, x_pos, midH + 362, 0x00, 0, 0, 1, 1, 3, null);
      }

      // 잠금 포함
      if(stageNum <= maxStage)
      {
        // Frame 1 marks the highest unlocked stage, frame 0 the other unlocked stages and frame 2
        // the locked ones.
        Graph.DrawImage(imgBtnStage, x_pos, y_pos + move, 0x00, (stageNum == maxStage) ? 1 : 0, 0, 1, 1, 0, null);
        Graph.DrawNum( imgNumberStage, x_pos + 2, y_pos + move, 0x00, stageNum+1, 1 , 1 , -2 , false);
        Applet.DrawIconStars2Reverse(x_pos + 54, y_pos + move + 62, 1, 1, 100, -16, 3
          , Applet.themaManager.thema_photo.GetStageStar(thema, stageNum)
          , 1, 0
          , Applet.imgStarIcon);
      }
      else
      {
        Graph.DrawImage(imgBtnStage, x_pos, y_pos + move, 0x00, 2, 0, 1, 1, 0, null);
        Graph.DrawNum( imgNumberStage, x_pos + 2, y_pos + move, 0x00, stageNum+1, 1 , 1 , -2 , false);

        Graph.DrawImage(Applet.imgLockIconSm, x_pos +1, y_pos + move - 40, 0x00, 0, 0, 1, 1, 0, null);
      }
    }

    // The left arrow uses the same page > 0 condition as InputKey and is pushed further by
    // move_tick * 4 while pressed.
    if(GetCurPage() > 0)
    {
      bounce = ((tick % 20) - 10);
      bounce = cons.ABS(bounce)/2;
      if(Applet.move_tick < 0 && Applet.moveValue == 14)
        bounce += Applet.move_tick * 4;
      Graph.DrawImage(imgStageArrow, baseX - 290 + bounce, midH + 415, 0x00, 0, 0, 1, 1, 0, null);
    }
    // The right arrow is shown under the right-key page bounds, here with maxPage taken from
    // GetData(thema, 0).
    if(GetCurPage() <= maxPage && GetCurPage() + 1 < ThemaManager_Photo.ThemaStageMax[thema] / 5)
    {
      bounce = ((tick % 20) - 10);
      bounce = -cons.ABS(bounce)/2;
      if(Applet.move_tick < 0 && Applet.moveValue == 15)
        bounce -= Applet.move_tick * 4;
      Graph.DrawImage(imgStageArrow, baseX + 290 + bounce, midH + 415, 0x00, 1, 0, 1, 1, 0, null);
    }

    // 보상 게이지
    int page = GetCurPage();
    // The gauge shows the page's bonus stars out of 15, the count CheckCharBonus requires.
    Applet.DrawGageAndFrame(baseX - 150, midH + 412
      , imgStageGage, 0, imgStageGage, 1, -2, 0, 15
      , Applet.themaManager.thema_photo.GetCharBonusStar(page), null);

    int check = Applet.themaManager.thema_photo.GetCheckCharBonus(page);
    // A check value of 100 selects star frame 1 and the itemPack digits; any other value selects
    // frame 0 and the yellow level digits.
    if(check == 100)
    {
      Graph.DrawImage(Applet.imgIconStar, baseX - 158, midH + 411, 0x00, 1, 0, 1, 1, 0, null);

      Applet.DrawCompensationMiddleIcon( baseX + 137, midH + 410
        , 0
        , 0
        , 5
        , 32
        , 5
        , 2
        , 1
        , -1
        , Applet.imgNumber_itemPack);
    }
    else
    {
      Graph.DrawImage(Applet.imgIconStar, baseX - 158, midH + 411, 0x00, 0, 0, 1, 1, 0, null);

      Applet.DrawCompensationMiddleIcon( baseX + 137, midH + 410
        , 0
        , 0
        , 5
        , 40
        , 5
        , 2
        , 1
        , -1
        , Applet.imgNumber_LevelYellow);
    }

    int fontType = 5;
    // The alternative font id applies only to the stage label for languages 4 and 12, while the
    // numbers keep font 5.
    if(Applet.language == 4 || Applet.language == 12)
      fontType = 4;

    int xpos1 = 0, ypos1 = 0;

    xpos1 = baseX - 130;
    ypos1 = midH + 147;
    Applet.DrawOutlineString(xpos1, ypos1, 2, 1, -15040869L,
      -16767952L,
      LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TXT_STAGE], 2, fontType);

    // Progress is the highest unlocked stage plus one over the theme's stage count, so 7 unlocked
    // of 30 reads 8/30.
    Applet.tempString = (maxStage + 1) + "/" + (ThemaManager_Photo.ThemaStageMax[thema]);
    Applet.DrawOutlineString(xpos1 + 8, ypos1, 0, 1, -9052184L,
      -16767952L,
      Applet.tempString, 2, 5);

    Graph.DrawImage(Applet.imgStarIcon, baseX + 160, midH + 146, 0x00, 1, 0, 2, 1, 0, null);

    xpos1 = baseX + 168;
    ypos1 = midH + 147;
    Applet.tempString = "" + Applet.themaManager.thema_photo.GetStarCntThema(thema);
    Applet.DrawOutlineString(xpos1, ypos1, 0, 1, -9052184L,
      -16767952L,
      Applet.tempString, 2, 5);

    // The effects are drawn last so they sit on top of the menu.
    if(charBonusTick > 0)
    {
      GameMain.moveApplyEffect.DrawMoveApplyEffect();
    }
  }
}
