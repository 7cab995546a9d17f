/*
 * Runs the stage-clear result screen as a tick-driven state machine. init enters STATE_START, each
 * Update call advances tick and moves through the score, star and run states, and Paint draws the
 * current state every frame. In the score state the stage coins fly to the coin counter, and a
 * first three-star clear also plays a diamond reward; the star state then reveals the earned stars
 * one per step. Entering STATE_RUN stores the best score, stars, time and clicks and saves them,
 * after which InputKey accepts the restart, menu and rewarded-ad buttons placed by TouchSetting.
 */
package com.alneto.game.solphotoillust.game.puzzle;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.CharacterManager_Illust;
import com.alneto.game.solphotoillust.data.CharacterManager_Photo;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.ClbLoader;
import com.alneto.game.solphotoillust.lib.ClbUtil;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.KeyAniManager;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;
import com.alneto.game.solphotoillust.solitaire.SharedData;

public class GameResult {
  /**
   * Run states in play order. START through STAR advance on their own inside Update, RUN waits for
   * input, and RESTART and MENU are exit animations that end in Free and a nonzero return from
   * Update.
   */
  public final static int STATE_START = 0;
  public final static int STATE_SCORE = 1;
  public final static int STATE_STAR = 2;
  public final static int STATE_RUN = 3;
  public final static int STATE_RESTART = 4;
  public final static int STATE_MENU = 5;

  public myImage imgNumberScore;
  public myImage imgGage, imgStar, imgStarFrame;
  public myImage imgBoard;
  public myImage imgBoardObj;
  public myImage imgUiBonus;

  /**
   * Current state; only changeRunState writes it, and it also zeroes tick and step.
   */
  public int runState;
  /**
   * Frames since the last state or step change. ChangeStep and changeRunState reset it to 0 and
   * Update raises it before acting, so the first frame of a phase sees tick == 1.
   */
  public int tick;
  /**
   * Sub-phase within a state. In STATE_SCORE, 0 is the coin flight, 1 the diamond reward and 2
   * waiting for effects; in STATE_STAR it is the index of the star being revealed.
   */
  public int step;
  /**
   * Per-star clocks for the circle and text burst in Paint; -1 means idle, and Update only
   * advances entries that are 0 or more. ChangeStep sets entry s to 0 during STATE_STAR, so an
   * entry starts counting only for a step reached through it.
   */
  public int starTick[] = new int[3];

  /**
   * Starts a new result screen; going through changeRunState loads the images and clears starTick.
   */
  public void init() {
    changeRunState(STATE_START);
  }

  /**
   * The imgBoard null check makes repeat calls do nothing until Free has cleared it, so entering
   * STATE_START again does not load the images twice.
   */
  public void Load() {
    if (imgBoard == null) {
      imgBoard = ClbLoader.CreateImage(13, 0, 0);
      imgBoardObj = ClbLoader.CreateImage(16, 0, 0);
      imgGage = ClbLoader.CreateImage(17, 15, 0);
      imgStar = ClbLoader.CreateImage(18, 15, 0);
      imgStarFrame = ClbLoader.CreateImage(19, 15, 0);
      imgNumberScore = ClbLoader.CreateImage(4012);

      imgUiBonus = ClbLoader.CreateImage(4, 0, 0);
      ClbUtil.SystemGC();
    }
  }

  /**
   * Each field is set to null after deletion so the next Load sees imgBoard == null and reloads.
   * Update calls this once the restart or menu exit animation has run.
   */
  public void Free() {
    cons.SAFE_DELETE_IMAGE(imgBoard);
    imgBoard = null;
    cons.SAFE_DELETE_IMAGE(imgBoardObj);
    imgBoardObj = null;
    cons.SAFE_DELETE_IMAGE(imgGage);
    imgGage = null;
    cons.SAFE_DELETE_IMAGE(imgStar);
    imgStar = null;
    cons.SAFE_DELETE_IMAGE(imgStarFrame);
    imgStarFrame = null;

    cons.SAFE_DELETE_IMAGE(imgNumberScore);
    imgNumberScore = null;
    cons.SAFE_DELETE_IMAGE(imgUiBonus);
    imgUiBonus = null;
    ClbUtil.SystemGC();
  }

