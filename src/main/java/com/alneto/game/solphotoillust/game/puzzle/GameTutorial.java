/*
 * Runs a step-by-step tutorial overlay on top of the solitaire game, the result screen, the
 * character card screen and the card editor. Each frame, Update drives a small state machine:
 * runState 1 fades a step in, runState 0 accepts input, and runState 2 waits five ticks before
 * ChangeTutorial applies the step stored by PushRunState. ChangePlayStep lays out each step by
 * setting a darkened highlight rectangle, an explanation bar and touch targets, and Paint draws
 * these over the scene. In the card-play tutorial, steps given as stack numbers in playStackArray
 * hand control to one stack and advance only after TouchClick and TouchRelease see a real card
 * play; other steps advance on any input through Input_Play. Reaching step TUTORIAL_END writes the
 * finished tutorial id to a save slot, so the stage checks can offer the next tutorial.
 */
package com.alneto.game.solphotoillust.game.puzzle;

import android.graphics.Rect;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.cons;
import com.alneto.game.solphotoillust.data.ThemaManager;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.ClbTextData;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.solitaire.SharedData;
import com.alneto.game.solphotoillust.solitaire.Stack;
import com.alneto.game.solphotoillust.solitaire.helper.CustomImageView;

/**
 * Init selects the tutorial. Update and Paint advance and draw it, and TouchClick, TouchRelease
 * and inputProcess take input. All state lives in public fields.
 */
public class GameTutorial {
    /**
     * Tutorial ids. Finishing a tutorial stores its id in save slot 31 or 32, and that stored id
     * gates the next tutorial in CheckTutorialPhotoStage and CheckTutorialIllustStage.
     */
    public static final byte TUTORIAL_NONE = 0;
    public static final byte TUTORIAL_GAME_PLAY = 1;
    public static final byte TUTORIAL_GAME_RESULT = 2;
    public static final byte TUTORIAL_CHAR_CARD = 3;
    public static final byte TUTORIAL_CARD_EDIT = 4;
    /**
     * This is a step value, not a tutorial id: passing it as the step makes ChangePlayStep end and
     * save the tutorial.
     */
    public static final byte TUTORIAL_END = 100;
    /**
     * Step numbers within each tutorial. Each group restarts at 0, except the play steps, which
     * continue on from the GUI steps.
     */
    public static final byte TUT_GUI_1 = 0;
    public static final byte TUT_GUI_2 = 1;
    public static final byte TUT_GUI_3 = 2;
    public static final byte TUT_GUI_4 = 3;
    public static final byte TUT_GUI_5 = 4;
    public static final byte TUT_GUI_6 = 5;
    public static final byte TUT_GUI_7 = 6;
    public static final byte TUT_PLAY_1 = 7;
    public static final byte TUT_PLAY_2 = 8;
    public static final byte TUT_PLAY_3 = 9;
    public static final byte TUT_PLAY_4 = 10;
    public static final byte TUT_PLAY_5 = 11;
    public static final byte TUT_PLAY_6 = 12;
    public static final byte TUT_PLAY_7 = 13;
    public static final byte TUT_RESULT_1 = 0;
    public static final byte TUT_RESULT_3 = 1;
    public static final byte TUT_CHAR_0 = 0;
    public static final byte TUT_CHAR_1 = 1;
    public static final byte TUT_CHAR_2 = 2;
    public static final byte TUT_CHAR_3 = 3;
    public static final byte TUT_CHAR_4 = 4;
    public static final byte TUT_CHAR_5 = 5;
    public static final byte TUT_EDIT_1 = 0;
    public static final byte TUT_EDIT_2 = 1;
    public static final byte TUT_EDIT_3 = 2;
    public static final byte TUT_EDIT_4 = 3;
    public static final byte TUT_EDIT_5 = 4;
    public static final byte TUT_EDIT_6 = 5;
    /**
     * Last step index per tutorial. 57 is the final index of playStackArray, and 2 and 6 are the
     * steps at which Input_Play pushes TUTORIAL_END.
     */
    public static final byte TUT_PLAY_MAX = 57;
    public static final byte TUT_RESULT_MAX = 2;
    public static final byte TUT_CHAR_MAX = 6;
    public static final byte TUT_EDIT_MAX = 6;
    /**
     * Size of playRangeArray; SetPlayRangeArray fills indices 0 to 9.
     */
    public static final byte PLAY_RANGE_ARR_MAX = 12;
    /**
     * Highlight rectangles stored as {centre x, centre y, width, height}, rebuilt by
     * SetPlayRangeArray each time the play tutorial changes step.
     */
    int[][] playRangeArray;
    // Per play step: values 0..14 are the stack to play, negative values index playRangeArray
    int[] playStackArray = {
            -1,
            -2,
            -3,
            -4,
            -5,
            -6,
            -7,
            -1,
            -1,
            0,
            6,
            -8,
            12,
            6,
            2,
            1,
            3,
            2,
            2,
            5,
            13,
            11,
            12,
            11,
            4,
            4,
            5,
            5,
            5,
            -9,
            14,
            11,
            12,
            13,
            5,
            5,
            11,
            11,
            12,
            4,
            4,
            6,
            6,
            -9,
            14,
            12,
            12,
            11,
            13,
            11,
            12,
            6,
            6,
            6,
            3,
            3,
            13,
            3};
    /**
     * Animated finger cursor. State -1 is hidden, 1 is shrinking in, 0 is shown and 2 is growing
     * out. The tick counts frames within the state, and while the cursor is shown its x and y
     * override TouchScreen's pointer.
     */
    public int playCursor_state;
    public int playCursor_tick;
    public int playCursor_x;
    public int playCursor_y;
    /**
     * Card-play progress: 0 waits for a press, 1 means the right card was pressed, and 2 to 15
     * count frames after a successful play.
     */
    public int touchReleaseState;
    /**
     * Stack number the player may play from on a card step, or -1 when no stack is under tutorial
     * control.
     */
    public int playControl;
    public int playProcess;
    /**
     * Current tutorial id; reset to 0 once the tutorial ends.
     */
    public int tutorial;
    /**
     * runState is 0 when idle and accepting input, 1 while fading a step in, and 2 while fading
     * out before the stored step is applied. tick counts frames since the last state change.
     */
    public int runState;
    public int tick;
    /**
     * Current step; -1 right after Init, so the first Update moves to step 0.
     */
    public int step;
    /**
     * Large pulsing finger, drawn by Paint when finger_x is 0 or more; EraseBaseSign sets all
     * three values to -1.
     */
    public int finger_x;
    public int finger_y;
    public int finger_kind;
    /**
     * Centre of the explanation bar. An x of -1 hides it, and strings of two characters or fewer
     * are not drawn.
     */
    public int explain_x;
    public int explain_y;
    public String explainStr;

