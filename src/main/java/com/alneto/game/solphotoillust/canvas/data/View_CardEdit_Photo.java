package com.alneto.game.solphotoillust.canvas.data;

import com.alneto.game.solphotoillust.Applet;
import com.alneto.game.solphotoillust.TouchScreen;
import com.alneto.game.solphotoillust.cdata.Sound;
import com.alneto.game.solphotoillust.data.CardChar_Photo;
import com.alneto.game.solphotoillust.game.LanguageGlobal;
import com.alneto.game.solphotoillust.lib.Graph;
import com.alneto.game.solphotoillust.lib.PixelOp;
import com.alneto.game.solphotoillust.lib.myImage;

/**
 * Card editor (screen 18) of the photo card sets. It edits a copy of the set chosen in card
 * select: the 16 cells of the big card, each a character (cardCharMark) and a pattern
 * (cardPatternMark), and the card back (curBackCard, 0..6). A tap on a cell selects it
 * (curBigCard); a tap in the character list or the pattern strip puts that character or pattern
 * on it. Undo takes the set's saved cells again, Reset the default cells, and Apply writes the
 * copy back, saves it and closes. The areas are those tutorial 4 shows: the character list on
 * the left (drag area 0), the pattern strip at the top (drag area 1), the card-back button
 * (key 10) left of the strip and the big card below it. View_CardEdit_Illust does the same for
 * the illust sets through the methods below that touch the card data.
 */
public class View_CardEdit_Photo {
	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_END = 3;

	static final int LIST_TOP = 80;
	static final int LIST_ITEM_H = 145;
	static final int LIST_H = Graph.lcd_h - 95;
	static final int STRIP_LEFT = 240;
	static final int STRIP_ITEM_W = 93;
	static final int STRIP_H = 145;
	static final int CARD_X = Graph.lcd_cw + 60 - 285;
	static final int CARD_Y = Graph.lcd_ch + 23 - 515;
	static final int CELL_W = 142;
	static final int CELL_H = 257;
	static final int PATTERN_CNT = 7;
	static final int BACK_CNT = 7;
	/** Labels of the bottom buttons Undo, Reset and Apply (key 13, params 0..2). */
	static final int[] BTN_STR = { LanguageGlobal.STR_ETC_TXT_UNDO, LanguageGlobal.STR_ETC_TXT_RESET, LanguageGlobal.STR_ETC_TXT_APPLY };

	public int state, tick;
	public int curBigCard;
	public int curBackCard;
	public short[] cardCharMark = new short[16];
	public byte[] cardPatternMark = new byte[16];
	public byte[] cardMarkCnt = new byte[198];
	public byte[] cardPatternCnt = new byte[PATTERN_CNT];
	/** Apply was pressed: the copy is written back when the screen closes. */
	boolean bApply;
	/** The character pictures were loaded here, so they are freed here. */
	boolean bLoadImg;

	myImage[] imgCharCard;
	myImage imgCardPattern, imgCardMark, imgCardShape, imgCardBack;

	public void init() {
		curBigCard = 0;
		bApply = false;
		TouchScreen.mTouchArea[0].curDrag.init();
		TouchScreen.mTouchArea[0].touchDragMove.init();
		TouchScreen.mTouchArea[1].curDrag.init();
		TouchScreen.mTouchArea[1].touchDragMove.init();
		ChangeState(STATE_START);
	}

	// The card data, photo here, illust in View_CardEdit_Illust.

	/** Loads the character pictures and takes the card images; true when it loaded them. */
	boolean LoadCard() {
		CardChar_Photo c = Applet.cardChar_photo;
		boolean loaded = c.LoadCardCharImageAll();
		imgCharCard = c.imgCharCard;
		imgCardPattern = c.imgCardPattern;
		imgCardMark = c.imgCardMark;
		imgCardShape = c.imgCardShape;
		imgCardBack = c.imgCardBack;
		return loaded;
	}

	void FreeCard() {
		Applet.cardChar_photo.FreeCardCharImageAll();
	}

	/** Characters 0..open count can be placed. */
	int GetCharCnt() {
		return Applet.cardChar_photo.GetCharCardOpen() + 1;
	}