  /**
   * Registers three touch areas whose IDs 16, 17 and 10 are the ones InputKey checks. Their
   * positions match where Paint draws those buttons once the board has stopped sliding in
   * STATE_RUN.
   */
  public void TouchSetting(int param1, int param2) {
    TouchScreen.initTouch();
    Applet.SetTouchMenuPay(0);

    // 다시하기
    TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - (245), Graph.lcd_ch + (380), (100), (80), 1, 1, 0, 0);
    // 메뉴로...
    TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw - (40), Graph.lcd_ch + (380), (280), (80), 1, 1, 0, 0);
    // 다음 스테이지로 버튼
    TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw + (210), Graph.lcd_ch + (380), (180), (80), 1, 1, 0, 0);
  }

  /**
   * Acts only in STATE_RUN with no tutorial showing, and every path ends in KeyPressReset so one
   * press is handled once. Restart and menu only change state here; the screen leaves later, when
   * Update sees tick > 20 in that state.
   */
  public void InputKey(int buttonID) {
    if (buttonID == 0) return;

    if (Applet.gameTutorial.tutorial > GameTutorial.TUTORIAL_NONE) {
      Applet.KeyPressReset();
      return;
    }

    if (runState != STATE_RUN) {
      Applet.KeyPressReset();
      return;
    }

    // Presses are handled only when CheckTouchMenuPay reports false.
    if (!Applet.CheckTouchMenuPay()) {
      if (Applet.KeyPressCheck(16)) // 다시하기.
      {
        Applet.ChangeMoveTick(-5, 16);
        changeRunState(STATE_RESTART);
      } else if (Applet.KeyPressCheck(17)) // 메뉴로..
      {
        Applet.ChangeMoveTick(-5, 17);
        changeRunState(STATE_MENU);
      } else if (Applet.KeyPressCheck(10)) // 광고 널 검사..
      {
        // Button 10 works only while CheckAvailRvBtn reports the rewarded button as available, the
        // same test Paint uses to decide whether to draw it.
        if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
          Applet.ChangeMoveTick(-5, 10);
          Applet.changeNextScreenDirect(15, 1, 0, 0);
        }
      }
    }

    Applet.KeyPressReset();
    return;
  }

  /**
   * Returns 0 while the screen stays, -1 after a restart exit and 1 after a menu exit; by the time
   * a nonzero value is returned, Free has already released the images.
   */
  public int Update() {
    tick++;

    GameMain.moveApplyEffect.UpdateMoveApplyEffect();

    // Started starTick entries keep counting in every state, so star bursts begun in STATE_STAR
    // finish playing in STATE_RUN.
    for (int i = 0; i < 3; i++) {
      if (starTick[i] >= 0) {
        starTick[i]++;
      }
    }

    switch (runState) {
      case STATE_START:
        // Waits 15 frames while Paint slides the board and buttons in.
        if (tick == 1) {
          Sound.SetEf(3, 0);
        } else if (tick > 15) {
          changeRunState(STATE_SCORE);
          Applet.CheckPlayBannerVisible();
        }
        break;

      case STATE_SCORE:
        if (step == 0) {
          if (tick == 1) {
            // The flying coin amount is the stage coins plus the bonus from GetStageCondition(...,
            // 2), the same sum Paint shows. With no coins the screen goes straight to step 1.
            if (Applet.sdata.GetCoinStage() > 0) {
              int coinScore = Applet.sdata.GetCoinStage();
              if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
                coinScore += cons.GetStageCondition(Applet.themaManager.thema_photo.GetCurStageCntAll(), 2);
              } else {
                coinScore += cons.GetStageCondition(Applet.themaManager.thema_illust.GetStageClearCntAll(), 2);
              }
              // Starts the coin flight from beside the board to the coin counter. The step moves
              // on after tick > 10 in any case, and step 2 waits for this effect to land.
              GameMain.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw + 120, Graph.lcd_ch + 25, Applet.GetUiPosX_Coin(), Applet.GetUiPosY_Coin(), 4, coinScore, 0, 0, 0, 0);

              Sound.SetEf(24);
            } else {
              // ChangeStep resets tick to 0, so the next Update starts step 1 at tick 1.
              ChangeStep(1);
            }
          } else if (tick > 10) {
            ChangeStep(1);
          }
        } else if (step == 1) {
          if (tick == 1) {
            // 처음으로 별 3개를 받았으면 다이아 보상 연출을 보여준다.
            if (CheckResultStar() == 3) {
              // GetStageStar still holds the stored value here, because UpdateGameResult_* runs
              // only on entering STATE_RUN, so a value below 3 means this is the first three-star
              // clear. Returning 0 keeps step 1 running so that ticks 3, 25 and 40 play the
              // diamond reward; otherwise the step is skipped.
              if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
                if (Applet.themaManager.GetStageStar(Applet.themaManager.GetCurStage()) < 3) {
                  return 0;
                }

              } else {
                if (Applet.themaManager.GetStageStar(Applet.themaManager.GetCurStage()) < 3) {
                  return 0;
                }
              }
            }
            ChangeStep(2);
          } else if (tick == 3) {
            Sound.SetEf(29);
          } else if (tick == 25) {
            // Both branches launch the same single-diamond flight to the diamond counter.
            if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
              GameMain.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw + 245, Graph.lcd_ch, Applet.GetUiPosX_Dia(), Applet.GetUiPosY_Dia(), 3, 1, 0, 0, 0, 0);
            } else {
              GameMain.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw + 245, Graph.lcd_ch, Applet.GetUiPosX_Dia(), Applet.GetUiPosY_Dia(), 3, 1, 0, 0, 0, 0);
            }
          } else if (tick > 40) {
            ChangeStep(2);
          }
        } else {
          // Step 2 holds until every flying coin or diamond effect has landed.
          if (GameMain.moveApplyEffect.listCnt <= 0) {
            changeRunState(STATE_STAR);
          }
        }
        break;

      case STATE_STAR:
        // Each step plays a sound at tick 1 and, at tick 10, a burst at the slot of star number
        // step; the middle slot sits 20 px higher, as in Paint.
        if (tick == 1) {
          Sound.SetEf(24);
        } else if (tick == 10) {
          Sound.SetEf(7, 2);
          Applet.AddEffectList(9, Graph.lcd_cw - (175) + step * (175), Graph.lcd_ch - (150) - (step == 1 ? (20) : 0), 0, 100, 12);
        } else if (tick > 15) {
          // Advances one star per 16 frames until step reaches CheckResultStar() - 1; for example,
          // two stars give steps 0 and 1. It then waits for the effects to end, starts the result
          // tutorial when the check returns a positive index, and enters STATE_RUN.
          if (step < CheckResultStar() - 1) {
            ChangeStep(step + 1);
          } else {
            if (GameMain.moveApplyEffect.listCnt <= 0) {
              int tutorialIndex = -1;
              if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
                tutorialIndex = Applet.gameTutorial.CheckTutorialPhotoStage(GameTutorial.TUTORIAL_GAME_RESULT, Applet.themaManager.GetCurStage());
              } else {
                tutorialIndex = Applet.gameTutorial.CheckTutorialIllustStage(GameTutorial.TUTORIAL_GAME_RESULT, Applet.themaManager.GetCurStage());
              }

              if (tutorialIndex > 0) {
                Applet.gameTutorial.Init(tutorialIndex);
              }
              changeRunState(STATE_RUN);
            }
          }
        }
        break;

      case STATE_RUN:
        break;

      case STATE_RESTART:
      case STATE_MENU:
        // Gives the slide-out in Paint 20 frames before releasing the images and reporting the
        // exit.
        if (tick > 20) {
          Free();

          if (runState == STATE_RESTART) {
            return -1;
          } else {
            return 1;
          }
        }
        break;
    }

    return 0;
  }

  /**
   * Only STATE_STAR starts a starTick clock, and only for s below 3, since the array has three
   * entries.
   */
  public void ChangeStep(int s) {
    step = s;
    tick = 0;
    if (runState == STATE_STAR && s < 3) starTick[s] = 0;
  }

  /**
   * Resets tick and step before the switch, so the entry actions below see the new state with both
   * at 0.
   */
  public void changeRunState(int s) {
    //전환.
    tick = 0;
    step = 0;
    runState = s;

    switch (runState) {
      case STATE_RUN:
        // Stage records are saved only here, which is why STATE_SCORE and STATE_STAR still see the
        // old star count.
        if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
          UpdateGameResult_Photo();
        } else {
          UpdateGameResult_Illust();
        }
        Sound.SetEf(11, 2);
        Applet.TouchSetting(0, 0);

        // Reports the clear to the ad control, then may show a full-screen ad depending on the
        // star count. The third argument is 0 when GetStageClearCntAll() exceeds 2, and 1
        // otherwise.
        Applet.netManager.adControl.StageClear();
        if (Applet.netManager.adControl.adGame.CheckPlay_StagePlay(CheckResultStar())) {
          if (Applet.themaManager.GetStageClearCntAll() > 2) {
            Applet.netManager.adControl.ShowFullAd(1, 0, 0);
          } else {
            Applet.netManager.adControl.ShowFullAd(1, 0, 1);
          }
        }
        break;

      case STATE_START:
        Load();
        // Fills all three starTick entries with -1 so that no burst clocks carry over from an
        // earlier showing.
        ClbUtil.memset(starTick, -1, 0, 3);
        break;

      case STATE_RESTART:
        // Both exit states hide the banner at the start of their 20-frame exit.
        Applet.netManager.adControl.HideBannerAd();
        break;

      case STATE_MENU:
        Applet.netManager.adControl.HideBannerAd();
        break;
    }
  }

  /**
   * Compares this play with the stored stage records and keeps the better values: a higher score,
   * more stars, a lower time and fewer clicks, setting bSave on any change. SaveFile(3, 0, 0) runs
   * every time, and SaveFile(13, thema, 0) only when a record or the story progress changed; the
   * playing flags are cleared last.
   */
  public void UpdateGameResult_Photo() {
    int thema = Applet.themaManager.GetCurThema();
    int cur = Applet.themaManager.GetCurStage();
    boolean bSave = false;

    if (Applet.themaManager.GetStageScore(cur) < Applet.sdata.GetScoreTotal()) {
      Applet.themaManager.SetStageScore(cur, Applet.sdata.GetScoreTotal());
      bSave = true;
    }

    //별
    if (CheckResultStar() > Applet.themaManager.GetStageStar(cur)) {
      Applet.themaManager.SetStageStar(cur, (byte) CheckResultStar());
      Applet.works.UpdateResult(2);
      if (CheckResultStar() == 3) {
        Applet.works.UpdateResult(1);
      }
      bSave = true;
    }

    //스테이지 완료
    if (Applet.themaManager.GetCurStage() == Applet.themaManager.GetData(0)) {
      CharacterManager_Photo.StoryEpisodeClearProcess();
      bSave = true;
    }

    // Time and clicks keep the smaller value, so these records only move downward.
    if (Applet.sdata.GetTimeStage() < Applet.themaManager.GetStageTime(cur)) {
      Applet.themaManager.SetStageTime(cur, Applet.sdata.GetTimeStage());
      bSave = true;
    }

    if (Applet.sdata.GetClickStage() < Applet.themaManager.GetStageClick(cur)) {
      Applet.themaManager.SetStageClick(cur, Applet.sdata.GetClickStage());
      bSave = true;
    }

    Applet.SaveFile(3, 0, 0);
    if (bSave == true) {
      Applet.SaveFile(13, thema, 0);
    }
    Applet.bPlaying = false;
    SharedData.prefs.saveGamePlaying(false);
  }


  /**
   * Performs the same record update as UpdateGameResult_Photo, except that the story step goes to
   * CharacterManager_Illust and the theme save uses SaveFile(14, ...).
   */
  public void UpdateGameResult_Illust() {
    int thema = Applet.themaManager.GetCurThema();
    int cur = Applet.themaManager.GetCurStage();
    boolean bSave = false;

    if (Applet.themaManager.GetStageScore(cur) < Applet.sdata.GetScoreTotal()) {
      Applet.themaManager.SetStageScore(cur, Applet.sdata.GetScoreTotal());
      bSave = true;
    }

    //별
    if (CheckResultStar() > Applet.themaManager.GetStageStar(cur)) {
      Applet.themaManager.SetStageStar(cur, (byte) CheckResultStar());
      Applet.works.UpdateResult(2);
      if (CheckResultStar() == 3) {
        Applet.works.UpdateResult(1);
      }
      bSave = true;
    }

    //스테이지 완료
    if (Applet.themaManager.GetCurStage() == Applet.themaManager.GetData(0)) {
      CharacterManager_Illust.StoryEpisodeClearProcess();
      bSave = true;
    }

    if (Applet.sdata.GetTimeStage() < Applet.themaManager.GetStageTime(cur)) {
      Applet.themaManager.SetStageTime(cur, Applet.sdata.GetTimeStage());
      bSave = true;
    }

    if (Applet.sdata.GetClickStage() < Applet.themaManager.GetStageClick(cur)) {
      Applet.themaManager.SetStageClick(cur, Applet.sdata.GetClickStage());
      bSave = true;
    }

    Applet.SaveFile(3, 0, 0);
    if (bSave == true) {
      Applet.SaveFile(14, thema, 0);
    }
    Applet.bPlaying = false;
    SharedData.prefs.saveGamePlaying(false);
  }

  /**
   * Returns the highest star count, checked from 3 down, whose cons.GetCharCardStarScore threshold
   * the total score reaches, or 0 if it reaches none. The threshold row comes from
   * GetCurStageCntAll for photo and from GetStageClearCntAll for illust, and the result is
   * recomputed on every call.
   */
  public int CheckResultStar()
  {
    int star = 0;
    int stageCntAll = 0;
    if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
      stageCntAll = Applet.themaManager.thema_photo.GetCurStageCntAll();
    } else {
      stageCntAll = Applet.themaManager.thema_illust.GetStageClearCntAll();
    }

    float mScore = 0;
    mScore = Applet.sdata.GetScoreTotal();

    if (mScore >= cons.GetCharCardStarScore(stageCntAll, 3)) {
      star = 3;
    } else if (mScore >= cons.GetCharCardStarScore(stageCntAll, 2)) {
      star = 2;
    } else if (mScore >= cons.GetCharCardStarScore(stageCntAll, 1)) {
      star = 1;
    }

    return star;
  }

  /**
   * Draws the board for the current state and tick. During STATE_START and the exit states,
   * PopupMoveTick slides the board sideways through tx and moves DrawButtonPlus vertically; in
   * STATE_RUN both sit at rest.
   */
  public void Paint() {
    int tx = Graph.lcd_cw;
    int ty = Graph.lcd_ch - (100) - (350);
    int bx = 0, by = 0;

    int photoIllust = Applet.themaManager.GetPhotoIllust();
    int star = CheckResultStar();

    int stageCntAll = 0;
    if (photoIllust == ThemaManager.PI_PHOTO) {
      stageCntAll = Applet.themaManager.thema_photo.GetCurStageCntAll();
    } else {
      stageCntAll = Applet.themaManager.thema_illust.GetStageClearCntAll();
    }

    //장식, 버튼.
    int act = 0;
    if (runState == STATE_START) {
      act = Applet.PopupMoveTick(12, 15, tick, 1);
      by = -act;
    } else if (runState == STATE_RESTART || runState == STATE_MENU) {
      act = Applet.PopupMoveTick(12, 15, tick, 2);
      by = -act;
    }
    Applet.DrawButtonPlus(bx, by);

    //배경 맨처음 나올때.
    if (runState == STATE_START) {
      act = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 1);
      tx += act;
    } else if (runState == STATE_RESTART || runState == STATE_MENU) {
      act = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 2);
      tx += act;
    }

    Graph.DrawImage(imgBoard, tx, ty, 0, 0, 0, 1, 0, 0, null);

    //이름.
    int fontIdx = 6;
    // Language 12 uses font index 5 for the title instead of 6.
    if (Applet.language == 12) {
      fontIdx = 5;
    }
    // The title shows the 1-based stage number, so stage index 0 reads as 1.
    Applet.DrawOutlineString(tx, ty + (70), 1, 1, 0xffffffff, 0xffa51010, (Applet.themaManager.GetCurStage() + 1) + " " + LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_LEVEL] + " " + LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_SUCCESS], 3, fontIdx);

    int imgWidth = myImage.getWidth_Image(imgGage, 0);
    int imgHeight = myImage.getHeight_Image(imgGage, 0);

    Graph.DrawImage(imgGage, tx - (295), ty + (310), 0, 1, 0, 0, 1, 0, null);

    // Star slots sit 175 px apart around tx, with the middle one 20 px higher.
    for (int i = 0; i < 3; i++) {
      Graph.DrawImage(imgStarFrame, tx - (175) + i * (175), ty + (300) - (i == 1 ? (20) : 0), 0, i, 0, 1, 1, 0, null);
    }

    int maxStar = star;
    // In STATE_STAR the gauge fill is 115 + step * 175 wide, so step 1 gives 290 px, and it
    // reaches full width on step 2 after tick 10. Before tick 10 of step 0, no fill is drawn.
    if (runState == STATE_STAR) {
      if (step >= 2 && tick > 10) {
        Graph.DrawImagePart(imgGage, tx - (295), ty + (310), imgWidth, imgHeight, 0, 0, 0, 0, 0, 0, 1, 0, null);
      } else if ((step >= 0 && tick > 10) || step > 0) {
        Graph.DrawImagePart(imgGage, tx - (295), ty + (310), 115 + step * (175), imgHeight, 0, 0, 0, 0, 0, 0, 1, 0, null);
      }

      //fadeWhite;
      if (step <= star) {
        maxStar = step;
      }

      Applet.gPixelOp.kind = 0;

      int scale = 100;
      // For the first 10 frames of each step the new star is drawn larger, with a white PixelOp
      // amount. For example, tick 4 gives amount 300 and scale 130, and from tick 10 it is drawn
      // at scale 100.
      if (tick < 10) {
        PixelOp.set(Applet.gPixelOp, 4, (10 - tick) * 50, 0xffffffff);
        scale = 100 + ((10 - tick) * 5);
      }

      // Stars before the current step are drawn at rest, and the current one is drawn with the
      // scale and PixelOp set above.
      for (int i = 0; i < step; i++) {
        Graph.DrawImage(imgStar, tx - (175) + i * (175), ty + (300) - (i == 1 ? (20) : 0), 0, i, 0, 1, 1, 0, null);
      }
      Graph.DrawImageScale(imgStar, tx - (175) + maxStar * (175), ty + (300) - (step == 1 ? (20) : 0), 0, step, 0, scale, scale, 1, 1, 0, 0, Applet.gPixelOp);
    } else if (runState > STATE_STAR) {
      if (maxStar >= 3) {
        Graph.DrawImagePart(imgGage, tx - (295), ty + (310), imgWidth, imgHeight, 0, 0, 0, 0, 0, 0, 1, 0, null);
      } else if (maxStar > 0) {
        Graph.DrawImagePart(imgGage, tx - (295), ty + (310), 115 + (maxStar - 1) * (175), imgHeight, 0, 0, 0, 0, 0, 0, 1, 0, null);
      }

      for (int i = 0; i < maxStar; i++) {
        Graph.DrawImage(imgStar, tx - (175) + i * (175), ty + (300) - (i == 1 ? (20) : 0), 0, i, 0, 1, 1, 0, null);
      }
    }

    // Each started starTick drives a circle animation from frame 11 on. From frame 11 to 29 it
    // also draws a stars text that grows 2 percent per frame from 80; its PixelOp amount rises by
    // 70 per frame through 13 and falls by 50 per frame from 26, so starTick 12 gives amount 140
    // and scale 84.
    for (int i = 0; i < 3; i++) {
      if (starTick[i] > 10) {
        KeyAniManager.Paint_OP_Container_Ani(Applet.aniGoodCircle, starTick[i] - 10, tx - (175) + i * (175), ty + (300) - (i == 1 ? (20) : 0), 0, starTick[i] + 160, starTick[i] + 160, 0, 0, 0, 0, 0xff000000);
        if (starTick[i] > 10 && starTick[i] < 30) {
          Applet.gPixelOp.kind = 0;
          if (starTick[i] < 14) {
            PixelOp.set(Applet.gPixelOp, 1, (starTick[i] - 10) * 70, 0xff000000);
          } else if (starTick[i] > 25) {
            PixelOp.set(Applet.gPixelOp, 1, (30 - starTick[i]) * 50, 0xff000000);
          }
          Graph.DrawImageScale(Applet.imgTxtStars, tx - (175 - 10) + i * (175), ty + (300) - (i == 1 ? (20) : 0), 0, 0, 0, 80 + (starTick[i] - 10) * 2, 80 + (starTick[i] - 10) * 2, 1, 1, 0, 0, Applet.gPixelOp);
        }
      }
    }

    Applet.DrawNumberDotSplit(Applet.sdata.GetScoreTotal(), tx - (120), ty + (475), 1, 1, 0xffffff, -2, imgNumberScore, 13, 100, 100, null);
    // The coin figure is the same stage-coin plus GetStageCondition(..., 2) sum that Update sends
    // flying.
    Applet.DrawCompensationIcon(tx + (120), ty + (470), 1, 0, Applet.sdata.GetCoinStage() + cons.GetStageCondition(stageCntAll, 2), 15, 10, 0, 1, -2, Applet.imgNumber_LevelYellow);

    // The NEW marker shows while sdata.newScoreTick is positive.
    if (Applet.sdata.newScoreTick > 0) {
      Graph.DrawImage(Applet.imgIconBookmark, tx - (243), ty + (417), 0, 0, 0, 1, 0, 0, null);
      Applet.DrawOutlineString(tx - (245), ty + (433), 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_NEW], 2, 1);
    }

    // Draws three condition rows 70 px apart, starting at lcd_ch + 115: card score, time score and
    // click score. The time and click rows also show the stage value against its limit, taken from
    // GetStageCondition index 0 for time and index 1 for clicks.
    int iconX = tx - (180);
    ty = Graph.lcd_ch + (115);
    for (int i = 0; i < 3; i++) {
      Graph.DrawImageScale(Applet.imgLightLineHorz, tx, ty - (34), 0, 0, 0, 120, 50, 1, 1, 0, 0, null);
      Graph.DrawImage(Applet.imgConditionIcon, iconX, ty, i, 0, 0, 1, 1, 0, null);

      if (i == 0) {
        Applet.tempString = "" + Applet.sdata.GetScoreCard();
      } else if (i == 1) {
        Applet.tempString = Applet.ConvertNumberDotString(Applet.sdata.GetScoreTime());
      } else if (i == 2) {
        Applet.tempString = Applet.ConvertNumberDotString(Applet.sdata.GetScoreClick());
      }

      Applet.DrawOutlineString(tx - (120), ty, 0, 1, 0xff87deeb, 0xff00253b, Applet.tempString, 2, 5);
      if (i == 1 || i == 2) {
        if (i == 1) {
          Applet.tempString = Applet.GetStringDatesAll(Applet.sdata.GetTimeStage(), 48, 0) + "/" + Applet.GetStringDatesAll(cons.GetStageCondition(stageCntAll, 0), 48, 0);
        } else if (i == 2) {
          Applet.tempString = Applet.sdata.GetClickStage() + "/" + cons.GetStageCondition(stageCntAll, 1);
        }
        Applet.DrawOutlineString(tx + (130), ty, 1, 1, 0xff00e4ff, 0xff00253b, Applet.tempString, 2, 5);
      }
      ty = ty + 70;
    }

    // The button art uses the IDs 16 and 17 given to TouchSetting, and the rewarded button 10 is
    // drawn only while it is available.
    Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, tx - (245), Graph.lcd_ch + (380), 0, 2, 0, 1, 1, 0, null, 16, 0, 0, 50, 0);
    Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, tx - (245), Graph.lcd_ch + (380), 0, 0, 0, 1, 1, 0, null, 16, 0, 0, 50, 0);
    Applet.DrawBtnCommString(tx - (40), Graph.lcd_ch + (380), 0, LanguageGlobal.STR_SRC_WORD[26], 17, 0, 0, 50);

    if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
      Applet.netManager.adControl.DrawRvBtn(tx + (210), Graph.lcd_ch + (384), 10, 0, 0, null);
    }

    // The flying coin and diamond effects are drawn last, so they pass over the board.
    GameMain.moveApplyEffect.DrawMoveApplyEffect();
  }
}