    /**
     * Step texts indexed by step number, read in ChangePlayStep.
     */
    public String[] txt_tut = null;
    /**
     * Highlight settings: centre, size, finger icon kind (-1 means none), dark overlay alpha (0
     * means none) and frame style (above 0 is a white triple frame, 0 a single frame, below 0
     * none).
     */
    public int range_x;
    public int range_y;
    public int range_w;
    public int range_h;
    public int range_kind;
    public int range_dark;
    public int range_frame;
    /**
     * Target saved by PushRunState; Update applies it once runState 2 has run for more than 5
     * ticks.
     */
    public int store_tut;
    public int store_step;

    public byte[] data = new byte[20];
    public byte[] tutorial_chk;
    public byte[] tutorial_set;
    public int dataCnt;

    /**
     * Scratch rectangle reused for clickable card bounds.
     */
    Rect rect;

    /**
     * A cursor state of -1 keeps Update_Play from overriding the touch pointer until a cursor is
     * started.
     */
    public GameTutorial() {
        this.playCursor_state = -1;
        this.rect = new Rect();
    }

    /**
     * Order matters: tutorial must be set before InitTutorial, which reads it to pick the first
     * step and the text set.
     */
    public void Init(final int tut) {
        this.tutorial = tut;
        this.InitTutorial();
        this.LoadResource();
    }