	/** Takes the chosen set's cells and back; entries it skips keep the default. */
	void CopySend() {
		CardChar_Photo c = Applet.cardChar_photo;
		c.Reset_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
		c.Copy_Send(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
		curBackCard = c.GetSelectCardBack(c.GetCurSelectCard());
	}

	void ResetMarks() {
		Applet.cardChar_photo.Reset_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
	}

	void CalcMarks() {
		Applet.cardChar_photo.Calc_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
	}

	/** Writes the copy and the back into the chosen set, saves it and redraws its cards. */
	void CopyReceive() {
		CardChar_Photo c = Applet.cardChar_photo;
		c.Copy_Receive(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
		c.SetSelectCardBack(c.GetCurSelectCard(), (byte) curBackCard);
		c.ChangeCardChar();
	}

	int CheckTutorial() {
		return Applet.gameTutorial.CheckTutorialPhotoStage(4, Applet.themaManager.thema_photo.GetCurStage());
	}

	// The screen.

	public void Load() {
		Applet.MakeBackImage(6, 0, 0);
		bLoadImg = LoadCard();
		CopySend();
	}

	public void Free() {
		if (bLoadImg) FreeCard();
		bLoadImg = false;
	}

	static int CellX(int cell) {
		return CARD_X + CELL_W / 2 + (cell % 4) * CELL_W;
	}

	static int CellY(int cell) {
		return CARD_Y + CELL_H / 2 + (cell / 4) * CELL_H;
	}

	public void TouchSetting(int x, int y) {
		TouchScreen.initTouch();
		TouchScreen.mTouchArea[0].SetTouchDragArea(0, 0, 0, 120, LIST_H, 0, 0, 0, 0);
		TouchScreen.mTouchArea[0].minmax_height.x = Math.min(0, LIST_H - LIST_TOP - GetCharCnt() * LIST_ITEM_H);
		TouchScreen.mTouchArea[0].minmax_height.y = 0;
		TouchScreen.mTouchArea[1].SetTouchDragArea(1, STRIP_LEFT, 0, Graph.lcd_w - STRIP_LEFT, STRIP_H, 0, 0, 0, 0);
		TouchScreen.mTouchArea[1].minmax_width.x = -180;
		TouchScreen.mTouchArea[1].minmax_width.y = 0;
		TouchScreen.touchArea_count = 2;
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw - 180, 65, 90, 115, 1, 1, 0, 0);
		for (int i = 0; i < 16; i++)
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, CellX(i), CellY(i), CELL_W, CELL_H, 1, 1, 0, i);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 60, Graph.lcd_h - 50, 80, 80, 1, 1, 0, 0);
		for (int i = 0; i < 3; i++)
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, 240 + i * 190, Graph.lcd_h - 50, 180, 90, 1, 1, 0, i);
	}

	/** A touch in the character list or the pattern strip puts that item on the selected cell. */
	public boolean TouchClick(int x, int y) {
		if (state != STATE_RUN || TouchScreen.clk_value >= 0) return false;
		if (TouchScreen.touchArea_value == 0) {
			int pos = y - (LIST_TOP - LIST_ITEM_H / 2 + TouchScreen.mTouchArea[0].touchDragMove.y);
			if (pos >= 0 && pos / LIST_ITEM_H < GetCharCnt()) {
				cardCharMark[curBigCard] = (short) (pos / LIST_ITEM_H);
				CalcMarks();
				Sound.SetEf(4);
			}
		} else if (TouchScreen.touchArea_value == 1) {
			int pos = x - (STRIP_LEFT + TouchScreen.mTouchArea[1].touchDragMove.x);
			if (pos >= 0 && pos / STRIP_ITEM_W < PATTERN_CNT) {
				cardPatternMark[curBigCard] = (byte) (pos / STRIP_ITEM_W);
				CalcMarks();
				Sound.SetEf(4);
			}
		}
		return false;
	}

	public void InputKey(int key) {
		if (key == 0 || state != STATE_RUN) return;
		if (Applet.KeyPressCheck(17)) {
			Applet.ChangeMoveTick(-5, 17);
			ChangeState(STATE_END);
		} else if (Applet.KeyPressCheck(10)) {
			Applet.ChangeMoveTick(-5, 10);
			curBackCard = (curBackCard + 1) % BACK_CNT;
		} else if (Applet.KeyPressCheck(12)) {
			Applet.ChangeMoveTick(-5, 12, TouchScreen.paramStore, false);
			curBigCard = TouchScreen.paramStore;
			Sound.SetEf(4);
		} else if (Applet.KeyPressCheck(13)) {
			Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
			if (TouchScreen.paramStore == 0) CopySend();
			else if (TouchScreen.paramStore == 1) ResetMarks();
			else {
				bApply = true;
				ChangeState(STATE_END);
			}
		}
		Applet.KeyPressReset();
	}

	/** Returns 1 once the screen has closed and, after Apply, the set is saved. */
	public int Update() {
		tick++;
		if (state == STATE_START && tick > 15) {
			ChangeState(STATE_RUN);
		} else if (state == STATE_END && tick > 15) {
			if (bApply) CopyReceive();
			Free();
			return 1;
		}
		return 0;
	}

	public void ChangeState(int st) {
		state = st;
		tick = 0;
		if (state == STATE_START) {
			Load();
		} else if (state == STATE_RUN) {
			Applet.TouchSetting(0, 0);
			int tut = CheckTutorial();
			if (tut > 0) Applet.gameTutorial.Init(tut);
		}
	}

	/** The cell as on the cards: pattern, then the character (or the row's shape), then the mark. */
	void DrawCell(int cell, int x, int y, int scale) {
		int pattern = cardPatternMark[cell];
		int mark = cardCharMark[cell];
		Graph.DrawImageScale(imgCardPattern, x, y, 0, pattern, 0, scale, scale, 1, 1, 0, 0, null);
		if (cell % 4 == 3 && pattern == 0 && mark < 3)
			Graph.DrawImageScale(imgCardShape, x, y, 0, cell / 4, 0, scale, scale, 1, 1, 0, 0, null);
		else
			Graph.DrawImageScale(imgCharCard[mark], x, y, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
		Graph.DrawImageScale(imgCardMark, x, y, 0, cell, 0, scale, scale, 1, 1, 0, 0, null);
	}

	public void Paint() {
		int i, x, y;
		Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);

		// Character list; the cell's character is lit.
		Graph.SetClip(0, 0, 120, LIST_H);
		for (i = 0; i < GetCharCnt(); i++) {
			y = LIST_TOP + i * LIST_ITEM_H + TouchScreen.mTouchArea[0].touchDragMove.y;
			if (y < -LIST_ITEM_H || y > LIST_H + LIST_ITEM_H) continue;
			Applet.gPixelOp.kind = 0;
			if (i == cardCharMark[curBigCard]) PixelOp.set(Applet.gPixelOp, 4, 80, 0xFF0000FFL);
			Graph.DrawImage(imgCharCard[i], 60, y, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
		}
		Graph.ResetClip();

		// Pattern strip; the cell's pattern is lit.
		Graph.SetClip(STRIP_LEFT, 0, Graph.lcd_w - STRIP_LEFT, STRIP_H);
		for (i = 0; i < PATTERN_CNT; i++) {
			x = STRIP_LEFT + STRIP_ITEM_W / 2 + i * STRIP_ITEM_W + TouchScreen.mTouchArea[1].touchDragMove.x;
			Applet.gPixelOp.kind = 0;
			if (i == cardPatternMark[curBigCard]) PixelOp.set(Applet.gPixelOp, 4, 80, 0xFF0000FFL);
			Graph.DrawImageScale(imgCardPattern, x, STRIP_H / 2, 0, i, 0, 90, 90, 1, 1, 0, 0, Applet.gPixelOp);
		}
		Graph.ResetClip();
		Applet.gPixelOp.kind = 0;

		Applet.DrawImageScaleByMoveTick(imgCardBack, Graph.lcd_cw - 180, 65, 0, curBackCard, 0, 1, 1, 0, null, 10, 0, 0, 0);

		// The big card, its selected cell framed.
		Graph.SetColor(0xfff4ecd8);
		Graph.FillRect(CARD_X, CARD_Y, CELL_W * 4, CELL_H * 4, 0, 0);
		for (i = 0; i < 16; i++) DrawCell(i, CellX(i), CellY(i), 140);
		Graph.SetColor(0xffff7800);
		Graph.DrawRect(CellX(curBigCard), CellY(curBigCard), CELL_W - 2, 200, 1, 1);
		Graph.DrawRect(CellX(curBigCard), CellY(curBigCard), CELL_W - 6, 196, 1, 1);

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, 60, Graph.lcd_h - 50, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
		for (i = 0; i < 3; i++)
			Applet.DrawBtnCommString(240 + i * 190, Graph.lcd_h - 50, 1, LanguageGlobal.STR_SRC_ETC_2[BTN_STR[i]], 13, i, i, 18);
	}
}