    /**
     * Slot 31 holds the number of the last photo tutorial finished. A tutorial starts only when
     * the previous one is saved: tutorial 1 needs 0, tutorial 2 needs 1, and so on. The result
     * is the tutorial to start, or 0 for none. Tutorials 1 and 2 also need theme 0 at stage 0.
     */
    public int CheckTutorialPhotoStage(final int tut, final int curStage) {
        int result = TUTORIAL_NONE;
        switch (tut) {
            case TUTORIAL_GAME_PLAY: {
                if (Applet.themaManager.GetCurThema() == 0 && curStage == 0 && Applet.GetCDataIndex(31) == 0) {
                    result = TUTORIAL_GAME_PLAY;
                    break;
                }
                break;
            }
            case TUTORIAL_GAME_RESULT: {
                if (Applet.themaManager.GetCurThema() == 0 && curStage == 0 && Applet.GetCDataIndex(31) == 1) {
                    result = TUTORIAL_GAME_RESULT;
                    break;
                }
                break;
            }
            case TUTORIAL_CHAR_CARD: {
                if (Applet.GetCDataIndex(31) == 2) {
                    result = TUTORIAL_CHAR_CARD;
                    break;
                }
                break;
            }
            case TUTORIAL_CARD_EDIT: {
                if (Applet.GetCDataIndex(31) == 3) {
                    result = TUTORIAL_CARD_EDIT;
                    break;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Same as the photo check but on slot 32. There is no tutorial 3, so tutorial 4 starts once 2
     * is saved.
     */
    public int CheckTutorialIllustStage(final int tut, final int curStage) {
        int result = TUTORIAL_NONE;
        switch (tut) {
            case TUTORIAL_GAME_PLAY: {
                if (Applet.themaManager.GetCurThema() == 0 && curStage == 0 && Applet.GetCDataIndex(32) == 0) {
                    result = TUTORIAL_GAME_PLAY;
                    break;
                }
                break;
            }
            case TUTORIAL_GAME_RESULT: {
                if (Applet.themaManager.GetCurThema() == 0 && curStage == 0 && Applet.GetCDataIndex(32) == 1) {
                    result = TUTORIAL_GAME_RESULT;
                    break;
                }
                break;
            }
            case TUTORIAL_CARD_EDIT: {
                if (Applet.GetCDataIndex(32) == 2) {
                    result = TUTORIAL_CARD_EDIT;
                    break;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Records this tutorial id in slot 31 and saves, so CheckTutorialPhotoStage offers the next
     * one; for example, ending tutorial 2 stores 2, which unlocks tutorial 3. Touch targets are
     * then rebuilt through Applet.TouchSetting rather than by this class.
     */
    public int EndTutorialPhoto() {
        Applet.SetCDataIndex(31, (byte) this.tutorial);
        Applet.SaveFile(2, 0, 0);
        this.tutorial = 0;
        Applet.TouchSetting(0, 0);
        return 1;
    }

    /**
     * Same as EndTutorialPhoto but on slot 32; storing 2 here unlocks tutorial 4 in
     * CheckTutorialIllustStage.
     */
    public int EndTutorialIllust() {
        Applet.SetCDataIndex(32, (byte) this.tutorial);
        Applet.SaveFile(2, 0, 0);
        this.tutorial = 0;
        Applet.TouchSetting(0, 0);
        return 1;
    }

    /**
     * Starts at step -1, which lays out nothing; Update_Play then calls ChangeTutorial with step 0
     * on the next frame. The language text set is chosen with the zero-based id, so tutorial 1
     * passes 0.
     */
    public boolean InitTutorial() {
        this.ChangeTutorial(this.tutorial, -1);
        LanguageGlobal.TutorialSetting(this.tutorial - 1);
        Sound.SetEf(18, 2);
        return true;
    }

    /**
     * Overload that starts the tutorial at step 0.
     */
    public void ChangeTutorial(final int tut) {
        this.ChangeTutorial(tut, 0);
    }

    /**
     * Rebuilding playRangeArray here reads the current stack positions. This runs on every step
     * change, because Update applies pushed steps through this method.
     */
    public void ChangeTutorial(final int tut, final int st) {
        if (tut == TUTORIAL_GAME_PLAY) {
            this.SetPlayRangeArray();
        }
        this.tutorial = tut;
        this.ChangeStep(st);
    }

    /**
     * Steps entered this way fade in (runState 1) and play a sound.
     */
    public void ChangeStep(final int st) {
        this.ChangeStep(st, 1);
        Sound.SetEf(3, 3);
    }

    /**
     * The step is set first because the card edit layout in ChangePlayStep reads this.step.
     * EraseBaseSign clears the previous step's highlight, bar and finger, so a step that sets none
     * of these shows only what ChangePlayStep adds.
     */
    public void ChangeStep(final int st, final int _runState) {
        this.step = st;
        this.ChangeRunState(_runState);
        this.EraseBaseSign();
        this.ChangePlayStep(st);
    }

    /**
     * Values are centre x, centre y, width and height in screen pixels, some offset from the
     * screen centre lcd_cw. Entry 8 follows the position of stack 12, and entry 9 follows the
     * stock's top card, sized from rect's current bounds plus 4.
     */
    public void SetPlayRangeArray() {
        this.playRangeArray = new int[PLAY_RANGE_ARR_MAX][];
        // Entries 0 and 1 are sized to the whole screen plus 10 px.
        this.playRangeArray[0] = new int[]{-5, -5, Graph.lcd_w + 10, Graph.lcd_h + 10};
        this.playRangeArray[1] = new int[]{-5, -5, Graph.lcd_w + 10, Graph.lcd_h + 10};
        this.playRangeArray[2] = new int[]{108, 108, 210, 210};
        this.playRangeArray[3] = new int[]{75, 71, 150, 46};
        this.playRangeArray[4] = new int[]{70, 112, 136, 46};
        this.playRangeArray[5] = new int[]{Graph.lcd_cw + 65, 45, 420, 85};
        this.playRangeArray[6] = new int[]{Graph.lcd_cw + 224, 45, 85, 85};
        this.playRangeArray[7] = new int[]{Graph.lcd_cw + 320, 110, 78, 78};
        this.playRangeArray[8] = new int[]{(int) SharedData.stacks[12].getX(), (int) SharedData.stacks[12].getY() + 40, 220, 240};
        this.playRangeArray[9] = new int[]{(int) SharedData.stacks[Stack.STOCK].getX(), (int) SharedData.stacks[Stack.STOCK].getTopCard().getY(), rect.width() + 4, rect.height() + 4};
    }

    /**
     * Resetting playControl and touchReleaseState first means only a card step reopens card play.
     */
    public void ChangePlayStep(final int st) {
        this.playControl = -1;
        this.touchReleaseState = 0;
        // TUTORIAL_END saves and clears the tutorial, then returns before TouchSetting; the End
        // methods rebuild the touch targets instead.
        if (st == TUTORIAL_END) {
            if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
                this.EndTutorialPhoto();
            } else {
                this.EndTutorialIllust();
            }
            return;
        }
        // Negative steps lay out nothing, but the touch targets are still rebuilt below.
        if (st >= 0) {
            final int ex = Graph.lcd_cw;
            // By default the explanation bar sits 200 px above the bottom; some tutorials below
            // move it.
            int ey = Graph.lcd_h - 200;
            switch (this.tutorial) {
                case TUTORIAL_GAME_PLAY: {
                    final int stack_no = this.playStackArray[st];
                    // Card steps give control to one stack. The highlight is the clickable card
                    // rect grown by 4 px with a lighter dark level of 160. Advancing then waits
                    // for the real card play tracked through touchReleaseState.
                    if (stack_no >= 0 && stack_no <= 14) {
                        SharedData.currentGame.GetClickableCardRectByStack(this.playStackArray[st], this.rect);
                        this.SetRangeRect(this.rect.left + this.rect.width() / 2, this.rect.top + this.rect.height() / 2, this.rect.width() + 4, this.rect.height() + 4, 0, 160, 0);
                        this.playControl = this.playStackArray[st];
                        this.SetExplainStr(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_CARD_CLICK_MOVE], ex, ey);
                    } else {
                        // Text steps: a table value of -n selects playRangeArray[n]. For example,
                        // step 11 holds -8 and highlights the area around stack 12. Kind -1 shows
                        // no finger icon.
                        final int[] rect_info = this.playRangeArray[-stack_no];
                        this.SetRangeRect(rect_info[0], rect_info[1], rect_info[2], rect_info[3], -1);
                        this.SetExplainStr(this.txt_tut[st], ex, ey);
                    }
                    break;
                }
                // Steps 0 to 2. Only step 2 shows the finger icon, over the area that TouchSetting
                // turns into button 17.
                case TUTORIAL_GAME_RESULT: {
                    ey = Graph.lcd_h - 170;
                    switch (st) {
                        case 0: {
                            this.SetRangeRect(Graph.lcd_cw - 130, Graph.lcd_ch + 130, 340, 350, -1);
                            break;
                        }
                        case 1: {
                            this.SetRangeRect(Graph.lcd_cw + 140, Graph.lcd_ch + 21, 200, 100, -1);
                            break;
                        }
                        case 2: {
                            this.SetRangeRect(Graph.lcd_cw - 40, Graph.lcd_ch + 380, 280, 90, 0);
                            ey = Graph.lcd_h - 160;
                            break;
                        }
                    }
                    this.SetExplainStr(this.txt_tut[st], ex, ey);
                    break;
                }
                // Steps 0 to 2 have no highlight, since ChangeStep erased it. Step 3 highlights a
                // button with the finger icon, and steps 4 to 6 move the bar up to lcd_ch + 240.
                case TUTORIAL_CHAR_CARD: {
                    ey = Graph.lcd_h - 190;
                    if (st == 3) {
                        this.SetRangeRect(Graph.lcd_cw, Graph.lcd_ch + 350, 90, 90, 0);
                    } else if (st > 3) {
                        ey = Graph.lcd_ch + 240;
                        switch (st) {
                            case 4: {
                                this.SetRangeRect(Graph.lcd_cw, Graph.lcd_ch + 60, 670, 255, -1);
                                break;
                            }
                            case 5: {
                                this.SetRangeRect(Graph.lcd_cw + 75, 280, 240, 60, -1);
                                break;
                            }
                            case 6: {
                                this.SetRangeRect(Graph.lcd_cw + 260, 280, 130, 65, 0);
                                break;
                            }
                        }
                    }
                    this.SetExplainStr(this.txt_tut[st], ex, ey);
                    break;
                }
                // Uses this.step, which equals st here because ChangeStep set it first. Steps 4 to
                // 6 show text only, and step 3 carries the finger icon.
                case TUTORIAL_CARD_EDIT: {
                    switch (this.step) {
                        case 0: {
                            this.SetRangeRect(Graph.lcd_cw + 60, Graph.lcd_ch + 23, 570, 1030, -1);
                            break;
                        }
                        case 1: {
                            this.SetRangeRect(Graph.lcd_cw - 296, Graph.lcd_ch - 55, 128, 1170, -1);
                            break;
                        }
                        case 2: {
                            this.SetRangeRect(Graph.lcd_cw + 117, Graph.lcd_ch - 565, 485, 150, -1);
                            break;
                        }
                        case 3: {
                            this.SetRangeRect(Graph.lcd_cw - 179, Graph.lcd_ch - 568, 110, 144, 0);
                            break;
                        }
                    }
                    this.SetExplainStr(this.txt_tut[st], ex, ey);
                    break;
                }
            }
        }
        // Rebuilds the buttons and drag areas for the new step.
        this.TouchSetting(0, 0);
    }

    /**
     * Per-frame work for the active tutorial: the cursor animation, the deferred move from step -1
     * to 0, forwarding frames to the card game during card steps, and the countdown after a play.
     */
    public void Update_Play() {
        if (this.playCursor_state >= 0) {
            // Cursor timing: state 1 lasts 10 frames and then holds in state 0; state 2 lasts 10
            // frames and then hides the cursor.
            ++this.playCursor_tick;
            if (this.playCursor_state == 1) {
                if (this.playCursor_tick > 10) {
                    this.playCursor_state = 0;
                }
            } else if (this.playCursor_state == 2 && this.playCursor_tick > 10) {
                this.playCursor_state = -1;
                this.playCursor_tick = 0;
            }
        }
        if (this.playCursor_state >= 0) {
            // Pins the touch pointer to the cursor, so reads of TouchScreen.pointerX and pointerY
            // see the cursor position.
            TouchScreen.pointerX = this.playCursor_x;
            TouchScreen.pointerY = this.playCursor_y;
        }
        if (this.step < 0) {
            // Only reached with step -1 from InitTutorial; moving to step + 1 = 0 lays out the
            // first step.
            this.ChangeTutorial(this.tutorial, this.step + 1);
        }
        // The card game is updated only while a card step holds control.
        if (this.playControl >= 0 && GameMain.curGame != null) {
            GameMain.curGame.Update();
        }
        // touchReleaseState 2..14 counts frames after a successful play. Hints are erased when it
        // reaches 5, and the tutorial advances at 15, about 13 frames after the release. This lets
        // the card animation show before the next step.
        if (this.tutorial == TUTORIAL_GAME_PLAY && this.touchReleaseState > 1 && this.touchReleaseState < 15) {
            ++this.touchReleaseState;
            if (this.touchReleaseState == 15) {
                // 57 is the last table index, so this step ends the tutorial instead of reading
                // past the end of playStackArray.
                if (this.step == 57) {
                    this.PushRunState(this.tutorial, TUTORIAL_END);
                } else {
                    this.PushRunState(this.tutorial, this.step + 1);
                }
            } else if (this.touchReleaseState == 5) {
                this.EraseBaseSign();
            }
        }
    }

    /**
     * Handles a tap or key during runState 0. Text steps advance one step, the last step of each
     * tutorial pushes TUTORIAL_END, and some steps also drive the screen under the tutorial.
     * Always returns 0.
     */
    public int Input_Play() {
        switch (this.tutorial) {
            case TUTORIAL_GAME_PLAY: {
                if (this.step >= 0) {
                    if (this.step == 57) {
                        this.PushRunState(this.tutorial, TUTORIAL_END);
                    } else if (this.playStackArray[this.step] < 0) {
                        this.PushRunState(this.tutorial, this.step + 1);
                    }
                    break;
                }
                break;
            }
            case TUTORIAL_GAME_RESULT: {
                if (this.step >= 0) {
                    // The last result step also switches the result screen to its menu before
                    // ending.
                    if (this.step == 2) {
                        Applet.ChangeMoveTick(-5, 17);
                        GameMain.gameResult.changeRunState(GameResult.STATE_MENU);
                        this.PushRunState(this.tutorial, TUTORIAL_END);
                    } else {
                        this.PushRunState(this.tutorial, this.step + 1);
                    }
                    break;
                }
                break;
            }
            case TUTORIAL_CHAR_CARD: {
                if (this.step >= 0) {
                    // Step 3 advances and sets charCard_photo.step_tick to -10; step 6 pushes
                    // screen 18 and ends the tutorial.
                    if (this.step == 3) {
                        Applet.ChangeMoveTick(-5, 17);
                        Applet.charCard_photo.step_tick = -10;
                        this.PushRunState(this.tutorial, this.step + 1);
                    } else if (this.step == 6) {
                        Applet.ChangeMoveTick(-5, 10);
                        Applet.changeNextScreenPush(18, 0, 1, 0);
                        this.PushRunState(this.tutorial, TUTORIAL_END);
                    } else {
                        this.PushRunState(this.tutorial, this.step + 1);
                    }
                    break;
                }
                break;
            }
            case TUTORIAL_CARD_EDIT: {
                if (this.step >= 0) {
                    if (this.step == 6) {
                        this.PushRunState(this.tutorial, TUTORIAL_END);
                    } else if (this.step != 1 && this.step != 2) {
                        if (this.step == 3) {
                            if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
                                // Step 3 cycles the back card through 7 choices, wrapping 6 back
                                // to 0.
                                Applet.cardEdit_photo.curBackCard = (Applet.cardEdit_photo.curBackCard + 1) % 7;
                            } else {
                                Applet.cardEdit_illust.curBackCard = (Applet.cardEdit_illust.curBackCard + 1) % 7;
                            }
                            Applet.ChangeMoveTick(-5, 10);
                            this.PushRunState(this.tutorial, this.step + 1);
                        } else {
                            this.PushRunState(this.tutorial, this.step + 1);
                        }
                    }
                    break;
                }
                break;
            }
        }
        return 0;
    }

    /**
     * Returns true when the input was consumed. The skip key (11, the same id TouchSetting gives
     * the skip button) pushes TUTORIAL_END but does not return, so the same input still reaches
     * the checks below.
     */
    public boolean inputProcess() {
        if (Applet.keyInput == 0) {
            return false;
        }
        if (Applet.KeyPressCheck(11) && GameMain.gameState >= GameMain.GAME_STATE_RUN) {
            Applet.ChangeMoveTick(-5, 11);
            this.PushRunState(this.tutorial, TUTORIAL_END);
        }
        // Script mode takes all input before the tutorial does.
        if (Applet.gameScript.scriptMode > 0) {
            Applet.gameScript.KeyProcess(Applet.keyInput);
            Applet.KeyPressReset();
            return true;
        }
        // During fades, input is dropped and cleared so it cannot fire once the step settles.
        if (this.runState != 0) {
            Applet.KeyPressReset();
            return false;
        }
        // Update sets runState to 0 only after tick passes 5, so this guard matters only when
        // state 0 is set directly through ChangeRunState.
        if (this.tick >= 5) {
            // The tap sound plays only when an explanation is shown.
            if (this.explain_x >= 0 && this.explainStr.length() > 2) {
                Sound.SetEf(2, 2);
            }
            this.Input_Play();
            Applet.KeyPressReset();
            return true;
        }
        Applet.KeyPressReset();
        return false;
    }

    public int CheckButton(final int x, final int y) {
        return 0;
    }

    public boolean FreeResource() {
        return true;
    }

    /**
     * Every state change restarts tick, which the timing in Update and Paint counts from.
     */
    public void ChangeRunState(final int state) {
        this.runState = state;
        this.tick = 0;
    }

    /**
     * Defers the change: Update applies the step after runState 2 has run for more than 5 ticks,
     * while Paint slides the bar out.
     */
    public void PushRunState(final int _tut, final int _step) {
        this.store_tut = _tut;
        this.store_step = _step;
        this.ChangeRunState(2);
    }

    /**
     * In state 1 the step settles after 6 frames. In state 2 the stored step is applied and
     * Update_Play is skipped for that frame. tick is not reset on the move to state 0, so it keeps
     * counting for Paint's animations.
     */
    public void Update() {
        ++this.tick;
        if (this.runState == 1) {
            if (this.tick > 5) {
                this.runState = 0;
            }
        } else if (this.runState == 2 && this.tick > 5) {
            this.ChangeTutorial(this.store_tut, this.store_step);
            return;
        }
        this.Update_Play();
    }

    /**
     * Draws in this order: the dark overlay, frame and finger icon; the explanation bar and its
     * text; the large finger; the play cursor; then the skip button. Always returns 0.
     */
    public int Paint() {
        if (this.range_x >= 0 && this.runState == 0) {
            // Darkens four bands around the centred hole. For example, with centre (300, 400) and
            // size 100 x 50: the top band covers 0 to 375, the bottom band starts at 425, and the
            // left strip (0 to 250) and right strip (from 350) both span 375 to 425.
            if (this.range_dark > 0) {
                PixelOp.set(Applet.gPixelOp, 1, this.range_dark, -16777216L);
                Graph.FillRect_Ex(0, 0, Graph.lcd_w, this.range_y - (this.range_h >> 1), 0, 0, 0, Applet.gPixelOp);
                Graph.FillRect_Ex(0, this.range_y + (this.range_h >> 1), Graph.lcd_w, Graph.lcd_h - (this.range_y + (this.range_h >> 1)), 0, 0, 0, Applet.gPixelOp);
                Graph.FillRect_Ex(0, this.range_y - (this.range_h >> 1), this.range_x - (this.range_w >> 1), this.range_h, 0, 0, 0, Applet.gPixelOp);
                Graph.FillRect_Ex(this.range_x + (this.range_w >> 1), this.range_y - (this.range_h >> 1), Graph.lcd_w - (this.range_x + (this.range_w >> 1)), this.range_h, 0, 0, 0, Applet.gPixelOp);
            }
            if (this.range_frame > 0) {
                Graph.SetColor(-1);
                Graph.DrawRect(this.range_x, this.range_y, this.range_w, this.range_h, 1, 1);
                Graph.DrawRect(this.range_x, this.range_y, this.range_w + 2, this.range_h + 2, 1, 1);
                Graph.DrawRect(this.range_x, this.range_y, this.range_w - 2, this.range_h - 2, 1, 1);
            } else if (this.range_frame == 0) {
                Graph.SetColor(-256);
                Graph.DrawRect(this.range_x, this.range_y, this.range_w, this.range_h, 1, 1);
            }
            // The icon bobs diagonally near the lower-right corner. move = |5 - tick % 10| runs 5,
            // 4, 3, 2, 1, 0, 1, 2, 3, 4; for example, tick 7 gives 2.
            if (this.range_kind >= 0) {
                final int ox = this.range_x + (this.range_w >> 1) - 10;
                final int oy = this.range_y + (this.range_h >> 1) - 10;
                final int move = cons.ABS(5 - this.tick % 10);
                Graph.DrawImage(Applet.imgFingerIcon, ox + move, oy + move, 0, 0, 0, 0, 0, 0, null);
            }
        }
        if (this.explain_x >= 0 && this.explainStr.length() > 2) {
            Applet.gPixelOp.kind = 0;
            int move = 0;
            // On fade in, the bar's third argument goes from 50 to 100 over five ticks while alpha
            // rises by 50 per tick; fade out reverses this. For example, tick 2 in state 1 gives
            // move 30 and alpha 100.
            if (this.runState == 1) {
                move = (5 - this.tick) * 10;
                PixelOp.set(Applet.gPixelOp, 1, this.tick * 50, -16777216L);
            } else if (this.runState == 2) {
                move = this.tick * 10;
                PixelOp.set(Applet.gPixelOp, 1, (5 - this.tick) * 50, -16777216L);
            }
            Applet.DrawWoodCommonListBar(this.explain_x, this.explain_y, 100 - move, 1, 1, 0, Applet.imgWoodCommonListBar, Applet.gPixelOp);
            // The text and the small finger are drawn only while gPixelOp.kind is still 0 after
            // the bar is drawn.
            if (Applet.gPixelOp.kind == 0) {
                Graph.SetColor(-1);
                ClbTextData.SetFont(4);
                ClbTextData.SetTextIndex(1);
                // Multi-line text is raised 8 px per line, so 3 lines shift up 24 px; a single
                // line is not shifted.
                ClbTextData.DrawCurPageText(this.explain_x, this.explain_y - ((ClbTextData.GetParsingTextTotalLine() < 2) ? 0 : (ClbTextData.GetParsingTextTotalLine() * 8)), 1, 1, cons.TEXT_GAP_LARGY, -1);
                ClbTextData.SetTextIndex(0);
                ClbTextData.SetFont(3);
                // Small finger beside the bar on card steps, on a 40-tick cycle. Ticks 0 to 9
                // shrink it from 80 with rising alpha, tick 10 adds an effect, and ticks from 26
                // onward fade it out. For example, tick 4 gives size 76, offset 6 and alpha 120.
                if (this.finger_x < 0 && this.finger_kind >= 0 && this.playControl >= 0) {
                    Applet.gPixelOp.kind = 0;
                    final int fx = this.explain_x - 300;
                    final int fy = this.explain_y + 50;
                    move = 0;
                    int size = 70;
                    if (this.runState == 0) {
                        if (this.tick % 40 < 10) {
                            size = 80 - this.tick % 40;
                            move = 10 - this.tick % 40;
                            PixelOp.set(Applet.gPixelOp, 1, this.tick % 40 * 30, -16777216L);
                        } else {
                            if (this.tick % 40 == 10) {
                                Applet.AddEffectList(9, fx + 5, fy + 5, 0, 50, 4);
                            } else if (this.tick % 40 > 25) {
                                PixelOp.set(Applet.gPixelOp, 1, (35 - this.tick % 40) * 30, -16777216L);
                            }
                            size = 70;
                            move = 0;
                        }
                    } else if (this.runState == 2) {
                        PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - this.tick * 50, -16777216L);
                    }
                    Graph.DrawImageScale(Applet.imgFinger, fx + move, fy + move, 0, 2, 0, size, size, 0, 0, 0, 0, Applet.gPixelOp);
                }
            }
        }
        // During fade in the method returns here, so the finger, play cursor and skip button are
        // not drawn that frame.
        if (this.finger_x >= 0) {
            if (this.runState == 1) {
                return 0;
            }
            Applet.gPixelOp.kind = 0;
            int move = 0;
            int size = 100;
            if (this.runState == 0) {
                // Press pulse over the first 20 of each 40 ticks: the size dips to 80 and the
                // image shifts 10 px up and left at tick 10. For example, tick 5 gives size 90 and
                // offset -5.
                if (this.tick % 40 < 20) {
                    size -= (10 - cons.ABS(10 - this.tick % 40)) * 2;
                    move -= 10 - cons.ABS(10 - this.tick % 40);
                    if (this.tick % 40 == 10) {
                        Applet.AddEffectList(9, this.finger_x + move + 15, this.finger_y + move + 5, 0, 50, 4);
                    }
                }
            } else if (this.runState == 2) {
                PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - this.tick * 50, -16777216L);
            }
            Graph.DrawImageScale(Applet.imgFinger, this.finger_x + move, this.finger_y + move, 0, 2, 0, size, size, 0, 0, 0, 0, Applet.gPixelOp);
        }
        this.Paint_Play();

        // The skip button's y matches the button 11 area set in TouchSetting.
        int y = Graph.lcd_h - 50;
        if(tutorial == TUTORIAL_CARD_EDIT) {
            y = Graph.lcd_h - 300;
        }

        // Language 0 uses image frame 0 with no text. Other languages use frame 1 with the
        // localized word drawn over it, in a font chosen per language.
        if (Applet.language == 0) {
            Applet.DrawImageScaleByMoveTick(Applet.imgBtnSkip, Graph.lcd_w - 80, y, 0, 0, 0, 1, 1, 0, null, 11, 0, 0, 0);
        } else {
            Applet.DrawImageScaleByMoveTick(Applet.imgBtnSkip, Graph.lcd_w - 80, y, 0, 1, 0, 1, 1, 0, null, 11, 0, 0, 0);

            int fontIdx = 5;
            if(Applet.language == 11) {
                fontIdx = 4;
            }
            else if(Applet.language == 4 || Applet.language == 5 || Applet.language == 6
                    || Applet.language == 1 || Applet.language == 12 || Applet.language == 13) {
                fontIdx = 3;

            }
            else if(Applet.language == 10) {
                fontIdx = 1;
            }

            Applet.DrawOutlineString(Graph.lcd_w - 80, y, 1, 1, 0xffffea00, 0xFF280303, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_SKIP], 3, fontIdx);
        }

        return 0;
    }

    /**
     * In state 1 the cursor scales from 200 down to 100 while alpha rises by 30 per tick; in state
     * 2 it grows from 100 while alpha falls from ALPHA_MAX. For example, tick 4 in state 1 gives
     * size 160 and alpha 120.
     */
    public void Paint_Play() {
        if (this.playCursor_state >= 0) {
            Applet.gPixelOp.kind = 0;
            int size = 100;
            if (this.playCursor_state == 1) {
                size += (10 - this.playCursor_tick) * 10;
                PixelOp.set(Applet.gPixelOp, 1, this.playCursor_tick * 30, -16777216L);
            } else if (this.playCursor_state == 2) {
                size += this.playCursor_tick * 10;
                PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - this.playCursor_tick * 30, -16777216L);
            }
            Graph.DrawImageScale(Applet.imgFinger, this.playCursor_x, this.playCursor_y, 0, 2, 0, size, size, 0, 0, 0, 0, Applet.gPixelOp);
        }
    }

    public boolean LoadResource() {
        return true;
    }

    /**
     * Always returns false. In card play a matching press starts a move; in the card editor a tap
     * may advance the step.
     */
    public boolean TouchClick(final int x, final int y) {
        switch (this.tutorial) {
            case TUTORIAL_NONE: {
                return false;
            }
            case TUTORIAL_GAME_PLAY: {
                // A press is accepted only on a card step, with no play already in progress.
                if (this.playControl < 0 || this.touchReleaseState != 0 || GameMain.curGame == null) {
                    break;
                }
                final CustomImageView view = SharedData.gameManager.GetTouchView(x, y);
                // The touched card must belong to the controlled stack and be face-up, except on
                // the stock, where face-down cards are allowed. A match sets touchReleaseState to
                // 1 and forwards the press.
                if (view != null && view.belongsToCard() && view.card != null && view.card.getStackId() == this.playControl && (this.playControl == Stack.STOCK || view.card.isUp())) {
                    this.touchReleaseState = 1;
                    return this.TouchPlayClick(x, y);
                }
                break;
            }
            case TUTORIAL_CARD_EDIT: {
                if (Applet.themaManager.GetPhotoIllust() == ThemaManager.PI_PHOTO) {
                    // Steps 1 and 2 pass the tap to the editor and advance once the big card's
                    // char mark exceeds 2 (step 1) or its pattern mark is set (step 2).
                    if (this.step == 1) {
                        Applet.cardEdit_photo.TouchClick(x, y);
                        if (Applet.cardEdit_photo.cardCharMark[Applet.cardEdit_photo.curBigCard] > 2) {
                            this.PushRunState(this.tutorial, this.step + 1);
                        }
                    } else if (this.step == 2) {
                        Applet.cardEdit_photo.TouchClick(x, y);
                        if (Applet.cardEdit_photo.cardPatternMark[Applet.cardEdit_photo.curBigCard] > 0) {
                            this.PushRunState(this.tutorial, this.step + 1);
                        }
                    }
                } else if (this.step == 1) {
                    Applet.cardEdit_illust.TouchClick(x, y);
                    if (Applet.cardEdit_illust.cardCharMark[Applet.cardEdit_illust.curBigCard] > 2) {
                        this.PushRunState(this.tutorial, this.step + 1);
                    }
                } else if (this.step == 2) {
                    Applet.cardEdit_illust.TouchClick(x, y);
                    if (Applet.cardEdit_illust.cardPatternMark[Applet.cardEdit_illust.curBigCard] > 0) {
                        this.PushRunState(this.tutorial, this.step + 1);
                    }
                }
                break;
            }
        }
        return false;
    }

    public boolean TouchDrag(final int x, final int y) {
        return false;
    }

    /**
     * Forwards a press as an action-down unless the game reports stop conditions or a win.
     */
    public boolean TouchPlayClick(final int x, final int y) {
        final CustomImageView view = SharedData.gameManager.GetTouchView(x, y);
        if (view != null && !SharedData.gameLogic.stopConditions() && !SharedData.gameLogic.hasWon()) {
            SharedData.gameManager.motionActionDown(view, x, y);
        }
        return false;
    }

    public boolean TouchRelease(final int x, final int y) {
        // While playProcess is above 0 releases are ignored and touchReleaseState stays as it is.
        if (this.playProcess > 0) {
            return false;
        }
        // Only a release that follows an accepted press (state 1) counts.
        if (this.playControl < 0 || this.touchReleaseState != 1 || GameMain.curGame == null) {
            return false;
        }
        // Stock taps go straight to the game and always count as a successful play.
        if (this.playControl == Stack.STOCK) {
            GameMain.curGame.TouchRelease(x, y);
            this.playControl = -1;
            this.touchReleaseState = 2;
            return false;
        }
        final CustomImageView view = SharedData.gameManager.GetTouchView(x, y);
        if (view != null && view.belongsToCard() && view.card != null && view.card.getStackId() == this.playControl) {
            // A drag counts only when exactly one face-up card is moving and the release starts an
            // animation. Otherwise the press is undone and the moving cards are cleared, so the
            // player can try again.
            if (view.card.isUp() && SharedData.movingCards.getSize() == 1) {
                this.TouchPlayRelease(x, y);
                if (SharedData.animate.cardIsAnimating()) {
                    this.playControl = -1;
                    this.touchReleaseState = 2;
                } else {
                    this.touchReleaseState = 0;
                    SharedData.movingCards.ClearCards();
                }
            } else {
                this.touchReleaseState = 0;
                SharedData.movingCards.ClearCards();
            }
        } else {
            this.touchReleaseState = 0;
            SharedData.movingCards.ClearCards();
        }

        return false;
    }

    /**
     * Forwards an action-up only when cards are being moved and the game is still playable.
     */
    public boolean TouchPlayRelease(final int x, final int y) {
        if (SharedData.movingCards.hasCards()) {
            if (!SharedData.gameLogic.stopConditions() && !SharedData.gameLogic.hasWon()) {
                SharedData.gameManager.motionActionUp(x, y);
            }
        }
        return false;
    }

    /**
     * Rebuilds the touch targets from scratch: always the skip button 11, then one step-specific
     * target. The final else makes the whole screen button 16, so any tap advances a text step.
     */
    public void TouchSetting(final int nowmx, final int nowmy) {
        TouchScreen.initTouch();
        if(this.tutorial == TUTORIAL_CARD_EDIT) {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_w - 80, Graph.lcd_h - 300, 120, 70, 1, 1, 0, 0);
        }
        else {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_w - 80, Graph.lcd_h - 50, 120, 70, 1, 1, 0, 0);
        }
        if (this.tutorial == TUTORIAL_GAME_RESULT && this.step == 2) {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw - 40, Graph.lcd_ch + 380, 280, 80, 1, 1, 0, 0);
        } else if (this.tutorial == TUTORIAL_CHAR_CARD && this.step == 3) {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 350, 80, 80, 1, 1, 0, 0);
        } else if (this.tutorial == TUTORIAL_CHAR_CARD && this.step == 6) {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw + 260, 280, 120, 60, 1, 1, 0, 0);
        } else if (this.tutorial == TUTORIAL_CARD_EDIT && this.step == 1) {
            // Editor steps 1 and 2 use drag areas instead of buttons: first a left strip with
            // vertical range -2000 to 0, then a top strip with horizontal range -180 to 0.
            // touchArea_count 2 covers areas 0 and 1.
            TouchScreen.mTouchArea[0].SetTouchDragArea(0, 0, 0, 120, Graph.lcd_h - 95, 0, 0, 0, 0);
            TouchScreen.mTouchArea[0].minmax_height.x = -2000;
            TouchScreen.mTouchArea[0].minmax_height.y = 0;
            TouchScreen.touchArea_count = 1;
        } else if (this.tutorial == TUTORIAL_CARD_EDIT && this.step == 2) {
            TouchScreen.mTouchArea[1].SetTouchDragArea(1, 240, 0, Graph.lcd_w - 240, 145, 0, 0, 0, 0);
            TouchScreen.mTouchArea[1].minmax_width.x = -180;
            TouchScreen.mTouchArea[1].minmax_width.y = 0;
            TouchScreen.touchArea_count = 2;
        } else if (this.tutorial == TUTORIAL_CARD_EDIT && this.step == 3) {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw - 180, 65, 90, 115, 1, 1, 0, 0);
        } else {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
        }
    }

    /**
     * Stores the bar 20 px below the given y and pre-wraps the text into text slot 1 within 500 x
     * 200, then restores slot 0 for other drawing; Paint reads slot 1.
     */
    public void SetExplainStr(final String str, final int x, final int y) {
        this.explainStr = str;
        this.explain_x = x;
        this.explain_y = y + 20;
        ClbTextData.SetTextIndex(1);
        ClbTextData.WordWrapingPage(str, 500, 200, cons.TEXT_GAP_LARGY, 1);
        ClbTextData.SetTextIndex(0);
    }

    /**
     * Defaults: finger icon kind 0, dark alpha 180 and a white triple frame.
     */
    public void SetRangeRect(final int x, final int y, final int w, final int h) {
        this.SetRangeRect(x, y, w, h, 0, 180, 1);
    }

    public void SetRangeRect(final int x, final int y, final int w, final int h, final int kind) {
        this.SetRangeRect(x, y, w, h, kind, 180, 1);
    }

    public void SetRangeRect(final int x, final int y, final int w, final int h, final int kind, final int dark, final int frame) {
        this.range_x = x;
        this.range_y = y;
        this.range_w = w;
        this.range_h = h;
        this.range_kind = kind;
        this.range_dark = dark;
        this.range_frame = frame;
    }

    public void SetFinger(final int x, final int y, final int kind) {
        this.finger_x = x;
        this.finger_y = y;
        this.finger_kind = kind;
    }

    /**
     * Hides the explanation, highlight and finger by setting their x to -1, which Paint and the
     * step checks test.
     */
    public void EraseBaseSign() {
        this.SetExplainStr("", -1, -1);
        this.SetRangeRect(-1, -1, 0, 0);
        this.SetFinger(-1, -1, -1);
    }

    /**
     * Restarts the cursor's tick for the new state's animation in Update_Play and Paint_Play.
     */
    public void ChangePlayCursorState(final int state) {
        this.playCursor_state = state;
        this.playCursor_tick = 0;
    }
}
